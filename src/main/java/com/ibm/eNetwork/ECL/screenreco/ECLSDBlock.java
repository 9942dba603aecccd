/*
 * Describes one block of a screen-recognition description: a start position, an end position for
 * rectangle blocks, a list of expected strings, case sensitivity and an optional host id. Each of
 * these is held as a macro-evaluable value, so it may contain macro variables. Create fills the
 * fields from an attribute table and reports problems through SetError instead of throwing. Format
 * writes the fields back out as a block element with nested string entries, leaving out attributes
 * that are still at their defaults. associateWithMacro and mClone bind both the block and every
 * child string to a macro's variables, while clone copies share the existing value objects.
 */
package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

public class ECLSDBlock extends ECLScreenDescriptor
{
  /**
   * Absolute blocks use only the start row and column; Format writes no erow or ecol for them.
   */
  public static final int BLOCK_ABSOLUTE = 1;
  /**
   * Rectangle blocks use all four coordinates; Create picks this type whenever erow is given or no
   * row is given.
   */
  public static final int BLOCK_INRECT = 2;

  /**
   * Constructors and Create set this to BLOCK_ABSOLUTE or BLOCK_INRECT, but SetBlockType accepts
   * any int, and any value other than BLOCK_INRECT is formatted like an absolute block.
   */
  private int blockType;
  private MacroEvaluableIntf srow;
  private MacroEvaluableIntf scol;
  private MacroEvaluableIntf erow;
  private MacroEvaluableIntf ecol;
  /**
   * Child string descriptors in output order; this is an empty array, not null, right after
   * construction.
   */
  private ECLSDBlockString[] strings;
  /**
   * Kept as an evaluable rather than a boolean so a macro variable can supply it; IsCaseSense
   * resolves it when called.
   */
  private MacroEvaluableIntf caseSense;
  /**
   * Written after the last child string and before the closing tag.
   */
  private MacroComments endComments;
  private int mFormat;

  protected static final int ECLSD_STR_ONLYVALUE = 3003;
  protected static final int ECLSD_STR_SROW = 3004;
  protected static final int ECLSD_STR_SROWCOL = 3005;
  protected static final int ECLSD_STR_SALL = 3006;
  protected static final int ECLSD_STR_EROW = 3007;
  protected static final int ECLSD_STR_EROWCOL = 3008;
  protected static final int ECLSD_STR_EALL = 3009;

  /**
   * Starts as a rectangle at 1,1,-1,-1, the values the private Create check treats as the default,
   * so Format writes no coordinates until one of them changes.
   */
  public ECLSDBlock()
  {
    blockType = BLOCK_INRECT;
    caseSense = new MacroValueBoolean(false);
    srow = new MacroValueInteger(1);
    scol = new MacroValueInteger(1);
    erow = new MacroValueInteger(-1);
    ecol = new MacroValueInteger(-1);
    strings = new ECLSDBlockString[0];
    multiSessionDescriptor = true;
  }

  /**
   * Absolute block at row,col; erow and ecol are still set to -1 so every coordinate field is
   * non-null for getters, Format and cloning.
   */
  public ECLSDBlock(int row, int col, boolean caseSense, boolean exactMatch)
  {
    super(exactMatch);
    blockType = BLOCK_ABSOLUTE;
    this.caseSense = new MacroValueBoolean(caseSense);
    srow = new MacroValueInteger(row);
    scol = new MacroValueInteger(col);
    erow = new MacroValueInteger(-1);
    ecol = new MacroValueInteger(-1);
    strings = new ECLSDBlockString[0];
    multiSessionDescriptor = true;
  }

