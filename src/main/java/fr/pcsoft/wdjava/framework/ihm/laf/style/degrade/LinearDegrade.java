/*
 * Builds Android linear gradients from a color list, optional stop positions and an angle snapped
 * to the nearest multiple of 45 degrees. getShader turns the angle into start and end points for
 * the given size and caches the shader for that size. getGradientDrawable maps the same angle to a
 * GradientDrawable orientation.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style.degrade;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

/**
 * @remarks Implémentation des dégradés linéaire sous Android
 */
public class LinearDegrade implements IWDDegrade
{
	private int[]	aColors=null;
	private float[]	aStops=null;
	private int	iAngle=0;
	private Shader vShader=null;
	private int iLastWidth=0;
	private int iLastHeight=0;
	
	public LinearDegrade(int[] aColors,int iAngle)
	{
		this(aColors,iAngle,null);
	}
	
	public LinearDegrade(int[] aColors,int iAngle,float[] aStops)
	{
		this.aColors=aColors;
		this.aStops=aStops;
		// Negative angles use their absolute value and anything above 360 is capped, so the range
		// is 0 to 360.
		this.iAngle=Math.min(360,Math.max(Math.abs(iAngle), 0));
		int iResidu=this.iAngle%45;
		if(iResidu>0)
		{
			// Remainders above 23 round up: 70 has remainder 25 and becomes 45-25+70=90, while 100
			// has remainder 10 and rounds down to 90. An angle of 350 becomes 360.
			if(iResidu>23)
				this.iAngle=45-iResidu+this.iAngle;
			else
				this.iAngle=this.iAngle-iResidu;
		}
	}

	@Override
	public int getBackgroundColor()
	{
		int iBackColor=0;
		if(aColors!=null && aColors.length>0)
			iBackColor=aColors[0];
		return iBackColor;
	}
	
	@Override
	public Shader getShader(int iWidth,int iHeight)
	{
		// The cached shader is reused only when both dimensions match the last call; the first
		// call builds a new one because vShader starts null.
		if(vShader!=null && iLastWidth==iWidth && iLastHeight==iHeight)
			return vShader;
		int iX0=0;
		int iY0=0;
		int iX1=iWidth;
		int iY1=0;
		// 0 and 360 match no case and keep the left-to-right default from (0,0) to (width,0).
		switch(iAngle)
		{
			case 45:
				iX0=0;iY0=0;
				iX1=iWidth;iY1=iHeight;
				break;
			case 90:
				iX0=0;iY0=0;
				iX1=0;iY1=iHeight;
				break;
			case 135:
				iX0=iWidth;iY0=0;
				iX1=0;iY1=iHeight;
				break;
			case 180:
				iX0=iWidth;iY0=0;
				iX1=0;iY1=0;
				break;
			case 225:
				iX0=iWidth;iY0=iHeight;
				iX1=0;iY1=0;
				break;
			case 270:
				iX0=0;iY0=iHeight;
				iX1=0;iY1=0;
				break;
			case 315:
				iX0=0;iY0=iHeight;
				iX1=iWidth;iY1=0;
				break;
		}
		vShader=new LinearGradient(iX0,iY0,iX1 , iY1, aColors, aStops, Shader.TileMode.CLAMP);
		iLastWidth=iWidth;
		iLastHeight=iHeight;
		return vShader;
	}
	
	@Override
	public void release()
	{
		aColors=null;
		aStops=null;
		vShader=null;
	}

	@Override
	public final GradientDrawable getGradientDrawable()
	{
		GradientDrawable.Orientation vOrientation=GradientDrawable.Orientation.TOP_BOTTOM;
		switch(iAngle)
		{
			case 45:
				vOrientation=GradientDrawable.Orientation.TL_BR;
				break;
			case 90:
				vOrientation=GradientDrawable.Orientation.TOP_BOTTOM;
				break;
			case 135:
				vOrientation=GradientDrawable.Orientation.TR_BL;
				break;
			case 180:
				vOrientation=GradientDrawable.Orientation.RIGHT_LEFT;
				break;
			case 225:
				vOrientation=GradientDrawable.Orientation.BR_TL;
				break;
			case 270:
				vOrientation=GradientDrawable.Orientation.BOTTOM_TOP;
				break;
			case 315:
				vOrientation=GradientDrawable.Orientation.BL_TR;
				break;
			default:
				vOrientation=GradientDrawable.Orientation.LEFT_RIGHT;
				break;
		}
		return new GradientDrawable(vOrientation,aColors);		
	}
}
