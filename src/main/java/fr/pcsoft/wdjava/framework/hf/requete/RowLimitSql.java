/*
 * Renders the row-limit part of a SQL statement: limit types 1 and 2 are recorded as the current
 * clause and returned as messages[0] followed by the record count, types 3 and 4 raise
 * WDInvalidSQLException with messages[1], and any other type is left to the base generator. Both
 * message strings are built once at class load, with each literal passed through toXorChars and
 * then decodeLiteral.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.hyperfile.SqlQueryBuilder;

public class RowLimitSql extends RequeteSqlGenerator {
	private static final String[] messages = 
	{
	        decodeLiteral(toXorChars("")),
            decodeLiteral(toXorChars(""))};

    // XOR-decodes an obfuscated literal with a repeating five-value key
    private static String decodeLiteral(char[] chars) {
        // Each char is XORed in place with a key chosen by its index modulo 5, so index 7 uses key
        // 102; the result is interned.
        int length,i;
        for (length = chars.length, i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 18; break;
                case 1: key = 78; break;
                case 2: key = 102; break;
                case 3: key = 28; break;
                default: key = 100; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        // A one-char literal is XORed twice, with 100 here and with 18 in decodeLiteral, a net key
        // of 118.
        if (arrayOfChar.length == 1)
            arrayOfChar[0] = (char) (arrayOfChar[0] ^ 0x64);
        return arrayOfChar;
    }

	public RowLimitSql( SqlQueryBuilder pBuilder )
	{
		super( pBuilder );
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.hf.requete.RequeteSqlGenerator#toSqlLimit(fr.pcsoft.wdjava.framework.hf.requete.WDDescRequeteWDR.Limit)
	 */
	@Override
	public String toSqlLimit( WDDescRequeteWDR.Limit pLimit ) throws WDInvalidSQLException
	{
		switch(pLimit.getType()) {
			case 1:
			case 2:
                // The cast requires the limit to also be a Clause; it is recorded before the text
                // is returned.
                setClause((WDDescRequeteWDR.Clause)pLimit);
				return messages[0]+pLimit.getNbEnregs();
			case 3:
			case 4:
				throw new WDInvalidSQLException(messages[1]);
		}

		return super.toSqlLimit( pLimit );
	}

}
