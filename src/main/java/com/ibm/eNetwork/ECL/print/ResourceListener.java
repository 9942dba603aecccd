package com.ibm.eNetwork.ECL.print;

/** Told when a shared print resource (such as an output file) changes hands. */
public interface ResourceListener {

	/**
	 * @param name   the resource name
	 * @param status the new state of the resource
	 * @return true if the listener handled the event
	 */
	boolean resourceEvent(String name, int status);
}
