/*
 * Keeps its descriptors in one Vector in add order, which gives them the numbers the logic
 * expression uses. The public use flags are kept in step with that Vector: add sets the flag of
 * each new descriptor, and every removal or replacement recomputes all of them. The parsed logic
 * is cached in clause, built on the first getClause and cleared whenever the logic text changes.
 * No matching is done here; match only records a result given through SetMatch.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDVarUpdate;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A screen description: the descriptors (strings, block text, attributes, cursor, field counts,
 * OIA state, checksums, conditions, custom checks, variable updates) a presentation space must
 * satisfy to be recognised. With a logic expression ("1 and (2 or !3)") the descriptors are
 * combined by that expression, numbered from 1 in the order they were added; otherwise every
 * mandatory descriptor must match, or one optional one.
 */
public class ECLScreenDesc implements Cloneable
{
  private String name = "";
  private Vector descriptors = new Vector();
  private boolean match = false;
  private boolean matchVisual = false;
  private boolean isTransient = false;
  /**
   * Stored trimmed, with null meaning no expression.
   */
  private String logic = null;
  private Clause clause = null;

  /** false while recognition of this description is switched off */
  public boolean active = true;

  // which kinds of descriptor the description holds
  public boolean useText, useBlockText, useAttrib, useCursor, useNumFields, useNumInputFields,
                 useOIAInhibitStatus, useChecksum, useCustom, useCondition, useVarUpdates;

  /** A new description asks for the keyboard not to be inhibited (an OIA descriptor of NOTINHIBITED). */
  public ECLScreenDesc()
  {
    // There is always an OIA descriptor at first, as number 1, and adding another OIA replaces it.
    add(new ECLSDOIA());
  }

  public String GetName()
  {
    return name;
  }

  public void SetName(String name)
  {
    // Null becomes "" so that GetName never returns null.
    this.name = name == null ? "" : name;
  }

  public boolean IsMatch()
  {
    return match;
  }

  public void SetMatch(boolean match)
  {
    this.match = match;
  }

  public boolean isMatchVisual()
  {
    return matchVisual;
  }

  public void setMatchVisual(boolean visual)
  {
    matchVisual = visual;
  }

  public boolean IsTransient()
  {
    return isTransient;
  }

  public void SetTransient(boolean t)
  {
    isTransient = t;
  }

  /**
   * The logic expression combining the descriptors by number; null or empty for none.
   */
  public void SetUseLogic(String logic)
  {
    // "  " becomes null and " 1 and 2 " becomes "1 and 2".
    this.logic = (logic == null || logic.trim().length() == 0) ? null : logic.trim();
    // Drops the cached parse so that the next getClause reads the new text.
    clause = null;
  }

  public String GetUseLogic()
  {
    return logic;
  }

  public boolean useLogic()
  {
    return logic != null;
  }

  /**
   * The parsed logic expression (parsed on first use); null when there is none or it does not
   * parse.
   */
  public synchronized Clause getClause()
  {
    if (clause == null && logic != null) {
      try {
        Clause[] result = new Clause[1];
        int[] ids = new int[1];
        // Only result[0] is kept; the ids array passed to setClause is not read afterwards.
        ClauseParser.getClauseParser().setClause(logic, result, ids);
        clause = result[0];
      } catch (ParseException e) {
        // A failed parse is not cached, so each later call parses the text again.
        clause = null;
      }
    }
    return clause;
  }

  public void AddDescriptor(ECLSDString d)        { add(d); }
  public void AddDescriptor(ECLSDBlock d)         { add(d); }
  public void AddDescriptor(ECLSDAttrib d)        { add(d); }
  public void AddDescriptor(ECLSDCursor d)        { add(d); }
  public void AddDescriptor(ECLSDFields d)        { add(d); }
  public void AddDescriptor(ECLSDInputFields d)   { add(d); }
  public void AddDescriptor(ECLSDOIA d)           { add(d); }
  public void AddDescriptor(ECLSDChecksum d)      { add(d); }
  public void AddDescriptor(ECLSDCondition d)     { add(d); }
  public void AddDescriptor(ECLSDCustom d)        { add(d); }
  public void AddDescriptor(ECLSDVarUpdate d)     { add(d); }
  public void AddDescriptor(ECLScreenDescriptor d) { add(d); }

