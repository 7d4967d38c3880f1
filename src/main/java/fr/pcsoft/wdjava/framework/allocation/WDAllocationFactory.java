/*
 * Builds framework value objects from integer type codes, with several parallel switches that map
 * the same code groups to different concrete classes. createObjet returns an empty allocable
 * value, wrapObjet wraps an existing object, createObjetFromChaine builds the value from a string,
 * and allocateObjet creates the base framework types along with class instances and two types
 * loaded by name. createChaine picks the ANSI or Unicode string class from the project mode on
 * each call. Messages and the class names used for reflection come from the static strings table.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauInterface;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.poo.InstanceDirecte;
import fr.pcsoft.wdjava.framework.poo.WDClassType;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Constructor;

/**
 * Classe gérant la création d'objet WX selon l'environnement d'exécution (mode Ansi ou Unicode)
 *
 */
public class WDAllocationFactory
{
	public static final WDBuffer createBuffer( byte[] donneeBinaire)
	{
		return new ByteArrayBuffer( donneeBinaire);
	}

	public static final WDChaine createChaine( String chaine)
	{
		// The mode is read from the WDProjet singleton on every call, so strings created after a
		// mode change follow the new mode.
		return WDProjet.getInstance().isModeAnsi() ? new AnsiChaine(chaine) : new UnicodeChaine(chaine);
	}
	
	public static final WDEntier8 createEntier8( long valeur)
	{
		return new Entier8FromLong( valeur);
	}
	
	/**
	 * Codes 4 and 8 give the same integer type, and codes 5, 9 and 14 give the same 8-byte integer
	 * type. Any code not listed is logged and the method returns null, so callers must handle a
	 * null result.
	 */
	public static final WDObjet createObjet( int iTypeWL)
	{
		WDObjet _objet=null;
		switch (iTypeWL)
		{
		case 4:
		case 8:
			_objet=new EntierAllocable();
			break;			
		case 5:
		case 9:
		case 14:
			_objet=new Entier8Allocable();
			break;			
		case 10:
			_objet=new MonetaireAllocable();
			break;
		case 12:
			_objet=new ReelAllocable();
			break;
		case 16:
		case 81:
			_objet=new ChaineUAllocable();
			break;
		case 17:
		case 19:
			_objet=new ChaineAAllocable();			
			break;
		case 24:
			_objet=new DateAllocable();
			break;
		case 25:
			_objet=new HeureAllocable();
			break;
		case 26:
			_objet=new DateHeureAllocable();
			break;
		case 28:
		case 30:
			_objet=new BufferAllocable();
			break;
		case 1:
			_objet=new BooleenAllocable();
			break;
		default:
			Logger.log(strings[0]);
		}		
		return _objet;
	}
	
	/**
	 * Uses the same code groups as createObjet and also handles 27 (duration). An unlisted code is
	 * logged and gives null, and the object passed in is then not wrapped.
	 */
	public static final WDObjet wrapObjet( int iTypeWL, WDObjet objet)
	{
		WDObjet _objet=null;
		switch (iTypeWL)
		{
		case 4:
		case 8:
			_objet=new EntierWrapper(objet);
			break;
		case 5:
		case 9:
		case 14:
			_objet=new Entier8Wrapper(objet);
			break;
		case 10:
			_objet=new MonetaireWrapper(objet);
			break;
		case 12:
			_objet=new ReelWrapper(objet);
			break;
		case 16:
		case 81:
			_objet=new ChaineUWrapper(objet);
			break;
		case 17:
		case 19:
			_objet=new ChaineAWrapper(objet);			
			break;
		case 24:
			_objet=new DateWrapper(objet);
			break;
		case 25:
			_objet=new HeureWrapper(objet);
			break;
		case 26:
			_objet=new DateHeureWrapper(objet);
			break;
		case 27:
			_objet=new DureeWrapper(objet);
			break;
		case 28:
		case 30:
			_objet=new BufferWrapper(objet);
			break;
		case 1:
			_objet=new BooleenWrapper(objet);
			break;
		default				:
			Logger.log(strings[0]);
		}		
		return _objet;
	}
	
