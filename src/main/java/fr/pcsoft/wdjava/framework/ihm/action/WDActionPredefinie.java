/*
 * Turns a numeric predefined-action code into work on the application, the current window, the
 * previously focused field or the browsed data file. executeActionPredefinie is the single entry
 * point. Its switch hands groups of codes to private helpers, or to PredefinedActionExtra, and
 * returns whether the action ran. Each helper looks up the current window from the call context
 * when it is called, not ahead of time. Parameter counts are checked through checkArgumentCount
 * before any params[i] is read.
 */
package fr.pcsoft.wdjava.framework.ihm.action;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialogue.DialogManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hyperfile.EntryStore;
import fr.pcsoft.wdjava.framework.ihm.DelaiSettable;
import fr.pcsoft.wdjava.framework.ihm.EditableField;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;
import fr.pcsoft.wdjava.framework.ihm.FrameWindow;
import fr.pcsoft.wdjava.framework.ihm.WindowType;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDActionPredefinie implements PredefinedActionCodes {

	/**
	 * Message templates built once when the class loads. Index 0 is for too few parameters and
	 * takes two values; index 1 is for an unknown action code and takes one.
	 */
	private static final String[] ERROR_MESSAGES = new String[]{
		decodeChars(toCharArrayForDecoding(""))
		,decodeChars(toCharArrayForDecoding(""))
	};
	
	
	protected static void checkArgumentCount(int expectedCount, WDObjet[] params) {
		// A null params array is treated as zero parameters. Extra parameters beyond expectedCount
		// are accepted. For example, expectedCount 2 with one parameter reports "2" and "1".
		int paramCount = params != null ? params.length : 0;
		if(paramCount < expectedCount) {
			WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(
				ERROR_MESSAGES[0],
				String.valueOf(expectedCount),
				String.valueOf(paramCount)
			));
		}
	}

	//------------------------------------------------------------------------
	// Actions sur l'application.
	//------------------------------------------------------------------------
	
	/**
	 * Quitte l'application
	 * @param params [0] : <code>true</code> pour afficher un message de confirmation,
	 *               [1] : le message de confirmation
	 * @return <code>true</code> si l'application a été terminée
	 */
	private static boolean quitApplication(WDObjet[] params) {
		checkArgumentCount(2, params);
		
		// The application ends either when no confirmation is asked (params[0] false), or when the
		// yes/no dialog, defaulting to OUI, returns anything other than NON. For example, [true,
		// "Quit?"] answered NON returns false and the application stays open.
		if(!params[0].getBoolean()
			|| DialogManager.getInstance().afficherDialogue(
				DialogManager.DIALOG_OUI_NON,
				params[1].getString(),
				new String[0],
				DialogManager.OUI) != DialogManager.NON) {
			WDProjet.getInstance().terminerApplication();
			return true;			
		}
		
		return false;		
	}

	//------------------------------------------------------------------------
	// Actions sur la fenêtre courante.
	//------------------------------------------------------------------------
	
	private static boolean executeWindowAction(int action, WDObjet[] params) {

		// With no current window, none of these actions runs and false is returned.
		FrameWindow fen = (FrameWindow) WDAppelContexte.getContexte().getFenetreEnCours();
		if(fen != null) {
			switch(action) {
			case ACTION_MAXIMISER:
				fen.maximise();
				break;
			case ACTION_ICONISER:
				fen.iconise();
				break;
			case ACTION_RESTAURER:
				fen.restaure();
				break;
			// Toggles based on the window's current state: a maximized window is restored, any
			// other is maximized.
			case ACTION_BASCULER_MAXIMISATION:
				if(fen.isMaximisee())
					fen.restaure();
				else
					fen.maximise();
				break;
			case ACTION_CAPTURER_ECRAN:
				fen.captureEcran();
				break;
			case ACTION_FERMER:
				fen.ferme(true, true, null);
				break;
			case ACTION_FERMER_AVEC_VALEUR:
				// The return value is optional. Without a parameter, the window closes with
				// whatever value it already had.
				if(params != null && params.length > 0)
					fen.setValeurRenvoyee(params[0]);
				fen.ferme(true, true, null);
				break;
			default:
				break;
			}
			// True whenever a window exists, including for codes this switch does not handle.
			return true;
		}			
		return false;
	}

	//------------------------------------------------------------------------
	// Actions d'édition (sur le champ précédent).
	//------------------------------------------------------------------------

	private static boolean executeEditAction(int action, WDObjet[] params) {
		
		FrameWindow fen = (FrameWindow) WDAppelContexte.getContexte().getFenetreEnCours();
		if(fen != null) {
			// Edit actions apply to the field that had focus before the current one, found by
			// name. Without a window, a name or a matching field object, the result is false.
			String previousFieldName = fen.getChampPrecedent();
			if(previousFieldName != null) {
				WDObjet prevField = WDIndirection.get(
						previousFieldName,
						WDIndirection.SANS_ERREUR);

				if(prevField != null && prevField.isChamp()) {
					switch(action) {
					case ACTION_COPIER:
						((EditableField)prevField).copier();
						break;
					case ACTION_COUPER:
						((EditableField)prevField).couper();
						break;
					case ACTION_COLLER:
						((EditableField)prevField).coller();
						break;
					default:
						// An unexpected code for a valid field is reported as not executed rather
						// than done.
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Exécute une action prédéfinie.<br>
	 * Les codes sont définis dans l'interface {@link PredefinedActionCodes}
	 * @param actionCode Le code de l'action à exécuter.
	 * @param params Les paramètres de l'action.
	 * @return <code>true</code> L'action a été traité.
	 *         <code>false</code> L'action n'a pas été exécutée.
	 */
	public static boolean executeActionPredefinie(int actionCode, WDObjet[] params) {
		// Stays false unless a branch sets it. In particular, the default branch leaves it false
		// after reporting the unknown code.
		boolean ok = false;
		
		switch(actionCode) {

		case ACTION_AUCUNE:
			ok = true;
			break;
			
		case ACTION_QUITTER:			
			ok = quitApplication(params);
			break;
			
		case ACTION_OUVRIR_FENETRE_FILLE:
			checkArgumentCount(1, params);
			FrameWindow.ouvrirFenetre(
					params[0],
					WindowType.FILLE,
					null);
			ok = true;
			break;

		case ACTION_COPIER:
		case ACTION_COUPER:
		case ACTION_COLLER:
			ok = executeEditAction(actionCode, params);
			break;
			
		case ACTION_APPEL_PCODE:
			checkArgumentCount(1, params);
			// The click code of the first parameter runs only when that parameter is a
			// DelaiSettable. ok is true either way.
			if(params[0] instanceof DelaiSettable)
				((EditableField) params[0]).appelPCode(ElementFenetre.PCODE_CLIC);
			ok = true;
			break;

		case ACTION_NOP:
			ok = true;
			break;
			
		case ACTION_REINITIALISER:
			// Resets the current window if there is one. The action counts as done even when there
			// is no window.
			FrameWindow fen = (FrameWindow) WDAppelContexte.getContexte().getFenetreEnCours();
			if(fen != null)
				fen.raz(true);
			ok = true;
			break;

		case ACTION_MAXIMISER:
		case ACTION_ICONISER:
		case ACTION_RESTAURER:
		case ACTION_BASCULER_MAXIMISATION:
		case ACTION_FERMER:
		case ACTION_FERMER_AVEC_VALEUR:
		case ACTION_CAPTURER_ECRAN:
			ok = executeWindowAction(actionCode, params);
			break;

		case ACTION_AFFICHER_MESSAGE:
			checkArgumentCount(1, params);
			DialogManager.getInstance().afficherDialogue(
					DialogManager.DIALOG_INFO,
					params[0].getString(),
					new String[0],
					0);
			ok = true;
			break;

		case ACTION_EXECUTER_PROCEDURE:
		case ACTION_EXECUTER_PROCEDURE_AVEC_RETOUR:
			checkArgumentCount(1, params);
			// Everything after the procedure name becomes the procedure's arguments. For example,
			// params [name, a, b] gives args [a, b]. The count check comes first; with no
			// parameters, params.length - 1 would be -1.
			WDObjet[] args = new WDObjet[params.length - 1];
			System.arraycopy(params, 1, args, 0, args.length);
			WDCallback.executerProcWL(params[0].getString(), args);
			ok = true;
			break;

		case ACTION_NON_UTILISEE:
			// Codes marked as unused always report false through ignoreAction.
			ok = ignoreAction(params);
			break;

		case ACTION_PARCOURIR_DOSSIER:
		case ACTION_PARCOURIR_FICHIER:
		case ACTION_PARCOURIR_RUBRIQUE:
		case ACTION_PARCOURIR_RUBRIQUE_CHAMP:
			ok = executeFileAction(actionCode, params);
			break;

		case ACTION_PARTAGER:
		case ACTION_OUVRIR_URL:
		case ACTION_RETOUR_ACTIVITE:
			// Sharing, URL and back navigation are handled in the subclass, which reports sharing
			// as not executed.
			ok = PredefinedActionExtra.executeMiscAction(actionCode, params);
			break;

		default:
			// Any code not listed above is reported as an error with the code as its single
			// argument.
			WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(
				ERROR_MESSAGES[1],
				String.valueOf(actionCode)
			));
			break;
		}
		
		return ok;
	}
	
	private static boolean ignoreAction(WDObjet[] params) {
		return false;
	}

	/**
	 * Browse actions need the current window for the file and item it is browsing. The operation
	 * itself is done by the EntryStore object kept in the call context, which is created on first
	 * use.
	 */
	private static boolean executeFileAction(int action, WDObjet[] params) {
		boolean actionOk;
		FrameWindow fen = (FrameWindow) WDAppelContexte.getContexte().getFenetreEnCours();
		if(fen == null)
			actionOk = false;
		else
			actionOk = WDAppelContexte
					.getOrCreateContexte(EntryStore.class)
					.applyOperation(
							action,
							fen.getFichierParcouru(),
							fen.getRubriqueParcourue());
		return actionOk;
	}	

	private static String decodeChars(char[] data) {
		// Changes the given array in place. Each character is XORed with one of five constants,
		// chosen by its index modulo 5. The result is interned.
		int len = data.length;
		for (int i = 0;len>i; i++) {
			char c = data[i];
			int b;
			switch(i%5) {
				case 0: b = 0x44;break;
				case 1: b = 0x24;break;
				case 2: b = 0x0e;break;
				case 3: b = 0x08;break;
				default: b = 0x78;
			}
			data[i] = (char)(c^b);
		}
		return new String(data).intern();
	}

	private static char[] toCharArrayForDecoding(String s) {
		// A one-character input is XORed once more with the last of the five constants before
		// decodeChars runs. Longer inputs pass through unchanged.
		char[] data = s.toCharArray();
		if(data.length == 1)
			data[0] ^= 0x78;
		return data;
	}

}
