/*
 * Answers most SQL-building requests with neutral results: zero sizes, offsets and counts, null
 * for names, clauses, joins, ranges and columns, false for checks and state flags, and the value
 * unchanged for conversions. Real work happens only in formatValue, which writes null as a fixed
 * decoded text, emits numeric field values as their plain string form, and sends other values
 * through the inherited escapeString. createRequest binds this builder to a RowLimitSql generator
 * rather than the base generator. The decoded text is built once at class load by calling
 * toScrambledChars and then decodeChars.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.hf.requete.RequeteSqlGenerator;
import fr.pcsoft.wdjava.framework.hf.requete.RowLimitSql;

public class NullSqlQueryBuilder extends SqlQueryBuilder {

	/**
	 * Chaine encryptée unique
	 */
	final private static String nullText=decodeChars(toScrambledChars(""));
	/**
	 * Accede à une chaine encryptée
	 */
	private static String decodeChars(char[] tabCar) {
		int nLen=tabCar.length;
		
		for(int i=0;nLen>i;i++)
		{
			final int nMod;
			// Picks the XOR key by index modulo 5. For example, indexes 0 and 5 share the '\f'
			// key, and index 7 (7 % 5 = 2) also uses '\f'.
			switch(i%5)
			{
				case 0:nMod=(int)'\f';break;
				case 1:nMod=(int)'/';break;
				case 2:nMod=(int)'\f';break;
				case 3:nMod=(int)'>';break;
					
				default:nMod=(int)'z';break;
				
			}
			// Overwrites the caller's array in place, so the input array is consumed by decoding.
			tabCar[i]=(char)(tabCar[i]^nMod);
		}
		// Interning makes equal decoded texts share one String instance.
		return new String(tabCar).intern();
	}	
	
	/**
	 * Accede à une chaine encryptée (car unique)
	 */
	private static char[] toScrambledChars(String strVal) {
		char[] tabCar=strVal.toCharArray();
		
		// Only one-character input is pre-XORed with 'z'. Such a character is then XORed again by
		// the index-0 key in decodeChars, while longer input passes through unchanged.
		if(tabCar.length==1)
			tabCar[0]=(char)(tabCar[0]^'z');
		return tabCar;
	}
	public NullSqlQueryBuilder() {
    }
	/**
	 * Size, offset and code lookups report zero or null for any input.
	 */
	@Override
	public int computeSize(HfDataAccess acces, HFChange change) {
    	return 0;
    }
	@Override
	public long computeOffset( HfDataAccess acces, Rubrique rubrique ) {
    	return 0;
    }
	@Override    
	public Integer lookupCode(int nCond, boolean bEvaluateUnique) {
    	return null;
    }
	// Don't need conversion
	@Override    
	public final Object convertValue(Object value, int nCode) {
        return value;
    }        
	@Override
	public String formatValue(Rubrique field, Object value, int nCode) {
		String s;
        // Null is tested before toString, so it never throws here and maps to the same text
        // whatever the field type.
        if ( value == null ) {
            s = nullText;
        } else {
            s = value.toString();
            // Numeric text is returned unquoted and unescaped, with no per-type conversion as in
            // the base formatter.
            if ( field.isNumeric() ) {
                if ( s.equals( "" ) ) {
                    return "";
                }
            } else {
                // Condition codes 2, 64 and 128 make escapeString also escape '_' and '%' as LIKE
                // wildcards.
                s = escapeString( s, nCode );
            }
        }
        return s;
	}
	/**
	 * Callers receive null for these SQL fragments and must handle it.
	 */
	@Override
	public String escapeName(String name) {
		return null;
	}
	@Override
	public String concatPair(String expression, String alias) {
		return null;
	}
	@Override
	public String buildJoin(String nomTable, String alias,
			String nomTableParent, String aliasParent, int nTypeLien) {
		return null;
	}
	@Override
	public String buildRange(String liste, String strField, String nomTable,
			String fieldName, long nOffset, long nSize, String strAlias,
			boolean bSortDesc) {
		return null;
	}
	@Override
	public boolean bindArgs(String clause, int nBrackets, Object[] values) {
		return false;
	}
	@Override
	public boolean checkFields(String clause, String start, String text,
			String end, String name) {
		return false;
	}
	@Override
	public boolean checkOption(String strValue, boolean bAutoCommit) {
		return false;
	}
	@Override
	public boolean bindValues(String clause, Object[] values) {
		return false;
	}
	@Override
	public boolean checkNames(String[] arrColNames) {
		return false;
	}
	@Override
	public Object[] sliceArray(Object[] oArrValues, int nColOffset, int nLength) {
		return null;
	}
	@Override
	public String[] getColumns(HfDataAccess acces) {
		return null;
	}
	@Override
	public String getWrapper() {
		return "";
	}
	@Override
	public boolean hasFlag(String clause, int nNeeded) {
		return false;
	}
	@Override
	public RequeteSqlGenerator createRequest() {
		// The RowLimitSql generator receives this builder, so requests it generates use these
		// neutral answers.
		return new RowLimitSql(this);
	}	
	@Override
	public String describeField(HfDataAccess acces, Rubrique field) {
		return null;
	}
	@Override
	public String getSource() {
		return null;
	}
	@Override
	public boolean isSortable(HfDataAccess acces, Rubrique field) {
		return false;
	}
	/**
	 * The builder reports itself as non-empty but unmodified, uncached, unlocked and without
	 * joins.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}
	@Override
	public boolean isDistinct() {
		return false;
	}
	@Override
	public boolean isGrouped() {
		return false;
	}
	@Override
	public boolean isReadOnly() {
		return false;
	}
	@Override
	public boolean isLocked() {
		return false;
	}
	@Override
	public boolean hasJoins() {
		return false;
	}
	@Override
	public int getCount() {
		return 0;
	}
	@Override
	public boolean isModified() {
		return false;
	}
	@Override
	public boolean isCached() {
		return false;
	}
	@Override
	public Object getValue() {
		return null;
	}
	@Override
	public String getAlias() {
		return null;
	}
	/**
	 * Closing does nothing here.
	 */
	@Override
	public void close() {
		
	}
}
