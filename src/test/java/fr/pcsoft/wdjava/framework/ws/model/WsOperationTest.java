/*
 * Checks that a WsOperation whose output message has no parts reports WSVoid as its result type.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.framework.ws.model.xsd.WSVoid;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An operation's result type, read from its message. */
@RunWith(RobolectricTestRunner.class)
public class WsOperationTest {
   @Test
   public void messageWithoutPartsGivesNoResult() {
      WsOperation operation = new WsOperation("Ping");
      PortTypeOutput sortie = new PortTypeOutput();
      // The message is created empty: no part is ever added.
      sortie.setOwner(new Message(new QualifiedName("urn:ping", "PingOut")));
      operation.setOutput(sortie);
      // assertSame requires the shared singleton itself to come back, not an equal copy.
      assertSame(WSVoid.SINGLETON, operation.getResultType());
   }
}
