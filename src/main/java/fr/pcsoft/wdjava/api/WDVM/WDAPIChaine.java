/*
 * Exposes string functions as static methods that take `WDObjet` wrappers and return `WDChaine`,
 * `WDEntier`, `WDReel`, `WDBooleen` or `WDObjet` results, passing the real work to
 * `ChaineOperations`, `StringUtils`, `ValueConverter` and `FileUtil`. Shorter overloads fill in
 * defaults and forward to the fullest overload of the same name. Many methods wrap the delegate
 * call between `GestionnaireContexte.debutExecFoncWL`, keyed by one `CONSTANTES` entry, and
 * `finExecFoncWL` in a `finally` block, so the context is closed on every exit path. A
 * `FrameworkMessageException` is handled in one of two ways: reported through `lancerErreur` with
 * a null return, or reported as non-fatal with `FrameworkConstants.CHAINE_PAR_DEFAUT` returned.
 * `CONSTANTES` is filled once by the static initializer, before any method can read it.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.contexte.GestionnaireContexte;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.FrameworkConstants;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.errors.ChaineOperations;
import fr.pcsoft.wdjava.framework.errors.FrameworkMessageException;

public class WDAPIChaine
{
	/**
	 * Holds 22 strings built at class load; each index from 0 to 21 is read by exactly one method,
	 * as the context key or, for index 19, as the `WDMSG` text key.
	 */
	private static final String[] CONSTANTES;		// Chaînes décodées au chargement de la classe
	
	static
	{
		// The array size must equal the number of assignments below, since an extra `i++` slot
		// would throw `ArrayIndexOutOfBoundsException` during class initialization and make the
		// class unusable.
		CONSTANTES = new String[22];
		int i = 0;
		// Each entry goes through `toMaskedChars` and then `decodeString`, and the order of these
		// lines fixes which index each method reads.
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));		
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
		CONSTANTES[i++] = decodeString(toMaskedChars(""));
	}

	public static final WDObjet UTF8VersAnsi(WDObjet pObjet)
	{
		// Default charset argument is 255, forwarded unchanged to the two-argument overload.
		return UTF8VersAnsi(pObjet,255);
	}
	
	public static final WDObjet UTF8VersAnsi(WDObjet pObjet,int pCharset)
	{
		// The context is obtained before the `try`, so if `debutExecFoncWL` itself throws,
		// `finExecFoncWL` is not called on a context that was never opened.
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[5],false);
		try
		{
			return ChaineOperations.utf8VersAnsi(pObjet,pCharset);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine UTF8VersChaine(WDObjet pObjet)
	{
		return UTF8VersChaine(pObjet,255);
	}
	
	public static WDChaine UTF8VersChaine(WDObjet pObjet,int pCharset)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[2],false);
		try
		{
			// The project's mode picks the conversion; the charset argument is used only on the
			// ANSI branch and is ignored on the Unicode branch.
			if (WDProjet.getInstance().isModeAnsi())
				return ChaineOperations.utf8VersAnsi(pObjet,pCharset);
			else
				return ChaineOperations.utf8VersUnicode(pObjet);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static final WDObjet UTF8VersUnicode(WDObjet pObjet)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[3],false);
		try
		{
			return ChaineOperations.utf8VersUnicode(pObjet);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine UnicodeVersAnsi(WDObjet pObjet)
	{
		return UnicodeVersAnsi(pObjet,255);
	}
	
	public static WDChaine UnicodeVersAnsi(WDObjet pObjet,int pCharset)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[1],false);
		try
		{
			return ChaineOperations.unicodeVersAnsi(pObjet,pCharset);
		}
		finally
		{
			contexte.finExecFoncWL();
		}		
	}

	public static WDChaine ansiVersUnicode(WDObjet pObjet)
	{
		return ansiVersUnicode(pObjet,255);
	}

	public static WDChaine ansiVersUnicode(WDObjet pObjet,int pCharset)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[9],false);
		try
		{
			return ChaineOperations.ansiVersUnicode(pObjet,pCharset);
		}
		finally
		{
			contexte.finExecFoncWL();
		}		
	}

	public static WDEntier asc(WDObjet pObjet)
	{
		// No context is opened and nothing is caught here, so any exception from `asc` reaches the
		// caller unchanged.
		return new WDEntier(ChaineOperations.asc(pObjet));
	}

	public static WDChaine caract(int pCode)
	{
		WDChaine retour;
		try
		{
			retour = ChaineOperations.caract(pCode);
		}
		catch (final FrameworkMessageException err)
		{
			// The error is raised with a message text looked up from `CONSTANTES[19]`; if
			// `lancerErreur` returns, the caller receives null.
			WDErreurManager.lancerErreur(err.getMessage(),WDMSG.getTexte(CONSTANTES[19]),err.getCodeErreur());
			retour = null;
		}
		return retour;
	}
	
	public static WDChaine caractUnicode(int pCode)
	{
		// Unlike `caract`, no exception is caught here.
		return new WDChaine(ChaineOperations.caractUnicode(pCode));
	}

	public static WDEntier chaineCommencePar(WDObjet pChaine,WDObjet pPrefixe)
	{
		return chaineCommencePar(pChaine,pPrefixe,0);
	}
	
	public static WDEntier chaineCommencePar(WDObjet pChaine,WDObjet pPrefixe,int pTypeComparaison)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[7],false);
		try
		{
			return new WDEntier(ChaineOperations.commencePar(pChaine,pPrefixe,pTypeComparaison));
		}
		finally
		{
			contexte.finExecFoncWL();
		}		
	}

	public static WDEntier chaineCompare(WDObjet pChaine1,WDObjet pChaine2)
	{
		return chaineCompare(pChaine1,pChaine2,0);
	}

	public static WDEntier chaineCompare(WDObjet pChaine1,WDObjet pChaine2,int pTypeComparaison)
	{
		// Compares the `getString` forms of both objects directly, without opening a context.
		return new WDEntier(StringUtils.compare(pChaine1.getString(),pChaine2.getString(),pTypeComparaison));
	}

	public static WDChaine chaineConstruit(WDObjet pChaine)
	{
		// Passes null as the list of strings to insert, leaving `StringUtils.construit` to handle
		// that case.
		return chaineConstruit(pChaine,null);
	}
	
	public static WDChaine chaineConstruit(WDObjet pChaine,String[] pChaines)
	{
		return new WDChaine(StringUtils.construit(pChaine.getString(),pChaines));
	}

	public static WDEntier chaineFinitPar(WDObjet pChaine, WDObjet pSuffixe)
	{
		return chaineFinitPar(pChaine,pSuffixe,0);
	}
	
	public static WDEntier chaineFinitPar(WDObjet pChaine, WDObjet pSuffixe,int pTypeComparaison)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[16],false);
		try
		{
			return new WDEntier(ChaineOperations.finitPar(pChaine,pSuffixe,pTypeComparaison));
		}
		finally
		{
			contexte.finExecFoncWL();
		}		
	}

	public static WDChaine chaineFormate(WDObjet pChaine)
	{
		// The one-argument form copies the string into a new `WDChaine` without calling
		// `StringUtils.formate`.
		return new WDChaine(pChaine.getString());
	}
	
	public static WDChaine chaineFormate(WDObjet pChaine, int pParametre)
	{
		return new WDChaine(StringUtils.formate(pChaine.getString(),pParametre));
	}

    public static final WDObjet chaineInverse(WDObjet pObjet)
    {
    	final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[4],false);
    	try
    	{
    		return ChaineOperations.chaineInverse(pObjet);
    	}
    	finally
    	{
    		contexte.finExecFoncWL();
    	}
    }

	public static WDEntier chaineOccurrence(WDObjet pChaine,WDObjet pSousChaine)
	{
		return chaineOccurrence(pChaine, pSousChaine, 0);
	}
	
	public static WDEntier chaineOccurrence(WDObjet pChaine,WDObjet pSousChaine,int pParametre)
	{
		// `pParametre` is read as a bit mask: the `SANS_CASSE` bits set the first flag and bit
		// value 2 sets the second, so the default 0 clears both.
		final boolean ignoreCaseOuAccent = (pParametre&StringUtils.SANS_CASSE)==StringUtils.SANS_CASSE;
		final boolean espaceInsecable = (pParametre&2)==2;
		// Passes the raw values from `getValeur`, not the `getString` forms, so
		// `compterOccurrences` receives the objects' own representations.
		return new WDEntier(ChaineOperations.compterOccurrences(pChaine.getValeur(),pSousChaine.getValeur(),ignoreCaseOuAccent,espaceInsecable));
	}

	public static WDChaine chaineVersUTF8(WDObjet pObjet)
	{
		return chaineVersUTF8(pObjet,255);
	}

	public static WDChaine chaineVersUTF8(WDObjet pObjet,int pCharset)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[17],false);
		try
		{
			return ChaineOperations.chaineVersUTF8(pObjet,pCharset);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine complete(WDObjet pChaine, int pLargeur)
	{
		// Default filler is a single space.
		return complete(pChaine,pLargeur," ");
	}
	
	public static WDChaine complete(WDObjet pChaine, int pLargeur, String pCaractere)
	{
		// Binary memo content is padded at the byte level, with the filler converted by
		// `stringToBytesDefault`; any other content is padded as text.
		if (pChaine.isMemoBinaire())
			return new WDChaine(ChaineOperations.completerBinaire(pChaine.getDonneeBinaire(),pLargeur,ValueConverter.stringToBytesDefault(pCaractere)));
		else
			return new WDChaine(StringUtils.complete(pChaine.getString(),pLargeur,pCaractere));
	}

	public static WDChaine completeRep(String pRepertoire)
	{
		return new WDChaine(FileUtil.addTrailingSeparator(pRepertoire));
	}

	public static WDChaine decompleteRep(String pChemin)
	{
		return new WDChaine(FileUtil.trimTrailingSeparator(pChemin));
	}
	
	public static WDChaine droite(WDObjet pChaine)
	{
		// This overload uses the delegate's default width, opens no context and catches nothing,
		// unlike the two-argument form.
		return new WDChaine(ChaineOperations.droiteDefaut(pChaine.getString()));
	}

	public static WDChaine droite(WDObjet pChaine,int pNbCaractere)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[18],false);
		try
		{
			return ChaineOperations.droite(pChaine,pNbCaractere);
		}
		catch (FrameworkMessageException e)
		{
			// The failure is reported as non-fatal in the open context, and an empty default
			// string is returned instead of null.
			WDErreurManager.notifierErreurNonFatale(contexte,e.getMessage(),e.getCodeErreur());
			return new WDChaine(FrameworkConstants.CHAINE_PAR_DEFAUT);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine extraitChaine(WDObjet pChaine,int pPosition)
	{
		// Default delimiter is a tab and default modifiers are 0.
		return extraitChaine(pChaine,pPosition,new WDChaine("\t"),0);
	}
	
	public static WDChaine extraitChaine(WDObjet pChaine, int pPositionSouhaitee, WDObjet pDelimiteur)
	{
		return extraitChaine(pChaine, pPositionSouhaitee, pDelimiteur,0);
	}

	public static WDChaine extraitChaine(WDObjet pChaine, int pPositionSouhaitee, WDObjet pDelimiteur, int pApplicationModificateurs)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[10],false);
		try
		{
			return ChaineOperations.extraitChaine(pChaine.getValeur(), pPositionSouhaitee, pDelimiteur.getValeur(),pApplicationModificateurs);
		}
		catch(FrameworkMessageException e)
		{
			// Here the error code comes before the message, the reverse of the order used in
			// `caract`; the caller gets null if `lancerErreur` returns.
			WDErreurManager.lancerErreur(e.getCodeErreur(),e.getMessage());
			return null;
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine gauche(WDObjet pChaine)
	{
		// Same pattern as the one-argument `droite`: default width, no context, no catch.
		return new WDChaine(ChaineOperations.gaucheDefaut(pChaine.getString()));
	}
	
	public static WDChaine gauche(WDObjet pChaine,int pNbCaractere)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[20],false);
		try
		{
			return ChaineOperations.gauche(pChaine,pNbCaractere);
		}
		catch (FrameworkMessageException e)
		{
			// Same non-fatal handling as `droite`: the failure is notified and an empty default
			// string is returned.
			WDErreurManager.notifierErreurNonFatale(contexte,e.getMessage(),e.getCodeErreur());
			return new WDChaine(FrameworkConstants.CHAINE_PAR_DEFAUT);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine inverse(WDObjet pChaine)
	{
		// Returns the delegate's `WDChaine` as is, with no context and no wrapping.
		return ChaineOperations.inverse(pChaine);
	}

	public static WDChaine majuscule(WDObjet pChaine)
	{
		return new WDChaine(ChaineOperations.majuscule(pChaine.getString()));		
	}

	public static WDChaine milieu(WDObjet pChaine,int pPosition)
	{
		// The default count is the full string length; for "abcdef" from position 3 that asks for
		// 6 characters while only 4 remain, so the result depends on how `milieu` treats a count
		// that runs past the end.
		return milieu(pChaine,pPosition,pChaine.getString().length());
	}
	
	public static WDChaine milieu(WDObjet pChaine,int pPosition,int pNbCarac)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[11],false);
		try
		{
			return ChaineOperations.milieu(pChaine,pPosition,pNbCarac);
		}
		catch (FrameworkMessageException e)
		{
			// Same non-fatal handling as `droite` and `gauche`.
			WDErreurManager.notifierErreurNonFatale(contexte,e.getMessage(),e.getCodeErreur());
			return new WDChaine(FrameworkConstants.CHAINE_PAR_DEFAUT);
		}
		finally
		{
			contexte.finExecFoncWL();		
		}
	}

	public static WDChaine minuscule(WDObjet pChaine)
	{
		return new WDChaine(ChaineOperations.minuscule(pChaine.getString()));
	}
	
	public static WDEntier position(WDObjet pChaine,WDObjet pSousChaine)
	{
		// Search starts at position 1 with comparison type 0.
		return position(pChaine, pSousChaine, 1, 0);
	}
	
	public static WDEntier position(WDObjet pChaine, WDObjet pSousChaine, int pPosition)
	{
		return position(pChaine, pSousChaine, pPosition, 0);
	}
	
	public static WDEntier position(WDObjet pChaine, WDObjet pSousChaine, int pPosition, int pTypeComparaison)
	{
		return new WDEntier(ChaineOperations.position(pChaine, pSousChaine, pPosition, pTypeComparaison));
	}

	public static WDEntier positionOccurrence(WDObjet pChaine, WDObjet pSousChaine, int pOccurrence)
	{
		return positionOccurrence(pChaine,pSousChaine,pOccurrence,0);
	}
	
	public static WDEntier positionOccurrence(WDObjet pChaine, WDObjet pSousChaine, int pOccurrence, int pTypeComparaison)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[21],false);
		try
		{
			// Adds 1 to the delegate's result, so a delegate value of 4 is returned as 5.
			return new WDEntier(ChaineOperations.positionOccurrence(pChaine, pSousChaine, pOccurrence, pTypeComparaison)+1);
		}
		catch (FrameworkMessageException e)
		{
			WDErreurManager.lancerErreur(e.getCodeErreur(),e.getMessage());
			return null;
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine remplace(WDObjet pChaine, WDObjet pAremplacer, WDObjet pReplacant)
	{
		return remplace(pChaine,pAremplacer,pReplacant,0);
	}

	public static WDChaine remplace(WDObjet pChaine, WDObjet pAremplacer, WDObjet pReplacant,int pPrise_Compte_Case)
	{
		// Returns the delegate's `WDChaine` directly; the comparison flag is passed through
		// unchanged.
		return ChaineOperations.remplace(pChaine, pAremplacer, pReplacant, pPrise_Compte_Case);
	}

	public static WDChaine repete(WDObjet pChaine, int pNbOccurrences)
	{
		return new WDChaine(ChaineOperations.repete(pChaine.getString(), pNbOccurrences));		
	}

	public static WDChaine sansAccent(WDObjet pChaine)
	{
		return new WDChaine(StringUtils.sansAccent(pChaine.getString()));
	}
	
	public static WDChaine sansCaractere(String pChaine,String pCaracteres)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[8],false);
		try
		{
			// The two boolean flags differ across the three `sansCaractere` variants: both true
			// here, `(true,false)` in `sansCaractereDroite` and `(false,true)` in
			// `sansCaractereGauche`.
			return new WDChaine(ChaineOperations.sansCaractere(pChaine,pCaracteres,true,true));
		}
		finally
		{
			contexte.finExecFoncWL();		
		}
	}

	public static WDChaine sansCaractereDroite(String pChaine,String pCaracteres)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[0],false);
		try
		{
			return new WDChaine(ChaineOperations.sansCaractere(pChaine,pCaracteres,true,false));
		}
		finally
		{
			contexte.finExecFoncWL();		
		}
	}

	public static WDChaine sansCaractereGauche(String pChaine,String pCaracteres)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[6],false);
		try
		{
			return new WDChaine(ChaineOperations.sansCaractere(pChaine,pCaracteres,false,true));
		}
		finally
		{
			contexte.finExecFoncWL();		
		}
	}

	public static WDChaine sansEspace(WDObjet pChaine)
	{
		return new WDChaine(ChaineOperations.sansEspace(pChaine.getString()));
	}

	public static WDEntier taille(WDObjet pObjet)
	{
		// The whole `WDObjet` is passed, not its string form, so the size is worked out by
		// `ChaineOperations.taille` from the object itself.
		return new WDEntier(ChaineOperations.taille(pObjet));
	}
	
	public static WDEntier tailleCommune(WDObjet pChaine,WDObjet pObjet)
	{
		return tailleCommune(pChaine,pObjet,0);
	}

	public static WDEntier tailleCommune(WDObjet pChaine,WDObjet pObjet,int pApplicationModificateurs)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[12],false);
		try
		{
			return new WDEntier(ChaineOperations.tailleCommune(pChaine,pObjet,pApplicationModificateurs));
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine tailleVersChaine(long pTaille)
	{
		// Default modifier value is 5182, forwarded unchanged to `StringUtils.tailleVersChaine`.
		return tailleVersChaine(pTaille,5182);
	}
	
	public static WDChaine tailleVersChaine(long pTaille,int pApplicationModificateurs)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[15],false);
		try
		{
			return new WDChaine(StringUtils.tailleVersChaine(pTaille,pApplicationModificateurs));
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static final WDObjet tronque(WDObjet pChaine, int pNbMaxCaracteres)
	{
		// By default, zero terminators are taken into account when truncating.
		return tronque(pChaine,pNbMaxCaracteres,true);
	}
	
	public static final WDObjet tronque(WDObjet pChaine, int pNbMaxCaracteres,boolean pPrendreEnCompteZeroTerminaux)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[13],false);
		try
		{
			return ChaineOperations.tronque(pChaine,pNbMaxCaracteres,pPrendreEnCompteZeroTerminaux);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDReel val(WDObjet pChaine)
	{
		// Without a base, the text is parsed as a decimal number by `parseDouble`.
		return new WDReel(ValueConverter.parseDouble(pChaine.getString()));
	}
	
	public static WDReel val(WDObjet pChaine,int pBase)
	{
		return new WDReel(ValueConverter.parseRadix(pChaine.getString(),pBase));
	}
	
	public static WDReel val(WDObjet pChaine,WDObjet pBase)
	{
		// A numeric base is treated as a radix, so a base object holding 16 leads to
		// `parseRadix(text,16)`; any other base goes to the `String` overload.
		return pBase.isNumerique()?val(pChaine,pBase.getInt()):val(pChaine,pBase.getString());
	}

	public static WDReel val(WDObjet pChaine,String pBase)
	{
		return pBase.equals("")?new WDReel(ValueConverter.parseRadix(pChaine.getString(),16))
				:pBase.equals("")?new WDReel(ValueConverter.parseRadix(pChaine.getString(),8))
	    			:new WDReel(ValueConverter.parseDouble(pChaine.getString()));
	}
	
	public static WDBooleen verifieExpressionReguliere(WDObjet pChaine, String pMasqueExpressionReguliere)
	{
		final WDContexte contexte = GestionnaireContexte.debutExecFoncWL(CONSTANTES[14],false);
		try
		{
			// The regular-expression check runs on the subject's `getString` form; a
			// `FrameworkMessageException` raises an error and yields null.
			return new WDBooleen(ChaineOperations.verifieExpressionReguliere(pChaine.getString(), pMasqueExpressionReguliere));
		}
		catch(FrameworkMessageException e)
		{
			WDErreurManager.lancerErreur(e.getCodeErreur(),e.getMessage());
			return null;
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}
	
	/**
	 * Rewrites the given array in place, XOR-ing each character with a key chosen by its index
	 * modulo 5 from a cycle of five values, so index 7 uses the third key `'Z'`; the result is
	 * interned, so equal results share one instance.
	 */
	private static String decodeString(char[] chars) 
	{		
		int longueur = chars.length;
		
		for(int i=0;longueur>i;i++)
		{
			char car = chars[i];
			chars[i] = (char)((car ^ ( (i%5==0)?'f':(i%5==1)?20:(i%5==2)?'Z':(i%5==3)?'}':78)));				 
		}
		return new String(chars).intern();
	}
	
	/**
	 * Returns a new array from `toCharArray`, so the in-place rewrite in `decodeString` touches no
	 * shared data; only a one-character input is changed here, and that character is then also
	 * XOR-ed with the index-0 key in `decodeString`.
	 */
	private static char[] toMaskedChars(String pString)
	{
		char[] chars = pString.toCharArray();
		// Si la constante fait moins de 2 caractères, alors on applique directement un masque au premier caractère du tableau.
		if (chars.length == 1)
		{
			chars[0] ^= 78;
		}
		return chars;
	}
}
