package com.ralrotro.interactive.swing.tool;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.interactive.TSHitTesting;
import com.ralrotro.interactive.tool.TSTool;
import com.ralrotro.util.TSSystem;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

/**
 * The base class for tools receiving mouse and drag-and-drop input from a Swing canvas.
 * Translates window coordinates from the input into world coordinates.
 */
public class TSEWindowInputTool extends TSEWindowTool {
    
    /**
     * Horizontal offset of the grids to align with
     */
    double gridOffsetX = 0;
    
    /**
     * Vertical offset of the grids to align with
     */
    double gridOffsetY = 0;
    /**
     * True from an accepted drag gesture until the next press, release or drag-drop end. While it
     * is true, mouse-drag events are not passed to onMouseDragged, so a drag-and-drop is not also
     * handled as a plain mouse drag.
     */
    boolean dragging;
    
    /**
     * The mouse event listener handlers
     */
    private WindowInputListener mouseInputHandler = new WindowInputListener( this );
    
    // Separate listener object that forwards canvas mouse and drag-and-drop
    // events to the tool.
    private class WindowInputListener extends MouseInputAdapter implements DragSourceListener,
        DragGestureListener, DropTargetListener {
        
        /**
         * Each callback forwards to a private ...Event method of the owning tool. That method
         * keeps the drag bookkeeping and then calls the overridable on... hook.
         */
        private TSEWindowInputTool tool = null;
        private JComponent component = null;
        
        public WindowInputListener( TSEWindowInputTool tool ) {
            this.tool = tool;
        }
        
        @Override
        public void mouseClicked( MouseEvent e ) {
            if( tool != null )
            	tool.mouseClickedEvent( e );
        }
        
        @Override
        public void mouseEntered( MouseEvent e ) {
            if( tool != null )
            	tool.mouseEnteredEvent( e );
        }
        
        @Override
        public void mouseExited( MouseEvent e ) {
            if( tool != null )
            	tool.mouseExitedEvent( e );
        }
        
        @Override
        public void mousePressed( MouseEvent e ) {
            if( tool != null )
            	tool.mousePressedEvent( e );
        }
        
        @Override
        public void mouseReleased( MouseEvent e ) {
            if( tool != null )
            	tool.mouseReleasedEvent( e );
        }
        
        @Override
        public void mouseDragged( MouseEvent e ) {
            if( tool != null )
            	tool.mouseDraggedEvent( e );
        }
        
        @Override
        public void mouseMoved( MouseEvent e ) {
            if( tool != null )
            	tool.mouseMovedEvent( e );
        }
        
        /**
         * A drag gesture was detected.
         */
        public void dragGestureRecognized( DragGestureEvent dge ) {
            if( tool != null )
            	tool.dragGestureRecognizedEvent( dge );
        }
        
        /**
         * The drag operation has terminated.
         */
        public void dragDropEnd( DragSourceDropEvent dsde ) {
            if( tool != null )
            	tool.dragDropEndEvent( dsde );
        }
        
        /**
         * Called as the hotspot enters a platform dependent drop site.
         */
        public void dragEnter( DragSourceDragEvent dsde ) {
            if( tool != null )
            	tool.dragEnterEvent( dsde );
        }
        
        /**
         * Called as the hotspot exits a platform dependent drop site.
         */
        public void dragExit( DragSourceEvent dse ) {
            if( tool != null )
            	tool.dragExitEvent( dse );
        }
        
        /**
         * Called as the hotspot moves over a platform dependent drop site.
         */
        public void dragOver( DragSourceDragEvent dsde ) {
            if( tool != null )
            	tool.dragOverEvent( dsde );
        }
        
        /**
         * Called as the user modifies the drop gesture during a drag operation
         */
        public void dropActionChanged( DragSourceDragEvent dsde ) {
            if( tool != null )
            	tool.dropActionChangedEvent( dsde );
        }
        
        /**
         * Called when the dragged object enters the drop site.
         */
        public void dragEnter( DropTargetDragEvent dtde ) {
            if( tool != null )
            	tool.dragEnterEvent( dtde );
        }
        
        /**
         * Called while the dragged object moves over the drop site.
         */
        public void dragOver( DropTargetDragEvent dtde ) {
            if( tool != null )
            	tool.dragOverEvent( dtde );
        }
        
        /**
         * <code>dropActionChanged</code> is called if the drop action has changed after the drag
         * gesture was initiated.
         */
        public void dropActionChanged( DropTargetDragEvent dtde ) {
            if( tool != null )
            	tool.dropActionChangedEvent( dtde );
        }
        
        /**
         * Called on the drop site as the drag leaves it.
         */
        public void dragExit( DropTargetEvent dte ) {
            if( tool != null )
            	tool.dragExitEvent( dte );
        }
        
        public void drop( DropTargetDropEvent dtde ) {
            if( tool != null )
            	tool.dropEvent( dtde );
        }
        
        // removes listeners from the active canvas
        public void removeListeners() {
            if( component != null ) {
                component.removeMouseListener( this );
                component.removeMouseMotionListener( this );
            }
            component = null;
        }
        
        // adds listeners to the active canvas
        public void addListeners() {
            // Detaching first keeps this listener from being registered twice on the same
            // component. It also releases the previous inner canvas when the tool is restarted on
            // a new one.
            removeListeners();
            if( tool != null ) {
                component = tool.getInnerCanvas();
            }
            // Only mouse and mouse-motion listeners are attached here. The drag-and-drop callbacks
            // of this same object are handed out through the getInternal...Listener methods
            // instead.
            if( component != null ) {
                component.addMouseListener( this );
                component.addMouseMotionListener( this );
            }
        }
    }
    
