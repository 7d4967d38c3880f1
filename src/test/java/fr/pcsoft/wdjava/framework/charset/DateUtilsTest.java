/*
 * Checks date differences, read as months then days in the last four digits, and durations in
 * hundredths of a second turned into dates.
 */
package fr.pcsoft.wdjava.framework.charset;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.framework.WDDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Differences of dates and durations turned into dates. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
   @Test
   public void differenceBorrowsThePreviousMonthsDays() {
      // 15 January to 10 March 2024 (a leap year): 1 month and 14 + 10 days of February
      assertEquals("00000124", DateUtils.dateDifference(new WDDate(2024, 1, 15), new WDDate(2024, 3, 10)));
      // 15 January to 9 February 2023: 16 days left in January plus 9 make 25 days, with no whole
      // month.
      assertEquals("00000025", DateUtils.dateDifference(new WDDate(2023, 1, 15), new WDDate(2023, 2, 9)));
   }

   @Test
   public void longDurationInHundredthsIsAddedWhole() {
      // 3,000,000 seconds (about 35 days) in hundredths of a second
      long debut = ValueConverter.millisToDate(0, false).getTime();
      // 300,000,000 hundredths become 3,000,000,000 ms, which is beyond int range, so the whole
      // long value must be kept.
      assertEquals(3_000_000_000L, ValueConverter.millisToDate(300_000_000L, false).getTime() - debut);
   }
}
