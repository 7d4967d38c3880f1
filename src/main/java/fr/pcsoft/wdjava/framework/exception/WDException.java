package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.dialogue.DialogManager;
import fr.pcsoft.wdjava.framework.ihm.Fenetre;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

/**
 * Les exceptions WLanguage.<br>
 */
public class WDException extends RuntimeException
{ 
	

	
	private static String messageException;
	private static String detailMessage;
	private static String nomFonctionWL = null;
	private static String nomFichier;
	private static String nomClasse;
	private static String nomMethode;

	// Code de l'exception
	private static int nCodeException = 0;
	private static int nLigne;
	
	
	// Chaine qui contient la stack trace au moment de la levée de l'exception
	private String stackTrace = "";
	
	// Chaine qui contient le détail de la stack trace au moment de la levée de l'exception
	private String stackTraceDetail = "";
	
	public static Fenetre m_fenetreEnCours;


	
	public final String getNomFonctionWL() {
		return nomFonctionWL != null ? nomFonctionWL : ""; //$NON-NLS-1$
	}

	
	final public void setNomFonctionWL(String nomWL) {
		nomFonctionWL = nomWL;
	}


	/**
	 * Construction d'un objet WDException
	 * 
	 * Le nom de la fonction WL en cours est supprimé
	 * Le détail du message est supprimé
	 * 
	 * @param _messageException le message de ce l'exception
	*/
	public WDException(String _messageException) {
		super(_messageException);
		reset();
		messageException = _messageException;
		//on demande la stack trace au moment de l'appel du constructeur.
		stackTrace  = buildMessage(getStackTrace());			
	}

	
	
	  /** Construction d'une exception avec un code
	  *
	  * @param _messageException le message de ce l'exception
	  * @param _nCode le code de l'exception
	  */
	public WDException(String _messageException, int _nCode) {		

		super(_messageException);
		
		reset();
		messageException = _messageException;	
		nCodeException = _nCode;		

		//on demande la stack trace au moment de l'appel du constructeur.
		stackTrace  = buildMessage(getStackTrace());
		
	}
	

	
  /** Construction d'une exception avec le nom de la fonction WL
  *
  * @param _messageException le message de ce l'exception
  * @param _nomFonctionWL le nom de la fonction WL
  */
public WDException(String _messageException, String _nomFonctionWL) {		

	super(_messageException);
	
	reset();
	messageException = _messageException;	
	nomFonctionWL = _nomFonctionWL;
	
	//on demande la stack trace au moment de l'appel du constructeur.
	stackTrace  = buildMessage(getStackTrace());
	
}
	
	
	
  /** Construction d'une exception avec un détail et un code
  *
  * @param _messageException le message de ce l'exception
  * @param _message complémentaire du message de l'exception
  * @param _nCode le code de l'exception
  * @param _bAfficherStackTrace true pour construire le message de la pile des exceptions
  */
  public WDException(String _messageException, String _message, int _nCode, boolean _bAfficherStackTrace) {


	 super(_messageException);
	 
	 reset();
	 messageException = _messageException;	 
	 detailMessage = _message;
	 nCodeException = _nCode;
	  
	 if (_bAfficherStackTrace) {
	
		//on demande la stack trace au moment de l'appel du constructeur.
		stackTrace  = buildMessage(getStackTrace());
	 }	 	 
	 

  }
  
  
  
  
  /** Construction d'une exception avec un détail, le nom de la fonction WL et un code
  *
  * @param _messageException le message de ce l'exception
  * @param _message complémentaire du message de l'exception
  * @param _nomFonctionWL le nom de la fonction WL
  * @param _nCode le code de l'exception
  * @param _bAfficherStackTrace true pour construire le message de la pile des exceptions
  */
  public WDException(String _messageException, String _message, String _nomFonctionWL, int _nCode, boolean _bAfficherStackTrace) {


	 super(_messageException);
	 
	 reset();
	 messageException = _messageException;	 
	 detailMessage = _message;
	 nomFonctionWL = _nomFonctionWL;
	 
	 
	 nCodeException = _nCode;
	  
	 if (_bAfficherStackTrace) {
	

		//on demande la stack trace au moment de l'appel du constructeur.
		stackTrace  = buildMessage(getStackTrace());
	 }
	 

  }
  
  
  
