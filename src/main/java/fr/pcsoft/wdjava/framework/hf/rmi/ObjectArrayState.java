/*
 * Carries an array of values with three flags (persistent, modified, read-only) and serializes
 * them by hand. The setters and getters only store and return fields, and the values array is kept
 * by reference, not copied. writeExternal and readExternal share one layout: an int length (-1 for
 * a null array), that many objects, then the persistent, modified and read-only flags in that
 * order.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ObjectArrayState implements Externalizable {
	private static final long serialVersionUID = 8603198793102410886L;
	/**
	 * The transient marks do not change what is sent, since writeExternal writes every field
	 * explicitly.
	 */
	private transient Object[] m_key = null;
	private transient boolean m_bModified = false;
	private transient boolean m_bPersistant = false;
	private transient boolean m_bReadOnly = false;

	/**
	 * @param pModified the m_bModified to set
	 */
	public final void setModified(boolean pModified) {
		m_bModified = pModified;
	}
	/**
	 * @param pValues the m_key to set
	 */
	public final void setValues(Object[] pValues) {
		m_key = pValues;
	}
	/**
	 * @return the m_bReadOnly
	 */
	public final boolean isReadOnly() {
		return m_bReadOnly;
	}
	/**
	 * @param pReadOnly the m_bReadOnly to set
	 */
	public final void setReadOnly(boolean pReadOnly) {
		m_bReadOnly = pReadOnly;
	}
	/**
	 * @return the m_bModified
	 */
	public final boolean isModified() {
		return m_bModified;
	}
	/**
	 * @param pPersistant the m_bPersistant to set
	 */
	public final void setPersistent(boolean pPersistant) {
		m_bPersistant = pPersistant;
	}
	/**
	 * @return the m_key
	 */
	public final Object[] getValues() {
		return m_key;
	}
	/**
	 * @return the m_bPersistant
	 */
	public final boolean isPersistent() {
		return m_bPersistant;
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput pStream) throws IOException,ClassNotFoundException {
		int length = pStream.readInt();
		// A negative length restores null while 0 yields an empty array, so null and empty stay
		// distinct.
		if (length >= 0) {
			m_key = new Object[length];
			for (int i=0; i < length; i++) {
				m_key[i] = (Object)pStream.readObject();
			}
		} else {
			m_key = null;
		}
		m_bPersistant = pStream.readBoolean();
		m_bModified = pStream.readBoolean();
		m_bReadOnly = pStream.readBoolean();
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput pStream) throws IOException {
		// For {a, b} the stream holds 2, a, b and then three booleans; for null it holds -1 and
		// then the booleans.
		int length = -1;
		if (m_key != null)
			length = m_key.length;
		pStream.writeInt(length);
		if (m_key != null) {
			for (int i=0; i < length; i++) {
				pStream.writeObject(m_key[i]);
			}
		}
		pStream.writeBoolean(m_bPersistant);
		pStream.writeBoolean(m_bModified);
		pStream.writeBoolean(m_bReadOnly);
		pStream.flush();
	}
}
