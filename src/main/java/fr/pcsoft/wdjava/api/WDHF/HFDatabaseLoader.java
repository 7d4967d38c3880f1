/*
 * Builds and returns a ready HF engine: it creates and initializes a WDHF, reads the whole named
 * resource into bytes, and hands those bytes to loadDescription. It then points the engine at the
 * application database directory, creating that directory when it is absent. Each failure to find,
 * read or parse the description is reported through WDErreurManager.lancerErreur, with the
 * resource name in the message.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.android.ApiLevel;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.ResourceLoader;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HFDatabaseLoader {
	/**
	 * Package-visible so that HFLibraryLoader can check this API level against the project before
	 * it loads the native libraries.
	 */
	static final ApiLevel apiLevel=ApiLevel.GINGERBREAD;

	public final static HyperFileRemote loadDatabase(String fichierWDC,String passWord) throws FrameworkException,SerializableWDException {
		HyperFileRemote hf=new WDHF();
		byte[] procWDC=null;

		((WDHF)hf).initialize();

		// A null or empty name skips reading, so procWDC stays null and the else branch reports
		// the description as not loaded.
		if(!StringUtils.isEmpty(fichierWDC))
		{
			InputStream in=ResourceLoader.openResourceStream(fichierWDC,false);
			if(in!=null)
			{
				try
				{
					procWDC=FileUtil.readBytes(in,-1L);
				}
				catch(IOException e)
				{
					// A read failure is only logged here; procWDC stays null, so the same
					// not-loaded error follows.
					Logger.logError(strings[0],e);
				}
			}
		}
		if(procWDC!=null)
		{
			if(!((WDHF)hf).loadDescription(fichierWDC,procWDC))
				WDErreurManager.lancerErreur(new String[] {WDMSG.formatMessageOneArg(strings[1],fichierWDC)+"\n"+((WDHF)hf).getErrorInfo(1070),((WDHF)hf).getErrorInfo(1089)});

			// Définition du répertoire des fichiers HF
			final File rep=WDAppManager.getRepertoireBDD();
			if(!rep.exists())
				rep.mkdir();

			((WDHF)hf).setDirectory("",rep.getPath());
		}
		else
			WDErreurManager.lancerErreur(new String[] {WDMSG.formatMessageOneArg(strings[1],fichierWDC)});
		return hf;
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
					key=108;
					break;
				case 1:
					key=11;
					break;
				case 2:
					key=91;
					break;
				case 3:
					key=15;
					break;
				default:
					key=99;
					break;
			}
			p[i]=(char)(key^p[i]);
		}
		// Interning lets equal decoded texts share one String instance.
		return new String(p).intern();
	}
	private static char[] toChars(String s)
	{
		char[] p=s.toCharArray();
		if(p.length==1)
			p[0]^=0x63;
		return p;
	}

	private static final String[] strings=new String[]
		{
			decodeStrings(toChars("")),
			decodeStrings(toChars("")),
		};
}