  /** Construction d'une exception avec un détail et le nom de la fonction WL
  * 
  * Le code de l'exception est à 0.
  * Le nom de la fonction WL devient la fonction WL passée en paramètre
  *
  * @param _messageException le message de ce l'exception
  * @param _message complémentaire du message de l'exception
  * @param _nomFonctionWL le nom de la fonction WL
  * @param _bAfficherStackTrace true pour construire le message de la pile des exceptions
  */
  public WDException(String _messageException, String _message, String _nomFonctionWL, boolean _bAfficherStackTrace) {


	 super(_messageException);
	 
	 reset();
	 messageException = _messageException;	 
	 detailMessage = _message;
	 nomFonctionWL = _nomFonctionWL;
	 
	  
	 if (_bAfficherStackTrace) {
	

		//on demande la stack trace au moment de l'appel du constructeur.
		stackTrace  = buildMessage(getStackTrace());
	 }
	 

  }
  
  
  
  /** Construction d'une exception avec un détail
  * 
  * Le code de l'exception est à 0.
  *
  * @param _messageException le message de ce l'exception
  * @param _message complémentaire du message de l'exception
  * @param _bAfficherStackTrace true pour construire le message de la pile des exceptions
  */
  public WDException(String _messageException, String _message, boolean _bAfficherStackTrace) {


	 super(_messageException);
	 
	 reset();
	 messageException = _messageException;	 
	 detailMessage = _message;
	 
	  
	 if (_bAfficherStackTrace) {
	

		//on demande la stack trace au moment de l'appel du constructeur.
		stackTrace  = buildMessage(getStackTrace());
	 }
	 

  }
  
  
  
  /** Construction d'une exception
  * 
  * Le code de l'exception est à 0.
  *
  * @param _messageException le message de ce l'exception
  * @param _bAfficherStackTrace true pour construire le message de la pile des exceptions
  */
  public WDException(String _messageException, boolean _bAfficherStackTrace){
	 super(_messageException);
	 
	 reset();
	 messageException = _messageException;	 
	  
	 if (_bAfficherStackTrace) {
	

		//on demande la stack trace au moment de l'appel du constructeur.
		stackTrace  = buildMessage(getStackTrace());
	 }
	 

  }

  
  
  /**
   * Construction d'une exception avec une pile d'érreur spécifique. Il n'y a pas de nom de fonction
   * WL spécifié.
   * 
   * @param messageException le message de l'erreur
   * @param elementsStack la stack trace de l'erreur.
   */
  public WDException(String messageException, StackTraceElement[] elementsStack) {
	  super(messageException);
	 
	  reset();
	  
	  WDException.messageException = messageException;
	  this.stackTrace = buildMessage(elementsStack);
  }
  
  
  /**
   * Construction du message concernant la pile d'erreurs
   *
   * @param _elementsStack la stack trace
   * @return le message 
   */  
  private String buildMessage(StackTraceElement[] _elementsStack){
	  
	  
	  String message = "";
	  // Hors des codes 1 à 1000, le message est complété par le contexte d'exécution
	  if (nCodeException <= 0 || nCodeException > 1000) {
		  
	  	String nomPilePCode = WDAppelContexte.getContexte().getNomLastPCode();
		if (!nomPilePCode.equals("")) {
			String phrase = WDMSG.formatAlternateMessageOneArg(strings[3], nomPilePCode)+"\n";
			message += phrase;
		}

	
		if (nomFonctionWL == null || nomFonctionWL.equals(""))
		{
			nomFonctionWL = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
		}

		if (!nomFonctionWL.equals(""))
		{
			message = message + WDMSG.formatMessageOneArg(strings[7], nomFonctionWL)+"\n";
		}
	  }
		switch (nCodeException)
		{								
			case  73001:
						message += WDMSG.formatNoArgMessage(strings[8]) + strings[1]; //$NON-NLS-1$
				  break;
			
		}
		messageException = message + messageException;
	  
	  
	  
	  

	message = messageException + strings[10];
	StringBuffer elementsStringBuffer = new StringBuffer();
	if (_elementsStack != null) {
		boolean b1erElementPile = false;
		for (int i = 0, max = _elementsStack.length; i < max; i++) {
			if (!b1erElementPile) {
				if (_elementsStack[i] != null &&  _elementsStack[i].getFileName() != null) {
						if (_elementsStack[i].getFileName().startsWith(strings[5])) {
							nomFichier	= _elementsStack[i].getFileName();
							message += strings[1] + 
									   WDMSG.formatPlainNoArgMessage(strings[0]) + strings[6] +
									   nomFichier;
							nomClasse	= _elementsStack[i].getClassName();
							message += "\n" + WDMSG.formatPlainNoArgMessage(strings[2]) + strings[6] + nomClasse; //$NON-NLS-1$
							nomMethode		= _elementsStack[i].getMethodName();
							message += "\n" + WDMSG.formatPlainNoArgMessage(strings[9]) + strings[6] + nomMethode; //$NON-NLS-1$
							nLigne			= _elementsStack[i].getLineNumber();
							message += "\n" + WDMSG.formatPlainNoArgMessage(strings[4]) + strings[6] + nLigne; //$NON-NLS-1$
							b1erElementPile = true;
						}
				}
			}
			if (b1erElementPile) {
				elementsStringBuffer.append(_elementsStack[i]).append("\n"); //$NON-NLS-1$
			}
		}
		stackTraceDetail = elementsStringBuffer.toString();
	}
	return message;	


  }

  
  
