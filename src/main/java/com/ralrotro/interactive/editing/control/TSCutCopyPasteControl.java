/*
 * Copies graph objects to an AWT clipboard as a Transferable that offers two flavors: the graph
 * object lists and a plain text of node texts. copy snapshots the five caller lists into read-only
 * copies, so later changes to those lists do not reach the clipboard, though the graph objects
 * themselves are shared. canPaste tests only for the custom flavor, and reset replaces it with an
 * empty string selection. The control registers itself as clipboard owner and does nothing when it
 * loses ownership.
 */
package com.ralrotro.interactive.editing.control;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.util.option.TSOptionData;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Puts copied graph objects on a clipboard. The clipboard then holds the
 * copied nodes, edges and labels (flavor GRAPH_OBJECTS_FLAVOR: a list of
 * the five lists, in the order copy takes them) and, as plain text, the
 * texts of the copied nodes one per line.
 */
public class TSCutCopyPasteControl implements ClipboardOwner {

    /**
     * The flavor of copied graph objects.
     */
    public static final DataFlavor GRAPH_OBJECTS_FLAVOR =
        new DataFlavor(List.class, "graph objects");

    /**
     * May be null; canPaste then reports false and reset does nothing, but copy dereferences it
     * without a check, so it must be set before copying.
     */
    Clipboard clipboard;

    public TSCutCopyPasteControl(Clipboard clipboard) {
        this.clipboard = clipboard;
    }

    public void setClipboard(Clipboard clipboard) {
        this.clipboard = clipboard;
    }

    /**
     * Puts the given objects of the graph manager on the clipboard.
     */
    public void copy(TSEGraphManager graphManager, TSOptionData options, List nodes,
        List edges, List nodeLabels, List connectorLabels, List edgeLabels) {
        // The add order fixes each list's index: 0 nodes, 1 edges, 2 node labels, 3 connector
        // labels, 4 edge labels; a paste must read them by that index.
        List objects = new ArrayList();
        // The new ArrayList detaches the snapshot from the caller's list, and the wrapper makes it
        // read-only for whoever reads the clipboard.
        objects.add(Collections.unmodifiableList(new ArrayList(nodes)));
        objects.add(Collections.unmodifiableList(new ArrayList(edges)));
        objects.add(Collections.unmodifiableList(new ArrayList(nodeLabels)));
        objects.add(Collections.unmodifiableList(new ArrayList(connectorLabels)));
        objects.add(Collections.unmodifiableList(new ArrayList(edgeLabels)));
        StringBuffer text = new StringBuffer();
        // Nodes with null text are skipped and each text ends with a newline, so nodes with texts
        // A and B give "A\nB\n", and no nodes give an empty string.
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            String nodeText = ((TSGraphObject) it.next()).getText();
            if (nodeText != null) {
                text.append(nodeText).append('\n');
            }
        }
        // Passing this as owner means lostOwnership is called when another owner later replaces
        // these contents.
        clipboard.setContents(new GraphObjectSelection(Collections.unmodifiableList(objects),
            text.toString()), this);
    }

    /**
     * Whether the clipboard holds copied graph objects.
     */
    public boolean canPaste() {
        // Checks the flavor only, not the list contents, so a copy of nothing still allows a
        // paste.
        return clipboard != null && clipboard.isDataFlavorAvailable(GRAPH_OBJECTS_FLAVOR);
    }

    /**
     * Takes copied graph objects off the clipboard.
     */
    public void reset() {
        if (canPaste()) {
            // The empty string selection drops the graph flavor, so canPaste turns false while a
            // text flavor stays available to other applications.
            clipboard.setContents(new StringSelection(""), this);
        }
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }

    /**
     * The clipboard contents of a copy.
     */
    static class GraphObjectSelection implements Transferable {

        private final List objects;

        private final StringSelection text;

        GraphObjectSelection(List objects, String text) {
            this.objects = objects;
            this.text = new StringSelection(text);
        }

        public DataFlavor[] getTransferDataFlavors() {
            // The graph flavor is listed first, ahead of plain text.
            return new DataFlavor[] {GRAPH_OBJECTS_FLAVOR, DataFlavor.stringFlavor};
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return GRAPH_OBJECTS_FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException,
            java.io.IOException {
            if (GRAPH_OBJECTS_FLAVOR.equals(flavor)) {
                return objects;
            }
            // Every flavor but the graph flavor goes to the StringSelection, which serves the
            // string flavor and throws UnsupportedFlavorException for any other.
            return text.getTransferData(flavor);
        }
    }
}
