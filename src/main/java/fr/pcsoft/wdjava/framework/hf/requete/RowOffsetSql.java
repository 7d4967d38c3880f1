/*
 * Follows the same dispatch as the row-limit generator but with the message slots swapped: limit
 * types 1 and 2 are recorded as the current clause and rendered as messages[1] followed by the
 * record count, types 3 and 4 raise WDInvalidSQLException with messages[0], and other types fall
 * through to the base generator.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.hyperfile.SqlQueryBuilder;

public class RowOffsetSql extends RequeteSqlGenerator {
   private static final String[] messages = {
           decodeLiteral(toXorChars("")),
           decodeLiteral(toXorChars(""))

   };

   // XOR-decodes an obfuscated literal with a repeating five-value key
   private static String decodeLiteral(char[] message) {
        int length,i;
        // The key cycles by index modulo 5, so indexes 4 and 9 both use 32; the passed array is
        // changed in place.
        for (length = message.length, i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 122; break;
                case 1: key = 23; break;
                case 2: key = 89; break;
                case 3: key = 58; break;
                default: key = 32; break;
            }
            message[i] = (char) (message[i] ^ key);
        }
        return new String(message).intern();
    }

   private static char[] toXorChars(String message) {
        char[] chars = message.toCharArray();
        // A one-char literal is XORed with 32 here and with 122 in decodeLiteral, a net key of 90.
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ ' ');
        return chars;
    }

	public RowOffsetSql( SqlQueryBuilder pBuilder )
	{
		super( pBuilder );
	}
    @Override
  	public String toSqlLimit( WDDescRequeteWDR.Limit pLimit ) throws WDInvalidSQLException {
		switch(pLimit.getType()) {
			case 1:
			case 2:
                setClause((WDDescRequeteWDR.Clause)pLimit);
				return messages[1]+pLimit.getNbEnregs();
			case 3:
			case 4:
				throw new WDInvalidSQLException(messages[0]);
		}

		return super.toSqlLimit( pLimit );
	}

}
