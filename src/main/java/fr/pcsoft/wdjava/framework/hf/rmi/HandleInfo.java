/*
 * Holds a lookup key, a status, a retry count and a lazily opened handle, and carries all four
 * across serialization. resolveHandle returns the cached handle and calls fetchHandle only while
 * that handle is still -1; fetchHandle opens a new one through WDHF.openHandle with the stored
 * key. Because the handle is serialized with the other fields, an instance that is read back keeps
 * it and does not reopen.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import fr.pcsoft.wdjava.api.WDHF.WDHF;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HandleInfo implements Externalizable {
	private static final long serialVersionUID = 1L;

	private int m_status = 0;
	private int m_retryCount = 0;

	private String m_lookupKey;
	/**
	 * -1 means not opened yet; resolveHandle tests for exactly this value.
	 */
	private long m_dwHandle = -1;

	public HandleInfo() {
	}

	public int getStatus() {
		return m_status;
	}

	public long resolveHandle(WDHF pHF, long pModeOuverture)
			throws FrameworkException {
		if (m_dwHandle != -1) {
			return m_dwHandle;
		}

		return fetchHandle(pHF, pModeOuverture);
	}

	public void setStatus(int pStatus) {
		m_status = pStatus;
	}

	public void setLookupKey(String pKey) {
		m_lookupKey = pKey;
	}

	/**
	 * Opens unconditionally and overwrites any cached handle; if openHandle throws, the assignment
	 * is skipped and the old value stays.
	 */
	public long fetchHandle(WDHF pHF, long pModeOuverture) throws FrameworkException  {
		m_dwHandle = pHF.openHandle(pModeOuverture,m_lookupKey);
		return m_dwHandle;
	}

	public String getLookupKey() {
		return m_lookupKey;
	}

	public void setRetryCount(int pRetry) {
		m_retryCount = pRetry;
	}

	public int getRetryCount() {
		return m_retryCount;
	}

	public long getHandle() {
		return m_dwHandle;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput pStream) throws IOException, ClassNotFoundException {
		// Reads in the same order writeExternal writes: key, status, retry count, handle.
		m_lookupKey = pStream.readUTF();
		m_status = pStream.readInt();
		m_retryCount = pStream.readInt();
		m_dwHandle = pStream.readLong();
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput pStream) throws IOException {
		// writeUTF rejects a null string, so setLookupKey must have been called before
		// serialization.
		pStream.writeUTF(m_lookupKey);
		pStream.writeInt(m_status);
		pStream.writeInt(m_retryCount);
		pStream.writeLong(m_dwHandle);
	}
}
