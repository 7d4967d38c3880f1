/*
 * Extends FillStyle with the frame a style belongs to and a flag recording whether that frame was
 * taken out of a FrameWrapper. Reset also releases the frame.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.cadre.Frame;
import fr.pcsoft.wdjava.framework.ihm.cadre.FrameWrapper;
import fr.pcsoft.wdjava.framework.ihm.laf.edge.Edge;
import fr.pcsoft.wdjava.framework.ihm.laf.fill.Fill;

public class WindowStyle extends FillStyle
{
	private Frame		vWindow=null;
	private boolean	bIsWrappedWindow=Boolean.FALSE;
	
	public WindowStyle()
	{
		super();
		bIsWrappedWindow=Boolean.FALSE;
		vWindow=null;
	}
	
	public WindowStyle(Frame vWnd,Fill aFill,Edge aInnerEdge,Edge aOuterEdge)
	{
		super(aFill, aInnerEdge, aOuterEdge);
		// A wrapper is unwrapped so the stored window is the inner frame, and the flag records
		// that this happened.
		if(vWnd instanceof FrameWrapper)
		{
			bIsWrappedWindow=Boolean.TRUE;
			vWindow=((FrameWrapper)vWnd).getFrame();
		}
		else
			vWindow=vWnd;
	}

	@Override
	public Object getValue(int iAttribut)
	{
		Object vResult=null;
		
		switch(iAttribut)
		{
			case ATTR_WINDOW: // Handle fenetre
				vResult=vWindow;
				break;
			case ATTR_IS_WRAPPED_WINDOW:	// Indique si le cadre a été extrait d'une enveloppe
				vResult=bIsWrappedWindow;
				break;
			default:
				vResult=super.getValue(iAttribut);
				break;				
		}
		return vResult;
	}
	
	@Override
	public void setValue(int iAttribut,Object vValue)
	{
		switch(iAttribut)
		{
			case ATTR_WINDOW: // Handle fenetre
				vWindow=(Frame)vValue;
				break;
			case ATTR_IS_WRAPPED_WINDOW:	// Indique si le cadre a été extrait d'une enveloppe
				// A null value throws NullPointerException when it is unboxed into the primitive
				// flag.
				bIsWrappedWindow=(Boolean)vValue;
				break;
			default:
				super.setValue(iAttribut, vValue);
				break;				
		}
	}
	
	@Override
	public void reset()
	{
		// The fill and edges are cleared first; the wrapped flag is not reset and keeps its last
		// value.
		super.reset();
		if(vWindow!=null)
		{
			if(vWindow instanceof Frame)
				vWindow.release();
			vWindow=null;
		}
	}	
}
