package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.ui.framework.NodeDescriptor;

/**
 * A customized NodeDescriptor to provide additional information in relationship to a generic node
 * in the tree bean.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AuimlTreeBeanNodeDescriptor extends NodeDescriptor
{
    private DbObject m_dbObj                = null;
    private String   m_expansionLevelInTree = null;
    private String   m_containerType        = null;

    /**
     * The container type must not be null, since the constructor calls equals on it; only the
     * exact text "ROOT" asks for the node to be auto-expanded.
     */
    public AuimlTreeBeanNodeDescriptor(String NodeName, String nodeLabel, String imageSrc,
            boolean isLeaf, DbObject dbObj, String expansionLevelInTree,
            String containerType)
    {
        // The node name is passed on as its identity, and the label is the text the tree shows for
        // it.
        super(NodeName, nodeLabel);

        setLeaf(isLeaf);

        // Set the database object that this node represents.
        m_dbObj = dbObj;

        // Remember the level in the tree that this node is in.
        m_expansionLevelInTree = expansionLevelInTree;

        // If we have a ROOT container type then we will auto-expand it.
        if (containerType.equals("ROOT"))
        {
            // The expand request is only ever set here and never cleared, so any other container
            // type leaves the node's default expand state unchanged.
            setExpandRequested(true);
        }

        // Remember the type of container that this node represents.
        m_containerType = containerType;

        // The same image is used for the closed and the opened state, so a folder node looks the
        // same whether expanded or collapsed.
        setImageSrc(imageSrc);
        setImageSrcOpened(imageSrc);

    }

    /**
     * Gets the expansion level of this node.
     * 
     * @return The expansion level.
     */
    public String getExpansionLevel()
    {
        return m_expansionLevelInTree;
    }

    /**
     * Gets the database object that this node represents.
     * 
     * @return The database object.
     */
    public DbObject getDatabaseObject()
    {
        return m_dbObj;
    }

    /**
     * Gets the type of container that this node represents.
     * 
     * @return The container type.
     */

    public String getContainerType()
    {
        return m_containerType;
    }

    /**
     * Called whenever the node represented by this <code>NodeDescriptor</code> is selected.
     * Does nothing.
     */
    public void selected()
    {

    }
}
