/*
 * Opens a path or URI, or shares text or files, by building an Intent and starting it from the
 * current activity. Action names, extra keys, MIME strings and message arguments all come from the
 * strings table, which decryptChars decodes when the class loads. openPath checks file paths and
 * looks up their MIME type, asking the user when the type is unknown, and passes other URIs
 * straight to the intent. shareFiles fills the intent with text or file URIs and opens a system
 * chooser.
 */
package fr.pcsoft.wdjava.framework.charset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdandroid.schedule.ScheduleHelper;
import fr.pcsoft.wdjava.framework.WDEntierType;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.FileException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.ResourceLoader;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentHelper {
	/**
	 * Decoded first during class loading. A path with no colon counts as having this scheme, and
	 * the scheme is compared ignoring case.
	 */
	private static final String fileScheme = decryptChars(prepareChars(""));
	
	public static final void openPath(String pPath) throws FileException {
		Intent lIntent = new Intent();
		lIntent.setAction(strings[22]);

		int lIdx = pPath.indexOf(':');
		String lScheme = null;
		if( lIdx >= 0 ) {
			lScheme = pPath.substring(0,lIdx + 1);
		} else {
			lScheme = fileScheme;
		}
		if(lScheme.equalsIgnoreCase(fileScheme)) {
			// Strips the scheme plus the next character before resolving. This prefix test is
			// case-sensitive, and a path no longer than that is left whole.
			if( pPath.startsWith(fileScheme) && pPath.length() > fileScheme.length()+1 ) {
				pPath = pPath.substring(fileScheme.length()+1);
			}
			File lFile = FileUtil.resolveFile(pPath);
			if( !lFile.exists() ) {
				throw new FileException(WDMSG.formatNoArgMessage(strings[16]));
			}
			String lMimeType = FileUtil.getFileContentType(lFile);
			if( !lMimeType.equals("") ) {
				lIntent.setDataAndType(Uri.fromFile(lFile),lMimeType);
			} else {
				// Type inconnu : on demande à l'utilisateur de choisir et on attend la fermeture du dialogue
				AlertDialog.Builder lBuilder = new AlertDialog.Builder(ActivityHelper.getCurrentActivity());
				lBuilder.setCancelable(true);
				lBuilder.setTitle(WDMSG.formatPlainNoArgMessage(strings[23]));
				// A one-element array lets the wait id reach the dismiss listener as a final
				// reference; the same id is passed to waitFor after show.
				final int[] lWaitId = new int[]{ScheduleHelper.newWaitId()};
				lBuilder.setItems(
					new String[] {
						WDMSG.formatPlainNoArgMessage(strings[14]),
						WDMSG.formatPlainNoArgMessage(strings[12]),
						WDMSG.formatPlainNoArgMessage(strings[20]),
						WDMSG.formatPlainNoArgMessage(strings[15])
					},
					new ChooserItemListener(lIntent,lFile)
				);
				AlertDialog lDialog = lBuilder.create();
				lDialog.setOnDismissListener(new DismissListener(lWaitId));
				lDialog.show();

				// startActivity below runs only once waitFor returns.
				ScheduleHelper.waitFor(0L, lWaitId[0], 3, null);
			}
		} else {
			Uri lUri = Uri.parse(pPath);
			String lUriScheme = lUri.getScheme();
			// These scheme tests are case-sensitive, unlike the file test above; a scheme that
			// matches none keeps the action set at the start.
			if( lUriScheme.equals(strings[19])) {
				lIntent.setAction(strings[18]);
			}else if( lUriScheme.equals(strings[11])||lUriScheme.equals(strings[13])) {
				lIntent.setAction(strings[17]);
			}
			lIntent.setData(lUri);
		}
		try {
			ActivityHelper.getCurrentActivity().startActivity(lIntent);
		} catch (ActivityNotFoundException e) {
			throw new FileException(WDMSG.formatNoArgMessage(strings[21]));
		}
	}

	/**
	 * Takes an optional leading integer mode followed by the values to share; at least one
	 * activity must be able to handle the intent before the chooser opens.
	 */
	public static final void shareFiles(WDObjet ...pParams) throws FileException {
		int lLen = pParams.length;
		int lOffset = 0;
		int lMode;

		// The mode is read only when more than one argument is given: (2, "a", "b") is text mode
		// with two values, while a lone integer is shared as content in file mode.
		if( pParams.length>1 && pParams[0].checkType(WDEntierType.class) != null ) {
			lMode = pParams[0].getInt();
			--lLen;
			lOffset = 1;
		} else {
			lMode = MODE_FILE;
		}
		Intent lIntent = new Intent();
		if( lMode == MODE_TEXT ) {
			lIntent.setAction(strings[5]);
			lIntent.setType(strings[6]);

			String lTxt = "";
			// Values are joined with strings[8] between them; one value is used as is, and no
			// value gives empty text.
			if( lLen > 1 ) {
				StringBuilder lStb = new StringBuilder();
				for (int i = lOffset; i < pParams.length; i++) {
					if( i > lOffset ) {
						lStb.append(strings[8]);
					}
					lStb.append(pParams[i].getString());
				}
				lTxt = lStb.toString();
			}else if( lLen > 0 ) {
				lTxt = pParams[lOffset].getString();
			}
			lIntent.putExtra(strings[7],lTxt);
		}else if( lMode == MODE_FILE ) {
			String lMimeType;
			if( lLen != 1 ) {
				lIntent.setAction(strings[3]);
				ArrayList<Uri> lList = new ArrayList<Uri>();
				String[] lMimeTypes = new String[lLen];
				for (int i = lOffset; i < pParams.length; i++) {
					File lFile = FileUtil.resolveFile(pParams[i].getString());
					if(!lFile.exists()) {
						throw new FileException(WDMSG.formatMessageOneArg(strings[10],lFile.getPath()));
					}
					// Every file must exist and must not be one that
					// WDAppManager.isFichierApplication accepts; the first failure stops the whole
					// share.
					if(WDAppManager.isFichierApplication(lFile)) {
						throw new FileException(WDMSG.formatMessageOneArg(strings[9],lFile.getPath()));
					}
					lList.add(ResourceLoader.getResourceUri(lFile.getPath()));
					// lList grows by one on each pass, so size()-1 is this file's slot in
					// lMimeTypes.
					lMimeTypes[lList.size()-1] = FileUtil.getFileContentType(lFile);
				}

				// Reduces the types to one. image/png, image/jpeg, image/gif gives image/ after
				// the second file and keeps it, since image/gif starts with image/; a text/plain
				// among them switches to strings[4] and stops. A first type with no slash after
				// its first character leaves no prefix, so any difference goes straight to
				// strings[4].
				String lCurrentTag = lMimeTypes[0];
				int lIdxSlash = lCurrentTag.indexOf('/');
				String lSubTag = null;
				if( lIdxSlash>0 ) {
					lSubTag = lCurrentTag.substring(0,lIdxSlash+1);
				}
				for (int i = 1; i < lLen; i++) {
					if( !lCurrentTag.equals(lMimeTypes[i]) ) {
						if( lSubTag != null ) {
							if( lMimeTypes[i].startsWith(lSubTag) ) {
								lCurrentTag = lSubTag+"";
								//on garde cette information
								continue;
							}
						}

						lCurrentTag = strings[4];
						break;
					}
				}
				lMimeType = lCurrentTag;
				lIntent.setType(lMimeType);
				lIntent.putParcelableArrayListExtra(strings[2],lList);
			} else {
				// A single file uses its own content type and a Uri.fromFile extra, not the
				// ResourceLoader URI that lists use.
				lIntent.setAction(strings[5]);
				File lFile = FileUtil.resolveFile(pParams[lOffset].getString());
				if(!lFile.exists()) {
					throw new FileException(WDMSG.formatMessageOneArg(strings[10],lFile.getPath()));
				}
				if(WDAppManager.isFichierApplication(lFile)) {
					throw new FileException(WDMSG.formatMessageOneArg(strings[9],lFile.getPath()));
				}
				lMimeType = FileUtil.getFileContentType(lFile);
				lIntent.setType(lMimeType);
				lIntent.putExtra(strings[2], Uri.fromFile(lFile));
			}
		} else {
			WDErreurManager.lancerErreur(new String[] { WDMSG.formatNoArgMessage(strings[1]) });
		}
		Activity lActivity = ActivityHelper.getCurrentActivity();
		// Only activities matching MATCH_DEFAULT_ONLY count; when there are none, a FileException
		// is thrown instead of an empty chooser opening.
		List<ResolveInfo> list = lActivity.getPackageManager().queryIntentActivities(lIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if( list == null || list.isEmpty()){
			throw new FileException(WDMSG.formatNoArgMessage(strings[0]));
		}
		String lTitre = WDProjet.getInstance().getTitreSuivant();
		lActivity.startActivity(Intent.createChooser(lIntent, lTitre == null ? "" : lTitre));
	}

	private static final int MODE_FILE = 1;
	private static final int MODE_TEXT = 2;
	private static final int MODE_ANY = 3;

	private static final String[] strings;
	static {
		String[] s = new String[24];
		int i = 0;
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		s[i++] = decryptChars(prepareChars(""));
		strings = s;
	}
	private static final int FLAG_NONE = 0;
	private static final int FLAG_SEND = 2;
	private static final int FLAG_ONE = 1;

	/**
	 * XORs each char in place with a key chosen by its index modulo 5, then returns the interned
	 * string.
	 */
	private static String decryptChars(char[] cArray) {
		final int lLen = cArray.length;
		for (int i = 0; lLen > i; i++) {
			char c = cArray[i];
			int iXor = 76;
			switch (i % 5) {
				case 0:
					iXor = 96;
					break;
				case 1:
					iXor = 107;
					break;
				case 2:
					iXor = 44;
					break;
				case 3:
					iXor = 19;
					break;
			}
			cArray[i] = (char) (c ^ iXor);
		}
		return new String(cArray).intern();
	}

	/**
	 * Only a one-char input changes here: it is XORed with 76 before decryptChars runs.
	 */
	private static char[] prepareChars(String s) {
		char[] lChars = s.toCharArray();
		if( lChars.length == 1 ) {
			lChars[0] = (char)(lChars[0] ^ 76);
		}
		return lChars;
	}
}
