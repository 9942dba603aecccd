/*
 * Builds the text of a parameterized INSERT for a host file, along with the host field attributes
 * it fills. The constructor gets a database connection through the client environment and reads
 * every field of the target. It then matches each field definition, in order, to a host field by
 * name, ignoring case and surrounding double quotes. Each match adds one quoted column name, one
 * marker and that field's length to the running record length. The first definition that matches
 * nothing throws a DbException wrapping an SQLException, so no statement exists with fewer columns
 * than definitions.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The INSERT statement of an upload: one parameter marker per field of the file description,
 * into the matching fields of the host file.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferInsertStatement {

  /**
   * One entry per field definition, in marker order; the getter returns this list itself, not a
   * copy.
   */
  private final List<AS400FieldAttributes> m_fieldAttrs = new ArrayList<AS400FieldAttributes>();
  private final String m_insertText;
  /**
   * Grows by one field's size per matched field while the constructor runs.
   */
  private int m_recordLength = 0;

  public DataxferInsertStatement(Component parent, DataxferUploadAttrs attrs, DataxferHostFile target,
                                 List<DataxferFieldDef> fieldList, boolean isSrcPhysFile) throws DbException {
    final DataxferConnection conn =
        DataxferClientEnv.INSTANCE.getDatabaseConnection(parent, target.getHostName(), attrs);
    final List<AS400FieldAttributes> hostFields = conn.retrieveFieldAttributes(target, "*ALL", true);

    final StringBuilder cols = new StringBuilder();
    final StringBuilder marks = new StringBuilder();
    for (int i = 0; i < fieldList.size(); ++i) {
      final DataxferFieldDef fd = fieldList.get(i);
      AS400FieldAttributes attr = findField(hostFields, fd.getFieldName());
      // a source file and an unnamed field take the host field at the same position
      if (null == attr && (isSrcPhysFile || unquote(fd.getFieldName()).isEmpty()) && i < hostFields.size()) {
        attr = hostFields.get(i);
      }
      if (null == attr) {
        throw DbException.internalError(new java.sql.SQLException("No field " + fd.getFieldName() + " in " + target));
      }
      m_fieldAttrs.add(attr);
      // Adds the larger of length and precision, e.g. a field of length 5 and precision 9 adds 9,
      // one of length 10 and precision 0 adds 10.
      m_recordLength += Math.max(attr.getFieldLen(), attr.getFieldPrecision());
      // Separators go only between items, so two fields A and B give the column list "A", "B" and
      // the markers ?, ?.
      if (i > 0) {
        cols.append(", ");
        marks.append(", ");
      }
      cols.append(quote(attr.getFieldName()));
      marks.append('?');
    }
    // The library and file are double quoted and joined with the connection's own name separator.
    m_insertText = "INSERT INTO " + target.toDoubleQuotedLibFile(conn.nameSeparator())
                 + " (" + cols + ") VALUES (" + marks + ")";
  }

  /**
   * Returns the first host field whose name, with quotes stripped, equals the stripped definition
   * name ignoring case, or null when none does.
   */
  private static AS400FieldAttributes findField(List<AS400FieldAttributes> fields, String name) {
    final String bare = unquote(name);
    for (AS400FieldAttributes a : fields) {
      if (unquote(a.getFieldName()).equalsIgnoreCase(bare)) return a;
    }
    return null;
  }

  /**
   * Null becomes an empty string; otherwise the value is trimmed and one enclosing pair of double
   * quotes is removed, e.g. "\"ab\"" gives ab, while a lone quote character stays as it is.
   */
  private static String unquote(String s) {
    if (null == s) return "";
    final String t = s.trim();
    return (t.length() > 1 && t.startsWith("\"") && t.endsWith("\"")) ? t.substring(1, t.length() - 1) : t;
  }

  /**
   * A name already starting with a double quote is returned unchanged; any other name is wrapped
   * in quotes.
   */
  private static String quote(String s) {
    return s.startsWith("\"") ? s : "\"" + s + "\"";
  }

  /** The host fields that receive the values, in the order of the parameter markers. */
  public List<AS400FieldAttributes> getFieldAttributeList() { return m_fieldAttrs; }

  public String getInsertText() { return m_insertText; }

  /** The sum of the lengths of the fields inserted. */
  public int getRecordLength() { return m_recordLength; }
}
