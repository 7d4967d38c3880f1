/*
 * Extends the simple entry with a lookup through a second data source. storeKey names that source,
 * fieldKey names a field in it that is matched against the first source's subKey value, and altKey
 * names the field whose value is returned. getValue saves the second source's position, searches
 * it, reads the target and then restores the position, so the lookup leaves the source where it
 * was. The source triple is parsed from a second separator-split string of at least three parts.
 * getStore, getAltHandle, setAltKey and getSubKey all refer to the second source and altKey.
 */
package fr.pcsoft.wdjava.framework.hf.cache;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionManager;
import fr.pcsoft.wdjava.framework.hyperfile.DataSourceApi;
import fr.pcsoft.wdjava.framework.hyperfile.FieldHandle;
import fr.pcsoft.wdjava.framework.hyperfile.HfDataAccess;
import fr.pcsoft.wdjava.framework.hyperfile.HfPositions;
import fr.pcsoft.wdjava.framework.hyperfile.Rubrique;
import fr.pcsoft.wdjava.framework.charset.StringUtils;

public class TripleEntry extends SimpleEntry {
	private static final String					separator				= decrypt(decodeChars(""));
	protected String	storeKey 		= null;
	protected String	fieldKey		= null;
	protected String	altKey 			= null;

	public TripleEntry() {
		super();
	}

	/**
	 * The source string is parsed only when the key string yields at least two parts. It needs
	 * three parts; with fewer, storeKey, fieldKey and altKey stay null.
	 */
	public TripleEntry(String keyString, final String sourceString) {
		if (keyString != null) {
			String[] keyParts = keyString.split(separator);

			if (keyParts.length>1) {
				key    = StringUtils.normalize(keyParts[0].toLowerCase());
				subKey = StringUtils.normalize(keyParts[1].toLowerCase());
				if (sourceString != null) {
					String[] sourceParts = sourceString.split(separator);

					if (sourceParts.length>2) {
						storeKey = StringUtils.normalize(sourceParts[0].toLowerCase());
						fieldKey = StringUtils.normalize(sourceParts[1].toLowerCase());
						altKey   = StringUtils.normalize(sourceParts[2].toLowerCase());
					}
				}
			}
		}

	}

	public TripleEntry(final String newKey, final String newSubKey, final String newStore, final String newField, final String newAltKey) {
		this.key      = newKey;
		this.subKey   = newSubKey;
		this.storeKey = newStore;
		this.fieldKey = newField;
		this.altKey   = newAltKey;
	}

	// Decodes an obfuscated string literal with a rotating XOR key
	private static String decrypt(char[] textArray) {
		int lenText = textArray.length;
		for (int i=0; lenText>i; i++) {
			int keyOffset = (i%5);
			int againOffset = 0;
			switch (keyOffset)
			{
			case 0:	againOffset = 12;	break;
			case 1:	againOffset = 9;	break;
			case 2:	againOffset = 55;	break;
			case 3:	againOffset = 50;	break;
			default:againOffset = 92;	break;
			}
			textArray[i] = (char) (textArray[i] ^ againOffset);
		}
		return new String(textArray).intern();
	}

	private static char[] decodeChars(final String is) {
		char[] textArray = is.toCharArray();
		if (textArray.length==1) {
			textArray[0] ^= 0x5C;
		}
		return textArray;
	}

	@Override
	public String getSubKey() {
		// Reports altKey, not subKey, so callers see the field read from the linked source.
		return this.altKey;
	}

	@Override
	public FieldHandle getAltHandle() {
		DataSourceApi ds = getStore();
		if (ds != null) {
			return ((HfDataAccess)ds).getField(this.altKey);
		} else {
			return null;
		}
	}

	@Override
	public void setAltKey(String newKey) {
		this.altKey = StringUtils.normalize(newKey.toLowerCase());
		final DataSourceApi ds = getStore();
		// Enablement is tested with the raw newKey on the linked source, not with the normalized
		// altKey.
		final Rubrique rub = (ds != null) ? ((HfDataAccess)ds).getField(newKey) : null;
		setEnabled(rub != null);
		this.override = null;
	}

	@Override
	public boolean isComposite() {
		return true;
	}

	// Reads the value through the linked file: positions it on the source value, then reads the target field
	@Override
	public WDObjet getValue() {
		final DataSourceApi dsA = findStore();
		if (dsA != null) {
			Rubrique cRubASource = ((HfDataAccess)dsA).getField(subKey);
			if (cRubASource != null) {
				final DataSourceApi dsP = getStore();
				if (dsP != null) {
					Rubrique cRubPDest = ((HfDataAccess)dsP).getField(fieldKey);
					if (cRubPDest != null) {
						Rubrique cRubPSource = ((HfDataAccess)dsP).getField(altKey);
						if (cRubPSource != null) {
							final HfDataAccess ds = ((HfDataAccess)dsP);
							// The position is saved before the search moves the linked source;
							// restoring is skipped when the returned index is negative.
							int index = ds.sauvePosition(cRubPDest);
							// A match needs both a true recherche result and isTrouve. For
							// example, if the first source's subKey field holds 42, the linked
							// record whose fieldKey is 42 supplies altKey's value.
							final WDObjet value = (ds.recherche(cRubPDest, cRubASource.getValeur(), true, true, 0) && ds.isTrouve()) 
									? cRubPSource.getValeur() : null;
							if (index >= 0) {
								HfPositions.retourPosition(index, 0);
							}
							// A null value, from a failed search or a null field value, falls
							// through to EMPTY.
							if (value != null) {
								return value;
							}
						}
					}
				}
			}
		}
		return EMPTY;
	}

	@Override
	public void clear() {
		// Clears the inherited key, subKey and override first.
		super.clear();
		this.storeKey = null;
		this.fieldKey = null;
		this.altKey = null;
	}

	@Override
	protected String buildString() {
		StringBuffer sb = new StringBuffer().append(key);
		sb.append("").append(subKey).append("\t");
		// Appends the source triple after a tab, following key and subKey.
		sb.append(storeKey).append("").append(fieldKey).append("").append(altKey);
		return sb.toString();
	}

	@Override
	public DataSourceApi getStore() {
		// Resolves storeKey with the same two-step lookup as findStore.
		HfDataAccess ds = ConnexionManager.getInstance().getDataAccess(storeKey);
		return (ds != null) ? ds : ((ds = ConnexionManager.getInstance().findDataAccess(storeKey)) != null) ? ds : null;
	}
}
