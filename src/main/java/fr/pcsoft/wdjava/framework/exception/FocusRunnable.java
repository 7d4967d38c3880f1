/*
 * Runnable that calls prendreFocus on the window element captured at construction when it is run.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;

class FocusRunnable implements Runnable
{
   final FocusError owner;
   final ElementFenetre   element;

   FocusRunnable( FocusError fe, ElementFenetre target )
   {
      owner = fe;
      element = target;
   }

   @Override
   public void run()
   {
      element.prendreFocus();
   }
}
