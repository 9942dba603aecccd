package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Splits the graph's nodes into two groups by placing them on a line and searching for the cut
 * with the lowest weighted cost.
 */
public class IterativeLayoutSolver extends LayoutAlgorithm
{

	//
	// 	Fields/Constants: 
	//  ----------------
	//
	
	private NodeState[] nodeStates;
	int nodeCount;
	private double energy;
	private double bestCost;
	private double stepScale;
	private double step;
	private double totalWeight;
	private double damping;

	//---------------------------------------------//
	//------------NodeOrder Main Routines----------//
	//---------------------------------------------//

	public IterativeLayoutSolver()
	{
		super();
		resetBestCost();
	}


	private void resetBestCost()
	{
		bestCost = 0d;
	}
	
	//---------------------------------------------//
	//------------------Validate-------------------//
	//---------------------------------------------//
	
	protected int validate()
	{
		// A null input gives 1 at once. A null output gives 3, but the checks below still run and
		// can return 22, 23 or 17 first.
		int returnValue = 0;
		AnalysisData input = getInput();
		AnalysisData output = getOutput();
		
		if ( input == null )
		{
			return 1;
		}
		else if ( output == null )
		{
			returnValue = 3;
		}
				
		// Input is known to be non-null here.
		LayoutGraph inputGraph = (LayoutGraph) input;
		TSGraph graph = 	inputGraph.getGraph();
		
		// Only levels 0, 1 and 2 are accepted; they set the iteration budget in runIterations.
		if ( ( inputGraph.getLevel2() != 0 )
			&& ( inputGraph.getLevel2() != 1 )
			&& ( inputGraph.getLevel2() != 2 ))
		{
			return 22;
		}
		
		
		for ( TSNode node: (List<TSNode>) graph.nodes() ){
			if ( inputGraph.getNodeValue( node ) < 0 )
			{
				return 23;
			}
		}
		
		for ( TSEdge edge: (List<TSEdge>) graph.edges() ){
			if ( inputGraph.getEdgeCost( edge ) < 0 )
			{
				return 17;
			}
		}
		
		return returnValue;
	}

	protected void reset()
	{
		NodeValues output = (NodeValues) getOutput();
		output.setFinalCost(0);
	}

	protected void buildIndex()
	{
		// no index is required for this algorithm
	}

	protected void process()
	{
	}


	protected void restore()
	{
	}

	
	DisconnectedNodesResult createContext()
	{
		return new DisconnectedNodesResult();
	}


	/**
	 * Builds one NodeState per node, links them by arcs, optimizes, then writes each node's final
	 * position and its group.
	 */
	protected int compute()
	{
		int returnValue = 0;
		
		LayoutGraph inputGraph = (LayoutGraph) getInput();
		TSGraph graph = inputGraph.getGraph();
		
		
		int numNodes = graph.numberOfNodes();

		// create a hashmap from nodes to nodeinfoobjects, and
		// build the array nodeInfo of nodeinfos
		
		Map nodeMap = new HashMap();
		
		List listOfNodes = graph.nodes();
		nodeStates = new NodeState[numNodes];
		nodeCount = numNodes;
		int nodeCounter = 0;
		
		for( TSNode node : (List<TSNode>) listOfNodes )
		{
			
			NodeState state = new NodeState();
			state.weight = inputGraph.getNodeValue( node);
			state.position = inputGraph.getPosition( node);
			nodeMap.put( node, state );
			nodeStates[ nodeCounter++ ] = state;
		}

		
		// At least two nodes must have a weight > .0001,
		// otherwise all weights are set to 1.
		
		ensureSpread();

		// Connect the node states of the end nodes of each edge
		// with arcs in both directions
		for(  TSEdge edge : (List<TSEdge>) graph.edges() ){
			NodeState nodeInfo1 = (NodeState)nodeMap.get( edge.getSourceNode() );
			NodeState nodeInfo2 = (NodeState)nodeMap.get( edge.getTargetNode() );
			double edgeCost = inputGraph.getEdgeCost( edge );

			// Self loops get no arcs, so they never add to a node's force or to the cut cost.
			if ( nodeInfo1 != nodeInfo2 )
			{
				Arc arc = new Arc();
				arc.arcWeight = edgeCost;
				arc.target = nodeInfo2;
				nodeInfo1.arcs.add( arc );

				arc = new Arc();
				arc.arcWeight = edgeCost;
				arc.target = nodeInfo1;
				nodeInfo2.arcs.add( arc );
			}
		}

		// Now optimize this list of nodes into two partitions
		double bestCost = optimize();


		NodeValues result = (NodeValues) getOutput();
		
		List resultNodes1 = new ArrayList();
		List resultNodes2 = new ArrayList();
		// Index 0 holds nodes with inFirstPartition false and index 1 holds the rest, which is the
		// reverse of the flag's name.
		List resultNodeList = new ArrayList( 2 );

		resultNodeList.add( resultNodes1);
		resultNodeList.add( resultNodes2);
		
		// Output the result
		for( TSNode node : (List<TSNode>) listOfNodes )
		{
			NodeState info = (NodeState)nodeMap.get( node);
			result.setValue( node, info.position );
			if(info.inFirstPartition)
				resultNodes2.add( node);
			else resultNodes1.add( node );
		}
		
		
		result.setFinalCost( bestCost );
		result.setEdgeList( resultNodeList );
		return returnValue;
	}


