/*
 * Holds a Boolean expression as two lists of Evaluable operands that are evaluated, printed and
 * deep-copied here. The and list is checked first, and the or list is consulted only when some
 * and'ed operand fails.
 */
package com.ibm.eNetwork.ECL;

import java.util.Vector;

/**
 * Describes a Boolean expression that is true when all and'ed Evaluables
 * are true or any or'ed Evaluable is true, optionally negated.
 */

public class Clause extends Evaluable {
  Vector ands = new Vector();	// vector of and'ed clauses
  Vector ors = new Vector();	// vector of or'ed clauses

    public Clause() {
    }

  public void addAnd(Evaluable elem) {
    ands.addElement(elem);
  }

  public void addOr(Evaluable elem) {
    ors.addElement(elem);
  }

  public String toString() {
    StringBuffer str = new StringBuffer();

    for (int i=0; i < ands.size(); i++) {
      Evaluable elem = (Evaluable) ands.elementAt(i);

      if (elem instanceof Clause) {
	// Only nested clauses get parentheses here, with "!" before them when negated; any other
	// operand is printed entirely by its own toString.
	if (elem.not) {
	  str = str.append("!(");
	} else {
	  str = str.append("(");
	}
      }

      str = str.append(elem.toString());
      if (elem instanceof Clause) {
	str = str.append(")");
      }

      if (i != ands.size()-1) {
	str = str.append(" and ");
      }
    }

    for (int i=0; i < ors.size(); i++) {
      // " or " goes before every or'ed operand, so a clause with an empty and list prints starting
      // with " or ".
      str = str.append(" or ");
      Evaluable elem = (Evaluable) ors.elementAt(i);

      if (elem instanceof Clause) {
	if (elem.not) {
	  str = str.append("!(");
	} else {
	  str = str.append("(");
	}
      }

      str = str.append(elem.toString());
      if (elem instanceof Clause) {
	str = str.append(")");
      }
    }

    return new String(str);
  }

  public Object clone() {
    Clause clause = new Clause();

    clause.not = this.not;

    for (int i=0; i < ands.size(); i++) {
      // Each operand is cloned rather than shared, so a nested Clause is copied recursively.
      Evaluable evaluable = (Evaluable) ((Evaluable) ands.elementAt(i)).clone();
      clause.ands.addElement(evaluable);
    }

    for (int i=0; i < ors.size(); i++) {
      Evaluable evaluable = (Evaluable) ((Evaluable) ors.elementAt(i)).clone();
      clause.ors.addElement(evaluable);
    }

    return clause;
  }

  public boolean evaluate(Evaluator evaluator, Object[] vars) {
    int i = 0;

    for (i=0; i < ands.size(); i++) {
      Evaluable clause = (Evaluable) ands.elementAt(i);
      // The break leaves i below ands.size(), which is how the following check sees a failed and
      // operand.
      if (!clause.evaluate(evaluator, vars)) {
	break;
      }
    }

    // An empty and list also reaches this point with i == 0, so such a clause returns !not without
    // looking at ors.
    if (i == ands.size()) { // then the and clause is true
      return !not;
    }

    for (i=0; i < ors.size(); i++) {
      Evaluable clause = (Evaluable) ors.elementAt(i);

      if (clause.evaluate(evaluator, vars)) {
	break;
      }
    }

    // For example, with ands [1 true, 2 false] and ors [3 true], the and loop stops at i=1, the or
    // loop stops at i=0 < 1, and the result is true unless negated.
    if (i < ors.size()) {
      return not ? false : true;
    } else { // neither and clause nor or clause were true
      return not ? true : false;
    }
  }
}
