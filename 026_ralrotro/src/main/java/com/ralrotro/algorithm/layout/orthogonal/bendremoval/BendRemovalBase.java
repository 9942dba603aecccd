/*
 * Shared helpers for the bend removers. spreadNodeConnectors must run first in each execution: it
 * takes the BendRemovalContext from the service, which getMaxSpacing reads, and empties the
 * per-edge spacing caches so values from an earlier run are not reused. getMaxSpacing takes the
 * largest alternate gap over an edge's nesting chain for one axis and caches it per edge.
 */
package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.algorithm.layout.EdgeRouting;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSPEdge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BendRemovalBase extends OrthogonalEdgeRouter {

 private BendRemovalContext context;

 private Map gapXCache = new HashMap();

 private Map gapYCache = new HashMap();

 protected static final double MARGIN_RATIO = 0.01;

 protected void spreadNodeConnectors() {
  context = (BendRemovalContext)getService();
  gapXCache.clear();
  gapYCache.clear();
 }

 /**
  * Ties count as vertical, so a zero-length segment is never horizontal.
  */
 protected boolean isHorizontal(TSPEdge edge) {
  return Math.abs(edge.getLocalSourceY() - edge.getLocalTargetY()) <
      Math.abs(edge.getLocalSourceX() - edge.getLocalTargetX());
 }

 protected double getMaxSpacing(TSDEdge edge, boolean x) {
  double ret = Double.NEGATIVE_INFINITY;
  Map cacheMap = gapXCache;

  if (x == false) {
   cacheMap = gapYCache;
  }

  Double cacheData = (Double)cacheMap.get(edge);

  if (cacheData == null) {
   Iterator nestIter = EdgeRouting.getNestingChain(edge).iterator();

   while (nestIter.hasNext()) {
    TSDGraph graph = (TSDGraph)nestIter.next();

    if (x) {
     ret = Math.max(ret, context.getAltGapX(graph));
    } else {
     ret = Math.max(ret, context.getAltGapY(graph));
    }

   }

   cacheMap.put(edge, new Double(ret));
  } else {
   ret = cacheData.doubleValue();
  }

  return ret;
 }
}
