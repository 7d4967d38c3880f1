/*
 * Checks FileUtil on temporary folders. A recursive listing must include a file of a subfolder by
 * its absolute path. Writing a date-time or a time onto a file must set its modification hour. The
 * setup gives the framework a context and creates the project before FileUtil is used.
 */
package fr.pcsoft.wdjava.framework.charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tormezo.stdcall.wdgen.GWDPSTDCall;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Folder listings and the times written on a file. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
   @Before
   public void projet() {
      // FileUtil reads the project's folder when it loads: in the app, the project is made first
      WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
      assertNotNull(GWDPSTDCall.ms_Project);
   }

   private static File fichier(File dossier, String nom) throws Exception {
      dossier.mkdirs();
      File f = new File(dossier, nom);
      // One byte, so each file exists and has content.
      Files.write(f.toPath(), new byte[] { 1 });
      return f;
   }

   @Test
   public void recursiveListingTakesFilesOfSubfolders() throws Exception {
      File racine = Files.createTempDirectory("liste").toFile();
      fichier(racine, "a.txt");
      File profond = fichier(new File(racine, "sous"), "b.txt");
      assertTrue(FileUtil.getFileListing(racine.getPath(), 0).contains(profond.getAbsolutePath()));
   }

   @Test
   public void fileTimeIsTheHourAsked() throws Exception {
      File f = fichier(Files.createTempDirectory("heure").toFile(), "c.txt");
      Calendar c = Calendar.getInstance();
      // "20240315103000" is read as year, month, day, hour, minute and second. The hour is checked
      // with a Calendar in the default time zone, so the time written is expected to be local.
      FileUtil.getFileDateTime(f.getPath(), "20240315103000", 0);
      c.setTimeInMillis(f.lastModified());
      assertEquals(10, c.get(Calendar.HOUR_OF_DAY));
      // Only the time "143000" is given, and the hour becomes 14.
      FileUtil.getFileTime(f.getPath(), "143000", 0);
      c.setTimeInMillis(f.lastModified());
      assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
   }
}
