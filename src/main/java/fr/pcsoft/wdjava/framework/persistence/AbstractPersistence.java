package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.android.ApiLevel;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.ihm.PersistentControl;
import fr.pcsoft.wdjava.framework.ihm.EditableField;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class AbstractPersistence implements IPersistence
{
  private final static String[] errorMessages = {
decrypt(toCharArray("")), // $NON-NLS-1$
decrypt(toCharArray("")) // $NON-NLS-1$
  };

private static String decrypt(char[]t){int c,v=t.length;for(int i=0;v>i;i++){c=t[i];switch(i%5){case 0:c^=117;break;case 1:c^=52;break;case 2:c^=63;break;case 3:c^=45;break;default:c^=34;break;}t[i]=(char)c;} return new String(t).intern();}

private static char[]toCharArray(final String s){char[]r=s.toCharArray();if(r.length==1)r[0]^=0x22;return r;}

  /**
   * Construit un nouveau support de persistance du type indique.
   *
   * @param type le type de support de persistance (1 a 4)
   * @param adresse l'adresse du support
   * @return le support de persistance cree, ou null si le type n'est pas reconnu
   */
  public static IPersistence create(int type, Object adresse)
  {
    IPersistence persist;
    switch (type)
    {
      case 1:
        persist = new AddressPersistence(adresse.toString());
        break;
      case 2:
        persist = new FilePersistence(adresse.toString());
        break;

      case 3:
        if (!WDProjet.getInstance().isVersionCompatible(ApiLevel.FROYO.getNumero()))
        {
          WDErreurManager.lancerErreur(new String[] { WDMSG.formatNoArgMessage(errorMessages[1]) });
        }
        persist = new PlatformPersistence(adresse, 0);
        break;

      case 4:
        if (!WDProjet.getInstance().isVersionCompatible(ApiLevel.FROYO.getNumero()))
        {
          WDErreurManager.lancerErreur(new String[] { WDMSG.formatNoArgMessage(errorMessages[1]) });
        }
        persist = new PlatformPersistence(adresse, 1);
        break;

      default:
        WDErreurManager.lancerErreur(new String[] { WDMSG.formatNoArgMessage(errorMessages[0]) });
        persist = null;
    }
    return persist;
  }

  protected AbstractPersistence()
  {
  }

  @Override
  public String buildPath(String elementActuel, PersistentControl superControle, String separateur)
  {
    EditableField parent = superControle.getSuperChamp();
    if (parent != null)
    {
      return buildPath(separateur + parent.getNom() + elementActuel, parent, separateur);
    }
    return elementActuel;
  }

  @Override
  public void attachWindow(WDFenetre fenetre)
  {
  }

  @Override
  public void applyTo(PersistentControl fenetre, boolean avecContenu)
  {
  }

  @Override
  public void close()
  {
  }

  /**
   * Obtient le prefixe du controle; retourne une chaine vide par defaut.
   * 
   * @param controle Le controle dont il faut calculer le prefixe.
   */
  @Override
  public String getPrefix(WDObjetAPCodeExtended controle)
  {
    return "";
  }

}
