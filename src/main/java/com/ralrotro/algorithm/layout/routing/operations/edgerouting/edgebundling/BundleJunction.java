package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelRange;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A segment where entering or exiting arcs join a bundle;
 * it keeps track of the nodes laid out on it.
 *
 * @exclude
 */

public class BundleJunction extends BundleSegment
{

    private List items = new ArrayList();

    BundleJunction(ChannelRange r) {
        super( r );
    }

    public int getItemCount() {
        return items.size();
    }

    // add a node to this Junction
    public void addItem(BundleNode item) {
        // A node sits on at most one junction; adding it twice trips the assertion.
        TSSystem.tsAssert(item.getLayout() == null);
        items.add( item );
        item.setLayout( this );
    }

    // add a Junction onto this one
    // subsume its members

    public void absorb(BundleJunction other) {
        // The other junction's range is intersected into this one, then its nodes move here and it
        // is left empty.
        super.mergeWith( (ChannelRange) other );

        for (Iterator x = other.items.iterator(); x.hasNext();) {
            BundleNode item = (BundleNode) x.next();
            item.setLayout( this );
            items.add( item );
        }
        other.items.clear();
    }

}
