package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSGeometricObject;

import java.net.URL;

/**
 * "TSEObject" is an interface for functionality shared amongst various graphical objects.
 *
 */
public interface TSEObject extends TSGeometricObject
{
  /**
   * Returns the selection state of this object.
   *
   * @return <code>true</code> if the object has been selected,
   *         otherwise <code>false</code>.
   */
  boolean isSelected();

  /**
   * Sets the selection state of this object.
   *
   * @param selected a flag that determines if the object is to be
   *                 selected or not.
   */
  void setSelected( boolean selected );

    /**
     * Determines if this object is in the dragged state.
     *
     * @return <code>true</code> if the object is being dragged,
     *         otherwise <code>false</code>.
     */
  boolean isDragged();

  /**
   * Sets the dragged state of this object. If the object is dragged, then this method needs to be invoked.
   *
   * @param dragged  <code>true</code> if dragged, otherwise <code>false</code>.
   */
  void setDragged( boolean dragged );

  /**
   * Returns the user interface of this object, which is responsible for
   * representing the model object's data.
   *
   * @return the user interface of this object.
   */
  TSEObjectUI getUI();

  /**
   * Sets the user interface object for this object.
   *
   * @param   ui              the user interface object for this object.
   */
  void setUI( TSEObjectUI ui );

  /**
   * Returns the text of this object, which its UI draws.
   */
  String getText();

  /**
   * This is the same as setTooltipText, and implementations may simply forward to it.
   */
  void setToolTipText(String str);

  /**
   * This is the same as getTooltipText, and implementations may simply forward to it.
   */
  String getToolTipText();

  /**
   * Gets the text that is to be displayed when the mouse rests on the object.
   */
  String getTooltipText();

  /**
   * Sets the text that is to be displayed when the mouse rests on the object.
   */
  void setTooltipText( String str );

  /**
   * Returns the URL associated with this object.
   *
   * @return The URL of this graph object.
   * @see           #setURL(URL)
   */
  URL getURL();

  /**
   * Sets the URL on the graph object.
   *
   * @param u  The URL to set on this object.
   * @see      #getURL()
   */
  void setURL( URL u );
}
