package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomri;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * This class provides a means to construct a dialog for maintaining the JDBC
 * settings configurations settings list.
 */

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class JdbcConfigManagerDialog extends AcsJDialog implements JdbcConstants
{

	  /**
	   * Indicates whether the config list has been updated.
	   */
	private boolean m_bListHasChanged = false;

    /**
     * Constructor for manager dialog. <br>
     */

    public JdbcConfigManagerDialog(AcsJFrame frame)
    {
        // The title is passed to the superclass before any component exists; the panel is built
        // afterwards by initGUI, then sized by initGUICustom.
        super(frame, JDBC_CONFIG_MANAGER_TITLE);
        initGUI();
        initGUICustom();
    }

    /**
     * Initialize GUI Components
     */
    private void initGUI()
    {
        try
        {
            // A 1x1 grid makes the single panel fill the whole dialog as it resizes.
            setLayout(new GridLayout(1, 1));
            add(new JdbcConfigManagerPanel());
            setSize(400, 300);
            // Document-modal blocks only the windows of the owning frame's document while the
            // dialog is open.
            setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        }
        catch (Exception e)
        {
            // A failure here is only printed, so the dialog can still open with a partial or empty
            // panel.
            e.printStackTrace();
        }

    }

    /**
     * Additional GUI Customization
     */
    private void initGUICustom()
    {

        // pack() replaces the 400x300 size set in initGUI with the preferred size of the contents.
        pack();
        // The packed size becomes the floor, so the user can enlarge the dialog but never shrink
        // it below its content.
        setMinimumSize(getSize());
    }

    // *************************************************************************************
    // Classes
    // *************************************************************************************

    /**
     * The Config Manager panel object.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public class JdbcConfigManagerPanel extends AcsJPanel
    {

        private JTextField m_statusField;

        private AcsJTable configTable;

        private JdbcConfigTableModel myModel;

        private TableRowSorter<TableModel> sorter;

        private List<RowSorter.SortKey> sortKeys;

        private JPanel buttonPanel;

        private JButton m_defaultBtn;

        private JButton m_addBtn;

        private JButton m_copyBtn;

        private JButton m_editBtn;

        private JButton m_deleteBtn;

        private JButton m_renameBtn;


        private final JDBCConfigManagerButtonListener buttonListener = new JDBCConfigManagerButtonListener();

        /**
         * Constructor for the Config Manager Panel
         */
        public JdbcConfigManagerPanel()
        {
            initGUI();
        }

        // Initialize GUI components

        private void initGUI()
        {
            GridBagLayout thisLayout = new GridBagLayout();
            // Row 3 holds the table and buttons and is the only row with weight, so it takes all
            // extra height; the even rows are 3-pixel gaps.
            thisLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0 };
            thisLayout.rowHeights = new int[] { 3, 7, 3, 7, 3, 7, 3 };
            // Column 1, the table column, alone takes extra width; column 3 keeps the buttons at a
            // base width of 107.
            thisLayout.columnWeights = new double[] { 0.0, 1.0, 0.0, 0.0, 0.0, 0.0 };
            thisLayout.columnWidths = new int[] { 3, 7, 3, 107, 3, 7 };
            setLayout(thisLayout);
            this.add(getJdbcConfigTable(), new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                           GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            this.add(getButtonPanel(), new GridBagConstraints(3, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                      GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            this.add(getStatusField(), new GridBagConstraints(1, 5, 5, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                      GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }

        /*
         * Removes " (default)" if it is present at the end of name.
         */

        private String removeJdbcDefaultTag (String name)
        {
        	// Only a tag at the end of the trimmed name is removed, so "Prod (default)" becomes
        	// "Prod"; a name without the tag is returned unchanged. A null name throws.
        	String new_name = name;

        	if (new_name.trim().endsWith(" (default)")) {
        		// The cut is made at the first occurrence of the tag, so a name containing "
        		// (default)" earlier in it loses everything from that point.
        		new_name = name.substring(0, name.indexOf(" (default)"));
        	}
        	return new_name;
        }

        private JScrollPane getJdbcConfigTable()
        {
            myModel = new JdbcConfigTableModel();
            configTable = new AcsJTable();

            // Setup the table
            configTable.setModel(myModel);
            // This removes the column from the view only; the model still has column 2, which the
            // selection listener reads for the status text.
            configTable.removeColumn(configTable.getColumnModel().getColumn(2)); // remove the "Settings Path" column
            configTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // set the table select to single row
                                                                               // selection

            configTable.setFillsViewportHeight(true); // Provide for white space below the table
            configTable.resizeColumnsBasedOnData(); // Resize the columns
            configTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN); // Auto resize the last column on resize of
                                                                           // table
            // Set up the sorter for the column
            sorter = new TableRowSorter<TableModel>(configTable.getModel());
            sortKeys = new ArrayList<RowSorter.SortKey>();
            // Attach the sorter to the table
            configTable.setRowSorter(sorter);
            // Attach the sort keys to the sorter
            sortKeys.add(new RowSorter.SortKey(0, javax.swing.SortOrder.ASCENDING));

            sorter.setSortKeys(sortKeys);
            // The rows are sorted once by name before sorting is switched off below, so the
            // initial order is alphabetical and clicking a header cannot change it.
            sorter.sort();

            // Prevent sorting on columns 0 and 1
            sorter.setSortable(0, false);
            sorter.setSortable(1, false);

            // Add the listener for events
            configTable.getSelectionModel().addListSelectionListener(new JdbcConfigTableSelectionListener());

            return new JScrollPane(configTable);
        }

        private JTextField getStatusField()
        {
            m_statusField = new JTextField();
            m_statusField.setEditable(false);

            return m_statusField;
        }

        private JPanel getButtonPanel()
        {
            buttonPanel = new JPanel();
            // Ten rows for nine components keep the buttons at a fixed height instead of
            // stretching to fill the panel.
            buttonPanel.setLayout(new GridLayout(10,1, 0, 10));
            // "Set Default" button
            m_defaultBtn = new JButton(Utils.mri(AcsMriKeys_db.JDBC_SET_DEFAULT));
            m_defaultBtn.addActionListener(buttonListener);
            buttonPanel.add(m_defaultBtn);
            // line
            buttonPanel.add(new JSeparator());
            // "Add" button
            m_addBtn = new JButton(Utils.mri(CwbMriKeys_ehnsomri.IDC_ADD));
            m_addBtn.addActionListener(buttonListener);
            buttonPanel.add(m_addBtn);
            // "Edit" button
            m_editBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.MENU_EDIT));
            m_editBtn.addActionListener(buttonListener);
            buttonPanel.add(m_editBtn);
            // "Delete" button
            m_deleteBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_DELETE));
            m_deleteBtn.addActionListener(buttonListener);
            buttonPanel.add(m_deleteBtn);
            // "Copy" button
            m_copyBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.MENUITEM_COPY));
            m_copyBtn.addActionListener(buttonListener);
            buttonPanel.add(m_copyBtn);
            // "Rename" button
            m_renameBtn = new JButton(Utils.mri(AcsMriKeys_keyman.IDS_BTN_RENAME));
            m_renameBtn.addActionListener(buttonListener);
            buttonPanel.add(m_renameBtn);
            // line
            buttonPanel.add(new JSeparator());

            // help button

            buttonPanel.add(DBHelp.newHelpIcon("JdbcConfigurationManager.html"));

            return buttonPanel;
        }

        /************************************************************************
         * This class provides a button listener for responding to any action
         * events which might occur.
         */
        @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
        class JDBCConfigManagerButtonListener implements ActionListener
        {
            /**
             * Performs the action of the pressed manager button.
             * 
             * @param aEvent The action event object
             */
            public void actionPerformed(ActionEvent aEvent)
            {

                // get the source of the action
                Object o = aEvent.getSource();
                
                // first, check whether we're adding. If we are, then we don't
                // need to check if any row is selected
                
                if (o == m_addBtn) {
                    // Adding needs no selection, so it is handled before the row check; a null
                    // result means the user cancelled and nothing changes.
                    JdbcConfigSettingsData data = JdbcConfigManager.addConfig(JdbcConfigManagerPanel.this);

                    if (data != null)	{
                        m_bListHasChanged = true;
                    	myModel.addRow(data.getName(),data.getDescription(),data.getPath());
                    }
                    return;
                }
                
                // anything else requires that a row be selected, so make sure one is
                int row = configTable.getSelectedRow();
                // Every action below works on the selected row; with nothing selected the user is
                // told to select an item first.
                if (row < 0)
                {
                    AcsMessage[] msgs = { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_db.JDBC_MSG_SELECT_ITEM_FIRST) };
                    AcsMsgUtil.msg(JdbcConfigManagerDialog.this, msgs);
                    return;
                }
                
                // ok, at this point, there is a selected row
                
                if (o == m_defaultBtn) {
                	// View and model rows differ once the table is sorted, so model lookups need
                	// the converted index.
                	int convertIndex = configTable.convertRowIndexToModel(row);
                	// set the entry as default
                	JdbcConfigManager.setDefaultConfig(configTable.getModel().getValueAt(convertIndex, 0).toString());
                	// refresh the model
                	myModel.refresh();
                }
                else if (o == m_editBtn)
                {
                	int convertIndex = configTable.convertRowIndexToModel(row);
                	//  get the name of the config to edit
                	String name = configTable.getModel().getValueAt(convertIndex, 0).toString();
                	// Unlike the other actions, editing leaves the model and the change flag as
                	// they are.
                	JdbcConfigManager.editConfig(removeJdbcDefaultTag(name),JdbcConfigManagerDialog.this);
                }
                else if (o == m_deleteBtn)
                {
                	int convertIndex = configTable.convertRowIndexToModel(row);
                	//  get the name of the config to delete
                	String name = removeJdbcDefaultTag(configTable.getModel().getValueAt(convertIndex, 0).toString());

                    if (JdbcConfigManager.deleteConfig(JdbcConfigManagerPanel.this, name)) {
                        m_bListHasChanged = true;
                        // The row is removed from the model only after the manager reports that
                        // the delete succeeded.
                        myModel.deleteRow(convertIndex);
                    }
                }
                else if (o == m_copyBtn)
                {
                	int convertIndex = configTable.convertRowIndexToModel(row);
                	// Column 1 of the model supplies the value passed as the path for copy and
                	// rename.
                	String path = configTable.getModel().getValueAt(convertIndex, 1).toString();
                	//  get the name of the config to copy
                	String name = removeJdbcDefaultTag(configTable.getModel().getValueAt(convertIndex, 0).toString());

                    JdbcConfigSettingsData data = JdbcConfigManager.copyConfig(JdbcConfigManagerPanel.this,name,path);
                    if (data != null) {
                        m_bListHasChanged = true;
                        myModel.addRow(data.getName(),data.getDescription(),data.getPath());
                    }
                }
                else if (o == m_renameBtn)
                {
                	int convertIndex = configTable.convertRowIndexToModel(row);
                	String path = configTable.getModel().getValueAt(convertIndex, 1).toString();
                	//  get the name of the config to rename
                	String name = removeJdbcDefaultTag(configTable.getModel().getValueAt(convertIndex, 0).toString());

                	boolean isDefault = false;
                	// The name is compared with its tag already removed, so the default config is
                	// recognised even though its row shows " (default)".
                	if (name.equals(JdbcConfigManager.getDefaultConfigName())) {
                		isDefault = true;
                	}

                    JdbcConfigSettingsData data = JdbcConfigManager.renameConfig(JdbcConfigManagerPanel.this,name,path,isDefault);
                    if (data != null) {
                        m_bListHasChanged = true;
                        // The row is replaced in place, keeping its model index.
                        myModel.updateRow(convertIndex,data.getName(),data.getDescription(),data.getPath());
                    }

                }

            }
        }

        /**
         * Table Selection Listener
         ****************************************************************************************
         * This class provides a listener specifically for handling manager table
         * selection changed events.
         */
        @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
        class JdbcConfigTableSelectionListener implements ListSelectionListener
        {
            /**
             * Selection changed event handler
             */

            public void valueChanged(ListSelectionEvent event)
            {

                // The status text is set while the selection is still adjusting, as during a
                // mouse drag, and by any final event that leaves a row selected, such as from the
                // keyboard.
                if (event.getValueIsAdjusting() || configTable.getSelectedRow() >= 0)
                {
                    int row = configTable.getSelectedRow();

                    if (row < 0)
                    {
                        m_statusField.setText("");
                    }
                    else
                    {
                    	int convertIndex = configTable.convertRowIndexToModel(row);
                    	//  display the settings path of the selected item
                        m_statusField.setText(configTable.getModel().getValueAt(convertIndex, 2).toString());
                    }
                }
                else
                {

                    // A final event with no row selected that finds the status empty clears the
                    // selection.
                    if (m_statusField.getText().trim().equals(""))
                    {
                        configTable.getSelectionModel().clearSelection();
                    }

                }
            }
        }

    }
    
    /**
     * Method hasListChanged
     * @return true if the config list has changed during this dialog session; false if not
     */
    public boolean hasListChanged(){
        // Set by add, delete, copy and rename when they succeed; setting the default or editing
        // does not set it.
        return m_bListHasChanged;
    }

}
