package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Class for managing the migration results UI.
 */
@Copyright("Licensed Materials - Property of IBM\n"
		+ "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.\n")
public class MigrationResults implements ActionListener {
	// Status levels
	public static final int STATUS_ERROR = 0;
	public static final int STATUS_WARNING = 1;
	public static final int STATUS_INFO = 2;
	public static final int STATUS_SUCCESS = 3;
	public static final int STATUS_NOICON = 4;

	// UI components
	private HDialog dialog;
	private JTree tree;
	private DefaultMutableTreeNode root;
	private DefaultTreeModel treeModel;

	// Internal use only
	private boolean shown;
	private Vector<DataNode> dataNodes;
	private Component parent;
	private boolean hasBchWsConvertQuestionBeenAskedOnce;

	/**
	 * Tree node to store tagged info.
	 */
	@Copyright("Licensed Materials - Property of IBM\n"
			+ "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.\n")
	public class DataNode extends DefaultMutableTreeNode {
		private String title;
		private int status;
		private Vector<DataNode> data;
		private boolean isParentNode;

		/**
		 * Constructs an empty data node. Default status is success.
		 */
		public DataNode() {
			this("", STATUS_SUCCESS);
		}

		/**
		 * Constructs a data node with specified title and status.
		 * 
		 * @param title
		 *            data node title
		 * @param status
		 *            the status of the node
		 */
		public DataNode(String title, int status) {
			this(title, status, false);
		}

		/**
		 * Constructs a data node with specified title, status, and flag for
		 * indicating if parent node.
		 * 
		 * @param title
		 *            data node title
		 * @param status
		 *            the status of the node
		 * @param isParentNode
		 *            flag for indicating if parent node
		 */
		public DataNode(String title, int status, boolean isParentNode) {
			super(title);
			this.title = title;
			this.status = status;
			this.isParentNode = isParentNode;
			data = new Vector<DataNode>();
		}

		/**
		 * Method for this class only -- add data to this child node.
		 * 
		 * @param title
		 *            data node title
		 * @param status
		 *            status of child data node
		 */
		private DataNode addData(String title, int status) {
			DataNode node = new DataNode(title, status);
			data.add(node);
			return node;
		}

		/**
		 * Flag to indicate if this node is an error state.
		 * 
		 * @return true if status is error
		 */
		public boolean isError() {
			return status == STATUS_ERROR;
		}

		/**
		 * Add a child data node with the specified title and info status.
		 * 
		 * @param title
		 *            data node title
		 * @return DataNode containing the new child
		 */
		public DataNode addInfo(String title) {
			return addData(title, STATUS_INFO);
		}

		/**
		 * Add a child data node with the specified title with no icon.
		 * 
		 * @param title
		 *            data node title
		 * @return DataNode containing the new child
		 */
		public DataNode addInfoNoIcon(String title) {
			return addData(title, STATUS_NOICON);
		}

		/**
		 * Add a child data node with the specified title and error status.
		 * 
		 * @param title
		 *            data node title
		 * @return DataNode containing the new child
		 */
		public DataNode addError(String title) {
			// When adding errors make sure to also set self;
			if (isParentNode) {
				// Only a parent node takes on its child's error status. Other nodes keep their own
				// status, so an error child does not change their icon or "(E)" prefix.
				status = STATUS_ERROR;
			}
			return addData(title, STATUS_ERROR);
		}

		/**
		 * Add a child data node with the specified title and warning status.
		 * 
		 * @param title
		 *            data node title
		 * @return DataNode containing the new child
		 */
		public DataNode addWarning(String title) {
			if (isParentNode) {
				// Error outranks warning, so a warning never downgrades a parent that already
				// holds an error.
				if (status != STATUS_ERROR) {
					status = STATUS_WARNING;
				}
			}
			return addData(title, STATUS_WARNING);
		}

		/**
		 * Add a child data node with the specified title and success status.
		 * 
		 * @param title
		 *            data node title
		 * @return DataNode containing the new child
		 */
		public DataNode addSuccess(String title) {
			return addData(title, STATUS_SUCCESS);
		}

		/**
		 * Return the data node title.
		 * 
		 * @return data node title
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * Return the resulting icon depending on the status of the node.
		 * 
		 * @return ImageIcon depending on the status of the node
		 */
		public ImageIcon getIcon() {
			ImageIcon icon;
			switch (status) {
			case STATUS_ERROR:
				icon = AcsOnly.getMigrationError16();
				break;
			case STATUS_WARNING:
				icon = AcsOnly.getMigrationWarning16();
				break;
			case STATUS_INFO:
				icon = AcsOnly.getMigrationInfo16();
				break;
			case STATUS_NOICON:
				icon = AcsOnly.getBlankIcon16();
				break;
			// STATUS_SUCCESS and any unknown status both show the success icon.
			default:
				icon = AcsOnly.getMigrationSuccess16();
				break;
			}
			return icon;
		}

