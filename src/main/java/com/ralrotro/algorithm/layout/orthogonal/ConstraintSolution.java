package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.algorithm.ItemListParameters;

/**
 * Output of the overlap constraint builder: the list of constraint pairs.
 * 
 */
public class ConstraintSolution extends ItemListParameters 
{
    
}
