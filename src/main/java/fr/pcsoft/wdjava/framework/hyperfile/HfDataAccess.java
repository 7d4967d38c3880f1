/*
 * Describes one data file: its items keyed by normalized lowercase name, the subset that maps to
 * real columns, and its table name. It holds the current record inside those items' values.
 * recherche builds a SELECT over the columns, binds the searched value through the dialect builder
 * and copies the returned row back into the items by position. getEnregistrement and
 * setEnregistrement snapshot and restore that record for HfPositions. Every row read and every
 * snapshot relies on the same column order, the insertion order of colonnes.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fichier de données : sa description (rubriques, nom de la table), l'enregistrement en cours,
 * et la base qui le contient, lue par son dialecte SQL (getDbAccess).
 */
public class HfDataAccess extends WDDataAccess implements DataSourceApi
{
	private final String nom;
	private final String nomSource;
	private final SqlQueryBuilder dbAccess;
	private final LinkedHashMap<String,Rubrique> rubriques=new LinkedHashMap<String,Rubrique>();
	/**
	 * Same items minus those whose isVirtual is true (composite keys); its order is the column
	 * order of every SELECT and row copy.
	 */
	private final LinkedHashMap<String,Rubrique> colonnes=new LinkedHashMap<String,Rubrique>();
	// Vrai si la dernière recherche a trouvé un enregistrement
	private boolean trouve=false;

	public HfDataAccess(String nom,String nomSource,SqlQueryBuilder dbAccess,Rubrique... rubriques)
	{
		this.nom=nom;
		// Without an explicit table name, the file name is used as the table name.
		this.nomSource=nomSource!=null ? nomSource : nom;
		this.dbAccess=dbAccess;
		for(Rubrique r : rubriques)
		{
			// Two items whose names normalize to the same key share one entry: the entry keeps its
			// first position but holds the last item.
			this.rubriques.put(cle(r.getName()),r);
			if(!r.isVirtual())
				colonnes.put(cle(r.getName()),r);
		}
	}

	static String cle(String nom)
	{
		// Lowercases before normalizing, so names differing only in case share one key; a null
		// name throws.
		return StringUtils.normalize(nom.toLowerCase());
	}

	public String getName()
	{
		return nom;
	}

	/**
	 * @param bSql vrai pour le nom de la table, faux pour le nom du fichier
	 */
	public String getName(boolean bSql,SqlQueryBuilder builder)
	{
		return bSql ? getSourceName(true,builder) : nom;
	}

	public String getSourceName(boolean bProtege,SqlQueryBuilder builder)
	{
		return Rubrique.proteger(nomSource,bProtege,builder);
	}

	/**
	 * @param bTable vrai pour le nom de la table, faux pour l'alias du fichier dans les requêtes
	 */
	public String getNomTableOuAlias(boolean bTable,SqlQueryBuilder builder)
	{
		return bTable ? getSourceName(true,builder) : nom;
	}

	public SqlQueryBuilder getDbAccess()
	{
		return dbAccess;
	}

	// Toutes les rubriques, clés composées comprises
	public Map<String,Rubrique> getRubriques()
	{
		return rubriques;
	}

	// Les rubriques qui ont une colonne
	public Map<String,Rubrique> getFields()
	{
		return colonnes;
	}

	@Override
	public Rubrique getField(String nomRubrique)
	{
		return nomRubrique!=null ? rubriques.get(cle(nomRubrique)) : null;
	}

	public Rubrique getItem(String nomRubrique)
	{
		return getField(nomRubrique);
	}

	public boolean hasRubriquePrimaire()
	{
		for(Rubrique r : rubriques.values())
			if(r.isPrimaryKey())
				return true;
		return false;
	}

	/**
	 * Sauve la position (l'enregistrement en cours) avant un parcours sur la rubrique.
	 * @return l'identifiant à rendre à HfPositions.retourPosition, -1 si la rubrique n'est pas de ce fichier
	 */
	public int sauvePosition(Rubrique rubrique)
	{
		// containsValue checks every item, composite keys included, by a linear scan of the map.
		return rubriques.containsValue(rubrique) ? HfPositions.sauvePosition(this) : -1;
	}

	/**
	 * Recherche le premier (ou le dernier) enregistrement dont la rubrique vaut la valeur.
	 * @param bLecture vrai pour lire l'enregistrement trouvé, faux pour seulement se positionner
	 * @return faux si la base n'a pas pu répondre ; isTrouve() dit alors si l'enregistrement a été trouvé
	 */
	public boolean recherche(Rubrique rubrique,WDObjet valeur,boolean bPremier,boolean bLecture,int options)
	{
		// Cleared first, so a search that fails or cannot run never leaves a found flag from an
		// earlier search.
		trouve=false;
		if(dbAccess==null)
			return false;
		final String col=rubrique.getSqlName(true,dbAccess);
		final StringBuilder sql=new StringBuilder("SELECT ");
		// A length above 7 means "SELECT " (7 characters) already holds a column, so a comma goes
		// only between columns.
		for(Rubrique r : colonnes.values())
			sql.append(sql.length()>7 ? ", " : "").append(r.getSqlName(true,dbAccess));
		// The search column is wrapped by the dialect, and the value travels as a single "?"
		// parameter, converted by the item to its Java type.
		sql.append(" FROM ").append(getSourceName(true,dbAccess)).append(" WHERE ").append(col).append(" = ? ORDER BY ")
			.append(col).append(bPremier ? " ASC" : " DESC");
		if(!dbAccess.bindValues(sql.toString(),new Object[] {rubrique.convertValue(valeur)}))
			return false;
		// The result is cast to one row array in SELECT column order; null means no row was found.
		final Object[] ligne=(Object[])dbAccess.getValue();
		trouve=ligne!=null;
		// With bLecture false only the found flag changes, and the items keep the previous record.
		if(trouve && bLecture)
			setLigne(ligne);
		return true;
	}

	// Vrai si la dernière recherche a trouvé un enregistrement
	public boolean isTrouve()
	{
		return trouve;
	}

	void setLigne(Object[] ligne)
	{
		int i=0;
		// Values are assigned by position; once the row runs out, the remaining items receive
		// null, which clears them.
		for(Rubrique r : colonnes.values())
			r.setValeurColonne(i<ligne.length ? ligne[i++] : null);
	}

	// Copie de l'enregistrement en cours, pour une position sauvée
	Object[] getEnregistrement()
	{
		// One slot per column plus a trailing slot for the found flag; for example, 3 columns give
		// 4 slots with the flag at index 3.
		final Object[] e=new Object[colonnes.size()+1];
		int i=0;
		// Each slot holds getClone() of the item's value rather than the live object the item
		// keeps updating.
		for(Rubrique r : colonnes.values())
			e[i++]=r.getValeur().getClone();
		e[i]=trouve;
		return e;
	}

	void setEnregistrement(Object[] e)
	{
		int i=0;
		// Reads the layout made by getEnregistrement: column values in the same order, then the
		// Boolean found flag last.
		for(Rubrique r : colonnes.values())
			r.getValeur().setValeur((WDObjet)e[i++]);
		trouve=(Boolean)e[i];
	}
}
