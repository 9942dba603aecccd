/*
 * A JTree that loads a host library's file list, and optionally each file's member list, through
 * the connection while it is constructed. The library is the text before the first slash of the
 * host file, or the first library-list entry when that text is blank. The tree starts with a
 * placeholder model. It gets the real model only after every file and member has been fetched, so
 * a DbException from the connection escapes before any real content is shown.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.as400.access.AS400FileAttributes;
import com.ibm.as400.access.AS400MemberAttributes;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConnectionAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferConnection;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile;
import com.ibm.iaccess.dataxfer.app.DataxferLibListEntry;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The files of a host library as a tree: the library is the root, its files are the children
 * (user object AS400FileAttributes) and, when members are browsed, each file's members are the
 * grandchildren (user object AS400MemberAttributes).
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferSystemBrowseTree extends JTree {

    private static final long serialVersionUID = 1L;

    /**
     * @param parent        the browse dialog
     * @param conn          the connection to the host
     * @param attrs         the request, for long or short names
     * @param host          the host name
     * @param hostFile      "LIBRARY/" or "LIBRARY/FILE"; an empty library takes the first library of the list
     * @param browseMembers whether members are shown under each file
     */
    public DataxferSystemBrowseTree(Component parent, DataxferConnection conn, DataxferConnectionAttrs attrs,
                                    String host, String hostFile, boolean browseMembers) throws RsFile.DbException {
        // JTree needs a model before the constructor body runs, so this empty root is a
        // placeholder until the end.
        super(new DefaultTreeModel(new DefaultMutableTreeNode("")));
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Math.max handles a host file with no slash, where indexOf gives -1 and the library is
        // empty. Example: "MYLIB/CUST" gives "MYLIB", and "CUST" gives "".
        String lib = hostFile.substring(0, Math.max(0, hostFile.indexOf('/'))).trim();
        if (lib.isEmpty()) {
            // Only the first entry is used. An empty list leaves the library empty, and the tree
            // then has only a blank root.
            for (DataxferLibListEntry e : conn.getLibraryList()) {
                lib = e.getLibraryName();
                break;
            }
        }
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode(lib);
        if (!lib.isEmpty()) {
            // Every file of the library is listed; the file part of hostFile is not used to narrow
            // the list.
            for (final AS400FileAttributes file : conn.retrieveFileList(new DataxferHostFile(host, lib, ""), attrs)) {
                final DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode(file) {
                    private static final long serialVersionUID = 1L;
                    @Override public String toString() {
                        // Shows the SQL name when the file has one, and otherwise the system file
                        // name.
                        return file.getSqlFileName().isEmpty() ? file.getFileName() : file.getSqlFileName();
                    }
                };
                root.add(fileNode);
                if (browseMembers) {
                    // Members are looked up with the library name returned for the file, not with
                    // lib.
                    final DataxferHostFile hf = new DataxferHostFile(host, file.getLibraryName(), file.getFileName());
                    for (final AS400MemberAttributes mbr : conn.retrieveMemberList(hf)) {
                        fileNode.add(new DefaultMutableTreeNode(mbr) {
                            private static final long serialVersionUID = 1L;
                            @Override public String toString() { return mbr.getMemberName(); }
                        });
                    }
                }
            }
        }
        setModel(new DefaultTreeModel(root));
        // The root stays visible so the library name appears above its files.
        setRootVisible(true);
    }
}
