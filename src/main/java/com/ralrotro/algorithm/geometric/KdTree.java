package com.ralrotro.algorithm.geometric;

import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p> Searches a point set for nearest neighbors using a k-d tree. </p> <p> The data structure is used for finding
 * both the point nearest to a query point and all points contained within a certain radius around the query
 * point.</p>
 */
public class KdTree
{

    //#################################################################################################
// Class constants.
//#################################################################################################

    /**
     * The root node.
     */
    protected KdNode root;

    /**
     * The maximum number of points stored in a leaf node.
     */
    protected final int LEAF_SIZE = 10;


    //#################################################################################################
// Class variables.
//#################################################################################################

    /**
     * The squared distance of the best candidate, or the squared search radius.
     */
    private double bestDistance;

    /**
     * The closest point.
     */
    private TSConstPoint nearest;

    /**
     * The x-coordinate of query point.
     */
    private double queryX;

    /**
     * The y-coordinate of query point.
     */
    private double queryY;

    /**
     * The list of points returned.
     */
    private List results;

    /**
     * The point to exclude from results.
     */
    private TSConstPoint excludePoint;


    //#################################################################################################
// Constructor.
//#################################################################################################

    /**
     * Constructor.
     */
    public KdTree()
    {
        this.root = null;
    }


    //#################################################################################################
// Methods for tree building.
//#################################################################################################

    /**
     * Builds the KdTree from a point set.
     *
     * @param points The points.
     */
    public void build( Collection points )
    {
        // The root exists even for an empty collection, so queries never receive a null node; an
        // empty root has count 0 and no children.
        this.root = new KdNode();

        // Creates a new array and fills it from the points collection.
        TSConstPoint[] pointArray = new TSConstPoint[points.size()];
        points.toArray( pointArray );
        int pointNum = pointArray.length;
        if ( pointNum > 0 )
        {
            // buildNode reads pointArray[left], so it needs at least one point and is skipped when
            // the set is empty.
            this.buildNode( pointArray, 0, pointNum, this.root );
        }

    }


    /**
     * Swaps the indexed points
     *
     * @param a The array.
     * @param m The index of the point to swap.
     * @param n The index of the point to swap.
     */
    private static void swap( TSConstPoint[] a, int m, int n )
    {
        TSConstPoint temp = a[m];

        a[m] = a[n];
        a[n] = temp;
    }


    /**
     * Partitions the point array into subsets to the left and right of the midway point, comparing X-coordinates.
     *
     * @param pointArray The points.
     * @param left       The left boundary.
     * @param right      The right boundary.
     * @return The mid point.
     */
    private int partitionByX( TSConstPoint[] pointArray, int left, int right )
    {
        // right becomes inclusive from here on; callers pass an exclusive end.
        --right;
        // mid is the target rank. With left 0 and an exclusive right of 11, mid is 5, so the left
        // child receives indices 0..5.
        int mid = ( left + right ) / 2;

        while ( right > left )
        {
            // Two remaining elements are ordered directly, since the median-of-three step needs at
            // least three.
            if ( right == left + 1 )
            {
                if ( pointArray[left].getX() > pointArray[right].getX() )
                {
                    swap( pointArray, left, right );
                }
                return mid;
            }

            int k = ( left + right ) / 2; // Median of three; the pivot ends up at left
            if ( pointArray[k].getX() > pointArray[right].getX() )
            {
                swap( pointArray, k, right );
            }

            if ( pointArray[left].getX() > pointArray[right].getX() )
            {
                swap( pointArray, left, right );
            }

            if ( pointArray[k].getX() > pointArray[left].getX() )
            {
                swap( pointArray, k, left );
            }
            // After the three swaps the pivot (the median) sits at left, and the element moved to
            // left+1 is no greater than it, while right is no less; these act as sentinels so the
            // scans below stay inside the range.
            swap( pointArray, k, left + 1 );

            int i = left + 1;
            int j = right;

            do
            {
                while ( pointArray[left].getX() > pointArray[++i].getX() ) ;
                while ( pointArray[--j].getX() > pointArray[left].getX() ) ;
                if ( j < i )
                {
                    break;
                }
                swap( pointArray, i, j );
            }
            while ( true );

            // Puts the pivot at its final sorted position j.
            swap( pointArray, left, j );

            // Only the side that contains mid is kept; when j equals mid both updates run and the
            // loop ends.
            if ( j <= mid )
            {
                left = i;
            }
            if ( j >= mid )
            {
                right = j - 1;
            }
        }

        // On return every element at or before mid has an X no greater than any element after it,
        // which is the split point buildNode needs.
        return mid;
    }


