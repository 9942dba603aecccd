/*
 * Builds the View menu of the visual explain window and turns each menu choice into a change on
 * the diagram panel and, for display options, a stored setting. The constructor lays out the items
 * and submenus and tags each with a command string from Actions. It seeds check and radio states
 * from the shared VeSettings instance and registers this menu as their listener. actionPerformed
 * then matches the command string, calls the diagram panel or the owning VisualExplain, writes the
 * matching setting and hands persistence to an asynchronous save. Public getters let other code
 * read the highlight check boxes and the arrow-label selection.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Acts as both the menu and its own ActionListener, so every item built in the constructor sends
 * its events back into actionPerformed. Implementing Constants brings that interface's constants
 * into scope unqualified.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class VeViewMenu extends JMenu implements ActionListener, Constants {
    /**
     * Arrow-label modes handed to VeDiagramPanel.setArrowLabels. actionPerformed maps each
     * arrow-label command to one of these; for example ARROW_LABELS_EST_ROWS maps to
     * NUMBER_OF_ROWS (1) and ARROW_LABELS_NONE maps to NONE (0). They are public and may be
     * compared elsewhere, so keep the five values distinct.
     */
    public static final int NONE = 0;

    public static final int NUMBER_OF_ROWS = 1;

    public static final int PROCESSING_TIME = 2;

    public static final int SMP_DEGREE = 3;

    public static final int ACTUAL_AVERAGE_ROWS = 4;

    /**
     * Action command strings attached to the menu items and matched with equals in
     * actionPerformed. The string values, not the field names, travel in the ActionEvent. Every
     * value must differ from all the others, because the first matching branch wins.
     */
    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static final class Actions {
        public static final String OVERVIEW = "OVERVIEW"; //$NON-NLS-1$

        public static final String ZOOM_IN = "ZOOM_IN"; //$NON-NLS-1$

        public static final String ZOOM_OUT = "ZOOM_OUT"; //$NON-NLS-1$

        public static final String ZOOM_FIT_WINDOW = "ZOOM_FIT_WINDOW"; //$NON-NLS-1$

        public static final String ICON_SPACING_H_INCR = "ICON_SPACING_H_INCR"; //$NON-NLS-1$

        public static final String ICON_SPACING_H_DECR = "ICON_SPACING_H_DECR"; //$NON-NLS-1$

        public static final String ICON_SPACING_V_INCR = "ICON_SPACING_V_INCR"; //$NON-NLS-1$

        public static final String ICON_SPACING_V_DECR = "ICON_SPACING_V_DECR"; //$NON-NLS-1$

        public static final String ORIENTATION_LEFT = "ORIENTATION_LEFT"; //$NON-NLS-1$

        public static final String ORIENTATION_RIGHT = "ORIENTATION_RIGHT"; //$NON-NLS-1$

        public static final String ORIENTATION_BOTTOM = "ORIENTATION_BOTTOM"; //$NON-NLS-1$

        public static final String ORIENTATION_TOP = "ORIENTATION_TOP"; //$NON-NLS-1$

        public static final String ARROW_LABELS_TIME = "ARROW_LABELS_TIME"; //$NON-NLS-1$

        public static final String ARROW_LABELS_EST_ROWS = "ARROW_LABELS_EST_ROWS"; //$NON-NLS-1$

        public static final String ARROW_LABELS_ACT_ROWS = "ARROW_LABELS_ACT_ROWS"; //$NON-NLS-1$

        public static final String ARROW_LABELS_SMP_DEGREE = "ARROW_LABELS_SMP_DEGREE"; //$NON-NLS-1$

        public static final String ARROW_LABELS_NONE = "ARROW_LABELS_NONE"; //$NON-NLS-1$

        public static final String ICON_LABELS_TYPE = "ICON_LABELS_TYPE"; //$NON-NLS-1$

        public static final String ICON_LABELS_OBJ_NAME = "ICON_LABELS_OBJ_NAME"; //$NON-NLS-1$

        public static final String HIGHLIGHT_ICONS_PROCESSING_TIME = "HIGHLIGHTICONS_PROCESSING_TIME"; //$NON-NLS-1$

        public static final String HIGHLIGHT_ICONS_EST_ROWS = "HIGHLIGHT_ICONS_EST_ROWS"; //$NON-NLS-1$

        public static final String HIGHLIGHT_ICONS_ACT_ROWS = "HIGHLIGHT_ICONS_ACT_ROWS"; //$NON-NLS-1$

        public static final String HIGHLIGHT_INDEX_ADVISED = "HIGHLIGHT_INDEX_ADVISED"; //$NON-NLS-1$

        public static final String HIGHLIGHT_LPG = "HIGHLIGHT_LPG"; //$NON-NLS-1$

        public static final String HIGHLIGHT_MAT_QUERY_TBLS = "HIGHLIGHT_MAT_QUERY_TBLS"; //$NON-NLS-1$

        public static final String SHOW_DIAGRAM_LEGEND = "SHOW_DIAGRAM_LEGEND"; //$NON-NLS-1$

        public static final String REFRESH = "REFRESH"; //$NON-NLS-1$
    }

    /**
     * Owning window. It supplies the diagram panel on every event, the toolbar whose orientation
     * buttons are kept in step, the legend toggle and the host refresh.
     */
    private final VisualExplain m_ve;
    /**
     * Shared settings object from VeSettings.getInstance(). It supplies the initial check and
     * radio states at construction and receives each option change before
     * saveAsynchAndEatExceptions is asked to persist it.
     */
    private final VeSettings m_settings = VeSettings.getInstance();

    private final JMenuItem m_overview;
    private final JMenu m_zoom;
    private final JMenuItem m_zoomIn;
    private final JMenuItem m_zoomOut;
    private final JMenuItem m_zoomFitWindow;

    private final JMenu m_iconSpacing;
    private final JMenu m_iconSpacing_h;
    private final JMenuItem m_iconSpacing_h_incr;
    private final JMenuItem m_iconSpacing_h_decr;
    private final JMenu m_iconSpacing_v;
    private final JMenuItem m_iconSpacing_v_incr;
    private final JMenuItem m_iconSpacing_v_decr;

    private final JMenu m_orientation;
    private final JRadioButtonMenuItem m_rbOrientationLeft;
    private final JRadioButtonMenuItem m_rbOrientationRight;
    private final JRadioButtonMenuItem m_rbOrientationTop;
    private final JRadioButtonMenuItem m_rbOrientationBottom;

    private final JMenu m_iconLabels;
    private final JCheckBoxMenuItem m_cbIconLabelsType;
    private final JCheckBoxMenuItem m_cbIconLabelsObjName;

    private final JMenu m_arrowLabel;
    /**
     * Kept as a field, unlike the orientation group, because getArrowLabelSetting reads its
     * selection later. The group lets at most one arrow-label radio be selected at a time.
     */
    private final ButtonGroup m_arrowBtnGrp;
    private final JRadioButtonMenuItem m_rbArrowLabelTime;
    private final JRadioButtonMenuItem m_rbArrowLabelEstRows;
    private final JRadioButtonMenuItem m_rbArrowLabelActRows;
    private final JRadioButtonMenuItem m_rbArrowLabelSmpDegree;
    private final JRadioButtonMenuItem m_rbArrowLabelNone;

    private final JMenu m_highlight;

    private final JMenu m_expensiveIcons;
    private final JCheckBoxMenuItem m_cbHighlightIconsByTime;
    private final JCheckBoxMenuItem m_cbHighlightIconsByEstRows;
    private final JCheckBoxMenuItem m_cbHighlightIconsByActRows;

    private final JCheckBoxMenuItem m_cbHighlightIndexAdvized;
    private final JCheckBoxMenuItem m_cbHighlightLPG;
    private final JCheckBoxMenuItem m_cbHighlightMQT;

    /**
     * Toggles the legend through VisualExplain.showDiagramLegend rather than through the diagram
     * panel.
     */
    private final JCheckBoxMenuItem m_cbShowDiagramLegend;

    /**
     * Kept as a field so enableRefresh can switch this item on and off after construction.
     */
    private final JMenuItem m_refresh;

    /**
     * Builds the menu top-down in display order: Overview, Zoom, Icon Spacing, Orientation, Icon
     * Labels, Arrow Label, Highlighting, Diagram Legend and Refresh, with separators between some
     * groups. Labels and tooltips come from Utils.mri lookups. Each toggle's starting state is
     * read once from m_settings, and this code never re-reads the settings afterwards.
     */
    public VeViewMenu(VisualExplain ve) {
        super(Utils.mri(AcsMriKeys_commonswing.MENU_VIEW));
        m_ve = ve;

        m_overview = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.PANEL_TITLE_OVERVIEW), Actions.OVERVIEW);
        m_overview.setToolTipText(Utils.mri(AcsMriKeys_db.OVERVIEW_HINT));

        this.addSeparator();

        // The assignment inside add both stores the submenu field and attaches the submenu.
        // Because of that, the Zoom items added next land in the submenu rather than in the
        // top-level menu.
        this.add(m_zoom = new JMenu(Utils.mri(AcsMriKeys_db.ZOOM)));
        m_zoomIn = Utils.addMenuItem(m_zoom, Utils.mri(AcsMriKeys_db.IN), Actions.ZOOM_IN);
        m_zoomIn.setToolTipText(Utils.mri(AcsMriKeys_db.ZOOM_IN_HINT));
        m_zoomOut = Utils.addMenuItem(m_zoom, Utils.mri(AcsMriKeys_db.OUT), Actions.ZOOM_OUT);
        m_zoomOut.setToolTipText(Utils.mri(AcsMriKeys_db.ZOOM_OUT_HINT));
        m_zoom.addSeparator();
        m_zoomFitWindow = Utils.addMenuItem(m_zoom, Utils.mri(AcsMriKeys_db.FIT_WINDOW), Actions.ZOOM_FIT_WINDOW);
        m_zoomFitWindow.setToolTipText(Utils.mri(AcsMriKeys_db.SIZE_TO_FIT_HINT));

        this.add(m_iconSpacing = new JMenu(Utils.mri(AcsMriKeys_db.ICON_SPACING)));

        m_iconSpacing.add(m_iconSpacing_h = new JMenu(Utils.mri(AcsMriKeys_db.HORIZONTAL)));
        // The horizontal and vertical submenus share the same Increase and Decrease labels. Only
        // their action commands and tooltips tell the four items apart.
        m_iconSpacing_h_incr = Utils.addMenuItem(m_iconSpacing_h, Utils.mri(AcsMriKeys_db.INCREASE),
            Actions.ICON_SPACING_H_INCR);
        m_iconSpacing_h_decr = Utils.addMenuItem(m_iconSpacing_h, Utils.mri(AcsMriKeys_db.DECREASE),
            Actions.ICON_SPACING_H_DECR);

        m_iconSpacing_h_incr.setToolTipText(Utils.mri(AcsMriKeys_db.INCREASE_HORIZONTAL_SPACE));
        m_iconSpacing_h_decr.setToolTipText(Utils.mri(AcsMriKeys_db.DECREASE_HORIZONTAL_SPACE));

        m_iconSpacing.add(m_iconSpacing_v = new JMenu(Utils.mri(AcsMriKeys_db.VERTICAL)));
        m_iconSpacing_v_incr = Utils.addMenuItem(m_iconSpacing_v, Utils.mri(AcsMriKeys_db.INCREASE),
            Actions.ICON_SPACING_V_INCR);
        m_iconSpacing_v_decr = Utils.addMenuItem(m_iconSpacing_v, Utils.mri(AcsMriKeys_db.DECREASE),
            Actions.ICON_SPACING_V_DECR);

        m_iconSpacing_v_incr.setToolTipText(Utils.mri(AcsMriKeys_db.INCREASE_VERTICAL_SPACE));
        m_iconSpacing_v_decr.setToolTipText(Utils.mri(AcsMriKeys_db.DECREASE_VERTICAL_SPACE));

        this.add(m_orientation = new JMenu(Utils.mri(AcsMriKeys_db.ORIENTATION)));
        // Each orientation radio starts selected only if m_settings reports its key as the current
        // orientation. If no key matches, no orientation radio appears selected until the user
        // picks one.
        m_orientation.add(m_rbOrientationLeft = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.FINAL_RESULT_LEFT),
                m_settings.isOrientation("final-result-left")));
        m_orientation.add(m_rbOrientationRight = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.FINAL_RESULT_RIGHT),
                m_settings.isOrientation("final-result-right")));
        m_orientation.add(m_rbOrientationTop = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.FINAL_RESULT_TOP),
                m_settings.isOrientation("final-result-top")));
        m_orientation.add(m_rbOrientationBottom = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.FINAL_RESULT_BOTTOM),
                m_settings.isOrientation("final-result-bottom")));

        m_rbOrientationLeft.setActionCommand(Actions.ORIENTATION_LEFT);
        m_rbOrientationRight.setActionCommand(Actions.ORIENTATION_RIGHT);
        m_rbOrientationTop.setActionCommand(Actions.ORIENTATION_TOP);
        m_rbOrientationBottom.setActionCommand(Actions.ORIENTATION_BOTTOM);

        // Local group that only enforces mutual exclusion and is not needed afterwards.
        // ButtonGroup.add deselects a newly added selected button when the group already holds a
        // selected one, so if several keys reported true only the first one added (left) would
        // stay selected.
        ButtonGroup btnGrp = new ButtonGroup();
        btnGrp.add(m_rbOrientationLeft);
        btnGrp.add(m_rbOrientationRight);
        btnGrp.add(m_rbOrientationTop);
        btnGrp.add(m_rbOrientationBottom);

        this.add(m_iconLabels = new JMenu(Utils.mri(AcsMriKeys_db.ICON_LABELS)));
        m_cbIconLabelsType = Utils.addCheckBoxMenuItem(m_iconLabels, Utils.mri(AcsMriKeys_db.ICON_TYPE),
            Actions.ICON_LABELS_TYPE, m_settings.isShowIconType());
        m_cbIconLabelsObjName = Utils.addCheckBoxMenuItem(m_iconLabels, Utils.mri(AcsMriKeys_db.OBJECT_NAME),
            Actions.ICON_LABELS_OBJ_NAME, m_settings.isShowIconObjectName());

        m_cbIconLabelsType.setToolTipText(Utils.mri(AcsMriKeys_db.DISPLAY_LABELS_BY_ICON_TYPE));
        m_cbIconLabelsObjName.setToolTipText(Utils.mri(AcsMriKeys_db.DISPLAY_LABELS_BY_OBJECT_NAME));

        this.add(m_arrowLabel = new JMenu(Utils.mri(AcsMriKeys_db.ARROW_LABEL)));
        // Same pattern as orientation: the "by-..." strings are the settings keys that
        // actionPerformed writes back. The key checked here must equal the key written for the
        // same radio, or the menu would open with a different item selected.
        m_arrowLabel.add(m_rbArrowLabelTime = new JRadioButtonMenuItem(Utils.mri(
            AcsMriKeys_db.ESTIMATED_PROCESSING_TIME), m_settings.isArrowLabels("by-time")));
        m_arrowLabel.add(m_rbArrowLabelEstRows = new JRadioButtonMenuItem(Utils.mri(
            AcsMriKeys_db.ESTIMATED_NUMBER_ROWS), m_settings.isArrowLabels("by-estimated-rows")));
        m_arrowLabel.add(m_rbArrowLabelActRows = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.ACTUAL_NUMBER_ROWS),
                m_settings.isArrowLabels("by-actual-rows")));
        m_arrowLabel.add(m_rbArrowLabelSmpDegree = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.SMP_DEGREE),
                m_settings.isArrowLabels("by-smp-degree")));
        m_arrowLabel.add(m_rbArrowLabelNone = new JRadioButtonMenuItem(Utils.mri(AcsMriKeys_db.NONE),
                m_settings.isArrowLabels("by-none")));

        // Commands are set afterwards because these radios are built directly with the
        // JRadioButtonMenuItem constructor instead of through the Utils helpers, which take the
        // command as an argument.
        m_rbArrowLabelTime.setActionCommand(Actions.ARROW_LABELS_TIME);
        m_rbArrowLabelEstRows.setActionCommand(Actions.ARROW_LABELS_EST_ROWS);
        m_rbArrowLabelActRows.setActionCommand(Actions.ARROW_LABELS_ACT_ROWS);
        m_rbArrowLabelSmpDegree.setActionCommand(Actions.ARROW_LABELS_SMP_DEGREE);
        m_rbArrowLabelNone.setActionCommand(Actions.ARROW_LABELS_NONE);

        m_rbArrowLabelTime.setToolTipText(Utils.mri(AcsMriKeys_db.DISPLAY_LABELS_BY_TIME));
        m_rbArrowLabelEstRows.setToolTipText(Utils.mri(AcsMriKeys_db.DISPLAY_LABELS_BY_EST_ROWS));
        m_rbArrowLabelSmpDegree.setToolTipText(Utils.mri(AcsMriKeys_db.DISPLAY_LABELS_BY_SMP));
        m_rbArrowLabelNone.setToolTipText(Utils.mri(AcsMriKeys_db.HIDE_ARRAW_LABELS));

        m_arrowBtnGrp = new ButtonGroup();
        m_arrowBtnGrp.add(m_rbArrowLabelTime);
        m_arrowBtnGrp.add(m_rbArrowLabelEstRows);
        m_arrowBtnGrp.add(m_rbArrowLabelActRows);
        m_arrowBtnGrp.add(m_rbArrowLabelSmpDegree);
        m_arrowBtnGrp.add(m_rbArrowLabelNone);

        this.add(m_highlight = new JMenu(Utils.mri(AcsMriKeys_db.HIGHLIGHTING)));

        m_highlight.add(m_expensiveIcons = new JMenu(Utils.mri(AcsMriKeys_db.HIGHLIGHT_EXPENSIVE_ICONS)));
        // Each highlight item gets a background colour from VeConstants. setOpaque(true) is needed
        // because a non-opaque Swing menu item does not paint its background, so without it the
        // colour would not show.
        m_cbHighlightIconsByTime = Utils.addCheckBoxMenuItem(m_expensiveIcons, Utils
                .mri(AcsMriKeys_db.ESTIMATED_PROCESSING_TIME), Actions.HIGHLIGHT_ICONS_PROCESSING_TIME,
            m_settings.isHighlightIconsProcessingTime());
        m_cbHighlightIconsByTime.setToolTipText(Utils.mri(AcsMriKeys_db.HIGHLIGHT_BY_PROCESSING_TIME));
        m_cbHighlightIconsByTime.setBackground(VeConstants.HIGHLIGHT_EST_EXPENSIVE_TIME_COLOR);
        m_cbHighlightIconsByTime.setOpaque(true);

        m_cbHighlightIconsByEstRows = Utils.addCheckBoxMenuItem(m_expensiveIcons, Utils
                .mri(AcsMriKeys_db.ESTIMATED_NUMBER_ROWS), Actions.HIGHLIGHT_ICONS_EST_ROWS, m_settings
                .isHighlightIconsEstRows());
        m_cbHighlightIconsByEstRows.setToolTipText(Utils.mri(AcsMriKeys_db.HIGHLIGHT_BY_SEL_ROWS));
        m_cbHighlightIconsByEstRows.setBackground(VeConstants.HIGHLIGHT_EST_EXPENSIVE_ROWS_COLOR);
        m_cbHighlightIconsByEstRows.setOpaque(true);

        m_cbHighlightIconsByActRows = Utils.addCheckBoxMenuItem(m_expensiveIcons,
            Utils.mri(AcsMriKeys_db.ACTUAL_NUMBER_ROWS), Actions.HIGHLIGHT_ICONS_ACT_ROWS, m_settings
                    .isHighlightIconsActRows());
        m_cbHighlightIconsByActRows.setToolTipText(Utils.mri(AcsMriKeys_db.HIGHLIGHT_BY_ACT_ROWS));
        m_cbHighlightIconsByActRows.setBackground(VeConstants.HIGHLIGHT_ACTUAL_EXPENSIVE_ROWS_COLOR);
        m_cbHighlightIconsByActRows.setOpaque(true);

        // These three highlight toggles sit directly under Highlighting rather than in the
        // expensive-icons submenu. They follow the same settings and colour pattern.
        m_cbHighlightIndexAdvized = Utils.addCheckBoxMenuItem(m_highlight,
            Utils.mri(AcsMriKeys_db.HIGHLIGHT_INDEX_ADVISED), Actions.HIGHLIGHT_INDEX_ADVISED, m_settings
                    .isHighlightIndexAdvised());
        m_cbHighlightIndexAdvized.setToolTipText(Utils.mri(AcsMriKeys_db.HIGHLIGHT_BY_INDEX));
        m_cbHighlightIndexAdvized.setBackground(VeConstants.HIGHLIGHT_INDEX_ADVISED_COLOR);
        m_cbHighlightIndexAdvized.setOpaque(true);

        m_cbHighlightLPG = Utils.addCheckBoxMenuItem(m_highlight, Utils.mri(AcsMriKeys_db.HIGHLIGHT_LPG),
            Actions.HIGHLIGHT_LPG, m_settings.isHighlightLPG());
        m_cbHighlightLPG.setToolTipText(Utils.mri(AcsMriKeys_db.HIGHLIGHT_BY_LPG));
        m_cbHighlightLPG.setBackground(VeConstants.HIGHLIGHT_LPG_COLOR);
        m_cbHighlightLPG.setOpaque(true);

        m_cbHighlightMQT = Utils.addCheckBoxMenuItem(m_highlight, Utils.mri(AcsMriKeys_db.HIGHLIGHT_MQT),
            Actions.HIGHLIGHT_MAT_QUERY_TBLS, m_settings.isHighlightMQT());
        m_cbHighlightMQT.setBackground(VeConstants.HIGHLIGHT_MQT_COLOR);
        m_cbHighlightMQT.setOpaque(true);

        this.addSeparator();
        m_cbShowDiagramLegend = Utils.addCheckBoxMenuItem(this, Utils.mri(AcsMriKeys_db.DIAGRAM_LEGEND),
            Actions.SHOW_DIAGRAM_LEGEND, m_settings.isShowDiagramLegend());
        
        this.addSeparator();
        m_refresh = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.REFRESH), Actions.REFRESH);
        
        // Called last, after the whole menu tree exists. New items belong above this call so that
        // they are already built when the listener is attached.
        Utils.setActionListenerForMenu(this, this);
    }

    /**
     * Handles one menu command. It fetches the diagram panel fresh on each event, shows a wait
     * cursor on this menu while it works, and runs the first branch whose Actions string equals
     * the command. Display-option branches update m_settings and call saveAsynchAndEatExceptions
     * instead of saving inline. The zoom, spacing, overview and refresh branches change only the
     * view and store nothing.
     */
    public void actionPerformed(ActionEvent e) {
        String arg = e.getActionCommand();
        final VeDiagramPanel diagram = m_ve.getDiagram();

        // The wait cursor is set on the menu component itself. It is reset after the if-chain,
        // which covers both handled commands and the logged unknown case.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (Actions.ZOOM_IN.equals(arg)) {
            diagram.zoomIn();
        } else if (Actions.ZOOM_OUT.equals(arg)) {
            diagram.zoomOut();
        } else if (Actions.ZOOM_FIT_WINDOW.equals(arg)) {
            diagram.zoomToFitWindow();
        } else if (Actions.OVERVIEW.equals(arg)) {
            diagram.showOverviewWindow(m_ve, Utils.mri(AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_OVERVIEW));
        } else if (Actions.ICON_SPACING_H_INCR.equals(arg)) {
            diagram.horizontalSpacingIncrease();
        } else if (Actions.ICON_SPACING_H_DECR.equals(arg)) {
            diagram.horizontalSpacingDecrease();
        } else if (Actions.ICON_SPACING_V_INCR.equals(arg)) {
            diagram.verticalSpacingIncrease();
        } else if (Actions.ICON_SPACING_V_DECR.equals(arg)) {
            diagram.verticalSpacingDecrease();
        } else if (Actions.ORIENTATION_LEFT.equals(arg)) {
            diagram.setDiagramOrientation(2);
            m_settings.setOrientation("final-result-left"); //$NON-NLS-1$
            // Selecting the radio explicitly lets the local ButtonGroup clear the other
            // orientation radios.
            m_rbOrientationLeft.setSelected(true);
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.ORIENTATION_RIGHT.equals(arg)) {
            diagram.setDiagramOrientation(0);
            m_settings.setOrientation("final-result-right"); //$NON-NLS-1$
            m_settings.saveAsynchAndEatExceptions();
            m_rbOrientationRight.setSelected(true);
        } else if (Actions.ORIENTATION_TOP.equals(arg)) {
            diagram.setDiagramOrientation(1);
            m_settings.setOrientation("final-result-top"); //$NON-NLS-1$
            m_settings.saveAsynchAndEatExceptions();
            // The top and bottom branches also select the matching button on the window's
            // m_toolbar, so that button's state follows the menu choice.
            m_ve.m_toolbar.orientTopBtn.setSelected(true);
            m_rbOrientationTop.setSelected(true);
        } else if (Actions.ORIENTATION_BOTTOM.equals(arg)) {
            diagram.setDiagramOrientation(3);
            m_settings.setOrientation("final-result-bottom"); //$NON-NLS-1$
            m_settings.saveAsynchAndEatExceptions();
            m_ve.m_toolbar.orientBottomBtn.setSelected(true);
            m_rbOrientationBottom.setSelected(true);
        } else if (Actions.ICON_LABELS_TYPE.equals(arg)) {
            // Swing has already toggled a JCheckBoxMenuItem by the time it fires its ActionEvent,
            // so isSelected() returns the state the user just chose.
            m_settings.setShowIconType(m_cbIconLabelsType.isSelected());
            m_settings.saveAsynchAndEatExceptions();
            // Both icon-label options end in the same resetIconLabels call once their setting has
            // been stored.
            diagram.resetIconLabels();
        } else if (Actions.ICON_LABELS_OBJ_NAME.equals(arg)) {
            m_settings.setShowIconObjectName(m_cbIconLabelsObjName.isSelected());
            m_settings.saveAsynchAndEatExceptions();
            diagram.resetIconLabels();
        } else if (Actions.ARROW_LABELS_TIME.equals(arg)) {
            // The mode constant and the settings key must describe the same choice. Here
            // PROCESSING_TIME goes with "by-time", the key the constructor checks for
            // m_rbArrowLabelTime.
            diagram.setArrowLabels(PROCESSING_TIME);
            m_settings.setArrowLabels("by-time"); //$NON-NLS-1$
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.ARROW_LABELS_EST_ROWS.equals(arg)) {
            diagram.setArrowLabels(NUMBER_OF_ROWS);
            m_settings.setArrowLabels("by-estimated-rows"); //$NON-NLS-1$
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.ARROW_LABELS_ACT_ROWS.equals(arg)) {
            diagram.setArrowLabels(ACTUAL_AVERAGE_ROWS);
            m_settings.setArrowLabels("by-actual-rows"); //$NON-NLS-1$
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.ARROW_LABELS_SMP_DEGREE.equals(arg)) {
            diagram.setArrowLabels(SMP_DEGREE);
            m_settings.setArrowLabels("by-smp-degree"); //$NON-NLS-1$
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.ARROW_LABELS_NONE.equals(arg)) {
            diagram.setArrowLabels(NONE);
            m_settings.setArrowLabels("by-none"); //$NON-NLS-1$
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.HIGHLIGHT_ICONS_PROCESSING_TIME.equals(arg)) {
            m_settings.setHighlightIconsProcessingTime(m_cbHighlightIconsByTime.isSelected());
            diagram.highlightIcons();
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.HIGHLIGHT_ICONS_EST_ROWS.equals(arg)) {
            m_settings.setHighlightIconsEstRows(m_cbHighlightIconsByEstRows.isSelected());
            diagram.highlightIcons();
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.HIGHLIGHT_ICONS_ACT_ROWS.equals(arg)) {
            m_settings.setHighlightIconsActRows(m_cbHighlightIconsByActRows.isSelected());
            diagram.highlightIcons();
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.HIGHLIGHT_INDEX_ADVISED.equals(arg)) {
            m_settings.setHighlightIndexAdvised(m_cbHighlightIndexAdvized.isSelected());
            diagram.highlightIcons();
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.HIGHLIGHT_LPG.equals(arg)) {
            m_settings.setHighlightLPG(m_cbHighlightLPG.isSelected());
            diagram.highlightIcons();
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.HIGHLIGHT_MAT_QUERY_TBLS.equals(arg)) {
            m_settings.setHighlightMQT(m_cbHighlightMQT.isSelected());
            diagram.highlightIcons();
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.SHOW_DIAGRAM_LEGEND.equals(arg)) {
            // Read once so that the stored setting and the legend shown by VisualExplain use the
            // same value.
            boolean show = m_cbShowDiagramLegend.isSelected();
            m_settings.setShowDiagramLegend(show);
            m_ve.showDiagramLegend(show);
            m_settings.saveAsynchAndEatExceptions();
        } else if (Actions.REFRESH.equals(arg)) {
            // Refresh goes to the owning window, not the diagram, and does not touch the settings.
            m_ve.quickRefreshDataFromHost();
        } else {
            // Unknown commands are logged rather than thrown, so control still reaches the cursor
            // reset below.
            AcsLogUtil.logSevere("Unhandled action in " + this.getClass().getName() + ":" + " " + arg);
        }
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Enables or disables only the Refresh item and leaves every other item as it is.
     */
    public void enableRefresh(final boolean on) {
        m_refresh.setEnabled(on);
    }
    
    /**
     * The getters return the live menu items. Calling setSelected on one changes what
     * isAnyHighlighting sees but fires no ActionEvent. As a result actionPerformed does not run,
     * and neither m_settings nor the diagram is updated.
     */
    public JCheckBoxMenuItem getHighlightIconsByTime() {
        return m_cbHighlightIconsByTime;
    }

    public JCheckBoxMenuItem getHighlightIconsByEstRows() {
        return m_cbHighlightIconsByEstRows;
    }

    public JCheckBoxMenuItem getHighlightIconsByActRows() {
        return m_cbHighlightIconsByActRows;
    }

    public JCheckBoxMenuItem getHighlightIndexAdvized() {
        return m_cbHighlightIndexAdvized;
    }

    public JCheckBoxMenuItem getHighlightLPG() {
        return m_cbHighlightLPG;
    }

    public JCheckBoxMenuItem getHighlightMQT() {
        return m_cbHighlightMQT;
    }

    /**
     * Reads the six check boxes rather than m_settings and stops at the first selected one. It
     * returns false only when every highlight toggle is cleared.
     */
    public boolean isAnyHighlighting() {
        return getHighlightIconsByTime().isSelected() || getHighlightIconsByEstRows().isSelected()
                || getHighlightIconsByActRows().isSelected() || getHighlightIndexAdvized().isSelected()
                || getHighlightLPG().isSelected() || getHighlightMQT().isSelected();
    }

    /**
     * Reports the arrow-label group's current selection through Utils.getSelectedButtonText. Only
     * m_arrowBtnGrp is consulted, not m_settings, so the result reflects what the menu shows.
     */
    public String getArrowLabelSetting() {
        return Utils.getSelectedButtonText(m_arrowBtnGrp);
    }
}
