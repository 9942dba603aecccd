package com.ralrotro.util.condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is an abstract class to encapsulate compound conditions, such as and.
 * The conditions contained in a composite condition could also be composite conditions.
 */
public abstract class TSCompositeCondition extends TSCondition 
{
    /** The list of sub conditions. */
   protected List conditions = new ArrayList();
   
   /**
    * Gets the list of conditions for this composite condition.
    * @return list of sub conditions.
    */
   public List getConditions() 
   {
      return Collections.unmodifiableList(conditions);
   }
   
   /**
    * Adds a condition to this condition.
    * @param condition the sub condition to add.
    */
   public void addCondition(TSCondition condition)
   {
      conditions.add(condition);
   }
   
   /**
    * Adds a condition to this condition at the specified position.
    * @param index the index to insert <code>condition</code> in the list.
    * @param condition the sub condition to add.
    */
   public void addCondition(int index, TSCondition condition)
   {
      conditions.add(index, condition);
   }
   
   /**
    * Removes a condition from this condition.
    * @param condition the sub condition to remove.
    * @return the index of the removed condition, -1
    * if the condition was not found.
    */
   public int removeCondition(TSCondition condition)
   {
      // Only the first occurrence is removed. The index is taken before removal, so it is -1 when
      // nothing is removed.
      int index = conditions.indexOf(condition);
      
      conditions.remove(condition);
      
      return index;
   }
}
