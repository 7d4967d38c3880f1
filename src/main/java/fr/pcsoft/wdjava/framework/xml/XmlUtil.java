/*
 * Reads XML into namespace-aware DOM trees and answers the lookups needed to walk them: qualified
 * names of nodes and of attribute values, attribute values with or without a namespace, and the
 * next child or sibling of a given node type. Any failure while creating a parser or reading a
 * document is rethrown as XmlException with the original cause.
 */
package fr.pcsoft.wdjava.framework.xml;

import fr.pcsoft.wdjava.framework.ressource.ResourceLoader;
import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Outils de lecture des documents DOM (avec gestion des namespaces).
 */
public class XmlUtil {

	public static DocumentBuilder getDocumentBuilder() throws XmlException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without namespace awareness, parsed nodes would report no local name or namespace
			// URI, and getQualifiedName would get nulls.
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder();
		} catch (Exception e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	// Une adresse associée à une ressource de l'application est lue dans cette ressource, sinon sur le réseau
	public static Document parseDocument(DocumentBuilder builder, String uri) throws XmlException {
		try {
			InputStream in = ResourceLoader.openRegisteredResource(uri);
			if (in == null) {
				in = new URL(uri).openStream();
			}
			try {
				// The uri is passed as the system id, so relative references inside the document
				// resolve against it.
				return builder.parse(in, uri);
			} finally {
				// Closed whether parsing succeeds or fails.
				in.close();
			}
		} catch (Exception e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	public static QualifiedName getQualifiedName(Node node) {
		return new QualifiedName(node.getNamespaceURI(), node.getLocalName(), node.getPrefix());
	}

	// Valeur de l'attribut, null s'il est absent
	public static String getAttributeValue(String name, String namespace, Element element) {
		// A null or empty namespace looks the attribute up by its plain name.
		Attr attr = (namespace == null || namespace.equals("")) ? element.getAttributeNode(name) : element.getAttributeNodeNS(namespace, name);
		return (attr != null) ? attr.getValue() : null;
	}

	// Valeur de l'attribut lue comme nom qualifié "prefixe:nom" ; sans préfixe, le namespace donné, sinon celui par défaut de l'élément
	public static QualifiedName getQualifiedAttribute(Element element, String name, String defaultNamespace) {
		String value = getAttributeValue(name, null, element);
		if (value == null) {
			return null;
		}
		value = value.trim();
		int sep = value.indexOf(':');
		// sep > 0 means a leading colon gives no prefix. "tns:Order" gives prefix "tns" and local
		// name "Order"; "Order" has sep -1, so substring(0) keeps it whole.
		String prefix = (sep > 0) ? value.substring(0, sep) : null;
		// lookupNamespaceURI(null) gives the element's default namespace, which is used when no
		// default is passed.
		String namespace = (prefix == null && defaultNamespace != null) ? defaultNamespace : element.lookupNamespaceURI(prefix);
		return new QualifiedName(namespace, value.substring(sep + 1), prefix);
	}

	public static <T extends Node> T getFirstChild(Node node, Class<T> type) {
		return next(node.getFirstChild(), type);
	}

	public static <T extends Node> T getNextSibling(Node node, Class<T> type) {
		return next(node.getNextSibling(), type);
	}

	private static <T extends Node> T next(Node node, Class<T> type) {
		// Skips nodes of other kinds, such as text or comments; when none is left, type.cast(null)
		// returns null.
		while (node != null && !type.isInstance(node)) {
			node = node.getNextSibling();
		}
		return type.cast(node);
	}
}
