/*
 * A Swing panel that edits a statement filter for SQL performance data and turns the user's
 * choices back into a ShowStmtsFilter. The constructor stores the environment, data type and
 * optional initial filter, then calls initGUI to lay out the controls and initGUICustom to set
 * defaults, link each FilterCheckBox to the controls it governs, hide controls the data type does
 * not support, and copy in the initial filter. getCurrentFilter reads the controls into a copy of
 * the initial filter or a new one, and validateFilter rejects checked filters that have no value.
 * enableFilters and toggleStatementText switch the statement-text area between an editable pane
 * and a disabled read-only copy.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsCheckBoxListener;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJSyntaxPane;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomri;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.AbstractTableModel;

import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.util.Configuration;

/**
 * Panel holding the filters used when showing statements.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n") public class ShowStmtsFilterPanel extends javax.swing.JPanel implements Constants
{
    private static final long serialVersionUID = 1L;
	
	/**
	 * Hidden for live plan cache data. Loaded from the initial filter only while it is visible, so
	 * a hidden box never adds a true value to getCurrentFilter.
	 */
	private javax.swing.JCheckBox m_oneFilterOnlyChk;
	/**
	 * Starts hidden and has no text. It is labelled, shown and selected only when the initial
	 * filter carries a job, and getCurrentFilter then copies that job.
	 */
	private javax.swing.JCheckBox m_jobChk;
	private FilterCheckBox m_runtimeChk;
	private javax.swing.JSpinner m_runtimeSpinner;
	/**
	 * The selected index sets the unit: 0 is milliseconds, 1 is seconds and 2 is minutes, as
	 * getMinRuntimeInMs and the loading code in initGUICustom expect.
	 */
	private AcsJComboBox m_timeTypeCombo;	//ML,MS,MM

	private FilterCheckBox m_onOrAfterChk;
	private javax.swing.JSpinner m_onOrAfterSpinner;

	private FilterCheckBox m_topNFrequentChk;
	private javax.swing.JSpinner m_topNFrequentSpinner;

	private FilterCheckBox m_topNRuntimeChk;
	private javax.swing.JSpinner m_topNRuntimeSpinner;

	private FilterCheckBox m_userChk;
	private javax.swing.JTextField m_userEdit;

	private javax.swing.JCheckBox m_activeStatementsChk;
	private javax.swing.JCheckBox m_indexAdvisedChk;
	private javax.swing.JEditorPane m_advisedIndexInfo;
	private javax.swing.JCheckBox m_statsAdvisedChk;
	private javax.swing.JCheckBox m_runByOSChk;

	private FilterCheckBox m_referencedObjectsChk;
	private javax.swing.JScrollPane m_referencedObjectsScroller;
	private AcsTable<ObjectFilter> m_referencedObjects;
	private javax.swing.JButton m_addObjectBtn;
	private javax.swing.JButton m_removeObjectBtn;
	private javax.swing.JButton m_browseObjectsBtn;
	
	private FilterCheckBox m_statementIncludesChk;
	private javax.swing.JScrollPane m_statementScroller;
	private AcsJSyntaxPane m_statementIncludesEdit;

	private final DBEnvironment m_env;
	private final PerformanceData.Type m_dataType;
	/**
	 * May be null. When present, it seeds the controls and serves as the template that
	 * getCurrentFilter clones.
	 */
	private final ShowStmtsFilter m_initialFilter;
	
	/**
	 * @param env
	 * @param dataType
	 * @param initialFilter - This can be null, in which case a new filter is created for you.
	 */
	public ShowStmtsFilterPanel(DBEnvironment env, PerformanceData.Type dataType, ShowStmtsFilter initialFilter)
	{
		m_env = env;
		m_dataType = dataType;
		m_initialFilter = initialFilter;		
		// initGUI must run first, because initGUICustom uses every component that initGUI creates.
		initGUI();
		initGUICustom();
	}
	
	private void initGUI() {
		try {
			{
				GridBagLayout thisLayout0 = new GridBagLayout();
				
				// There are 23 rows, indexes 0 to 22, one per row value that the blocks below
				// produce. Only the last row, which holds the statement-text scroller, has a
				// weight, so it takes all extra vertical space and the other rows stay packed at
				// the top.
				thisLayout0.rowWeights = new double[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
													0, 0, 0, 0, 0, 0, 0, 1.0};
				thisLayout0.rowHeights = new int[] {  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3,
													0, 3, 0, 5, 0, 0, 0, 5};
				// Column 6 is the only column with a weight, so extra width goes there. The fixed
				// widths act as small gutters and indents around columns 2, 3 and 9.
				thisLayout0.columnWeights = new double[] {0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0};
				thisLayout0.columnWidths = new int[] {3, 3, 20, 3, 3, 3, 3, 3, 3, 10, 3};
				
				this.setLayout(thisLayout0);
				// Each block increments row before adding its component, so components stack one
				// per row. The spinner and the unit combo share a row because the combo block does
				// not increment.
				int row = 0;
				{
					m_oneFilterOnlyChk = new javax.swing.JCheckBox(Utils.mri(AcsMriKeys_db.SHOW_RES_ONLYMATCH1));
					this.add(m_oneFilterOnlyChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_jobChk = new javax.swing.JCheckBox();
					row++;
					this.add(m_jobChk, new GridBagConstraints(2, row, 6, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_runtimeChk = new FilterCheckBox(Utils.mri(AcsMriKeys_db.SHOW_MINRUNTIME));
					row++;
					this.add(m_runtimeChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					// Range 0 to 35000 with step 1. The same 35000 limit decides which unit
					// initGUICustom picks when it loads a stored runtime.
					m_runtimeSpinner = new javax.swing.JSpinner(new SpinnerNumberModel(0, 0, 35000, 1));
					row++;
					this.add(m_runtimeSpinner, new GridBagConstraints(3, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					
				}
				{
					// The entry order must stay ms, s, min, because the code elsewhere uses only
					// the combo's index.
					m_timeTypeCombo = new AcsJComboBox(new String[]{Utils.mri(AcsMriKeys_db.MILLISECONDS), Utils.mri(AcsMriKeys_db.SECONDS), Utils.mri(AcsMriKeys_db.MINUTES)});
	                this.add(m_timeTypeCombo, new GridBagConstraints(5, row, 3, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_onOrAfterChk = new FilterCheckBox(Utils.mri(AcsMriKeys_db.SHOW_ONORAFTER_LABEL));
					row++;
					this.add(m_onOrAfterChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_onOrAfterSpinner = new javax.swing.JSpinner(new SpinnerDateModel());
					row++;
					this.add(m_onOrAfterSpinner, new GridBagConstraints(3, row, 3, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					// Starts from the locale's long date-time pattern. For a pattern such as "MMMM
					// d, y h:mm:ss a z", the regexes below turn the first run of y into yyyy and
					// remove the first pair of space or z characters, giving "MMMM d, yyyy h:mm:ss
					// a".
					DateFormat dateInstance = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
					String formatString;
					if(dateInstance instanceof SimpleDateFormat) {
						// four-digit year, time zone removed
						formatString = ((SimpleDateFormat) dateInstance).toPattern().replaceFirst("[y]+", "yyyy").replaceFirst("(?i)[ Z]{2}", "");
					} else {
						// Used only when the ICU format is not a SimpleDateFormat, since no
						// pattern can be read from it then.
						formatString = "MMMM d, yyyy h:mm:ss a"; //default pattern
					}
					m_onOrAfterSpinner.setEditor(new JSpinner.DateEditor(m_onOrAfterSpinner, formatString));
				}
				{
					m_topNFrequentChk = new FilterCheckBox(Utils.mri(AcsMriKeys_db.SHOW_TOPN_FREQ_LABEL));
					row++;
					this.add(m_topNFrequentChk, new GridBagConstraints(2, row, 7, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					// Top-N counts start at 25, cannot go below 1, and change in steps of 5. The
					// runtime top-N spinner below uses the same model.
					m_topNFrequentSpinner = new javax.swing.JSpinner(new SpinnerNumberModel(25, 1,  Integer.MAX_VALUE, 5));
					row++;
					this.add(m_topNFrequentSpinner, new GridBagConstraints(3, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_topNRuntimeChk = new FilterCheckBox(Utils.mri(AcsMriKeys_db.SHOW_TOPN_RUNTIME_LABEL));
					row++;
					this.add(m_topNRuntimeChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_topNRuntimeSpinner = new javax.swing.JSpinner(new SpinnerNumberModel(25, 1,  Integer.MAX_VALUE, 5));
					row++;
					this.add(m_topNRuntimeSpinner, new GridBagConstraints(3, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_userChk = new FilterCheckBox(Utils.mri(AcsMriKeys_db.SHOW_USER_STMTS_LABEL));
					row++;
					this.add(m_userChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_userEdit = new javax.swing.JTextField();
					row++;
					this.add(m_userEdit, new GridBagConstraints(3, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_activeStatementsChk = new javax.swing.JCheckBox(Utils.mri(AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE));
					row++;
					this.add(m_activeStatementsChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_indexAdvisedChk = new javax.swing.JCheckBox(Utils.mri(AcsMriKeys_db.SHOW_RES_INDEXESADVISED));
					row++;
					this.add(m_indexAdvisedChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}					
				{
					// An extra information pane for the index-advised filter. initGUICustom makes
					// it read-only and shows it only when the initial filter is index advised.
					m_advisedIndexInfo = new javax.swing.JEditorPane();
					row++;
					this.add(m_advisedIndexInfo, new GridBagConstraints(3, row, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_statsAdvisedChk = new javax.swing.JCheckBox(Utils.mri(AcsMriKeys_db.SHOW_RES_STATSADVISED));
					row++;
					this.add(m_statsAdvisedChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{	
					m_runByOSChk = new javax.swing.JCheckBox(Utils.mri(AcsMriKeys_db.SHOW_RES_INCLUDEOS));
					row++;
					this.add(m_runByOSChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_referencedObjectsChk = new FilterCheckBox(Utils.mri(AcsMriKeys_db.SHOW_REFTHESEOBJS_LABEL));
					row++;
					this.add(m_referencedObjectsChk, new GridBagConstraints(2, row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				
				/* referenced objects table spans three rows, buttons beside it */
			  {
				m_referencedObjectsScroller = new javax.swing.JScrollPane();
				{
					m_referencedObjects = new AcsTable<ObjectFilter>(new String[]{Utils.mri(AcsMriKeys_db.COLUMN_SCHEMA), Utils.mri(AcsMriKeys_db.COLUMN_NAME)});
					m_referencedObjectsScroller.setViewportView(m_referencedObjects);
				}
				// The pre-increment moves to the row after the referenced-objects checkbox. The
				// table spans three rows, which line up with the add, remove and browse buttons in
				// column 8.
				this.add(m_referencedObjectsScroller, new GridBagConstraints(3 , ++row, 4, 3, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 0, 3, 0), 0, 0));
			  }
				{
					m_addObjectBtn = new javax.swing.JButton(Utils.mri(CwbMriKeys_ehnsomri.IDC_ADD));
					// This uses the same row as the table's first row.
					this.add(m_addObjectBtn, new GridBagConstraints(8, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 0, 0));
				}
				{
					m_removeObjectBtn = new javax.swing.JButton(Utils.mri(CwbMriKeys_ehnsomri.IDC_REMOVE));
					// Each following button pre-increments row, so the remove and browse buttons
					// sit on the table's second and third rows.
					this.add(m_removeObjectBtn, new GridBagConstraints(8, ++row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 0, 0));
				}
				{
					m_browseObjectsBtn = new javax.swing.JButton(Utils.mri(CwbMriKeys_ca400cpl.IDS_BROWSE));
					this.add(m_browseObjectsBtn, new GridBagConstraints(8, ++row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 0, 0));
				}
				
				{
					m_statementIncludesChk = new FilterCheckBox(Utils.mri(AcsMriKeys_db.SHOW_CONTAINTEXT_LABEL));
					// Pre-incrementing after the browse button places this checkbox on the row
					// just below the table's three rows.
					this.add(m_statementIncludesChk, new GridBagConstraints(2, ++row, 8, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					m_statementScroller = new javax.swing.JScrollPane();
					{
						m_statementIncludesEdit = new AcsJSyntaxPane();
						m_statementScroller.setViewportView(m_statementIncludesEdit);
					}
					this.add(m_statementScroller, new GridBagConstraints(3, ++row, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
		} catch (Exception e) {
			// An exception while building the layout is logged at fine level and not rethrown, so
			// construction continues into initGUICustom.
			AcsLogUtil.logFine(e);
		}
	}
	
	/**
	 * This runs after initGUI. It configures the syntax editor, wires each checkbox to its
	 * children, resets values, adds button actions, hides controls by data type, and finally
	 * overlays the initial filter. Each later step can override an earlier one, so the order
	 * matters.
	 */
	private void initGUICustom() {
		// This configuration belongs to the DefaultSyntaxKit class rather than to this one pane.
		// It limits the popup menu to copy, select-all and find entries ("-" marks separators) and
		// removes the editing actions listed below.
		Configuration config = DefaultSyntaxKit.getConfig(DefaultSyntaxKit.class);
		config.put("PopupMenu", "copy-to-clipboard,-,select-all,-,find,find-next");
		config.remove("Action.goto-line"); config.remove("Action.show-abbs"); config.remove("Action.complete-word");
		config.remove("Action.jump-to-pair"); 
		config.remove("Action.dup-lines-up"); config.remove("Action.dup-lines-down");
		config.remove("Action.toggle-comments"); config.remove("Action.delete-lines");
		m_statementIncludesEdit.setEditable(true);
		m_statementIncludesEdit.setLineNumbersVisible(false);

		
		//set initial states
		m_oneFilterOnlyChk.setSelected(true);
		// These boxes are selected before the listeners are installed. When resetFilters later
		// deselects them, Swing sees a real change and fires an item event, so each listener
		// disables its children. A box that was already unselected would fire no event, and its
		// children would stay enabled.
		m_runtimeChk.setSelected(true);
		m_onOrAfterChk.setSelected(true);
		m_topNFrequentChk.setSelected(true);
		m_topNRuntimeChk.setSelected(true);
		m_userChk.setSelected(true);
		m_statementIncludesChk.setSelected(true);
		m_referencedObjectsChk.setSelected(true);
		// Stays hidden unless the initial filter supplies a job, as handled further below.
		m_jobChk.setVisible(false);
		m_jobChk.setSelected(false);
		//hidden unless the initial filter is index advised
		m_advisedIndexInfo.setEditable(false);
		m_advisedIndexInfo.setVisible(false);
		// Doubles the combo's preferred width and keeps its height.
		m_timeTypeCombo.setPreferredSize(new Dimension(2 * m_timeTypeCombo.getPreferredSize().width, m_timeTypeCombo.getPreferredSize().height ));
		
		//set children
		m_runtimeChk.setChildren(true, m_runtimeSpinner, m_timeTypeCombo);
		m_onOrAfterChk.setChildren(true, m_onOrAfterSpinner);
		m_referencedObjectsChk.setChildren(true, m_referencedObjects, m_browseObjectsBtn, m_removeObjectBtn, m_addObjectBtn);
		// The statement box passes false, so no AcsCheckBoxListener is added. Its own item
		// listener instead calls toggleStatementText, which swaps the editor for a read-only copy.
		// The child is still stored, so FilterCheckBox.setEnabled can re-enable it.
		m_statementIncludesChk.setChildren(false, m_statementIncludesEdit);
		m_statementIncludesChk.addItemListener(new ItemListener()	{
			public void itemStateChanged(ItemEvent e) {
				toggleStatementText();
			}
		});
		m_referencedObjectsScroller.setMinimumSize(new Dimension(150, 80));
		m_topNFrequentChk.setChildren(true, m_topNFrequentSpinner);
		m_topNRuntimeChk.setChildren(true, m_topNRuntimeSpinner);
		m_userChk.setChildren(true, m_userEdit);
		// resetFilters must run after the setChildren calls, so that the deselections fire into
		// the new listeners, and before the initial filter is applied, so that it does not
		// overwrite those values.
		resetFilters();

		m_addObjectBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// If the dialog returns a null ObjectFilter, nothing is added to the table.
				ShowStmtsObjAddDialog dialog = new ShowStmtsObjAddDialog(ShowStmtsFilterPanel.this);
				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(dialog, true, true);
				ObjectFilter newObjectFilter = dialog.getObjectFilter();
				if (null == newObjectFilter)
				{
					return;
				}
				m_referencedObjects.add(newObjectFilter);
			}
		});
        m_removeObjectBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_referencedObjects.removeSelected();
            }
        });
        // The browse button is always hidden. It is still registered as a child of the
        // referenced-objects checkbox.
        m_browseObjectsBtn.setVisible(false);
        
		// For these three file-based data types, the top-N filters are shown only when the
		// environment supports them. The user, active, index-advised, statistics-advised and OS
		// filters are always hidden.
		if(PerformanceData.Type.PC_SNAPSHOT == m_dataType
				|| PerformanceData.Type.PC_EVENT_MONITOR == m_dataType || PerformanceData.Type.DB_MONITOR == m_dataType) {
			showTopNFilters(ShowStmtsSPCaller.doesFileBasedShowStmtsSupportTopN(m_env));

			AcsGuiUtils.setVisible(false, new Component[] {
					m_userChk
						, m_userEdit
						, m_activeStatementsChk
						, m_indexAdvisedChk
						, m_statsAdvisedChk
						, m_runByOSChk});
			
		} else if(PerformanceData.Type.LIVE_PLAN_CACHE == m_dataType)  {
			// Live plan cache data hides only the match-only-one-filter checkbox.
			AcsGuiUtils.setVisible(false, new Component[] {
					m_oneFilterOnlyChk});
		}
		
		// Set the data from the initial filter, if given.
		if (null != m_initialFilter)
		{
			m_oneFilterOnlyChk.setSelected(m_oneFilterOnlyChk.isVisible() && m_initialFilter.isOnlyOneFilterNeeded()); 
			if (null != m_initialFilter.getJob())
			{
				m_jobChk.setSelected(true);
				m_jobChk.setVisible(true);
				m_jobChk.setText(String.format(Utils.mri(AcsMriKeys_db.SHOW_RES_LAST4JOB), m_initialFilter.getJob().toString()));
			}
			if (null != m_initialFilter.getMinRuntime())
			{
				// Worked examples: 1500 ms is not a whole number of seconds and fits the spinner,
				// so it shows as 1500 ms. 5000 ms shows as 5 seconds. 120000 ms shows as 2
				// minutes. 40500 ms exceeds 35000, so it shows as 40 seconds with the remainder
				// truncated. 0 ms shows as 0 minutes.
				m_runtimeChk.setSelected(true); 
				// The stored runtime is in ms; show it in the largest unit that holds it exactly, or else the
				// smallest unit in which it fits the spinner.
				int minRuntime = m_initialFilter.getMinRuntime().intValue();
				if (minRuntime % 1000 != 0 && minRuntime <= 35000) {
					m_timeTypeCombo.setSelectedIndex(0);
					m_runtimeSpinner.setValue(minRuntime);
				} else if (minRuntime % 60000 != 0 && minRuntime / 1000 <= 35000) {
					m_timeTypeCombo.setSelectedIndex(1);
					m_runtimeSpinner.setValue(minRuntime / 1000);
				} else {
					m_timeTypeCombo.setSelectedIndex(2);
					m_runtimeSpinner.setValue(minRuntime / 60000);
				}
			}
			if (null != m_initialFilter.getOnOrAfterDate())
			{
				m_onOrAfterChk.setSelected(true);
				m_onOrAfterSpinner.setValue(m_initialFilter.getOnOrAfterDate());
			}
			if (null != m_initialFilter.getTopNFreq())
			{
				m_topNFrequentChk.setSelected(true); 
				m_topNFrequentSpinner.setValue(m_initialFilter.getTopNFreq());
			}
			if (null != m_initialFilter.getTopNRuntime())
			{
				m_topNRuntimeChk.setSelected(true); 
				m_topNRuntimeSpinner.setValue(m_initialFilter.getTopNRuntime());
			}
			// A user value is loaded only when it is non-empty. Otherwise resetFilters keeps the
			// environment's user in the field, unchecked.
			if (AcsStringUtil.isValidNonEmptyString(m_initialFilter.getUser()))
			{
				m_userChk.setSelected(true); 
				m_userEdit.setText(m_initialFilter.getUser().trim());
			}
			m_activeStatementsChk.setSelected(m_initialFilter.isCurrentlyActive());
			m_indexAdvisedChk.setSelected(m_initialFilter.isIndexAdvised());
			// The info pane becomes visible, and its minimum height is raised to 100 so the
			// advised-index text has room.
			if(m_initialFilter.isIndexAdvised())
			{
				m_advisedIndexInfo.setVisible(true);
				m_advisedIndexInfo.setText(m_initialFilter.getAdvisedIndexFilterInfo(m_env));
				Dimension originalSize = m_advisedIndexInfo.getMinimumSize();
				m_advisedIndexInfo.setMinimumSize(new Dimension(originalSize.width, 100));
			}
			m_statsAdvisedChk.setSelected(m_initialFilter.isStatsAdvised());
			m_runByOSChk.setSelected(m_initialFilter.isIncludeOSActivity());
			List<ObjectFilter> objects = m_initialFilter.getObjects();
			// resetFilters has already cleared the table, so only the initial filter's objects
			// appear. A null or empty list leaves the box unchecked.
			if(null != objects && objects.size() > 0)
			{
				m_referencedObjectsChk.setSelected(true);
				for(ObjectFilter filter : objects)
				{
					m_referencedObjects.add(filter);
				}
			}
			if(AcsStringUtil.isValidNonEmptyString(m_initialFilter.getText()))
			{
				m_statementIncludesChk.setSelected(true);
				m_statementIncludesEdit.setText(m_initialFilter.getText().trim());
			}
		}
		// Runs last, after all visibility changes and filled values, so the preferred size
		// reflects the final set of visible controls.
		setPreferredSize(this.getMinimumSize());
	}

	/**
	 * Public so that callers can switch the top-N controls after construction. initGUICustom uses
	 * it only for the file-based data types.
	 */
	public void showTopNFilters(boolean show)
	{
		AcsGuiUtils.setVisible(show, new Component[] {
				  m_topNFrequentChk
				, m_topNFrequentSpinner
				, m_topNRuntimeChk
				, m_topNRuntimeSpinner});
	}
	
	/**
	 * Shows the editable statement text when the filter is selected and enabled, otherwise a disabled read-only copy.
	 */
	private void toggleStatementText()	{
		// Both conditions are needed: enableFilters(false) can leave the box selected but
		// disabled, and that case must also show the read-only copy.
		if (m_statementIncludesChk.isSelected() && m_statementIncludesChk.isEnabled()) {
			m_statementScroller.setViewportView(m_statementIncludesEdit);
		} else {
			// The read-only copy holds the current text at the moment of the swap; the original
			// editor keeps the text, so edits are not lost.
			// A plain editor kit: the syntax kit registered for text/plain installs a line number
			// ruler, which needs the pane to be in its scroll pane already.
			JEditorPane nonEditor = new JEditorPane();
			nonEditor.setText(m_statementIncludesEdit.getText());
			nonEditor.setFont(m_statementIncludesEdit.getFont());
			nonEditor.setEnabled(false);
			// A fresh JPanel supplies the default panel background, so the disabled copy looks
			// inert rather than like an edit field.
			nonEditor.setBackground(new JPanel().getBackground());
			m_statementScroller.setViewportView(nonEditor);
		}
	}

	/**
	 * Enable or disable the filters. When enabling, only the filter checkboxes are enabled directly;
	 * when disabling, all components of the panel are disabled.
	 * @param enable
	 */
	public void enableFilters(boolean enable)
	{
		// Disabling covers every direct child of this panel. Enabling covers only the checkboxes,
		// and each FilterCheckBox's setEnabled override re-enables its children only if it is
		// selected, so unselected filters keep their inputs disabled.
		AcsGuiUtils.enableComponents(enable, (enable) ? 
				new Component[] {   m_oneFilterOnlyChk,
									m_jobChk,
									m_runtimeChk,
									m_onOrAfterChk,
									m_topNFrequentChk,
									m_topNRuntimeChk,
									m_userChk,
									m_activeStatementsChk,
									m_indexAdvisedChk,
									m_statsAdvisedChk,
									m_runByOSChk,
									m_referencedObjectsChk,
									m_statementIncludesChk}
				: this.getComponents());
		// This must come after the enable change, because toggleStatementText checks isEnabled on
		// the statement checkbox.
		toggleStatementText();
	}
	
	/**
	 * Reset filters to defaults
	 */
	public void resetFilters()
	{
				m_oneFilterOnlyChk.setSelected(false);
				m_jobChk.setSelected(false);
				m_runtimeChk.setSelected(false);
				// The default runtime is 1 second: value 1 with index 1 (seconds).
				m_runtimeSpinner.setValue(1);
				m_timeTypeCombo.setSelectedIndex(1);
				m_onOrAfterChk.setSelected(false);
				// 24 * 60 * 60 * 1000 = 86,400,000 ms, so the default date is exactly one day
				// before now. The product fits in an int.
				m_onOrAfterSpinner.setValue(new Date(new Date().getTime() - 24 * 60 * 60 * 1000));
				m_topNFrequentChk.setSelected(false);
				m_topNFrequentSpinner.setValue(25);
				m_topNRuntimeChk.setSelected(false);
				m_topNRuntimeSpinner.setValue(25);
				m_userChk.setSelected(false);
				// The environment's user is pre-filled even though the user filter starts
				// unchecked, so checking the box gives a ready value.
				m_userEdit.setText(m_env.getUser());
				m_activeStatementsChk.setSelected(false);
				m_indexAdvisedChk.setSelected(false);
				m_statsAdvisedChk.setSelected(false);
				m_runByOSChk.setSelected(false);
				m_referencedObjectsChk.setSelected(false);
				// After the items are cleared, the model is told that its data changed so the
				// table repaints empty.
				m_referencedObjects.clear();
				((AbstractTableModel)m_referencedObjects.getModel()).fireTableDataChanged();
				m_statementIncludesChk.setSelected(false);
				m_statementIncludesEdit.setText("");
	}

	/**
	 * Validate the filters, especially the name fields
	 * @throws AcsException
	 * */
	public void validateFilter() throws AcsException
	{
		{
			// Each failing check overwrites v and requests focus in turn. When several fail, the
			// message names the last one in the order user, objects, statement text.
			JCheckBox v = null;
			if (m_userChk.isSelected() && AcsStringUtil.isNullOrEmptyString(m_userEdit.getText())) { v = m_userChk; m_userEdit.selectAll(); m_userEdit.requestFocusInWindow(); }
			if (m_referencedObjectsChk.isSelected() && m_referencedObjects.getAllItems().isEmpty()) { v = m_referencedObjectsChk; m_addObjectBtn.requestFocusInWindow(); }
			if (m_statementIncludesChk.isSelected() && AcsStringUtil.isNullOrEmptyString(m_statementIncludesEdit.getText())) { v = m_statementIncludesChk; m_statementIncludesEdit.selectAll(); m_statementIncludesEdit.requestFocusInWindow(); }
			// Colons are removed from the checkbox label before it is inserted into the error
			// message.
			if(null != v)
			{	throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, Utils.mri(AcsMriKeys_db.MSG_FILTER_SELECTED_BUT_VALUE_NOT_SPECIFIED, v.getText().replaceAll(":", ""))));
			}
		}
	}
	
	/**
	 * Get the current filter from the state of the gui components
	 * @return
	 */
	public ShowStmtsFilter getCurrentFilter()
	{
		ShowStmtsFilter currentFilter = null;
		// Start from a copy of the initial filter, if any, so its other settings are kept.
		if(m_initialFilter != null)
		{
			try
			{
				// Cloning keeps the initial filter's settings that this panel does not show, such
				// as the index partition and job. If cloning fails, a fresh filter is used and
				// those settings are lost.
				currentFilter = m_initialFilter.clone();
			}
			catch (CloneNotSupportedException e)
			{
				AcsLogUtil.logFine(e);
			}
		}
		
		if(currentFilter == null)
		{
			currentFilter = new ShowStmtsFilter();
		}
		currentFilter.setCurrentlyActive(m_activeStatementsChk.isSelected());
		currentFilter.setIncludeOSActivity(m_runByOSChk.isSelected());
		currentFilter.setIndexAdvised(m_indexAdvisedChk.isSelected());
		String pIndex = currentFilter.getIndexPartition();
		// The partition value is converted from display label to stored value: the "for all
		// partitions" label becomes null, and the "for each partition" label becomes "*ALL". Any
		// other value is left unchanged.
		if (AcsStringUtil.isValidNonEmptyString(pIndex)){
			if (pIndex.equals(Utils.mri(AcsMriKeys_db.FOR_ALL_PARTITIONS))) {
				currentFilter.setIndexPartition(null);
			}else if (pIndex.equals(Utils.mri(AcsMriKeys_db.FOR_EACH_PARTITION))) {
				currentFilter.setIndexPartition("*ALL");
			}
		}
		// Each unchecked filter is set to null here, so a value carried over from the cloned
		// initial filter is cleared rather than kept.
		currentFilter.setMinRuntime(m_runtimeChk.isSelected() ? getMinRuntimeInMs() : null);
		currentFilter.setObjects(m_referencedObjectsChk.isSelected() ? m_referencedObjects.getAllItems() : null);
		currentFilter.setOnlyOneFilterNeeded(m_oneFilterOnlyChk.isSelected());
		currentFilter.setOnOrAfterDate(m_onOrAfterChk.isSelected() ? (Date)m_onOrAfterSpinner.getValue()  : null);
		currentFilter.setStatsAdvised(m_statsAdvisedChk.isSelected());
		currentFilter.setText(m_statementIncludesChk.isSelected() ? m_statementIncludesEdit.getText() : null);
		currentFilter.setTopNFreq(m_topNFrequentChk.isSelected() ? (Integer)m_topNFrequentSpinner.getValue() : null);
		currentFilter.setTopNRuntime(m_topNRuntimeChk.isSelected() ? (Integer)m_topNRuntimeSpinner.getValue() : null);
		// The user name is trimmed and upper-cased before it is stored.
		currentFilter.setUser(m_userChk.isSelected() ? m_userEdit.getText().trim().toUpperCase() : null);
		// The job box is made visible and selected only when the initial filter has a job, so
		// m_initialFilter is non-null whenever this branch runs.
		if(m_jobChk.isSelected()){
			currentFilter.setJob(m_initialFilter.getJob());
		}
		return currentFilter;
	}

	/**
	 * (private) Compute runtime filter's value in ms from the spinner and the unit combo.
	 * ML,MS,MM (corresponding to 0,1,2 respectively)
	 * @return ms
	 */
	private int getMinRuntimeInMs(){
		// Worked example: 3 with index 2 gives 3 * 60 * 1000 = 180000 ms. The spinner maximum of
		// 35000 minutes gives 2,100,000,000 ms, which still fits in an int. Any index other than
		// 0, 1 or 2, such as -1 for no selection, falls through to seconds.
		int minRun = (Integer)m_runtimeSpinner.getValue();
		switch(m_timeTypeCombo.getSelectedIndex()){
		case 0:
			return minRun; // already ms
		case 1: // 's'
			return minRun * 1000;
		case 2: // 'm'
			return minRun * 60 * 1000;
		}
		return minRun * 1000; // secs
	}

	 /**
     * A class that represents a filter checkbox which has children components.
     * 
     * If the checkbox is not selected, then the children are disabled, making them harder to access. 
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private class FilterCheckBox extends JCheckBox
    {
        /**
         * The children that we disable/enable.
         */
        private Component[] m_children = null;

        /**
         * Create a new filter checkbox.
         * 
         * @param aLabel
         *            The label for the checkbox.
         */
        public FilterCheckBox(String aLabel)
        {
            super(aLabel);
        }

        /**
         * Set the children of this checkbox that are enabled/disabled when the checkbox is selected/deselected.
         * 
         * @param setupListener
         *            Whether to setup a check box listener that automatically enables or disables the children when the checkbox changes.
         * @param children
         *            The children to set.
         */
        public void setChildren(boolean setupListener, Component... children)
        {
            // The children are kept for setEnabled even when no listener is installed, as for the
            // statement-text box.
            m_children = children;
            if (setupListener)
            {
                addItemListener(new AcsCheckBoxListener(children));
            }
        }

        /**
         * Overridden to also enable our children when the checkbox is selected.
         */
        public void setEnabled(boolean enabled)
        {
            // Disabling does not touch the children here, and enabling an unselected box leaves
            // them as they are. Only an enabled, selected box pushes enable down to its children.
            super.setEnabled(enabled);
            if (isSelected())
            {
                AcsGuiUtils.enableComponents(true, m_children);
            }
        }
    }

	/**
	 * A class used to filter statements based on objects referenced by those statements.
	 */
    @Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static class ObjectFilter implements AcsTable.AcsTableDisplayable
	{
		/**
		 * The schema of this object filter.
		 */
		private final String m_schema;
		/**
		 * The short (unqualified) name of this object filter.
		 */
		private final String m_name;

		/**
		 * Create a new object filter.
		 * @param aSchema
		 * @param aName
		 */
		public ObjectFilter(String aSchema, String aName)
		{
			// Either value may be null or empty. The getters substitute "%" for a missing value,
			// but table rendering uses the raw fields.
			m_schema = aSchema;
			m_name = aName;
		}

		public Object getItemToRenderForColumn(int column) {
			// Column 0 shows the schema and any other column shows the name. Both come from the
			// raw fields, so a missing value appears blank rather than as "%".
			return 0 == column ? m_schema : m_name;
		}

		public String toString() {
			// Missing parts become "%", so a filter with no schema and the name T prints as "%.T".
			return getSchema() + "." + getName();
		}
		/**
		 * Get the schema, returning "%" if this does not have a schema name.
		 *
		 * @return The schema.
		 */
		public String getSchema()
		{
			return AcsStringUtil.isNullOrEmptyString(m_schema) ? "%" : m_schema;
		}
		/**
		 * Get the short (unqualified) name, returning "%" if it's null or empty.
		 *
		 * @return The name.
		 */
		public String getName()
		{
			return AcsStringUtil.isNullOrEmptyString(m_name) ? "%" : m_name;
		}


		/** Parses a string of the form "schemaLength:schemaname" into an ObjectFilter.
		*/
		public static ObjectFilter parse(String str0) throws IllegalArgumentException {
			// The text after the colon is the schema followed directly by the name, with the
			// leading number giving the schema's length. For "5:MYLIBORDERS", the schema is
			// "MYLIB" and the name is "ORDERS". A missing colon, a bad number or a length past the
			// end makes substring or valueOf throw.
			int cIdx = str0.indexOf(":");
			int ls = Integer.valueOf(str0.substring(0, cIdx));
			String s = str0.substring(1+cIdx, 1+cIdx+ls);
			// The name is everything after the schema, so "5:MYLIB" yields an empty name, which
			// getName reports as "%".
			String n = str0.substring(1+cIdx+ls, str0.length());
			return(new ObjectFilter(s,n));
		}
	}
}
