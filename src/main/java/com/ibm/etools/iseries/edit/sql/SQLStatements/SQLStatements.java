/*
 * Holds a fixed SQL grammar that is built once in the static initializer and then answers keyword
 * questions about it. def registers each Definition by name in s_defs, and the chained calls on it
 * set its breaks, nesting and END words. After all definitions are in, the initializer derives
 * s_firstWords and s_keywords from s_defs. Every lookup first passes the caller's text through
 * normalize, so case, extra blanks and trailing semicolons make no difference. The maps and sets
 * are filled only during class initialization and are only read afterwards.
 */
package com.ibm.etools.iseries.edit.sql.SQLStatements;

import com.ibm.iaccess.Copyright;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.ibm.etools.iseries.edit.sql.SQLStatements.SQLStatement.Definition;

/**
 * The SQL grammar the formatter works from: the statement, control, clause and END keywords,
 * the words that may stand between the words of a statement keyword (CREATE OR REPLACE TABLE),
 * and the other words that count as keywords for upper-casing.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SQLStatements
{
  /**
   * Definitions by name, each name in upper case with single blanks (CREATE TABLE); a second def
   * with the same name would replace the first.
   */
  private static final Map<String, Definition> s_defs = new HashMap<String, Definition>();
  /**
   * First words of definition names that have two or more words, such as CREATE, DROP and END.
   */
  private static final Set<String> s_firstWords = new HashSet<String>();
  /**
   * Every single word of the grammar: the words of definition names and break phrases,
   * OTHER_KEYWORDS and the optional words, all split at blanks.
   */
  private static final Set<String> s_keywords = new HashSet<String>();
  /**
   * Optional phrases by the first word of a statement name; each entry may hold one or more words.
   */
  private static final Map<String, String[]> s_optionalWords = new HashMap<String, String[]>();
  /**
   * Option words by statement name, read only by isOption.
   */
  private static final Map<String, Set<String>> s_options = new HashMap<String, Set<String>>();
  /**
   * Read only by isStatementControlKwd; the set itself is never merged into s_keywords.
   */
  private static final Set<String> s_controlKwds = new HashSet<String>(Arrays.asList(
      "THEN", "DO", "UNTIL", "ATOMIC", "HANDLER", "CONTINUE", "EXIT", "UNDO", "CONDITION", "SQLSTATE", "SQLEXCEPTION", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
      "SQLWARNING", "FOUND", "INOUT", "OUT", "RETURNS", "LANGUAGE", "SPECIFIC", "DETERMINISTIC", "MODIFIES", "READS", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
      "CONTAINS", "SQL", "DATA", "RESULT", "SETS", "DYNAMIC", "CURSOR", "HOLD", "RETURN")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

  /**
   * Join phrases used as SELECT breaks; their single words reach s_keywords through the break loop
   * of the initializer.
   */
  private static final String[] JOINS = { "JOIN", "INNER JOIN", "LEFT JOIN", "LEFT OUTER JOIN", "RIGHT JOIN", "RIGHT OUTER JOIN", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      "FULL JOIN", "FULL OUTER JOIN", "CROSS JOIN", "EXCEPTION JOIN", "LEFT EXCEPTION JOIN", "RIGHT EXCEPTION JOIN" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  /**
   * Words with no definition of their own that still count as keywords.
   */
  private static final String[] OTHER_KEYWORDS = { "ADD", "ALL", "ALLOCATE", "ALWAYS", "AND", "ANY", "AS", "ASC", "AT", "BETWEEN", "BIGINT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
      "BINARY", "BLOB", "BY", "CASCADE", "CCSID", "CHAR", "CHARACTER", "CHECK", "CLOB", "COLUMN", "CONSTRAINT", "CURRENT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      "DATE", "DECIMAL", "DEC", "DEFAULT", "DESC", "DISTINCT", "DOUBLE", "EACH", "ESCAPE", "EXISTS", "FIRST", "FLOAT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      "FOREIGN", "GENERATED", "GRAPHIC", "IDENTITY", "IN", "INCREMENT", "INT", "INTEGER", "IS", "KEY", "LIKE", "MATCHED", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      "NEXT", "NO", "NOT", "NULL", "NUMERIC", "OF", "ONLY", "OR", "PRIMARY", "READ", "REAL", "REFERENCES", "RESTRICT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
      "ROW", "ROWS", "SMALLINT", "SOME", "START", "TABLE", "TIME", "TIMESTAMP", "TO", "UNIQUE", "VARCHAR", "VARGRAPHIC", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
      "VIEW", "INDEX", "WITH", "WITHOUT", "ZONE" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

  static
  {
    // The builder calls all return the same Definition, so one chain configures SELECT: breaks
    // with first argument 0 before its main clauses, breaks with first argument 1 before joins,
    // nested SELECT, VALUES and CASE, plus splitsOnCommas and usesAndOr.
    final Definition select = def("SELECT", SQLStatement.STATEMENT) //$NON-NLS-1$
        .breaksOn(0, "FROM", "WHERE", "GROUP BY", "HAVING", "ORDER BY", "UNION", "UNION ALL", "EXCEPT", "INTERSECT", "INTO", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
            "FETCH FIRST", "OFFSET", "LIMIT") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        .breaksOn(1, JOINS).nests("SELECT", "VALUES", "CASE").splitsOnCommas().usesAndOr(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    // ON is added after the chain through the kept reference, with the same first argument 1 as
    // the join phrases.
    select.breaksOn(1, "ON"); //$NON-NLS-1$
    def("WITH", SQLStatement.STATEMENT).nests("SELECT", "VALUES").splitsOnCommas(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    def("VALUES", SQLStatement.STATEMENT).nests("SELECT", "CASE").splitsOnCommas(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    def("INSERT", SQLStatement.STATEMENT).breaksOn(0, "VALUES").nests("SELECT", "WITH", "CASE").splitsOnCommas(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    def("UPDATE", SQLStatement.STATEMENT).breaksOn(0, "SET", "WHERE").nests("SELECT", "CASE").splitsOnCommas().usesAndOr(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    def("DELETE", SQLStatement.STATEMENT).breaksOn(0, "WHERE").nests("SELECT").usesAndOr(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    def("MERGE", SQLStatement.STATEMENT).breaksOn(0, "USING", "ON").nests("SELECT", "CASE").usesAndOr(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    // The break on an opening parenthesis also puts "(" into s_keywords through the break loop; it
    // is taken out again further down.
    def("CREATE TABLE", SQLStatement.STATEMENT).breaksOn(1, "(").breaksOn(0, "AS").nests("SELECT", "WITH").splitsOnCommas(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    def("CREATE VIEW", SQLStatement.STATEMENT).breaksOn(0, "AS").nests("SELECT", "WITH", "VALUES"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    def("CREATE INDEX", SQLStatement.STATEMENT).breaksOn(0, "ON"); //$NON-NLS-1$ //$NON-NLS-2$
    def("ALTER TABLE", SQLStatement.STATEMENT).breaksOn(1, "ADD").splitsOnCommas(); //$NON-NLS-1$ //$NON-NLS-2$
    def("DECLARE", SQLStatement.STATEMENT).nests("SELECT", "WITH", "VALUES"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    def("RETURN", SQLStatement.STATEMENT).nests("SELECT", "CASE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    def("SET", SQLStatement.STATEMENT).nests("SELECT", "CASE", "VALUES"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    // These statements get no breaks or nesting, but registering them still lets getKwd and
    // isStartKwd find them and adds their words to s_keywords and s_firstWords.
    for (String n : new String[] { "CREATE SCHEMA", "CREATE ALIAS", "CREATE SEQUENCE", "CREATE VARIABLE", "CREATE TYPE", "CREATE MASK", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        "CREATE PERMISSION", "DROP TABLE", "DROP VIEW", "DROP INDEX", "DROP SCHEMA", "DROP PROCEDURE", "DROP FUNCTION", "DROP SEQUENCE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        "DROP ALIAS", "DROP TRIGGER", "DROP VARIABLE", "DROP TYPE", "ALTER SEQUENCE", "ALTER PROCEDURE", "ALTER FUNCTION", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        "COMMENT ON", "LABEL ON", "GRANT", "REVOKE", "COMMIT", "ROLLBACK", "SAVEPOINT", "RELEASE SAVEPOINT", "CALL", "OPEN", "CLOSE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
        "FETCH", "LOCK TABLE", "RENAME", "REFRESH TABLE", "TRUNCATE", "GET DIAGNOSTICS", "SIGNAL", "RESIGNAL", "LEAVE", "ITERATE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        "GOTO", "EXECUTE", "PREPARE", "DESCRIBE", "CONNECT", "DISCONNECT", "PIPE" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      def(n, SQLStatement.STATEMENT);
    // Routines and triggers hold a body of any statements.
    def("CREATE PROCEDURE", SQLStatement.STATEMENT).breaksOn(0, "LANGUAGE", "SPECIFIC", "RESULT SETS", "SET OPTION").nests("*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    // Like CREATE PROCEDURE, the function body may hold any statement, marked by the "*" nesting.
    def("CREATE FUNCTION", SQLStatement.STATEMENT).breaksOn(0, "RETURNS", "LANGUAGE", "SPECIFIC", "SET OPTION").nests("*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    def("CREATE TRIGGER", SQLStatement.STATEMENT).breaksOn(0, "REFERENCING", "FOR EACH ROW", "FOR EACH STATEMENT", "MODE").nests("*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

    // Control statements and the END keywords that close them.
    def("BEGIN", SQLStatement.BLOCK).nests("*").endsWith("END"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    // IF breaks before ELSE and ELSEIF, and those words are also defined below as clauses of their
    // own.
    def("IF", SQLStatement.CONTROL).breaksOn(0, "ELSE", "ELSEIF").nests("*").endsWith("END IF"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    def("WHILE", SQLStatement.CONTROL).nests("*").endsWith("END WHILE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    def("LOOP", SQLStatement.CONTROL).nests("*").endsWith("END LOOP"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    def("REPEAT", SQLStatement.CONTROL).nests("*").endsWith("END REPEAT"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    def("FOR", SQLStatement.CONTROL).nests("*").endsWith("END FOR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    // CASE accepts either END or END CASE as its closing keyword.
    def("CASE", SQLStatement.CONTROL).nests("*").endsWith("END", "END CASE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    // The END keywords have kind END, so getKwd finds them but isStartKwd rejects them.
    for (String n : new String[] { "END", "END IF", "END WHILE", "END LOOP", "END REPEAT", "END FOR", "END CASE" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      def(n, SQLStatement.END);
    // WHEN, ELSE and ELSEIF are clauses that may hold any statement; isStartKwd gives false for
    // them.
    for (String n : new String[] { "WHEN", "ELSE", "ELSEIF" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      def(n, SQLStatement.CLAUSE).nests("*"); //$NON-NLS-1$
    // These internal names are reached through getNestedWhen and getNestedElse; with nestedClause
    // set, they stay out of s_keywords and fail isStatementKwd.
    for (String n : new String[] { "NESTEDWHEN", "NESTEDELSE" }) //$NON-NLS-1$ //$NON-NLS-2$
      def(n, SQLStatement.CLAUSE).nestedClause = true;

    // Phrases that may stand between CREATE and the rest of a name. getKwd tries them in this
    // order and uses the first one the text starts with.
    s_optionalWords.put("CREATE", new String[] { "OR REPLACE", "UNIQUE", "ENCODED VECTOR", "OR REPLACE UNIQUE" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    // Trace: DROP SPECIFIC FUNCTION has first word DROP (4 letters) and the phrase SPECIFIC (8
    // letters); the text from index 13 is " FUNCTION", which gives DROP FUNCTION.
    s_optionalWords.put("DROP", new String[] { "SPECIFIC" }); //$NON-NLS-1$ //$NON-NLS-2$

    // One set instance serves both CREATE PROCEDURE and CREATE FUNCTION, so a word added to it
    // counts for both.
    final Set<String> routineOptions = new HashSet<String>(Arrays.asList("LANGUAGE", "SPECIFIC", "DETERMINISTIC", "NOT", "MODIFIES", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "READS", "CONTAINS", "SQL", "DATA", "RESULT", "SETS", "CALLED", "ON", "NULL", "INPUT", "FENCED", "PROGRAM", "TYPE", "MAIN", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$
        "SUB", "PARAMETER", "STYLE", "GENERAL", "DB2SQL", "EXTERNAL", "NAME", "OPTION", "RETURNS")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
    s_options.put("CREATE PROCEDURE", routineOptions); //$NON-NLS-1$
    s_options.put("CREATE FUNCTION", routineOptions); //$NON-NLS-1$
    s_options.put("CREATE TRIGGER", new HashSet<String>(Arrays.asList("BEFORE", "AFTER", "INSTEAD", "OF", "INSERT", "UPDATE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        "DELETE", "ON", "REFERENCING", "NEW", "OLD", "AS", "FOR", "EACH", "ROW", "STATEMENT", "MODE", "DB2ROW", "DB2SQL"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$

    // This loop must run after every def call, because it reads s_defs; a definition registered
    // later would leave its words out of s_firstWords and s_keywords.
    for (Definition d : s_defs.values())
    {
      // Splitting at one blank works because every name above is written with single blanks.
      final String[] words = d.name.split(" "); //$NON-NLS-1$
      // Only names of several words give a first word: CREATE TABLE adds CREATE and END IF adds
      // END, while BEGIN adds nothing.
      if (words.length > 1)
        s_firstWords.add(words[0]);
      // Nested clause names are skipped, so NESTEDWHEN and NESTEDELSE never become keywords.
      if (!d.nestedClause)
        s_keywords.addAll(Arrays.asList(words));
      // Break phrases add their words too; for example, GROUP BY adds GROUP and BY.
      for (String b : d.breaks.keySet())
        s_keywords.addAll(Arrays.asList(b.split(" "))); //$NON-NLS-1$
    }
    // Without this, the CREATE TABLE break on the parenthesis would leave "(" counted as a
    // keyword.
    s_keywords.remove("("); //$NON-NLS-1$
    s_keywords.addAll(Arrays.asList(OTHER_KEYWORDS));
    // Optional phrases are split as well, so OR, REPLACE, UNIQUE, ENCODED, VECTOR and SPECIFIC
    // count as keywords.
    for (String[] ws : s_optionalWords.values())
      for (String w : ws)
        s_keywords.addAll(Arrays.asList(w.split(" "))); //$NON-NLS-1$
  }

  /**
   * Everything here is static, so no instance is ever made.
   */
  private SQLStatements() { }

  /**
   * Registers the Definition under the exact name given. Only names already in upper case with
   * single blanks can be found again through normalize.
   */
  private static Definition def(String name, int kind)
  {
    final Definition d = new Definition(name, kind);
    s_defs.put(name, d);
    return d;
  }

  /**
   * Brings text to the form of the map keys, treating null as no text. It trims, upper-cases with
   * the English locale so the result does not depend on the default locale, and turns runs of
   * white space into one blank. Trace: " end  if ;" becomes "END IF ;", then the loop strips the
   * semicolon and the blank left before it, giving END IF.
   */
  private static String normalize(String kwd)
  {
    if (kwd == null)
      return ""; //$NON-NLS-1$
    String k = kwd.trim().toUpperCase(Locale.ENGLISH).replaceAll("\\s+", " "); //$NON-NLS-1$ //$NON-NLS-2$
    // A statement keyword may be written with its semicolon attached (END;).
    while (k.endsWith(";")) //$NON-NLS-1$
      k = k.substring(0, k.length() - 1).trim();
    return k;
  }

  /** A new item for the statement keyword, or null when the words are no statement keyword. */
  public static SQLStatement getKwd(String kwd)
  {
    // Each call wraps the shared Definition in a new SQLStatement, so every caller gets its own
    // item.
    final Definition d = s_defs.get(normalize(kwd));
    return d == null ? null : new SQLStatement(d);
  }

  /**
   * A new item for the keyword; with bIgnoreOptionalWords the optional words between its words
   * are dropped first (CREATE OR REPLACE TABLE is found as CREATE TABLE).
   */
  public static SQLStatement getKwd(String kwd, boolean bIgnoreOptionalWords)
  {
    // The exact name is tried first; optional words are stripped only when that lookup fails.
    SQLStatement s = getKwd(kwd);
    if (s == null && bIgnoreOptionalWords)
    {
      final String k = normalize(kwd);
      // A single word has no optional part, so there is nothing to strip when no blank is found.
      final int blank = k.indexOf(' ');
      if (blank > 0)
      {
        final String first = k.substring(0, blank);
        final String[] optional = s_optionalWords.get(first);
        // Trace: CREATE OR REPLACE TABLE has first word CREATE (6 letters) and starts with OR
        // REPLACE (10 letters); the text from index 17 is " TABLE", which gives CREATE TABLE. The
        // trailing blank in the test makes a phrase match only whole words, and the first matching
        // phrase returns at once.
        if (optional != null)
          for (String o : optional)
            if (k.startsWith(first + ' ' + o + ' '))
              return getKwd(first + k.substring(first.length() + o.length() + 1));
      }
    }
    return s;
  }

  /**
   * Looks up the internal nested WHEN clause by its fixed name.
   */
  public static SQLStatement getNestedWhen() { return getKwd("NESTEDWHEN"); } //$NON-NLS-1$

  public static SQLStatement getNestedElse() { return getKwd("NESTEDELSE"); } //$NON-NLS-1$

  /** True for any keyword of the grammar (statement words, clause words and reserved words). */
  public static boolean isStatementKwd(String kwd)
  {
    final String k = normalize(kwd);
    // && binds before ||, so a defined name counts unless it is a nested clause, and any single
    // grammar word counts. CREATE TABLE passes through s_defs, FROM and CREATE pass through
    // s_keywords, and NESTEDWHEN fails both.
    return s_defs.containsKey(k) && !s_defs.get(k).nestedClause || s_keywords.contains(k);
  }

  /** True when the word is the first word of a statement keyword of several words (CREATE, END). */
  public static boolean isStatementFirstKwd(String kwd)
  {
    // Only definition names count here: CREATE, DROP, LOCK and END give true, while ORDER gives
    // false because ORDER BY is only a break phrase.
    return s_firstWords.contains(normalize(kwd));
  }

  /** True when the words name a statement that begins a statement (no clause and no END). */
  public static boolean isStartKwd(String kwd)
  {
    // Statements, blocks and control statements qualify: SELECT, BEGIN and IF give true. WHEN, END
    // IF and the nested clause names, which are of kind CLAUSE, give false, and so does unknown
    // text.
    final Definition d = s_defs.get(normalize(kwd));
    return d != null && d.kind != SQLStatement.CLAUSE && d.kind != SQLStatement.END;
  }

  public static boolean isStatementControlKwd(String kwd)
  {
    // Only the fixed s_controlKwds set decides, so statement names such as IF or WHILE give false.
    return s_controlKwds.contains(normalize(kwd));
  }

  /**
   * True when the words are optional words that may stand after the first word of a statement
   * keyword (OR REPLACE after CREATE). With bWhole they must be the whole optional part,
   * otherwise they may also be its last words.
   */
  public static boolean isOptionalWords(String firstKwd, String words, boolean bWhole)
  {
    // Only CREATE and DROP have optional words; any other first word gives false.
    final String[] optional = s_optionalWords.get(normalize(firstKwd));
    if (optional == null)
      return false;
    final String w = normalize(words);
    for (String o : optional)
      if (o.equals(w) || (!bWhole && o.endsWith(' ' + w)))
        return true;
    return false;
  }

  /** True when the words begin the optional words of the statement keyword (OR of OR REPLACE). */
  public static boolean isStartOfOptionalWords(String firstKwd, String words)
  {
    final String[] optional = s_optionalWords.get(normalize(firstKwd));
    if (optional == null)
      return false;
    // The appended blank makes only proper prefixes that end at a word boundary match. OR matches
    // OR REPLACE and OR REPLACE matches OR REPLACE UNIQUE, while a complete phrase with nothing
    // after it, such as UNIQUE, gives false.
    final String w = normalize(words) + ' ';
    for (String o : optional)
      if (o.startsWith(w))
        return true;
    return false;
  }

  /** True when the word is an option keyword of the current statement (LANGUAGE of CREATE PROCEDURE). */
  public static boolean isOption(ISQLItem current, String kwd)
  {
    // Items that are not SQLStatement have no options.
    if (!(current instanceof SQLStatement))
      return false;
    // The item's name is the lookup key, so only items whose name equals CREATE PROCEDURE, CREATE
    // FUNCTION or CREATE TRIGGER have any options.
    final Set<String> options = s_options.get(current.getName());
    return options != null && options.contains(normalize(kwd));
  }

  /** No statement of this grammar needs particular words between its keyword words. */
  public static boolean isIntermediateWordsRequired(SQLStatement statement)
  {
    return false;
  }

  public static boolean isIntermediateWordsSufficient(SQLStatement statement, String words)
  {
    // Any words, none included, are accepted for every statement.
    return true;
  }

  /** True when control statements may stand nested in the statement (a body, not an expression). */
  public static boolean isNestedControlStatementAllowed(SQLStatement statement)
  {
    // null gives false. Otherwise control statements and CREATE PROCEDURE items allow nested
    // control statements, and clauses allow them only when isNested is false.
    return statement != null && (statement.isControlStatement() || statement.isCreateProcedure()
        || (statement.isClause() && !statement.isNested()));
  }
}
