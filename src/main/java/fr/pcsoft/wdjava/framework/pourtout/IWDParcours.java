/*
 * Declares a traversal contract plus integer mode flags; the factory tests bits with AND, so
 * MODE_CROISSANT and MODE_BASE1 can be combined.
 */
package fr.pcsoft.wdjava.framework.pourtout;

import fr.pcsoft.wdjava.framework.WDObjet;

public interface IWDParcours {
  /**
   * Zero sets no bit, so both flag tests in the factory come out false.
   */
  public static final int MODE_NONE = 0;
  public static final int MODE_BASE1 = 1;
  public static final int MODE_CROISSANT = 2;

  public static final int MODE_FOUR = 4;

  public WDObjet getVariableParcours();
  public boolean testParcours();
  public Object getElementCourant();
  public void finParcours();
  public WDObjet getSource();
  public void release();
}
