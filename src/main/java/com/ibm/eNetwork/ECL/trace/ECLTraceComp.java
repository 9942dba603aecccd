/*
 * Pairs a function label with a component name and forwards level queries and changes for that
 * component to ECLTrace's static methods; both fields stay null when the debug flag is off.
 */
package com.ibm.eNetwork.ECL.trace;

import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

class ECLTraceComp implements ECLTraceProducer
{
    String component, function;

    public ECLTraceComp (String fnc, String comp)
    {
    if (!DebugFlag.DEBUG) return;
    component = comp;
    function = fnc;
    }

    public int GetTraceLevel ()
    {
    if (DebugFlag.DEBUG) return ECLTrace.GetTraceLevel (component);
    return 0;
    }

    public void SetTraceLevel (int level)
    {
    if (DebugFlag.DEBUG) ECLTrace.SetTraceLevel (component, level);
    }

    public String GetComponent ()
    {
    return component;
    }

    public String GetFunction ()
    {
    return function;
    }
}
