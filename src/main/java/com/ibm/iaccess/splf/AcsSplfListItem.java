/*
 * Holds one name and description pair for a two-column table. Column 0 renders the name, any other
 * column renders the description, and the name is also the item's text.
 */
package com.ibm.iaccess.splf;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

/**
 * A row of the user and output queue lists of the filter and move dialogs: {name, description},
 * as AcsOutputQueueFrame.getUserList() and getOutputQueueList() give them.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSplfListItem implements AcsTable.AcsTableDisplayable
{
    /**
     * Built once at class load from the two message keys; getColumnNames returns this same array,
     * not a copy.
     */
    private static final String[] m_colNames = { __.___2(AcsMriKeys_splf.LIST_ITEM_NAME), __.___2(AcsMriKeys_splf.LIST_ITEM_DESCRIPTION) };

    private final String m_item;
    private final String m_description;

    public AcsSplfListItem(String[] item)
    {
        m_item = item[0];
        // The array must hold at least the name, because an empty one throws. A missing or null
        // description becomes empty, so the description column never yields null.
        m_description = 1 < item.length && null != item[1] ? item[1] : ""; //$NON-NLS-1$
    }

    public static String[] getColumnNames()
    {
        return m_colNames;
    }

    public Object getItemToRenderForColumn(int column)
    {
        // Any column other than 0, including out-of-range ones, yields the description.
        return 0 == column ? m_item : m_description;
    }

    /** The name: a user profile, or an output queue as LIB/QUEUE. */
    public String getItem()
    {
        return m_item;
    }

    @Override
    public String toString()
    {
        return m_item;
    }
}
