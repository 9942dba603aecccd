package com.ralrotro.graphicaldrawing.property;

import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.awt.Component;

/**
 * An inspector property subclass for editing numeric attribute values.
 */
public class TSENumericInspectorProperty extends TSEInspectorProperty {

    /**
     * Substrings used in the error message on invalid input.
     */
    public static final String LOWER_BOUND_SUBSTRING = "%X%";

    /**
     * Substrings used in the error message on invalid input.
     */
    public static final String UPPER_BOUND_SUBSTRING = "%Y%";

    /**
     * Used in the error message when lower and upper bounds are set.
     */
    public static final String BETWEEN_TEMPLATE = "Please_enter_a_value_between_%X%_and_%Y%.";

    /**
     * Used in the error message when only the lower bound is set.
     */
    public static final String GREATER_THAN_TEMPLATE = "Please_enter_a_value_greater_than_%X%.";

    /**
     * Used in the error message when only the upper bound is set.
     */
    public static final String LESS_THAN_TEMPLATE = "Please_enter_a_value_less_than_%Y%.";

    /**
     * The lower bound.
     */
    private Number lowerBound;

    /**
     * The upper bound.
     */
    private Number upperBound;

    /**
     * Constructs a numeric inspector property for the specified value.
     *
     * @param value A <code>Number</code> value to be inspected.
     */
    public TSENumericInspectorProperty(Number value) {
        super(value);
        init(null, null);
    }

    /**
     * Constructs a numeric inspector property for the specified value.
     *
     * @param value A <code>Number</code> value to be inspected.
     * @param label A <code>String</code> value representing either
     * an actual label or a resource identifier to be used as a label.
     */
    public TSENumericInspectorProperty(Number value, String label) {
        super(value, label);
        init(null, null);
    }

    /**
     * Constructs a numeric inspector property for the specified value
     * with bounds set on it.
     *
     * @param value A <code>Number</code> value to be inspected.
     * @param lowerBound A <code>Number</code> value of the lower bound.
     * @param upperBound A <code>Number</code> value of the upper bound.
     */
    public TSENumericInspectorProperty(Number value, Number lowerBound, Number upperBound) {
        super(value);
        init(lowerBound, upperBound);
    }

    /**
     * Constructs a numeric inspector property for the specified value
     * with bounds set on it.
     *
     * @param value A <code>Number</code> value to be inspected.
     * @param lowerBound A <code>Number</code> value of the lower bound.
     * @param upperBound A <code>Number</code> value of the upper bound.
     * @param label A <code>String</code> value representing either
     * an actual label or a resource identifier to be used as a label.
     */
    public TSENumericInspectorProperty(Number value, Number lowerBound, Number upperBound, String label) {
        super(value, label);
        init(lowerBound, upperBound);
    }

    /**
     * Constructs a display-only numeric inspector property for the specified value.
     *
     * @param value A <code>Number</code> value to be inspected.
     * @param isStatic Whether display-only or not.
     */
    public TSENumericInspectorProperty(Number value, boolean isStatic) {
        super(value, isStatic);
        init(null, null);
    }

    /**
     * Constructs a display-only numeric inspector property for the specified value.
     *
     * @param value A <code>Number</code> value to be inspected.
     * @param isStatic Whether display-only or not.
     * @param label A <code>String</code> value representing either
     * an actual label or a resource identifier to be used as a label.
     */
    public TSENumericInspectorProperty(Number value, boolean isStatic, String label) {
        super(value, isStatic, label);
        init(null, null);
    }

    /**
     * Initializes the lower and upper bounds.
     * @param lowerBound The lower bound.
     * @param upperBound The upper bound.
     */
    private void init(Number lowerBound, Number upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }


