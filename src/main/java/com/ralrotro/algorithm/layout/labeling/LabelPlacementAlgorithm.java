/*
 * Runs label placement in two stages. A LabelPieceAlgorithm first splits the input labels into
 * pieces. A LabelPlacer then positions them from a new LabelPlacementInput that carries the
 * original settings plus each label's pieces. The placer's output becomes this algorithm's output.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.AbstractDrawingGraphAlgorithm;
import com.ralrotro.drawing.TSLabel;

import java.util.Iterator;

/**
 * Label optimizer algorithm.
 */

public class LabelPlacementAlgorithm extends AbstractDrawingGraphAlgorithm
{
  
  protected void run() throws CloneNotSupportedException
  {    
    LabelingAlgorithmInput input = (LabelingAlgorithmInput) getInput();
    
    // run the subdivision stage
    
    Algorithm subDivideAlgo = new LabelPieceAlgorithm();
    subDivideAlgo.setInput(input);
    subDivideAlgo.execute();  
    
    // The cast assumes that LabelPieceAlgorithm outputs a LabelPieceResult.
    LabelPieceResult pieceResult = (LabelPieceResult) subDivideAlgo.getOutput();
    
    Algorithm placementAlgo = new LabelPlacer();      
    LabelPlacementInput localInput = new LabelPlacementInput();

    localInput.setDrawingGraph(input.getDrawingGraph());
    localInput.setForceUpdate(input.isForceUpdate());
    localInput.setLabelList(input.getLabelList());
    localInput.setPlaceLabels(input.isPlaceLabels());
    localInput.setNodeRegions(input.getNodeRegionsOrNull());
    // Copies the region, orientation and bounds settings only for the labels in the input's label
    // list.
    localInput.copyLabelsFrom(input, input.getLabels());
    localInput.setIterations(input.getIterations());
    
    // fill in the set of subdivided labels by brute force
    
    for (Iterator iter = input.getLabels().iterator(); iter.hasNext();)
    {
      TSLabel label = (TSLabel) iter.next();  
      
      // A label for which the piece stage produced nothing gets a null piece list.
      localInput.setLabelPieces(label, pieceResult.getPieces(label));     
    }
            
    localInput.setLabels(input.getLabels());
    placementAlgo.setInput(localInput);
    placementAlgo.execute();
    setOutput(placementAlgo.getOutput());
  }
}
