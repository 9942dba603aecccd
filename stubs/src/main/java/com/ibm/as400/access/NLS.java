// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.nio.charset.Charset;

/** Character set names of host CCSIDs. */
final class NLS
{
  private NLS() { }

  /** The Java encoding of a CCSID, or null when there is none. */
  static String ccsidToEncoding(int ccsid)
  {
    switch (ccsid)
    {
      case 1208: return "UTF-8"; //$NON-NLS-1$
      case 1200: case 13488: return "UTF-16BE"; //$NON-NLS-1$
      case 819: return "ISO-8859-1"; //$NON-NLS-1$
      case 1252: return "windows-1252"; //$NON-NLS-1$
      case 367: return "US-ASCII"; //$NON-NLS-1$
      default:
        break;
    }
    final String name = "Cp" + (ccsid < 100 ? String.format("%03d", ccsid) : Integer.toString(ccsid)); //$NON-NLS-1$ //$NON-NLS-2$
    return Charset.isSupported(name) ? name : null;
  }
}
