// Stand-in for the host client library (com.ibm.as400.access): the table function
// QSYS2.PARSE_STATEMENT of the plain stand-in host's database (see AS400JDBCDriver). It is not the
// maker's code.
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.alter.Alter;
import net.sf.jsqlparser.statement.create.table.CreateTable;
import net.sf.jsqlparser.statement.create.view.CreateView;
import net.sf.jsqlparser.statement.delete.Delete;
import net.sf.jsqlparser.statement.drop.Drop;
import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.merge.Merge;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.update.Update;
import net.sf.jsqlparser.statement.update.UpdateSet;
import net.sf.jsqlparser.util.TablesNamesFinder;

/**
 * QSYS2.PARSE_STATEMENT(statement, naming, decimal point, string delimiter): the tables and views
 * (NAME_TYPE TABLE) and the columns (COLUMN) a statement names, parsed by the served SQL parser
 * (JSqlParser) without running it: SCHEMA, NAME and RDB as the statement qualifies the object (a
 * column's those of the table its qualifier or correlation name stands for; an unqualified column's
 * those of the one of its own SELECT's tables that has that column in the database, else of the
 * statement's only table, or of the one of its tables that has that column; a column an INSERT or
 * UPDATE sets, those of its object), and USAGE_TYPE TARGET for the object an INSERT, UPDATE, DELETE
 * or MERGE changes and the columns it sets, CREATE, ALTER or DROP for the object of those
 * statements, else QUERY. A statement the parser does not take names nothing (no rows).
 */
public final class StandInParseStatement
{
  /** System naming: LIB/OBJECT after the words that name a table. */
  private static final Pattern SYSTEM_QUALIFIER = Pattern.compile(
      "((?:\\b(?:FROM|JOIN|INTO|UPDATE|TABLE|VIEW|INDEX|ON|USING)\\s+|,\\s*)(?:\"(?:[^\"]|\"\")*\"|[A-Za-z_$#@][\\w$#@]*))/(?=[\"A-Za-z_$#@])", //$NON-NLS-1$
      Pattern.CASE_INSENSITIVE);

  /** The host's clauses the parser does not know, which name nothing. */
  private static final Pattern HOST_CLAUSES = Pattern.compile("\\s+(?:OPTIMIZE\\s+FOR\\s+\\d+\\s+ROWS?|WITH\\s+NC)\\b", //$NON-NLS-1$
      Pattern.CASE_INSENSITIVE);

  private StandInParseStatement()
  {
  }

