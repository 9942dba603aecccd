/*
 * Collects table attributes and a caption from a Properties object and renders them as the start
 * tag that HTMLWriter puts at the head of its table.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import java.util.Properties;

/**
 * The table element of an HTML result: its attributes (border, cellpadding, cellspacing, width,
 * align, bgcolor) and caption, set from properties of those names.
 */
public class HTMLTableTag
{
   private static final String[] ATTRIBUTES = { "border", "cellpadding", "cellspacing", "width", "align", "bgcolor" };

   private final Environment env;
   private final Properties attributes = new Properties();
   private String caption;

   public HTMLTableTag(Environment env)
   {
      this.env = env;
      // Border 1 is the default until a border property replaces it.
      attributes.put("border", "1");
   }

   public void setProperties(Properties p)
   {
      for (int i = 0; i < ATTRIBUTES.length; i++) {
         String v = p.getProperty(ATTRIBUTES[i]);
         // Only keys present in p replace values, so earlier settings survive a later call that
         // lacks them.
         if (v != null)
            attributes.put(ATTRIBUTES[i], v);
      }
      if (p.getProperty("caption") != null)
         caption = p.getProperty("caption");
   }

   public String getCaption()
   {
      return caption;
   }

   /** The start tag with its attributes. */
   public String getStartTag()
   {
      StringBuilder sb = new StringBuilder("<table");
      for (int i = 0; i < ATTRIBUTES.length; i++) {
         String v = attributes.getProperty(ATTRIBUTES[i]);
         if (v != null)
            sb.append(' ').append(ATTRIBUTES[i]).append("=\"").append(ResultSetWriter.escape(v)).append('"');
      }
      return sb.append('>').toString();
   }
}
