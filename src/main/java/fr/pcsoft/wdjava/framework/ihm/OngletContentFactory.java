/*
 * Supplies the content of a tab to TabHost. The view given at construction is returned for any
 * tag, so each call hands back the same view instance.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.widget.TabHost;

/**
 * Contenu d'un onglet de TabHostCompat : la vue du volet, donnée à l'ajout de l'onglet.
 */
@SuppressWarnings("deprecation")
class OngletContentFactory
  implements TabHost.TabContentFactory
{
  final TabHostCompat tabHost;
  final View contenu;

  OngletContentFactory(final TabHostCompat tabHost, final View contenu)
  {
    this.tabHost = tabHost;
    this.contenu = contenu;
  }

  @Override
  public View createTabContent(final String tag)
  {
    return contenu;
  }
}
