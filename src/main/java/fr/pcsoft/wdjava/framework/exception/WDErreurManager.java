package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.charset.ChaineUtils;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.dialogue.DialogManager;
import fr.pcsoft.wdjava.framework.hyperfile.EntryStore;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;
import fr.pcsoft.wdjava.framework.ihm.Fenetre;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;

public class WDErreurManager {			
	 
	private static final String[] chainesChiffrees = {
		dechiffrer(convertirEnChars( /* 0 */ "" )) ,
		dechiffrer(convertirEnChars( /* 1 */ "" )) ,
		dechiffrer(convertirEnChars( /* 2 */ "" )) ,
		dechiffrer(convertirEnChars( /* 3 */ "" )) ,
		dechiffrer(convertirEnChars( /* 4 */ "" )) ,
		dechiffrer(convertirEnChars( /* 5 */ "" )) ,
		dechiffrer(convertirEnChars( /* 6 */ "" )) ,
		dechiffrer(convertirEnChars( /* 7 */ "" )) ,
		dechiffrer(convertirEnChars( /* 8 */ "" )) ,
		dechiffrer(convertirEnChars( /* 9 */ "" )) ,
		dechiffrer(convertirEnChars( /* 10 */ "" )) ,
		dechiffrer(convertirEnChars( /* 11 */ "" )) ,
		dechiffrer(convertirEnChars( /* 12 */ "" )) ,
		dechiffrer(convertirEnChars( /* 13 */ "" )) ,
		dechiffrer(convertirEnChars( /* 14 */ "" )) ,
		dechiffrer(convertirEnChars( /* 15 */ "" )) ,
		dechiffrer(convertirEnChars( /* 16 */ "" )) ,
		dechiffrer(convertirEnChars( /* 17 */ "" )) ,
	};
	
	
	/**
	 * Retourne le message de la dernière erreur non fatale.
	 * @param context contexte d'exécution courant
	 * @param typeErreur
	 *   L'un des types d'erreurs suivants :
	 *   <li><code>0</code> : pour renvoyer le code de l'erreur.<br>
	 *   <li><code>1</code> : pour renvoyer le message de l'erreur suivi de son détail.<br>
	 *   <li><code>2</code> : pour renvoyer le message en bref.<br>
	 *   <li><code>4</code> : pour renvoyer la description de l'erreur.<br>
	 *   <li><code>17</code> : pour renvoyer le détail de l'erreur.<br>
	 *   <li><code>19</code> : pour renvoyer le message complet de l'erreur.<br>
	 * @return la valeur de l'information souhaitée.
	 */
	public static final String getMessageDerniereErreur( WDContexte context,
                                                         int typeErreur )	{
		// On récupére l'erreur
		WDErreurNonFatale erreurNonFatale = context.getDerniereErreurNonFatale();
		if( erreurNonFatale == null )	{
			erreurNonFatale = new WDErreurNonFatale("","");
		}
		
		StringBuffer resultat = new StringBuffer(""); 
		if( typeErreur == 19 )	{				

			
			if( erreurNonFatale.isFonctionHF() )	{				
				return WDAppelContexte.getContexte(EntryStore.class).getMessage(1089);
			}
			
			resultat.append(chainesChiffrees[3])
				.append(WDMSG.formatPlainNoArgMessage(chainesChiffrees[1]))
				.append(chainesChiffrees[9])
				.append(erreurNonFatale.getDescription())
				.append(chainesChiffrees[6])
			.append(chainesChiffrees[3])
				.append(WDMSG.formatPlainNoArgMessage(chainesChiffrees[0]))
				.append( "\n" )
			;
			if( !erreurNonFatale.getDetail().equals(""))	{
				resultat.append(chainesChiffrees[3])
					.append(WDMSG.formatPlainNoArgMessage(chainesChiffrees[10]))
					.append(chainesChiffrees[5])
					.append(erreurNonFatale.getDetail())
					.append( "\n" )
				;
			}
			else	{
				resultat.append(chainesChiffrees[3])
					.append(WDMSG.formatPlainNoArgMessage(chainesChiffrees[4]))
					.append( "\n" )
				;
			}
			resultat.append(chainesChiffrees[3])
				.append(WDMSG.formatPlainNoArgMessage(chainesChiffrees[11]))
				.append(chainesChiffrees[8])
				.append(erreurNonFatale.getMessage()) // Message en brut
				.append( "\n" )
			;
		}
		else if( typeErreur == 2 )	{
			resultat.append(erreurNonFatale.getMessage());
		}
		else if( typeErreur == 17 )	{
			resultat.append(erreurNonFatale.getDetail());
		}		
		else if( typeErreur == 4 ){
			resultat.append(erreurNonFatale.getDescription());
		}				
		else if( typeErreur == 0 )	{
			resultat.append(erreurNonFatale.getCode());
		}
		else if( typeErreur == 1 ){			
			String erreur = erreurNonFatale.getMessage();
			if( erreur == null )	{
				erreur = "";
			}
			resultat.append(erreur);
			if(!erreurNonFatale.getDetail().equals(""))	{
				resultat.append( "\n" ).append(WDMSG.formatPlainNoArgMessage(chainesChiffrees[2])).append(chainesChiffrees[7]);
				resultat.append(erreurNonFatale.getDetail());
			}			
		}
		return resultat.toString();
	}
	
	
	/**
	 * Permet de simuler une exception et un message utilisateur
	 * @param code code de l'erreur
	 * @param messageUtilisateur message sous forme d'un tableau de chaine (message + détail). 
	 */
	public static final void  lancerErreur(int code, String... messageUtilisateur)	{ 	
		Logger.logUnlessSilent(messageUtilisateur.length > 0, chainesChiffrees[12] );
			  	
		WDException exception = new WDException( ChaineUtils.concatener( messageUtilisateur ) , code );
		
		throw exception;
	}
	
	
	
	
	/**
	 * Afficher l'exception soit directement, soit si on est au premier niveau de la pile d'appel
	 * @param exception	erreur à afficher.
	 */
	private static final void afficherOuRelancer(WDException exception)	{
		if( WDAppelContexte.getContexte().getTaillePileAppel() > 1 )	{
			// On est dans un appel de fonction, on relance l'exception à la procédure appelante
			throw exception;
		}
		else	{
			// On est au premier niveau de la pile d'exécution, il faut afficher le message de la fonction
			exception.afficher();
		}		
	}
	
	
	/**
	 * Permet de relancer une exception externe pour la rendre visible à la procédure appelante.
	 * @param exceptionExterne
	 *     exception externe qui a éventuellement un message formaté pour l'utilisateur.
	 */
	public static final void relancerException( DetailedException  exceptionExterne) {
		throw new WDException( exceptionExterne.getMessage() , exceptionExterne.getDetail(), true );
	}
	
	
	/**
	 * Permet de générer une exception non fatale de type standard
	 * @param contexte contexte d'exécution courant
	 * @param message message de l'exception.
	 */
	public static void notifierErreurNonFatale( WDContexte contexte , String message ) {		
		WDErreurNonFatale exception = new WDErreurNonFatale( message, contexte.getIdFonctionWLEnCours() );
		contexte.notifErreurNonFatale( exception );
		contexte.executerTraitementErreurNonFatale(exception, 0 );
	}
	
	
	/**
	 * Permet de générer une exception non fatale de type standard
	 * @param contexte contexte d'exécution courant
	 * @param message message de l'exception.
	 * @param code code de l'erreur.
	 */
	public static void notifierErreurNonFatale( WDContexte contexte , String message, int code ) {		
		WDErreurNonFatale exception = new WDErreurNonFatale( message, contexte.getIdFonctionWLEnCours(), code );
		contexte.notifErreurNonFatale( exception );
		contexte.executerTraitementErreurNonFatale(exception, 0);
	}
	
	

