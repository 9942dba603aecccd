package com.ibm.iaccess.oc.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsHmcConnection;
import com.ibm.iaccess.base.AcsSshConnection;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.oc.hmc_probe.AcsHmcProbeFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

import standin.oc.HmcStandIn;

/**
 * The HMC probe against the HMC stand-in (user hmcuser, password hmcpass): it lists the managed
 * system and its partitions; a refused connection is an error.
 */
public class AcsHmcProbePluginIT
{
  /**
   * Depth-first: c itself is tested before its children, and found is filled and returned so that
   * a fresh list can be passed inline.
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
   * Presses only the first button whose text equals text exactly, and does nothing when none
   * matches.
   */
  private static void click(Window w, String text)
  {
    for (JButton b : find(w, JButton.class, new ArrayList<JButton>()))
      if (text.equals(b.getText()))
      {
        b.doClick();
        return;
      }
  }

  /** Answers the host key question with Yes and the password prompt with the password. */
  private static void answerDialogs() throws Exception
  {
    for (Window w : Window.getWindows())
    {
      // Only dialogs that are showing are answered: one holding a password field gets the password
      // and OK, and any other gets Yes.
      if (!(w instanceof Dialog) || !w.isShowing())
        continue;
      final List<JPasswordField> pw = find(w, JPasswordField.class, new ArrayList<JPasswordField>());
      // Typing and clicking run on the event thread, and invokeAndWait holds this loop until each
      // has been handled.
      EventQueue.invokeAndWait(() -> {
        if (!pw.isEmpty())
        {
          pw.get(0).setText("hmcpass");
          click(w, "OK");
        }
        else
        {
          click(w, "Yes");
        }
      });
    }
  }

  @Test
  public void probeListsTheManagedSystemAndPartitions() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    try (HmcStandIn hmc = new HmcStandIn("localhost", 22))
    {
      EventQueue.invokeAndWait(() -> new AcsHmcProbePlugin().startFromGUI(null));
      AcsHmcProbeFrame frame = null;
      // Up to 100 rounds of 100 ms, about 10 seconds, for the frame to show.
      for (int i = 0; i < 100 && null == frame; ++i)
      {
        for (Window w : Window.getWindows())
          if (w instanceof AcsHmcProbeFrame && w.isShowing())
            frame = (AcsHmcProbeFrame) w;
        Thread.sleep(100);
      }
      assertNotNull("no probe window", frame);
      final AcsHmcProbeFrame f = frame;
      // The first combo box gets the host; every other text field, skipping the editor inside that
      // combo, gets the user name.
      EventQueue.invokeAndWait(() -> {
        final AcsJComboBox combo = find(f, AcsJComboBox.class, new ArrayList<AcsJComboBox>()).get(0);
        combo.setSelectedItem("localhost");
        for (JTextField t : find(f, JTextField.class, new ArrayList<JTextField>()))
          if (!combo.isAncestorOf(t))
            t.setText("hmcuser");
      });
      // Pressed from a thread of its own because the probe may open modal dialogs that would hold
      // invokeAndWait here; this thread stays free to answer them below.
      new Thread(() -> {
        try { EventQueue.invokeAndWait(() -> click(f, "Probe...")); } catch (Exception e) { }
      }).start();

      String tree = "";
      // Up to 600 rounds of 100 ms, about a minute, stopping once the tree text holds LINUX1.
      for (int i = 0; i < 600 && !tree.contains("LINUX1"); ++i)
      {
        Thread.sleep(100);
        answerDialogs();
        tree = "";
        for (JTree t : find(f, JTree.class, new ArrayList<JTree>()))
        {
          // Expanding adds rows, and getRowCount is read again on each pass, so children shown by
          // an expansion are expanded too before every row label is joined with a bar.
          for (int r = 0; r < t.getRowCount(); ++r)
            t.expandRow(r);
          for (int r = 0; r < t.getRowCount(); ++r)
            tree += t.getPathForRow(r).getLastPathComponent() + "|";
        }
      }
      assertTrue(tree, tree.contains("Server-9009-42A-SN101234X"));
      assertTrue(tree, tree.contains("STANDIN"));
      assertTrue(tree, tree.contains("LINUX1"));
      EventQueue.invokeAndWait(() -> f.dispose());
    }
  }

  @Test(timeout = 60000)
  public void commandWithLongErrorOutputEnds() throws Exception
  {
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    try (HmcStandIn hmc = new HmcStandIn("localhost", 22))
    {
      // the stand-in names an unknown command on stderr: here more than the 1 KB stderr pipe holds
      final AcsSshConnection ssh = new AcsSshConnection(null, "localhost", "hmcuser", "hmcpass", true);
      // 200 copies of name=LINUX1 joined by commas make the long command; the call must come back
      // with an empty list instead of hanging.
      assertEquals(Collections.emptyList(), ssh.runNewCommand(null, "chsyscfg -r lpar -i " + String.join(",", Collections.nCopies(200, "name=LINUX1"))));
      ssh.disconnect();
    }
  }

  @Test
  public void refusedConnectionIsAnError()
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    try
    {
      // nothing listens on this loopback address
      new AcsHmcConnection(null, "127.0.0.2", "hmcuser");
      fail("connected to nothing");
    }
    catch (IOException expected)
    {
      // refused
    }
  }
}
