/*
 * Runs SQL over a single JDBC connection and answers SqlQueryBuilder's questions about the
 * database. checkFields opens the connection, and close drops it. bindValues executes a statement
 * with '?' parameters and stores the whole result in lignes, resultat and nombre, which getValue,
 * getCount, isEmpty and isCached read until the next execution. Metadata questions go through
 * lire, which returns a default when there is no connection or the call fails. The
 * schema-describing hooks are forwarded to abstract methods that the concrete dialect supplies.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.HFChange;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.hyperfile.SqlQueryBuilder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Dialecte SQL d'une base atteinte par JDBC.<br>
 * Les méthodes de SqlQueryBuilder qui décrivent la base sont rendues par celles du dialecte
 * (getRowCount, prefixName, formatColumn, formatRange, buildColumnDefinition, buildTableSql, isAutoIncrement) ;
 * les autres exécutent les requêtes sur la connexion, les valeurs étant toujours passées en paramètres.
 */
public abstract class SqlDialect extends SqlQueryBuilder
{
	/**
	 * Null until checkFields succeeds and null again after close; while null, every read through
	 * lire yields its default and bindValues returns false.
	 */
	protected Connection connection=null;
	protected String errorMessage="";
	/**
	 * Alias names stored lower-cased; no method here removes them.
	 */
	private final HashSet<String> alias=new HashSet<String>();
	// Résultat de la dernière requête
	private final ArrayList<Object[]> lignes=new ArrayList<Object[]>();
	/**
	 * True when the last statement produced a result set, even an empty one; nombre then holds its
	 * row count, or the update count for other statements.
	 */
	private boolean resultat=false;
	private int nombre=0;

	public abstract int mapErrorCode();
	public abstract long getRowCount(HfDataAccess file,Rubrique rubrique);
	public abstract boolean supportsIdentity();
	public abstract boolean isAutoIncrement(HfDataAccess file,Rubrique rubrique);
	public abstract String getAutoIncrementSuffix();
	public abstract String buildColumnDefinition(HfDataAccess file,Rubrique rubrique);
	public abstract String[] buildTableSql(HfDataAccess file);
	public abstract String prefixName(String name);
	public abstract String formatColumn(String cdossr,String aliasp,String ssr,String chp,int utf8DataIndex);
	public abstract String formatRange(String cdossr,String aliasp,String ssr,String chp,long rangeBegin,long rangeEnd,String recSep,boolean join);

	protected void erreur(SQLException e)
	{
		errorCode=e.getErrorCode();
		errorMessage=e.getLocalizedMessage();
	}

	protected interface LectureSql<T>
	{
		T lire() throws SQLException;
	}

	// Lit une propriété de la connexion : la valeur par défaut sans connexion ou en cas d'erreur
	protected <T> T lire(LectureSql<T> lecture,T defaut)
	{
		// Without a connection the lambda never runs, so it may dereference connection freely.
		if(connection==null)
			return defaut;
		try
		{
			return lecture.lire();
		}
		catch(SQLException e)
		{
			// The error is recorded before the default is returned, so a failed read can be told
			// from a real default only through the recorded error.
			erreur(e);
			return defaut;
		}
	}

	// Les colonnes des rubriques clés, séparées par des virgules
	public String buildKeyList(HfDataAccess table)
	{
		final StringBuilder sb=new StringBuilder();
		// Fields are visited in the map's order; e.g. indexed fields ID and NOM give "ID, NOM",
		// and no indexed field gives an empty string.
		for(Rubrique r : table.getFields().values())
			if(r.isIndexed())
				sb.append(sb.length()>0 ? ", " : "").append(r.getSqlName(true,this));
		return sb.toString();
	}

	// Faux si l'alias est déjà pris
	public boolean registerAlias(String name,int maxLength)
	{
		// Lower-casing makes "Nom" and "NOM" the same alias, so HashSet.add returns false for the
		// second one.
		return alias.add(name.toLowerCase());
	}

	/**
	 * Ouvre la connexion.
	 * @param database la base à prendre si l'adresse ne la nomme pas
	 */
	@Override
	public boolean checkFields(String url,String user,String password,String database,String options)
	{
		try
		{
			// If setCatalog throws after this line, the new connection stays assigned even though
			// false is returned.
			connection=DriverManager.getConnection(url,user,password);
			// The catalog is set only for a non-empty name not already found as a substring of the
			// URL; e.g. a URL ending in "/ventes" with database "ventes" keeps the URL's choice.
			if(database!=null && !database.equals("") && url.indexOf(database)<0)
				connection.setCatalog(database);
			return true;
		}
		catch(SQLException e)
		{
			erreur(e);
			return false;
		}
	}

