/*
 * Runs the predefined actions that the main dispatcher sends here. It opens a URL taken from the
 * first parameter, or goes back from the current activity. Sharing and any other code return
 * false, meaning the action was not executed.
 */
package fr.pcsoft.wdjava.framework.ihm.action;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.navigation.ActivityNavigator;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;
import fr.pcsoft.wdjava.framework.net.WebUtils;

public class PredefinedActionExtra extends WDActionPredefinie {

	public static boolean executeMiscAction(int action, WDObjet[] params) {
		boolean ok = true;
		
		switch(action) {

		case ACTION_OUVRIR_URL:
			// The count check comes first so that params[0] exists before its text is read. A null
			// array counts as zero parameters.
			checkArgumentCount(1, params);
			WebUtils.openUrl(params[0].toString());			
			break;
			
		case ACTION_RETOUR_ACTIVITE:
			ActivityNavigator.navigateBack(ActivityHelper.getCurrentActivity());			
			break;

		case ACTION_PARTAGER:
		default:
			ok = false;
		}
		
		return ok;
	}

}
