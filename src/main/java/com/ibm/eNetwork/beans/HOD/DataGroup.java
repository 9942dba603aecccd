/*
 * Holds a named run of fields in a DataPanel, given by the property of its first field and a
 * count. It also holds a rectangle and an enabled flag that others fill and read.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Rectangle;

/**
 * A labelled group of fields in a DataPanel: it starts at the field of the property named start
 * and spans amount fields; the panel sets bounds when it lays the fields out and draws the label
 * around them.
 */
public class DataGroup
{
   public String name;
   public String start;
   public int amount;
   /**
    * The rectangle is created empty so that readers never get null before layout fills it in.
    */
   public Rectangle bounds = new Rectangle();
   private boolean enabled = true;

   public DataGroup(String name, String start, int amount)
   {
      this.name = name;
      this.start = start;
      this.amount = amount;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }
}