	/**
	 * With fewer than two weights above 0.0001, every weighted split has a zero denominator, so
	 * all weights become 1.
	 */
	private void ensureSpread()
	{
		int i ;
		double  eps = .0001;

		int valuesNotEmpty = 0;

		for ( i = 0; i < nodeCount; i++ )
		{
			if ( nodeStates[i].weight > eps )
				valuesNotEmpty++;
		}

		if ( valuesNotEmpty < 2 )
		{
			for ( i = 0; i < nodeCount; i++ )
			{
				nodeStates[i].weight = 1;
			}
		}
	}


	private double optimize()
	{
		int nodeIndex;
		NodeState info;

		// Check for the edge cases of 0 and 1 nodes
		if ( nodeCount == 0 )
		{
			return 0.0;
		}

		if ( nodeCount == 1 )
		{
			nodeStates[ 0].inFirstPartition = false;
			return 0.0;
		}

		// initialize some critical constants
		stepScale = 1.0d;
		damping = 1.3d;

		// Get total weight (used later in cost function):
		totalWeight = 0;

		for ( nodeIndex = 0; nodeIndex < nodeCount; nodeIndex++ )
		{
			info = nodeStates[nodeIndex];
			totalWeight += info.weight;
		}

		// Initialize the positions on the line
		initPositions();

		// Initialize some variables used in the process:
		for ( nodeIndex = 0; nodeIndex < nodeCount; nodeIndex++ )
		{
			info = nodeStates[nodeIndex];
			info.direction = 0;
			info.startPosition = info.position;
		}

		// Now it's time to run some iterative steps
		runIterations();

		return bestCost;
	}

	/**
	 * One conjugate-gradient step. The relaxed move sets force, and direction mixes the old
	 * direction by beta, which is kept in [0, 0.99].
	 */
	private void iterate()
	{
		
		relaxStep();


		// compute the new conjugate grad. direction
		// calculate the values of the following expressions

		double numerSum = 0;
		double denomSum = 0;
		
		for( int i = 0; i< nodeCount; i++ )
		{
			NodeState state = nodeStates[i];
			numerSum +=	state.force * state.direction;
			denomSum+= state.direction * state.direction;
		}

		double beta = 0;
		if ( Math.abs( denomSum ) > .01 )
		{
			beta = -damping * numerSum / denomSum;

			if ( beta < 0 )
				beta = 0;

			// A beta above 1.2 also lowers damping by 2%, so later betas come out smaller.
			if ( beta > .99 )
			{
				if ( beta > 1.2 )
				{
					damping /= 1.02d;
				}

				beta = .99;
			}
		}

		// Go in the direction given by the current force and dir (wgt by beta)
		for( int i = 0; i< nodeCount; i++ )
		{
			NodeState state = nodeStates[i];
			
			state.direction = state.direction * beta + state.force;
			// Each position is averaged with the last step's start. For example, 4 and 2 give 3.
			state.position = ( state.position + state.startPosition )/2d;
			state.startPosition = state.position;
		}

		moveAlongDirection();
	}



