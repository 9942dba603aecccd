package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSObject;
import com.ralrotro.util.TSSystem;

/**
 * Represents an offset relative to a central point.
 */
public class RelativeOffset extends TSObject
{
    /**
     * The relative x-Offset from center.  Going left is negative.
     */
    private double xOffset;

    /**
     * The relative y-Offset from center. Going down is negative.
     */
    private double yOffset;

    /**
     * Boolean flag to determine if the offsets were calculated.
     */
    private boolean calculated;

    /**
     * Boolean to determine if offsets are up to date.
     */
    private boolean upToDate;

    /**
     * Constructs a <code>RelativeOffset</code> instance with its attributes
     * set to its default values.
     *
     */
    public RelativeOffset()
    {
        // Zero offsets map to the exact center of any bounds. Both flags start false.
        this.xOffset = 0;
        this.yOffset = 0;
        this.calculated = false;
        this.upToDate = false;
    }

    /**
     * Constructs a <code>RelativeOffset</code> instance with its attributes
     * set to the given values.
     * @param xOffset X-offset.
     * @param yOffset Y-offset.
     * @param calculated Boolean flag to determine if the offsets were calculated.
     * @param upToDate Boolean flag to determine if the offsets are up to date.
     */
    public RelativeOffset(double xOffset, double yOffset, boolean calculated, boolean upToDate)
    {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.calculated = calculated;
        this.upToDate = upToDate;
    }

    /**
     * Constructs a <code>RelativeOffset</code> instance with its offsets
     * set to the given values. The user will have to set the flags manually.
     * @param xOffset X-offset.
     * @param yOffset Y-offset.
     */
    public RelativeOffset(double xOffset, double yOffset)
    {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        // The flags start false and must be set by the caller.
        this.calculated = false;
        this.upToDate = false;
    }

    /**
     * Constructs a <code>RelativeOffset</code> instance that is a copy of the
     * given <code>RelativeOffset</code> instance.
     * @param other The <code>RelativeOffset</code> instance to copy.
     */
    public RelativeOffset(RelativeOffset other)
    {
        // other must not be null.
        this.xOffset = other.xOffset;
        this.yOffset = other.yOffset;
        this.calculated = other.isCalculated();
        this.upToDate = other.isUpToDate();
    }

    /**
     * Copies the specified attribute values belonging to
     * the <code>RelativeOffset</code> that is specified as an
     * argument, to the current <code>RelativeOffset</code> instance.
     * @param  obj A reference to <code>RelativeOffset</code> instance that
     *             contains the target attribute values.
     */
    public void copy(Object obj)
    {
        super.copy(obj);
        // A non-RelativeOffset argument leaves all four fields unchanged; only the inherited copy
        // applies.
        if (obj instanceof RelativeOffset)
        {
            RelativeOffset rhs = (RelativeOffset)obj;
            this.xOffset = rhs.xOffset;
            this.yOffset = rhs.yOffset;
            this.calculated = rhs.calculated;
            this.upToDate = rhs.upToDate;
        }
    }

    /**
     * The relative x-offset from center.   Going left is negative.
     *
     * @return relative x-offset from center
     */
    public double getXOffset()
    {
        return xOffset;
    }

    /**
     * Sets the relative x-offset from center.   Going left is negative.
     *
     * @param inXOffset Offset that should be set, should be negative if going left.
     */
    public void setXOffset(double inXOffset)
    {
        xOffset = inXOffset;
    }

    /**
     * The relative y-offset from center.   Going down is negative.
     *
     * @return double relative y-offset from center
     */
    public double getYOffset()
    {
        return yOffset;
    }

    /**
     * Sets the relative y-offset from center.   Going down is negative.
     *
     * @param inYOffset YOffset to be used.  Going down is negative.
     */
    public void setYOffset(double inYOffset)
    {
        yOffset = inYOffset;
    }


    /**
     * Sets the relative offsets from center.
     *
     * @param inXOffset XOffset to be used.  Going left is negative.
     * @param inYOffset YOffset to be used.  Going down is negative.
     */
    public void setOffsets(double inXOffset, double inYOffset)
    {
        xOffset = inXOffset;
        yOffset = inYOffset;
    }


