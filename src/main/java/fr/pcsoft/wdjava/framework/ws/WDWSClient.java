/*
 * Wraps a SOAP web-service described by a WSDL document as a scriptable object whose calls become
 * remote operations. The constructor loads the WSDL through WDWSManager, then setServiceWS picks
 * the service and its first port, which setPort can later replace. invoquerMethode resolves the
 * endpoint address, matches an operation with findOperation, maps the caller's values onto the
 * operation's input parts, sends the request and turns the reply into a WDObjet through
 * parseResponse. Headers returned in one reply are kept in headerElements by collectHeaderIn so
 * that addHeaderOut can attach them to a later request; razVariable and release drop them.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.WDObjetDINO;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.model.schema.ComplexType;
import fr.pcsoft.wdjava.framework.ws.model.xsd.WSVoid;
import fr.pcsoft.wdjava.framework.ws.model.BindingInput;
import fr.pcsoft.wdjava.framework.ws.model.BindingOutput;
import fr.pcsoft.wdjava.framework.ws.model.XmlNodeArray;
import fr.pcsoft.wdjava.framework.ws.model.ServicePort;
import fr.pcsoft.wdjava.framework.ws.model.WsOperation;
import fr.pcsoft.wdjava.framework.ws.model.Message;
import fr.pcsoft.wdjava.framework.ws.model.Service;
import fr.pcsoft.wdjava.framework.ws.model.Operation;
import fr.pcsoft.wdjava.framework.ws.model.Definitions;
import fr.pcsoft.wdjava.framework.ws.soap.SoapProperty;
import fr.pcsoft.wdjava.framework.ws.soap.SoapStructure;
import fr.pcsoft.wdjava.framework.ws.soap.SoapRequest;
import fr.pcsoft.wdjava.framework.ws.soap.SoapTransport;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.ServiceConnection;
import org.kxml2.kdom.Element;

public class WDWSClient
	extends WDObjetDINO
{
	/**
	 * Properties this object exposes; getProp and setProp handle the port and the address
	 * themselves and pass the user name, the password and any other property to the parent class.
	 */
	public static final EWDPropriete[] TAB_PROP_WS_CLIENT={EWDPropriete.PROP_ADRESSE,EWDPropriete.PROP_UTILISATEUR,EWDPropriete.PROP_MOTDEPASSE,EWDPropriete.PROP_PORT};
	private Definitions documentWSDL=null;
	private Service serviceWS=null;
	/**
	 * Current port of serviceWS; its value serves as the endpoint when no explicit address is set,
	 * and its owner supplies the operations searched by findOperation.
	 */
	private ServicePort port=null;

	/**
	 * Explicit endpoint address; when null or empty, invoquerMethode falls back to the port's
	 * value.
	 */
	private String adresse=null;
	private String utilisateur=null;
	private String motDePasse=null;
	

	@Override
	protected int getTypeCode()
	{
		return 2008;
	}	

	public final Definitions getDocumentWSDL()
	{
		return documentWSDL;
	}

	@Override
	public WDObjet getMotDePasse()
	{
		return new WDChaine(motDePasse);
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLibelle(encodedStrings[11]);
	}

	private final WDChaine getAdresse()
	{
		return new WDChaine(adresse);
	}

	public final WDChaine getPort()
	{
		// Returns an empty string rather than failing when no port is selected.
		return new WDChaine((port!=null)?port.getName():"");		
	}

	@Override
	public WDObjet getProp(EWDPropriete propEnum)
	{
		WDObjet wdProp=null;
		switch(propEnum)
		{
			case PROP_PORT:
				wdProp=getPort();
				break;		

			case PROP_ADRESSE:
				wdProp=getAdresse();
				break;		
				
			default:
				wdProp=super.getProp(propEnum);
				break;
		}
		return wdProp;
	}	

	@Override
	public EWDPropriete[] getTabProprieteDINO()
	{
		return TAB_PROP_WS_CLIENT;
	}

	@Override
	public WDChaine getUtilisateur()
	{
		return new WDChaine(utilisateur);		
	}

	@Override
	public WDObjet getValeur()
	{
		// The object has no value of its own, so reading it raises an error built from the type
		// name.
		WDErreurManager.lancerErreur(new String[]{WDMSG.formaterMessage(encodedStrings[8],getNomType())});
		return null;
	}

	@Override
	public WDObjet invoquerMethode(String nomMethodeWS,WDObjet... lstParam)
	{
		// An explicit address set through the address property takes precedence over the address
		// carried by the selected port.
		String adresseService=adresse;
		if(adresseService==null || adresseService.equals(""))
			adresseService=port.getValue();
		
		if(adresseService==null || adresseService.equals(""))
			WDErreurManager.lancerErreur(new String[]{WDMSG.getMessage(encodedStrings[4])});
		
		SoapRequest requeteSoap=null;
		SoapTransport transport=null;
		WDObjet wdResult=null;
		try
		{
			// The parameter count is part of the match, so two operations with the same name can
			// be told apart by how many values the caller passes.
			Operation operationWS=findOperation(nomMethodeWS,(lstParam!=null)?lstParam.length:0);
			requeteSoap=new SoapRequest(operationWS,utilisateur,motDePasse);
			WsOperation portOperation=operationWS.getPort();
			XmlNodeArray lstCorps=portOperation.getInputParts();
			int nbCorps=lstCorps.size();
			int indexParam=0;
			// Walks the input parts in order while indexParam tracks the next caller value; one
			// part can consume zero, one or several values.
			for(int indexCorps=0;indexCorps<nbCorps;indexCorps++)
			{
				Logger.logUnlessSilent(lstParam!=null,encodedStrings[3]);
				SchemaElement corpsXML=lstCorps.getItem(indexCorps);
				
				PropertyInfo wsPropInfo=new PropertyInfo();
				
				wsPropInfo.setName(lstCorps.getName(indexCorps));
				
				// Les parties d'entête ne consomment pas de paramètre
				if(!corpsXML.isHeader())
				{
					// Once every caller value is used, the loop stops and the remaining parts are
					// not added to the body.
					if(indexParam>=lstParam.length)
						break;
					// indexSuivant becomes the index of the first value not consumed by this part,
					// and is copied into indexParam once the part is filled.
					int indexSuivant=indexParam+1;
					SoapProperty propertyWS=null;
					WDObjet valParam=lstParam[indexParam];
					
					// Cas d'un élément simple...
					if(corpsXML.isSimple())
					{
						propertyWS=corpsXML.createProperty();
						propertyWS.setValue(valParam);
					}
					else
					{
						// Cas d'un élément de type XSD
						WDWSEntiteXSD valParamXSD=valParam.checkType(WDWSEntiteXSD.class);
						if(valParamXSD!=null)
						{
							boolean trouve=false;
							
							// On commence par vérifier si c'est un élément de XSD
							// ou si c'est un tableau d'éléments XML
							if(valParamXSD.getSchema().getQualifiedName().equals(corpsXML.getQualifiedName()))
							{
								// Même élément : on reprend directement sa propriété
								propertyWS=valParamXSD.getNode();
								trouve=true;
							}
							else
							{
								// C'est un tableau...
								// On va chercher l'emplacement du paramètre attendu dans ce tableau
								propertyWS=corpsXML.createProperty();
								SoapProperty propertyNiveau=propertyWS;
								SchemaElement elementArrayXSD=corpsXML;
								
								// Descends through complex types that hold exactly one item,
								// checking each level's item type against the entity's schema; on
								// a match the entity's node is placed at position 0 of the
								// structure built so far.
								while((elementArrayXSD instanceof ComplexType) && ((ComplexType)elementArrayXSD).getItemCount()==1)
								{
									elementArrayXSD=((ComplexType)elementArrayXSD).getItem(0).getType();
									if(elementArrayXSD.isCompatible(valParamXSD.getSchema()))
									{
										((SoapStructure)propertyNiveau).setProperty(valParamXSD.getNode(),0);
										trouve=true;
										break;
									}
									propertyNiveau=((SoapStructure)propertyNiveau).getPropertyAt(0);
								}
							}
							// Reached when neither the direct match nor the descent found a place
							// for the entity, so the call is abandoned with a WsException.
							if(!trouve)
								throw new WsException(WDMSG.formaterMessage(encodedStrings[5],valParamXSD.getEntiteXSD().getName(),corpsXML.getName()));
						}
						else
						{
							propertyWS=corpsXML.createProperty();
							// A structure with more than one property spreads consecutive caller
							// values over its properties; a single-property structure or a simple
							// property takes the one value directly.
							if((propertyWS instanceof SoapStructure) && ((SoapStructure)propertyWS).getPropertyCount()>1)
							{
								// Chaque sous-propriété consomme un paramètre
								SoapStructure propertyWSComposite=(SoapStructure)propertyWS;
								int nbPropWSComposite=propertyWSComposite.getPropertyCount();
								WDObjet valParamArrayXSD=valParam;
								// Example with indexParam 0, three values and three properties:
								// i=0 uses lstParam[0], i=1 uses lstParam[1] with indexSuivant
								// still 1, i=2 increments it to 2 and uses lstParam[2]; the
								// increment after the loop gives 3.
								for(int i=0;i<nbPropWSComposite;i++)
								{
									if(i>=1)
									{
										if(i!=1)
										{
											indexSuivant++;
										}
										if(indexSuivant>=lstParam.length)
											break;
										valParamArrayXSD=lstParam[indexSuivant];
									}
									SoapProperty curPropWS=propertyWSComposite.getPropertyAt(i);
									// Filling stops at the first missing or non-simple
									// sub-property, or when the values run out; properties already
									// set keep their values.
									if(curPropWS==null || indexSuivant>=lstParam.length || !curPropWS.isSimple())
									{
										Logger.log(encodedStrings[6]);
										break;
									}
									curPropWS.setValue(valParamArrayXSD);
								}
								// indexSuivant est le dernier paramètre pris par la structure
								indexSuivant++;
							}
							else
								propertyWS.setValue(valParam);
						}
					}
					indexParam=indexSuivant;
					
					wsPropInfo.setType(propertyWS.getType());
					wsPropInfo.setValue(propertyWS.getSelf());
					
					String ns=propertyWS.getNamespace();
					// A property without its own namespace takes the target namespace of the WSDL
					// schema.
					if(StringUtils.isNullOrEmpty(ns))
						ns=operationWS.getDefinitions().getSchema().getNamespace();
					wsPropInfo.setNamespace(ns);
					
				}
				requeteSoap.getBody().addProperty(wsPropInfo);
				
			}
			transport=new SoapTransport(adresseService);
			// The outgoing header is added after the body is built and before the call, so it is
			// in the envelope when it is sent.
			addHeaderOut(requeteSoap, operationWS);
			
			try
			{
				// A transport failure is reported as non-fatal and execution continues, so headers
				// are still collected and parseResponse still builds a result from whatever the
				// envelope holds.
				transport.call(requeteSoap);
			}
			catch(WsException ex)
			{
				WDErreurManager.notifierErreurNonFatale(WDAppelContexte.getContexte(), ex.getMessage(), ex.getDetail());
			}
			
			// Collect headers
			collectHeaderIn(requeteSoap.getEnvelope().headerIn, operationWS);
			wdResult=parseResponse(requeteSoap,portOperation);
		}
		catch (WsException e)
		{
			WDErreurManager.signalerException(e);
			wdResult=null;			
		}
		finally
		{
			// Runs whether the call succeeded or threw, so an opened connection is closed on every
			// path.
			if(transport!=null)
			{
				ServiceConnection serviceConnection=transport.getConnection();
				if(serviceConnection!=null)
				{
					try
					{
						serviceConnection.disconnect();
					}
					catch (IOException e)
					{
						// Le disconnect peut lancer une exception IOException, ignorée
					}
				}
			}
		}
		return wdResult;
	}

	@Override
	protected boolean isEvaluable()
	{
		return false;
	}

	@Override
	public void razVariable()
	{
		// Nettoyage des variables entetes utilisée pour le SOAPHeader en sortie
		if(headerElements!=null)
		{
			headerElements.clear();
			headerElements=null;
		}
	}

	@Override
	public void release()
	{
		documentWSDL=null;
		serviceWS=null;
		port=null;

		// Nettoyage des variables entetes utilisée pour le SOAPHeader en sortie
		if(headerElements!=null)
		{
			headerElements.clear();
			headerElements=null;
		}
	}

	@Override
	public void setMotDePasse(WDObjet mdp)
	{
		this.motDePasse=mdp.getString();		
	}

	public final void setPort(String nomPort)
	{
		// Without a loaded service no port can be found, and the unknown-name error is raised as
		// well.
		ServicePort neoPort=(serviceWS!=null)?serviceWS.findPort(nomPort):null;
		if(neoPort!=null)
			port=neoPort;
		else
			WDErreurManager.lancerErreur(new String[]{WDMSG.formaterMessage(encodedStrings[14],nomPort)});
	}

	@Override
	public void setProp(EWDPropriete propEnum,WDObjet wdParam)
	{
		switch(propEnum)
		{
			case PROP_PORT:
				setPort(wdParam.getString());
				break;

			case PROP_ADRESSE:
				setAdresse(wdParam.getString());
				break;
				
			default:
				super.setProp(propEnum,wdParam);
				break;
		}
	}

	public final void setServiceWS(String nomService)
	{
		// The service is looked up again only when its local name differs, so repeating the same
		// name keeps a port chosen earlier with setPort.
		if(this.serviceWS==null || !this.serviceWS.getQualifiedName().getLocalName().equals(nomService))
		{
			this.serviceWS=documentWSDL.findService(nomService);
			if(this.serviceWS==null)
				WDErreurManager.lancerErreur(new String[]{WDMSG.getMessage(encodedStrings[10])});
			// Selecting a new service always resets the port to its first one.
			port=serviceWS.getFirstPort();
			if(port==null)
				WDErreurManager.lancerErreur(new String[]{WDMSG.getMessage(encodedStrings[9])});
		}
	}
	
	@Override
	public void setUtilisateur(String utilisateur)
	{
		this.utilisateur=utilisateur;		
	}

	@Override
	public void setValeur(WDObjet param)
	{
		WDErreurManager.lancerErreur(new String[]{WDMSG.formaterMessage(encodedStrings[8],getNomType())});
	}

	public WDWSClient(String documentWSDL,String service)
	{
		super();
		// An empty service name is rejected before the WSDL document is loaded.
		if(service.equals(""))
			WDErreurManager.lancerErreur(new String[]{WDMSG.getMessage(encodedStrings[7])});
		this.documentWSDL=WDWSManager.getDocumentWSDL(documentWSDL);
		setServiceWS(service);
	}	

	private final WDObjet parseResponse(SoapRequest requeteSoap,WsOperation operationWS)
	{
		SoapSerializationEnvelope env=requeteSoap.getEnvelope();
		Object soapResult=null;
		try
		{
			// A SOAP fault is reported as non-fatal and leaves soapResult null, which the branches
			// below treat as no data.
			soapResult=requeteSoap.getEnvelope().getResponse();
		}
		catch(SoapFault fault)
		{
			WDErreurManager.notifierErreurNonFatale(WDAppelContexte.getContexte(),WDMSG.formaterMessage(encodedStrings[0],fault.getMessage()),"");
		}
		
		// The operation's declared result type decides the shape of the returned object.
		Object elementResultat=operationWS.getResultType();
		
		WDObjet wdResult=null;
		
		if(elementResultat==WSVoid.SINGLETON)
			wdResult=new WDVoid(operationWS.getName());
		else
		if(elementResultat instanceof XsdElement)
		{
			XsdElement operationXSD=(XsdElement)elementResultat;
			SoapProperty p=operationXSD.getType().createProperty();
			// For an element result, the property is filled from the whole incoming body, and the
			// entity is marked loaded only when a response was read.
			WDWSEntiteXSD resultat=new WDWSEntiteXSD(documentWSDL,operationXSD);
			if(soapResult!=null)
			{
				p.setValue(env.bodyIn);
				resultat.setLoaded(true);
			}
			resultat.setNode(p);
			wdResult=resultat;
		}
		else
		if(elementResultat instanceof SchemaElement)
		{
			SchemaElement operationSimple=(SchemaElement)elementResultat;
			
			SoapProperty pRetour=operationSimple.createProperty();
			if(soapResult!=null)
				pRetour.setValue(soapResult);
			// A simple result is converted to a WDObjet; when the conversion yields null, an empty
			// string is returned instead.
			wdResult=pRetour.toWDObjet();
			Logger.logUnlessSilent((wdResult!=null),encodedStrings[2]);
			if(wdResult==null)
				wdResult=new WDChaine();
		}
		else
		{
			// Unrecognised result types are logged and give an empty string rather than an error.
			Logger.log(encodedStrings[1]);
			wdResult=new WDChaine();
		}
		return wdResult;
	}

	private final Operation findOperation(String nomMethodeWS,int nbParamAttendu) throws WsException
	{
		// Strategie de recherche d'operation correspondant le mieux 
		// possible à la requete :
		//      * On accepte une operation sans paramètre ou n'ayant qu'un seul paramètre d'entête
		// 		* à défaut, on essaie de trouver une opération ayant le nombre exact de paramètres
		//		* à défaut, on essaie de trouver une operation ayant un seul paramètre séquence
		//		  dont les éléments simples correspondent aux paramètres
		//	    Sinon, on lance une exception
		Operation operation=null;
		
		// Without a port or an owner, no operation is examined and the not-found error below is
		// raised.
		if(port!=null && port.getOwner()!=null)
		{
			Iterator<Operation> it=port.getOwner().getOperations();
			if(it!=null)
			{
				while(it.hasNext())
				{
					operation=it.next();
					// Names are compared without regard to case, and the first operation with that
					// name which passes a rule below is returned, even if a later one fits better.
					if(operation.getName().equalsIgnoreCase(nomMethodeWS))
					{
						WsOperation operationWS=operation.getPort();
						if(operationWS!=null)
						{
							XmlNodeArray lstParam=operationWS.getInputParts();
							if(lstParam.size()==0)
								return operation;
							if(lstParam.size()==1)
							{
								SchemaElement p=lstParam.getItem(0);
								if(p.isHeader())
									return operation;								
							}
							if(nbParamAttendu==lstParam.size())
								return operation;
							if(lstParam.size()==1)
							{
								SchemaElement inputParam=lstParam.getItem(0);
								// Example: two caller values match a single complex input part
								// holding two items, provided it is not a choice and each item
								// occurs exactly once and has a simple type.
								if(inputParam!=null && inputParam instanceof ComplexType)
								{
									ComplexType sequence=(ComplexType)inputParam;
									int nbAttrAttendu=sequence.getItemCount();
									if(nbAttrAttendu==nbParamAttendu && !sequence.isChoice())
									{
										boolean valide=true;
										for(int i=0;i<nbAttrAttendu;i++)
										{
											XsdElement item=sequence.getItem(i);
											if(item==null || item.getMaxOccurs()!=1 || !item.getType().isSimple())
											{
												valide=false;
												break;
											}
										}
										if(valide)
											return operation;
									}
								}
							}
						}
					}
				}
			}
		}
		// operation holds the last operation iterated whatever its name, so the not-found message
		// is used only when none was iterated; otherwise the parameter-count message is used.
		if(operation==null)
			throw new WsException(WDMSG.formaterMessage(encodedStrings[13],nomMethodeWS));
		throw new WsException(WDMSG.formaterMessage(encodedStrings[12],nomMethodeWS,String.valueOf(nbParamAttendu)));
	}

	/**
	 * Incoming header elements keyed by qualified name; null until a reply brings a matching
	 * header.
	 */
	private HashMap<QualifiedName,Element> headerElements=null;
	private final void addHeaderOut(SoapRequest requeteSoap,Operation operationWS)
	{
		if(headerElements!=null)
		{
			BindingInput bindingInput=operationWS.getInput();
			if(bindingInput!=null)
			{
				Message entree=bindingInput.getParent();
				if(entree!=null)
				{
					QualifiedName qn=entree.getQualifiedName();
					
					// The lookup uses the input message's qualified name, so only a header stored
					// under that same name is sent.
					Element headerFound=headerElements.get(qn);
					if(headerFound!=null)
					{
						// Ajout du header
						Element[] headerOut=requeteSoap.getEnvelope().headerOut;
						if(headerOut==null)
							requeteSoap.getEnvelope().headerOut=new Element[]{headerFound};
						else
						{
							// Copies the existing headers into an array one slot longer and puts
							// the new header last, keeping any header already present.
							Element[] tab=new Element[headerOut.length+1];
							System.arraycopy(headerOut,0,tab,0,headerOut.length);
							tab[tab.length-1]=headerFound;
							requeteSoap.getEnvelope().headerOut=tab;
						}
					}
				}
			}
		}
	}	

	private final void collectHeaderIn(Element[] headerIn,Operation operationWS)
	{
		int nb=(headerIn!=null)?headerIn.length:0;
		if(nb>0)
		{
			// analyse de la sortie
			BindingOutput bindingOutput=operationWS.getOutput();
			if(bindingOutput!=null)
			{
				Message sortie=bindingOutput.getParent();
				if(sortie!=null)
				{
					for(int i=0;i<nb;i++)
					{
						Element elem=headerIn[i];
						if(elem!=null)
						{
							QualifiedName qn=new QualifiedName(elem.getNamespace(),elem.getName());
							// Only header elements whose namespace and name equal the output
							// message's qualified name are kept; a later element with the same
							// name replaces an earlier one.
							if(sortie.getQualifiedName().equals(qn))
							{
								if(headerElements==null)
									headerElements=new HashMap<QualifiedName,Element>();
								headerElements.put(qn, elem);
							}
							
						}
					}
				}
			}
		}
	}

	private final void setAdresse(String adresse)
	{
		this.adresse=adresse;
	}

	private static final String[] encodedStrings={
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars("")),
		deobfuscateChars(toXorChars(""))
	};
	
	private static String deobfuscateChars(char[] encodedChars)
	{
		// Each character is XORed with one of five constants chosen by its position modulo 5, so
		// position 5 uses the same constant as position 0; the result is interned.
		for(int i=0,len=encodedChars.length;i<len;i++)
		{
			char c=encodedChars[i];
			switch(i % 5)
			{
				case 0: c^=0x5b;break;
				case 1: c^=0x74;break;
				case 2: c^=0x10;break;
				case 3: c^=0x49;break;
				default: c^=0x15;break;
			}
			encodedChars[i]=c;
		}
		return new String(encodedChars).intern();
	}
	
	private static char[] toXorChars(String v)
	{
		char[] data=v.toCharArray();
		if(data.length==1)
			data[0]^=0x15;
		return data;
	}
		
}
