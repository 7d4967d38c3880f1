/*
 * Container layout that sends forward focus requests to the window's initial field instead of
 * running the default search among its children.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.widget.ConteneurLayout;

class FenetreFocusLayout
  extends ConteneurLayout
{
  final WDFenetre  fenetre;
  
  FenetreFocusLayout(final WDFenetre fenetre, final Context context)
  {
    super(context);
    this.fenetre = fenetre;
  }
  
  @Override
protected boolean onRequestFocusInDescendants(final int direction,
      final Rect previouslyFocusedRect)
  {
    boolean bOk;
    // The test is a bitmask, so FOCUS_DOWN (130) and FOCUS_RIGHT (66) also contain the
    // FOCUS_FORWARD bit (2) and take this branch, while up, left and backward fall through to the
    // default search; returning true reports focus as handled.
    if ((direction & View.FOCUS_FORWARD) != 0) { // Focus vers l'avant
      fenetre.focusInitial(); // Focus sur le champ initial
      bOk = true;
    }
    else {
      bOk = super.onRequestFocusInDescendants(direction,
          previouslyFocusedRect);
    }
    return bOk;
  }
}
