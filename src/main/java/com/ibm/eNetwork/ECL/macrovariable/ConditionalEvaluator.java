package com.ibm.eNetwork.ECL.macrovariable;

/**
 *  <P> The interface for Conditional Evaluation.
 */
public interface ConditionalEvaluator {
  /**
   * Evaluates condition c with the given parameters.
   */
  public boolean evaluate(Condition c, Object parameters[]);
}
