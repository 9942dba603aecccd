/*
 * Groups bundle nodes under one segment range and keeps each member's assignment pointing back at
 * the group that holds it.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentRange;

import java.util.ArrayList;
import java.util.List;

/**
 * A BundleGroup is an EdgeBundleSegment (a range of segments) with a list of assigned
 * bundle nodes.
 */
public final class BundleGroup extends EdgeBundleSegment {

    private final List members = new ArrayList();

    BundleGroup(SegmentRange nodes) {
        super(nodes);
    }

    public final int getMemberCount() {
        return members.size();
    }

    /**
     * The member list is not deduplicated, so adding the same node twice stores it twice.
     */
    public final void addMember(BundleNode member) {
        members.add(member);
        member.setAssignment(this);
    }

    /**
     * Every member of the absorbed group is reassigned here and its list is emptied, so no node is
     * left pointing at, or listed in, the old group.
     */
    public final void absorbGroup(BundleGroup group) {
        super.absorb(group);
        for (final Object o : group.members) {
            BundleNode bundleNode = (BundleNode) o;
            bundleNode.setAssignment(this);
            members.add(bundleNode);
        }
        group.members.clear();
    }
}
