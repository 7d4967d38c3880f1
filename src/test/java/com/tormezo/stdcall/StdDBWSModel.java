package com.tormezo.stdcall;

import fr.pcsoft.wdjava.framework.ws.WDWSManager;
import fr.pcsoft.wdjava.framework.ws.model.*;
import fr.pcsoft.wdjava.framework.ws.model.schema.ComplexType;
import fr.pcsoft.wdjava.framework.ws.model.schema.XmlSchema;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.ws.soap.SoapVersion;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The model that WsdlParser would build from res/raw/stddbws_2 (its names are hidden strings, so it reads
 * no WSDL), made by the same create/set calls in the same order, and put in WDWSManager's document cache.
 */
public final class StdDBWSModel {
   public static final String WSDL = "http://webservice.example/stddbws/stddbws_web/StdDBWS.awws?wsdl";
   private static final String TNS = "urn:StdDBWS", XSD = "http://www.w3.org/2001/XMLSchema";
   private static Definitions model; // held strongly: the cache keeps only a SoftReference

   /** Declares StdDBWS under its WSDL address and caches its model there (built once, so documents stay one). */
   @SuppressWarnings("unchecked")
   public static synchronized Definitions register() throws Exception {
      if (model == null) model = build();
      WDWSManager.declarerWebService("StdDBWS", WSDL);
      Field cache = WDWSManager.class.getDeclaredField("documentCache");
      cache.setAccessible(true);
      ((Map<String, SoftReference<Definitions>>) cache.get(null)).put(WSDL.toLowerCase(), new SoftReference<>(model));
      return model;
   }

   private static Definitions build() throws Exception {
      Definitions wsdl = new Definitions();
      wsdl.setNamespace(WSDL);
      Schema schema = wsdl.getSchema();
      call(schema, "setNamespace", TNS);
      // <types>: parseSchemaFile, then parseLocalElement for each global element (anonymous sequence of one string)
      XmlSchema xsd = schema.getProtocols().createProtocolEntry(wsdl.getNamespace());
      xsd.setName(TNS);
      xsd.setNamespace("qualified");
      String[][] elements = { { "FatherReg", "sFatherID" }, { "FatherRegResponse", "FatherRegResult" },
            { "FatherOut", "gsFrd1innTag" }, { "FatherOutResponse", "FatherOutResult" } };
      for (String[] e : elements) {
         XsdElement global = element(xsd, e[0], null);
         ComplexType type = xsd.createComplex(null, true);
         type.addElement(element(xsd, e[1], new QualifiedName(XSD, "string", "xsd")));
         global.setComplexType(type);
         type.release(); // the parser's end-of-parse callback
      }
      // <message>s: one part "parameters" naming its element
      for (String[] m : new String[][] { { "FatherRegIn", "FatherReg" }, { "FatherRegOut", "FatherRegResponse" },
            { "FatherOutIn", "FatherOut" }, { "FatherOutOut", "FatherOutResponse" } }) {
         Object message = call(schema, "newMessage", m[0]);
         call(call(message, "createMessage", "parameters"), "setXmlDocument", tns(m[1]));
      }
      // <portType>, <binding> (soap:binding document), <service>
      Ports ports = (Ports) call(schema, "createPort", "StdDBWSSoapPort");
      Binding binding = (Binding) call(schema, "createBinding", "StdDBWSSoapBinding");
      call(binding, "setPorts", ports);
      call(binding, "setSoapVersion", SoapVersion.VERSION_11);
      // style="document": setStyle compares with a hidden string (BINDING_DOCUMENT stands empty), so pass that constant
      call(binding, "setStyle", Binding.BINDING_DOCUMENT);
      for (String op : new String[] { "FatherReg", "FatherOut" }) {
         XmlTypeNode in = new XmlTypeNode();
         call(in, "setOwner", call(schema, "getMessage", tns(op + "In")));
         XmlSequenceNode out = new XmlSequenceNode();
         call(out, "setOwner", call(schema, "getMessage", tns(op + "Out")));
         WsOperation entry = (WsOperation) call(ports, "createEntry", op);
         call(entry, "setMode", OperationType.REQUEST_RESPONSE);
         call(entry, "setInput", in);
         call(entry, "setOutput", out);
      }
      for (String op : new String[] { "FatherReg", "FatherOut" }) {
         Operation operation = (Operation) call(binding, "createOperation", op);
         call(operation, "setSoapAction", TNS + "/" + op);
         call(operation, "setStyle", Binding.BINDING_DOCUMENT);
         SimpleTypeBase in = new SimpleTypeBase();
         ElementSchemaBase out = new ElementSchemaBase();
         call(operation, "setInput", in);
         call(operation, "setOutput", out);
         call(operation, "setPort", ports.findEntry(op, in, out));
      }
      Elements service = (Elements) call(schema, "createElement", "StdDBWS");
      Object port = call(service, "createElement", "StdDBWSSoapPort");
      call(port, "setOwner", binding);
      call(port, "setValue", "http://webservice.example/stddbws/stddbws_web/StdDBWS.awws");
      return wsdl;
   }

   private static QualifiedName tns(String name) {
      return new QualifiedName(TNS, name, "tns");
   }

   private static XsdElement element(XmlSchema xsd, String name, QualifiedName type) {
      XsdElement e = xsd.createElement(name);
      e.setType(type);
      e.setNillable(false);
      e.setMaxOccurs(1);
      e.setMinOccurs(1);
      return e;
   }

   // ws.model's package-private create/set methods, found by name and argument types
   private static Object call(Object target, String name, Object... args) throws Exception {
      for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
         next: for (Method m : c.getDeclaredMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            for (int i = 0; i < args.length; i++)
               if (args[i] != null && !m.getParameterTypes()[i].isInstance(args[i])) continue next;
            m.setAccessible(true);
            return m.invoke(target, args);
         }
      throw new NoSuchMethodException(target.getClass().getSimpleName() + "." + name);
   }
}
