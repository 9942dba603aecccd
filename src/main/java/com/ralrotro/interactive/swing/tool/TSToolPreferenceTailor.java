package com.ralrotro.interactive.swing.tool;

import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 * A utility class that provides a convenient set/get API for preferences defined
 * in the {@code preferences.xml} file.
 */
public class TSToolPreferenceTailor extends TSPreferenceTailor {
    
    /**
     * Creates a preference tailor with the specified preference data.
     * 
     * @param data The preference data in which the values of the options 
     * are located.
     */
    public TSToolPreferenceTailor( TSPreferenceData data ) {
        super( data );
    }
    
    /**
     * This names the description file for the preferences of this tailor; the path starts at the
     * classpath root.
     */
    protected String getDescriptionFilePath() {
        return "/com/ralrotro/interactive/swing/tool/preferences.xml";
    }
    
    public void setNestedGraphInteractionEnabled( boolean nestedGraphInteractionEnabled ) {
        // This writes the same key and first argument that isNestedGraphInteractionEnabled reads,
        // so the two stay paired.
        getPreferenceData().setOption( null, PreferenceKeys.TOOL_NESTED_GRAPH_INTERACTION_ENABLED, nestedGraphInteractionEnabled );
    }
    
    /**
     * getTooltipText reads this to decide whether hit testing searches child graphs.
     */
    public boolean isNestedGraphInteractionEnabled() {
        return getPreferenceHelper().readBoolean( getPreferenceData(), null, PreferenceKeys.TOOL_NESTED_GRAPH_INTERACTION_ENABLED );
    }
}
