package com.tormezo.stdcall.wdgen;

import com.tormezo.stdcall.R;

public class WDSplashScreenGen implements fr.pcsoft.wdandroid.IWDSplashScreen
{

    /**
    * Cette méthode retourne l'ID de la resource de type 'bitmap' associé à l'image de fond de l'écran de démarrage <br/>
    * ou NOIMAGE si l'écran de démarrage ne contient pas d'image de fond.
    * @return un identifiant de ressource de type bitmap
    */
    @Override
    public int getIdImageFond()
    {
        return R.drawable.s_p_l_a_s_c_r_e_e_n________1;
    }

    /**
    * Cette méthode retourne l'ID de la chaine contenant le nom de l'application
    * @return un identifiant de ressource de type string
    */
    @Override
    public int getIdNomApplication()
    {
        return R.string.splashscreen_title;
    }

    /**
    * Cette méthode retourne l'ID de la chaine contenant la version de l'application
    * @return un identifiant de ressource de type string
    */
    @Override
    public int getIdInfoVersion()
    {
        return R.string.splashscreen_version;
    }

    /**
    * Cette méthode retourne l'ID de la resource de type 'bitmap' associée au logo
    * @return un identifaint de ressource de type bitmap
    */
    @Override
    public int getIdLogo()
    {
        // The logo reuses the drawable that also serves as the application icon, so changing that
        // resource changes both.
        return R.drawable.image15_0;
    }

    /**
    * Indique si doit afficher une animation de chargement
    * @return cf. description
    */
    @Override
    public boolean isAvecAnimationChargement()
    {
        return true;
    }

    /**
    * Retourne l'identifiant du message d'attente si {@linkplain #isAvecAnimationChargement() } = true
    * @return un identifiant de chaine
    */
    @Override
    public int getIdMessageChargement()
    {
        // Used because isAvecAnimationChargement returns true.
        return R.string.splashscreen_message;
    }

    /**
    * Retourne la couleur du texte
    * @return couleur du texte 
    */
    @Override
    public int getCouleurLibelle()
    {
        return 6645093;
    }

    /**
    * Retourne la couleur de fond
    * @return couleur de fond
    */
    @Override
    public int getCouleurFond()
    {
        return 0;
    }

    /**
    * Retourne le fond dégradé de l'application<br/>
    * Si la valeur retournée ne vaut pas null, cela signifie que le fond de l'application sera un dégradé.
    * @return le fond de l'application ou null si l'application n'utilise pas un fond en dégradé (défaut)
    */
    @Override
    public fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade getFondDegrade()
    {
        // The result is never null, so under the contract above the background is always this
        // gradient. Editing the colour array means keeping it consistent with the stop array
        // passed alongside it.
        return fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.WDDegradeFactory.creerDegrade_GEN(new int[]{11842740,16777215,11842740},90,new int[]{50});
    }
}
