/*
 * Builds and edits a Swing tree of layout constraints. The tree groups constraint types under
 * global, structural and relative categories and lists the existing constraints of each type
 * together with their editable properties. createRoot fills the tree from the constraint manager,
 * filtering by the current layout style unless the show-all button is selected, and
 * initializeConstraintTreeNode hangs property, fulfilled and node or edge list children under each
 * constraint node. Edits pass through startEditing, which picks an editor by the value node's
 * action string, and then through parsePropertyValue and the setProperty overloads, which write
 * into the constraint while the graph event manager's context is temporarily switched. Action
 * strings such as "Edit X" are the keys shared by editors, parsers, setters and tooltips, and a
 * nested listener rechecks range constraints when the hierarchical level direction changes.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.interactive.service.TSEAllOptionsServiceInputData;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.TSSwingCanvasPool;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleEdgeConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.client.TSServiceProxy;
import com.ralrotro.service.event.TSServiceInputChangeEventData;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.service.layout.TSCircularRangeConstraint;
import com.ralrotro.service.layout.TSCompleteClusterConstraint;
import com.ralrotro.service.layout.TSDifferentClustersConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSGroupConstraint;
import com.ralrotro.service.layout.TSHasAlignmentConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSHasDistanceConstraint;
import com.ralrotro.service.layout.TSHasOrientationConstraint;
import com.ralrotro.service.layout.TSHasSpacingConstraint;
import com.ralrotro.service.layout.TSHasXConstraint;
import com.ralrotro.service.layout.TSHasYConstraint;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.TSNodeViaConstraint;
import com.ralrotro.service.layout.TSSameClusterConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSSingleNodeConstraint;
import com.ralrotro.service.layout.TSWithinRangeConstraint;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;
import com.ralrotro.util.event.TSBaseEventManager;
import com.ralrotro.util.event.TSEventData;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class represents the service layout constraints dialog.
 *
 */
public class TSELayoutConstraintsDialog extends TSEBaseLayoutConstraintsDialog {
    /**
     * Combo box for orientation values, built in init and reused for every orientation edit;
     * startEditing preselects the current value and sets the action command that tells later
     * handlers which property is being edited.
     */
    protected JComboBox orientationEditor;

    /**
     * Type node under which Location constraints are listed, stored by createRoot; chooseState
     * enables "New Set" only while this exact node is selected, and onNewSet adds new constraints
     * under the selected node.
     */
    TSEConstraintTypeTreeNode exactLocationTreeNode;
    /**
     * Class objects for the constraint types, loaded lazily by classForName the first time
     * createRoot or getDescriptionForType needs them and then shared by every dialog instance
     * through these static fields.
     */
    static Class exactLocationConstraintClass;
    static Class completeClusterConstraintClass;
    static Class differentClustersConstraintClass;
    static Class bundleConstraintClass;
    static Class nodeViaConstraintClass;
    static Class groupConstraintClass;
    static Class sameClusterConstraintClass;
    static Class alignmentConstraintClass;
    static Class circularRangeConstraintClass;
    static Class separationConstraintClass;
    static Class sequenceConstraintClass;
    static Class withinRangeConstraintClass;

    /**
     * Creates a new layout constraints dialog.
     *
     * @param     mainWindow    the main window associated with this dialog
     * @param     title         the title of this dialog
     * @param     pool          the swing canvas pool to get constraints from
     * @param     proxy         the service proxy to get constraints for this layout from
     * @param     inputData     the input data for the layout service
     */
    public TSELayoutConstraintsDialog(Frame mainWindow, String title, TSSwingCanvasPool pool,
            TSServiceProxy proxy, TSEAllOptionsServiceInputData inputData) {
        super(mainWindow, title, pool, proxy, inputData);
    }

    /**
     * Creates a new layout constraints dialog.
     *
     * @param     mainWindow    the main window associated with this dialog
     * @param     title         the title of this dialog
     * @param     pool          the swing canvas to get constraints from
     * @param     proxy         the service proxy to get constraints for this layout from
     * @param     inputData     the input data for the layout service
     */
    public TSELayoutConstraintsDialog(Frame mainWindow, String title, TSSwingCanvas pool,
            TSServiceProxy proxy, TSEAllOptionsServiceInputData inputData) {
        super(mainWindow, title, pool, proxy, inputData);
    }

    /**
     * Initializes this dialog.
     */
    protected void init() {
        // The helper is assigned before the base initialisation runs, so anything that
        // initialisation reads from layoutHelper already sees this provider.
        super.layoutHelper = new ServiceErrorCodeProvider();
        super.init();

        // A throwaway JTree is created only to read the default tree background, so the
        // orientation combo blends in when it is shown inside the constraint tree.
        JTree tree = new JTree();
        Color treeBackground = tree.getBackground();

        // Index 0 holds the text for orientation 1 and index 1 the text for orientation 0; both
        // come from getOrientationString, so setSelectedItem in startEditing and
        // getOrientationValue match them by exact text.
        String[] items = new String[] {
                getOrientationString(1),
                getOrientationString(0) };
        orientationEditor = (JComboBox) new JComboBox<>(items);
        orientationEditor.setBackground(treeBackground);

        // The dialog itself receives the combo's action and key events; actionPerformed passes
        // every command other than "New Set" to the base class, which can tell the property apart
        // by the action command set in startEditing.
        orientationEditor.addActionListener(this);
        orientationEditor.addKeyListener(this);
    }

