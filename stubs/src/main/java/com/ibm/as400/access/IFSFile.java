// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileOwnerAttributeView;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A file or directory in the host's integrated file system. The stand-in host keeps its file
 * system in a local folder (StandInHost.getIfsRoot()).
 */
public class IFSFile
{
  public static final int PATTERN_POSIX = 0;
  public static final int PATTERN_POSIX_ALL = 1;
  public static final int PATTERN_OS2 = 2;

  private final AS400 m_system;
  private final String m_path;
  private int m_patternMatching = PATTERN_POSIX;

  public IFSFile(AS400 system, String path)
  {
    m_system = system;
    m_path = normalize(path);
  }

  public IFSFile(IFSFile directory, String name)
  {
    this(directory.m_system, directory.m_path + (directory.m_path.endsWith("/") ? "" : "/") + name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  private static String normalize(String path)
  {
    // A null or empty path becomes the root here, where the real library rejects a null path with
    // a NullPointerException.
    String p = (null == path || path.isEmpty()) ? "/" : path.replace('\\', '/'); //$NON-NLS-1$
    if (!p.startsWith("/")) //$NON-NLS-1$
      p = "/" + p; //$NON-NLS-1$
    while (p.length() > 1 && p.endsWith("/")) //$NON-NLS-1$
      p = p.substring(0, p.length() - 1);
    return p;
  }

  private File local() throws IOException
  {
    try
    {
      m_system.connectService(AS400.FILE);
    }
    catch (AS400SecurityException e)
    {
      throw new IOException(e);
    }
    return StandInHost.getIfsFile(m_path);
  }

  public AS400 getSystem()
  {
    return m_system;
  }

  public String getName()
  {
    return "/".equals(m_path) ? "/" : m_path.substring(m_path.lastIndexOf('/') + 1); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public String getPath()
  {
    return m_path;
  }

  public String getAbsolutePath()
  {
    return m_path;
  }

  public String getCanonicalPath()
  {
    return m_path;
  }

  public String getParent()
  {
    if ("/".equals(m_path)) //$NON-NLS-1$
      return null;
    final int i = m_path.lastIndexOf('/');
    return 0 == i ? "/" : m_path.substring(0, i); //$NON-NLS-1$
  }

  public boolean exists() throws IOException
  {
    return local().exists();
  }

  public boolean isDirectory() throws IOException
  {
    return local().isDirectory();
  }

  public boolean isFile() throws IOException
  {
    return local().isFile();
  }

  public boolean isSymbolicLink() throws IOException
  {
    return Files.isSymbolicLink(local().toPath());
  }

  public long length() throws IOException
  {
    return local().length();
  }

  public long lastModified() throws IOException
  {
    return local().lastModified();
  }

  public long lastAccessed() throws IOException
  {
    return Files.readAttributes(local().toPath(), BasicFileAttributes.class).lastAccessTime().toMillis();
  }

  public long created() throws IOException
  {
    return Files.readAttributes(local().toPath(), BasicFileAttributes.class).creationTime().toMillis();
  }

  public String getOwnerName() throws IOException
  {
    return Files.getFileAttributeView(local().toPath(), FileOwnerAttributeView.class).getOwner().getName();
  }

  /** The stand-in host has one auxiliary storage pool, the system pool 1. */
  public int getASP() throws IOException
  {
    local();
    return 1;
  }

  /** Text files of the stand-in host are UTF-8 (CCSID 1208). */
  public int getCCSID() throws IOException
  {
    local();
    return 1208;
  }

  public boolean createNewFile() throws IOException
  {
    return local().createNewFile();
  }

  public boolean mkdirs() throws IOException
  {
    return local().mkdirs();
  }

  public boolean mkdir() throws IOException
  {
    return local().mkdir();
  }

  /** Deletes a file or an empty directory. */
  public boolean delete() throws IOException
  {
    return local().delete();
  }

  /** Renames or moves within the host; false when the target exists or cannot be made. */
  public boolean renameTo(IFSFile file) throws IOException
  {
    final File target = file.local();
    return !target.exists() && local().renameTo(target);
  }

  public boolean canRead() throws IOException
  {
    return local().canRead();
  }

  public boolean canWrite() throws IOException
  {
    return local().canWrite();
  }

  public boolean canExecute() throws IOException
  {
    return local().canExecute();
  }

  public void setPatternMatching(int patternMatching) throws IOException
  {
    // Any number is stored here without a check. The real library rejects a value that is not one
    // of the pattern constants. Here the value only decides whether list shows names that start
    // with a dot.
    m_patternMatching = patternMatching;
  }

  /** The stand-in keeps nothing cached. */
  public void clearCachedAttributes()
  {
  }

  /** Names in the directory; null when this is no directory. Hidden names only with PATTERN_POSIX_ALL. */
  public String[] list() throws IOException
  {
    final String[] names = local().list();
    if (null == names)
      return null;
    final Vector<String> v = new Vector<String>();
    for (String n : names)
    {
      if (PATTERN_POSIX_ALL == m_patternMatching || !n.startsWith(".")) //$NON-NLS-1$
        v.add(n);
    }
    Collections.sort(v);
    return v.toArray(new String[0]);
  }

  public IFSFile[] listFiles() throws IOException
  {
    final String[] names = list();
    if (null == names)
      return new IFSFile[0];
    final IFSFile[] ret = new IFSFile[names.length];
    for (int i = 0; i < names.length; ++i)
      ret[i] = new IFSFile(this, names[i]);
    return ret;
  }

  public Enumeration<IFSFile> enumerateFiles() throws IOException
  {
    final Vector<IFSFile> v = new Vector<IFSFile>();
    Collections.addAll(v, listFiles());
    return v.elements();
  }

  File getLocalFile() throws IOException
  {
    return local();
  }

  @Override
  public String toString()
  {
    return m_path;
  }
}
