package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSShape;

import com.ralrotro.util.TSProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * 
 * 
 * Abstract base class that implements the <code>TSShape</code> interface.
 * <p>
 * This class using a set of standard methods for all implementing shape classes,
 * which otherwise have their own specific shape, and attach to their own
 * particular rendering mechanism, which is outside the scope of the
 * Integration for Java.
 */
public abstract class TSAbstractShape implements TSShape, Serializable
{
    /**
     * Default shape width of 100.0.
     */
	public static final double WIDTH = 100.0;
    /**
     * Default shape height of 100.0.
     */
	public static final double HEIGHT = 100.0;

	/**
	 * The inner rectangle is in the 100x100 default space. Null stands for the whole box from
	 * (0,0) to (100,100).
	 */
	TSConstRect innerRect;
	String name;

    /**
     * If the shape contains the given point.
     *
     * @param pt The point.
     * @param cx The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param cy The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param w The width of the area specified by the bounding rectangle.
     * @param h The height of the area specified by the bounding rectangle.
     * @return True, if the point is contained by the shape within its bounding box, false otherwise.
     */
	public boolean contains( TSConstPoint pt,
			double cx, double cy, double w, double h)
	{
		// A null point counts as not contained.
		boolean isContained = false;

		if (pt != null)
		{
			isContained = contains(pt.getX(), pt.getY(),
					cx, cy, w, h);
		}

		return isContained;
	}

    /**
     * If the shape contains the given rectangle.
     *
     * @param rect The rectangle.
     * @param cx The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param cy The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param w The width of the area specified by the bounding rectangle.
     * @param h The height of the area specified by the bounding rectangle.
     * @return True, if the rectangle is contained by the shape within its bounding box, false otherwise.
     */
	public boolean contains(TSConstRect rect,
			double cx, double cy, double w, double h)
	{
		boolean isContained = false;

		if (rect != null)
		{
			isContained          = contains(rect.getLeft(),  rect.getBottom(),
					rect.getRight(),   rect.getTop(), cx, cy, w, h);
		}

		return isContained;
	}

    /**
     * If the shape contains the rectangle with the given left, bottom, right, and
     * top side coordinates.
     *
     * @param left Left side coordinate.
     * @param bottom Bottom side coordinate.
     * @param right Right side coordinate.
     * @param top Top side coordinate.
     * @param cx The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param cy The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param w The width of the area specified by the bounding rectangle.
     * @param h The height of the area specified by the bounding rectangle.
     * @return True, if the rectangle is contained by the shape, false otherwise.
     */
	public boolean contains(
			double left, double bottom,
			double right, double top,
			double cx, double cy, double w, double h)
	{
		// Only the four corners are tested, so this relies on the shape being one that holds the
		// whole rectangle whenever it holds all four corners.
		return       contains(left,  top,    cx, cy, w, h) &&
		contains(right, top,    cx, cy, w, h) &&
		contains(right, bottom, cx, cy, w, h) &&
		contains(left,  bottom, cx, cy, w, h);
	}

    /**
     * If the bounding box of the shape intersects the given rectangle.
     *
     * @param rect The rectangle.
     * @param cx The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param cy The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param w The width of the area specified by the bounding rectangle.
     * @param h The height of the area specified by the bounding rectangle.
     * @return True, if the rectangle intersects the shape within its bounding box, false otherwise.
     */
	public boolean intersects(TSConstRect rect,
			double cx, double cy, double w, double h)
	{
		boolean intersects = false;

		if (rect != null)
		{
			intersects = intersects(rect.getLeft(),    rect.getBottom(),
					rect.getRight(),   rect.getTop(), cx, cy, w, h);
		}

		return intersects;
	}

