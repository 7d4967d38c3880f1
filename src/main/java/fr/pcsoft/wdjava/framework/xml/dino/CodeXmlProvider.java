/*
 * Declares one method that returns XML code as a string, varying with a boolean flag.
 */
package fr.pcsoft.wdjava.framework.xml.dino;

import fr.pcsoft.wdjava.framework.xml.XmlException;

public interface CodeXmlProvider {
	String getCodeXML(boolean standard) throws XmlException;
}
