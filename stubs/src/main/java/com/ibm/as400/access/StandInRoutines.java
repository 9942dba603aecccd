// Stand-in for the host client library (com.ibm.as400.access): the SQL procedures and functions of
// the plain stand-in host's database (see AS400JDBCConnection.translate). It is not the maker's code.
package com.ibm.as400.access;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CREATE [OR REPLACE] PROCEDURE|FUNCTION name (IN parameter type, ...) ... LANGUAGE SQL ... body:
 * the database has no routines of SQL statements, only Java methods (CREATE ALIAS ... AS source),
 * so a plain SQL routine becomes a method that runs its statements on the caller's connection: a
 * procedure's body of one statement or BEGIN statement; ... END, a scalar function's RETURN
 * expression (or BEGIN RETURN expression; END). The routine's parameters are the statements'
 * values where they name them. Other routines (OUT parameters, table functions, control
 * statements, external programs) stay as they are, for the database to refuse.
 */
final class StandInRoutines
{
  private static final Pattern CREATE = Pattern.compile(
      "(?is)\\s*CREATE\\s+(OR\\s+REPLACE\\s+)?(PROCEDURE|FUNCTION)\\s+((?:\"(?:[^\"]|\"\")*\"|[\\w$#@]+)(?:[./](?:\"(?:[^\"]|\"\")*\"|[\\w$#@]+))?)\\s*\\("); //$NON-NLS-1$
  /** a data type's name: a word, or two (DOUBLE PRECISION, CHARACTER VARYING) */
  private static final String TYPE = "(\\w+(?:\\s+(?:PRECISION|VARYING)\\b)?)"; //$NON-NLS-1$
  /** a data type's length, or precision and scale, and its CCSID (as the program writes them) */
  private static final String ATTRIBUTES = "(?:\\s*\\(\\s*(\\d+)\\s*(?:,\\s*(\\d+)\\s*)?\\))?(?:\\s+ALLOCATE\\s*\\(\\s*\\d+\\s*\\))?(?:\\s+CCSID\\s+(\\d+))?"; //$NON-NLS-1$
  private static final Pattern PARAMETER = Pattern.compile("(?is)\\s*(?:IN\\s+)?([A-Z_$#@][\\w$#@]*)\\s+" + TYPE + ATTRIBUTES + ".*"); //$NON-NLS-1$ //$NON-NLS-2$
  /** where the body starts: after the options (COMMIT ON RETURN NO and SET OPTION are options) */
  private static final Pattern BODY = Pattern.compile("(?is)\\bBEGIN\\b|\\bRETURN\\b(?!\\s+(?:NO|YES)\\b)|\\b(?:INSERT|UPDATE|DELETE|MERGE|CALL|VALUES|SELECT)\\b|\\bSET\\b(?!\\s+OPTION\\b)"); //$NON-NLS-1$

  /** Around the routine's SQL statements in a comment of the method's source (QSYS2.SYSROUTINES reads them). */
  static final String SQL = "<SQL>"; //$NON-NLS-1$
  static final String END = "</SQL>"; //$NON-NLS-1$
  /**
   * The result (empty for a procedure), then each parameter, as it was made, in a comment of the
   * method's source (QSYS2.SYSPARMS reads them): its name; the database's name of its data type; a
   * string's length; a decimal's precision and scale; a character string's CCSID (the one it was
   * made with, else the host's, 37).
   */
  static final String DECLARATION = "<D>([^;]*);([^;]*);([^;]*);([^;]*);([^;]*);([^;<]*)</D>"; //$NON-NLS-1$
  /** A procedure's DYNAMIC RESULT SETS as it was made, in a comment of the method's source (QSYS2.SYSROUTINES reads it). */
  static final String RESULT_SETS = "<RS>(\\d+)</RS>"; //$NON-NLS-1$

  private StandInRoutines()
  {
  }

