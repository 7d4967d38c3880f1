/*
 * A ksoap2 Marshal that ties two xsd type names to byte[]. Reading turns element text into bytes
 * with the system charset and passes them to StringUtils.decode. Writing does the reverse:
 * StringUtils.encode, then bytes to text with the default charset. register must run on an
 * envelope before that envelope uses these conversions.
 */
package fr.pcsoft.wdjava.framework.ws.soap.marshal;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;

import java.io.IOException;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Classe chargée de gérer la conversion des données binaires d'un message SoaP en objets Java.<br>
 * 
 */
public class ByteArrayMarshal implements Marshal
{
	/**
	 * Two xsd type names, and register maps both of them to byte[].
	 */
	private static final String[] typeNames = new String[]{ decodeString(toXorChars(""))
	, decodeString(toXorChars(""))
	};
	/**
	 * The Java class given for both mappings, so either xsd type reads back as the same class.
	 */
	public static Class BYTE_ARRAY_CLASS = byte[].class;
	
	/**
	 * XORs each char in place with a key picked by index mod 5, then interns the string. The input
	 * array is modified.
	 */
	private static String decodeString(char []chars){
	    int len = chars.length;
	    for (int i = 0; len > i; i++) {
	        short s = (short) chars[i];
	        char newChar;
	        switch (i % 5) {
	            case 0:
	                newChar = (char) (s ^ '5');
	                break;
	            case 1:
	                newChar = (char) (s ^ 'm');
	                break;
	            case 2:
	                newChar = (char) (s ^ 'Y');
	                break;
	            case 3:
	                newChar = (char) (s ^ 'c');
	                break;
	            default:
	                newChar = (char) (s ^ 1);
	                break;
	        }
	        chars[i] = newChar;
	    }
	    return new String(chars).intern();
	}
	/**
	 * Only a single-character string is XORed here, and longer ones pass through unchanged.
	 */
	private static char[] toXorChars(String str){
	    char []larray = str.toCharArray();
	    if (larray.length == 1 )
	        larray[0] = (char)(larray[0]^1);
	    return larray;
	} 
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void register(SoapSerializationEnvelope pSoapSerializationEnvelope)
	{
		// Both mappings use the envelope's xsd namespace and this same marshal instance.
		pSoapSerializationEnvelope.addMapping(pSoapSerializationEnvelope.xsd, typeNames[0], BYTE_ARRAY_CLASS, this);
		pSoapSerializationEnvelope.addMapping(pSoapSerializationEnvelope.xsd, typeNames[1], BYTE_ARRAY_CLASS, this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object readInstance(XmlPullParser parser,String namespace,String name,PropertyInfo propertyInfo)throws IOException, XmlPullParserException
	{
		// nextText consumes the element's text content up to its end tag, so the parser moves past
		// the element.
		return StringUtils.decode(ValueConverter.stringToBytesSystem(parser.nextText()));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeInstance(XmlSerializer writer,Object obj)throws IOException
	{
		// The cast means obj must be a byte[]; anything else throws ClassCastException.
		writer.text(ValueConverter.bytesToStringDefault(StringUtils.encode((byte[])obj)));
	}

}
