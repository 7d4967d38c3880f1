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

	public final static int FLAG_NO_AJUSTE_PARAM = 0x01;
	public final static int FLAG_THROW_EXCEPTION = 0x02;

	private String nom = "";
	private Method	callbackMethod	= null;
	private WDObjet	instance		= null;

	private WDCallback( final String nSt , final Method callback) {
		nom = nSt;
		callbackMethod = callback;
		callbackMethod.setAccessible(true);
	}

	private WDCallback( final String nSt , final Method callback ,
			final WDObjet ins) {
		nom = nSt;
		callbackMethod = callback;
		instance = ins;
		callbackMethod.setAccessible(true);
	}

	private static WDCallback findProcedureInCollections(String nomProc ,
			final int nbP) {
		WDProjet p = WDProjet.getInstance();
		String[] s = p.getNomCollectionProcedure();
		// On parcourt les collections de procédures du projet pour y trouver
		// la méthode
		if (s != null)
			for (int i = 0; i < s.length; i++) {
				try {
					Class collClass = WDReflection.loadClass(s[i]);
					String sPrefixe = s[i].startsWith(strings[0])
							? s[i].substring(strings[0].length() ,
									s[i].length())
							: s[i];
					Method m = findMethod(collClass , nomProc , nbP);
					if (m != null) {
						return new WDCallback(sPrefixe + ""
								+ nomProc , m);
					}
				} catch (Exception e) {
				}
			}
		return null;
	}

	private static WDCallback findCallbackCandidate( String nSt ,
			String nomProc , final int nbP ) {
		nomProc = (nomProc.startsWith(strings[1]) ? nomProc
				: strings[1]
						+ ValueConverter.toIdentifier(nomProc , true));
		// On cherche d'abord la méthode dans le champ, la fenêtre ou la
		// fenêtre interne désigné par le nom
		ElementFenetre ctrl = (ElementFenetre) WDIndirection.get2(nSt , 4);
		if (ctrl != null) {
			ElementFenetreInterne cI = ctrl.checkType(ElementFenetreInterne.class);
			if (cI != null)
				ctrl = (ElementFenetre) cI.getFenetreInterneChargee();
			if (ctrl != null)
				if (ctrl.isSuperChamp()
						|| ctrl.isFenetre()
						|| ctrl instanceof ElementFenetreGenerique) {
					Method m = findMethod(ctrl.getClass() , nomProc , nbP);
					if (m != null)
						return new WDCallback(nomProc , m , ctrl);
				}
		}
		// *** Collection de procédures WL ***
		try {
			String sClassName = nSt.startsWith(strings[0])
					? nSt
					: strings[0] + ValueConverter.toIdentifier(
							nSt , false);
			Class typecl = WDCollProc.class;
			Class cl = WDReflection.loadClass(sClassName);
			if (typecl.isAssignableFrom(cl)) {
				Method m = findMethod(cl , nomProc , nbP);
				if (m != null) {
					return new WDCallback(sClassName + ""
							+ nomProc , m);
				}
			}
		} catch (Exception e) {
		}
		// *** Classe WL *** : la méthode est appelée sur l'instance en cours
		try {
			String sClassName = nSt.startsWith(strings[2])
					? nSt
					: strings[2] + ValueConverter.toIdentifier(
							nSt , false);
			Class typecl = WDInstanciable.class;
			Class cl = WDReflection.loadClass(sClassName);
			if (typecl.isAssignableFrom(cl)) {
				Method m = findMethod(cl , nomProc , nbP);
				if (m != null) {
					return new WDCallback(sClassName + ""
							+ nomProc , m , WDAppelContexte.getContexte()
							.getInstanceEnCours());
				}
			}
		} catch (Exception e) {
			Logger
					.logError(strings[3]
							+ nSt , e);
		}
		return null;
	}

	// Renvoie la méthode de même nom (sans tenir compte de la casse) ayant nbP
	// paramètres, ou la dernière de même nom trouvée ; nbP < 0 accepte la
	// première de même nom
	private static Method findMethod( Class cl , String methodName ,
			int nbP ) {
		Method[] meths = cl.getMethods();
		Method m = null;
		for (int i = 0; i < meths.length; i++) {
			if (meths[i].getName().equalsIgnoreCase(methodName)) {
				m = meths[i];
				if (nbP < 0)
					break;
				if (m.getParameterTypes().length == nbP)
					break;
			}
		}
		return m;
	}

	public static WDCallback chercherProcedure( String nSt , final int nbP ) {
		// On retire le suffixe si besoin
		int idx = nSt.indexOf(strings[5]);
		if (idx >= 0) {
			nSt = nSt.substring(0 , idx)
					+ nSt.substring(idx + strings[7].length() ,
							nSt.length());
		}
		idx = nSt.indexOf('.');
		if ( idx != -1 ) {
			int idxIP = nSt.indexOf(strings[4]);
			if (idxIP == -1) {
				// Appel de la forme MonNomClasse.MethClasse
				if(! nSt.startsWith("") && ! nSt.endsWith(""))
				{
					int ucDotIdx = nSt.lastIndexOf('.');
					String nomFonction = nSt.substring(ucDotIdx + 1 ,
							nSt.length());
					nSt = nSt.substring(0 ,
							ucDotIdx);
					return findCallbackCandidate(nSt , nomFonction , nbP);
				}
			}
			return null;
		}
		// Méthode de la classe WL en cours
		else if (nSt.startsWith(strings[6])) {
			String nomProc = strings[1]
					+ ValueConverter.toIdentifier(nSt.substring(2) ,
							true);
			String classNL = WDAppelContexte.getContexte()
					.getNomClasseWLEnCours();
			if (!classNL.equals(""))
			{
				classNL = (classNL.startsWith(strings[2]) ? classNL
						: strings[2] + classNL);
				Class cl = null;
				try {
					cl = WDReflection.loadClass(classNL);
				} catch (ClassNotFoundException e) {
					cl = null;
				}
				if (cl != null) {
					Method m = findMethod(cl , nomProc , nbP);
					if (m != null) {
						return new WDCallback(nomProc , m);
					}
				}
			}
			return null;
		}
		// Méthode de l'instance en cours
		else if (nSt.startsWith("")) {
			String nomProc = strings[1]
					+ ValueConverter.toIdentifier(nSt.substring(1) ,
							true);
			WDObjet i = WDAppelContexte.getContexte().getInstanceEnCours();
			if (i != null) {
				Method m = findMethod(i.getClass() , nomProc , nbP);
				if (m != null)
					return new WDCallback(nomProc , m , i);
			}
			return null;
		} else {
			if (!nSt.startsWith(strings[1]))
				nSt = strings[1]
						+ ValueConverter.toIdentifier(nSt ,
								true);
			// Procédure : on cherche dans l'objet en cours, puis dans ses
			// parents
			ElementFenetre callingRef = WDAppelContexte.getContexte()
					.getObjetEnCours();
			if (callingRef != null) {
				if (callingRef instanceof ProcedureExposable) {
					Method m = findMethod(callingRef.getClass() , nSt , nbP);
					if (m != null)
						return new WDCallback(nSt , m , callingRef);
				}
				ElementFenetre tmp = (ElementFenetre) callingRef.getPere();
				while (tmp != null) {
					if (tmp instanceof ProcedureExposable) {
						Method m = findMethod(tmp.getClass() , nSt , nbP);
						if (m != null)
							return new WDCallback(nSt , m , tmp);
					}
					tmp = (ElementFenetre) tmp.getPere();
				}
			}
			// On regarde dans les collections de procédures
			return findProcedureInCollections(nSt , nbP);
		}
	}

	// Fabrique de WDObjet typée pour tous les cas de passage de paramètre.
	public static final WDObjet creerParamCallback( final double d ) {
		WDObjet o = WDAllocationFactory
				.createObjet(12);
		o.setValeur(d);
		return o;
	}

	public static final WDObjet creerParamCallback( final int d ) {
		WDObjet o = WDAllocationFactory
				.createObjet(8);
		o.setValeur(d);
		return o;
	}

	public static final WDObjet creerParamCallback( final long d ) {
		WDObjet o = WDAllocationFactory
				.createObjet(9);
		o.setValeur(d);
		return o;
	}

	public static final WDObjet creerParamCallback( final WDObjet d ) {
		WDObjet o = WDAllocationFactory.createObjet(d.getTypeVar());
		o.setValeur(d);
		return o;
	}

	public static final WDObjet creerParamCallback( final String d ) {
		WDObjet o = WDAllocationFactory
				.createObjet(WDChaine.getTypeChaineAnsiOuUnicode());
		o.setValeur(d);
		return o;
	}

	public static final WDObjet creerParamCallback( final boolean d ) {
		WDObjet o = WDAllocationFactory
				.createObjet(1);
		o.setValeur(d);
		return o;
	}

	/**
	 * @return Résultat de l'exécution de la procédure indirection.
	 */
	public final static WDObjet executerProcWL( WDCallback cb ,
			WDObjet... params ) {
		WDObjet ret = null;
		try {
			// On exécute la méthode par callback
			ret = cb.executerProcedureCallback(params , 0);
			// Une procédure sans valeur de retour renvoie un WDVoid
			if (ret == null)
				ret = new WDVoid(cb.getNom());
		} catch (WDException wde) {
			throw wde;
		} catch (Exception e) {
			// La méthode en indirection génère une erreur -> erreur langage
			WDErreurManager.lancerErreur(new String[] { e.getMessage() });
			ret = null;
		}
		return ret;
	}

	/**
	 * @return Résultat de l'exécution de la procédure indirection.
	 */
	public final static WDObjet executerProcWL( String cb ,
			WDObjet... params ) {
		WDObjet ret = null;
		WDCallback callback = WDCallback.chercherProcedure(cb ,
				params.length);
		if (callback == null) {
			WDErreurManager.lancerErreur(new String[] { WDMSG.formatMessageOneArg(strings[8],
					cb) });
		} else
			ret = executerProcWL(callback , params);
		return ret;
	}

	// Déchiffre une chaîne de la table
	private static String decode(final char[] str){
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
		int nbPCB = getNbParametre();
		if (nbPCB < params.length) {
			if(( flags & FLAG_NO_AJUSTE_PARAM ) != FLAG_NO_AJUSTE_PARAM){
				WDObjet[] params2 = new WDObjet[nbPCB];
				System.arraycopy(params , 0 , params2 , 0 , nbPCB);
				params = params2;	
			}
		} else if (nbPCB != params.length) {
			throw new IllegalArgumentException(WDMSG.formatMessageThreeArgs(
					strings[9],
					getNom() , String.valueOf(nbPCB) ,
					String.valueOf(params.length)));
		}
		try {
			return (WDObjet) getCallback().invoke(getInstance() , (Object[]) params);
		} catch (InvocationTargetException e) {
			if((flags & FLAG_THROW_EXCEPTION) == FLAG_THROW_EXCEPTION){
				throw e;
			}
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
		return callbackMethod.getParameterTypes().length;
	}

	public final String getNom() {
		return nom;
	}

	public void release(){
		nom = null;
		callbackMethod = null;
		instance = null;
	}
}
