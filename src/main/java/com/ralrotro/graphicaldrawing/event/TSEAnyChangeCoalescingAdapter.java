/*
 * Splits group graph events into their separate changes before reporting them through anyChange,
 * so a subclass gets one call per change instead of one per group. Other event kinds pass through
 * the inherited methods unchanged.
 */
package com.ralrotro.graphicaldrawing.event;

import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.util.event.TSGroupEventData;

import java.util.Iterator;

/**
 * A listener to every kind of change whose graph changes arrive one by one:
 * the changes of a coalesced (group) graph event are handed to
 * graphChanged(TSGraphChangeEventData) each on its own.
 */
public class TSEAnyChangeCoalescingAdapter extends TSEAnyChangeAdapter {

    public void graphChanged(TSGraphChangeEvent event) {
        if (event.isGroupEvent()) {
            TSGroupEventData data = (TSGroupEventData) event.getData();
            for (Iterator i = data.getDataList().iterator(); i.hasNext(); ) {
                graphChanged((TSGraphChangeEventData) i.next());
            }
        } else {
            graphChanged((TSGraphChangeEventData) event.getData());
        }
    }

    /**
     * Called for each graph change; hands it to anyChange.
     *
     * @param data the graph change.
     */
    public void graphChanged(TSGraphChangeEventData data) {
        // anyChange gets the event that owns the data, not the data itself; a group of three
        // changes gives three calls.
        anyChange(data.getOwnerEvent());
    }
}