    /**
     * Creates a new constraint to add to the constraint manager.
     *
     * @param     treeNode    the constraint type tree node to create a constraint for
     * @return    constraint
     * @see TSELayoutConstraintTreeNode
     */
    protected TSLayoutConstraint newConstraint(MutableTreeNode treeNode) {
        // Picks the constraint class by comparing the tree node's text with the same translated
        // labels createRoot uses for the type nodes, for example a node reading the translated
        // "Bundle" yields a TSBundleConstraint named with the default name, a space and the next
        // ID. A node whose text matches no label yields null.
        TSLayoutConstraint constraint = null;

        // The ID is drawn before the type is matched, so a node that matches no label still
        // advances the shared counter.
        int id = TSConstraint.nextID();
        String name = getDefaultConstraintName() + " " + id;

        if (treeNode.toString().equals(translateText("Location"))) {
            constraint = new TSExactLocationConstraint(-1, 0);
        } else if (treeNode.toString().equals(translateText("Complete_Cluster"))) {
            constraint = new TSCompleteClusterConstraint();
        } else if (treeNode.toString().equals(translateText("Different_Clusters"))) {
            constraint = new TSDifferentClustersConstraint();
        } else if (treeNode.toString().equals(translateText("Same_Cluster"))) {
            constraint = new TSSameClusterConstraint();
        } else if (treeNode.toString().equals(translateText("Bundle"))) {
            constraint = new TSBundleConstraint(-1, 0);
        } else if (treeNode.toString().equals(translateText("Flow"))) {
            constraint = new TSNodeViaConstraint(-1, 0);
        } else if (treeNode.toString().equals(translateText("Group"))) {
            constraint = new TSGroupConstraint(-1, 0);
        } else if (treeNode.toString().equals(translateText("Alignment"))) {
            constraint = new TSAlignmentConstraint(
                    -1,
                    0,
                    1);
        } else if (treeNode.toString().equals(translateText("Circular_Range"))) {
            constraint = new TSCircularRangeConstraint(-1, 0);
        } else if (treeNode.toString().equals(translateText("Separation"))) {
            constraint = new TSSeparationConstraint(-1, 0, 0);
        } else if (treeNode.toString().equals(translateText("Sequence"))) {
            constraint = new TSSequenceConstraint(-1, 0, 0);
        } else if (treeNode.toString().equals(translateText("Range"))) {
            constraint = new TSWithinRangeConstraint(-1, 0, 0);
        }

        // Only a newly built constraint receives the name; on null the caller gets null back
        // unchanged.
        if (constraint != null) {
            constraint.setName(name);
        }

        return constraint;
    }

