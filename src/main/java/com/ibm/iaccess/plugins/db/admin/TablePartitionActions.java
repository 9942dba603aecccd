/*
 * Supplies the context menus and action dispatch for table partitions, reusing TableActions,
 * CreateActions and DataActions for commands they share. buildPopupMenu has a skinny form and a
 * full form. Only the full form, for a single partition, adds a Table submenu taken from the
 * parent table's menu, with the Data submenu and the New alias and index items removed.
 * handleAction tries the base class first, then alias/index creation, then data actions, then
 * table actions on the partition's parent table, and only then the partition's own actions.
 * setParent passes the parent to each helper handler so their dialogs open over the same
 * component.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMessage.MESSAGETYPE;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.DbActionHandler.DbAction;
import com.ibm.iaccess.plugins.db.admin.DbActionHandler.DbMenuItem;
import com.ibm.iaccess.plugins.db.admin.DbActionHandler.SkinnyPopupMenu;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class TablePartitionActions extends CommonActions implements SkinnyPopupMenu
{
   private final TableActions m_tableActions;
   private final CreateActions m_createActions;
   private final DataActions m_dataActions;
   
  
   /**
    * Each constant carries an MRI key that is resolved to localized text at getText time.
    * getActionHandler ties every constant to this handler class.
    */
   public static enum PartitionAction implements DbAction
   {
      DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION),
      DESCRIPTION(AcsMriKeys_db.MENUITEM_DESCRIPTION),
      QUERY_IN_RSS(AcsMriKeys_db.MENUITEM_QUERY_IN_RSS),
      LOCKED_ROWS(AcsMriKeys_db.MENUITEM_LOCKED_ROWS),
      STATISTIC_DATA(AcsMriKeys_db.MENUITEM_STATISTIC_DATA);      
      
      private final String mriKey;

      private PartitionAction(String mriKey)
      {
         this.mriKey = mriKey; 
      }
      
      @Override
      public String getText()
      {
         return Utils.mri(mriKey);
      }

      @Override
      public Class<TablePartitionActions> getActionHandler()
      {
         return TablePartitionActions.class;
      }
   }

   public TablePartitionActions(DBEnvironment env)
   {
      super(env);
      m_tableActions = new TableActions(env);
      m_createActions = new CreateActions(env);
      m_dataActions = new DataActions(env);
   }

   @Override
   public void setParent(Component parent)
   {
      // The helper handlers keep their own parent, so each must be updated as well.
      super.setParent(parent);
      m_tableActions.setParent(parent);
      m_createActions.setParent(parent);
      m_dataActions.setParent(parent);
   }

   /**
    * The skinny form leaves out the Table submenu.
    */
   public AcsJPopupMenu getSkinnyPopupMenu(ActionListener popupAction, DbObjectList list)
   {
      return buildPopupMenu(popupAction, list, false);
   }
   
   @Override
   public AcsJPopupMenu getPopupMenu(ActionListener popupAction, DbObjectList list)
   {
      return buildPopupMenu(popupAction, list, true);
   }
   
   public AcsJPopupMenu buildPopupMenu(ActionListener popupAction, DbObjectList list, boolean full)
   {
      AcsJPopupMenu popupMenu = new AcsJPopupMenu();

      // An invalid list gets an empty menu rather than null.
      if (!isValidList(list))
      {
         return popupMenu;
      }
      
      TablePartition[] partitions = list.getAllOfType(TablePartition.class);

      //definition, query in rss, statistic data
      DbAction da = getDefaultAction();
      popupMenu.add(Utils.setDefaultAction(createMenuItem(da, popupAction)));
      popupMenu.add(createMenuItem(PartitionAction.QUERY_IN_RSS, popupAction));
      popupMenu.add(createMenuItem(PartitionAction.STATISTIC_DATA, popupAction));
      
      popupMenu.add(new JPopupMenu.Separator());
      
      //data
      popupMenu.add(createSubMenu(Utils.mri(AcsMriKeys_db.MENU_DATA), 
         m_dataActions.getPopupMenu(popupAction, list)));
      
      popupMenu.add(new JPopupMenu.Separator());
      
      //table           
      if (full && partitions.length == 1)
      {
         Table table = partitions[0].getTableObject();
         if (table != null)
         {
            JMenu sub = createSubMenu(Utils.mri(AcsMriKeys_db.TABLE),
               m_tableActions.getPopupMenu(popupAction, new DbObjectList(table), false, true));
            // Walks backward so that removals do not shift entries not yet visited. Removing i + 1
            // before i keeps index i pointing at the Data submenu while the entry after it is
            // taken out.
            for (int i = sub.getMenuComponentCount() - 1 ; i >= 0 ; i--)
            {
               Component jmc = sub.getMenuComponent(i);
               if (jmc instanceof JMenu && ((JMenu)jmc).getText().equals(Utils.mri(AcsMriKeys_db.MENU_DATA)))
               {
                  sub.remove(i + 1);
                  sub.remove(i);
               }
               // Alias and index items leave the Table > New submenu because a single partition
               // gets its own New submenu with those items below.
               if (jmc instanceof JMenu && ((JMenu)jmc).getText().equals(Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW)))
               {
                  JMenu jm = (JMenu)jmc;
                  for (int j = jm.getMenuComponentCount() - 1 ; j >= 0 ; j--)
                  {
                     Component jmic = jm.getMenuComponent(j);
                     if (jmic instanceof DbMenuItem)
                     {
                        DbAction daction = ((DbMenuItem)jmic).getDbAction();
                         
                        // remove alias, index menu items
                        if (CreateActions.CreateAction.NEW_ALIAS.equals(daction) ||
                              CreateActions.CreateAction.NEW_INDEX.equals(daction))
                        {
                           jm.remove(jmic);
                        }
                     }
                  }
               }                     
            }
            popupMenu.add(sub);
            popupMenu.add(new JPopupMenu.Separator());
         }           
      }

      // Delete comes from the base class and acts on the whole selection.
      addDelete(popupMenu, popupAction, list);

      popupMenu.add(new JPopupMenu.Separator());

      //new alias, new index     
      if (partitions.length == 1)
      {
         JMenu newMenu = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW));
         newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_ALIAS, popupAction));
         newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_INDEX, popupAction));
         popupMenu.add(newMenu);
         popupMenu.add(new JPopupMenu.Separator());
      }
      
      //description
      popupMenu.add(createMenuItem(PartitionAction.DESCRIPTION, popupAction));
      
      return popupMenu;
   }

   @Override
   public DbAction getDefaultAction()
   {
      return PartitionAction.DEFINITION;
   }
   
   @Override
   public boolean handleAction(DbAction da, DbObjectList list)
   {
      if (!isValidList(list))
      {
         return false;
      }

      // Base-class actions win, so a matching action here returns before any helper is asked.
      if (super.handleAction(da, list))
      {
         return true;
      }
      
      if (da instanceof CreateActions.CreateAction &&
         (CreateActions.CreateAction.NEW_ALIAS.equals(da) || 
            CreateActions.CreateAction.NEW_INDEX.equals(da)))
      {
         return m_createActions.handleAction(da, list);
      }
      else if (da instanceof DataActions.DataAction)
      {
         return m_dataActions.handleAction(da, list);
      }
      else if (m_tableActions.handleAction(da, new DbObjectList(((TablePartition)list.get(0)).getTableObject())))
      {
         return true;
      }
      else if (da instanceof PartitionAction)
      {
         TablePartition[] partitions = list.getAllOfType(TablePartition.class);
         switch ((PartitionAction)da)
         {
            case DEFINITION:
               definition(partitions);
               break;
               
            case DESCRIPTION:
               description(partitions);
               break;
               
            case QUERY_IN_RSS:
               queryInRss(partitions);
               break;
               
            case STATISTIC_DATA:
               statisticData(partitions);
               break;
               
            default:
               AcsMsgUtil.msg(m_parent, new AcsMessage[] {new AcsMessage(MESSAGETYPE.INFORMATION_MESSAGE, da.getText() + " not yet implemented")});
         }
         
         // The switch's result is not used; the return value comes from actionHandled.
         return actionHandled(da, list);
      }
      return false;
   }
   
   public void definition(TablePartition... partitions)
   {
      int nFocusTab = 5;
      // Opens one definition dialog per selected partition, each with its own task manager on
      // m_parent.
      for (TablePartition partition : partitions)
      {
         new TablePartitionDefinition(m_env, new AcsUserTaskManager(m_parent), 
            null, partition.getTableObject(), partition, null, nFocusTab).show();
      }
   }
   
   public void description(TablePartition... partitions)
   {
      for (TablePartition partition : partitions)
      {
         new Description(m_env, new AcsUserTaskManager(m_parent), partition, false).show();
      }
   }
   
   public void queryInRss(TablePartition... partitions)
   {
      // All selected partitions are passed in a single call.
      Utils.queryInRss(m_env, m_parent, partitions);
   }
   
   public void statisticData(TablePartition... partitions)
   {
      for (TablePartition partition : partitions)
      {
         // The statistics dialog gets the parent table plus the partition name as an SQL object
         // reference.
         new StatisticsData(partition.getTableObject(), partition.getName().toSqlObjectReference(), m_env,
          new AcsUserTaskManager(m_parent), false).show();
      }
   }
}
