/*
 * WL file functions: test whether a file exists, load a whole file as text, and save text over a
 * file. Loading reads the raw bytes, picks the charset from a leading byte order mark and strips
 * the mark; saving writes UTF-8. Read and write failures arrive as DetailedException and are
 * reported as non-fatal errors, so the WL caller gets an empty string or false rather than an
 * exception.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.exception.DetailedException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.WLExecution;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Fonctions WL sur les fichiers : un nom sans répertoire désigne un fichier du répertoire de l'application.
 * Les textes sont écrits en UTF-8 ; à la lecture, une marque d'encodage (BOM) éventuelle est suivie.
 */
public class WDAPIFichier {
	/**
	 * f Fichier Existe fonc(nomFichier)
	 */
	public static WDBooleen fFichierExiste(String nomFichier) {
		WDContexte contexte = WLExecution.debutExecFoncWL("fFichierExiste");
		try {
			return new WDBooleen(FileUtil.resolveFile(nomFichier).exists());
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * f Charge Texte fonc(nomFichier) : contenu du fichier, chaîne vide (et erreur non fatale) s'il ne peut être lu.
	 */
	public static WDChaineU fChargeTexte(String nomFichier) {
		WDContexte contexte = WLExecution.debutExecFoncWL("fChargeTexte");
		try {
			byte[] octets = FileUtil.readFileBytes(nomFichier, null);
			Charset encodage = StandardCharsets.UTF_8;
			// With no mark the bytes are decoded as UTF-8 from offset 0.
			int debut = 0;
			// The three-byte UTF-8 mark only moves the start, e.g. the 5 bytes EF BB BF 41 42
			// decode from offset 3 to give "AB".
			if (octets.length >= 3 && (octets[0] & 0xFF) == 0xEF && (octets[1] & 0xFF) == 0xBB && (octets[2] & 0xFF) == 0xBF) {
				debut = 3;
			} else if (octets.length >= 2 && (octets[0] & 0xFF) == 0xFF && (octets[1] & 0xFF) == 0xFE) {
				encodage = StandardCharsets.UTF_16LE;
				debut = 2;
			} else if (octets.length >= 2 && (octets[0] & 0xFF) == 0xFE && (octets[1] & 0xFF) == 0xFF) {
				encodage = StandardCharsets.UTF_16BE;
				debut = 2;
			}
			// The length is the total minus the skipped mark, so an empty file, or one holding
			// only a mark, gives an empty string.
			return new WDChaineU(new String(octets, debut, octets.length - debut, encodage));
		} catch (DetailedException e) {
			// The error is attached to this call's context, which is still open here because
			// finally runs after the catch.
			WDErreurManager.notifierErreurNonFatale(contexte, e.getMessage(), e.getDetail());
			return new WDChaineU("");
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * f Sauve Texte fonc(nomFichier, texte) : remplace le contenu du fichier (créé au besoin) par le texte.
	 */
	public static WDBooleen fSauveTexte(String nomFichier, WDObjet texte) {
		WDContexte contexte = WLExecution.debutExecFoncWL("fSauveTexte");
		try {
			// The text goes through getString and is written with the UTF-8 charset name.
			FileUtil.writeTextFile(texte.getString(), nomFichier, StandardCharsets.UTF_8.name(), false);
			return new WDBooleen(true);
		} catch (DetailedException e) {
			WDErreurManager.notifierErreurNonFatale(contexte, e.getMessage(), e.getDetail());
			return new WDBooleen(false);
		} finally {
			contexte.finExecFoncWL();
		}
	}
}