    /**
     * Creates the root node for the tree.
     *
     * @return the root node for the constraints tree
     */
    protected MutableTreeNode createRoot() {
        // The root is rebuilt from scratch on each call, first with type nodes and then with the
        // manager's existing constraints.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Constraints ");
        // The style is read once so that the type filter and the constraint filter below use the
        // same value.
        int layoutStyle = getCurrentLayoutStyle();

        // Global constraints.
        DefaultMutableTreeNode category =
                newCategoryTreeNode(translateText("Global_Constraints"));

        // A type is shown when show-all is selected or the current style supports its class; the
        // conditional assigns the static class field on first use and reuses it afterwards, so
        // classForName runs at most once per type while it succeeds.
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((exactLocationConstraintClass == null) ? (exactLocationConstraintClass =
                                classForName("com.ralrotro.service.layout.TSExactLocationConstraint"))
                                : exactLocationConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Location"));
            // The field is only assigned here, so when the Location type is filtered out it keeps
            // whatever node an earlier build stored.
            exactLocationTreeNode = constraintType;
            category.add(constraintType);
        }

        // A category is attached only when at least one of its types passed the filter, so styles
        // with no matching types show no empty folder.
        if (category.getChildCount() > 0) {
            root.add(category);
        }

        // Structural constraints.
        category = newCategoryTreeNode(translateText("Structural_Constraints"));

        // Each local holder stays null when its type is filtered out; the second phase below
        // attaches existing constraints to these holders.
        DefaultMutableTreeNode completeClusterTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((completeClusterConstraintClass == null) ? (completeClusterConstraintClass =
                                classForName("com.ralrotro.service.layout.TSCompleteClusterConstraint"))
                                : completeClusterConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Complete_Cluster"));
            completeClusterTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode differentClustersTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((differentClustersConstraintClass == null) ? (differentClustersConstraintClass =
                                classForName("com.ralrotro.service.layout.TSDifferentClustersConstraint"))
                                : differentClustersConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Different_Clusters"));
            differentClustersTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode bundleTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((bundleConstraintClass == null) ? (bundleConstraintClass =
                                classForName("com.ralrotro.service.layout.TSBundleConstraint"))
                                : bundleConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Bundle"));
            bundleTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode viaTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((nodeViaConstraintClass == null) ? (nodeViaConstraintClass =
                                classForName("com.ralrotro.service.layout.TSNodeViaConstraint"))
                                : nodeViaConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Flow"));
            viaTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode groupTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((groupConstraintClass == null) ? (groupConstraintClass =
                                classForName("com.ralrotro.service.layout.TSGroupConstraint"))
                                : groupConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Group"));
            groupTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode sameClusterTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((sameClusterConstraintClass == null) ? (sameClusterConstraintClass =
                                classForName("com.ralrotro.service.layout.TSSameClusterConstraint"))
                                : sameClusterConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Same_Cluster"));
            sameClusterTreeNode = constraintType;
            category.add(constraintType);
        }

        if (category.getChildCount() > 0) {
            root.add(category);
        }

        // Relative constraints.
        category = newCategoryTreeNode(translateText("Relative_Constraints"));

        DefaultMutableTreeNode alignmentTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((alignmentConstraintClass == null) ? (alignmentConstraintClass =
                                classForName("com.ralrotro.service.layout.TSAlignmentConstraint"))
                                : alignmentConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Alignment"));
            alignmentTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode circularRangeTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((circularRangeConstraintClass == null) ? (circularRangeConstraintClass =
                                classForName("com.ralrotro.service.layout.TSCircularRangeConstraint"))
                                : circularRangeConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Circular_Range"));
            circularRangeTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode separationTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((separationConstraintClass == null) ? (separationConstraintClass =
                                classForName("com.ralrotro.service.layout.TSSeparationConstraint"))
                                : separationConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Separation"));
            separationTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode sequenceTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((sequenceConstraintClass == null) ? (sequenceConstraintClass =
                                classForName("com.ralrotro.service.layout.TSSequenceConstraint"))
                                : sequenceConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Sequence"));
            sequenceTreeNode = constraintType;
            category.add(constraintType);
        }

        DefaultMutableTreeNode withinRangeTreeNode = null;
        if (getShowAllButton().isSelected()
                || isSupported(
                        ((withinRangeConstraintClass == null) ? (withinRangeConstraintClass =
                                classForName("com.ralrotro.service.layout.TSWithinRangeConstraint"))
                                : withinRangeConstraintClass), layoutStyle)) {
            TSEConstraintTypeTreeNode constraintType =
                    newConstraintTypeTreeNode(translateText("Range"));
            withinRangeTreeNode = constraintType;
            category.add(constraintType);
        }

        if (category.getChildCount() > 0) {
            root.add(category);
        }

        // Second phase: existing constraints from the manager are wrapped in tree nodes and hung
        // under their type node; with no manager or a null list the tree keeps only the type
        // nodes.
        AbstractConstraintEventHandler constraintManager = getConstraintManager();
        if (constraintManager != null) {
            List constraints = constraintManager.getConstraints();
            if (constraints != null) {
                for (Iterator i = constraints.iterator(); i.hasNext();) {
                    TSLayoutConstraint constraint = (TSLayoutConstraint) i.next();
                    // This applies the same style test as the type filter above, so a constraint
                    // of exactly one of the listed classes passes only when its type node was
                    // created.
                    if (!getShowAllButton().isSelected()
                            && !isSupported(constraint.getClass(), layoutStyle)) {
                        continue;
                    }

                    TSELayoutConstraintTreeNode constraintTreeNode =
                            newLayoutConstraintTreeNode(constraint);
                    // Removing and then putting leaves the map pointing this constraint at the
                    // freshly built tree node, replacing any node from an earlier build.
                    getConstraints().remove(constraint);
                    getConstraints().put(constraint, constraintTreeNode);

                    // The first matching instanceof branch decides the parent, so a class that
                    // extends one of these types lands under the first matching type node.
                    if (constraint instanceof TSExactLocationConstraint) {
                        exactLocationTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSCompleteClusterConstraint) {
                        completeClusterTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSDifferentClustersConstraint) {
                        differentClustersTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSBundleConstraint) {
                        bundleTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSNodeViaConstraint) {
                        viaTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSGroupConstraint) {
                        groupTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSSameClusterConstraint) {
                        sameClusterTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSAlignmentConstraint) {
                        alignmentTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSCircularRangeConstraint) {
                        circularRangeTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSSeparationConstraint) {
                        separationTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSSequenceConstraint) {
                        sequenceTreeNode.add(constraintTreeNode);
                    } else if (constraint instanceof TSWithinRangeConstraint) {
                        withinRangeTreeNode.add(constraintTreeNode);
                    } else {
                        // A constraint of no listed type is dropped from the map; it is still
                        // populated by the call below but is never attached to the tree.
                        getConstraints().remove(constraint);
                    }

                    // Children are added after the node is attached, so the constraint node
                    // already sits in the tree when its property and list nodes are built.
                    initializeConstraintTreeNode(constraintTreeNode);
                }
            }
        }

        return root;
    }

    /**
     * Initializes the specified constraint tree node.
     *
     * @param constraintTreeNode the tree node to initialize
     */
    public void initializeConstraintTreeNode(TSELayoutConstraintTreeNode constraintTreeNode) {
        // Value nodes are built first and added afterwards in a fixed order: priority, distance,
        // radius, orientation, direction, alignment, spacing, X and Y, then the fulfilled node,
        // then the node and edge list nodes.
        TSEValueTreeNode priorityNode = null;
        TSEValueTreeNode distanceNode = null;
        TSEValueTreeNode radiusNode = null;
        MutableTreeNode varNameNode = null;
        TSEValueTreeNode orientationNode = null;
        TSEValueTreeNode directionNode = null;
        TSEValueTreeNode alignmentNode = null;
        TSEValueTreeNode spacingNode = null;
        TSEValueTreeNode xNode = null;
        TSEValueTreeNode yNode = null;

        // Add priority node.
        if (!(constraintTreeNode.getConstraint() instanceof TSSameClusterConstraint)
                && !(constraintTreeNode.getConstraint() instanceof TSCompleteClusterConstraint)
                && !(constraintTreeNode.getConstraint() instanceof TSDifferentClustersConstraint)) {
            priorityNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit Priority", //$NON-NLS-1$
                            translateText("Priority"),
                            String.valueOf(constraintTreeNode.getConstraint().getPriority()));
        }

        // Add distance value node.
        if (constraintTreeNode.getConstraint() instanceof TSHasDistanceConstraint) {
            // The cast truncates toward zero, so a fractional distance of 12.7 is shown as "12".
            int distance =
                    (int) ((TSHasDistanceConstraint) constraintTreeNode.getConstraint()).getDistance();
            distanceNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit Distance", //$NON-NLS-1$
                            translateText("Distance"),
                            String.valueOf(distance));
        }

        // Add orientation node.
        if (constraintTreeNode.getConstraint() instanceof TSHasOrientationConstraint) {
            // The integer is shown as its translated text: 0 reads as Vertical and any other value
            // as Horizontal.
            int orientation =
                    ((TSHasOrientationConstraint) constraintTreeNode.getConstraint()).getOrientation();
            orientationNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit Orientation", //$NON-NLS-1$
                            translateText("Orientation"),
                            getOrientationString(orientation));
        }

        // Add direction node.
        if (constraintTreeNode.getConstraint() instanceof TSHasDirectionConstraint) {
            // Direction and alignment are likewise shown as text through the base-class
            // converters, and parsePropertyValue turns that text back into constants.
            int direction =
                    ((TSHasDirectionConstraint) constraintTreeNode.getConstraint()).getDirection();
            directionNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit Direction", //$NON-NLS-1$
                            translateText("Direction"),
                            getDirectionString(direction));
        }

        // Add alignment node.
        if (constraintTreeNode.getConstraint() instanceof TSHasAlignmentConstraint) {
            int alignment =
                    ((TSHasAlignmentConstraint) constraintTreeNode.getConstraint()).getAlignment();
            alignmentNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit Alignment", //$NON-NLS-1$
                            translateText("Alignment"),
                            getAlignmentString(alignment));
        }

        // Add spacing node.
        if (constraintTreeNode.getConstraint() instanceof TSHasSpacingConstraint) {
            // Spacing is truncated to an int for display, like distance.
            TSHasSpacingConstraint spacingConstraint =
                    (TSHasSpacingConstraint) constraintTreeNode.getConstraint();
            spacingNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit Spacing", //$NON-NLS-1$
                            translateText("Spacing"),
                            String.valueOf((int) spacingConstraint.getSpacing()));
        }

        // Add X node.
        if (constraintTreeNode.getConstraint() instanceof TSHasXConstraint) {
            // X is not cast before display, so its full value text is shown, which matches the
            // double-based editing path in setProperty.
            TSHasXConstraint xConstraint =
                    (TSHasXConstraint) constraintTreeNode.getConstraint();
            xNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit X", //$NON-NLS-1$
                            translateText("X"),
                            String.valueOf(xConstraint.getX()));
        }

        // Add Y node.
        if (constraintTreeNode.getConstraint() instanceof TSHasYConstraint) {
            TSHasYConstraint yConstraint =
                    (TSHasYConstraint) constraintTreeNode.getConstraint();
            yNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit Y", //$NON-NLS-1$
                            translateText("Y"),
                            String.valueOf(yConstraint.getY()));
        }

        // Add radius node
        if (constraintTreeNode.getConstraint() instanceof TSCircularRangeConstraint) {
            // Radius is truncated to an int for display.
            int radius =
                    (int) ((TSCircularRangeConstraint) constraintTreeNode.getConstraint()).getRadius();
            radiusNode =
                    newValueTreeNode(
                            constraintTreeNode.getConstraint(),
                            "Edit Radius", //$NON-NLS-1$
                            translateText("Radius"),
                            String.valueOf(radius));
        }

        // Only properties that apply to this constraint's interfaces produced a node; the null
        // checks skip the rest.
        if (priorityNode != null) {
            constraintTreeNode.add(priorityNode);
        }
        if (distanceNode != null) {
            constraintTreeNode.add(distanceNode);
        }
        if (radiusNode != null) {
            constraintTreeNode.add(radiusNode);
        }
        if (varNameNode != null) {
            constraintTreeNode.add(varNameNode);
        }
        if (orientationNode != null) {
            constraintTreeNode.add(orientationNode);
        }
        if (directionNode != null) {
            constraintTreeNode.add(directionNode);
        }
        if (alignmentNode != null) {
            constraintTreeNode.add(alignmentNode);
        }
        if (spacingNode != null) {
            constraintTreeNode.add(spacingNode);
        }
        if (xNode != null) {
            constraintTreeNode.add(xNode);
        }
        if (yNode != null) {
            constraintTreeNode.add(yNode);
        }

        // Add fulfilled node.
        String fulfilled = translateText("No");
        if (constraintTreeNode.getConstraint().isFulfilled()) {
            fulfilled = translateText("Yes");
        }
        TSEValueTreeNode fulfilledNode =
                newValueTreeNode(
                        constraintTreeNode.getConstraint(),
                        "Fulfilled", //$NON-NLS-1$
                        translateText("Fulfilled"),
                        fulfilled);
        fulfilledNodes.add(fulfilledNode);
        constraintTreeNode.setFulfilledTreeNode(fulfilledNode);
        constraintTreeNode.add(fulfilledNode);

        // Add single node (if any).
        if (constraintTreeNode.getConstraint() instanceof TSHasSingleNodeConstraint) {
            TSEListTreeNode singleNodeTreeNode =
                    newSingleNodeTreeNode(constraintTreeNode.getConstraint());
            constraintTreeNode.add(singleNodeTreeNode);
            addObjects(singleNodeTreeNode, singleNodeTreeNode.getList());
            constraintTreeNode.setFirstListTreeNode(singleNodeTreeNode);
        }

        // Add node list (if any).
        if (constraintTreeNode.getConstraint() instanceof TSHasNodeListConstraint) {
            // The node list is read from the constraint and copied into the tree under the new
            // list node.
            List nodes = ((TSHasNodeListConstraint) constraintTreeNode.getConstraint()).getNodeList();
            TSENodeListTreeNode nodeListTreeNode =
                    newNodeListTreeNode(constraintTreeNode.getConstraint());
            constraintTreeNode.add(nodeListTreeNode);
            addObjects(nodeListTreeNode, nodes);
            constraintTreeNode.setFirstListTreeNode(nodeListTreeNode);
        }

        // Add single edge (if any).
        if (constraintTreeNode.getConstraint() instanceof TSHasSingleEdgeConstraint) {
            // A single edge fills the second-list slot, which the two-node-list block below would
            // overwrite if a constraint implemented both.
            TSEListTreeNode singleEdgeTreeNode =
                    newSingleEdgeTreeNode(constraintTreeNode.getConstraint());
            constraintTreeNode.add(singleEdgeTreeNode);
            addObjects(singleEdgeTreeNode, singleEdgeTreeNode.getList());
            constraintTreeNode.setSecondListTreeNode(singleEdgeTreeNode);
        }

        // Add first and second node lists (if any).
        if (constraintTreeNode.getConstraint() instanceof TSHasTwoNodeListsConstraint) {
            TSHasTwoNodeListsConstraint twoNodeListConstraint =
                    (TSHasTwoNodeListsConstraint) constraintTreeNode.getConstraint();
            List firstNodes = twoNodeListConstraint.getFirstNodeList();
            List secondNodes = twoNodeListConstraint.getSecondNodeList();
            TSEFirstNodeListTreeNode firstNodeListTreeNode =
                    newFirstNodeListTreeNode(constraintTreeNode.getConstraint());
            constraintTreeNode.add(firstNodeListTreeNode);
            addObjects(firstNodeListTreeNode, firstNodes);
            constraintTreeNode.setFirstListTreeNode(firstNodeListTreeNode);

            TSESecondNodeListTreeNode secondNodeListTreeNode =
                    newSecondNodeListTreeNode(constraintTreeNode.getConstraint());
            constraintTreeNode.add(secondNodeListTreeNode);
            addObjects(secondNodeListTreeNode, secondNodes);
            constraintTreeNode.setSecondListTreeNode(secondNodeListTreeNode);
        }

        // Add edge list (if any).
        if (constraintTreeNode.getConstraint() instanceof TSHasEdgeListConstraint) {
            List edges = ((TSHasEdgeListConstraint) constraintTreeNode.getConstraint()).getEdgeList();
            TSEEdgeListTreeNode edgeListTreeNode =
                    newEdgeListTreeNode(constraintTreeNode.getConstraint());
            constraintTreeNode.add(edgeListTreeNode);
            addObjects(edgeListTreeNode, edges);
            constraintTreeNode.setFirstListTreeNode(edgeListTreeNode);
        }
    }

