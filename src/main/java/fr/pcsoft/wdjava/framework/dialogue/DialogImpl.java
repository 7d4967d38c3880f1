/*
 * Shows every Android dialog of the framework through afficherModal: a Fabrique builds the dialog
 * on the main thread, and the calling thread waits until that dialog is dismissed. Each public
 * method prepares a holder (WDBooleen, WDEntier or a one-cell array) that the click listeners
 * write into. The holder starts from the value that stands for an abandoned dialog, and the method
 * reads it once afficherModal returns. parDefaut focuses the default button, and titles fall back
 * to getTitre when none is given.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import fr.pcsoft.wdandroid.schedule.ScheduleHelper;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.Fenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

/**
 * Boîtes de dialogue Android. Chacune s'affiche sur l'activité en cours et elle est modale : l'appel ne rend la main
 * qu'à sa fermeture, le thread principal traitant ses messages (clics...) pendant l'attente.
 */
abstract class DialogImpl extends DialogManager {

	/** Construit la boîte de dialogue sur l'activité donnée (sur le thread principal). */
	interface Fabrique {
		Dialog creer(Activity activite);
	}

	final void afficherModal(final Fabrique fabrique) {
		// A fresh wait id ties this call's waitFor to the signalWait fired when this dialog
		// closes.
		final int id = ScheduleHelper.newWaitId();
		Runnable afficher = () -> {
			try {
				Dialog dialog = fabrique.creer(ActivityHelper.findCurrentActivity(true));
				// Any dismissal, whether by a button or by cancelling, releases the waiting
				// thread.
				dialog.setOnDismissListener(d -> ScheduleHelper.signalWait(id));
				dialog.show();
			} catch (RuntimeException e) {
				// If building or showing fails, the wait is released before rethrowing, so the
				// caller is not left blocked.
				ScheduleHelper.signalWait(id);
				throw e;
			}
		};
		// On the main thread the dialog is built at once; from any other thread it is posted to
		// the main looper, where Android views have to be created.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			afficher.run();
		} else {
			new Handler(Looper.getMainLooper()).post(afficher);
		}
		// Blocks until signalWait(id) arrives from the dismiss listener or from the failure path.
		ScheduleHelper.waitFor(0L, id, ScheduleHelper.ATTENTE_MESSAGES | ScheduleHelper.ATTENTE_LIBERER, null);
	}

	/** Titre de la boîte : le titre suivant s'il est donné, sinon celui de la fenêtre en cours. */
	final String getTitre() {
		Fenetre fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
		return getDialogTitle(fenetre);
	}

	/** Le bouton donné (BUTTON_POSITIVE...) prend le focus à l'affichage. */
	static AlertDialog parDefaut(final AlertDialog dialog, final int bouton) {
		// The button is fetched in the show listener because an AlertDialog's buttons exist only
		// once it is shown.
		dialog.setOnShowListener(d -> dialog.getButton(bouton).requestFocus());
		return dialog;
	}

	private void afficherMessage(final String titre, final String msg, final int icone, final DialogInterface.OnClickListener ok) {
		afficherModal(a -> new AlertDialog.Builder(a).setTitle(titre).setMessage(msg).setIcon(icone)
				.setPositiveButton(android.R.string.ok, ok).create());
	}

	@Override
	protected void showInfo(String strMsg) {
		afficherMessage(getTitre(), strMsg, android.R.drawable.ic_dialog_info, new DismissClickListener(this));
	}

	@Override
	protected void showErrorMsg(String strMsg) {
		afficherMessage(getTitre(), strMsg, android.R.drawable.ic_dialog_alert, new DismissOnlyClickListener(this));
	}

	@Override
	protected void showWarningDialog(String strMsg) {
		afficherMessage(getTitre(), strMsg, android.R.drawable.ic_dialog_alert, new DismissClickListener(this));
	}

	@Override
	public void showWarning(String titre, final String message, final String boutonText) {
		final String strTitre = titre != null ? titre : getTitre();
		afficherModal(a -> new AlertDialog.Builder(a).setTitle(strTitre).setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(boutonText, new DismissOnlyClickListener(this)).create());
	}

	/** OK / Annuler : vrai pour OK ; defaut à 1 fait de OK le bouton par défaut. */
	@Override
	protected boolean confirmDialog(final String msg, final int defaut) {
		final String titre = getTitre();
		// Starts at false, so a box closed without a button reads as Cancel.
		final WDBooleen resultat = new WDBooleen(false);
		afficherModal(a -> parDefaut(new AlertDialog.Builder(a).setTitle(titre).setMessage(msg)
				.setPositiveButton(android.R.string.ok, new TrueBooleanResultClickListener(this, resultat))
				.setNegativeButton(android.R.string.cancel, new FalseBooleanResultClickListener(this, resultat)).create(),
				defaut == 1 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE));
		return resultat.getBoolean();
	}

	/** Oui / Non / Annuler : OUI, NON ou ANNULER (aussi quand la boîte est abandonnée). */
	@Override
	protected int showConfirmDialog(final String strMsg, final int defaultValue) {
		final String titre = getTitre();
		final WDEntier resultat = new WDEntier(ANNULER);
		// OUI focuses Yes, NON focuses No, and any other default value focuses Cancel.
		afficherModal(a -> parDefaut(new AlertDialog.Builder(a).setTitle(titre).setMessage(strMsg)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(android.R.string.yes, new OneEntierResultClickListener(this, resultat))
				.setNegativeButton(android.R.string.no, new ZeroEntierResultClickListener(this, resultat))
				.setNeutralButton(android.R.string.cancel, new ValueResultClickListener(this, resultat, ANNULER)).create(),
				defaultValue == OUI ? DialogInterface.BUTTON_POSITIVE : defaultValue == NON ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL));
		return resultat.getInt();
	}

	/** Oui / Non : OUI ou NON (aussi quand la boîte est abandonnée) ; defaut désigne le bouton par défaut. */
	@Override
	protected int showButtonDialog(final String msg, final int defaut) {
		final String titre = getTitre();
		// Any defaut other than OUI focuses No.
		final WDEntier resultat = new WDEntier(NON);
		afficherModal(a -> parDefaut(new AlertDialog.Builder(a).setTitle(titre).setMessage(msg)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(android.R.string.yes, new OneResultClickListener(this, resultat))
				.setNegativeButton(android.R.string.no, new ZeroResultClickListener(this, resultat)).create(),
				defaut == OUI ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE));
		return resultat.getInt();
	}

	/** Message bref (non modal), affiché longtemps au-delà de 2 s. */
	@Override
	public void showTimedMessage(final String message, final int delta) {
		// Posted to the main looper without waiting, so the call returns at once; e.g. 1500 or
		// exactly 2000 ms give LENGTH_SHORT, and 2500 gives LENGTH_LONG.
		new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ActivityHelper.findCurrentActivity(true), message,
				delta > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
	}

	/** @return l'indice (à partir de 0) du choix, -1 si la boîte est abandonnée */
	@Override
	public int showListDialog(final String[] choix) {
		final String titre = getTitre();
		// One-cell arrays let the listener, built inside the lambda, write a result that the
		// method can read afterwards.
		final int[] resultat = {-1};
		afficherModal(a -> new AlertDialog.Builder(a).setTitle(titre).setItems(choix, new ButtonIndexClickListener(this, resultat)).create());
		return resultat[0];
	}

	/**
	 * Boîte aux boutons donnés : renvoie l'identifiant du bouton choisi, cancelId si elle est abandonnée.
	 * Au-delà de trois boutons, ils sont présentés en liste. Pas d'aide (helpPath) sous Android.
	 */
	@Override
	public int showCustomDialog(String titre, WDObjet message, final String[] buttons, int[] ids, int defaultId, int cancelId, int type, String helpPath) {
		final String strTitre = titre != null ? titre : getTitre();
		final String strMessage = message != null ? message.getString() : "";
		final int icone = type == TYPE_MSG_ERREUR ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info;
		int nDefaut = DialogInterface.BUTTON_POSITIVE;
		// Only the first three ids can be on buttons. A match at index i maps to -1 - i, that is
		// BUTTON_POSITIVE, NEGATIVE or NEUTRAL, and a later match overrides an earlier one; with
		// no match the first button is focused.
		for (int i = 0; i < ids.length && i < 3; i++) {
			if (ids[i] == defaultId) {
				nDefaut = -1 - i;
			}
		}
		final int bouton = nDefaut;
		// Integer.MIN_VALUE marks that no button or item was clicked.
		final int[] choix = {Integer.MIN_VALUE};
		afficherModal(a -> {
			AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(strTitre).setIcon(icone);
			ButtonIndexClickListener l = new ButtonIndexClickListener(this, choix);
			// With more than three buttons the labels become list items, no message is set and no
			// button is focused.
			if (buttons.length > 3) {
				return b.setItems(buttons, l).create();
			}
			// An empty buttons array makes buttons[0] throw; afficherModal then releases the wait
			// and rethrows.
			b.setMessage(strMessage).setPositiveButton(buttons[0], l);
			if (buttons.length > 1) {
				b.setNegativeButton(buttons[1], l);
			}
			if (buttons.length > 2) {
				b.setNeutralButton(buttons[2], l);
			}
			return parDefaut(b.create(), bouton);
		});
		// Boutons : BUTTON_POSITIVE (-1) pour le premier, -2, -3 ; liste : l'indice
		int i = choix[0] == Integer.MIN_VALUE ? -1 : choix[0] < 0 ? -1 - choix[0] : choix[0];
		// Decoding examples: no click gives -1 and so cancelId; the second button (-2) gives index
		// 1 and so ids[1]; list item 4 gives ids[4]; an index beyond ids also gives cancelId.
		return i >= 0 && i < ids.length ? ids[i] : cancelId;
	}

	/** @return le texte saisi, defaut si la boîte est abandonnée */
	@Override
	public WDObjet showInputDialog(String titre, final WDObjet defaut) {
		final String strTitre = titre != null ? titre : getTitre();
		final WDBooleen valide = new WDBooleen(false);
		final EditText[] saisie = new EditText[1];
		afficherModal(a -> {
			// The EditText is made inside the factory so it is created on the main thread, and it
			// is kept in the array so its text can be read after the wait.
			saisie[0] = new EditText(a);
			saisie[0].setText(defaut != null ? defaut.getString() : "");
			return new AlertDialog.Builder(a).setTitle(strTitre).setView(saisie[0])
					.setPositiveButton(android.R.string.ok, new TrueBooleanResultClickListener(this, valide))
					.setNegativeButton(android.R.string.cancel, new FalseBooleanResultClickListener(this, valide)).create();
		});
		// An abandoned box returns defaut itself, which may be null.
		return valide.getBoolean() ? new WDChaineU(saisie[0].getText().toString()) : defaut;
	}

	/** Erreur fatale : le message, puis la fin de l'application ; les détails vont dans le journal. */
	@Override
	protected void showFatalError(final String titre, final String message, String detail, String detailTechnique) {
		// The full details go to the log before the box opens, and the box shows only the title
		// and message.
		Logger.log(titre + "\n" + message + "\n" + detail + "\n" + detailTechnique);
		// The box is not cancelable, so only the OK button and its ExitAppClickListener close it.
		afficherModal(a -> new AlertDialog.Builder(a).setTitle(titre).setMessage(message).setIcon(android.R.drawable.ic_dialog_alert)
				.setCancelable(false).setPositiveButton(android.R.string.ok, new ExitAppClickListener(this)).create());
	}

	/** @return la date choisie, defaut si la boîte est abandonnée */
	@Override
	public WDDate pickDate(final WDDate defaut, final String titre) {
		final WDDate[] resultat = {null};
		// defaut must not be null. Its month is passed minus one, e.g. March (3) as 2, since
		// Android date pickers count months from 0.
		afficherModal(a -> new DatePickerWithTitle(this, a, new DateSetListener(this, resultat),
				defaut._getAnnee(), defaut._getMois() - 1, defaut._getJour(), titre));
		// resultat stays null unless the listener sets it, so an abandoned picker returns defaut.
		return resultat[0] != null ? resultat[0] : defaut;
	}

	/** @return l'heure choisie, defaut si la boîte est abandonnée */
	@Override
	public WDHeure pickTime(final WDHeure defaut, final boolean heure24, final String titre) {
		final WDHeure[] resultat = {null};
		// defaut must not be null; its hour and minute preset the picker.
		afficherModal(a -> new TimePickerWithTitle(this, a, new TimeSetListener(this, resultat),
				defaut._getHeure(), defaut.getMinute().getInt(), heure24, titre));
		return resultat[0] != null ? resultat[0] : defaut;
	}
}
