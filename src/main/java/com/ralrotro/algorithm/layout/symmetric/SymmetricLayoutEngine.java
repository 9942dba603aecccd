/*
 * Computes approximate repulsive forces among weighted nodes. layout splits the node array
 * recursively at the median of its wider axis into a binary tree of clusters. computeForces then
 * walks the tree breadth-first and tests each cluster's children against pair entries inherited
 * from that cluster. Well-separated pairs exchange an inverse-square force at once, close ones are
 * handed down to finer clusters, and nodes that share a leaf repel pairwise. Clusters and pair
 * entries are recycled between calls, and the results land in each node's dx, dy and dz.
 */
package com.ralrotro.algorithm.layout.symmetric;

import java.util.ArrayList;
import java.util.LinkedList;

public class SymmetricLayoutEngine
{
    /**
     * Tree from the latest layout call, kept so the next call can return its clusters to the free
     * list.
     */
    protected ClusterNode root;
    /**
     * Leaf clusters hold at most five nodes. acquireCluster sizes each nodes array with the
     * literal 5 and buildTree tests size <= 5, so these two must agree.
     */
    protected final int LEAF_CAPACITY = 5;
    /**
     * Scales leaf-to-leaf repulsion. At its default of zero, the capped branch in
     * applyPairRepulsion gives a zero factor for positive weights, so leaf nodes push each other
     * only once it is set.
     */
    double repulsion;
    /**
     * Stack of released clusters, linked through their firstChild fields.
     */
    private ClusterNode freeClusters;
    /**
     * Allocated on the first layout call with room for twice that call's node count, and never
     * resized.
     */
    private PairEntry[] pairPool = null;
    private int poolSize = 0;

    public SymmetricLayoutEngine()
    {
        this.root = null;
    }

    /**
     * layOutNodes must hold at least num nodes with positions and weights set. The array is
     * reordered in place by the median partitioning, and each node ends with the force computed
     * from its position at call time.
     */
    public void layout( SymmetricNode[] layOutNodes, int num )
    {
        if ( this.root != null )
        {
            this.releaseCluster( this.root );
        }
        if ( this.pairPool == null )
        {
            this.pairPool = new PairEntry[num * 2];
        }
        this.root = this.acquireCluster();
        // buildTree reads array[begin] for its bounds, so empty input must skip it.
        if ( num > 0 )
        {
            this.buildTree( layOutNodes, 0, num, this.root );
        }
        // Forces are added with +=, so node accumulators are cleared first; acquireCluster clears
        // the cluster accumulators.
        for ( int i = 0; i < num; ++i )
        {
            layOutNodes[i].dx = 0.0;
            layOutNodes[i].dy = 0.0;
            layOutNodes[i].dz = 0.0;
        }
        this.computeForces();
    }

    /**
     * Post-order walk that pushes a whole subtree onto the free list. Both children are freed
     * before firstChild is overwritten as the list link; otherwise the first subtree would be
     * lost.
     */
    private void releaseCluster( final ClusterNode clusterNode )
    {
        if ( clusterNode.firstChild != null )
        {
            this.releaseCluster( clusterNode.firstChild );
        }
        if ( clusterNode.secondChild != null )
        {
            this.releaseCluster( clusterNode.secondChild );
        }
        clusterNode.firstChild = this.freeClusters;
        this.freeClusters = clusterNode;
    }

    /**
     * Reuses a released cluster, clearing its links, node count, size and force, or else creates
     * one with a five-slot nodes array. weight and x, y, z are left for buildTree to write, and
     * every cluster gets a fresh pairs list.
     */
    private ClusterNode acquireCluster()
    {
        ClusterNode clusterNode;
        if ( this.freeClusters != null )
        {
            clusterNode = this.freeClusters;
            this.freeClusters = this.freeClusters.firstChild;
            clusterNode.firstChild = null;
            clusterNode.secondChild = null;
            clusterNode.nodeCount = 0;
            clusterNode.size = 0.0;
        }
        else
        {
            clusterNode = new ClusterNode();
            clusterNode.nodes = new SymmetricNode[5];
        }
        clusterNode.dx = 0.0;
        clusterNode.dy = 0.0;
        clusterNode.dz = 0.0;
        clusterNode.pairs = new ArrayList();
        return clusterNode;
    }