    /**
     * Check if the dialog supports multiple layout styles.
     *
     * @return true if the dialog supports multiple layout styles
     */
    public boolean supportMultipleStyles() {
        // Returning true lets the base dialog offer more than one layout style.
        return true;
    }

    /**
     * Retrieves the style flag associated with the specified layout style.
     *
     * @param layoutStyle the style
     * @return the style flag for the layout style
     */
    public int getStyleFlag(int layoutStyle) {
        // Delegates to the constraint library's mapping from style value to bit flag;
        // checkValidity compares these flags with each constraint's style.
        return TSLayoutConstraints.getStyleFlag(layoutStyle);
    }

    /**
     * Retrieves the list of supported layout styles.
     *
     * @return the list of layout styles
     */
    public List getLayoutStyles() {
        // The four style values in the same preference order that getDefaultStyle checks.
        List styles = new LinkedList<>();

        styles.add(new Integer(4));
        styles.add(new Integer(1));
        styles.add(new Integer(2));
        styles.add(new Integer(3));

        return styles;
    }

    /**
     * Checks whether the specified constraint is supported by the specified layout style.
     *
     * @param constraint the constraint
     * @param layoutStyle the layout style
     * @return true if the constraint is supported
     */
    public boolean isSupported(TSConstraint constraint, int layoutStyle) {
        // Any style outside the four listed values, such as 0 or 5, is rejected before the library
        // is consulted.
        if (layoutStyle != 4
                && layoutStyle != 1
                && layoutStyle != 2
                && layoutStyle != 3) {
            return false;
        }

        return TSLayoutConstraints.isSupported(constraint, layoutStyle);
    }

