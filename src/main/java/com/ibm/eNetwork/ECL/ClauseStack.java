/*
 * A last-in, first-out stack on a Vector, with the end of the Vector as the top.
 */
package com.ibm.eNetwork.ECL;

import java.util.Vector;

/**
 * The stack of clauses the clause parser is building; pop on an empty stack throws
 * ParseException, top on an empty stack returns null.
 */
class ClauseStack
{
  private Vector stack = new Vector();

  void push(Object o)
  {
    stack.addElement(o);
  }

  Object pop() throws ParseException
  {
    if (stack.size() == 0)
      throw new ParseException("pop: stack empty");
    Object o = stack.lastElement();
    // Removed by index rather than by value so that an equal element lower in the stack is not
    // taken instead.
    stack.removeElementAt(stack.size() - 1);
    return o;
  }

  Object top()
  {
    return stack.size() == 0 ? null : stack.lastElement();
  }
}
