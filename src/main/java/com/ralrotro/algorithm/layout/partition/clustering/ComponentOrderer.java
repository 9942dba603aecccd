/*
 * Groups the input graph's nodes by running a connected-components analysis and storing each
 * component it finds as one cluster of the output. The input must be a ComponentContext and the
 * output a NodeOrderResult. A fresh analysis, input and result are built on every execute call.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;

import java.util.List;

/**
 * Groups the nodes of the graph by connected component.
 */
public class ComponentOrderer
	extends ClusteringAlgorithm {
	
    /**
     * Controls the building of clusters.
     */
    protected void execute() {
    	
        // The cast throws ClassCastException if the input is any other ClusteringData.
        LayoutContextBase componentContext =
            (ComponentContext) getInput();
        AnalysisAlgorithm connectedComponentsAlgorithm =
            new ConnectedComponentsAlgorithm();
        ConnectedComponentsInput connectedComponentsInput =
            new ConnectedComponentsInput(componentContext.getGraph());
        ConnectedComponentsResult connectedComponentsResult =
            new ConnectedComponentsResult();
        connectedComponentsAlgorithm.setInput(connectedComponentsInput);
        connectedComponentsAlgorithm.setOutput(connectedComponentsResult);
        
        // Input and output are attached first, because the components are read back from the
        // result object given to the analysis.
        connectedComponentsAlgorithm.run();
        
        List components = connectedComponentsResult.getComponents();
        
        NodeOrderResult nodeOrderResult = (NodeOrderResult) getOutput();
        // The component list is stored by reference, not copied.
        nodeOrderResult.setClusters(components);
    }
    
}
