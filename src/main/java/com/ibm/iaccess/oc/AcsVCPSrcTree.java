package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsBoundedSequentialList;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsContainerMnemonicAssigner;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJTree;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;
import com.ibm.iaccess.sts.AcsOperative;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
@ingroup oc
@brief This class realizes a SRC history display.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsVCPSrcTree extends AcsBaseUtilities implements AcsSrcDisplayer{

	private final JTree m_tree;
	private final AcsVCPSrcTreeModel m_model;
	
	AcsVCPSrcTree(final Component oc_window) {

		// The root holds at most 3000 date entries in a bounded list; how inserts beyond that
		// capacity are handled is up to AcsBoundedSequentialList.
		m_model = new AcsVCPSrcTreeModel(new SizeLimitedTreeNode(3000));
		
		m_tree = new AcsJTree(oc_window, m_model);
		m_tree.addTreeExpansionListener(m_model);
		m_tree.setLargeModel(true);
		m_tree.setRootVisible(false);
        // The logical Monospaced name lines the SRC columns up; when it resolves to the Dialog
        // family, Courier New is requested instead.
        Font font = new Font("Monospaced", m_tree.getFont().getStyle(), m_tree.getFont().getSize()); //$NON-NLS-1$
        if(font.getFamily().equals("Dialog")) //$NON-NLS-1$
            font = new Font("Courier New", m_tree.getFont().getStyle(), m_tree.getFont().getSize()); //$NON-NLS-1$
        m_tree.setFont(font);
		ToolTipManager.sharedInstance().registerComponent(m_tree);
		final DefaultTreeCellRenderer r = new AcsVCPSrcTreeCellRenderer();
		r.setClosedIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("gear16.png") ); //$NON-NLS-1$
		r.setOpenIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("gear16.png") ); //$NON-NLS-1$
		m_tree.setCellRenderer( r );
		m_tree.addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(final KeyEvent arg0) {}
			
			@Override
			public void keyTyped(final KeyEvent arg0) {}
			
			@Override
			public void keyPressed(final KeyEvent arg0) {

				// The key stroke is used only for its key code; the separate isControlDown check
				// requires Ctrl, and other modifiers such as Shift still match.
				if (KeyStroke.getKeyStroke(KeyEvent.VK_S,
						InputEvent.CTRL_MASK).getKeyCode() == arg0
						.getKeyCode()
						&& arg0.isControlDown()) {

					saveSRCHistory();
					arg0.consume();
				} else if ((KeyEvent.VK_CONTEXT_MENU == arg0.getKeyCode())) {

					// Negating the tree's location compensates for an offset from a scrolling
					// viewport, so the popup opens at the visible top-left corner of the tree.
					final Point loc = m_tree.getLocation();
					final int x = (int) (-1 * loc.getX());
					final int y = (int) (-1 * loc.getY());
					showSavePopup(x, y);
					arg0.consume();
				}
			}
		});

		m_tree.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(final MouseEvent e) {

			}

			@Override
			public void mousePressed(final MouseEvent e) {

			}

			@Override
			public void mouseExited(final MouseEvent e) {

			}

			@Override
			public void mouseEntered(final MouseEvent e) {

			}

			@Override
			public void mouseClicked(final MouseEvent e) {

				// A right click opens the popup on release of a click, not on press, so it does
				// not rely on the platform's isPopupTrigger.
				if (MouseEvent.BUTTON3 == e.getButton()) {

					showSavePopup((int) e.getPoint().getX(), (int) e.getPoint().getY());
					e.consume();
				}
			}
		});
	}

	private void showSavePopup(final int x, final int y) {

		final String title = ___2(AcsMriKeys_oc.VCP_SRC_TITLE);
		final JPopupMenu popup = new JPopupMenu(title);
		final JMenuItem save = new JMenuItem(
				___2(AcsMriKeys_commonswing.BUTTON_SAVE));
		save.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent arg0) {

				saveSRCHistory();
			}
		});
		popup.setToolTipText(title);
		popup.add(save);
		popup.setInvoker(m_tree);
		AcsContainerMnemonicAssigner.addAllMnemonics(popup);
		popup.show(m_tree, x, y);
	}

    /**
     * Prompt the user for a file and save all the SRCs to it.
     */
	protected void saveSRCHistory() {
		final Window parentW = AcsGuiUtils.getParentWindow(m_tree);
		// Falls back to the tree itself as the dialog owner when it is not yet placed in a window.
		final Container parent = (null == parentW) ? m_tree : parentW;
		final File file = AcsGuiUtils.promptForSingleFile(parent,
				AcsJFileChooser.AcsJFileChooserType.Save,
				true, AcsDirectoryNames.DESKTOP, (String[]) null, null);
		if (null == file) {
			return;
		}
		BufferedWriter writer = null;
		try {
			// Always writes UTF-8, whatever the platform default encoding is.
			writer = new BufferedWriter(new OutputStreamWriter(
					new BufferedOutputStream(new FileOutputStream(file)),
					"UTF-8")); //$NON-NLS-1$
			writeSRCHistory(writer);
			AcsMsgUtil.msg(parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
					AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED) });
		} catch (final IOException e) {
			AcsLogUtil.logWarning(e);
			AcsMsgUtil.msg(parent, e);
		} finally {
			// The writer is null when opening the file failed, so there is nothing to close.
			if (null != writer) {
				try {
					writer.close();
				} catch (final IOException e) {
					AcsLogUtil.logSevere(e);
				}
			}
		}
	}

	/**
	 * Write the SRC history using the given writer.
	 * @param writer
	 * @throws IOException
	 */
	@Override
	public void writeSRCHistory(final Writer writer) throws IOException {
		 // Writes every date node's long form, one per line in display order (newest first); the
		 // tree's collapsed or expanded state has no effect on the output.
		 for (final AcsVCPSrcTreeModel.DateNode dn : m_model.getSrcEntries()) {
			 writer.write(dn.getLongFormatStr() + AcsFile.lineSeparator);
		}
		
		// Flushes but does not close; closing the writer is left to the caller, as in
		// saveSRCHistory.
		writer.flush();
	}

	/**
	 * Add entries to the SRC view.
	 * @param srcs The list of SRCs to add.
	 */
	@Override
	public void update(final Iterable<AcsOperative.SrcHistory.SrcHistoryLine> srcs) {
		m_model.update(srcs);
	}

	/**
	 * Returns the Component that can be added to the UI.
	 * @return The Component that can be added to the UI.
	 */
	@Override
	public Component getDisplayableComponent() {
		return m_tree;
	}

	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class AcsVCPSrcTreeModel extends DefaultTreeModel implements
			TreeExpansionListener {

		private static final long serialVersionUID = 1L;
		private final MutableTreeNode m_root;

		/**
		 * Construct a model for the SRC history.
		 * 
		 * @param root
		 *            The JTree root node
		 */
		private AcsVCPSrcTreeModel(final MutableTreeNode root) {

			super(root);
			m_root = root;
		}

		/**
		 * Allows updating the displayed SRC history via iterating through the given
		 * SRC history lines.
		 * @param srcHistoryLines A list of SRC history lines.
		 */
		public synchronized void update(
				final Iterable<AcsOperative.SrcHistory.SrcHistoryLine> srcHistoryLines) {

			DateNode dateTreeNode = null;
			for (final AcsOperative.SrcHistory.SrcHistoryLine line : srcHistoryLines) {

				dateTreeNode = new DateNode(line.getDate(), line.getSrcs());
				dateTreeNode.reload();
				// Stops at the first empty SRC, so later entries are never added as children even
				// if they are non-empty; the long format string still receives all nine.
				for (final String src : line.getSrcs()) {

					if (src.isEmpty()) {
						break;
					}
					dateTreeNode.add(new DefaultMutableTreeNode(src));
				}
				// Inserting at index 0 puts the newest line first, so the history reads newest to
				// oldest and row 0 is the latest entry after the reload below.
				m_root.insert(dateTreeNode, 0);
			}

			// The model is reloaded and row 0 selected only when at least one line arrived; an
			// empty update leaves the tree and its selection untouched.
			if (null != dateTreeNode) {

				AcsLogUtil.logFine("------------------ reload!"); //$NON-NLS-1$
				reload();
				m_tree.setSelectionRow(0);
			}
		}

		/**
		 * @return A list of SRC entries displayed in the SRC view.
		 */
		public synchronized List<DateNode> getSrcEntries() {
			
			final int size = m_root.getChildCount();
			final List<DateNode> nodes = new ArrayList<DateNode>(size);
			for (int i = 0; i < size; i++) {
				nodes.add((DateNode)m_root.getChildAt(i));
			}
			return nodes;
		}
		
		@Override
		public void treeCollapsed(final TreeExpansionEvent event) {

			// Collapsing and expanding both change the label text, so they share the same refresh.
			treeExpanded(event);
		}

		@Override
		public void treeExpanded(final TreeExpansionEvent event) {

			final TreePath tp = event.getPath();
			tp.getPath();
			final Object rootNode = tp.getLastPathComponent();
			if (null == rootNode) {
				return;
			}
			if (rootNode instanceof DateNode) {

				final DateNode dn = (DateNode) rootNode;
				dn.reload();
				// nodeChanged makes the tree re-measure the row, whose width differs between the
				// short and the long text.
				nodeChanged(dn);
			} else {
				AcsLogUtil.logWarning("TreeExpandedEvent not instanceof DateNode"); //$NON-NLS-1$
			}
		}

		/**
		 * Creates a new SRC Date Tree Node. The node also manages an additional tool
		 * tip showing the text of its first SRC. This node can be expanded in a JTree
		 * for the user to display all the SRCs for the given date.
		 */
		@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
		private class DateNode extends DefaultMutableTreeNode {

			private static final long serialVersionUID = 1L;
			private final Date m_date;
			private final String m_longFormatStr;
			private final String m_shortFormatStr;
			private final String m_srcText;

			/**
			 * Create a new SRC Date Tree Node. There is no way to retrieve the SRC
			 * list out of the node.
			 * 
			 * @param date
			 *            The current date
			 * @param srcs
			 *            The list of SRCs as seen at the given Date
			 */
			DateNode(final Date date, final String[] srcs) {

				super(date);
				m_date = date;
				
				// Indexes srcs[0] through srcs[8], so every line passed to update must carry at
				// least nine SRC strings, or this throws ArrayIndexOutOfBoundsException.
				final Object[] inserts = {
						m_date,
						srcs[0], 
						srcs[1],
						srcs[2],
						srcs[3],
						srcs[4],
						srcs[5],
						srcs[6],
						srcs[7],
						srcs[8] };
				m_longFormatStr =    String.format(___2(AcsMriKeys_oc.SRC_DATELIST_FMT), inserts);
				// The tooltip shows only the text matched for the first SRC, which is the header
				// SRC.
				m_srcText = AcsSrcMatcher.getSrcText(srcs[0]).getValue();
				m_shortFormatStr = String.format(___2(AcsMriKeys_oc.SRC_DATE_FMT), m_date);
			}

			/**
			 * In order for the models getChild method to work properly, we must ensure
			 * that a node returns itself (the userObject) rather than returning the
			 * String representation of the user object
			 * 
			 * @return The node object itself
			 */
			@Override
			public Object getUserObject() {

				return this;
			}

			@Override
			public String toString() {

				// An expanded node shows only the date because its SRCs appear as child rows; a
				// collapsed node shows the full list on one line.
				return isExpanded() ? m_shortFormatStr : m_longFormatStr;
			}

			/**
			 * Forces this node to be redrawn in the expanded or collapsed mode
			 * reflecting the status of <code>this</code> node of the displaying tree
			 */
			public void reload() {

				// Reassigns the node itself as its user object so that the model and renderer see
				// the node, whose toString switches between short and long text by expansion
				// state.
				super.setUserObject(this.getUserObject());
			}

			/**
			 * Retrieve the first SRC text string i.e. the Header SRC text
			 * 
			 * @return The SRC text to display as the tool tip text
			 */
			public String toolTip() {

				return m_srcText;
			}

			private boolean isExpanded() {

				return m_tree.isExpanded(new TreePath(this.getPath()));
			}

			public String getLongFormatStr() {
				return m_longFormatStr;
			}
		}
	}

    /**
     * The default renderer needs to be changed in order to show tool tips
     * based on the user object (rather than showing the same tool tip for any
     * node regardless of what it contains as its user object).
     */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class AcsVCPSrcTreeCellRenderer extends
			DefaultTreeCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTreeCellRendererComponent(final JTree tree, Object value,
				final boolean sel, final boolean expanded, final boolean leaf,
				final int row, final boolean hasFocus) {

			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
					row, hasFocus);

			if (value instanceof DefaultMutableTreeNode) {

				final DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
				value = node.getUserObject();
				if (value instanceof AcsVCPSrcTreeModel.DateNode) {

					final AcsVCPSrcTreeModel.DateNode dn = (AcsVCPSrcTreeModel.DateNode) value;
					// Only collapsed date nodes and other non-leaf rows get the tooltip; leaf SRC
					// rows get none, which also clears a tooltip left by the reused renderer.
					setToolTipText(leaf ? null : dn.toolTip());
				}
			}
			return this;
		}

	}
	
    /**
     * Clears any selected item from the SRC history tree view.
     */
	public void clearSelection() {
		// Row -1 matches no row, which clears the selection.
		m_tree.setSelectionRow(-1);
	}
	
	/**
	 * Implementation of {@link MutableTreeNode} with a fixed capacity
	 * as defined by the caller.
	 *
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class SizeLimitedTreeNode implements MutableTreeNode {

		private final AcsBoundedSequentialList<MutableTreeNode> m_children;
		private MutableTreeNode m_parent = null;
		
		public SizeLimitedTreeNode(final int size) {
			
			m_children = new AcsBoundedSequentialList<MutableTreeNode>(size);
		}
		
		@Override
		public void setUserObject(final Object userObject) {}

		@Override
		public void removeFromParent() {
			// Assumes a parent was set; on the model root the parent is null, so calling this
			// there throws NullPointerException.
			m_parent.remove(this);
		}

		@Override
		public void setParent(final MutableTreeNode newParent) {
			m_parent = newParent;
		}

		@Override
		public void insert(final MutableTreeNode child, final int index) {
			child.setParent(this);
			m_children.add(index, child);
		}

		@Override
		public void remove(final int index) {
			m_children.remove(index);
		}

		@Override
		public void remove(final MutableTreeNode node) {
			m_children.remove(node);
		}


		@Override
		public TreeNode getChildAt(final int childIndex) {
			return m_children.get(childIndex);
		}

		@Override
		public int getChildCount() {
			return m_children.size();
		}

		@Override
		public TreeNode getParent() {
			return m_parent;
		}

		@Override
		public int getIndex(final TreeNode node) {
			return m_children.indexOf(node);
		}

		@Override
		public boolean getAllowsChildren() {
			return true;
		}

		@Override
		public boolean isLeaf() {
			return m_children.isEmpty();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Enumeration<MutableTreeNode> children() {
			// Wrapping the list synchronizes each access through the wrapper, but the enumeration
			// itself is not guarded against concurrent updates.
			return Collections.enumeration(Collections.synchronizedList(m_children));
		}
	}}
