/*
 * Builds the options for a symmetric layout run on a graph, in three steps. General settings come
 * from the input data first, then values read through the symmetric input tailor, then one edge
 * weight per edge from the tailor's desired length. The returned LayoutContext2 is the
 * SymmetricGraphOptions object itself, so later layouts read these values from it.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.LayoutSettingsApplier;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSSymmetricLayoutInputTailor;

import java.util.Iterator;

public class SymmetricLayoutFactory {
   public static LayoutContext2 createLayout(TSServiceInputData data, TSDGraph graph, AbstractConstraintEventHandler constraintManager) {
      SymmetricGraphOptions options = new SymmetricGraphOptions(graph, constraintManager);
      LayoutSettingsApplier.applyLayoutSettings(data, graph, options);
      TSSymmetricLayoutInputTailor tailor = new TSSymmetricLayoutInputTailor(data, graph);
      // Uses half the tailor's node spacing, so a spacing of 40 becomes 20.
      options.setSpacing(tailor.getNodeSpacing() / 2.0D);
      options.setPasses2(tailor.getRandomSeed());
      options.setStiffness(tailor.getQuality());
      Iterator iterator = graph.edges().iterator();

      while(iterator.hasNext()) {
         TSDEdge edge = (TSDEdge)iterator.next();
         options.setEdgeWeight(edge, tailor.getDesiredLength(edge));
      }

      return options;
   }
}
