/*
 * Turns the fulfilled constraints from the settings into alignment partitions, candidate groups,
 * node sequences and separators, admitting each record only if the checker accepts it alongside
 * those already admitted. runOrdering resets its state, puts every graph node into its own
 * alignment group, then dispatches constraints in list order, so an earlier constraint wins over a
 * later conflicting one. A rejected constraint is marked unfulfilled; rejected alignments and
 * groups also clear the feasible flag. The accepted records and the flag are published together as
 * an OrderingResult.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.CandidateList;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.hierarchical.LayerRecord;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.NodeSequence;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSGroupConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSHasOrientationConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSWithinRangeConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Converts the ordering constraints into records and checks them for
 * feasibility.
 */
public class OrderingConstraintBuilder extends OrderingAlgorithm {

	/**
	 * Accepted records in the order they were admitted; this list becomes the result's node list.
	 */
	private List results;
	/**
	 * Maps each graph node to the list of nodes it has been aligned with; merges only append, so a
	 * list's first element stays fixed and serves as the group's representative.
	 */
	private Map groupMap;
	/**
	 * Holds anchor offsets for alignment checks; each alignment runs inside its own begin/end edit
	 * so a rejected one can be rolled back.
	 */
	private ConstraintSolverWrapper groupHelper;
	private ClusterProxyGraph constraintChecker;
	private OrderingParameters settings;
	/**
	 * Cleared by a rejected alignment or group constraint and never set back within a run.
	 */
	private boolean feasible;

	protected void runOrdering() {
		settings = (OrderingParameters) getInputData();

		feasible = true;
		results = new LinkedList();

		// The checker reads each node's layer from the settings' position map; that value is
		// unboxed, so every node it asks about needs an entry there.
		constraintChecker = new ClusterProxyGraph() {
			public int getLayerIndex(TSNode node) {
				return settings.getPosition(node);
			}
		};
		groupHelper = new ConstraintSolverWrapper();

		// Must run before dispatching, because alignment handling looks up the group of every
		// listed node and reads its first element.
		buildGroupMap();

		for (Iterator i = settings.getOrder().iterator(); i.hasNext();) {
			TSConstraint constraint = (TSConstraint) i.next();

			// Constraints that arrive already unfulfilled are not reconsidered.
			if (constraint.isFulfilled()) {
				dispatchConstraint(constraint);
			}
		}

		OrderingResult result = new OrderingResult();
		result.setNodes(results);
		result.setFeasible(feasible);

		setOutputData(result);
	}

	private void dispatchConstraint(Object constraint_) {
		if (constraint_ instanceof TSAlignmentConstraint) {
			handleAlignment((TSAlignmentConstraint) constraint_);

		} else if (constraint_ instanceof TSGroupConstraint) {
			handleGroup((TSGroupConstraint) constraint_);

		} else if (constraint_ instanceof TSSequenceConstraint) {
			handleSequence((TSSequenceConstraint) constraint_);

		} else if (constraint_ instanceof TSSeparationConstraint) {
			handleSeparation((TSSeparationConstraint) constraint_);

		} else if (constraint_ instanceof TSWithinRangeConstraint) {
			// Within-range constraints add no record; they are only marked unfulfilled when their
			// orientation does not match the layout. Types not listed here fall through untouched.
			TSWithinRangeConstraint wrc = (TSWithinRangeConstraint) constraint_;
			if (!matchesOrientation(wrc)) {
				((TSConstraint) wrc).setFulfilled(false);
			}
		}
	}

