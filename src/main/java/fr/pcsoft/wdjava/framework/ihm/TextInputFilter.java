/*
 * Input filter for an entry field that rewrites each text edit according to the field's entry type
 * and format. filter returns replacement text, null to keep the edit as typed, or empty text to
 * reject it. For several entry types the formatted result is posted to the root view through
 * postText and applied later instead. Field flags separate user typing from programmatic value
 * assignment, and they change which branch runs.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import fr.pcsoft.wdjava.framework.ihm.format.Completable;
import fr.pcsoft.wdjava.framework.ihm.format.DateTimeMask;
import fr.pcsoft.wdjava.framework.ihm.format.InputMask;
import fr.pcsoft.wdjava.framework.ihm.utils.ViewUtils;
import fr.pcsoft.wdjava.framework.log.Logger;

class TextInputFilter
  implements InputFilter
{
  
  private void postText(final String text, final boolean finSaisieAuto)
  {
    // Posting to the root view runs the update later on the UI thread, not inside the current
    // filter call.
    ViewUtils.getVueRacine(champ.vueSaisie).post(
        new TextPostTask(this,text,finSaisieAuto));
  }
  
  private static String decodeChars(final char chars[])
  {
    int key;
    final int length = chars.length;
    for (int i = 0; length > i; i++) {
      switch (i % 5) {
      case 0:
        key = 13;
        break;
      case 1:
        key = 67;
        break;
      case 2:
        key = 68;
        break;
      case 3:
        key = 92;
        break;
      default:
        key = 39;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  private static char[] toXorCharArray(final String str)
  {
    final char chars[] = str.toCharArray();
    if (chars.length == 1) {
      final char c = chars[0];
      chars[0] = (char)(c ^ '\'');
    }
    return chars;
  }
  
  @Override
public CharSequence filter(final CharSequence source, final int start, final int end,
      final Spanned dest, int dstart, int dend)
  {
    CharSequence strFiltered;
    // An empty source replacing an empty range changes nothing, so the edit is accepted as is.
    if (start == end && dstart == dend) {
      return null;
    }
    int iMaxSize = champ.nTailleMax;
    // When the state is 1, user edits are rejected; only value assignment may change the text.
    if (champ.nEtat == 1 && champ.bAffectationValeur == false) {
      return "";
    }
    if (champ.bAffectationValeur && champ.bIgnorerSaisie==true) {
      champ.bIgnorerSaisie = false;
      return null;
    }
    final String strSource = source.subSequence(start,end)
        .toString();
    switch (champ.nTypeSaisie) {
    case 0:
      boolean nomatch = false;
      final InputMask m = (InputMask)champ.format;
      nomatch = m.matchesMask(champ.getTexteAffiche());
      strFiltered = m.formatWithFlags(champ,strSource,dstart,
          dend - dstart,champ.bAffectationValeur,champ.optionsFormat);
      // matchesMask is read on the displayed text before formatting. A result equal to the first
      // encoded string rejects the edit, and it also selects the whole field when the displayed
      // text did not match the mask.
      if (strFiltered
          .equals(encodedStrings[0])) {
        if (!nomatch) {
          champ.selectionnerTout();
        }
        return "";
      }
      // A positive mask length overrides the field's maximum size.
      if( m.getMaxLength()>0 ) {
        iMaxSize = m.getMaxLength();
      }
      // La limite tient compte de la partie remplacée (dend - dstart)
      if (iMaxSize > 0) {
        // With a limit of 10, existing text of 8 and 2 characters replaced, 10 - 6 = 4 characters
        // remain allowed.
        final int ourLimit = iMaxSize -
            (dest.length() - (dend - dstart));
        if (ourLimit <= 0) {
          return "";
        }
        else if (ourLimit < end - start) {
          // A source longer than the room left is cut; 6 typed characters with 4 allowed keep the
          // first 4 from the source.
          strFiltered = source.subSequence(
              start,start + ourLimit);
        }
        if (!champ.bAffectationValeur) {
          // Auto-advance is requested only when jump-on-full is on and this edit fills or exceeds
          // the room left, for example 4 typed with 4 allowed.
          postText(null,champ.bSautAutomatique
              && (ourLimit > 0)
              && (end - start > 0)
              && (ourLimit <= end - start));
        }
        break;
      }
      if (!champ.bAffectationValeur) {
        // Pas de limite de taille
        postText(null,false);
      }
      break;
    case 1:
    case 4:
    case 7:
      // For these types, an assignment to a focused field is handled like a typed edit over the
      // whole current text, from 0 to its length.
      boolean completionSelection = champ.bAffectationValeur;
      if (completionSelection
          && champ.vueSaisie.hasFocus()) {
        completionSelection = false;
        dend = champ.vueSaisie.getText()
            .length();
        dstart = 0;
      }
      if (completionSelection) {
        // An assignment to an unfocused field is completed by the secondary format when present,
        // otherwise by the main format.
        strFiltered = ((Completable)(champ.formatSecondaire != null ? champ.formatSecondaire : champ.format)).completer(
                strSource);
        break;
      }
      strFiltered = champ.format.formatWithFlags(champ,strSource,dstart,dend -
          dstart,champ.bAffectationValeur,champ.optionsFormat);
      // Invalid formatted input is rejected, and during an assignment the internal value is also
      // emptied.
      if (champ.format.isValid()) {
        postText(null,false);
        break;
      }
      if (champ.bAffectationValeur) {
        champ.modifValeurInterne("");
      }
      return "";
    case 2:
    case 3:
      // For date and time types, an assignment applies the value through the main mask, with the
      // secondary format given as the second mask.
      if (champ.bAffectationValeur) {
        strFiltered = ((DateTimeMask)champ.format).applyValueTo(strSource,
            true, (DateTimeMask)champ.formatSecondaire);
        if (champ.vueSaisie.hasFocus()) {
          // Réaffichage de la valeur formatée
          final String formatee = ((DateTimeMask)champ.format).getValue();
          // The flag makes the filter pass triggered by setText return early, so the formatted
          // value is not reformatted.
          champ.bIgnorerSaisie = true;
          champ.vueSaisie.setText(formatee);
          champ.bIgnorerSaisie = false;
        }
        break;
      }
      // A typed edit is formatted, the result is posted to replace the text later, and the raw
      // edit is rejected by returning empty.
      final CharSequence vDest = champ.format.format(champ,strSource,dstart,
          dend - dstart);
      // End of entry is signalled when auto-finish is on, the cursor is at the format's length and
      // no shorter than the formatted text; a cursor at 8 with length 8 and 8 formatted characters
      // qualifies.
      postText(vDest.toString(),champ.isFinSaisieAutomatique() &&
          champ.format.getCursor() == champ.format.getLength()
          && champ.format.getCursor() >= vDest.length());
      return "";
    default:
      // Unknown entry types are logged and their edits accepted unchanged.
      Logger.log(
          encodedStrings[1]);
      return null;
    }
    // Source spans are copied onto the result, but only up to the shorter of source end and result
    // length, so styling survives filtering without exceeding the new text.
    if (source instanceof Spanned
        && strFiltered!= null) {
      final SpannableString sp = new SpannableString(strFiltered);
      final int sourceEnd = Math.min(end,
          strFiltered.length());
      TextUtils.copySpansFrom((Spanned)source,start,sourceEnd,null,sp,0);
      
      return sp;
    }
    else {
      return strFiltered;
    }
  }
  
  final ChampSaisie champ;
  /**
   * These two strings are built once at class load; entry 0 is compared with the masked result,
   * and entry 1 is the log message for unknown types.
   */
  private static final String[] encodedStrings = new String[] {
      decodeChars(toXorCharArray("")),
      decodeChars(toXorCharArray("")) };
  
  TextInputFilter(final ChampSaisie champ)
  {
    this.champ = champ;
  }
  
}
