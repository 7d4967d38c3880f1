package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

/**
 * Gestion de l'état d'une erreur en cours
 */
public class ErrorState {
    /**
     * Message principal en cours
     */
    private static String message = "";

    /**
     * Détail en cours
     */
    private static String detail = "";

    /**
     * Source de l'erreur
     */
    private static String source = "";

    /**
     * Erreur en cours
     */
    private static boolean errorDetected = false;


    /**
     * Obtenir le message de l'erreur
     *
     * @return le message de l'erreur
     */
    public static String getMessage() {
        return message;
    }


    /**
     * Init Erreurs non fatales
     *
     * @param sMessage Message de l'erreur
     */
    static public void reportNonFatal(String sMessage) {
        WDObjet.ErreurDetectee.setValeur(true);
        message = sMessage;
        // Traitement de l'erreur non fatale
        WDAppelContexte contexte = WDAppelContexte.getContexte();
        contexte.executerTraitementErreurNonFatale(new WDErreurNonFatale(sMessage, ""), 0);
    }

    /**
     * Modifier la valeur associée à l'erreur détectée
     *
     * @param erreurDetectee nouvelle valeur approriée à l'erreur
     */
    public static void setErrorDetected(boolean erreurDetectee) {
        errorDetected = erreurDetectee;
    }

    /**
     * Remet à jour l'état de l'erreur (message, détail, source, etc)
     */
    public static void reset() {
        message = "";
        detail = "";
        source = "";
        errorDetected = false;
        WDObjet.ErreurDetectee.setValeur(false);
    }

    /**
     * Sauvegarder la source de l'erreur
     *
     * @param sourceErreur source de l'erreur à sauvegarder
     */
    public static void setSource(String sourceErreur) {
        source = sourceErreur;
    }

    /**
     * Obtenir le détail de l'erreur
     *
     * @return le détail de l'erreur
     */
    public static String getDetail() {
        return detail;
    }

    /**
     * Fixer le détail de l'erreur
     *
     * @param sDetail détail à fixer
     */
    public static void setDetail(String sDetail) {
        detail = sDetail;
    }

    /**
     * Retourner la valeur associée à l'état de l'erreur (détectée ou pas)
     *
     * @return <code>true</code> si une erreur est détectée, <code>false</code> sinon
     */
    public static boolean isErrorDetected() {
        return errorDetected;
    }

    /**
     * Obtenir la source de l'erreur
     *
     * @return la source de l'erreur
     */
    public static String getSource() {
        return source;
    }
}
