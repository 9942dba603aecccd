package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A single string inside a block descriptor; holds only its text plus the optional/invert flags
 * inherited from the base descriptor.
 */
public class ECLSDBlockString extends ECLScreenDescriptor
{
  private MacroEvaluableIntf text;
  private int mFormat;

  protected static final int ECLSD_BSTR_ONLYVALUE = 3003;
  protected static final int ECLSD_BSTR_SROW = 3004;
  protected static final int ECLSD_BSTR_SROWCOL = 3005;
  protected static final int ECLSD_BSTR_SALL = 3006;
  protected static final int ECLSD_BSTR_EROW = 3007;
  protected static final int ECLSD_BSTR_EROWCOL = 3008;
  protected static final int ECLSD_BSTR_EALL = 3009;

  public ECLSDBlockString()
  {
    text = new MacroValueString("");
  }

  public ECLSDBlockString(String text)
  {
    this.text = createEvaluable(text, 0);
  }


  public String Format(int pad, boolean showAll)
  {
    String result = "<string ";

    result += "value=\"";

    // With showAll the raw text is written even when empty, giving value="".
    if ((text != null && text.toRawString().length() != 0) || showAll)
      result += escapeChars(text.toRawString()) + "\"";
    else
      result += "\"";

    result += " /> ";
    return result;
  }

  /**
   * Will return the value with any macro variables resolved.
   *
   * @return the string value
   */
  public String GetString()
  {
    return text.toStr();
  }

  /**
   * Will return the value with any macro variables not resolved.
   *
   * @return the string value
   */
  public String GetStringRaw()
  {
    return text.toRawString();
  }

  /**
   * Sets the string value.  The string submitted may have macro
   * variable syntax in it.
   *
   * @param text the string value
   */
  public void SetString(String text)
  {
    this.text = createEvaluable(text, 0);
  }

  /**
   * Sets the string value.  The given <code>MacroEvaluableIntf</code>
   * object holds the value.
   *
   * @param text the macro evaluable object
   */
  public void SetString(MacroEvaluableIntf text)
  {
    this.text = text;
  }

  protected String getFormatAsString()
  {
    if (mFormat == ECLSD_BSTR_ONLYVALUE)
      return "ECLSD_BSTR_ONLYVALUE";
    else if (mFormat == ECLSD_BSTR_SROW)
      return "ECLSD_BSTR_SROW";
    else if (mFormat == ECLSD_BSTR_SROWCOL)
      return "ECLSD_BSTR_SROWCOL";
    else if (mFormat == ECLSD_BSTR_SALL)
      return "ECLSD_BSTR_SALL";
    else if (mFormat == ECLSD_BSTR_EROW)
      return "ECLSD_BSTR_EROW";
    else if (mFormat == ECLSD_BSTR_EROWCOL)
      return "ECLSD_BSTR_EROWCOL";
    else if (mFormat == ECLSD_BSTR_EALL)
      return "ECLSD_BSTR_EALL";
    else
      return "";
  }

  protected int getFormat()
  {
    return mFormat;
  }

  /**
   * The value attribute is required; a missing one is recorded as an error, but the base Create
   * still runs and the text stays as it was.
   */
  public Vector Create(Hashtable table)
  {
    String tempStr;

    // set each of the parms
    if ((tempStr = (String)table.get("value")) != null)
    {
      try
      {
        text = createEvaluable(tempStr, 0);
      }
      catch (VariableException e)
      {
        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <string> -> value -> " + e.getMessage());
      }
    }
    else // error d/n have a value parameter
      SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <string> -> value");

    return super.Create(table);
  }

  public void associateAttributes()
  {
    SetString(GetStringRaw());
    SetOptional(IsOptionalRaw());
    SetInvertMatch(IsInvertMatchRaw());
  }

  /**
   * Replaces the text with a plain string built from the resolved value, so later changes to the
   * variables no longer affect it.
   */
  public void convertForVariables()
  {
    text = new MacroValueString(MacroVariables.doConvertForVars(text.toStr()));
  }

  /**
   * Shares the text evaluable and smart variables with the original rather than copying them.
   */
  public Object clone()
  {
    ECLSDBlockString returnObj = new ECLSDBlockString();

    returnObj.SetOptional(optional);
    returnObj.SetMatch(match);
    returnObj.SetInvertMatch(invert);
    returnObj.SetVariables(macVars, chainedVars);
    if (macComments != null)
      returnObj.SetComments((MacroComments) macComments.clone());
    returnObj.smartVars = smartVars;

    returnObj.SetString(text);

    return returnObj;
  }

   public Object mClone(MacroVariables macV, Vector varNames)
  {
    ECLSDBlockString returnObj = new ECLSDBlockString();

    returnObj.SetVariables(macV, varNames);
    if (macComments != null)
      returnObj.SetComments((MacroComments) macComments.clone());
    returnObj.smartVars = new Vector();

    returnObj.SetOptional((MacroEvaluableIntf) optional.mClone(macV, varNames, returnObj.smartVars));
    returnObj.SetMatch(match);
    returnObj.SetInvertMatch((MacroEvaluableIntf) invert.mClone(macV, varNames, returnObj.smartVars));

    // The text is cloned against macV, so it is rebound to the new variables
    // along with optional and invert.
    returnObj.SetString((MacroEvaluableIntf) text.mClone(macV, varNames, returnObj.smartVars));

    return returnObj;
  }
  
}
