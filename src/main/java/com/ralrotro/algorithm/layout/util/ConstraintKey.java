package com.ralrotro.algorithm.layout.util;

/**
 *  Hashable key over the two integer values and the constant
 *  of a LinearConstraint.
 */
final class ConstraintKey {
  
  /**
   * Equality and hash read this constraint's fields, so changing them while the key is in a hash
   * map breaks lookup.
   */
  LinearConstraint key;

  ConstraintKey(LinearConstraint key) {
    this.key = key;
  }
  
  ConstraintKey(int i, int j, double b) {
    this.key = new LinearConstraint();
    key.from = i;
    key.to = j;
    key.value = b;
  }
  
  public boolean equals(Object o) {
    ConstraintKey newObj = (ConstraintKey)o;
    
    return key.from == newObj.key.from &&
           key.to == newObj.key.to &&
           key.value == newObj.key.value;
  }
  
  public int hashCode()  {
    // value is truncated before hashing, so constants differing only in fraction collide but still
    // compare unequal. For example, (1, 2, 3.7) gives 1 + 178 + 453 = 632.
    return (key.from + key.to * 89 + (int)key.value * 151);
  }

}
