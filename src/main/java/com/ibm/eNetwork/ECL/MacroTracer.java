package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Vector;

/**
 * Holds the on/off switch and level statically, so one setting covers every instance. The listener
 * list belongs to each instance.
 */
public class MacroTracer
{

	/*
	Transmit the Macro trace messages
	@see	MacroTracerListener
	*/

	Vector listener = new Vector(); // stores the registered MacroTracerListener
	/**
	 * Starts at -1, below LEVEL1, so nothing is sent until a level is set.
	 */
	public static int  macroTracerLevel = -1;
	public static  boolean    macroTracerOn = false;
	public static final int LEVEL1 = 1;
	public static final int LEVEL2 = 2;

	public MacroTracer()
	{
	}


	/**
	*  Get macroTracerOn for the ECLSession
	*
	*/
	public boolean isMacroTracerOn()
	{
		return macroTracerOn;
	}

	/**
	*  Get macroTracerLevel 
	*
	*/
	public int getMacroTracerLevel()
	{
		return macroTracerLevel;	
	}

	/**
	*  Set macroTracerOn 
	*
	*/
	public void setMacroTracer(boolean tracerOn)
	{
		// Outside debug builds these setters do nothing, so tracing stays off.
		if(DebugFlag.DEBUG)
		macroTracerOn = tracerOn;
	}

	/**
	*  Set macroTracerLevel 
	*
	*/
	public void setMacroTracerLevel(int level)
	{
		if(DebugFlag.DEBUG)
		macroTracerLevel = level;
	}

        /**
         * Adds a {@link MacroTracerListener}.
         * @param   l              The  MacroTracerListener to add.
		 * @see	MacroTracerListener
         *
         */
        public synchronized void addMacroTracerListener(MacroTracerListener l)
        {
			if(DebugFlag.DEBUG)
             listener.addElement(l);
        }

        /**
         * Removes a {@link MacroTracerListener}.
         * @param   l              The MacroTracerListener to Remove.
		 * @see	MacroTracerListener
         */
        public synchronized void removeMacroTracerListener(MacroTracerListener l)
        {
   			if(DebugFlag.DEBUG)
            listener.removeElement(l);
        }

	/*
	*	 macroTracerMessage will check the state of macroTracerOn and MacroTracerLevel.
             If it is MacroTracerOn and Level is less than or equal to MacroTracerLevel, then MacroTracerEvent object is 
	     created and sent to the registered listeners.
	*
	*/
	public void macroTracerMessage(int messageLevel, int macroId, 
								   String dateStamp,
								   String classSource,
								   String traceMessage)
	{
	 // Returns early when tracing is off, when the message level is above the set level, or when
	 // there are no listeners. This saves building the event. For example, a LEVEL2 message is
	 // dropped while the level is 1.
	 if(DebugFlag.DEBUG)
	 {
		if (!macroTracerOn || (messageLevel > macroTracerLevel) || listener.isEmpty())
		{
			return;
		}
		// create an event object
		MacroTracerEvent mte = new MacroTracerEvent(messageLevel,macroId,dateStamp,classSource,traceMessage);

		fireMacroTracerEvent(mte);
	 }
	}


	/*
	*	 macroTracerMessage will check the state of macroTracerOn and MacroTracerLevel.
             If it is MacroTracerOn and Level is less than or equal to MacroTracerLevel, then MacroTracerEvent object is 
	     created and sent to the registered listeners.
	*
	*/
	public void macroTracerMessage(int messageLevel, int macroId, 
								   String dateStamp,
								   String classSource,
								   String msgID,
								   Object parms[])
	{

	 if(DebugFlag.DEBUG)
	 {
		if (!macroTracerOn || (messageLevel > macroTracerLevel) || listener.isEmpty())
		{
			return;
		}
		// create an event object
		MacroTracerEvent mte = new MacroTracerEvent(messageLevel,macroId,dateStamp,classSource,msgID,parms);

		fireMacroTracerEvent(mte);
	 }

	}


	/**
	 * This overload takes a String for parms and does nothing in any build.
	 */
	public void macroTracerMessage(int messageLevel, int macroId, 
								   String dateStamp,
								   String classSource,
								   String msgID,
								   String parms)
	{

	}
 
	/**
	 * Listeners are called in the order they registered, on the caller's thread, while this tracer
	 * is locked.
	 */
	synchronized void fireMacroTracerEvent(MacroTracerEvent e)
	{
		if(DebugFlag.DEBUG)
		{
		for (int i = 0; i < listener.size(); i++)
		{
			MacroTracerListener l;
			l = (MacroTracerListener)listener.elementAt(i);
			l.macroTracerEvent(e);
		}
		}
	}

}
