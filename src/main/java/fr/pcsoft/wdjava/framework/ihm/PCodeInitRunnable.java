/*
 * Runnable that calls the parent handler's field init code, then its code 16, in that order.
 */
package fr.pcsoft.wdjava.framework.ihm;

class PCodeInitRunnable
  implements Runnable
{
  @Override
public void run()
  {
    parent.champ.appelPCode(ElementFenetre.PCODE_INIT);
    parent.champ.appelPCode(16);
  }
  
  final ChampHandler parent;
  
  PCodeInitRunnable(final ChampHandler parent) {
    this.parent = parent;
  }
}
