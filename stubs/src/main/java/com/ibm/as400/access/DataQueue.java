// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A first-in first-out data queue on the host. The stand-in host keeps a queue in its folder
 * (StandInHost.getDataQueueFolder), one file per entry named by its sequence number, holding the
 * sender information (36 characters) and then the data; a lock file in the folder orders the
 * processes that share the queue.
 */
public class DataQueue
{
  private static final int SENDER_LENGTH = 36;
  private static final String ENTRY = ".entry"; //$NON-NLS-1$
  /** Locks of this process on the queue folders (a file lock is held once per process). */
  private static final Map<String, Object> g_locks = new HashMap<String, Object>();

  private final AS400 m_system;
  private final String m_path;

  public DataQueue(AS400 system, String path)
  {
    m_system = system;
    m_path = path;
  }

  private File folder() throws AS400SecurityException, IOException
  {
    m_system.connectService(AS400.DATAQUEUE);
    return StandInHost.getDataQueueFolder(m_path);
  }

  private File queue() throws AS400SecurityException, IOException, ObjectDoesNotExistException
  {
    final File dir = folder();
    if (!dir.isDirectory())
      throw new ObjectDoesNotExistException(m_path);
    return dir;
  }

  private static Object processLock(File dir)
  {
    synchronized (g_locks)
    {
      final String key = dir.getAbsolutePath();
      Object lock = g_locks.get(key);
      if (null == lock)
        g_locks.put(key, lock = new Object());
      return lock;
    }
  }

  /** The entry files in order; called holding the queue's lock. */
  private static File[] entries(File dir)
  {
    final File[] files = dir.listFiles((d, name) -> name.endsWith(ENTRY));
    if (null == files)
      return new File[0];
    Arrays.sort(files);
    return files;
  }

  /** Adds an entry, or with data null takes the first one (removing it when asked). */
  private static DataQueueEntry locked(File dir, byte[] data, String sender, boolean remove) throws IOException
  {
    synchronized (processLock(dir))
    {
      try (FileChannel ch = FileChannel.open(new File(dir, ".lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE); //$NON-NLS-1$
           FileLock lock = ch.lock())
      {
        final File[] files = entries(dir);
        if (null != data)
        {
          final long next = 0 == files.length ? 1 : 1 + Long.parseLong(files[files.length - 1].getName().replace(ENTRY, "")); //$NON-NLS-1$
          final byte[] bytes = new byte[SENDER_LENGTH + data.length];
          System.arraycopy(sender.getBytes(StandardCharsets.ISO_8859_1), 0, bytes, 0, SENDER_LENGTH);
          System.arraycopy(data, 0, bytes, SENDER_LENGTH, data.length);
          Files.write(new File(dir, String.format("%020d", next) + ENTRY).toPath(), bytes); //$NON-NLS-1$
          return null;
        }
        if (0 == files.length)
          return null;
        final byte[] bytes = Files.readAllBytes(files[0].toPath());
        if (remove)
          Files.delete(files[0].toPath());
        return new DataQueueEntry(Arrays.copyOfRange(bytes, SENDER_LENGTH, bytes.length),
            new String(bytes, 0, SENDER_LENGTH, StandardCharsets.ISO_8859_1));
      }
    }
  }

  public boolean exists() throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException
  {
    return folder().isDirectory();
  }

  /**
   * Every argument is ignored here: any length, authority or description is accepted, and every
   * queue keeps sender information and reads in first-in first-out order. The real library creates
   * the queue with these settings, so a queue made with fifo false reads last-in first-out there.
   */
  public void create(int maxEntryLength, String authority, boolean saveSenderInformation, boolean fifo, boolean forceToAuxiliaryStorage, String description)
    throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, ObjectAlreadyExistsException, ObjectDoesNotExistException
  {
    final File dir = folder();
    if (dir.isDirectory())
      throw new ObjectAlreadyExistsException(m_path);
    if (!dir.mkdirs() && !dir.isDirectory())
      throw new IOException("Could not create " + m_path); //$NON-NLS-1$
  }

  public void write(byte[] data) throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
  {
    final File dir = queue();
    final String user = m_system.getUserId();
    // The job name and job number are fixed here, and both user fields are the connection's user,
    // whereas the real host reports the job that wrote the entry.
    final String sender = String.format("%-10.10s%-10.10s%-6.6s%-10.10s", "QZDASOINIT", user, "000001", user); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    locked(dir, data.clone(), sender, false);
  }

  /** The first entry without removing it, or null. */
  public DataQueueEntry peek() throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
  {
    return locked(queue(), null, null, false);
  }

  /** Removes and returns the first entry, or null when the queue is empty. */
  public DataQueueEntry read() throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
  {
    return read(0);
  }

  /**
   * Removes and returns the first entry, waiting up to wait seconds for one (-1: without limit);
   * null when none came. Entries written by another process are seen within a tenth of a second.
   */
  public DataQueueEntry read(int wait) throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
  {
    final File dir = queue();
    final long end = System.currentTimeMillis() + 1000L * wait;
    while (true)
    {
      final DataQueueEntry entry = locked(dir, null, null, true);
      if (null != entry || 0 == wait || (wait > 0 && System.currentTimeMillis() >= end))
        return entry;
      Thread.sleep(100);
    }
  }
}
