/*
 * Turns a parsed query description (a Requete made of clauses and elements) into SQL text, using
 * the SqlQueryBuilder given at construction for keywords, identifier wrapping, escaping and value
 * formatting. toSql records the query, picks a build method from the query type, and each build
 * method collects its clauses' text through getCodeSQL(this). The public toSqlXxx methods each
 * render one kind of clause or element and recurse into sub-elements the same way. Shared fields
 * hold the current query, the current clause set by setClause, the output buffer and the parameter
 * map, so column, file and parameter rendering can depend on the clause being rendered. Parameter
 * and literal values pass through formatOperand, which formats or escapes them against a related
 * element.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionManager;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.NullSqlQueryBuilder;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.hyperfile.SqlQueryBuilder;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * All rendering state lives in plain instance fields shared by every call, so one instance renders
 * one query conversion at a time; nested renders only save and restore the current query.
 */
public class RequeteSqlGenerator
   implements SqlConstants
{
   /**
    * Prefix that toSqlParam puts in front of hex-encoded binary parameter text; formatOperand
    * looks for it to pass such text through unchanged.
    */
   private static final String secColPaRa_=decodeLiteral(toXorChars(""));
   /**
    * Fragment table indexed by number throughout the class, supplying SQL pieces, separators and
    * the texts used for exceptions and log entries; each entry is produced by decodeLiteral over
    * toXorChars, and every index used below must stay in step with this table.
    */
   private static final String[] MessagesSGE_=
   {
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),
		decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars("")),decodeLiteral(toXorChars(""))
   };
   /**
    * Query being converted; toSql sets it and restores the previous one, and toSqlSelect and
    * toSqlOrderBy read its Limit clause.
    */
   private WDDescRequeteWDR.Requete MSGE_reqSou_=null;
   /**
    * Buffer of the build in progress, replaced by each build method and exposed only through
    * getOutput.
    */
   private StringBuilder MSGE_requete_=null;
   /**
    * Clause being rendered; toSqlRubrique and toSqlFichier change their output depending on its
    * type.
    */
   private WDDescRequeteWDR.Clause MSGE_clauseSQL_=null;
   /**
    * Builder that decides keywords and quoting; when it is a NullSqlQueryBuilder, binary
    * parameters and value conversion are handled differently.
    */
   private SqlQueryBuilder MSGE_contSQL_=null;
   /**
    * Parameter values by name; toSql only replaces this map when given a non-null one, so a later
    * call with null keeps the earlier map.
    */
   private Map<String, WDObjet> MSGE_tousLesParametres_=null;

   public RequeteSqlGenerator(SqlQueryBuilder context)
   {
      MSGE_contSQL_=context;
   }

   /**
    * Builds the select list: fragment 18, then a limit text when it starts with fragment 17,
    * fragment 20 when the clause type is 0, and each element's SQL with fragment 4 between them.
    * Elements rendering null are logged and skipped without a separator, so elements A, null, B
    * give A, separator, B because nbElemAffiches counts only emitted ones. An empty clause throws.
    */
   public final String toSqlSelect(WDDescRequeteWDR.Select clause) throws WDInvalidSQLException
   {
      setClause(clause);
      StringBuilder sb=new StringBuilder(MessagesSGE_[18]);
      WDDescRequeteWDR.Limit clauseLimit=null;
      // Outside toSql no query is current, so no limit is looked at.
      if(MSGE_reqSou_!=null)
      {
         clauseLimit=MSGE_reqSou_.getClause(WDDescRequeteWDR.Limit.class);
      }
      if(clauseLimit!=null)
      {
         String clauseTopLimit=clauseLimit.getCodeSQL(this);
         // buildSelect makes the opposite test on the same prefix, so for one query the limit text
         // is placed either here before the columns or at the end, not both.
         if((clauseTopLimit!=null)&&(clauseTopLimit.trim().startsWith(MessagesSGE_[17])))
         {
            sb.append(clauseTopLimit).append(' ');
         }
      }
      int sousTypeClause=clause.getType();
      if(sousTypeClause==0)
      {
         sb.append(MessagesSGE_[20]);
      }
      int nbElems=clause.getNbElement();
      if(nbElems==0)
      {
    throw new WDInvalidSQLException(MessagesSGE_[19]);
      }
      int nbElemAffiches=0;
      for(int i=0;i<nbElems;i++)
      {
         WDDescRequeteWDR.Element elem=clause.getElementAt(i);
         String sqlTmp=elem.getCodeSQL(this);
         if(sqlTmp!=null)
         {
   if(nbElemAffiches>0)
   {
      sb.append(MessagesSGE_[4]);
   }
   // Non-numeric literals are escaped by the builder with mode 0; every other element keeps the
   // text it rendered.
   if((elem instanceof WDDescRequeteWDR.Literal)&&!((WDDescRequeteWDR.Literal) elem).isNumerique())
   {
      sqlTmp=MSGE_contSQL_.escapeString(sqlTmp,0);
   }
   sb.append(sqlTmp);
   String aliasColonne=elem.getAlias();
   if(!StringUtils.isEmpty(aliasColonne))
   {
      // Column aliases are wrapped by the builder and follow fragment 16.
      sb.append(MessagesSGE_[16]).append(MSGE_contSQL_.wrapWith(aliasColonne));
   }
   nbElemAffiches++;
         }
         else
         {
   Logger.log(MessagesSGE_[3]);
         }
      }
      return sb.toString();
   }

   /**
    * Needs exactly one element, the update target, rendered after fragment 55; any other count
    * throws.
    */
   public final String toSqlUpdate(WDDescRequeteWDR.Update clause) throws WDInvalidSQLException
   {
      setClause(clause);
      StringBuilder sb=new StringBuilder(MessagesSGE_[55]);
      int nbElems=clause.getNbElement();
      if(nbElems!=1)
      {
    throw new WDInvalidSQLException(MessagesSGE_[54]);
      }
      WDDescRequeteWDR.Element elem=clause.getElementAt(0);
      sb.append(elem.getCodeSQL(this));
      return sb.toString();
   }

   /**
    * Elements come in column/value pairs, so an odd count throws. Pairs where either side renders
    * null are skipped, and each value is formatted against its column so the column's analysis
    * item decides the format. For c1, v1, c2, v2 with v1 rendering null, the result is fragment
    * 10, then c2, fragment 9 and the formatted v2; with no usable pair the method returns null.
    */
   public final String toSqlSet(WDDescRequeteWDR.Set clause) throws WDInvalidSQLException
   {
      setClause(clause);
      StringBuilder sb=new StringBuilder("");
      int nb=clause.getNbElement();
      if(nb%2!=0)
      {
    throw new WDInvalidSQLException(MessagesSGE_[11]);
      }
      int nbUtiles=0;
      for(int i=0;i<nb;i++)
      {
         WDDescRequeteWDR.Element colonne=clause.getElementAt(i);
         // The ++i takes the value of the pair, so the loop's own i++ lands on the next column.
         WDDescRequeteWDR.Element valeur=clause.getElementAt(++i);
         String requeteColonne=colonne.getCodeSQL(this);
         String requeteValeur=valeur.getCodeSQL(this);
         if((requeteColonne==null)||(requeteValeur==null))
         {
   continue;
         }
         if(nbUtiles>0)
         {
   sb.append(MessagesSGE_[4]);
         }
         String valeurFormatee=formatOperand(valeur,requeteValeur,colonne);
         sb.append(requeteColonne).append(MessagesSGE_[9]).append(valeurFormatee);
         nbUtiles++;
      }
      if(nbUtiles>0)
      {
         // The prefix is added after the loop so that a set whose pairs are all skipped stays
         // empty and yields null.
         sb.insert(0,MessagesSGE_[10]);
      }
      return(sb.length()>0)?sb.toString():null;
   }

   /**
    * Type 0 yields null, which leaves the limit out; types 1 and 2 use the record count alone,
    * types 3 and 4 the offset followed by the count, and any other type throws.
    */
   public String toSqlLimit(WDDescRequeteWDR.Limit clause) throws WDInvalidSQLException
   {
      String tmp=null;
      setClause(clause);
      int what=clause.getType();
      switch(what)
      {
         case 0:
      {
      tmp=null;
      }
      break;
      case 1:
      case 2:
      {
      tmp=MessagesSGE_[13]+clause.getNbEnregs();
      }
      break;
      case 3:
      case 4:
      {
      tmp=MessagesSGE_[13]+clause.getOffset()+""+clause.getNbEnregs();
      }
      break;
      default:
      throw new WDInvalidSQLException(MessagesSGE_[12]);
      }
      return tmp;
   }

   /**
    * Exactly one condition element is required; when it renders null or empty the method returns
    * null and buildSelect leaves the clause out.
    */
   public final String toSqlHaving(WDDescRequeteWDR.Having clause) throws WDInvalidSQLException
   {
      setClause(clause);
      if(clause.getNbElement()!=1)
      {
    throw new WDInvalidSQLException(MessagesSGE_[8]);
      }
      WDDescRequeteWDR.Element condition=clause.getElementAt(0);
      String condSql=condition.getCodeSQL(this);
      StringBuilder sb=null;
      if(!StringUtils.isEmpty(condSql))
      {
         sb=new StringBuilder(MessagesSGE_[7]).append(condSql);
      }
      return(sb!=null)?sb.toString():null;
   }

   /**
    * Same structure as toSqlHaving, with fragment 61 as prefix and its own exception text.
    */
   public final String toSqlWhere(WDDescRequeteWDR.Where clause) throws WDInvalidSQLException
   {
      setClause(clause);
      if(clause.getNbElement()!=1)
      {
      throw new WDInvalidSQLException(MessagesSGE_[62]);
      }
      WDDescRequeteWDR.Element condition=clause.getElementAt(0);
      String condSql=condition.getCodeSQL(this);
      StringBuilder sb=null;
      if(!StringUtils.isEmpty(condSql))
      {
         sb=new StringBuilder(MessagesSGE_[61]).append(condSql);
      }
      return(sb!=null)?sb.toString():null;
   }

   /**
    * setClause is not called here, so columns inside the join sides and the ON condition are
    * rendered under whatever clause is current, typically the enclosing From.
    */
   public final String toSqlJoin(WDDescRequeteWDR.Jointure clause) throws WDInvalidSQLException
   {
      StringBuilder sb=new StringBuilder();
      String tableDroite=clause.getPartieDroite().getCodeSQL(this);
      String tableGauche=clause.getPartieGauche().getCodeSQL(this);
      if(!clause.isTableDroite())
      {
         tableDroite=""+tableDroite+"";
      }
      if(!clause.isTableGauche())
      {
         tableGauche=""+tableGauche+"";
      }
      sb.append(tableGauche).append(' ');
      // Join types 0 to 3 each select their own fragment; an unknown type is logged and rendered
      // like type 0.
      switch(clause.getType())
      {
         case 0:
         sb.append(MessagesSGE_[51]);
         break;
         case 1:
         sb.append(MessagesSGE_[49]);
         break;
         case 2:
         sb.append(MessagesSGE_[52]);
         break;
         case 3:
         sb.append(MessagesSGE_[53]);
         break;
         default:
         Logger.log(MessagesSGE_[48]);
         sb.append(MessagesSGE_[51]);
         break;
      }
      sb.append(tableDroite);
      // The ON part is added only when a condition exists and renders non-null.
      if(clause.getConditionON()!=null)
      {
         String cond=clause.getConditionON().getCodeSQL(this);
         if(cond!=null)
         {
   sb.append(MessagesSGE_[50]).append(cond);
         }
      }
      return sb.toString();
   }

   /**
    * Expects a current query, as toSql provides, because the Limit clause is read from it. For
    * each rendered column the TRI option is parsed as an integer: 0 and 1 choose between fragments
    * 56 and 58, and a limit of type 2 swaps them. Other values are logged and add no suffix.
    * Fragment 59 is inserted only when a column was emitted; otherwise the result is null.
    */
   public final String toSqlOrderBy(WDDescRequeteWDR.OrderBy clause) throws WDInvalidSQLException
   {
      setClause(clause);
      WDDescRequeteWDR.Limit clauseLimit=MSGE_reqSou_.getClause(WDDescRequeteWDR.Limit.class);
      StringBuilder sb=new StringBuilder("");
      int nb=clause.getNbElement();
      if(nb==0)
      {
    throw new WDInvalidSQLException(MessagesSGE_[60]);
      }
      int nbUtiles=0;
      for(int i=0;i<nb;i++)
      {
         WDDescRequeteWDR.Element colonne=clause.getElementAt(i);
         String requeteColonne=colonne.getCodeSQL(this);
         if(requeteColonne!=null)
         {
   if(nbUtiles>0)
   {
      sb.append(MessagesSGE_[4]);
   }
   sb.append(requeteColonne);
   String tri=colonne.getOption(EWDOptionRequete.TRI);
   if(!StringUtils.isEmpty(tri))
   {
      switch(ValueConverter.parseLeadingInt(tri))
      {
         case 0:
         {
            String sousAscdesc=null;
            // Example: TRI "0" gives fragment 56 normally but 58 under a type 2 limit; TRI "1"
            // gives 58 normally but 56 under a type 2 limit.
            if((clauseLimit!=null)&&(clauseLimit.getType()==2))
            {
               sousAscdesc=MessagesSGE_[58];
            }
            else
            {
               sousAscdesc=MessagesSGE_[56];
            }
            sb.append(sousAscdesc);
         }
         break;
         case 1:
         {
            String sousAscdesc=null;
            if((clauseLimit!=null)&&(clauseLimit.getType()==2))
            {
               sousAscdesc=MessagesSGE_[56];
            }
            else
            {
               sousAscdesc=MessagesSGE_[58];
            }
            sb.append(sousAscdesc);
         }
         break;
         default:
         Logger.log(MessagesSGE_[57]);
         break;
      }
   }
   nbUtiles++;
         }
         else
         {
   Logger.log(MessagesSGE_[3]);
         }
      }
      if(nbUtiles>0)
      {
         sb.insert(0,MessagesSGE_[59]);
      }
      return(sb.length()>0)?sb.toString():null;
   }

   /**
    * Exactly one element, the insert target, after fragment 70; the column and value lists are
    * added by buildInsert.
    */
   public final String toSqlInsert(WDDescRequeteWDR.Insert clause) throws WDInvalidSQLException
   {
      setClause(clause);
      StringBuilder sb=new StringBuilder(MessagesSGE_[70]);
      int nbElems=clause.getNbElement();
      if(nbElems!=1)
      {
    throw new WDInvalidSQLException(MessagesSGE_[71]);
      }
      WDDescRequeteWDR.Element elem=clause.getElementAt(0);
      sb.append(elem.getCodeSQL(this));
      return sb.toString();
   }

   /**
    * Exactly one element, the delete target, after fragment 47; other counts throw.
    */
   public final String toSqlDelete(WDDescRequeteWDR.Delete clause) throws WDInvalidSQLException
   {
      setClause(clause);
      StringBuilder sb=new StringBuilder(MessagesSGE_[47]);
      int nbElems=clause.getNbElement();
      if(nbElems!=1)
      {
    throw new WDInvalidSQLException(MessagesSGE_[46]);
      }
      WDDescRequeteWDR.Element elem=clause.getElementAt(0);
      sb.append(elem.getCodeSQL(this));
      return sb.toString();
   }

   /**
    * Columns rendering null are logged and skipped; fragment 14 is inserted only when one was
    * emitted, so a clause with only null columns returns null.
    */
   public final String toSqlGroupBy(WDDescRequeteWDR.GroupBy clause) throws WDInvalidSQLException
   {
      setClause(clause);
      StringBuilder sb=new StringBuilder();
      int nb=clause.getNbElement();
      if(nb==0)
      {
    throw new WDInvalidSQLException(MessagesSGE_[15]);
      }
      int nbUtiles=0;
      for(int i=0;i<nb;i++)
      {
         WDDescRequeteWDR.Element colonne=clause.getElementAt(i);
         String requeteColonne=colonne.getCodeSQL(this);
         if(requeteColonne!=null)
         {
   if(nbUtiles>0)
   {
      sb.append(MessagesSGE_[4]);
   }
   sb.append(requeteColonne);
   nbUtiles++;
         }
         else
         {
   Logger.log(MessagesSGE_[3]);
         }
      }
      if(nbUtiles>0)
      {
         sb.insert(0,MessagesSGE_[14]);
      }
      return(sb.length()>0)?sb.toString():null;
   }

