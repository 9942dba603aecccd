package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.interactive.swing.TSECursorManager;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.db;
import com.ralrotro.util.event.TSBaseEventManager;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * A viewing tool to scroll the view.
 */
public class TSEPanTool extends TSEWindowInputTool 
{
    /**
     * Holds the canvas wait-cursor flag from the press, so the release can put it back.
     */
    boolean busyCursorShown;

    /**
     * The smallest pan magnification.
     */
    protected double MIN_PAN_MAGNIFIER = 0;

    /**
     * The largest pan magnification.
     */
    protected double MAX_PAN_MAGNIFIER = 1000;

    /**
     * After each handled drag event this holds the previous event's position, not the press
     * position.
     */
    TSPoint devStartPoint;        // Start pan point in device coords
    TSConstPoint currentPoint;    // Current pan point in world coords 
    boolean panning;              // The panning operation is active
    /**
     * These totals sum the unscaled device deltas since the press. cancelAction uses them to pan
     * back.
     */
    double totalScrollX;
    double totalScrollY;
    
    /**
     * Constructs a pan tool.
     */
    public TSEPanTool() 
    {
        db.a(db.az);

        // Performs the necessary initializations
        setDefaultCursor(
            TSECursorManager.getCursor(
            "Pan.32x32", Cursor.HAND_CURSOR));
            
        setActionCursor(
            TSECursorManager.getCursor(
            "Panning.32x32", Cursor.HAND_CURSOR));

        // Defers the initialization of scrolling anchor point
        panning = false;
    }

    /**
     * Resets the internal states of this pan scrolling tool. 
     */
    public void resetTool() 
    {
        // Resets the necessary values
        totalScrollX = 0;
        totalScrollY = 0;

        // onMousePressed writes into this object. finalizeTool sets it to null, so resetTool must
        // run before the tool is used again.
        devStartPoint = new TSPoint();
        
        super.resetTool();
    }

    /**
     *  Called when a mouse button is pressed over a canvas.
     *  @param  event  The mouse event that describes the press.
     */
    public void onMousePressed(MouseEvent event) 
    {
        busyCursorShown = ((TSBaseSwingCanvas) getSwingCanvas()).isWaitCursorShownOnInnerCanvas();
        ((TSBaseSwingCanvas) getSwingCanvas()).setWaitCursorShownOnInnerCanvas(false);
        
        int buttonID = event.getModifiers();

        // pan with the left mouse button
        if (((buttonID & InputEvent.BUTTON1_MASK) != 0)
            && (!event.isPopupTrigger()))
        {
            // Both totals are zeroed on each press, so a cancel only undoes the current drag.
            setCursor(getActionCursor());

            // The current point is in world coordinate system
            currentPoint = getWorldPoint(event);

            // But need to set the devStartPoint in device coords
            devStartPoint.setLocation(event.getX(), event.getY());

            panning = true;

            totalScrollX = 0;
            totalScrollY = 0;
        }
        else
        {
            super.onMousePressed(event);
        }
    }

    /**
     *  Called when a mouse button is pressed and dragged over a canvas.
     *  @param  event  The mouse event that describes the press.
     */
    public void onMouseDragged(MouseEvent event) 
    {
        if (panning)
        {
            // Get position of panning mouse in world coordinates
            currentPoint = getWorldPoint(event);
            
            // While the pointer is outside the visible world bounds, only the anchor moves. When
            // the pointer comes back, the view does not jump by the distance travelled outside.
            if (!(((TSBaseSwingCanvas) getSwingCanvas()).getTransform().getWorldBounds().contains(currentPoint)))
            {
                // Remember position of panning mouse in device coordinates
                devStartPoint.setLocation(event.getX(), event.getY());
                
                return;
            }
            
            // Get current position of panning mouse in device
            // coordinate
            double deltaX = event.getX() - devStartPoint.getX();
            // Deltas are measured from the previous event. Moving from x 100 to x 112 gives a
            // deltaX of 12.
            double deltaY = event.getY() - devStartPoint.getY();

            // Update the transform using the new delta value
            pan(deltaX,deltaY);

            // Update the total scroll deltas
            totalScrollX += deltaX;
            totalScrollY += deltaY;

            // Remember position of panning mouse in device coordinates
            devStartPoint.setLocation(event.getX(), event.getY());
        }
    }
	
