/*
 * Labeling state plus the list of labels to place and an enabled flag that starts true; the label
 * list stays null until setLabels is called.
 */
package com.ralrotro.algorithm.layout.labeling;

import java.util.List;

public class LabelingInput extends LabelingState {

    private List labels;

    private boolean enabled;

    public LabelingInput() {
        enabled = true;
    }

    public void setLabels(List labels) {
        this.labels = labels;
    }

    List getLabels() {
        return labels;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
