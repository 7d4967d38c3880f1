/*
 * Declares one call that binds a data source to the implementer.
 */
package fr.pcsoft.wdjava.framework.ihm.binding;

import fr.pcsoft.wdjava.framework.hyperfile.DataSourceApi;

public interface FileBinding {
	
	
	void binderFichier(DataSourceApi dataSource, boolean releaseOnly);
}
