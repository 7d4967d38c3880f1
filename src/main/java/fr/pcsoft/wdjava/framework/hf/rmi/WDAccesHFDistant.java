/*
 * Implements HyperFileRemote by forwarding calls to a WDHF instance created in the constructor,
 * passing wdHf.getContext() to a matching native method and returning its result. A native link
 * failure (UnsatisfiedLinkError) is rethrown as a SerializableWDException whose text comes from
 * errorMessage and a per-method slot of the strings table. Record reads and writes depend on
 * columnsByHandle, which holds a HandleInfo[] column description per file or query handle.
 * getFieldDescriptors and executeQuery fill it; buildResult and readValue convert native column
 * values into ObjectArrayState arrays, and applyValues does the reverse; unlockRecord and commit
 * release the entries. commit ends the instance: it releases all registered handles, closes wdHf,
 * disconnects and unexports the server and nulls both references, so later calls that reach
 * wdHf.getContext() fail with NullPointerException.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.rmi.IWDServeurRMI;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.HashMap;

public class WDAccesHFDistant
  implements Externalizable, HyperFileRemote {
    /**
     * Fixed at 1; Java serialization compares this value when reading a stream, so changing it
     * makes earlier serialized forms unreadable.
     */
    private static final long   serialVersionUID 	= 1;
    /**
     * Remote server reference, not transient; exported by the constructor and disconnected,
     * unexported and set to null by commit. The shallow copy made by duplicate shares this same
     * reference.
     */
    private IWDServeurRMI   serveurRmi;
    /**
     * Native access layer, created and initialised in the constructor; transient, so it is not
     * part of serialized state. commit sets it to null, after which methods that call
     * wdHf.getContext() throw NullPointerException.
     */
    private transient WDHF  wdHf;
    /**
     * Maps a Long file or query handle to the HandleInfo[] describing its columns. Entries come
     * from getFieldDescriptors and executeQuery, and put replaces any array already stored for
     * that handle. unlockRecord removes one entry and commit clears all of them, each releasing
     * the column handles that are not -1. A lookup with an unregistered handle returns null, which
     * the record methods then index into.
     */
    private transient HashMap   columnsByHandle = new HashMap();
    // Rubrique dont la lecture est rejouée avec un nouveau handle : une nouvelle erreur remonte
    private transient HandleInfo rubriqueRelue;


    /**
     * Exports the server before building the native layer, so if export throws no WDHF is created;
     * wdHf.init() runs before the constructor returns, so forwarding methods find an initialised
     * context.
     */
    public WDAccesHFDistant(IWDServeurRMI srv)
        throws FrameworkException {
        this.serveurRmi = srv;
        serveurRmi.export();
        this.wdHf = new WDHF();
        wdHf.init();
    }

    /**
     * Passes the handle to jniLibererIdConnexion and does not touch columnsByHandle, so
     * descriptors registered under this handle stay until unlockRecord or commit releases them.
     */
    @Override
    public void flushRecord(long handle) throws FrameworkException, WDException {
        try {wdHf.jniLibererIdConnexion(wdHf.getContext(), handle); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[4], unsatisfiedLinkError));}
    }

    /**
     * Tears the instance down in a fixed order: collect every registered file handle and every
     * column handle other than -1, empty the map, release column handles, then file handles, close
     * wdHf, disconnect and unexport the server, and drop both references. The release steps sit
     * inside a try whose IllegalArgumentException handler is empty, so that exception never
     * reaches the caller.
     */
    @Override
    public void commit() throws FrameworkException, WDException {
        try {
            // With no registered handles the native release calls are skipped, but wdHf.close()
            // and the server teardown below still run.
            if (columnsByHandle.size() > 0){

                java.util.ArrayList alHandle = new java.util.ArrayList(30);
                java.util.ArrayList alInfos = new java.util.ArrayList(200);

                // Example: entries {10 -> [h=5, h=-1, h=7], 20 -> [h=-1]} give file handles [10,
                // 20] in HashMap iteration order, which is unspecified, and column handles [5, 7];
                // -1 marks a column whose native handle is not held, so it is left out.
                java.util.Iterator iter = columnsByHandle.keySet().iterator();
                while(iter.hasNext()){
                    Long handle = (Long)iter.next();
                    alHandle.add(handle);

                    HandleInfo[] infos = (HandleInfo[])columnsByHandle.get(handle);

                    for (int i=0;i<infos.length;i++){
                        long h = infos[i].getHandle();
                        if (h != -1){
                            try {
                                alInfos.add(new Long(h));
                            } catch (IllegalArgumentException illegalArgumentException) {throw illegalArgumentException;}

                        }
                    }
                }

                // trimToSize only shrinks capacity; the copy loops read size(), so each long array
                // has exactly as many elements as were collected.
                alHandle.trimToSize();
                long[] longArr = new long[alHandle.size()];

                try {for(int i=0;i<alHandle.size();i++){
                        longArr[i] = ((Long)alHandle.get(i)).longValue();
                    }} catch (IllegalArgumentException illegalArgumentException) {throw illegalArgumentException;}

                alInfos.trimToSize();
                long[] infosArr = new long[alInfos.size()];

                try {for(int i=0;i<alInfos.size();i++){
                        infosArr[i] = ((Long)alInfos.get(i)).longValue();
                    }} catch (IllegalArgumentException illegalArgumentException) {throw illegalArgumentException;}

                // The map is emptied before the native releases, so if a release throws, the
                // entries are already gone and a later unlockRecord or commit will not find them
                // again.
                columnsByHandle.clear();

                // Column handles are released before the file handles that own them.
                wdHf.releaseColumnHandles(infosArr);

                wdHf.releaseFileHandles(longArr);
            }
            wdHf.close();
        } catch (IllegalArgumentException illegalArgumentException) {}

        // An IllegalArgumentException from the release or close steps is swallowed above, so
        // disconnection and unexport still run; any other exception leaves the method here and
        // skips them.
        serveurRmi.deconnection();
        serveurRmi.unexport();

        // After this, wdHf is null and later calls that use it throw NullPointerException.
        serveurRmi = null;
        wdHf = null;

    }

    /**
     * Takes no handle: access and mode go with the context to jniHModeTous, and its int result is
     * returned unchanged; readRecordAt is the form that names a handle.
     */
    @Override
    public int lockRecord(int access, int mode) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHModeTous(wdHf.getContext(), access, mode);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[47], unsatisfiedLinkError));}
    }

    /**
     * Handle-specific counterpart of lockRecord: jniHMode receives the handle, posTable and mode
     * and its int result is returned as is.
     */
    @Override
    public int readRecordAt(long handle, int posTable, int mode) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHMode(wdHf.getContext(), handle, posTable, mode);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[105], unsatisfiedLinkError));}
    }

    /**
     * Registers wdHf.getItems(handle) so the record read and write methods can find the columns of
     * this handle. Calling it again for the same handle replaces the earlier array, whose column
     * handles commit and unlockRecord then no longer see. No UnsatisfiedLinkError conversion is
     * applied here.
     */
    @Override
    public HandleInfo[] getFieldDescriptors(long handle) throws SerializableWDException, FrameworkException {
        HandleInfo[] desc = wdHf.getItems(handle);
        columnsByHandle.put(new Long(handle), desc);
        return desc;
    }

    /**
     * Returns whatever jniHErreurInfo gives for the index, without the null-to-empty mapping that
     * getStatus and getVersion perform.
     */
    @Override
    public String describeIndex(int indiceErreur) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHErreurInfo(wdHf.getContext(), indiceErreur);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[64], unsatisfiedLinkError));}
    }

    /**
     * The seven strings are passed to jniSQLConnecte in the same order they arrive, and its int
     * result is returned unchanged.
     */
    @Override
    public int insertRecord(String bdd, String nomTable, String requete, String nomColonne, String serie, String clause, String motCle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLConnecte(wdHf.getContext(), bdd, nomTable, requete, nomColonne, serie, clause, motCle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[53], unsatisfiedLinkError));}
    }

    /**
     * Returns the native handle of column nbreColonne of a registered handle, or -1 when
     * handleGlobal has no entry. valider forces a fresh fetchHandle; otherwise the cached handle
     * is used and fetched only when it is -1. Example: cached 42 with valider false returns 42
     * with no native call; cached -1 triggers fetchHandle. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public long setRecordEnabled(long handleGlobal, int nbreColonne, boolean valider) throws FrameworkException, SerializableWDException {
        long retour = -1;
        HandleInfo[] info;

        info = (HandleInfo[])columnsByHandle.get(new Long(handleGlobal));
        if (info != null) {
            HandleInfo objetInfoHandle = info[nbreColonne];
            if (valider) {
                objetInfoHandle.fetchHandle(wdHf, handleGlobal);
                retour = objetInfoHandle.getHandle();
            } else {
                retour = objetInfoHandle.getHandle();
            }

            // Runs after either branch, so a handle still -1 after the first fetch gets one more
            // attempt; if it remains -1, -1 is returned.
            if (retour == -1) {
                objetInfoHandle.fetchHandle(wdHf, handleGlobal);
                retour = objetInfoHandle.getHandle();
            }
        } else {
            return retour;
        }
        return retour;
    }

    /**
     * Calls jniSQLDeconnecte for the context only; unlike commit it leaves columnsByHandle, wdHf
     * and the server export untouched.
     */
    @Override
    public void reset() throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLDeconnecte(wdHf.getContext()); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[111], unsatisfiedLinkError));}
    }

    /**
     * Delegates to wdHf.tableVirtualMove rather than a jni-prefixed method, passing origine,
     * deplacement and typeDeplacement unchanged and returning its long result.
     */
    @Override
    public long seekRecord(long handleGlobal, long origine, long deplacement, int typeDeplacement) throws FrameworkException, SerializableWDException {
        try {return wdHf.tableVirtualMove(wdHf.getContext(), handleGlobal, origine, deplacement, typeDeplacement);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[107], unsatisfiedLinkError));}
    }

    /**
     * Returns getNbEnrWhileFilling for the handle; canGiveRecordCountWhileFilling below reports on
     * the same handle through isCanGiveNbEnrWhileFilling.
     */
    @Override
    public long getRecordSize(long handleGlobal) throws FrameworkException, SerializableWDException {
        try {return wdHf.getNbEnrWhileFilling(wdHf.getContext(), handleGlobal);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[92], unsatisfiedLinkError));}
    }

    /**
     * Shares its handle argument convention with getRecordSize and adds no state of its own; only
     * a link failure is converted, with message slot 28.
     */
    @Override
    public boolean canGiveRecordCountWhileFilling(long handleGlobal) throws FrameworkException, SerializableWDException {
        try {return wdHf.isCanGiveNbEnrWhileFilling(wdHf.getContext(), handleGlobal);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[28], unsatisfiedLinkError));}
    }

    /**
     * Declares no checked exceptions yet throws SerializableWDException, which Java permits only
     * for an unchecked type, so that exception class is unchecked; the result is the boolean from
     * jniIsNull for the two handles.
     */
    @Override
    public boolean isSameRecord(long handleRefHF, long handleColonne) {
        try {
            return wdHf.jniIsNull(wdHf.getContext(), handleRefHF, handleColonne);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[55], unsatisfiedLinkError));
        }
    }

    /**
     * The cle string is resolved against handleGlobal by jniGetIdRubriqueHF; the returned long is
     * handed back without being stored in columnsByHandle.
     */
    @Override
    public long findRecordByKey(long handleGlobal, String cle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniGetIdRubriqueHF(wdHf.getContext(), handleGlobal, cle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[88], unsatisfiedLinkError));}
    }

    /**
     * Looks up a connection by name through jniGetIdConnexionHF; the id is not cached, so each
     * call goes to the native layer.
     */
    @Override
    public long getConnectionId(String nomConnexion) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniGetIdConnexionHF(wdHf.getContext(), nomConnexion);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[56], unsatisfiedLinkError));}
    }

    /**
     * Obtains a handle from wdHf.lookupHandle and registers the caller's descriptors under it, so
     * the record methods can use them; getLengthOf performs the same lookup without registering. A
     * handle already present has its array replaced. No link-error conversion is done here.
     */
    @Override
    public long executeQuery(String requete, HandleInfo[] infos) throws FrameworkException {
        long resultat = wdHf.lookupHandle(requete);
        columnsByHandle.put(new Long(resultat), infos);
        return resultat;
    }

    /**
     * handleGlobal must be registered, otherwise info is null and the index access throws
     * NullPointerException. The column handle is resolved, jniHRaz's boolean becomes the read-only
     * flag, and buildResult receives a one-element array holding only that column's descriptor, so
     * only that column is read.
     */
    @Override
    public ObjectArrayState getRecordInfo(long handleGlobal, int numColonne) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handleGlobal));
        long handle = info[numColonne].resolveHandle(wdHf, handleGlobal);

        boolean ecriture = wdHf.jniHRaz(wdHf.getContext(), handleGlobal, handle);
        return buildResult(handleGlobal, new HandleInfo[]{info[numColonne]}, true, ecriture);
    }

    /**
     * Writes the caller's values into the native record and reports back in the same
     * ObjectArrayState. Returns null when objEtat or its values are null, or when the descriptor
     * at numColonne is null. Otherwise applyValues copies the values, jniHModifie(handleGlobal,
     * typeModification) runs, and objEtat is changed in place: its values become a one-element
     * array holding column numColonne read back by readValue, and its read-only flag takes the
     * native boolean. The caller gets back the object it passed in.
     */
    @Override
    public ObjectArrayState writeRecordData(ObjectArrayState objEtat, int numColonne, long handleGlobal, int typeModification) throws FrameworkException, SerializableWDException {
        ObjectArrayState obj = null;
        Object[] tabReadOnly = null;
        if (objEtat != null) {
            try {
                tabReadOnly = objEtat.getValues();
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                throw unsatisfiedLinkError;
            }
            if (tabReadOnly != null) {
                HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handleGlobal));
                // For an unregistered handle info is null, and applyValues fails on info[i] with
                // NullPointerException as soon as values is non-empty.
                applyValues(handleGlobal, objEtat, info);

                try {
                    boolean lecture = wdHf.jniHModifie(wdHf.getContext(), handleGlobal, typeModification);
                    HandleInfo objetHandleInfo = info[numColonne];
                    // Checked only after jniHModifie has run, so a null descriptor still lets the
                    // modification happen but makes the method return null.
                    if (objetHandleInfo == null) {
                        return null;
                    }

                    tabReadOnly = new Object[]{readValue(handleGlobal, objetHandleInfo)};
                    objEtat.setReadOnly(lecture);
                    objEtat.setValues(tabReadOnly);
                    return objEtat;
                } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                    // Only an UnsatisfiedLinkError from jniHModifie or readValue is converted; an
                    // IllegalArgumentException left over from readValue's retry passes through
                    // unchanged.
                    throw new SerializableWDException(errorMessage(strings[8], unsatisfiedLinkError));
                }
            }
            return obj;
        }
        return obj;
    }

    /**
     * Same sequence as writeRecordData, but the native step is the jniHModifie overload that also
     * takes posTable, and numEnr chooses which descriptor is read back into the result.
     */
    @Override
    public ObjectArrayState writeRecordRange(ObjectArrayState objEtat, int numEnr, long handle, long posTable, int typeModification) throws FrameworkException, SerializableWDException {
        ObjectArrayState obj = null;
        Object[] tabReadOnly = null;
        if (objEtat != null) {
            try {
                tabReadOnly = objEtat.getValues();
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                throw unsatisfiedLinkError;
            }
            if (tabReadOnly != null) {
                HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
                applyValues(handle, objEtat, info);

                try {
                    boolean lecture = wdHf.jniHModifie(wdHf.getContext(), handle, posTable, typeModification);
                    HandleInfo objetHandleInfo = info[numEnr];
                    if (objetHandleInfo == null) {
                        return null;
                    }

                    tabReadOnly = new Object[]{readValue(handle, objetHandleInfo)};
                    objEtat.setReadOnly(lecture);
                    objEtat.setValues(tabReadOnly);
                    return objEtat;
                } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                    throw new SerializableWDException(errorMessage(strings[8], unsatisfiedLinkError));
                }
            }
            return obj;
        }
        return obj;
    }

    /**
     * Resolves the native handle of column numColonne, then bEnregSuivant picks jniHLitPremier
     * when true or jniHLitDernier when false. That call's boolean becomes the read-only flag, and
     * since miseAJour is true every registered column is read into the result. The handle must be
     * registered, otherwise info is null and info[numColonne] throws NullPointerException.
     */
    @Override
    public ObjectArrayState createRecordBuffer(boolean bEnregSuivant, long handle, int numColonne, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numColonne].resolveHandle(wdHf, handle);

        return buildResult(handle, info, true, bEnregSuivant ? wdHf.jniHLitPremier(wdHf.getContext(), handle, handleColonne, typeLecture)
                                                           : wdHf.jniHLitDernier(wdHf.getContext(), handle, handleColonne, typeLecture));
    }

    /**
     * As createRecordBuffer with posTable added: true selects jniHAvance and false selects
     * jniHRecule; all registered columns are then read.
     */
    @Override
    public ObjectArrayState createRecordBufferAt(boolean bEnregSuivant, long handle, int numColonne, long posTable, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numColonne].resolveHandle(wdHf, handle);

        return buildResult(handle, info, true,
                           bEnregSuivant ? wdHf.jniHAvance(wdHf.getContext(), handle, handleColonne, posTable, typeLecture)
                                        : wdHf.jniHRecule(wdHf.getContext(), handle, handleColonne, posTable, typeLecture));
    }

    /**
     * valeurCle is passed as text; true selects jniHLitRecherchePremier and false
     * jniHLitRechercheDernier. createTextRecord makes the matching calls without the Lit prefix
     * and reads no column values.
     */
    @Override
    public ObjectArrayState createRecordFromText(boolean bEnregSuivant, long handle, int numColonne, String valeurCle, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numColonne].resolveHandle(wdHf, handle);

        return buildResult(handle, info, true,
                           bEnregSuivant ? wdHf.jniHLitRecherchePremier(wdHf.getContext(), handle, handleColonne, valeurCle, typeLecture)
                                        : wdHf.jniHLitRechercheDernier(wdHf.getContext(), handle, handleColonne, valeurCle, typeLecture));
    }

    /**
     * Byte-array key variant of createRecordFromText; here the selector is named premier and the
     * column index numHandle, with true going to jniHLitRecherchePremierBin and false to
     * jniHLitRechercheDernierBin.
     */
    @Override
    public ObjectArrayState createRecordFromBytes(boolean premier, long handle, int numHandle, byte[] valeurCle, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numHandle].resolveHandle(wdHf, handle);

        return buildResult(handle, info, true,
                           premier ? wdHf.jniHLitRecherchePremierBin(wdHf.getContext(), handle, handleColonne, valeurCle, typeLecture)
                                  : wdHf.jniHLitRechercheDernierBin(wdHf.getContext(), handle, handleColonne, valeurCle, typeLecture));
    }

    /**
     * Packs the current native record into a new ObjectArrayState. The two flags come from
     * jniGetHTrouve and jniGetHEnDehors before any column is read. With miseAJour false, values is
     * null and only flags and readOnly are set. Otherwise each descriptor's status code picks a
     * typed getter, and the value is stored at slot getRetryCount() of that descriptor rather than
     * at loop index i. infos must be non-null; the value array has infos.length slots.
     */
    private ObjectArrayState buildResult(long handle, HandleInfo[] infos, boolean miseAJour, boolean readOnly) throws FrameworkException {
        Object[] val;
        ObjectArrayState obj = new ObjectArrayState();
        obj.setModified(wdHf.jniGetHTrouve(wdHf.getContext(), handle));
        obj.setPersistent(wdHf.jniGetHEnDehors(wdHf.getContext(), handle));

        if (miseAJour) {
            val = new Object[infos.length];
            // Example: reading i=2 throws, so rejoue becomes 2 and i drops to 1; the loop's i++
            // brings i back to 2 and the column is read again after fetchHandle. A second failure
            // at 2 matches rejoue and is rethrown. A failure at a different index later is retried
            // once in the same way.
            int rejoue = -1;  // rubrique déjà rejouée : une seconde erreur remonte
            for (int i=0; i<val.length; i++) {
                HandleInfo objetHandleInfo = infos[i];
                // On a replayed pass this runs again after fetchHandle has been called on the same
                // descriptor.
                long valHandle = objetHandleInfo.resolveHandle(wdHf, handle);

                try {
                    // The same status numbers map to the same types in readValue and applyValues,
                    // so a change to one switch must be mirrored in the other two or values will
                    // be read and written as different types.
                    switch (objetHandleInfo.getStatus()) {
                    case 3: // '\003'
                    case 9: // '\t'
                        val[objetHandleInfo.getRetryCount()] = new Short(wdHf.getShort(valHandle));
                        break;

                    case 4: // '\004'
                    case 36: // '$'
                        val[objetHandleInfo.getRetryCount()] = new Byte(wdHf.getByte(valHandle));
                        break;

                    case 5: // '\005'
                    case 26: // '\032'
                    case 38: // '&'
                        val[objetHandleInfo.getRetryCount()] = new Integer(wdHf.getInt(valHandle));
                        break;

                    case 99: // 'c'
                    case 100: // 'd'
                        break;

                    case 6: // '\006'
                        val[objetHandleInfo.getRetryCount()] = new Float(wdHf.getFloat(valHandle));
                        break;

                    case 7: // '\007'
                    case 41: // ')'
                        val[objetHandleInfo.getRetryCount()] = new Double(wdHf.getDouble(valHandle));
                        break;

                    case 24: // '\030'
                    case 25: // '\031'
                    case 27: // '\033'
                        val[objetHandleInfo.getRetryCount()] = new Long(wdHf.getLong(valHandle));
                        break;

                    case 40: // '('
                    case 30: // '\036'
                    case 29: // '\035'
                    case 28: // '\034'
                        // Binary columns come back wrapped in WDChaine; applyValues writes them
                        // from WDObjet.getDonneeBinaire(), which accepts that wrapper on the way
                        // back in.
                        val[objetHandleInfo.getRetryCount()] = new WDChaine(wdHf.getBinary(valHandle));
                        break;

                    case 37: // '%'
                        val[objetHandleInfo.getRetryCount()] = Boolean.valueOf(wdHf.getBoolean(valHandle));
                        break;

                    case 17: // '\021'
                        // The decimal column is read as text and parsed; unparsable text throws
                        // NumberFormatException, which extends IllegalArgumentException and
                        // therefore goes through the retry handler below.
                        val[objetHandleInfo.getRetryCount()] = new BigDecimal(wdHf.getString(valHandle));
                        break;

                    default:
                        try {
                            // Statuses not listed are read as String. This inner handler applies
                            // the same single-retry rule as the outer one, so the default branch
                            // and the typed branches recover alike.
                            val[objetHandleInfo.getRetryCount()] = wdHf.getString(valHandle);
                        } catch (IllegalArgumentException illegalArgumentException) {
                            if (rejoue == i) throw illegalArgumentException;
                            objetHandleInfo.fetchHandle(wdHf, handle);
                            rejoue = i--;  // rejouer la boucle
                        }
                        break;
                    }


                } catch (IllegalArgumentException illegalArgumentException) {
                    // Handles failures from the typed getters: the first failure at index i
                    // refetches the descriptor's handle and replays i; a second failure at the
                    // same index propagates to the caller.
                    if (rejoue == i) throw illegalArgumentException;
                    objetHandleInfo.fetchHandle(wdHf, handle);
                    rejoue = i--;  // rejouer la boucle
                }
            }
            // Slots for statuses 99 and 100, and any slot that no descriptor's getRetryCount()
            // points at, stay null.
            obj.setValues(val);
        } else {
            obj.setValues(null);
        }
        obj.setReadOnly(readOnly);

        return obj;
    }

    /**
     * Reads one column of the current record, used by the write methods to report a value back. It
     * uses the descriptor's cached getHandle() instead of resolveHandle and picks the getter by
     * status as buildResult does; statuses 99 and 100 yield null. On an IllegalArgumentException
     * it refetches the handle, marks rubriqueRelue and calls itself once; the nested call sees
     * relecture true and rethrows, so recursion is at most one level deep.
     */
    public Object readValue(long handle, HandleInfo handleInfo) throws FrameworkException, SerializableWDException {
        Object retour;
        // True only when the previous call marked this very descriptor for retry; the field is
        // cleared at once so the next unrelated read starts unmarked.
        boolean relecture = rubriqueRelue == handleInfo;
        rubriqueRelue = null;

        try {
            switch (handleInfo.getStatus()) {
            case 3: // '\003'
            case 9: // '\t'
                retour = new Short(wdHf.getShort(handleInfo.getHandle()));
                return retour;

            case 4: // '\004'
            case 36: // '$'
                retour = new Byte(wdHf.getByte(handleInfo.getHandle()));
                return retour;

            case 5: // '\005'
            case 26: // '\032'
            case 38: // '&'
                retour = new Integer(wdHf.getInt(handleInfo.getHandle()));
                return retour;

            case 99: // 'c'
            case 100: // 'd'
                retour = null;
                return retour;

            case 6: // '\006'
                retour = new Float(wdHf.getFloat(handleInfo.getHandle()));
                return retour;

            case 7: // '\007'
            case 41: // ')'
                retour = new Double(wdHf.getDouble(handleInfo.getHandle()));
                return retour;

            case 24: // '\030'
            case 25: // '\031'
            case 27: // '\033'
                retour = new Long(wdHf.getLong(handleInfo.getHandle()));
                return retour;

            case 40: // '('
            case 30: // '\036'
            case 29: // '\035'
            case 28: // '\034'
                retour = new WDChaine(wdHf.getBinary(handleInfo.getHandle()));
                return retour;

            case 37: // '%'
                retour = Boolean.valueOf(wdHf.getBoolean(handleInfo.getHandle()));
                return retour;

            case 17: // '\021'
                // As in buildResult, text that BigDecimal cannot parse throws
                // NumberFormatException and is handled by the retry path below.
                retour = new BigDecimal(wdHf.getString(handleInfo.getHandle()));
                return retour;

            default:
                try {
                    retour = wdHf.getString(handleInfo.getHandle());
                    return retour;
                } catch (IllegalArgumentException e) {
                    // On the retry call the failure propagates; on the first call control falls
                    // through to refetch the handle and recurse.
                    if (relecture) throw e;
                }

                handleInfo.fetchHandle(wdHf, handle);
                rubriqueRelue = handleInfo;
                retour = readValue(handle, handleInfo);
                return retour;
            }
        } catch (IllegalArgumentException e) {
            // Reached from the typed getters; on a first failure the handle is refetched here and
            // the retry happens after the try.
            if (relecture) throw e;
            handleInfo.fetchHandle(wdHf, handle);
        }

        // Marks the descriptor so the nested call treats a second failure as final.
        rubriqueRelue = handleInfo;
        return readValue(handle, handleInfo);
    }

    /**
     * srcHandle is an int here, unlike the long handles used elsewhere in this class; it is passed
     * unchanged to jniSQLColonneTable with srcName and withTable.
     */
    @Override
    public String getFieldText(int srcHandle, String srcName, boolean withTable) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLColonneTable(wdHf.getContext(), srcHandle, srcName, withTable);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[84], unsatisfiedLinkError));}
    }

    /**
     * Returns jniGetPropRubriqueString for the handle, position handle and int selector; getTotal
     * makes the long-valued jniGetPropRubriqueLong call with the same argument shape.
     */
    @Override
    public String getFieldValue(long handle, long posHandle, int parentHandle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniGetPropRubriqueString(wdHf.getContext(), handle, posHandle, parentHandle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[75], unsatisfiedLinkError));}
    }

    /**
     * All five values go to jniHFiltreStringString; getTextByKey reuses this native call with 0
     * and two nulls in place of handleConnec, nomRubrique and filtre.
     */
    @Override
    public String formatKey(long handleRefHF, long handleConnec, String nomRubrique, String filtre, String parametres) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreStringString(wdHf.getContext(), handleRefHF, handleConnec, nomRubrique, filtre, parametres);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[110], unsatisfiedLinkError));}
    }

    /**
     * A String field name with a byte[] value goes to jniHFiltreStringBin; buildQuery and
     * buildBlob cover the cases where the field is given as bytes.
     */
    @Override
    public String encodeFieldValue(long handleRefHF, long handleConnec, String rubrique, byte[] adresse, String param) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreStringBin(wdHf.getContext(), handleRefHF, handleConnec, rubrique, adresse, param);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[70], unsatisfiedLinkError));}
    }

    /**
     * Takes a single byte array, passed to jniHFiltreIdentiqueBin; getTextList is the String[]
     * form built on jniHFiltreIdentique.
     */
    @Override
    public String getBinaryField(long handleRefHF, long handleConnec, byte[] s) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreIdentiqueBin(wdHf.getContext(), handleRefHF, handleConnec, s);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[58], unsatisfiedLinkError));}
    }

    /**
     * byte[] field with a String second argument goes to jniHFiltreBinString, using message slot
     * 112.
     */
    @Override
    public String buildQuery(long handleRefHF, long handleConnec, byte[] rubrique, String adresse, String param) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreBinString(wdHf.getContext(), handleRefHF, handleConnec, rubrique, adresse, param);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[112], unsatisfiedLinkError));}
    }

    /**
     * Both the field and the second value are byte arrays here, forwarded to jniHFiltreBinBin with
     * param.
     */
    @Override
    public String buildBlob(long handleRefHF, long handleConnec, byte[] rubrique, byte[] adresse, String param) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreBinBin(wdHf.getContext(), handleRefHF, handleConnec, rubrique, adresse, param);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[119], unsatisfiedLinkError));}
    }

    /**
     * The String[] list goes to jniHFiltreCommencePar with the id; getBinaryText is the byte[]
     * form using jniHFiltreCommenceParBin.
     */
    @Override
    public String getFieldNames(long handleRefHF, long id, String[] ListeRubrique) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreCommencePar(wdHf.getContext(), handleRefHF, id, ListeRubrique);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[87], unsatisfiedLinkError));}
    }

    /**
     * Same argument shape as getFieldNames, forwarded to jniHFiltreIdentique; its byte[]
     * counterpart is getBinaryField.
     */
    @Override
    public String getTextList(long handleRefHF, long id, String[] ListeRubrique) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreIdentique(wdHf.getContext(), handleRefHF, id, ListeRubrique);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[85], unsatisfiedLinkError));}
    }

    /**
     * Wraps what jniHConstruitValCle returns in a new WDChaine, whereas the neighbouring filter
     * methods return the native String directly.
     */
    @Override
    public WDChaine buildKeyValue(long handleRefHF, long id, String[] ListeRubrique) throws FrameworkException, SerializableWDException {
        try {return new WDChaine(wdHf.jniHConstruitValCle(wdHf.getContext(), handleRefHF, id, ListeRubrique));} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[99], unsatisfiedLinkError));}
    }

    /**
     * A reduced jniHFiltreStringString call: handleConnec is 0, nomRubrique and filtre are null,
     * and cle sits in the last position where formatKey puts parametres.
     */
    @Override
    public String getTextByKey(long handleRefHF, String cle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreStringString(wdHf.getContext(), handleRefHF, 0, null, null, cle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[82], unsatisfiedLinkError));}
    }

    /**
     * Forwards the file name, adrUserName and count to jniHListeRubrique for handleGlobal; the
     * String result is returned unchanged.
     */
    @Override
    public String describeField(long handleGlobal, String nomFichier, String adrUserName, int nombre) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHListeRubrique(wdHf.getContext(), handleGlobal, nomFichier, adrUserName, nombre);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[2], unsatisfiedLinkError));}
    }

    /**
     * Returns the String produced by jniSQLCol for the given name and column number.
     */
    @Override
    public String hasText(String nom, int numColonne) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLCol(wdHf.getContext(), nom, numColonne);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[3], unsatisfiedLinkError));}
    }

    /**
     * Forwards the table name and number to jniSQLLitCol; getNameAt adds nothing beyond the
     * link-error conversion.
     */
    @Override
    public String getNameAt(String nomTable, int nb) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLLitCol(wdHf.getContext(), nomTable, nb);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[71], unsatisfiedLinkError));}
    }

    /**
     * A null from jniSQLErreur becomes an empty string, so this method never returns null;
     * getVersion applies the same rule to jniSQLMesErreur.
     */
    @Override
    public String getStatus() throws FrameworkException, SerializableWDException {
        String status;
        try {
            status = wdHf.jniSQLErreur(wdHf.getContext());
            if (status == null) {
                status = "";
            }
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[83], unsatisfiedLinkError));
        }

        return status;
    }

    /**
     * Forwards the name and flag to jniSQLColonne and returns its String; the flag is not
     * interpreted here.
     */
    @Override
    public String getStringProperty(String nomProp, boolean bEcritureHF) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLColonne(wdHf.getContext(), nomProp, bEcritureHF);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[46], unsatisfiedLinkError));}
    }

    /**
     * Returns a String, produced by jniSQLListeTables from the two booleans.
     */
    @Override
    public String getBooleanProperty(boolean bHFouSql, boolean bFerme) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLListeTables(wdHf.getContext(), bHFouSql, bFerme);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[40], unsatisfiedLinkError));}
    }

    /**
     * Reads a String property of the file handle through jniGetPropFichierString; getPosition is
     * the long-valued form with the same arguments.
     */
    @Override
    public String getTextAt(long handle, int nombre) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniGetPropFichierString(wdHf.getContext(), handle, nombre);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[104], unsatisfiedLinkError));}
    }

    /**
     * Forwards the file handle to jniHTransactionListe and returns its String result as is.
     */
    @Override
    public String describeRecord(long fichier) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHTransactionListe(wdHf.getContext(), fichier);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[1], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniSQLBase; no argument is taken from the caller.
     */
    @Override
    public String getFilePath() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLBase(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[108], unsatisfiedLinkError));}
    }

    /**
     * Returns the String array from jniSQLTitreCol directly, so the caller receives the same array
     * reference the native layer returned.
     */
    @Override
    public String[] getColumnTitles() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLTitreCol(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[54], unsatisfiedLinkError));}
    }

    /**
     * Returns the boolean from jniHSupprimeTout for the handle; isRangeValid is the form that adds
     * a position and count.
     */
    @Override
    public boolean isDeleted(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHSupprimeTout(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[93], unsatisfiedLinkError));}
    }

    /**
     * The handle and masque go to jniHAlias; isNamed and isSaved use the related jniHAnnuleAlias
     * and jniHAliasTous calls.
     */
    @Override
    public boolean isDeletedWith(long handle, String masque) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHAlias(wdHf.getContext(), handle, masque);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[96], unsatisfiedLinkError));}
    }

    /**
     * Forwards to jniHTransactionLibere; isWithin uses the record-level jniHTransactionLibereEnreg
     * and shares message slot 25.
     */
    @Override
    public boolean isLocked(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHTransactionLibere(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[25], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle to jniHOuvreConnexion; shares message slot 94 with validateEntry, so a
     * link failure in either gives the same text.
     */
    @Override
    public boolean isEmptyRecord(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHOuvreConnexion(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[94], unsatisfiedLinkError));}
    }

    /**
     * Forwards both handles to jniHChangeConnexion; isEmptyName uses jniHChangeConnexionTous with
     * one handle and shares message slot 29.
     */
    @Override
    public boolean isRecordEqual(long handleFichier, long handleConnexion) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHChangeConnexion(wdHf.getContext(), handleFichier, handleConnexion);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[29], unsatisfiedLinkError));}
    }

    /**
     * Forwards handleGlobal to jniHFerme; columnsByHandle keeps its entry for this handle, which
     * only unlockRecord or commit remove.
     */
    @Override
    public boolean isRecordDeleted(long handleGlobal) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFerme(wdHf.getContext(), handleGlobal);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[109], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniHTransactionFin, returning its boolean.
     */
    @Override
    public boolean isInitialized() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHTransactionFin(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[95], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle to jniHFermeConnexion; no descriptors are released here.
     */
    @Override
    public boolean isRecordInitialized(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFermeConnexion(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[73], unsatisfiedLinkError));}
    }

    /**
     * Forwards to jniHActiveFiltre; isRecordLocked makes the paired jniHDesactiveFiltre call.
     */
    @Override
    public boolean isAllowed(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHActiveFiltre(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[12], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle, position i and count nbEnr to jniHSupprime.
     */
    @Override
    public boolean isRangeValid(long handle, long i, int nbEnr) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHSupprime(wdHf.getContext(), handle, i, nbEnr);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[15], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle, record number and mode to jniHBloqueNumEnr; isLinked makes the paired
     * jniHDebloqueNumEnr call.
     */
    @Override
    public boolean lockRecordNumber(long handle, long numEnr, int mode) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHBloqueNumEnr(wdHf.getContext(), handle, numEnr, mode);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[103], unsatisfiedLinkError));}
    }

    /**
     * Two-argument overload calling jniHChangeNom; the five-argument hasKey below shares only the
     * name and calls jniHCreationSiInexistant.
     */
    @Override
    public boolean hasKey(long handle, String nomLogique) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHChangeNom(wdHf.getContext(), handle, nomLogique);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[41], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle and directory text to jniHChangeRep; isBefore is the handle-less
     * jniHChangeRepTous form.
     */
    @Override
    public boolean changeDirectory(long handle, String repertoire) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHChangeRep(wdHf.getContext(), handle, repertoire);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[6], unsatisfiedLinkError));}
    }

    /**
     * Fixes the connection handle at 0; matchesFields(long, long, int, String) passes a
     * caller-supplied one and shares message slot 62.
     */
    @Override
    public boolean matchesField(long handleRefHF, int typeRequete, String requete) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHExecuteRequeteSQL(wdHf.getContext(), handleRefHF, 0, typeRequete, requete);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[62], unsatisfiedLinkError));}
    }

    /**
     * Forwards handle, i and both strings to jniHModifieStructure; checkFieldValue is the form
     * without a handle.
     */
    @Override
    public boolean matchesFieldPair(long handle, int i, String v1, String v2) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHModifieStructure(wdHf.getContext(), handle, i, v1, v2);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[20], unsatisfiedLinkError));}
    }

    /**
     * String[] form with the connection fixed at 0; containsAnyText passes a caller handle and
     * shares message slot 17.
     */
    @Override
    public boolean matchesAnyField(long handleRefHF, int typeRequete, String[] requete) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHExecuteRequete(wdHf.getContext(), handleRefHF, 0, typeRequete, requete);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[17], unsatisfiedLinkError));}
    }

    /**
     * Same native call as matchesField but with the caller's handleConnec instead of 0.
     */
    @Override
    public boolean matchesFields(long handleRefHF, long handleConnec, int typeRequete, String requete) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHExecuteRequeteSQL(wdHf.getContext(), handleRefHF, handleConnec, typeRequete, requete);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[62], unsatisfiedLinkError));}
    }

    /**
     * Same native call as matchesAnyField but with the caller's handleConnec instead of 0.
     */
    @Override
    public boolean containsAnyText(long handleRefHF, long handleConnec, int typeRequete, String[] requete) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHExecuteRequete(wdHf.getContext(), handleRefHF, handleConnec, typeRequete, requete);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[17], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle, the string r1 and i to jniHOuvre.
     */
    @Override
    public boolean isFieldEqual(long handle, String r1, int i) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHOuvre(wdHf.getContext(), handle, r1, i);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[18], unsatisfiedLinkError));}
    }

    /**
     * All seven arguments go to jniHCopieFichier in order, source first, then destination, then
     * the three extra parameters.
     */
    @Override
    public boolean compareFields(long handleSource, String nomRubriqueSource, long handleDestination, String nomRubriqueDestination, int param1, String param2, String param3) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHCopieFichier(wdHf.getContext(), handleSource, nomRubriqueSource, handleDestination, nomRubriqueDestination, param1, param2, param3);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[22], unsatisfiedLinkError));}
    }

    /**
     * Normalises the optional strings, then calls jniHCreationSiInexistant. Example: cle "" and
     * separatKey "" both reach the native call as null, a null stays null, and a non-empty value
     * such as ";" passes unchanged.
     */
    @Override
    public boolean hasKey(long handleRefHF, String id, String cle, String separatKey, int decalage) throws FrameworkException, SerializableWDException {
        try {
            // Only an empty separator is turned into null; null and non-empty values pass through.
            String separateurRenseigne = (separatKey != null && separatKey.equals("")) ? null : separatKey;
            // Written the other way round but with the same effect: only a non-empty key is kept,
            // so null and empty both become null.
            String cleRenseignee = (cle != null && !cle.equals("")) ? cle : null;
            return wdHf.jniHCreationSiInexistant(wdHf.getContext(), handleRefHF, id, cleRenseignee, separateurRenseigne, decalage);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[57], unsatisfiedLinkError));
        }
    }

    /**
     * Same argument normalisation as the five-argument hasKey, followed by jniHCreation instead of
     * jniHCreationSiInexistant; the error text uses message slot 80.
     */
    @Override
    public boolean createFile(long handleRefHF, String id, String cle, String separatKey, int decalage) throws FrameworkException, SerializableWDException {
        try {
            String separateurRenseigne = (separatKey != null && separatKey.equals("")) ? null : separatKey;
            String cleRenseignee = (cle != null && !cle.equals("")) ? cle : null;
            return wdHf.jniHCreation(wdHf.getContext(), handleRefHF, id, cleRenseignee, separateurRenseigne, decalage);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[80], unsatisfiedLinkError));
        }
    }

    /**
     * The nine values are passed in order to jniHOuvreNouvelleConnexion; it shares message slot 94
     * with isEmptyRecord.
     */
    @Override
    public boolean validateEntry(long handle, String ip, String routeur, String driver, String nomCnx, String nomTable, int debitType, String connectionString, int synchroType) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHOuvreNouvelleConnexion(wdHf.getContext(), handle, ip, routeur, driver, nomCnx, nomTable, debitType, connectionString, synchroType);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[94], unsatisfiedLinkError));}
    }

    /**
     * Forwards handleGlobal and the flag to jniHGereTransaction; setEnabled is the context-wide
     * jniHGereTransactionTous form.
     */
    @Override
    public boolean setFlag(long handleGlobal, boolean modification) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHGereTransaction(wdHf.getContext(), handleGlobal, modification);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[23], unsatisfiedLinkError));}
    }

    /**
     * Returns false without any modification call when objEtat or its values are null. Otherwise
     * the values are written through applyValues and jniHModifie's boolean is returned; unlike
     * writeRecordData nothing is read back and objEtat is not changed.
     */
    @Override
    public boolean isRecordMatch(ObjectArrayState objEtat, long handle, int typeLecture) throws FrameworkException, SerializableWDException {
        boolean lecture;

        if (objEtat != null) {
            Object[] val;
            try {
                val = objEtat.getValues();
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                throw unsatisfiedLinkError;
            }
            if (val != null) {
                HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
                applyValues(handle, objEtat, info);

                try {
                    lecture = wdHf.jniHModifie(wdHf.getContext(), handle, typeLecture);
                } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                    throw new SerializableWDException(errorMessage(strings[8], unsatisfiedLinkError));
                }
            } else {
                lecture = false;
            }
        } else {
            lecture = false;
        }

        return lecture;
    }

    /**
     * posTable form of isRecordMatch: the jniHModifie overload that takes posTable is used, with
     * the same false result for missing state or values.
     */
    @Override
    public boolean isRecordMatchRange(ObjectArrayState objEtat, long handle, long posTable, int typeLecture) throws FrameworkException, SerializableWDException {
        boolean lecture;

        if (objEtat != null) {
            Object[] val;
            try {
                val = objEtat.getValues();
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                throw unsatisfiedLinkError;
            }
            if (val != null) {
                HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
                applyValues(handle, objEtat, info);

                try {
                    lecture = wdHf.jniHModifie(wdHf.getContext(), handle, posTable, typeLecture);
                } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                    throw new SerializableWDException(errorMessage(strings[8], unsatisfiedLinkError));
                }
            } else {
                lecture = false;
            }
        } else {
            lecture = false;
        }

        return lecture;
    }

    /**
     * Handle-less counterpart of setFlag, passing only the flag to jniHGereTransactionTous.
     */
    @Override
    public boolean setEnabled(boolean modification) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHGereTransactionTous(wdHf.getContext(), modification);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[98], unsatisfiedLinkError));}
    }

    /**
     * The nine connection values are passed in order to jniHDecritConnexion, with its own message
     * slot 51.
     */
    @Override
    public boolean validateEntryText(String ip, String routeur, String driver, String nomCnx, String nomTable, String procStock, int param, String connectionString, int synchroType) throws FrameworkException, SerializableWDException {
        try {
            return wdHf.jniHDecritConnexion(wdHf.getContext(), ip, routeur, driver, nomCnx, nomTable, procStock, param, connectionString, synchroType);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[51], unsatisfiedLinkError));
        }
    }

    /**
     * Passes the two names followed by three nulls to jniHOuvreAnalyse; the five-argument
     * matchesFields fills all five positions, and both use message slot 7.
     */
    @Override
    public boolean openFileAnalysis(String nomFichier, String nomTable) throws FrameworkException, SerializableWDException {
        try {
            return wdHf.jniHOuvreAnalyse(wdHf.getContext(), nomFichier, nomTable, null, null, null);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[7], unsatisfiedLinkError));
        }
    }

    /**
     * Fills all five jniHOuvreAnalyse positions with the caller's strings, unlike
     * openFileAnalysis, which leaves the last three null.
     */
    @Override
    public boolean matchesFields(String ip, String routeur, String driver, String nomCnx, String nomTable) throws FrameworkException, SerializableWDException {
        try {
            return wdHf.jniHOuvreAnalyse(wdHf.getContext(), ip, routeur, driver, nomCnx, nomTable);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[7], unsatisfiedLinkError));
        }
    }

    /**
     * A handle of -1 selects jniHVerifieStrutureTous, which takes only i; any other handle goes to
     * jniHVerifieStruture. releaseRecord uses the same -1 convention.
     */
    @Override
    public int getSize(long handle, int i) throws FrameworkException, SerializableWDException {
        try {
            try {if (handle == -1)
                    return wdHf.jniHVerifieStrutureTous(wdHf.getContext(), i);
                return wdHf.jniHVerifieStruture(wdHf.getContext(), handle, i);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[69], unsatisfiedLinkError));}
        } catch (FrameworkException e) {
            throw e;
        }

    }

    /**
     * Context-wide form of matchesFieldPair: the count, path and password go to
     * jniHModifieStructureTous with no handle.
     */
    @Override
    public boolean checkFieldValue(int nbColonne, String chemin, String motPasse) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHModifieStructureTous(wdHf.getContext(), nbColonne, chemin, motPasse);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[86], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle to jniHDesactiveFiltre, the counterpart of the call made by isAllowed.
     */
    @Override
    public boolean isRecordLocked(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHDesactiveFiltre(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[0], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniHErreurMotDePasse; like the other jniHErreur checks it takes no
     * handle.
     */
    @Override
    public boolean isReadOnly() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHErreurMotDePasse(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[33], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniHErreurDoublon, returning its boolean.
     */
    @Override
    public boolean isDuplicateError() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHErreurDoublon(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[38], unsatisfiedLinkError));}
    }

    /**
     * An int value goes to jniHLiberePosition; compareRecords and getFlags use the related
     * jniHSauvePosition.
     */
    @Override
    public boolean isIndexed(int nombre) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHLiberePosition(wdHf.getContext(), nombre);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[102], unsatisfiedLinkError));}
    }

    /**
     * Forwards the mode to jniSQLTransaction; hasField is the per-connection
     * jniSQLTransactionSurConnexion form.
     */
    @Override
    public boolean sqlTransaction(int mode) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLTransaction(wdHf.getContext(), mode);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[116], unsatisfiedLinkError));}
    }

    /**
     * One-handle call to jniHChangeConnexionTous, sharing message slot 29 with isRecordEqual.
     */
    @Override
    public boolean isEmptyName(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHChangeConnexionTous(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[29], unsatisfiedLinkError));}
    }

    /**
     * Calls jniHPasseSQL with a null password; passeSQL supplies one, and both use message slot
     * 21.
     */
    @Override
    public boolean isFlagged(String masque) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHPasseSQL(wdHf.getContext(), masque, null);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[21], unsatisfiedLinkError));}
    }

    /**
     * Same native call as isFlagged, with the caller's motPasse instead of null.
     */
    @Override
    public boolean passeSQL(String masque, String motPasse) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHPasseSQL(wdHf.getContext(), masque, motPasse);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[21], unsatisfiedLinkError));}
    }

    /**
     * Context-wide password call to jniHPasseTous; hasRecord(long, String) is the per-handle
     * jniHPasse form.
     */
    @Override
    public boolean passeTous(String motPasse) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHPasseTous(wdHf.getContext(), motPasse);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[100], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle to jniGetNouvelEnregistrement and returns its boolean.
     */
    @Override
    public boolean hasRecord(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniGetNouvelEnregistrement(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[113], unsatisfiedLinkError));}
    }

    /**
     * Returns the int from jniHVersion for the handle.
     */
    @Override
    public int getFieldIndex(long handle)
            throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHVersion(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[81], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniSQLConnexion, returning its int.
     */
    @Override
    public int getCount() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLConnexion(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[45], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniSQLNbLig; getPageSize makes the matching jniSQLNbCol call.
     */
    @Override
    public int getRowCount() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLNbLig(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[27], unsatisfiedLinkError));}
    }

    /**
     * The int argument goes to jniHErreur and its int result is returned.
     */
    @Override
    public int getRecordAt(int refus) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHErreur(wdHf.getContext(), refus);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[49], unsatisfiedLinkError));}
    }

    /**
     * Forwards both handles to jniHSauvePosition; getFlags is the same call with handleColonne
     * fixed at 0, sharing message slot 30.
     */
    @Override
    public int compareRecords(long handle, long handleColonne) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHSauvePosition(wdHf.getContext(), handle, handleColonne);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[30], unsatisfiedLinkError));}
    }

    /**
     * Forwards handle, j and i to jniHPositionCourante and returns its int.
     */
    @Override
    public int getOffset(long handle, long j, int i) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHPositionCourante(wdHf.getContext(), handle, j, i);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[52], unsatisfiedLinkError));}
    }

    /**
     * jniHSauvePosition with the column handle fixed at 0.
     */
    @Override
    public int getFlags(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHSauvePosition(wdHf.getContext(), handle, 0);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[30], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniSQLNbCol, returning its int.
     */
    @Override
    public int getPageSize() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLNbCol(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[44], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniSQLEnCours, returning its int.
     */
    @Override
    public int getState() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLEnCours(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[31], unsatisfiedLinkError));}
    }

    /**
     * The two strings go to jniSQLExec and its int result is returned.
     */
    @Override
    public int compareText(String adresse, String param) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLExec(wdHf.getContext(), adresse, param);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[10], unsatisfiedLinkError));}
    }

    /**
     * Forwards handleGlobal to jniGetNomPhysique and returns the String unchanged.
     */
    @Override
    public String getRecordName(long handleGlobal) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniGetNomPhysique(wdHf.getContext(), handleGlobal);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[68], unsatisfiedLinkError));}
    }

    /**
     * Same wdHf.lookupHandle call as executeQuery, but nothing is registered, so the returned
     * handle has no descriptors for the record methods until getFieldDescriptors or executeQuery
     * adds them. No link-error conversion is done.
     */
    @Override
    public long getLengthOf(String requete) throws FrameworkException, SerializableWDException {
        return wdHf.lookupHandle(requete);
    }

    /**
     * Passes nom and valeur straight to wdHf.lookupObject with no link-error conversion.
     */
    @Override
    public Object getObject(String nom, String valeur) throws FrameworkException, SerializableWDException {
        return wdHf.lookupObject(nom, valeur);
    }

    /**
     * Forwards the handle and i to jniHNbEnr and returns its long.
     */
    @Override
    public long getPositionOf(long handle, int i) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHNbEnr(wdHf.getContext(), handle, i);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[36], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle to jniHNumEnr and returns the long it yields.
     */
    @Override
    public long getRecordNumber(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHNumEnr(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[37], unsatisfiedLinkError));}
    }

    /**
     * Long-valued counterpart of getTextAt, forwarding the same arguments to
     * jniGetPropFichierLong.
     */
    @Override
    public long getPosition(long handle, int nombre) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniGetPropFichierLong(wdHf.getContext(), handle, nombre);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[42], unsatisfiedLinkError));}
    }

    /**
     * No key column is resolved: the map lookup happens first, then jniHLit runs while the
     * arguments are evaluated, and its boolean becomes the read-only flag as buildResult reads
     * every registered column.
     */
    @Override
    public ObjectArrayState getRecordAtPosition(long handleGlobal, long handleCourant, int nombre) throws FrameworkException, SerializableWDException {
        return buildResult(handleGlobal, (HandleInfo[])columnsByHandle.get(new Long(handleGlobal)), true, wdHf.jniHLit(wdHf.getContext(), handleGlobal, handleCourant, nombre));
    }

    /**
     * Like isSameRecord it declares no exceptions; dest and source go to jniSetValeurNull in that
     * order.
     */
    @Override
    public void moveRecord(long dest, long source) {
        try {wdHf.jniSetValeurNull(wdHf.getContext(), dest, source);} catch (UnsatisfiedLinkError unsatisfiedLinkError)
        {throw new SerializableWDException(errorMessage(strings[26], unsatisfiedLinkError));}
    }

    /**
     * Forwards the text to jniSQLFerme; no descriptor state changes.
     */
    @Override
    public void renameFile(String adresse) throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLFerme(wdHf.getContext(), adresse); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[24], unsatisfiedLinkError));}
    }

    /**
     * Forwards the text to jniSQLDernier; deleteFile and removeRecord are the jniSQLSuivant and
     * jniSQLPremier forms.
     */
    @Override
    public void removeRecordAt(String adresse) throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLDernier(wdHf.getContext(), adresse); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[74], unsatisfiedLinkError));}
    }

    /**
     * Forwards the text to jniSQLPrecedent.
     */
    @Override
    public void openFile(String fichier) throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLPrecedent(wdHf.getContext(), fichier); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[16], unsatisfiedLinkError));}
    }

    /**
     * Forwards the table name and count to jniSQLPositionne.
     */
    @Override
    public void openFileMode(String nomTable, int nbColonne) throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLPositionne(wdHf.getContext(), nomTable, nbColonne); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[14], unsatisfiedLinkError));}
    }

    /**
     * Forwards table name, mode and password to jniSQLModifie.
     */
    @Override
    public void openFileWithPassword(String nomTable, int mode, String motPasse) throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLModifie(wdHf.getContext(), nomTable, mode, motPasse); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[19], unsatisfiedLinkError));}
    }

    /**
     * A handle of -1 selects jniHForceEcritureTous; any other handle goes to jniHForceEcriture.
     * Both paths use message slot 90.
     */
    @Override
    public void releaseRecord(long handle) throws FrameworkException, SerializableWDException {
        try {if (handle == -1) {
                wdHf.jniHForceEcritureTous(wdHf.getContext());
            } else {
                wdHf.jniHForceEcriture(wdHf.getContext(), handle);
            }
            return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[90], unsatisfiedLinkError));
        }
    }

    /**
     * Forwards the text to jniSQLInfoGene.
     */
    @Override
    public void saveFile(String adresse) throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLInfoGene(wdHf.getContext(), adresse); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[11], unsatisfiedLinkError));}
    }

    /**
     * Releases one registered handle: its column handles other than -1 first, then the handle
     * itself through releaseFileHandle. Example: descriptors [h=3, h=-1] release column handle 3,
     * then handleGlobal. An unregistered handle does nothing, and no UnsatisfiedLinkError
     * conversion is done here.
     */
    @Override
    public void unlockRecord(long handleGlobal) throws FrameworkException, WDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handleGlobal));

        if (info != null) {
            java.util.ArrayList alInfos = new java.util.ArrayList(20);

            for (int i=0;i<info.length;i++){
                long h = info[i].getHandle();
                if (h != -1){
                    alInfos.add(new Long(h));
                }
            }

            alInfos.trimToSize();
            long[] infosArr = new long[alInfos.size()];

            for(int i=0;i<alInfos.size();i++){
                infosArr[i] = ((Long)alInfos.get(i)).longValue();
            }

            // The entry is removed before the native releases, so a later call for this handle
            // does nothing even if a release throws.
            columnsByHandle.remove(new Long(handleGlobal));

            wdHf.releaseColumnHandles(infosArr);
            wdHf.releaseFileHandle(handleGlobal);
        }
    }

    /**
     * Forwards the handle and position to jniHAnnuleRecherche.
     */
    @Override
    public boolean isCached(long handle, long position) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHAnnuleRecherche(wdHf.getContext(), handle, position);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[61], unsatisfiedLinkError));}
    }

    /**
     * Context-wide call to jniHChangeRepTous with the mask; changeDirectory is the per-handle
     * form.
     */
    @Override
    public boolean isBefore(String masque) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHChangeRepTous(wdHf.getContext(), masque);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[13], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniHErreurBlocage, returning its boolean.
     */
    @Override
    public boolean isAvailable() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHErreurBlocage(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[118], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniIsErreurFatale, returning its boolean.
     */
    @Override
    public boolean isReady() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniIsErreurFatale(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[72], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniHErreurIntegrite, returning its boolean.
     */
    @Override
    public boolean isLoggedIn() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHErreurIntegrite(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[35], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle and record position to jniHDebloqueNumEnr, the counterpart of
     * lockRecordNumber.
     */
    @Override
    public boolean isLinked(long handle, long positionEnr) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHDebloqueNumEnr(wdHf.getContext(), handle, positionEnr);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[48], unsatisfiedLinkError));}
    }

    /**
     * Forwards the table name to jniHAnnuleAlias.
     */
    @Override
    public boolean isNamed(String nomTable)
            throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHAnnuleAlias(wdHf.getContext(), nomTable);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[39], unsatisfiedLinkError));}
    }

    /**
     * Both names go to jniHTransactionDebut, in the order given.
     */
    @Override
    public boolean namesMatch(String nomConnexion, String nomCnx) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHTransactionDebut(wdHf.getContext(), nomConnexion, nomCnx);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[89], unsatisfiedLinkError));}
    }

    /**
     * Forwards the name to jniHTransactionAnnule; its message slot 120 is the highest used in this
     * class.
     */
    @Override
    public boolean existsFile(String fichier)
            throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHTransactionAnnule(wdHf.getContext(), fichier);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[120], unsatisfiedLinkError));}
    }

    /**
     * Both names go to jniHSubstRep in order.
     */
    @Override
    public boolean isSameFile(String nomFichier1, String nomFichier2)
            throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHSubstRep(wdHf.getContext(), nomFichier1, nomFichier2);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[78], unsatisfiedLinkError));}
    }

    /**
     * Forwards masque and the table name to jniHChangeRepSQL.
     */
    @Override
    public boolean isSameName(String masque, String nomTable)
            throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHChangeRepSQL(wdHf.getContext(), masque, nomTable);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[5], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniHAliasTous.
     */
    @Override
    public boolean isSaved() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHAliasTous(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[117], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle to jniHAnnuleDeclaration; its descriptors in columnsByHandle are not
     * removed.
     */
    @Override
    public boolean isRecordValid(long handle) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHAnnuleDeclaration(wdHf.getContext(), handle);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[77], unsatisfiedLinkError));}
    }

    /**
     * Same shape as isRecordMatch, but the native step is jniHAjoute(handleGlobal, typeAjout) and
     * a link failure uses message slot 60; false comes back without a native call when no values
     * are given.
     */
    @Override
    public boolean isBlockMatch(ObjectArrayState objEtat, long handleGlobal, int typeAjout) throws FrameworkException, SerializableWDException {
        boolean lecture;

        if (objEtat != null) {
            Object[] val;
            try {
                val = objEtat.getValues();
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                throw unsatisfiedLinkError;
            }
            if (val != null) {
                HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handleGlobal));
                applyValues(handleGlobal, objEtat, info);

                try {
                    lecture = wdHf.jniHAjoute(wdHf.getContext(), handleGlobal, typeAjout);
                } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                    throw new SerializableWDException(errorMessage(strings[60], unsatisfiedLinkError));
                }
            } else {
                lecture = false;
            }
        } else {
            lecture = false;
        }

        return lecture;
    }

    /**
     * Delegates to wdHf.isNbEnrNeedParse, a non-jni method, with the handle and number.
     */
    @Override
    public boolean isSameBlock(long handle, long num) throws FrameworkException, SerializableWDException {
        try {return wdHf.isNbEnrNeedParse(wdHf.getContext(), handle, num);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[63], unsatisfiedLinkError));}
    }

    /**
     * Per-handle password form, forwarding to jniHPasse.
     */
    @Override
    public boolean hasRecord(long handle, String motPasse) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHPasse(wdHf.getContext(), handle, motPasse);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[67], unsatisfiedLinkError));}
    }

    /**
     * Resolves column numCol, then true selects jniHLitSuivant and false jniHLitPrecedent; all
     * registered columns are read into the result.
     */
    @Override
    public ObjectArrayState getRecordBlock(boolean bEnregSuivant, long handle, int numCol, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numCol].resolveHandle(wdHf, handle);

        return buildResult(handle, info, true, bEnregSuivant ? wdHf.jniHLitSuivant(wdHf.getContext(), handle, handleColonne, typeLecture)
                                                           : wdHf.jniHLitPrecedent(wdHf.getContext(), handle, handleColonne, typeLecture));
    }

    /**
     * No key column is resolved; jniHRetourPosition's boolean becomes the read-only flag and every
     * registered column is read.
     */
    @Override
    public ObjectArrayState readRecordBlock(long handle, int posTable, int typeLecture) throws FrameworkException, SerializableWDException {
        return buildResult(handle, (HandleInfo[])columnsByHandle.get(new Long(handle)), true, wdHf.jniHRetourPosition(wdHf.getContext(), handle, posTable, typeLecture));
    }

    /**
     * As writeRecordData, with jniHAjoute(handle, typeAjout) as the native step; posTable only
     * chooses which descriptor is read back and is not passed to the native call.
     */
    @Override
    public ObjectArrayState writeRecordBlock(ObjectArrayState objEtat, int posTable, long handle, int typeAjout) throws FrameworkException, SerializableWDException {
        ObjectArrayState obj = null;
        Object[] tabReadOnly = null;

        if (objEtat != null) {
            try {
                tabReadOnly = objEtat.getValues();
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                throw unsatisfiedLinkError;
            }
            if (tabReadOnly != null) {
                HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
                applyValues(handle, objEtat, info);

                try {
                    boolean lecture = wdHf.jniHAjoute(wdHf.getContext(), handle, typeAjout);
                    // Checked after jniHAjoute has run, so the add still happens when a null
                    // descriptor makes the method return null.
                    HandleInfo objetHandleInfo = info[posTable];
                    if (objetHandleInfo == null) {
                        return null;
                    }

                    tabReadOnly = new Object[]{readValue(handle, objetHandleInfo)};
                    objEtat.setReadOnly(lecture);
                    objEtat.setValues(tabReadOnly);
                    return objEtat;
                } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                    throw new SerializableWDException(errorMessage(strings[60], unsatisfiedLinkError));
                }
            }
            return obj;
        }
        return obj;
    }

    /**
     * Unlike getRecordBlock, buildResult is called with miseAJour false, so the result carries
     * only the flags and the read-only value from jniHSuivant or jniHPrecedent, and its values are
     * null.
     */
    @Override
    public ObjectArrayState createRecordBlock(boolean bEnregSuivant, long handle, int numCol, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numCol].resolveHandle(wdHf, handle);

        return buildResult(handle, info, false, bEnregSuivant ? wdHf.jniHSuivant(wdHf.getContext(), handle, handleColonne, typeLecture)
                                                            : wdHf.jniHPrecedent(wdHf.getContext(), handle, handleColonne, typeLecture));
    }

    /**
     * Flags-only variant: true selects jniHPremier and false jniHDernier, with values left null.
     */
    @Override
    public ObjectArrayState getBlockAt(boolean bEnregSuivant, long handle, int numCol, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numCol].resolveHandle(wdHf, handle);

        return buildResult(handle, info, false, bEnregSuivant ? wdHf.jniHPremier(wdHf.getContext(), handle, handleColonne, typeLecture)
                                                           : wdHf.jniHDernier(wdHf.getContext(), handle, handleColonne, typeLecture));
    }

    /**
     * Text-key search without reading columns: true selects jniHRecherchePremier and false
     * jniHRechercheDernier, and the result's values are null.
     */
    @Override
    public ObjectArrayState createTextRecord(boolean bEnregSuivant, long handle, int numCol, String valeurCle, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numCol].resolveHandle(wdHf, handle);

        return buildResult(handle, info, false,
                           bEnregSuivant ? wdHf.jniHRecherchePremier(wdHf.getContext(), handle, handleColonne, valeurCle, typeLecture)
                                        : wdHf.jniHRechercheDernier(wdHf.getContext(), handle, handleColonne, valeurCle, typeLecture));
    }

    /**
     * Byte-array form of createTextRecord using the Bin search calls; values in the result are
     * null.
     */
    @Override
    public ObjectArrayState createBinaryRecord(boolean bEnregSuivant, long handle, int numCol, byte[] valeurCle, int typeLecture) throws FrameworkException, SerializableWDException {
        HandleInfo[] info = (HandleInfo[])columnsByHandle.get(new Long(handle));
        long handleColonne = info[numCol].resolveHandle(wdHf, handle);

        return buildResult(handle, info, false,
                           bEnregSuivant ? wdHf.jniHRecherchePremierBin(wdHf.getContext(), handle, handleColonne, valeurCle, typeLecture)
                                        : wdHf.jniHRechercheDernierBin(wdHf.getContext(), handle, handleColonne, valeurCle, typeLecture));
    }

    /**
     * Byte-array form of getFieldNames, forwarding to jniHFiltreCommenceParBin.
     */
    @Override
    public String getBinaryText(long handleRefHF, long id, byte[] s) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHFiltreCommenceParBin(wdHf.getContext(), handleRefHF, id, s);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[97], unsatisfiedLinkError));}
    }

    /**
     * Forwards the text and count to jniSQLPremier.
     */
    @Override
    public void removeRecord(String adresse, int nbColonne) throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLPremier(wdHf.getContext(), adresse, nbColonne); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[50], unsatisfiedLinkError));}
    }

    /**
     * Forwards the text to jniSQLSuivant.
     */
    @Override
    public void deleteFile(String adresse) throws FrameworkException, SerializableWDException {
        try {wdHf.jniSQLSuivant(wdHf.getContext(), adresse); return;} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[43], unsatisfiedLinkError));}
    }

    /**
     * Long-valued counterpart of getFieldValue, forwarding the same argument shape to
     * jniGetPropRubriqueLong.
     */
    @Override
    public long getTotal(long handleGlobal, long posHandleRef, int valeurTotal) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniGetPropRubriqueLong(wdHf.getContext(), handleGlobal, posHandleRef, valeurTotal);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[101], unsatisfiedLinkError));}
    }

    /**
     * Forwards the text and conversion mode to jniSQLLitMemoTexte; readBytes returns the byte[]
     * form from jniSQLLitMemo.
     */
    @Override
    public String formatText(String motMemo, int modeConversion) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLLitMemoTexte(wdHf.getContext(), motMemo, modeConversion);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[91], unsatisfiedLinkError));}
    }

    /**
     * A null from jniSQLMesErreur becomes an empty string, so this method never returns null.
     */
    @Override
    public String getVersion() throws FrameworkException, SerializableWDException {
        String version;
        try {
            version = wdHf.jniSQLMesErreur(wdHf.getContext());
            if (version == null) {
                version = "";
            }
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            throw new SerializableWDException(errorMessage(strings[79], unsatisfiedLinkError));
        }

        return version;
    }

    /**
     * Returns the byte array from jniSQLLitMemo for the column name and line number.
     */
    @Override
    public byte[] readBytes(String nomColonne, int numLigne) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLLitMemo(wdHf.getContext(), nomColonne, numLigne);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[59], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniSQLRequete, returning its int.
     */
    @Override
    public int getMode() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLRequete(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[115], unsatisfiedLinkError));}
    }

    /**
     * No key column is resolved; jniHRazTous's boolean becomes the read-only flag, and all
     * registered columns are read afterwards.
     */
    @Override
    public ObjectArrayState getRecordByIndex(long handle) throws FrameworkException, SerializableWDException {
        return buildResult(handle, (HandleInfo[])columnsByHandle.get(new Long(handle)), true, wdHf.jniHRazTous(wdHf.getContext(), handle));
    }

    /**
     * Context-only call to jniSQLRecupEnCours.
     */
    @Override
    public boolean isInTransaction() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLRecupEnCours(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[9], unsatisfiedLinkError));}
    }

    /**
     * Returns true without consulting wdHf, so it still answers true after commit has set wdHf to
     * null.
     */
    @Override
    public boolean isOpen() throws FrameworkException {
        return true;
    }

    /**
     * Forwards the name to jniSQLAvance and returns its int.
     */
    @Override
    public int existsField(String nom) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLAvance(wdHf.getContext(), nom);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[76], unsatisfiedLinkError));}
    }

    /**
     * Context-only call to jniSQLEnDehors.
     */
    @Override
    public boolean isDirty() throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLEnDehors(wdHf.getContext());} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[34], unsatisfiedLinkError));}
    }

    /**
     * Record-level form of isLocked, calling jniHTransactionLibereEnreg and sharing message slot
     * 25.
     */
    @Override
    public boolean isWithin(long handle, long struct) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHTransactionLibereEnreg(wdHf.getContext(), handle, struct);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[25], unsatisfiedLinkError));}
    }

    /**
     * Forwards the handle, source and rank to jniHChangeCle.
     */
    @Override
    public boolean isWithinIndexed(long handleRefHF, long source, int rang) throws FrameworkException, SerializableWDException {
        try {return wdHf.jniHChangeCle(wdHf.getContext(), handleRefHF, source, rang);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[106], unsatisfiedLinkError));}
    }

    /**
     * Builds the text for each link-failure exception: WDMSG.formatAlternateMessageTwoArgs fills
     * the template in strings[65] with the caller's label and strings[66], then the error's
     * message and its cause are each appended on a new line when non-null. Example: an error with
     * a message but no cause gives the formatted prefix, one newline and that message.
     */
    private String errorMessage(String name, UnsatisfiedLinkError e) {
        String errorDebut = WDMSG.formatAlternateMessageTwoArgs(strings[65],name,strings[66]);
        if (e.getMessage() != null) {
            errorDebut += "\n" + e.getMessage();
        }

        if (e.getCause() != null) {
            errorDebut += "\n" + e.getCause();
        }

        return errorDebut;
    }

    /**
     * Copies an ObjectArrayState's values into the native columns of handleGlobal before a modify
     * or add call. The loop runs over values.length, pairs each index i with info[i], and takes
     * the value from slot getRetryCount() of that descriptor, so info needs at least values.length
     * entries. Each status casts to a boxed type before its setter, so a wrongly typed value
     * throws ClassCastException, which is not retried. Statuses 99 and 100 write nothing; a null
     * entry or null values does nothing.
     */
    private void applyValues(long handleGlobal, ObjectArrayState entry, HandleInfo[] info) throws FrameworkException  {
        Object[] values;

        if(entry!=null){
            try {
                if(entry.getValues()!=null) {
                    values = entry.getValues();

                    // Same single-retry bookkeeping as buildResult: an index that fails is
                    // replayed once after fetchHandle, and a second failure at that index
                    // propagates.
                    int rejoue = -1;  // rubrique déjà rejouée : une seconde erreur remonte
                    for(int i=0; values!=null && i<values.length; i++) {
                        HandleInfo objetHandleInfo = info[i];
                        long handle = objetHandleInfo.resolveHandle(wdHf, handleGlobal);

                        try {
                            switch (objetHandleInfo.getStatus()) {
                            case 3: // '\003'
                            case 9: // '\t'
                                wdHf.setShort(handle, ((Short)values[objetHandleInfo.getRetryCount()]).shortValue());
                                break;

                            case 4: // '\004'
                            case 36: // '$'
                                wdHf.setByte(handle, ((Byte)values[objetHandleInfo.getRetryCount()]).byteValue());
                                break;

                            case 99: // 'c'
                            case 100: // 'd'
                                break;

                            case 5: // '\005'
                            case 26: // '\032'
                            case 38: // '&'
                                wdHf.setInt(handle, ((Integer)values[objetHandleInfo.getRetryCount()]).intValue());
                                break;

                            case 6: // '\006'
                                wdHf.setFloat(handle, ((Float)values[objetHandleInfo.getRetryCount()]).floatValue());
                                break;

                            case 7: // '\007'
                            case 41: // ')'
                                wdHf.setDouble(handle, ((Double)values[objetHandleInfo.getRetryCount()]).doubleValue());
                                break;

                            case 17: // '\021'
                                // Any object is accepted here through toString; buildResult reads
                                // this status back as a BigDecimal.
                                wdHf.setString(handle, values[objetHandleInfo.getRetryCount()].toString());
                                break;

                            case 24: // '\030'
                            case 25: // '\031'
                            case 27: // '\033'
                                wdHf.setLong(handle, ((Long)values[objetHandleInfo.getRetryCount()]).longValue());
                                break;

                            case 40: // '('
                            case 30: // '\036'
                            case 29: // '\035'
                            case 28: // '\034'
                                // Binary values must be WDObjet instances; getDonneeBinaire
                                // supplies the bytes written.
                                wdHf.setBinary(handle, ((WDObjet)values[objetHandleInfo.getRetryCount()]).getDonneeBinaire());
                                break;

                            case 37: // '%'
                                wdHf.setBoolean(handle, ((Boolean)values[objetHandleInfo.getRetryCount()]).booleanValue());
                                break;

                            default:

                                try {
                                    // Unlisted statuses expect a String; a null slot reaches
                                    // setString as null.
                                    wdHf.setString(handle, (String)values[objetHandleInfo.getRetryCount()]);
                                } catch (IllegalArgumentException illegalArgumentException) {
                                    if (rejoue == i) throw illegalArgumentException;
                                    objetHandleInfo.fetchHandle(wdHf, handleGlobal);
                                    rejoue = i--;  // rejouer la boucle
                                }
                                break;
                            }

                        } catch (IllegalArgumentException illegalArgumentException) {
                            // Covers the typed setters: the first failure at index i refetches the
                            // handle and replays i; a second failure at the same index is
                            // rethrown.
                            if (rejoue == i) throw illegalArgumentException;
                            objetHandleInfo.fetchHandle(wdHf, handleGlobal);
                            rejoue = i--;  // rejouer la boucle
                        }
                    }
                }
            } catch (IllegalArgumentException illegalargumentexception) {
                throw illegalargumentexception;
            }
        }
    }

    /**
     * Makes a shallow copy with super.clone: the copy shares serveurRmi, gets an empty
     * columnsByHandle so no descriptors are shared, and receives wdHf.copy() when wdHf is
     * non-null. A FrameworkException from copy is reported to WDErreurManager and null is
     * returned; a CloneNotSupportedException is logged with strings[114] and this same instance is
     * returned.
     */
    @Override
    public HyperFileRemote duplicate() {
        WDAccesHFDistant clone=null;
        try {
            clone=(WDAccesHFDistant )super.clone();
            // A fresh map keeps the two instances from releasing each other's column handles
            // through unlockRecord or commit.
            clone.columnsByHandle=new HashMap();

            // When wdHf is null, as after commit, the copy keeps the null reference taken by
            // clone.
            if(wdHf!=null)
                clone.wdHf=this.wdHf.copy();
        } catch (FrameworkException e) {
            WDErreurManager.signalerException(e);
            clone=null;
        } catch (CloneNotSupportedException e) {
            Logger.logExceptionDetails(strings[114], e);
            clone=this;
        }

        return clone;
    }

    @Override
    public boolean hasField(int indexConnection,String nom)
            throws FrameworkException, SerializableWDException {
        try {return wdHf.jniSQLTransactionSurConnexion(wdHf.getContext(), indexConnection, nom);} catch (UnsatisfiedLinkError unsatisfiedLinkError) {throw new SerializableWDException(errorMessage(strings[32], unsatisfiedLinkError));}
    }

    /**
     * Writes nothing, so serialized data holds none of the fields, including the non-transient
     * serveurRmi; readExternal below reads nothing to match.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {}

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {}



    /**
     * Changes the array in place: each char is XORed with one of five constants chosen by its
     * index modulo 5, and the resulting String is interned. Because the input array is modified,
     * callers pass a fresh array from prepareChars.
     */
    private static String decodeString(char[] value) {
        for (int i = 0, l = value.length; i < l; i++) {
            switch (i % 5) {
            case 0:
                value[i] ^= 'z';
                break;
            case 1:
                value[i] ^= '|';
                break;
            case 2:
                value[i] ^= 'W';
                break;
            case 3:
                value[i] ^= '3';
                break;
            default:
                value[i] ^= 0x1e;
                break;
            }
        }
        return new String(value).intern();
    }

    /**
     * Returns s as a new char array; a one-char string gets an extra XOR with 0x1e first, so after
     * decodeString applies its index-0 constant that character has been XORed twice. Strings of
     * any other length pass through untouched.
     */
    private static char[] prepareChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x1e;
        return chars;
    }


    /**
     * Message texts built once at class initialisation and read by index: errorMessage takes its
     * template from slots 65 and 66, each forwarding method passes its own slot as the label, and
     * duplicate logs with slot 114. Several slots serve two methods, such as 62, 94 and 29.
     */
    private final static String[] strings={
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars(""))
    };



}
