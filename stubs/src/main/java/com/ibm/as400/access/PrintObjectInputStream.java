// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.ByteArrayInputStream;

/** The data of a spooled file as the stand-in host holds it (its raw bytes). */
public class PrintObjectInputStream extends ByteArrayInputStream
{
  PrintObjectInputStream(byte[] data)
  {
    super(data);
  }
}
