/*
 * A last-in, first-out stack kept in a Vector whose last element is the top; pop throws
 * ParseException when empty, while top returns null instead.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ParseException;

import java.util.Vector;

class ClauseStack {
  Vector stack = new Vector();
    
  void push(Object o) {
    stack.addElement(o);
  }
    
  Object pop() throws ParseException {
    if (stack.size() == 0)
      throw new ParseException("pop: stack empty");
        
    Object o = stack.lastElement();
    // Drops the element just read, so pop both returns and removes the top.
    stack.removeElementAt(stack.size() - 1);
    return o;
  }
    
  Object top() {
    if (stack.size() == 0)
      return null;
    
    return stack.lastElement();
  }
        
  void clear() {
    stack.removeAllElements();
  }
    
  int size() {
    return stack.size();
  }
}
