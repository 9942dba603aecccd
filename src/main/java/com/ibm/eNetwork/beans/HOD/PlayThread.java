/*
 * Plays a macro by registering screen descriptions with a screen recognizer, running a screen's
 * actions each time it is recognized, and then registering the screens expected next. The
 * constructor attaches the macro's presentation space and the presentation space of each active
 * session whose host id appears in a screen description. run() fires any initial prompt and the
 * debug start event, then initReco registers the first screens and activates recognition. Each
 * match arrives in the synchronized NotifyEvent, which takes screenMutex, checks the screen
 * against the pending next screens and the reco limit, and calls playActions, which sleeps,
 * registers the next screens, starts their timer and releases the mutex. When a timer expires,
 * timeout either feeds a pending screen back into NotifyEvent or aborts the macro, and dispose
 * detaches everything.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLRecoNotify;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.MacroTracer;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugListener;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStartEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopListener;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Contains the logic for maintaining screen recognition while a macro plays.
 */
class PlayThread extends Thread implements ECLRecoNotify, ECLRecoDebugListener
{
	/**
	 * Screen descriptions currently registered with eclSR. initReco creates it, clearReco empties
	 * it for non-transient screens, and nextReco refills it before registering the whole vector in
	 * one call.
	 */
	private Vector regScreens;
	// macro related objects
	protected Macro mMacro;

	/**
	 * Recognizer that calls NotifyEvent on a match. In macro mode it is built with this object and
	 * the macro's session.
	 */
	private ECLScreenReco eclSR;
	/**
	 * Set by pause() and cleared by play(). NotifyEvent ignores matches while it is true.
	 */
	private boolean mPause = false;

	/**
	 * Next screens expected after the last non-transient screen played. It stays null until
	 * nextReco first runs, and verifyNextScreen and timeout treat null as "no expectation yet".
	 */
	protected MacroNextScreens pendingNxtScrns;
	/**
	 * Last non-transient screen matched. verifyNextScreen uses its name to stop the timer that was
	 * started for it.
	 */
	private MacroScreen mPrevScreen;
	/**
	 * Screen being processed by the current NotifyEvent. handleRecoLimit may replace it with a
	 * goto screen.
	 */
	private MacroScreen mCurrMacScreen;
	/**
	 * Acquired at the start of each NotifyEvent. playActions releases it on its normal exits, and
	 * NotifyEvent releases it after a handled reco limit.
	 */
	private SimpleMutex screenMutex;
	private NCoDMsgLoader nls;
	/**
	 * True while run() is setting up recognition. dispose interrupts this thread only while this
	 * flag is set and the thread is alive.
	 */
	private boolean alive = false;
	/**
	 * Read by dispose and handleRecoLimit: when it is true, dispose returns at once and
	 * handleRecoLimit reports the screen as handled.
	 */
	private boolean disposed = false;
	/**
	 * True once initReco has registered a start screen. The first match of a start screen clears
	 * it and the timers instead of checking the pending next screens.
	 */
	private boolean usedStartScrn = false;
	/**
	 * Set and cleared by fireMacroDebug. Compared ignores recognizer debug events while it is
	 * false.
	 */
	private boolean mInDebugMode;
	/**
	 * Descriptions of transient screens. They are registered with every set of next screens, so
	 * they can be matched at any step.
	 */
	private Vector transientScreens = new Vector();
	/**
	 * Used as a set of host ids, with each key mapped to itself. Every host is attached once here
	 * and detached once in dispose.
	 */
	private Hashtable htAddPS = new Hashtable();
	/**
	 * Match flag of the last recognizer comparison reported to the debug listeners in Compared.
	 */
	boolean mInMatchedScreen;

