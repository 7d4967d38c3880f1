package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.hf.dialect.MySqlDialect;
import fr.pcsoft.wdjava.framework.hf.requete.RequeteSqlGenerator;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;

public abstract class SqlQueryBuilder implements HFRecordListener, Cloneable {
	public static String buildClause( HfDataAccess acces, Rubrique rubrique ) {
		final String strNomTable;
		StringBuffer sqlBuilder;
		sqlBuilder = new StringBuffer();
		strNomTable = acces.getNomTableOuAlias( true, null );

		// Récupère l'alias de la table (si besoin)
		final String strAlias = acces.getNomTableOuAlias( false, null );

		if( rubrique.hasValueMap() ) {
			if( rubrique.getCategory() == 1 || rubrique.isExtended() ) {
				sqlBuilder = new StringBuffer(strTable[2]);
			} else {
				sqlBuilder = new StringBuffer(strTable[1]);
			}

			sqlBuilder.append( strAlias ).append( "" );
			sqlBuilder.append( rubrique.getName( false, null ) )
									 .append( strTable[3] );
			sqlBuilder.append( strTable[4] )
									.append( strNomTable )
									.append( "" );

			final Iterator it = rubrique.getValueMap().keySet().iterator();
			int i = 0;
			while( it.hasNext() ) {
				if( i > 0 ) {
					sqlBuilder.append( strTable[0] );
				}
				sqlBuilder.append( (String) it.next() );
				i++;
			}
			sqlBuilder.append( "" );
		} else {
			if( rubrique.isExtended() || rubrique.isCustom()
					|| rubrique.getCategory() == 1 ) {
				sqlBuilder = new StringBuffer(strTable[2]);
				sqlBuilder.append( strAlias ).append( "" )
										.append( rubrique.getName( false, null ) )
										.append( strTable[3] )
										.append( strTable[4] ).append( strNomTable );
				sqlBuilder.append( "" ).append( rubrique.getName( true, null ) )
										.append( "" );
			} else if( rubrique.getCategory() == 2 ) {
				sqlBuilder = new StringBuffer(strTable[1]);

				sqlBuilder.append( strAlias ).append( "" )
										.append( rubrique.getName( false, null ) )
										.append( strTable[3] )
										.append( strTable[4] ).append( strNomTable );
				sqlBuilder.append( "" ).append( rubrique.getName( true, null ) )
										.append( "" );
			}
		}
		return sqlBuilder.toString();
	}
	
