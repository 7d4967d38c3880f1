/*
 * Holds the data of one recorded call: a code, a label, a value and, in the long form, a path,
 * level, source, details and extra text. It also holds the name of the WL function that was
 * current when the record was built, read from the call context. Callers read the fields through
 * getters, duplicate a record with copy, and drop its strings with release.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

public class CallRecord implements HFRecordListener, Cloneable
  {
    /**
     * This tag is passed to the logger when cloning fails. It is computed once, at class load, by
     * running the literal through prepareChars and then decrypt.
     */
    private static final String logTag = decrypt(prepareChars(""));
    
    private int    code        = 0;   
    private String label       = ""; 
    private String path        = ""; 
    private int    level       = 0;  
    private String value       = ""; 
    private String source      = ""; 
    private String functionName = ""; 
    private String details     = ""; 
    private String extra       = ""; 

    /**
     * In the short form, path, source, details and extra stay empty strings and level stays 0.
     */
    public CallRecord (int code, String label, String value) {
      this.code = code;
      this.label = label;
      this.value = value;
      // The function name is captured at construction time, so it does not follow later context
      // changes.
      this.functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
    }
    
    public CallRecord (int code,String label, int level, String path,
                       String value, String source, String details, String extra)
    {
      this.code = code;
      this.label = label;
      this.path = path;
      this.level = level;
      this.value = value;
      this.source = source;
      this.details = details;
      this.extra = extra;
      this.functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
    }
    
    public int getCode() {
      return this.code;
    }  
    
    public String getLabel() {
      return this.label;
    }
    
    public String getPath() {
      return this.path;
    }
    
    public int getLevel() {
      return this.level;
    }

    public String getValue() {
      return this.value;
    }

    public String getSource() {
      return this.source;
    }
    
    public String getFunctionName() {
      return this.functionName;
    }

    public String getDetails() {
      return this.details;
    }
    
    public String getExtra() {
      return this.extra;
    }
    
	/**
	 * Sets every string field to null, so those getters return null afterwards; code and level
	 * keep their values.
	 */
	@Override
	public void release()
  {
		this.label = null;
		this.path = null;
		this.value = null;
		this.source = null;
		this.functionName = null;
		this.details = null;
		this.extra = null;
	}
  
  /**
   * Returns a shallow clone, so both objects share the same strings. If clone throws, the
   * exception is logged and this same instance is returned instead of a copy.
   */
  public CallRecord copy()
  {
	  CallRecord cr = this;
    try {
      cr = (CallRecord)this.clone();
    }
    catch (CloneNotSupportedException cnse) {
	    Logger.logExceptionDetails(logTag,cnse);
    }
    
    return cr;
  }

	/**
	 * Only a one-character input is changed, XORed with 28 before decrypt runs; other lengths pass
	 * through unchanged.
	 */
	private static char[] prepareChars(String str)
	{
		char c[] = str.toCharArray();
		int len = c.length;
		if( len == 1 )
		{
			c[0] ^= 28;
		}
		return c;
	}

	// XOR-decodes the characters in place with a rotating five-value key
	private static String decrypt(char[] tabChar)
	{
		int nLen = tabChar.length;
		int keyNum = 0;
		char icar;
		int rkey;

		for( int i = 0; nLen > i; i++)
		{
			// The key repeats every five positions; for example, index 7 gives 7 % 5 = 2, so key 1
			// is used.
			keyNum = i % 5;
			icar = tabChar[i];
			rkey = 0;
			switch( keyNum)
			{
			case 0: 	rkey = 104; 	break;
			case 1: 	rkey = 61; 	break;
			case 2: 	rkey = 1; 	break;
			case 3: 	rkey = 37; 	break;
			default:	rkey = 28; 	break;
			}
			tabChar[i] = (char)(icar ^ rkey);
		}
		return (new String(tabChar)).intern();
	}

}
