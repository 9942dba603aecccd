package com.ralrotro.application.swing.inspector.command;

import com.ralrotro.application.swing.inspector.TSEInspector;
import com.ralrotro.graphicaldrawing.property.TSEInspectable;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.interactive.command.TSCommand;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Command for setting property values of a collection of <code>TSEInspectable</code> instances.
 *
 */
public class TSESetInspectorPropertyCommand extends TSCommand {
   
   
   
   List                 inspectees;
   
   private Hashtable    propertyDataLists;
   
   private List         ids;
   
   private List         properties;
   
   private TSEInspector inspector;
  
   
   
   /**
    * Secondary data structure for property setting so property values can be reset in the
    * undoAction() method.
    */
   class PropertyData {
      TSEInspectorProperty property;
      Object previousValue;
   }
   
   
   
   /**
    * Constructor that requires the inspector for the properties being set,
    * a list of the inspectable objects being updated and a table of property
    * lists keyed by property ID. The lists must be in the same order and one property must
    * be defined for each inspectable object.
    * 
    *
    * @param insp the inspector responsible for setting the inspector property
    * on an inspectable.
    */
   public TSESetInspectorPropertyCommand (TSEInspector insp, List inspectees, Hashtable propertyLists) {
      // Checked before any field is set, so a rejected call leaves no half-built command.
      if (inspectees == null || propertyLists == null) {
         throw new IllegalArgumentException("null inspectees or propertyLists");
      }
      
      inspector = insp;
      
      // Initialize all lists.

      this.inspectees = new Vector();
      // Copies into fresh collections, so later changes to the caller's list or table do not
      // change this command.
      this.propertyDataLists = new Hashtable();
      this.ids = new Vector();
      this.properties = new Vector();

      /* Add passed in inspectees to the list in this command. */

      this.inspectees.addAll(inspectees);

      /* The propertyList is set up so that they correspond to the order of the
       * entries in the inspectable list. */

      Enumeration enumeration = propertyLists.keys();

      while (enumeration.hasMoreElements()) {
         TSEInspectorPropertyID id = (TSEInspectorPropertyID)enumeration.nextElement();

         List propertyList = (List)propertyLists.get(id);

         // Each property list is paired by position with inspectees; for example 3 inspectees need
         // 3 properties per ID.
         if (inspectees.size() != propertyList.size()) {
            throw new IllegalArgumentException("all entries in propertyLists must be of same size as inspectees");
         }

         List currentPropertyList = new Vector();

         /* Wrap each property in the list in a PropertyData entry and store
          * the resulting list under the current property id. */

         for (Iterator iterator = propertyList.iterator(); iterator.hasNext(); ) {
            TSEInspectorProperty property = (TSEInspectorProperty)iterator.next();

            // Create a new container to store the value in the list.

            PropertyData propertyData = new PropertyData();

            propertyData.property = property;
            // The previous value is captured only when doAction runs, not at construction.
            propertyData.previousValue = null;

            currentPropertyList.add(propertyData);
         }

         propertyDataLists.put(id, currentPropertyList);
      }
   }
   
   
   
   
   /**
    * Add an additional property to set and a corrsponding ID
    * 
    * @param id the property ID.
    * @param property the property.
    */
   public void add(TSEInspectorPropertyID id, TSEInspectorProperty property) {
      if (id == null || property == null) {
         throw new IllegalArgumentException("null id or property");
      }
      
      // ids and properties are parallel lists; doAction pairs them by position and stops at the
      // shorter one.
      ids.add(id);
      properties.add(property);
   }
   

   
   
