/*
 * Callback interface through which the macro tracer hands each MacroTracerEvent to a listener.
 */
package com.ibm.eNetwork.ECL;

/**
 * Receives the messages of the macro tracer.
 */
public interface MacroTracerListener
{
  public void macroTracerEvent(MacroTracerEvent event);
}
