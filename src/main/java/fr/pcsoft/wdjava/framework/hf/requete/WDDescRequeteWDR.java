/*
 * Models a query as a tree of Element nodes. Requete holds its clauses and union queries, and
 * every node holds ordered children, an alias and text options keyed by EWDOptionRequete. SQL text
 * comes from double dispatch: each node's getCodeSQL calls the matching toSql method of a
 * RequeteSqlGenerator, which walks the children and chooses the database-specific text. Field
 * nodes look up their definition in the open data files through ConnexionManager, which decides
 * whether they count as numeric.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.hyperfile.ConnexionManager;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * Description d'une requête (fichier WDR) : la requête, ses clauses et leurs éléments.<br>
 * Chaque élément donne son code SQL par le générateur (RequeteSqlGenerator), qui l'adapte à la base.
 */
public class WDDescRequeteWDR
{
	/**
	 * Élément d'une requête, avec ses éléments fils (opérandes, colonnes...), son alias et ses options.
	 */
	public static abstract class Element
	{
		/**
		 * Children in insertion order, which the generator reads by index through getNbElement and
		 * getElementAt.
		 */
		private final ArrayList<Element> elements=new ArrayList<Element>();
		/**
		 * Values are text even for numbers and flags; getOption returns null for an option never
		 * set.
		 */
		private final EnumMap<EWDOptionRequete,String> options=new EnumMap<EWDOptionRequete,String>(EWDOptionRequete.class);
		private String alias=null;

		public abstract String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException;

		/**
		 * Appends the children in argument order and returns this element so calls can be chained;
		 * with no arguments nothing is added.
		 */
		public Element ajouter(Element... fils)
		{
			for(Element e : fils)
				elements.add(e);
			return this;
		}

		public int getNbElement()
		{
			return elements.size();
		}

		// null hors des éléments
		public Element getElementAt(int i)
		{
			return i>=0 && i<elements.size() ? elements.get(i) : null;
		}

		public String getAlias()
		{
			return alias;
		}

		public String getOption(EWDOptionRequete option)
		{
			return options.get(option);
		}

		public boolean isNumerique()
		{
			// Default answer, overridden by Expression, Literal and the field node.
			return false;
		}
	}

	/**
	 * Clause d'une requête ; son type précise sa forme (ex : sélection distincte, type de limite).
	 */
	public static abstract class Clause extends Element
	{
		private final int type;

		protected Clause()
		{
			// A clause built without a type gets 0.
			this(0);
		}

		protected Clause(int type)
		{
			this.type=type;
		}

		public int getType()
		{
			return type;
		}
	}

	// Type 0 : sélection distincte
	public static class Select extends Clause
	{
		public Select(int type)
		{
			super(type);
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlSelect(this);
		}
	}

