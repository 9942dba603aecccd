/*
 * Named lookup of macro-owned objects for user macro code; a name it may not read raises
 * MacroVariableAccessViolation instead of returning a value.
 */
package com.ibm.eNetwork.ECL;

/**
 * What a user-defined macro class may read from the macro that created it: the session
 * objects by name ("$_ECLSession_$", "$_ECLPS_$").
 */
public interface MacroEnvironment
{
  public Object get(String name) throws MacroVariableAccessViolation;
}
