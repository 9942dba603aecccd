/*
 * Drives the window-opening plugins inside the test JVM and inspects the Swing component tree they
 * produce. The class setup opens the main window once, and every test relies on that window
 * existing. It uses the launch pad, or, when an earlier test in the same JVM has already
 * initialised logging, it constructs the main frame reflectively and runs it. Tests start a plugin
 * through the environment's command-line launcher or by clicking a menu item. They then poll the
 * open windows every 100 ms until the expected component appears or a retry limit runs out, so a
 * slow display ends in an assertion failure rather than a hang.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsEulaDialog;
import com.ibm.iaccess.base.AcsGlobalPropsDialog;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;
import com.ibm.iaccess.launch.AcsBridge;
import com.ibm.iaccess.gryphon.GrMain;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iseries.debug.DebugFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The plugins that open windows, started in this process through the environment's command-line
 * route while the main window is open (needs a display; CI runs under a virtual one).
 */
public class AcsGuiPluginsIT
{
  @BeforeClass
  public static void openMainWindow() throws Exception
  {
    // Skips rather than fails the whole class when there is no display; an assumption that fails
    // in a @BeforeClass marks every test as ignored.
    assumeFalse(GraphicsEnvironment.isHeadless());
    // the machine-wide preferences (client restrictions) go to a folder of this run's own
    final java.io.File systemPrefs = new java.io.File(System.getProperty("user.home"), "gui-systemPrefs");
    // Creates the folder together with its .systemPrefs subfolder; the result is ignored, so a
    // folder left by an earlier run is fine.
    new java.io.File(systemPrefs, ".systemPrefs").mkdirs();
    // Set before the environment is initialised below, so the machine-wide preferences it reads
    // and writes land in this run's folder.
    System.setProperty("java.util.prefs.systemRoot", systemPrefs.getAbsolutePath());
    if (AcsEnvironment.isLoggingInitialized()) {
      // another test of this run has set the environment up already: open the main window the way
      // the start does
      ((AcsBridge) Class.forName("com.ibm.iaccess.gryphon.GrMain").getDeclaredConstructor().newInstance()).run(null, false);
    } else {
      // First use in this JVM: the environment is initialised with no arguments, which is what the
      // tests then find as the visible GrMain frame.
      AcsLaunchPad.initialize(new String[0], false);
    }
  }

