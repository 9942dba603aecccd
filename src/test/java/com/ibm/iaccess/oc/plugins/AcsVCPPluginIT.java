/*
 * Opens the virtual control panel against a StsConsoleStandIn on port 3001. The plugin runs on a
 * starter thread while the test fills the Sign On dialog; the test then waits for AcsVCPFrame and
 * polls its text components and trees for the machine data and the reference code. It then uses
 * AcsStsOperative directly to check that a wrong password and an unknown user each get their own
 * auth status, and that an address with nothing listening raises AcsException.
 */
package com.ibm.iaccess.oc.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.oc.AcsVCPFrame;
import com.ibm.iaccess.sts.AcsOperative;
import com.ibm.iaccess.sts.AcsStsOperative;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import standin.oc.StsConsoleStandIn;

/**
 * The virtual control panel against the console stand-in (user DSTUSER, password dstpass): sign-on,
 * machine data and the reference code; then a bad sign-on and a refused connection.
 */
public class AcsVCPPluginIT
{
  /**
   * Depth-first walk that adds c itself and every descendant of type T to found, then returns
   * found.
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
   * Polls every 100 ms, up to 150 times (15 s), for a showing window of the type. With titlePart
   * set, the window must also be a Dialog whose title contains it. Returns null on timeout so the
   * caller's assertNotNull reports it.
   */
  private static <T extends Window> T waitForWindow(Class<T> type, String titlePart) throws InterruptedException
  {
    for (int i = 0; i < 150; ++i)
    {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing()
            && (null == titlePart || (w instanceof Dialog && ((Dialog) w).getTitle().contains(titlePart))))
          return type.cast(w);
      Thread.sleep(100);
    }
    return null;
  }

  @Test
  public void panelShowsTheConsolesDataAndReferenceCode() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    try (StsConsoleStandIn console = new StsConsoleStandIn("localhost", 3001))
    {
      final AcsSystemConfig sys = AcsSystemConfig.getExistingOrNew("vcptest");
      sys.setSystemConsoleAddress("localhost");
      // The plugin runs on its own thread, so the test thread can fill the sign-on dialog.
      final Thread starter = new Thread(() -> new AcsVCPPlugin().startFromGUI(null, sys));
      starter.start();

      final Dialog signon = waitForWindow(Dialog.class, "Sign On");
      assertNotNull("no sign-on prompt", signon);
      final List<JTextField> fields = find(signon, JTextField.class, new ArrayList<JTextField>());
      EventQueue.invokeAndWait(() -> {
        // The first two text fields in walk order are taken as user and password.
        fields.get(0).setText("DSTUSER");
        fields.get(1).setText("dstpass");
        for (JButton b : find(signon, JButton.class, new ArrayList<JButton>()))
          if ("OK".equals(b.getText()))
            b.doClick();
      });
      // Waits at most 30 s; a timeout is not a failure here, and the wait for the frame decides.
      starter.join(30000);

      final AcsVCPFrame frame = waitForWindow(AcsVCPFrame.class, null);
      assertNotNull("no control panel", frame);
      // One sign-on reaches the console: the panel does not log on a second time.
      assertEquals(1, console.getLogons());
      final List<String> texts = new ArrayList<String>();
      String src = "";
      // At most 100 x 100 ms. texts is rebuilt on every pass, but src is not reset, so it gathers
      // every tree row seen until A9002000 is among them.
      for (int i = 0; i < 100 && !src.contains("A9002000"); ++i)
      {
        Thread.sleep(100);
        texts.clear();
        for (JTextComponent f : find(frame, JTextComponent.class, new ArrayList<JTextComponent>()))
          texts.add(f.getText().trim());
        for (JTree t : find(frame, JTree.class, new ArrayList<JTree>()))
          for (int r = 0; r < t.getRowCount(); ++r)
            src += t.getPathForRow(r).getLastPathComponent();
      }
      assertTrue(texts.toString(), texts.contains("101234X"));
      assertTrue(texts.toString(), texts.contains("9009"));
      assertTrue(src, src.contains("A9002000"));
      EventQueue.invokeAndWait(() -> frame.dispose());

      // a wrong password is refused by the console
      final AcsStsOperative op = new AcsStsOperative("localhost", false, 5000);
      // The same operative serves both checks: a known user with a wrong password gives INVPWD,
      // and an unknown user with the right password gives UIDUNKNOWN.
      assertEquals(AcsOperative.AUTHSTATUS.INVPWD, op.getauthuser("DSTUSER", "wrong").getauthstatus());
      assertEquals(AcsOperative.AUTHSTATUS.UIDUNKNOWN, op.getauthuser("NOBODY", "dstpass").getauthstatus());
      op.close();
    }
  }

  @Test
  public void refusedConnectionIsAnError()
  {
    // nothing listens on this loopback address
    try
    {
      // Only AcsException counts as the refusal; a returned call fails the test.
      new AcsStsOperative("127.0.0.2", false, 3000).getbsi(null);
      fail("connected to nothing");
    }
    catch (AcsException expected)
    {
      // refused
    }
  }
}
