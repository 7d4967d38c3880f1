/*
 * Defines a store of cache entries that also acts as an execution context. Through it, callers add
 * entries, look them up by key or by path and key, apply numbered operations, and map error codes
 * to messages.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ExecutionContext;
import fr.pcsoft.wdjava.framework.hf.cache.Entry;

public interface EntryStore extends ExecutionContext
	{

	WDDataAccess openDataAccess(String desc,AccessMode flags);
	
	Entry addEntry(String key,String path,String date,String time,String data);
	/**
	 * This variant also stores a code, an icon and a cpath with the entry.
	 */
	Entry addEntryDetailed(String key,String path,String date,String time,String code,String icon,String cpath,String data);
	
	Entry findEntry(String key);
	Entry findEntryWithParent(String path,String key);
	
	boolean applyOperation(int operation,WDObjet querySelection,WDObjet objetSelectionne);
	
	String getMessage(int errorCode);
	
	boolean isOpen();
	
	void close();
	
	}