/**
 * Chooses the rendering from getTypeOperateurOuFonction; each case checks the operand count,
 * renders operands through getCodeSQL, and formats parameter or literal operands against a related
 * element. A null result means the expression drops out and the enclosing clause omits it, while
 * wrong operand counts throw. No setClause call happens here, so column rendering keeps the
 * caller's clause context.
 */
public final String toSqlExpression(WDDescRequeteWDR.Expression expression) throws WDInvalidSQLException
{
	String tmp=null;
	StringBuilder sbTmp=new StringBuilder("");
	WDDescRequeteWDR.Element colonneTestee=null;
	String opFormate=null;
	int nb=expression.getNbElement();
	int nbOpsUtiles=0;
	int typeFonc=expression.getTypeOperateurOuFonction();
	switch(typeFonc)
	{
		// The first element is the tested one and must exist; a nonzero NOT_IN option puts keyword
		// 26 before keyword 22.
		case 22:
		{
			colonneTestee=expression.getElementAt(0);
			if(colonneTestee==null)
			{
				throw new WDInvalidSQLException(MessagesSGE_[34]);
			}
			tmp=colonneTestee.getCodeSQL(this);
			sbTmp.append(tmp).append(' ');
			boolean notIn=false;
			String notInString=expression.getOption(EWDOptionRequete.NOT_IN);
			if(notInString!=null)
			{
				notIn=ValueConverter.isNonZero(notInString);
			}
			
			if(notIn)
			{
				sbTmp.append(MSGE_contSQL_.getKeyword(26)).append(' ');
			}
			sbTmp.append(MSGE_contSQL_.getKeyword(22)).append(MessagesSGE_[45]);
			nb=expression.getNbElement();
			// With exactly two elements the second renders to one text that is split into list
			// values, each formatted against the tested element.
			if(nb==2)
			{
				tmp=expression.getElementAt(1).getCodeSQL(this);
				if(tmp==null)
				{
					tmp=null;
				}
				else
				{
					// splits the value list on separators, dropping quotes
					LinkedList<String> values = new LinkedList<String>();
					int lg = tmp.length();
					char c = 0;
					StringBuilder sb = new StringBuilder();
					for (int i = 0 ; i < lg ; i++)
					{
						c = tmp.charAt(i);
						switch (c)
						{
							// NUL, tab, LF and ';' each end a value, and empty values are kept, so
							// "a;;b" gives a, an empty value, then b.
							case'\0':
							case'\t':
							case'\n':
							case';':
							{
								values.add(sb.toString());
								sb.setLength(0);
								break;
								}
							// CR followed by LF counts as a single separator and the LF is
							// skipped; a lone CR stays part of the value, so "a\r\nb" gives a and
							// b.
							case'\r':
							{
								if((i < lg - 1) && (tmp.charAt(i + 1) == '\n'))
								{
									i++;
									values.add(sb.toString());
									sb.setLength(0);
								}
								else
								{
									sb.append(c);
								}
								break;
								}
							// Single quotes are dropped wherever they appear, so a quoted value
							// arrives bare and formatOperand may quote it again.
							case'\'':
							break;
							default:sb.append(c);
						}
					}
					
					// Text after the last separator becomes a final value, while a trailing
					// separator adds nothing, so "a;" gives only a.
					if (sb.length() > 0)
					{
						values.add(sb.toString());
					}
					
					for (Iterator<String> iter = values.iterator(); iter.hasNext();)
					{
						String valeurListe = iter.next();
						if(nbOpsUtiles>0)
						{
							sbTmp.append(MessagesSGE_[4]);
						}
						opFormate=formatOperand(expression.getElementAt(1),valeurListe,colonneTestee);
						sbTmp.append(opFormate);
						nbOpsUtiles++;
					}
					tmp=sbTmp.append("").toString();
					// This break and the next leave the whole operator switch, so the per-element
					// loop below runs only when the count is not two.
					break;
				}
				// When the second element renders null, tmp stays null and the expression drops
				// out.
				break;
			}
				
			// Every element from index 1 is a separate value; null ones are skipped, and when none
			// renders the result is null.
			for(int i=1;i<nb;i++)
			{
				WDDescRequeteWDR.Element valeurIn=expression.getElementAt(i);
				tmp=valeurIn.getCodeSQL(this);
				if(tmp!=null)
				{
					if(nbOpsUtiles>0)
					{
						sbTmp.append(MessagesSGE_[4]);
					}
					opFormate=formatOperand(valeurIn,tmp,colonneTestee);
					sbTmp.append(opFormate);
					nbOpsUtiles++;
				}
			}
			if(nbOpsUtiles<=0)
			{
				tmp=null;
			}
			else
			{
				tmp=sbTmp.append("").toString();
			}
			break;
		}
		// Needs three elements: the tested one and two bounds, each bound formatted against the
		// tested element. With both bounds the output is the element, keyword typeFonc, the first
		// bound, keyword 24 and the second bound. With one bound it falls back to fragment 32 or
		// 42 followed by that bound, and with none it returns null.
		case 23:
		{
			WDDescRequeteWDR.Element colonneTest=expression.getElementAt(0);
			if(colonneTest==null)
			{
				throw new WDInvalidSQLException(MessagesSGE_[27]);
			}
			tmp=colonneTest.getCodeSQL(this);
			sbTmp.append(tmp);
			WDDescRequeteWDR.Element colonneCond=expression.getElementAt(1);
			if(colonneCond==null)
			{
				throw new WDInvalidSQLException(MessagesSGE_[43]);
			}
			tmp=colonneCond.getCodeSQL(this);
			if(tmp!=null)
			{
				tmp=formatOperand(colonneCond,tmp,colonneTest);
			}
			WDDescRequeteWDR.Element colonneRes=expression.getElementAt(2);
			if(colonneRes==null)
			{
				throw new WDInvalidSQLException(MessagesSGE_[43]);
			}
			String tmpStrRes=colonneRes.getCodeSQL(this);
			if(tmpStrRes!=null)
			{
				tmpStrRes=formatOperand(colonneRes,tmpStrRes,colonneTest);
			}
			if((tmp!=null)&&(tmpStrRes!=null))
			{
				sbTmp.append(' ').append(MSGE_contSQL_.getKeyword(typeFonc)).append(' ').append(tmp).append(' ').append(MSGE_contSQL_.getKeyword(24)).append(' ').append(tmpStrRes);
			}
			else if(tmp!=null)
			{
				sbTmp.append(MessagesSGE_[32]).append(tmp);
			}
			else if(tmpStrRes!=null)
			{
				sbTmp.append(MessagesSGE_[42]).append(tmpStrRes);
			}
			else
			{
				// Returns directly, so the NOT_BETWEEN option is never consulted for an expression
				// without bounds.
				return null;
			}
			boolean notBetween=false;
			String notBetweenStr=expression.getOption(EWDOptionRequete.NOT_BETWEEN);
			if(notBetweenStr!=null)
			{
				notBetween=ValueConverter.isNonZero(notBetweenStr);
				if(notBetween)
				{
					// A nonzero NOT_BETWEEN option puts keyword 26 and fragment 45 in front of the
					// whole text.
					sbTmp.insert(0,MSGE_contSQL_.getKeyword(26)+MessagesSGE_[45]);
					sbTmp.append("");
				}
			}
			tmp=sbTmp.toString();
			break;
		}
		// Single-argument functions. A different count throws, except for type 31, which then
		// yields keyword 31 followed by fragment 44 without reading any argument.
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 45:
		case 46:
		case 54:
		case 55:
		case 72:
		case 110:
		{
			if(nb!=1)
			{
				if(typeFonc!=31)
				{
					throw new WDInvalidSQLException(MessagesSGE_[24]);
				}
				tmp=MSGE_contSQL_.getKeyword(31)+MessagesSGE_[44];
				break;
			}
			WDDescRequeteWDR.Element colonneArg=expression.getElementAt(0);
			String sqlColonneArg=colonneArg.getCodeSQL(this);
			if(sqlColonneArg==null)
			{
				tmp=null;
				break;
			}
			// For string functions the argument is formatted against the expression itself, so a
			// parameter or literal is escaped rather than shaped by a column format.
			if(expression.isFonctionChaine())
			{
				sqlColonneArg=formatOperand(colonneArg,sqlColonneArg,expression);
			}
			String nomFonction=MSGE_contSQL_.getKeyword(typeFonc);
			tmp=new StringBuilder(nomFonction.length()+sqlColonneArg.length()+2).append(nomFonction).append("").append(sqlColonneArg).append("").toString();
			break;
		}
		// Needs two elements, the left operand and the pattern. A pattern that is neither a
		// parameter nor a literal is left as rendered and uses mode 1. For a parameter or literal,
		// the LIKE_COMMENCE_PAR, LIKE_FINI_PAR and LIKE_CONTIENT options, together with tests on
		// the pattern's ends, choose the escape mode: 64 for contains or both ends, 2 for start
		// only, 128 for end only, and 1 otherwise.
		case 32:
		{
		if(nb!=2)
		{
			throw new WDInvalidSQLException(MessagesSGE_[29]);
		}
			WDDescRequeteWDR.Element operandeGauche=expression.getElementAt(0);
			String sqlGauche=operandeGauche.getCodeSQL(this);
			WDDescRequeteWDR.Element motif=expression.getElementAt(1);
			String sqlMotif=motif.getCodeSQL(this);
			if((sqlGauche!=null)&&(sqlMotif!=null))
			{
				int startsEndsContains;
				if(!((motif instanceof WDDescRequeteWDR.Parametre)||(motif instanceof WDDescRequeteWDR.Literal)))
				{
					sqlMotif=formatOperand(motif,sqlMotif,operandeGauche);
					startsEndsContains=1;
				}
				else
				{

					String likeCommenceParStr=expression.getOption(EWDOptionRequete.LIKE_COMMENCE_PAR);
					boolean likeCommenceParGO=false;
					if(likeCommenceParStr!=null)
					{
						likeCommenceParGO=ValueConverter.isNonZero(likeCommenceParStr);
					}
					boolean commencePar=likeCommenceParGO||sqlMotif.endsWith("");
					String likeFiniParStr=expression.getOption(EWDOptionRequete.LIKE_FINI_PAR);
					boolean likeFiniParGO=false;
					if(likeFiniParStr!=null)
					{
						likeFiniParGO=ValueConverter.isNonZero(likeFiniParStr);
					}
					boolean finiPar=likeFiniParGO||sqlMotif.startsWith("");
					
					String likeContientStr=expression.getOption(EWDOptionRequete.LIKE_CONTIENT);
					boolean likeContientGO=false;
					if(likeContientStr!=null)
					{
						likeContientGO=ValueConverter.isNonZero(likeContientStr);
					}
					if(likeContientGO||(commencePar&&finiPar))
					{
						startsEndsContains=64;
					}
					else if(commencePar)
					{
						startsEndsContains=2;
					}
					else if(finiPar)
					{
						startsEndsContains=128;
					}
					else
					{
						startsEndsContains=1;
					}
					// In the modes other than 1, the edge characters tested above are removed so
					// the builder's escape gets the bare pattern and applies the mode to it.
					if(startsEndsContains!=1)
					{
						if(sqlMotif.startsWith(""))
						{
							sqlMotif=sqlMotif.substring(1);
						}
						if(sqlMotif.endsWith(""))
						{
							sqlMotif=sqlMotif.substring(0,sqlMotif.length()-1);
						}
						sqlMotif=MSGE_contSQL_.escapeString(sqlMotif,startsEndsContains);
					}
					else
					{
						sqlMotif=formatOperand(motif,sqlMotif,operandeGauche);
					}
				}

				boolean notLike=false;
				String notLikeStr=expression.getOption(EWDOptionRequete.NOT_LIKE);
				if(notLikeStr!=null)
				{
					notLike=ValueConverter.isNonZero(notLikeStr);
				}
				
				boolean filtreDeCasse=false;
				String casseStr=expression.getOption(EWDOptionRequete.LIKE_CASE_SENSITIVE);
				if(casseStr!=null)
				{
					filtreDeCasse=ValueConverter.isNonZero(casseStr);
				}
				
				// The keyword form (left side, optional keyword 26, keyword 32, pattern) is used
				// for modes other than 1 or when LIKE_CASE_SENSITIVE is nonzero; otherwise the
				// pattern is compared with fragment 26 under NOT_LIKE or with fragment 9, the same
				// fragment toSqlSet puts between column and value.
				if((startsEndsContains!=1)||filtreDeCasse)
				{
					sbTmp.append(sqlGauche).append(' ');
					
					if(notLike)
					{
						sbTmp.append(MSGE_contSQL_.getKeyword(26)).append(' ');
					}
					
					sbTmp.append(MSGE_contSQL_.getKeyword(32)).append(' ');
					
					sbTmp.append(sqlMotif);
				}
				else if(notLike)
				{
					sbTmp.append(sqlGauche).append(MessagesSGE_[26]).append(sqlMotif);
				}
				else
				{
					sbTmp.append(sqlGauche).append(MessagesSGE_[9]).append(sqlMotif);
				}
				tmp=sbTmp.toString();
			}
			else
			{
				// Either operand rendering null drops the expression.
				tmp=null;
			}
		}
		break;
		case 44:
		case 50:
		case 51:
			// Three-argument form: any empty argument gives null, only the first argument is
			// formatted against the expression, and the others are appended as rendered after
			// keyword typeFonc.
			if(nb==3)
			{
				WDDescRequeteWDR.Element argument1=expression.getElementAt(0);
				WDDescRequeteWDR.Element argument2=expression.getElementAt(1);
				WDDescRequeteWDR.Element argument3=expression.getElementAt(2);
				String sqlArgument1=argument1.getCodeSQL(this);
				String sqlArgument2=argument2.getCodeSQL(this);
				String sqlArgument3=argument3.getCodeSQL(this);
				if(StringUtils.isEmpty(sqlArgument1)||StringUtils.isEmpty(sqlArgument2)||StringUtils.isEmpty(sqlArgument3))
				{
					tmp=null;
					break;
				}
				String argument1Formate=formatOperand(argument1,sqlArgument1,expression);
				int capacite=sqlArgument3.length()+argument1Formate.length()+sqlArgument2.length()+6;
				tmp=new StringBuilder(capacite).append(MSGE_contSQL_.getKeyword(typeFonc)).append("").append(argument1Formate).append("")
					.append(sqlArgument2).append("").append(sqlArgument3).append("").toString();
				break;
			}
			// other operand counts are handled as the two-operand form below
		case 42:
		case 43:
		case 56:
		case 57:
		case 59:
		case 66:
		case 68:
		{
			// This count check is also reached by fall-through from types 44, 50 and 51 when they
			// do not have three elements, so those types accept two arguments or throw.
			if(nb!=2)
			{
				throw new WDInvalidSQLException(MessagesSGE_[24]);
			}
			WDDescRequeteWDR.Element argument1=expression.getElementAt(0);
			WDDescRequeteWDR.Element argument2=expression.getElementAt(1);
			String sqlArgument1=argument1.getCodeSQL(this);
			String sqlArgument2=argument2.getCodeSQL(this);
			if(StringUtils.isEmpty(sqlArgument1)||StringUtils.isEmpty(sqlArgument2))
			{
				tmp=null;
				break;
			}
			String nomFonction=MSGE_contSQL_.getKeyword(typeFonc);
			if(expression.isFonctionChaine())
			{
				sqlArgument1=formatOperand(argument1,sqlArgument1,expression);
				// Under type 42 the second argument is not formatted; it gets fragment 33 in front
				// when the function name starts with fragment 30, whereas other string functions
				// format both arguments against the expression.
				if(typeFonc==42)
				{
					if(nomFonction.startsWith(MessagesSGE_[30]))
					{
						sqlArgument2=MessagesSGE_[33]+sqlArgument2;
					}
				}
				else
				{
					sqlArgument2=formatOperand(argument2,sqlArgument2,expression);
				}
			}
			int capacite=nomFonction.length()+sqlArgument1.length()+sqlArgument2.length()+3;
			tmp=new StringBuilder(capacite).append(nomFonction).append("").append(sqlArgument1).append("").append(sqlArgument2)
				.append("").toString();
			break;
		}
		case 58:
		case 73:
		case 94:
		{
			// These types are always refused with an exception.
			throw new WDInvalidSQLException(MessagesSGE_[23]);
		}
		case 67:
		case 97:
		{
			// The keyword alone is the result, with fragment 40 appended depending on how the
			// keyword ends.
			tmp=MSGE_contSQL_.getKeyword(typeFonc);
			if(!tmp.endsWith(""))
			{
			tmp+=MessagesSGE_[40];
			}
			break;
		}
		case 105:
		{
			// Needs at least two elements: all but the last are columns listed after fragment 22
			// with fragment 4 between them, and the last is the search text formatted against the
			// expression. A nonzero MATCH_AGAINST_ALL option adds fragment 28. If no column or no
			// search text renders, tmp stays null.
			if(nb<2)
			{
				throw new WDInvalidSQLException(MessagesSGE_[24]);
			}
			sbTmp=new StringBuilder(MessagesSGE_[22]);
			nbOpsUtiles=0;
			for(int i=0;i<nb-1;i++)
			{
				if(nbOpsUtiles>0)
				{
					sbTmp.append(MessagesSGE_[4]);
				}
				WDDescRequeteWDR.Element colonneMatch=expression.getElementAt(i);
				String sqlColonneMatch=colonneMatch.getCodeSQL(this);
				if(sqlColonneMatch!=null)
				{
					sbTmp.append(sqlColonneMatch);
					nbOpsUtiles++;
				}
			}
			if(nbOpsUtiles>0)
			{
				sbTmp.append(MessagesSGE_[38]);
				boolean withAll=false;
				String withAllStr=expression.getOption(EWDOptionRequete.MATCH_AGAINST_ALL);
				if(withAllStr!=null)
				{
					withAll=ValueConverter.isNonZero(withAllStr);
					if(withAll)
					{
						sbTmp.append(MessagesSGE_[28]);
					}
				}
				WDDescRequeteWDR.Element texteRecherche=expression.getElementAt(nb-1);
				String sqlTexteRecherche=texteRecherche.getCodeSQL(this);
				if(sqlTexteRecherche!=null)
				{
					sbTmp.append("").append(formatOperand(texteRecherche,sqlTexteRecherche,expression)).append("");
					tmp=sbTmp.toString();
				}
			}
			break;
		}
		// Single column wrapped by keyword 68 and fragment 35; a null column gives null.
		case 111:
		{
			if(nb!=1)
			{
				throw new WDInvalidSQLException(MessagesSGE_[24]);
			}
			String requeteColonne=expression.getElementAt(0).getCodeSQL(this);
			if(requeteColonne!=null)
			{
				tmp=MSGE_contSQL_.getKeyword(68)+""+requeteColonne+MessagesSGE_[35];
			}
			else
			{
				tmp=null;
			}
			break;
		}
		// Single column placed between fragment 25 and fragment 31, followed by keyword 67 and
		// fragment 37.
		case 112:
		{
			if(nb!=1)
			{
				throw new WDInvalidSQLException(MessagesSGE_[24]);
			}
			String requeteColonne=expression.getElementAt(0).getCodeSQL(this);
			if(requeteColonne!=null)
			{
				tmp=MessagesSGE_[25]+requeteColonne+MessagesSGE_[31]+MSGE_contSQL_.getKeyword(67)+MessagesSGE_[37];
			}
			else
			{
				tmp=null;
			}
			break;
		}
		// Single column between fragment 25 and keyword 67, closed by fragment 36.
		case 114:
		{
			if(nb!=1)
			{
				throw new WDInvalidSQLException(MessagesSGE_[24]);
			}
			String requeteColonne=expression.getElementAt(0).getCodeSQL(this);
			if(requeteColonne!=null)
			{
				tmp=MessagesSGE_[25]+requeteColonne+""+MSGE_contSQL_.getKeyword(67)+MessagesSGE_[36];
			}
			else
			{
				tmp=null;
			}
			break;
		}
		default:
		{
			// Types 9 to 21 with two operands form a binary comparison, and an expression text
			// ending in fragment 41 throws. Each operand is formatted against the other, so a
			// literal compared with a column takes that column's format, giving for example the
			// column, the operator, and the literal formatted for that column.
			if(nb==2&&(expression.getTypeOperateurOuFonction()>=9))
			{
				int operandeOuFonction = expression.getTypeOperateurOuFonction();
				
				if (operandeOuFonction <= 21)
				{
					String critereDef = expression.getExpression();
					if (!StringUtils.isEmpty(critereDef) && critereDef.trim().endsWith(MessagesSGE_[41]))
					{
						throw new WDInvalidSQLException(MessagesSGE_[39]);
					}
					WDDescRequeteWDR.Element operandeGauche=expression.getElementAt(0);
					String sqlGauche=operandeGauche.getCodeSQL(this);
					WDDescRequeteWDR.Element operandeDroit=expression.getElementAt(1);
					String sqlDroit=operandeDroit.getCodeSQL(this);
					if((sqlGauche==null)||(sqlDroit==null))
					{
						tmp=null;
						break;
					}
					String gaucheFormate=formatOperand(operandeGauche,sqlGauche,operandeDroit);
					String droitFormate=formatOperand(operandeDroit,sqlDroit,operandeGauche);
					sbTmp.append(gaucheFormate).append(" ").append(expression.getOperateurOuFonction()).append(" ").append(droitFormate);
					tmp=sbTmp.toString();
					break;
				}
			}
			// Type 0 with two operands that are not both numeric is rendered as keyword 88 applied
			// to both formatted operands; two numeric operands go to the generic join below.
			if (typeFonc==0 && nb==2)
			{
				WDDescRequeteWDR.Element argument1=expression.getElementAt(0);
				WDDescRequeteWDR.Element argument2=expression.getElementAt(1);
				if(!(argument1.isNumerique() && argument2.isNumerique()))
				{
					String sqlArgument1=argument1.getCodeSQL(this);
					String sqlArgument2=argument2.getCodeSQL(this);
					if((sqlArgument1==null)||(sqlArgument2==null))
					{
						tmp=null;
						break;
					}
					String argument1Formate=formatOperand(argument1,sqlArgument1,expression);
					String argument2Formate=formatOperand(argument2,sqlArgument2,expression);
					opFormate=MSGE_contSQL_.getKeyword(88);
					sbTmp.append(opFormate).append('(');
					sbTmp.append(argument1Formate).append(',').append(argument2Formate).append(')');
					tmp=sbTmp.toString();
					break;
				}
			}
			// Generic form: rendered elements are joined by the operator. If the first two
			// elements render null the result is null; if only the first does, the second becomes
			// the leading operand. Later null elements are skipped, and zero elements give an
			// empty string rather than null.
			int i=0;
			while(i<nb)
			{
				WDDescRequeteWDR.Element elem=expression.getElementAt(i);
				String cmdSql=elem.getCodeSQL(this);
				if(cmdSql==null)
				{
					if((i==1)&&(nbOpsUtiles==0))
					{
						return null;
					}
				}
				else
				{
					if(nbOpsUtiles>0)
					{
						// Every operand after the first is preceded by a space, the operator and
						// fragment 45.
						sbTmp.append(' ').append(expression.getOperateurOuFonction()).append(MessagesSGE_[45]).append(cmdSql).append("");
					}
					else
					{
						sbTmp.append("").append(cmdSql).append("");
					}
					nbOpsUtiles++;
				}
				i++;
			}
			tmp=sbTmp.toString();
			break;
		}
	}
	
return tmp;
}

   /**
    * XORs each character in place with one of five constants chosen by the index modulo 5, so the
    * key repeats every five characters. The passed array is modified, and the result is interned
    * so equal texts share one instance.
    */
   private static String decodeLiteral(char[] toDecrypt)
   {
      int nb=toDecrypt.length;
      for(int i=0;nb>i;i++)
      {
         char offset;
         switch(i%5)
         {
            case 0:
            {
                  offset=060;
            }
            break;
            case 1:
            {
                  offset=046;
            }
            break;
            case 2:
            {
                  offset=066;
            }
            break;
            case 3:
            {
                  offset=0126;
            }
            break;
            default:
            {
                  offset=0151;
            }
            break;
         }
         toDecrypt[i]=(char) (offset^toDecrypt[i]);
      }
      return new String(toDecrypt).intern();
   }

   /**
    * Copies the text into a char array; a one-character text is additionally XORed with 'i' before
    * decodeLiteral sees it.
    */
   private static char[] toXorChars(String l)
   {
      char[] tmp=l.toCharArray();
      if(tmp.length==1)
      {
   tmp[0]^='i';
      }
      return tmp;
   }

   /**
    * Without a parameter map the call is logged and yields null. A missing parameter or a SQL-null
    * value also yields null, so the element drops out of its clause. A binary memo under a
    * NullSqlQueryBuilder becomes hex text framed by secColPaRa_ with fragment 66 and by fragment
    * 69, which formatOperand then passes through unchanged. Any other value is returned as its
    * string.
    */
   public final String toSqlParam(WDDescRequeteWDR.Parametre param) throws WDInvalidSQLException
   {
      if(MSGE_tousLesParametres_==null)
      {
   Logger.log(MessagesSGE_[68]);
   return null;
      }
      String nomParam=param.getNom();
      Logger.logUnlessSilent(MSGE_tousLesParametres_.containsKey(nomParam),MessagesSGE_[67]);
      WDObjet tmp=MSGE_tousLesParametres_.get(nomParam);
      if(tmp!=null)
      {
   if(tmp.isValeurNull())
   {
      return null;
   }
   if(tmp.isMemoBinaire()&&MSGE_contSQL_ instanceof NullSqlQueryBuilder)
   {
      byte[] donneeBinaire=tmp.getDonneeBinaire();
      return new StringBuilder(secColPaRa_).append(MessagesSGE_[66]).append(ValueConverter.bytesToHex(donneeBinaire)).append(MessagesSGE_[69]).toString();
   }
   else
   {
      return tmp.getString();
   }
      }
      return null;
   }

   /**
    * Outside ORDER BY the column name is resolved from the analysis and, depending on the clause,
    * qualified or not; a SELECT option then adds a prefix. Inside ORDER BY the column is referred
    * to by position or by its alias instead.
    */
   public final String toSqlRubrique(WDDescRequeteWDR.Rubrique rubrique)
   {
      StringBuilder sb=new StringBuilder("");
      WDDescRequeteWDR.Clause clause=getClause();
      if((clause==null)||!(clause instanceof WDDescRequeteWDR.OrderBy))
      {
String nomColonne=rubrique.getNom();
// For a dotted name the part at index 1 of the split becomes the column name.
if(nomColonne.indexOf('.')>=0)
{
   String[] tmp=StringUtils.split(nomColonne,"");
   Logger.logUnlessSilent(tmp.length==2,MessagesSGE_[72]);
   nomColonne=tmp[1];
}
// Under Insert or Set the column stays unqualified, because those clauses name their table
// separately.
if(clause!=null&&(clause instanceof WDDescRequeteWDR.Insert||clause instanceof WDDescRequeteWDR.Set))
{
   sb.append(MSGE_contSQL_.wrapWith(nomColonne));
}
else
{
   // The file is looked up through ConnexionManager; when the analysis knows the item, its own
   // name replaces the one written in the query.
   String nomTable=rubrique.getNomFichier();
   HfDataAccess fileDescri=ConnexionManager.getInstance().getFichier(nomTable);
   Rubrique rubriqueDescri=null;
   if(fileDescri!=null)
   {
      rubriqueDescri=fileDescri.getItem(nomColonne);
      if(rubriqueDescri!=null)
      {
   nomColonne=rubriqueDescri.getName();
      }
   }
   String aliasFichier=rubrique.getAliasFichier();
   if(StringUtils.isEmpty(aliasFichier))
   {
      if(fileDescri!=null)
      {
   // Without a file alias the column is qualified by the file's source name when the builder is
   // locked, or by its plain name otherwise; an unknown file leaves the column bare.
   sb.append(MSGE_contSQL_.isLocked()?fileDescri.getSourceName(true,MSGE_contSQL_):fileDescri.getName()).append('.').append(MSGE_contSQL_.wrapWith(nomColonne));
      }
      else
      {
   sb.append(MSGE_contSQL_.wrapWith(nomColonne));
      }
   }
   else
   {
      // With a file alias the column is qualified by the wrapped alias only when the analysis item
      // was found.
      if(rubriqueDescri!=null)
      {
   sb.append(MSGE_contSQL_.wrapWith(aliasFichier)).append('.').append(MSGE_contSQL_.wrapWith(nomColonne));
      }
      else
      {
   sb.append(MSGE_contSQL_.wrapWith(nomColonne));
      }
   }
}
String optionSelect=rubrique.getOption(EWDOptionRequete.SELECT);
if(!StringUtils.isEmpty(optionSelect))
{
   // SELECT option 0 inserts fragment 20, the fragment toSqlSelect uses for clause type 0, and
   // option 1 inserts fragment 73, the one buildSelect uses for unions with duplicates; other
   // values are logged.
   switch(ValueConverter.parseLeadingInt(optionSelect))
   {
      case 0:
      {
   sb.insert(0,MessagesSGE_[20]);
      }
      break;
      case 1:
      {
   sb.insert(0,MessagesSGE_[73]);
      }
      break;
      default:
      Logger.log(MessagesSGE_[74]);
      break;
   }
}
      }
      else
      {
String indexRub=rubrique.getOption(EWDOptionRequete.INDEX_RUB);
if(!StringUtils.isEmpty(indexRub))
{
   // Position numbers are 1-based, so INDEX_RUB "2" is written as 3.
   sb.append(ValueConverter.parseLeadingInt(indexRub)+1);
}
else
{
   sb.append(MSGE_contSQL_.wrapWith(rubrique.getAlias()));
}
      }
      return sb.toString();
   }

   /**
    * Fragment 6 is always emitted, even when every element renders null and is logged; only an
    * empty clause throws.
    */
   public final String toSqlFrom(WDDescRequeteWDR.From clause) throws WDInvalidSQLException
   {
      setClause(clause);
      StringBuilder tmpString=new StringBuilder(MessagesSGE_[6]);
      int nb=clause.getNbElement();
      if(nb==0)
      {
    throw new WDInvalidSQLException(MessagesSGE_[5]);
      }
      int nbAjoutes=0;
      for(int i=0;i<nb;i++)
      {
         WDDescRequeteWDR.Element elem=clause.getElementAt(i);
         String requeteElem=elem.getCodeSQL(this);
         if(requeteElem!=null)
         {
   if(nbAjoutes>0)
   {
      tmpString.append(MessagesSGE_[4]);
   }
   tmpString.append(requeteElem);
   nbAjoutes++;
         }
         else
         {
   Logger.log(MessagesSGE_[3]);
         }
      }
      return tmpString.toString();
   }

   /**
    * Saves the current query and restores it in finally, so a query rendered from inside another
    * (subquery or union) leaves the outer one current afterwards, even when it throws. Types 1 and
    * 2 build a select, 3 an update, 4 an insert, 5 a delete; other types throw.
    */
   public final String toSql(WDDescRequeteWDR.Requete req,Map<String, WDObjet> tousLesParametres) throws WDInvalidSQLException
   {
      if(tousLesParametres!=null)
      {
   MSGE_tousLesParametres_=tousLesParametres;
      }
      WDDescRequeteWDR.Requete origRequete=getRequete();
      try
      {
      setRequete(req);
      switch(req.getType())
      {
      case 1:
      case 2:
         return buildSelect(req);
      case 3:
         return buildUpdate(req);
      case 4:
         return buildInsert(req);
      case 5:
         return buildDelete(req);
      default:
         throw new WDInvalidSQLException(MessagesSGE_[0]);
      }
      }
      finally { setRequete(origRequete); }
   }

   /**
    * Appends the clauses in a fixed order: select, from, where, group by, having, order by, limit.
    * Select and from are required, and the other clauses are added only when they exist and render
    * non-null. The result may then be wrapped for a query alias or a subquery type, or extended
    * with unions, before an outer pair of parentheses is stripped.
    */
   private final String buildSelect(WDDescRequeteWDR.Requete requete) throws WDInvalidSQLException
   {
      StringBuilder sb=new StringBuilder();
      // The buffer is registered before any clause renders, so callers of getOutput see the text
      // being built.
      setOutput(sb);
      WDDescRequeteWDR.Select select=requete.getClause(WDDescRequeteWDR.Select.class);
      if(select==null)
      {
    throw new WDInvalidSQLException(MessagesSGE_[78]);
      }
      sb.append(select.getCodeSQL(this));
      WDDescRequeteWDR.From from=requete.getClause(WDDescRequeteWDR.From.class);
      if(from==null)
      {
         throw new WDInvalidSQLException(MessagesSGE_[76]);
      }
      sb.append(' ').append(from.getCodeSQL(this));
      String tmp=null;
      
      WDDescRequeteWDR.Where where=requete.getClause(WDDescRequeteWDR.Where.class);
      if(where!=null)
      {
         tmp=where.getCodeSQL(this);
         if(tmp!=null)
         {
   sb.append(' ').append(tmp);
         }
      }

      WDDescRequeteWDR.GroupBy groupBy=requete.getClause(WDDescRequeteWDR.GroupBy.class);
      if(groupBy!=null)
      {
         tmp=groupBy.getCodeSQL(this);
         if(tmp!=null)
         {
   sb.append(' ').append(tmp);
         }
      }

      WDDescRequeteWDR.Having having=requete.getClause(WDDescRequeteWDR.Having.class);
      if(having!=null)
      {
         tmp=having.getCodeSQL(this);
         if(tmp!=null)
         {
   sb.append(' ').append(tmp);
         }
      }

      WDDescRequeteWDR.OrderBy orderBy=requete.getClause(WDDescRequeteWDR.OrderBy.class);
      // With unions the ORDER BY is held back and appended after the last union, so that it
      // applies to the combined result.
      if((orderBy!=null)&&(requete.getNbRequetesUnion()==0))
      {
         tmp=orderBy.getCodeSQL(this);
         if(tmp!=null)
         {
   sb.append(' ');

   // Records where the ORDER BY text sits in sb; for example, with sb at 40 characters and a
   // 12-character ORDER BY, start is 40 and end 52.
   orderBy.setPositionDebut(sb.length());
   sb.append(tmp);
   int startPos=orderBy.getPositionDebut();
   orderBy.setPositionFin(tmp.length()+startPos);
         }
      }

      WDDescRequeteWDR.Limit limit=requete.getClause(WDDescRequeteWDR.Limit.class);
      if(limit!=null)
      {
         tmp=limit.getCodeSQL(this);
         if(tmp!=null)
         {
   // Only a limit text that toSqlSelect did not already place before the columns is appended at
   // the end.
   if(!tmp.trim().startsWith(MessagesSGE_[17]))
   {
      sb.append(' ').append(tmp);
   }
         }
      }

      // A query alias wraps the text in an opening parenthesis, followed by fragment 83 and the
      // alias.
      if(!StringUtils.isEmpty(requete.getAlias()))
      {
         StringBuilder oldSb=sb;
         sb=new StringBuilder(sb.length());
         sb.append('(').append(oldSb).append(MessagesSGE_[83]).append(requete.getAlias());
      }
      
      String typeSousReqStr=requete.getOption(EWDOptionRequete.TYPE_SOUS_REQUETE);
      if(!StringUtils.isEmpty(typeSousReqStr))
      {
      int typeSousReq=ValueConverter.parseLeadingInt(typeSousReqStr);
      String sousRequeteJoin=null;
      // Subquery type 0 adds nothing; types 1 to 3 choose a joining fragment and any other type
      // throws.
      switch(typeSousReq)
      {
         case 0:
         sousRequeteJoin=null;
         break;
 	case 1:
      sousRequeteJoin=MessagesSGE_[77];
      break;
	case 2:
      sousRequeteJoin=MessagesSGE_[80];
      break;
	case 3:
      sousRequeteJoin=MessagesSGE_[75];
      break;
	default:
	throw new WDInvalidSQLException(MessagesSGE_[79]);
      }
      if (!StringUtils.isEmpty(sousRequeteJoin))
      {
      String operandeSousReq=null;
      if(requete.getOperande()!=null)
      {
      	operandeSousReq=requete.getOperande().getCodeSQL(this);
      }
      if(operandeSousReq!=null)
      {
      	String operateurSousReq=requete.getOption(EWDOptionRequete.OPERATEUR_SOUS_REQUETE);
     	if(StringUtils.isEmpty(operateurSousReq))
      	{
    	operateurSousReq="";
      	}
      	// With an operand and an empty operator, type 3 switches to keyword 22, and type 2 with
      	// operator fragment 82 switches to keyword 26 plus keyword 22; any other case appends the
      	// operator to the operand text.
      	if((typeSousReq==3)&&(operateurSousReq.equals("")))
      	{
      		sousRequeteJoin=MSGE_contSQL_.getKeyword(22);
      	}
      	else 
      	{
      		if((typeSousReq==2)&&(operateurSousReq.equals(MessagesSGE_[82])))
      		{
      			sousRequeteJoin=MSGE_contSQL_.getKeyword(26)+" "+MSGE_contSQL_.getKeyword(22);
      		}
      		else
      		{
      			operandeSousReq=operandeSousReq+" "+operateurSousReq;
      		}
      		
      	}
      	
      }
      // The final shape is the operand when present, a space, the joining text and the query in
      // parentheses.
      String tmpReq=sb.toString();
      sb=new StringBuilder(sb.length());
      if(operandeSousReq!=null)
      {
      	sb.append(operandeSousReq);
      }
      sb.append(' ').append(sousRequeteJoin);
      sb.append('(').append(tmpReq).append(')');
      }
      }
      else
      {
	      int nbRequetesUnions=requete.getNbRequetesUnion();
   	  for(int j=0;j<nbRequetesUnions;j++)
   	  {
   	  // Each union appends fragment 81, then fragment 73 when that union keeps duplicates, then
   	  // the union query rendered through its own getCodeSQL.
   	  sb=new StringBuilder().append(sb.toString()).append(MessagesSGE_[81]);
      WDDescRequeteWDR.Requete uReq=requete.getRequeteUnionAt(j);
      if(uReq.isUnionAvecDoublons())
      {
      sb.append(MessagesSGE_[73]);
      }
      tmp=uReq.getCodeSQL(this);
      sb.append(tmp);
   	  }
      if((nbRequetesUnions>0)&&(orderBy!=null))
      {
      tmp=orderBy.getCodeSQL(this);
      if(tmp!=null)
      {
      sb.append(' ');

      orderBy.setPositionDebut(sb.length());
      sb.append(tmp);
      int startPos=orderBy.getPositionDebut();
      orderBy.setPositionFin(tmp.length()+startPos);
      }
      }
      }
      // After trimming, one outer pair of parentheses is removed only when the text starts with
      // '(' and its first ')' is the last character, and only without unions: "(SELECT a FROM t)"
      // loses its parentheses, while "(x) y (z)" is left as is.
      tmp=sb.toString().trim();
      int posParOuvrante=tmp.indexOf('(');
      if((posParOuvrante==0)&&(tmp.indexOf(')')==tmp.length()-1))
      {
      if(requete.getNbRequetesUnion()==0)
      {
      tmp=tmp.substring(1,tmp.length()-1);
      }
      }
      return tmp;
   }

   /**
    * The Delete clause is required and WHERE is optional.
    */
   private final String buildDelete(WDDescRequeteWDR.Requete requete) throws WDInvalidSQLException
   {
      StringBuilder sb=new StringBuilder();
      setOutput(sb);
      WDDescRequeteWDR.Delete delete=requete.getClause(WDDescRequeteWDR.Delete.class);
      if(delete==null)
      {
    throw new WDInvalidSQLException(MessagesSGE_[65]);
      }
      sb.append(delete.getCodeSQL(this));

      WDDescRequeteWDR.Where where=requete.getClause(WDDescRequeteWDR.Where.class);
      if(where!=null)
      {
         String tmp=where.getCodeSQL(this);
         if(tmp!=null)
         {
   sb.append(' ').append(tmp);
         }
      }
      return(sb.length()>0)?sb.toString():null;
   }

   /**
    * Both the Update and the Set clauses are required, and WHERE is optional; set-clause pairs are
    * rendered by toSqlSet.
    */
   private final String buildUpdate(WDDescRequeteWDR.Requete requete) throws WDInvalidSQLException
   {
      StringBuilder sb=new StringBuilder();
      setOutput(sb);
      WDDescRequeteWDR.Update update=requete.getClause(WDDescRequeteWDR.Update.class);
      if(update==null)
      {
    throw new WDInvalidSQLException(MessagesSGE_[2]);
      }
      sb.append(update.getCodeSQL(this));

      WDDescRequeteWDR.Set set=requete.getClause(WDDescRequeteWDR.Set.class);
      if(set==null)
      {
    throw new WDInvalidSQLException(MessagesSGE_[1]);
      }
      sb.append(' ').append(set.getCodeSQL(this));

      WDDescRequeteWDR.Where where=requete.getClause(WDDescRequeteWDR.Where.class);
      if(where!=null)
      {
         String condSQL=where.getCodeSQL(this);
         if(condSQL!=null)
         {
   sb.append(' ').append(condSQL);
         }
      }
      return sb.toString();
   }

   /**
    * The Insert and Set clauses are both required, and Set must hold column/value pairs. The
    * result is the insert target, then a space and the columns in parentheses, fragment 63, and
    * the values in parentheses. Pairs (a, 1) and (b, x) give the column list a, b and the value
    * list of 1 and x, each formatted for its column.
    */
   private final String buildInsert(WDDescRequeteWDR.Requete requete) throws WDInvalidSQLException
   {
      StringBuilder sb=new StringBuilder();
      setOutput(sb);
      WDDescRequeteWDR.Insert insert=requete.getClause(WDDescRequeteWDR.Insert.class);
      if(insert==null)
      {
    throw new WDInvalidSQLException(MessagesSGE_[64]);
      }
      sb.append(insert.getCodeSQL(this));

      WDDescRequeteWDR.Set set=requete.getClause(WDDescRequeteWDR.Set.class);
      if(set==null)
      {
    throw new WDInvalidSQLException(MessagesSGE_[1]);
      }

      int nb=set.getNbElement();
      if(nb%2!=0)
      {
    throw new WDInvalidSQLException(MessagesSGE_[11]);
      }
      int nbElemUtiles=0;
      StringBuilder sbColonnes=new StringBuilder();
      StringBuilder sbValeurs=new StringBuilder();
      for(int i=0;i<nb;i++)
      {
         WDDescRequeteWDR.Element colonne=set.getElementAt(i);
         WDDescRequeteWDR.Element valeur=set.getElementAt(++i);
         // The current clause flips for each pair, so the column renders under Insert and the
         // value under Set; toSqlFichier treats Insert differently from other clauses.
         setClause(insert);
   String requeteColonne=colonne.getCodeSQL(this);
   setClause(set);
   String requeteValeur=valeur.getCodeSQL(this);
   if((requeteColonne==null)||(requeteValeur==null))
   {
      continue;
   }
   if(nbElemUtiles>0)
   {
      sbColonnes.append(MessagesSGE_[4]);
      sbValeurs.append(MessagesSGE_[4]);
   }
   else
   {
      sbColonnes.append('(');
      sbValeurs.append('(');
   }
   sbColonnes.append(requeteColonne);
   String valeurFormatee=formatOperand(valeur,requeteValeur,colonne);
   sbValeurs.append(valeurFormatee);
   nbElemUtiles++;
      }
      // Without a usable pair only the insert target is returned.
      if(nbElemUtiles>0)
      {
      sb.append(' ').append(sbColonnes).append(')').append(MessagesSGE_[63]).append(sbValeurs).append(')');
      }
      return(sb.length()>0)?sb.toString():null;
   }

   /**
    * A file known to ConnexionManager is named by its source name when the builder is locked, or
    * by its plain name otherwise; an unknown file keeps the wrapped name given. An alias follows
    * fragment 16, except when it equals the file name under a Delete or Insert clause.
    */
   public final String toSqlFichier(WDDescRequeteWDR.Fichier file)
   {
      String nomTable=file.getNom();
      HfDataAccess bd=ConnexionManager.getInstance().getFichier(nomTable);
      String builderVal=null;

      if(bd!=null)
      {
      if(MSGE_contSQL_.isLocked())
      {
   builderVal=bd.getSourceName(true,MSGE_contSQL_);
      }
      else
      {
   builderVal=bd.getName();
      }
      }
      else
      {
      builderVal=MSGE_contSQL_.wrapWith(nomTable);
      }
      String alias=file.getAlias();
      if(StringUtils.isEmpty(alias))
      {
      return builderVal;
      }
      if(alias.equals(file.getNom())&&MSGE_clauseSQL_!=null&&(MSGE_clauseSQL_ instanceof WDDescRequeteWDR.Delete||MSGE_clauseSQL_ instanceof WDDescRequeteWDR.Insert))
      {
      return builderVal;
      }
      return builderVal+MessagesSGE_[16]+MSGE_contSQL_.wrapWith(alias);
   }

   /**
    * Returns null until a build method has set a buffer.
    */
   public final StringBuilder getOutput()
   {
      return MSGE_requete_;
   }

   /**
    * Only parameters and literals are changed; hex-marked binary parameters under a
    * NullSqlQueryBuilder pass through. Against a column with an analysis item the builder formats
    * the value, converting it first when the builder is not a NullSqlQueryBuilder and the item
    * needs conversion; a column without an item leaves the text as it was. Against a numeric
    * expression the value is unchanged, and in every other case it is escaped with mode 0.
    */
   private final String formatOperand(WDDescRequeteWDR.Element operande, String opeStr,WDDescRequeteWDR.Element operateur) throws WDInvalidSQLException
   {
		boolean estParametre=operande instanceof WDDescRequeteWDR.Parametre;
		if(estParametre&&(MSGE_contSQL_ instanceof NullSqlQueryBuilder)&&opeStr.startsWith(secColPaRa_))
		{
			return opeStr;
		}
		if(!estParametre&&!(operande instanceof WDDescRequeteWDR.Literal))
		{
			return opeStr;
		}
		if(operateur instanceof WDDescRequeteWDR.Rubrique)
		{
		   Rubrique rubFor=((WDDescRequeteWDR.Rubrique)operateur).getRubriqueAnalyse();
		   Logger.logUnlessSilent((rubFor!=null),MessagesSGE_[21]);
			if (rubFor!=null)
			{
				if(!(MSGE_contSQL_ instanceof NullSqlQueryBuilder)&&rubFor.needsConversion())
				{
					opeStr=MSGE_contSQL_.formatValue(rubFor,rubFor.convertValue(new WDChaine(opeStr)),0);
				}
				else
				{
					opeStr=MSGE_contSQL_.formatValue(rubFor,opeStr,0);
				}
			}
		} 
		else
		{
			if((operateur instanceof WDDescRequeteWDR.Expression)&&((WDDescRequeteWDR.Expression)operateur).isNumerique())
			{
				return opeStr;
			}
			opeStr=MSGE_contSQL_.escapeString(opeStr,0);
		}
		return opeStr;
   }

   /**
    * Clears the query, clause, builder and parameters; the builder is set only by the constructor.
    */
   public final void reset()
   {
      MSGE_reqSou_=null;
      MSGE_clauseSQL_=null;
      MSGE_clauseSQL_=null;
      MSGE_contSQL_=null;
      MSGE_tousLesParametres_=null;
   }

   /**
    * Clause renderers call this first and never restore it, so the last clause rendered stays
    * current until the next call.
    */
   public final void setClause(WDDescRequeteWDR.Clause clause)
   {
      MSGE_clauseSQL_=clause;
   }
   public final void setRequete(WDDescRequeteWDR.Requete requete)
   {
      MSGE_reqSou_=requete;
   }
   public final WDDescRequeteWDR.Requete getRequete()
   {
      return MSGE_reqSou_;
   }
   public final WDDescRequeteWDR.Clause getClause()
   {
      return MSGE_clauseSQL_;
   }
   public final void setOutput(StringBuilder newOutput)
   {
      MSGE_requete_=newOutput;
   }
   
}
