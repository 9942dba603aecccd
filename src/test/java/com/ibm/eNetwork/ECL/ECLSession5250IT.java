/*
 * Drives ECLSession display sessions against a Host5250 that is started before each test and
 * stopped after it, checking the sign-on screen, keystrokes reaching the host, cursor movement, a
 * refused connection, text-plane attributes, generated device names and a print port. Tests that
 * connect store their session in the shared field so that the @After method can end communication
 * before it stops the host. The device-name and print-port tests never set that field.
 */
package com.ibm.eNetwork.ECL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.util.Properties;

import com.ibm.eNetwork.ECL.print.CommPort;
import com.ibm.eNetwork.ECL.print.CommPortIdentifier;
import com.ibm.eNetwork.ECL.tn5250.AutoDeviceName5250;
import com.ibm.iaccess.launch.AcsLaunchPad;

import host5250.Host5250;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A 5250 display session against the 5250 host stand-in on this machine. */
public class ECLSession5250IT
{
  private Host5250 host;
  private ECLSession session;

  @Before
  public void startHost() throws Exception
  {
    // The host name comes from the system property named by HOST_PROPERTY, or localhost if it is
    // not set. The port is given as 0, so tests never assume a port number and always read the
    // real one back through getPort.
    host = new Host5250(System.getProperty(Host5250.HOST_PROPERTY, "localhost"), 0);
    host.start();
  }

  @After
  public void stop()
  {
    // The session is null in tests that never connect. Communication is stopped before the host so
    // that the session does not outlive its peer.
    if (session != null)
      session.StopCommunication();
    host.stop();
  }

  private ECLSession newSession(int port) throws ECLErr
  {
    // Sessions use code page "37" unless a test asks for another one.
    return newSession(port, "37");
  }

  /**
   * Only builds the session. Callers must still call StartCommunicationWithBlocking before they
   * use its presentation space.
   */
  private ECLSession newSession(int port, String codePage) throws ECLErr
  {
    Properties p = new Properties();
    p.put("SESSION_NAME", "A");
    p.put("SESSION_TYPE", "2");
    p.put("SESSION_HOST", host.getHost());
    p.put("SESSION_HOST_PORT", String.valueOf(port));
    p.put("SESSION_CODE_PAGE", codePage);
    return new ECLSession(p);
  }

  @Test
  public void signOnScreenShowsAndEnterReachesTheHost() throws Exception
  {
    session = newSession(host.getPort());
    // Blocks for up to 15 seconds and returns false if the connection was not made.
    assertTrue(session.StartCommunicationWithBlocking(15000));
    ECLPS ps = session.GetPS();
    // The sign-on screen counts as shown once "Sign On" appears at row 1, column 36. The next wait
    // then checks the user label on the host's user-field row.
    assertTrue(ps.WaitForString("Sign On", 1, 36, 15000, true, false));
    assertTrue(ps.WaitForString("User", Host5250.FIELD_ROW_USER, 17, 1000, false, false));

    // The text is typed at the user field's row and column. The Enter key then sends the screen to
    // the host.
    ps.SendKeys("qsecofr", Host5250.FIELD_ROW_USER, Host5250.FIELD_COL);
    ps.SendKeys("[enter]");

    // Waits up to 15 seconds for the host to receive a screen. A null result means nothing arrived
    // within that time.
    Host5250.Input in = host.nextInput(15000);
    assertNotNull("no input reached the host", in);
    assertEquals(Host5250.AID_ENTER, in.aid);
    assertEquals("qsecofr", in.field(Host5250.FIELD_ROW_USER, Host5250.FIELD_COL));
    // The host answers the Enter with its main menu, which shows that the reply was read back as
    // well.
    assertTrue(ps.WaitForString("Main Menu", 1, 33, 15000, true, false));
  }

  @Test
  public void clientNamedDeviceNameKeepsTenCharacters() throws Exception
  {
    String user = System.getProperty("user.name");
    // A 14-letter user name makes the generated names exceed ten characters, so each must be cut.
    // The expected values show the session name "Ab" and S followed by the last seven letters, and
    // S followed by the first nine letters, each exactly ten characters long.
    System.setProperty("user.name", "ABCDEFGHIJKLMN");
    try
    {
      Properties p = new Properties();
      p.put("SESSION_NAME", "Ab");
      p.put("SESSION_TYPE", "2");
      p.put("SESSION_HOST", host.getHost());
      p.put("SESSION_HOST_PORT", String.valueOf(host.getPort()));
      p.put("SESSION_CODE_PAGE", "37");
      ECLSession s = new ECLSession(p);
      assertEquals("AbSHIJKLMN", new AutoDeviceName5250(s).getAutoDeviceName("*%&USERN"));
      assertEquals("SABCDEFGHI", new AutoDeviceName5250(s).getAutoDeviceName("%+&USERN"));
    }
    finally
    {
      // Restores the real user name even when an assertion fails, so later tests in the same JVM
      // see it.
      System.setProperty("user.name", user);
    }
  }

  @Test
  public void hindiCursorRightOutsideAFieldMovesTheCursor() throws Exception
  {
    session = newSession(host.getPort(), "1137");
    assertTrue(session.StartCommunicationWithBlocking(15000));
    ECLPS ps = session.GetPS();
    assertTrue(ps.WaitForString("Sign On", 1, 36, 15000, true, false));
    // Waiting for the cursor to reach the user field means the screen has settled before the
    // cursor is moved by hand.
    assertTrue(ps.WaitForCursor(Host5250.FIELD_ROW_USER, Host5250.FIELD_COL, 15000, true));

    // Row 1, column 1 lies outside any input field, so one right-arrow must move the cursor to
    // column 2 under code page 1137.
    ps.SetCursorPos(1, 1);
    ps.SendKeys("[right]");
    assertEquals(2, ps.GetCursorCol());
  }

  @Test
  public void noHostMeansNoConnection() throws Exception
  {
    // The port is read before the host stops, so the session aims at an address where nothing
    // answers any more.
    int port = host.getPort();
    host.stop();
    session = newSession(port);
    // A short 3-second timeout is enough, because the failure is expected.
    assertFalse(session.StartCommunicationWithBlocking(3000));
    assertFalse(session.IsCommReady());
  }

  @Test
  public void waitForAttribOnTheTextPlaneSeesTheCharacterShown() throws Exception
  {
    session = newSession(host.getPort());
    assertTrue(session.StartCommunicationWithBlocking(15000));
    ECLPS ps = session.GetPS();
    assertTrue(ps.WaitForString("Sign On", 1, 36, 15000, true, false));
    // 'S' is the first letter of "Sign On", which sits at row 1, column 36. The wait checks the
    // character plane at that same cell.
    assertTrue(ps.WaitForAttrib(1, 36, 'S', ECLConstants.TEXT_PLANE, 2000, false));
  }

  @Test
  public void printPortNamedWithThePrintPrefixWritesTheFileAfterIt() throws Exception
  {
    // The program environment is set up before the port is built, and nothing else in this test
    // does so.
    AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    File f = File.createTempFile("port", ".prn");
    f.deleteOnExit();
    // The text after the "print:" prefix is taken as a file path, so the written byte must land in
    // the temporary file.
    OutputStream out = new CommPort(new CommPortIdentifier("print:" + f.getPath())).getOutputStream();
    out.write('A');
    // Closing the stream before the length check ensures the byte has reached the file; writing
    // one byte gives a length of 1.
    out.close();
    assertEquals(1, f.length());
  }
}
