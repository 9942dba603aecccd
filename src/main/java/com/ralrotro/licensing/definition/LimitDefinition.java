package com.ralrotro.licensing.definition;

/**
 * Gives every limit definition a name, matching the name of the restriction it goes with.
 */
public interface LimitDefinition {

   /**
    * Returns the name of the limit definition.
    *
    * @return the name of this limit definition.
    */
   public String getName();
}
