package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A <code>BundleChainBuilder</code> groups {@link EdgeBundle} links
 * into {@link BundleChain}s, extending each chain at its front and
 * its end while there is a single candidate link.
 *
 * @exclude
 */

public class BundleChainBuilder
{
    
    /**
     * Links already placed in a chain are skipped, so each link ends up in exactly one chain.
     */
    public static List buildChains(List links) {
        List chains = new ArrayList();
        Set usedLinks = new HashSet();
        for(Iterator li = links.iterator(); li.hasNext();) {
            EdgeBundle link = (EdgeBundle)li.next();
            if(!usedLinks.contains(link)) {
                // start new chain
                BundleChain chain = new BundleChain();
                chain.appendLink(link);
                
                usedLinks.add(link);
                
                // extend at the front
                EdgeBundle current = chain.getFirstLink();
                List candidates = current.getSourceOuter();
                List parallels = current.getSourceInner();
                // Growth continues only while both the outer and the inner list at the chain end
                // hold a single link; a branch stops it.
                while(candidates.size() == 1 && parallels.size() == 1) {
                    EdgeBundle pred = (EdgeBundle)candidates.get(0);
                    // An empty candidate list ends the loop.
                    if(usedLinks.contains(pred) || !chain.canAttach(pred)) {
                        // was used before, or would introduce a cycle -> end chain
                        candidates = new ArrayList();
                    } else {
                        // found another link that can be attached to chain
                        
                        if(pred.getTargetNode() != current.getSourceNode()) {
                            // orient it so that it ends where the chain starts
                            pred.reverse();
                        }
                        
                        // grow chain
                        chain.prependLink(pred);
                        usedLinks.add(pred);
                        current = pred;
                        candidates = current.getSourceOuter();
                        parallels = current.getSourceInner();
                    }
                }
                
                // extend at the end
                current = chain.getLastLink();
                candidates = current.getTargetOuter();
                parallels = current.getTargetInner();
                while(candidates.size() == 1 && parallels.size() == 1) {
                    EdgeBundle succ = (EdgeBundle)candidates.get(0);
                    if(usedLinks.contains(succ) || !chain.canAttach(succ)) {
                        // was used before, or would introduce a cycle -> end chain
                        candidates = new ArrayList();
                    } else {
                        // found another link that can be attached to chain
                        
                        if(succ.getSourceNode() != current.getTargetNode()) {
                            // orient it so that it starts where the chain ends
                            succ.reverse();
                        }
                        
                        // grow chain
                        chain.appendLink(succ);
                        usedLinks.add(succ);
                        current = succ;
                        candidates = current.getTargetOuter();
                        parallels = current.getTargetInner();
                    }
                }
                
                chains.add(chain);
            }
        }
        
        return chains;
    }

    
}