	/**
	 * Each new best energy, and each rise in energy, restarts the countdown. Once bigStep is set,
	 * every decay+1 steps divides the step scale by 1.3.
	 */
	private void runIterations()
	{
		LayoutGraph inputGraph = (LayoutGraph) getInput();
		
		int nBelow = nodeCount;

		bestCost = 1e100;

		stepScale = 1.0d;

		int nDone = 0;
		int decaySteps = 0;
		int decay = 30;
		
		
		// For small graphs, decay is capped at n/2+4. For example, n=10 gives 9.
		if ( decay > nBelow / 2 + 4 )
		{
			decay = nBelow / 2 + 4;
		}

		// scale the number of iterations to the size of the graph
		int nIterations = (int) ( Math.sqrt( nBelow ) * 5 + 2 * decay );

		if ( nIterations > 300 )
		{
			nIterations = 300;
		}


		if ( inputGraph.getLevel2() == 2 )
		{
			decay = decay * 3;
			nIterations = nIterations * 3;
		}
		else if ( inputGraph.getLevel2() == 0 )
		{
			if ( inputGraph.initialize() )
			{
				decay = decay / 3  + 3;
				nIterations = nIterations / 3  + 2;
			}
			else
			{
				decay = decay / 4  + 3;
				nIterations = nIterations / 2 + 2;
			}
		}
		// else use decay and nIterations set up above

		double old_steepest = 0;
		int bigStep = 0;

		// nDone goes up twice per loop, so about half as many iterate calls run as nIterations
		// suggests.
		while ( nDone <= nIterations )
		{
			// take a step
			iterate();
			nDone++;

			if ( energy < bestCost )
			{
				bestCost = energy;

				// restart the iteration count
				nDone = 0;
				decaySteps = 0;
				bigStep = 0;
			}

			if ( energy > old_steepest )
			{
				nDone = 0;
				bigStep = 1;
			}

			if ( bigStep != 0 )
			{
				decaySteps++;
			}

			old_steepest = energy;

			nDone++;

			if ( decaySteps > decay )
			{
				decaySteps = 0;
				stepScale /= 1.3d;
				bigStep = 0;
			}
		}
	}



	/**
	 * Without preset positions, nodes get seeded random values, so runs repeat. The range
	 * 1/((n/2)(n-n/2)) shrinks as n grows, e.g. 1/25 for n=10.
	 */
	private void initPositions()
	{
		LayoutGraph inputGraph = (LayoutGraph) getInput();

		if ( ! inputGraph.initialize() )
		{
			// Randomize the positions with a fixed seed
			Random random = new Random( 1L );

			double middle = nodeCount;
			double startPosition = 1.0d / ( ( middle / 2.0d ) * ( middle - ( middle / 2.0d ) ) );

			for( int i= 0; i< nodeCount ; i++ )
			{
				nodeStates[i ].position =
					random.nextDouble() * startPosition;
			}
		}

		stepGradient();

		// Nodes are sorted after stepGradient, so this is the midpoint of the lowest and highest
		// positions.
		double middle = ( nodeStates[0].position  + nodeStates[nodeCount - 1].position  ) / 2;

		// Recenter all the positions
		for( int  i = 0; i < nodeCount ; i++ )
		{
			nodeStates[i].position  -= middle;
		}

		// Move back to the best optimum with the centered positions
		stepGradient();
	}


	/**
	 * Force is the weight of arcs to nodes at or above this node minus the weight of arcs to nodes
	 * below it.
	 */
	private void computeForces()
	{
		//loop through nodes
		for( int nodeNum=0; nodeNum < nodeCount; nodeNum++)
		{
			NodeState info = nodeStates[nodeNum];
			List arcs;
			double pos;
			double sum;
			int arcNum;

			// loop through all connections
			sum = 0;
			arcs = info.arcs;
			pos = info.position;

			for ( arcNum=0; arcNum< arcs.size(); arcNum++ )
			{
				Arc arc = (Arc) arcs.get( arcNum);

				if ( arc.target.position < pos )
					sum -= arc.arcWeight;
				else
					sum += arc.arcWeight;
			}

			info.force = sum;
		}
	}


	/**
	 * Needs nodeStates sorted by position and at least one node. Each gap is weighted by
	 * wUp*(total-wUp), the weight product of the two sides.
	 */
	private double computeCostSum()
	{
		double sum = 0;

		// Sum of the gaps between consecutive nodes, each weighted by
		// the product of the weights on both sides of the gap.
		
		
		double  w_up= 0;
		
		int nodeCounter= 0;

		NodeState info = nodeStates[nodeCounter++]; // First to process
		
		while ( nodeCounter < nodeCount )
		{
			NodeState next = nodeStates[nodeCounter++];
			w_up += info.weight;

			sum += ( (next.position  - info.position ) ) * w_up * ( totalWeight- w_up );
			
			info = next;
		}
		
		return sum;
	}