	/**
	 * Chaine encryptée unique
	 */
	private final static String[] strTable=new String[]{
		/*  0 */decodeChars(toScrambledChars("")),
		/*  1 */decodeChars(toScrambledChars("")),
		/*  2 */decodeChars(toScrambledChars("")),
		/*  3 */decodeChars(toScrambledChars("")),
		/*  4 */decodeChars(toScrambledChars("")),
		/*  5 */decodeChars(toScrambledChars("")),
		/*  6 */decodeChars(toScrambledChars("")),
		/*  7 */decodeChars(toScrambledChars("")),
		/*  8 */decodeChars(toScrambledChars("")),
		/*  9 */decodeChars(toScrambledChars("")),
		/* 10 */decodeChars(toScrambledChars("")),
		/* 11 */decodeChars(toScrambledChars("")),
		/* 12 */decodeChars(toScrambledChars("")),
		/* 13 */decodeChars(toScrambledChars("")),
		/* 14 */decodeChars(toScrambledChars("")),
		/* 15 */decodeChars(toScrambledChars("")),
		/* 16 */decodeChars(toScrambledChars("")),
		/* 17 */decodeChars(toScrambledChars("")),
		/* 18 */decodeChars(toScrambledChars("")),
		/* 19 */decodeChars(toScrambledChars("")),
		/* 20 */decodeChars(toScrambledChars("")),
		/* 21 */decodeChars(toScrambledChars("")),
		/* 22 */decodeChars(toScrambledChars("")),
		/* 23 */decodeChars(toScrambledChars("")),
		/* 24 */decodeChars(toScrambledChars("")),
		/* 25 */decodeChars(toScrambledChars("")),
		/* 26 */decodeChars(toScrambledChars("")),
		/* 27 */decodeChars(toScrambledChars("")),
		/* 28 */decodeChars(toScrambledChars("")),
		/* 29 */decodeChars(toScrambledChars("")),
		/* 30 */decodeChars(toScrambledChars("")),
		/* 31 */decodeChars(toScrambledChars("")),
		/* 32 */decodeChars(toScrambledChars("")),
		/* 33 */decodeChars(toScrambledChars("")),
		/* 34 */decodeChars(toScrambledChars("")),
		/* 35 */decodeChars(toScrambledChars("")),
		/* 36 */decodeChars(toScrambledChars("")),
		/* 37 */decodeChars(toScrambledChars("")),
		/* 38 */decodeChars(toScrambledChars("")),
	};
	/**
	 * Accede à une chaine encryptée
	 */
	private static String decodeChars(char[] tabCar) {
		int nLen=tabCar.length;
		
		for(int i=0;nLen>i;i++)
		{
			final int nMod;
			switch(i%5)
			{
				case 0:nMod='*';break;
				case 1:nMod='\u001d';break;
				case 2:nMod='\u001f';break;
				case 3:nMod='\u0003';break;
					
				default:nMod=')';break;
				
			}
			tabCar[i]=(char)(tabCar[i]^nMod);
		}
		return new String(tabCar).intern();
	}
	/**
	 * Accede à une chaine encryptée (car unique)
	 */
	private static char[] toScrambledChars(String strVal) {
		char[] tabCar=strVal.toCharArray();
		
		if(tabCar.length==1)
			tabCar[0]=(char)(tabCar[0]^')');
		return tabCar;
	}
	
	
	/**
	 * caractère d'échappement
	 */
	protected static final char escapeChar = '\\';
	protected String sqlText = "";
	protected int errorCode = 0;
	protected String sqlSuffix = "";

	protected String alias = null;

	public abstract int computeSize(HfDataAccess acces, HFChange change);
	public abstract long computeOffset( HfDataAccess acces, Rubrique rubrique );
	public abstract Integer lookupCode(int nCode, boolean bActi);
	public abstract Object convertValue(Object val, int nType);