	/**
	 * Builds the recognizer and attaches the presentation spaces. addedPS becomes true only after
	 * every presentation space has been attached, so the catch detaches the macro's own PS only if
	 * the failure happened after that point.
	 */
	PlayThread(Macro macro)
	{
		ECLSession.macroTracer.macroTracerMessage(1, macro.id, new Date().toString(), " PlayThread.PlayThread", "HOD_MACRO_TRACER_PLAYING_MACRO", new Object[] { macro.getMacroName() });
		boolean addedPS = false;
		try
		{
			setName("Macro_PlayThread");
			mMacro = macro;
			nls = mMacro.nls;
			// Macro mode passes this object and the macro's session to the recognizer; otherwise
			// the one-argument constructor is used.
			if (mMacro.macroMode == true)
				eclSR = new ECLScreenReco(false, this, mMacro.eclSess);
			else
				eclSR = new ECLScreenReco(false);
			// update per-screen TN inter-xfer delay
			// only retrieve the delay value if this session does not have Enhanced TN contention
			if ((mMacro.macScreens != null) && (mMacro.eclSess != null) && (mMacro.eclSess.GetOIA() != null))
				mMacro.eclSess.GetOIA().setOIAEventDelay(mMacro.macScreens.getDelayIfNotEnhancedTN());
			// check to see if macro contains a custom printer driver
			if (mMacro.getMacroPrinterDriver() != null)
				eclSR.SetZipPrint(true);
			else
				eclSR.SetZipPrint(false);
			// This is here because we only know if the tracing is on or the
			// tracer is needed here.
			if (ECLSession.macroTracer.isMacroTracerOn() == true)
				eclSR.setID(mMacro.id);
			// Mode and original host id are set before any PS is attached. Every later
			// RegisterScreen call passes ORIGINAL_HOSTID.
			eclSR.setMacroMode(mMacro.macroMode);
			eclSR.setOriginalHostid(mMacro.ORIGINAL_HOSTID);
			// The macro's own PS is attached with its event type. dispose and the catch detach it
			// with the same pair.
			eclSR.AddPS(mMacro.eclPS, mMacro.mPSEventType);
			Hashtable hosts = null;
			String tempHostid = null;
			Enumeration screens = null;
			ECLScreenDesc tempDesc = null;
			Vector multiHosts = new Vector();
			htAddPS = new Hashtable();
			// Collect the multi-host table of every screen that has a description. Screens without
			// a description contribute no hosts.
			screens = mMacro.macScreens.screens();
			while (screens.hasMoreElements())
			{
				tempDesc = ((MacroScreen) screens.nextElement()).getDescription();
				if (tempDesc != null)
					multiHosts.addElement(tempDesc.getMultiHostids());
			}
			// Flatten the host ids into htAddPS so that duplicates collapse. Example: one screen
			// naming hosts A and B and another naming B and C give the keys A, B and C.
			for (int i = 0; i < multiHosts.size(); i++)
			{
				hosts = (Hashtable) multiHosts.elementAt(i);
				for (Enumeration e = hosts.keys(); e.hasMoreElements();)
				{
					tempHostid = (String) e.nextElement();
					htAddPS.put(tempHostid, tempHostid);
				}
			}
			ECLSession tempECLSession = null;
			// Only hosts with an active session get their PS attached, and dispose repeats the
			// contains check before detaching.
			for (Enumeration e = htAddPS.keys(); e.hasMoreElements();)
			{
				tempHostid = (String) e.nextElement();
				if (ActiveSessionManager.contains(tempHostid))
				{
					tempECLSession = ActiveSessionManager.getActiveSession(tempHostid);
					ECLPS tempeclPS = tempECLSession.GetPS();
					eclSR.AddPS(tempeclPS);
                    // Each extra PS takes the macro-level setting for suppressing clear events.
                    tempeclPS.SetSuppressClearEvent(mMacro.macScreens.isSuppressClearEvent());
				}
			}
			addedPS = true;
			mPause = false;
			screenMutex = new SimpleMutex();
		}
		catch (Exception e)
		{
			if (addedPS)
				eclSR.RemovePS(mMacro.eclPS, mMacro.mPSEventType);
			mMacro.logExceptionEntry("Macro.PlayThread(Macro): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
			return;
		}
	}

	/**
	 * Detaches everything. It interrupts a still-running run(), clears this thread's timers, fires
	 * the debug stop event, detaches the macro PS and each active extra host PS, deactivates the
	 * recognizer and disposes it. removedPS is set just before the first RemovePS, so the catch
	 * does not try that removal again if it fails.
	 */
	public void dispose()
	{
		if (disposed)
			return;
		boolean removedPS = false;
		try
		{
			// if thread was terminated w/o notification, interrupt thread
			if ((this.isAlive() == true) && alive)
			{
				this.interrupt();
			}
			// clear any pending notifications
			mMacro.timer.clearTimer(this);
			// fire MacroDebug stop event
			fireMacroDebug(false);
			removedPS = true;
			eclSR.RemovePS(mMacro.eclPS, mMacro.mPSEventType);

			for (Enumeration e = htAddPS.keys(); e.hasMoreElements();)
			{
				String tempHostid = (String) e.nextElement();
				if (ActiveSessionManager.contains(tempHostid))
					eclSR.RemovePS(ActiveSessionManager.getActiveSession(tempHostid).GetPS());
			}
			eclSR.SetActive(false);
			eclSR.UnregisterAllScreens();
			// The debug listener is added in run() only when macroMode is false, so it is removed
			// under the same condition.
			if (mMacro.macroMode == false)
				eclSR.RemoveECLRecoDebugListener(this);
			eclSR.dispose();
		}
		catch (Exception e)
		{
			if (!removedPS && (mMacro.eclPS != null))
				eclSR.RemovePS(mMacro.eclPS, mMacro.mPSEventType);
			mMacro.logExceptionEntry("Macro.PlayThread.dispose(): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
			return;
		}
	}

	/**
	 * Starts playing: fires the initial prompt if needed, then enables screen recognition.
	 */
	public void run()
	{
		try
		{
			// Marks run() active so that dispose can interrupt it. A cancelled initial prompt
			// stops the macro before any screen is registered.
			alive = true;

			if (mMacro.macroMode == false)
				eclSR.AddECLRecoDebugListener(this);
			// clear all prompt values
			mMacro.macPrompts.clearPromptValues();
			// check if initial prompt should be fired
			if (checkInitPrompt()) // indicates to stop
			{
				// Clear the current play screen so that no screen is reported as playing when the
				// macro stops here.
				mMacro.mCurrPlayScreen = null;
				mMacro.stop();
				return;
			}
			// fire MacroDebug start event
			fireMacroDebug(true);
			// enable/init Reco process
			initReco();
			// Once initReco returns, later dispose calls no longer interrupt this thread.
			alive = false;
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.run(): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
	}

	/**
	 * Pausing stops the timers and the recognizer together. NotifyEvent also returns early while
	 * mPause is set.
	 */
	public void pause()
	{
		try
		{
			mPause = true;
			mMacro.timer.pauseTimer(this);
			eclSR.SetActive(false);
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.pause(): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
	}

	/**
	 * Only a paused player is resumed: timers, then the recognizer, then a DoReco call, in the
	 * same order initReco uses. Calling play() when not paused changes nothing.
	 */
	public void play()
	{
		try
		{
			if (mPause)
			{
				mMacro.timer.resumeTimer(this);
				eclSR.SetActive(true);
				eclSR.DoReco();
			}
			mPause = false;
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.play(): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
	}

	/**
	 * Appends the transient descriptions to regScreens without registering them. Callers then
	 * register the whole vector in one RegisterScreen call.
	 */
	private void addTransientScreens()
	{
		ECLScreenDesc tmpScreen = null;
		for (int i = 0; i < transientScreens.size(); i++)
		{
			tmpScreen = (ECLScreenDesc) transientScreens.elementAt(i);
			regScreens.addElement(tmpScreen);
		}
	}

	/**
	 * Registers each transient description on its own with the recognizer and records it in
	 * regScreens. initReco uses it after the first screens.
	 */
	private void registerTransientScreens(boolean dereg)
	{
		ECLScreenDesc tmpScreen = null;
		for (int i = 0; i < transientScreens.size(); i++)
		{
			tmpScreen = (ECLScreenDesc) transientScreens.elementAt(i);
			eclSR.RegisterScreen(mMacro.ORIGINAL_HOSTID, tmpScreen, this, false);
			regScreens.addElement(tmpScreen);
		}
	}

	/**
	 * Unregisters each transient description and leaves regScreens untouched.
	 */
	private void unRegisterTransientScreens()
	{
		for (int i = 0; i < transientScreens.size(); i++)
			eclSR.UnregisterScreen((ECLScreenDesc) transientScreens.elementAt(i), this);
	}

	/**
	 * Sets up the first recognition round. It clears old registrations, resets the match counters
	 * and pauses the timer, then registers the first screens and the transient screens. Finally it
	 * activates the recognizer, resumes the timer and calls DoReco.
	 */
	private void initReco()
	{
		try
		{
			eclSR.UnregisterAllScreens();

			regScreens = new Vector();
			// init recoIncrement in MacroScreen objects
			resetRecoIncrement();
			// stop timer until actual screen and actions have been registered
			mMacro.timer.pauseTimer(this);
			ECLScreenDesc tempDesc = null;
			MacroScreen tempScrn = null;
			// initialize the transientScreens Vector
			Enumeration enumScreens = mMacro.macScreens.screens();
			while (enumScreens.hasMoreElements())
			{
				tempScrn = (MacroScreen) enumScreens.nextElement();
				// transientScreens is appended to here; nothing in initReco empties it first.
				if (tempScrn.isTransient())
					transientScreens.addElement(tempScrn.getDescription());
			}
			// A screen to start with was given.
			if (mMacro.mStartWithScreen != null)
			{
				// A chosen start-with screen is the only non-transient screen registered. Its
				// timer is started only if none exists yet under that screen's name.
				tempDesc = mMacro.mStartWithScreen.getDescription();
				ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.initReco", "HOD_MACRO_TRACER_PLAYING_SCREEN", new Object[] { tempDesc.GetName() });
				eclSR.RegisterScreen(mMacro.ORIGINAL_HOSTID, tempDesc, this, false);
				regScreens.addElement(tempDesc);
				if (!mMacro.timer.timerExists(this, mMacro.mStartWithScreen.getName()))
				{
					startTimer(mMacro.mStartWithScreen.getNextScreens(), mMacro.mStartWithScreen.getName());
				}
			}
			else
			{
				// iterate through Macro screens, finding descs in file to register with Reco process
				// this means initial screen needs to have description
				// Register screens automatically for the first time if there is no start screen defined.
				Enumeration screens = mMacro.macScreens.screens();
				MacroScreen tmpScreen = null;
				while (screens.hasMoreElements())
				{
					tmpScreen = (MacroScreen) screens.nextElement();
					// Every screen's loop-event flag is reset, so fireLoopLimitEvent can fire once
					// per screen in this playback.
					tmpScreen.setLoopEventFired(false);
					tempDesc = tmpScreen.getDescription();
					// A screen without a description reports error 3 and stops the macro, but the
					// loop goes on through the remaining screens.
					if (tempDesc == null)
					{
						ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.initReco", "HOD_MACRO_TRACER_ERROR_DESC_MISSING", new Object[] { tmpScreen
								.getName() });
						fireErrorEvent(tmpScreen.getName() + ": " + nls.get("KEY_M_MISSING_SD"), 3);
						mMacro.mCurrPlayScreen = tmpScreen;
						mMacro.stop();
						continue;
					}
					// else if the macro does not contain a start screen
					if (!mMacro.macScreens.containsStartScreen())
					{
						// A macro without a start screen registers every screen that has a
						// description, so whichever one is shown first can begin playback.
						ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.initReco", "HOD_MACRO_TRACER_REGISTRING_SCREEN", new Object[] { tempDesc
								.GetName() });
						eclSR.RegisterScreen(mMacro.ORIGINAL_HOSTID, tempDesc, this, false);
						regScreens.addElement(tempDesc);
					}
					else if (tmpScreen.isStartScreen())
					// if the macro contains a start screen, register it instead of all screens
					{
						// When the macro has start screens, only those are registered, and each
						// one starts a timer from its own next-screens timeout.
						ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.initReco", "HOD_MACRO_TRACER_REGISTRING_START_SCREEN", new Object[] { tempDesc
								.GetName() });
						eclSR.RegisterScreen(mMacro.ORIGINAL_HOSTID, tempDesc, this, false);
						regScreens.addElement(tempDesc);
						startTimer(tmpScreen.getNextScreens(), tmpScreen.getName());
						usedStartScrn = true;
					}
				}
			}
			// Transient screens are registered in every branch.
			registerTransientScreens(false);
			eclSR.SetActive(true);
			// start the timer now that reco is enabled
			mMacro.timer.resumeTimer(this);
			eclSR.DoReco();
		}
		catch (Exception e)
		{
			// An InterruptedException, such as one caused by dispose interrupting this thread,
			// ends setup without dispose or logging.
			if (! (e instanceof InterruptedException))
			{
				dispose();
				mMacro.logExceptionEntry("Macro.PlayThread.initReco(): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
				return;
			}
		}
	}

