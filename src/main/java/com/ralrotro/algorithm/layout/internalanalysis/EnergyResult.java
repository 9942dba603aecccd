/*
 * Holds a layout outcome: a total energy, 0 after construction, and a value per node kept in
 * NodeValue records in a HashMap keyed by node. getNodeValue creates and stores a record on first
 * lookup, so getValue and setValue accept any node and reading an unseen one adds an entry.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

public class EnergyResult extends ValueMap {
   private double totalEnergy;
   private Map nodeValues;

   public EnergyResult() {
      this.initialize();
   }

   private void initialize() {
      this.totalEnergy = 0.0D;
      this.nodeValues = new HashMap();
   }

   public double getTotalEnergy() {
      return this.totalEnergy;
   }

   void setTotalEnergy(double total) {
      this.totalEnergy = total;
   }

   protected NodeValue getNodeValue(TSNode node) {
      NodeValue nv = (NodeValue)this.nodeValues.get(node);
      if (nv == null) {
         nv = new NodeValue();
         this.nodeValues.put(node, nv);
      }

      return nv;
   }

   public double getValue(TSNode node) {
      return this.getNodeValue(node).value;
   }

   public void setValue(TSNode node, double value) {
      this.getNodeValue(node).value = value;
   }
}
