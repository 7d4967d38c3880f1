/*
 * Declares what a typed element collection offers: adding, inserting or removing elements by
 * position, clearing, counting, lookup by index or key, traversal, type checks, search and sort.
 */
package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Interface pour l'implémentation des collections d'objets.
 * <p>
 */
public interface ElementCollection {

    public int ajouterElement(WDObjet e);

    public void insererElement(WDObjet e, WDObjet position);

    public void supprimerElement(WDObjet position);

    public void supprimerTout();

    public boolean isAlloue();

    public long getNbElementTotal();

    /**
     * AbstractElementCollection reads this index as 0-based and returns null when it is out of
     * range, while its insert and remove positions are 1-based.
     */
    public WDObjet getElementByIndice(long position);

    public WDObjet getElementByName(String clef);

    public WDObjet creerVariableParcours();

    public IWDParcours creerParcours(WDObjet variable, WDObjet debut, WDObjet fin, WDObjet pas, boolean croissant,
            boolean base1);

    public int getTypeElement();

    public Class getClasseType();

    public int chercher(int champ, WDObjet[] variable);

    public void trier(int champ, WDObjet base1);
}
