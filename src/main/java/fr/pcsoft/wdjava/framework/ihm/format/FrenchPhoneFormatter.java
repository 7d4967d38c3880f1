/*
 * Adds a dot after every second digit typed at the end of the text, which builds pairs like
 * 01.23.45.67.89; other input passes through unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class FrenchPhoneFormatter implements TextFormatter {
  final InputMask owner;

  FrenchPhoneFormatter( InputMask owner ) {
    this.owner = owner;
  }

  @Override
  public String format( String text, int caretPosition, TextInputControl control ) {
    String formattedText = text;
    if ( formattedText.length() == 1 ) {
      String currentText = control.getTexteAffiche();

      // Applies only when nothing is selected, the caret is at the end and a digit comes before
      // it, so the digit typed right after a dot gets no dot.
      if ( control.getDebutSelection() == control.getFinSelection() ) {
        if ( caretPosition >= 1 && caretPosition == currentText.length() && Character.isDigit( currentText.charAt( caretPosition - 1 ) ) ) {
          if ( Character.isDigit( formattedText.charAt( 0 ) )  ) {
            // Stops adding dots near the full length. Example: "01.23.45.67.8" has 13 chars, 13 +
            // 1 is not below 14, so typing 9 adds no dot.
            if ( currentText.length() + 1 < 14 ) {
              formattedText = formattedText + ".";
              InputMask.caretRange[ 0 ] = control.getDebutSelection() + 2;
              InputMask.caretRange[ 1 ] = control.getDebutSelection() + 2;
            }
          }
        }
      }
    }

    return formattedText;
  }
}
