/*
 * List observer that reads its item count and display labels from a combo's list adapter. It
 * registers itself on that adapter when built and unregisters when released.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.ihm.widget.ListeObserver;

class ListeComboAdapter
	extends ListeObserver
{

	final WDListeEtCombo combo;
	public ListeComboAdapter(final WDListeEtCombo combo) {
    	this.combo=combo;
    	combo.listeAdapter.registerDataSetObserver(this);
	}
	
	@Override
	public String getLibelle(final int nCol)
	{
	  String lib = "";
	  // An index outside 0 to count minus 1 yields an empty label and no adapter lookup; with 3
	  // items, index 3 or -1 returns an empty string.
	  if(nCol<0 || nCol>=getNombre() )
		  return lib;
	  
	  lib = combo.listeAdapter.getItem(nCol)._getValeurAffichee();
	  
	  return lib;
	}

	@Override
	public final void liberer()
	{
		super.liberer();
		if( combo.listeAdapter!=null ) {
	      combo.listeAdapter.unregisterDataSetObserver(this);
	    }
	}
	@Override
	public int getNombre()
	{
		return combo.listeAdapter.getCount();
	}
	
}
