package com.ibm.network.ftp.protocol;

import java.beans.PropertyEditorSupport;

/**
 * Property editor that allows only the two transfer types, "ASCII" and "BINARY".
 */
public class TypeEditor extends PropertyEditorSupport {
  /**
   * Returns the property value specified as text.
   */
 public  String getAsText() 
 {
   // Any value other than "ASCII" is shown as "BINARY"; a null value throws a NullPointerException
   // on the cast result.
   if ( ((String)getValue()).equals("ASCII") )
     return "ASCII";
   else
     return "BINARY"; 
 }
 
 /**
   * Returns a list with the possible values supported by the transfer
   * type property.
   */
 public  String[] getTags() 
 {
   return new String [] { "ASCII", "BINARY" };
 }


 /**
   * Sets a new value from its string representation.
   */
 public  void setAsText(String s)
   throws IllegalArgumentException 
 {
   // Matching is exact and case sensitive, so "ascii" is rejected, and a null argument throws a
   // NullPointerException.
   if (s.equals("ASCII")) 
     setValue("ASCII");
   else if (s.equals("BINARY")) 
     setValue("BINARY");
    else 
     throw new IllegalArgumentException(s);
 }
}
