package com.ralrotro.graphicaldrawing.property;

import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSESolidObject;

/**
 * Defines a resizability property that can be displayed and edited
 * by an inspector.
 */
public class TSEResizabilityProperty extends TSEKeyValueInspectorProperty {

    /**
     * A double precision floating point value for the object's width.
     */
    private double width;

    /**
     * A double precision floating point value for the object's height.
     */
    private double height;

    /**
     * Constructs an integer key-value inspector property.
     *
     * @param object The object from which this property is constructed.
     */
    public TSEResizabilityProperty(TSESolidObject object) {
        // The width and height are read from the object now and written back unchanged by commit,
        // so a later size change on the object is overwritten.
        super(new Integer(object.getResizability()));
        width = object.getLocalWidth();
        height = object.getLocalHeight();
    }

    /**
     * Commits this property back to the object.
     *
     * @param object The object to which this property will be committed.
     */
    public void commit(TSESolidObject object) {
        if (object instanceof TSENode) {
            TSENode node = (TSENode)object;
            // The node size is captured before the commit so the change can be detected
            // afterwards.
            TSConstSize size = node.getLocalSize();
            object.setResizability(((Integer)getValue()).intValue());
            object.setLocalAdjustedSize(width, height);
            // The original size is updated only when the adjusted size actually changed the node,
            // so a no-op commit leaves it as it was.
            if (!size.equals(node.getLocalSize())) {
                node.setLocalOriginalSize(node.getLocalSize());
            }
        } else {
            object.setResizability(((Integer)getValue()).intValue());
            object.setLocalAdjustedSize(width, height);
        }
    }
}
