/*
 * Holds one native engine context in the contexte field and exposes the engine as native methods.
 * init() (or initialize()) creates the context once, copy() gives a new WDHF with a duplicated
 * context, and close() releases it and resets the field, so each object runs init, then calls,
 * then close. The static library methods need neither an instance nor a context, the jni* calls
 * get a context as an explicit argument, and the HyperFileRemote methods get none. The class loads
 * no library itself: the JVM links each native method on its first call and throws
 * UnsatisfiedLinkError if no loaded library provides it.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.hf.rmi.HandleInfo;
import fr.pcsoft.wdjava.framework.hf.rmi.ObjectArrayState;

/**
 * Accès au moteur HF natif.<br>
 * Tient lieu du moteur, qui ne peut être eu ici : la librairie native que charge HFLibraryLoader.
 * Les appels au moteur sont des méthodes natives ; sans la librairie ils échouent (UnsatisfiedLinkError),
 * ce que leurs appelants traitent. init() transforme cet échec en SerializableWDException : sans contexte
 * créé, aucun autre appel ne parvient au moteur.
 */
public class WDHF implements HyperFileRemote
{
	// Contexte du moteur (0 tant qu'il n'est pas créé)
	private long contexte=0;

	/**
	 * 0 means no context: before init(), after close(), or when init() threw.
	 */
	public final long getContext()
	{
		return contexte;
	}

	/**
	 * Returns at once when a context exists, so repeated calls keep the first handle rather than
	 * creating another.
	 */
	public void init()
	{
		if(contexte!=0)
			return;
		try
		{
			// The field is assigned only on success; after a link error it stays 0, so a later
			// init() tries again.
			contexte=jniCreeContexte();
		}
		catch(UnsatisfiedLinkError e)
		{
			// String.valueOf turns a null message into the text "null", so the exception never
			// carries a null message. Other errors and exceptions from the native call pass
			// through unchanged.
			throw new SerializableWDException(String.valueOf(e.getMessage()));
		}
	}

	public void initialize()
	{
		// Same behaviour as init(), including the early return once a context exists.
		init();
	}

	public String getErrorInfo(int info)
	{
		// Uses this object's contexte; for an object made by copy(), call that object's own
		// getErrorInfo() to use its duplicated context.
		return jniHErreurInfo(contexte,info);
	}

	/**
	 * Change le répertoire des fichiers de données : de tous les fichiers si nomFichier est vide.
	 */
	public void setDirectory(String nomFichier,String repertoire)
	{
		// Null and "" both mean all files. Any other name is first resolved with lookupHandle, and
		// the directory is applied to that single file handle.
		if(nomFichier==null || nomFichier.equals(""))
			jniHChangeRepTous(contexte,repertoire);
		else
			jniHChangeRep(contexte,lookupHandle(nomFichier),repertoire);
	}

	public WDHF copy() throws FrameworkException
	{
		// The new object is built in Java and starts with contexte 0, then receives the handle
		// from jniDupliqueContexte. Each object therefore holds its own handle and needs its own
		// close().
		WDHF copie=new WDHF();
		// There is no init() check here: copying an object whose context is 0 passes 0 to
		// jniDupliqueContexte.
		copie.contexte=jniDupliqueContexte(contexte);
		return copie;
	}

	public void close()
	{
		// Releases only a non-zero handle and then clears the field, so a second close() does
		// nothing and a later init() creates a fresh context.
		if(contexte!=0)
			jniLibereContexte(contexte);
		contexte=0;
	}

	// Chargement et déchargement de la librairie du moteur
	public static native boolean jniLoadHF(String cheminLibrairie);
	/**
	 * These are static and take no context, so they can be called before any WDHF exists.
	 * jniLoadHF takes the library path and reports the outcome as a boolean.
	 */
	public static native void jniUnLoadHF();
	/**
	 * Static as well, so it needs neither an instance nor a context.
	 */
	public static native String jniMessageErreur();

