/*
 * Describes an XML node handler that is configured with a tag name, optional flag, level, order,
 * whitespace preservation and maximum node count, and that can read from or write to a DOM Node.
 */
package fr.pcsoft.wdjava.framework.xml.node;

import fr.pcsoft.wdjava.framework.xml.XmlException;

import org.w3c.dom.Node;

public interface XmlNodeIO {
	int getLevel() throws XmlException;
	
	void configure(String tagName,boolean optionnel,int level,int order,boolean whyteSpace_Preserve,int nbMaxNode) throws XmlException;

	boolean matchesRange(int descriptions,int nbMax) throws XmlException;

	boolean readNode(Node xmlFile) throws XmlException;
	
	String getTagName() throws XmlException;

	boolean writeNode(Node xmlFile) throws XmlException;

	boolean isOptional() throws XmlException;

	boolean isReadOnly() throws XmlException;

	boolean isDirty() throws XmlException;
	
	int getCount() throws XmlException;
	
	/**
	 * The only method here that declares no XmlException.
	 */
	void reset();
	
	String getXmlText() throws XmlException;
}