    private static void swapNodes( final SymmetricNode[] array, final int i, final int j )
    {
        final SymmetricNode symmetricNode = array[i];
        array[i] = array[j];
        array[j] = symmetricNode;
    }

    // Partially sorts the range by x so that its median lies at the returned index.
    private int partitionByX( final SymmetricNode[] array, int begin, int end )
    {
        // From here on end is inclusive and middle is the median position. For begin 0 and end 10,
        // end becomes 9 and middle 4, so buildTree splits at 5 into two halves of five.
        --end;
        int stop = 0;
        int result = 0;
        final int middle = ( begin + end ) / 2;
        while ( stop == 0 )
        {
            if ( end <= begin )
            {
                result = middle;
                stop = 1;
            }
            else if ( end == begin + 1 )
            {
                if ( array[begin].x > array[end].x )
                {
                    swapNodes( array, begin, end );
                }
                result = middle;
                stop = 1;
            }
            else
            {
                // Median-of-three: after these swaps the smallest sample sits at pivot, the median
                // at begin and the largest at end.
                final int pivot = ( begin + end ) / 2;
                if ( array[pivot].x > array[end].x )
                {
                    swapNodes( array, pivot, end );
                }
                if ( array[begin].x > array[end].x )
                {
                    swapNodes( array, begin, end );
                }
                if ( array[pivot].x > array[begin].x )
                {
                    swapNodes( array, pivot, begin );
                }
                // The smallest value at begin + 1 and the largest at end act as sentinels, so
                // neither scan below can leave the range. The pivot value waits at begin.
                swapNodes( array, pivot, begin + 1 );
                int low = begin + 1;
                int high = end;
                int stop2 = 0;
                while ( stop2 == 0 )
                {
                    // Both scans stop on values equal to the pivot, so equal coordinates are
                    // swapped rather than all gathered on one side.
                    while ( array[begin].x > array[++low].x )
                    {
                    }
                    while ( array[--high].x > array[begin].x )
                    {
                    }
                    if ( high < low )
                    {
                        stop2 = 1;
                    }
                    else
                    {
                        final SymmetricNode symmetricNode = array[low];
                        array[low] = array[high];
                        array[high] = symmetricNode;
                    }
                }
                // Places the pivot at high, its sorted position: nothing to its left is larger and
                // nothing to its right is smaller.
                swapNodes( array, begin, high );
                // Only the side containing middle is kept. When high equals middle, both bounds
                // cross and the next pass ends the loop.
                if ( high <= middle )
                {
                    begin = low;
                }
                if ( high >= middle )
                {
                    end = high - 1;
                }
            }
        }
        // The index is always middle; the loop only ensures that the value there is the median of
        // the range.
        return result;
    }

    // Partially sorts the range by y so that its median lies at the returned index.
    private int partitionByY( final SymmetricNode[] array, int begin, int end )
    {
        // Same selection as partitionByX, comparing y instead of x.
        --end;
        int stop = 0;
        int result = 0;
        final int middle = ( begin + end ) / 2;
        while ( stop == 0 )
        {
            if ( end <= begin )
            {
                result = middle;
                stop = 1;
            }
            else if ( end == begin + 1 )
            {
                if ( array[begin].y > array[end].y )
                {
                    swapNodes( array, begin, end );
                }
                result = middle;
                stop = 1;
            }
            else
            {
                final int pivot = ( begin + end ) / 2;
                if ( array[pivot].y > array[end].y )
                {
                    swapNodes( array, pivot, end );
                }
                if ( array[begin].y > array[end].y )
                {
                    swapNodes( array, begin, end );
                }
                if ( array[pivot].y > array[begin].y )
                {
                    swapNodes( array, pivot, begin );
                }
                swapNodes( array, pivot, begin + 1 );
                int low = begin + 1;
                int high = end;
                int stop2 = 0;
                while ( stop2 == 0 )
                {
                    while ( array[begin].y > array[++low].y )
                    {
                    }
                    while ( array[--high].y > array[begin].y )
                    {
                    }
                    if ( high < low )
                    {
                        stop2 = 1;
                    }
                    else
                    {
                        final SymmetricNode symmetricNode = array[low];
                        array[low] = array[high];
                        array[high] = symmetricNode;
                    }
                }
                swapNodes( array, begin, high );
                if ( high <= middle )
                {
                    begin = low;
                }
                if ( high >= middle )
                {
                    end = high - 1;
                }
            }
        }
        return result;
    }

