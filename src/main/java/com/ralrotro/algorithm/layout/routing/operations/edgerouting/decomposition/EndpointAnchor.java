/*
 * Pins an endpoint at the key and rank it had at construction and registers itself as that
 * endpoint's anchor, replacing any earlier one. lowCell and highCell start null. Anchors sort by
 * coord, then rank, which matches how Endpoint.compareTo orders the endpoints by key and rank.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

public final class EndpointAnchor
    implements Comparable
{


    //~ Instance fields --------------------------------------------------------

    public MeshCell lowCell;

    public MeshCell highCell;

    public final double coord;

    public final int rank;

    public final Endpoint end;


    //~ Constructors -----------------------------------------------------------

    EndpointAnchor(Endpoint e)
    {
        // The value is copied, so later changes to e.key do not move the anchor.
        coord = e.key;

        lowCell = null;
        highCell = null;

        rank = e.rank;

        end = e;

        e.anchor = this;
    }


    //~ Methods ----------------------------------------------------------------

    public final int compareTo(Object obj)
    {
        EndpointAnchor ea = (EndpointAnchor)obj;

        if (this == ea) {
            return 0;
        }

        if (coord > ea.coord) {
            return 1;
        }
        else if (coord < ea.coord) {
            return -1;
        }

        if (rank > ea.rank) {
            return 1;
        }
        else if (rank < ea.rank) {
            return -1;
        }

        return 0;
    }
}
