/*
 * A string variable whose value is read from the host screen. update takes a "row,col" location,
 * refreshes the text plane of the attached presentation space and stores the text of the field
 * found there in the inherited value. setPS must be called before update, because without a
 * presentation space every update fails.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A field variable: a string variable that is given a screen location "row,col" and then holds
 * the text of the host field at that location of the presentation space.
 */
public class MacroValueField extends MacroValueString
{
  /**
   * Transient, so it is not serialized, and clone does not copy it; a restored or cloned variable
   * needs setPS before update.
   */
  private transient ECLPS ps;

  public MacroValueField()
  {
    super("", "", "");
  }

  public void setPS(ECLPS ps)
  {
    this.ps = ps;
  }

  /**
   * "row,col" with two whole numbers, blanks allowed around them.
   */
  public static boolean isValidSyntax(String location)
  {
    if (location == null)
      return false;
    // An empty location passes here as a field variable with no location yet; update still rejects
    // it.
    if (location.length() == 0)
      return true;
    // StringTokenizer drops empty tokens, so "3,,10" counts as two tokens and passes, while
    // "3,10,2" fails.
    StringTokenizer st = new StringTokenizer(location, ",");
    if (st.countTokens() != 2)
      return false;
    try {
      Integer.parseInt(st.nextToken().trim());
      Integer.parseInt(st.nextToken().trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Reads the field at the location the value gives.
   */
  public void update(MacroEvaluableIntf v)
  {
    // The location comes from the assigned value, e.g. "5, 20" reads row 5, column 20; an empty
    // location or a missing presentation space is an error.
    String location = v.toStr().trim();
    if (!isValidSyntax(location) || location.length() == 0 || ps == null)
      throw new VariableException("Field variable " + getRaw() + " needs a screen location row,col: " + location);
    StringTokenizer st = new StringTokenizer(location, ",");
    int row = Integer.parseInt(st.nextToken().trim());
    int col = Integer.parseInt(st.nextToken().trim());
    try {
      ECLFieldList list = ps.GetFieldList();
      // The text plane is refreshed before the lookup so the field text reflects the current
      // screen.
      list.Refresh(ECLFieldList.TEXT_PLANE);
      ECLField f = list.FindField(row, col);
      // When no field is at that location, the value becomes an empty string.
      value = f == null ? "" : f.getString();
    } catch (ECLErr e) {
      // Host errors reach the macro as a VariableException carrying the same message.
      throw new VariableException(e.getMessage());
    }
  }

  public String getTypeString()
  {
    return VAR_FIELD;
  }

  public int getType()
  {
    return TYPE_FIELD;
  }

  public String format(int indent, boolean forceValue)
  {
    // Only the name is written; the field's text and location are not.
    return "<create name=\"" + getRaw() + "\" type=\"field\" />";
  }

  public Object clone()
  {
    // The copy gets the name only; its value and presentation space start empty.
    MacroValueField f = new MacroValueField();
    f.setRaw(getRaw());
    return f;
  }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector env)
  {
    return clone();
  }
}