	/**
	 * Private and static: only init(), copy() and close() reach these three, which keeps the
	 * contexte field in step with the handles created and released.
	 */
	private static native long jniCreeContexte();
	private static native long jniDupliqueContexte(long contexte);
	private static native void jniLibereContexte(long contexte);

	// Description, handles et valeurs des rubriques
	public native boolean loadDescription(String nomAnalyse,byte[] description);
	/**
	 * These are instance natives with no context argument. As non-static JNI methods they still
	 * receive this object, but no context value is passed to them.
	 */
	public native HandleInfo[] getItems(long handleFichier);
	/**
	 * setDirectory relies on this to turn a file name into the file handle it gives to
	 * jniHChangeRep.
	 */
	public native long lookupHandle(String nom);
	public native Object lookupObject(String nom,String valeur);
	public native long openHandle(long handleFichier,String nomRubrique);
	/**
	 * The release calls take arrays, so several handles are freed in one native call;
	 * releaseFileHandle is the single-handle form.
	 */
	public native void releaseColumnHandles(long[] handles);
	public native void releaseFileHandles(long[] handles);
	public native void releaseFileHandle(long handle);
	/**
	 * Getters and setters come in pairs for each Java type, from short to String. Nothing is
	 * converted on the Java side between them.
	 */
	public native short getShort(long handle);
	public native byte getByte(long handle);
	public native int getInt(long handle);
	public native float getFloat(long handle);
	public native double getDouble(long handle);
	public native long getLong(long handle);
	public native boolean getBoolean(long handle);
	public native byte[] getBinary(long handle);
	public native String getString(long handle);
	/**
	 * Setters return void, so a Java caller gets no success flag back from a write.
	 */
	public native void setShort(long handle,short valeur);
	public native void setByte(long handle,byte valeur);
	public native void setInt(long handle,int valeur);
	public native void setFloat(long handle,float valeur);
	public native void setDouble(long handle,double valeur);
	public native void setLong(long handle,long valeur);
	public native void setBoolean(long handle,boolean valeur);
	public native void setBinary(long handle,byte[] valeur);
	public native void setString(long handle,String valeur);

