/*
 * Holds a name and writes it as a PDF name object, with the escaping the PDF syntax requires.
 */
package com.ibm.eNetwork.pdf;

/**
 * A PDF name: "/" and the name, with blanks, delimiters and characters outside printable ASCII
 * written as #xx.
 */
class PDFName extends PDFObject
{
  private String name;

  PDFName(String name)
  {
    this.name = name;
  }

  String getName()
  {
    return name;
  }

  public String toString()
  {
    StringBuffer b = new StringBuffer("/");
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      // A blank, a control character, #, a delimiter or a non-ASCII character becomes # and two
      // upper-case hex digits, so a blank becomes #20 and a newline #0A.
      if (c < 0x21 || c > 0x7e || "#()<>[]{}/%".indexOf(c) >= 0) {
        b.append('#');
        String hex = Integer.toHexString(c & 0xff).toUpperCase();
        if (hex.length() < 2)
          b.append('0');
        b.append(hex);
      } else {
        b.append(c);
      }
    }
    return b.toString();
  }
}
