package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

/**
 * Encloses a DataxferUpload.
 */
public class DataxferUploadEvent extends DataxferEvent {

    private final DataxferUploadAttrs m_attrs;

    /**
     * Package-private, so only classes in this package can create upload events.
     */
    DataxferUploadEvent(DataxferActionType aType, DataxferUploadAttrs attrs, int uniqueID) {
        super(aType, uniqueID);
        m_attrs = attrs;
    }

    /**
     * Get the Upload Attrs from the upload.
     * 
     * @return the upload attributes
     */
    public DataxferUploadAttrs getUploadAttrs() {
        return m_attrs;
    }

    /**
     * Subclasses override this method to report their own event type.
     */
    @Override
    public DataxferEventType getEventType() {
        return DataxferEventType.Upload;
    }

}
