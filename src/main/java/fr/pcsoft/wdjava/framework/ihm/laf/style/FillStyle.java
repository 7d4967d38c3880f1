package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.edge.Edge;
import fr.pcsoft.wdjava.framework.ihm.laf.fill.Fill;

public class FillStyle extends StyleBase
{
	private Fill	vStyle=null;
	private Edge	vInnerStyle=null;
	private Edge	vOuterStyle=null;

	public FillStyle()
	{
		vStyle=null;
		vInnerStyle=null;
		vOuterStyle=null;
	}

	public FillStyle(Fill aStyle,Edge aInnerStyle,Edge aOuterStyle)
	{
		vStyle=aStyle;
		vInnerStyle=aInnerStyle;
		vOuterStyle=aOuterStyle;
	}

	@Override
	public Object getValue(int iAttribut)
	{
		Object vValue=null;

		switch (iAttribut)
		{
			case ATTR_INNER_EDGE:
				vValue=vInnerStyle;
				break;

			case ATTR_OUTER_EDGE:
				vValue=vOuterStyle;
				break;

			case ATTR_FILL:
				vValue=vStyle;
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
				vInnerStyle=(Edge)vValue;
				break;

			case ATTR_OUTER_EDGE:
				vOuterStyle=(Edge)vValue;
				break;

			case ATTR_FILL:
				vStyle=(Fill)vValue;
				break;

			default:
				super.setValue(iAttribut,vValue);
				break;
		}
	}

	@Override
	public void reset()
	{
		vStyle=null;
		vInnerStyle=null;
		vOuterStyle=null;
	}
}