    /**
     * Needs end > begin. Sets the cluster's size threshold, weight and centre for array[begin,
     * end), and for more than five nodes builds two child subtrees.
     */
    private void buildTree( final SymmetricNode[] array, int begin, int end, final ClusterNode clusterNode )
    {
        double minX = array[begin].x;
        double maxX = minX;
        double minY = array[begin].y;
        double maxY = minY;
        for ( int j = begin + 1; j < end; ++j )
        {
            final SymmetricNode symmetricNode = array[j];
            final double x = symmetricNode.x;
            final double y = symmetricNode.y;
            if ( x < minX )
            {
                minX = x;
            }
            if ( x > maxX )
            {
                maxX = x;
            }
            if ( y < minY )
            {
                minY = y;
            }
            if ( y > maxY )
            {
                maxY = y;
            }
        }
        // size is a squared-distance threshold: twice the square of the larger extent plus 0.1. An
        // extent of 3 gives 2 × 9.1 = 18.2, about distance 4.27. The 0.1 keeps the threshold
        // positive when all members coincide.
        clusterNode.size = Math.max( maxX - minX, maxY - minY );
        clusterNode.size = clusterNode.size * clusterNode.size + 0.1;
        clusterNode.size *= 2;
        final int size = end - begin;
        // small groups become leaf clusters
        if ( size <= 5 )
        {
            clusterNode.nodeCount = size;
            double sumX = 0.0;
            double sumY = 0.0;
            double sumZ = 0.0;
            double weight = 0.0;
            for ( int k = 0; k < size; ++k )
            {
                final SymmetricNode member = array[k + begin];
                sumX += member.x;
                sumY += member.y;
                sumZ += member.z;
                weight += member.weight;
                clusterNode.nodes[k] = member;
            }
            // The centre is the unweighted mean of the member positions, while weight is the sum
            // of the member weights.
            final double inverse = 1.0 / size;
            clusterNode.weight = weight;
            clusterNode.x = sumX * inverse;
            clusterNode.y = sumY * inverse;
            clusterNode.z = sumZ * inverse;
        }
        else
        {
            int split;
            if ( maxX - minX > maxY - minY )
            {
                // Adding 1 turns the median index into the exclusive end of the first half. With
                // six nodes, middle is 2 and each half gets three nodes.
                split = this.partitionByX( array, begin, end ) + 1;
            }
            else
            {
                split = this.partitionByY( array, begin, end ) + 1;
            }
            clusterNode.firstChild = this.acquireCluster();
            this.buildTree( array, begin, split, clusterNode.firstChild );
            clusterNode.secondChild = this.acquireCluster();
            this.buildTree( array, split, end, clusterNode.secondChild );
            final double inverse = 1.0 / size;
            clusterNode.weight = clusterNode.secondChild.weight + clusterNode.firstChild.weight;
            // Weighting child centres by node counts reproduces the mean of all members. For
            // example, centres 0 and 6 with 4 and 2 nodes give (0 × 4 + 6 × 2) / 6 = 2.
            clusterNode.x = ( clusterNode.firstChild.x * ( split - begin ) + clusterNode.secondChild.x * ( end - split ) ) * inverse;
            clusterNode.y = ( clusterNode.firstChild.y * ( split - begin ) + clusterNode.secondChild.y * ( end - split ) ) * inverse;
            clusterNode.z = ( clusterNode.firstChild.z * ( split - begin ) + clusterNode.secondChild.z * ( end - split ) ) * inverse;
        }
    }

