/*
 * Resolves a single field: key names a data source found through the connection manager, and
 * subKey names a field in it whose current value getValue returns, or the shared EMPTY constant
 * when either is missing. Keys come either as given to the two-argument constructor or from one
 * string split on the separator, then lowercased and normalized. The setters rebind a key, set
 * enabled from whether the new target resolves, and drop any display override so getDisplayName
 * falls back to buildString. Subclasses reuse key, subKey and override and replace getStore,
 * getAltHandle and getValue.
 */
package fr.pcsoft.wdjava.framework.hf.cache;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionManager;
import fr.pcsoft.wdjava.framework.hyperfile.DataSourceApi;
import fr.pcsoft.wdjava.framework.hyperfile.FieldHandle;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.charset.StringUtils;

public class SimpleEntry implements Entry {
	protected String		key				= null;
	protected String		subKey			= null;
	private boolean			enabled			= true;
	private static final String					separator				= decrypt(decodeChars(""));
	protected String	override;

	public SimpleEntry() {

	}

	/**
	 * Needs at least two parts; with fewer, or a null string, key and subKey stay null. Parts
	 * after the second are ignored.
	 */
	public SimpleEntry(String keyString) {
		if (keyString != null) {
			String[] keyParts = keyString.split(separator);

			if (keyParts.length>1) {
				key    = StringUtils.normalize(keyParts[0].toLowerCase());
				subKey = StringUtils.normalize(keyParts[1].toLowerCase());
			}
		}
	}

	/**
	 * Stores the values as given, without the lowercasing and normalization the parsing
	 * constructor applies.
	 */
	public SimpleEntry(String newKey, String newSubKey) {
		this.key    = newKey;
		this.subKey = newSubKey;
	}


	// Decodes an obfuscated string literal with a rotating XOR key
	private static String decrypt(char[] textArray) {
		int lenText = textArray.length;
		for (int i=0; lenText>i; i++) {
			int keyOffset = (i%5);
			int againOffset = 0;
			switch (keyOffset)
			{
			case 0:	againOffset = 5;	break;
			case 1:	againOffset = 95;	break;
			case 2:	againOffset = 110;	break;
			case 3:	againOffset = 18;	break;
			default:againOffset = 51;	break;
			}
			textArray[i] = (char) (textArray[i] ^ againOffset);
		}
		return new String(textArray).intern();
	}

	private static char[] decodeChars(final String is) {
		char[] textArray = is.toCharArray();
		if (textArray.length==1) {
			textArray[0] ^= 0x33;
		}
		return textArray;
	}
	@Override
	public String getSubKey() {
		return subKey;
	}

	@Override
	public void setEnabled(boolean flag) {
		this.enabled = flag;
	}

	@Override
	public boolean matchesKey(String newKey) {
		boolean found = false;
		// Null or empty names never match. Otherwise the name is looked up, and the found source's
		// name is compared with key through StringUtils.compare with argument 20, where a result
		// of 0 counts as a match.
		if (newKey != null && !newKey.equals("")) {
			HfDataAccess ds = ConnexionManager.getInstance().lookupDataAccess(newKey, false);
			if (ds != null && StringUtils.compare(ds.getName(), getKey(), 20) == 0) {
				found = true;
			}
		}
		return found;
	}

	@Override
	public FieldHandle getHandle() {
		DataSourceApi ds = findStore();
		return (ds != null) ? ((HfDataAccess)ds).getField(this.subKey) : null;
	}

	@Override
	public void setKey(String newKey) {
		this.key = StringUtils.normalize(newKey.toLowerCase());
		// The entry is enabled only if the new key resolves to a data source. newKey must be
		// non-null because toLowerCase is called on it.
		setEnabled(findStore()!=null);
		this.override = null;
	}

	@Override
	public FieldHandle getAltHandle() {
		return getHandle();
	}

	@Override
	public void setAltKey(String newKey) {
		this.subKey = StringUtils.normalize(newKey.toLowerCase());
		final DataSourceApi ds = getStore();
		// The lookup uses the raw newKey, not the normalized subKey just stored.
		final Rubrique rub = (ds != null) ? ((HfDataAccess)ds).getField(newKey) : null;
		setEnabled(rub != null);
		this.override = null;
	}
	
	@Override
	public final DataSourceApi findStore(){
		HfDataAccess ds = ConnexionManager.getInstance().getDataAccess(key);
		// Tries getDataAccess first and falls back to findDataAccess; null when neither finds the
		// source.
		return (ds != null) ? ds : ((ds = ConnexionManager.getInstance().findDataAccess(key)) != null) ? ds : null;
	}

	public void setOverride(String override) {
		this.override = override;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String getDisplayName() {
		return (this.override != null) ? this.override : buildString();
	}

	protected String buildString() {
		StringBuffer sb = new StringBuffer().append(key);
		sb.append("");
		sb.append(subKey);
		return sb.toString();
	}

	@Override
	public boolean isComposite() {
		return false;
	}

	protected static final WDChaine EMPTY = 
				new WDChaine(decrypt(decodeChars("")));

	@Override
	public final String getKey() {
		return key;
	}

	@Override
	public WDObjet getValue() {
		final FieldHandle handle = getHandle();
		// The handle is cast to WDObjet to read its value, so a handle of another type would throw
		// ClassCastException.
		return (handle==null)?EMPTY:((WDObjet) handle).getValeur();
	}

	@Override
	public void clear() {
		this.key = null;
		this.subKey = null;
		this.override = null;
	}

	/**
	 * Source holding the field used by getAltHandle and setAltKey. Here it is the same as
	 * findStore, but subclasses point it at another source.
	 */
	public DataSourceApi getStore() {
		return findStore();
	}
}
