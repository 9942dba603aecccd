package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEventData;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEventData;
import com.ralrotro.graphicaldrawing.property.TSEInspectable;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSENumericInspectorProperty;
import com.ralrotro.graphicaldrawing.ui.TSEConnectorUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultConnectorUI;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSSystem;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 * {@code TSEConnector} is a connector that can be drawn visually.
 * <p>
 * {@code TSEConnector} contains a {@code TSEConnectorUI} which provides
 * user interface features for a connector.
 */
public class TSEConnector extends TSConnector implements TSESolidObject,
	TSEInspectable
{
	/**
	 * Tooltip property.
	 */
	public static TSEInspectorPropertyID TOOLTIP_ID = 
		new TSEInspectorPropertyID(
				TSEResourceBundleWrapper
						.getSystemLabelBundle()
						.getStringSafely("Tooltip"),
				TSEConnector.stringClass == null ? TSEConnector.stringClass = classForName("java.lang.String") : TSEConnector.stringClass);
	
	/**
	 * URL property.
	 */
	public static TSEInspectorPropertyID URL_ID = 
		new TSEInspectorPropertyID(
				TSEResourceBundleWrapper.getSystemLabelBundle()
						.getStringSafely("URL"),
				TSEConnector.stringClass == null ? TSEConnector.stringClass = classForName("java.lang.String") : TSEConnector.stringClass);
	
	/**
	 * Width property.
	 */
	public static TSEInspectorPropertyID WIDTH_ID = 
		new TSEInspectorPropertyID(
				TSEResourceBundleWrapper.getSystemLabelBundle()
						.getStringSafely("Width"),
				TSEConnector.doubleClass == null ? TSEConnector.doubleClass = classForName("java.lang.Double") : TSEConnector.doubleClass);
	
	/**
	 * Height property.
	 */
	public static TSEInspectorPropertyID HEIGHT_ID = 
		new TSEInspectorPropertyID(
				TSEResourceBundleWrapper.getSystemLabelBundle()
						.getStringSafely("Height"),
				TSEConnector.doubleClass == null ? TSEConnector.doubleClass = classForName("java.lang.Double") : TSEConnector.doubleClass);
	
	/**
	 * X_Center property.
	 */
	public static TSEInspectorPropertyID X_CENTER_ID = 
		new TSEInspectorPropertyID(
				TSEResourceBundleWrapper.getSystemLabelBundle()
						.getStringSafely("X_Center"),
				TSEConnector.doubleClass == null ? TSEConnector.doubleClass = classForName("java.lang.Double") : TSEConnector.doubleClass);
	
	/**
	 * Y_Center property.
	 */
	public static TSEInspectorPropertyID Y_CENTER_ID = 
		new TSEInspectorPropertyID(
				TSEResourceBundleWrapper.getSystemLabelBundle()
						.getStringSafely("Y_Center"),
				TSEConnector.doubleClass == null ? TSEConnector.doubleClass = classForName("java.lang.Double") : TSEConnector.doubleClass);
	
	/**
	 * Stores the UI properties for the connector.
	 */
	TSEConnectorUI connectorUI;
	
	/**
	 * Stores whether connector is selected.
	 */
	boolean selected;

	/**
	 * Stores the url for the connector.
	 */
	URL url;
	
	/**
	 * Stores the tooltip for the connector.
	 */
	String tooltipText = null; 
	
	/**
	 * Constructs a new {@code TSEConnector} object.
	 */
	protected TSEConnector() 
	{
		this(null);
	}

	/**
	 * Constructs a new {@code TSEConnector} object with the provided owner.
	 * 
	 * @param owner
	 *            Owner graph object.
	 */
	protected TSEConnector(TSGraphObject owner) 
	{
		// The owner reference might be null.
		setOwner(owner);
	}

	/**
	 * Initializes the data structures of a new constructed graph object.
	 */
	protected void initGraphObject()
	{
		// This sets up the graph object properties.
		super.initGraphObject();
		
		// Runs after the superclass setup so the new UI can take ownership of an initialized
		// connector; selection starts cleared.
		setUI(newConnectorUI());	
		selected = false;
	}

	/**
	 * Creates and returns a new connector label.
	 * 
	 * @return New connector label.
	 */
	protected TSConnectorLabel newLabel() 
	{
		return new TSEConnectorLabel();
	}
	
	/**
	 * Creates a new {@code TSEConnectorUI} instance for this connector. The default {@code TSEDefaultConnectorUI} is
	 * used.
	 * 
	 * @return New {@code TSEConnectorUI} instance.
	 */
	protected TSEConnectorUI newConnectorUI() 
	{
		return new TSEDefaultConnectorUI();
	}

	/*
	*-------------------------------------------------------
	* UI functions.
	*-------------------------------------------------------
	*/
	/**
	 * Returns the UI properties of the object.
	 * @return the UI properties of the object.
	 */
	public TSEObjectUI getUI() 
	{
		return connectorUI;
	}

	/**
	 * Returns the UI properties of the connector.
	 * @return the UI properties of the connector.
	 */
	public TSEConnectorUI getConnectorUI() 
	{
		return connectorUI;
	}
	
	/**
	 * Sets the UI properties of the object.
	 * The UI is only set if it is a {@code TSEConnectorUI}; otherwise this method does nothing.
	 * 
	 * @param ui UI properties.
	 **/
	public void setUI(TSEObjectUI ui) 
	{
		// Any UI that is not a TSEConnectorUI, including null, is ignored and the current UI is
		// kept.
		if (ui instanceof TSEConnectorUI) 
		{
			this.connectorUI = (TSEConnectorUI)ui;
			// The UI is bound to this connector before its shape is read, and the connector takes
			// the UI's shape only when one exists, so an uninitialized UI leaves the current shape
			// in place.
			this.connectorUI.setOwner(this);
			// If the UI shape is initialized.. pass the shape to the connector
			if (this.connectorUI.getShape() != null) {
				// Set the shape of the connector
				setShape(this.connectorUI.getShape());
			}
			
		}
	}		

	/*
		*-------------------------------------------------------
		* Event functions.
		*-------------------------------------------------------
	*/
	/**
	 * Responds to the event of inserting the connector in a root graph.
	 * 
	 * @param eventRootGraph The root graph in which the connector is inserted.
	 */
	public void onInsert(TSGraphObject eventRootGraph) 
	{
		// The superclass insertion runs first so the UI is notified only once the connector is in
		// the graph.
		super.onInsert(eventRootGraph);
		
		// Notify the UI that its owner was inserted
		if (getUI()!=null){
			getUI().onOwnerInserted();
		}
	}
	

	/**
	 * Responds to the event of removing the connector from a root graph.
	 * 
	 * @param eventRootGraph The root graph from which the connector is removed.
	 */
	public void onRemove(TSGraphObject eventRootGraph) 
	{
		// Deselection runs first, while the connector is still in the graph, because setSelected
		// needs the owner node and its graph to update the selected list.
		this.setSelected(false);
		
		// Notify the UI that its owner was removed
		if (getUI()!=null){
			getUI().onOwnerRemoved();
		}
		
		// The superclass removal runs last, after the UI is told, so the UI sees its owner while
		// it is still inserted.
		super.onRemove(eventRootGraph);
	}

	/**
	 * Responds to the event of discarding the connector from a root graph.
	 * 
	 * @param eventRootGraph The root graph that discards the connector.
	 */
	public void onDiscard(TSGraphObject eventRootGraph) 
	{
		// Notify the UI that its owner was discarded
		if (getUI()!=null){
			// The UI is told before the superclass discards the connector.
			getUI().onOwnerDiscarded();
		}
		super.onDiscard(eventRootGraph);
	}
	
	/**
	 * Returns {@code true} if this connector is selected.
	 * 
	 * @return {@code true}  if this connector is selected;
	 * {@code false} otherwise
	 */
	public boolean isSelected() 
	{
		return selected;
	}
	
	/**
	 * Sets the selection state for this connector.
	 * 
	 * @param selected The selection state of this connector, {@code true} if selected
	 * and {@code false} otherwise.
	 */
	public void setSelected(boolean selected) 
	{
		// Selecting requires the connector to be viewable; deselecting is always allowed, so a
		// hidden connector can still be cleared. A call that does not change the state does
		// nothing and fires no event.
		if ((selected != this.selected) && (!selected || isViewable()))
		{
			// Update the selection list of the graph owning this connector's owner node.
			TSENode ownerNode = (TSENode)getOwner();
			if(ownerNode == null)
			{
                throw new IllegalStateException("Connector has no owner node");
			}        
			TSEGraph ownerX = (TSEGraph)ownerNode.getOwner();
			if(ownerX == null)
			{
                throw new IllegalStateException("Owner node of the connector has no owner graph");
			}  
			// The same event object is fired twice: first with the extra flag, and only if that
			// call returns true is the state changed and the event fired again, so the field and
			// the graph's selected list never change unless the first firing allows it.
			TSESelectionChangeEvent eventX = new TSESelectionChangeEvent(32L, new TSESelectionChangeEventData(
								this, selected));
			if(ownerX.fireEvent(eventX, true))
			{
				if(selected)
				{
					// The flag and the graph's selectedConnectorsList are updated together so the
					// two always agree.
					this.selected = true;
					ownerX.selectedConnectorsList.add(this);
				}
				else
				{
					this.selected = false;	
					ownerX.selectedConnectorsList.remove(this);
				}
				ownerX.fireEvent(eventX);
			}   
		}
	}

	/**
	 * Sets the selection state of the connector's labels.
	 * 
	 * @param selected The selection state of all labels.
	 */
	public void setLabelsSelected(boolean selected) 
	{
        List labelsList = labels();
        
        TSEConnectorLabel label;
        
        for(final Iterator labelIt= labelsList.iterator(); labelIt.hasNext();)
        {
            label = (TSEConnectorLabel)labelIt.next();
            
            label.setSelected(selected);
        }
	}

	/**
	 * Sets whether this connector is being dragged.
	 * <p>
	 * Always does nothing, as connectors do not support dragging.
	 * @param dragged whether this connector is being dragged.
	 */
	public void setDragged(boolean dragged) 
	{}

	/**
	 * Returns whether this connector is being dragged.
	 * <p>
	 * Always returns false, as connectors do not support dragging.
	 * @return whether this connector is being dragged.
	 */
	public boolean isDragged() 
	{
		return false;
	}
	
	/**
	 * Sets all fields of the object according to the specified source while iterating over children as
	 * specified by  TSGraphObject#clone(Object, boolean).
	 * 
	 * @param src The source object from which fields are copied.
	 * @param flag Clone the edges and children (for a composite) as well.
	 */
	public void copy(Object src, boolean flag) 
	{
		super.copy(src, flag);
		
		if (src instanceof TSEConnector ) 
		{
			TSEConnector connector = (TSEConnector)src;
			this.url=connector.getURL();
			// The UI is cloned, not shared, so later changes to the copy do not alter the source;
			// this assumes the source has a UI. The tooltip text is not copied here.
			setUI((TSEConnectorUI)connector.getUI().clone());
			
			TSEGraphManager manager = (TSEGraphManager)connector.getOwnerGraphManager();
			// The cloning manager is looked up through the source's graph manager, and is skipped
			// when either is missing.
			if(manager != null && manager.getCloningManager() != null)
				manager.getCloningManager().onClone(this, connector);
		}
	}
    
	/**
	 *  Gets connector inspector property IDs.
	 *  @param inspectorPropertyIDsList the list of {@link TSEInspectorPropertyID inspector property IDs} 
	 *  to populate with the inspector property IDs of this object.
	 */
	public void getInspectorPropertyIDs(List inspectorPropertyIDsList) {
		// The order here fixes the order properties are listed: tooltip and URL, then any UI
		// properties, then size and center.
		inspectorPropertyIDsList.add(TOOLTIP_ID);
		inspectorPropertyIDsList.add(URL_ID);
		if (connectorUI!=null)
			connectorUI.getInspectorPropertyIDs(inspectorPropertyIDsList);
		inspectorPropertyIDsList.add(WIDTH_ID);
		inspectorPropertyIDsList.add(HEIGHT_ID);
		inspectorPropertyIDsList.add(X_CENTER_ID);
		inspectorPropertyIDsList.add(Y_CENTER_ID);
	}
	
	/**
	 *  Gets {@link TSEInspectorProperty inspector property} given its ID.
	 *  @param propertyID the connector inspector property ID.
	 *  @return the inspector property for the property ID, null if there 
	 *  is no such property in this connector.
	 */
	public TSEInspectorProperty getInspectorProperty(
		TSEInspectorPropertyID propertyID) 
	{
		TSEInspectorProperty result = null;
		// Connector properties are matched before the UI is asked, so a UI cannot override these
		// IDs. An absent URL or tooltip is reported as an empty string, never null.
		if(propertyID.equals(URL_ID))
        {
            if(getURL()!= null)
                return new TSEInspectorProperty(getURL().toExternalForm());
            else
                return new TSEInspectorProperty(new String());
        }
		else if(propertyID.equals(TOOLTIP_ID))
		{
            if(getTooltipText() != null)
			return new TSEInspectorProperty(new String(getTooltipText()));
            else
                return new TSEInspectorProperty(new String());
		}
        else if(propertyID.equals(WIDTH_ID))
		{
			// Width and height are bounded below by the minimum size and above by 99999; the
			// center is bounded to plus or minus 999999.
			return new TSENumericInspectorProperty(new Double(getLocalWidth()), new Double(getMinimumWidth()), new Double(99999));
		}
        else if(propertyID.equals(HEIGHT_ID))
		{
			return new TSENumericInspectorProperty(new Double(getLocalHeight()), new Double(getMinimumHeight()), new Double(99999));
		}
        else if(propertyID.equals(X_CENTER_ID))
		{
			return new TSENumericInspectorProperty(new Double(getLocalCenterX()), new Double(-999999), new Double(999999));
		}
        else if(propertyID.equals(Y_CENTER_ID))
		{
			return new TSENumericInspectorProperty(new Double(getLocalCenterY()), new Double(-999999), new Double(999999));
		}
		else if (connectorUI != null)
			result = connectorUI.getInspectorProperty(propertyID);
		return result;
	}

	/**
	 * Tries to set the connector's property denoted by property ID.
	 * 
	 * @param propertyID the connector inspector property ID.
	 * @param inspectorProperty the inspector property to set.
	 * @return 2 if the URL property is set, 1 if another property of this
	 * connector is set, the UI's result for properties handled by the UI,
	 * and 0 if the property is not known.
	 */
	public int setInspectorProperty(TSEInspectorPropertyID propertyID, 
		TSEInspectorProperty inspectorProperty) 
	{
		int result = 0;

		// The URL text is passed through validation before being stored; returning 2 marks a URL
		// change apart from other changes, which return 1.
		if(propertyID.equals(URL_ID))
		{
			setURL(TSSystem.getValidatedURL((String)inspectorProperty.getValue()));
			result = 2;
		}
		else if(propertyID.equals(TOOLTIP_ID))
		{
			// Calls toString on the value, so a null value throws here instead of clearing the
			// tooltip.
			setTooltipText(inspectorProperty.getValue().toString());
			result = 1;
		}
        else if(propertyID.equals(WIDTH_ID))
		{
			// Width and height values must be Double; each changes only its own dimension and
			// keeps the other.
			double width = ((Double)inspectorProperty.getValue()).doubleValue();
			setLocalSize(width, getLocalHeight());
			result = 1;
		}
        else if(propertyID.equals(HEIGHT_ID))
		{
			double height = ((Double)inspectorProperty.getValue()).doubleValue();
			setLocalSize(getLocalWidth(), height);
			result = 1;
		}
        else if(propertyID.equals(X_CENTER_ID))
		{
			double x_center = ((Double)inspectorProperty.getValue()).doubleValue();
			setLocalCenterX(x_center);
			// These branches return at once; the result is the same 1 the other branches produce.
			return 1;
		}
        else if(propertyID.equals(Y_CENTER_ID))
		{
			double y_center = ((Double)inspectorProperty.getValue()).doubleValue();
			setLocalCenterY(y_center);
			return 1;
		}
		else if (connectorUI != null)
			result = connectorUI.setInspectorProperty(propertyID,inspectorProperty);
		return result;
	}
	
	/**
	 * Returns the new size after width and height adjustments are made, see {@link #setLocalAdjustedSize}.
	 *
	 * <p>
	 *
	 * In some implementations, in order to fill some requested width/height 
	 * the object actually occupies more (or less) space on the screen. 
	 * This function returns the adjusted size as a connector's local size.
	 *
	 * @param width the width to be set.
	 * @param height the height to be set.
	 * @param adjustedSize The pre-allocated object where the adjusted size 
	 * coordinates are to be placed, can be {@code null}. If null, then a new 
	 * instance of TSSize is created and returned.
	 * @return the adjusted size, in this case the original requested size.
	 */
	public TSSize adjustSize(double width, double height, TSSize adjustedSize) 
	{
		// The given TSSize is reused when present, so a caller that keeps it sees it overwritten;
		// the requested size is returned unchanged.
		if(adjustedSize == null)
			adjustedSize = new TSSize();
		adjustedSize.setSize(width, height);
		return adjustedSize;
	}
	
	/**
	 * Sets the local size of the connector based on the passed parameters.
	 * <p>
	 * For connectors, this method does nothing.
	 *
	 * @param width the requested width.
	 * @param height the requested height.
	 */
	public void setLocalAdjustedSize(double width, double height) {
        // do nothing.
        return;
    }
    
	/**
	 * Resizes the connector. For connectors, this method does nothing.
	 */
	public void resize() {}
	
	/**
	 * Gives back the bit field that represents the resizability of the connector.
	 * @return the resizability for this object, which is 0 for connectors.
	 */
	public int getResizability() {
		return 0;
	}
	
	/**
	 * Sets the resizability of the connector to the bit field you gave, and does <b>NOT</b> resize the
	 * connector. <p>
	 * For connectors, this method does nothing.
	 * 
	 * @param resizability the bit field you give that denotes all the resize types you want this connector to
	 * have.
	 */
	public void setResizabilityNoResize(int resizability){}
	
	/**
	 * Sets the resizability of the connector to the bit field you gave. <p>
	 * For connectors, this method does nothing.
	 * 
	 * @param resizability the bit field you give that denotes all the resize types you want this connector to
	 * have.
	 */
	public void setResizability(int resizability) {}
	
	/**
	 * Returns the minimum width the connector should have. This method will not return less than 1.
	 * <p>
	 * This value is the larger of 1 and the minimum width of the connector's UI, if it has one.
	 * 
	 * @return the minimum width the connector should have.
	 */
	public double getMinimumWidth() {
	   
	   // Returns at least 1 even when the UI reports 0 or less; for example a UI minimum of 0.5
	   // gives 1, and 3 gives 3.
	   double minWidth = 1;
	   
	   if(this.getUI() != null)
	       minWidth = Math.max(getConnectorUI().getMinimumWidth(), minWidth);
	   
	   return minWidth;	
	}
	
	/**
	 * Returns the minimum height the connector should have. This method will not return less than 1.
	 * <p>
	 * This value is the larger of 1 and the minimum height of the connector's UI, if it has one.
	 * 
	 * @return the minimum height the connector should have.
	 */
	public double getMinimumHeight()
	{
	   double minHeight = 1;
	   
	   if(this.getUI() != null)
	     minHeight = Math.max(this.getConnectorUI().getMinimumHeight(), minHeight);
	   
	   return minHeight;
	}
	
	/**
	 * Sets the string that represents the object's tooltip text.
	 * @param newText The tooltip text.
	 */
	public void setToolTipText(String newText) {
		setTooltipText(newText);
	}

	/**
	 * Sets the string that represents the object's tooltip text.
	 * @param newText The tooltip text.
	 */
	public void setTooltipText(String newText) {
		// The new text is stored as a separate string, so an event fires on every non-null set
		// even when the text is equal, because the references differ. Setting null over null fires
		// nothing.
		String oldTextCopy = tooltipText;
		if(newText != null)
			tooltipText = new String(newText);
		else tooltipText = null;
		// No event is fired while the connector has no owner graph.
		if (getOwnerGraph()!=null)
			if (oldTextCopy!=tooltipText)
				getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(16L, 
						new TSEPropertyChangeEventData(this,oldTextCopy,tooltipText)));
	}

	/**
	 * Returns the string that represents the object's tooltip text.
	 * @return the object's tooltip text.
	 */
	public String getToolTipText() 
	{
		return getTooltipText();
	}

	/**
	 * Returns the string that represents the connector tooltip text.
	 * @return the connector tooltip text.
	 */
	public String getTooltipText() {
		return tooltipText;
	}

	/**
	 * Returns the url of the connector.
	 * @return the url of the connector.
	 */
	public URL getURL() {
		return url;
	}

	/**
	 * Sets the url for the connector.
	 * @param url New url of the connector.
	 */
	public void setURL(URL url) {
		// The event fires on every call with an owner graph, even when the URL is unchanged.
		URL oldURLCopy = this.url ;
		this.url = url;
		if (getOwnerGraph()!=null)
			getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(4L,
					new TSEPropertyChangeEventData(this,oldURLCopy,url)));
	}

	/**
	 * Sets the visibility of the connector and fires a property change event
	 * if the resulting visibility differs from the previous one.
	 * @param visible the requested visibility.
	 */
	public void setVisible(boolean visible) {
		// The previous value is saved before the superclass call so it can be compared with the
		// result; an event fires only when the visibility actually changed.
		boolean wasVisible = isVisible();
		super.setVisible(visible);
		if (getOwnerGraph()!=null)
			if (wasVisible!=isVisible())
				getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(8L, 
						new TSEPropertyChangeEventData(this,isVisible())));
	}
	
    /*
     *------------------------------------------------------------
     * Cached class objects used by the property IDs.
     *------------------------------------------------------------
     */
    /**
     * Class object for <code>String</code> class.
     */
    static Class stringClass;
    
    /**
     * Class object for <code>Double</code> class.
     */
    static Class doubleClass;

    /**
     * Returns an instance of {@code Class} for the specified class name string.
     *
     * @param className Name of the class for which the instance is required.
     * @return Instance of {@code Class} for the specified class name string.
     */
    static Class classForName(String className)
    {
        try
        {
            // A missing class is turned into NoClassDefFoundError, an Error, so it fails static
            // initialization instead of being a checked exception.
            return Class.forName(className);
        }
        catch (ClassNotFoundException exception)
        {
            throw(new NoClassDefFoundError(exception.getMessage()));
        }
    }
}
