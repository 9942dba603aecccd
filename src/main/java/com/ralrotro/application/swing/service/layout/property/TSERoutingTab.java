/*
 * Builds a Swing tab of routing options and moves them between the service input data and the
 * graph's owning manager. init lays the tab out as one column of three sections made by
 * makeHorizontalSpacingPanel, makeVerticalSpacingPanel and makeMiscPanel, and those builders
 * create the four spacing fields and two check boxes held in this class's fields. setValues fills
 * those controls from a TSRoutingInputTailor that reads the input data, and onApply writes each
 * control back under its own routing property key. Both need init to have run first, since the
 * controls are created only there.
 */
package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSRoutingInputTailor;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab for the Routing panel. Contains routing properties.
 */
public class TSERoutingTab extends TSETabComponent {
    /**
     * Assigned only in makeHorizontalSpacingPanel and makeVerticalSpacingPanel, so they stay null
     * until init has run, and setValues or onApply before then throws NullPointerException.
     */
    TSUnsignedDoubleField horizontalSpacingBetweenNodesField,
            verticalSpacingBetweenNodesField,
            horizontalSpacingBetweenEdgesField,
            verticalSpacingBetweenEdgesField;

    /**
     * Created by makeMiscPanel; the sizes box is read from getFixedSizes and written to fixedSize,
     * the positions box from getFixedPositions and to fixedPosition.
     */
    JCheckBox fixNodeSizesCheckBox, fixNodePositionsCheckBox;

    /**
     * Creates a routing tab.
     */
    public TSERoutingTab(TSSwingCanvas canvas, TSEGraph graph,
                         TSServiceInputData input, JDialog dialog) {
        super(canvas, graph, input, dialog);
    }


    /**
     * Creates the contents of the routing tab.
     */
    protected void init() {
        super.init();

        super.init();
        // Assigned after super.init, so a value set there during super.init does not survive.
        layoutHelper = new ServiceErrorCodeProvider();

        // The tab lays out along the X axis but holds only leftPanel, which stacks the sections
        // top-down along the Y axis.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setAlignmentX(LEFT_ALIGNMENT);

        // create left panel, top-down
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
        // 0 equals Component.TOP_ALIGNMENT, keeping the column at the top of the horizontal box.
        leftPanel.setAlignmentY(0);

        // Each builder also stores the controls it creates in this class's fields, which is what
        // setValues and onApply later use.
        JPanel horizontalSpacingPanel = makeHorizontalSpacingPanel();
        JPanel verticalSpacingPanel = makeVerticalSpacingPanel();
        JPanel miscPanel = makeMiscPanel();


        leftPanel.add(horizontalSpacingPanel);
        // Fixed gaps of 6 separate the three sections.
        leftPanel.add(createVerticalRigidArea(6));
        leftPanel.add(verticalSpacingPanel);
        leftPanel.add(createVerticalRigidArea(6));
        leftPanel.add(miscPanel);


        // The sections are gathered in a second list only to be passed together to
        // normalizeComponentDimensions; adding them to leftPanel above is what places them.
        List jpv = new Vector();
        jpv.add(horizontalSpacingPanel);
        jpv.add(verticalSpacingPanel);
        jpv.add(miscPanel);

        normalizeComponentDimensions(jpv, true, false);
        add(leftPanel);
        createEmptyBorder(this, 5, 5, 5, 5);
    }


    /**
     * Creates a panel with horizontal spacing fields.
     */
    protected JPanel makeHorizontalSpacingPanel() {
        // make panel
        JPanel p = createBoxLayoutPanel(true);
        // A label column and a field column sit side by side, 20 apart; each label pairs with the
        // field added at the same position in the other column.
        p.setAlignmentX(LEFT_ALIGNMENT);
        JPanel p_left = createBoxLayoutPanel(false),
                p_right = createBoxLayoutPanel(false);
        p_left.setAlignmentY(TOP_ALIGNMENT);
        p_right.setAlignmentY(TOP_ALIGNMENT);

        // labels
        JLabel l1 = createLabel("Spacing_Between_Nodes:"),
                l2 = createLabel("Spacing_Between_Edges:");

        // fields
        horizontalSpacingBetweenNodesField = createDoubleField(4, 0, 9999);
        horizontalSpacingBetweenEdgesField = createDoubleField(4, 0, 9999);

        // With setLabelFor, the label's mnemonic key (c here, i for the edges label) moves focus
        // to its field, as JLabel does by default.
        l1.setLabelFor(horizontalSpacingBetweenNodesField);
        l1.setDisplayedMnemonic('c');
        l2.setLabelFor(horizontalSpacingBetweenEdgesField);
        l2.setDisplayedMnemonic('i');

        p_left.add(l1);
        p_left.add(createVerticalRigidArea(9));
        p_left.add(l2);
        p_right.add(horizontalSpacingBetweenNodesField);
        p_right.add(createVerticalRigidArea(5));
        p_right.add(horizontalSpacingBetweenEdgesField);

        p.add(p_left);
        p.add(createHorizontalRigidArea(20));
        p.add(p_right);
        createCompoundBorder(p, "Horizontal_Spacing", 0, 6, 5, 6);
        return p;
    }


