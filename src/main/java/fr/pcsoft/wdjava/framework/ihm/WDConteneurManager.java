/*
 * Keeps a window's elements keyed by their lower-cased name, in insertion order, and runs a
 * visitor over them, for example to reset every field.
 */
package fr.pcsoft.wdjava.framework.ihm;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Éléments d'un conteneur (fenêtre), désignés par leur nom sans tenir compte de la casse.
 */
final class WDConteneurManager
{
	private final LinkedHashMap<String, ElementFenetre> elements = new LinkedHashMap<String, ElementFenetre>();

	void ajouter(String strNom, ElementFenetre element)
	{
		// "Btn" and "BTN" share one key. Adding a duplicate replaces the element but keeps the
		// position of the first insertion.
		elements.put(strNom.toLowerCase(), element);
	}

	ElementFenetre getElement(String strNom)
	{
		// Gives null when no element has that name.
		return elements.get(strNom.toLowerCase());
	}

	Collection<ElementFenetre> getElements()
	{
		// The map's live values view: adding or clearing while iterating over it makes the
		// iteration fail.
		return elements.values();
	}

	void vider()
	{
		elements.clear();
	}

	/** Applique le traitement à chaque élément, vu comme objet de l'interface puis comme élément. */
	void parcourir(IhmVisitor visiteur)
	{
		for (ElementFenetre element : elements.values()) {
			// An element that is also an IhmObjet is visited twice, first as IhmObjet and then as
			// ElementFenetre.
			if (element instanceof IhmObjet)
				visiteur.visit((IhmObjet) element);
			visiteur.visit(element);
		}
	}

	void raz(boolean bViderListes)
	{
		parcourir(new RazApplier(this, bViderListes));
	}
}
