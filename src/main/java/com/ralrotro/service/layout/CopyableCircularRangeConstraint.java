/*
 * Circular range constraint whose cloneWithAttributes builds a new instance with the same style,
 * priority, center and radius; the no-argument constructor uses style -1 and priority 0.
 */
package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

public class CopyableCircularRangeConstraint extends TSCircularRangeConstraint {
   public CopyableCircularRangeConstraint() {
      this(-1, 0);
   }

   public CopyableCircularRangeConstraint(int style, int priority) {
      super(style, priority);
   }

   public TSConstraint cloneWithAttributes() {
      CopyableCircularRangeConstraint copy = new CopyableCircularRangeConstraint(this.getStyle(), this.getPriority());
      copy.setCenter(this.getX(), this.getY());
      copy.setRadius(this.getRadius());
      return copy;
   }
}
