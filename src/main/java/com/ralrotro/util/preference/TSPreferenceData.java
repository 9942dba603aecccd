package com.ralrotro.util.preference;

import com.ralrotro.util.TSProperty;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSPreferenceChangeEvent;
import com.ralrotro.util.event.TSPreferenceChangeEventData;
import com.ralrotro.util.event.TSPreferenceEventManager;
import com.ralrotro.util.option.TSOptionData;
import com.ralrotro.util.option.OptionEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a container for preference options.
 */
public class TSPreferenceData implements TSOptionData, Serializable {

    /**
     * Maps each owner to its own map of option name to value.
     */
    private Map optionsByOwner = new HashMap();

    private TSPreferenceEventManager eventManager;

    /**
     * Constructs an empty TSPreferenceData object.
     */
    public TSPreferenceData(){
        // Firing is switched on at construction, so every changing setOption call notifies
        // listeners.
        eventManager = new TSPreferenceEventManager();
        eventManager.setFireEvents(true);
    }


    /**
     * Returns the event manager.
     *
     * @return the event manager.
     */
    public TSPreferenceEventManager getEventManager() {
        return eventManager;
    }


    /**
     * Set a single option value for an owner.
     *
     * @param owner object that requested the option value.
     * @param name name of the option.
     * @param value value of the option.
     */
    public void setOption(Object owner, String name, Object value) {
        // Creates the owner's map on first use so single options can be set without prior setup.
        Map valuesByOwner = (Map) optionsByOwner.get(owner);

        if (valuesByOwner == null) {
            valuesByOwner = new HashMap();
            optionsByOwner.put(owner, valuesByOwner);
        }
        // The old value must be read before the put below, or old and new would always match.
        TSProperty oldProperty = new TSProperty(name, this.getValue(owner,name));
          
        valuesByOwner.put(name, value);

        TSProperty newProperty = new TSProperty(name, value);

        // Names are always equal here, so an event fires only when the value actually changes,
        // including to or from null.
        if (!TSSystem.equals(oldProperty.getName(), newProperty.getName()) || !TSSystem.equals(oldProperty.getValue(), newProperty.getValue())) {
            eventManager.fireEvent(new TSPreferenceChangeEvent(new TSPreferenceChangeEventData(this, oldProperty, newProperty)));
        }
    }
    
    /**
     * Sets all of the options at once for an owner.
     * @param owner key corresponding to owner whose options(valuesByOwner) are to be set.
     * @param valuesByOwner Map containing options for an owner.
     */
    public void setOption(Object owner, Map valuesByOwner) {
        // Replaces the owner's whole map with the one passed in, without copying it and without
        // firing any event.
        optionsByOwner.put(owner, valuesByOwner);
    }

    /**
     * See setOption(Object owner, String name, Object value).
     * A boolean value is converted to a Boolean object value.
     */
    public void setOption(Object owner, String name, boolean value) {
        setOption(owner, name, TSSystem.valueOf(value));
    }

    /**
     * See setOption(Object owner, String name, Object value).
     * A double value is converted to a Double object value.
     */
    public void setOption(Object owner, String name, double value) {
        setOption(owner, name, new Double(value));
    }

    /**
     * See setOption(Object owner, String name, Object value).
     * An integer value is converted to a Integer object value.
     */
    public void setOption(Object owner, String name, int value) {
        setOption(owner, name, new Integer(value));
    }

    /**
     * Removes an individual value from this data object for an owner.
     * @param owner (key) of the valuesByOwner (Map) from which to remove the value.
     * @param name (key) of the preference name from which to remove the value.
     */
    public void remove(Object owner, String name) {
        // Removes silently and fires no change event, unlike setOption.
        Map valuesByOwner = (Map) optionsByOwner.get(owner);

        if (valuesByOwner != null) {
            valuesByOwner.remove(name);
        }
    }

    /**
     * Removes all values regarding this owner from this data object.
     * @param owner (key) of the valuesByOwner (getValues(owner)) to remove.
     */
    public void remove(Object owner) {
        optionsByOwner.remove(owner);
    }

    /**
     * Returns the Map of options associated with a specific owner key.
     * The possible return value is a Map of strings and associted objects.
     * @param owner key whose option values are contained by the return value.
     * @return Map of options associated with an owner key.
     */
    public Map getValues(Object owner) {
        return (Map) optionsByOwner.get(owner);
    }

