/*
 * Wraps a name, a type and three display strings, built either from given values or from an FTP
 * FileInfo. The static promote method converts a whole FTP listing at once. Every text value
 * except the shown name becomes an empty string when null, and the shown name falls back to the
 * name, so no getter returns null.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

import com.ibm.network.ftp.FileInfo;

/**
 * One entry of a directory listing as the file transfer screens show it. Type 1 is a file and
 * type 0 a directory; size, date and attributes are kept as the text shown in the list (a
 * directory has an empty size).
 */
public class ViewerEntry implements ViewerEntryInterface
{
   /**
    * Any type other than 1 counts as not a file.
    */
   public static final int TYPE_DIRECTORY = 0;
   public static final int TYPE_FILE = 1;

   private String name;
   private String nameV;
   private int type;
   private String size;
   private String date;
   private String attributes;

   public ViewerEntry(String name, int type, String size, String date, String attributes)
   {
      this(name, null, type, size, date, attributes);
   }

   public ViewerEntry(String name, String nameV, int type, String size, String date, String attributes)
   {
      this.name = name == null ? "" : name;
      // Left null when not given, so getNameV falls back to the name.
      this.nameV = nameV;
      this.type = type;
      this.size = size == null ? "" : size;
      this.date = date == null ? "" : date;
      this.attributes = attributes == null ? "" : attributes;
   }

   /** An entry for one FileInfo of a local or remote listing. */
   public ViewerEntry(FileInfo fi)
   {
      // Attributes always start empty here; setAttributes can fill them later.
      this(fi.getName(), fi.getNameV(), fi.isFile() ? TYPE_FILE : TYPE_DIRECTORY,
            fi.isFile() ? String.valueOf(fi.getSize()) : "", fi.getDate(), "");
   }

   /**
    * Turns a Vector of FileInfo (as carried by the FTP list events) into viewer entries, in the
    * same order. Elements that are already ViewerEntry objects are kept; other elements are
    * skipped. A null Vector gives an empty array.
    */
   public static ViewerEntry[] promote_FI_to_VE(Vector fileInfo)
   {
      if (fileInfo == null)
         return new ViewerEntry[0];
      Vector out = new Vector(fileInfo.size());
      for (int i = 0; i < fileInfo.size(); i++) {
         Object o = fileInfo.elementAt(i);
         if (o instanceof FileInfo)
            out.addElement(new ViewerEntry((FileInfo) o));
         else if (o instanceof ViewerEntry)
            out.addElement(o);
      }
      // The result is shorter than the input when elements were skipped.
      ViewerEntry[] result = new ViewerEntry[out.size()];
      out.copyInto(result);
      return result;
   }

   public String getName()
   {
      return name;
   }

   /** The name as shown (visual form for bidirectional names); the name when none was given. */
   public String getNameV()
   {
      return nameV != null ? nameV : name;
   }

   public int getType()
   {
      return type;
   }

   public boolean isFile()
   {
      return type == TYPE_FILE;
   }

   public String getSize()
   {
      return size;
   }

   public String getDate()
   {
      return date;
   }

   public String getAttributes()
   {
      return attributes;
   }

   public void setAttributes(String attributes)
   {
      this.attributes = attributes == null ? "" : attributes;
   }

   public String toString()
   {
      // A file "a.txt" of size "12" and date "D" gives "a.txt 12 D"; a directory "src" with an
      // empty size gives "<DIR> src  D", with two spaces where the size would be.
      return (type == TYPE_FILE ? "" : "<DIR> ") + name + " " + size + " " + date;
   }
}
