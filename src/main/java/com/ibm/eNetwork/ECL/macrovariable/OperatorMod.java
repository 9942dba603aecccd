/*
 * Integer or double remainder, chosen by the operand types.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.OperatorIntf;

/**
 * "%": the remainder of a division.
 */
public class OperatorMod implements OperatorIntf
{
  public int getType()
  {
    return 4;
  }

  public MacroValueIntf operate(MacroValueIntf left, MacroValueIntf right)
  {
    // The integer remainder keeps the sign of the left operand, e.g. -7 % 3 is -1; a zero integer
    // divisor throws ArithmeticException.
    if (Arithmetic.bothIntegers(left, right))
      return new MacroValueInteger(left.toInteger() % right.toInteger());
    // A double remainder by zero gives NaN rather than an exception.
    return new MacroValueDouble(left.toDouble() % right.toDouble());
  }

  public String toTraceString()
  {
    return "%";
  }
}
