/*
 * Declares attribute ids and mode bits for styles, and the contract to read an attribute
 * (optionally inherited from a parent), write one, and clear all.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

public interface Style
{
	final int	ATTR_NONE	=0x0000;
	final int	ATTR_WINDOW	=0x0001;
	final int	ATTR_INNER_EDGE	=0x0002;
	final int	ATTR_OUTER_EDGE	=0x0003;
	final int	ATTR_FILL	=0x0004;
	final int	ATTR_IS_WRAPPED_WINDOW=0x0005;
	final int	ATTR_SIZE	=0x0006;
	final int	ATTR_LEVEL	=0x000A;
	final int	ATTR_BIT_4	=0x0010;
	final int	ATTR_BIT_5	=0x0020;
	/**
	 * Covers the low six bits, so ids up to ATTR_BIT_5 fit under it while ATTR_BIT_7 to ATTR_BIT_9
	 * lie above it.
	 */
	final int	ATTR_MASK	=0x003F;
	
	final int	ATTR_BIT_8=0x0100;
	final int	ATTR_BIT_7=0x0080;
	final int	ATTR_BIT_9=0x0200;	
	
	final int	MODE_BIT_0	=0x0001;
	final int	MODE_BIT_1	=0x0002;
	final int	MODE_BIT_2	=0x0004;
	final int	MODE_BIT_3	=0x0008;
	
	public Style getParent();
	public Object getValue(int iAttribut,boolean bInherit);
	public void setValue(int iAttribut,Object vValue);
	public void reset();	
}
