package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEventData;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEventData;
import com.ralrotro.graphicaldrawing.property.TSEInspectable;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSEKeyValueInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSENumericInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEResizabilityProperty;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultLabelUI;
import com.ralrotro.graphicaldrawing.ui.TSELabelUI;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSSystem;

import java.net.URL;
import java.util.List;

/**
 * A node label is text that is displayed for nodes.
 */
public class TSENodeLabel extends TSNodeLabel implements TSESolidObject, TSEInspectable
{
  //
  // Inspector property IDs
  //
  /**
   * The property ID associated with editing the name of this object within an inspector.
   */
  static public TSEInspectorPropertyID NAME_ID = new TSEInspectorPropertyID(
    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Name"),
    TSENodeLabel.stringClass == null ? (TSENodeLabel.stringClass = loadClass ("java.lang.String")) : TSENodeLabel.stringClass
  );

  /**
   * The property ID associated with editing the tooltip text for this object within an inspector.
   */
  static public TSEInspectorPropertyID TOOLTIP_ID = new TSEInspectorPropertyID(
    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Tooltip"),
    TSENodeLabel.stringClass == null ? (TSENodeLabel.stringClass = loadClass ("java.lang.String")) : TSENodeLabel.stringClass
  );

  /**
   * The property ID associated with editing the URL text for this object within an inspector.
   */
  static public TSEInspectorPropertyID URL_ID = new TSEInspectorPropertyID(
    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("URL"),
    TSENodeLabel.stringClass == null ? (TSENodeLabel.stringClass = loadClass ("java.lang.String")) : TSENodeLabel.stringClass
  );

  /**
   * The property ID associated with editing the center x coordinate for this object within an inspector.
   */
  static public TSEInspectorPropertyID X_CENTER_ID = new TSEInspectorPropertyID(
    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("X_Center"),
    TSENodeLabel.doubleClass == null ? (TSENodeLabel.doubleClass = loadClass ("java.lang.Double")) : TSENodeLabel.doubleClass
  );

  /**
   * The property ID associated with editing the center y coordinate for this object within an inspector.
   */
  static public TSEInspectorPropertyID Y_CENTER_ID = new TSEInspectorPropertyID(
    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Y_Center"),
    TSENodeLabel.doubleClass == null ? (TSENodeLabel.doubleClass = loadClass ("java.lang.Double")) : TSENodeLabel.doubleClass
  );

  /**
   * The property ID associated with editing the width for this object within an inspector.
   */
  static public TSEInspectorPropertyID WIDTH_ID = new TSEInspectorPropertyID(
    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Width"),
    TSENodeLabel.doubleClass == null ? (TSENodeLabel.doubleClass = loadClass ("java.lang.Double")) : TSENodeLabel.doubleClass
  );

  /**
   * The property ID associated with editing the height for this object within an inspector.
   */
  static public TSEInspectorPropertyID HEIGHT_ID = new TSEInspectorPropertyID(
    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Height"),
    TSENodeLabel.doubleClass == null ? (TSENodeLabel.doubleClass = loadClass ("java.lang.Double")) : TSENodeLabel.doubleClass
  );

  //
  // resizability strings displayed by the inspector
  //
  public static final String NO_FIT_STRING = TSEResourceBundleWrapper
                                                .getSystemLabelBundle()
                                                  .getStringSafely("No_Fit");

  public static final String TIGHT_FIT_STRING = TSEResourceBundleWrapper
                                                  .getSystemLabelBundle()
                                                    .getStringSafely("Tight_Fit");

  public static final String TIGHT_WIDTH_STRING = TSEResourceBundleWrapper
                                                    .getSystemLabelBundle()
                                                      .getStringSafely("Tight_Width");

  public static final String TIGHT_HEIGHT_STRING = TSEResourceBundleWrapper
                                                      .getSystemLabelBundle()
                                                        .getStringSafely("Tight_Height");

