/*
 * Classifies words for the SQL formatter by looking them up in four fixed sets: built-in function
 * names, keywords allowed inside a function's parentheses, words that put a subquery in the
 * following parenthesis, and clause words. Every test first trims and upper-cases its argument, so
 * callers may pass raw source words. A null word behaves like an empty one and matches nothing.
 */
package com.ibm.etools.iseries.edit.sql.SQLStatements;

import com.ibm.iaccess.Copyright;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The built-in functions the SQL formatter knows, the keywords that stand inside their
 * parentheses, and the words after which a parenthesis opens a subquery or a clause.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SQLBuiltInFunctions
{
  /**
   * All names are upper case; isBIF upper-cases its argument before the lookup, so a lower-case
   * entry here would never match.
   */
  private static final Set<String> s_bifs = new HashSet<String>(Arrays.asList(
      // aggregate
      "AVG", "COUNT", "COUNT_BIG", "MAX", "MIN", "SUM", "STDDEV", "STDDEV_POP", "STDDEV_SAMP", "VARIANCE", "VAR_POP", "VAR_SAMP", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      "LISTAGG", "ROW_NUMBER", "RANK", "DENSE_RANK", "XMLAGG", "ARRAY_AGG", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      // cast and data types
      "CAST", "BIGINT", "BINARY", "BLOB", "CHAR", "CHARACTER", "CLOB", "DATE", "DBCLOB", "DECFLOAT", "DECIMAL", "DEC", "DOUBLE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
      "FLOAT", "GRAPHIC", "INT", "INTEGER", "NUMERIC", "REAL", "SMALLINT", "TIME", "TIMESTAMP", "VARBINARY", "VARCHAR", "VARGRAPHIC", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      // scalar
      "ABS", "ACOS", "ASIN", "ATAN", "CEILING", "CEIL", "COALESCE", "CONCAT", "COS", "DAY", "DAYNAME", "DAYOFWEEK", "DAYOFYEAR", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
      "DAYS", "DEGREES", "DIGITS", "EXP", "FLOOR", "HEX", "HOUR", "IFNULL", "INSERT", "LCASE", "LEFT", "LENGTH", "LN", "LOCATE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$
      "LOG10", "LOWER", "LPAD", "LTRIM", "MICROSECOND", "MINUTE", "MOD", "MONTH", "MONTHNAME", "NULLIF", "POSITION", "POSSTR", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      "POWER", "QUARTER", "RADIANS", "RAND", "REPEAT", "REPLACE", "RIGHT", "ROUND", "RPAD", "RRN", "RTRIM", "SECOND", "SIGN", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
      "SIN", "SPACE", "SQRT", "STRIP", "SUBSTR", "SUBSTRING", "TAN", "TIMESTAMP_FORMAT", "TRANSLATE", "TRIM", "TRUNCATE", "TRUNC", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      "UCASE", "UPPER", "VALUE", "VARCHAR_FORMAT", "WEEK", "YEAR", "XMLELEMENT", "XMLFOREST", "XMLSERIALIZE", "XMLPARSE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$

  /**
   * IN and ALL also appear in s_subqueryWords, and USING also appears in s_clauseWords, so the
   * answer depends on which test the caller uses.
   */
  private static final Set<String> s_bifKwds = new HashSet<String>(Arrays.asList("AS", "FROM", "FOR", "USING", "LEADING", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      "TRAILING", "BOTH", "DISTINCT", "ALL", "IN", "CODEUNITS16", "CODEUNITS32", "OCTETS", "ORDER", "BY", "OVER", "PARTITION", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      "ROWS", "RANGE", "BETWEEN", "PRECEDING", "FOLLOWING", "UNBOUNDED", "CURRENT", "ROW", "WITHIN", "GROUP", "L", "T", "B")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$

  private static final Set<String> s_subqueryWords = new HashSet<String>(Arrays.asList("EXISTS", "IN", "ANY", "SOME", "ALL", "AS")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  /**
   * Besides these general words, isValidClause also accepts the break-on keywords of the current
   * statement.
   */
  private static final Set<String> s_clauseWords = new HashSet<String>(Arrays.asList("WHERE", "ON", "AND", "OR", "NOT", "HAVING", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      "VALUES", "WHEN", "THEN", "ELSE", "SET", "USING", "IF", "WHILE", "RETURN", "UNTIL", "SELECT")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

  /**
   * The class has only static members and cannot be instantiated.
   */
  private SQLBuiltInFunctions() { }

  private static String upper(String s)
  {
    // Locale.ENGLISH keeps the case mapping the same under every default locale; under a Turkish
    // locale, for example, "i" would otherwise become a dotted capital I.
    return s == null ? "" : s.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
  }

  public static boolean isBIF(String name)
  {
    // Example: " substr " becomes "SUBSTR" and is found, while null becomes "" and is not.
    return s_bifs.contains(upper(name));
  }

  /** A new item for the built-in function, or null when the name is none. */
  public static SQLBuiltInFunction getBIF(String name)
  {
    // Each call makes a new item, because items carry their own bracket level and comments.
    return isBIF(name) ? new SQLBuiltInFunction(upper(name)) : null;
  }

  /** True for the keywords that stand inside a built-in function's parentheses (AS in CAST). */
  public static boolean isBIFKwd(String word)
  {
    // Also covers the LEADING, TRAILING, BOTH and FROM of TRIM, and window specifications such as
    // OVER (PARTITION BY ... ORDER BY ...).
    return s_bifKwds.contains(upper(word));
  }

  /** True for the words after which a parenthesis holds a subquery (EXISTS, IN, AS ...). */
  public static boolean isAsSubqueryClause(String word)
  {
    // Example: "exists" qualifies, so the parenthesis after it holds a subquery; "where" does not
    // qualify here, though isValidClause accepts it.
    return s_subqueryWords.contains(upper(word));
  }

  /** True when the word before a parenthesis is a clause keyword, in general or of the current statement. */
  public static boolean isValidClause(String word, ISQLItem current)
  {
    final String w = upper(word);
    // current may be any item or null. Only an SQLStatement adds its own break-on keywords, so
    // inside a built-in function only the general set counts.
    return s_clauseWords.contains(w) || (current instanceof SQLStatement && ((SQLStatement) current).isBreakOnKwd(w));
  }

  /** True for the column list of a PRIMARY KEY, FOREIGN KEY, UNIQUE or CHECK constraint. */
  public static boolean isPrimaryKeyColumnConstraint(StringBuffer line, String word)
  {
    final String w = upper(word);
    // UNIQUE and CHECK qualify on their own, whatever text precedes them.
    if (w.equals("UNIQUE") || w.equals("CHECK")) //$NON-NLS-1$ //$NON-NLS-2$
      return true;
    // The line so far, trimmed and upper-cased, must end with PRIMARY or FOREIGN for KEY to
    // qualify. For example, line "  constraint pk primary " with word "key" gives true, but KEY
    // after any other text gives false.
    final String before = upper(line == null ? null : line.toString());
    return w.equals("KEY") && (before.endsWith("PRIMARY") || before.endsWith("FOREIGN")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
