/*
 * Evaluates a parsed macro expression held as a list of operands and a list of operators that sit
 * between them. Each evaluation works on copies of both lists. It runs up to three passes: type 5
 * operators first, then types 2, 3 and 4, and finally whatever remains, strictly left to right.
 * The operands are themselves MacroEvaluableIntf objects, so nested expressions, functions and
 * values are resolved with the same class loader as the caller. mClone rebuilds the operands
 * against a new variable set.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.OperatorIntf;

import java.io.Serializable;
import java.util.Vector;

public class MacroExpression implements MacroEvaluableIntf, Serializable
{
  /**
   * Operand list, one longer than the operator list: operand i is the left side of operator i and
   * operand i+1 is its right side.
   */
  Vector operands;
  Vector operators;
  /**
   * Source text of the expression, returned unchanged by toRawString.
   */
  String expression;

  public MacroExpression(Vector operands, Vector operators, String expression)
  {
    this.operands = operands;
    this.operators = operators;
    this.expression = expression;
  }

  public String toRawString()
  {
    return expression;
  }

  public String toStr()
  {
    return toStr(null);
  }

  public String toStr(ClassLoader loader)
  {
    return this.evaluate(loader).toStr();
  }

  /**
   * The numeric and boolean conversions evaluate with no class loader.
   */
  public double toDouble()
  {
    return evaluate().toDouble();
  }

  public int toInteger()
  {
    return evaluate().toInteger();
  }

  public boolean toBoolean()
  {
    return evaluate().toBoolean();
  }

  public MacroValueIntf getValue()
  {
    return getValue(null);
  }

  public MacroValueIntf getValue(ClassLoader loader)
  {
    return this.evaluate(loader);
  }

  public String toTraceString()
  {
    String retVal = "";
    // The working copies are only read here; evaluate also copies the lists, because reduce
    // shrinks them during a pass.
    Vector tempIntfOperands = (Vector)operands.clone();
    Vector tempIntfOperators = (Vector)operators.clone();
    
    for (int i=0; i < tempIntfOperators.size() ;)
    {
      OperatorIntf currentOperator = (OperatorIntf)tempIntfOperators.elementAt(i);

      // type 5 operators have no operand of their own in front of them
      if (currentOperator.getType() != 5)
      {
        // The operand index matches the operator index, so a type 5 operator leaves its own
        // operand out of the trace while the operands after it keep their positions.
        MacroEvaluableIntf currentOperand = (MacroEvaluableIntf)tempIntfOperands.elementAt(i); 
        retVal += currentOperand.toTraceString();
        retVal += currentOperator.toTraceString();        
      }
      else
      {
        retVal += currentOperator.toTraceString();
      }
      i++; 
    }
    
    // The final operand has no operator after it, so the loop never reaches it and it is appended
    // here.
    MacroEvaluableIntf lastOperand = (MacroEvaluableIntf)tempIntfOperands.elementAt(tempIntfOperands.size() -1 );
    retVal += lastOperand.toTraceString();
    return retVal;
  }

  public boolean isDynamic()
  {
    return true;
  }

  public MacroValueIntf evaluate()
  {
    return evaluate(null);
  }

  public MacroValueIntf evaluate(ClassLoader loader)
  {
    OperatorIntf oper;
    // reduce deletes entries from these lists, so it works on copies; the stored lists survive and
    // the expression can be evaluated again.
    Vector tempOp = (Vector)operands.clone();
    Vector o = (Vector)operators.clone();
    int i, t;

    // Operators of type 5 are applied first
    for (i=0;i<o.size();i++)
    {
      oper = (OperatorIntf)o.elementAt(i);
      if (oper.getType() == 5)
      {
        reduce(tempOp,o,i,oper,loader);
        // After reduce, the next operator has moved into slot i, so i is stepped back to check
        // that slot again; without this every operator that directly follows a reduced one would
        // be skipped.
        i -= 1;
      }
    }

    // 1st pass: the higher-precedence operators (types 2, 3 and 4)
    for (i=0;i<o.size();i++)
    {
      oper = (OperatorIntf)o.elementAt(i);
      t = oper.getType();
      if (t == 2 || t == 3 || t == 4)
      {
        reduce(tempOp,o,i,oper,loader);
        i -= 1;
      }
    }

    // 2nd pass: the remaining operators, left to right
    MacroValueIntf result = null;
    MacroValueIntf scalar = null;
    MacroValueIntf op2 = null;

    // start with the first operand
    op2 = ((MacroEvaluableIntf) (tempOp.elementAt(0))).getValue(loader);

    // Trace with operands [x0,x1,x2] and operators [p,q], where q has type 2: the first pass
    // reduces q, leaving [x0,r] and [p], and this loop then returns p(x0,r). When no operators are
    // left, the single remaining operand is returned.
    for (i=0;i<o.size();i++)
    {
      scalar = ((MacroEvaluableIntf)(tempOp.elementAt(i+1))).getValue(loader);
      result = ((OperatorIntf)(o.elementAt(i))).operate(op2,scalar);
      op2 = result;
    }

    return op2;
  }

  /// applies the operator at index i and replaces its two operands with the result
  private void reduce(Vector v, Vector o, int i, OperatorIntf op, ClassLoader loader)
  {
    MacroValueIntf left = null;
    MacroValueIntf right = null;
    MacroValueIntf result = null;

    // Both sides are resolved with the caller's loader before the operator runs, so nested
    // functions see the same loader.
    left = ((MacroEvaluableIntf) (v.elementAt(i))).getValue(loader);
    right = ((MacroEvaluableIntf) (v.elementAt(i+1))).getValue(loader);

    result = op.operate(left,right);
    // One operator and its two operands are replaced by a single result value, which keeps
    // operands exactly one longer than operators.
    o.removeElementAt(i);
    v.removeElementAt(i);
    v.removeElementAt(i);
    v.insertElementAt(result, i);
  }

  /**
   * Shares the same operand and operator vectors instead of copying them.
   */
  public Object clone()
  {
    return new MacroExpression(operands, operators,expression);
   }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector env)
  {
   Vector newOperands = new Vector();
   for (int i=0; i<operands.size();i++)
   {
    newOperands.addElement(((MacroEvaluableIntf)operands.elementAt(i)).mClone(newVars,ecl, env));
   }
   // note: operators get SHARED across instances when cloned
   return new MacroExpression(newOperands,operators,expression);
  }

}
