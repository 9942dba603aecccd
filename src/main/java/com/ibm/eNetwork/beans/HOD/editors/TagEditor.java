/*
 * Base of the choice editors: a subclass passes the allowed values as an array or an enumeration,
 * and setAsText stores text only when it equals one of them. getTags hands the choices to bean
 * tools and getAsText shows the value or null. getJavaInitializationString writes the value as a
 * quoted Java string literal.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import java.beans.PropertyEditorSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Editor of a property that takes one of a list of values: the bean tools show the values as
 * a choice; a value not in the list is refused.
 */
class TagEditor extends PropertyEditorSupport
{
   private final String[] tags;

   TagEditor(String[] tags)
   {
      // The array is kept as passed, not copied.
      this.tags = tags;
   }

   TagEditor(Enumeration values)
   {
      Vector v = new Vector();
      while (values.hasMoreElements())
         v.addElement(String.valueOf(values.nextElement()));
      tags = new String[v.size()];
      v.copyInto(tags);
   }

   public String[] getTags()
   {
      // Returns a copy, so a caller cannot change the accepted values.
      return tags.clone();
   }

   public String getAsText()
   {
      Object v = getValue();
      return v == null ? null : v.toString();
   }

   public void setAsText(String text) throws IllegalArgumentException
   {
      for (int i = 0; i < tags.length; i++) {
         // Exact, case-sensitive match; null text matches nothing and is refused.
         if (tags[i].equals(text)) {
            setValue(text);
            return;
         }
      }
      throw new IllegalArgumentException(text);
   }

   public String getJavaInitializationString()
   {
      Object v = getValue();
      // Backslashes are escaped before quotes, so the backslash added for a quote is not doubled:
      // a"b becomes "a\"b".
      return v == null ? "null" : "\"" + v.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
   }
}
