package com.ralrotro.util.preference.xml;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.CountedOption;
import com.ralrotro.util.option.OptionDefinition;
import com.ralrotro.util.option.OptionRegistry;
import com.ralrotro.util.preference.PreferenceDescription;
import com.ralrotro.util.preference.PreferenceRegistry;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceException;
import com.ralrotro.util.OrderedHashMap;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 <p>
 * TSPreferenceDataXMLReader reads preference data from XML.
 */
public class TSPreferenceDataXMLReader extends TSTopLevelXMLReader {
	/**
	 <p>
	 * Option registries cached by preference file path.
	 */
	private static Map optionCache = null;

	/**
	 <p>
	 * Legacy preference names mapped to qualified names.
	 */
	private static Map nameMap = null;
    
	/**
	 <p>
	 * The "undo stack size" preference key
	 */
	static final String UNDO_STACK_SIZE =
		"undoStackSize";
	/**
	 <p>
	 * The "tooltips enabled" preference key
	 */
	static final String TOOLTIPS_ENABLED =
		"tooltipsEnabled";
	/**
	 <p>
	 * The "minimum zoom level" preference key
	 */
	static final String MINIMUM_ZOOM_LEVEL =
		"minimumZoomLevel";
	/**
	 <p>
	 * The "maximum zoom level" preference key
	 */
	static final String MAXIMUM_ZOOM_LEVEL =
		"maximumZoomLevel";
	/**
	 <p>
	 * The "disable scroll range growing" preference key
	 */
	static final String DISABLE_SCROLL_RANGE_GROWING =
		"disableScrollRangeGrowing";
	/**
	 <p>
	 * The "auto hide scroll bars" preference key
	 */
	static final String AUTO_HIDE_SCROLLBARS =
		"autoHideScrollbars";
	/**
	 <p>
	 * The "in place editing" preference key
	 */
	static final String IN_PLACE_EDITING =
		"inPlaceEditing";
	/**
	 <p>
	 * The "partial selection" preference key
	 */
	static final String PARTIAL_SELECTION =
		"partialSelection";
	/**
	 <p>
	 * The "hit tolerance" preference key
	 */
	static final String HIT_TOLERANCE =
		"hitTolerance";   
	/**
	 <p>
	 * The "hit tolerance threshold" preference key
	 */
	static final String HIT_TOLERANCE_THRESHOLD =
		"hitToleranceThreshold";    
	/**
	 <p>
	 * The "draw invisible on dragging" preference key
	 */
	static final String DRAW_INVISIBLE_ON_DRAGGING =
		"drawInvisibleOnDragging";  
	/**
	 <p>
	 * The "opaque movement" preference key
	 */
	static final String OPAQUE_MOVEMENT =
		"opaqueMovement";       
	/**
	 <p>
	 * The "interactive zoom sensitivity" preference key
	 */
	static final String INTERACTIVE_ZOOM_SENSITIVITY =
		"interactiveZoomSensitivity";
	/**
	 <p>
	 * The "reconnect edge sensitivity" preference key
	 */
	static final String RECONNECT_EDGE_SENSITIVITY =
		"reconnectEdgeSensitivity";
	/**
	 <p>
	 * The "panning sensitivity" preference key
	 */
	static final String PANNING_SENSITIVITY =
		"panningSensitivity";
	/**
	 <p>
	 * The "edge navigation trip duration" preference key
	 */
	static final String EDGE_NAVIGATION_TRIP_DURATION =
		"edgeNavigationTripDuration";
	/**
	 <p>
	 * The "edge navigation blink duration" preference key
	 */
	static final String EDGE_NAVIGATION_BLINK_DURATION =
		"edgeNavigationBlinkDuration";
	/**
	 <p>
	 * The "edge navigation frame count" preference key
	 */
	static final String EDGE_NAVIGATION_FRAME_COUNT =
		"edgeNavigationFrameCount";
	/**
	 <p>
	 * The "edge navigation blink count" preference key
	 */
	static final String EDGE_NAVIGATION_BLINK_COUNT =
		"edgeNavigationBlinkCount";
	/**
	 <p>
	 * The "compress meta edges" preference key
	 */
	static final String COMPRESS_META_EDGES =
		"compressMetaEdges";
	/**
	 <p>
	 * The "geometric adjustment" preference key
	 */
	static final String GEOMETRIC_ADJUSTMENT =
		"geometricAdjustment";
	/**
	 <p>
	 * The "prevent resize inversion" preference key
	 */
	static final String PREVENT_RESIZE_INVERSION =
		"preventResizeInversion";

