/*
 * Translates between numeric host CCSIDs and Java charset names in both directions, and guesses
 * the local ANSI encoding. Both directions check the SPECIAL table first, so its rows win over any
 * name built from the number. Only after that does ccsidToEncoding try the "Cp" form and
 * charsetToCCSID parse a number out of the canonical name. Failures never reach the caller; they
 * give null, -1 or the platform default.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Locale;

/**
 * Maps between host character set ids (CCSIDs) and Java encodings.
 */
@Copyright()
public final class AcsCcsidUtils
{
  private AcsCcsidUtils()
  {
  }

  /** CCSIDs whose Java encoding is not simply "Cp" followed by the number. */
  private static final Object[][] SPECIAL = {
    { 1208, "UTF-8" }, { 1200, "UTF-16BE" }, { 13488, "UTF-16BE" }, { 819, "ISO-8859-1" }, { 367, "US-ASCII" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    { 912, "ISO-8859-2" }, { 915, "ISO-8859-5" }, { 1089, "ISO-8859-6" }, { 813, "ISO-8859-7" }, { 916, "ISO-8859-8" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    { 920, "ISO-8859-9" }, { 923, "ISO-8859-15" }, { 1386, "GBK" }, { 5488, "GB18030" }, { 943, "MS932" }, { 954, "EUC-JP" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    { 970, "EUC-KR" }, { 1381, "GB2312" }, { 950, "Big5" }, { 37, "Cp037" }, { 273, "Cp273" }, { 277, "Cp277" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    { 278, "Cp278" }, { 280, "Cp280" }, { 284, "Cp284" }, { 285, "Cp285" }, { 297, "Cp297" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  };

  /**
   * The Java encoding for a CCSID; null when Java has none, unless useDefault is set, then the
   * platform's default encoding.
   */
  public static String ccsidToEncoding(Integer ccsid, boolean useDefault)
  {
    for (Object[] e : SPECIAL)
    {
      if (e[0].equals(ccsid))
        return (String)e[1];
    }
    // A number not in the table, such as 500, is tried as "Cp500". That name is returned only if
    // this JVM has such a charset.
    final String candidate = "Cp" + ccsid; //$NON-NLS-1$
    try
    {
      if (Charset.isSupported(candidate))
        return candidate;
    }
    catch (IllegalCharsetNameException e)
    {
      AcsLogUtil.logFine(e);
    }
    return useDefault ? Charset.defaultCharset().name() : null;
  }

  /**
   * The CCSID of a Java encoding name or alias; -1 when unknown.
   */
  public static int encodingToCCSID(String encoding)
  {
    try
    {
      // Charset.forName resolves aliases, so "utf8" becomes the UTF-8 charset and maps to 1208.
      // Unknown or malformed names are logged at fine level and give -1.
      return charsetToCCSID(Charset.forName(encoding));
    }
    catch (IllegalCharsetNameException | UnsupportedCharsetException e)
    {
      AcsLogUtil.logFine(e);
      return -1;
    }
  }

  /**
   * The CCSID of a charset; -1 when unknown.
   */
  public static int charsetToCCSID(Charset charset)
  {
    for (Object[] e : SPECIAL)
    {
      try
      {
        // Charset equality compares canonical names, so any alias of a table encoding matches
        // here. A table name this JVM lacks throws, and that row is skipped.
        if (Charset.forName((String)e[1]).equals(charset))
          return (Integer)e[0];
      }
      catch (RuntimeException ex)
      {
        // not on this JVM
      }
    }
    final String name = charset.name().toUpperCase(Locale.US);
    for (String prefix : new String[] { "IBM", "CP", "X-IBM", "WINDOWS-" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    {
      if (name.startsWith(prefix))
      {
        try
        {
          // Leading zeros are stripped: "IBM037" gives 37, "x-IBM930" gives 930 and "windows-1252"
          // gives 1252. A rest that is not a number, as in "IBM-Thai", fails to parse; the next
          // prefix is tried and the result ends as -1.
          return Integer.parseInt(name.substring(prefix.length()).replaceFirst("^0+", "")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (NumberFormatException ex)
        {
          // not a number after the prefix
        }
      }
    }
    return -1;
  }

  /**
   * The encoding that text files written by other programs on this computer most likely have:
   * the Windows code page for the user's language on Windows, else the platform default.
   */
  public static String getAnsiEncodingGuess()
  {
    if (!AcsUtilities.isWindows())
      return Charset.defaultCharset().name();
    final String lang = Locale.getDefault().getLanguage();
    switch (lang)
    {
      case "ja": return "MS932"; //$NON-NLS-1$ //$NON-NLS-2$
      // Chinese with the country of Locale.TAIWAN gets Big5; every other Chinese locale gets GBK.
      case "zh": return Locale.TAIWAN.getCountry().equals(Locale.getDefault().getCountry()) ? "Big5" : "GBK"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      case "ko": return "MS949"; //$NON-NLS-1$ //$NON-NLS-2$
      case "cs": case "hu": case "pl": case "sk": case "sl": case "hr": case "ro": return "windows-1250"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
      case "ru": case "uk": case "bg": return "windows-1251"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      case "el": return "windows-1253"; //$NON-NLS-1$ //$NON-NLS-2$
      case "tr": return "windows-1254"; //$NON-NLS-1$ //$NON-NLS-2$
      case "iw": case "he": return "windows-1255"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      case "ar": return "windows-1256"; //$NON-NLS-1$ //$NON-NLS-2$
      default: return "windows-1252"; //$NON-NLS-1$
    }
  }
}
