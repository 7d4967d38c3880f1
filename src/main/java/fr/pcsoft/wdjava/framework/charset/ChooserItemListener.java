/*
 * Dialog click listener that points a stored intent at the file's URI, using the MIME type chosen
 * by position in a fixed list.
 */
package fr.pcsoft.wdjava.framework.charset;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Choix du type d'un fichier de type inconnu avant de l'ouvrir : l'intention reçoit le fichier avec le type choisi.
 */
final class ChooserItemListener implements DialogInterface.OnClickListener {
	// types proposés, dans l'ordre des éléments du dialogue
	private static final String[] TYPES = { "text/*", "audio/*", "video/*", "image/*" };

	private final Intent intent;
	private final File fichier;

	ChooserItemListener(Intent intent, File fichier) {
		this.intent = intent;
		this.fichier = fichier;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only positions inside the type list count; negative button codes or other values leave
		// the intent unchanged.
		if (which >= 0 && which < TYPES.length) {
			intent.setDataAndType(Uri.fromFile(fichier), TYPES[which]);
		}
	}
}
