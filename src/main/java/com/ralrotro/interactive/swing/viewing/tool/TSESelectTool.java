package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.TSESolidObject;
import com.ralrotro.graphicaldrawing.complexity.TSEHidingManager;
import com.ralrotro.graphicaldrawing.ui.TSEAnnotatedUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;
import com.ralrotro.interactive.TSHitTesting;
import com.ralrotro.interactive.command.editing.TSECollapseCommand;
import com.ralrotro.interactive.command.editing.TSEExpandCommand;
import com.ralrotro.interactive.command.editing.TSEUnhideCommand;
import com.ralrotro.interactive.command.editing.TSEViewChildGraphCommand;
import com.ralrotro.interactive.command.editing.TSEViewParentGraphCommand;
import com.ralrotro.interactive.swing.TSECursorManager;
import com.ralrotro.interactive.swing.editing.tool.TSECreatePNodeTool;
import com.ralrotro.interactive.swing.editing.tool.TSEEditTextTool;
import com.ralrotro.interactive.swing.editing.tool.TSEMoveSelectedTool;
import com.ralrotro.interactive.swing.editing.tool.TSEReconnectEdgeTool;
import com.ralrotro.interactive.swing.editing.tool.TSEResizeGraphObjectTool;
import com.ralrotro.interactive.swing.editing.tool.TSETransferSelectedTool;
import com.ralrotro.interactive.swing.editing.tool.TSEditingToolPreferenceTailor;
import com.ralrotro.interactive.swing.tool.TSChildTool;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.interactive.swing.tool.TSToolPreferenceTailor;
import com.ralrotro.util.TSLicenseRuntimeException;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.db;
import com.ralrotro.util.event.TSBaseEventManager;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

/**
 * The base input tool for selecting, moving, resizing and editing graph
 * objects, for navigating nested graphs and for expanding and collapsing nodes.
 */
public class TSESelectTool extends TSEWindowInputTool
{
	/**
	 * Mode constant indicating that a graph object must be resized.
	 */
	private static final int PRE_RESIZE = 1;

	/**
	 * Mode constant indicating that the selection must be moved.
	 */
	private static final int PRE_MOVE = 2;

	/**
	 * Mode constant indicating that a graph object must be edited.
	 */
	private static final int PRE_EDIT = 3;

	/**
	 * Mode constant indicating that an edge must be bent.
	 */
	private static final int PRE_BEND = 4;

	/**
	 * Mode constant indicating marquee selection has been pre selected.
	 */
	private static final int PRE_MARQUEE = 5; 

	/**
	 * Mode constant indicating the default selection state.
	 */
	private static final int SELECT = 6;

	/**
	 * Mode constant indicating an expanded pre-marquee selection.
	 */
	private static final int EXPANDED_PRE_MARQUE = 7;

	/**
	 * Mode constant indicating that a selected object must be moved or deselected.
	 */
	private static final int PRE_MOVE_TOGGLE_SELECT = 8;

	/**
	 * Mode constant indicating that a selected edge must be bent or deselected.
	 */
	private static final int PRE_BEND_TOGGLE_SELECT = 9;


	/**
	 * Default constructor for the selection tool. It sets the default and action
	 * cursors.
	 */
	public TSESelectTool() {
		db.a(db.ay);
		setDefaultCursor( TSECursorManager.getCursor( "SelectDefault.32x32", Cursor.DEFAULT_CURSOR ) );
		setActionCursor( TSECursorManager.getCursor( "SelectAction.32x32", Cursor.MOVE_CURSOR ) );
		mode = SELECT;
	}


