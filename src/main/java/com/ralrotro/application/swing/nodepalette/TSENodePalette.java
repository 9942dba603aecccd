package com.ralrotro.application.swing.nodepalette;

import com.ralrotro.application.swing.docking.TSEDockableDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * This class is a utility for representing a node palette. It can be docked.
 * <p>
 * An <code>TSENodePalette</code> can be built rather easily given an array of
 * {@link TSENodePaletteItem palette items}. The TSENodePalette dimensions are
 * calculated using a the formula showed below:
 * 
 * <pre>
 * width = columns * itemWidth + horizontalInsets;
 * height = rows * itemHeight + verticalInsets;
 * </pre>
 * 
 * </p>
 * <h2>Sample Code</h2><br>
 * 
 * <pre>
 * 
 * 
 * TSENodePaletteItem items[] = new TSENodePaletteItem[numberOfButtons];
 * 
 * // Add a button to the array for each node type for graph
 * items[0] = new TSENodePaletteItem(&quot;images/nodes/componentnm.gif&quot;,
 *                 TSNode.NODE_TYPE, &quot;Default TSNode&quot;);
 * items[1] = new TSENodePaletteItem(&quot;images/nodes/bezierImage.gif&quot;,
 *                 &quot;Bezier&quot;, &quot;Bezier&quot;);
 * items[2] = new TSENodePaletteItem(&quot;images/nodes/negativeImage.gif&quot;,
 *                 &quot;Negative&quot;, &quot;Negative&quot;);
 * items[3] = new TSENodePaletteItem(&quot;images/nodes/ringImage.gif&quot;, &quot;Ring&quot;,
 *                 &quot;Ring&quot;);
 * items[4] = new TSENodePaletteItem(&quot;images/nodes/star5Image.gif&quot;, &quot;Star5&quot;,
 *                 &quot;Star5&quot;);
 * items[5] = new TSENodePaletteItem(&quot;images/nodes/trapezoidImage.gif&quot;,
 *                 &quot;Trapezoid&quot;, &quot;Trapezoid&quot;);
 * 
 * TSENodePalette palette = new TSENodePalette(parentFrame, &quot;Palette Example&quot;,
 *                 items, 3, 2, itemWidth, itemHeight);
 * palette.show();
 * </pre>
 * 
 * </p>
 */

public class TSENodePalette extends TSEDockableDialog {

    // ////////////////////////////////////////////////////////////////////////////
    // Instance Variables
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * The panel containing all the nodes.
     */
    protected JPanel nodePanel;

    /**
     * The main panel.
     */
    protected JPanel mainPanel;

    /**
     * The number of items of the palette.
     */
    protected int numberOfItems;

    /**
     * The set of palette items.
     */
    protected TSENodePaletteItem[] items;

    /**
     * The drag source.
     */
    protected DragSource dragSource = null;

    /**
     * The dimensions of the palette.
     */
    protected Dimension size;

    /**
     * For dragging node type(s) *
     */
    PaletteDragListener listener;

    // insets around the node panel
    protected Insets insets = new Insets(5, 5, 5, 10);

    int numberOfRows;

    int numberOfColumns;

    int itemWidth;

    int itemHeight;

