package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDVarUpdate;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.FontMetrics;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
*  The ECLScreenReco class allows you to associate one or more
*  ECLScreenDesc objects with an ECLPS.  The ECLScreenDesc object
*  represents the screen and using the location and content of
*  fields in the screen can match a screen.  Once a match is made
*  the class invokes the user's callback allowing them to add
*  appropriate processing.
*/
public class ECLScreenReco
{
	/** Contains the Copyright Statement */
	static final String copyright =
		"Licensed Materials - Property of Example Vendor" +
		"\n0000-000" +
		"\n(C)Copyright Example Vendor Corp. 1996, 2002. All Rights Reserved" +
		"\nUS Government Users Restricted Rights - Use, duplication" +
		"\nor disclosure restricted by GSA ADP Schedule Contract with" +
		"\nExample Vendor Corp." +
		"\n\n" ;
	protected String className = this.getClass().getName();

	protected static boolean						registered = false;
	protected static boolean						trace = false;
	protected static ECLLogInterface				logRASObj = null;

	protected Vector								activeScreens;		// vector of ECLPS
	private ECLScreenNotify							screenNotify;		// listen for ps events
	private OIANotify								oiaNotify;			// listen for oia events
	private Vector									vectorSDtoNotify;
	private Vector									debugListeners;
	
	EventDispatcher mRecoDebugDispather;
	EventDispatcher mRecoDispatcher = null;
	
	boolean macroMode = false;
	
	Object recoLock=new Object();
	
	protected boolean screenAlreadyRecoed = false;

    protected boolean active    = true;

    boolean doreco = false;
    public int id;
    public static int mID;
    
    public String oHostid = "";

	// OIA snapshot taken for each active screen

	ECLOIA oia4snapshot=null;
	int oiaSnap; 
	int [] oia4ActiveScreens=new int[26];

    public ECLScreenReco()
    {
        init();
    }
    
    /**
    * Constructs a screen recognition object
    * @param active Indicates if the screen reco is active
    */
    public ECLScreenReco(boolean active)
    {
        init();
        this.active = active;
    }
    
    /**
    * Constructs a screen recognition object
    * @param active Indicates if the screen reco is active
    * @param rn Event listener to register
    */
    public ECLScreenReco(boolean active, ECLRecoNotify rn, ECLSession eclSession)
    {
		init();
		this.active = active;
		registerRecoListener(rn, eclSession);
    }

    public void setID(int id1)
    {
 	   id=id1;
 	   // The static mID is shared by every instance, so the last setID call decides the id used by
 	   // the static trace helpers.
 	   mID=id;

    }

    public int getMacroID()
    {
 	   return id;
    }

    public static int getMacID()
    {
 	   return mID;
    }
    
    public void setOriginalHostid(String val) 
    {
        oHostid = val;
    }
    
    /**
     *	For macro only, not an API 
	*/
    public void setMacroMode(boolean val)
    {
    	this.macroMode = val;
    }
	
    public void registerRecoListener(ECLRecoNotify rn, ECLSession eclSession)
	{
		mRecoDispatcher = new EventDispatcher(this, "ECLScreenRecoEvent", eclSession);
		mRecoDispatcher.addListener(rn);
	}
	
    public void dispose()
	{
		if (mRecoDebugDispather != null)
			{mRecoDebugDispather.dispose();}
			
		if (mRecoDispatcher != null)
			{mRecoDispatcher.dispose();}
		
		// The listener vectors are emptied but the object stays usable. Its dispatchers are
		// disposed and are not recreated, except the debug dispatcher.
		debugListeners.removeAllElements();
		vectorSDtoNotify.removeAllElements();
	}

    private void init()
    {
    	init_RAS();
    	
        activeScreens        = new Vector();
        screenNotify        = new ECLScreenNotify(this);
        oiaNotify            = new OIANotify(this);
        vectorSDtoNotify    = new Vector(0);
        debugListeners        = new Vector(0);
        
        this.active            = true;
        
    }
    