  /**
   * Permet d'afficher l'erreur
   */
 private void  reportError(String _retour)
 {

	 switch (nCodeException)
	 {								
		 case  73001:
			 
			 	String messageErreurAnalyse = WDMSG.formatNoArgMessage(strings[12]);
			 	messageErreurAnalyse += strings[1] + messageException;	
				messageException = messageErreurAnalyse;			
			 break;
		
	 }
	 	     

	
		//affichage du message d'erreur
		if ( WDAppelContexte.getContexte() == null) //pas de contexte
		{
			DialogManager.getInstance().afficherDialogue(
					99,
					messageException,
					new String[] {  },
					0 );
		}
		else
		{
			File fichierErr = WDProjet.getInstance().getFichierErrWL();
		    if (fichierErr != null) // fichier ERRWL présent : on ne fait qu'écrire l'erreur
		    {				   
				try {
					FileOutputStream hr = new FileOutputStream(fichierErr);
					hr.write(ValueConverter.stringToBytesSystem(_retour));				
					hr.close();
					WDProjet.getInstance().terminerApplication();
		    	}
		    	catch(Exception e)
		    	{
		    		// on ne fait rien, on a pû ou voulû écrire l'erreur
		    	}
		    }
		    else
		    {
					String title = WDProjet.getInstance().getNom() + strings[11] + WDMSG
							.formatPlainNoArgMessage(strings[13]);
					String[] tabMessageException = new String[]{ 
							title,
							stackTrace+strings[1]+detailMessage,
							stackTraceDetail}; //$NON-NLS-1$
					DialogManager.getInstance().afficherDialogue(
							99,
					messageException,
					tabMessageException,
					0 );		    	
		    }
		}
 }
 
 
 
