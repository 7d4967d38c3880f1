/*
 * Supplies a fallback SQL dialect whose hooks mostly give fixed answers: zero counts, no identity
 * or auto-increment support, and null for column definitions, table scripts, name prefixes and
 * ranges. The text it does emit comes from the static fragments table, which decodeChars and
 * toChars fill once at class load. Only getSuffix, getAutoIncrementSuffix, buildKeyList and
 * formatColumn return built strings.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecordListener;

import java.util.Iterator;

/**
 * Classe de définition des requêtes SQL génériques.
 */
public class GenericDialect
extends SqlDialect implements HFRecordListener
{	
    /**
     * Built once when the class loads; the indexes read below (0 to 5) must stay within these six
     * entries.
     */
    private static final String[] fragments = new String[] {
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")),
        decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))
       };
	
	public String getSuffix()
	{
		return fragments[0];
	}

	@Override
	public int mapErrorCode()
	{
		return 0;
	}

	@Override
	public long getRowCount( HfDataAccess file,Rubrique rubrique )
	{
		return 0;
	}

	@Override
	public boolean supportsIdentity()
	{
		return false;
	}

	@Override
	public boolean isAutoIncrement( HfDataAccess file,Rubrique rubrique )
	{
		return false;
	}

	@Override
	public String getAutoIncrementSuffix()
	{
		return fragments[5];
	}

	@Override
	public String buildColumnDefinition( HfDataAccess table,Rubrique rubrique )
	{
		return null;
	}
   
    @Override
    public String buildKeyList(HfDataAccess table) {
		// Starts with a leading space, then writes every key of the table's rubrique map in the
		// map's iteration order.
		StringBuffer buf = new StringBuffer( " " );
		
		int cpt=0;
		
		Iterator it = table.getRubriques().keySet().iterator();
		while (it.hasNext()) {
			// The separator goes before each key except the first, so three keys give key,
			// separator, key, separator, key.
			if( cpt>0 ) buf.append("");
			buf.append("").append(it.next()).append("");
			++cpt;
		}
		return buf.toString();
	}
   
   	@Override
   	public String[] buildTableSql( HfDataAccess table )
   	{
   		return null;
   	}

	@Override
	public String prefixName( String name )
	{
		return null;
	}

	@Override
	public String formatColumn( String cdossr,String aliasp,String ssr,String chp,int utf8DataIndex )
	{
		StringBuffer b = new StringBuffer( "" );
		// The utf8 index is always appended, even when negative, unlike MySqlDialect which leaves
		// it off below zero.
		b.append( fragments[3] ).append( cdossr ).append( fragments[1] ).append( aliasp ).append( ssr ).append( chp ).append( fragments[4] ).append( utf8DataIndex ).append( fragments[2] );
		return b.toString();
	}

	@Override
	public String formatRange(
		String cdossr, String aliasp, String ssr, String chp,
		long rangeBegin, long rangeEnd, String recSep, boolean join)
	{
		return null;
	}
   
	// Décodage des chaînes
	private static String decodeChars(char[] chars)
	{
		// Each char is XORed with one of five constants chosen by its position modulo 5, so
		// position 7 uses the third constant; interning lets equal fragments share one instance.
		for (int i=0,_len=chars.length; i<_len;i++) {
			chars[i] ^= (i%5 == 0) ? 0x74 : (i%5 == 1) ? 0x11 : (i%5 == 2) ? 0x45 : (i%5 == 3) ? 0x5B : 0x41;
		}
		return new String(chars).intern();
	}
   
   
	private static char[] toChars(String msg)
	{
		char[] buf = msg.toCharArray();

		// Only one-character inputs get this extra XOR before decodeChars; longer inputs pass
		// through unchanged.
		if( buf.length == 1 ) buf[0] = (char)( buf[0] ^ 0x41 );

		return buf;
	}

}
