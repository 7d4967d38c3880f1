/*
 * Tab change listener that, unless the tab control is ignoring changes, runs the modification code
 * on the tab control and then on any linked element, and finally marks the control modified.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.TabHost;

class TabChangeListener
	implements TabHost.OnTabChangeListener
{

	final WDOnglet_old onglet;
	TabChangeListener(final WDOnglet_old onglet) {
    	this.onglet=onglet;
	}
	
	@Override
	public void onTabChanged(final String tabId) {
	  if( onglet.bIgnorerChangement ) {
	    return;
	  }
	  onglet.appelPCode(ElementFenetre.PCODE_MODIFICATION);
	  if( onglet.elementLie!=null ) {
	    ((ElementFenetre)onglet.elementLie).appelPCode(ElementFenetre.PCODE_MODIFICATION);
	  }
	  onglet.setModifie(true);
	}
}
