package com.ralrotro.algorithm.layout;

import com.ralrotro.drawing.TSDNode;

/**
 * This class keeps track of how far to space nodes apart.
 */

public class SpacingModel
{
  /** Amount of horizontal spacing needed regardless of node size. */
  private double baseX;
  /** Factor on node width to obtain horizontal spacing. */
  private double widthFactorX;
  /** Extra horizontal node margin. */
  private double marginX;

  /** Amount of vertical spacing needed regardless of node size. */
  private double baseY;
  /** Factor on node height to obtain vertical spacing. */
  private double heightFactorY;
  /** Extra vertical node margin. */
  private double marginY;

  /**
   * @param widthFactor Factor on node width to obtain horizontal
   * spacing.
   * @param heightFactor Factor on node height to obtain vertical
   * spacing.
   * @param baseX Amount of horizontal spacing needed regardless of node
   * size.
   * @param baseY Amount of vertical spacing needed regardless of node size.
   * @param marginX Extra horizontal node margin.
   * @param marginY Extra vertical node margin.
   */
  public SpacingModel(double widthFactor, double heightFactor,
                      double baseX, double baseY,
                      double marginX, double marginY)
  {
    // Spacing grows linearly with node size: for factor 0.5, base 10 and widths 40 and 60,
    // horizontal spacing is 2*10+0.5*100 = 70.
    widthFactorX = widthFactor;
    heightFactorY = heightFactor;
    this.baseX = baseX;
    this.baseY = baseY;
    this.marginX = marginX;
    this.marginY = marginY;
  }

  /** Returns the desired horizontal distance between two nodes:
   *  2 * <i>baseX</i> + <i>widthFactor</i> * (<i>p<sub>width</sub></i> + <i>n<sub>width</sub></i>).
   * @param p node you wish to layout.
   * @param n node already laid out.
   * @return <em>MinX</em>
   */
  public double horizontalSpacing(TSDNode p, TSDNode n) {
  	return horizontalSpacingForWidths(p.getLocalWidth(), n.getLocalWidth());
  }

  public double horizontalSpacingForWidths(double pw, double nw)
  {
     // The base is doubled because each of the two nodes contributes one base amount.
     return 2.0 * baseX + widthFactorX * (pw + nw);
  }

  /** Returns the desired vertical distance between two nodes:
   *  2 * <i>baseY</i> + <i>heightFactor</i> * (<i>p<sub>height</sub></i> + <i>n<sub>height</sub></i>).
   * @param p node you wish to layout.
   * @param n node already laid out.
   * @return <em>MinY</em>
   */
  public double verticalSpacing(TSDNode p, TSDNode n) {
  	return verticalSpacingForHeights(p.getLocalHeight(), n.getLocalHeight());
  }

  public double verticalSpacingForHeights(double ph, double nh)
  {
     return 2.0 * baseY + heightFactorY * (ph + nh);
  }

  /**
    * @param n a node
    * @return the horizontal extent taken by this node
    */
  public double horizontalExtent(final TSDNode n) {
       // Counts one base and one margin on one side; for base 10, factor 0.5, width 40 and margin
       // 3 the extent is 10+20+3 = 33.
       return baseX + widthFactorX * n.getLocalWidth() + marginX;
  }

  /**
    * @param n a node
    * @return the vertical extent taken by this node
    */
  public double verticalExtent(final TSDNode n)
  {
       return baseY + heightFactorY * n.getLocalHeight() + marginY;
  }

  /**
    * @return twice the horizontal margin
    */
  public double totalMarginX()
  {
       // Twice the margin, one on each side of a node.
       return (2.0 * marginX);
  }

  /**
    * @return twice the vertical margin
    */
  public double totalMarginY()
  {
       return (2.0 * marginY);
  }


  /**
   * Returns the total margin in x direction.
   */
  public double getTotalMarginX() {
  	return totalMarginX();
  }

  /**
   * Returns the total margin in y direction.
   */
  public double getTotalMarginY() {
  	return totalMarginY();
  }

  public double getBaseX() { return baseX; }
  public double getBaseY() { return baseY; }
  public double getWidthFactor() { return widthFactorX; }
  public double getHeightFactor() { return heightFactorY; }
  public double getMarginX() { return marginX; }
  public double getMarginY() { return marginY; }
}
