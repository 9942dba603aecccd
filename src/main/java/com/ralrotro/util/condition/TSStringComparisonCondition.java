package com.ralrotro.util.condition;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.FunctionRegistry;

/**
 * Base class for string comparison conditions.
 *
 **/
public abstract class TSStringComparisonCondition extends TSCondition {

    //------------------------------------------------------------------------------------------
    // Class TSStringComparisonCondition
    //------------------------------------------------------------------------------------------

    /**
     * An attribute ID equivalent to a delegated property that can be
     * resolved by the <i>FunctionRegistry</i>.
     */
    private String valueID1 = null;

    /**
     * An attribute ID equivalent to a delegated property that can be
     * resolved by the <i>FunctionRegistry</i>.
     */
    private String valueID2 = null;

    /**
     * Construct a String comparison condition.
     * @param valueID1 left hand side attribute name
     * @param valueID2 right hand side attribute name or static value.
     */
    public TSStringComparisonCondition(String valueID1, String valueID2) {
        this.valueID1 = valueID1;
        this.valueID2 = valueID2;
    }

    /**
     * Returns <tt>true</tt> if srcObject is an instance of type TSAttributedObject
     * and the resolved values of the valueID1 and valueID2 attributes, applied against
     * srcObject, satisfy the comparison of the derived string class.
     * @param srcObject the source object.
     * @param context application supplied context. Any object or <tt>null</tt> may be 
     *                supplied. 
     * @return true if the subclass string condition is satisfied, false otherwise.
     */
    public boolean isSatisfied(Object srcObject, TSContext context) {
        // Objects that are not TSAttributedObject never match.
        boolean satisfied = false;

        if (srcObject instanceof TSAttributedObject) {
            final TSAttributedObject root = (TSAttributedObject) srcObject;
            Object value1 = null;
            Object value2 = null;

            // If the IDs are delegated properties, then resolve them.
            if ((valueID1 != null) && (valueID2 != null)) {
                // If an ID fails to evaluate, only that ID falls back to its literal text. For
                // example, an attribute name compared with a plain word yields the resolved value
                // and the word as a constant.
                try {
                    value1 = FunctionRegistry.evaluate(valueID1, root, context);
                } catch (EvaluatorException e) {
                    // If not, then treat it as a constant.
                    value1 = valueID1;
                }
                try {
                    value2 = FunctionRegistry.evaluate(valueID2, root, context);
                } catch (EvaluatorException e) {
                    // If not, then treat it as a constant.
                    value2 = valueID2;
                }
            }

            // When either ID is null both values stay null, and the subclass decides what two
            // nulls mean.
            satisfied = isSatisfied(value1, value2, context);
        }

        return satisfied;
    }
    // END isSatisfied(Object, TSContext)
    
    /**
     * Abstract method that returns true if the derived string condition is satisfied.
     * @param value1 the resolved value of valueID1
     * @param value2 the resolved value of valueID2
     * @param context application supplied context. Any object or <tt>null</tt> may be 
     *                supplied. 
     * @return true if the subclass string condition is satisfied, false otherwise.
     */
    protected abstract boolean isSatisfied(Object value1, Object value2, TSContext context);
    
    /**
     * Returns left hand side attribute value id.
     *
     * @return left hand side attribute value id. 
     */
    public String getValueID1() {
        return valueID1;
    }

    /**
     * Returns right hand side attribute value id or static value.
     *
     * @return right hand side attribute value id or static value.
     */
    public String getValueID2() {
        return valueID2;
    }

    /**
     * Returns a string value of the given object. 
     * @param object      the given object.
     * @return            the string value of the object; <tt>null</tt> if it cannot be evaluated.
     */
    protected String getValue(Object object) {
        String result = null;

        try {
            // Conversion errors are swallowed, so callers must expect null.
            result = FunctionRegistry.asString(object);
        } catch (EvaluatorException e) {
            // Do nothing.
        }

        return result;
    }

    /**
     * Returns the name of the attribute being compared.
     *
     * @return the attribute name represented by this condition
     */
    public String getAttributeName() {
        // Uses only the left hand side ID.
        return FunctionRegistry.getInstance().extractName(valueID1);
    }

}