		/**
		 * Return the data nodes stored within this node.
		 * 
		 * @return Vector of data nodes
		 */
		public Vector<DataNode> getDataNodes() {
			return data;
		}

		/**
		 * Return the text associated with the node's status.
		 * 
		 * @return string representing the status
		 */
		private String getStatusText() {
			String status;
			switch (this.status) {
			case STATUS_ERROR:
				status = "(E) ";
				break;
			case STATUS_WARNING:
				status = "(W) ";
				break;
			case STATUS_INFO:
				status = "(I) ";
				break;
			case STATUS_SUCCESS:
				status = "(S) ";
				break;
			default:
				// STATUS_NOICON and unknown values have no prefix, so stack-trace lines appear as
				// plain text.
				status = "";
			}
			return status;
		}

		/**
		 * Return the text associated with this node including the preceding
		 * status.
		 * 
		 * @return formatted string representing this node and its status
		 */
		public String getFormattedString() {
			return getStatusText() + title;
		}

		/**
		 * Method for adding a throwable stack trace to this node.
		 * 
		 * @param throwable
		 *            the throwable to generate stack trace
		 * @return DataNode containing the throwable data
		 */
		public DataNode addThrowable(Throwable throwable) {
			// The title is the exception class name, followed by the localized message when there
			// is one. Each stack frame becomes a child with no icon.
			String title = throwable.getClass().getName();
			if (throwable.getLocalizedMessage() != null) {
				title += ": " + throwable.getLocalizedMessage();
			}
			DataNode node = new DataNode(title, STATUS_ERROR);
			StackTraceElement[] elementArray = throwable.getStackTrace();
			StackTraceElement element;
			for (int ii = 0; ii < elementArray.length; ii++) {
				element = elementArray[ii];
				node.addInfoNoIcon(element.toString());
			}
			// The throwable node is an error, but unlike addError it does not mark a parent node
			// as an error.
			data.add(node);
			return node;
		}

		/**
		 * Method for adding a parent node which will appear lower in the tree
		 * with the original title listed as the first child.
		 * 
		 * @param originalTitle
		 *            original title before it is changed
		 * @param currentTitle
		 *            the new title
		 * @return parent DataNode
		 */
		public DataNode addParentNode(String originalTitle, String currentTitle) {
			// New parent nodes start as success and are promoted by addError or addWarning. The
			// first child always records the original title as info.
			DataNode parentNode = new DataNode(currentTitle, STATUS_SUCCESS, true);
			parentNode.addInfo(AcsHod.getMessage("KEY_MIGRATION_ORIGINAL", originalTitle));
			data.add(parentNode);
			return parentNode;
		}

		/**
		 * Method for updating text in existing data node.
		 * 
		 * @param oldText
		 *            original text to compare to find which item to update
		 * @param newText
		 *            the new text
		 * @return DataNode updated or null if not found
		 */
		public DataNode updateNodeText(String oldText, String newText) {
			for (int ii = 0; ii < data.size(); ii++) {
				// Only the first direct child whose title matches is renamed, and deeper levels
				// are not searched. The super user object passed to the constructor is not
				// changed; the displayed text still follows because toString returns title.
				if (data.elementAt(ii).title.equals(oldText)) {
					data.elementAt(ii).title = newText;
					return data.elementAt(ii);
				}
			}
			return null;
		}

		/**
		 * toString method override to be plain text string.
		 * 
		 * @return title of node
		 */
		@Override
		public String toString() {
			return title;
		}
	}

	/**
	 * Basic comparator for sorting data nodes by status.
	 */
	@Copyright("Licensed Materials - Property of IBM\n"
			+ "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.\n")
	public class StatusComparator implements Comparator<DataNode> {
		/**
		 * Method for comparing data node status.
		 * 
		 * @param o1
		 *            the object to be compared.
		 * @param o2
		 *            the object to be compared.
		 * @return resulting difference between the two nodes
		 */
		public int compare(DataNode o1, DataNode o2) {
			// Lower status values sort first, so top-level nodes are ordered error (0), warning
			// (1), info (2), success (3), then no-icon (4). The subtraction cannot overflow
			// because all statuses lie between 0 and 4.
			return o1.status - o2.status;
		}
	}

