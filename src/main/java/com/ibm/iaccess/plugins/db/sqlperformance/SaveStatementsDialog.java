/*
 * Prompts for a target name and schema, then copies the selected statements, identified by their
 * join-field values, from a source performance data set into a target data set. The constructor
 * builds the widgets, pre-fills them from any existing target, and routes both OK and Enter in the
 * name field through an AcsActionAdapter to MyListener. MyListener validates the input and calls
 * saveTheData(name, schema). That method either registers a new target file or keeps the current
 * one, then hands off to saveTheData(boolean). The caller reads wasSaveSuccessful and
 * getTargetDataSet once the dialog closes.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.SchemaComboBox;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Statement;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Dialog to prompt for target name and library for Save Statements action.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n" +
		   "5733-XJ1\n" +
		   "(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n" +
		   "US Government Users Restricted Rights - " +
		   "Use, duplication or disclosure restricted by GSA ADP Schedule " +
		   "Contract with IBM Corp.\n")
public class SaveStatementsDialog extends AcsJDialog
{
 
	private JTextField nameEdit;
	private SchemaComboBox schemaCombo;
	private JButton okBtn;
	private JButton cancelBtn;
	private final PerformanceData m_sourceData;
	/**
	 * Replaced whenever a save goes to a new name or schema, so the caller can pass the returned
	 * target back in later and append to it.
	 */
	private PerformanceData m_targetData;
	/**
	 * Each entry is inserted as a hexadecimal literal X'...' in the generated SQL, so entries must
	 * already be hex text.
	 */
	private final List<String> m_joinFields;
	private final DBEnvironment m_env;

	/**
	 * Becomes true only after the snapshot call or the SQL statement returns without throwing.
	 */
	private boolean m_bSaveSuccessful = false; 

	public SaveStatementsDialog(Window parent, PerformanceData sourceData, 
								List<String> joinFields,
								PerformanceData targetDataToSaveTo, 
								DBEnvironment env)
	{
		// A live plan cache is titled with the snapshot type, because saving it produces a
		// snapshot.
		super(parent, Utils.mri(AcsMriKeys_db.TITLE_SAVE_STATEMENTS, 
				(sourceData.getType() == PerformanceData.Type.LIVE_PLAN_CACHE ? PerformanceData.Type.PC_SNAPSHOT.getDisplayType() : sourceData.getDisplayType())));
			
		// The parent must not be null here; its first icon, if any, is reused for the dialog.
		List<Image> iconImages = parent.getIconImages();
		if (!iconImages.isEmpty()) {
			setIconImage(iconImages.get(0));
		}
		
		m_sourceData = sourceData;
		m_joinFields = joinFields;
		m_targetData = targetDataToSaveTo;
		m_env = env;
		initGUI();
		initGUICustom();
	}

	private void initGUI() 
	{
		try {
			getContentPane().setLayout(new BorderLayout());
			{
				AcsJPanel mainPane = new AcsJPanel();
				getContentPane().add(mainPane, BorderLayout.CENTER);
				GridBagLayout mainPaneLayout = new GridBagLayout();
				mainPaneLayout.rowWeights = new double[] {0.0, 0.0};
				mainPaneLayout.rowHeights = new int[] {0, 0};
				// Column 1 takes all extra width, so the text field and combo stretch while the
				// labels keep their preferred width.
				mainPaneLayout.columnWeights = new double[] {0.0, 1.0};
				mainPaneLayout.columnWidths = new int[] {0, 5};
				mainPane.setLayout(mainPaneLayout);
				{
					AcsJLabel nameLabel = new AcsJLabel(Utils.mri(AcsMriKeys_db.LBL_NAME));
					mainPane.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
					
					nameEdit = new JTextField();
					mainPane.add(nameEdit, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
				}
				{
					AcsJLabel libraryLabel = new AcsJLabel(Utils.mri(AcsMriKeys_db.LBL_SCHEMA));
					mainPane.add(libraryLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
					
					schemaCombo = new SchemaComboBox(m_env, true, true);
					mainPane.add(schemaCombo, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
				}
			}
			{
				AcsJPanel buttons = new AcsJPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
				getContentPane().add(buttons, BorderLayout.SOUTH);
				{
					okBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_OK));
					buttons.add(okBtn);
					
					cancelBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_CANCEL));
					buttons.add(cancelBtn);
					
				}
			}
		} catch (Exception e) {
			// A failure while building the widgets is only logged, so the dialog may appear partly
			// built.
			AcsLogUtil.logWarning(e);
		}
	}
	
	private void initGUICustom() 
	{
		AcsGuiUtils.emphasizeBottomButtons(new JButton[]{okBtn, cancelBtn});
		
		if(m_targetData!=null)
		{
			nameEdit.setText(m_targetData.getName());
		}

		// A null schema is passed when there is no previous target.
		schemaCombo.initialize(m_targetData==null ? null : m_targetData.m_systemSchema);
        AcsActionAdapter listener = new AcsActionAdapter(new MyListener(), true);
        // The same adapter on the text field lets Enter start the save just like OK.
        nameEdit.addActionListener(listener);
        okBtn.addActionListener( listener );
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
				close();
			}
        });
		pack();
		// The size is fixed after pack() so the dialog opens at 375 by 125 whatever the packed
		// size was.
		AcsGuiUtils.setBothSizes(this, new Dimension(375, 125));
	}
	
	public boolean wasSaveSuccessful()
	{
		return m_bSaveSuccessful;
	}
	
	public PerformanceData getTargetDataSet()
	{
		return m_targetData;
	}
	
	/**
	 * A new file is needed when there is no target yet or when the name or schema differs from the
	 * current target. For example, with a target "A" in schema S, typing "B" registers a new file
	 * and creates it with CREATE TABLE. Keeping "A" and S appends to the existing file with
	 * INSERT.
	 */
	private void saveTheData(String targetName, String targetSchema) throws Exception
	{
		boolean needsCreate = false;

		// if we need to create a new file, generate a target file name for it
		if( (m_targetData == null) || !m_targetData.getName().equals(targetName) || !m_targetData.getSystemSchema().equals(targetSchema))
		{
			// this is the first save to a new file
			PerformanceData.Type type =  m_sourceData.getType() == PerformanceData.Type.LIVE_PLAN_CACHE ? PerformanceData.Type.PC_SNAPSHOT : m_sourceData.getType();
			// The registered system file name is trimmed before it is used to build the qualified
			// table name.
			String targetFileName = new ControlFileManager(m_env).register(targetName, targetSchema, type).trim();
			m_targetData = PerformanceData.create(type, targetName, targetSchema, targetFileName);
			needsCreate = true;
		}
	
		saveTheData(needsCreate);
	}
	
	/**
	 * m_targetData must already be set. The private overload sets it, or the constructor does when
	 * a target is passed in.
	 */
	public void saveTheData(boolean needsCreate) throws Exception
	{
			// The data set might be the plan cache. If so, handle it differently
			if(m_sourceData.getType() == PerformanceData.Type.LIVE_PLAN_CACHE)
			{
				// handles plan cache differently
				ShowStmtsSPCaller.saveToSnapshot(m_env, m_targetData, m_joinFields, false);
				m_bSaveSuccessful = true;
			}
			else
			{
				// Qualified as schema + separator + file, for example S/FILE when the separator is
				// "/".
				String targetFile =
						m_targetData.getSystemSchema() +
						m_env.getSeparator() +      
						m_targetData.getFileName();

				String sourceFile =
						m_sourceData.getSystemSchema() +
						m_env.getSeparator() +      
						m_sourceData.getFileName();

				// convert the join fields into a field-only query for the target
				StringBuilder sbQuery = new StringBuilder(1000);

				// if the data is a new file, execute a CREATE TABLE AS statement for the target file
				if(needsCreate)
				{
					// create table
					sbQuery.append("CREATE TABLE ");
					sbQuery.append(targetFile);
					sbQuery.append(" AS (SELECT * FROM ");
					sbQuery.append(sourceFile);
					sbQuery.append(buildSourceWhereClause());
					// Besides the rows for the chosen join fields, rows whose QQRID is 3018 are
					// also copied, whatever their join field. The final parenthesis closes the "AS
					// (SELECT" group.
					sbQuery.append("OR QQRID = 3018) WITH DATA");
				}
				else
				{
					// Append to existing file. Do not get dups.
					// insert into table
					sbQuery.append("INSERT INTO ");
					
					// as the name of the target data file 
					sbQuery.append(targetFile);
					
					// Build in the data from the current file. Only get the new stuff
					// from this save. If the current file already contains rows with
					// the same join field, skip them.
					sbQuery.append(" WITH CURRENT_LIST AS (SELECT DISTINCT QQJFLD FROM ");
					sbQuery.append(targetFile);
					sbQuery.append(") SELECT * FROM ");
					sbQuery.append(sourceFile);
					sbQuery.append(buildSourceWhereClause() );
					// The CURRENT_LIST expression holds the join fields already in the target, so
					// saving the same statement twice adds its rows only once.
					sbQuery.append("AND QQJFLD NOT IN (SELECT QQJFLD FROM CURRENT_LIST) ");
				}
				
				AcsLogUtil.logFine("Save Statements to Performance Data File --> " + sbQuery.toString());
				// The statement is closed in finally even when execute throws. In that case the
				// success flag stays false and the exception reaches MyListener.
				Statement stmt = m_env.getConnection().createStatement();
				try {
					stmt.execute(sbQuery.toString());
					m_bSaveSuccessful = true;
				} finally {
					Utils.closeStmt(stmt);
				}
			}
	}
	
	/**
	 * For join fields ["0A1B", "FF00"] this returns " WHERE QQJFLD IN (X'0A1B', X'FF00')". There
	 * is no trailing space, so callers append the next keyword directly.
	 */
	private String buildSourceWhereClause()
	{
		// convert the join fields into a field-only query for the target
		StringBuilder sbQuery = new StringBuilder(1000);
			
		sbQuery.append( " WHERE QQJFLD IN (" );
		for(int i=0; i<m_joinFields.size(); i++)
		{
			if(i != 0)
				sbQuery.append(", ");
	
			sbQuery.append("X'");
			sbQuery.append(m_joinFields.get(i));
			sbQuery.append("'");
		}
		sbQuery.append(")");
			
		return sbQuery.toString();
	}

	@Copyright("Licensed Materials - Property of IBM\n" + 
			   "5733-XJ1\n" + 
			   "(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n" + 
			   "US Government Users Restricted Rights - " + 
			   "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
			   "Contract with IBM Corp.\n")
	class MyListener implements AcsActionAdapter.AcsActionListener
	{
        /**
         * The cancel button is left out of this list on purpose, so it stays usable while a save
         * runs and can close the dialog. isCanceled then detects the closed dialog.
         */
        final Component[] comps = new Component[] {nameEdit, schemaCombo, okBtn};
        public void acsPreActionPerformed(ActionEvent ignore) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            AcsGuiUtils.enableComponents(false, comps);
        }
		public void acsActionPerformed(ActionEvent ignore)
        {
        	// Tracks which input was being validated, so that after a validation failure focus
        	// returns to that field.
        	Component focusComp = null;
			try {
				// The check runs again after the uniqueness test, because the user may cancel
				// while either step is running.
				if (isCanceled())
					return;

				String targetName = nameEdit.getText();		// Get the new name of the db file.
				focusComp=nameEdit;							// Refocus here in 'finally' if user selects poorly.
				PerformanceData.validateName(targetName);

				focusComp=schemaCombo; 						// Point of focus, if the user selects poorly.
				Schema targetSchema = schemaCombo.validateSelection();

				// Is this a truly unique name or will a save prompt appear?
				boolean showOverwritePrompt = m_targetData == null || !m_targetData.getName().equals(targetName)
						|| !m_targetData.getSystemSchema().equals(targetSchema.getSystemName().toSqlObjectReference());

				if (showOverwritePrompt) {
					PerformanceData.isNameUnique(targetName, m_env);
				}

				if (isCanceled())
					return;

				saveTheData(targetName, targetSchema.getSystemName().toSqlObjectReference());
				// The dialog closes before the confirmation is shown, so the message is posted to
				// the parent window.
				close();

				AcsGuiUtils.runOnEDT(new Runnable() {

					@Override
					public void run() {
						// Notify user that the statements have been saved.
						String confirm = Utils.mri(AcsMriKeys_db.MSG_STATEMENT_SAVE_SUCCESS, targetName, targetSchema);
						AcsMsgUtil.msg(getParent(),			 // Dialog is gone, message is related.
							new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE,confirm)});
					}
				});
			} catch (Exception e) {
				AcsLogUtil.logFine(e);
				// The error is shown only while the dialog is still open. If the user has
				// canceled, it is only logged.
				if (SaveStatementsDialog.this.isVisible()) {
					AcsMsgUtil.msg(SaveStatementsDialog.this, e);
				}
			} finally {
				// Inputs are restored only while the dialog is still visible, which is not the
				// case after a cancel or after a successful save and close.
				if (SaveStatementsDialog.this.isVisible()) {
					final Component focusComponent = focusComp; // Non-final to final

					AcsGuiUtils.runOnEDT(new Runnable() {
						public void run() {
							AcsGuiUtils.enableComponents(true, comps);
							if (focusComponent != null) {
								// Selecting the name lets the user type a replacement right away.
								if (focusComponent == nameEdit)
									nameEdit.selectAll();

								focusComponent.requestFocusInWindow();
							}
							SaveStatementsDialog.this.setCursor(Cursor.getDefaultCursor());
						}
					});
				}
			}
		}
		/**
		 * A dialog that is no longer visible means Cancel closed it during the save. The user is
		 * warned through the parent, and the caller stops.
		 */
		private boolean isCanceled()
		{
			if (!SaveStatementsDialog.this.isVisible()) {
                String message = Utils.mri(AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED);
				AcsMsgUtil.msg(getParent(), 
								new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, message) });
				return true;
			} 
			
			return false;
		}
	}
}
