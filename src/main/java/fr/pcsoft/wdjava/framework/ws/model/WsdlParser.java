package fr.pcsoft.wdjava.framework.ws.model;

import fr.pcsoft.android.ApiLevel;
import fr.pcsoft.wdjava.framework.charset.FileUtil;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.WsException;
import fr.pcsoft.wdjava.framework.ws.model.schema.ComplexType;
import fr.pcsoft.wdjava.framework.ws.model.BindingFault;
import fr.pcsoft.wdjava.framework.ws.model.schema.ContentModel;
import fr.pcsoft.wdjava.framework.ws.model.schema.ElementContainer;
import fr.pcsoft.wdjava.framework.ws.model.schema.TypeDerivation;
import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.ws.model.schema.XmlSchema;
import fr.pcsoft.wdjava.framework.ws.soap.SoapVersion;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.xml.XmlUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

@SuppressWarnings("SpellCheckingInspection")
public class WsdlParser {

	private static final String TAG_ATTRIBUTE = decode(prepare(""));
	private static final String TAG_DEFINITIONS = decode(prepare(""));
	private static final String ATTR_TARGET_NAMESPACE = decode(prepare(""));
	private static final String ATTR_NAMESPACE = decode(prepare(""));
	private static final String TAG_MESSAGE = decode(prepare(""));
	private static final String TAG_COMPLEX_CONTENT = decode(prepare(""));
	private static final String ATTR_BASE = decode(prepare(""));
	private static final String TAG_ALL = decode(prepare(""));
	private static final String TAG_INPUT = decode(prepare(""));
	private static final String ATTR_NILLABLE = decode(prepare(""));
	private static final String TAG_HEADER = decode(prepare(""));
	private static final String TAG_ARRAY = decode(prepare(""));
	private static final String ATTR_ARRAY_TYPE = decode(prepare(""));
	private static final String NS_SOAP_ENCODING = decode(prepare(""));
	private static final String TAG_INCLUDE = decode(prepare(""));
	public static final String ATTR_TYPE = decode(prepare(""));
	private static final String ATTR_LOCATION = decode(prepare(""));
	private static final String TAG_IMPORT = decode(prepare(""));
	private static final String NS_SOAP12 = decode(prepare(""));
	private static final String TAG_SIMPLE_TYPE = decode(prepare(""));
	private static final String TAG_CHOICE = decode(prepare(""));
	private static final String TAG_SCHEMA = decode(prepare(""));
	public static final String ATTR_STYLE = decode(prepare(""));
	public static final String ATTR_MIN_OCCURS = decode(prepare(""));
	private static final String NS_WSDL = decode(prepare(""));
	private static final String TAG_SEQUENCE = decode(prepare(""));
	private static final String TAG_ADDRESS = decode(prepare(""));
	private static final String TAG_SERVICE = decode(prepare(""));
	public static final String VALEUR_UNBOUNDED = decode(prepare(""));
	public static final String ATTR_REF = decode(prepare(""));
	private static final String TAG_BODY = decode(prepare(""));
	public static final String ATTR_ELEMENT_FORM = decode(prepare(""));
	private static final String TAG_REDEFINE = decode(prepare(""));
	private static final String TAG_COMPLEX_TYPE = decode(prepare(""));
	public static final String ATTR_MAX_OCCURS = decode(prepare(""));
	private static final String ATTR_SCHEMA_LOCATION = decode(prepare(""));
	private static final String TAG_PART = decode(prepare(""));
	private static final String TAG_EXTENSION = decode(prepare(""));
	private static final String TAG_TYPES = decode(prepare(""));
	private static final String TAG_PORT_TYPE = decode(prepare(""));
	private static final String TAG_RESTRICTION = decode(prepare(""));
	private static final String TAG_DOCUMENTATION = decode(prepare(""));
	private static final String NS_SOAP11 = decode(prepare(""));
	public static final String ATTR_SOAP_ACTION = decode(prepare(""));
	private static final String TAG_ELEMENT = decode(prepare(""));
	private static final String TAG_FAULT = decode(prepare(""));
	private static final String ATTR_ENCODING_STYLE = decode(prepare(""));
	private static final String ATTR_NAME = decode(prepare(""));
	private static final String TAG_OPERATION = decode(prepare(""));
	private static final String ATTR_PARAMETER_ORDER = decode(prepare(""));
	private static final String TAG_BINDING = decode(prepare(""));
	private static final String TAG_OUTPUT = decode(prepare(""));
	private static final String TAG_PORT = decode(prepare(""));