	/**
	 * Permet de générer une exception non fatale de type standard
	 * @param contexte contexte d'exécution courant
	 * @param message message de l'exception.
	 * @param detail détail du message.
	 */
	public static void notifierErreurNonFatale( WDContexte contexte ,  String message, String detail ) {		
		WDErreurNonFatale exception = new WDErreurNonFatale( message, contexte.getIdFonctionWLEnCours(), detail );		
		contexte.notifErreurNonFatale( exception );
		contexte.executerTraitementErreurNonFatale(exception, 0 );
	}
	
	
	/**
	 * Permet de générer une exception non fatale liée à une fonction HF
	 * @param contexte contexte d'exécution courant.
	 * @param message message de l'exception.
	 * @param fonctionHF permet d'indiquer si on traite une fonction HF ou non.
	 */
	public static void notifierErreurNonFatale( WDContexte contexte, String message, boolean fonctionHF ) {	
		
		if( fonctionHF && !contexte.isFonctionHFEnCours()){
			// Aucune fonction HF en cours : rien à signaler
			return;
		}
		
		WDErreurNonFatale exception = new WDErreurNonFatale( message, contexte.getIdFonctionWLEnCours() , null, fonctionHF );
		contexte.notifErreurNonFatale( exception );
		contexte.executerTraitementErreurNonFatale( exception, 0 );
	}
	
	
	public static void signalerException( Exception exceptionExterne ) {
		String message = WDMSG.formatNoArgMessage(chainesChiffrees[14]) + "\n" + exceptionExterne.getMessage();
		lancerErreur( message  );
	}
	