  public static final String TIGHT_FIT_PRESERVE_ASPECT_STRING = TSEResourceBundleWrapper
                                                                .getSystemLabelBundle()
                                                                  .getStringSafely("Tight_Fit_Preserve_Aspect");

  public static final String PRESERVE_ASPECT_STRING = TSEResourceBundleWrapper
                                                        .getSystemLabelBundle()
                                                          .getStringSafely("Preserve_Aspect");

  //
  // Construction and initialization
  //
  protected TSENodeLabel()
  {
  }

  /** {@inheritDoc} */
  protected void initGraphObject()
  {
    super.initGraphObject();
    // Resizability is set before the UI exists. As a result, the resize it triggers falls back to
    // the 1.0 minimum sizes rather than sizes from the UI.
    setResizability( getDefaultResizability() );
    setUI( newLabelUI() );
  }

  //
  // Labels user interface
  //
  TSELabelUI labelUI;

  /** {@inheritDoc} */
  public TSEObjectUI getUI()
  {
    return labelUI;
  }

  /**
   * Creates the default user interface for this label.
   */
  protected TSELabelUI newLabelUI()
  {
    return new TSEDefaultLabelUI();
  }

  /**
   * Gets the user interface instance that is associated with this model object
   * and has specific knowledge of how this model object is to be represented.
   */
  public TSELabelUI getLabelUI()
  {
    return labelUI;
  }

  /** {@inheritDoc} */
  public void setUI( TSEObjectUI ui )
  {
    // A UI that is not a TSELabelUI is ignored, and the current UI and owner are kept.
    if (ui instanceof TSELabelUI)
    {
      this.labelUI = (TSELabelUI)ui;
    }
    else
    {
      return;
    }

    labelUI.setOwner(this);
  }

  /** {@inheritDoc} */
  public void setTag( Object tag )
  {

    super.setTag(tag);

    if (labelUI != null)
    {
      // Let the UI know that the displayed text may have changed.
      labelUI.onTextChanged( this.getText() );
    }
  }

  //
   // Lifecycle management
  //
  /** {@inheritDoc} */
  public void onInsert( TSGraphObject graphObject )
  {
    super.onInsert(graphObject);

    if (this.getUI() != null)
    {
      this.getUI().onOwnerInserted();
    }
  }

  /** {@inheritDoc} */
  public void onRemove( TSGraphObject graphObject )
  {
    // The label is deselected while it is still attached, so it is taken off the graph's selection
    // list before the base removal runs. setSelected throws if the label has no owner node or
    // graph.
    setSelected(false);

    if (this.getUI() != null)
    {
      this.getUI().onOwnerRemoved();
    }

    super.onRemove(graphObject);
  }

  /** {@inheritDoc} */
  public void onDiscard( TSGraphObject graphObject )
  {
    if (this.getUI() != null)
    {
      this.getUI().onOwnerDiscarded();
    }

    super.onDiscard(graphObject);
  }

  //
  // Labels state
  //
   // selected flag
  boolean selected;

  /** {@inheritDoc} */
  public void setSelected( boolean selected )
  {
    // Nothing happens if the state is unchanged. Selecting also needs the label to be viewable,
    // but deselecting is always allowed.
    if (selected != this.selected && (!selected || isViewable()))
    {
      TSEGraph graph;
      TSENode node;

      // The owner is cast to TSENode, so a node label is assumed to be owned by a node. A missing
      // node or a node with no graph throws IllegalStateException rather than failing silently.
      node = (TSENode) getOwner();

      if (node != null)
      {
        graph = (TSEGraph)node.getOwner();
      }
      else
      {
        throw new IllegalStateException("label has no owner");
      }

      if (graph != null)
      {
        TSESelectionChangeEvent event = new TSESelectionChangeEvent(
                                      8L,
                                      new TSESelectionChangeEventData(this, selected)
                                    );

        // The first fireEvent call acts as a veto check. If it returns false, the flag and the
        // graph's selected-label list are left unchanged and no notification is sent.
        if (graph.fireEvent(event, true))
        {
          // The selection list must be updated even before the listeners are notified.
          if (selected)
          {
            this.selected = true;
            graph.selectedNodeLabelsList.add(this);
          }
          else
          {
            this.selected = false;
            graph.selectedNodeLabelsList.remove(this);
          }

          graph.fireEvent(event);
        }
      }
      else
      {
        throw new IllegalStateException( "owner node has no owner" );
      }
    }
  }

