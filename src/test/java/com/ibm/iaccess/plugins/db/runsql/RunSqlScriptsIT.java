/*
 * Integration tests that drive the Run SQL Scripts window and the JDBC configuration code against
 * the database on localhost. signOn sets the environment up once and caches a sign-on that the
 * window later uses. runAll opens a window on the event thread, polls until it connects, starts
 * RunProcessor.runAll and polls until the run state ends. The tests then search the window's
 * component tree with find and messages. The configuration test changes saved JDBC settings and
 * puts them back in a finally block, so later runs start from the same state.
 */
package com.ibm.iaccess.plugins.db.runsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.plugins.db.jdbc.JdbcConfigManager;
import com.ibm.iaccess.plugins.db.jdbc.JdbcConfigSettings;
import com.ibm.iaccess.plugins.db.jdbc.SettingsLanguagePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Run SQL Scripts running a script through RunProcessor against the stand-in host's database
 * (user ACSUSER, password acspass; needs a display, CI runs under a virtual one).
 */
public class RunSqlScriptsIT
{
  /**
   * Set once in signOn and read by runAll when each window is shown.
   */
  private static AcsSystemConfig s_system;

  @BeforeClass
  public static void signOn() throws Exception
  {
    // An assumption that fails in @BeforeClass skips every test in the class, including the
    // configuration tests that open no window.
    assumeFalse(GraphicsEnvironment.isHeadless());
    // Another test of this run may have set the environment up already (it can be set up once).
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    s_system = AcsSystemConfig.getExistingOrNew("localhost");
    // The user is saved as the configuration's default before the password session for that same
    // user is cached.
    s_system.setDefaultCAUser("ACSUSER");
    s_system.save();
    s_system.cachePasswordSessionAndMaybeAuth("ACSUSER", "acspass", true);
  }

  /** Opens a Run SQL Scripts window on the script, runs it all and waits until it is done. */
  private static RunSqlScripts runAll(final String script) throws Exception
  {
    // A one-element array lets the Runnable on the event thread hand back the window it creates,
    // since a captured local must be final.
    final RunSqlScripts[] rss = new RunSqlScripts[1];
    EventQueue.invokeAndWait(new Runnable() {
      public void run()
      {
        // The window is built and shown on the event thread, and invokeAndWait blocks until then,
        // so rss[0] is set once this returns.
        rss[0] = new RunSqlScripts(null);
        rss[0].show(s_system, null, script, false);
      }
    });
    // Returns on connection or after the 60 s deadline without saying which, so a failed
    // connection only surfaces later as a failed assertion.
    waitFor(rss[0], true);
    new RunProcessor(rss[0], rss[0].getEnvironment()).runAll();
    // The run starts on the event thread; it is done when the window leaves its running state.
    final long start = System.currentTimeMillis() + 10000;
    while (!rss[0].isInRunningState() && System.currentTimeMillis() < start)
      Thread.sleep(100);
    waitFor(rss[0], false);
    // An empty task queued behind any updates that the run posted to the event thread, so those
    // updates are applied before the caller inspects the window.
    EventQueue.invokeAndWait(new Runnable() { public void run() { } });
    return rss[0];
  }

  /** Waits until the window is connected (first) or has finished running (then). */
  private static void waitFor(RunSqlScripts rss, boolean connected) throws Exception
  {
    // The 500 ms sleep gives the window time to change state before the first check.
    final long end = System.currentTimeMillis() + 60000;
    Thread.sleep(500);
    // With connected true it loops while not connected, and with false it loops while running.
    // Both stop at the deadline.
    while (System.currentTimeMillis() < end && (connected ? !rss.isConnected() : rss.isInRunningState()))
      Thread.sleep(200);
  }

  /**
   * Depth-first walk that adds c itself and every descendant of the given type to found, and
   * returns that same list.
   */
  private static <T extends Component> List<T> find(Component c, Class<T> type, List<T> found)
  {
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        find(child, type, found);
    return found;
  }

  /**
   * Joins the text of every text component under the messages pane, one per line. The result
   * serves as an assertion message and as the text searched for message IDs.
   */
  private static String messages(RunSqlScripts rss)
  {
    final StringBuilder sb = new StringBuilder();
    for (JTextComponent t : find(rss.getMessages().getComponent(), JTextComponent.class, new ArrayList<JTextComponent>()))
      sb.append(t.getText()).append('\n');
    return sb.toString();
  }

