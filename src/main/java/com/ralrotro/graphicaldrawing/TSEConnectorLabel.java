package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSConnectorLabel;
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
import com.ralrotro.util.TSSystem;

import java.net.URL;
import java.util.List;

/**
 * A <code>TSEConnectorLabel</code> is a label attached to a connector. It
 * supports selection, resizability, a tooltip and a URL, and exposes its
 * properties to the inspector.
 *
 * @ts.group Graph
 */
public class TSEConnectorLabel extends TSConnectorLabel implements TSESolidObject, TSEInspectable {

    /**
     * Name property label; default value is "Name".
     */
    public static TSEInspectorPropertyID NAME_ID = new TSEInspectorPropertyID( com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Name" ), TSEConnectorLabel.stringClass == null ? ( TSEConnectorLabel.stringClass = loadClass( "java.lang.String" ) ) : TSEConnectorLabel.stringClass );
    /**
     * URL property label; default value is "URL".
     */
    public static TSEInspectorPropertyID URL_ID = new TSEInspectorPropertyID( com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "URL" ), TSEConnectorLabel.stringClass == null ? ( TSEConnectorLabel.stringClass = loadClass( "java.lang.String" ) ) : TSEConnectorLabel.stringClass );
    /**
     * X-Center property label; default value is "X_Center".
     */
    public static TSEInspectorPropertyID X_CENTER_ID = new TSEInspectorPropertyID( com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "X_Center" ), TSEConnectorLabel.doubleClass == null ? ( TSEConnectorLabel.doubleClass = loadClass( "java.lang.Double" ) ) : TSEConnectorLabel.doubleClass );
    /**
     * Y-Center property label; default value is "Y_Center".
     */
    public static TSEInspectorPropertyID Y_CENTER_ID = new TSEInspectorPropertyID( com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Y_Center" ), TSEConnectorLabel.doubleClass == null ? ( TSEConnectorLabel.doubleClass = loadClass( "java.lang.Double" ) ) : TSEConnectorLabel.doubleClass );
    /**
     * Width property label; default value is "Width".
     */
    public static TSEInspectorPropertyID WIDTH_ID = new TSEInspectorPropertyID( com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Width" ), TSEConnectorLabel.doubleClass == null ? ( TSEConnectorLabel.doubleClass = loadClass( "java.lang.Double" ) ) : TSEConnectorLabel.doubleClass );
    /**
     * Height property label; default value is "Height".
     */
    public static TSEInspectorPropertyID HEIGHT_ID = new TSEInspectorPropertyID( com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Height" ), TSEConnectorLabel.doubleClass == null ? ( TSEConnectorLabel.doubleClass = loadClass( "java.lang.Double" ) ) : TSEConnectorLabel.doubleClass );
    /**
     * Display string for the no-fit resizability.
     */
    public static final String NO_FIT_STRING = com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "No_Fit" );

    /**
     * Display string for the tight-fit resizability.
     */
    public static final String TIGHT_FIT_STRING = com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Tight_Fit" );

    /**
     * Display string for the tight-width resizability.
     */
    public static final String TIGHT_WIDTH_STRING = com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Tight_Width" );

    /**
     * Display string for the tight-height resizability.
     */
    public static final String TIGHT_HEIGHT_STRING = com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Tight_Height" );

    /**
     * Display string for the tight-fit resizability that preserves the aspect ratio.
     */
    public static final String TIGHT_FIT_PRESERVE_ASPECT_STRING = com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Tight_Fit_Preserve_Aspect" );

    /**
     * Display string for the preserve-aspect resizability.
     */
    public static final String PRESERVE_ASPECT_STRING = com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Preserve_Aspect" );

    /**
     * Tooltip property label; default value is "Tooltip".
     */
    public static TSEInspectorPropertyID TOOLTIP_ID = new TSEInspectorPropertyID( com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Tooltip" ), TSEConnectorLabel.stringClass == null ? ( TSEConnectorLabel.stringClass = loadClass( "java.lang.String" ) ) : TSEConnectorLabel.stringClass );

    /**
     * The label UI of the label.
     */
    TSELabelUI labelUI;

    /**
     * Flag whether the label is selected or not.
     */
    boolean selected;

    /**
     * Flag whether the label is being dragged.
     */
    boolean dragged;

    /**
     * The label's aspect ratio.
     */
    double aspectRatio;

    /**
     * The tooltip immediately associated with each connector label.
     */
    String tooltipText = null;

    /**
     * The resizability of the label.
     */
    int resizability;

    /**
     * The url associated with this label.
     */
    URL url;

    /**
     * Constructs a connector label.
     */
    protected TSEConnectorLabel() {
        super();
    }

    protected void initGraphObject() {
        super.initGraphObject();

        // Resizability is set before the UI exists, so getMinimumWidth and getTightWidth fall back
        // to 1.0 during this first resize.
        setResizability( getDefaultResizability() );
        // Installing the UI sets this label as its owner.
        setUI( newLabelUI() );
    }

    /**
     * Loads the label UI.
     *
     * @return a default label UI.
     */
    protected TSELabelUI newLabelUI() {
        return ( new TSEDefaultLabelUI() );
    }

    /**
     * Gets the label UI of the label.
     * @return    TSEObjectUI
     */
    public TSEObjectUI getUI() {
        return labelUI;
    }

    /**
     * Gets the label UI of the label.
     *
     * @return a label UI.
     */
    public TSELabelUI getLabelUI() {
        return labelUI;
    }

    /**
     * Sets the label UI of the label. UIs that are not label UIs are ignored.
     * @param   objectUI    instance to set
     */
    public void setUI( TSEObjectUI objectUI ) {
        // Any UI that is not a label UI is silently ignored and the current UI is kept, so labelUI
        // may still be null afterwards.
        if( objectUI instanceof TSELabelUI ) {
            this.labelUI = ( TSELabelUI ) objectUI;
            this.labelUI.setOwner( this );
        }
    }

    /**
     * Sets the tag for the graph object.
     * Overriding method calls <code>onTextChanged( getText() )</code> on the label UI.
     *
     * @param tag The tag for the graph object.
     * @ts.exclude
     */
    public void setTag( Object tag ) {
        super.setTag( tag );

        if( labelUI != null ) {
            // The UI is told about the text change after the tag is stored, so it sees the new
            // text.
            labelUI.onTextChanged( getText() );
        }
    }

    /**
     * Notifies the label that it has been inserted in a graph. <code>onInsert</code>
     * calls its super command and then calls <code>onOwnerInserted</code> method on the label UI.
     *
     * @param parent The object parent to which this is an embedded object.
     * @ts.exclude
     */
    public void onInsert( TSGraphObject parent ) {
        super.onInsert( parent );

        // The UI is notified after the label is inserted into its parent.
        if( getUI() != null ) {
            getUI().onOwnerInserted();
        }
    }

    /**
     * Notifies the label that its parent object has been removed.
     * <code>onRemove</code> sets this label to be unselected and calls <code> onOwnerRemoved </code>
     * before calling its super command.
     *
     * @param parent The parent object.
     * @ts.exclude
     */
    public void onRemove( TSGraphObject parent ) {
        // maintain the selected label list
        setSelected( false );

        if( getUI() != null ) {
            getUI().onOwnerRemoved();
        }

        super.onRemove( parent );
    }

    public void onDiscard( TSGraphObject parent ) {
        // The UI is notified before the parent discards the label.
        if( getUI() != null ) {
            getUI().onOwnerDiscarded();
        }

        super.onDiscard( parent );
    }

    /**
     * Sets if the label is selected. Before setting this <code>TSEConnectorLabel</code> object to
     * be selected, calls <code>TSEGraph.fireEvent()</code> with corresponding event. If the
     * event is handled, then sets this object to be selected and calls
     * <code>TSEGraph.fireEvent()</code> with the event again.
     *
     * @param selected  The selected flag.
     * @ts.exclude
     */
    public void setSelected( boolean selected ) {
        // Nothing happens when the state is unchanged, so no event is fired and no list entry is
        // duplicated.
        if( selected != this.selected ) {
            // Labels that are not viewable can be deselected but never selected.
            if( selected && !isViewable() ) {
                // labels that cannot be viewed are not selected
                return;
            }

            // search for the appropriate graph
            TSEConnector connector = ( TSEConnector ) getOwner();

            if( connector == null ) {
                throw new IllegalStateException( "object has no owner" );
            }

            TSENode node = ( TSENode ) connector.getOwner();

            if( node == null ) {
                throw new IllegalStateException( "owner connector has no owner" );
            }

            TSEGraph graph = ( TSEGraph ) node.getOwner();

            if( graph == null ) {
                throw new IllegalStateException( "owner node has no owner" );
            }

            // fire an event
            TSESelectionChangeEvent event = new TSESelectionChangeEvent( 8L, new TSESelectionChangeEventData( this, selected ) );

            // The first fire lets listeners veto the change. Only if it returns true is the flag
            // updated together with the graph's selected connector label list, and the same event
            // is then fired again as a notification. The flag and the list are always changed
            // together.
            if( graph.fireEvent( event, true ) ) {
                if( selected ) {
                    this.selected = true;
                    graph.selectedConnectorLabelsList.add( this );
                }
                else {
                    this.selected = false;
                    graph.selectedConnectorLabelsList.remove( this );
                }

                graph.fireEvent( event );
            }
        }
    }

    /**
     * Gets the instance selection state.
     *
     * @return The boolean flag for the instance selection state.
     * @ts.exclude
     */
    public boolean isSelected() {
        return ( selected );
    }

    /**
     * Sets if the label is dragged.
     *
     * @param dragged  The dragged flag.
     * @ts.exclude
     */
    public void setDragged( boolean dragged ) {
        this.dragged = dragged;
    }

    /**
     * Gets the instance dragged state.
     *
     * @return The boolean flag for the dragged state.
     * @ts.exclude
     */
    public boolean isDragged() {
        return ( dragged );
    }

    /**
     * Copies the label with all of its properties. If the source label's owner
     * graph manager has a cloning manager, its <code>onClone(...)</code> method
     * is called with this label and the source label.
     *
     * @ts.exclude
     * @param source copied from this instance
     * @param deep performs a deep copy if true, and performs a shallow copy otherwise
     */
    public void copy( Object source, boolean deep ) {
        super.copy( source, deep );

        // reset selection and drag state
        this.selected = false;
        this.dragged = false;

        if( source instanceof TSEConnectorLabel ) {
            TSEConnectorLabel sLabel = ( TSEConnectorLabel )source;

            // copy url
            this.url = sLabel.getURL();

            // set resizability regardless whether it is auto
            // or not, and keep the label autosized while its UI is set
            setResizability( sLabel.getResizability() );
            // The auto-size bit is remembered from the source's resizability, then forced on while
            // the cloned UI is installed. Clearing it afterwards restores the source's setting, so
            // the label ends with the same bits the source had.
            boolean autosized = ( getResizability() & 0x1000000 ) != 0;
            // While the auto-size bit is set, adjustSize keeps the current local size. Resizes
            // triggered during setUI therefore cannot change the copied dimensions.
            setResizability( getResizability() | 0x1000000 );

            // set the label ui
            setUI( ( TSELabelUI )( ( sLabel.getUI() ).clone() ) );

            if( !autosized ) {
                setResizability( getResizability() & ( ~0x1000000 ) );
            }

            // notify the cloning manager
            TSEGraphManager graphManager = ( TSEGraphManager )sLabel.getOwnerGraphManager();

            // The cloning manager is looked up through the source's graph manager, not this
            // label's.
            if( graphManager != null && graphManager.getCloningManager() != null ) {
                graphManager.getCloningManager().onClone( this, sLabel );
            }
        }
    }

    /**
     * Gets a sequence describing the label's inspectable properties.
     * Note that the <code>resizability</code> property ID will be
     * returned only when the label is not autosized.
     *
     * {@inheritDoc}
     *
     * @param ids A sequence describing the label's inspectable properties.
     *
     */
    public void getInspectorPropertyIDs( List ids ) {
        // name
        ids.add( NAME_ID );

        // tooltip
        ids.add( TOOLTIP_ID );

        // url
        ids.add( URL_ID );

        if( labelUI != null ) {
            labelUI.getInspectorPropertyIDs( ids );
        }

        // resizability
        if( ( getResizability() & 0x1000000 ) == 0 ) {
            // The resizability entry goes just before the UI's color entry. If the UI did not add
            // COLOR_ID, indexOf returns -1 and List.add throws IndexOutOfBoundsException. The
            // entry is listed only when the label is not auto-sized.
            ids.add( ids.indexOf( TSERectangularUI.COLOR_ID ), TSESolidObject.RESIZABILITY_ID );
        }

        ids.add( WIDTH_ID );
        ids.add( HEIGHT_ID );
        ids.add( X_CENTER_ID );
        ids.add( Y_CENTER_ID );
    }

    /**
     * Returns the corresponding inspector property value if a valid matching
     * ID is provided. The identifiers are compared using <code>equals</code>.
     *
     * {@inheritDoc}
     *
     * @param id The value identifier.
     *
     */

    public TSEInspectorProperty getInspectorProperty( TSEInspectorPropertyID id ) {
        TSEInspectorProperty property = null;
        TSEKeyValueInspectorProperty nonProportionalProperty = null;

        // name
        if( id.equals( NAME_ID ) ) {
            return new TSEInspectorProperty( this.getText() );
        }

        // tooltip
        if( id.equals( TOOLTIP_ID ) ) {
            if( getTooltipText() != null ) {
                // A null tooltip or URL is shown as an empty string, never as null.
                return new TSEInspectorProperty( new String( getTooltipText() ) );
            }
            else {
                return new TSEInspectorProperty( new String() );
            }
        }

        // url
        if( id.equals( URL_ID ) ) {
            if( getURL() != null ) {
                return new TSEInspectorProperty( getURL().toExternalForm() );
            }
            else {
                return new TSEInspectorProperty( new String() );
            }
        }

        // Name, tooltip and URL are answered before the UI is asked, so the UI cannot override
        // them. The UI's own properties take precedence over resizability, size and center.
        if( labelUI != null ) {
            property = labelUI.getInspectorProperty( id );

            if( property != null ) {
                return property;
            }
        }

        // resizability
        if( id.equals( TSESolidObject.RESIZABILITY_ID ) ) {
            nonProportionalProperty = new TSEResizabilityProperty( this );
            // These are the choices shown for resizability: bit 1 is tight width, bit 2 is tight
            // height, and bit 4 preserves the aspect ratio. The auto-size bit and bit 8 are never
            // offered here.
            nonProportionalProperty.put( NO_FIT_STRING, new Integer( 0 ) );
            nonProportionalProperty.put( TIGHT_FIT_STRING, new Integer( 1 | 2 ) );
            nonProportionalProperty.put( TIGHT_WIDTH_STRING, new Integer( 1 ) );
            nonProportionalProperty.put( TIGHT_HEIGHT_STRING, new Integer( 2 ) );
            nonProportionalProperty.put( TIGHT_FIT_PRESERVE_ASPECT_STRING, new Integer( 1 | 2 |
                    4 ) );
            nonProportionalProperty.put( PRESERVE_ASPECT_STRING, new Integer( 4 ) );
            return nonProportionalProperty;
        }

        // get the x-coordinate of the label's center
        if( id.equals( X_CENTER_ID ) ) {
            return new TSENumericInspectorProperty( new Double( getLocalCenterX() ),
                    new Double( -999999.0 ), new Double( 999999.0 ) );
        }

        // get the y-coordinate of the label's center
        if( id.equals( Y_CENTER_ID ) ) {
            return new TSENumericInspectorProperty( new Double( getLocalCenterY() ),
                    new Double( -999999.0 ), new Double( 999999.0 ) );
        }

        // get the width
        if( id.equals( WIDTH_ID ) ) {
            int rsz = getResizability();

            // The width can be edited only when it is neither auto-sized nor tight (bit 1).
            // Otherwise it is shown read-only. When editable, it is bounded below by the minimum
            // width and above by 99999.
            if( ( rsz & 0x1000000 ) != 0 || ( rsz & 1 ) != 0 ) {
                return new TSEInspectorProperty( new Double( getLocalWidth() ), false );
            }
            else {
                return new TSENumericInspectorProperty( new Double( getLocalWidth() ),
                        new Double( getMinimumWidth() ), new Double( 99999 ) );
            }
        }

        // get the height
        if( id.equals( HEIGHT_ID ) ) {
            int rsz = getResizability();

            // The height follows the same rule as the width, using bit 2 for a tight height.
            if( ( rsz & 0x1000000 ) != 0 || ( rsz & 2 ) != 0 ) {
                return new TSEInspectorProperty( new Double( getLocalHeight() ), false );
            }
            else {
                return new TSENumericInspectorProperty( new Double( getLocalHeight() ),
                        new Double( getMinimumHeight() ), new Double( 99999 ) );
            }
        }

        return null;
    }

    /**
     * Sets the corresponding inspector property value if a valid matching
     * ID is provided.
     *
     * @param id The valid matching ID for the setting.
     * @param inspectorProperty The property acting as a container for the setting.
     * @return A value that dictates the desired screen update.
     */
    public int setInspectorProperty( TSEInspectorPropertyID id, TSEInspectorProperty inspectorProperty ) {
        // name
        if( id.equals( NAME_ID ) ) {
            setText( ( String )inspectorProperty.getValue() );

            return ( 2 );
        }

        // tooltip
        if( id.equals( TOOLTIP_ID ) ) {
            // Any value is accepted through toString, and a null value throws.
            setTooltipText( inspectorProperty.getValue().toString() );

            return ( 1 );
        }

        // url
        if( id.equals( URL_ID ) ) {
            // The text is passed through TSSystem.getValidatedURL before it is stored.
            setURL( TSSystem.getValidatedURL( ( String )inspectorProperty.getValue() ) );

            return ( 2 );
        }

        // A return of zero from the UI means it did not handle the id, so the label's own size and
        // position properties are tried next.
        if( labelUI != null ) {
            int retVal = labelUI.setInspectorProperty( id, inspectorProperty );

            if( retVal != 0 ) {
                return retVal;
            }
        }

        // resizability
        if( id.equals( TSESolidObject.RESIZABILITY_ID ) &&
                inspectorProperty instanceof TSEResizabilityProperty ) {
            TSEResizabilityProperty nonProportionalProperty = ( TSEResizabilityProperty )inspectorProperty;
            nonProportionalProperty.commit( this );

            return ( 2 );
        }

        // sets the x-coordiante of the label's center
        if( id.equals( X_CENTER_ID ) ) {
            setLocalCenterX( ( ( Double )inspectorProperty.getValue() ).doubleValue() );

            return ( 1 );
        }

        // sets the y-coordiante of the label's center
        if( id.equals( Y_CENTER_ID ) ) {
            setLocalCenterY( ( ( Double )inspectorProperty.getValue() ).doubleValue() );

            return ( 1 );
        }

        // set the width of the label
        if( id.equals( WIDTH_ID ) ) {
            setLocalWidth( ( ( Double )inspectorProperty.getValue() ).doubleValue() );

            return ( 2 );
        }

        // set the height of the label
        if( id.equals( HEIGHT_ID ) ) {
            setLocalHeight( ( ( Double )inspectorProperty.getValue() ).doubleValue() );

            return ( 2 );
        }

        return ( 0 );
    }

    /**
     * Calculates a set of bounds for this object given requested bounds.
     *
     * {@inheritDoc}
     *
     * @param x1    The first x coordinate.
     * @param y1    The first y coordinate.
     * @param x2    The second x coordinate.
     * @param y2    The second y coordinate.
     * @param bounds            The bounds used in the adjustment.
     * @return The adjusted set of bounds requested.
     */
    public TSRect adjustBounds( double x1, double y1, double x2, double y2, TSRect bounds ) {
        // always use the TSConnectorLabel implementation, without reusing the given bounds
        return super.adjustBounds( x1, y1, x2, y2, null );
    }

    /**
     * Returns the size adjusted to the geometrical properties of the object.
     *
     * {@inheritDoc}
     *
     * @param unadjustedWidth The unadjusted width.
     * @param unadjustedHeight The unadjusted height.
     * @param adjustedSize The output parameter for the adjusted size.
     * @return The adjusted size.
     * @ts.exclude
     */
    public TSSize adjustSize( double unadjustedWidth, double unadjustedHeight, TSSize adjustedSize ) {
        double width = unadjustedWidth;
        double height = unadjustedHeight;
        int resizability = this.getResizability();

        // When auto-sized, the requested size is ignored and the current local size is kept. The
        // same bit makes the width and height read-only in the inspector and hides the
        // resizability entry.
        if( ( resizability & 0x1000000 ) != 0 ) {
            width = getLocalWidth();
            height = getLocalHeight();
        }
        else { // when not auto-sized, take it into the account..

            double minWidth = getMinimumWidth();
            double minHeight = getMinimumHeight();

            double ar;
            ar = getAspectRatio();

            if( ( resizability & 1 ) != 0 ) {
                width = Math.max( minWidth, getTightWidth() );
            }
            else {
                width = Math.max( minWidth, unadjustedWidth );
            }

            if( ( resizability & 2 ) != 0 ) {
                height = Math.max( minHeight, getTightHeight() );
            }
            else {
                height = Math.max( minHeight, unadjustedHeight );
            }

            // Bit 4 keeps the aspect ratio. Bit 8 chooses which side wins: when it is set, the
            // smaller fit is kept; when it is clear, the larger fit is kept. For example, with a
            // ratio of 2, a width of 100 and a height of 80, the height times the ratio is 160,
            // which exceeds the width. With bit 8 set the height becomes 50; without it the width
            // becomes 160.
            if( ( resizability & 4 ) != 0 ) {
                if( ( resizability & 8 ) != 0 ) {
                    if( height * ar > width ) {
                        // make width to stay
                        height = width / ar;
                    }
                    else {
                        // make height to stay
                        width = height * ar;
                    }
                }
                else {
                    if( height * ar > width ) {
                        // make height to stay
                        width = height * ar;
                    }
                    else {
                        // make width stay
                        height = width / ar;
                    }
                }

                // Aspect scaling can push one side below its minimum. Both sides are then scaled
                // back up by the same factor, which keeps the ratio. For example, a width of 0.5
                // against a minimum of 1 doubles the height. The height check runs second, so it
                // can enlarge the width again after the width correction.
                if( width < minWidth ) {
                    // we shrank too much. Let's expand back.
                    height *= minWidth / width;
                    width = minWidth;
                }

                if( height < minHeight ) {
                    // we shrank too much. Let's expand back.
                    width *= minHeight / height;
                    height = minHeight;
                }
            } // end if preserve aspect
        }

        if( adjustedSize == null ) {
            adjustedSize = new TSSize( width, height );
        }
        else {
            adjustedSize.setSize( width, height );
        }

        return adjustedSize;
    }

    /**
     * Gets the absolute minimum width of a label.
     * Returns the larger of <code> getLabelUI().getMinimumWidth() </code> and 1.0 if
     * <code> getUI() </code> does not return <code> null </code>, otherwise returns 1.0.
     *
     * @return The label's absolute minimum allowed width.
     * @ts.exclude
     */
    public double getMinimumWidth() {
        double minWidth = 1.0;

        if( getUI() != null ) {
            // The minimum is at least 1.0, which keeps the divisions in adjustSize away from zero.
            return Math.max( getLabelUI().getMinimumWidth(), minWidth );
        }

        return minWidth;
    }

    /**
     * Gets the absolute minimum height of a label.
     * Returns the larger of <code> getLabelUI().getMinimumHeight() </code> and 1.0 if
     * <code> getUI() </code> does not return <code> null </code>, otherwise returns 1.0.
     *
     * @return The label's absolute minimum allowed height.
     * @ts.exclude
     */
    public double getMinimumHeight() {
        double minHeight = 1.0;

        if( getUI() != null ) {
            return Math.max( getLabelUI().getMinimumHeight(), minHeight );
        }

        return minHeight;
    }

    /**
     * Gets the label's width to fit tightly for that of the text.
     * Calls <code> getLabelUI().getTightWidth() </code> if <code> getUI() </code>
     * does not return <code> null </code>, otherwise returns
     * <code> getMinimumWidth() </code>.
     *
     * @return The minimum width necessary to contain the text without clipping
     *         (if any).
     * @ts.exclude
     */
    public double getTightWidth() {
        if( getUI() != null ) {
            // The tight size is never smaller than the minimum, which itself is at least 1.0.
            return Math.max( getLabelUI().getTightWidth(), getMinimumWidth() );
        }

        return getMinimumWidth();
    }

    /**
     * Gets the label's height to fit tightly for that of the text.
     * Calls <code> getLabelUI().getTightHeight() </code> if <code> getUI() </code>
     * does not return <code> null </code>, otherwise returns
     * <code> getMinimumHeight() </code>.
     *
     * @return The minimum height necessary to contain the text without clipping
     *         (if any).
     * @ts.exclude
     */
    public double getTightHeight() {
        if( getUI() != null ) {
            return Math.max( getLabelUI().getTightHeight(), getMinimumHeight() );
        }

        return getMinimumHeight();
    }

    /**
     * Resizes the connector label.
     */
    public void resize() {
        double width = getLocalWidth();
        double height = getLocalHeight();

        // This reapplies the current size through adjustSize so that it satisfies the current
        // resizability, tight size and aspect ratio.
        setLocalAdjustedSize( width, height );
    }

    /**
     * Sets the adjusted bounds of the connector label.
     *
     * {@inheritDoc}
     *
     * @param x1    The first x coordinate.
     * @param y1    The first y coordinate.
     * @param x2    The second x coordinate.
     * @param y2    The second y coordinate.
     */
    public void setAdjustedBounds( double x1, double y1, double x2, double y2 ) {
        setBounds( adjustBounds( x1, y1, x2, y2, null ) );
    }

    /**
     * Sets the bounds to the passed in rectangle value.
     *
     * {@inheritDoc}
     *
     * @param bounds    The bounds to set the rectangle to.
     */
    public void setAdjustedBounds( TSRect bounds ) {
        // The rectangle's bottom and top are passed as y1 and y2.
        setAdjustedBounds( bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop() );
    }

    /**
     * Main method of adjusting size of a connector label.
     *
     * @param localWidth  The local width required.
     * @param localHeight The local height required.
     * @ts.exclude
     * @see TSEConnectorLabel#getResizability
     */
    public void setLocalAdjustedSize( double localWidth, double localHeight ) {
        TSSize size = adjustSize( localWidth, localHeight, null );
        setLocalSize( size );
    }

    /**
     * Sets the connector label's local size after adjusting it to the
     * label's resizability.
     *
     * @param requestedSize The requested local size.
     */
    public void setLocalAdjustedSize( TSSize requestedSize ) {
        setLocalAdjustedSize( requestedSize.getWidth(), requestedSize.getHeight() );
    }

    /**
     * Sets the connector label's size after adjusting it to the
     * label's resizability.
     *
     * {@inheritDoc}
     *
     * @param localWidth    The local width required.
     * @param localHeight   The local height required.
     */
    public void setAdjustedSize( double localWidth, double localHeight ) {
        setLocalAdjustedSize( localWidth, localHeight );
    }

    /**
     * Sets the connector label's size after adjusting it to the
     * label's resizability.
     *
     * {@inheritDoc}
     *
     * @param requestedSize The requested label's size.
     */

    public void setAdjustedSize( TSSize requestedSize ) {
        setAdjustedSize( requestedSize.getWidth(), requestedSize.getHeight() );
    }

    /**
     * Gets the default connector label's resizability. The default
     * resizability of a <code> TSEConnectorLabel</code> is tight width
     * combined with tight height.
     *
     * {@inheritDoc}
     *
     * @return The default resizability.
     */
    public int getDefaultResizability() {
        return 1 | 2;
    }

    /**
     * Sets the resizability of a label without resizing it.
     *
     * @param resizability  The resizability to set.
     * @ts.exclude
     */
    public void setResizabilityNoResize( int resizability ) {
        this.resizability = resizability;
    }

    /**
     * Sets the resizability of a connector label. After setting the resizability,
     * the label gets resized again and a property change event is fired if the
     * resizability changed.
     *
     * {@inheritDoc}
     *
     * @param resizability The resizability to set.
     */
    public void setResizability( int resizability ) {
        int rsz = this.resizability;

        // The aspect ratio is captured from the current size before the new resizability is
        // applied, so switching to a preserve-aspect mode keeps the shape the label had at that
        // moment. For example, a 40 by 10 label stores a ratio of 4.0. A local height of zero
        // makes this division produce infinity or NaN, and adjustSize then works with that value.
        this.aspectRatio = this.getLocalWidth() / this.getLocalHeight();

        this.resizability = resizability;

        resize();

        // The change event fires only when the label is in a graph and the value actually changed.
        // The label is resized either way.
        if( getOwnerGraph() != null && rsz != resizability ) {
            getOwnerGraph().fireEvent( new TSEPropertyChangeEvent( 2L, new TSEPropertyChangeEventData( this, new Integer( rsz ), new Integer( resizability ) ) ) );
        }
    }

    /**
     * Gets the resizability of a connector label.
     *
     * {@inheritDoc}
     *
     * @return the resizability of a label.
     */
    public int getResizability() {
        return resizability;
    }

    /**
     * Sets the aspect ratio of a connector label. After setting the aspect
     * ratio, the label gets resized again.
     *
     * {@inheritDoc}
     *
     * @param aspectRatio The desired aspect ratio.
     */
    public void setAspectRatio( double aspectRatio ) {
        this.aspectRatio = aspectRatio;

        resize();
    }

    /**
     * Gets the aspect ratio of a connector label.
     *
     * {@inheritDoc}
     *
     * @return Gets the aspect ratio.
     */
    public double getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Sets the tool tip associated with the connector label.
     *
     * {@inheritDoc}
     *
     * @param text  The string containing the tooltip.
     */
    public void setToolTipText( String text ) {
        setTooltipText( text );
    }

    /**
     * Sets the tooltip associated with the connector label.
     *
     * @param tooltipText  The string containing the tool tip.
     * @ts.exclude
     */
    public void setTooltipText( String tooltipText ) {
        String oldTooltip = this.tooltipText;

        if( tooltipText != null ) {
            this.tooltipText = new String( tooltipText );
        }
        else {
            this.tooltipText = null;
        }

        // The tooltip is compared by reference, and a non-null value is always copied into a new
        // string. Setting any non-null tooltip therefore fires an event even when the text is
        // equal.
        if( getOwnerGraph() != null && oldTooltip != this.tooltipText ) {
            getOwnerGraph().fireEvent( new TSEPropertyChangeEvent( 16L, new TSEPropertyChangeEventData( this, oldTooltip, this.tooltipText ) ) );
        }
    }

    /**
     * Gets the tooltip associated with this connector label.
     * Note that <code>getToolTipText</code> and <code>getTooltipText</code> are exactly
     * the same method.
     *
     * @return    The tooltip.
     * @see com.ralrotro.graphicaldrawing.TSEConnectorLabel#setTooltipText
     */
    public String getToolTipText() {
        return getTooltipText();
    }

    /**
     * Gets the tooltip associated with this connector label.
     *
     * @return The tooltip.
     * @see com.ralrotro.graphicaldrawing.TSEConnectorLabel#setTooltipText
     */
    public String getTooltipText() {
        return tooltipText;
    }

    /**
     * Gets the url associated with this connector label.
     *
     * {@inheritDoc}
     *
     * @return The url associated with this connector label.
     */
    public URL getURL() {
        return url;
    }

    /**
     * Sets the url associated with this connector label.
     *
     * {@inheritDoc}
     *
     * @param url The url associated with this connector label.
     */
    public void setURL( URL url ){
        URL oldUrl = this.url;
        this.url = url;

        // Unlike the tooltip and resizability, a URL event fires on every call, even when the URL
        // is unchanged.
        if( getOwnerGraph() != null ) {
            getOwnerGraph().fireEvent( new TSEPropertyChangeEvent( 4L, new TSEPropertyChangeEventData( this, oldUrl, url ) ) );
        }
    }

    /**
     * Sets the visibility flag.
     *
     * {@inheritDoc}
     *
     * @param newVisibility The visibility flag.
     */
    public void setVisible( boolean newVisibility ) {
        boolean visibility = isVisible();
        super.setVisible( newVisibility );

        // The event fires only when the visibility actually changed, comparing the value read
        // before and after super.setVisible.
        if( getOwnerGraph() != null && visibility != isVisible() ) {
            getOwnerGraph().fireEvent( new TSEPropertyChangeEvent( 8L, new TSEPropertyChangeEventData( this, isVisible() ) ) );
        }
    }

    static Class    stringClass, doubleClass;
    /**
     * This resolves the Class objects used as the property id value types. A missing class is
     * rethrown as NoClassDefFoundError.
     */
    static Class loadClass( String name ) {
        try {
            return ( Class.forName( name ) );
        }
        catch( ClassNotFoundException cnfe ) {
            throw new NoClassDefFoundError( cnfe.getMessage() );
        }
    }
} // TSEConnectorLabel