    /**
     * Checks whether the specified constraint is supported by the specified layout style.
     *
     * @param clazz the constraint class
     * @param layoutStyle the layout style
     * @return true if the constraint is supported
     */
    public boolean isSupported(Class clazz, int layoutStyle) {
        // Same gate as the constraint overload, applied to a class; createRoot uses this form for
        // both the type nodes and existing constraints.
        if (layoutStyle != 4
                && layoutStyle != 1
                && layoutStyle != 2
                && layoutStyle != 3) {
            return false;
        }

        return TSLayoutConstraints.isSupported(clazz, layoutStyle);
    }

    /**
     * Checks the validity of the specified constraint.
     *
     * @param constraintTreeNode the constraint tree node
     * @return true if the constraint is valid
     */
    public boolean checkValidity(TSELayoutConstraintTreeNode constraintTreeNode) {
        // A constraint counts as valid only if it reports itself valid and its style bits share at
        // least one bit with the current style flag; with a style of 6 and a flag of 2, 6 & 2 = 2
        // keeps it valid, while a flag of 8 gives 0 and makes it invalid.
        boolean valid =
                (constraintTreeNode.getConstraint().isValid()
                        & ((constraintTreeNode.getConstraint().getStyle() & getCurrentLayoutStyleFlag()) != 0));

        int layoutStyle = getCurrentLayoutStyle();

        // Under style 1 a range constraint must also fit the hierarchical level direction, which
        // is read through an input tailor built from the dialog's input data and the main display
        // graph.
        if (valid
                && constraintTreeNode.getConstraint() instanceof TSWithinRangeConstraint
                && layoutStyle == 1) {
            TSHierarchicalLayoutInputTailor tailor =
                    new TSHierarchicalLayoutInputTailor(
                            super.inputData,
                            ((TSDGraphManager) getGraphManager()).getMainDisplayGraph());

            int direction = tailor.getLevelDirection();
            int orientation =
                    ((TSWithinRangeConstraint) constraintTreeNode.getConstraint()).getOrientation();

            // Directions 1 and 3 reject orientation 1, directions 0 and 2 reject orientation 0,
            // and any other direction rejects the constraint; for example direction 2 with
            // orientation 0 becomes invalid.
            switch (direction) {
                case 1:
                case 3:
                    if (orientation == 1) {
                        valid = false;
                    }
                    break;

                case 0:
                case 2:
                    if (orientation == 0) {
                        valid = false;
                    }
                    break;

                default:
                    valid = false;
                    break;
            }
        }

        // An invalid constraint has its fulfilled flag cleared, so it is never left marked
        // fulfilled.
        if (!valid && constraintTreeNode.getConstraint().isFulfilled()) {
            constraintTreeNode.getConstraint().setFulfilled(false);
        }

        return valid;
    }

    /**
     * Creates a new service input listener.
     *
     * @return a new service input listener
     */
    protected DialogEventListener newListener() {
        // The listener returned here rechecks range constraints after the level direction option
        // changes.
        return new ServiceInputListener();
    }

    /**
     * Retrieves the default layout style used for the specified constraint class.
     * If the constraint is not supported, returns 0.
     *
     * @param clazz the constraint class
     * @return the constraint style
     */
    public int getDefaultStyle(Class clazz) {
        // The first supported style in the order 4, 1, 2, 3 wins; a class supported by styles 2
        // and 3 but not by 4 or 1 gets 2, and one supported by none gets 0.
        int defaultStyle = 0;

        if (isSupported(clazz, 4)) {
            defaultStyle = 4;
        } else if (isSupported(clazz, 1)) {
            defaultStyle = 1;
        } else if (isSupported(clazz, 2)) {
            defaultStyle = 2;
        } else if (isSupported(clazz, 3)) {
            defaultStyle = 3;
        }

        return defaultStyle;
    }

