/*
 * Checks the refusals and error paths: an empty or mismatched new password, a wrong saved
 * password, answering No when leaving, and an unknown father ID. For that ID the service fault
 * still lets registration go on with an empty answer, until the calling window's initialisation
 * fails and ends the program. Each test starts from the launcher on empty storage.
 */
package com.tormezo.stdcall.wdgen;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The branches and error paths that the jobs rest on. */
public class JobRulesTest extends AppTest {
   @Test
   public void emptyOrDifferentNewPasswordIsRefused() throws Exception {
      start();
      follow();
      GWDFfrm_Login w = app().mWD_frm_Login;
      // The new-password fields are enabled only once this old password matches.
      type(w.mWD_EDT_pwd0, DEFAULT_PWD);
      type(w.mWD_EDT_pwd2, "1234");
      // pwd1 is still empty here, which gives ENTER_PWD.
      List<AlertDialog> empty = click(w.mWD_BTN_Save, YES);
      // Now the two new passwords differ by one digit.
      type(w.mWD_EDT_pwd1, "1235");
      List<AlertDialog> different = click(w.mWD_BTN_Save, YES);
      assertEquals(ENTER_PWD, message(empty.get(0)));
      assertEquals(NOT_MATCHING, message(different.get(0)));
      // Exactly one dialog for each attempt.
      assertEquals(2, empty.size() + different.size());
      // A refused password saves no file and opens no window.
      assertNull(read("pwd.txt"));
      assertNull(started());
   }

   @Test
   public void wrongPasswordIsRefused() throws Exception {
      write("pwd.txt", "4321");
      start();
      follow();
      follow();
      // One character short of the saved password.
      type(app().mWD_Loginfrm.mWD_EDT_pwd4, "432");
      List<AlertDialog> shown = click(app().mWD_Loginfrm.mWD_BTN_Save, YES);
      assertEquals(1, shown.size());
      assertEquals(WRONG_PWD, message(shown.get(0)));
      assertNull(started());
   }

   @Test
   public void leavingAndNoKeepsWindow() throws Exception {
      Activity activity = calling("1002");
      // Leaving shows one confirmation, and NO keeps the calling window open.
      assertEquals(1, act(NO, activity::onBackPressed).size());
      assertFalse(activity.isFinishing());
      assertTrue(app().mWD_Call_frm.isOuverte());
   }

   /**
    * The service's fault for an unknown ID is a non-fatal error (first-commit WDWSClient): registering goes on
    * with an empty answer; Call_frm's init then reads a record with no name, an error that the framework's
    * error handling shows, ending the program.
    */
   @Test
   public void unknownFatherGoesOnIntoCallingError() throws Exception {
      logIn();
      type(app().mWD_Reg_frm.mWD_EDT_FatherID, "9999");
      List<AlertDialog> registered = click(app().mWD_Reg_frm.mWD_BTN_Reg, YES);
      assertEquals(1, registered.size());
      // The empty service answer is still shown and saved as StudentsInfo.txt.
      assertEquals("", message(registered.get(0)));
      assertEquals("9999", read("FatherInfo.txt"));
      assertEquals("", read("StudentsInfo.txt"));
      // Registered before following, so the end of the program is recorded.
      watchEnd();
      List<AlertDialog> error = new ArrayList<>();
      // follow with a list, since an error dialog is expected here and the plain follow() would
      // fail on it.
      Activity calling = follow(YES, error);
      assertEquals(1, error.size());
      assertEquals("STDCall", title(error.get(0))); // the framework's error dialog, under the project's name
      assertTrue(ended);
      assertTrue(calling.isFinishing());
   }
}
