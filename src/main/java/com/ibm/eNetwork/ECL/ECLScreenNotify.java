/*
 * Forwards presentation-space listener callbacks to one ECLScreenReco. While the recognizer is
 * active, each screen event triggers analyzeEvent while holding the recognizer's recoLock. Stop
 * and error notifications go straight to generateStops and generateErrors, with no lock and no
 * active check.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Date;

/**
 * Forwards presentation space notifications to an ECLScreenReco.
 **/

class ECLScreenNotify implements ECLPSListener
{
    private Object recoSemaphore = new Object();
    private ECLScreenReco screenReco = null;
    /**
     * An id of -1 turns off the macro tracer message; tracing also needs DebugFlag.DEBUG.
     */
    public int id;
    
    public void setID(int SNid)
    {
        this.id = SNid;
    }

    ECLScreenNotify(ECLScreenReco scrRec)
    {
        this.screenReco = scrRec;
    }

    public void PSNotifyEvent(ECLPSEvent evt)
    {
	   
        // Events that arrive while the recognizer is inactive are dropped, not queued.
        if (screenReco.active)
        {

            // Holding recoLock keeps analyzeEvent from running alongside other code that locks the
            // same object.
            synchronized (this.screenReco.recoLock)
            { 
                if ((DebugFlag.DEBUG) && (id != -1))
                        ECLSession.macroTracer.macroTracerMessage(2, id, new Date().toString(), " ECLScreenNotify.PSNotifyEvent", 
                                " Calling analyzeEvent: Event type: " + evt.GetType()
                                + " star: " + evt.GetStart() + " end: " + evt.GetEnd());
                screenReco.analyzeEvent();
            }
        }
    }

    public void PSNotifyStop(ECLPS ps, int reason)
    {
        screenReco.generateStops(ps, reason);
    }

    public void PSNotifyError(ECLPS ps, ECLErr e) {
       screenReco.generateErrors(ps, e);
    }
}
