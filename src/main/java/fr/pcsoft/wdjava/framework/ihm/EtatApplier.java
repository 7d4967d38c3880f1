/*
 * Visitor that applies one stored state value to each visited UI object by casting it to Champ,
 * and leaves window elements unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm;

class EtatApplier
  implements IhmVisitor
{
  @Override
public void visit(final IhmObjet objet)
  {
    ((Champ)objet).setEtat(nEtat);
  }
  
  @Override
public void visit(final ElementFenetre element)
  {
    // Rien à faire
  }
  
  final WDOnglet onglet;
  final int      nEtat;
  
  EtatApplier(final WDOnglet onglet, final int etat)
  {
    this.onglet = onglet;
    nEtat = etat;
  }
}
