/*
 * Declares the operations that client code can invoke on a remote data-file service. Every method
 * declares FrameworkException; most also declare SerializableWDException. Records and items are
 * addressed through long handles, int indexes and int mode values, and record contents travel as
 * ObjectArrayState in both directions. HandleInfo arrays appear both as an argument (executeQuery)
 * and as a result (getFieldDescriptors). The interface itself keeps no state and does not enforce
 * any order of calls; any sequencing rules belong to whatever implements it.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.rmi.HandleInfo;
import fr.pcsoft.wdjava.framework.hf.rmi.ObjectArrayState;
import fr.pcsoft.wdjava.framework.rmi.WDRemote;

/**
 * Cloneable is only a marker and Object.clone is protected, so code holding this interface type
 * cannot call clone on it; duplicate further down is the way to get another HyperFileRemote
 * through this type.
 */
public interface HyperFileRemote extends WDRemote, Cloneable {
    int lockRecord(int index, int mode) throws FrameworkException, SerializableWDException;

    int readRecordAt(long handle, int index, int mode) throws FrameworkException, SerializableWDException;

    /**
     * All seven parameters are String, so the compiler cannot catch arguments passed in the wrong
     * order; callers must match the positions exactly.
     */
    int insertRecord(String name, String value, String option, String user, String password, String path, String extra) throws FrameworkException, SerializableWDException;

    long setRecordEnabled(long handle, int index, boolean enabled) throws FrameworkException, SerializableWDException;

    /**
     * handle, keyHandle and position are all long, so swapping them compiles without error; keep
     * the argument order straight at each call site.
     */
    long seekRecord(long handle, long keyHandle, long position, int mode) throws FrameworkException, SerializableWDException;

    long findRecordByKey(long handle, String key) throws FrameworkException, SerializableWDException;

    /**
     * Declares only FrameworkException, unlike most methods here, so callers are not forced to
     * handle SerializableWDException. The HandleInfo[] parameter has the same element type that
     * getFieldDescriptors returns.
     */
    long executeQuery(String query, HandleInfo[] handles) throws FrameworkException;

