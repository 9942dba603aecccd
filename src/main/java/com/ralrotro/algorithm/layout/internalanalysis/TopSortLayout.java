/*
 * Runs a topological sort on the context graph and stores in the output whether that graph is
 * acyclic. A nonzero sort code sets the context return code to 99 and prints the code.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;

public class TopSortLayout extends LayoutAlgorithm 
{

	protected int validate() 
	{
		// Unlike IterativeLayoutSolver, it does not return early. A null input yields 1; a null
		// output yields 3 only when input is present.
		int returnValue = 0;
		AnalysisData input = getInput();
		AnalysisData output = getOutput();
		
		if ( input == null )
		{
			returnValue = 1;
		}
		else if ( output == null )
		{
			returnValue = 3;
		}
		
		return returnValue;		
	}


	protected void reset() 
	{
		AcyclicAnalysisData output = (AcyclicAnalysisData) getOutput();
		// Starts as acyclic; compute overwrites this with the sort's verdict.
		output.setAcyclic( true );
	}

	
	protected void buildIndex() { }

	
	protected int compute()
	{
		
		TSGraph graph = getGraph();
		DisconnectedNodesResult context = getContext();
		
		AnalysisAlgorithm topologicalSortAlgo = new TopologicalSortAlgorithm();
		GraphAnalysisInputBase topologicalSortInput = new TopologicalSortInput( graph );
		TopologicalSortResult topologicalSortOut = new TopologicalSortResult();
		
		topologicalSortAlgo.setInput( topologicalSortInput );
		topologicalSortAlgo.setOutput( topologicalSortOut );
		int returnValue = topologicalSortAlgo.run();
		
		topologicalSortInput.reset();

		if ( returnValue != 0 )
		{
			context.setReturnCode( 99 );
			TSSystem.println( "Error in Top Sort. Return code = " + returnValue, 1 );
		}
		
	
		AcyclicAnalysisData output = (AcyclicAnalysisData) getOutput();
		output.setAcyclic( topologicalSortOut.isAcyclic() );
		
		topologicalSortOut.reset();

		return context.getReturnCode();
	}


	/**
	 * Left empty so self loops stay in the graph seen by the sort.
	 */
	void clearFields()
	{
	}
	@Override
	protected void finish() {
	
		AnalysisDataHolder input = (BasicGraphAnalysisInput) getInput();
		AcyclicAnalysisData output = (AcyclicAnalysisData) getOutput();
		
		output.setGraph( input.getGraph() );
	}



	DisconnectedNodesResult createContext()
	{
		return new DisconnectedNodesResult();
	}

}