  @Test
  public void scriptCreatesFillsAndShowsATable() throws Exception
  {
    // Takes the last six digits of the millisecond clock, so 1700000123456 gives RSS123456, which
    // keeps schema names apart between runs.
    final String schema = "RSS" + (System.currentTimeMillis() % 1000000);
    final RunSqlScripts rss = runAll(
        "CREATE SCHEMA " + schema + ";\n"
      + "CREATE TABLE " + schema + ".T1 (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20));\n"
      + "INSERT INTO " + schema + ".T1 VALUES (1, 'one');\n"
      + "INSERT INTO " + schema + ".T1 VALUES (2, 'two');\n"
      + "SELECT * FROM " + schema + ".T1 ORDER BY ID;\n");
    // Only the SELECT yields a result table, so exactly one is expected. The messages text is
    // printed if not.
    final List<AcsResultSetTable> tables = find(rss, AcsResultSetTable.class, new ArrayList<AcsResultSetTable>());
    assertEquals(messages(rss), 1, tables.size());
    final AcsResultSetTable rows = tables.get(0);
    // Loads every row first, so getRowCount counts the whole result and not only the rows fetched
    // so far.
    rows.loadAllResultsSynchronously();
    assertEquals(2, rows.getRowCount());
    // Zero-based indexes, so (1, 1) is the NAME of the second row, ID 2. It is trimmed before
    // comparing.
    assertEquals("two", String.valueOf(rows.getModelValueAt(1, 1)).trim());
  }

  @Test
  public void syntaxErrorShowsTheDatabaseMessage() throws Exception
  {
    // The misspelled keyword makes the database reject the statement.
    final RunSqlScripts rss = runAll("SELEC * FROM SYSIBM.SYSDUMMY1;\n");
    // The error is posted after the statement is shown as run.
    final long end = System.currentTimeMillis() + 30000;
    // Polls the messages for up to 30 s until the message ID appears.
    while (!messages(rss).contains("SQL0104") && System.currentTimeMillis() < end)
      Thread.sleep(200);
    final String text = messages(rss);
    assertTrue(text, text.contains("SQL0104"));
  }

  @Test
  public void defaultConfigWhoseFileIsGoneFallsBackToDefaultJdbc() throws Exception
  {
    // Keeps the saved Default configuration, or null if none, so the finally block can restore it.
    final Properties before = JdbcConfigManager.doesSavedConfigExist("Default") ? JdbcConfigManager.getSavedConfig("Default") : null;
    final String defaultBefore = JdbcConfigManager.getDefaultConfigName();
    // System naming marks this Default file, so the fallback can be told apart from a freshly
    // created default.
    final Properties mine = JdbcConfigManager.createDefaultConfig();
    mine.setProperty("naming", "system");
    JdbcConfigManager.saveConfig(mine, "Default.jdbc", null);
    // a configuration marked default whose file is missing
    JdbcConfigManager.saveConfigSettings(new JdbcConfigSettings("Gone", "gone", JdbcConfigManager.getConfigPath("Gone"), true));
    // The default now names a configuration whose file was never written.
    JdbcConfigManager.setDefaultConfig("Gone");
    try
    {
      // With the default's file missing, the configuration returned must be the one read from
      // Default.jdbc.
      final AcsPair<String, Properties> config = JdbcConfigManager.getLastUsedConfig(s_system, "NODB");
      assertEquals("system", config.getValue().getProperty("naming"));
      // The fallback must leave the Default file's contents as written.
      assertEquals("system", JdbcConfigManager.getSavedConfig("Default").getProperty("naming"));
    }
    finally
    {
      // Removes the Gone settings and restores the default name, then either rewrites the old
      // Default file or deletes the one this test created.
      AcsEnvironment.getEnvironment().getSettingsManager().deleteSavable(JdbcConfigSettings.class, "Gone");
      JdbcConfigManager.setDefaultConfig(defaultBefore);
      if (null != before)
        JdbcConfigManager.saveConfig(before, "Default.jdbc", null);
      else
        new File(JdbcConfigManager.getConfigPath("Default")).delete();
    }
  }

  @Test
  public void sharedSortWeightWithoutLanguageIsSaved() throws Exception
  {
    // Language sorting with a shared weight and no language property set.
    final Properties settings = new Properties();
    settings.setProperty("sort", "language");
    settings.setProperty("sort weight", "shared");
    // The panel reads and saves into the same Properties object, and the sort weight must survive
    // the save.
    new SettingsLanguagePanel(settings).saveSettings(settings);
    assertEquals("shared", settings.getProperty("sort weight"));
  }
}
