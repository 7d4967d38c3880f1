/*
 * Shapes ISBN-10 entry one keystroke at a time. A single digit or '-' is checked against the
 * displayed text, split into dash-separated blocks. A digit that would overflow the current block
 * is dropped, and a digit that completes it gets a '-' appended. The ninth digit also brings the
 * computed check digit. Whenever chars are added, the caret is moved through the static
 * InputMask.caretRange.
 */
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
    // Only single keystrokes are reshaped; pasted or assigned text comes back unchanged.
    if ( formattedText.length() == 1 ) {
      char firstChar = formattedText.charAt( 0 );
      String currentText;
      String[] textBlocks;
      int lastBlockLength;

      if ( Character.isDigit( firstChar ) || firstChar == '-' ) {
        currentText = control.getTexteAffiche();
        // The -1 limit keeps a trailing empty block, so "1234-" gives level 1 with a last block of
        // length 0.
        textBlocks = currentText.split( "-", -1 );
        int level = textBlocks.length - 1;

        lastBlockLength = textBlocks[ level ].length();

        switch ( level ) {
          case 0:
            // The first block holds at most five digits. A digit typed at length 4 comes back with
            // a dash, and one typed at length 5 is dropped. Example: "1234" plus "5" returns "5-"
            // and puts the caret at 6.
            if ( lastBlockLength == 5 && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && lastBlockLength == 4 ) {
              formattedText = formattedText + "-";
              InputMask.caretRange[ 0 ] = currentText.length() + 2;
              InputMask.caretRange[ 1 ] = currentText.length() + 2;
            }
            break;

          case 1:
            // The first two blocks share eight digits. With a 3-digit first block, the second
            // block takes its dash at length 4 and refuses digits at length 5.
            if ( lastBlockLength == 8 - textBlocks[ 0 ].length() && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && lastBlockLength == 7 - textBlocks[ 0 ].length() ) {
              formattedText = formattedText + "-";
              InputMask.caretRange[ 0 ] = currentText.length() + 2;
              InputMask.caretRange[ 1 ] = currentText.length() + 2;
            }
            break;

          case 2:
            // The three blocks share nine digits; the digit that brings the count to nine closes
            // the block and adds the check digit.
            if ( lastBlockLength == 9 - (textBlocks[ 0 ].length() + textBlocks[ 1 ].length()) && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && lastBlockLength == 8 - (textBlocks[ 0 ].length() + textBlocks[ 1 ].length()) ) {
              formattedText = formattedText + "-";
              String beforeCaret = currentText.substring( 0, caretPosition );
              String afterCaret = currentText.substring( caretPosition );
              // Rebuilds the full digit run as it will read once the text is inserted at
              // caretPosition, with the dashes removed.
              String digits = StringUtils.replace( beforeCaret + formattedText + afterCaret, "-", "" );
              // ISBN-10 check digit: weights 10 down to 2, modulo 11
              int sum = 0;
              int length = digits.length();
              for ( int i = 0; i < length; i++ ) {
                sum += (10 - i) * Character.digit( digits.charAt( i ), 10 );
              }

              // Example: the digits 030640615 weigh to 130, 130 mod 11 is 9, and 11 - 9 gives
              // check digit 2.
              sum = 11 - sum % 11;

              if ( sum == 11 ) {
                sum = 0;
              }

              // A result of 10 appends nothing after the dash. Otherwise the digit follows the
              // dash, and the caret goes to the end of all the added text.
              formattedText = sum != 10 ? formattedText + sum : formattedText + "";
              InputMask.caretRange[ 0 ] = currentText.length() + formattedText.length();
              InputMask.caretRange[ 1 ] = currentText.length() + formattedText.length();
            }
            break;

          case 3:
            // Here firstChar is a digit or '-', so a '-' is dropped and a digit is kept.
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
