/*
 * Supplies the popup menu and the action dispatch for SQL package objects. The nested enum defines
 * the package-specific actions. getPopupMenu builds a menu from those actions plus the shared
 * permission, comment and delete items. handleAction lets the inherited handler try each action
 * first and falls back to the package actions only when that handler declines.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.SQLPackage;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class SqlPackageActions extends CommonActions
{
  /**
   * Each constant carries a message key that getText resolves through Utils.mri on every call, and
   * getActionHandler ties the action back to this handler class.
   */
  public static enum PackageAction implements DbActionHandler.DbAction
  {
    
    EXPLAIN_SQL(AcsMriKeys_db.EXPLAIN_SQL),
    PROPERTIES(AcsMriKeys_db.MENUITEM_PROPERTIES);

    private final String mriKey;
    
    PackageAction(String mriKey)
    {
      this.mriKey = mriKey;
    }
    
    @Override
    public String getText()
    {
      return Utils.mri(mriKey);
    }

    @Override
    public Class<SqlPackageActions> getActionHandler() { return SqlPackageActions.class; }
    
  }
  
  public SqlPackageActions(DBEnvironment environment)
  {
    super(environment);
  }
  
  @Override
  public AcsJPopupMenu getPopupMenu(ActionListener actionListener, DbObjectList objects)
  {
    AcsJPopupMenu popupMenu = new AcsJPopupMenu();
    // An invalid selection yields an empty menu rather than null, so callers can show the result
    // without a null check.
    if (!isValidList(objects)) { return popupMenu; }
    
    popupMenu.add(createMenuItem(PackageAction.EXPLAIN_SQL, actionListener));
    addPermissions(popupMenu, actionListener, objects);
    addComments(popupMenu, actionListener, objects);
    popupMenu.add(new JPopupMenu.Separator());
    addDelete(popupMenu, actionListener, objects);
    
    return popupMenu;
  }
  
  @Override
  public DbActionHandler.DbAction getDefaultAction()
  {
    return PackageAction.PROPERTIES;
  }

  @Override
  public boolean handleAction(DbActionHandler.DbAction action, DbObjectList objects)
  {
    // Shared actions are tried first. Package actions are dispatched only when the parent declines
    // and the list passes isValidList, and the SQL packages in the list are collected for them.
    if (super.handleAction(action, objects)) { return true; }
    else if ((action instanceof PackageAction) && isValidList(objects))
    {
      SQLPackage[] sqlps = objects.getAllOfType(SQLPackage.class);
      switch ((PackageAction) action)
      {
        case EXPLAIN_SQL:
          explainSql(sqlps);
          break;
        case PROPERTIES:
          break;
        default:
          AcsMsgUtil.msg(m_parent, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")});
          break;
      }
      return actionHandled(action, objects);
    }
    else { return false; }
  }

  public void explainSql(SQLPackage... sqlps)
  {
    com.ibm.iaccess.plugins.db.Utils.explainSql(m_env, m_parent, sqlps);
  }
}