  private synchronized void add(ECLScreenDescriptor d)
  {
    if (d == null)
      return;
    // a description holds one OIA state: a new one takes the place of the one there
    if (d instanceof ECLSDOIA && GetSDOIA() != null)
      descriptors.setElementAt(d, descriptors.indexOf(GetSDOIA()));
    else
      descriptors.addElement(d);
    flag(d);
  }

  public synchronized void RemoveDescriptor(ECLScreenDescriptor d)
  {
    // Later descriptors move down one, which renumbers them for the logic expression: removing
    // number 2 makes number 3 the new 2. Flags are recomputed because another descriptor of the
    // same kind may remain.
    descriptors.removeElement(d);
    setFlags();
  }

  public void RemoveDescriptor(ECLSDCursor d)
  {
    RemoveDescriptor((ECLScreenDescriptor)d);
  }

  /** all descriptors in the order they were added */
  public Vector GetDescriptors()
  {
    // Returns the Vector itself, so changes made through it bypass the flags and the single-OIA
    // rule.
    return descriptors;
  }

  public synchronized void SetDescriptors(Vector v)
  {
    // The Vector is kept, not copied, and null becomes an empty one.
    descriptors = v == null ? new Vector() : v;
    setFlags();
  }

  private void setFlags()
  {
    useText = useBlockText = useAttrib = useCursor = useNumFields = useNumInputFields =
      useOIAInhibitStatus = useChecksum = useCustom = useCondition = useVarUpdates = false;
    for (int i = 0; i < descriptors.size(); i++)
      flag((ECLScreenDescriptor)descriptors.elementAt(i));
  }

  private void flag(ECLScreenDescriptor d)
  {
    // Each descriptor sets one flag and the first test that matches wins. ECLSDInputFields is
    // tested before ECLSDFields, so it sets only useNumInputFields, and descriptors of other kinds
    // set none.
    if (d instanceof ECLSDString) useText = true;
    else if (d instanceof ECLSDBlock) useBlockText = true;
    else if (d instanceof ECLSDAttrib) useAttrib = true;
    else if (d instanceof ECLSDCursor) useCursor = true;
    else if (d instanceof ECLSDInputFields) useNumInputFields = true;
    else if (d instanceof ECLSDFields) useNumFields = true;
    else if (d instanceof ECLSDOIA) useOIAInhibitStatus = true;
    else if (d instanceof ECLSDChecksum) useChecksum = true;
    else if (d instanceof ECLSDCondition) useCondition = true;
    else if (d instanceof ECLSDCustom) useCustom = true;
    else if (d instanceof ECLSDVarUpdate) useVarUpdates = true;
  }

  private Vector all(Class kind)
  {
    Vector v = new Vector();
    for (int i = 0; i < descriptors.size(); i++) {
      Object d = descriptors.elementAt(i);
      // isInstance also accepts subclasses; the result keeps add order.
      if (kind.isInstance(d))
        v.addElement(d);
    }
    return v;
  }

  private Object first(Class kind)
  {
    Vector v = all(kind);
    return v.isEmpty() ? null : v.elementAt(0);
  }

  public Vector GetSDStrings()        { return all(ECLSDString.class); }
  public Vector GetSDBlock()          { return all(ECLSDBlock.class); }
  public Vector GetSDAttribs()        { return all(ECLSDAttrib.class); }
  public Vector GetSDCursors()        { return all(ECLSDCursor.class); }
  public Vector GetSDChecksums()      { return all(ECLSDChecksum.class); }
  public Vector GetSDConditions()     { return all(ECLSDCondition.class); }
  public Vector GetSDCustom()         { return all(ECLSDCustom.class); }

  /**
   * Sets the listener of the custom descriptors with the given ID (all custom descriptors when
   * {@code id} is null).
   */
  public void SetCustomListener(com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener listener, String id)
  {
    Vector v = GetSDCustom();
    for (int i = 0; i < v.size(); i++) {
      ECLSDCustom c = (ECLSDCustom) v.elementAt(i);
      // IDs are compared with equals, so case matters; a null id argument reaches every custom
      // descriptor.
      if (id == null || id.equals(c.GetID()))
        c.SetListener(listener);
    }
  }
  public Vector GetSDInputFieldsVec() { return all(ECLSDInputFields.class); }