  static void create(Statement s) throws SQLException
  {
    s.execute("CREATE ALIAS IF NOT EXISTS QSYS2.PARSE_STATEMENT FOR '" + StandInParseStatement.class.getName() + ".parseStatement'"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * The decimalPoint and delimiter arguments are ignored here. The host's PARSE_STATEMENT uses
   * them to read the statement's numbers and strings.
   */
  public static ResultSet parseStatement(Connection conn, String statement, String naming, String decimalPoint, String delimiter)
      throws SQLException
  {
    final SimpleResultSet rs = new SimpleResultSet();
    rs.addColumn("NAME_TYPE", Types.VARCHAR, 10, 0); //$NON-NLS-1$
    rs.addColumn("SCHEMA", Types.VARCHAR, 128, 0); //$NON-NLS-1$
    rs.addColumn("NAME", Types.VARCHAR, 128, 0); //$NON-NLS-1$
    rs.addColumn("RDB", Types.VARCHAR, 18, 0); //$NON-NLS-1$
    rs.addColumn("COLUMN_NAME", Types.VARCHAR, 128, 0); //$NON-NLS-1$
    rs.addColumn("USAGE_TYPE", Types.VARCHAR, 16, 0); //$NON-NLS-1$
    if (statement == null || conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) //$NON-NLS-1$
      return rs;
    String sql = HOST_CLAUSES.matcher(statement).replaceAll(""); //$NON-NLS-1$
    if ("*SYS".equalsIgnoreCase(naming == null ? null : naming.trim())) //$NON-NLS-1$
      sql = SYSTEM_QUALIFIER.matcher(sql).replaceAll("$1."); //$NON-NLS-1$
    final net.sf.jsqlparser.statement.Statement parsed;
    try
    {
      parsed = CCJSqlParserUtil.parse(sql);
    }
    catch (JSQLParserException e)
    {
      return rs;
    }
    final List<Table> tables = new ArrayList<>();
    final List<Column> columns = new ArrayList<>();
    // the SELECT each table and column is in (none: the statement's own)
    final Map<Object, PlainSelect> selectOf = new IdentityHashMap<>();
    final Deque<PlainSelect> selects = new ArrayDeque<>();
    final Set<String> named = new TablesNamesFinder<Void>()
    {
      @Override
      public <S> Void visit(PlainSelect select, S context)
      {
        selects.push(select);
        super.visit(select, context);
        selects.pop();
        return null;
      }

      @Override
      public <S> Void visit(Table table, S context)
      {
        tables.add(table);
        selectOf.put(table, selects.peek());
        return super.visit(table, context);
      }

      @Override
      public <S> Void visit(Column column, S context)
      {
        columns.add(column);
        selectOf.put(column, selects.peek());
        return null;
      }
    }.getTables(parsed);
    // the names of a WITH clause's tables are no objects
    tables.removeIf(t -> !named.contains(t.getFullyQualifiedName()));

    // the object the statement creates, changes or drops, and the columns it sets
    final Map<Object, String> usage = new IdentityHashMap<>();
    final Map<Column, Table> set = new IdentityHashMap<>();
    if (parsed instanceof Insert)
    {
      usage.put(((Insert) parsed).getTable(), "TARGET"); //$NON-NLS-1$
      if (((Insert) parsed).getColumns() != null)
        for (Column c : ((Insert) parsed).getColumns())
        {
          columns.add(c);
          usage.put(c, "TARGET"); //$NON-NLS-1$
          set.put(c, ((Insert) parsed).getTable());
        }
    }
    else if (parsed instanceof Update)
    {
      usage.put(((Update) parsed).getTable(), "TARGET"); //$NON-NLS-1$
      for (UpdateSet u : ((Update) parsed).getUpdateSets())
        for (Column c : u.getColumns())
        {
          usage.put(c, "TARGET"); //$NON-NLS-1$
          set.put(c, ((Update) parsed).getTable());
        }
    }
    else if (parsed instanceof Delete)
      usage.put(((Delete) parsed).getTable(), "TARGET"); //$NON-NLS-1$
    else if (parsed instanceof Merge)
      usage.put(((Merge) parsed).getTable(), "TARGET"); //$NON-NLS-1$
    else if (parsed instanceof CreateTable)
      usage.put(((CreateTable) parsed).getTable(), "CREATE"); //$NON-NLS-1$
    else if (parsed instanceof CreateView)
      usage.put(((CreateView) parsed).getView(), "CREATE"); //$NON-NLS-1$
    else if (parsed instanceof Alter)
      usage.put(((Alter) parsed).getTable(), "ALTER"); //$NON-NLS-1$
    else if (parsed instanceof Drop)
      usage.put(((Drop) parsed).getName(), "DROP"); //$NON-NLS-1$

    final Set<List<String>> rows = new LinkedHashSet<>();
    for (Table t : tables)
      rows.add(Arrays.asList("TABLE", schema(t), name(t.getName()), name(t.getDatabaseName()), null, usage.getOrDefault(t, "QUERY"))); //$NON-NLS-1$ //$NON-NLS-2$
    for (Column c : columns)
    {
      // a table of the column's own SELECT first, else one of the statement's
      final List<Table> own = new ArrayList<>(tables);
      own.removeIf(o -> selectOf.get(o) != selectOf.get(c));
      Table t = set.containsKey(c) ? set.get(c) : tableOf(conn, c, own, false);
      if (t == null)
        t = tableOf(conn, c, tables, true);
      rows.add(Arrays.asList("COLUMN", t == null ? null : schema(t), t == null ? null : name(t.getName()), //$NON-NLS-1$
          t == null ? null : name(t.getDatabaseName()), name(c.getColumnName()), usage.getOrDefault(c, "QUERY"))); //$NON-NLS-1$
    }
    for (List<String> row : rows)
      rs.addRow(row.toArray());
    return rs;
  }

  /** The table a column belongs to: by its qualifier, else the only table (if taken) or the one that has it. */
  private static Table tableOf(Connection conn, Column c, List<Table> tables, boolean onlyTable) throws SQLException
  {
    final Table q = c.getTable();
    if (q != null && q.getName() != null)
    {
      for (Table t : tables)
        if (t.getAlias() != null && name(t.getAlias().getName()).equals(name(q.getName())))
          return t;
      for (Table t : tables)
        if (name(t.getName()).equals(name(q.getName())) && (q.getSchemaName() == null || name(q.getSchemaName()).equals(schema(t))))
          return t;
      return null;
    }
    if (onlyTable && tables.size() == 1)
      return tables.get(0);
    Table found = null;
    try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = COALESCE(?, CURRENT_SCHEMA) " //$NON-NLS-1$
        + "AND TABLE_NAME = ? AND COLUMN_NAME = ?")) //$NON-NLS-1$
    {
      for (Table t : tables)
      {
        ps.setString(1, schema(t));
        ps.setString(2, name(t.getName()));
        ps.setString(3, name(c.getColumnName()));
        try (ResultSet r = ps.executeQuery())
        {
          if (r.next())
          {
            if (found != null && !found.getFullyQualifiedName().equalsIgnoreCase(t.getFullyQualifiedName()))
              return null;
            found = t;
          }
        }
      }
    }
    return found;
  }

  private static String schema(Table t)
  {
    return name(t.getSchemaName());
  }

  /** A name as the host keeps it: a delimited one as written, an ordinary one in capitals. */
  private static String name(String n)
  {
    return n == null ? null : AS400JDBCConnection.unquoted(n);
  }
}
