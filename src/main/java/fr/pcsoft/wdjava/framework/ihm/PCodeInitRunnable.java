package fr.pcsoft.wdjava.framework.ihm;

class PCodeInitRunnable
  implements Runnable
{
  @Override
public void run()
  {
    parent.onglet.appelPCode(12);
    parent.onglet.appelPCode(16);
  }
  
  final ChampHandler parent;
  
  PCodeInitRunnable(final ChampHandler parent) {
    this.parent = parent;
  }
}
