package fr.pcsoft.wdjava.framework.pourtout;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.collection.ElementCollection;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe helper regroupant les méthodes de création de parcours.
 * <p>
 */
public class WDParcoursFactory {
  
  /**
   * Fonction de création d'une variable de parcours.
   * 
   * @param source WDObjet - l'objet correspondant à la source du parcours
   * @return WDObjet: l'objet correspondant à la variable de parcours.
   */
  public static WDObjet creerVariableParcours(WDObjet source) {
    ElementCollection vsource=source.checkType(ElementCollection.class);
    if (vsource == null)
      WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(message));
    return vsource.creerVariableParcours();
  }

  /**
   * Crée un parcours sur la source avec le mode par défaut.
   * 
   * @param source WDObjet - l'objet correspondant à la source du parcours
   * @param variableParcours WDObjet - l'objet correspondant à la variable de parcours.
   * @return IWDParcours: le parcours créé.
   */
  public static IWDParcours pourTout(WDObjet source, WDObjet variableParcours) {
    return pourTout(source, variableParcours, null, null, null, IWDParcours.MODE_NONE);
  }

  /**
   * Crée un parcours sur la source avec le mode donné.
   * 
   * @param source WDObjet - l'objet correspondant à la source du parcours
   * @param variableParcours WDObjet - l'objet correspondant à la variable de parcours.
   * @param modePourTout int - Use the predefined MODE_* constants.
   * @return IWDParcours: le parcours créé.
   */
  public static IWDParcours pourTout(WDObjet source, WDObjet variableParcours, int modePourTout) {
    return pourTout(source, variableParcours, null, null, null, modePourTout);
  }

  /**
   * Crée un parcours sur la source à partir du début donné.
   * 
   * @param source WDObjet - l'objet correspondant à la source du parcours
   * @param variableParcours WDObjet - l'objet correspondant à la variable de parcours.
   * @param debutPourTout WDObjet
   * @return IWDParcours: le parcours créé.
   */
  public static IWDParcours pourTout(WDObjet source, WDObjet variableParcours,
      WDObjet debutPourTout) {
    return pourTout(source, variableParcours, debutPourTout, null, null, IWDParcours.MODE_NONE);
  }

  /**
   * Crée un parcours sur la source à partir du début donné, avec le mode donné.
   * 
   * @param source WDObjet - l'objet correspondant à la source du parcours
   * @param variableParcours WDObjet - l'objet correspondant à la variable de parcours.
   * @param debutPourTout WDObjet
   * @param modePourTout int - Use the predefined MODE_* constants.
   * @return IWDParcours: le parcours créé.
   */
  public static IWDParcours pourTout(WDObjet source, WDObjet variableParcours,
      WDObjet debutPourTout, int modePourTout) {
    return pourTout(source, variableParcours, debutPourTout, null, null, modePourTout);
  }

  /**
   * Crée un parcours sur la source avec un début, une fin et un pas.
   * 
   * @param source WDObjet - l'objet correspondant à la source du parcours
   * @param variableParcours WDObjet - l'objet correspondant à la variable de parcours.
   * @param debutPourTout WDObjet
   * @param finPourTout WDObjet
   * @param pasPourTout WDObjet
   * @return IWDParcours: le parcours créé.
   */
  public static IWDParcours pourTout(WDObjet source, WDObjet variableParcours,
      WDObjet debutPourTout, WDObjet finPourTout, WDObjet pasPourTout) {
    return pourTout(source, variableParcours, debutPourTout, finPourTout, pasPourTout, IWDParcours.MODE_NONE);
  }

  /**
   * Crée un parcours sur la source avec un début, une fin, un pas et le mode donné.
   * 
   * @param source WDObjet - l'objet correspondant à la source du parcours
   * @param variableParcours WDObjet - l'objet correspondant à la variable de parcours.
   * @param debutPourTout WDObjet
   * @param finPourTout WDObjet
   * @param pasPourTout WDObjet
   * @param modePourTout int - Use the predefined MODE_* constants.
   * @return IWDParcours: le parcours créé.
   */
  public static IWDParcours pourTout(WDObjet source, WDObjet variableParcours,
      WDObjet debutPourTout, WDObjet finPourTout, WDObjet pasPourTout, int modePourTout) {
    ElementCollection vsource=source.checkType(ElementCollection.class);
    if (vsource == null)
      WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(message));
    return vsource.creerParcours(variableParcours, debutPourTout, finPourTout, pasPourTout,
        (modePourTout & IWDParcours.MODE_CROISSANT) == IWDParcours.MODE_CROISSANT, (modePourTout & IWDParcours.MODE_BASE1) == IWDParcours.MODE_BASE1);
  }

  /**
   * Construit une chaine en clair a partir d'une chaine scramblée
   */
  private static String decodeChars(char[] string) {
    int length = string.length;
    char c;
    char k;
    for ( int i = 0; length > i; i++ ) {
      c = string[i];
      switch (i % 5) {
        case 0:
          k = 50;
          break;
        case 1:
          k = 3;
          break;
        case 2:
          k = 61;
          break;
        case 3:
          k = 18;
          break;
        default:
          k = 124;
          break;
      }
      string[i] = (char) ( c ^ k );
    }
    return new String(string).intern();
  }

  /**
   * Construit une Array de char a partir d'un chaine permettant une gestion simple du scramblage
   */
  private static char[] toCharArrayKey(String str) {
    char[] x = str.toCharArray();
    if (x.length == 1)
      x[0] = (char) ( x[0] ^ 124 );
    return x;
  }

  /*
   * Message d'erreur encodé.
   */
  private static final String message             = decodeChars(toCharArrayKey(""));
}
