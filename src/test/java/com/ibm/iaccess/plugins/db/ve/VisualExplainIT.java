/*
 * Integration tests for Visual Explain, run against the database on localhost. One test runs a
 * script in a Run SQL Scripts window, selects its SELECT, explains it and waits for the licence
 * exception's name to appear in the window's text. The other two build a VisualExplain through its
 * 16-parameter declared constructor by reflection, with no data. One only cleans that window up.
 * The other hands it an empty snapshot and expects the consolidator call to fail with the
 * no-records code.
 */
package com.ibm.iaccess.plugins.db.ve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.runsql.RunProcessor;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;
import com.ibm.iaccess.plugins.db.sqlperformance.ControlFileManager;
import com.ibm.iaccess.plugins.db.sqlperformance.PCSnapshot;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceData;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Constructor;

import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Visual Explain against the stand-in host's database (user ACSUSER, password acspass; needs a
 * display, CI runs under a virtual one). The graph library's licence check refuses, so the explain
 * of a SELECT from Run SQL Scripts ends in that refusal; a statement that the explain data does not
 * hold is reported by the consolidator's return code and text.
 */
public class VisualExplainIT
{
  /**
   * Set once in signOn and used by every test to show windows or open environments.
   */
  private static AcsSystemConfig s_system;

