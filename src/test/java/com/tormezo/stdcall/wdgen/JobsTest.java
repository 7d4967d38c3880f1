/*
 * Runs each of STDCall's normal jobs from the launcher on empty storage and checks what the user
 * sees and what gets saved. The jobs are the splash and login window, enabling the new-password
 * fields, saving a password, logging in, registering a father, listing the children, calling out
 * and leaving. views and texts flatten a window's view tree, so its widgets and visible texts can
 * be compared as lists.
 */
package com.tormezo.stdcall.wdgen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import fr.pcsoft.wdjava.framework.ihm.WDListeEtCombo;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The jobs of STDCall, each from the launcher as a user runs it. */
public class JobsTest extends AppTest {
   @Test
   public void startShowsSplashThenOpensLogin() throws Exception {
      GWDPSTDCall.WDLanceur launcher = start();
      List<View> splash = views(launcher.getWindow().getDecorView());
      // Texts come in view-tree order, and views with empty text are left out by texts().
      assertEquals(Arrays.asList("STDCall", "1.0.37.15", "Loading\u2026"), texts(splash));
      assertEquals(2, splash.stream().filter(v -> v instanceof ImageView).count()); // background image, logo
      assertTrue(splash.stream().anyMatch(v -> v instanceof ProgressBar));
      assertTrue(splash.stream().anyMatch(v -> v.getBackground() instanceof GradientDrawable));
      // The launcher finishes itself once it has started the next window.
      assertTrue(launcher.isFinishing());
      Activity login = follow();
      assertEquals(GWDFfrm_Login.WDActiviteFenetre.class, login.getClass());
      assertEquals("\u062f\u062e\u0648\u0644", login.getTitle().toString());
      // The field's view belongs to this activity's window, so the program's window object and the
      // followed activity are the same window.
      assertSame(login.getWindow().getDecorView(), app().mWD_frm_Login.mWD_BTN_Save.getVue().getRootView());
      assertTrue(texts(views(login.getWindow().getDecorView())).contains("\u062d\u0641\u0638")); // Save
      // the images named by their file, found among the resources that init declared
      assertNotNull(((ImageView) app().mWD_frm_Login.mWD_frm_Login.getVue()).getDrawable());
      assertNotNull(((ImageView) app().mWD_frm_Login.mWD_IMG_NoName1.getVue()).getDrawable());
   }

