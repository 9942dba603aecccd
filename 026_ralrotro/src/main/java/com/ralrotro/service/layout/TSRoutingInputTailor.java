package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.LayoutOptionHelper;

import java.util.Collections;
import java.util.List;

/**
 * Typed accessors over routing options kept in the service input data; every value is stored under
 * a string key, scoped to the graph manager, an edge, a node or a connector.
 */
public class TSRoutingInputTailor extends TSGeneralOperationInputTailor {

    //~--- constructors---------------------------------------------------------

    /**
     * Inits inputData.
     * @param inputData the TSServiceInputData object.
     */
    public TSRoutingInputTailor( TSServiceInputData inputData ) {
        super( inputData );
    }

    /**
     *  Sets this operation as the current operation.
     */
    public void setAsCurrentOperation() {
        // The option is stored with a null owner, so it is not tied to any graph object.
        getInputData().setOption( null, "all:all:none:operation", 1001 );
    }

    /**
     *  Sets the horizontalSpacingBetweenNodes option in the options record.
     */
    public void setHorizontalSpacingBetweenNodes( double arg ) {
        getInputData().
                setOption( getGraphManager(),
                           "routing:all:graphManager:horizontalSpacingBetweenNodes",
                           arg );
    }

    /**
     *  Gets the horizontalSpacingBetweenNodes option in the options record.
     */
    public double getHorizontalSpacingBetweenNodes() {
        // The cast assumes the layout helper is a LayoutOptionHelper; any other helper throws
        // ClassCastException here and in every getter below.
        return ((LayoutOptionHelper) getLayoutHelper()).getDouble( getInputData(),
                getGraphManager(),
                "routing:all:graphManager:horizontalSpacingBetweenNodes" );
    }

    /**
     *  Sets the verticalSpacingBetweenNodes option in the options record.
     */
    public void setVerticalSpacingBetweenNodes( double arg ) {
        getInputData().
                setOption( getGraphManager(),
                           "routing:all:graphManager:verticalSpacingBetweenNodes",
                           arg );
    }

    /**
     *  Gets the verticalSpacingBetweenNodes option in the options record.
     */
    public double getVerticalSpacingBetweenNodes() {
        return ((LayoutOptionHelper) getLayoutHelper()).getDouble( getInputData(),
                getGraphManager(),
                "routing:all:graphManager:verticalSpacingBetweenNodes" );
    }

    /**
     *  Sets the horizontalSpacingBetweenEdges option in the inputData.
     */
    public void setHorizontalSpacingBetweenEdges( double value ) {
        getInputData().
                setOption( getGraphManager(),
                           "routing:all:graphManager:horizontalSpacingBetweenEdges",
                           value );
    }

    /**
     *  Gets the horizontalSpacingBetweenEdges option in the inputData.
     */
    public double getHorizontalSpacingBetweenEdges() {
        return ((LayoutOptionHelper) getLayoutHelper()).getDouble( getInputData(),
                getGraphManager(),
                "routing:all:graphManager:horizontalSpacingBetweenEdges" );
    }

    /**
     *  Sets the verticalSpacingBetweenEdges option in the inputData.
     */
    public void setVerticalSpacingBetweenEdges( double value ) {
        getInputData().
                setOption( getGraphManager(),
                           "routing:all:graphManager:verticalSpacingBetweenEdges",
                           value );
    }

    /**
     *  Gets the verticalSpacingBetweenEdges option in the inputData.
     */
    public double getVerticalSpacingBetweenEdges() {
        return ((LayoutOptionHelper) getLayoutHelper()).getDouble( getInputData(),
                getGraphManager(),
                "routing:all:graphManager:verticalSpacingBetweenEdges" );
    }

    /**
     *  Sets the sourceAttachmentSide of an edge in the options record.
     */
    public void setSourceAttachmentSide( TSDEdge edge, int side ) {
        // The side is boxed as an Integer, so the value read back through getInt is of that type.
        getInputData().setOption( edge,
                                  "all:all:edge:sourceAttachmentSide",
                                  new Integer( side ) );
    }

    /**
     *  Gets the sourceAttachmentSide of an edge in the options record.
     */
    public int getSourceAttachmentSide( TSDEdge edge ) {
        return ((LayoutOptionHelper) getLayoutHelper()).getInt( getInputData(),
                edge, "all:all:edge:sourceAttachmentSide" );
    }

    /**
     *  Sets the targetAttachmentSide of an edge in the options record.
     */
    public void setTargetAttachmentSide( TSDEdge edge, int side ) {
        getInputData().setOption( edge,
                                  "all:all:edge:targetAttachmentSide",
                                  new Integer( side ) );
    }