    /**
     * Partitions the point array into subsets to the left and right of the midway point, comparing Y-coordinates.
     *
     * @param pointArray The points.
     * @param left       The left boundary.
     * @param right      The right boundary.
     * @return The mid point.
     */
    private int partitionByY( TSConstPoint[] pointArray, int left, int right )
    {
        // Same selection as partitionByX, but on Y coordinates; right becomes inclusive.
        --right;
        int mid = ( left + right ) / 2;

        while ( right > left )
        {
            if ( right == left + 1 )
            {
                if ( pointArray[left].getY() > pointArray[right].getY() )
                {
                    swap( pointArray, left, right );
                }
                return mid;
            }

            int k = ( left + right ) / 2; // Median of three; the pivot ends up at left
            if ( pointArray[k].getY() > pointArray[right].getY() )
            {
                swap( pointArray, k, right );
            }

            if ( pointArray[left].getY() > pointArray[right].getY() )
            {
                swap( pointArray, left, right );
            }

            if ( pointArray[k].getY() > pointArray[left].getY() )
            {
                swap( pointArray, k, left );
            }
            swap( pointArray, k, left + 1 );

            int i = left + 1;
            int j = right;

            do
            {
                while ( pointArray[left].getY() > pointArray[++i].getY() ) ;
                while ( pointArray[--j].getY() > pointArray[left].getY() ) ;
                if ( j < i )
                {
                    break;
                }
                swap( pointArray, i, j );
            }
            while ( true );

            swap( pointArray, left, j );

            // Narrows the range to the side containing mid, as in partitionByX.
            if ( j <= mid )
            {
                left = i;
            }
            if ( j >= mid )
            {
                right = j - 1;
            }
        }

        return mid;
    }


