package com.ralrotro.util.option;

import com.ralrotro.util.OrderedHashMap;

/**
 * An option definition with a minimum and maximum count, a default value
 * and a default text.
 */
public class CountedOption extends OptionDefinition {

    /**
     * Minimum count above zero marks the option as required: OptionReader reports a missing value
     * when no default exists.
     */
    private int minimumCount;
    private int maximumCount;

    private Object defaultValue;
    private String defaultText;


    /**
     * Get the minimum count of the option.
     * @return minimum count of the option.
     */
    public int getMinimumCount() {
        return this.minimumCount;
    }

    /**
     * Get the maximum count of the option.
     * @return maximum count of the option.
     */
    public int getMaximumCount() {
        return this.maximumCount;
    }

    /**
     * Get the default value for the option.
     * @return  default value for the option.
     */
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    /**
     * Get the default text for the option.
     * @return default text for the option.
     */
    public String getDefaultText() {
        return this.defaultText;
    }

    /**
     * Whether the option is left out when the defaults are written. The descriptions pass their
     * "deprecated" attribute as the second flag of the definition (read by isVisible).
     * @return whether the option is left out of the written defaults.
     */
    public boolean isExcludedFromDefaults() {
        return isVisible();
    }

    /**
     * Creates a counted option definition.
     */
    public CountedOption(String key, String label, String type, String description, OrderedHashMap valueMap, boolean enabled, boolean visible, int minimumCount, int maximumCount, Object defaultValue, String defaultText) {
        super(key, label, type, description, valueMap, enabled, visible);

        this.minimumCount = minimumCount;
        this.maximumCount = maximumCount;
        this.defaultValue = defaultValue;
        this.defaultText  = defaultText;
    }

}