	/**
	 * Walks nodes in sorted order and keeps a running cut weight. Each prefix's ratio
	 * cut/(wUp*(total-wUp)) is compared, and the smallest one sets the split.
	 */
	private double partitionByCost()
	{
		double bestCost = 1e100;
		double wUp = 0;
		double cost = 0;
		NodeState info;
		int x;
		int nodePos = 0;
		int splitPos = 0;
		int arcNum;
		List arcs;
		double position;

		for ( x = 0; x < nodeCount; x++ )
		{
			info = nodeStates[x];
			position = info.position;
			arcs = info.arcs;

			for ( arcNum=0; arcNum< arcs.size(); arcNum++)
			{
				Arc arc = (Arc) arcs.get( arcNum);
				NodeState nodeInfo = arc.target;

				if ( nodeInfo.position > position )
				{
					// connection is cut
					cost += arc.arcWeight;
				}
				else if ( nodeInfo.position < position )
				{
					// connection was cut, now it isn't
					cost -= arc.arcWeight;
				}
				else
				{
					// ignore edges that have positions equal
				}
			}

			wUp += info.weight;

			// At the last node wUp equals totalWeight, so the right side is zero and that split is
			// never chosen.
			if ( cost < bestCost * ( wUp ) * ( totalWeight - wUp ) )
			{
				// we've found a better cost, store info for later
				bestCost = cost / ( ( wUp ) * ( totalWeight - wUp ) );
				splitPos = nodePos + 1;
			}

			nodePos++;
		}

		// Partition flags change only when this beats the field bestCost. That field starts at
		// 1e100 in runIterations, so the first call always assigns them.
		if ( bestCost < this.bestCost )
		{
			// if we found a good place to partition, keep info
			nodePos = 0;

			for ( x = 0; x< nodeCount; x++ )
			{
				info = nodeStates[x];

				if(nodePos < splitPos)
					info.inFirstPartition =  false;
				else
					info.inFirstPartition =  true;

				nodePos++;
			}

		}

		return bestCost;
	}


	/**
	 * Sorts, records the best split's energy, then moves along the weight gradient by a factor
	 * chosen so the cost sum moves toward 1.
	 */
	private void stepGradient()
	{
		// keep the nodes ordered by position
		sortNodes();

		energy = partitionByCost();

		double w_before = 0;

		for ( int i = 0; i< nodeCount; i++ )
		{
			NodeState info  = nodeStates[i];

			double weight = info.weight;
			// Gradient of the weighted gap sum: w*(2*wBefore + w - total).
			info.force = weight * ( -totalWeight + weight + 2 * w_before);

			w_before += weight;
		}

		double num = computeCostSum();
		double den = 0.0d;
		double wUp = 0.0d;

		// start walking through the path, and grab node info's

		int nodePos = 0 ;
		NodeState info  = nodeStates[nodePos++];  // first to process
	
		
		while ( nodePos < nodeCount )
		{
			NodeState next  = nodeStates[nodePos++] ;
			wUp += info.weight;

			den += ( (next.force - info.force) )* wUp * ( totalWeight - wUp );
			
			// Proceed to next node
			info = next;
		}

		
		double stepFactor = 1.0;
		if ( Math.abs( den ) > 1e-20d )
		{
			stepFactor = ( 1.0 - num ) / ( den * 1.0 );
		}

		for ( int i= 0; i< nodeCount ; i++  )
		{
			NodeState i_info = nodeStates[i];
			
			i_info.position += i_info.force * stepFactor;
		}
	}



	/**
	 * The step is scaled so the node with the largest force moves about 1/7 of the position range,
	 * times stepScale.
	 */
	private void moveAlongForce()
	{
		double  maxForce = 0;
		NodeState info;
		double  max = 0;
		double  min = 0;

		min = nodeStates[0].position;
		max= min;
		
		for( int i =0 ; i< nodeCount; i++ )
		{

			info =  nodeStates[i];
			
			double force = info.force;
			
			if ( force > maxForce )
			{
				maxForce = force;
			}
			else if ( -force > maxForce )
			{
				maxForce= -force;
			}

			
			if ( info.position > max )//keep track of range
				max = info.position;

			if ( info.position < min )
				min = info.position;
		}
		
		if ( Math.abs( maxForce ) < 1e-20d )
			return;

		// If all positions are equal, step falls back to 1 below.
		step = ( ( max - min ) / maxForce / 7 ) * stepScale;

		if ( Math.abs( step ) < 1e-20d )  // to avoid /0
			step = 1.0;
		
		
		for(int i= 0; i < nodeCount ; i++)
		{
			info =  nodeStates[i];
			// Move based on how much force is acting at that point
			info.position   += info.force * step;
		}
	}

