/*
 * The edited object must be set before activation. editText takes it and clears the field, so each
 * object set is edited at most once, and an activation without a new object only finalizes.
 */
package com.ralrotro.interactive.swing.editing.tool;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSESolidObject;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Edits the text of a graph object: when the tool becomes active it asks for
 * the new text (the current text given) and sets it, then gives control back
 * to its parent tool. A label's text is its text; another object's text is
 * its tag.
 */
public class TSEEditTextTool extends TSEChildEditingTool {

    TSESolidObject changedGraphObject;

    /**
     * Sets the object whose text is edited.
     */
    public void setChangedGraphObject(TSESolidObject changedGraphObject) {
        this.changedGraphObject = changedGraphObject;
    }

    /**
     * Asks for the text once the tool is active (after the tool switch is
     * done), then gives control back to the parent tool.
     */
    protected void activate() {
        super.activate();
        // Deferred to the event queue so the dialog opens after activation has returned.
        // finalizeTool runs in the same runnable, so control goes back to the parent whether the
        // text was changed or the dialog was cancelled.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                editText();
                finalizeTool();
            }
        });
    }

    void editText() {
        TSESolidObject object = changedGraphObject;
        // Cleared before the dialog so a later call without a new object does nothing.
        changedGraphObject = null;
        if (object == null) {
            return;
        }
        // No message or title; the field starts with the object's current text, and the result is
        // null when the dialog is cancelled.
        Object text = JOptionPane.showInputDialog(getSwingCanvas(), null, null,
            JOptionPane.PLAIN_MESSAGE, null, null, object.getText());
        if (text != null) {
            // A label receives the text and other graph objects store it as their tag; an object
            // that is neither is left unchanged but still redrawn.
            if (object instanceof TSLabel) {
                ((TSLabel) object).setText(text.toString());
            }
            else if (object instanceof TSGraphObject) {
                ((TSGraphObject) object).setTag(text.toString());
            }
            redraw();
        }
    }
}
