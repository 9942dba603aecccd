package com.ibm.iaccess.base.gui;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.qsys.AcsHostQsysElement;
import com.ibm.iaccess.base.qsys.AcsHostQsysFile;
import com.ibm.iaccess.base.qsys.AcsHostQsysLibrary;

import java.awt.Component;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
   Tree for browsing the QSYS libraries, files and members of a system.
**/
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSystemBrowseTree extends AcsJTree
{
  private static final long serialVersionUID = 1L;
  final private SystemBrowseModel m_model; // handles insert nodes for library and file contents level
  final private AS400 m_as400;
  final private Component m_treeRef = this;
  final private AcsSystemBrowseTreeController m_controller;
  
  /**
     @param parent      parent window
     @param as400       the system to connect to
     @param enableMembers if false, file members are filtered out when browsing
  **/
  public AcsSystemBrowseTree(Component parent, AS400 as400, boolean enableMembers)
  {
    this(parent, as400, enableMembers, new AcsSystemBrowseTreeController() {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
          "5733-XJ1\n" +
          "(C) Copyright IBM Corp. 2012, 2017.\n" +
          "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      public boolean shouldElementBeShownInTree(AcsHostQsysElement elem)
      {
        return true;
      }
    });
  }
  
  /**
     @param parent      parent window
     @param as400       the system to connect to
     @param enableMembers if false, file members are filtered out when browsing
     @param controller  see the AcsSystemBrowseTreeController interface def
  **/
  public AcsSystemBrowseTree(Component parent, AS400 as400, boolean enableMembers, AcsSystemBrowseTreeController controller)
  {
    super(parent);

    m_as400 = as400;
    m_controller = controller;

    // Collapse row 0 before setting the model
    SystemTreeExpansionListener listener = new SystemTreeExpansionListener();
    addTreeWillExpandListener(listener);
    collapseRow(0);

    // Init with root element 
    m_model = new SystemBrowseModel(AcsHostQsysLibrary.QSYS_LIB, enableMembers);
    setModel(m_model);

    // Set default selection mode to be just single selection 
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    // Expand root 
    expandRow(0);

    try
    {
      // The constructor drives the listener directly because the expandRow call above ran while
      // the listener could not yet load anything useful; this starts the background load of the
      // QSYS library list under the root placeholder.
      listener.treeWillExpand(new TreeExpansionEvent(m_model.getRoot(), new TreePath(m_model.getRoot())));
    }
    catch (ExpandVetoException anEvent)
    {
      AcsLogUtil.logFine(anEvent);
    }
  }

  /**
   * Each call returns a fresh leaf node, since a node can sit under only one parent. The "..."
   * text is how treeWillExpand recognizes an unloaded node, so the two must match.
   */
  private static DefaultMutableTreeNode getPlaceHolder()
  {
    return new DefaultMutableTreeNode("...", false);
  }
  
  /**
     SystemBrowseModel handles insert nodes for library and file contents level
  **/
  @Copyright("Licensed Materials - Property of IBM\n" +
          "5733-XJ1\n" +
          "(C) Copyright IBM Corp. 2012, 2017.\n" +
          "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class SystemBrowseModel extends DefaultTreeModel
  {
    private static final long serialVersionUID = 1L;
    final private DefaultMutableTreeNode    m_root;
    final private boolean                   m_browseMembers;
    
    SystemBrowseModel(Object root, boolean browseMembers)
    {
      // The root allows children and starts with one placeholder so the tree shows it as
      // expandable before anything has been fetched from the system.
      super(new DefaultMutableTreeNode(root, true));
      m_root = (DefaultMutableTreeNode)getRoot();
      m_root.insert(getPlaceHolder(), 0);
      m_browseMembers = browseMembers;
    }
    
    /**
     * Inserts nodes from startPosition onward; the expansion code passes 1 so the new children go
     * after the placeholder still at index 0, which is removed once loading finishes. Elements the
     * controller rejects are skipped without using up a position.
     */
    protected void insertFileChildren(MutableTreeNode parent, List<AcsHostQsysElement> children, int startPosition)
    {
      int position = startPosition;
      for (AcsHostQsysElement elem : children )
      {
        // hook for API consumers to decide who should and should not be shown in tree
        if (!m_controller.shouldElementBeShownInTree(elem))
        {
          continue;
        }
        DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(elem);
        // Every element node allows children, even one that gets no placeholder; only the
        // placeholder decides whether expansion ever triggers a fetch.
        newChild.setAllowsChildren(true);
        insertNodeInto(newChild, parent, position++);

        // only add a placeholder if this element can be expanded;
        // file members are only browsable when enabled.
        boolean setPlaceHolder = elem.isChildrenPossible();
        if (elem instanceof AcsHostQsysFile)
          setPlaceHolder = setPlaceHolder && m_browseMembers;
        
        if (setPlaceHolder)
        {
          insertNodeInto(getPlaceHolder(), newChild, 0);
        }
        
        // The path holds only the new node, not its full path from the root.
        collapsePath(new TreePath(new Object[] { newChild }));
      }
    }
  } 
  
 // Handles expansion in library and file contents level
  @Copyright("Licensed Materials - Property of IBM\n" +
          "5733-XJ1\n" +
          "(C) Copyright IBM Corp. 2012, 2017.\n" +
          "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class SystemTreeExpansionListener implements TreeWillExpandListener
  {
    // nodes whose children are being fetched
    private final Set<DefaultMutableTreeNode> m_loading = Collections.synchronizedSet(new HashSet<DefaultMutableTreeNode>());
    public void treeWillCollapse(TreeExpansionEvent anEvent) throws ExpandVetoException
    {
      // no-op
    }

    public void treeWillExpand(TreeExpansionEvent anEvent) throws ExpandVetoException
    {
    	// Expansion fetches children only when the node's single child is the "..." placeholder,
    	// so a node that is already loaded, or is still loading with its placeholder in place but
    	// siblings added, is not fetched again.
    	final DefaultMutableTreeNode node = (DefaultMutableTreeNode)anEvent.getPath().getLastPathComponent();
    	DefaultMutableTreeNode placeholder;
    	if ( node.getChildCount() == 1 && (placeholder = (DefaultMutableTreeNode)getModel().getChild( node, 0 )).getUserObject().toString().equals("...") && m_loading.add(node) ) {
    		// The fetch from the system runs on a daemon pool thread so the event thread is not
    		// blocked. The nodes are then inserted on the event thread through the model's insert
    		// and remove methods, which fire the tree events.
    		AcsThreadPool.runInGlobalDaemonPool(new Runnable(){
        		public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright IBM Corp. 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        		public void run() {
        			Object userObject = node.getUserObject();
        			if(userObject instanceof AcsHostQsysElement)
        			{
        				List<AcsHostQsysElement> fetched = null;
        				IOException error = null;
        				try
        				{
        					fetched = ((AcsHostQsysElement)userObject).getChildren(m_as400);
        				}
        				catch (IOException exc)
        				{
        					error = exc;
        				}
        				final List<AcsHostQsysElement> children = fetched;
        				final IOException failure = error;
        				SwingUtilities.invokeLater(new Runnable() {
        					public void run() {
        						try
        						{
        							if (null != children)
        								m_model.insertFileChildren(node, children, 1);
        							if (null != failure)
        								AcsMsgUtil.msg(m_treeRef, failure);
        						}
        						finally {
        							// The finally block always removes the placeholder, even after an
        							// IOException, so the node is left with whatever children were
        							// inserted and is not fetched again. The parent check skips a
        							// placeholder that is already detached.
        							MutableTreeNode nodeParent = (MutableTreeNode)placeholder.getParent();
        							if( null != nodeParent )
        							m_model.removeNodeFromParent(placeholder);
        							m_loading.remove(node);
        						}
        					}
        				});
        			}
        		}
     		});
    	}
    }
  }

  public AcsHostQsysElement[] getSelectedItems()
  {
    // The LinkedList keeps selection order, so getSelectedItem returns the element of the first
    // selected path.
    List<? super AcsHostQsysElement> selections = new LinkedList<AcsHostQsysElement>();

    // getSelectionPaths returns null when nothing is selected; the result is then an empty array,
    // never null.
    TreePath[] paths = getSelectionPaths();
    // no selection
    if (null == paths)
      return new AcsHostQsysElement[0];

    for (TreePath path : paths)
    {
      Object comp = path.getLastPathComponent();

      if (comp instanceof DefaultMutableTreeNode)
      {
        // only QSYS elements are collected
        Object userObject = ((DefaultMutableTreeNode)comp).getUserObject();

        if (userObject instanceof AcsHostQsysElement)
          selections.add((AcsHostQsysElement)userObject);
      }
    }

    return selections.toArray(new AcsHostQsysElement[0]);
  }
  
  public AcsHostQsysElement getSelectedItem()
  {
    AcsHostQsysElement[] selected = getSelectedItems();

    // Returns null when nothing is selected; otherwise the first of the selected elements.
    return (0 == selected.length) ? null : selected[0];
  }

  @Copyright("Licensed Materials - Property of IBM\n" +
          "5733-XJ1\n" +
          "(C) Copyright IBM Corp. 2012, 2017.\n" +
          "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static interface AcsSystemBrowseTreeController
  {
    /**
       This hook is provided for consumers.  As the tree is being built, entities will get passed
       one by one to this method.  If the caller returns true, that element will be shown.
    **/
    boolean shouldElementBeShownInTree(AcsHostQsysElement element);
  }
}
