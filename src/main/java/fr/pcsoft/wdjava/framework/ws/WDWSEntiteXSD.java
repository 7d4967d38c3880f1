/*
 * Wraps one XSD entity of a WSDL document together with the SOAP property (node) that holds its
 * value, and gives access to its sub-elements, properties and value. Building an entity by service
 * name resolves the Definitions through WDWSManager.getDocumentWSDL and the type through
 * resolveType, and then initialize creates a node from the schema. getElement walks into complex
 * types and builds child entities that share the parent's document and point at the matching
 * property of the parent's structure. It caches those children by name. setValeur clears that
 * cache, then copies a compatible entity's node or stores a simple value. binderFichier moves
 * values between the node and same-named fields of a data source.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ElementCollection;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hyperfile.DataField;
import fr.pcsoft.wdjava.framework.hyperfile.DataSourceApi;
import fr.pcsoft.wdjava.framework.ihm.binding.FileBinding;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.ObjetPOO;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.model.Definitions;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdAnyType;
import fr.pcsoft.wdjava.framework.ws.model.schema.ComplexType;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdElement;
import fr.pcsoft.wdjava.framework.ws.model.xsd.XsdEntity;
import fr.pcsoft.wdjava.framework.ws.model.schema.SchemaElement;
import fr.pcsoft.wdjava.framework.ws.soap.SoapProperty;
import fr.pcsoft.wdjava.framework.ws.soap.SoapStructure;
import fr.pcsoft.wdjava.framework.ws.soap.SoapValue;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Contient les méthodes et les propriétés d'une entité XSD.<br>
 */
public class WDWSEntiteXSD extends ObjetPOO implements FileBinding
{
   /**
    * Message keys are used by index below, so the order matters. Each key is built at class load
    * through toChars and then decode.
    */
   private static final String[] messageKeys = { decode(toChars("")),  //0
	   decode(toChars("")),  //1
	   decode(toChars("")),  //2
	   decode(toChars("")),  //3
	   decode(toChars("")),  //4
	   decode(toChars("")),  //5
	   decode(toChars("")),  //6
	   decode(toChars("")),  //7
	   decode(toChars("")),  //8
	   decode(toChars("")),  //9
	   decode(toChars("")),  //10
   };

   /**
    * Tableau des propriétés d'une entité XSD.
    */
   public static final EWDPropriete[] TAB_PROP_XSD_ENTITE = {
         // Valeur
         EWDPropriete.PROP_VALEUR,
         // Existe
         EWDPropriete.PROP_EXISTE,
         // Occurence
         EWDPropriete.PROP_OCCURRENCE,
         // Type
         EWDPropriete.PROP_TYPE };

   // Document WSDL
   Definitions document=null;
   // Entité XSD liée à l'entité
   XsdEntity entite=null;
   // Propriété SOAP de l'entité
   SoapProperty node=null;
   // Le flag chargé
   private boolean loaded=false;

   /**
    * Child entities are cached by element name with soft-referenced values. An entry whose
    * referent has been cleared is dropped and rebuilt by getElement.
    */
   private Map<String,SoftReference<WDWSEntiteXSD>> elementCache=null;

   /**
    * Leaves node null. The caller must then either call setNode or call initialize, as getElement
    * does.
    */
   protected WDWSEntiteXSD(Definitions document,XsdEntity __entiteXSD)
   {
	   this.document=document;
	   entite=__entiteXSD;
   }

   /**
    * An empty service name skips the lookup, so entite stays null and the error below is raised.
    */
   public WDWSEntiteXSD(String nomWebService,String nomType)
   {
	 if(!nomWebService.equals(""))
	 {
		 document=WDWSManager.getDocumentWSDL(nomWebService);
		 entite=document.resolveType(nomType);
	   }
	   if(entite==null)
		   WDErreurManager.lancerErreur(new String[] { WDMSG.formatMessageOneArg(messageKeys[0],nomType)});
	   initialize();
   }

   /**
    * Permet d'obtenir une entité liée à l'élément aux occurrences multiples.
    * @return une entité liée à l'élément.
    */
   private WDWSEntiteXSD createChild(XsdElement element)
   {
	   // The collection receives this entity as parent and the element in both of its element
	   // arguments.
	   return new XsdElementCollection(this,document,element,element);
   }

