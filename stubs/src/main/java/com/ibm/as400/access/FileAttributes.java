// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/**
 * Attributes of an integrated file system object on the host. The stand-in host's file system
 * is a local folder and journals no object, so an existing object has no journal ("").
 */
public class FileAttributes
{
  private final String m_path;

  /**
   * followSymbolicLink is ignored here, and the existence check follows links as java.io.File
   * does.
   */
  public FileAttributes(AS400 system, String path, boolean followSymbolicLink) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    system.connectService(AS400.FILE);
    if (!StandInHost.getIfsFile(path).exists())
      throw new ObjectDoesNotExistException(path);
    m_path = path;
  }

  public String getPath()
  {
    return m_path;
  }

  /** The journal the object is journaled to; "" when it is not journaled. */
  public String getJournal()
  {
    return ""; //$NON-NLS-1$
  }
}