	/**
	 * Exécute la requête, ses valeurs liées aux paramètres '?' ; garde les lignes lues (getValue, getCount).
	 */
	@Override
	public boolean bindValues(String sql,Object[] values)
	{
		// Result state is reset first, so a failed or skipped execution leaves no rows, resultat
		// false and a count of 0.
		lignes.clear();
		resultat=false;
		nombre=0;
		if(connection==null)
			return false;
		try(PreparedStatement st=connection.prepareStatement(sql))
		{
			// JDBC parameters are 1-based, so values[0] binds the first '?'; a null array binds
			// nothing.
			for(int i=0;values!=null && i<values.length;i++)
				st.setObject(i+1,values[i]);
			resultat=st.execute();
			// For a result set, every row is copied into memory and the ResultSet is closed before
			// returning; otherwise nombre takes the update count.
			if(resultat)
			{
				try(ResultSet rs=st.getResultSet())
				{
					final int n=rs.getMetaData().getColumnCount();
					while(rs.next())
					{
						final Object[] ligne=new Object[n];
						for(int i=0;i<n;i++)
							ligne[i]=rs.getObject(i+1);
						lignes.add(ligne);
					}
				}
				nombre=lignes.size();
			}
			else
				nombre=st.getUpdateCount();
			return true;
		}
		catch(SQLException e)
		{
			erreur(e);
			return false;
		}
	}

	// Exécute la requête avec ses nbParametres premières valeurs
	@Override
	public boolean bindArgs(String sql,int nbParametres,Object[] values)
	{
		// E.g. five values with nbParametres 3 binds values[0..2], and a count beyond the array is
		// capped by sliceArray.
		return bindValues(sql,sliceArray(values,0,nbParametres));
	}

	// Vrai si la requête a au moins nbParametres paramètres '?'
	@Override
	public boolean hasFlag(String sql,int nbParametres)
	{
		int n=0;
		// Counts every '?', including one inside a quoted literal; e.g. "a = ? AND b = ?" has 2,
		// so hasFlag(sql, 2) is true and hasFlag(sql, 3) is false.
		for(int i=sql.indexOf('?');i>=0;i=sql.indexOf('?',i+1))
			n++;
		return n>=nbParametres;
	}

	/**
	 * Écrit l'enregistrement en cours du fichier : ajout, modification ou suppression (par sa clé primaire).
	 * @return le nombre de lignes écrites, -1 en cas d'erreur ou sans clé pour retrouver l'enregistrement
	 */
	@Override
	public int computeSize(HfDataAccess acces,HFChange change)
	{
		// valeurs holds every field's value in field order, and valeursCle only the primary-key
		// values, which go after valeurs for an UPDATE.
		final ArrayList<Object> valeurs=new ArrayList<Object>(), valeursCle=new ArrayList<Object>();
		final StringBuilder cols=new StringBuilder(), params=new StringBuilder(), cle=new StringBuilder();
		for(Rubrique r : acces.getFields().values())
		{
			final String col=r.getSqlName(true,this);
			final Object v=r.convertValue(r.getValeur());
			if(r.isPrimaryKey())
			{
				cle.append(cle.length()>0 ? " AND " : "").append(col).append(" = ?");
				valeursCle.add(v);
			}
			// For an insert the column list holds plain names; otherwise each entry already reads
			// "COL = ?", forming the SET list, key columns included.
			cols.append(cols.length()>0 ? ", " : "").append(col).append(change==HFChange.AJOUT ? "" : " = ?");
			params.append(params.length()>0 ? ", ?" : "?");
			valeurs.add(v);
		}
		final String table=acces.getSourceName(true,this);
		// E.g. fields ID (primary key) and NOM in table T give INSERT INTO T (ID, NOM) VALUES (?,
		// ?), or UPDATE T SET ID = ?, NOM = ? WHERE ID = ? bound to [id, nom, id], or DELETE FROM
		// T WHERE ID = ? bound to [id].
		if(change==HFChange.AJOUT)
			return bindValues("INSERT INTO "+table+" ("+cols+") VALUES ("+params+")",valeurs.toArray()) ? nombre : -1;
		// Without a primary key the record cannot be found, so update and delete stop here with
		// -1; insert does not need one.
		if(cle.length()==0)
			return -1;
		if(change==HFChange.SUPPRESSION)
			return bindValues("DELETE FROM "+table+" WHERE "+cle,valeursCle.toArray()) ? nombre : -1;
		valeurs.addAll(valeursCle);
		return bindValues("UPDATE "+table+" SET "+cols+" WHERE "+cle,valeurs.toArray()) ? nombre : -1;
	}

	@Override
	public long computeOffset(HfDataAccess acces,Rubrique rubrique)
	{
		return getRowCount(acces,rubrique);
	}

	// Le code de l'opérateur s'il a un mot clé dans ce dialecte
	@Override
	public Integer lookupCode(int nCode,boolean bActi)
	{
		// Returns the operator code itself when getKeyword gives non-empty text for it, otherwise
		// null.
		return getKeyword(nCode).length()>0 ? nCode : null;
	}