  public ECLSDBlock(String hostid, int row, int col, boolean caseSense, boolean exactMatch)
  {
	  super(exactMatch);
	  // A null hostid leaves mHostid as the superclass set it; a non-null one is parsed, so it may
	  // contain macro variables.
	  if (hostid != null)
		  mHostid = createEvaluable(hostid, 0);
	  blockType = BLOCK_ABSOLUTE;
	  this.caseSense = new MacroValueBoolean(caseSense);
	  srow = new MacroValueInteger(row);
	  scol = new MacroValueInteger(col);
	  erow = new MacroValueInteger(-1);
	  ecol = new MacroValueInteger(-1);
	  strings = new ECLSDBlockString[0];
	  multiSessionDescriptor = true;
  }

  public ECLSDBlock(int srow, int scol, int erow, int ecol, boolean caseSense, boolean exactMatch)
  {
    super(exactMatch);
    blockType = BLOCK_INRECT;
    this.caseSense = new MacroValueBoolean(caseSense);
    this.srow = new MacroValueInteger(srow);
    this.scol = new MacroValueInteger(scol);
    this.erow = new MacroValueInteger(erow);
    this.ecol = new MacroValueInteger(ecol);
    strings = new ECLSDBlockString[0];
    multiSessionDescriptor = true;
  }

  public ECLSDBlock(String hostid, int srow, int scol, int erow, int ecol, boolean caseSense, boolean exactMatch)
  {
    super(exactMatch);
	if (hostid != null)
	  mHostid = createEvaluable(hostid, 0);
    blockType = BLOCK_INRECT;
    this.caseSense = new MacroValueBoolean(caseSense);
    this.srow = new MacroValueInteger(srow);
    this.scol = new MacroValueInteger(scol);
    this.erow = new MacroValueInteger(erow);
    this.ecol = new MacroValueInteger(ecol);
    strings = new ECLSDBlockString[0];
    multiSessionDescriptor = true;
  }

  /**
   * Builds the block element text. For example, an absolute block at row 3, col 5 with every flag
   * false and one string ABC gives <block row="3" col="5" > then a new line, ten spaces and
   * <string value="ABC" />, then a new line, fifteen spaces and </block>. With showAll true every
   * attribute is written, including zero coordinates and false flags.
   */
  public String Format(int pad, boolean showAll)
  {
    String results = "<block ";

    // Coordinates are written only when they are non-zero and the block is not still the default
    // whole screen, unless showAll forces them. A rectangle block left at 1,1,-1,-1 therefore
    // formats with no row or col attributes.
    if ((!srow.toRawString().equals("0") && !Create()) || showAll)
      results = results + "row=\"" + srow.toRawString() + "\" ";

    if ((!scol.toRawString().equals("0") && !Create()) || showAll)
      results = results + "col=\"" + scol.toRawString() + "\" ";

    if (blockType == BLOCK_INRECT)
    {
      if ((!erow.toRawString().equals("0") && !Create()) || showAll)
        results = results + "erow=\"" + erow.toRawString() + "\" ";

      if ((!ecol.toRawString().equals("0") && !Create()) || showAll)
        results = results + "ecol=\"" + ecol.toRawString() + "\" ";
    }

    // Boolean attributes are skipped only when their raw text is exactly false, so a variable
    // expression is always written.
    if (!caseSense.toRawString().equals("false") || showAll)
      results = results + "casesense=\"" + caseSense.toRawString() + "\" ";

    if (!optional.toRawString().equals("false") || showAll)
      results = results + "optional=\"" + optional.toRawString() + "\" ";

    if (!invert.toRawString().equals("false") || showAll)
      results = results + "invertmatch=\"" + invert.toRawString() + "\" ";

	// The host id is tested on its resolved value but written in raw form, so an expression that
	// resolves to empty text is left out.
	if (multiSessionDescriptor && mHostid != null && mHostid.toStr().length() != 0)
	  results = results + "hostid=\"" + mHostid.toRawString() + "\" ";

    results = results + "> ";

    String lineSeperator = System.getProperty("line.separator");
    String padString = "     ";

    // The comments for each string come before its string element, at the same two-pad indent.
    for (int i = 0; i < strings.length; i++)
    {
      if (strings[i].macComments != null)
        results = results + strings[i].macComments.format(pad, lineSeperator + padString + padString);

      results = results + lineSeperator + padString + padString + "<string value=\"" +
                          escapeChars(strings[i].GetStringRaw()) + "\" />";
    }

    // End comments are indented one pad, less than the strings.
    if (endComments != null)
      results = results + endComments.format(pad, lineSeperator + padString);

    results = results + lineSeperator + padString + padString + padString + "</block> ";

    return results;
  }

