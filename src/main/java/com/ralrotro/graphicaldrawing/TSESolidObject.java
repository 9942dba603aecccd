package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

/**
 * A graphical object that has a size of its own (node, path node, label,
 * connector): it can be selected, hit and resized within the limits of its
 * resizability.
 */
public interface TSESolidObject extends TSEObject, TSSolidGeometricObject
{
  /**
   * Identifies the resizability property (an Integer) in the inspector.
   */
  TSEInspectorPropertyID RESIZABILITY_ID = new TSEInspectorPropertyID(
    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Resizability"),
    Integer.class);

  /**
   * Returns how the object may be resized.
   */
  int getResizability();

  /**
   * Sets how the object may be resized.
   */
  void setResizability( int resizability );

  /**
   * Sets the local size of the object, adjusted to its resizability.
   */
  void setLocalAdjustedSize( double width, double height );
}
