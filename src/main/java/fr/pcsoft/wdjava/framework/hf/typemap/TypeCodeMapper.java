/*
 * Converts field type codes between two numbering schemes in both directions and splits index
 * names into ordered field lists. mapTypeCode and unmapTypeCode are switch tables, and for every
 * code mapTypeCode lists, unmapTypeCode returns the original; e.g. 12 maps to 26 and 26 maps back
 * to 12. splitIndexedNames compiles a static pattern from messages[0] on first use and reuses it
 * on later calls. The messages table is decoded once at class load.
 */
package fr.pcsoft.wdjava.framework.hf.typemap;

import fr.pcsoft.wdjava.framework.log.Logger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  Classe technique pour la conversion d'un type 'HyperFile' vers un type de la base de données
 * 
 */
public class TypeCodeMapper
{

    private static final String[] messages = new String[] {
         decodeChars(toChars("")), decodeChars(toChars(""))
        };
   
	
	
	/**
	 * Stays null until the first call to splitIndexedNames and is then shared by all later calls.
	 */
	private static Pattern splitPattern = null;
	
	/**
	 * Unlisted codes return 0, which unmapTypeCode does not list, so it logs them and yields 2.
	 */
	public static int mapTypeCode(int typWdl)
	{
		int typCod = 0;
		
		// Most codes map to themselves; the renumbered ones are 12 to 26, 24 to 1, 25 to 19, 26 to
		// 22, 27 to 20, 29 to 15, 30 to 18, 34 to 24, 35 to 25, 36 to 12, 37 to 27, 38 to 28, 39
		// to 29, 40 to 30, 41 to 31 and 99 to 23.
		switch (typWdl) 
		{
		case 2:
			typCod = 2;
			break;

		case 3:
			typCod = 3;
			break;

		case 4:
			typCod = 4;
			break;
			
		case 5:
			typCod = 5;
			break;
			
		case 6:
			typCod = 6;
			break;
			
		case 7:
			typCod = 7;
			break;
			
		case 9:
			typCod = 9;
			break;
			
		case 11:
			typCod = 11;
			break;
			
		case 12:
			typCod = 26;
			break;
			
		case 14:
			typCod = 14;
			break;

		case 17:
			typCod = 17;
			break;
			
		case 24:
			typCod = 1;
			break;

		case 25:
			typCod = 19;
			break;

		case 26:
			typCod = 22;
			break;

		case 27:
			typCod = 20;
			break;
			
		case 29:
			typCod = 15;
			break;

		case 30:
			typCod = 18;
			break;

		case 34:
			typCod = 24;
			break;

		case 35:
			typCod = 25;
			break;

		case 36:
			typCod = 12;
			break;

		case 37:
			typCod = 27;
			break;

		case 38:
			typCod = 28;
			break;

		case 39:
			typCod = 29;
			break;

		case 40:
			typCod = 30;
			break;

		case 41:
			typCod = 31;
			break;

		case 99:
			typCod = 23;
			break;
			
		default:
			typCod = 0;
		}
		return typCod;
	}
	
