/*
 * Declares a type whose only stated member is toString.
 */
package com.ibm.eNetwork.ECL.macrovariable.intf;

public interface FunctionIntf {
  public String toString();
}
