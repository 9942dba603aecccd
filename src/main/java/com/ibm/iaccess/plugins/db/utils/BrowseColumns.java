package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Column;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.lang.reflect.Method;
import java.text.MessageFormat;

/**
 * Presents the user with a taskpad with tree of tables/views on the left and a list of columns on
 * the right. The user can select columns to be added to a SQL statement, etc. This class has a
 * method which is invoked on the listing of the columns for a particular table of view. The
 * selected columns are added by calling a method, as passed by the user, on the class which
 * invoked this class.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class BrowseColumns implements TaskActionListener, TaskSelectionListener
{
    /**
     * The element names below must match the panel definition loaded by the task manager, or
     * lookups and refreshes will not find the elements.
     */
    private final static String               DIALOG_NAME        = "DBF_Browse_Columns";          //$NON-NLS-1$  Name of the browse columns panel
    private final static String               BROWSE_TREE        = "BROWSE_TREE";                 //$NON-NLS-1$
    private final static String               COLUMN_GRID        = "COLUMN_GRID.COLUMN_DEFINITION_GRID"; //$NON-NLS-1$
    private final static String               ADD_BUTTON         = "ADD_BTN";                     //$NON-NLS-1$
    protected static final String             HELP_BTN           = "HELP_BTN";
    private DBEnvironment                     m_env              = null;                          // Database environment.
    private UserTaskManager                   m_utm              = null;                          // TaskPad of the Browse Columns panel.
    private UserTaskManager                   m_utmOfInvoker     = null;                          // TaskPad of the calling class.
    private ColumnGridBean                    m_columnGrid       = null;                          // Grid headers and data for browse columns.
    private AuimlTreeBeanOptions              m_treeBeanData     = null;                          // Data for the Tree Bean.
    private AuimlTreeBean                     m_treeBean         = null;                          // Tree Bean on the left side of the panel.
    private Class<?>                          m_classToCallOnAdd = null;                          // Class to invoke
    private String                            m_methodToCallOnAdd= null;                          // method to invoke when Add is pressed.
    private Object                            m_instanceForMethodCall = null;

    /**
     * Create the Browse Columns. It will show a subset of columns from the table/view which was
     * selected in the tree.
     * 
     * @param env the database environment.
     * @param u the calling dialog.
     * @param methodToCallOnAdd an executable in the invoker to be called to accept what columns the user selected.
     * A method should accept a DbObjectList as a parameter and a UserTaskManager as a parameter.
     * @param classToCallOnAdd the class of the executable user wishes to invoke
     * @param instanceForMethodCall instance of the Class that user wishes to invoke or null for a static method.
     */
    public BrowseColumns(DBEnvironment env, UserTaskManager u,  Class<?> classToCallOnAdd, String methodToCallOnAdd, Object instanceForMethodCall)
    {
        m_env = env;
        m_utmOfInvoker = u; 
        m_classToCallOnAdd = classToCallOnAdd;
        m_methodToCallOnAdd = methodToCallOnAdd;
        m_instanceForMethodCall = instanceForMethodCall;
    }

    /**
     * Show the dialog
     */
    public void show()
    {
        try
        {
            // The panel and its beans are built only once and kept, because dispose-on-termination
            // is off; destroy nulls the grid and tree so the next show builds them again.
            if (m_utm == null || m_columnGrid == null || m_treeBean == null)
            {
                // Create the Browse Columns grid.
                m_columnGrid = new ColumnGridBean(m_env);

                // Create the tree used on the left side of the panel.
                m_treeBeanData = new AuimlTreeBeanOptions(m_env);
                // Only the current user's schema list is shown; if it cannot be loaded the list
                // stays null and the tree has no schema restriction.
                m_treeBeanData.setSchemaListToUserSchemaList();
                // The tree calls fillColumnGrid on this instance by name when a node is selected,
                // so renaming that method breaks the tree silently.
                m_treeBeanData.setClassAndMethodToCallOnSelection( BrowseColumns.class, "fillColumnGrid", BrowseColumns.this);
                m_treeBeanData.setOnSelectionCallAMethod(true);
                m_treeBeanData.setIncludeTables (true);
                m_treeBeanData.setIncludeViews  (true);
                // Catalog views are turned off and tables are leaves, so selecting a table fills
                // the grid instead of expanding the node.
                m_treeBeanData.setIncludeCatalogViews(false);
                m_treeBeanData.setTablesAreFolders(false);
                m_treeBean = new AuimlTreeBean(m_env, m_treeBeanData, BROWSE_TREE);

                // Create the taskpad for the dialog.
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, 
                        new DataBean[] {m_treeBean, m_columnGrid}, null, m_utmOfInvoker, 
                        this.getClass().getClassLoader());
                // The dialog title shows the system and database of the current environment.
                m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_BROWSE_COLUMNS"), m_env.getSystemAndDBForPanelTitle())); 

                // Disable a few buttons at the start.
                m_utm.setEnabled(ADD_BUTTON, false);

                // Add listeners to the taskpad.
                m_utm.addTaskSelectionListener(this, COLUMN_GRID); 
                // The tree bean listens for actions too, so it can react to tree events on the
                // same panel.
                m_utm.addTaskActionListener(this);    
                m_utm.addTaskActionListener(m_treeBean);
                // This instance also handles cancel, which arrives in actionPerformed as the
                // command "CANCEL".
                m_utm.addCancelListener(this); 

                // Associate the data beans to with taskpad.
                m_columnGrid.setUTM(m_utm);
                m_columnGrid.setEnvironment(m_env);
                m_treeBean.setUTM(m_utm);
                m_treeBean.setEnvironment(m_env);
                // Data beans are initialized only after both beans have their task manager and
                // environment, since they use them while loading.
                m_utm.initializeDataBeans();
                // With dispose off, the panel can be shown again by the next show call and keeps
                // its tree state.
                m_utm.setDisposeOnTermination(false);

                m_utm.setShown(HELP_BTN, false);
            }

            m_utm.invoke();
        }
        catch (Exception x)
        {
            // Any failure while building or showing the panel is reported to the user in a message
            // on the invoker's panel.
            new AuimlTaskMessage(x, m_env, m_utmOfInvoker).display();
        }
    }

    /**
     * Fills the column grid with the columns of the table or view selected in the tree.
     * 
     * @param object The selected tree object.
     */
    public void fillColumnGrid(DbObject object)
    {
        // Any failure here is only logged, so a table whose columns cannot be read leaves the grid
        // as it was before.
        try
        {            
            // Clear out any stored data.
            resetSelection();

            // A null selection, or any object that is neither a table nor a view, empties the
            // grid.
            if (object == null)
            {
                m_columnGrid.setColumnList(null);
            }
            else
            {
                // See if we want to fill the column grid with columns for this table/view.
                if (object instanceof Table)
                {
                    Table table = (Table) object;
                    m_columnGrid.setColumnList(table.getColumnList(m_env));
                }
                else if (object instanceof View)
                {
                    View view = (View) object;
                    m_columnGrid.setColumnList(view.getColumnList(m_env));
                }
                else
                {
                    // Neither a table nor a view, so the grid is left empty.
                    m_columnGrid.setColumnList(null);
                }
            }

            // Refresh the grid.
            m_utm.refreshElement(COLUMN_GRID);                
        }
        catch (Exception e)
        {
            Utils.logException("Browse columns.fillColumnGrid",e); 
        }
    }

    /**
     * Handle the Add and Cancel actions performed on the UserTaskManager.
     * 
     * @param event the task action event.
     */
    public void actionPerformed(TaskActionEvent event)
    {
        String actionCommand = event.getActionCommand();

        // Other commands apart from Add and "CANCEL" are ignored.
        if (actionCommand.equals(ADD_BUTTON))
        {
            // Copy the current values.  This make sure that the user didn't change any values
            // on the panel before that were not updated in the data bean.
            m_utm.storeElement(COLUMN_GRID);

            DbObjectList resultColumnList = new DbObjectList();

            // An empty selection returns before anything is called, so the callback never gets an
            // empty list.
            int [] selectedRows = m_columnGrid.getColumnListSelection();
            if (selectedRows.length == 0)
            {
                return;
            }
            // Convert each selected row back to a column, set its state to create and add it to the
            // ResultColumnList
            for (int i : selectedRows)
            {
                // Clone the column because we are going to change the state
                Column col = (Column)m_columnGrid.getColumnForRowAt(i).clone(m_env);

                // Mark the cloned column as one to be created.
                col.setState(DbObject.State.CREATE);  
                // Each column is cloned and marked for creation, so the grid's own columns keep
                // their state.
                resultColumnList.add(col);
            }

            try
            {
                // The callback must be a public method taking a DbObjectList and a
                // UserTaskManager; the instance may be null only when the method is static.
                Method methodToCall = m_classToCallOnAdd.getMethod(m_methodToCallOnAdd, new Class[] {DbObjectList.class, UserTaskManager.class}); 
                // The callback gets this panel's task manager, not the invoker's, so it can show
                // messages over the browse dialog.
                methodToCall.invoke(m_instanceForMethodCall, new Object[] {resultColumnList, m_utm}  );
                
                // resetSelection, so that if the user changes the table and selects from that table some columns,
                // we pass back just those
                resetSelection();
            }
            catch (Exception x)
            {
                // A missing method or a failing callback is only logged, and the selection is then
                // kept rather than reset.
                Utils.logException("Browse columns.action performed",x);
            }
        }
        else if (actionCommand.equals("CANCEL"))
        {
            // Clean up after the user hits 'Cancel'.
            resetSelection();
        }
    }

    /**
     * Clear out any stored selection. This is used when the user has just cancelled the dialog, or
     * has entered selections into a SQL statement, and the panel is about to be shown again.
     */
    private void resetSelection()
    {
        try
        {
            // Clear out stored column selections.
            m_columnGrid.setColumnListSelection(new int[] {});                

            // And then refresh the screen so the user cannot see them.
            m_utm.refreshElement(COLUMN_GRID);                

            // Disable the add button.
            m_utm.setEnabled(ADD_BUTTON, false);        
        }
        catch (Exception e)
        {
            Utils.logException("Browse columns.resetSelection",e);
        }
    }

    /**
     * Handle the case where the user has chosen one or more columns from a table or view to be
     * included in a SQL statement.     
     * 
     * @param event the task selection event.
     */
    public void selectionChanged(TaskSelectionEvent event)
    {
        // Selection changes in any other element disable Add.
        boolean enableAdd = false;

        // Only the column grid can enable Add, and only when at least one row is selected.
        if (event.getElementName().equals(COLUMN_GRID))
        {
            // Copy the current values.  This make sure that the user didn't change any values
            // on the panel before that were not updated in the data bean.
            m_utm.storeElement(COLUMN_GRID);

            // Enable the add button if a column is selected.
            enableAdd = m_columnGrid.getColumnListSelection().length > 0;
        }

        m_utm.setEnabled(ADD_BUTTON, enableAdd);
    }
    
    /**
     * Method to clean up references.
     */
    public void destroy()
    {
        // destroy must only be called after show, since the task manager is used without a null
        // check.
        AcsLogUtil.logFine("Cleanup: Destroying Browse Columns..."); 
        // Destroy the task pad.
        m_utm.dispose();
        m_columnGrid =null;
        m_treeBean = null;
    }
}
