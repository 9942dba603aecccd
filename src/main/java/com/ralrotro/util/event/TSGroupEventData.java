package com.ralrotro.util.event;

import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The TSGroupEventData class is a type of TSEventData that contains
 * a group of individual TSEventData objects.
 */
public class TSGroupEventData extends TSEventData{

    /**
     * The list of individual data objects.
     */
    private List dataList = new LinkedList();
    
    /**
     * The default constructor.
     */
    TSGroupEventData() {

    }
    
    /**
     * Constructor which takes a TSEventData object and adds 
     * it to the list of data objects.
     */
    TSGroupEventData(TSEventData theData) {
        // The single-data form goes through addData, so a group argument is flattened rather than
        // nested.
        this();
        addData(theData);
    }
    
    /**
     * Constructor which takes a List of TSEventData objects and adds 
     * them to this object's list of data objects.
     */
    TSGroupEventData(List theDataList) {
        // Every element must be a TSEventData, or the cast throws ClassCastException; an empty
        // list leaves the group empty.
        this();
        Iterator i = theDataList.iterator();
        while (i.hasNext()) {
            addData((TSEventData)i.next());
        }
    }

    /**
     * Gets the data list associated with this object.
     *
     * @return The Java List object that contains the group of data objects.
     */
    public List getDataList() {
        // This returns the live list, not a copy, so changes by the caller alter this group.
        return this.dataList;
    }
    
    /**
     * Adds the data object to the list.
     *
     * @param data A TSEventData object to be added to the list.
     */
    void addData(TSEventData data) {
        // Only single data objects are stored; any other data is treated as a group and flattened
        // recursively, so the list never holds nested groups. A subclass of TSEventData that is
        // neither single nor group fails the cast.
        if (data instanceof TSSingleEventData) {
            this.dataList.add(data);
        } else {
            Iterator i = ((TSGroupEventData)data).getDataList().iterator();
            while (i.hasNext()) {
                addData((TSEventData)i.next());
            }
        }
        // The owner event is read at the moment of adding, so data added before this group has an
        // owner event gets whatever getOwnerEvent returns then.
        data.setEvent(this.getOwnerEvent());
    }
    
    /**
     * Gets string representation of this object.
     */
    public String toString() {
        String answer = "";
        Iterator i = this.dataList.iterator();
        while (i.hasNext()) {
            answer = answer + '\n'
                + ((TSEventData)i.next()).toString();
        }
        return super.toString() + TSSystem.eol + answer;
    }
}
