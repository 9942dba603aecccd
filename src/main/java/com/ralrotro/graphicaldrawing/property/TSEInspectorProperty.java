/*
 * Holds one value for the inspector with a fixed editable flag and an optional label. Every
 * constructor ends in the three-argument one, which stores all three; after that only the value
 * can change, through setValue, which does not consult validateValue itself.
 */
package com.ralrotro.graphicaldrawing.property;

import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.awt.Component;
import java.io.Serializable;

/**
 * A property value that an inspector shows and, unless it is static, lets the
 * user edit. Subclasses narrow the values that validateValue accepts.
 */
public class TSEInspectorProperty implements Serializable {

    /**
     * Used in the error message on invalid input.
     */
    public static final String INVALID_VALUE_TEMPLATE = "Invalid_value.";

    /**
     * The value of the property.
     */
    private Object value;

    /**
     * True if the inspector may not edit the value.
     */
    private final boolean isStatic;

    /**
     * A label, or the resource identifier of a label; null for none.
     */
    private final String label;

    /**
     * Creates an editable property for the value.
     */
    public TSEInspectorProperty(Object value) {
        // Delegates with isStatic false and no label.
        this(value, false, null);
    }

    /**
     * Creates an editable property for the value with a label.
     */
    public TSEInspectorProperty(Object value, String label) {
        this(value, false, label);
    }

    /**
     * Creates a property for the value that is static (not editable) or not.
     */
    public TSEInspectorProperty(Object value, boolean isStatic) {
        this(value, isStatic, null);
    }

    /**
     * Creates a property for the value that is static (not editable) or not,
     * with a label.
     */
    public TSEInspectorProperty(Object value, boolean isStatic, String label) {
        // isStatic and label are final, so only the value changes after construction.
        this.value = value;
        this.isStatic = isStatic;
        this.label = label;
    }

    /**
     * Returns the value.
     */
    public Object getValue() {
        return value;
    }

    /**
     * Sets the value.
     */
    public void setValue(Object value) {
        // Stores any value, null included, without checking it.
        this.value = value;
    }

    /**
     * Returns the label, looked up when it is a resource identifier; null for none.
     */
    public String getName() {
        // The label is looked up in the system label bundle with getStringSafely on every call
        // rather than stored once.
        return label == null ? null : TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(label);
    }

    /**
     * Returns true if the inspector may edit the value.
     */
    public boolean isEditable() {
        return !isStatic;
    }

    /**
     * Returns true if the value may replace the current one: it is not null and,
     * when there is a current value, of the same class.
     */
    public boolean validateValue(Object newValue) {
        // With a current Integer 5, a new Integer 7 passes but a String fails; with no current
        // value any non-null value passes. The test uses the current value's runtime class, so a
        // subclass instance of that class also passes.
        return newValue != null && (value == null || value.getClass().isInstance(newValue));
    }

    /**
     * Returns the message to show when validateValue refused a value.
     *
     * @param parent the component the inspector shows the message over.
     */
    public String onInvalidValue(Component parent) {
        // The message is the INVALID_VALUE_TEMPLATE key looked up in the system label bundle.
        return TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(INVALID_VALUE_TEMPLATE);
    }
}
