/*
 * Holds one fill and two edges for a style and exposes them through integer attribute ids, so
 * callers read and write them with getValue and setValue. Ids this class does not own are passed
 * to StyleBase, which logs the access and returns null.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.edge.Edge;
import fr.pcsoft.wdjava.framework.ihm.laf.fill.Fill;

public class FillStyle extends StyleBase
{
	private Fill	vFill=null;
	private Edge	vInnerEdge=null;
	private Edge	vOuterEdge=null;

	public FillStyle()
	{
		vFill=null;
		vInnerEdge=null;
		vOuterEdge=null;
	}

	public FillStyle(Fill aFill,Edge aInnerEdge,Edge aOuterEdge)
	{
		vFill=aFill;
		vInnerEdge=aInnerEdge;
		vOuterEdge=aOuterEdge;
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

			case ATTR_OUTER_EDGE:
				vValue=vOuterEdge;
				break;

			case ATTR_FILL:
				vValue=vFill;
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
			case ATTR_INNER_EDGE:
				// The cast throws ClassCastException for a value that is not an Edge; null is
				// accepted and clears the edge.
				vInnerEdge=(Edge)vValue;
				break;

			case ATTR_OUTER_EDGE:
				vOuterEdge=(Edge)vValue;
				break;

			case ATTR_FILL:
				vFill=(Fill)vValue;
				break;

			default:
				super.setValue(iAttribut,vValue);
				break;
		}
	}

	@Override
	public void reset()
	{
		vFill=null;
		vInnerEdge=null;
		vOuterEdge=null;
	}
}
