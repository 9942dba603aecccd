/*
 * Shows a frame that collects a name, a schema and a plan-cache filter, then creates and starts a
 * plan cache event monitor. The constructor builds the layout in initGUI and then wires listeners
 * and defaults in initGUICustom. Enter in the name field or OK runs MyListener through an
 * AcsActionAdapter. Its pre-action locks the controls; its action validates, registers the
 * monitor, looks it up, starts it and closes the frame; its finally step unlocks the controls.
 * DisplaySettings restores the frame's geometry when it is shown and saves it on dispose.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPanel;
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class NewPCEventMonitor extends AcsJFrame {
    
    private JTextField           m_nameEdit;
    private SchemaComboBox       m_schemaCombo;
    private ShowStmtsFilterPanel m_filterPanel;
    private JButton              m_okBtn;
    private JButton              m_cancelBtn;
    
    private final DBEnvironment    m_env;
    private final PerformanceCenter m_pc;

    /**
     * Keyed by this frame's class, so the geometry saved in dispose is what applyTo and setVisible
     * restore the next time.
     */
    private final DisplaySettings m_displaySettings = new DisplaySettings(this.getClass(), 400, 625, 400, 625);
    
    public NewPCEventMonitor(DBEnvironment env, PerformanceCenter perCtr) {

        super(Utils.mri(AcsMriKeys_db.TITLE_NEW_EVENT_MONITOR, env.getSystemAndDBForPanelTitle()), perCtr);
        
        m_env = env;
        m_pc  = perCtr;
        // initGUI must run first because initGUICustom uses the combo box, filter panel and
        // buttons it creates; reversing the calls would dereference null fields.
        initGUI();
        initGUICustom();
    }

    private void initGUI() {
        // ====================================================================
        // GridBagLayout for the panel
        GridBagLayout thisLayout = new GridBagLayout();
        // Each row weight is how that row's weight relates to the other rows when extra space is available.
        thisLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 1.0 };
        // Row 4 holds the filter panel. Row 5, the only row with non-zero weight, takes all extra
        // height, and its SOUTHWEST anchor keeps the buttons at the bottom.
        thisLayout.rowHeights = new int[] { 1, 1, 1, 1, 50, 1 };
        // Each column weight is how that column's weight relates to the other columns when extra space is available.
        thisLayout.columnWeights = new double[] { 0.0, 1.0 };
        // Only column 1 has weight, so the fields widen with the frame while the labels keep their
        // natural width.
        thisLayout.columnWidths  = new int[] { 5, 25 };
        setLayout(thisLayout);
        // --------------------------------------------------------------------

        // ====================================================================
        // Name
        add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_NAME)),                               new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE,       new Insets(5, 5, 0, 5),  0, 0));
        add(m_nameEdit = new JTextField(),                                               new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5),  0, 0));
        // --------------------------------------------------------------------

        // ====================================================================
        // Schema
        add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_SCHEMA)),                             new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE,       new Insets(5, 5, 5, 5),  0, 0));
        add(m_schemaCombo = new SchemaComboBox(m_env, true, true),                       new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5),  0, 0));
        // --------------------------------------------------------------------

        // ====================================================================
        // Monitored event
        add(new JLabel(Utils.mri(AcsMriKeys_db.LBL_MONITORED_EVENT)), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,  GridBagConstraints.NONE, new Insets(5, 5, 5, 5),  0, 0));
        add(new JLabel(Utils.mri(AcsMriKeys_db.PLAN_REMOVAL)),        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,  GridBagConstraints.NONE, new Insets(5, 5, 5, 5),  0, 0));
        // Spans both columns so the heading above the filter panel is not squeezed into the label
        // column.
        add(new JLabel(Utils.mri(Utils.mri(AcsMriKeys_db.LBL_GENERIC, Utils.mri(AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER), ""))), 
                                                                      new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,  GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5),  0, 0));
        // Built for the live plan cache data type so it offers the filters that apply to plan
        // cache statements.
        m_filterPanel = new ShowStmtsFilterPanel(m_env, PerformanceData.Type.LIVE_PLAN_CACHE, null);
        add(m_filterPanel,                                            new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING,  GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        // --------------------------------------------------------------------

        // ====================================================================
        // OK and Cancel
        AcsJPanel panel                      = new AcsJPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
                  panel.add(m_okBtn          = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_OK)));
                  panel.add(m_cancelBtn      = new JButton(Utils.mri(AcsMriKeys_commonswing.BUTTON_CANCEL)));
        // The button row spans both columns and sits in the weighted last row.
        add(panel,                                                    new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5),  0, 0));
        // --------------------------------------------------------------------
    }
    
    private void initGUICustom() {
        Schema defaultSchema = m_env.getDefaultSchema();
        // With no default schema the combo box is initialized with null; otherwise it gets the
        // schema's system name as an SQL reference.
        m_schemaCombo.initialize(defaultSchema == null ? null : defaultSchema.getSystemName().toSqlObjectReference());
        
        // Top-N filters are hidden; the remaining filters are what getCurrentFilter later passes
        // to the monitor.
        m_filterPanel.showTopNFilters(false);
        
        // A single adapter serves both Enter in the name field and OK, so both paths run the same
        // pre-action and action. Cancel skips the adapter and closes at once.
        AcsActionAdapter l = new AcsActionAdapter(new MyListener(), true);
        m_nameEdit.addActionListener(l);
        m_okBtn.addActionListener(l);
        m_cancelBtn.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent ae) {close();}
        });

        // Packing first gives a natural size that the saved display settings then override.
        this.pack();
        m_displaySettings.applyTo(this);
    }

    /**
     * Restores the saved location every time the frame is shown, after the superclass has made it
     * visible.
     */
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (b)
            this.setLocation(m_displaySettings.getLocation());
    }
    /**
     * Saves the geometry before the superclass disposes the frame.
     */
    public void dispose() {
        m_displaySettings.save(this);
        super.dispose();
    }
    
    class MyListener implements AcsActionAdapter.AcsActionListener {

        /**
         * Components toggled together. The filter panel is enabled and disabled separately through
         * enableFilters.
         */
        final Component[] comps = {
            m_nameEdit, m_schemaCombo, 
            m_okBtn, m_cancelBtn
        };
        
        /**
         * Shows a wait cursor and disables input so a second OK or Enter cannot start another
         * request while this one runs.
         */
        public void acsPreActionPerformed(ActionEvent event) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            AcsGuiUtils.enableComponents(false, comps);
            m_filterPanel.enableFilters(false);
        }

        public void acsActionPerformed(ActionEvent e) {
            // comp2Focus names the field being validated when an exception is thrown, so finally
            // can return focus there. If the name check throws, the name field is focused and its
            // text selected. If the schema check throws, the combo box is focused. From the filter
            // check onward it is null, so focus stays where it was.
            Component comp2Focus = null;
            
            try {
                String name = m_nameEdit.getText();
                comp2Focus  = m_nameEdit;
                PerformanceData.isNameValidAndUnique(name, m_env);
                comp2Focus  = m_schemaCombo;
                Schema schema = m_schemaCombo.validateSelection();
                comp2Focus  = null;
                m_filterPanel.validateFilter();
     
                ControlFileManager cfm = new ControlFileManager(m_env);
                // Registers the name and schema as a PC_EVENT_MONITOR, then reads the entry back
                // by name so the started object is the registered one.
                cfm.register(name, schema.getSystemName().toSqlObjectReference(), PerformanceData.Type.PC_EVENT_MONITOR);
                
                PerformanceData pcEventMonitor = PerformanceData.lookup(name, false, m_env);
                // A missing entry, or one of another kind under that name, becomes a not-found
                // error handled by the catch below.
                if (pcEventMonitor == null || ! (pcEventMonitor instanceof PCEventMonitor)) {
                    throw new Exception(Utils.mri(AcsMriKeys_db.MSG_NOT_FOUND, name));
                }
                
                // Starts the monitor with the filter values already checked by validateFilter.
                ShowStmtsSPCaller.startEventMonitor(m_env, (PCEventMonitor)pcEventMonitor, m_filterPanel.getCurrentFilter());
                
                // The Performance Center list is switched only when its window is showing.
                if (m_pc.isVisible()) 
                    m_pc.switchToList(PerformanceCenter.PerformanceDataList.PCEVENTMONITORS, true);
                
                // Closing is posted through runOnEDT rather than done here.
                AcsGuiUtils.runOnEDT(new Runnable() {
                    public void run (){ close(); }
                });
                
            } catch (Exception ex) {
                AcsLogUtil.logFine(ex);
                // Errors are always logged, but shown in a message only while this frame is still
                // visible.
                if (isVisible())
                    AcsMsgUtil.msg(NewPCEventMonitor.this, ex);
            } finally {
                // comp2Focus is copied into a final local so the Runnable can read it. The copy,
                // and the re-enabling, happen only while the frame is visible.
                if (isVisible()) {
                    final Component comp = comp2Focus;
                    AcsGuiUtils.runOnEDT(new Runnable() {
                        public void run() {
                            AcsGuiUtils.enableComponents(true, comps);
                            m_filterPanel.enableFilters(true);
                            if (comp != null) {
                                // Selecting the whole rejected name lets the user type over it at
                                // once.
                                if (comp == m_nameEdit)
                                    m_nameEdit.selectAll();
                                comp.requestFocusInWindow();
                            }
                            setCursor(Cursor.getDefaultCursor());
                        }
                    });
                }
            }
        }
    }
}
