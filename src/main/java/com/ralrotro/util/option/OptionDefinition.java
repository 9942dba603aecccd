package com.ralrotro.util.option;

import com.ralrotro.util.OrderedHashMap;

import java.io.Serializable;
import java.util.Map;

/**
 * Records an option definition.
 */
public class OptionDefinition implements Serializable {

    private String key;
    private String label;
    private String type;
    private String description;
    private OrderedHashMap valueMap;
    private boolean enabled;
    private boolean visible;

    private static final String LIST_TYPE_PREFIX = "List";


    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public OrderedHashMap getValueMap() {
        return valueMap;
    }


    /**
     * With no value map this returns null even for numeric text; with a map, an unmapped key is
     * parsed as an integer, so "7" gives 7 and "abc" gives null.
     */
    public Object lookupValue(String key) {
        Object result = null;

        // Get the value map.
        OrderedHashMap localValueMap = getValueMap();

        // If there is a value map, perform the mapping.
        if (localValueMap != null) {
            // Might throw a numeric exception. In that case the value to be returned
            // is null.
            try {
                // First, try to retrieve the value from the map.
                result = localValueMap.get(key);

                // If the value is null, then the value wasn't in the map so that
                // the value represents the actual value.
                if (result == null) {
                    // Assumes that value represents a numeric value.
                    result = new Integer(key);
                }
            } catch (NumberFormatException ignored) {

            }
        }

        return result;
    }

    /**
     * Reverse lookup by linear scan; the first entry whose value equals the argument wins,
     * otherwise the value's toString is returned.
     */
    public String lookupKey(Object value) {
        String result = null;

        if (value != null) {
            // Fall back to the value converted to a string when no
            // mapping applies.
            result = value.toString();

            // Get the value map.
            OrderedHashMap localValueMap = getValueMap();

            // If there is a value map, perform the mapping.
            if (localValueMap != null) {
                for (Object o : localValueMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;

                    if (value.equals(entry.getValue())) {
                        // Assumes the map keys are Strings; another key type throws
                        // ClassCastException.
                        result = (String) entry.getKey();
                        break;
                    }
                }
            }
        }
        return result;
    }


    public OptionDefinition(String key, String label, String type, String description, OrderedHashMap valueMap, boolean enabled, boolean visible) {
        this.key = key;
        this.label = label;
        this.type = type;
        this.description = description;
        this.valueMap = valueMap;
        this.enabled = enabled;
        this.visible = visible;
    }


    /**
     * Returns whether the option is enabled.
     * @return whether the option is enabled.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns whether the option is visible.
     * @return whether the option is visible.
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Returns whether the option is a list type.
     * @return whether the option is a list type.
     */
    public boolean isListType() {
        boolean result = false;

        // Case-sensitive prefix test, so "ListOfInt" is a list type but "list" is not.
        if (getType() != null && getType().startsWith(LIST_TYPE_PREFIX)) {
            result = true;
        }
        return result;
    }
}
