/*
 * Tests the emulator plugins against one local Host5250 server that is started once for the class.
 * setUp starts the server with port 0 and reads the real port back with getPort. It saves a
 * persistent system configuration for the loopback address with a default user and a cached
 * password, and writes the profile most tests open. Tests watch the session manager's session
 * count and the ECL presentation space to see a session connect and show a screen, and read what
 * reached the host through Host5250.nextInput. The menu tests share one window through atMainMenu
 * and leave it at the main menu for the next test. pm5250 runs in a child JVM with a home of its
 * own.
 */
package com.ibm.iaccess.hod.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.ConfigDialog;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.BatchFile;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroListPanel;
import com.ibm.eNetwork.hllbridge.PCSAPIEnabler;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.launch.AcsLaunchPad;

import host5250.Host5250;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The emulator plugins against the 5250 host stand-in on this machine: the emulator opens a saved
 * session profile (AcsEmulator), pcs readies the session manager for sessions started through its
 * interface, sm lists the saved profiles, pm5250 migrates a workstation profile. The system is
 * named by the loopback address (product licensing is skipped for it; the licence stand-in
 * refuses every other system).
 */
public class AcsHodPluginsIT
{
  /**
   * Shared by every test; its inputs wait in one queue, so input one test leaves unread can reach
   * the next, which is why inputWith skips inputs that do not match.
   */
  private static Host5250 host;
  /**
   * The name of both the saved system configuration and the host in every profile written here.
   */
  private static String system;
  /**
   * standin.hod in the session manager's default folder, opened directly by several tests and
   * copied for the shared window.
   */
  private static File profile;

  @BeforeClass
  public static void setUp() throws Exception
  {
    // Inside BeforeClass the assumption skips the whole class when there is no display.
    assumeFalse("the emulator needs a display", GraphicsEnvironment.isHeadless());
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    system = InetAddress.getLoopbackAddress().getHostAddress();
    // Port 0 here; every profile is written with host.getPort(), the port the server actually got.
    host = new Host5250(system, 0);
    host.start();

    final AcsSystemConfig config = AcsSystemConfig.getExistingOrNew(system);
    // a display system: the console tests may have left a console-only config of this name
    config.setHostName(system);
    config.setDefaultCAUser("ACSUSER");
    config.setPersistent(true);
    config.save();
    config.cachePasswordSessionAndMaybeAuth("ACSUSER", "acspass", true);

    // a saved display session profile in the session manager's folder
    profile = new File(AcsHod.getDefaultDirectory(), "standin.hod");
    // Written with the server's real port, so opening the profile connects to it.
    assertTrue(SessionManager.createSavedProfile(system, host.getPort(), profile.getPath(), true));
    // the manager was made by the call above, before the profile was there
    SessionManager.refreshConfiguredSessionsList();
  }

  @AfterClass
  public static void tearDown()
  {
    if (null != host)
      host.stop();
  }

  /**
   * Polls up to 300 times at 100 ms, about 30 seconds, for the count to pass countBefore, then up
   * to 30 seconds more for a terminal whose ECL session is ready; callers read countBefore before
   * starting the session, or a fast start would be missed.
   */
  private static ECLPS waitForSession(int countBefore) throws Exception
  {
    for (int i = 0; i < 300 && SessionManager.getSessionCount() <= countBefore; ++i)
      Thread.sleep(100);
    // The current session is taken to be the one just started.
    final SessionUI ui = SessionManager.getCurrentSession();
    assertNotNull("no session started", ui);
    // the terminal makes its connected ECL session when it connects
    for (int i = 0; i < 300 && (null == ui.getTerminal() || !ui.getTerminal().getECLSession().IsCommReady()); ++i)
      Thread.sleep(100);
    return ui.getTerminal().getECLSession().GetPS();
  }

  private static String text(ECLPS ps) throws Exception
  {
    // One char larger than the screen; the text is trimmed before use.
    final char[] buf = new char[ps.GetSize() + 1];
    ps.GetString(buf, buf.length);
    // Rows, columns and cursor position come before the screen text, so a failing WaitForString
    // shows where the screen stood.
    return ps.GetRows() + "x" + ps.GetCols() + " cursor " + ps.GetCursorRow() + "/" + ps.GetCursorCol() + ": " + new String(buf).trim();
  }

