/*
 * Evaluates one comparison between two macro expressions, or reads a single expression as a
 * boolean when the operator is UNARY. The constructor keeps only the raw operand text.
 * setVariables must run before evaluate: it turns each operand into an evaluable through
 * MacroExpressionParser and gathers that parser's smart variables. evaluate settles null operands
 * first. It then picks an integer, double or case-folded collator comparison from the operand
 * value types and their text, applies the operator, and inverts the result when the inherited not
 * flag is set.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;

import java.io.Serializable;
import java.text.Collator;
import java.util.Vector;

/**
 *  <P> Class representing evaluation of Conditionals. This class is used to evaluate conditionals.	*
 */
public class Condition extends ConditionalEvaluable implements Serializable {

  /**
   * Less Than Operator
   */
  public final static int LESS = -2;

  /**
   * Less Than or Equal to Operator
   */
  public final static int LESSEQUAL = -1;

  /**
   * Equal Operator
   */
  public final static int EQUAL = 0;

  /**
   * Greater than or Equal Operator
   */
  public final static int GREATEQUAL = 1;

  /**
   * Greater than Operator
   */
  public final static int GREAT = 2;

  /**
   * Not Equal Operator
   */ 
  public final static int NOTEQUAL = 3;

  /**
   * Unary Operator
   */
  public final static int UNARY = 100;

  /**
   * Raw operand text as given to the constructor; right is ignored when type is UNARY.
   */
  String left, right;
  /**
   * One of the operator constants; any other value makes evaluate yield false before negation and
   * makes typeToString yield "??".
   */
  int type;

  MacroVariables macVars;
  /**
   * Set by setVariables; rightEval stays null for UNARY conditions.
   */
  MacroEvaluableIntf leftEval;
  MacroEvaluableIntf rightEval;
  /**
   * Deduplicated smart variables reported by the parsers, created on the first non-null list
   * passed to append.
   */
  Vector	smartVars;

  Condition(String left, String right, int type) {
    this.left = left;
    this.right = right;
    this.type = type;
  }
    
  String typeToString() {
    switch (type) {
      case LESS :
        return "<";
      case LESSEQUAL :
        return "<=";
      case EQUAL :
        return "==";
      case GREATEQUAL :
        return ">=";
      case GREAT :
        return ">";
      case NOTEQUAL :
        return "!=";
      case UNARY :
        // Empty because toString prints only the left operand for UNARY.
        return "";
    }
    return "??";
  }
    
  /**
   * Returns a clone of this object.
   * @return an Object that contains the members of a Condition.
   */
  public Object clone() {
    // Shallow copy: the evaluables and macVars are shared with the original, and smartVars is not
    // copied.
    Condition ret = new Condition(left, right, type);
    ret.not = not;
    ret.leftEval = leftEval;
    ret.rightEval = rightEval;
    ret.macVars = macVars;
    return ret;
  }
    
  /**
   * Returns a String representation of the Condition.
   * @return a String with the Object's values.
   */
  public String toString() {
    if (type == UNARY)
      return left;
    return left + " " + typeToString() + " " + right;
  }
    