	/**
	 * Collects the distinct group-1 values found in name, each read as field#position, and places
	 * each field at its parsed position in an array sized by the number of distinct values.
	 */
	public static String[] splitIndexedNames(String name) {
        if((splitPattern==null))
        {
            try {
                splitPattern = Pattern.compile(messages[0]);
            }catch(NumberFormatException e){ throw e; }
        }
        // recherche des éléments contenu dans le motif spécifié
        // on garde les élements dans une liste
        ArrayList<String> fields = new ArrayList<String>(10);
        // gestion du motif
        Matcher matcher = splitPattern.matcher(name);
        int start = 0;
        // recherche des champs spécifié dans le nom de l'index
        String field = null;
        // Each search restarts at the end of the previous group, so a matched region is not
        // scanned again.
        while(matcher.find(start)) {
            // récupération du nom du champ
            field = matcher.group(1);
            // le champ n'est pas renseigné ou est déjà pris en compte?
            if((field!=null && !fields.contains(field))){
                fields.add(field);
            }
            // on recherche le champ suivant
            start=matcher.end(1);
        }
        // création des information associées à l'index en fonction de ce que l'on
        // a trouvé
        String[] indexFields = new String[fields.size()];
        // on rempli la liste des champ définis dans le nom de l'index
        int num = 0;
        for(String col: fields)
        {
        	// Entries with no '#', or with '#' as the first char, are skipped and leave their slot
        	// null; e.g. NOM#1 places NOM at index 1.
        	num = col.lastIndexOf('#');
        	if( num>0) {
	            field = col.substring(0,num);
	           	int pos = 0;
	            // A non-numeric position leaves pos at 0, so that field takes slot 0; a position
	            // must be below the number of distinct entries, e.g. with two entries only 0 and 1
	            // fit.
	            try {
	        		// index du champ dans l'index
	        		pos = Integer.parseInt(col.substring(num+1, col.length()));
	        	} catch (NumberFormatException e) {}
                indexFields[pos] = field;
        	}
        }
        return indexFields;
	}
	
    /**
     * Reverses mapTypeCode and also accepts 10, 16 and 21, which mapTypeCode never produces,
     * turning them into 14, 30 and 30.
     */
    public static int unmapTypeCode(int typCod)
    {
        int typWdl;
        
        switch (typCod)
        {
            case 1:
                typWdl = 24;
                break;
             
            case 2:
                typWdl = 2;
                break;

            case 3:
                typWdl = 3;
                break;
             
            case 4:
                typWdl = 4;
                break;
             
            case 5:
                typWdl = 5;
                break;

            case 6:
                typWdl = 6;
                break;
                
            case 7:
                typWdl = 7;
                break;

            case 9:
                typWdl = 9;
                break;

            case 10:
                typWdl = 14;
                break;

            case 11:
                typWdl = 11;
                break;

            case 12:
                typWdl = 36;
                break;

            case 14:
                typWdl = 14;
                break;

            case 15:
                typWdl = 29;
                break;

            case 16:
                typWdl = 30;
                break;

            case 17:
                typWdl = 17;
                break;

            case 18:
                typWdl = 30;
                break;
             
            case 19:
                typWdl = 25;
                break;
             
            case 20:
                typWdl = 27;
                break;
             
            case 21:
                typWdl = 30;
                break;
            
            case 22:
                typWdl = 26;
                break;
                 
            case 23:
                typWdl = 99;
                break;
                 
            case 24:
                typWdl = 34;
                break;
                 
            case 25:
                typWdl = 35;
                break;
                 
            case 26:
                typWdl = 12;
                break;
                 
            case 27:
                typWdl = 37;
                break;
                 
            case 28:
                typWdl = 38;
                break;
                 
            case 29:
                typWdl = 39;
                break;

            case 30:
                typWdl = 40;
                break;
                 
            case 31:
                typWdl = 41;
                break;
                 
            default:
                // Unknown codes, including the 0 that mapTypeCode returns for unlisted types, are
                // logged with the code appended and fall back to 2.
                Logger.log(messages[1]+typCod);
                typWdl = 2;
                break;
        }
        return typWdl;
    }
     
	// Décodage des chaînes
	private static String decodeChars(char[] chars)
	{
		for (int i=0,_len=chars.length; i<_len;i++) {
			// Uses the same position-modulo-5 XOR as the dialect decoders but with its own five
			// constants.
			chars[i] ^= (i%5 == 0) ? 0x2E : (i%5 == 1) ? 0x20 : (i%5 == 2) ? 0x77 : (i%5 == 3) ? 0x7A : 0x0A;
		}
		return new String(chars).intern();
	}


	private static char[] toChars(String msg)
	{
		char[] buf = msg.toCharArray();

		// Only one-character inputs get this extra XOR before decodeChars.
		if( buf.length == 1 ) buf[0] = (char)( buf[0] ^ 0xA );

		return buf;
	}

}
