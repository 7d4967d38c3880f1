/*
 * Tab host subclass that keeps its own reference to the owning tab control alongside the parent's
 * and adds nothing else.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;

@SuppressWarnings("deprecation")
class TabHostImpl
  extends TabHostCompat
{
  final WDOnglet_old onglet;
  TabHostImpl(final WDOnglet_old onglet, final Context context)
  {
    super(onglet,context);
    this.onglet = onglet;
  }
}
