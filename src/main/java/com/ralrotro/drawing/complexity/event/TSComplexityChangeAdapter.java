package com.ralrotro.drawing.complexity.event;

import com.ralrotro.util.event.TSGroupEventData;

import java.io.Serializable;
import java.util.List;

/**
 * A complexity change event adapter. This class should be used as an
 * adapter for you event listener.
 */
public class TSComplexityChangeAdapter implements TSComplexityChangeListener, Serializable {

    /**
     * Perform any actions when a drawing complexity change event has
     * occurred.
     *
     * @param event The complexity change event to listen for.
     */
    public void complexityChanged(TSComplexityChangeEvent event) {
        // A group event carries a TSGroupEventData whose list holds one data item per change; each
        // is passed on separately so subclasses only override the per-item method.
        if (event.isGroupEvent()) {
            TSGroupEventData data = (TSGroupEventData) event.getData();
            List<TSComplexityChangeEventData> dataList = (List<TSComplexityChangeEventData>) data.getDataList();
            TSComplexityChangeEventData eventData;

            // Items are handled in list order; an empty list calls nothing.
            for (final TSComplexityChangeEventData itrComplexityChangeEventData : dataList) {
                eventData = itrComplexityChangeEventData;
                complexityChanged(eventData);
            }
        } else {
            // A single event carries its data directly, so the cast assumes a complexity change
            // data item.
            complexityChanged((TSComplexityChangeEventData) event.getData());
        }
    }

    /**
     * Perform any actions when specific drawing complexity change event information
     * is provided.
     *
     * @param data Contains all information about the complexity change.
     */
    public void complexityChanged(TSComplexityChangeEventData data) {
    }
}