    /**
     * The FIFO queue processes every cluster before its children, so its force and its pair list
     * are complete before they are passed down.
     */
    private void computeForces()
    {
        final LinkedList<ClusterNode> list = new LinkedList<ClusterNode>();
        if ( this.root.firstChild != null )
        {
            list.add( this.root.firstChild );
            list.add( this.root.secondChild );
            // The pair is recorded on firstChild's list only, so each sibling pair is tested once.
            this.addPair( this.root.firstChild, this.root.secondChild );
        }
        else
        {
            list.add( this.root );
        }
        while ( !list.isEmpty() )
        {
            final ClusterNode clusterNode = list.removeFirst();
            final double inverseWeight = 1.0 / clusterNode.weight;
            if ( clusterNode.firstChild != null )
            {
                // Each child is tested against every partner on this cluster's list. The force
                // already on this cluster is split among the children below.
                this.applyClusterForces( clusterNode, clusterNode.firstChild );
                this.applyClusterForces( clusterNode, clusterNode.secondChild );
                list.add( clusterNode.firstChild );
                list.add( clusterNode.secondChild );
                // the cluster's force is shared among the children by weight
                final double share = clusterNode.firstChild.weight * inverseWeight;
                final double shareX = clusterNode.dx * share;
                final double shareY = clusterNode.dy * share;
                clusterNode.firstChild.dx += shareX;
                clusterNode.firstChild.dy += shareY;
                clusterNode.secondChild.dx += clusterNode.dx - shareX;
                clusterNode.secondChild.dy += clusterNode.dy - shareY;
                // Siblings are paired only after this cluster's own list has been read, so they
                // meet when the first child is dequeued.
                this.addPair( clusterNode.firstChild, clusterNode.secondChild );
            }
            else
            {
                for ( int i = 0; i < clusterNode.nodeCount; ++i )
                {
                    // Leaf members must be LeafNode instances; any other type makes this cast
                    // throw ClassCastException.
                    final LeafNode leafNode = ( LeafNode ) clusterNode.nodes[i];
                    this.applyLeafForces( clusterNode, leafNode );
                    final double share = leafNode.weight * inverseWeight;
                    leafNode.dx += clusterNode.dx * share;
                    leafNode.dy += clusterNode.dy * share;
                    for ( int j = i + 1; j < clusterNode.nodeCount; ++j )
                    {
                        this.applyPairRepulsion( leafNode, ( LeafNode ) clusterNode.nodes[j] );
                    }
                }
            }
            this.releaseLeafPairs( clusterNode );
        }
    }

    /**
     * Returns entries to pairPool until it is full; any beyond its length are left to the garbage
     * collector. The list is cleared either way.
     */
    private void releaseLeafPairs( final ClusterNode clusterNode )
    {
        for ( int size = clusterNode.pairs.size(), i = 0; i < size && this.poolSize < this.pairPool.length; ++i )
        {
            this.pairPool[this.poolSize++] = ( PairEntry ) clusterNode.pairs.get( i );
        }
        clusterNode.pairs.clear();
    }

    /**
     * Tests target, a child of clusterNode, against each partner on clusterNode's list. The limit
     * is target.size, plus the partner's size when the partner is a cluster.
     */
    private void applyClusterForces( final ClusterNode clusterNode, final ClusterNode target )
    {
        final int size = clusterNode.pairs.size();
        for ( int i = 0; i < size; ++i )
        {
            final SymmetricNode partner = ( ( PairEntry ) clusterNode.pairs.get( i ) ).second;
            final double deltaX = target.x - partner.x;
            final double deltaY = target.y - partner.y;
            final double distanceSquared = deltaX * deltaX + deltaY * deltaY;
            double limit = target.size;
            if ( partner instanceof ClusterNode )
            {
                limit += ( ( ClusterNode ) partner ).size;
            }
            // When far enough, the factor is w1·w2 / d³, so the push has magnitude w1·w2 / d² and
            // points away from the partner, which gets the opposite push. Weights 2 and 3 at
            // distance 5 give 6 / 125 × 5 = 0.24.
            if ( limit < distanceSquared )
            {
                final double factor = target.weight * partner.weight / ( distanceSquared * Math.sqrt( distanceSquared ) );
                final double forceX = deltaX * factor;
                target.dx += forceX;
                partner.dx -= forceX;
                final double forceY = deltaY * factor;
                target.dy += forceY;
                partner.dy -= forceY;
            }
            // too close: the pair is handed down to be resolved at a finer level
            else if ( partner instanceof LeafNode )
            {
                // A leaf partner cannot be split further, so the pair goes onto target's list for
                // its children or members.
                this.addPair( target, partner );
            }
            else
            {
                // The cluster partner takes target onto its own list, so target is later tested
                // against that partner's children.
                this.addPair( partner, target );
            }
        }
    }