	/**
	 * Receives mouse pressed events.
	 *
	 * @param event The MouseEvent object associated with the mouse pressed
	 * event.
	 */
	@Override
	public void onMousePressed(MouseEvent event) {
		// The event manager context is switched to this tool's context for the whole press and
		// restored at the end, including on the license exception path below.
		int oldContext = ( ( TSBaseEventManager )getEventManager() ).getContext();
		( ( TSBaseEventManager )getEventManager() ).setContext(getEventContext());

		// Only a plain left button press that is not a popup trigger is interpreted here. Every
		// other press goes to the superclass.
		if ( ( event.getModifiers() & InputEvent.BUTTON1_MASK ) != 0 && !event.isPopupTrigger() ) {
			TSConstPoint worldPoint = getNonalignedWorldPoint(event);
			// Grid snapping is fixed at press time and stored, so the move and transfer tools
			// started later by a drag use the alignment state from the press.
			isGridOn = ( ( TSBaseSwingCanvas )getSwingCanvas() ).hasGrid() && isAlignmentEnabled(event);
			startPoint = worldPoint;

			TSToolPreferenceTailor preferenceTailor =
				new TSViewingToolPreferenceTailor( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getPreferenceData() );
			boolean isNestedGraphInteractionEnabled = preferenceTailor.isNestedGraphInteractionEnabled();

			TSHitTesting hitTesting = getHitTesting();

			TSEObject graphObject = null;

			TSEGraph graph = getGraph();
			int grapple = hitTesting.getGrappleAt(worldPoint, graph, isNestedGraphInteractionEnabled);
			TSESolidObject grappleOwner = null;
			// 0 means no grapple
			if( grapple != 0 ) {

				grappleOwner = hitTesting.getOwnerOfGrappleAt(worldPoint, graph, isNestedGraphInteractionEnabled);
				// A grapple that the rectangular UI reports as disabled is treated as no grapple,
				// so the press falls through to normal hit testing.
				if( grappleOwner.getUI() instanceof TSERectangularUI &&
						!((TSERectangularUI) grappleOwner.getUI()).isGrappleEnabled(grapple) ) {
					grapple = 0;
				}

			}
			// Grapple value 16 is not treated as a resize. Its owner becomes the pressed object,
			// while any other nonzero grapple starts a resize.
			if (grapple == 16) {
				graphObject = grappleOwner;
			} else if ( grapple != 0 ) {
				mode = PRE_RESIZE;
			} else {
				selectedGraph = getGraph();
				if (isNestedGraphInteractionEnabled) {
					selectedGraph = hitTesting.getGraphAt(worldPoint, getGraph());
				}

				// The graph under the point is marked selected before the object hit test.
				// getSelectedGraph, used during drag, depends on this value.
				selectedGraph.setSelected(true);
				graphObject = hitTesting.getGraphObjectAt(worldPoint, getGraph(), isNestedGraphInteractionEnabled );
				if ( graphObject == null) {
					// A double click on empty space descends into an expanded node under the
					// point, or goes up to the parent graph when there is none.
					if (event.getClickCount() == 2 && isNestedGraphInteractionEnabled) {
						TSENode node = hitTesting.getExpandedNodeAt(worldPoint, getGraph(), true);
						if (node != null) {
							goToChildGraph(node);
						} else {
							goToParentGraph();
						}
					} else {
						// A marquee selection may start.
						mode = PRE_MARQUEE;
					}
				}
			}

			if( graphObject != null) {
				if ( graphObject instanceof TSEEdge &&
					( ( TSEEdge )graphObject ).getChildGraph() != null && event.getClickCount() == 2 ) {
					goToChildGraph(( TSEEdge )graphObject);
				} else if (graphObject instanceof TSENode &&
					graphObject.getUI() != null &&
					((TSENodeUI) graphObject.getUI()).hasChildGraphMark() &&
					( ( TSConstRect )((TSENodeUI) graphObject.getUI()).getChildGraphMarkBounds()).contains(startPoint) &&
					event.getClickCount() == 2) {
					// Expanding or collapsing can throw a license exception. The context is
					// restored before rethrowing so the event manager is not left in this tool's
					// context.
					try
					{
						if (((TSENode) graphObject).isExpanded() )
							collapseNode(( TSENode )graphObject);
						else
							expandNode(( TSENode )graphObject);
					}
					catch(TSLicenseRuntimeException e) {
						// set back previous context
						( ( TSBaseEventManager )getEventManager() ).setContext(oldContext);
						
						throw e;
					}
				} else if (graphObject instanceof TSENode &&
					graphObject.getUI() != null &&
					((TSENodeUI) graphObject.getUI()).hasHideMark() &&
					( ( TSConstRect )((TSENodeUI) graphObject.getUI()).getHideMarkBounds()).contains(startPoint) &&
					event.getClickCount() == 2) {
					unhideNeighborsAndIncidentEdges((TSENode) graphObject);
				} else if ( !graphObject.isSelected() ) {
					deselectAllExcept( graphObject, event);

					if ( graphObject instanceof TSEEdge || graphObject instanceof TSEConnector ) {
						if ( graphObject instanceof TSEEdge){
							mode = PRE_BEND;
						}
					} else {
						mode = PRE_MOVE;
					}
				} else if (event.isControlDown()) {
					if ( graphObject instanceof TSEEdge){
						mode = PRE_BEND_TOGGLE_SELECT;
					} else if ( graphObject instanceof TSEConnector) {
						((TSBaseSwingCanvas) getSwingCanvas()).deselectObject(graphObject, true);
					} else {
						mode = PRE_MOVE_TOGGLE_SELECT;
					}
				} else {
					if ( graphObject instanceof TSEEdge){
						mode = PRE_BEND;
					} else if ( graphObject instanceof TSEPNode) {
						mode = PRE_MOVE;
					} else if ( !(graphObject instanceof TSEConnector)){
						if ( event.getClickCount() == 2 ) {
							mode = PRE_EDIT;
						} else {
							mode = PRE_MOVE;
						}
						// Nodes and labels whose annotation is not editable never enter PRE_EDIT,
						// even on a double click.
						if ( ( graphObject instanceof TSENode ||
							graphObject instanceof TSENodeLabel ||
							graphObject instanceof TSEConnectorLabel ||
							graphObject instanceof TSEEdgeLabel ) &&
							graphObject.getUI()!= null &&
							!((TSEAnnotatedUI) graphObject.getUI()).isAnnotationEditable()) {
							mode = PRE_MOVE;
						}
					}
				}

			}
		} else {
			super.onMousePressed( event );
		}
		( ( TSBaseEventManager )getEventManager() ).setContext(oldContext);
	}


