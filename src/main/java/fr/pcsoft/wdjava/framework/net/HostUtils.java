/*
 * Static helpers for host names, IP addresses, credential encoding and a system property, each
 * turning lookup failures into a fallback value instead of an exception. The string constants are
 * built at class load through prepare then decode. strings[0] is the local-address fallback,
 * strings[1] and strings[2] serve encodeCredentials as prefix and charset name, and strings[3]
 * names the system property.
 */
package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.charset.StringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostUtils
{
    public static final String REQ_PROP_AUTORISATION = decode(prepare(""));
    public static final String REQ_PROP_PROXY_AUTORISATION = decode(prepare(""));
    private static final String[] strings = {
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
 };

    public static final String getLocalHostAddress() {
		String ip;
		try			{
			InetAddress localhost = InetAddress.getLocalHost();
			ip = localhost.getHostAddress();

		} catch (UnknownHostException e) {
			ip = strings[0];
		}
		return ip;

	}

	public static final String getHostName(String pHostAddr) {
        String Hostname = "";
        try
        {
            // Null and empty input both mean the local host; an unknown host or a security denial
            // leaves the result as the empty string.
            if(pHostAddr == null || pHostAddr.equals(""))
                pHostAddr = null;

            InetAddress InetIP = null;
            if(pHostAddr == null)
                InetIP = InetAddress.getLocalHost();
            else
                InetIP = InetAddress.getByName(pHostAddr);

            if(InetIP != null)
                Hostname = InetIP.getHostName();
        }
        catch(UnknownHostException e) { }
        catch(SecurityException e) { }

        return Hostname;
	}

	public static final String getHostAddress(String pHostName, int pCardNumber) {
        String ip = null;
        try
        {
            // Set before any lookup so that an unknown host returns an empty string rather than
            // null.
            ip = "";
            String MachineName = pHostName;
            if(MachineName == null || MachineName.equals(""))
                MachineName = InetAddress.getLocalHost().getHostName();
            java.net.InetAddress tabInetAdresse[] = InetAddress.getAllByName(MachineName);
            // pCardNumber picks one of the name's resolved addresses; with two addresses, index 2
            // or -1 returns an empty string.
            if(pCardNumber >= 0 && pCardNumber < tabInetAdresse.length)
                ip = tabInetAdresse[pCardNumber].getHostAddress();
        }catch(UnknownHostException e) { }

        return ip;
	}

    public static final String encodeCredentials(String pUsername, String pPassword)
    {
        // The capacity is exact: user "ab" with a null password gives "ab:" of length 3.
        StringBuffer strbuf = new StringBuffer(
                                    (pUsername == null ? 0 : pUsername.length()) +
                                    1 +
                                    (pPassword == null ? 0 : pPassword.length()));
        strbuf.append(pUsername == null ? "" : pUsername).append(':').append(pPassword == null ? "" : pPassword);

        // The user:password text is converted to bytes in the charset named by strings[2], encoded
        // by StringUtils.encodeBytes, turned back into a string with the same charset and prefixed
        // with strings[1].
        String encodedAuth = new StringBuilder()
                        .append(strings[1])
                        .append(ValueConverter.decodeBytes(StringUtils.encodeBytes(ValueConverter.stringToBytes(strbuf.toString(),strings[2])),strings[2]))
                        .toString();

        return encodedAuth;
    }

    public static final String getSystemProperty() {
        String value = "";

        try {
            // System.getProperty returns null when the property is unset, so the result can be
            // null; only a thrown exception gives the empty string.
            value = System.getProperty(strings[3]);
        }
        catch (Exception exception) {}

        return value;
    }
    // XOR-decodes an obfuscated literal with a repeating five-value key
    private static String decode(char[] chars) {
        int length,i;
        for (length = chars.length, i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 15; break;
                case 1: key = 56; break;
                case 2: key = 33; break;
                case 3: key = 66; break;
                default: key = 46; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static char[] prepare(String string) {

        char[] chars = string.toCharArray();
        // A one-char literal gets XOR 46 here and 15 in decode, a net key of 33.
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ '.');

        return chars;
    }


}