  /** ECLSDFields that are not input field counts */
  public Vector GetSDFieldsVec()
  {
    Vector v = new Vector();
    for (int i = 0; i < descriptors.size(); i++) {
      Object d = descriptors.elementAt(i);
      // Input field counts are left out here, so GetSDFields never returns one.
      if (d instanceof ECLSDFields && !(d instanceof ECLSDInputFields))
        v.addElement(d);
    }
    return v;
  }

  public ECLSDCursor GetSDCursor()          { return (ECLSDCursor)first(ECLSDCursor.class); }
  public ECLSDInputFields GetSDInputFields() { return (ECLSDInputFields)first(ECLSDInputFields.class); }
  public ECLSDOIA GetSDOIA()                 { return (ECLSDOIA)first(ECLSDOIA.class); }

  public ECLSDFields GetSDFields()
  {
    Vector v = GetSDFieldsVec();
    return v.isEmpty() ? null : (ECLSDFields)v.elementAt(0);
  }

  /**
   * The host ids the descriptors name (blank ones left out), each mapped to itself.
   */
  public Hashtable getMultiHostids()
  {
    Hashtable h = new Hashtable();
    for (int i = 0; i < descriptors.size(); i++) {
      String id = ((ECLScreenDescriptor)descriptors.elementAt(i)).GetHostid();
      // Keys are the host ids as written, so "a:1" and "A:1" are two entries, unlike in
      // getMultiHostidNum.
      if (id != null && id.trim().length() > 0)
        h.put(id, id);
    }
    return h;
  }

  /**
   * How many sessions must match: the number of different host ids among the descriptors, a
   * blank one counting as defaultHostid; at least 1.
   */
  public int getMultiHostidNum(String defaultHostid)
  {
    Hashtable h = new Hashtable();
    for (int i = 0; i < descriptors.size(); i++) {
      String id = ((ECLScreenDescriptor)descriptors.elementAt(i)).GetHostid();
      if (id == null || id.trim().length() == 0)
        id = defaultHostid == null ? "" : defaultHostid;
      // Keys are upper-cased, so case does not count: "s1", "S1" and a blank id with default "s2"
      // give 2. With no descriptors the result is still 1.
      h.put(id.toUpperCase(), id);
    }
    return Math.max(1, h.size());
  }

  /**
   * An attribute as text: "0x" and two hexadecimal digits.
   */
  public static String AttribToString(char attrib)
  {
    // Only the low byte is shown, padded to two digits: 0x5 gives "0x05" and 0x1F0 gives "0xF0".
    String hex = Integer.toHexString(attrib & 0xFF).toUpperCase();
    return "0x" + (hex.length() < 2 ? "0" + hex : hex);
  }

  /**
   * "0x20", "x'20'" or a decimal number; NumberFormatException for anything else.
   */
  public static char StringToAttrib(String s)
  {
    String t = s.trim();
    int v;
    // "0x20" and "x'20'" both give 0x20, and "32" gives 32. The length check rejects "x''", and
    // values above 0xFF, such as "0x100", throw.
    if (t.startsWith("0x") || t.startsWith("0X"))
      v = Integer.parseInt(t.substring(2), 16);
    else if ((t.startsWith("x'") || t.startsWith("X'")) && t.endsWith("'") && t.length() > 3)
      v = Integer.parseInt(t.substring(2, t.length() - 1), 16);
    else
      v = Integer.parseInt(t);
    if (v < 0 || v > 0xFF)
      throw new NumberFormatException(s);
    return (char)v;
  }

  public void dispose()
  {
    // Unlike a new description, a disposed one keeps no OIA descriptor and is inactive.
    descriptors.removeAllElements();
    clause = null;
    active = false;
  }

  public Object clone()
  {
    // The constructor's default OIA is discarded when descriptors is replaced, so the copy holds
    // exactly the original's descriptors. The Vector copy is shallow, so both descriptions share
    // the same descriptor objects. match is not copied, and the clause is parsed again on first
    // use.
    ECLScreenDesc copy = new ECLScreenDesc();
    copy.name = name;
    copy.descriptors = (Vector)descriptors.clone();
    copy.matchVisual = matchVisual;
    copy.isTransient = isTransient;
    copy.logic = logic;
    copy.active = active;
    copy.setFlags();
    return copy;
  }

  public String toString()
  {
    return "ECLScreenDesc[" + name + ", " + descriptors.size() + " descriptors" +
           (logic != null ? ", logic " + logic : "") + "]";
  }
}
