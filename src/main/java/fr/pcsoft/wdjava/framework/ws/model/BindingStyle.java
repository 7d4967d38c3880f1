/*
 * Only two styles exist, and one is chosen for each binding or operation.
 */
package fr.pcsoft.wdjava.framework.ws.model;

// style SOAP d'un binding ou d'une opération
public enum BindingStyle
{
	RPC,
	DOCUMENT
}