	public static void lancerErreur( String message )	{
		throw new WDException( message );
	}
	
	public static void lancerErreur( String message, String detailErreur  ) throws WDException  {
		throw new WDException( message, detailErreur,  true );
	}
	public static void lancerErreur( String message, String detailErreur, int codeErr  ) throws WDException  {
		throw new WDException( message, detailErreur, codeErr,  true );
	}
	public static void lancerErreur( String message, String detailErreur, String detailErreurTechnique  ) throws WDException  {
		throw new WDException( message, detailErreur, detailErreurTechnique,  true );
	}
	public static void lancerErreur( String message, String detailErreur, String detailErreurTechnique, int codeErr  ) throws WDException  {
		throw new WDException( message, detailErreur, detailErreurTechnique, codeErr,  true );
	}	
	public static void lancerErreur( String textePile, StackTraceElement[] pile  ) {
		throw new WDException( textePile, pile );
	}
	
	/**
	 * Permet de lever une exception avec un détail
	 * @param detailErreur détail de l'erreur.
	 * @param messageUtilisateur message sous forme d'un tableau de chaine.
	 */
	public static final void lancerErreurAvecDetail( String detailErreur, String... messageUtilisateur )	{
		Logger.logUnlessSilent(messageUtilisateur.length > 0, chainesChiffrees[12]);
		
		throw new WDException( ChaineUtils.concatener(messageUtilisateur), detailErreur, true );
	}
		
	/**
	 * Permet de lever une exception par défaut
	 * @param messageUtilisateur
	 */
	public static final void lancerErreur( String... messageUtilisateur)	{
		lancerErreur( 0, messageUtilisateur );
	}
	
