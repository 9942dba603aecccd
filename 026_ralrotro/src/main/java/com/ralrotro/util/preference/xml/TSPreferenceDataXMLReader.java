package com.ralrotro.util.preference.xml;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.bd;
import com.ralrotro.util.option.dj;
import com.ralrotro.util.option.dl;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceException;
import com.ralrotro.util.preference.do_;
import com.ralrotro.util.preference.dp;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * This class is a DOM (Document Object Model) - based XML reader that is used
 * in reading/restoring <em>user preference</em> XML data into a
 * <code>TSPreferenceData</code> structure.
 * <p>
 * Preferences stored under the following old names are mapped to their
 * current qualified names while reading:
 * <p>
 * <ul>
 *   <li><code>hitTolerance</code>
 *   <li><code>hitToleranceThreshold</code>
 *   <li><code>undoStackSize</code>
 *   <li><code>autoHideScrollbars</code>
 *   <li><code>tooltipsEnabled</code>
 *   <li><code>maximumZoomLevel</code>
 *   <li><code>minimumZoomLevel</code>
 *   <li><code>geometricAdjustment</code>
 *   <li><code>compressMetaEdges</code>
 *   <li><code>inPlaceEditing</code>
 *   <li><code>edgeNavigationBlinkDuration</code>
 *   <li><code>edgeNavigationFrameCount</code>
 *   <li><code>edgeNavigationTripDuration</code>
 *   <li><code>interactiveZoomSensitivity</code>
 *   <li><code>panningSensitivity</code>
 *   <li><code>partialSelection</code>
 *   <li><code>drawInvisibleOnDragging</code>
 *   <li><code>opaqueMovement</code>
 *   <li><code>preventResizeInversion</code>
 *   <li><code>reconnectEdgeSensitivity</code>
 * </ul>
 *
 * @see TSPreferenceDataXMLWriter
 */
