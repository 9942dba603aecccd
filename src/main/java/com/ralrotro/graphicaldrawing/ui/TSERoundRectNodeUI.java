package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSENumericInspectorProperty;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSProperty;

import java.util.List;

// ----------------------------------------------------------------------------
/**
 * <p>
 * UI for TSENodes that are round-cornered rectangles.
 * </p>
 *
 *
 */

public class TSERoundRectNodeUI extends TSENodeUI
{
	// -------------------------------------------------------------------------
	// Static variables.
	// -------------------------------------------------------------------------

	/** Inspector property identifier for arc width. */
	public static TSEInspectorPropertyID ARC_WIDTH_ID =
		new TSEInspectorPropertyID(
			TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Arc_Width"),
			TSERoundRectNodeUI.doubleClassCache == null ? (TSERoundRectNodeUI.doubleClassCache = classForName("java.lang.Double")) : TSERoundRectNodeUI.doubleClassCache);

	/** Inspector property identifier for arc height. */
	public static TSEInspectorPropertyID ARC_HEIGHT_ID =
		new TSEInspectorPropertyID(
			TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Arc_Height"),
			TSERoundRectNodeUI.doubleClassCache == null ? (TSERoundRectNodeUI.doubleClassCache = classForName("java.lang.Double")) : TSERoundRectNodeUI.doubleClassCache);

	/**
	 * Keys used by both getProperties and setProperty; renaming one breaks reading of saved
	 * properties.
	 */
	public static final String ARC_WIDTH = "arcwidth";
	public static final String ARC_HEIGHT = "archeight";

	// -------------------------------------------------------------------------
	// TSERoundRectNode attributes.
	// -------------------------------------------------------------------------

	/** The arc width as a fraction of the node width. */
	double arcWidth;

	/** The arc height as a fraction of the node height. */
	double arcHeight;

	// -------------------------------------------------------------------------
	// Reset and copy operations.
	// -------------------------------------------------------------------------

	/**
	 * Resets this UI and restores the default arc sizes.
	 */
	public void reset() 
	{
		super.reset();
		// Goes through the setters so the values are clamped and listeners get property change
		// events.
		setArcWidth(getDefaultArcWidth());
		setArcHeight(getDefaultArcHeight());
	}

	/**
	 * Implements TSEObjectUI.copy().
	 *
	 * @param object
	 *            is the object to copy.
	 */
	public void copy(TSEObjectUI object) 
	{
		super.copy(object);
		// The source must be a TSERoundRectNodeUI; any other UI type throws ClassCastException.
		setArcWidth(((TSERoundRectNodeUI) object).getArcWidth());
		setArcHeight(((TSERoundRectNodeUI) object).getArcHeight());
	}

	// -------------------------------------------------------------------------
	// Rendering operations.
	// -------------------------------------------------------------------------

	/**
	 * Draws a round-corner rectangle.
	 */
	public void draw(TSEGraphics graphics) 
	{
		TSDNode node = getOwnerNode();
		// Arc sizes are fractions of the node's local size. For example, 0.5 on an 80 by 40 node
		// gives a 40 by 20 corner arc.
		TSSize size = new TSSize(getArcWidth()*node.getLocalWidth(), getArcHeight()*node.getLocalHeight());
		
		if (!isTransparent()) 
		{
			graphics.setColor(getFillColor());
			graphics.fillRoundRect(node.getLocalBounds(), size);
		}
		if (isBorderDrawn()) 
		{
			graphics.setColor(getBorderColor());
			graphics.drawRoundRect(node.getLocalBounds(), size);
		}
		drawText(graphics);
	}

	
	public void drawOutline(TSEGraphics graphics)
	{
		TSDNode node = getOwnerNode();
		TSSize size = new TSSize(getArcWidth()*node.getLocalWidth(), getArcHeight()*node.getLocalHeight());
		
		graphics.drawRoundRect(node.getLocalBounds(), size);
	}

	// -------------------------------------------------------------------------
	// Serialization operations.
	// -------------------------------------------------------------------------

	/**
	 * Returns the list of properties of this UI.
	 *
	 * @return a <code>List</code> of TSProperty objects.
	 */
	public List getProperties() 
	{
		List properties = super.getProperties();
		properties.add(new TSProperty(ARC_WIDTH, new Double(getArcWidth())));
		properties.add(new TSProperty(ARC_HEIGHT, new Double(getArcHeight())));
		return properties;
	}

	/**
	 * Returns the list of properties of this UI that have non-default values.
	 *
	 * @return a <code>List</code> of TSProperty objects.
	 */
	public List getChangedProperties() 
	{
		List properties = super.getChangedProperties();
		// Exact comparison with the defaults, so only values that differ from 0.5 are written.
		if (getArcWidth() != getDefaultArcWidth()) 
		{
			properties.add(new TSProperty(ARC_WIDTH, new Double(getArcWidth())));
		}
		if (getArcHeight() != getDefaultArcHeight()) 
		{
			properties.add(new TSProperty(ARC_HEIGHT, new Double(getArcHeight())));
		}
		return properties;
	}

