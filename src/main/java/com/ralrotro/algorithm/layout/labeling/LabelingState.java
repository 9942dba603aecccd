/*
 * Stores per-label layout settings in maps keyed by label: node orientation, region and location,
 * edge association and region, connector region and orientation, bounds, and a set of fixed
 * labels. Getters fill in defaults for unset node and edge settings and correct node regions and
 * locations that clash with the orientation or region. mergeFrom unions whole maps from another
 * state, while copyLabelStates copies resolved values for a given list of labels.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LabelingState extends AbstractLayoutStep {

    private Map nodeOrientations;

    private Map nodeRegions;

    private Map nodeLocations;

    private Map edgeAssociations;

    private Map edgeRegions;

    private Map connectorRegions;

    private Map connectorOrientations;

    private boolean fixedLabelsOnly;

    private Map labelBounds;

    private Set fixedLabels;

    /**
     * Shared fallback returned by getLabelBounds for labels with no bounds of their own, built
     * from infinite coordinates.
     */
    private TSConstRect defaultBounds;

    /**
     * Null until setOrderedLabels is called.
     */
    private List orderedLabels;

    public LabelingState() {
        super();
        nodeOrientations = new HashMap();
        nodeRegions = new HashMap();
        nodeLocations = new HashMap();
        edgeAssociations = new HashMap();
        edgeRegions = new HashMap();
        connectorRegions = new HashMap();
        connectorOrientations = new HashMap();
        fixedLabelsOnly = false;
        labelBounds = new HashMap();
        fixedLabels = new HashSet();
        defaultBounds = new TSConstRect(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
        orderedLabels = null;
    }

    public void setFixedLabelsOnly(boolean fixedLabelsOnly) {
        this.fixedLabelsOnly = fixedLabelsOnly;
    }

    public void setNodeRegion(TSNodeLabel label, int region) {
        nodeRegions.put(label, new Integer(region));
    }

    public void setNodeLocation(TSNodeLabel label, int location) {
        nodeLocations.put(label, new Integer(location));
    }

    public void setNodeOrientation(TSNodeLabel label, int orientation) {
        nodeOrientations.put(label, new Integer(orientation));
    }

    public void setEdgeAssociation(TSEdgeLabel label, int direction) {
        edgeAssociations.put(label, new Integer(direction));
    }

    public void setEdgeRegion(TSEdgeLabel label, int region) {
        edgeRegions.put(label, new Integer(region));
    }

    public void setConnectorRegion(TSConnectorLabel label, int region) {
        connectorRegions.put(label, new Integer(region));
    }

    public void setLabelBounds(TSLabel label, TSConstRect bounds) {
        labelBounds.put(label, bounds);
    }

    public void setOrderedLabels(List labels) {
        orderedLabels = labels;
    }

    public boolean isFixedLabelsOnly() {
        return fixedLabelsOnly;
    }

    public int getEdgeAssociation(TSEdgeLabel label) {
        Integer direction = (Integer) edgeAssociations.get(label);
        if (direction == null) {
            // Unset edge labels default to association 1; getEdgeRegion likewise defaults to 4.
            return 1;
        } else {
            return direction.intValue();
        }
    }

    public int getEdgeRegion(TSEdgeLabel label) {
        Integer direction = (Integer) edgeRegions.get(label);
        if (direction == null) {
            return 4;
        } else {
            return direction.intValue();
        }
    }

    public int getNodeOrientation(TSNodeLabel label) {
        Integer orientation = (Integer) nodeOrientations.get(label);
        int result = (orientation == null) ? 1 : orientation.intValue();
        return result;
    }

    public int getNodeRegion(TSNodeLabel label) {
        // The region is checked against the resolved orientation, which is 1 when unset.
        int orientation = getNodeOrientation(label);
        Integer region = (Integer) nodeRegions.get(label);
        // An unset region is 4. For example, stored region 5 with orientation 1 gives 4, and
        // stored region 0 or 1 with orientation 0 gives 4; region 5 with orientation 0 is kept.
        int result = (region == null) ? 4 : region.intValue();
        // regions that do not fit the orientation fall back to region 4
        if ((result == 5) && (orientation == 1)) {
            result = 4;
        } else if ((result == 0 || result == 1) && orientation == 0) {
            result = 4;
        }
        return result;
    }

    public int getNodeLocation(TSNodeLabel label) {
        // Uses the already corrected region, so a stored region 0 under orientation 0 counts as 4
        // here.
        int region = getNodeRegion(label);
        Integer location = (Integer) nodeLocations.get(label);
        // An unset location is 1. Location 0 or 2 under region 0 or 1 becomes 3, and location 4 or
        // 5 under region 2 or 3 becomes 3; with region 4, location 0 is kept.
        int result = (location == null) ? 1 : location.intValue();
        // locations that do not fit the region fall back to location 3
        if (((result == 0) || (result == 2)) && ((region == 0) || (region == 1))) {
            result = 3;
        } else if (((result == 4) || (result == 5)) && ((region == 2) || (region == 3))) {
            result = 3;
        }
        return result;
    }

    public int getConnectorRegion(TSConnectorLabel label) {
        // There is no default: reading a label with no stored region unboxes null and throws a
        // NullPointerException, and getConnectorOrientation behaves the same way.
        return ((Integer) (connectorRegions.get(label))).intValue();
    }

    public void setConnectorOrientation(TSConnectorLabel label, int orientation) {
        connectorOrientations.put(label, new Integer(orientation));
    }

    public int getConnectorOrientation(TSConnectorLabel label) {
        return ((Integer) (connectorOrientations.get(label))).intValue();
    }

    public TSConstRect getLabelBounds(TSLabel label) {
        TSConstRect result = (TSConstRect) labelBounds.get(label);
        if (result == null) {
            result = defaultBounds;
        }
        return result;
    }

    public void setLabelFixed(TSLabel label, boolean fixed) {
        // Setting false removes the label, so the set holds exactly the labels last marked fixed.
        if (fixed) {
            fixedLabels.add(label);
        } else {
            fixedLabels.remove(label);
        }
    }

    public boolean isLabelFixed(TSLabel label) {
        return fixedLabels.contains(label);
    }

    public List getOrderedLabels() {
        return orderedLabels;
    }

    public void mergeFrom(LabelingState other) {
        // Entries from the other state replace this state's values for the same label, and fixed
        // labels are added, never removed; the fixed-only flag, ordered labels and default bounds
        // are left as they are.
        nodeLocations.putAll(other.nodeLocations);
        nodeOrientations.putAll(other.nodeOrientations);
        nodeRegions.putAll(other.nodeRegions);
        edgeAssociations.putAll(other.edgeAssociations);
        edgeRegions.putAll(other.edgeRegions);
        connectorRegions.putAll(other.connectorRegions);
        connectorOrientations.putAll(other.connectorOrientations);
        labelBounds.putAll(other.labelBounds);
        fixedLabels.addAll(other.fixedLabels);
    }

    void copyLabelStates(LabelingState other, List labels) {
        // Values are read through the other state's getters, so defaults and corrections become
        // explicit entries here; fixed flags are not copied, and every connector label needs
        // region and orientation stored in the other state.
        Iterator i = labels.iterator();
        while (i.hasNext()) {
            TSLabel label = (TSLabel) i.next();
            // Labels of other types skip the type-specific settings and only get bounds.
            if (label instanceof TSNodeLabel) {
                TSNodeLabel nodeLabel = (TSNodeLabel) label;
                setNodeOrientation(nodeLabel, other.getNodeOrientation(nodeLabel));
                setNodeRegion(nodeLabel, other.getNodeRegion(nodeLabel));
                setNodeLocation(nodeLabel, other.getNodeLocation(nodeLabel));
            } else if (label instanceof TSEdgeLabel) {
                TSEdgeLabel edgeLabel = (TSEdgeLabel) label;
                setEdgeAssociation(edgeLabel, other.getEdgeAssociation(edgeLabel));
                setEdgeRegion(edgeLabel, other.getEdgeRegion(edgeLabel));
            } else if (label instanceof TSConnectorLabel) {
                TSConnectorLabel connectorLabel = (TSConnectorLabel) label;
                setConnectorRegion(connectorLabel, other.getConnectorRegion(connectorLabel));
                setConnectorOrientation(connectorLabel, other.getConnectorOrientation(connectorLabel));
            }
            // Bounds are copied for every label, so a label with none gets the shared infinite
            // default stored explicitly.
            setLabelBounds(label, other.getLabelBounds(label));
        }
    }

}
