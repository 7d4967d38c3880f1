/*
 * Runnable that maps an action code to a code call on a field. Codes 0 and 1 call 1102 and 1105
 * directly, 2 calls 1111 only while the field's call flag is active, 5 and 6 call 1102 and 1105
 * only when multitouch code is enabled, and other codes do nothing.
 */
package fr.pcsoft.wdjava.framework.ihm;

class PCodeActionRunnable
  implements Runnable
{
  
  @Override
public void run()
  {
    switch (nAction) {
    case 0:
      champ.appelPCode(1102);
      break;
    case 1:
      champ.appelPCode(1105);
      break;
    case 2:
      if (champ.bAppelPCodeActif)
        champ.appelPCode(1111);
      break;
    case 5:
      if (champ.isPCodeMultitouch())
        champ.appelPCode(1102);
      break;
    case 6:
      if (champ.isPCodeMultitouch())
        champ.appelPCode(1105);
      break;
    default:
      break;
    }
  }
  
  final Champ champ;
  final int nAction;
  
  PCodeActionRunnable(final Champ champ, final int action)
  {
    this.champ = champ;
    nAction = action;
  }
}
