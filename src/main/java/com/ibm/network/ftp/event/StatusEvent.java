package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * This class is an extension of <code>java.util.EventObject</code> used by the API to convey text status information to listeners. 
 * A StatusEvent carries an event id, a text message, up to three message arguments and an optional info vector.
 */
public class StatusEvent extends EventObject {
	private String message = null;
	private String event_id = null;
	private String[] args = null;

	// some more info
	private Vector info = null;

    
    /**
     * Create a <code>StatusEvent</code> instance with only a source.
     */
    public StatusEvent(Object source) {
        // All fields other than args stay null, so listeners must handle a null event id and a
        // null message.
        this(source,null,null,null,null,null);
    }
    
    /**
     * Create a <code>StatusEvent</code> instance with a source and an event id.
     */
    public StatusEvent(Object source,String event_id) {
        this(source,event_id,null,null,null,null);
    }
    
    /**
     * Create a <code>StatusEvent</code> instance with a source, an event id and a message.
     */
    public StatusEvent(Object source,String event_id,String message) {
        this(source,event_id,message,null,null,null);
    }
    
    /**
     * Create a <code>StatusEvent</code> instance with a source, an event id, a message and an info vector.
     */
    public StatusEvent(Object source,String event_id,String message,Vector info) {
        // Delegating first leaves info null, so it is assigned only after the chained constructor
        // returns; the three arguments stay null.
        this(source,event_id,message,null,null,null);
        this.info = info;
    }
    
	/**
	 * Create a <code>StatusEvent</code> instance. 
	 * 
	 * @param source
	 * @param event_id 
	 * @param message the text message associated by this <code>StatusEvent</code>
	 * @param arg0	first argument of the message 
	 * @param arg1	second argument of the message 
	 * @param arg2	third argument of the message
	 */
	public StatusEvent(Object source,String event_id,String message,String arg0,String arg1,String arg2){
		super(source);
		this.event_id = event_id;
		this.message = message;
		// Every constructor ends here, so args is never null and always has exactly three slots;
		// getArg and setArg rely on that fixed length of 3.
		this.args = new String[3];
		this.args[0] = arg0;
		this.args[1] = arg1;
		this.args[2] = arg2;
	}
	
	/**
	 * Get the message associated by this <code>StatusEvent</code>.
	 * @return the status message 
	 */
	public String getMessage(){
		return message;
	}
	
	/**
	 * Set the status message for this <code>StatusEvent</code>.
	 * @param message status message
	 */
	public void setMessage(String message){
		this.message = message;
	}
	
	/**
	 * Set the event id for this <code>StatusEvent</code>
	 * @param event_id the event id associated by this <code>StatusEvent</code>.
	 */
	public void setEvent_id(String event_id){
		this.event_id = event_id;
	}
	
	/**
	 * Set all attributes of this <code>StatusEvent</code> instance. 
	 * @param event_id  
	 * @param message the text of the event
	 * @param arg0	first argument of the message
	 * @param arg1	second argument of the message
	 * @param arg2	third argument of the message
	 */
	public void setEvent_id_args_message(String event_id,String message,String arg0,String arg1,String arg2){
		// The args array is reused in place rather than replaced, so its length stays 3 for the
		// life of the event.
		this.event_id = event_id;
		this.message = message;
		this.args[0] = arg0;
		this.args[1] = arg1;
		this.args[2] = arg2;
	}
	
	/**
	 * Set the event id and message of this <code>StatusEvent</code> instance, clearing the arguments. 
	 * @param event_id 
	 * @param message the text of the event. 
	 */
	public void setEvent_id_message(String event_id,String message){
		// Passing nulls clears any arguments left from an earlier status, so a reused event never
		// shows stale args with a new message.
		this.setEvent_id_args_message(event_id,message,null,null,null);
	}
	
	/**
	 * Get the event id for this <code>StatusEvent</code>.
	 * @return the event id associated by this <code>StatusEvent</code>.  
	 */
	public String getEvent_id(){
		return event_id;
	}
	
	/**
	 * Set the argument for this <code>StatusEvent</code>. Invalid indexes are ignored.
	 * @param i the index of the argument
	 * @param value the argument value
	 */
	public void setArg(int i,String value) {
		// Indexes outside 0..2 are ignored silently instead of throwing, so setArg(3, "x") changes
		// nothing.
		if ((i<this.args.length) && (i >=0)) {
			this.args[i] = value;
		}
	}
	
	/**
	 * Get the argument for this <code>StatusEvent</code>. 
	 * @param i the index of the argument 
	 * @return the argument, or null if <code>i</code> is invalid in the internal array
	 */
	public String getArg(int i) {
		// An out-of-range index returns null, the same value as a slot that was never set, so
		// callers cannot tell the two cases apart.
		if ((i<this.args.length) && (i >=0)) {
			return this.args[i];
		} else return null;
	}
	
	/**
	 * Set the info vector for this <code>StatusEvent</code>.
	 * 
	 * @param info info vector to set.
	 */
	public void setInfo(Vector info){
		this.info = info;
	}
	
	/**
	 * Get the info vector when we have one.
	 * @return the info vector previously set for this <code>StatusEvent</code>,
	 * 		    null if <code>info</code> is not set for this <code>StatusEvent</code>.
	 */
	public Vector getInfo(){
		return info;
	}
}
