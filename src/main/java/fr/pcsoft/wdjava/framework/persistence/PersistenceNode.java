/*
 * Mutable holder for one persistence node, keeping its name, a QUID, a timestamp and a checksum
 * behind plain getters and setters.
 */
package fr.pcsoft.wdjava.framework.persistence;

public class PersistenceNode
{

  /**
   * String correspondant au nom du noeud
   */
  private String nodeName = "";

  private int quid = 0;

  private long timestamp = 0;

  /**
   * Starts as "0" so a fresh node always has a non-null checksum until clear is called.
   */
  private String checksum = "0";

  public String getChecksum()
  {
    return checksum;
  }

  public void setQuid(int quid)
  {
    this.quid = quid;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public void setChecksum(String checksum)
  {
    this.checksum = checksum;
  }

  public long getTimestamp()
  {
    return timestamp;
  }

  public void setNodeName(String nodeName)
  {
    this.nodeName = nodeName;
  }

  public void clear()
  {
    // Name and checksum become null rather than their initial values, so their getters return null
    // afterwards; QUID and timestamp are kept.
    this.nodeName = null;
    this.checksum = null;
  }

  public int getQuid()
  {
    return quid;
  }

  public String getNodeName()
  {
    return nodeName;
  }

}
