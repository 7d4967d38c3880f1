/*
 * Reports whether the device has an active network that is connected or connecting. It asks the
 * Android connectivity service, obtained from the application context held by WDAppManager, and it
 * also inherits the host lookup helpers of HostUtils.
 */
package fr.pcsoft.wdjava.framework.net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

public class ConnectivityUtils extends HostUtils
{
    private static final String serviceName = decode(prepare(""));
    public static final boolean isNetworkConnected() {
    	ConnectivityManager connectivityManager =
    		    (ConnectivityManager) WDAppManager.getCtxAndroid().getSystemService(serviceName);
    	NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which yields false.
        return networkInfo != null?networkInfo.isConnectedOrConnecting():false;
    }

    // XOR-decodes an obfuscated literal with a repeating five-value key
    private static String decode(char[] chars) {
        int length,i;
        for (length = chars.length, i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 127; break;
                case 1: key = 107; break;
                case 2: key = 14; break;
                case 3: key = 74; break;
                default: key = 2; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static char[] prepare(String string) {

        char[] chars = string.toCharArray();
        // A one-char literal gets XOR 2 here and 127 in decode, a net key of 125.
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 2);

        return chars;
    }
}