	// Fonctions du moteur (le premier paramètre est le contexte)
	public native long getNbEnrWhileFilling(long contexte, long handleGlobal);
	/**
	 * From here on each call takes the context as an explicit argument, so the caller chooses
	 * which context to use. getContext() supplies this object's context, and an object made by
	 * copy() supplies its own.
	 */
	public native boolean isCanGiveNbEnrWhileFilling(long contexte, long handleGlobal);
	public native boolean isNbEnrNeedParse(long contexte, long handle, long num);
	public native boolean jniGetHEnDehors(long contexte, long handle);
	public native boolean jniGetHTrouve(long contexte, long handle);
	public native long jniGetIdConnexionHF(long contexte, String nomConnexion);
	public native long jniGetIdRubriqueHF(long contexte, long handleGlobal, String cle);
	public native String jniGetNomPhysique(long contexte, long handleGlobal);
	public native boolean jniGetNouvelEnregistrement(long contexte, long handle);
	public native long jniGetPropFichierLong(long contexte, long handle, int nombre);
	public native String jniGetPropFichierString(long contexte, long handle, int nombre);
	public native long jniGetPropRubriqueLong(long contexte, long handleGlobal, long posHandleRef, int valeurTotal);
	public native String jniGetPropRubriqueString(long contexte, long handle, long posHandle, int parentHandle);
	public native boolean jniHActiveFiltre(long contexte, long handle);
	public native boolean jniHAjoute(long contexte, long handleGlobal, int typeAjout);
	public native boolean jniHAlias(long contexte, long handle, String masque);
	/**
	 * The *Tous forms drop the file handle of their single-file form, as jniHChangeRepTous does
	 * against jniHChangeRep; jniHAliasTous keeps only the context.
	 */
	public native boolean jniHAliasTous(long contexte);
	public native boolean jniHAnnuleAlias(long contexte, String nomTable);
	public native boolean jniHAnnuleDeclaration(long contexte, long handle);
	public native boolean jniHAnnuleRecherche(long contexte, long handle, long position);
	/**
	 * jniHAvance and jniHRecule share one parameter list with a long posTable, whereas
	 * jniHRetourPosition takes its position as an int.
	 */
	public native boolean jniHAvance(long contexte, long handle, long handleColonne, long posTable, int typeLecture);
	public native boolean jniHBloqueNumEnr(long contexte, long handle, long numEnr, int mode);
	public native boolean jniHChangeCle(long contexte, long handleRefHF, long source, int rang);
	public native boolean jniHChangeConnexion(long contexte, long handleFichier, long handleConnexion);
	public native boolean jniHChangeConnexionTous(long contexte, long handle);
	public native boolean jniHChangeNom(long contexte, long handle, String nomLogique);
	/**
	 * Reached from setDirectory for a single file, with the handle from lookupHandle.
	 */
	public native boolean jniHChangeRep(long contexte, long handle, String repertoire);
	public native boolean jniHChangeRepSQL(long contexte, String masque, String nomTable);
	/**
	 * Reached from setDirectory when the file name is null or empty; the directory is passed as
	 * the masque argument.
	 */
	public native boolean jniHChangeRepTous(long contexte, String masque);
	public native String jniHConstruitValCle(long contexte, long handleRefHF, long id, String[] listeRubrique);
	public native boolean jniHCopieFichier(long contexte, long handleSource, String nomRubriqueSource, long handleDestination, String nomRubriqueDestination, int param1, String param2, String param3);
	public native boolean jniHCreation(long contexte, long handleRefHF, String id, String cle, String separatKey, int decalage);
	/**
	 * jniHCreation and jniHCreationSiInexistant share one parameter list, so a caller can switch
	 * between them without changing arguments.
	 */
	public native boolean jniHCreationSiInexistant(long contexte, long handleRefHF, String id, String cle, String separatKey, int decalage);
	public native boolean jniHDebloqueNumEnr(long contexte, long handle, long positionEnr);
	/**
	 * jniHDecritConnexion and jniHOuvreNouvelleConnexion take the connection settings as separate
	 * strings, plus a connection string and an int synchroType; the second also takes a handle.
	 */
	public native boolean jniHDecritConnexion(long contexte, String ip, String routeur, String driver, String nomCnx, String nomTable, String procStock, int param, String connectionString, int synchroType);
	public native boolean jniHDernier(long contexte, long handle, long handleColonne, int typeLecture);
	public native boolean jniHDesactiveFiltre(long contexte, long handle);
	public native int jniHErreur(long contexte, int refus);
	public native boolean jniHErreurBlocage(long contexte);
	public native boolean jniHErreurDoublon(long contexte);
	/**
	 * getErrorInfo() is the Java wrapper that calls this with the field context.
	 */
	public native String jniHErreurInfo(long contexte, int indiceErreur);
	public native boolean jniHErreurIntegrite(long contexte);
	public native boolean jniHErreurMotDePasse(long contexte);
	/**
	 * jniHExecuteRequete takes the query as a String[] and jniHExecuteRequeteSQL takes it as one
	 * String; both take the same handles and request type.
	 */
	public native boolean jniHExecuteRequete(long contexte, long handleRefHF, long handleConnec, int typeRequete, String[] requete);
	public native boolean jniHExecuteRequeteSQL(long contexte, long handleRefHF, long handleConnec, int typeRequete, String requete);
	public native boolean jniHFerme(long contexte, long handleGlobal);
	public native boolean jniHFermeConnexion(long contexte, long handle);
	/**
	 * The four jniHFiltre String/Bin forms differ only in whether the item and the value are
	 * passed as String or byte[]. All of them return a String rather than a flag.
	 */
	public native String jniHFiltreBinBin(long contexte, long handleRefHF, long handleConnec, byte[] rubrique, byte[] adresse, String param);
	public native String jniHFiltreBinString(long contexte, long handleRefHF, long handleConnec, byte[] rubrique, String adresse, String param);
	/**
	 * CommencePar and Identique each come in a form taking a String[] list of items and a Bin form
	 * taking one byte[].
	 */
	public native String jniHFiltreCommencePar(long contexte, long handleRefHF, long id, String[] listeRubrique);
	public native String jniHFiltreCommenceParBin(long contexte, long handleRefHF, long id, byte[] s);
	public native String jniHFiltreIdentique(long contexte, long handleRefHF, long id, String[] listeRubrique);
	public native String jniHFiltreIdentiqueBin(long contexte, long handleRefHF, long handleConnec, byte[] s);
	public native String jniHFiltreStringBin(long contexte, long handleRefHF, long handleConnec, String rubrique, byte[] adresse, String param);
	public native String jniHFiltreStringString(long contexte, long handleRefHF, long handleConnec, String nomRubrique, String filtre, String parametres);
	/**
	 * These two return void, so no outcome reaches the Java caller.
	 */
	public native void jniHForceEcriture(long contexte, long handle);
	public native void jniHForceEcritureTous(long contexte);
	public native boolean jniHGereTransaction(long contexte, long handleGlobal, boolean modification);
	public native boolean jniHGereTransactionTous(long contexte, boolean modification);
	/**
	 * Takes only an int besides the context, with no file handle.
	 */
	public native boolean jniHLiberePosition(long contexte, int nombre);
	public native String jniHListeRubrique(long contexte, long handleGlobal, String nomFichier, String adrUserName, int nombre);
	public native boolean jniHLit(long contexte, long handleGlobal, long handleCourant, int nombre);
	public native boolean jniHLitDernier(long contexte, long handle, long handleColonne, int typeLecture);
	public native boolean jniHLitPrecedent(long contexte, long handle, long handleColonne, int typeLecture);
	public native boolean jniHLitPremier(long contexte, long handle, long handleColonne, int typeLecture);
	/**
	 * Each search or read-search has a String key form and a Bin form with a byte[] key. They are
	 * separately named natives, so no overload resolution chooses between them.
	 */
	public native boolean jniHLitRechercheDernier(long contexte, long handle, long handleColonne, String valeurCle, int typeLecture);
	public native boolean jniHLitRechercheDernierBin(long contexte, long handle, long handleColonne, byte[] valeurCle, int typeLecture);
	public native boolean jniHLitRecherchePremier(long contexte, long handle, long handleColonne, String valeurCle, int typeLecture);
	public native boolean jniHLitRecherchePremierBin(long contexte, long handle, long handleColonne, byte[] valeurCle, int typeLecture);
	public native boolean jniHLitSuivant(long contexte, long handle, long handleColonne, int typeLecture);
	public native int jniHMode(long contexte, long handle, int posTable, int mode);
	public native int jniHModeTous(long contexte, int access, int mode);
	/**
	 * Overloaded: Java picks the form by argument count, and the four-argument form adds posTable.
	 * JNI gives overloaded natives distinct symbols that include their signatures.
	 */
	public native boolean jniHModifie(long contexte, long handleGlobal, int typeModification);
	public native boolean jniHModifie(long contexte, long handle, long posTable, int typeModification);
	public native boolean jniHModifieStructure(long contexte, long handle, int i, String v1, String v2);
	public native boolean jniHModifieStructureTous(long contexte, int nbColonne, String chemin, String motPasse);
	public native long jniHNbEnr(long contexte, long handle, int i);
	public native long jniHNumEnr(long contexte, long handle);
	public native boolean jniHOuvre(long contexte, long handle, String r1, int i);
	public native boolean jniHOuvreAnalyse(long contexte, String nomFichier, String nomTable, String driver, String nomCnx, String p5);
	public native boolean jniHOuvreConnexion(long contexte, long handle);
	public native boolean jniHOuvreNouvelleConnexion(long contexte, long handle, String ip, String routeur, String driver, String nomCnx, String nomTable, int debitType, String connectionString, int synchroType);
	public native boolean jniHPasse(long contexte, long handle, String motPasse);
	public native boolean jniHPasseSQL(long contexte, String masque, String motPasse);
	public native boolean jniHPasseTous(long contexte, String motPasse);
	public native int jniHPositionCourante(long contexte, long handle, long j, int i);
	public native boolean jniHPrecedent(long contexte, long handle, long handleColonne, int typeLecture);
	public native boolean jniHPremier(long contexte, long handle, long handleColonne, int typeLecture);
	public native boolean jniHRaz(long contexte, long handleGlobal, long handle);
	public native boolean jniHRazTous(long contexte, long handle);
	public native boolean jniHRechercheDernier(long contexte, long handle, long handleColonne, String valeurCle, int typeLecture);
	public native boolean jniHRechercheDernierBin(long contexte, long handle, long handleColonne, byte[] valeurCle, int typeLecture);
	public native boolean jniHRecherchePremier(long contexte, long handle, long handleColonne, String valeurCle, int typeLecture);
	public native boolean jniHRecherchePremierBin(long contexte, long handle, long handleColonne, byte[] valeurCle, int typeLecture);
	public native boolean jniHRecule(long contexte, long handle, long handleColonne, long posTable, int typeLecture);
	public native boolean jniHRetourPosition(long contexte, long handle, int posTable, int typeLecture);
	/**
	 * Its int result has the same type as the posTable parameter of jniHRetourPosition, so the
	 * value can pass between them without a cast.
	 */
	public native int jniHSauvePosition(long contexte, long handle, long handleColonne);
	public native boolean jniHSubstRep(long contexte, String nomFichier1, String nomFichier2);
	public native boolean jniHSuivant(long contexte, long handle, long handleColonne, int typeLecture);
	public native boolean jniHSupprime(long contexte, long handle, long i, int nbEnr);
	public native boolean jniHSupprimeTout(long contexte, long handle);
	public native boolean jniHTransactionAnnule(long contexte, String fichier);
	public native boolean jniHTransactionDebut(long contexte, String nomConnexion, String nomCnx);
	public native boolean jniHTransactionFin(long contexte);
	public native boolean jniHTransactionLibere(long contexte, long handle);
	public native boolean jniHTransactionLibereEnreg(long contexte, long handle, long struct);
	public native String jniHTransactionListe(long contexte, long fichier);
	/**
	 * Only these two natives declare the checked FrameworkException, so the compiler makes their
	 * callers catch or declare it.
	 */
	public native int jniHVerifieStruture(long contexte, long handle, int i) throws FrameworkException;
	public native int jniHVerifieStrutureTous(long contexte, int i) throws FrameworkException;
	public native int jniHVersion(long contexte, long handle);
	public native boolean jniIsErreurFatale(long contexte);
	public native boolean jniIsNull(long contexte, long handleRefHF, long handleColonne);
	public native void jniLibererIdConnexion(long contexte, long handle);
	/**
	 * Apart from the context, none of the jniSQL* calls takes a long argument; they work from
	 * names, strings and ints.
	 */
	public native int jniSQLAvance(long contexte, String nom);
	public native String jniSQLBase(long contexte);
	public native String jniSQLCol(long contexte, String nom, int numColonne);
	public native String jniSQLColonne(long contexte, String nomProp, boolean bEcritureHF);
	public native String jniSQLColonneTable(long contexte, int srcHandle, String srcName, boolean withTable);
	public native int jniSQLConnecte(long contexte, String bdd, String nomTable, String requete, String nomColonne, String serie, String clause, String motCle);
	public native int jniSQLConnexion(long contexte);
	public native void jniSQLDeconnecte(long contexte);
	public native void jniSQLDernier(long contexte, String adresse);
	public native int jniSQLEnCours(long contexte);
	public native boolean jniSQLEnDehors(long contexte);
	public native String jniSQLErreur(long contexte);
	public native int jniSQLExec(long contexte, String adresse, String param);
	public native void jniSQLFerme(long contexte, String adresse);
	public native void jniSQLInfoGene(long contexte, String adresse);
	public native String jniSQLListeTables(long contexte, boolean bHFouSql, boolean bFerme);
	public native String jniSQLLitCol(long contexte, String nomTable, int nb);
	/**
	 * The memo is read as raw bytes here, and as text with a conversion mode by
	 * jniSQLLitMemoTexte.
	 */
	public native byte[] jniSQLLitMemo(long contexte, String nomColonne, int numLigne);
	public native String jniSQLLitMemoTexte(long contexte, String motMemo, int modeConversion);
	public native String jniSQLMesErreur(long contexte);
	public native void jniSQLModifie(long contexte, String nomTable, int mode, String motPasse);
	public native int jniSQLNbCol(long contexte);
	public native int jniSQLNbLig(long contexte);
	public native void jniSQLPositionne(long contexte, String nomTable, int nbColonne);
	public native void jniSQLPrecedent(long contexte, String fichier);
	public native void jniSQLPremier(long contexte, String adresse, int nbColonne);
	public native boolean jniSQLRecupEnCours(long contexte);
	public native int jniSQLRequete(long contexte);
	public native void jniSQLSuivant(long contexte, String adresse);
	/**
	 * Returns the column titles as a String[] rather than as one String.
	 */
	public native String[] jniSQLTitreCol(long contexte);
	public native boolean jniSQLTransaction(long contexte, int mode);
	public native boolean jniSQLTransactionSurConnexion(long contexte, int indexConnection, String nom);
	public native void jniSetValeurNull(long contexte, long dest, long source);
	/**
	 * It has no jni prefix but still takes the context first.
	 */
	public native long tableVirtualMove(long contexte, long handleGlobal, long origine, long deplacement, int typeDeplacement);

