/*
 * Builds the Edit menu for a RunSqlScripts script editor and decides where each command goes.
 * actionPerformed tries handlers in a fixed order. First it opens the formatter preferences
 * dialog. Next it runs Copy or Select All through the focused component's built-in action. Next it
 * looks up the command in the script editor's action map. Last come the owner's own actions. The
 * two that need a connection are handed to processActionsThatRequireConnection, which queues them
 * on the global daemon pool; the owner turns them on and off through enableActions.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.GenerateSql;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.Script;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

@Copyright("Licensed Materials - Property of IBM\n" + 
           "5733-XJ1\n" + 
           "(C) Copyright IBM Corp. 2012, 2017.\n" + 
           "All Rights Reserved.\n" + 
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class EditMenu extends JMenu implements ActionListener, Constants
{
  /*****************************************************************************
   * Actions
   ****************************************************************************/
  @Copyright("Licensed Materials - Property of IBM\n" + 
  "5733-XJ1\n" + 
  "(C) Copyright IBM Corp. 2012, 2017.\n" + 
  "All Rights Reserved.\n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static final class Actions {
    // RunSqlScripts
    public static final String INSERT_EXAMPLE = "INSERT_EXAMPLE";
    /**
     * This and PROMPT_STATEMENT need a connection and are recognized by
     * processActionsThatRequireConnection.
     */
    public static final String INSERT_GENSQL = "INSERT_GENSQL";
    public static final String PROMPT_STATEMENT = "PROMPT_STATEMENT";
    
    // SQL Formatter
    public static final String FORMAT_SQL = "FORMAT_SQL";
    public static final String FORMAT_SQL_PREFS = "FORMAT_SQL_PREFS";
    
    // JSyntaxPane
    public static final String UNDO = "undo";
    /**
     * The values from UNDO down are used as keys into the script editor's ActionMap, so each must
     * equal an action name that editor has registered; for example REPLACE is "find" and FIND is
     * "quick-find".
     */
    public static final String REDO = "redo";
    public static final String CUT = "cut-to-clipboard";
    public static final String COPY = "copy-to-clipboard";
    public static final String PASTE = "paste-from-clipboard";
    public static final String SELECT_ALL = "select-all";
    public static final String FIND = "quick-find";
    public static final String FIND_NEXT = "find-next";
    public static final String REPLACE = "find";
    public static final String TOGGLE_COMMENTS = "toggle-comments";
  }
  
  private final RunSqlScripts m_rss;
  private final JMenuItem m_miInsertGenSql;
  /**
   * Kept as fields, like m_miInsertGenSql, so enableActions can toggle just these two
   * connection-dependent items.
   */
  private final JMenuItem m_miPromptStatement;
  
  public EditMenu(final RunSqlScripts rss)
  {
    super(Utils.mri(AcsMriKeys_commonswing.MENU_EDIT));
    
    m_rss = rss;

    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_UNDO), Actions.UNDO), KeyEvent.VK_Z, 0);
    
    // On Linux/Aix/Mac, the Redo shortcut uses Z with Shift instead of Y
    if (AcsUtilities.isLinux() || AcsUtilities.isAIX() || AcsUtilities.isMac())
      AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_REDO), Actions.REDO), KeyEvent.VK_Z, InputEvent.SHIFT_DOWN_MASK);
    else
      AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_REDO), Actions.REDO), KeyEvent.VK_Y, 0);
    
    addSeparator();
    
    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_CUT), Actions.CUT), KeyEvent.VK_X, 0)
      .setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16cut.gif"));
    
    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_COPY), Actions.COPY), KeyEvent.VK_C, 0)
      .setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16copy.gif"));
    
    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_PASTE), Actions.PASTE), KeyEvent.VK_V, 0)
      .setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16paste.gif"));
    
    addSeparator();
    
    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_SELECT_ALL), Actions.SELECT_ALL), KeyEvent.VK_A, 0);
    
    addSeparator();
    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_FIND), Actions.FIND), KeyEvent.VK_F, 0);
    (Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_FIND_NEXT), Actions.FIND_NEXT)).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    // On Mac the H shortcut for Find and Replace also needs Shift; on other platforms it takes the
    // same zero modifier as the other items.
    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_FIND_AND_REPLACE), Actions.REPLACE), KeyEvent.VK_H, AcsUtilities.isMac() ? InputEvent.SHIFT_DOWN_MASK : 0);
    
    // ----------------------------------------------------
    
    addSeparator();
    
    // ----------------------------------------------------
    // SQL Formatter
    // ----------------------------------------------------
    JMenu MENU_SqlFormatting = new JMenu(Utils.mri(AcsMriKeys_db.MENU_SQL_FORMATTER));
    this.add(MENU_SqlFormatting);
    
    // Format Selected SQL
    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(MENU_SqlFormatting, Utils.mri(AcsMriKeys_db.MENUITEM_FORMAT_SELECTED), Actions.FORMAT_SQL), KeyEvent.VK_F, InputEvent.SHIFT_MASK).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("formatsql.png"));

    // Configure SQL Formatting
    MENU_SqlFormatting.addSeparator();
    Utils.addMenuItem(MENU_SqlFormatting, Utils.mri(AcsMriKeys_db.MENUITEM_CONFIGURE), Actions.FORMAT_SQL_PREFS);
    
    // ----------------------------------------------------
    
    // Comment/Uncomment block
    addSeparator();
    AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_TOGGLE_COMMENTS), Actions.TOGGLE_COMMENTS), KeyEvent.VK_SLASH, 0);
    
    // Also bind the menu shortcut key with 7 to toggle comments in the script editor.
    m_rss.getScriptEditor().getInputMap().put(
        KeyStroke.getKeyStroke(KeyEvent.VK_7, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
        Actions.TOGGLE_COMMENTS);
    
    // Insert
    addSeparator();
    
    Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES), Actions.INSERT_EXAMPLE).setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("insertexamplesql.png"));
    m_miInsertGenSql = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL), Actions.INSERT_GENSQL);
    m_miInsertGenSql.setIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("insertgeneratedsql.png"));
    
    // Prompt Statement
    m_miPromptStatement = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_PROMPT_CL), Actions.PROMPT_STATEMENT);
    // F4 with no modifier, set straight on the item like Find Next's F3 rather than through
    // setMenuShortcut.
    m_miPromptStatement.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
    
    // Called after the formatter submenu and every item are added, so they all get this menu as
    // their listener.
    Utils.setActionListenerForMenu(this, this);
  }
  
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    final String action = ae.getActionCommand();
    //
    // Configure format SQL
    //
    if (Actions.FORMAT_SQL_PREFS.equals(action)) {
      // Handled before any focus lookup; the dialog is opened directly on the calling thread.
      new SQLFormatterPrefsDialog(m_rss).setVisible(true);
      return;
    }
    
    //
    // Global editing actions are handled here via built-in JComponent actions.
    //
    Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    String builtInJCompAction;
    if (focus instanceof JComponent) {
      // Only COPY and SELECT_ALL map to built-in names here. For example, Copy with an AcsJTable
      // focused looks up "copy" in that table's ActionMap and runs it there. Other commands, or a
      // focus owner with no such action, fall through to the editor lookup.
      builtInJCompAction = null;  // if null then not recognized as a built-in JComponent action
      if (Actions.COPY.equals(action))
        builtInJCompAction = "copy";
      else if (Actions.SELECT_ALL.equals(action)) {
        if (focus instanceof AcsJTable)
          // Tables use their own select-all action name.
          builtInJCompAction = "selectAll";
        else
          builtInJCompAction = action;
      }
      
      if (builtInJCompAction != null) {
        Action ja = ((JComponent)focus).getActionMap().get(builtInJCompAction);
        if (ja != null) {
          AcsLogUtil.logFine("built-in JComponent action: " + action);
          // The event source is switched to the focused component so that the built-in action sees
          // that component as its source, not the menu item.
          ae.setSource(focus);
          ja.actionPerformed(ae);
          // Gives focus back to the component after the menu interaction.
          focus.requestFocusInWindow();
          return;
        }
      }
    }
    
    //
    // JSyntaxPane custom actions
    //
    Action a = m_rss.getScriptEditor().getActionMap().get(action);
    if (a != null) {
      AcsLogUtil.logFine("jsyntaxpane action: " + a);
      if (focus == m_rss.getScriptEditor()) {
        ae.setSource(m_rss.getScriptEditor());
        a.actionPerformed(ae);
      }
      else
        AcsLogUtil.logFine("jsyntaxpane not in focus so ignoring action");
      return;
    }
    
    /****************************
     * RunSqlScripts actions are handled here.
     ***************************/
    m_rss.setFocusInScriptEditor();
    
    //
    // Actions that require connection
    // 
    if (processActionsThatRequireConnection(action)) {
      return;
    }
    
    // *
    // * Insert Example SQL
    // * 
    if (Actions.INSERT_EXAMPLE.equals(action)) {
      m_rss.showExamples();
    }
    
    // SQL formatter
    else if (Actions.FORMAT_SQL.equals(action)) {
      // Formatting runs on the calling thread with a null environment, so it works without a
      // connection.
      new RunProcessor(m_rss, null).formatSelected();
    }
    
    // Unknown
    else
      AcsLogUtil.logFine("Unhandled action in " + this.getClass().getName() + ":" + " " + action);
  }
  
  /**
   * Returns false, doing nothing, for commands other than PROMPT_STATEMENT and INSERT_GENSQL. For
   * those two it queues the work on the daemon pool and returns true at once, before the work is
   * done, so the caller must stop handling the command.
   */
  private boolean processActionsThatRequireConnection(final String action)
  {
    // Special handling for action that require a connection; launch these on their own thread.
    boolean isConnRequired = 
        Actions.PROMPT_STATEMENT.equals(action) ||
        Actions.INSERT_GENSQL.equals(action);
    if (!isConnRequired)
      return false;
    
    AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    {
      public void run()
      {
        try {
          // With no connection, control goes to the NotConnected handler below, which only logs,
          // so the user gets no message.
          DBEnvironment env = m_rss.getEnvironment();  // throws not-connected if no connection
          //
          // Prompt Statement on command
          // 
          if (Actions.PROMPT_STATEMENT.equals(action)) {
            m_rss.setFocusInScriptEditor();
            new RunProcessor(m_rss, env).promptSelected();
          }
          // 
          // Insert generated SQL
          // 
          else if (Actions.INSERT_GENSQL.equals(action)) {
            // A null object array is passed, so the generator starts with no preselected objects.
            GenerateSql gen = new GenerateSql(new AcsUserTaskManager(m_rss), env, (DbObject[])null);
            gen.setResultsInRss(false);  // don't run the script in RunSqlScripts
            gen.setShowOutputTab(false);  // just insert the generated SQL
            gen.show();
            
            // The script is read after show returns; a null script means nothing is inserted.
            final Script s = gen.getScript();
            if (s != null) {
              // The document edit is posted to the EDT because this code is on a pool thread.
              AcsGuiUtils.runOnEDT(new Runnable()
              {
                public void run()
                {
                  try {
                    Document d = m_rss.getScriptEditor().getDocument();
                    // A non-empty document gets a leading CRLF, the script's CRLFs become LF, and
                    // a CRLF is appended. For example, a script "A\r\nB" into a non-empty editor
                    // inserts "\r\nA\nB\r\n" at the caret.
                    d.insertString(
                        m_rss.getScriptEditor().getCaretPosition(),
                        (d.getLength() > 0 ? "\r\n" : "") + s.toString(false, false).replace("\r\n", "\n") + "\r\n",
                        null);
                  } catch (BadLocationException e) {
                    // An invalid caret offset only gets logged; nothing is inserted and the user
                    // is not told.
                    AcsLogUtil.logFine(e);
                  }
                }
              });
            }
          }
        } catch (RunSqlScripts.NotConnectedException nc) {
          AcsLogUtil.logFine("No connection to perform user action: " + action);
          AcsLogUtil.logFine(nc);
        }
      }
    });
    return true;
  }
  
  /**
   * Sets enablement directly on the calling thread, unlike ConnectionMenu.setMenuState, which goes
   * through the EDT.
   */
  public void enableActions(boolean bEnable)
  {
    AcsGuiUtils.enableComponents(bEnable, new Component[] {
        m_miInsertGenSql,
        m_miPromptStatement});
  }
}
