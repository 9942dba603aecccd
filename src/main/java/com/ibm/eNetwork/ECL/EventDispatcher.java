/*
 * Keeps, for one owner and one event type, two lists of event handlers and fans each dispatched
 * event out to them. Synchronous handlers are called directly, and asynchronous handlers are
 * handed the event through addEvent. addListener wraps a listener object in a handler that
 * createListener builds from the event-type string, after locateHandler checks by identity that
 * the object has none yet. removeListener and dispose send stop events to handlers. A static table
 * of trace levels per event type, filled only when DebugFlag.DEBUG is set, decides how much each
 * method traces.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EventDispatcher
{

  /**
   * Handlers that receive events through addEvent rather than being called inline; dispose sets
   * this to null.
   */
  protected Vector		asyncHandlers;
  /**
   * Handlers whose processEvent runs on the dispatching thread while this dispatcher's lock is
   * held.
   */
  private Vector		syncHandlers;
  protected Object		owner;
  protected ECLSession		session;
  protected String		eventType;
  /**
   * Once true, addListener returns false and removeListener and dispatchEvent return without doing
   * anything.
   */
  protected boolean 		disposed = false;
  protected ECLLogInterface 	logRASObj = null;
  protected String 		className = this.getClass().getName();
  /**
   * Delay given to each OIAEventHandler that createListener builds later; setOIAEventDelay also
   * pushes a new value to existing ones.
   */
  protected long  delayIfNotInContentionResolutionMode = 0;

  /**
   * Maps an event-type string to an Integer trace level; every type passed to getTraceLevel needs
   * an entry, because the lookup unboxes the result directly.
   */
  private static Hashtable rasTable;
  /**
   * True when the PS event trace level is at least 1; only setTraceLevel sets it.
   */
  protected static boolean        PStrace;

	static {
		// Each of the five session trace types starts at level 0, so no tracing happens until
		// setTraceLevel raises one.
		if(DebugFlag.DEBUG)
		{
			try {
				rasTable = new Hashtable(5); // use an initial capacity of 5.
				rasTable.put(ECLSession.SESSION_TRACE_OIA_EVENT, new Integer(0));
				rasTable.put(ECLSession.SESSION_TRACE_PS_EVENT, new Integer(0));
				rasTable.put(ECLSession.SESSION_TRACE_COMM_EVENT, new Integer(0));
				rasTable.put(ECLSession.SESSION_TRACE_SCREENRECO_EVENT, new Integer(0));
				rasTable.put(ECLSession.SESSION_TRACE_SCREENRECODBG_EVENT, new Integer(0));
			}
			catch (Exception e){e.printStackTrace();}

		}
	}

	/**
	 * init_RAS must run before the entry trace, since that trace writes through logRASObj; under
	 * DEBUG the session must be non-null because init_RAS reads its name.
	 */
	public EventDispatcher(Object ownerObject, String eventType, ECLSession session)
		{
			this.eventType = eventType;
			this.session   = session;
                        boolean trace = false;
			if(DebugFlag.DEBUG)
			{
				trace = (getTraceLevel(eventType)>=1);
			}
			if(DebugFlag.DEBUG)
			{
				init_RAS();
				if (trace ) logRASObj.traceEntry(className, "EventDispatcher", ownerObject.toString() + ", " + eventType);
			}
			owner          = ownerObject;
			asyncHandlers  = new Vector(12);
			syncHandlers   = new Vector(6);

			if(DebugFlag.DEBUG)
			{
				if ( trace ) logRASObj.traceExit(className, "EventDispatcher", "");
			}
		}

	/**
	 * Stores the delay for handlers created later, then walks both lists and sets it on each
	 * OIAEventHandler; other handler types are skipped.
	 */
	public synchronized void setOIAEventDelay( long delay )
		{
                   delayIfNotInContentionResolutionMode = delay;
		   Enumeration handlerList;
		   EventHandler aHandler;

		   // locate oiaHandlers in syncHandler list and set their delay.
		   handlerList = syncHandlers.elements();
		   while (handlerList.hasMoreElements())
		   {
			aHandler = (EventHandler)handlerList.nextElement();
			if ( !(aHandler instanceof OIAEventHandler ))
			  continue;
			OIAEventHandler oh = (OIAEventHandler) aHandler;
			oh.setDelay( delay );
		   }

		   // locate oiaHandlers in asyncHandler list and set their delay.
		   handlerList = asyncHandlers.elements();
		   while (handlerList.hasMoreElements())
		   {
			aHandler = (EventHandler)handlerList.nextElement();
			if ( !(aHandler instanceof OIAEventHandler ))
			  continue;
			OIAEventHandler oh = (OIAEventHandler) aHandler;
			oh.setDelay( delay );
		   }

		}

	/**
	 * A second call returns at once. Each handler gets its own stop event with code 1 before both
	 * lists are emptied and nulled.
	 */
	public synchronized void dispose()
		{
			Enumeration handlerList;
			EventHandler aHandler;

			if (disposed)
			{
				return;
			}

			handlerList = syncHandlers.elements();
			while (handlerList.hasMoreElements())
			{
				aHandler = (EventHandler)handlerList.nextElement();
				aHandler.dispose(new ECLStopEvent(owner, 1));
			}

			handlerList = asyncHandlers.elements();
			while (handlerList.hasMoreElements())
			{
				aHandler = (EventHandler)handlerList.nextElement();
				aHandler.dispose(new ECLStopEvent(owner, 1));
			}


			asyncHandlers.removeAllElements();
			syncHandlers.removeAllElements();
			asyncHandlers = null;
			syncHandlers  = null;
			owner         = null;
			disposed      = true;
		}

	/**
	 * Returns true without adding anything when the same object is already registered. Returns
	 * false when disposed or when createListener knows no handler for this event type. Otherwise
	 * the new handler goes to the sync or async list according to isSyncHandler.
	 */
	public synchronized boolean addListener(Object objectToNotify)
		{
			EventHandler handler;
			EventHandler aListener;
			boolean added = true;

                        boolean trace = false;
			if(DebugFlag.DEBUG)
			{
				trace = (getTraceLevel(eventType)>=1);
			}

			if(DebugFlag.DEBUG)
			{
				if ( trace ) logRASObj.traceEntry(className, "addListener", objectToNotify.toString());
			}

			if (disposed)
			{
				return false;
			}

			handler = locateHandler(objectToNotify);

			if (handler != null)
			{
				return true;
			}

			// Got here .. did not find a handler.. need to create a new one!
			aListener = createListener(objectToNotify);
			if (aListener != null)
			{
				if (aListener.isSyncHandler())
				{
					syncHandlers.addElement(aListener);
				}
				else
				{
					asyncHandlers.addElement(aListener);
				}
			}
			else
			{
				added = false;
			}

			if(DebugFlag.DEBUG)
			{
				if ( trace ) logRASObj.traceExit(className, "addListener", String.valueOf(added));
			}

			return added;
		}

	/**
	 * A sync handler gets the stop event immediately and leaves its list at once. An async handler
	 * only has the stop event queued and stays listed until handlerStopped removes it. An unknown
	 * object changes nothing.
	 */
	public synchronized void removeListener(Object objectToRemove)
		{
			EventHandler handler;
			ECLStopEvent stopEvent;

                        boolean trace = false;
			if(DebugFlag.DEBUG)
			{
				trace = (getTraceLevel(eventType)>=1);
			}

			if(DebugFlag.DEBUG)
			{
				if ( trace ) logRASObj.traceEntry(className, "removeListener", objectToRemove.toString());
			}

			if (disposed)
			{
				return;
			}

			stopEvent = new ECLStopEvent(owner, 1);
			handler   = locateHandler(objectToRemove);

			if (handler != null)
			{
				if (handler.isSyncHandler())
				{
					handler.processEvent(stopEvent); // Send event to object.
					syncHandlers.removeElement(handler); // Don't wait.. do now!
				}
				else
					dispatchEvent(stopEvent, handler);
			}

			if(DebugFlag.DEBUG)
			{
				if ( trace )logRASObj.traceExit(className, "removeListener", "");
			}

		}

	/**
	 * The null check covers calls arriving after dispose has nulled the list.
	 */
	public synchronized void handlerStopped(EventHandler aHandler)
		{
			if (asyncHandlers != null)
			{
				asyncHandlers.removeElement(aHandler);
			}
		}


	/**
	 * Chooses the handler class by exact match of eventType against five names and returns null
	 * for any other type. For example, "ECLOIAEvent" yields an OIAEventHandler carrying the
	 * current OIA delay.
	 */
	protected EventHandler createListener(Object objectToNotify)
		{
			EventHandler aListener = null;

                        boolean trace = false;
			if(DebugFlag.DEBUG)
			{
				trace = (getTraceLevel(eventType)>=1);
			}

			if(DebugFlag.DEBUG)
			{
				if ( trace ) logRASObj.traceEntry(className, "createListener", objectToNotify.toString());
			}

			if (eventType.equals("ECLCommEvent"))
			{
				aListener = new CommEventHandler(objectToNotify, this);
			}
			else
				if (eventType.equals("ECLOIAEvent"))
				{
					aListener = new OIAEventHandler(objectToNotify, this);
					((OIAEventHandler)aListener).setDelay( delayIfNotInContentionResolutionMode);
				}
				else
					if (eventType.equals("ECLPSEvent"))
					{
						aListener = new PSEventHandler(objectToNotify, this);
					}
					else
						if (eventType.equals("ECLScreenRecoEvent"))
						{
							aListener = new RecoEventHandler(objectToNotify, this);
						}
						else
							if (eventType.equals("ECLRecoDebugEvent"))
							{
								aListener = new RecoDebugEventHandler(objectToNotify, this);
							}

			if(DebugFlag.DEBUG)
			{
				if ( trace ) logRASObj.traceExit(className, "createListener", aListener!=null? aListener.toString():"null");
			}

			return aListener;
		}

	/**
	 * Sync handlers finish first, then the event is added to each async handler. For example, with
	 * one sync and two async handlers, processEvent runs once and addEvent runs twice. Tracing
	 * here needs level 3 or higher.
	 */
	public synchronized void dispatchEvent(ECLEvent anEvent)
		{
			EventHandler aHandler;
			Enumeration handlerList;
                        int traceLevel = 0;
			if(DebugFlag.DEBUG)
			{
				traceLevel = getTraceLevel(eventType);
			}

			if(DebugFlag.DEBUG)
			{
				if ( traceLevel>=3 ) logRASObj.traceEntry(className, "dispatchEvent", anEvent.toString());
			}

			if (disposed)
			{
				return;
			}

			if (!syncHandlers.isEmpty())
			{
				syncDispatch(anEvent);
			}

			if (!asyncHandlers.isEmpty())
			{
				handlerList = asyncHandlers.elements();

				while (handlerList.hasMoreElements())
				{
					aHandler = (EventHandler)handlerList.nextElement();
					aHandler.addEvent(anEvent);

					if(DebugFlag.DEBUG)
					{
						if ( traceLevel>=3 ) logRASObj.traceExit(className, "asyncDispatch", "");
					}

				}
			}

			if(DebugFlag.DEBUG)
			{
				if ( traceLevel>=3 ) logRASObj.traceExit(className, "dispatchEvent", "");
			}

		}

	/**
	 * Runs while the caller holds this object's lock, so a slow processEvent holds up the rest of
	 * the dispatch and any add or remove call waiting on the lock.
	 */
	private synchronized void syncDispatch(ECLEvent anEvent)
		{
			EventHandler aHandler;
			Enumeration handlerList;
                        int traceLevel = 0;
			if(DebugFlag.DEBUG)
			{
				traceLevel = getTraceLevel(eventType);
			}


			if(DebugFlag.DEBUG)
			{
				if ( traceLevel>=3 ) logRASObj.traceEntry(className, "syncDispatch", anEvent.toString());
			}

			handlerList = syncHandlers.elements();

			while (handlerList.hasMoreElements())
			{
				aHandler = (EventHandler)handlerList.nextElement();
				aHandler.processEvent(anEvent);
			}

			if(DebugFlag.DEBUG)
			{
				if ( traceLevel>=3 ) logRASObj.traceExit(className, "syncDispatch", "");
			}
		}

	/**
	 * Queues the event to one handler only; removeListener uses it to deliver a stop event to a
	 * single async handler.
	 */
	protected synchronized void dispatchEvent(ECLEvent anEvent, EventHandler handler)
		{
                        int traceLevel = 0;
			if(DebugFlag.DEBUG)
			{
				traceLevel = getTraceLevel(eventType);
			}
			if(DebugFlag.DEBUG)
			{
				if ( traceLevel>=3 ) logRASObj.traceEntry(className, "dispatchEvent", anEvent.toString() + ", " + handler.toString());
			}
			handler.addEvent(anEvent);
			if(DebugFlag.DEBUG)
			{
				if ( traceLevel>=3 ) logRASObj.traceExit(className, "dispatchEvent", "");
			}
		}


	/**
	 * Searches the sync list first, then the async list, and stops at the first handler whose
	 * listening object is this exact instance. A distinct object that is merely equal does not
	 * match.
	 */
	protected synchronized EventHandler locateHandler(Object objectToLocate)
		{
			Enumeration list;
			EventHandler aHandler, locatedHandler;
			boolean found;

		        locatedHandler = null;
                        boolean trace = false;
			if(DebugFlag.DEBUG)
			{
				trace = (getTraceLevel(eventType)>=1);
			}

			if(DebugFlag.DEBUG)
			{
				if ( trace ) logRASObj.traceEntry(className, "locateHandler", objectToLocate.toString());
			}

			found = false;
			list = syncHandlers.elements();
			while (!found && list.hasMoreElements())
			{
				aHandler = (EventHandler)list.nextElement();
				if (aHandler.listeningObject() == objectToLocate) // use '==' identity check not equals.
				{
 					locatedHandler = aHandler;
					found = true;
				}
			}

			list = asyncHandlers.elements();
			while (!found && list.hasMoreElements())
			{
				aHandler = (EventHandler)list.nextElement();
				if (aHandler.listeningObject() == objectToLocate) // use '==' identity check not equals
				{
 					locatedHandler = aHandler;
					found = true;
				}
			}
			if(DebugFlag.DEBUG)
			{
				if ( trace ) logRASObj.traceExit(className, "locateHandler", locatedHandler!=null? locatedHandler.toString():"null");
			}
			return locatedHandler;
		}


	/**
	 * The log is named after this dispatcher's event type and the session's name.
	 */
	private void init_RAS() {
		if(DebugFlag.DEBUG)
		logRASObj = ECLTrace.CreateLog("Host Access Class Library", eventType,session.GetName());
	}

	/**
	 * Has no effect unless DEBUG is set. For example, setTraceLevel with the PS event type and
	 * level 3 sets PStrace and enables dispatch tracing for that type.
	 */
	public static void setTraceLevel(String eventType, int Level) {
		if(DebugFlag.DEBUG)
		{
			rasTable.put(eventType, new Integer(Level));
			if( eventType.equals(ECLSession.SESSION_TRACE_PS_EVENT))
		    	PStrace = (Level>=1);
		}
	}

	/**
	 * Returns 0 when DEBUG is off. Level 1 enables entry and exit traces in the constructor,
	 * addListener, removeListener, createListener and locateHandler; dispatch traces need level 3.
	 */
	public static int getTraceLevel(String eventType) {
		int traceLevel = 0;
		if(DebugFlag.DEBUG)
			traceLevel = ((Integer)rasTable.get(eventType)).intValue();
		return traceLevel;
	}
}