	/**
	 * Receives mouse dragged events.
	 *
	 * @param event The MouseEvent object associated with the mouse dragged event.
	 */
	@Override
   public void onMouseDragged( MouseEvent event ) {
		// Drags are handled only while this tool is active. Once a child tool has been installed
		// by setTool, it receives the events and this switch is skipped.
		if ( this == getToolManager().getActiveTool() ) {
			switch ( mode ) {
				case EXPANDED_PRE_MARQUE:
					// PRE_MARQUE uses the same method as
					// EXPANDED_PRE_MARQUE, so the cases are being
					// coded together.
				case PRE_MARQUEE:
					selectRegion( startPoint );
					break;
				case PRE_RESIZE:
					resizeGraphObject( startPoint );
					break;
				case PRE_MOVE_TOGGLE_SELECT:
					TSEGraph currentSelectedGraph = getSelectedGraph();
					if ( currentSelectedGraph.hasSelected() || ( ((TSDGraph) getSelectedGraph()).getOwnerGraphManager().queryIntergraph() != null &&
						((TSEGraph) ((TSDGraph) getSelectedGraph()).getOwnerGraphManager().queryIntergraph()).hasSelected() ) ) {
						// Determine whether it's a Windows or a Mac.
						boolean isMac = System.getProperty("os.name").startsWith("Mac");

						// Check if a transfer keystroke is down. On a
						// Mac platform, this will be the "SHIFT" key
						// pressed at the same time as a "MOUSE" click,
						// while on a Windows it will be the "CONTROL"
						// key.
						if (isMac && event.isShiftDown() || !isMac && event.isControlDown()) {
							transferSelected(startPoint);
						} else {
							moveSelected( startPoint );
						}
					}
					break;
				case PRE_BEND_TOGGLE_SELECT:
					// If createPNode installs a new tool, the same drag event is forwarded to it
					// so the bend follows the mouse from the first motion. The check against this
					// avoids calling this method again.
					createPNode(startPoint);
					TSEWindowInputTool tool = (TSEWindowInputTool)getToolManager().getActiveTool();
					if( tool != this ) {
						tool.onMouseDragged(event);
					}
					break;
				case PRE_EDIT:
					// change the mode to PRE_MOVE, so if the user drags the mouse, the objects will move.
					mode = PRE_MOVE;
				// PRE_EDIT falls through into PRE_MOVE on purpose, so dragging after a double
				// click moves the selection instead of opening the text editor.
				case PRE_MOVE:
					currentSelectedGraph = getSelectedGraph();
					if ( currentSelectedGraph.hasSelected() || ( ((TSDGraph) getSelectedGraph()).getOwnerGraphManager().queryIntergraph() != null &&
						((TSEGraph) ((TSDGraph) getSelectedGraph()).getOwnerGraphManager().queryIntergraph()).hasSelected() ) )
						{
							// Determine whether it's a Windows or a Mac.
							boolean isMac = System.getProperty("os.name").startsWith("Mac");

							// Check if a transfer keystroke is down. On a
							// Mac platform, this will be the "SHIFT" key
							// pressed at the same time as a "MOUSE" click,
							// while on a Windows it will be the "CONTROL"
							// key.
							if (isMac && event.isShiftDown() || !isMac && event.isControlDown()) {
								transferSelected(startPoint);
							} else {
								moveSelected( startPoint );
							}
						}
					break;
				case PRE_BEND:
					 createPNode(startPoint);
					 tool = (TSEWindowInputTool)getToolManager().getActiveTool();
					if( tool != this ) {
						tool.onMouseDragged(event);
					}
					break;
			}
		}

		// The mode must be reset for further events.
		mode = SELECT;
	}