   final void initialize()
   {
	   Logger.logUnlessSilent(node==null,messageKeys[9]);
	   // Replaces node with a new property created by the entity's schema, which discards any
	   // previous value.
	   node=entite.getSchema().createProperty();
   }

   private final String getTypeName()
   {
	   return entite.getName();
   }

   private SoapProperty copyNode()
   {
	   return node.copy();
   }

	/**
	 * Same in-place XOR scheme as in the other classes, with its own five key values chosen by
	 * index % 5.
	 */
	private static String decode(char[] data) {
		char[] EffectiveChars = data;
		int effectiveLenght = EffectiveChars.length;
		char decodedChar;
		int k;
		int l;
		for (k = 0; effectiveLenght > k; ++k) {
			switch (k % 5) {
			case 0:
				l = 57;
				break;
			case 1:
				l = 14;
				break;
			case 2:
				l = 115;
				break;
			case 3:
				l = 28;
				break;
			default:
				l = 10;
				break;
			}
			decodedChar = data[k];
			l = (char) (l ^ decodedChar);
			EffectiveChars[k] = (char) l;
		}
		return new String(EffectiveChars).intern();
	}


	private static char[] toChars(String string) {
		char[] tempCharTab = string.toCharArray();
		if (tempCharTab.length == 1) {
			tempCharTab[0] ^= 0xa;
		}
		return tempCharTab;
	}

/**
 * Internal use only
 */
   void setNode(SoapProperty soapProperty)
   {
	   node=soapProperty;
   }

   final void setLoaded(boolean b)
   {
	   loaded=true;
   }

   /**
    * setValeur reads this flag: only a loaded source entity is searched along its single-child
    * chain.
    */
   final boolean isLoaded()
   {
	   return loaded;
   }

   /**
    * Permet de binder le ou les noeuds actuels avec le fichier qui est passé en paramètre.
    * @param __file - la base de données
    * @param __lecture - Si vrai, le noeud est lu. Sinon, il est écrit.
    */
   @Override
	public void binderFichier(DataSourceApi __file,boolean __lecture)
   {
	   // Without a node there is nothing to bind, so the data source is not touched.
	   if(node==null)
		return;

	 // For a structure, each child property is matched by name to a field, and properties with no
	 // field are skipped. When __lecture is true, the field's value is copied into the property;
	 // when it is false, the property's value is written into the field.
	 if(node instanceof SoapStructure)
	   {
		   int __nombre=((SoapStructure)node).getPropertyCount();
		   for(int __i=0;__i<__nombre;__i++)
		   {
			   SoapProperty __Node=((SoapStructure)node).getPropertyAt(__i);
			   DataField __champ=__file.getField(__Node.getName());
			   if(__champ!=null)
			   {
				   if(__lecture)
					   __Node.setValue(((WDObjet)__champ).getValeur());
				   else
					   ((WDObjet)__champ).setValeur(__Node.getValue());
			   }
		   }
	   }
	   else
	   {
		   // A non-structure node is matched by its own name.
		   DataField __champ=__file.getField(node.getName());
		   if(__champ!=null)
		   {
			   if(__lecture)
				   node.setValue(((WDObjet)__champ).getValeur());
			   else
				   ((WDObjet)__champ).setValeur(node.getValue());
		   }

	   }
   }

   @Override
protected int getTypeId()
   {
	   return 2009;
   }

   SoapProperty getNode()
   {
		return node;
   }

   final SchemaElement getSchema()
   {
	   return entite.getSchema();
   }

   @Override
public WDObjet get(int indice) {
	// Integer indexing is not supported on a plain entity, so an error naming the type is raised.
	WDErreurManager.lancerErreur(new String[] { WDMSG.formatMessageOneArg(messageKeys[2], getTypeName()) });
	return null;
}

/**
 * Permet d'obtenir un élément via son indice ou son nom.
 * @param indiceOuNom - L'indice ou le nom de l'élément.
 */
   @Override
	public WDObjet get(WDObjet indiceOuNom)
   {
	   // A numeric argument goes to the integer overload; any other argument is looked up by its
	   // string form.
	   if(indiceOuNom.isNumerique())
	   {
		   return get(indiceOuNom.getInt());
	   }
	   else
	   {
		   return get(indiceOuNom.getString());
	   }
   }

