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
		
		// Les positions données (en %) sont celles des couleurs intermédiaires : la première couleur est en 0, la dernière en 1
		float[] aCheckedStops=null;
		if(aStops!=null && aStops.length==iLength-2)
		{
			aCheckedStops=new float[iLength];
			aCheckedStops[iLength-1]=1f;
			for(int i=0;aStops.length>i;i++)
				aCheckedStops[i+1]=aStops[i]/100f;
		}
		return createDegrade(aCheckedColors,iAngle,aCheckedStops);
	}	
}