  /** {@inheritDoc} */
  public boolean isSelected()
  {
    return selected;
  }


   // dragging flag
  boolean dragged;

  /**
   * Sets the dragged state of this object. If the object is dragged, then this method needs to be invoked.
   *
   * @param dragged  <code>true</code> if dragged, otherwise <code>false</code>.
   */
  public void setDragged( boolean dragged )
  {
    this.dragged = dragged;
  }

  /**
   * Determines if this object is in the dragged state.
   *
   * @return <code>true</code> if the object is being dragged,
   *         otherwise <code>false</code>.
   */
  public boolean isDragged()
  {
    return dragged;
  }

  //
  // Labels properties
  //
  // Copies the supplied label.
  /** {@inheritDoc} */
  public void copy( Object labelObject, boolean deep )
  {
    super.copy( labelObject, deep );

    // reset current state
    selected = false;
    dragged  = false;

    // grab the data from the original label
    if ( labelObject instanceof TSENodeLabel )
    {
      TSENodeLabel   l = ( TSENodeLabel ) labelObject;
      TSELabelUI       u;

      url         = l.getURL();

      setResizability( l.getResizability() );

      // Bit 0x1000000 means the size follows the view. Its current value is saved here so it can
      // be put back once the cloned UI has been installed.
      boolean sizeAdjustable = ( ( getResizability() & 0x1000000 ) != 0 );

      // Temporarily set the adjust-to-view bit while the cloned UI is installed,
      // and restore the previous state afterwards.
      //
      setResizability( getResizability() | 0x1000000 );

      // get the ui...
      u = ( TSELabelUI ) l.getUI();

      // ... and install a clone of it on this label
      setUI( (TSELabelUI) u.clone() );

      // The bit is cleared only if it was clear before. A label that already had it keeps it.
      if ( !sizeAdjustable )
      {
        setResizability( getResizability() & ( ~0x1000000 ) );
      }

      // Notify the cloning listener.
      TSEGraphManager manager = (TSEGraphManager)l.getOwnerGraphManager();

      // The cloning manager is looked up on the source label's graph manager, because this copy
      // may not be in a graph yet.
      if ( manager != null && manager.getCloningManager() != null )
      {
        manager.getCloningManager().onClone( this, l );
      }
    }
  }

  /** {@inheritDoc} */
  public void getInspectorPropertyIDs( List propertyIDs )
  {
    propertyIDs.add( NAME_ID );

    propertyIDs.add( TOOLTIP_ID );

    propertyIDs.add( URL_ID );

    if ( labelUI != null )
    {
      labelUI.getInspectorPropertyIDs( propertyIDs );
    }

    // The resizability entry is only shown when the label's size does not
    // follow its view.
    //
    if ( ( getResizability() & 0x1000000 ) == 0 )
    {
      // Make sure it is before the color key to be consistent
      // with the way the fill color is shown for the node UIs.

      int index = propertyIDs.indexOf( TSERectangularUI.COLOR_ID );

      propertyIDs.add( index, TSESolidObject.RESIZABILITY_ID );
    }

    propertyIDs.add( WIDTH_ID );

    propertyIDs.add( HEIGHT_ID );

    propertyIDs.add( X_CENTER_ID );

    propertyIDs.add( Y_CENTER_ID );
  }

