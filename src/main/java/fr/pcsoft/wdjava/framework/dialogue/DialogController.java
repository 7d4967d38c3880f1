/*
 * Contract for a dialog that can be shown, dismissed and queried for its message and its result.
 */
package fr.pcsoft.wdjava.framework.dialogue;

public interface DialogController {
	String getMessage();

	void show();

	void dismiss();

	int getResult();
}
