/*
 * Five values: NONE alongside the four WSDL exchange modes.
 */
package fr.pcsoft.wdjava.framework.ws.model;

// mode d'échange d'une opération WSDL, déduit de l'ordre de ses entrée et sortie
public enum OperationType
{
	NONE,
	ONE_WAY,
	REQUEST_RESPONSE,
	NOTIFICATION,
	SOLICIT_RESPONSE
}
