/*
 * Builds the Connection menu for a RunSqlScripts owner and turns each item's action command into a
 * call on that owner. Editing a JDBC configuration and opening the configuration manager run on
 * the calling thread. Connect, reconnect, disconnect, Change Query Attributes and applying a saved
 * configuration run on the global daemon pool so the menu returns at once. setMenuState is the one
 * place that sets item enablement and labels, and always does so on the EDT. updateJdbcConfigList
 * rebuilds the Apply submenu from the saved configuration names.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.jdbc.JdbcConfigManager;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.ChangeQueryAttributes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

@Copyright("Licensed Materials - Property of IBM\n" + 
           "5733-XJ1\n" + 
           "(C) Copyright IBM Corp. 2012, 2017.\n" + 
           "All Rights Reserved.\n" + 
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ConnectionMenu extends JMenu implements ActionListener, Constants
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
    /**
     * Command strings that actionPerformed compares against getActionCommand, so each value must
     * stay distinct from the others.
     */
    public static final String CONNECT = "CONNECT";
    public static final String RECONNECT = "RECONNECT";
    public static final String DISCONNECT = "DISCONNECT";
    public static final String CHANGE_QUERY_ATTRIBUTES = "CHANGE_QUERY_ATTRIBUTES";
    public static final String EDIT_JDBC_CONFIGURATION = "EDIT_JDBC_CONFIGURATION";
    public static final String APPLY_JDBC_CONFIGURATION = "APPLY_JDBC_CONFIGURATION";
    public static final String JDBC_CONFIGURATION_MANAGER = "JDBC_CONFIGURATION_MANAGER";
  }
  
  private final RunSqlScripts m_rss;
  private final JMenuItem m_miConnect, m_miReconnect, m_miDisconnect;
  private final JMenuItem m_miEditJdbcConfig;
  /**
   * Rebuilt by updateJdbcConfigList, and every child carries APPLY_JDBC_CONFIGURATION, so the
   * child's text is the only thing that tells which configuration was picked.
   */
  private final JMenu m_menuApplyJdbcConfig;
  
  /*****************************************************************************
   * Constructor.
   * @param rss is this menu's owner.
   ****************************************************************************/
  public ConnectionMenu(RunSqlScripts rss)
  {
    super(Utils.mri(AcsMriKeys_db.MENU_CONNECTION));
    
    m_rss = rss;
    
    m_miConnect = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_CONNECT_TO_DB), Actions.CONNECT);
    AcsGuiUtils.setMenuShortcut(m_miConnect, KeyEvent.VK_F10, 0);
    
    m_miReconnect = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB), Actions.RECONNECT);
    AcsGuiUtils.setMenuShortcut(m_miReconnect, KeyEvent.VK_F11, 0);
    
    m_miDisconnect = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB), Actions.DISCONNECT);
    AcsGuiUtils.setMenuShortcut(m_miDisconnect, KeyEvent.VK_F12, 0);
    
    addSeparator();
    
    Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES), Actions.CHANGE_QUERY_ATTRIBUTES);
    
    addSeparator();
    
    m_miEditJdbcConfig = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG), Actions.EDIT_JDBC_CONFIGURATION);
    
    add(m_menuApplyJdbcConfig = new JMenu(Utils.mri(AcsMriKeys_db.MENU_APPLY_JDBC_CONFIG)));
    // Passes true so no listener is attached here; the listener is attached by the
    // setActionListenerForMenu call at the end of the constructor, after every item exists.
    updateJdbcConfigList(true);
    
    // The following menu item launches the JDBC configuration manager.
    addSeparator();
    Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_JDBC_CONFIGURATIONS), Actions.JDBC_CONFIGURATION_MANAGER); 
   
    Utils.setActionListenerForMenu(this, this);
    // Starts with Reconnect and Edit JDBC Configuration disabled under their plain labels, and
    // with Disconnect and the Apply submenu disabled; Connect is never disabled.
    setMenuState(null, false);  // disconnected with no reconnect info
  }
  
  @Override
  public void actionPerformed(final ActionEvent ae)
  {
    // Read once into a final local so the Runnable can still use it after this method has
    // returned.
    final String action = ae.getActionCommand();
    //
    // These actions are run on the calling thread.
    // 
    if (Actions.EDIT_JDBC_CONFIGURATION.equals(action)) {
      m_rss.editJdbcConfiguration();
      return;
    }
    
    // The following menu item launches the JDBC configuration manager.
    if (Actions.JDBC_CONFIGURATION_MANAGER.equals(action)) {
      m_rss.displayJdbcConfigurationManager();
      return;
    }
    // 
    // Everything else can be run off the GUI thread.
    // 
    AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    {
      public void run()
      {
        //
        // Connect
        //
        if (Actions.CONNECT.equals(action)) {
          m_rss.connectionPrompt();
        }
        //
        // Reconnect
        //
        else if (Actions.RECONNECT.equals(action)) {
          m_rss.reconnect();
        }
        //
        // Disconnect.
        //
        else if (Actions.DISCONNECT.equals(action)) {
          m_rss.disconnect();
        }
        //
        // Change Query Attributes
        //
        else if (Actions.CHANGE_QUERY_ATTRIBUTES.equals(action)) {
          // env is meant to be a separate environment built from the owner's one; if building it
          // fails with anything but NotConnected, env stays null and the owner's shared rss_env is
          // used instead.
          DBEnvironment env = null, rss_env = null;
          try {
            rss_env = m_rss.getEnvironment();
            env = DBEnvironment.newInstance(rss_env, m_rss);
          }
          catch (RunSqlScripts.NotConnectedException nc) {
            Utils.logException("No connection to perform user action", nc);
            return;
          }
          catch (Exception e) {
            Utils.logException("Failed to get private environment for Change Query Attributes", e);
          }
          finally {
            m_rss.setFocusInScriptEditor();
          }
          if (env == null)
            env = rss_env;
          
          AcsJob job = null;
          // If the server job can't be read, the failure is logged and the dialog still opens with
          // a null job.
          try { job = rss_env.getServerJob(); } catch (Exception e) { Utils.logException("Failed to get RSS job", e); }
          new ChangeQueryAttributes(env, new AcsUserTaskManager(m_rss), true, job).show();
        }
        //
        // Apply JDBC configuration
        //
        else if (Actions.APPLY_JDBC_CONFIGURATION.equals(action)) {
          // The configuration name is the clicked item's text, as written by updateJdbcConfigList,
          // so the submenu text must equal the saved configuration name.
          String name = ((JMenuItem)ae.getSource()).getText();
          Properties p = JdbcConfigManager.getSavedConfig(name);
          m_rss.applyJdbcConfiguration(new AcsPair<String, Properties>(name, p));
        }
        //
        // Unknown
        //
        else AcsLogUtil.logFine("Unhandled action in " + this.getClass().getName() + ":" + " " + action);
      }
    });
  }
  
  /**
   * A null reconnectDetail disables Reconnect and Edit JDBC Configuration and gives them plain
   * labels; otherwise both are enabled and their labels take the system and database or the
   * options name through TITLE_GENERIC. bConnected drives only Disconnect and the Apply submenu.
   * Queued to the EDT, so this may be called from a pool thread.
   */
  public void setMenuState(final RunSqlScripts.ConnectionDetails reconnectDetail, final boolean bConnected)
  {
    AcsGuiUtils.runOnEDT(new Runnable() { public void run()
    {
      m_miReconnect.setEnabled(reconnectDetail != null);
      m_miReconnect.setText(reconnectDetail == null ?
                              Utils.mri(AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB)
                            : Utils.mri(AcsMriKeys_db.TITLE_GENERIC, 
                                        Utils.mri(AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB), 
                                        reconnectDetail.getSystemAndDatabaseForDisplay()));
          
      m_miEditJdbcConfig.setEnabled(reconnectDetail != null);
      m_miEditJdbcConfig.setText(reconnectDetail == null ? 
                                   Utils.mri(AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG)
                                 : Utils.mri(AcsMriKeys_db.TITLE_GENERIC, 
                                             Utils.mri(AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG), 
                                             reconnectDetail.jdbcOptionsName));
     
      m_menuApplyJdbcConfig.setEnabled(bConnected);
      m_miDisconnect.setEnabled(bConnected);
    }});
  }
  
  /**
   * removeAll first, so repeated calls replace the items instead of adding duplicates; an empty
   * config list leaves an empty submenu. Callers other than the constructor pass false so the new
   * items get this menu as their listener.
   */
  public void updateJdbcConfigList(boolean skipListener)
  {
    m_menuApplyJdbcConfig.removeAll();
    for (String item : JdbcConfigManager.getConfigList())
      Utils.addMenuItem(m_menuApplyJdbcConfig, item, Actions.APPLY_JDBC_CONFIGURATION);
    if (!skipListener)
      Utils.setActionListenerForMenu(m_menuApplyJdbcConfig, this);
  }
}
