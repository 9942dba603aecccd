/*
 * A single-method comparison contract over arbitrary column values.
 */
package com.ibm.webrunner.util;

/**
 * Orders the values of a column: negative, zero or positive as a comes before, with or after b.
 */
public interface Sorter {

   int compare(Object a, Object b);
}
