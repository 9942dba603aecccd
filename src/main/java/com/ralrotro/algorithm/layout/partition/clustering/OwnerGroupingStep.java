package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs the configured step first, then merges any of its clusters that share a node owner,
 * following owners transitively. Clusters of the inner step are emptied in the process.
 */
public class OwnerGroupingStep extends ClusteringStep
{
    protected void run() throws CloneNotSupportedException
    {
        OwnerGroupingContext context = (OwnerGroupingContext)getInput();
        
        // Run the initial clustering step
        ClusteringStep clusterer = context.getStep();
        // The inner step's input must be a ClusteringContext, because setGraph casts to that type.
        clusterer.setGraph(context.getGraph());
        clusterer.execute();
        
        // Group the resulting clusters based on node owners
        List clusters = ((ClusterListHolder)clusterer.getOutput()).getClusters();
        Map clustersByOwner = new HashMap();
        
        for (Iterator i = clusters.iterator(); i.hasNext(); )
        {
            List cluster = (List)i.next();
            for (Iterator j = cluster.iterator(); j.hasNext(); )
            {
                TSNode node = (TSNode)j.next();
                Object owner = context.getNodeOwner(node);
                // Nodes with no owner never link clusters, so they only stay with their original
                // cluster.
                if (owner == null)
                {
                    continue;
                }
                
                // Group the clusters together based on their nodes' owners
                List ownerClusters = (List)clustersByOwner.get(owner);
                if (ownerClusters == null)
                {
                    ownerClusters = new ArrayList();
                    clustersByOwner.put(owner, ownerClusters);
                }
                // One cluster can be added more than once for the same owner. The isEmpty check
                // below makes sure it is merged only once.
                ownerClusters.add(cluster);
            }
        }
        
        // Build and set the output
        List groupedClusters = new ArrayList();
        for (int i = 0; i < clusters.size(); i++)
        {
            List cluster = (List)clusters.get(i);
            // An empty cluster here was already absorbed into an earlier group, or was empty to
            // begin with.
            if (cluster.isEmpty())
            {
                continue;
            }
            
            // Build a grouped cluster based on all the nodes of all the
            // clusters sharing an owner
            List groupedCluster = new ArrayList(cluster);
            groupedClusters.add(groupedCluster);
            
            cluster.clear();  // Destructively clear
            // The size is read again on every pass, so nodes added during merging are scanned too.
            // This carries owners through chains: A and B share one owner, B and C share another,
            // and all three end up in one group.
            for (int j = 0; j < groupedCluster.size(); j++)
            {
                TSNode node = (TSNode)groupedCluster.get(j);
                Object owner = context.getNodeOwner(node);
                if (owner == null)
                {
                    continue;
                }
                
                // Find all the clusters with the same owner we've found
                // and add their nodes to the grouped cluster
                List ownerClusters = (List)clustersByOwner.get(owner);
                for (Iterator k = ownerClusters.iterator(); k.hasNext(); )
                {
                    List ownerGroup = (List)k.next();
                    if (ownerGroup.isEmpty())
                    {
                        continue;
                    }
                    
                    // Clearing the merged cluster right away stops it from being added a second
                    // time through another owner or another node.
                    groupedCluster.addAll(ownerGroup);
                    ownerGroup.clear();
                }
                
                // Later nodes with this owner find an empty list and add nothing more.
                ownerClusters.clear();  // Destructively clear
            }   
        }
        
        ((GroupOutput)getOutput()).setClusters(groupedClusters);
    }
}
