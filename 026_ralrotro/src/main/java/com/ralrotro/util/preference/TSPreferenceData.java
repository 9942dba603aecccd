package com.ralrotro.util.preference;

import com.ralrotro.util.TSProperty;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSPreferenceChangeEvent;
import com.ralrotro.util.event.TSPreferenceChangeEventData;
import com.ralrotro.util.event.TSPreferenceEventManager;
import com.ralrotro.util.option.TSOptionData;
import com.ralrotro.util.option.dk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A class that maintains a preference list. Preferences contain simple
 * values and are stored by object and name.
 *
 * @see TSOptionData
 */
public class TSPreferenceData implements TSOptionData, Serializable {

    /**
     * The map of all per-object options.
     */
    private Map map = new HashMap();

    /**
     * The event manager that fires preference change events.
     */
    private TSPreferenceEventManager eventManager = new TSPreferenceEventManager();

    /**
     * Constructs an option data object.
     */
    public TSPreferenceData() {
        // Events are switched on at construction, so every change made through setOption is
        // reported from the start.
        this.eventManager.setFireEvents(true);
    }

    /**
     * Returns the event manager for the option data.
     * Used to track changes to the preference data.
     *
     * @return TSPreferenceEventManager The event manager.
     */
    public TSPreferenceEventManager getEventManager() {
        return this.eventManager;
    }

    /**
     * Sets the value of a specified option for a specified object.
     * A preference change event is fired when an option is set or changed.
     *
     * @param object The object that owns this value.
     *               Option and object pairs are unique within the
     *               option data.
     * @param optionName The name of the property being set.
     * @param value The object that is the value of the property.
     *              The class of the object varies according to
     *              the property being set.
     */
    public void setOption(Object object, String optionName, Object value) {
        // Get the hash map for this object, creating it if necessary.
        Map map = (Map)this.map.get(object);
        // Each owner object gets its own inner map of option names to values, created on the first
        // option set for it.
        if (map == null) {
            map = new HashMap();
            this.map.put(object, map);
        }
        // Save the old property and the new property.
        TSProperty oldProperty =  new TSProperty(optionName,
                                                 this.getValue(object, optionName));
        // The old value must be read before this put, or old and new would always match and no
        // event would fire.
        map.put(optionName, value);
        TSProperty newProperty =  new TSProperty(optionName, value);
        // Fire an event only if the property has changed.
        if (!TSSystem.equals(oldProperty.getName(), newProperty.getName()) ||
            !TSSystem.equals(oldProperty.getValue(),newProperty.getValue())) {
            // Fire an event for tracking this change.
            this.eventManager.fireEvent(
                new TSPreferenceChangeEvent(
                    new TSPreferenceChangeEventData(this,
                                                    oldProperty,
                                                    newProperty)));
        }

    }

    /**
     * Sets all the options for a given object.
     *
     * @param object The object that owns this value.
     *                  Option and object pairs are unique within the
     *                  option data.
     * @param options A Map of option names and values.
     */
    public void setOption(Object object, Map options) {
        // The caller's map is stored as is, not copied, so later changes to it show through; no
        // event fires. Its keys must be Strings for getAllValueList to work.
        this.map.put(object, options);
    }

    /**
     * Sets the value of a specified option for a specified object.
     * This method is a convenience method for setting a boolean value.
     * A preference change event is fired when an option is set or changed.
     *
     * @param object The object that owns this value.
     *               Option and object pairs are unique within option data.
     * @param optionName The name of the property being set.
     * @param value The boolean value for the object.
     */
    public void setOption(Object object, String optionName, boolean value) {
        // The boxed types set here must match the casts in the typed getters; an int stored here
        // cannot be read with getValueAsDouble.
        this.setOption(object, optionName, new Boolean(value));
    }


    /**
     * Sets the value of a specified option for a specified object.
     * This method is a convenience method for setting a double value.
     * A preference change event is fired when an option is set or changed.
     *
     * @param object The object that owns this value.
     *               Option and object pairs are unique within option data.
     * @param optionName The name of the property being set.
     * @param value The double value for the object.
     */
    public void setOption(Object object, String optionName, double value) {
        this.setOption(object, optionName, new Double(value));
    }


    /**
     * Sets the value of a specified option for a specified object.
     * This method is a convenience method for setting an integer value.
     * A preference change event is fired when an option is set or changed.
     *
     * @param object The object that owns this value.
     *               Option and object pairs are unique within option data.
     * @param optionName The name of the property being set.
     * @param value The integer value for the object.
     */
    public void setOption(Object object, String optionName, int value) {
        this.setOption(object, optionName, new Integer(value));
    }


    /**
     * Resets a given option.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     * @param optionName The name of the property being reset.
     */
    public void remove(Object object, String optionName) {
        // Get the hash map for this object.
        Map map = (Map)this.map.get(object);
        // Removing fires no event, and an emptied inner map stays in place for its owner.
        if (map != null) {
            // Remove the option.
            map.remove(optionName);
        }
    }

