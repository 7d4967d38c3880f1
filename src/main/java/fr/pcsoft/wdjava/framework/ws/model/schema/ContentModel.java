/*
 * Lazy holder of one restriction and one extension. Both fields stay null until their getter is
 * first called, which is how ComplexType.release tells that a derivation is absent.
 */
package fr.pcsoft.wdjava.framework.ws.model.schema;

// contenu complexe d'un type : dérivation par restriction ou par extension
public class ContentModel
{
	TypeDerivation restriction = null;
	TypeDerivation extension = null;

	public TypeDerivation getRestriction() {
		if (restriction == null) {
			restriction = new TypeDerivation();
		}
		return restriction;
	}

	public TypeDerivation getExtension() {
		if (extension == null) {
			extension = new TypeDerivation();
		}
		return extension;
	}
}
