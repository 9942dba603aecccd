/*
 * Stateless string helpers: blank tests, padding, joining and splitting, boolean and hex-byte
 * parsing, line-ending handling, truncation, HTML escaping, and regex tests of number shapes. The
 * enum has only INSTANCE, and every helper is static, so the only shared data is the constant
 * patterns. Many helpers build on isNullOrEmptyString and isValidNonEmptyString. The nested DECPT
 * enum fills the three number-pattern templates with a quoted decimal separator, once per
 * constant, and isNumeric uses the period constant.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  String utility routines.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public enum AcsStringUtil implements AcsConstants
{
  INSTANCE;

  /**
   * Matches one trailing CRLF, CR or LF only at the very end of input; unlike $, \z does not allow
   * a further terminator after the match. The \r\n? branch comes first so that CRLF is taken as a
   * single terminator.
   */
  private static final Pattern CRLFPAT = Pattern.compile("(\\r\\n?|\\n)\\z");
  /**
   * In this template %1$s is replaced by the quoted decimal separator. It accepts an optional sign
   * and digits, then either an optional separator followed by digits or a bare separator at the
   * end, or a separator followed by digits and an optional exponent. With a period, "12", "1.5",
   * "3." and "1.5e10" match, but "1e5" does not, because the exponent branch requires the
   * separator.
   */
  private static final String  NUMPATFMT =
                               "[-+]?[0-9]*((%1$s?(([0-9]+$)|([%1$s]$)))|(%1$s([0-9]*(((e|E)[-+]?[0-9]+)?))))";
  /**
   * The exponent part is mandatory here, but digits before it are not: "1e5", ".5E-3" and "2.e7"
   * all match.
   */
  private static final String  EXPPATFMT = "[-+]?[0-9]*%1$s?[0-9]*(e|E)[-+]?[0-9]+";
  /**
   * Group 1 captures the digits after the separator, and fractionLength reads it. "3.250" captures
   * "250"; any exponent makes the match fail.
   */
  private static final String  FRCPATFMT = "[-+]?[0-9]*%1$s([0-9]+)";

  /**
   *  Is the passed string either {@code null} or empty (after trimming white space)
   *  @param  str  the string to test
   *  @return {@code true} if {@code str} is {@code null} or empty (after trimming white space),
   *          else {@code false}.
   */
  public static boolean isNullOrEmptyString(String str)
  {
    // trim strips every character up to U+0020, so a string of spaces or control characters counts
    // as empty.
    return (null == str || str.trim().isEmpty());
  }

  /**
   *  Returns a printable representation of the passed {@code boolean} value.
   *  @param  value  the value to return a printable representation of
   *  @return the printable representation of {@code value} ... it is one of {@literal "Yes" or "No"}.
   */
  public static String boolToString(boolean value)
  {
    return value ? "Yes" : "No";
  }
  
  /**
   * Returns {@code str} padded to length with spaces (if necessary).
   * @param str the string to pad.
   * @param length the desired returned length.
   * @return {@code str} padded to {@code length} (if necessary).
   */
  public static String padString(String str, int length)
  {
    return padString(str, length, ' ');
  }
  
  /**
   * Returns {@code str} padded to length with the passed {@code fillChar} character (if necessary).
   * @param str the string to pad.
   * @param length the desired returned length.
   * @param fillChar the character that will be appended to the string
   * @return {@code str} padded to {@code length} (if necessary).
   */
  public static String padString(String str, int length, char fillChar)
  {
    return padString(new StringBuilder(str), length, fillChar).toString();
  }
  
  /**
   * As the other overload, but appends the fill characters to the passed {@code StringBuilder}.
   * @param stringBuilder the builder to pad.
   * @param length the desired returned length.
   * @param fillChar the character that will be appended.
   * @return {@code stringBuilder} padded to {@code length} (if necessary).
   * @see AcsStringUtil#padString(String, int, char)
   */
  public static StringBuilder padString(StringBuilder stringBuilder, int length, char fillChar)
  {
    // Padding never truncates: a builder already at or beyond the target length is returned
    // unchanged. For example, "ab" with length 5 gets 3 fill characters appended, giving "ab   ".
    if (stringBuilder.length() >= length)
    {
      return stringBuilder;
    }
    else
    {
      char[] chars = new char [length - stringBuilder.length()];
      Arrays.fill(chars, fillChar);
      return stringBuilder.append(chars);
    }
  }
  
  /**
   * Given the passed string array will return that array as a single comma separated string.
   * @param stringArray the array of strings to convert.
   * @return the passed string array a single comma separated string.
   */
  public static String stringArrayToString(String[] stringArray)
  {
    return stringArrayToString(stringArray, ",");
  }
  
  /**
   * Given the passed string array will return that array as a single string separated by the
   * passed separator string.
   * @param stringArray the array of strings to convert.
   * @param separator the separator string ...
   * @return the passed string array as a single string separated by {@code separator}.
   */
  public static String stringArrayToString(String[] stringArray, String separator)
  {
    StringBuilder builder = new StringBuilder();
    // The separator goes before every element except the first, so {"a","b","c"} with "," gives
    // "a,b,c". Null elements appear as "null".
    for (int i = 0; i < stringArray.length; ++i)
    {
      if (0 != i)
      {
        builder.append(separator);
      }
      builder.append(stringArray[i]);
    }
    return builder.toString();
  }


  /**
   *  Parses a string into a boolean value.<p>
   *  Returns:<blockquote>
   *  {@code true} if the passed string starts with {@literal "Y", "T" or "1"}, or is {@literal "ON"} (ignoring case),
   *  else {@code false}<br>
   *  or {@code false} if the string is {@code null} or empty.
   *  </blockquote>
   *  
   *  @param  value the string to parse into a boolean
   *  @return see description.
   */
  public static boolean stringToBool(String value)
  {
    return stringToBool(value, false);
  }

  /**
   *  Parses a string into a boolean value.<p>
   *  Returns:<blockquote>
   *  {@code true} if the passed string starts with {@literal "Y", "T" or "1"}, or is {@literal "ON"} (ignoring case),
   *  else {@code false}<br>
   *  or the specified default value if the string is {@code null} or empty.
   *  </blockquote>
   *  
   *  @param  value the string to parse into a boolean
   *  @param  defaultValue the default value in the case if {@code value} is empty or null
   *  @return see description.
   */
  static public boolean stringToBool(String value, boolean defaultValue)
  {
    boolean rc = defaultValue;
    if (isValidNonEmptyString(value))
    {
      // Only the first character decides, except for ON. "yes", "True", "1" and "y2k" give true;
      // "off", "no" and "0" give false. Null or blank input keeps defaultValue.
      value = value.toUpperCase(LOC_US).trim();
      if (isValidNonEmptyString(value))
      {
        rc = (('Y' == value.charAt(0)) || ('T' == value.charAt(0)) || ('1' == value.charAt(0)) || ("ON".equalsIgnoreCase(value)) );
      }
    }
    return rc;
  }
  
  /**
   * Returns the passed string split into a string array on a comma
   * (with optional whitespace on either side), using the regex
   * {@literal \s*,\s*}.
   * @param stringList the string create the string array from. Must have
   * elements separated by a comma.
   * @return see description, or an empty array if {@code stringList} is {@code null}.
   */
  static public String[] stringToStringArray(String stringList)
  {
    return stringToStringArray(stringList, "\\s*,\\s*");
  }
    
  /**
   * Returns the passed string split into a string array using the passed regex.
   * @param stringList the string create the string array from.
   * @param regex the regex used to extract the elements of the list.
   * @return see description, or an empty array if either argument is {@code null}.
   */
  static public String[] stringToStringArray(String stringList, String regex)
  {
    // String.split drops trailing empty strings, so "a,b," gives {"a","b"}. An empty input gives a
    // one-element array holding "". Leading white space before the first element is kept.
    return ((null != stringList) && (null != regex)) ? stringList.split(regex) : new String[0];
  }

  /**
   *  Is {@code str} both non-{@code null} and not empty (after trimming leading/trailing white space)?
   *  <p>
   *  When using this method care must be taken to distinguish
   *  the idiom:
   *  <blockquote><pre>
   *   if (isValidNonEmptyString(str))
   *   {
   *     ...
   *   }
   *   else ...
   *  </pre></blockquote>
   *  from the idiom:
   *  <blockquote><pre>
   *   if (!isValidNonEmptyString(str))
   *   {
   *     ...
   *   }
   *   else ...
   *  </pre></blockquote>
   *  
   *  @param  str  the string to test
   *  @return {@code true} if {@code str} is {@code non-null} and not empty (after trimming leading/trailing white space)
   */
  public static boolean isValidNonEmptyString(String str)
  {
    return !isNullOrEmptyString(str);
  }
  
  /**
   *  Does the passed string have a value or, if has no value, {@code def}.
   *  
   *  @param  str  the string to test
   *  @param  def  the default value to return if {@code str} has no value
   *  @return If !isValidNonEmptyString({@code str}), returns {@code def} else returns {@code str}
   */
  public static String validOrDefault(String str, String def)
  {
    return isValidNonEmptyString(str) ? str : def;
  }
  
  /**
   * Calls {@code validOrDefault(... , "")}.
   * 
   * @param str the string to test
   * @return See {@link #validOrDefault(String, String)}
   */
  public static String validOrEmpty(String str)
  {
    return validOrDefault(str, "");
  }
  
  /**
   *  Test whether <i>all</i> the passed strings are *both* non-{@code null} _and_ has non-white
   *  space content.
   *  @param  strings the strings to test
   *  @return {@code true} if each passed string is both non-{@code null} _and_ has
   *          non-white space content.
   */
  public static boolean isAllValidNonEmptyStrings(String... strings)
  {
    for (String str : strings)
    {
      if (!isValidNonEmptyString(str))
      {
        return false;
      }
    }
    
    return true;
  }
  
  /**
   * Similar to <code>isAllValidNonEmptyStrings(String...)</code>, but if any of the strings
   * has valid content returns <code>true</code>.
   * @param str the strings to test
   * @return <code>true</code> if any of the strings has valid content.
   */
  public static boolean isAnyValidNonEmptyStrings(String... str)
  {
    for(String s : str)
    {
      if ( AcsStringUtil.isValidNonEmptyString(s) )
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   *  Convert an array of Objects to an array of Strings such that each
   *  return array element has an identical ordinal to the source and
   *  its value will be {@code Object.toString()}.
   *  @param objects array to convert
   *  @return returned array
   */
  public static String[] objectsToStrings(Object[] objects)
  {
    String[] tokens = new String[objects.length];
    for (int index = 0; index < tokens.length; index++)
    {
      // A null element throws NullPointerException at the toString call.
      tokens[index] = "" + objects[index].toString();
    }

    return tokens;
  }
  
  /**
   *  Converts {@code value} that is the string representation of received byte data in a form
   *  like <blockquote>"1,c,3,0"</blockquote> i.e. a string consisting of just hex values (in an
   *  unspecified case), separated by commas into a byte array.
   *  @param  value  the string value to convert into a byte array
   *  @return the converted byte array
   */
  public static byte[] stringToByteArray(String value)
  {
    // Tokens are not trimmed, so "1, c" throws NumberFormatException on " c", and an empty input
    // yields one empty token that also throws. The int-to-byte cast keeps the low 8 bits, so "ff"
    // becomes -1.
    String[] tokens = value.split(",");
    byte[] data = new byte[tokens.length];
    for (int index = 0; index < data.length; index++)
    {
      // parsed as int so that values above 7f (as written by byteArrayToString) are accepted
      data[index] = (byte) Integer.parseInt(tokens[index], 16);
    }

    return data;
  }

  /**
   *  Converts a byte array into a string that is of a particular form.
   *  @param data the byte array to convert into a string
   *  @return the converted string, looking something like {@code "1,c,3,0"} <i>(but without the quotes)</i> or
   *          {@code null} if {@code data} is {@code null}.
   */
  public static String byteArrayToString(byte[] data)
  {
    if (null == data)
    {
      return null;
    }

    StringBuilder buf = new StringBuilder();
    for (int index = 0; index < data.length; index++)
    {
      // Applied to a byte, %x prints its unsigned value, so -1 prints "ff" and 12 prints "c".
      // There is no zero padding: {1,12,3,0} gives "1,c,3,0", which stringToByteArray reads back.
      buf.append(String.format("%x", data[index]));
      if (-1 + data.length != index)
      {
        buf.append(",");
      }
    }

    return buf.toString();
  }
  
  /**
   * Normalizes line endings that are found in the passed string so that they are consistent
   * {@code CR,LF,} or {@code CRLF} terminated strings.
   * 
   * @param input the string potentially containing mixed line ending types.
   * @param lineEnding the separator type.
   * @return the returned string ...
   */
  static public String normalizeLineEndings(String input, String lineEnding)
  {
    // The order matters. CRLF is collapsed first so it becomes one LF, not two; lone CRs then
    // become LFs; finally every LF becomes lineEnding. "a\r\nb\rc\n" with "\r\n" yields
    // "a\r\nb\r\nc\r\n".
    return input.replace("\r\n", "\n").
                 replace("\r",   "\n").
                 replace("\n",   lineEnding);
  }
  
  /**
   * Returns a {@code Matcher} for the pattern: "CRLF$", where CRLF is either
   * {@code LF} by itself, {@code CR} by itself or {@code CR} followed by {@code LF}.<p>
   * No matching operation has yet been performed on the returned Matcher.
   *
   * @param input the string potentially containing trailing line terminator string.
   * @return the Matcher for {@code input}.
   */
  static public Matcher trailingLineTerminatorMatcher(String input)
  {
    return CRLFPAT.matcher(input);
  }
  
  /**
   * Locale independent lowercase-ing of a string. Returns {@code null} if the input is {@code null}.
   * 
   * @param string the string to lowercase
   * @return the lowercase'd string or null.
   */
  public static String tolower(String string)
  {
    return ( null == string ) ? null : string.toLowerCase(LOC_US);
  }
  
  /**
   * Converts a string list to a string appending each element of the list to the string builder
   * and appending the passed separator between the elements.
   * @param list the list to convert to a string.
   * @param separator the separator.
   * @return the converted list.
   */
  public static String listToString(List<String> list, String separator)
  {
    // The loop holds the list object's own monitor, the same lock a Collections.synchronizedList
    // wrapper uses, so such a list cannot change during the join. Null elements appear as "null".
    synchronized (list)
    {
      StringBuilder builder = new StringBuilder();
      
      for (int i = 0, n = list.size(); i < n; ++i)
      {
        String string = list.get(i);
        builder.append("" + string);
        if (n != 1 + i)
        {
          builder.append(separator);
        }
      }
      
      return builder.toString();
    }
  }
  
  /**
   *  Inserts the passed character into the passed string at the specified index.
   *  @param  origString  the original string
   *  @param  insertChar  the character to insert
   *  @param  index the index at which to insert the character in {@code origString}, zero origin
   *  @return a new string with the character inserted.
   */
  public static String insertCharAt(String origString, char insertChar, int index)
  {
    StringBuilder stringBuilder = new StringBuilder(1 + origString.length());
    // The loop bound is the capacity, which StringBuilder(int) sets to origString.length()+1.
    // Positions before index are copied, index gets insertChar, and later positions shift by one:
    // ("abc",'X',1) gives "aXbc". An index equal to the length appends at the end; a negative
    // index or one past the length throws StringIndexOutOfBoundsException.
    for (int i = 0, n = stringBuilder.capacity(); i < n; ++i)
    {
      char charToAppend = (i < index) ? origString.charAt(i) : ((i == index) ? insertChar : origString.charAt(-1 + i));
      stringBuilder.append(charToAppend);
    }
    return stringBuilder.toString();
  }

  /**
   * Returns the input parsed into a string array on comma delimiters (with optional whitespace
   * on either side).
   * This method will explicitly ignore commas found in a string delimited by double quote characters. For example,
   * a comma found in the string:
   * <blockquote><pre>
   * {@literal foo, bar, xyzzy, "non,trivial,property,name"}
   * </pre></blockquote>
   * will not be used to split the input. A comma is only split on if it is followed by an even
   * number of double quote characters.
   * 
   * @param str the input to parse.
   * @return see description, or an empty array if {@code str} is {@code null}.
   */
  public static String[] splitOnCommaUnquoted(String str)
  {
     // The lookahead requires an even number of double quotes between the comma and the end of
     // input. Commas inside a quoted span have an odd count after them, so they are not split
     // points. The quotes stay in the output: a, "b,c" gives {a, "b,c"}.
     return stringToStringArray(str, "\\s*,\\s*(?=([^\\\"]*\\\"[^\\\"]*\\\")*[^\\\"]*$)");
  }
  
  /**
   * Removes trailing space characters from the passed string.
   * @param str the string to trim.
   * @return {@code str} itself if it has no trailing spaces, else a trimmed copy.
   */
  public static String removeTrailingBlanks(String str)
  {
    char[] chars = str.toCharArray();
    int last = chars.length - 1;
    int end = last;
    // Only U+0020 counts, so tabs are kept. An all-space string scans down to -1 and yields "",
    // while an empty string hits last == end and is returned as is.
    while (end >= 0 && ' ' == chars[end])
    {
      --end;
    }
    if (last == end)
    {
      return str;
    }
    return new String(chars, 0, end + 1);
  }
  
  /**
   *  Simple International decimal point handling detection class.
   */
  @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
  public enum DECPT
  {
    /**
     *  An English language style Locale.
     */
    PERIOD("."),
    /**
     *  A "rest-of-the-world" style Locale.
     */
    COMMA(",");

    private final Pattern m_numpat;
    private final Pattern m_exppat;
    private final Pattern m_frcpat;
    private final String  m_sep;

    private DECPT(String sep)
    {
      m_sep = sep;
      // Pattern.quote wraps the separator in \Q...\E so that "." is literal rather than any
      // character. The same quoted text also sits inside the [%1$s] character class of the number
      // template.
      String str = String.format(NUMPATFMT, Pattern.quote(sep));
      m_numpat = Pattern.compile(str);
      str = String.format(EXPPATFMT, Pattern.quote(sep));
      m_exppat = Pattern.compile(str);
      str = String.format(FRCPATFMT, Pattern.quote(sep));
      m_frcpat = Pattern.compile(str);
    }

    public boolean isNumeric(String str)
    {
      Matcher m = m_numpat.matcher(str);
      // The number pattern also matches a string made only of the separator, so that exact string
      // is rejected here: "." is not numeric for PERIOD and "," is not numeric for COMMA.
      return m.matches() ? !m_sep.equals(str) : false;
    }

    public boolean isExponential(String str)
    {
      Matcher m = m_exppat.matcher(str);
      return m.matches();
    }

    public int fractionLength(String str)
    {
      Matcher m = m_frcpat.matcher(str);
      // 15 is returned when str has no plain fraction form, for example "12" or "1.5e3". "3.250"
      // gives 3.
      int len = 15;
      if (m.matches())
      {
        len = m.group(1).length();
      }
      return len;
    }
  }

  /**
   *  Returns a boolean indicating whether the string is of the form {@literal [+|-] whole[.fraction] [e|E][+|-] exponent},
   *  using a period as the decimal point.
   *
   *  @param str the string to test
   *  @return {@code true} if the passed string is numeric, else {@code false}.
   */
  public static boolean isNumeric(String str)
  {
   // Only the period constant is used, so comma-decimal input such as "1,5" returns false.
   return DECPT.PERIOD.isNumeric(str);
  }
  
  /**
   * Returns <code>true</code> if the two strings are equal once every run of white space in each
   * has been replaced by a single space.
   *
   *  @param fromReceivedISeriesNavigatorMessage  the first string
   *  @param toSendBackToISeriesNavigator the second string
   *  
   *  @return a boolean indicating whether the strings match, modulo white space runs
   */
  public static boolean isMatchIgnoringWhitespace(String fromReceivedISeriesNavigatorMessage, String toSendBackToISeriesNavigator)
  {
    // \s+ matches runs of ASCII white space, tabs and line breaks included, so "a \t b" and "a b"
    // compare equal. Leading and trailing runs are collapsed but not removed, so " a" still
    // differs from "a".
    String scrubbed_1 = fromReceivedISeriesNavigatorMessage.replaceAll("\\s+", " ");
    String scrubbed_2 = toSendBackToISeriesNavigator.replaceAll("\\s+", " ");
    
    return scrubbed_1.equals(scrubbed_2);
  }

  /**
   * Truncates the passed string to less or equal to the maxLength specified.<p>
   * If the string length is &lt;= {@code maxLength} it is returned unmodified.
   * Else returns a substring()'d copy.
   */
  static public String truncateToLength(String string, int maxLength)
  {
    if (string.length() <= maxLength)
    {
      return string;
    }
    
    // A negative maxLength reaches substring and throws StringIndexOutOfBoundsException.
    return string.substring(0, maxLength);
  }

  /**
   * Truncates the passed string to no more than than {@code maxLength} characters.<p>
   * If the string length is &lt;= {@code maxLength} it is returned unmodified.
   * Else returns a substring()'d copy with trailing dots e.g. {@literal Etcetc...}.
   */
  static public String truncateToLengthWithTrailingDots(String string, int maxLength)
  {
    if (string.length() <= maxLength)
    {
      return string;
    }

    // if max length is less than or equal to three then we cannot append three dots
    if (maxLength > 3)
    {
      // The result is exactly maxLength characters long, dots included: ("Etcetera", 6) gives
      // "Etc...".
      return string.substring(0, maxLength - 3) + "." + "." + ".";
    }

    // For maxLength from 0 to 3 the string is cut without dots, so ("abcdef", 3) gives "abc".
    return string.substring(0, maxLength);
  }
  
  /**
   * Uppercases just the first character (if any) and lowercases the rest of the string.
   * @param str the string to upper-case the first character and lower case the rest.
   * @return see above.
   */
  static public String upperFirstCharOnly(String str)
  {
    if ( (null == str) ||  (0 == str.length()) )
    {
      return str;
    }
    
    String upper = str.substring(0, 1);
    String lower = str.substring(1);
    
    // Locale.ENGLISH keeps the case mapping the same whatever the default locale is, so "mIXED"
    // always becomes "Mixed".
    upper = upper.toUpperCase(Locale.ENGLISH);
    lower = lower.toLowerCase(Locale.ENGLISH);
      
    return upper + lower;
  }
  
  /**
   * Encodes the passed text for HTML: escapes {@literal &, <, >}, turns double spaces into
   * {@literal " &nbsp;"}, drops carriage returns and turns line feeds into {@literal <br>}.
   * @param data the text to encode
   * @return the encoded text
   */
  static public String encodeForHtml(String data)
  {
    // & is replaced first so the entities added by later steps are not escaped twice. Two spaces
    // become " &nbsp;", so four spaces give " &nbsp; &nbsp;" and keep their visible width. CR is
    // dropped before LF becomes <br>, so CRLF yields a single <br>.
    return data.replace("&", "&amp;").
                replace("<", "&lt;").
                replace(">", "&gt;").
                replace("  ", " &nbsp;").
                replace("\r", "").
                replace("\n", "<br>");
  }
  
  /**
   * Encode for html and surround with begin / end html.
   * @param msg the text to encode
   * @return the encoded text within html tags
   */
  static public String toHtml(String msg)
  {
    return "<html>" + encodeForHtml(msg) + "</html>";
  }
  
  /**
   * Add the {@literal LRM (Left-to-Right Marker)}
   * ({@code U+200E}) to the input string based on the caller's prerogative as to whether they wish to add it to
   * the beginning and/or the end of the string.
   * 
   * @param string the input string
   * @param addToStart whether to add the marker to the beginning
   * @param addToTrail whether to add the marker to the end
   * @return a new string with the characters added or input string if neither addToStart nor addToTrail is <code>true</code>.
   */
  static public String addLRM(String string, boolean addToStart, boolean addToTrail)
  {
    String lrm = "\u200e";
    
    // Each flag adds one U+200E. With both flags false the result equals string, and a null string
    // becomes "null".
    return ((addToStart) ? lrm : "") + string + ((addToTrail) ? lrm : "");
  }
}