  public int GetBlockType()
  {
    return blockType;
  }

  /**
   * No check is made on the value; see blockType.
   */
  public void SetBlockType(int type)
  {
    blockType = type;
  }

  /**
   * Resolves the value, so a macro expression is evaluated now; this is the same toInteger call
   * that Create uses to detect non-numeric text through NumberFormatException.
   */
  public int GetSRow()
  {
    return srow.toInteger();
  }

  /**
   * Raw text with variables unresolved; Format and associateAttributes work from this form.
   */
  public String GetSRowRaw()
  {
    return srow.toRawString();
  }

  public void SetSRow(int row)
  {
    srow = new MacroValueInteger(row);
  }

  /**
   * Parses text that may contain macro variables, with the same type argument that Create uses for
   * every coordinate.
   */
  public void SetSRow(String row)
  {
    srow = createEvaluable(row, 1);
  }

  /**
   * Stores the given object itself; clone relies on this to share values.
   */
  public void SetSRow(MacroEvaluableIntf row)
  {
    srow = row;
  }

  public int GetSCol()
  {
    return scol.toInteger();
  }

  public String GetSColRaw()
  {
    return scol.toRawString();
  }

  public void SetSCol(int col)
  {
    scol = new MacroValueInteger(col);
  }

  public void SetSCol(String col)
  {
    scol = createEvaluable(col, 1);
  }

  public void SetSCol(MacroEvaluableIntf col)
  {
    scol = col;
  }

  public int GetERow()
  {
    return erow.toInteger();
  }

  public String GetERowRaw()
  {
    return erow.toRawString();
  }

  public void SetERow(int row)
  {
    erow = new MacroValueInteger(row);
  }

  public void SetERow(String row)
  {
    erow = createEvaluable(row, 1);
  }

  public void SetERow(MacroEvaluableIntf row)
  {
    erow = row;
  }

  public int GetECol()
  {
    return ecol.toInteger();
  }

  public String GetEColRaw()
  {
    return ecol.toRawString();
  }

  public void SetECol(int col)
  {
    ecol = new MacroValueInteger(col);
  }

  public void SetECol(String col)
  {
    ecol = createEvaluable(col, 1);
  }

  public void SetECol(MacroEvaluableIntf col)
  {
    ecol = col;
  }

  /**
   * Resolved values, one per child in order; a block with no strings gives an empty array.
   */
  public String[] GetStrings()
  {
    String[] values = new String[strings.length];

    for (int i = 0; i < strings.length; i++)
      values[i] = strings[i].GetString();

    return values;
  }

  public String[] GetStringsRaw()
  {
    String[] values = new String[strings.length];

    for (int i = 0; i < strings.length; i++)
      values[i] = strings[i].GetStringRaw();

    return values;
  }

  /**
   * Replaces every child with a new descriptor. SetVariables runs before SetString so each text is
   * parsed with this block's variables already in place.
   */
  public void SetStrings(String[] strings)
  {
    ECLSDBlockString[] newStrings = new ECLSDBlockString[strings.length];

    for (int i = 0; i < strings.length; i++)
    {
      newStrings[i] = new ECLSDBlockString();
      newStrings[i].SetVariables(macVars, chainedVars);
      newStrings[i].SetString(strings[i]);
    }

    this.strings = newStrings;
  }

