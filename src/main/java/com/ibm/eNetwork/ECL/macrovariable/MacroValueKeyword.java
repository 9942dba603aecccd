/*
 * A keyword operand of a macro expression. Its text serves as its raw, string, type and format
 * value, while getParameterObject gives the object handed to user methods. Numeric reads throw
 * NumberFormatException and assignment throws VariableException. Initial-value, reset and setter
 * calls other than setRaw do nothing.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;

import java.io.Serializable;
import java.util.Vector;

/**
 * A keyword of the expression language that stands for an object: "null", or
 * "MacroEnvironment" (the macro's environment, passed to user classes).
 */
public class MacroValueKeyword implements MacroValueIntf, Serializable
{
  private String keyword;
  /**
   * Null with the one-argument constructor; otherwise the environment.
   */
  private Object object;

  public MacroValueKeyword(String keyword)
  {
    this(keyword, null);
  }

  public MacroValueKeyword(String keyword, MacroEnvironmentImpl environment)
  {
    this.keyword = keyword;
    this.object = environment;
  }

  public String toRawString()
  {
    return keyword;
  }

  public String toStr()
  {
    return keyword;
  }

  public String toStr(ClassLoader loader)
  {
    return keyword;
  }

  public double toDouble()
  {
    // Thrown with the keyword as its message, so arithmetic on a keyword fails the way non-numeric
    // text does.
    throw new NumberFormatException(keyword);
  }

  public int toInteger()
  {
    throw new NumberFormatException(keyword);
  }

  public boolean toBoolean()
  {
    return false;
  }

  public String toTraceString()
  {
    return keyword;
  }

  public MacroValueIntf getValue()
  {
    return this;
  }

  public MacroValueIntf getValue(ClassLoader loader)
  {
    return this;
  }

  public boolean isDynamic()
  {
    return false;
  }

  public String format(int indent, boolean forceValue)
  {
    return keyword;
  }

  public void update(MacroEvaluableIntf v)
  {
    throw new VariableException("A keyword cannot be assigned: " + keyword);
  }

  public String getRaw()
  {
    return keyword;
  }

  public void setRaw(String s)
  {
    keyword = s;
  }

  public String getInitialValue()
  {
    return keyword;
  }

  public void setInitialValue(String s)
  {
  }

  public void setReset(MacroEvaluableIntf r)
  {
  }

  public String getTypeString()
  {
    return keyword;
  }

  public int getType()
  {
    return TYPE_KEYWORD;
  }

  /** the object passed to a user method: null, or the environment */
  public Object getParameterObject()
  {
    return object;
  }

  public Class getParameterClass()
  {
    // A null object is typed as Object, so it matches any reference parameter; an environment is
    // typed as MacroEnvironment.
    return object == null ? Object.class : com.ibm.eNetwork.ECL.MacroEnvironment.class;
  }

  public void reset()
  {
  }

  public void reset(ClassLoader loader)
  {
  }

  public Object clone()
  {
    // Returns the same instance, so setRaw on a clone also changes the original.
    return this;
  }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector env)
  {
    // A keyword bound to an environment is rebuilt with the new variables' environment, so a
    // copied macro does not refer to the old one; without new variables, the instance is shared.
    if (object != null && newVars != null)
      return new MacroValueKeyword(keyword, newVars.getMacroEnvironment());
    return this;
  }
}
