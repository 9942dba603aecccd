/*
 * Shows a frame that collects a snapshot name, a schema and an optional plan-cache filter, then
 * creates a plan-cache snapshot from them. The constructor builds the layout and then wires
 * listeners and defaults. Once the frame is shown, a private DBEnvironment is cloned off the event
 * thread and replaces the caller's; dispose closes it only if that clone succeeded. OK, or Enter
 * in the name field, goes through MyListener: its pre-action disables the controls, then a
 * please-wait dialog validates the input, registers the snapshot and saves the plan cache into it.
 * On success the frame closes; on failure the error is shown and the controls are re-enabled.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.SchemaComboBox;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class NewSnapshot extends AcsJFrame
{
    private JTextField                      m_nameEdit;
    private SchemaComboBox                  m_schemaCombo;
    private JPanel                          m_includePanel;
    private JRadioButton                    m_allRadio;
    private JRadioButton                    m_filterRadio;
    private ButtonGroup                     m_radioButtonGrp;
    private ShowStmtsFilterPanel            m_filterPanel;
    private JButton                         m_okBtn;
    private JButton                         m_cancelBtn;
                                            
    /**
     * Starts as the caller's environment and is swapped for a private clone once the frame is
     * shown; every later database call in this class uses whichever one is current.
     */
    private DBEnvironment                   m_env;
    /**
     * Set only after the clone succeeds, so dispose never closes the caller's environment.
     */
    private boolean                         m_bPrivateEnv = false;
    
    private final PerformanceCenter         m_pc;
    /**
     * Applied after pack in initGUICustom and saved in dispose, so the frame's size and position
     * persist from one opening to the next.
     */
    private final DisplaySettings           m_displaySettings = new DisplaySettings(getClass(), 400, 750, 400, 750);

    public NewSnapshot(DBEnvironment env, PerformanceCenter pc)
    {
    	super(Utils.mri(AcsMriKeys_db.TITLE_NEW_SNAPSHOT, env.getSystemAndDBForPanelTitle()), pc);
        m_env = env;
        m_pc = pc;
        // initGUI must run first, because initGUICustom uses the components it creates.
        initGUI();
        initGUICustom();
    }

    private void initGUI()
    {
        GridBagLayout thisLayout = new GridBagLayout();
        // Only row 3, the button row, takes extra height, so when the frame grows the buttons stay
        // at the bottom and the fields above keep their size.
        thisLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 1.0};
        thisLayout.rowHeights = new int[] {1, 1, 50, 1};
        thisLayout.columnWeights = new double[] {0.0, 1.0};
        thisLayout.columnWidths = new int[] {5, 25};
        setLayout(thisLayout);
        add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_NAME)), 
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        add(m_nameEdit = new JTextField(), 
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
        add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_SCHEMA)), 
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        add(m_schemaCombo = new SchemaComboBox(m_env, true, true), 
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0, 0));
        // filters panel
        m_includePanel = new JPanel();
        GridBagLayout m_includePanelLayout = new GridBagLayout();
        m_includePanelLayout.rowHeights = new int[] {5, 5, 5};
        m_includePanelLayout.rowWeights = new double[] {0, 0, 1};
        m_includePanelLayout.columnWidths = new int[] {5};
        m_includePanelLayout.columnWeights = new double[] {1};
        m_includePanel.setLayout(m_includePanelLayout);
        m_includePanel.setBorder(BorderFactory.createTitledBorder(Utils.mri(AcsMriKeys_db.LBL_PLAN_CACHE_DATA)));
        m_includePanel.add(m_allRadio = new JRadioButton(Utils.mri(AcsMriKeys_db.LBL_ALL_PLANS)),
                new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        m_includePanel.add(m_filterRadio = new JRadioButton(Utils.mri(AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER)),
                new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        // Filters here apply to the live plan cache, the source the snapshot is taken from.
        m_filterPanel = new ShowStmtsFilterPanel(m_env, PerformanceData.Type.LIVE_PLAN_CACHE, null);
        m_includePanel.add(m_filterPanel, 
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 5), 0, 0));
        // Spans both columns, so the plan-cache group is as wide as the label and field columns
        // together.
        add(m_includePanel, 
                new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        // button row
        AcsJPanel buttonRowPanel = new AcsJPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
        buttonRowPanel.add(m_okBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_OK)));
        buttonRowPanel.add(m_cancelBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_CANCEL)));
        add(buttonRowPanel, 
                new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    }
    private void initGUICustom()
    {
        Schema currSchema = m_env.getDefaultSchema();
        // With no default schema the combo is initialized with null; otherwise it gets the
        // schema's system name as an SQL reference.
        m_schemaCombo.initialize(currSchema == null ? null : currSchema.getSystemName().toSqlObjectReference());
        m_radioButtonGrp = new ButtonGroup();
        m_radioButtonGrp.add(m_allRadio);
        m_radioButtonGrp.add(m_filterRadio);
        // All plans is the default, so the filter fields start disabled; the item listener below
        // enables them only while the filter radio is selected.
        m_allRadio.setSelected(true);
        m_filterPanel.enableFilters(false);
        
        m_filterRadio.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                m_filterPanel.enableFilters(m_filterRadio.isSelected());
            }
        });
        
        // Enter in the name field and the OK button share one adapter, so both take the same
        // validate-and-save path.
        AcsActionAdapter adapter = new AcsActionAdapter(new MyListener(), true);
        m_nameEdit.addActionListener(adapter);
        m_okBtn.addActionListener(adapter);
        m_cancelBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                close();
            }        
        });
        
        pack();
        m_displaySettings.applyTo(this);
    }
    
    @Override
    public void setVisible(boolean aFlag)
    {
        // The location is set after the frame is made visible, and the clone is made only when
        // showing, not when hiding.
        super.setVisible(aFlag);
        if (aFlag)
        {
            setLocation(m_displaySettings.getLocation());
            // The clone runs off the event thread, so the frame can appear without waiting for it.
            // If it fails, m_env stays the caller's environment and m_bPrivateEnv stays false, so
            // snapshots still work and dispose leaves that environment open.
            AcsGuiUtils.runOffEDT(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // clone a private env.
                        m_env = DBEnvironment.newInstance(m_env, NewSnapshot.this);
                        m_bPrivateEnv = true;
                    }
                    catch (Exception e)
                    {
                        AcsLogUtil.logFine("Unable to obtain private DBEnvironment");
                    }
                }
            });
        }
    }

    @Override
    public void dispose()
    {
        // Settings are saved while the frame still has its final bounds, before super.dispose.
        m_displaySettings.save(this);
        
        AcsGuiUtils.runOffEDT(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs off the event thread and checks the flag, so only an environment this frame
                // cloned is closed.
                if (m_bPrivateEnv && m_env != null) m_env.close();
            }
        });
        super.dispose();
    }

    // ==================================================================================
    // OK button handler
    @Copyright("(C) Copyright Example Corp.\nAll Rights Reserved.\n")
    class MyListener implements AcsActionAdapter.AcsActionListener
    {
        /**
         * The filter panel is not in this list; its fields are enabled and disabled separately
         * through enableFilters, depending on the radio button.
         */
        final Component[] comps = {m_nameEdit, m_schemaCombo, m_allRadio, m_filterRadio, m_okBtn, m_cancelBtn};

        public void acsPreActionPerformed(ActionEvent e)
        {
            // Disabling every input before the action runs stops a second OK from starting another
            // save while one is in progress.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            AcsGuiUtils.enableComponents(false, comps);
            m_filterPanel.enableFilters(false);
        }
        
        public void acsActionPerformed(ActionEvent e)
        {
            new AcsPleaseWaitDialog(NewSnapshot.this, true, new Runnable()
            {
                @Override
                public void run()
                {
                    // Records which field is being validated, so a failure can return focus to it:
                    // the name field during the name check, the schema combo during schema
                    // validation, and null for later steps, when focus is left alone.
                    Component focusComp = null;
                    try 
                    {
                        String name = m_nameEdit.getText();
                        focusComp = m_nameEdit;
                        // The return value is ignored; only an exception thrown here stops the
                        // save and leads to the catch block.
                        PerformanceData.isNameValidAndUnique(name, m_env);
                        focusComp = m_schemaCombo;
                        Schema schema = m_schemaCombo.validateSelection();
                        
                        focusComp = null;
                        
                        ShowStmtsFilter aFilter = null;
                        // aFilter stays null when All plans is chosen, and the filter is validated
                        // only when it will be used.
                        if (m_filterRadio.isSelected())
                        {
                            m_filterPanel.validateFilter();
                            aFilter = m_filterPanel.getCurrentFilter();
                        }
                        ControlFileManager cfm = new ControlFileManager(m_env);
                        // The id returned by registration is trimmed before it becomes the
                        // snapshot's identifier.
                        String id = cfm.register(name, schema.getSystemName().toSqlObjectReference(), PerformanceData.Type.PC_SNAPSHOT);
                        PCSnapshot snapshot = new PCSnapshot(name, schema.getSystemName().toSqlObjectReference(), id.trim());
                        ShowStmtsSPCaller.saveToSnapshot(m_env, snapshot, aFilter, true);
                        // The performance center switches to its snapshot list only if it is
                        // showing.
                        if (m_pc.isVisible()) m_pc.switchToList(PerformanceCenter.PerformanceDataList.PCSNAPSHOTS, true);
                        
                        // close touches Swing, so it is queued on the event thread rather than
                        // called from this worker.
                        AcsGuiUtils.runOnEDT(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                close();
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        AcsLogUtil.logFine(e);
                        // The error is shown only while the frame is still open; otherwise it is
                        // only logged.
                        if (isVisible())
                            AcsMsgUtil.msg(NewSnapshot.this, e);
                        return;
                    }
                    finally
                    {
                        // Runs after both success and failure, but only while the frame is still
                        // showing, and restores the controls on the event thread.
                        if (isVisible())
                        {
                            // _only_ if this instance is still showing.
                            final Component focusComp2 = focusComp;   // copy for runOnEDT below.
                            AcsGuiUtils.runOnEDT(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    AcsGuiUtils.enableComponents(true, comps);
                                    if (m_filterRadio.isSelected())
                                        m_filterPanel.enableFilters(true);
                                    if (focusComp2 != null)
                                    {
                                        // Selecting the rejected name lets the user type over it
                                        // right away.
                                        if (focusComp2 == m_nameEdit)
                                            m_nameEdit.selectAll();
                                        // in either case, ensure focus...
                                        focusComp2.requestFocusInWindow();
                                    }
                                    setCursor(Cursor.getDefaultCursor());
                                }
                            });
                        }
                    }
                }
            }, true).run();
        }
    }
    
}
