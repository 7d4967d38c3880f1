/*
 * Overlay that draws the platform sync icon, loaded once at construction, centred on a canvas over
 * a background box padded by a margin.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.ihm.widget.IhmUtils;
import fr.pcsoft.wdjava.framework.ihm.widget.Overlay;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Dessine l'icône de synchronisation centrée, entourée d'une marge.
 */
final class SyncIconOverlay
  extends Overlay
{
  
  public final void drawCentered(final Canvas canvas, final int nWidth,
      final int nHeight)
  {
    if (syncIcon != null) {
      // The margin is 5 converted to a device dimension and is added on both sides of the icon, so
      // the box is the icon size plus twice the margin.
      final int nMarginSize = IhmUtils.convertirDimension(5);
      final int w = syncIcon.getIntrinsicWidth() + (2 * nMarginSize);
      final int h = syncIcon.getIntrinsicHeight() + (2 * nMarginSize);
      // Nothing is drawn when the padded box does not fit; if the margin converts to 10, a
      // 48-pixel icon needs a 68 by 68 box, so a 60-wide canvas draws nothing.
      if (w <= nWidth && h <= nHeight) {
        // Integer division centres the box; a canvas width of 100 and a box width of 68 give x =
        // 16.
        final int x = (nWidth - w) / 2;
        final int y = (nHeight - h) / 2;
        dessinerFond(canvas, x, y, w, h);
        // The icon's bounds sit inside the background, offset from the box's corner by the margin
        // on each side.
        syncIcon.setBounds(x + nMarginSize, y + nMarginSize, syncIcon.getIntrinsicWidth()
            + x + nMarginSize, syncIcon.getIntrinsicHeight() + y + nMarginSize);
        syncIcon.draw(canvas);
      }
    }
  }
  
  Drawable syncIcon;
  
  SyncIconOverlay()
  {
    syncIcon = WDAppManager.getRessources().getDrawable(
        android.R.drawable.ic_popup_sync);
  }
}
