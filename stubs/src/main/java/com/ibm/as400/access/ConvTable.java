// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.io.UnsupportedEncodingException;

/** The conversion between the host's text (in a CCSID) and Java strings. */
class ConvTable
{
  private final int m_ccsid;
  private final String m_encoding;

  ConvTable(int ccsid)
  {
    m_ccsid = ccsid;
    final String e = NLS.ccsidToEncoding(ccsid);
    // Unknown CCSIDs fall back to UTF-8 here; the library throws UnsupportedEncodingException
    // instead.
    m_encoding = e == null ? "UTF-8" : e; //$NON-NLS-1$
  }

  int getCcsid() { return m_ccsid; }

  byte[] stringToByteArray(String s) throws UnsupportedEncodingException { return s.getBytes(m_encoding); }

  String byteArrayToString(byte[] b) throws UnsupportedEncodingException { return new String(b, m_encoding); }
}
