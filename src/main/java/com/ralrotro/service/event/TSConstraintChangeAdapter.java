package com.ralrotro.service.event;

import com.ralrotro.util.event.TSGroupEventData;

import java.io.Serializable;
import java.util.List;

/**
 * Notifies listeners that a constraint associated with an
 * <tt>{@link com.ralrotro.service.TSObjectWithConstraints TSObjectWithConstraints}</tt> has changed.
 *
 */
public class TSConstraintChangeAdapter implements
    TSConstraintChangeListener, Serializable {


    /**
     * Invoked when a constraint associated with an
     * <tt>{@link com.ralrotro.service.TSObjectWithConstraints TSObjectWithConstraints}</tt> has
     * been inserted, removed, or changed.
     *
     */
    public void constraintChanged(TSConstraintChangeEvent evt) {
        // A group event carries a list of single event data entries, and each entry is passed to
        // the per-data handler in list order, so a subclass never has to unpack a group itself.
        if (evt.isGroupEvent()) {
            // The double cast through the raw List type is needed because the group data list is
            // not declared with this element type.
            List<TSConstraintChangeEventData> dataList =
                (List<TSConstraintChangeEventData>) ((TSGroupEventData)evt.getData()).getDataList();
            for (TSConstraintChangeEventData data : dataList) {
                constraintChanged(data);
            }
        }
        else {
            // A non-group event carries exactly one data object, which is cast and forwarded
            // directly.
            constraintChanged((TSConstraintChangeEventData)evt.getData());
        }
    }


    /**
     * Invoked when a constraint associated with an
     * <tt>{@link com.ralrotro.service.TSObjectWithConstraints TSObjectWithConstraints}</tt> has
     * been inserted, removed, or changed.
     *
     */
    public void constraintChanged(TSConstraintChangeEventData eventData) {
    }

}
