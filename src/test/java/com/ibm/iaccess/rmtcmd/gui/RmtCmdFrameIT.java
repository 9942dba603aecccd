/*
 * Drives the remote command window end to end: it signs a user on for localhost, starts the
 * RMTCMDG plugin through its GUI entry, and finds the window it shows. It then fills in the system
 * and the command, clicks Run!, and waits for the completion message in the output area. find
 * collects components of one type in tree order, and the test relies on that order: the first
 * combo box is the system, the second is the command, and the first text area is the output. Every
 * change to Swing components runs through invokeAndWait on the event thread; the test thread only
 * waits and reads text.
 */
package com.ibm.iaccess.rmtcmd.gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The global remote command (RMTCMDG), as the main window's Tools menu starts it: its window sends
 * a command to the stand-in host (user ACSUSER, password acspass) and shows the host's messages.
 */
public class RmtCmdFrameIT
{
  /**
   * Walks the tree in pre-order, so a matching container is added before its children, in
   * getComponents order. The list passed in is filled and returned, so a call can end in get(0).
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

  @Test
  public void frameRunsACommandAndShowsItsMessages() throws Exception
  {
    // Skipped rather than failed where there is no display, since the window needs one.
    assumeFalse(GraphicsEnvironment.isHeadless());
    // the environment is set up once per JVM (other tests may have done it)
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    final AcsSystemConfig localhost = AcsSystemConfig.getExistingOrNew("localhost");
    localhost.setDefaultCAUser("ACSUSER");
    localhost.cachePasswordSessionAndMaybeAuth("ACSUSER", "acspass", true);

    final AcsGlobalScopedPlugin plugin = (AcsGlobalScopedPlugin) AcsEnvironment.getEnvironment().getPluginByCLName("RMTCMDG");
    assertNotNull("RMTCMDG is not loaded", plugin);
    // The window is searched for as soon as this returns, so the test depends on startFromGUI
    // having shown it within this call. Of several visible frames, the last one in getWindows
    // order is taken.
    EventQueue.invokeAndWait(() -> plugin.startFromGUI(null));
    RmtCmdFrame frame = null;
    for (Window w : Window.getWindows())
      if (w instanceof RmtCmdFrame && w.isVisible())
        frame = (RmtCmdFrame) w;
    assertNotNull("no remote command window", frame);

    final List<JComboBox> boxes = find(frame, JComboBox.class, new ArrayList<JComboBox>());
    // If no button is labelled Run!, runButton stays null and the click below throws inside
    // invokeAndWait.
    JButton run = null;
    for (JButton b : find(frame, JButton.class, new ArrayList<JButton>()))
      if ("Run!".equals(b.getText()))
        run = b;
    final JButton runButton = run;
    final JTextArea out = find(frame, JTextArea.class, new ArrayList<JTextArea>()).get(0);
    EventQueue.invokeAndWait(() -> {
      boxes.get(0).setSelectedItem("localhost");
      // an earlier command selected, then another typed over it without Enter: Run! runs the typed one
      boxes.get(1).setSelectedItem("NOSUCHCMD");
      boxes.get(1).getEditor().setItem("SNDMSG MSG(hello) TOUSR(ACSUSER)");
    });
    EventQueue.invokeAndWait(() -> runButton.doClick());
    // The messages arrive after doClick has returned. The text is polled up to 100 times at 100
    // ms, about ten seconds, and the assertion below prints the whole text when it fails.
    for (int i = 0; i < 100 && !out.getText().contains("CPC0000"); ++i)
      Thread.sleep(100);
    assertTrue(out.getText(), out.getText().contains("CPC0000 : Command SNDMSG completed."));
    final RmtCmdFrame shown = frame;
    EventQueue.invokeAndWait(() -> shown.dispose());
  }
}
