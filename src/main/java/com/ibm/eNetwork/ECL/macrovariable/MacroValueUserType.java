/*
 * Wraps a Java object as a macro value. The two four-argument constructors serve declared
 * variables, and the one-argument constructor serves call results. reset chooses between
 * evaluating init again and restoring initialObject. Method calls go from executeMethod to the
 * Type, which is taken from the object's class when none was given. Every number and boolean
 * conversion passes through toStr, so each depends on the held object's toString.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;

import java.io.Serializable;
import java.util.Vector;

/**
 * A macro variable holding an object of a user-defined (Java) type. Its initial value is either
 * a given object or an expression (usually "$new Type(...)$") evaluated at each reset. Methods
 * of the object are called through the type.
 */
public class MacroValueUserType implements MacroValueIntf, Serializable
{
  /**
   * May be null, as after the one-argument constructor; executeMethod then fills it from the held
   * object's class and keeps it.
   */
  private Type type;
  private String rawText;
  private String typeName;
  /**
   * When set, reset evaluates it, and clone and mClone keep the expression rather than the object.
   */
  private MacroEvaluableIntf init;
  /**
   * The current object; being transient, a deserialized value holds none until reset runs.
   */
  private transient Object object;
  /**
   * Object given at creation; reset restores it when there is no init expression.
   */
  private Object initialObject;

  /**
   * Leaves object null until reset evaluates init.
   */
  public MacroValueUserType(Type type, String raw, String typeName, MacroEvaluableIntf init)
  {
    this.type = type;
    this.rawText = raw;
    this.typeName = typeName;
    this.init = init;
  }

  public MacroValueUserType(Type type, String raw, String typeName, Object object)
  {
    this.type = type;
    this.rawText = raw;
    this.typeName = typeName;
    this.object = object;
    this.initialObject = object;
  }

  /**
   * The result of a method call or constructor: a value of no declared variable.
   */
  public MacroValueUserType(Object object)
  {
    this.object = object;
    this.initialObject = object;
    // For an Integer result the type name is java.lang.Integer; a null result gets the text null.
    this.typeName = object == null ? "null" : object.getClass().getName();
    this.rawText = "";
  }

  public Object getObject()
  {
    return object;
  }

  public Type getUserType()
  {
    return type;
  }

  /**
   * Calls a method of the held object with the macro values in args.
   */
  public MacroValueIntf executeMethod(String method, Vector args, ClassLoader loader)
  {
    if (object == null)
      throw new VariableException("Variable " + rawText + " holds no object; " + method + " cannot be called");
    // Fills in the Type from the runtime class, with the class name as both arguments, and keeps
    // it for later calls.
    if (type == null)
      type = JavaType.getJavaType(object.getClass().getName(), object.getClass().getName());
    return type.executeMethod(object, method, args, loader);
  }

  public String toRawString()
  {
    return rawText;
  }

  public String toStr()
  {
    return toStr(null);
  }

  public String toStr(ClassLoader loader)
  {
    // loader is not used; a null object reads as the text null.
    return object == null ? "null" : object.toString();
  }

  public double toDouble()
  {
    // Example: an object whose toString is " 42 " gives 42.0; text that is not a number throws
    // NumberFormatException.
    return Double.parseDouble(toStr().trim());
  }

  public int toInteger()
  {
    return Integer.parseInt(toStr().trim());
  }

  public boolean toBoolean()
  {
    // Any text other than true (ignoring case) gives false, including the text null of an empty
    // variable.
    return Boolean.valueOf(toStr().trim()).booleanValue();
  }

  public String toTraceString()
  {
    return "{" + rawText + " = " + toStr() + "}";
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

  /**
   * indent and forceValue are not used; the value attribute is written only when an init
   * expression exists, so a value made from a given object formats without one.
   */
  public String format(int indent, boolean forceValue)
  {
    StringBuffer buff = new StringBuffer();
    buff.append("<create name=\"" + rawText + "\" type=\"" + typeName + "\" ");
    if (init != null)
      buff.append("value=\"" + init.toRawString() + "\" ");
    buff.append("/>");
    return buff.toString();
  }

  /**
   * Takes the object of another user type value, or null from the null keyword.
   */
  public void update(MacroEvaluableIntf v)
  {
    MacroValueIntf val = v.getValue();
    // Only another user-type value or a keyword whose parameter object is null is accepted;
    // strings and numbers throw. The reference is assigned, so both variables then share one
    // instance.
    if (val instanceof MacroValueUserType)
      object = ((MacroValueUserType)val).getObject();
    else if (val instanceof MacroValueKeyword && val.getParameterObject() == null)
      object = null;
    else
      throw new VariableException("Type mismatch updating variable " + rawText);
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
    return init == null ? null : init.toRawString();
  }

  public void setInitialValue(String s)
  {
  }

  public void setReset(MacroEvaluableIntf r)
  {
    init = r;
  }

  public String getTypeString()
  {
    return typeName;
  }

  public int getType()
  {
    return TYPE_USER;
  }

  public Object getParameterObject()
  {
    return object;
  }

  public Class getParameterClass()
  {
    return object == null ? Object.class : object.getClass();
  }

  public void reset()
  {
    reset(null);
  }

  /**
   * Evaluates the initial expression again, or goes back to the object given at creation.
   */
  public void reset(ClassLoader loader)
  {
    if (init != null) {
      MacroValueIntf v = init.getValue(loader);
      // A result that is not a user-type value, a string for instance, leaves the variable holding
      // null rather than failing.
      object = v instanceof MacroValueUserType ? ((MacroValueUserType)v).getObject() : null;
    } else {
      object = initialObject;
    }
  }

  public Object clone()
  {
    // The copy shares type and the same init expression object; its object stays null until reset.
    // The other form shares initialObject.
    if (init != null)
      return new MacroValueUserType(type, rawText, typeName, init);
    return new MacroValueUserType(type, rawText, typeName, initialObject);
  }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector env)
  {
    // Unlike clone, the init expression is itself copied against newVars, so its variable
    // references bind to the new set.
    if (init != null)
      return new MacroValueUserType(type, rawText, typeName, (MacroEvaluableIntf)init.mClone(newVars, ecl, env));
    return new MacroValueUserType(type, rawText, typeName, initialObject);
  }
}
