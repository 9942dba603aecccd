package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.canvas.swing.TSBaseSwingCanvasPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.interactive.swing.TSECursorManager;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.db;
import com.ralrotro.util.event.TSBaseEventManager;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * This is the interactive zooming tool, which allows users to zoom in and
 * zoom out of the drawing by pressing the left mouse button and dragging it
 * up and down. 
 */
public class TSEInteractiveZoomTool extends TSEWindowInputTool
{
	Point startPointDevice;        // The location where the user started to zoom
	TSConstPoint startPointWorld;  // The corresponding location in the world 
                                   // coordinate 
	TSConstPoint originalCenter;   // The center of the graph before interactive 
                                   // zooming starts
	TSRect newCenterRect;          // The rectangle used to perform necessary updates
	boolean zoomingActive;         // The interactive zooming operation is active
	double originalZoomLevel;      // The zoom level before interactive zooming 
                                   // starts
    boolean wasHourGlassShown;
    
	/**
	 * Constructor for this interactive zooming tool. It also registers the
	 * necessary cursors.
	 */
	public TSEInteractiveZoomTool()
	{
		db.a(db.a6);

		// performs the necessary initializations
		setDefaultCursor(
            TSECursorManager.getCursor(
            "InteractiveZoom.32x32", 1));        
		setActionCursor(
            TSECursorManager.getCursor(
            "InteractiveZoom.32x32", 1));
	}

	/**
	 * Resets the internal states of this interactive zooming tool. 
	 */
	public void resetTool()
	{
		// Only the center of this rectangle is moved while dragging; its size never changes.
		// finalizeTool sets it to null, so resetTool must run again before the next drag.
		newCenterRect = new TSRect(-5, -5, 5, 5);
		super.resetTool();
	}

	/**
	 * Invoked when the specified mouse button has been pressed on a Swing
	 * component using the specified mouse event.
	 * @param event the mouse event containing information about which mouse
     *              button is pressed together with the current mouse location.
	 */
	public void onMousePressed(MouseEvent event)
	{
        // Remember whether the canvas showed its wait cursor, then turn it off so the zoom cursor
        // stays visible during the drag. onMouseReleased puts the saved value back.
        wasHourGlassShown = ((TSBaseSwingCanvas) getSwingCanvas()).isWaitCursorShownOnInnerCanvas();
        ((TSBaseSwingCanvas) getSwingCanvas()).setWaitCursorShownOnInnerCanvas(false); 
		int buttonID = event.getModifiers();
		// start zooming with the left mouse button
		if (((buttonID & InputEvent.BUTTON1_MASK) != 0)
			&& (!event.isPopupTrigger()))
		{

			setCursor(
                TSECursorManager.getCursor("InteractiveZooming.32x32", 1));

			startPointDevice = event.getPoint();
			startPointWorld = getWorldPoint(event);
			// The center and zoom level at press time are the fixed base for every drag step and
			// the state that cancelAction restores.
			originalCenter = 
                ((TSBaseSwingCanvas) getSwingCanvas()).getTransform().getWorldBounds().getCenter();
			originalZoomLevel = 
                ((TSBaseSwingCanvas) getSwingCanvas()).getZoomLevel();

			// Only cancelAction and the release handler read this flag. Dragging is gated on
			// startPointDevice instead.
			zoomingActive = true;
		}
		else
		{
			super.onMousePressed(event);
		}
	}

