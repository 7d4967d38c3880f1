package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.charset.StringUtils;
import fr.pcsoft.wdjava.framework.charset.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers used to access the fields, methods and constructors of WD objects.
 */
public class WDReflection {
	
	/**
	 * Get the value of the field with the specified name from the supplied object.
	 * <p>
	 * @param objet WDObjet - The object to retrieve the field's value from.
	 * @param nom String - The name of the field to retrieve.
	 * @param prefixe String - An optional prefix which is used to generate the actual name when 
	 * searching for the desired field.
	 * <p>
	 * @return WDObjet - The value of the named field, or null if the value couldn't be retrieved.
	 */
	public static WDObjet getFieldValue(WDObjet objet, String nom, String prefixe) {
		WDObjet result = null;

		// Locate the field within the supplied object.
		Field field = findField(objet.getClass(), nom, prefixe);

		// If the field was located then get its value, otherwise report an error
		if (field != null) {
			try {
				// Since we may need to access private fields, ensure we override any access restrictions.
				field.setAccessible(true); 
				// Get the field's value
				result = (WDObjet) field.get(objet);
			} catch (Exception exception) {
				// Something went wrong, so report an error, but return NULL 
				WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(labels[9], stripFieldPrefix(nom), getShortName(objet)));
			}
		} else {
			// No field with that name could be found, so report an error 
			WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(labels[10], getShortName(objet), stripFieldPrefix(nom)));
		}

		return result;
	}

	/**
	 * Get the method and invoke it.
	 * @param objet WDObjet - The object to which the method belongs.
	 * @param nom String - The name of the method to be invoked.
	 * @param parametres WDObjet[] - An array of objects representing the parameters to be passed to 
	 * the method.
	 * <p>
	 * @return WDObjet - The result of calling the method, or null if the method could not be called.
	 */
	public static WDObjet invokeMethod(WDObjet objet, String nom, WDObjet[] parametres) {
		WDObjet resultat = null;

		if (nom != null && !nom.equals("")) {
			try {
				// Build the array of parameter types: every parameter is declared as a WDObjet.
				Class<?>[] typesParametres = null; 
				if (parametres != null) {
					typesParametres = new Class[parametres.length];
					for (int i = 0; i < typesParametres.length; i++) {
						typesParametres[i] = WDObjet.class;
					}
				}
				// Get an instance of the method supplied
					Method methode = objet.getClass().getMethod(nom, typesParametres);
					// Since we may need to be able to invoke private methods, we should ensure that 
					// any access restrictions are ignored.
					methode.setAccessible(true);					
					// Invoke the method
					resultat = (WDObjet) methode.invoke(objet, (Object[]) parametres);
					// If the method doesn't return anything then return a WDVoid
					if (resultat == null) {
						resultat = new WDVoid(stripMethodPrefix(nom));
					}
			} catch (NoSuchMethodException e) {
				// The method could not be found, so report an error.
				WDErreurManager.lancerErreur(WDMSG.formatAlternateMessageTwoArgs(labels[3], getShortName(objet), stripMethodPrefix(nom)));
			} catch (Exception exception) {
				// Some other error occurred, so just report it.
				WDErreurManager.traiterException(exception);
			}
		}
		return resultat;
	}

	/**
	 * Load the class specified by the supplied name.
	 * <p>
	 * A special case is tried first. Otherwise a name without any period is looked up in the
	 * project's root package, and a name with a period is used as the full class name.
	 *
	 * @param nom String - The name of the class to be loaded.
	 * <p>
	 * @return Class - The Class object corresponding to the specified class name.
	 * 
	 * @throws ClassNotFoundException - If the class name supplied does not correspond to a known class.
	 */
	public static Class<?> loadClass(String nom) throws ClassNotFoundException {
		// First try to load the class as a special case.
		Class<?> classe = loadKnownClass(nom);
		if (classe == null) {
			// A name without any period is not a full class name.
			int pos = nom.indexOf('.');
			if (pos < 0) {
				// Look the class up in the project's root package.
				nom = WDProjet.getInstance().getPackageRacine() + labels[15] + nom;
			}
			classe = Class.forName(nom);
		}

		return classe;
	}
	

	/**
	 * Create a new instance of the supplied Class using its declared constructor taking a single
	 * parameter of the given type.
	 * 
	 * @param classe Class - The class of Object which should be created.
	 * @param parentParametre Class - The type of the constructor's parameter.
	 * @param parentParameterValue Object - The value passed to the constructor.
	 * @return Object - The constructed instance of the supplied Class.
	 * 
	 * @throws SecurityException When thrown by the reflection calls. 
	 * @throws NoSuchMethodException When no such constructor exists. 
	 * @throws IllegalArgumentException When thrown by the constructor call. 
	 * @throws InstantiationException When thrown by the constructor call. 
	 * @throws IllegalAccessException When thrown by the constructor call. 
	 * @throws InvocationTargetException When thrown by the constructor call. 
	 */
	public static Object newInstance(Class<?> classe, Class<?> parentParametre, Object parentParameterValue) 
	throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, 
	IllegalAccessException, InvocationTargetException {

		Constructor<?> constructeur = classe.getDeclaredConstructor(parentParametre);
		constructeur.setAccessible(true);
		return constructeur.newInstance(parentParameterValue);
	}

	/**
	 * Create a new instance of the supplied Class using its declared constructor whose first parameter
	 * has the given type, followed by the additional parameter types.
	 * 
	 * @param classe Class - The class of Object which should be created.
	 * @param parentParametre Class - The type of the constructor's first parameter.
	 * @param parentValue Object - The value passed as the constructor's first parameter.
	 * @param additionalParameters Class[] - The types of the constructor's additional parameters.
	 * @param additionalValues Object[] - The values of the constructor's additional parameters.
	 * @return Object - The constructed instance of the supplied Class.
	 * 
	 * @throws SecurityException When thrown by the reflection calls. 
	 * @throws NoSuchMethodException When no such constructor exists. 
	 * @throws IllegalArgumentException When thrown by the newInstance() method call. 
	 * @throws InstantiationException When thrown by the newInstance() method call. 
	 * @throws IllegalAccessException When thrown by the newInstance() method call. 
	 * @throws InvocationTargetException When thrown by the newInstance() method call. 
	 */
	public static Object newInstanceWithArgs(Class<?> classe, 
			Class<?> parentParametre, Object parentValue, 
			Class[] additionalParameters, Object[] additionalValues) 
	throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, 
	IllegalAccessException, InvocationTargetException {

		// Build the array of parameter types: the first parameter's type followed by the additional ones.
		Class<?>[] parametreTypes = new Class[additionalParameters.length+1];

		parametreTypes[0] = parentParametre;
		System.arraycopy(additionalParameters, 0, parametreTypes, 1, additionalParameters.length);

		// Get the constructor object for the supplied class.
		Constructor<?> constructeur = classe.getDeclaredConstructor(parametreTypes);
		// Since we may need to call private constructors, we should ensure that any access restrictions
		// are ignored.
		constructeur.setAccessible(true);

		// Build the array of values in the same order as the parameter types.
		Object[] parametres = new Object[additionalValues.length+1];

		parametres[0] = parentValue;
		System.arraycopy(additionalValues, 0, parametres, 1, additionalValues.length);

		// Construct a new instance of the supplied type, using the constructor found above.
		return constructeur.newInstance(parametres);
	}

	/**
	 * Get the name of the supplied class stripped of any package path.
	 * @param classe Class - The class to get the name from.
	 * <p>
	 * @return String - The name of the supplied class, without any preceding package path.
	 */
	public static String getShortName(Class<?> classe) {
		String nom = classe.getName();
		int pos = nom.lastIndexOf('.');
		if (pos >= 0) {
			nom = nom.substring(pos+1);
		}
		return nom;
	}
	
	/**
	 * Get the display name of the class of the supplied object.
	 * @param objet Object - The object from which to get the class name.
	 * <p>
	 * @return String - The display name of the object's class, or an empty string for null.
	 */
	public static String getShortName(Object objet) {
		return objet != null ? getDisplayName(objet.getClass()) : "";
	}

	/**
	 * Retrieves the constructor of the named class.
	 * <p>
	 * @param classType String - The name of the class for which to retrieve the constructor.
	 * @param firstDeclared boolean - True to get the first declared constructor of the class, false to
	 * get its zero-parameter constructor.
	 * <p>
	 * @return Constructor - The constructor found, or null if there was an error retrieving it.
	 */
	public static Constructor<WDClassType> getConstructor(String classType, boolean firstDeclared) {

		Constructor<WDClassType> constructeur = null;

		try {
			constructeur = firstDeclared ? getFirstConstructor(classType) : getDefaultConstructor(classType);
		} catch (NoSuchMethodException e) {
			WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(labels[2]));
		}

		return constructeur;
	}

	/**
	 * Finds a named field within the specified class or one of its parent classes.
	 * <p>
	 * @param clazz Class - The class within which the field is to be located.
	 * @param name String - The name of the field to be located.
	 * @param prefix String - A field name prefix which is added to the supplied name when it does
	 * not already start with it.
	 * 
	 * @return Field - The field located, or null if no such field could be found.
	 */
	public static final Field findField(Class<?> clazz, String name, String prefix) {

		// Add the prefix when one is given and the name does not already start with it.
		if (StringUtils.isEmpty(prefix) == false) {
			if (name.startsWith(prefix) == false) {
				name = prefix + name;
			}
		}
		name = ValueConverter.toIdentifier( name, false);
		// Get all of the fields for the supplied class
		Field[] listeFields = getAllFields( clazz, true);
		Field field = null;
		// Look for a field whose name matches, ignoring case.
		if (listeFields != null) {
			for (int i = 0; i < listeFields.length; i++) {
				field = listeFields[i];
				// If the current field name matches that which we are looking for then we're done, so exit.
				if (field.getName().equalsIgnoreCase( name )) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		// If we failed to match any field then return null
		return null;
	}

	/**
	 * Get the named field of the supplied class.
	 * <p>
	 * @param classe Class - The class from which to get the field.
	 * @param fieldName String - The name of the field.
	 * @param bSearchHierarchy boolean - True to search the whole class hierarchy when the superclass
	 * does not have a specific simple name.
	 * <p>
	 * @return Field - The field found, or null if it could not be retrieved.
	 */
	public static final Field findDeclaredField(Class<?> classe, String fieldName, boolean bSearchHierarchy) {

		Class<?> parentClass;
		if (bSearchHierarchy) {
			parentClass = classe.getSuperclass();
			if (parentClass != null) {
				try {
					if (parentClass.getSimpleName().equals(labels[8]) == false) {
						return findField( classe, fieldName, "");
					}
				} catch (Exception e) {
					throw e;
				}
			}
		}
		// Look the field up among the fields declared by the class itself
		Field field = null;
		try {
			field = classe.getDeclaredField(fieldName);
			// Set the field to be accessible, ignoring any Java access control mechanisms
			field.setAccessible (true);
		}
		catch (Exception exception) {
			Logger.logError(labels[7] + fieldName + labels[6], exception);
		}
		return field;
	}
	

	/**
	 * Get all of the fields declared within the supplied class.
	 * <p>
	 * @param classe Class - The class from which to extract the fields.
	 * @param bRecursion boolean - True indicates that that all parent classes should also have their fields
	 * added to the list. False indicates that the only fields declared directly within the supplied class
	 * should be used.
	 * <p>
	 * @return Field[] - An array of the fields declared in the supplied class.
	 */
	public static Field[] getAllFields(Class<?> classe, boolean bRecursion) {
		
		Field[] listeFields = classe.getDeclaredFields();
		
		// If we need to get the parent class's fields as well as those which have been declared directly
		// within the class supplied then we need to recursively call this method to build up the complete 
		// list of fields.
		if (bRecursion) {
			Class<?> parentClass = classe.getSuperclass();
			if (parentClass != null) {
				Field[] listeParentFields = getAllFields(parentClass, bRecursion);
				
				int nbParentFields = listeParentFields.length;
				
				// If the parent fields were found, then add them to the list of fields before adding the
				// directly declared fields.
				if ( (listeParentFields != null) && (nbParentFields > 0)) {
					
					Field[] listeFinale = new Field[listeFields.length + nbParentFields];
					System.arraycopy(listeParentFields, 0, listeFinale, 0, nbParentFields);
					System.arraycopy(listeFields, 0, listeFinale, nbParentFields, listeFields.length);
					listeFields = listeFinale;
				}
			}
		}
		return listeFields;
	}

	/**
	 * Get the name to be used when displaying this class's name to the user, stripped of its package
	 * path and of the class prefix.
	 * <p>
	 * @param classe Class - The class for which to get the name.
	 * <p>
	 * @return String - The display name of this class.
	 */
	public static String getDisplayName(Class<?> classe) {
		return stripClassPrefix( getShortName(classe));
	}

	/**
	 * Get the display name of the named class (or procedure), stripped of any package path and of the class prefix.
	 */
	public static String getNomAffichage(String nom) {
		return stripClassPrefix(nom.substring(nom.lastIndexOf('.') + 1));
	}
	
	/**
	 * Strip the class prefix from a supplied class name.
	 * @param typeAsString String - The name of the class.
	 * <p>
	 * @return String - The name of the class without the prefix, or an empty string for null.
	 */
	public static String stripClassPrefix(String typeAsString) {
		if (typeAsString != null) {
			if (typeAsString.startsWith(labels[14])) {
				typeAsString = typeAsString.substring(labels[14].length(), typeAsString.length());
			}
		} else {
			typeAsString = "";
		}
		return typeAsString;
	}	

	/**
	 * Strips the field prefix from a supplied field name.
	 * @param fieldName String - The complete name of the field.
	 * @return String - The name of the field without the prefix.
	 */
	public static String stripFieldPrefix(String fieldName) {
		if (fieldName.startsWith(labels[4])) {
			fieldName = fieldName.substring(labels[4].length(), fieldName.length());
		}
		return fieldName;
	}
	
	/**
	 * Strips the method prefix from a supplied method name.
	 * @param nomMethode String - The complete name of the method.
	 * @return String - The name of the method without the prefix.
	 */
	public static String stripMethodPrefix(String nomMethode) {
		if (nomMethode.startsWith(labels[5])) {
			nomMethode = nomMethode.substring(labels[5].length(), nomMethode.length());
		}
		return nomMethode;
	}

	/**
	 * Returns the default constructor for the named class.
	 * <p>
	 * @param typeAsString String - The name of the class to be instantiated.
	 * <p>
	 * @return Constructor - The zero-parameter constructor of the class, or null if the class was not found.
	 * <p>
	 * @throws NoSuchMethodException If no zero-parameter constructor was defined for the supplied class.
	 */
	public static Constructor getDefaultConstructor(String typeAsString) 
	throws NoSuchMethodException {

		Constructor<?> constructeur = null;
		Class<?> classe = null;

		try {
			classe = loadClass(typeAsString);
		} catch (ClassNotFoundException e) {
			WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(labels[1], typeAsString));
		}
		// If the Class representing the desired type was found then 
		// retrieve its default (zero parameters) constructor.
		if (classe != null) {
			// Make the constructor callable even if it is not public.
			constructeur = classe.getDeclaredConstructor();
			constructeur.setAccessible(true);
		}
		return constructeur;
	}

	/**
	 * Loads a named class handled as a special case.
	 * <p>
	 * @param name String - The name of the class to be loaded.
	 * <p>
	 * @return Class - The Class representing the requested class type, or null if the name is not
	 * a special case or the class could not be loaded.
	 */
	public static final Class<?> loadKnownClass(String name) {
		Class<?> classe = null;
		try {
			if (name.equalsIgnoreCase(labels[13])) {
				try {
					classe = Class.forName(labels[12]);
				} catch (ClassNotFoundException exception) {
					Logger.logError(labels[11], exception);
				}
			}
		} catch (SecurityException e) {
			throw e;
		}
		return classe;
	}
	
	/**
	 * Retrieves the first declared constructor of the named class.
	 * <p>
	 * @param typeAsString String - The name of the class for which we are to obtain the constructor.
	 * <p>
	 * @return Constructor - The first declared constructor of the named class, or null if none was found.
	 * <p>
	 * @throws NoSuchMethodException Declared for consistency with getDefaultConstructor.
	 */
	public static Constructor getFirstConstructor(String typeAsString) 
	throws NoSuchMethodException {
		Constructor<?> constructeur = null;
		Class<?> classe = null;

		try {
			classe = loadClass(typeAsString);
		} catch (ClassNotFoundException e) {
			WDErreurManager.lancerErreur(WDMSG.formatMessageOneArg(labels[1], typeAsString));
		}

		if (classe != null) {
			Constructor<?>[] listConstructeurs = classe.getDeclaredConstructors();
			if (listConstructeurs.length > 0) {
				constructeur = listConstructeurs[0];
				constructeur.setAccessible(true);
			} else {
				WDErreurManager.lancerErreur(WDMSG.formatNoArgMessage(labels[0]));
			}
		}
		return constructeur;
	}
	
	/**
	 * Decodes the supplied character array by XOR-ing each character with a key that repeats every
	 * five positions, and returns the resulting String instance.
	 * <p>
	 * @param caracteres char[] - An array of the characters which will be turned into a String instance.
	 * @return String - The decoded string.
	 */
	private static String decodeChars(char[] caracteres) {
		int length = caracteres.length;
		char caractereCrypte;
		char caractereDecrypte;
		for (int i = 0; length > i; i++) {
			caractereCrypte = caracteres[i];
			switch (i % 5) {
			case 0: caractereDecrypte = 38; break;
			case 1: caractereDecrypte = 56; break;
			case 2: caractereDecrypte = 42; break;
			case 3: caractereDecrypte = 3; break;
			default: caractereDecrypte = 41; break;
			}
			caracteres[i] = (char) (caractereCrypte ^ caractereDecrypte);
		}
		return new String(caracteres).intern();
	}

	/**
	 * Convert the supplied String into a character array to be decoded by decodeChars.
	 * <p>
	 * @param key String - The encoded string.
	 * @return char[] - The characters of the string; a single character is XOR-ed with 41.
	 */
	private static char[] toCharArrayKey(String key) {
		char[] chars = key.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 41);
		}
		return chars;
	}

	/*
	 * Encoded strings used by this class.
	 */
	private static final String[] labels = {
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) ,
		decodeChars( toCharArrayKey("")) 
	};
}
