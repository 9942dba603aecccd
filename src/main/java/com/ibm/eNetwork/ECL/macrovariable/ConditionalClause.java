package com.ibm.eNetwork.ECL.macrovariable;

import java.io.Serializable;
import java.util.Vector;

/**
 *  <P> This class is used for evaluation of Conditional Clauses. </p> 
 */

public class ConditionalClause extends ConditionalEvaluable implements Serializable {

  Vector ands = new Vector();
  Vector ors = new Vector();
  Vector	smartVars;
    
  /**
   * This method will add a conditional with an "and" clause.
   * @param ce a ConditionalEvaluable.
   */
  public void addAnd(ConditionalEvaluable ce) {
    ands.addElement(ce);
  }
    
  /**
   * This method will add a conditional with an "or" clause.
   * @param ce a ConditionalEvaluable.
   */
  public void addOr(ConditionalEvaluable ce) {
    ors.addElement(ce);
  }

  /**
   * Returns a String representation of the object.
   * @return a String representing the Object's values.
   */
  public String toString() {
    StringBuffer ret = new StringBuffer();

    for (int i = 0; i < ands.size(); i++) {
      ConditionalEvaluable ce = (ConditionalEvaluable) ands.elementAt(i);
      if (ce instanceof ConditionalClause) {
        if (ce.not) {
          ret = ret.append("!(");
        } else {
          ret = ret.append("(");
        }
      }
      ret = ret.append(ce.toString());
      if (ce instanceof ConditionalClause)
        ret = ret.append(")");
      if (i != ands.size() - 1)
        ret = ret.append(" && ");
    }
    for (int i = 0; i < ors.size(); i++) {
      ret = ret.append(" || ");
      ConditionalEvaluable ce = (ConditionalEvaluable) ors.elementAt(i);
      if (ce instanceof ConditionalClause) {
        if (ce.not) {
          ret = ret.append("!(");
        } else {
          ret = ret.append("(");
        }
      }
      ret = ret.append(ce.toString());
      if (ce instanceof ConditionalClause) {
        ret = ret.append(")");
      }
    }

    return new String(ret);
  }
    
  /**
   * Returns a clone of this object.
   * @return a Conditional Clause.
   */
  public Object clone() {
    ConditionalClause ret = new ConditionalClause();
    int i;
        
    ret.not = not;
    for (i = 0; i < ands.size(); i++) {
      ConditionalEvaluable ce = (ConditionalEvaluable) ands.elementAt(i);
      ConditionalEvaluable newOne = (ConditionalEvaluable) ce.clone();
      ret.ands.addElement(newOne);
    }
    for (i = 0; i < ors.size(); i++) {
      ConditionalEvaluable ce = (ConditionalEvaluable) ors.elementAt(i);
      ConditionalEvaluable newOne = (ConditionalEvaluable) ce.clone();
      ret.ors.addElement(newOne);
    }
        
    return ret;
  }
    
  /**
   * This method will determine if the expression of the conditional is true.
   * @return a boolean value.
   */
  public boolean evaluate() {
    // If every "and" holds, the clause is true before negation; an empty ands list also counts as
    // true, so the ors are then never evaluated.
    int i;
    for (i = 0;
      i < ands.size() && ((ConditionalEvaluable) ands.elementAt(i)).evaluate();
      i++);
    if (i == ands.size())
      return !not;
    // some "and" failed: the clause holds only if one of the "or" conditionals holds
    for (i = 0;
      i < ors.size() && !((ConditionalEvaluable) ors.elementAt(i)).evaluate();
      i++);
    // The clause holds if at least one "or" evaluated true; with no ors and a failed "and", it is
    // false before negation.
    boolean found = (i < ors.size());
    return not ? !found : found;
  }
    
  /**
   * This method will set the MacroVariables being used by the conditional clause.
   * @param macVars the MacroVariables to be used.
   * @param parameters the Vector passed on to the expression parser.
   */
  public void setVariables(MacroVariables macVars, Vector parameters) {
    // The ors are set up before the ands, so smart variables from the ors come first in smartVars;
    // duplicates are dropped.
    for (int i = 0; i < ors.size(); i++) {
      ConditionalEvaluable ce = (ConditionalEvaluable) ors.elementAt(i);
      ce.setVariables(macVars, parameters);
      addSmartVars(ce.getSmartVars());
    }
    for (int i = 0; i < ands.size(); i++) {
      ConditionalEvaluable ce = (ConditionalEvaluable) ands.elementAt(i);
      ce.setVariables(macVars, parameters);
      addSmartVars(ce.getSmartVars());
    }
  }
		
  private void addSmartVars(Vector appendVector){
    if(appendVector == null) return;

    if(smartVars == null) smartVars = new Vector();

    for(int i = 0; i < appendVector.size(); i++){
      Object obj = appendVector.elementAt(i);
			
      if(!smartVars.contains(obj)) smartVars.addElement(obj);
    }
  }

  public Vector getSmartVars() {
    return smartVars;
  }
}
