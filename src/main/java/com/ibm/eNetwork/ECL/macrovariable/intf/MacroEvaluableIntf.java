/*
 * Declares how a macro expression turns into raw text, a string, a double, an int, a boolean or
 * trace text. It also declares value lookup, with or without a class loader, a dynamic flag, and
 * two ways of cloning.
 */
package com.ibm.eNetwork.ECL.macrovariable.intf;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

import java.util.Vector;

public interface MacroEvaluableIntf {
  public abstract String toRawString();

  public abstract String toStr();

  public abstract String toStr(ClassLoader paramClassLoader);

  public abstract double toDouble();

  public abstract int toInteger();

  public abstract boolean toBoolean();

  public abstract String toTraceString();

  public abstract MacroValueIntf getValue();

  public abstract MacroValueIntf getValue(ClassLoader paramClassLoader);

  public abstract boolean isDynamic();

  public abstract Object clone();

  /**
   * Unlike clone, this copy form takes a MacroVariables and two Vectors, which implementations
   * receive as given.
   */
  public abstract Object mClone(MacroVariables paramMacroVariables, Vector paramVector1, Vector paramVector2);
}
