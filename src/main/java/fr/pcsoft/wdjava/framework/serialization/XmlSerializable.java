/*
 * Declares how an object maps to XML both ways: serialiser_XML writes through a serializer
 * context, and deserialiser_XML reads back from a node with a deserializer.
 */
package fr.pcsoft.wdjava.framework.serialization;

import fr.pcsoft.wdjava.framework.exception.NamedException;
import fr.pcsoft.wdjava.framework.xml.node.XmlNodeIO;

import java.io.IOException;

/**
 * Spécifie la sérialisation XML des objets.
 * <p>
 */
public interface XmlSerializable {

    public void serialiser_XML(XmlSerializer ctx) throws IOException;

    public void deserialiser_XML(XmlDeserializer deserializer, XmlNodeIO nodeIo) throws NamedException;
}
