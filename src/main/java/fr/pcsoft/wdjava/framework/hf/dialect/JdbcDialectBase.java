/*
 * Fits SqlDialect to subclasses written against JDBC-style names. Each abstract SqlDialect hook
 * forwards to an abstract method here, passing its arguments in order. In the pairs
 * connect/checkFields, execute/bindValues and formatAlias/concatPair, both entry points lead to
 * the public name, and only that method calls the SqlDialect body. A subclass that overrides
 * connect, execute or formatAlias therefore intercepts every call. SQL errors are kept as a raw
 * code and message and as the exception itself, from which mapErrorCode derives a framework code.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hf.requete.RequeteSqlGenerator;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.hyperfile.SqlQueryBuilder;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Dialecte d'une base JDBC décrit sous les noms JDBC : la description de la base (describeKey, describeRange,
 * describeField, describeFields, quoteIdentifier, countRows) rend celle de SqlDialect, et l'erreur SQL
 * garde le code et le message de la base (lastErrorCode, lastErrorMessage).
 */
public abstract class JdbcDialectBase extends SqlDialect
{
	/**
	 * Vendor error code of the last SQLException, 0 until one occurs; lastErrorMessage likewise
	 * starts empty.
	 */
	protected int lastErrorCode=0;
	protected String lastErrorMessage="";
	/**
	 * Last SQLException seen, kept so mapErrorCode can classify it by SQL state; while null,
	 * mapErrorCode gives 0.
	 */
	private SQLException derniereErreur=null;

	public abstract long countRows(HfDataAccess dataAccess,Rubrique rubrique);
	public abstract String quoteIdentifier(String identifier);
	public abstract String describeKey(String columns,String table,String filter,String sort,int limit);
	public abstract String describeRange(String columns,String table,String filter,String sort,long offset,long limit,String extra,boolean option);
	public abstract String[] describeFields(HfDataAccess dataAccess);
	@Override
	public abstract String describeField(HfDataAccess dataAccess,Rubrique rubrique);
	public abstract String getDialectName();
	public abstract boolean supportsSchema();
	public abstract boolean isCaseSensitive();

	@Override
	protected void erreur(SQLException e)
	{
		// The parent records errorCode and errorMessage first; this override then keeps its own
		// copies and the exception itself.
		super.erreur(e);
		derniereErreur=e;
		lastErrorCode=e.getErrorCode();
		lastErrorMessage=e.getLocalizedMessage();
	}

	// Code d'erreur du framework pour une erreur SQL, d'après son état SQL
	protected int mapSqlError(SQLException exception)
	{
		// A null SQL state is read as empty text, which matches none of the tests below and yields
		// 99.
		final String etat=exception.getSQLState()!=null ? exception.getSQLState() : "";
		// Two spellings of the unknown-table state map to 70018, and the next test maps two
		// spellings of the unknown-column state to 3.
		if(etat.equals("42S02") || etat.equals("42P01"))
			return 70018;
		if(etat.equals("42S22") || etat.equals("42703"))
			return 3;
		// Any state of class 23 (integrity constraint violation), e.g. 23505, gives 1; everything
		// else gives 99.
		return etat.startsWith("23") ? 1 : 99;
	}

	@Override
	public int mapErrorCode()
	{
		return derniereErreur!=null ? mapSqlError(derniereErreur) : 0;
	}

	public int getLastErrorCode()
	{
		return lastErrorCode;
	}

	public boolean connect(String url,String user,String password,String database,String options)
	{
		// Calls SqlDialect's checkFields directly, and the override below sends checkFields here.
		// Whichever method is called, a subclass version of connect runs once and then reaches the
		// real connection code.
		return super.checkFields(url,user,password,database,options);
	}

	@Override
	public boolean checkFields(String url,String user,String password,String database,String options)
	{
		return connect(url,user,password,database,options);
	}

