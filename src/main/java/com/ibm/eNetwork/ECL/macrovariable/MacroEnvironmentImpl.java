/*
 * Gives macro code read access to exactly two environment entries, "$_ECLPS_$" and
 * "$_ECLSession_$", looked up through the shared MacroVariables; asking for any other name throws
 * MacroVariableAccessViolation.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.MacroEnvironment;
import com.ibm.eNetwork.ECL.MacroVariableAccessViolation;

public class MacroEnvironmentImpl implements MacroEnvironment
{
  private MacroVariables variables;

  public MacroEnvironmentImpl(MacroVariables variables)
  {
    this.variables = variables;
  }

  public Object get(String varName)
    throws MacroVariableAccessViolation
  {
    if ((varName.equals("$_ECLPS_$")) || (varName.equals("$_ECLSession_$")))
      return variables.getMacroEnvironmentVariable(varName);
    else
      throw  new MacroVariableAccessViolation("Access to variable " + varName + " forbidden");
  }
}