	/**
	 * Receives mouse released events. Depending on the mode, it performs
	 * specific actions.
	 *
	 * @param event The MouseEvent object associated with the mouse released event.
	 */
	@Override
   public void onMouseReleased( MouseEvent event ) {
		int oldContext = ( ( TSBaseEventManager )getEventManager() ).getContext();
		( ( TSBaseEventManager )getEventManager() ).setContext(getEventContext());

		if ( ( event.getModifiers() & InputEvent.BUTTON1_MASK ) != 0 && !event.isPopupTrigger() ) {

			TSHitTesting hitTesting = getHitTesting();
			TSToolPreferenceTailor preferenceTailor =
				new TSViewingToolPreferenceTailor( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getPreferenceData() );
			boolean isNestedGraphInteractionEnabled = preferenceTailor.isNestedGraphInteractionEnabled();

			// A press on empty space followed by a release without a drag clears the selection,
			// unless Shift or Control is held to keep it.
			if ( (mode == PRE_MARQUEE) && !event.isShiftDown() && !event.isControlDown()) {
				((TSBaseSwingCanvas) getSwingCanvas()).deselectAll(true);
			} else if ( mode == PRE_BEND || mode == PRE_BEND_TOGGLE_SELECT) { // Bend mode without a drag: only the selection changes.

				// The object is hit-tested again at the press point, because the release location
				// can differ from it.
				TSEObject graphObject = hitTesting.getGraphObjectAt( startPoint, getGraph(), isNestedGraphInteractionEnabled);
				if (mode == PRE_BEND_TOGGLE_SELECT) {
					((TSBaseSwingCanvas) getSwingCanvas()).deselectObject(graphObject, true);
				} else {
					deselectAllExcept( graphObject, event);
				}
			} else if ( mode == PRE_EDIT) { // Editing mode. The selected element must go to the edit mode.
				TSESolidObject graphObject = ( TSESolidObject )hitTesting.getGraphObjectAt
				( startPoint, getGraph(), isNestedGraphInteractionEnabled);

				// When the text is not over an object, a selected grapple owner at the press point
				// is used, so a double click on a grapple still edits.
				if ( graphObject == null ) {
					TSEGraph graph = getGraph();
					TSESolidObject grappleOwner = hitTesting.getOwnerOfGrappleAt( startPoint,
                                                                               graph,
                                                                               isNestedGraphInteractionEnabled);
					if ( grappleOwner != null && grappleOwner.isSelected() ) {
						graphObject = grappleOwner;
					}
				}

				if ( graphObject != null ) {
					// With several objects selected, a double click narrows the selection to this
					// object instead of editing.
					if (((TSBaseSwingCanvas) getSwingCanvas()).getGraph().numberOfSelectedObjects() > 1) {
						deselectAllExcept(graphObject, event);
					} else {
						editText( graphObject );
					}
				}
			} else if (mode == PRE_MOVE || mode == PRE_MOVE_TOGGLE_SELECT) {
				TSEObject graphObject = hitTesting.getGraphObjectAt( startPoint, getGraph(), isNestedGraphInteractionEnabled );

				if ( mode == PRE_MOVE_TOGGLE_SELECT ) {
					((TSBaseSwingCanvas) getSwingCanvas()).deselectObject(graphObject, true);
				} else {
					deselectAllExcept(graphObject, event);
				}
			} else if ( !event.isShiftDown() && !event.isControlDown() && startPoint != null) {
				TSEObject graphObj = hitTesting.getGraphObjectAt( startPoint, getGraph(), isNestedGraphInteractionEnabled );
				if (graphObj instanceof TSEConnector) {
					deselectAllExcept(graphObj, event);
				}
			}

			// Mode returns to SELECT after every handled left button release.
			mode = SELECT;
		} else {
			super.onMouseReleased( event );
		}

		( ( TSBaseEventManager )getEventManager() ).setContext(oldContext);
	}


