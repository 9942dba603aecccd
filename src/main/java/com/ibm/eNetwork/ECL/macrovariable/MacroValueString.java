/*
 * Holds a string macro variable or literal with fields parallel to MacroValueInteger: value is the
 * current text, and resetValue or the reset expression is what reset restores. Numeric and boolean
 * reads parse the trimmed text on each call. update accepts any non-null string, and clone and
 * mClone start from the reset state. MacroValueField reuses this class and keeps its screen text
 * in value.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

/**
 * A string macro value with the same raw, initial and reset structure as the other values.
 * Numeric and boolean reads parse the text.
 */
public class MacroValueString implements MacroValueIntf, Serializable
{
  String value;
  String initValue;
  String rawText;
  String resetValue;
  MacroEvaluableIntf reset;

  public MacroValueString()
  {
    this("", "", "");
  }

  public MacroValueString(String value, String raw, String init)
  {
    this.value = value;
    this.initValue = init;
    this.rawText = raw;
    this.resetValue = value;
    reset = null;
  }

  /**
   * The value stays empty until reset evaluates the reset expression.
   */
  public MacroValueString(MacroEvaluableIntf resett, String raw, String init)
  {
    // A value built on an expression starts empty and keeps an empty resetValue.
    this.value = "";
    this.resetValue = "";
    this.initValue = init;
    this.rawText = raw;
    this.reset = resett;
  }

  public MacroValueString(String val)
  {
    // A literal: raw, initial and current text are all val, so toTraceString shows it quoted.
    this(val, val, val);
  }

  public String toRawString()
  {
    return rawText;
  }

  public String toStr(ClassLoader loader)
  {
    return value;
  }

  public String toStr()
  {
    return toStr(null);
  }

  /**
   * The text as a number; NumberFormatException when it is not one.
   */
  public double toDouble()
  {
    // Surrounding blanks are ignored, so " 7 " reads as 7.0, while "seven" throws.
    return Double.parseDouble(value.trim());
  }

  public int toInteger()
  {
    return Integer.parseInt(value.trim());
  }

  public boolean toBoolean()
  {
    // True only for "true" in any letter case after trimming; any other text, such as "yes" or
    // "1", is false.
    return Boolean.valueOf(value.trim()).booleanValue();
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
    // Traced as {name = 'abc'} for a named variable and as 'abc' for a literal.
    if (rawText != null && !rawText.equals(initValue))
      return "{" + rawText + " = '" + value + "'}";
    return "'" + value + "'";
  }

  public boolean isDynamic()
  {
    return false;
  }

  public String format(int indent, boolean forceValue)
  {
    StringBuffer buff = new StringBuffer();
    buff.append("<create ");
    if (!(rawText == null || rawText.length() == 0) || forceValue)
      buff.append("name=\"" + rawText + "\" ");
    buff.append("type=\"string\" ");
    // The value attribute is left out for an empty initial text unless forced, so an empty string
    // variable writes only its name and type.
    if ((initValue != null && initValue.length() > 0) || forceValue)
      buff.append("value=\"" + initValue + "\" ");
    buff.append("/>");
    return buff.toString();
  }

  public void update(MacroEvaluableIntf v)
  {
    String s = v.toStr();
    // A null string is a type mismatch; an empty one is assigned.
    if (s == null)
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE", rawText));
    this.value = s;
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
    return VAR_STRING;
  }

  public int getType()
  {
    return TYPE_STRING;
  }

  public Object getParameterObject()
  {
    return value;
  }

  public Class getParameterClass()
  {
    return String.class;
  }

  public void reset()
  {
    reset(null);
  }

  public void reset(ClassLoader loader)
  {
    // The class loader is passed on to the reset expression's toStr.
    if (reset != null)
      value = reset.toStr(loader);
    else
      value = resetValue;
  }

  public Object clone()
  {
    // Copies start at the reset state and share the reset expression; mClone instead clones it
    // against the new variables.
    if (reset != null)
      return new MacroValueString(reset, rawText, initValue);
    return new MacroValueString(resetValue, rawText, initValue);
  }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector env)
  {
    if (reset != null)
      return new MacroValueString((MacroEvaluableIntf)reset.mClone(newVars, ecl, env), rawText, initValue);
    return new MacroValueString(resetValue, rawText, initValue);
  }

  public String toString()
  {
    // Gives the current text, so string concatenation uses it directly.
    return value;
  }
}
