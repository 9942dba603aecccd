package com.ralrotro.drawing.event;

import com.ralrotro.util.event.TSGroupEventData;

import java.io.Serializable;
import java.util.List;

/**
 * A drawing change event adapter. This class should be used as an
 * adapter for you event listener.
 */
public class TSDrawingChangeAdapter implements TSDrawingChangeListener, Serializable {

    /**
     * Perform any actions when a drawing change event has
     * occurred.
     *
     * @param event The drawing change event to listen for.
     */
    public void drawingChanged(TSDrawingChangeEvent event) {
        // A group event's data is a list of individual changes; each one is sent to the per-item
        // method in order.
        if (event.isGroupEvent()) {
            TSGroupEventData data = (TSGroupEventData) event.getData();
            List<TSDrawingChangeEventData> dataList = (List<TSDrawingChangeEventData>) data.getDataList();
            TSDrawingChangeEventData eventData;

            // An empty group list makes no calls.
            for (final TSDrawingChangeEventData itrDrawingChangeEventData : dataList) {
                eventData = itrDrawingChangeEventData;
                drawingChanged(eventData);
            }
        } else {
            // A single event's data is cast directly to drawing change data.
            drawingChanged((TSDrawingChangeEventData) event.getData());
        }
    }

    /**
     * Perform any actions when specific drawing change event information
     * is provided.
     *
     * @param data
     *            Contains all information about the drawing change.
     */
    public void drawingChanged(TSDrawingChangeEventData data) {
    }
}
