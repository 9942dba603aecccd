/*
 * Builds the Visual Explain "Actions" menu and dispatches its commands. Each item carries a
 * command string from Actions, and the menu listens to its own items. actionPerformed then routes
 * each command to one of two targets: the node selected in the VisualExplain diagram for object
 * actions, or the VisualExplain instance, its diagram or its application instance for plan-wide
 * actions. Callers use showActions to hide object groups that don't fit the current selection, and
 * enableRequestNewPlan to grey out the last item. Each dispatch is bracketed by
 * setWaitPending(true) and setWaitPending(false).
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n" +
    "(C) Copyright Example Vendor 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class VeActionsMenu 
extends JMenu 
implements ActionListener,
        Constants

{
    /**
     * Owning VisualExplain instance; it supplies the diagram whose selected node receives object
     * actions, the wait-pending state and the advisor launch.
     */
    private final VisualExplain m_ve;
    private final JMenuItem     m_tableDefinition;
    private final JMenuItem     m_tableDescription;
    private final JMenuItem     m_statisticData;
    private final JMenuItem     m_showIndexes;
    private final JMenuItem     m_showMqt;
    private final JMenuItem     m_showRelated;
    private final JMenuItem     m_indexDescription;
    private final JMenuItem     m_indexDefinition;
    private final JMenuItem     m_createIndex;
    private final JMenuItem     m_explainSql;
    private final JMenuItem     m_specificProgramStmt;
    private final JMenuItem     m_functionDefinition;
    /**
     * Kept in a field, unlike the unnamed separator added later, so that showActions can hide it.
     */
    private final JPopupMenu.Separator m_objectActionSeparator;
    private final JMenuItem     m_requestNewPlan;
    
    // actions that can be taken for the selected item
    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n" +
            "(C) Copyright Example Vendor 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    public static final class Actions
    {
        /**
         * These values double as the items' action commands, and actionPerformed matches them with
         * equals, so each value must stay distinct from the others.
         */
        public static final String TABLE_DEFINITION = "TABLE_DEFINITION"; //$NON-NLS-1$
        public static final String TABLE_DESCRIPTION = "TABLE_DESCRIPTION"; //$NON-NLS-1$
        public static final String STATISTIC_DATA = "STATISTIC_DATA"; //$NON-NLS-1$
        public static final String SHOW_INDEXES = "SHOW_INDEXES"; //$NON-NLS-1$
        public static final String SHOW_MQT = "SHOW_MQT"; //$NON-NLS-1$
        public static final String SHOW_RELATED = "SHOW_RELATED"; //$NON-NLS-1$
        public static final String INDEX_DESCRIPTION = "INDEX_DESCRIPTION"; //$NON-NLS-1$
        public static final String INDEX_DEFINITION = "INDEX_DEFINITION"; //$NON-NLS-1$
        public static final String CREATE_INDEX = "CREATE_INDEX"; //$NON-NLS-1$
        public static final String EXPLAIN_SQL = "EXPLAIN_SQL";   //$NON-NLS-1$
        public static final String SPECIFIC_PROGRAM_STATEMENT = "SPECIFIC_PROGRAM_STATEMENT"; //$NON-NLS-1$
        public static final String FUNCTION_DEFINITION = "FUNCTION_DEFINITION";
        public static final String ADVISOR = "ADVISOR";
        public static final String DISPLAY_QUERY_ENV = "DISPLAY_QUERY_ENV";
        public static final String REQUEST_NEW_PLAN = "REQUEST_NEW_PLAN";
    }
    
    public VeActionsMenu(VisualExplain dockable) 
    {
        // The menu title is looked up through Utils.mri rather than hard-coded.
        super(Utils.mri(AcsMriKeys_commonswing.MENU_ACTIONS));
        m_ve = dockable;
        
        // Items appear in the menu in the order they are added here, in groups: table items,
        // related-object items, index items, then SQL and program items.
        m_tableDefinition = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.TABLE_DEFINITION), Actions.TABLE_DEFINITION);
        m_tableDescription = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.TABLE_DESCRIPTION), Actions.TABLE_DESCRIPTION);
        m_statisticData = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_STATISTIC_DATA), Actions.STATISTIC_DATA);

        m_showIndexes = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_INDEXES), Actions.SHOW_INDEXES);
        m_showMqt = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_MQTS), Actions.SHOW_MQT);
        m_showRelated = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_RELATED), Actions.SHOW_RELATED);

        m_indexDescription = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.INDEX_DESCRIPTION), Actions.INDEX_DESCRIPTION);
        m_indexDefinition = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.INDEX_DEFINIOTION), Actions.INDEX_DEFINITION);
        m_createIndex = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.CREATE_INDEX), Actions.CREATE_INDEX);

        m_explainSql = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.EXPLAIN_SQL), Actions.EXPLAIN_SQL);
        m_specificProgramStmt = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS), Actions.SPECIFIC_PROGRAM_STATEMENT);
        m_functionDefinition = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.FUNCTION_DEFINITION), Actions.FUNCTION_DEFINITION);

        // Separates the object-specific groups above from the plan-wide items below.
        add(m_objectActionSeparator = new JPopupMenu.Separator());
        // The advisor and query environment items are not kept in fields, so showActions cannot
        // hide them and they stay visible whatever is selected.
        Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.ADVISOR), Actions.ADVISOR);
        Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.DISPLAY_QUERY_ENVIRONMENT), Actions.DISPLAY_QUERY_ENV);
        // This separator is not stored, so it is always shown, above Request New Plan.
        addSeparator();
        m_requestNewPlan = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.REQUEST_NEW_PLAN), Actions.REQUEST_NEW_PLAN);

        // Passes this menu as the listener for its items, which is how each item's command reaches
        // actionPerformed.
        Utils.setActionListenerForMenu(this, this);
    }

    public void actionPerformed(ActionEvent e) 
    {
        // The selected node is fetched for every command, including the advisor, environment and
        // new-plan commands that use only the VisualExplain instance or the diagram.
        VeDiagramPanel diagramPanel = m_ve.getDiagram();
        VeIconNodeObjectExt ni = diagramPanel.getSelectedNode();
        // Set before dispatch and cleared at the end of the method, whichever branch runs.
        m_ve.setWaitPending(true);
        
        String actionCommand = e.getActionCommand();
        if (Actions.TABLE_DEFINITION.equals(actionCommand)) 
        {
            // show the definition of the table
            ni.displayTableDefinition();
        }
        else if (Actions.TABLE_DESCRIPTION.equals(actionCommand)) 
        {   
            // show the table description
            ni.displayTableDescription();
        }
        else if (Actions.STATISTIC_DATA.equals(actionCommand)) 
        {
            // show the statistics data of the table
            ni.displayTableStatistics();
        }
        else if (Actions.SHOW_RELATED.equals(actionCommand)) 
        {
            // Each object action below is delegated to the selected node; which of these items are
            // reachable depends on the flags last passed to showActions.
            ni.showRelated();
        }
        else if (Actions.SHOW_INDEXES.equals(actionCommand)) 
        {
           ni.showIndexes();
        }
        else if (Actions.SHOW_MQT.equals(actionCommand)) 
        {
           ni.showMqts();
        }
        else if (Actions.INDEX_DEFINITION.equals(actionCommand)) 
        {
           ni.displayIndexDefinition();
        }
        else if (Actions.INDEX_DESCRIPTION.equals(actionCommand)) 
        {
           ni.displayIndexDescription();
        }
        else if (Actions.CREATE_INDEX.equals(actionCommand)) 
        {
           ni.displayCreateIndexDialog();
        }
        else if (Actions.EXPLAIN_SQL.equals(actionCommand)) 
        {
           ni.displayExplainSQL();
        }
        else if (Actions.FUNCTION_DEFINITION.equals(actionCommand)) 
        {
           ni.displayFunctionDefinition();
        }
        else if (Actions.SPECIFIC_PROGRAM_STATEMENT.equals(actionCommand)) 
        {
           ni.displaySpecificProgramStatements();
        }
        else if (Actions.ADVISOR.equals(actionCommand)) 
        {
           // launch the advisor
           m_ve.callAdvisor();
        }
        else if (Actions.DISPLAY_QUERY_ENV.equals(actionCommand)) 
        {
            // display the query environment information
            diagramPanel.displayEnvironment();
        }
        else if (Actions.REQUEST_NEW_PLAN.equals(actionCommand))
        {
            // Goes through the diagram's application instance rather than the node; whether the
            // item can be chosen is controlled by enableRequestNewPlan.
            diagramPanel.getAppInstance().requestNewPlanForExplainWhileRunning();
        }
        else
        {
            // A command with no matching branch is only logged at fine level; nothing else
            // happens, and the wait state is still cleared below.
            String msg = "Unhandled action in " + this.getClass().getName() + ":" + " " +  actionCommand;
            AcsLogUtil.logFine(msg);
        }

        m_ve.setWaitPending(false);
        
    }
        
    /**
     * Each flag controls one group. table controls six items, index two, sql three (explain SQL,
     * function definition, specific program statements) and create one. For example,
     * showActions(false, true, false, false) leaves only the two index items and the separator
     * showing among the object items.
     */
    public void showActions(boolean table, boolean index,  boolean sql, boolean create)
    {
    	m_tableDefinition.setVisible(table);
    	m_tableDescription.setVisible(table);
    	m_showRelated.setVisible(table);
        m_statisticData.setVisible(table);

        m_showIndexes.setVisible(table);
        m_showMqt.setVisible(table);
    
        m_indexDefinition.setVisible(index);
        m_indexDescription.setVisible(index);
        m_explainSql.setVisible(sql);
        m_functionDefinition.setVisible(sql);
        m_specificProgramStmt.setVisible(sql);
        m_createIndex.setVisible(create);
        
        // With every flag false, all items above the separator are hidden, so hiding it as well
        // keeps the menu from opening with a bare separator before the advisor item.
        m_objectActionSeparator.setVisible(table||index||sql||create);
    }

    /**
     * Changes only the enabled state; showActions never touches this item, so it stays visible and
     * just greys out.
     */
    public void enableRequestNewPlan(boolean enable)
    {
        m_requestNewPlan.setEnabled(enable);
    }
}