	/**
	 * Receives mouse moved events. Depending on what is under the cursor, it can
	 * change to a different cursor or send its event to a different tool.
	 *
	 * @param event The MouseEvent object associated with the mouse moved event.
	 */
	@Override
   public void onMouseMoved( MouseEvent event ) {
		// Only change cursors if this is the active tool.
		if ( this == getToolManager().getActiveTool() ||
			( getToolManager().getActiveTool() instanceof TSChildTool &&
			this == ((TSChildTool) getToolManager().getActiveTool()).getParentTool())
		) {
			TSToolPreferenceTailor preferenceTailor =
				new TSViewingToolPreferenceTailor( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getPreferenceData() );
			boolean isNestedGraphInteractionEnabled = preferenceTailor.isNestedGraphInteractionEnabled();
			TSHitTesting hitTesting = getHitTesting();

			TSConstPoint worldPoint = getNonalignedWorldPoint(event);
			TSEGraph graph = getGraph();
			int grapple = hitTesting.getGrappleAt(worldPoint, graph, isNestedGraphInteractionEnabled);
			if( grapple != 0 ) {
				TSESolidObject grappleOwner = hitTesting.getOwnerOfGrappleAt(worldPoint, graph, isNestedGraphInteractionEnabled);
				if( grappleOwner.getUI() instanceof TSERectangularUI) {
					TSERectangularUI rectangularUI = (TSERectangularUI) grappleOwner.getUI();
					if( !rectangularUI.isGrappleEnabled(grapple)) {
						grapple = 0;
					}
				}
			}
			if( grapple == 0 ) {
				TSEObject hitObject = hitTesting.getGraphObjectAt(worldPoint, graph, isNestedGraphInteractionEnabled);
				if( hitObject instanceof TSESolidObject ) {
					if ( hitObject instanceof TSEConnector) {
						onChangeCursorOverConnector( worldPoint, ( TSEConnector )hitObject);
					} else if ( hitObject instanceof TSENode) {
						onChangeCursorOverNode( worldPoint, ( TSENode )hitObject);
					} else if ( hitObject instanceof TSLabel) {
						onChangeCursorOverLabel( worldPoint, ( TSLabel )hitObject);
					} else if ( hitObject instanceof TSEPNode) {
						onChangeCursorOverBend( worldPoint, ( TSEPNode )hitObject);
					}
				} else if (hitObject instanceof TSEEdge && this == getToolManager().getActiveTool() ) {
					onChangeCursorOverEdge( worldPoint, ( TSEEdge )hitObject);
					// Switches edge to reconnection, depending the cursor location.
					if (getReconnectEdgeTool() != null) {
						// Distance from the end point of the edge
						double distanceFromEnd = (( TSEEdge )hitObject).distanceFromEndPoint(worldPoint);
						TSEditingToolPreferenceTailor preference = new TSEditingToolPreferenceTailor( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getPreferenceData());
						double minSensitivity = preference.getReconnectEdgeSensitivity();
						// Within the reconnect sensitivity of an edge end point, the tool switches
						// to reconnect. Meta edges are excluded.
						if (distanceFromEnd <= minSensitivity && !((TSEEdge) hitObject).isMetaEdge()) {
							reconnectEdge();
						}
					}
				} else {
					setCursor(getDefaultCursor());
				}
			} else {
				onChangeCursorOverGrapple( worldPoint, grapple);
			}
		}
	}


	/**
	 * Changes the cursor of the canvas when positioned over a node.
	 *
	 * @param onPoint The World point under the cursor.
	 * @param currentOverNode The node under the cursor.
	 */
	protected void onChangeCursorOverNode( TSConstPoint onPoint, TSENode currentOverNode) {
		if( getToolManager().getTool("MOVE_SELECTED_TOOL") != null ) {
			setCursor(getActionCursor());
		}
	}


	/**
	 * Changes the cursor of the canvas when positioned over an edge.
	 *
	 * @param worldPoint The World point under the cursor.
	 * @param currentOverEdge The edge under the cursor.
	 */
	protected void onChangeCursorOverEdge( TSConstPoint worldPoint, TSEEdge currentOverEdge) {
		if( getToolManager().getTool("CREATE_PNODE_TOOL") != null ) {
			setCursor(TSECursorManager.getCursor( "OnEdge.32x32", Cursor.CROSSHAIR_CURSOR));
		}
	}


	/**
	 * Changes the cursor of the canvas when positioned over a connector.
	 *
	 * @param worldPoint The World point under the cursor.
	 * @param currentOverConn The connector under the cursor.
	 */
	protected void onChangeCursorOverConnector( TSConstPoint worldPoint, TSEConnector currentOverConn) {
		setCursor(TSECursorManager.getCursor( "OnConnector.32x32", Cursor.DEFAULT_CURSOR));
	}


	/**
	 * Changes the cursor of the canvas when positioned over a bend.
	 *
	 * @param worldPoint The World point under the cursor.
	 * @param currentOverBend The bend under the cursor.
	 */
	protected void onChangeCursorOverBend( TSConstPoint worldPoint, TSEPNode currentOverBend )
	{
		if ( getToolManager().getTool( "MOVE_SELECTED_TOOL" ) != null )
		{
			setCursor( getActionCursor() );
		}
	}


	/**
	 * Changes the cursor of the canvas when positioned over a label.
	 *
	 * @param worldPoint The World point under the cursor.
	 * @param currentOverLabel The label under the cursor.
	 */
	protected void onChangeCursorOverLabel( TSConstPoint worldPoint, TSLabel currentOverLabel )
	{
		if ( getToolManager().getTool( "MOVE_SELECTED_TOOL" ) != null )
		{
			setCursor( getActionCursor() );
		}
	}


