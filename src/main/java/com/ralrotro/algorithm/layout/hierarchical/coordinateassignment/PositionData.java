/*
 * Provides result data with a forward list, a backward list and left and right offsets, starting
 * as empty lists and 0.0. Setters replace the stored references, and getters return them directly.
 * Callers that change a returned list therefore change this object's state.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.ArrayList;

public class PositionData extends LayoutData {
   private ArrayList forwardList = new ArrayList();
   private ArrayList backwardList = new ArrayList();
   private double leftOffset = 0.0D;
   private double rightOffset = 0.0D;

   public PositionData() {
   }

   public void setForwardList(ArrayList forwardList) {
      this.forwardList = forwardList;
   }

   public ArrayList getForwardList() {
      return this.forwardList;
   }

   public void setBackwardList(ArrayList backwardList) {
      this.backwardList = backwardList;
   }

   public ArrayList getBackwardList() {
      return this.backwardList;
   }

   public void setLeftOffset(double leftOffset) {
      this.leftOffset = leftOffset;
   }

   public double getLeftOffset() {
      return this.leftOffset;
   }

   public void setRightOffset(double rightOffset) {
      this.rightOffset = rightOffset;
   }

   public double getRightOffset() {
      return this.rightOffset;
   }
}
