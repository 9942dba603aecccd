/*
 * A ResultSetWriter fixed to HTML output, whose table start tag and caption come from an optional
 * HTMLTableTag.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import java.io.OutputStream;
import java.sql.ResultSet;

/** Writes a result set as an HTML table whose table tag may be set. */
public class HTMLWriter extends ResultSetWriter
{
   private HTMLTableTag tableTag;

   public HTMLWriter(ResultSet rs, OutputStream os, Environment env)
   {
      super(rs, os, env);
      setConversionType(HTML);
   }

   public void setTableTag(HTMLTableTag tag)
   {
      tableTag = tag;
   }

   protected String tableStart()
   {
      // Without a tag it keeps the base tag with border 1 and writes no caption.
      return tableTag == null ? super.tableStart() : tableTag.getStartTag();
   }

   protected String tableCaption()
   {
      return tableTag == null ? null : tableTag.getCaption();
   }
}
