package com.ibm.iaccess.plugins.db;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.sqlperformance.PlanCache;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmts;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilter;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilterPanel;
import com.ibm.ui.framework.IllegalUserDataException;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

/**
 * Helpers shared by the database tools: translated texts, menu and toolbar building, closing of
 * JDBC objects, CL commands run through the database connection, and formatting of values for
 * display, SQL and CL.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class Utils
{
  private static final AtomicLong s_uniqueCounter = new AtomicLong(System.currentTimeMillis());
  private static final String HEX = "0123456789ABCDEF";

  // The texts that callers name by key are in the bundle of AcsMriKeys_db, which registers when that class loads.
  static { com.ibm.iaccess.mri.current.AcsMriKeys_db.registerBundle(); }

  private Utils() { }

  // ------------------------------------------------------------------ texts

  /**
   * The translated text for a key, with the arguments put in when there are any: texts of the
   * current bundles mark them %1$s..., those of the older bundles {0}...
   */
  public static String mri(String key, Object... args)
  {
    final String text = AcsResourceUtil.getString(mriKey(key));
    if (args == null || args.length == 0 || text == null)
      return text;
    return text.contains("%1$") ? String.format(text, args) : MessageFormat.format(text, args); //$NON-NLS-1$
  }

  /**
   * The key of a text: callers name a key either by its value (AcsMriKeys_db.ALL_NAMES) or by the
   * name of its constant ("ALL_NAMES"); a name stands for the constant's value.
   */
  private static String mriKey(String key)
  {
    if (key == null || key.isEmpty() || !Character.isUpperCase(key.charAt(0)))
      return key;
    try
    {
      final java.lang.reflect.Field f = com.ibm.iaccess.mri.current.AcsMriKeys_db.class.getField(key);
      return java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == String.class ? (String) f.get(null) : key;
    }
    catch (NoSuchFieldException | IllegalAccessException e)
    {
      return key;
    }
  }

  /** The translated text for a key as a delimited SQL column heading (for an AS clause). */
  public static String mriForSqlColumn(String key)
  {
    return mriForSqlColumn(key, true);
  }

  /**
   * The translated text for a key as a delimited SQL column name, embedded double quotes doubled.
   * With bHeadingOnly false the name is also referred to later in the statement (ORDER BY,
   * UPPER(...)), so it is kept within the 128 characters of an SQL name.
   */
  public static String mriForSqlColumn(String key, boolean bHeadingOnly)
  {
    String text = mri(key);
    if (text == null)
      return null;
    if (!bHeadingOnly && text.length() > 128)
      text = text.substring(0, 128);
    return '"' + text.replace("\"", "\"\"") + '"'; //$NON-NLS-1$ //$NON-NLS-2$
  }

  // ------------------------------------------------------------------ logging and messages

  /** Logs the message and the exception; either may be null. */
  public static void logException(String msg, Throwable e)
  {
    if (AcsStringUtil.isValidNonEmptyString(msg))
      AcsLogUtil.logSevere(msg);
    if (e != null)
      AcsLogUtil.logSevere(e);
  }

  public static String formatExceptionMessage(Exception e, DBEnvironment env)
  {
    if (e instanceof SQLException)
      return formatExceptionMessage((SQLException) e, true, env);
    final String msg = e.getLocalizedMessage();
    return msg != null ? msg : e.toString();
  }

  /**
   * The text of an SQL exception or warning and of those chained to it, one per line. With
   * bIncludeState each line is preceded by its SQL state and code.
   */
  public static String formatExceptionMessage(SQLException e, boolean bIncludeState, DBEnvironment env)
  {
    final StringBuilder sb = new StringBuilder();
    for (SQLException cur = e; cur != null; cur = cur.getNextException())
    {
      if (sb.length() > 0)
        sb.append('\n');
      if (bIncludeState && cur.getSQLState() != null)
        sb.append(mri(com.ibm.iaccess.mri.current.AcsMriKeys_db.MSG_SQL_ERROR, cur.getSQLState(), cur.getErrorCode(), cur.getMessage()));
      else
        sb.append(cur.getMessage());
      if (cur.getNextException() == cur)
        break;
    }
    return sb.toString();
  }

  /** The CPFxxxx (or other 7 character) message id named in an SQL exception's text, else "". */
  public static String getCpfMessageFromSQLException(SQLException e)
  {
    for (SQLException cur = e; cur != null; cur = cur.getNextException())
    {
      final String msg = cur.getMessage();
      if (msg != null)
      {
        final Matcher m = Pattern.compile("\\b(CP[FDI][0-9A-F]{4})\\b").matcher(msg);
        if (m.find())
          return m.group(1);
      }
      if (cur.getNextException() == cur)
        break;
    }
    return "";
  }

  /** The SQL message id of an exception, e.g. SQL0204 for code -204. */
  public static String getSqlCodeFromSQLException(SQLException e)
  {
    final String code = String.valueOf(Math.abs(e.getErrorCode()));
    return "SQL" + "0000".substring(Math.min(4, code.length())) + code;
  }

  // ------------------------------------------------------------------ JDBC helpers

  public static void closeRS(ResultSet rs)
  {
    if (rs == null)
      return;
    try { rs.close(); }
    catch (SQLException e) { AcsLogUtil.logFine(e); }
  }

  public static void closeStmt(Statement stmt)
  {
    if (stmt == null)
      return;
    try { stmt.close(); }
    catch (SQLException e) { AcsLogUtil.logFine(e); }
  }

  /** Closes a result set and the statement that produced it. */
  public static void closeRSandStmt(ResultSet rs)
  {
    if (rs == null)
      return;
    Statement stmt = null;
    try { stmt = rs.getStatement(); }
    catch (SQLException e) { AcsLogUtil.logFine(e); }
    closeRS(rs);
    closeStmt(stmt);
  }

  /** Runs a CL command through QSYS2.QCMDEXC on the environment's connection. */
  public static boolean runClCommandOnJdbcConnection(String clCommand, DBEnvironment env) throws SQLException
  {
    return runClCommandOnJdbcConnection(clCommand, env, null);
  }

  /**
   * Runs a CL command through QSYS2.QCMDEXC, on the given statement's connection when there is
   * one, else on the environment's connection.
   */
  public static boolean runClCommandOnJdbcConnection(String clCommand, DBEnvironment env, Statement stmt) throws SQLException
  {
    AcsLogUtil.logFine("Running CL command: " + clCommand); //$NON-NLS-1$
    final java.sql.Connection conn = stmt != null ? stmt.getConnection() : env.getConnection();
    final CallableStatement cs = conn.prepareCall("CALL QSYS2.QCMDEXC(?)"); //$NON-NLS-1$
    try
    {
      // A command in its script form carries the CL: tag of Run SQL Scripts, which is no part of
      // the command.
      final String cmd = clCommand.trim();
      cs.setString(1, cmd.regionMatches(true, 0, Constants.CL_TAG, 0, Constants.CL_TAG.length()) ? cmd.substring(Constants.CL_TAG.length()).trim() : cmd);
      cs.execute();
      return true;
    }
    finally
    {
      closeStmt(cs);
    }
  }

  /**
   * Checks the syntax of a CL command without running it (the host's QCMDCHK program).
   * @return null when the syntax is right, else the host's messages
   */
  public static AS400Message[] checkCLCommandSyntax(String clCommand, DBEnvironment env) throws Exception
  {
    final AS400 as400 = env.getAS400();
    final byte[] command = new com.ibm.as400.access.CharConverter(as400.getCcsid()).stringToByteArray(clCommand);
    // The length goes as a packed decimal (15,5): 15 digits and a sign nibble in 8 bytes.
    final byte[] length = new byte[8];
    long digits = command.length * 100000L;
    length[7] = (byte) (((digits % 10) << 4) | 0x0F);
    digits /= 10;
    for (int i = 6; i >= 0; i--, digits /= 100)
      length[i] = (byte) (((digits / 10 % 10) << 4) | (digits % 10));
    final com.ibm.as400.access.ProgramCall pgm = new com.ibm.as400.access.ProgramCall(as400, "/QSYS.LIB/QCMDCHK.PGM", //$NON-NLS-1$
        new com.ibm.as400.access.ProgramParameter[] { new com.ibm.as400.access.ProgramParameter(command, command.length),
                                                      new com.ibm.as400.access.ProgramParameter(length) });
    return pgm.run() ? null : pgm.getMessageList();
  }

  /** Shows a CL command for change before it runs and returns it as changed, or null if canceled. */
  public static String promptClCommand(String command, Frame parent, DBEnvironment env)
  {
    final Object answer = JOptionPane.showInputDialog(parent, mri("CL_COMMAND"),
        env.getSystemName(), JOptionPane.QUESTION_MESSAGE, null, null, command);
    return answer == null ? null : answer.toString().trim();
  }

  public static boolean promptAndRunClCommand(String command, Frame parent, DBEnvironment env)
  {
    return promptAndRunClCommand(command, null, parent, env);
  }

  /**
   * Shows the command for change (after a confirmation question when confirmKey is given) and
   * runs it; errors are shown to the user.
   */
  public static boolean promptAndRunClCommand(String command, String confirmKey, Frame parent, DBEnvironment env)
  {
    if (confirmKey != null
        && JOptionPane.showConfirmDialog(parent, mri(confirmKey), env.getSystemName(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
      return false;
    final String cmd = promptClCommand(command, parent, env);
    if (AcsStringUtil.isNullOrEmptyString(cmd))
      return false;
    try
    {
      return runClCommandOnJdbcConnection(cmd, env);
    }
    catch (SQLException e)
    {
      AcsMsgUtil.msg(parent, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, formatExceptionMessage(e, env)));
      return false;
    }
  }

  /**
   * True when the object exists (and, with an authority, when the user has that authority to it).
   * With bShowMessage a missing object or authority is reported to the user.
   */
  public static boolean checkObject(DBEnvironment env, SystemIdentifier objectName, SystemIdentifier schemaName)
  {
    return checkObject(env, objectName, schemaName, "*FILE", null, false); //$NON-NLS-1$
  }

  public static boolean checkObject(DBEnvironment env, SystemIdentifier objectName, SystemIdentifier schemaName, String objectType)
  {
    return checkObject(env, objectName, schemaName, objectType, null, false);
  }

  public static boolean checkObject(DBEnvironment env, SystemIdentifier objectName, SystemIdentifier schemaName, String objectType,
      String authority, boolean bShowMessage)
  {
    final String cmd = "QSYS/CHKOBJ OBJ(" + NameTools.formatObjectNameForCLCommand(objectName, schemaName) + ") OBJTYPE(" + objectType + ")" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        + (authority != null ? " AUT(" + authority + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    try
    {
      return runClCommandOnJdbcConnection(cmd, env);
    }
    catch (SQLException e)
    {
      if (bShowMessage)
        AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, formatExceptionMessage(e, env)));
      else
        AcsLogUtil.logFine(e);
      return false;
    }
  }

  /** Checks that the schema exists and the user has the authority to it; throws when not. */
  public static void checkSchema(DBEnvironment env, SystemIdentifier schemaName, String authority) throws AcsException
  {
    try
    {
      runClCommandOnJdbcConnection("QSYS/CHKOBJ OBJ(QSYS/" + schemaName.toClParameter() + ") OBJTYPE(*LIB) AUT(" + authority + ")", env); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    catch (SQLException e)
    {
      if (Constants.OBJECTDOESNOTEXIST.equals(getCpfMessageFromSQLException(e)))
        throw new AcsException(e, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
            com.ibm.iaccess.mri.current.AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST, schemaName.toDisplay(), env.getDatabaseName()));
      throw new AcsException(e, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
          com.ibm.iaccess.mri.current.AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_AUTHORITY, env.getUser(), authority, schemaName.toDisplay()));
    }
  }

  /** Throws when the signed-on user does not hold the special authority (e.g. *JOBCTL). */
  public static void checkUserAuthority(DBEnvironment env, String specialAuthority) throws Exception
  {
    final com.ibm.as400.access.User user = new com.ibm.as400.access.User(env.getAS400(), env.getUser());
    if (!user.hasSpecialAuthority(specialAuthority))
      throw new Exception(mri(com.ibm.iaccess.mri.current.AcsMriKeys_db.USER_LACKS_REQUIRED_AUTHORITY, env.getUser(), specialAuthority));
  }

  /** The text shown for an object authority value such as *USE. */
  public static String getDisplayAuthority(DBEnvironment env, String authority)
  {
    return authority == null ? "" : authority.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
  }

  /** Refuses to go on when the database tools are restricted for the user on this system. */
  public static void verifyDBActionsAreAllowed(Component parent, AS400 as400) throws AcsException
  {
    com.ibm.iaccess.base.AcsAppAdmin.verifyUserAllowed(parent, as400, com.ibm.iaccess.base.AcsAppAdmin.AdPermissions.DBLIBS);
  }

  /** The number of processors of the system, from the QWCRSSTS API through QSYS2.SYSTEM_STATUS_INFO. */
  public static int callQWCRSSTSForNumberProcessors(DBEnvironment env)
  {
    Statement stmt = null;
    try
    {
      stmt = env.getConnection().createStatement();
      final ResultSet rs = stmt.executeQuery("SELECT CONFIGURED_CPUS FROM QSYS2.SYSTEM_STATUS_INFO"); //$NON-NLS-1$
      return rs.next() ? rs.getInt(1) : 1;
    }
    catch (SQLException e)
    {
      // The caller (the query attributes) has no error path: the count is logged as unknown and
      // taken as one processor, which every system has.
      logException("Number of processors not available", e); //$NON-NLS-1$
      return 1;
    }
    finally
    {
      closeStmt(stmt);
    }
  }

  /**
   * The file description of a file's members: the rows of the host procedure QIWS.QZDGDSPF (file,
   * library, member: a name, *FIRST, or *ALL when none is given), read by column position.
   */
  public static ResultSet callQzdgdspf(SystemIdentifier file, IdentifierOrSpecialValue member, SystemIdentifier schema, DBEnvironment env)
      throws SQLException
  {
    final PreparedStatement ps = env.getConnection().prepareStatement("CALL QIWS" + env.getSeparator() + "QZDGDSPF(?, ?, ?)"); //$NON-NLS-1$ //$NON-NLS-2$
    ps.setString(1, file.toClParameter());
    ps.setString(2, schema.toClParameter());
    ps.setString(3, member == null || !member.hasSomething() ? "*ALL" //$NON-NLS-1$
        : member.hasName() ? member.getName().toString() : member.getValue());
    return ps.executeQuery();
  }

  /** The data size of a file member for display. */
  public static String getFileSize(SystemIdentifier file, IdentifierOrSpecialValue member, SystemIdentifier schema, DBEnvironment env)
      throws SQLException
  {
    final ResultSet rs = callQzdgdspf(file, member, schema, env);
    try
    {
      return rs.next() ? generateDisplaySize(rs.getBigDecimal("DATA_SIZE"), 2) : ""; //$NON-NLS-1$ //$NON-NLS-2$
    }
    finally
    {
      closeRSandStmt(rs);
    }
  }

  /** The member names of a table or index (or only the first when bFirstOnly). */
  public static ArrayList<String> getFileMemberList(DbObject dbo, boolean bFirstOnly, DBEnvironment env) throws SQLException
  {
    final ArrayList<String> members = new ArrayList<String>();
    final ResultSet rs = callQzdgdspf(dbo.getSystemName(), null, dbo.getSystemSchema(), env);
    try
    {
      while (rs.next() && !(bFirstOnly && members.size() > 0))
        members.add(rs.getString("SYSTEM_TABLE_MEMBER").trim()); //$NON-NLS-1$
    }
    finally
    {
      closeRSandStmt(rs);
    }
    return members;
  }

  /** Resets the usage counts of a table or index (CHGOBJD USECOUNT(*RESET)). */
  public static void resetUsageCounts(DbObject obj, DBEnvironment env, Component parent)
  {
    try
    {
      runClCommandOnJdbcConnection("QSYS/CHGOBJD OBJ(" + NameTools.formatObjectNameForCLCommand(obj.getSystemName(), obj.getSystemSchema()) //$NON-NLS-1$
          + ") OBJTYPE(*FILE) USECOUNT(*RESET)", env); //$NON-NLS-1$
    }
    catch (SQLException e)
    {
      AcsMsgUtil.msg(parent, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, formatExceptionMessage(e, env)));
    }
  }

  /** Runs the statement through the host's WRAP function and returns the obfuscated statement. */
  public static String obfuscateStatement(String statement, DBEnvironment env) throws SQLException
  {
    final PreparedStatement ps = env.getConnection().prepareStatement("VALUES SYSIBMADM.WRAP(?)"); //$NON-NLS-1$
    try
    {
      ps.setString(1, statement);
      final ResultSet rs = ps.executeQuery();
      return rs.next() ? rs.getString(1) : statement;
    }
    finally
    {
      closeStmt(ps);
    }
  }

  /** The VARCHAR_FORMAT pattern for timestamps in the user's date order, e.g. YYYY-MM-DD HH24:MI:SS. */
  public static String getDb2VarcharDateTimeFormat(DBEnvironment env)
  {
    final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
    String pattern = df instanceof SimpleDateFormat ? ((SimpleDateFormat) df).toPattern() : "yyyy-MM-dd"; //$NON-NLS-1$
    pattern = pattern.replaceAll("y+", "YYYY").replaceAll("M+", "MM").replaceAll("d+", "DD").replaceAll("[^YMD/.\\-]", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
    return pattern + " HH24:MI:SS"; //$NON-NLS-1$
  }

  // ------------------------------------------------------------------ other tools

  /** Opens Run SQL Scripts with a SELECT of each object and runs it. */
  public static void queryInRss(DBEnvironment env, Component parent, DbObject... objects)
  {
    final StringBuilder sb = new StringBuilder();
    for (DbObject obj : objects)
      sb.append("SELECT * FROM ").append(obj.getQualifiedNameForSQL(env)).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
    new RunSqlScripts(parent).show(env.getSystemConfig(), env.getDatabaseName(), sb.toString(), true);
  }

  /** Shows the plan cache statements that use the objects. */
  public static void workWithPlanCacheStatements(DBEnvironment env, Component parent, DbObject... objects)
  {
    final ShowStmtsFilter filter = new ShowStmtsFilter();
    final List<ShowStmtsFilterPanel.ObjectFilter> objectsList = new LinkedList<ShowStmtsFilterPanel.ObjectFilter>();
    for (DbObject obj : objects)
      objectsList.add(new ShowStmtsFilterPanel.ObjectFilter(obj.getSchema().toSqlObjectReference(), obj.getName().toSqlObjectReference()));
    filter.setObjects(objectsList);
    final ShowStmts stmtsDialog = new ShowStmts(parent, env, new PlanCache(), filter);
    stmtsDialog.setLoadOnDisplay(true);
    stmtsDialog.setVisible(true);
  }

  /** Shows the SQL information (PRTSQLINF) of each program, package or routine; errors are shown. */
  public static void explainSql(DBEnvironment env, Component parent, DbObject... objects)
  {
    for (DbObject obj : objects)
    {
      try
      {
        explainSqlThrowingException(obj, env, parent);
      }
      catch (Exception e)
      {
        AcsMsgUtil.msg(parent, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, formatExceptionMessage(e, env)));
      }
    }
  }

  public static void explainSqlThrowingException(DbObject obj, DBEnvironment env, Component parent) throws Exception
  {
    String type = obj.getType();
    if (type == null || !type.startsWith("*")) //$NON-NLS-1$
      type = "*PGM"; //$NON-NLS-1$
    runClCommandOnJdbcConnection("QSYS/PRTSQLINF OBJ(" + NameTools.formatObjectNameForCLCommand(obj.getSystemName(), obj.getSystemSchema()) //$NON-NLS-1$
        + ") OBJTYPE(" + type + ")", env); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** Lets the user pick one of several routines of the same name; null when canceled. */
  public static Routine showRoutineSelector(DbObjectList routines, Object name, DBEnvironment env, Component parent)
  {
    final Object[] choices = new Object[routines.size()];
    for (int i = 0; i < choices.length; i++)
      choices[i] = routines.get(i);
    final Object choice = JOptionPane.showInputDialog(parent, String.valueOf(name), env.getSystemName(), JOptionPane.QUESTION_MESSAGE,
        null, choices, choices.length > 0 ? choices[0] : null);
    return (Routine) choice;
  }

  /**
   * Works with the query options file (QAQQINI) of the schema: when the schema has none, the
   * user is asked to create it as a copy of the system's; the file is then shown in Run SQL
   * Scripts. Returns the file, or null when the user did not want it created.
   */
  public static Table workWithQueryOptionsFile(DBEnvironment env, Component parent, Schema schema) throws Exception
  {
    final Table table = com.ibm.iaccess.plugins.db.objects.DbObjectFactory.createTable(schema.getSystemName(),
        com.ibm.iaccess.plugins.db.naming.NameConstants.QAQQINI);
    if (!checkObject(env, com.ibm.iaccess.plugins.db.naming.NameConstants.QAQQINI, schema.getSystemName(), "*FILE")) //$NON-NLS-1$
    {
      if (JOptionPane.showConfirmDialog(parent, "QAQQINI: " + mri(com.ibm.iaccess.mri.current.AcsMriKeys_db.MSG_NOT_FOUND, //$NON-NLS-1$
          schema.getSystemName().toDisplay()), env.getSystemName(), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
        return null;
      runClCommandOnJdbcConnection("QSYS/CRTDUPOBJ OBJ(QAQQINI) FROMLIB(QSYS) OBJTYPE(*FILE) TOLIB(" //$NON-NLS-1$
          + schema.getSystemName().toClParameter() + ") DATA(*YES)", env); //$NON-NLS-1$
    }
    table.retrieveData(env);
    queryInRss(env, parent, table);
    return table;
  }

  // ------------------------------------------------------------------ Swing helpers

  public static JMenuItem addMenuItem(Object menu, String text, String actionCommand)
  {
    final JMenuItem mi = new JMenuItem(text);
    mi.setActionCommand(actionCommand);
    add(menu, mi);
    return mi;
  }

  public static JCheckBoxMenuItem addCheckBoxMenuItem(Object menu, String text, String actionCommand, boolean bSelected)
  {
    final JCheckBoxMenuItem mi = new JCheckBoxMenuItem(text, bSelected);
    mi.setActionCommand(actionCommand);
    add(menu, mi);
    return mi;
  }

  public static JRadioButtonMenuItem addRadioButtonMenuItem(Object menu, String text, String actionCommand, boolean bSelected)
  {
    final JRadioButtonMenuItem mi = new JRadioButtonMenuItem(text, bSelected);
    mi.setActionCommand(actionCommand);
    add(menu, mi);
    return mi;
  }

  private static void add(Object menu, JMenuItem mi)
  {
    if (menu instanceof JMenu)
      ((JMenu) menu).add(mi);
    else if (menu instanceof JPopupMenu)
      ((JPopupMenu) menu).add(mi);
    else if (menu instanceof JComponent)
      ((JComponent) menu).add(mi);
  }

  /** Adds a tool bar button with the icon of the given file and the action command. */
  public static JButton addToolBarButton(JToolBar toolbar, String iconFile, String actionCommand)
  {
    final ImageIcon icon = com.ibm.iaccess.base.AcsJarAccessor.getIconFromMrmResourcesIcons(iconFile);
    final JButton btn = icon != null ? new JButton(icon) : new JButton(actionCommand);
    btn.setActionCommand(actionCommand);
    btn.setFocusable(false);
    if (toolbar instanceof ActionListener)
      btn.addActionListener((ActionListener) toolbar);
    toolbar.add(btn);
    return btn;
  }

  /** Adds the listener to every item of the menu and of its submenus. */
  public static void setActionListenerForMenu(MenuElement menu, ActionListener listener)
  {
    for (MenuElement child : menu.getSubElements())
    {
      if (child instanceof JMenu || child instanceof JPopupMenu)
        setActionListenerForMenu(child, listener);
      else if (child instanceof JMenuItem)
        ((JMenuItem) child).addActionListener(listener);
    }
  }

  /** Shows the item as a menu's default action (in bold). */
  public static JMenuItem setDefaultAction(JMenuItem mi)
  {
    mi.setFont(mi.getFont().deriveFont(java.awt.Font.BOLD));
    return mi;
  }

  public static JMenuItem setNormalAction(JMenuItem mi)
  {
    mi.setFont(mi.getFont().deriveFont(java.awt.Font.PLAIN));
    return mi;
  }

  public static String getSelectedButtonText(ButtonGroup group)
  {
    for (Enumeration<AbstractButton> e = group.getElements(); e.hasMoreElements();)
    {
      final AbstractButton b = e.nextElement();
      if (b.isSelected())
        return b.getText();
    }
    return null;
  }

  /**
   * Selects the row under the mouse unless it is already selected, so a context menu acts on it.
   * False when the mouse is on no row.
   */
  public static boolean ensureRowSelectionForMouseEvent(JTable table, MouseEvent e)
  {
    final int row = table.rowAtPoint(e.getPoint());
    if (row < 0)
      return false;
    if (!table.isRowSelected(row))
      table.setRowSelectionInterval(row, row);
    return true;
  }

  /** Where a context menu opened from the keyboard shows: at the first selected row's cell. */
  public static Point getContextMenuLocationForTable(JTable table)
  {
    final int row = Math.max(0, table.getSelectedRow());
    final Rectangle r = table.getCellRect(row, 0, true);
    final Rectangle visible = table.getVisibleRect();
    return new Point(Math.max(r.x, visible.x) + 10, Math.max(Math.min(r.y + r.height / 2, visible.y + visible.height - 1), visible.y));
  }

  /** Sorts the table on the columns (numbered from 1), in their order and direction. */
  public static void applySortColumnsToResultSetTable(AcsResultSetTable table, SortColumn[] sortColumns)
  {
    final RowSorter<?> sorter = table.getTable().getRowSorter();
    if (sorter == null || sortColumns == null)
      return;
    final List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
    for (SortColumn sc : sortColumns)
      if (sc.getIndex() > 0 && sc.getIndex() <= table.getColumnCount())
        keys.add(new RowSorter.SortKey(sc.getIndex() - 1, sc.isAscending() ? SortOrder.ASCENDING : SortOrder.DESCENDING));
    sorter.setSortKeys(keys);
  }

  /** Numbers, dates and times sort descending first (largest or newest first). */
  public static boolean isDefaultSortDescending(ResultSetMetaData md, int column)
  {
    final int type;
    try
    {
      type = md.getColumnType(column);
    }
    catch (SQLException e)
    {
      return false;
    }
    return isNumericType(type) || type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP;
  }

  public static boolean isNumericType(int sqlType)
  {
    switch (sqlType)
    {
      case Types.BIGINT: case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT:
      case Types.DECIMAL: case Types.NUMERIC: case Types.DOUBLE: case Types.FLOAT: case Types.REAL:
        return true;
      default:
        return false;
    }
  }

  // ------------------------------------------------------------------ text formatting

  /** The text as SQL comment lines: each line begins with "-- "; the line ends stay as they are. */
  public static String createSqlComment(String text)
  {
    final StringBuilder sb = new StringBuilder();
    final Matcher m = Pattern.compile("[^\r\n]*(\r\n|\n|\r|$)").matcher(text); //$NON-NLS-1$
    while (m.find() && m.end() > m.start())
    {
      sb.append("-- ").append(m.group()); //$NON-NLS-1$
      if (m.end() == text.length())
        break;
    }
    return sb.toString();
  }

  /** Text for the inside of a quoted CL or SQL literal: single quotes doubled. */
  public static String formatLiteralValueForCommand(String text)
  {
    return text == null ? "" : text.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /**
   * Checks a text or comment for its length limit; the text is returned trimmed at the end.
   * @throws IllegalUserDataException when it is longer than maxLength
   */
  public static String validateTextOrComment(String text, int maxLength, DBEnvironment env) throws IllegalUserDataException
  {
    if (text == null)
      return ""; //$NON-NLS-1$
    final String trimmed = text.replaceAll("\\s+$", ""); //$NON-NLS-1$ //$NON-NLS-2$
    // A DBCS character takes two to four bytes on the host, as it does in UTF-8.
    if (trimmed.getBytes(java.nio.charset.StandardCharsets.UTF_8).length > maxLength)
      throw new IllegalUserDataException(mri(com.ibm.iaccess.mri.current.AcsMriKeys_db.LABEL_OR_COMMENT_TOO_LONG_DBCS_WARNING, maxLength));
    return trimmed;
  }

  /** Hint text of at most maxLength characters, broken into lines of about lineLength. */
  public static String formatHintText(String text, int maxLength, int lineLength, DBEnvironment env)
  {
    if (text == null)
      return ""; //$NON-NLS-1$
    String t = text.length() > maxLength ? text.substring(0, maxLength) + "..." : text; //$NON-NLS-1$
    final StringBuilder sb = new StringBuilder("<html>"); //$NON-NLS-1$
    int col = 0;
    for (String word : t.split(" ")) //$NON-NLS-1$
    {
      if (col > 0 && col + word.length() > lineLength)
      {
        sb.append("<br>"); //$NON-NLS-1$
        col = 0;
      }
      else if (col > 0)
      {
        sb.append(' ');
        col++;
      }
      sb.append(word.replace("&", "&amp;").replace("<", "&lt;")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      col += word.length();
    }
    return sb.append("</html>").toString(); //$NON-NLS-1$
  }

  /** A name usable as a descriptor name: letters, digits and underscores only. */
  public static String sanitizeDescriptorName(String name)
  {
    return name == null ? "" : name.replaceAll("[^A-Za-z0-9_]", "_"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  public static String upperCaseFirstChar(String s)
  {
    if (s == null || s.length() == 0)
      return s;
    return s.substring(0, 1).toUpperCase() + s.substring(1);
  }

  /** Upper-cases a name unless it is delimited (in double quotes). */
  public static String upperCaseIfNotDelimited(String name)
  {
    if (name == null || name.startsWith("\"")) //$NON-NLS-1$
      return name;
    return name.toUpperCase(Locale.ENGLISH);
  }

  /** A string unique within this run, for descriptor names. */
  public static String generateUniqueString()
  {
    return "U" + Long.toString(s_uniqueCounter.incrementAndGet(), 36).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
  }

  /** A string unique within this run that also holds the given number. */
  public static String generateUniqueString(int id)
  {
    return "U" + id + "_" + Long.toString(s_uniqueCounter.incrementAndGet(), 36).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** A unique 10-character system object name beginning with Q_TMP. */
  public static String generateUniqueSystemName()
  {
    final String digits = Long.toString(s_uniqueCounter.incrementAndGet(), 36).toUpperCase(Locale.ENGLISH);
    return "Q_TMP" + digits.substring(Math.max(0, digits.length() - 5)); //$NON-NLS-1$
  }

  /** A date as a DB2 timestamp literal value (yyyy-MM-dd-HH.mm.ss.SSS000). */
  public static String generateTimestampString(Date date)
  {
    return new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS'000'").format(date); //$NON-NLS-1$
  }

  /**
   * A DB2 timestamp value (yyyy-MM-dd-HH.mm.ss.ffffff or yyyy-MM-dd HH:mm:ss...) shown in the
   * user's format; dateStyle and timeStyle are DateFormat styles. Text that is no timestamp is
   * returned as it is.
   */
  public static String formatTimestampForDisplay(String timestamp, int dateStyle, int timeStyle)
  {
    if (timestamp == null)
      return ""; //$NON-NLS-1$
    final String t = timestamp.trim();
    for (String p : new String[] { "yyyy-MM-dd-HH.mm.ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH.mm.ss" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      try
      {
        final SimpleDateFormat sdf = new SimpleDateFormat(p);
        sdf.setLenient(false);
        final Date d = sdf.parse(t.length() >= 19 ? t.substring(0, 19) : t);
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle).format(d);
      }
      catch (java.text.ParseException e)
      {
        // try the next form
      }
    }
    return t;
  }

  /** A byte count shown in bytes (LENGTH_FORMAT_BYTES), or in KB, MB, GB or TB with the given number of decimals. */
  public static String generateDisplaySize(BigDecimal bytes, int decimals)
  {
    if (bytes == null)
      return ""; //$NON-NLS-1$
    final String[] units = { "B", "KB", "MB", "GB", "TB", "PB" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    final BigDecimal k = BigDecimal.valueOf(1024);
    BigDecimal v = bytes;
    int u = 0;
    while (v.compareTo(k) >= 0 && u < units.length - 1)
    {
      v = v.divide(k, decimals + 2, RoundingMode.HALF_UP);
      u++;
    }
    if (u == 0)
      return mri("LENGTH_FORMAT_BYTES", v.setScale(0, RoundingMode.HALF_UP).longValue()); //$NON-NLS-1$
    final java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits(decimals);
    nf.setMinimumFractionDigits(decimals);
    return nf.format(v) + " " + units[u]; //$NON-NLS-1$
  }

  /** The client interface type, name and level of a database connection as display texts. */
  public static String[] formatMiddlewareInfoForDisplay(String type, String name, String level, boolean bHtml, DBEnvironment env)
  {
    final String[] out = { type == null ? "" : type.trim(), name == null ? "" : name.trim(), level == null ? "" : level.trim() }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (bHtml)
      for (int i = 0; i < out.length; i++)
        out[i] = "<html>" + out[i].replace("&", "&amp;").replace("<", "&lt;") + "</html>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    return out;
  }

  public static String bytesToHexString(byte[] bytes)
  {
    return convertToHex(bytes);
  }

  public static String convertToHex(byte[] bytes)
  {
    if (bytes == null)
      return ""; //$NON-NLS-1$
    final StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes)
      sb.append(HEX.charAt((b >> 4) & 0xF)).append(HEX.charAt(b & 0xF));
    return sb.toString();
  }

  /** Logs a label with the bytes in hex, bytesPerGroup bytes to a blank-separated group. */
  public static void traceHex(String label, byte[] bytes, int bytesPerGroup)
  {
    final String hex = convertToHex(bytes);
    final StringBuilder sb = new StringBuilder(label);
    final int step = Math.max(1, bytesPerGroup) * 2;
    for (int i = 0; i < hex.length(); i += step)
      sb.append(hex, i, Math.min(hex.length(), i + step)).append(' ');
    AcsLogUtil.logFine(sb.toString());
  }

  /** A script formatted with the user's SQL formatting settings. */
  public static String getFormattedScript(String script)
  {
    final StringBuilder sb = new StringBuilder();
    final SQLFormatter formatter = com.ibm.iaccess.plugins.db.runsql.SqlFmtSettings.getInstance().getFormatter();
    final AcsSimpleSqlParser parser = new AcsSimpleSqlParser(script, false);
    try
    {
      parser.parse();
    }
    catch (AcsParseException e)
    {
      AcsLogUtil.logFine(e);
      return script;
    }
    for (AcsSqlParser.ParseEntry entry : parser.getEntries())
    {
      if (sb.length() > 0)
        sb.append("\n\n"); //$NON-NLS-1$
      String text = entry.getStatement().trim().replaceAll(";$", ""); //$NON-NLS-1$ //$NON-NLS-2$
      if (entry.isSql())
      {
        try
        {
          text = formatter.formatSQLStatement(text + " ").trim(); //$NON-NLS-1$
        }
        catch (RuntimeException e)
        {
          // A statement the formatter cannot format safely stays as it is written.
          logException("Failed attempt to format SQL statement:\n" + text, e); //$NON-NLS-1$
        }
      }
      sb.append(text).append(';');
    }
    return sb.toString();
  }

  // ------------------------------------------------------------------ built-in functions

  private static final String[][] BUILT_IN_FUNCTIONS = {
    /* 1 cast */ { "BIGINT", "BINARY", "BLOB", "CHAR", "CLOB", "DATE", "DBCLOB", "DECFLOAT", "DECIMAL", "DOUBLE", "FLOAT", "GRAPHIC", "INTEGER", "REAL", "SMALLINT", "TIME", "TIMESTAMP", "VARBINARY", "VARCHAR", "VARGRAPHIC" }, //$NON-NLS-1$
    /* 2 column */ { "AVG", "COUNT", "COUNT_BIG", "MAX", "MIN", "STDDEV", "SUM", "VARIANCE" }, //$NON-NLS-1$
    /* 3 datalink */ { "DLCOMMENT", "DLLINKTYPE", "DLURLCOMPLETE", "DLURLPATH", "DLURLPATHONLY", "DLURLSCHEME", "DLURLSERVER", "DLVALUE" }, //$NON-NLS-1$
    /* 4 datetime */ { "CURDATE", "CURTIME", "DAY", "DAYNAME", "DAYOFWEEK", "DAYOFYEAR", "DAYS", "HOUR", "MICROSECOND", "MINUTE", "MONTH", "MONTHNAME", "NOW", "QUARTER", "SECOND", "TIMESTAMP_FORMAT", "VARCHAR_FORMAT", "WEEK", "YEAR" }, //$NON-NLS-1$
    /* 5 misc */ { "COALESCE", "DATABASE", "HEX", "IDENTITY_VAL_LOCAL", "IFNULL", "MAX", "MIN", "NULLIF", "RRN", "VALUE" }, //$NON-NLS-1$
    /* 6 numeric */ { "ABS", "ACOS", "ASIN", "ATAN", "CEILING", "COS", "DEGREES", "EXP", "FLOOR", "LN", "LOG10", "MOD", "POWER", "RADIANS", "RAND", "ROUND", "SIGN", "SIN", "SQRT", "TAN", "TRUNCATE" }, //$NON-NLS-1$
    /* 7 partitioning */ { "DATAPARTITIONNAME", "DATAPARTITIONNUM", "DBPARTITIONNAME", "DBPARTITIONNUM", "HASHED_VALUE" }, //$NON-NLS-1$
    /* 8 string */ { "CONCAT", "INSERT", "LCASE", "LEFT", "LENGTH", "LOCATE", "LOWER", "LTRIM", "POSITION", "REPEAT", "REPLACE", "RIGHT", "RTRIM", "SPACE", "SUBSTR", "TRANSLATE", "TRIM", "UCASE", "UPPER" }, //$NON-NLS-1$
    /* 9 xml */ { "XMLAGG", "XMLATTRIBUTES", "XMLCOMMENT", "XMLCONCAT", "XMLDOCUMENT", "XMLELEMENT", "XMLFOREST", "XMLNAMESPACES", "XMLPARSE", "XMLPI", "XMLSERIALIZE", "XMLTEXT", "XMLVALIDATE" }, //$NON-NLS-1$
  };

  /**
   * The names of the built-in functions of a category (0 for all, 1 cast ... 9 XML), sorted.
   * Context 1 (a column or check expression) leaves out the column functions.
   */
  public static ArrayList<String> getListofBuiltInFunctions(int category, int context)
  {
    final java.util.TreeSet<String> names = new java.util.TreeSet<String>();
    for (int i = 0; i < BUILT_IN_FUNCTIONS.length; i++)
    {
      if ((category == 0 || category == i + 1) && !(context == 1 && i == 1))
        names.addAll(Arrays.asList(BUILT_IN_FUNCTIONS[i]));
    }
    return new ArrayList<String>(names);
  }
}
