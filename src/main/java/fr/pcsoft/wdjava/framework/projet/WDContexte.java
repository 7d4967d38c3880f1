/*
 * Keeps the runtime execution context: a call stack of PCode frames, a stack of traversal objects,
 * the running WL function, thread-stop flags and the last non-fatal error. The initPCode* methods
 * push a frame onto the head of pcodes and finPCode pops it, so index 0 is always the newest frame
 * and higher indexes are older callers. Name and object lookups read that stack, falling back to
 * older frames when a frame has no window element. Entry points check a stop request before
 * pushing state, so a stop set from another thread takes effect at the next procedure, method or
 * WL function entry.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.Action;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ExecutionContext;
import fr.pcsoft.wdjava.framework.exception.NonFatalErrorListener;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.ihm.ElementFenetre;
import fr.pcsoft.wdjava.framework.ihm.Fenetre;
import fr.pcsoft.wdjava.framework.poo.WDReflection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.thread.ThreadHandle;

import java.util.LinkedList;

/**
 * Non-fatal errors are routed to handlers attached to individual frames, and the static accessors
 * reach the shared context through WDAppelContexte.getContexte().
 */
public class WDContexte implements ExecutionContext {

   // Récupération des messages
   private static final String[] chaines = {
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) ),
         encoderChaine( decoderChaine( "" ) )
   };
   
   /**
    * Rewrites the given array in place by XOR-ing each char with one of five keys picked by i % 5,
    * so positions 0, 5, 10… share a key. The result is interned, so equal table entries share one
    * String instance. Each entry of chaines is built once, at class load, by passing
    * decoderChaine's output through this method.
    */
   private static String encoderChaine( final char[] source ) {
      for( int i=0, t=source.length; t>i; i++ ) {
         final char ch=source[i];
         switch( i % 5 ) {
            case 0:
               source[i] = (char)(0x76^ch);
               break;
            case 1:
               source[i] = (char)(0x6F^ch);
               break;
            case 3:
               source[i] = (char)(0x59^ch);
               break;
            case 2:
               source[i] = (char)(0x50^ch);
               break;
            default:
               source[i] = (char)(0x30^ch);
               break;
         }
      }
      return new String( source ).intern();
   }

   /**
    * Copies the string into a fresh array so the caller's String is untouched. Only a one-char
    * input is changed here (XOR with 0x30); longer inputs pass through unchanged. A one-char input
    * therefore ends up XOR-ed with 0x30 here and then with 0x76 at position 0 in encoderChaine.
    */
   private static char[] decoderChaine( final String source ) {
      final char[] chaine=source.toCharArray();
      if( chaine.length==1 ) {
         chaine[0] = (char)(0x30^chaine[0]);
      }
      return chaine;
   }

   private static final int ETAT_UN     = 1;
   private static final int ETAT_DEUX   = 2;
   private static final int ETAT_TROIS  = 3;
   private static final int ETAT_QUATRE = 4;
   private static final int ETAT_CINQ   = 5;
   private static final int ETAT_SIX    = 6;
   private static final int ETAT_ZERO   = 0;

   /**
    * One frame of the call stack: a type code, the window element it runs for (may be null), an
    * optional name, an optional error handler and an optional end action.
    */
   public static class PCode {
      
      /**
       * Built once when PCode is loaded; toString uses it as the separator between the id, the
       * element name and nom.
       */
      private static final String chaineDecodee=decoderChainePCode( encoderChainePCode("") ); 
      
      /**
       * Same per-position XOR scheme as encoderChaine, but with its own five keys.
       */
      private static String decoderChainePCode( final char[] source ) {
         for( int i=0, t=source.length; t>i; i++ ) {
            final char ch=source[i];
            switch( i % 5 ) {
               case 0:
                  source[i] = (char)(0x51^ch);
                  break;
               case 1:
                  source[i] = (char)(0x13^ch);
                  break;
               case 3:
                  source[i] = (char)(0x60^ch);
                  break;
               case 2:
                  source[i] = (char)(0x6E^ch);
                  break;
               default:
                  source[i] = (char)(0x25^ch);
                  break;
            }
         }
         return new String( source ).intern();
      }
      
      /**
       * Counterpart of decoderChaine: only a one-char input is XOR-ed, here with 0x25.
       */
      private static char[] encoderChainePCode( final String source ) {
         final char[] chaine=source.toCharArray();
         if( chaine.length==1 ) {
            chaine[0] = (char)(0x25^chaine[0]);
         }
         return chaine;
      }
      
      /**
       * Type code that getNomPCodeAvecObjet and getNomPCodeElement switch on; the constructor
       * always replaces the initial 14.
       */
      int                      id     = 14;
      /**
       * Null for global procedures and class frames; getObjetPCode then looks for an element in
       * older frames.
       */
      ElementFenetre           objet  = null;
      String                   nom    = null;
      /**
       * Set only on the top frame by activerGestionAutoErreurNonFatale and consulted by
       * executerTraitementErreurNonFatale.
       */
      NonFatalErrorListener    erreur = null;
      /**
       * Run once by finPCode when this frame is popped, before release clears it.
       */
      Action                   actionFin = null;

      public PCode( final int id, final ElementFenetre objet ) {
         super();
         this.id = id;
         this.objet = objet;
      }

      public final int getId() {
         return this.id;
      }

      public ElementFenetre getObjetAPCode() {
         return this.objet;
      }

      /**
       * Drops the element, handler and action references once the frame is popped or the context
       * is released; id and nom are kept.
       */
      public void release() {
         this.objet = null;
         this.erreur = null;
         this.actionFin = null;
      }

      public final void setId( final int id ) {
         this.id = id;
      }

      @Override
      public String toString() {
         // A null objet prints as an empty segment, while a null nom is appended by StringBuilder
         // as the text "null".
         final StringBuilder sb = new StringBuilder();
         sb.append( this.id );
         sb.append( chaineDecodee );
         sb.append( this.objet != null ? this.objet._getNom() : "" );
         sb.append( chaineDecodee );
         sb.append( this.nom );
         return sb.toString();
      }
   }

   // Premier objet associé à un PCode en remontant la pile à partir de l'indice donné
   private ElementFenetre getObjetPCode( final PCode pCode, int i ) {
      // A frame with its own element wins. Otherwise the loop scans older frames from i+1 toward
      // the bottom and stops at the first non-null element. Example: with the stack [global proc
      // (null), global proc (null), window event (W)] and i = 0, it checks index 1, then index 2,
      // and returns W. It returns null when no frame below has an element.
      ElementFenetre correspondant = pCode.objet;
      if( correspondant == null ) {
         i++;
         for( int t = pcodes.size(); correspondant == null && i < t; i++ ) {
            final PCode pcode = (PCode) pcodes.get( i );
            correspondant = pcode.objet;
         }
      }
      return correspondant;
   }

   /**
    * chaineStockage is the element's full name, or the project name when no element was found. The
    * switch picks a message template by frame type and formats it with that name. Ids 9, 10, 1119,
    * 1120 and 1121 instead use the display form of the frame's nom. Ids 22–25, 28, 29, 34 and any
    * unlisted id give "".
    */
   private String getNomPCodeAvecObjet( final PCode pCode, final ElementFenetre nomObjet ) {
      String nomDebug;
      String chaineStockage;

      if( nomObjet != null ) {
         chaineStockage = nomObjet.getNomComplet().getString();
      } else {
         chaineStockage = WDProjet.getInstance().getNom();
      }

      switch( pCode.id ) {
         case 2:
            nomDebug = WDMSG.formater( chaines[19], chaineStockage );
            break;
         case 3:
            nomDebug = WDMSG.formater( chaines[62], chaineStockage );
            break;
         case 5:
         // Ids 5 and 13 share the same template.
         case 13:
            nomDebug = WDMSG.formater( chaines[54], chaineStockage );
            break;
         case 9:
            // Procedure frames are named by the procedure, not by the element that hosts them.
            nomDebug = WDMSG.formater( chaines[17], WDReflection.getNomAffichage( pCode.nom ) );
            break;
         case 10:
            nomDebug = WDMSG.formater( chaines[69], WDReflection.getNomAffichage( pCode.nom ) );
            break;
         case 11:
            nomDebug = WDMSG.formater( chaines[66], chaineStockage );
            break;
         case 12:
            nomDebug = WDMSG.formater( chaines[20], chaineStockage );
            break;
         case 14:
            nomDebug = WDMSG.formater( chaines[48], chaineStockage );
            break;
         case 15:
            nomDebug = WDMSG.formater( chaines[51], chaineStockage );
            break;
         case 16:
            nomDebug = WDMSG.formater( chaines[59], chaineStockage );
            break;
         case 17:
            nomDebug = WDMSG.formater( chaines[1], chaineStockage );
            break;
         case 18:
            nomDebug = WDMSG.formater( chaines[11], chaineStockage );
            break;
         case 19:
            nomDebug = WDMSG.formater( chaines[14], chaineStockage );
            break;
         case 20:
            nomDebug = WDMSG.formater( chaines[67], chaineStockage );
            break;
         case 21:
            nomDebug = WDMSG.formater( chaines[45], chaineStockage );
            break;
         case 22:
            nomDebug = "";
            break;
         case 23:
            nomDebug = "";
            break;
         case 24:
            nomDebug = "";
            break;
         case 25:
            nomDebug = "";
            break;
         case 26:
            nomDebug = WDMSG.formater( chaines[61], chaineStockage );
            break;
         case 27:
            nomDebug = WDMSG.formater( chaines[39], chaineStockage );
            break;
         case 28:
            nomDebug = "";
            break;
         case 29:
            nomDebug = "";
            break;
         case 30:
            nomDebug = WDMSG.formater( chaines[29], chaineStockage );
            break;
         case 31:
            nomDebug = WDMSG.formater( chaines[65], chaineStockage );
            break;
         case 32:
            nomDebug = WDMSG.formater( chaines[64], chaineStockage );
            break;
         case 33:
            nomDebug = WDMSG.formater( chaines[21], chaineStockage );
            break;
         case 34:
            nomDebug = "";
            break;
         case 35:
            nomDebug = WDMSG.formater( chaines[44], chaineStockage );
            break;
         case 36:
            nomDebug = WDMSG.formater( chaines[58], chaineStockage );
            break;
         case 101:
            nomDebug = WDMSG.formater( chaines[40], chaineStockage );
            break;
         case 102:
            nomDebug = WDMSG.formater( chaines[37], chaineStockage );
            break;
         case 116:
            nomDebug = WDMSG.formater( chaines[43], chaineStockage );
            break;
         case 117:
            nomDebug = WDMSG.formater( chaines[49], chaineStockage );
            break;
         case 118:
            nomDebug = WDMSG.formater( chaines[68], chaineStockage );
            break;
         case 120:
            nomDebug = WDMSG.formater( chaines[60], chaineStockage );
            break;
         case 124:
            nomDebug = WDMSG.formater( chaines[12], chaineStockage );
            break;
         case 175:
            nomDebug = WDMSG.formater( chaines[7], chaineStockage );
            break;
         case 176:
            nomDebug = WDMSG.formater( chaines[15], chaineStockage );
            break;
         case 220:
            nomDebug = WDMSG.formater( chaines[18], chaineStockage );
            break;
         case 221:
            nomDebug = WDMSG.formater( chaines[56], chaineStockage );
            break;
         case 1101:
            nomDebug = WDMSG.formater( chaines[8], chaineStockage );
            break;
         case 1102:
            nomDebug = WDMSG.formater( chaines[10], chaineStockage );
            break;
         case 1103:
            nomDebug = WDMSG.formater( chaines[28], chaineStockage );
            break;
         case 1104:
            nomDebug = WDMSG.formater( chaines[47], chaineStockage );
            break;
         case 1105:
            nomDebug = WDMSG.formater( chaines[50], chaineStockage );
            break;
         case 1106:
            nomDebug = WDMSG.formater( chaines[63], chaineStockage );
            break;
         case 1107:
            nomDebug = WDMSG.formater( chaines[55], chaineStockage );
            break;
         case 1108:
            nomDebug = WDMSG.formater( chaines[16], chaineStockage );
            break;
         case 1109:
            nomDebug = WDMSG.formater( chaines[41], chaineStockage );
            break;
         case 1110:
            nomDebug = WDMSG.formater( chaines[13], chaineStockage );
            break;
         case 1111:
            nomDebug = WDMSG.formater( chaines[23], chaineStockage );
            break;
         case 1112:
            nomDebug = WDMSG.formater( chaines[32], chaineStockage );
            break;
         case 1114:
            nomDebug = WDMSG.formater( chaines[27], chaineStockage );
            break;
         case 1115:
            nomDebug = WDMSG.formater( chaines[57], chaineStockage );
            break;
         case 1116:
            nomDebug = WDMSG.formater( chaines[38], chaineStockage );
            break;
         case 1117:
            nomDebug = WDMSG.formater( chaines[36], chaineStockage );
            break;
         case 1118:
            nomDebug = WDMSG.formater( chaines[9], chaineStockage );
            break;
         case 1119:
            nomDebug = WDMSG.formater( chaines[26], WDReflection.getNomAffichage( pCode.nom ) );
            break;
         case 1120:
            nomDebug = WDMSG.formater( chaines[70], WDReflection.getNomAffichage( pCode.nom ) );
            break;
         case 1121:
            nomDebug = WDMSG.formater( chaines[5], WDReflection.getNomAffichage( pCode.nom ) );
            break;
         case 1122:
            nomDebug = WDMSG.formater( chaines[35], chaineStockage );
            break;
         case 1123:
            nomDebug = WDMSG.formater( chaines[25], chaineStockage );
            break;
         case 1124:
            nomDebug = WDMSG.formater( chaines[6], chaineStockage );
            break;
         case 1125:
            nomDebug = WDMSG.formater( chaines[30], chaineStockage );
            break;
         case 1126:
            nomDebug = WDMSG.formater( chaines[52], chaineStockage );
            break;
         case 1127:
            nomDebug = WDMSG.formater( chaines[0], chaineStockage );
            break;
         case 1128:
            nomDebug = WDMSG.formater( chaines[31], chaineStockage );
            break;
         case 1129:
            nomDebug = WDMSG.formater( chaines[22], chaineStockage );
            break;
         case 1130:
            nomDebug = WDMSG.formater( chaines[2], chaineStockage );
            break;
         case 1132:
            nomDebug = WDMSG.formater( chaines[34], chaineStockage );
            break;
         case 1133:
            nomDebug = WDMSG.formater( chaines[46], chaineStockage );
            break;
         case 1134:
            nomDebug = WDMSG.formater( chaines[53], chaineStockage );
            break;
         case 1135:
            nomDebug = WDMSG.formater( chaines[42], chaineStockage );
            break;
         case 1136:
            nomDebug = WDMSG.formater( chaines[24], chaineStockage );
            break;
         case 1137:
            nomDebug = WDMSG.formater( chaines[4], chaineStockage );
            break;
         case 1138:
            nomDebug = WDMSG.formater( chaines[3], chaineStockage );
            break;
         case 1139:
            nomDebug = WDMSG.formater( chaines[33], chaineStockage );
            break;

         // An id added elsewhere without a case here produces an empty name in call-stack text.
         default:
            nomDebug = "";
            break;
      }
      return nomDebug;
   }

   /**
    * Resolves through the context from WDAppelContexte; getFenetreEnCours climbs from the current
    * element to its window.
    */
   public static ElementFenetre getMaFenetre() {
      return (ElementFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
   }

   /**
    * Reports an error through WDErreurManager when setFenetreFilleEnFermeture has not stored a
    * window. A null result is still cast and returned if lancerErreur comes back.
    */
   public static final ElementFenetre getMaFenetreFille() {
      final Fenetre wd = WDAppelContexte.getContexte().getFenetreFilleEnFermeture();
      if( wd == null ) {
         WDErreurManager.lancerErreur( WDMSG.getMessage( chaines[75] ) );
      }
      return (ElementFenetre)wd;
   }

   /**
    * These three static accessors forward to the current context's instance methods, which take
    * the element from the top frame or an older one.
    */
   public static WDObjet getMaSource() {
      return WDAppelContexte.getContexte().getSourceEnCours();
   }

   public static ElementFenetre getMoiMeme() {
      return WDAppelContexte.getContexte().getObjetEnCours();
   }

   public static ElementFenetre getMonParent() {
      return WDAppelContexte.getContexte().getParentEnCours();
   }

   /**
    * Called at the end of a WL function. When the thread was marked active and a stop is pending,
    * the current thread is interrupted. interrompreThread can throw ThreadDeath first, in which
    * case threadActif stays true.
    */
   private final void arreterThread() {
      if( threadActif ) {
         if( arretDemande ) {
            interrompreThread( null );
         }
         threadActif = false;
      }
   }

   /**
    * Null means the current thread, which every caller in this class passes. A thread that is not
    * a ThreadHandle makes WDProjet end the application. A ThreadHandle that is the current thread
    * unwinds by throwing ThreadDeath. Any other ThreadHandle is left alone.
    */
   private final void interrompreThread( Thread thread ) {
      if( thread == null ) {
         thread = Thread.currentThread();
      }
      if( !( thread instanceof ThreadHandle ) ) {
         WDProjet.getInstance().terminerApplication();
      } else {
         if( Thread.currentThread() == thread ) {
            // Stop explicite ou détecté
            throw new ThreadDeath();
         }
      }
   }

   /**
    * Set only when notifExecFoncWL is told a new thread runs the function; demanderArretThread
    * waits only if this was set.
    */
   private final void marquerThreadActif() {
      threadActif = true;
   }

   /**
    * Raw list used as a stack with addFirst/removeFirst, so get(0) is the newest frame. Entries
    * are cast to PCode or to its subclass ClassePCode.
    */
   private LinkedList pcodes = new LinkedList();

   /**
    * Created lazily by empileParcours; the head is the most recently pushed traversal.
    */
   private LinkedList parcours = null;

   /**
    * volatile because demanderArretThread reads it from a thread other than the one running the
    * code.
    */
   private volatile boolean threadActif = false;

   /**
    * Only demanderArretThread sets this, and no shown code resets it. Once it is set, every later
    * checked entry point interrupts the thread.
    */
   private volatile boolean arretDemande = false;

   /**
    * The empty string means no WL function is running; isFonctionWLEnCours and
    * getNomFonctionWLEnCours test for it.
    */
   private String idFonctionWL = "";

   private boolean fonctionHFEnCours = false;

   /**
    * Kept until release; reading it does not clear it.
    */
   private WDErreurNonFatale derniereErreur = null;

   /**
    * Cleared when a new WL function starts or by isErreurDetectee(true).
    */
   private boolean erreurDetectee = false;

   /**
    * Starts true and can only be turned off, through desactiverAppelPCodes.
    */
   private boolean appelPCodeActif = true;

   private Fenetre fenetreFilleEnFermeture = null;

   /**
    * Activer la gestion auto des erreurs non fatales
    */
   public void activerGestionAutoErreurNonFatale( final int type, final Object code ) throws WDErreurNonFatale {
      // Only the top frame gets the handler, and it replaces any handler already there. The call
      // is ignored when the stack is empty.
      if( !pcodes.isEmpty() ) {
         final PCode pcode = (PCode)pcodes.getFirst();
         pcode.erreur = new GestionnaireErreurAuto( this, type, code, pcode );
      }
   }

   /**
    * The flag is set before anything else, so even when no wait happens the target stops at its
    * next checked entry point. If the thread was never marked active, this returns false at once.
    * A negative time waits without limit, and zero also waits without limit through join(0). With
    * a positive limit, reaching it counts as failure. Example: with a limit of 500 ms, a join that
    * returns after 500 ms gives false, while one that returns after 120 ms gives true. An
    * interrupt during the join also gives false.
    */
   public final boolean demanderArretThread( final int tempsArret, final Thread target ) {
      boolean waitEncours = false;
      arretDemande = true;
      if( threadActif ) { // Le thread s'est bien exécuté
         final long tempsDebutArret = System.currentTimeMillis();
         try {
            if( tempsArret < 0 ) {
               target.join();
            } else {
               target.join( tempsArret );
            }
         } catch( final InterruptedException e ) {
            return false;
         }
         if( tempsArret > 0 ) { // Le délai d'arrêt a-t-il été dépassé ?
            final long tempsFinAttente = System.currentTimeMillis();
            if( tempsFinAttente - tempsDebutArret >= tempsArret ) {
               return false;
            }
         }
         waitEncours = true;
      }
      return waitEncours;
   }

   /**
    * Pops the newest traversal; returns null when none was ever pushed or all were popped.
    */
   public IWDParcours depileParcours() {
      return parcours != null && !parcours.isEmpty() ? (IWDParcours)parcours.removeFirst() : null;
   }

   public final void desactiverAppelPCodes() {
      appelPCodeActif = false;
   }

   /**
    * null values are accepted; release skips them.
    */
   public void empileParcours( final IWDParcours unParcours ) {
      if( parcours == null ) {
         parcours = new LinkedList();
      }
      parcours.addFirst( unParcours );
   }

   public void enregistrerActionFinPCode( final Action action ) {
      // Attaches the action to the top frame only, replacing any previous one; the call is ignored
      // on an empty stack.
      if( !pcodes.isEmpty() ) {
         final PCode pcode = (PCode)pcodes.getFirst();
         pcode.actionFin = action;
      }
   }

   /**
    * index is a stack position, with 0 as the newest frame. Nothing happens when it is out of
    * range or that frame has no handler. For severity 5 or 6, a rethrow from the handler passes
    * the original error to the next older frame, which is handled only if it has a handler. At
    * index 0 the error is thrown after all of this. Example: with three frames, if frame 0's
    * handler rethrows and frame 1's returns normally, the error is still thrown from index 0. For
    * other severities the handler's exceptions reach the caller directly.
    */
   public void executerTraitementErreurNonFatale( final WDErreurNonFatale erreur, final int index ) {
      if( index < pcodes.size() ) {
         final PCode pcode = (PCode)pcodes.get( index );
         if( pcode.erreur != null ) {

            // Les erreurs de type 5 et 6 sont transmises aux niveaux suivants de la pile
            if( pcode.erreur.getSeverity() == 5 || pcode.erreur.getSeverity() == 6 ) {
               try {
                  erreur.setNiveauPile( index );
                  pcode.erreur.handleNonFatalError( erreur );
               } catch( final WDErreurNonFatale erreurRelancee ) {
                  final int suivant = index + 1;
                  if( suivant < pcodes.size() ) {
                     executerTraitementErreurNonFatale( erreur, suivant );
                  }
               }
               if( index == 0 ) {
                  throw erreur;
               }
            } else {
               pcode.erreur.handleNonFatalError( erreur );
            }
         }
      }
   }

   /**
    * The id and HF flag are cleared before arreterThread, so they are reset even if that call
    * throws ThreadDeath.
    */
   public void finExecFoncWL() {
      idFonctionWL = "";
      fonctionHFEnCours = false;
      arreterThread();
   }

   /**
    * The action runs before release because release clears actionFin. If the action throws, the
    * frame is already off the stack but not released.
    */
   public void finPCode() {
      if( !pcodes.isEmpty() ) {
         final PCode pcode = (PCode)pcodes.removeFirst();
         if( pcode.actionFin != null ) {
            pcode.actionFin.execute();
         }
         pcode.release();
      }
   }

   public final WDErreurNonFatale getDerniereErreurNonFatale() {
      return derniereErreur;
   }

   /**
    * Returns the element itself when it is a window, otherwise its parent window; the unchecked
    * cast gives the caller whatever Fenetre subtype it asks for.
    */
   @SuppressWarnings("unchecked")
   public <T extends Fenetre> T getFenetreEnCours() {
      final ElementFenetre objet = getObjetEnCours();
      return (T)( objet == null ? null : objet.isFenetre() ? objet : objet.getFenetreMere() );
   }

   public final Fenetre getFenetreFilleEnFermeture() {
      return fenetreFilleEnFermeture;
   }

   public final String getIdFonctionWLEnCours() {
      return idFonctionWL;
   }

   /**
    * Only the top frame is checked: a non-class frame above a class frame yields null.
    */
   public WDObjet getInstanceEnCours() {
      if( !pcodes.isEmpty() ) {
         final PCode pcode = (PCode)pcodes.getFirst();
         if( pcode instanceof ClassePCode ) {
            return ( (ClassePCode)pcode ).instance;
         }
      }
      return null;
   }

   public PCode getLastPCode() {
      return !pcodes.isEmpty() ? (PCode)pcodes.getFirst() : null;
   }

   public IWDParcours getLastParcours() {
      return parcours != null && !parcours.isEmpty() ? (IWDParcours)parcours.getFirst() : null;
   }

   /**
    * Same top-frame-only rule as getInstanceEnCours; returns "" instead of null.
    */
   public String getNomClasseWLEnCours() {
      if( !pcodes.isEmpty() ) {
         final PCode pcode = (PCode)pcodes.getFirst();
         if( pcode instanceof ClassePCode ) {
            return ( (ClassePCode)pcode ).nom;
         }
      }
      return "";
   }

   public String getNomFonctionWLEnCours() {
      return !idFonctionWL.equals( "" ) ? WDMSG.getNomFonction( idFonctionWL ) : "";
   }

   /**
    * An empty stack uses the same template as type 14, filled with the project name. Otherwise the
    * element comes from getObjetEnCours, which may search older frames.
    */
   public String getNomLastPCode() {
      final PCode pcode = getLastPCode();
      return pcode != null ? getNomPCodeAvecObjet( pcode, getObjetEnCours() ) : WDMSG.formater( chaines[48], WDProjet.getInstance().getNom() );
   }

   /**
    * Negative indexes are clamped to 0, and indexes past the bottom give "". The element lookup
    * starts at this frame and moves toward older ones.
    */
   public String getNomPCode( int index ) {
      index = Math.max( 0, index );
      String nomObjet;
      if( index < pcodes.size() ) {
         final PCode pcode = (PCode)pcodes.get( index );
         final ElementFenetre fenetre = getObjetPCode( pcode, index );
         nomObjet = getNomPCodeAvecObjet( pcode, fenetre );
      } else {
         nomObjet = "";
      }
      return nomObjet;
   }

   /**
    * Procedure frames return the display name. Constructor and destructor frames append a message
    * text to the raw class name without reformatting it. All other frames give the element's full
    * name, or the project name when none is found down the stack.
    */
   public String getNomPCodeElement( int index ) {
      index = Math.max( 0, index );
      String nomObjet;
      if( index < pcodes.size() ) {
         final PCode pcode = (PCode)pcodes.get( index );
         switch( pcode.id ) {
            case 9:
            case 10:
            case 1119:
               nomObjet = WDReflection.getNomAffichage( pcode.nom );
               break;
            case 1120:
               nomObjet = pcode.nom + "" + WDMSG.getTexte( chaines[74] );
               break;
            case 1121:
               nomObjet = pcode.nom + "" + WDMSG.getTexte( chaines[73] );
               break;
            default:
               final ElementFenetre fenetre = getObjetPCode( pcode, index );
               nomObjet = fenetre != null ? fenetre.getNomComplet().getString() : WDProjet.getInstance().getNom();
               break;
         }
      } else {
         nomObjet = "";
      }
      return nomObjet;
   }

   /**
    * Returns null only when the stack is empty or no frame holds an element.
    */
   public ElementFenetre getObjetEnCours() {
      return !pcodes.isEmpty() ? getObjetPCode( (PCode)pcodes.getFirst(), 0 ) : null;
   }

   /**
    * Reports an error through WDErreurManager when there is no current element, then asks that
    * element for its parent.
    */
   public ElementFenetre getParentEnCours() {
      final ElementFenetre objet = getObjetEnCours();
      if( objet == null ) {
         WDErreurManager.lancerErreur( WDMSG.getMessage( chaines[71] ) );
      }
      return objet.getMonParent();
   }

   /**
    * Names frames from newest to oldest, separated by chaines[72]; an empty stack gives "".
    */
   public String getPileAppel() {
      final StringBuffer sb = new StringBuffer();
      for( int i = 0, t = pcodes.size(); i < t; i++ ) {
         if( i > 0 ) {
            sb.append( chaines[72] );
         }
         sb.append( getNomPCode( i ) );
      }
      return sb.toString();
   }

   /**
    * Same missing-element check as getParentEnCours before asking the element for its source.
    */
   public WDObjet getSourceEnCours() {
      final ElementFenetre objet = getObjetEnCours();
      if( objet == null ) {
         WDErreurManager.lancerErreur( WDMSG.getMessage( chaines[71] ) );
      }
      return (WDObjet)objet.getMaSource();
   }

   public int getTaillePileAppel() {
      return pcodes.size();
   }

   /**
    * Every push must be matched by finPCode, or later lookups read stale frames.
    */
   public void initPCode( final int type, final ElementFenetre objet ) {
      pcodes.addFirst( new PCode( type, objet ) );
   }

   public void initPCodeExecConstructeurClasse( final String nomClasse, final WDObjet objet ) {
      // Constructor and destructor frames carry no element, so lookups fall through to older
      // frames. Unlike method and procedure entry, they do not check for a stop request.
      final ClassePCode pCode = new ClassePCode( 1120, null );
      pCode.nom = nomClasse;
      pCode.instance = objet;
      pCode.nomFonction = nomClasse;
      pcodes.addFirst( pCode );
   }

   public void initPCodeExecDestructeurClasse( final String nomClasse, final WDObjet objet ) {
      final ClassePCode pCode = new ClassePCode( 1121, null );
      pCode.nom = nomClasse;
      pCode.instance = objet;
      pCode.nomFonction = nomClasse;
      pcodes.addFirst( pCode );
   }

   public void initPCodeExecMethodeClasse( final String nomClasse, final WDObjet objet, final String nomMethode ) {
      // The stop check comes before the push, so an interrupted thread leaves no extra frame
      // behind.
      if( arretDemande ) {
         interrompreThread( null );
      }
      final ClassePCode pCode = new ClassePCode( 1119, null );
      pCode.nom = nomClasse;
      pCode.instance = objet;
      pCode.nomFonction = nomMethode;
      pcodes.addFirst( pCode );
   }

   public void initPCodeExecProcGlobale( final String nom ) {
      if( arretDemande ) {
         interrompreThread( null );
      }
      // A null element lets name and element lookups fall back to the caller's frames.
      final PCode pCode = new PCode( 9, null );
      pCode.nom = nom;
      pcodes.addFirst( pCode );
   }

   public void initPCodeExecProcLocale( final String nom, final ElementFenetre objet ) {
      if( arretDemande ) {
         interrompreThread( null );
      }
      final PCode pCode = new PCode( 10, objet );
      pCode.nom = nom;
      pcodes.addFirst( pCode );
   }

   public final boolean isAppelPCodeActif() {
      return appelPCodeActif;
   }

   /**
    * Reads the flag and, on request, clears it in one step, so one error is reported once.
    */
   public final boolean isErreurDetectee( final boolean effacer ) {
      final boolean detectee = erreurDetectee;
      if( effacer ) {
         erreurDetectee = false;
      }
      return detectee;
   }

   /**
    * Looks only at the top frame and compares elements by identity; a null objet matches only a
    * top frame that also has no element.
    */
   public boolean isExecPCode( final int type, final ElementFenetre objet ) {
      boolean exec = false;
      if( !pcodes.isEmpty() ) {
         final PCode pcode = (PCode)pcodes.getFirst();
         exec = pcode.id == type && pcode.objet == objet;
      }
      return exec;
   }

   /**
    * True only before any frame is pushed or after every frame has been popped.
    */
   public boolean isExecPCodeInitProjet() {
      return pcodes.isEmpty();
   }

   public final boolean isFonctionHFEnCours() {
      return fonctionHFEnCours;
   }

   public final boolean isFonctionWLEnCours() {
      return !idFonctionWL.equals( "" );
   }

   /**
    * Scans the whole stack from newest to oldest. A null objet matches any frame of the given
    * type, whatever its element.
    */
   public final boolean isPCodeEnCours( final int type, final ElementFenetre objet ) {
      if( !pcodes.isEmpty() ) {
         for( int i = 0, t = pcodes.size(); i < t; i++ ) {
            final PCode pcode = (PCode)pcodes.get( i );
            if( pcode.id == type ) {
               if( objet != null ) {
                  if( pcode.objet == objet ) {
                     return true;
                  }
               } else {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Records the error and raises the flag; the handler attached to a frame is not involved here.
    */
   public final void notifErreurNonFatale( final WDErreurNonFatale erreur ) {
      derniereErreur = erreur;
      erreurDetectee = true;
   }

   public void notifExecFoncWL( final String idFonction, final boolean nouveauThread, final boolean HF ) {
      // Checked before any state changes, so an interrupted call leaves the previous function id
      // in place.
      if( arretDemande ) {
         interrompreThread( null );
      }
      idFonctionWL = idFonction;
      erreurDetectee = false;
      this.fonctionHFEnCours = HF;
      if( nouveauThread ) {
         marquerThreadActif();
      }
   }

   /**
    * Releases every frame and traversal, then nulls both lists; the null checks make a second
    * release leave the lists alone.
    */
   @Override
   public void release() {
      if( pcodes != null ) {
         for( final PCode pcode : (LinkedList<PCode>)pcodes ) {
            pcode.release();
         }
         pcodes.clear();
         pcodes = null;
      }

      if( parcours != null ) {
         for( final IWDParcours unParcours : (LinkedList<IWDParcours>)parcours ) {
            if( unParcours != null ) {
               unParcours.release();
            }
         }
         parcours.clear();
         parcours = null;
      }
      derniereErreur = null;
      fenetreFilleEnFermeture = null;
   }

   public final void setFenetreFilleEnFermeture( final Fenetre fenetre ) {
      fenetreFilleEnFermeture = fenetre;
   }

}
