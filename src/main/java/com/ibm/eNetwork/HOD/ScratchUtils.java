/*
 * Caps a plain text document at a fixed number of characters, trimming any insert that would go
 * past the cap. It also provides two static helpers that return the lowercase extension of a file
 * or a file name.
 */
package com.ibm.eNetwork.HOD;

import java.io.File;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class ScratchUtils extends PlainDocument
{

   static public final String txt = "txt";
   /**
    * Maximum total character count the document may hold, set once by the constructor.
    */
   private int limit;

   ScratchUtils(int limit)
   {
      super();
      this.limit = limit;
   }

   /**
    * Null input is ignored. Otherwise the text is stored whole if it fits, or only its leading
    * part up to the limit is kept; with limit 10, length 7 and inserting "abcde", only "abc" is
    * stored. A full document takes nothing.
    */
   public void insertString(int offset, String  str, AttributeSet attr)
                                                      throws BadLocationException
   {
      if (str == null)
      {
         return;
      }

      if ((getLength() + str.length()) <= limit)
      {
         super.insertString(offset, str, attr);
      }
      else if (getLength() < limit)
      {
         if ((getLength() + str.length()) >= limit)
         {
            super.insertString(offset,        // offset within document.
                               str.substring(0,limit-getLength()),
                                          // portion of string starting
                                          // at the beginning of the
                                          // string going to the position
                                          // where the texts limit will
                                          // be reached
                               attr);     // attributes based on
                                          // content.
         }
      }
   }

   static public String getExtension(File f)
   {
      String ext = null;
      String s   = f.getName();
      int i      = s.lastIndexOf('.');

      // A dot at index 0 or at the end yields null, so ".profile" and "notes." have no extension,
      // while "Log.TXT" gives "txt".
      if (i>0 && i<s.length()-1)
      {
         ext = s.substring(i+1).toLowerCase();
      }
      return ext;
   }

   static public String getExtension(String fileName)
   {
      if (fileName == null)
         return null;
      String ext = null;
      int i      = fileName.lastIndexOf('.');

      if (i>0 && i< fileName.length()-1)
      {
         ext = fileName.substring(i+1).toLowerCase();
      }
      return ext;
   }
}
