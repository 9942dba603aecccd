/*
 * Dialog that asks for a name and a schema and saves the viewer's performance data under them on
 * the host. The constructor builds the form, pre-fills the schema, then wires Enter in the name
 * field and the OK button to one AcsActionAdapter that wraps MyListener. The listener's pre-action
 * hook disables the inputs and shows a wait cursor. Its action hook validates the name and schema,
 * checks that the name is unique, and renames and moves the data through ControlFileManager. On
 * success the dialog closes and a success message is posted; on failure the error is shown and the
 * inputs are enabled again. Callers read the outcome from wasSaveSuccessful.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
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
import com.ibm.iaccess.plugins.db.sqlperformance.ControlFileManager;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceData;
import com.ibm.ui.framework.IllegalUserDataException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextField;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class VeSaveDialog extends AcsJDialog {
    private JTextField nameEdit;

    private SchemaComboBox schemaCombo;
    
    private JButton okBtn;

    private JButton cancelBtn;

    private final VisualExplain m_ve;
    private final DBEnvironment m_env;
    /**
     * May be null. When set, it pre-fills the schema and lets an unchanged name and schema skip
     * the uniqueness check.
     */
    private final PerformanceData m_targetData;

    /**
     * Set from the last save attempt and forced to false when that attempt throws.
     */
    private boolean m_bSaveSuccessful = false;

    public VeSaveDialog(VisualExplain ve, String title, PerformanceData targetData)
    {
        super(ve, title);
        m_ve = ve;
        m_env = m_ve.getEnvironment();
        m_targetData = targetData;
        initGUI();
        initGUICustom();
    }

    /**
     * Lays out two rows, name and schema, with labels in column 0 and inputs in column 1. Column 1
     * has weight 1.0, so it takes all extra width. OK and Cancel sit centred along the bottom.
     */
    private void initGUI() {
        try {
            getContentPane().setLayout(new BorderLayout());
            {
                AcsJPanel northPanel = new AcsJPanel();
                getContentPane().add(northPanel, "Center");
                GridBagLayout northPanelLayout = new GridBagLayout();
                northPanelLayout.rowWeights = new double[] {0.0, 0.0};
                northPanelLayout.rowHeights = new int[] {0, 0};
                northPanelLayout.columnWeights = new double[] {0.0, 1.0};
                northPanelLayout.columnWidths = new int[] {0, 5};
                northPanel.setLayout(northPanelLayout);
                {
                    northPanel.add(new AcsJLabel(Utils.mri(AcsMriKeys_db.LBL_NAME)), new GridBagConstraints(
                            0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE,
                            new Insets(5, 5, 0, 0), 0, 0));
                    northPanel.add(
                            nameEdit = new JTextField(),
                            new GridBagConstraints(
                            1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 0, 5), 0, 0));
                }
                {
                    northPanel.add(new AcsJLabel(Utils.mri(AcsMriKeys_db.LBL_SCHEMA)), new GridBagConstraints(
                            0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE,
                            new Insets(5, 5, 5, 0), 0, 0));
                    northPanel.add(
                            schemaCombo = new SchemaComboBox(m_env, true, true),
                            new GridBagConstraints(
                            1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 5, 5), 0, 0));
                }
            }
            {
                AcsJPanel southPanel = new AcsJPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
                southPanel.add(okBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_OK)));
                southPanel.add(cancelBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_CANCEL)));                
                getContentPane().add(southPanel, "South");
            }
        } 
        catch (Exception e) {
            AcsLogUtil.logWarning(e);
        }
    }

    private void initGUICustom() {
        AcsGuiUtils.emphasizeBottomButtons(new JButton[] { okBtn, cancelBtn });

        String systemSchema = null;
        // The target's schema is proposed only if it is non-empty and is not QTEMP, compared
        // without case. For example, "qtemp" passes null to initialize.
        if( (m_targetData != null) && (!AcsStringUtil.isNullOrEmptyString(m_targetData.getSystemSchema())) && !m_targetData.getSystemSchema().equalsIgnoreCase("QTEMP")) {
            systemSchema = m_targetData.getSystemSchema();
        }
        schemaCombo.initialize(systemSchema);
        
        // One adapter serves both Enter in the name field and OK, so both start the same save
        // path. Cancel bypasses it and simply closes.
        final AcsActionAdapter l = new AcsActionAdapter(new MyListener(), true);
        nameEdit.addActionListener(l);
        okBtn.addActionListener(l);
        cancelBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) { 
                close(); 
            }
        });

        pack();
        // Overrides the packed size with a fixed 630 by 150.
        AcsGuiUtils.setBothSizes(this, new Dimension(630, 150));
    }

    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    class MyListener implements AcsActionAdapter.AcsActionListener {
        /**
         * Cancel is left out, so it stays usable during a save. Closing the dialog with it is what
         * isCanceled detects.
         */
        final Component comps[] = new Component[] { nameEdit, schemaCombo, okBtn };

        @Override
        public void acsPreActionPerformed(ActionEvent ae) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            AcsGuiUtils.enableComponents(false, comps);
        }

        @Override
        public void acsActionPerformed(ActionEvent ae) {
            try {
                // Checked again after the slower validation steps, so a dialog closed in the
                // meantime stops before anything is saved.
                if( isCanceled() ) return;

                String name = nameEdit.getText();

                PerformanceData.validateName(name); // throws exception

                final Schema schema = schemaCombo.validateSelection(); //throws exception
                
                // The comparison is case-sensitive. A target named "MON1" and an entered "mon1"
                // therefore still go through the uniqueness check.
                if (m_targetData != null && m_targetData.getName().equals(name) && m_targetData.getSystemSchema().equals(schema.getSystemName().toSqlObjectReference())) {
                    // same name and schema as the target: no uniqueness check needed
                } else {                
                    PerformanceData.isNameUnique(name, m_env); // throws exception
                }
                
                if( isCanceled() ) return;

                // Failure arrives in two ways: an exception, handled by the catch below, or a
                // false flag, which leaves the dialog open without a success message.
                saveTheData(name, schema.getSystemName().toSqlObjectReference());
                if (!m_bSaveSuccessful) return;
                
                // The dialog closes before the message is posted, so the message is parented on
                // the dialog's parent.
                close();

                AcsGuiUtils.runOnEDT(new Runnable() {
                    @Override
                    public void run() {
                        final String msg = Utils.mri(AcsMriKeys_db.MONITOR_SAVED, m_ve.getDataType(), name, schema);
                        AcsMsgUtil.msg(getParent(), new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE, msg) } );
                    }
                } );

            }
            catch (Exception e) {
                // Errors are shown only while the dialog is still visible, so a save the user has
                // already cancelled fails silently apart from the log.
                AcsLogUtil.logFine(e);
                if(isVisible()) {
                    AcsMsgUtil.msg(VeSaveDialog.this, e);
                }
            }
            finally {
                // The early returns also reach this block. After a successful close the dialog is
                // no longer visible, so only a dialog that stays open gets its inputs back, with
                // the name selected for editing.
                if(isVisible()) {
                    AcsGuiUtils.runOnEDT(new Runnable() {
                        @Override
                        public void run() {
                            AcsGuiUtils.enableComponents(true, comps);
                            nameEdit.selectAll();
                            nameEdit.requestFocusInWindow();
                            setCursor(Cursor.getDefaultCursor());
                        } // run()
                    });
                }
            }
        }

        /**
         * Treats a hidden dialog as cancelled and warns on the parent each time this returns true.
         */
        private boolean isCanceled() {
            if(!isVisible()) {
                AcsMsgUtil.msg(getParent(), new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, Utils.mri(AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED)) });
                return true;
            }
            return false;
        }

        /**
         * Saves the viewer's current performance data, not the target data. Any exception is
         * logged and rethrown with its message as IllegalUserDataException, so the caller's catch
         * displays it.
         */
        private void saveTheData(String name, String systemSchemaRef) throws Exception {            
            try {                
                ControlFileManager cfhm = new ControlFileManager(m_env);
                m_bSaveSuccessful = cfhm.renameAndMoveVeData(m_ve.getPerformanceData(), name, systemSchemaRef);
            } catch (Exception e) {                
                m_bSaveSuccessful = false;                
                AcsLogUtil.logWarning(e);
                throw new IllegalUserDataException(e.getMessage());
            }    
            
            // A false result with no exception leaves the dialog open in the caller, with no
            // success message. The user is first offered the server job log here.
            if (!m_bSaveSuccessful) {
                // Offers OK or open the job log, with an error icon and title.
                AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(VeSaveDialog.this, new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.ERROR_USE_JOB_LOG_BUTTON),
                        new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.OK, AcsInquiryMessage.InquiryChoice.OPEN_JOB_LOG })
                        .setOverriddenIconType(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP)
                        .setOverriddenTitle(AcsMessage.MESSAGETYPE.ERROR_MESSAGE.getDialogTitle()) );

                if (AcsInquiryMessage.InquiryChoice.OPEN_JOB_LOG==choice) {
                    try {
                        // A failure to open the job log is shown separately and not rethrown, so
                        // the save still counts as failed.
                        m_ve.getEnvironment().getServerJob().showJobLog(m_env, m_ve, null);
                    } catch (Exception e1) {
                        AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(VeSaveDialog.this), e1);
                    }
                }
            }           
        }        
    }

    /**
     * True only if the most recent save attempt returned true.
     */
    public boolean wasSaveSuccessful() {
        return m_bSaveSuccessful;
    }

    /**
     * The listener fires on every press of OK, including failed saves, and on Cancel, but not on
     * Enter in the name field.
     */
    public void addExitListener(VeFileMenu.LocalExitListener cl) {
        cancelBtn.addActionListener(cl);
        okBtn.addActionListener(cl);
    }
}
