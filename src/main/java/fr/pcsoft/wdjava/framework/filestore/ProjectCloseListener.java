/*
 * Releases FileManager when the project closes and ignores the title-change and low-memory
 * notifications.
 */
package fr.pcsoft.wdjava.framework.filestore;

final class ProjectCloseListener implements fr.pcsoft.wdjava.framework.projet.ProjectListener {
	ProjectCloseListener() {
	}

	@Override
	public void onFermetureProjet() {
		FileManager.release();
	}

	@Override
	public void onChangementTitre(String szNouveauTitre) {
	}

	@Override
	public void onLowMemory() {
	}

}
