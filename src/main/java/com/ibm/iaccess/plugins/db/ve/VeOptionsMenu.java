/*
 * Builds the viewer's Options menu: a check box that shows or hides an optimizer-messages tab, and
 * two submenus that each hold a pair of mutually exclusive radio items for graph detail and for
 * attribute detail. The radio items take their first selection from VeSettings. Every menu action
 * goes through actionPerformed, which marks the viewer busy, updates the settings, then either
 * changes the tab or fetches the data again from the host. After that it saves the settings in the
 * background. The two getters report the label of whichever radio item is selected.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class VeOptionsMenu extends JMenu implements ActionListener, Constants {

    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static final class Actions {
        public static final String SHOW_OPTIMIZER_MESSAGES = "SAVE_AS_SQL_PEF_MONITOR";
        public static final String GRAPH_DETAIL_BASIC = "GRAPH_DETAIL_BASIC";
        public static final String GRAPH_DETAIL_FULL = "GRAPH_DETAIL_FULL";
        public static final String ATTRIBUTES_DETAIL_BASIC = "ATTRIBUTES_DETAIL_BASIC";
        public static final String ATTRIBUTES_DETAIL_FULL = "ATTRIBUTES_DETAIL_FULL";
    }

    private final VisualExplain m_ve;
    /**
     * Shared settings object: the constructor reads the starting radio state from it, and
     * actionPerformed writes each change back to it.
     */
    private final VeSettings m_settings = VeSettings.getInstance();

    protected final JCheckBoxMenuItem m_cbShowOptimizerMessages;

    protected final JMenu m_graphDetail;
    protected final ButtonGroup m_graphDetailBtnGrp;
    protected final JRadioButtonMenuItem m_graphDetailBasic, m_graphDetailFull;
    protected final JMenu m_attributesDetail;
    protected final ButtonGroup m_attributesDetailBtnGrp;
    protected final JRadioButtonMenuItem m_attributesDetailBasic, m_attributesDetailFull;

    public VeOptionsMenu(VisualExplain ve) {
        super(Utils.mri(AcsMriKeys_db.MENU_OPTIONS));
        m_ve = ve;

        m_cbShowOptimizerMessages = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE), Actions.SHOW_OPTIMIZER_MESSAGES, false);
        m_graphDetail = new JMenu(Utils.mri(AcsMriKeys_db.GRAPH_DETAIL));
        add(m_graphDetail);
        // Both items are built already selected or not, before they join the group.
        // ButtonGroup.add keeps only the first selected button it meets, so if the settings report
        // true for both keys, Basic wins; if they report false for both, neither item is selected.
        m_graphDetailBasic = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.BASIC), m_settings.isGraphDetail("graph-detail-basic"));
        m_graphDetailFull = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.FULL), m_settings.isGraphDetail("graph-detail-full"));
        m_graphDetail.add(m_graphDetailBasic);
        m_graphDetail.add(m_graphDetailFull);

        this.m_graphDetailBasic.setActionCommand(Actions.GRAPH_DETAIL_BASIC);
        this.m_graphDetailFull.setActionCommand(Actions.GRAPH_DETAIL_FULL);

        // Grouping the pair makes choosing one item deselect the other.
        m_graphDetailBtnGrp = new ButtonGroup();
        m_graphDetailBtnGrp.add(m_graphDetailBasic);
        m_graphDetailBtnGrp.add(m_graphDetailFull);

        m_attributesDetail = new JMenu(Utils.mri(AcsMriKeys_db.ATTRIBUTES_DETAIL));
        add(m_attributesDetail);
        this.m_attributesDetailBasic = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.BASIC), m_settings.isAttributesDetail("attribute-detail-basic"));
        this.m_attributesDetailFull = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.FULL_IF_POSSIBLE), m_settings.isAttributesDetail("attribute-detail-full"));
        m_attributesDetail.add(m_attributesDetailBasic);
        m_attributesDetail.add(m_attributesDetailFull);

        this.m_attributesDetailBasic.setActionCommand(Actions.ATTRIBUTES_DETAIL_BASIC);
        this.m_attributesDetailFull.setActionCommand(Actions.ATTRIBUTES_DETAIL_FULL);

        m_attributesDetailBtnGrp = new ButtonGroup();
        m_attributesDetailBtnGrp.add(m_attributesDetailBasic);
        m_attributesDetailBtnGrp.add(m_attributesDetailFull);

        // Called after every item exists, so that the menu's item actions reach actionPerformed
        // below.
        Utils.setActionListenerForMenu(this, this);
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // Marks the viewer busy for the length of the handler; the matching reset is the last
        // statement.
        m_ve.setWaitPending(true);
        final String actionCommand = ae.getActionCommand();

        if( Actions.SHOW_OPTIMIZER_MESSAGES.equals(actionCommand) ) {
            final boolean show = m_cbShowOptimizerMessages.isSelected();
            if( show ) {
                m_ve.m_tabbedPane.addTab(Utils.mri(AcsMriKeys_db.OPTIMIZER_MESSAGES), null, m_ve.m_debugMessagesScroller, null);
                // Index 1 assumes the viewer already holds exactly one tab, so the messages tab is
                // added second.
                m_ve.m_tabbedPane.setSelectedIndex(1);
            }
            else {
                // Only the tab at index 1 is removed, on the assumption that it is the messages
                // tab; with a single tab there is nothing to remove.
                if( m_ve.m_tabbedPane.getTabCount() > 1 ) {
                    m_ve.m_tabbedPane.removeTabAt(1);
                }
            }
            m_settings.setShowOptimizerMessage(show);
        }
        else if( Actions.GRAPH_DETAIL_BASIC.equals(actionCommand) ) {
            // These keys are the same strings the constructor passes to isGraphDetail and
            // isAttributesDetail, so the stored choice restores the same radio item.
            m_settings.setGraphDetail("graph-detail-basic");
            // The data is fetched again so the view reflects the newly chosen detail level.
            m_ve.refreshDataFromHost();
        }
        else if( Actions.GRAPH_DETAIL_FULL.equals(actionCommand) ) {
            m_settings.setGraphDetail("graph-detail-full");
            m_ve.refreshDataFromHost();
        }
        else if( Actions.ATTRIBUTES_DETAIL_BASIC.equals(actionCommand) ) {
            m_settings.setAttributesDetail("attribute-detail-basic");
            m_ve.refreshDataFromHost();
        }
        else if( Actions.ATTRIBUTES_DETAIL_FULL.equals(actionCommand) ) {
            m_settings.setAttributesDetail("attribute-detail-full");
            m_ve.refreshDataFromHost();
        }
        else {
            // Unknown commands are only logged; the settings are still saved below.
            AcsLogUtil.logFine("Unhandled action in " + getClass().getName() + ":" + " " + actionCommand);
        }
        // Runs after every branch, including the unhandled one.
        m_settings.saveAsynchAndEatExceptions();
        m_ve.setWaitPending(false);
    }

    /**
     * Returns the selected item's displayed label, not the settings key such as
     * "graph-detail-basic".
     */
    public String getGraphDetail() { return Utils.getSelectedButtonText(m_graphDetailBtnGrp); }
    
    public String getAttributesDetail() { return Utils.getSelectedButtonText(m_attributesDetailBtnGrp); }
}