    /**
     *  Gets the targetAttachmentSide of an edge in the options record.
     */
    public int getTargetAttachmentSide( TSDEdge edge ) {
        return ((LayoutOptionHelper) getLayoutHelper()).getInt( getInputData(),
                edge, "all:all:edge:targetAttachmentSide" );
    }

    /**
     *  Sets the attachmentSide option of a node in the options record.
     */
    public void setAttachmentSide( TSDNode node, int value ) {
        // The key is per node, so each node keeps its own attachment side apart from the per-edge
        // source and target sides.
        getInputData().setOption( node, "all:all:node:attachmentSide", new Integer( value ) );
    }

    /**
     *  Gets the attachmentSide option of a node from the options record.
     */
    public int getAttachmentSide( TSDNode node ) {
        return ((LayoutOptionHelper) getLayoutHelper()).getInt( getInputData(),
                node, "all:all:node:attachmentSide" );
    }

    /**
     *  Sets the edge list option in the options record.
     */
    public void setEdgeList( List arg ) {
        // The list is stored as given, so later changes made by the caller to that list show
        // through the option.
        getInputData().setOption( getGraphManager(), "routing:all:graphManager:edgeList", arg );
    }

    /**
     *  Gets the edge list from the options record.
     */
    public List getEdgeList() {
        // An unset option gives an empty list instead of null, so callers can iterate the result
        // without a null check.
        Object object = getInputData().
                getValue( getGraphManager(), "routing:all:graphManager:edgeList" );

        if ( object == null ) {
            object = Collections.EMPTY_LIST;
        }

        // A non-list value is passed to rejectOption; if that call returns, the cast below throws
        // ClassCastException.
        if ( !( object instanceof List ) ) {
            getLayoutHelper().rejectOption( "routing:all:graphManager:edgeList" );
        }

        return (List) object;
    }

    /**
     *  Sets the fixedPositions option in the options record.
     */
    public void setFixedPositions( boolean value ) {
        // The key is singular although the method name is plural; the getter reads the same key,
        // so the two stay paired.
        getInputData().
                setOption( getGraphManager(), "routing:all:graphManager:fixedPosition", value );
    }

    /**
     *  Gets the fixedPositions option from the options record.
     */
    public boolean getFixedPositions() {
        return ((LayoutOptionHelper) getLayoutHelper()).getBoolean( getInputData(),
                getGraphManager(),
                "routing:all:graphManager:fixedPosition" );
    }

    /**
     * Per-node flag under a routing-scoped key, kept apart from the graph manager flag set through
     * setFixedPositions.
     */
    public void setFixedPosition( TSDNode node, boolean fixed ) {
        getInputData().
                setOption( node, "routing:all:node:fixedPosition", fixed );
    }

    public boolean getFixedPosition( TSDNode node ) {
        return ((LayoutOptionHelper) getLayoutHelper()).getBoolean( getInputData(), node,
                "routing:all:node:fixedPosition" );
    }

    /**
     *  Sets the fixedSize option in the options record.
     */
    public void setFixedSizes( boolean value ) {
        getInputData().
                setOption( getGraphManager(), "routing:all:graphManager:fixedSize", value );
    }

    /**
     *  Gets the fixedSize option from the options record.
     */
    public boolean getFixedSizes() {
        return ((LayoutOptionHelper) getLayoutHelper()).getBoolean( getInputData(),
                getGraphManager(),
                "routing:all:graphManager:fixedSize" );
    }

    /**
     * Per-node flag, kept apart from the graph manager fixedSize flag.
     */
    public void setFixedSize( TSDNode node, boolean fixed ) {
        getInputData().
                setOption( node, "routing:all:node:fixedSize", fixed );
    }

    public boolean getFixedSize( TSDNode node ) {
        return ((LayoutOptionHelper) getLayoutHelper()).getBoolean( getInputData(), node,
                "routing:all:node:fixedSize" );
    }

    /**
     *  Sets if the specified connector is movable.
     */
    public void setMovable( TSConnector connector, boolean value ) {
        // The key uses the "all" scope, so this flag is not limited to routing.
        getInputData().setOption( connector, "all:all:connector:movable", value );
    }

    /**
     *  Gets if the specified connector is movable.
     */
    public boolean getMovable( TSConnector connector ) {
        return ((LayoutOptionHelper) this.getLayoutHelper()).getBoolean( getInputData(),
                connector, "all:all:connector:movable" );
    }
}
