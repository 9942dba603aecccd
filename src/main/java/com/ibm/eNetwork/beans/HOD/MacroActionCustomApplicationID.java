package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;

import java.util.Properties;

/**
 * Custom macro action with the item id "Application_ID".  Its argument is
 * sent to the host as a new environment variable of the session.
 */
public class MacroActionCustomApplicationID extends MacroActionCustom
		implements MacroCustomActionListener {

	public MacroActionCustomApplicationID() {
		super();
	}
	
	public MacroActionCustomApplicationID(String itemId, String args) {
		super(itemId, args);
	}

	/**
	 * Executes the macro event.
	 * @param e The MacroCustomActionEvent to execute.
	 */
	public void execute(MacroCustomActionEvent e)
	{
		// only process our Custom ItemId
		if (!e.getID().equals("Application_ID"))
		{
			// Events for any other item id return here untouched, so this listener acts only on
			// "Application_ID".
			return;
		}
		try {
			ECLSession tmpECLSession = null;

			/**
			 * Get the source of the event and initialize tmpECLSession.
			 */
			Object s = e.getSource();

			/**
			 * synchronized on this object so that only one thread at a time can
			 * look up the ECLSession of the event source.
			 */
			synchronized (this) {
				/**
				 * If the object is an instance of Session just create a
				 * reference to the ECLSession of the Session.
				 */
				if (s instanceof Session) {
					tmpECLSession = ((Session) s).getECLSession();
				}
				/**
				 * If the object is an instance of Terminal just create a
				 * reference to the ECLSession of the Terminal.
				 */
				else if (s instanceof Terminal) {
					tmpECLSession = ((Terminal) s).getECLSession();
				}
				/**
				 * If the object is an instance of Macro just create a
				 * reference to the ECLSession of the Macro.
				 */
				else if (s instanceof Macro) {
					tmpECLSession = ((Macro) s).eclSess;
				}
			}

			Properties p = new Properties();
			// The item id itself becomes the variable name and the event arguments its value, e.g.
			// Application_ID=<args>.
			p.put(e.getID(), e.getArgs());

			// The single variable is sent to the host through the session found above; any
			// exception here is logged by the catch below.
			tmpECLSession.sendNewEnvironmentVariables(p);

		}
		catch (Exception ex)
		{
			((Macro) e.getSource()).logExceptionEntry("MacroActionCustomApplicationID.execute(): "
						   + nls.get("KEY_M_INTERAL_ERR"), ex, 8);
		}
	}
	
	/**
	 * Halts the macro event.
	 * 
	 * @param e
	 *            The event that will be handled.
	 */
	public void halt(MacroCustomActionEvent e)
	{
		// empty
	}
}