    /**
     * Sets the x and y offsets of the given point relative to the center
     * and size of the given bounds. This is a no-op if either argument is null.
     *
     * @param inPoint Absolute point for which we want to set an offset
     * @param inBounds Bounds of the node in question
     */
    public void setOffsetsFromPoint(TSConstPoint inPoint, TSConstRect inBounds)
    {

        // A null point or null bounds leaves the current offsets untouched.
        if (inBounds == null || inPoint == null)
        {
            return;
        }
        double xVector;  // what needs to be added to center to make absolute point
        double yVector;  // what needs to be added to center to make absolute point

        // Vector from the bounds' center to the point; adding it to the center gives the point
        // back.
        xVector = inPoint.getX() - inBounds.getCenterX();
        yVector = inPoint.getY() - inBounds.getCenterY();

        // Offsets are stored as fractions of the bounds' size, not as distances. Example: center x
        // 50, width 40, point x 70 give (70 - 50) / 40 = 0.5. A zero width stores 0, so that axis
        // falls back to the center instead of dividing by zero.
        if (inBounds.getWidth() != 0)
        {
            setXOffset(xVector / inBounds.getWidth());
        }
        else
        {
            setXOffset(0);
        }
        if (inBounds.getHeight() != 0)
        {
            setYOffset(yVector / inBounds.getHeight());
        }
        else
        {
            setYOffset(0);
        }

    }

    /**
     * Computes the <code>TSConstPoint</code> constructed by offsetting
     * the given <code>TSConstRect</code>'s center point by the given
     * x and y offsets.
     *
     * @param inBounds The bounds from which the point is computed.
     * @return The computed <code>TSConstPoint</code>, possibly null.
     */
    public TSConstPoint computePoint(TSConstRect inBounds)
    {
        TSConstPoint pNewPoint = null;
        if (inBounds != null)
        {
            // Inverse of setOffsetsFromPoint: center plus offset times size, e.g. 50 + 0.5 * 40 =
            // 70. The point therefore keeps its relative place when the bounds are resized. Null
            // bounds return null.
            pNewPoint = new TSConstPoint((inBounds.getCenterX() + (xOffset * inBounds.getWidth())),(inBounds.getCenterY() + (yOffset * inBounds.getHeight())));
        }
        return pNewPoint;
    }

        
    /**
     * Fills the given <code>TSPoint</code> instance with the offset point 
     * obtained by offsetting the given <code>TSConstRect</code>'s center by 
     * the stored x and y offsets.
     *
     * @param inBounds The absolute offset will be computed from this <code>TSConstRect</code>.
     * @param fillPoint The point to be filled with the offset point.
     * 
     */
    public void fillPoint(TSConstRect inBounds, TSPoint fillPoint)
    {
        if (inBounds != null && fillPoint != null)
        {
            // Same formula as computePoint, but the caller's point is filled instead of a new one
            // being made. If either argument is null the point is left as it was.
            fillPoint.setLocation((inBounds.getCenterX() + (xOffset * inBounds.getWidth())),(inBounds.getCenterY() + (yOffset * inBounds.getHeight())));
        }
    }

    /**
     * Returns whether the calculated flag is true or false indicating if the
     * offset is calculated or not.
     *
     * @return True if the offsets are calculated, false otherwise.
     */
    public boolean isCalculated()
    {
        return calculated;
    }

    /**
     * Sets whether the calculated flag should be set to true or false indicating
     * if the offset is calculated or not.
     *
     * @param calculated If the offsets are calculated or not.
     */
    public void setCalculated(boolean calculated)
    {
        this.calculated = calculated;
    }

    /**
     * Returns whether the upToDate flag is true or false indicating
     * if the offset is up to date or not.
     *
     * @return True if up to date, false otherwise.
     */
    public boolean isUpToDate()
    {
        return upToDate;
    }

    /**
     * Sets whether the upToDate flag should be set to true or false indicating
     * if the <code>RelativeOffset</code> is up to date or not.
     *
     * @param upToDate If the <code>RelativeOffset</code> is up to date or not.
     */
    public void setUpToDate(boolean upToDate)
    {
        this.upToDate = upToDate;
    }

    /**
     * Returns a string containing the names and values of
     * various attributes of the <code>RelativeOffset</code>.
     *
     * @return  A string containing attribute names and values.
     */
    protected String getAttributeString()
    {
        StringBuffer str = new StringBuffer();

        // One tab-indented line per field, each ending with the system line separator.
        str.append("\txOffset = ").append(getXOffset()).append(TSSystem.eol)
            .append("\tyOffset = ").append(getYOffset()).append(TSSystem.eol)
            .append("\tcalculated = ").append(isCalculated()).append(TSSystem.eol)
            .append("\tupToDate = ").append(isUpToDate()).append(TSSystem.eol);

        return str.toString();
    }

}
