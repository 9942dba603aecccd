/*
 * Three-valued boolean for ACS properties: TRUE, FALSE and MAYBE, where MAYBE stands for no value
 * or one that was not understood.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

/**
 * Provide a consistent way to have an ACS property specify a boolean
 * value. In addition, this provides a way NOT to specify a value.
 * 
 * Boolean does not support a third value, so MAYBE stands for a value
 * that was not given.
 * 
 * This enum mimics the valueOf static method of Boolean.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsBoolean
{
   TRUE, FALSE, MAYBE;

   /**
    * Provides a consistent value management for booleans.
    * @param maybeValue value to be returned if the value is "MAYBE"
    * @return true for TRUE, false for FALSE, maybeValue for MAYBE
    */
   boolean toBool(boolean maybeValue)
   {
      // MAYBE defers to the caller's default: MAYBE.toBool(true) is true, while FALSE.toBool(true)
      // stays false.
      return (this == AcsBoolean.TRUE) 
              || ((this == AcsBoolean.MAYBE) 
              && (maybeValue));
   }
   
   public boolean toBool()
   {
      return toBool(false);
   }
   
   /**
    * @param bool the boolean to convert
    * @return AcsBoolean.TRUE if bool is true, otherwise AcsBoolean.FALSE
    */
   public static AcsBoolean valueOf(boolean bool)
   {
      return (bool) ? AcsBoolean.TRUE : AcsBoolean.FALSE;
   }
   
   /**
    * @param name The name of the property that might have some boolean info in it.
    *             
    * @return if name maps to a property with String value "true", return AcsBoolean.TRUE
    *              name maps to a property with String value "false" return AcsBoolean.FALSE
    *              otherwise (no value, empty value or any other value), return AcsBoolean.MAYBE
    */
   public static AcsBoolean getBoolean(String name)
   {
      final String stringVal = System.getProperty(name);
      
      // A missing or empty property gives MAYBE rather than FALSE.
      if (!AcsStringUtil.isValidNonEmptyString(stringVal))
      {
         return AcsBoolean.MAYBE;
      }
      
      // The value is trimmed and compared ignoring case, so " True " gives TRUE, while "yes" or
      // "1" end up as MAYBE.
      if (stringVal.trim().equalsIgnoreCase(Boolean.TRUE.toString()))
         return AcsBoolean.TRUE;
      
      if (stringVal.trim().equalsIgnoreCase(Boolean.FALSE.toString()))
         return AcsBoolean.FALSE;
      
      return AcsBoolean.MAYBE;
   }
}
