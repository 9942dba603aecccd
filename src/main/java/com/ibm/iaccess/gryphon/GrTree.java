/*
 * Builds a Swing tree that lists GUI-capable plugins under one visible task node, and can later
 * hide or restore some system-scoped plugin nodes when the current system configuration changes.
 * The constructor wraps each plugin in a global or system tree node, sorts them, and keeps them in
 * sortedPlugins with a parallel sortedPluginVisible array, where index i always describes
 * sortedPlugins[i]. checkSystemPluginVisibility compares each filterable node's current allowance
 * with that array and calls rebuildTree only when something differs. The renderer and
 * paintComponent share the isWelcome flag, set by setWelcomeLogic, to switch between banded
 * light-blue styling and a plain white look.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class GrTree extends JTree {
    private static final long serialVersionUID = 1L;
    /**
     * Leading spaces expected at the start of the task title; setWelcomeLogic strips exactly this
     * many characters (two) from it.
     */
    protected static final String rootTitlePadding = "  ";
    private static final int minRowHeight = 16;

    /**
     * Hidden dummy root, so the task node appears as the top visible row, row 0.
     */
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    private final DefaultMutableTreeNode taskParent;
    private final SquareIcon bullet = new SquareIcon();
    private boolean isWelcome = false;

    // keeping these around lets us maintain an 'allowableForSystem' cache
    private Vector <GrPluginTreeNode> sortedPlugins = new Vector <> ();
    /**
     * Parallel to sortedPlugins by index; false means the node is currently left out of
     * taskParent.
     */
    private boolean[] sortedPluginVisible;
    private DefaultTreeModel m_treeModel;

    // ------------------------------------------------------------------
    // icon for the tree nodes
    // ------------------------------------------------------------------
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private static class SquareIcon implements Icon {
        /**
         * Passed through GrUtil.getTreeForeground when painting, so in high contrast mode the
         * look-and-feel tree foreground replaces it.
         */
        private final Color color;
        private final int size;

        public SquareIcon() {
            // Default bullet: a 6 by 6 pixel light gray square.
            this(new Color(189, 190, 189), 6);
        }

        public SquareIcon( Color c, int s ) {
            color = c;
            size = s;
        }

        public void paintIcon( Component c, Graphics g, int x, int y ) {
            // The graphics color is restored afterwards so later painting by the caller is not
            // tinted.
            Color saveColor = g.getColor();
            g.setColor( GrUtil.getTreeForeground(color) );
            g.fillRect( x, y, size, size );
            g.setColor( saveColor );
        }

        public int getIconWidth() {  return size;  }
        public int getIconHeight() { return size;  }
    }


    // ------------------------------------------------------------------
    // tree cell rendering
    // ------------------------------------------------------------------
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class GrTreeCellRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;

        public GrTreeCellRenderer( SquareIcon leafIcon ) {
            setOpenIcon(null);
            setClosedIcon(null);
            // Only leaves get the square bullet; open and closed folder icons are removed.
            setLeafIcon(leafIcon);
            setIconTextGap(10);   // assuming the box is 6 pixels wide...
        }

        public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // Row 0 is the task node because the root is hidden; outside welcome mode it is drawn
            // black, and every other row, or every row in welcome mode, dark blue.
            Color textColor           = (row == 0 && !isWelcome) ? Color.BLACK        : GrUtil.COLOR_DARK_BLUE;  // root node is black
            setTextNonSelectionColor( GrUtil.getTreeForeground(textColor) );
            Component treeCellRendererComponent = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            // On Linux or Unix the default renderer backgrounds are kept untouched.
            if (GrUtil.isLinuxOrUnix()) {
                return treeCellRendererComponent;
            }
            // The renderer reads these background colors when it paints, so setting them after the
            // super call still affects this cell.
            if (! sel) {
                if (! isWelcome) {
                    if (row == 0) // the top row gets its own background
                         setBackgroundNonSelectionColor(GrUtil.getTreeBackground(GrUtil.COLOR_SKY_BLUE));
                    else setBackgroundNonSelectionColor(GrUtil.getTreeBackground(GrUtil.COLOR_LIGHT_BLUE));
                }
                else {
                    setBackgroundNonSelectionColor(GrUtil.getTreeBackground(Color.WHITE));
                }
            }
            else {
                setBackgroundSelectionColor(GrUtil.getDefaultTreeSelectionBackground());
            }
            return treeCellRendererComponent;
        }
    }

    // ------------------------------------------------------------------
    // ctor
    // ------------------------------------------------------------------
    protected GrTree( GrMain parent, String title, Vector <AcsPlugin> plugins)
    {
        taskParent = new DefaultMutableTreeNode( title );

        // collect them, then sort them
        for (AcsPlugin plugin : plugins) {
            // Plugins without a GUI are skipped, and plugins that are neither global- nor
            // system-scoped get no node at all.
            if (! plugin.isAvailableGui()) {
                continue;
            }

            if (plugin instanceof AcsGlobalScopedPlugin) {
                sortedPlugins.add(new GrGlobalPluginTreeNode((AcsGlobalScopedPlugin)plugin, parent));
            }
            else if (plugin instanceof AcsSystemScopedPlugin) {
                sortedPlugins.add(new GrSystemPluginTreeNode((AcsSystemScopedPlugin)plugin, parent));
            }
        }
        Collections.sort(sortedPlugins);
        // Every node starts visible, so both arrays line up index for index with the children
        // added below.
        sortedPluginVisible = new boolean[sortedPlugins.size()];

        for (int i = 0; i < sortedPlugins.size(); i++) {
            taskParent.add(sortedPlugins.elementAt(i));
            sortedPluginVisible[i] = true;
        }

        root.add( taskParent );

        setModel( m_treeModel = new DefaultTreeModel(root) );
        getSelectionModel().setSelectionMode( DefaultTreeSelectionModel.SINGLE_TREE_SELECTION );
        setEditable( false );
        setRootVisible( false );   // because we use a dummy root
        setShowsRootHandles( true ); // leave +/- box showing
        setCellRenderer( new GrTreeCellRenderer(bullet) );

        // customize a little
        if (getRowHeight() < minRowHeight)
            setRowHeight( minRowHeight );

        BasicTreeUI ui = (BasicTreeUI)getUI();

        ui.setLeftChildIndent(6);   // how *far* in the child is from the turn tab (the larger the number, the farther in child is from the turn tab)
        ui.setRightChildIndent(9);  // how *tall* the turn tab is

        setBorder(BorderFactory.createLineBorder(GrUtil.COLOR_GRAYISH_BLUE));

        // open them up
        for (int row=0; row < getRowCount(); ++row) {
            this.expandRow(row);
        }
    }


    protected DefaultMutableTreeNode getVisibleRoot() {  return taskParent;  }


    protected void setWelcomeLogic() {
        Object userObject = taskParent.getUserObject();
        // Assumes the title begins with rootTitlePadding: the first two characters are removed
        // whatever they are, a title shorter than two characters throws, and a second call strips
        // two more.
        taskParent.setUserObject( userObject.toString().substring(GrTree.rootTitlePadding.length()) );
        BasicTreeUI ui = (BasicTreeUI)getUI();   // create room for the right tab on welcome screen
        ui.setRightChildIndent(-2);
        setBorder(null);
        setOpaque(false);
        setBackground(Color.WHITE);
        isWelcome = true;
    }


    // 'Peekaboo', we can hide some things by making sure they are not allowable for the current system configuration


    private boolean isNodeAllowedForPeekaboo( GrSystemPluginTreeNode node ) {
        // only do this for HMI
        String className = node.getClassName();
        // A node takes part in hiding only when its class name contains "AcsHMIPlugin2" after its
        // first character; all other system nodes stay visible.
        return (className.indexOf("AcsHMIPlugin2") > 0);
    }

    // Rebuild whole tree to hide/unhide nodes
    private void rebuildTree(AcsSystemConfig systemConfig) {
        AcsLogUtil.logConfig( "Rebuilding tree" );

        // Row 0 is the task node; its expanded state is saved because reload() collapses it.
        boolean visible = isExpanded(0);  // is parent node expanded
        taskParent.removeAllChildren();

        for (int i = 0; i < sortedPlugins.size(); i++) {
            // Visibility is recomputed from scratch for every node, so a node hidden earlier comes
            // back once its system allows it.
            sortedPluginVisible[i] = true;
            if (sortedPlugins.elementAt(i) instanceof GrSystemPluginTreeNode) {
                GrSystemPluginTreeNode pluginNode = (GrSystemPluginTreeNode)(sortedPlugins.elementAt(i));
                if (!pluginNode.isAllowedForSystem(systemConfig) && isNodeAllowedForPeekaboo(pluginNode))
                    sortedPluginVisible[i] = false;
            }

            if (sortedPluginVisible[i])
                taskParent.add(sortedPlugins.elementAt(i));
        }
        m_treeModel.reload();  // show newly hidden/unhidden branches

        if (visible)
            expandRow(0);  // expand parent node
    }


    /**
     * Triggers at most one rebuild: the loop stops at the first filterable node whose allowance
     * differs from its recorded visibility, and rebuildTree then recomputes all nodes. With a null
     * configuration the first filterable node forces a rebuild.
     */
    protected void checkSystemPluginVisibility(AcsSystemConfig systemConfig) {
        for (int i = 0; i < sortedPlugins.size(); i++) {
            if (sortedPlugins.elementAt(i) instanceof GrSystemPluginTreeNode) {
                GrSystemPluginTreeNode pluginNode = (GrSystemPluginTreeNode)(sortedPlugins.elementAt(i));
                if (!isNodeAllowedForPeekaboo(pluginNode)) {
                    continue;
                }
                if (systemConfig == null || pluginNode.isAllowedForSystem(systemConfig) != sortedPluginVisible[i]) {
                    // visibility changed
                    rebuildTree(systemConfig);
                    break;
                }
            }
        }
    }


    // ------------------------------------------------------------------
    // top row background, done manually with Graphics
    // ------------------------------------------------------------------
    protected void paintComponent(Graphics g) {
        // Welcome mode, high contrast and Linux or Unix use normal opaque painting with no manual
        // bands.
        if (isWelcome || GrUtil.isHighContrastMode() || GrUtil.isLinuxOrUnix()) {
            setOpaque(true);
            super.paintComponent(g);
            return;
        }
        int w = getWidth();
        int h = getHeight();

        // note it is hard-coded to one row, not very object-oriented
        int top = getRowHeight() + 1;           // top color

        g.setColor(GrUtil.COLOR_SKY_BLUE);
        g.fillRect(0, 0, w, top);  // putting a box on the very top, so didn't need a top insets

        g.setColor(GrUtil.COLOR_LIGHT_BLUE);
        g.fillRect(0, top, w, h - top);         // fill the rest

        setOpaque(false);               // the body of the JTree is transparent so the
        super.paintComponent(g);        // background painted above shows through
        // Opacity is restored so Swing treats the tree as opaque outside this painting pass.
        setOpaque(true);
    }


}
