package fr.pcsoft.wdjava.framework.xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Sérialisation d'un noeud DOM en chaîne XML.
 * 
 */
public class DomXmlSerializer {

/**
  * Les clés et valeurs de configuration du sérialiseur.
  */
  private static final String[] xmlConstants = {decodeConstant(toCharArray("")), decodeConstant(toCharArray("")), decodeConstant(toCharArray("")),
            decodeConstant(toCharArray("")), decodeConstant(toCharArray("")), decodeConstant(toCharArray("")), decodeConstant(toCharArray("")),
            decodeConstant(toCharArray("")), decodeConstant(toCharArray("")), decodeConstant(toCharArray("")),
            decodeConstant(toCharArray(""))};

    public static String serialize(Document docp,Node nodep,boolean boolp,String sp) throws XmlException {
        StringWriter sw=new StringWriter();
        try {
            DOMSource sourcel=new DOMSource(nodep);
            StreamResult resultl=new StreamResult(sw);
            Transformer transformerl;
            TransformerFactory tf=TransformerFactory.newInstance();
            transformerl=tf.newTransformer();
            transformerl.setOutputProperty(xmlConstants[6],xmlConstants[1]);
            transformerl.setOutputProperty(xmlConstants[10],xmlConstants[4]);
            transformerl.setOutputProperty(xmlConstants[8],xmlConstants[5]);
            if(docp.getDoctype()!=null) {
                if(docp.getDoctype().getPublicId()!=null) {
                    transformerl.setOutputProperty(xmlConstants[3],docp.getDoctype().getPublicId() );
                }
                if(docp.getDoctype().getSystemId()!=null) {
                    transformerl.setOutputProperty(xmlConstants[7],docp.getDoctype().getSystemId());
                }
            }
            if(!boolp) {
                transformerl.setOutputProperty(xmlConstants[9], xmlConstants[1]);
            } else {
                transformerl.setOutputProperty(xmlConstants[9], xmlConstants[0]);
            }
            if(sp!=null && !sp.equals("")) {
                transformerl.setOutputProperty(xmlConstants[2],sp);
            }
            transformerl.transform(sourcel,resultl);
            return sw.toString();
        } catch (TransformerException e) {
            throw new XmlException(e.getMessage());
        } finally {
            if(sw!=null) {
                try {
                    sw.close();
                } catch (IOException e) {
                    // erreur de fermeture ignorée
                }
            }
        }
    }
    /**
	  * Méthode qui retourne une chaine lisible à partir d'un chaine chiffrée.
	  * @param scrt le tableau de caractères qui correspond à la chaine chiffrée
	  * @return la chaine de caractères décodée
	  */
	private static String decodeConstant(char[] scrt){
		for(int i=0, t=scrt.length;i<t;i++){
			char cRef=scrt[i];
			switch(i%5){
				case 1:
					cRef ^=(char)0x4f;
					break;
				case 0:
					cRef ^=(char)0x13;
					break;
				case 2:
					cRef ^=(char)0x62;
					break;
				case 3:
					cRef ^=(char)0x1c;
					break;
				default :
					cRef ^=(char)0x4d;
					break;
			}
			scrt[i]=cRef;
		}
		return new String(scrt).intern();
	}
/**
  * Convertit une chaîne en tableau de caractères.
  * 
  * Si la chaîne fait moins de deux caractères, le premier caractère est masqué.
  * @param sValue 
  * @return Char array
  */
	private static char[] toCharArray(String sValue) {
	    char[] scrt=sValue.toCharArray();
	    if(scrt.length==1){
	        scrt[0] ^= 0x4d;
	    }
	    return scrt;
    }
}