    protected void init() {
        // Mouse input starts after the base initialization, because addListeners asks the tool for
        // its inner canvas.
        super.init();
        this.startMouseInput();
    }
    
    /**
     * Initializes and adds the mouse listeners.
     */
    public void startMouseInput() {
        mouseInputHandler.addListeners();
    }
    
    /**
     * Removes the mouse listeners.
     */
    public void stopMouseInput() {
        mouseInputHandler.removeListeners();
    }
    
    /**
     * Resets the cursor of this tool to its default cursor.
     */
    public void resetTool() {
        this.setCursor( defaultCursor );
    }
    
    /**
     * Overrides <b>TSEWindowTool.setTool</b> to stop mouse input, so that child tool input does not conflict with parent
     * tool input.
     * 
     * @param tool
     *        Child tool to set.
     */
    @Override
    public void setTool(TSEWindowTool tool) {
        // Input stops before the child is set, so parent and child never both react to the same
        // events. Nothing here restarts it; startMouseInput must be called again to resume this
        // tool's input.
        stopMouseInput();
        super.setTool(tool);
    }
    
    private final void mouseClickedEvent( MouseEvent e ) {
        onMouseClicked( e );
    }
    
    private final void mouseEnteredEvent( MouseEvent e ) {
        onMouseEntered( e );
    }
    
    private final void mouseExitedEvent( MouseEvent e ) {
        onMouseExited( e );
    }
    
    private final void mousePressedEvent( MouseEvent e ) {
        // Every press clears the drag flag. This way a flag left over from an earlier drag that
        // never reported its end cannot suppress onMouseDragged for later drags.
        setDragInProgress( false );
        onMousePressed( e );
    }
    
    private final void mouseReleasedEvent( MouseEvent e ) {
        setDragInProgress( false );
        onMouseReleased( e );
    }
    
    private final void mouseDraggedEvent( MouseEvent e ) {
        // prevent notification of drag when a true drag is in progress
        if( !isDragInProgress() ) {
            onMouseDragged( e );
        }
    }
    
    private final void mouseMovedEvent( MouseEvent e ) {
        onMouseMoved( e );
    }
    
    private final void dragGestureRecognizedEvent( DragGestureEvent dge ) {
        // only react to drag actions the canvas accepts
        if( ( dge.getDragAction() & this.getSwingCanvas().getAcceptableDragActions() ) != 0 ) {
            // The flag is set before the hook runs, so any mouse-drag events that follow are
            // suppressed during the drag-and-drop.
            setDragInProgress( true );
            onDragGestureRecognized( dge );
        }
    }
    
    private final void dragDropEndEvent( DragSourceDropEvent e ) {
        // The flag is cleared whether the drop succeeded or not, so plain mouse drags are reported
        // again afterwards.
        setDragInProgress( false );
        onDragDropEnd( e );
    }
    
    private final void dragEnterEvent( DragSourceDragEvent e ) {
        onDragEnter( e );
    }
    
    private final void dragOverEvent( DragSourceDragEvent e ) {
        onDragOver( e );
    }
    
    private final void dragExitEvent( DragSourceEvent e ) {
        onDragExit( e );
    }
    
    private final void dropActionChangedEvent( DragSourceDragEvent e ) {
        onDropActionChanged( e );
    }
    
