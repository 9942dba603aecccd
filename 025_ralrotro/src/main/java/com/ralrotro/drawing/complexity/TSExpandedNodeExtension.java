package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSObject;
import com.ralrotro.util.TSSystem;

/**
 * Container for detail needed to support "expand" operation.
 */
public class TSExpandedNodeExtension extends TSObject {

  //the expanded node, or the graph manager when there is no node
  private TSGraphObject expandedObject;
  private TSSize preExpandSize;
  private TSSize preExpandOriginalSize;
  TSShape preExpandShape;

  /**
   * Constructor
   * 
   * @param node The expanded node, may be null.
   * @param gMgr The graph manager used when no node is given.
   */
  public TSExpandedNodeExtension(TSDNode node, TSDGraphManager gMgr) {
    // Only a node-based extension gets size holders and a shape. The size setters copy into those
    // holders, so they need a node-based extension.
    if (node != null) {
      expandedObject = node;
    } else {
      expandedObject = gMgr;
    }
    if (node != null) {
      preExpandSize = new TSSize();
      preExpandSize.copy(node.getLocalSize());
      preExpandOriginalSize = new TSSize();
      preExpandOriginalSize.copy(node.getLocalOriginalSize());
      preExpandShape = node.getShape();
    }
  }

  /**
   * After this, getExpandedNode and getOwnerGraphManager return null and exchangeContents does
   * nothing.
   */
  public void init() {
    expandedObject = null;
  }

  /**
   * Get the pre-expand size to which the node should be resized upon collapse.
   * 
   * @return The pre-expand size.
   */
  public TSSize getPreExpandSize() {
    return preExpandSize;
  }

  public TSSize getPreExpandOriginalSize() {
    return preExpandOriginalSize;
  }

  /**
   * Copies into the existing holder instead of keeping the argument. Null is ignored.
   */
  public void setPreExpandOriginalSize(TSSize preExpandOriginalSize) {
    if (preExpandOriginalSize != null) {
      this.preExpandOriginalSize.copy(preExpandOriginalSize);
    }
  }

  /**
   * Set the pre-expand size for the node. This is the size the node will be
   * resized to back to upon collapse.
   * 
   * @param size The pre-expand size.
   */
  public void setPreExpandSize(TSSize size) {
    if (size != null) {
      preExpandSize.copy(size);
    }
  }

  /**
   * Gets the expanded node.
   * 
   * @return The expanded node, or null if there is none.
   */
  public TSDNode getExpandedNode() {
    TSDNode expNode = null;
    if ((expandedObject != null) && (expandedObject instanceof TSDNode)) {
      expNode = (TSDNode) expandedObject;
    }
    return expNode;
  }

  public TSDGraphManager getOwnerGraphManager() {
    TSDGraphManager gMgr = null;
    if ((expandedObject != null) && (expandedObject instanceof TSDGraphManager)) {
      gMgr = (TSDGraphManager) expandedObject;
    } else if ((getExpandedNode() != null) && (getExpandedNode().getOwner() != null)) {
      // For a node, the manager is taken as the owner of the node's owner.
      gMgr = (TSDGraphManager) getExpandedNode().getOwner().getOwner();
    }
    return gMgr;
  }

  public void exchangeContents(boolean e) {
    TSDNode node = getExpandedNode();
    if (node != null) {
      if (e) {
        // true collapses. Size and original size are restored from copies of the stored values,
        // then the stored shape is put back.
        TSConstSize size = new TSSize(this.preExpandSize);
        TSConstSize origSize = new TSSize(this.preExpandOriginalSize);
        node.setLocalSizeInternal(size.getWidth(), size.getHeight());
        node.setLocalOriginalSize(origSize.getWidth(), origSize.getHeight());

        // Event firing is switched off only around setShape and then returned to its prior state.
        // The size changes above still fire.
        boolean fireBack = node.getOwnerGraph().isFiringEvents();
        //Turn off fire events just in this case.
        node.getOwnerGraph().setFireEvents(false);

        node.setShape(this.getPreExpandShape());

        node.getOwnerGraph().setFireEvents(fireBack);
      } else {
        // false expands. The current size, original size and shape are stored first, then the
        // shape is cleared.
        this.preExpandSize.copy(node.getLocalSize());
        this.preExpandOriginalSize.copy(node.getLocalOriginalSize());

        this.preExpandShape = node.getShape();

        boolean fireBack = node.getOwnerGraph().isFiringEvents();
        //Turn off fire events just in this case.
        node.getOwnerGraph().setFireEvents(false);

        node.setShape(null);

        node.getOwnerGraph().setFireEvents(fireBack);
      }
    }
  }

  public TSShape getPreExpandShape() {
    return preExpandShape;
  }

  public void setPreExpandShape(TSShape preExpandShape) {
    this.preExpandShape = preExpandShape;
  }

  /**
   * Copy contents from the given object to this one. Must be of the right type.
   */
  public void copy(Object o) {
    // The argument must be a TSExpandedNodeExtension or the cast fails. Sizes are copied into this
    // object's holders, while the shape is shared by reference.
    TSExpandedNodeExtension extension = (TSExpandedNodeExtension) o;
    setPreExpandOriginalSize(extension.getPreExpandOriginalSize());
    setPreExpandSize(extension.getPreExpandSize());
    setPreExpandShape(extension.getPreExpandShape());
  }

  /**
   * Get attributes string.
   */
  protected String getAttributeString() {
    return "\tpreExpandSize = " + getPreExpandSize() + TSSystem.eol + "\tpreExpandOriginalSize = " + getPreExpandOriginalSize();
  }
}
