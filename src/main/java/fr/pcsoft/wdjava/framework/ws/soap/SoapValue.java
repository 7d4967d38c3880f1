/*
 * Holds one simple SOAP value and converts between WL values and what the envelope writes or
 * receives, according to its XSD data type. setValue turns a WL value into decimal text, a typed
 * wrapper or raw bytes, and toWDValue parses whatever is held back into the matching WL type. Both
 * methods choose their branch from the same case number, taken from WsTypeMap.DATA_TYPE_CASES for
 * the data type.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ws.model.type.SoapDataType;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Valeur simple d'un message SOAP, d'un type de données XSD prédéfini.
 */
public class SoapValue extends SoapProperty
{
	/**
	 * Fixed at construction; the no-argument constructor uses STRING.
	 */
	private final SoapDataType dataType;
	// objet écrit dans l'enveloppe : texte XSD, objet typé (StringValue, DateValue...) ou octets
	private Object value = null;

	public SoapValue() {
		this(SoapDataType.STRING);
	}

	public SoapValue( SoapDataType dataType ) {
		this.dataType = dataType;
	}

	private int getCase() {
		// The table is indexed by ordinal, so it needs one entry per SoapDataType constant in
		// declaration order; reordering the enum shifts every case.
		return WsTypeMap.DATA_TYPE_CASES[dataType.ordinal()];
	}

	@Override
	public void setValue( WDObjet v ) {
		// v must not be null; every branch calls it.
		switch (getCase()) {
			case 1:
			case 7:
				value = String.valueOf(v.getLong());
				break;
			case 2:
				value = String.valueOf(v.getDouble());
				break;
			case 3:
				value = v.getMonetaire().toPlainString();
				break;
			case 4:
				value = new DateTimeValue(v.getString());
				break;
			case 5:
				value = new DateValue(v.getString());
				break;
			case 6:
				value = DateTimeValue.timeToXsd(v.getString());
				break;
			case 8:
				value = String.valueOf(v.getBoolean());
				break;
			case 9:
			case 10:
				value = v.getDonneeBinaire();
				break;
			case 11:
				value = new DurationValue(v.getLong());
				break;
			default:
				value = new StringValue(v.getString());
				break;
		}
	}

	@Override
	public void assignFrom( Object v ) {
		// Given another SoapValue, takes the object it holds; anything else (text, Date, bytes, a
		// ksoap2 primitive) is kept as received.
		value = (v instanceof SoapValue) ? ((SoapValue) v).value : v;
	}

	@Override
	public WDObjet toWDValue() {
		if (value == null) {
			return new WDChaine();
		}
		// Bytes stored by setValue go back undecoded; received text for cases 9 and 10 is decoded
		// with StringUtils.decode below.
		if (value instanceof byte[]) {
			return new WDBuffer((byte[]) value);
		}
		// A received Date becomes UTC text with milliseconds; any other object becomes its trimmed
		// text.
		String s = (value instanceof Date) ? isoUtc((Date) value) : value.toString().trim();
		try {
			switch (getCase()) {
				case 1:
				case 7:
					return new WDEntier(Long.parseLong(s));
				case 2:
				case 3:
					return new WDReel(Double.parseDouble(s));
				case 4:
					return new WDDateHeure(DateTimeValue.toWL(s));
				case 5:
					return new WDDate(DateValue.toWL(s));
				case 6:
					// Keeps only what follows the first 'T'; text with no 'T' is used whole, since
					// indexOf gives -1 and substring(0) keeps everything.
					return new WDHeure(DateTimeValue.timeToWL(s.substring(s.indexOf('T') + 1)));
				case 8:
					// Only the exact text "true" or "1" gives true, so "TRUE" gives false.
					return new WDBooleen(s.equals("true") || s.equals("1"));
				case 9:
				case 10:
					return new WDBuffer(StringUtils.decode(s.getBytes(StandardCharsets.US_ASCII)));
				case 11:
					return new WDDuree(DurationValue.toMillis(s));
				default:
					return new WDChaine(s);
			}
		} catch (RuntimeException e) {
			// valeur reçue hors du format de son type : gardée comme texte
			return new WDChaine(s);
		}
	}

	private static String isoUtc( Date date ) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	@Override
	public Object getSelf() {
		return value;
	}

	@Override
	public Class getJavaType() {
		// With no value held, the type is reported as String.
		return (value != null) ? value.getClass() : String.class;
	}

	@Override
	public boolean isSimple() {
		return true;
	}

	@Override
	public void clearState() {
		// After this, toWDValue gives an empty string and getSelf gives null.
		value = null;
	}
}
