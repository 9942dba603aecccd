package com.ibm.eNetwork.ECL;

/**
 * Marks the user-defined DBCS character support that is loaded by name.
 */
public interface UDCDbcsInterface
{
}
