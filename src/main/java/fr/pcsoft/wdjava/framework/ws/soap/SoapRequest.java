/*
 * Builds the outgoing SOAP envelope for one operation with the ksoap2 library. The SOAP version
 * comes from the operation's binding, marshals are registered for string, date-time and byte-array
 * values, and the body object is named after the operation in the schema namespace. The caller
 * adds the parts to getBody; package-private getters expose the soap action and the credentials
 * within the package.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.ws.model.BindingStyle;
import fr.pcsoft.wdjava.framework.ws.model.Operation;
import fr.pcsoft.wdjava.framework.ws.soap.marshal.ByteArrayMarshal;
import fr.pcsoft.wdjava.framework.ws.soap.marshal.DateTimeMarshal;
import fr.pcsoft.wdjava.framework.ws.soap.marshal.StringMarshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Requête SOAP d'une opération : l'enveloppe et son corps, où le client ajoute les parties du message.<br>
 * En style document les parties sont écrites directement dans le corps, en style RPC dans un élément nommé comme l'opération.
 */
public class SoapRequest
{
	private final Operation operation;
	private final String utilisateur;
	private final String motDePasse;
	private final SoapBodyEnvelope envelope;
	private final SoapObject body;

	public SoapRequest( Operation operation, String utilisateur, String motDePasse ) {
		this.operation = operation;
		this.utilisateur = utilisateur;
		this.motDePasse = motDePasse;
		// The envelope receives this request along with the envelope version.
		envelope = new SoapBodyEnvelope(this, operation.getBinding().getSoapVersion().getEnvelopeVersion());
		new StringMarshal().register(envelope);
		new DateTimeMarshal().register(envelope);
		new ByteArrayMarshal().register(envelope);
		String namespace = operation.getDefinitions().getSchema().getNamespace();
		body = new SoapObject(namespace, operation.getName());
		// In both styles getBody returns the object to fill; only what bodyOut points to differs.
		if (operation.getStyle() == BindingStyle.DOCUMENT) {
			envelope.bodyOut = body;
		} else {
			PropertyInfo wrapper = new PropertyInfo();
			wrapper.name = operation.getName();
			wrapper.namespace = namespace;
			wrapper.value = body;
			envelope.bodyOut = new SoapObject(namespace, "").addProperty(wrapper);
		}
	}

	public SoapObject getBody() {
		return body;
	}

	public SoapSerializationEnvelope getEnvelope() {
		return envelope;
	}

	String getSoapAction() {
		// A missing soap action becomes empty text.
		return (operation.getSoapAction() != null) ? operation.getSoapAction() : "";
	}

	String getUtilisateur() {
		return utilisateur;
	}

	String getMotDePasse() {
		return motDePasse;
	}
}
