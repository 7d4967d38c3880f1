/*
 * Shapes ISBN-13 entry one keystroke at a time. A single digit or '-' is checked against the
 * displayed text, split into dash-separated blocks: a three-digit prefix, then three blocks that
 * share nine digits, then the check digit. An overflowing digit is dropped, and a block-closing
 * digit gets a dash. The twelfth digit also brings the computed check digit, and the caret is
 * moved through the static InputMask.caretRange.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextInputControl;

class Isbn13Formatter implements TextFormatter {
  final InputMask owner;

  Isbn13Formatter( InputMask owner ) {
    this.owner = owner;
  }

  @Override
  public String format( String text, int caretPosition, TextInputControl control ) {

    String formattedText = text;
    // Multi-char input, such as pasted or assigned text, is returned unchanged.
    if ( formattedText.length() == 1 ) {
      char firstChar = formattedText.charAt( 0 );
      String currentText;
      String[] textBlocks;
      int lastBlockLength;

      if ( Character.isDigit( firstChar ) || firstChar == '-' ) {
        currentText = control.getTexteAffiche();
        // The -1 limit keeps a trailing empty block, so a text ending with '-' moves to the next
        // level with an empty last block.
        textBlocks = currentText.split( "-", -1 );
        int level = textBlocks.length - 1;

        lastBlockLength = textBlocks[ level ].length();

        switch ( level ) {
          case 0:
            // The prefix block holds three digits. A digit typed at length 2 comes back with a
            // dash, and one typed at length 3 is dropped. Example: "97" plus "8" returns "8-" with
            // the caret at 4.
            if ( lastBlockLength == 3 && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && lastBlockLength == 2 ) {
              formattedText = formattedText + "-";
              InputMask.caretRange[ 0 ] = currentText.length() + 2;
              InputMask.caretRange[ 1 ] = currentText.length() + 2;
            }
            break;

          case 1:
            // The second block holds up to five digits and closes with a dash on the fifth.
            if ( lastBlockLength == 5 && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && lastBlockLength == 4 ) {
              formattedText = formattedText + "-";
              InputMask.caretRange[ 0 ] = currentText.length() + 2;
              InputMask.caretRange[ 1 ] = currentText.length() + 2;
            }
            break;

          case 2:
            // Blocks 1 and 2 share eight digits. With a 1-digit second block, the third block
            // takes its dash at length 6 and refuses digits at length 7.
            if ( lastBlockLength == 8 - textBlocks[ 1 ].length() && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && lastBlockLength == 7 - textBlocks[ 1 ].length() ) {
              formattedText = formattedText + "-";
              InputMask.caretRange[ 0 ] = currentText.length() + 2;
              InputMask.caretRange[ 1 ] = currentText.length() + 2;
            }
            break;

          case 3:
            // Blocks 1 to 3 share nine digits, which makes twelve with the prefix; the twelfth
            // digit triggers the check digit.
            if ( lastBlockLength == 9 - (textBlocks[ 1 ].length() + textBlocks[ 2 ].length()) && firstChar != '-' ) {
              formattedText = "";
            } else if ( Character.isDigit( firstChar ) && (lastBlockLength == 8 - (textBlocks[ 1 ].length() + textBlocks[ 2 ].length())) ) {
              formattedText = formattedText + "-";
              String beforeCaret = currentText.substring( 0, caretPosition );
              String afterCaret = currentText.substring( caretPosition );

              // Rebuilds the digit run as it will read after insertion at caretPosition, with the
              // dashes removed.
              String digits = StringUtils.replace( beforeCaret + formattedText + afterCaret, "-", "" );
              // check digit with alternating weights 1 and 3, modulo 10
              int sum = 0;
              int length = digits.length();

              for ( int i = 0; i < length; i++ ) {
                char tmp = digits.charAt( i );

                if ( i % 2 == 0 ) {
                  sum += Character.digit( tmp, 10 );
                } else {
                  sum += Character.digit( tmp, 10 ) * 3;
                }
              }

              // Example: 978030640615 weighs to 93, 93 mod 10 is 3, and 10 - 3 gives check digit
              // 7.
              sum = 10 - sum % 10;

              if ( sum == 10 ) {
                sum = 0;
              }

              // After the reset, sum lies between 0 and 9, so a digit is always appended after the
              // dash.
              formattedText = sum != 10 ? formattedText + sum : formattedText + "";
              InputMask.caretRange[ 0 ] = currentText.length() + formattedText.length();
              InputMask.caretRange[ 1 ] = currentText.length() + formattedText.length();
            }
            break;

          case 4:
            // Only digits are kept in the last block; a typed '-' is dropped.
            if ( !Character.isDigit( firstChar ) ) {
              formattedText = "";
            }
            break;
        }
      }
    }

    return formattedText;
  }

}