    /**
     * Copies all of the options of sourceData into this object.
     * @param sourceData The object whose content is being copied.
     */
    public void copyAllOptions(TSPreferenceData sourceData) {
        // Goes through setOption, so each copied entry that differs fires an event and existing
        // entries for other owners and names stay.
        List allValues = sourceData.getAllValueList();

        for (Object allValue : allValues) {
            OptionEntry optionEntry = (OptionEntry) allValue;
            setOption(optionEntry.getOwner(), optionEntry.getName(), optionEntry.getValue());
        }
    }

    /**
     * Gets the value of the option for an owner.
     * @param owner object that requested the option value.
     * @param name name of the option.
     * @return value of the option.
     */
    public Object getValue(Object owner, String name) {
        Object result = null;

        Map valuesByOwner = (Map) optionsByOwner.get(owner);

        if (valuesByOwner != null) {
            result = valuesByOwner.get(name);
        }

        return result;
    }

    /**
     * Gets a boolean value of the preference name for an owner (key in valuesByOwner Map).
     * @param owner identifies the Map which is to be searched.
     * @param name identifies the preference the value of which is to be returned.
     * @return boolean option value associated with the owner key and name preference of associated valuesByOwner (Map).
     */
    public boolean getValueAsBoolean(Object owner, String name) {
        boolean result = false;

        // A stored value of another type throws ClassCastException; a missing value gives false.
        Boolean value = (Boolean) getValue(owner, name);

        if (value != null) {
            result = value.booleanValue();
        }
        return result;
    }

    /**
     * Gets an integer value of the preference name for an owner (key in valuesByOwner Map).
     * @param owner identifies the Map which is to be searched.
     * @param name identifies the preference the value of which is to be returned.
     * @return int option value associated with the owner key and name preference of associated valuesByOwner (Map).
     */
    public int getValueAsInteger(Object owner, String name) {
        int result = 0;

        // A stored value of another type throws ClassCastException; a missing value gives 0.
        Integer value = (Integer) getValue(owner, name);

        if (value != null) {
            result = value.intValue();
        }
        return result;
    }

    /**
     * Gets a double value of the option for an owner.
     * @param owner identifies the Map which is to be searched.
     * @param name identifies the preference the value of which is to be returned.
     * @return double value of the option for an owner.
     */
    public double getValueAsDouble(Object owner, String name) {
        double result = 0.0;

        // An Integer stored under this name throws ClassCastException here rather than converting.
        Double value = (Double) getValue(owner, name);

        if (value != null) {
            result = value.doubleValue();
        }
        return result;
    }

    /**
     * Gets a String value of the option for an owner.
     * @param owner identifies the Map which is to be searched.
     * @param name identifies the preference the value of which is to be returned.
     * @return String value of the option for an owner.
     */
    public String getValueAsString(Object owner, String name) {
        return (String) getValue(owner, name);
    }

    /**
     * Returns a copy of this data object.
     * @return a copy of this data object.
     */
    public Object clone() {
        List optionEntryList = null;
        TSPreferenceData newData = new TSPreferenceData();

        optionEntryList = this.getAllValueList();

        for (Object aOptionEntryList : optionEntryList) {
            OptionEntry optionEntry = (OptionEntry) aOptionEntryList;
            newData.setOption(optionEntry.getOwner(), optionEntry.getName(), optionEntry.getValue());
        }

        return newData;
    }

    /**
     * Returns a list of all value entries
     */
    public List getAllValueList(){

        // Builds a flat snapshot, one entry per owner and name; later changes to this object do
        // not alter the list.
        List optionList = new ArrayList();
        Set ownerSet = optionsByOwner.entrySet();
        for(Object anOwnerSet : ownerSet){
            Map.Entry ownEntry = (Map.Entry)anOwnerSet;
            Object ownerObj = ownEntry.getKey();
            Map optionMap = (Map)ownEntry.getValue();

            Set optionSet = optionMap.entrySet();
            for(Object anOptionSet : optionSet){
                Map.Entry optionEntry = (Map.Entry)anOptionSet;
                String name = (String)optionEntry.getKey();
                Object value = optionEntry.getValue();

                optionList.add(new OptionEntry(ownerObj, name, value));
            }
        }

        return optionList;
    }

    /**
     * Obtains the map of option values by owner.
     *
     * @return the map of option values by owner.
     */
    Map getOptionsByOwner() {

        // Returns the live map, so changes by package callers bypass event firing.
        return optionsByOwner;
    }

    /**
     * Clears all owners without firing change events.
     */
    public void clear() {
    	this.optionsByOwner.clear();
    }
    
}
