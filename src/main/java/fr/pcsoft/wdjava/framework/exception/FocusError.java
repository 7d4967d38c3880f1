package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;
import fr.pcsoft.wdjava.framework.ihm.display.WDDisplayMode;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur indiquant qu'un élément doit reprendre le focus. Si la cible est nulle, aucune action n'est réalisée.
 */
public class FocusError extends Error
{
	/**
	 * L'élément associé au focus.
	 */
	private ElementFenetre target = null;
	
	/**
	 * Les chaines de caractères.
	 */
	private static final String[] strings =
	{
		decode( toCharArray( "" ) ),
		decode( toCharArray( "" ) ),
	};
	
	
	/**
	 * Construit une erreur de focus cible sur l'élément passé en paramètre.
	 * @param pTarget L'élément cible.
	 */
	public FocusError( final ElementFenetre pTarget )
	{
		target = pTarget;
	}
	
	/**
	 * Si la cible définie est non nulle, demande à restaurer le focus sur cette
	 * cible : immédiatement, ou de manière différée si le PCode 16 est en cours
	 * d'exécution pour la cible.
	 */
	public void restoreFocus()
	{
		if( target != null )
		{
			if( ! WDAppelContexte.getContexte().isExecPCode( 16, target ) 
			&& ! WDAppelContexte.getContexte().isExecPCode( 16, target ) )
			{
				// rebasculement immédiat du focus
				target.prendreFocus();
			}
			else
			{
				WDDisplayMode.post( new FocusRunnable( this, target ) );
			}
		}
	}
	
	/** Efface l'identifiant de la cible  */
	public void clear()
	{
		target = null;
	}
	
	@Override
	public void printStackTrace()
	{
		// Inhibition
	}
	
	@Override
	public void printStackTrace( final PrintStream s )
	{
		s.println( strings[1] );
	}
	
	@Override
	public void printStackTrace( final PrintWriter s )
	{
		// Inhibition
	}
	
	@Override
	public String getMessage()
	{
		return strings[0];
	}
	
	/////////////////////////////////////////////////
	// Les deux méthodes suivantes gèrent le mécanisme de désobfuscation des chaines de caractères
	
	/** primitive de désobfuscation
	*
	* @param _array la chaine obfusquée
	*
	* @return la chaine désobfusquée
	*/
	private static String decode( final char[] _array )
	{
		final int length = _array.length;
		final char[] res = _array;
		for( int i=0;length>i;i++ )
		{
			char c = res[i];
			switch( i%5 )
			{
				case 0:
					c ^= 's';
					break;
				case 1:
					c ^= '.';
					break;
				case 2:
					c ^= '8';
					break;
				case 3:
					c ^= 'y';
					break;
				default:
					c ^= 'O';
					break;
			}
			res[i] = c;
		}
		return new String( res ).intern();
	}
	
	/** primitive de désobfuscation
	*
	* @param _string la chaine obfusquée
	*
	* @return la chaine désobfusquée
	*/
	private static char[] toCharArray( final String _string )
	{
		final char[] res = _string.toCharArray();
		if( res.length==1 )
		{
			res[0] ^= 'O';
		}
		return res;
	}
}
