/*
 * Models one operation of a port type: its mode, input and output messages, faults, SOAP action
 * and attachment flag, all set through package-private setters. The part types of the input
 * message and the type of the first output part are resolved on first request and then cached.
 * Predefined types come from WSTypeRegistry, and other types are resolved through the owning
 * Definitions. Request and response SOAP action names come from the operation name and the mode.
 * release frees the input, output and faults it holds and drops its references.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdEntity;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.ws.model.xsd.WSTypeRegistry;
import fr.pcsoft.wdjava.framework.ws.model.xsd.WSVoid;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class WsOperation implements WsNode
{
	private static final String message = decrypt(toChars(""));

	private static final String solicitSuffix = decrypt(toChars(""));

	private static final String requestSuffix = decrypt(toChars(""));

	private static final String responseSuffix = decrypt(toChars(""));

	/**
	 * Shared result for operations without input parts; its arrays are null and its size is 0.
	 */
	private static final XmlNodeArray EMPTY_ARRAY = new XmlNodeArray(0);

	private PortType owner = null;

	private String name = "";

	private OperationType mode = OperationType.NONE;

	private PortTypeInput inputPart = null;

	private PortTypeOutput outputPart = null;

	private LinkedList<PortTypeFault> faults = null;

	private String soapAction = null;

	private boolean hasAttachments = false;
	private boolean enabled = false;

	// Caches calculés à la première demande
	private XmlNodeArray inputParts = null;

	/**
	 * Cached result type; while it is null, getResultType resolves again.
	 */
	private Object resultType = null;

	public WsOperation( String nom ) {
		this.name = (nom == null ? "" : nom);
	}

	private static String decrypt( char[] chars ) {
		final int length = chars.length;
		char caractere;
		for (int iIndex = 0; length > iIndex; iIndex++) {
			caractere = chars[iIndex];
			int nkey;
			switch (iIndex % 5) {
				case 1:
					nkey = 120;
					break;
				case 2:
					nkey = 85;
					break;
				case 3:
					nkey = 17;
					break;
				case 0:
					nkey = 40;
					break;
				default:
					nkey = 57;
					break;
			}
			chars[iIndex] = (char) (caractere ^ nkey);
		}
		final String result = new String(chars);
		return result.intern();
	}

	private static char[] toChars( String source ) {
		final char[] result = source.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ (char) 57);
		}
		return result;
	}

	/**
	 * The input, output and faults are released before being dropped, while the owning PortType is
	 * only dereferenced.
	 */
	@Override
	public void release() {
		owner = null;
		name = null;
		if (inputPart != null) {
			inputPart.release();
			inputPart = null;
		}
		if (outputPart != null) {
			outputPart.release();
			outputPart = null;
		}

		if (faults != null) {
			for (PortTypeFault fault : faults) {
				fault.release();
			}
			faults.clear();
			faults = null;
		}
	}

	final void setInput( PortTypeInput inputPart ) {
		this.inputPart = inputPart;
	}

	final void setOutput( PortTypeOutput outputPart ) {
		this.outputPart = outputPart;
	}

	final void setOwner( PortType owner ) {
		this.owner = owner;
	}

	final void setMode( OperationType mode ) {
		this.mode = mode;
	}

	final void setSoapAction( String soapAction ) {
		this.soapAction = soapAction;
	}

	/**
	 * Copies the given faults into a new list, so later changes to the argument do not reach this
	 * operation.
	 */
	final void setFaults( Collection<PortTypeFault> faults ) {
		this.faults = new LinkedList<PortTypeFault>(faults);
	}

	final void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}
	final void setAttachments( boolean attachments ) {
		hasAttachments = attachments;
	}

	@Override
	public Definitions getDefinitions() {
		return (owner != null ? owner.getDefinitions() : null);
	}

	/**
	 * Builds the part list once and caches it. Slots are filled in part order, and only for parts
	 * whose type resolves, in an array sized by the part count. With three parts and an unresolved
	 * middle one, slots 0 and 1 hold the first and third parts, and slot 2 stays null while size()
	 * still reports 3.
	 */
	public final XmlNodeArray getInputParts() {

		if (inputParts != null) {
			return inputParts;
		}

		final PortTypeInput inputPart = getInputPart();

		if (inputPart != null) {
			final Message inputMessage = inputPart.getOwner();
			if (inputMessage != null && inputMessage.getPartCount() > 0) {
				inputParts = new XmlNodeArray(inputMessage.getPartCount());
				int	index = 0;
					final Iterator<MessagePart> iterator = inputMessage.getParts();
					MessagePart part;
					while(iterator.hasNext()) {
						part = iterator.next();
						final QualifiedName requiredEntite = part.getTypeReference();

						// Predefined types are looked up by local name alone.
						if (WSTypeRegistry.isRegistered(requiredEntite)) {
							// Type prédéfini
							inputParts.names[index] = part.getName();
							inputParts.items[index++] = WSTypeRegistry.getType(requiredEntite.getLocalName());

						}
						else {
							// Type résolu dans les définitions ; une partie non résolue est ignorée
							final XsdEntity entite = getDefinitions().resolveType(requiredEntite);

							Logger.logUnlessSilent(entite != null, message);

							if(entite != null) {

								// An element declaration lends its own name to the slot; any other
								// resolved type keeps the part's name.
								inputParts.names[index] = (entite instanceof XsdElement) ? entite.getName() : part.getName();
								inputParts.items[index++] = entite.getType();

							}

						}
					}
				return inputParts;
			}
		}

		// Reached when there is no input, no owning message or no part; the empty result is cached
		// too.
		return (inputParts = EMPTY_ARRAY);
	}

	public final PortTypeOutput getOutputPart() {
		return this.outputPart;
	}

	public final String getName() {
		return name;
	}

	public final PortTypeInput getInputPart() {
		return inputPart;
	}

	/**
	 * Request-response and solicit-response modes append the request suffix; other modes use the
	 * bare name.
	 */
	final String getSoapActionRequest() {
		String actionResult;
		switch (mode) {
			case REQUEST_RESPONSE:
			case SOLICIT_RESPONSE:
				actionResult = this.name + requestSuffix;
				break;
			default:
				actionResult = this.name;
				break;
		}
		return actionResult;
	}
	
	// Résolu à partir de la première partie du message uniquement
	public final Object getResultType() {
		// A null cache cannot be told apart from an unresolved type, so an unresolved type is
		// looked up again on each call.
		if (resultType != null) {
			return resultType;
		}

		final PortTypeOutput outputPart = this.getOutputPart();

		if (outputPart != null) {
			final Message	owner = outputPart.getOwner();

			if ( owner != null && owner.getPartCount() > 0) {
				final QualifiedName requiredEntite = owner.getPart(0).getTypeReference();
				if (WSTypeRegistry.isRegistered(requiredEntite)) {
					resultType = WSTypeRegistry.getType(requiredEntite.getLocalName());
				}
				else {
					// May be null when the definitions do not resolve the type; that null is
					// returned as is.
					resultType = getDefinitions().resolveType(requiredEntite);
					
					Logger.logUnlessSilent(resultType != null, message);
				}
				
				return resultType;
			}
		}
		
		// No output, or an output message without parts, means the operation returns nothing.
		resultType = WSVoid.SINGLETON;
		return resultType;
	}


	/**
	 * Request-response appends the response suffix and solicit-response the solicit suffix; other
	 * modes use the bare name.
	 */
	final String getSoapActionResponse() {
		String actionResult = null;

		switch (mode) {
			case REQUEST_RESPONSE:
				actionResult = this.name + responseSuffix;
				break;
			case SOLICIT_RESPONSE:
				actionResult = this.name + solicitSuffix;
				break;
			default:
				actionResult = this.name;
				break;
		}

		return actionResult;
	}

	public final PortType getOwner() {
		return owner;
	}

	public final boolean isAttachments() {
		return hasAttachments;
	}

	public final OperationType getMode() {
		return mode;
	}
}
