/*
 * Declares how a deserializer reads a value from an XML node and finds a framework object by name,
 * and names the attributes, the document element and the empty string that reading uses.
 */
package fr.pcsoft.wdjava.framework.serialization;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.NamedException;
import fr.pcsoft.wdjava.framework.xml.node.XmlNodeIO;
import fr.pcsoft.wdjava.framework.xml.XmlException;

public interface XmlDeserializer {

    public static final String HREF_ATTRIBUTE = "href";

    public static final String TYPE_ATTRIBUTE = "type";

    public static final String ARRAY_TYPE_ATTRIBUTE = "arrayType";

    public static final String DOCUMENT_ELEMENT = "DOCUMENT";

    public static final String EMPTY_STRING = "";

    public Object readValue(XmlNodeIO node) throws NamedException, XmlException;

    public WDObjet getWDObjetByName(String nom);
}