	/**
	 * Renvoyer l'objet WX du type donné construit à partir d'une chaîne
	 */
	public static final WDObjet createObjetFromChaine( int iType, String chaine)
	{
		WDObjet _objet=null;
		switch (iType)
		{			
			case 4			:
			case 8			:
				_objet=new EntierFromChaine(chaine);
				break;
			case 5:
			case 9:
			case 14:
				_objet=new Entier8FromChaine(chaine);
				break;
			case 10:
				_objet=new MonetaireFromChaine(chaine);
				break;
			case 12:
				_objet=new ReelFromChaine(chaine);
				break;
			case 16:
			case 81:
				_objet=new ChaineUFromChaine(chaine);
				break;
			case 17:
			case 19:
				_objet=new ChaineAFromChaine(chaine);			
				break;
			case 24:
				_objet=new DateFromChaine(chaine);
				break;
			case 25:
				_objet=new HeureFromChaine(chaine);
				break;
			case 26:
				_objet=new DateHeureFromChaine(chaine);
				break;
			case 28:
			case 30:
				_objet=new BufferFromChaine(chaine);
				break;
			case 1:
				_objet=new BooleenFromChaine(chaine);
				break;
			default				:
				Logger.log(strings[0]);
		}
		return _objet;
	}
	
	/**
	 * Allouer l'objet WX correspondant au type donné
	 */
	public static WDObjet allocateObjet(int typeWL, IWDAllocateur allocateur)
	{
		WDObjet objet=null;
		
		switch (typeWL)
	    {
			case 4:
			case 8:
				objet=new WDEntier();
				break;			
			case 5:
			case 9:
			case 14:
				objet=new WDEntier8();
				break;			
			case 10:
			case 13:
				objet=new WDMonetaire();
				break;
			case 12:
				objet=new WDReel();
				break;
			case 16:
			case 81:
				objet=new WDChaineU();
				break;
			case 17:
			case 19:
				objet=new WDChaineA();
				break;
			case 24:
				objet=new WDDate();
				break;
			case 25:
				objet=new WDHeure();
				break;
			case 26:
				objet=new WDDateHeure();
				break;
			case 27:
				objet=new WDDuree();
				break;
			case 28:
			case 30:
				objet=new WDBuffer();
				break;
			case 1:
				try
				{
					objet=new WDBooleen();
				}
				catch(Exception e)
				{
					throw e;
				}
				break;
			case 20:
				try
				{
					// The class must have a public constructor that takes one String, and it is
					// given the empty string. If the class is missing, the constructor is missing,
					// the construction fails or the cast fails, the failure is logged and a plain
					// WDChaine is used instead.
					Class<?> classeObjet=Class.forName(strings[5]);
					Constructor<?> construct=classeObjet.getConstructor( String.class);
					objet=(WDObjet)construct.newInstance(new Object[]{ ""});
				}
				catch (Exception e)
				{
					Logger.logError(strings[4], e);
					objet=new WDChaine();
				}
				break;
			case 70:
				try
				{
					Class<?> classeObjet=Class.forName(strings[6]);
					Constructor<?> construct=classeObjet.getConstructor( String.class);
					objet=(WDObjet)construct.newInstance( new Object[]{ ""});
				}
				catch (Exception e)
				{
					Logger.logError(strings[4], e);
					objet=new WDChaine();
				}
				break;
			case 36:
			case 37:
			case 111:
			{
				// The allocator may be null, as it is when the call comes from createObjetDefault.
				objet=allocateInstance(allocateur);
				break;
			}
			default:
				WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(strings[7], ValueConverter.getMessageForCode(typeWL)));
	    }
		
