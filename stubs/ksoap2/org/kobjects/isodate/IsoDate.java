// Stand-in for kobjects' IsoDate: reads an ISO 8601 date, time or date and time.
package org.kobjects.isodate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class IsoDate {
	public static final int DATE = 1;
	public static final int TIME = 2;
	public static final int DATE_TIME = 3;

	// "aaaa-mm-jj", "hh:mm:ss[.fff]" ou les deux séparés par 'T', suivis d'un fuseau facultatif (Z, +hh:mm) ; UTC sans fuseau
	public static Date stringToDate(String text, int type) {
		text = text.trim();
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.clear();
		int pos = 0;
		if ((type & DATE) != 0) {
			c.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(5, 7)) - 1, Integer.parseInt(text.substring(8, 10)));
			pos = 10;
			if (type == DATE_TIME && (text.length() <= pos || text.charAt(pos) != 'T')) {
				type = DATE;
			} else if (type == DATE_TIME) {
				pos++;
			}
		}
		if ((type & TIME) != 0) {
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text.substring(pos, pos + 2)));
			c.set(Calendar.MINUTE, Integer.parseInt(text.substring(pos + 3, pos + 5)));
			c.set(Calendar.SECOND, Integer.parseInt(text.substring(pos + 6, pos + 8)));
			pos += 8;
			if (pos < text.length() && text.charAt(pos) == '.') {
				int end = ++pos;
				while (end < text.length() && Character.isDigit(text.charAt(end))) {
					end++;
				}
				c.set(Calendar.MILLISECOND, (int) Math.round(Double.parseDouble("0." + text.substring(pos, end)) * 1000));
				pos = end;
			}
		}
		long millis = c.getTimeInMillis();
		if (pos < text.length() && text.charAt(pos) != 'Z') {
			int sign = (text.charAt(pos) == '-') ? -1 : 1;
			millis -= sign * (Integer.parseInt(text.substring(pos + 1, pos + 3)) * 3600000L + Integer.parseInt(text.substring(pos + 4, pos + 6)) * 60000L);
		}
		return new Date(millis);
	}
}
