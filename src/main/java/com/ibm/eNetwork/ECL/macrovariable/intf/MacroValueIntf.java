/*
 * Extends the evaluable contract with a mutable macro value. Such a value has raw and initial text
 * and can be reset, either plainly or through a class loader. It can be updated from another
 * evaluable, formatted, and asked for its type as text or as a numeric code. It can also expose a
 * parameter object and that object's class. The constants give the type names and codes that
 * implementations share.
 */
package com.ibm.eNetwork.ECL.macrovariable.intf;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

import java.util.Vector;

public interface MacroValueIntf extends MacroEvaluableIntf {
  /**
   * Textual type names, including null and MacroEnvironment, which have no numeric code below.
   */
  public static final String VAR_DOUBLE = "double";
  
  public static final String VAR_INTEGER = "integer";
  
  public static final String VAR_FIELD = "field";
  
  public static final String VAR_BOOLEAN = "boolean";
  
  public static final String VAR_STRING = "string";
  
  public static final String VAR_NULL = "null";
  
  public static final String VAR_ENV = "MacroEnvironment";
  
  /**
   * Numeric type codes run consecutively from 0 for string to 6 for keyword, and each code is
   * distinct.
   */
  public static final int TYPE_STRING = 0;
  
  public static final int TYPE_INTEGER = 1;
  
  public static final int TYPE_DOUBLE = 2;
  
  public static final int TYPE_BOOLEAN = 3;
  
  public static final int TYPE_FIELD = 4;
  
  public static final int TYPE_USER = 5;
  
  public static final int TYPE_KEYWORD = 6;
  
  /**
   * These redeclare parent methods with the same signatures, so they add no new obligations.
   */
  public abstract String toRawString();
  
  public abstract String toStr();
  
  public abstract double toDouble();
  
  public abstract int toInteger();
  
  public abstract boolean toBoolean();
  
  public abstract String toTraceString();
  
  public abstract MacroValueIntf getValue();
  
  public abstract boolean isDynamic();
  
  public abstract String format(int paramInt, boolean paramBoolean);
  
  /**
   * Accepts any evaluable, not only another value, as the source of the update.
   */
  public abstract void update(MacroEvaluableIntf paramMacroEvaluableIntf);
  
  public abstract String getRaw();
  
  public abstract void setRaw(String paramString);
  
  public abstract String getInitialValue();
  
  public abstract void setInitialValue(String paramString);
  
  public abstract void setReset(MacroEvaluableIntf paramMacroEvaluableIntf);
  
  public abstract String getTypeString();
  
  public abstract int getType();
  
  public abstract Object getParameterObject();
  
  public abstract Class getParameterClass();
  
  public abstract void reset(ClassLoader paramClassLoader);
  
  public abstract void reset();
  
  public abstract Object clone();
  
  public abstract Object mClone(MacroVariables paramMacroVariables, Vector paramVector1, Vector paramVector2);
}
