package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.TSDNode;

import java.util.HashMap;
import java.util.Map;

/**
 * This class stores the position mapping (layer, order) for nodes
 */
public class PositionMappings extends LayoutData {

    //Map node to layer
    private Map layerMap = new HashMap();

    //Map node to order in that layer
    private Map orderMap = new HashMap();

    /**
     * Gets the node layer.
     * @param n  <code>TSDNode</code>
     * @return layer number. -1 means no layer.
     */
    public int getLayer(TSDNode n) {
        // An unknown node gets -1. A stored value must be an Integer, or the cast below throws
        // ClassCastException.
        Object nodeLayer = layerMap.get(n);
        //Default layer is -1
        int layer = -1;

        if (nodeLayer != null) {
            layer = ((Integer)nodeLayer).intValue();
        }
        return layer;
    }


    /**
     * Gets the order of the node in its layer.
     * @param n  <code>TSDNode</code>
     * @return order. 0 means no order.
     */
    public int getOrder(TSDNode n){
        // An unknown node gets 0, so an unset order looks the same as a stored order of 0.
        Object nodeOrder = orderMap.get(n);

        //Default order is 0
        int order = 0;
        if (nodeOrder != null) {
            order = ((Integer)nodeOrder).intValue();
        }
        return order;
    }
   
    
    /**
     * Gets the layer map.
     * @return <code>Map</code>
     */
    Map getLayerMap() {
        // Returns the live map, so code in this package fills it directly and getLayer sees those
        // entries at once.
        return layerMap;
    }


    /**
     * Gets the order map.
     * @return <code>Map</code>
     */
    Map getOrderMap(){
        return orderMap;
    }

  }
