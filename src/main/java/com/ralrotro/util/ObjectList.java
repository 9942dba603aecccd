package com.ralrotro.util;

import java.util.ArrayList;

/**
 * A growable list of objects in the order they were added, used by the graph
 * analysis algorithms for node and edge lists, stacks and queues.
 */
public class ObjectList extends ArrayList {

    /**
     * Creates an empty list.
     */
    public ObjectList() {
    }
}
