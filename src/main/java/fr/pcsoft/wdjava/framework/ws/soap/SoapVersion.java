/*
 * Pairs each SOAP protocol version with the matching ksoap2 SoapSerializationEnvelope version
 * constant, which getEnvelopeVersion returns.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import org.ksoap2.serialization.SoapSerializationEnvelope;

// version du protocole SOAP d'un binding
public enum SoapVersion
{
	VERSION_11(SoapSerializationEnvelope.VER11),
	VERSION_12(SoapSerializationEnvelope.VER12);

	private final int envelopeVersion;

	SoapVersion( int envelopeVersion ) {
		this.envelopeVersion = envelopeVersion;
	}

	public int getEnvelopeVersion() {
		return envelopeVersion;
	}
}
