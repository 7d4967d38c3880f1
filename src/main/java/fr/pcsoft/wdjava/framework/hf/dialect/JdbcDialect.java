/*
 * Adapts the shared JDBC layer in JdbcDialectBase to one database flavor, overriding only where it
 * differs: how connect assembles the URL and database name, how errors map to codes, type names,
 * and two metadata probes. Every SQL fragment, URL prefix and name it uses comes from
 * sqlFragments, which the static initializer fills once when the class loads. countRows and
 * isAutoIncrement open a statement on the inherited connection and store any SQLException in the
 * inherited lastErrorCode and lastErrorMessage fields rather than throwing. Both close the
 * statement in finally. Structure description and value conversion are delegated to
 * FieldDescriber.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.HFRecordListener;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.hf.describe.FieldDescriber;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.sql.SQLException;
import java.sql.Statement;

public class JdbcDialect
  extends JdbcDialectBase
  implements HFRecordListener
{
  /**
   * Shared by all instances; indices 0 to 11 are each assigned once in the static block and then
   * only read by index.
   */
  private static final String[] sqlFragments;
  
  // Decodes a string constant XOR-ed with a five-character key
  private static String decodeString(char[] chars)
  {
    int i = chars.length;
    for (int j = 0; i > j; j++)
    {
      char c = chars[j];
      int key;
      // The key repeats every five characters, so position 7 uses key 7 % 5 = 2, the same key as
      // position 2.
      switch (j % 5)
      {
      case 0: 
        key = '\\';
        break;
      case 1: 
        key = 'e';
        break;
      case 2: 
        key = 'S';
        break;
      case 3: 
        key = '\025';
        break;
      default: 
        key = '\r';
      }
      chars[j] = ((char)(key ^ c));
    }
    // intern() makes equal decoded fragments share one String instance.
    return new String(chars).intern();
  }
  
  private static char[] stringToChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // One-character inputs get this extra XOR before the keyed pass, which uses the position-0
    // key, so their net mask is 0x5C ^ 0x0D = 0x51.
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 0xD));
    }
    return chars;
  }
  
  @Override
  protected int mapSqlError(SQLException exception)
  {
    String exceptionMessage = exception.getMessage();
    // The comparison runs on the lower-cased message, so fragments 6 and 7 can only match if they
    // are lower case themselves. The prefix test is checked before the substring test, and any
    // other message maps to 99.
    exceptionMessage = exceptionMessage.toLowerCase();
    int index;
    if (exceptionMessage.startsWith(sqlFragments[6])) {
      index = 70018;
    } else if (exceptionMessage.indexOf(sqlFragments[7]) >= 0) {
      index = 1;
    } else {
      index = 99;
    }
    return index;
  }
  
  @Override
  public long countRows(HfDataAccess dataAccess, Rubrique rubrique)
  {
    Statement statement = null;
    // Stays -1 when the query throws, so callers can tell an error (-1) from an empty result (0).
    long rowCount = -1L;
    try
    {
      StringBuffer query = new StringBuffer();
      ((query
        .append(sqlFragments[5]))
        .append(rubrique.getSqlName(true, this)))
        .append(sqlFragments[4])
        .append(dataAccess.getSourceName(true, this));
      // The query is fragment 5, the quoted column name, fragment 4 and the quoted source name,
      // and only the first column of the first row is read.
      statement = connection.createStatement();
      statement.executeQuery(query.toString());
      if (statement.getResultSet().next()) {
        rowCount = statement.getResultSet().getLong(1);
      } else
        rowCount = 0L;
    }
    catch (SQLException e)
    {
      // The error is recorded for getLastErrorCode rather than thrown, and the method falls
      // through to return -1.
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
    // Type codes 42 and 44 share fragment 3, and every other code goes to the base mapping.
    switch (type)
    {
    case 42: 
    case 44: 
      return sqlFragments[3];
    }
    return super.getTypeName(type);
  }
  
  @Override
  public Object convertValue(Object value, int type)
  {
    return FieldDescriber.convertValue(value, type);
  }
  
  @Override
  public String quoteIdentifier(String identifier)
  {
    return FieldDescriber.withPrefix(identifier);
  }
  
  @Override
  public String describeKey(String columns, String table, String filter, String sort, int limit)
  {
    return FieldDescriber.describeKey(columns, table, filter, sort, limit);
  }
  
  @Override
  public String describeRange(String columns, String table, String filter, String sort, long offset, long limit, String extra, boolean option)
  {
    return FieldDescriber.describeRange(columns, table, filter, sort, offset, limit, extra, option);
  }
  
  @Override
  public boolean connect(String url, String user, String password, String database, String options)
  {
    Object localUrl;
    Object localDatabase;
    // With no URL, the URL is built from the database name. An empty name becomes the application
    // name plus fragment 0, and the dot test then runs on that result too. For example, database
    // "sales" has no dot, so it becomes "sales" plus fragment 0, and the URL is fragment 1
    // followed by that.
    if (url.equals(""))
    {
      localDatabase = database; if (((String)localDatabase).equals("")) {
        localDatabase = WDProjet.getInstance().getNomApplication() + sqlFragments[0];
      }
      if (((String)localDatabase).indexOf('.') == -1) {
        localDatabase = ((String)localDatabase) + sqlFragments[0];
      }
      localUrl = sqlFragments[1] + (String)localDatabase;
    }
    else
    {
      // The given URL is lower-cased only for this test. If it lacks prefix fragment 2, fragment 1
      // is prepended, and the database name passes through unchanged.
      if (!url.toLowerCase().startsWith(sqlFragments[2])) {
        localUrl = sqlFragments[1] + url;
      } else {
        localUrl = url;
      }
      localDatabase = database;
    }
    return super.connect((String)localUrl, user, password, (String)localDatabase, options);
  }
  
  @Override
  public String[] describeFields(HfDataAccess dataAccess)
  {
    return FieldDescriber.describeFields(dataAccess);
  }
  
  @Override
  public String describeField(HfDataAccess dataAccess, Rubrique rubrique)
  {
    return FieldDescriber.describeField(dataAccess, rubrique);
  }
  
  @Override
  public String getDialectName()
  {
    return sqlFragments[8];
  }
  
  @Override
  public boolean isAutoIncrement(HfDataAccess dataAccess, Rubrique rubrique)
  {
    Statement statement = null;
    boolean autoIncrement = false;
    try
    {
      StringBuffer query = new StringBuffer();
      ((query
        .append(sqlFragments[11]))
        .append(rubrique.getSqlName(true, this)))
        .append(sqlFragments[10])
        .append(dataAccess.getSourceName(true, this))
        .append(sqlFragments[9]);
      statement = connection.createStatement();
      statement.executeQuery(query.toString());
      // Only the result-set metadata for column 1 is read, and no row is fetched.
      autoIncrement = statement.getResultSet().getMetaData().isAutoIncrement(1);
    }
    catch (SQLException e)
    {
      // On failure the error is recorded and the method returns false.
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
        }
      }
    }
    return autoIncrement;
  }
  
  @Override
  public boolean supportsSchema()
  {
    return true;
  }
  
  @Override
  public int getLastErrorCode()
  {
    return lastErrorCode;
  }
  
  @Override
  public boolean isNullSupported()
  {
    return false;
  }
  
  @Override
  public boolean isCaseSensitive()
  {
    return false;
  }
  
  static
  {
    // Runs once at class load: stringToChars prepares each constant, then decodeString produces
    // the final text.
    String[] fragments = new String[12];
    
    fragments[0] = decodeString(stringToChars(""));
    fragments[1] = decodeString(stringToChars(""));
    fragments[2] = decodeString(stringToChars(""));
    fragments[3] = decodeString(stringToChars(""));
    fragments[4] = decodeString(stringToChars(""));
    fragments[5] = decodeString(stringToChars(""));
    fragments[6] = decodeString(stringToChars(""));
    fragments[7] = decodeString(stringToChars(""));
    fragments[8] = decodeString(stringToChars(""));
    fragments[9] = decodeString(stringToChars(""));
    fragments[10] = decodeString(stringToChars(""));
    fragments[11] = decodeString(stringToChars(""));
    sqlFragments = fragments;
  }
}
