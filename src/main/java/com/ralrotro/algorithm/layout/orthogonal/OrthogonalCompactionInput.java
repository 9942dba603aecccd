package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.NestedLayoutInput;

/**
 * Input object for the overlap constraint builder.
 *
 */
public class OrthogonalCompactionInput extends NestedLayoutInput 
{
    
    /**
     Whether the constraints are built in the horizontal direction. 
     */
    private boolean horizontal = true;  
    
    
    /**
     Specifies whether the constraints should be horizontal (<code>true</code>) or vertical (<code>false</code>).
     * 
     * @param horizontal boolean
     */
    public void setHorizontal(boolean horizontal) {
        // Defaults to true, which compares right and left; false uses top and bottom.
        this.horizontal = horizontal;
    }
    
    
    /**
     * Returns whether the constraints should be horizontal (<code>true</code>) or vertical (<code>false</code>).
     * 
     * @return true if the constraints should be horizontal; false otherwise.
     */
    public boolean isHorizontal() {
        return horizontal;
    }

}
