package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSPolygonShape;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.util.TSProperty;

import java.awt.Rectangle;
import java.util.List;

//-----------------------------------------------------------------------------
/**
 * UI for TSENodes with a polygonal shape.
 * 
 */
public class TSEPolygonNodeUI extends TSENodeUI
{
	// -------------------------------------------------------------------------
	// Static variables.
	// -------------------------------------------------------------------------

	/** Property name for the polygonal shape of the node. */
	public static final String SHAPE = "polygon";
	public static final String SHAPE_TYPE = "polygonType";
	
	/**
	 * Device-space vertices rebuilt by validateShape. Both arrays are sized to the current shape's
	 * point count and reused across draws while that count stays the same.
	 */
	int[] xCoords;
	int[] yCoords;
	
	
	// Cached values the device coordinates were last computed for
	
	/**
	 * Scale and device offset used for the last computation of the
	 * coordinate arrays; NaN forces a recomputation.
	 */
	double scaleX = Double.NaN;
	double scaleY = Double.NaN;
	double shiftX = Double.NaN;
	double shiftY = Double.NaN;
	/** Shape the coordinate arrays were last computed for. */
	TSShape cachedShape;
	String shapeType;
	
    /**
     * Shared fallback that is drawn when the owner node's shape is not a TSPolygonShape.
     */
    private static TSShape dummyShape = new TSPolygonShape();
	
	/**
	 * Draws a polygon.
	 */
	public void draw(TSEGraphics graphics) 
	{
		// The vertex arrays must match the current transform before both the fill and the border
		// read them.
		validateShape(getOwnerNode().getShape(), graphics.getTSTransform());
		
		if (!isTransparent()) 
		{
			graphics.setColor(getFillColor());
			graphics.fillPolygon(xCoords, yCoords, xCoords.length);
		}
		if (isBorderDrawn()) 
		{
			graphics.setColor(getBorderColor());
			graphics.drawPolygon(xCoords, yCoords, xCoords.length);
		}
		drawText(graphics);
	}

	
	public void drawOutline(TSEGraphics graphics)
	{
		validateShape(getOwnerNode().getShape(), graphics.getTSTransform());
		graphics.drawPolygon(xCoords, yCoords, xCoords.length);
	}
	

	/**
	 * Implements TSEObjectUI.copy(). Also clears the internal buffers.
	 * 
	 * @param object
	 *            is the object to copy.
	 */
	public void copy(TSEObjectUI object) 
	{
		super.copy(object);

		// Clearing the cache makes the next draw rebuild the vertices for this object's own owner
		// node.
		scaleX = Double.NaN;
		scaleY = Double.NaN;
		shiftX = Double.NaN;
		shiftY = Double.NaN;

		xCoords = null;
		yCoords = null;
	}

	private void validateShape(TSShape shape, TSTransform transform)
	{

	    if(shape instanceof TSPolygonShape)
	    {
            TSPolygonShape polygonShape = (TSPolygonShape) shape;

            if (xCoords == null || xCoords.length != polygonShape.points().size()) {
                xCoords = new int[polygonShape.points().size()];
            }

            if (yCoords == null || yCoords.length != polygonShape.points().size()) {
                yCoords = new int[polygonShape.points().size()];
            }

            Rectangle deviceLocalBounds = transform.boundsToDevice(getOwnerNode().getLocalBounds());
            int width = (int) deviceLocalBounds.getWidth();
            int height = (int) deviceLocalBounds.getHeight();
            int offsetX = (int) deviceLocalBounds.getX();
            // offsetY is the bottom edge of the device bounds because shape y grows upward, so
            // each point's scaled y is subtracted from it.
            int offsetY = (int) deviceLocalBounds.getY() + height;

            // Shape points lie in a 0 to 100 space over the node bounds. For example, a 200 pixel
            // wide node gives scaleX 2.0, so a point at x 50 lands 100 pixels right of offsetX.
            double scaleX = width / 100.0;
            double scaleY = height / 100.0;

            // NaN never equals any number, so the first call, and the first call after copy(),
            // always recomputes the vertices.
            boolean recalculateShape = scaleX != this.scaleX || scaleY != this.scaleY || offsetX != shiftX || offsetY != shiftY
                || polygonShape != cachedShape;

            if (recalculateShape) {

                int index = 0;
                for (TSConstPoint point : (List<TSConstPoint>) polygonShape.points()) {

                    xCoords[index] = (int) Math.round((scaleX * point.getX()) + offsetX);
                    yCoords[index] = (int) Math.round(offsetY - (scaleY * point.getY()));

                    index++;
                }
                this.scaleX = scaleX;
                this.scaleY = scaleY;
                shiftX = offsetX;
                shiftY = offsetY;
                cachedShape = polygonShape;
            }
        }
        else
        {
            // fall back to a default polygon shape
            validateShape(dummyShape, transform);
        }
	}

	// -------------------------------------------------------------------------
	// Polygon node public access methods
	// -------------------------------------------------------------------------

	/**
	 * Returns the polygonal shape type.
	 */
	public String getShapeType() 
	{
		return shapeType;
	}
	
	/**
	 * Sets the polygon type.
	 */
	public void setShapeType(String shapeType) 
	{
		this.shapeType = shapeType;
	}

	/**
	 * Sets the property with the given name.
	 * 
	 * @param property
	 *            the node property containing the name and value
	 *            to assign.
	 */
	public void setProperty(TSProperty property) 
	{
		// Both "polygon" and "polygonShape" set the owner node's shape. Without a value or an
		// owner node, the property goes on to the SHAPE_TYPE check and then to the superclass.
		if ((SHAPE.equals(property.getName()) || "polygonShape".equals(property.getName())) && property.getValue() != null && getOwnerNode() != null)
		{
			getOwnerNode().setShape(TSPolygonShape.fromString(property.getValue().toString()));
		}
		else if(SHAPE_TYPE.equals(property.getName()))
		{
			setShapeType(property.getValue().toString());
		}
		else
		{
			super.setProperty(property);
		}
	}

	/**
	 * Returns the default fill color for the node.
	 */
	public TSEColor getDefaultFillColor() 
	{
		return TSEColor.darkCyan;
	}
}
//----------------------------------------------------------------------------
