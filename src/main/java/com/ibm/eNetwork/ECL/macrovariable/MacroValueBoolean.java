/*
 * Holds a boolean macro value, together with the text it was written as (rawText) and the text of
 * its starting value (initValue). The value can be restored on reset, either from a fixed
 * resetValue or by evaluating a reset expression. update assigns a new value from another
 * evaluable and checks its type, format writes a "<create>" element that declares the variable,
 * and clone and mClone build new instances with the same reset rule.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

public class MacroValueBoolean implements MacroValueIntf, Serializable
{
  boolean value;
  String initValue;
  String rawText;  // save off the original text of the value for string comparisons
  /**
   * When non-null, reset() evaluates this expression instead of using resetValue.
   */
  MacroEvaluableIntf reset;
  /**
   * Constant restored by reset() when there is no reset expression; it is captured from the
   * constructor's value.
   */
  boolean resetValue;

  public MacroValueBoolean()
  {
    this(false, "false", "false");
  }

  public MacroValueBoolean(boolean value, String raw, String init)
  {
    this.value = value;
    this.initValue = init;
    this.rawText = raw;
    this.resetValue = value;
    reset = null;
  }

  /**
   * Leaves value and resetValue false; the value only comes from the expression when reset() is
   * called.
   */
  public MacroValueBoolean(MacroEvaluableIntf resett, String raw, String init)
  {
    this.initValue = init;
    this.rawText = raw;
    this.reset = resett;
  }
  
  public MacroValueBoolean(boolean val)
  {
    this(val,String.valueOf(val),String.valueOf(val));
  }
  
  public MacroValueBoolean(String val)
  {
    // The text is trimmed only for parsing and is stored untrimmed. new Boolean gives true only
    // for "true" in any letter case, so "TRUE" gives true and "yes" gives false.
    this(new Boolean(val.trim()).booleanValue(),val,val);
  }

  public String toRawString()
  {
    return rawText;
  }

  public String toStr(ClassLoader loader)
  {
    return String.valueOf(value);
  }

  public String toStr()
  {
    return toStr(null);
  }

  public double toDouble()
  {
    return (Double.valueOf(String.valueOf(value))).doubleValue();
  }

  public int toInteger()
  {
    return (Integer.valueOf(String.valueOf(value))).intValue();
  }

  public boolean toBoolean()
  {
    return value;
  }

  public MacroValueIntf getValue(ClassLoader loader)
  {
    return this;
  }

  public MacroValueIntf getValue()
  {
    return this;
  }

  public String toTraceString()
  {
    // A value whose text matches its starting text, such as a literal "true", traces as that text.
    // Otherwise the current value is shown, so rawText "x" with initValue "true" and value false
    // traces as "{x = false}".
    if (!rawText.equals(initValue))
    {
      return "{" + rawText + " = " + toStr() + "}";
    }
    else
    {
      return rawText;
    }
  }

  public boolean isDynamic()
  {
    return false;
  }

   public String format(int indent, boolean forceValue)
  {
    StringBuffer buff = new StringBuffer();

    buff.append("<create ");
    // An empty or null rawText omits the name attribute unless forceValue is set. For rawText "x",
    // resetValue false and no reset expression the output is <create name="x" type="boolean" />.
    if (!(rawText == null || rawText.length() == 0) || forceValue)
    {
     buff.append("name=\"" + rawText + "\" ");
    }
    buff.append("type=\"boolean\" ");
    // The value attribute is omitted when the initial value is false and there is no reset
    // expression, unless forceValue is set.
    if(reset != null || resetValue || forceValue)
    {
     buff.append("value=\"" + initValue + "\" ");
    }
    buff.append("/>");
    return buff.toString();
  }

  // update a boolean with a new value
  public void update(MacroEvaluableIntf v)
  {
    // The value is read with toBoolean and then the source's text is checked; only "true" or
    // "false", in any letter case, is accepted.
    this.value = v.toBoolean();
    String t = v.toStr();
    if (!(t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false")))
    {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE", rawText));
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
    return "boolean";
  }

  public int getType()
  {
    // Numeric type code for booleans; MacroValueDouble uses 2.
    return 3;
  }

  public Object getParameterObject()
  {
    return new Boolean(value);
  }

  /**
   * Primitive boolean class, paired with the boxed value returned by getParameterObject.
   */
  public Class getParameterClass()
  {
    return Boolean.TYPE;
  }

  public void reset()
  {
    reset(null);
  }
  
  public void reset(ClassLoader loader)
  {
    if (reset != null)
    {
      value = reset.toBoolean();
    }
    else
    {
      value = resetValue;
    }
  }

  public Object clone()
  {
    if (reset != null)
    {
      // A clone keeps the same reset expression object, while mClone rebuilds it for a new
      // variable set.
      return new MacroValueBoolean(reset,rawText,initValue);
    }
    else
    {
      return new MacroValueBoolean(resetValue,rawText,initValue);
    }
  }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector env)
  {
    if (reset != null)
    {
      MacroEvaluableIntf res = (MacroEvaluableIntf)reset.mClone(newVars,ecl,env);
      return new MacroValueBoolean(res,rawText,initValue);
    }
    else
    {
      return new MacroValueBoolean(resetValue,rawText,initValue);
    }
  }


}
