/*
 * Masks the value for display: getAsText takes the text from TextEditor and returns one asterisk
 * per character. So "abc" shows as "***", and no value shows as empty text.
 */
package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Editor of a password property: the text shown stands for the value, one '*' per character.
 */
public class PasswordEditor extends TextEditor
{
   public String getAsText()
   {
      String v = super.getAsText();
      StringBuffer sb = new StringBuffer(v.length());
      for (int i = 0; i < v.length(); i++)
         sb.append('*');
      return sb.toString();
   }
}
