/*
 * Holds a fill, an inner edge and an integer size under attribute ids. Unknown ids return null and
 * their writes are dropped here, so StyleBase's logging is never reached.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.edge.Edge;
import fr.pcsoft.wdjava.framework.ihm.laf.fill.Fill;

public class SizedStyle extends StyleBase
{
	private Fill	vFill=null;
	private Edge	vInnerEdge=null;
	private Integer iSize=new Integer(0);

	public SizedStyle(Fill aFill,Edge aInnerEdge,int iSize)
	{
		vFill=aFill;
		vInnerEdge=aInnerEdge;
		// A new Integer is built only when the size differs from the initial 0.
		if(iSize != this.iSize.intValue())
			this.iSize = new Integer(iSize);
	}

	@Override
	public Object getValue(int iAttribut)
	{
		Object vValue=null;

		switch (iAttribut)
		{
			case ATTR_INNER_EDGE:
				vValue=vInnerEdge;
				break;

			case ATTR_FILL:
				vValue=vFill;
				break;

			case ATTR_SIZE:
				vValue=iSize;
				break;

			default:
				break;
		}
		return vValue;
	}

	@Override
	public void setValue(int iAttribut,Object vValue)
	{
		switch (iAttribut)
		{
			case ATTR_INNER_EDGE:
				vInnerEdge=(Edge)vValue;
				break;

			case ATTR_FILL:
				vFill=(Fill)vValue;
				break;

			case ATTR_SIZE:
				iSize=(Integer)vValue;
				break;

			default:
				break;
		}
	}

	@Override
	public void reset()
	{
		vFill=null;
		vInnerEdge=null;
		// After reset, ATTR_SIZE reads back null rather than 0.
		iSize=null;
	}
}
