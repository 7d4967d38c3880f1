/*
 * Android web helpers. stripHtml reduces HTML to plain text. openUrl prefixes strings[1] to any
 * text that URLUtil does not accept as a URL, hands the result to IntentHelper.openPath, and logs
 * a FileException under strings[0] instead of propagating it.
 */
package fr.pcsoft.wdjava.framework.net;

import android.text.Html;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.framework.charset.IntentHelper;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.exception.FileException;
import fr.pcsoft.wdjava.framework.log.Logger;

public class WebUtils
{
	private static final String[] strings = {decode(prepare("")),
            decode(prepare(""))};
    public static final String stripHtml(String pHtml)
    {
        // Every U+FFFC object replacement character in the text rendered by Html.fromHtml is
        // removed.
        return StringUtils.replace(Html.fromHtml(pHtml).toString(),String.valueOf('\ufffc'),"");
    }
    public static final void openUrl(String pUrl) {
        if(!URLUtil.isValidUrl(pUrl)) {
            pUrl = strings[1] + pUrl;
        }

        try {
            IntentHelper.openPath(pUrl);
        }
        catch (FileException e)
        {
            Logger.logError(strings[0], e);
        }
    }

    // XOR-decodes an obfuscated literal with a repeating five-value key
    private static String decode(char[] chars) {
        int length,i;
        for (length = chars.length, i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 34; break;
                case 1: key = 28; break;
                case 2: key = 22; break;
                case 3: key = 113; break;
                default: key = 109; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static char[] prepare(String string) {

        char[] chars = string.toCharArray();
        // A one-char literal gets XOR 109 here and 34 in decode, a net key of 79.
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 'm');

        return chars;
    }
}