    private void init_RAS()
    {
    	// ras
		if (DebugFlag.DEBUG)
			logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_SCRN_RECO , "scr");
    }

	private static int traceLevel = 0;
	public static void setTraceLevel(Integer Level)
	{
		if (DebugFlag.DEBUG)
		{
			traceLevel = Level.intValue();
			// Tracing is enabled at level 1 and above. Arabic detail is logged only at level 2 and
			// above.
			ECLScreenReco.trace = traceLevel >= 1;
		}
	}
	public static Integer getTraceLevel()
	{
		return (new Integer(traceLevel));
	}

    /**
    *  Registers the screen descriptor on match callback.
    *  @param sd ECLScreenDesc to identify the screen
    *  @param notify ECLRecoNotify implementation to call when a
    *  match is found
    *  @exception RuntimeException Thrown on any error condition
    */
    public void RegisterScreen(ECLScreenDesc sd, ECLRecoNotify notify)
    {
		if (DebugFlag.DEBUG)
		{
        if (trace) logRASObj.traceEntry(className, "RegisterScreen", sd, notify);
		}
        RegisterScreen("", sd, notify, true);
		if (DebugFlag.DEBUG)
		{
        if (trace) logRASObj.traceExit(className, "RegisterScreen", "");
		}
    }

    /**
    *  Registers the screen descriptor on match callback.
    *  @param dHostid If the screen descriptor contains a not-null hostid,
    * it checks the hostid of PS with the hostid of the screen descriptor first, then
    * if they do not match, it checks the hostid of PS with the hostid of dHostid
    *  @param sd ECLScreenDesc to identify the screen
    *  @param notify ECLRecoNotify implementation to call when a
    *  match is found
    *  @exception RuntimeException Thrown on any error condition
    */
    public void RegisterScreen(String dHostid, ECLScreenDesc sd, ECLRecoNotify notify)
    {
		if (DebugFlag.DEBUG)
		{
        if (trace) logRASObj.traceEntry(className, "RegisterScreen",dHostid, sd, notify);
		}
        RegisterScreen(dHostid, sd, notify, true);
		if (DebugFlag.DEBUG)
		{
        if (trace) logRASObj.traceExit(className, "RegisterScreen", "");
		}
    }

    /**
    *  Registers the screen descriptor on match callback.
    *  @param sd ECLScreenDesc to identify the screen
    *  @param notify ECLRecoNotify implementation to call when a
    *  match is found
    *  @param initEvent Check the PS immediately if true
    *  @exception RuntimeException Thrown on any error condition
    */
    public void RegisterScreen(ECLScreenDesc sd, ECLRecoNotify notify, boolean initEvent)
    {
        RegisterScreen("",sd,notify,initEvent);
    }

    /**
    *  Registers the screen descriptor on match callback.
    *  @param dHostid If the screen descriptor contains a not-null hostid,
    * it checks the hostid of PS with the hostid of the screen descriptor first, then
    * if they do not match, it checks the hostid of PS with the hostid of dHostid
    *  @param sd ECLScreenDesc to identify the screen
    *  @param notify ECLRecoNotify implementation to call when a
    *  match is found
    *  @param initEvent Check the PS immediately if true
    *  @exception RuntimeException Thrown on any error condition
    */
    public void RegisterScreen(String dHostid, ECLScreenDesc sd, ECLRecoNotify notify, boolean initEvent)
    {
      synchronized(this.recoLock)
      {
    	// Tracer Queue Support for this method
    	if (DebugFlag.DEBUG)
    	if (this.id != -1)
    		{
    		ECLSession.macroTracer.macroTracerMessage(1,this.id,new Date().toString() 
					," ECLScreenReco.RegisterScreen", 
					"HOD_MACRO_TRACER_REGISTERING_SCREEN", 
					new Object[] {sd.GetName()});
    	}
    	
	if (DebugFlag.DEBUG)
		{
        if (trace) logRASObj.traceEntry(className, "RegisterScreen", sd, notify);
		}

		// We need to wait for the notify and ECLScreenDesc to fire a match

        SDtoNotify assoc = new SDtoNotify(sd,notify);
        // The vector is guarded by this object while the matching runs under recoLock.
        // analyzeEvent locks only this object.
        synchronized (this) {
        	vectorSDtoNotify.addElement(assoc);
        }
        // A new registration resets recognition state so the next PS event is evaluated again.
        assoc.sd.SetMatch(false);
        this.screenAlreadyRecoed = false;
        if (initEvent)
        {
        	ECLPS ps;
        	boolean res;
        	Enumeration e = this.activeScreens.elements();
			while (e.hasMoreElements())
			{
				ps = (ECLPS)e.nextElement();
				try
				{
					res = IsMatch(dHostid, ps, assoc.sd,this.id);
					if (!macroMode)
					{
						// The listener gets a clone, so later SetMatch calls on the registered
						// descriptor do not change the event it received.
						fireRecoDebug(ps,(ECLScreenDesc)assoc.sd.clone(),res);
					}
					if (res && assoc.sd.active)
					{
						assoc.dispatchEvent(ps);
						// Macro Tracer Queue Support for MacroTracer
    					if (DebugFlag.DEBUG)
						if (this.id != -1)
						{
  						ECLSession.macroTracer.macroTracerMessage(1,this.id,new Date().toString(),
    					   			" ECLScreenReco.RegisterScreen",
    											"HOD_MACRO_TRACER_RECOGNIZED_SCREEN",
    											new Object[] {assoc.sd.GetName()});
						}
						this.screenAlreadyRecoed = true;
					}
				}
				catch (ECLErr err)
				{
					if (DebugFlag.DEBUG)
					if (trace) logRASObj.logException("ECLScreenReco",err);
					throw new RuntimeException(err.getMessage());
				}
			}
        }
		if (DebugFlag.DEBUG)
		{
        if (trace) logRASObj.traceExit(className, "RegisterScreen", "");
		}
      }
    }

    /**
    *  Registers the screen descriptor on match callback.
    *  @param sds ECLScreenDesc array to identify all target screen
    *  @param notify ECLRecoNotify implementation to call when a
    *  match is found
    *  @param initEvent Check the PS immediately if true
    *  @exception RuntimeException Thrown on any error condition
    */
    public void RegisterScreen(Vector sds, ECLRecoNotify notify, boolean initEvent)
    {
        RegisterScreen("",sds,notify,initEvent);
    }

    /**
    *  Registers the screen descriptor on match callback.
    *  @param dHostid If the screen descriptor contains a not-null hostid,
    * it checks the hostid of PS with the hostid of the screen descriptor first, then
    * if they do not match, it checks the hostid of PS with the hostid of dHostid
    *  @param sds ECLScreenDesc array to identify all target screen
    *  @param notify ECLRecoNotify implementation to call when a
    *  match is found
    *  @param initEvent Check the PS immediately if true
    *  @exception RuntimeException Thrown on any error condition
    */
  public void RegisterScreen(String dHostid, Vector sds, ECLRecoNotify notify, boolean initEvent)
  {
	synchronized(recoLock){
	if (DebugFlag.DEBUG)
	{
	    if (trace) logRASObj.traceEntry(className, "RegisterScreen", sds, notify);
	}

		for (int i=0;i<sds.size();i++) {
			// We need to wait for the notify and ECLScreenDesc to fire a match
			ECLScreenDesc sd = (ECLScreenDesc)sds.elementAt(i);
			// Macro Tracer Queue Support for MacroTracer
			if (DebugFlag.DEBUG)
			if (this.id != -1)
			{
			ECLSession.macroTracer.macroTracerMessage(1,this.id,new Date().toString() 
			   			," ECLScreenReco.RegisterScreen", 
								"HOD_MACRO_TRACER_REGISTERING_SCREEN", 
								new Object[] {sd.GetName()});
			}
			SDtoNotify assoc = new SDtoNotify(sd,notify);
			synchronized (this) {
				vectorSDtoNotify.addElement(assoc);
			}
			assoc.sd.SetMatch(false);
		}
		this.screenAlreadyRecoed = false;
		if (initEvent)
		{
			ECLPS ps;
			int multiHostidNum, matchCounter;

			boolean res;
			
			// This scans every registration in the vector, not only those just added. The first
			// dispatch ends the scan for all of them.
			for (int i=0;i<vectorSDtoNotify.size();i++) 
			{
				SDtoNotify assoc = (SDtoNotify)vectorSDtoNotify.elementAt(i);
				
				try
				{
					matchCounter = 0;
					// For a descriptor with several hostids, this is the number of active screens
					// that must match before dispatching.
					multiHostidNum = assoc.sd.getMultiHostidNum(oHostid);
					res = false;
					boolean stop = false;

					//  initialized so ps is assigned even when no screen is active
					ps = null; 
					Enumeration e = this.activeScreens.elements();
					while (e.hasMoreElements() && !stop)
					{
						ps = (ECLPS)e.nextElement();
						res = IsMatch(dHostid, ps, assoc.sd, this.id);
						if (res) matchCounter++;
						if (matchCounter == multiHostidNum)
						{
							if (!macroMode)
							{
								fireRecoDebug(ps,(ECLScreenDesc)assoc.sd.clone(),true);
							}
							if (res && assoc.sd.active)
							{
								if (DebugFlag.DEBUG)
								if (this.id != -1)
								{
									ECLSession.macroTracer.macroTracerMessage(1,this.id,new Date().toString(), 
										" ECLScreenReco.RegisterScreen",
										"HOD_MACRO_TRACER_RECOGNIZED_SCREEN",
										new Object[] {assoc.sd.GetName()});
								}
								assoc.dispatchEvent(ps);
								this.screenAlreadyRecoed = true;
								stop = true;
							}
						}
					} // while

					// only want to dispatch once
					if (stop) break;

					if (matchCounter != multiHostidNum)
					{
						if (!macroMode && ps != null)
						{
							fireRecoDebug(ps,(ECLScreenDesc)assoc.sd.clone(),false);
						}
					}
				}
				catch (ECLErr err)
				{
					if (DebugFlag.DEBUG)
					if (trace) logRASObj.logException("ECLScreenReco",err);
					throw new RuntimeException(err.getMessage());
				}
			}
		}
		if (DebugFlag.DEBUG)
		{
	    if (trace) logRASObj.traceExit(className, "RegisterScreen", "");
		}
	}
  }


    /**
    *  Removes a screen recognition object from the PS.
    *  @param sd ECLScreenDesc to remove from the PS
    *  @param notify ECLRecoNotify object associated with the ECLScreenDesc
    *    passed in sd.
    *  @exception RuntimeException Thrown on any error condition
    */
    public void UnregisterScreen(ECLScreenDesc sd, ECLRecoNotify notify)
    {
      synchronized(recoLock){
	  if (DebugFlag.DEBUG)
	  {
	        if (trace) logRASObj.traceEntry(className, "UnregisterScreen", sd);
	  }

        // Assume vector size doesn't change during this operation
        synchronized (this) {
          SDtoNotify assoc;
          // Iterates backwards so removing an element does not shift the entries still to be
          // visited.
          for (int i=vectorSDtoNotify.size()-1;i>=0;i--) {
			assoc = (SDtoNotify) vectorSDtoNotify.elementAt(i);
		   	// Removal is by identity and needs both the descriptor and the notify object to be the
		   	// same instances that were registered.
		   	if (assoc.sd == sd && assoc.rn == notify) {
		       	    vectorSDtoNotify.removeElementAt(i);
		   			if (!macroMode)
		   			{
		       			assoc.dispatchStop();
		       		}
				}
          }
        }
	  if (DebugFlag.DEBUG)
	  {
	        if (trace) logRASObj.traceExit(className, "UnregisterScreen", "");
	  }
      }
    }

    /**
    *  Adds a PS to the active screen recognition list.
    *  @param ps ECLPS to be associated to the engine
    *  @exception RuntimeException Thrown on any error condition
    */
    public void AddPS(ECLPS ps)
    {
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceEntry(className, "AddPS", ps);
        }

        AddPS(ps,2);
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceExit(className, "AddPS", "");
        }
    }

    /**
    *  Adds a PS to the active screen recognition list.
    *  @param ps ECLPS to be associated to the engine
    *  @param eventType PS event type.  See ECLPS.PSEVENT_ALL, ECLPS.PS_CHANGED, ECLPS.PS_CURSOR_CHANGED, ECLPS.PS_SIZE_CHANGED.
    *  @exception RuntimeException Thrown on any error condition
    */
    public void AddPS(ECLPS ps, int eventType)
    {
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceEntry(className, "AddPS", ps);
        }

		// Adding a PS twice is a no-op, so it is never registered for events twice.
		if (activeScreens.contains(ps)) return;

        // The PS is listed before event registration, so if registration throws it stays in the
        // list without events.
        activeScreens.addElement(ps);
        try
        {
        	// Add correct macro ID in ScreenNotify
        	screenNotify.setID(this.id);
            ps.RegisterPSEvent(screenNotify, eventType);
        }
        catch (Exception e)
        {
	        if (DebugFlag.DEBUG)
			if (trace) logRASObj.logException("ECLScreenReco",e);
            throw new RuntimeException(e.getMessage());
        }
	// Add correct macro ID in OiaNotify
		oiaNotify.setID(this.id);
		// OIA changes on the owning session also trigger recognition.
		ps.GetParent().GetOIA().RegisterOIAEvent(oiaNotify);
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceExit(className, "AddPS", "");
        }
    }

    /**
    *  Removes a PS from the active screen recognition list.
    *  @param ps ECLPS to be disassocated to the engine
    *  @exception RuntimeException Thrown on any error condition
    */
    public void RemovePS(ECLPS ps)
    {
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceEntry(className, "RemovePS", ps);
        }

        RemovePS(ps,2);
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceExit(className, "RemovePS", "");
        }
    }

    /**
    *  Removes a PS from the active screen recognition list.
    *  @param ps ECLPS to be disassocated to the engine
    *  @param eventType PS event type.  See ECLPS.PSEVENT_ALL, ECLPS.PS_CHANGED, ECLPS.PS_CURSOR_CHANGED, ECLPS.PS_SIZE_CHANGED.
    *  @exception RuntimeException Thrown on any error condition
    */
    public void RemovePS(ECLPS ps, int eventType)
    {
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceEntry(className, "RemovePS", ps);
        }

        activeScreens.removeElement(ps);
        ps.UnregisterPSEvent(screenNotify, eventType);
		ps.GetParent().GetOIA().UnregisterOIAEvent(oiaNotify);
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceExit(className, "RemovePS", "");
        }
    }
    
    /**
    *  Adds an ECLRecoDebugListener.
    *  A listener can be used to examine events fired after every screen recognition attempt.
    *  @param l ECLRecoDebugListener to be added
    */
    public void AddECLRecoDebugListener(ECLRecoDebugListener l)
	{
		synchronized(this)
		{
			if (mRecoDebugDispather == null)
				debugListeners.addElement(l);
			else
				mRecoDebugDispather.addListener(l);
		}
	}  

    /**
    *  Removes an ECLRecoDebugListener.
    *  @param l ECLRecoDebugListener to be removed
    */
    public void RemoveECLRecoDebugListener(ECLRecoDebugListener l)
	{
		synchronized(this)
		{
			if (mRecoDebugDispather == null)
				debugListeners.removeElement(l);
			else
				mRecoDebugDispather.removeListener(l);
		}
	}

    /**
    *  Sets this ECLScreenReco active state.  If set to false,
    *  screen descriptors matching for this ECLScreenReco will not occur.
    *  @param active If true, sets this session to active
    *  @exception RuntimeException on PS error
    */
    public void SetActive(boolean active)
    {
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceEntry(className, "setActive", new Boolean(active));
        }
        this.active = active;
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceExit(className, "setActive", "");
        }
    }

    /**
    *  Returns if this session is active.
    *  @return boolean True if if active
    *  @exception RuntimeException on PS error
    */
    public boolean IsActive()
    {
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceEntry(className, "disable", "");
        }
        if (DebugFlag.DEBUG)
        {
	        if (trace) logRASObj.traceExit(className, "disable", "");
        }
        return active;
    }

    /**
    *  Forces a screen recognition with the active PS objects with the descriptors
    *  that have been associated to this screen recognition class in a manner identical
    *  to receiving a PSEVENT_CHANGED.  This can be called if some external operation
    *  happens which could change the active PS and changes must be dynamic.
    */
    public void DoReco()
    {
        if (active)
        {
        	StaticRecoThread srt = new StaticRecoThread(this);
        	srt.start();
        }
    }
    
    public void UnregisterAllScreens()
    {
      synchronized(this.recoLock){
	  // Setting the flag stops pending analyzeEvent calls before the descriptors are removed.
	  this.screenAlreadyRecoed = true;
	  if (DebugFlag.DEBUG)
	  {
	        if (trace) logRASObj.traceEntry(className, "UnregisterAllScreens", "");
	  }

        // Assume vector size doesn't change during this operation
        synchronized (this) {
          SDtoNotify assoc;
          for (int i=vectorSDtoNotify.size()-1;i>=0;i--) {
            assoc = (SDtoNotify)vectorSDtoNotify.elementAt(i);
			if (!macroMode)
			{
	          	assoc.dispatchStop();
	        }
            vectorSDtoNotify.removeElementAt(i);
          }
        }
	  if (DebugFlag.DEBUG)
	  {
	        if (trace) logRASObj.traceExit(className, "UnregisterAllScreens", "");
	  }
      }
    }
    
	/**
	 * Method IsMatch.
	 * Call the method below with hostid=""
	 * @param ps
	 * @param sd
	 * @return boolean
	 * @throws ECLErr
	 */
	public static boolean IsMatch(ECLPS ps, ECLScreenDesc sd) throws ECLErr
	{
		return IsMatch("",ps,sd,-1,-1);
	}
	
	/**
	 * Method IsMatch.
	 * If the screen descriptor contains a not-null hostid,
	 * it checks the hostid of PS with the hostid of the screen descriptor first, then
	 * if they do not match, it checks the hostid of PS with the hostid of dHostid
	 * @param dHostid
	 * @param ps
	 * @param sd
	 * @return boolean
	 * @throws ECLErr
	 */
	public static boolean IsMatch(String dHostid, ECLPS ps, ECLScreenDesc sd) throws ECLErr
	{
		return IsMatch(dHostid,ps,sd,-1,-1);
	}
	
	/**
	 * Method IsMatch.
	 * Calls the method below with dHostid=""
	 * @param ps
	 * @param sd
	 * @param id
	 * @return boolean
	 * @throws ECLErr
	 */
	public static boolean IsMatch(ECLPS ps, ECLScreenDesc sd, int id) throws ECLErr
	{
		return IsMatch("",ps,sd,id,-1);
	}
	
	/**
	 * Method IsMatch.
	 * Check if an ECLPS matches an ECLScreenDesc.  Will call all members of the
	 * ECLScreenDescriptors.  Throws any ECLErr's.
	 * If the screen descriptor contains a not-null hostid,
	 * it checks the hostid of PS with the hostid of the screen descriptor first, then
	 * if they do not match, it checks the hostid of PS with the hostid of dHostid
	 * 
	 * dHostid is the hostid of the session to which the current PS belongs
	 * @param dHostid
	 * @param ps
	 * @param sd
	 * @param id
	 * @return boolean
	 * @throws ECLErr
	 */
	public static boolean IsMatch(String dHostid, ECLPS ps, ECLScreenDesc sd, int id) throws ECLErr
	{
		return IsMatch(dHostid,ps,sd,id,-1);
	}
	
	/**
	 * Method IsMatch.
	 * Check if an ECLPS matches an ECLScreenDesc.  Will call all members of the
	 * ECLScreenDescriptors.  Throws any ECLErr's.
	 * If the screen descriptor contains a not-null hostid,
	 * it checks the hostid of PS with the hostid of the screen descriptor first, then
	 * if they do not match, it checks the hostid of PS with the hostid of dHostid
	 * 
	 * dHostid is the hostid of the session to which the current PS belongs
	 * @param dHostid
	 * @param ps
	 * @param sd
	 * @param id
	 * @param oiaSnapshot Snapshot of oia in 'InputInhibited'.
	 * @return boolean
	 * @throws ECLErr
	 */
	public static boolean IsMatch(String dHostid, ECLPS ps, ECLScreenDesc sd, int id, int oiaSnapshot) throws ECLErr
	{
 		// A logic-based descriptor is evaluated wholly by its clause. The mandatory/optional split
 		// below is skipped.
 		if (sd.useLogic())
		{
			Clause c = sd.getClause();
			ScreenEvaluator s = new ScreenEvaluator(trace, logRASObj);
			s.setID(id);
			
			Object [] o = new Object [] { ps, sd, dHostid, new Integer(oiaSnapshot) };
			
			boolean ret = c.evaluate( s, o);
			sd.SetMatch(ret);
			return ret;
		}
		Vector workingDtors = new Vector(0);
		Vector actualDtors = sd.GetDescriptors();
		int i=0;
		int sizeAll = actualDtors.size();
		
		ECLScreenDesc workingSD = new ECLScreenDesc();
		workingSD.SetName(sd.GetName());
		workingSD.setMatchVisual(sd.isMatchVisual());
		
		// Updating screen reco
		if (sd.useVarUpdates) {
			ECLSDVarUpdate vup = null;
			for (i=0;i<sizeAll;i++)
			{   
				ECLScreenDescriptor sdtor = (ECLScreenDescriptor)actualDtors.elementAt(i);
				if ( sdtor instanceof ECLSDVarUpdate)
				{
					vup = (ECLSDVarUpdate) sdtor;
					vup.Update(ps);
				}
			}
			// Clear the workingDtors Vector
			workingDtors.removeAllElements();
			workingDtors.trimToSize();
		}

		// add the non-optional into the workingdtors
		for (i=0;i<sizeAll;i++)
		{   
			ECLScreenDescriptor sdtor = (ECLScreenDescriptor)actualDtors.elementAt(i);
			// A descriptor applies to this PS when its hostid equals the session hostid. It also
			// applies when its hostid is blank and the session hostid equals dHostid, or when both
			// are blank.
			if (!sdtor.IsOptional() && 
				(ps.GetParent().GetHostid().equalsIgnoreCase(sdtor.GetHostid()) || 
				 ( sdtor.GetHostid().trim().equals("") && ps.GetParent().GetHostid().equalsIgnoreCase(dHostid) ) ||
				 ( dHostid.trim().equals("") && sdtor.GetHostid().trim().equals("") ) ) )
				{  workingDtors.addElement(sdtor); }
		}

		// With no mandatory descriptors for this host, the optional set alone decides the match.
		if (workingDtors.size() != 0)
		{
			
			// set it to the current descriptor
			workingSD.SetDescriptors(workingDtors);
			// run the OLD IsMatch() with the new working working mandatories
			if (nonOptionalIsMatch(ps, workingSD, oiaSnapshot))
			{
				sd.SetMatch(true);
				if (DebugFlag.DEBUG)
					if (id != -1)
						ECLSession.macroTracer.macroTracerMessage(1, id,new Date().toString(), 
							" ECLScreenReco.IsMatch",
							"HOD_MACRO_TRACER_SCREEN_MATCHED", new Object[0]);
				return true;
			}
		}
		
		
		// add the optionals into the workingdtors
		workingDtors.removeAllElements();
		workingDtors.trimToSize();
		for (i=0;i<sizeAll;i++)
		{   
			ECLScreenDescriptor sdtor = (ECLScreenDescriptor)actualDtors.elementAt(i);
			if (sdtor.IsOptional() && 
				(ps.GetParent().GetHostid().equalsIgnoreCase(sdtor.GetHostid()) || 
				 ( sdtor.GetHostid().trim().equals("") && ps.GetParent().GetHostid().equalsIgnoreCase(dHostid) ) ||
				 ( dHostid.trim().equals("") && sdtor.GetHostid().trim().equals("") ) ) )
				workingDtors.addElement(sdtor);
		}			
		
		// No mandatory match and no optionals for this host means no match.
		if (workingDtors.size() == 0)
		{
			if (DebugFlag.DEBUG)
				if (id != -1)
				{
					ECLSession.macroTracer.macroTracerMessage(2, id,new Date().toString(), 
						" ECLScreenReco.IsMatch",
						" Screen: " + sd.GetName() + "  Not Matched");
				}
			return false;
		}
			
		workingSD.dispose();
		workingSD = null;
		workingSD = new ECLScreenDesc();
		workingSD.setMatchVisual(sd.isMatchVisual());
		workingSD.SetDescriptors(workingDtors);
		// run the OLD IsMatch() with the new working optionals, alone
		if (optionalIsMatch(ps, workingSD, oiaSnapshot))
		{
			sd.SetMatch(true);
			if (DebugFlag.DEBUG)
				if (id != -1)
					ECLSession.macroTracer.macroTracerMessage(1,id,new Date().toString(), 
						" ECLScreenReco.IsMatch",
						"HOD_MACRO_TRACER_SCREEN_MATCHED", new Object[0]);
			return true;
		}
		if (DebugFlag.DEBUG)
			if (id != -1)
				ECLSession.macroTracer.macroTracerMessage(2, id,new Date().toString(), 
					" ECLScreenReco.IsMatch",
					" Screen: " + sd.GetName() + " Not Matched");
		return false;
	}
	
	/**
	 * Method nonOptionalIsMatch.
	 * Check if an ECLPS matches an ECLScreenDesc.  Will call all members of the
	 * ECLScreenDescriptors.  Throws any ECLErr's.
	 * 
	 * This is the original is match, used with only the non-Optionals from the
	 * ECLScreenDescs.  This was the is match before optionals were added.  It
	 * returns true if nothing is found against, or if all mandatories are found.
	 * 
     * @param oiaSnapshot Snapshot of oia in 'InputInhibited'.
	 * @throws ECLErr
	 */
	protected static boolean nonOptionalIsMatch(ECLPS ps, ECLScreenDesc sd, int oiaSnapshot) throws ECLErr
	{
		boolean ret = false;
		if (DebugFlag.DEBUG)
		{
		if (trace) logRASObj.traceEntry("ECLScreenReco","IsMatch",ps,sd);
		}
		// The working descriptor always starts unmatched. Every early return below leaves it
		// false, and only the final step sets it true.
		sd.SetMatch(false);
		ECLSession sess = ps.GetParent();
		ECLSDOIA sdoia;

		// In TN-enhanced sessions the OIA is checked first, before the other checks, so an
		// inhibited keyboard rejects the screen early. Otherwise it is checked last, at the
		// bottom.
		if (sess.getTNEnhanced())
		{
			sdoia = sd.GetSDOIA();

			if (sdoia != null)
			{
				sdoia.SetMatch(true);
				if (sdoia.GetOIAType() != 0)
				{
					ECLOIA oia = sess.GetOIA();
					// -1 means no snapshot was taken, so the live OIA is read. Any other value is
					// the InputInhibited code captured when the event arrived. Zero means input is
					// allowed.
					if (oiaSnapshot == -1)
					{
					if ((oia.InputInhibited() != 0) && (!sdoia.IsInvertMatch()))
					{
						sdoia.SetMatch(false);
						return false;
					}
					else if ((oia.InputInhibited() == 0) && (sdoia.IsInvertMatch()))
					{
						sdoia.SetMatch(false);
						return false;
					}
					}
					else
					if ((oiaSnapshot != 0) && (!sdoia.IsInvertMatch()))
					{
						sdoia.SetMatch(false);
						return false;
					}
					else if ((oiaSnapshot == 0) && (sdoia.IsInvertMatch()))
					{
						sdoia.SetMatch(false);
						return false;
					}
				}
			}
		}

		// Lock the PS so that cursor, field, text and attribute checks all see one consistent
		// screen. Custom and condition checks run outside this lock.
		synchronized(ps) 
		{
			int numRows = ps.GetSizeRows();
			int numCols = ps.GetSizeCols();
	
			//check the coordinates of the cursors
			if (sd.useCursor)					//remember useCursor will return true on ANY ECLSDCursor
			{
				Vector cursorVector = sd.GetSDCursors();
				for  (int i = 0; i < cursorVector.size(); i++)
				{
					ECLSDCursor sdcur = (ECLSDCursor)cursorVector.elementAt(i);
					ret = true;
					if (sdcur.GetRow() != ps.GetCursorRow() || sdcur.GetCol() != ps.GetCursorCol())
						ret = false;
					
					if (ret && !sdcur.IsInvertMatch())
					{	sdcur.SetMatch(true);	}
					else if (!ret && sdcur.IsInvertMatch())
					{	sdcur.SetMatch(true);	}
					else
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ","Cursor at" + sdcur.GetRow() + "," + sdcur.GetCol() + "  Not Matched");
						}
						sdcur.SetMatch(false);
						return false;
					}
				}
			}
	
			//check the number of fields
			if (sd.useNumFields)
			{
				ECLFieldList fl;
				Vector fieldsVector = sd.GetSDFieldsVec();
				// The same field-list mask is used for getting and refreshing throughout this
				// class.
				fl = ps.GetFieldList(319);
				fl.Refresh(319);
	
				for (int i = 0; i < fieldsVector.size(); i++)
				{
					ECLSDFields sdf = (ECLSDFields)fieldsVector.elementAt(i);
					ret = true;
					if (sdf.GetNum() != fl.GetFieldCount())
						ret = false;
						
					if (ret && !sdf.IsInvertMatch())
					{	sdf.SetMatch(true); }
					else if (!ret && sdf.IsInvertMatch())
					{	sdf.SetMatch(true); }
					else
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Field Count Not Matched");
						}
						sdf.SetMatch(false);
						return false;					
					}
				}
			}
	
			//check the number of input fields
			if (sd.useNumInputFields)
			{
				Vector inputFieldsVector = sd.GetSDInputFieldsVec();
	
				// The list is obtained with a different mask than the one used to refresh it, and
				// only unprotected fields are counted.
				ECLFieldList fl = ps.GetFieldList(16);
				fl.Refresh(319);
				
				int numIF = 0;
				ECLField f = fl.GetFirstField(0);
				// The count is bounded by both GetFieldCount and a null next field, so a short
				// list cannot loop past its end.
				for  (int i = 0; i < fl.GetFieldCount() && f != null; i++)
				{
					if (!f.IsProtected())
					{ numIF ++; }
					
					f = fl.GetNextField(f, 0);
				}
				
	
				for (int i = 0; i < inputFieldsVector.size(); i++)
				{
					ECLSDInputFields sdif = (ECLSDInputFields)inputFieldsVector.elementAt(i);
					ret = true;
					if (sdif.GetNum() != numIF)
						ret = false;
						
					if (ret && !sdif.IsInvertMatch())
					{	sdif.SetMatch(true); }
					else if (!ret && sdif.IsInvertMatch())
					{	sdif.SetMatch(true); }
					else
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Input Field Count Not Matched");
						}
						sdif.SetMatch(false);
						return false;
					}
				}
			}
	
			//check if text strings match
			if (sd.useText)						//remember useText will return true on ANY ECLSDString (normal string or rectangle)
			{
				// len is not used after this assignment, and the same holds in the block and
				// optional text checks.
				int len = ps.GetSize() + 1;
	
				Vector textVector = sd.GetSDStrings();
				for  (int i = 0; i < textVector.size(); i++)
				{
					ECLSDString element = (ECLSDString)textVector.elementAt(i);
					element.SetMatch(true);
					if (element.GetStringType() == 1)	//check for a regular matching string
					{
						ret = ECLScreenReco.compareTextAt(ps, element.GetString(), element.GetSRow(), element.GetSCol(), 
										numRows, numCols, element.IsCaseSense(), sd.isMatchVisual());
	
						if (!(ret && !element.IsInvertMatch())
							&& !(!ret && element.IsInvertMatch()) )
						{
							if (DebugFlag.DEBUG)
							{
							if (trace) logRASObj.traceMessage("IsMatch: ", "String " + element.GetString() + " at position " + element.GetSRow() + ", " + element.GetSCol() + " Not Matched");
							}
							element.SetMatch(false);
							return false;
						}
					}
					else		//contains a rectangle match
					{	
						ret = ECLScreenReco.compareTextInRect(ps, element.GetString(), element.GetSRow(), element.GetSCol(),
													element.GetERow(), element.GetECol(), numRows, numCols, element.IsCaseSense()
														,element.IsWrap(), sd.isMatchVisual());
						if (!(ret && !element.IsInvertMatch())
							&& !(!ret && element.IsInvertMatch()) )
						{
							if (DebugFlag.DEBUG)
							{
							if (trace) logRASObj.traceMessage("IsMatch: ", "String " + element.GetString() + " in Rect " + element.GetSRow() + ", " + element.GetSCol() + ", " + element.GetERow() + ", " + element.GetECol() + " Not Matched");
							}
							element.SetMatch(false);
							return false;
						}
					}
				}
			}	// end of useText
	
			//check if block strings match
			if (sd.useBlockText)						
			{
				int blkStrIndex = 0; // Index used to traverse thru
									//the String array in ECLSDBlock.
				int len = ps.GetSize() + 1;
	
				Vector blockVector = sd.GetSDBlock();
				for  (int i = 0; i < blockVector.size(); i++)
				{
					ECLSDBlock element = (ECLSDBlock)blockVector.elementAt(i);
					element.SetMatch(true);
					if (element.GetBlockType() == 1)	//check for a regular matching string
					{	// check if ECLPS contains the match String
						ret = true;
						blkStrIndex = 0;
						// Each string of the block is compared on consecutive rows starting at the
						// same column. The first mismatch stops the loop.
						while ((ret) && (blkStrIndex < element.GetStrings().length))
						{	// check whether it matches for all Strings in the array element.getStrings
							ret = ECLScreenReco.compareTextAt(ps, element.GetStrings()[blkStrIndex],
												element.GetSRow() + blkStrIndex, element.GetSCol(), numRows,
												numCols, element.IsCaseSense(), sd.isMatchVisual());
							blkStrIndex++;		
						}
	
						if (!(ret && !element.IsInvertMatch()) 
							&& !(!ret && element.IsInvertMatch()))
						{
							if (DebugFlag.DEBUG)
							{
							if (trace) logRASObj.traceMessage("IsMatch: ", "BlockString " + element.Format(0, true) + " at position " + element.GetSRow() + ", " + element.GetSCol() + " Not Matched");
							}
							element.SetMatch(false);
							return false;
						}
					}
					else		//contains a rectangle match
					{		
						ret = ECLScreenReco.compareBlockInRect(ps, element.GetStrings(), element.GetSRow(), 
										element.GetSCol(), element.GetERow(), element.GetECol(), numRows, numCols,
										element.IsCaseSense(), sd.isMatchVisual());
						if (!(ret && !element.IsInvertMatch())
							&& !(!ret && element.IsInvertMatch()) )
						{
							if (DebugFlag.DEBUG)
							{
							if (trace) logRASObj.traceMessage("IsMatch: ", "BlockString " + element.GetStrings() + " in Rect " + element.GetSRow() + ", " + element.GetSCol() + ", " + element.GetERow() + ", " + element.GetECol() + " Not Matched");
							}
							element.SetMatch(false);
							return false;
						}
					}
				}
			}	// end of useBlockText
	
			//check attributes at specific rows and columns
			if (sd.useAttrib)
			{
				Vector attribVector = sd.GetSDAttribs();
				for (int i = 0; i < attribVector.size(); i++)
				{
					ECLSDAttrib element = (ECLSDAttrib)attribVector.elementAt(i);
					
					if (outOfBounds(numRows, numCols, element.GetRow(), element.GetCol()))
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Match Attribute: " + element.GetAttrib() + " at " + element.GetRow() + ", " + element.GetCol() + " Out of bounds");
						}
						element.SetMatch(false);
						return false;
					}
	
					
					char [] buffer = new char[1];
					// Reads one cell from the plane the descriptor names, so text and attribute
					// planes are both addressable.
					ps.GetScreen(buffer,1,element.GetRow(),element.GetCol(),1,element.GetPlane());
					char attrib=buffer[0]; // Note [0] used...
					ret = true;
					if (attrib != element.GetAttrib())
						ret = false;
						
					if (ret && !element.IsInvertMatch())
					{	element.SetMatch(true);	}
					else if (!ret && element.IsInvertMatch())
					{	element.SetMatch(true); }
					else
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Match Attribute: " + element.GetAttrib() + " at " + element.GetRow() + ", " + element.GetCol() + " Not Matched");
						}
						element.SetMatch(false);
						return false;
					}
				}
			}	// end of useAttrib
		}	// end of synchronized (ps)
	
		//check custom screen recognition added by user
		if (sd.useCustom)
		{
			ECLSDCustom sdc;
			Vector sdcv = sd.GetSDCustom();
			for (int i = 0; i < sdcv.size(); i++)
			{
				sdc = (ECLSDCustom)sdcv.elementAt(i);
				ECLCustomRecoEvent e = new ECLCustomRecoEvent(sdc.GetID(), ps, sd);
				ECLCustomRecoListener list = sdc.GetListener();
				// A custom descriptor with no listener counts as matched here. In optionalIsMatch
				// the same case counts as not matched.
				ret = true;
				if (list != null)
					ret = list.DoReco(e);
				
				if (ret && !sdc.IsInvertMatch())
				{	sdc.SetMatch(true); }
				else if (!ret && sdc.IsInvertMatch())
				{	sdc.SetMatch(true); }
				else
				{
					if (DebugFlag.DEBUG)
					{
					if (trace) logRASObj.traceMessage("IsMatch: ", "Custom, " + list + ", "+ sdc.GetID() + " Not Matched");
					}
					sdc.SetMatch(false);
					return false;
				}
			}
		}	// end of useCustom
	
		// check for any ECLSDCondition's
		if (sd.useCondition)
		{
			ECLSDCondition sdc;
			Vector conditions = sd.GetSDConditions();
			for (int i=0;i<conditions.size();i++)
			{
				sdc = (ECLSDCondition)conditions.elementAt(i);
				ret = sdc.Evaluate();
				if (ret && !sdc.IsInvertMatch())
				{	sdc.SetMatch(true);	}
				else if (!ret && sdc.IsInvertMatch())
				{	sdc.SetMatch(true);	}
				else
				{
					if (DebugFlag.DEBUG)
					{
					if (trace) logRASObj.traceMessage("IsMatch: ", "Condition Not Matched");
					}
					sdc.SetMatch(false);
					return false;
				}
			}
		}	// end of useCondition
	
		// check for a checksum match at the end of a recognition
		if (sd.useChecksum)
		{
			ECLSDChecksum sdcs;
			Vector checksumVector = sd.GetSDChecksums();
			if (checksumVector != null)
			{
				ECLFieldList fl;
				fl = ps.GetFieldList(319);
				fl.Refresh(319);
				// The checksum covers the whole refreshed field list and the PS size, so any
				// change to the screen text or layout changes it.
				int checksum = ECLSDChecksum.CalculateChecksum(fl, ps.GetSize());
				for (int i=0;i<checksumVector.size();i++)
				{
					sdcs = (ECLSDChecksum)checksumVector.elementAt(i);
					ret = true;
					if (sdcs.GetValue() != checksum)
						ret  =false;
					if (ret && !sdcs.IsInvertMatch())
					{	sdcs.SetMatch(true); }
					else if (!ret && sdcs.IsInvertMatch())
					{	sdcs.SetMatch(true); }
					else
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Checksum Not Matched");
						}
						sdcs.SetMatch(false);
						return false;
					}
				}
			}
		}	// end of useCheckSum

		// check for an OIA status
		if (!sess.getTNEnhanced())
		{
			sdoia = sd.GetSDOIA();
			if (null != sdoia)
			{
				sdoia.SetMatch(true);
				if (sdoia.GetOIAType() != 0)
				{
					ECLOIA oia = sess.GetOIA();
					if (oiaSnapshot == -1)
					{
					if ((oia.InputInhibited()!= 0) && (!sdoia.IsInvertMatch()))
					{
						sdoia.SetMatch(false);
						return false;
					}
					else if ((oia.InputInhibited() == 0) && (sdoia.IsInvertMatch()))
					{
						sdoia.SetMatch(false);
						return false;
					}
					}
					else
					if ((oiaSnapshot != 0) && (!sdoia.IsInvertMatch()))
					{
						sdoia.SetMatch(false);
						return false;
					}
					else if ((oiaSnapshot == 0) && (sdoia.IsInvertMatch()))
					{
						sdoia.SetMatch(false);
						return false;
					}
				}
			}
		}		

		// Made it this far, so it's a match.
		if (DebugFlag.DEBUG)
		{
		if (trace) logRASObj.traceExit("ECLScreenReco","IsMatch"," Matched Successfully");
		}
		sd.SetMatch(true);
		return true;
	}
	
	/**
	 * Method optionalIsMatch.
	 * Check if an ECLPS matches an ECLScreenDesc.  Will call all members of the
	 * ECLScreenDescriptors.  Throws any ECLErr's.
	 * 
	 * This method is used to check if any of the optionals are matched.  It
	 * returns true if ANY of the optionals match.
	 * 
     * @param oiaSnapshot Snapshot of oia in 'InputInhibited'.

	 * @throws ECLErr
	 */
	protected static boolean optionalIsMatch(ECLPS ps, ECLScreenDesc sd, int oiaSnapshot) throws ECLErr
	{
		boolean ret = false;

		ECLSession sess = ps.GetParent();
		ECLSDOIA sdoia;

		if (sess.getTNEnhanced())
		{
			sdoia = sd.GetSDOIA();
			if (sdoia != null)
			{
				sdoia.SetMatch(true);
				ECLOIA oia = sess.GetOIA();
				// Unlike the mandatory check, this optional OIA test runs even when GetOIAType is
				// 0.
				if (oiaSnapshot == -1)
				{
				if ((oia.InputInhibited() == 0) && (!sdoia.IsInvertMatch()))
					return true;
				else if ((oia.InputInhibited() != 0) && (sdoia.IsInvertMatch()))
					return true;
				if (DebugFlag.DEBUG)
				{				
				if (trace) logRASObj.traceMessage("IsMatch", "OIA Descriptor Not Matched");
				}
				sdoia.SetMatch(false);
				}
				else
				{
				if ((oiaSnapshot == 0) && (!sdoia.IsInvertMatch()))
					return true;
				else if ((oiaSnapshot != 0) && (sdoia.IsInvertMatch()))
					return true;
				if (DebugFlag.DEBUG)
				{				
				if (trace) logRASObj.traceMessage("IsMatch", "OIA Descriptor Not Matched");
				}
				sdoia.SetMatch(false);
				}
			}
		}
		

		synchronized(ps) 
		{
			if (DebugFlag.DEBUG)
			{
			if (trace) logRASObj.traceEntry("ECLScreenReco","IsMatch",ps,sd);
			}
			sd.SetMatch(true);
			int numRows = ps.GetSizeRows();
			int numCols = ps.GetSizeCols();
	
			//check the coordinates of the cursors
			if (sd.useCursor)					//remember useCursor will return true on ANY ECLSDCursor
			{
				Vector cursorVector = sd.GetSDCursors();
				for  (int i = 0; i < cursorVector.size(); i++)
				{
					ECLSDCursor sdcur = (ECLSDCursor)cursorVector.elementAt(i);
					sdcur.SetMatch(true);
					ret = true;
					if (sdcur.GetRow() != ps.GetCursorRow() || sdcur.GetCol() != ps.GetCursorCol())
						ret = false;
					if (ret && !sdcur.IsInvertMatch())
					{	return true;	}
					else if (!ret && sdcur.IsInvertMatch())
					{	return true;	}
					else
					{
						if (DebugFlag.DEBUG)					
						{
						if (trace) logRASObj.traceMessage("IsMatch: ","Cursor at" + sdcur.GetRow() + "," + sdcur.GetCol() + "  Not Matched");
						}
						sdcur.SetMatch(false);
					}
				}
			}
	
			//check the number of fields
			if (sd.useNumFields)
			{
				ECLFieldList fl;
				fl = ps.GetFieldList(319);
				fl.Refresh(319);
	
				Vector fieldsVector = sd.GetSDFieldsVec();
				for (int i = 0; i < fieldsVector.size(); i++)
				{
					ECLSDFields sdf = (ECLSDFields)fieldsVector.elementAt(i);
					sdf.SetMatch(true);
					ret = true;
					if (sdf.GetNum() != fl.GetFieldCount())
						ret = false;
					if (ret && !sdf.IsInvertMatch())
					{	return true; }
					else if (!ret && sdf.IsInvertMatch())
					{	return true; }
					else
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Field Count Not Matched");
						}
						sdf.SetMatch(false);
					}
				}
			}
	
	//check the number of input fields
			if (sd.useNumInputFields)
			{
	
				ECLFieldList fl = ps.GetFieldList(16);
				fl.Refresh(319);
				int numIF = 0;
				ECLField f = fl.GetFirstField(0);
				for  (int i = 0; i < fl.GetFieldCount() && f != null; i++)
				{
					if (!f.IsProtected())
					{ numIF ++; }
					f = fl.GetNextField(f, 0);
				}
	
				Vector inputFieldsVector = sd.GetSDInputFieldsVec();
				for (int i = 0; i < inputFieldsVector.size(); i++)
				{
					ECLSDInputFields sdif = (ECLSDInputFields)inputFieldsVector.elementAt(i);
					sdif.SetMatch(true);
					ret = true;
					if (sdif.GetNum() != numIF)
						ret = false;
						
					if (ret && !sdif.IsInvertMatch())
					{	return true; }
					else if (!ret && sdif.IsInvertMatch())
					{	return true; }
					else
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Input Field Count Not Matched");
						}
						sdif.SetMatch(false);
					}
				}
			}
	
			if (sd.useText)						//remember useText will return true on ANY ECLSDString (normal string or rectangle)
			{
				int len = ps.GetSize() + 1;
	
				Vector textVector = sd.GetSDStrings();
				for  (int i = 0; i < textVector.size(); i++)
				{
					ECLSDString element = (ECLSDString)textVector.elementAt(i);
					element.SetMatch(true);
					if (element.GetStringType() == 1)	//check for a regular matching string
					{
						ret = ECLScreenReco.compareTextAt(ps, element.GetString(), element.GetSRow(), element.GetSCol(),
															numRows, numCols,element.IsCaseSense(), sd.isMatchVisual());
					
						if ( (ret && !element.IsInvertMatch())
						   || (!ret && element.IsInvertMatch()) )
						   return true;
	
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "String " + element.GetString() + " at position " + element.GetSRow() + ", " + element.GetSCol() + " Not Matched");
						}
						element.SetMatch(false);
					}
					else		//contains a rectangle match
					{	
						ret = ECLScreenReco.compareTextInRect(ps, element.GetString(), element.GetSRow(), element.GetSCol(),
														element.GetERow(), element.GetECol(), numRows, numCols, element.IsCaseSense()
														     ,element.IsWrap(), sd.isMatchVisual());
	
						if ( (ret && !element.IsInvertMatch())
						   || (!ret && element.IsInvertMatch()) )
							return true;
	
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "String " + element.GetString() + " in Rect " + element.GetSRow() + ", " + element.GetSCol() + ", " + element.GetERow() + ", " + element.GetECol() + " Not Matched");
						}
						element.SetMatch(false);
					}
				}
			}	// end of useText
	
			//check if block strings match
			if (sd.useBlockText)						
			{
				int blkStrIndex = 0; // Index used to traverse thru
									//the String array in ECLSDBlock.
				int len = ps.GetSize() + 1;
	
				Vector blockVector = sd.GetSDBlock();
				for  (int i = 0; i < blockVector.size(); i++)
				{
					ECLSDBlock element = (ECLSDBlock)blockVector.elementAt(i);
					element.SetMatch(true);
					if (element.GetBlockType() == 1)	//check for a regular matching string
					{	// check if ECLPS contains the match String
						ret = true;
						blkStrIndex = 0;
						while ((ret) && (blkStrIndex < element.GetStrings().length))
						{	// check whether it matches for all Strings in the array element.getStrings
							// This call takes no matchVisual argument, so it uses the non-visual
							// path. The mandatory block check passes the descriptor's setting.
							ret = ECLScreenReco.compareTextAt(ps, element.GetStrings()[blkStrIndex],
								element.GetSRow() + blkStrIndex, element.GetSCol(),
								numRows, numCols, element.IsCaseSense());
							blkStrIndex++;		
						}
	
						if ((ret && !element.IsInvertMatch())
						|| (!ret && element.IsInvertMatch()) )
							return true;
	
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Block " + element.Format(0,true) + " at position " + element.GetSRow() + ", " + element.GetSCol() + " Not Matched");
						}
						element.SetMatch(false);
					}
					else		//contains a rectangle match
					{		
						ret = ECLScreenReco.compareBlockInRect(ps, element.GetStrings(), element.GetSRow(), element.GetSCol(),
														element.GetERow(), element.GetECol(), numRows, numCols, element.IsCaseSense());
						if ((ret && !element.IsInvertMatch())
						   || (!ret && element.IsInvertMatch()) )
							return true;
	
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Block\n" + element.Format(0,true) + "in Rect " + element.GetSRow() + ", " + element.GetSCol() + ", " + element.GetERow() + ", " + element.GetECol() + " Not Matched");
						}
						element.SetMatch(false);
					}
				}
			}	// end of useBlock
	
			//check attributes at specific rows and columns
			if (sd.useAttrib)
			{
				Vector attribVector = sd.GetSDAttribs();
				for (int i = 0; i < attribVector.size(); i++)
				{
					ECLSDAttrib element = (ECLSDAttrib)attribVector.elementAt(i);
					element.SetMatch(true);					
					if (outOfBounds(numRows, numCols, element.GetRow(), element.GetCol()))
					{
						if (DebugFlag.DEBUG)
						{
						if (trace) logRASObj.traceMessage("IsMatch: ", "Match Attribute: " + element.GetAttrib() + " at " + element.GetRow() + ", " + element.GetCol() + " Out of bounds");
						}
						element.SetMatch(false);
					}
					else
					{
						char [] buffer = new char[1];
						ps.GetScreen(buffer,1,element.GetRow(),element.GetCol(),1,element.GetPlane());
						char attrib=buffer[0]; // Note [0] used...
						ret = true;
						if (attrib != element.GetAttrib())
							ret = false;
						
						if (ret && !element.IsInvertMatch())
						{	return true; }
						else if (!ret && element.IsInvertMatch())
						{	return true; }
						else
						{
							if (DebugFlag.DEBUG)
							{
							if (trace) logRASObj.traceMessage("IsMatch: ", "Match Attribute: " + element.GetAttrib() + " at " + element.GetRow() + ", " + element.GetCol() + " Not Matched");
							}
							element.SetMatch(false);
						}
					}
				}
			}	// end of useAttrib
	
	// check for a checksum match at the end of a recognition
			if (sd.useChecksum)
			{
				ECLSDChecksum sdcs;
				Vector checksumVector = sd.GetSDChecksums();
				if (checksumVector != null)
				{
					ECLFieldList fl;
					fl = ps.GetFieldList(319);
					fl.Refresh(319);
					int checksum = ECLSDChecksum.CalculateChecksum(fl, ps.GetSize());
	
					for (int i=0;i<checksumVector.size();i++)
					{
						sdcs = (ECLSDChecksum)checksumVector.elementAt(i);
						sdcs.SetMatch(true);
						ret = true;
						if (sdcs.GetValue() != checksum)
							ret  =false;
						
						if (ret && !sdcs.IsInvertMatch())
						{	return true; }
						else if (!ret && sdcs.IsInvertMatch())
						{	return true; }
						else
						{
							if (DebugFlag.DEBUG)
							{
							if (trace) logRASObj.traceMessage("IsMatch: ", "Checksum Not Matched");
							}
							sdcs.SetMatch(false);
						}
					}
				}
			}	// end of useCheckSum
		}	// end of synchronized (ps)
	
		//check custom screen recognition added by user
		if (sd.useCustom)
		{
			ECLSDCustom sdc;
			Vector sdcv = sd.GetSDCustom();
			for (int i = 0; i < sdcv.size(); i++)
			{
				sdc = (ECLSDCustom)sdcv.elementAt(i);
	
				ECLCustomRecoEvent e = new ECLCustomRecoEvent(sdc.GetID(), ps, sd);
				sdc.SetMatch(true);
				ECLCustomRecoListener list = sdc.GetListener();
				ret = false;
				if (list != null)
					ret = list.DoReco(e);
				
				if (ret && !sdc.IsInvertMatch())
				{	return true; }
				else if (!ret && sdc.IsInvertMatch())
				{	return true; }
				else
				{
					if (DebugFlag.DEBUG)
					{
					if (trace) logRASObj.traceMessage("IsMatch: ", "Custom, " + list + ", "+ sdc.GetID() + " Not Matched");
					}
					sdc.SetMatch(false);
				}
			}
		}	// end of useCustom
	
		// deal with any conditions
		if (sd.useCondition)
		{
			ECLSDCondition sdc;
			Vector conditions = sd.GetSDConditions();
			for (int i=0;i<conditions.size();i++)
			{
				sdc = (ECLSDCondition)conditions.elementAt(i);
				sdc.SetMatch(true);
				ret = true;
				ret = sdc.Evaluate();
	
				if (ret && !sdc.IsInvertMatch())
				{	return true; }
				else if (!ret && sdc.IsInvertMatch())
				{	return true; }
				else
				{
					if (DebugFlag.DEBUG)
					{
					if (trace) logRASObj.traceMessage("IsMatch: ", "Condition Not Matched");
					}
					sdc.SetMatch(false);
				}
			}
		}
			
		// check for an OIA status
		if (!sess.getTNEnhanced())
		{
			sdoia = sd.GetSDOIA();
			if (null != sdoia)
			{
				sdoia.SetMatch(true);
				ECLOIA oia = sess.GetOIA();
				if (oiaSnapshot == -1)
				{
				if ((oia.InputInhibited() == 0) && (!sdoia.IsInvertMatch()))
					return true;
				else if ((oia.InputInhibited() != 0) && (sdoia.IsInvertMatch()))
					return true;
				if (DebugFlag.DEBUG)
				{				
				if (trace) logRASObj.traceMessage("IsMatch", "OIA Descriptor Not Matched");
				}
				sdoia.SetMatch(false);
				}
				else
				{
				if ((oiaSnapshot == 0) && (!sdoia.IsInvertMatch()))
					return true;
				else if ((oiaSnapshot != 0) && (sdoia.IsInvertMatch()))
					return true;
				if (DebugFlag.DEBUG)
				{				
				if (trace) logRASObj.traceMessage("IsMatch", "OIA Descriptor Not Matched");
				}
				sdoia.SetMatch(false);
					
				}
			}		
		}
		// None of the optionals matched.
		if (DebugFlag.DEBUG)
		{
		if (trace) logRASObj.traceExit("ECLScreenReco","IsMatch"," Matched Successfully");
		}
		// Reached only when no optional matched. The trace above still reports success.
		sd.SetMatch(false);
		return false;
	}
	
	
    /**
    *  Compares an ECLString against what is currently on an ECLPS.
    *  @param ps The connected PS object
    *  @param str String to compare
    *  @param row Row to compare string
    *  @param col Col to compare string
    *  @param caseSense Compare the strings with case or not
    *  @return True if matched; otherwise false
    */
    protected static boolean compareTextAt(ECLPS ps, String str, int row, int col, boolean caseSense)
    {

        boolean  retVal     = false;
		int numRows = ps.GetSizeRows();
		int numCols = ps.GetSizeCols();

		retVal = compareTextAt(ps,str,row,col,numRows,numCols,caseSense);

        return retVal;

    }

	
    /**
    *  Compares an ECLString against what is currently on an ECLPS.  Presupposes rows cols.
    *  @param ps The connected PS object
    *  @param str The String to compare
    *  @param row Row to compare string
    *  @param col Col to compare string
    *  @param caseSense Compare the strings with case or not
    *  @return True if matched; otherwise false
    */
    protected static boolean compareTextAt(ECLPS ps, String str, int row, int col, int numRows, int numCols, boolean caseSense)
    {
		return compareTextAt(ps,str,row,col,numRows,numCols,caseSense,false);
	}
	
    /**
    *  Compares an ECLString against what is currently on an ECLPS.
    *  Presupposes rows cols.
    *  This was added to handle the Arabic character, since 06 is the raw data match 06, FE do not
    *  only cares about the data shown on the screen, which is FE.
    *  @param ps The connected PS object
    *  @param str The String to compare
    *  @param row Row to compare string
    *  @param col Col to compare string
    *  @param numRows
    *  @param numCols
    *  @param caseSense Compare the strings with case or not
    *  @param matchvisual True if match the screen exactly as shown on the Screen; otherwise false
    *  @return True if matched; otherwise false
    */
    protected static boolean compareTextAt(ECLPS ps, String str, int row, int col, int numRows, int numCols, boolean caseSense, boolean matchvisual)
    {
 	    String codePageString= ps.getCodePage().getCodePage(); //Pick CodePage Service name.
	    boolean  retVal     = false;

	    //NOTE:  ps.GetString will NOT return the SO/SI characters; it adds 1 byte for each DBCS char!
		FontMetrics fm =ps.getCodePage().getFontMetrics();
	    boolean bFullUnicodeDSEnabled = ps.getCodePage().getFullUnicodeDSEnabled();
	    boolean bUseAccentedCharacters = ps.getCodePage().getAccentedCharactersEnabled();

		// adjust row/col for negative values
		if (row < 0) row = numRows + row + 1;
		if (col < 0) col = numCols + col + 1;

		// check for a screen with out of bounds parms
		if (outOfBounds(numRows, numCols, row, col))
			return false;

		// need to adjust for SI/SO added if this isn't processing screen text
		int len = str.length();
		if (ps.GetPSBIDIServices() != null)
		{
			String lenstr = str;
			if (!matchvisual)
				lenstr = ECLScreenReco.shapeBIDIString(ps,str);

			len = lenstr.length();
		    if (ps.getCodePage().IsArabic() && matchvisual) 
		    {
				HODbidiOrder hdOrder = new HODbidiOrder();
				char [] tempCharArr = lenstr.toCharArray();
				hdOrder.ConvertFEto06(tempCharArr);
				// Convert 0660..0669 to 0030..0039
				for(int xx=0; xx< tempCharArr.length; xx++){
					// Arabic-Indic digits are mapped to ASCII digits by subtracting 0x630.
					// Example: U+0663 becomes '3' (U+0033).
					if( tempCharArr[xx] >= 0x0660 && tempCharArr[xx] <= 0x0669)
						tempCharArr[xx] = (char)(tempCharArr[xx] - (char)0x630);
				}
				lenstr =new String(tempCharArr);
		    }
			
		}
		// Linear offset into the presentation space: row 2, col 5 on an 80-column screen gives
		// (2-1)*80+5 = 85. Rows and columns are 1-based here, and negative values were already
		// folded in above.
		int startPos = (row-1)*numCols + col;	//start position on screen to compare



		// this is the String that has survived
		// the processing, but it is still a single
		// characer DBCS string, not a double character string
		// if the screen is DBCS
		int len_buffer=len;
		
		// traverse thru the str...find out the Unicode0
		if (ps.DBCSsession || bFullUnicodeDSEnabled)
		{
			for (int i=0; i<len; i++)
			{
			   	if (CodePage.IsDBCSChar(str.charAt(i), fm, codePageString, ps.isUnicodeField(startPos+ i), bUseAccentedCharacters))
			   		len_buffer ++;
			}
		}		

		
		char[] buff = new char[len_buffer+1];
		try
		{
		
			ps.GetString(buff, len_buffer+1, startPos, len_buffer);
		}
		catch (ECLErr e)
		{
			// Nothing found!
			return false;
		}

		// Only len chars are kept from the buffer. On a DBCS screen this truncates the extra cells
		// read above, so workStr keeps the same char count as str.
		String workStr = new String(buff,0,len);    //len->number of bytes want to process
		if (!caseSense && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices()==null)
		{
			workStr = workStr.toLowerCase();
			str = str.toLowerCase();
		}
			
		if (ps.GetPSBIDIServices() != null)
		{
			if (!matchvisual)
				str = ECLScreenReco.shapeBIDIString(ps,str);
			if (ps.getCodePage().IsArabic() && !matchvisual)
				workStr = ECLScreenReco.shapePSString(ps,workStr);
			if (ps.getCodePage().IsArabic() && matchvisual) {
				// Convert FEB0...String to 06...
				HODbidiOrder hdOrder = new HODbidiOrder();
				char [] tempChar = workStr.toCharArray();
				char [] tempCharArr = str.toCharArray();
				hdOrder.ConvertFEto06(tempChar);
				hdOrder.ConvertFEto06(tempCharArr);
				for(int xx=0; xx< tempChar.length; xx++){
					if( tempChar[xx] >= 0x0660 && tempChar[xx] <= 0x0669)
					tempChar[xx] = (char)(tempChar[xx] - (char)0x630);
				}
				for(int xx=0; xx< tempCharArr.length; xx++){
					if( tempCharArr[xx] >= 0x0660 && tempCharArr[xx] <= 0x0669)
					tempCharArr[xx] = (char)(tempCharArr[xx] - (char)0x630);
				}
				workStr =new String(tempChar);
				str =new String(tempCharArr);
		    }
		}
			
		if (ps.GetPSVTBIDIServices() != null)
		{
			HODbidiOrder bdOrder = new HODbidiOrder();
			
			if (ps.getCodePage().IsArabic())
			{
				if (DebugFlag.DEBUG){
					if (getMacID() != -1) {
						ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
							" ECLScreenReco.compareTextAt", "compareTextAt: Input=", str);
						ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
							" ECLScreenReco.compareTextAt", "compareTextAt: workStr=", workStr);
					}
				}
				if (DebugFlag.DEBUG) {
					if (ECLScreenReco.getTraceLevel().intValue() >= 2) {
						logRASObj.traceMessage(
							"ECLScreenReco.compareTextAt : Arabic String WorkStr before processing is  :"
								+ workStr);
						logRASObj.traceMessage(
							"ECLScreenReco.compareTextAt : Arabic String str before processing is  :" + str);
					}
				}
				char [] Buffer06 = workStr.toCharArray();
			    bdOrder.ConvertFEto06(Buffer06);
				workStr = new String(Buffer06);
				if (DebugFlag.DEBUG){
					if (getMacID() != -1) {
						ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
							" ECLScreenReco.compareTextAt", "compareTextAt: output from Arabic processing=", workStr);
					}
				}
				if (DebugFlag.DEBUG) 
				{
					if (ECLScreenReco.getTraceLevel().intValue() >= 2)
					{
						logRASObj.traceMessage(
							"ECLScreenReco.compareTextAt : Arabic String after processing is  :" + workStr);
					}
				}
			}
			else{
				// Strings are compared by reference, so this is true only when the service returns
				// that same literal instance.
				if (ps.GetPSVTBIDIServices().GetTextTypeDisp() == "VISUAL_DISP")
					str = ECLScreenReco.shapeVTBIDIString(ps,str);
			}
		}

		
	    if(ps.DBCSsession)
		 {	
		    workStr =  ECLScreenReco.massageString(workStr);
			str =  ECLScreenReco.massageString(str);
	     }
		if (workStr.equals(str))
		{	retVal = true; }

        return retVal;
    }

    /**
    *  Compares an ECLString within a defined rectangle against what is
       currently on an ECLPS.
    *  Assumes number of rows and cols is ps.GetSizeRows and
	*             ps.GetSizeCols
    *  @param ps The connected PS object
    *  @param str String to compare
    *  @param sRow Start row for comparison rectangle
    *  @param sCol Start col for comparison rectangle
    *  @param eRow End row for comparison rectangle
    *  @param eCol End col for comparison rectangle
    *  @param caseSense Compare the strings with case or not
    *  @return boolean True if matched, false if not matched
	*                 or not in rect range
    */
    protected static boolean compareTextInRect(ECLPS ps, String str, int sRow, int sCol,
						 int eRow, int eCol, boolean caseSense)
    {

        boolean retVal = false;
        int numRows = ps.GetSizeRows();
        int numCols = ps.GetSizeCols();

        retVal = compareTextInRect(ps,str,sRow,sCol,eRow,eCol,
							numRows,numCols,caseSense);

        return retVal;

    }


    /**
    *  Compares an ECLString within a defined rectangle against what is
       currently on an ECLPS.
    *  @param ps The connected PS object
    *  @param str String to compare
    *  @param sRow Start row for comparison rectangle
    *  @param sCol Start col for comparison rectangle
    *  @param eRow End row for comparison rectangle
    *  @param eCol End col for comparison rectangle
    *  @param numRows Number of rows; calculated once upfront
    *  @param numCols Number of cols; calculated once upfront
    *  @param caseSense Compare the strings with case or not
    *  @return boolean True if matched, false if not matched
	*                 or not in rect range
    */
    protected static boolean compareTextInRect(ECLPS ps, String str, int sRow, int sCol,
						 int eRow, int eCol, int numRows, int numCols, boolean caseSense)
    {
    	return compareTextInRect(ps,str,sRow,sCol,eRow,eCol,numRows,numCols,caseSense,false);
	}
	
	/**
    *  Compares an ECLString within a defined rectangle against what is
       currently on an ECLPS.
    *  @param ps The connected PS object
    *  @param str String to compare
    *  @param sRow Start row for comparison rectangle
    *  @param sCol Start col for comparison rectangle
    *  @param eRow End row for comparison rectangle
    *  @param eCol End col for comparison rectangle
    *  @param numRows Number of rows; calculated once upfront
    *  @param numCols Number of cols; calculated once upfront
    *  @param caseSense Compare the strings with case or not
	*  @param wrap wrap for the rectangle
    *  @return boolean True if matched, false if not matched
	*                 or not in rect range
    */
    protected static boolean compareTextInRect(ECLPS ps, String str, int sRow, int sCol,
						 int eRow, int eCol, int numRows, int numCols, boolean caseSense, boolean wrap)
    {
    	return compareTextInRect(ps,str,sRow,sCol,eRow,eCol,numRows,numCols,caseSense,wrap,false);
	}

    /**
    *  Compares an ECLString within a defined rectangle against what is
       currently on an ECLPS.
    *  @param ps The connected PS object
    *  @param str String to compare
    *  @param sRow Start row for comparison rectangle
    *  @param sCol Start col for comparison rectangle
    *  @param eRow End row for comparison rectangle
    *  @param eCol End col for comparison rectangle
    *  @param numRows Number of rows; calculated once upfront
    *  @param numCols Number of cols; calculated once upfront
    *  @param caseSense Compare the strings with case or not
	*  @param wrap wrap for the rectangle
    *  @return boolean True if matched, false if not matched
	*                 or not in rect range
    */
    protected static boolean compareTextInRect(ECLPS ps, String str, int sRow,
							int sCol,int eRow, int eCol, int numRows, int numCols,
					 		boolean caseSense,boolean wrap, boolean matchVisual)
	{	// macro
		// Note, if you create a String, and pass NO end parms, when you
		// get back the PS after some RECO, it will diff the PS/string,
		// and if there are any DBCS chars in the PS, then the string
		// will be small by the number of DBCS chars...)
		String codePageString= ps.getCodePage().getCodePage();
		boolean	retVal		= false;
		boolean bUseAccentedCharacters = ps.getCodePage().getAccentedCharactersEnabled();
		// ZipPrint is static, so enabling it on one instance switches the BIDI rectangle
		// comparison for every session.
		if (ZipPrint && ps.getCodePage().IsBIDIsession())
			return compareTextInRectBIDIZipPrint(ps,str,sRow,sCol,eRow,eCol,numRows,numCols,caseSense,wrap);
			
		// adjust row/col for negative values
		if (sRow < 0) sRow = numRows + sRow;
		if (sCol < 0) sCol = numCols + sCol;
		// A negative end coordinate becomes numRows+eRow+1, the same rule compareTextAt uses.
		if (eRow < 0) eRow = numRows + eRow + 1;
		if (eCol < 0) eCol = numCols + eCol + 1;

		// check for out of bounds start and end
		if (outOfBounds(numRows, numCols, sRow, sCol) || outOfBounds(numRows, numCols, eRow, eCol)) {
			return false;
		}

		// get number of rows on rectangle and use it
		// for the get from ps
		int rectRows = eRow - sRow + 1;

		int rectCols = eCol - sCol + 1;
		
		// if not case sense, make everything lower case
		if (!caseSense && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices()==null)
			str = str.toLowerCase();
		// check SO SI message only if it is a PS being processed,
		// not a string (we don't add SO/SI to fill in for DBCS chars)
	    if (ps.DBCSsession || ps.bFullUnicodeDSEnabled)
		{ str = ECLScreenReco.massageString(str);  }

		if (ps.GetPSBIDIServices() != null)
		{
			if (!matchVisual)	
				str = ECLScreenReco.shapeBIDIString(ps,str);
			if (ps.getCodePage().IsArabic()&& matchVisual) 
		    {
				// Convert FEB0...String to 06...
				HODbidiOrder bdOrder = new HODbidiOrder();
				char [] tempCharArr = str.toCharArray();
				//Arabic conversion for the above string
			    bdOrder.ConvertFEto06(tempCharArr);
				// Convert 06...0660...string to 06...0030...String
				for(int xx=0; xx< tempCharArr.length; xx++) {
					if( tempCharArr[xx] >= 0x0660 && tempCharArr[xx] <= 0x0669)
						tempCharArr[xx] = (char)(tempCharArr[xx] - (char)0x630);
				}
				str =new String(tempCharArr);
		    }
		}
		
	  if (ps.GetPSVTBIDIServices() != null)
	  {
		  HODbidiOrder bdOrder = new HODbidiOrder();
		  
		  if (!ps.getCodePage().IsArabic())
		  {
		  	if (ps.GetPSVTBIDIServices().GetTextTypeDisp() == "VISUAL_DISP")
		 	 	str = ECLScreenReco.shapeVTBIDIString(ps,str);
		  }
	  }
		
		// set start start position in ps to process
		int startPos = (sRow-1)*numCols + sCol;

		// read the rectangle row by row from the ps and check each row
		String strBuffer="";
		int rectColsModified=-1;
		for (int j=0; j< rectRows; j++)
		{
			// buff is the char array the length of the rectangle
			char[] buff = new char[rectCols+1];
			try
			{
				ps.GetString(buff,rectCols+1,startPos,rectCols);
			}
			// catch exception
			catch (ECLErr e)
			{
				// Nothing found!
				break;
			}
			// The row starts at full rectangle width and loses one column per DBCS char found. A
			// surrogate pair is skipped as a unit and does not reduce the count.
			rectColsModified = rectCols;
			String line;
			// traverse thru the buff...find out the Unicode0
			if (ps.DBCSsession || ps.bFullUnicodeDSEnabled)
			{
				for (int i=0;i<buff.length;i++)
				{
				   	if (CodePage.IsDBCSChar(buff[i],ps.getCodePage().getFontMetrics(), codePageString, ps.isUnicodeField(startPos +i), bUseAccentedCharacters))
				   	{
				   		// check for surrogate pair and if true skip the next characater
				   		if (((i+1) < buff.length) && (CodePage.isSurrogate(buff[i], buff[i+1])))
				   		{ i++; }
				   		else // not a surrogate pair
				   		{ rectColsModified --; }
					}
				}
			}
			// creating the string without the SOSI
			line = new String(buff,0,rectColsModified);
			if (!caseSense && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices()==null)
				line = line.toLowerCase();
			// if doing DBCS, must remove the SOSI chars
			if (ps.DBCSsession)
			 { line =  ECLScreenReco.massageString(line);  }
			
			if (ps.GetPSBIDIServices() != null) 
			{
				if (ps.getCodePage().IsArabic() && !matchVisual) 
					line = ECLScreenReco.shapePSString(ps,line);
				if (ps.getCodePage().IsArabic()&& matchVisual) 
				{
					// Convert FEB0...String to 06...
					HODbidiOrder hdOrder = new HODbidiOrder();
					char [] linearr = line.toCharArray();
					hdOrder.ConvertFEto06(linearr);
					// Convert 06...0660...string to 06...0030...String
					for(int xx=0; xx< linearr.length; xx++) {
						if( linearr[xx] >= 0x0660 && linearr[xx] <= 0x0669)
							linearr[xx] = (char)(linearr[xx] - (char)0x630);
					}
					line = new String(linearr);
				}
			}	
			if (ps.GetPSVTBIDIServices() != null)
			{
				HODbidiOrder bdOrder = new HODbidiOrder();
				if (ps.getCodePage().IsArabic()) 
				{
					char [] Buffer06 = line.toCharArray();
					bdOrder.ConvertFEto06(Buffer06);
					line = new String(Buffer06);
				}
			}

			// With wrap, every row is concatenated first and the search runs once after the loop,
			// so a string may span a row break. Without wrap, the string must fit inside a single
			// row and the first hit ends the scan.
			if( wrap)
				strBuffer += line;
	        else if( line.indexOf(str) != -1 )
			{ 
				retVal = true;
				break;
			}
			// Move to the same column on the next screen row.
			startPos += numCols;
		}
		if (wrap) 
		{
		    if( strBuffer.indexOf(str) != -1 )
		    retVal = true;
		}
        return retVal;

  }

 private static boolean ZipPrint = false;


	  public void SetZipPrint(boolean zp)
	  {
		ZipPrint = zp;
	  }
  
	  public boolean GetZipPrint()
	  {
		 return ZipPrint;
	       }

 
 protected static boolean compareTextInRectBIDIZipPrint(ECLPS ps, String str, int sRow, int sCol,
							 int eRow, int eCol, int numRows, int numCols,
					 		 boolean caseSense,boolean wrap)
{
  	if (sRow < 0) sRow = numRows + sRow;
	if (sCol < 0) sCol = numCols + sCol;
	if (eRow < 0) eRow = numRows + eRow + 1;
	if (eCol < 0) eCol = numCols + eCol + 1; 
	
//	 check for out of bounds start and end
	if (outOfBounds(numRows, numCols, sRow, sCol) || outOfBounds(numRows, numCols, eRow, eCol)) 
		return false;
	
	int rectRows = eRow - sRow + 1;
	int rectCols = eCol - sCol + 1;

	ECLPSBIDIServices ps_bidi = ps.GetPSBIDIServices();
	// The buffer size assumes 80 columns per row, whatever numCols is.
	int bufferLength= rectRows*80 + rectCols;
	char [] buffer = new char[bufferLength];
	try {
				bufferLength = ps.GetString(buffer,bufferLength, sRow, sCol,bufferLength);
			}
	catch(Exception e)
	{
		System.out.println("cannot get PS");
		e.printStackTrace();
		return false;
	}
	
	String line = new String(buffer);
	if( ps_bidi.isRTLScreen())
	{
		str = replaceToken(str,";pma&","&");
		str = replaceToken(str,";tl&","<");
		str = replaceToken(str,";tg&",">");
		str = replaceToken(str,";touq&","\"");
		str = replaceToken(str,";sopa\\&","'");
	}

	str = ps_bidi.ConvertLogicalToVisual(str,true,!ps_bidi.isRTLScreen());
	str = ps_bidi.ExpandLamAlef(str,str.length(),true,true);
	str = ps_bidi.handleArabicData(str);
	int jj = 0;
	// These two loops remove the no-break space (U+00A0) placed between alef and lam in either
	// order, so the two letters become adjacent. This lets the pair be normalised below.
	while (true)
	{
		if ((jj = str.indexOf("\u0627\u00a0\u0644")) >= 0)
		{
			str = str.substring(0,jj+1) + str.substring(jj+2);
		} 
		else 
			break;
	}
	while (true)
	{
		if ((jj = str.indexOf("\u0644\u00a0\u0627")) >= 0)
		{
			str = str.substring(0,jj+1) + str.substring(jj+2);
		} 
		else
		break;
	}
		
		
	line = ps_bidi.ConvertVisualToLogical(line,!ps_bidi.isRTLScreen(),true);
	line = ps_bidi.ConvertLogicalToVisual(line,true,!ps_bidi.isRTLScreen());
	line = ps_bidi.ExpandLamAlef(line,line.length(),true,true);
	line = ps_bidi.handleArabicData(line);
	
	// The alef-lam order is made the same on both sides, so the direction of the ligature cannot
	// decide the match.
	str = replaceToken(str,"\u0627\u0644","\u0644\u0627");
	line = replaceToken(line,"\u0627\u0644","\u0644\u0627");

	int r = line.indexOf(str);
	if (r > -1)
		return true;

	return false;
	
}

  private static String singleDBCS2double(String inputStr, ECLPS ps, int startPos, 
									int numRows, int numCols, String codePageString, 
									boolean unicodeDS, boolean bUseAccentedCharacters)
  {
    StringBuffer dbcs = new StringBuffer();

    for(int i=0; i<inputStr.length(); i++)
	 {   	
        if(CodePage.IsDBCSChar(inputStr.charAt(i), 
        							codePageString, ps.isUnicodeField(startPos + i), bUseAccentedCharacters))
        {
           	 if(inputStr.charAt(i) == 0x3000)
             {
             	// DBCS text fills two cells per character, so each one is written twice. An
             	// ideographic space becomes two ASCII spaces to match screen text.
             	dbcs.append(' '); dbcs.append(' ');  //single to double,& replace space from US input
		     }
             else
             {
		        dbcs.append(inputStr.charAt(i)); dbcs.append(inputStr.charAt(i));  
             }
        }
        else
           dbcs.append(inputStr.charAt(i));
     }
   return (new String(dbcs));
  }

  private static String singleDBCS2double(String inputStr, 
  									String codePageString, 
									boolean unicodeDS, boolean bUseAccentedCharacters)
  {
  	//NO need get real position as don't care it's unicode data stream here.
    StringBuffer dbcs = new StringBuffer();
    for(int i=0;i<inputStr.length();i++)
   	{  
     	if(CodePage.IsDBCSChar(inputStr.charAt(i), codePageString, false, bUseAccentedCharacters))
       	{ 
            if(inputStr.charAt(i) == 0x3000)
            { 
           		dbcs.append(' ');dbcs.append(' '); 
          	}
          	else  
          	{   
           		dbcs.append(inputStr.charAt(i));dbcs.append(inputStr.charAt(i)); 
          	}
         }
       	 else 
       	 dbcs.append(inputStr.charAt(i));  
    }
    return (new String(dbcs));
  }

	private static String[] getRectStrfromPS(
        ECLPS ps, 
        int sRow, int sCol, int eRow, int eCol, 
        int numRows, int numCols)
	{
		String psStr = new String(ps.getString());//getString doesn't contain so/si
		int numOfRecRows = eRow - sRow + 1;
		int numOfRecCols = eCol - sCol + 1;
		String [] psBlock = new String[numOfRecRows];

		// The PS text has no SO/SI, so each rectangle row is cut directly by offset. Example:
		// sRow=3, sCol=10, width 5 on 80 columns takes substring(169,174).
		for (int i = 0; i < numOfRecRows; i++) {
			//(row-1)*numCols + col =sPos;(row+numOfRecRows)*numRow+col+numOfRecRows =ePos
			psBlock[i]= psStr.substring((sRow+i-1)*numCols + sCol-1,(sRow+i-1)*numCols + sCol+numOfRecCols-1);
		}
				
		return psBlock;
	}

    /**
    * Determines if a String array matches what is on the PS at a specified
    * rectangle.
    * @param ps ECLPS to compare the String Array against.
    * @param blkStr String Array to compare in a rect. on a PS.
    * @param sRow Start row for comparison rectangle.
    * @param sCol Start col for comparison rectangle.
    * @param eRow End row for comparison rectangle.
    * @param eCol End col for comparison rectangle.
    * @param caseSense If true case sensitive comparison otherwise case
    *  is insensitive.
    * @return boolean True if String Array matches in a rect on a PS.
    */
    protected static boolean compareBlockInRect(ECLPS ps, String [] blkStr, int sRow,
							                            int sCol, int eRow, int eCol,
					                                  boolean caseSense)
	{

	boolean retVal	= false;
	int numRows = ps.GetSizeRows();
	int numCols = ps.GetSizeCols();

	retVal = compareBlockInRect(ps,blkStr,sRow,sCol,eRow,eCol,
								numRows,numCols,caseSense);
	return retVal;

	}

    /**
    * Determines if a String array matches what is on the PS at a specified
    * rectangle.
    * @param ps ECLPS to compare the String Array against.
    * @param blkStr String Array to compare in a Rect. on a PS.
    * @param sRow Start row for comparison rectangle.
    * @param sCol Start col for comparison rectangle.
    * @param eRow End row for comparison rectangle.
    * @param eCol End col for comparison rectangle.
    * @param numRows  number of Rows on the PS to compare.
    * @param numCols  number of Columns on the PS to compare.
    * @param caseSense If true case sensitive comparison otherwise case
    *  is insensitive.
    * @return boolean True if String Array matches in a rect on a PS.
    */
    protected static boolean compareBlockInRect(ECLPS ps, String [] blkStr, int sRow,
							                            int sCol, int eRow, int eCol,
														int numRows, int numCols, boolean caseSense)
    {
    	return compareBlockInRect(ps,blkStr,sRow,sCol,eRow,eCol,numRows,numCols,caseSense, false);
	}
    /**
    * Determines if a String array matches what is on the PS at a specified
    * rectangle.
    * @param ps ECLPS to compare the String Array against.
    * @param blkStr String Array to compare in a Rect. on a PS.
    * @param sRow Start row for comparison rectangle.
    * @param sCol Start col for comparison rectangle.
    * @param eRow End row for comparison rectangle.
    * @param eCol End col for comparison rectangle.
    * @param numRows  number of Rows on the PS to compare.
    * @param numCols  number of Columns on the PS to compare.
    * @param caseSense If true case sensitive comparison otherwise case
    *  is insensitive.
    * @return boolean True if String Array matches in a rect on a PS.
    */
    protected static boolean compareBlockInRect(ECLPS ps, String [] blkStr, int sRow,
							                            int sCol, int eRow, int eCol,
														int numRows, int numCols, boolean caseSense, boolean matchvisual)
    {
     String  codePageString = ps.getCodePage().getCodePage();
	 boolean retVal	= false;
	 boolean bUseAccentedCharacters = ps.getCodePage().getAccentedCharactersEnabled();
	 int blkStrIndex = 0; // Index to traverse the number of Strings
								// in the block String array
	 int blkStrMatchCounter = 0; // Number of Strings matched
	 							// in a row.
	 int startPos = (sRow-1)*numCols + sCol;
	 // adjust row/col for negative values
	 if (sRow < 0) sRow = numRows + sRow;
	 if (sCol < 0) sCol = numCols + sCol;
	 if (eRow < 0) eRow = numRows + eRow + 1;
	 if (eCol < 0) eCol = numCols + eCol + 1;

	 // check for out of bounds start and end
	 if (outOfBounds(numRows, numCols, sRow, sCol) || outOfBounds(numRows, numCols, eRow, eCol))
	   return false;

	 // get number of rows on rectangle and use it
	 // for the get from ps
	 int rectRows = eRow - sRow + 1;
	 int rectCols = eCol - sCol + 1;

	 // if not case sense, make everything lower case
	 if (!caseSense && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices()==null)
	 {
		 // Lowercasing rewrites the caller's array in place. The same happens below for SO/SI
		 // removal, shaping and DBCS doubling.
		 for (int i = 0; i < blkStr.length; i++)
			blkStr[i] = blkStr[i].toLowerCase();
	 }
	 // check SO SI message only if it is a PS being processed,
	 // not a string (we don't add SO/SI to fill in for DBCS chars)
	 if (ps.DBCSsession || ps.bFullUnicodeDSEnabled)
	 {
	 	for (int i=0; i < blkStr.length; i++)
		    blkStr[i] = ECLScreenReco.removeSOSI(blkStr[i]);
	 }

	 String [] psBlock = getRectStrfromPS(ps, sRow, sCol, eRow, eCol, numRows, numCols);

	 // if not case sense, make everything lower case
	 if (!caseSense && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices()==null)
	 {
		 for (int i = 0; i < psBlock.length; i++)
			psBlock[i] = psBlock[i].toLowerCase();
	 }
	 
	 if (ps.GetPSBIDIServices() != null) 
	 {
		 for (int i = 0; i < psBlock.length; i++)
		 {
			if (ps.getCodePage().IsArabic()&& !matchvisual) 
				psBlock[i] = ECLScreenReco.shapePSString(ps,psBlock[i]);
			if (ps.getCodePage().IsArabic()&& matchvisual) 
			{
				// Convert FEB0...String to 06...
				HODbidiOrder hdOrder = new HODbidiOrder();
				char [] tempCharArr = psBlock[i].toCharArray();
				hdOrder.ConvertFEto06(tempCharArr);
				// Convert 06...0660...string to 06...0030...String
				for(int xx=0; xx< tempCharArr.length; xx++) 
				{
					if( tempCharArr[xx] >= 0x0660 && tempCharArr[xx] <= 0x0669)
						tempCharArr[xx] = (char)(tempCharArr[xx] - (char)0x630);
				}
				psBlock[i] =new String(tempCharArr);
			}
		 }
		 
		 if (!matchvisual)
		 {
			for (int i = 0; i < blkStr.length; i++) {
				blkStr[i] = ECLScreenReco.shapeBIDIString(ps,blkStr[i]);
			}
		 }
		 if (ps.getCodePage().IsArabic()&& matchvisual) 
		 {
			// Convert FEB0...String to 06...
			HODbidiOrder hdOrder = new HODbidiOrder();
			char [] tempCharArr = null;
			for (int i = 0; i < blkStr.length; i++)
			{
				tempCharArr = blkStr[i].toCharArray();
				hdOrder.ConvertFEto06(tempCharArr);
				// Convert 06...0660...string to 06...0030...String
				for(int xx=0; xx< tempCharArr.length; xx++) 
				{
					if( tempCharArr[xx] >= 0x0660 && tempCharArr[xx] <= 0x0669)
						tempCharArr[xx] = (char)(tempCharArr[xx] - (char)0x630);
				}
				blkStr[i] =new String(tempCharArr);
			}
		}
	 }
	 
	 	if (ps.GetPSVTBIDIServices() != null)
	 	{
		    HODbidiOrder bdOrder = new HODbidiOrder();
		    if (ps.getCodePage().IsArabic())
		    {
		  	  for(int i=0;i< psBlock.length;i++)
		  	  {
		  	  	if (DebugFlag.DEBUG) {
		  	  		if (getMacID() != -1) {
		  			ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
		  					" ECLScreenReco.compareBlockInRect", "compareBlockInRect: Input=", psBlock[i]);
		  	  		}
		  	  	}
		  	  	if (DebugFlag.DEBUG) {
		  	  		if (getTraceLevel().intValue() >= 2) {
		  	  			logRASObj.traceMessage(
		  					"ECLScreenReco.compareBlockInRect : Arabic String before processing is  :"
		  						+ psBlock[i]);
		  	  		}
		  	  	}
		  	  	char [] Buffer06 = psBlock[i].toCharArray();
		  	  	bdOrder.ConvertFEto06(Buffer06);
		  	  	psBlock[i] = new String(Buffer06);
		  	  	if (DebugFlag.DEBUG) {
		  	  		if (getMacID() != -1) {
		  			ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
		  					" ECLScreenReco.compareBlockInRect", "compareBlockInRect: Outputput=", psBlock[i]);
		  	  		}
		  	  	}
		  	  	if (DebugFlag.DEBUG) {
		  	  		if (getTraceLevel().intValue() >= 2) {
		  	  			logRASObj.traceMessage(
		  					"ECLScreenReco.compareBlockInRect : Arabic String After processing is  :"
		  						+ psBlock[i]);
		  	  		}
		  	  	}
		  	  }
		  	}
		  else
		  {
		  	if (ps.GetPSVTBIDIServices().GetTextTypeDisp() == "VISUAL_DISP")
		  	  for(int i=0;i< blkStr.length;i++)
		   	  	blkStr[i] = ECLScreenReco.shapeVTBIDIString(ps,blkStr[i]);
		  }
	   }

	 if (ps.DBCSsession || ps.bFullUnicodeDSEnabled)
	 {
	 	boolean unicodeDS = ps.GetParent().GetUnicodeDataStreamEnabled();
	 	for(int x=0; x<blkStr.length; x++)
	 	{
	 		blkStr[x] =
	 			singleDBCS2double(blkStr[x], ps, startPos, numRows, numCols, 
	 				codePageString, unicodeDS, bUseAccentedCharacters);
	 	}
	 }
	 int colIndex = -1;
	 int blkStrLength = -1;
	 // Only start rows with enough rows below to hold the whole block are tried. A block taller
	 // than the rectangle never enters the loop, and false is returned.
	 for (int j = 0; j <= psBlock.length - blkStr.length; j++)
	 {
		blkStrMatchCounter = 0;
	 	// 'retVal' is used as a flag for the secondary String
		// array matches any part of the PS.

		if (ps.DBCSsession || ps.bFullUnicodeDSEnabled)
			psBlock[j] = ECLScreenReco.massageString(psBlock[j]);
		if (psBlock[j].indexOf(blkStr[0]) != -1)
		{
			int colShifted = 0;
			blkStrMatchCounter = 1;
			// The first line may occur several times in a row. After each failed alignment the row
			// is trimmed past the hit, and colShifted keeps the later lines aligned to the
			// original columns.
			while (psBlock[j].indexOf(blkStr[0]) != -1) // block String array may several offset
								// aginst the PS.
			{
				blkStrMatchCounter = 1;
				retVal = true;									// Initial value of 'retVal'.
				colIndex = psBlock[j].indexOf(blkStr[0]);			// The starting point of the match.
				blkStrLength = blkStr[0].length();

				// The following for loop is used to check whether
				// the Block String array matches against the block.

				for (int i = 1; ((i < blkStr.length) && retVal); i++)
				{
					String nextFullLine = new String(psBlock[j+i]);
					if (ps.DBCSsession || ps.bFullUnicodeDSEnabled)
						nextFullLine = ECLScreenReco.massageString(nextFullLine);
					// The following lines must start exactly at the column where the first line
					// matched, which is why indexOf must return 0.
					String nextLine = new String(nextFullLine.substring(colIndex+colShifted, nextFullLine.length()));
					if (nextLine.indexOf(blkStr[i]) != 0)
					{
						retVal = false;
						break;
					}
					else
						blkStrMatchCounter++;
				}
				// if retVal is still true(after going thru the above for loop) then all
				// of the Strings in the block matched against the PS.
				if (blkStrMatchCounter == blkStr.length)
					return retVal;
				else
				{	// returns the String that appears after the 
					// index to the end of line.
					psBlock[j] = psBlock[j].substring(colIndex+1, psBlock[j].length());
					// Adds the consumed prefix so the next candidate column is an absolute column
					// again.
					colShifted = colShifted + colIndex + 1;
				}
			} // end of while loop
		}
	}
	return retVal;
  }

    /**
     * Method massageString.
     * @param text
     * @return String
     */