    ObjectArrayState getRecordInfo(long handle, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Both takes and returns an ObjectArrayState. The signature does not say whether the result is
     * the same object as the argument, so callers that need the written state should use the
     * returned value.
     */
    ObjectArrayState writeRecordData(ObjectArrayState state, int index, long handle, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Same shape as writeRecordData, with an extra long position placed between the handle and the
     * mode.
     */
    ObjectArrayState writeRecordRange(ObjectArrayState state, int index, long handle, long position, int mode) throws FrameworkException, SerializableWDException;

    ObjectArrayState createRecordBuffer(boolean flag, long handle, int index, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Same as createRecordBuffer except for the extra long position before the mode.
     */
    ObjectArrayState createRecordBufferAt(boolean flag, long handle, int index, long position, int mode) throws FrameworkException, SerializableWDException;

    /**
     * The text variant; the byte[] variant below takes the same leading arguments, with binary
     * data in place of the String.
     */
    ObjectArrayState createRecordFromText(boolean flag, long handle, int index, String text, int mode) throws FrameworkException, SerializableWDException;

    ObjectArrayState createRecordFromBytes(boolean flag, long handle, int index, byte[] data, int mode) throws FrameworkException, SerializableWDException;

    String getFieldText(int index, String name, boolean flag) throws FrameworkException, SerializableWDException;

    String getFieldValue(long handle, long itemHandle, int mode) throws FrameworkException, SerializableWDException;

    String formatKey(long handle, long itemHandle, String value, String format, String separator) throws FrameworkException, SerializableWDException;

    String encodeFieldValue(long handle, long itemHandle, String value, byte[] data, String format) throws FrameworkException, SerializableWDException;

    String getBinaryField(long handle, long itemHandle, byte[] data) throws FrameworkException, SerializableWDException;

    String buildQuery(long handle, long itemHandle, byte[] data, String value, String format) throws FrameworkException, SerializableWDException;

    String buildBlob(long handle, long itemHandle, byte[] data, byte[] otherData, String format) throws FrameworkException, SerializableWDException;

    String getFieldNames(long handle, long itemHandle, String[] names) throws FrameworkException, SerializableWDException;

    String describeField(long handle, String name, String user, int mode) throws FrameworkException, SerializableWDException;

    String getStringProperty(String name, boolean flag) throws FrameworkException, SerializableWDException;

    /**
     * Returns a String rather than a boolean, so callers that want a truth value must interpret
     * the text themselves.
     */
    String getBooleanProperty(boolean flag, boolean otherFlag) throws FrameworkException, SerializableWDException;

    void openFile(String name) throws FrameworkException, SerializableWDException;

    void openFileMode(String name, int mode) throws FrameworkException, SerializableWDException;

    void openFileWithPassword(String name, int mode, String password) throws FrameworkException, SerializableWDException;

    /**
     * Declares only FrameworkException, so it can be called without handling
     * SerializableWDException, unlike isReadOnly or isDuplicateError.
     */
    boolean isOpen() throws FrameworkException;

    boolean sqlTransaction(int mode) throws FrameworkException, SerializableWDException;

    boolean hasField(int index, String name) throws FrameworkException, SerializableWDException;

    boolean checkFieldValue(int index, String name, String value) throws FrameworkException, SerializableWDException;

    boolean isRecordLocked(long handle) throws FrameworkException, SerializableWDException;

    boolean matchesField(long handle, int index, String name) throws FrameworkException, SerializableWDException;

    boolean matchesFieldPair(long handle, int index, String name, String value) throws FrameworkException, SerializableWDException;

    boolean matchesAnyField(long handle, int index, String[] names) throws FrameworkException, SerializableWDException;

    boolean isSameRecord(long handle, long otherHandle) throws FrameworkException, SerializableWDException;

    /**
     * Overloaded with the five-String matchesFields further down; Java picks the overload at
     * compile time from the argument types.
     */
    boolean matchesFields(long handle, long itemHandle, int mode, String text) throws FrameworkException, SerializableWDException;

    boolean containsAnyText(long handle, long itemHandle, int mode, String[] texts) throws FrameworkException, SerializableWDException;

    boolean isFieldEqual(long handle, String name, int mode) throws FrameworkException, SerializableWDException;

    boolean compareFields(long handle, String name, long otherHandle, String otherName, int mode, String value, String otherValue) throws FrameworkException, SerializableWDException;

    /**
     * Overloaded with hasKey(long, String) further down, which is chosen when only a handle and a
     * key string are passed.
     */
    boolean hasKey(long handle, String name, String minValue, String maxValue, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Nine parameters mixing String and int values; the trailing int mode, String option and int
     * flags line up with validateEntryText's last three parameters.
     */
    boolean validateEntry(long handle, String name, String value, String user, String password, String path, int mode, String option, int flags) throws FrameworkException, SerializableWDException;

    boolean setFlag(long handle, boolean flag) throws FrameworkException, SerializableWDException;

    /**
     * Same as isRecordMatch but with a long position before the mode; both take the state first
     * and the handle second.
     */
    boolean isRecordMatch(ObjectArrayState state, long handle, int mode) throws FrameworkException, SerializableWDException;

    boolean isRecordMatchRange(ObjectArrayState state, long handle, long position, int mode) throws FrameworkException, SerializableWDException;

    boolean passeSQL(String value, String otherValue) throws FrameworkException, SerializableWDException;

    /**
     * The all-String overload of matchesFields. A call with five String arguments binds here,
     * never to the (long, long, int, String) version.
     */
    boolean matchesFields(String name, String value, String user, String password, String path) throws FrameworkException, SerializableWDException;

    /**
     * Differs from validateEntry by taking a leading String and an extra String in place of the
     * long handle.
     */
    boolean validateEntryText(String name, String value, String user, String password, String path, String extra, int mode, String option, int flags) throws FrameworkException, SerializableWDException;

    boolean setEnabled(boolean enabled) throws FrameworkException, SerializableWDException;

    long getPositionOf(long handle, int mode) throws FrameworkException, SerializableWDException;

    /**
     * The only method here that returns WDChaine; the String[] names argument has the same shape
     * as in getFieldNames and getTextList.
     */
    WDChaine buildKeyValue(long handle, long itemHandle, String[] names) throws FrameworkException, SerializableWDException;

    ObjectArrayState readRecordBlock(long handle, int index, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Same parameter list and return type as writeRecordData; the two are separate methods and are
     * not interchangeable by signature alone.
     */
    ObjectArrayState writeRecordBlock(ObjectArrayState state, int index, long handle, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Has the same parameter list as createRecordBuffer, getRecordBlock and getBlockAt: (boolean,
     * long, int, int) returning ObjectArrayState.
     */
    ObjectArrayState createRecordBlock(boolean flag, long handle, int index, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Same parameter list as createRecordFromText.
     */
    ObjectArrayState createTextRecord(boolean flag, long handle, int index, String text, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Same parameter list as createRecordFromBytes.
     */
    ObjectArrayState createBinaryRecord(boolean flag, long handle, int index, byte[] data, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Same parameter list and String return as getBinaryField.
     */
    String getBinaryText(long handle, long itemHandle, byte[] data) throws FrameworkException, SerializableWDException;

    void deleteFile(String name) throws FrameworkException, SerializableWDException;

    boolean isReadOnly() throws FrameworkException, SerializableWDException;

    boolean isIndexed(int index) throws FrameworkException, SerializableWDException;

    boolean isEmptyRecord(long handle) throws FrameworkException, SerializableWDException;

    boolean isRecordEqual(long handle, long otherHandle) throws FrameworkException, SerializableWDException;

    boolean isRangeValid(long handle, long itemHandle, int mode) throws FrameworkException, SerializableWDException;

    /**
     * The two-argument hasKey overload; the five-argument form above takes a range of two Strings
     * plus a mode.
     */
    boolean hasKey(long handle, String key) throws FrameworkException, SerializableWDException;

    /**
     * Has exactly the same parameter list as the five-argument hasKey, differing only in name.
     */
    boolean createFile(long handle, String key, String minValue, String maxValue, int mode) throws FrameworkException, SerializableWDException;

    boolean isBlockMatch(ObjectArrayState state, long handle, int mode) throws FrameworkException, SerializableWDException;

    boolean openFileAnalysis(String text, String otherText) throws FrameworkException, SerializableWDException;

    /**
     * The only method here that returns a raw byte[].
     */
    byte[] readBytes(String name, int mode) throws FrameworkException, SerializableWDException;

    int getCount() throws FrameworkException, SerializableWDException;

    int getRecordAt(int index) throws FrameworkException, SerializableWDException;

    int compareRecords(long handle, long otherHandle) throws FrameworkException, SerializableWDException;

    ObjectArrayState getRecordBlock(boolean flag, long handle, int index, int mode) throws FrameworkException, SerializableWDException;

    String getTextAt(long handle, int index) throws FrameworkException, SerializableWDException;

    String getTextList(long handle, long itemHandle, String[] names) throws FrameworkException, SerializableWDException;

    String getTextByKey(long handle, String key) throws FrameworkException, SerializableWDException;

    String getNameAt(String name, int index) throws FrameworkException, SerializableWDException;

    /**
     * Same signature as isRecordLocked: a single long handle, returning boolean.
     */
    boolean isLocked(long handle) throws FrameworkException, SerializableWDException;

    boolean lockRecordNumber(long handle, long itemHandle, int mode) throws FrameworkException, SerializableWDException;

    boolean isNamed(String name) throws FrameworkException, SerializableWDException;

    boolean namesMatch(String name, String otherName) throws FrameworkException, SerializableWDException;

    int getSize(long handle, int mode) throws FrameworkException, SerializableWDException;

    int getOffset(long handle, long itemHandle, int mode) throws FrameworkException, SerializableWDException;

    long getLengthOf(String name) throws FrameworkException, SerializableWDException;

    ObjectArrayState getBlockAt(boolean flag, long handle, int index, int mode) throws FrameworkException, SerializableWDException;

    /**
     * Returns Object, so the caller must cast the result to the type it expects.
     */
    Object getObject(String name, String property) throws FrameworkException, SerializableWDException;

    String describeIndex(int index) throws FrameworkException, SerializableWDException;

    String describeRecord(long handle) throws FrameworkException, SerializableWDException;

    String hasText(String name, int mode) throws FrameworkException, SerializableWDException;

    void reset() throws FrameworkException, SerializableWDException;

    boolean isSameBlock(long handle, long otherHandle) throws FrameworkException, SerializableWDException;

    /**
     * Overloaded with hasRecord(long) further down; adding a String argument selects this version.
     */
    boolean hasRecord(long handle, String text) throws FrameworkException, SerializableWDException;

    int getState() throws FrameworkException, SerializableWDException;

    int compareText(String text, String otherText) throws FrameworkException, SerializableWDException;

    /**
     * Same parameter list and return type as getPositionOf.
     */
    long getPosition(long handle, int mode) throws FrameworkException, SerializableWDException;

    ObjectArrayState getRecordAtPosition(long handle, long position, int mode) throws FrameworkException, SerializableWDException;

    void moveRecord(long handle, long position) throws FrameworkException, SerializableWDException;

    void removeRecordAt(String name) throws FrameworkException, SerializableWDException;

    void removeRecord(String name, int index) throws FrameworkException, SerializableWDException;

    /**
     * Same signature as isRecordDeleted; isDeletedWith adds a String name to the same handle.
     */
    boolean isDeleted(long handle) throws FrameworkException, SerializableWDException;

    boolean isDeletedWith(long handle, String name) throws FrameworkException, SerializableWDException;

    boolean isDuplicateError() throws FrameworkException, SerializableWDException;

    long getTotal(long handle, long itemHandle, int mode) throws FrameworkException, SerializableWDException;

    String formatText(String text, int mode) throws FrameworkException, SerializableWDException;

    void releaseRecord(long handle) throws FrameworkException, SerializableWDException;

    boolean isLinked(long handle, long otherHandle) throws FrameworkException, SerializableWDException;

    boolean changeDirectory(long handle, String name) throws FrameworkException, SerializableWDException;

    boolean passeTous(String name) throws FrameworkException, SerializableWDException;

    boolean isSameName(String name, String otherName) throws FrameworkException, SerializableWDException;

    void renameFile(String name) throws FrameworkException, SerializableWDException;

    boolean isDirty() throws FrameworkException, SerializableWDException;

    boolean isWithin(long handle, long otherHandle) throws FrameworkException, SerializableWDException;

    boolean isWithinIndexed(long handle, long otherHandle, int mode) throws FrameworkException, SerializableWDException;

    boolean isSameFile(String name, String otherName) throws FrameworkException, SerializableWDException;

    /**
     * Lists SerializableWDException before FrameworkException. In Java the order of a throws
     * clause has no effect, so callers handle both exactly as for the other methods.
     */
    HandleInfo[] getFieldDescriptors(long handle) throws SerializableWDException, FrameworkException;

    ObjectArrayState getRecordByIndex(long handle) throws FrameworkException, SerializableWDException;

    String getStatus() throws FrameworkException, SerializableWDException;

    boolean isCached(long handle, long otherHandle) throws FrameworkException, SerializableWDException;

    boolean isBefore(String name) throws FrameworkException, SerializableWDException;

    boolean isAvailable() throws FrameworkException, SerializableWDException;

    boolean isEmptyName(long handle) throws FrameworkException, SerializableWDException;

    boolean isFlagged(String name) throws FrameworkException, SerializableWDException;

    /**
     * Same signature as getCount: no arguments, returning int.
     */
    int getRowCount() throws FrameworkException, SerializableWDException;

    int getFieldIndex(long handle) throws FrameworkException, SerializableWDException;

    int existsField(String name) throws FrameworkException, SerializableWDException;

    void saveFile(String name) throws FrameworkException, SerializableWDException;

    boolean isSaved() throws FrameworkException, SerializableWDException;

    boolean canGiveRecordCountWhileFilling(long handle) throws FrameworkException, SerializableWDException;

    long getRecordSize(long handle) throws FrameworkException, SerializableWDException;

    String getFilePath() throws FrameworkException, SerializableWDException;

    boolean existsFile(String name) throws FrameworkException, SerializableWDException;

    long getConnectionId(String name) throws FrameworkException, SerializableWDException;

    String getVersion() throws FrameworkException, SerializableWDException;

    /**
     * Declares WDException instead of SerializableWDException, so catch blocks written for the
     * other methods do not necessarily cover this one.
     */
    void flushRecord(long handle) throws FrameworkException, WDException;

    long getRecordNumber(long handle) throws FrameworkException, SerializableWDException;

    boolean isInTransaction() throws FrameworkException, SerializableWDException;

    /**
     * Like flushRecord and unlockRecord, declares WDException rather than SerializableWDException,
     * so callers must catch or propagate WDException.
     */
    void commit() throws FrameworkException, WDException;

    boolean isRecordValid(long handle) throws FrameworkException, SerializableWDException;

    int getMode() throws FrameworkException, SerializableWDException;

    int getFlags(long handle) throws FrameworkException, SerializableWDException;

    int getPageSize() throws FrameworkException, SerializableWDException;

    /**
     * The single-argument hasRecord overload, taking only a handle.
     */
    boolean hasRecord(long handle) throws FrameworkException, SerializableWDException;

    String getRecordName(long handle) throws FrameworkException, SerializableWDException;

    boolean isReady() throws FrameworkException, SerializableWDException;

    boolean isAllowed(long handle) throws FrameworkException, SerializableWDException;

    /**
     * Returns an array of titles with no index parameter, unlike the per-index describeIndex.
     */
    String[] getColumnTitles() throws FrameworkException, SerializableWDException;

    /**
     * Declares WDException rather than SerializableWDException, matching flushRecord and commit.
     */
    void unlockRecord(long handle) throws FrameworkException, WDException;

    boolean isLoggedIn() throws FrameworkException, SerializableWDException;

    /**
     * Declares only FrameworkException and returns the interface type, so a caller can obtain
     * another HyperFileRemote without handling SerializableWDException.
     */
    HyperFileRemote duplicate() throws FrameworkException;

    /**
     * Same signature as isDeleted; the two names are separate methods.
     */
    boolean isRecordDeleted(long handle) throws FrameworkException, SerializableWDException;

    boolean isInitialized() throws FrameworkException, SerializableWDException;

    /**
     * Takes a handle, whereas isInitialized above takes no arguments.
     */
    boolean isRecordInitialized(long handle) throws FrameworkException, SerializableWDException;
}