    private final void dragEnterEvent( DropTargetDragEvent e ) {
    	// When a drag enters this canvas as a drop target, the action of the currently active tool
    	// is cancelled before the hook runs. Only this drop-target entry does so; the drag-source
    	// enter at dragEnterEvent(DragSourceDragEvent) does not.
    	getToolManager().getActiveTool().cancelAction();
        onDragEnter( e );
    }
    
    private final void dragOverEvent( DropTargetDragEvent e ) {
        onDragOver( e );
    }
    
    private final void dropActionChangedEvent( DropTargetDragEvent e ) {
        onDropActionChanged( e );
    }
    
    private final void dragExitEvent( DropTargetEvent e ) {
        onDragExit( e );
    }
    
    private final void dropEvent( DropTargetDropEvent e ) {
        onDrop( e );
    }
    
    /**
     * Invoked when the mouse button has been clicked (pressed and released) on a
     * component.
     * 
     * @param e
     *        The mouse event.
     */
    public void onMouseClicked( MouseEvent e ) {
        // Every on... hook by default passes the event to the canvas's default tool. An active
        // tool that does not override a hook therefore leaves that event to the default tool. The
        // identity check stops the default tool from forwarding to itself without end. Default
        // tools that are not TSEWindowInputTool instances get nothing.
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onMouseClicked( e );
            }
        }
    }
    
    /**
     * Invoked when a mouse button has been pressed on a component.
     * 
     * @param e
     *        The mouse event.
     */
    public void onMousePressed( MouseEvent e ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onMousePressed( e );
            }
        }
    }
    
    /**
     * Invoked when a mouse button has been released on a component.
     * 
     * @param e
     *        The mouse event.
     */
    public void onMouseReleased( MouseEvent e ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onMouseReleased( e );
            }
        }
    }
    
    /**
     * Invoked when a mouse button is pressed on a component and then dragged.
     * 
     * @param e
     *        The mouse event.
     */
    public void onMouseDragged( MouseEvent e ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onMouseDragged( e );
            }
        }
    }
    
    /**
     * Invoked when the mouse has been moved on a component with no buttons down.
     * 
     * @param e
     *        The mouse event.
     */
    public void onMouseMoved( MouseEvent e ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onMouseMoved( e );
            }
        }
    }
    
    /**
     * Invoked when the mouse enters a component.
     * 
     * @param e
     *        The mouse event.
     */
    public void onMouseEntered( MouseEvent e ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onMouseEntered( e );
            }
        }
    }
    
    /**
     * Invoked when the mouse exits a component.
     * 
     * @param e
     *        The mouse event.
     */
    public void onMouseExited( MouseEvent e ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onMouseExited( e );
            }
        }
    }
    
    /**
     * Invoked when a drag gesture accepted by the canvas has been recognized.
     * 
     * @param dge
     *        The drag gesture event.
     */
    public void onDragGestureRecognized( DragGestureEvent dge ) {
        // This hook is reached only after dragGestureRecognizedEvent has matched the canvas's
        // acceptable drag actions, so forwarded gestures are already filtered.
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDragGestureRecognized( dge );
            }
        }
    }
    
    /**
     * Invoked when the drag operation has terminated, with or without success.
     * 
     * @param dsde
     *        The drop event for the drag drop.
     */
    public void onDragDropEnd( DragSourceDropEvent dsde ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDragDropEnd( dsde );
            }
        }
    }
    
    /**
     * Called as the hotspot enters a platform dependent drop site.
     * 
     * @param dsde
     *        The drag source drag event.
     */
    public void onDragEnter( DragSourceDragEvent dsde ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDragEnter( dsde );
            }
        }
    }
    
    /**
     * Called as the hotspot moves over a platform dependent drop site.
     * 
     * @param dsde
     *        the <code>DragSourceDragEvent</code>
     */
    public void onDragOver( DragSourceDragEvent dsde ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDragOver( dsde );
            }
        }
    }
    
    /**
     * Called as the hotspot exits a platform dependent drop site.
     * 
     * @param dse
     *        the <code>DragSourceEvent</code>
     */
    public void onDragExit( DragSourceEvent dse ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDragExit( dse );
            }
        }
    }
    
    /**
     * Called as the user modifies the drop gesture during a drag operation.
     * 
     * @param dsde
     *        The drag source drag event.
     */
    public void onDropActionChanged( DragSourceDragEvent dsde ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDropActionChanged( dsde );
            }
        }
    }
    
    /**
     * Called when the dragged object enters the drop site.
     * 
     * @param dtde
     *        The drop target drag event.
     */
    public void onDragEnter( DropTargetDragEvent dtde ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDragEnter( dtde );
            }
        }
    }
    
    /**
     * Called while the dragged object moves over the drop site.
     * 
     * @param dtde
     *        The drop target drag event.
     */
    public void onDragOver( DropTargetDragEvent dtde ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDragOver( dtde );
            }
        }
    }
    
    /**
     * <code>onDropActionChanged</code> is called if the drop action has
     * changed after the drag operation was initiated.
     * 
     * @param dtde
     *        The drop target drag event.
     */
    public void onDropActionChanged( DropTargetDragEvent dtde ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDropActionChanged( dtde );
            }
        }
    }
    
    /**
     * Called on the drop site as the drag leaves it.
     * 
     * @param dte
     *        The drop target event.
     */
    public void onDragExit( DropTargetEvent dte ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDragExit( dte );
            }
        }
    }
    
    /**
     * Called on the drop site when the dragged object is dropped.
     * 
     * @param dtde
     *        the drop target event.
     */
    public void onDrop( DropTargetDropEvent dtde ) {
        TSTool defaultTool = this.getSwingCanvas().getToolManager().getDefaultTool();
        if( defaultTool != this ) {
            if( defaultTool instanceof TSEWindowInputTool ) {
                ( (TSEWindowInputTool)defaultTool ).onDrop( dtde );
            }
        }
    }
    
    /**
     * getWorldX and getWorldY consult this on every event, so overriding it changes which modifier
     * turns snapping off.
     */
    public boolean isAlignmentEnabled( InputEvent e ) {
        // alignment is disabled while Alt is held down
        return !e.isAltDown();
    }
    
    /**
     * Gets the internal drag gesture listener for this tool.
     * 
     * @return the internal drag gesture listener for this tool.
     */
    public DragGestureListener getInternalDragGestureListener() {
        return mouseInputHandler;
    }
    
    /**
     * Gets the internal drag source listener for this tool.
     * 
     * @return the internal drag source listener for this tool.
     */
    protected DragSourceListener getInternalDragSourceListener() {
        return mouseInputHandler;
    }
    
    /**
     * Gets the internal drop target listener for this tool.
     * 
     * @return the internal drop target listener for this tool.
     */
    public DropTargetListener getInternalDropTargetListener() {
        return mouseInputHandler;
    }
    
    /**
     * Returns the world coordinate point at the position in the given mouse event.
     * 
     * @param e
     *        A mouse event.
     * @return The world coordinate point at the position in the mouse event.
     */
    public TSConstPoint getWorldPoint( MouseEvent e ) {
    	// Each coordinate is aligned, or not, by the same event, so x and y are always snapped
    	// together or left raw together.
    	return new TSConstPoint(getWorldX(e), getWorldY(e));
    }
    
    /**
     * Returns the world coordinate point at the position in the given mouse event,
     * without any alignment.
     * 
     * @param e
     *        A mouse event.
     * @return The world coordinate point at the position in the mouse event without aligning.
     */
    public TSConstPoint getNonalignedWorldPoint( MouseEvent e ) {
    	return new TSConstPoint(getNonalignedWorldX(e), getNonalignedWorldY(e));
    }
    /**
     * Gets the world coordinate from the <i>x</i> window location in the given mouse
     * event.
     * 
     * @param e
     *        A mouse event.
     * @return The <i>x</i> world coordinate from the mouse event.
     */
    public double getWorldX( MouseEvent e ) {
        if( isAlignmentEnabled( e ) ) {
            return getAlignedWorldX( e );
        } else {
            return getNonalignedWorldX( e );
        }
    }
    
    /**
     * Gets the real <i>x</i> world coordinate from the given mouse
     * event without any alignment performed.
     * 
     * @param e
     *        A mouse event.
     * @return The real <i>x</i> world coordinate from the mouse event.
     */
    public double getNonalignedWorldX( MouseEvent e ) {
        // The pointer's window x is mapped through the canvas transform. The result ignores both
        // the grid and the grid offset.
        return ( (TSBaseTransform)( (TSBaseSwingCanvas)getSwingCanvas() ).getTransform() ).xToWorld( e.getX() );
    }
    
    /**
     * Gets the world coordinate from the <i>y</i> window location in the given mouse
     * event.
     * 
     * @param e
     *        A mouse event.
     * @return The <i>y</i> world coordinate from the mouse event.
     */
    public double getWorldY( MouseEvent e ) {
        if( isAlignmentEnabled( e ) ) {
            return getAlignedWorldY( e );
        } else {
            return getNonalignedWorldY( e );
        }
    }
    
    /**
     * Gets the real <i>y</i> world coordinate from the given mouse
     * event without any alignment performed.
     * 
     * @param e
     *        A mouse event.
     * @return The real <i>y</i> world coordinate from the mouse event.
     */
    public double getNonalignedWorldY( MouseEvent e ) {
        return ( (TSBaseTransform)( (TSBaseSwingCanvas)getSwingCanvas() ).getTransform() ).yToWorld( e.getY() );
    }
    
    /**
     * Returns the aligned world coordinate point at the position in the given mouse event.
     * 
     * @param e
     *        A mouse event.
     * @return The world coordinate point at the position in the mouse event adjusted for
     *         alignment.
     */
    public TSConstPoint getAlignedWorldPoint( MouseEvent e ) {
    	return new TSPoint(getAlignedWorldX(e), getAlignedWorldY(e));
    }
    
    /**
     * Returns the aligned <i>x</i> world coordinate from the given mouse event.
     * If the canvas has a grid present, this method will return the <i>x</i>
     * coordinate snapped to the nearest grid plus the grid offset.
     * Otherwise, it will return the <i>x</i> coordinate unchanged.
     * 
     * @param e
     *        A mouse event.
     * @return The <i>x</i> world coordinate snapped to the nearest grid, if present.
     */
    public double getAlignedWorldX( MouseEvent e ) {
        // Snapping starts from the raw world value. Without a grid the raw value is returned, and
        // the grid offset is ignored.
        double x = this.getNonalignedWorldX( e );
        
        if( ( (TSBaseSwingCanvas)this.getSwingCanvas() ).hasGrid() ) {
            // The offset is added after snapping to the nearest grid line. For example, with lines
            // 10 apart and an offset of 3, a raw x of 24 snaps to 20 and is returned as 23.
            x = ( this.getGridOffsetX() + ( (TSBaseSwingCanvas)this.getSwingCanvas() ).getGrid().getNearestGridX( x ) );
        }
        return x;
    }
    
    /**
     * Returns the aligned <i>y</i> world coordinate from the given mouse event.
     * 
     * @param e
     *        A mouse event.
     * @return The <i>y</i> world coordinate snapped to the nearest grid, if present.
     */
    public double getAlignedWorldY( MouseEvent e ) {
        double y = this.getNonalignedWorldY( e );
        
        if( ( (TSBaseSwingCanvas)this.getSwingCanvas() ).hasGrid() ) {
            // The same rule applies as for x. With lines 10 apart and an offset of -2, a raw y of
            // 38 snaps to 40 and is returned as 38.
            y = ( this.getGridOffsetY() + ( (TSBaseSwingCanvas)this.getSwingCanvas() ).getGrid().getNearestGridY( y ) );
        }
        return y;
    }
    
    /**
     * This method sets the grid offset that snap-to-grid operations use.
     * 
     * @param offsetX
     *        the horizontal offset of the grid
     * @param offsetY
     *        the vertical offset of the grid
     */
    public void setGridOffset( double offsetX, double offsetY ) {
        this.gridOffsetX = offsetX;
        this.gridOffsetY = offsetY;
    }
    
    /**
     * This method sets the grid offset that snap-to-grid operations use based on the grid
     * alignment of the given point.
     * 
     * @param point
     *        The position of a point used to find the offset with the grid alignment.
     */
    public void setGridOffset( TSConstPoint point ) {
        // The offsets are reset first, so without a grid they end up 0 rather than keeping values
        // from an earlier point.
        gridOffsetX = 0;
        gridOffsetY = 0;
        if( ( (TSBaseSwingCanvas)this.getSwingCanvas() ).hasGrid() ) {
            // The offset is the point's distance from its nearest grid line. With lines 10 apart,
            // a point at x 23 gives 23 - 20 = 3. Aligned x values then fall 3 past each line, and
            // the point stays where it is.
            gridOffsetX = point.getX() - ( (TSBaseSwingCanvas)this.getSwingCanvas() ).getGrid().getNearestGridX(
                    point.getX() );
            gridOffsetY = point.getY() - ( (TSBaseSwingCanvas)this.getSwingCanvas() ).getGrid().getNearestGridY(
                    point.getY() );
        }
    }
    
    /**
     * This method returns the horizontal offset of the grids to align with.
     * 
     * @return The horizontal offset of the grids to align with.
     */
    public double getGridOffsetX() {
        return gridOffsetX;
    }
    
    /**
     * This method returns the vertical offset of the grids to align with.
     * 
     * @return The vertical offset of the grids to align with.
     */
    public double getGridOffsetY() {
        return gridOffsetY;
    }
    
    /**
     * Obtains the tooltip text for the object underneath the mouse pointer.
     * 
     * @return The tooltip text for the object under the mouse pointer.
     *         Returns <code>null</code> if tooltips should not be shown.
     * @param event
     *        Mouse event containing information on mouse pointer location.
     */
    public String getToolTipText( MouseEvent event ) {
        // Both spellings return the same text, so overriding getTooltipText changes what this
        // method returns as well.
        return getTooltipText( event );
    }
    
    /**
     * Obtains the tooltip text for the object underneath the mouse pointer.
     * 
     * @return The tooltip text for the object under the mouse pointer.
     *         Returns <code>null</code> if tooltips should not be shown.
     * @param event
     *        Mouse event containing information on mouse pointer location.
     */
    public String getTooltipText( MouseEvent event ) {
        String tooltipText = null;
        String formattedTooltip = null;
        
        // Hit testing uses the raw pointer position, not a grid-snapped one, so the tooltip
        // belongs to the object actually under the pointer.
        TSConstPoint worldPoint = this.getNonalignedWorldPoint( event );
        TSHitTesting hitTest = this.getHitTesting();
        
        TSToolPreferenceTailor preferenceData = new TSToolPreferenceTailor( ( (TSBaseSwingCanvas)this.getSwingCanvas() ).getPreferenceData() );
        // The nested-graph preference decides whether the hit test also searches child graphs.
        boolean searchChildren = preferenceData.isNestedGraphInteractionEnabled();
        
        // find the object at this location
        TSEObject target = hitTest.getGraphObjectAt( worldPoint, getGraph(), searchChildren );
        
        if( target != null ) {
            tooltipText = target.getTooltipText();
        }
        
        // The result stays null when nothing is hit, when the object has no tooltip text, or when
        // that text is empty.
        if( ( tooltipText != null ) && ( tooltipText.length() > 0 ) ) {
            // skip tooltips made only of spaces and new line characters
            boolean notEmpty = false;
            // Only ' ' and '\n' count as blank here. Text made only of tabs or carriage returns
            // still produces a tooltip.
            for( int i = 0; i < tooltipText.length(); ++i ) {
                if( ( tooltipText.charAt( i ) != ' ' ) && ( tooltipText.charAt( i ) != '\n' ) ) {
                    notEmpty = true;
                    break;
                }
            }
            
            if( notEmpty ) {
                // replace new line characters with HTML line breaks
                int pos = -1;
                // The search restarts at the index of the inserted "<br>", whose first character
                // is '<', so each newline is replaced exactly once. For example, "a\nb" becomes
                // "a<br>b".
                while( ( pos = tooltipText.indexOf( "\n", pos ) ) != -1 ) {
                    tooltipText = tooltipText.substring( 0, pos ) + "<br>" + tooltipText.substring( pos + 1 );
                }
                
                // wrap the text in the canvas tooltip format
                formattedTooltip = TSSystem.replace( TSBaseSwingCanvas.getTooltipFormat(),
                        TSBaseSwingCanvas.TOOLTIP_PLACEHOLDER, tooltipText );
            }
        }
        
        return formattedTooltip;
    }
    
    /**
     * Obtains the tooltip location for the object underneath the mouse pointer.
     * 
     * @return The tooltip location for the object under the mouse pointer.
     * @param event
     *        Mouse event containing information on mouse pointer location.
     */
    public Point getToolTipLocation( MouseEvent event ) {
        return this.getSwingCanvas().getToolTipLocation( event );
    }
    
    /**
     * Gets the mouse event. This implementation always returns <code>null</code>.
     */
    public MouseEvent getMouseEvent() {
    	return null;
    }
    
    /**
     * Returns whether a drag operation is in progress.
     */
    protected boolean isDragInProgress() {
        // This is read by mouseDraggedEvent to decide whether onMouseDragged is called.
        return dragging;
    }
    
    /**
     * Sets whether a drag operation is in progress.
     * @param state Whether a drag operation is in progress.
     */
    protected void setDragInProgress(boolean state) {
        // Subclasses that set this to true suppress onMouseDragged until the next press, release
        // or drag-drop end.
        dragging = state;
    }
}
