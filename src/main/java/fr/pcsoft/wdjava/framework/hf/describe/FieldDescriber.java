package fr.pcsoft.wdjava.framework.hf.describe;

import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecordListener;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.hyperfile.SqlQueryBuilder;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Classe de description des rubriques d'un fichier Hyperfile.<br>
 */
public class FieldDescriber implements HFRecordListener
{
   private static final String[] tokens;
   
   /**
    * Conversion de la valeur en fonction de son type de données
    * 
    * @param n_value_p valeur
    * @param n_type_p type
    * 
    * @return valeur convertie
    */
   public static final Object convertValue(Object n_value_p, int n_type_p)
   {
      switch (n_type_p)
      {
         case 11:
            n_value_p = ValueConverter.normalizeTime(n_value_p.toString());
            break;

         case 14:
            n_value_p = ValueConverter.normalizeDate(n_value_p.toString());
            break;

         case 34:
            n_value_p = ValueConverter.normalizeDateTime(n_value_p.toString());
            break;
      }
      return n_value_p;
   }
   
   /**
    * Méthode qui construit la description d'une rubrique.
    * 
    * @param n_hfDataacess_p le dataacess Hyperfile
    * @param n_field_p la rubrique a décrire
    * 
    * @return la description de la rubrique
    */
   public static final String describeField(HfDataAccess n_hfDataacess_p, Rubrique n_field_p)
   {
      StringBuffer t_sb_l = new StringBuffer("");

      t_sb_l.append(n_field_p.getName(true, null)).append(" ");

      switch (n_field_p.getType())
      {
         case 3:
         case 4:
         case 5:
         case 9:
         case 25:
         case 26:
         case 27:
         case 36:
         case 37:
            t_sb_l.append(tokens[4]);
            break;
         
         case 6:
         case 7:
         case 41:
            t_sb_l.append(tokens[3]);
            break;

         case 11:
         case 34:
         case 12:
         case 14:
         case 35:
         case 2:
         case 29:
         case 40:
         case 39:
         case 17:
            t_sb_l.append(tokens[1]);
            break;

         case 38:
         case 24:
            t_sb_l.append(tokens[6]);
            break;

         case 30:
         case 28:
            t_sb_l.append(tokens[5]);
            break;

         default:
            break;
      }

      if (n_field_p.getDefaultValue() == null || n_field_p.ignoresDefault())
      {
         if (n_field_p.isNullable())
         {
            t_sb_l.append(tokens[2]);
         }
      }
      else
      {
         t_sb_l.append(tokens[0]).append(n_hfDataacess_p.getDbAccess().formatValue(n_field_p, n_field_p.getDefaultValue(), 0));
      }
      return t_sb_l.toString();
   }
   
   /**
    * Méthode qui renvoie la chaîne paramètre avec son préfixe.
    * 
    * @param n_str_p la chaîne
    * 
    * @return la chaîne avec préfixe
    */
   public static final String withPrefix(String n_str_p)
   {
      return tokens[10] + n_str_p;
   }

   /**
    * Méthode de construction de la description d'une clé.
    * 
    * @param n_field_p le nom du champ
    * @param n_innerPrefix_p le préfixe de table interne
    * @param n_prefix_p le préfixe de table externe
    * @param n_name_p le nom de la table
    * @param n_length_p la taille de la clé (ignorée si négative)
    * 
    * @return la description
    */
   public static final String describeKey(String n_field_p, String n_innerPrefix_p, String n_prefix_p, String n_name_p, int n_length_p)
   {
      StringBuffer t_sb_l = new StringBuffer("");
      t_sb_l.append(tokens[9]).append(n_field_p).append(tokens[8]).append(n_innerPrefix_p).append(n_prefix_p).append(n_name_p);
      if(n_length_p > -1)
      {
         t_sb_l.append(tokens[7]).append(n_length_p);
      }
      return t_sb_l.toString();
   }

