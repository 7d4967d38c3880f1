/*
 * Remote server contract: connect and disconnect, export and unexport the remote object, and fetch
 * its HyperFileRemote; every call may raise FrameworkException, and getHF may also raise
 * WDException.
 */
package fr.pcsoft.wdjava.framework.rmi;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public interface IWDServeurRMI extends WDRemote
{
   
   public void connection() throws FrameworkException;

   public void deconnection() throws FrameworkException;

   public void export() throws FrameworkException;

   public void unexport() throws FrameworkException;
   
   /**
    * Obtient l'objet HF du serveur.
    */
   public HyperFileRemote getHF() throws FrameworkException, WDException;
   
}
