package com.ibm.iaccess.plugins.db.sqlperformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.plugins.db.DBEnvironment;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SQL performance center against the stand-in host's database (user ACSUSER, password acspass):
 * a database monitor started on a job records the job's statements, the monitor list finds it and
 * its statements are listed; a name that nothing holds is not found.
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