	/**
	 * Permet de traiter une exception.
	 * @param throwable exception à traiter.
	 */
	public static final void traiterException( Throwable throwable ){
		// On regarde s'il s'agit d'une exception WL
		if( throwable instanceof WDException ){
			WDErreurManager.afficherOuRelancer( (WDException)throwable );
			return ;
		}
			
		if( !(throwable instanceof TargetObjectError) )	{
			if(throwable instanceof FocusError){
				((FocusError)throwable).restoreFocus();
				((FocusError)throwable).clear();
				return;
			}
			
			if( throwable instanceof InvocationTargetException) {
				WDErreurManager.traiterException(((InvocationTargetException)throwable).getTargetException());
				return;
			}
			
			// On regarde si dans le throwable, il n'y a pas une exception WL pour la remonter précisément.
			if( throwable.getCause() != null && (throwable.getCause() instanceof WDException) )	{
				// On affiche ou on relance l'exception WL contenue
				WDErreurManager.afficherOuRelancer( (WDException)throwable.getCause() );
				return;
			}
			
			String nomProblemName = throwable.getClass().getName();
			if( throwable.getMessage() != null ){
				nomProblemName = chainesChiffrees[7] + throwable.getMessage();
			}
			WDErreurManager.afficherErreurAvecPile( nomProblemName , throwable.getStackTrace() );
			return;
		} 
		WDContexte contexte = WDAppelContexte.getContexte();
		// On ne remonte que si on est au dessus d'une fonction WL
		if( contexte.getTaillePileAppel() > 1 ){
			TargetObjectError objectError = (TargetObjectError)throwable;
			WDContexte.PCode pcode = contexte.getLastPCode();
			ElementFenetre elt = pcode != null ? pcode.getObjetAPCode() : null;
			ElementFenetre eltCible = objectError.getTarget();
			// On relance sauf si l'objet du PCode est un autre objet encore actif hors de la fenêtre cible
			if( elt == null || elt == eltCible || elt.getFenetreMere() == eltCible || elt.isReleased() ){
				throw objectError;
			}
		}
	}
	
	
	/**
	 * Permet de signaler une exception WDException.
	 * @param exceptionWD exception à afficher.
	 */
	public static void signalerErreurWD( WDException exceptionWD ) {
		String message = WDMSG.formatNoArgMessage(chainesChiffrees[17]) + "\n" + exceptionWD.getMessage();
		lancerErreur( message  );
	}
	
	
	public static void afficherErreurAvecPile( String textePile , StackTraceElement[] pile ) throws WDException {
		String message = WDMSG.formatNoArgMessage(chainesChiffrees[13]) + "\n" + textePile;
		Logger.logStackTrace(message, pile );
		WDException exceptionWD = new WDException( message,   pile );
		exceptionWD.afficher();		
	}
		
		
	/**
	 * Erreur lors de la phase de génération : écrit l'erreur dans le fichier err-WL ou l'affiche,
	 * puis termine éventuellement l'application.
	 * @param messageErreur
	 */
	public static void erreurGeneration( String messageErreur ) {
		
		WDContexte contexte = WDAppelContexte.getContexte();
		File f = WDProjet.getInstance().getFichierErrWL();
		
		// Le fichier err-WL indique que l'on doit y écrire l'erreur
		if( f != null ){
			FileOutputStream fos;
			try {
				fos = new FileOutputStream( f );
				fos.write( ValueConverter.stringToBytesSystem( messageErreur ) );
				fos.close();
				WDProjet.getInstance().terminerApplication();
			}catch (Exception e) {}			
		}
		else {	
			Fenetre fenetre = contexte.getFenetreEnCours();
			if( fenetre != null && fenetre.getNomFenetre().equals(chainesChiffrees[15]))
				return;
			
			int retour = DialogManager.getInstance().afficherDialogue( 2,  WDMSG.formatAlternateMessageOneArg(chainesChiffrees[16],messageErreur) , new String[0], 1 );
			if( retour == 0){
				WDProjet.getInstance().terminerApplication();
			}				
		}
		
	}

	
	/**
	 * Déchiffre le tableau de caractères par un XOR sur une clé de 5 valeurs.
	 * @param chars caractères à déchiffrer.
	 * @return la chaîne déchiffrée.
	 */
	private static String dechiffrer( char[] chars ){
		for (int j = 0, size = chars.length; size>j ; j++) {
			int cleAModifier;
			switch(j % 5) {					
				case 0 :
					cleAModifier = 35 + 18;
				break;
				case 1 :
					cleAModifier = 3 + 25;					
				break;
				case 2 :
					cleAModifier = 1 + 29;					
				break;
				case 3 :
					cleAModifier = 15 + 35;					
				break;
				default :
					cleAModifier = 12 + 31;
				break;
			}
			char cOldChar = chars[j];
			chars[j] = (char)(cleAModifier ^ cOldChar);
		}		
		return new String(chars).intern();
	}
	
	
	/**
	 * Créer un tableau de caractere à partir de la chaine de caractère passé en paramètre.
	 * @param chaine chaine à convertir en caractère.
	 * @return un tableau de caractère initialisé avec la chaine passé en paramètre.
	 */
	private static char[] convertirEnChars( String chaine ) {
		char[] chars = chaine.toCharArray();
		if(chars.length == 1){
			chars[0] = (char)(chars[0] ^ 12 + 31);
		}
		return chars;
	}

}
