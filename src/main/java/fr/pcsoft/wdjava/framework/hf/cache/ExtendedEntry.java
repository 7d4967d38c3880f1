/*
 * Chains two linked lookups: the first source's subKey value finds a record in the storeKey source
 * by fieldKey, that record's altKey value finds a record in the auxStoreKey source by auxFieldKey,
 * and auxKey's value there is returned. Each search saves and later restores the searched source's
 * position, inner before outer, so both sources end where they began. getStore, getAltHandle,
 * getSubKey and setAltKey refer to the auxiliary source and auxKey, while findPrimaryStore reaches
 * the middle storeKey source. The auxiliary triple is parsed from a third separator-split string
 * only when the first two strings parse.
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

public class ExtendedEntry extends TripleEntry {

	private static final String					separator				= decrypt(decodeChars(""));
	protected String	auxStoreKey 	= null;
	protected String	auxFieldKey		= null;
	protected String	auxKey 			= null;

	/**
	 * Each string is parsed only if the previous one had enough parts: two for the key string,
	 * three for the source string. With fewer parts, the later fields stay null. The auxiliary
	 * string also needs three parts. Parsed parts are lowercased and normalized.
	 */
	public ExtendedEntry(String keyString, String sourceString, String cpl) {
		super();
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
						if (cpl != null) {
							String[] auxParts = cpl.split(separator);
							if (auxParts.length>2) {
								auxStoreKey = StringUtils.normalize(auxParts[0].toLowerCase());
								auxFieldKey = StringUtils.normalize(auxParts[1].toLowerCase());
								auxKey      = StringUtils.normalize(auxParts[2].toLowerCase());
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Stores all eight values as given, without the lowercasing and normalization the parsing
	 * constructor applies.
	 */
	public ExtendedEntry(final String newKey, final String newSubKey, final String newStore, final String newField, final String newAltKey, 
						 final String newCplStore, final String newCplField, final String newCplKey) {
		this.key      = newKey;
		this.subKey   = newSubKey;
		this.storeKey = newStore;
		this.fieldKey = newField;
		this.altKey   = newAltKey;
		this.auxStoreKey = newCplStore;
		this.auxFieldKey = newCplField;
		this.auxKey      = newCplKey;
	}

	/**
	 * Middle source of the chain, resolved from storeKey with getDataAccess and then
	 * findDataAccess; null when neither finds it. getStore in this class points at the auxiliary
	 * source instead.
	 */
	private HfDataAccess findPrimaryStore() {
		HfDataAccess ds = ConnexionManager.getInstance().getDataAccess(this.storeKey);
		return (ds != null) ? ds : ((ds = ConnexionManager.getInstance().findDataAccess(this.storeKey)) != null) ? ds : null;
	}

	// Decodes an obfuscated string literal with a rotating XOR key
	private static String decrypt(char[] textArray) {
		int lenText = textArray.length;
		for (int i=0; lenText>i; i++) {
			int keyOffset = (i%5);
			int againOffset = 0;
			switch (keyOffset)
			{
			case 0:	againOffset = 16;	break;
			case 1:	againOffset = 36;	break;
			case 2:	againOffset = 80;	break;
			case 3:	againOffset = 55;	break;
			default:againOffset = 21;	break;
			}
			textArray[i] = (char) (textArray[i] ^ againOffset);
		}
		return new String(textArray).intern();
	}

	private static char[] decodeChars(final String is) {
		char[] textArray = is.toCharArray();
		if (textArray.length==1) {
			textArray[0] ^= 0x15;
		}
		return textArray;
	}

	@Override
	public String getSubKey() {
		// Reports auxKey, the field whose value getValue finally returns.
		return this.auxKey;
	}

	@Override
	public FieldHandle getAltHandle() {
		DataSourceApi ds = getStore();
		if (ds != null) {
			return ((HfDataAccess)ds).getField(auxKey);
		} else {
			return null;
		}
	}

	@Override
	public void setAltKey(String newKey) {
		// Only auxKey changes, and altKey of the middle link is left alone. Enablement is tested
		// with the raw newKey on the auxiliary source, so newKey must be non-null.
		auxKey = StringUtils.normalize(newKey.toLowerCase());
		final DataSourceApi ds = getStore();
		final Rubrique rub = (ds != null) ? ((HfDataAccess)ds).getField(newKey) : null;
		setEnabled(rub != null);
		override = null;
	}

	@Override
	public boolean isComposite() {
		return true;
	}

	// Reads the value through two chained linked files
	@Override
	public WDObjet getValue() {
		final DataSourceApi dsA = findStore();
		if (dsA != null) {
			Rubrique cRubASource = ((HfDataAccess)dsA).getField(subKey);
			if (cRubASource != null) {
				final DataSourceApi dsPS = findPrimaryStore();
				if (dsPS != null) {
					Rubrique cRubPSD = ((HfDataAccess)dsPS).getField(fieldKey);
					if (cRubPSD != null) {
						Rubrique cRubPSS = ((HfDataAccess)dsPS).getField(altKey);
						if (cRubPSS != null) {
							final DataSourceApi dsPA = getStore();
							if (dsPA != null) {
								Rubrique cRubPAD = ((HfDataAccess)dsPA).getField(auxFieldKey);
								if (cRubPAD != null) {
									Rubrique cRubPAS = ((HfDataAccess)dsPA).getField(auxKey);
									if (cRubPAS != null) {
										final HfDataAccess psd = ((HfDataAccess)dsPS);
										// The middle source's position is saved before its search
										// and restored after the inner lookup, whether or not the
										// search matched; a negative index skips the restore.
										int indexPS = psd.sauvePosition(cRubPSD);
										WDObjet value;
										// For example, if the first source's subKey field holds 7,
										// the middle record whose fieldKey is 7 is found; if its
										// altKey holds 12, the auxiliary record whose auxFieldKey
										// is 12 supplies auxKey's value.
										if (psd.recherche(cRubPSD, cRubASource.getValeur(), true, true, 0) && psd.isTrouve()) {
											final HfDataAccess pad = ((HfDataAccess)dsPA);
											// Saved and restored inside the matched branch, so the
											// auxiliary position is put back before the middle
											// one.
											int indexPA = pad.sauvePosition(cRubPAD);
											value = (pad.recherche(cRubPAD, cRubPSS.getValeur(), true, true, 0) && pad.isTrouve()) 
													? cRubPAS.getValeur() : null;
											if (indexPA >= 0) {
												HfPositions.retourPosition(indexPA, 0);
											}
										} else {
											value = null;
										}
										if (indexPS >= 0) {
											HfPositions.retourPosition(indexPS, 0);
										}
										// A miss at either stage, or a null field value, leaves
										// value null and falls through to EMPTY.
										if (value != null) {
											return value;
										}
									}
								}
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
		// The parent clears key, subKey, override and the middle triple.
		super.clear();
		this.auxStoreKey = null;
		this.auxFieldKey = null;
		this.auxKey = null;
	}

	@Override
	protected String buildString() {
		// Lists key and subKey, then the middle triple, then the auxiliary triple, with tabs
		// between the groups.
		StringBuffer sb = new StringBuffer().append(key);
		sb.append("").append(subKey).append("\t");
		sb.append(storeKey).append("").append(fieldKey).append("").append(altKey).append("\t");
		sb.append(auxStoreKey).append("").append(auxFieldKey).append("").append(auxKey);
		return sb.toString();
	}

	@Override
	public DataSourceApi getStore() {
		// Resolves auxStoreKey with the same two-step lookup, so getAltHandle and setAltKey work
		// on the auxiliary source.
		HfDataAccess ds = ConnexionManager.getInstance().getDataAccess(auxStoreKey);
		return (ds != null) ? ds : ((ds = ConnexionManager.getInstance().findDataAccess(auxStoreKey)) != null) ? ds : null;
	}

}
