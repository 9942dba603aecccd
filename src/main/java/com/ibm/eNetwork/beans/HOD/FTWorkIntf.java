package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.util.Properties;
import java.util.Vector;

/**
 * This interface defines the public methods
 * of a file transfer processor.
 */
public interface FTWorkIntf
{
	/**
	 *
	 *  Prepares the FTProcessor for destruction
	 */
	public void dispose();

	/**
	 * Parse the defaults properties file and return 
	 * string with default transfer mode
	 * @param defaultMode default key for the transfer mode
	 * @return default transfer mode string
	 */
	public String getDefaultMode(String defaultMode);

	/**
	 * Parse the defaults properties file and return the clear output flag
	 *
	 * @param defaultKey
	 * @return boolean
	 */
	
        public boolean getClearValue(String defaultKey);	


	/**
	 * Parses the session properties to extract property list
	 * @param main_Key main section delimiter for the 
     * defaults file
     * @param sectionKey section delimiter for the defaults file
	 */
	
    public String getOptions(String main_Key ,
                                    String sectionKey,
                                    String section);


	/**
	 * Set the parent frame of the ft window
	 * @param parent frame
	 */
	public void setParentFrame(java.awt.Frame parent);

	/**
	 * Set the IOProvider associated with this processor
	 *
	 * @param provider The IOProvider
	 */
	public void setIOProvider(IOProvider provider);


	/**
	 * Return the IOProvider associated with this processor
	 */
	public IOProvider getIOProvider();
	/**
	 * Remove the IOProvider associated with this processor
	 */
	public void removeIOProvider(IOProvider provider);

	/**
	 * Sets the host type in the transfer representation
	 * @param hostType host type
	 */
	public void setHostType(String hostType);

	/**
	 * Sets the host code page
	 * @param codePage host code page
	 */
	public void setCodePage(String codePage);

	/**
	 * Whether or not to display the text description in the toolbar
     * @param visible  If true, display the label
	 */
	public void setButtonTextVisible(boolean visible);


	/**
	 * Process FT events from the event handler.
	 *
	 * @param event The event information (in an info).
	 */
	public void CommEvent(CommEvent event);

	/**
 	 * Process menu events
	 *
	 * @param event The event information
	 */
	public void actionPerformed(java.awt.event.ActionEvent event);


	/**
	 * Add a listener for tracing.
     *
	 * @param l The trace listener.
	 */
	public void addTraceListener(TraceListener l);


	/**
	 * Remove a listener for tracing.
     *
	 * @param l The trace listener.
	 */
	public void removeTraceListener(TraceListener l);


	/**
	 * Add a listener for help.
     *
	 * @param l The help listener.
	 */
	public void addHelpListener(HelpListener l);


	/**
	 * Remove a listener for help.
     *
	 * @param l The help listener.
	 */
	public void removeHelpListener(HelpListener l);

	/**
	 * Turns stripes on/off
	 * @param turn stripes on or off
	 */
	public void buttonBarSetStipes(boolean turn);

	/**
	 * Registers a listener for the button being pressed
	 * @param list called when action performed
	 */
	public void addActionListener(java.awt.event.ActionListener list);

	/**
	 * Removes a listener for the button being pressed
	 * @param list listener to remove
	 */
	public void removeActionListener(java.awt.event.ActionListener list);

	/**
	 * Update all processes
	 */
    public int extractList( Properties tmpProps, Vector procVector);


	/**
 	 * Extracts all properties w/ that direction
	 * @param procVector List of properties that defines the operations
     * @param transferDirection direction in which you are looking for
  	 * @return Vector containing all of those properties
	 */
    public Vector extractOneDirection(Vector procVector, int transferDirection);


	/**
 	 * Create the properties specifying the FTP operations to be
	 * performed.
	 * @param processList List of properties that defines the operations
  	 * @return Properties containing all of those operations
	 */

    public Properties createTransferList(Vector processList);				

	/**
	 * Set the bean environment
     *
	 * @param flag true if in bean, false otherwise.
	 */
	public void setBeanEnvironment(boolean flag);

	/**
	 * Set the credential blocking
	 * @param flag turns it on or off
	 */
	public void setBlockCredentials(boolean flag);
    
}
