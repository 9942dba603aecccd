/*
 * Output holder that maps each label to its list of pieces; setPieces replaces any earlier list,
 * and getPieces returns null for a label that was never set.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.drawing.TSLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LabelPieceResult extends Copyable
{
  private Map pieces;
  
  public LabelPieceResult()
  {
    pieces = new HashMap();
  }
  
  public void setPieces(TSLabel label, List pieceList)
  {
    pieces.put(label, pieceList);
  }
  
  public List getPieces(TSLabel label)
  {
    return (List) pieces.get(label);
  }
}
