package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Date;

/**
 * This class implents the ECLOIANotifyEx interface, and is used to
 * when a reco script is executing to signify that screenreco should call
 * AnalyzeEvent.  Recognition scripts need to be aware of the OIA items
 * as part of their programing.
*/

class OIANotify implements ECLOIANotifyEx {

        private Object recoSemaphore = new Object();
        private ECLScreenReco screenReco;
        public int id;


// Constructor.
        OIANotify(ECLScreenReco scrRec)
        {
                screenReco = scrRec;
        }


        public void setID(int OIAid)
        {
                        id=OIAid;
        }

// This method is called whenever an OIA changes.
	/* Starts a screenreco analyzeEvent while holding the reco lock.  It should be noted that the current state
	of all OIAs may be different from the list of OIAs that caused the notification. */
        public void NotifyEvent(com.ibm.eNetwork.ECL.ECLOIA oia,long newstate,long mask,String data)
        {
		// Holding recoLock keeps analyzeEvent from running alongside other recognition work that
		// uses the same lock. The OIA state may already have changed since this notification.
		synchronized(screenReco.recoLock)
		{
			if(DebugFlag.DEBUG)
			{
                            // An id of -1 turns off macro trace messages for this notifier.
                            if(id!=-1)
                            {
                                		ECLSession.macroTracer.macroTracerMessage(MacroTracer.LEVEL2, id,(new Date()).toString(),
						" OIANotify.NotifyEvent"," calling analyzeEvent: State: "+newstate+" mask: "+mask+" data: "+data);
                            }
			}
			screenReco.analyzeEvent();
 		 }
        }
// This method is called whenever an OIA changes.
    public void NotifyEvent(ECLOIA oia, int newState, int changedMask,  String data) {
	// The int overload widens its values and hands off to the long version, so both paths share
	// the same locking.
	NotifyEvent(oia, (long) newState, (long) changedMask, data);
    }


// This method has not been implemented
        public void NotifyStop (com.ibm.eNetwork.ECL.ECLOIA oia,int reason)
        {
        }


 	public void NotifyError( com.ibm.eNetwork.ECL.ECLOIA oia,
                                 com.ibm.eNetwork.ECL.ECLErr e) {
               // Errors are reported against the presentation space of the session that owns the
               // OIA.
               screenReco.generateErrors(oia.GetParent().GetPS(),e);

        }


}
