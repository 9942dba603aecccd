package com.ibm.eNetwork.ECL;

/**
 * Marks an input field whose attributes (start, end, kind) can be read from outside its data
 * stream package.
 */
public interface ECLInputFieldAttribute
{
}
