package com.ralrotro.util.option;

import java.util.Map;

/**
 * An interface for objects that maintain an Option Data objects.
 * Options contain simple values and are stored by object and name.
 */
public interface TSOptionData {

    /**
     * Sets the value of a specified option for a specified object.
     *
     * @param object    The object that owns this value.
     *                  Option and object pairs are unique within the
     *                  option data.
     * @param optionName    The name of the property being set.
     * @param value    The object that is the value of the property.
     *                 The class of the object varies according to
     *                 the property being set.
     */
    public void setOption(Object object, String optionName, Object value);

    /**
     * Sets all the options for a given object.
     *
     * @param object    The object that owns this value.
     *                  Option and object pairs are unique within the
     *                  option data.
     * @param options A Map of option names and values.
     */
    public void setOption(Object object, Map options);

    /**
     * Resets a given option.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     * @param optionName The name of the property being reset.
     */
    public void remove(Object object, String optionName);

    /**
     * Resets the specified object.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     */
    public void remove(Object object);

    /**
     * Returns a Map of Option names and values.
     *
     * @param object The object that owns the option.  Option and
     *               object pairs are unique within the option data.
     */
    public Map getValues(Object object);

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
    public Object getValue(Object object, String optionName);
}
