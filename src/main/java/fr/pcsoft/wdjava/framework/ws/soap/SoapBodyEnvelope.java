/*
 * Writes the body of an outgoing SOAP message. If a ksoap2 Marshal is registered for the type of
 * bodyOut, that marshal writes it. Otherwise a SoapObject or KvmSerializable body goes through the
 * inherited writeObjectBody, and any other body raises a RuntimeException. The SoapRequest given
 * to the constructor is kept in a final field.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import java.io.IOException;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

class SoapBodyEnvelope extends SoapSerializationEnvelope
{

	private static final String errorPrefix = decodeString(toXorChars(""));
	final SoapRequest			soapRequest;

	SoapBodyEnvelope(SoapRequest soapRequest, int soapVersion) {
		super(soapVersion);
		this.soapRequest = soapRequest;
	}

	/**
	 * XORs each char in place with one of five keys, picked by index mod 5, and returns the
	 * interned result. The caller's array is overwritten.
	 */
	private static String decodeString(char[] content) {
		int length = content.length;
		for (int i = 0; length > i; i++) {
			char newValue;
			short value = (short) content[i];
			switch (i % 5) {
				case 0:
					newValue = (char) (value ^ 60);
					break;
				case 1:
					newValue = (char) (value ^ 109);
					break;
				case 2:
					newValue = (char) (value ^ 93);
					break;
				case 3:
					newValue = (char) (value ^ 37);
					break;
				default:
					newValue = (char) (value ^ 79);
					break;
			}
			content[i] = newValue;
		}
		String decodedString = new String(content);
		return decodedString.intern();
	}

	/**
	 * Only a one-character input gets this extra XOR before decoding. Longer inputs come back
	 * unchanged.
	 */
	private static char[] toXorChars(String text) {
		char[] result = text.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 79);
		}
		return result;
	}

	@Override
	public void writeBody(XmlSerializer writer) throws IOException {
		// The type lookup for bodyOut, with no namespace given. Slot 3 of the returned array holds
		// the marshal, or null if none is registered.
		Object[] info = this.getInfo(null, this.bodyOut);
		Marshal marshal = (Marshal) info[3];
		if (marshal == null) {
			try {
				// Tested first, so a SoapObject is sent to the SoapObject overload of
				// writeObjectBody rather than the KvmSerializable one.
				if (this.bodyOut instanceof SoapObject) {
					this.writeObjectBody(writer, (SoapObject) this.bodyOut);
					return;
				}
			} catch (IOException e) {
				throw e;
			}
			try {
				if (this.bodyOut instanceof KvmSerializable) {
					this.writeObjectBody(writer, (KvmSerializable) this.bodyOut);
					return;
				}
			} catch (IOException e) {
				throw e;
			}
			// Reached only when no marshal is registered and the body is neither object kind. The
			// message appends the string form of bodyOut.
			throw new RuntimeException(errorPrefix + this.bodyOut);
		}
		try {
			marshal.writeInstance(writer, this.bodyOut);
		} catch (IOException e) {
			throw e;
		}
	}
}
