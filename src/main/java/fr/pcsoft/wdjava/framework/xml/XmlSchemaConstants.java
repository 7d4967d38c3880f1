package fr.pcsoft.wdjava.framework.xml;

/**
 * Interface définissant des constantes de namespaces XML Schema du W3C.
 * 
 */
public interface XmlSchemaConstants {
/**
  * Namespace du standard XSD de 1999 du W3C.
  */
  String XSD_1999_NAMESPACE="http://www.w3.org/1999/XMLSchema";
/**
  * Racine commune à tous les namespace W3C
  */
  String W3C_NAMESPACE_ROOT="http://www.w3.org";
/**
  * Namespace du standard XSD 2000/10 du W3C.
  */
  String XSD_2000_10_NAMESPACE="http://www.w3.org/2000/10/XMLSchema";
/**
  * Namespace du standard XSD de 2001 du W3C.
  */
  String XSD_2001_NAMESPACE="http://www.w3.org/2001/XMLSchema";
  String EMPTY_VALUE="";
  String EMPTY_TEXT="";
  String EMPTY_STRING="";
}
