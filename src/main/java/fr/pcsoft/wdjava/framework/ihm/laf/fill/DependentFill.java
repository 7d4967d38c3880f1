/*
 * Marks a fill as inherited and resolves it by reading the parent style's fill attribute.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.fill;

import fr.pcsoft.wdjava.framework.ihm.laf.style.Style;
import fr.pcsoft.wdjava.framework.ihm.laf.style.StyleBase;

/**
 * Remplissage qui reprend celui du style parent.
 */
public class DependentFill implements Fill
{
	@Override
	public boolean isDependent()
	{
		return true;
	}

	/** Remplissage effectif pour le style donné : celui de son parent, sinon le remplissage par défaut. */
	public Fill resolve(StyleBase style)
	{
		Style parent = style.getParent();
		Object fill = parent != null ? parent.getValue(Style.ATTR_FILL, true) : null;
		// A parent fill that is missing, is not a Fill, or is itself dependent yields the default,
		// so resolution never returns a dependent fill.
		return fill instanceof Fill && !((Fill) fill).isDependent() ? (Fill) fill : DefaultFill.getInstance();
	}
}