    /**
     * Selects an editor for the specified value tree node.
     *
     * @param valueTreeNode the value to edit
     * @see TSEValueTreeNode
     */
    public void startEditing(TSEValueTreeNode valueTreeNode) {
        // The editor is picked by the value node's action string; each branch preselects the
        // current value and copies the action string onto the editor so the commit handler knows
        // which property changed.
        if (valueTreeNode.getAction().equals("Edit Orientation")) {
            super.currentEditor = orientationEditor;
            orientationEditor.setSelectedItem(getOrientationString(((TSHasOrientationConstraint) valueTreeNode.getConstraint()).getOrientation()));
            orientationEditor.setActionCommand(valueTreeNode.getAction());
        } else if (valueTreeNode.getAction().equals("Edit Direction")) {
            super.currentEditor = super.directionEditor;
            super.directionEditor.setSelectedItem(getDirectionString(((TSHasDirectionConstraint) valueTreeNode.getConstraint()).getDirection()));
            super.directionEditor.setActionCommand(valueTreeNode.getAction());
        } else if (valueTreeNode.getAction().equals("Edit Alignment")) {
            super.currentEditor = super.alignmentEditor;
            super.alignmentEditor.setSelectedItem(getAlignmentString(((TSHasAlignmentConstraint) valueTreeNode.getConstraint()).getAlignment()));
            super.alignmentEditor.setActionCommand(valueTreeNode.getAction());
        } else if (valueTreeNode.getAction().equals("Edit X")
                || valueTreeNode.getAction().equals("Edit Y")) {
            // X and Y share the location text field, which is treated both as an unsigned double
            // field and as a plain text field.
            super.currentEditor = super.locationEditor;
            ((TSUnsignedDoubleField) super.locationEditor).setText(String.valueOf(valueTreeNode.getValue()));
            ((JTextField) super.locationEditor).setActionCommand(valueTreeNode.getAction());
        } else {
            // Every other value, such as priority, distance, spacing or radius, uses the base
            // numeric editor, whose minimum is set to 0 first.
            super.editor.setMinimum(0);
            super.startEditing(valueTreeNode);
        }
    }

    /**
     * Checks whether order of nodes/edges within a constraint matters.
     *
     * @param constraint the constraint
     * @return true if the order matters
     */
    protected boolean orderMattersInConstraint(TSConstraint constraint) {

        // Only sequence and flow constraints depend on the order of their nodes; every other type
        // treats its lists as unordered.
        return constraint instanceof TSSequenceConstraint
                || constraint instanceof TSNodeViaConstraint;
    }

    /**
     * Converts the specified string to an integer value for a property node editor.
     *
     * @param valueTreeNode the value node
     * @param value the string value
     * @return the converted integer value
     */
    public int parsePropertyValue(TSEValueTreeNode valueTreeNode, String value) {
        int convertedValue;

        // Text chosen in the combo editors is turned back into constants; other actions fall back
        // to the base parser.
        if (valueTreeNode.getAction().equals("Edit Orientation")) {
            convertedValue = getOrientationValue(value);
        } else if (valueTreeNode.getAction().equals("Edit Direction")) {
            convertedValue = getDirectionValue(value);
        } else if (valueTreeNode.getAction().equals("Edit Alignment")) {
            convertedValue = getAlignmentValue(value);
        } else {
            convertedValue = super.parsePropertyValue(valueTreeNode, value);
        }

        return convertedValue;
    }

    /**
     * Applies the specified value to the specified node.
     *
     * @param valueTreeNode the node the value applies to
     * @param value the value
     */
    public void setProperty(TSEValueTreeNode valueTreeNode, String value) {
        // X and Y are handled as doubles here, while all other properties go through the base
        // class.
        if (valueTreeNode.getAction().equals("Edit X")
                || valueTreeNode.getAction().equals("Edit Y")) {
            double convertedValue = 0.0d;

            // Leading zeros are stripped unless a decimal point follows the zero: "007.5" becomes
            // "7.5", "0.5" stays, and "000" becomes "0" because a single character is kept.
            while (value.startsWith("0") && value.length() > 1 && value.charAt(1) != '.') { //$NON-NLS-1$
                value = value.substring(1);
            }

            // Text that does not parse becomes 0, and the displayed text is replaced by "0.0" so
            // the tree and the constraint agree.
            try {
                convertedValue = Double.parseDouble(value);
            } catch (Exception e) {
                convertedValue = 0;
                value = String.valueOf(convertedValue);
            }

            // The cleaned text is stored, editing ends and the tree model is told the node changed
            // so its label refreshes before the number is written into the constraint.
            valueTreeNode.setValue(value);
            stopEditing();
            getTree().getModel().valueForPathChanged(
                    new TreePath(valueTreeNode),
                    valueTreeNode.getUserObject());

            setProperty(valueTreeNode, convertedValue);
        } else {
            super.setProperty(valueTreeNode, value);
        }
    }

    /**
     * Applies the specified value to the specified node.
     *
     * @param valueTreeNode the node the value applies to
     * @param value the value
     */
    public void setProperty(TSEValueTreeNode valueTreeNode, double value) {
        // Writes X or Y into the constraint; any other action is ignored by this overload.
        TSLayoutConstraint constraint = valueTreeNode.getConstraint();

        TSBaseEventManager eventManager = (TSBaseEventManager) ((TSGraphManager) ((TSBaseSwingCanvas) getCanvas()).getGraphManager()).getEventManager();

        // The current event manager context is saved and replaced by 18 for the duration of the
        // update, then put back afterwards so later code runs in the context it had before.
        int context = eventManager.getContext();
        ((TSBaseEventManager) ((TSGraphManager) ((TSBaseSwingCanvas) getCanvas()).getGraphManager()).getEventManager()).setContext(
                18);

        if (valueTreeNode.getAction().equals("Edit X")
                && constraint instanceof TSHasXConstraint) {
            ((TSHasXConstraint) constraint).setX(value);
        } else if (valueTreeNode.getAction().equals("Edit Y")
                && constraint instanceof TSHasYConstraint) {
            ((TSHasYConstraint) constraint).setY(value);
        }

        ((TSBaseEventManager) ((TSGraphManager) ((TSBaseSwingCanvas) getCanvas()).getGraphManager()).getEventManager()).setContext(context);
    }

