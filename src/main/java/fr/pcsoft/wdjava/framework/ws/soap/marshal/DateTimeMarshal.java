/*
 * A ksoap2 Marshal for three xsd type names, mapped to DateValue, DurationValue and DateTimeValue.
 * On reading, only the name at typeNames[2] is parsed with IsoDate in DATE_TIME form. The other
 * two names come back as raw text. Writing emits the value's toString, so the value classes decide
 * the output format. register must be called on an envelope before it uses these mappings.
 */
package fr.pcsoft.wdjava.framework.ws.soap.marshal;

import fr.pcsoft.wdjava.framework.ws.soap.DateTimeValue;
import fr.pcsoft.wdjava.framework.ws.soap.DateValue;
import fr.pcsoft.wdjava.framework.ws.soap.DurationValue;

import java.io.IOException;

import org.kobjects.isodate.IsoDate;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Classe chargée de gérer la conversion des dates, dates heures et durées d'un message SoaP en objets Java.<br>
 * 
 */
public class DateTimeMarshal implements Marshal
{
	/**
	 * By the mappings in register, index 0 is the DateValue name, index 1 the DurationValue name
	 * and index 2 the DateTimeValue name.
	 */
	private static final String[] typeNames = new String[]{ decodeString(toXorChars(""))
	, decodeString(toXorChars(""))
	, decodeString(toXorChars("")) };

	/**
	 * XORs each char in place with a key chosen by index mod 5 and returns the interned string.
	 */
	private static String decodeString(char []chars){
	    int len = chars.length;
	    for (int i = 0; len > i; i++) {
	        short s = (short) chars[i];
	        char newChar;
	        switch (i % 5) {
	            case 0:
	                newChar = (char) (s ^ 'U');
	                break;
	            case 1:
	                newChar = (char) (s ^ '\u0010');
	                break;
	            case 2:
	                newChar = (char) (s ^ '\u0013');
	                break;
	            case 3:
	                newChar = (char) (s ^ '?');
	                break;
	            default:
	                newChar = (char) (s ^ '>');
	                break;
	        }
	        chars[i] = newChar;
	    }
	    return new String(chars).intern();
	}
	/**
	 * A one-character input gets an extra XOR before decoding. Longer inputs are returned
	 * unchanged.
	 */
	private static char[] toXorChars(String str){
	    char []larray = str.toCharArray();
	    if (larray.length == 1 )
	        larray[0] = (char)(larray[0]^'>');
	    return larray;
	} 
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void register(SoapSerializationEnvelope pSoapSerializationEnvelope)
	{
		// Registered in the order 0, 2, 1, so the array indexes do not follow the mapping order.
		pSoapSerializationEnvelope.addMapping(pSoapSerializationEnvelope.xsd, typeNames[0], DateValue.class, this);
		pSoapSerializationEnvelope.addMapping(pSoapSerializationEnvelope.xsd, typeNames[2], DateTimeValue.class, this);
		pSoapSerializationEnvelope.addMapping(pSoapSerializationEnvelope.xsd, typeNames[1], DurationValue.class, this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object readInstance(XmlPullParser parser,String namespace,String name,PropertyInfo propertyInfo)throws IOException, XmlPullParserException
	{
		// Seule une date heure est lue en date ; une date ou une durée reste en texte, que SoapValue convertit selon son type
		String text = parser.nextText();
		// The match is an exact equals on the element name passed in. A name that differs, even
		// only in case, returns the unparsed text.
		return typeNames[2].equals(name) ? IsoDate.stringToDate(text, IsoDate.DATE_TIME) : text;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeInstance(XmlSerializer writer,Object obj)throws IOException
	{
		// A null obj throws NullPointerException here.
		writer.text(obj.toString());
	}

}
