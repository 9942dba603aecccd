/*
 * Holds a double macro value, together with the text it was written as (rawText) and the text of
 * its starting value (initValue). The value can be restored on reset, either from a fixed
 * resetValue or by evaluating a reset expression. update takes a new value from another evaluable
 * and turns an empty text into 0. format writes a "<create>" element that declares the variable,
 * and clone and mClone copy the reset rule to new instances.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

public class MacroValueDouble implements MacroValueIntf, Serializable
{
  double value;
  String initValue;
  String rawText;  // save off the original text of the value for string comparisons
  /**
   * Constant restored by reset() when no reset expression is set; it is captured from the
   * constructor's value.
   */
  double resetValue;
  MacroEvaluableIntf reset;

  public MacroValueDouble()
  {
    this(0.0, "0.0", "0.0");
  }

  public MacroValueDouble(double value, String raw, String init)
  {
    this.value = value;
    this.initValue = init;
    this.rawText = raw;
    this.resetValue = value;
    reset = null;
  }

  /**
   * Leaves value and resetValue at 0.0; the value only comes from the expression when reset() is
   * called.
   */
  public MacroValueDouble(MacroEvaluableIntf resett, String raw, String init)
  {
    this.initValue = init;
    this.rawText = raw;
    this.reset = resett;
  }

  public MacroValueDouble(double val)
  {
    this(val,String.valueOf(val),String.valueOf(val));
  }
  
  public MacroValueDouble(String val)
  {
    // Leading and trailing spaces are ignored for parsing but kept in the raw and initial text, so
    // " 2.5" becomes 2.5 with raw text " 2.5".
    this(new Double(val.trim()).doubleValue(),val,val);
  }
  
  public String toRawString()
  {
    return rawText;
  }

  public String toStr(ClassLoader loader)
  {
    // Always prints in Double.toString form, so a value of 5 prints as "5.0".
    return Double.toString(value);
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
    // The cast truncates toward zero: 3.9 gives 3 and -3.9 gives -3.
    return (int)value;
  }

  public boolean toBoolean()
  {
    return (Boolean.valueOf(String.valueOf(value))).booleanValue();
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
    // Shows the current value only when rawText differs from initValue: rawText "d", initValue
    // "1.5" and value 2.0 trace as "{d = 2.0}".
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
    // The name attribute is written only when rawText is non-empty, or when forceValue is set.
    if (!(rawText == null || rawText.length() == 0) || forceValue)
    {
     buff.append("name=\"" + rawText + "\" ");
    }
    buff.append("type=\"double\" ");
    // The value attribute is omitted when the initial value is zero and there is no reset
    // expression, unless forceValue is set.
    if(reset != null || resetValue != 0 || forceValue)
    {
     buff.append("value=\"" + initValue + "\" ");
    }
    buff.append("/>");
    return buff.toString();
  }

  public void update(MacroEvaluableIntf v)
  {
      try
      {
       this.value = v.toDouble();
      }
      catch (NumberFormatException e)
      {
       // A source whose text is empty sets the value to 0, while any other text that fails to
       // parse is reported as a type mismatch on this variable.
       if (!(v.toStr().equals("")))
       {
        throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE", rawText));
       }
       else
       {
        this.value=0;
       }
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
    return "double";
  }

  public int getType()
  {
    // Numeric type code for doubles; MacroValueBoolean uses 3.
    return 2;
  }

  public Object getParameterObject()
  {
    return new Double(value);
  }

  public Class getParameterClass()
  {
    // Primitive double class, paired with the boxed value returned by getParameterObject.
    return Double.TYPE;
  }

  public void reset()
  {
    reset(null);
  }

  public void reset(ClassLoader loader)
  {
    // With a reset expression, each reset evaluates it again, so the restored value can change
    // between resets.
    if (reset != null)
    {
      value = reset.toDouble();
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
      return new MacroValueDouble(reset,rawText,initValue);
    }
    else
    {
      return new MacroValueDouble(resetValue,rawText,initValue);
    }
  }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector env)
  {
     if (reset != null)
     {
      // The reset expression is rebuilt against newVars, so the clone's resets read the new
      // variable set.
      MacroEvaluableIntf res = (MacroEvaluableIntf)reset.mClone(newVars,ecl,env);
      return new MacroValueDouble(res,rawText,initValue);
     }
     else
     {
      return new MacroValueDouble(resetValue,rawText,initValue);
     }
  }


}
