package com.ralrotro.algorithm.layout;

import com.ralrotro.drawing.TSDNode;

/**
 * Utility class for quantifying the spacing between nodes. An instance of this
 * class will define spacing characteristics in both of the horizontal and
 * vertical axes so that, for a given pair of nodes of a given size, the
 * absolute ideal spacing can be obtained.
 * <p>
 * The algorithm can be defined in two parts:
 * <ul>
 * <li>The spacing between adjacent nodes, and
 * <li>The spacing between the edge of the layout and the node lying closest to
 * this edge.
 * </ul>
 * Spacing between two nodes is defined by the formula:
 * <p>
 * <center> <tt>spacing = (<i>k</i> * (width1 + width2)) + (2 *
 * <i>b</i>)</tt> </center>
 * <p>
 * while the spacing between a node and the edge is given by the formula:
 * <p>
 * <center> <tt>spacing = (<i>k</i> * width) + <i>b</i> + <i>t</i></tt>
 * </center>
 * <p>
 * where <tt>(k, b, t)</tt> is the triple that defines the spacing operation:
 * <ul>
 * <li><tt><i>k</i></tt> is the multiplicative factor
 * <li><tt><i>b</i></tt> is the base factor
 * <li><tt><i>t</i></tt> is the trailing factor for the edge of the layout
 * </ul>
 * The triple <tt>(k, b, t)</tt> can be defined separately for the horizontal
 * axis and the vertical axis.
 */
public class NodeSpacing
{
    /**
     * All six values are set only by the constructor; no method here changes them.
     */
    private double horizontalBase;
    private double verticalBase;
    private double horizontalTrailing;
    private double verticalTrailing;
    private double horizontalFactor;
    private double verticalFactor;

    /**
     * Constructor that takes several arguments defining the spacing between
     * nodes. See the class documentation for more details.
     * 
     * @param horizontalFactor the horizontal <i>k</i> factor ('kappa')
     * @param verticalFactor the vertical <i>k</i> factor ('kappa')
     * @param horizontalBase the horizontal <i>b</i> factor ('beta')
     * @param verticalBase the vertical <i>b</i> factor ('beta')
     * @param horizontalTrailing the horizontal <i>t</i> factor (trailing)
     * @param verticalTrailing the vertical <i>t</i> factor (trailing)
     */
    public NodeSpacing(double horizontalFactor, double verticalFactor,
                       double horizontalBase, double verticalBase,
                       double horizontalTrailing, double verticalTrailing)
    {
        // The constructor does not check the values, so zero or negative factors are kept as
        // given.
        this.horizontalFactor = horizontalFactor;
        this.verticalFactor = verticalFactor;
        this.horizontalBase = horizontalBase;
        this.verticalBase = verticalBase;
        this.horizontalTrailing = horizontalTrailing;
        this.verticalTrailing = verticalTrailing;
    }

    /**
     * Obtains the horizontal spacing between the two nodes provided.
     * 
     * @param node1 the first node
     * @param node2 the second node
     * @return the horizontal spacing between the two nodes
     */
    public double horizontalSpacing(TSDNode node1, TSDNode node2)
    {
        // Uses local widths. The result is the same as horizontalSpacingForWidths with those two
        // widths.
        return horizontalSpacingForWidths(node1.getLocalWidth(), node2
            .getLocalWidth());
    }

    /**
     * Obtains the horizontal spacing between two nodes, given only the widths
     * of those nodes.
     * 
     * @param width1 the width of the first node
     * @param width2 the width of the second node
     * @return the horizontal spacing between the two nodes
     */
    public double horizontalSpacingForWidths(double width1, double width2)
    {
        // Example: with k = 0.5, b = 10 and widths 40 and 60, the spacing is 2*10 + 0.5*100 = 70.
        return (2.0 * horizontalBase)
                + (horizontalFactor * (width1 + width2));
    }

    /**
     * Obtains the vertical spacing between the two nodes provided.
     * 
     * @param node1 the first node
     * @param node2 the second node
     * @return the vertical spacing between the two nodes
     */
    public double verticalSpacing(TSDNode node1, TSDNode node2)
    {
        return verticalSpacingForHeights(node1.getLocalHeight(), node2
            .getLocalHeight());
    }

