/*
 * Turns keyboard events and action commands from a host-emulator panel into SendKeyEvents
 * delivered to every registered SendKeyListener. Key events run through the inherited filter
 * chain. This class ends that chain with a FinalFilter and may add a language key layer after the
 * key map. SendKeyProducer and CustomFunctionMgr then turn typed characters and "host", "char" and
 * "custom" commands into key strings. rebuild() refills the shared Data from per-session-type
 * tables found by reflection, plus custom key parameters, and is what reloads them after the
 * session type or code page changes. With DebugFlag.DEBUG set, setTraceLevel splices DebugFilters
 * into the same chain, so each chain edit sits between unlinkFilters and linkFilters.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.HOD.acs.AcsTheme;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

public class DefaultKeyboardRemap extends KeyboardRemap implements TraceProducer
	{
	/**
	 * Prefix of the environment parameters read by addCustomKeys: CustomKeyFunction1,
	 * CustomKeyFunction2 and so on, stopping at the first one that is missing.
	 */
	public static final String CUSTOM_KEY_FUNCTION = "CustomKeyFunction";
	private BaseEnvironment env;
	private HODPanelBean bean;
	private Vector sendKeyListeners;
	/**
	 * Language-specific filter built by setKeyLayer and inserted just after keyMap in filters;
	 * null when no language flag in data selects one.
	 */
	private KeyFilter keyLayer;
	/**
	 * Set by processThisKeyEvent, attached to the next SendKeyEvent and then cleared, so a send
	 * with no key event since the previous send carries null.
	 */
	private KeyEvent lastKeyEvent;
	private ScreenKeyEvent sEvt;
	private int traceLevel;
	private String sessionID;
	private String sessionType;
	private String codePage;
	private DebugActionListener debugActionListener;
	private SendKeyProducer sendKeyProducer;
	private CustomFunctionMgr customFunctionMgr;
	/**
	 * True once assignKeyMap has finished for the current key layer; setKeyLayer resets it so a
	 * new layer is handed over again.
	 */
	private boolean keyMapAssigned;
	
	/**
	* Construct a KeyboardRemap with the given Environment and EmulatorPanel.
	*/
	public DefaultKeyboardRemap(BaseEnvironment env, HODPanelBean bean)
	{
		// initialize the data for KeyboardRemap
		super(new Data(env), bean);
		this.bean = bean;
		this.env = env;

		// Session type "1" makes getClassName pick the 3270 tables; neither call reloads data, so
		// rebuild() is still needed.
		setSessionType("1");
		setCodePage("037");

		// append the final filter
		unlinkFilters();
		// FinalFilter must stay last, because setTraceLevel level 2 counts from the end of filters
		// to place its "NLSLayer " filter.
		filters.addElement(new FinalFilter());
		linkFilters();

		sendKeyListeners = new Vector();
		sendKeyProducer = new SendKeyProducer();
		customFunctionMgr = new CustomFunctionMgr();

		// listen to any keys typed in and pass them on as send key events
		this.addKeyListener(sendKeyProducer);

		// listen for any "host" or "char" actionCommands that we are supposed to handle
		this.addActionListener("host", sendKeyProducer);
		this.addActionListener("char", sendKeyProducer);

		// handle the custom action commands
		this.addActionListener("custom", customFunctionMgr);

		// setupTrace reads bean.getProperties() when DebugFlag.DEBUG is true, so bean must not be
		// null in that case.
		setupTrace();
	}
	
	public ActionListener getSendKeyProducer()
	{
	  // Exposed as a plain ActionListener so other code can route a command through the same ACS
	  // handling and fireSendKeyEvent path as "host" commands.
	  return sendKeyProducer;
	}
	
	/**
	* Fired when we want to set the session type (3270, 5250, VT, etc)
	*/
	public void setSessionType(String sessionType)
	{
		// Kept here for getClassName, getMapFile and the 5250 test in rebuild, and passed to data;
		// nothing is reloaded until rebuild().
		this.sessionType = sessionType;
		data.setSessionType(sessionType);
	}


	/*
	* Fired when we want to set the code page
	*/
	public void setCodePage(String codePage)
	{
		this.codePage = codePage;
		data.setCodePage(codePage);
	}

	/*
	 * Called when something (sessionType, codePage, lists, etc) has changed
	 * Make any changes to data to reflect these values.
	 * This method calls data.notifyChanged(this) when it is done updating
	 * the data structure.
	 */

	public void rebuild()
	{
		// fill in the data layer
		setKeyLayer();
		// After the key layer is rebuilt, data is filled in a fixed order: modifier keys, the
		// session's function table, ACS extras, the host key map, then custom keys. Only then are
		// listeners told through notifyChanged.
		data.clear();
		// add the modifiers
		for (int i = 0; i < Data.MODIFIERS.length; i++)
			data.addNonTypematicKey(String.valueOf(Data.MODIFIERS[i]),
				2);
		
		data.parseFunctionList(getFunctionList());
		if(BaseEnvironment.isAcsPackage())
			AcsMapFunctions.addMoreFunctions(data, sessionType.equals("2") ? true : false);
		data.parseMapFile(getMapFile());
		addCustomKeys();
		data.notifyChanged(this);
	}

	public void addSendKeyListener(SendKeyListener sl)
	{
	  // Vector allows duplicates, so a listener added twice gets each SendKeyEvent twice; each
	  // remove call drops one occurrence.
	  sendKeyListeners.addElement(sl);
	}

	public void removeSendKeyListener(SendKeyListener sl)
	{
	  sendKeyListeners.removeElement(sl);
	}
	
	/**
	 * The event is recorded in lastKeyEvent before any check. Returns false for a consumed event
	 * or for a ScreenKeyEvent already marked processed. A ScreenKeyEvent is marked on its first
	 * pass, so the same event arriving again is ignored.
	 */
	private boolean processThisKeyEvent(KeyEvent e)
	{
		lastKeyEvent = e;
		if (lastKeyEvent instanceof ScreenKeyEvent)
		{
		  sEvt = (ScreenKeyEvent)lastKeyEvent;
		  if (sEvt.processed) return false;
		  sEvt.processed = true;
		}
		if (e.isConsumed()) return false;
		return true;
	}
	
	public void keyPressed(KeyEvent e)
   {
	   // Only accepted events reach the inherited filter chain.
	   if (processThisKeyEvent(e)) super.keyPressed(e);
   }
	public void keyTyped(KeyEvent e)
   {
	   if (processThisKeyEvent(e)) super.keyTyped(e);
   }
	public void keyReleased(KeyEvent e)
   {
	   if (processThisKeyEvent(e)) super.keyReleased(e);
   }

	/**
	 * setTraceLevel(0) first strips any DebugFilters, and the field is then set back to its old
	 * value. The chain stays unlinked while keyLayer is removed, rebuilt and reinserted.
	 */
	private synchronized void setKeyLayer()
	{
		int traceLevel = this.traceLevel;
	    this.setTraceLevel(0);
	    this.traceLevel = traceLevel;
	    unlinkFilters();
	    keyMapAssigned = false;
	    if (keyLayer != null) filters.removeElement(keyLayer);
	    
	    // Slot right after keyMap; if keyMap is not in filters, indexOf gives -1 and the layer
	    // goes to the front.
	    int i = filters.indexOf(keyMap)+1;
	    String s = null;
	    
	    // Later tests overwrite s, so with several flags set the priority is Hindi, then Lao,
	    // Vietnam, Thai, BIDI.
	    if (data.isBIDI) s = "com.ibm.eNetwork.beans.HOD.BIDI.KeyMapBIDI";
        if (data.isThai) s = "com.ibm.eNetwork.beans.HOD.THAI.KeyMapTHAI";
        if (data.isVietnam) s = "com.ibm.eNetwork.beans.HOD.vietnam.KeyMapVietnam";
        if (data.isLao) s = "com.ibm.eNetwork.beans.HOD.lao.KeyMapLao"; 
		if(data.isHindi) s = "com.ibm.eNetwork.beans.HOD.hindi.KeyMapHindi";
	    if (s != null)
		{
			Class arr[] = new Class[] {String.class,String.class};
			Object obj[] = new Object[]{sessionType, codePage};
			try
			{
				// Built by name through its (String, String) constructor with session type and
				// code page; on failure the stack trace is printed and nothing is inserted.
				keyLayer = (KeyFilter)Class.forName(s).getConstructor(arr).newInstance(obj);
				filters.insertElementAt(keyLayer,i);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
	    	keyLayer = null;
	    assignKeyMap();

	    setTraceLevel(this.traceLevel);
	    linkFilters();
    }

	/**
	 * Runs once per key layer, and only after the bean has a host terminal, so calls from
	 * fireSendKeyEvent keep retrying until a terminal exists. For Vietnamese, Lao and Thai, the
	 * result of SessionManager.setKeyMap decides whether the step counts as done, and a false
	 * result is retried on the next send.
	 */
	private void assignKeyMap()
	{
		if (!keyMapAssigned && bean != null && bean.getHostTerminal() != null)
		{
			// For VISUALLY ORDERED text
			if (data.isVietnam || data.isLao|| data.isThai)
				keyMapAssigned = SessionManager.setKeyMap(bean.getHostTerminal(), keyLayer);
			else {
				keyMapAssigned = true;
			}
		}
	}

	private void fireSendKeyEvent(String s)
	{
	  assignKeyMap();
	  if (!data.isAPL)
	  {
		String enDash = String.valueOf('\u203E');
	  	String notSign= String.valueOf('\u00AF');
	  	// Outside APL sessions on code pages 930, 939 or 1399, a string that is exactly U+00AF is
	  	// sent as U+203E; longer strings pass unchanged.
	  	if ((s.equals(notSign))&&((codePage.equals("930"))||
  	  		(codePage.equals("939"))||(codePage.equals("1399"))))
		{
  		  	s = enDash;
		}
      }
	  SendKeyEvent send = new SendKeyEvent(bean, s, lastKeyEvent);
	  if (DebugFlag.DEBUG && traceLevel>0)
		bean.traceMessage(" SendKeyEvent( "+send.getKeys()+" ), "+lastKeyEvent);
	  // Cleared so the next SendKeyEvent does not reuse this key event.
	  lastKeyEvent = null;
	  Vector v;
	  // Listeners are copied under the Vector's lock, so one that adds or removes listeners inside
	  // sendKeys does not disturb this loop.
	  synchronized(sendKeyListeners)
	  	{ v = (Vector)sendKeyListeners.clone(); }
	  for (int i=0; i<v.size(); i++)
	    ((SendKeyListener)v.elementAt(i)).sendKeys(send);
	}

	/*
	* Gets the function list for the current session type
	*/
  	private Hashtable getFunctionList()
  	{
	   	try
	    	{
			// With session type "1" this reads the static field list of Functions3270; any
			// reflection failure yields an empty table.
			Class c = Class.forName(getClassName("Functions"));
			Field f = c.getField("list");
			return (Hashtable)f.get(null);
	      }
	   	catch (Exception e)
	     { return new Hashtable(); }
  	}

	/*
	* Gets the map of host keys for the current session type
	*/
  	private String[] getMapFile()
  	{
		try
	    	{
		   	// In the ACS package only type "1" gets the 3270 map; every other type, not just "2",
		   	// gets the 5250 map.
		   	if(BaseEnvironment.isAcsPackage())
		   	{
			   	if(sessionType.equals("1"))
			   		return AcsMapFunctions.MAP_3270;
		   		else // sessionType == 5250
		   			return AcsMapFunctions.MAP_5250;
			}
			else
			{
				Class c = Class.forName(getClassName("Map"));
				Field f = c.getField("map");
				
				return (String[] )f.get(null);

			}
        		}
	    catch (Exception e)
	     { return new String[0]; }
  	}
    
	/**
	* This adds a helper class name to the base location
	*/
	private String getClassName(String s)
		{
		// For example, "Map" with session type "3" ends in MapVT; an unlisted type leaves the
		// prefix plus s with no suffix.
		String s2 = "com.ibm.eNetwork.beans.HOD.keyremap."+s;
		if (sessionType.equals("1")) s2 += "3270";
		if (sessionType.equals("2")) s2 += "5250";
		if (sessionType.equals("3")) s2 += "VT";
		if (sessionType.equals("4")) s2 += "CICS";
		return s2;
	  }


	// Methods for Custom functions

	private void addCustomKeys()
	{
	  // Numbering stops at the first missing parameter, so with 1, 2 and 4 set, 4 is never read.
	  // Each value is "label|function", split at the first '|' with the rest decoded. For example,
	  // "Hello|abc^M" adds "abc" plus a carriage return under label "Hello". Values without '|'
	  // are skipped, and an exception in one entry is printed without stopping the loop.
	  int pdx = 1;
	  String parm = env.getParameter(CUSTOM_KEY_FUNCTION + pdx);
        while(parm!=null)
        {
		  try 
		  {
              int index = parm.indexOf("|");
			  if (index != -1)
			  {
			  String label = parm.substring(0, index);
			  String function = decodeCustomString(parm.substring(index+1));
			  data.addFunction(function, data.getCodePageFlags(), "custom", label, 2);
			  }
		  }
		  catch (Exception e)
		  {
			e.printStackTrace();
		  }
		  // Pre-increment, so the next name read is CustomKeyFunction2, then 3, and so on.
		  parm = env.getParameter(CUSTOM_KEY_FUNCTION + ++pdx);
  		}

	}

	/**
	* Decodes \\uXXXX escapes and ^X control characters in a custom key string.
	* Returns the original string if it can't be decoded.
	*/
	public static String decodeCustomString(String s)
	{
	  // A backslash followed by u takes the next four characters as hex, so backslash, u, 0041
	  // gives 'A'; a backslash before any other character keeps both. A doubled caret gives one
	  // caret. A caret before a character at or above 'A' gives that character minus 64, so ^A is
	  // 1 and ^[ is 27; a caret before a lower character drops both. Any exception, such as too
	  // few hex digits, returns the whole input unchanged.
	  try
	  {
		StringBuffer sb = new StringBuffer(s.length());
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
		  char c = chars[i];
		  switch (c)
		  {
			case '\\':
			  // At the end of the input the index runs past the array, c keeps the backslash, and
			  // a trailing backslash comes out doubled.
			  try { c = chars[++i]; }
			  catch (ArrayIndexOutOfBoundsException e) {}
			  if (c == 'u')
			  {
				sb.append((char)Integer.valueOf(new String(chars, i+1, 4), 16).intValue());
				i += 4;
			  }
			  else
				sb.append("\\" + c);
			  break;

			case '^':
			  // At the end of the input c keeps the caret, which passes the caret test, so a
			  // trailing caret is kept.
			  try { c = chars[++i]; }
			  catch (ArrayIndexOutOfBoundsException e) {}
			  if (c == '^')
				sb.append('^');
			  else if (c >= 'A')
				sb.append((char)(c - 64));
			  break;

			default:
			  sb.append(c);
			  break;
		  }
		}
		return sb.toString();
	  }
	  catch (Exception e)
	  {
		System.out.println("Exception decoding custom key " + s);
		e.printStackTrace();
		return s;
	  }
	}
	

  	/**
  	 * It drops a carriage return unless Ctrl is down, then drops any other character below space
  	 * unless the session is VT, so Ctrl plus carriage return stops here outside VT. A backslash
  	 * becomes U+00A5 for Japan or U+20A9 for Korea, Korea winning if both flags are set, before
  	 * fireKeyEvent passes the event on.
  	 */
  	private class FinalFilter extends KeyFilter
	{
	  public FinalFilter() { super(); }
	  public void keyTyped(KeyEvent e)
	    {
        char c = e.getKeyChar();
        if (c == '\r' && !e.isControlDown()) return;
        if (c < ' ' && !data.isVT) return;
		if (c == '\\') // Double byte backslash
		{
			if(data.isJapan) // Japanese
				e.setKeyChar('\u00A5');	// Japanese Yen symbol
			if(data.isKorea) // Korean
				e.setKeyChar('\u20A9');
		}
	    fireKeyEvent(e);
	    }
	}


  	private class CustomFunctionMgr implements ActionListener
	{
	  public CustomFunctionMgr() { super(); }
	  /**
	   * A command that data does not know as a default function loses its first five characters
	   * before sending; a default function is sent as is.
	   */
	  public void actionPerformed(ActionEvent e)
	    {
		String actionCommand = e.getActionCommand();
		if (!data.isDefaultFunction(actionCommand))
			actionCommand = actionCommand.substring(5);
		fireSendKeyEvent(actionCommand);
	    }
	}

  	/**
  	 * keyPressed acts only in APL sessions, sending the key's character when Data.hashKey of the
  	 * event is found in aplCharSet.
  	 */
  	private class SendKeyProducer extends KeyAdapter implements ActionListener
	{
	  public void keyPressed(KeyEvent e)
	    {
         if(data.isAPL)
         {
	        if (data.aplCharSet.get(Data.hashKey(e)) != null)
				fireSendKeyEvent(String.valueOf(e.getKeyChar()));
         }
		}
	
	  public void keyTyped(KeyEvent e)
	    {
	    if (e.isConsumed())
	      {
	      return;
	      }
	    switch (e.getKeyChar())
	      {
	      // Literal brackets are doubled, to "[[" and "]]", which keeps them apart from the single
	      // brackets around function names such as "[enter]".
	      case '[':
	        fireSendKeyEvent("[[");
	        break;
	
	      case ']':
	        fireSendKeyEvent("]]");
	        break;
	
	      default:
	        fireSendKeyEvent(String.valueOf(e.getKeyChar()));
	      }
	    }
	    
	  /**
	   * Listens "host" actions and sends those characters to the host.
	   *
	   */
	   public void actionPerformed(ActionEvent e)
	     {
		if (BaseEnvironment.isAcsPackage())
		{
		  try
		  {
			// The session id is the text after "[session", cut at the first ']' unless that is its
			// first character, so "[session2]" jumps to "2".
			if (e.getActionCommand().startsWith("[session"))
			{
				LogUtility.logConfig("Invoking actionPerformed for " + e.getActionCommand());
				String id = e.getActionCommand().substring("[session".length());
				if (id.indexOf(']') > 0) id = id.substring(0, id.indexOf(']'));
				SessionManager.jumpToSession(id);
				return;
			}
			
			if (e.getActionCommand().startsWith("[view"))
			{
				LogUtility.logConfig("Invoking actionPerformed for " + e.getActionCommand());
				// Only the one character after "[view" is read, so "[view12]" shows view 1. A
				// non-digit throws, the Throwable is swallowed and the command falls through to
				// fireSendKeyEvent.
				int viewId = Integer.parseInt(Character.toString(
						e.getActionCommand().charAt("[view".length())));
				SessionManager.showView(viewId);
				return;
			}
			if (AcsTheme.fireAcsAction(this,e.getActionCommand())) return;
		  }
		  catch (Throwable t){/* do nothing if Acs class not avail */}
		}
		// Reached outside the ACS package, when no ACS handler claims the command, or after any
		// Throwable in that branch.
		fireSendKeyEvent(e.getActionCommand());
	     }
	}
	
	/**
	* This row of debugging methods have everything to do with
	* dynamically creating and then inserting trace filters
	* at different levels.
	*/
	
	public void setupTrace()
	{
		// Fires a TraceEvent with code 0 carrying the bean's sessionID property, or "?" when it is
		// absent; dispose fires one with code 1.
		if (DebugFlag.DEBUG)
		{
			sessionID = bean.getProperties().getProperty("sessionID");
			if (sessionID == null) sessionID = "?";
			bean.fireTraceEvents(new TraceEvent(this, this,
				0, sessionID));
		}
	}
	
	public void dispose()
	{
		// data is cleared whether or not debugging is on.
		if (data != null) data.clear();
	  	if (DebugFlag.DEBUG)
	  	{
			sessionID = bean.getProperties().getProperty("sessionID");
			if (sessionID == null) sessionID = "?";
			bean.fireTraceEvents(new TraceEvent(this, this,
				1, sessionID));
		}
	}
	
	/**
	 * Does nothing when DebugFlag.DEBUG is false or the level is unchanged. All DebugFilters are
	 * removed first. The DebugActionListener is dropped at level 0 and added once at any other
	 * level. Level 2 inserts a filter before the second-to-last element unless that is a KeyMap,
	 * and level 3 puts one before every filter. Levels 1 and 2 also get an unnamed DebugFilter at
	 * the front, but level 3 does not.
	 */
	public synchronized void setTraceLevel(int traceLevel)
	{
		if (DebugFlag.DEBUG)
		{
			if (this.traceLevel == traceLevel) return;
			this.traceLevel = traceLevel;
	
			unlinkFilters();
			try
			{
		      // remove any previous DebugFilters and clear the DebugActionListener
		      for (int i=0; i<filters.size(); )
			{
			  if (filters.elementAt(i) instanceof DebugFilter)
			    {
			    filters.removeElementAt(i);
			    continue;
			    }
			  i++;
			}
	
	      if (this.traceLevel == 0)
		{
		  if (debugActionListener != null)
		    {
		    removeActionListener(debugActionListener);
		    debugActionListener = null;
		    }
		}
	      else
		{
		  if (debugActionListener == null)
		    {
		    debugActionListener = new DebugActionListener();
		    addActionListener(debugActionListener);
		    }
		}
	
	      switch (this.traceLevel)
			{
				case 1:
		      		break;
		    
		    	case 2:
		      		{
			  		// With FinalFilter last, this is the filter just before it; a chain of fewer
			  		// than two elements throws here after the removals are done.
			  		int i = filters.size()-2;
			  		if (!((KeyFilter)filters.elementAt(i) instanceof KeyMap))
			    		{
				    	filters.insertElementAt(new DebugFilter("NLSLayer ", bean), i);
						}
		      		}
		      		break;
	
				case 3:
					// Walking backwards keeps unvisited indices stable as each filter is inserted;
					// each label is the filter's simple class name, such as "FinalFilter".
					for (int i=filters.size()-1; i>=0; i--)
						{
				  		String s = ((KeyFilter)filters.elementAt(i)).getClass().getName();
						s = s.substring(s.lastIndexOf(".")+1);
						filters.insertElementAt(new DebugFilter(s, bean), i);
						}
		      		break;
	
				default:
		      		break;
	    		}
	
			  // only levels 1 and 2 get the leading filter
			  if (this.traceLevel == 1 || this.traceLevel == 2)
			  	filters.insertElementAt(new DebugFilter("", bean), 0);
				}
			catch (Exception ex)
				{
				// leave the filters as they are
				}
	
			linkFilters();
		}
	}

	public int getTraceLevel() { return traceLevel; }
	
	public String getComponent() { return "KeyRemap"; }
	
	public String getFunction() { return "Host On-Demand"; }
	
	/**
	 * Added by setTraceLevel at any nonzero level and removed at level 0.
	 */
	public class DebugActionListener implements ActionListener
		{
		/**
		* Listens for any unconsumed "actionEvent" actions from
		* the keyAdapter.
		* We use this ONLY if DebugFlag.DEBUG is true.
		*/
		public void actionPerformed(ActionEvent e)
		  {
		  if (DebugFlag.DEBUG && traceLevel>0)
		    bean.traceMessage(" ActionEvent( "+e.getActionCommand()+" ), "+lastKeyEvent);
		  }
		}
	
	// Sometimes we need this info
	public KeyMap getKeyMap() { return keyMap; }
	}
