package com.ibm.eNetwork.ECL.print;

/** Told when the ownership of a printer port changes. */
public interface CommPortOwnershipListener {

	/** The port was opened by an application. */
	int PORT_OWNED = 1;
	/** The port was closed and is free. */
	int PORT_UNOWNED = 2;
	/** Another application asks for the port. */
	int PORT_OWNERSHIP_REQUESTED = 3;

	/** @param type PORT_OWNED, PORT_UNOWNED or PORT_OWNERSHIP_REQUESTED */
	void ownershipChange(int type);
}