		return objet;
	}
	
	/**
	 * Instancier une classe WXInstance.
	 * @param allocateur : allocateur de l'instance (null pour une instance dynamique)
	 * @return l'instance de la classe
	 */
	private static WDObjet allocateInstance( IWDAllocateur allocateur)
	{
		WDObjet objet;
		try
		{
			if( allocateur==null)
			{
				objet=new WDInstanceDynamique();
			}
			else if( allocateur.isDynamique())
			{
				objet=new WDInstanceDynamique( allocateur.getClasseWD());
			}
			else
			{
				objet=allocateur.creerInstance();
				if( objet==null)
				{
					objet=new WDInstanceDynamique();
				}
				else if( !InstanceDirecte.class.isAssignableFrom( allocateur.getClasseWD()))
				{
					if( objet instanceof WDClassType)
					{
						objet=new WDInstance( (WDClassType)objet);
					}	
				}
			}
		}
		catch( Exception ex)
		{
			WDErreurManager.lancerErreur( WDMSG.formatNoArgMessage( strings[1]));
			objet=null;
		}
		
		return objet;
	}
	
	
	/**
	 * Calls a declared constructor that may not be public, which is why setAccessible is needed.
	 * It passes the number of dimensions, the sizes, 0, the type code and the allocator. For
	 * example, naTaille {3,4} passes 2, {3,4}, 0, iCode, allocateur. Any failure, including a null
	 * naTaille, is logged and gives null.
	 */
	public static final WDTableauInterface createTableau( int[] naTaille, int iCode, IWDAllocateur allocateur)
	{
		WDTableauInterface tableau;
		try
		{
			Class<?> cls=Class.forName(strings[3]);
			Constructor<?> cst=cls.getDeclaredConstructor( int.class,int[].class,int.class,int.class,IWDAllocateur.class);
			cst.setAccessible(true);
			tableau=(WDTableauInterface)cst.newInstance(naTaille.length,naTaille,0,iCode,allocateur);
		}
		catch( Exception ex)
		{
			Logger.logError(strings[2], ex);			
			tableau=null;
		}
		
		return tableau;
	}
	
	public static final WDEntier createEntier( int iValeur)
	{
		return new EntierFromInt( iValeur);
	}

	/**
	 * Passes a null allocator, so codes 36, 37 and 111 give an empty dynamic instance.
	 */
	public static WDObjet createObjetDefault( int iTypeLangage)
	{
		return allocateObjet(iTypeLangage, null);
	}



	/**
	 * Index use: 0 is the unknown-type log, 1 the instance error, 2 the array failure log, 3 the
	 * array class name, 4 the reflection failure log, 5 and 6 the class names for codes 20 and 70,
	 * and 7 the unknown-type error format.
	 */
	private static final String[] strings = new String[]{ decode( toChars( "")), decode( toChars( "")), decode( toChars( "")), decode( toChars( "")), decode( toChars( "")), decode( toChars( "")), decode( toChars( "")), decode( toChars( ""))};
	/**
	 * XORs each char in place with a key that repeats every five positions, so positions 0 and 5
	 * both use 'D' and position 4 uses 'a'. It then returns the interned result, and the array
	 * passed in is modified.
	 */
	private static String decode( char[] chTemp)
	{
		char chCle;
		int iLg=chTemp.length;
		for (int i = 0; iLg>i; i++)
		{
			switch (i%5)
			{
				case 0  :
					chCle='D';
					break;
				case 1  :
					chCle='~';
					break;
				case 2  :
					chCle='o';
					break;
				case 3  :
					chCle=28;
					break;
				default:
					chCle='a';
			}
			
			chTemp[i]^=chCle;
		}
		return (new String(chTemp)).intern();		
	}
	
	/**
	 * Only a one-char string gets this extra XOR with 97 before decode. Empty and longer strings
	 * are returned unchanged.
	 */
	private static char[] toChars( String chaine)
	{
		char[] tmpChars=chaine.toCharArray();
		if (tmpChars.length==1)
		{
			tmpChars[0]^=97;
		}
		return tmpChars;
	}
	
	
}
