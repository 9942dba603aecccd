package com.ralrotro.util.preference;

import com.ralrotro.util.option.OptionDefinition;
import com.ralrotro.util.option.OptionReader;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * The PreferenceRegistry class gives access to the preferences described
 * in XML files, with one cached instance per preference description file.
 */
public class PreferenceRegistry extends OptionReader {
    
    /**
     <p>
     * The preference files that can be read, keyed by preference prefix.
     */
    private static Map preferenceFiles = null;
    
    /**
     <p>
     * Preferences description.
     */
    PreferenceDescription description;
    
    /**
     <p>
     * Instances for individual preference files.
     */
    private static Map instances = new HashMap();
    
    /**
     <p>
     * Returns the cached preference registry for the given preference file,
     * creating it on first use.
     * 

     @param filePath the path of the preference description file.
     @return The instance of a preference registry of PreferenceRegistry class.
     */
    public static PreferenceRegistry getInstance(String filePath) {
        // The cache is a plain HashMap with no synchronization, so concurrent first calls for the
        // same path can each build an instance and the later put wins.
        PreferenceRegistry instance = null;
        
        // Keyed by the exact path string, so two spellings of the same file give two registries
        // and two loads.
        if (instances.containsKey(filePath)) {
            instance = (PreferenceRegistry) instances.get(filePath);
        } else {
            // Construction loads and parses the description file, which throws
            // TSPreferenceException on failure; nothing is cached then, so the next call retries.
            instance = new PreferenceRegistry(filePath);
            instances.put(filePath, instance);
        }
        
        return instance;
    }
    
    /**
     <p>
     * Constructor. This is private so that instances are obtained through
     * getInstance.
     * 

     @param filePath the file path to be set.
     */
    private PreferenceRegistry(String filePath) {
        // Shares the PreferenceDescription cache, so registries for the same path see the same
        // option registry.
        description = PreferenceDescription.getInstance(filePath);
    }
    
    /**
     <p>
     * Find the definition.
     * 

     @return the option with name *name*
     @param  name the name of the option to return
     */
    public OptionDefinition findDefinition(String name) {
        // Returns whatever the option registry gives for an unknown name; no missing-name check
        // happens here.
        return description.getOptions().getItem(name);
    }
    
    /**
     <p>
     * Reports the missing.
     * 

     @param name the name of the missing preference
     */
    public void reportMissing(String name) {
        // Always throws rather than returning, so callers of reportMissing never continue past it.
        throw new TSPreferenceException("Preference \"" + name +
				    "\" not specified");
    }
    
    /**
     <p>
     * Report a type error.
     * 

     @param name the name of the preference with the type error
     */
    public void reportTypeError(String name) {
        // Always throws, like reportMissing, so a type mismatch aborts the read.
        throw new TSPreferenceException("Preference \"" + name +
				    "\" has a wrong type");
    }
    
    /**
     <p>
     * Returns all known preference files.
     * 

     @return a map of XML file paths keyed by preference prefix
     */
    public static Map getPreferenceFiles() {
        // Built once and then shared; callers receive the same mutable map, so a change made by
        // one caller is seen by all.
        if (preferenceFiles != null) {
            return preferenceFiles;
        }

        // Hashtable rejects null keys and values, so every prefix and path here must be non-null.
        Map files = new Hashtable();
        // Each key is the prefix before the colon in a qualified preference name, so
        // "editingCommand:compressMetaEdges" resolves to the first path below.
        files.put("editingCommand", 
		  "/com/ralrotro/interactive/command/editing/preferences.xml");
        files.put("grid", 
		  "/com/ralrotro/graphicaldrawing/grid/preferences.xml");
        files.put("interactive", 
                  "/com/ralrotro/interactive/preferences.xml");
        files.put("rendering", 
		  "/com/ralrotro/canvas/rendering/preferences.xml");
        files.put("JPEGImageCanvas", 
		  "/com/ralrotro/canvas/image/jpeg/preferences.xml");
        files.put("PDFImageCanvas", 
		  "/com/ralrotro/canvas/image/pdf/preferences.xml");
        files.put("PNGImageCanvas", 
		  "/com/ralrotro/canvas/image/png/preferences.xml");
        files.put("SVGImageCanvas", 
		  "/com/ralrotro/canvas/image/svg/preferences.xml");
        files.put("page", 
		  "/com/ralrotro/canvas/printer/page/preferences.xml");
        files.put("printerCanvas", 
		  "/com/ralrotro/canvas/printer/preferences.xml");
        files.put("baseSwingCanvas", 
		  "/com/ralrotro/canvas/swing/preferences.xml");
        files.put("swingCanvas", 
		  "/com/ralrotro/interactive/swing/preferences.xml");
        files.put("tool", 
		  "/com/ralrotro/interactive/swing/tool/preferences.xml");
        files.put("viewingTool", 
		  "/com/ralrotro/interactive/swing/viewing/tool/preferences.xml");
        files.put("editingTool", 
		  "/com/ralrotro/interactive/swing/editing/tool/preferences.xml");
        files.put("animation", 
		  "/com/ralrotro/interactive/animation/preferences.xml");

        // Published only after it is fully filled, so a reader never sees a partial map, though
        // two threads may each build one.
        preferenceFiles = files;
        return preferenceFiles;
    }
    
    /**
     <p>
     * Gets a list of all paths to preference files.
     * 

     @return the list of all preference file paths
     */
    public static List getPreferenceFilePaths() {
        // Must list the same paths as getPreferenceFiles; the writer walks this list, so a file
        // added only to the map is never written with defaults.
        List filePaths = new LinkedList();
        filePaths.add("/com/ralrotro/interactive/command/editing/preferences.xml");
        filePaths.add("/com/ralrotro/graphicaldrawing/grid/preferences.xml");
        filePaths.add("/com/ralrotro/interactive/preferences.xml");
        filePaths.add("/com/ralrotro/canvas/rendering/preferences.xml");
        filePaths.add("/com/ralrotro/canvas/image/jpeg/preferences.xml");
        filePaths.add("/com/ralrotro/canvas/image/pdf/preferences.xml");
        filePaths.add("/com/ralrotro/canvas/image/png/preferences.xml");
        filePaths.add("/com/ralrotro/canvas/image/svg/preferences.xml");
        filePaths.add("/com/ralrotro/canvas/printer/page/preferences.xml");
        filePaths.add("/com/ralrotro/canvas/printer/preferences.xml");
        filePaths.add("/com/ralrotro/canvas/swing/preferences.xml");
        filePaths.add("/com/ralrotro/interactive/swing/preferences.xml");
        filePaths.add("/com/ralrotro/interactive/swing/tool/preferences.xml");
        filePaths.add("/com/ralrotro/interactive/swing/viewing/tool/preferences.xml");
        filePaths.add("/com/ralrotro/interactive/swing/editing/tool/preferences.xml");
        filePaths.add("/com/ralrotro/interactive/animation/preferences.xml");
        // A new list on every call, so callers may modify it freely.
        return filePaths;
    }
}