    /**
     * Applies the specified value to the specified node.
     *
     * @param valueTreeNode the node the value applies to
     * @param value the value
     */
    public void setProperty(TSEValueTreeNode valueTreeNode, int value) {
        // Writes integer properties into the constraint inside the same temporary event context as
        // the double overload.
        TSLayoutConstraint constraint = valueTreeNode.getConstraint();

        TSBaseEventManager eventManager = (TSBaseEventManager) ((TSGraphManager) ((TSBaseSwingCanvas) getCanvas()).getGraphManager()).getEventManager();

        int context = eventManager.getContext();
        ((TSBaseEventManager) ((TSGraphManager) ((TSBaseSwingCanvas) getCanvas()).getGraphManager()).getEventManager()).setContext(
                18);

        // Each branch needs both the matching action and the matching interface, so a mismatched
        // pair falls through to the base setter.
        if (valueTreeNode.getAction().equals("Edit Distance")
                && constraint instanceof TSHasDistanceConstraint) {
            ((TSHasDistanceConstraint) constraint).setDistance(value);
        } else if (valueTreeNode.getAction().equals("Edit Orientation")
                && constraint instanceof TSHasOrientationConstraint) {
            ((TSHasOrientationConstraint) constraint).setOrientation(value);
        } else if (valueTreeNode.getAction().equals("Edit Direction")
                && constraint instanceof TSHasDirectionConstraint) {
            ((TSHasDirectionConstraint) constraint).setDirection(value);
        } else if (valueTreeNode.getAction().equals("Edit Alignment")
                && constraint instanceof TSHasAlignmentConstraint) {
            ((TSHasAlignmentConstraint) constraint).setAlignment(value);
        } else if (valueTreeNode.getAction().equals("Edit Spacing")
                && constraint instanceof TSHasSpacingConstraint) {
            ((TSHasSpacingConstraint) constraint).setSpacing(value);
        } else if (valueTreeNode.getAction().equals("Edit Radius")
                && constraint instanceof TSCircularRangeConstraint) {
            ((TSCircularRangeConstraint) constraint).setRadius(value);
        } else {
            // The base setter, which handles properties such as priority, also runs inside the
            // temporarily switched context.
            super.setProperty(valueTreeNode, value);
        }

        ((TSBaseEventManager) ((TSGraphManager) ((TSBaseSwingCanvas) getCanvas()).getGraphManager()).getEventManager()).setContext(context);
    }

    /**
     * Translates the specified orientation constant to a string.
     *
     * @param orientation the orientation to translate
     * @return the orientation string
     */
    public String getOrientationString(int orientation) {
        // 0 maps to the translated Vertical; every other value, 1 or 7 alike, maps to Horizontal.
        if (orientation == 0) {
            return translateText("Vertical");
        }
        else {
            return translateText("Horizontal");
        }
    }

    /**
     * Translates the specified orientation string to a constant.
     *
     * @param orientationString the orientation string to translate
     * @return the orientation constant
     */
    public int getOrientationValue(String orientationString) {
        // Inverse of getOrientationString: only the Vertical text yields 0, and any other text,
        // including unknown text, yields 1.
        if (getOrientationString(0).equals(orientationString)) {
            return 0;
        }

        return 1;
    }

    /**
     * Gets translated description for the specified key.
     *
     * @param translationKey the key
     * @return description
     */
    protected String getDescriptionForType(String translationKey) {
        // Keys are matched by prefix in a fixed order, with the "Edit ..." property keys checked
        // before the translated type labels, so among labels that share a leading part the one
        // tested first wins.
        String description = null;

        if (translationKey.startsWith("Edit Distance")) {
            description = processTooltip("Specify_the_range_in_which_all_nodes_in_the_list_should_appear");
        } else if (translationKey.startsWith("Edit Radius")) {
            description = processTooltip("Specify_the_radius_in_which_all_nodes_in_the_list_should_appear");
        } else if (translationKey.startsWith("Edit X")) {
            description = processTooltip("Specify_the_x_coordinate_at_which_the_node_should_appear");
        } else if (translationKey.startsWith("Edit Y")) {
            description = processTooltip("Specify_the_y_coordinate_at_which_the_node_should_appear");
        } else if (translationKey.startsWith("Edit Orientation")) {
            description = processTooltip("Specify_the_orientation_of_the_constraint");
        } else if (translationKey.startsWith("Edit Alignment")) {
            description = processTooltip("Specify_how_the_nodes_are_aligned");
        } else if (translationKey.startsWith("Edit Direction")) {
            description = processTooltip("Specify_the_direction_in_which_the_constraint_applies");
        } else if (translationKey.startsWith("Edit Spacing")) {
            // The class name is whatever follows the first "$": "Edit
            // Spacing$com.ralrotro.service.layout.TSSequenceConstraint" selects the sequence text,
            // while a key without "$" gives indexOf -1, substring(0) returns the whole key, and
            // the spacing-between-lists text is used.
            String className =
                    translationKey.substring(translationKey.indexOf("$") + 1);

            if (className.equals(((sequenceConstraintClass == null) ? (sequenceConstraintClass =
                    classForName("com.ralrotro.service.layout.TSSequenceConstraint"))
                    : sequenceConstraintClass).getName())) {
                description = processTooltip("Specify_the_distance_between_two_consequentive_nodes_in_the_list");
            } else {
                description = processTooltip("Specify_the_spacing_between_the_lists_of_nodes");
            }
        } else if (translationKey.startsWith(translateText("Location"))) {
            description = processTooltip("Define_a_node_to_appear_at_the_specified_location");
        } else if (translationKey.startsWith(translateText("Complete_Cluster"))) {
            description = processTooltip("Define_a_set_of_nodes_to_appear_in_a_cluster_of_their_own");
        } else if (translationKey.startsWith(translateText("Different_Clusters"))) {
            description = processTooltip("Define_a_set_of_nodes_to_appear_in_different_clusters");
        } else if (translationKey.startsWith(translateText("Bundle"))) {
            description = processTooltip("Define_a_set_of_edges_to_be_routed_together");
        } else if (translationKey.startsWith(translateText("Flow"))) {
            description = processTooltip("Define_a_set_of_nodes_through_which_an_edge_is_routed");
        } else if (translationKey.startsWith(translateText("Group"))) {
            description = processTooltip("Define_a_set_of_nodes_to_appear_next_to_each_other");
        } else if (translationKey.startsWith(translateText("Same_Cluster"))) {
            description = processTooltip("Define_a_set_of_nodes_to_appear_in_the_same_cluster");
        } else if (translationKey.startsWith(translateText("Alignment"))) {
            description = processTooltip("Define_a_set_of_nodes_to_appear_aligned_in_the_specified_orientation");
        } else if (translationKey.startsWith(translateText("Circular_Range"))) {
            description = processTooltip("Define_a_set_of_nodes_to_appear_within_a_given_circle");
        } else if (translationKey.startsWith(translateText("Separation"))) {
            description = processTooltip("The_nodes_in_the_first_list_will_appear_separated_from_the_nodes_in_the_second_list_by_the_specified_distance");
        } else if (translationKey.startsWith(translateText("Sequence"))) {
            description = processTooltip("Define_a_set_of_nodes_to_appear_in_the_specified_sequence");
        } else if (translationKey.startsWith(translateText("Range"))) {
            description = processTooltip("Define_a_set_of_nodes_to_appear_within_the_specified_range");
        } else {
            description = super.getDescriptionForType(translationKey);
        }

        return description;
    }

