package com.ralrotro.util.condition;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.FunctionRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This condition tests whether the value of an attributed object for a specific attribute ID
 * is in a set of allowed values.
 */
public class TSInCondition extends TSCondition
{
   /** The ID for the value to consider as a condition. */
   private String valueID = null;
   
   /** The set of allowed values. */
   private List values = new Vector();
   
   /**
    * Constructs a new TSInCondition.
    * @param valueID the ID from which the value to check is evaluated.
    * @param values a set of values for the given valueID which will bring
    * a true condition upon comparison.
    */
   public TSInCondition(String valueID, List values) {
      this.valueID = valueID;
      // An empty or null list gives a condition that no object satisfies.
      if (values != null && !values.isEmpty()) {
         this.values.addAll(values);
      }
   }
   
   /**
    * Gets the value ID used by this condition
    * @return the value ID.
    */
   public String getValueID() {
      return valueID;
   }
   
   /**
    * Gets the set of values used by this condition.
    * @return the set of values.
    */
   public List getValues() {
      return values;
   }
   
   /*
    * Determine whether the value of an object is in the list of acceptable values.
    * @see com.ralrotro.util.condition.TSCondition#isSatisfied(java.lang.Object,
    *      com.ralrotro.util.TSContext)
    */
   public boolean isSatisfied(Object object, TSContext context) 
   {
      boolean fulfilled = false;

      // Verify that we passed an attributed object.
      if (object instanceof TSAttributedObject) 
      {
			TSAttributedObject ao = (TSAttributedObject) object;
         // Obtain the value from the attributed object.
         Object value = null;
         if (valueID != null)
         {
            try
            {
               value = FunctionRegistry.evaluate(valueID, ao, context);
            }
            catch (EvaluatorException ee)
            {
               // If the expression fails, the raw ID string is matched against the allowed values
               // instead.
               value = valueID;   
            }
         }

         // Check if value is in list or not.
         for (Iterator i = values.iterator(); i.hasNext() && !fulfilled; ) {
            // This compares with equals, not with a comparison type, so the number 1 and the
            // string "1" do not match.
            fulfilled = TSSystem.equals (value, i.next());
         }
      }

      return fulfilled;
   }
   
   /**
    * Returns the attribute name used by this condition.
    * @return the attribute name used by this condition.
    */
   public String getAttributeName() 
   {
       return FunctionRegistry.getInstance().extractName(valueID);
   }
}