public class TSPreferenceDataXMLReader
    extends TSTopLevelXMLReader
{
    /**
     * Caches one description manager per description file name for every reader instance; it is
     * created lazily and never cleared, so a manager is loaded at most once per file.
     */
    private static Map descriptionFileToManagerMapping = null;
    /**
     * Built lazily by getOldToNewNameMapping and shared by all readers; the table never changes
     * once built.
     */
    private static Map oldToNewNameMapping = null;

    static final String UNDO_STACK_LIMIT = "undoStackSize";
    static final String ENABLE_TOOLTIPS = "tooltipsEnabled";
    static final String MINIMUM_ZOOM_LEVEL = "minimumZoomLevel";
    static final String MAXIMUM_ZOOM_LEVEL = "maximumZoomLevel";
    static final String AUTO_HIDE_SCROLLBARS = "autoHideScrollbars";
    static final String IN_PLACE_EDITING = "inPlaceEditing";
    static final String PARTIAL_SELECTION = "partialSelection";
    static final String HIT_TOLERANCE = "hitTolerance";
    static final String HIT_TOLERANCE_THRESHOLD = "hitToleranceThreshold";
    static final String DRAW_INVISIBLE_ON_DRAGGING = "drawInvisibleOnDragging";
    static final String OPAQUE_MOVEMENT = "opaqueMovement";
    static final String INTERACTIVE_ZOOM_SENSITIVITY = "interactiveZoomSensitivity";
    static final String RECONNECT_EDGE_SENSITIVITY = "reconnectEdgeSensitivity";
    static final String PANNING_SENSITIVITY = "panningSensitivity";
    static final String EDGE_NAVIGATION_TRIP_DURATION = "edgeNavigationTripDuration";
    static final String EDGE_NAVIGATION_BLINK_DURATION = "edgeNavigationBlinkDuration";
    static final String EDGE_NAVIGATION_FRAME_COUNT = "edgeNavigationFrameCount";
    static final String COMPRESS_META_EDGES = "compressMetaEdges";
    static final String GEOMETRIC_ADJUSTMENT = "geometricAdjustment";
    static final String PREVENT_RESIZE_INVERSION = "preventResizeInversion";

    /**
     * The preference data that this object reads from the XML file into.
     * It gets set on {@link #setObjectToRead(Object)}.
     */
    TSPreferenceData preferenceData;


    /**
     * Creates a preference data XML reader with no XML file to read.
     */
    public TSPreferenceDataXMLReader()
    {
        init();
    }

    /**
     * Creates a preference data XML reader using the given <code>Reader</code> for input.
     */
    public TSPreferenceDataXMLReader(Reader xmlReader)
    {
        super(xmlReader);
        init();
    }

    /**
     * Creates a preference data XML reader using the given filename for input.
     */
    public TSPreferenceDataXMLReader(String xmlFileName)
    {
        super(xmlFileName);
        init();
    }

    /**
     * Creates a preference data XML reader using the given file for input.
     */
    public TSPreferenceDataXMLReader(File xmlFile)
    {
        super(xmlFile);
        init();
    }

    /**
     * Creates a preference data XML reader using the given file's URL for input.
     */
    public TSPreferenceDataXMLReader(URL xmlFileURL)
    {
        super(xmlFileURL);
        init();
    }


    //
    // DEFAULT CONFIGURATION
    //

    private void init()
    {
        // The writer uses the same tag name, so files written by TSPreferenceDataXMLWriter are
        // read back under the same root element.
        setTagName("preferences");
    }

    //
    // OVERRIDES: TSObjectXMLReader
    //

    protected void setObjectToRead(Object o)
    {
        // Objects of any other type are ignored, which leaves preferenceData unchanged and
        // possibly null.
        if (o instanceof TSPreferenceData)
            setPreferenceData((TSPreferenceData)o);
    }


    //
    // OVERRIDES: TSDOMSupport
    //

    /**
     * Reads this object's properties from the DOM.
     * @param  domElement  the DOM Element node holding this object's data
     * @throws TSObjectNotFoundException
     * @see TSPreferenceDataXMLWriter#populateDOMElement
     */
    public void processDOMElement(Element domElement)
        throws TSObjectNotFoundException
    {
        // Only direct "preference" children are read; any other element under the root is skipped.
        List preferenceElements =
            TSXMLUtilities.getChildrenByName("preference",
                domElement);

        for (Iterator i = preferenceElements.iterator(); i.hasNext();)
        {
            Element preferenceElement = (Element)i.next();

            String oldPrefName =
                TSXMLUtilities.parseStringAttribute(
                    "name", preferenceElement);

            // Names with a colon are already qualified and used as they stand; names without one
            // go through the old-name table, and an old name missing from it maps to null.
            String newPrefName = oldPrefName;
            if (isOldPreferenceName(newPrefName))
                newPrefName = getNewPreferenceName(newPrefName);

            try
            {
                // A null value means "do not set", so the preference keeps whatever value the
                // preference data already holds, usually its default.
                Object value = getValue(preferenceElement);
                if (value != null)
                    getPreferenceData().setOption(null, newPrefName, value);
            }
            catch(RuntimeException e)
            {
                // This is a safety catch for reading in preferences.
                // If a few preferences cannot be read, then they will
                // be left in their default states.

                TSSystem.println("Preference " + oldPrefName + " could not be read.",
                    2);
                // A failing preference is logged and skipped, so one bad entry never aborts the
                // rest of the file.
                TSSystem.printException(e, 2);
            }
        }
    }

    private Object getValue(Element domElement)
    {
        // The name is parsed and mapped again here rather than passed in, because getValue also
        // needs to know whether the name was an old one.
        String oldPrefName =
            TSXMLUtilities.parseStringAttribute(
                "name", domElement);

        boolean oldNameReturnValue = isOldPreferenceName(oldPrefName);
        
        String newPrefName = oldPrefName;
        if (oldNameReturnValue)
            newPrefName = getNewPreferenceName(newPrefName);

        Object returnObject = null;
        // An unmapped old name yields null, and the caller then leaves that preference unchanged.
        if(newPrefName != null)
        {
	        // Requires a colon in the name; getDescriptionFile takes the qualifier before the
	        // first colon.
	        bd dblock = getDescription(newPrefName);        
	
	        String valueStr =
	            domElement.getAttribute("value");
	
	        Hashtable supportedValues = dblock.e();
	
	        String type = dblock.c();
	
	        // Enumerated options: the stored text is looked up as a key first, and otherwise
	        // parsed as an integer, for example "3" becomes Integer 3. Text that is neither gives
	        // null, so the preference is left unchanged.
	        if (supportedValues != null)
	        {
	            try
	            {
	                // Look the value up among the supported values
	                returnObject = supportedValues.get(valueStr);
	
	                // if can't find the value and string converts to integer
	                if (returnObject == null)
	                    returnObject = new Integer(valueStr);
	            }
	            catch(NumberFormatException e)
	            {
	                returnObject = null;
	            }
	        }
	        else if (type.equals("Boolean"))
	        {
	            // Any text other than "true" (ignoring case), including a missing value, becomes
	            // false.
	            returnObject = new Boolean(valueStr);
	            // Only for old names whose meaning flipped: the old "preventResizeInversion" true
	            // becomes "editingTool:resizeInversionAllowed" false.
	            if (oldNameReturnValue && isInverseOldPreferenceValue(newPrefName) )
	                returnObject = new Boolean( ! ((Boolean)(returnObject)).booleanValue());
	        }
	        else if(type.equals("Integer"))
	        {
	            try
	            {
	                // Accepts values written as doubles: "2.6" fails here and then rounds to 3
	                // below, and "2.5" rounds to 3.
	                returnObject = new Integer(valueStr);
	            }
	            catch(NumberFormatException e)
	            {
	                try
	                {
	                    double dbl = Double.parseDouble(valueStr);
	                    returnObject = new Integer((int)Math.round(dbl));
	                } 
	                catch(NumberFormatException e1)
	                {
	                    // Caught by processDOMElement, which logs it and keeps the default.
	                    throw new TSPreferenceException("Preference "+ newPrefName + " cannot be read.");
	                }
	            }
	        }
	        else if(type.equals("Double"))
	        {
	            // A value that does not parse throws NumberFormatException, which the caller's
	            // RuntimeException catch handles.
	            returnObject = new Double(valueStr);
	        }
	        else if(type.equals("String"))
	        {
	            returnObject = valueStr;
	        }
	        else if(valueStr != null && valueStr.equals("none"))
	        {
	            // Matches the "none" marker the writer stores for null defaults, so the value
	            // reads back as null and the option is not set.
	            returnObject = null;
	        }
	        else
	        {
	            // The object was written out as a DOM object (i.e. a TS Core type).
	            returnObject = TSPreferenceXMLHelper.getXMLHelper(
	                    getDescriptionFile(newPrefName)).readObject(domElement, type);
	        }
        }

        return returnObject;
    }

    /**
     * A null name throws NullPointerException here, which processDOMElement catches.
     */
    private boolean isOldPreferenceName(String name)
    {
        // Old preferences did not have colon delimiters
        // New preferences have colons separating the description file from name
        boolean result = name.indexOf(":") < 0;

        return result;
    }

    private boolean isInverseOldPreferenceValue(String name)
    {
        boolean result = false;

        if (name.equals("editingTool:resizeInversionAllowed"))
            result=true;

        return result;
    }

    //
    // ACCESSORS
    //

    /**
     * Gets the {@link TSPreferenceData} that this reader stores the read
     * preferences into.
     *
     * @return The <code>TSPreferenceData</code> instance that the read
     * preferences are stored into.
     */
    public TSPreferenceData getPreferenceData()
    {
        return preferenceData;
    }

    public void setPreferenceData(TSPreferenceData newPreferenceData)
    {
        preferenceData = newPreferenceData;
    }

    private dj getDescription(String name)
    {
        String fileName = getDescriptionFile(name);
        dl mgr = getDescriptionManager(fileName);
        dj dblock = (dj)(mgr.a(name));

        return dblock;
    }

    private String getDescriptionFile(String name)
    {
        // Throws StringIndexOutOfBoundsException when the name has no colon, because indexOf
        // returns -1. Example: "interactive:undoLimit" gives the qualifier "interactive".
        String qualifier = name.substring(0,name.indexOf(":"));
        String fileName = (String)(dp.a().get(qualifier));

        return fileName;
    }

    private dl getDescriptionManager(String fileName)
    {
        dl mgr = null;

        if(descriptionFileToManagerMapping == null)
        {
            descriptionFileToManagerMapping = new Hashtable();
        }

        Map map = descriptionFileToManagerMapping;

        mgr = (dl)(map.get(fileName));

        if (mgr == null)
        {
            // Loaded only on a cache miss; later calls for the same file reuse the stored manager.
            mgr = (do_.a(fileName)).f();
            map.put(fileName, mgr);
        }

        return mgr;
    }

    private String getNewPreferenceName(String oldPrefName)
    {
        String newPrefName = (String)(getOldToNewNameMapping().get(oldPrefName));

        return newPrefName;
    }

    private Map getOldToNewNameMapping()
    {
        if(oldToNewNameMapping == null)
        {
            // Keys are the legacy unqualified names; values are qualifier:name strings that must
            // match the description files.
            Map map = new Hashtable();

            map.put("hitTolerance", "interactive:hitTolerance");
            map.put("hitToleranceThreshold", "interactive:hitToleranceThreshold");
            map.put("undoStackSize", "interactive:undoLimit");
            map.put("autoHideScrollbars", "baseSwingCanvas:autoHideScrollBars");
            map.put("tooltipsEnabled", "swingCanvas:tooltipsEnabled");
            map.put("maximumZoomLevel", "baseSwingCanvas:maximumZoomLevel");
            map.put("minimumZoomLevel", "baseSwingCanvas:minimumZoomLevel");
            map.put("geometricAdjustment", "editingCommand:applyGeometricAdjustment");
            map.put("compressMetaEdges", "editingCommand:compressMetaEdges");
            map.put("inPlaceEditing", "tool:nestedGraphInteractionEnabled");
            map.put("edgeNavigationBlinkDuration", "viewingTool:linkNavigationBlinkDuration");
            map.put("edgeNavigationFrameCount", "viewingTool:linkNavigationFrameCount");
            map.put("edgeNavigationTripDuration", "viewingTool:linkNavigationTripDuration");
            map.put("interactiveZoomSensitivity", "viewingTool:interactiveZoomSensitivity");
            map.put("panningSensitivity", "viewingTool:panningSensitivity");
            map.put("partialSelection", "viewingTool:partialSelection");
            map.put("drawInvisibleOnDragging", "editingTool:drawInvisibleObjectsOnDragging");
            map.put("opaqueMovement", "rendering:opaqueMovement");
            // The sense is inverted here, so this entry must stay listed in
            // isInverseOldPreferenceValue.
            map.put("preventResizeInversion", "editingTool:resizeInversionAllowed");
            map.put("reconnectEdgeSensitivity", "editingTool:reconnectEdgeSensitivity");

            oldToNewNameMapping = map;
        }

        return oldToNewNameMapping;
    }
}
