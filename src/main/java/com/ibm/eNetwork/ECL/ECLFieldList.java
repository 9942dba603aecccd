/*
 * Builds a snapshot list of ECLField objects from the field plane, and every field of one Refresh
 * shares the same plane arrays. The construction mask filters fields as they are built, and the
 * filter given to GetFirstField or GetNextField narrows the list further when it is read. Fields
 * are listed from the first attribute onward, so the last one may wrap past the screen end.
 */
package com.ibm.eNetwork.ECL;

import java.util.Vector;

/**
 * The fields of a presentation space at the time of the last Refresh. A field starts after
 * each field attribute position (a non-zero cell of the field plane) and runs up to the next
 * one, wrapping at the end of the screen. Positions are counted from 1 like the presentation
 * space's.
 */
public class ECLFieldList implements ECLConstants
{
  private ECLSession session;
  /**
   * Kept so that refresh() reads the same planes as the last Refresh.
   */
  private int planes;
  private int mask;
  private Vector fields = new Vector();

  public ECLFieldList(int planes, ECLSession session, int mask) throws ECLErr
  {
    this.session = session;
    this.mask = mask;
    Refresh(planes);
  }

  public void refresh() throws ECLErr
  {
    Refresh(planes);
  }

  /**
   * Reads the planes named in the mask again and rebuilds the fields.
   */
  public synchronized void Refresh(int planes) throws ECLErr
  {
    this.planes = planes;
    ECLPS ps = session.GetPS();
    int size = ps.GetSize();
    // A plane not asked for is still an array of zeros of the same length, so a field can index
    // any plane.
    char[] text = plane(ps, size, planes, TEXT_PLANE);
    char[] raw = plane(ps, size, planes, RAWTEXT_PLANE);
    char[] color = plane(ps, size, planes, COLOR_PLANE);
    char[] exfield = plane(ps, size, planes, EXFIELD_PLANE);
    char[] dbcs = plane(ps, size, planes, DBCS_PLANE);
    char[] grid = plane(ps, size, planes, GRID_PLANE);
    // The field plane is read whatever planes says, because it marks where fields start; index i
    // holds position i + 1.
    char[] fa = new char[size + 1];
    ps.GetScreen(fa, size, 1, size, FIELD_PLANE);

    // Fields from an earlier Refresh are dropped, so GetNextField no longer finds them and returns
    // null.
    fields.removeAllElements();
    int first = -1;
    // The walk starts at the first attribute so that a field wrapping past the screen end is built
    // once.
    for (int i = 0; i < size; i++) {
      if (fa[i] != 0) {
        first = i;
        break;
      }
    }
    int cols = ps.GetSizeCols();
    if (first < 0) {
      // An unformatted screen is one field over the whole presentation space.
      ECLField f = new ECLField(ps, text, raw, color, exfield, dbcs, grid);
      f.SesType = session.GetConnType();
      f.StartPos = f.StartRow = f.StartCol = 1;
      f.FieldLen = f.EndPos = size;
      f.EndRow = ps.GetSizeRows();
      f.EndCol = cols;
      f.setFieldAttribute((char)0);
      if (matches(f, mask))
        fields.addElement(f);
      return;
    }
    int a = first;
    do {
      int next = a;
      do {
        // Scans on to the next attribute, wrapping at the screen end; with only one attribute it
        // stops when it comes back to a.
        next = (next + 1) % size;
      } while (fa[next] == 0 && next != a);
      // Counts the positions strictly between two attributes. With size 1920 and attributes at
      // indexes 10 and 20, len is 9, which covers positions 12 to 20. One attribute alone gives
      // size - 1.
      int len = (next - a - 1 + size) % size;
      ECLField f = new ECLField(ps, text, raw, color, exfield, dbcs, grid);
      f.SesType = session.GetConnType();
      // The first position after the attribute, wrapping: an attribute at the last index, size -
      // 1, starts its field at position 1.
      f.StartPos = (a + 1) % size + 1;
      f.FieldLen = len;
      // Two adjacent attributes give a field of length 0 whose end equals its start.
      f.EndPos = len == 0 ? f.StartPos : (a + len) % size + 1;
      f.StartRow = (f.StartPos - 1) / cols + 1;
      f.StartCol = (f.StartPos - 1) % cols + 1;
      f.EndRow = (f.EndPos - 1) / cols + 1;
      f.EndCol = (f.EndPos - 1) % cols + 1;
      f.setFieldAttribute(fa[a]);
      if (matches(f, mask))
        fields.addElement(f);
      a = next;
    } while (a != first);
  }

  private static char[] plane(ECLPS ps, int size, int planes, int which) throws ECLErr
  {
    char[] p = new char[size + 1];
    if ((planes & which) != 0)
      ps.GetScreen(p, size, 1, size, which);
    return p;
  }

  private static boolean matches(ECLField f, int filter)
  {
    if ((filter & PROTECTED_FIELD) != 0 && !f.IsProtected())
      return false;
    if ((filter & UNPROTECTED_FIELD) != 0 && f.IsProtected())
      return false;
    if ((filter & MODIFIED_FIELD) != 0 && !f.IsModified())
      return false;
    if ((filter & UNMODIFIED_FIELD) != 0 && f.IsModified())
      return false;
    return true;
  }

  public synchronized int GetFieldCount()
  {
    return fields.size();
  }

  public ECLField GetFirstField()
  {
    return GetFirstField(ALL_FIELDS);
  }

  public synchronized ECLField GetFirstField(int filter)
  {
    for (int i = 0; i < fields.size(); i++) {
      ECLField f = (ECLField)fields.elementAt(i);
      if (matches(f, filter))
        return f;
    }
    return null;
  }

  public ECLField GetNextField(ECLField field)
  {
    return GetNextField(field, ALL_FIELDS);
  }

  /**
   * The field after the given one that passes the filter, or null after the last.
   */
  public synchronized ECLField GetNextField(ECLField field, int filter)
  {
    int i = fields.indexOf(field);
    if (i < 0)
      return null;
    for (i++; i < fields.size(); i++) {
      ECLField f = (ECLField)fields.elementAt(i);
      if (matches(f, filter))
        return f;
    }
    return null;
  }

  /**
   * The field that holds position pos (1-based), or null. The attribute position itself
   * belongs to no field.
   */
  public synchronized ECLField FindField(int pos)
  {
    int size = session.GetPS().GetSize();
    for (int i = 0; i < fields.size(); i++) {
      ECLField f = (ECLField)fields.elementAt(i);
      if (f.FieldLen == 0)
        continue;
      // Distance from the field's start, wrapping: size 1920, StartPos 1900 and pos 5 give 25. The
      // attribute position gives size - 1, which is never below FieldLen.
      int offset = (pos - f.StartPos + size) % size;
      if (offset < f.FieldLen)
        return f;
    }
    return null;
  }

  public ECLField FindField(int row, int col)
  {
    // Converts row and column to a position: row 2, column 1 with 80 columns is 81.
    return FindField((row - 1) * session.GetPS().GetSizeCols() + col);
  }
}