	/**
	 <p>
	 * Contains the preference data       
	 */
	TSPreferenceData preferenceData;
     
	/**
	 <p>
	 * Default constructor.
	 */
	public TSPreferenceDataXMLReader() {
		super();
		// Every constructor sets the tag name, so this reader only handles the preferences
		// element.
		openInputStream();
	}

	/**
	 <p>
	 * Constructs TSPreferenceDataXMLReader that reads from the given reader.
	 * 
	 * @param  reader XML file reader.
	 */
	public TSPreferenceDataXMLReader(Reader reader) {
		super(reader);
		openInputStream();
	}    
    
	/**
	 <p>
	 * Construct TSPreferenceDataXMLReader with specified file name to
	 * read data from.
	 * 
	 * @param  inputFileName XML input file name from which reading will
	 * 		   be performed.
	 */
	public TSPreferenceDataXMLReader(String inputFileName) {
		super(inputFileName);
		openInputStream();
	}

	/**
	 <p>
	 * Construct TSPreferenceDataXMLReader with specified file object to
	 * read data from.
	 * 
	 * @param  file XML file object from which reading will be performed.
	 */
	public TSPreferenceDataXMLReader(File file) {
		super(file);
		openInputStream();       
	}
    
	/**
	 <p>
	 * Constructor with a specified URL.
	 * 
	 * @param  xmlURL Source of XML.
	 */
	public TSPreferenceDataXMLReader(URL xmlURL) {
		super(xmlURL);
		openInputStream();        
	}

	/**
	 <p>
	 * Sets the tag name of the element this reader reads.
	 */
	private void openInputStream() 
	{
		setTagName("preferences");        
	}
    
	/**
	 <p>
	 * Sets the object to read from to be a TSPreferenceData object.
	 * 
	 * @param  obj The object to be read into this one.
	 */
	protected void setObjectToRead(Object obj) {
		// Objects of other types are ignored silently, leaving the preference data unset.
		if (obj instanceof TSPreferenceData) {
			setPreferenceData((TSPreferenceData)obj);
		}
	}
     
	/**
	 <p>
	 * This method is invoked with the correct DOM element to read attribute from.
	 * 
	 * @param  element DOM representation of this object.
	 * @throws TSObjectNotFoundException
	 */
	public void processDOMElement(Element element) throws TSObjectNotFoundException {
		for (Element prefElement : (List<Element>)TSXMLUtilities.getChildrenByName("preference", element)) {
			String namestr = TSXMLUtilities.parseStringAttribute("name", prefElement);

			String key = namestr;
			// Names without a colon are legacy names; an unknown legacy name maps to null.
			if (isUnqualified(key)) {
				key = mapLegacyName(key);
			}

			try {
				Object value = readPreferenceValue(prefElement);
				// Null values are skipped, so a failed or "none" read leaves the current option
				// unchanged.
				if (value != null) {
					// This is also reached with a null key when a legacy name is unknown but a
					// value is still produced.
					getPreferenceData().setOption(null, key, value);
				}
			} catch (RuntimeException e) {
				TSSystem.println("Preference " + namestr + " could not be read.", 
					2);
				TSSystem.printException(e, 2);
			}
		}
	}

