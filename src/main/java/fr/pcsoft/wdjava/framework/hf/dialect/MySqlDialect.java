/*
 * Generates dialect-specific SQL for HyperFile tables and rubriques and queries the live
 * connection for column metadata. buildTableSql drives the table script by calling
 * buildColumnDefinition for each column and then appending a key clause, while formatColumn,
 * formatRange, prefixName and registerAlias shape names and expressions. getRowCount and
 * isAutoIncrement run statements on the inherited connection; on SQLException they store the
 * driver's code and message in the inherited errorCode and errorMessage fields, which mapErrorCode
 * later translates. All literal SQL text comes from the fragments table, decoded once at class
 * load.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecordListener;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;

/**
 * Classe de définition des requêtes pour MySQL.
 */
public class MySqlDialect
	extends SqlDialect implements HFRecordListener
{
    /**
     * Indexes 0 to 38 are read below, so every index must stay below the 39 entries listed.
     */
    private static final String[] fragments = new String[] {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))
       };

	public String getSuffix()
	{
		return fragments[38];
	}

	@Override
	public int mapErrorCode()
	{
		int mappedCode;

		// Translates the last stored driver code into the framework's code: 1146 gives 70018, 1054
		// gives 3, 1062 gives 1, and any other value gives 99.
		switch( errorCode )
		{
			case 1146: mappedCode = 70018; break;

			case 1054: mappedCode = 3; break;

			case 1062: mappedCode = 1; break;

			default: mappedCode = 99; break;
		}

		return mappedCode;
	}

	/**
	 * Returns the first column of the first row as a long, 0 when the query yields no row, and -1
	 * when the query throws. The return inside try still runs finally, so a failing close replaces
	 * even a successful count with -1.
	 */
	@Override
	public long getRowCount( HfDataAccess file,Rubrique rubrique )
	{
		Statement statement = null;
		long n = -1;
		try
		{
			StringBuffer q = new StringBuffer();
			q.append( fragments[1] ).append( rubrique.getSqlName( true,this ) ).append( fragments[2] ).append( file.getSourceName( true,this ) );
			statement = connection.createStatement();
			statement.executeQuery( q.toString() );
			// getResultSet() reads the set produced by the executeQuery call above, whose own
			// return value is ignored.
			return statement.getResultSet().next() ? statement.getResultSet().getLong( 1 ) : 0;
		}
		catch( SQLException x )
		{
			// The failure is recorded rather than thrown, so callers see only -1 and must read
			// errorCode for the cause.
			errorCode = x.getErrorCode();
			errorMessage = x.getLocalizedMessage();
		}
		finally
		{
			try
			{
				if( statement != null ) statement.close();
			}
			catch( SQLException x )
			{
				errorCode = x.getErrorCode();
				errorMessage = x.getLocalizedMessage();
				// un échec de fermeture annule le résultat
				return n;
			}
		}

		return n;
	}

	@Override
	public String prefixName( String name )
	{
		// String concatenation turns a null name into the text null after the fragment.
		return (fragments[12] + name);
	}

	@Override
	public String formatColumn( String cdossr,String aliasp,String ssr,String chp,int utf8DataIndex )
	{
		StringBuffer b = new StringBuffer( "" );
		b.append( fragments[11] ).append( cdossr ).append( fragments[10] ).append( aliasp ).append( ssr ).append( chp );

		// A negative utf8DataIndex such as -1 leaves the suffix off; 0 and above append
		// fragments[0] and then the number.
		if( utf8DataIndex > -1 ) b.append( fragments[0] ).append( utf8DataIndex );

		return b.toString();
	}

	@Override
	public String formatRange(
		String cdossr, String aliasp, String ssr, String chp,
		long rangeBegin, long rangeEnd, String recSep, boolean join)
	{
		StringBuffer b = new StringBuffer( "" );
		// Begin and end are written in that order with fragments[6] between them; e.g. 10 and 20
		// end the text with fragments[0], 10, fragments[6], 20.
		b.append( fragments[11] ).append( cdossr ).append( fragments[10] ).append( aliasp ).append( ssr ).append( chp ).append( fragments[0] ).append( rangeBegin ).append( fragments[6] ).append( rangeEnd );

		return b.toString();
	}

	/**
	 * Builds a one-statement script: column definitions for every non-composite rubrique go into
	 * buf, while the same loop collects the key clause in a separate buffer.
	 */
	@Override
	public String[] buildTableSql( HfDataAccess file )
	{
		StringBuffer buf = new StringBuffer( fragments[7] );
		buf.append( file.getSourceName( true,this ) ).append( "" );

		StringBuffer keys = new StringBuffer();

		boolean pk = false;

		// The iteration order of getRubriques() decides both the column order and the key order.
		for (Rubrique rub : (Collection<Rubrique>) file.getRubriques().values()) {
			if( !rub.isCompositeKey() )
			{
				buf.append( buildColumnDefinition( file,rub ) );
				buf.append( fragments[6] );
			}

			// The first primary key opens with fragments[3]; later primary keys get fragments[4],
			// like ordinary type 1 indexes.
			if( rub.isPrimaryKey() )
			{
				if( !pk )
				{
					keys.append( fragments[3] );
					pk = true;
				}
				else
				{
					keys.append( fragments[4] );
				}
			}
			else if( rub.isUniqueKey() )
			{
				// When the file declares a primary rubrique, a unique rubrique never takes
				// fragments[3], even if it comes first in the loop.
				if( pk == false && !file.hasRubriquePrimaire() )
				{
					keys.append( fragments[3] );
					pk = true;
				}
				else
				{
					keys.append( fragments[4] );
				}
			}
			else
			{
				// Other rubriques add a keyword only for index type 1 or 2; any other type adds
				// none but may still add its name below when isIndexed() is true.
				if( rub.getIndexType() == 1 )
				{
					keys.append( fragments[4] );
				}
				else if( rub.getIndexType() == 2 )
				{
					keys.append( fragments[8] );
				}
			}

			// A composite key is written as its own name followed by its component names, joined
			// by fragments[6] in the key order of the components map.
			if( rub.isCompositeKey() )
			{
				keys.append( rub.getSqlName( true,this ) ).append( "" );
				int i = 0;

				Iterator it = rub.getComponents().keySet().iterator();
				while( it.hasNext() ) {
					if( i > 0 ) keys.append( fragments[6] );
					keys.append( (String) it.next() );
					i++;
				}

				keys.append( "" );
			}
			else if( rub.isIndexed() || rub.isPrimaryKey() )
			{
				keys.append( "" ).append( rub.getSqlName( true,this ) );

				final int type = rub.getType();

				// Text types 2 and 39 longer than 256 add their length and fragments[5] to the
				// key, e.g. length 300 appends 300; buildColumnDefinition gives the same types
				// fragments[14] above 256.
				if( ((type == 2) || (type == 39)) && rub.getLength() > 256 )
				{
					keys.append( "" ).append( rub.getLength() ).append( fragments[5] );
				}
				else
				{
					keys.append( "" );
				}
			}
		}

		String sql = buf.toString().trim();

		// If the trimmed column list ends with ',', that single character is removed before the
		// key clause is appended.
		if( sql.lastIndexOf( ',' ) == sql.length() - 1 ) sql = sql.substring( 0,sql.length() - 1 );

		sql += keys.toString().trim();

		return new String[] { (sql + "") };
	}

	@Override
	public boolean registerAlias( String alias,int maxLength )
	{
		// Appends fragments[0] and the length before delegating, e.g. alias A with maxLength 20
		// becomes A, fragments[0], 20; a maxLength of 0 or below leaves the alias unchanged.
		if( maxLength > 0 ) alias += fragments[0] + maxLength;
		return super.registerAlias( alias,maxLength );
	}

	/**
	 * Here nulable only decides whether a default may be written: types that clear it never get a
	 * default clause and go on to the isNullable check.
	 */
	@Override
	public String buildColumnDefinition( HfDataAccess file,Rubrique rub )
	{
		StringBuffer b = new StringBuffer( "" );
		b.append( rub.getSqlName( true,this ) ).append( " " );

		boolean nulable = true;

		final int type = rub.getType();

		switch( type )
		{
			case 2:
			case 39:
				final int length = rub.getLength();

				// Above 256, fragments[14] is written with no length and no default; at 256 or
				// below, fragments[19] and the length are written, e.g. 100 appends 100.
				if( length > 256 )
				{
					b.append( fragments[14] );
					nulable = false;
				}
				else
				{
					b.append( fragments[19] ).append( length ).append( "" );
				}

				break;

			case 3:
				b.append( fragments[31] );
				break;

			case 4:
				b.append( fragments[32] );
				break;

			case 5:
				b.append( fragments[34] );
				break;

			case 6:
				b.append( fragments[25] );
				break;

			case 7:
			case 41:
				b.append( fragments[28] );
				break;

			case 9:
				b.append( fragments[33] );
				break;

			case 11:
				b.append( fragments[21] );
				break;

			case 12:
				b.append( fragments[16] );
				break;

			case 14:
				b.append( fragments[30] );
				break;

			case 17:
				b.append( fragments[22] );
				break;

			case 24:
				b.append( fragments[20] );
				nulable = false;
				break;

			case 25:
				b.append( fragments[17] );
				break;

			case 26:
				b.append( fragments[27] );
				break;

			case 27:
				b.append( fragments[13] );
				break;

			case 28:
				b.append( fragments[19] ).append( rub.getLength() ).append( "" );
				break;

			case 29:
			case 40:
				b.append( fragments[35] );
				break;

			case 30:
				b.append( fragments[18] );
				break;

			case 34:
				b.append( fragments[26] );
				break;

			case 35:
				b.append( fragments[34] );
				break;

			case 36:
				b.append( fragments[23] );
				break;

			case 37:
				b.append( fragments[32] );
				break;

			case 38:
				b.append( fragments[15] );
				nulable = false;
				break;
				
			// Unlisted types add no type text, leaving only the name and the space.
			default:
		}

		// A default takes precedence: a rubrique with a default and nulable true never gets
		// fragments[29], even when isNullable() is true.
		if( rub.getDefaultValue() != null && nulable ) b.append( fragments[24] ).append( formatValue( rub,rub.getDefaultValue(),0 ) );
		else if( rub.isNullable() ) b.append( fragments[29] );

		return b.toString();
	}

	@Override
	public String getAutoIncrementSuffix()
	{
		return fragments[9];
	}

	@Override
	public boolean isAutoIncrement( HfDataAccess file,Rubrique rub )
	{
		// Selects the column from the table and reads isAutoIncrement from the metadata of result
		// column 1; any SQLException leaves false, with the error stored.
		boolean ai = false;
		Statement ctx = null;
		try
		{
			StringBuffer q = new StringBuffer();
			q.append( fragments[37] ).append( rub.getSqlName( true,this ) ).append( fragments[10] ).append( file.getSourceName( true,this ) ).append( fragments[36] );
			ctx = connection.createStatement();
			ctx.executeQuery( q.toString() );
			ai = ctx.getResultSet().getMetaData().isAutoIncrement( 1 );
		}
		catch( SQLException x )
		{
			errorCode = x.getErrorCode();
			errorMessage = x.getLocalizedMessage();
		}
		finally
		{
			try
			{
				if( ctx != null ) ctx.close();
			}
			catch( SQLException x )
			{
				errorCode = x.getErrorCode();
				errorMessage = x.getLocalizedMessage();
			}
		}
		return ai;
	}

	@Override
	public boolean supportsIdentity()
	{
		return true;
	}
	
	// Décodage des chaînes
	private static String decodeChars(char[] chars)
	{
		for (int i=0,_len=chars.length; i<_len;i++) {
			// Uses the same position-modulo-5 XOR as the other decoders but with its own five
			// constants.
			chars[i] ^= (i%5 == 0) ? 0x46 : (i%5 == 1) ? 0x0C : (i%5 == 2) ? 0x2A : (i%5 == 3) ? 0x33 : 0x5F;
		}
		return new String(chars).intern();
	}
   
   
	private static char[] toChars(String msg)
	{
		char[] buf = msg.toCharArray();

		// Only one-character inputs get this extra XOR before decodeChars.
		if( buf.length == 1 ) buf[0] = (char)( buf[0] ^ 0x5F );

		return buf;
	}

}
