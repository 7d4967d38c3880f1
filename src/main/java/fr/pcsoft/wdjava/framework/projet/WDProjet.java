/*
 * Base of the generated project class. Constructing it records it as the process-wide instance,
 * and the subclass then fills tables of windows and global variables keyed by name, and registers
 * resources, languages and listeners. initialiserProjet declares the resources and then runs
 * initProjet, lancerProjet opens the first window, and terminerApplication notifies the listeners
 * and finishes the activities. The other getters return fixed WLanguage defaults or facts from
 * Android.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.app.Activity;
import android.os.Build;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.AndroidVersionUtils;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.FrameWindow;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WindowType;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;
import fr.pcsoft.wdjava.framework.ressource.ResourceLoader;
import fr.pcsoft.wdjava.framework.service.WDServiceLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Projet WL : la classe générée du projet (unique instance) en hérite.
 * Elle déclare les fenêtres, les variables globales, les ressources et la langue du projet.
 */
public abstract class WDProjet {
	public static final boolean OS_WINDOWS = File.separatorChar == '\\';

	/**
	 * The last constructed project. It is null until a subclass is built, and a later project
	 * replaces it.
	 */
	private static WDProjet ms_instance = null;

	/**
	 * Keys are lower-cased both when stored and when looked up, so names match whatever their
	 * case. A second window with the same name replaces the first.
	 */
	private final HashMap<String, WDFenetre> m_fenetres = new HashMap<String, WDFenetre>();
	private final HashMap<String, WDObjet> m_variablesGlobales = new HashMap<String, WDObjet>();
	private final ArrayList<ProjectListener> m_listeners = new ArrayList<ProjectListener>();
	private String m_nom = "";
	private String[] m_nomsCollectionsProcedures = null;
	private int[] m_langues = null;
	private int m_langueProjet = 0;
	/**
	 * A title used only once; getTitreSuivant clears it.
	 */
	private String m_titreSuivant = null;
	// Service local lié par un ServiceConnector
	WDServiceLocal service = null;

	protected WDProjet() {
		// Because the instance is published from the constructor, getInstance already answers
		// before the subclass constructor has finished.
		ms_instance = this;
	}

	public static WDProjet getInstance() {
		return ms_instance;
	}

	// Déclarations faites par le projet généré

	protected final void ajouterFenetre(String nom, WDFenetre fenetre) {
		m_fenetres.put(nom.toLowerCase(), fenetre);
	}

	public final void ajouterVariableGlobale(String nom, WDObjet variable) {
		m_variablesGlobales.put(nom.toLowerCase(), variable);
	}

	protected final void ajouterFichierAssocie(String nom, int idRessource, String nomFichier) {
		ResourceLoader.registerResource(nom, idRessource, nomFichier);
	}

	public final void setLangueProjet(int[] langues, int[] charsets, int langueProjet) {
		m_langues = langues;
		m_langueProjet = langueProjet;
	}

	public final void setNomCollectionProcedure(String[] noms) {
		m_nomsCollectionsProcedures = noms;
	}

	public final void ajouterEcouteur(ProjectListener listener) {
		m_listeners.add(listener);
	}

	protected abstract void declarerRessources();

	public abstract void initProjet();

	public abstract String getVersionApplication();

	public abstract String getNomAPK();

	public abstract int getIdNomApplication();

	public abstract boolean isModeAnsi();

	public abstract boolean isAffectationTableauParCopie();

	public abstract String getPackageRacine();

	public abstract int getIdIconeApplication();

	public abstract int getInfoPlateforme(EWDInfoPlateforme info);

	// Cycle de vie

	/**
	 * Initialisation du projet (avant l'ouverture de la première fenêtre) : ressources puis variables globales.
	 */
	public void initialiserProjet(String nom, String description, String[] paramLigneCde) {
		m_nom = nom;
		// Resources are declared before initProjet runs, so they already exist during project
		// initialisation.
		declarerRessources();
		initProjet();
	}

	/**
	 * Ouvre la première fenêtre du projet.
	 */
	public void lancerProjet(String nomPremiereFenetre) {
		WDFenetre fenetre = getFenetre(nomPremiereFenetre);
		if (fenetre == null) {
			// An unknown window name raises an error.
			WDErreurManager.lancerErreur(nomPremiereFenetre);
		}
		// The window is opened as a child window with no parameters.
		FrameWindow.ouvrirFenetre(fenetre, WindowType.FILLE, new WDObjet[0]);
	}

	/**
	 * Fin du programme : prévient les écouteurs puis ferme toutes les activités de l'application.
	 */
	public void terminerApplication() {
		// Listeners are iterated over a copy, so a listener that registers another listener while
		// closing does not disturb the loop.
		for (ProjectListener listener : new ArrayList<ProjectListener>(m_listeners)) {
			listener.onFermetureProjet();
		}
		Activity activite = ActivityHelper.getCurrentActivity();
		if (activite != null) {
			// finishAffinity finishes this activity and the activities below it in the same task.
			activite.finishAffinity();
		}
	}

	// Informations

	public String getNom() {
		return m_nom;
	}

	public String getNomApplication() {
		// The name is read from the Android string resource whose id the subclass returns.
		return WDAppManager.getRessources().getString(getIdNomApplication());
	}

	/**
	 * @return la fenêtre déclarée sous ce nom (sans distinguer la casse), null s'il n'y en a pas
	 */
	public WDFenetre getFenetre(String nom) {
		return m_fenetres.get(nom.toLowerCase());
	}

	public String[] getNomCollectionProcedure() {
		return m_nomsCollectionsProcedures;
	}

	public int getLangueCourante() {
		return m_langueProjet;
	}

	/**
	 * @return le rang de la langue du projet parmi ses langues (celui du texte d'une chaîne multilangue)
	 */
	public int getIndiceLangue() {
		// For example, languages {5, 9, 12} with project language 9 give 1. A language that is not
		// in the list, or no list at all, gives 0.
		if (m_langues != null) {
			for (int i = 0; i < m_langues.length; i++) {
				if (m_langues[i] == m_langueProjet) {
					return i;
				}
			}
		}
		return 0;
	}

	// Masques par défaut de WL (le projet n'en définit pas d'autres)
	public String getFormatMasqueDate() {
		return "JJ/MM/AAAA";
	}

	public String getFormatMasqueHeure() {
		return "HH:MM";
	}

	// Libellés des mois et des jours : null quand le projet ne les redéfinit pas (libellés de la langue)
	public String getMoisAnnee() {
		return null;
	}

	public String getJourSemaine() {
		return null;
	}

	// Pas de fichier err-WL pour une application Android : les erreurs sont affichées
	public File getFichierErrWL() {
		return null;
	}

	public boolean isVersionCompatible(int niveauApi) {
		// True when the device API level is at least the given level.
		return Build.VERSION.SDK_INT >= niveauApi;
	}

	/**
	 * Les fichiers sans répertoire sont dans le répertoire de stockage.
	 */
	public String getRepertoireApplication() {
		return AndroidVersionUtils.getStorageDirectory().getPath();
	}

	/**
	 * Titre de la prochaine boîte de dialogue : il ne sert qu'une fois.
	 */
	public String getTitreSuivant() {
		String titre = m_titreSuivant;
		// Reading the title clears it, so only the next dialog gets it.
		m_titreSuivant = null;
		return titre;
	}

	public void setTitreSuivant(String titre) {
		m_titreSuivant = titre;
	}
}
