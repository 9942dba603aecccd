package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.l0;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

public class CircularLayoutResult extends l0
{

    /**
     * A node with no entry reads as value 0 through getValue.
     */
    private Map nodeValues;
    
	/**
	 * Constructor.
	 */
	public CircularLayoutResult()
	{
	    this.nodeValues = new HashMap();
	}
 
    /**
     * Sets the value associated with the specified node in this result
     * object.
     * 
     * @param node node to set the value for.
     * @param value value for the specified node.
     */
    public void setValue( TSNode node, int value )
    {
        this.nodeValues.put( node, new Integer( value ) );
    }

	/**
	 * Gets the value of the given node, or 0 if it has none.
	 *
	 * @param node node for which to get the value.
	 * @return the value of the specified node.
	 */
	public int getValue(TSNode node)
	{
	    Object o = nodeValues.get( node );
	    return (o != null) ? ((Integer)o).intValue( ) : 0;
	}

    
    /**
     * Set the values.
     * 
     * @param values the values to set.
     */
    public void setValues( Map values )
    {
        // Replaces the map with the caller's map instead of copying it, so later setValue calls
        // write into that map; a map that holds anything other than Integer values will make
        // getValue fail.
        this.nodeValues = values;
    }
    
    /**
     * Get the values.
     * 
     * @return the values.
     */
    public Map getValues()
    {
        return this.nodeValues;
    }
    
}
