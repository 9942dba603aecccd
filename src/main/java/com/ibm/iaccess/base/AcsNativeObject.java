/*
 * Keeps one serializable value either as a live object or as its serialized bytes in a direct
 * ByteBuffer outside the Java heap. decommit() writes the value into the buffer and drops the
 * object reference. get() calls commit(), which reads the object back and drops the buffer. Each
 * method synchronizes on the instance, and m_isCommitted records which form holds the value.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.launch.AcsByteBufferInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Holds a serializable value that can be moved out of the Java heap into a
 * direct buffer ({@link #decommit()}) and is restored on the next access.
 * @param <T>
 */
@AcsDeadCode @Copyright("Licensed Materials - Property of Examplecorp\n5733-XJ1\n(C) Copyright Examplecorp 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.\n")
public class AcsNativeObject<T extends Serializable>
{
	private T m_t;
	private ByteBuffer m_buf;
	/**
	 * Starts true because the constructor stores the live value; false means m_buf holds the value
	 * and m_t is null.
	 */
	private boolean m_isCommitted = true; 
	
	protected AcsNativeObject(T t)
	{
		m_t = t;
	}
	
	public synchronized T get()
	{
		commit();
		return m_t;
	}
	
	private synchronized void commit()
	{
		if(m_isCommitted)
		{
			return;
		}
		try
		{
			AcsByteBufferInputStream is = new AcsByteBufferInputStream(m_buf);
			ObjectInputStream ois = new ObjectInputStream(is);
			m_t = (T)ois.readObject();
			ois.close();
			m_buf = null;
			// The flag flips only after a successful read, so a failed read leaves the buffer in
			// place for a later call.
			m_isCommitted = true;
		}
		catch (Exception ex)
		{
			AcsLogUtil.logSevere(ex);
		}
	}
	
	public synchronized void decommit()
	{
		if(!m_isCommitted)
		{
			return;
		}
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(m_t);
			oos.flush();
			oos.close();
			byte[] data = baos.toByteArray();
			// The buffer is sized to the exact serialized length, so a 120-byte stream gets a
			// 120-byte buffer.
			m_buf = ByteBuffer.allocateDirect(data.length);
			m_buf.put(data);
			m_t = null;
			m_isCommitted = false;
		}
		catch (IOException ex)
		{
			AcsLogUtil.logSevere(ex);
		}
	}
	
	@Override
	public String toString()
	{
		return get().toString();
	}
}