static String massageString( String text)
{
	StringBuffer strbuff = new StringBuffer();
	int len = text.length();
	for ( int i = 0; i< len ; i++ )
	{
		// Ideographic space (U+3000) and the SO/SI control chars each become a single space, so
		// the string length is unchanged and positions line up with the plain text.
		if ((text.charAt(i) != 0x3000 ) && (text.charAt(i) != 0xe ) && (text.charAt(i) != 0xf ))
			strbuff.append(text.charAt(i));
		else
			strbuff.append(' ');
	}
	return( new String(strbuff));
}

    /**
     * Remove DBCS SI/SO
     * @param text
     * @return String
     */
    static String removeSOSI( String text)
    {
    	StringBuffer strbuff = new StringBuffer();
    	int len = text.length();
    	for ( int i = 0; i< len ; i++ )
    	{
    		// Same as massageString, except that U+3000 is kept.
    		if ((text.charAt(i) != 0xe ) && (text.charAt(i) != 0xf ))
    			strbuff.append(text.charAt(i));
    		else
    			strbuff.append(' ');
    	}
    	return( new String(strbuff));
    }


	private static boolean checkOIA(ECLOIA oia)
	{
		boolean retVal = false;
		if (oia.InputInhibited() == 0)
			retVal = true;
		return retVal;
	}

	/**
	 * Method outOfBounds.  If rowIn and colIn are negative counts, you MUST
	 * pass the PS parms passed in as negative as well
	 * @param psRows int
	 * @param psCols int
	 * @param rowIn int
	 * @param colIn int
	 * @return boolean
	 */
	protected static boolean outOfBounds(int psRows, int psCols, int rowIn, int colIn)
	{
		// adjust row/col for negative values; shouldn't be used,
		// as the class already handle negative numbers coming
		// in, but in case the PSrows/columns are passed in as
		// negative, handle it
		if (rowIn < 0)
			rowIn = psRows + rowIn ;
		if (colIn < 0)
			colIn = psCols + colIn ;

		// Row and column 0 are accepted as in range even though callers address cells from 1.
		if ((rowIn > psRows) || (rowIn < 0) || (colIn > psCols) || (colIn < 0))
			return true;
		return false;
	}

    /**
    *  Compares an ECLPS against an ECLScreenDesc.  The ECLScreenDesc that
    *  match are then passed to their associated ECLRecoNotify objects.
    *  @param ps The connected PS object
	*  @param screenDescs Vector containing the ECLScreenDesc to compare
    */
    protected void compareScreens(ECLPS ps, Vector screenDescs)
    {
        SDtoNotify    assoc;
        boolean    _ret;

        if (DebugFlag.DEBUG)
		{
        if (id != -1)
				ECLSession.macroTracer.macroTracerMessage
							(2, id,new Date().toString()
													,      " ECLScreenReco.compareScreens"
													,      " Comparing Screen");
		}
        for (int i=0;i<screenDescs.size();i++)
        {
            assoc = (SDtoNotify)screenDescs.elementAt(i);
            assoc.sd.SetMatch(false);

			if(doreco) assoc.clearRecoHandler(ps);

            try
            {
                _ret = IsMatch(oHostid, ps, assoc.sd,id);
                if (!macroMode)
				{
					fireRecoDebug(ps,(ECLScreenDesc)assoc.sd.clone(),_ret);
				}
				if (_ret && assoc.sd.active)
                {
					if (DebugFlag.DEBUG)
					 if (id != -1)
						 {
							 ECLSession.macroTracer.macroTracerMessage(
								  1, id, new Date().toString(),
								  " ECLScreenReco.compareScreens",
								  "HOD_MACRO_TRACER_SCREENS_MATCH",
								  new Object[] {assoc.sd.GetName(),assoc.sd.toString()});
						 }
	                assoc.dispatchEvent(ps);
					screenAlreadyRecoed = true;
				// After the first descriptor that matches and is active, dispatch happens once and
				// the method returns. Descriptors later in the list are not tried.
				return;					// Only want to report once!  Can't run both screens!
                }
            }
            catch (ECLErr e)
            {
		      if (DebugFlag.DEBUG)
 			  if (trace) logRASObj.logException("ECLScreenReco",e);
      		  if (DebugFlag.DEBUG)
			  {
          		if (id != -1)
          			ECLSession.macroTracer.macroTracerMessage(
          						 2,
								 id,
								 new Date().toString(),
								 " ECLScreenReco.compareScreens",
								" Not Matched");
			  }
            }
        }
    }

    /**
    *  Compares the ECLPS's within the session againest the passed in screen descriptor
    *  to see if there is a match and dispatches an event if there is a match.
    *  @param screenDescs    Vector of screen descriptors to compare
    */
    protected void compareScreens(Vector screenDescs)
    {
        SDtoNotify    assoc;
        boolean    _ret;

        if (DebugFlag.DEBUG)
		{
		if (id != -1)
			ECLSession.macroTracer.macroTracerMessage(2, id,new Date().toString()
										,                " ECLScreenReco.compareScreens"
										,                 " Comparing Screen");
		}
        for (int i=0;i<screenDescs.size();i++)
        {

            assoc = (SDtoNotify)screenDescs.elementAt(i);
            assoc.sd.SetMatch(false);

            try
            {
				// A descriptor carrying several hostids must match that many active screens before
				// dispatch. The event goes to the PS where the count is reached.
				int multiHostidNum = assoc.sd.getMultiHostidNum(oHostid);
				int matchCounter = 0;
				ECLPS psTmp = null;
				int j =0;

                //for all the ps/screens do the comparison
                Enumeration e = this.activeScreens.elements();
				while (e.hasMoreElements())
				{
					psTmp = (ECLPS)e.nextElement();
					
					// Transient descriptors keep a previous snapshot slot. Non-transient ones
					// capture the OIA value now, so the match uses the state seen at this pass.
					if (psTmp.GetParent().isUseOIASnapShotForScreenReco())
					{
						if (!assoc.sd.IsTransient())
						{
							oia4snapshot = psTmp.GetParent().GetOIA();
							oiaSnap=oia4snapshot.InputInhibited();
							// One slot per PS that uses snapshots. The array holds 26, and a 27th
							// such PS would index past its end.
							oia4ActiveScreens[j] = oiaSnap;
						}
					}
					
					if(doreco) assoc.clearRecoHandler(psTmp);
				
					if (psTmp.GetParent().isUseOIASnapShotForScreenReco())
					{
						_ret=IsMatch(oHostid, psTmp, assoc.sd, id,oia4ActiveScreens[j]);
				 		j++;
					}
					else
						_ret=IsMatch(oHostid, psTmp, assoc.sd, id,-1);
					if (_ret) matchCounter++;
					if (matchCounter == multiHostidNum)
					{
						if (!macroMode)
						{
							fireRecoDebug(psTmp,(ECLScreenDesc)assoc.sd.clone(),true);
						}
	                	if (_ret && assoc.sd.active)
	                	{
							if (DebugFlag.DEBUG)
							 if (id != -1)
							 ECLSession.macroTracer.macroTracerMessage(1, id,new Date().toString(),
			                                                      " ECLScreenReco.RegisterScreen",
			                                                      "HOD_MACRO_TRACER_RECOGNIZED_SCREEN",
			                                                      new Object[] {assoc.sd.GetName()});
		               		assoc.dispatchEvent(psTmp);
			            	screenAlreadyRecoed = true;
			            	return;		// Only want to report once!
						}
					}
				} // while
				if (matchCounter != multiHostidNum)
				{
					if (!macroMode)
					{
						fireRecoDebug(psTmp,(ECLScreenDesc)assoc.sd.clone(),false);
					}
				}

			}
            catch (ECLErr e)
            {
				if (DebugFlag.DEBUG)
	            if (trace) logRASObj.logException("ECLScreenReco",e);
				if (DebugFlag.DEBUG)
				{
            	if (id != -1)
            		ECLSession.macroTracer.macroTracerMessage(
            												2, id, new Date().toString(),
											                " ECLScreenReco.compareScreens",
													" Not Matched");
				}
            }
        }
    }
    
    protected Vector getNonTransientSD(Vector sds){
    	Vector ret = new Vector(0);
    	for (int i=0;i<sds.size();i++){
    		SDtoNotify assoc = (SDtoNotify)sds.elementAt(i);
    		// if the SD is normal; put it in the non transient pool
    		if (!assoc.sd.IsTransient())
    			ret.addElement(assoc);
    	}
    	return ret;
    }

    protected Vector getTransientSD(Vector sds){
    	Vector ret = new Vector(0);
    	for (int i=0;i<sds.size();i++){
    		SDtoNotify assoc = (SDtoNotify)sds.elementAt(i);
    		// if the SD is transient; put it in the transient pool
    		if (assoc.sd.IsTransient())
    			ret.addElement(assoc);
    	}
    	return ret;
    }

    /**
    *  Called by ECLScreenNotify indicating that the PS has changed and
    *  screen descriptors should be compared.
    *  @param ps The connected PS object which the event comes
    */
    protected void analyzeEvent(ECLPS ps)
    {
      // Once a screen has been recognised, further PS events are ignored until registration or
      // DoReco resets this flag.
      if(screenAlreadyRecoed) return;
	  if (DebugFlag.DEBUG)
	  {
      if (trace) logRASObj.traceEntry(className, "analyzeEvent", ps);
	  }
	  
      if (activeScreens.contains(ps))
      {
        synchronized (this)
        {                                             //Note:  vectorSDtoNotify is SDtoNotify objects
        if (DebugFlag.DEBUG)
		{
			if (id != -1)
				ECLSession.macroTracer.macroTracerMessage(2, id,new Date().toString()
						, " ECLScreenReco.analyzeEvent", " ECLScreenReco.analyseEvent calling Comparing Screens ");
		}
          // Non-transient descriptors get first chance. Transient ones are compared only if none
          // of them matched.
          compareScreens(ps,getNonTransientSD(vectorSDtoNotify));
          // if there is no non-transient screen found; run the transient ones
          if (!screenAlreadyRecoed) 
          	compareScreens(ps,getTransientSD(vectorSDtoNotify));
        }
      }
	  if (DebugFlag.DEBUG)
	  {
      if (trace) logRASObj.traceExit(className, "analyzeEvent", "");
	  }
    }

    /**
    *  Called by ECLScreenNotify indicating that the screen descriptors should be compared.
    */
   protected void analyzeEvent()
   {
     if(screenAlreadyRecoed) return;
	 if (DebugFlag.DEBUG)
	 {
     	if (trace) logRASObj.traceEntry(className, "analyzeEvent", "");
	 }
     synchronized (this)
     {
		 // -1 in every slot means no snapshot, so IsMatch reads the live OIA unless the slot is
		 // refreshed.
		 for (int i=0;i<oia4ActiveScreens.length;++i)
		 {
			 oia4ActiveScreens[i]=-1;
		 }

		if (DebugFlag.DEBUG)
		{
         if (id != -1)
             ECLSession.macroTracer.macroTracerMessage(2, id,new Date().toString()
						, " ECLScreenReco.analyzeEvent", " ECLScreenReco.analyseEvent calling Comparing Screens ");
		}
         compareScreens(getNonTransientSD(vectorSDtoNotify));
          // if there is no non-transient screen found; run the transient ones
          if (!screenAlreadyRecoed) 
          	compareScreens(getTransientSD(vectorSDtoNotify));
     }
	 if (DebugFlag.DEBUG)
	 {
     if (trace) logRASObj.traceExit(className, "analyzeEvent", "");
	 }
   }

    /**
    *  Called by ECLScreenNotify to dispatch stop events to all
    *  registered screen descriptors of the PS.
    *  @param ps The connected PS object which the event comes
    *  @param reason Termination sReturnCode (see PSEVENT_SHUTDOWN)
       These reasons start with PSEVENT_
    */
    protected void generateStops(ECLPS ps, int reason) {
        if (DebugFlag.DEBUG)
        {
        	if (trace) logRASObj.traceEntry(className, "generateStops", ps);
        }
        if (activeScreens.contains(ps)) {
          synchronized (this) {
            SDtoNotify assoc;
            for (int i=0;i<vectorSDtoNotify.size();i++) {
              assoc = (SDtoNotify)vectorSDtoNotify.elementAt(i);
              assoc.dispatchStop();
            }
          }
        }
        if (DebugFlag.DEBUG)
        {
        	if (trace) logRASObj.traceExit(className, "generateStops", "");
        }
    }

    /**
    *  Called by ECLScreenNotify to dispatch error events to all
    *  registered screen descriptors of the PS.
    *  @param ps The connected PS object which the event comes
    *  @param err Thrown ECLErr
    */
    protected void generateErrors(ECLPS ps, ECLErr err) {
        if (DebugFlag.DEBUG)
        {
        	if (trace) logRASObj.traceEntry(className, "generateErrors", ps);
        }
        if (activeScreens.contains(ps)) {
          synchronized (this) {
            SDtoNotify assoc;
            for (int i=0;i<vectorSDtoNotify.size();i++) {
              assoc = (SDtoNotify)vectorSDtoNotify.elementAt(i);
              assoc.dispatchError(ps,err);
            }
          }
        }
        if (DebugFlag.DEBUG)
        {
        	if (trace) logRASObj.traceExit(className, "generateErrors", "");
        }
    }

  protected class SDtoNotify
  {
    public ECLScreenDesc      sd;
    public ECLRecoNotify           rn;
    public Hashtable        dispatchers    = null;    
    
    public SDtoNotify(ECLScreenDesc esd, ECLRecoNotify erecn)
    {
      sd      = esd;
      rn    = erecn;
    }
    
    /**
     * One dispatcher per PS, created lazily. The listener is added on every call, and whether that
     * adds duplicates depends on EventDispatcher.
     */
    EventDispatcher getDispatcher(ECLPS ps){
    	if (dispatchers == null)
    		dispatchers = new Hashtable();
    	EventDispatcher d = (EventDispatcher)dispatchers.get(ps);
    	if (d == null) {
    		d = new EventDispatcher(this, "ECLScreenRecoEvent", ps.GetParent());
    		dispatchers.put(ps,d);
    	}
    	d.addListener(rn);
    	return d;
    }

    void dispatchEvent(ECLPS ps)
    {
	// A dispatcher registered through registerRecoListener takes over all events. The per-PS
	// dispatchers are then never created.
	if(ECLScreenReco.this.mRecoDispatcher == null) 
	{
		getDispatcher(ps).dispatchEvent(new ECLScreenRecoEvent(sd,ps));
	} 
	else
	 ECLScreenReco.this.mRecoDispatcher.dispatchEvent(new ECLScreenRecoEvent(sd, ps));
    }
    
    void dispatchStop()
    {
	if(ECLScreenReco.this.mRecoDispatcher == null)
	{
		// Without a shared dispatcher and without any earlier event for this pair, there is nobody
		// to stop and nothing is sent.
		if(dispatchers ==  null) return;

		Enumeration enum1 = dispatchers.elements();
    	while (enum1.hasMoreElements())
    	{
    		EventDispatcher d = (EventDispatcher)enum1.nextElement();
	    	d.dispatchEvent(new ECLStopEvent(sd,0));
    	}
	} 
	else
	 ECLScreenReco.this.mRecoDispatcher.dispatchEvent(new ECLStopEvent(sd, 0));

    }
    
    void dispatchError(ECLPS ps, ECLErr err)
    {
	if(ECLScreenReco.this.mRecoDispatcher == null)
		getDispatcher(ps).dispatchEvent(new ECLScreenRecoErrorEvent(sd,ps,err));
	else
	 ECLScreenReco.this.mRecoDispatcher.dispatchEvent(new ECLScreenRecoErrorEvent(sd, ps, err));
    }
    
    void clearRecoHandler(ECLPS ps) 
    {
		if (DebugFlag.DEBUG)
		{
			if (trace) logRASObj.traceEntry(ECLScreenReco.this.className, "clearRecoHandler",this);
		}
		RecoEventHandler r = null;
		if(ECLScreenReco.this.mRecoDispatcher == null){
			if (dispatchers == null) {
				// not yet constructed
				if (DebugFlag.DEBUG)
				{
					if (trace) logRASObj.traceMessage("clearRecoHandler: ","dispatchers not yet created for ps "+ps);
				}
				return;
			}
			
			EventDispatcher d = (EventDispatcher)dispatchers.get(ps);
			if (d == null) {
				// no dispatcher for this ps
				if (DebugFlag.DEBUG)
				{
					if (trace) logRASObj.traceMessage("clearRecoHandler: ","no dispatcher for ps "+ps);
				}
				return;
			}
			r = (RecoEventHandler)d.locateHandler(rn);
		} else {
			r = (RecoEventHandler)ECLScreenReco.this.mRecoDispatcher.locateHandler(rn);
		}
		if (r == null) {
			if (DebugFlag.DEBUG)
			{
				if (trace) logRASObj.traceMessage("clearRecoHandler: ","no RecoEventHandler for SDtoNotify "+sd);
			}
			return;
		}
		if (DebugFlag.DEBUG)
		{
			if (trace) logRASObj.traceMessage("clearRecoHandler: ","clearing reco handler for "+sd);
		}
		r.clear();
		if (DebugFlag.DEBUG)
		{
			if (trace) logRASObj.traceExit(ECLScreenReco.this.className, "clearRecoHandler","");
		}
	}
  }      // End of SDToNotify Class.

  class StaticRecoThread extends HODThread{
  	ECLScreenReco owner;
  	public StaticRecoThread(ECLScreenReco owner){
  		this.owner = owner;
  	}
  	@Override
  	public void run(){
		synchronized(recoLock)
		{
		  screenAlreadyRecoed = false;
		  owner.doreco = true;
		  Enumeration e = owner.activeScreens.elements();
		  while (e.hasMoreElements())
			  {
				ECLPS ps = (ECLPS)e.nextElement();
            	  if (DebugFlag.DEBUG)
            	  {
					if (id != -1)
						ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString()
										, " ECLScreenReco.analyzeEvent", " ECLScreenReco.run calling analyzeEvent");
            	  }
			   // analyzeEvent() scans every active PS itself, so calling it once per PS repeats
			   // the whole scan. After the first recognition the flag makes later calls return at
			   // once.
			   owner.analyzeEvent();
			  }
		  owner.doreco = false;
		}
		// DoReco runs only when active is true, so this assignment leaves it true.
		owner.active = true;
  	}
  }    



  private void fireRecoDebug(ECLPS ps,ECLScreenDesc sd,boolean match)
	{
		ECLRecoDebugEvent e = new ECLRecoDebugEvent(this,ps,sd);
		e.SetMatch(match);
		// The debug dispatcher is created on the first debug event. Listeners buffered before then
		// are moved into it, and later add/remove calls go to it directly.
		if (mRecoDebugDispather==null) 
		{	
		synchronized(this)
			{	mRecoDebugDispather = new EventDispatcher(this, "ECLRecoDebugEvent", ps.GetParent());
				for(int i=debugListeners.size()-1;i>=0;i--)
				{	ECLRecoDebugListener erdl  = (ECLRecoDebugListener)debugListeners.elementAt(i);
					mRecoDebugDispather.addListener(erdl);
				}
				debugListeners.removeAllElements();
			}
		}
		mRecoDebugDispather.dispatchEvent( e );
	}

    /**
     * Method clearRecoDispatcher.
     * @param ps
     * @param sd
     * @param rn
     */
    public void clearRecoDispatcher(ECLPS ps, ECLScreenDesc sd, ECLRecoNotify rn)
	{
		if (DebugFlag.DEBUG)
		{
			if (trace) logRASObj.traceEntry(className, "clearRecoDispatcher",sd);
		}
		synchronized(this)
		{
		for (int i=0;i<vectorSDtoNotify.size();i++)
			{	SDtoNotify assoc = (SDtoNotify)vectorSDtoNotify.elementAt(i);
				if (assoc.sd == sd && assoc.rn==rn)
				{	assoc.clearRecoHandler(ps);
					break;
				}
			}
	   	}
		if (DebugFlag.DEBUG)
		{
			if (trace) logRASObj.traceExit(className, "clearRecoDispatcher","");
   		}
	}
	
    /**
     * Method replaceToken.
     * @param str
     * @param token
     * @param sub
     * @return String
     */
    public static String replaceToken(String str, String token, String sub)
    {
        int i = 0;
       
        // Replaces every occurrence. A replacement that contains its own token would never end.
        while ((i = str.indexOf(token)) >= 0)
            str = str.substring(0, i) + sub + str.substring(i+token.length());
        return str;
    }	

    /**
     * Method shapeBIDIString.
     * @param ps
     * @param str
     * @return String
     */
    public static String shapeBIDIString(ECLPS ps, String str)
	{
		
		
		if (DebugFlag.DEBUG)
		{
			if (getMacID() != -1) {
				ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
					" ECLScreenReco.shapeBIDIString", "shapeBIDIString: Input=", str);
			}
		}
		if (DebugFlag.DEBUG) {
			if (ECLScreenReco.getTraceLevel().intValue() >= 2) {
				logRASObj.traceEntry("ECLScreenReco", "shapeBIDIString",
					"Input String is  :" + str);
			}
		}
		HODbidiOrder bdOrder = new HODbidiOrder();
		HODbidiShape bdShape = new HODbidiShape();
		int StartIndex = 0;
		int Index = 0;
		int StringLength = str.length(); // Contains the length of the Input string
	    ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
		
		StringBuffer InvertVisualBuff = new StringBuffer(str);
		// Only reverse the String if the Screen is a RTL Screen
		if (psBIDI.isRTLScreen())
			InvertVisualBuff = InvertVisualBuff.reverse();
		String sSub = new String(InvertVisualBuff);
		//Copy the String into an array of characters. 
		char [] UniBuff = sSub.toCharArray();
		CodePage cp = ps.getCodePage();
		// Create input Attributes which is required by the Order Method.
		HODbidiAttribute inAttr = new HODbidiAttribute(16987135L, 16777232L);
		HODbidiAttribute outAttr =null;
		if (cp.IsArabic())
		{
		    if (psBIDI.isRTLScreen())
		    	outAttr = new HODbidiAttribute(16987135L, 12288L);
		    else
		    	outAttr = new HODbidiAttribute(16987135L, 12288L);
        }
		else
		{
		    if (psBIDI.isRTLScreen())
		    	outAttr = new HODbidiAttribute(16987135L, 16L);
		    else
		    	outAttr = new HODbidiAttribute(16987135L, 16L);
		}
		// for hidden Lam+Alef
		if (cp.IsArabic())
		{
		    // Lam-alef pairs are compressed before ordering, because the screen shows them as one
		    // cell.
		    if (psBIDI.isRTLScreen())
			    UniBuff = bdShape.CompressLamAlef(UniBuff, UniBuff.length,true);
		    else
				UniBuff = bdShape.CompressLamAlef(UniBuff);
		}
		bdOrder.order(inAttr, outAttr, UniBuff);
		// Check whether the ECLScreenDesc is an arabic one
		if (cp.IsArabic())
		{
			if (psBIDI.isRTLScreen())
			{
				outAttr = new HODbidiAttribute(16987135L, 77824L);
			}
			// Shape the logical Order
			bdShape.shape(inAttr, outAttr, UniBuff);
		}
		// Convert back the Converted Unicode Buffer into a String object.
		str = new String(UniBuff);
		if (DebugFlag.DEBUG)
		{
			if (getMacID() != -1) {
				ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
					" ECLScreenReco.shapeBIDIString", "shapeBIDIString: Output=", str);
			}
		}
		if (DebugFlag.DEBUG) {
			if (ECLScreenReco.getTraceLevel().intValue() >= 2) {
				logRASObj.traceExit("ECLScreenReco", "shapeBIDIString",
					"Output String is  :" + str);
			}
		}
		return str;
	}
	
	
	// Method to shape a String for Visual Text only sessions..
    /**
     * Method shapeVTBIDIString.
     * @param ps
     * @param str
     * @return String
     */
	public static String shapeVTBIDIString(ECLPS ps, String str)
	{
		if (DebugFlag.DEBUG)
		{
			if (getMacID() != -1) {
				ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
					" ECLScreenReco.shapeVTBIDIString", "shapeVTBIDIString: Input =", str);
			}
		}
		if (DebugFlag.DEBUG) {
			if (ECLScreenReco.getTraceLevel().intValue() >= 2) {
				logRASObj.traceEntry("ECLScreenReco", "shapeVTBIDIString",
					"Input String is  :" + str);
			}
		}
		HODbidiOrder bdOrder = new HODbidiOrder();
		HODbidiShape bdShape = new HODbidiShape();
		//Copy the String into an array of characters. 
		char [] UniBuff = str.toCharArray();
		// Create input Attributes which is required by the Order Method.
		HODbidiAttribute inAttr = new HODbidiAttribute(16987135L, 16777232L);
        HODbidiAttribute outAttr = new HODbidiAttribute(16987135L, 16L);
		bdOrder.order(inAttr, outAttr, UniBuff);
      	// For RTL screens the string has to be reversed again
      	str = new String(UniBuff);
		StringBuffer InvertVisualBuff = new StringBuffer(str);
		// After ordering, a right-to-left screen needs the result reversed again to match the
		// stored visual text.
		if (ps.isRTLScreen())
		    InvertVisualBuff = InvertVisualBuff.reverse();
		str = new String(InvertVisualBuff);
		if (DebugFlag.DEBUG)
		{
			if (getMacID() != -1) {
				ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
					" ECLScreenReco.shapeVTBIDIString", "shapeVTBIDIString: Output=", str);
			}
		}
		if (DebugFlag.DEBUG) {
			if (ECLScreenReco.getTraceLevel().intValue() >= 2) {
				logRASObj.traceExit("ECLScreenReco", "shapeVTBIDIString",
					"Output String is  :" + str);
			}
		}
		return str;
	}

    /**
     * Method shapePSString.
     * @param ps
     * @param str
     * @return String
     */
	public static String shapePSString(ECLPS ps, String str)
	{
		if (DebugFlag.DEBUG)
		{
			if (getMacID() != -1) {
				ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
					" ECLScreenReco.shapeVTBIDIString", "shapePSString: Input=", str);
			}
		}
		if (DebugFlag.DEBUG) {
			if (ECLScreenReco.getTraceLevel().intValue() >= 2) {
				logRASObj.traceEntry("ECLScreenReco", "shapePSString",
					"Input String is  :" + str);
			}
		}
		HODbidiShape bdShape = new HODbidiShape();
		char [] UniBuff = str.toCharArray();
		HODbidiAttribute inAttr;
		HODbidiAttribute outAttr;

		
	    ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
		// Only the output shaping attribute depends on screen direction. The input attribute is
		// the same in both branches.
		if (psBIDI.isRTLScreen())
		{
			inAttr = new HODbidiAttribute(16987135L, 16L);
			outAttr = new HODbidiAttribute(16987135L, 78080L);
		}
		else
		{//LTR
		inAttr = new HODbidiAttribute(16987135L, 16L);
		outAttr = new HODbidiAttribute(16987135L, 12544L);
		}
		
		bdShape.shape(inAttr, outAttr, UniBuff);
		str = new String(UniBuff);
		if (DebugFlag.DEBUG)
		{
			if (getMacID() != -1) {
				ECLSession.macroTracer.macroTracerMessage(1, getMacID(), new Date().toString(),
					" ECLScreenReco.shapeVTBIDIString", "shapePSString: Output=", str);
			}
		}
		if (DebugFlag.DEBUG) {
			if (ECLScreenReco.getTraceLevel().intValue() >= 2) {
				logRASObj.traceExit("ECLScreenReco", "shapePSString",
					"Output String is  :" + str);
			}
		}
		return str;
	}



}            // End of ECLScreenReco class.