	// HyperFileRemote, servi directement par le moteur
	public native int lockRecord(int index, int mode);
	/**
	 * The HyperFileRemote methods take no context argument. As instance natives they receive only
	 * this object, and the Java code never hands them the contexte field.
	 */
	public native int readRecordAt(long handle, int index, int mode);
	public native int insertRecord(String name, String value, String option, String user, String password, String path, String extra);
	public native long setRecordEnabled(long handle, int index, boolean enabled);
	public native long seekRecord(long handle, long keyHandle, long position, int mode);
	public native long findRecordByKey(long handle, String key);
	/**
	 * Takes a HandleInfo[], the same type that getItems and getFieldDescriptors return.
	 */
	public native long executeQuery(String query, HandleInfo[] handles);
	public native ObjectArrayState getRecordInfo(long handle, int mode);
	public native ObjectArrayState writeRecordData(ObjectArrayState state, int index, long handle, int mode);
	public native ObjectArrayState writeRecordRange(ObjectArrayState state, int index, long handle, long position, int mode);
	public native ObjectArrayState createRecordBuffer(boolean flag, long handle, int index, int mode);
	public native ObjectArrayState createRecordBufferAt(boolean flag, long handle, int index, long position, int mode);
	public native ObjectArrayState createRecordFromText(boolean flag, long handle, int index, String text, int mode);
	public native ObjectArrayState createRecordFromBytes(boolean flag, long handle, int index, byte[] data, int mode);
	public native String getFieldText(int index, String name, boolean flag);
	public native String getFieldValue(long handle, long itemHandle, int mode);
	public native String formatKey(long handle, long itemHandle, String value, String format, String separator);
	public native String encodeFieldValue(long handle, long itemHandle, String value, byte[] data, String format);
	public native String getBinaryField(long handle, long itemHandle, byte[] data);
	public native String buildQuery(long handle, long itemHandle, byte[] data, String value, String format);
	public native String buildBlob(long handle, long itemHandle, byte[] data, byte[] otherData, String format);
	public native String getFieldNames(long handle, long itemHandle, String[] names);
	public native String describeField(long handle, String name, String user, int mode);
	public native String getStringProperty(String name, boolean flag);
	public native String getBooleanProperty(boolean flag, boolean otherFlag);
	public native void openFile(String name);
	public native void openFileMode(String name, int mode);
	public native void openFileWithPassword(String name, int mode, String password);
	/**
	 * isOpen, isReadOnly and the other no-argument queries have no Java state to read besides
	 * contexte, so their answer comes from the native side alone.
	 */
	public native boolean isOpen();
	public native boolean sqlTransaction(int mode);
	public native boolean hasField(int index, String name);
	public native boolean checkFieldValue(int index, String name, String value);
	public native boolean isRecordLocked(long handle);
	public native boolean matchesField(long handle, int index, String name);
	public native boolean matchesFieldPair(long handle, int index, String name, String value);
	public native boolean matchesAnyField(long handle, int index, String[] names);
	public native boolean isSameRecord(long handle, long otherHandle);
	/**
	 * matchesFields is overloaded: this form takes handles, a mode and a text, the other takes
	 * five Strings, and Java selects by argument types.
	 */
	public native boolean matchesFields(long handle, long itemHandle, int mode, String text);
	public native boolean containsAnyText(long handle, long itemHandle, int mode, String[] texts);
	public native boolean isFieldEqual(long handle, String name, int mode);
	public native boolean compareFields(long handle, String name, long otherHandle, String otherName, int mode, String value, String otherValue);
	/**
	 * hasKey is overloaded too: this form has five arguments, and a later one takes only a handle
	 * and a key.
	 */
	public native boolean hasKey(long handle, String name, String minValue, String maxValue, int mode);
	public native boolean validateEntry(long handle, String name, String value, String user, String password, String path, int mode, String option, int flags);
	public native boolean setFlag(long handle, boolean flag);
	public native boolean isRecordMatch(ObjectArrayState state, long handle, int mode);
	public native boolean isRecordMatchRange(ObjectArrayState state, long handle, long position, int mode);
	public native boolean passeSQL(String value, String otherValue);
	public native boolean matchesFields(String name, String value, String user, String password, String path);
	public native boolean validateEntryText(String name, String value, String user, String password, String path, String extra, int mode, String option, int flags);
	public native boolean setEnabled(boolean enabled);
	public native long getPositionOf(long handle, int mode);
	/**
	 * Returns a WDChaine, whereas jniHConstruitValCle, which also takes a String[] of names,
	 * returns a plain String.
	 */
	public native WDChaine buildKeyValue(long handle, long itemHandle, String[] names);
	public native ObjectArrayState readRecordBlock(long handle, int index, int mode);
	public native ObjectArrayState writeRecordBlock(ObjectArrayState state, int index, long handle, int mode);
	public native ObjectArrayState createRecordBlock(boolean flag, long handle, int index, int mode);
	public native ObjectArrayState createTextRecord(boolean flag, long handle, int index, String text, int mode);
	public native ObjectArrayState createBinaryRecord(boolean flag, long handle, int index, byte[] data, int mode);
	public native String getBinaryText(long handle, long itemHandle, byte[] data);
	public native void deleteFile(String name);
	public native boolean isReadOnly();
	public native boolean isIndexed(int index);
	public native boolean isEmptyRecord(long handle);
	public native boolean isRecordEqual(long handle, long otherHandle);
	public native boolean isRangeValid(long handle, long itemHandle, int mode);
	public native boolean hasKey(long handle, String key);
	public native boolean createFile(long handle, String key, String minValue, String maxValue, int mode);
	public native boolean isBlockMatch(ObjectArrayState state, long handle, int mode);
	public native boolean openFileAnalysis(String text, String otherText);
	public native byte[] readBytes(String name, int mode);
	public native int getCount();
	public native int getRecordAt(int index);
	public native int compareRecords(long handle, long otherHandle);
	public native ObjectArrayState getRecordBlock(boolean flag, long handle, int index, int mode);
	public native String getTextAt(long handle, int index);
	public native String getTextList(long handle, long itemHandle, String[] names);
	public native String getTextByKey(long handle, String key);
	public native String getNameAt(String name, int index);
	public native boolean isLocked(long handle);
	public native boolean lockRecordNumber(long handle, long itemHandle, int mode);
	public native boolean isNamed(String name);
	public native boolean namesMatch(String name, String otherName);
	public native int getSize(long handle, int mode);
	public native int getOffset(long handle, long itemHandle, int mode);
	public native long getLengthOf(String name);
	public native ObjectArrayState getBlockAt(boolean flag, long handle, int index, int mode);
	public native Object getObject(String name, String property);
	public native String describeIndex(int index);
	public native String describeRecord(long handle);
	public native String hasText(String name, int mode);
	public native void reset();
	public native boolean isSameBlock(long handle, long otherHandle);
	/**
	 * hasRecord is overloaded: this form adds a text, and the later one takes only the handle.
	 */
	public native boolean hasRecord(long handle, String text);
	public native int getState();
	public native int compareText(String text, String otherText);
	public native long getPosition(long handle, int mode);
	public native ObjectArrayState getRecordAtPosition(long handle, long position, int mode);
	public native void moveRecord(long handle, long position);
	public native void removeRecordAt(String name);
	public native void removeRecord(String name, int index);
	public native boolean isDeleted(long handle);
	public native boolean isDeletedWith(long handle, String name);
	public native boolean isDuplicateError();
	public native long getTotal(long handle, long itemHandle, int mode);
	public native String formatText(String text, int mode);
	public native void releaseRecord(long handle);
	public native boolean isLinked(long handle, long otherHandle);
	public native boolean changeDirectory(long handle, String name);
	public native boolean passeTous(String name);
	public native boolean isSameName(String name, String otherName);
	public native void renameFile(String name);
	public native boolean isDirty();
	public native boolean isWithin(long handle, long otherHandle);
	public native boolean isWithinIndexed(long handle, long otherHandle, int mode);
	public native boolean isSameFile(String name, String otherName);
	public native HandleInfo[] getFieldDescriptors(long handle);
	public native ObjectArrayState getRecordByIndex(long handle);
	public native String getStatus();
	public native boolean isCached(long handle, long otherHandle);
	public native boolean isBefore(String name);
	public native boolean isAvailable();
	public native boolean isEmptyName(long handle);
	public native boolean isFlagged(String name);
	public native int getRowCount();
	public native int getFieldIndex(long handle);
	public native int existsField(String name);
	public native void saveFile(String name);
	public native boolean isSaved();
	/**
	 * Same handle-based query as isCanGiveNbEnrWhileFilling by signature, minus the context
	 * argument.
	 */
	public native boolean canGiveRecordCountWhileFilling(long handle);
	public native long getRecordSize(long handle);
	public native String getFilePath();
	public native boolean existsFile(String name);
	public native long getConnectionId(String name);
	public native String getVersion();
	public native void flushRecord(long handle);
	public native long getRecordNumber(long handle);
	public native boolean isInTransaction();
	/**
	 * Returns void, like deleteFile and saveFile, so no outcome is returned to Java.
	 */
	public native void commit();
	public native boolean isRecordValid(long handle);
	public native int getMode();
	public native int getFlags(long handle);
	public native int getPageSize();
	public native boolean hasRecord(long handle);
	public native String getRecordName(long handle);
	public native boolean isReady();
	public native boolean isAllowed(long handle);
	/**
	 * Returns a String[] like jniSQLTitreCol, but without a context argument.
	 */
	public native String[] getColumnTitles();
	public native void unlockRecord(long handle);
	public native boolean isLoggedIn();
	/**
	 * Unlike copy(), whose new WDHF has its contexte set in Java, duplicate() creates its result
	 * entirely in native code.
	 */
	public native HyperFileRemote duplicate();
	public native boolean isRecordDeleted(long handle);
	/**
	 * Answered natively; init() and close() never consult it and test contexte!=0 themselves.
	 */
	public native boolean isInitialized();
	public native boolean isRecordInitialized(long handle);
}
