package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class GroupSpacingFormatter implements TextFormatter {
  final InputMask owner;

  GroupSpacingFormatter( InputMask owner ) {
    this.owner = owner;
  }

  @Override
  public String format( String text, int caretPosition, TextInputControl control ) {

    int m = text.length();
    StringBuffer stringBuffer = new StringBuffer( m + 3 );
    int index = 0;

    for ( int i = 0; i < m; i++ ) {
      char char1 = text.charAt( i );

      if ( index > 0 && index % 3 == 0 && index <= 9 )
      {
        stringBuffer.append( ' ' );
      }

      stringBuffer.append( char1 );
      index++;
    }

    return stringBuffer.toString();
  }

}