	public String getKeyword(int nCode) {
		final String strKeyWord;
        // Récupère la chaîne contenant le texte de l'opérateur utilisé
        switch ( nCode ) {
                case 22:
                	strKeyWord = strTable[8];
                ;
                break;
                case 23:
                	strKeyWord = strTable[20];
                ;
                break;
                case 24:
                	strKeyWord = strTable[29];
                ;
                break;
                case 25:
                	strKeyWord = strTable[14];
                ;
                break;
                case 26:
                	strKeyWord = strTable[18];
                ;
                break;
                case 27:
                	strKeyWord = strTable[32];
                ;
                break;
                case 28:
                	strKeyWord = strTable[6];
                ;
                break;
                case 29:
                	strKeyWord = strTable[17];
                ;
                break;
                case 30:
                	strKeyWord = strTable[23];
                ;
                break;
                case 31:
                	strKeyWord = strTable[26];
                ;
                break;
                case 32:
                	strKeyWord = strTable[22];
                ;
                break;
                case 42:
                	strKeyWord = strTable[30];
                ;
                break;
                case 43:
                	strKeyWord = strTable[21];
                ;
                break;
                case 44:
                	strKeyWord = strTable[9];
                ;
                break;
                case 45:
                	strKeyWord = strTable[19];
                ;
                break;
                case 46:
                	strKeyWord = strTable[7];
                ;
                break;
                case 50:
                case 51:
                	strKeyWord = strTable[24];
                ;
                break;
                case 54:
                case 55:
                	strKeyWord = strTable[25];
                ;
                break;
                case 56:
                	strKeyWord = strTable[28];
                ;
                break;
                case 57:
                	strKeyWord = strTable[5];
                ;
                break;
                case 59:
                	strKeyWord = strTable[16];
                ;
                break;
                case 66:
                	strKeyWord = strTable[15];
                ;
                break;
                case 67:
                	strKeyWord = strTable[12];
                ;
                break;
                case 68:
                	strKeyWord = strTable[11];
                ;
                break;
                case 72:
                case 110:
                	strKeyWord = strTable[31];
                ;
                break;
                case 88:
                	strKeyWord = strTable[27];
                ;
                break;
                case 97:
                	strKeyWord = strTable[10];
                ;
                break;
                default:
                	strKeyWord = "";
                	Logger.log(strTable[13]);
        }
		return strKeyWord;
	}
	/**
	 * formate une valeur
	 */
	public String formatValue(Rubrique field, Object value, int nCode) {
		if (value == null) {
			return strTable[36];
		}

		final String strValue;
		if (field.isNumeric()) {
			if (value instanceof Number && Double.isInfinite(((Number)value).doubleValue())) {
				strValue = ((Number)value).doubleValue()==Double.POSITIVE_INFINITY ?
						field.getMaxValue().toString() :
						field.getMinValue().toString();
			} else {
				switch (field.getType()) {
					case 3:
					case 4:
					case 5:
					case 9:
					case 26:
					case 36:
					case 38:
						strValue = (value instanceof Number)
								? String.valueOf(((Number)value).intValue())
								: (value instanceof WDObjet)
										? String.valueOf(((WDObjet)value).getInt())
										: String.valueOf(ValueConverter.parseLeadingInt(value.toString()));
						break;
					case 6:
					case 7:
						strValue = (value instanceof Number) ? value.toString() : (value instanceof WDObjet)
								? String.valueOf(((WDObjet)value).getDouble())
								: String.valueOf(ValueConverter.parseDouble(value.toString()));
						break;
					case 17:
					case 41:
						strValue = (value instanceof Number) ? String.valueOf(((Number)value).doubleValue())
								: (value instanceof WDObjet) ? String.valueOf(((WDObjet)value).getMonetaire())
										: String.valueOf(ValueConverter.parseDouble(value.toString()));
						break;
					case 24:
					case 25:
					case 27:
						strValue = (value instanceof Number)
								? String.valueOf(((Number)value).longValue())
								: (value instanceof WDObjet)
										? String.valueOf(((WDObjet)value).getLong())
										: String.valueOf(ValueConverter.parseLong(value.toString()));
						break;
					case 37:
						final boolean bVal = value instanceof Boolean ?
								((Boolean)value).booleanValue() :
								value instanceof WDObjet ?
										((WDObjet)value).getBoolean() :
										ValueConverter.isNonZero(value.toString());
					strValue = bVal ? "" : "";
					break;
					default:
						strValue = value.toString();
				}
			}
		} else {
			final String strVal = value.toString();
			switch (field.getType()) {
				case 11:
					if (value instanceof Time) {
						return strTable[34] + strVal + strTable[37];
					} else if (value instanceof Timestamp) {
						return strTable[38] + strVal + strTable[37];
					}
					break;
				case 30:
					return strTable[36];
				case 34:
					if (value instanceof Timestamp) {
						return strTable[38] + strVal + strTable[37];
					} else if (value instanceof Date) {
						return strTable[38] + new Timestamp(((Date)value).getTime()) + strTable[37];
					} else if (value instanceof Time) {
						return strTable[38] + new Timestamp(((Time)value).getTime()) + strTable[37];
					}
					break;
				case 14:
					if (value instanceof Date) {
						return strTable[35] + strVal + strTable[37];
					} else if (value instanceof Timestamp) {
						return strTable[38] + strVal + strTable[37];
					}
					break;
			}
			strValue = escapeString( strVal, nCode );
		}
		return strValue;
	}
	public abstract String escapeName(String name); 
	/**
	 * échappe les caractères spéciaux d'une chaîne
	 */
	public final String escapeString(String name, int nCond) {
        final boolean bLike = nCond == 2 || nCond == 64 || nCond == 128;
        boolean bReturn = false;
		final StringBuffer sb = new StringBuffer(name.length() + 2);
        sb.append( "" );

        // append prefix
        if ( nCond == 64 || nCond == 128 )  {
        	sb.append( "" );
        }
        // For each character
        {
	        for ( int i = 0, size = name.length(); i < size; i++ ) {
	            final char c = name.charAt( i );
	            switch ( c ) {
	                case '\'': sb.append( c ).append( c );
	                    break;
	                case '_':
	                case '%':
                        if ( bLike ) {
                            // Escape special LIKE chars
                            sb.append( escapeChar ).append( c );
                            bReturn = true;
                            break;
                        }
                    default: 	
                    	if(this instanceof MySqlDialect && c==escapeChar)
	                        sb.append( c ).append( c );
                    	else
	                        sb.append( c );
	            }
	        }
        }
        // append suffix
        if ( nCond == 2 || nCond == 64 )  {
        	sb.append( "" );
        }
        sb.append( "" );
        // alias
        if (bReturn) {
            final String strAlias = getAlias();
            if (!StringUtils.isEmpty( strAlias ) ) {
            	sb.append( ' ' ).append( strAlias );
            }
        }
		return sb.toString();
	}
	public abstract String concatPair(String expression, String alias);