    /**
     * Validates the specified value. Perform this validation
     * <code>if value instanceof Number</code> using the method
     * <code>Number#doubleValue()</code> to perform the comparison.
     * If neither a lower bound, nor upper bound is set, return
     * the result of the super class validation.
     *
     * @param value A numeric value to validate.
     * @return boolean - TRUE if value passes the super class validation and,
     * when a bound is set, is an instance of <code>Number</code> within the bounds; otherwise, FALSE.
     */
    public boolean validateValue(Object value) {
        // The super class check runs first, so a value it rejects fails here even when it lies
        // within the bounds.
        if (!super.validateValue(value)) {
            return false;
        }
        boolean result = true;
        if (value instanceof Number) {
            // Both the value and the bounds are compared as doubles, so an Integer bound and a
            // Double value compare by magnitude; a bound is inclusive, so a value equal to it
            // passes.
            double v = ((Number) value).doubleValue();
            // The lower bound is tested first; a value below it fails without the upper bound
            // being read.
            if (lowerBound != null && v < lowerBound.doubleValue()) {
                result = false;
            } else if (upperBound != null && v > upperBound.doubleValue()) {
                result = false;
            }

        } // value is not a Number but at least one bound is set
        else if (lowerBound != null || upperBound != null) {
            result = false;
        }
        return result;
    }

    /**
     * @see TSEInspectorProperty#onInvalidValue(Component)
     */
    public String onInvalidValue(Component parent) {
        // With no bounds there is nothing to quote, so the super class message is used unchanged.
        if (lowerBound == null && upperBound == null) {
            return super.onInvalidValue(parent);
        }
        String msg = null;
        // The template is picked by which bounds are set, so each message only names bounds that
        // exist and no null is printed into it.
        if (lowerBound != null && upperBound == null) {
            msg = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(GREATER_THAN_TEMPLATE);
        } else if (lowerBound == null && upperBound != null) {
            msg = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(LESS_THAN_TEMPLATE);
        } else {
            msg = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(BETWEEN_TEMPLATE);
        }

        // The placeholder is replaced by the bound padded with a space on each side; for the lower
        // bound 0 and the template text "between_%X%_and" this gives "between_ 0 _and". Only the
        // first occurrence is replaced.
        int index = msg.indexOf(LOWER_BOUND_SUBSTRING);
        if (index != -1) {
            msg = msg.substring(0, index) + " " + lowerBound + " " + msg.substring(index + LOWER_BOUND_SUBSTRING.length());
        }
        // This runs on the message already carrying the lower bound, so the upper placeholder is
        // found in the updated text.
        index = msg.indexOf(UPPER_BOUND_SUBSTRING);
        if (index != -1) {
            msg = msg.substring(0, index) + " " + upperBound + " " + msg.substring(index + UPPER_BOUND_SUBSTRING.length());
        }
        return msg;
    }

    /**
     * Gets the lower bound for this numeric inspector property.
     *
     * @return Number - The lower bound
     */
    public Number getLowerBound() {
        return lowerBound;
    }

    /**
     * Sets the lower bound for this numeric inspector property.
     *
     * @param lowerBound Set the lower bound.
     */
    public void setLowerBound(Number lowerBound) {
        this.lowerBound = lowerBound;
    }

    /**
     * Gets the upper bound for this numeric inspector property.
     *
     * @return Number - The upper bound.
     */
    public Number getUpperBound() {
        return upperBound;
    }

    /**
     * Set the upper bound for this numeric inspector property.
     *
     * @param upperBound Set the upper bound.
     */
    public void setUpperBound(Number upperBound) {
        this.upperBound = upperBound;
    }

    /**
     * @see TSEInspectorProperty#isEditableWith(TSEInspectorProperty)
     */
    public boolean isEditableWith(TSEInspectorProperty ip) {
        // The argument is cast without a check, so passing any other inspector property type
        // throws ClassCastException.
        TSENumericInspectorProperty nip = (TSENumericInspectorProperty)ip;
        // Bounds must match exactly, with null matching only null; equals on Number also compares
        // type, so Integer 5 and Double 5.0 do not match.
        if (getLowerBound() != null) {
            if (!getLowerBound().equals(nip.getLowerBound())) {
                return false;
            }
        } else if (nip.getLowerBound() != null) {
            return false;
        }

        // The same null-aware equality rule as for the lower bound applies to the upper bound.
        if (getUpperBound() != null) {
            if (!getUpperBound().equals(nip.getUpperBound())) {
                return false;
            }
        } else if (nip.getUpperBound() != null) {
            return false;
        }
        return true;
    }
}
