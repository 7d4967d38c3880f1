package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Source de données dont on lit et affecte les champs par leur nom.
 */
public interface DataSourceApi
{
	/**
	 * @return le champ de ce nom, null s'il n'existe pas
	 */
	DataField getField(String nom);
}
