// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reads a file of the host's integrated file system.
 */
public class IFSFileInputStream extends FilterInputStream
{
  public IFSFileInputStream(IFSFile file) throws AS400SecurityException, IOException
  {
    super(new FileInputStream(file.getLocalFile()));
  }
}
