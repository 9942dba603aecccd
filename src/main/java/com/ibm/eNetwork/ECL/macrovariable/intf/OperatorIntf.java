/*
 * Each operator combines two evaluated values into a new MacroValueIntf. toTraceString gives the
 * symbol shown in traces, so negate and subtract both show -.
 */
package com.ibm.eNetwork.ECL.macrovariable.intf;

/**
 * An arithmetic operator of a macro expression. getType gives its precedence group: 5 is
 * applied first (negation), then 2, 3 and 4 (multiply, divide, remainder), then the rest
 * (add, subtract) from left to right.
 */
public interface OperatorIntf {
  public int getType();

  public MacroValueIntf operate(MacroValueIntf left, MacroValueIntf right);

  public String toTraceString();
}
