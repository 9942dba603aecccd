package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

/**
 * Encloses a DataxferScan.
 */
public class DataxferScanEvent extends DataxferUploadEvent {

    /**
     * Constructor for DataxferScanEvent
     * 
     * @param aType
     *            the action type
     * @param attrs
     *            the upload attributes
     * @param uniqueID
     *            the unique id of the event
     */
    public DataxferScanEvent(DataxferActionType aType, DataxferUploadAttrs attrs, int uniqueID) {
        super(aType, attrs, uniqueID);
    }

    /**
     * Overrides the Upload type so that listeners can tell a scan apart from an upload.
     */
    @Override
    public DataxferEventType getEventType() {
        return DataxferEventType.Scan;
    }

}
