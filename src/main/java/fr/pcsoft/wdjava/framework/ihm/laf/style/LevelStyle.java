/*
 * Adds an optional integer level to FillStyle; ATTR_LEVEL is answered here and other ids fall
 * through to the fill and edge handling.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

public class LevelStyle extends FillStyle
{
	private Integer iLevel=null;

	@Override
	public Object getValue(int iAttribut)
	{
		Object vValue=null;

		switch (iAttribut)
		{
			case ATTR_LEVEL:
				vValue=iLevel;
				break;

			default:
				vValue=super.getValue(iAttribut);
				break;
		}
		return vValue;
	}

	@Override
	public void setValue(int iAttribut,Object vValue)
	{
		switch (iAttribut)
		{
			case ATTR_LEVEL:
				iLevel=(Integer)vValue;
				break;

			default:
				super.setValue(iAttribut,vValue);
				break;
		}
	}

	@Override
	public void reset()
	{
		// Chains to FillStyle so the fill and edges are cleared too, not just the level.
		super.reset();
		iLevel=null;
	}
}
