/*
 * Base for tests that drive the STDCall program under Robolectric as a user would. Each test gets
 * an emptied storage directory, and FileUtil is pointed at it by reflection. Windows are followed
 * through the intents the program starts, built as activities and destroyed newest first after the
 * test. act runs an action while a task that reposts itself on the main looper presses a chosen
 * button on each new dialog. start, follow, type and click all go through act, so an unexpected
 * dialog fails the step through noDialog.
 */
package com.tormezo.stdcall.wdgen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.ihm.Champ;
import fr.pcsoft.wdjava.framework.projet.ProjectListener;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts STDCall from its launcher on a clean storage directory, follows the windows it opens, types,
 * clicks and answers its dialogs as a user would. Activities built by a test are destroyed after it, so
 * that the next start opens every window afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
   static final int YES = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;
   /**
    * The old password that enables frm_Login's new-password fields when no pwd.txt exists.
    */
   static final String DEFAULT_PWD = "YOUR_DEFAULT_PASSWORD";
   // frm_Login's and Loginfrm's messages (project language: Arabic)
   static final String SAVED = "\u0644\u0642\u062f \u062a\u0645 \u062a\u063a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u0628\u0646\u062c\u0627\u062d";
   static final String NOT_MATCHING = "\u0643\u0644\u0645\u0629\u0627\u0644\u0633\u0631 \u063a\u064a\u0631 \u0645\u062a\u0637\u0627\u0628\u0642\u0629";
   static final String ENTER_PWD = "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631";
   static final String WRONG_PWD = "\u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629 ";
   // stubs/stddbws/fathers.txt: father 1002's children, as FatherReg answers them
   static final String FAMILY = "21;Omar Khaled$22;Lina Khaled$23;Yusuf Khaled";

   /**
    * The application's directory, emptied before each test; write and read resolve bare names
    * inside it.
    */
   File storage;
   /**
    * Set by the listener that watchEnd adds.
    */
   boolean ended;
   /**
    * Every controller built by open, so closeActivities can destroy it even when the test failed.
    */
   private final List<ActivityController<?>> built = new ArrayList<>();

   static GWDPSTDCall app() {
      return GWDPSTDCall.ms_Project;
   }

   @Before
   public void cleanStorage() throws Exception {
      // A device's storage directory stays put, and FileUtil keeps the one it saw first for bare file names:
      // here each test has its own, so FileUtil is given it
      WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
      storage = new File(app().getRepertoireApplication());
      Field appDir = FileUtil.class.getDeclaredField("APP_DIR");
      appDir.setAccessible(true);
      // A static field set by reflection, which replaces the directory an earlier test left in it.
      appDir.set(null, storage.getPath());
      storage.mkdirs();
      // Only files directly in the directory are removed; delete fails silently on a non-empty
      // subdirectory.
      for (File f : storage.listFiles())
         f.delete();
   }

   @After
   public void closeActivities() {
      for (int i = built.size() - 1; i >= 0; i--)
         built.get(i).destroy();
   }

   void write(String name, String text) throws Exception {
      Files.write(new File(storage, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
   }

   String read(String name) throws Exception {
      File f = new File(storage, name);
      // A missing file gives null, so a test can assert that nothing was saved.
      return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
   }

   /**
    * Runs the action (then the main looper's messages) while pressing the given button of each dialog
    * that shows, as a user would; returns the dialogs shown, in order.
    */
   static List<AlertDialog> act(int button, Runnable action) {
      List<AlertDialog> shown = new ArrayList<>();
      Handler main = new Handler(Looper.getMainLooper());
      // An array, so the anonymous task sees the flag that is set after the action ends.
      boolean[] done = { false };
      main.post(new Runnable() {
         // Caps the reposts at 5000 runs; otherwise a task that always reposts itself would keep
         // idle() from returning.
         int left = 5000;

         @Override
         public void run() {
            if (done[0])
               return;
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Only the latest dialog is checked on each run, and each dialog is answered once.
            if (d != null && d.isShowing() && !shown.contains(d)) {
               shown.add(d);
               // When the requested button is hidden, as on a one-button message, YES is pressed
               // instead, so act(NO, ...) still closes plain messages.
               Button b = d.getButton(button);
               (b.getVisibility() == View.VISIBLE ? b : d.getButton(YES)).performClick();
            }
            if (--left > 0)
               main.post(this);
         }
      });
      action.run();
      // Runs the task, everything the action queued and the task's own reposts, until the looper
      // is empty.
      shadowOf(Looper.getMainLooper()).idle();
      // Stops a leftover repost from answering the dialogs of the next step.
      done[0] = true;
      return shown;
   }

   static String title(AlertDialog d) {
      return String.valueOf(shadowOf(d).getTitle());
   }

   static String message(AlertDialog d) {
      return String.valueOf(shadowOf(d).getMessage());
   }

   static void noDialog(List<AlertDialog> shown) {
      assertTrue(shown.isEmpty() ? "" : "dialog: " + message(shown.get(0)), shown.isEmpty());
   }

   private <T extends Activity> T open(Class<T> c, Intent intent, int button, List<AlertDialog> shown) {
      ActivityController<T> controller = Robolectric.buildActivity(c, intent);
      // Recorded before setup, so an activity whose setup throws is still destroyed.
      built.add(controller);
      // setup takes the activity through create, start, resume and visible, and any dialog shown
      // meanwhile is answered with button.
      shown.addAll(act(button, controller::setup));
      return controller.get();
   }

   /** Starts the program from its launcher activity, as the device does. */
   GWDPSTDCall.WDLanceur start() {
      List<AlertDialog> shown = new ArrayList<>();
      GWDPSTDCall.WDLanceur launcher = open(GWDPSTDCall.WDLanceur.class, null, YES, shown);
      noDialog(shown);
      return launcher;
   }

   /** The activity of the window that the program opened last, built from its intent. */
   Activity follow() throws Exception {
      List<AlertDialog> shown = new ArrayList<>();
      Activity activity = follow(YES, shown);
      noDialog(shown);
      return activity;
   }

   /** As follow(), pressing the button of each dialog that shows meanwhile (added to shown). */
   Activity follow(int button, List<AlertDialog> shown) throws Exception {
      // getNextStartedActivity consumes the intent, so each follow takes the next started window
      // and a later started() sees only newer ones.
      Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertNotNull("no window opened", intent);
      // The activity class named by the intent's component is loaded by reflection.
      return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent, button, shown);
   }

   /** Notes when the framework announces the end of the program (ProjectListener.onFermetureProjet) in ended. */
   void watchEnd() {
      app().ajouterEcouteur(new ProjectListener() {
         public void onFermetureProjet() { ended = true; }
         public void onChangementTitre(String titre) {}
         public void onLowMemory() {}
      });
   }

   /** The class of the activity that the program started last, null if none. */
   static String started() {
      Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      return intent == null ? null : intent.getComponent().getClassName();
   }

   /** Types the text into the edit field's EditText. */
   static void type(Champ edit, String text) {
      // setText on the inner EditText, so listeners on it react as they would to typing; a dialog
      // raised by them fails the step.
      noDialog(act(YES, () -> editText(edit).setText(text)));
   }

   static EditText editText(Champ edit) {
      ViewGroup view = (ViewGroup) edit.getVue();
      // Searches only the direct children of the field's view.
      for (int i = 0; i < view.getChildCount(); i++)
         if (view.getChildAt(i) instanceof EditText)
            return (EditText) view.getChildAt(i);
      throw new AssertionError("no EditText in " + edit.getNom());
   }

   static List<AlertDialog> click(Champ button, int dialogButton) {
      // The dialogs are returned unchecked so the caller can assert on them.
      return act(dialogButton, () -> button.getVue().performClick());
   }

   /** Logs in with pwd.txt holding 4321: the registration window's activity. */
   Activity logIn() throws Exception {
      // A saved password makes the launcher open frm_Login, which then opens Loginfrm; the two
      // follows below open them.
      write("pwd.txt", "4321");
      start();
      follow();
      follow();
      type(app().mWD_Loginfrm.mWD_EDT_pwd4, "4321");
      noDialog(click(app().mWD_Loginfrm.mWD_BTN_Save, YES));
      // The window that opens after a good password: registration here, since no father ID is
      // saved.
      return follow();
   }

   /** Reaches the calling window with the father's ID and StudentsInfo.txt already saved. */
   Activity calling(String father) throws Exception {
      // With a saved father ID, registration goes straight on to the calling window, which the
      // follow below opens.
      write("FatherInfo.txt", father);
      write("StudentsInfo.txt", FAMILY);
      logIn();
      return follow();
   }
}
