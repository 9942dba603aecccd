/*
 * Stores routing options in the service input data as values keyed by option strings, each owned
 * by a graph object. Spacing values, the edge list and the default fixed-position and fixed-size
 * flags are owned by the graph manager. Attachment sides are owned by individual edges or nodes,
 * per-node fixed flags by nodes, and movability by connectors. Setters write through setOption and
 * getters read through the layout helper's typed readers. The three attachment-side setters
 * validate the side before writing anything, and setAsCurrentOperation records routing as the
 * operation to run.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.TSServiceInputData;

import java.util.Collections;
import java.util.List;

/**
 * Reads and writes routing options. Most of them are stored on the graph manager.
 */
public class TSRoutingInputTailor extends TSGeneralOperationInputTailor {

	public TSRoutingInputTailor(TSServiceInputData tsserviceinputdata) {
		super(tsserviceinputdata);
	}

	public void setAsCurrentOperation() {
		// Operation code 1001 selects routing. It is stored with a null owner, so it applies to
		// the input data as a whole.
		getInputData().setOption(null, "all:all:none:operation", new Integer(1001));
	}

	/**
	 * These keys are owned by getGraphManager and use the "routing:all:graphManager" prefix, so
	 * they are separate from the orthogonal layout spacing keys of the same name.
	 */
	public void setHorizontalSpacingBetweenNodes(double d) {
		getInputData().setOption(getGraphManager(), "routing:all:graphManager:horizontalSpacingBetweenNodes", d);
	}

	public double getHorizontalSpacingBetweenNodes() {
		return getLayoutHelper().readDouble(getInputData(), getGraphManager(), "routing:all:graphManager:horizontalSpacingBetweenNodes");
	}

	public void setVerticalSpacingBetweenNodes(double d) {
		getInputData().setOption(getGraphManager(), "routing:all:graphManager:verticalSpacingBetweenNodes", d);
	}

	public double getVerticalSpacingBetweenNodes() {
		return getLayoutHelper().readDouble(getInputData(), getGraphManager(), "routing:all:graphManager:verticalSpacingBetweenNodes");
	}

	public void setHorizontalSpacingBetweenEdges(double d) {
		getInputData().setOption(getGraphManager(), "routing:all:graphManager:horizontalSpacingBetweenEdges", d);
	}

	public double getHorizontalSpacingBetweenEdges() {
		return getLayoutHelper().readDouble(getInputData(), getGraphManager(), "routing:all:graphManager:horizontalSpacingBetweenEdges");
	}

	public void setVerticalSpacingBetweenEdges(double d) {
		getInputData().setOption(getGraphManager(), "routing:all:graphManager:verticalSpacingBetweenEdges", d);
	}

	public double getVerticalSpacingBetweenEdges() {
		return getLayoutHelper().readDouble(getInputData(), getGraphManager(), "routing:all:graphManager:verticalSpacingBetweenEdges");
	}

	public void setSourceAttachmentSide(TSDEdge tsdedge, int i) {
		// Validation runs before setOption, so a rejected side, for example 16, throws and leaves
		// any earlier value for this edge unchanged.
		validateAttachmentSide(i);
		getInputData().setOption(tsdedge, "all:all:edge:sourceAttachmentSide", new Integer(i));
	}

	/**
	 * The read side does no validation; the helper's readInt decides the result when the edge has
	 * no stored side.
	 */
	public int getSourceAttachmentSide(TSDEdge tsdedge) {
		return getLayoutHelper().readInt(getInputData(), tsdedge, "all:all:edge:sourceAttachmentSide");
	}

	public void setTargetAttachmentSide(TSDEdge tsdedge, int i) {
		validateAttachmentSide(i);
		getInputData().setOption(tsdedge, "all:all:edge:targetAttachmentSide", new Integer(i));
	}

	public int getTargetAttachmentSide(TSDEdge tsdedge) {
		return getLayoutHelper().readInt(getInputData(), tsdedge, "all:all:edge:targetAttachmentSide");
	}