   @Override
	public WDObjet getClone()
   {
	   WDWSEntiteXSD  __retour=(WDWSEntiteXSD)super.getClone();
	   // The clone gets its own node from copyNode instead of sharing the original's reference.
	   __retour.node=copyNode();
	   return __retour;
   }

   /**
    * Permet d'obtenir un sous élément. Ex : Ref.etreint.prenom --> Lecture du prénom.
    * @param nomElement - The name of the sub-element you want to reach.
    */
   @Override
	public WDObjet getElement(String nomElement)
   {
	   // A live cached child is returned as is.
	   if (elementCache!=null)
	   {
		   SoftReference ref=elementCache.get(nomElement);
		   if(ref!=null)
		   {
			   Object obj=ref.get();
			   if(obj!=null)
				   return (WDObjet)obj;
			   else
				   elementCache.remove(nomElement);
		   }
	   }
	   SchemaElement __schemaXSD=getSchema();
	   if (__schemaXSD instanceof ComplexType)
	   {
		   XsdElement __elementXSD=((ComplexType)__schemaXSD).getElement(nomElement);
		   if(__elementXSD!=null)
		   {
			   WDWSEntiteXSD __entiteXSD=null;
			   // A child whose maxOccurs is above 1 or equal to -1 becomes an
			   // XsdElementCollection, but only when the parent's node is a structure. For
			   // example, maxOccurs 3 under a structure gives a collection, while maxOccurs 1
			   // gives a plain entity.
			   if(( (__elementXSD.getMaxOccurs()>1) || (__elementXSD.getMaxOccurs()==-1) ) && (node instanceof SoapStructure))
			   {
				   __entiteXSD=createChild(__elementXSD);
			   }
			   else
				   __entiteXSD=new WDWSEntiteXSD(document,__elementXSD);
			   // With a structure node, the child reuses the parent's property of that name, so
			   // writes through the child land in the parent's tree. Otherwise the child gets a
			   // separate node from initialize.
			   if(node!=null && node instanceof SoapStructure)
				   __entiteXSD.setNode(((SoapStructure)node).getProperty(nomElement));
			   else
			   {
				   Logger.log(messageKeys[8]);
				   __entiteXSD.initialize();
			   }
			   // The map is created on the first child, so entities that are never navigated carry
			   // no cache.
			   if (elementCache==null)
				   elementCache=new WeakHashMap<>();
			   elementCache.put(nomElement,new SoftReference<>(__entiteXSD));
			   return __entiteXSD;
		   }
	   }
	   else
		   if(nomElement.equals(messageKeys[6]))
		   { // On s'intéresse à la valeur de la variable de base type du XSD
			   return getValeur();
		   }
		   // Élément inconnu : erreur
	   WDErreurManager.lancerErreur(new String[] { WDMSG.formatMessageOneArg(messageKeys[7], nomElement) });
	   return null;
   }

   /**
    * Permet d'obtenir l'entité XSD liée à l'élément.
    */
   public XsdEntity getEntiteXSD()
   {
	return entite;
}

/**
 * Permet d'obtenir le type de la variable.
 */
   @Override
   public String getNomType()
   {
	   // The result comes from a message key, not from the entity; getType is the method that
	   // returns the entity's name.
	   return WDMSG.formatBuildMessage(messageKeys[10]);
   }

   @Override
public WDEntier getOccurrence()
{
	  // A single entity always reports one occurrence.
	  return new WDEntier(1);
}

   /**
    * Permet d'obtenir une propriété.
    * @param __propriete - La propriété à obtenir.
    */
   @Override
	public WDObjet getProp(EWDPropriete __propriete)
   {
	   WDObjet valeur=null;
	   switch (__propriete)
	   {
		   case PROP_EXISTE:
			   // Existe is always true here; every other property is delegated to the parent
			   // class.
			   valeur=new WDBooleen(true);
			   break;
		   default:
			   valeur=super.getProp(__propriete);
			   break;
	   }
	   return valeur;
   }

   @Override
	public EWDPropriete[] getTabProprieteDINO()
   {
	   return TAB_PROP_XSD_ENTITE;
   }

   @Override
   public WDChaine getType()
   {
	   return new WDChaine (getTypeName());
   }