	/**
	 * Changes the cursor of the canvas when positioned over a grapple.
	 *
	 * @param worldPoint The World point under the cursor.
	 * @param grapple The grapple under the cursor.
	 */
	protected void onChangeCursorOverGrapple( TSConstPoint worldPoint, int grapple )
	{
		if ( getToolManager().getTool( "MOVE_SELECTED_TOOL" ) != null )
		{
			// Grapple codes combine bits: north is 1, south is 2, east is 4 and west is 8. A
			// corner is the sum of two of them, for example north-east is 1 plus 4, which is 5.
			switch ( grapple )
			{
				case 1: // north
					setCursor( TSECursorManager.getCursor( "NResize.32x32", Cursor.N_RESIZE_CURSOR ) );
					break;
				case 2: // south
					setCursor( TSECursorManager.getCursor( "SResize.32x32", Cursor.S_RESIZE_CURSOR ) );
					break;
				case 4: // east
					setCursor( TSECursorManager.getCursor( "EResize.32x32", Cursor.E_RESIZE_CURSOR ) );
					break;
				case 8: // west
					setCursor( TSECursorManager.getCursor( "WResize.32x32", Cursor.W_RESIZE_CURSOR ) );
					break;
				case 5: // north-east
					setCursor( TSECursorManager.getCursor( "NEResize.32x32", Cursor.NE_RESIZE_CURSOR ) );
					break;
				case 9: // north-west
					setCursor( TSECursorManager.getCursor( "NWResize.32x32", Cursor.NW_RESIZE_CURSOR ) );
					break;
				case 6: // south-east
					setCursor( TSECursorManager.getCursor( "SEResize.32x32", Cursor.SE_RESIZE_CURSOR ) );
					break;
				case 10: // south-west
					setCursor( TSECursorManager.getCursor( "SWResize.32x32", Cursor.SW_RESIZE_CURSOR ) );
					break;
				default:
					setCursor(getDefaultCursor());
					break;
			}
		}
	}


	/**
	 * Aborts any action begun by the cursor.
	 */
	@Override
   public void cancelAction()
	{
		mode = SELECT;
	}


	/**
	 * Resets any action begun by the cursor.
	 */
	@Override
   public void resetTool()
	{
		mode = SELECT;
		super.resetTool();
	}


	/**
	 * Selects a region. The region to select is defined in the TSESelectRegionTool.
	 *
	 * @param beginPoint The point where the tool must start.
	 */
	public void selectRegion( TSConstPoint beginPoint )
	{
		TSESelectRegionTool tool = ( TSESelectRegionTool )getToolManager().getTool( "SELECT_REGION_TOOL" );

		if ( tool != null )
		{
			tool.setParentTool( this );
			tool.setStartPoint( beginPoint );
			tool.setSelectedGraph( getSelectedGraph() );
			setTool( tool );
		}
	}


	/**
	 * Creates a point. The point is defined in the TSECreatePNodeTool.
	 *
	 * @param beginPoint The point where the tool must start.
	 */
	public void createPNode( TSConstPoint beginPoint )
	{
		try
		{
			TSECreatePNodeTool tool = ( TSECreatePNodeTool )
			getToolManager().getTool( "CREATE_PNODE_TOOL" );
			if ( tool != null )
			{
				tool.setParentTool( this );
				tool.setStartPoint( beginPoint );
				setTool( tool );
			}
		}
		catch ( Exception e ) {}
	}


	/**
	 * Resizes a graph object. The object is defined in the TSEResizeGraphObjectTool.
	 *
	 * @param beginPoint The point where the tool must start.
	 */
	public void resizeGraphObject( TSConstPoint beginPoint )
	{
		try
		{
			TSEResizeGraphObjectTool tool = ( TSEResizeGraphObjectTool )
			getToolManager().getTool( "RESIZE_GRAPH_OBJECT_TOOL" );
			if ( tool != null )
			{
				tool.setDefaultCursor
				( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getCursorOnInnerCanvas() );
				tool.setActionCursor
				( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getCursorOnInnerCanvas() );
				tool.setParentTool( this );
				tool.setStartPoint( beginPoint );
				tool.setAdjustToGrid( isGridOn() );
				setTool( tool );
			}
		}
		catch ( Exception e ) {}
	}


	/**
	 * Moves selected items. The selection is defined in the TSEMoveSelectedTool.
	 *
	 * @param beginPoint The point where the tool must start.
	 */
	public void moveSelected( TSConstPoint beginPoint )
	{
		try
		{
			TSEMoveSelectedTool tool = ( TSEMoveSelectedTool )
			getToolManager().getTool( "MOVE_SELECTED_TOOL" );
			if ( tool != null )
			{
				tool.setParentTool( this );
				tool.setStartPoint( beginPoint );
				tool.setAdjustToGrid( isGridOn );
				setTool( tool );
			}
		}
		catch ( Exception e ) {}
	}


