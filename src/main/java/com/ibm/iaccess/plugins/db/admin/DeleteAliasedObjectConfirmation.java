/*
 * Builds a confirmation panel that lists the aliases of one database object before it is deleted,
 * and records whether the user confirmed. The constructor keeps the environment, the invoker's
 * task manager, the alias list and the target object. show() creates a task manager with this bean
 * as its data bean, sets the caption, initializes the beans, registers this as commit listener and
 * invokes the panel. load() fills the object label and a two-column name/schema table that the
 * AliasList accessors serve. actionPerformed sets a flag on "COMPLETE", and isContinueWithDelete()
 * exposes it.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DeleteAliasedObjectConfirmation extends AuimlDataBean implements
        TaskActionListener
{
    private String m_objectLabel = null;
    /**
     * Empty arrays rather than null, so row counts and the structure read as zero entries until
     * load() replaces them.
     */
    private ItemDescriptor[][] m_idAliasList = new ItemDescriptor[0][0];
    private ColumnDescriptor[] m_cdAliasListStructure = new ColumnDescriptor[0];
    private int[] m_iAliasListSelection = new int[0];
    private UserTaskManager m_utmOfInvoker = null;   // UTM of invoker
    private DbObjectList m_aliasList = null;
    private DbObject m_dbObj = null;
    /**
     * Starts false and is only ever set to true, so a cancelled panel or a failed show() leaves it
     * false.
     */
    private boolean m_bContinueWithDelete = false;


    public DeleteAliasedObjectConfirmation(DBEnvironment env,
            UserTaskManager utmOfInvoker,   // UTM of invoker
            DbObjectList aliasList,             //Aliases of the object
            DbObject dbObj)                 //Single object to delete
    {
        this.m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_aliasList = aliasList;
        m_dbObj = dbObj;
    }

    /*
     * Show the confirmation panel; returns false if it could not be shown
     */
    public boolean show()
    {
        try
        {
            // The new manager is stored in m_utm for the calls below, is parented to the invoker's
            // manager and gets this bean as its only data bean.
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI",    //NON-NLS-1: Language File
                    null,                   //NON-NLS-1: Configuration File
                    "Delete_Aliased_Object", //NO NLS
                    new DataBean[] { this },//NON-NLS-1: Data Beans
                    null,                   //NON-NLS-1: Task Beans
                    m_utmOfInvoker,         //UTM of invoker
                    this.getClass().getClassLoader());

            // The resource pattern gets the system and database text put into its placeholder.
            String title = MessageFormat.format(Utils.mri("PANEL_TITLE_DELETE_ALIASED"), m_env.getSystemAndDBForPanelTitle());
            m_utm.setCaptionText("Delete_Aliased_Object",title);                                                  //$NON-NLS-1$ // Title
            m_utm.setCaptionImageSrc("Delete_Aliased_Object", "mrm_resources/icons/delete16.gif");   //$NON-NLS-1$

            m_utm.initializeDataBeans();
            m_utm.addCommitListener(this);
            // Shows the alias table and hides the help button for this use of the panel.
            m_utm.setShown("DBF_Alias_List", true);
            m_utm.setShown("DBF_Alias_HelpButton", false);

            m_utm.invoke();

            return true;
        }
        catch (Exception e)
        {
            // Any exception while building or invoking the panel is shown as a message under the
            // invoker's manager, and false tells the caller nothing was confirmed.
            new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();

            return false;
        }
    }

    public void actionPerformed(TaskActionEvent e)
    {
        String ac = e.getActionCommand();

        // Only the COMPLETE command sets the flag; other commands leave it unchanged, and nothing
        // resets it.
        if(ac.equals("COMPLETE"))
        {
            m_bContinueWithDelete = true;
        }
    }

    public boolean isContinueWithDelete()
    {
    	return m_bContinueWithDelete;
    }
    
    public void setAliasListSelection(int[] iSelectedNamesList)
            throws IllegalUserDataException
    {
        // The array is stored as given, with no range check and no exception thrown.
        this.m_iAliasListSelection = iSelectedNamesList;
    }

    public int[] getAliasListSelection()
    {
        return m_iAliasListSelection;
    }

    public void setAliasListRowAt(int iIndex,
            ItemDescriptor[] value)
                    throws IllegalUserDataException
    {
        // The index must lie within the rows built by load(), or the array access throws.
        m_idAliasList[iIndex] = value;
    }

    public ItemDescriptor[] getAliasListRowAt(int iRow)
    {
        return m_idAliasList[iRow];
    }

    public int getAliasListRowCount()
    {
        // Null guard, though load() and the field initializer always leave an array here.
        return m_idAliasList == null ? 0 : m_idAliasList.length;
    }

    public int getAliasListRowStatus()
    {
        // Every row reports the same fixed status.
        return 3;
    }

    public ColumnDescriptor[] getAliasListRowStructure()
    {
        return m_cdAliasListStructure;
    }

    /**
     * Get the object label.
     * @return  <b>String</b>:  object label
     */
    public String getObjectLabel()
    {
        return this.m_objectLabel;
    }

    /**
     * Set the object label.
     * @param label   
     */
    public void setObjectLabel (String label)
    {
        m_objectLabel = label;
    }

    @Override
    public void load()
    {
        // m_dbObj must be non-null here; its qualified display name becomes the label.
        m_objectLabel = m_dbObj.getQualifiedDisplayName(m_env);

        // Setup the table descriptor for the alias list selection
        m_cdAliasListStructure = new ColumnDescriptor[2];
        m_cdAliasListStructure[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NAME"));
        m_cdAliasListStructure[0].setDefaultWidth(30);
        m_cdAliasListStructure[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("SCHEMA"));
        m_cdAliasListStructure[1].setDefaultWidth(20);

        // Load the table with the alias info
        m_idAliasList = new ItemDescriptor[m_aliasList.size()][2];
        for(int i=0; i<m_aliasList.size(); i++)
        {
            DbObject aliasObj = m_aliasList.get(i);
            m_idAliasList[i] = new ItemDescriptor[2];
            m_idAliasList[i][0] = new ItemDescriptor(newDescriptorName(), aliasObj.getDisplayName());
            // The icon is chosen from the alias's type together with the object itself.
            m_idAliasList[i][0].setImageSrc(DbObject.getIconPath(aliasObj.getType(), aliasObj));
            // The alias object rides on the name cell, so code holding a row can get back to the
            // DbObject it shows.
            m_idAliasList[i][0].setUserObject(aliasObj);
            m_idAliasList[i][1] = new ItemDescriptor(newDescriptorName(), aliasObj.getDisplaySchema());
        }
    }
}