	/**
	 <p>
	 * Read in a single preference from the XML element.
	 * 
	 * @param   xml The element from XML
	 * @return  The value of the *xml* element.
	 */
	private Object readPreferenceValue(Element xml) {
		String namestr = TSXMLUtilities.parseStringAttribute("name", xml);

		boolean unqualified =  isUnqualified(namestr);
		if (unqualified) {
			// Mapping repeats the caller's work so this method can also be called with a raw name.
			namestr = mapLegacyName(namestr);
		}

		Object object = null;
		// Look in the option registry to know what we are reading.
		if (namestr != null) {
			OptionDefinition descriptor = getOptionDescriptor(namestr);

			if (descriptor != null) {
				String value = xml.getAttribute("value");

				OrderedHashMap valueMap = descriptor.getValueMap();
				String type = descriptor.getType();

				// Map it to a primitive object, if necessary.
				if (valueMap != null) {
					try {
						// Enum values may be stored by name or by number, so "2" falls back to
						// Integer; anything else becomes null and is dropped.
						object = valueMap.get(value);
						if (object == null) {
							object = new Integer(value);
						}
					} catch (NumberFormatException e) {
						object = null;
					}
				} else if (type.equals("Boolean")) {
					object = Boolean.valueOf(value);
                              
					if (unqualified) {
						// The legacy preventResizeInversion means the opposite of
						// resizeInversionAllowed, so legacy values are negated; qualified names
						// are kept as they are.
						if (isResizeInversionOption(namestr)) {
							object = TSSystem.valueOf(!((Boolean) object).booleanValue());
						}
					}
				} else if (type.equals("Integer")) {
					try {
						object = new Integer(value);
					} catch (NumberFormatException e) {
						//Handle case where old ints are stored in floating point 
						//format.
						try {
							// Old files may hold "3.0" for an int; it is rounded half up, so "2.5"
							// becomes 3.
							double d = Double.parseDouble(value);
							object = new Integer((int)Math.round(d));
						} catch (NumberFormatException nfe) {
							throw new TSPreferenceException("Preference "
								+ namestr + " cannot be read.");
						}
					}                                
				} else if (type.equals("Double")) {
					object = new Double(value);
				} else if (type.equals("String")) {
					object = value; 
				} else if (value != null && value.equals("none")) {
					object = null;
				} else {
					// Object-typed values are parsed by the helper registered for the preference's
					// own file.
					TSPreferenceXMLHelper helper =
						TSPreferenceXMLHelper.getXMLHelper(
							getPreferenceFile(namestr));

					object = helper.readObject(xml, type);
				}
			}
		}
        
		return object;
	}

	/**
	 <p>
	 * Checks if the name is unqualified, true if it does not have a colon in it.
	 */
	private boolean isUnqualified(String name) {
		// An empty name has no colon and so counts as unqualified.
		return name.indexOf(":") < 0;
	}
    
	/**
	 <p>
	 * Checks if the option is the resize inversion option
	 */
	private boolean isResizeInversionOption(String name) {
		return name.equals("editingTool:resizeInversionAllowed");
	}

	/**
	 <p>
	 * Returns a TSPreferenceData object.
	 */
	public TSPreferenceData getPreferenceData() {
		return preferenceData;
	}
    
	/**
	 <p>
	 * Sets the preference data.
	 */
	public void setPreferenceData(TSPreferenceData preferenceData) {
		this.preferenceData = preferenceData;
	}
    
	/**
	 <p>
	 * Find the descriptor for this option.
	 * 
	 * @param  name The qualified name of the preference.
	 * @return The option descriptor for the given preference name
	 */
	private CountedOption getOptionDescriptor(String name) {
		// A qualified name whose prefix is not registered gives a null path, and getOptionGroup
		// then caches a null key in a Hashtable, which throws.
		String preferenceFilePath = getPreferenceFile(name);

		OptionRegistry options = getOptionGroup(preferenceFilePath);
    
		// The cast assumes the registry holds CountedOption entries, which is the only kind
		// PreferenceDescription adds.
		CountedOption descriptor = (CountedOption)options.getItem(name);

		return descriptor;
	}
    
	/**
	 <p>
	 * Returns the PreferenceFile to which the preference name maps.
	 * 
	 * @param  name The qualified name of the preference.
	 * @return the preference file for the provided name.
	 */
	private String getPreferenceFile(String name) {
		int preferencePrefixEndIndex = name.indexOf(":");
		// Requires a colon; with none, substring(0, -1) throws StringIndexOutOfBoundsException.
		String prefix = name.substring(0, preferencePrefixEndIndex);

		return (String)PreferenceRegistry.getPreferenceFiles().get(prefix);
	}
    
