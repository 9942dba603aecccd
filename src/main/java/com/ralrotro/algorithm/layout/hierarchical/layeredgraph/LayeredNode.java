package com.ralrotro.algorithm.layout.hierarchical.layeredgraph;

import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderedPoint;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A layered node is a node that can have a layer number assigned and can be a dummy node.
 * 
 * @see TSNode
 */
public class LayeredNode extends TSNode{
    private int layer;
    
    private TSDNode originalNode;
    private boolean dummy;
    private boolean movable;
    private boolean fixed;
    private boolean pinned;
    private boolean leftAttached;
    private boolean rightAttached;

    private double coordinate;
    private ArrayList allNeighbors;
    private ArrayList farLeftNeighbors;
    private ArrayList leftNeighbors;
    private ArrayList sameLayerNeighbors;
    private ArrayList rightNeighbors;
    private ArrayList farRightNeighbors;
    private ArrayList allEdges;
    private ArrayList farLeftEdges;
    private ArrayList leftEdges;
    private ArrayList sameLayerEdges;
    private ArrayList rightEdges;
    private ArrayList farRightEdges;
    
    /**
     * This is default constructor.
     */
    public LayeredNode(){
        super();
        layer=0;
        originalNode=null;
        dummy=false;
        // Nodes start out movable; LayeredGraph clears the flag for fixed, pinned and fixed-edge
        // dummy nodes.
        movable=true;
        fixed=false;
        pinned=false;
        leftAttached=false;
        rightAttached=false;
        coordinate=0;
    }
    
    /**
     * Returns true when this node is a dummy.
     * 
     * @return True when this node is a dummy.
     */
    public boolean isDummy()
    {
        return dummy;
    }
    
    /**
     * Returns true when this node is movable within its layer.
     * 
     * @return True when this node is movable within its layer.
     */
    public boolean isMovable()
    {
        return movable;
    }
    
    /**
     * Sets whether this node is fixed.
     * 
     * @param flag Set to true to fix the node.
     */
    public void setFixed(boolean flag)
    {
      fixed=flag;
    }
    
    /**
     * Returns whether this node is fixed.
     * 
     * @return True if the node is fixed.
     */
    public boolean isFixed()
    {
    	return fixed;
    }
    
    /**
     * Returns true when this node is pinned.
     * 
     * @return True when this node is pinned.
     */
    public boolean isPinned()
    {
        return pinned;
    }
    
    /**
     * Returns true when this node is left-attached.
     * 
     * @return True when this node is left-attached.
     */
    public boolean isLeftAttached()
    {
        return leftAttached;
    }
    
    /**
     * Returns true when this node is right-attached.
     * 
     * @return True when this node is right-attached.
     */
    public boolean isRightAttached()
    {
        return rightAttached;
    }

    
    /**
     * Returns the node this node represents in the original input graph.
     * 
     * @return <code>TSDNode</code> this node represents.
     */
    public TSDNode getOriginalNode()
    {
        return originalNode;
    }
    
    /**
     * Returns the layer number this node is assigned to.
     *
     * @return The layer number this node is assigned to.
     */
    public int getLayer()
    {
        return layer;
    }
    
    /**
     * Sets the node's coordinate within its layer.
     * 
     * @param x The node's <tt>x</tt> coordinate.
     */
    public void setCoordinate(double x)
    {
        coordinate=x;
    }
    
    /**
     * Returns the node's coordinate within its layer.
     * 
     * @return The node's x coordinate.
     */
    public double getCoordinate()
    {
        return coordinate;
    }

    /**
     * Counts adjacent nodes within the specified region.
     * 
     * @param mode One of the SIDE constants specifying the region.
     * @return The number of neighbors in the specified region.
     */
    public int countNeighbors(int mode)
    {
        // initNeighborLists must run before this call, otherwise the list is null; an unknown mode
        // also returns null and fails here.
        ArrayList neighborList=getNeighbors(mode);

        return neighborList.size();
    }

    /**
     * Returns the neighbors of this node within the specified region.
     * 
     * @param mode One of the SIDE constants specifying the region.
     * @return ArrayList of neighbors in the specified region.
     */
    public ArrayList getNeighbors(int mode)
    {
        ArrayList lst=null;

        switch(mode)
        {
        // These lists are filled only by initNeighborLists, so they are null until it runs.
        case LayeredGraph.SIDE_FAR_LEFT:lst=farLeftNeighbors;
            break;
        case LayeredGraph.SIDE_LEFT:lst=leftNeighbors;
            break;
        case LayeredGraph.SIDE_NONE:lst=sameLayerNeighbors;
            break;
        case LayeredGraph.SIDE_RIGHT:lst=rightNeighbors;
            break;
        case LayeredGraph.SIDE_FAR_RIGHT:lst=farRightNeighbors;
            break;
        case LayeredGraph.SIDE_ALL:lst=allNeighbors;
            break;
        }

        return lst;
    }

