/*
 * Stands in for a procedure's missing result: getString raises an error that names the procedure
 * given to the constructor.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

/**
 * Résultat d'une procédure qui ne renvoie rien : s'en servir comme valeur est une erreur.
 */
public class WDVoid extends WDObjet
{
	private final String nom;

	public WDVoid(String nom)
	{
		this.nom = nom;
	}

	@Override
	public String getString()
	{
		WDErreurManager.lancerErreur("<" + nom + "> returns no value");
		return "";
	}
}
