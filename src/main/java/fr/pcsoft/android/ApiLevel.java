/*
 * Pairs each Android API level the framework checks with its API number and version string, for
 * example FROYO with 8 and "2.2".
 */
package fr.pcsoft.android;

/**
 * Niveaux d'API Android dont le framework teste la présence.
 */
public enum ApiLevel {
	ECLAIR(5, "2.0"),
	FROYO(8, "2.2"),
	GINGERBREAD(9, "2.3"),
	HONEYCOMB(11, "3.0");

	private final int numero;
	private final String version;

	ApiLevel(int numero, String version) {
		this.numero = numero;
		this.version = version;
	}

	public final int getNumero() {
		return numero;
	}

	public final String getVersion() {
		return version;
	}
}
