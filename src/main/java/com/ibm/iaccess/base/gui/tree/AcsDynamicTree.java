/*
 * A Swing panel wraps a JTree whose rows wrap AcsDynamicNode objects and loads each node's
 * children only when asked. An expandable row starts with one animated "Loading..." placeholder
 * child. Expanding a row or clicking an already expanded row starts a daemon thread that calls the
 * wrapped node's getChildren. Pressing the refresh button drawn on the hovered row does the same
 * on the thread that delivers the button's action. Each change to a child list, and the model
 * event that follows, is posted with SwingUtilities.invokeLater, so both run on the event dispatch
 * thread. The mouse-motion listener stores the hovered row in a shared field, and the renderer
 * reads it to decide which row shows an enabled refresh icon.
 */
package com.ibm.iaccess.base.gui.tree;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsBusyIcon;
import com.ibm.iaccess.base.gui.AcsMouseAdapter;
import com.ibm.iaccess.base.gui.AcsNoToStringIcon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

@Copyright ("Licensed Materials - Property of IBM\n" + 
            "5733-XJ1\n" + 
            "(C) Copyright IBM Corp. 2012, 2017.\n" + 
            "All Rights Reserved.\n" + 
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsDynamicTree<T extends AcsDynamicNode> extends JPanel
{
    private static final long serialVersionUID = 1L;
    private final JTree    m_tree;
    private final AcsDynamicNode m_root;
    private final DefaultTreeModel m_model;
    // Row under the mouse, or -1 when the pointer is over no row, as getRowForLocation reports. It
    // is written by the motion listener and read by the renderer, hence volatile.
    public volatile int m_mouseOverRow = -1;
    // Loaded once per tree and shown only on the hovered, expanded row.
    private final Icon m_refreshIcon = AcsJarAccessor.getIconFromMrmResourcesIcons("refresh_16px.gif");
    
    public AcsDynamicTree(AcsDynamicNode _root)
    {
        setLayout(new GridLayout(1, 1));
        // The root Node has a null parent, which is where getStringPath stops walking upward. Its
        // constructor already adds a Loading placeholder if the root is expandable.
        m_tree = new JTree(m_model = new DefaultTreeModel(new Node(null, _root)));
        TreeCellRenderer renderer = new Renderer();
        m_tree.setCellRenderer(renderer);
        m_tree.addTreeExpansionListener(new ExpansionHandler());
        add(new JScrollPane(m_tree));
        this.m_root = _root;
        m_tree.setEditable(false);
        // The root starts collapsed, so the first fetch happens through ExpansionHandler when the
        // user expands it.
        m_tree.collapseRow(0);
        // One listener object serves both roles: motion events arrive directly, and clicks arrive
        // through the AcsMouseAdapter wrapper.
        Mouser m = new Mouser();
        m_tree.addMouseMotionListener(m);
        m_tree.addMouseListener(new AcsMouseAdapter(m));
    }
    
    /** <p>Keep track of the mouse's row location.</p>
     */
    @Copyright ("Licensed Materials - Property of IBM\n" + 
                "5733-XJ1\n" + 
                "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                "All Rights Reserved.\n" + 
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class Mouser implements MouseMotionListener, AcsMouseAdapter.AcsMouseListener
    {
        @Override
        public void mouseDragged(MouseEvent e)
        {
        }

        @Override
        public void mouseMoved(MouseEvent e)
        {
            int x = e.getX(); int y = e.getY();
            int row = m_tree.getRowForLocation(x, y);
            // Repainting only on a row change avoids a repaint for every pixel moved inside one
            // row. The whole tree is repainted because both the old and the new row must redraw
            // their button.
            if (row != m_mouseOverRow)
            {
                m_mouseOverRow = row;
                m_tree.repaint();
            }
        }

        @Override
        public void acsMouseClicked(MouseEvent e)
        {
            int x = e.getX(); int y = e.getY();
            Component foc = m_tree.findComponentAt(x, y);
            System.out.println("Clicked on " + foc.getClass().getSimpleName());
            TreePath rowForLocation = m_tree.getPathForLocation(x, y);
            // A click that is not on any row gives a null path and is ignored.
            if (null == rowForLocation) return;
            Object last = rowForLocation.getLastPathComponent();
            System.out.println("lastPathComp on " + last.getClass().getSimpleName());
            // Only expanded rows refresh on a click. Clicks on collapsed rows and leaves are left
            // to the tree's normal handling, and expansion fetches through ExpansionHandler.
            if (last instanceof AcsDynamicTree.Node && m_tree.isExpanded(rowForLocation))
            {
                final AcsDynamicTree<T>.Node n = (AcsDynamicTree<T>.Node)last;
                System.out.println("refreshing children");
                // The children are fetched on a daemon thread, so a slow node does not block the
                // interface.
                new AcsDaemonThread("TreeFetcher-")
                {
                    @Override public void run()
                    {
                        n.refreshChildren();
                    }
                }.start();
                e.consume(); // do not allow handling to proceed further
            }            
        }

        @Override public void acsMousePressed    (MouseEvent e) {}
        @Override public void acsMouseReleased   (MouseEvent e) {}
        @Override public void acsMouseEntered    (MouseEvent e) {}
        @Override public void acsMouseExited     (MouseEvent e) {}
        
        @Override public void acsPreMouseClicked (MouseEvent e) {}
        @Override public void acsPreMousePressed (MouseEvent e) {}
        @Override public void acsPreMouseReleased(MouseEvent e) {}
        @Override public void acsPreMouseEntered (MouseEvent e) {}
        @Override public void acsPreMouseExited  (MouseEvent e) {}
        
    }
    
    @Copyright ("Licensed Materials - Property of IBM\n" + 
                "5733-XJ1\n" + 
                "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                "All Rights Reserved.\n" + 
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class Renderer implements TreeCellRenderer
    {
        // One panel is reused for every row, which is why it is emptied at each call. JTree paints
        // each row from the component returned, one row at a time.
        private final JPanel m_panel = new JPanel(new BorderLayout());
        @SuppressWarnings("synthetic-access")
        @Override
        public Component getTreeCellRendererComponent(JTree tree,
                                                      final Object value, 
                                                      boolean selected,
                                                      boolean expanded, 
                                                      boolean leaf, 
                                                      final int row, 
                                                      boolean hasFocus)
        {
            // The cast holds because the model contains only Node objects: the root and every
            // child are created as Node.
            final Node node = (Node)value;
            // A fresh default renderer is made for each call, so custom icons set for one row
            // never carry over to the next row.
            DefaultTreeCellRenderer rend = new DefaultTreeCellRenderer();
            // place no-toString passthrough icons in place; null keeps the default icon.
            Icon closedIcon = node.m_node.getClosedIcon();
            Icon openIcon = node.m_node.getOpenIcon();
            Icon leafIcon = node.m_node.getLeafIcon();
            if (null != closedIcon)
                rend.setClosedIcon(new AcsNoToStringIcon(closedIcon));
            if (null != openIcon)
                rend.setOpenIcon(new AcsNoToStringIcon(openIcon));
            if (null != leafIcon)
                rend.setLeafIcon(new AcsNoToStringIcon(leafIcon));
            Component treeCellRendererComponent = rend.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            m_panel.removeAll();
            // The panel is not opaque, so the tree's background and selection colour show through
            // around the label.
            m_panel.setOpaque(false);
            m_panel.add(treeCellRendererComponent, BorderLayout.CENTER);
            // A 16 by 16 icon that paints nothing. It gives rows that are not hovered a disabled
            // button of fixed size instead of the refresh icon.
            Icon blankIcon = new Icon(){
                public static final String COPYRIGHT =
                        "Licensed Materials - Property of IBM\n" + 
                        "5733-XJ1\n" + 
                        "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                        "All Rights Reserved.\n" + 
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                @Override public void paintIcon(Component c, Graphics g, int _x, int _y){}
                @Override public int getIconWidth(){ return 16; }
                @Override public int getIconHeight(){ return 16; }
            };            
            // Example: with m_mouseOverRow at 3, row 3 gets an enabled button with the refresh
            // icon, and every other row gets a disabled blank one.
            JButton button = new JButton(row == m_mouseOverRow ? m_refreshIcon : blankIcon);
            button.setEnabled(row == m_mouseOverRow);
            button.setOpaque(false);
            button.setBorder(null);
            // Pressing the button calls refreshChildren for the node captured for this row,
            // directly on the thread that delivers the action, not on a daemon thread as the click
            // and expansion paths do.
            button.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener() {
                public static final String COPYRIGHT =
                		"Licensed Materials - Property of IBM\n" + 
                		"5733-XJ1\n" + 
                		"(C) Copyright IBM Corp. 2012, 2017.\n" + 
                		"All Rights Reserved.\n" + 
                		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                @Override public void acsPreActionPerformed(ActionEvent e) {}
                
                /** receives notification that the action has been performed. */
                @Override public void acsActionPerformed(ActionEvent e) {
                    System.out.println("refreshing children");
                    node.refreshChildren();
                }
            }, true));
            if (tree.isExpanded(tree.getPathForRow(row))) // add the button only when the row is expanded.
                m_panel.add(button, BorderLayout.EAST);
            return m_panel;
        }
    }
    
    /** <p>Repaints the row of exactly one tree node when its icon image updates.</p>
     */
    @Copyright ("Licensed Materials - Property of IBM\n" + 
                "5733-XJ1\n" + 
                "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                "All Rights Reserved.\n" + 
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    class NodeAnimator implements ImageObserver
    {
        // Placeholder icons are given an animator for the node that built them, so each frame
        // update repaints that node's row.
        private final AcsDynamicTree<T>.Node m_node;
        private final TreePath m_treePath;
        NodeAnimator(AcsDynamicTree<T>.Node _node)
        {
            this.m_node = _node;
            // The path is computed once, by walking getParent from the node up to the root, when
            // the animator is created.
            this.m_treePath = new TreePath(((DefaultTreeModel)m_tree.getModel()).getPathToRoot(m_node));
        }
        
        /** <p>Schedules the repaint of the node's row on the event dispatch thread.</p>
         **/
        @Override
        public boolean imageUpdate(final Image img, int infoflags, int _x, int _y, int width, int height)
        {
            // The bounds are null when the row is not currently shown, for example under a
            // collapsed ancestor. In that case nothing is repainted.
            final Rectangle toRepaint = m_tree.getPathBounds(m_treePath);
            if (null != toRepaint)
            {
                // Image updates can arrive on an image-loading thread, so the repaint is posted to
                // the event dispatch thread.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public static final String COPYRIGHT =
                            "Licensed Materials - Property of IBM\n" + 
                            "5733-XJ1\n" + 
                            "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                            "All Rights Reserved.\n" + 
                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                    @Override public void run()
                    {
                        m_tree.repaint(toRepaint);
                    }
                });
            }
            // Returning true keeps the updates coming. Example: a flag value of FRAMEBITS alone
            // gives 0 when masked, so the result is true and the animation continues; once ABORT
            // or ALLBITS is set the result is false and updates stop.
            return 0 == (infoflags & (ABORT | ALLBITS));
        }
        
    }
    
    @Copyright ("Licensed Materials - Property of IBM\n" + 
                "5733-XJ1\n" + 
                "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                "All Rights Reserved.\n" + 
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class Node implements TreeNode
    {
        // The caller-supplied node whose text, icons and children this tree node exposes.
        private final AcsDynamicNode m_node;
        // Read by the tree and written on the event dispatch thread; every access
        // except childList locks on this list.
        private final List<Node> m_children = new ArrayList<Node>();
        // Null only for the root.
        private final Node m_parent;
        // True while refreshChildren runs on this node, and reset in its finally block.
        volatile boolean m_isRefreshing = false;
        // Marks placeholder rows: the Loading row and the error-message row. getSelectedNodes
        // skips them.
        volatile boolean m_isDummy = false;
        
        public Node(Node _parent, final AcsDynamicNode _node)
        {
            this.m_node = _node;
            this.m_parent = _parent;
            // Expandable nodes start with one animated placeholder child. This lets the tree draw
            // an expand handle and a busy row before anything has been fetched.
            if (getAllowsChildren())
            {
                m_children.add(getDummyNode(this, "Loading...", /* animate= */true));
            }
        }
        
        private Node getDummyNode(Node _parent, final String _text, boolean _animate)
        {
            // The placeholder reports isExpandable false, so its own constructor adds no child and
            // the nesting stops at one level.
            Node ret = new Node(_parent, new AcsDynamicNode()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + 
                		"5733-XJ1\n" + 
                		"(C) Copyright IBM Corp. 2012, 2017.\n" + 
                		"All Rights Reserved.\n" + 
                		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";


                @Override
                public boolean isExpandable()
                {
                    return false;
                }
                
                @Override
                public String getText()
                {
                    return _text;
                }

                @Override
                public Icon getClosedIcon()
                {
                    // All three icon getters return the same busy icon, so the placeholder looks
                    // alike whether the tree treats it as open, closed or leaf.
                    return getLeafIcon();
                }
                
                @Override
                public List<AcsDynamicNode> getChildren(String[] _path) throws IOException
                {
                    // Placeholders are never expandable, so the tree does not ask them for
                    // children through refreshChildren.
                    return null; // no children
                }

                @Override
                public boolean getCheckBox()
                {
                    return false;
                }

                @Override
                public Icon getOpenIcon()
                {
                    return getLeafIcon();
                }

                @Override
                public Icon getLeafIcon()
                {
                    AcsBusyIcon busyIcon = new AcsBusyIcon(_animate);
                    if (_animate)
                        busyIcon.setImageObserver(new NodeAnimator(Node.this));
                    return busyIcon;
                }
            });
            // Set after construction, since the constructor cannot tell a placeholder from a real
            // node.
            ret.m_isDummy = true;
            return ret;
        }

        /** <p>Refreshes the children of this node.</p>
         **/
        public void refreshChildren()
        {
            try
            {
                // Order of steps: show an animated Loading placeholder, fetch on the calling
                // thread, then post either the wrapped results or one still placeholder carrying
                // the exception message. The posted swaps run on the event dispatch thread in the
                // order they were posted, so the final list wins.
                m_isRefreshing = true;
                replaceChildren(Collections.singletonList(getDummyNode(this, "Loading...", /*animate=*/true)));
                List<AcsDynamicNode> children;
                try
                {
                    // The path runs from the root's text down to this node's text, for example
                    // {"/", "home", "user"}.
                    children = m_node.getChildren(getStringPath());
                }
                catch (Exception e)
                {
                    // The error placeholder is not animated, and its text is the exception's
                    // localized message, which may be null. The early return still goes through
                    // finally.
                    replaceChildren(Collections.singletonList(getDummyNode(this, e.getLocalizedMessage(), /* animate = */false)));
                    e.printStackTrace();
                    return;
                }
                List<Node> newChildren = new ArrayList<Node>();
                // A null list from getChildren throws here, outside the catch. The finally block
                // still runs, the exception propagates, and the Loading placeholder stays in
                // place.
                for (AcsDynamicNode n : children)
                {
                    newChildren.add(new Node(this, n));
                }
                replaceChildren(newChildren);
            }
            finally
            {
                m_isRefreshing = false;
                // Posted after the last replaceChildren task, so it runs after the final list
                // swap.
                nodeChildrenChanged(this);
            }
        }

        private void replaceChildren(final List<Node> _newChildren)
        {
            // The list swap and nodeStructureChanged run together on the event dispatch thread,
            // where JTree reads the children. The tree therefore never sees the old count with the
            // new list.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override public void run()
                {
                    synchronized(m_children)
                    {
                        m_children.clear();
                        m_children.addAll(_newChildren);
                    }
                    m_model.nodeStructureChanged(Node.this);
                }
            });
        }

        // Prepends each ancestor's text, so the array is ordered from the root to this node.
        // Example: for "user" under "home" under "/", the result is {"/", "home", "user"}.
        private String[] getStringPath()
        {
            LinkedList<String> ret = new LinkedList<String>();
            ret.add(m_node.getText());
            Node parent = getParent();
            while (null != parent)
            {
                ret.addFirst(parent.m_node.getText());
                parent = parent.getParent();
            }
            return ret.toArray(new String[0]);
        }

        @SuppressWarnings("rawtypes")
        @Override
        public Enumeration children()
        {
            synchronized(m_children)
            {
                // The enumeration walks the live list after the lock is released; a refresh changes
                // the list only on the event dispatch thread, where the tree reads it.
                return Collections.enumeration(m_children);
            }
        }


        // Returns a copy, so callers can iterate over it while a refresh replaces the live list.
        public List<AcsDynamicTree<T>.Node> childList()
        {
            return new LinkedList<Node>(m_children);
        }

        // An expandable node counts as a non-leaf even when its fetched child list is empty.
        @Override
        public boolean getAllowsChildren()
        {
            return m_node.isExpandable();
        }

        @Override
        public TreeNode getChildAt(int i)
        {
            synchronized(m_children)
            {
                return m_children.get(i);
            }
        }

        @Override
        public int getChildCount()
        {
            synchronized(m_children)
            {
                return m_children.size();
            }
        }

        @Override
        public int getIndex(TreeNode _child)
        {
            synchronized(m_children)
            {
                // Node does not override equals, so this compares identity. It returns -1 for a
                // child from an earlier fetch that has since been replaced.
                return m_children.indexOf(_child);
            }
        }

        @Override
        public Node getParent()
        {
            return m_parent;
        }

        @Override
        public boolean isLeaf()
        {
            return !getAllowsChildren();
        }
        
        @Override
        public String toString() { return m_node.getText(); }
    }
    
    @Copyright ("Licensed Materials - Property of IBM\n" + 
                "5733-XJ1\n" + 
                "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                "All Rights Reserved.\n" + 
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class ExpansionHandler implements TreeExpansionListener
    {
        @Override
        public void treeCollapsed(TreeExpansionEvent e)
        {
        }

        // Every expansion starts a new fetch, including re-expanding a node whose children are
        // already loaded.
        @Override
        public void treeExpanded(TreeExpansionEvent event)
        {
            TreePath path = event.getPath();
            System.out.println("Tree expanded at " + path);
            // The cast holds because every component of a path in this model is a Node.
            final Node toExpand = (Node)path.getLastPathComponent();
            Thread t = new AcsDaemonThread("TreeFetcher-")
            {
                public static final String COPYRIGHT =
                		"Licensed Materials - Property of IBM\n" + 
                		"5733-XJ1\n" + 
                		"(C) Copyright IBM Corp. 2012, 2017.\n" + 
                		"All Rights Reserved.\n" + 
                		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                @Override public void run()
                {
                    toExpand.refreshChildren();
                    // When this repaint runs, the model updates are still queued on the event
                    // dispatch thread. They trigger their own repaint once applied.
                    m_tree.repaint();
                }
            };
            t.start();
        }
    }
    
    /** <p>Tells the model, on the event dispatch thread, that the children
     *  of a node changed.</p>
     *  @param _source The node that changed.
     **/
    public void nodeChildrenChanged(final AcsDynamicTree<T>.Node _source)
    {
        // Safe to call from any thread, because the model is only touched inside the posted task.
        SwingUtilities.invokeLater(new Runnable()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + 
            		"5733-XJ1\n" + 
            		"(C) Copyright IBM Corp. 2012, 2017.\n" + 
            		"All Rights Reserved.\n" + 
            		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            @Override public void run()
            {
                m_model.nodeStructureChanged(_source);
            }});
    }

  /** <p>Gets the "T" objects that are currently selected.</p>
    **/
   public List<T> getSelectedNodes()
   {
       // getSelectionPaths returns null rather than an empty array when nothing is selected.
       TreePath[] paths = m_tree.getSelectionPaths();
       if (null == paths) // nothing selected
           return new ArrayList<T>();
       List<T> ret = new ArrayList<T>(paths.length);
       for (TreePath path : paths)
       {
           Object last = path.getLastPathComponent();
           // Placeholder rows are left out. Selecting only the Loading row or an error row
           // therefore yields an empty list.
           if (last instanceof AcsDynamicTree.Node && !((Node)last).m_isDummy)
           {
               // The cast is not checked at run time because of erasure. It holds only when every
               // node given to this tree, including those returned by getChildren, is a T.
               @SuppressWarnings("unchecked") T n = (T)((Node)last).m_node;
               ret.add(n);
           }
       }
       return ret;
   }

   // Gives callers the inner tree, for example to add their own listeners or change selection
   // mode.
   public JTree getJTree()
   {
       return m_tree;
   }
}
