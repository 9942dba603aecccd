/*
 * Config that is read from and written to a file or URL through FileIOSupport, which receives this
 * object as its FileIOInterface. putAsText and getAsText convert between the groups of Properties
 * held here and a text form: a "[name]" header line per group followed by "key=value" lines, split
 * by LINE_DELIMITER, with names, keys and values passed through FileIOSupport.encode and decode.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.FileIOInterface;
import com.ibm.eNetwork.HOD.common.FileIOSupport;

import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class FileConfig extends Config implements FileIOInterface {

  private FileIOSupport ioSupport = null;

  public FileConfig(String fileName) {
    ioSupport = new FileIOSupport(this, fileName);
  }

  public FileConfig(URL base) {
    ioSupport = new FileIOSupport(this, base);
  }

  public boolean load() {
    // Cleared first so groups absent from the file do not remain after loading.
    clear();

    return ioSupport.load();
  }

  public boolean save() {
    return ioSupport.save();
  }

  // rough estimate of the text size, used as the initial buffer capacity
  private int estimateSize() {
    // Each group counts its name plus 10 and each property its key and value plus 10; group "ab"
    // with one property "k"="vv" gives (2+10)+(1+2+10) = 25.
    int aSize = 0;
    String keyStrName = null;

    for (Enumeration e = keys(); e.hasMoreElements();)
    {
      keyStrName = (String) (e.nextElement());
      aSize += keyStrName.length() + 10;

      Properties p = get(keyStrName);

      for (Enumeration y = p.keys(); y.hasMoreElements();)
      {
        String key = (String) (y.nextElement());

        aSize += (key.length() + (p.getProperty(key).length()) + 10);
      }
    }

    return aSize;
  }

  public void putAsText(String text) {
    try {
      Properties p = null;
      String n = null;

      // With delimiters not returned, consecutive delimiters yield no empty tokens, so the blank
      // line written after each group is skipped.
      StringTokenizer st = new StringTokenizer(text, LINE_DELIMITER, false);

      while (st.hasMoreTokens())
      {
        String temp = st.nextToken();

        try {
          if (temp.startsWith("["))
          { // properties group begins with [
            // A group is stored only when the next header starts or, for the last one, after the
            // loop, because its properties are collected first.
            if (p != null)
              put(n, p);

            // The name is taken between the first "[" and the first "]"; a header without "]"
            // throws, and the catch below ignores that line.
            n = temp.substring(temp.indexOf("[") + 1, temp.indexOf("]"));
            n = FileIOSupport.decode(n); // read in group name and decode it

            p = new Properties();
          }
          else { // or we will read in a single line of properties
            try {
              // "=" is returned as a token so later "=" signs are appended back into the value:
              // "a=b=c" gives tokens a, =, b, =, c and value "b=c".
              StringTokenizer stx = new StringTokenizer(temp, "=", true);

              String key = stx.nextToken();
              stx.nextToken(); // eat the equal sign

              String value = "";

              while (stx.hasMoreTokens())
                value += stx.nextToken();

              // A property line before any header (p still null) or a line with no "=" throws, and
              // the empty catch drops just that line.
              p.put(FileIOSupport.decode(key), FileIOSupport.decode(value));
            }
            catch (Exception ex) {
            }
          }
        }
        catch (Exception e) {
        }
      }

      if (p != null)
        put(n, p);
    }
    catch (Exception e) {
    }
  }

  public String getAsText() {
    StringBuffer buf = null;

    buf = new StringBuffer(estimateSize());

    String keyStrName = null;

    for (Enumeration e = keys(); e.hasMoreElements();)
    {
      keyStrName = (String) (e.nextElement());
      // Group names are encoded before the brackets are added, and groups appear in whatever order
      // keys() yields them.
      buf.append("[" + FileIOSupport.encode(keyStrName) + "]" + LINE_DELIMITER);

      Properties p = get(keyStrName);

      for (Enumeration y = p.keys(); y.hasMoreElements();)
      {
        String key = (String) (y.nextElement());
        String prop = p.getProperty(key);

        buf.append(FileIOSupport.encode(key) + "=" + FileIOSupport.encode(prop) + LINE_DELIMITER);
      }

      // Ends each group with an empty line, which putAsText skips on reading.
      buf.append(LINE_DELIMITER);
    }

    return buf.toString();
  }

}
