// Stand-in for ksoap2's SoapFault: the Fault element of a SOAP 1.1 or 1.2 response, thrown as an exception.
package org.ksoap2;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault extends IOException {
	public String faultcode;
	public String faultstring;
	public String faultactor;
	/**
	 * detail is only the element's trimmed text here, where ksoap2's SoapFault keeps a kdom Node.
	 */
	public String detail;

	// Lit le Fault sur lequel le parseur est positionné (1.1 : faultcode/faultstring, 1.2 : Code/Value, Reason/Text)
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = parser.getDepth();
		while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("faultcode") || (name.equals("Value") && faultcode == null)) {
				faultcode = parser.nextText().trim();
			} else if (name.equals("faultstring") || (name.equals("Text") && faultstring == null)) {
				faultstring = parser.nextText().trim();
			} else if (name.equals("faultactor") || name.equals("Role")) {
				faultactor = parser.nextText().trim();
			} else if (name.equalsIgnoreCase("detail")) {
				detail = readText(parser);
			}
		}
	}

	private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		StringBuilder text = new StringBuilder();
		int depth = parser.getDepth();
		while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
			if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		return text.toString().trim();
	}

	@Override
	public String getMessage() {
		// Falls back to faultcode, unlike ksoap2, which returns faultstring alone.
		return faultstring != null ? faultstring : faultcode;
	}
}
