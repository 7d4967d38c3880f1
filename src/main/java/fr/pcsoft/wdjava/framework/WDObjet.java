/*
 * Defines the default behaviour of every value: each conversion, assignment, type test and
 * operator first asks getValeur for the represented value and, when that is another object,
 * forwards to it. When an object is its own value, getters fall back along a chain (string, then
 * double, then long, then int), so a subclass that overrides only getString still converts. In
 * that case setters and member access raise a conversion error. Comparison and addition unwrap
 * both operands before choosing between boolean, integer, money, real or text rules.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Base de toute valeur WLanguage (variable, tableau, instance, champ).
 * Une valeur qui en représente une autre (variable, champ) renvoie celle-ci par getValeur() :
 * par défaut les conversions, affectations et opérateurs s'appliquent alors à cette valeur.
 */
public abstract class WDObjet implements Cloneable
{
	/** Valeur Null du WLanguage. */
	public static final WDObjet NULL = new WDObjet()
	{
		@Override
		public WDObjet getValeur()
		{
			// Each read builds a new empty WDChaine, so Null converts like an empty string.
			return new WDChaine();
		}

		@Override
		public boolean isValeurNull()
		{
			return true;
		}

		@Override
		public void setValeur(WDObjet valeur)
		{
		}
	};

	/** Variable ErreurDétectée. */
	public static final WDBooleen ErreurDetectee = new WDBooleen(false);

	// Valeur représentée, ou null si l'objet est lui-même une valeur
	private WDObjet proxy()
	{
		// Returns null when getValeur gives this object; every default method relies on this to
		// tell a plain value from a wrapper.
		WDObjet valeur = getValeur();
		return valeur != this ? valeur : null;
	}

	protected final void erreurConversion(String cible)
	{
		WDErreurManager.lancerErreur("Invalid operation on " + getNomType() + (cible != null ? " (" + cible + ")" : ""));
	}

	/** L'objet porteur de la valeur (lui-même pour une valeur simple). */
	public WDObjet getValeur()
	{
		return this;
	}

	public String getString()
	{
		WDObjet v = proxy();
		if (v == null)
		{
			// A plain value that does not override getString has no text form; "" is returned in
			// case the error call comes back.
			erreurConversion("string");
			return "";
		}
		return v.getString();
	}

	public double getDouble()
	{
		WDObjet v = proxy();
		// Example of the chain: if getString gives "3.7" and it parses as 3.7, getLong casts that
		// to 3 and getInt returns 3.
		return v != null ? v.getDouble() : ValueConverter.parseDouble(getString());
	}

	public long getLong()
	{
		WDObjet v = proxy();
		return v != null ? v.getLong() : (long) getDouble();
	}

	public int getInt()
	{
		WDObjet v = proxy();
		return v != null ? v.getInt() : (int) getLong();
	}

	public boolean getBoolean()
	{
		WDObjet v = proxy();
		return v != null ? v.getBoolean() : chaineVersBooleen(getString());
	}

	public BigDecimal getMonetaire()
	{
		WDObjet v = proxy();
		// Money falls back through getDouble, so it takes the double's shortest decimal form.
		return v != null ? v.getMonetaire() : BigDecimal.valueOf(getDouble());
	}

	public byte[] getDonneeBinaire()
	{
		WDObjet v = proxy();
		// Without a proxy, binary data is the UTF-8 encoding of getString.
		return v != null ? v.getDonneeBinaire() : getString().getBytes(StandardCharsets.UTF_8);
	}

	// Une chaîne vaut Vrai si elle est un nombre non nul ou un texte autre que "0", "Faux" ou "False"
	static boolean chaineVersBooleen(String s)
	{
		// Empty or blank text is false, and text that ValueConverter.isNumeric accepts is true
		// when non-zero; so "0.0" and "FAUX" are false and "abc" is true.
		s = s.trim();
		if (s.length() == 0)
		{
			return false;
		}
		if (ValueConverter.isNumeric(s))
		{
			return ValueConverter.parseDouble(s) != 0;
		}
		return !s.equalsIgnoreCase("faux") && !s.equalsIgnoreCase("false");
	}

	public void setValeur(WDObjet valeur)
	{
		WDObjet v = proxy();
		if (v == null)
		{
			erreurConversion(null);
		}
		else
		{
			v.setValeur(valeur);
		}
	}