    /**
     * Returns a neighbor in the next layer, determined as specified.
     * Only the first edge is considered.
     * 
     * @param mode Specifies whether to return a preceeding or a succeeding neighbor.
     * @return Neighbor; <tt>null</tt> if there is none (boundary node).
     */
    public LayeredNode getAdjacentNode(int mode)
    {
        LayeredNode v2=null;

        // Only the first in- or out-edge is used; other modes always return null.
        if((mode==LayeredGraph.SIDE_FAR_LEFT)&&(!inEdges().isEmpty()))
        	v2=(LayeredNode)((LayeredEdge)inEdges().get(0)).getSourceNode();
        else if((mode==LayeredGraph.SIDE_FAR_RIGHT)&&
        		(!outEdges().isEmpty()))
        	v2=(LayeredNode) ((LayeredEdge)outEdges().get(0)).getTargetNode();

        return v2;
    }

    /**
     * Collects all neighbors (based on inEdges and outEdges), divided
     * into all possible regions.
     */
    public void initNeighborLists()
    {
        allNeighbors=collectNeighbors(LayeredGraph.SIDE_ALL);
        farLeftNeighbors=collectNeighbors(LayeredGraph.SIDE_FAR_LEFT);
        leftNeighbors=collectNeighbors(LayeredGraph.SIDE_LEFT);
        sameLayerNeighbors=collectNeighbors(LayeredGraph.SIDE_NONE);
        rightNeighbors=collectNeighbors(LayeredGraph.SIDE_RIGHT);
        farRightNeighbors=collectNeighbors(LayeredGraph.SIDE_FAR_RIGHT);
    }

    /**
     * Returns the up and down list points of the edges in the specified region,
     * with their x set to the coordinate of their node plus their weight.
     * 
     * @param mode Specifies the region in which to look for edges.
     * @return ArrayList of OrderedPoint objects.
     */
    public ArrayList getPositionedEdges(int mode)
    {
        ArrayList lst=null;

        // initEdgeLists must run first. Any mode other than the six SIDE values leaves lst null,
        // and the loop below then fails.
        switch(mode)
        {
        case LayeredGraph.SIDE_FAR_LEFT:lst=farLeftEdges;
            break;
        case LayeredGraph.SIDE_LEFT:lst=leftEdges;
            break;
        case LayeredGraph.SIDE_NONE:lst=sameLayerEdges;
            break;
        case LayeredGraph.SIDE_RIGHT:lst=rightEdges;
            break;
        case LayeredGraph.SIDE_FAR_RIGHT:lst=farRightEdges;
            break;
        case LayeredGraph.SIDE_ALL:lst=allEdges;
            break;
        }

        OrderedPoint e1;

        for(int i=0;i<lst.size();i++)
        {
            e1=(OrderedPoint) lst.get(i);
            // This updates the shared OrderedPoint objects in place, so it changes what other
            // holders of these points see.
            e1.setX(e1.getNode().getCoordinate()+e1.getWeight());
        }

        return lst;
    }

    /**
     * Returns the point of the edge to a neighbor in the next layer, positioned
     * relative to that neighbor. Only the first edge is considered.
     * 
     * @param mode Specifies whether to use a preceeding or a succeeding neighbor.
     * @return The point; <tt>null</tt> if there is none (boundary node).
     */
    public OrderedPoint getAdjacentEdge(int mode)
    {
        OrderedPoint pt2=null;

        if((mode==LayeredGraph.SIDE_FAR_LEFT)&&(!inEdges().isEmpty()))
        {
            LayeredEdge e;
            LayeredNode v2;

            e=(LayeredEdge)inEdges().get(0);
            v2=(LayeredNode)e.getSourceNode();
            // Both branches change the stored point's x before returning it.
            pt2=e.getUpList();
            pt2.setX(v2.getCoordinate()+pt2.getWeight());
        }
        else if((mode==LayeredGraph.SIDE_FAR_RIGHT)&&
        		(!outEdges().isEmpty()))
        {
            LayeredEdge e;
            LayeredNode v2;

            e=(LayeredEdge)outEdges().get(0);
            v2=(LayeredNode)e.getTargetNode();
            pt2=e.getDownList();
            pt2.setX(v2.getCoordinate()+pt2.getWeight());
        }

        return pt2;
    }
    /**
     * Collects the up and down lists of the edges attached to this node,
     * divided into all possible regions.
     */
    public void initEdgeLists()
    {
        allEdges=collectEdges(LayeredGraph.SIDE_ALL);
        farLeftEdges=collectEdges(LayeredGraph.SIDE_FAR_LEFT);
        leftEdges=collectEdges(LayeredGraph.SIDE_LEFT);
        sameLayerEdges=collectEdges(LayeredGraph.SIDE_NONE);
        rightEdges=collectEdges(LayeredGraph.SIDE_RIGHT);
        farRightEdges=collectEdges(LayeredGraph.SIDE_FAR_RIGHT);
    }
    
    /**
     * Sets the layer number this node is assigned to.
     *
     * @param layer The layer number this node is assigned to.
     */
    void setLayer(int layer)
    {
        this.layer=layer;
    }
    
    /**
     * Sets the node in the input graph that this node represents, if any.
     * 
     * @param v The <code>TSDNode</code> this node represents.
     */
    void setOriginalNode(TSDNode v)
    {
        originalNode=v;
    }
    
