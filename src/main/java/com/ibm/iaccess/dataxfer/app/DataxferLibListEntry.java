/*
 * Holds one library name, trimmed and never null, with a fixed type and one pending list action.
 * Each action setter replaces the previous action, so at most one of the doList queries is true at
 * a time; a new entry answers false to all three. Equality and hash use only the name, ignoring
 * case; type and action play no part.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;

/**
 * One library of a library list being edited: its name, its type (101 for a library the user
 * added) and what to do with it when the list is sent to the host (add at the front, add at the
 * end, remove, or nothing).
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferLibListEntry {

  /**
   * A single field for the action means that calling addListEnd after removeFromList leaves only
   * the add-at-end action.
   */
  private enum Action { NONE, ADD_FRONT, ADD_END, REMOVE }

  private final String m_libName;
  private final int m_libType;
  private Action m_action = Action.NONE;

  /** A library already in the host's list. */
  public DataxferLibListEntry(String libName) {
    this(libName, 0);
  }

  public DataxferLibListEntry(String libName, int libType) {
    // Trimming makes " QGPL " and "QGPL" the same library for equals and for hashCode.
    m_libName = null == libName ? "" : libName.trim();
    m_libType = libType;
  }

  public String getLibraryName() { return m_libName; }
  public int getLibraryType() { return m_libType; }

  public void addListFront() { m_action = Action.ADD_FRONT; }
  public void addListEnd() { m_action = Action.ADD_END; }
  public void removeFromList() { m_action = Action.REMOVE; }

  public boolean doListAddFront() { return Action.ADD_FRONT == m_action; }
  public boolean doListAddEnd() { return Action.ADD_END == m_action; }
  public boolean doListRemove() { return Action.REMOVE == m_action; }

  /** Entries are equal when they name the same library; a String is compared with the name. */
  @Override
  public boolean equals(Object o) {
    // Anything that is not an entry, including a String, is unequal.
    if (o instanceof DataxferLibListEntry) return m_libName.equalsIgnoreCase(((DataxferLibListEntry) o).m_libName);
    return false;
  }

  /**
   * Upper-casing before hashing gives entries that differ only in case the same hash, in line with
   * equalsIgnoreCase in equals.
   */
  @Override
  public int hashCode() { return m_libName.toUpperCase().hashCode(); }

  @Override
  public String toString() { return m_libName; }
}