  /**
   * Stores the caller's array itself, so later changes to that array show in this block.
   */
  protected void SetStrings(ECLSDBlockString[] strings)
  {
    this.strings = strings;
  }

  /**
   * Attaches comments[i] to the i-th string, not to the block. comments needs at least as many
   * entries as there are strings, or ArrayIndexOutOfBoundsException is thrown.
   */
  public void SetComments(MacroComments[] comments)
  {
    for (int i = 0; i < strings.length; i++)
      strings[i].SetComments(comments[i]);
  }

  public boolean IsCaseSense()
  {
    return caseSense.toBoolean();
  }

  public String IsCaseSenseRaw()
  {
    return caseSense.toRawString();
  }

  public void SetCaseSense(boolean caseSense)
  {
    this.caseSense = new MacroValueBoolean(caseSense);
  }

  /**
   * Uses a different type argument from the coordinate setters; Create checks that a fixed value
   * is true or false.
   */
  public void SetCaseSense(String caseSense)
  {
    this.caseSense = createEvaluable(caseSense, 3);
  }

  public void SetCaseSense(MacroEvaluableIntf caseSense)
  {
    this.caseSense = caseSense;
  }

  /**
   * Maps mFormat to the name of the matching constant; any other value, including an int field's
   * initial 0, gives an empty string.
   */
  protected String getFormatAsString()
  {
    if (mFormat == ECLSD_STR_ONLYVALUE)
      return "ECLSD_STR_ONLYVALUE";
    else if (mFormat == ECLSD_STR_SROW)
      return "ECLSD_STR_SROW";
    else if (mFormat == ECLSD_STR_SROWCOL)
      return "ECLSD_STR_SROWCOL";
    else if (mFormat == ECLSD_STR_SALL)
      return "ECLSD_STR_SALL";
    else if (mFormat == ECLSD_STR_EROW)
      return "ECLSD_STR_EROW";
    else if (mFormat == ECLSD_STR_EROWCOL)
      return "ECLSD_STR_EROWCOL";
    else if (mFormat == ECLSD_STR_EALL)
      return "ECLSD_STR_EALL";
    else
      return "";
  }

  protected int getFormat()
  {
    return mFormat;
  }

