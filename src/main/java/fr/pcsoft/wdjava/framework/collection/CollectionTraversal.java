package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.collection.ParcoursCollection;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;

/**
 * Parcours d'une collection vérifiant le type de la variable de parcours.
 * <p>
 */
class CollectionTraversal extends ParcoursCollection {

    private static final String messageTemplate = decodeChars(
            toCharArray(""));

    final AbstractElementCollection collection;

    CollectionTraversal(final AbstractElementCollection collection, final ElementCollection source,
            final WDObjet variable, final WDObjet debut, final WDObjet fin, final boolean croissant,
            final boolean base1) {
        super(source, variable, debut, fin, croissant, base1);
        this.collection = collection;
    }

    /**
     * Décode une chaîne encodée.
     * <p>
     * 
     * @param chars
     *            Tableau des caractères encodé.
     * @return Chaine décodée.
     */
    private final static String decodeChars(final char[] chars) {
        for (int i = 0, taille = chars.length; taille > i; i++) {
            char c = chars[i];

            switch (i % 5) {
            case 0:
                c ^= 0x03;
                break;
            case 1:
                c ^= 0x24;
                break;
            case 2:
                c ^= 0x49;
                break;
            case 3:
                c ^= 0x01;
                break;
            default:
                c ^= 0x63;
                break;
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }

    /**
     * Conversion en tableau de caractères avant décodage.
     * <p>
     * 
     * @param str
     *            Chaine encodée.
     * @return le tableau de caractères correspond à la chaine.
     */
    private final static char[] toCharArray(final String str) {
        final char chars[] = str.toCharArray();
        if (chars.length == 0x1) {
            chars[0] ^= 0x63;
        }
        return chars;
    }

    @Override
    protected void initParcours() {
        super.initParcours();

        // Vérification du type elementaire de la variable locale
        if (this.variable.getTypeVarExt() != this.collection.getTypeElement()) {
            WDErreurManager.lancerErreur(WDMSG.formatMessage(CollectionTraversal.messageTemplate, this.variable.getNomType(),
                    ValueConverter.getMessageForCode(this.collection.getTypeElement())));
        }
    }
}