	private void handleAlignment(TSAlignmentConstraint constraint_) {
		// An alignment whose orientation does not match is skipped without being marked
		// unfulfilled.
		if (matchesOrientation((TSHasOrientationConstraint) constraint_)) {
			groupHelper.beginEdit();

			if (isAlignable(constraint_)) {
				// make necessary modifications and record them

				List items = new ArrayList();
				Set itemSet = new HashSet();
				List groups = new ArrayList();
				for (Iterator i = ((TSNodeListConstraint) constraint_)
						.getNodeList().iterator(); i.hasNext();) {
					TSNode node = (TSNode) i.next();
					List group = (List) groupMap.get(node);
					// Deduplicates by group representative so only one node per existing group
					// enters the record. Example: after aligning A and B the group is [A,B];
					// aligning A, B, C then yields items [A, C] and groups [[A,B],[C]], which
					// merge into [A,B,C].
					if (itemSet.add((TSNode) group.get(0))) {
						items.add(node);
						groups.add(group);
					}
				}

				LayerRecord partition = new LayerRecord();
				partition.setItems(items);
				partition.setIndex(constraint_.getAlignment());

				constraintChecker.addItem(partition);

				// record modification

				if (constraintChecker.applyChanges()) {
					results.add(partition);

					// Groups are merged only after the checker accepts, so membership reflects
					// admitted alignments alone.
					mergeGroups(groups);

				} else {

					// else set constraint as unfulfilled

					((TSConstraint) constraint_).setFulfilled(false);
					// Undoes the anchor offsets isAlignable recorded, so a failed alignment leaves
					// groupHelper as it was before this constraint.
					groupHelper.rollbackEdit();
					feasible = false;
				}

			} else {

				// else set constraint as unfulfilled

				((TSConstraint) constraint_).setFulfilled(false);
				groupHelper.rollbackEdit();
				feasible = false;
			}

			// close edit

			groupHelper.endEdit();
		}
	}

	private void handleGroup(TSGroupConstraint constraint_) {
		CandidateList items = new CandidateList();
		items.setNodes(((TSNodeListConstraint) constraint_).getNodeList());

		constraintChecker.addItem(items);

		// record modification

		if (constraintChecker.applyChanges()) {
			results.add(items);

		} else {

			// else set constraint as unfulfilled

			((TSConstraint) constraint_).setFulfilled(false);
			feasible = false;
		}
	}

	/**
	 * Only directions that do not match the layering direction are handled; for a vertical layout
	 * that means 0 and 2. A rejection marks the constraint unfulfilled but leaves the feasible
	 * flag unchanged.
	 */
	private void handleSequence(TSSequenceConstraint constraint_) {
		// resolve conflicts

		if (!matchesDirection((TSHasDirectionConstraint) constraint_)) {

			// convert to node sequence representation

			NodeSequence sequence = new NodeSequence();
			LinkedList nodes = new LinkedList(
					((TSNodeListConstraint) constraint_).getNodeList());
			// Directions 2 and 3 reverse the list, so the sequence is stored in the order used for
			// directions 0 and 1.
			if (constraint_.getDirection() == 2
					|| constraint_.getDirection() == 3) {
				Collections.reverse(nodes);
			}
			sequence.setNodes(nodes);
			sequence.setOffset(constraint_.getSpacing());

			// add entry to checker

			constraintChecker.addItem(sequence);

			// record modification

			if (constraintChecker.applyChanges()) {
				results.add(sequence);

			} else {

				// else set constraint as unfulfilled

				((TSConstraint) constraint_).setFulfilled(false);
			}
		}
	}

	/**
	 * Uses the same direction gate as sequences; directions 0 and 1 keep the first list as the top
	 * nodes, other directions swap the lists. Failure leaves the feasible flag unchanged.
	 */
	private void handleSeparation(TSSeparationConstraint constraint_) {
		// resolve conflicts

		if (!matchesDirection((TSHasDirectionConstraint) constraint_)) {
			// reverse direction if necessary

			if (constraint_.getDirection() == 0
					|| constraint_.getDirection() == 1) {
				if (!addSeparation(
						((TSTwoNodeListsConstraint) constraint_)
								.getFirstNodeList(),
						((TSTwoNodeListsConstraint) constraint_)
								.getSecondNodeList(), constraint_.getSpacing())) {
					((TSConstraint) constraint_).setFulfilled(false);
				}
			} else {
				if (!addSeparation(
						((TSTwoNodeListsConstraint) constraint_)
								.getSecondNodeList(),
						((TSTwoNodeListsConstraint) constraint_)
								.getFirstNodeList(), constraint_.getSpacing())) {
					((TSConstraint) constraint_).setFulfilled(false);
				}
			}
		}
	}

