package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.edge.Edge;
import fr.pcsoft.wdjava.framework.ihm.laf.fill.Fill;

public class SizedStyle extends StyleBase
{
	private Fill	vStyle=null;
	private Edge	vInnerStyle=null;
	private Integer iSize=new Integer(0);

	public SizedStyle(Fill aStyle,Edge aInnerEdge,int iSize)
	{
		vStyle=aStyle;
		vInnerStyle=aInnerEdge;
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
				vValue=vInnerStyle;
				break;

			case ATTR_FILL:
				vValue=vStyle;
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
				vInnerStyle=(Edge)vValue;
				break;

			case ATTR_FILL:
				vStyle=(Fill)vValue;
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
		vStyle=null;
		vInnerStyle=null;
		iSize=null;
	}
}