  @BeforeClass
  public static void signOn() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    s_system = AcsSystemConfig.getExistingOrNew("localhost");
    s_system.setDefaultCAUser("ACSUSER");
    s_system.save();
    s_system.cachePasswordSessionAndMaybeAuth("ACSUSER", "acspass", true);
  }

  /**
   * Joins the text of every text component under c, depth-first and one per line, so a message is
   * found wherever in the window it shows.
   */
  private static String texts(Component c)
  {
    final StringBuilder sb = new StringBuilder();
    if (c instanceof JTextComponent)
      sb.append(((JTextComponent) c).getText()).append('\n');
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        sb.append(texts(child));
    return sb.toString();
  }

  /** Visual Explain > Explain on a selected SELECT: the window is refused by the licence check. */
  @Test
  public void explainOfASelectShowsTheLicenceRefusal() throws Exception
  {
    // Last six digits of the clock, so 1700000123456 gives VE123456.
    final String schema = "VE" + (System.currentTimeMillis() % 1000000);
    final String select = "SELECT * FROM " + schema + ".FRUIT WHERE ID = 2;";
    // None of the earlier statements contains SELECT, so the first SELECT in the shown script is
    // the final statement.
    final String script = "CREATE SCHEMA " + schema + ";\n"
        + "CREATE TABLE " + schema + ".FRUIT (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20));\n"
        + "INSERT INTO " + schema + ".FRUIT VALUES (1, 'apple'), (2, 'pear');\n" + select + "\n";
    final RunSqlScripts[] rss = new RunSqlScripts[1];
    EventQueue.invokeAndWait(new Runnable() {
      public void run()
      {
        rss[0] = new RunSqlScripts(null);
        rss[0].show(s_system, null, script, false);
      }
    });
    // Waits up to 60 s for the window to connect before running.
    final long connected = System.currentTimeMillis() + 60000;
    while (!rss[0].isConnected() && System.currentTimeMillis() < connected)
      Thread.sleep(200);
    new RunProcessor(rss[0], rss[0].getEnvironment()).runAll();
    waitForRun(rss[0]);

    EventQueue.invokeAndWait(new Runnable() {
      public void run()
      {
        // The script is shown formatted: the SELECT is the rest of the text from its keyword.
        final String shown = rss[0].getScriptEditor().getText();
        // Selects from the SELECT keyword to the end of the text.
        rss[0].getScriptEditor().select(shown.indexOf("SELECT"), shown.length());
      }
    });
    // Explains only the selected text.
    new RunProcessor(rss[0], rss[0].getEnvironment()).explainSelected();
    waitForRun(rss[0]);
    final long shown = System.currentTimeMillis() + 30000;
    // Polls the whole window's text for up to 30 s for the exception's class name.
    while (!texts(rss[0]).contains("TSLicenseRuntimeException") && System.currentTimeMillis() < shown)
      Thread.sleep(200);
    final String messages = texts(rss[0]);
    assertTrue(messages, messages.contains("TSLicenseRuntimeException"));
    // and no Visual Explain window is left open (blank)
    for (Frame f : Frame.getFrames())
      assertFalse(f instanceof VisualExplain && f.isVisible());
  }

  /** Waits until Run SQL Scripts has started and then finished a run. */
  private static void waitForRun(RunSqlScripts rss) throws Exception
  {
    // Up to 10 s to enter the running state and then 60 s to leave it. A run that ends before the
    // first check costs the full 10 s.
    final long start = System.currentTimeMillis() + 10000;
    while (!rss.isInRunningState() && System.currentTimeMillis() < start)
      Thread.sleep(100);
    final long end = System.currentTimeMillis() + 60000;
    while (rss.isInRunningState() && System.currentTimeMillis() < end)
      Thread.sleep(200);
  }

  /** Error path: a window given no data is not launched, and its cleanup disposes it. */
  @Test
  public void windowWithoutDataIsCleanedUp() throws Exception
  {
    // Picks the declared constructor by parameter count, the last one if several match. If none
    // matches, ctor stays null and setAccessible throws.
    Constructor<?> ctor = null;
    for (Constructor<?> c : VisualExplain.class.getDeclaredConstructors())
      if (c.getParameterCount() == 16)
        ctor = c;
    ctor.setAccessible(true);
    final DBEnvironment env = DBEnvironment.newInstance(s_system);
    // Only the operation, environment and environment option are given. Every other argument is
    // null, false or zero.
    final VisualExplain ve = (VisualExplain) ctor.newInstance(VisualExplain.Operation.EXPLAIN, env,
        VisualExplain.EnvironmentOption.SHARE_IF_POSSIBLE, null, false, false, false, false, null, null, false, 0, 0, null, 0L, null);
    // As the launch thread does for a window that is not ready: cleanup disposes it without error.
    EventQueue.invokeAndWait(() -> ve.cleanup());
    env.getConnection().close();
  }

  /** Error path: explain data that holds no statement gives the consolidator's "no records" code. */
  @Test
  public void noExplainDataIsReported() throws Exception
  {
    final DBEnvironment env = DBEnvironment.newInstance(s_system);
    final ControlFileManager cfm = new ControlFileManager(env);
    final String name = "VEIT" + Long.toString(System.currentTimeMillis(), 36).toUpperCase();
    // A newly registered snapshot into which nothing is saved, so it holds no statements.
    final PerformanceData empty = new PCSnapshot(name, "QUSRSYS", cfm.register(name, "QUSRSYS", PerformanceData.Type.PC_SNAPSHOT).trim());
    // The window's own constructor with no data yet (it stops before the graph, which the licence
    // check refuses); the data is then handed over as the window's refresh does.
    Constructor<?> ctor = null;
    for (Constructor<?> c : VisualExplain.class.getDeclaredConstructors())
      if (c.getParameterCount() == 16)
        ctor = c;
    ctor.setAccessible(true);
    // The same constructor, this time given the statement text as its tenth argument.
    final VisualExplain ve = (VisualExplain) ctor.newInstance(VisualExplain.Operation.EXPLAIN, env,
        VisualExplain.EnvironmentOption.SHARE_IF_POSSIBLE, null, false, false, false, false, null,
        "SELECT * FROM QSYS2.SYSSCHEMAS", false, 0, 0, null, 0L, null);
    // The empty snapshot is handed over as the window's refresh does.
    ve.setPerformanceData(empty);
    try
    {
      // Must throw ConsolidatorException. The AssertionError from fail is not caught by the
      // handler below.
      new VeStoredProcedureCaller(ve).callVEConsolidator(true);
      fail("explain data was returned");
    }
    catch (VeStoredProcedureCaller.ConsolidatorException expected)
    {
      assertEquals(VeStoredProcedureCaller.ERROR_CODES.NO_RECORDS_IN_FILE, expected.getErrorCode());
      assertTrue(expected.getMessage(), expected.getMessage().contains("No explain data"));
    }
    // The window's data-thread failure flag is read directly and must be set after the failed
    // call.
    assertTrue(ve.m_bDataThreadFailed);
    cfm.delete(empty, true);
    env.getConnection().close();
  }
}
