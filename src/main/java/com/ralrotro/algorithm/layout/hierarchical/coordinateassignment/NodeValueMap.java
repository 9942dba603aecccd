/*
 * Provides LayoutData carrying a single map. It is null until setValueMap is called, and the
 * getter returns the stored map itself.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Map;

public class NodeValueMap extends LayoutData {
   private Map valueMap;

   public NodeValueMap() {
   }

   public void setValueMap(Map valueMap) {
      this.valueMap = valueMap;
   }

   public Map getValueMap() {
      return this.valueMap;
   }
}
