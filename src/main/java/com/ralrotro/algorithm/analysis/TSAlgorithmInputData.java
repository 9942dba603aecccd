package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.List;

/**
 * This class provides implementation for algorithm input data.
 */
public abstract class TSAlgorithmInputData extends TSPrivateAlgorithmData
{
    /**
     * Constructor for creating a instances of given class
     */
    TSAlgorithmInputData(TSGraph graph)
    {
        // The graph is fixed at construction, and copyData uses it to decide which data it may
        // copy from.
        setAssociatedGraph(graph);
    }

    /**
     * Copy data from other input data
     *
     * @param inputData other input data
     */
    public void copyData(TSAlgorithmInputData inputData)
    {
        TSGraph g = getAssociatedGraph();

        // Data built for a different graph is ignored, because per-edge values are looked up by
        // this graph's edges.
        if (g != inputData.getAssociatedGraph())
        {
            return;
        }

        // Each field is copied only when both sides have it, so the base defaults that print and
        // return dummies are not reached.
        if (hasDirected() && inputData.hasDirected())
        {
            setDirected(inputData.isDirected());
        }

        if (hasUndirected() && inputData.hasUndirected())
        {
            setUndirected(inputData.isUndirected());
        }

        if (hasStartNode() && inputData.hasStartNode())
        {
            setStartNode(inputData.getStartNode());
        }

        if (hasFinishNode() && inputData.hasFinishNode())
        {
            setFinishNode(inputData.getFinishNode());
        }

        if (hasTargetNode() && inputData.hasTargetNode())
        {
            setTargetNode(inputData.getTargetNode());
        }

        if (hasSourceNode() && inputData.hasSourceNode())
        {
            setSourceNode(inputData.getSourceNode());
        }

        if (hasSinkNode() && inputData.hasSinkNode())
        {
            setSinkNode(inputData.getSinkNode());
        }

        if (hasLevel() && inputData.hasLevel())
        {
            setLevel(inputData.getLevel());
        }

        if (hasNodeDisjointPaths() && inputData.hasNodeDisjointPaths())
        {
            setNodeDisjointPaths(inputData.getNodeDisjointPaths());
        }

        if (hasDesiredFlow() && inputData.hasDesiredFlow())
        {
            setDesiredFlow(inputData.getDesiredFlow());
        }

        if (hasCost() && inputData.hasCost())
        {
            // Per-edge values are copied over every edge of this graph, and the source data must
            // have an extension for each of them.
            for (TSEdge e : (List<TSEdge>) (List) g.edges())
            {
                setCost(e, inputData.getCost(e));
            }
        }

        if (hasCapacity() && inputData.hasCapacity())
        {
            for (TSEdge e : (List<TSEdge>) (List) g.edges())
            {
                setCapacity(e, inputData.getCapacity(e));
            }
        }

        // Per-edge undirected flags use the two-argument overloads, which throw in this base class
        // unless a subclass overrides them.
        if (hasEdgeUndirected() && inputData.hasEdgeUndirected())
        {
            for (TSEdge e : (List<TSEdge>) (List) g.edges())
            {
                setUndirected(e, inputData.isUndirected(e));
            }
        }
    }


    /**
     * Disposes data.
     */
    public void dispose()
    {
        super.dispose();
    }

    /**
     * Returns true if this data has starting node
     * @return true if this data has starting node
     */
    boolean hasStartNode()
    {
        // By default a field is absent; a subclass that has the field overrides both the
        // has-method and its accessors.
        return false;
    }

