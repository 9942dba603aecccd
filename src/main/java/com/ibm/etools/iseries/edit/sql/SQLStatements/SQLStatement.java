/*
 * Answers the formatter's questions about one statement or clause keyword: its kind, where lines
 * break, which statements may nest inside it and which END closes it. The grammar facts sit in a
 * Definition built once per keyword with chained builder calls and shared by every instance. Each
 * instance keeps the formatter's per-occurrence state: indent, label length, whether it fits on
 * one line, whether it is a nested CASE, and the break-on keyword seen.
 */
package com.ibm.etools.iseries.edit.sql.SQLStatements;

import com.ibm.iaccess.Copyright;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * A statement or clause keyword the SQL formatter has met, with what the grammar says about it
 * (where lines break inside it, what may nest in it, what ends it) and the formatter's state
 * for it (indent, label and whether it still fits on one line). Instances come from
 * {@link SQLStatements#getKwd(String)}, a new one each time.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SQLStatement extends AbstractSQLItem
{
  /** Kinds of keyword. */
  static final int STATEMENT = 0, CONTROL = 1, BLOCK = 2, CLAUSE = 3, END = 4;

  /** What the grammar says about one keyword; shared by all its instances. */
  static final class Definition
  {
    final String name;
    /**
     * One of STATEMENT, CONTROL, BLOCK, CLAUSE or END; it decides isClause, isControlStatement,
     * isBeginStatement and isEndStatement.
     */
    final int kind;
    /** Break-on keyword -> the number of indents its new line gets. */
    final Map<String, Integer> breaks = new HashMap<String, Integer>();
    /** Names of the statements this one may hold nested; "*" for any. */
    final Set<String> nested = new HashSet<String>();
    /** The END keywords that close this statement. */
    final Set<String> ends = new HashSet<String>();
    /**
     * Makes isNested true for every instance, regardless of setIsNestedCase.
     */
    boolean nestedClause = false;
    boolean splitOnCommas = false;
    boolean andOrPreference = false;
    boolean keepOnOneLine = false;

    Definition(String name, int kind)
    {
      this.name = name;
      this.kind = kind;
    }

    /**
     * Every listed keyword gets the same indent, and naming a keyword again in a later call
     * overwrites its earlier indent. For example, breaksOn(1, "FROM", "WHERE").breaksOn(2, "ON")
     * maps ON to 2 and the others to 1. Keys must be upper case, because lookups upper-case the
     * keyword first.
     */
    Definition breaksOn(int indent, String... kwds)
    {
      for (String k : kwds)
        breaks.put(k, indent);
      return this;
    }

    /**
     * "*" accepts any statement that is neither a clause nor an END; see isNestedStatementAllowed.
     */
    Definition nests(String... names)
    {
      Collections.addAll(nested, names);
      return this;
    }

    /**
     * A non-empty set also makes hasEnd true.
     */
    Definition endsWith(String... names)
    {
      Collections.addAll(ends, names);
      return this;
    }

    Definition splitsOnCommas()
    {
      splitOnCommas = true;
      return this;
    }

    Definition usesAndOr()
    {
      andOrPreference = true;
      return this;
    }
  }

  /**
   * Shared with every other instance of the same keyword, so nothing may change it through one
   * instance.
   */
  private final Definition m_def;
  private int m_indentLength = 0;
  private int m_labelLength = 0;
  /**
   * Starts true; the formatter clears it through setFitsOnOneLine.
   */
  private boolean m_fitsOnOneLine = true;
  private boolean m_isNestedCase = false;
  /**
   * Null until setIsBreakOnKwd is called. Only whether it is null is read here, so passing null
   * clears the flag.
   */
  private String m_breakOnKwdSeen = null;

  SQLStatement(Definition def)
  {
    // getName and toString report the definition's name, which must be upper case for the name
    // checks below to match.
    super(def.name);
    m_def = def;
  }

  // ------------------------------------------------------------- kind of keyword

  public boolean isClause() { return m_def.kind == CLAUSE; }

  /** A clause of a CASE expression inside another statement (NESTEDWHEN, NESTEDELSE), or such a CASE. */
  public boolean isNested() { return m_def.nestedClause || m_isNestedCase; }

  public boolean isEndStatement() { return m_def.kind == END; }

  /** Statements closed by an END keyword. */
  public boolean hasEnd() { return !m_def.ends.isEmpty(); }

  /**
   * BLOCK also counts as a control statement, and it is the only kind that isBeginStatement
   * accepts.
   */
  public boolean isControlStatement() { return m_def.kind == CONTROL || m_def.kind == BLOCK; }

  public boolean isBeginStatement() { return m_def.kind == BLOCK; }

  public boolean isSelectStatement() { return getName().equals("SELECT") || getName().equals("WITH"); } //$NON-NLS-1$ //$NON-NLS-2$

  public boolean isCaseStatement() { return getName().equals("CASE"); } //$NON-NLS-1$

  public boolean isForStatement() { return getName().equals("FOR"); } //$NON-NLS-1$

  public boolean isCommit() { return getName().equals("COMMIT"); } //$NON-NLS-1$

  public boolean isSavepoint() { return getName().equals("SAVEPOINT"); } //$NON-NLS-1$

  public boolean isReturn() { return getName().equals("RETURN"); } //$NON-NLS-1$

  public boolean isWhen() { return getName().equals("WHEN"); } //$NON-NLS-1$

  public boolean isElse() { return getName().equals("ELSE"); } //$NON-NLS-1$

  public boolean isGetDiagnosticsStatement() { return getName().equals("GET DIAGNOSTICS"); } //$NON-NLS-1$

  public boolean isCreateProcedure()
  {
    final String n = getName();
    return n.equals("CREATE PROCEDURE") || n.equals("CREATE FUNCTION") || n.equals("CREATE TRIGGER"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  public boolean isNestedCase() { return m_isNestedCase; }

  public void setIsNestedCase(boolean nestedCase) { m_isNestedCase = nestedCase; }

  /** True when the END keyword closes this statement. */
  public boolean isMatchingEnd(SQLStatement end)
  {
    // Matching is by name, so any END item whose name is in ends matches, and null never does.
    return end != null && m_def.ends.contains(end.getName());
  }

  /** True when the stack holds a CASE that is still open. */
  public static boolean isInCaseStatement(Vector items)
  {
    // Scans the whole stack at any depth and skips items that are not statements; an empty stack
    // gives false.
    for (Object o : items)
      if (o instanceof SQLStatement && ((SQLStatement) o).isCaseStatement())
        return true;
    return false;
  }

  // ------------------------------------------------------------- nesting

  /** True when the statement may stand nested inside this one. */
  public boolean isNestedStatementAllowed(SQLStatement statement)
  {
    if (statement == null)
      return false;
    // Example: with "*", a nested SELECT is accepted but a WHERE clause or an END is not. Without
    // "*", only the names listed through nests match, and they must match exactly.
    return m_def.nested.contains("*") ? !statement.isClause() && !statement.isEndStatement() //$NON-NLS-1$
        : m_def.nested.contains(statement.getName());
  }

  /**
   * Whether this keyword begins a statement when other text stands before it on the line: after
   * an open parenthesis, nested in the current statement, or after a label or a keyword that
   * begins a body (THEN, ELSE, DO, BEGIN, a semicolon).
   */
  public boolean isStatementAllowed(StringBuffer line, ISQLItem current)
  {
    // Clauses and END keywords never need this check.
    if (isClause() || isEndStatement())
      return true;
    // Only the text before the keyword matters, trimmed and upper-cased, so a trailing "then "
    // reads as THEN.
    final String before = line.toString().trim().toUpperCase();
    // Example: in "CALL P(" a following SELECT starts a statement, and the same holds after a
    // semicolon or a label's colon.
    if (before.endsWith("(") || before.endsWith(";") || before.endsWith(":")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      return true;
    if (current instanceof SQLStatement && ((SQLStatement) current).isNestedStatementAllowed(this))
      return true;
    // This is a whole-word check: "IF X > 0 THEN" ends with " THEN" and passes, while text ending
    // in "XTHEN" does not.
    for (String k : new String[] { "THEN", "ELSE", "DO", "BEGIN", "REPEAT", "LOOP", "AS", "UNION", "ALL", "EXCEPT", "INTERSECT" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
      if (before.equals(k) || before.endsWith(" " + k)) //$NON-NLS-1$
        return true;
    return false;
  }

  public boolean isNextWordAfterForNeeded() { return false; }

  public String getNextWordAfterForNeeded() { return ""; } //$NON-NLS-1$

  /** Embedded statements end at a control statement when this is one. */
  public boolean isStopOnControlStatement() { return isControlStatement(); }

  /** Embedded statements end at the next statement unless this one holds others. */
  public boolean isStopOnStatement() { return !isControlStatement() && m_def.nested.isEmpty(); }

  /**
   * Returns a new empty Vector on each call, so changes made by one caller affect no one else.
   */
  public Vector<String> getStopAtStrings() { return new Vector<String>(); }

  public boolean isStopAtAfter(String str) { return false; }

  public boolean isStopAtIndentString(String kwd) { return false; }

  // ------------------------------------------------------------- line breaks

  public boolean isBreakOnKwd(String kwd)
  {
    // Null gives false. The keyword is upper-cased before the lookup, so "where" finds WHERE.
    return kwd != null && m_def.breaks.containsKey(kwd.toUpperCase());
  }

  /** True when the word is the first word of a break-on keyword of several words (GROUP of GROUP BY). */
  public boolean isFirstMultiBreakOnWord(String word)
  {
    if (word == null)
      return false;
    // The trailing blank makes this a whole-word prefix test. "FULL" matches a key "FULL OUTER
    // JOIN" but not a key "FULLSELECT", and a one-word key never matches.
    final String prefix = word.toUpperCase() + ' ';
    for (String k : m_def.breaks.keySet())
      if (k.startsWith(prefix))
        return true;
    return false;
  }

  /** True when the words begin a break-on keyword of several words (LEFT OUTER of LEFT OUTER JOIN). */
  public boolean isStartMultiBreakOnWord(String words)
  {
    if (words == null)
      return false;
    // The same test applied to a run of words. A complete key does not match itself, because
    // another word must follow; "ORDER BY" does not match a key "ORDER BY".
    final String prefix = words.toUpperCase() + ' ';
    for (String k : m_def.breaks.keySet())
      if (k.startsWith(prefix))
        return true;
    return false;
  }

  /** The number of indents the new line for the break-on keyword gets. */
  public int getBreakIndent(String kwd)
  {
    final Integer i = kwd == null ? null : m_def.breaks.get(kwd.toUpperCase());
    // Keywords without an entry, and null, get one indent.
    return i == null ? 1 : i.intValue();
  }

  /** Lines break after the keyword rather than before it. */
  public boolean isBreakStyleAfter(String kwd) { return false; }

  /** The line breaks after the word that follows the keyword. */
  public boolean isBreakOnWordAfter(String kwd) { return false; }

  public boolean getIsBreakOnKwd() { return m_breakOnKwdSeen != null; }

  public void setIsBreakOnKwd(String kwd) { m_breakOnKwdSeen = kwd; }

  public boolean isKeepOnOneLine() { return m_def.keepOnOneLine; }

  public boolean isFitsOnOneLine() { return m_fitsOnOneLine; }

  public void setFitsOnOneLine(boolean fits) { m_fitsOnOneLine = fits; }

  public boolean isSplitOnCommasAllowed() { return m_def.splitOnCommas; }

  /** AND and OR in this statement follow the user's AND/OR setting. */
  public boolean isUseAndOrPreference() { return m_def.andOrPreference; }

  /** Blanks around operators are kept, except around the period of a qualified name. */
  public boolean allowsBlanksWithOperator(char op) { return op != '.'; }

  // ------------------------------------------------------------- indent

  public int getIndentLength() { return m_indentLength; }

  /**
   * Negative values are clamped, so -3 is stored as 0; the label length has no such limit.
   */
  public void setIndentLength(int indent) { m_indentLength = Math.max(0, indent); }

  public int getLabelLength() { return m_labelLength; }

  public void setLabelLength(int length) { m_labelLength = length; }
}
