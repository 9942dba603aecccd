// Stand-in for the host client library (com.ibm.as400.access): the database-server internals
// that this program's AS400DatabaseAccessor family calls, written from those callers. Requests go
// to the stand-in host's database (see DBStandInServer); it is not the maker's code.
package com.ibm.as400.access;

import java.sql.DriverPropertyInfo;
import java.util.Properties;

/**
 * The connection properties, by index: each has a name (the URL and Properties key), a default
 * and, where the value is one of a fixed set, its choices. Values given by name in the caller's
 * Properties are taken as they are.
 */
class JDProperties
{
  private static final int COUNT = 100;
  private static final String[] NO_CHOICES = new String[0];
  private static final String[] BOOLEANS = { "false", "true" }; //$NON-NLS-1$ //$NON-NLS-2$

  private static final String[] NAMES = new String[COUNT];
  private static final String[] DEFAULTS = new String[COUNT];
  private static final String[][] CHOICES = new String[COUNT][];

  private static void def(int i, String name, String deflt, String... choices)
  {
    NAMES[i] = name;
    DEFAULTS[i] = deflt;
    CHOICES[i] = choices.length == 0 ? NO_CHOICES : choices;
  }

  static
  {
    // Indexes that are not defined below keep a placeholder name and an empty default. Unlike real
    // properties, getInfo still lists them, and getOriginalInfo leaves them out.
    for (int i = 0; i < COUNT; i++)
      def(i, "property " + i, ""); //$NON-NLS-1$ //$NON-NLS-2$
    def(1, "block size", "32", "0", "8", "16", "32", "64", "128", "256", "512");
    def(3, "date format", "mdy", "mdy", "dmy", "ymd", "usa", "iso", "eur", "jis", "julian");
    def(4, "date separator", "/", "/", "-", ".", ",", "b");
    def(5, "decimal separator", ".", ".", ",");
    def(9, "naming", "sql", "sql", "system");
    def(20, "sort", "hex", "hex", "language", "table");
    def(21, "sort language", "ENU"); //$NON-NLS-1$ //$NON-NLS-2$
    def(22, "sort table", ""); //$NON-NLS-1$ //$NON-NLS-2$
    def(23, "sort weight", "shared", "shared", "unique");
    def(24, "time format", "hms", "hms", "usa", "iso", "eur", "jis");
    def(25, "time separator", ":", ":", ".", ",", "b");
    def(28, "translate hex", "false", BOOLEANS); //$NON-NLS-1$ //$NON-NLS-2$
    def(31, "lob threshold", "32768"); //$NON-NLS-1$ //$NON-NLS-2$
    def(36, "data compression", "true", BOOLEANS); //$NON-NLS-1$ //$NON-NLS-2$
    def(42, "bidi string type", ""); //$NON-NLS-1$ //$NON-NLS-2$
    def(47, "database name", ""); //$NON-NLS-1$ //$NON-NLS-2$
    def(48, "extended metadata", "false", BOOLEANS); //$NON-NLS-1$ //$NON-NLS-2$
    def(51, "query timeout", ""); //$NON-NLS-1$ //$NON-NLS-2$
    def(60, "bidi implicit reordering", "true", BOOLEANS); //$NON-NLS-1$ //$NON-NLS-2$
    def(61, "bidi numeric ordering", "false", BOOLEANS); //$NON-NLS-1$ //$NON-NLS-2$
    def(76, "auto commit", "true", BOOLEANS); //$NON-NLS-1$ //$NON-NLS-2$
    def(85, "describe option", ""); //$NON-NLS-1$ //$NON-NLS-2$
    def(86, "decimal data errors", "", "", "default", "ignore", "ignore truncation");
    def(90, "numeric range error", "default", "default", "warning", "none");
    def(91, "character truncation", "default", "default", "warning", "none");
  }

  private final String[] m_values = new String[COUNT];
  private final Properties m_info;

  /**
   * @param urlProperties properties given in the URL, or null
   * @param info          properties given by the caller, or null
   */
  JDProperties(Properties urlProperties, Properties info)
  {
    m_info = info == null ? new Properties() : info;
    for (int i = 0; i < COUNT; i++)
    {
      String v = urlProperties == null ? null : urlProperties.getProperty(NAMES[i]);
      if (v == null)
        v = m_info.getProperty(NAMES[i]);
      m_values[i] = v == null ? DEFAULTS[i] : v;
    }
  }

  String getString(int index) { return m_values[index]; }

  void setString(int index, String value) { m_values[index] = value == null ? "" : value; } //$NON-NLS-1$

  boolean getBoolean(int index) { return Boolean.parseBoolean(m_values[index].trim()); }

  int getInt(int index)
  {
    try
    {
      return Integer.parseInt(m_values[index].trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  boolean equals(int index, String value) { return m_values[index].equalsIgnoreCase(value); }

  /** The position of the current value among the property's choices, or -1. */
  int getIndex(int index)
  {
    final String[] choices = CHOICES[index];
    for (int i = 0; i < choices.length; i++)
      if (choices[i].equalsIgnoreCase(m_values[index]))
        return i;
    return -1;
  }

  /** The properties with their current values and choices. */
  DriverPropertyInfo[] getInfo()
  {
    final DriverPropertyInfo[] info = new DriverPropertyInfo[COUNT];
    for (int i = 0; i < COUNT; i++)
    {
      // Entries here have no description and are never marked required, unlike those of the real
      // driver, which carry a description text.
      info[i] = new DriverPropertyInfo(NAMES[i], m_values[i]);
      info[i].choices = CHOICES[i].clone();
    }
    return info;
  }

  /** The caller's properties together with every property set here, by name. */
  Properties getOriginalInfo()
  {
    final Properties p = new Properties();
    p.putAll(m_info);
    for (int i = 0; i < COUNT; i++)
      if (!m_values[i].isEmpty() && !NAMES[i].startsWith("property ")) //$NON-NLS-1$
        p.setProperty(NAMES[i], m_values[i]);
    return p;
  }
}
