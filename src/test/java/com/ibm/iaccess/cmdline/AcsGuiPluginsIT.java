package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsGlobalPropsDialog;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;
import com.ibm.iaccess.launch.AcsBridge;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iseries.debug.DebugFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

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
    assumeFalse(GraphicsEnvironment.isHeadless());
    // the machine-wide preferences (client restrictions) go to a folder of this run's own
    final java.io.File systemPrefs = new java.io.File(System.getProperty("user.home"), "gui-systemPrefs");
    new java.io.File(systemPrefs, ".systemPrefs").mkdirs();
    System.setProperty("java.util.prefs.systemRoot", systemPrefs.getAbsolutePath());
    if (AcsEnvironment.isLoggingInitialized()) {
      // another test of this run has set the environment up already: open the main window the way
      // the start does
      ((AcsBridge) Class.forName("com.ibm.iaccess.gryphon.GrMain").getDeclaredConstructor().newInstance()).run(null, false);
    } else {
      AcsLaunchPad.initialize(new String[0], false);
    }
  }

  private static void launch(String... args) throws Exception
  {
    AcsEnvironment.getEnvironment().launchCommandLinePlugin(null, new AcsCommandLineArgs(args));
  }

  private static <T extends Component> List<T> find(Class<T> type)
  {
    final List<T> found = new ArrayList<T>();
    for (Window w : Window.getWindows())
      collect(w, type, found);
    return found;
  }

  private static <T extends Component> void collect(Component c, Class<T> type, List<T> found)
  {
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        collect(child, type, found);
  }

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

  @Test
  public void propsOpensTheGlobalPreferences() throws Exception
  {
    final Thread t = new Thread(new Runnable()
    {
      public void run()
      {
        try {
          launch("/plugin=props");
        } catch (Exception e) {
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
    t.join(10000);
  }
}
