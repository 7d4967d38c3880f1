package fr.pcsoft.wdjava.framework.ihm.list;

import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.framework.ihm.navigation.ActivityNavigator;

/**
 * Classe chargée d'effectuer la disparition d'une ligne après un "swipe".
 */
final class ItemCollapser implements Runnable {
	// Vue de la ligne
	private View view;

	// Position de l'élément
	private int position;
	private int originalHeight = 0;
	private boolean running;
	final SwipeController controller;

	/**
	 * Constructeur.
	 *
	 * @param view
	 *            Vue de la ligne à faire disparaître.
	 * @param position
	 *            Position de l'élément.
	 */
	ItemCollapser(final SwipeController _controller, final View view, final int position) {
		this.position = -1;
		this.running = false;
		controller = _controller ;
		this.view = view;
		this.position = position;
		originalHeight = view.getHeight();
	}

	public void start() {
		this.running = true;

		// Démarre l'opération de fermeture
		controller.listView.getHandler().post(this);
	}

	public void finish() {
		if (running) {
			try {
				// Rétablit le sélecteur
				if ((controller.savedSelector != null)) {
					controller.listView.setSelector(controller.savedSelector);
					controller.savedSelector = null;
				}

				// Arrête le traitement
				controller.listView.removeCallbacks(this);

				// Déclenche le post-traitement
				if (controller.swipeListener != null) {
					controller.swipeListener.onPostSwipe(position);
				}
			} finally {
				this.running = false;
				if ((view != null) && (controller.listView.getParent() != null)) {
					// Rétablit la hauteur de la vue
					ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
					layoutParams.height = originalHeight;
					view.setLayoutParams(layoutParams);
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public final boolean isRunning() {
		return running;
	}

	/**
	 * Indique que la vue ne doit plus être utilisée. Cela permet que la vue puisse être recyclée.
	 */
	public final void releaseView() {
		this.view = null;
	}

	@Override
	public void run() {
		if (position == (controller.listView.getCount() - 1)) {
			// Dernière ligne : termine directement
			finish();
			return;
		}

		if (view != null) {
			if (view.getParent() != null) {
				// Calcule la nouvelle hauteur
				int newH = Math.max(0, view.getHeight() - ActivityNavigator.toPixels(10));

				// Réinitialise la hauteur de la vue
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.height = newH;
				view.setLayoutParams(layoutParams);

				if (newH > 0) {
					// Relance l'animation
					controller.listView.getHandler().postDelayed(this, 5);
				} else {
					// Animation terminée
					finish();
					return;
				}
			}
		}
	}
}
