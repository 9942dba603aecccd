package com.ralrotro.algorithm.layout.util.overlap;

import com.ralrotro.algorithm.Copyable;

import java.util.Collections;
import java.util.List;

/**
 * <p>
 * This class stores the standard input for overlap remover
 * algorithms. It stores a list of clusters on which to apply the overlap
 * removal. 
 */
public class OverlapInput extends Copyable
{
    /**
     * List of MutablePoint3D objects that represent the cluster nodes on
     * which a overlap remover algorithm is applied. 
     */
    private List nodes = Collections.EMPTY_LIST;

    /**
     * Default constructor.
     */
    public OverlapInput() 
    {
        super();
    }

    /**
     * List of MutablePoint3D objects that represent the cluster nodes on
     * which a overlap remover algorithm is applied. 
     * 
     * @return List of MutablePoint3D objects.
     */
    public List getNodes()
    {
        // Returns the stored list itself, so OverlapRemover moves the caller's points directly.
        return nodes;
    }

    /**
     * List of MutablePoint3D objects that represent the cluster nodes on
     * which a overlap remover algorithm is applied. 
     * 
     * @param nodes List of MutablePoint3D objects.
     */
    public void setNodes(List nodes)
    {
        // The reference is stored without copying. Until this is called the list is the shared
        // immutable empty list.
        this.nodes = nodes;
    }
}