    /**
     * Assigns the enabled state for the specified button.
     *
     * @param button the button
     */
    public void chooseState(AbstractButton button) {
        // "New Set" is enabled only while the Location type node itself is selected, not one of
        // its constraint children; other buttons keep the base rules.
        if (button.getActionCommand().equals("New Set")) {
            button.setEnabled(getSelectedTreeNode() == exactLocationTreeNode);
        } else {
            super.chooseState(button);
        }
    }

    /**
     * Creates or updates an exact location constraint for each selected node.
     */
    private void onNewSet() {
        // Existing exact location constraints are indexed by node so a selected node that already
        // has one is moved rather than given a duplicate; if two constraints share a node, the
        // later one in the manager's list is the one updated.
        Map constraints = new HashMap();

        for (Iterator i = getOrAddConstraintManager().getConstraints().iterator(); i.hasNext();) {
            TSConstraint constraint = (TSConstraint) i.next();

            if (constraint instanceof TSExactLocationConstraint) {
                constraints.put(
                        ((TSExactLocationConstraint) constraint).getNode(),
                        constraint);
            }
        }

        DefaultMutableTreeNode selectedTreeNode = getSelectedTreeNode();
        for (Iterator i = getGraphManager().selectedNodes().iterator(); i.hasNext();) {
            // Selected nodes are cast to TSENode, so the selection is expected to hold only that
            // node type.
            TSDNode node = (TSENode) i.next();

            TSExactLocationConstraint constraint =
                    (TSExactLocationConstraint) constraints.get(node);
            if (constraint == null) {
                constraint = new TSExactLocationConstraint(-1, 0);
                ((TSSingleNodeConstraint) constraint).setNode(node);

                // A new constraint starts at the node's current local center, and its validity is
                // computed once right after the node and center are set.
                constraint.setCenter(node.getLocalCenterX(), node.getLocalCenterY());
                ((TSSingleNodeConstraint) constraint).setValid(((TSSingleNodeConstraint) constraint).checkValidity());

                int id = TSConstraint.nextID();
                String name = getDefaultConstraintName() + " " + id;

                if (constraint != null) {
                    constraint.setName(name);
                }

                // The named constraint is handed to onNewConstraint under the selected tree node.
                onNewConstraint(selectedTreeNode, constraint);
            } else {
                // An existing constraint only has its center moved to the node's current local
                // center; its name and validity stay unchanged.
                constraint.setCenter(node.getLocalCenterX(), node.getLocalCenterY());
            }

            // The selection is reset to the type node after each node, so the tree stays on the
            // Location node and the "New Set" button stays enabled.
            getTree().setSelectionPath(new TreePath(selectedTreeNode.getPath()));
        }
    }

    /**
     * Handles an action.
     *
     * @param event the event to take action on
     */
    public void actionPerformed(ActionEvent event) {
        // "New Set" is the only command handled here; all others, including editor commits, go to
        // the base dialog.
        if (event.getActionCommand().equals("New Set")) {
            onNewSet();
        } else {
            super.actionPerformed(event);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so the lazy class lookups can sit inside expressions without try blocks.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Inner listener that keeps a reference to the enclosing dialog and extends the base
     * listener's handling of service input changes.
     */
    class ServiceInputListener extends TSEBaseLayoutConstraintsDialog.DialogEventListener {
        private final TSELayoutConstraintsDialog dialog;

        ServiceInputListener() {
            super();
            dialog = TSELayoutConstraintsDialog.this;
        }

        /**
         * The base handling runs first; then an event of type 1 for the level direction option
         * whose context is the main display graph triggers a recheck of range constraints.
         */
        public void serviceInputChanged(TSServiceInputChangeEventData sipcd) {
            super.serviceInputChanged(sipcd);

            TSEventData data = sipcd;

            if (data.getType() == 1L) {
                // The main display graph may be null, and the option context is compared with it
                // by identity, so changes made on other graphs are ignored.
                TSEGraph main = ((TSEGraph) ((TSDGraphManager) dialog.getGraphManager()).getMainDisplayGraph());

                if (sipcd.getOptionName().equals("layout:hierarchical:graph:levelDirection")
                        && main != null
                        && sipcd.getOptionContext() == main) {
                    Map nodes = dialog.getConstraints();

                    // The map's keys are constraints and its values are their tree nodes; only
                    // within-range constraints are rechecked, because only they depend on the
                    // level direction.
                    for (Iterator i = nodes.keySet().iterator(); i.hasNext();) {
                        Object object = i.next();
                        if (object instanceof TSWithinRangeConstraint) {
                            dialog.checkValidity((TSELayoutConstraintTreeNode) nodes.get(object));
                        }
                    }

                    ((JPanel) dialog.getContentPane()).revalidate();
                    // The content pane is revalidated and repainted so changed validity and
                    // fulfilled states show without further user action.
                    dialog.getContentPane().repaint();
                }
            }
        }
    }
}
