/*
 * Callback deciding from the event's id and screen whether it matches.
 */
package com.ibm.eNetwork.ECL.screenreco.event;

/**
 * A check of the presentation space written by the user of a macro: returns whether the screen
 * matches.
 */
public interface ECLCustomRecoListener
{
    public boolean DoReco(ECLCustomRecoEvent event);
}
