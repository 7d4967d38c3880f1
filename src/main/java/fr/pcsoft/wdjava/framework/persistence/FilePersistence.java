/*
 * Stores control and window persistence data in a configuration file at filePath, reading and
 * writing node and key values through ConfigFile. computeNodeName turns a window, column or field
 * into a normalised node name and caches it on the control. saveNode writes a text value beside
 * the control's QUID and checksum, and readNodeText returns the value only when both still match.
 * Line breaks are replaced by key strings before writing and restored on reading. splitPath
 * divides a free path into node and key for readPath, writePath and removeKey, while the root node
 * holds window-wide flags and counters.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.ihm.PersistentControl;
import fr.pcsoft.wdjava.framework.ihm.EditableField;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.config.ConfigFile;

import java.io.File;

public class FilePersistence extends AbstractPersistence
{
  
  /**
   * Node used by splitPath when the path holds no separator, so a bare key still lands in a fixed
   * node.
   */
  private final static String defaultNode =  decrypt(toCharArray(""));
  /**
   * Node holding the window-wide values written by writeFlags and read back by readAllCounters.
   */
  private final static String rootNode =  decrypt(toCharArray(""));
  /**
   * Key names and escape strings, used by index throughout; a value must be read with the same
   * index it was written under or it will not be found.
   */
  private final static String[] keys = { 
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")), 
    decrypt(toCharArray("")), 
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")), 
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray("")),  
    decrypt(toCharArray(""))  };

private static String decrypt(char[]t){int c,v=t.length;for(int i=0;v>i;i++){c=t[i];switch(i%5){case 0:c^=78;break;case 1:c^=63;break;case 2:c^=37;break;case 3:c^=126;break;default:c^=100;break;}t[i]=(char)c;} return new String(t).intern();}

