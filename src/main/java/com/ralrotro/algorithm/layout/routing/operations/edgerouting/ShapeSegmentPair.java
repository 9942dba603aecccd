package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.util.TSSystem;

/**
 * A pairing between a {@link ChannelSlots} endpoint
 * and a shape side with the same owner.
 */
public class ShapeSegmentPair {
  public ChannelSlots endpoint;
  public OrientedSegment shape;

  /**
   * Both arguments must be non-null and belong to the same owner; the assertions check this before
   * either field is stored.
   */
  public ShapeSegmentPair(ChannelSlots ep, OrientedSegment sh) {
    TSSystem.tsAssert(ep != null);
    TSSystem.tsAssert(sh != null);
    TSSystem.tsAssert( ep.owner == sh.getOwner() );
    endpoint = ep;
    shape = sh;
  }
  
}
