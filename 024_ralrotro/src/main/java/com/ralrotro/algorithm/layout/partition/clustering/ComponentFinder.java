package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.internalanalysis.ComponentAnalyzer;
import com.ralrotro.algorithm.layout.internalanalysis.ComponentCollector;
import com.ralrotro.algorithm.layout.internalanalysis.ComponentGraphInput;
import com.ralrotro.algorithm.layout.internalanalysis.ComponentSearch;

import java.util.List;

/**
 * Returns the connected components of the graph as the clusters, using the component search from
 * internalanalysis.
 */
public class ComponentFinder extends ClusteringStep
{
    protected void run()
    {
        ComponentContext context = (ComponentContext)getInput();
        ComponentAnalyzer search = new ComponentSearch();
        ComponentGraphInput input = new ComponentGraphInput(context.getGraph());
        ComponentCollector collector = new ComponentCollector();

        search.setInput(input);
        search.setOutput(collector);
        search.execute();
        // The collector's list is stored directly as the output, without being copied.
        List components = collector.getComponents();
        ((ComponentOutput)getOutput()).setClusters(components);
    }
}
