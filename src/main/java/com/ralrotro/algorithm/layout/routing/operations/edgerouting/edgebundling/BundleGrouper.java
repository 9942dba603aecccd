package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final public class BundleGrouper {
  /**
   * Combine BundlePath elements into BundleChain2 elements. Each chain is
   * extended backward and forward as long as the path at its end has exactly
   * one neighbor on each side, the neighbor was not used yet and adding it
   * does not form a cycle. Neighbors are reversed where needed so that the
   * chain stays connected.
   */
  public static List groupChains(List list) {
    List groups = new ArrayList();
    BundlePath path;
    List sourceLeft;
    List sourceRight, targetLeft, targetRight;
    BundlePath prev, next, next2;
    BundleChain2 chain;
    Set visited = new HashSet();

    for (Iterator i = list.iterator(); i.hasNext();) {
      path = (BundlePath) i.next();
      // Conflicts are computed for every path, even those already taken into an earlier chain.
      path.computeConflicts();

      if (visited.contains(path)) {
        continue;
      }

      chain = new BundleChain2();
      chain.addBundle(path);
      visited.add(path);
      next = chain.getFirstBundle();
      sourceLeft = next.getSourceLeft();
      sourceRight = next.getSourceRight();

      // Extends backward only while the start has exactly one neighbor on each side; a branch or a
      // dead end stops the chain.
      while ((sourceLeft.size() == 1) && (sourceRight.size() == 1)) {
        next2 = (BundlePath) sourceLeft.get(0);

        if (visited.contains(next2)) {
          break;
        }

        if (!chain.canAddBundle(next2)) {
          break;
        }

        // The neighbor is reversed when needed so its target meets the current source and the
        // chain stays connected.
        if (next2.getTargetNode() != next.getSourceNode()) {
          next2.reverse();
        }

        chain.addBundleFirst(next2);
        visited.add(next2);
        next = next2;
        sourceLeft = next.getSourceLeft();
        sourceRight = next.getSourceRight();
      }

      next = chain.getLastBundle();
      targetRight = next.getTargetRight();
      targetLeft = next.getTargetLeft();

      // Same extension forward, reversing the neighbor so its source meets the current target.
      while ((targetRight.size() == 1) && (targetLeft.size() == 1)) {
        prev = (BundlePath) targetRight.get(0);

        if (visited.contains(prev)) {
          break;
        }

        // canAddBundle rejects a path whose two ends are both already in the chain, which would
        // close a cycle.
        if (!chain.canAddBundle(prev)) {
          break;
        }

        if (prev.getSourceNode() != next.getTargetNode()) {
          prev.reverse();
        }

        chain.addBundle(prev);
        visited.add(prev);
        next = prev;
        targetRight = next.getTargetRight();
        targetLeft = next.getTargetLeft();
      }

      groups.add(chain);
    }

    return groups;
  }
}
