/*
 * Declares an exception whose only behaviour is passing its message to DetailedException.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

public class WDInvalidSQLException extends DetailedException
{

   public WDInvalidSQLException( String msg )
   {
      super( msg );
   }
}
