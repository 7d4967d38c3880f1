/*
 * Builds the SQL for a second JDBC dialect on top of JdbcDialectBase. describeFields turns a data
 * access's field map into a table-definition statement followed by one statement per field
 * constraint. describeField maps each field type code to a column type, then adds optional default
 * and not-null clauses. describeKey builds row-limited selects, and paging is handed to a
 * RowLimitSql generator bound to this dialect. All SQL text comes from sqlTemplates and sqlPrefix,
 * which are set once in the static initializer. connect adds a transaction-isolation step after
 * the inherited connect.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecordListener;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class JdbcTableBuilder
  extends JdbcDialectBase
  implements HFRecordListener
{
  /**
   * Templates 0 to 41 are each assigned once in the static block, while sqlPrefix holds the
   * pattern that quoteIdentifier fills.
   */
  private static final String[] sqlTemplates;
  private static final String sqlPrefix;
  
  public static String formatClause(String value, int type)
  {
    StringBuffer buffer = new StringBuffer();
    // Wraps the value in a template pair chosen by type code: 11 uses templates 39 and 38, 34 uses
    // 35 and 37, and 14 uses 36 and 34. Any other code appends nothing and returns an empty
    // string.
    switch (type)
    {
    case 11: 
      ((buffer
        .append(sqlTemplates[39]))
        .append(value))
        .append(sqlTemplates[38]);
      break;
    case 34: 
      ((buffer
        .append(sqlTemplates[35]))
        .append(value))
        .append(sqlTemplates[37]);
      break;
    case 14: 
      ((buffer
        .append(sqlTemplates[36]))
        .append(value))
        .append(sqlTemplates[34]);
      break;
    }
    return buffer.toString();
  }
  
  // Decodes a string constant XOR-ed with a five-character key
  private static String decodeString(char[] chars)
  {
    int i = chars.length;
    for (int j = 0; i > j; j++)
    {
      char c = chars[j];
      int key;
      // The key repeats every five characters, so position 6 uses key 6 % 5 = 1.
      switch (j % 5)
      {
      case 0: 
        key = '{';
        break;
      case 1: 
        key = '"';
        break;
      case 2: 
        key = '0';
        break;
      case 3: 
        key = 'o';
        break;
      default: 
        key = 'y';
      }
      chars[j] = ((char)(key ^ c));
    }
    return new String(chars).intern();
  }
  
  private static char[] stringToChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length == 1) {
      // One-character inputs get this extra XOR before the position-0 key '{' is applied, so their
      // net mask is 0x7B ^ 0x79 = 0x02.
      chars[0] = ((char)(chars[0] ^ 0x79));
    }
    return chars;
  }
  
  @Override
  protected Object getValue(Rubrique rubrique, ResultSet resultSet, int column)
    throws SQLException
  {
    // Every column is read as a Timestamp, whatever the field's type.
    return resultSet.getTimestamp(column);
  }
  
  @Override
  public fr.pcsoft.wdjava.framework.hf.requete.RequeteSqlGenerator getGenerator()
  {
    // Each call creates a new generator bound to this dialect instance.
    return new fr.pcsoft.wdjava.framework.hf.requete.RowLimitSql(this);
  }
  
  @Override
  public long countRows(HfDataAccess dataAccess, Rubrique rubrique)
  {
    Statement statement = null;
    // Stays -1 when the query throws, so -1 marks an error and 0 marks an empty result.
    long rowCount = -1L;
    try
    {
      StringBuffer query = new StringBuffer();
      ((query
        .append(sqlTemplates[24]))
        .append(rubrique.getSqlName(true, this)))
        .append(sqlTemplates[23])
        .append(dataAccess.getSourceName(true, this));
      statement = connection.createStatement();
      // The query is template 24, the quoted column, template 23 and the quoted source; only the
      // first column of the first row is used.
      statement.executeQuery(query.toString());
      if (statement.getResultSet().next()) {
        rowCount = statement.getResultSet().getLong(1);
      } else
        rowCount = 0L;
    }
    catch (SQLException e)
    {
      // Recorded in the inherited error fields rather than thrown.
      lastErrorCode = e.getErrorCode();lastErrorMessage = e.getLocalizedMessage();
    }
    finally
    {
      if (statement != null) {
        try
        {
          statement.close();
        }
        catch (SQLException closeException)
        {
          lastErrorCode = closeException.getErrorCode();lastErrorMessage = closeException.getLocalizedMessage();
          // a failed close discards the result
          return -1L;
        }
      }
    }
    return rowCount;
  }
  
  @Override
  public String getTypeName(int type)
  {
    // Codes 50 and 51 share template 41, and 54 and 55 share template 40. Other codes go to the
    // base mapping.
    switch (type)
    {
    case 50: 
    case 51: 
      return sqlTemplates[41];
    case 54: 
    case 55: 
      return sqlTemplates[40];
    }
    return super.getTypeName(type);
  }
  
  @Override
  public String quoteIdentifier(String identifier)
  {
    String quote = getIdentifierQuote();
    String unquoted = identifier;
    // One quote is stripped from each end only when the quote is non-empty and the identifier is
    // longer than one character and starts and ends with it. For example, with a double-quote
    // quote, "Ab" becomes Ab, while an identifier made of just the quote character is kept as is.
    if ((quote != null) && (!quote.equals("")) && (identifier.startsWith(quote)) && (identifier.endsWith(quote)) && (identifier.length() > 1)) {
      unquoted = identifier.substring(1, identifier.length() - 1);
    }
    // sqlPrefix is filled with two parameters: first the unquoted name, then the identifier as
    // passed in.
    return fr.pcsoft.wdjava.framework.charset.StringUtils.replaceParameters(sqlPrefix, new String[] { unquoted, identifier });
  }
  
  @Override
  public String formatAlias(String name, String alias)
  {
    StringBuffer buffer = new StringBuffer();
    // The alias appears twice, before and after the name, joined by templates 28, 26, 25 and 27 in
    // that order.
    buffer
      .append(sqlTemplates[28])
      .append(alias)
      .append(sqlTemplates[26])
      .append(name)
      .append(sqlTemplates[25])
      .append(alias)
      .append(sqlTemplates[27]);
    return buffer.toString();
  }
  
  @Override
  public String describeKey(String columns, String table, String filter, String sort, int limit)
  {
    StringBuffer buffer = new StringBuffer("");
    // A negative limit uses template 31 with no row count. A limit of 0 or more appends template
    // 30 and the number, so limit 10 gives template 30 followed by 10.
    if (limit > -1) {
      buffer
        .append(sqlTemplates[30])
        .append(limit);
    } else {
      buffer
        .append(sqlTemplates[31]);
    }
    ((buffer
      .append(columns))
      .append(sqlTemplates[29]))
      .append(table)
      .append(filter)
      .append(sort);
    return buffer.toString();
  }
  
  @Override
  public String describeRange(String columns, String table, String filter, String sort, long offset, long limit, String extra, boolean option)
  {
    String str = "";
    // Only offset 0 produces SQL, through describeKey with the limit narrowed to int. Any other
    // offset returns an empty string, and extra and option are not used.
    if (offset == 0L) {
      str = describeKey(columns, table, filter, sort, (int)limit);
    }
    return str;
  }
  
  @Override
  public boolean isAutoIncrement(HfDataAccess dataAccess, Rubrique rubrique)
  {
    // This dialect never runs a query to find out, so every field reports false.
    return false;
  }
  
  public String getTableOptions()
  {
    return sqlTemplates[19];
  }
  
  @Override
  public Object getDefaultValue()
  {
    return null;
  }
  
  @Override
  public boolean supportsSchema()
  {
    return false;
  }
  
  @Override
  public boolean connect(String url, String user, String password, String database, String options)
  {
    // The isolation step runs only after the base connect succeeds.
    boolean connected = super.connect(url, user, password, database, options);
    if (connected) {
      try
      {
        // Level 1 is JDBC's TRANSACTION_READ_UNCOMMITTED, and it is set only when the driver's
        // metadata reports support for it.
        if ((connection != null) && 
          (connection.getMetaData().supportsTransactionIsolationLevel(1))) {
          connection.setTransactionIsolation(1);
        }
      } catch (SQLException e) {
        // The failure is reported through WDErreurManager with the URL, database, driver error
        // code and message. The method still returns the true result of the base connect.
        WDErreurManager.lancerErreur(WDMSG.formatMessage(sqlTemplates[20], url, database) + "\n" + WDMSG.getMessage(sqlTemplates[21], database, String.valueOf(e.getErrorCode()), e.getMessage()));
      }
    }
    return connected;
  }
  
  @Override
  public boolean execute(String sql, Object[] parameters)
  {
    return super.execute(sql, parameters);
  }
  
  @Override
  public String[] describeFields(HfDataAccess dataAccess)
  {
    // Constraint statements are collected here, and the table definition is inserted at index 0
    // afterwards, so it always comes first in the result.
    ArrayList<String> statements = new ArrayList<String>();
    StringBuffer buffer = new StringBuffer(sqlTemplates[32]);
    buffer
      .append(dataAccess.getSourceName(true, this)).append("");
    for (Iterator iterator = dataAccess.getRubriques().values().iterator(); iterator.hasNext();)
    {
      Rubrique rubrique = (Rubrique)iterator.next();
      // Virtual fields get no column text, but their constraints are still collected.
      if (!rubrique.isVirtual()) {
        buffer
          .append(describeField(dataAccess, rubrique))
          .append(sqlTemplates[33]);
      }
      String constraint = describeFieldConstraint(dataAccess, rubrique);
      // Null or empty constraints are skipped, so fields without one add nothing to the list.
      if ((constraint != null) && (!constraint.equals(""))) {
        statements.add(constraint.toString());
      }
    }
    String definition = buffer.toString().trim();
    // drop a trailing separator
    if (definition.lastIndexOf(',') == definition.length() - 1) {
      definition = definition.substring(0, definition.length() - 1);
    }
    statements.add(0, definition + "");
    statements.trimToSize();
    // Copies the list into an array in list order, with the definition at index 0.
    String[] result = new String[statements.size()];
    int i = 0;
    for (String statement : statements)
    {
      result[i] = statement;
      i++;
    }
    return result;
  }
  
  @Override
  public String describeField(HfDataAccess dataAccess, Rubrique rubrique)
  {
    StringBuffer buffer = new StringBuffer("");
    buffer
      .append(rubrique.getSqlName(true, this))
      .append(" ");
    // Each type code selects one template. Codes 2, 39 and 28 also append the field size. Codes
    // 25, 27 and 35 share template 1. Any unlisted code adds no type, leaving only the quoted name
    // and a space.
    switch (rubrique.getType())
    {
    case 2: 
    case 39: 
      ((buffer
        .append(sqlTemplates[18]))
        .append(rubrique.getSize())).append("");
      break;
    case 3: 
    case 9: 
      buffer
        .append(sqlTemplates[6]);
      break;
    case 4: 
      buffer
        .append(sqlTemplates[9]);
      break;
    case 5: 
    case 26: 
      buffer
        .append(sqlTemplates[14]);
      break;
    case 6: 
      buffer
        .append(sqlTemplates[5]);
      break;
    case 41: 
    case 7: 
      buffer
        .append(sqlTemplates[8]);
      break;
    case 11: 
    case 14: 
    case 34: 
      buffer
        .append(sqlTemplates[13]);
      break;
    case 12: 
      buffer
        .append(sqlTemplates[11]);
      break;
    case 17: 
      buffer
        .append(sqlTemplates[17]);
      break;
    case 40: 
    case 29: 
      buffer
        .append(sqlTemplates[15]);
      break;
    case 24: 
      buffer
        .append(sqlTemplates[16]);
      break;
    case 38: 
      buffer
        .append(sqlTemplates[0]);
      break;
    case 28: 
      ((buffer
        .append(sqlTemplates[7]))
        .append(rubrique.getSize())).append("");
      break;
    case 27: 
    case 35: 
      buffer
        .append(sqlTemplates[1]);
      break;
    case 37: 
      buffer
        .append(sqlTemplates[12]);
      break;
    case 25: 
      buffer
        .append(sqlTemplates[1]);
      break;
    case 36: 
      buffer
        .append(sqlTemplates[3]);
      break;
    case 30: 
      buffer
        .append(sqlTemplates[4]);
    }
    // A default clause is added only when an initial value exists and the field does not ignore
    // it; formatValue renders it with mode 0.
    if ((rubrique.getInitialValue() != null) && (!rubrique.ignoresInitialValue()))
    {
      buffer
        .append(sqlTemplates[2])
        .append(formatValue(rubrique, rubrique.getInitialValue(), 0));
    }
    // The not-null template is added only when the field is neither nullable nor optional.
    if ((!rubrique.isNullable()) && (!rubrique.isOptional()))
    {
      buffer
        .append(sqlTemplates[10]);
    }
    return buffer.toString();
  }
  
  @Override
  public String getDialectName()
  {
    return sqlTemplates[22];
  }
  
  @Override
  public int getLastErrorCode()
  {
    // Returns 0 regardless of the lastErrorCode that countRows stores.
    return 0;
  }
  
  @Override
  public boolean isCaseSensitive()
  {
    return false;
  }
  
  static
  {
    // sqlPrefix is set first, then templates 0 to 41, and the array is assigned to sqlTemplates
    // only once it is complete.
    String[] templates = new String[42];
    sqlPrefix = decodeString(stringToChars(""));
    templates[0] = decodeString(stringToChars(""));
    templates[1] = decodeString(stringToChars(""));
    templates[2] = decodeString(stringToChars(""));
    templates[3] = decodeString(stringToChars(""));
    templates[4] = decodeString(stringToChars(""));
    templates[5] = decodeString(stringToChars(""));
    templates[6] = decodeString(stringToChars(""));
    templates[7] = decodeString(stringToChars(""));
    templates[8] = decodeString(stringToChars(""));
    templates[9] = decodeString(stringToChars(""));
    templates[10] = decodeString(stringToChars(""));
    templates[11] = decodeString(stringToChars(""));
    templates[12] = decodeString(stringToChars(""));
    templates[13] = decodeString(stringToChars(""));
    templates[14] = decodeString(stringToChars(""));
    templates[15] = decodeString(stringToChars(""));
    templates[16] = decodeString(stringToChars(""));
    templates[17] = decodeString(stringToChars(""));
    templates[18] = decodeString(stringToChars(""));
    templates[19] = decodeString(stringToChars(""));
    templates[20] = decodeString(stringToChars(""));
    templates[21] = decodeString(stringToChars(""));
    templates[22] = decodeString(stringToChars(""));
    templates[23] = decodeString(stringToChars(""));
    templates[24] = decodeString(stringToChars(""));
    templates[25] = decodeString(stringToChars(""));
    templates[26] = decodeString(stringToChars(""));
    templates[27] = decodeString(stringToChars(""));
    templates[28] = decodeString(stringToChars(""));
    templates[29] = decodeString(stringToChars(""));
    templates[30] = decodeString(stringToChars(""));
    templates[31] = decodeString(stringToChars(""));
    templates[32] = decodeString(stringToChars(""));
    templates[33] = decodeString(stringToChars(""));
    templates[34] = decodeString(stringToChars(""));
    templates[35] = decodeString(stringToChars(""));
    templates[36] = decodeString(stringToChars(""));
    templates[37] = decodeString(stringToChars(""));
    templates[38] = decodeString(stringToChars(""));
    templates[39] = decodeString(stringToChars(""));
    templates[40] = decodeString(stringToChars(""));
    templates[41] = decodeString(stringToChars(""));
    sqlTemplates = templates;
  }
}
