/*
 * Describes one item of a data file and carries its value in the current record, as a WLangage
 * object whose class is chosen once from the HF type code. Option bits give the key, null and
 * extension flags. The type code also sets the numeric ranges and how values cross to SQL.
 * convertValue turns a WLangage value into the Java object bound as a query parameter, and
 * setValeurColonne turns a column value back into the item's value. Dates and times cross as text
 * in fixed patterns: parsed on the way out, formatted on the way in.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * Rubrique d'un fichier de données : sa description et sa valeur dans l'enregistrement en cours.<br>
 * Types HF : 2/39 texte, 3 entier sur 2, 4 entier sur 1, 5 entier sur 4, 9/26/36 entiers sans signe,
 * 24/25/27 entiers sur 8, 38 identifiant, 6/7/41 réels, 17 monétaire, 37 booléen, 11 heure, 14 date,
 * 34 date-heure, 28/29/30/40 binaires.
 */
public class Rubrique extends WDObjet implements FieldHandle
{
	// Options de description
	public static final int CLE_UNIQUE=1, CLE_PRIMAIRE=2, CLE_AVEC_DOUBLONS=4, CLE_TEXTE=8,
		NULL_AUTORISE=16, OPTIONNELLE=32, ETENDUE=64, PERSONNALISEE=128, SANS_VALEUR_DEFAUT=256;

	private final String nom;
	private final String nomSql;
	private final int type;
	private final int taille;
	private final int options;
	/**
	 * Created once from the type and updated in place, so the same object is reused for every
	 * record read.
	 */
	private final WDObjet valeur;
	private Object valeurDefaut=null;
	/**
	 * Non-null marks a composite key, which has no column of its own.
	 */
	private Map<String,?> composantes=null;
	private Map<String,?> tableValeurs=null;
	private String fichierLie=null;
	private int categorie=0;

	public Rubrique(String nom,String nomSql,int type,int taille,int options)
	{
		this.nom=nom;
		// A null SQL name falls back to the item name.
		this.nomSql=nomSql!=null ? nomSql : nom;
		this.type=type;
		this.taille=taille;
		this.options=options;
		this.valeur=creerValeur(type);
	}

	private static WDObjet creerValeur(int type)
	{
		switch(type)
		{
			case 3: case 4: case 5: case 9: case 26: case 36: case 38:
				return new WDEntier();
			case 24: case 25: case 27:
				return new WDEntier8();
			case 6: case 7: case 41:
				return new WDReel();
			case 17:
				return new WDMonetaire();
			case 37:
				return new WDBooleen();
			case 11:
				return new WDHeure(0,0,0);
			case 14:
				return new WDDate();
			case 34:
				return new WDDateHeure();
			case 28: case 29: case 30: case 40:
				return new WDBuffer();
			// Any type code not listed, texts 2 and 39 included, gets a string value.
			default:
				return new WDChaine();
		}
	}

	// Format des dates et heures du WLangage pour le type
	private static String motif(int type)
	{
		// Shared by parsing in convertValue and formatting in setValeurColonne, so both directions
		// use one text layout; any type other than 14 and 11 gets the full pattern.
		return type==14 ? "yyyyMMdd" : type==11 ? "HHmmssSSS" : "yyyyMMddHHmmssSSS";
	}

	static String proteger(String nom,boolean bProtege,SqlQueryBuilder builder)
	{
		// Wraps only when asked and when a builder is given; otherwise the bare name is returned.
		return bProtege && builder!=null ? builder.wrapWith(nom) : nom;
	}

	@Override
	public WDObjet getValeur()
	{
		return valeur;
	}

	public String getName()
	{
		return nom;
	}

	/**
	 * @param bSql vrai pour le nom de la colonne, faux pour le nom de la rubrique
	 */
	public String getName(boolean bSql,SqlQueryBuilder builder)
	{
		return bSql ? getSqlName(true,builder) : nom;
	}

	public String getSqlName(boolean bProtege,SqlQueryBuilder builder)
	{
		return proteger(nomSql,bProtege,builder);
	}

	public String getColumnName()
	{
		return nomSql;
	}

	public int getType()
	{
		return type;
	}

	public int getSize()
	{
		return taille;
	}

	public int getLength()
	{
		return taille;
	}

	public Object getDefaultValue()
	{
		return valeurDefaut;
	}

	public Object getInitialValue()
	{
		return valeurDefaut;
	}

	public boolean ignoresDefault()
	{
		return (options&SANS_VALEUR_DEFAUT)!=0;
	}

	public boolean ignoresInitialValue()
	{
		return ignoresDefault();
	}

	public boolean isNullable()
	{
		return (options&NULL_AUTORISE)!=0;
	}

	public boolean isOptional()
	{
		return (options&OPTIONNELLE)!=0;
	}

	public boolean isPrimaryKey()
	{
		return (options&CLE_PRIMAIRE)!=0;
	}

	public boolean isUniqueKey()
	{
		return (options&CLE_UNIQUE)!=0;
	}

	public boolean isIndexed()
	{
		// Any of the four key bits makes the item indexed: options 4|16 is indexed, options 16
		// alone is not.
		return (options&(CLE_UNIQUE|CLE_PRIMAIRE|CLE_AVEC_DOUBLONS|CLE_TEXTE))!=0;
	}

	// 1 : clé avec doublons, 2 : index texte, 0 : aucun des deux
	public int getIndexType()
	{
		// The text index wins when both bits are set, so options 8|4 gives 2.
		return (options&CLE_TEXTE)!=0 ? 2 : (options&CLE_AVEC_DOUBLONS)!=0 ? 1 : 0;
	}