	/**
	 <p>
	 * Returns the option registry of the given preference file, caching it.
	 */
	private OptionRegistry getOptionGroup(String filePath) {
        
		// Lazy creation is unsynchronized; a race can create two caches, but both hold the same
		// description-backed registries.
		if (optionCache == null) {
			optionCache = new Hashtable();
		}

		Map optionMap = optionCache;
		OptionRegistry options = (OptionRegistry)optionMap.get(filePath);
		if (options == null) {
			options = PreferenceDescription.
				getInstance(filePath).
				getOptions();

			// This duplicates the cache inside PreferenceDescription and saves only the lookup
			// through it.
			optionMap.put(filePath, options);
		}

		return options;
	}

	/**
	 <p>
	 * Maps a legacy name to its qualified name.
	 */
	private String mapLegacyName(String name) {
		Map nameMap = getLegacyNameMap();
		return (String)nameMap.get(name);
	}

	/**
	 <p>
	 * Returns the map of legacy names to qualified names.
	 */
	private Map getLegacyNameMap() {
		if (nameMap == null) {
			// Built locally and published at the end so the static field never holds a partial
			// map.
			Map nameMap = new Hashtable();
            
			nameMap.put(HIT_TOLERANCE, "interactive:hitTolerance");
			nameMap.put(HIT_TOLERANCE_THRESHOLD, 
				"interactive:hitToleranceThreshold");
			nameMap.put(UNDO_STACK_SIZE, "interactive:undoLimit");

			nameMap.put(AUTO_HIDE_SCROLLBARS, 
				"baseSwingCanvas:autoHideScrollBars");
			nameMap.put(DISABLE_SCROLL_RANGE_GROWING, 
				"baseSwingCanvas:disableScrollRangeGrowing");
			nameMap.put(TOOLTIPS_ENABLED, 
				"swingCanvas:tooltipsEnabled");
			nameMap.put(MAXIMUM_ZOOM_LEVEL, 
				"baseSwingCanvas:maximumZoomLevel");
			nameMap.put(MINIMUM_ZOOM_LEVEL, 
				"baseSwingCanvas:minimumZoomLevel");
                
			nameMap.put(GEOMETRIC_ADJUSTMENT, 
				"editingCommand:applyGeometricAdjustment");
			nameMap.put(COMPRESS_META_EDGES,
				"editingCommand:compressMetaEdges");

			nameMap.put(IN_PLACE_EDITING, "tool:nestedGraphInteractionEnabled");

			nameMap.put(EDGE_NAVIGATION_BLINK_DURATION, 
				"viewingTool:linkNavigationBlinkDuration");
			nameMap.put(EDGE_NAVIGATION_BLINK_COUNT, 
				"viewingTool:linkNavigationBlinkCount");
			// The legacy and new names differ in meaning; the value is copied as it is, with no
			// unit conversion.
			nameMap.put(EDGE_NAVIGATION_FRAME_COUNT,
				"viewingTool:linkNavigationFrameInterval");
			nameMap.put(EDGE_NAVIGATION_TRIP_DURATION, 
				"viewingTool:linkNavigationSpeed");

			nameMap.put(INTERACTIVE_ZOOM_SENSITIVITY, 
				"viewingTool:interactiveZoomSensitivity");
			nameMap.put(PANNING_SENSITIVITY, 
				"viewingTool:panningSensitivity");
			nameMap.put(PARTIAL_SELECTION, 
				"viewingTool:partialSelection");

			nameMap.put(DRAW_INVISIBLE_ON_DRAGGING, 
				"editingTool:drawInvisibleObjectsOnDragging");
			nameMap.put(OPAQUE_MOVEMENT, 
				"rendering:opaqueMovement");
			// Paired with the negation in readPreferenceValue, because the two names have opposite
			// meanings.
			nameMap.put(PREVENT_RESIZE_INVERSION, 
				"editingTool:resizeInversionAllowed");

			nameMap.put(RECONNECT_EDGE_SENSITIVITY,
				"editingTool:reconnectEdgeSensitivity");

			TSPreferenceDataXMLReader.nameMap = nameMap;
		}
        
		return TSPreferenceDataXMLReader.nameMap;
	}
}
