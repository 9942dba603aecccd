/*
 * Implemented by each traced component so that events can name their source and level.
 */
package com.ibm.eNetwork.ECL.trace;

/**
 * A traced component: its name, the function it belongs to and its trace level.
 */
public interface ECLTraceProducer
{
    public int GetTraceLevel();

    public void SetTraceLevel(int level);

    public String GetComponent();

    public String GetFunction();
}
