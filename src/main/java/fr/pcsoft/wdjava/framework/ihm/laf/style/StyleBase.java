/*
 * Supplies the shared lookup: subclasses answer their own ids in getValue(int) and pass the rest
 * here, which logs the id and returns null. getValue(int, boolean) adds inheritance, asking the
 * parent when the own value is null and falling back to a default fill when there is no parent.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.fill.DefaultFill;
import fr.pcsoft.wdjava.framework.ihm.laf.fill.DependentFill;
import fr.pcsoft.wdjava.framework.ihm.laf.fill.Fill;
import fr.pcsoft.wdjava.framework.log.Logger;

public abstract class StyleBase implements Style
{
	/**
	 * Prefix and suffix placed around the attribute number in the log line for unhandled ids.
	 */
	private static final String[] MESSAGE_PARTS	=	
	{
		decodeChars(toCharKey("")),
		decodeChars(toCharKey(""))
	};

	// Déchiffrement par XOR avec une clé tournante de 5 caractères
	private static String decodeChars(char[] aCharKeys)
	{		
		int iLength=aCharKeys.length;
		for(int i=0;iLength>i;i++)
		{
			char cKey;
			
			switch (i%5)
			{
				case 0:
					cKey='R';	
					break;
				case 1:
					cKey='Y';
					break;
				case 2:
					cKey='E';
					break;
				case 3:
					cKey='U';
					break;
				default:
					cKey='S';
					break;
			}
			// The array passed in is overwritten in place.
			aCharKeys[i]=(char) (aCharKeys[i]^cKey);
		}
		
		return new String(aCharKeys).intern();
	}
	
	private static char[] toCharKey(String s)
	{
		char[] aEncodedChars=s.toCharArray();
		// Only a one-char input is XORed with 0x53 here; longer inputs are returned as plain
		// chars.
		if(aEncodedChars.length==1)
			aEncodedChars[0]^=0x53;
		return aEncodedChars;
	}

	@Override
	public Style getParent()
	{
		return null;
	}
	
	/**
	 * Attribut non géré par ce style : trace l'accès et renvoie null.
	 */
	protected Object getValue(int iAttribut)
	{
		Logger.log(MESSAGE_PARTS[0]+iAttribut+MESSAGE_PARTS[1]);
		return null;
	}

	@Override
	public Object getValue(int iAttribut,boolean bInherit)
	{
		Object vValue=getValue(iAttribut);
		if(vValue==null)
		{
			if(bInherit)
			{
				Style vParent=getParent();
				if(vParent!=null)
					vValue=vParent.getValue(iAttribut,bInherit);
				else	// On renvoie le style par défaut
				{
					// Only ATTR_FILL has a root default; any other id stays null when there is no
					// parent.
					switch(iAttribut)
					{
						case ATTR_FILL:
							vValue=DefaultFill.getInstance();
							break;
					}					
				}
			}
		}
		else if(bInherit && iAttribut==ATTR_FILL)
		{
			// A dependent fill is resolved against this style, so the caller gets the concrete
			// fill instead of the dependency.
			if(((Fill)vValue).isDependent())
			{
				vValue=((DependentFill)vValue).resolve(this);
			}
		}
		return vValue;
	}

	@Override
	public void setValue(int iAttribut,Object vValue)
	{
		Logger.log(MESSAGE_PARTS[0]+iAttribut+MESSAGE_PARTS[1]);
	}
	
	protected void setOwnFill(Fill aFill)
	{
		
	}
	
	protected Fill getOwnFill()
	{
		return null;
	}

	private Fill findFill(boolean bInherit)
	{
		Fill aFill=getOwnFill();
		if(bInherit)
		{
			if(aFill==null)
			{
				Style oParent=getParent();
				if(oParent!=null && oParent instanceof StyleBase)
					aFill=((StyleBase)oParent).findFill(bInherit);
				else
					aFill=DefaultFill.getInstance();
			}
			else if(aFill.isDependent())
				aFill=((DependentFill)aFill).resolve(this);				
		}		
		return aFill;
	}
}