    /**
     * Obtains the vertical spacing between two nodes, given only the heights of
     * those nodes.
     * 
     * @param height1 the height of the first node
     * @param height2 the height of the second node
     * @return the vertical spacing between the two nodes
     */
    public double verticalSpacingForHeights(double height1, double height2)
    {
        // Example: with k = 0.25, b = 5 and heights 20 and 40, the spacing is 2*5 + 0.25*60 = 25.
        return (2.0 * verticalBase) + (verticalFactor * (height1 + height2));
    }

    /**
     * Obtains the horizontal extents of the node provided, including the
     * trailing factor.
     * 
     * @param node the node whose extents we're interested in
     * @return the horizontal extents of the node
     */
    public double nodeHorizontalExtent(TSDNode node)
    {
        // This is the node-to-border formula from the class documentation. Example: with b = 10, k
        // = 0.5, t = 5 and width 40, the extent is 10 + 20 + 5 = 35.
        return horizontalBase + (horizontalFactor * node.getLocalWidth())
                + horizontalTrailing;
    }

    /**
     * Obtains the vertical extents of the node provided, including the
     * trailing factor.
     * 
     * @param node the node whose extents we're interested in
     * @return the vertical extents of the node
     */
    public double nodeVerticalExtent(TSDNode node)
    {
        // Vertical counterpart of nodeHorizontalExtent. Example: with b = 4, k = 0.5, t = 2 and
        // height 20, the extent is 4 + 10 + 2 = 16.
        return verticalBase + (verticalFactor * node.getLocalHeight())
                + verticalTrailing;
    }

    /**
     * Obtains the horizontal margin between the outermost nodes in a layout and
     * the border of the layout.
     * 
     * @return the horizontal margin that frames a completed layout
     */
    public double horizontalMargin()
    {
        // Counts the trailing value once for each side. Example: t = 5 gives 10.
        return 2.0 * horizontalTrailing;
    }

    /**
     * Obtains the vertical margin between the outermost nodes in a layout and
     * the border of the layout.
     * 
     * @return the vertical margin that frames a completed layout
     */
    public double verticalMargin()
    {
        return 2.0 * verticalTrailing;
    }

    /**
     * Obtains the horizontal margin between the outermost nodes in a layout and
     * the border of the layout.
     * 
     * @return the horizontal margin that frames a completed layout
     */
    public double getHorizontalMargin()
    {
        // Same value as horizontalMargin(). Getter-style name for callers that expect one.
        return horizontalMargin();
    }

    /**
     * Obtains the vertical margin between the outermost nodes in a layout and
     * the border of the layout.
     * 
     * @return the vertical margin that frames a completed layout
     */
    public double getVerticalMargin()
    {
        return verticalMargin();
    }

    /**
     * Obtains the base horizontal size that is used in calculating the gap
     * between two nodes.
     * 
     * @return the base horizontal size for calculating the gap between two
     *         nodes
     */
    public double getHorizontalBase()
    {
        return horizontalBase;
    }

    /**
     * Obtains the base vertical size that is used in calculating the gap
     * between two nodes.
     * 
     * @return the base vertical size for calculating the gap between two nodes
     */
    public double getVerticalBase()
    {
        return verticalBase;
    }

    /**
     * Obtains the horizontal factor that is used in calculating the gap between
     * two nodes.
     * 
     * @return the horizontal factor for calculating the gap between two nodes
     */
    public double getHorizontalFactor()
    {
        return horizontalFactor;
    }

    /**
     * Obtains the vertical factor that is used in calculating the gap between
     * two nodes.
     * 
     * @return the vertical factor for calculating the gap between two nodes
     */
    public double getVerticalFactor()
    {
        return verticalFactor;
    }

    /**
     * Obtains the additional trailing horizontal size that is used in
     * calculating the gap between the leaves and the border of layout.
     * 
     * @return the additional trailing horizontal size for calculating the gap
     *         between the leaves and the border of layout
     */
    public double getHorizontalTrailing()
    {
        return horizontalTrailing;
    }

    /**
     * Obtains the additional trailing vertical size that is used in calculating
     * the gap between the leaves and the border of layout.
     * 
     * @return the additional trailing vertical size for calculating the gap
     *         between the leaves and the border of layout
     */
    public double getVerticalTrailing()
    {
        return verticalTrailing;
    }

}
