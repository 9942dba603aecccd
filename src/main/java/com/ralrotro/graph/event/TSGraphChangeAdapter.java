/*
 * Breaks graph change events into separate pieces of change data. The data list of a group event
 * is walked in order, and each entry goes to graphChanged(TSGraphChangeEventData); the data of a
 * single event goes there directly. Subclasses override only that data method.
 */
package com.ralrotro.graph.event;

import com.ralrotro.util.event.TSGroupEventData;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A graph change event adapter. Extend it and override
 * graphChanged(TSGraphChangeEventData) to receive each graph change, also the
 * ones of a group event, one by one.
 */
public class TSGraphChangeAdapter implements TSGraphChangeListener, Serializable {

    /**
     * Hands the data of the event, or of each event of a group, to
     * graphChanged(TSGraphChangeEventData).
     *
     * @param event The graph change event.
     */
    public void graphChanged(TSGraphChangeEvent event) {
        if (event.isGroupEvent()) {
            // Each entry in a group's list is cast to TSGraphChangeEventData, so only such data
            // may be placed in a graph change group.
            TSGroupEventData data = (TSGroupEventData) event.getData();
            for (Iterator i = data.getDataList().iterator(); i.hasNext(); ) {
                graphChanged((TSGraphChangeEventData) i.next());
            }
        } else {
            // A non-group event carries the change data itself.
            graphChanged((TSGraphChangeEventData) event.getData());
        }
    }

    /**
     * Called for each graph change; does nothing here.
     *
     * @param data Contains all information about the graph change.
     */
    public void graphChanged(TSGraphChangeEventData data) {
    }
}
