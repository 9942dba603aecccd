/*
 * Shows a read-only summary of the chosen host system, host library file and client FDF file, and
 * on Next starts creating the file on a separate thread. initGUI builds a form with an icon column
 * beside a column of label and text-field pairs. aboutToDisplayPanel refreshes the three fields
 * from the shared m_attrs each time the step is shown. aboutToHidePanel launches
 * DataxferCreateFileAction only for NEXT_BUTTON_COMMAND. That action opens a connection and
 * creates the file and labels, then either moves the wizard to the success panel or logs the
 * failure and shows it in a message.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferCreateSqlFile;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 A class for the panel that confirms the user's choices for creatiing a 
 SQL table.
 */
@Copyright("Licensed Materials - Property of Sample Company\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Company 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Company.\n")

public class DataxferDbWizardHostFileConfirmPanel extends AcsJPanel
{
	private static final long serialVersionUID = 1L;
	private final  DataxferUploadAttrs m_attrs;
	private JTextField dtDbWizardConfirmHostFile;
	private JTextField dtDbWizardConfirmFDFText;
	private JTextField dtDbWizardHostSystemText;
	private final DataxferDbFileWizardDialog	 m_wizard;

	/**
	   Constructor for the panel
	   @param wizard The wizard (dialog) this panel belongs to
	   @param m_attrs The attributes user has chosen for this connection (user/host system)
	*/
	public DataxferDbWizardHostFileConfirmPanel(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs m_attrs)
	{
        super(wizard);
        m_wizard        =   wizard;
		this.m_attrs 	=   m_attrs;
		initGUI();
	}
	private void initGUI()
	{
		try
		{
			// The columns are the icon column, a small gap and a content column that grows. Spacer
			// rows alternate with content rows, so labels, fields and notes sit on the even rows 2
			// through 16.
			this.setLayout(new DataxferFormLayout(
				"max(p;80dlu), max(p;5px), max(p;160dlu):grow",
				"max(p;10px), max(p;10dlu), max(p;10px), max(p;10dlu), max(p;10px), max(p;10dlu), max(p;10px), max(p;10dlu), max(p;10px), max(p;10dlu),max(p;10px),  max(p;10dlu), max(p;10px), max(p;10dlu), max(p;10px), max(p;15dlu)"));
			{
				JLabel iconLabel = new JLabel();
				// Starting at row 2 and spanning 15 rows, the icon ends at row 16 and stays beside
				// every label and field.
				this.add(iconLabel, new CellConstraints("1, 2, 1, 15, left, top"));
				iconLabel.setPreferredSize(new Dimension(160, 252));
				iconLabel.setBackground(new Color(0,128,128));
				iconLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png"));
				iconLabel.setOpaque(true);
			}
			{
				final AcsJLabel acsJLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_CONFIRM_CREATE_OPTIONS));
				this.add(acsJLabel, new CellConstraints("3, 2, 1, 1, default, top"));
			}
			{
				AcsJLabel dtDbWizardHostSystemLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_IBM_I_LABEL));
				this.add(dtDbWizardHostSystemLabel, new CellConstraints("3, 4, 1, 1, default, bottom"));
				// The lazy getter both creates the text field and lets setLabelFor link the label
				// to it. The same getter then returns that field to be added at row 6.
				dtDbWizardHostSystemLabel.setLabelFor(this.getDtDbWizardHostSystemText());
				
				this.add(getDtDbWizardHostSystemText(), new CellConstraints(3, 6, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));

			}
	
			{
				AcsJLabel dtDbWizardConfirmHostFileLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_LIBRARY_FILE));
				this.add(dtDbWizardConfirmHostFileLabel, new CellConstraints("3, 8, 1, 1, default, default"));
				dtDbWizardConfirmHostFileLabel.setLabelFor(this.getDtDbWizardConfirmHostFile());

				this.add(getDtDbWizardConfirmHostFile(), new CellConstraints(3, 10, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
			}
			{
				AcsJLabel dtDbWizardConfirmFDFlabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_CLIENT_FDF_LABEL));
				this.add(dtDbWizardConfirmFDFlabel, new CellConstraints("3, 12, 1, 1, default, default"));
				dtDbWizardConfirmFDFlabel.setLabelFor(this.getDtDbWizardConfirmFDFText());

				this.add(getDtDbWizardConfirmFDFText(), new CellConstraints(3, 14, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
			}
			{
				
				// Wrapping lets this longer note break across lines within the growing content
				// column.
				final AcsJLabel createFileLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_DB_FILE_AND_FDF));
				createFileLabel.setWrap(true);
				this.add(createFileLabel, new CellConstraints("3, 16, 1, 1, default, default"));
			}
		}
		catch (Exception e)
		{
			// Any exception during layout is wrapped in a DbException and shown as a message
			// instead of failing construction, so the panel can be left partly built.
			AcsMsgUtil.msg(this,new RsFile.DbException(e));
		}
	}
	/**
	 When panel descriptor aboutToDisplayPanel() is called fill in the 
	 JTextFields with the name of the chosen AS400 system, host database file and fdf.
	 */
	public void aboutToDisplayPanel(ActionEvent evt)
	{
		// The getters filled these fields once at construction. Refreshing here picks up host and
		// FDF choices made on earlier steps after the panel was built.
		dtDbWizardHostSystemText.setText(m_attrs.getHostInfoHostName());
		dtDbWizardConfirmHostFile.setText(m_attrs.getHostInfoHostFile());
		dtDbWizardConfirmFDFText.setText(m_attrs.getClientInfoFdfFile());
		
	}
	public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException
	{
		// Other commands, such as moving back, start no work.
		if(evt.getActionCommand().equals("NEXT_BUTTON_COMMAND"))
		{
			// Creation runs on its own thread, so the host connection and file creation do not
			// hold up the caller.
			Thread t = new Thread(new DataxferCreateFileAction(evt));
			t.start();
		}
	}
	/**
	 * @return the fdf txt field
	 */
	private JTextField getDtDbWizardConfirmFDFText()
	{
		// Created on the first call and returned on later ones, which is why initGUI can call it
		// twice, once for setLabelFor and once for add.
		if(null == dtDbWizardConfirmFDFText)
		{
			dtDbWizardConfirmFDFText = new JTextField();
			// Setting the preferred size to the field's own current preferred size fixes it, so
			// later text does not change the space the layout gives the field.
			dtDbWizardConfirmFDFText.setPreferredSize(new Dimension(dtDbWizardConfirmFDFText.getPreferredSize().width, dtDbWizardConfirmFDFText.getPreferredSize().height));
			dtDbWizardConfirmFDFText.setText(m_attrs.getClientInfoFdfFile());
			dtDbWizardConfirmFDFText.setEditable(false);
		}
		return dtDbWizardConfirmFDFText;
	}

	/**
	 * @return the host file text field
	 */
	private JTextField getDtDbWizardConfirmHostFile()
	{
		if(null == dtDbWizardConfirmHostFile)
		{
			dtDbWizardConfirmHostFile = new JTextField();
			dtDbWizardConfirmHostFile.setPreferredSize(new Dimension(dtDbWizardConfirmHostFile.getPreferredSize().width, dtDbWizardConfirmHostFile.getPreferredSize().height));
			dtDbWizardConfirmHostFile.setText(m_attrs.getHostInfoHostFile());
			dtDbWizardConfirmHostFile.setEditable(false);
		}
		return dtDbWizardConfirmHostFile;
	}

	/**
	 * @return the host system text field
	 */
	private JTextField getDtDbWizardHostSystemText()
	{
		if(dtDbWizardHostSystemText == null)
		{
			dtDbWizardHostSystemText = new JTextField();
			dtDbWizardHostSystemText.setPreferredSize(new Dimension(dtDbWizardHostSystemText.getPreferredSize().width, dtDbWizardHostSystemText.getPreferredSize().height));
			dtDbWizardHostSystemText.setText(m_attrs.getHostInfoHostName());
			dtDbWizardHostSystemText.setEditable(false);
		}
		return dtDbWizardHostSystemText;
	}
	/**
	 * Runnable class to perform work on a different thread.
	 * This class is used to create the file on the AS400
	 */
	@Copyright("Licensed Materials - Property of Sample Company\n" +
	           "5733-XJ1\n" +
	           "(C) Copyright Sample Company 2012, 2017.\n" +
	           "All Rights Reserved.\n" +
	           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	           "by GSA ADP Schedule Contract with Sample Company.\n")
	private class DataxferCreateFileAction implements Runnable
	{
		/**
		 * The creator is built when aboutToHidePanel creates this action, on the calling thread,
		 * while its work runs later in run.
		 */
		private final DataxferCreateSqlFile m_crtFile;
		private final ActionEvent                 m_evt;
		
		DataxferCreateFileAction(ActionEvent evt)
		{
			m_crtFile = new DataxferCreateSqlFile(m_wizard,m_attrs);
			m_evt = evt;
		}
		@Override
		public void run()
		{
			try
			{
				// initConnection runs before createFileAndLabels. If either throws a DbException,
				// the switch to the success panel is skipped and the error is logged and shown in
				// a message.
				m_crtFile.initConnection();
				m_crtFile.createFileAndLabels();
				// The original Next event is passed on with the success panel identifier so the
				// wizard can switch to that panel.
				m_wizard.setCurrentPanel(m_evt, "DB_WIZARD_HOST_FILE_SUCCESS_PANEL");
			}
			catch(RsFile.DbException e)
			{
				AcsLogUtil.logSevere(e);
				AcsMsgUtil.msg(m_wizard, e);
			}
		}	
	}
}
