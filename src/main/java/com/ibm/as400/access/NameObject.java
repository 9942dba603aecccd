package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

/**
 This class is intended to be used in "normalizing" SQL Names.
 **/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class NameObject implements AcsConstants {

  /**
   The Name String Normalized to SQL
   <UL>
   <LI> if the delimiter was stripped, then it is no longer embedded.
   <LI> If the delimiter is only at the start position, then it is the delimiter and
   should still be used when using the toString method</UL>
   **/
  private final String m_sqlName;

  /** whether the delimiter was stripped when normalizing. **/
  private boolean m_wasDelimiterStripped = false;

  /** CONSTRUCTOR
   @param name_ - the name; null is stored as an empty string.
   **/
  private NameObject(String name_) {
    // Storing null as an empty string lets isSystemName and the other accessors call length
    // without a null check.
    m_sqlName = (null == name_ ? "" : name_);
  } /* __________________________________________________________________________________*/

  /**
   Returns the normalized SQL Name as a String
   A delimiter, if it is at the start of the string, is considered embedded.
   **/
  protected String getSQLName() {
    return m_sqlName;
  } /*_______________________________*/

  /**
   Returns whether or not this name fits with the System Naming Conventions.
   A name is a system name if it has no more than 10 characters, or no more
   than 8 characters when m_wasDelimiterStripped is true.
   **/
  protected boolean isSystemName() {
    // The 8 character limit for a stripped name leaves room for the two quotes that would be added
    // back within the 10 character system limit.
    return m_sqlName.length() <= (m_wasDelimiterStripped ? 8 : 10);
  } /*_____________________________*/

  /**
   Sets wheter or not this objects name is flagged to have been the one that had the delimiter stripped out.
   **/
  private NameObject setDelimiterWasStripped(boolean stripped_) {
    m_wasDelimiterStripped = stripped_;
    return this;
  } /*____________________*/

  /**
   Immutable name splitup.
   This Method is used to take SQL String Objects, and 'normalize' them
   such that they conform to the command's parsing mechanism, and/or
   the job's standard delimiter.
   @param name_ Table/schema/catalog name to normalize.
   @return the normalized name, or null if name_ is null.
   **/
  protected static NameObject normalize(String name_) {
    return normalize(name_, false);
  }

  /**
   Immutable name splitup.
   This Method is used to take SQL String Objects, and 'normalize' them
   such that they conform to the command's parsing mechanism, and/or
   the job's standard delimiter.
   @param name_ Table/schema/catalog name to normalize.
   @param alwaysEmbed_ - if true, will always make sure that this name does NOT have the delimiter embedded.
   @return the normalized name, or null if name_ is null.
   **/
  protected static NameObject normalize(String name_, boolean alwaysEmbed_) {
    if (null == name_) return null;

    // Only a name longer than two characters that opens with a double quote is treated as
    // delimited; shorter or unquoted names go to toQSYSName below.
    if (name_.length() > 2 && '\"' == name_.charAt(0)) {

      if (alwaysEmbed_) {
        // With alwaysEmbed_ the quotes are removed whatever the length, and the flag makes
        // isSystemName allow 8 characters instead of 10.
        return (new NameObject(JDUtilities.stripOutDoubleEmbededQuotes(name_))).setDelimiterWasStripped(true);
      } else /* the only allowed LONG name string is one that has the embedded substring prefix, so strip it.. */if (10 < name_
          .length()) {
        return (new NameObject(JDUtilities.stripOutDoubleEmbededQuotes(name_))).setDelimiterWasStripped(true);
      } else
        // otherwise it's a system name, leave it alone.
        return (new NameObject(name_)).setDelimiterWasStripped(false);
    }

    return new NameObject(QSYSObjectPathName.toQSYSName(name_));

  } /*_______________________*/

  /**
   Returns the given string upper-cased and preceeded and proceeded by double quotes.
   If the string is empty or begins with a double quote, the string is returned unaltered (assumed already delimited).
   @param name_ The string to quote
   @return The given string double quoted.
   */
  public static String doubleQuoteMeOnThat(String name_) {
    // Throws for a null name; a leading double quote means the name is taken as already delimited
    // and its case is kept.
    return (name_.isEmpty() || '"' == name_.charAt(0)) ? name_ : ('\"' + name_.toUpperCase(LOC_US) + '\"');
  }

  /**
   Returns the given string preceeded and proceeded by single quotes.
   Unless the string is empty or begins with a double quote, it is upper-cased first.
   @param name_ The string to single quote
   @return The given string single quoted.
   */
  public static String singleQuoteMeOnThat(String name_) {
    // The result is always wrapped in single quotes, even when the name is empty or already double
    // quoted.
    return '\'' + (name_.isEmpty() || '"' == name_.charAt(0) ? name_ : name_.toUpperCase(LOC_US)) + '\'';
  }

  /**
   Builds a double quoted library/file name.
   @param library library name.
   @param fileSeparator separator placed between library and file.
   @param file file name; if empty, only the library is returned.
   @return the double quoted qualified name.
   **/
  public static String toDoubleQuotedLibFile(String library, String fileSeparator, String file) {
    // An empty file gives only the quoted library with no separator; for example "lib", "/", "f"
    // gives "LIB"/"F".
    return doubleQuoteMeOnThat(library) + (file.isEmpty() ? "" : fileSeparator + doubleQuoteMeOnThat(file));
  }
} /*_______________________*/