	/**
	 * Unregisters every description in regScreens and empties it. When the matched screen is
	 * transient, the registrations are kept, so the screens expected before it remain active.
	 */
	private void clearReco(MacroScreen currMacScreen)
	{
		try
		{
			if (!currMacScreen.isTransient())
			{
				ECLScreenDesc tempDesc = null;
				for (int i = 0; i < regScreens.size(); i++)
				{
					tempDesc = (ECLScreenDesc) regScreens.elementAt(i);
					eclSR.UnregisterScreen(tempDesc, this);
				}
				regScreens.removeAllElements();
				regScreens.trimToSize();
			}
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.clearReco(MacroScreen): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
			return;
		}
	}

	/**
	 * Records the pending next screens and the previous screen, then collects the descriptions of
	 * the non-transient next screens. It adds the transient ones and registers all of them in one
	 * call. An unknown screen name reports error 4 and a missing description reports error 3; both
	 * stop the macro, but the loop still continues.
	 */
	private void nextReco(MacroNextScreens nxtScrns, MacroScreen currMacScreen)
	{
		try
		{
			this.pendingNxtScrns = nxtScrns;

			ECLScreenDesc tempDesc = null;
			this.mPrevScreen = currMacScreen;

			Enumeration mn = nxtScrns.nextScreens();

			while (mn.hasMoreElements())
			{
				MacroScreen tSN = (MacroScreen) mn.nextElement();

				// verify macro-level that MacroScreen name is valid
				if (mMacro.macScreens.getByName(tSN.getName()) == null)
				{
					ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.initReco", "HOD_MACRO_TRACER_ERROR_SCREEN_MISSING", new Object[] { tSN.getName() });
					fireErrorEvent(nls.get("KEY_M_INVALID_NS") + ": " + tSN.getName(), 4);
					mMacro.stop();
				}
				// Transient next screens are skipped here because addTransientScreens adds all of
				// them below.
				if (!tSN.isTransient())
				{
					tempDesc = tSN.getDescription();
					if (tempDesc != null)
					{
						regScreens.addElement(tempDesc);
					}
					else
					{
						ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.initReco", "HOD_MACRO_TRACER_ERROR_SCREEN_DESC_MISSING", new Object[] { tSN.getName() });
						// The error names the previous screen, the one whose next-screen list
						// holds the entry without a description.
						fireErrorEvent(mPrevScreen.getName() + ": " + nls.get("KEY_M_MISSING_SD"), 3);
						mMacro.stop();
					}

				}
			}
			// add the transient screens...
			addTransientScreens();
			eclSR.RegisterScreen(mMacro.ORIGINAL_HOSTID, regScreens, this, true);
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.nextReco(MacroNextScreens,MacroScreen): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
			return;
		}
	}

