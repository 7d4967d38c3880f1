// Stand-in for ksoap2's SoapSerializationEnvelope: writes a request envelope and reads the response one (SOAP 1.1 and 1.2).
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import org.ksoap2.SoapFault;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {
	public static final int VER11 = 110;
	public static final int VER12 = 120;
	public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public final int version;
	public final String env;
	public String xsd = "http://www.w3.org/2001/XMLSchema";
	public Object bodyOut;
	public Object bodyIn;
	public Element[] headerOut;
	public Element[] headerIn;

	// informations d'un type associé : { namespace, nom, classe, marshal }
	private final HashMap<Class, Object[]> classMap = new HashMap<Class, Object[]>();
	private final HashMap<String, Object[]> qNameMap = new HashMap<String, Object[]>();

	public SoapSerializationEnvelope(int version) {
		this.version = version;
		this.env = (version >= VER12) ? ENV12 : ENV11;
	}

	public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
		Object[] info = new Object[] { namespace, name, clazz, marshal };
		classMap.put(clazz, info);
		qNameMap.put(namespace + '|' + name, info);
	}

	// informations du type de l'instance (ou du type donné), marshal à null si aucun n'est associé
	public Object[] getInfo(Object type, Object instance) {
		Object[] info = classMap.get(instance != null ? instance.getClass() : type);
		return (info != null) ? info : new Object[] { null, null, type, null };
	}

	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (bodyIn instanceof KvmSerializable) {
			KvmSerializable k = (KvmSerializable) bodyIn;
			return (k.getPropertyCount() > 0) ? k.getProperty(0) : null;
		}
		return bodyIn;
	}

	/**
	 * Only the i and v prefixes are bound here, while ksoap2's envelope also binds d to the XML
	 * Schema namespace and c to the SOAP encoding namespace before starting the Envelope.
	 */
	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("i", XSI);
		writer.setPrefix("v", env);
		writer.startTag(env, "Envelope");
		if (headerOut != null) {
			writer.startTag(env, "Header");
			for (Element e : headerOut) {
				e.write(writer);
			}
			writer.endTag(env, "Header");
		}
		writer.startTag(env, "Body");
		writeBody(writer);
		writer.endTag(env, "Body");
		writer.endTag(env, "Envelope");
	}

	// par défaut le corps est l'objet bodyOut, écrit comme élément
	public void writeBody(XmlSerializer writer) throws IOException {
		if (bodyOut instanceof SoapObject) {
			PropertyInfo info = new PropertyInfo();
			info.name = ((SoapObject) bodyOut).getName();
			info.namespace = ((SoapObject) bodyOut).getNamespace();
			writeProperty(writer, info, bodyOut);
		} else if (bodyOut != null) {
			writeObjectBody(writer, (KvmSerializable) bodyOut);
		}
	}

	// écrit les propriétés de l'objet comme éléments fils de l'élément courant
	public void writeObjectBody(XmlSerializer writer, KvmSerializable obj) throws IOException {
		for (int i = 0, n = obj.getPropertyCount(); i < n; i++) {
			PropertyInfo info = new PropertyInfo();
			obj.getPropertyInfo(i, null, info);
			writeProperty(writer, info, obj.getProperty(i));
		}
	}

	/**
	 * No xsi:type attribute is ever written for a property here, while ksoap2, with implicitTypes
	 * left false by default, adds xsi:type to each element it writes.
	 */
	private void writeProperty(XmlSerializer writer, PropertyInfo info, Object value) throws IOException {
		String ns = (info.namespace != null) ? info.namespace : "";
		writer.startTag(ns, info.name);
		if (value == null) {
			writer.attribute(XSI, "nil", "true");
		} else if (value instanceof KvmSerializable) {
			writeObjectBody(writer, (KvmSerializable) value);
		} else {
			Object[] mapping = classMap.get(value.getClass());
			if (mapping != null) {
				((Marshal) mapping[3]).writeInstance(writer, value);
			} else {
				writer.text(value.toString());
			}
		}
		writer.endTag(ns, info.name);
	}

	// lit l'enveloppe : en-têtes dans headerIn, premier élément du corps (ou le Fault) dans bodyIn
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, env, "Envelope");
		parser.nextTag();
		if (parser.getName().equals("Header")) {
			ArrayList<Element> headers = new ArrayList<Element>();
			parser.nextTag();
			while (parser.getEventType() == XmlPullParser.START_TAG) {
				Element e = new Element().createElement(parser.getNamespace(), parser.getName());
				e.parse(parser);
				headers.add(e);
				// Element.parse s'arrête après la balise de fin
				while (parser.getEventType() != XmlPullParser.START_TAG && parser.getEventType() != XmlPullParser.END_TAG) {
					parser.next();
				}
			}
			headerIn = headers.toArray(new Element[headers.size()]);
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, env, "Body");
		bodyIn = null;
		if (parser.nextTag() == XmlPullParser.START_TAG) {
			if (parser.getName().equals("Fault") && env.equals(parser.getNamespace())) {
				// Every Fault becomes a plain SoapFault in this stub, also under SOAP 1.2, where
				// ksoap2 builds a SoapFault12 instead.
				SoapFault fault = new SoapFault();
				fault.parse(parser);
				bodyIn = fault;
			} else {
				bodyIn = read(parser);
			}
		}
	}

	// valeur de l'élément courant : SoapObject s'il a des éléments fils, sinon son texte (ou la valeur du marshal associé à son xsi:type)
	private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
		String ns = parser.getNamespace();
		String name = parser.getName();
		if ("true".equals(parser.getAttributeValue(XSI, "nil"))) {
			parser.nextText();
			return null;
		}
		String type = parser.getAttributeValue(XSI, "type");
		if (type != null) {
			int sep = type.indexOf(':');
			String typeNs = parser.getNamespace(sep > 0 ? type.substring(0, sep) : "");
			Object[] mapping = qNameMap.get(typeNs + '|' + type.substring(sep + 1));
			if (mapping != null) {
				PropertyInfo expected = new PropertyInfo();
				expected.type = mapping[2];
				return ((Marshal) mapping[3]).readInstance(parser, ns, name, expected);
			}
		}
		SoapObject obj = null;
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				if (obj == null) {
					obj = new SoapObject(ns, name);
				}
				PropertyInfo child = new PropertyInfo();
				child.name = parser.getName();
				child.namespace = parser.getNamespace();
				child.value = read(parser);
				obj.addProperty(child);
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		// An element holding only text yields a plain String here, whereas ksoap2 wraps such text
		// in a SoapPrimitive.
		return (obj != null) ? obj : text.toString();
	}
}