	public boolean isCompositeKey()
	{
		return composantes!=null;
	}

	public Map<String,?> getComponents()
	{
		return composantes;
	}

	// Une clé composée n'a pas de colonne
	public boolean isVirtual()
	{
		// isVirtual and isExcluded both reduce to the composite-key test; HfDataAccess uses
		// isVirtual to leave such items out of its column list.
		return isCompositeKey();
	}

	public boolean isExcluded()
	{
		return isCompositeKey();
	}

	public boolean isExtended()
	{
		return (options&ETENDUE)!=0;
	}

	public boolean isCustom()
	{
		return (options&PERSONNALISEE)!=0;
	}

	public boolean hasRelation()
	{
		return fichierLie!=null;
	}

	public int getCategory()
	{
		return categorie;
	}

	public boolean hasValueMap()
	{
		return tableValeurs!=null;
	}

	public Map<String,?> getValueMap()
	{
		return tableValeurs;
	}

	public boolean isNumeric()
	{
		switch(type)
		{
			case 3: case 4: case 5: case 6: case 7: case 9: case 17: case 24: case 25: case 26: case 27:
			case 36: case 37: case 38: case 41:
				return true;
			default:
				return false;
		}
	}

	public Object getMinValue()
	{
		switch(type)
		{
			case 3: return Short.MIN_VALUE;
			case 4: return Byte.MIN_VALUE;
			case 5: return Integer.MIN_VALUE;
			// Unsigned types, and 25 and 27, start at 0; type 24 and all unlisted types fall to
			// the long range.
			case 9: case 26: case 36: case 25: case 27: return 0;
			// -Float.MAX_VALUE is the most negative float, whereas Float.MIN_VALUE is the smallest
			// positive one.
			case 6: return -Float.MAX_VALUE;
			case 7: case 41: case 17: return -Double.MAX_VALUE;
			default: return Long.MIN_VALUE;
		}
	}

	public Object getMaxValue()
	{
		switch(type)
		{
			case 3: return Short.MAX_VALUE;
			case 4: return Byte.MAX_VALUE;
			case 5: return Integer.MAX_VALUE;
			case 9: return 65535;
			// Returned as a long because 4294967295 exceeds Integer.MAX_VALUE.
			case 26: return 4294967295L;
			case 36: return 255;
			case 6: return Float.MAX_VALUE;
			case 7: case 41: case 17: return Double.MAX_VALUE;
			// Types 24, 25, 27 and 38 and every non-numeric type get Long.MAX_VALUE.
			default: return Long.MAX_VALUE;
		}
	}

	// Les dates et heures passent par leur type SQL
	public boolean needsConversion()
	{
		return type==11 || type==14 || type==34;
	}

	/**
	 * Valeur Java de la rubrique pour une valeur WLangage (paramètre ou littéral SQL).
	 */
	public Object convertValue(WDObjet v)
	{
		switch(type)
		{
			// The Java type picked here is the parameter type the dialect receives in
			// HfDataAccess.recherche.
			case 3: case 4: case 5: case 9: case 36: return v.getInt();
			case 24: case 25: case 26: case 27: case 38: return v.getLong();
			case 6: case 7: case 41: return v.getDouble();
			case 17: return v.getMonetaire();
			case 37: return v.getBoolean();
			case 28: case 29: case 30: case 40: return v.getDonneeBinaire();
			case 11: case 14: case 34:
				try
				{
					final String s=v.getString();
					final String m=motif(type);
					// The pattern is cut to the text's length, so a partial value still parses: an
					// 8-character text for a date-time type is read with "yyyyMMdd" only, at
					// midnight.
					final long t=new SimpleDateFormat(m.substring(0,Math.min(m.length(),s.length()))).parse(s).getTime();
					// The millisecond value becomes a java.sql Date, Time or Timestamp according
					// to the type.
					return type==14 ? new java.sql.Date(t) : type==11 ? new java.sql.Time(t) : new java.sql.Timestamp(t);
				}
				catch(ParseException|IllegalArgumentException e)
				{
					// Text that does not fit the pattern is sent unchanged, as a string.
					return v.getString();
				}
			default: return v.getString();
		}
	}

	/**
	 * Affecte la valeur lue dans une colonne.
	 */
	void setValeurColonne(Object v)
	{
		// Null resets the value through razVariable. java.util.Date, which the java.sql date types
		// extend, is formatted with the item's pattern. BigDecimal is tested before Number,
		// because it is also a Number, and becomes currency. Double and Float go through
		// doubleValue and other numbers through longValue. Anything else, strings included, is
		// assigned through toString.
		if(v==null)
			valeur.razVariable();
		else if(v instanceof java.util.Date)
			valeur.setValeur(new SimpleDateFormat(motif(type)).format((java.util.Date)v));
		else if(v instanceof BigDecimal)
			valeur.setValeur(new WDMonetaire((BigDecimal)v));
		else if(v instanceof Double || v instanceof Float)
			valeur.setValeur(((Number)v).doubleValue());
		else if(v instanceof Number)
			valeur.setValeur(((Number)v).longValue());
		else if(v instanceof Boolean)
			valeur.setValeur(((Boolean)v).booleanValue());
		else if(v instanceof byte[])
			valeur.setValeur(new WDBuffer((byte[])v));
		else
			valeur.setValeur(v.toString());
	}
}
