/*
 * Per-label settings for labeling, kept in maps keyed by label: integer codes for node, edge and
 * connector labels, bounding rectangles and a set of fixed labels. It also holds a force-update
 * flag, an optional label list and an iteration count. Getters supply defaults where nothing was
 * stored, and the node getters adjust codes that conflict, reading the region before the location
 * and the location before the orientation. copyFrom merges every map from another instance, while
 * copyLabelsFrom copies the getter results for chosen labels.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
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

public class LabelingData extends DrawingGraphParameters
{
  private Map nodeOrientations = new HashMap();
  private Map nodeRegions = new HashMap();
  private Map nodeLocations = new HashMap();
  private Map edgeAssociations = new HashMap();
  private Map edgeRegions = new HashMap();
  private Map connectorRegions = new HashMap();
  private Map connectorOrientations = new HashMap();  
  private boolean forceUpdate = false;
  private Map labelBounds = new HashMap();
  private Set fixedLabels = new HashSet();
  /**
   * Returned by getLabelBounds for labels without bounds; it spans negative to positive infinity
   * on both axes, so it sets no limit.
   */
  private TSConstRect unboundedRect = new TSConstRect(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
  private List labelList = null;
  /**
   * Defaults to 1 until setIterations or copyFrom changes it.
   */
  private int iterations = 1;
  
  public void setForceUpdate(boolean b)
  {
    forceUpdate = b;   
  }
  
  /**
   * Sets the region of a node label.
   */

  public void setNodeRegion(TSNodeLabel label, int region)
  {
    nodeRegions.put(label, new Integer(region));
  }
  
  public void setNodeLocation(TSNodeLabel label, int loc)
  {
    nodeLocations.put(label, new Integer(loc));
  }
  
  public void setNodeOrientation(TSNodeLabel label, int orientation)
  {
    nodeOrientations.put(label, new Integer(orientation));
  }  
  
  public void setEdgeAssociation(TSEdgeLabel label, int assoc)
  {
    edgeAssociations.put(label, new Integer(assoc));    
  }
  
  public void setEdgeRegion(TSEdgeLabel label, int region)
  {
    edgeRegions.put(label, new Integer(region));
  }
  
  public void setConnectorRegion(TSConnectorLabel label, int region)
  {
    connectorRegions.put(label, new Integer(region));
  }
  
  /**
   * Sets the bounds within which the label is placed.
   */
  
  public void setLabelBounds(TSLabel label, TSConstRect rect)
  {
    labelBounds.put(label, rect);    
  }
  
  public void setLabelList(List labelList)
  {
    this.labelList = labelList;
  }
  
  public boolean isForceUpdate()
  {
    return forceUpdate;
  }
  
  /**
   * Returns the edge association of the label; the default is 1.
   */
  
  public int getEdgeAssociation(TSEdgeLabel label)
  {
    // Returns 1 when no association was stored.
    Integer assoc = (Integer) edgeAssociations.get(label); 
    int defaultRegion;
    
    if (assoc == null)
      defaultRegion = 1;
    else
      defaultRegion = assoc.intValue();
    
    return defaultRegion;
  }
  
  public int getEdgeRegion(TSEdgeLabel label)
  {
    // Returns 4 when no region was stored.
    Integer region = (Integer) edgeRegions.get(label);
    int defaultRegion;
    
    if (region == null)
      defaultRegion = 4;
    else
      defaultRegion = region.intValue();
    
    return defaultRegion;
  }
  
  /**
   * Returns the stored value for a node label; the default is 1.
   */
  
  public int getNodeRegion(TSNodeLabel label)
  {
    // Looks up the map that setNodeOrientation fills, and returns 1 when that map has no entry.
    Integer region = (Integer) nodeOrientations.get(label);
    int defaultRegion;
    
    if (region == null)
      defaultRegion = 1;
    else
      defaultRegion = region.intValue();
    
    return defaultRegion;
  }
  
  /**
   * Returns the location of a node label, corrected where it does not fit
   * the label's region. The default is 4.
   */
  
  public int getNodeLocation(TSNodeLabel label)
  {
    // Depends on getNodeRegion, so the returned location can change when the region changes even
    // if the stored location does not.
    int region = getNodeRegion(label);
    Integer loc = (Integer) nodeRegions.get(label);
    int defaultLocation;
    
    if (loc == null)
      defaultLocation = 4;
    else
      defaultLocation = loc.intValue();
    
    // Need to correct the location to match the region.
    
    if (defaultLocation == 5 && region == 1)
      defaultLocation = 4;
    else if ((defaultLocation == 0 || defaultLocation == 1) && region == 0)
      defaultLocation = 4;
        
    // Example: a stored location of 5 with region 1 returns 4, and a stored 0 or 1 with region 0
    // returns 4; any other pair returns the stored or default value unchanged.
    return defaultLocation;   
  }
  
  public int getNodeOrientation(TSNodeLabel label)
  {
    // Builds on getNodeLocation, so the region and location adjustments both apply before the
    // orientation is checked.
    int location = getNodeLocation(label);    
    Integer orientationObject = (Integer) nodeLocations.get(label);
    int orientation;
    
    if (orientationObject == null)
      orientation = 1;
    else
      orientation = orientationObject.intValue();
    
    // Orientation 0 or 2 with location 0 or 1, or orientation 4 or 5 with location 2 or 3, becomes
    // 3. For example, a stored orientation of 2 with the default location of 4 stays 2.
    if ((orientation == 0 || orientation == 2) && 
        (location == 0 || location == 1))    
    {
        orientation = 3; 
    }
    else if ((orientation == 4 || orientation == 5) && 
        (location == 2 || location == 3))
    {
        orientation = 3; 
    }
        
    return orientation;
  }
      
  
  /**
   * Extract the connector region.
   */
  
  public int getConnectorRegion(TSConnectorLabel label)
  {
    // Unboxes the stored entry directly, so a connector label with no region set throws a
    // NullPointerException.
    return ((Integer)connectorRegions.get(label)).intValue();
  }
  
  public void setConnectorOrientation(TSConnectorLabel label, int orientation)
  {
    connectorOrientations.put(label, new Integer(orientation));
  }
  
  public int getConnectorOrientation(TSConnectorLabel label)
  {
    // Unboxes the stored entry directly, so a connector label with no orientation set throws a
    // NullPointerException.
    return ((Integer)connectorOrientations.get(label)).intValue();
  }
  
  /**
   * Returns the bounds stored for the label, or an unbounded rectangle if none
   * were set.
   */
  
  public TSConstRect getLabelBounds(TSLabel nodeLabel)
  {
    // Never returns null; it falls back to the shared unbounded rectangle.
    TSConstRect rect = (TSConstRect) labelBounds.get(nodeLabel);
    
    if (rect == null)   
      rect = unboundedRect;
    
    return rect;    
  }
  
  /**
   * Passing false for a label that is not in the set has no effect.
   */
  public void setFixed(TSLabel label, boolean b)
  {
    if (b)
      fixedLabels.add(label);
    else
      fixedLabels.remove(label);
  }
  
  public boolean isFixed(TSLabel label)
  {
    return fixedLabels.contains(label);
  }
  
  public List getLabelList()
  {
    return labelList;
  }
  
  /**
   * Merges rather than replaces: entries for labels found only in this instance survive, and the
   * source wins on shared labels. Iterations are copied, but the force-update flag and the label
   * list are not.
   */
  public void copyFrom(LabelingData options)
  {
    // copy over everything from the options object    
    
    nodeLocations.putAll(options.nodeLocations);
    nodeOrientations.putAll(options.nodeOrientations);
    nodeRegions.putAll(options.nodeRegions);
    edgeAssociations.putAll(options.edgeAssociations);
    edgeRegions.putAll(options.edgeRegions);
    connectorRegions.putAll(options.connectorRegions);
    connectorOrientations.putAll(options.connectorOrientations);
    labelBounds.putAll(options.labelBounds);
    fixedLabels.addAll(options.fixedLabels);
    iterations = options.getIterations();
  }
  
  /**
   * Copies the source's getter results for each label, so defaults and node-code adjustments are
   * applied before storing. Each setter here writes the map that the matching getter reads back,
   * so afterwards this instance's getters return the source's values for those labels. Labels of
   * any other type get only their bounds copied.
   */
  void copyLabelsFrom(LabelingData source, List
      labels)
  {
    for (Iterator iter = labels.iterator(); iter.hasNext();)
    {
      TSLabel currentLabel = (TSLabel) iter.next();
      
      if (currentLabel instanceof TSNodeLabel)
      {
        TSNodeLabel nodeLabel = (TSNodeLabel)currentLabel;
        
        setNodeOrientation(nodeLabel, source.getNodeRegion(nodeLabel));
        setNodeRegion(nodeLabel, source.getNodeLocation(nodeLabel));
        setNodeLocation(nodeLabel, source.getNodeOrientation(nodeLabel));  
      }
      else if (currentLabel instanceof TSEdgeLabel)
      {
        TSEdgeLabel edgeLabel = (TSEdgeLabel)currentLabel;
        
        setEdgeAssociation(edgeLabel, source.getEdgeAssociation(edgeLabel));
        setEdgeRegion(edgeLabel, source.getEdgeRegion(edgeLabel));
      }
      else if (currentLabel instanceof TSConnectorLabel)
      {
        TSConnectorLabel connectorLabel = (TSConnectorLabel)currentLabel;
        
        // Throws a NullPointerException if the source holds no connector region or orientation for
        // this label.
        setConnectorRegion(connectorLabel, source.getConnectorRegion((connectorLabel)));
        setConnectorOrientation(connectorLabel, source.getConnectorOrientation(connectorLabel));
      }
      
      // Labels without stored bounds receive the unbounded rectangle as an explicit entry.
      setLabelBounds(currentLabel, source.getLabelBounds(currentLabel));
    }
  }
  
  /**
   * Sets the number of iterations to use.
   */
  
  public void setIterations(int iterations)
  {
    this.iterations = iterations;
  }
  
  /**
   * Return the number of iterations
   */
  
  public int getIterations()
  {
    return iterations;
  }
  
}