	/**
	 * Invoked when a mouse button is pressed and dragged on a Swing
	 * component using the specified mouse event. 
	 * @param event the mouse event.
	 */
	public void onMouseDragged(MouseEvent event)
	{
		int buttonID = event.getModifiers();

		// a drag without any mouse button is treated as a left button drag
		if ((buttonID & InputEvent.BUTTON1_MASK)==0
				&&(buttonID & InputEvent.BUTTON2_MASK)==0
				&&(buttonID & InputEvent.BUTTON3_MASK)==0){
					// All three button bits are zero here, so adding the mask gives the same
					// result as OR-ing it in.
					buttonID += InputEvent.BUTTON1_MASK;
		}
				
		// zoom with the left mouse button
		if (((buttonID & InputEvent.BUTTON1_MASK) != 0)
			&& (!event.isPopupTrigger()) && (startPointDevice != null))
		{
			// calculate the zooming magnitude based on the current mouse
			// location
            
			double magnitude = 
                Math.exp((startPointDevice.y - event.getY()) / getSensitivity());
			// The magnitude is exp((pressY - currentY) / sensitivity). With a sensitivity of 100,
			// dragging 100 pixels upward gives about 2.718, and a zoom level of 1.0 becomes about
			// 0.368. Dragging back to the press row gives exactly 1, which restores the original
			// zoom.
			double zoomLevel = originalZoomLevel / magnitude;
            
            //check it against the minimum/maximum thresholds
            TSBaseSwingCanvasPreferenceTailor tailor = 
                new TSBaseSwingCanvasPreferenceTailor(
                    ((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData()); 
            
            // The result is clamped to the canvas preference limits. A value equal to the maximum
            // takes the first branch.
            if (zoomLevel >= tailor.getMaximumZoomLevel())
            {
                zoomLevel = tailor.getMaximumZoomLevel();
            }
            else if (zoomLevel < tailor.getMinimumZoomLevel())
            {
                zoomLevel = tailor.getMinimumZoomLevel();
            }            

			// Swap in this tool's event context while the zoom calls run, so their events carry
			// it. The previous context is put back afterward.
			int context = ((TSBaseEventManager) getEventManager()).getContext();
			((TSBaseEventManager) getEventManager()).setContext(getEventContext());
			((TSBaseSwingCanvas) getSwingCanvas()).setZoomLevel(zoomLevel, true);

            // The new center is start - (start - originalCenter) * magnitude, which keeps the
            // pressed world point under the cursor. For example, start x 100, original center x 0
            // and magnitude 2 give a center x of -100.
            if (((TSBaseSwingCanvas) getSwingCanvas()).getZoomLevel() != originalZoomLevel)
            {
                ((TSBaseSwingCanvas) getSwingCanvas()).setZoomLevel(zoomLevel, false);

                // The projection of the vector from the startPointWorld to
                // endPointWorld on x-axis and y-axis are the shifts of world
                // view rectangle's center on x-axis and y-axis
                newCenterRect.setCenterX(
                    startPointWorld.getX() 
                    - (startPointWorld.getX() - originalCenter.getX()) 
                    * magnitude);


                newCenterRect.setCenterY(
                    startPointWorld.getY()
                    - (startPointWorld.getY() - originalCenter.getY()) 
                    * magnitude);
                
                ((TSBaseSwingCanvas) getSwingCanvas()).centerRectInCanvas(newCenterRect, true);
            }
            else
            {
                //restore zooming
                ((TSBaseSwingCanvas) getSwingCanvas()).setZoomLevel(zoomLevel, true);                
            }
			((TSBaseEventManager) getEventManager()).setContext(context);
		}
	}

	/**
	 * Invoked when the Swing component is moved over using the specified 
	 * mouse event. 
	 * @param event the mouse event.
	 */
	public void onMouseMoved(MouseEvent event)
	{
        //do nothing here
	}

	/**
	 * Invoked when the specified mouse button has been released on a Swing
	 * component using the specified mouse event.
	 * @param event the mouse event containing information about which mouse
     *              button is released together with the current mouse location.
	 */
	public void onMouseReleased(MouseEvent event)
	{
		setCursor(
            TSECursorManager.getCursor("InteractiveZoom.32x32", 1));

		// stop zooming when the left mouse button is released
		if (((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
			&& (!event.isPopupTrigger()))
		{
			// Only a left-button release ends an active zoom; other releases go to the superclass.
			if (zoomingActive)
			{
				zoomingActive = false;
			}
		}
		else
		{
			super.onMouseReleased(event);
		}
        
        ((TSBaseSwingCanvas) getSwingCanvas()).setWaitCursorShownOnInnerCanvas(wasHourGlassShown);
	}

	/**
	 * Annul the current zooming action. 
	 */
	public void cancelAction()
	{
		// The zoom level is restored before re-centering, so the original center is applied at the
		// original scale.
		if (zoomingActive)
		{
			((TSBaseSwingCanvas) getSwingCanvas()).setZoomLevel(originalZoomLevel, false);
			((TSBaseSwingCanvas) getSwingCanvas()).centerPointInCanvas(originalCenter, true);
			zoomingActive = false;
		}
	}

    /**
     * This method returns the sensitivity of interactive zoom.
     * 
     * @return The sensitivity of interactive zoom.
     */
    public double getSensitivity()
    {
        TSSystem.tsAssert(getSwingCanvas() != null,
            "The Swing canvas is null.");
        // The drag divides by this value. setSensitivity keeps it above zero.
        TSSystem.tsAssert(((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData() != null,
            "The preference data of the Swing canvas is null.");

        return new TSViewingToolPreferenceTailor(
            ((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData()).getInteractiveZoomSensitivity();
    }

    /**
     * This method sets the sensitivity of interactive zoom. A higher number
     * makes it less sensitive. 
     * 
     * @param sensitivity The sensitivity of interactive zoom.
     */
    public void setSensitivity(double sensitivity)
    {
        TSSystem.tsAssert(getSwingCanvas() != null,
            "The Swing canvas is null.");
        TSSystem.tsAssert(((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData() != null,
            "The preference data of the Swing canvas is null.");
        
        // Zero would make the exponent divide by zero. A negative value would reverse the drag
        // direction.
        if(sensitivity <= 0)
        {
            //reject zero and negative values
            throw new IllegalArgumentException(
                "Interactive zoom sensitivity has to be greater than 0");
        }
        
        new TSViewingToolPreferenceTailor(
            ((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData()).setInteractiveZoomSensitivity(
                sensitivity);
    }   
	/**
	 * Returns the id of event context. 
     * @return the id of the event context.
	 */
	public int getEventContext()
	{
		// This id is set on the event manager while the zoom calls run.
		return 11;
	}

	/**
	 * Called when this tool is being disposed. 
	 */
	public void finalizeTool()
	{
		super.finalizeTool();

		// These fields are cleared after the superclass runs. With startPointDevice null, drags
		// are ignored until the next press.
		startPointDevice = null;
		startPointWorld = null;
		originalCenter = null;
		newCenterRect = null;
	}
}
