/*
 * Groups bundles into maximal runs joined end to end. For each bundle not yet in a run, a new
 * builder starts from it and extends backward while the first bundle's start has exactly one link
 * and one opposite link. It then extends forward from the last bundle under the same rule at its
 * end. A neighbour is reversed when its shared node sits on the wrong side, and each bundle joins
 * at most one run.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BundleChainFinder {

    public static List buildChains(List bundles) {
        List result = new ArrayList();
        Set processed = new HashSet();
        for (BundleChain2 bundle : (List<BundleChain2>) bundles) {
            // Refreshed for every input bundle, including those already placed in a run.
            bundle.updateCrossings();
            if (processed.contains(bundle) == false) {
                ChainBuilder chain = new ChainBuilder();
                chain.appendBundle(bundle);
                processed.add(bundle);
                BundleChain2 last = chain.getFirstBundle();
                List possibleExtension = last.getStartLinks();
                List otherSideBack = last.getStartOpposite();
                // Extension needs a single candidate and a single opposite link. A candidate that
                // is already processed or would close a cycle stops the loop by emptying the
                // candidate list.
                while (possibleExtension.size() == 1 && otherSideBack.size() == 1) {
                    BundleChain2 c = (BundleChain2) possibleExtension.get(0);
                    if (processed.contains(c) == false && chain.isCycleFree(c) == true) {
                        // Turns the neighbour so its last node is the current first node before it
                        // is prepended.
                        if (c.getLastNode() != last.getFirstNode()) {
                            c.reverse();
                        }
                        chain.prependBundle(c);
                        processed.add(c);
                        last = c;
                        possibleExtension = last.getStartLinks();
                        otherSideBack = last.getStartOpposite();
                    } else {
                        possibleExtension = new ArrayList();
                    }
                }
                last = chain.getLastBundle();
                possibleExtension = last.getEndLinks();
                otherSideBack = last.getEndOpposite();
                while (possibleExtension.size() == 1 && otherSideBack.size() == 1) {
                    BundleChain2 c = (BundleChain2) possibleExtension.get(0);
                    if (processed.contains(c) == false && chain.isCycleFree(c) == true) {
                        // Turns the neighbour so its first node is the current last node before it
                        // is appended.
                        if (c.getFirstNode() != last.getLastNode()) {
                            c.reverse();
                        }
                        chain.appendBundle(c);
                        processed.add(c);
                        last = c;
                        possibleExtension = last.getEndLinks();
                        otherSideBack = last.getEndOpposite();
                    } else {
                        possibleExtension = new ArrayList();
                    }
                }
                result.add(chain);
            }
        }
        return result;
    }

}
