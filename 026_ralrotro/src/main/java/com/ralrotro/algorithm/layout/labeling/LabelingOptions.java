/*
 * Extends the shared per-label labeling state with the choices of which labels take part: flags
 * for nested graphs and for node, edge and connector labels, plus a list of labels to leave out.
 * Setters are public; the getters are package-level and are read by the labeling phase when it
 * gathers labels.
 */
package com.ralrotro.algorithm.layout.labeling;

import java.util.Collections;
import java.util.List;

public class LabelingOptions extends LabelingState {

    private boolean includeNested = false;

    private boolean includeNodeLabels = true;

    private boolean includeEdgeLabels = true;

    private boolean includeConnectorLabels = true;

    private List excludedLabels;

    public LabelingOptions() {
        super();
        // Starts with the immutable empty list, so no label is excluded and the list cannot be
        // added to in place; replace it through the setter instead.
        excludedLabels = Collections.EMPTY_LIST;
    }

    public void setIncludeNested(boolean includeNested) {
        this.includeNested = includeNested;
    }

    public void setIncludeNodeLabels(boolean includeNodeLabels) {
        this.includeNodeLabels = includeNodeLabels;
    }

    public void setIncludeEdgeLabels(boolean includeEdgeLabels) {
        this.includeEdgeLabels = includeEdgeLabels;
    }

    public void setIncludeConnectorLabels(boolean includeConnectorLabels) {
        this.includeConnectorLabels = includeConnectorLabels;
    }

    public void setExcludedLabels(List excludedLabels) {
        this.excludedLabels = excludedLabels;
    }

    boolean isIncludeNested() {
        return includeNested;
    }

    boolean isIncludeNodeLabels() {
        return includeNodeLabels;
    }

    boolean isIncludeEdgeLabels() {
        return includeEdgeLabels;
    }

    boolean isIncludeConnectorLabels() {
        return includeConnectorLabels;
    }

    List getExcludedLabels() {
        return excludedLabels;
    }

}
