package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDErreurNonFatale extends Error {
	
	/**
	 * Identifiant de la fonction en cours
	 */
	private String idFonction 		= "";
	
	/**
	 * Détail de l'erreur
	 */
	private String detail 			= null;
	

	/**
	 * Indique que l'on traite une fonction HF
	 */
	private boolean fonctionHF = false;
	
	/**
	 * Valeur de retour de la fonction en erreur.
	 */
	private WDObjet valeurRetour = null;
	
	
	/**
	 * Code standard d'erreur
	 */
	private int code				= 0;
	
	/**
	 * Niveau de la pile (indique le niveau de la fonction)
	 */
	public int m_nNiveauPile = 0;

	
	/**
	 * Constructeur d'une erreur non fatale
	 * @param message message de l'erreur.
	 * @param idFonction identifiant de la fonction en cours. 
	 */
	public WDErreurNonFatale( String message ,  String idFonction ) {
		super(message);
		this.idFonction = idFonction;
	}


	/**
	 * Constructeur avec un code standard d'exception
	 * @param message
	 * @param idFonction
	 * @param code
	 */
	public WDErreurNonFatale( String message ,  String idFonction , int code ) {
		super(message);
		this.idFonction = idFonction;
		this.code = code;
	}
	
	/**
	 * Créer l'erreur non fatale avec le détail.
	 * @param message message de l'erreur.
	 * @param idFonction identifiant de la fonction en cours.
	 * @param detail détail de l'erreur.  
	 */
	public WDErreurNonFatale( String message ,  String idFonction , String detail ) {
		this( message ,  idFonction )	;
		this.detail = detail;
	}
	
	/**
	 * Créer une erreur non fatale avec le détail.
	 * @param message message de l'erreur.
	 * @param idFonction identifiant de la fonction en cours.
	 * @param detail détail de l'erreur.	 
	 * @param fonctionHF indique que l'erreur provient d'une fonction HF.
	 */
	public WDErreurNonFatale( String message ,  String idFonction , String detail, boolean fonctionHF ) {
		this( message, idFonction, detail )	;
		this.fonctionHF = fonctionHF;
	}
	
	
	public final int getNiveauPile( ) {
		return m_nNiveauPile;
	}

	public final void setNiveauPile( int nNiveauPile )
	{
		m_nNiveauPile = nNiveauPile;
	}


    public void setValeurRetour( WDObjet objet ){
        valeurRetour = objet;
    }

	public final boolean isFonctionHF(){
		return fonctionHF;
	}

	
	/**
	 * Retourne le code standard de l'erreur.
	 * @return le code de l'erreur.
	 */
	public final int getCode() {
		return code;
	}

	/**
	 * Retourne la description de l'erreur.
	 * @return une chaîne de caractères qui représente la description de l'erreur
	 */
	public final String getDescription(){
		return !idFonction.equals("") ? WDMSG.getTypeMessage( idFonction ) : "";		
	}
	

	/**
	 * Retourne le détail de l'erreur.
	 * @return le détail, ou une chaîne vide s'il n'y en a pas.
	 */
	public final String getDetail() {
		return detail != null ? detail : "";
	}
	
	public WDObjet getValeurRetour()
	{
		if( m_nNiveauPile > 0 )
		{
			--m_nNiveauPile;
			throw (WDErreurNonFatale) this; 
		}
		else
		{
			return valeurRetour;
		}		
	}
}
