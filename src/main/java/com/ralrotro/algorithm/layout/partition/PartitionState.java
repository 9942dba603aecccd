package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.algorithm.Copyable;

/**
 * Output state of the graph partitioner, holding the copy mapping.
 * 分割状态
 */
public class PartitionState extends Copyable
{

    // 源/新图元素的映射
    GraphCopyMapping mapper;

    /**
     * Creates an empty state.
     */
    public PartitionState()
    {
    }

    /**
     * Creates a state; the given state is not copied.
     */
    public PartitionState(PartitionState state)
    {
    }

    /**
     * Return the mapper for this partition state
     */
    public GraphCopyMapping getMapper()
    {
        // Null until a partition run has set it; the copy constructor does not carry it over.
        return mapper;
    }

    /**
     * Set the initial mapper for this partition state
     */
    public void setMapper(GraphCopyMapping data)
    {
        // Set by the partitioner at the start of each run, before the target graph and manager are
        // emptied.
        this.mapper = data;
    }

}
