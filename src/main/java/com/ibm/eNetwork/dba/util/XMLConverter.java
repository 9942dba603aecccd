/*
 * Serializes a table of string rows to XML on a stream the caller supplies. Element names are
 * computed once from the column names. Each row then becomes a row element whose children hold
 * escaped text, or carry a null attribute for a null cell. The stream is wrapped but not closed,
 * and it is flushed at the end so that all output reaches os.
 */
package com.ibm.eNetwork.dba.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Writes rows as XML: a resultset element holding one row element per row, each holding an
 * element per column (the column name made a valid element name). The encoding used for all
 * XML written is the static field encoding.
 */
public class XMLConverter
{
   /**
    * Public and mutable. A null or empty value falls back to UTF-8 when writing, and the same name
    * goes into the XML declaration so that it matches the bytes written.
    */
   public static String encoding = "UTF-8";

   private XMLConverter()
   {
   }

   public static void write(OutputStream os, String[] names, Vector rows) throws IOException
   {
      String enc = encoding == null || encoding.length() == 0 ? "UTF-8" : encoding;
      PrintWriter out = new PrintWriter(new OutputStreamWriter(os, enc));
      String[] tags = new String[names.length];
      for (int i = 0; i < names.length; i++)
         tags[i] = elementName(names[i], i);
      out.println("<?xml version=\"1.0\" encoding=\"" + enc + "\"?>");
      out.println("<resultset>");
      for (int r = 0; r < rows.size(); r++) {
         // Every element of rows must be a String[]; its cells are matched to tags by position.
         String[] row = (String[]) rows.elementAt(r);
         out.println("  <row>");
         for (int i = 0; i < row.length; i++) {
            if (row[i] == null)
               out.println("    <" + tags[i] + " null=\"true\"/>");
            else
               out.println("    <" + tags[i] + ">" + ResultSetWriter.escape(row[i]) + "</" + tags[i] + ">");
         }
         out.println("  </row>");
      }
      out.println("</resultset>");
      out.flush();
   }

   /**
    * Replaces any character other than a letter, digit, underscore, hyphen or dot with an
    * underscore, and prefixes an underscore when the result starts with neither a letter nor an
    * underscore; "2nd col" becomes "_2nd_col". A null or empty name becomes "column" plus its
    * 1-based position, so index 0 gives column1.
    */
   private static String elementName(String name, int index)
   {
      if (name == null || name.length() == 0)
         return "column" + (index + 1);
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
         char c = name.charAt(i);
         sb.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' ? c : '_');
      }
      if (!Character.isLetter(sb.charAt(0)) && sb.charAt(0) != '_')
         sb.insert(0, '_');
      return sb.toString();
   }
}