    /**
     * Creates a panel with vertical spacing fields.
     */
    protected JPanel makeVerticalSpacingPanel() {
        // make panel
        JPanel p = createBoxLayoutPanel(true);
        p.setAlignmentX(LEFT_ALIGNMENT);
        JPanel p_left = createBoxLayoutPanel(false),
                p_right = createBoxLayoutPanel(false);
        p_left.setAlignmentY(TOP_ALIGNMENT);
        p_right.setAlignmentY(TOP_ALIGNMENT);

        // labels
        JLabel l1 = createLabel("Spacing_Between_Nodes:"),
                l2 = createLabel("Spacing_Between_Edges:");

        // fields
        verticalSpacingBetweenNodesField = createDoubleField(4, 0, 9999);
        verticalSpacingBetweenEdgesField = createDoubleField(4, 0, 9999);

        // Same layout as the horizontal panel, but it fills the vertical fields and uses the
        // mnemonics n and g.
        l1.setLabelFor(verticalSpacingBetweenNodesField);
        l1.setDisplayedMnemonic('n');
        l2.setLabelFor(verticalSpacingBetweenEdgesField);
        l2.setDisplayedMnemonic('g');

        p_left.add(l1);
        p_left.add(createVerticalRigidArea(9));
        p_left.add(l2);
        p_right.add(verticalSpacingBetweenNodesField);
        p_right.add(createVerticalRigidArea(5));
        p_right.add(verticalSpacingBetweenEdgesField);

        p.add(p_left);
        p.add(createHorizontalRigidArea(20));
        p.add(p_right);
        createCompoundBorder(p, "Vertical_Spacing", 0, 6, 5, 6);
        return p;
    }


    /**
     * Creates panel for miscellaneous controls.
     */
    protected JPanel makeMiscPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.setAlignmentY(TOP_ALIGNMENT);

        // Their checked state comes from setValues.
        fixNodeSizesCheckBox = createCheckbox("Fix_Node_Sizes", 's');
        fixNodePositionsCheckBox = createCheckbox("Fix_Node_Positions", 'p');

        p.add(fixNodeSizesCheckBox);
        p.add(createVerticalRigidArea(5));
        p.add(fixNodePositionsCheckBox);
        createEmptyBorder(p, 3, 2, 0, 0);
        return p;
    }


    /**
     * Sets the values of the input data into the layout tab.
     *
     * @param inputData Input data which contains the values of interest.
     */
    public void setValues(TSServiceInputData inputData) {
        // A new tailor wraps inputData on each call. Each getter's result is turned into text with
        // String.valueOf, so a double 20 shows as 20.0.
        TSRoutingInputTailor layoutInputTailor = new TSRoutingInputTailor(inputData);
        horizontalSpacingBetweenNodesField.setText(String.valueOf(layoutInputTailor.getHorizontalSpacingBetweenNodes()));
        verticalSpacingBetweenNodesField.setText(String.valueOf(layoutInputTailor.getVerticalSpacingBetweenNodes()));
        verticalSpacingBetweenEdgesField.setText(String.valueOf(layoutInputTailor.getVerticalSpacingBetweenEdges()));
        horizontalSpacingBetweenEdgesField.setText(String.valueOf(layoutInputTailor.getHorizontalSpacingBetweenEdges()));
        fixNodePositionsCheckBox.setSelected(layoutInputTailor.getFixedPositions());
        fixNodeSizesCheckBox.setSelected(layoutInputTailor.getFixedSizes());
    }


    /**
     * Processes action events from its members, if any.
     */
    public void actionPerformed(ActionEvent event) {
        // The event is not inspected: any action from the tab's controls just calls
        // activateButtons.
        activateButtons();
    }


    /**
     * Returns the operation of this property tab.
     *
     * @return Operation of this property tab.
     */
    public int getOperation() {
        // A constant, the same whatever the controls hold.
        return 1001;
    }


    /**
     * Transfers all routing properties to the service data object.
     */
    public void onApply() {
        // The superclass apply runs first, then each control is written under its own key.
        super.onApply();

        // read in the fields

        TSEGraphManager manager = (TSEGraphManager) ((TSDGraph) this.getGraph()).getOwnerGraphManager();
        String prop;

        // Each key matches the tailor getter that setValues uses for the same field, so renaming
        // one side needs the other kept in step.
        prop = "routing:all:graphManager:horizontalSpacingBetweenNodes";
        processDoubleField(manager, prop, horizontalSpacingBetweenNodesField);

        prop = "routing:all:graphManager:verticalSpacingBetweenNodes";
        processDoubleField(manager, prop, verticalSpacingBetweenNodesField);

        prop = "routing:all:graphManager:verticalSpacingBetweenEdges";
        processDoubleField(manager, prop, verticalSpacingBetweenEdgesField);

        prop = "routing:all:graphManager:horizontalSpacingBetweenEdges";
        processDoubleField(manager, prop, horizontalSpacingBetweenEdgesField);

        // Check boxes go through processCheckbox rather than processDoubleField.
        prop = "routing:all:graphManager:fixedPosition";
        processCheckbox(manager, prop, fixNodePositionsCheckBox);

        prop = "routing:all:graphManager:fixedSize";
        processCheckbox(manager, prop, fixNodeSizesCheckBox);
    }
}
