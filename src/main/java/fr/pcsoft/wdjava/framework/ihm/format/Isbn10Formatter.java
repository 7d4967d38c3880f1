package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class Isbn10Formatter implements TextFormatter {
  final InputMask owner;

  Isbn10Formatter( InputMask owner ) {
    this.owner = owner;
  }

  @Override
  public String format( String text, int caretPosition, TextInputControl control ) {

    String formattedText = text;
    if ( formattedText.length() == 1 ) {
      char firstChar = formattedText.charAt( 0 );
      String cleanText;
      String[] textBlocks;
      int maxLength;

      if ( Character.isDigit( firstChar ) || firstChar == '-' ) {
        cleanText = control.getTexteAffiche();
        textBlocks = cleanText.split( "-", -1 );
        int level = textBlocks.length - 1;

        maxLength = textBlocks[ level ].length();

        switch ( level ) {
          case 0:
            if ( maxLength == 5 && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && maxLength == 4 ) {
              formattedText = formattedText + "-";
              InputMask.caretRange[ 0 ] = cleanText.length() + 2;
              InputMask.caretRange[ 1 ] = cleanText.length() + 2;
            }
            break;

          case 1:
            if ( maxLength == 8 - textBlocks[ 0 ].length() && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && maxLength == 7 - textBlocks[ 0 ].length() ) {
              formattedText = formattedText + "-";
              InputMask.caretRange[ 0 ] = cleanText.length() + 2;
              InputMask.caretRange[ 1 ] = cleanText.length() + 2;
            }
            break;

          case 2:
            if ( maxLength == 9 - (textBlocks[ 0 ].length() + textBlocks[ 1 ].length()) && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && maxLength == 8 - (textBlocks[ 0 ].length() + textBlocks[ 1 ].length()) ) {
              formattedText = formattedText + "-";
              String part1 = cleanText.substring( 0, caretPosition );
              String part2 = cleanText.substring( caretPosition );
              String digits = StringUtils.replace( part1 + formattedText + part2, "-", "" );
              // ISBN-10 check digit: weights 10 down to 2, modulo 11
              int sum = 0;
              int length = digits.length();
              for ( int i = 0; i < length; i++ ) {
                sum += (10 - i) * Character.digit( digits.charAt( i ), 10 );
              }

              sum = 11 - sum % 11;

              if ( sum == 11 ) {
                sum = 0;
              }

              formattedText = sum != 10 ? formattedText + sum : formattedText + "";
              InputMask.caretRange[ 0 ] = cleanText.length() + formattedText.length();
              InputMask.caretRange[ 1 ] = cleanText.length() + formattedText.length();
            }
            break;

          case 3:
            if ( !Character.isDigit( firstChar ) && firstChar != 'X' ) {
              formattedText = "";
            }
            break;
        }
      }
    }

    return formattedText;
  }

}
