package com.ralrotro.util.event;

import java.io.Serializable;

/**
 * The base class for managing data for various underlying abstract object
 *                             classes. Extending classes will be the data set for the event with
 *                             specific type-dependent methods available to manipulate the data.
 */
public abstract class TSEventData implements Cloneable, Serializable {

// The owner event of this TSEventData object.
private TSEvent event;

  public TSEventData() {
  	super();
  }
  
  /**
   * Sets the <code>TSEvent</code> object that this data object is a part of.
   * @param event the new owner
   */
  void setEvent(TSEvent  event)
  {
  	this.event = event;
  }

  /**
   * Returns the <code>TSEvent</code> object that owns this data object.
   *
   * @return the owner of this data object.
   */
  public TSEvent getOwnerEvent() {
   	return event;
  }
  
  /**
   * Returns the type defining this data object.
   * <p>
   * This method actually returns the type of the event associated to the data object.
   *
   * @return the type of <code>TSEvent</code> for this data object.
   */
  public long getType(){
    // This throws NullPointerException if the data has not been attached to an event through
    // TSEvent.setData.
    return getOwnerEvent().getType();
  }
  

  /**
   * Returns the context of the event associated to this data object.
   *
   * @return the context of the owner event.
   */
  public int getContext(){
    return getOwnerEvent().getContext();
  }
  
  /**
   * Returns a copy of this event data object.
   */
  public Object clone() {

      try {
          // This is a shallow copy, so the owner event is still the original's until the new owner
          // calls setData on it.
          return super.clone();
          
      } catch (CloneNotSupportedException exception) {
          throw new InternalError(exception.getMessage());
      }
  }
}