  /** The next input the host got whose field at row/col holds the text; null when none came. */
  private static Host5250.Input inputWith(int row, int col, String text) throws Exception
  {
    // A 30-second deadline across all polls; each nextInput waits at most a second, and inputs
    // that do not match are taken off the queue and dropped.
    final long end = System.currentTimeMillis() + 30000;
    while (System.currentTimeMillis() < end) {
      final Host5250.Input in = host.nextInput(1000);
      if (null != in && text.equals(in.field(row, col)))
        return in;
    }
    return null;
  }

  /**
   * One session window for the tests of its menus, started from a copy of the saved profile and
   * shown at the host's main menu (signed on when the host shows its sign-on screen). The emulator
   * makes at most five host connections in one process, so the tests share this one.
   */
  private static SessionUI shared;
  private static File sharedProfile;

  /**
   * synchronized guards the one-time creation of shared; every call then brings the window to the
   * main menu, signing on first when the sign-on screen is showing.
   */
  private static synchronized SessionUI atMainMenu() throws Exception
  {
    if (null == shared) {
      sharedProfile = new File(profile.getParentFile(), "shared.hod");
      // A copy, so Save in fileSaveWritesTheSessionsProfile writes shared.hod and never changes
      // standin.hod, which other tests open.
      Files.copy(profile.toPath(), sharedProfile.toPath(), StandardCopyOption.REPLACE_EXISTING);
      final int before = SessionManager.getSessionCount();
      AcsEmulator.startFromFile(sharedProfile);
      final ECLPS ps = waitForSession(before);
      assertTrue("no sign-on screen:\n" + text(ps), ps.WaitForString("Sign On", 1, 36, 30000, true, false));
      shared = SessionManager.getCurrentSession();
    }
    final ECLPS ps = shared.getTerminal().getECLSession().GetPS();
    // A one-second check: after an earlier test has reconnected, the host shows the sign-on screen
    // again.
    if (ps.WaitForString("Sign On", 1, 36, 1000, true, false)) {
      ps.SendKeys("qsecofr", Host5250.FIELD_ROW_USER, Host5250.FIELD_COL);
      ps.SendKeys("[enter]");
      // Waits until the host has received the user name before demanding the main menu.
      assertNotNull(inputWith(Host5250.FIELD_ROW_USER, Host5250.FIELD_COL, "qsecofr"));
    }
    assertTrue("no main menu:\n" + text(ps), ps.WaitForString("Main Menu", 1, 33, 15000, true, false));
    return shared;
  }

  /** Chooses the item of the session window's menu bar that has the action command, as a click does. */
  private static JMenuItem menuItem(SessionUI ui, String command) throws Exception
  {
    final List<JMenuItem> found = new ArrayList<JMenuItem>();
    // Walks the whole menu tree from the bar; exactly one item must carry the command, so a
    // missing or duplicated one fails with the command as message.
    items(ui.getSessionMenuBar().getMenuBar(), command, found);
    assertEquals(command, 1, found.size());
    return found.get(0);
  }

  private static void items(MenuElement e, String command, List<JMenuItem> found)
  {
    if (e instanceof JMenuItem && command.equals(((JMenuItem) e).getActionCommand()))
      found.add((JMenuItem) e);
    for (MenuElement child : e.getSubElements())
      items(child, command, found);
  }