  /**
   * Runs a plugin in this process as if its arguments came from the command line, with null as the
   * first argument; callers poll for the plugin's windows afterwards rather than assuming they are
   * shown when this returns.
   */
  private static void launch(String... args) throws Exception
  {
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(args));
  }

  /**
   * Gathers every component of the given type from all windows the JVM knows of, hidden ones
   * included, in window order and depth-first within each window; it returns an empty list when
   * nothing matches.
   */
  private static <T extends Component> List<T> find(Class<T> type)
  {
    final List<T> found = new ArrayList<T>();
    for (Window w : Window.getWindows())
      collect(w, type, found);
    return found;
  }

  /**
   * The component itself is tested before its children, and a component that is not a Container
   * ends the recursion.
   */
  private static <T extends Component> void collect(Component c, Class<T> type, List<T> found)
  {
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        collect(child, type, found);
  }

  /**
   * Reads the items of every system combo box on the event thread, one per line, so the models are
   * not read while Swing changes them; invokeAndWait blocks until the text is complete.
   */
  private static String comboItems() throws Exception
  {
    final StringBuilder sb = new StringBuilder();
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        for (AcsSystemComboBox box : find(AcsSystemComboBox.class))
          for (int i = 0; i < box.getItemCount(); ++i)
            sb.append(box.getItemAt(i)).append('\n');
      }
    });
    return sb.toString();
  }

  @Test
  public void systemAddedWithCfgShowsInTheMainWindowList() throws Exception
  {
    launch("/plugin=cfg", "/system=mainwin.local", "/userid=ACSUSER");
    String items = "";
    // Polls for at most 50 × 100 ms = 5 s and rereads the list each time, because the new system
    // may reach the main window only after launch has returned.
    for (int i = 0; i < 50 && !items.contains("mainwin.local"); ++i) {
      Thread.sleep(100);
      items = comboItems();
    }
    assertTrue(items, items.contains("mainwin.local"));
  }

  @Test
  public void sysdbgOpensTheDebuggerOnTheGivenJob() throws Exception
  {
    launch("/plugin=sysdbg", "/system=localhost", "/user=ACSUSER", "/job=123456/ACSUSER/QZDASOINIT");
    DebugFrame frame = null;
    String text = "";
    // Waits at most 100 × 100 ms = 10 s. The last visible debug frame found is kept, and only once
    // one exists are the text areas searched for the job number; the loop stops as soon as that
    // text contains Ready.
    for (int i = 0; i < 100 && !text.contains("Ready."); ++i) {
      Thread.sleep(100);
      for (Frame f : Frame.getFrames())
        if (f instanceof DebugFrame && f.isVisible())
          frame = (DebugFrame) f;
      if (null != frame)
        for (JTextArea area : find(JTextArea.class))
          if (area.getText().contains("123456"))
            text = area.getText();
    }
    assertTrue(text, text.contains("Job: number 123456, user ACSUSER, name QZDASOINIT"));
    assertTrue(text, text.contains("Ready."));
    frame.dispose();
  }

  /** Clicks the item of the menu that starts the plugin of that command-line name. */
  private static void clickItem(final JMenu menu, String clName) throws Exception
  {
    // The menu items carry the plugin's display name as their action command, so the command-line
    // name is first translated through the environment's plugin lookup.
    final String name = AcsEnvironment.getEnvironment().getPluginByCLName(clName).getName();
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Every matching item is clicked on the event thread, where doClick runs the item's
        // actions.
        for (Component c : menu.getMenuComponents())
          if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getActionCommand()))
            ((JMenuItem) c).doClick();
      }
    });
  }

  /**
   * Returns the first visible window that is not in the snapshot, polling every 100 ms for up to
   * 10 s, or null if none appears; the caller must take the snapshot before it triggers the
   * window.
   */
  private static Window newWindow(List<Window> before) throws Exception
  {
    for (int i = 0; i < 100; ++i) {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w.isVisible() && !before.contains(w))
          return w;
    }
    return null;
  }

  @Test
  public void editAndHelpMenusOpenPreferencesAndGettingStarted() throws Exception
  {
    // The main window is the visible GrMain frame opened by the class setup.
    GrMain main = null;
    for (Frame f : Frame.getFrames())
      if (f instanceof GrMain && f.isVisible())
        main = (GrMain) f;
    List<Window> before = new ArrayList<Window>(Arrays.asList(Window.getWindows()));
    // Menu index 1 is the menu holding the preferences item and index 4 the one holding getting
    // started, as the test name pairs them.
    clickItem(main.getJMenuBar().getMenu(1), "props");
    final Window prefs = newWindow(before);
    assertTrue("preferences dialog not shown", prefs instanceof AcsGlobalPropsDialog);
    prefs.dispose();

    // Taken again so that windows left by the first step are not counted as new.
    before = new ArrayList<Window>(Arrays.asList(Window.getWindows()));
    clickItem(main.getJMenuBar().getMenu(4), "gettingstarted");
    final Window guide = newWindow(before);
    assertTrue("getting started not shown", null != guide);
    guide.dispose();
  }

  @Test
  public void licenceYesIsEnabledOnceTheEndOfTheTextIsInView() throws Exception
  {
    // 200 paragraphs make the agreement far longer than the dialog's view, so its end is out of
    // sight when the dialog opens.
    final StringBuilder text = new StringBuilder("<html><body>");
    for (int i = 0; i < 200; ++i)
      text.append("<p>Term ").append(i).append(" of the agreement.</p>");
    final File eula = new File(System.getProperty("user.home"), "long-eula.html");
    Files.write(eula.toPath(), text.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    final AcsEulaDialog dialog = new AcsEulaDialog(null, eula.toURI().toURL());
    // Shown without waiting, so this thread can go on to inspect the dialog while it is up.
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        dialog.setVisible(true);
      }
    });
    final List<JScrollPane> panes = new ArrayList<JScrollPane>();
    // The first scroll pane found is taken to be the one holding the agreement text.
    collect(dialog, JScrollPane.class, panes);
    final JScrollBar bar = panes.get(0).getVerticalScrollBar();
    final List<JButton> buttons = new ArrayList<JButton>();
    collect(dialog, JButton.class, buttons);
    JButton yes = null;
    for (JButton b : buttons)
      if (AcsResourceUtil.___2(CwbMriKeys_cwbmsg.CWB_MSG_YES).equals(b.getText()))
        yes = b;
    // the text loaded: more of it than the view shows
    for (int i = 0; i < 100 && bar.getMaximum() <= 2 * bar.getVisibleAmount(); ++i)
      Thread.sleep(100);
    // The wait above ends once the maximum exceeds twice the visible amount, so less than half of
    // the text is in view here; Yes must still be off.
    assertFalse("Yes enabled before the end is in view", yes.isEnabled());
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // Scrolling to maximum minus visible amount brings the last line into view. Doing it
        // through invokeAndWait means the dialog's reaction on the event thread has run before the
        // assertion below.
        bar.setValue(bar.getMaximum() - bar.getVisibleAmount());
      }
    });
    assertTrue("Yes not enabled with the end in view", yes.isEnabled());
    yes.doClick();
    assertTrue(dialog.wasYesButtonPressed());
  }

  @Test
  public void propsOpensTheGlobalPreferences() throws Exception
  {
    // The launch runs on a separate thread so this test thread can find and close the dialog even
    // if launch does not return while it is open. As a daemon thread, it cannot keep the JVM
    // alive.
    final Thread t = new Thread(new Runnable()
    {
      public void run()
      {
        try {
          launch("/plugin=props");
        } catch (Exception e) {
          // Runnable.run cannot throw checked exceptions; an exception thrown here ends only that
          // thread and does not fail the test.
          throw new IllegalStateException(e);
        }
      }
    });
    t.setDaemon(true);
    t.start();
    AcsGlobalPropsDialog dialog = null;
    for (int i = 0; i < 100 && null == dialog; ++i) {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w instanceof AcsGlobalPropsDialog && w.isVisible())
          dialog = (AcsGlobalPropsDialog) w;
    }
    assertTrue("preferences dialog not shown", null != dialog);
    final AcsGlobalPropsDialog shown = dialog;
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        shown.dispose();
      }
    });
    // Waits at most 10 s for the launching thread after the dialog is closed; whether it finished
    // is not checked.
    t.join(10000);
  }
}
