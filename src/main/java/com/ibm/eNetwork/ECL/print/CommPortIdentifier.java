package com.ibm.eNetwork.ECL.print;

import java.util.Vector;

/**
 * One identifier per port name, kept in the static vector. A port is owned exactly while
 * port_in_use_exception is non-null.
 */
public class CommPortIdentifier
{
	/*
	 * All CommPortIdentifier instances created so far; searched by
	 * getPortIdentifier so that one identifier exists per port name.
	 */
	static Vector vector_myself = new Vector();
	private String port_name;
	private String app_name;
	private Vector listeners;
	private boolean isWindowsPrinter;

	PortInUseException port_in_use_exception;

	/**
	 * Constructor of a CommPortIdentifier.
	 * 
	 * @param port_name a String representing the name of the port.
	 */
	public CommPortIdentifier(String port_name)
	{
		// A leading '|' marks a Windows printer. It is stripped, so getName returns the bare name.
		if (port_name != null && port_name.length() >= 1 && port_name.charAt(0) == '|')
		{
			isWindowsPrinter = true;
			this.port_name = port_name.substring(1);
		}
		else
		{
			isWindowsPrinter = false;
			this.port_name = port_name;

		}
		// Every instance registers itself, including ones built directly rather than through
		// getPortIdentifier.
		vector_myself.addElement(this);
		listeners = new Vector();
	}

	/**
	 * Destructor method. Removes the CommPortIdentifier object from the vector.
	 */
	public void finalize()
	{
		vector_myself.removeElement(this);
	}

	/**
	 * Returns the CommPortIdentifier for a given CommPort . If this
	 * CommPortIdentifier already exists return it, otherwise creates a new
	 * instance.
	 * 
	 * @return CommPortIdentifier for a given CommPort .
	 * @param port a CommPort for which to find the CommPortIdentifier.
	 */
	public static synchronized CommPortIdentifier getPortIdentifier(CommPort port)
	{
		return getPortIdentifier(port.getName());
	}

	/**
	 * Returns the CommPortIdentifier for a given name. If this CommPortIdentifier
	 * already exists return it, otherwise creates a new instance. If the port is
	 * already owned, openPort will throw a PortInUseException.
	 * 
	 * @return CommPortIdentifier for a given name.
	 * @param port the name of the port you wish to get the CommPortIdentifier for.
	 */
	public static synchronized CommPortIdentifier getPortIdentifier(String port)
	{
		CommPortIdentifier res;
		// Linear search by stored name. The first match wins, and an unknown name creates and
		// registers a new identifier.
		for (int i = 0; i < vector_myself.size(); i++)
		{
			res = (CommPortIdentifier) vector_myself.elementAt(i);
			if (res.getName().equals(port))
				return res;
		}
		res = new CommPortIdentifier(port);
		return res;
	}

	/**
	 * Returns the name of the port.
	 * 
	 * @return the name of the port.
	 */
	public String getName()
	{
		return port_name;
	}

	/**
	 * Opens the port and returns a CommPort .
	 * 
	 * @return an opened CommPort .
	 * @param appname the name of your application, a String used to identify your
	 * application to other Java applications desiring this port.
	 * @param timeout not used.
	 */
	public synchronized CommPort openPort(String appname, int timeout) throws PortInUseException
	{
		// The same exception object is thrown to every later opener until closePort clears it.
		if (port_in_use_exception != null)
			throw port_in_use_exception;

		// Windows printers never record ownership, so they can be opened any number of times.
		port_in_use_exception = isWindowsPrinter ? null : new PortInUseException(appname);

		app_name = appname;
		// app_name is set for both kinds of port, but only non-Windows ports are reported as
		// owned.
		return isWindowsPrinter ? new WindowsPrinter(this, getName(), appname) : new ParallelPort(this);
	}

	/**
	 * Closes the port.
	 */
	synchronized void closePort()
	{
		// Closing an unowned port does nothing and notifies no listener.
		if (port_in_use_exception != null)
		{
			port_in_use_exception = null;
			app_name = null;
			// Notifies from a copy, so a listener may add or remove listeners during the callback.
			Vector v = (Vector) listeners.clone();
			for (int i = 0; i < v.size(); i++)
				((CommPortOwnershipListener) v.elementAt(i)).ownershipChange(2);
		}
	}

	/**
	 * Returns the name of the application currently holding port ownership.
	 * 
	 * @return the name of the application currently holding port ownership.
	 */
	public String getCurrentOwner()
	{
		return app_name;
	}

	/**
	 * Determine whether or not this port is currently owned by an application.
	 * 
	 * @return true if the port is currently owned, false if it is not.
	 */
	public synchronized boolean isCurrentlyOwned()
	{
		return (port_in_use_exception != null);
	}

	/**
	 * Adds a CommPortOwnershipListener to this CommPortIdentifier .
	 * 
	 * @param c a CommPortOwnershipListener that will listen for ownership changes of
	 *        this port.
	 */
	public synchronized void addPortOwnershipListener(CommPortOwnershipListener c)
	{
		listeners.addElement(c);
	}

	/**
	 * Removes a CommPortOwnershipListener from this CommPortIdentifier . If the
	 * listener passed in is not currently a listener, this method is a no-op.
	 * 
	 * @param c a CommPortOwnershipListener which should no longer be used to listen
	 *        for ownership changes of this port.
	 */
	public synchronized void removePortOwnershipListener(CommPortOwnershipListener c)
	{
		listeners.removeElement(c);
	}
}
