/*
 * Exposes the diagram's nodes and a filtered list of its ordering constraints to an ordering
 * solver, with an on/off flag that starts enabled. Completeness is read from the owning diagram.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.OrderingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderingConstraintSolver extends LayoutData {
	private RoutingDiagram owner;

	private boolean enabled;

	public OrderingConstraintSolver(RoutingDiagram owner) {
		this.owner = owner;
		enabled = true;
	}

	public List getNodes() {
		return owner.getNodes();
	}

	/**
	 * A new list is built on every call and is empty when the diagram has no constraints. Each
	 * element must be an OrderingConstraint whose two ends are OrientedSegments, or the casts
	 * fail.
	 */
	public List getCandidateConstraints() {
		List computed = new ArrayList();

		if (owner.getConstraints() != null) {
			for (Iterator iter = owner.getConstraints().iterator(); iter
					.hasNext();) {
				OrderingConstraint candidate = (OrderingConstraint) iter.next();
				OrientedSegment a = (OrientedSegment) candidate.getFirst();
				OrientedSegment b = (OrientedSegment) candidate.getSecond();

				// keep only constraints between segments that are not
				// excluded and that lie on the same coordinate
				if (!owner.isExcluded((OrientedSegment) candidate.getFirst())
						&& !owner
								.isExcluded((OrientedSegment) candidate.getSecond())
						&& (a.getFixed() == b.getFixed())) {
					computed.add(candidate);
				}
			}
		}

		return computed;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isComplete() {
		return owner.isComplete();
	}
}
