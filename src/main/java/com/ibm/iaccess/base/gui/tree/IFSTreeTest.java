/*
 * A test window shows a remote system's integrated file system as a tree whose children load on
 * demand. main prepares the environment for testing and opens the frame for one system
 * configuration. The constructor gets a connection from that configuration and roots an
 * AcsDynamicTree at "/". Each IFSNode wraps one remote file, reads its name and directory flag
 * once at construction, and lists a directory's entries only when the tree asks for children.
 */
package com.ibm.iaccess.base.gui.tree;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

@Copyright ("Licensed Materials - Property of IBM\n" + 
            "5733-XJ1\n" + 
            "(C) Copyright IBM Corp. 2012, 2017.\n" + 
            "All Rights Reserved.\n" + 
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class IFSTreeTest extends AcsJFrame
{
    private static final long serialVersionUID = 1L;

    public static void main(String[] args)
    {
        AcsLaunchPad.initAcsEnvironmentForTesting(args);
        try
        {
            // Any failure while creating or showing the frame is printed and shown in a message
            // with no parent window.
            new IFSTreeTest(null, AcsSystemConfig.getExistingOrNew("testsystem.example")).setVisible(true);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            AcsMsgUtil.msg(null, e);
        }
    }
    
    public IFSTreeTest(Component _parent, AcsSystemConfig _config)
    {
        super(_parent);
        try
        {
            AS400 as400Connection = _config.getAS400Connection(_parent);
            setLayout(new GridLayout(1,1));
            setSize(500, 500);
            // Typing the tree with IFSNode makes getSelectedNodes return IFSNode objects.
            AcsDynamicTree<IFSNode> tree = new AcsDynamicTree<IFSNode>(new IFSNode(new IFSFile(as400Connection, "/")));
            add(tree);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AcsMsgUtil.msg(_parent, e);
        }
    }
    
    @Copyright ("Licensed Materials - Property of IBM\n" + 
                "5733-XJ1\n" + 
                "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                "All Rights Reserved.\n" + 
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class IFSNode implements AcsDynamicNode
    {
        private final String m_pathElement;
        private final IFSFile m_ifsFile;
        private final boolean m_isDirectory;
        private final Icon m_icon;
        
        public IFSNode(IFSFile _ifsFile) throws IOException
        {
            m_pathElement = _ifsFile.getName();
            this.m_ifsFile = _ifsFile;
            // isDirectory may throw IOException, which this constructor passes on. Inside
            // getChildren that ends the listing, and the tree shows the message as an error row.
            this.m_isDirectory = _ifsFile.isDirectory();
            // directories get the local folder icon; files get an icon by their extension.
            Icon icon = null;
            try
            {
                // Directories use the system icon of the local temporary directory. Files get an
                // icon chosen by the extension of their name.
                if (m_isDirectory)
                    icon = FileSystemView.getFileSystemView().getSystemIcon(new File(AcsFileUtils.getTempDirectoryName()));
                else
                    icon = AcsGuiUtils.getIconForFileExtension(new AcsFile(this.m_pathElement).getFileExtension());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                AcsLogUtil.logSevere(e);
                // Any failure in the icon lookup falls back to a bundled logo icon instead of
                // leaving the node without one.
                icon = AcsJarAccessor.getIconFromMrmResourcesIcons("logo16x16.png");
            }
            m_icon = icon;
        }
        
        @Override
        public String getText()
        {
            // An empty name is shown as "/", the path the root is built on.
            return m_pathElement.isEmpty() ? "/" : m_pathElement;
        }

        @Override
        public Icon getClosedIcon()
        {
            // Null keeps the default renderer's icon; the same holds for getOpenIcon.
            return null;
        }

        @Override
        public boolean getCheckBox()
        {
            return false;
        }

        @Override
        public boolean isExpandable()
        {
            // Directories expand and files are leaves, so only leaves use the icon returned by
            // getLeafIcon.
            return m_isDirectory;
        }

        @Override
        public List<AcsDynamicNode> getChildren(String[] path) throws IOException
        {
            List<AcsDynamicNode> ret = new LinkedList<AcsDynamicNode>();
            // Each entry becomes an IFSNode whose constructor may throw. The first failure ends
            // the listing, and none of the entries are returned. An empty directory gives an empty
            // list, so the node shows no children.
            for (IFSFile f : m_ifsFile.listFiles())
            {
                ret.add(new IFSNode(f));
            }
            return ret;
        }

        @Override
        public Icon getOpenIcon()
        {
            return null;
        }

        @Override
        public Icon getLeafIcon()
        {
            return m_icon;
        }
        
    }
}
