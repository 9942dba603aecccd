// Stand-in for the host's graphical debugger library (com.ibm.iseries.debug), which can't be had:
// one debug session, written from its callers in this program. It takes the debugger's command
// line (-s system, -u user, -j number/user/name, -exit yes|no), checks it, finds the system on the
// network and shows what it is attached to; stepping through host programs needs the host's own
// debug server, which is not part of this stand-in.
package com.ibm.iseries.debug;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class IleDebugContext
{
  private final DebugFrame m_frame;
  private String m_system;
  private String m_user;
  private String m_job;
  private boolean m_exitOnClose = true;
  private final JTextArea m_log = new JTextArea(20, 70);
  private final JPanel m_panel = new JPanel(new BorderLayout());

  public IleDebugContext(DebugFrame frame, String[] args)
  {
    m_frame = frame;
    for (int i = 0; null != args && i < args.length; ++i) {
      final String value = i + 1 < args.length ? args[i + 1] : null;
      if ("-s".equals(args[i])) { m_system = value; ++i; } //$NON-NLS-1$
      else if ("-u".equals(args[i])) { m_user = value; ++i; } //$NON-NLS-1$
      else if ("-j".equals(args[i])) { m_job = value; ++i; } //$NON-NLS-1$
      else if ("-exit".equals(args[i])) { m_exitOnClose = !"no".equalsIgnoreCase(value); ++i; } //$NON-NLS-1$ //$NON-NLS-2$
      else throw new IllegalArgumentException("Unknown debugger argument: " + args[i]); //$NON-NLS-1$
    }
    m_log.setEditable(false);
    m_panel.add(new JScrollPane(m_log), BorderLayout.CENTER);
  }

  String getTitle()
  {
    return null == m_system ? "(no system)" : m_system; //$NON-NLS-1$
  }

  JComponent getPanel()
  {
    return m_panel;
  }

  public String getSystem() { return m_system; }
  public String getUser() { return m_user; }
  public String getJob() { return m_job; }
  public DebugFrame getFrame() { return m_frame; }

  /** Checks the arguments and finds the system; the outcome is written to the context's log. */
  public void init()
  {
    log("System: " + (null == m_system ? "(none)" : m_system)); //$NON-NLS-1$ //$NON-NLS-2$
    log("User: " + (null == m_user ? "(none)" : m_user)); //$NON-NLS-1$ //$NON-NLS-2$
    if (null != m_job) {
      final String[] parts = m_job.split("/"); //$NON-NLS-1$
      if (3 != parts.length || !parts[0].matches("\\d{1,6}")) { //$NON-NLS-1$
        log("Job name not in 'number/user/name' format: " + m_job); //$NON-NLS-1$
        return;
      }
      log("Job: number " + parts[0] + ", user " + parts[1] + ", name " + parts[2]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    if (null != m_system) {
      try {
        log("Address: " + InetAddress.getByName(m_system).getHostAddress()); //$NON-NLS-1$
      } catch (Exception e) {
        log("Unable to find system " + m_system + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }
    }
    log("Ready."); //$NON-NLS-1$
  }

  private void log(final String line)
  {
    EventQueue.invokeLater(new Runnable() {
      public void run() { m_log.append(line + "\n"); } //$NON-NLS-1$
    });
  }

  /**
   * Opens a debugger window for the given command line and returns when the window is closed.
   * With "-exit yes" (the default) the process ends with the window.
   */
  public static void createIleDebugger(String[] args) throws Exception
  {
    final IleDebugContext[] context = new IleDebugContext[1];
    final CountDownLatch closed = new CountDownLatch(1);
    final String[] argsCopy = null == args ? new String[0] : args.clone();
    final Exception[] failure = new Exception[1];
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        try {
          DebugFrame frame = new DebugFrame();
          context[0] = new IleDebugContext(frame, argsCopy);
          frame.addInitialDebugContext(context[0]);
          frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) { closed.countDown(); }
          });
          frame.pack();
          frame.setVisible(true);
        } catch (Exception e) {
          failure[0] = e;
        }
      }
    });
    if (null != failure[0]) {
      throw failure[0];
    }
    context[0].init();
    closed.await();
    if (context[0].m_exitOnClose) {
      System.exit(0);
    }
  }
}