	public void setValeur(String valeur)
	{
		// Each primitive overload wraps its argument into a typed value (int as WDEntier, long as
		// WDEntier8, double as WDReel), so a subclass that overrides only setValeur(WDObjet) still
		// receives every form.
		setValeur(new WDChaine(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	/** Code de type WLanguage (16 = chaîne Unicode, 8 = entier, ... : voir WDAllocationFactory). */
	public int getTypeVar()
	{
		WDObjet v = proxy();
		// A plain value that does not override this method gets 0.
		return v != null ? v.getTypeVar() : 0;
	}

	public int getTypeVarExt()
	{
		return getTypeVar();
	}

	public String getNomType()
	{
		return ValueConverter.getMessageForCode(getTypeVar());
	}

	/** Renvoie cet objet (ou celui qu'il représente) s'il est du type donné, sinon null. */
	public <T> T checkType(Class<T> classe)
	{
		// Walks the wrapper chain until some object is an instance of classe, and returns null if
		// none is.
		if (classe.isInstance(this))
		{
			return classe.cast(this);
		}
		WDObjet v = proxy();
		return v != null ? v.checkType(classe) : null;
	}

	public WDObjet get(int indice)
	{
		WDObjet v = proxy();
		if (v == null)
		{
			erreurConversion("[" + indice + "]");
			return null;
		}
		return v.get(indice);
	}

	public WDObjet get(String membre)
	{
		WDObjet v = proxy();
		if (v == null)
		{
			erreurConversion(membre);
			return null;
		}
		return v.get(membre);
	}

	public WDObjet getProp(EWDPropriete propriete)
	{
		WDObjet v = proxy();
		if (v == null)
		{
			erreurConversion(propriete.getNom());
			return null;
		}
		return v.getProp(propriete);
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		WDObjet v = proxy();
		if (v == null)
		{
			erreurConversion(propriete.getNom());
		}
		else
		{
			v.setProp(propriete, valeur);
		}
	}

	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Read-modify-write: getProp and setProp each go through the proxy chain on their own.
		setProp(propriete, getProp(propriete).opPlus(valeur));
	}

	public void opDecProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Subtraction is done by adding -valeur.getDouble(), which passes a WDReel to opPlus. So
		// if getProp yields a WDEntier 5, taking away 2 stores the real 3 rather than an integer.
		setProp(propriete, getProp(propriete).opPlus(-valeur.getDouble()));
	}

	// Comparaison WLanguage : booléens entre eux si l'un est booléen, valeurs numériques si l'un est numérique, sinon texte exact
	protected int comparer(WDObjet autre)
	{
		WDObjet a = getValeur(), b = autre.getValeur();
		// Wrappers on either side are unwrapped and the comparison restarts on the represented
		// values, so the rules below only ever see plain values.
		if (a != this || b != autre)
		{
			return a.comparer(b);
		}
		if (a.isBooleen() || b.isBooleen())
		{
			// Booleans come first: when either side reports isBooleen, both reduce to getBoolean,
			// so an integer 5 then equals true.
			return Boolean.compare(a.getBoolean(), b.getBoolean());
		}
		if (a.isNumerique() || b.isNumerique() || a.isDuree() || b.isDuree())
		{
			// Two integers compare exactly as longs. Type 10 is WDMonetaire and switches to an
			// exact BigDecimal comparison. Everything else, durations included, compares as
			// doubles.
			if (a.isEntier() && b.isEntier())
			{
				return Long.compare(a.getLong(), b.getLong());
			}
			if (a.getTypeVar() == 10 || b.getTypeVar() == 10)
			{
				return a.getMonetaire().compareTo(b.getMonetaire());
			}
			return Double.compare(a.getDouble(), b.getDouble());
		}
		// Text compares with String.compareTo, by UTF-16 code units and case-sensitive, so "B"
		// sorts before "a".
		return a.getString().compareTo(b.getString());
	}

	public boolean opEgal(WDObjet o)
	{
		// The typed overloads below wrap their primitive the same way setValeur does and then call
		// this.
		return comparer(o) == 0;
	}

	public boolean opEgal(String o)
	{
		return opEgal(new WDChaine(o));
	}

	public boolean opEgal(int o)
	{
		return opEgal(new WDEntier(o));
	}

	public boolean opEgal(long o)
	{
		return opEgal(new WDEntier8(o));
	}

	public boolean opEgal(double o)
	{
		return opEgal(new WDReel(o));
	}

	public boolean opEgal(boolean o)
	{
		return opEgal(new WDBooleen(o));
	}

	public boolean opDiff(WDObjet o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(String o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(int o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(long o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(double o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(boolean o)
	{
		return !opEgal(o);
	}

	public boolean opInf(WDObjet o)
	{
		return comparer(o) < 0;
	}

	public boolean opInf(String o)
	{
		return opInf(new WDChaine(o));
	}

	public boolean opInf(int o)
	{
		return opInf(new WDEntier(o));
	}

	public boolean opInf(long o)
	{
		return opInf(new WDEntier8(o));
	}

	public boolean opInf(double o)
	{
		return opInf(new WDReel(o));
	}

	public boolean opSup(WDObjet o)
	{
		return comparer(o) > 0;
	}

	public boolean opSup(String o)
	{
		return opSup(new WDChaine(o));
	}

	public boolean opSup(int o)
	{
		return opSup(new WDEntier(o));
	}

	public boolean opSup(long o)
	{
		return opSup(new WDEntier8(o));
	}

	public boolean opSup(double o)
	{
		return opSup(new WDReel(o));
	}

	public boolean opInfEgal(WDObjet o)
	{
		return comparer(o) <= 0;
	}

	public boolean opInfEgal(String o)
	{
		return opInfEgal(new WDChaine(o));
	}

	public boolean opInfEgal(int o)
	{
		return opInfEgal(new WDEntier(o));
	}

	public boolean opInfEgal(long o)
	{
		return opInfEgal(new WDEntier8(o));
	}

	public boolean opInfEgal(double o)
	{
		return opInfEgal(new WDReel(o));
	}

	public boolean opSupEgal(WDObjet o)
	{
		return comparer(o) >= 0;
	}

	public boolean opSupEgal(String o)
	{
		return opSupEgal(new WDChaine(o));
	}

	public boolean opSupEgal(int o)
	{
		return opSupEgal(new WDEntier(o));
	}

	public boolean opSupEgal(long o)
	{
		return opSupEgal(new WDEntier8(o));
	}

	public boolean opSupEgal(double o)
	{
		return opSupEgal(new WDReel(o));
	}

	/** Addition (ou concaténation pour une chaîne) : renvoie une nouvelle valeur. */
	public WDObjet opPlus(WDObjet o)
	{
		WDObjet v = proxy();
		if (v != null)
		{
			return v.opPlus(o);
		}
		// A plain value that is neither numeric nor boolean cannot be added unless its class
		// overrides opPlus.
		if (!isNumerique() && !isBooleen())
		{
			erreurConversion("+");
			return null;
		}
		WDObjet b = o.getValeur();
		// Money on either side forces an exact BigDecimal sum.
		if (getTypeVar() == 10 || b.getTypeVar() == 10)
		{
			return new WDMonetaire(getMonetaire().add(b.getMonetaire()));
		}
		// Integer addition also accepts booleans, and strings that are an optional sign followed
		// by digits once trimmed; the pattern also matches a blank string. Anything else gives a
		// WDReel.
		if (isEntier() && (b.isEntier() || b.isBooleen() || (b.isChaine() && b.getString().trim().matches("[-+]?\\d*"))))
		{
			long somme = getLong() + b.getLong();
			// The result is a WDEntier only when the sum fits an int and neither side is type 9
			// (WDEntier8); 2147483647 + 1 = 2147483648 does not fit, so it becomes a WDEntier8.
			return somme == (int) somme && getTypeVar() != 9 && b.getTypeVar() != 9 ? new WDEntier((int) somme) : new WDEntier8(somme);
		}
		return new WDReel(getDouble() + b.getDouble());
	}

	public WDObjet opPlus(String o)
	{
		return opPlus(new WDChaine(o));
	}

	public WDObjet opPlus(int o)
	{
		return opPlus(new WDEntier(o));
	}

	public WDObjet opPlus(long o)
	{
		return opPlus(new WDEntier8(o));
	}

	public WDObjet opPlus(double o)
	{
		return opPlus(new WDReel(o));
	}

	public boolean isNumerique()
	{
		WDObjet v = proxy();
		return v != null && v.isNumerique();
	}

	/** Valeur numérique entière (entier, entier sur 8). */
	public boolean isEntier()
	{
		WDObjet v = proxy();
		return v != null && v.isEntier();
	}

	public boolean isChaine()
	{
		WDObjet v = proxy();
		return v != null && v.isChaine();
	}

	public boolean isBooleen()
	{
		WDObjet v = proxy();
		return v != null && v.isBooleen();
	}

	public boolean isDate()
	{
		WDObjet v = proxy();
		return v != null && v.isDate();
	}

	public boolean isHeure()
	{
		WDObjet v = proxy();
		return v != null && v.isHeure();
	}

	public boolean isDateHeure()
	{
		WDObjet v = proxy();
		return v != null && v.isDateHeure();
	}

	public boolean isDuree()
	{
		WDObjet v = proxy();
		return v != null && v.isDuree();
	}

	public boolean isMemoBinaire()
	{
		WDObjet v = proxy();
		return v != null && v.isMemoBinaire();
	}

	public boolean isValeurNull()
	{
		WDObjet v = proxy();
		return v != null && v.isValeurNull();
	}

	/**
	 * Unlike the tests above, these structural tests are not forwarded through getValeur.
	 */
	public boolean isTableau()
	{
		return false;
	}

	public boolean isTableauAssociatif()
	{
		return false;
	}

	public boolean isChamp()
	{
		return false;
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	/** Variable temporaire créée par le framework (conversion, paramètre). */
	public boolean isVariableInterne()
	{
		return false;
	}

	public WDObjet getClone()
	{
		try
		{
			// Object.clone copies fields shallowly unless a subclass overrides clone; on
			// CloneNotSupportedException the same instance is returned, and the caller then shares
			// it.
			return (WDObjet) clone();
		}
		catch (CloneNotSupportedException e)
		{
			return this;
		}
	}

	/** Remet la variable à sa valeur initiale. */
	public void razVariable()
	{
	}

	public void release()
	{
	}
}
