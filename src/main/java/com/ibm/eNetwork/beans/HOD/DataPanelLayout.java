/*
 * Arranges a DataPanel as a grid with one row per data object. Each row has a label column and a
 * data column, plus an admin column in admin mode. preferredLayoutSize measures the visible rows
 * and stores the column widths and tallest height in instance fields. layoutContainer then places
 * every component from those values. Groups from the panel add inset space above and below their
 * rows and get bounding rectangles. The width of five spaces in a default label font is measured
 * once and shared by all instances as extra label padding.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

class DataPanelLayout implements LayoutManager {

    /**
     * Starting column widths; preferredLayoutSize replaces them when a measured label or data
     * field needs more room, and the setters at the end override them.
     */
    private int maxLabelWidth = 150;

    private int maxDataWidth = 225;

    /**
     * Tallest measured label or data field; zero means nothing has been measured yet, which makes
     * layoutContainer measure first.
     */
    private int maxHeight = 0;

    /**
     * Width of the widest admin component; it stays zero unless admin mode is on.
     */
    private int maxAdminWidth = 0;

    /**
     * Outer margin around the grid, also used as the gap before the admin column.
     */
    private int SPACER = 5;

    /**
     * Vertical gap between consecutive rows.
     */
    private int padding = 4;

    /**
     * Pixel width of five spaces in fontForSpacing, added to a label's width when that label
     * widens the label column; -1 until getPadSizing runs.
     */
    private static int pad = -1;

    private static Font fontForSpacing = null;

    /**
     * When true every component gets maxHeight; otherwise each uses its own preferred height,
     * falling back to maxHeight when that is zero.
     */
    private boolean evenlySpaced = true;

    private DataPanel dataPanel;

    public DataPanelLayout(DataPanel container) {
        dataPanel = container;
    }

    public DataPanelLayout(DataPanel container, boolean spaced) {
        this(container);
        evenlySpaced = spaced;
    }

    /**
     * Leaves evenlySpaced at its default of true.
     */
    public DataPanelLayout(DataPanel container, int spacer, int gap) {
        dataPanel = container;
        SPACER = spacer;
        padding = gap;
    }

    /**
     * No-op: rows come from dataPanel.getDataObjects() instead of components registered here, so
     * removeLayoutComponent has nothing to undo either.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container target) {
        // Column widths and maxHeight are filled in by preferredLayoutSize, so a layout before any
        // size query measures first.
        if (maxHeight == 0)
            preferredLayoutSize(target);

        int xPos = SPACER;
        int yPos = SPACER;

        Vector v = dataPanel.getDataObjects();
        int size = v.size();

        // Group frame insets derived from the panel font height: top and bottom add vertical room
        // around each group, and left shifts every row.
        Insets insets = LabelPanel.getInsets(dataPanel.getFontMetrics(dataPanel.getFont()).getHeight(), true, "text");
        String names[] = new String[size];
        DataGroup groups[] = new DataGroup[size];
        // per row: +1 marks a group start, +2 marks a group end
        int paddings[] = new int[size + 1];

        // Each group's start row gets +1 and the row just after its last member gets +2; the extra
        // array slot lets a group ending on the last row record its end. Example: a group starting
        // at row 2 with amount 2 gives paddings[2]=1 and paddings[4]=2.
        Vector v2 = dataPanel.getGroups();
        int size2 = v2.size();
        for (int i = 0; i < size2; ++i) {
            DataGroup dg = (DataGroup) v2.elementAt(i);
            // The group's start key must resolve to an object in the data list, because that
            // position indexes names, groups and paddings.
            int index = v.indexOf(dataPanel.getDataObject(dg.start));
            groups[index] = dg;
            names[index] = dg.name;
            paddings[index]++;
            paddings[index + dg.amount] += 2;
            // If any group exists, every row, grouped or not, is indented by the left inset.
            xPos = SPACER + insets.left;
        }

        for (int i = 0; i < size; ++i) {
            // A group ending before row i is closed first, adding its bottom inset, so a group
            // starting on the same row begins below it.
            if (paddings[i] > 1) {
                yPos += insets.bottom;
                paddings[i] -= 2;
            }
            if (names[i] != null) {
                // The bounds begin above the top inset and span that inset plus amount rows of
                // maxHeight+padding each.
                Rectangle rect = new Rectangle(0, yPos, dataPanel.getSize().width, insets.top
                        + groups[i].amount * (maxHeight + padding));
                groups[i].bounds = rect;
            }
            if (paddings[i] > 0) {
                yPos += insets.top;
                paddings[i]--;
            }

            Data data = (Data) v.elementAt(i);

            int height;

            // A data field that is itself an HLabel is treated as text spanning both columns: the
            // label gets both widths and the data field gets width zero.
            boolean multiCol = (data.getDataField() instanceof HLabel);

            HLabel label = data.getLabelField();
            if (evenlySpaced) {
                height = maxHeight;
            } else {
                height = label.getPreferredSize().height;
                if (height == 0)
                    height = maxHeight;
            }
            label.setBounds(xPos, yPos, multiCol ? maxLabelWidth + maxDataWidth : maxLabelWidth, height);

            Component dataComp = data.getDataField();
            if (evenlySpaced) {
                height = maxHeight;
            } else {
                height = dataComp.getPreferredSize().height;
                if (height == 0)
                    height = maxHeight;
            }
            dataComp.setBounds(xPos + maxLabelWidth, yPos, multiCol ? 0 : maxDataWidth, height);

            if (DataPanel.isAdmin()) {
                Component adminComp = data.getAdminFieldComponent();
                if (evenlySpaced) {
                    height = maxHeight;
                } else {
                    height = adminComp.getPreferredSize().height;
                    if (height == 0)
                        height = maxHeight;
                }
                // The admin column starts after the data column plus one SPACER gap.
                adminComp.setBounds(xPos + maxLabelWidth + maxDataWidth + SPACER, yPos, maxAdminWidth, height);
            }
            // The row advance uses the taller of the label and data field heights; admin component
            // heights are not considered.
            if (evenlySpaced) {
                height = maxHeight;
            } else {
                height = label.getPreferredSize().height;
                if (height < dataComp.getPreferredSize().height)
                    height = dataComp.getPreferredSize().height;
            }

            yPos += height + padding;
        }
    }

    /**
     * Returns the preferred size, so asking for it also updates the stored widths and height.
     */
    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    /**
     * Borrows the font of a new HLabel packed into a throwaway frame and caches it statically,
     * then measures five spaces with the default toolkit's font metrics.
     */
    public static void getPadSizing() {
        int count = 0;

        if (fontForSpacing == null) {
            HFrame f = new HFrame();
            HLabel l = new HLabel();
            f.add(l);
            f.pack();
            fontForSpacing = l.getFont();
        }

        pad = Toolkit.getDefaultToolkit().getFontMetrics(fontForSpacing).stringWidth("     ");

    }

    /**
     * Recomputes column widths and row height from every visible row and returns the grid size
     * plus group insets; the max fields carry over between calls.
     */
    public synchronized Dimension preferredLayoutSize(Container parent) {
        Vector v = dataPanel.getDataObjects();
        int size = v.size();
        Dimension d = new Dimension(0, 0);
        int containerSize = 0;
        Data dataObj;

        if (pad == -1) {
            getPadSizing();
        }

        for (int i = 0; i < size; ++i) {
            dataObj = (Data) v.elementAt(i);
            boolean multiCol = (dataObj.getDataField() instanceof HLabel);

            if (dataObj.isVisible()) {
                containerSize++;
                d = dataObj.getLabelField().getPreferredSize();
                // A 0x0 preferred size means the label could not be measured in place, so a copy
                // with the same text is packed in a temporary frame and its size used.
                if (d.equals((new Dimension(0, 0)))) {
                    HFrame f = new HFrame();
                    HLabel l = new HLabel(dataObj.getLabelField().getText());
                    f.add("Center", l);
                    f.pack();
                    d = l.getSize();
                    l = null;
                }

                // Multi-column rows never widen the label column. Example: with maxLabelWidth 150,
                // a 160-pixel label and pad 25, the column becomes 185.
                if (!multiCol && maxLabelWidth <= d.width + 5)
                    maxLabelWidth = d.width + pad;
                if (maxHeight < d.height)
                    maxHeight = d.height;

                d = dataObj.getDataField().getPreferredSize();
                if (d.equals((new Dimension(0, 0)))) {
                    // Packing needs the real data field inside the frame; adding it there takes it
                    // out of dataPanel, since an AWT component has one parent, so it is re-added
                    // to the panel below.
                    HFrame f = new HFrame();
                    Component l = dataObj.getDataField();
                    f.add("Center", l);
                    f.pack();
                    d = l.getSize();
                    l = null;

                    // Components sit in the panel as label, data and, in admin mode, admin for
                    // each row, so row i's data field belongs at i*2+1, or i*3+1 in admin mode;
                    // row 2 in admin mode gives 7.
                    int index;
                    if (DataPanel.isAdmin())
                        index = i * 3 + 1;
                    else
                        index = i * 2 + 1;
                    dataPanel.add(dataObj.getDataField(), index);
                }
                if (maxDataWidth < d.width)
                    maxDataWidth = d.width;
                if (maxHeight < d.height)
                    maxHeight = d.height;
            }
            // The admin column width is gathered from rows whether or not they are visible.
            if (DataPanel.isAdmin() && dataObj.getPropertyName() != "") {
                d = dataObj.getAdminFieldComponent().getPreferredSize();
                if (d.equals((new Dimension(0, 0)))) {
                    HFrame f = new HFrame();
                    HCheckbox l = new HCheckbox(dataObj.getAdminField().getLabel());
                    f.add("Center", l);
                    f.pack();
                    d = l.getSize();
                    l = null;
                }
                if (maxAdminWidth < d.width)
                    maxAdminWidth = d.width;
            }
        }
        // Width is the margins plus the three columns. Height is the visible rows at
        // maxHeight+padding each, less the trailing padding, plus margins: 3 rows of height 20
        // with padding 4 and SPACER 5 give 5+72-4+5=78.
        Dimension dim = new Dimension(SPACER + maxLabelWidth + maxDataWidth + maxAdminWidth + SPACER, SPACER + (maxHeight + padding) * containerSize - padding + SPACER);

        int size2 = dataPanel.getGroups().size();
        Insets insets = LabelPanel.getInsets(dataPanel.getFontMetrics(dataPanel.getFont()).getHeight(), true, "text");
        int insetX = insets.left + insets.right;
        // Horizontal insets are added once, vertical insets once per group.
        int insetY = (insets.top + insets.bottom) * size2;
        if (size2 > 0) {
            dim.width += insetX;
            dim.height += insetY;
        }
        return dim;
    }

    /**
     * The next preferredLayoutSize may replace this value when a label needs more room.
     */
    public void setMaxLabelWidth(int width) {
        maxLabelWidth = width;
    }

    public void setMaxDataWidth(int width) {
        maxDataWidth = width;
    }
}
