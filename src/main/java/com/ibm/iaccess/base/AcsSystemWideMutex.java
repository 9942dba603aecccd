package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

@AcsDeadCode
/*
 * A mutex shared across processes, backed by the jkernel mutex when
 * available and by a file system lock otherwise.
 */
@Copyright
public interface AcsSystemWideMutex {
  boolean                  acquire  ()              throws InterruptedException;
  boolean                  acquire  (int usecWait)  throws InterruptedException;
  void                     release  ();

  @AcsDeadCode
  @Copyright
  enum factory {
    INSTANCE;
    /**
     * Caches one mutex per name for the life of the process, so repeated get calls with the same
     * name return the same object and share its in-process lock.
     */
    private static final Map<String, AcsSystemWideMutex> m_map = new HashMap<String, AcsSystemWideMutex>();
    /**
     *
     * @param name of system wide mutex
     * @return system wide mutex, if one could be allocated
     */
    public static synchronized AcsSystemWideMutex get(String name) {
      AcsSystemWideMutex retval = m_map.get(name);
      if (null != retval) return retval;
      // The jkernel mutex is tried first; if it cannot be built, the name falls back to a file
      // lock, and that choice is cached and never retried.
      try {
        final JKernelMutex jKernelMutex = new JKernelMutex(name);
        m_map.put(name, jKernelMutex);
        return jKernelMutex;
      }
      catch (JKernelMutex.NotHappeninException e) {
        AcsLogUtil.logFine(e);
      }
      @SuppressWarnings("synthetic-access") //$NON-NLS-1$
      final FsMutex fsMutex = new FsMutex(name);
      m_map.put(name, fsMutex);
      return fsMutex;
    }
  }

  /**
   * Implements system wide mutex using the file system
   */
  @AcsDeadCode
  @Copyright
  static class FsMutex implements AcsSystemWideMutex {
    private FileLock                                   m_locks                     = null;
    private final AcsFile                              m_file;
    private final String                               m_name;
    private final ReentrantLock                        m_processLock;
    /**
     * Constructor
     * @param name
     */
    public FsMutex(String name) {
      // The lock file lives under a per-display directory in the temp area, so only processes with
      // the same platform display ID contend on the same file.
      final AcsFile parent = new AcsFile(AcsFileUtils.getSpecificallyNamedTempDir("acslocks")+File.separator+AcsUtilities.getUniquePlatformDisplayID());
      parent.mkdirs();
      // The name is converted for file system use before it becomes the lock file name.
      m_file = new AcsFile(parent.getAbsolutePath()+File.separator+AcsFSNameConverter.realToFs(name));
      m_name = name;
      m_processLock = new ReentrantLock();
    }
    /** @return true on success */
    @Override
    public boolean  acquire()                      throws InterruptedException            { return acquire(0);  }
    /** @return true on success */
    @Override
    public boolean  acquire(int usecWait)                  throws InterruptedException {
      // The value is passed as milliseconds even though the parameter is named in microseconds.
      // Zero means block indefinitely. A timed wait that expires returns false.
      if (0 == usecWait) m_processLock.lock(); else if (!m_processLock.tryLock(usecWait, TimeUnit.MILLISECONDS)) return false;
      try {
        // Each acquire opens a new channel on the file. An overlap means this JVM already holds a
        // lock on the file, and that case returns false.
        m_locks = new AcsFileChannel(m_file).tryLock(usecWait);
        if (null != m_locks) return true;
      }
      catch (IOException ioe) {
        AcsLogUtil.logSevere(ioe);
      }
      catch (OverlappingFileLockException overlapping) {
        AcsLogUtil.logWarning(overlapping);
      }
      if (m_processLock.isHeldByCurrentThread()) m_processLock.unlock();
      return false;
    }
    /**
     * Release the mutex
     */
    @Override
    public synchronized void     release() {
      try {
        // If no file lock is held, m_locks is null here. The finally block still unlocks the
        // in-process lock, which throws if the calling thread does not hold it.
        m_locks.release();
        m_locks = null;
      }
      catch (IOException ioe) {
        AcsLogUtil.logSevere(ioe);
      }
      catch (EmptyStackException emptyStackException) {
        AcsLogUtil.logSevere(emptyStackException);
      }
      finally {
        m_processLock.unlock();
      }
    }
    /** @return text identifying the class and this instance */
    @Override
    public String toString() {
      return getClass().getSimpleName()+" [name="+m_name+",owned="+isLockHeld()+"]";  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
    }
    /**
     * @return true if the lock is held by this process
     */
    public boolean isLockHeld() {
      return null != m_locks;
    }
  }