  /** {@inheritDoc} */
  public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID id)
  {
    if ( id.equals( NAME_ID ) )
    {
      return new TSEInspectorProperty( getText() );
    }
    else if (id.equals( TOOLTIP_ID ) )
    {
      if (getTooltipText() != null)
      {
        return new TSEInspectorProperty( new String( getTooltipText() ) );
      }
      else
      {
        return new TSEInspectorProperty( new String() );
      }
    }
    else if (id.equals( URL_ID ) )
    {
      if (getURL() != null)
      {
        return new TSEInspectorProperty( getURL().toExternalForm() );
      }
      else
      {
        return new TSEInspectorProperty( new String() );
      }
    }
    else if ( labelUI != null )
    {
      TSEInspectorProperty p = labelUI.getInspectorProperty( id );

      if (p != null)
      {
        return p;
      }
    }

    if ( id.equals( TSESolidObject.RESIZABILITY_ID )  )
    {
      TSEKeyValueInspectorProperty property = new TSEResizabilityProperty( this );

      // The values are resizability bit masks: 1 = tight width, 2 = tight height, 4 = preserve
      // aspect. For example, Tight_Fit_Preserve_Aspect is 1|2|4 = 7.
      property.put( NO_FIT_STRING,
                      new Integer( 0 ) );
      property.put( TIGHT_FIT_STRING,
                      new Integer( 1 |
                        2 ) );
      property.put( TIGHT_WIDTH_STRING,
                      new Integer( 1 ) );
      property.put( TIGHT_HEIGHT_STRING,
                      new Integer( 2 ) );
      property.put( TIGHT_FIT_PRESERVE_ASPECT_STRING,
                      new Integer( 1 |
                        2              |
                        4 ) );
      property.put( PRESERVE_ASPECT_STRING,
                      new Integer( 4 ) );

      return property;
    }
    else
    if ( id.equals( X_CENTER_ID ) )
    {
      return new TSENumericInspectorProperty( new Double( getLocalCenterX() ), new Double (-999999.0), new Double (999999.0) );
    }
    else if ( id.equals( Y_CENTER_ID ) )
    {
      return new TSENumericInspectorProperty( new Double( getLocalCenterY() ), new Double (-999999.0), new Double (999999.0) );
    }
    else if ( id.equals( WIDTH_ID ) )
    {
      // The width is only editable if the size does not follow the view
      // and the width is not tight; otherwise it is shown read-only.
      //
      int resizability = getResizability();

      // Width is editable only when neither the follow-view bit (0x1000000) nor the tight-width
      // bit (1) is set. Otherwise it is returned as a read-only property.
      if ( (resizability & 0x1000000) == 0 &&
           (resizability & 1         ) == 0 )
      {
        return new TSENumericInspectorProperty( new Double( getLocalWidth() ),
                                                new Double( getMinimumWidth () ),
                                                new Double( 99999.0 ) );
      }

      return new TSEInspectorProperty( new Double( getLocalWidth() ), false );
    }
    else if ( id.equals( HEIGHT_ID ) )
    {
      int resizability = getResizability();

      // Height follows the same rule as width, using tight-height bit 2.
      if ( (resizability & 0x1000000) == 0 &&
           (resizability & 2        ) == 0 )
      {
        return new TSENumericInspectorProperty( new Double( getLocalHeight() ),
                                                new Double( getMinimumHeight() ),
                                                new Double( 99999.0 ) );
      }
      return new TSEInspectorProperty( new Double( getLocalHeight() ), false );
    }

    return null;
  }

  /** {@inheritDoc} */
  public int setInspectorProperty(TSEInspectorPropertyID id, TSEInspectorProperty property)
  {
    if ( id.equals( NAME_ID ) )
    {
      setText( (String)property.getValue() );

      // Text, tooltip, URL, resizability and size changes return 2, while center moves return 1. A
      // label UI status is passed through unless it is 0, and 0 means the ID was not handled.
      return 2;
    }
    else if (id.equals( TOOLTIP_ID ) )
    {
      setTooltipText( property.getValue().toString() );

      return 2;
    }
    else if (id.equals( URL_ID ) )
    {
      setURL( TSSystem.getValidatedURL( (String) property.getValue()) );

      return 2;
    }
    else if ( labelUI != null )
    {
      int status = labelUI.setInspectorProperty( id, property );

      if (status != 0)
      {
        return status;
      }
    }

    // A resizability value that is not a TSEResizabilityProperty is not committed, and the method
    // falls through and returns 0.
    if ( id.equals( TSESolidObject.RESIZABILITY_ID ) &&
         property instanceof TSEResizabilityProperty )
    {
      ((TSEResizabilityProperty)property).commit( this );

      return 2;
    }
    else
    if ( id.equals( X_CENTER_ID ) )
    {
      setLocalCenterX( ((Double) property.getValue()).doubleValue() );

      return 1;
    }
    else if ( id.equals( Y_CENTER_ID ) )
    {
      setLocalCenterY( ((Double) property.getValue()).doubleValue() );

      return 1;
    }
    else if ( id.equals( WIDTH_ID ) )
    {
      setLocalWidth( ((Double) property.getValue()).doubleValue() );

      return 2;
    }
    else if ( id.equals( HEIGHT_ID ) )
    {
      setLocalHeight( ((Double) property.getValue()).doubleValue() );

      return 2;
    }

    return 0;
  }

  /** {@inheritDoc} */
  public TSRect adjustBounds( double left,
                              double bottom,
                              double right,
                              double top,
                              TSRect  adjustedBounds)
  {
    // The caller's adjustedBounds is not passed on. The base class always gets null, so the result
    // is a new rect rather than the caller's instance.
    return super.adjustBounds( left, bottom, right, top, null );
  }

  /** {@inheritDoc} */
  public TSSize adjustSize( double width, double height, TSSize adjustedSize)
  {
    double adjWidth;
    double adjHeight;

    adjWidth = width;
    adjHeight = height;

    int properties = getResizability();

    // With the follow-view bit set, any requested size is ignored and the current local size is
    // kept.
    if ( (properties & 0x1000000) != 0 )
    {
      adjWidth = getLocalWidth();
      adjHeight = getLocalHeight();
    }
    else
    {
      double minWidth = getMinimumWidth();
      double minHeight = getMinimumHeight();
      double aspect = getAspectRatio();

      // Width and height must be larger or equal to the minimum.
      if ( (properties & 1) != 0 )
      {
        adjWidth = Math.max( minWidth, getTightWidth() );
      }
      else
      {
        adjWidth = Math.max( minWidth, width );
      }

      if ( (properties & 2) != 0 )
      {
        adjHeight = Math.max( minHeight, getTightHeight() );
      }
      else
      {
        adjHeight = Math.max( minHeight, height );
      }

      // In order to preserve aspect ratio, width or height must be adjusted.
      //
      if ( (properties & 4) != 0 )
      {
        // Bit 8 makes the aspect fit shrink inside the request instead of growing around it. For
        // example, with aspect 2 and a request of 100x80: shrinking gives 100x50, and growing
        // gives 160x80.
        if ( (properties & 8) != 0 )
        {
          // shrink to fit inside the requested size
          if ( (adjHeight * aspect) > adjWidth )
          {
            // must decrease height
            adjHeight = adjWidth / aspect;
          }
          else
          {
            // must decrease width
            adjWidth = adjHeight * aspect;
          }
        }
        else
        {
          // must expand freely
          if ( (adjHeight * aspect) > adjWidth )
          {
            // must increase width
            adjWidth = adjHeight * aspect;
          }
          else
          {
            // must increase height
            adjHeight = adjWidth / aspect;
          }
        }

        // In all cases, a minimum size could cause height or width to be too small. Also occurs if the height and/or width
        // was initially smaller than minimum size.
        // If this happens, the aspect ratio will not be preserved.
        if ( adjWidth < minWidth )
        {
          // Set width to minimum and scale the height proportionately.
          adjHeight *= (minWidth / adjWidth);
          // After the minimum clamps the ratio may no longer hold. For example, with min width 10,
          // a 5x2 box scales to 10x4.
          adjWidth = minWidth;
        }

        if ( adjHeight < minHeight )
        {
          // Set height to minimum and scale the width proportionately.
          adjWidth *= (minHeight / adjHeight);
          adjHeight = minHeight;
        }
      }
    }

    if ( adjustedSize == null )
    {
      adjustedSize = new TSSize( adjWidth, adjHeight );
    }
    else
    {
      adjustedSize.setSize( adjWidth, adjHeight );
    }

    return adjustedSize;
  }

  /** {@inheritDoc} */
  public double getMinimumWidth()
  {
    // A floor of 1.0 keeps the size positive, so the aspect divisions in adjustSize and
    // setResizability never divide by zero.
    double minWidth = 1.0;

    if ( getUI() != null )
    {
      minWidth = Math.max( getLabelUI().getMinimumWidth(), minWidth );
    }

    return minWidth;
  }

  /** {@inheritDoc} */
  public double getMinimumHeight()
  {
    double minHeight = 1.0;

    if ( getUI() != null )
    {
      minHeight = Math.max( getLabelUI().getMinimumHeight(), minHeight );
    }

    return minHeight;
  }

  /** {@inheritDoc} */
  public double getTightWidth()
  {
    if ( getUI() != null )
    {
      // A tight size is never smaller than the minimum size.
      return Math.max( getLabelUI().getTightWidth(), getMinimumWidth() );
    }
    else
    {
      return getMinimumWidth();
    }
  }

  /** {@inheritDoc} */
  public double getTightHeight()
  {
    if ( getUI() != null )
    {
      return Math.max( getLabelUI().getTightHeight(), getMinimumHeight() );
    }
    else
    {
      return getMinimumHeight();
    }
  }

  /** {@inheritDoc} */
  public void resize()
  {
    // Simple and efficient means of saying "resize to match your size and shape properties"
    setLocalAdjustedSize( getLocalWidth(), getLocalHeight() );
  }

  /** {@inheritDoc} */
  public void setAdjustedBounds( double left, double bottom, double right, double top )
  {
    // maximize the bounds
    setBounds( adjustBounds( left, bottom, right, top, null ) );
  }

   /** {@inheritDoc} */
  public void setAdjustedBounds( TSRect bounds )
  {
    setAdjustedBounds(bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop());
  }

  /** {@inheritDoc} */
  public void setLocalAdjustedSize( double width, double height )
  {
    // maximize dimensions
    setLocalSize( adjustSize( width, height, null ) );
  }

  /** {@inheritDoc} */
  public void setLocalAdjustedSize( TSSize size )
  {
    setLocalAdjustedSize(size.getWidth(), size.getHeight());
  }

   /** {@inheritDoc} */
  public void setAdjustedSize( double width, double height )
  {
    setLocalAdjustedSize( width, height );
  }

  /** {@inheritDoc} */
  public void setAdjustedSize( TSSize size )
  {
    setAdjustedSize( size.getWidth(), size.getHeight() );
  }

  //
  // Resizability
  //
  int resizability;

  // the aspect ratio kept when the resizability preserves it
  double aspectRatio;

  /**
   * Returns the default resizability setting for this kind of object. Subclasses should override
   * this method to set their own defaults.
   *
   * @return the default resizability setting.
   */
  public int getDefaultResizability()
  {
    // By default the label is tight in both width and height, so it fits its text.
    return 1 | 
           2 ;
  }

  /** {@inheritDoc} */
  public void setResizabilityNoResize( int properties )
  {
    // The bits are stored without a resize, without saving the aspect ratio and without firing an
    // event.
    resizability = properties;
  }

  /** {@inheritDoc} */
  public void setResizability( int properties )
  {
    int old = resizability;

    // Store the current aspect ratio, which may or may not match what the object looks like right now.
    // This is necessary so that if the properties indicate that the aspect ratio must be kept,
    // part of the resize process will be to conform to this stored ratio.
    aspectRatio = getLocalWidth() / getLocalHeight();

    // All left to do is set the actual new properties.
    resizability = properties;

    // Now maximize the object, as per the new properties.
    resize();

    if ( getOwnerGraph() != null )
    {
      // An event is fired only when the label is in a graph and the bits actually change, but the
      // resize above always runs.
      if ( old != properties )
      {
        // notify the view that the properties have changed
        getOwnerGraph().fireEvent(
          new TSEPropertyChangeEvent(
            2L,
            new TSEPropertyChangeEventData( this, new Integer(old), new Integer(properties) )
            )
          );
      }
    }
  }

  /** {@inheritDoc} */
  public int getResizability()
  {
    return resizability;
  }

  /** {@inheritDoc} */
  public void setAspectRatio( double ratio )
  {
    aspectRatio = ratio;

    resize();
  }

  /** {@inheritDoc} */
  public double getAspectRatio()
  {
    return aspectRatio;
  }

  /** {@inheritDoc}
   *
   * Same as <code>setTooltipText(String tooltipText)</code>.
   */
  public void setToolTipText(java.lang.String str)
  {
    setTooltipText(str);
  }

  /** {@inheritDoc} */
  public void setTooltipText( String text )
  {
    String old = tooltipText;

    if (text != null)
    {
      tooltipText = new String( text );
    }
    else
    {
      tooltipText = null;
    }

    if ( getOwnerGraph() != null )
    {
      // This is a reference comparison, and a non-null text is always copied into a new String.
      // Setting a non-null tooltip therefore always fires an event, even when the text is equal.
      if (old != tooltipText)
      {
        getOwnerGraph().fireEvent(
          new TSEPropertyChangeEvent(
              16L,
              new TSEPropertyChangeEventData( this, old, tooltipText )
            )
          );
      }
    }
  }

  /** {@inheritDoc}
   *
   * Same as <code>getTooltipText()</code>.
   */
  public java.lang.String getToolTipText()
  {
    return getTooltipText();
  }

  /** {@inheritDoc} */
  public String getTooltipText()
  {
    return this.tooltipText;
  }

  // URL or tooltip
  String tooltipText = null;
  URL url;

  /** {@inheritDoc} */
  public URL getURL()
  {
    return url;
  }

   /** {@inheritDoc} */
  public void setURL( URL urlObject )
  {
    URL old = url;

    url = urlObject;

    // Unlike the tooltip setter, this fires on every call while the label is in a graph, even when
    // the URL is unchanged.
    if ( getOwnerGraph() != null )
    {
      getOwnerGraph().fireEvent(
        new TSEPropertyChangeEvent(
          4L,
          new TSEPropertyChangeEventData( this, old, urlObject )
          ) );
    }
  }

  //
   // Redrawing
  //
  /** {@inheritDoc} */
  public void setVisible( boolean isVisible )
  {
    boolean wasVisible = isVisible();

    super.setVisible(isVisible);

    if (getOwnerGraph() != null)
    {
      // An event is fired only when the visibility actually changed. It
      // carries the resulting state.
      if (wasVisible != isVisible())
      {
        getOwnerGraph().fireEvent(
          new TSEPropertyChangeEvent(
            8L,
            new TSEPropertyChangeEventData( this, this.isVisible() )
            )
          );
      }
    }
  }

  //
  // utility methods
  //
  // Cached class objects used for the inspector property IDs.
  static Class stringClass;
  static Class doubleClass;

  /**
   * A missing class is rethrown as NoClassDefFoundError, because the static initializers that call
   * this cannot throw a checked exception.
   */
  static Class loadClass (String className)
  {
    try
    {
      return Class.forName( className );
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }
}