   @Override
	public WDObjet getValeur()
   {
	   WDObjet valeur=null;
	   if (node!=null)
		   valeur=node.getValue();
	   // A missing node or a null value yields an empty WDChaine rather than null.
	   return (valeur==null)?new WDChaine():valeur;
   }

   @Override
protected boolean isEvaluable() {
	return true;
}

@Override
public void razVariable()
{
}

/**
    * Permet de libérer les ressources utilisées par l'objet.
    */
   @Override
	public void release()
   {
	   // After release, document, entite and node are null, so the entity must not be used again.
	   document=null;
	   entite=null;
	   if (node!=null)
	   {
		   node.release();
		   node=null;
	   }
	   if (elementCache!=null)
	   {
		   elementCache.clear();
		   elementCache=null;
	   }
   }

   /**
    * Permet de définir une propriété en fonction de son code.
    * @param __code - La propriété à définir.
    */
   @Override
	public void setProp(EWDPropriete __code, WDObjet __valeur)
   {
	   switch (__code)
	   {
		   // Existe, Type and Occurrence are read-only, and writing any of them raises an error.
		   case PROP_EXISTE:
		   case PROP_TYPE:
		   case PROP_OCCURRENCE:
			   WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(messageKeys[1], __code.getNom()));
			   break;
		   default:
			   super.setProp(__code,__valeur);
			   break;
	   }
   }

   /**
    * Permet de définir la valeur de l'entité SOAP correspondant à l'élément contenu dans le XSD.
    */
   @Override
	public void setValeur(WDObjet __valeur)
   {
	   // Cached children may point at properties that the assignment below replaces, so the cache
	   // is emptied to make getElement rebuild them.
	   if (elementCache!=null)
		   elementCache.clear();
	   WDWSEntiteXSD ref=__valeur.checkType(WDWSEntiteXSD .class);
	   if (ref!=null)
	   {
		   // An entity value is accepted only from the same WSDL document. Otherwise the
		   // type-mismatch error below is raised.
		   if (ref.document==document)
		   {
			   // When the schemas are compatible, the whole node is replaced by a copy of the
			   // source's node.
			   if (ref.getSchema().isCompatible(getSchema()))
			   {
				   node.assign(ref.copyNode());
				   return;
			   }
			   if (ref.isLoaded())
			   {
				   XsdEntity __entiteXSD=ref.getEntiteXSD();
				   SoapProperty __Node=ref.getNode();
				   // The search descends while the source level has exactly one child and a
				   // structure node. It takes property 0 and child 0 each time and copies the
				   // first level whose schema is compatible. For example, a wrapper holding one
				   // compatible element is matched one level down.
				   while ((__entiteXSD.getChildCount()==1) && (__Node instanceof SoapStructure))
				   {
					   __Node=((SoapStructure)__Node).getPropertyAt(0);
					   __entiteXSD=__entiteXSD.getChild(0);
					   if (__entiteXSD.getSchema().isCompatible(getSchema()))
					   {
						   node.assign(__Node.copy());
						   return;
					   }
				   }
			   }
		   }
		   // Reached when the documents differ or when no compatible level was found.
		   WDErreurManager.lancerErreur(new String[] { WDMSG.formatAlternateMessageTwoArgs(messageKeys[5], ref.getTypeName() ,getTypeName())});
	   }
	   else
	   {
		   SchemaElement __schemaXSD=getSchema();
		   // A non-entity value is accepted only by simple or any-type schemas. A collection goes
		   // to setCollection when this is an AbstractWDWSEntiteXSD; any other value is stored in
		   // the node.
		   if (__schemaXSD.isSimple() || __schemaXSD instanceof    XsdAnyType)
		   {
			   Logger.logUnlessSilent((node instanceof SoapValue),(messageKeys[3]));
			   ElementCollection __collection=__valeur.checkType(ElementCollection.class);
			   if (__collection!=null && this instanceof AbstractWDWSEntiteXSD)
			   {
				   ((AbstractWDWSEntiteXSD)this).setCollection(__collection);
				   return;
			   }
			   node.setValue(__valeur);
			   return;
		   }
	   }
	   // Reached when a complex schema receives a value that is not an entity.
	   WDErreurManager.lancerErreur(new String[] { WDMSG.formatMessageOneArg(messageKeys[4], getTypeName() ) });
   }
}
