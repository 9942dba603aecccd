/*
 * Carries the id and screen description to a custom recognition listener. The presentation space
 * travels as the event source, and GetPS casts it back, so it is whatever object the constructor
 * received.
 */
package com.ibm.eNetwork.ECL.screenreco.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Asks a custom recognition listener whether the presentation space matches its check,
 * identified by the id given in the screen description.
 */
public class ECLCustomRecoEvent extends ECLEvent
{
    private String id;
    private ECLScreenDesc desc;

    public ECLCustomRecoEvent(String id, ECLPS ps, ECLScreenDesc desc)
    {
        super(ps);
        this.id = id;
        this.desc = desc;
    }

    public String GetID()
    {
        return id;
    }

    public ECLPS GetPS()
    {
        return (ECLPS)getSource();
    }

    public ECLScreenDesc GetScreenDesc()
    {
        return desc;
    }
}
