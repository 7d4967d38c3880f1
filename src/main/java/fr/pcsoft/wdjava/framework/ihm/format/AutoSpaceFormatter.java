/*
 * Uppercases typed text and, when one digit or space is typed after 4, 9 or 20 non-space
 * characters, appends a space and moves the caret past it.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class AutoSpaceFormatter implements TextFormatter {
  final InputMask owner;

  AutoSpaceFormatter( InputMask owner ) {
    this.owner = owner;
  }

  @Override
  public String format( String text, int caretPosition, TextInputControl control ) {

    String formattedText = text.toUpperCase();
    if ( formattedText.length() == 1 ) {
      char firstChar = formattedText.charAt( 0 );

      if ( Character.isDigit( firstChar ) || firstChar == ' ' ) {
        String currentText = control.getTexteAffiche();
        String cleanedText = StringUtils.replace( currentText, " ", "" );

        // Example: displayed "1234" has 4 characters once spaces are removed, so a typed "5"
        // becomes "5 " and the static caretRange, which every instance shares, is set to 6 at both
        // ends.
        if ( (cleanedText.length() == 4 || cleanedText.length() == 9 || cleanedText.length() == 20) ) {
          formattedText = formattedText + " ";
          InputMask.caretRange[ 0 ] = currentText.length() + 2;
          InputMask.caretRange[ 1 ] = currentText.length() + 2;
        }
      }
    }

    return formattedText;
  }

}