	/**
	 * Returns true only when the checker accepts the separator, and records it only in that case.
	 */
	private boolean addSeparation(List nodes1_, List nodes2_, double offset_) {
		NodeBucket separator = new NodeBucket();
		separator.setTopNodes(nodes1_);
		separator.setBottomNodes(nodes2_);
		separator.setWeight(offset_);

		// add entry to checker

		constraintChecker.addItem(separator);

		// record modification

		boolean success = false;
		if (constraintChecker.applyChanges()) {
			results.add(separator);
			success = true;
		}
		return success;
	}

	private boolean isAlignable(TSAlignmentConstraint constraint_) {
		// for each node in node list

		Object anchorKey = new Object();
		boolean isBlocked = false;
		for (Iterator i = ((TSNodeListConstraint) constraint_).getNodeList()
				.iterator(); i.hasNext() && !isBlocked;) {
			TSDNode node = (TSDNode) i.next();

			// determine offset of anchor from node left

			double xOffset = node.getLocalWidth();
			// The extent is the width by default and the height for orientation 1; alignments
			// other than 0 offset the node from the anchor by half of it, so a width of 40 gives
			// offsets of 20 and -20.
			if (constraint_.getOrientation() == 1) {
				xOffset = node.getLocalHeight();
			}
			if (constraint_.getAlignment() == 0) {
				// Each node gets a pair of calls in opposite directions with negated offsets, and
				// alignment 0 uses zero both ways. The loop stops at the first refused call,
				// leaving earlier offsets for the caller to roll back.
				isBlocked = !groupHelper.trySeparate(anchorKey, node, 0)
						|| !groupHelper.trySeparate(node, anchorKey, 0);
			} else if ((constraint_.getOrientation() == 1 && constraint_
					.getAlignment() == 2)
					|| (constraint_.getOrientation() == 0 && constraint_
							.getAlignment() == 1)) {
				isBlocked = !groupHelper.trySeparate(anchorKey, node,
						xOffset / 2)
						|| !groupHelper.trySeparate(node, anchorKey,
								-(xOffset / 2));
			} else {
				isBlocked = !groupHelper.trySeparate(anchorKey, node,
						-(xOffset / 2))
						|| !groupHelper.trySeparate(node, anchorKey,
								xOffset / 2);
			}
		}

		// return success

		return !isBlocked;
	}

	private void buildGroupMap() {
		groupMap = new HashMap();
		// Every graph node starts in a one-element group of its own.
		for (Iterator i = getGraph().nodes().iterator(); i.hasNext();) {
			TSNode node = (TSNode) i.next();
			List group = new ArrayList();
			group.add(node);
			groupMap.put(node, group);
		}
	}

	/**
	 * The first group absorbs the others, and each moved node is remapped to it; an empty list of
	 * groups changes nothing.
	 */
	private void mergeGroups(List groups_) {
		if (!groups_.isEmpty()) {
			Iterator i = groups_.iterator();
			List target = (List) i.next();
			while (i.hasNext()) {
				List source = (List) i.next();
				for (Iterator k = source.iterator(); k.hasNext();) {
					TSNode node = (TSNode) k.next();
					target.add(node);
					groupMap.put(node, target);
				}

				// clear group to discourage subsequent modifications

				source.clear();
			}
		}
	}

	private boolean matchesOrientation(TSHasOrientationConstraint constraint_) {
		boolean result = true;
		// Vertical layouts accept only orientation 0 here, horizontal ones only orientation 1.
		if (isVerticalLayout()) {
			result = constraint_.getOrientation() == 0;
		} else {
			result = constraint_.getOrientation() == 1;
		}
		return result;
	}

	private boolean matchesDirection(TSHasDirectionConstraint constraint_) {
		boolean result = true;
		if (isVerticalLayout()) {
			result = constraint_.getDirection() == 3
					|| constraint_.getDirection() == 1;
		} else {
			result = constraint_.getDirection() == 0
					|| constraint_.getDirection() == 2;
		}
		return result;
	}

	/**
	 * Orientations 1 and 3 count as vertical, so the default orientation of 3 in
	 * OrderingParameters gives a vertical layout.
	 */
	private boolean isVerticalLayout() {
		return settings.getOrientation() == 1
				|| settings.getOrientation() == 3;
	}
}
