/*
 * Reads and writes the drawing options of a canvas as Boolean values under their PreferenceKeys
 * names in the shared preference data. All getters go through get, which returns a stored Boolean
 * and otherwise the option's default, and all setters go through set. The background color,
 * background image and selection state are drawn unless turned off. The grid, selected-only
 * drawing, opaque movement and nodes before edges are off unless turned on.
 */
package com.ralrotro.canvas.rendering;

import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 * Sets and gets the preferences of drawing a graph on a canvas: whether the grid, the graph
 * background color and image and the selection state are drawn, whether only selected objects
 * are drawn, whether moved objects stay drawn in place (opaque movement) and whether nodes are
 * drawn before edges. An option not set in the preference data has its default value.
 */
public class TSRenderingPreferenceTailor extends TSPreferenceTailor {

    public static final String DRAW_GRID = PreferenceKeys.RENDERING_DRAW_GRID;
    public static final String DRAW_GRAPH_BACKGROUND_COLOR = PreferenceKeys.RENDERING_DRAW_GRAPH_BACKGROUND_COLOR;
    public static final String DRAW_GRAPH_BACKGROUND_IMAGE = PreferenceKeys.RENDERING_DRAW_GRAPH_BACKGROUND_IMAGE;
    public static final String DRAW_SELECTION_STATE = PreferenceKeys.RENDERING_DRAW_SELECTION_STATE;
    public static final String DRAW_SELECTED_ONLY = PreferenceKeys.RENDERING_DRAW_SELECTED_ONLY;
    public static final String OPAQUE_MOVEMENT = PreferenceKeys.RENDERING_OPAQUE_MOVEMENT;
    public static final String DRAW_NODES_BEFORE_EDGES = PreferenceKeys.RENDERING_DRAW_NODES_BEFORE_EDGES;

    public TSRenderingPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        return PreferenceKeys.RENDERING_PREFERENCES_PATH;
    }

    /**
     * A missing value and a value of another type both give the default, so a stored "true" string
     * reads as the default, not as true.
     */
    private boolean get(String name, boolean defaultValue) {
        Object value = getPreferenceData().getValue(null, name);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
    }

    private void set(String name, boolean value) {
        // Autoboxes the boolean to Boolean, the only type get reads back.
        getPreferenceData().setOption(null, name, value);
    }

    public boolean isDrawGrid() {
        return get(DRAW_GRID, false);
    }

    public void setDrawGrid(boolean draw) {
        set(DRAW_GRID, draw);
    }

    public boolean isDrawGraphBackgroundColor() {
        return get(DRAW_GRAPH_BACKGROUND_COLOR, true);
    }

    public void setDrawGraphBackgroundColor(boolean draw) {
        set(DRAW_GRAPH_BACKGROUND_COLOR, draw);
    }

    public boolean isDrawGraphBackgroundImage() {
        return get(DRAW_GRAPH_BACKGROUND_IMAGE, true);
    }

    public void setDrawGraphBackgroundImage(boolean draw) {
        set(DRAW_GRAPH_BACKGROUND_IMAGE, draw);
    }

    public boolean isDrawSelectionState() {
        return get(DRAW_SELECTION_STATE, true);
    }

    public void setDrawSelectionState(boolean draw) {
        set(DRAW_SELECTION_STATE, draw);
    }

    public boolean isDrawSelectedOnly() {
        return get(DRAW_SELECTED_ONLY, false);
    }

    public void setDrawSelectedOnly(boolean draw) {
        set(DRAW_SELECTED_ONLY, draw);
    }

    public boolean isOpaqueMovement() {
        return get(OPAQUE_MOVEMENT, false);
    }

    public void setOpaqueMovement(boolean opaque) {
        set(OPAQUE_MOVEMENT, opaque);
    }

    public boolean isDrawNodesBeforeEdges() {
        // Off unless the preference data holds Boolean true under DRAW_NODES_BEFORE_EDGES.
        return get(DRAW_NODES_BEFORE_EDGES, false);
    }
}