    /**
     * Sets whether this node is a dummy node.
     * 
     * @param b Set to true if this node is a dummy node.
     */
    void setDummy(boolean b)
    {
        dummy=b;
    }
    
    /**
     * Sets whether this node may be moved within its layer.
     * 
     * @param b
     *            Set to true if this node is movable.
     */
    public void setMovable(boolean b)
    {
        movable=b;
    }
    
    /**
     * Sets whether this node is pinned.
     * 
     * @param b Set to true if this node is pinned.
     */
    void setPinned(boolean b)
    {
        pinned=b;
    }

    /**
     * Sets whether this node is left-attached.
     * 
     * @param b Set to true if this node is left-attached.
     */
    void setLeftAttached(boolean b)
    {
        leftAttached=b;
    }

    /**
     * Sets whether this node is right-attached.
     * 
     * @param b Set to true if this node is right-attached.
     */
    void setRightAttached(boolean b)
    {
        rightAttached=b;
    }
    
    private ArrayList collectNeighbors(int mode)
    {
        LayeredNode v2;
        LayeredEdge e;
        // The regions overlap: SIDE_LEFT and SIDE_RIGHT include same-layer neighbors, while the
        // FAR regions do not.
        int layer=getLayer();
        ArrayList neighborList=new ArrayList();

        for(Iterator iter=inEdges().iterator();iter.hasNext();)
        {
            e=(LayeredEdge)iter.next();
            v2=(LayeredNode)e.getSourceNode();

            // Self-loops are skipped, so a node is never its own neighbor.
            if(v2==this)
                continue;

            if(mode==LayeredGraph.SIDE_ALL||
                    (mode==LayeredGraph.SIDE_FAR_LEFT&&v2.getLayer()<layer)||
                    (mode==LayeredGraph.SIDE_LEFT&&v2.getLayer()<=layer)||
                    (mode==LayeredGraph.SIDE_NONE&&layer==v2.getLayer())||
                    (mode==LayeredGraph.SIDE_RIGHT&&layer<=v2.getLayer())||
                    (mode==LayeredGraph.SIDE_FAR_RIGHT&&layer<v2.getLayer()))
            {
            	// A neighbor joined by several edges appears once for each edge.
            	neighborList.add(v2);
            }
        }

        for(Iterator iter=outEdges().iterator();iter.hasNext();)
        {
            e=(LayeredEdge)iter.next();
            v2=(LayeredNode)e.getTargetNode();

            if(v2==this)
                continue;

            if(mode==LayeredGraph.SIDE_ALL||
                    (mode==LayeredGraph.SIDE_FAR_LEFT&&v2.getLayer()<layer)||
                    (mode==LayeredGraph.SIDE_LEFT&&v2.getLayer()<=layer)||
                    (mode==LayeredGraph.SIDE_NONE&&layer==v2.getLayer())||
                    (mode==LayeredGraph.SIDE_RIGHT&&layer<=v2.getLayer())||
                    (mode==LayeredGraph.SIDE_FAR_RIGHT&&layer<v2.getLayer()))
            {
            	neighborList.add(v2);
            }
        }

        return neighborList;
    }

    private ArrayList collectEdges(int mode)
    {
        LayeredNode v2;
        LayeredEdge e;
        int layer=getLayer();

        ArrayList edgeList=new ArrayList();

        for(Iterator iter=inEdges().iterator();iter.hasNext();)
        {
            e=(LayeredEdge) iter.next();
            v2=(LayeredNode) e.getSourceNode();

            if(v2==this)
                continue;

            if(mode==LayeredGraph.SIDE_ALL||
                    (mode==LayeredGraph.SIDE_FAR_LEFT&&v2.getLayer()<layer)||
                    (mode==LayeredGraph.SIDE_LEFT&&v2.getLayer()<=layer)||
                    (mode==LayeredGraph.SIDE_NONE&&layer==v2.getLayer())||
                    (mode==LayeredGraph.SIDE_RIGHT&&layer<=v2.getLayer())||
                    (mode==LayeredGraph.SIDE_FAR_RIGHT&&layer<v2.getLayer()))
            {
            	// In-edges add their up list and out-edges add their down list, which is the end
            	// at this node's side.
            	edgeList.add(e.getUpList());
            }
        }

        for(Iterator iter=outEdges().iterator();iter.hasNext();)
        {
            e=(LayeredEdge) iter.next();
            v2=(LayeredNode) e.getTargetNode();

            if(v2==this)
                continue;

            if(mode==LayeredGraph.SIDE_ALL||
                    (mode==LayeredGraph.SIDE_FAR_LEFT&&v2.getLayer()<layer)||
                    (mode==LayeredGraph.SIDE_LEFT&&v2.getLayer()<=layer)||
                    (mode==LayeredGraph.SIDE_NONE&&layer==v2.getLayer())||
                    (mode==LayeredGraph.SIDE_RIGHT&&layer<=v2.getLayer())||
                    (mode==LayeredGraph.SIDE_FAR_RIGHT&&layer<v2.getLayer()))
            {
            	edgeList.add(e.getDownList());
            }
        }

        return edgeList;
    }

}
