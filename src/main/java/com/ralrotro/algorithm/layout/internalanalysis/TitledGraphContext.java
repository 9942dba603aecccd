/*
 * Graph context built on a given graph whose getTitle returns a constant.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

public class TitledGraphContext extends GraphContext {
   public TitledGraphContext(TSGraph g) {
      super(g);
   }

   protected String getTitle() {
      return "";
   }
}