	/**
	 * This option is owned by the node itself and uses a different key from the per-edge source
	 * and target sides, and this class does not combine the two.
	 */
	public void setAttachmentSide(TSDNode tsdnode, int i) {
		validateAttachmentSide(i);
		getInputData().setOption(tsdnode, "all:all:node:attachmentSide", new Integer(i));
	}

	public int getAttachmentSide(TSDNode tsdnode) {
		return getLayoutHelper().readInt(getInputData(), tsdnode, "all:all:node:attachmentSide");
	}

	public void setEdgeList(List list) {
		getInputData().setOption(getGraphManager(), "routing:all:graphManager:edgeList", list);
	}

	/**
	 * A missing value gives an immutable empty list. A value of the wrong type is reported first
	 * and then cast anyway.
	 */
	public List getEdgeList() {
		Object obj = getInputData().getValue(getGraphManager(), "routing:all:graphManager:edgeList");
		if (obj == null)
			obj = Collections.EMPTY_LIST;
		if (!(obj instanceof List))
			getLayoutHelper().reportTypeError("routing:all:graphManager:edgeList");
		// If reportTypeError returns instead of throwing, this cast fails with a
		// ClassCastException for a value that is not a List.
		return (List) obj;
	}

	/**
	 * This graph-manager flag and the per-node fixedPosition key below are stored under different
	 * keys, and this class never combines them; fixedSize follows the same split.
	 */
	public void setFixedPositions(boolean flag) {
		getInputData().setOption(getGraphManager(), "routing:all:graphManager:fixedPosition", flag);
	}

	public boolean getFixedPositions() {
		return getLayoutHelper().readBoolean(getInputData(), getGraphManager(), "routing:all:graphManager:fixedPosition");
	}

	public void setFixedPosition(TSDNode tsdnode, boolean flag) {
		getInputData().setOption(tsdnode, "routing:all:node:fixedPosition", flag);
	}

	public boolean getFixedPosition(TSDNode tsdnode) {
		return getLayoutHelper().readBoolean(getInputData(), tsdnode, "routing:all:node:fixedPosition");
	}

	public void setFixedSizes(boolean flag) {
		getInputData().setOption(getGraphManager(), "routing:all:graphManager:fixedSize", flag);
	}

	public boolean getFixedSizes() {
		return getLayoutHelper().readBoolean(getInputData(), getGraphManager(), "routing:all:graphManager:fixedSize");
	}

	public void setFixedSize(TSDNode tsdnode, boolean flag) {
		getInputData().setOption(tsdnode, "routing:all:node:fixedSize", flag);
	}

	public boolean getFixedSize(TSDNode tsdnode) {
		return getLayoutHelper().readBoolean(getInputData(), tsdnode, "routing:all:node:fixedSize");
	}

	/**
	 * Movability is owned by the connector and is stored under an "all:all" key, unlike the
	 * routing-only keys of the fixed-position and fixed-size options.
	 */
	public void setMovable(TSConnector tsconnector, boolean flag) {
		getInputData().setOption(tsconnector, "all:all:connector:movable", flag);
	}

	public boolean getMovable(TSConnector tsconnector) {
		return getLayoutHelper().readBoolean(getInputData(), tsconnector, "all:all:connector:movable");
	}

	/**
	 * Only the values 1 to 15 are accepted. Anything else throws service error 37.
	 */
	private void validateAttachmentSide(int i) {
		// The check only throws and has no return value, so callers proceed whenever it returns
		// normally; for example, 0 fails and 15 passes.
		if (i != 1 && i != 2 && i != 3 && i != 4 && i != 5 && i != 6 && i != 7 && i != 8 && i != 9 && i != 10 && i != 11 && i != 12 && i != 13 && i != 14 && i != 15)
			throw new TSServiceException(37, "Invalid attachment side specified!");
		else
			return;
	}
}
