/*
 * Base of the free-text editors: any text is stored as the value, no value shows as empty text,
 * and the value is written as a quoted Java string literal.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import java.beans.PropertyEditorSupport;

/**
 * Editor of a property whose value is free text.
 */
class TextEditor extends PropertyEditorSupport
{
   public String getAsText()
   {
      Object v = getValue();
      return v == null ? "" : v.toString();
   }

   public void setAsText(String text) throws IllegalArgumentException
   {
      setValue(text);
   }

   public String getJavaInitializationString()
   {
      Object v = getValue();
      // Escaping backslashes first keeps the backslashes added for quotes single: a\b becomes
      // "a\\b" and a"b becomes "a\"b".
      return v == null ? "null" : "\"" + v.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
   }
}
