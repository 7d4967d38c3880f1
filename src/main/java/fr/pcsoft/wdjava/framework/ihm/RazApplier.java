/*
 * Visitor that resets each visited UI object, passing along the stored flag that says whether
 * lists are emptied; window elements are left untouched.
 */
package fr.pcsoft.wdjava.framework.ihm;

class RazApplier
  implements IhmVisitor
{
  @Override
public void visit(final IhmObjet objet)
  {
    ((Champ)objet).raz(viderListe);
  }
  
  @Override
public void visit(final ElementFenetre element)
  {
    // Rien à faire ici
  }
  
  final WDConteneurManager manager;
  final boolean            viderListe;
  RazApplier(final WDConteneurManager manager, final boolean viderListe)
  {
    this.manager = manager;
    this.viderListe = viderListe;
  }
}