  /**
   * This function will determine if the expression of the conditional is true.
   * @return a boolean value. 
   */
  public boolean evaluate() {
    // Comparison mode: -1 compares integers, 0 compares doubles, and the initial 1 falls to the
    // collator branch of each operator switch.
    int cmpType = 1;
    int leftI = 0, rightI = 0;
    double leftD = 0, rightD = 0;
    String leftS = "", rightS = "";
    Collator collator = null;
    boolean res = false;

    // UNARY skips all operand typing, and only leftEval is read, through toBoolean.
    if (type != UNARY) {
      MacroValueIntf leftVal = leftEval.getValue();
      MacroValueIntf rightVal = rightEval.getValue();

      // value type 6 is a null value, 5 a user type, 0 a string
      if (leftVal.getType() == 6) {
        // A null left equals a right that is also null, or a user-typed value wrapping a null
        // object; any other right is unequal.
        if (rightVal.getType() == 5) {
          if (((MacroValueUserType) rightVal).getObject() == null) {
            return nullResult(true);
          } else {
            return nullResult(false);
          }
        } else if (rightVal.getType() == 6) {
          return nullResult(true);
        }
        return nullResult(false);
      } else if (rightVal.getType() == 6) {
        // Same rule as the left-null case with the sides swapped.
        if (leftVal.getType() == 5) {
          if (((MacroValueUserType) leftVal).getObject() == null) {
            return nullResult(true);
          } else {
            return nullResult(false);
          }
        } else if (leftVal.getType() == 6) {
          return nullResult(true);
        }
        return nullResult(false);
      }

      // Both operands are rendered as text, and the numeric parsing below works from these strings
      // rather than from the value objects.
      leftS = leftEval.toStr();
      rightS = rightEval.toStr();

      // Text comparison is forced when either side is a string value, or a user-typed value whose
      // parameter class is neither Double nor Integer; otherwise the text is tried as numbers.
      if (    (leftVal.getType() == 0) ||
              (
                (leftVal.getType() == 5) &&
                !leftVal.getParameterClass().getName().equals("java.lang.Double") &&
                !leftVal.getParameterClass().getName().equals("java.lang.Integer")
              ) ||
              (rightVal.getType() == 0) ||
              (
                (rightVal.getType() == 5) &&
                !rightVal.getParameterClass().getName().equals("java.lang.Double") &&
                !rightVal.getParameterClass().getName().equals("java.lang.Integer")
              )
      ) {
        // Lowercasing makes the collator comparison case-insensitive, so "ABC" == "abc" holds; the
        // text is not trimmed here.
        leftS = leftS.toLowerCase();
        rightS = rightS.toLowerCase();
        collator = Collator.getInstance();
      } else {
        try {
          // Integer parsing of the trimmed text is tried first; if either side fails, both are
          // reparsed as doubles, e.g. "1" == "1.0" fails on the right here, then compares 1.0 with
          // 1.0 and is true.
          leftI = Integer.valueOf(leftS.trim()).intValue();
          rightI = Integer.valueOf(rightS.trim()).intValue();
          cmpType = -1;
        }

        catch (NumberFormatException e) {
                
          try {
            leftD = Double.valueOf(leftS.trim()).doubleValue();
            rightD = Double.valueOf(rightS.trim()).doubleValue();
            cmpType = 0;
          }

          catch (NumberFormatException e1) {
            // Neither number form parsed for both sides, so the comparison falls back to
            // case-folded collation.
            leftS = leftS.toLowerCase();
            rightS = rightS.toLowerCase();
            collator = Collator.getInstance();
          }
        }
      }

    }
        
    switch (type) {
      case UNARY :
        res = leftEval.toBoolean();
        break;
      case LESS :
        switch (cmpType) {
          case -1 :
            if (leftI < rightI)
              res = true;
            else
              res = false;
            break;
          case 0:
            if (leftD < rightD)
              res = true;
            else
              res = false;
            break;
          default:
            // Collation follows the default locale and orders text, not magnitude: "10" < "9" is
            // true here, unlike in the numeric branches.
            if (collator.compare(leftS, rightS) < 0)
              res = true;
            else
              res = false;
        }
        break;
      case LESSEQUAL :
        switch (cmpType) {
          case -1:
            if (leftI <= rightI)
              res = true;
            else
              res = false;
            break;
          case 0 :
            if (leftD <= rightD)
              res = true;
            else
              res = false;
            break;
          default :
            if (collator.compare(leftS, rightS) <= 0)
              res = true;
            else
              res = false;
        }
        break;
      case EQUAL :
        switch (cmpType) {
          case -1:
            if (leftI == rightI)
              res = true;
            else
              res = false;
            break;
          case 0 :
            if (leftD == rightD)
              res = true;
            else
              res = false;
            break;
          default :
            if (collator.compare(leftS, rightS) == 0)
              res = true;
            else
              res = false;
        }
        break;
      case GREATEQUAL :
        switch (cmpType) {
          case -1:
            if (leftI >= rightI)
              res = true;
            else
              res = false;
            break;
          case 0 :
            if (leftD >= rightD)
              res = true;
            else
              res = false;
            break;
          default :
            if (collator.compare(leftS, rightS) >= 0)
              res = true;
            else
              res = false;
        }
        break;
      case GREAT :
        switch (cmpType) {
          case -1:
            if (leftI > rightI)
              res = true;
            else
              res = false;
            break;
          case 0 :
            if (leftD > rightD)
              res = true;
            else
              res = false;
            break;
          default :
            if (collator.compare(leftS, rightS) > 0)
              res = true;
            else
              res = false;
        }
        break;
      case NOTEQUAL :
        switch (cmpType) {
          case -1:
            if (leftI != rightI)
              res = true;
            else
              res = false;
            break;
          case 0 :
            if (leftD != rightD)
              res = true;
            else
              res = false;
            break;
          default : 
            if (collator.compare(leftS, rightS) != 0)
              res = true;
            else
              res = false;
        }
        break;
    }
        
    // Negation is applied after the comparison.
    if (super.getNot())
      res = !res;
    return res;
  }
    
  /**
   * Decides any comparison with a null operand: when eq is true only ==, <= and >= hold, and
   * otherwise only != holds, so < and > are false before negation; e.g. null <= null is true and
   * null < null false, then the not flag flips the outcome.
   */
  private boolean nullResult(boolean eq) {
    boolean res = eq ? (type == EQUAL || type == LESSEQUAL || type == GREATEQUAL) : (type == NOTEQUAL);
    if (super.getNot())
      res = !res;
    return res;
  }

  /**
   * This method creates and initializes the variables used by the Condition.
   * @param macVars the MacroVariables object whose variables are to be used.
   * @param classLoader the Vector passed on to the expression parser.
   */
  public void setVariables(MacroVariables macVars, Vector classLoader) {
    // macVars must be stored before addElement runs, because addElement reads isUseVars from it.
    this.macVars = macVars;
    leftEval = addElement(left, classLoader);
    if (type != UNARY) {
      rightEval = addElement(right, classLoader);
    }
  }
    
  /**
   * Null, empty or a quoted empty literal '' becomes an empty string value without parsing;
   * otherwise the text is parsed as an expression when variables are in use, or as a plain literal
   * value.
   */
  private MacroEvaluableIntf addElement(String s, Vector classLoader) {
    MacroEvaluableIntf ret = null;

    if (s == null || s.equals("") || s.trim().equals("''")) {
      ret = new MacroValueString("");
    } else if (macVars.isUseVars()) {
      MacroExpressionParser mep = new MacroExpressionParser(macVars, s, 0, classLoader);
      ret =  mep.createEvaluable();
      // Smart variables from each parsed operand accumulate, so calling setVariables again adds to
      // the same list.
      append(mep.getSmartVars());
    } else {
      ret = MacroExpressionParser.createValue(s, 0);
    }

    return ret;
  }
		
  private void append(Vector appendVector){
    if(appendVector == null) return;

    if(smartVars == null) smartVars = new Vector();

    for(int i = 0; i < appendVector.size(); i++){
      Object obj = appendVector.elementAt(i);
			
      // contains compares with equals, keeping one entry per equal variable across both operands.
      if(!smartVars.contains(obj)) smartVars.addElement(obj);
    }
  }

  /**
   * Returns the live vector itself, or null when no parser reported a list.
   */
  public Vector getSmartVars() {
    return smartVars;
  }
}
