/*
 * Starts the app, takes the activity it lands on, then reads every public field of GWDPSTDCall on
 * the app object by reflection and prints the window whose activity is that very instance, with
 * its title and class. Each control found among that window's public fields follows it. start()
 * must run before follow(), which gives the activity all the rest is compared against.
 */
package com.tormezo.stdcall.wdgen;

import android.app.Activity;
import fr.pcsoft.wdjava.framework.ihm.Champ;
import fr.pcsoft.wdjava.framework.ihm.ChampSaisie;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import java.lang.reflect.Field;
import org.junit.Test;

/**
 * Not part of the suite (its name matches no test pattern): starts the app from its launcher and prints
 * the window where it lands, its title and its controls. Run: mvn -q test -Dtest=ShowStart
 */
public class ShowStart extends AppTest {
   @Test
   public void show() throws Exception {
      start();
      Activity landed = follow();
      for (Field f : GWDPSTDCall.class.getFields())
         if (f.get(app()) instanceof WDFenetre && ((WDFenetre) f.get(app())).getActivite() == landed) {
            WDFenetre w = (WDFenetre) f.get(app());
            System.out.println("Window " + w.getNomFenetre() + " \"" + landed.getTitle() + "\" (" + landed.getClass().getName() + ")");
            for (Field c : w.getClass().getFields())
               if (c.get(w) instanceof Champ) {
                  Champ champ = (Champ) c.get(w);
                  // Input controls are checked through editText(champ) rather than their own view,
                  // and " greyed" is added only when that view is disabled.
                  System.out.println("  " + champ.getNom() + " " + champ.getClass().getSuperclass().getSimpleName() + " \"" + champ.getString()
                        + "\"" + ((champ instanceof ChampSaisie ? editText(champ) : champ.getVue()).isEnabled() ? "" : " greyed"));
               }
         }
   }
}