    /**
     *  Called when a mouse button is released.
     *  @param  event  The mouse event that describes the release.
     */
    public void onMouseReleased(MouseEvent event) 
    {
        int buttonID = event.getModifiers();

        // stop panning when the left mouse button is released
        if (((buttonID & InputEvent.BUTTON1_MASK) != 0)
            && (!event.isPopupTrigger()))
        {
            if (panning)
            {
                panning = false;

                // Only a left-button release ends panning. The totals are zeroed even when no pan
                // was active.
                setCursor(getDefaultCursor());
            }
            
            // Reset the scroll delta totals
            totalScrollX = 0;
            totalScrollY = 0;
        }
        else
        {
            super.onMouseReleased(event);
        }
        
        ((TSBaseSwingCanvas) getSwingCanvas()).setWaitCursorShownOnInnerCanvas(busyCursorShown);            
    }

    /**
     *  Called when a mouse is moved over a canvas.
     *  @param  event  The mouse event that describes the move.
     */
    public void onMouseMoved(MouseEvent event) 
    {
        // Hook for further processing.
    }

    /**
     *  Cancels the currently executing viewing action. If any.
     */
    public void cancelAction() 
    {
        // Seize panning if it's in progress
        if (panning)
        {
            // Restore the view tranform to its original state by
            // scrolling in the opposite direction by the current
            // total scroll deltas.
            pan(-totalScrollX, -totalScrollY);
            // The cancel pan is the negated totals passed through the same scaling as the forward
            // pans.
            panning = false;
        }

        if (getSwingCanvas() != null)
        {
            ((TSBaseSwingCanvas) getSwingCanvas()).fastRepaint();
        }
    }

    /**
     * This method sets the pan magnifier by delegating to
     * setProportionalSensitivity.
     * 
     * @param perc The pan magnifier.
     */
	public void setProportionalPanOffset(double perc)
	{
        setProportionalSensitivity(perc);	    
	}

    /**
     * This method sets the pan magnifier. Values that are not strictly
     * between <code>MIN_PAN_MAGNIFIER</code> and
     * <code>MAX_PAN_MAGNIFIER</code> are ignored.
     * 
     * @param panMagnifier The pan magnifier.
     */
	public void setProportionalSensitivity(double panMagnifier)
	{
        TSSystem.tsAssert(getSwingCanvas() != null,
            "The Swing canvas is null.");
        TSSystem.tsAssert(((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData() != null,
            "The preference data of the Swing canvas is null.");        

        // Both bounds are exclusive, so 0, 1000 and NaN are silently ignored and no exception is
        // thrown.
        if(!(panMagnifier > MIN_PAN_MAGNIFIER && 
            panMagnifier < MAX_PAN_MAGNIFIER))
            return;
        
        new TSViewingToolPreferenceTailor(
            ((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData()).setPanningSensitivity(
                panMagnifier);	    
	}

    /**
     * This method returns the pan magnifier by delegating to
     * getProportionalSensitivity.
     * 
     * @return The pan magnifier.
     */
	public double getProportionalPanOffset()
	{
        return getProportionalSensitivity();
	}

    /**
     * This method gets the pan magnifier.
     * 
     * @return A ratio.
     */
	public double getProportionalSensitivity()
	{
        TSSystem.tsAssert(getSwingCanvas() != null,
            "The Swing canvas is null.");
        TSSystem.tsAssert(((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData() != null,
            "The preference data of the Swing canvas is null.");   
        
        return new TSViewingToolPreferenceTailor(
            ((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData()).getPanningSensitivity();
	}

    /**
     * Pans the view.
     * @param deltaX the amount of horizontal movement along x-axis.
     * @param deltaY the amount of vertical movement along y-axis.
     */
    public void pan(double deltaX, double deltaY)
    {
        // Scrolling runs against the mouse and is scaled by the panning sensitivity, then cast to
        // int, which truncates toward zero. A deltaX of 10 with sensitivity 1.5 scrolls by -15. A
        // deltaX of 3 with sensitivity 0.3 gives -0.9, which truncates to 0.
        int context = ((TSBaseEventManager) getEventManager()).getContext();
        ((TSBaseEventManager) getEventManager()).setContext(getEventContext());
        
        // scroll against the mouse movement, scaled by the pan magnifier
        ((TSBaseSwingCanvas) getSwingCanvas()).scrollBy(
            (int) ( - deltaX * getProportionalSensitivity()),
            (int) ( - deltaY * getProportionalSensitivity()), true) ;

        ((TSBaseEventManager) getEventManager()).setContext(context);
    }

    /**
     *  Returns the ID of the associated event context.
     *  @return The ID of the associated event context.
     */
    public int getEventContext() 
    {
        // This id is set on the event manager while scrolling.
        return 13;
    }

    /**
     *  Disposes the tool.
     */
    public void finalizeTool() 
    {
        super.finalizeTool();
        // Cleared here; resetTool allocates devStartPoint again.
        devStartPoint = null;
        currentPoint = null;
    }

}