    /**
     * Recursively builds the subtree bounded by the points <code>left</code> and <code>right</code>.
     *
     * @param pointArray The points.
     * @param left       The left boundary.
     * @param right      The right boundary.
     * @param parent     The parent KdNode.
     */
    private void buildNode( TSConstPoint[] pointArray, int left, int right, KdNode parent )
    {
        // Requires left < right; the node's bounding box is the tight box around its own points.
        double minX = pointArray[left].getX();
        double maxX = minX;
        double minY = pointArray[left].getY();
        double maxY = minY;
        int i;
        double x;
        double y;
        TSConstPoint point;

        for ( i = left + 1; i < right; ++i )
        {
            point = pointArray[i];

            x = point.getX();
            y = point.getY();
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
        parent.minX = minX;
        parent.maxX = maxX;
        parent.minY = minY;
        parent.maxY = maxY;
        int count = right - left;

        // Leaves keep their own copy of their slice of points, because later partitioning of other
        // ranges reorders pointArray.
        if ( count <= LEAF_SIZE )
        {
            // Leaf node
            parent.count = count;
            parent.points = new TSConstPoint[count];
            for ( i = 0; i < count; ++i )
            {
                parent.points[i] = pointArray[i + left];
            }

            return;
        }

        // Splits the node at its midpoint.
        int m;
        // Splitting along the wider extent keeps the cells close to square, which makes the
        // pruning by bounds distance more effective.
        if ( ( maxX - minX ) > ( maxY - minY ) )
        {
            m = partitionByX( pointArray, left, right );
        }
        else
        {
            m = partitionByY( pointArray, left, right );
        }

        KdNode sub = new KdNode();

        parent.left = sub;
        // m + 1 is the exclusive end, so the left child gets the points up to mid and both
        // children are non-empty when count is above LEAF_SIZE.
        this.buildNode( pointArray, left, m + 1, sub );
        sub = new KdNode();
        parent.right = sub;

        this.buildNode( pointArray, m + 1, right, sub );
    }


    //#################################################################################################
// Methods for tree querying.
//#################################################################################################


    /**
     * Finds the point in the vertex set closes to <code>(x, y)</code>
     *
     * @param x The X-coordinate.
     * @param y The Y-coordinate.
     * @return The nearest point.
     */
    public TSConstPoint findNearest( double x, double y )
    {
        this.excludePoint = null;

        return this.searchNearest( x, y );
    }


    /**
     * Finds a node in the tree that is nearest to the given point, excluding the given point.
     *
     * @param query The given point to find the nearest node for.
     * @return The nearest node to the given point.
     */
    public TSConstPoint findNearestTo( TSConstPoint query )
    {
        this.excludePoint = query;

        return this.searchNearest( query.getX(), query.getY() );
    }


    /**
     * Finds a node in the tree to the given point.
     *
     * @param x - The x coordinate of the given point.
     * @param y - The y coordinate of the given point.
     * @return The nearest node to the given point.
     */
    private TSConstPoint searchNearest( double x, double y )
    {
        this.nearest = null;
        // 1.0e100 stands in for an infinite starting distance; a nearest point farther than its
        // square root is never found.
        this.bestDistance = 1.0e100;

        this.queryX = x;
        this.queryY = y;

        // For an empty tree the root has no points and no children, so null is returned.
        this.searchNode( this.root );

        return this.nearest;
    }


    /**
     * Recursive call of <code>findNearest()</code>. Finds the nearest node in subtree in <code>KdNode n</code> to the
     * given point.
     */
    private void searchNode( KdNode n )
    {

        for ( int i = 0; i < n.count; i++ )
        { // for each point in pointList
            TSConstPoint p = n.points[i];
            double d2 = this.square( this.queryX - p.getX() ) + this.square( this.queryY - p.getY() );

            if ( d2 < this.bestDistance )
            {
                // Exclusion compares references, so a distinct object with equal coordinates is
                // still returned.
                if ( p != this.excludePoint )
                {
                    this.bestDistance = d2;
                    this.nearest = p;
                }

            }
        }
        // An inner node always gets both children together, so checking left alone is enough to
        // know right is present.
        if ( n.left != null )
        {
            double d1 = this.boundsDistance( n.left );
            double d2 = this.boundsDistance( n.right );

            // The nearer box is searched first so that bestDistance shrinks early, which lets the
            // second check skip the farther box more often.
            if ( d1 < d2 )
            {
                if ( d1 < this.bestDistance )
                {
                    this.searchNode( n.left );
                    // bestDistance is checked again because the first search may have lowered it.
                    if ( d2 < this.bestDistance )
                    {
                        this.searchNode( n.right );
                    }

                }
            }
            else
            {
                if ( d2 < this.bestDistance )
                {
                    this.searchNode( n.right );
                    if ( d1 < this.bestDistance )
                    {
                        this.searchNode( n.left );
                    }

                }
            }
        }
    }


    /**
     * Gets the squared distance from <code>(queryX, queryY)</code> to the bounding box of a KdNode.
     */
    private double boundsDistance( KdNode n )
    {
        double px = this.queryX;
        double py = this.queryY;

        // Clamping the query into the box gives the closest point of the box; inside the box the
        // distance is 0.
        if ( px < n.minX )
        {
            px = n.minX;
        }

        if ( px > n.maxX )
        {
            px = n.maxX;
        }

        if ( py < n.minY )
        {
            py = n.minY;
        }

        if ( py > n.maxY )
        {
            py = n.maxY;
        }

        return ( this.square( px - this.queryX ) + this.square( py - this.queryY ) );
    }


    /**
     * Computes all points within a certain radius of (x, y).
     *
     * @param x      The X-coordinate of the center.
     * @param y      The Y-coordinate of the center.
     * @param radius The search radius.
     * @return List of TSConstPoints.
     */
    public List findInRadius( double x, double y, double radius )
    {
        // bestDistance holds the squared radius here, so this call overwrites any state left by a
        // nearest-point search; the two searches must not interleave.
        this.bestDistance = radius * radius;

        this.queryX = x;
        this.queryY = y;

        // Each call returns a new list; the field is shared, so a tree must not run concurrent
        // queries.
        results = new ArrayList();
        this.collectInRadius( this.root );

        return results;
    }


    /**
     * Performs a recursive search of points within the radius.
     *
     * @param currentNode The current node during the search.
     */
    private void collectInRadius( KdNode currentNode )
    {
        for ( int i = 0; i < currentNode.count; i++ )
        {
            // for each point in pointList

            TSConstPoint p = currentNode.points[i];

            // The comparison is inclusive, so points exactly on the circle are included.
            if ( ( this.square( this.queryX - p.getX() ) + this.square( this.queryY - p.getY() ) ) <=
                    this.bestDistance )
            {
                this.results.add( p );
            }
        }

        if ( currentNode.left != null && this.boundsDistance( currentNode.left ) <= this.bestDistance )
        {
            this.collectInRadius( currentNode.left );
        }

        if ( currentNode.right != null && this.boundsDistance( currentNode.right ) <= this.bestDistance )
        {
            this.collectInRadius( currentNode.right );
        }
    }


    /**
     * Computes the square of a number.
     *
     * @param x The number to be squared.
     * @return The squared number.
     */
    private double square( double x )
    {
        return ( x * x );
    }


}
