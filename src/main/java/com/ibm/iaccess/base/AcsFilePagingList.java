package com.ibm.iaccess.base;

import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsNoSuchAlgorithmException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.SwingUtilities;

/**
 * A paging {@link List} implementation. Iteration (via any Iterator over this
 * class) is not supported.<br>
 * This implementation maintains a fixed number of hard references; additional
 * objects are referenced via WeakReferences by default (to use soft
 * references instead, set the property "com.ibm.iaccess.UseSoftRefsForLists" to true).
 * <br>
 * When an object is dropped from the hard references, it is written to an
 * encrypted temp file.
 * 
 */
public class AcsFilePagingList<T extends Serializable> implements
		List<T>, AcsConstants {
	private class ListEntry {

        private byte[] decrypt(byte[] bytes) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
			final Cipher cipher = Cipher.getInstance("AES"); //$NON-NLS-1$
			cipher.init(Cipher.DECRYPT_MODE, m_key);
			return cipher.doFinal(bytes);
        }

        private byte[] encrypt(byte[] bytes) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException {
        	final Cipher cipher = Cipher.getInstance("AES"); //$NON-NLS-1$
        	cipher.init(Cipher.ENCRYPT_MODE, m_key);
        	return cipher.doFinal(bytes);
        }

		@SuppressWarnings("unchecked")
		public T get() throws AcsException {
			T ret = getIfInMemory();
			if (null != ret) {
				return ret;
			}
			try {
				// each read uses its own RandomAccessFile instance
				final RandomAccessFile raf = new RandomAccessFile(m_file, "rw"); //$NON-NLS-1$
				raf.seek(m_fileOffs);
				byte[] sizeBytes = new byte[4];
				raf.read(sizeBytes);
				// Reads back the 4-byte length prefix written by writeToFile, then the encrypted
				// object that follows it.
				byte[] objBytes = new byte[(int)AcsBaseUtilities.bytesToInt(sizeBytes)];
				raf.read(objBytes);
				raf.close();
				ret = getFromBytes(objBytes);
			} catch (Exception e) {
				throw AcsException.getFromException(e);
			}
			return ret;
		}
		
		@SuppressWarnings("unchecked")
        private T getFromBytes(byte[] b) throws AcsException {
			try {
				b = decrypt(b);
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(b));
				return (T)ois.readObject();
			} catch (Exception e) {
				throw AcsException.getFromException(e);
			}
        }

		/**
		 * Returns null once the object has been collected after eviction.
		 */
		public T getIfInMemory() {
			return m_ref.get();
		}

		private byte[] getObjBytes(T s) throws AcsException {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(s);
				return encrypt(baos.toByteArray());
			} catch (Exception e) {
				throw AcsException.getFromException(e);
			}
		}

		private final Reference<T> m_ref;
		/**
		 * -1 means the object has not been written to the file yet.
		 */
		private long m_fileOffs = -1;

		/**
		 * This reference alone does not keep the object alive. Only the hard-reference map does,
		 * so once an entry is evicted the object may be collected and must then be read back from
		 * the file.
		 */
		private ListEntry(T serializable) {
			m_ref = (m_useSoftRefs ? new SoftReference<T>(serializable)
					: new WeakReference<T>(serializable));
		}
		
		/**
		 * Each entry is written at most once. A set offset means its bytes are already in the
		 * file, so later evictions skip the write and the file only grows.
		 */
		private void writeToFile(T s) throws AcsException {
			if (isWrittenToFile()) {
				return;
			}
			try {
				// Holding the shared file's lock from taking the end offset to the last write
				// keeps concurrent writers from interleaving records. Each record is a 4-byte
				// length followed by that many encrypted bytes.
				synchronized (m_accessFile) {
					byte[] objBytes = getObjBytes(s);
					final long offs = m_accessFile.length();
					m_accessFile.seek(offs);
					m_accessFile.write(AcsBaseUtilities.intToBytes(objBytes.length));
					m_accessFile.write(objBytes);
					m_fileOffs = offs;
				}
			} catch (IOException e) {
				throw AcsException.getFromException(e);
			}
		}
		
		public boolean isWrittenToFile() {
			return (-1 == m_fileOffs) ? false : true;
		}
	}

	private final RandomAccessFile m_accessFile;
	private final boolean m_useSoftRefs;
	private final AcsFile m_file;
	private final List<ListEntry> m_data = new ArrayList<ListEntry>();
	private final AcsLinkedBlockingDeque<AcsPair<T, ListEntry>> m_reaperList = 
			new AcsLinkedBlockingDeque<AcsPair<T,ListEntry>>(Integer.MAX_VALUE);
	@SuppressWarnings("serial")
	private final LinkedHashMap<ListEntry, T> m_hardReferences;
	private final SecretKeySpec m_key;
	
	/**
	 * @param _numHardRefs
	 *            number of non-soft/non-weak references to hold on to, to
	 *            prevent these entries from being pushed to the file
	 * @param useSoftRefs soft vs weak references
	 * @throws AcsNoSuchAlgorithmException 
	 * @throws IOException 
	 */
	public AcsFilePagingList(final int _numHardRefs, boolean useSoftRefs) throws IOException, AcsNoSuchAlgorithmException {
		m_file = AcsFileUtils.createTempFile();
		// The 16 random bytes give an AES-128 key that is new for each list and kept only in
		// memory, so the paged records can be decrypted only through this instance.
		m_key = new SecretKeySpec(AcsBaseUtilities.generateRandomSeed(16), "AES");
		m_accessFile = new RandomAccessFile(m_file, "rw"); //$NON-NLS-1$
		m_useSoftRefs = useSoftRefs;
		m_hardReferences = new LinkedHashMap<AcsFilePagingList<T>.ListEntry, T>() {
			private static final long serialVersionUID = 1L;

			// Called after every put, so size() already counts the new entry. At the limit the
			// eldest entry is written to the file, if it has not been already, and then removed
			// here by hand; returning false keeps the map from evicting a second time. Example:
			// with _numHardRefs 3, the third put brings the size to 3, the eldest is paged out,
			// and 2 hard references remain.
			@Override
			protected boolean removeEldestEntry(
					java.util.Map.Entry<ListEntry, T> eldest) {
				// the eldest entry is written to the file and removed here
				// explicitly, so the map itself never evicts
				final boolean overLimit = size() >= _numHardRefs;
				if (overLimit && !eldest.getKey().isWrittenToFile()) {
					final Runnable runnable = new Runnable() {
						@Override
						public void run() {
							try {
								eldest.getKey().writeToFile(eldest.getValue());
							} catch (AcsException e) {
								AcsLogUtil.logSevere(e);
							}
						}
					};
					// On the Swing event thread the serialize, encrypt and write work goes to a
					// daemon pool so the UI does not wait on file I/O. On any other thread the
					// write finishes before put returns.
					if (SwingUtilities.isEventDispatchThread()) {
						AcsThreadPool.runInGlobalDaemonPool(runnable);
					} else {
						runnable.run();
					}
				}
				if (overLimit) {
					remove(eldest.getKey());
				}
				return false;
			}
		};
	}

	/**
	 * @param _numHardRefs see {@link #AcsFilePagingList(int, boolean)}
	 * @throws AcsNoSuchAlgorithmException
	 * @throws IOException
	 */
	public AcsFilePagingList(final int _numHardRefs) throws AcsNoSuchAlgorithmException, IOException {
		this(_numHardRefs, Boolean
				.getBoolean("com.ibm.iaccess.UseSoftRefsForLists")); //$NON-NLS-1$
	}

	/**
	 * Add an element at position index.
	 * @param index
	 * @param serializable
	 */
	public void add(int index, T serializable) {
		final ListEntry listEntry = new ListEntry(serializable);
		// ListEntry does not override equals or hashCode, so map keys compare by identity and
		// every new entry is a separate slot that counts toward the limit.
		m_hardReferences.put(listEntry, serializable);
		m_data.add(index, listEntry);
	}

	/**
	 * Add an element.
	 * @param serializable
	 */
	public boolean add(T serializable) {
		final ListEntry listEntry = new ListEntry(serializable);
		m_hardReferences.put(listEntry, serializable);
		m_data.add(listEntry);
		return true;
	}

	/**
	 * Add elements.
	 * @param l
	 */
	public boolean addAll(Collection<? extends T> l) {
		boolean ret = false;
		for (T t : l) {
			ret = add(t) || ret;
		}
		return ret;
	}

	/**
	 * Add objects beginning at position index.
	 * @param index
	 * @param l
	 */
	public boolean addAll(int index, Collection<? extends T> l) {
		final int origSize = size();
		for (T t : l) {
			// Incrementing the index keeps the elements of l in their original order.
			add(index++, t);
		}
		return (size() != origSize);
	}

	/**
	 * Remove all objects.
	 */
	public void clear() {
		m_hardReferences.clear();
		m_data.clear();
	}

	/**
	 * Check for presence of object. Only the objects currently held by hard
	 * reference are checked.
	 * @param obj
	 */
	public boolean contains(Object obj) {
		// Paged-out objects are not read back, so an element that is present can still give false.
		for (Map.Entry<ListEntry, T> entry : m_hardReferences.entrySet()) {
			if (entry.getValue().equals(obj)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Are all objects present? Only the objects currently held by hard
	 * reference are checked.
	 * @param c
	 */
	public boolean containsAll(Collection<?> c) {
		for (Object object : c) {
			if (!contains(object)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get the object at a specified index, reading it from file if needed.
	 * The returned object is held by hard reference again.
	 * @param index
	 */
	public T get(int index) {
		// The value is put back among the hard references as the newest entry, which may page out
		// the eldest one.
		try {
			final ListEntry listEntry = m_data.get(index);
			T ret =listEntry.get();
			m_hardReferences.put(listEntry, ret);
			return ret;
		} catch (AcsException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Get object only if it exists in memory.
	 * @param index
	 * @return object from memory (possibly null)
	 */
	public T getIfInMemory(int index) {
		return m_data.get(index).m_ref.get();
	}

	/**
	 * Find object or return -1. <b>Not</b> currently supported.
	 * @param obj
	 */
	public int indexOf(Object obj) {
		throw new UnsupportedOperationException();
	}

	public boolean isEmpty() {
		return m_data.isEmpty();
	}

	/**
	 * (This iterator is not supported).
	 */
	public Iterator<T> iterator() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Find object or return -1. <b>Not</b> currently supported.
	 * @param obj
	 */
	public int lastIndexOf(Object obj) {
		throw new UnsupportedOperationException();
	}

	/**
	 * (This iterator is not supported).
	 */
	public ListIterator<T> listIterator() {
		throw new UnsupportedOperationException();
	}

	/**
	 * (This iterator is not supported).
	 */
	public ListIterator<T> listIterator(int arg0) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Remove object at a specified index.  No dissociation with file-based copy.
	 * @param index
	 */
	public T remove(int index) {
		try {
			// May read the object back from the file. It is not added to the hard references
			// again, and its record stays in the file.
			return m_data.remove(index).get();
		} catch (AcsException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * (Not supported).
	 */
	public boolean remove(Object obj) {
		throw new UnsupportedOperationException();
	}

	/**
	 * (Not supported).
	 */
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	/**
	 * (Not supported).
	 */
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Replace value at a specified index.
	 * @param index
	 * @param element
	 */
	public T set(int index, T element) {
		final ListEntry listEntry = new ListEntry(element);
		m_hardReferences.put(listEntry, element);
		// The replaced object may have to be read back from the file before it can be returned.
		ListEntry prev = m_data.set(index, listEntry);
		try {
			return prev.get();
		} catch (AcsException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only this method locks the list, so other operations are not made atomic by it.
	 */
	public synchronized int size() {
		return m_data.size();
	}

	/**
	 * Not supported. You can use {@link #get(int)} to step through the list.
	 */
	public List<T> subList(int fromIndex, int toIndex) {
		throw new UnsupportedOperationException();
	}

	/**
	 * (Not supported).
	 */
	public Object[] toArray() {
		throw new UnsupportedOperationException();
	}

	/**
	 * (Not supported).
	 */
	public <Q> Q[] toArray(Q[] array) {
		throw new UnsupportedOperationException();
	}

	public void cleanup() {
		try {
			// Signals the reaper deque that no more items will be added.
			m_reaperList.donePutting();
		} catch (InterruptedException e1) {
			AcsLogUtil.logSevere(e1);
		}
		if (!m_file.exists()) {
			return;
		}
		try {
			// The file is truncated before it is closed so the encrypted records are dropped even
			// if the delete below fails. In that case deletion is left until the JVM exits.
			m_accessFile.setLength(0);
			m_accessFile.close();
		} catch (Exception e) {
			AcsLogUtil.logFine(e);
		}
		if (!m_file.delete()) {
			m_file.deleteOnExit();
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable {
		cleanup();
		super.finalize();
	}
}
