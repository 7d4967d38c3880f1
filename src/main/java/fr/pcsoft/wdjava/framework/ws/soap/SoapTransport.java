/*
 * Sends one SOAP request by HTTP POST and parses the answer back into the request's own envelope.
 * call first writes the envelope to UTF-8 bytes so that Content-Length is known before the
 * connection opens. It then sets the headers that fit the SOAP version and any user credentials,
 * writes the body and parses the response stream. The connection of the latest call is kept for
 * getConnection and is null before the first call.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ws.WsException;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.ServiceConnection;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;

/**
 * Envoi d'une requête SOAP par HTTP POST à l'adresse du service, et lecture de la réponse dans l'enveloppe.
 */
public class SoapTransport
{
	private final String url;
	/**
	 * Replaced on every call, and left set when a call fails after opening it.
	 */
	private ServiceConnection connection = null;

	public SoapTransport( String url ) {
		this.url = url;
	}

	public ServiceConnection getConnection() {
		return connection;
	}

	// un Fault reçu reste dans l'enveloppe (bodyIn) ; une erreur d'écriture, de réseau ou de lecture lève une WsException
	public void call( SoapRequest request ) throws WsException {
		SoapSerializationEnvelope envelope = request.getEnvelope();
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			KXmlSerializer writer = new KXmlSerializer();
			// The stream and the XML declaration both use UTF-8, matching the charset sent in
			// Content-Type.
			writer.setOutput(buffer, "UTF-8");
			writer.startDocument("UTF-8", null);
			envelope.write(writer);
			writer.endDocument();
			byte[] data = buffer.toByteArray();

			connection = new ServiceConnection(url);
			connection.setRequestMethod("POST");
			// SOAP 1.2 carries the quoted action inside the content type, while 1.1 sends text/xml
			// and a separate quoted SOAPAction header.
			if (envelope.version >= SoapSerializationEnvelope.VER12) {
				connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + request.getSoapAction() + "\"");
			} else {
				connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
				connection.setRequestProperty("SOAPAction", "\"" + request.getSoapAction() + "\"");
			}
			// Credentials are sent only when a user name is present; a null password counts as
			// empty, so user "u" gives "u:" before StringUtils.encode.
			if (!StringUtils.isNullOrEmpty(request.getUtilisateur())) {
				String credentials = request.getUtilisateur() + ":" + (request.getMotDePasse() != null ? request.getMotDePasse() : "");
				connection.setRequestProperty("Authorization", "Basic " + new String(StringUtils.encode(credentials.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII));
			}
			connection.setRequestProperty("Content-Length", String.valueOf(data.length));
			OutputStream out = connection.openOutputStream();
			out.write(data);
			out.close();

			InputStream in = connection.openInputStream();
			try {
				KXmlParser parser = new KXmlParser();
				// Namespace processing is on so that the envelope can recognise the SOAP elements
				// by their namespace.
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
				parser.setInput(in, null);
				envelope.parse(parser);
			} finally {
				// The stream is closed even when parsing throws.
				in.close();
			}
		} catch (Exception e) {
			// Every failure becomes a WsException with the message text, or "null" when there is
			// none, and the service address.
			throw new WsException(String.valueOf(e.getMessage()), url);
		}
	}
}