    /**
     * Returns starting node.
     * @return starting node.
     */
    TSNode getStartNode()
    {
        // The base accessors only print a notice when the algorithm's isCopyTags is set, and then
        // return a neutral default.
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a start node.");
        }
        return null;
    }

    /**
     * Sets starting node.
     * @param node starting node.
     */
    void setStartNode(TSNode node)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a start node.");
        }
    }

    /**
     * Returns true if data has final node.
     * @return true if data has final node.
     */
    boolean hasFinishNode()
    {
        return false;
    }

    /**
     * Returns final node.
     * @return final node.
     */
    TSNode getFinishNode()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a finish node.");
        }
        return null;
    }

    /**
     * Sets finish node.
     * @param node node.
     */
    void setFinishNode(TSNode node)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a finish node.");
        }
    }

    /**
     * Returns true if data has target node.
     * @return true if data has target node.
     */
    boolean hasTargetNode()
    {
        return false;
    }

    /**
     * Returns target node.
     * @return target node.
     */
    TSNode getTargetNode()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a target node.");
        }
        return null;
    }

    /**
     * Sets target node.
     * @param node target node.
     */
    void setTargetNode(TSNode node)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a target node.");
        }
    }

    /**
     * Returns true if data has source node.
     * @return true if data has source node.
     */
    boolean hasSourceNode()
    {
        return false;
    }

    /**
     * Returns source node.
     * @return source node.
     */
    TSNode getSourceNode()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a source node.");

        }
        return null;
    }

    /**
     * Sets source node.
     * @param node source node.
     */
    void setSourceNode(TSNode node)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a source node.");
        }
    }

    /**
     * Returns true if data has sink node.
     * @return true if data has sink node.
     */
    boolean hasSinkNode()
    {
        return false;
    }

    /**
     * Returns sink node.
     * @return sink node.
     */
    TSNode getSinkNode()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a sink node.");
        }
        return null;
    }

    /**
     * Sets sink node.
     * @param node sink node.
     */
    void setSinkNode(TSNode node)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a sink node.");
        }
    }

    /**
     * Return true if data has directed field.
     * @return true if data has directed field.
     */
    boolean hasDirected()
    {
        return false;
    }

    /**
     * Returns true if data is directed.
     * @return true if data is directed.
     */
    boolean isDirected()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a directed field.");
        }
        // The default false means absent data reads as "not directed".
        return false;
    }

    /**
     * Sets direction flag.
     * @param b direction flag.
     */
    void setDirected(boolean b)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a directed field.");
        }
    }

    /**
     * Returns true if data has undirected field.
     * @return true if data has undirected field.
     */
    boolean hasUndirected()
    {
        return false;
    }

    /**
     * Returns true if data is undirected.
     * @return true if data is undirected.
     */
    boolean isUndirected()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have an undirected field.");
        }
        return false;
    }

    /**
     * Sets undirected flag.
     * @param b undirected flag.
     */
    void setUndirected(boolean b)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have an undirected field.");
        }
    }

    /**
     * Returns true if data has node disjoint paths field.
     * @return true if data has node disjoint paths field.
     */
    boolean hasNodeDisjointPaths()
    {
        return false;
    }

    /**
     * Returns true if data has node disjoint paths.
     * @return true if data has node disjoint paths.
     */
    boolean getNodeDisjointPaths()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a node disjoint paths field.");
        }
        return false;
    }

    /**
     * Sets flag about node disjoint paths in data.
     * @param b flag about node disjoint paths in data.
     */
    void setNodeDisjointPaths(boolean b)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a node disjoint paths field.");
        }
    }

    /**
     * Returns true if data has level field.
     * @return true if data has level field.
     */
    boolean hasLevel()
    {
        return false;
    }

    /**
     * Returns level id.
     * @return level id.
     */
    int getLevel()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a level field.");
        }
        return 0;
    }

    /**
     * Sets level id.
     * @param i level id.
     */
    void setLevel(int i)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a level field.");
        }
    }

    /**
     * Returns true if data has desired flow field.
     * @return true if data has desired flow field.
     */
    boolean hasDesiredFlow()
    {
        return false;
    }

    /**
     * Returns desired flow.
     * @return desired flow.
     */
    int getDesiredFlow()
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a desired flow field.");
        }
        return 0;
    }

    /**
     * Sets desired flow.
     * @param i desired flow.
     */
    void setDesiredFlow(int i)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a desired flow field.");
        }
    }

    /**
     * Returns true if data has cost field.
     * @return true if data has cost field.
     */
    boolean hasCost()
    {
        return false;
    }

    /**
     * Returns cost for the specified edge.
     * @param edge edge.
     * @return cost for the specified edge.
     */
    int getCost(TSEdge edge)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a cost field.");
        }
        return 0;
    }

    /**
     * Sets cost for the specified edge.
     * @param edge edge.
     * @param cost cost for the specified edge.
     */
    void setCost(TSEdge edge, int cost)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a cost field.");
        }
    }

    /**
     * Returns true if data has capacity field.
     * @return true if data has capacity field.
     */
    boolean hasCapacity()
    {
        return false;
    }

    /**
     * Returns capacity of the specified edge.
     * @param edge edge.
     */
    int getCapacity(TSEdge edge)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a capacity field.");
        }
        return 0;
    }

    /**
     * Sets capacity for the specified edge.
     * @param edge edge.
     * @param capacity capacity for the edge.
     */
    void setCapacity(TSEdge edge, int capacity)
    {
        if (getAlgorithm().isCopyTags())
        {
            System.out.println("object does not have a capacity field.");
        }
    }

    /**
     * Returns true if data has an undirected flag for each edge.
     * @return true if data has an undirected flag for each edge.
     */
    boolean hasEdgeUndirected()
    {
        return false;
    }

    boolean isUndirected(TSEdge edge)
    {
        // These throw instead of returning a default, so hasEdgeUndirected must be true before
        // either overload is called.
        throw new RuntimeException("This method should never be called");
    }

    void setUndirected(TSEdge edge, boolean bool)
    {
        throw new RuntimeException("This method should never be called");
    }

    /**
     * This method returns the string of attributes that will be placed into the
     * <code>toString()</code> method.
     *
     * @return String to be displayed for this algorithm in <code>toString()</code>.
     */
    protected String getAttributeString()
    {
        return "";
    }

}
