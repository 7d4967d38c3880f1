package fr.pcsoft.wdjava.framework.projet;

/**
 * Collection de procédures d'un projet Android.
 */
public abstract class WDCollProcAndroid extends WDCollProc {
}