	// La base prend les valeurs telles quelles
	@Override
	public Object convertValue(Object val,int nType)
	{
		return val;
	}

	@Override
	public String escapeName(String name)
	{
		return prefixName(name);
	}

	// Une expression suivie de son alias
	@Override
	public String concatPair(String expression,String alias)
	{
		return expression+" "+alias;
	}

	@Override
	public String buildJoin(String nomTable,String alias,String nomTableParent,String aliasParent,int nTypeLien)
	{
		// Arguments pass through in order to formatColumn, so nTypeLien arrives as utf8DataIndex.
		return formatColumn(nomTable,alias,nomTableParent,aliasParent,nTypeLien);
	}

	@Override
	public String buildRange(String liste,String strField,String nomTable,String fieldName,long nOffset,long nSize,String strAlias,boolean bSortDesc)
	{
		return formatRange(liste,strField,nomTable,fieldName,nOffset,nSize,strAlias,bSortDesc);
	}

	// Validation automatique des écritures, ou transaction
	@Override
	public boolean checkOption(String strValue,boolean bAutoCommit)
	{
		// Turning auto-commit off starts a transaction that isModified then reports; returns false
		// with no connection or when the driver refuses.
		return lire(() -> {
			connection.setAutoCommit(bAutoCommit);
			return true;
		},false);
	}

	// Enregistre les noms comme alias : faux si l'un l'était déjà
	@Override
	public boolean checkNames(String[] arrColNames)
	{
		boolean nouveaux=true;
		// &= still calls registerAlias for every name after a duplicate; e.g. {"a", "A"} registers
		// "a" once and returns false.
		for(String n : arrColNames)
			nouveaux&=registerAlias(n,0);
		return nouveaux;
	}

	@Override
	public Object[] sliceArray(Object[] oArrValues,int nColOffset,int nLength)
	{
		// The end is capped at the array length, e.g. length 5, offset 2 and count 10 give indexes
		// 2 to 4; a null array passes through as null.
		return oArrValues==null ? null : Arrays.copyOfRange(oArrValues,nColOffset,Math.min(nColOffset+nLength,oArrValues.length));
	}

	@Override
	public String[] getColumns(HfDataAccess acces)
	{
		return buildTableSql(acces);
	}

	// Délimiteur des identifiants de la base
	@Override
	public String getWrapper()
	{
		// JDBC returns a space when identifier quoting is unsupported, and trimming turns it into
		// the empty string.
		return lire(() -> connection.getMetaData().getIdentifierQuoteString().trim(),"");
	}

	@Override
	public String describeField(HfDataAccess acces,Rubrique field)
	{
		return buildColumnDefinition(acces,field);
	}

	// Adresse de la base
	@Override
	public String getSource()
	{
		return lire(() -> connection.getMetaData().getURL(),"");
	}

	@Override
	public boolean isSortable(HfDataAccess acces,Rubrique field)
	{
		return isAutoIncrement(acces,field);
	}

	// La dernière requête n'a lu aucune ligne
	@Override
	public boolean isEmpty()
	{
		// After an INSERT or UPDATE lignes is empty too, so this is true while isCached is false.
		return lignes.isEmpty();
	}

	// La base distingue la casse des identifiants
	@Override
	public boolean isDistinct()
	{
		return lire(() -> connection.getMetaData().supportsMixedCaseIdentifiers(),false);
	}

	@Override
	public boolean isGrouped()
	{
		return lire(() -> connection.getMetaData().supportsGroupBy(),false);
	}

	@Override
	public boolean isReadOnly()
	{
		return lire(() -> connection.isReadOnly(),false);
	}

	// Les requêtes nomment les tables de la base
	@Override
	public boolean isLocked()
	{
		return true;
	}

	@Override
	public boolean hasJoins()
	{
		return lire(() -> connection.getMetaData().supportsOuterJoins(),false);
	}

	// Lignes lues, ou écrites, par la dernière requête
	@Override
	public int getCount()
	{
		return nombre;
	}

	// Une transaction est en cours
	@Override
	public boolean isModified()
	{
		return lire(() -> !connection.getAutoCommit(),false);
	}

	// La dernière requête a rendu des lignes (même aucune)
	@Override
	public boolean isCached()
	{
		return resultat;
	}

	// Première ligne lue par la dernière requête (Object[]), null sans ligne
	@Override
	public Object getValue()
	{
		return lignes.isEmpty() ? null : lignes.get(0);
	}

	// Clause d'échappement des LIKE (voir escapeString)
	@Override
	public String getAlias()
	{
		return "ESCAPE '"+escapeChar+"'";
	}

	@Override
	public void close()
	{
		try
		{
			if(connection!=null)
				connection.close();
		}
		catch(SQLException e)
		{
			erreur(e);
		}
		// The reference is dropped even when close throws, so later calls see no connection.
		connection=null;
	}
}
