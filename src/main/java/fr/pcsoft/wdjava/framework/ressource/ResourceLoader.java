package fr.pcsoft.wdjava.framework.ressource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.framework.exception.FileException;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.charset.AndroidVersionUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Gestionnaire de chargement de ressources.
 * <p>
 * Permet de charger des ressources contenues dans l'application en utilisant
 * leur identifiant.<br>
 * </p>
 */

public class ResourceLoader {
	private static final String PREFIX_DATABASE_DIR = decodeChars(toCharKey(""));
	private static final String PREFIX_STORAGE_DIR = decodeChars(toCharKey(""));
	private static final String PREFIX_APP_FILES_DIR = decodeChars(toCharKey(""));

	private static final String[] TEXTS = {
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey("")),
			decodeChars(toCharKey(""))
	};

	private static final HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();

	/**
	 * Retourne l'identifiant de ressources en fonction du nom de la ressource.
	 * 
	 * @param nomRessource
	 *            le nom de la ressource
	 * @return identifiant de la ressource, -1 si non trouvé
	 */
	public static final int getResourceId(String nomRessource) {
		if (resourceIds == null) {
			return -1;
		}

		if (nomRessource.startsWith(TEXTS[4])) {
			nomRessource = nomRessource.substring(TEXTS[4].length());
		}

		Integer identifiant = resourceIds.get(nomRessource.toLowerCase());

		if (identifiant == null) {
			return -1;
		} else {
			return identifiant.intValue();
		}
	}

	/**
	 * Ouvre un flux de lecture sur une ressource contenue dans
	 * l'application.<br>
	 * 
	 * @param nomRessource
	 *            Le nom de la ressource
	 * @param isThemesProjet
	 *            si faux, un suffixe est ajouté au nom de la ressource
	 * @return Le flux de lecture, null si la ressource n'a pas été trouvée
	 */
	public static final InputStream openResourceStream(String nomRessource,
			boolean isThemesProjet) {

		InputStream inputStream;

		if (StringUtils.isNullOrEmpty(nomRessource)) {
			// Pas de nom de ressource
			inputStream = null;
		} else {
			nomRessource = ValueConverter.toIdentifierLower(nomRessource);

			if (!isThemesProjet) {
				nomRessource += TEXTS[1];
			}

			Context context = WDAppManager.getCtxAndroid();
			Resources ressources = context.getResources();

			// On va charger la ressource
			int id = ressources.getIdentifier(nomRessource, TEXTS[0],
					context.getPackageName());

			if (id > 0) {
				inputStream = ressources.openRawResource(id);
			} else {
				// Ressource non trouvée
				inputStream = null;
			}
		}
		return inputStream;
	}

	/**
	 * Enregistrement d'une ressource dans le cache des ressources de
	 * l'application, puis copie éventuelle de la ressource dans un fichier.<br>
	 * 
	 * @param nom
	 *            Le nom de la ressource
	 * @param idRessource
	 *            l'identifiant de la ressource correspondant
	 * @param nomFichierTraduction
	 *            le nom du fichier dans lequel copier la ressource, vide pour
	 *            ne pas copier
	 */
	public static final void registerResource(String nom, int idRessource,
			String nomFichierTraduction) {
		try {
			resourceIds.put(nom.toLowerCase(), new Integer(idRessource));

			if (!StringUtils.isNullOrEmpty(nomFichierTraduction)) {
				copyResourceToFile(nom, nomFichierTraduction,
						StringUtils.isNullOrEmpty(nomFichierTraduction));
			}
		} catch (FileException ee) {
			Logger.logError(TEXTS[5] + nom, ee);
		}
	}

	/**
	 * Copie une ressource de l'application dans un fichier.
	 * 
	 * @param nomRessource
	 *            nom de la ressource
	 * @param nomFichier
	 *            nom du fichier qui va contenir la ressource, vide pour utiliser
	 *            le nom de la ressource
	 * @param ecraser
	 *            si vrai, un fichier existant est écrasé
	 * @throws FileException
	 *             erreur
	 */
	public static final void copyResourceToFile(final String nomRessource,
			String nomFichier, boolean ecraser) throws FileException {

		int id = getResourceId(nomRessource);
		if (id == -1) {
			throw new FileException(WDMSG.formatMessageOneArg(TEXTS[6], nomRessource),
					WDMSG.formatNoArgMessage(TEXTS[7]));
		}

		if (nomFichier.equals("")) {
			// Le fichier a créer a le même nom que la ressource
			nomFichier = nomRessource;
		} else {
			/* Le fichier a créer a comme nom, nomFichier */
			for (int i = 0; i < 3; i++) {
				String prefix;
				File directory;
				String racine;

				switch (i) {
				case 1:
					prefix = PREFIX_DATABASE_DIR;
					directory = WDAppManager.getRepertoireBDD();
					break;
				case 2:
					prefix = PREFIX_STORAGE_DIR;
					directory = AndroidVersionUtils.getStorageDirectory();
					break;
				default:
					prefix = PREFIX_APP_FILES_DIR;
					directory = WDAppManager.getRepertoireFichiersApplication();
					break;
				}

				// Le préfixe est remplacé par le chemin du répertoire correspondant
				if (nomFichier.startsWith(prefix)) {
					if (directory != null) {
						racine = FileUtil
								.trimTrailingSeparator(directory.getPath());
					} else {
						racine = "";
					}
					nomFichier = StringUtils.replace(nomFichier, prefix, racine);
					break;
				}
			}
		}

		BufferedInputStream bufferedInputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		try {
			File fich = FileUtil.resolveFile(nomFichier);
			if (fich.exists()) {
				if (fich.isDirectory()) {
					// On copie la ressource dans le répertoire indiqué, sous un nom tiré du nom de la ressource
					fich = new File(fich, 
							FileUtil.getPathPart(nomRessource, 12));
				} else if (!ecraser) {
					// Le fichier existe déjà et ne doit pas être écrasé
					return;
				}
			}
			File parent = fich.getParentFile();
			if (parent != null) {
				if (parent.exists() == false) {
					parent.mkdirs();
				}
			}

			fich.createNewFile();

			InputStream inputStream = WDAppManager.getRessources()
					.openRawResource(id);
			bufferedInputStream = new BufferedInputStream(inputStream);
			bufferedOutputStream = new BufferedOutputStream(
					new FileOutputStream(fich));
			byte[] buffer = new byte[0x1000];
			int nbLuOctet;

			while ((nbLuOctet = bufferedInputStream.read(buffer)) > 0) {
				bufferedOutputStream.write(buffer, 0, nbLuOctet);
			}
			bufferedOutputStream.flush();
		} catch (IOException ioe) {
			throw new FileException(WDMSG.formatMessageOneArg(TEXTS[6], nomRessource),
					ioe.getMessage());
		} catch (Resources.NotFoundException rnfe) {
			throw new FileException(WDMSG.formatMessageOneArg(TEXTS[6], nomRessource),
					WDMSG.formatNoArgMessage(TEXTS[7]));
		} finally {
			if (bufferedOutputStream != null) {
				try {
					bufferedOutputStream.close();
				} catch (IOException e) {
				}
			}

			if (bufferedInputStream != null) {
				try {
					bufferedInputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Retourne l'URI d'une ressource passée en paramètre.
	 * 
	 * @param ressource
	 *            le chemin de la ressource
	 * @return l'URI de la ressource ou null
	 * @see Uri
	 */
	public static final Uri getResourceUri(String ressource) {
		// On regarde si la ressource est une ressource de l'application
		int id = getResourceId(ressource);
		if (id <= 0) {
			// On regarde si c'est un fichier, une url....
			if (URLUtil.isNetworkUrl(ressource)
					|| ressource.indexOf(TEXTS[2]) > 0) {
				return Uri.parse(ressource);
			} else {
				File fichier = FileUtil.resolveFile(ressource);
				if (fichier.exists()) {
					return Uri.fromFile(fichier);
				} else {
					return null;
				}

			}
		} else {
			return Uri.parse(TEXTS[3]
					+ WDProjet.getInstance().getPackageRacine() + "" + id);
		}
	}

	public static final InputStream openRegisteredResource(String nomRessource) {

		InputStream inputStream = null;
		int id = getResourceId(nomRessource);
		if (id >= 0) {
			try {
				inputStream = WDAppManager.getRessources().openRawResource(id);
			} catch (Exception e) {
				Logger.logError(TEXTS[8] + nomRessource, e);
			}
		}
		return inputStream;
	}

	/**
	 * Retourne un Drawable à partir de son nom.
	 * 
	 * @param nomDrawable
	 *            le nom du drawable
	 * @return le Drawawble ou null
	 */
	public static final Drawable getDrawable(String nomDrawable) {
		Drawable drawable = null;
		Resources r = WDAppManager.getRessources();

		int id = r.getIdentifier(
				StringUtils.format(TEXTS[9], new String[]{WDProjet.getInstance()
						.getPackageRacine(), nomDrawable}), null, null);
		if (id > 0) {
			drawable = r.getDrawable(id);
		} else {
			Logger.log(TEXTS[10] + nomDrawable);
		}

		return drawable;
	}
   private static String decodeChars(char[] encodedChars) {
      for (int i = 0, count = encodedChars.length; count > i; i++) {
         char currentChar = encodedChars[i];
         switch (i % 5) {
            case 0 :
               encodedChars[i] = (char) (6 ^ currentChar);
               break;
            case 1 :
               encodedChars[i] = (char) (98 ^ currentChar);
               break;
            case 2 :
               encodedChars[i] = (char) (32 ^ currentChar);
               break;
            case 3 :
               encodedChars[i] = (char) (121 ^ currentChar);
               break;
            default :
               encodedChars[i] = (char) (68 ^ currentChar);
               break;
         }
      }
      return new String(encodedChars).intern();
   }

   private static char[] toCharKey(String keyPhrase) {
      char[] result = keyPhrase.toCharArray();
      if (result.length==1){
         result[0] = (char) ( result[0] ^ 68 );
      }
      return result;
   }
}
