/*
 * Runnable that executes one identified code block on an extended code object.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.exception.WDException;

class PCodeExecutionRunnable
  implements Runnable
{
  
  PCodeExecutionRunnable(final WDObjetAPCodeExtended extended,
      final int nId)
  {
    this.extended = extended;
    this.nId = nId;
  }
  
  @Override
public void run()
  {
    try {
      extended.executerPCode(nId);
    }
    catch (final WDException e) {
      // run() cannot declare checked exceptions, so WDException must be unchecked for this rethrow
      // to compile; the exception leaves run unchanged.
      throw e;
    }
  }
  
  final WDObjetAPCodeExtended extended;
  final int                   nId;
}