	/**
	 * Tree cell renderer showing the status icon of each data node.
	 */
	@Copyright("Licensed Materials - Property of IBM\n"
			+ "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.\n")
	public class DataCellRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;
		private ImageIcon openIcon;
		private ImageIcon closedIcon;

		/**
		 * Method to initialize the instance's icon data.
		 */
		public DataCellRenderer() {
			setIconTextGap(5);
			openIcon = new ImageIcon(SessionManager.getEnv().getImage("macSel16.gif"));
			closedIcon = new ImageIcon(SessionManager.getEnv().getImage("acsrightarrow16.gif"));
		}

		/**
		 * Method for enabling the proper icon for the rendered tree node.
		 * 
		 * @param tree
		 *            tree containing the node
		 * @param value
		 *            node being rendered
		 * @param sel
		 *            whether the node is selected
		 * @param expanded
		 *            whether the node is expanded
		 * @param leaf
		 *            whether the node is a leaf node
		 * @param row
		 *            the row that contains the node the renderer is asking
		 *            about
		 * @param hasFocus
		 *            whether the node has the focus
		 * @return the Component that the renderer uses to draw the value
		 */
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			if (value instanceof DataNode) {
				DataNode node = (DataNode) value;
				// A DataNode uses its status icon whether it is a leaf or expanded. Plain nodes
				// such as the root use the arrow images, with no leaf icon.
				setLeafIcon(node.getIcon());
				setOpenIcon(node.getIcon());
				setClosedIcon(node.getIcon());
			} else {
				setLeafIcon(null);
				setOpenIcon(openIcon);
				setClosedIcon(closedIcon);
			}
			return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		}
	}

	/**
	 * Constructor without a parent component.
	 */
	protected MigrationResults() {
		this(null);
	}

	/**
	 * Constructor with a parent component.
	 * 
	 * @param parent
	 *            Component
	 */
	protected MigrationResults(Component parent) {
		this.parent = parent;
		shown = false;
		dataNodes = new Vector<DataNode>();
		hasBchWsConvertQuestionBeenAskedOnce = false;
	}

	/**
	 * Method for creating the migration results UI.
	 * 
	 * @param owner
	 *            Frame
	 */
	private void initUI(Frame owner) {
		dialog = new HDialog(owner, AcsHod.getMessage("KEY_MIGRATION_RESULTS"), true);
		dialog.setLayout(new BorderLayout());

		// Panel with inset
		InsetPanel panel = new InsetPanel(10, 10, 10, 10);
		panel.setLayout(new BorderLayout());
		dialog.add(panel, BorderLayout.CENTER); // add inset panel to dialog

		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		createTree();

		JScrollPane scroll = new JScrollPane(tree, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The viewport background matches the tree so any area the tree does not cover looks
		// continuous.
		scroll.getViewport().setBackground(tree.getBackground());
		panel.add(scroll, BorderLayout.CENTER);

		// Ok button
		InsetPanel bottomPanel = new InsetPanel(10, 0, 0, 0);
		bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		addButton(bottomPanel, "KEY_OK", "KEY_OK");
		panel.add(bottomPanel, BorderLayout.SOUTH);

		dialog.validate(); // determine sizes

		// owner must not be null here; a null owner throws, and showResults only logs it.
		Dimension parentSize = owner.getSize();
		Dimension size = dialog.getPreferredSize();
		// The width always matches the owner frame. The height is the preferred height, capped at
		// the owner's height so the dialog never grows taller than its owner.
		size.width = parentSize.width;
		if(parentSize.height < size.height){
			size.height = parentSize.height;
		}
		
		dialog.setSize(size);

		// Setting the preferred size keeps pack() from shrinking the dialog back to its content
		// size.
		dialog.setPreferredSize(size);
		dialog.setResizable(true);
		dialog.pack();
		AWTUtil.center(dialog, owner); // centers it over the parent
		// The dialog is modal, so this call does not return until the dialog is closed by the OK
		// button or the window close.
		dialog.setVisible(true); // will block here until the dialog is disposed
	}

	/**
	 * Method for instancing the tree component and it's basic properties.
	 */
	private void createTree() {
		tree = new JTree();
		root = new DefaultMutableTreeNode(AcsHod.getMessage("KEY_MIGRATION_FILES"));
		treeModel = new DefaultTreeModel(root);
		tree.setModel(treeModel);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		tree.setEditable(false);
		tree.setRootVisible(true);
		tree.setShowsRootHandles(false);
		DataCellRenderer renderer = new DataCellRenderer();
		tree.setCellRenderer(renderer);

		sortDataNodes();
		addDataRecursion(root, dataNodes);

		// Row 0 is the visible root, and expanding it shows the first-level nodes.
		tree.expandRow(0);

		for (int ii = 0; ii < root.getChildCount(); ii++) {
			DataNode node = (DataNode) root.getChildAt(ii);
			// Only first-level error nodes are expanded. A parent node becomes an error only
			// through addError, so a nested error under a non-parent node stays collapsed.
			if (node.isError()) {
				tree.expandPath(new TreePath(node.getPath()));
			}
		}
	}

	/**
	 * Method for adding the new data nodes recursively.
	 * 
	 * @param parent
	 *            the parent node
	 * @param data
	 *            the data to add to the parent
	 */
	private void addDataRecursion(DefaultMutableTreeNode parent, Vector<DataNode> data) {
		for (int ii = 0; ii < data.size(); ii++) {
			// DefaultMutableTreeNode.add removes the child from any previous parent. Building the
			// tree a second time would therefore move the nodes rather than copy them; showResults
			// lets initUI run only once.
			parent.add(data.elementAt(ii));
			addDataRecursion(data.elementAt(ii), data.elementAt(ii).getDataNodes());
		}
	}

	/**
	 * Method for sorting the nodes by state -- error, warning, success.
	 */
	private void sortDataNodes() {
		DataNode[] array = new DataNode[dataNodes.size()];
		array = dataNodes.toArray(array);
		// Arrays.sort on objects is stable, so nodes with equal status keep the order in which
		// they were added.
		Arrays.sort(array, new StatusComparator());
		// The sorted order is written back into the same Vector, so later calls to getResults and
		// createTree see the sorted list. Only the first level is sorted; children keep their
		// insertion order.
		dataNodes.removeAllElements();
		for (int ii = 0; ii < array.length; ii++) {
			dataNodes.add(array[ii]);
		}
	}

	/**
	 * Creates and adds specified button to a container.
	 * 
	 * @param cont
	 *            parent container to add button
	 * @param name
	 *            text for button label and action command
	 * @param accessDesc
	 *            text for button access description
	 * @return the new push button
	 */
	private HButton addButton(Container cont, String name, String accessDesc) {
		HButton theButton = new HButton(AcsHod.getMessage(name));
		theButton.setAccessDesc(AcsHod.getMessage(accessDesc));
		theButton.setActionCommand(name);
		theButton.addActionListener(this);
		cont.add(theButton);
		return theButton;
	}

	/**
	 * Method for showing the UI. The 'initUI' method is only called once at
	 * first opening the UI.
	 * 
	 * @param owner
	 *            the parent frame to show the UI in
	 */
	protected void showResults(Frame owner) {
		try {
			// The flag is set before initUI, so a failure during UI creation is logged once and
			// the dialog is never retried on later calls.
			if (!shown) {
				shown = true;
				initUI(owner);
			}
		} catch (Throwable throwable) {
			LogUtility.logSevere(throwable);
		}
	}

	/**
	 * Method for adding a new first level parent node which will appear lower
	 * in the tree with the original title listed as the first child.
	 * 
	 * @param originalTitle
	 *            original title before it is changed
	 * @param currentTitle
	 *            the new title
	 * @return the new parent node
	 */
	protected DataNode addFirstLevelParentNode(String originalTitle, String currentTitle) {
		DataNode parentNode = new DataNode(currentTitle, STATUS_SUCCESS, true);
		parentNode.addInfo(AcsHod.getMessage("KEY_MIGRATION_ORIGINAL", originalTitle));
		dataNodes.add(parentNode);
		return parentNode;
	}

	/**
	 * Get the migration results in the format of a string.
	 * 
	 * @param showAll
	 *            true to include all data preceded by a legend, false to
	 *            only include error data
	 * @return String containing the migration results
	 */
	public String getResults(boolean showAll) {
		String results;
		try {
			sortDataNodes();

			String legend = "";
			if (showAll) {
				legend = "\n"
						+ AcsHod.getMessage("KEY_MIGRATION_RESULTS")
						+ "\n\n"
						+ AcsHod.getMessage("KEY_MIGRATION_LEGEND", " (E)  " + AcsHod.getMessage("KEY_MACGUI_ERR")
								+ "  |  (W)  "
								+ SessionManager.getEnv().getMessage("keyremap", "KEY_WARNING") + "  |  (I)  "
								+ AcsHod.getMessage("KEY_MIGRATION_INFORMATION") + "  |  (S)  "
								+ AcsHod.getMessage("KEY_MIGRATION_SUCCESS"));
			}

			StringBuffer stringBuffer = new StringBuffer(legend);
			getResultsRecursion(stringBuffer, "", dataNodes, showAll);

			// The buffer is empty only when showAll is false and no error was found. In that case
			// no extra blank line is added before the completion message.
			if (stringBuffer.length() > 0) {
				stringBuffer.append("\n");
			}
			stringBuffer.append("\n" + AcsHod.getMessage("KEY_MIGRATION_COMPLETE"));

			results = stringBuffer.toString();
		} catch (Throwable throwable) {
			LogUtility.logWarning(throwable);
			results = "\n" + AcsHod.getMessage("KEY_MIGRATION_COMPLETE");
		}
		return results;
	}

	/**
	 * Method for recursively gathering migration result strings.
	 * 
	 * @param buffer
	 *            StringBuffer the results are appended to
	 * @param indent
	 *            the indent level currently used
	 * @param data
	 *            collection of data to process
	 * @param showAll
	 *            true to include all data, false to only include error data
	 */
	private void getResultsRecursion(StringBuffer buffer, String indent, Vector<DataNode> data, boolean showAll) {
		boolean appendedHeader = false;
		if (!data.isEmpty()) {
			DataNode node;
			for (int ii = 0; ii < data.size(); ii++) {
				node = data.elementAt(ii);

				// Only errors are listed unless all data is requested
				if (!showAll && !node.isError()) {
					continue;
				}

				// When only errors are listed, the results header is written once, before the
				// first error at the top level. Nothing is written when there are no errors, so
				// the output then holds just the completion message.
				if (!showAll && indent.length() == 0 && !appendedHeader) {
					appendedHeader = true;
					String header = "\n" + AcsHod.getMessage("KEY_MIGRATION_RESULTS");
					buffer.append(header);
				}
				// Top-level entries are separated by a blank line; nested entries are indented two
				// spaces per level.
				if (indent.length() == 0) {
					buffer.append("\n");
				}
				buffer.append("\n" + indent + node.getFormattedString());
				getResultsRecursion(buffer, indent + "  ", node.getDataNodes(), showAll);
			}
		} else if (indent.length() == 0) {
			// Only an empty top-level list prints the "none found" message; leaves add nothing
			// beneath themselves. With showAll false and no errors, a non-empty top list prints
			// nothing, because every node is skipped.
			buffer.append("\n" + AcsHod.getMessage("KEY_MIGRATION_NONE_FOUND"));
		}
	}

	/**
	 * Method for adding nested warnings to a parent node.
	 * 
	 * @param parentNode
	 *            parent node to add nested warnings
	 * @param warningMessage
	 *            warning message to add as child warning
	 * @param warningObjectToNest
	 *            warning object to add to warning node
	 */
	protected static void addNestedWarningMessage(DataNode parentNode, String warningMessage, String warningObjectToNest) {
		// A null parent is ignored, so callers may pass an absent node without checking. Both the
		// child and the grandchild are warnings, so a parent node becomes a warning unless it is
		// already an error.
		if (parentNode != null) {
			DataNode warningNode = parentNode.addWarning(warningMessage);
			String resolvedMessage = AcsHod.getMessage(warningObjectToNest);
			warningNode.addWarning(resolvedMessage);
		}
	}

	/**
	 * Method for adding nested info messages to a parent node.
	 * 
	 * @param parentNode
	 *            parent node to add nested messages
	 * @param infoMessage
	 *            info message to add as child message
	 * @param infoObjectToNest
	 *            info object to add to info node
	 */
	protected static void addNestedInfoMessage(DataNode parentNode, String infoMessage, String infoObjectToNest) {
		// A null parent is ignored, and info messages never change the parent's status.
		if (parentNode != null) {
			DataNode infoNode = parentNode.addInfo(infoMessage);
			String resolvedMessage = AcsHod.getMessage(infoObjectToNest);
			infoNode.addInfo(resolvedMessage);
		}
	}

	/**
	 * Asks the batch/workspace conversion question, only once.
	 */
	protected void askBchWsConvertQuestion() {
		// The flag is set before asking, so the question is shown at most once per instance, even
		// if the call fails.
		if (!hasBchWsConvertQuestionBeenAskedOnce) {
			hasBchWsConvertQuestionBeenAskedOnce = true;
			BatchFile.assignConvertSelection(parent);
		}
	}

	/**
	 * Action event handler for the buttons.
	 * 
	 * @param evt
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getActionCommand().equals("KEY_OK")) {
			// The reference is cleared after disposal, so a second OK event would throw a
			// NullPointerException.
			dialog.dispose(); // dispose the dialog
			dialog = null;
		}
	}
}
