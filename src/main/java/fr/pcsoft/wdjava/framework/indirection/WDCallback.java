/*
 * Turns a procedure name given as text into a reflected Java method plus an optional target
 * object, then runs it with WDObjet arguments. chercherProcedure picks a lookup path from the form
 * of the name. A dotted name goes to findCallbackCandidate, which tries a window element, then a
 * procedure collection, then a WL class. Prefixed names go to the current WL class or the current
 * instance. Plain names go to the current object, its parents, then the project's procedure
 * collections. executerProcWL resolves a name and calls executerProcedureCallback, which fits the
 * argument count, invokes the method and routes errors; the creerParamCallback overloads build the
 * WDObjet arguments.
 */
package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.procedure.ProcedureExposable;
import fr.pcsoft.wdjava.framework.allocation.WDAllocationFactory;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetreGenerique;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetreInterne;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.WDInstanciable;
import fr.pcsoft.wdjava.framework.poo.WDReflection;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WDCallback {
	/**
	 * Messages and name prefixes used by the lookups, each built once at class load through
	 * decode(toCharArray(...)); the rest of the class refers to them only by index.
	 */
	private static final String[] strings = {
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray(""))};

	/**
	 * Bit flags for executerProcedureCallback, combinable with |: FLAG_NO_AJUSTE_PARAM passes a
	 * longer argument array unchanged instead of truncating it, and FLAG_THROW_EXCEPTION rethrows
	 * the target's InvocationTargetException instead of handing it to WDErreurManager.
	 */
	public final static int FLAG_NO_AJUSTE_PARAM = 0x01;
	public final static int FLAG_THROW_EXCEPTION = 0x02;

	private String nom = "";
	private Method	callbackMethod	= null;
	/**
	 * Receiver given to invoke; it stays null with the two-argument constructor, and reflection
	 * accepts a null receiver only for static methods.
	 */
	private WDObjet	instance		= null;

	private WDCallback( final String sNom , final Method methode) {
		nom = sNom;
		callbackMethod = methode;
		// Constructors are private, so every callback is created by the lookup methods below;
		// setAccessible lets invoke reach members not accessible from this package.
		callbackMethod.setAccessible(true);
	}

	private WDCallback( final String sNom , final Method methode ,
			final WDObjet objet) {
		nom = sNom;
		callbackMethod = methode;
		instance = objet;
		callbackMethod.setAccessible(true);
	}

	/**
	 * Returns the first collection class, in the project's order, that exposes a matching method,
	 * bound with no receiver; classes that fail to load or throw are skipped silently, and null is
	 * returned when nothing matches or the project lists no collections.
	 */
	private static WDCallback findProcedureInCollections(String nomProc ,
			final int nbParametre) {
		WDProjet projet = WDProjet.getInstance();
		String[] tabCollections = projet.getNomCollectionProcedure();
		// On parcourt les collections de procédures du projet pour y trouver
		// la méthode
		if (tabCollections != null)
			for (int i = 0; i < tabCollections.length; i++) {
				try {
					Class collClass = WDReflection.loadClass(tabCollections[i]);
					// The callback name is the collection name without its strings[0] prefix,
					// followed by the procedure name.
					String sPrefixe = tabCollections[i].startsWith(strings[0])
							? tabCollections[i].substring(strings[0].length() ,
									tabCollections[i].length())
							: tabCollections[i];
					Method methode = findMethod(collClass , nomProc , nbParametre);
					if (methode != null) {
						return new WDCallback(sPrefixe + ""
								+ nomProc , methode);
					}
				} catch (Exception e) {
				}
			}
		return null;
	}

	private static WDCallback findCallbackCandidate( String nomObjet ,
			String nomProc , final int nbParametre ) {
		// Unless the name already carries the strings[1] prefix, it is converted with
		// ValueConverter.toIdentifier and given that prefix, so every path compares normalised
		// method names.
		nomProc = (nomProc.startsWith(strings[1]) ? nomProc
				: strings[1]
						+ ValueConverter.toIdentifier(nomProc , true));
		// On cherche d'abord la méthode dans le champ, la fenêtre ou la
		// fenêtre interne désigné par le nom
		ElementFenetre element = (ElementFenetre) WDIndirection.get(nomObjet , WDIndirection.SANS_ERREUR);
		// The SANS_ERREUR lookup gives null when no element has this name, and the search then
		// moves on to the class attempts.
		if (element != null) {
			ElementFenetreInterne fenetreInterne = element.checkType(ElementFenetreInterne.class);
			if (fenetreInterne != null)
				element = (ElementFenetre) fenetreInterne.getFenetreInterneChargee();
			if (element != null)
				if (element.isSuperChamp()
						|| element.isFenetre()
						|| element instanceof ElementFenetreGenerique) {
					Method methode = findMethod(element.getClass() , nomProc , nbParametre);
					if (methode != null)
						return new WDCallback(nomProc , methode , element);
				}
		}
		// *** Collection de procédures WL ***
		try {
			// Second attempt treats the name as a procedure collection; isAssignableFrom rejects a
			// class that loads but is not a WDCollProc, and load failures are swallowed.
			String sClassName = nomObjet.startsWith(strings[0])
					? nomObjet
					: strings[0] + ValueConverter.toIdentifier(
							nomObjet , false);
			Class classeAttendue = WDCollProc.class;
			Class classe = WDReflection.loadClass(sClassName);
			if (classeAttendue.isAssignableFrom(classe)) {
				Method methode = findMethod(classe , nomProc , nbParametre);
				if (methode != null) {
					return new WDCallback(sClassName + ""
							+ nomProc , methode);
				}
			}
		} catch (Exception e) {
		}
		// *** Classe WL *** : la méthode est appelée sur l'instance en cours
		try {
			// Third attempt treats the name as a WL class; the method is bound to the instance
			// currently in the call context, not to a new object, and only this attempt logs its
			// failure.
			String sClassName = nomObjet.startsWith(strings[2])
					? nomObjet
					: strings[2] + ValueConverter.toIdentifier(
							nomObjet , false);
			Class classeAttendue = WDInstanciable.class;
			Class classe = WDReflection.loadClass(sClassName);
			if (classeAttendue.isAssignableFrom(classe)) {
				Method methode = findMethod(classe , nomProc , nbParametre);
				if (methode != null) {
					return new WDCallback(sClassName + ""
							+ nomProc , methode , WDAppelContexte.getContexte()
							.getInstanceEnCours());
				}
			}
		} catch (Exception e) {
			Logger
					.logError(strings[3]
							+ nomObjet , e);
		}
		return null;
	}

	// Renvoie la méthode de même nom (sans tenir compte de la casse) ayant nbParametre
	// paramètres, ou la dernière de même nom trouvée ; nbParametre < 0 accepte la
	// première de même nom
	private static Method findMethod( Class classe , String methodName ,
			int nbParametre ) {
		// getMethods lists public methods, inherited ones included. With foo(a) and foo(a, b) and
		// nbParametre 2, the loop stops at foo(a, b); with nbParametre 3 it returns whichever foo
		// getMethods lists last, and that order is unspecified.
		Method[] methodes = classe.getMethods();
		Method methode = null;
		for (int i = 0; i < methodes.length; i++) {
			if (methodes[i].getName().equalsIgnoreCase(methodName)) {
				methode = methodes[i];
				if (nbParametre < 0)
					break;
				if (methode.getParameterTypes().length == nbParametre)
					break;
			}
		}
		return methode;
	}

	public static WDCallback chercherProcedure( String nomProcedure , final int nbParametre ) {
		// On retire le suffixe si besoin
		int idx = nomProcedure.indexOf(strings[5]);
		if (idx >= 0) {
			nomProcedure = nomProcedure.substring(0 , idx)
					+ nomProcedure.substring(idx + strings[7].length() ,
							nomProcedure.length());
		}
		// A dotted name is resolved only when it lacks strings[4]; it is split at the last dot, so
		// "A.B.m" searches for "m" in object "A.B". Any other dotted name gives null.
		idx = nomProcedure.indexOf('.');
		if ( idx != -1 ) {
			int idxIP = nomProcedure.indexOf(strings[4]);
			if (idxIP == -1) {
				// Appel de la forme MonNomClasse.MethClasse
				if(! nomProcedure.startsWith("") && ! nomProcedure.endsWith(""))
				{
					int dernierPoint = nomProcedure.lastIndexOf('.');
					String nomFonction = nomProcedure.substring(dernierPoint + 1 ,
							nomProcedure.length());
					nomProcedure = nomProcedure.substring(0 ,
							dernierPoint);
					return findCallbackCandidate(nomProcedure , nomFonction , nbParametre);
				}
			}
			return null;
		}
		// Méthode de la classe WL en cours
		else if (nomProcedure.startsWith(strings[6])) {
			// Drops the two-character prefix and searches the WL class named by the call context,
			// adding strings[2] when missing; the method is bound without a receiver, and null
			// comes back when there is no current class or it fails to load.
			String nomProc = strings[1]
					+ ValueConverter.toIdentifier(nomProcedure.substring(2) ,
							true);
			String nomClasse = WDAppelContexte.getContexte()
					.getNomClasseWLEnCours();
			if (!nomClasse.equals(""))
			{
				nomClasse = (nomClasse.startsWith(strings[2]) ? nomClasse
						: strings[2] + nomClasse);
				Class classe = null;
				try {
					classe = WDReflection.loadClass(nomClasse);
				} catch (ClassNotFoundException e) {
					classe = null;
				}
				if (classe != null) {
					Method methode = findMethod(classe , nomProc , nbParametre);
					if (methode != null) {
						return new WDCallback(nomProc , methode);
					}
				}
			}
			return null;
		}
		// Méthode de l'instance en cours
		else if (nomProcedure.startsWith("")) {
			// Drops the one-character prefix and searches the runtime class of the current
			// instance, binding the method to it; null when the context has no instance.
			String nomProc = strings[1]
					+ ValueConverter.toIdentifier(nomProcedure.substring(1) ,
							true);
			WDObjet instanceEnCours = WDAppelContexte.getContexte().getInstanceEnCours();
			if (instanceEnCours != null) {
				Method methode = findMethod(instanceEnCours.getClass() , nomProc , nbParametre);
				if (methode != null)
					return new WDCallback(nomProc , methode , instanceEnCours);
			}
			return null;
		} else {
			if (!nomProcedure.startsWith(strings[1]))
				nomProcedure = strings[1]
						+ ValueConverter.toIdentifier(nomProcedure ,
								true);
			// Procédure : on cherche dans l'objet en cours, puis dans ses
			// parents
			ElementFenetre objetEnCours = WDAppelContexte.getContexte()
					.getObjetEnCours();
			if (objetEnCours != null) {
				if (objetEnCours instanceof ProcedureExposable) {
					Method methode = findMethod(objetEnCours.getClass() , nomProcedure , nbParametre);
					if (methode != null)
						return new WDCallback(nomProcedure , methode , objetEnCours);
				}
				ElementFenetre pere = (ElementFenetre) objetEnCours.getPere();
				while (pere != null) {
					if (pere instanceof ProcedureExposable) {
						Method methode = findMethod(pere.getClass() , nomProcedure , nbParametre);
						if (methode != null)
							return new WDCallback(nomProcedure , methode , pere);
					}
					pere = (ElementFenetre) pere.getPere();
				}
			}
			// On regarde dans les collections de procédures
			return findProcedureInCollections(nomProcedure , nbParametre);
		}
	}

	// Fabrique de WDObjet typée pour tous les cas de passage de paramètre.
	public static final WDObjet creerParamCallback( final double valeur ) {
		// Each overload passes its own numeric type code to createObjet to get a WDObjet of the
		// matching kind, then stores the Java value with setValeur.
		WDObjet parametre = WDAllocationFactory
				.createObjet(12);
		parametre.setValeur(valeur);
		return parametre;
	}

	public static final WDObjet creerParamCallback( final int valeur ) {
		WDObjet parametre = WDAllocationFactory
				.createObjet(8);
		parametre.setValeur(valeur);
		return parametre;
	}

	public static final WDObjet creerParamCallback( final long valeur ) {
		WDObjet parametre = WDAllocationFactory
				.createObjet(9);
		parametre.setValeur(valeur);
		return parametre;
	}

	public static final WDObjet creerParamCallback( final WDObjet valeur ) {
		// The argument is not passed on itself: a new object of the same type is created and
		// filled from it with setValeur.
		WDObjet parametre = WDAllocationFactory.createObjet(valeur.getTypeVar());
		parametre.setValeur(valeur);
		return parametre;
	}

	public static final WDObjet creerParamCallback( final String valeur ) {
		WDObjet parametre = WDAllocationFactory
				.createObjet(WDChaine.getTypeChaineAnsiOuUnicode());
		parametre.setValeur(valeur);
		return parametre;
	}

	public static final WDObjet creerParamCallback( final boolean valeur ) {
		WDObjet parametre = WDAllocationFactory
				.createObjet(1);
		parametre.setValeur(valeur);
		return parametre;
	}

	/**
	 * @return Résultat de l'exécution de la procédure indirection.
	 */
	public final static WDObjet executerProcWL( WDCallback cb ,
			WDObjet... params ) {
		// Runs with flags 0: surplus arguments are dropped and target exceptions go to
		// traiterException, so null, then a WDVoid named after the callback, comes back.
		// WDException passes through unchanged; other exceptions, such as a wrong argument count,
		// raise a language error carrying their message.
		WDObjet resultat = null;
		try {
			// On exécute la méthode par callback
			resultat = cb.executerProcedureCallback(params , 0);
			// Une procédure sans valeur de retour renvoie un WDVoid
			if (resultat == null)
				resultat = new WDVoid(cb.getNom());
		} catch (WDException wde) {
			throw wde;
		} catch (Exception e) {
			// La méthode en indirection génère une erreur -> erreur langage
			WDErreurManager.lancerErreur(new String[] { e.getMessage() });
			resultat = null;
		}
		return resultat;
	}

	/**
	 * @return Résultat de l'exécution de la procédure indirection.
	 */
	public final static WDObjet executerProcWL( String nomProcedure ,
			WDObjet... params ) {
		WDObjet resultat = null;
		// params.length is the expected count, so an overload with that many parameters is
		// preferred; an unknown name raises the strings[8] error, and null is returned if
		// lancerErreur returns.
		WDCallback callback = WDCallback.chercherProcedure(nomProcedure ,
				params.length);
		if (callback == null) {
			WDErreurManager.lancerErreur(new String[] { WDMSG.formatMessageOneArg(strings[8],
					nomProcedure) });
		} else
			resultat = executerProcWL(callback , params);
		return resultat;
	}

	// Déchiffre une chaîne de la table
	private static String decode(final char[] str){
		// Each character is XORed in place with one of five fixed keys chosen by its position mod
		// 5, so the pattern repeats every five characters; the result is interned.
		int i = 0;
		final int len = str.length;
		while(len > i){
    		char c = str[i];
            switch(i % 5){
            case 0:
                c = (char)((int)c ^ 0x78);
                break;
            case 1:
                c = (char)((int)c ^ 0x16);
                break;
            case 2:
                c = (char)((int)c ^ 0x19);
                break;
        	case 3:
        		c = (char)((int)c ^ 0x08);
        		break;
            default:
            	c = (char)((int)c ^ 0x71);
            	break;
            }
            str[i] = c;
            i++;
    	}
        return new String(str).intern();
	}
	
	private static char[] toCharArray(String s){
		// A one-character array gets this extra XOR before decode applies the position-0 key.
		char[] str = s.toCharArray();
		// Une chaîne d'un seul caractère est aussi masquée
		if(str.length == 1)
			str[0] ^= 0x71; 
		return str;
	}
	
	public WDObjet executerProcedureCallback( WDObjet[] params , int flags ) 
			throws IllegalArgumentException , 
					IllegalAccessException , 
					InvocationTargetException {
		// With more arguments than parameters, the first ones are kept (three arguments for a
		// two-parameter method keep the first two) unless FLAG_NO_AJUSTE_PARAM is set; with fewer,
		// the strings[9] message names the callback and both counts.
		int nbParametreCallback = getNbParametre();
		if (nbParametreCallback < params.length) {
			if(( flags & FLAG_NO_AJUSTE_PARAM ) != FLAG_NO_AJUSTE_PARAM){
				WDObjet[] paramsAjustes = new WDObjet[nbParametreCallback];
				System.arraycopy(params , 0 , paramsAjustes , 0 , nbParametreCallback);
				params = paramsAjustes;	
			}
		} else if (nbParametreCallback != params.length) {
			throw new IllegalArgumentException(WDMSG.formatMessageThreeArgs(
					strings[9],
					getNom() , String.valueOf(nbParametreCallback) ,
					String.valueOf(params.length)));
		}
		try {
			// A void method gives null from invoke, which executerProcWL turns into a WDVoid.
			return (WDObjet) getCallback().invoke(getInstance() , (Object[]) params);
		} catch (InvocationTargetException e) {
			if((flags & FLAG_THROW_EXCEPTION) == FLAG_THROW_EXCEPTION){
				throw e;
			}
			// Without FLAG_THROW_EXCEPTION, the error is handled here and the method returns null.
			WDErreurManager.traiterException(e);
		}
		return null;
	}
	
	public final Method getCallback() {
		return callbackMethod;
	}

	public final WDObjet getInstance() {
		return instance;
	}

	public final int getNbParametre() {
		// Computed from the reflected signature on each call rather than stored.
		return callbackMethod.getParameterTypes().length;
	}

	public final String getNom() {
		return nom;
	}

	/**
	 * After release every getter returns null, and getNbParametre and executerProcedureCallback
	 * throw NullPointerException, so the callback must not be used again.
	 */
	public void release(){
		nom = null;
		callbackMethod = null;
		instance = null;
	}
}
