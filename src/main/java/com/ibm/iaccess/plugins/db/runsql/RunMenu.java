/*
 * Builds the Run menu of the SQL script window and turns its item clicks into work for the owning
 * RunSqlScripts. The constructor adds eight items with shortcuts, starts with the run and tool
 * items enabled and Stop/Cancel disabled, and registers this menu as their listener.
 * actionPerformed handles Stop After Current at once on the calling thread. It hands every other
 * action to the global daemon pool, which looks up the connection environment and then calls a new
 * RunProcessor, the owner, or launchDebugger. The owner switches between these two groups of items
 * through enableActions.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iseries.debug.DebugFrame;
import com.ibm.iseries.debug.IleDebugContext;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class RunMenu extends JMenu implements ActionListener, Constants
{
  // Action constants.
  @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
  public static final class Actions
  {
    /**
     * actionPerformed matches the event's action command against these strings with equals, so a
     * value changed here must match the command given to its menu item.
     */
    public static final String RUN_ALL = "RUN_ALL";
    public static final String RUN_FROM_SELECTED = "RUN_FROM_SELECTED";
    public static final String RUN_SELECTED = "RUN_SELECTED";
    public static final String STOP_AFTER_CURRENT = "STOP_AFTER_CURRENT";
    public static final String CANCEL_REQUEST = "CANCEL_REQUEST";
    public static final String SYNTAX_CHECK = "SYNTAX_CHECK";
    public static final String SHOW_OBJECT_REFERENCES = "SHOW_OBJECT_REFERENCES";
    public static final String DEBUGGER = "DEBUGGER";
  }

  
  // The RunMenu belongs to this RunSqlScripts.
  private final RunSqlScripts m_rss;
  
  /**
   * Kept as fields so enableActions can switch the run/tool group and the Stop/Cancel group on and
   * off.
   */
  private final JMenuItem m_miRunAll;
  private final JMenuItem m_miRunFromSelected;
  private final JMenuItem m_miRunSelected;
  private final JMenuItem m_miStopAfterCurrent;
  private final JMenuItem m_miCancelRequest;
  private final JMenuItem m_miSyntaxCheck;
  private final JMenuItem m_miShowObjRefs;
  private final JMenuItem m_miSystemDebugger;

  
  /**
   * The menu title and item labels come from the db message resources; rss is the window this menu
   * drives and the target of every action.
   */
  public RunMenu(RunSqlScripts rss)
  {
    super(Utils.mri(AcsMriKeys_db.MENU_RUN));
    m_rss = rss;
    
    // Items appear in the order they are added; the two separators split them into run,
    // stop/cancel and tool groups.
    m_miRunAll = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_RUN_ALL), Actions.RUN_ALL);
    // setMenuShortcut returns the item it was given, which lets setIcon be chained on the same
    // line.
    AcsGuiUtils.setMenuShortcut(m_miRunAll, KeyEvent.VK_A, KeyEvent.SHIFT_DOWN_MASK).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("RunAll16.gif"));

    m_miRunFromSelected = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_RUN_FROM_SELECTED), Actions.RUN_FROM_SELECTED);
    AcsGuiUtils.setMenuShortcut(m_miRunFromSelected, KeyEvent.VK_R, KeyEvent.SHIFT_DOWN_MASK).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("RunFromSelected16.gif"));

    m_miRunSelected = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_RUN_SELECTED), Actions.RUN_SELECTED);
    // Plain R runs only the selection, while Shift+R on the item above runs from the selection
    // onward.
    AcsGuiUtils.setMenuShortcut(m_miRunSelected, KeyEvent.VK_R, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("RunSelected16.gif"));
    
    addSeparator();
    
    m_miStopAfterCurrent = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT), Actions.STOP_AFTER_CURRENT);
    AcsGuiUtils.setMenuShortcut(m_miStopAfterCurrent, KeyEvent.VK_CANCEL, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16stop.gif"));  

    m_miCancelRequest = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_CANCEL_REQUEST), Actions.CANCEL_REQUEST);
    AcsGuiUtils.setMenuShortcut(m_miCancelRequest, KeyEvent.VK_F3, 0).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16cancelreq.gif"));
  
    addSeparator();
    
    // no icons for similar menu items
    m_miSyntaxCheck = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_SYNTAX_CHECK), Actions.SYNTAX_CHECK);
    AcsGuiUtils.setMenuShortcut(m_miSyntaxCheck, KeyEvent.VK_X, KeyEvent.SHIFT_DOWN_MASK);

    m_miShowObjRefs = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES), Actions.SHOW_OBJECT_REFERENCES);
    AcsGuiUtils.setMenuShortcut(m_miShowObjRefs, KeyEvent.VK_F6, KeyEvent.SHIFT_DOWN_MASK);
    
    m_miSystemDebugger = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_SYSTEM_DEBUGGER), Actions.DEBUGGER);
    AcsGuiUtils.setMenuShortcut(m_miSystemDebugger, KeyEvent.VK_D, KeyEvent.SHIFT_DOWN_MASK);
    
    // The menu starts in the idle state: the six run/tool items are enabled and Stop/Cancel are
    // disabled.
    enableActions(true, false);
    // Called once every item exists; this menu then receives their events through actionPerformed.
    Utils.setActionListenerForMenu(this, this);
  }
    
    
  public void actionPerformed(ActionEvent ae)
  {
    final String action = ae.getActionCommand();
    
    // Handled inline because it needs no connection environment, so it still reaches the owner
    // when getEnvironment would fail.
    if (Actions.STOP_AFTER_CURRENT.equals(action))  // EDT in this case
    {
      m_rss.stopAfterCurrent();
      return;
    }
    
    // Every other action runs on a pooled daemon thread, so SQL work and connection lookup stay
    // off the calling thread.
    AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

      public void run()
      {
        DBEnvironment environment = null;
        try
        {
          // With no connection, the action is dropped after a fine-level log entry, and focus
          // still goes back to the editor.
          environment = m_rss.getEnvironment();
        }
        catch (RunSqlScripts.NotConnectedException notExpected)
        {
          AcsLogUtil.logFine("No connection to perform user action");
          AcsLogUtil.logFine(notExpected);
          m_rss.setFocusInScriptEditor();
          return;
        }
        
        // Send focus to the script editor again.
        m_rss.setFocusInScriptEditor();

        if (Actions.RUN_ALL.equals(action))
        {
          // Each run, syntax check or reference parse gets a fresh RunProcessor built from the
          // owner and the current environment; nothing is kept between actions here.
          new RunProcessor(m_rss,
                           environment).runAll();
        }
        
        else if (Actions.RUN_FROM_SELECTED.equals(action))
        {
          new RunProcessor(m_rss,
                           environment).runFromSelected();
        }
        
        else if (Actions.RUN_SELECTED.equals(action))
        {
          new RunProcessor(m_rss,
                           environment).runSelected();
        }
        
        else if (Actions.SYNTAX_CHECK.equals(action))
        {
          new RunProcessor(m_rss,
                           environment).syntaxCheckSelected();
        }
        
        else if (Actions.SHOW_OBJECT_REFERENCES.equals(action))
        {
          new RunProcessor(m_rss,
                           environment).parseSelected();
        }
        
        else if (Actions.CANCEL_REQUEST.equals(action))
        {
          // The cancel goes to the owner directly and needs no RunProcessor, but it is still
          // reached only after a connection was found above.
          m_rss.cancelActiveStatement();
        }
        
        else if (Actions.DEBUGGER.equals(action))
        {
          launchDebugger(environment);
        }
        else
        {
          // getClass here names the anonymous Runnable, not RunMenu.
          AcsLogUtil.logFine("Unhandled action in "+getClass().getName()+":"+" "+action);
        }
      }
    });
  }
  
  
  /**
   * For example, enableActions(false, true) disables the six run/tool items and enables Stop After
   * Current and Cancel Request; the constructor uses (true, false).
   */
  public void enableActions(boolean globals, boolean stopCancel)
  {
    AcsGuiUtils.enableComponents(globals, new Component[] {m_miRunAll,
                                                           m_miRunFromSelected,
                                                           m_miRunSelected,
                                                           m_miShowObjRefs,
                                                           m_miSyntaxCheck,
                                                           m_miSystemDebugger});
    
    AcsGuiUtils.enableComponents(stopCancel, new Component[] {m_miStopAfterCurrent,
                                                              m_miCancelRequest});
  }
  
  
  // There can be only one.
  private synchronized void launchDebugger(DBEnvironment environment)
  {
    // A restricted SYSDBG plugin shows an error message and returns before any environment call,
    // so nothing is posted and no frame is opened.
    if (AcsClientRestrictions.isPluginRestricted("SYSDBG"))
    {
      AcsMsgUtil.msg(m_rss, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)});
      return;
    }
    
    try
    {
      // The debugger gets the system name, the user and the qualified name of this connection's
      // server job, and is told not to exit; the job lookup can throw SQLException, which is
      // caught below.
      final String[] args = new String[]
      {
        "-s",
           environment.getSystemName(),
        "-u",
           environment.getUser(),
        "-j",
           environment.getServerJob().getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false),
        "-exit",
           "no"
      };
      
      // The starting message is posted before the frame is built.
      m_rss.getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MSG_STARTING_GRAPHICAL_DEBUGGER));

      // The Swing debugger frame is created and shown through runOnEDT, so it is built on the
      // event dispatch thread.
      AcsGuiUtils.runOnEDT(new Runnable()
      {
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

        public void run()
        {
          DebugFrame frame = new DebugFrame();
          final IleDebugContext debugContext = new IleDebugContext(frame, args);
          frame.addInitialDebugContext(debugContext);
          
          // init goes to the daemon pool, so it does not block the event thread; the frame is
          // packed and shown without waiting for init to finish.
          AcsThreadPool.runInGlobalDaemonPool(new Runnable()
          {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

            public void run()
            {
              debugContext.init();
            }
          });
          
          frame.pack();
          frame.setVisible(true);
        }
      });
    }
    catch (SQLException e)
    {
      // Failures while reading the environment or job name are shown as a message with the owning
      // window as parent.
      AcsMsgUtil.msg(m_rss, e);
    }
  }
}