   @Test
   public void splashIsDrawnBeforeTheProjectStarts() {
      // Only created, so the pre-draw listener is in place before the later steps draw the splash.
      ActivityController<GWDPSTDCall.WDLanceur> launcher = Robolectric.buildActivity(GWDPSTDCall.WDLanceur.class).create();
      ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
      boolean[] splashFirst = { false }; // the splash is about to be drawn before any window opens
      // peekNextStartedActivity does not consume the intent, so the assertion below still sees it.
      // The flag is ORed, so one draw before any window starts is enough.
      launcher.get().getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> { splashFirst[0] |= device.peekNextStartedActivity() == null; return true; });
      noDialog(act(YES, () -> launcher.start().resume().visible()));
      assertTrue(splashFirst[0]);
      assertNotNull(device.peekNextStartedActivity());
      // Destroyed here because it was not built through open and so is not in built.
      launcher.destroy();
   }

   @Test
   public void oldPasswordEnablesNewPasswordFields() throws Exception {
      start();
      follow();
      GWDFfrm_Login w = app().mWD_frm_Login;
      assertEquals("[false, false, false]", enabled(w));
      // A prefix of the password keeps the fields disabled, as does one extra character below;
      // only an exact match enables them.
      type(w.mWD_EDT_pwd0, "YOUR_DEFAULT");
      assertEquals("[false, false, false]", enabled(w));
      type(w.mWD_EDT_pwd0, DEFAULT_PWD);
      assertEquals("[true, true, true]", enabled(w));
      type(w.mWD_EDT_pwd0, DEFAULT_PWD + "1");
      assertEquals("[false, false, false]", enabled(w));
   }

   static String enabled(GWDFfrm_Login w) {
      // Lists pwd1, pwd2 and the Save button, in that order.
      return Arrays.asList(editText(w.mWD_EDT_pwd1).isEnabled(), editText(w.mWD_EDT_pwd2).isEnabled(), w.mWD_BTN_Save.getVue().isEnabled()).toString();
   }

   @Test
   public void saveNewPasswordOpensRegistration() throws Exception {
      start();
      follow();
      GWDFfrm_Login w = app().mWD_frm_Login;
      type(w.mWD_EDT_pwd0, DEFAULT_PWD);
      type(w.mWD_EDT_pwd1, "1234");
      type(w.mWD_EDT_pwd2, "1234");
      List<AlertDialog> shown = click(w.mWD_BTN_Save, YES);
      assertEquals(1, shown.size());
      assertEquals(SAVED, message(shown.get(0)));
      // Read from the test's storage directory, where the program wrote it under its bare name.
      assertEquals("1234", read("pwd.txt"));
      // in the app's own folder: shared storage, which other apps read and write, holds no password
      assertFalse(new File(Environment.getExternalStorageDirectory(), "pwd.txt").exists());
      assertEquals(GWDFReg_frm.WDActiviteFenetre.class.getName(), started());
   }

   @Test
   public void savedPasswordOpensLogin() throws Exception {
      write("pwd.txt", "4321");
      start();
      follow();
      // The saved password is loaded into frm_Login's variable before Loginfrm opens.
      assertEquals("4321", app().mWD_frm_Login.vWD_gsPwd.getString());
      assertEquals(GWDFLoginfrm.WDActiviteFenetre.class.getName(), started());
   }

   @Test
   public void logInOpensRegistration() throws Exception {
      assertEquals(GWDFReg_frm.WDActiviteFenetre.class, logIn().getClass());
   }

   @Test
   public void registerFatherOpensCalling() throws Exception {
      logIn();
      // An ID the service knows, whose answer is FAMILY.
      type(app().mWD_Reg_frm.mWD_EDT_FatherID, "1002");
      List<AlertDialog> shown = click(app().mWD_Reg_frm.mWD_BTN_Reg, YES);
      assertEquals(1, shown.size());
      // The service answer is shown once, kept in the global array and saved with the ID.
      assertEquals(FAMILY, message(shown.get(0)));
      assertEquals(FAMILY, GWDPSTDCall.vWD_arrSStdArray.get(1).getString());
      assertEquals("1002", read("FatherInfo.txt"));
      assertEquals(FAMILY, read("StudentsInfo.txt"));
      assertEquals(GWDFCall_frm.WDActiviteFenetre.class.getName(), started());
   }

   @Test
   public void registeredFatherOpensCalling() throws Exception {
      // No StudentsInfo.txt, yet the saved ID alone sends registration on to the calling window.
      write("FatherInfo.txt", "1002");
      logIn();
      assertEquals("1002", GWDPSTDCall.vWD_sFatherOutID.getString());
      assertEquals(GWDFCall_frm.WDActiviteFenetre.class.getName(), started());
   }

   @Test
   public void callingListsChildrenSorted() throws Exception {
      calling("1002");
      GWDFCall_frm w = app().mWD_Call_frm;
      // The calling window shows the ID read from FatherInfo.txt.
      assertEquals("1002", editText(w.mWD_EDT1_FatherID).getText().toString());
      ListAdapter items = ((ListView) w.mWD_LIST_STD.getVue()).getAdapter();
      List<String> names = new ArrayList<>();
      // Reads the text each row displays.
      for (int i = 0; i < items.getCount(); i++)
         names.add(((WDListeEtCombo.ElementListe) items.getItem(i))._getValeurAffichee());
      // The records in FAMILY appear sorted by name, not in their saved order.
      assertEquals(Arrays.asList("Lina Khaled", "Omar Khaled", "Yusuf Khaled"), names);
   }

   @Test
   public void callOutShowsServiceAnswer() throws Exception {
      calling("1002");
      List<AlertDialog> shown = click(app().mWD_Call_frm.mWD_BTN_Call, YES);
      assertEquals(1, shown.size());
      // FatherOut's answer for this ID, shown in a single dialog.
      assertEquals("Called out: Omar Khaled, Lina Khaled, Yusuf Khaled", message(shown.get(0)));
   }

   @Test
   public void leavingAndYesEndsProgram() throws Exception {
      Activity activity = calling("1002");
      watchEnd();
      // YES answers the exit confirmation, which ends the program and finishes the activity.
      List<AlertDialog> shown = act(YES, activity::onBackPressed);
      assertEquals(1, shown.size());
      assertEquals("\u062e\u0631\u0648\u062c", title(shown.get(0)));
      assertEquals("\u0647\u0644 \u062a\u0631\u064a\u062f \u0628\u0627\u0644\u0641\u0639\u0644 \u0627\u0644\u062e\u0631\u0648\u062c \u0645\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c\u061f", message(shown.get(0)));
      assertTrue(ended);
      assertTrue(activity.isFinishing());
   }

   static List<View> views(View v) {
      // Depth first, each parent before its children, so texts come out in layout order.
      List<View> all = new ArrayList<>();
      all.add(v);
      if (v instanceof ViewGroup)
         for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            all.addAll(views(((ViewGroup) v).getChildAt(i)));
      return all;
   }

   static List<String> texts(List<View> views) {
      List<String> texts = new ArrayList<>();
      for (View v : views)
         if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            texts.add(((TextView) v).getText().toString());
      return texts;
   }
}