  /**
   * Fills the block from parsed attributes. Problems go to SetError and parsing continues, so one
   * bad attribute does not stop the rest. Row and col without erow give BLOCK_ABSOLUTE, and erow
   * with ecol gives BLOCK_INRECT. With no row and no erow the type stays BLOCK_INRECT and keeps
   * whatever coordinates the fields already hold, such as 1,1,-1,-1 from the default constructor.
   */
  public Vector Create(Hashtable table)
  {
    String rowStr;
    boolean hasRow = false;
    // Reset first so a table with neither row nor erow leaves a rectangle block.
    blockType = BLOCK_INRECT;


    if ((rowStr = (String) table.get("row")) != null)
    {
      try
      {
        srow = createEvaluable(rowStr, 1);
        // A value with variables can only be checked once they resolve, so only fixed values are
        // tested here, and only by whether toInteger throws.
        if (!srow.isDynamic())
        {
          try
          {
            srow.toInteger();
          }
          catch (NumberFormatException e)
          {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> " +
                    "row -> " + nls.get("KEY_MP_HOD_NFE"));
          }
        }

        // Set even when the number check failed, so a missing col is still reported; a
        // VariableException skips this line.
        hasRow = true;
      }
      catch (VariableException e)
      {
        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
                 ": <description> -> <block> -> row - > " + e.getMessage());
      }
    }

    if ((rowStr = (String) table.get("col")) != null)
    {
      try
      {
        scol = createEvaluable(rowStr, 1);
        if (!scol.isDynamic())
        {
          try
          {
            scol.toInteger();
          }
          catch (NumberFormatException e)
          {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> " +
                    "col -> " + nls.get("KEY_MP_HOD_NFE"));
          }
        }
      }
      catch (VariableException e)
      {
        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") +
                 ": <description> -> <block> -> col -> " + e.getMessage());
      }
    }
    else
    {
      // col is required only when row was parsed; with neither, the current start column is kept.
      if (hasRow)
        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <block> -> col");
    }

    if ((rowStr = (String) table.get("erow")) != null)
    {
      try
      {
        erow = createEvaluable(rowStr, 1);
        if (!erow.isDynamic())
        {
          try
          {
            erow.toInteger();
          }
          catch (NumberFormatException e)
          {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> " +
                    "erow -> " + nls.get("KEY_MP_HOD_NFE"));
          }
        }
      }
      catch (VariableException e)
      {
        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <block> -> erow -> " + e.getMessage());
      }

      // ecol is read only when erow is present, and erow without ecol is an error.
      if ((rowStr = (String) table.get("ecol")) != null)
      {
        try
        {
          ecol = createEvaluable(rowStr, 1);
          if (!ecol.isDynamic())
          {
            try
            {
              ecol.toInteger();
            }
            catch (NumberFormatException e)
            {
              SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> " +
                    "ecol -> " + nls.get("KEY_MP_HOD_NFE"));
            }
          }
          blockType = BLOCK_INRECT;
        }
        catch (VariableException e)
        {
          SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <block> -> ecol -> " + e.getMessage());
        }
      }
      else
        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <block> -> ecol");
    } else {
	  // No erow but a parsed row makes an absolute block, for example row="3" col="5"; without a
	  // row the type stays BLOCK_INRECT.
	  if (hasRow) {
        blockType = BLOCK_ABSOLUTE;
      }
    }

    if ((rowStr = (String) table.get("casesense")) != null)
    {
      try
      {
        caseSense = createEvaluable(rowStr, 3);
        if (!caseSense.isDynamic())
        {
          String tempStr = caseSense.toStr();
          // A fixed value must be true or false in any letter case, so TRUE passes and yes is an
          // error.
          if (!(tempStr.equalsIgnoreCase("true") || tempStr.equalsIgnoreCase("false")))
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> " +
                    "casesense -> " + nls.get("KEY_MP_HOD_TFE"));
        }
      }
      catch (VariableException e)
      {
        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <block> -> casesense -> " + e.getMessage());
      }
    }

    // The superclass handles the shared attributes and supplies the returned Vector.
    return super.Create(table);
  }

  /**
   * Rebinds this block and its strings to macV, doing nothing when macV is already bound or has no
   * user variables.
   */
  public void associateWithMacro(MacroVariables macV)
  {
    if (macVars == macV || !(macV.hasUserVariables()))
      return;

    // When the current variables are in use, only the smart variables are repointed; otherwise
    // every attribute is reparsed from raw text against macV.
    if (macVars.isUseVars())
    {
      macVars = macV;

      if (smartVars != null)
        for (int i = 0; i < smartVars.size(); i++)
          ((SmartMacroVariable) smartVars.elementAt(i)).associate(macVars);
    }
    else
    {
      macVars = macV;
      associateAttributes();
    }

    // Children follow the block's new variables in both branches.
    for (int i = 0; i < strings.length; i++)
      strings[i].associateWithMacro(macVars);
  }

  /**
   * Feeds each raw attribute back through its String setter so createEvaluable parses it again
   * with the current macVars; child strings are not touched here.
   */
  public void associateAttributes()
  {
    SetOptional(IsOptionalRaw());
    SetInvertMatch(IsInvertMatchRaw());
    SetSRow(GetSRowRaw());
    SetSCol(GetSColRaw());
    SetERow(GetERowRaw());
    SetECol(GetEColRaw());
    SetCaseSense(IsCaseSenseRaw());
    SetHostid(GetHostidRaw());
  }

  /**
   * Each child converts its own text; the host id is replaced by a plain string value built from
   * its resolved text.
   */
  public void convertForVariables()
  {
    for (int i = 0; i < strings.length; i++)
      strings[i].convertForVariables();

	if (mHostid != null)
	  mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
  }

  public void setEndComments(MacroComments comments)
  {
    endComments = comments;
  }

  /**
   * Shallow copy: coordinates, case sense, host id and the smart variable vector are the same
   * objects as in this block, and strings.clone() copies only the array, so the child descriptors
   * are shared too. Only the comments are copied.
   */
  public Object clone()
  {
    ECLSDBlock returnObj = new ECLSDBlock();

    returnObj.SetOptional(optional);
    returnObj.SetMatch(match);
    returnObj.SetInvertMatch(invert);
    returnObj.SetVariables(macVars, chainedVars);
    if (macComments != null)
      returnObj.SetComments((MacroComments) macComments.clone());
    if (endComments != null)
      returnObj.endComments = (MacroComments) endComments.clone();
    returnObj.smartVars = smartVars;

    returnObj.SetBlockType(blockType);
    returnObj.SetSRow(srow);
    returnObj.SetSCol(scol);
    returnObj.SetERow(erow);
    returnObj.SetECol(ecol);
    returnObj.SetStrings(strings.clone());
    returnObj.SetCaseSense(caseSense);

    returnObj.SetHostid(mHostid);
    return returnObj;
  }

  /**
   * Deep copy against macV: every evaluable is cloned with the new variables, and the smart
   * variables are collected into a fresh vector that belongs to the copy.
   */
  public Object mClone(MacroVariables macV, Vector varNames)
  {
    ECLSDBlock returnObj = new ECLSDBlock();

    returnObj.SetVariables(macV, varNames);
    if (macComments != null)
      returnObj.SetComments((MacroComments) macComments.clone());
    if (endComments != null)
      returnObj.endComments = (MacroComments) endComments.clone();
    returnObj.smartVars = new Vector();

    returnObj.SetOptional((MacroEvaluableIntf) optional.mClone(macV, varNames, returnObj.smartVars));
    returnObj.SetMatch(match);
    returnObj.SetInvertMatch((MacroEvaluableIntf) invert.mClone(macV, varNames, returnObj.smartVars));

    returnObj.SetBlockType(blockType);

    returnObj.SetSRow((MacroEvaluableIntf) srow.mClone(macV, varNames, returnObj.smartVars));
    returnObj.SetSCol((MacroEvaluableIntf) scol.mClone(macV, varNames, returnObj.smartVars));
    returnObj.SetERow((MacroEvaluableIntf) erow.mClone(macV, varNames, returnObj.smartVars));
    returnObj.SetECol((MacroEvaluableIntf) ecol.mClone(macV, varNames, returnObj.smartVars));

    // Each child builds its own smart variable vector in its mClone; only the block's attributes
    // add to returnObj.smartVars.
    ECLSDBlockString[] newStrings = new ECLSDBlockString[strings.length];
    for (int i = 0; i < newStrings.length; i++)
      newStrings[i] = (ECLSDBlockString) strings[i].mClone(macV, varNames);

    returnObj.SetStrings(newStrings);
    returnObj.SetCaseSense((MacroEvaluableIntf) caseSense.mClone(macV, varNames, returnObj.smartVars));

    returnObj.SetHostid((MacroEvaluableIntf) mHostid.mClone(macV, varNames, returnObj.smartVars));

    return returnObj;
  }

  // True when a rectangle block's coordinates still hold the default whole-screen values.
  private boolean Create()
  {
    boolean result = false;

    // Compares raw text, so a coordinate written as an expression never counts as the default even
    // if it resolves to the same number; an absolute block never counts.
    if (blockType == BLOCK_INRECT && srow.toRawString().equals("1") && scol.toRawString().equals("1") &&
         erow.toRawString().equals("-1") && ecol.toRawString().equals("-1"))
      result = true;

    return result;
  }
}
