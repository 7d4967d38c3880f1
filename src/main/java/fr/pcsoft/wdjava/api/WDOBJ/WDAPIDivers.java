package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.ihm.EditableField;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;
import fr.pcsoft.wdjava.framework.ihm.FrameWindow;
import fr.pcsoft.wdjava.framework.ihm.keyboard.KeyboardHelper;
import fr.pcsoft.wdjava.framework.net.WebUtils;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDivers extends WDAPIDivers_Commun {
	private static final String[] strings=new String[]
		{
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
			decodeStrings(toChars(""))
		};

	/**
	 * champ Clone proc(nomChamp)
	 *
	 * @param nomChamp
	 */
	public static void champClone(WDObjet nomChamp,String aComplet)
	{
		champClone(nomChamp,aComplet,-1,-1);
	}
	/**
	 * champ Clone proc(nomChamp,idxComplet)
	 *
	 * @param nomChamp,idxComplet
	 */
	public static void champClone(WDObjet nomChamp,String aComplet,int idxComplet)
	{
		champClone(nomChamp,aComplet,idxComplet,-1);
	}
	/**
	 * champ Clone proc(nomChamp,idxComplet,idxOffset)
	 *
	 * @param nomChamp,idxComplet,idxOffset
	 */
	public static void champClone(WDObjet nomChamp,String aComplet,int idxComplet,int idxOffset)
	{
		WDContexte contexte=WLExecution.debutExecFoncWL(strings[3]);
		try
		{
			ElementFenetre champ=getParameterAs(nomChamp,1,ElementFenetre.class);
			if(champ.isChamp())
				((EditableField)champ).clonerChamp(aComplet,idxComplet,idxOffset);
		}
		catch(IllegalArgumentException e)
		{
			WDErreurManager.lancerErreur(e.getMessage());
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}
	/**
	 * clavier Visible proc(visible?)
	 *
	 * Affiche ou masque le clavier virtuel natif.
	 *
	 * @param clavierVisible?
	 *            Paramètre d'état : A Vrai, affiche le clavier virtuel natif, à Faux masque le clavier.
	 */
	public static WDBooleen clavierVisible(boolean clavierVisible)
	{
		WDContexte contexte=WLExecution.debutExecFoncWL(strings[2]);
		try
		{
			if(clavierVisible)
				KeyboardHelper.showKeyboard();
			else
				KeyboardHelper.hideKeyboard();
			return new WDBooleen(true);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}
	/**
	 * jauge proc()
	 *
	 * Cache la jauge de progression précédemment affichée.
	 */
	public static void jauge()
	{
		WDContexte contexte=WLExecution.debutExecFoncWL(strings[0]);
		try
		{
			FrameWindow fenetreEnCours=(FrameWindow)contexte.getFenetreEnCours();
			if(fenetreEnCours!=null)
				fenetreEnCours.masquerJauge();
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}
	/**
	 * jauge proc(valeur)
	 *
	 * Modifie la valeur de la jauge.
	 *
	 * @param valeur
	 *            valeur affichée sur la jauge.
	 */
	public static void jauge(int valeur)
	{
		jauge(valeur,100);
	}
	/**
	 * jauge proc(valeur,valeurMax)
	 *
	 * Modifie la valeur de la jauge.
	 *
	 * @param valeur
	 *            valeur affichée sur la jauge.
	 */
	public static void jauge(int valeur,int valeurMax)
	{
		WDContexte contexte=WLExecution.debutExecFoncWL(strings[0]);
		try
		{
			FrameWindow fenetreEnCours=(FrameWindow)contexte.getFenetreEnCours();
			if(fenetreEnCours!=null)
				fenetreEnCours.afficherJauge("",valeurMax,valeur);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * navigateur Lance Appli Présente dans le navigateur la page demandée.
	 *
	 * @param adresseWeb
	 *            URL de la page
	 */
	public final static void navigateurLanceAppli(String adresseWeb)
	{
		WDContexte contexte=WLExecution.debutExecFoncWL(strings[1]);
		try
		{
			WebUtils.openUrl(adresseWeb);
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
					key=104;
					break;
				case 1:
					key=26;
					break;
				case 2:
					key=86;
					break;
				case 3:
					key=80;
					break;
				default:
					key=110;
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
			p[0]^=0x6e;
		return p;
	}
}
