/*
 * Supplies the actions shared by many database object types: generating SQL, editing comments,
 * permissions, delete and rename. getPopupMenu offers each action only when every selected object
 * qualifies for it. handleAction turns a chosen CommonAction into a call on the matching public
 * method, passing the selection as an array. Delete and rename run their dialogs on the global
 * daemon pool and then refresh the parent view, while comments and permissions open one dialog per
 * object and SQL generation opens one for the whole selection.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.permissions.PermissionsDialog;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.RowPermission;
import com.ibm.iaccess.plugins.db.objects.SQLPackage;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.Type;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.objects.XsrObject;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class CommonActions extends DbActionHandler implements Constants
{
   /**
    * Menu actions handled by this class; each holds an MRI key that Utils.mri resolves to display
    * text each time getText is called, and getActionHandler ties the action back to CommonActions.
    */
   public enum CommonAction implements DbAction
   {
      GENERATE_SQL(AcsMriKeys_db.MENUITEM_GENERATE_SQL),
      COMMENTS(AcsMriKeys_db.MENUITEM_COMMENTS),
      PERMISSIONS(AcsMriKeys_db.MENUITEM_PERMISSIONS),
      DELETE(AcsMriKeys_db.MENUITEM_DELETE),
      RENAME(AcsMriKeys_db.MENUITEM_RENAME);

      private final String mriKey;

      CommonAction(String mriKey)
      {
         this.mriKey = mriKey;
      }

      @Override
      public String getText()
      {
         return Utils.mri(mriKey);
      }

      @Override
      public Class<CommonActions> getActionHandler()
      {
         return CommonActions.class;
      }
   }

   public CommonActions(DBEnvironment env)
   {
      super(env);
   }

   @Override
   public AcsJPopupMenu getPopupMenu(ActionListener callback,
                                     DbObjectList selectedObjs)
   {
      AcsJPopupMenu menu = new AcsJPopupMenu();
      if (!isValidList(selectedObjs))
         return menu;
      addGenerateSql(menu, callback, selectedObjs);
      addPermissions(menu, callback, selectedObjs);
      addComments(menu, callback, selectedObjs);

      // The separator appears only if at least one of the three preceding items was added, setting
      // delete and rename apart; with none added it is skipped, so the menu never starts with a
      // separator.
      if (menu.getComponentCount() > 0)
         menu.add(new JPopupMenu.Separator());

      addDelete(menu, callback, selectedObjs);
      addRename(menu, callback, selectedObjs);
      return menu;
   }

   @Override
   public DbAction getDefaultAction()
   {
      return null;
   }

   protected static void addGenerateSql(AcsJPopupMenu menu,
                                        ActionListener callback,
                                        DbObjectList selectedObjs)
   {
      // A single object that can't be used for SQL generation hides the item for the whole
      // selection; the other add methods below use the same all-or-nothing check.
      for (DbObject obj: selectedObjs)
         if (!GenerateSql.isObjectValidForGenerateSql(obj))
            return;
      menu.add(createMenuItem(CommonAction.GENERATE_SQL, callback));
   }

   protected static void addPermissions(AcsJPopupMenu menu,
                                        ActionListener callback,
                                        DbObjectList selectedObjs)
   {
      // Constraints, column masks, row permissions and OmniFind text indexes have no permissions
      // item, and one of them anywhere in the selection removes it.
      for (DbObject obj: selectedObjs)
         if (((obj instanceof Constraint) ||
              (obj instanceof ColumnMask) ||
              (obj instanceof RowPermission)) ||
              (obj instanceof OmniFindTextIndex))
            return;
      menu.add(createMenuItem(CommonAction.PERMISSIONS, callback));
   }

   protected static void addComments(AcsJPopupMenu menu,
                                     ActionListener callback,
                                     DbObjectList selectedObjs)
   {
      for (DbObject obj: selectedObjs)
         if (!EditComments.isObjectTypeSupported(obj))
            return;
      menu.add(createMenuItem(CommonAction.COMMENTS, callback));
   }

   protected static void addDelete(AcsJPopupMenu menu,
                                   ActionListener callback,
                                   DbObjectList selectedObjs)
   {
      for (DbObject obj: selectedObjs)
         if (!(obj instanceof DbObject.Deletable))
            return;
      DbMenuItem item = createMenuItem(CommonAction.DELETE, callback);
      // The Delete key with no modifiers triggers this item.
      item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
      menu.add(item);
   }

   protected static void addRename(AcsJPopupMenu menu,
                                   ActionListener callback,
                                   DbObjectList selectedObjs)
   {
      for (DbObject obj: selectedObjs)
         if (!(obj instanceof DbObject.Renamable))
            return;
      DbMenuItem item = createMenuItem(CommonAction.RENAME, callback);
      AcsGuiUtils.setMenuShortcut(item, KeyEvent.VK_R, InputEvent.SHIFT_DOWN_MASK);
      menu.add(item);
   }

   @Override
   public boolean handleAction(DbAction action, DbObjectList selectedObjs)
   {
      if (!(action instanceof CommonAction) || !isValidList(selectedObjs))
         return false;

      // The typed array lets the selection be passed to the varargs methods below.
      DbObject[] selectedObjArray = selectedObjs.toArray(new DbObject[selectedObjs.size()]);

      switch ((CommonAction)action)
      {
         case COMMENTS:
            editComments(selectedObjArray);
            break;
         case DELETE:
            delete(selectedObjArray);
            break;
         case GENERATE_SQL:
            generateSql(selectedObjArray);
            break;
         case PERMISSIONS:
            permissions(selectedObjArray);
            break;
         case RENAME:
            // rename() takes objects of a single renamable type, so rename the selection group by group.
            rename(selectedObjs.getAllOfType(Schema.class));
            // Only these five types are passed on, so a renamable object of any other type in the
            // selection gets no rename dialog from this branch.
            rename(selectedObjs.getAllOfType(Table.class));
            rename(selectedObjs.getAllOfType(Index.class));
            rename(selectedObjs.getAllOfType(View.class));
            rename(selectedObjs.getAllOfType(OmniFindTextIndex.class));
            break;
         default:
            AcsMsgUtil.msg(m_parent, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                                                    action.getText() + " not yet implemented")});
            break;
      }

      return actionHandled(action, selectedObjs);
   }

   /**
    * Delete the selected objects.
    */
   public void delete(DbObject... objects)
   {
      // Non-deletable objects are dropped without notice; if none remain, no dialog is shown.
      DbObjectList deletable = new DbObjectList();

      for (DbObject obj: objects)
         if (obj instanceof DbObject.Deletable)
            deletable.add(obj);

      if (deletable.size() <= 0)
         return;

      // The dialog and the deletion run off the calling thread in the global daemon pool.
      AcsThreadPool.runInGlobalDaemonPool(new Runnable()
      {
         public void run()
         {
            Delete delete = new Delete(m_env, new AcsUserTaskManager(m_parent), deletable, false);

            // The parent is refreshed when the dialog reports success or when any delete was
            // attempted, so a partly failed run still updates the list; for example, two of three
            // objects deleted formats DELETE_STATUS with "2" and "3".
            if (delete.show() || delete.wasDeleteAttempted())
               refreshParent(MessageFormat.format(Utils.mri("DELETE_STATUS"), //$NON-NLS-1$
                                                  String.valueOf(delete.getDeletedCount()),
                                                  String.valueOf(deletable.size())));
         }
      });
   }

   @SuppressWarnings("unchecked")
   public <T extends DbObject & DbObject.Renamable> void rename(final T... objects)
   {
      if (objects.length == 0)
         return;

      // All Rename dialogs run one after another in a single background task, and the parent is
      // refreshed once at the end if any dialog's show() returned true.
      AcsThreadPool.runInGlobalDaemonPool(new Runnable()
      {
         public void run()
         {
            boolean refreshNeeded = false;

            for (T t: objects)
            {
               Rename renameAction = new Rename(t, m_env, new AcsUserTaskManager(m_parent));
               if (renameAction.show())
                  refreshNeeded = true;
            }

            if (refreshNeeded)
               refreshParent();
         }
      });
   }

   public void editComments(DbObject... objects)
   {
      // Each object gets its own comments dialog, in selection order.
      for (DbObject obj: objects)
         new EditComments(obj, m_env).show();
   }

   public void generateSql(DbObject... objects)
   {
      // Unlike comments, SQL generation opens a single dialog covering all the given objects.
      new GenerateSql(null, m_env, objects).show();
   }

   public void permissions(DbObject... objects)
   {
      // Each object is handled separately: a failure for one is shown as an error message and the
      // loop moves on to the next.
      for (DbObject obj: objects)
      {
         try
         {
            // Populate the object with the required information just before getting the details.
            obj.retrieveData(m_env);

            // No system object name: pass "" to the Permissions dialog.
            String sysName = (obj.getSystemName() == null) ? "" //$NON-NLS-1$
                                                          : obj.getSystemName().toClParameter();
            String displayName = obj.getDisplayName();
            String libName = obj.getSystemSchema().toClParameter();
            String memberName = ""; //$NON-NLS-1$
            // The local database is sent as an empty location; any other location name is passed
            // unchanged.
            String location = m_env.getDatabaseLocationName().equals("*LOCAL") ? "" //$NON-NLS-1$//$NON-NLS-2$
                                                                             : m_env.getDatabaseLocationName();

            // Objects that match none of the tests below are sent as type FILE with an empty
            // subtype.
            String sysObjType = "FILE"; //$NON-NLS-1$
            String sysObjSubType = ""; //$NON-NLS-1$
            
            // The first matching instanceof test wins, so the order below decides the type of an
            // object that matches more than one; aliases, tables, indexes and views keep type FILE
            // and only set a subtype.
            if (obj instanceof Alias)
               sysObjSubType = "ALIAS"; //$NON-NLS-1$
            else if (obj instanceof Table)
               sysObjSubType = "TABLE"; //$NON-NLS-1$
            else if (obj instanceof Index)
               sysObjSubType = "INDEX"; //$NON-NLS-1$
            else if (obj instanceof View)
               sysObjSubType = "VIEW"; //$NON-NLS-1$
            else if (obj instanceof XsrObject)
               sysObjType = "SQLXSR"; //$NON-NLS-1$
            else if (obj instanceof Journal)
               sysObjType = "JRN"; //$NON-NLS-1$
            else if (obj instanceof JournalReceiver)
               sysObjType = "JRNRCV"; //$NON-NLS-1$
            else if (obj instanceof SQLPackage)
            {
               SQLPackage sqlp = (SQLPackage) obj;
               sysObjType = "SQLPKG"; //$NON-NLS-1$

               // For a versioned SQL package, send the qualified package name
               // as both the system name and the display name.
               if (sqlp.getVersionId() != null)
               {
                  sysName = sqlp.getSystemPackageName().toSqlObjectReference();
                  displayName = sysName;
               }
            }
            else if (obj instanceof Schema)
               sysObjType = "LIB"; //$NON-NLS-1$
            else if (obj instanceof Sequence)
               sysObjType = "DTAARA"; //$NON-NLS-1$
            else if (obj instanceof Type)
               sysObjType = "SQLUDT"; //$NON-NLS-1$
            else if (obj instanceof Routine)
            {
               Routine routine = (Routine) obj;
               // The program object type decides how the program is named: "*NONE" marks a Java
               // routine identified by its class name, while "*PGM" and "*SRVPGM" become PGM and
               // SRVPGM with the qualified program name, or "" when none is set.
               sysObjType = routine.getProgramObjectType();
               String programName = null;

               if (sysObjType.equals("*NONE")) //java //$NON-NLS-1$
               {
                  programName = routine.getJavaClassName();
                  if (programName == null)
                  {
                     AcsLogUtil.logFine("No program name available for java routine: " + routine.getQualifiedDisplayName(m_env));
                     // A Java routine without a class name is only logged at fine level and
                     // skipped, with no dialog and no error message.
                     continue;
                  }
                  sysObjType = "CLASS"; //$NON-NLS-1$
               }
               else if (sysObjType.equals("*PGM")) //$NON-NLS-1$
               {
                  sysObjType = "PGM"; //$NON-NLS-1$
                  programName = (routine.getProgramName() == null) ? "" : routine.getProgramName().toSqlObjectReference(); //$NON-NLS-1$
               }
               else if (sysObjType.equals("*SRVPGM")) //$NON-NLS-1$
               {
                  sysObjType = "SRVPGM"; //$NON-NLS-1$
                  programName = (routine.getProgramName() == null) ? "" : routine.getProgramName().toSqlObjectReference(); //$NON-NLS-1$
               }

               // For routines the dialog targets the implementing program, so the program name
               // replaces both the system and display names, and the routine name is sent as the
               // member name.
               displayName = programName;
               sysName = programName;

               SystemIdentifier programSchema = routine.getProgramSchema();
               libName = (programSchema == null) ? "" : programSchema.toSqlObjectReference(); //$NON-NLS-1$
               memberName = routine.getName().toDisplay();

               // A missing program schema or *LIBL is rejected by throwing an exception with the
               // formatted message, which the catch below reports.
               if (programSchema == null || programSchema.equals(NameConstants.STARLIBL))
                  throw new Exception(MessageFormat.format(Utils.mri("CANNOT_DISPLAY_PERMISSIONS_MISSING_PROGRAM_NO_SCHEMA"), //$NON-NLS-1$
                                                           programName));
            }
            else if (obj instanceof Trigger)
            {
               // Trigger permissions are those of the trigger program in its own schema, with type
               // PGM.
               Trigger trigger = (Trigger) obj;
               sysObjType = "PGM"; //$NON-NLS-1$
               displayName = trigger.getProgramName().toDisplay();
               sysName = displayName;
               libName = trigger.getProgramSchemaName().toClParameter();
            }
            else if (obj instanceof GlobalVariable)
               sysObjType = "SRVPGM"; //$NON-NLS-1$
            // The label argument receives displayName, which for routines, triggers and versioned
            // packages is the program or package name rather than the object's own display name.
            new PermissionsDialog(libName, obj.getDisplaySchema(), sysName,
                                  displayName, // label
                                  sysObjType, sysObjSubType, location, m_env.getDatabaseName(),
                                  memberName, m_env.getAS400(), null);
         }
         catch (Exception e)
         {
            // The exception's message is shown as an error without a dump.
            AcsMsgUtil.msg(m_parent, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage())});
         }
      }
   }
}
