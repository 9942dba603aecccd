/*
 * Reads, writes, deletes and lists macro text files in one library folder, or only reads them from
 * a base URL when the library is not a file: URL. Each instance holds either a folder or a URL,
 * never both, and every method checks which one it has. Writes and deletes need the folder. Reads
 * resolve the name against whichever one is set. Macro names are used as file names unchanged.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

/**
 * A library of macros: a folder holding one file per macro (name.mac), by default the user's
 * own folder. A library given as a URL other than a file: URL can be read, not changed or
 * listed. Macro files are UTF-8 text.
 */
public class MacroLibrary
{
   /**
    * list() matches this case-insensitively, but file() never appends it, so callers must pass it
    * in the name for a saved macro to be listed.
    */
   public static final String EXTENSION = ".mac";

   private final Environment env;
   /**
    * Exactly one of dir and url is non-null after construction; a null dir marks the library as
    * read-only.
    */
   private File dir;
   private URL url;

   /** The user's own library. */
   public MacroLibrary(Environment env)
   {
      this.env = env;
      dir = new File(env.getConfigObjectDir());
   }

   /** The library in the folder. */
   public MacroLibrary(Environment env, String path)
   {
      this.env = env;
      dir = new File(path);
   }

   /** The library at the URL. */
   public MacroLibrary(Environment env, URL url)
   {
      this.env = env;
      if ("file".equalsIgnoreCase(url.getProtocol())) {
         try {
            // A file: URL with characters a URI does not allow, such as an unescaped space, throws
            // here. The raw URL path is then used as the folder instead.
            dir = new File(url.toURI());
         } catch (URISyntaxException | IllegalArgumentException e) {
            dir = new File(url.getPath());
         }
      } else
         this.url = url;
   }

   public String getLibPath()
   {
      return dir != null ? dir.getPath() : url.toString();
   }

   private File file(String name)
   {
      return new File(dir, name);
   }

   /** Writes the macro; false when it could not be written (or the library is read only). */
   public boolean saveMacro(String name, String code)
   {
      // A URL library has no dir, so every save to one returns false.
      if (dir == null || name == null || code == null)
         return false;
      // The result of mkdirs is ignored; if the folder still cannot be made, opening the stream
      // throws and the method returns false.
      dir.mkdirs();
      // FileOutputStream replaces any existing file of that name rather than appending to it.
      try (Writer w = new OutputStreamWriter(new FileOutputStream(file(name)), "UTF-8")) {
         w.write(code);
         return true;
      } catch (IOException e) {
         return false;
      }
   }

   /** The text of the macro, null when there is no such macro. */
   public String loadMacro(String name)
   {
      if (name == null)
         return null;
      // new URL(url, name) follows relative URL rules, so a base without a trailing slash has its
      // last path segment replaced by the name.
      try (InputStream in = dir != null ? new FileInputStream(file(name)) : new URL(url, name).openStream()) {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buf = new byte[4096];
         for (int n; (n = in.read(buf)) > 0;)
            out.write(buf, 0, n);
         // The whole file is buffered first, so a UTF-8 character split across two reads still
         // decodes correctly.
         return out.toString("UTF-8");
      } catch (IOException e) {
         return null;
      }
   }

   public boolean deleteMacro(String name)
   {
      // Always false for a URL library or a null name. Otherwise the result of File.delete, which
      // is also false when the file is absent.
      return dir != null && name != null && file(name).delete();
   }

   /** The names of the macros in the library, in order. */
   public Vector list()
   {
      Vector v = new Vector();
      if (dir == null)
         return v;
      // dir.list() gives null when the folder is missing or unreadable; that yields an empty list,
      // not an error.
      String[] names = dir.list();
      if (names == null)
         return v;
      // Sorting happens before filtering, so the result is in case-sensitive String order, with
      // the extension kept on each name.
      Arrays.sort(names);
      for (int i = 0; i < names.length; i++)
         if (names[i].toLowerCase().endsWith(EXTENSION) && new File(dir, names[i]).isFile())
            v.addElement(names[i]);
      return v;
   }

   /** The macros of the user's own library. */
   public static Vector getAllUserMacros(Config config, Environment env)
   {
      return new MacroLibrary(env).list();
   }
}