    // ////////////////////////////////////////////////////////////////////////////
    // Constructors and Initializers
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * General-purpose constructor.
     * 
     * @param parent
     *            The parent frame.
     * @param title
     *            The title of the palette window.
     * @param items
     *            An array of palette items. Each item represents a node type.
     * @param rows
     *            The number of rows in the palette.
     * @param columns
     *            The number of columns in the palette.
     * @param itemWidth
     *            The width of each palette item.
     * @param itemHeight
     *            The height of each palette item.
     */
    public TSENodePalette(Frame parent, String title,
            TSENodePaletteItem[] items, int rows, int columns, int itemWidth,
            int itemHeight) {
        // The size computed below uses the default insets field value (5, 5, 5, 10), because that
        // initializer has already run and setCustomInsets cannot be called before construction
        // ends.
        super(parent, title);

        this.items = items;

        this.numberOfItems = items.length;

        numberOfRows = rows;
        numberOfColumns = columns;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;

        int heightCompensation = 0;
        // heightCompensatedInApplet() and init() are overridable and run during construction, so
        // overrides must not depend on subclass fields, which are not yet assigned.
        if (heightCompensatedInApplet()) {
            // in case it is defined to pay attention
            // to tab
            heightCompensation = 25;
            String osName = System.getProperty("os.name");
            String osVer = System.getProperty("os.version");
            // The compensation becomes 35 only for an os.name ending in "XP", or ending in "2000"
            // with os.version ending in "5.1". Otherwise it stays 25.
            if (osName.endsWith("XP")
                    || (osName.endsWith("2000") && osVer.endsWith("5.1"))) {
                heightCompensation = 35;
            }
        }
        // Example: 3 columns of 40 px and 2 rows of 40 px with default insets give 3*40+5+10 = 135
        // wide and 2*40+5+5+25 = 115 high. A compensation of 25 makes the height 140, and 35 makes
        // it 150.
        size = new Dimension(columns * itemWidth + insets.left + insets.right,
                rows * itemHeight
                        + insets.top
                        + insets.bottom
                        // when applet it is needed to add something for
                        // tabs
                        + 25 + heightCompensation);

        init();

    }

    /**
     * General-purpose constructor.
     * 
     * @param parent
     *            The parent dialog.
     * @param title
     *            The title of the palette window.
     * @param items
     *            An array of palette items. Each item represents a node type.
     * @param rows
     *            The number of rows in the palette.
     * @param columns
     *            The number of columns in the palette.
     * @param itemWidth
     *            The width of each palette item.
     * @param itemHeight
     *            The height of each palette item.
     */
    public TSENodePalette(java.awt.Dialog parent, String title,
            TSENodePaletteItem[] items, int rows, int columns, int itemWidth,
            int itemHeight) {
        // Same sizing as the Frame constructor, so keep both in step when either changes.
        super(parent, title);

        this.items = items;

        this.numberOfItems = items.length;

        numberOfRows = rows;
        numberOfColumns = columns;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;

        int heightCompensation = 0;
        if (heightCompensatedInApplet()) {
            // in case it is defined to pay attention
            // to tab
            heightCompensation = 25;
            String osName = System.getProperty("os.name");
            String osVer = System.getProperty("os.version");
            if (osName.endsWith("XP")
                    || (osName.endsWith("2000") && osVer.endsWith("5.1"))) {
                heightCompensation = 35;
            }
        }
        size = new Dimension(columns * itemWidth + insets.left + insets.right,
                rows * itemHeight
                        + insets.top
                        + insets.bottom
                        // when applet it is needed to add something for
                        // tabs
                        + 25 + heightCompensation);

        init();

    }

    /**
     * Initializes the palette.
     */
    protected void init() {

        // The drag source and listener must exist before createNodePanel(), which registers a
        // gesture recognizer on every item with them.
        dragSource = new DragSource();

        listener = new PaletteDragListener();

        Container content = getContentPane();

        this.nodePanel = createNodePanel();

        // stop the layout manager
        content.setLayout(null);

        // main panels
        mainPanel = new JPanel();

        // stop the layout manager
        mainPanel.setLayout(null);

        // size measures
        int width = (int) this.size.getWidth();
        // The layout manager is off, so these fixed bounds hold, and resizing the dialog does not
        // re-lay out the panels.
        int height = (int) this.size.getHeight();

        // leave out the extra 25 pixels added to the size for the tabs
        mainPanel.setBounds(0, 0, width, height - 25);

        content.add(mainPanel);

        // re-calculate node panel's bounds by its insets
        nodePanel.setBounds(insets.left, insets.top, width - insets.right,
                height - insets.bottom);

        mainPanel.add(nodePanel);

        // The dialog size is the full computed size, including the 25 px the main panel leaves
        // out.
        setSize(this.size);

        // set default close operation
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

    }