	public abstract String buildJoin(String nomTable, String alias,
			String nomTableParent, String aliasParent,
			int nTypeLien);

	public abstract String buildRange(String liste,
			String strField,
			String nomTable, 
			String fieldName,
			long nOffset, long nSize,
			String strAlias, boolean bSortDesc);

	public void reset() {
        errorCode = 0;
        sqlSuffix = "";
	}

	public abstract boolean bindArgs(String clause, int nBrackets, Object[] values);
	public abstract boolean checkFields(String clause, String start, String text, String end,String name);
	public abstract boolean checkOption(String strValue, boolean bAutoCommit);
	public abstract boolean bindValues(String clause, Object[] values);
	public abstract boolean checkNames(String[] arrColNames);
	public abstract Object[] sliceArray(Object[] oArrValues, int nColOffset,
			int nLength);
	public abstract String[] getColumns(HfDataAccess acces);
	public abstract String getWrapper();

	// liste des rubriques qui n'ont pas de table de valeurs
	public String buildFieldList(HfDataAccess acces) {
		final StringBuffer sb = new StringBuffer(" ");
		int i = 0;
		for (Rubrique field : (Collection<Rubrique>) acces.getFields().values()) {
			if (!field.hasValueMap()) {
				if (i > 0) {
					sb.append("");
				}
				sb.append(field.getColumnName());
				i++;
			}
		}
		return sb.toString();
	}

	// entoure le texte avec le délimiteur renvoyé par getWrapper()
	public String wrapWith(String text) {
		final String strWrapper = getWrapper().trim();
		return !StringUtils.isEmpty(strWrapper)
				? new StringBuffer(text.length() + strWrapper.length() * 2).append(strWrapper).append(text).append(strWrapper).toString() : text;
	}

	public abstract boolean hasFlag(String clause, int nNeeded);
	/**
	 * crée une requete SQL  
	 */
	public RequeteSqlGenerator createRequest() {
		return new RequeteSqlGenerator( this );
	}		
	public abstract String describeField(HfDataAccess acces, Rubrique field);
	public abstract String getSource();
	public abstract boolean isSortable(HfDataAccess acces, Rubrique field);
	public abstract boolean isEmpty();
	public abstract boolean isDistinct(); 
	public abstract boolean isGrouped();
	public int getErrorCode() { 
		return errorCode;
	}
	public abstract boolean isReadOnly();
	public abstract boolean isLocked();
	public abstract boolean hasJoins();
	public abstract int getCount();
	public abstract boolean isModified();
	public abstract boolean isCached();
	public abstract Object getValue();
	public void clearState() {
		sqlText = null;
		sqlSuffix = null;
	}
	/**
	 * crée une copie de l'objet 
	 */
	public SqlQueryBuilder copy() {
        SqlQueryBuilder sqlQueryBuilder;
		try {
			sqlQueryBuilder = (SqlQueryBuilder)super.clone();
		} catch (CloneNotSupportedException e) {
		    Logger.logExceptionDetails(strTable[33], e);
			sqlQueryBuilder = this;
		}
		return sqlQueryBuilder;
	}
	public String getSqlSuffix() {
		return sqlSuffix;
	}
	public abstract String getAlias();
	public abstract void close();
	/**
	 * @return the sqlText
	 */
	public String getSqlText() {
		return sqlText;
	}
}
