/*
 * Holds shared constants for date and time code: millisecond durations, calendar limits, small
 * byte codes and empty strings. It also holds one calendar taken from ValueConverter when the
 * interface is initialised.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.charset.ValueConverter;

import java.util.GregorianCalendar;

public interface DateTimeConstants
{
   
   public static final byte CODE_4 = 4;
   public static final byte CODE_2 = 2;
   public static final byte CODE_0 = 0;
   public static final String EMPTY_STRING = "";
   public static final int MONTHS_PER_YEAR = 12;
   /**
    * 3,600,000 ms; MILLIS_PER_DAY is 86,400,000 ms, which still fits in an int.
    */
   public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
   public static final byte CODE_1 = 1;
   public static final byte CODE_3 = 3;
   /**
    * Evaluates to 1799.
    */
   public static final int MAX_YEAR_OFFSET = 2199 - 400;
   public static final byte COUNT_3 = 3;
   public static final byte CODE_0B = 0;
   public static final byte MAX_CODE_99 = 99;
   public static final String EMPTY_TEXT = "";
   public static final int MILLIS_PER_SECOND = 1000;
   public static final byte CODE_ZERO_B = 0;
   public static final byte CODE_ONE = 1;
   public static final int MILLIS_PER_MINUTE = 60 * 1000;
   public static final byte CODE_4B = 4;
   public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
   public static final int MAX_DAYS_IN_MONTH = 31;
   public static final byte CODE_2B = 2;
   public static final byte CODE_4C = 4;
   public static final byte CODE_0C = 0;
   public static final byte CODE_2C = 2;
   public static final byte CODE_99B = 99;
   /**
    * One mutable GregorianCalendar shared by every user of the interface, so any change to its
    * fields is seen by all of them.
    */
   public static final GregorianCalendar CALENDAR = ValueConverter.getCalendar();
   
}
