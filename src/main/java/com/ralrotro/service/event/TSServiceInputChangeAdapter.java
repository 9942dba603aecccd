package com.ralrotro.service.event;

import com.ralrotro.util.event.TSGroupEventData;

import java.io.Serializable;
import java.util.List;

/**
 * This is a listener adapter to get notified when the service option is changed.
 *
 */
public class TSServiceInputChangeAdapter implements TSServiceInputChangeListener, Serializable
{

    /**
     * This is the single dispatcher that forwards each event data of the service option
     * changed event to the individual handler.
     */
    public void serviceInputChanged(TSServiceInputChangeEvent evt)
    {
        // Group events are split so the per-data handler sees one option change at a time, in list
        // order.
        if (evt.isGroupEvent())
        {
            // The cast goes through the raw List type because the group data list is not declared
            // with this element type.
            List<TSServiceInputChangeEventData> dataList =
                (List<TSServiceInputChangeEventData>) ((TSGroupEventData)evt.getData()).getDataList();
            for (TSServiceInputChangeEventData data : dataList)
            {
                serviceInputChanged(data);
            }
        }
        else
        {
            // A single event carries one data object, which is forwarded as is.
            serviceInputChanged((TSServiceInputChangeEventData)evt.getData());
        }
    }

    /**
     * This is the virtual function for individual listeners to receive the service option changes.
     * @param eventData the event data to be handled.
     */
    public void serviceInputChanged(TSServiceInputChangeEventData eventData)
    {

    }

}