    /**
     * Creates the panel that hosts the palette items.
     * 
     * @return The panel that hosts the palette items.
     */
    public JPanel createNodePanel() {

        // Items fill row by row, left to right. Items past rows*columns are never added, and a
        // short array leaves the last rows partly or wholly empty, though each row still gets its
        // two inset struts.
        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // index for the items in user's input data
        int itemIndex = 0;

        for (int row = 0; row < numberOfRows; row++) {

            JPanel rowPanel = new JPanel();

            rowPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));

            // an insets for the rows
            rowPanel.add(Box.createRigidArea(new Dimension(
                    getCustomInsets().left, 0)));

            // itemIndex advances across rows, so each array slot is used at most once. An empty
            // array yields only empty rows.
            for (int column = 0; column < numberOfColumns
                    && itemIndex < numberOfItems; itemIndex++, column++) {

                // A null slot in the array throws here.
                TSENodePaletteItem item = items[itemIndex];
                item.getNodeType();

                // add tooltip text
                item.setToolTipText(item.getTooltip());

                // use only preferred size
                item.setPreferredSize(new Dimension(itemWidth, itemHeight));
                // minimum and maximum sizes follow the preferred size
                item.setMinimumSize(item.getPreferredSize());
                // Equal minimum, preferred and maximum sizes keep BoxLayout from stretching or
                // shrinking an item.
                item.setMaximumSize(item.getPreferredSize());
                // make the item a drag source
                dragSource.createDefaultDragGestureRecognizer(item,
                        getAcceptableDragActions(), listener);
                // The transfer data starts from this component, which dragGestureRecognized casts
                // back to TSENodePaletteItem.
                rowPanel.add(item);

            }
            // trailing insets of the row
            rowPanel.add(Box.createRigidArea(new Dimension(
                    getCustomInsets().right, 0)));
            panel.add(rowPanel);

        }

        return panel;
    }

    // Methods
    // =======

    /**
     * Sets the custom insets for this palette. These insets top determines the
     * size of node panel into the tabs presented in node palette.
     * 
     * @param inset
     *            the new insets for the node palette
     */
    public void setCustomInsets(Insets inset) {
        // Only the row struts of panels built after this call use the new value. The dialog size
        // and the panel bounds already set stay unchanged.
        insets = inset;
    }

    /**
     * Returns the custom insets for this palette.
     * <p>
     * These insets determines the size of node panel into the tabs presented in
     * node palette.
     * </p>
     * 
     * @return the insets for the node palette
     */
    public Insets getCustomInsets() {
        return insets;
    }

    /**
     * Returns the acceptable drag actions from this palette.
     * 
     * @return The acceptable drag actions from this palette.
     */
    public int getAcceptableDragActions() {
        // This is read once per item while the panel is built, which happens during construction.
        return DnDConstants.ACTION_COPY_OR_MOVE;
    }

    class PaletteDragListener
            implements DragSourceListener, DragGestureListener {
        private final TSENodePalette palette;

        /**
         * Default constructor.
         */
        PaletteDragListener() {
            super();
            this.palette = TSENodePalette.this;
        }

        /**
         * The node type string is the only data carried by the drag. The move-drop cursor is used
         * whatever action is chosen.
         */
        public void dragGestureRecognized(DragGestureEvent event) {

            // Any exception from starting the drag is swallowed, including one thrown while
            // another drag is still running, so the gesture simply starts nothing.
            try {
                palette.dragSource.startDrag(event, DragSource.DefaultMoveDrop,
                        new StringSelection(((TSENodePaletteItem) event
                                .getComponent()).getNodeType()), this);
            } catch (Exception ex) {
                // do nothing
            }
        }

        public void dragDropEnd(DragSourceDropEvent event) {
        }

        public void dragEnter(DragSourceDragEvent event) {
        }

        public void dragExit(DragSourceEvent event) {
        }

        public void dragOver(DragSourceDragEvent event) {
        }

        public void dropActionChanged(DragSourceDragEvent event) {
        }
    } // PaletteDragListener

}
