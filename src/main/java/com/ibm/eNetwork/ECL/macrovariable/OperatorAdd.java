/*
 * Picks the kind of result in a fixed order: joined text first, then an integer sum, then a double
 * sum.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.OperatorIntf;

/**
 * "+": numbers are added; when either side is a string that is not a number, the two texts are
 * joined.
 */
public class OperatorAdd implements OperatorIntf
{
  public int getType()
  {
    // 0 puts + in the lowest precedence group.
    return 0;
  }

  public MacroValueIntf operate(MacroValueIntf left, MacroValueIntf right)
  {
    // Example: "ab" and 1 give ab1, while "3" and 4 both parse as numbers and so reach the
    // arithmetic branches instead of being joined.
    if (isText(left) || isText(right))
      return new MacroValueString(left.toStr() + right.toStr());
    if (Arithmetic.bothIntegers(left, right))
      return new MacroValueInteger(left.toInteger() + right.toInteger());
    return new MacroValueDouble(left.toDouble() + right.toDouble());
  }

  private static boolean isText(MacroValueIntf v)
  {
    // Declared numbers are never text; any other value counts as text only when its trimmed string
    // fails to parse as a double.
    if (v.getType() == MacroValueIntf.TYPE_INTEGER || v.getType() == MacroValueIntf.TYPE_DOUBLE)
      return false;
    try {
      Double.parseDouble(v.toStr().trim());
      return false;
    } catch (NumberFormatException e) {
      return true;
    }
  }

  public String toTraceString()
  {
    return "+";
  }
}