  private static void click(final AbstractButton b) throws Exception
  {
    // invokeAndWait returns only after the listeners finish, so a click that opens a modal dialog
    // would block here; tests expecting a dialog click through invokeLater instead.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run()
      {
        b.doClick();
      }
    });
  }

  /** The first showing component of the kind in any window of the kind. */
  private static <T> T showing(Class<? extends Window> window, Class<T> kind, String text) throws Exception
  {
    // Scans all windows up to 300 times at 100 ms, about 30 seconds; null means nothing appeared,
    // which callers assert against.
    for (int i = 0; i < 300; ++i) {
      for (Window w : Window.getWindows())
        if (window.isInstance(w) && w.isShowing()) {
          final T c = find(w, kind, text);
          if (null != c)
            return c;
        }
      Thread.sleep(100);
    }
    return null;
  }

  private static <T> T find(Container c, Class<T> kind, String text)
  {
    // With text given, the component is cast to AbstractButton, so text may be non-null only when
    // kind is a button type; the container itself is tested before its children.
    if (kind.isInstance(c) && (null == text || text.equals(((AbstractButton) c).getText())))
      return kind.cast(c);
    for (Component child : c.getComponents())
      if (child instanceof Container) {
        final T t = find((Container) child, kind, text);
        if (null != t)
          return t;
      }
    return null;
  }

  @Test
  public void newDisplaySessionOfTheSessionManagerStarts() throws Exception
  {
    // New 5250 Display Session starts from the default display profile: this system and the host's port
    final File defaultProfile = new File(AcsHod.getDefaultDirectory(), "defaultdisplay0.hod");
    assertTrue(SessionManager.createSavedProfile(system, host.getPort(), defaultProfile.getPath(), true));
    try {
      final int before = SessionManager.getSessionCount();
      // Found by its label from AcsHod.getMessage, so the lookup follows the running locale.
      final AbstractButton newDisplay = find(sessionManager(), AbstractButton.class, AcsHod.getMessage("KEY_NEW_5250_DISPLAY_SESSION"));
      assertNotNull("no New 5250 Display Session button", newDisplay);
      // invokeLater, because the click opens the modal configuration dialog, which would block
      // invokeAndWait.
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          newDisplay.doClick();
        }
      });
      // the session's configuration accepted as it is
      final AbstractButton ok = showing(ConfigDialog.class, AbstractButton.class, "OK");
      assertNotNull("no configuration dialog", ok);
      click(ok);
      final ECLPS ps = waitForSession(before);
      assertTrue("no sign-on screen:\n" + text(ps), ps.WaitForString("Sign On", 1, 36, 30000, true, false));
    } finally {
      // Removed in finally, even when an assertion fails, so no later test finds this profile.
      defaultProfile.delete();
    }
  }

  @Test
  public void fileSaveWritesTheSessionsProfile() throws Exception
  {
    final SessionUI ui = atMainMenu();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run()
      {
        // Moves the session's frame on the event thread; the assertion below reads frameXpos=123
        // from shared.hod, the file the window was started from.
        ui.getParent().setLocation(123, 45);
      }
    });
    click(menuItem(ui, "KEY_SAVE"));
    final String saved = new String(Files.readAllBytes(sharedProfile.toPath()), StandardCharsets.UTF_8);
    assertTrue(saved, saved.contains("frameXpos=123"));
  }

  @Test
  public void editPastePutsTheClipboardIntoTheField() throws Exception
  {
    final SessionUI ui = atMainMenu();
    // Set before Paste so the item pastes this text; row 21 column 2, where inputWith looks, is
    // the main menu's command line.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("dspmsg"), null);
    click(menuItem(ui, "KEY_PASTE"));
    ui.getTerminal().getECLSession().GetPS().SendKeys("[enter]");
    assertNotNull("the pasted text did not reach the host", inputWith(21, 2, "dspmsg"));
  }

  @Test
  public void recordedMacroIsListedAndPlaysTheCommandBack() throws Exception
  {
    final SessionUI ui = atMainMenu();
    final ECLPS ps = ui.getTerminal().getECLSession().GetPS();

    // the command typed on the screen while the session's macro manager records
    final MacroManager macros = (MacroManager) ui.getSessionPanel().getMacroManagerIntf();
    // The name command is what the Play Macro list must show below.
    macros.record("command", null);
    final Screen screen = ui.getTerminal().getScreen();
    // The command and [enter] go as one key string through the terminal's Screen.
    screen.sendKeys(new SendKeyEvent(screen, "wrkactjob[enter]"));
    assertNotNull("the typed command did not reach the host", inputWith(21, 2, "wrkactjob"));
    // Waits for the main menu to come back before stopping the recording.
    assertTrue(ps.WaitForString("Main Menu", 1, 33, 15000, true, false));
    macros.stop();

    // Play Macro... lists it; OK plays it
    final JMenuItem play = menuItem(ui, "KEY_MACRO_PLAY_ELLIPSES");
    // invokeLater, because Play Macro opens a dialog that would block invokeAndWait.
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        play.doClick();
      }
    });
    // Any kind of window, and a null text so find makes no button cast.
    final MacroListPanel list = showing(Window.class, MacroListPanel.class, null);
    assertNotNull("no Play Macro dialog", list);
    // A list with zero height was never laid out, so the user could not see it.
    assertTrue("the macro list has no room", list.lstMacros.getHeight() > 0);
    assertTrue(java.util.Arrays.asList(list.lstMacros.getItems()).contains("command"));
    click(list.btnOk);
    // Playing the macro sends wrkactjob again; inputWith skips older inputs until it arrives.
    assertNotNull("the played macro typed nothing", inputWith(21, 2, "wrkactjob"));
  }

  @Test
  public void pausedRecordingGoesOnFromRecord() throws Exception
  {
    final SessionUI ui = atMainMenu();
    final MacroManager macros = (MacroManager) ui.getSessionPanel().getMacroManagerIntf();
    macros.record("paused", null);
    macros.pause();
    assertEquals(Macro.STATE_RECORD_PAUSED, macros.getState());

    // the macro bar's Record goes on with the paused recording
    AbstractButton record = null;
    // The macro manager is itself the container of the macro bar's buttons; the last button with
    // the command record wins, and with none found the next line throws.
    for (Component c : macros.getComponents())
      if (c instanceof AbstractButton && "record".equals(((AbstractButton) c).getActionCommand()))
        record = (AbstractButton) c;
    assertTrue("Record is not offered while the recording is paused", record.isEnabled());
    click(record);
    assertEquals(Macro.STATE_RECORDING, macros.getState());
    // Stopped so the shared session is idle for the next test.
    macros.stop();
  }

  @Test
  public void connectAgainAfterDisconnect() throws Exception
  {
    final SessionUI ui = atMainMenu();
    // Taken before Disconnect so the same item can be polled for becoming enabled.
    final JMenuItem connect = menuItem(ui, "KEY_CONNECT");
    click(menuItem(ui, "KEY_DISCONNECT"));
    // Up to 100 polls of 100 ms, about 10 seconds.
    for (int i = 0; i < 100 && !connect.isEnabled(); ++i)
      Thread.sleep(100);
    assertTrue("Connect is not offered after Disconnect", connect.isEnabled());
    assertFalse(ui.getTerminal().getECLSession().IsCommReady());

    // the host greets the new connection with its sign-on screen; the sign-on reaches it
    click(connect);
    final ECLPS ps = ui.getTerminal().getECLSession().GetPS();
    assertTrue("no sign-on screen:\n" + text(ps), ps.WaitForString("Sign On", 1, 36, 30000, true, false));
    ps.SendKeys("qsecofr", Host5250.FIELD_ROW_USER, Host5250.FIELD_COL);
    ps.SendKeys("[enter]");
    assertNotNull("nothing reached the host over the new connection", inputWith(Host5250.FIELD_ROW_USER, Host5250.FIELD_COL, "qsecofr"));
    // the tests after this one share the session: its sign-on ends at the main menu
    ps.WaitForString("Main Menu", 1, 33, 15000, true, false);
  }

  @Test
  public void connectOfferedAfterARefusedConnection() throws Exception
  {
    final int port;
    // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so the
    // profile points at a port that refuses connections.
    try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName(system))) {
      port = free.getLocalPort();
    }
    final File refused = new File(profile.getParentFile(), "refused.hod");
    assertTrue(SessionManager.createSavedProfile(system, port, refused.getPath(), true));
    final int before = SessionManager.getSessionCount();
    AcsEmulator.startFromFile(refused);
    // Only the count is awaited: waitForSession would wait for a ready connection that never
    // comes.
    for (int i = 0; i < 300 && SessionManager.getSessionCount() <= before; ++i)
      Thread.sleep(100);
    final SessionUI ui = SessionManager.getCurrentSession();
    final JMenuItem connect = menuItem(ui, "KEY_CONNECT");
    // nothing listens on the port: the connection is refused and Connect is offered
    for (int i = 0; i < 100 && !(connect.isEnabled() && null != ui.getTerminal() && CommEvent.COMM_INACTIVE == ui.getTerminal().getCommStatus()); ++i)
      Thread.sleep(100);
    assertTrue("Connect is not offered after a refused connection", connect.isEnabled());

    // Started afterwards on the same port, so Connect now finds a listener.
    final Host5250 later = new Host5250(system, port);
    later.start();
    try {
      click(connect);
      final ECLPS ps = ui.getTerminal().getECLSession().GetPS();
      assertTrue("no sign-on screen:\n" + text(ps), ps.WaitForString("Sign On", 1, 36, 10000, true, false));
    } finally {
      // File > Exit, so that the sessions the other tests start are the current ones
      click(menuItem(ui, "KEY_MENU_EXIT"));
      // Waits up to 10 seconds for the count to fall back to its value before this test.
      for (int i = 0; i < 100 && SessionManager.getSessionCount() > before; ++i)
        Thread.sleep(100);
      later.stop();
    }
  }

  @Test
  public void emulatorShowsTheHostsSignOnScreenAndSendsTheEntry() throws Exception
  {
    final int before = SessionManager.getSessionCount();
    // The original profile, opened in a window of its own apart from the shared one.
    AcsEmulator.startFromFile(profile);
    final ECLPS ps = waitForSession(before);
    assertTrue("no sign-on screen:\n" + text(ps), ps.WaitForString("Sign On", 1, 36, 30000, true, false));

    ps.SendKeys("qsecofr", Host5250.FIELD_ROW_USER, Host5250.FIELD_COL);
    ps.SendKeys("[enter]");
    // nextInput directly rather than inputWith: the first input in the queue must be this sign-on,
    // so nothing older may be waiting.
    final Host5250.Input in = host.nextInput(15000);
    assertNotNull("no input reached the host", in);
    assertEquals(Host5250.AID_ENTER, in.aid);
    assertEquals("qsecofr", in.field(Host5250.FIELD_ROW_USER, Host5250.FIELD_COL));
    assertTrue(ps.WaitForString("Main Menu", 1, 33, 15000, true, false));
  }

  @Test
  public void pcsReadiesTheSessionManagerForAProfileStartedThroughItsInterface() throws Exception
  {
    final int before = SessionManager.getSessionCount();
    // pcs is launched in this JVM through the environment, as the command line would launch it.
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=pcs" }));
    assertTrue(SessionManager.isSessionManagerInitd());
    assertEquals("pcs itself starts no session", before, SessionManager.getSessionCount());

    // what the interface does with a profile file handed to it (mode 1: shown)
    assertTrue(new PCSAPIEnabler(null).acsHODstartSession(null, profile.getPath(), "P", 1));
    assertTrue("no sign-on screen", waitForSession(before).WaitForString("Sign On", 1, 36, 30000, true, false));

    // a file that is no profile starts nothing
    final File notAProfile = new File(profile.getParentFile(), "not-a-profile.hod");
    // An empty file, which cannot hold a profile.
    Files.write(notAProfile.toPath(), new byte[0]);
    assertFalse(new PCSAPIEnabler(null).acsHODstartSession(null, notAProfile.getPath(), "Q", 1));
    notAProfile.delete();
  }

  @Test
  public void batchFileOfNamedProfilesStartsTheNamedProfile() throws Exception
  {
    // a batch file names its profiles NAME=file (the session is not started here: the tests
    // already make the emulator's five host connections)
    final File batch = new File(profile.getParentFile(), "named.bch");
    Files.write(batch.toPath(), "[Sessions]\nS1=standin.hod\n".getBytes(StandardCharsets.UTF_8));
    try {
      // The run targets are the file names of the batch file's entries, here only standin.hod.
      assertEquals(java.util.Arrays.asList("standin.hod"), new BatchFile(null, batch).getRunTargets());
    } finally {
      batch.delete();
    }
  }

  /** The session manager's window, shown by sm. */
  private static Frame sessionManager() throws Exception
  {
    // Every call launches sm again; then it polls up to 10 seconds for a visible frame titled
    // Session Manager, the last such frame winning.
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(new String[] { "/plugin=sm" }));
    Frame sm = null;
    for (int i = 0; i < 100 && null == sm; ++i) {
      for (Frame f : Frame.getFrames())
        if (f.isVisible() && "Session Manager".equals(f.getTitle()))
          sm = f;
      Thread.sleep(100);
    }
    assertNotNull("the session manager is not shown", sm);
    return sm;
  }

  @Test
  public void smListsTheSavedProfile() throws Exception
  {
    final Frame sm = sessionManager();
    final List<String> listed = new ArrayList<String>();
    // Entries are read through each list's cell renderer, so the text is what the list shows
    // rather than the model objects' toString.
    for (JList<?> list : lists(sm, new ArrayList<JList<?>>()))
      for (int i = 0; i < list.getModel().getSize(); ++i) {
        @SuppressWarnings({ "rawtypes", "unchecked" })
        final Component c = ((JList) list).getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false, false);
        if (c instanceof JLabel)
          listed.add(((JLabel) c).getText());
      }
    boolean found = false;
    for (String s : listed)
      found |= s.contains("standin");
    assertTrue("standin.hod not listed: " + listed, found);
  }

  /**
   * Recurses into every container, including the JList itself, collecting all lists depth-first.
   */
  private static List<JList<?>> lists(Container c, List<JList<?>> found)
  {
    for (Component child : c.getComponents()) {
      if (child instanceof JList)
        found.add((JList<?>) child);
      if (child instanceof Container)
        lists((Container) child, found);
    }
    return found;
  }

  /** pm5250 ends its process when done, so it runs in a process of its own, in the folder home. */
  private static String pm5250(File home, String... args) throws Exception
  {
    // Unlike DataxferTestHost.run, the child uses the test JVM's own classpath and hidden
    // preference folders inside the home.
    final List<String> cmd = new ArrayList<String>();
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    cmd.add("-Duser.home=" + home);
    cmd.add("-Djava.util.prefs.userRoot=" + new File(home, ".userPrefs"));
    cmd.add("-Djava.util.prefs.systemRoot=" + new File(home, ".systemPrefs"));
    // The system preference root must exist before the child starts.
    new File(home, ".systemPrefs/.systemPrefs").mkdirs();
    cmd.add("-Djava.awt.headless=true");
    cmd.add("-Dcom.ibm.iaccess.AcceptEndUserLicenseAgreement=true");
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    cmd.add(AcsLaunchPad.class.getName());
    cmd.add("/plugin=pm5250");
    for (String a : args)
      cmd.add(a);
    final Process p = new ProcessBuilder(cmd).directory(home).redirectErrorStream(true).start();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // transferTo returns only at end of stream, so the 120-second limit on waitFor applies after
    // the child has closed its output.
    try (InputStream in = p.getInputStream()) {
      in.transferTo(out);
    }
    assertTrue(p.waitFor(120, TimeUnit.SECONDS));
    return out.toString("UTF-8");
  }

  @Test
  public void pm5250MigratesAWorkstationProfile() throws Exception
  {
    // A pm5250 folder in the test JVM's home, used as the child's home and working directory.
    final File dir = new File(System.getProperty("user.home"), "pm5250").getAbsoluteFile();
    final File out = new File(dir, "out");
    out.mkdirs();
    final File ws = new File(dir, "payroll.ws");
    Files.write(ws.toPath(), ("[Profile]\nID=WS\nDescription=Payroll\n[Communication]\nLink=telnet5250\n"
        + "[Telnet5250]\nHostName=" + system + "\nHostPortNumber=" + host.getPort() + "\n[5250]\nSessionType=Display\n")
        .getBytes(StandardCharsets.UTF_8));
    final File hod = new File(out, "payroll.hod");
    // Removed first, so isFile proves this run wrote it.
    hod.delete();

    final String printed = pm5250(dir, "/input=" + ws.getPath(), "/output=" + out.getPath());
    assertTrue(printed, hod.isFile());
    final String text = new String(Files.readAllBytes(hod.toPath()), StandardCharsets.UTF_8);
    assertTrue(text, text.contains("host=" + system));
    assertTrue(text, text.contains("port=" + host.getPort()));

    // a file that is no workstation profile is not migrated
    final File bad = new File(dir, "notes.ws");
    Files.write(bad.toPath(), "just some text\n".getBytes(StandardCharsets.UTF_8));
    // The output is not checked; only the missing notes.hod counts.
    pm5250(dir, "/input=" + bad.getPath(), "/output=" + out.getPath());
    assertFalse(new File(out, "notes.hod").exists());
  }

  @Test
  public void pm5250WritesABareInputNameBesideIt() throws Exception
  {
    // the input named without a folder, and no /output: the profile goes beside the input
    final File dir = new File(System.getProperty("user.home"), "pm5250").getAbsoluteFile();
    dir.mkdirs();
    Files.write(new File(dir, "bare.ws").toPath(), ("[Profile]\nID=WS\n[Communication]\nLink=telnet5250\n"
        + "[Telnet5250]\nHostName=" + system + "\n[5250]\nSessionType=Display\n").getBytes(StandardCharsets.UTF_8));
    final File hod = new File(dir, "bare.hod");
    // Removed first, so the file found afterwards is this run's.
    hod.delete();
    // A bare name resolves against the child's working directory, which pm5250 sets to dir.
    final String printed = pm5250(dir, "/input=bare.ws");
    assertTrue(printed, hod.isFile());
  }
}
