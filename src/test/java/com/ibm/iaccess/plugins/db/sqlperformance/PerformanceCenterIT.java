package com.ibm.iaccess.plugins.db.sqlperformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.gui.va.AcsSaveRsDialog;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SQL performance center against the stand-in host's database (user ACSUSER, password acspass):
 * a database monitor started on a job records the job's statements, the monitor list finds it and
 * its statements are listed; a monitor over all jobs records another job's statements; the
 * analysis counts the recorded statements; a snapshot saved with a text criterion holds only the
 * statements with the text; a statements list is saved to a file; a job's details
 * name its last statement; a name that nothing holds is not found.
 */
public class PerformanceCenterIT
{
  private static DBEnvironment s_env;

  @BeforeClass
  public static void signOn() throws Exception
  {
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    AcsSystemConfig system = AcsSystemConfig.getExistingOrNew("localhost");
    system.setDefaultCAUser("ACSUSER");
    system.save();
    system.cachePasswordSessionAndMaybeAuth("ACSUSER", "acspass", true);
    s_env = DBEnvironment.newInstance(system);
  }

  @AfterClass
  public static void close() throws Exception
  {
    if (s_env != null)
      s_env.getConnection().close();
  }

  /** Start a monitor on the job, run a statement, end it: the list holds it with the statement. */
  @Test
  public void monitorListsItsStatements() throws Exception
  {
    final String name = "PCIT" + Long.toString(System.currentTimeMillis(), 36).toUpperCase();
    final ControlFileManager cfm = new ControlFileManager(s_env);
    cfm.startMonitor(name, "QUSRSYS", null, s_env.getServerJob());
    final Statement s = s_env.getConnection().createStatement();
    s.executeQuery("SELECT SCHEMA_NAME FROM QSYS2.SYSSCHEMAS WHERE SCHEMA_NAME = 'QSYS2'").close();
    s.close();

    final PerformanceData pd = PerformanceData.lookup(name, false, s_env);
    assertTrue(pd instanceof DBMonitor);
    assertTrue(((DBMonitor) pd).isStarted());
    assertTrue(cfm.endMonitor((DBMonitor) pd));
    assertEquals(Boolean.FALSE, Boolean.valueOf(((DBMonitor) PerformanceData.lookup(name, false, s_env)).isStarted()));
    pd.verifyDataExistsAndUserHasAuthority(s_env);

    final ResultSet rs = ShowStmtsSPCaller.getStatements(s_env, pd, new ShowStmtsFilter(), null);
    boolean found = false;
    while (rs.next())
      found |= rs.getString(6).contains("QSYS2.SYSSCHEMAS");
    rs.close();
    assertTrue(found);
    assertTrue(cfm.delete(pd, true));
    assertNull(PerformanceData.lookup(name, false, s_env));
  }

  /** A snapshot saved with a text criterion, as New Snapshot saves it: it holds only the statements with the text, and its start row names the criterion. */
  @Test
  public void snapshotHoldsTheStatementsOfItsCriterion() throws Exception
  {
    final String name = "PCSN" + Long.toString(System.currentTimeMillis(), 36).toUpperCase();
    s_env.getConnection().createStatement().executeQuery("SELECT SCHEMA_NAME FROM QSYS2.SYSSCHEMAS WHERE SCHEMA_NAME = '" + name + "'").close();
    final ControlFileManager cfm = new ControlFileManager(s_env);
    final PCSnapshot snapshot = new PCSnapshot(name, "QUSRSYS", cfm.register(name, "QUSRSYS", PerformanceData.Type.PC_SNAPSHOT).trim());
    final ShowStmtsFilter filter = new ShowStmtsFilter();
    filter.setText(name);
    ShowStmtsSPCaller.saveToSnapshot(s_env, snapshot, filter, true);
    final ResultSet rs = ShowStmtsSPCaller.getStatements(s_env, snapshot, new ShowStmtsFilter(), null);
    int count = 0;
    for (; rs.next(); count++)
      assertTrue(rs.getString(6).contains(name));
    rs.close();
    assertEquals(1, count);
    final ResultSet start = s_env.getConnection().createStatement().executeQuery("SELECT QQ1000L FROM QUSRSYS." + snapshot.getFileName() + " WHERE QQRID = 3018");
    assertTrue(start.next());
    assertEquals("TE%" + name + "%", start.getString(1));
    start.close();
    cfm.delete(PerformanceData.lookup(name, false, s_env), true);
  }

