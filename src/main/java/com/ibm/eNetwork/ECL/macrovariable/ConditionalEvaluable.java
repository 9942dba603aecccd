package com.ibm.eNetwork.ECL.macrovariable;

import java.util.Vector;

/**
 *  <P> This class is an abstract class for Conditionals which require further cohesion to
 * work.
 */
public abstract class ConditionalEvaluable {
  protected boolean not = false;

  /**
   * Sets the value of not.
   * @param not a boolean value.
   */
  public void setNot(boolean not) {
    this.not = not;
  }

  /**
   * Returns the value of not.
   * @return not.
   */
  public boolean getNot() {
    return not;
  }

  /**
   * Returns a String representation of the Object.
   * @return the String representation.
   */
  public abstract String toString();

  /**
   * Returns a clone of the Object.
   * @return an Object with the same values as the Object.
   */ 	
  public abstract Object clone();

  /**
   * Will evaluate whether or not the expression is true.
   * @return A boolean value with the result of evaluation.
   */
  public abstract boolean evaluate();

  /**
   * Sets the variables to be evaluated with.
   * @param macVars the MacroVariables to be used.
   * @param parameters the Vector passed on to the expression parser.
   */
  public abstract void setVariables(MacroVariables macVars, Vector parameters);
		
  /**
   * This method returns list of variables, which are evaluated own way.
   * @return smartVars.
   */
  public abstract Vector getSmartVars();
}
