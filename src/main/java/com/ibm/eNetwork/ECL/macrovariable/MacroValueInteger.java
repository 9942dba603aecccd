/*
 * Holds an integer macro variable or literal. value is the current number, resetValue or the reset
 * expression is what reset restores, initValue is the declared text and rawText is the name or
 * literal text. update assigns from another value, and format writes the create element. clone and
 * mClone build fresh copies at their reset state.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

/**
 * An integer macro value with the same raw, initial and reset structure as the double value.
 */
public class MacroValueInteger implements MacroValueIntf, Serializable
{
  int value;
  String initValue;
  String rawText;
  /**
   * Set only by the int constructors; it stays 0 when a reset expression is given.
   */
  int resetValue;
  /**
   * When set, reset evaluates this expression instead of using resetValue.
   */
  MacroEvaluableIntf reset;

  public MacroValueInteger()
  {
    this(0, "0", "0");
  }

  public MacroValueInteger(int value, String raw, String init)
  {
    this.value = value;
    this.initValue = init;
    this.rawText = raw;
    this.resetValue = value;
    reset = null;
  }

  /**
   * The value stays 0 until reset evaluates the reset expression.
   */
  public MacroValueInteger(MacroEvaluableIntf resett, String raw, String init)
  {
    // value and resetValue are left at 0.
    this.initValue = init;
    this.rawText = raw;
    this.reset = resett;
  }

  public MacroValueInteger(int val)
  {
    this(val, String.valueOf(val), String.valueOf(val));
  }

  /**
   * NumberFormatException when the text is not a whole number.
   */
  public MacroValueInteger(String val)
  {
    // The text is trimmed before parsing, but the raw and initial text keep the blanks.
    this(Integer.parseInt(val.trim()), val, val);
  }

  public String toRawString()
  {
    return rawText;
  }

  public String toStr(ClassLoader loader)
  {
    return Integer.toString(value);
  }

  public String toStr()
  {
    return toStr(null);
  }

  public double toDouble()
  {
    return value;
  }

  public int toInteger()
  {
    return value;
  }

  public boolean toBoolean()
  {
    // the string form of a number is never "true"
    return false;
  }

  public MacroValueIntf getValue()
  {
    return this;
  }

  public MacroValueIntf getValue(ClassLoader loader)
  {
    return this;
  }

  public String toTraceString()
  {
    // Raw text that differs from the initial text marks a named variable, traced as {name = 5}; a
    // literal such as 5 has both equal and traces as itself.
    if (rawText != null && !rawText.equals(initValue))
      return "{" + rawText + " = " + toStr() + "}";
    return rawText;
  }

  public boolean isDynamic()
  {
    return false;
  }

  public String format(int indent, boolean forceValue)
  {
    StringBuffer buff = new StringBuffer();
    buff.append("<create ");
    // The name is written only when the raw text is non-empty, or when forced.
    if (!(rawText == null || rawText.length() == 0) || forceValue)
      buff.append("name=\"" + rawText + "\" ");
    buff.append("type=\"integer\" ");
    // The value attribute is omitted when the initial value is zero and there is no reset
    // expression, unless forceValue is set.
    if (reset != null || resetValue != 0 || forceValue)
      buff.append("value=\"" + initValue + "\" ");
    buff.append("/>");
    return buff.toString();
  }

  public void update(MacroEvaluableIntf v)
  {
    try {
      // v.toInteger can throw NumberFormatException, e.g. for the string operand "abc".
      this.value = v.toInteger();
    } catch (NumberFormatException e) {
      // An empty source string updates the value to 0; any other text that cannot be parsed is a
      // type mismatch.
      if (!(v.toStr().equals("")))
        throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE", rawText));
      this.value = 0;
    }
  }

  public String getRaw()
  {
    return rawText;
  }

  public void setRaw(String s)
  {
    rawText = s;
  }

  public String getInitialValue()
  {
    return initValue;
  }

  public void setInitialValue(String s)
  {
    initValue = s;
  }

  public void setReset(MacroEvaluableIntf r)
  {
    reset = r;
  }

  public String getTypeString()
  {
    return VAR_INTEGER;
  }

  public int getType()
  {
    return TYPE_INTEGER;
  }

  /**
   * Boxed for reflective calls, with int.class as the declared parameter type.
   */
  public Object getParameterObject()
  {
    return Integer.valueOf(value);
  }

  public Class getParameterClass()
  {
    return Integer.TYPE;
  }

  public void reset()
  {
    reset(null);
  }

  public void reset(ClassLoader loader)
  {
    // The expression is evaluated through toInteger on every reset, so each run can yield a fresh
    // value.
    if (reset != null)
      value = reset.toInteger();
    else
      value = resetValue;
  }

  public Object clone()
  {
    // Copies start from the reset state, not the current value, and share this reset expression.
    if (reset != null)
      return new MacroValueInteger(reset, rawText, initValue);
    return new MacroValueInteger(resetValue, rawText, initValue);
  }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector env)
  {
    // Gives the copy its own reset expression, cloned against the new variables and lists.
    if (reset != null)
      return new MacroValueInteger((MacroEvaluableIntf)reset.mClone(newVars, ecl, env), rawText, initValue);
    return new MacroValueInteger(resetValue, rawText, initValue);
  }
}