	/**
	 * Runs one screen's actions and then arranges the next recognition step. Normal exits release
	 * screenMutex; a play-macro action releases it and returns early.
	 */
	private void playActions(MacroActions currMacActions, MacroScreen currMacScreen)
	{

		// Work on a clone, because setIfActions below removes and inserts entries in the list it
		// is given.
		MacroActions tmpMacActions = (MacroActions) currMacActions.clone();
		mMacro.mCurrPlayScreen = currMacScreen;
		try
		{

			// If a prompt all action was passed in...
			if ((tmpMacActions.isPromptAll()) && (!mMacro.isInitialPrompt()))
			{
				// A prompt-all screen gathers the prompts of its actions, including those directly
				// inside if and else branches, into one prompt event. A cancel stops the macro
				// before any action runs. The step is skipped when an initial prompt already asked
				// for all prompts in run().
				MacroPrompts promptQueue = new MacroPrompts(mMacro);
				for (int i = 0; i < tmpMacActions.size(); i++)
				{
					loadPrompts(promptQueue, tmpMacActions);
				}
				if (!promptQueue.isEmpty())
				{
					if (firePromptEvent(promptQueue))
					{
						mMacro.stop();
						return;
					}
				}
			} // isPromptAll()
			MacroAction tmpAction = null;
			int index = 0;
			// If an action to start with was given, begin with it.
			if ((mMacro.mStartWithAction != null) && (mMacro.mStartWithScreen != null))
			{
				index = mMacro.mStartWithScreen.getActions().indexOf(mMacro.mStartWithAction);
				if (index == -1)
					index = 0;
				// clear any previous state the use of this method may have
				// created.
				mMacro.resetStartWiths();
			}
			boolean bIgnorePauseTime = false;
			// A negative screen pause time means unset, so the macro-level value is used. Example:
			// a screen value of -1 and a macro value of 300 give 150 ms after each input or prompt
			// action that is not last, and 300 ms after the whole screen.
			int actionPauseTime = currMacScreen.getPauseTime();
			// If no value set in the macro for screen level, get the global
			// level
			// PauseTime value.
			if (actionPauseTime < 0)
				actionPauseTime = mMacro.getPauseTime();
			// macro-style Enhanced TN contention may skip the pause time
            if ((mMacro.eclSess != null) && mMacro.eclSess.getContentionResolution() && mMacro.macScreens.isIgnorePausetimeForEnhancedTN())
            	bIgnorePauseTime = true;
			for (int i = index; i < tmpMacActions.size(); i++)
			{
				tmpAction = tmpMacActions.get(i);
				// The if at position i is replaced by its resulting actions, and position i may
				// then hold another if, so the loop repeats until a non-if action is there. When
				// the if was last and produced nothing, i reaches size and the loop stops.
				while (tmpAction instanceof MacroActionIf)
				{
					setIfActions((MacroActionIf) tmpAction, tmpMacActions, i);
					// the expanded if was the last action and added nothing
					if(i>=tmpMacActions.size())
						break;
					tmpAction = tmpMacActions.get(i);
				}

				prepAction(tmpAction); // inserts misc. data into action (e.g. ECLSession object)
				// Debug listeners can veto a single action. The pause check below still runs for a
				// vetoed action.
				if (fireMacroDebugActionEvent(tmpAction, tmpMacActions, currMacScreen))
				{
					// Now if the action is a Custom action than let
					// the macro trace service know that it is being run.
					if (tmpAction instanceof MacroActionCustom)
					{
						ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.playActions", "HOD_MACRO_TRACER_EXEC_CUSTOM_ACTION", new Object[] {
								new Integer(i), currMacScreen.getName() });
					}
					else
					{
						ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.playActions", "HOD_MACRO_TRACER_EXEC_ACTION", new Object[] { new Integer(i),
								currMacScreen.getName() });
					}
					// Chaining to another macro: this macro is stopped for chaining, the screen's
					// timer is stopped and the mutex is released before execute. This path returns
					// right after, so no next screens are registered and no later release happens.
					if (tmpAction instanceof MacroActionPlayMacro)
					{
						mMacro.stopThisForChain();
						mMacro.timer.stopTimer(this, mMacro.mCurrPlayScreen.getName());
						screenMutex.release();
						tmpAction.execute();
						return;
					}
					tmpAction.execute();
					// When checkPromptCancelled is set, a cancelled prompt skips the remaining
					// actions but still reaches the stop-screen and next-screen handling below.
					if (mMacro.checkPromptCancelled)
						if (tmpAction instanceof MacroActionPrompt)
							if (((MacroActionPrompt) tmpAction).isCancelled())
								break;
				}

				// if pause time is not ignored for Enhanced TN contention
				if (bIgnorePauseTime == false && 
						i < (tmpMacActions.size() - 1) && 
						(tmpAction instanceof MacroActionInput || tmpAction instanceof MacroActionPrompt)) 
				{
					// Half the pause is taken between actions, only after input or prompt actions
					// and never after the last action. Example: a pause of 300 with four input
					// actions gives three sleeps of 150 ms.
					sleep(actionPauseTime/2, 0);
				}
			}
			
			if (mCurrMacScreen.isStopScreen()) // stop screen defined for the current screen
			{
				mMacro.stop();
				screenMutex.release();
				return;
			}
			// State 8 is the state fireErrorEvent sets. In these states no next screens are
			// registered.
			if (mMacro.getState() == 8 || mMacro.getState() == 1)
			{
				screenMutex.release();
				return;
			}
			// If pause time is not ignored for Enhanced TN contention
			if (bIgnorePauseTime == false)
			{
				sleep(actionPauseTime, 0);
			}
			// After a transient screen the earlier registrations are still in place, because
			// clearReco skipped them. The transient descriptions are appended again and the vector
			// is re-registered, and no new timer is started.
			if (mCurrMacScreen.isTransient())
			{
				addTransientScreens();
				eclSR.RegisterScreen(mMacro.ORIGINAL_HOSTID, regScreens, this, true);
			}
			else
			{
				// After a non-transient screen its next screens are registered, and a timer keyed
				// by this screen's name starts for them.
				nextReco(mCurrMacScreen.getNextScreens(), mCurrMacScreen);
				startTimer(pendingNxtScrns, mCurrMacScreen.getName());
			}
			screenMutex.release();
			return;
		}
		catch (VariableException ve)
		{
			// A variable error stops the macro, disposes the player and logs the exception's own
			// message.
			mMacro.stop();
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.playActions(MacroActions,MacroScreen): " + ve.getMessage(), ve, 8);
			return;

		}
		catch (Exception e)
		{
			// Any other failure stops the macro. An InterruptedException does so without dispose
			// or logging.
			mMacro.stop();
			if (! (e instanceof InterruptedException))
			{
				dispose();
				mMacro.logExceptionEntry("Macro.PlayThread.playActions(MacroActions,MacroScreen): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
				return;
			}
		}
	}

	/**
	 * The next-screens timeout wins when it is positive; otherwise the macro-level timeout is
	 * used. When both are 0 or less, no timer starts. Example: next screens 0 and macro 5000 start
	 * a 5000 ms timer.
	 */
	private void startTimer(MacroNextScreens curr, String currScrName)
	{
		try
		{
			int timeVal = curr.getTimeout();
			if (timeVal <= 0)
			{
				timeVal = mMacro.macScreens.getTimeout();
			}
			if (timeVal > 0)
			{
				mMacro.timer.startTimer(this, mMacro.getMacroName(), currScrName, timeVal);
			}
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.startTimer(MacroNextScreens,String): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
			return;
		}
	}

	/**
	 * Without a macro name, the abort message below shows "Macro=null".
	 */
	public void timeout(String currScreenName)
	{
		timeout(null, currScreenName);
	}

	/**
	 * Timer expiry is handled only in state 2, the state NotifyEvent requires for playing. With
	 * the tracer on, the whole screen text is logged, and a read error is ignored.
	 */
	public void timeout(String macroName, String currScreenName)
	{
		if (mMacro.getState() != 2)
			return;
		if (MacroTracer.macroTracerOn)
		{
			ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.timeout", "HOD_MACRO_TRACER_ERROR_TIMEOUT", new Object[]
			{});
			try
			{
				char[] ps = new char[mMacro.eclPS.GetSize() + 1];
				mMacro.eclPS.GetString(ps, ps.length);
				ECLSession.macroTracer.macroTracerMessage(1, mMacro.id, new Date().toString(), " PlayThread.timeout", "HOD_MACRO_TRACER_SCREEN", new Object[]
				{ new String(ps) });
			}
			catch (ECLErr e)
			{
			}
		}

    // Based on the settings, we may continue the macro
    if(BaseEnvironment.isAcsPackage() && mMacro.macScreens.isContinueOnTimeout())
    {
    	// Continuing needs the macro's PS, because the pending screen is fed to NotifyEvent as if
    	// it had been recognized on it.
    	if (mMacro.eclPS == null)
    	{
    		LogUtility.logWarning("Logic error: PS object is null");
    	}
    	else
    	{
    		// Pending next screens are only expected to be null on a start screen,
    		// so the screen is then looked up by its name.
    		MacroScreen currMacScreen = null;
    		// With no pending next screens yet, the timed-out screen itself is looked up by name.
    		// Otherwise the first pending next screen is used.
    		if (pendingNxtScrns == null)
    		{
    			currMacScreen = mMacro.macScreens.getByName(currScreenName);
    			if (!currMacScreen.isStartScreen ())
    			{
    				LogUtility.logWarning("Logic error: Pending next screens should only be null when this is a start screen");
    			}
    		}
    		else if (pendingNxtScrns.nextScreens().hasMoreElements())
    		{
    			currMacScreen = (MacroScreen) pendingNxtScrns.nextScreens().nextElement();
    		}
    		else
            {
    			LogUtility.logWarning("Logic error: Pending next screens did not contain any elements");
    			// An empty pending list also falls back to the screen named by the timer.
    			currMacScreen = mMacro.macScreens.getByName(currScreenName);
            }
    			
    		if (currMacScreen == null)
    		{
    			LogUtility.logWarning("Logic error: MacroScreen object is null");
    		}
    		else
    		{
    			ECLScreenDesc desc = currMacScreen.getDescription ();
    			// This should always be filled in.
    			if (desc != null)
    			{
    				LogUtility.logConfig("Timeout reached: continue moving forward");
    				// Replays as a match. NotifyEvent then verifies the screen against the pending
    				// list and runs its actions.
    				this.NotifyEvent(mMacro.eclPS, desc);
    				return;
    			}
    			else
    			{
    				LogUtility.logWarning("Logic error: ECLScreenDesc object is null");	
    			}
    		}
    	}
    }
    
		// Abort path: cleanup, error 5 naming the macro and the screen, then stop.
		LogUtility.logConfig("Timeout reached: aborting");
		mMacro.cleanup(false);
		fireErrorEvent(nls.get("KEY_M_TIMED_OUT") + ": (Macro=" + macroName + ", Screen=" + currScreenName + ")", 5);
		mMacro.stop();
	}

	// setting up stuff in Action that is passed to it from Macro (e.g. ECLSession object)
	protected void prepAction(MacroAction act)
	{
		// Every action receives the owner macro, the session, the runtime listeners and the class
		// loader. Three action types also get one extra object each.
		act.setOwner(mMacro);
		act.setECLSession(mMacro.eclSess);
		act.setRuntimeListeners(mMacro.runtimeListeners);
		act.setCustomClassLoader(mMacro.classLoader);
		if (act instanceof MacroActionPrompt)
			((MacroActionPrompt) act).setPrompts(mMacro.macPrompts);
		else if (act instanceof MacroActionCustom)
			((MacroActionCustom) act).setListeners(mMacro.custActListeners);
		else if (act instanceof MacroActionBoxSelect)
			((MacroActionBoxSelect) act).setTerminal(mMacro.mTerm);
	}

	// replaces the if action with its resulting actions at the same position
	protected void setIfActions(final MacroActionIf act, final MacroActions acts, final int indx)
	{
		// Removes the if and inserts the actions returned by its getActions in order, starting at
		// indx, which must be the if's own position. Example: [A, If, B] with If giving [X, Y] at
		// index 1 becomes [A, X, Y, B].
		final Vector actions = act.getActions(); 
		acts.remove(act);
		for (int i = 0; i < actions.size(); ++i)
			acts.add(indx + i, (MacroAction) actions.elementAt(i));
	}

	/**
	 * Collects the prompts of every screen's actions, including those directly in if and else
	 * branches, and fires one prompt event. It returns true when any listener cancelled. A failure
	 * disposes the player and returns false.
	 */
	private boolean checkInitPrompt()
	{
		boolean cancelled = false;
		try
		{
			// if there is an initial prompt macro, start priming the macro for this event
			if (mMacro.isInitialPrompt())
			{
				MacroPrompts promptQueue = new MacroPrompts(mMacro);
				MacroScreen currScreen = null;
				for (int i = 0; i < mMacro.macScreens.size(); i++)
				{
					currScreen = mMacro.macScreens.get(i);
					// collect the prompts of this screen's actions
					loadPrompts(promptQueue, currScreen.getActions());
				}
				// if a prompt was detected, and loaded into the prompt queue
				if (!promptQueue.isEmpty())
				{
					cancelled = firePromptEvent(promptQueue);
				}
			}
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.checkInitPrompt(): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
		return cancelled;
	}

	/**
	 * Fires at most once per screen, and only when the screen has a positive reco limit. Listeners
	 * are called in reverse order on a clone of the list. The fired flag is set after each
	 * listener call, so with no listeners it stays false.
	 */
	private void fireLoopLimitEvent(MacroScreen currScreen)
	{
		if (!currScreen.isLoopEventFired())
		{
			if (currScreen.getRecoLimit() > 0)
			{
				try
				{
					Vector temp = (Vector) mMacro.loopListeners.clone();
					MacroLoopEvent le = new MacroLoopEvent(mMacro, currScreen);
					MacroLoopListener loopLstnr = null;
					// fire the event to all listeners that have implemented the interface
					for (int i = (temp.size() - 1); i >= 0; i--)
					{
						loopLstnr = (MacroLoopListener) temp.elementAt(i);
						// a loop event is fired only once for a given screen
						loopLstnr.macroLoopEvent(le);
						currScreen.setLoopEventFired(true);
					}
				}
				catch (Exception e)
				{
					dispose();
					mMacro.logExceptionEntry("Macro.PlayThread.checkInitPrompt(): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
				}
			}
		}
	}

	/**
	 * Looks one level deep: prompts in the list itself, and prompts placed directly in an if's
	 * if-vector or else-vector. Prompts inside nested ifs are not collected. It returns whether
	 * any prompt was added.
	 */
	private boolean loadPrompts(MacroPrompts promptQueue, MacroActions acts)
	{
		boolean promptFound = false;
		try
		{
			MacroAction a = null;
			for (int i = 0; i < acts.size(); i++)
			{
				a = acts.get(i);
				if (a instanceof MacroActionPrompt)
				{
					promptQueue.add((MacroActionPrompt) a);
					promptFound = true;
				}
				else if (a instanceof MacroActionIf)
				{
					Vector ifActions = ((MacroActionIf) a).getIfActions();
					if (ifActions != null)
					{
						for (int ii = 0; ii < ifActions.size(); ii++)
						{
							MacroAction aa = (MacroAction) ifActions.elementAt(ii);
							if (aa instanceof MacroActionPrompt)
							{
								promptQueue.add((MacroActionPrompt) aa);
								promptFound = true;
							}
						}
					}
					Vector elseActions = ((MacroActionIf) a).getElseActions();
					if (elseActions != null)
					{
						for (int ii = 0; ii < elseActions.size(); ii++)
						{
							MacroAction aa = (MacroAction) elseActions.elementAt(ii);
							if (aa instanceof MacroActionPrompt)
							{
								promptQueue.add((MacroActionPrompt) aa);
								promptFound = true;
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.loadPrompts(MacroPrompts,MacroActions): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
		return promptFound;
	}

	/**
	 * Accepts the current screen if it is transient, if there are no pending next screens, or if
	 * its name equals a pending screen's name, compared case-sensitively. An accepted match stops
	 * the timer of the previous screen. Any other case, or a failure, returns false.
	 */
	private boolean verifyNextScreen()
	{
		boolean found = false;
		try
		{
			// A transient current screen is always accepted.
			if (mCurrMacScreen.isTransient())
				return true;
			if (pendingNxtScrns == null || pendingNxtScrns.size() == 0)
				return true;
			MacroScreen tempScrn;
			for (Enumeration e = pendingNxtScrns.nextScreens(); e.hasMoreElements();)
			{
				tempScrn = (MacroScreen) e.nextElement();
				if (mCurrMacScreen.getName().equals(tempScrn.getName()))
				{
					// Since this is the next screen we can cancel the
					// timer for the previous.
					mMacro.timer.stopTimer(this, mPrevScreen.getName());
					return true;
				}
			}
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.verifyNextScreen(MacroScreen): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
		return found;
	}

	/**
	 * Counts one more recognition of the current screen. handleRecoLimit compares this count with
	 * the screen's limit.
	 */
	private void handleRecoIncrement()
	{
		int rInc = mCurrMacScreen.getRecoIncrement();
		rInc++;
		mCurrMacScreen.setRecoIncrement(rInc);
	}

	/**
	 * Sets every screen's recognition count to 0 at the start of playback.
	 */
	private void resetRecoIncrement()
	{
		try
		{
			MacroScreen tempMacScrn = null;
			for (int i = 0; i < mMacro.macScreens.size(); i++)
			{
				tempMacScrn = mMacro.macScreens.get(i);
				tempMacScrn.setRecoIncrement(0);
			}
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.resetRecoIncrement(): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
	}

	/**
	 * Returns true when the current screen has a positive reco limit and its count has reached it.
	 * NotifyEvent then skips normal play. Because the count is raised before this check, a limit
	 * of 3 triggers on the third recognition: the count is reset and control jumps to the goto
	 * screen. A missing or unknown goto name reports error 6 or 7 and stops the macro.
	 */
	private boolean handleRecoLimit()
	{
		boolean handled = false;
		if (disposed)
		{
			handled = true;
			return handled;
		}
		try
		{
			int rLimit = mCurrMacScreen.getRecoLimit();
			if (rLimit > 0)
			{
				int rInc = mCurrMacScreen.getRecoIncrement();
				handled = false;
				if (rInc >= rLimit)
				{
					mCurrMacScreen.setRecoIncrement(0);
					String goToScreenName = mCurrMacScreen.getRecoGoto();
					if (goToScreenName == null || goToScreenName.length() == 0)
					{
						fireErrorEvent("Recolimit reached, but goto screen not provided, macro terminating.", 6);
						mMacro.stop();
					}
					else if (!mMacro.macScreens.contains(goToScreenName))
					{
						fireErrorEvent("Recolimit reached, but goto screen specified not in macro, macro terminating.", 7);
						mMacro.stop();
					}
					else
					{
						MacroScreen goToScreen = mMacro.macScreens.getByName(goToScreenName);
						// clear all registered screens.
						clearReco(mCurrMacScreen);
						// The goto screen becomes current and is counted. The recursive check lets
						// it jump again if its own limit is reached; otherwise its actions play.
						mCurrMacScreen = goToScreen;
						handleRecoIncrement();
						// If the recolimit on this screen has been reached....
						if (!handleRecoLimit())
							playActions(goToScreen.getActions(), goToScreen);
					}
					handled = true;
				}
			}
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.handleRecoLimit(MacroScreen): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
		return handled;
	}

	/**
	 * Listeners are called in reverse order on a clone. The error text is then stored and the
	 * state is set to 8, which playActions checks before registering next screens.
	 */
	protected void fireErrorEvent(String error, int errNum)
	{
		try
		{
			Vector temp = (Vector) mMacro.runtimeListeners.clone();
			MacroErrorEvent e = new MacroErrorEvent(mMacro, error, errNum);
			MacroRuntimeListener listener = null;
			// fire the event to all listeners that have implemented the interface
			for (int i = (temp.size() - 1); i >= 0; i--)
			{
				listener = (MacroRuntimeListener) temp.elementAt(i);
				listener.macroErrorEvent(e);
			}
			mMacro.errLine = error;
			mMacro.setState(8);
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.fireErrorEvent(String): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
	}

	/**
	 * All listeners share one event object, and its cancel flag is read after each call. Once any
	 * listener sets it, the result stays true.
	 */
	protected boolean firePromptEvent(MacroPrompts promptQueue)
	{
		boolean cancelled = false;
		try
		{
			Vector temp = (Vector) mMacro.runtimeListeners.clone();
			MacroPromptEvent e = new MacroPromptEvent(mMacro, promptQueue);
			MacroRuntimeListener listener = null;
			// fire the event to all listeners that have implemented the interface
			for (int i = (temp.size() - 1); i >= 0; i--)
			{
				listener = (MacroRuntimeListener) temp.elementAt(i);
				listener.macroPromptEvent(e);
				if (e.getCancel())
					cancelled = true;
			}
		}
		catch (Exception e)
		{
			dispose();
			mMacro.logExceptionEntry("Macro.PlayThread.firePromptEvent(MacroPrompts): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
		return cancelled;
	}

	/**
	 * RECO NOTIFICATION!!
	 */
	public synchronized void NotifyEvent(ECLPS ps, ECLScreenDesc currDesc)
	{
		// Recognition callback. While paused, matches are dropped. Outside state 2 the player
		// disposes itself. Otherwise the screen is processed under screenMutex.
		try
		{
			if (mPause == true)
				return;
			if (mMacro.getState() != 2)
			{
				dispose();
				return;
			}
			screenMutex.acquire();
			String screenName = currDesc.GetName();
			// lookup local identifier for screen
			mCurrMacScreen = mMacro.macScreens.getByName(screenName);
			mMacro.mCurrPlayScreen = mCurrMacScreen;
			// The first match of a registered start screen clears the timers started for the start
			// screens and skips next-screen verification. Any other screen must pass
			// verifyNextScreen or the macro stops with error 4.
			if (usedStartScrn && mCurrMacScreen.isStartScreen())
			{
				usedStartScrn = false;
				mMacro.timer.clearTimer(this);
			}
			else if (!verifyNextScreen())
			{
				fireErrorEvent(nls.get("KEY_M_INVALID_NS") + ": " + mCurrMacScreen.getName(), 4);
				mMacro.stop();
				return;
			}
			// A transient screen does not become the previous screen, so the timer and
			// expectations of the last real screen are kept.
			if (!mCurrMacScreen.isTransient())
				mPrevScreen = mCurrMacScreen;
			// The loop event fires before counting. Counting comes before the limit check, so the
			// current recognition counts toward the limit.
			fireLoopLimitEvent(mCurrMacScreen);
			handleRecoIncrement();
			// If the recolimit on this screen has been reached....
			if (handleRecoLimit())
			{
				// When the player was disposed during limit handling, the mutex is left as it is.
				if (!disposed)
					screenMutex.release();
				return;
			}
			clearReco(mCurrMacScreen);
			// setting setMacroRoundTrip flag and MacroNoticeDisplayStatus flag if BIDI is on
			if ((ps.GetPSBIDIServices() != null) || (ps.GetPSVTBIDIServices() != null))
			{
				ps.setMacroRoundTrip(false);
				ps.setMacroNoticeDisplayStatus(false);
			}
			String name = mCurrMacScreen.getName();
			if (name != null)
			{
				// Next screen for current screen.
				Enumeration enum1 = mCurrMacScreen.getNextScreens().nextScreens();
				while (enum1 != null && enum1.hasMoreElements())
				{
					MacroScreen nextScreen = (MacroScreen) enum1.nextElement();
					if (nextScreen != null)
					{
						if (name.equalsIgnoreCase(nextScreen.getName()))
						{
							if (!mCurrMacScreen.getDescription().toString().equalsIgnoreCase(nextScreen.getDescription().toString()))
							{
								nextScreen.setDescription(mCurrMacScreen.getDescription());
								mCurrMacScreen.getNextScreens().put(nextScreen);
							}
						}
					}
				}
			}
			playActions(mCurrMacScreen.getActions(), mCurrMacScreen);
		}
		catch (Exception e)
		{
			if (! (e instanceof InterruptedException))
			{
				dispose();
				mMacro.logExceptionEntry("Macro.PlayThread.NotifyEvent(ECLPS,ECLScreenDesc): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
				return;
			}
		}
	}

	/**
	 * Recognizer stop notifications are ignored.
	 */
	public void NotifyStop(ECLScreenDesc currDesc, int reason)
	{
	}

	/**
	 * Any recognizer error ends playback through dispose and is logged with level 10 instead of
	 * the usual 8.
	 */
	public void NotifyError(ECLPS ps, ECLScreenDesc currDesc, ECLErr error)
	{
		dispose();
		mMacro.logExceptionEntry("Macro.PlayThread.NotifyError(ECLPS,ECLScreenDesc,ECLErr):" + "Error in Macro ECLRecoNotify object: " + currDesc.GetName() + ": " + nls.get("KEY_M_INTERAL_ERR"),
				error, 10);
	}

	/**
	 * Reco Debug Listener ================================================================
	 */
	public void Compared(ECLRecoDebugEvent recoEvent)
	{
		// Reports recognizer comparisons to the debug reporter and the listeners, only in debug
		// mode and only when listeners exist. The timer is paused around these callbacks, so time
		// spent in them does not count toward the screen timeout.
		if (!mInDebugMode)
			return;
		try
		{
			String sname = recoEvent.GetDescription().GetName();
			if (sname == null)
			{
				mMacro.logExceptionEntry("Macro.PlayThread.Compared(ECLRecoDebugEvent): " + nls.get("KEY_M_INTERAL_ERR") + ", ECLScreenDesc name = " + sname, null, 8);
				return;
			}
			MacroScreen macScrn = mMacro.macScreens.getByName(sname);
			MacroRecoDebugEvent evt = new MacroRecoDebugEvent(mMacro, recoEvent, mMacro.macScreens, macScrn);
			evt.setMatch(recoEvent.IsMatch());
			if (mMacro.debugListeners.size() == 0)
				return;
			mInMatchedScreen = recoEvent.IsMatch();
			Vector vec = (Vector) mMacro.debugListeners.clone();
			MacroDebugListener listener = null;
			mMacro.timer.pauseTimer(this); // pauses the timer
			// report to the debug reporter
			mMacro.mDebugReporter.screensCompared(evt);
			// fire the event to all listeners that have implemented the interface
			for (int i = (vec.size() - 1); i >= 0; i--)
			{
				listener = (MacroDebugListener) vec.elementAt(i);
				listener.screensCompared(evt);
			}
			mMacro.timer.resumeTimer(this); // resumes the timer
		}
		catch (Exception e)
		{
			mMacro.logExceptionEntry("Macro.PlayThread.Compared(ECLRecoDebugEvent): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
	}

	/**
	 * Switches debug mode on or off and tells the reporter and each listener, each listener
	 * receiving a new event object. The returned value is always true.
	 */
	private boolean fireMacroDebug(boolean start)
	{
		boolean cancel = true;
		try
		{
			Vector vec = (Vector) mMacro.debugListeners.clone();
			MacroDebugListener listener = null;
			if (start)
			{
				mInDebugMode = true;
				mMacro.mDebugReporter.macroDebugStart(new MacroDebugStartEvent(mMacro));
			}
			else
			{
				mInDebugMode = false;
				mMacro.mDebugReporter.macroDebugStop(new MacroDebugStopEvent(mMacro));
			}
			// fire the event to all listeners that have implemented the interface
			for (int i = (vec.size() - 1); i >= 0; i--)
			{
				listener = (MacroDebugListener) vec.elementAt(i);
				if (start)
					listener.macroDebugStart(new MacroDebugStartEvent(mMacro));
				else
					listener.macroDebugStop(new MacroDebugStopEvent(mMacro));
			}
		}
		catch (Exception e)
		{
			mMacro.logExceptionEntry("Macro.PlayThread.fireMacroDebug(boolean): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
		return cancel;
	}

	/**
	 * Despite its name, cancel holds true when the action should run. The reporter is told first,
	 * then the listeners in reverse order, and the flag read after the last call wins. With no
	 * listeners, or after a failure, it stays true.
	 */
	private boolean fireMacroDebugActionEvent(MacroAction ma, MacroActions actions, MacroScreen screen)
	{
		boolean cancel = true;
		try
		{
			Vector vec = (Vector) mMacro.debugListeners.clone();
			MacroDebugActionEvent evt = new MacroDebugActionEvent(mMacro, ma, actions, screen, 0);
			MacroDebugListener listener = null;

			mMacro.mDebugReporter.executeAction(evt);
			for (int i = (vec.size() - 1); i >= 0; i--)
			{
				listener = (MacroDebugListener) vec.elementAt(i);
				listener.executeAction(evt);
				cancel = evt.isExecuteAction();
			}
		}
		catch (Exception e)
		{
			mMacro.logExceptionEntry("Macro.PlayThread.fireMacroDebugActionEvent(MacroAction,,): " + nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}
		return cancel;
	}
}
