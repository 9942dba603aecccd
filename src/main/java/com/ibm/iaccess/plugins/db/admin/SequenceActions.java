/*
 * Builds the right-click menu for selected sequences and carries out the sequence-specific actions
 * chosen from it. handleAction first offers every action to CommonActions; only a SequenceAction
 * that the superclass did not take is handled here. DEFINITION is both the default menu item and
 * the one sequence action, and it opens a separate non-modal definition dialog for each selected
 * sequence.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class SequenceActions extends CommonActions 
{

  /**
   * The single DEFINITION constant takes its menu text from the message key it was built with and
   * names SequenceActions as its handler class.
   */
  public enum SequenceAction implements DbAction
  {
    DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION);
    
    private final String mriKey;
    
    private SequenceAction(String mriKey)
    {
      this.mriKey = mriKey;
    }
    
    @Override
    public String getText()
    {
      return Utils.mri(mriKey);
    }

    @Override
    public Class<SequenceActions> getActionHandler()
    {
      return SequenceActions.class;
    }
  }
  
  public SequenceActions(DBEnvironment env)
  {
    super(env);
  }

  public AcsJPopupMenu getPopupMenu(ActionListener parent, DbObjectList selected)
  {
    AcsJPopupMenu menu = new AcsJPopupMenu();
    // An invalid selection yields an empty menu, never null, so callers can always show the
    // result.
    if (!isValidList(selected))
    {
      return menu;
    }
    
    // The default action goes first and is marked as the default through Utils.setDefaultAction;
    // the separator below keeps Delete apart from the other shared entries.
    menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), parent)));
    CommonActions.addGenerateSql(menu, parent, selected);
    CommonActions.addPermissions(menu, parent, selected);
    CommonActions.addComments(menu, parent, selected);
    menu.add(new JPopupMenu.Separator());
    CommonActions.addDelete(menu, parent, selected);
    return menu;
  }
  
  public DbAction getDefaultAction()
  {
    return SequenceAction.DEFINITION;
  }

  public boolean handleAction(DbAction action, DbObjectList selected)
  {
    // Shared actions such as generate SQL, permissions, comments and delete are settled by
    // CommonActions; a true result ends the call here.
    if (super.handleAction(action, selected))
    {
      return true;
    }

    if (action instanceof SequenceAction)
    {
      if (!isValidList(selected))
      {
        return false;
      }
      
      // getAllOfType keeps only the Sequence entries, so other object kinds in a mixed selection
      // are ignored.
      Sequence[] seqList = selected.getAllOfType(Sequence.class);
      SequenceAction sequenceAction = (SequenceAction)action;
      switch (sequenceAction)
      {
        case DEFINITION:
          definition(seqList);
          break;
        default:
          AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")  } ); // $NON-NLS-1$ //$NON-NLS-2$
          break;
      }
      return actionHandled(action, selected);
    }
    // Returning false for any other action type leaves it to whoever dispatched it.
    return false;
  }
  
  public void definition(Sequence... sequences)
  {
    for (Sequence sequence : sequences)
    {
      // Each sequence gets its own non-modal dialog (last argument false) and its own
      // AcsUserTaskManager built on m_parent, so three selected sequences open three dialogs.
      new SequenceDefinition(m_env, new AcsUserTaskManager(m_parent), sequence, false).show();
    }
  }
}