	/**
	 * Moves selected items. The selection is defined in the TSETransferSelectedTool.
	 *
	 * @param beginPoint The point where the tool must start.
	 */
	public void transferSelected( TSConstPoint beginPoint )
	{
		try
		{
			TSEMoveSelectedTool tool = ( TSETransferSelectedTool )
			getToolManager().getTool( "TRANSFER_SELECTED_TOOL" );
			if ( tool != null )
			{
				tool.setParentTool( this );
				tool.setStartPoint( beginPoint );
				tool.setAdjustToGrid( isGridOn );
				setTool( tool );
			}
			else // Move selected instead.
			{
				// When no transfer tool is registered, a plain move is started. It uses the field
				// startPoint rather than the parameter.
				moveSelected( startPoint );
			}
		}
		catch ( Exception e ) {}
	}


	/**
	 * Edits the text for a graph object change. The object is defined in the
	 * TSEEditTextTool.
	 *
	 * @param changedObject The graph object.
	 */
	public void editText( TSESolidObject changedObject )
	{
		try
		{
			TSEEditTextTool tool = ( TSEEditTextTool )
			getToolManager().getTool( "EDIT_TEXT_TOOL" );
			if ( tool != null )
			{
				tool.setParentTool( this );
				tool.setChangedGraphObject( changedObject );
				setTool( tool );
			}
		}
		catch ( Exception e ) {}
	}


	/**
	 * Switches to the reconnect edge tool, if one is registered.
	 */
	public void reconnectEdge()
	{
		try
		{
			TSEReconnectEdgeTool tool = getReconnectEdgeTool();
			if ( tool != null )
			{
				tool.setParentTool( this );
				setTool( tool );
			}
		}
		catch ( Exception e ) {}
	}


	/**
	 * Deselects all graph objects except the graph object specified.
	 *
	 * @param object The graph object to keep selected.
	 * @param event The MouseEvent object associated with the triggering event.
	 */
	public void deselectAllExcept( TSEObject object, MouseEvent event ) {
		// Selection changes are coalesced so that selecting and deselecting reach listeners as one
		// batch. The previous coalesce setting is restored afterwards.
		boolean oldCoalesce =
			( ( TSBaseEventManager )getEventManager() ).isCoalesce();
		( ( TSBaseEventManager )getEventManager() ).setCoalesce( true );

		// The object is selected before the others are deselected, so the selection never passes
		// through an empty state.
		if ( !object.isSelected() ) {
			( ( TSBaseSwingCanvas )getSwingCanvas() ).selectObject( object, true );
		}
		// With Shift or Control held, the existing selection is kept and extended.
		if ( !event.isShiftDown() && !event.isControlDown() ) {
			( ( TSBaseSwingCanvas )getSwingCanvas() ).deselectAll( true, object );
		}
		( ( TSBaseEventManager )getEventManager() ).setCoalesce( oldCoalesce );
	}


	/**
	 * Returns the reconnect edge state, if any.
	 *
	 * @return The reconnect edge tool, or <code>null</code>.
	 */
	public TSEReconnectEdgeTool getReconnectEdgeState()
	{
		return getReconnectEdgeTool();
	}


	/**
	 * Returns the registered reconnect edge tool, if any.
	 *
	 * @return The reconnect edge tool or <code>null</code>.
	 */
	public TSEReconnectEdgeTool getReconnectEdgeTool()
	{
		return ( TSEReconnectEdgeTool )getToolManager().getTool( "RECONNECT_EDGE_TOOL" );
	}


	/**
	 * Sets the reconnect edge state.
	 *
	 * @param reconnectEdgeState This context will be returned on subsequent calls to
	 * the method getReconnectEdgeState.
	 */
	public void setReconnectEdgeState( TSEReconnectEdgeTool reconnectEdgeState )
	{
		setReconnectEdgeTool( reconnectEdgeState );
	}


	/**
	 * Sets the reconnect edge tool by registering it with the tool manager.
	 *
	 * @param reconnectEdgeTool This context will be returned on subsequent calls to
	 * the method getReconnectEdgeTool.
	 */
	public void setReconnectEdgeTool( TSEReconnectEdgeTool reconnectEdgeTool )
	{
		getToolManager().register( "RECONNECT_EDGE_TOOL", reconnectEdgeTool );
	}


	/**
	 * Sets whether or not to allow partial selection. Partial selection is allowed if
	 * partialSelection is true, otherwise false.
	 *
	 * @param partialSelection True to allow partial selection.
	 */
	public void setPartialSelection( boolean partialSelection )
	{
		TSSystem.tsAssert( getSwingCanvas() != null, "The Swing canvas is null." );
		TSSystem.tsAssert( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getPreferenceData() != null,
			"The preference data of the Swing canvas is null." );

		new TSViewingToolPreferenceTailor( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getPreferenceData() ).
			setPartialSelection( partialSelection );
	}


