/*
 * Contract for model nodes that can be released and report their Definitions.
 */
package fr.pcsoft.wdjava.framework.ws.model;

public interface WsNode
{
	void release();
	
	Definitions getDefinitions();
}
