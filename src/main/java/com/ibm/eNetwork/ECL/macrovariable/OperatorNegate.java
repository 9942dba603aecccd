/*
 * Subtraction from the inserted zero, with the result kind taken from the right operand.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.OperatorIntf;

/**
 * Unary minus. The parser puts a 0 before the negated operand, so this is applied (first) as
 * left - right with left 0.
 */
public class OperatorNegate implements OperatorIntf
{
  public int getType()
  {
    return 5;
  }

  public MacroValueIntf operate(MacroValueIntf left, MacroValueIntf right)
  {
    // Only the right operand decides the result kind, because the left is the inserted 0; e.g. 0 -
    // 2.5 gives the double -2.5.
    if (Arithmetic.isInteger(right))
      return new MacroValueInteger(left.toInteger() - right.toInteger());
    return new MacroValueDouble(left.toDouble() - right.toDouble());
  }

  public String toTraceString()
  {
    return "-";
  }
}
