/*
 * Contract for a cache entry that binds a data-source key and field sub-key, so callers can
 * resolve field handles, read the current value, rebind keys and toggle enablement.
 */
package fr.pcsoft.wdjava.framework.hf.cache;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.DataSourceApi;
import fr.pcsoft.wdjava.framework.hyperfile.FieldHandle;

public interface Entry {

	String getSubKey();

	void setEnabled(boolean enabled);

	boolean matchesKey(String sourceName);

	FieldHandle getHandle();

	void setKey(String key);

	FieldHandle getAltHandle();

	void setAltKey(String key);

	DataSourceApi findStore();

	boolean isEnabled();

	String getDisplayName();

	boolean isComposite();

	String getKey();

	WDObjet getValue();

	void clear();
}
