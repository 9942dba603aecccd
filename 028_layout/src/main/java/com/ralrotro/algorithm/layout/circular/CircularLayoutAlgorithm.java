package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.algorithm.i1;
import com.ralrotro.algorithm.layout.algorithm.iz;
import com.ralrotro.algorithm.layout.component.nw;
import com.ralrotro.algorithm.layout.component.nx;
import com.ralrotro.algorithm.layout.grid.nu;
import com.ralrotro.algorithm.layout.grid.nv;
import com.ralrotro.algorithm.layout.k4;
import com.ralrotro.algorithm.layout.la;
import com.ralrotro.algorithm.layout.partition.wn;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.service.layout.TSDifferentClustersConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

import java.util.List;

public class CircularLayoutAlgorithm extends la
{
    
    /**
     * Performs the circular layout algorithm.
     * 
     */
    protected void a()
    {
        // Get the input data.
        CircularLayoutData data = (CircularLayoutData)this.d();
        
        // Create the result and set the basic results.
        CircularLayoutResult result = new CircularLayoutResult();
        b(result);
        
        TSDGraph graph = this.e();
        
        k4.a(graph,this.h());
        
        k4.d(graph);
        
        // Create the layout algorithm.
        s3 layoutAlgorithm = new s3();
        layoutAlgorithm.a( data );
        
        // Create the grid data.
        nu gridData = new nu();
        
        // Create the grid styles.
        nv gridStyles = new nv();
        
        if ( data.p() )
        {
			gridStyles.e( true );
			gridStyles.a( data.g() );
        }
        else
        {
			gridStyles.e( !data.w().isEmpty() ||
			                   !data.x().isEmpty() ||
			                   !data.y().isEmpty() ||
			                   !data.z().isEmpty() );
			gridStyles.a( true );
        }
        
        gridStyles.g(data.m());
        gridStyles.h(data.n());
        gridStyles.b(data.k());
        gridStyles.c(data.l());
        gridStyles.c(data.h());
        gridStyles.a(data.j());
        
        gridData.a( gridStyles );
        
        // Create the component layout algorithm.
        i1 componentLayout = new CircularComponentLayout(
        		data,
        		result);
        

        // Set up the data.
        nx componentData = new nx( this.e(), data.q() );
        componentData.a( this.h() );
        componentData.e( this.g() );
        componentData.a( true );
        componentData.a( layoutAlgorithm );
        componentData.b( gridData );
        componentLayout.a( componentData );
        
        // Perform the component layout.
        componentLayout.b();
        
        // Node width and height are raised to at least 12, matching MIN_NODE_SIZE, so a smaller
        // configured size never reaches the placement step.
        this.a( Math.max( data.ab(), 12 ),
				 Math.max( data.aa(), 12 ),
				 data.ad(),
				 data.ae(),
				 data.ag(),
				 data.af() );
        
        k4.a( graph, 5, this.h() );
        
        // Finalize the result.
        result.c( data.y() );
        result.d( data.z() );
        result.setValues( data.w() );
        result.b( data.x() );
        graph.updateBounds();
    }

    
    /**
     * Lays out each component on its own and merges its per-node values back into the shared
     * result.
     */
    protected class CircularComponentLayout extends nw
    {
        CircularLayoutData data;
        CircularLayoutResult result;
        /**
         * Running total carried across components, so values from later components never overlap
         * those from earlier ones.
         */
        int offset = 0;
        
        protected CircularComponentLayout(
												        		    CircularLayoutData data,
												        		    CircularLayoutResult result
        												        )
        {
        	this.data = data;
        	this.result = result;
        }
        
        /**
         * Copies weights and costs from the original nodes and edges onto the component graph
         * before it is laid out; anything missing falls back to the default of 1.
         */
        protected void a( TSDGraph graph, wn nodeMapping )
        {
            // Update the weight of each node.
            for ( TSDNode node : (List<TSDNode>)graph.nodes() )
            {
                TSDNode nodeClone = (TSDNode)nodeMapping.c(node);
                int weight = data.getWeight( nodeClone );
                data.setWeight( node, weight );
            }
            
            // Update the cost of each edge.
            for ( TSDEdge edge : (List<TSDEdge>)graph.edges() )
            {
                TSDEdge edgeClone = (TSDEdge)nodeMapping.a(edge);
                data.setCost( edge, data.getCost( edgeClone ) );
            }
        }
        
        /**
         * Different-clusters constraints are dropped here; every other constraint is decided by
         * the superclass.
         */
        protected boolean a( TSLayoutConstraint constraint )
        {
            return ((constraint instanceof TSDifferentClustersConstraint ) ? 
                    false :
                    super.a( constraint ) );
        }
        
        /**
         * Maps each component node back to its original and shifts its value by the offset. For
         * example, if the first component's largest value is 3, the second component's 0 becomes
         * 4.
         */
        protected void a( TSDGraph graph, wn nodeMapping, iz resultData )
        {
        	int offset = this.offset;
        	CircularLayoutResult data = (CircularLayoutResult)resultData;
            int largestOffset = 0;
            
            // Offset each node's value by the values used by earlier components.
            for ( TSDNode node : (List<TSDNode>)graph.nodes() )
            {
                TSDNode nodeCopy = (TSDNode)nodeMapping.c( node );
                int nodePos = data.getValue( node );
                result.setValue( nodeCopy, nodePos + offset );

                // Record the offset.
                if ( nodePos > largestOffset )
                {
                    largestOffset = nodePos;
                }
            }
            
            // Adds the largest value plus one, so each component starts after the previous
            // component's largest value; a component whose values are all 0 still moves it by one.
            this.offset += largestOffset + 1;
        }
    }
    
    private static final int MIN_NODE_SIZE = 12;
}
