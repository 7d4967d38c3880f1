/*
 * Contract for an input mask on a text control: it formats an edit, with optional validation and
 * partial-edit flags, and reports validity, caret and length.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

public interface EditMask {
  String format( TextInputControl source, String text, int position, int charsRemoved );
  
  String formatWithFlags(TextInputControl source, String text, int position, int charsRemoved, boolean validationMode, boolean partialEdition );
  
  public boolean isValid();
  public int getCursor();
  public int getLength();
  void setValue( String value );
  
  void clear();
}
