/*
 * Wraps an icon so icons can be sorted by an integer ordinal. Painting and size calls go straight
 * to the wrapped icon, while comparison looks only at the ordinal, so two different images with
 * equal ordinals compare as equal.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

@Copyright("Licensed Materials - Property of Sample Vendor\n" +
        "5733-XJ1\n" +
        "(C) Copyright Sample Vendor Inc. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AcsSortableIcon implements Icon, Comparable<AcsSortableIcon>
{
    private final Icon      m_icon;
    private final Integer   m_ordinal;

    /**
     * Neither argument is checked here, so a null icon fails only once it is painted or measured.
     */
    public AcsSortableIcon(Icon icon, Integer ordinal)
    {
        m_icon = icon;
        m_ordinal = ordinal;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        m_icon.paintIcon(c, g, x, y);
    }

    @Override
    public int getIconWidth()
    {
        return m_icon.getIconWidth();
    }

    @Override
    public int getIconHeight()
    {
        return m_icon.getIconHeight();
    }

    @Override
    public int compareTo(AcsSortableIcon o)
    {
        // A null ordinal on either side makes this throw NullPointerException.
        return m_ordinal.compareTo(o.m_ordinal);
    }
}
