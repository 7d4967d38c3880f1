/*
 * Inserts a space before every third character of the text, at most three times.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class GroupSpacingFormatter implements TextFormatter {
  final InputMask owner;

  GroupSpacingFormatter( InputMask owner ) {
    this.owner = owner;
  }

  @Override
  public String format( String text, int caretPosition, TextInputControl control ) {

    int length = text.length();
    StringBuffer stringBuffer = new StringBuffer( length + 3 );
    int index = 0;

    for ( int i = 0; i < length; i++ ) {
      char ch = text.charAt( i );

      // Spaces go only before indexes 3, 6 and 9, so "1234567890AB" becomes "123 456 789 0AB"; the
      // buffer is sized for those three spaces.
      if ( index > 0 && index % 3 == 0 && index <= 9 )
      {
        stringBuffer.append( ' ' );
      }

      stringBuffer.append( ch );
      index++;
    }

    return stringBuffer.toString();
  }

}
