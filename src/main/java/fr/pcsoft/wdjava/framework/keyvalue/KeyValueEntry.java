package fr.pcsoft.wdjava.framework.keyvalue;

import java.util.StringTokenizer;

/**
 * Définit une entrée de type Clé/Valeur.
 * <p>
 * 
 */
public class KeyValueEntry {

    /**
     * Caractère interdit dans une clé, séparant la clé de la valeur.
     */
    private final static char separator = 0x3d;

    /**
     * Caractères de séparation.
     */
    private final static String delimiters = KeyValueEntry.decodeChars(KeyValueEntry
        .toCharArray(""));

    /**
     * Nom associé à la valeur.
     */
    private String key = null;

    /**
     * Chaine contenant les données associées à la clé.
     */
    private String value = null;

    private final static boolean isValidKey(final String clef) {
        return (!clef.trim().equals("") && clef.indexOf(KeyValueEntry.separator) < 0);
    }

    // Décodage des chaînes encodées
    private final static String decodeChars(char chars[]) {
        for (int i = 0, taille = chars.length; taille > i; i++) {
            char c = chars[i];

            switch (i % 5) {
            case 0:
                c ^= 0x21;
                break;
            case 1:
                c ^= 0x54;
                break;
            case 2:
                c ^= 0x09;
                break;
            case 3:
                c ^= 0x7b;
                break;
            default:
                c ^= 0x25;
                break;
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }

    // Conversion en tableau de caractères avant décodage
    private final static char[] toCharArray(final String str) {
        final char chars[] = str.toCharArray();
        if (chars.length == 0x1) {
            chars[0] ^= 0x25;
        }
        return chars;
    }

    /**
     * Constructeur.
     */
    public KeyValueEntry(final String clef, final String valeur) {
        // La clé n'est retenue que si elle est valide
        this.key = KeyValueEntry.isValidKey(clef) ? clef : "";
        this.value = valeur;

        this.setValue(valeur);
    }

    public String getKey() {
        return this.key;
    }

    public void clear() {
        this.key = null;
        this.value = null;
    }

    public boolean setValue(final String valeur) {
        if (null == valeur) {
            this.value = valeur;
        }
        else {
            // La valeur
            final StringTokenizer tok = new StringTokenizer(valeur.trim(), KeyValueEntry.delimiters);
            final StringBuffer buf = new StringBuffer();

            // Récupération
            while (tok.hasMoreTokens()) {
                buf.append(tok.nextToken());
            }

            // La valeur
            this.value = buf.toString();
        }
        return true;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return (this.key == null ? "" : this.key.trim()) + " " + KeyValueEntry.separator
                + " " + (this.value == null ? "" : this.value.trim());
    }
}
