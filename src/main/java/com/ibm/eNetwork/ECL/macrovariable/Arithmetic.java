/*
 * Decides whether arithmetic on two macro values stays in integers. A value counts as integral by
 * its type, or, for other types, by whether its trimmed string parses as an int.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;

/**
 * Shared rules of the arithmetic operators: two integers give an integer, any double gives a
 * double; a string operand is read as a number.
 */
final class Arithmetic
{
  private Arithmetic()
  {
  }

  static boolean isInteger(MacroValueIntf v)
  {
    if (v.getType() == MacroValueIntf.TYPE_INTEGER)
      return true;
    if (v.getType() == MacroValueIntf.TYPE_DOUBLE)
      return false;
    // Example: " 42 " parses and counts as an integer; "4.2", or a number beyond the int range,
    // throws and counts as not.
    try {
      Integer.parseInt(v.toStr().trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  static boolean bothIntegers(MacroValueIntf a, MacroValueIntf b)
  {
    return isInteger(a) && isInteger(b);
  }
}
