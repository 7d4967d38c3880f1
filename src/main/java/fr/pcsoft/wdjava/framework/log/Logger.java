/*
 * Writes timestamped debug lines to standard output or standard error, but only if a marker file
 * existed when the class was loaded; otherwise every logging method does nothing. Each line joins
 * shared prefix texts, a timestamp from one lazily built date formatter, and the message.
 */
package fr.pcsoft.wdjava.framework.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug logging, active only when a marker file exists.
 */
public class Logger {

	private static final String[] TEXTS = {
		decodeChars(toCharKey("")),
		decodeChars(toCharKey("")),
		decodeChars(toCharKey("")),
		decodeChars(toCharKey("")),
		decodeChars(toCharKey("")),
		decodeChars(toCharKey("")),
		decodeChars(toCharKey("")),
		decodeChars(toCharKey("")),
	};
	public static final String label = decodeChars(toCharKey(""));
	private static SimpleDateFormat dateFormater = null;
	/**
	 * Must stay declared after TEXTS: static fields initialize in order and hasDebugFlagFile reads
	 * TEXTS[2]. Evaluated once, so creating the marker file later changes nothing while the class
	 * stays loaded.
	 */
	private static final boolean debugEnabled = hasDebugFlagFile();

	public static final void log(String msg) {
		logUnlessSilent(false, msg);
	}

	public static final void logError(String msg, Exception e) {
		logExceptionDetails(msg, e);
	}

	public static final void logStackTrace(String msg,
			StackTraceElement[] stacktrace) {
		int length;
		if (debugEnabled) {
			System.err.println(TEXTS[0]
					+ timestamp() + TEXTS[1]
					+ msg);
			if (stacktrace != null) {
				length = stacktrace.length;
				for (int i = 0; i < length; i++)
					System.err.println(stacktrace[i]);
			}
		}
	}

	public static final void logUnlessSilent(boolean afficher, String msg) {
		// A true argument suppresses the line even when debugging is on; log always passes false.
		if (debugEnabled && !afficher) {
			System.out.println(TEXTS[3]
					+ timestamp() + TEXTS[1]
					+ msg);
		}
	}

	private static final boolean hasDebugFlagFile() {
		File marker = new File(TEXTS[2]);
		return marker.exists();
	}

	public static final void logExceptionDetails(String msg, Exception e) {
		if (debugEnabled) {
			System.out.println(TEXTS[0]
					+ timestamp() + TEXTS[1]
					+ msg);
			if (e != null) {
				// Prints the exception class, its message and only the top stack frame, unlike
				// logStackTrace, which prints every frame to standard error.
				System.out.println(TEXTS[4] + e.getClass());
				System.out.println(TEXTS[6] + e.getMessage());
				if (e.getStackTrace() != null)
					System.out.println(TEXTS[5] + e.getStackTrace()[0]);
			}
		}
	}

	public static final boolean isEnabled() {
		return debugEnabled;
	}

	/**
	 * @return a date time stamp for log
	 */
	private static final String timestamp() {
		Date date;

		// Built on first use, then reused by all later calls.
		if (dateFormater == null)
			dateFormater = new SimpleDateFormat(TEXTS[7]);

		date = new Date(System.currentTimeMillis());
		return dateFormater.format(date);
	}
	/**
	 * Overwrites each character in place with an XOR against one of five fixed values picked by
	 * its index modulo 5, then interns the result.
	 */
	private static String decodeChars(char[] encodedChars) {
      for (int i = 0, count = encodedChars.length; count > i; i++) {
         char currentChar = encodedChars[i];
         switch (i % 5) {
            case 0 :
               encodedChars[i] = (char) (118 ^ currentChar);
               break;
            case 1 :
               encodedChars[i] = (char) (119 ^ currentChar);
               break;
            case 2 :
               encodedChars[i] = (char) (85 ^ currentChar);
               break;
            case 3 :
               encodedChars[i] = (char) (119 ^ currentChar);
               break;
            default :
               encodedChars[i] = (char) (62 ^ currentChar);
               break;
         }
      }
      return new String(encodedChars).intern();
   }

   /**
    * A one-character key gets an extra XOR before decodeChars runs; longer or empty keys pass
    * through unchanged.
    */
   private static char[] toCharKey(String keyPhrase) {
      char[] result = keyPhrase.toCharArray();
      if (result.length==1){
         result[0] = (char) ( result[0] ^ 62 );
      }
      return result;
   }
}