	private void moveAlongDirection()
	{
		
		double maxDirection = 0;
		
		NodeState info;
		
		double  max = 0;
		double  min = 0;

		min = nodeStates[0].position;
		max= min;
	
		for( int i = 0; i <nodeCount; i++ )
		{
			info =nodeStates[i];
			
			double direction = info.direction;
			
			if ( direction > maxDirection )
			{
				maxDirection = direction;
			}
			else if ( -direction > maxDirection )
			{
				maxDirection = -direction;
			}

			
			if ( info.position > max )//keep track of range
				max = info.position;

			if ( info.position < min )
				min = info.position;
		}
		
		if ( Math.abs( maxDirection ) < 1e-20d )
			return;

		//  Find the length of the range of positions and scale it back by
		//  7*maxDirection.
		step = ( ( max - min ) / maxDirection / 7 ) * stepScale;

		if ( Math.abs( step ) < 1e-20d )  // to avoid /0
			step = 1;
		
		
		// Move all points along their direction by the step size
		for( int nodeNum =0; nodeNum< nodeCount; nodeNum++)
		{
			info =nodeStates[nodeNum];
			info.position   += info.direction * step;
		}
	}

	
	
	
	private void computeAndMove()
	{
		computeForces();
		moveAlongForce();
	}
	
	
	/**
	 * Makes a trial move, reads the displacement per step as the force, then restores the
	 * positions. Only force changes.
	 */
	private void relaxStep()
	{
		for ( int i  = 0 ; i< nodeCount; i++ )
		{
			NodeState info = nodeStates[i];
			info.previousPosition = info.position;
		}

		computeAndMove();

		stepGradient();

		double step_inv = 0;

		// If step stays at zero or below, step_inv is 0 and all forces become zero.
		if ( step >= 1e-20d ) // smallest number acceptible
			step_inv = 1d / step;

		for ( int i = 0; i < nodeCount ; i++ )
		{
			NodeState info = nodeStates[i] ;

			info.force = ( info.position  - info.previousPosition ) * step_inv;

			info.position = info.previousPosition ;
		}
	}

	/**
	 * Quicksort leaves short runs unsorted, and the insertion pass finishes them.
	 */
	private void sortNodes()
	{
		quickSort( 0, nodeCount - 1 );
		insertionSortNodes();
	}


	private void quickSort( int left, int right )
	{
		int  i, j;
		double  pivot;

		// Ranges of fewer than 11 elements are left to the insertion sort.
		if ( left + 10 > right )
			return;

		pivot = choosePivot( left, right );

		i = left;
		j = right - 1;

		for ( ; ; )
		{
			// The median-of-three sentinels at left and right-1 keep both scans inside the range.
			while ( nodeStates[ ++i].position  < pivot)
			{
			}

			while ( nodeStates[ --j].position  > pivot)
			{
			}

			if ( i < j )
				swap( i, j );
			else
				break;
		}

		swap( i, right - 1 );

		quickSort( left, i - 1 );
		quickSort( i + 1, right );
	}


	/**
	 * Orders left, center and right, then parks the median at right-1 as the pivot.
	 */
	private double choosePivot( int left, int right )
	{
		int center = (left + right) / 2;

		if ( nodeStates[left].position  > nodeStates[center].position  )
		{
			swap( left, center );
		}

		if ( nodeStates[left].position  > nodeStates[right].position  )
		{
			swap( left, right );
		}

		if ( nodeStates[center].position  > nodeStates[right].position  )
		{
			swap( center, right );
		}

		swap( center, right - 1 );

		return nodeStates[right - 1].position ;
	}


	private void swap( int box1, int box2 )
	{
		NodeState temp;

		temp = nodeStates[box1];
		nodeStates[box1] = nodeStates[box2];
		nodeStates[box2] = temp;
	}


	private void insertionSortNodes()
	{
		int  j = 0, k;
		NodeState tmp;

		for ( k = 1; k < nodeCount; k++ )
		{
			tmp = nodeStates[k];
			
			for ( j = k; j >= 1 && nodeStates[j - 1].position  > tmp.position   ; j-- )
			{
				nodeStates[j] = nodeStates[j - 1];
			}

			nodeStates[j] = tmp;
		}
	}
}
