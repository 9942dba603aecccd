package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.RowSorter;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/*
 * Header renderer showing the column caption in a wrapping text area, with a
 * sort icon and sort level beside it.  The header background is painted with
 * the table header's default renderer component.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n" +
        "5733-XJ1\n" +
        "(C) Copyright Sample Vendor Inc. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AcsSortColumnHeaderRenderer 
  extends JPanel
  implements TableCellRenderer, AcsConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Describe how a column sorts (if it does).
     */
    @Copyright("Licensed Materials - Property of Sample Vendor\n" +
            "5733-XJ1\n" +
            "(C) Copyright Sample Vendor Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
    public static enum SortBehavior
    {
        SORT_NEVER,           // Do not present in sort UI
        SORT_UNSPECIFIED,     // Do not specify anything about sort:  a case where sorter specifies the sort
        SORT_ASCENDING,       // Ascending order
        SORT_DESCENDING;      // Descending order

        /**
         * @return true if the order is fixed as ascending or descending
         */
        public boolean isExplicitlyOrdered() { return this == SORT_ASCENDING || this == SORT_DESCENDING; }
    }

    /*
     * How we ask this column to sort.  One of:
     *   - SORT_NEVER : column never participates in sorting
     *   - SORT_UNSPECIFIED : dont know or want to say; sort order comes from the table's sorter
     *   - SORT_ASCENDING : ascending
     *   - SORT_DESCENDING : descending
     */
    private final SortBehavior m_sortBehavior;

    /*
     * Sort level used when the sort behavior is explicitly ordered,
     * with 1 meaning first, 2 thereafter.
     */
    private final int m_sortLevel;

    /*
     * Icons used for indicating sort order
     */
    private final Icon m_descendingIcon = UIManager.getIcon("Table.descendingSortIcon");
    private final Icon m_ascendingIcon = UIManager.getIcon("Table.ascendingSortIcon");
    /**
     * A blank icon sized like the ascending icon, so a sortable column keeps the same caption
     * width whether or not it is currently sorted.
     */
    private final Icon m_noSortIcon;

    /*
     * Components to show in this panel
     */
    private final JTextArea           caption         = new JTextArea();  // Use JTextArea so supports line wrapping
    private final JLabel              sort            = new JLabel();

    /*
     * Default header renderer and the component it produced
     */
    private JComponent   tcrc;     // tcrc = TableCellRenderComponent
    private TableCellRenderer m_renderer;
    private JTable            m_dummyTable;

    /*
     * Track onscreen table
     */
    private JTable                    m_table;

    /*
     * Track whether previous element painted was a mouse over
     */
    private boolean m_lastMouseOverPaintedState;

    public AcsSortColumnHeaderRenderer(SortBehavior sortBehavior)
    {
        // A level of -1 is below 1, so no sort level digit is ever shown for explicitly ordered
        // columns built this way.
        this(sortBehavior, -1);
    }

    /**
     * Construct
     * @param level indicates the sort level, e.g. if sort on 3 columns with second most importance,
     * then sort level is 2
     */
    public AcsSortColumnHeaderRenderer(SortBehavior sortBehavior, int level)
    {
        super();

        m_sortBehavior = sortBehavior;
        m_sortLevel = level;

        // Dummy table whose default header renderer supplies the header appearance, including mouse over painting
        m_dummyTable = new JTable(1,1);
        m_table = m_dummyTable;  // so we dont NPE before a real table has been rendered
        // The dummy table's header is only used to borrow the default renderer and its painting.
        new JScrollPane(m_dummyTable);
        m_renderer = m_dummyTable.getTableHeader().getDefaultRenderer();
        // Row -1 is the row JTable passes when rendering header cells.
        tcrc = (JComponent)m_renderer.getTableCellRendererComponent(m_dummyTable, "", false, false, -1*1, 0); 
        m_noSortIcon = new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) { }
            public int getIconWidth() { return m_ascendingIcon.getIconWidth(); }
            public int getIconHeight() { return m_ascendingIcon.getIconHeight(); }
        };

        // Components
        caption.setLineWrap(true);
        caption.setWrapStyleWord(true);

        // Cell layout
        setLayout(new BorderLayout(0,0)); // no space between components
        setComponentOrientation(AcsGuiUtils.getComponentOrientation());
        caption.setAlignmentX(Component.RIGHT_ALIGNMENT);
        caption.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        final JPanel textPanel = new JPanel(new BorderLayout(0,0));  // Caption sits at the bottom of the text panel
        textPanel.add(caption, BorderLayout.SOUTH);
        textPanel.setOpaque(false);
        add(textPanel, BorderLayout.CENTER);
        add(sort,      BorderLayout.EAST);
        setOpaque(false);
        sort.setOpaque(false);
        caption.setOpaque(false);
        caption.setFont(new JLabel().getFont());
    }

    @Override 
    public Component getTableCellRendererComponent(JTable inTable, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        m_table = inTable;
        // Clearing the preferred size lets layout compute it again from this call's caption and
        // width, not from the previous call's.
        setPreferredSize(null);
        // A null value is concatenated into the text "null".
        final String s = (""+value).trim();

        caption.setFont(inTable.getFont());
        caption.setBorder(null);
        
        final AcsPair<Integer,SortBehavior> runtimeSortStatus = getRuntimeSortStatus(inTable, col);

        // A never-sorting column gets a hidden, zero-sized label, so the caption gets the whole
        // cell width.
        if (runtimeSortStatus.getValue() == SortBehavior.SORT_NEVER )
        {
            // This column never sorts:  draw no sort icon
            sort.setIcon(null);
            sort.setPreferredSize(new Dimension(0,0));
            sort.setVisible(false);
        }
        else
        {
            // This column sorts:  draw a sort icon
            switch (runtimeSortStatus.getValue()) {
                case SORT_ASCENDING:
                    sort.setIcon(m_ascendingIcon);
                    break;
                case SORT_DESCENDING:
                    sort.setIcon(m_descendingIcon);
                    break;
                default:
                    // SORT_UNSPECIFIED keeps a blank space of icon width, so the caption doesn't
                    // shift when the sorter later sorts this column.
                    sort.setIcon(m_noSortIcon); // But draw a blank space to the right of the column name
            }
        }

        // A digit shows only for levels of 1 or more. A single-key sort reports level 0, so it
        // shows an icon without a number.
        if (runtimeSortStatus.getKey() >= 1)
            sort.setText(String.valueOf(runtimeSortStatus.getKey()));
        else
            sort.setText("");

        // The level digit is drawn two points smaller than the table font.
        sort.setFont(inTable.getFont().deriveFont(inTable.getFont().getSize()-2));
        sort.setComponentOrientation(inTable.getComponentOrientation());
        sort.setBorder(null);
        sort.setEnabled(inTable.isEnabled());
        
        setBorder(null);
        
        int width = inTable.getColumnModel().getColumn(col).getWidth();
        final Insets insets = tcrc.getBorder().getBorderInsets(this);
        final int lrSpace = insets.left + insets.right;
        // The panel copies the default header component's border insets as empty space, so the
        // caption lines up with standard headers while tcrc paints the real border.
        setBorder(new EmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
        // Example: column width 100, sort label 22 and insets 2+2 give a caption width of 74. The
        // height 5 is a placeholder; only the width drives wrapping.
        caption.setSize(width-sort.getPreferredSize().width-lrSpace, 5);  // Careful: Setting size here.  Width must be >0 for the preferred height to follow the wrapping
        caption.setText(s);
        caption.setEnabled(inTable.isEnabled());
        setSize(width-lrSpace, 5);  // Careful: Setting size here.  Width must be >0 for the preferred height to follow the wrapping
        caption.setOpaque(false);
        caption.validate(); // to compute preferred height, viz., wrap as we set it up above 
        validate();
        
        return this;
    }

    @Override
    public void paint(Graphics g)
    {
        // Paint the background with the default header renderer component, which picks the colors
        // to use when the mouse is over this column's header.
        try {
            boolean isMouseOver = false;
            // The result is null when the pointer isn't over the header.
            final Point mousePointLocationOnTableHeader = m_table.getTableHeader().getMousePosition();
            if (null != mousePointLocationOnTableHeader) {
                final int jtableColumnIndex = m_table.columnAtPoint(mousePointLocationOnTableHeader);
                final TableColumn c = m_table.getColumnModel().getColumn(jtableColumnIndex);
                // Mouse-over applies only when the hovered column uses this very renderer
                // instance. A column index of -1 makes getColumn throw; the catch logs it and
                // painting goes on with the previous component.
                if (this == c.getHeaderRenderer())
                    isMouseOver = true;
            }

            // Only ask the default renderer again when the mouse-over state differs from the previous paint
            if (m_lastMouseOverPaintedState != isMouseOver)
            {
                tcrc = (JComponent)m_renderer.getTableCellRendererComponent(m_dummyTable, "", isMouseOver, false, -1*1, 0); 
                m_lastMouseOverPaintedState = isMouseOver;
            }
        }        
        catch (Exception e) {
            AcsLogUtil.logSevere(e.toString());
        }

        // Paint the component
        tcrc.setPreferredSize(getPreferredSize());
        tcrc.setSize(getSize());
        tcrc.setOpaque(false);
        tcrc.validate();
        tcrc.paint(g);
        setOpaque(false);
        caption.setOpaque(false);
        super.paint(g);
    }

    /**
     * Get dynamic attributes about this column's sort behavior.
     * @param table Table to use when asking dynamic behavior
     * @param viewIndex View index of the column
     * @return Pair of (level = 0 if never sorts or does not participate in the current sort specification, else greater-than-or-equal one indicates the level of sort; sort behavior).
     */
    private AcsPair<Integer,SortBehavior> getRuntimeSortStatus(JTable table, int viewIndex)
    {
        // If is explicitly ordered, then just return our order.  No need to consult the sorter.
        if (m_sortBehavior.isExplicitlyOrdered())
            return new AcsPair<Integer,SortBehavior>(m_sortLevel, m_sortBehavior);  // Know by construction

        // Otherwise the table's sorter decides how this column is sorted.
        final RowSorter sorter = table.getRowSorter();
        if (null == sorter)
            // No sorter:
            return new AcsPair<Integer,SortBehavior>(0, SortBehavior.SORT_NEVER == m_sortBehavior ? SortBehavior.SORT_NEVER : SortBehavior.SORT_UNSPECIFIED);

        // Scan sort keys
        final List keys = sorter.getSortKeys();
        for (int i = 0; i < keys.size(); ++i) {
            RowSorter.SortKey key = (RowSorter.SortKey)keys.get(i);
            // With one key, the level is 0 (no digit). With three keys, they get levels 1, 2 and 3
            // in key order.
            int level = 1 == keys.size() ? 0 : 1 + i;

            // Did this column sort on this key?
            if (table.convertColumnIndexToView(key.getColumn()) == viewIndex) {
                switch (key.getSortOrder()) {
                    case ASCENDING:
                        return new AcsPair<Integer,SortBehavior>(level, SortBehavior.SORT_ASCENDING);
                    case DESCENDING:
                        return new AcsPair<Integer,SortBehavior>(level, SortBehavior.SORT_DESCENDING);
                    case UNSORTED: 
                        // Column is not sorted now
                        return new AcsPair<Integer,SortBehavior>(0, m_sortBehavior == SortBehavior.SORT_NEVER ? SortBehavior.SORT_NEVER : SortBehavior.SORT_UNSPECIFIED);
                }
            }
        }

        // No sort for this column
        return new AcsPair<Integer,SortBehavior>(0, m_sortBehavior == SortBehavior.SORT_NEVER ? SortBehavior.SORT_NEVER : SortBehavior.SORT_UNSPECIFIED);
    }

    /**
     * Get preferred width of wrapped content for the header:  the wrapped caption text,
     * the sort indicator (if the column may sort) and the side margins of the header border.
     * @param jtableFont Font to use computing preferred width
     * @param caption String to measure for width
     * @return Width when wrapped
     */
    public int getWrappedPreferredWidth(Font jtableFont, Object caption)
    {
        // Use a text area, which implements word wrapping, to compute preferred text width.
        final String wrappedPreferredWidthCaption = getWrappedString(caption);

        // For a sortable column the caption gets line breaks, e.g. "Total Bytes Used" becomes
        // three lines while "Sort by name" stays one. Line wrap is off, so the preferred width is
        // that of the widest line.
        final JTextArea realCaptionInstanceUsedInPrefComputationOnly = new JTextArea(wrappedPreferredWidthCaption);
        realCaptionInstanceUsedInPrefComputationOnly.setFont(jtableFont);
        realCaptionInstanceUsedInPrefComputationOnly.setBorder(null);
        realCaptionInstanceUsedInPrefComputationOnly.setSize(5, 5);
        final int widthOfTextArea = realCaptionInstanceUsedInPrefComputationOnly.getPreferredSize().width;

        // Label with a sort icon and a one digit sort level, to measure the sort indicator
        final JLabel realIconInstance = new JLabel("2", m_noSortIcon, JLabel.TRAILING);
        realIconInstance.setFont(jtableFont);
        
        final Insets insets = tcrc.getBorder().getBorderInsets(realCaptionInstanceUsedInPrefComputationOnly);
        final int outsideMargins = insets.left + insets.right;
        // Example: text 60, sort label 22 and margins 2+2 give 86. A never-sorting column drops
        // the 22.
        int wrappedPreferredWidth = (widthOfTextArea +
                ( m_sortBehavior == SortBehavior.SORT_NEVER      // if no icon, dont leave any space where it would be
                  ? 0
                  : realIconInstance.getPreferredSize().width))  // if there is an icon, then leave space for it
               + outsideMargins;                                 // and outside margins
        return wrappedPreferredWidth;
    }

    /**
     * Get the string for which we calculate the preferred width.
     *
     * @param caption data to supply render cell with
     * @return the caption text, with line breaks where it may wrap
     */
    private String getWrappedString(Object caption)
    {
        // If the column never sorts, use the caption as is
        if (SortBehavior.SORT_NEVER == m_sortBehavior)
            return ""+caption;
        else
            // Break at whitespace between a run of at least 3 and a run of at least 4 non-whitespace characters
            return (""+caption).trim().replaceAll("(?<=[^\\s]{3})\\s+(?=[^\\s]{4})", Matcher.quoteReplacement("\n"));
    }
}