   /**
    * Description d'un intervalle
    * 
    * @param n_field_p le nom du champ
    * @param n_innerPrefix_p le préfixe de table interne
    * @param n_prefix_p le préfixe de table externe
    * @param n_name_p le nom de la table
    * @param n_llIndex_p l'index
    * @param n_llInterval_p l'intervalle
    * @param p_n_nTransientIndexCount non utilisé
    * @param n_bUnique_p non utilisé
    * 
    * @return la description
    */
   public static final String describeRange(String n_field_p,
                                            String n_innerPrefix_p,
                                            String n_prefix_p,
                                            String n_name_p,
                                            long n_llIndex_p,
                                            long n_llInterval_p,
                                            String p_n_nTransientIndexCount,
                                            boolean n_bUnique_p)
   {
      StringBuffer t_sb_l = new StringBuffer("");
      t_sb_l.append(tokens[9]).append(n_field_p).append(tokens[8]).append(n_innerPrefix_p).append(n_prefix_p).append(n_name_p).append(tokens[7]).append(n_llIndex_p).append(tokens[11]).append(n_llInterval_p);
      return t_sb_l.toString();
   }

   /**
    * Construction de la description des rubriques d'un fichier.
    * 
    * @param n_hfaccess_p le fichier sur lequel agir
    * 
    * @return la description, suivie des clauses de relation
    */
   public static final String[] describeFields(HfDataAccess n_hfaccess_p)
   {
      LinkedList t_vectRelations_l = new LinkedList();
      StringBuffer t_sbRet_l = new StringBuffer(tokens[12]);
      String t_sFicInitial_l = n_hfaccess_p.getName(true, null);
      String t_sDescribeTemp_l;

      // Nom du fichier
      t_sbRet_l.append(t_sFicInitial_l).append("");
      // On parcourt les rubriques
      for (Rubrique rubrique : (Collection<Rubrique>) n_hfaccess_p.getRubriques().values())
      {
         if (!rubrique.isExcluded())
         {
            t_sbRet_l.append(describeField(n_hfaccess_p, rubrique));
            t_sbRet_l.append(tokens[11]);
         }

         if (rubrique.hasRelation())
         {
            t_sDescribeTemp_l = SqlQueryBuilder.buildClause(n_hfaccess_p, rubrique);
            if(t_sDescribeTemp_l != null && !t_sDescribeTemp_l.equals(""))
            {
               t_vectRelations_l.add(t_sDescribeTemp_l);
            }
         }
      }

      t_sDescribeTemp_l = t_sbRet_l.toString().trim();
      
      if (t_sDescribeTemp_l.lastIndexOf(',') == t_sDescribeTemp_l.length() - 1)
      {
         t_sDescribeTemp_l = t_sDescribeTemp_l.substring(0, t_sDescribeTemp_l.length() - 1);
      }
      t_vectRelations_l.add(0, t_sDescribeTemp_l + "");
      return (String[]) t_vectRelations_l.toArray(new String[t_vectRelations_l.size()]);
   }
   
   
   /**
    * Déchiffrement d'une chaîne par XOR avec une clé cyclique de 5 caractères.
    */
   private static String toChars(char[] n_chars_p)
   {
      char[] t_nKey_l = n_chars_p;
      int t_nLen_l = t_nKey_l.length;
      for (int i = 0; t_nLen_l > i; i++)
      {
         char t_nChar_l;
         switch (i % 5)
         {
            case 0:
               t_nChar_l = 39;
               break;
               
            case 1:
               t_nChar_l = 112;
               break;
               
            case 2:
               t_nChar_l = 9;
               break;
            
            case 3:
               t_nChar_l = 104;
               break;

            default:
               t_nChar_l = 50;
               break;
         }

         t_nKey_l[i] ^= t_nChar_l;
      }
      return new String(t_nKey_l).intern();
   }

   private static char[] toChars(String n_str_p)
   {
      char t_nKey_l[] = n_str_p.toCharArray();
      if (t_nKey_l.length == 1)
      {
         t_nKey_l[0] ^= '2';
      }
      return t_nKey_l;
   }
   
   static
   {
      tokens = new String[]{toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars("")),
            toChars(toChars(""))};
   }
}
