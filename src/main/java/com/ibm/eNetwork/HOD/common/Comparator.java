/*
 * A single comparison method the sorters call to order the objects they are given.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Orders two objects for the sorters: negative, zero or positive as a is before, equal to or
 * after b.
 */
public interface Comparator {

    int compare(Object a, Object b);
}