  /** Starts a monitor as the New Monitor wizard does for the jobs (a job, or "*ALL"). */
  private static PerformanceData startMonitor(String prefix, Object jobs) throws Exception
  {
    final String name = prefix + Long.toString(System.currentTimeMillis(), 36).toUpperCase();
    new ControlFileManager(s_env).startMonitor(name, "QUSRSYS", null, jobs);
    return PerformanceData.lookup(name, false, s_env);
  }

  /** A monitor over all jobs records a statement that another job runs. */
  @Test
  public void monitorOverAllJobsRecordsAnotherJob() throws Exception
  {
    final PerformanceData pd = startMonitor("PCIA", "*ALL");
    final DBEnvironment other = DBEnvironment.newInstance(s_env.getSystemConfig());
    other.getConnection().createStatement().executeQuery("SELECT SCHEMA_NAME FROM QSYS2.SYSSCHEMAS WHERE SCHEMA_NAME = '" + pd.getName() + "'").close();
    other.close();
    final ControlFileManager cfm = new ControlFileManager(s_env);
    assertTrue(cfm.endMonitor((DBMonitor) pd));
    final ResultSet rs = ShowStmtsSPCaller.getStatements(s_env, pd, new ShowStmtsFilter(), null);
    boolean found = false;
    while (rs.next())
      found |= rs.getString(6).contains("'" + pd.getName() + "'");
    rs.close();
    assertTrue(found);
    cfm.delete(pd, true);
  }

  /** Analyze, as the analysis overview runs it: the first category's figures count the runs the monitor holds. */
  @Test
  public void analysisCountsTheRecordedStatements() throws Exception
  {
    final PerformanceData pd = startMonitor("PCAN", s_env.getServerJob());
    s_env.getConnection().createStatement().executeQuery("SELECT SCHEMA_NAME FROM QSYS2.SYSSCHEMAS").close();
    final ControlFileManager cfm = new ControlFileManager(s_env);
    assertTrue(cfm.endMonitor((DBMonitor) pd));
    final ResultSet count = s_env.getConnection().createStatement().executeQuery(
        "SELECT COUNT(*) FROM " + pd.getSystemSchema() + "." + pd.getFileName() + " WHERE QQRID = 1000");
    count.next();
    final int runs = count.getInt(1);
    count.close();

    final AnalysisReportEngine engine = new AnalysisReportEngine(s_env, pd);
    ResultSet rs = engine.runReport(new AnalysisReport("GS"), AnalysisReportEngine.RunOption.GET_RESULTS, "QUSRSYS", "QAUGDBPMD2");
    String category = null;
    while (rs.next() && category == null)
      if (rs.getString(1).charAt(2) == 'G')
        category = rs.getString(1);
    rs.close();
    assertNotNull(category);
    rs = engine.runReport(new AnalysisReport(category));
    assertTrue(rs.next());
    assertEquals(runs, rs.getInt(1));
    final Statement stmt = rs.getStatement();
    rs.close();
    assertTrue(stmt.getMoreResults());
    assertTrue(stmt.getResultSet().next());
    stmt.close();
    cfm.delete(pd, true);
  }

  private static <T> T find(Component c, Class<T> type)
  {
    if (type.isInstance(c))
      return type.cast(c);
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
      {
        final T t = find(child, type);
        if (t != null)
          return t;
      }
    return null;
  }

