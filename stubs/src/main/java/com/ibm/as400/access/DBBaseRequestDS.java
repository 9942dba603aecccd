// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the host's database server: its request id and the values set on it, each under
 * its name (LibraryName, FileName, ...) or, for code points added directly, under its number.
 */
abstract class DBBaseRequestDS
{
  private final int m_requestId;
  private final Map<String, Object> m_values = new LinkedHashMap<String, Object>();

  DBBaseRequestDS(int requestId)
  {
    m_requestId = requestId;
  }

  int getRequestId() { return m_requestId; }

  Object get(String name) { return m_values.get(name); }

  String getString(String name)
  {
    final Object o = m_values.get(name);
    return o == null ? null : o.toString();
  }

  int getInt(String name, int deflt)
  {
    final Object o = m_values.get(name);
    return o instanceof Number ? ((Number) o).intValue() : deflt;
  }

  private void put(String name, Object value) { m_values.put(name, value); }

  /**
   * Every setter keeps the value as given and ignores the ConvTable, where the library converts
   * the text to the host's CCSID as it writes the request datastream.
   */
  void setLibraryName(String v, ConvTable c) { put("LibraryName", v); } //$NON-NLS-1$
  void setFileName(String v, ConvTable c) { put("FileName", v); } //$NON-NLS-1$
  void setFileDescription(String v, ConvTable c) { put("FileDescription", v); } //$NON-NLS-1$
  void setMemberName(String v, ConvTable c) { put("MemberName", v); } //$NON-NLS-1$
  void setMemberDescription(String v, ConvTable c) { put("MemberDescription", v); } //$NON-NLS-1$
  void setFieldName(String v, ConvTable c) { put("FieldName", v); } //$NON-NLS-1$
  void setBasedLibraryName(String v, ConvTable c) { put("BasedLibraryName", v); } //$NON-NLS-1$
  void setBasedFileName(String v, ConvTable c) { put("BasedFileName", v); } //$NON-NLS-1$
  void setOverrideLibraryName(String v, ConvTable c) { put("OverrideLibraryName", v); } //$NON-NLS-1$
  void setOverrideFileName(String v, ConvTable c) { put("OverrideFileName", v); } //$NON-NLS-1$
  void setOverrideMemberName(String v, ConvTable c) { put("OverrideMemberName", v); } //$NON-NLS-1$
  void setLibraryReturnInfoBitmap(int v) { put("ReturnInfoBitmap", v); } //$NON-NLS-1$
  void setFileReturnInfoBitmap(int v) { put("ReturnInfoBitmap", v); } //$NON-NLS-1$
  void setMemberReturnInfoBitmap(int v) { put("ReturnInfoBitmap", v); } //$NON-NLS-1$
  void setFieldReturnInfoBitmap(int v) { put("ReturnInfoBitmap", v); } //$NON-NLS-1$
  void setRecordLength(int v) { put("RecordLength", v); } //$NON-NLS-1$
  void setMaxNumberOfMembers(int v) { put("MaxNumberOfMembers", v); } //$NON-NLS-1$
  void setCopyBasedFileData(int v) { put("CopyBasedFileData", v); } //$NON-NLS-1$
  void setLibraryNameSearchPatternIndicator(int v) { put("LibraryNameSearchPattern", v); } //$NON-NLS-1$
  void setFileNameSearchPatternIndicator(int v) { put("FileNameSearchPattern", v); } //$NON-NLS-1$
  void addParameter(int codePoint, int value) { put(Integer.toString(codePoint), value); }
  void addParameter(int codePoint, byte[] value) { put(Integer.toString(codePoint), value.clone()); }

  /** Requests are not pooled by the stand-in; nothing to give back. */
  void returnToPool() { }
}
