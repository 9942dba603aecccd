/*
 * Splits the context's graph into connected components and publishes them as clusters. The step
 * wraps the graph in a connected-components input, runs the analysis with a fresh result
 * collector, and hands the collector's component list to the ComponentOutput. The input must be a
 * ComponentContext and the output a ComponentOutput, or the casts fail.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;

import java.util.List;

public class ComponentFinder extends ClusteringStep
{
    protected void run()
    {
        ComponentContext context = (ComponentContext)getInput();
        AnalysisAlgorithm search = new ConnectedComponentsAlgorithm();
        ConnectedComponentsInput input = new ConnectedComponentsInput(context.getGraph());
        ConnectedComponentsResult collector = new ConnectedComponentsResult();

        search.setInput(input);
        search.setOutput(collector);
        search.run();
        List components = collector.getComponents();
        ((ComponentOutput)getOutput()).setClusters(components);
    }
}
