/*
 * Context type that InternalAnalysisClusterer casts its input to; it adds no members.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

public class InternalAnalysisContext extends ClusterContext {
}