private static char[]toCharArray(final String s){char[]r=s.toCharArray();if(r.length==1)r[0]^=0x64;return r;}
 
  /**
   * Chemin du fichier de persistance
   */
  private String filePath = "";

  /**
   * Constructeur RAS
   * 
   * @param path le chemin d'acces au fichier
   */
  protected FilePersistence(String path)
  {
    super();
    // The path is normalised once here, so every ConfigFile call and deleteFile use the same
    // separator form.
    this.filePath = FileUtil.normalizeSeparator(path);
  }

  @Override
  public int getStorageType()
  {
    // Storage type recorded on controls with their cached node name; saveNode compares it to tell
    // whether the cached name was computed for this storage.
    return 3;
  }

  @Override
  public String computeNodeName(WDObjetAPCodeExtended controle)
  {
    StringBuffer buffer = new StringBuffer("");
    if (controle.isFenetre())
    {
      buffer.append(controle._getNom());
    }
    else if (controle.isColonne())
    {
      // A column's node is its parent's node name followed by the column name, computed
      // recursively through the parent.
      buffer.append(computeNodeName((WDObjetAPCodeExtended) controle.getPere()));
      buffer.append("").append(controle._getNom());
    }
    else if (controle.isChamp())
    {
      buffer.append(controle.getFenetreMere().getNomFenetre());
      // buildPath walks up through the enclosing fields, so a field nested in a container gets the
      // window name, then each ancestor's name, then its own.
      buffer.append(buildPath("", (EditableField) controle, ""));
      buffer.append("").append(controle._getNom());
    }
    // The result is cached on the control together with the storage type so saveNode can reuse it;
    // a control that is none of the three kinds gets the normalised empty string.
    String retour = StringUtils.normalize(buffer.toString());
    controle.setNomNoeudPersistance(retour, getStorageType());
    return retour;
  }

  @Override
  public String readNodeText(PersistentControl superControle)
  {
    String retour = null;
    String node = computeNodeName(superControle);
    // A missing QUID or checksum reads as empty, which fails the comparison below and makes the
    // method return null.
    String quid = ConfigFile.getValue(node, keys[2], "", filePath); // $NON-NLS-1$
    String checksum = ConfigFile.getValue(node, keys[3], "", filePath); // $NON-NLS-1$
    // on ne lit la valeur que si le QUID et le checksum sont ok
    if (quid.equals("" + superControle.getQUID()) && checksum.equals(superControle.getChecksum()))
    {
      retour = ConfigFile.getValue(node, keys[1], null, filePath);
      if (retour != null)
      {
        // Reverses the escaping applied on write, so stored line breaks come back as real newline
        // and carriage return characters.
        retour = retour.replaceAll(keys[19], "\n").replaceAll(keys[18], "\r");
      }
    }
    return retour;
  }

  @Override
  public String readPath(String path)
  {
    String[] pathParts = splitPath(path);
    // Null when the key is absent from the node, in which case no unescaping is attempted.
    String value = ConfigFile.getValue(pathParts[0], pathParts[1], null, filePath);
    if (value != null)
    {
      value = value.replaceAll(keys[19], "\n").replaceAll(keys[18], "\r");
    }
    return value;
  }

  @Override
  public void saveNode(PersistentControl superControle, String text)
  {
    String noeud = superControle.getNomNoeudPersistance();
    // The node name is recomputed when none is cached or when it was cached for a different
    // storage type, so a control moved between storages is not written under a stale name.
    if (noeud.equals("") || superControle.getTypeSupportPersistance() != getStorageType())
    {
      noeud = computeNodeName(superControle);
      superControle.setNomNoeudPersistance(noeud, getStorageType());
    }
    // Newlines and carriage returns are replaced before writing so a multi-line value stays in a
    // single entry of the file.
    String escapedText = text.replaceAll("\n", keys[0]).replaceAll("\r", keys[4]);
    ConfigFile.setValue(noeud, new WDChaine(keys[1]), new WDChaine(escapedText), filePath);
    // QUID and checksum are stored beside the value; readNodeText gives the value back only when
    // both equal the control's values at read time.
    ConfigFile.setValue(noeud, new WDChaine(keys[2]), new WDChaine("" + superControle.getQUID()), filePath);
    ConfigFile.setValue(noeud, new WDChaine(keys[3]), new WDChaine(superControle.getChecksum()), filePath);
  }

  @Override
  public void writePath(String path, String value)
  {
    // on remplace les cr et lf par des valeurs sures
    String[] pathParts = splitPath(path);
    // Same escaping as saveNode, so readPath can restore the line breaks.
    String escapedValue = value.replaceAll("\n", keys[0]).replaceAll("\r", keys[4]);
    ConfigFile.setValue(pathParts[0], new WDChaine(pathParts[1]), new WDChaine(escapedValue), filePath);
  }

  @Override
  public void writeBasic(String node, String pos, String size, String posMax, String checksum)
  {
    ConfigFile.setValue(node, new WDChaine(keys[10]), new WDChaine(pos), filePath);
    ConfigFile.setValue(node, new WDChaine(keys[10]), new WDChaine(pos), filePath);
    ConfigFile.setValue(node, new WDChaine(keys[5]), new WDChaine(size), filePath);
    ConfigFile.setValue(node, new WDChaine(keys[8]), new WDChaine(posMax), filePath);
    ConfigFile.setValue(node, new WDChaine(keys[3]), new WDChaine(checksum), filePath);
  }

  @Override
  public void writeDetailed(String node, String nbSaveBasic, String nbRdv, String nbWrite, String nbWd, String txSave, String txRead, String checksum, boolean valide)
  {
    // An invalid state writes only the basic count and the checksum; a valid one writes the five
    // detailed counters and leaves the checksum untouched.
    if (!valide)
    {
      ConfigFile.setValue(node, new WDChaine(keys[12]), new WDChaine(nbSaveBasic), filePath);
      ConfigFile.setValue(node, new WDChaine(keys[3]), new WDChaine(checksum), filePath);
    }
    else
    {
      ConfigFile.setValue(node, new WDChaine(keys[16]), new WDChaine(nbRdv), filePath);
      ConfigFile.setValue(node, new WDChaine(keys[13]), new WDChaine(nbWrite), filePath);
      ConfigFile.setValue(node, new WDChaine(keys[11]), new WDChaine(nbWd), filePath);
      ConfigFile.setValue(node, new WDChaine(keys[15]), new WDChaine(txSave), filePath);
      ConfigFile.setValue(node, new WDChaine(keys[14]), new WDChaine(txRead), filePath);
    }
  }

  @Override
  public void writeFlags(String windowName, String pos, boolean maximise, boolean scrollV, boolean scrollH, boolean addWindow)
  {
    // on n'ecrit que si on rajoute la fenetre
    if (addWindow)
    {
      // Window name, position and maximised state are written only when the window is added; the
      // two scroll flags and the add flag itself are written on every call.
      ConfigFile.setValue(rootNode, new WDChaine(keys[10]), new WDChaine(windowName), filePath);
      ConfigFile.setValue(rootNode, new WDChaine(keys[5]), new WDChaine(pos), filePath);
      ConfigFile.setValue(rootNode, new WDChaine(keys[8]), new WDChaine(maximise), filePath);
    }
    ConfigFile.setValue(rootNode, new WDChaine(keys[7]), new WDChaine(scrollV), filePath);
    ConfigFile.setValue(rootNode, new WDChaine(keys[6]), new WDChaine(scrollH), filePath);
    ConfigFile.setValue(rootNode, new WDChaine(keys[9]), new WDChaine(addWindow), filePath);
  }

  @Override
  public boolean deleteFile()
  {
    File file = new File(filePath);
    if (file.exists())
    {
      // Returns false both when the file does not exist and when the deletion fails.
      return file.delete();
    }
    return false;
  }

  @Override
  public WDEntier[] readCounters(WDObjetAPCodeExtended controle)
  {
    String node = computeNodeName(controle);
    // Each slot stays null when its key is absent, so callers must check entries one by one; slots
    // follow keys[16], [13], [11], [15] and [14], the counters writeDetailed writes when valide is
    // true.
    WDEntier[] counters = new WDEntier[5];
    String quid = ConfigFile.getValue(node, keys[16], null, filePath);
    if (quid != null)
    {
      counters[0] = new WDEntier(quid);
    }
    String nbWrite = ConfigFile.getValue(node, keys[13], null, filePath);
    if (nbWrite != null)
    {
      counters[1] = new WDEntier(nbWrite);
    }
    String nbWd = ConfigFile.getValue(node, keys[11], null, filePath);
    if (nbWd != null)
    {
      counters[2] = new WDEntier(nbWd);
    }
    String txSave = ConfigFile.getValue(node, keys[15], null, filePath);
    if (txSave != null)
    {
      counters[3] = new WDEntier(txSave);
    }
    String tsRead = ConfigFile.getValue(node, keys[14], null, filePath);
    if (tsRead != null)
    {
      counters[4] = new WDEntier(tsRead);
    }
    return counters;
  }

  @Override
  public WDEntier readEntier(PersistentControl superControle)
  {
    WDEntier value = null;
    String node = computeNodeName(superControle);
    String checksum = ConfigFile.getValue(node, keys[3], "", filePath); // $NON-NLS-1$
    // rien sauvegarde ou pas le bon checksum
    if (checksum.equals(superControle.getChecksum()))
    {
      String temp = ConfigFile.getValue(node, keys[12], null, filePath);
      WDChaine noeud = new WDChaine(temp);
      if (noeud != null)
      {
        temp = noeud.getString();
        value = new WDEntier(temp);
      }
    }
    return value;
  }

  @Override
  public String getExtension()
  {
    return "";
  }

  @Override
  public boolean removeKey(String path)
  {
    boolean result = false;
    // on decoupe le chemin
    String[] pathParts = splitPath(path);
    // on supprime en absolu pour tout effacer
    result = ConfigFile.setValue(pathParts[0] + "" + pathParts[1], WDObjet.NULL, WDObjet.NULL, filePath);
    // If removing the whole path as a node fails, fall back to clearing only the key inside its
    // parent node.
    if (!result)
    {
      result = ConfigFile.setValue(pathParts[0], new WDChaine(pathParts[1]), WDObjet.NULL, filePath);
    }
    return result;
  }

  @Override
  public WDEntier[] readWindowCounters(WDFenetre fenetre)
  {
    // Stays null unless the stored checksum matches the window's, so null means no usable saved
    // state rather than an array of nulls.
    WDEntier[] counters = null;
    String node = computeNodeName(fenetre);
    WDEntier[] localCounters = new WDEntier[5];
    String checksum = ConfigFile.getValue(node, keys[3], "", filePath); // $NON-NLS-1$
    if (checksum.equals(fenetre.getChecksum()))
    {
      String temp = ConfigFile.getValue(node, keys[10], null, filePath);
      if (temp != null)
      {
        // The value holds two numbers in one string; they fill slots 0 and 1 only when the split
        // yields at least two parts, then the next key fills slots 2 and 3 and keys[8] fills slot
        // 4.
        String[] widthHeightInfo = temp.split("");
        if (widthHeightInfo.length >= 2)
        {
          localCounters[0] = new WDEntier(widthHeightInfo[0]);
          localCounters[1] = new WDEntier(widthHeightInfo[1]);
        }
      }
      temp = ConfigFile.getValue(node, keys[5], null, filePath);
      if (temp != null)
      {
        String[] sizeInfo = temp.split("");
        if (sizeInfo.length >= 2)
        {
          localCounters[2] = new WDEntier(sizeInfo[0]);
          localCounters[3] = new WDEntier(sizeInfo[1]);
        }
      }
      temp = ConfigFile.getValue(node, keys[8], null, filePath);
      if (temp != null)
      {
        localCounters[4] = new WDEntier(temp);
      }
      counters = localCounters;
    }
    return counters;
  }

  @Override
  public String[] splitPath(String path)
  {
    String[] retour = null;
    // A null path is treated as empty and ends up as a key under the default node.
    if (path == null)
    {
      path = "";
    }
    // on calcule le chemin
    path = path.replaceAll(keys[17], "");
    // On prend le dernier element comme valeur
    int pos = path.lastIndexOf("");
    // Text after the last separator becomes the key and text before it the node; without a
    // separator the whole path becomes the key under defaultNode.
    if (pos > -1)
    {
      String key = path.substring(pos + 1, path.length());
      String refPath = path.substring(0, pos);
      retour = new String[] { refPath, key };
    }
    else
    {
      retour = new String[] { defaultNode, path };
    }
    return retour;
  }

  /**
   * Lecture des compteurs du noeud racine.
   */
  @Override
  public WDEntier[] readAllCounters()
  {
    // Eight slots read from the root node using the keys writeFlags writes: two pairs split from
    // keys[10] and keys[5], then keys[8], keys[7], keys[6] and keys[9]; missing or unsplittable
    // values leave their slots null.
    WDEntier[] counters = new WDEntier[8];
    String temp = ConfigFile.getValue(rootNode, keys[10], null, filePath);
    if (temp != null)
    {
      String[] firstPair = temp.split("");
      if (firstPair.length >= 2)
      {
        counters[0] = new WDEntier(firstPair[0]);
        counters[1] = new WDEntier(firstPair[1]);
      }
    }
    temp = ConfigFile.getValue(rootNode, keys[5], null, filePath);
    if (temp != null)
    {
      String[] secondPair = temp.split("");
      if (secondPair.length >= 2)
      {
        counters[2] = new WDEntier(secondPair[0]);
        counters[3] = new WDEntier(secondPair[1]);
      }
    }
    temp = ConfigFile.getValue(rootNode, keys[8], null, filePath);
    if (temp != null)
    {
      counters[4] = new WDEntier(temp);
    }
    temp = ConfigFile.getValue(rootNode, keys[7], null, filePath);
    if (temp != null)
    {
      counters[5] = new WDEntier(temp);
    }
    temp = ConfigFile.getValue(rootNode, keys[6], null, filePath);
    if (temp != null)
    {
      counters[6] = new WDEntier(temp);
    }
    temp = ConfigFile.getValue(rootNode, keys[9], null, filePath);
    if (temp != null)
    {
      counters[7] = new WDEntier(temp);
    }
    return counters;
  }

}