    /**
     * Same test for one leaf member, except that only the partner's size counts toward the limit.
     * A leaf partner always takes the pairwise repulsion instead.
     */
    private void applyLeafForces( final ClusterNode clusterNode, final LeafNode leafNode )
    {
        final int size = clusterNode.pairs.size();
        for ( int i = 0; i < size; ++i )
        {
            final SymmetricNode partner = ( ( PairEntry ) clusterNode.pairs.get( i ) ).second;
            if ( partner instanceof LeafNode )
            {
                this.applyPairRepulsion( leafNode, ( LeafNode ) partner );
            }
            else
            {
                final double deltaX = leafNode.x - partner.x;
                final double deltaY = leafNode.y - partner.y;
                final double distanceSquared = deltaX * deltaX + deltaY * deltaY;
                if ( ( ( ClusterNode ) partner ).size < distanceSquared )
                {
                    final double factor = leafNode.weight * partner.weight / ( distanceSquared * Math.sqrt( distanceSquared ) );
                    final double forceX = deltaX * factor;
                    leafNode.dx += forceX;
                    partner.dx -= forceX;
                    final double forceY = deltaY * factor;
                    leafNode.dy += forceY;
                    partner.dy -= forceY;
                }
                else
                {
                    // The leaf is handed to the close cluster's list, to be tested against that
                    // cluster's children.
                    this.addPair( partner, leafNode );
                }
            }
        }
    }

    /**
     * Three-dimensional repulsion between two leaves, unlike the cluster forces, which use only x
     * and y; this is the only place dz changes.
     */
    private void applyPairRepulsion( final LeafNode leafNode, final LeafNode otherNode )
    {
        final double deltaX = leafNode.x - otherNode.x;
        final double deltaY = leafNode.y - otherNode.y;
        final double deltaZ = leafNode.z - otherNode.z;
        final double distanceSquared = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
        final double weightSum = leafNode.weight + otherNode.weight;
        double factor;
        // Inside distance sqrt(weightSum / repulsion) the factor is held at its boundary value, so
        // coincident nodes cause no division by zero. With weights 1 and 1 and repulsion 2, both
        // branches give 1 at d² = 1, and at d² = 4 the factor is 0.25 × 4 / 8 = 0.125.
        if ( distanceSquared * this.repulsion < weightSum )
        {
            factor = 0.25 * this.repulsion * Math.sqrt( this.repulsion * weightSum );
        }
        else
        {
            factor = 0.25 * weightSum * weightSum / ( distanceSquared * Math.sqrt( distanceSquared ) );
        }
        leafNode.dx += deltaX * factor;
        otherNode.dx -= deltaX * factor;
        leafNode.dy += deltaY * factor;
        otherNode.dy -= deltaY * factor;
        leafNode.dz += deltaZ * factor;
        otherNode.dz -= deltaZ * factor;
    }

    /**
     * Records the pair on source's list only, reusing a pooled entry when one exists. The force
     * methods read the entry's second field as the partner.
     */
    private void addPair( final SymmetricNode source, final SymmetricNode target )
    {
        PairEntry pairEntry;
        if ( this.poolSize > 0 )
        {
            pairEntry = this.pairPool[--this.poolSize];
        }
        else
        {
            pairEntry = new PairEntry();
        }
        pairEntry.first = source;
        pairEntry.second = target;
        source.pairs.add( pairEntry );
    }
}