    /**
     * If the shape intersects the rectangle with the given left, bottom, right, and
     * top side coordinates.
     *
     * @param left Left side coordinate.
     * @param bottom Bottom side coordinate.
     * @param right Right side coordinate.
     * @param top Top side coordinate.
     * @param cx The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param cy The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param w The width of the area specified by the bounding rectangle.
     * @param h The height of the area specified by the bounding rectangle.
     * @return True, if the rectangle intersects the shape, false otherwise.
     */
	public boolean intersects(
			double left, double bottom,
			double right, double top,
			double cx, double cy, double w, double h)
	{
		// Cheap bounding-box rejection comes first. After that, a hit is found if the rectangle
		// covers the box, if an edge of the rectangle crosses the outline, or if the shape
		// contains the rectangle.
		boolean intersects = false;

		double countourLeft = cx - w / 2.0;
		double countourRight = cx + w / 2.0;
		double countourTop = cy + h / 2.0;
		double countourBottom = cy - h / 2.0;

		// Touching edges count as intersecting, because the comparisons are inclusive.
		if ((right  >= countourLeft) &&
				(left   <= countourRight) &&
				(top    >= countourBottom) &&
				(bottom <= countourTop))
		{
			TSConstRect contourRect = new TSConstRect(
					left, bottom, right, top);

			if (contourRect.contains(countourLeft, countourBottom,
					countourRight, countourTop))
			{
				intersects = true;
			}
			else
			{
				// The four sides are tested in the order left, top, right, bottom, and the first
				// one that crosses the outline ends the check.
				if (this.intersection(left, top, left, bottom, cx, cy, w, h) != null)
				{
					intersects = true;
				}
				else
				if (this.intersection(left, top, right, top, cx, cy, w, h) !=null)
				{
					intersects = true;
				}
				else
				if (this.intersection(right, top, right, bottom, cx, cy, w, h) != null)
				{
					intersects = true;
				}
				else
				if (this.intersection(right, bottom, left, bottom, cx, cy, w, h) !=null)
				{
					intersects = true;
				}
				else
				if (this.contains(left,  bottom, right, top, cx, cy, w, h))
				{
					intersects = true;
				}
			}
		}

		return intersects;
	}

    /**
     * The intersection point of the shape and a line segment.
     *
     * @param seg The line segment.
     * @param cx The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param cy The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param w The width of the area specified by the bounding rectangle.
     * @param h The height of the area specified by the bounding rectangle.
     * @return The intersection point, null if none found.
     */
	public TSConstPoint intersection(TSConstSegment seg,
			double cx, double cy, double w, double h)
	{
		if (seg == null)
		{
			return null;
		}

		return intersection(seg.getX1(), seg.getY1(),
				seg.getX2(), seg.getY2(), cx, cy, w, h);
	}

    /**
     * Gets inner rectangle for the shape, needed with shapes having complex outlines, relative to default (W=100,
     * x0,y0).
     *
     * @return The inner rectangle for the shape.
     */
	public TSConstRect getInnerRect()
	{
		return innerRect;
	}

    /**
     * Sets inner rectangle for the shape, cane be specified for special shapes, otherwise it's considered to 100x100
     * box starting from (0,0).
     *
     * @param innerRect The rectangle.
     */
	public void setInnerRect(
			TSConstRect innerRect)
	{
		this.innerRect = innerRect;
	}

    /**
     * Gets the inner rectangle fitted for specified bounding rect.
     *
     * @param cx The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param cy The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param w The width of the area specified by the bounding rectangle.
     * @param h The height of the area specified by the bounding rectangle.
     * @return The absolute inner rectangle for the shape.
     */
	public TSConstRect getCurrentInnerRect(double cx, double cy, double w, double h)
	{
		TSConstRect innerRect = getInnerRect();

		if (innerRect == null)
		{
			// When no inner rectangle is set, the full default box is used, so the inner rectangle
			// equals the bounds.
			innerRect = new TSConstRect(0, 0, WIDTH, HEIGHT);
		}

		double dx = cx - w / 2.0; // Left coordinate of the bounding rect.
		double dy = cy - h / 2.0; // Bottom side coordinate of the bounding rect.

		// Both axes are scaled by WIDTH. This is correct only while HEIGHT equals WIDTH. Example:
		// w = 200 with an inner left of 10 gives an offset of 20.
		double left        = dx + scaleToInner(w, innerRect.getLeft());
		double bottom    = dy + scaleToInner(h, innerRect.getBottom());
		double right     = dx + scaleToInner(w, innerRect.getRight());
		double top       = dy + scaleToInner(h, innerRect.getTop());

		TSConstRect rect = new TSConstRect(left, bottom, right, top);

		return rect;
	}

    /**
     * Scales from the default space to specified outer space.
     *
     * @param size The size of the outer space.
     * @param innerCoord The coordinate in the default space.
     * @return The scaled coordinate.
     */
	private double scaleToInner(double size, double innerCoord)
	{
		// This maps a coordinate from the 0 to 100 default space onto a given size. Example: 50
		// with size 30 gives 15.
		return innerCoord * size / WIDTH;
	}

