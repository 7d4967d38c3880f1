package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Description d'un objet complexe pour une requète avec SoaP<br>
 * This object represents a value which can be transmitted to a SoaP server.<br>
 * 
 */
public abstract class SoapComplexObject extends SoapValue implements KvmSerializable, Cloneable
{
	private static final String[]	errorMessages	= new String[] { decodeString(toXorChars(""))
					, decodeString(toXorChars("")) };
	/**
	 * Les propriétés de cet objet.<br>
	 */
	private ArrayList<SoapProperty>	items			= null;
	private String					name			= "";
	private String					namespace		= null;

	/**
	 * Constructeur basique.<br>
	 * Constructor for custom complex objects.<br>
	 * 
	 */
	public SoapComplexObject()
	{

	}

	/**
	 * Permet d'effacer les propriétés actuelles.<br>
	 */
	private void clearItems()
	{
		if (items != null)
		{
			for (SoapProperty soapProperty : items)
			{
				soapProperty.clearState();
			}
			items.clear();
			items = null;
		}
		namespace = null;
	}

	private static String decodeString(char[] chars)
	{
		int len = chars.length;
		for (int i = 0; len > i; i++)
		{
			char current = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 44;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 22;
					break;
				default:
					key = 34;
					break;
			}
			chars[i] = (char) (key ^ current);
		}
		return new String(chars).intern();
	}

	private static char[] toXorChars(String str)
	{
		char[] larray = str.toCharArray();
		if (larray.length == 1)
		{
			larray[0] ^= 0x22;
		}
		return larray;
	}

	/**
	 * Permet de mettre à jour une propriété de cet objet.<br>
	 * 
	 * @param pItem
	 *            La propriété de cet objet.
	 * @param pIndex
	 *            L'index de la propriété à changer. Indices start at 0.
	 */
	public void setItem(SoapProperty pItem,int pIndex)
	{
		if (items != null && pIndex>=0 && pIndex<items.size())
		{
			items.set(pIndex, pItem);
		}
		else
		{
			Logger.log(errorMessages[1]);
		}
	}

	/**
	 * Permet de renseigner cet objet complexe avec les valeurs de l'objet pOther.<br>
	 * 
	 * @param pOther
	 *            L'autre objet.
	 */
	@Override
	public void assignFrom(Object pOther)
	{
		// On commence par vider le container...
		clearItems();

		if (pOther instanceof SoapComplexObject)
		{
			// Copie des propriétés : les deux objets ne partagent rien
			ArrayList<SoapProperty> lOtherItems = ((SoapComplexObject)pOther).items;
			if (lOtherItems != null)
			{
				items = new ArrayList<SoapProperty>(lOtherItems.size());
				for (SoapProperty soapProperty : lOtherItems)
				{
					items.add(soapProperty.duplicate());
				}
			}
		}
		else if (pOther instanceof KvmSerializable)
		{
			KvmSerializable lKvmSerializable = (KvmSerializable)pOther;

			if (items == null)
			{
				items = new ArrayList<SoapProperty>();
			}
			SoapProperty lSoapProperty = createItem();
			lSoapProperty.assignFrom(lKvmSerializable);
			items.add(lSoapProperty);
		}
		else
		{
			Logger.log(errorMessages[0]);
		}
	}

	/**
	 * Procédure permettant de définir le namespace de l'objet courant.<br>
	 * 
	 * @param pNamespace
	 *            Le namespace.
	 */
	public void setNamespace(String pNamespace)
	{
		namespace = pNamespace;
	}

	@Override
	public boolean isNillable()
	{
		return false;
	}

	@Override
	public String getNamespace()
	{
		return namespace;
	}

	@Override
	public void clearState()
	{
		// On supprime les propriétés...
		clearItems();
	}

	@Override
	public Object clone()throws CloneNotSupportedException
	{
		SoapComplexObject lClone = (SoapComplexObject)super.clone();
		if (items != null)
		{
			lClone.items = new ArrayList<SoapProperty>(items.size());
			for (SoapProperty soapProperty : items)
			{
				lClone.items.add(soapProperty.duplicate());
			}
		}
		return lClone;
	}

	@Override
	public boolean isSimple()
	{
		return false;
	}

	@Override
	public Class getJavaType()
	{
		return PropertyInfo.OBJECT_CLASS;
	}

	@Override
	public void setValue(WDObjet pObjet)
	{
	}

	@Override
	public WDObjet toWDValue()
	{
		WDObjet lResult = null;
		if (items != null && items.size() == 1)
		{
			lResult = items.get(0).toWDValue();
		}
		else
		{
			lResult = new WDChaine();
		}
		return lResult;
	}

	@Override
	public Object getProperty(int pIndex)
	{
		return items.get(pIndex).getSelf();
	}

	@Override
	public int getPropertyCount()
	{
		return items != null ? items.size() : 0;
	}

	@Override
	public void getPropertyInfo(int pIndex,Hashtable pInfo,PropertyInfo pResult)
	{
		pResult.type = items.get(pIndex).getJavaType();
		pResult.name = items.get(pIndex).getName();
		if (namespace != null)
		{
			pResult.namespace = namespace;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setProperty(int index,Object value)
	{
		items.set(index, (SoapProperty)value);
	}

	@Override
	public Object getSelf()
	{
		return this;
	}

	/**
	 * Permet de récupérer une propriété décrivant cet objet complexe.<br>
	 * 
	 * @param pIndex
	 *            L'index de la propriété à retourner. Indices start at 0.
	 * @return La propriété concernée ou null.
	 */
	public SoapProperty getItem(int pIndex)
	{
		SoapProperty lResult = null;
		if (items != null && pIndex>=0 && pIndex<items.size())
		{
			lResult = items.get(pIndex);
		}
		else
		{
			Logger.log(errorMessages[1]);
		}
		return lResult;
	}

	/**
	 * Procédure permettant de créer une nouvelle instance de propriété SoaP pour cet objet complexe.<br>
	 * Elle est renseignée par la méthode assignFrom de cet objet complexe.
	 */
	protected abstract SoapProperty createItem();
}
