/*
 * Lets callers listen for graphics changes, set the colours and give the component to draw on.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;

import java.awt.Color;
import java.awt.Component;

/**
 * Host graphics of a presentation space: listeners for graphic changes, the colours used and
 * the component the graphics are drawn on.
 */
public interface ECLPSGraphicsServices
{
  public void addGraphicsListener(ECLPSGraphicsListener listener);

  public void removeGraphicsListener(ECLPSGraphicsListener listener);

  public void setGraphicColor(Color[] colors, boolean reverse);

  public void setVisualComponent(Component component);
}
