/*
 * Loads and unloads the native HF layer as a Suspendable. isRunning checks the project's API level
 * and loads the JAV library with System.loadLibrary. It then rebuilds that library's full path
 * inside the app's native library directory and passes the path to WDHF.jniLoadHF, which loads HF
 * through it. suspend undoes this with WDHF.jniUnLoadHF. The loaded flag is the state they share:
 * isRunning sets it, suspend clears it and skips the unload when it is already false, and
 * isSuspended reports its negation.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.charset.AndroidVersionUtils;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.charset.Suspendable;
import fr.pcsoft.wdjava.framework.exception.ContextException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.service2.ForegroundServiceCompat;

public class HFLibraryLoader implements Suspendable
{
	private String libraryPath="";
	private boolean loaded=false;

	public static final String NOM_LIB_JAV=decodeStrings(toChars(""));

	@Override
	public void suspend()
	{
		// The flag is cleared before the unload call, so a second suspend, or one after a failed
		// unload, does nothing.
		if(loaded)
		{
			loaded=false;
			// Déchargement de la librairie native HF
			try
			{
				WDHF.jniUnLoadHF();
			}
			catch (UnsatisfiedLinkError e)
			{
				WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(strings[5],strings[7],NOM_LIB_JAV)+"\n"+e.getMessage()+"\n"+e.getCause());
			}
		}
	}

	@Override
	public boolean isSuspended()
	{
		return !loaded;
	}
	@Override
	public boolean isRunning()
	{
		// chargeOK turns false only when System.loadLibrary throws; the jniLoadHF outcome is
		// reported but never changes it.
		boolean chargeOK=true;
		// Vérification que les librairies natives ne sont pas déjà chargées
		boolean pasEncoreCharge=!loaded;

		Logger.logUnlessSilent(pasEncoreCharge,strings[6]);

		// Vérification de la compatibilité de la version d'Android avec le chargement de la librairie
		if(!WDProjet.getInstance().isVersionCompatible(HFDatabaseLoader.apiLevel.getNumero()))
			WDErreurManager.lancerErreur(new String[] {WDMSG.formatAlternateMessageTwoArgs(strings[1], AndroidVersionUtils.getVersionName(HFDatabaseLoader.apiLevel.getNumero()), AndroidVersionUtils.getCurrentVersionName())});

		// Chargement de la librairie native JAV
		try {
			System.loadLibrary(NOM_LIB_JAV);
			try
			{
				libraryPath=FileUtil.addTrailingSeparator(ForegroundServiceCompat.getInstance().getNativeLibraryDir())+strings[4]+NOM_LIB_JAV+strings[0];
			}
			catch(ContextException e)
			{
				WDErreurManager.lancerErreur(new String[] {e.getMessage()});
			}
		}
		catch (UnsatisfiedLinkError e) {
			// With chargeOK false, the jniLoadHF call below is skipped, since libraryPath was
			// never set.
			WDErreurManager.lancerErreur(new String[] {WDMSG.formatNoArgMessage(strings[3])});
			chargeOK=false;
		}

		// An UnsatisfiedLinkError here means no native implementation of jniLoadHF or
		// jniMessageErreur was found.
		try
		{
			// Chargement de la librairie native HF (via la librairie JAV)
			if(chargeOK && !WDHF.jniLoadHF(libraryPath))
				WDErreurManager.lancerErreur(WDHF.jniMessageErreur());
		}
		catch(UnsatisfiedLinkError e)
		{
			WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(strings[5],strings[2],NOM_LIB_JAV)+"\n"+e.getMessage()+"\n"+e.getCause());
		}
		loaded=chargeOK;
		return loaded;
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
					key=94;
					break;
				case 1:
					key=71;
					break;
				case 2:
					key=63;
					break;
				case 3:
					key=104;
					break;
				default:
					key=24;
					break;
			}
			p[i]=(char)(key^p[i]);
		}
		return new String(p).intern();
	}
	private static char[] toChars(String s)
	{
		char[] p=s.toCharArray();
		// A one-character array is XORed here and then again by decodeStrings with the index-0
		// key, giving a net XOR of 24^94 = 70.
		if(p.length==1)
			p[0]^=0x18;
		return p;
	}

	private static final String[] strings=new String[]
		{
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
		};
}
