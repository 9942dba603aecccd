// Stand-in for the host's graphical debugger library (com.ibm.iseries.debug), which can't be had:
// the debugger window, written from its callers in this program (the sysdbg plugin and the SQL
// script runner). It holds one tab per debug context and logs what each context does.
package com.ibm.iseries.debug;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class DebugFrame extends JFrame
{
  private static final long serialVersionUID = 1L;

  public static final String NAME = "DebugFrame"; //$NON-NLS-1$

  private final JTabbedPane m_tabs = new JTabbedPane();

  public DebugFrame()
  {
    super("System Debugger"); //$NON-NLS-1$
    setName(NAME);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(m_tabs, BorderLayout.CENTER);
    m_tabs.setPreferredSize(new Dimension(640, 400));
  }

  /** Adds the first debug context of this window as a tab. */
  public void addInitialDebugContext(IleDebugContext context)
  {
    m_tabs.addTab(context.getTitle(), context.getPanel());
  }
}