	/**
	 * Returns whether or not partial selection is allowed.
	 *
	 * @return True if partial selection is allowed, otherwise false.
	 */
	public boolean getPartialSelection()
	{
		TSSystem.tsAssert( getSwingCanvas() != null, "The Swing canvas is null." );
		TSSystem.tsAssert( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getPreferenceData() != null,
			"The preference data of the Swing canvas is null." );

		return new TSViewingToolPreferenceTailor( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getPreferenceData() ).
			isPartialSelection();
	}


	/**
	 * Issues a view child graph command for the child graph of the specified
	 * graph member.
	 *
	 * @param object A child graph member.
	 */
	public void goToChildGraph( TSGraphMember object ) 
	{
		if ( object.getChildGraph() != null )
		{
			TSEViewChildGraphCommand command = new TSEViewChildGraphCommand( getSwingCanvas(), object );
			getSwingCanvas().getCommandManager().transmit( command );
		}
	}


	/**
	 * Issues a view parent graph command to display a graph's parent.
	 */
	public void goToParentGraph()
	{
		TSEGraph graph = getGraph();
		if ( ( ( TSDGraph )graph ).getParent() != null )
		{
			// The current graph's selection is cleared before leaving it for the parent.
			graph.deselectAll();

			TSEViewParentGraphCommand command = new TSEViewParentGraphCommand( getSwingCanvas(), graph );
			getSwingCanvas().getCommandManager().transmit( command );
		}
	}


	/**
	 * Expands the specified node.
	 *
	 * @param node A node to expand.
	 */
	protected void expandNode( TSENode node )
	{
		TSEExpandCommand command = new TSEExpandCommand( getSwingCanvas(), node );
		getSwingCanvas().getCommandManager().transmit( command );
	}


	/**
	 * Collapses the specified node.
	 *
	 * @param node A node to collapse.
	 */
	protected void collapseNode( TSENode node )
	{
		TSECollapseCommand command = new TSECollapseCommand( getSwingCanvas(), node );
		getSwingCanvas().getCommandManager().transmit( command );
	}


	/**
	 * Unhides the hidden neighbors and the hidden incident edges of a node.
	 *
	 * @param node Unhides any nodes and incident edges connect to the specified
	 * node.
	 */
	protected void unhideNeighborsAndIncidentEdges( TSENode node ) {

		TSEHidingManager manager =
			( TSEHidingManager )TSHidingManager.getManager( ( ( TSBaseSwingCanvas )getSwingCanvas() ).getGraphManager() );

		List nodeList = new Vector<>();
		List edgeList = new Vector<>();

		// Hidden neighbors are searched one level deep. Edges from both searches are collected,
		// and the unhide command is sent only when something was found.
		manager.findHiddenNeighbors( node, 1L );
		nodeList.addAll( manager.getResultNodeList() );
		edgeList.addAll( manager.getResultEdgeList() );

		manager.findHiddenIncidentEdgeList( node );
		edgeList.addAll( manager.getResultEdgeList() );

		if ( !nodeList.isEmpty() || !edgeList.isEmpty() ) {
			TSEUnhideCommand command = new TSEUnhideCommand( getSwingCanvas(), nodeList, edgeList );
			getSwingCanvas().getCommandManager().transmit( command );
		}
	}


	/**
	 * Returns the graph that is currently selected.
	 *
	 * @return The currently selected graph.
	 */
	public TSEGraph getSelectedGraph()
	{
		return selectedGraph;
	}


	/**
	 * Checks if the grid is activated for movement of objects.
	 */
	public boolean isGridOn()
	{
		return isGridOn;
	}


	/**
	 * Returns the event context of this tool.
	 */
	public int getEventContext()
	{
		// A fixed context number is reported to the event manager during this tool's mouse
		// handling.
		return 9;
	}


	/**
	 * Finalizes this tool and releases its references.
	 */
	@Override
   public void finalizeTool()
	{
		super.finalizeTool();
		// References to the graph and the press point are cleared so a finalized tool does not
		// hold on to them.
		selectedGraph = null;
		startPoint = null;
	}


	/**
	 * Start point.
	 */
	protected TSConstPoint startPoint;


	/**
	 * Current mode of this SELECT tool.
	 */
	private int mode;

	/**
	 * Indicates whether or not the grid is being used for alignment.
	 */
	boolean isGridOn;

	/**
	 * Currently selected graph.
	 */
	protected TSEGraph selectedGraph;

} // end of class