	private static final String ERROR_MESSAGES[] = new String[] {
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare(""))
	};

	private static final QualifiedName QNAME_DEFINITIONS = new QualifiedName(NS_WSDL,TAG_DEFINITIONS);
	private static final QualifiedName QNAME_TYPES = new QualifiedName(NS_WSDL,TAG_TYPES);
	private static final QualifiedName QNAME_MESSAGE = new QualifiedName(NS_WSDL,TAG_MESSAGE);
	private static final QualifiedName QNAME_PORT_TYPE = new QualifiedName(NS_WSDL,TAG_PORT_TYPE);
	private static final QualifiedName QNAME_BINDING = new QualifiedName(NS_WSDL,TAG_BINDING);
	private static final QualifiedName QNAME_SERVICE = new QualifiedName(NS_WSDL,TAG_SERVICE);
	private static final QualifiedName QNAME_IMPORT = new QualifiedName(NS_WSDL,TAG_IMPORT);
	private static final QualifiedName QNAME_PART = new QualifiedName(NS_WSDL,TAG_PART);
	private static final QualifiedName QNAME_OPERATION = new QualifiedName(NS_WSDL,TAG_OPERATION);
	private static final QualifiedName QNAME_INPUT = new QualifiedName(NS_WSDL,TAG_INPUT);
	private static final QualifiedName QNAME_OUTPUT = new QualifiedName(NS_WSDL,TAG_OUTPUT);
	private static final QualifiedName QNAME_FAULT = new QualifiedName(NS_WSDL,TAG_FAULT);
	private static final QualifiedName QNAME_PORT = new QualifiedName(NS_WSDL,TAG_PORT);
	// Balise schema dans les différents namespaces XML Schema reconnus
	private static final QualifiedName QNAME_SCHEMA_V1 = new QualifiedName(decode(prepare("")),TAG_SCHEMA);
	private static final QualifiedName QNAME_SCHEMA_V2 = new QualifiedName(decode(prepare("")),TAG_SCHEMA);
	private static final QualifiedName QNAME_SCHEMA_V3 = new QualifiedName(decode(prepare("")),TAG_SCHEMA);
	public static final QualifiedName WSDL_QNAME_ARRAY_TYPE = new QualifiedName(NS_WSDL,ATTR_ARRAY_TYPE);
	private static final QualifiedName QNAME_SOAP11_BINDING = new QualifiedName(NS_SOAP11,TAG_BINDING);
	private static final QualifiedName QNAME_SOAP12_BINDING = new QualifiedName(NS_SOAP12,TAG_BINDING);
	private static final QualifiedName QNAME_SOAP11_OPERATION = new QualifiedName(NS_SOAP11,TAG_OPERATION);
	private static final QualifiedName QNAME_SOAP12_OPERATION = new QualifiedName(NS_SOAP12,TAG_OPERATION);
	private static final QualifiedName QNAME_SOAP11_BODY = new QualifiedName(NS_SOAP11,TAG_BODY);
	private static final QualifiedName QNAME_SOAP12_BODY = new QualifiedName(NS_SOAP12,TAG_BODY);
	private static final QualifiedName QNAME_SOAP11_HEADER = new QualifiedName(NS_SOAP11,TAG_HEADER);
	private static final QualifiedName QNAME_SOAP12_HEADER = new QualifiedName(NS_SOAP12,TAG_HEADER);
	public static final QualifiedName SOAP_QNAME_ENCODING_ARRAY = new QualifiedName(NS_SOAP_ENCODING,TAG_ARRAY);
	public static final QualifiedName SOAP_QNAME_ENCODING_ARRAY_TYPE = new QualifiedName(NS_SOAP_ENCODING,ATTR_ARRAY_TYPE);

	// Cache des schémas déjà chargés
	private static Map<String,XmlSchema> SCHEMA_CACHE = new HashMap<String,XmlSchema>();

	// Types complexes à finaliser à la fin du parsing
	private LinkedList<Releasable> callbacks = null;

	/**
	 * Constructeur.
	 */
	public WsdlParser() {
		super();
	}

	private final XsdElement parseLocalElement(XmlSchema schema,Element messageNode) throws WsException {
		int			__i = -1;
		String							__s;

		XsdElement partItem = schema.createElement(XmlUtil.getAttributeValue(ATTR_NAME,null,messageNode));
		partItem.setType(XmlUtil.getQualifiedAttribute(messageNode,ATTR_TYPE,messageNode.getNamespaceURI()));
		__s = XmlUtil.getAttributeValue(ATTR_NILLABLE,null,messageNode);
		// On regarde si la valeur doit être nullable
		partItem.setNillable( __s != null && __s.equalsIgnoreCase(ERROR_MESSAGES[3]) );
		// On récupère la valeur de l'occurence maximum
		__s = XmlUtil.getAttributeValue(ATTR_MAX_OCCURS,null,messageNode);
		// Si on a une valeur
		__i = __s != null ? __s.equals(VALEUR_UNBOUNDED) ? -1 : ValueConverter.parseLeadingInt(__s) : 1;
		partItem.setMaxOccurs(__i);
		// On récupère la valeur de l'occurence minimum
		__s = XmlUtil.getAttributeValue(ATTR_MIN_OCCURS,null,messageNode);
		// Si on a une valeur
		__i = __s != null ? __s.equals(VALEUR_UNBOUNDED) ? -1 : ValueConverter.parseLeadingInt(__s) : 1;
		partItem.setMinOccurs(__i);
		// On teste si on a un type défini dans l'élément lui-même
		if(partItem.getComplexType() == null) {
			// On récupère le qualified name du type complexe
			QualifiedName complexName = new QualifiedName(messageNode.getNamespaceURI(),TAG_COMPLEX_TYPE);
			// On récupère le qualified name du type simple
			QualifiedName		simpleName		= new QualifiedName(messageNode.getNamespaceURI(),TAG_SIMPLE_TYPE);
			SchemaElement		__cmp;
			// On récupère l'élément fils
			Element currentItem = XmlUtil.getFirstChild(messageNode,Element.class);
			while(currentItem != null) {
				// On récupère le nom de l'élément fils
				QualifiedName itemName = XmlUtil.getQualifiedName(currentItem);
				if( itemName.equals(complexName) )
					__cmp = parseComplexElement(schema,currentItem,true);
				else if( itemName.equals(simpleName) )
					__cmp = parseElementDeclaration(schema,currentItem,true);
				else
					__cmp = null;
				// Si on a validé un type
				if( __cmp != null ) {
					// On injecte le type
					partItem.setComplexType(__cmp);
					break;
				}
				// On boucle sur le noeud fils
				currentItem = XmlUtil.getNextSibling(currentItem,Element.class);
			}
		}
		// On charge les attributs du message xml
		partItem.setTypeDefinition(parseAttributes(messageNode,schema));
		return partItem;
	}

	private final SchemaElement parseElementDeclaration(XmlSchema schema,Element messageNode,boolean messageNillable) throws WsException {
		SchemaElement partItem = schema.createElementRef(XmlUtil.getAttributeValue(ATTR_NAME,null,messageNode),messageNillable);
		partItem.setType(XmlUtil.getQualifiedAttribute(messageNode,ATTR_TYPE,messageNode.getNamespaceURI()));
		return partItem;
	}

	private final ContentModel parseSequenceParticles(ComplexType complexType,Element definitionNode) throws WsException {
		ContentModel			content			= complexType.getContent();
		QualifiedName restrictionName		= new QualifiedName(definitionNode.getNamespaceURI(),TAG_RESTRICTION);
		QualifiedName extensionName	= new QualifiedName(definitionNode.getNamespaceURI(),TAG_EXTENSION);
		// On récupère le premier élément fils
		Element currentItem = XmlUtil.getFirstChild(definitionNode,Element.class);
		// Tant que l'on doit boucler sur les éléments
		while(currentItem != null) {
			// On récupère le qualified name de l'élément courant
			QualifiedName itemName = XmlUtil.getQualifiedName(currentItem);
			if( itemName.equals(restrictionName) ) {
				parseDerivation(complexType.getSchema(),content.getRestriction(),currentItem);
			}
			else if(	itemName.equals(extensionName) ) {
				parseDerivation(complexType.getSchema(),content.getExtension(),currentItem);
			}
			// On boucle sur le noeud courant
			currentItem = XmlUtil.getNextSibling(currentItem,Element.class);
		}
		return content;
	}

	@SuppressWarnings("unchecked")
	private final <T extends NamedXmlNode>  T createNamedComponent(Schema schema,Element messageNode,Class<T> componentClass) throws WsException {
		// On récupère le nom du message courant
		String messageName = XmlUtil.getAttributeValue(ATTR_NAME,null,messageNode);
		// On créé la classe d'instance du message courant
		NamedXmlNode	currentMessage;
		QualifiedName	itemName;
		Message		item;
		try {
			currentMessage = componentClass.newInstance();
		} catch(Exception e) {
			// On log l'erreur
			Logger.logError(ERROR_MESSAGES[2],e);
			// On retourne
			return null;
		}
		// On charge le nom
		currentMessage.setName(messageName);
		// On récupère le qualified name du message
		itemName = XmlUtil.getQualifiedAttribute(messageNode,TAG_MESSAGE,null);
		// Si on a un nom et un message associé
		if(itemName != null) {
			// On récupère le message associé
			item = schema.getDefinitions().findMessage(itemName);
			// Si l'on a pas trouvé d'élément
			if( item == null ) {
				// On créé un nouveau message
				item = schema.createMessage(itemName);
				item.setEnabled(true);
			}
			// On injecte l'élément parent
			currentMessage.setOwner(item);
		}
		return (T) currentMessage;
	}

	@SuppressWarnings("unchecked")
	private final <T extends Component>  T createPartComponent(Operation operation,Element messageNode,Class<T> componentClass) throws WsException {
		// On récupère le nom du message courant
		String messageName = XmlUtil.getAttributeValue(ATTR_NAME,null,messageNode);
		// On créé la classe d'instance du message courant
		Component currentMessage;
		try {
			currentMessage = componentClass.newInstance();
		} catch(Exception e) {
			// On log l'erreur
			Logger.logError(ERROR_MESSAGES[2],e);
			// On retourne
			return null;
		}
		// On charge le nom
		currentMessage.setName(messageName);
		// On parcours les nodes du message courant
		Element currentNode = XmlUtil.getFirstChild(messageNode,Element.class);
		// On boucle sur les sous noeuds
		while(currentNode != null) {
			// On récupère le qualified name du noeud courant
			QualifiedName itemName = XmlUtil.getQualifiedName(currentNode);
			// Si l'on est sur un corps SOAP
			if( QNAME_SOAP11_BODY.equals(itemName) || QNAME_SOAP12_BODY.equals(itemName) ) {
				// On récupère le qualified name du message
				itemName = XmlUtil.getQualifiedAttribute(currentNode,TAG_MESSAGE,null);
				// Si on a un nom et un message associé
				if(itemName != null) {
					Schema		schema	= operation.getDefinitions().getSchema();
					Message	item;
					// On récupère le message associé
					item = schema.getDefinitions().findMessage(itemName);
					// Si l'on a pas trouvé d'élément
					if( item == null ) {
						// On créé un nouveau message
						item = schema.createMessage(itemName);
						item.setEnabled(true);
					}
					// On injecte l'élément parent
					currentMessage.setParent(item);
				}
			}
			// On boucle sur le noeud courant
			currentNode = XmlUtil.getNextSibling(currentNode,Element.class);
		}
		return (T) currentMessage;
	}

	protected final static Map<QualifiedName,QualifiedName> parseAttributes(Element definitionNode,XmlSchema schema) {
		NamedNodeMap attributes = definitionNode.getAttributes();
		Map<QualifiedName,QualifiedName> attributesMap = null;
		// On regarde si on a des attributs
		if(attributes != null) {

			int childCount = attributes.getLength();
			attributesMap = new HashMap<QualifiedName,QualifiedName>(childCount);
			// On doit ajouter les attributs
			for(int i = 0 ; i < childCount ; ++i) {
				// On récupère le noeud courant
				Node currentNode = attributes.item(i);
				// On récupère le qualified name du noeud courant
				QualifiedName currentName = XmlUtil.getQualifiedName(currentNode);
				// On récupère la valeur qualifiée de l'attribut
				attributesMap.put(currentName,XmlUtil.getQualifiedAttribute(definitionNode,currentNode.getLocalName(),schema.getOwner()));
			}
		}
		return attributesMap;
	}

	private final static Document parseXmlDocument(String uri) throws WsException {
		try {
			// On parse le document xml
			return XmlUtil.parseDocument(XmlUtil.getDocumentBuilder(), uri);
		}
		catch(XmlException e)
		{
			// On lance une exception SOAP logique
			throw new WsException(WDMSG.formatNoArgMessage(ERROR_MESSAGES[8]) + ERROR_MESSAGES[7] + e.getMessage(),e.getErrorCode());
		}
	}

	private final void parseSequenceChildren(XmlSchema schema,ElementContainer container,Element messageNode) throws WsException {
		// On récupère le qualified name de l'élément XML
		QualifiedName xmlName = new QualifiedName(messageNode.getNamespaceURI(),TAG_ELEMENT);
		// On récupère le premier élément fils
		Element currentItem = XmlUtil.getFirstChild(messageNode,Element.class);
		// Tant que l'on doit boucler sur les éléments
		while(currentItem != null) {
			// On récupère le qualified name de l'élément courant
			QualifiedName itemName = XmlUtil.getQualifiedName(currentItem);
			// Si l'on est sur un élément, on le parse
			if( itemName.equals(xmlName) ) {
				container.addElement(parseLocalElement(schema,currentItem));
			}
			// On boucle sur le noeud courant
			currentItem = XmlUtil.getNextSibling(currentItem,Element.class);
		}
	}

	private final void parseChildAttributes(XmlSchema schema,TypeDerivation derivation,Element messageNode) throws WsException {
		derivation.getAttributes().add(parseAttributes(messageNode,schema));
	}

	private final void parseBindingOperation(Binding binding,Element definitionNode) throws WsException {
		// On récupère l'identifiant de l'opération courante
		String operationName = XmlUtil.getAttributeValue(ATTR_NAME,null,definitionNode);
		// On créé l'opération courante
		Operation operation	 = binding.createOperation(operationName);
		// On récupère le premier élément fils
		Element currentChild = XmlUtil.getFirstChild(definitionNode,Element.class);
		// On instancie les éléments d'entrée et de sortie
		LinkedList<BindingFault>		faultList	= null;
		BindingOutput 	output 		= null;
		BindingInput		input		= null;
		QualifiedName currentName;
		// Tant que l'on doit boucler sur les éléments
		while(currentChild != null) {
			// On récupère le qualified name de l'élément courant
			currentName = XmlUtil.getQualifiedName(currentChild);
			// Si l'on a rencontré l'entrée du message
			if(	QNAME_INPUT.equals(currentName) ) {
				Logger.logUnlessSilent(input == null,ERROR_MESSAGES[1]);
				// On créé l'élément d'entrée du message
				input = createPartComponent(operation,currentChild,BindingInput.class);
			}
			else
			// Si l'on a rencontré la sortie du message
			if( QNAME_OUTPUT.equals(currentName) ) {
				Logger.logUnlessSilent(output == null,ERROR_MESSAGES[0]);
				// On créé l'élément de sortie du message
				output = createPartComponent(operation,currentChild,BindingOutput.class);
			}
			else
			// Si le noeud courant est un noeud d'erreur
			if( QNAME_FAULT.equals(currentName) ) {
				if( faultList == null )
					faultList = new LinkedList<BindingFault>();
				faultList.add(createPartComponent(operation,currentChild,BindingFault.class));
			}
			else
			if( QNAME_SOAP11_OPERATION.equals(currentName) || QNAME_SOAP12_OPERATION.equals(currentName) ) {
				// On récupère l'action du pseudo protocol
				operation.setSoapAction(XmlUtil.getAttributeValue(ATTR_SOAP_ACTION,null,currentChild));
				// On récupère le style d'utilisation du protocole
				operation.setStyle(XmlUtil.getAttributeValue(ATTR_STYLE,null,currentChild));
			}
			// On boucle sur le noeud courant
			currentChild = XmlUtil.getNextSibling(currentChild,Element.class);
		}
		// On attache les entrée et sortie de l'opération
		operation.setInput(input);
		operation.setOutput(output);
		if( faultList != null && faultList.size() > 0 )
			operation.setFaults(faultList);
		PortType portType = binding.getPortType();
		if(portType != null) {
			// On recherche l'entrée de définition liée à l'opération
			WsOperation entry = portType.findEntry(operationName,input,output);
			// Si l'on n'a pas trouvé l'entrée, on ignore les entrées/sorties anonymes
			if( entry == null ) {
				if(input != null && input.getName().equals("") && output != null && output.getName().equals(""))
					entry = portType.findEntry(operationName,null,null);
				else if(input != null && input.getName().equals(""))
					entry = portType.findEntry(operationName,null,output);
				else if(output != null && output.getName().equals(""))
					entry = portType.findEntry(operationName,input,null);
			}
			// Si l'on a pas trouvé l'entrée
			if( entry == null ) {
				// On créé l'entrée courante
				entry = portType.createEntry(operationName);
				entry.setInput(input != null ? new PortTypeInput(input.getName()) : null);
				entry.setOutput(output != null ? new PortTypeOutput(output.getName()) : null);
				portType.setEnabled(true);
			}
			operation.setPort(entry);
		}
	}

	private final void parseMessagePart(Message message,Element definitionNode) throws WsException {
		String id = XmlUtil.getAttributeValue(ATTR_NAME,null,definitionNode);
		MessagePart partNode = message.createPart(id);
		// On récupère le type de la partie
		QualifiedName itemName = XmlUtil.getQualifiedAttribute(definitionNode,ATTR_TYPE,null);
		// Sinon, on regarde si la partie référence un élément
		if(itemName == null) {
			itemName = XmlUtil.getQualifiedAttribute(definitionNode,TAG_ELEMENT,null);
			// Si l'on n'a ni type ni élément, on lance une exception
			if(itemName == null) {
				throw new WsException(WDMSG.formatNoArgMessage(ERROR_MESSAGES[6]));
			}
		}
		// On affecte le type
		partNode.setTypeReference(itemName);
	}

	private final void parseOperation(PortType portType,Element definitionNode) throws WsException {
		// On initialise le mode
		OperationType			currentMode						= OperationType.NONE;
		// On récupère l'élément fils
		Element currentChild = XmlUtil.getFirstChild(definitionNode,Element.class);
		// On instancie les éléments d'entrée et de sortie
		LinkedList<PortTypeFault>		faultList	= null;
		PortTypeOutput	output		= null;
		PortTypeInput 	input 		= null;
		QualifiedName currentName;
		// Tant que l'on doit boucler sur les éléments
		while(currentChild != null) {
			// On récupère le qualified name de l'élément courant
			currentName = XmlUtil.getQualifiedName(currentChild);
			// Si l'on est sur un sous noeud d'entrée, on parse le sous noeud
			if( QNAME_INPUT.equals(currentName) ) {
				Logger.logUnlessSilent(input == null,ERROR_MESSAGES[1]);
				// On créé l'élément d'entrée du message
				input = createNamedComponent(portType.getSchema(),currentChild,PortTypeInput.class);
				// On update le mode courant
				currentMode = currentMode == OperationType.NOTIFICATION ? OperationType.SOLICIT_RESPONSE : OperationType.ONE_WAY;
			}
			else
			// Si le noeud courant est un noeud de sortie
			if(	QNAME_OUTPUT.equals(currentName) ) {
				Logger.logUnlessSilent(output == null,ERROR_MESSAGES[0]);
				// On créé l'élément de sortie du message
				output = createNamedComponent(portType.getSchema(),currentChild,PortTypeOutput.class);
				// On update le mode courant
				currentMode = currentMode == OperationType.ONE_WAY ? OperationType.REQUEST_RESPONSE : OperationType.NOTIFICATION;
			}
			else
			// Si le noeud courant est un noeud d'erreur
			if( QNAME_FAULT.equals(currentName) ) {
				if( faultList == null )
					faultList = new LinkedList<PortTypeFault>();
				faultList.add(createNamedComponent(portType.getSchema(),currentChild,PortTypeFault.class));
			}
			// On boucle sur le noeud courant
			currentChild = XmlUtil.getNextSibling(currentChild,Element.class);
		}
		// On récupère l'identifiant de l'opération courante
		String operationName = XmlUtil.getAttributeValue(ATTR_NAME,null,definitionNode);
		// On créé l'entrée de définition liée à l'opération
		WsOperation definition;
		if(operationName != null) {
			definition = portType.findEntry(operationName,input,output);
			if( definition == null )
				definition = portType.createEntry(operationName);
			else
				definition.setEnabled(false);
		} else
			definition = portType.createEntry("");
		// On affecte le mode courant d'utilisation de l'opération
		definition.setMode(currentMode);
		definition.setSoapAction(XmlUtil.getAttributeValue(ATTR_PARAMETER_ORDER,null,definitionNode));
		// On injecte les éléments entrée et sortie du message
		definition.setInput(input);
		definition.setOutput(output);
		if( faultList != null && faultList.size() > 0 )
			definition.setFaults(faultList);
	}

	private final void parseServicePort(Service service,Element definitionNode) throws WsException {
		// On créé le port du service
		ServicePort port = service.createPort(XmlUtil.getAttributeValue(ATTR_NAME,null,definitionNode));
		// On récupère le binding utilisé par le port
		QualifiedName bindingName	=	XmlUtil.getQualifiedAttribute(definitionNode,TAG_BINDING,null);
		if(bindingName != null) {
			// On récupère le binding associé
			Binding binding = service.getDefinitions().findBinding(bindingName);
			if(binding == null) {
				binding = service.getSchema().createBinding(bindingName);
				binding.setEncoded(true);
			}
			port.setOwner(binding);
		}
		// On récupère la liste des éléments fils
		Element currentNode = XmlUtil.getFirstChild(definitionNode,Element.class);
		while(currentNode != null) {
			// Si l'on a rencontré l'adresse du port
			if( currentNode.getLocalName().equals(TAG_ADDRESS) ) {
				port.setValue(XmlUtil.getAttributeValue(ATTR_LOCATION,null,currentNode));
			}
			// On boucle sur l'élément courant
			currentNode = XmlUtil.getNextSibling(currentNode,Element.class);
		}
	}

	private final void parseSchemaFile(final Protocols protocol,Element definitionNode,String schemaUrl) throws WsException {
		XmlSchema protocolData = protocol.createProtocolEntry(schemaUrl);
		protocolData.setName(XmlUtil.getAttributeValue(ATTR_TARGET_NAMESPACE,null,definitionNode));
		protocolData.setNamespace(XmlUtil.getAttributeValue(ATTR_ELEMENT_FORM,null,definitionNode));
		// On ajoute le schéma au cache
		SCHEMA_CACHE.put(schemaUrl,protocolData);
		QualifiedName childName;
		QualifiedName	importName		= new QualifiedName(definitionNode.getNamespaceURI(),TAG_IMPORT);
		QualifiedName	includeName		= new QualifiedName(definitionNode.getNamespaceURI(),TAG_INCLUDE);
		QualifiedName	redefineName	= new QualifiedName(definitionNode.getNamespaceURI(),TAG_REDEFINE);
		QualifiedName	complexName		= new QualifiedName(definitionNode.getNamespaceURI(),TAG_COMPLEX_TYPE);
		QualifiedName	simpleName		= new QualifiedName(definitionNode.getNamespaceURI(),TAG_SIMPLE_TYPE);
		QualifiedName	elementName		= new QualifiedName(definitionNode.getNamespaceURI(),TAG_ELEMENT);
		// On récupère le premier élément fils
		Element currentChild = XmlUtil.getFirstChild(definitionNode,Element.class);
		// Tant que l'on doit boucler sur les éléments
		while(currentChild != null) {
			// On récupère le qualified name de l'élément courant
			childName = XmlUtil.getQualifiedName(currentChild);
			// On regarde si on a une référence vers un autre schéma
			if( childName.equals(importName) || childName.equals(includeName) || childName.equals(redefineName) ) {
				String schemaPath = XmlUtil.getAttributeValue(ATTR_SCHEMA_LOCATION,null,currentChild);
				if( schemaPath != null ) {
					// Si besoin, on rend le chemin relatif au document courant
					if( schemaPath.indexOf('/') == -1 && schemaPath.indexOf('\\') == -1 )
						schemaPath = FileUtil.getPathPart(protocol.getDefinitions().getNamespace(),3) + schemaPath;
					// Si le schéma n'est pas déjà chargé
					if( SCHEMA_CACHE.get(schemaPath) == null ) {
						// On parse le document xml associé au chemin spécifié
						Document __doc = parseXmlDocument(schemaPath);
						if(isSchemaElement(__doc.getDocumentElement()))
							parseSchemaFile(protocol.getDefinitions().getSchema().getProtocols(), __doc.getDocumentElement(),schemaPath);
					}
				}
			}
			else if( childName.equals(complexName) )
				parseComplexElement(protocolData,currentChild,false);
			else if( childName.equals(simpleName) )
				parseElementDeclaration(protocolData,currentChild,false);
			else if( childName.equals(elementName) )
				parseLocalElement(protocolData,currentChild);
			// On boucle sur le noeud courant
			currentChild = XmlUtil.getNextSibling(currentChild,Element.class);
		}
	}

	private final void parseMessage(Schema protocols,Element definitionNode) throws WsException {
		// On récupère le nom du message
		String	messageName = XmlUtil.getAttributeValue(ATTR_NAME,null,definitionNode);
		Message message;
		// Si l'on a un nom de message
		if(messageName != null) {
			// On récupère le message associé
			message = protocols.getDefinitions().findMessage(messageName);
			// Si l'on a pas trouvé le message
			if( message == null )
				message = protocols.newMessage(messageName);
			else
				message.setEnabled(false);
		} // Sinon, on créé un message anonyme
		else
			message = protocols.newMessage("");
		QualifiedName				definitionName;
		// On boucle sur les éléments enfants
		Element currentItem = XmlUtil.getFirstChild(definitionNode,Element.class);
		while(currentItem != null) {
			// On récupère le qualified name de l'élément courant
			definitionName = XmlUtil.getQualifiedName(currentItem);
			// On regarde si l'élément est une partie de message
			if( QNAME_PART.equals(definitionName) ) {
				parseMessagePart(message,currentItem);
			}
			// On boucle sur le noeud courant
			currentItem = XmlUtil.getNextSibling(currentItem,Element.class);
		}
	}

	private final void parseDefinitions(Definitions schema, Element definitionNode) throws WsException {
		// On regarde si l'on a la balise WSDL de définition
		if( !QNAME_DEFINITIONS.equals(XmlUtil.getQualifiedName(definitionNode)) )
			// On lance un erreur
			throw new WsException(WDMSG.formatNoArgMessage(ERROR_MESSAGES[6]));
		Schema protocols = schema.getSchema();
		// On charge le namespace de la définition
		protocols.setNamespace(XmlUtil.getAttributeValue(ATTR_TARGET_NAMESPACE,null,definitionNode));
		// On parcours les éléments du noeud courant
		Element currentNode = XmlUtil.getFirstChild(definitionNode,Element.class);
		QualifiedName currentName;
		// On boucle sur tous les éléments
		while(currentNode != null) {
			// On récupère le nom du noeud courant
			currentName = XmlUtil.getQualifiedName(currentNode);
			if( QNAME_TYPES.equals(currentName) )
				parseSchemas(protocols,currentNode);
			else if( QNAME_MESSAGE.equals(currentName) )
				parseMessage(protocols, currentNode);
			else if( QNAME_PORT_TYPE.equals(currentName) )
				this.parsePortType(protocols, currentNode);
			else if( QNAME_BINDING.equals(currentName) )
				parseBinding(protocols,currentNode);
			else if( QNAME_SERVICE.equals(currentName) )
				parseService(protocols,currentNode);
			else if( QNAME_IMPORT.equals(currentName) )
				parseImport(protocols,currentNode);
			// On boucle
			currentNode = XmlUtil.getNextSibling(currentNode,Element.class);
		}
	}

	private final boolean isSchemaElement(Node node) {
		QualifiedName itemName = XmlUtil.getQualifiedName(node);
		return itemName.equals(QNAME_SCHEMA_V1) || itemName.equals(QNAME_SCHEMA_V2) || itemName.equals(QNAME_SCHEMA_V3);
	}

	private final ComplexType parseComplexElement(XmlSchema parentProtocol,Element protocolNode,boolean isComplex) throws WsException {
		ComplexType foundItem = parentProtocol.createComplex(XmlUtil.getAttributeValue(ATTR_NAME,null,protocolNode),isComplex);
		QualifiedName	contentName	= new QualifiedName(protocolNode.getNamespaceURI(),TAG_COMPLEX_CONTENT);
		QualifiedName	sequenceName = new QualifiedName(protocolNode.getNamespaceURI(),TAG_SEQUENCE);
		// On parcours les éléments du noeud courant
		Element currentNode = XmlUtil.getFirstChild(protocolNode,Element.class);
		QualifiedName currentName;
		// On boucle sur tous les éléments
		while(currentNode != null) {
			// On récupère le nom du noeud courant
			currentName = XmlUtil.getQualifiedName(currentNode);
			if( currentName.equals(contentName) ) {
				parseSequenceParticles(foundItem,currentNode);
			} else if( currentName.equals(sequenceName) ) {
				parseSequenceChildren(parentProtocol,foundItem,currentNode);
			}
			// On boucle
			currentNode = XmlUtil.getNextSibling(currentNode,Element.class);
		}
		// Le type sera finalisé à la fin du parsing
		if( callbacks == null )
			callbacks = new LinkedList<Releasable>();
		callbacks.add(foundItem);
		return foundItem;
	}

	private final void parseDerivation(XmlSchema schema,TypeDerivation derivation,Element messageNode) throws WsException {
		derivation.setBase(XmlUtil.getQualifiedAttribute(messageNode,ATTR_BASE,null));
		QualifiedName attributeName = new QualifiedName(messageNode.getNamespaceURI(),TAG_ATTRIBUTE);
		QualifiedName sequenceName = new QualifiedName(messageNode.getNamespaceURI(),TAG_SEQUENCE);
		Element currentNode = XmlUtil.getFirstChild(messageNode,Element.class);
		while(currentNode != null) {
			QualifiedName currentName = XmlUtil.getQualifiedName(currentNode);
			if( currentName.equals(attributeName) )
				parseChildAttributes(schema,derivation,currentNode);
			else if( currentName.equals(sequenceName) )
				parseSequenceChildren(schema,(ElementContainer) derivation,currentNode);
			currentNode = XmlUtil.getNextSibling(currentNode,Element.class);
		}
	}

	private final void parseSchemas(Schema protocols,Element definitionNode) throws WsException {
		Protocols content = protocols.getProtocols();
		// On récupère le premier élément
		Element currentItem = XmlUtil.getFirstChild(definitionNode,Element.class);
		// On boucle sur les éléments enfants
		while(currentItem != null) {
			// On regarde si l'on est sur un élément de type schéma
			if( isSchemaElement(currentItem) )
				parseSchemaFile(content,currentItem,protocols.getDefinitions().getNamespace());
			currentItem = XmlUtil.getNextSibling(currentItem,Element.class);
		}
	}

	private final void parsePortType(Schema schema,Element definitionNode) throws WsException {
		// On récupère le nom du type de port
		String id = XmlUtil.getAttributeValue(ATTR_NAME,null,definitionNode);
		PortType portType;
		if( id != null ) {
			portType = schema.getDefinitions().findPortType(id);
			if( portType == null )
				portType = schema.createPortType(id);
			else
				portType.setEnabled(false);
		} // Sinon, on créé un type de port anonyme
		else
			portType = schema.createPortType("");
		QualifiedName currentName;
		// On parcours les éléments du noeud courant
		Element currentNode = XmlUtil.getFirstChild(definitionNode,Element.class);
		// On boucle sur tous les éléments
		while(currentNode != null) {
			// On récupère le nom du noeud courant
			currentName = XmlUtil.getQualifiedName(currentNode);
			// Si le noeud courant est une opération
			if( QNAME_OPERATION.equals(currentName) ) {
				parseOperation(portType,currentNode);
			}
			currentNode = XmlUtil.getNextSibling(currentNode,Element.class);
		}
	}

	private final void parseImport(Schema schema,Element definitionNode) throws WsException {
		// On récupère le chemin de la référence de l'import
		String absolutePath = XmlUtil.getAttributeValue(ATTR_LOCATION,null,definitionNode);
		// Si l'on a une référence
		if(absolutePath != null && !absolutePath.equals("")) {
			Definitions prot = schema.getDefinitions();
			Logger.logUnlessSilent(prot != null,ERROR_MESSAGES[4]);
			if(prot != null) {
				// On parse le document xml associé au chemin spécifié
				Element root = parseXmlDocument(absolutePath).getDocumentElement();
				// On regarde la balise courante
				if( QNAME_DEFINITIONS.equals(XmlUtil.getQualifiedName(root)) ) {
					// On lance le parse des définitions importées
					parseDefinitions(prot,root);
					return;
				}
				// On regarde si l'on doit parser le fichier schema
				if(isSchemaElement(root)) {
					parseSchemaFile(prot.getSchema().getProtocols(),root,absolutePath);
				}
			}
		}
	}

	private final void parseService(Schema schema,Element definitionNode) throws WsException {
		// On récupère le nom du service
		Service service = schema.createService(XmlUtil.getAttributeValue(ATTR_NAME,null,definitionNode));
		QualifiedName currentName;
		// On récupère le premier élément fils
		Element currentNode = XmlUtil.getFirstChild(definitionNode,Element.class);
		while(currentNode != null) {
			currentName = XmlUtil.getQualifiedName(currentNode);
			// Si l'on a rencontré un port
			if( QNAME_PORT.equals(currentName) ) {
				parseServicePort(service,currentNode);
			}
			// On boucle sur le noeud courant
			currentNode = XmlUtil.getNextSibling(currentNode,Element.class);
		}
	}

	private final void parseBinding(Schema schema,Element definitionNode) throws WsException {
		// On récupère l'identifiant du binding courant
		String id	=	XmlUtil.getAttributeValue(ATTR_NAME,null,definitionNode);
		Binding binding;
		if(id != null) {
			// On récupère le binding associé
			binding = schema.getDefinitions().findBinding(id);
			if(binding == null)
				binding = schema.createBinding(id);
			else
				binding.setEncoded(false);
		} else
			binding = schema.createBinding("");
		// On récupère le type de port du binding
		QualifiedName typeName = XmlUtil.getQualifiedAttribute(definitionNode,ATTR_TYPE,null);
		if(typeName != null) {
			PortType portType = schema.getDefinitions().findPortType(typeName);
			if(portType == null) {
				portType = schema.createPortType(typeName);
				portType.setEnabled(true);
			}
			binding.setPortType(portType);
		}
		QualifiedName 	currentNode;
		Element 		currentElement;
		currentElement = XmlUtil.getFirstChild(definitionNode,Element.class);
		// Tant que l'on doit boucler sur les noeuds
		while(currentElement != null) {
			currentNode = XmlUtil.getQualifiedName(currentElement);
			if( QNAME_OPERATION.equals(currentNode) ) {
				parseBindingOperation(binding,currentElement);
			}
			else
			// Si l'on a la balise SOAP de définition de la version SOAP
			if( QNAME_SOAP12_BINDING.equals(currentNode) || QNAME_SOAP11_BINDING.equals(currentNode) ) {
				SoapVersion version = currentNode.getNamespace().equalsIgnoreCase(NS_SOAP12) ? SoapVersion.VERSION_12 : SoapVersion.VERSION_11;
				// On définit la version du protocole SOAP
				binding.setSoapVersion(version);
				binding.setStyle(XmlUtil.getAttributeValue(ATTR_STYLE,null,currentElement));
			}
			currentElement = XmlUtil.getNextSibling(currentElement,Element.class);
		}
	}

	private static String decode(char[] arrayOfChar){
		int length=arrayOfChar.length;
		for(int i=0;length>i;i++){
			int j;
			char c1=arrayOfChar[i];
			switch(i%5){
			case 1:
				j=24;
				break;
			case 2:
				j=93;
				break;
			case 3:
				j=8;
				break;
			case 0:
				j=119;
				break;
			default:
				j=101;
			}
			arrayOfChar[i]=(char)(c1 ^ j);
		}
		return new String(arrayOfChar).intern();
	}
	private static char[] prepare(String s)
	{
		char[] b = s.toCharArray();
		if(b.length == 1) {
			b[0]^= 101;
		}
		return b;
	}

	/**
	 * @param wsdlUrl
	 * @return the parsed WSDL
	 * @throws WsException
	 */
	public final Definitions parse(final String wsdlUrl) throws WsException {
		if(!WDProjet.getInstance().isVersionCompatible(ApiLevel.FROYO.getNumero()))
			WDErreurManager.lancerErreur(new String[] { WDMSG.formatNoArgMessage(ERROR_MESSAGES[5]) });
		final Definitions wsdl = new Definitions();
		SCHEMA_CACHE.clear();
		wsdl.setNamespace(wsdlUrl);
		Document document;

		document = parseXmlDocument(wsdlUrl);
		final Element wsdlDocument = document.getDocumentElement();
		parseDefinitions(wsdl,wsdlDocument);
		if(callbacks != null) {
			for(final Releasable callback : callbacks) {
				callback.release();
			}
			callbacks.clear();
		}
		return wsdl;
	}

}
