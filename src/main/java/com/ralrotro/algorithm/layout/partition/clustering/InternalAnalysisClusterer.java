/*
 * Clusters a graph by delegating to an InternalAnalysisProcess. The context's graph is wrapped in
 * an input, the process runs against a fresh output, and its clusters are copied into this
 * algorithm's InternalAnalysisResult.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.LayoutContext;
import com.ralrotro.algorithm.layout.internalanalysis.InternalAnalysisInput;
import com.ralrotro.algorithm.layout.internalanalysis.InternalAnalysisOutput;
import com.ralrotro.algorithm.layout.internalanalysis.InternalAnalysisProcess;
import com.ralrotro.algorithm.layout.internalanalysis.LayoutProcess;

import java.util.List;

public class InternalAnalysisClusterer extends ClusteringAlgorithm {
  protected void execute() {
    LayoutContext layoutContext = (InternalAnalysisContext) getInput();
    LayoutProcess process = new InternalAnalysisProcess();
    InternalAnalysisInput input = new InternalAnalysisInput(layoutContext.getGraph());
    InternalAnalysisOutput output = new InternalAnalysisOutput();

    // Context and result are attached before run because the clusters are read from output
    // afterwards.
    process.setContext(input);
    process.setResult(output);
    process.run();

    List clusters = output.getClusters();
    InternalAnalysisResult result = (InternalAnalysisResult) getOutput();

    result.setClusters(clusters);
  }
}
