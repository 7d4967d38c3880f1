/*
 * Reads or sets the orientation of the current window. Both fenOrientation overloads open a WL
 * execution context and cast the context's current window to WDFenetre. They delegate to
 * ActivityNavigator with that window's activity, then close the context in a finally block so it
 * is ended even when the call throws. With no current window they skip ActivityNavigator and
 * return -1.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.navigation.ActivityNavigator;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIFenetre extends WDAPIFenetre_Commun {
	/**
	 * One decoded name serves both overloads as the function name given to debutExecFoncWL.
	 */
	private static final String strings=decodeStrings(toChars(""));

	/**
	 * fen Orientation fonc() Définir et lire l'orientation de la fenêtre
	 *
	 * @return Orientation de la fenêtre
	 */
	public final static WDEntier fenOrientation()
	{
		WDContexte contexte=WLExecution.debutExecFoncWL(strings,4);
		try
		{
			WDFenetre fenetreEnCours=(WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
			return new WDEntier(fenetreEnCours!=null?ActivityNavigator.getOrientation(fenetreEnCours.getActivite()):-1);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * fen Orientation fonc(nOrientation)
	 *
	 * @param nOrientation
	 *            orientation à appliquer à la fenêtre
	 */
	public final static WDEntier fenOrientation(int nOrientation)
	{
		WDContexte contexte=WLExecution.debutExecFoncWL(strings,4);
		try
		{
			WDFenetre fenetreEnCours=(WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
			// Returns whatever setOrientation reports for nOrientation; the requested value is not
			// echoed back.
			return new WDEntier(fenetreEnCours!=null?ActivityNavigator.setOrientation(fenetreEnCours.getActivite(),nOrientation):-1);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}
	// Décodage des chaînes par XOR avec une clé cyclique de 5 valeurs
	private static String decodeStrings(char[] p)
	{
		for(int i=0, n=p.length; n>i; i++)
		{
			int key;
			switch(i%5)
			{
				case 0:
					key=14;
					break;
				case 1:
					key=68;
					break;
				case 2:
					key=69;
					break;
				case 3:
					key=20;
					break;
				default:
					key=19;
					break;
			}
			p[i]=(char)(key^p[i]);
		}
		return new String(p).intern();
	}
	private static char[] toChars(String s)
	{
		char[] p=s.toCharArray();
		if(p.length==1)
			p[0]^=0x13;
		return p;
	}
}
