/*
 * Packs several bidi options into one long. Each mask constant selects a bit group, and the value
 * constants listed after it are the settings that fit inside that group. setAttribute writes one
 * group at a time and keeps the others, and both getAttribute forms read a group back by masking,
 * either from an instance or from a raw long.
 */
package com.ibm.eNetwork.ECL.bidi;

public final class HODbidiAttribute
{
  // For HODbidi
  public static final long INIT = 0x80000000;
  public static final long LEVEL = 0x70000000;
  public static final long TEXTTYPE = 0x1000000;
  public static final long TEXT_ORIENTATION = 0x00030000;
  public static final long NUMERALS = 0x00003000;
  public static final long SYM_SWAP = 0x00000100;
  public static final long WORD_BREAK = 0x00000200;
  public static final long TEXT_SHAPE = 0x000000FF;
  public static final long ROUND_TRIP = 0x00100000;
  /**
   * The two text types share the single TEXTTYPE bit: visual leaves it clear and implicit sets it.
   */
  public static final long TEXT_VISUAL = 0x00000000; 
  public static final long TEXT_IMPLICIT = 0x01000000;
    
  // Text Orientation Mask
  public static final long ORIENTATION_LTR = 0x00000000;
  public static final long ORIENTATION_RTL = 0x00010000;
  public static final long ORIENTATION_CONTEXT_LTR = 0x00020000;
  public static final long ORIENTATION_CONTEXT_RTL = 0x00030000;
  
  // Numerals Mask
  public static final long NUMERALS_NOMINAL = 0x00000000;
  public static final long NUMERALS_NATIONAL = 0x00002000;
  public static final long NUMERALS_CONTEXTUAL = 0x00003000;
  
  // Word Breaks Mask
  public static final long BREAK = 0x00000200;
  public static final long NO_BREAK = 0x00000000;
  
  // Symmetric Swapping Mask
  public static final long SWAPPING = 0x00000100;
  public static final long NO_SWAPPING = 0x00000000;
  
   // Text Shaping Mask
  public static final long TEXT_SHAPED = 0x00000000;
  public static final long TEXT_NOMINAL = 0x00000010;
  public static final long TEXT_INITIAL = 0x00000011;
  public static final long TEXT_MIDDLE = 0x00000012;
  public static final long TEXT_FINAL = 0x00000013;
  public static final long TEXT_ISOLATED = 0x00000014;
  
  // HOD Tail Character
  public static final char TAIL = '\u200B';
  
  // HOD Round Trip Option
  public static final long ROUND_TRIP_ON = 0x00000000; // default for HODbidi
  public static final long ROUND_TRIP_OFF = 0x00100000;
        
  // the formatted bidi attributes
  public  long formatedAttributes;
  
  public HODbidiAttribute()
  {
    formatedAttributes = 0;
  }
  
  public HODbidiAttribute(long key, 
                          long attribute)
  {
    this.formatedAttributes = 0;
    setAttribute(key,
                 attribute);
  }
  
  public void setAttribute(long key, 
                           long attribute)
  {
    // Clears the bits of key, then ORs in only the bits of attribute that key allows, so other
    // groups are kept. For example, with 0x00012000, key TEXT_ORIENTATION and value
    // ORIENTATION_CONTEXT_LTR, the result is 0x00002000 | 0x00020000 = 0x00022000.
    formatedAttributes = ((formatedAttributes & ~key) | (attribute & key));
  }
  
  /**
   * Reads a group from a packed value held outside any instance. The result is not shifted, so it
   * compares directly with the value constants.
   */
  public static long getAttribute(long key, 
                                  long formatedAttributes)
  {
    return(formatedAttributes & key);
  }
  
  public long getAttribute(long key)
  {
    return(formatedAttributes & key);
  }
}
