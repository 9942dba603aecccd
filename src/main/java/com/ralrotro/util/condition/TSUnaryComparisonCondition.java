package com.ralrotro.util.condition;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.converter.ConversionException;
import com.ralrotro.util.converter.ConverterRegistry;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.FunctionRegistry;

/**
 * A specialized comparison condition where the left hand side
 * is an attribute value and the right hand side is a Boolean target to compare.
 * If the resolved attribute equals the target the condition is satisfied.
 *
 **/
public class TSUnaryComparisonCondition extends TSCondition {

    //------------------------------------------------------------------------------------------
    // Class TSUnaryComparisonCondition
    //------------------------------------------------------------------------------------------

    /**
     * An attribute ID equivalent to a delegated property that can be
     * resolved by the <i>FunctionRegistry</i>.
     */
    String value = null;
    
    /**
     * The target Boolean to compare with. 
     */
    Boolean target = null;
    
    /**
     * Creates a unary comparison condition with a value string and target Boolean to compare.
     * @param value an attribute ID.
     * @param target the Boolean target value to compare.
     */
    public TSUnaryComparisonCondition(String value, Boolean target) {
        this.value = value;
        this.target = target;
    }

    /**
     * Returns <tt>true</tt> if srcObject is an instance of type TSAttributedObject and the
     * resolved value attribute applied against srcObject matches the target value.
     * @param srcObject the source attributed object.
     * @param context application supplied context. Any object or <tt>null</tt> may be 
     *                supplied. 
     * @return <tt>true</tt> if the resolved value matches the target;
     *          <tt>false</tt> otherwise.
     */
    public boolean isSatisfied(Object srcObject, TSContext context) {
        // Objects that are not TSAttributedObject never match, even when target is null.
        boolean satisfied = false;

        if (srcObject instanceof TSAttributedObject) {
            final TSAttributedObject root = (TSAttributedObject) srcObject;
            Object resolvedValue = null;

            // If the IDs are delegated properties, then resolve them.
            if (value != null) {
                try {
                    // On an evaluation failure the raw ID string is used and then converted to
                    // Boolean below.
                    resolvedValue = FunctionRegistry.evaluate(value, root, context);
                } catch (EvaluatorException e) {
                    // If not, then treat them as constants.
                    resolvedValue = value;
                }
            }

            // Compare the resolved value with the target.
            satisfied = matchesTarget(resolvedValue, target);
        }

        return satisfied;
    }
    // END isSatisfied(Object, TSContext)

    /**
     * Determines if the given value matches the target Boolean value. The comparison
     * passes if both the value and the target are <tt>null</tt>, or if the value,
     * converted to a Boolean, is equal to the target.
     * 
     * @param  value      the value to compare with the target value.
     * @param  target     the Boolean target value to compare with the given value.
     * @return <tt>true</tt> if the given value matches the target value; <tt>false</tt> otherwise.
     */
    private boolean matchesTarget(Object value, Boolean target) {
        boolean pass = false;

        // A null ID with a null target is a match.
        if ((target == null) && (value == null)) {
            pass = true;
        }

        // Exactly one side null leaves pass false.
        if ((value != null) && (target != null)) {
            try {
                Object castedValue = ConverterRegistry.convert(value, Boolean.class);
                pass = TSSystem.equals(castedValue, target);
            } catch (ConversionException e) {
                // A value that cannot become a Boolean is printed and treated as a non-match
                // instead of being thrown.
                TSSystem.printException(e);
            }
        }
        
        return pass;
    }

    /**
     * Returns the reference to the property value. In this case, this will be a property name.
     * 
     * @return the property value. This is a property name.
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns the name of the attribute being compared to a constant value.
     *
     * @return the attribute name represented by this condition
     */
    public String getAttributeName() {
        // The attribute name is taken from the ID, not from the resolved value.
        return FunctionRegistry.getInstance().extractName(value);
    }
    
    /**
     * Returns the Boolean target.
     *
     * @return the Boolean target
     */
    public Boolean getTarget() {
        return target;
    }
}