   /**
    * Sets the properties of the properties hierarchy.  Cycles through the hashtable and
    * sets each property.
    */
   public void doAction() throws Throwable {
      boolean refreshInspector = false;
      
      Iterator idIterator = ids.iterator();
      Iterator propertyIterator = properties.iterator();
      
      // Go through the IDs and properties in order of their lists.
      
      while (idIterator.hasNext() && propertyIterator.hasNext()) {
         TSEInspectorPropertyID id = (TSEInspectorPropertyID)idIterator.next();
         TSEInspectorProperty property = (TSEInspectorProperty)propertyIterator.next();
         
         // Retrieve the PropertyData list for this ID
         
         List pdl = (List)this.propertyDataLists.get(id);
         
         Iterator propertyDataIterator = pdl.iterator();
         Iterator inspecteeIterator = inspectees.iterator();
         
         // Set the property on each inspectable.
         
         while (propertyDataIterator.hasNext() && inspecteeIterator.hasNext()) {
            PropertyData propertyData = (PropertyData)propertyDataIterator.next();
            TSEInspectable inspectable = (TSEInspectable)inspecteeIterator.next();
            
            // Get the previous value and set the new property's value here.
            propertyData.previousValue = propertyData.property.getValue();
            // Every inspectee receives the same value, taken from the property added for this ID.
            propertyData.property.setValue(property.getValue()); // set new value
            
            int success = inspector.getPropertyManager().setInspectorPropertyFilter(inspectable, id, propertyData.property);
            
            // Update the display for filter results 2 and 0.
            
            if ((success == 2) || (success == 0)) {
               refreshInspector = true;
            }         
         }
      }
      
      if (refreshInspector) {
        inspector.update();
      }
   }
   
   
   
   
   /**
    * Undoes the action done in <code>doAction</code>.
    */
   public void undoAction() throws Throwable { 
      boolean refreshInspector = false;
      
      Iterator idIterator = ids.iterator();
      Iterator propertyIterator = properties.iterator();
      
      // Go through the IDs and properties in order of their lists.
      
      while (idIterator.hasNext() && propertyIterator.hasNext()) {
         TSEInspectorPropertyID id = (TSEInspectorPropertyID)idIterator.next();
                  
         // Retrieve the PropertyData list for this ID
         
         List pdl = (List)this.propertyDataLists.get(id);
         
         Iterator propertyDataIterator = pdl.iterator();
         Iterator inspecteeIterator = inspectees.iterator();
         
         // Set the property on each inspectable.
         
         while (propertyDataIterator.hasNext() && inspecteeIterator.hasNext()) {
            PropertyData propertyData = (PropertyData)propertyDataIterator.next();
            TSEInspectable inspectable = (TSEInspectable)inspecteeIterator.next();
            
            // Unset the new value by retrieving the value that was set at the
            // time doAction() was called and reset it.  Then save that value
            // for presumed redo purposes.
            
            Object tempValue = propertyData.property.getValue();
            propertyData.property.setValue(propertyData.previousValue);
            propertyData.previousValue = tempValue;
            
            int success = inspector.getPropertyManager().setInspectorPropertyFilter(inspectable, id, propertyData.property);
            
            // Update the display only for filter result 2.
            
            if (success == 2) {
              refreshInspector = true;
            }         
         }
      }
      
      if (refreshInspector) {
        inspector.update();
      }   
   }
   
   
   
   
   /**
    * Returns the list of IDs that this command will set in sequence corresponding to the sequence of entities
    * that instances of this command do.
    * 
    * @return the list of IDs for this set inspector operation.
    */
   public List getIDs() {
      return ids;
   }
   
   
   
   
   /**
    * Returns the inspectees that will be set by this instance of the command. These inspectees must match
    * the sequence order of the ID's and the properties collections.
    * 
    * @return the inspectees to set.
    */
   public List getInspectees() {
      return inspectees;
   }
   
   
   
   
   /**
    * Returns the properties that will used to set the inspectees and this must match the ID's
    * collection and the inspector collection to be in corresponding correct order.
    * 
    * @return the properties to set.
    */
   public List getProperties() {
      return properties;
   }
   
   
   
   
   /**
    * Returns <code>true</code> indicating that this command coalesces.
    *
    * @return <code>true</code> indicating that this command coalesces.
    */
   public boolean isCoalesced() {
      // Reports that this command coalesces with others, as TSCommand defines it.
      return true;
   }
}
