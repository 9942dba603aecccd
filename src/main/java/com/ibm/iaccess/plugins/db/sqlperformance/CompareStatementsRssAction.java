package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jsyntaxpane.actions.DefaultSyntaxAction;
import jsyntaxpane.util.Configuration;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CompareStatementsRssAction extends DefaultSyntaxAction
{
  public final static String ACTION = "work-with-statement";

  public CompareStatementsRssAction()
  {
    this(ACTION);
  }

  public CompareStatementsRssAction(String action)
  {
    // The action name passed in is ignored; every instance registers under ACTION.
    super(ACTION);
  }

  /**
   * Enabled state is fixed at true; setEnabled does nothing and listeners are never told of
   * changes.
   */
  public void setEnabled(boolean newValue)
  {
    // We don't participate in Enabled events.
  }

  public boolean isEnabled()
  {
    return true;
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // Our state never changes so we don't listen to property changes.
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
    // Our state never changes so we don't listen to property changes.
    // No real need to remove a property change listener.
  }

  @Override
  public void config(Configuration config, String key)
  {
    super.config(config, key);
  }

  public void putValue(String key, Object value)
  {
    // We don't save any values.
  }

  public Object getValue(String key)
  {
    // The menu text, hint and icon are supplied here on demand instead of being stored through
    // putValue.
    if (key.equals("MenuText")) //$NON-NLS-1$
    {
      return Utils.mri(AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT);
    }
    else if (key.equals(Action.SHORT_DESCRIPTION))
    {
      return Utils.mri((AcsMriKeys_db.MSG_WORK_WITH_SQL_STATEMENT_IN_RSS_HINT));
    }
    else if (key.equals(Action.SMALL_ICON))
    {
      return AcsJarAccessor.getIconFromMrmResourcesIcons("undbs16.gif"); //$NON-NLS-1$
    }
    else
    {
      return null;
    }
  }

  /*
   * Launch RSS to display the statement associated with the editor.
   */
  public void actionPerformed(ActionEvent evt)
  {
    // Open RSS for editor associated with this action
    AcsJSyntaxPane syntaxPane = null;

    // Here are two scenarios we need to support:
    //
    // 1) The user right-clicked in the editor, in which case the event source is the
    // AcsJSyntaxPane instance associated with the editor.
    //
    // 2) The user used a popup menu invoked from the editor, in which case the event source
    // is the JMenuItem instance associated with the CompareStatementsRssAction instance.

    if (evt.getSource() instanceof AcsJSyntaxPane)
    {
      // #1 - right-click case
      syntaxPane = (AcsJSyntaxPane) evt.getSource();
    }
    else if (evt.getSource() instanceof JMenuItem)
    {
      // #2 - popup menu case
      JMenuItem menuItem = (JMenuItem) evt.getSource();

      // Only items shown in a popup whose invoker is the editor are handled; other menu sources
      // are ignored.
      if (menuItem.getParent() instanceof JPopupMenu)
      {
        JPopupMenu popup = (JPopupMenu) menuItem.getParent();
        if (popup.getInvoker() instanceof AcsJSyntaxPane)
        {
          syntaxPane = (AcsJSyntaxPane) popup.getInvoker();
        }
      }
    }

    if (syntaxPane != null)
    {
      // The editor must sit inside a CompareStatements window; otherwise nothing happens.
      Component frameContainer = (Component) AcsGuiUtils.getParentOfType(CompareStatements.class, syntaxPane);

      if (frameContainer instanceof CompareStatements)
      {
        ((CompareStatements) frameContainer).launchRSS();
      }
    }
  }

  /**
   * Registers this action with the given configuration.
   * 
   * @param configuration
   *        the configuration to register the action in
   */
  public static void register(Configuration configuration)
  {
    // Both keys are needed: one gives the menu label and one names the class the configuration
    // instantiates for this action.
    configuration.put("Action." + ACTION + ".MenuText", Utils.mri(AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT)); //$NON-NLS-1$ //$NON-NLS-2$
    configuration.put("Action." + ACTION, CompareStatementsRssAction.class.getCanonicalName()); //$NON-NLS-1$
  }
}
