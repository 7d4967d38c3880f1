package fr.pcsoft.wdjava.framework.widget.ihm;

import android.widget.RemoteViews;

import fr.pcsoft.wdjava.framework.ihm.IhmObjet;

/**
 * Interface définissant les capacités d'un élément qui "s'affiche" dans un widget.<br>
 * Cet élément : 
 * <ul>
 * <li>
 *      Est affiché grâce à un RemoteViews.
 * </li>
 * <li>
 *      Est géré par un WidgetProvider (une classe dérivée de WidgetProvider).
 * </li>
 * <li>
 *      Est donc visible dans le widget.
 * </li>
 * </ul>
 */
public interface RemoteWidgetView extends IhmObjet {

   /**
    * Retourne l'identificateur de la vue.
    * @return L'identificateur de la vue.
    */
   public abstract int getViewId();

   /**
    * Retourne la classe d'implémentation du widget provider qui gère ce widget.
    * @return L'implémentation du widget provider responsable de ce widget.
    */
   public abstract Class getClasseWidgetProvider();

   /**
    * Retourne le RemoteViews utilisé par le composant.
    * @return Le RemoteViews du composant.
    */
   abstract public RemoteViews getRemoteViews();
}
