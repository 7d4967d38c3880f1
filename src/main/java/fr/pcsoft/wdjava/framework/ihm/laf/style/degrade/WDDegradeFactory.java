package fr.pcsoft.wdjava.framework.ihm.laf.style.degrade;

import fr.pcsoft.wdjava.framework.ihm.color.ColorConverter;

/**
 * @remarks Classe permettant de créer les dégradés manipulé par WL.
 */
public class WDDegradeFactory
{
	public static final IWDDegrade createDegrade(int[] aColors, int iAngle, float[] aStops)
	{
		return new LinearDegrade(aColors, iAngle, aStops);
	}
	
	public final static IWDDegrade creerDegrade_GEN(int[] aColors,int iAngle,int[] aStops)
	{
		int iLength=aColors.length;
		int[] aCheckedColors=new int[iLength];
		for(int i=0;iLength>i;i++)
			aCheckedColors[i]=ColorConverter.convert(aColors[i]);
		
		return createDegrade(aCheckedColors,iAngle,null);
	}	
}