    /**
     * Resets the specified object.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     */
    public void remove(Object object) {
        // Remove the Map for this object.
        this.map.remove(object);
    }

    /**
     * Returns a Map of Option names and values.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     */
    public Map getValues(Object object) {
        // Null when the owner has no options; otherwise the live inner map, not a copy.
        return (Map)this.map.get(object);
    }

    /**
     * Copy all the options listed in a given preference data into this
     * preference data.
     *
     * @param other The preference data from which the options are copied.
     */
    public void copyAllOptions(TSPreferenceData other) {
        // Each copied option goes through setOption, so an event fires for every value that
        // differs from the one already here.
        Iterator values = other.getAllValueList().iterator();
        while (values.hasNext()) {
            dk value = (dk)values.next();
            this.setOption(value.a(),value.b(), value.c());
        }
    }
    
    /**
     * Returns the value of a specified option for a specified
     * object.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     * @param optionName The name of the option being queried.
     * @return The object that is the value of the option.
     *         The class of the object should be known to the caller.
     */
    public Object getValue(Object object, String optionName) {
        Object answer = null;
        Map map = (Map)this.map.get(object);
        if (map != null) {
            answer = map.get(optionName);
        }
        return answer;
    }

    /**
     * Returns the boolean value of a specified option for a specified
     * object.  If the option is not found, then it returns false.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     * @param optionName The name of the option being queried.
     * @return boolean The boolean value of the specific name of the option.
     */
    public boolean getValueAsBoolean(Object object, String optionName) {
        boolean answer = false;
        // A stored value of another type throws ClassCastException; false is returned only when
        // the value is absent.
        Boolean value = (Boolean)this.getValue(object, optionName);
        if (value!=null) {
            answer = value.booleanValue();
        }
        return answer;
    }

    /**
     * Returns the integer value of a specified option for a specified
     * object.  If the option is not found, then it returns 0.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     * @param optionName The name of the option being queried.
     * @return The int value of the specific name of the option.
     */
    public int getValueAsInteger(Object object, String optionName) {
        int answer = 0;
        // A value stored as another number type, such as a Double, throws ClassCastException; only
        // absence gives 0.
        Integer value = (Integer)this.getValue(object, optionName);
        if (value!=null) {
            answer = value.intValue();
        }
        return answer;
    }

    /**
     * Returns the double value of a specified option for a specified
     * object.  If the option is not found, then it returns 0.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     * @param optionName The name of the option being queried.
     * @return The double value of the specific name of the option.
     */
    public double getValueAsDouble(Object object, String optionName) {
        double answer = 0.0D;
        // Only a Double is accepted; an Integer stored for this name throws ClassCastException.
        Double value = (Double)this.getValue(object, optionName);
        if (value!=null) {
            answer = value.doubleValue();
        }
        return answer;
    }

    /**
     * Returns the String value of a specified option for a specified
     * object.  If the option is not found, then it returns null.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     * @param optionName The name of the option being queried.
     * @return The Stirng value of the specific name of the option.
     */
    public String getValueAsString(Object object, String optionName) {
        String ansswer = (String)this.getValue(object, optionName);
        return ansswer;
    }

    /**
     * Creates and returns a new preference data object holding all the
     * option values of this object.
     *
     * @return The clone of this object.
     */
    public Object clone() {
        // Options are copied one by one into a fresh object with its own event manager; listeners
        // on this object are not carried over, and the option values themselves are shared.
        TSPreferenceData answer = new TSPreferenceData();
        Iterator values = this.getAllValueList().iterator();
        while (values.hasNext()) {
            dk value = (dk)values.next();
            answer.setOption(value.a(),value.b(), value.c());
        }
        return answer;
    }

    /**
     * Returns the list of all values (super list) for this
     * preference data.
     *
     * @return List The list of all the values in this preference.
     */
    public List getAllValueList() {
        // Generate a new super list of values.
        List values = new ArrayList();
        // The list is a snapshot built fresh on each call; its order follows HashMap iteration and
        // is not stable.
        Iterator outerIter = this.map.entrySet().iterator();
        while (outerIter.hasNext()) {
            Map.Entry next = (Map.Entry)outerIter.next();
            Object owner = next.getKey();
            Iterator innerIter = ((Map)next.getValue()).entrySet().iterator();
            while (innerIter.hasNext()) {
                Map.Entry nextInner = (Map.Entry)innerIter.next();
                // Inner keys are cast to String, so a map set through setOption(Object, Map) with
                // other key types fails here.
                String key = (String)nextInner.getKey();
                Object value = (Object)nextInner.getValue();
                // Add it to the list.
                dk item = new
                    dk(owner, key, value);
                values.add(item);
            }
        }
        return values;
    }

    /**
     * Returns the map for this preference data.
     *
     * @return The map for this preference data.
     */
    Map getMap() {
        return this.map;
    }

    /**
     * Clears all the preferences from this preference data.
     */
    public void clear() {
        // Clearing fires no event and drops all owners at once.
        this.map.clear();
    }
}
