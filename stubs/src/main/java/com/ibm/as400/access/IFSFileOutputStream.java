// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * Writes a file of the host's integrated file system.
 */
public class IFSFileOutputStream extends FilterOutputStream
{
  public IFSFileOutputStream(IFSFile file) throws AS400SecurityException, IOException
  {
    super(new FileOutputStream(file.getLocalFile()));
  }

  /**
   * Opens the file for writing, at its end when append is set. The stand-in host has no other
   * users of its files, so the share option has nothing to act on.
   */
  public IFSFileOutputStream(IFSFile file, int shareOption, boolean append) throws AS400SecurityException, IOException
  {
    super(new FileOutputStream(file.getLocalFile(), append));
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    out.write(b, off, len);
  }
}