  /** Save Results of a statements list (whose connection closes once its rows are read) writes them to a file. */
  @Test
  public void savesAStatementsList() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    final PerformanceData pd = startMonitor("PCSR", s_env.getServerJob());
    s_env.getConnection().createStatement().executeQuery("SELECT SCHEMA_NAME FROM QSYS2.SYSSCHEMAS").close();
    final ControlFileManager cfm = new ControlFileManager(s_env);
    assertTrue(cfm.endMonitor((DBMonitor) pd));
    // As the statements list: its own connection, closed by the table when all rows are read.
    final DBEnvironment env = DBEnvironment.newInstance(s_env.getSystemConfig());
    final AcsResultSetTable table = new AcsResultSetTable().setAutoCloseConnection(true);
    final ResultSet statements = ShowStmtsSPCaller.getStatements(env, pd, new ShowStmtsFilter(), null);
    table.setResultSet(statements, false);
    table.loadAllResultsSynchronously();
    final long closed = System.currentTimeMillis() + 10000;
    while (!statements.getStatement().getConnection().isClosed() && System.currentTimeMillis() < closed)
      Thread.sleep(100);
    final File file = File.createTempFile("statements", ".csv");
    file.delete();
    final AcsSaveRsDialog[] dialog = new AcsSaveRsDialog[1];
    EventQueue.invokeAndWait(() -> {
      dialog[0] = new AcsSaveRsDialog(table);
      find(dialog[0], JComboBox.class).setSelectedItem(RsFile.ClientFileType.Csv);
      find(dialog[0], JTextComponent.class).setText(file.getPath());
    });
    EventQueue.invokeLater(() -> find(dialog[0], AcsButtonPane.class).getOkButton().doClick());
    try
    {
      final long end = System.currentTimeMillis() + 30000;
      while (!(file.exists() && new String(Files.readAllBytes(file.toPath())).contains("SYSSCHEMAS")) && System.currentTimeMillis() < end)
        Thread.sleep(200);
      assertTrue(file.exists() && new String(Files.readAllBytes(file.toPath())).contains("SYSSCHEMAS"));
    }
    finally
    {
      // The question whether to open the file (or an error) waits in a dialog.
      EventQueue.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          w.dispose();
      });
      file.delete();
      cfm.delete(pd, true);
    }
  }

  /** Show Details in SQL Details for Jobs: the details of a job name the statement it ran last. */
  @Test
  public void jobDetailsNameItsLastStatement() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    final String sql = "SELECT SCHEMA_NAME FROM QSYS2.SYSSCHEMAS WHERE SCHEMA_NAME = 'PCDT'";
    s_env.getConnection().createStatement().executeQuery(sql).close();
    final AcsJob job = s_env.getServerJob();
    final SqlDetailsForJobs[] window = new SqlDetailsForJobs[1];
    EventQueue.invokeAndWait(() -> window[0] = new SqlDetailsForJobs(s_env, job, null, false));
    final SqlDetailsForJobs.SPCallResults details = window[0].new SPCallResults();
    details.retrieveSqlDetails(job);
    EventQueue.invokeAndWait(() -> window[0].dispose());
    assertEquals(sql, details.getSQLStatement());
    assertTrue(details.areStatementActionsValidForSelectedJob());
  }

  /** Show Statements again with a minimum runtime of 5 seconds: the filter panel keeps 5000 ms. */
  @Test
  public void filterPanelKeepsTheMinimumRuntime() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    final ShowStmtsFilter filter = new ShowStmtsFilter();
    filter.setMinRuntime(Integer.valueOf(5000));
    final ShowStmtsFilter[] shown = new ShowStmtsFilter[1];
    EventQueue.invokeAndWait(() -> shown[0] = new ShowStmtsFilterPanel(s_env, PerformanceData.Type.LIVE_PLAN_CACHE, filter).getCurrentFilter());
    assertEquals(Integer.valueOf(5000), shown[0].getMinRuntime());
  }

  /** A user whom the system's application administration denies SQL performance monitors is refused the monitor list. */
  @Test
  public void monitorListIsRefusedWhenDenied() throws Exception
  {
    final File usage = new File(System.getProperty("com.ibm.as400.access.standin.root",
        new File(System.getProperty("user.home"), ".standin-host").getPath()), "funcusage.properties");
    Files.write(usage.toPath(), "QIBM_XE1_OPNAV_DBSQLPM.ACSUSER=DENIED\n".getBytes());
    try
    {
      PerformanceCenter.PerformanceDataList.DBMONITORS.verifyAllowedByAppAdmin(null, s_env.getAS400());
      fail("a denied list was allowed");
    }
    catch (AcsAppAdmin.AppAdminNotAllowedException expected)
    {
      // the system denies the user the function
    }
    finally
    {
      usage.delete();
    }
  }

  /** Error path: an unknown name is not found, and a taken name is refused. */
  @Test
  public void unknownAndTakenNames() throws Exception
  {
    assertNull(PerformanceData.lookup("NO SUCH MONITOR", true, s_env));
    final String name = "PCIU" + Long.toString(System.currentTimeMillis(), 36).toUpperCase();
    final ControlFileManager cfm = new ControlFileManager(s_env);
    cfm.startMonitor(name, "QUSRSYS", null, s_env.getServerJob());
    try
    {
      PerformanceData.isNameValidAndUnique(name, s_env);
      fail("a taken name was accepted");
    }
    catch (AcsException expected)
    {
      // the name is in use
    }
    final PerformanceData pd = PerformanceData.lookup(name, false, s_env);
    assertNotNull(pd);
    cfm.endMonitor((Monitor) pd);
    cfm.delete(pd, true);
  }
}
