/*
 * Runs SymmetricLayout2 on the shared options, then resets connector offsets, spreads edges 5
 * apart and updates the graph bounds.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;

public class SymmetricPreLayout extends OrthogonalEdgeRouter {
   protected void execute() {
      SymmetricGraphOptions options = (SymmetricGraphOptions)this.getOptions();
      LayoutAlgorithm layout = new SymmetricLayout2();
      // The stable flag is saved and restored after the run. Dirty options force a stable run, and
      // tolerance is zeroed first if the options were not stable; tolerance is not restored.
      boolean wasStable = options.isStable();
      if(options.isDirty()) {
         if(!options.isStable()) {
            options.setTolerance(0.0D);
         }

         options.setStable(true);
      }

      layout.setOptions(options);
      layout.run();
      options.setStable(wasStable);
      GraphUtils.resetGraphConnectorOffsets(this.getGraph(), this.getConnectorSet());
      GraphUtils.spreadGraphEdges(this.getGraph(), 5.0D, this.getConnectorSet());
      this.getGraph().updateBounds();
   }
}
