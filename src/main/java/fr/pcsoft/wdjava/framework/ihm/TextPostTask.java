/*
 * Runnable posted after a filtered input and run once the edit has been applied. It shows the text
 * the format produced, moves the selection where the format asks, and may then move focus to the
 * next view. It reaches the field, its EditText and its format through the filter.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.framework.ihm.format.EditMask;

/**
 * Suite d'une saisie filtrée, exécutée après la mise à jour du texte : affiche le texte formaté,
 * place le curseur demandé par le format et passe au champ suivant en fin de saisie automatique.
 */
class TextPostTask
  implements Runnable
{
  final TextInputFilter filtre;
  final String texte;
  final boolean finSaisieAuto;

  TextPostTask(final TextInputFilter filtre, final String texte, final boolean finSaisieAuto)
  {
    this.filtre = filtre;
    this.texte = texte;
    this.finSaisieAuto = finSaisieAuto;
  }

  @Override
  public void run()
  {
    final ChampSaisie champ = filtre.champ;
    final EditText vue = champ.vueSaisie;
    final EditMask format = champ.format;
    if (texte != null) {
      // Texte entier rendu par le format : affiché sans repasser par le filtre
      final boolean bAffectation = champ.bAffectationValeur;
      // Both flags are raised around setText so that the change is not handled as typing and is
      // not filtered again. The earlier bAffectationValeur is restored afterwards, so an
      // assignment already in progress keeps its flag.
      champ.bAffectationValeur = true;
      champ.bIgnorerSaisie = true;
      vue.setText(texte);
      champ.bIgnorerSaisie = false;
      champ.bAffectationValeur = bAffectation;
    }
    if (format != null && format.getCursor() >= 0) {
      final int longueur = vue.getText().length();
      // The cursor and the length are clamped to the text. With cursor 3, length 5 and a
      // 4-character text, the selection is 3 to 4. A negative cursor leaves the selection as it
      // is.
      final int debut = Math.min(format.getCursor(), longueur);
      vue.setSelection(debut, Math.max(debut, Math.min(format.getLength(), longueur)));
    }
    if (finSaisieAuto) {
      // Focus moves only when automatic input has ended, to the next view in forward order; with
      // no such view, focus stays where it is.
      final View suivant = vue.focusSearch(View.FOCUS_FORWARD);
      if (suivant != null) {
        suivant.requestFocus();
      }
    }
  }
}
