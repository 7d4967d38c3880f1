package com.tormezo.stdcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.InputStream;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource package that aapt builds answers the ids of the first commit's R class. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
   @Test
   public void firstCommitIdsResolve() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      assertEquals("1.0.37.15", context.getString(R.string.splashscreen_version));
      try (InputStream in = context.getResources().openRawResource(R.raw.stddbws_2)) {
         assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("StdDBWS.awws"));
      }
      assertTrue(context.getResources().getDrawable(R.drawable.btn_activvista_anim_5_np2_selector, null) != null);
   }
}
