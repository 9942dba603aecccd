// Stand-in for the host client library (com.ibm.as400.access): the user-defined types, global
// variables, alias texts and sequence data type changes of the plain stand-in host's database (see
// AS400JDBCConnection.translate). It is not the maker's code.
package com.ibm.as400.access;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The database's domains hold the host's distinct and array types (CREATE TYPE name AS type
 * [WITH COMPARISONS] or AS type ARRAY[n]) and its global variables (CREATE VARIABLE name type
 * [DEFAULT value]: a domain of the variable's type and default, marked by a constraint named
 * "name GLOBAL VARIABLE"). QSYS.QSTANDIN_DOMAINS lists them with the host's names of their data
 * types (QSYS2.SYSTYPES and QSYS2.SYSVARIABLES read it). A variable keeps its definition; its value
 * is its default. The texts (LABEL ON or COMMENT ON) of types, variables and aliases (the
 * database's synonyms, which have no comment; QSYS.QSTANDIN_SYNONYMS lists them with their text)
 * are kept in QSYS.QSTANDIN_TEXTS: a domain's comment would become the comment of each new column
 * of its type. A sequence's new data type is a new sequence (see sequenceDataType).
 */
final class StandInTypes
{
  private static final String PART = "(?:\"(?:[^\"]|\"\")*\"|[\\w$#@]+)"; //$NON-NLS-1$
  /** [database.][schema.]name, also with the slash of system naming */
  private static final String NAME = "(" + PART + "(?:[./]" + PART + "){0,2})"; //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern CREATE_TYPE = Pattern.compile("(?is)\\s*CREATE\\s+(?:DISTINCT\\s+)?TYPE\\s+" + NAME //$NON-NLS-1$
      + "\\s+AS\\s+(.*?)(?:\\s+WITH\\s+COMPARISONS)?\\s*"); //$NON-NLS-1$
  private static final Pattern CREATE_VARIABLE = Pattern.compile("(?is)\\s*CREATE\\s+VARIABLE\\s+" + NAME + "\\s+(.*?)\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern TEXT = Pattern.compile("(?is)\\s*(?:LABEL|COMMENT)\\s+ON\\s+(TYPE|VARIABLE|ALIAS)\\s+" + NAME //$NON-NLS-1$
      + "\\s+IS\\s+('(?:[^']|'')*')\\s*"); //$NON-NLS-1$
  private static final Pattern DROP = Pattern.compile("(?is)\\s*DROP\\s+(?:TYPE|VARIABLE)\\s+" + NAME + "(\\s+(?:RESTRICT|CASCADE))?\\s*"); //$NON-NLS-1$ //$NON-NLS-2$
  private static final Pattern SEQUENCE_DATA_TYPE = Pattern.compile("(?is)\\s*ALTER\\s+SEQUENCE\\s+" + NAME //$NON-NLS-1$
      + "\\s+DATA\\s+TYPE\\s+(\\w+(?:\\s*\\([^)]*\\))?)(.*)"); //$NON-NLS-1$
  /** the end of the name of the constraint that marks a domain as a global variable */
  private static final String VARIABLE = " GLOBAL VARIABLE"; //$NON-NLS-1$

  private StandInTypes()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE TABLE IF NOT EXISTS QSYS.QSTANDIN_TEXTS (OBJECT_SCHEMA VARCHAR(128) NOT NULL, OBJECT_NAME VARCHAR(128) NOT NULL, " //$NON-NLS-1$
        + "KIND VARCHAR(6) NOT NULL, TEXT VARCHAR(2000), PRIMARY KEY (OBJECT_SCHEMA, OBJECT_NAME, KIND))"); //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS.QSTANDIN_SYNONYMS AS SELECT Y.SYNONYM_SCHEMA, Y.SYNONYM_NAME, Y.SYNONYM_FOR_SCHEMA, " //$NON-NLS-1$
        + "Y.SYNONYM_FOR, X.TEXT AS REMARKS FROM INFORMATION_SCHEMA.SYNONYMS Y LEFT JOIN QSYS.QSTANDIN_TEXTS X " //$NON-NLS-1$
        + "ON X.OBJECT_SCHEMA = Y.SYNONYM_SCHEMA AND X.OBJECT_NAME = Y.SYNONYM_NAME AND X.KIND = 'ALIAS'"); //$NON-NLS-1$
    // An array's attributes are its elements' (the domain's own are empty); Unicode text.
    final String type = "COALESCE(E.DECLARED_DATA_TYPE, E.DATA_TYPE, D.DECLARED_DATA_TYPE, D.DATA_TYPE)"; //$NON-NLS-1$
    s.execute("CREATE OR REPLACE VIEW QSYS.QSTANDIN_DOMAINS (SCHEMA_NAME, NAME, OWNER, KIND, DATA_TYPE, LENGTH, PRECISION, SCALE, CCSID, " //$NON-NLS-1$
        + "DATPRC, MAXCARD, TYPESCHEMA, TYPENAME, \"DEFAULT\", TEXT) AS SELECT D.DOMAIN_SCHEMA, D.DOMAIN_NAME, S.SCHEMA_OWNER, " //$NON-NLS-1$
        + "CASE WHEN EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.DOMAIN_CONSTRAINTS C WHERE C.DOMAIN_SCHEMA = D.DOMAIN_SCHEMA " //$NON-NLS-1$
        + "AND C.DOMAIN_NAME = D.DOMAIN_NAME AND C.CONSTRAINT_NAME = D.DOMAIN_NAME || '" + VARIABLE + "') THEN 'V' " //$NON-NLS-1$ //$NON-NLS-2$
        + "WHEN D.DATA_TYPE = 'ARRAY' THEN 'A' ELSE 'T' END, CASE " + type + " WHEN 'CHARACTER VARYING' THEN 'VARCHAR' " //$NON-NLS-1$ //$NON-NLS-2$
        + "WHEN 'CHARACTER LARGE OBJECT' THEN 'CLOB' WHEN 'BINARY VARYING' THEN 'VARBINARY' WHEN 'BINARY LARGE OBJECT' THEN 'BLOB' " //$NON-NLS-1$
        + "WHEN 'DOUBLE PRECISION' THEN 'FLOAT' WHEN 'REAL' THEN 'FLOAT' ELSE " + type + " END, " //$NON-NLS-1$ //$NON-NLS-2$
        + "COALESCE(E.CHARACTER_MAXIMUM_LENGTH, D.CHARACTER_MAXIMUM_LENGTH), COALESCE(E.NUMERIC_PRECISION, D.NUMERIC_PRECISION), " //$NON-NLS-1$
        + "COALESCE(E.NUMERIC_SCALE, D.NUMERIC_SCALE), CASE WHEN " + type + " LIKE 'CHARACTER%' THEN 1208 END, " //$NON-NLS-1$ //$NON-NLS-2$
        + "COALESCE(E.DATETIME_PRECISION, D.DATETIME_PRECISION, 6), D.MAXIMUM_CARDINALITY, D.PARENT_DOMAIN_SCHEMA, D.PARENT_DOMAIN_NAME, " //$NON-NLS-1$
        + "D.DOMAIN_DEFAULT, X.TEXT FROM INFORMATION_SCHEMA.DOMAINS D JOIN INFORMATION_SCHEMA.SCHEMATA S ON S.SCHEMA_NAME = D.DOMAIN_SCHEMA " //$NON-NLS-1$
        + "LEFT JOIN INFORMATION_SCHEMA.ELEMENT_TYPES E ON E.OBJECT_TYPE = 'DOMAIN' AND E.OBJECT_SCHEMA = D.DOMAIN_SCHEMA " //$NON-NLS-1$
        + "AND E.OBJECT_NAME = D.DOMAIN_NAME LEFT JOIN QSYS.QSTANDIN_TEXTS X ON X.OBJECT_SCHEMA = D.DOMAIN_SCHEMA " //$NON-NLS-1$
        + "AND X.OBJECT_NAME = D.DOMAIN_NAME AND X.KIND = 'DOMAIN'"); //$NON-NLS-1$
  }

  /**
   * The statement in the database's words when it makes, labels or drops a type or global
   * variable or labels an alias; else the statement as it is.
   */
  static String translate(String sql)
  {
    Matcher m = CREATE_TYPE.matcher(sql);
    // WITH COMPARISONS is matched and dropped. The domain is its base type under another name, so
    // its values mix and compare with the base type without a cast, where the host's distinct type
    // needs one.
    if (m.matches())
      return "CREATE DOMAIN " + m.group(1) + " AS " + m.group(2) + "; " + forgetText(m.group(1), "DOMAIN"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    m = CREATE_VARIABLE.matcher(sql);
    if (m.matches())
    {
      final String[] parts = parts(m.group(1));
      return "CREATE DOMAIN " + m.group(1) + " AS " + m.group(2) + " CONSTRAINT \"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + (AS400JDBCConnection.unquoted(parts[parts.length - 1]) + VARIABLE).replace("\"", "\"\"") + "\" CHECK (TRUE); " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          + forgetText(m.group(1), "DOMAIN"); //$NON-NLS-1$
    }
    m = DROP.matcher(sql);
    // DROP TYPE and DROP VARIABLE both become DROP DOMAIN, so either one drops a type or a
    // variable of that name alike. The text kept in QSYS.QSTANDIN_TEXTS stays until a new object
    // of the name clears it.
    if (m.matches())
      return "DROP DOMAIN " + m.group(1) + (m.group(2) == null ? "" : m.group(2)); //$NON-NLS-1$ //$NON-NLS-2$
    m = TEXT.matcher(sql);
    if (!m.matches())
      return sql;
    final String[] parts = parts(m.group(2));
    // LABEL ON and COMMENT ON write the one TEXT column, the later replacing the earlier, while
    // the host keeps an object's label apart from its long comment. Nothing here checks that the
    // object exists.
    return "MERGE INTO QSYS.QSTANDIN_TEXTS (OBJECT_SCHEMA, OBJECT_NAME, KIND, TEXT) KEY (OBJECT_SCHEMA, OBJECT_NAME, KIND) VALUES (" //$NON-NLS-1$
        + schema(parts) + ", " + literal(AS400JDBCConnection.unquoted(parts[parts.length - 1])) + ", " //$NON-NLS-1$ //$NON-NLS-2$
        + (m.group(1).equalsIgnoreCase("ALIAS") ? "'ALIAS'" : "'DOMAIN'") + ", " + m.group(3) + ')'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  /**
   * ALTER SEQUENCE name DATA TYPE type options: the database keeps the data type a sequence was
   * made with, so a new sequence of the type takes its place with the options, its next value and
   * its text; it is made first under another name, so that a sequence the type can't hold stays.
   */
  static String sequenceDataType(String sql)
  {
    final Matcher m = SEQUENCE_DATA_TYPE.matcher(sql);
    if (!m.matches())
      return sql;
    final String[] parts = parts(m.group(1));
    final String name = AS400JDBCConnection.unquoted(parts[parts.length - 1]);
    final String where = " FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_SCHEMA = " + schema(parts) + " AND SEQUENCE_NAME = " + literal(name) + ')'; //$NON-NLS-1$ //$NON-NLS-2$
    final String trial = (parts.length > 1 ? parts[parts.length - 2] + '.' : "") + '"' + (name + " NEW").replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    final String definition = " AS " + m.group(2) + " START WITH @QSTANDIN_NEXT" + m.group(3); //$NON-NLS-1$ //$NON-NLS-2$
    // Only the next value and the text move to the new sequence. Any option not given again in
    // this statement, such as an increment, goes back to the database's default, where the host's
    // ALTER SEQUENCE keeps the attributes it does not change.
    return "SET @QSTANDIN_NEXT = (SELECT BASE_VALUE" + where + "; SET @QSTANDIN_TEXT = (SELECT REMARKS" + where //$NON-NLS-1$ //$NON-NLS-2$
        + "; CREATE SEQUENCE " + trial + definition + "; DROP SEQUENCE " + trial + "; DROP SEQUENCE " + m.group(1) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + "; CREATE SEQUENCE " + m.group(1) + definition + "; COMMENT ON SEQUENCE " + m.group(1) + " IS @QSTANDIN_TEXT"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /**
   * A new type, variable (kind DOMAIN) or alias (ALIAS) has no text: the statement that forgets
   * the text of an earlier object of its name.
   */
  static String forgetText(String name, String kind)
  {
    final String[] parts = parts(name);
    return "DELETE FROM QSYS.QSTANDIN_TEXTS WHERE OBJECT_SCHEMA = " + schema(parts) + " AND OBJECT_NAME = " //$NON-NLS-1$ //$NON-NLS-2$
        + literal(AS400JDBCConnection.unquoted(parts[parts.length - 1])) + " AND KIND = " + literal(kind); //$NON-NLS-1$
  }

  /** The schema of a name's parts as the catalog keeps it, the current schema when it names none. */
  private static String schema(String[] parts)
  {
    return parts.length > 1 ? literal(AS400JDBCConnection.unquoted(parts[parts.length - 2])) : "CURRENT_SCHEMA"; //$NON-NLS-1$
  }

  /** The parts of a qualified name, split at the dots or slashes outside quotes. */
  private static String[] parts(String name)
  {
    return name.split("[./](?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"); //$NON-NLS-1$
  }

  private static String literal(String value)
  {
    return '\'' + value.replace("'", "''") + '\''; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