  /** The statement, a plain SQL routine's as the database's Java method. */
  static String translate(String sql)
  {
    final Matcher c = CREATE.matcher(sql);
    // A routine without LANGUAGE SQL is passed to the database unchanged, although the host's
    // database takes an SQL routine body without that clause.
    if (!c.lookingAt() || !Pattern.compile("(?is).*\\bLANGUAGE\\s+SQL\\b.*").matcher(sql).matches()) //$NON-NLS-1$
      return sql;
    final int close = AS400JDBCConnection.closingParenthesis(sql, c.end());
    if (close >= sql.length())
      return sql;
    final boolean function = c.group(2).equalsIgnoreCase("FUNCTION"); //$NON-NLS-1$
    final List<String> names = new ArrayList<String>();
    final StringBuilder parameters = new StringBuilder("java.sql.Connection conn"); //$NON-NLS-1$
    final StringBuilder declarations = new StringBuilder();
    for (String p : sql.substring(c.end(), close).split(",(?![^(]*\\))")) //$NON-NLS-1$
    {
      if (p.trim().isEmpty())
        continue;
      final Matcher m = PARAMETER.matcher(p);
      if (!m.matches() || m.group(1).toUpperCase(Locale.ENGLISH).matches("OUT|INOUT")) //$NON-NLS-1$
        return sql;
      names.add(m.group(1).toUpperCase(Locale.ENGLISH));
      parameters.append(", ").append(javaType(m.group(2))).append(' ').append(m.group(1)); //$NON-NLS-1$
      declarations.append(declaration(m.group(1).toUpperCase(Locale.ENGLISH), m, 2));
    }
    String rest = sql.substring(close + 1);
    String returns = "void"; //$NON-NLS-1$
    if (function)
    {
      final Matcher r = Pattern.compile("(?is)\\s*RETURNS\\s+" + TYPE + ATTRIBUTES).matcher(rest); //$NON-NLS-1$
      if (!r.lookingAt() || r.group(1).toUpperCase(Locale.ENGLISH).startsWith("TABLE")) //$NON-NLS-1$
        return sql;
      declarations.insert(0, declaration("", r, 1)); //$NON-NLS-1$
      returns = javaType(r.group(1));
      rest = rest.substring(r.end());
    }
    final Matcher b = BODY.matcher(rest);
    if (!b.find())
      return sql;
    final Matcher sets = Pattern.compile("(?is)\\bDYNAMIC\\s+RESULT\\s+SETS\\s+(\\d+)").matcher(rest.substring(0, b.start())); //$NON-NLS-1$
    final List<String> statements = statements(rest.substring(b.start()));
    if (statements == null)
      return sql;
    final StringBuilder java = new StringBuilder();
    java.append(returns).append(" routine(").append(parameters).append(") throws java.sql.SQLException {\n"); //$NON-NLS-1$ //$NON-NLS-2$
    for (String statement : statements)
    {
      final boolean ret = function && statement.regionMatches(true, 0, "RETURN", 0, 6); //$NON-NLS-1$
      // control statements and other statements of a function are left to the database to refuse
      if (function != ret || CONTROL.matcher(statement).matches() && !ret)
        return sql;
      final List<String> used = new ArrayList<String>();
      final String text = parameterMarkers(ret ? "SELECT " + statement.substring(6).trim() : statement, names, used); //$NON-NLS-1$
      java.append("  try (java.sql.PreparedStatement ps = conn.prepareStatement(\"").append(text.replace("\\", "\\\\").replace("\"", "\\\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
          .replace("\r", " ").replace("\n", " ")).append("\")) {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      for (int i = 0; i < used.size(); i++)
        java.append("    ps.setObject(").append(i + 1).append(", ").append(used.get(i)).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      if (ret)
        java.append("    try (java.sql.ResultSet rs = ps.executeQuery()) { rs.next(); return rs.getObject(1, ").append(returns).append(".class); }\n"); //$NON-NLS-1$ //$NON-NLS-2$
      else
        java.append("    ps.execute();\n"); //$NON-NLS-1$
      java.append("  }\n"); //$NON-NLS-1$
    }
    if (function && !java.toString().contains("return rs")) //$NON-NLS-1$
      return sql;
    return "CREATE " + (c.group(1) == null ? "" : "OR REPLACE ") + "ALIAS " + c.group(3) + " AS $$\n" + java + "}\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        + "/*" + SQL + rest.substring(b.start()).trim().replace("*/", "* /") + END + "*/\n/*" + (function ? "" : declaration("", null, 0)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + declarations + (sets.find() ? RESULT_SETS.replace("(\\d+)", sets.group(1)) : "") + "*/\n$$"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** A DECLARATION of the name and the data type the matcher found from its group type on (none: empty). */
  private static String declaration(String name, Matcher m, int type)
  {
    final String t = m == null ? "" : databaseType(m.group(type)); //$NON-NLS-1$
    final boolean string = t.matches("CHARACTER.*|BINARY.*|.*GRAPHIC"), decimal = t.matches("DECIMAL|NUMERIC"); //$NON-NLS-1$ //$NON-NLS-2$
    return "<D>" + name + ';' + t + ';' + (string ? valueOf(m.group(type + 1), "1") : "") + ';' + (decimal ? valueOf(m.group(type + 1), "5") : "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        + ';' + (decimal ? valueOf(m.group(type + 2), "0") : "") + ';' + (t.matches("CHARACTER.*|.*GRAPHIC") ? valueOf(m.group(type + 3), "37") : "") + "</D>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
  }

  private static String valueOf(String value, String otherwise)
  {
    return value == null ? otherwise : value;
  }

  /** The database's name of an SQL data type (as INFORMATION_SCHEMA names it). */
  private static String databaseType(String type)
  {
    final String t = type.toUpperCase(Locale.ENGLISH).trim().replaceAll("\\s+", " "); //$NON-NLS-1$ //$NON-NLS-2$
    switch (t)
    {
      case "INT": return "INTEGER"; //$NON-NLS-1$ //$NON-NLS-2$
      case "DEC": return "DECIMAL"; //$NON-NLS-1$ //$NON-NLS-2$
      case "CHAR": return "CHARACTER"; //$NON-NLS-1$ //$NON-NLS-2$
      case "VARCHAR": case "CHAR VARYING": return "CHARACTER VARYING"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      case "CLOB": return "CHARACTER LARGE OBJECT"; //$NON-NLS-1$ //$NON-NLS-2$
      case "VARBINARY": return "BINARY VARYING"; //$NON-NLS-1$ //$NON-NLS-2$
      case "BLOB": return "BINARY LARGE OBJECT"; //$NON-NLS-1$ //$NON-NLS-2$
      case "DOUBLE": case "FLOAT": return "DOUBLE PRECISION"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      default: return t;
    }
  }

  /** A control statement (the database has none). */
  static final Pattern CONTROL = Pattern.compile("(?is)(?:IF|WHILE|FOR|LOOP|REPEAT|DECLARE|LEAVE|ITERATE|CASE|SIGNAL|RETURN)\\b.*"); //$NON-NLS-1$

  /** The statements of a body of one statement or BEGIN [ATOMIC] statement; ... END; null when its END is missing. */
  static List<String> statements(String text)
  {
    String body = text.trim();
    final List<String> statements = new ArrayList<String>();
    if (body.regionMatches(true, 0, "BEGIN", 0, 5)) //$NON-NLS-1$
    {
      if (!body.toUpperCase(Locale.ENGLISH).matches("(?s)BEGIN\\b.*\\bEND\\s*;?")) //$NON-NLS-1$
        return null;
      body = body.substring(5, body.toUpperCase(Locale.ENGLISH).lastIndexOf("END")).replaceFirst("(?i)^\\s*ATOMIC\\b", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      for (String s : body.split(";(?=(?:[^']*'[^']*')*[^']*$)")) //$NON-NLS-1$
        if (!s.trim().isEmpty())
          statements.add(s.trim());
    }
    else
      statements.add(body.replaceFirst(";\\s*$", "")); //$NON-NLS-1$ //$NON-NLS-2$
    return statements;
  }

  /**
   * The statement with a parameter marker for each name of a parameter (outside quotes, not
   * qualified unless the name is, not a column of an INSERT's column list), the parameters in
   * their order in used.
   */
  static String parameterMarkers(String statement, List<String> names, List<String> used)
  {
    final Matcher insert = Pattern.compile("(?is)\\s*INSERT\\s+INTO\\s+\\S+\\s*\\(").matcher(statement); //$NON-NLS-1$
    final int close = insert.lookingAt() ? AS400JDBCConnection.closingParenthesis(statement, insert.end()) : 0;
    final int from = close < statement.length() ? close : 0;
    final StringBuilder out = new StringBuilder(statement.substring(0, from));
    final Matcher m = Pattern.compile("'(?:[^']|'')*'|\"(?:[^\"]|\"\")*\"|(?<![.\\w$#@])[A-Za-z_$#@][\\w$#@]*(?:\\.[A-Za-z_$#@][\\w$#@]*)?(?![\\w$#@]|\\s*\\.)").matcher(statement); //$NON-NLS-1$
    int last = from;
    while (m.find(last))
    {
      out.append(statement, last, m.start());
      final String word = m.group();
      if (names.contains(word.toUpperCase(Locale.ENGLISH)))
      {
        out.append('?');
        used.add(word);
      }
      else
        out.append(word);
      last = m.end();
    }
    return out.append(statement.substring(last)).toString();
  }

  /** The Java class of the values of an SQL data type. */
  private static String javaType(String type)
  {
    final String t = type.toUpperCase(Locale.ENGLISH).trim();
    if (t.matches("SMALLINT|INTEGER|INT")) //$NON-NLS-1$
      return "Integer"; //$NON-NLS-1$
    if (t.equals("BIGINT")) //$NON-NLS-1$
      return "Long"; //$NON-NLS-1$
    if (t.matches("DEC|DECIMAL|NUMERIC")) //$NON-NLS-1$
      return "java.math.BigDecimal"; //$NON-NLS-1$
    if (t.equals("REAL")) //$NON-NLS-1$
      return "Float"; //$NON-NLS-1$
    if (t.matches("FLOAT|DOUBLE|DOUBLE PRECISION")) //$NON-NLS-1$
      return "Double"; //$NON-NLS-1$
    if (t.equals("DATE")) //$NON-NLS-1$
      return "java.sql.Date"; //$NON-NLS-1$
    if (t.equals("TIME")) //$NON-NLS-1$
      return "java.sql.Time"; //$NON-NLS-1$
    if (t.equals("TIMESTAMP")) //$NON-NLS-1$
      return "java.sql.Timestamp"; //$NON-NLS-1$
    if (t.equals("BOOLEAN")) //$NON-NLS-1$
      return "Boolean"; //$NON-NLS-1$
    return "String"; //$NON-NLS-1$
  }
}
