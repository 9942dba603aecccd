/*
 * Callback that tests one Descriptor against caller-supplied values and returns whether it holds.
 */
package com.ibm.eNetwork.ECL;

/**
 * Decides whether one descriptor of a clause holds, given the caller's values.
 */
public interface Evaluator
{
  public boolean evaluate(Descriptor d, Object[] params);
}
