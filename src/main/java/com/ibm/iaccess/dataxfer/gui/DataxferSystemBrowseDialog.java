/*
 * Shows a modal-style browse dialog in which the user picks host files, or files and members, from
 * a tree and collects them in a "selected" list. The constructor seeds that list from the attrs
 * value, then initGUI opens the database connection, builds the tree and list, and preselects the
 * first entered file. Tree selection, double-click and space key drive the Select button, which
 * turns the chosen node's attributes into a DataxferHostFile and adds it to the list model. Remove
 * edits the list. OK joins the list into one comma-separated string and writes it back into the
 * attrs before disposing, while Cancel disposes without writing.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.as400.access.AS400FileAttributes;
import com.ibm.as400.access.AS400MemberAttributes;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConnectionAttrs;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferConnection;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The dialog listens to its own tree's selection so that Select is enabled only while a file or
 * member node is chosen. All components are created lazily by getters and wired together in
 * initGUI.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferSystemBrowseDialog extends AcsJDialog implements TreeSelectionListener {
    /** The text of a message key in the current language. */
    protected static String getMriString(String key) { return com.ibm.iaccess.base.__.___2(key); }


    private static final long serialVersionUID = 1L;
    private JScrollPane dtSystemBrowseScrollPane;
    private DataxferSystemBrowseTree dtSystemBrowseTree;
    /**
     * Holds the caller's transfer settings. It is read in the constructor to seed the list and
     * written by OK to return the result.
     */
    private final transient DataxferConnectionAttrs m_attrs;
    private final String m_host;
    /**
     * Always contains at least one "/", because the constructor appends one to a value that has
     * none.
     */
    private final String m_hostFile;
    private AcsHelpIcon dtSystemBrowseHelp;
    private JButton dtSystemBrowseCancel;
    private JButton dtSystemBrowseOK;
    private JButton dtSystemBrowseRemove;
    private JLabel dtSystemBrowseLabel;
    private JButton dtSystemBrowseSelect;
    private JLabel dtSystemBrowseSelectionLabel;
    private final boolean m_isDownload;
    private DataxferConnection m_dxConn;
    private JList dtSystemBrowseSelectList;
    private JScrollPane dtSystemBrowseListScrollPane;
    /**
     * Holds the DataxferHostFile entries shown in the selection list. OK turns them into the
     * result string.
     */
    private final DefaultListModel m_listModel = new DefaultListModel();
    private final boolean m_browseMembers;
    /**
     * True only for upload attrs opened from the upload host-file details dialog. In that case the
     * field-reference file property is edited instead of the host file property.
     */
    private final boolean m_isChildOfHostFileDetailsDialog;

    public DataxferSystemBrowseDialog(Component parentDialog, String dialogTitle, DataxferConnectionAttrs attrs, boolean browseMembers) throws RsFile.DbException {
        super(parentDialog, dialogTitle);
        m_attrs = attrs;
        m_host = attrs.getHostInfoHostName();
        m_isChildOfHostFileDetailsDialog = isChildOfHostFileDetailsDialog(parentDialog, attrs);
        // The cast is checked by isChildOfHostFileDetailsDialog, which is true only when attrs is
        // a DataxferUploadAttrs.
        String hostFile = m_isChildOfHostFileDetailsDialog? ((DataxferUploadAttrs)attrs).getHostInfoFieldRefFile() : attrs.getHostInfoHostFile();
        // Appending "/" makes a bare name read as a library with an empty file part. For example
        // "MYLIB" becomes "MYLIB/", so it still parses with a library in initGUI, yet it is
        // skipped by the list seeding below.
        m_hostFile = hostFile.contains("/")?hostFile:hostFile + "/";
        m_isDownload = attrs instanceof DataxferDownloadAttrs;
        m_browseMembers = browseMembers;
        // Seeds the selection list with each comma-separated entry the user already typed. For
        // example "LIBA/F1, LIBB/F2" gives two list entries, while "LIBA/" gives none, since an
        // entry ending in "/" names no file.
        if(AcsStringUtil.isValidNonEmptyString(m_hostFile)) {
            String[] userEnteredHostFiles = AcsStringUtil.splitOnCommaUnquoted(m_hostFile);
            for (String hostFileEntry : userEnteredHostFiles) {
                if(!hostFileEntry.endsWith("/")) {
                    m_listModel.addElement(DataxferHostFile.parseServerFileName(m_host, hostFileEntry, null, DataxferHostFile.LFMACTION.ALLOWEMPTYELEMENTS));
                }
            }
        }
        // Must run after every field above is set, because the tree, labels and buttons read
        // m_host, m_hostFile, m_attrs and m_browseMembers.
        initGUI();
    }

    public void executeEnterKeyEvent(Object event) {
        // When a button other than OK has focus, Enter is left to that button. In every other case
        // OK is clicked, so Enter accepts the dialog.
        if (!dtSystemBrowseOK.hasFocus() && (event instanceof AbstractButton)) {
            return;
        }
        dtSystemBrowseOK.doClick();
    }

    public void executeEscapeKeyEvent(Object event) {
        // Escape takes the same path as the Cancel button, so the attrs stay unchanged.
        dtSystemBrowseCancel.doClick();
    }

    private void initGUI() throws RsFile.DbException {
        // The connection must exist before the tree is built, because getDtSystemTree passes
        // m_dxConn to the tree. The library list is refreshed from the attrs first so the tree
        // sees the current libraries.
        m_dxConn = DataxferClientEnv.INSTANCE.getDatabaseConnection((Component) getParent(), m_host, m_attrs);
        m_dxConn.updateLibListFromConnAttrs();
        JPanel dialogPanel = new JPanel();
        // Eleven column specs and thirteen row specs. The CellConstraints below place components
        // by one-based column and row with spans; for example the tree occupies columns 2 to 8 and
        // rows 4 to 5.
        DataxferFormLayout dialogPanelLayout = new DataxferFormLayout("max(p;10px), max(p;15dlu), max(p;5px), max(p;20dlu), max(p;20dlu), max(p;65dlu), max(p;65dlu), max(p;1dlu):grow, max(p;5px), max(p;15dlu):grow(0), max(p;10px)",
                	"max(p;10px), max(p;15dlu), max(p;10px), max(p;50dlu):grow, max(p;50dlu):grow, max(p;10px), max(d;15dlu), max(p;10px), max(p;10px), max(p;35dlu), max(p;10px), max(p;20dlu), max(p;10px)");
        dialogPanel.setLayout(dialogPanelLayout);
        // The tree scroll pane is added first because getDtSystemBrowseLabel later calls
        // setLabelFor with dtSystemBrowseTree. Building the label earlier would bind it to null.
        dialogPanel.add(getDtSystemBrowseScrollPane(), new CellConstraints(2, 4, 7, 2, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		dialogPanel.add(getDtSystemBrowseListScrollPane(), new CellConstraints(2, 9, 7, 2, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		dialogPanel.add(getDtSystemBrowseSelectionLabel(), new CellConstraints(2, 7, 7, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		// Select sits in column 10 beside the tree, and Remove sits in column 10 beside the
		// selected list at row 10.
		dialogPanel.add(getDtSystemBrowseSelectButton(), new CellConstraints(10, 4, 1, 1, CellConstraints.LEFT, CellConstraints.TOP, new Insets(10, 0, 0, 0)));
		dialogPanel.add(getDtSystemBrowseLabel(), new CellConstraints(2, 2, 6, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		dialogPanel.add(getDtSystemBrowseRemoveButton(), new CellConstraints(10, 10, 1, 1, CellConstraints.LEFT, CellConstraints.TOP, new Insets(0, 0, 0, 0)));
        dialogPanel.add(getDtSystemBrowseOK(), new CellConstraints(2, 12, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		dialogPanel.add(getDtSystemBrowseCancel(), new CellConstraints(4, 12, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		dialogPanel.add(getDtSystemBrowseHelp(), new CellConstraints(10, 12, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		getContentPane().add(dialogPanel);
        // Preselect the entered file in the tree. The value was given a "/" in the constructor, so
        // this parse always has a library part, which findFileInBrowseTree needs.
        // Only the first entry of a comma-separated value is preselected.
        if (m_hostFile != null) {
        	// splitOnCommaUnquoted is used so that a comma inside a quoted name does not split the
        	// entry.
        	String firstHostFile = AcsStringUtil.splitOnCommaUnquoted(m_hostFile)[0];
        	DataxferHostFile hostFile = DataxferHostFile.parseServerFileName(m_host, firstHostFile, null, DataxferHostFile.LFMACTION.ALLOWEMPTYELEMENTS);
            TreePath path = findFileInBrowseTree(hostFile);
            if (path != null) {
                dtSystemBrowseTree.expandPath(path);
                dtSystemBrowseTree.setSelectionPath(path);
                dtSystemBrowseTree.scrollPathToVisible(path);
            }
        }
        // Each time the window gains focus, the Select and Remove enabled states are recomputed
        // from the current tree selection and list contents.
        this.addWindowFocusListener(new WindowAdapter() {

            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void windowClosing(WindowEvent e) {
            }

            public void windowGainedFocus(WindowEvent e) {
                dtSystemBrowseWindowFocus(e);
            }
        });
        // Pack runs last so the preferred sizes of every added component are known.
        this.pack();
    }

	/**
	 * True only when opened from the upload host-file details dialog with upload attrs. This
	 * decides both which attrs property is read and which one OK writes.
	 */
	private boolean isChildOfHostFileDetailsDialog(Component parentDialog, DataxferConnectionAttrs attrs) {
		return (parentDialog instanceof DataxferUploadIBMiHostFileDetailDialog) && (attrs instanceof DataxferUploadAttrs);
	}

	/**
	 * Returns the first visible tree row whose second path component prints the same text as the
	 * normalized file name, or null. The library name is used only to reject an empty library. An
	 * empty file name returns null without a message. An empty library, or no matching row, shows
	 * an information message and returns null.
	 */
	private TreePath findFileInBrowseTree(DataxferHostFile hostFile) {
        // Names are passed through removeQuotesOrUpperCase, doubled quotes are collapsed to one,
        // and trailing blanks are stripped, so the text compares with the node labels.
        String libraryName = DataxferUtil.removeQuotesOrUpperCase(hostFile.getLibraryName());
        String fileName = DataxferUtil.removeQuotesOrUpperCase(hostFile.getFileName());
        fileName = fileName.replaceAll("\"\"", "\"");
        fileName = AcsStringUtil.removeTrailingBlanks(fileName);

        if (fileName.isEmpty()) {
            return null;
        }
        if (libraryName.isEmpty()) {
            AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, getMriString(AcsMriKeys_acsdataxfermsg.IDS_HOST_LIB_FILE_DOES_NOT_EXIST_WITH_MORE_DETAIL));
            AcsMsgUtil.msg(this, new AcsMessage[]{msg});
            return null;
        }
        // Only rows currently visible are scanned, since getRowCount and getPathForRow cover
        // expanded rows alone. Path component 1 is the first level below the root.
        int cnt = dtSystemBrowseTree.getRowCount();
        for (int i = 0; i < cnt; ++i) {
            TreePath path = dtSystemBrowseTree.getPathForRow(i);
            String pathFileName = path.getPathCount() >= 2 ? path.getPathComponent(1).toString() : "";
            if (pathFileName.equals(fileName)) {
                return path;
            }
        }
        AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, getMriString(AcsMriKeys_acsdataxfermsg.IDS_HOST_LIB_FILE_DOES_NOT_EXIST_WITH_MORE_DETAIL));
        AcsMsgUtil.msg(this, new AcsMessage[]{msg});
        return null;
    }

		/**
		 * Select needs a tree selection, and Remove needs at least one list entry.
		 */
		private void dtSystemBrowseWindowFocus(WindowEvent event) {
		int i = event.getID();
		dtSystemBrowseSelect.setEnabled(0 != dtSystemBrowseTree.getSelectionCount());
		dtSystemBrowseRemove.setEnabled(m_listModel.getSize()>0);
	}

	/**
	 * The first call creates the tree through getDtSystemTree. This can throw DbException, which
	 * propagates out of initGUI and the constructor.
	 */
	private JScrollPane getDtSystemBrowseScrollPane() throws RsFile.DbException
	{
		if(dtSystemBrowseScrollPane == null) {
			dtSystemBrowseScrollPane = new JScrollPane();
			dtSystemBrowseScrollPane.setViewportView(getDtSystemTree());
		}
		return dtSystemBrowseScrollPane;
	}

    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class DataxferBrowseTreeListener implements MouseListener, KeyListener {

        public void mouseClicked(MouseEvent e) {
            // Single clicks only change the selection, which valueChanged handles.
            if (2 != e.getClickCount()) {
                return;
            }
            // getPathForLocation returns null when the click is not on a row. The resulting
            // exception, like a failed cast, is caught and logged at fine level instead of
            // reaching the user.
            try {
                JTree tree = (JTree) e.getSource();
                TreePath child = tree.getPathForLocation(e.getX(), e.getY());
                MutableTreeNode node = (MutableTreeNode) child.getLastPathComponent();
                // Only nodes without children are taken, so double-clicking a node that has
                // children is left to the tree's own handling.
                if (0 == node.getChildCount()) {
                    tree.setSelectionPath(child);
                    // The selection is set first so valueChanged can enable Select before
                    // doClickIfEnabled checks it.
                    doClickIfEnabled();
                    e.consume();
                }
            } catch (Exception ex) {
                AcsLogUtil.logFine(ex);
            }
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }

        /**
         * Clicking only when Select is enabled keeps a non-file node, or a node that was just
         * added, from being added again.
         */
        private void doClickIfEnabled() {
            JButton select = getDtSystemBrowseSelectButton();
            if (select.isEnabled()) {
                select.doClick();
            }
        }

        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
            if (KeyEvent.VK_SPACE == e.getKeyCode()) {
                doClickIfEnabled();
            }
        }
    }

    /**
     * The tree gets the dialog as owner along with the connection, attrs, host and entered value,
     * so it can build its nodes from the entered file. The listeners are attached on each call,
     * and this getter is reached once, through the lazily created scroll pane.
     */
    private DataxferSystemBrowseTree getDtSystemTree() throws RsFile.DbException {
        if (dtSystemBrowseTree == null) {
            dtSystemBrowseTree = new DataxferSystemBrowseTree(this, m_dxConn, m_attrs, m_host, m_hostFile, m_browseMembers);
        }
        dtSystemBrowseTree.addTreeSelectionListener(this);
        DataxferBrowseTreeListener listener = new DataxferBrowseTreeListener();
        dtSystemBrowseTree.addMouseListener(listener);
        dtSystemBrowseTree.addKeyListener(listener);
        return dtSystemBrowseTree;
    }

    private JScrollPane getDtSystemBrowseListScrollPane() {
    	if(dtSystemBrowseListScrollPane == null) {
    		dtSystemBrowseListScrollPane = new JScrollPane();
    		dtSystemBrowseListScrollPane.setViewportView(getDtSystemBrowseSelectList());
    		dtSystemBrowseListScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    		dtSystemBrowseListScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    	}
		return dtSystemBrowseListScrollPane;
	}

    private JList getDtSystemBrowseSelectList() {
		if (dtSystemBrowseSelectList == null) {
			dtSystemBrowseSelectList = new JList(m_listModel);
			// A single contiguous range can be selected, but Remove acts only on getSelectedValue,
			// which is the first selected entry.
			dtSystemBrowseSelectList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			dtSystemBrowseSelectList.setLayoutOrientation(JList.VERTICAL);
			dtSystemBrowseSelectList.addListSelectionListener(new ListSelectionListener() {
				
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
				
				// Any change in list selection turns Remove on. It is turned off again only when
				// the list becomes empty, by Remove itself or on focus refresh.
				public void valueChanged(ListSelectionEvent e) {
					if(!dtSystemBrowseRemove.isEnabled()) {
						dtSystemBrowseRemove.setEnabled(true);
					}					
				}
			});
		}
		
		return dtSystemBrowseSelectList;
	}

    private JLabel getDtSystemBrowseSelectionLabel() {
    	if(dtSystemBrowseSelectionLabel == null) {
    		dtSystemBrowseSelectionLabel = new JLabel();

    		// The label text differs when members are browsed, to match the list contents.
    		if(m_browseMembers) {
    			dtSystemBrowseSelectionLabel.setText(getMriString(AcsMriKeys_dataxferswing.DT_SELECTED_FILES_MEMBERS));
    		}
    		else {
    			dtSystemBrowseSelectionLabel.setText(getMriString(AcsMriKeys_dataxferswing.DT_SELECTED_FILE));
    		}
    		
    		// A zero preferred width lets the form layout size the label from its column spec,
    		// while the height is fixed at 25.
    		dtSystemBrowseSelectionLabel.setPreferredSize(new Dimension(0,25));
    		dtSystemBrowseSelectionLabel.setLabelFor(getDtSystemBrowseSelectList());
    	}
    	
		return dtSystemBrowseSelectionLabel;
	}

    /**
     * Duplicates are judged by isSameLibraryFile, not by equals, on every entry in the model. An
     * empty list returns false.
     */
    private boolean isFileInList(DataxferHostFile hfile) {
		Object[] listItems = m_listModel.toArray();
		
		for(Object item: listItems) {
			if(((DataxferHostFile)item).isSameLibraryFile(hfile)) {
				return true;
			}
		}
		
		return false;
	}

	private JButton getDtSystemBrowseSelectButton() {
		if(dtSystemBrowseSelect == null) {
			dtSystemBrowseSelect = new JButton();
			dtSystemBrowseSelect.setText(getMriString(AcsMriKeys_dataxferswing.DT_BUTTON_SELECT));
			if(m_browseMembers) {
				dtSystemBrowseSelect.setToolTipText(getMriString(AcsMriKeys_dataxferswing.DT_TOOLTIP_SYSTEMFILES_AND_MEMBERS_BROWSE_SELECT));
			}
			else {
				dtSystemBrowseSelect.setToolTipText(getMriString(AcsMriKeys_dataxferswing.DT_TOOLTIP_SYSTEMFILES_BROWSE_SELECT));
			}
			// Setting the preferred size to its own current value fixes the size computed from the
			// localized text and font.
			dtSystemBrowseSelect.setPreferredSize(new Dimension(dtSystemBrowseSelect.getPreferredSize().width, dtSystemBrowseSelect.getPreferredSize().height));
			dtSystemBrowseSelect.addActionListener(new ActionListener() {
			    
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
			    
			    public void actionPerformed(ActionEvent e) {
				    // Nothing is added when no node is selected.
				    DefaultMutableTreeNode node = (DefaultMutableTreeNode) dtSystemBrowseTree.getLastSelectedPathComponent();
				    if(null == node) {
				        return;
				    }
					Object selectedItem = node.getUserObject();
					
					DataxferHostFile selectedFile = null;
					// File nodes carry AS400FileAttributes. The SQL name is preferred, delimited
					// when needed, and the system name is used when the SQL name is empty.
					if (selectedItem instanceof AS400FileAttributes){
					    
					    AS400FileAttributes fileAttrs = (AS400FileAttributes)selectedItem;
					    String fileName = fileAttrs.getSqlFileName().isEmpty() ? fileAttrs.getFileName(): DataxferHostFile.addDelimitersIfNameNeedsDelimiting(fileAttrs.getSqlFileName());
					    String libName = fileAttrs.getSqlLibraryName().isEmpty()? fileAttrs.getLibraryName(): DataxferHostFile.addDelimitersIfNameNeedsDelimiting(fileAttrs.getSqlLibraryName());
					    selectedFile = new DataxferHostFile(m_host, libName, fileName);
					} 
					else if (selectedItem instanceof AS400MemberAttributes) {
						AS400MemberAttributes memberAttrs = (AS400MemberAttributes)selectedItem;
						AS400FileAttributes fileAttrs = (AS400FileAttributes) ((DefaultMutableTreeNode) node.getParent()).getUserObject();
						String fileName = fileAttrs.getSqlFileName().isEmpty() ? fileAttrs.getFileName(): DataxferHostFile.addDelimitersIfNameNeedsDelimiting(fileAttrs.getSqlFileName());
					    String libName = fileAttrs.getSqlLibraryName().isEmpty()? fileAttrs.getLibraryName(): DataxferHostFile.addDelimitersIfNameNeedsDelimiting(fileAttrs.getSqlLibraryName());
						String memberName = memberAttrs.getMemberName().isEmpty() ? memberAttrs.getMemberName(): DataxferHostFile.addDelimitersIfNameNeedsDelimiting(memberAttrs.getMemberName());
						selectedFile = new DataxferHostFile(m_host, libName, fileName, memberName);
					}
					
					// For download, several files may be collected, and an entry already in the
					// list by library and file is not added twice. For upload, a list holding
					// exactly one entry has it replaced, so picking a new file swaps the single
					// target. selectedFile stays null when the node carries neither attribute
					// type, but valueChanged keeps Select disabled for such nodes.
					if(m_isDownload) {
						if(!isFileInList(selectedFile)) {
							m_listModel.addElement(selectedFile);
						}
					}
					else {
						if(1 == m_listModel.getSize()) {
							m_listModel.remove(0);
						}
						m_listModel.addElement(selectedFile);
					}
					// Select stays off until the tree selection changes and valueChanged enables
					// it again. This stops the same node from being added repeatedly.
					dtSystemBrowseSelect.setEnabled(false);
				}
			});
		}
		
		return dtSystemBrowseSelect;
		
	}
    
    private JLabel getDtSystemBrowseLabel() {
		if (dtSystemBrowseLabel == null) {
			dtSystemBrowseLabel = new JLabel();
			
			if(m_browseMembers) {
				// The header above the tree names files and members or files only, following
				// m_browseMembers.
				dtSystemBrowseLabel.setText(getMriString(AcsMriKeys_dataxferswing.DT_AVAILABLE_FILES_MEMBERS));
			}
			else {
				dtSystemBrowseLabel.setText(getMriString(AcsMriKeys_dataxferswing.DT_AVAILABLE_FILES));
			}
			
			dtSystemBrowseLabel.setPreferredSize(new Dimension(0,25));
			// This relies on dtSystemBrowseTree having been created by getDtSystemBrowseScrollPane
			// earlier in initGUI.
			dtSystemBrowseLabel.setLabelFor(dtSystemBrowseTree);
		}
		
		return dtSystemBrowseLabel;
	}

    private JButton getDtSystemBrowseRemoveButton() {
		if(dtSystemBrowseRemove == null) {
			dtSystemBrowseRemove = new JButton();
			dtSystemBrowseRemove.setText(getMriString(AcsMriKeys_dataxferswing.DT_BUTTON_REMOVE));
			if(m_browseMembers) {
				dtSystemBrowseRemove.setToolTipText(getMriString(AcsMriKeys_dataxferswing.DT_TOOLTIP_SYSTEMFILES_AND_MEMBERS_BROWSE_REMOVE));
			}
			else {
				dtSystemBrowseRemove.setToolTipText(getMriString(AcsMriKeys_dataxferswing.DT_TOOLTIP_SYSTEMFILES_BROWSE_REMOVE));
			}
			dtSystemBrowseRemove.setPreferredSize(new Dimension(dtSystemBrowseRemove.getPreferredSize().width, dtSystemBrowseRemove.getPreferredSize().height));
			dtSystemBrowseRemove.addActionListener(new ActionListener() {
				
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
				
				public void actionPerformed(ActionEvent e) {
					// Only the first selected entry is removed per click. Remove is disabled once
					// the list is empty, so the next click cannot act on an empty list.
					DataxferHostFile selectedFile = (DataxferHostFile) dtSystemBrowseSelectList.getSelectedValue();
					m_listModel.removeElement(selectedFile);
					if(m_listModel.getSize()==0) {
						dtSystemBrowseRemove.setEnabled(false);
					}
				}
			});
		}
		
		return dtSystemBrowseRemove;
	}

    private JButton getDtSystemBrowseOK() {
        if (dtSystemBrowseOK == null) {
            dtSystemBrowseOK = new JButton();
            dtSystemBrowseOK.setText(getMriString(AcsMriKeys_commonswing.BUTTON_OK));
            dtSystemBrowseOK.setToolTipText(getMriString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
            // The height gets 7 extra pixels. Cancel uses the same height adjustment, so the two
            // buttons match.
            dtSystemBrowseOK.setPreferredSize(new Dimension(dtSystemBrowseOK.getPreferredSize().width, dtSystemBrowseOK.getPreferredSize().height + 7));
            dtSystemBrowseOK.addActionListener(new ActionListener() {

                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                public void actionPerformed(ActionEvent e) {

                    // The list entries' toString texts are joined with ", ", which matches the
                    // comma-separated form the constructor splits. For example, two entries
                    // printing "LIBA/F1" and "LIBB/F2" give "LIBA/F1, LIBB/F2".
                    StringBuilder files = new StringBuilder(100);
					for(int i=0; i < m_listModel.getSize(); i++){
						if(i>0) {
							files.append(", ");
						}
						files.append(m_listModel.get(i).toString());
					}
					// An empty list leaves the attrs untouched, so removing every entry and
					// pressing OK keeps the previous value. The property written is the same one
					// the constructor read.
					if (files.length() > 0) {
						if(m_isDownload) {
							((DataxferDownloadAttrs) m_attrs).setHostInfoHostFile(files.toString());
						} 
						else if(m_isChildOfHostFileDetailsDialog) {
							((DataxferUploadAttrs) m_attrs).setHostInfoFieldRefFile(files.toString());
						}
						else {
							((DataxferUploadAttrs) m_attrs).setHostInfoHostFile(files.toString());
						}
					}
                    // The dialog closes whether or not anything was written.
                    dtSystemBrowseDisposeActionPerformed(e);
                }
            });
        }
        return dtSystemBrowseOK;
    }

    private JButton getDtSystemBrowseCancel() {
        if (dtSystemBrowseCancel == null) {
            dtSystemBrowseCancel = new JButton();
            dtSystemBrowseCancel.setText(getMriString(AcsMriKeys_commonswing.BUTTON_CANCEL));
            dtSystemBrowseCancel.setToolTipText(getMriString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
            dtSystemBrowseCancel.setPreferredSize(new Dimension(dtSystemBrowseCancel.getPreferredSize().width, dtSystemBrowseCancel.getPreferredSize().height + 7));
            dtSystemBrowseCancel.addActionListener(new ActionListener() {
                
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                
                public void actionPerformed(ActionEvent e) {
                    dtSystemBrowseDisposeActionPerformed(e);
                }
            });
        }
        
        return dtSystemBrowseCancel;
        
    }

    /**
     * The help page is chosen by m_browseMembers and loaded through DataxferHelpIcon.
     */
    private JButton getDtSystemBrowseHelp() {
        if (dtSystemBrowseHelp == null) {
            String helpId = null;

            if(m_browseMembers) { // Members selection
                helpId = "DataxferBrowseFilesAndMembers.html";
            }
            else {
                helpId = "DataxferBrowseFiles.html";
            }

            dtSystemBrowseHelp = DataxferHelpIcon.getIcon(helpId);
            dtSystemBrowseHelp.setToolTipText(getMriString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
            // The icon is fixed at 24 by 24 pixels so it fits the single row it shares with OK and
            // Cancel.
            dtSystemBrowseHelp.setPreferredSize(new Dimension(24,24));
        }
        return dtSystemBrowseHelp;
    }

    /**
     * Called on every tree selection change. Select is enabled for file or member nodes and
     * disabled for anything else, such as library nodes. A cleared selection returns early and
     * leaves the button as it was.
     */
    public void valueChanged(TreeSelectionEvent event) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) dtSystemBrowseTree.getLastSelectedPathComponent();
        if (null == node) {
            return;
        }
        
        Object nodeInfo = node.getUserObject();
        if (nodeInfo instanceof AS400FileAttributes || nodeInfo instanceof AS400MemberAttributes) {
            dtSystemBrowseSelect.setEnabled(true);
        } else {
            dtSystemBrowseSelect.setEnabled(false);
        }
    }

    /**
     * Shared by OK and Cancel. It hides the dialog and then releases its window resources. The
     * attrs keep whatever OK wrote, if anything.
     */
    private void dtSystemBrowseDisposeActionPerformed(ActionEvent event) {
        int i = event.getID();
        setVisible(false);
        dispose();
    }
}
