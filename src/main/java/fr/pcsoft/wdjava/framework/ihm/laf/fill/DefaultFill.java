/*
 * Shared single fill that never depends on a parent; DependentFill falls back to it when a parent
 * gives no usable fill.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.fill;

/**
 * Remplissage par défaut, utilisé quand aucun style ne définit le sien.
 */
public final class DefaultFill implements Fill
{
	private static final DefaultFill INSTANCE = new DefaultFill();

	private DefaultFill()
	{
	}

	public static DefaultFill getInstance()
	{
		return INSTANCE;
	}

	@Override
	public boolean isDependent()
	{
		return false;
	}
}
