/*
 * Parses a host file name typed by a user into library, file and member. It can fill parts the
 * user left out with the host's special values, or with a library found on the connection's
 * library list. It then renders the result in the forms other code needs: double-quoted SQL names,
 * slash-separated text, and the input objects of the host file access classes. Instances are
 * immutable, and null parts become empty strings when built. Equality uses the library, file and
 * member as stored, plus the host name compared without case.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.as400.access.AS400FieldInput;
import com.ibm.as400.access.AS400FileCreateInput;
import com.ibm.as400.access.AS400FileInput;
import com.ibm.as400.access.AS400LibraryInput;
import com.ibm.as400.access.AS400MemberInput;
import com.ibm.as400.access.AS400SrcFileInput;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferAttrs;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A host database file named by the user: system, library, file and member, parsed from
 * "LIB/FILE(MEMBER)" or "LIB.FILE(MEMBER)". Unquoted names are made upper case; names in double
 * quotes keep their case and their quotes.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferHostFile {

  /** What to do with the parts of a name the user left out. */
  public enum LFMACTION {
    /**
     * Each constant is a request: parseServerFileName tests its varargs with contains, so several
     * can apply at once, while getAS400MemberInput takes a single action and acts only on the
     * member constants.
     */
    ALLOWEMPTYELEMENTS,
    SETEMPTYLIBFROMLIBLIST,
    SETEMPTYLIBTOSPLATLIBL,
    SETEMPTYFILTOSPLATALL,
    SETEMPTYMBRTOSPLATFIRST,
    SETMBRTOSPLATFIRSTORSPLATALL,
    SETMBRTOVALIDNONFIRSTORALL
  }

  public static final String SPLAT_LIBL  = "*LIBL";
  public static final String SPLAT_ALL   = "*ALL";
  public static final String SPLAT_FIRST = "*FIRST";

  private final String m_hostName;
  private final String m_libName;
  private final String m_fileName;
  private final String m_memberName;

  public DataxferHostFile(String hostName, String libName, String fileName) {
    this(hostName, libName, fileName, "");
  }

  public DataxferHostFile(String hostName, String libName, String fileName, String memberName) {
    // Null parts become empty strings, so every getter and isEmpty test can call string methods
    // without a null check.
    m_hostName = null == hostName ? "" : hostName;
    m_libName = null == libName ? "" : libName;
    m_fileName = null == fileName ? "" : fileName;
    m_memberName = null == memberName ? "" : memberName;
  }

  /** The same file with another member. */
  public DataxferHostFile(DataxferHostFile file, String memberName) {
    this(file.m_hostName, file.m_libName, file.m_fileName, memberName);
  }

  public static DataxferHostFile parseServerFileName(String hostName, String name, DataxferConnection conn,
                                                     LFMACTION... actions) throws DbException {
    final List<LFMACTION> acts = Arrays.asList(actions);
    final String text = null == name ? "" : name.trim();
    String lib = "", file, mbr = "";
    String rest = text;
    // member in parentheses at the end
    if (rest.endsWith(")")) {
      // The parenthesis must lie outside double quotes; a name ending in ")" with no unquoted "("
      // is rejected as a missing file. Example: mylib/myfile(mbr1) gives member MBR1 and leaves
      // mylib/myfile to split.
      final int open = lastIndexOfUnquoted(rest, '(');
      if (open < 0) throw DbException.hostFileNotExist(null);
      mbr = normalize(rest.substring(open + 1, rest.length() - 1));
      rest = rest.substring(0, open).trim();
    }
    // A slash takes precedence over a dot: the last unquoted dot splits library from file only
    // when there is no unquoted slash. So "A.B"/F splits at the slash and keeps the quoted library
    // whole.
    int sep = lastIndexOfUnquoted(rest, '/');
    if (sep < 0) sep = lastIndexOfUnquoted(rest, '.');
    if (sep >= 0) {
      lib = normalize(rest.substring(0, sep));
      file = normalize(rest.substring(sep + 1));
    } else {
      file = normalize(rest);
    }
    // Since the split uses the last separator, A/B/C leaves A/B as the library and is rejected
    // here, as is an unquoted dotted library such as A.B/C. Because && binds tighter than ||, a
    // library containing a slash is rejected even when quoted.
    if (lib.contains("/") || lib.contains(".") && !lib.startsWith("\"")) {
      throw DbException.hostFileNotExist(null);
    }
    // Only one action fills an empty library: *LIBL is checked first, before any library-list
    // search, and the search runs only when a connection was given.
    if (lib.isEmpty()) {
      if (acts.contains(LFMACTION.SETEMPTYLIBTOSPLATLIBL)) {
        lib = SPLAT_LIBL;
      } else if (acts.contains(LFMACTION.SETEMPTYLIBFROMLIBLIST) && null != conn) {
        lib = findLibraryInLibList(hostName, file, conn);
      }
    }
    if (file.isEmpty() && acts.contains(LFMACTION.SETEMPTYFILTOSPLATALL)) {
      file = SPLAT_ALL;
    }
    if (mbr.isEmpty() && acts.contains(LFMACTION.SETEMPTYMBRTOSPLATFIRST)) {
      mbr = SPLAT_FIRST;
    }
    // Without ALLOWEMPTYELEMENTS, an empty file always fails, while an empty library fails only
    // when a connection was given. Example: MYFILE parsed with no connection and no actions keeps
    // an empty library and passes.
    if (!acts.contains(LFMACTION.ALLOWEMPTYELEMENTS) && (file.isEmpty() || (lib.isEmpty() && null != conn))) {
      throw DbException.hostFileNotExist(null);
    }
    return new DataxferHostFile(hostName, lib, file, mbr);
  }

  /** Parses without a connection; a name that can't be parsed gives null. */
  public static DataxferHostFile parseServerFileNameNeverThrow(String hostName, String name) {
    // ALLOWEMPTYELEMENTS turns off the empty-part check, so null comes back only for malformed
    // names, such as ")" without an unquoted "(" or a library holding a slash.
    try {
      return parseServerFileName(hostName, name, null, LFMACTION.ALLOWEMPTYELEMENTS);
    } catch (RsFile.DbException e) {
      return null;
    }
  }

  private static String findLibraryInLibList(String hostName, String file, DataxferConnection conn) throws DbException {
    // A fresh download attrs object is built only to satisfy retrieveFileList's parameter.
    final DataxferAttrs attrs = new DataxferDownloadAttrs(DataxferConst.AttrOrigin.API);
    String first = "";
    // Returns the first library, in list order, in which retrieveFileList finds the file. If no
    // library has it, or the file name is empty, the first library on the list is returned. An
    // empty list gives an empty string, which the caller's empty-library check then rejects.
    for (DataxferLibListEntry entry : conn.getLibraryList()) {
      if (first.isEmpty()) first = entry.getLibraryName();
      if (!file.isEmpty()
          && !conn.retrieveFileList(new DataxferHostFile(hostName, entry.getLibraryName(), file), attrs).isEmpty()) {
        return entry.getLibraryName();
      }
    }
    return first;
  }

  private static int lastIndexOfUnquoted(String s, char c) {
    // Every double quote toggles the quoted state, so an escaped pair toggles twice and leaves the
    // state unchanged; the last match outside quotes wins, and -1 means none was found.
    boolean quoted = false;
    int found = -1;
    for (int i = 0; i < s.length(); ++i) {
      final char ch = s.charAt(i);
      if ('"' == ch) quoted = !quoted;
      else if (c == ch && !quoted) found = i;
    }
    return found;
  }

  private static String normalize(String part) {
    final String p = part.trim();
    // The English locale keeps upper-casing independent of the default locale; under a Turkish
    // default, for example, a lower-case i would become a dotted capital.
    return p.startsWith("\"") ? p : p.toUpperCase(Locale.ENGLISH);
  }

  /** Puts double quotes around a name that holds other than upper case letters, digits, _ $ # @. */
  public static String addDelimitersIfNameNeedsDelimiting(String name) {
    if (null == name || name.isEmpty() || name.startsWith("\"")) return name;
    // A name already in system form, or already starting with a quote, passes unchanged. A leading
    // digit or underscore, lower case or a space forces quotes, and inner quotes are doubled, so
    // my"x becomes "my""x".
    if (name.matches("[A-Z$#@][A-Z0-9_$#@]*")) return name;
    return "\"" + name.replace("\"", "\"\"") + "\"";
  }

  public String getHostName()   { return m_hostName; }
  public String getLibraryName() { return m_libName; }
  public String getFileName()   { return m_fileName; }
  public String getMemberName() { return m_memberName; }

  public boolean isEmptyLibName()    { return m_libName.isEmpty(); }
  public boolean isEmptyFileName()   { return m_fileName.isEmpty(); }
  public boolean isEmptyMemberName() { return m_memberName.isEmpty(); }
  /**
   * Compared without case, even though normalize already upper-cases unquoted names.
   */
  public boolean isFileNameSplatAll() { return SPLAT_ALL.equalsIgnoreCase(m_fileName); }
  public boolean isMemberFirst()     { return SPLAT_FIRST.equalsIgnoreCase(m_memberName); }

  /** True for a named member other than *FIRST and *ALL. */
  public boolean isMemberValidNonFirst() {
    return !isEmptyMemberName() && !isMemberFirst() && !SPLAT_ALL.equalsIgnoreCase(m_memberName);
  }

  /**
   * The host name is ignored here; equals adds a comparison of it.
   */
  public boolean isSameLibraryFile(DataxferHostFile other) {
    return null != other && m_libName.equals(other.m_libName) && m_fileName.equals(other.m_fileName)
        && m_memberName.equals(other.m_memberName);
  }

  /** "LIB" + separator + "FILE" with both names in double quotes, for SQL. */
  public String toDoubleQuotedLibFile(String separator) {
    final String file = quote(m_fileName);
    // An empty or *LIBL library is left out, giving just the quoted file. Example: MYLIB, MYFILE
    // and separator "." give "MYLIB"."MYFILE".
    return m_libName.isEmpty() || SPLAT_LIBL.equals(m_libName) ? file : quote(m_libName) + separator + file;
  }

  private static String quote(String name) {
    return name.startsWith("\"") ? name : "\"" + name + "\"";
  }

  /** "LIB/FILE" as the database access settings take it. */
  public String toSqlAccessString() {
    return m_libName.isEmpty() ? m_fileName : m_libName + "/" + m_fileName;
  }

  public AS400FileInput getAS400FileInput() { return new AS400FileInput(m_libName, m_fileName); }

  public AS400FileInput getAS400FileInput(LFMACTION action) {
    final String file = (m_fileName.isEmpty() && LFMACTION.SETEMPTYFILTOSPLATALL == action) ? SPLAT_ALL : m_fileName;
    return new AS400FileInput(m_libName, file);
  }

  public AS400MemberInput getAS400MemberInput() { return new AS400MemberInput(m_libName, m_fileName, m_memberName); }

  public AS400MemberInput getAS400MemberInput(LFMACTION action) {
    String mbr = m_memberName;
    // SETEMPTYMBRTOSPLATFIRST fills only an empty member. SETMBRTOSPLATFIRSTORSPLATALL keeps *ALL
    // and turns anything else, even a named member, into *FIRST. SETMBRTOVALIDNONFIRSTORALL keeps
    // a named member and turns an empty member or *FIRST into *ALL.
    switch (action) {
    case SETEMPTYMBRTOSPLATFIRST:
      if (mbr.isEmpty()) mbr = SPLAT_FIRST;
      break;
    case SETMBRTOSPLATFIRSTORSPLATALL:
      if (!SPLAT_ALL.equalsIgnoreCase(mbr)) mbr = SPLAT_FIRST;
      break;
    case SETMBRTOVALIDNONFIRSTORALL:
      if (!isMemberValidNonFirst()) mbr = SPLAT_ALL;
      break;
    default:
      break;
    }
    return new AS400MemberInput(m_libName, m_fileName, mbr);
  }

  public AS400LibraryInput getAS400LibraryInput() { return new AS400LibraryInput(m_libName); }

  public AS400FieldInput getAS400FieldInput(String fieldPattern) {
    return new AS400FieldInput(m_libName, m_fileName, fieldPattern);
  }

  public AS400FileCreateInput getAS400FileCreateInput() { return new AS400FileCreateInput(m_libName, m_fileName); }

  public AS400SrcFileInput getAS400SrcFileInput() { return new AS400SrcFileInput(m_libName, m_fileName); }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    // The host name is left out, and a library or member appears only when set:
    // MYLIB/MYFILE(MBR1), or just MYFILE.
    if (!m_libName.isEmpty()) sb.append(m_libName).append('/');
    sb.append(m_fileName);
    if (!m_memberName.isEmpty()) sb.append('(').append(m_memberName).append(')');
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DataxferHostFile && isSameLibraryFile((DataxferHostFile) o)
        && m_hostName.equalsIgnoreCase(((DataxferHostFile) o).m_hostName);
  }

  @Override
  public int hashCode() {
    // Hashing the text form, which excludes the host, stays consistent with equals: objects equal
    // in library, file and member produce the same text.
    return toString().hashCode();
  }
}
