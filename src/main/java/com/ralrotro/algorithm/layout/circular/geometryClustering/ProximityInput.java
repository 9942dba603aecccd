package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.Copyable;

import java.util.ArrayList;
import java.util.List;

public class ProximityInput extends Copyable
{
  
  private List points;
  private double scale;

  public ProximityInput()
  {
    super();

    // Default 1 scans out to the sum of the two nearest-neighbor distances.
    scale = 1;

    points = new ArrayList();
  }
  public List getPoints()
  {
    return points;
  }
  
  public void setPoints( List points )
  {
    this.points = points;
  }
  
  public double getScale()
  {
    return scale;
  }
  
  /**
   * Specify a scale value that divides the scan radius around each point. Larger values
   * give a sparser proximity graph; a value of 0 gives the densest one. Negative values
   * are treated as 0.
   * @param scale value to specify how dense the proximity graph should be
   */
  public void setScale(double scale) {
    this.scale = scale;
  }

}
