/*
 * Accepts only text that parses as an int once trimmed, and stores that trimmed text as a String
 * rather than an Integer.
 */
package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of a number property; text that is not a whole number is refused.
 */
public class IntegerPropertyEditor extends TextEditor
{
   public void setAsText(String text) throws IllegalArgumentException
   {
      try {
         // Parsing only validates the text: " 42 " passes, while "4.2" or "" throws. Null text
         // fails inside trim with a NullPointerException.
         Integer.parseInt(text.trim());
      } catch (NumberFormatException e) {
         throw new IllegalArgumentException(text);
      }
      setValue(text.trim());
   }

   public String getJavaInitializationString()
   {
      Object v = getValue();
      // Written unquoted as a number literal, or as "0" when no value is set.
      return v == null ? "0" : v.toString();
   }
}