  /**
   * Adapts the jkernel Mutex class to the AcsSystemWideMutex interface
   * @see AcsSystemWideMutex
   */
  @AcsDeadCode
  @Copyright
  static class JKernelMutex implements AcsSystemWideMutex {
    /** thrown when the jkernel mutex class cannot be used */
    @Copyright
    public static class NotHappeninException extends Exception {
      private static final long serialVersionUID = 1L;
      public NotHappeninException(Exception e) { super(e); }
    }
    private final Method m_acquireWithTimeoutMethod;
    private final Method m_releaseMethod;
    private final Method m_acquireWithoutTimeoutMethod;
    private final Object m_mutex;
    private final String m_name;
    private final ReentrantLock m_processLock;
    /**
     * This set is static and keyed by name, so ownership is shared by every instance with the same
     * name in this JVM. It also serves as the monitor for all of them.
     */
    private static Set<String> m_ownedMutexes = new HashSet<String>();
    /**
     * Constructor
     * @param name
     * @throws NotHappeninException if the jkernel class cannot be loaded, or any operation against the jkernel class fails
     */
    public JKernelMutex(final String name) throws NotHappeninException {
      try {
        m_name                       = name;
          // The class is loaded by reflection. Any failure here or in the lookups below becomes
          // NotHappeninException, which makes the factory use the file mutex.
          final Class c = Class.forName("sun.jkernel.Mutex", true, getClass().getClassLoader()); //$NON-NLS-1$
        m_acquireWithoutTimeoutMethod = c.getMethod("acquire"); //$NON-NLS-1$
          m_acquireWithTimeoutMethod    = c.getMethod("acquire", int.class); //$NON-NLS-1$
          m_releaseMethod               = c.getMethod("release"); //$NON-NLS-1$
          m_mutex                       = c.getMethod("create", String.class).invoke(null, name); //$NON-NLS-1$
      }
      catch (Exception e) { throw new NotHappeninException(e); }
      m_processLock = new ReentrantLock();
    }
    @Override
    public boolean acquire() {
      m_processLock.lock();
      synchronized (m_ownedMutexes) {
       // If another instance already owns this name, this releases m_processLock and returns false.
       if (isLockHeld()) { m_processLock.unlock(); return false; }
       try {m_acquireWithoutTimeoutMethod.invoke(m_mutex);
             m_ownedMutexes.add(m_name);
             return true;
       } catch (Exception e) {
         AcsLogUtil.logFine(e);
       }
       m_processLock.unlock();
       return false;
      }
    }

    @Override
    public boolean acquire(int usecWait) throws InterruptedException {
      if (0 == usecWait) m_processLock.lock(); else if (!m_processLock.tryLock(usecWait, TimeUnit.MILLISECONDS)) return false;
      synchronized (m_ownedMutexes) {
        if (isLockHeld()) { m_processLock.unlock(); return false; }
        try {
          // The jkernel mutex reports by its return value whether it was acquired within the wait;
          // only a true result records ownership.
          boolean retval = (Boolean) m_acquireWithTimeoutMethod.invoke(m_mutex, usecWait);
          if (retval) m_ownedMutexes.add(m_name);
          else m_processLock.unlock();
          return retval;
        } catch (Exception e) {
          AcsLogUtil.logWarning(e);
        }
        m_processLock.unlock();
        return false;
      }
    }

    @Override
    public void release() {
      synchronized (m_ownedMutexes) {
        // Releasing when not owned does nothing. Otherwise ownership is cleared and the in-process
        // lock is unlocked, even if the jkernel release fails.
        if (!isLockHeld()) return;
        try {
          m_releaseMethod.invoke(m_mutex);
        } catch (Exception e) {
          AcsLogUtil.logWarning(e);
        } finally {
          m_ownedMutexes.remove(m_name);
          m_processLock.unlock();
        }
      }
    }
    /** @return text identifying the class and this instance */
    @Override
    public String toString() {
      return getClass().getSimpleName()+" [name="+m_name+",owned="+isLockHeld()+"]";  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
    }
    private boolean isLockHeld() {
      synchronized (m_ownedMutexes) {
        return m_ownedMutexes.contains(m_name);
      }
    }
  }
}
