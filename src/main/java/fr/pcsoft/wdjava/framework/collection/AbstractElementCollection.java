package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;

import java.util.Iterator;
import java.util.List;

/**
 * Collection d'objets typés reposant sur une liste d'éléments.
 * <p>
 * 
 */
public abstract class AbstractElementCollection<T extends WDObjet> extends CollectionBase {

    private final static String[] messages = {
            AbstractElementCollection.decodeChars(
                    AbstractElementCollection.toCharArray("")),
            AbstractElementCollection.decodeChars(
                    AbstractElementCollection.toCharArray("")),
            AbstractElementCollection.decodeChars(
                    AbstractElementCollection.toCharArray(""))
    };

    // Décodage des chaînes encodées
    private final static String decodeChars(char chars[]) {
        for (int i = 0, taille = chars.length; taille > i; i++) {
            char c = chars[i];

            switch (i % 5) {
            case 0:
                c ^= 0x10;
                break;
            case 1:
                c ^= 0x35;
                break;
            case 2:
                c ^= 0x07;
                break;
            case 3:
                c ^= 0x5f;
                break;
            default:
                c ^= 0x78;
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
            chars[0] ^= 0x78;
        }
        return chars;
    }

    public final Iterator<T> elementsIterator() {
        return null != this.getElements() ? this.getElements().iterator() : null;
    }

    /**
     * Ajoute un élément en fin de collection.
     * 
     * @param obj
     *            Élément à ajouter
     */
    @Override
    public int ajouterElement(final WDObjet obj) {
        // Position arrière
        this.insererElement(obj, new WDEntier(this.getNbElementTotal() + 1));
        return 0;
    }

    /**
     * Retourne la collection d'éléments.
     * <p>
     * 
     * @return Collection d'éléments.
     */
    public abstract List<T> getElements();

    /**
     * Initialisation des éléments de la collection.
     * <p>
     */
    public abstract void initElements();

    @Override
    public int chercher(final int champ, final WDObjet[] variable) {
        WDErreurManager.lancerErreur(new String[]{WDMSG.formatMessage(AbstractElementCollection.messages[0], this.getNomType())});
        return 0;
    }

    @Override
    public IWDParcours creerParcours(final WDObjet variable, final WDObjet debut, final WDObjet fin,
            final WDObjet pas, final boolean croissant, final boolean base1) {
        return new CollectionTraversal(this, this, variable, debut, fin, croissant, base1);
    }

    @Override
    public WDObjet get(final int index) {
        // Position à zéro
        if (1 > index) {
            // Lancement de l'erreur
            WDErreurManager.lancerErreur(new String[]{WDMSG.getMessage(AbstractElementCollection.messages[1])});
        }

        // Taille actuelle
        final long taille = this.getNbElementTotal();

        // Vérification de la taille
        if (index > taille) {
            WDErreurManager.lancerErreur(new String[]{WDMSG.formatMessage(AbstractElementCollection.messages[2],
                    String.valueOf(index), String.valueOf(taille))});
        }

        return this.getElementByIndice(index - 1);
    }

    @Override
    public WDObjet getElementByIndice(final long index) {
        return 0 <= index && index < this.getNbElementTotal() ? getElements().get((int) index) : null;
    }

    @Override
    public WDObjet getElementByName(final String clef) {
        return this.get(ValueConverter.parseLeadingInt(clef));
    }

    @Override
    public long getNbElementTotal() {
        return null != this.getElements() ? this.getElements().size() : 0;
    }

    @Override
    public void insererElement(final WDObjet object, final WDObjet position) {
        // Vérification du type d'objet
        final WDObjet objetAAjouter = (WDObjet) object.checkType(this.getClasseType());

        // Validité de l'objet
        if (null != objetAAjouter) {
            // Collection d'objets contenus
            if (null == this.getElements()) {
                // Initialisation de la collection
                this.initElements();
            }

            // Position dans le tableau
            final int index = (int) Math.max(0, Math.min(position.getInt() - 1, this.getNbElementTotal()));

            // Injection de l'élément
            this.getElements().add(index, (T) objetAAjouter.getClone());
        }
        else {
            // Lancement de l'erreur
            WDErreurManager.lancerErreur(new String[]{WDMSG.formatMessage(AbstractElementCollection.messages[0], object.getNomType())});
        }
    }

    @Override
    public boolean isAlloue() {
        return true;
    }

    @Override
    public void razVariable() {
        // Dans le cas d'une collection, on ne fait rien !
    }

    @Override
    public void supprimerElement(final WDObjet position) {
        // La position de l'objet à supprimer
        final int indice = position.getInt() - 1;

        // Taille actuelle
        final long taille = this.getNbElementTotal();

        // Vérification de la position du nœud à supprimer
        if (0 > indice) {
            // Lancement de l'erreur
            WDErreurManager.lancerErreur(new String[]{WDMSG.getMessage(AbstractElementCollection.messages[1])});
        }

        // Vérification de la position du nœud à supprimer
        if (0 <= indice && indice >= taille) {
            WDErreurManager.lancerErreur(new String[]{WDMSG.formatMessage(AbstractElementCollection.messages[2],
                    String.valueOf(indice + 1), String.valueOf(taille))});
        }

        // Dans tous les autres cas suppression du nœud
        this.getElements().remove(indice);
    }

    @Override
    public void supprimerTout() {
        if (null != this.getElements()) {
            for (int i = this.getElements().size() - 1; i >= 0; i--) {
                this.getElements().remove(i);
            }
        }
    }

    @Override
    public void trier(final int champ, final WDObjet base1) {
        WDErreurManager.lancerErreur(new String[]{WDMSG.formatMessage(AbstractElementCollection.messages[0], this.getNomType())});
    }
}