 /**
  * Remise à zéro des informations de l'exception
  */
 public static void reset()
 {
   messageException = "";
   detailMessage = "";
   nLigne = 0;
   nCodeException = 0;
   nomMethode     =  "";
   nomFichier     =  "";
   nomClasse      =  "";
   nomFonctionWL  = null;	
   WDException.m_fenetreEnCours = WDAppelContexte.getContexte().getFenetreEnCours();   
 }

  
  
  
  
  
  /////////////////////////////////////////////////
  // Les deux méthodes suivantes gèrent le mécanisme de désobfuscation des chaines de caractères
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
	decode(toCharArray("")),
	decode(toCharArray("")),
	decode(toCharArray("")),
	decode(toCharArray("")),
	decode(toCharArray("")),
	decode(toCharArray("")), 
  };
  
  /** primitive de désobfuscation
   *
   * @param _array la chaine obfusquée
   *
   * @return la chaine désobfusquée
   */
  private static String decode(char[] _array)
  {
          int length = _array.length;
          char[] res = _array;
          for(int i=0;length>i;i++)
          {
                  char c = res[i];
                  switch(i%5)
                  {
                  case 0:
                          c ^= '9';
                          break;
                  case 1:
                          c ^= '!';
                          break;
                  case 2:
                          c ^= 12;
                          break;
                  case 3:
                          c ^= '4';
                          break;
                  default:
                          c ^= 21;
                          break;
                  }
                  res[i] = c;
          }
          return new String(res).intern();
  }

  
  /** primitive de désobfuscation
   *
   * @param _string la chaine obfusquée
   *
   * @return la chaine désobfusquée
   */
  private static char[] toCharArray(String _string)
  {
          char[] res = _string.toCharArray();
          if(res.length==1)
          {
                  res[0] ^= 21;
          }
          return res;
  }
  
 
  
  /**
   * Affichage du contenu de l'exception
   *
   */
  public void afficher() {
	  
	  reportError(this.stackTrace);
	   
	  }

  
  
  /**
   * Méthode overridée d'affichage de la StackTrace.
   *
   * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
   *  
   */
  @Override
  public void printStackTrace(PrintStream _s) {
	  reportError(this.stackTrace);
  }
  
  
  
  /**
   * Méthode overridée d'affichage de la StackTrace.
   *
   * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
   *  
   */
  @Override
  public void printStackTrace(PrintWriter _s) {
      reportError(this.stackTrace);
  }  
  

  
  
  /**
   * Méthode overridée d'affichage de la StackTrace.
   *
   * @see java.lang.Throwable#printStackTrace()
   *  
   */
  @Override
  public void printStackTrace() {
	  reportError(this.stackTrace);  
  } 

  
  
  /**
   * Exécution d'une procédure WL.
   * 
   * @param _nomProcWL nom de la procédure WL
   */
  public void executerProcedureWL(String _nomProcWL) {	 


      WDCallback callback = WDCallback.chercherProcedure(_nomProcWL, 0);
      if ( callback != null )
      {
            WDObjet procRes = null;
            try {
                  procRes = callback.executerProcedureCallback(new WDObjet[0], 1);
            } catch (IllegalArgumentException e) {
            	 Logger.logExceptionDetails(strings[14] + _nomProcWL, e);
            } catch (IllegalAccessException e) {
            	Logger.logExceptionDetails(strings[14] + _nomProcWL, e);
            } catch (InvocationTargetException e) {
            	Logger.logExceptionDetails(strings[14] + _nomProcWL, e);
            	Throwable ta = e.getTargetException();
                  if ( ta instanceof WDException ) {
                        throw (WDException)ta;
                  }


            }
                  
            if (procRes != null && procRes instanceof WDObjet 
          		  && procRes.isNumerique()) {
                  switch (procRes.getInt()) {
                        case -2147483647:
                      	  throw this;
                        case -2147483645:
                      	  throw new FocusError(null);
                  }
                  WDProjet.getInstance().terminerApplication();
                  return; // le RETURN est inutile mais pour lisibilité
            }                  
            
	 WDProjet.getInstance().terminerApplication();
      }

  }
  

  
  /**
   * Affiche l'erreur avant de retourner la cause.
   */
  @Override
  public Throwable getCause() {
	 reportError(this.stackTrace);
	 return super.getCause();
  }

  

  
public static int getCode() {
	return nCodeException;
}

public static int getLigne() {
	return nLigne;
}

public static String getClasse() {
	return nomClasse;
}

public static String getMethode() {
	return nomMethode;
}

public static String getFichier() {
	return nomFichier;
}

/**
 * Retourne le détail de l'erreur.
 * 
 * @return le détail de l'erreur.
 */
public String getMessageDetail() {
	return detailMessage;
}


/**
 * @return the messageException
 */
public static String getMessageException() {
	return messageException;
}


}
