package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.drawing.TSDEdge;

import java.util.LinkedList;
import java.util.List;

/**
 * An instance of this class describes an edge together with two groups of nodes.
 */
public class PartitionEdgeRecord
{
    /**
     * The first group of nodes of this record.
     * 分组循环时，分割线之前的边关联点集
     */
    private LinkedList firstGroup;

    /**
     * The second group of nodes of this record.
     * 分组循环时，分割线之后的边关联点集
     */
    private LinkedList secondGroup;

    /**
     * The edge relative to this record.
     * 参与分组循环的边
     */
    private TSDEdge edge;

    /**
     * Defines the direction of this record, which can be forward or backward.
     */
    private int direction;

    /** The forward direction of a record. */
    public static final int FORWARD = 0;

    /** The backward direction of a record. */
    public static final int BACKWARD = 1;

    /**
     * Returns the direction of this record, which can be forward or backward.
     */
    public int getDirection()
    {
        // Holds FORWARD or BACKWARD when set through the constants; setDirection does not check
        // the range.
        return direction;
    }

    /**
     * Returns the complementary direction of current direction.
     */
    public int complementDirection()
    {
        // Any value other than FORWARD, including BACKWARD or an unexpected integer, yields
        // FORWARD; only FORWARD maps to BACKWARD.
        int complement = FORWARD;
        if (direction == FORWARD)
        {
            complement = BACKWARD;
        }
        return complement;
    }

    /**
     * Sets the direction of this edge record, which can be forward or backward.
     */
    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    /**
     * Stores the first group of nodes connected to the edge.
     */
    public void setFirstGroup(List list)
    {
        // The cast requires a LinkedList; any other List implementation throws ClassCastException
        // here, while null is stored as given.
        firstGroup = (LinkedList) list;
    }

    /**
     * Returns the first group of nodes connected to the edge.
     */
    public List getFirstGroup()
    {
        return firstGroup;
    }

    /**
     * Stores the second group of nodes connected to the edge.
     */
    public void setSecondGroup(List list)
    {
        // Same rule as the first group: only a LinkedList or null is accepted.
        secondGroup = (LinkedList) list;
    }

    /**
     * Returns the second group of nodes connected to the edge.
     */
    public List getSecondGroup()
    {
        return secondGroup;
    }

    /**
     * Returns the edge associated to the edge record.
     */
    public TSDEdge getEdge()
    {
        return edge;
    }

    /**
     * Sets the edge associated to the edge record.
     */
    public void setEdge(TSDEdge edge)
    {
        this.edge = edge;
    }
}
