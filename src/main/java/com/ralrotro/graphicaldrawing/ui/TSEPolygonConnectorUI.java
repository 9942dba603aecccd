package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSPolygonShape;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.util.TSProperty;

import java.awt.Rectangle;
import java.util.List;

public class TSEPolygonConnectorUI extends TSEConnectorUI {
            
    /**
     * The name of the polygon property.
     */
    public static final String SHAPE = "polygon";

    /**
     * The name of the polygon type property.
     */
    public static final String SHAPE_TYPE = "polygonType";

    /**
     * The shape string type.
     */
    String shapeType;
    
    /**
     * Internal data.
     */
    double scaleX = Double.NaN;
    double scaleY  = Double.NaN;
    double shiftX = Double.NaN;
    double shiftY = Double.NaN;
    int[] xCoords;
    int[] yCoords;
    
    /**
     * validateShape must run before drawing because it fills xCoords and yCoords.
     */
    public void draw(TSEGraphics g){
        TSShape shape = getOwnerConnector().getShape();

        // scale it first
        validateShape(shape, g.getTSTransform());

        // draw the interior of the connector
        if (!isTransparent()){ // don't fill it

            g.setColor(getFillColor());
            // The arrays always have one entry per polygon point, so their length is the point
            // count.
            g.fillPolygon(xCoords,yCoords, xCoords.length);
        }
        if (isBorderDrawn()){
            g.setColor(getBorderColor());
            g.drawPolygon(xCoords,yCoords, xCoords.length);
        }
        
    }

    /**
     * Draws this connector UI in the selected state.
     *
     * @param    g TSEGraphics to draw into
     */
    public void drawSelected(TSEGraphics g){
        TSShape shape = getOwnerConnector().getShape();

        validateShape(shape, g.getTSTransform());

        // draw the interior of the connector
        if (!isTransparent()){ // don't fill it

            g.setColor(getSelectedColor());
            g.fillPolygon(xCoords,yCoords, xCoords.length);
        }
        if (isBorderDrawn()){
            g.setColor(getBorderColor());
            g.drawPolygon(xCoords,yCoords, xCoords.length);
        }
    }

    /**
     * Draws this connector as a simple polygon outline.
     */
    public void drawOutline(TSEGraphics g){
        TSShape shape = getOwnerConnector().getShape();

        // scale it first
        validateShape(shape, g.getTSTransform());
        
        // draw the outline
        g.drawPolygon(xCoords,yCoords, xCoords.length);
    }

    /**
     * Draws this connector's simple polygon outline in the selection color.
     */
    public void drawSelectedOutline(TSEGraphics graphics){
        // The color is set before delegating because drawOutline sets none itself.
        graphics.setColor(getSelectedColor());
        drawOutline(graphics);        
    }

    /**
     * This stands in for non-polygon shapes. Because it is itself a TSPolygonShape, the recursion
     * in validateShape stops after one level.
     */
    private static TSShape dummyShape = new TSPolygonShape();

    /**
     * A service function for the three draw methods; not for public use.
     */
    public void validateShape(TSShape shape, TSTransform transform) {
        if (shape instanceof TSPolygonShape) {
            TSPolygonShape polygon = (TSPolygonShape) shape;
            // The arrays are reallocated only when the point count changes; otherwise they are
            // reused and overwritten.
            if (xCoords == null || xCoords.length != polygon.points().size())
                xCoords = new int[polygon.points().size()];
            if (yCoords == null || yCoords.length != polygon.points().size())
                yCoords = new int[polygon.points().size()];
            
            Rectangle rect = transform.boundsToDevice(getOwnerConnector().getLocalBounds());
            
            int width = (int)rect.getWidth();
            int height = (int)rect.getHeight();
            int x = (int)rect.getX();
            // y is the bottom edge in device pixels, because device y grows downward.
            int y = (int)rect.getY() + height;
            
            // polygon points are given on a 0..100 scale of the connector bounds
            double thisScaleX = width/100.0;
            double thisScaleY = height/100.0;
            // The initial NaN fields never compare equal, so the first call always computes. Later
            // calls recompute only when the scale, the origin or the shape property changes.
            if (thisScaleX != scaleX || thisScaleY != scaleY || x != this.shiftX || y != this.shiftY) {
                int i = 0;
                for (TSConstPoint point : (List<TSConstPoint>) polygon.points()) {
                    xCoords[i] = (int)(Math.round(thisScaleX*point.getX() + x));
                    // Point y is measured upward from the bottom. For a device rectangle at
                    // (10,20) that is 50 by 40, the point (100,0) maps to (60,60) and the point
                    // (0,100) maps to (10,20).
                    yCoords[i] = (int)(Math.round(y - thisScaleY*point.getY()));
                    i++;
                }
                scaleX = thisScaleX;
                scaleY = thisScaleY;
                shiftX = x;
                shiftY = y;
            }
        } else {
            validateShape(dummyShape, transform);
        }
    }        
    
    /**
     * Gets the name of the polygon type that defines the connector.
     * @return The name of the shape type that defines the connector.
     */
    public String getShapeType() {
        return shapeType;
    }

    /**
     * Sets the name of the polygon type that defines the connector.
     * @param type   The name of the shape type defining the connector.
     */
    public void setShapeType(String type) {
        shapeType = type;
    }

    /**
     * Sets a property of the UI.
     * @param property A property to set.
     */
    public void setProperty(TSProperty property) {
        // "polygonShape" is accepted as a second name for the shape property. A null value or a
        // missing owner connector leaves the shape unchanged.
        if ((SHAPE.equals(property.getName()) || "polygonShape".equals(property.getName()))
            && property.getValue() != null && getOwnerConnector() != null) {
            getOwnerConnector().setShape(
                TSPolygonShape.fromString(property.getValue().toString()));
            scaleX = Double.NaN;
        }
        else if (SHAPE_TYPE.equals(property.getName())) {
            setShapeType(property.getValue().toString());            
        } else {
            super.setProperty(property);
        }
    }
    
    
    /**
     * Default color is black.
     */
    public TSEColor getDefaultFillColor() {
        return TSEColor.black;
    }

}
