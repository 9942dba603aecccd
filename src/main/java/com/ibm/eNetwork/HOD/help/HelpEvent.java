/*
 * Event that carries a help request's source and its integer context. The context is fixed at
 * construction and has no setter.
 */
package com.ibm.eNetwork.HOD.help;

import java.util.EventObject;

/**
 * A request for help: the component that asks (the source) and the help context, a number that
 * the source's help lookup turns into a help page.
 */
public class HelpEvent extends EventObject {

    private int helpContext;

    public HelpEvent(Object source, int helpContext) {
        super(source);
        this.helpContext = helpContext;
    }

    public int getHelpContext() {
        return helpContext;
    }
}
