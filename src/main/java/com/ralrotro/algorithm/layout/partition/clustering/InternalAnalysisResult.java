/*
 * Result type that InternalAnalysisClusterer writes its clusters into; it adds no members.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

public class InternalAnalysisResult extends ClusterResultBase {
}