	public static class From extends Clause
	{
		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlFrom(this);
		}
	}

	public static class Where extends Clause
	{
		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlWhere(this);
		}
	}

	public static class GroupBy extends Clause
	{
		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlGroupBy(this);
		}
	}

	public static class Having extends Clause
	{
		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlHaving(this);
		}
	}

	// Tri ; garde sa place dans le texte de la requête générée
	public static class OrderBy extends Clause
	{
		/**
		 * Both stay -1 until the generator records where the ORDER BY text starts and ends in the
		 * generated query.
		 */
		private int positionDebut=-1;
		private int positionFin=-1;

		public int getPositionDebut()
		{
			return positionDebut;
		}

		public void setPositionDebut(int position)
		{
			positionDebut=position;
		}

		public void setPositionFin(int position)
		{
			positionFin=position;
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlOrderBy(this);
		}
	}

	// Type 0 : aucune limite, 1 : nombre d'enregistrements, 2 : les derniers (tri inversé), 3 ou 4 : à partir d'un rang
	public static class Limit extends Clause
	{
		private final long offset;
		private final long nbEnregs;

		public Limit(int type,long offset,long nbEnregs)
		{
			super(type);
			this.offset=offset;
			this.nbEnregs=nbEnregs;
		}

		public long getOffset()
		{
			return offset;
		}

		public long getNbEnregs()
		{
			return nbEnregs;
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlLimit(this);
		}
	}

	public static class Insert extends Clause
	{
		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlInsert(this);
		}
	}

	public static class Update extends Clause
	{
		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlUpdate(this);
		}
	}

	public static class Delete extends Clause
	{
		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlDelete(this);
		}
	}

	// Couples colonne, valeur
	public static class Set extends Clause
	{
		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlSet(this);
		}
	}

	/**
	 * Requête : 1 ou 2 sélection, 3 modification, 4 insertion, 5 suppression.
	 * Sous-requête : son opérande ; requêtes jointes par union.
	 */
	public static class Requete extends Element
	{
		private final int type;
		/**
		 * Clauses are kept apart from the inherited child list and found by class through
		 * getClause.
		 */
		private final ArrayList<Clause> clauses=new ArrayList<Clause>();
		private final ArrayList<Requete> unions=new ArrayList<Requete>();
		private boolean unionAvecDoublons=false;
		private Element operande=null;

		public Requete(int type,Clause... clauses)
		{
			this.type=type;
			for(Clause c : clauses)
				this.clauses.add(c);
		}

		public int getType()
		{
			return type;
		}

		public <T extends Clause> T getClause(Class<T> classe)
		{
			// Returns the first clause that is an instance of the class, subclasses included; e.g.
			// getClause(Where.class) gives the query's Where, or null when it has none.
			for(Clause c : clauses)
				if(classe.isInstance(c))
					return classe.cast(c);
			return null;
		}

		public int getNbRequetesUnion()
		{
			return unions.size();
		}

		public Requete getRequeteUnionAt(int i)
		{
			// Unlike getElementAt, an index out of range throws IndexOutOfBoundsException instead
			// of returning null.
			return unions.get(i);
		}

		public boolean isUnionAvecDoublons()
		{
			return unionAvecDoublons;
		}

		public Element getOperande()
		{
			return operande;
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			// The query is generated with null as the generator's second argument.
			return generateur.toSql(this,null);
		}
	}

	/**
	 * Opération ou fonction sur ses éléments : son type (code d'opérateur ou de fonction),
	 * l'opérateur tel qu'écrit en SQL et le texte de l'expression d'origine.
	 */
	public static class Expression extends Element
	{
		/**
		 * Operator or function code; operateurOuFonction is its spelling in SQL and expression the
		 * source text it came from.
		 */
		private final int typeOperateurOuFonction;
		private final String operateurOuFonction;
		private final String expression;
		private final boolean fonctionChaine;
		/**
		 * Whether the expression yields a number, as returned by isNumerique.
		 */
		private final boolean numerique;

		public Expression(int typeOperateurOuFonction,String operateurOuFonction,String expression,boolean fonctionChaine,boolean numerique)
		{
			this.typeOperateurOuFonction=typeOperateurOuFonction;
			this.operateurOuFonction=operateurOuFonction;
			this.expression=expression;
			this.fonctionChaine=fonctionChaine;
			this.numerique=numerique;
		}

		public int getTypeOperateurOuFonction()
		{
			return typeOperateurOuFonction;
		}

		public String getOperateurOuFonction()
		{
			return operateurOuFonction;
		}

		public String getExpression()
		{
			return expression;
		}

		// Fonction sur des chaînes : ses opérandes littéraux sont formatés comme des chaînes
		public boolean isFonctionChaine()
		{
			return fonctionChaine;
		}

		@Override
		public boolean isNumerique()
		{
			return numerique;
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlExpression(this);
		}
	}

	// Valeur écrite dans la requête ; le générateur la formate selon l'opérande
	public static class Literal extends Element
	{
		private final String valeur;
		private final boolean numerique;

		public Literal(String valeur,boolean numerique)
		{
			this.valeur=valeur;
			this.numerique=numerique;
		}

		@Override
		public boolean isNumerique()
		{
			return numerique;
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur)
		{
			// Returns the stored text as it is, without calling the generator.
			return valeur;
		}
	}

	// Paramètre de la requête, pris dans les paramètres passés au générateur
	public static class Parametre extends Element
	{
		private final String nom;

		public Parametre(String nom)
		{
			this.nom=nom;
		}

		public String getNom()
		{
			return nom;
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlParam(this);
		}
	}

	// Rubrique d'un fichier ("FICHIER.RUBRIQUE" ou son nom seul)
	public static class Rubrique extends Element
	{
		private final String nom;
		private final String nomFichier;
		private final String aliasFichier;

		public Rubrique(String nom,String nomFichier,String aliasFichier)
		{
			this.nom=nom;
			this.nomFichier=nomFichier;
			this.aliasFichier=aliasFichier;
		}

		public String getNom()
		{
			return nom;
		}

		public String getNomFichier()
		{
			return nomFichier;
		}

		public String getAliasFichier()
		{
			return aliasFichier;
		}

		// La rubrique décrite dans le fichier de données, null s'il n'est pas déclaré
		public fr.pcsoft.wdjava.framework.hyperfile.Rubrique getRubriqueAnalyse()
		{
			// The file is looked up by name on every call, so the answer follows whatever files
			// ConnexionManager holds at that moment.
			final HfDataAccess fichier=ConnexionManager.getInstance().getFichier(nomFichier);
			// Only the text after the last dot is the field name: "CLIENT.NOM" gives "NOM", and
			// "NOM" has no dot, so index 0 keeps the whole name.
			return fichier!=null ? fichier.getItem(nom.substring(nom.lastIndexOf('.')+1)) : null;
		}

		@Override
		public boolean isNumerique()
		{
			final fr.pcsoft.wdjava.framework.hyperfile.Rubrique r=getRubriqueAnalyse();
			// A field whose file is not declared, or not found in it, counts as non-numeric.
			return r!=null && r.isNumeric();
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur)
		{
			return generateur.toSqlRubrique(this);
		}
	}

	public static class Fichier extends Element
	{
		private final String nom;

		public Fichier(String nom)
		{
			this.nom=nom;
		}

		public String getNom()
		{
			return nom;
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur)
		{
			return generateur.toSqlFichier(this);
		}
	}

	/**
	 * Jointure de deux parties (fichiers ou jointures) : 0 interne, 1, 2 ou 3 externe, et sa condition.
	 */
	public static class Jointure extends Element
	{
		private final int type;
		private final Element partieGauche;
		private final Element partieDroite;
		private final Element conditionON;

		/**
		 * Either part may itself be a Jointure, so joins nest to any depth.
		 */
		public Jointure(int type,Element partieGauche,Element partieDroite,Element conditionON)
		{
			this.type=type;
			this.partieGauche=partieGauche;
			this.partieDroite=partieDroite;
			this.conditionON=conditionON;
		}

		public int getType()
		{
			return type;
		}

		public Element getPartieGauche()
		{
			return partieGauche;
		}

		public Element getPartieDroite()
		{
			return partieDroite;
		}

		public Element getConditionON()
		{
			return conditionON;
		}

		// Une partie qui n'est pas un fichier est mise entre parenthèses
		public boolean isTableGauche()
		{
			// True only for a Fichier, so a Jointure nested as the left part gives false here.
			return partieGauche instanceof Fichier;
		}

		public boolean isTableDroite()
		{
			return partieDroite instanceof Fichier;
		}

		@Override
		public String getCodeSQL(RequeteSqlGenerator generateur) throws WDInvalidSQLException
		{
			return generateur.toSqlJoin(this);
		}
	}
}
