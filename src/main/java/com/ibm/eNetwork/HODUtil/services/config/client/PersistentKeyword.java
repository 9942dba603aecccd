package com.ibm.eNetwork.HODUtil.services.config.client;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * A keyword tree rooted at this keyword, loaded from or saved to a local text file or the
 * directory; b and dataLen hold the encoded bytes from the last directory write.
 */
public class PersistentKeyword 
  extends Keyword 
  implements Serializable
{
  static final String copyright = 
    "Licensed Materials - Property of Example Corp\n" +
    "5648-D70\n" +
    "(C)Copyright Example Corp. 1997, 2002 All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Corp.\n\n";

  static final long serialVersionUID = -1719706480880077398L;
  protected User userObj;
  protected String prodName;
  protected String fileName;
  protected byte[] b;
  protected int dataLen;
  transient private DirectoryIntf dirImpl = null;

  public PersistentKeyword(String pathName, String fName, 
                           User uObj, Applet a)
  {
    super(0, pathName, "");
    userObj = uObj;
    prodName = fName;
    // The file name is the product name, a dot, then the path name; local file I/O appends ".txt"
    // to it.
    fileName = fName + "." + pathName;
  }


  public String getFileName()
  {
    return fileName;
  }


  public String getRootName()
  {
    return prodName;
  }


  public String getName()
  {
    return name;
  }


  public User getUser()
  {
    return userObj;
  }


  public byte[] getbytes()
  {
    return b;
  }


  public int getDataLen()
  {
    return dataLen;
  }


  /**
   * Read keywords from a local file (how == 0) or from the directory.
   */
  public int read(String hostname, int portNum, int how, int saving)
  {
    int rc = 0;
    // A null hostname throws here; only the empty string gets the default.
    if (hostname.equals(""))
    {
      hostname = "127.0.0.1";
    }
    if (portNum == 0)
    {
      portNum = 8999;
    }
    // how 0 reads the local file, 2 matches this keyword's own name, and any other value matches
    // every user and group.
    if (how == 0)
    {
      rc = readFile(saving);
    }
    else
    {
      String matchName;
      byte ugMatch;
      if (how == 2)
      {
        // Match this keyword's own name.
        ugMatch = 6;
        matchName = name;
      }
      else
      {
        // Match every user and group.
        ugMatch = 1;
        matchName = "*";
      }
      // Try to read in a set of Keywords from the directory.
      try
      {
        dirImpl = Directory.getActiveDirectory().getDirectoryImpl();
      }
      catch (DirectoryException de)
      {
        // Directory failures return the exception's code instead of throwing, so callers must
        // check the result.
        return de.getRC();
      }
      byte[] keywords = null;
      try
      {
        keywords = dirImpl.getPersistentKeyWord(getUser(), new Byte(ugMatch),
                                                matchName, 
                                                prodName, fileName, 
                                                new Integer(saving), this);
      }
      catch (DirectoryException de)
      {
        rc = de.getRC();
        return rc;
      }
      // Break the keywords up on newlines and call decompress on each Keyword.
      if (keywords != null)
      {
        // The bytes are big-endian UTF-16 code units, two per char; an odd trailing byte is
        // dropped, so 5 bytes give 2 chars.
        int strLen = keywords.length / 2;
        char[] chars = new char[strLen];
        for (int i=0; i<strLen; i++)
        {
          chars[i] = (char)(((keywords[i*2] & 0xff) << 8) 
                            | (keywords[i*2+1] & 0xff));
        }
        String strKwrds = new String(chars);
        // Both CR and LF are delimiters, so CRLF, bare LF and blank lines all split cleanly with
        // no empty entries.
        StringTokenizer strtok = new StringTokenizer(strKwrds, "\r\n");
        while (strtok.hasMoreTokens())
        {
          String oneKeyword = strtok.nextToken();
          // A keyword that does not belong to this root returns false here and is skipped
          // silently.
          decompressKeyword(oneKeyword);
        }
      }
    }
    return rc;
  }


   /**
   * Read a web list of persistent keywords 
   * Break the keywords up on newlines and call decompress on each Keyword.
   */
   public Enumeration getPKeyEnum(byte[] keywords)
  {
    
    // A null array adds nothing and still returns the existing children.
    if (keywords != null)
    {
      int strLen = keywords.length / 2;
      char[] chars = new char[strLen];
      for (int i=0; i<strLen; i++)
      {
        chars[i] = (char)(((keywords[i*2] & 0xff) << 8) 
                          | (keywords[i*2+1] & 0xff));
      }
      String strKwrds = new String(chars);
      StringTokenizer strtok = new StringTokenizer(strKwrds, "\r\n");
      while (strtok.hasMoreTokens())
      {
        String oneKeyword = strtok.nextToken();
        decompressKeyword(oneKeyword);
      }
    }
 
    // This returns every child keyword, including those added before this call, not only the ones
    // just decoded.
    return elements();
  }
 
  
  /**
   * Write keywords to a local file (how == 0) or to the directory.
   */
  public int write(String hostName, int portNum, int how, int saving)
  {
    int rc = 0;
    try
    {
      // The directory is looked up even for a local file write, so a missing directory fails the
      // file path too.
      dirImpl = Directory.getActiveDirectory().getDirectoryImpl();
    }
    catch (DirectoryException de)
    {
      return de.getRC();
    }
    if (how == 0)
    {
      try
      {
        DataOutputStream outStr = 
          new DataOutputStream(new FileOutputStream(fileName + ".txt"));
        String str = toString(prodName, false);
        try
        {
          outStr.writeBytes(str);
        }
        catch (IOException ioe)
        {
          // Both a write failure and an open or close failure map to -48; the stream is not closed
          // if writeBytes throws.
          rc = -48;
        }
        outStr.close();
      }
      catch (IOException ioe)
      {
        rc = -48;
      }
    }
    else
    {
      byte ukType;
      if (how == 2)
      {
        ukType = 6;
      }
      else
      {
        ukType = 1;
      }
      // Write out a set of Keywords to the directory.
      // Bld a char[] array from a string from a list of Keywords.
      String stringKeywords = this.toString("", true);
      // b and dataLen are reset before encoding, so an empty keyword set sends a null buffer with
      // length 0.
      b = null;
      dataLen = 0;
      if (stringKeywords.length() != 0)
      {
        char[] chars = stringKeywords.toCharArray();
        // Compute the byte length and assign this length to dataLen.
        dataLen = chars.length * 2;
        b = new byte[dataLen];
        // Break the two-byte chars into bytes
        for (int i=0; i<chars.length; i++)
        {
          // Low byte second, high byte first: 'A' (0x0041) becomes 0x00, 0x41, the same big-endian
          // layout that read() decodes.
          b[i*2+1] = (byte)chars[i];
          chars[i] >>= 8;
          b[i*2] = (byte)chars[i];
        }
      }
      try
      {
        dirImpl.putPersistentKeyWord(getUser(), new Byte(ukType),
            this, new Boolean(true));
      }
      catch (DirectoryException de)
      {
        rc = de.getRC();
      }
    }
    return rc;
  }


  private int readFile(int saving)
  {
    // Read keywords from a file into the persistent set.
    int rc = 0;
    try
    {
      DataInputStream inStr = 
        new DataInputStream(new FileInputStream(fileName + ".txt"));
      String str;
      while ((str = inStr.readLine()) != null)
      {
        // A bad line sets -47 but reading goes on, so every valid line is still loaded.
        boolean validKeyword = decompressKeyword(str);
        if (validKeyword == false)
        {
          rc = -47;
        }
      }
      inStr.close();
    }
    catch (IOException ioe)
    {
      // An unreadable file is only an error unless saving is 1.
      if (saving == 1)
      {
        rc = 0;
      }
      else
      {
        rc = -42;
      }
    }
    return rc;
  }


  /**
   * Create a keyword and its subkeywords in the given root keyword.
   */
  protected boolean decompressKeyword(String keywordAndValue)
  {
    // Extract the value from the string.
    String pathName = keywordAndValue;
    String value = "";
    int index = keywordAndValue.indexOf('=');
    if (index != -1)
    {
      pathName = keywordAndValue.substring(0, index);
      value = keywordAndValue.substring(index+1);
    }
    // Break up the full keyword's pathName.
    StringTokenizer strtok = 
      new StringTokenizer(pathName, "|");
    int leftTok = 0;
    String curName = null;
    if (strtok.hasMoreTokens())
    {
      leftTok = strtok.countTokens();
      if (leftTok > 0)
      {
        curName = strtok.nextToken();
        if (curName.equals(prodName))
        {
          leftTok--;
          // If the product name is the only token, nextToken throws NoSuchElementException.
          curName = strtok.nextToken();
        }
        if (leftTok > 0)
        {
          if (!curName.equals(getName()))
          {
            // This is not one of our keywords.
            leftTok = 0;
          }
          else
          {
            leftTok--;
          }
        }
      }
    }
    else
    {
      // An empty path adds nothing.
      return true;
    }
    // Check for nothing left. 
    if (leftTok <= 0)
    {
      return false;
    }
    // All but the last remaining token name intermediate keywords.
    int endTok = leftTok - 1;
    int doneTok = 0;
    Keyword kwrdObj = this;
    while (strtok.hasMoreTokens())
    {
      curName = strtok.nextToken();
      String mnemonic = "";
      if (++doneTok <= endTok)
      {
        // Strip off the mnemonic, if any.
        int beg = curName.indexOf('[');
        int eng = curName.indexOf(']');
        if (beg != -1)
        {
          // A '[' without a later ']' makes substring throw, and so does ']' before '['.
          mnemonic = curName.substring(beg+1, eng);
          curName = curName.substring(0, beg);
        }
        // Get the current keyword.
        Keyword nextKwrd = kwrdObj.get(curName, mnemonic);
        // If the keyword does not already exist in the pathName.
        if (nextKwrd == null)
        {
          // Create the keyword.
          kwrdObj = kwrdObj.createKeyword(0, curName, 
                                          mnemonic, "");
        }
        else
        {
          kwrdObj = nextKwrd;
        }
      }
      else
      {
        // Parse off the right of the keyword.
        // I.e., strip off a mnemonic and a number.
        int numericValue = 1;
        int endLen = curName.indexOf('#');
        // Get the mnemonic, if any.
        int beg = curName.indexOf('[');
        int eng = curName.indexOf(']');
        if (beg != -1)
        {
          mnemonic = curName.substring(beg+1, eng);
          if (endLen != -1)
          {
            // Get the numeric data type
            String tmpVal = curName.substring(endLen+1);
            // A non-numeric suffix after '#' throws NumberFormatException to the caller.
            numericValue = Integer.parseInt(tmpVal);
          }
          // With a mnemonic, the name is cut at '[' so any "#n" suffix is dropped together with
          // it.
          curName = curName.substring(0, beg);
        }
        else if (endLen != -1)
        {
          // Get the numeric data type
          String tmpVal = curName.substring(endLen+1);
          numericValue = Integer.parseInt(tmpVal);
          curName = curName.substring(0, endLen);
        }
        // Create the keyword. 
        kwrdObj.createKeyword(1, curName, mnemonic, value)
               .setDataType(numericValue);
      }
    }
    return true; 
  }
}
