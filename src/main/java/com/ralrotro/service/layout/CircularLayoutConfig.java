/*
 * Collects layout settings as plain ints and booleans, filled by resetDefaults and the setters,
 * and writes them into a service input data object in applyOptions. applyOptions casts its
 * arguments, then sets labeling, circular, cluster, hierarchical, orthogonal and symmetric values
 * through separate tailor objects, each built on the same input data. Paired fields ending in 1
 * and 2 are never applied alone; applyOptions merges each pair into one averaged value. Nodes
 * gathered by addNodeToGroup become complete cluster constraints only if cluster constraints are
 * enabled when applyOptions runs.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.aa;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.TSOptionData;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

public class CircularLayoutConfig extends aa {
   int labelingMode;
   boolean undirected;
   /**
    * Each 1/2 pair below is averaged in applyOptions; the proportional ones are in thousandths, so
    * 70 means 0.07.
    */
   int disconnectedNodeConstantSpacing1;
   int disconnectedNodeConstantSpacing2;
   int componentConstantSpacing1;
   int componentConstantSpacing2;
   int disconnectedNodeProportionalSpacing1;
   int disconnectedNodeProportionalSpacing2;
   int componentProportionalSpacing1;
   int componentProportionalSpacing2;
   int clusterProportionalSpacing1;
   int clusterProportionalSpacing2;
   int nodeProportionalSpacing;
   int clusterConstantSpacing1;
   int clusterConstantSpacing2;
   int nodeConstantSpacing;
   boolean clusterConstraintsEnabled;
   /**
    * Maps an Integer group id to a LinkedList of nodes; resetDefaults creates it, so it is
    * non-null after construction.
    */
   Hashtable clusterGroups;
   int levelDirection;
   int constantHorizontalSpacing;
   int constantVerticalSpacing;
   int proportionalHorizontalSpacing;
   int proportionalVerticalSpacing;
   int quality;
   int symmetricNodeSpacing;

   /**
    * Calling resetDefaults here gives every field, including the group table, its starting value.
    */
   public CircularLayoutConfig() {
      this.resetDefaults();
   }

   public void setNodeConstantSpacing(int value) {
      this.nodeConstantSpacing = value;
   }

   public void setClusterConstantSpacing2(int value) {
      this.clusterConstantSpacing2 = value;
   }

   public void setClusterConstantSpacing1(int value) {
      this.clusterConstantSpacing1 = value;
   }

   /**
    * The cast fails with ClassCastException for anything other than a TSDNode; adding the same
    * node twice to one group stores it twice, since groups are lists.
    */
   public void addNodeToGroup(Object nodeObject, int groupId) {
      TSDNode node = (TSDNode)nodeObject;
      Integer key = new Integer(groupId);
      java.util.List group = (java.util.List)this.clusterGroups.get(key);
      // The first node for a group id creates that group's list.
      if(group == null) {
         group = new LinkedList();
         this.clusterGroups.put(key, group);
      }

      group.add(node);
   }

   public void setNodeProportionalSpacing(int value) {
      this.nodeProportionalSpacing = value;
   }

   public void setClusterProportionalSpacing2(int value) {
      this.clusterProportionalSpacing2 = value;
   }

   public void setClusterProportionalSpacing1(int value) {
      this.clusterProportionalSpacing1 = value;
   }

   public void setClusterConstraintsEnabled(boolean enabled) {
      this.clusterConstraintsEnabled = enabled;
   }

   public void setLabelingMode(int value) {
      this.labelingMode = value;
   }

   public void setComponentConstantSpacing2(int value) {
      this.componentConstantSpacing2 = value;
   }

   public void setComponentConstantSpacing1(int value) {
      this.componentConstantSpacing1 = value;
   }

   public void setDisconnectedNodeConstantSpacing2(int value) {
      this.disconnectedNodeConstantSpacing2 = value;
   }

   public void setDisconnectedNodeConstantSpacing1(int value) {
      this.disconnectedNodeConstantSpacing1 = value;
   }

   public void setComponentProportionalSpacing2(int value) {
      this.componentProportionalSpacing2 = value;
   }

   public void setComponentProportionalSpacing1(int value) {
      this.componentProportionalSpacing1 = value;
   }

   public void setDisconnectedNodeProportionalSpacing2(int value) {
      this.disconnectedNodeProportionalSpacing2 = value;
   }

   public void setDisconnectedNodeProportionalSpacing1(int value) {
      this.disconnectedNodeProportionalSpacing1 = value;
   }

   public void setConstantHorizontalSpacing(int value) {
      this.constantHorizontalSpacing = value;
   }

   public void setConstantVerticalSpacing(int value) {
      this.constantVerticalSpacing = value;
   }

   public void setLevelDirection(int value) {
      this.levelDirection = value;
   }

   public void setProportionalHorizontalSpacing(int value) {
      this.proportionalHorizontalSpacing = value;
   }

   public void setProportionalVerticalSpacing(int value) {
      this.proportionalVerticalSpacing = value;
   }

   public void setQuality(int value) {
      this.quality = value;
   }

   public void setSymmetricNodeSpacing(int value) {
      this.symmetricNodeSpacing = value;
   }

   public void setUndirected(boolean value) {
      this.undirected = value;
   }

   /**
    * Replaces clusterGroups with a new empty table, so calling this after addNodeToGroup drops
    * every group added so far.
    */
   public void resetDefaults() {
      this.labelingMode = 1;
      this.disconnectedNodeConstantSpacing1 = 20;
      this.disconnectedNodeConstantSpacing2 = 20;
      this.componentConstantSpacing1 = 20;
      this.componentConstantSpacing2 = 20;
      this.disconnectedNodeProportionalSpacing1 = 70;
      this.disconnectedNodeProportionalSpacing2 = 70;
      this.componentProportionalSpacing1 = 70;
      this.componentProportionalSpacing2 = 70;
      this.clusterProportionalSpacing1 = 600;
      this.clusterProportionalSpacing2 = 600;
      this.nodeProportionalSpacing = 500;
      this.nodeConstantSpacing = 0;
      this.clusterConstantSpacing2 = 0;
      this.clusterConstantSpacing1 = 0;
      this.clusterConstraintsEnabled = true;
      this.clusterGroups = new Hashtable();
      this.levelDirection = 3;
      this.constantHorizontalSpacing = 24;
      this.constantVerticalSpacing = 20;
      this.proportionalHorizontalSpacing = 0;
      this.proportionalVerticalSpacing = 100;
      this.symmetricNodeSpacing = 75;
      this.undirected = false;
      this.quality = 1;
   }

   public void applyOptions(Object graphObject, TSOptionData optionData) {
      TSDGraph graph = (TSDGraph)graphObject;
      TSServiceInputData inputData = (TSServiceInputData)optionData;
      TSLayoutInputTailor layoutTailor = new TSLayoutInputTailor(inputData);
      // Labeling is on for any positive mode, so the default 1 enables it, while 0 or a negative
      // value disables it.
      layoutTailor.setPerformLabeling(this.labelingMode > 0);
      TSCircularLayoutInputTailor circularTailor = new TSCircularLayoutInputTailor(inputData, graph);
      // Integer division truncates the average: 20 and 25 give 22.
      circularTailor.setDisconnectedNodeConstantSpacing((this.disconnectedNodeConstantSpacing1 + this.disconnectedNodeConstantSpacing2) / 2);
      circularTailor.setComponentConstantSpacing((this.componentConstantSpacing1 + this.componentConstantSpacing2) / 2);
      // With the defaults, (70 + 70) / 2000.0 gives 0.07.
      circularTailor.setDisconnectedNodeProportionalSpacing((double)(this.disconnectedNodeProportionalSpacing1 + this.disconnectedNodeProportionalSpacing2) / 2000.0D);
      circularTailor.setComponentProportionalSpacing((double)(this.componentProportionalSpacing1 + this.componentProportionalSpacing2) / 2000.0D);
      // Scales the tailor's current node spacing by nodeProportionalSpacing/500 and adds the
      // constant; the defaults 500 and 0 leave it unchanged, while current 10, proportional 250
      // and constant 5 give 5 + 10 * 0.5 = 10.
      circularTailor.setNodeSpacing((double)this.nodeConstantSpacing + circularTailor.getNodeSpacing() * (double)this.nodeProportionalSpacing / 500.0D);
      // Each side computes constant + current * proportional / 600, and the two sides are averaged
      // and rounded: with current 30, side 1 at constant 10 and proportional 300 gives 25, side 2
      // at 0 and 600 gives 30, so the result is round(27.5) = 28.
      circularTailor.setClusterSpacing(Math.round(((double)this.clusterConstantSpacing2 + circularTailor.getClusterSpacing() * (double)this.clusterProportionalSpacing2 / 600.0D + ((double)this.clusterConstantSpacing1 + circularTailor.getClusterSpacing() * (double)this.clusterProportionalSpacing1 / 600.0D)) / 2.0D));
      if(this.clusterConstraintsEnabled) {
         Iterator groupIterator = this.clusterGroups.values().iterator();

         // The loop body is empty; the update step adds each group list as one complete cluster
         // constraint, in Hashtable order rather than group id order, and an empty table adds
         // none.
         for(TSLayoutInputTailor clusterTailor = new TSLayoutInputTailor(inputData); groupIterator.hasNext(); clusterTailor.addCompleteClusterConstraint((java.util.List)groupIterator.next())) {
            ;
         }
      }

      TSHierarchicalLayoutInputTailor hierarchicalTailor = new TSHierarchicalLayoutInputTailor(inputData, graph);
      hierarchicalTailor.setLevelDirection(this.levelDirection);
      // For direction 1 or 3, including the default 3, horizontal and vertical values are swapped
      // before being passed; any other direction passes them as named. Proportional values are
      // thousandths, so the default vertical 100 becomes 0.1.
      if(this.levelDirection != 3 && this.levelDirection != 1) {
         hierarchicalTailor.setConstantHorizontalSpacingBetweenNodes((double)this.constantHorizontalSpacing);
         hierarchicalTailor.setConstantVerticalSpacingBetweenNodes((double)this.constantVerticalSpacing);
         hierarchicalTailor.setProportionalHorizontalSpacingBetweenNodes((double)this.proportionalHorizontalSpacing / 1000.0D);
         hierarchicalTailor.setProportionalVerticalSpacingBetweenNodes((double)this.proportionalVerticalSpacing / 1000.0D);
      } else {
         hierarchicalTailor.setConstantHorizontalSpacingBetweenNodes((double)this.constantVerticalSpacing);
         hierarchicalTailor.setConstantVerticalSpacingBetweenNodes((double)this.constantHorizontalSpacing);
         hierarchicalTailor.setProportionalHorizontalSpacingBetweenNodes((double)this.proportionalVerticalSpacing / 1000.0D);
         hierarchicalTailor.setProportionalVerticalSpacingBetweenNodes((double)this.proportionalHorizontalSpacing / 1000.0D);
      }

      hierarchicalTailor.setUndirected(this.undirected);
      TSOrthogonalLayoutInputTailor orthogonalTailor = new TSOrthogonalLayoutInputTailor(inputData, graph);
      int orthogonalQuality = this.quality;
      // A quality of 3 is lowered to 2 for the orthogonal tailor; every other value passes through
      // unchanged.
      if(orthogonalQuality == 3) {
         orthogonalQuality = 2;
      }

      orthogonalTailor.setQuality(orthogonalQuality);
      TSSymmetricLayoutInputTailor symmetricTailor = new TSSymmetricLayoutInputTailor(inputData, graph);
      // The halving is integer division done before the cast, so the default 75 becomes 37.0 and
      // odd values lose the half.
      symmetricTailor.setNodeSpacing((double)(this.symmetricNodeSpacing / 2));
   }
}
