/*
 * Provides the right-click menu for Visual Explain node icons. As a MouseAdapter it opens one
 * shared popup when a press or release is the platform's popup trigger. It can also be shown
 * directly at given coordinates. Every item is created once in the constructor and also indexed by
 * a string key, so callers can drop items with removeMenuItem. Clicks are dispatched by comparing
 * the event source against the item fields. The work goes to the diagram's currently selected
 * node, the diagram itself, or the help menu's selected-icon help. Expand, expand-to-window and
 * collapse change the node's nesting and size, then relayout centered on that node.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graphicaldrawing.ui.TSEChildGraphUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JMenuItem;

/**
 * <pre>
 * OVERVIEW
 * Pop-up menus for the VE icons.
 * </pre>
 */

@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.\n")
public class VeNodeMenu extends MouseAdapter
    implements ActionListener, Constants {

    /**
     * Single popup reused for every icon. Items removed from it stay removed for later showings.
     */
    private final AcsJPopupMenu contextMenu;
    
    private final JMenuItem miTableDefinition;
    private final JMenuItem miStatisticData;
    private final JMenuItem miTableDescription;
    private final JMenuItem miShowIndexes;
    private final JMenuItem miShowMQT;
    private final JMenuItem miShowRelated;
    private final JMenuItem miCreateIndex;
    private final JMenuItem miIndexDescription;
    private final JMenuItem miIndexProperties;
    private final JMenuItem miExplainSQL;
    private final JMenuItem miSpecificProgramStatements;
    private final JMenuItem miFunctionDefinition;
    private final JMenuItem miActionsEnvironment;
    private final JMenuItem miExpand;
    private final JMenuItem miExpandToWindow;
    private final JMenuItem miCollapse;
    private final JMenuItem miHelp;
    /**
     * Maps string keys, not display labels, to items for removeMenuItem. Keys are put once each; a
     * repeated key would replace the earlier item. The map is package-visible.
     */
    Hashtable<String, JMenuItem> miTable = new Hashtable<String, JMenuItem>();

    private final VisualExplain m_ve;

    /**
     * Construct the Node icon pop-up menu.
     */
    public VeNodeMenu(VisualExplain ve) {
        m_ve = ve;
       
        contextMenu = new AcsJPopupMenu();

        // Insertion order here is the display order, so Help appears before the Expand, Expand to
        // Window and Collapse items.
        contextMenu.add(miTableDefinition = new JMenuItem(Utils.mri (AcsMriKeys_db.TABLE_DEFINITION)));
        contextMenu.add(miTableDescription = new JMenuItem(Utils.mri (AcsMriKeys_db.TABLE_DESCRIPTION)));
        contextMenu.add(miStatisticData = new JMenuItem(Utils.mri (AcsMriKeys_db.STATISTICS_DATA)));
        contextMenu.add(miShowIndexes = new JMenuItem(Utils.mri (AcsMriKeys_db.SHOW_INDEXES)));
        contextMenu.add (miShowMQT = new JMenuItem (Utils.mri (AcsMriKeys_db.SHOW_MQT)));
        contextMenu.add(miShowRelated = new JMenuItem(Utils.mri (AcsMriKeys_db.SHOW_RELATED)));
        contextMenu.add(miIndexDescription = new JMenuItem(Utils.mri (AcsMriKeys_db.INDEX_DESCRIPTION)));
        contextMenu.add(miIndexProperties = new JMenuItem(Utils.mri (AcsMriKeys_db.INDEX_DEFINIOTION)));
        contextMenu.add(miCreateIndex = new JMenuItem(Utils.mri (AcsMriKeys_db.CREATE_INDEX)));
        contextMenu.add(miExplainSQL = new JMenuItem(Utils.mri (AcsMriKeys_db.EXPLAIN_SQL)));
        contextMenu.add(miSpecificProgramStatements = new JMenuItem(Utils.mri (AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS)));
        contextMenu.add(miFunctionDefinition = new JMenuItem(Utils.mri (AcsMriKeys_db.FUNCTION_DEFINITION)));
        contextMenu.add(miActionsEnvironment = new JMenuItem(Utils.mri (AcsMriKeys_db.ENVIRONMENT_SETTINGS)));
        contextMenu.add(miHelp = new JMenuItem(Utils.mri (AcsMriKeys_db.HELP)));
        contextMenu.add(miExpand = new JMenuItem(Utils.mri (AcsMriKeys_db.EXPAND)));
        contextMenu.add(miExpandToWindow = new JMenuItem(Utils.mri (AcsMriKeys_db.EXPAND_TO_WINDOW)));
        contextMenu.add(miCollapse = new JMenuItem(Utils.mri (AcsMriKeys_db.COLLAPSE)));
        
       // Key table filled after the items exist. Removing an item from the popup does not remove
       // its entry here.
       miTable.put("VE_MenuItem_Actions_TableProperties",miTableDefinition);
       miTable.put("VE_MenuItem_Actions_TableDescription",miTableDescription);   
       miTable.put("VE_MenuItem_Actions_TableStatistics",miStatisticData);      
       miTable.put("VE_MenuItem_Actions_ShowIndexes",miShowIndexes);
       miTable.put("VE_MenuItem_Actions_ShowMQTs",miShowMQT);
       miTable.put("VE_MenuItem_Actions_ShowRelated",miShowRelated);
       miTable.put("VE_MenuItem_Actions_IndexDescription",miIndexDescription);
       miTable.put("VE_MenuItem_Actions_IndexProperties",miIndexProperties);
       miTable.put("VE_MenuItem_Actions_CreateIndex",miCreateIndex);
       miTable.put("VE_MenuItem_Actions_ExplainSQL",miExplainSQL);
       miTable.put("VE_MenuItem_Actions_FunctionStatements",miSpecificProgramStatements);
       miTable.put("VE_MenuItem_Actions_FunctionProperties",miFunctionDefinition);
       miTable.put("VE_MenuItem_Actions_Environment",miActionsEnvironment);
       miTable.put("DBV_NodeMenu_Help",miHelp);
       miTable.put("Expand",miExpand);
       miTable.put("Expand_To_Window",miExpandToWindow);
       miTable.put("Collapse",miCollapse);
       
        // Attached after all items are added, with this object as the listener for their clicks.
        Utils.setActionListenerForMenu(contextMenu, this);
    }

    /**
     * Show popup.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        // Press and release both check for the popup trigger because Swing platforms differ in
        // which of the two events reports it.
        showContextMenu(event);
    }

    /**
     * Show popup.
     */
    @Override
    public void mouseReleased(MouseEvent event) {
        showContextMenu(event);
    }

    private void showContextMenu(MouseEvent event) {
        // Ordinary clicks fail this check and leave the menu hidden.
        if (event.isPopupTrigger()) {
            contextMenu.show(event.getComponent(), event.getX(), event.getY()); 
        } 
    }

    /**
     * Action performed.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Dispatch uses object identity against the item fields, not the action command, so labels
        // can change without affecting the branches below.
        Object source = e.getSource();
        AcsLogUtil.logFine("Action taken: " + source);

        final VeDiagramPanel diagram = m_ve.getDiagram();
        // Actions work on whichever node the diagram reports as selected when the click arrives,
        // not necessarily the node under the mouse.
        final VeIconNodeObjectExt selected = diagram.getSelectedNode();

        if (source == miTableDefinition) {
            selected.displayTableDefinition();
        } else if (source == miTableDescription) {
            selected.displayTableDescription();
        } else if (source == miStatisticData) {
            selected.displayTableStatistics();
        } else if (source == miShowIndexes) {
            selected.showIndexes();
        } else if (source == miShowMQT) {
            selected.showMqts();
        } else if (source == miShowRelated) {
            selected.showRelated();
        } else if (source == miCreateIndex) {
            selected.displayCreateIndexDialog();
        } else if (source == miIndexDescription) {
            selected.displayIndexDescription();
        } else if (source == miIndexProperties) {
            selected.displayIndexDefinition();
        } else if (source == miExplainSQL) {
            selected.displayExplainSQL();
        } else if (source == miFunctionDefinition) {
            selected.displayFunctionDefinition();
        } else if (source == miSpecificProgramStatements) {
            selected.displaySpecificProgramStatements();
        } else if (source == miActionsEnvironment) {
            // The environment settings item acts on the diagram and does not use the selected
            // node.
            diagram.displayEnvironment();
        } else if (source == miHelp) {
            // Goes through the main menu's help menu, so this item shows the same page as Help >
            // selected icon.
            m_ve.m_menu.veHelpMenu.showHelpForSelectedIcon();
        }
        else if (source == miExpand) {
            diagram.getSelectedNode().getOriginalUI();
            diagram.getSelectedNode().getUI();
            // Expands the selected node's nested graph in place, then the layout is redone
            // centered on that node.
            TSNestingManager.expand(diagram.getSelectedNode());
            diagram.doGraphLayoutCenterOnNode(diagram.getSelectedNode());
            
        }
        else if (source == miExpandToWindow ) {
            TSENodeUI orginalUI = (TSENodeUI) diagram.getSelectedNode().getOriginalUI();
            TSENodeUI node = (TSENodeUI) diagram.getSelectedNode().getUI();
            // A node whose current UI is already a child-graph UI only has its bounds fitted into
            // the window. Otherwise it is enlarged and expanded.
            if (node instanceof TSEChildGraphUI ) {
                diagram.getGraphWindow().fitRectInCanvas(node.getBounds(), true);
            } else {  
            AcsLogUtil.logFine("What is work bounds "+diagram.getGraphWindow().getWorkBounds());  
            AcsLogUtil.logFine("What is min size "+diagram.getGraphWindow().getMinimumSize());                   
            AcsLogUtil.logFine("What is orig size to be on expand"+diagram.getSelectedNode().getSize());
            // The pre-expand size is stored as both the original and the normal size. Example: a
            // 60 by 40 node is recorded as 60 by 40, set to 400 by 400, and restored to 60 by 40
            // by the Collapse branch through getNormalSize.
            diagram.getSelectedNode().setOriginalSize(diagram.getSelectedNode().getSize());  
            diagram.getSelectedNode().setNormalSize(diagram.getSelectedNode().getSize());  
            diagram.getSelectedNode().setSize((double)400, 400);
            // The canvas is fitted to the original UI's bounds before the expand.
            diagram.getGraphWindow().fitRectInCanvas(orginalUI.getBounds(), true);
            TSNestingManager.expand(diagram.getSelectedNode());
            } 
            // Both branches finish with a relayout centered on the node.
            diagram.doGraphLayoutCenterOnNode(diagram.getSelectedNode());
        }
        else if (source == miCollapse) {
            diagram.getSelectedNode().getOriginalUI();
            diagram.getSelectedNode().getUI();
            // Collapses the nested graph. The node's size is then reset to its stored normal size.
            TSNestingManager.collapse(diagram.getSelectedNode());
            TSConstSize size=diagram.getSelectedNode().getNormalSize();
            // When getNormalSize returns null, the node keeps whatever size it has after the
            // collapse.
            if (size != null ) {
                diagram.getSelectedNode().setSize(size);
            }
            diagram.doGraphLayoutCenterOnNode(diagram.getSelectedNode());
        }
        else { 
            // Sources that match no field are only logged at fine level.
            AcsLogUtil.logFine("Unhandled action in " + getClass().getName() + ":" + " " + e.getActionCommand());
        }
       
    }
    
    /**
     * Remove the menu item registered under the given key.
     * @param command - menu command to remove
     */
    public void removeMenuItem(String command)
    {
        // Keys missing from miTable are ignored. The item is taken out of the popup only, and
        // dispatch for the remaining items is unaffected.
        if (miTable.get(command)!=null)
         contextMenu.remove(miTable.get(command));
       
    }
    
    /**
     * Show the pop-up menu at the given position.
     * @param component
     * @param x
     * @param y
     */
    public void show(Component component, int x, int y)
    {
       // Opens the popup at the given point without the popup-trigger check done by the mouse
       // handlers.
       contextMenu.show (component, x, y); 
    }
}