    /**
     * Returns bounding rect that has to be used to display correctly the shape.
     * All shapes plotted in relative coordinates (W=100, x0=y0=0), it tries to
     * fit them into the bounding rect including all borders.
     *
     * @param boundRect The bounding rectangle.
     * @return The normalized bounding rectangle.
     */
	public TSConstRect fitBoundingRectToInnerRect(TSConstRect boundRect)
	{
		TSConstRect innerRect = getInnerRect();

		if (innerRect == null)
		{
			innerRect = new TSConstRect(0, 0, WIDTH, HEIGHT);
		}

		double scaleLeft, scaleBottom;
		double scaleX, scaleY;

		// The bounds are enlarged so that the inner rectangle fills boundRect. Example: an inner
		// width of 50 and a bound width of 100 give scaleX = 200. An inner rectangle of zero width
		// or height divides by zero here.
		scaleX = boundRect.getWidth()  /
				((innerRect.getRight() - innerRect.getLeft()) / WIDTH);
		scaleY = boundRect.getHeight() /
				((innerRect.getTop() - innerRect.getBottom()) / HEIGHT);

		// This shifts the origin so the inner rectangle's left and bottom fall on boundRect's left
		// and bottom.
		scaleLeft   = boundRect.getLeft() - innerRect.getLeft() * scaleX / WIDTH;
		scaleBottom = boundRect.getBottom() - innerRect.getBottom() * scaleY / HEIGHT;

		TSConstRect newBoundRect =
				new TSConstRect(scaleLeft, scaleBottom,
						scaleLeft + scaleX,
						scaleBottom + scaleY);

		return newBoundRect;
	}

    /**
     * If the shape contains the given point.
     *
     * @param tx The x-coordinate of the point.
     * @param ty The y-coordinate of the point.
     * @param centerX The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param centerY The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param width The width of the area specified by the bounding rectangle.
     * @param height The height of the area specified by the bounding rectangle.
     * @return True, if the point is contained by the shape, false otherwise.
     */
	public abstract boolean contains(double tx, double ty, double centerX,
			double centerY, double width, double height);

    /**
     * The intersection point of the shape's outline and a line segment.
     *
     * @param segFx The x-coordinate of the first endpoint of the line segment.
     * @param segFy The y-coordinate of the first endpoint of the line segment.
     * @param segTx The x-coordinate of the second endpoint of the line segment.
     * @param segTy The y-coordinate of the second endpoint of the line segment.
     * @param centerX The x-coordinate of the center of the area specified by the bounding rectangle.
     * @param centerY The y-coordinate of the center of the area specified by the bounding rectangle.
     * @param width The width of the area specified by the bounding rectangle.
     * @param height The height of the area specified by the bounding rectangle.
     * @return The intersection point or null if none found.
     */
	public abstract TSConstPoint intersection(double segFx, double segFy,
			double segTx, double segTy, double centerX, double centerY,
			double width, double height);

    /**
     * Sets shape name.
     *
     * @param name The shape name.
     */
	public void setName(String name)
	{
		// Null is stored as an empty string, so getName never returns null once setName has been
		// called.
		if (name == null)
		{
			this.name = "";
		}
		else
		{
			this.name = name;
		}
	}

    /**
     * Gets the shape name.
     *
     * @return The shape name.
     */
	public String getName()
	{
		return this.name;
	}

	/**
	 * The hash sums the name's characters and the inner rectangle's sides, so it changes whenever
	 * either is changed. The double sum is narrowed to int by the compound assignment.
	 */
	public int hashCode()
	{
		int result = 0;

		if (getName() != null)
		{
			for (int i = 0; i < getName().length(); i++)
			{
				result += getName().charAt(i);
			}
		}

		if (getInnerRect() != null)
		{
			// The += on an int narrows the double sum, so fractional parts are dropped.
			result += getInnerRect().getLeft() +
			getInnerRect().getRight() +
			getInnerRect().getTop() +
			getInnerRect().getBottom();
		}

		return result;
	}

	/**
	 * Copies the name and the inner rectangle of the given shape into this shape.
	 *
	 * @param shape The shape to copy from.
	 */
	protected void copy(TSAbstractShape shape)
	{
		this.name = shape.name;
		this.innerRect = shape.innerRect;
	}

	/**
	 * @return An empty vector to indicate no properties changed.
	 */
	public List getChangedProperties()
	{
		return new Vector();
	}

	/**
	 * Properties are ignored, which is consistent with getChangedProperties always reporting no
	 * changes.
	 */
	public void setProperty(TSProperty p)
	{
	}
}
