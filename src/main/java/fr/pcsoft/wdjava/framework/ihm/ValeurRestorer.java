/*
 * Visitor that restores the saved value of each visited window element and ignores other UI
 * objects.
 */
package fr.pcsoft.wdjava.framework.ihm;

class ValeurRestorer
  implements IhmVisitor
{
  @Override
public void visit(final IhmObjet objet) {
  }
  
  @Override
public void visit(final ElementFenetre element) {
    element.restaurerValeur();
  }
  
  final WDConteneurManager manager;
  
  ValeurRestorer(final WDConteneurManager manager) {
    this.manager = manager;
  }
}