	/**
	 * Sets the property with the given name.
	 *
	 * @param property the property to set
	 */
	public void setProperty(TSProperty property) 
	{
		if (ARC_WIDTH.equals(property.getName())) 
		{
			// The value is parsed from its string form, so Double and text values both work.
			// Non-numeric text throws NumberFormatException.
			setArcWidth(Double.valueOf(property.getValue().toString()));
		}
		if (ARC_HEIGHT.equals(property.getName())) 
		{
			setArcHeight(Double.valueOf(property.getValue().toString()));
		}
		else 
		{
			super.setProperty(property);
		}
	}

	// -------------------------------------------------------------------------
	// Round rectangle node member access methods
	// -------------------------------------------------------------------------

	/**
	 * Returns the default arc width of the corners as a fraction of the
	 * node width.
	 */
	public double getDefaultArcWidth() 
	{
		return 0.5;
	}

	/**
	 * Returns the default arc height of the corners as a fraction of the
	 * node height.
	 */
	public double getDefaultArcHeight() 
	{
		return 0.5;
	}

	/**
	 * Returns the arc width of the corners as a fraction of the node width.
	 */
	public double getArcWidth() 
	{
		return arcWidth;
	}

	/**
	 * Returns the arc height of the corners as a fraction of the node height.
	 */
	public double getArcHeight() 
	{
		return arcHeight;
	}

	/**
	 * Sets the arc width of the corners as a fraction of the node width,
	 * clamped to the range 0 to 1.
	 *
	 * @param arcWidth
	 *            the width of the elliptical arc
	 */
	public void setArcWidth(double arcWidth) 
	{
		Double oldArcWidth = new Double(this.arcWidth);
		// Clamped to 0 to 1, so 1.5 is stored as 1.0 and -0.2 as 0.0. The event carries the
		// clamped value and fires on every call.
		this.arcWidth = Math.min(1.0, Math.max(0.0, arcWidth));
		firePropertyChangedEvent(ARC_WIDTH, oldArcWidth, new Double(this.arcWidth));
	}

	/**
	 * Sets the arc height of the corners as a fraction of the node height,
	 * clamped to the range 0 to 1.
	 *
	 * @param arcHeight
	 *            the height of the elliptical arc
	 */
	public void setArcHeight(double arcHeight) 
	{
		Double oldArcHeight = new Double(this.arcHeight);
		this.arcHeight = Math.min(1.0, Math.max(0.0, arcHeight));
		firePropertyChangedEvent(ARC_HEIGHT, oldArcHeight,
														new Double(this.arcHeight));
	}

	/**
	 * Adds TSEInspectorPropertyIDs for each property in this UI.
	 *
	 * @param ids
	 *            the <code>List</code> of identifiers
	 */
	public void getInspectorPropertyIDs(List ids)
	{
		super.getInspectorPropertyIDs(ids);
		ids.add(ARC_WIDTH_ID);
		ids.add(ARC_HEIGHT_ID);
	}

	/**
	 * Returns a TSEInspectorProperty for the specified identifier.
	 *
	 * @param inspectorPropertyID
	 *            the property identifier
	 */
	public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID inspectorPropertyID)
	{
		if (inspectorPropertyID.equals(ARC_WIDTH_ID))
		{
			// The 0 to 1 inspector range matches the clamping done in the setters.
			return new TSENumericInspectorProperty(new Double(getArcWidth()), new Double(0.0), new Double(1.0));
		}

		if (inspectorPropertyID.equals(ARC_HEIGHT_ID))
		{
			return new TSENumericInspectorProperty(new Double(getArcHeight()), new Double(0.0), new Double(1.0));
		}

		return super.getInspectorProperty(inspectorPropertyID);
	}

	/**
	 * Sets the TSEInspectorProperty for the specified identifier.
	 *
	 * @param inspectorPropertyID
	 *            the property identifier
	 *
	 * @param inspectorProperty
     *            the property
	 *
	 * @return 1 if the property was set here, otherwise the result of the
	 * superclass
	 */
	public int setInspectorProperty(TSEInspectorPropertyID inspectorPropertyID,
                                    TSEInspectorProperty inspectorProperty)
	{
		if (inspectorPropertyID.equals(ARC_WIDTH_ID))
		{
			// The inspector value must be a Double, or the cast throws.
			setArcWidth(((Double) inspectorProperty.getValue()).doubleValue());
			return 1;
		}

		if (inspectorPropertyID.equals(ARC_HEIGHT_ID))
		{
			setArcHeight(((Double) inspectorProperty.getValue()).doubleValue());
			return 1;
		}

		return super.setInspectorProperty(inspectorPropertyID, inspectorProperty);
	}

	// -------------------------------------------------------------------------
	// Default colors
	// -------------------------------------------------------------------------

	/**
	 * Returns the default fill color for the node.
	 */
	public TSEColor getDefaultFillColor() 
	{
		return TSEColor.yellow;
	}
	
    /**
     * Loads the class with the given name, turning a missing class into an error.
     *
     * @param className Fully qualified class name to load.
     * @return the loaded class
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrown as an Error so this can be called from static field initializers, which
            // cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	/**
	 * This field has no initializer, so the value cached while the IDs above are built is kept. An
	 * initializer here would run after those IDs are built and would reset it.
	 */
	static Class doubleClassCache;
}
//----------------------------------------------------------------------------
