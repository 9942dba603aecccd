/*
 * Installs a document that filters every insertion, typed or pasted. Characters outside the
 * allowed set are dropped first, then the rest is cut so the text never grows past maxLength. Both
 * settings are plain fields read on each insertion, so changing them affects only later input, not
 * text already present.
 */
package com.ibm.eNetwork.HOD.awt;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import com.ibm.eNetwork.HOD.common.gui.HPasswordField;

/**
 * Password field that takes at most a given number of characters (0: no limit).
 */
public class RestrictedHPasswordField extends HPasswordField {

   private int maxLength = 0;
   private char[] allowed = null;

   public RestrictedHPasswordField(int columns) {
      super(columns);
      setDocument(new PlainDocument() {
         public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            // Filtering runs before the length cut, so dropped characters do not count against the
            // limit.
            if (str != null && allowed != null) {
               StringBuffer sb = new StringBuffer(str.length());
               for (int i = 0; i < str.length(); i++)
                  if (isAllowed(str.charAt(i)))
                     sb.append(str.charAt(i));
               str = sb.toString();
            }
            // Example: maxLength 8 with 6 characters present and "abcd" pasted keeps "ab"; when
            // the field is already full the string becomes empty and nothing is inserted.
            if (str != null && maxLength > 0 && getLength() + str.length() > maxLength)
               str = str.substring(0, Math.max(0, maxLength - getLength()));
            super.insertString(offs, str, a);
         }
      });
   }

   /** Only these characters can be typed or pasted (null: all). */
   public void allow(char[] chars) {
      // The array is cloned, so later changes by the caller do not alter the filter.
      allowed = (chars == null) ? null : chars.clone();
   }

   /**
    * Only called while allowed is non-null, because insertString checks that before filtering.
    */
   private boolean isAllowed(char c) {
      for (int i = 0; i < allowed.length; i++)
         if (allowed[i] == c)
            return true;
      return false;
   }

   public void setMaxLength(int n) {
      maxLength = n;
   }
}