	public boolean execute(String sql,Object[] parameters)
	{
		// Same pairing as connect: bindValues, which computeSize and bindArgs also use, lands
		// here, and only this method reaches the parent's execution.
		return super.bindValues(sql,parameters);
	}

	@Override
	public boolean bindValues(String sql,Object[] values)
	{
		return execute(sql,values);
	}

	// Nom SQL du type d'une rubrique
	public String getTypeName(int type)
	{
		// Maps the framework's numeric field type to a column type, and unlisted codes fall back
		// to VARCHAR; e.g. 17 gives DECIMAL and 12 gives VARCHAR.
		switch(type)
		{
			case 3: case 9: case 36: case 4: return "SMALLINT";
			case 5: case 26: case 38: return "INTEGER";
			case 24: case 25: case 27: return "BIGINT";
			case 6: return "REAL";
			case 7: case 41: return "DOUBLE PRECISION";
			case 17: return "DECIMAL";
			case 37: return "BOOLEAN";
			case 11: return "TIME";
			case 14: return "DATE";
			case 34: return "TIMESTAMP";
			case 28: case 29: case 30: case 40: return "BLOB";
			default: return "VARCHAR";
		}
	}

	public String getIdentifierQuote()
	{
		return getWrapper();
	}

	// Contrainte de relation de la rubrique, null sans relation
	public String describeFieldConstraint(HfDataAccess dataAccess,Rubrique rubrique)
	{
		return rubrique.hasRelation() ? SqlQueryBuilder.buildClause(dataAccess,rubrique) : null;
	}

	protected Object getValue(Rubrique rubrique,ResultSet resultSet,int column) throws SQLException
	{
		return resultSet.getObject(column);
	}

	public RequeteSqlGenerator getGenerator()
	{
		return createRequest();
	}

	public String formatAlias(String name,String alias)
	{
		// Same pairing again: concatPair comes here, and only formatAlias reaches the parent's
		// "expression alias" join.
		return super.concatPair(name,alias);
	}

	@Override
	public String concatPair(String expression,String alias)
	{
		return formatAlias(expression,alias);
	}

	// Le dialecte n'impose pas de valeur par défaut
	public Object getDefaultValue()
	{
		return null;
	}

	public boolean isNullSupported()
	{
		return true;
	}

	@Override
	public boolean isDistinct()
	{
		// Replaces SqlDialect's metadata check with the subclass's isCaseSensitive answer, so no
		// connection is needed.
		return isCaseSensitive();
	}

	@Override
	public long getRowCount(HfDataAccess file,Rubrique rubrique)
	{
		return countRows(file,rubrique);
	}

	@Override
	public boolean supportsIdentity()
	{
		// False when there is no connection or the metadata call fails; lire has already recorded
		// the failure through erreur.
		return lire(() -> connection.getMetaData().supportsGetGeneratedKeys(),false);
	}

	// Pas de mot clé d'auto-incrément commun aux bases JDBC
	@Override
	public String getAutoIncrementSuffix()
	{
		return "";
	}

	@Override
	public String buildColumnDefinition(HfDataAccess file,Rubrique rubrique)
	{
		return describeField(file,rubrique);
	}

	@Override
	public String[] buildTableSql(HfDataAccess file)
	{
		return describeFields(file);
	}

	@Override
	public String prefixName(String name)
	{
		return quoteIdentifier(name);
	}

	@Override
	public String formatColumn(String cdossr,String aliasp,String ssr,String chp,int utf8DataIndex)
	{
		// Arguments pass on in order, so the fifth one, utf8DataIndex, becomes describeKey's
		// limit.
		return describeKey(cdossr,aliasp,ssr,chp,utf8DataIndex);
	}

	@Override
	public String formatRange(String cdossr,String aliasp,String ssr,String chp,long rangeBegin,long rangeEnd,String recSep,boolean join)
	{
		return describeRange(cdossr,aliasp,ssr,chp,rangeBegin,rangeEnd,recSep,join);
	}
}
