/*
 * Builds the definitions of the StdDBWS web service in memory, without reading any WSDL, and
 * registers them with WDWSManager under a caller-given address. build fills one Schema step by
 * step: XSD elements, then messages, then the port type, then the binding that refers to it, and
 * last the service port that points to the binding. Later steps look up objects made by earlier
 * ones, so this order must be kept.
 */
package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.wdjava.framework.ws.WDWSManager;
import fr.pcsoft.wdjava.framework.ws.model.schema.ComplexType;
import fr.pcsoft.wdjava.framework.ws.model.schema.XmlSchema;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.ws.soap.SoapVersion;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

/**
 * Le modèle du WebService StdDBWS, tel que WsdlParser le construit depuis res/raw/stddbws_2, par les mêmes
 * appels create/set dans le même ordre : les noms que le parseur reconnaît sont des chaînes cachées restées
 * vides, il ne lit donc aucun WSDL.
 */
public final class StdDBWSModel
{
	private static final String TNS = "urn:StdDBWS", XSD = "http://www.w3.org/2001/XMLSchema";
	private static Definitions document; // tenu ici : le cache de WDWSManager ne garde qu'une SoftReference

	/**
	 * Met le modèle de StdDBWS dans le cache des documents de WDWSManager, sous l'URL de son WSDL.
	 * @param wsdlUrl - L'url du fichier WSDL
	 */
	public static synchronized void declarer(final String wsdlUrl) {
		// The model is built on the first call only; later calls register that same instance
		// whatever address they pass, and it keeps the namespace taken from the first address.
		if (document == null)
			document = build(wsdlUrl);
		WDWSManager.ajouterDocumentWSDL(wsdlUrl, document);
	}

	private static Definitions build(final String wsdlUrl) {
		final Definitions wsdl = new Definitions();
		wsdl.setNamespace(wsdlUrl);
		final Schema schema = wsdl.getSchema();
		schema.setNamespace(TNS);
		// <types> : chaque élément global est une séquence anonyme d'une chaîne
		final XmlSchema xsd = schema.getProtocols().createProtocolEntry(wsdl.getNamespace());
		xsd.setName(TNS);
		xsd.setNamespace("qualified");
		final String[][] elements = { { "FatherReg", "sFatherID" }, { "FatherRegResponse", "FatherRegResult" },
				{ "FatherOut", "gsFrd1innTag" }, { "FatherOutResponse", "FatherOutResult" } };
		// Each pair is a global element name followed by its child name; the first pair, for
		// example, gives a global element whose anonymous type holds one required string child
		// typed in the 2001 XML Schema namespace.
		for (final String[] e : elements) {
			final XsdElement global = element(xsd, e[0], null);
			// The type is anonymous, so it is not put among the schema's named types and can only
			// be reached through its element.
			final ComplexType type = xsd.createComplex(null, true);
			// addElement marks the child local, so XmlSchema.resolveType never returns it as a
			// global element.
			type.addElement(element(xsd, e[1], new QualifiedName(XSD, "string", "xsd")));
			global.setComplexType(type);
			// No content model was requested on this type, so release merges nothing; it only
			// finishes the type as the parser does.
			type.release(); // le rappel de fin d'analyse du parseur
		}
		// <message> : une partie "parameters" qui nomme son élément
		for (final String[] m : new String[][] { { "FatherRegIn", "FatherReg" }, { "FatherRegOut", "FatherRegResponse" },
				{ "FatherOutIn", "FatherOut" }, { "FatherOutOut", "FatherOutResponse" } })
			schema.newMessage(m[0]).createPart("parameters").setTypeReference(tns(m[1]));
		// <portType>, <binding> (soap:binding document), <service>
		final PortType portType = schema.createPortType("StdDBWSSoapPort");
		final Binding binding = schema.createBinding("StdDBWSSoapBinding");
		binding.setPortType(portType);
		binding.setSoapVersion(SoapVersion.VERSION_11);
		binding.setStyle(Binding.BINDING_DOCUMENT);
		// Every operation is request-response; its input and output point at the messages named
		// after the operation plus In and Out, for example FatherRegIn and FatherRegOut.
		for (final String op : new String[] { "FatherReg", "FatherOut" }) {
			final PortTypeInput in = new PortTypeInput();
			in.setOwner(schema.getMessage(tns(op + "In")));
			final PortTypeOutput out = new PortTypeOutput();
			out.setOwner(schema.getMessage(tns(op + "Out")));
			final WsOperation entry = portType.createEntry(op);
			entry.setMode(OperationType.REQUEST_RESPONSE);
			entry.setInput(in);
			entry.setOutput(out);
		}
		// This loop runs after the port-type loop because findEntry needs those entries. Each
		// binding operation gets the target namespace, a slash and the operation name as its soap
		// action, for example urn:StdDBWS/FatherReg.
		for (final String op : new String[] { "FatherReg", "FatherOut" }) {
			final Operation operation = binding.createOperation(op);
			operation.setSoapAction(TNS + "/" + op);
			operation.setStyle(Binding.BINDING_DOCUMENT);
			final BindingInput in = new BindingInput();
			final BindingOutput out = new BindingOutput();
			operation.setInput(in);
			operation.setOutput(out);
			operation.setPort(portType.findEntry(op, in, out));
		}
		// The port's owner is the binding, so ServicePort.getDefinitions reaches the definitions
		// through it; the value holds the endpoint address.
		final ServicePort port = schema.createService("StdDBWS").createPort("StdDBWSSoapPort");
		port.setOwner(binding);
		port.setValue("http://webservice.example/stddbws/stddbws_web/StdDBWS.awws");
		return wsdl;
	}

	/**
	 * Qualified name in the target namespace with prefix tns, used both for part type references
	 * and for message lookups.
	 */
	private static QualifiedName tns(final String name) {
		return new QualifiedName(TNS, name, "tns");
	}

	/**
	 * Every element made here is non-nillable and occurs exactly once; a null type resolves to
	 * xsd:anyType unless a complex type is set.
	 */
	private static XsdElement element(final XmlSchema xsd, final String name, final QualifiedName type) {
		final XsdElement e = xsd.createElement(name);
		e.setType(type);
		e.setNillable(false);
		e.setMaxOccurs(1);
		e.setMinOccurs(1);
		return e;
	}
}
