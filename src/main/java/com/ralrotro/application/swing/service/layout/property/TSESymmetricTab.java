/*
 * Builds a Swing tab for symmetric layout options: a node spacing field and a three-way quality
 * choice. init puts a left column, holding the spacing section over a misc section, beside a right
 * column holding the quality section, and the make builders create the controls kept in this
 * class's fields. setValues reads spacing and quality from a TSSymmetricLayoutInputTailor built
 * from the input data and the graph. onApply writes them back under layout:symmetric:graph keys,
 * with quality carried as 0, 1 or 2 for draft, default and proof.
 */
package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSSymmetricLayoutInputTailor;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel which allows modification of common (stylewise) properties of
 * symmetric layout algorithms.
 */
public class TSESymmetricTab extends TSETabComponent {

    /**
     * Text field for node spacing.
     */
    protected TSUnsignedDoubleField nodeSpacingField;

    /**
     * Radio button for draft quality.
     */
    protected JRadioButton qualityDraftRadioButton;

    /**
     * Radio button for default quality.
     */
    protected JRadioButton qualityDefaultRadioButton;

    /**
     * Radio button for proof quality.
     */
    protected JRadioButton qualityProofRadioButton;


    /**
     * Creates a symmetric tab.
     */
    public TSESymmetricTab(TSSwingCanvas canvas, TSEGraph graph,
                           TSServiceInputData input, JDialog dialog) {

        super(canvas, graph, input, dialog);
    }


    /**
     * Creates the contents of the symmetric panel.
     */
    protected void init() {
        super.init();
        // Set after super.init, so a value set there during super.init does not survive.
        layoutHelper = new ServiceErrorCodeProvider();

        // create top panel
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setAlignmentX(LEFT_ALIGNMENT);

        // create left panel, top-down
        JPanel p_left = new JPanel(),
                p_right = new JPanel();


        // Both columns stack top-down and have Y alignment 0, which is TOP_ALIGNMENT, so in the
        // horizontal box their tops line up.
        p_left.setLayout(new BoxLayout(p_left, BoxLayout.Y_AXIS));
        p_left.setAlignmentY(0);
        p_right.setLayout(new BoxLayout(p_right, BoxLayout.Y_AXIS));
        p_right.setAlignmentY(0);

        JPanel spacingOptionsPanel = makeSpacingOptionsPanel();
        JPanel miscPanel = makeMiscPanel();
        JPanel qualityPanel = makeLayoutQualityPanel();

        p_left.add(spacingOptionsPanel);
        p_left.add(createVerticalRigidArea(6));
        p_left.add(miscPanel);
        // Normalisation is done per column: the left column's two sections together, the quality
        // section alone in a list of one.
        List v = new Vector();
        v.add(spacingOptionsPanel);
        v.add(miscPanel);
        normalizeComponentDimensions(v, true, false);

        p_right.add(qualityPanel);
        List v2 = new Vector();
        v2.add(qualityPanel);
        normalizeComponentDimensions(v2, true, false);

        // The right column sits a fixed 6 to the right of the left one.
        add(p_left);
        add(createHorizontalRigidArea(6));
        add(p_right);

        createEmptyBorder(this, 5, 5, 5, 5);
    }


    /**
     * Creates panel for node spacing.
     */
    protected JPanel makeSpacingOptionsPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        p.setAlignmentX(LEFT_ALIGNMENT);

        JLabel label = createLabel("Node_Spacing:");
        nodeSpacingField = createDoubleField(4, 0, 1000d);
        label.setLabelFor(nodeSpacingField);
        label.setDisplayedMnemonic('n');

        // Label and field each sit in their own top-aligned vertical wrapper, so their tops line
        // up, with a fixed gap 30 wide between them.
        JPanel labelWrapper = new JPanel();
        labelWrapper.setLayout(new BoxLayout(labelWrapper, BoxLayout.Y_AXIS));
        labelWrapper.setAlignmentY(0);
        labelWrapper.add(label);
        JPanel fieldWrapper = new JPanel();
        fieldWrapper.setLayout(new BoxLayout(fieldWrapper, BoxLayout.Y_AXIS));
        fieldWrapper.setAlignmentY(0);
        ((JComponent) nodeSpacingField).setAlignmentX(RIGHT_ALIGNMENT);
        fieldWrapper.add(nodeSpacingField);

        p.add(labelWrapper);
        p.add(Box.createRigidArea(new Dimension(30, 0)));
        p.add(fieldWrapper);
        createCompoundBorder(p, "Spacing_Options", 0, 6, 5, 5);
        return p;
    }


    /**
     * Creates panel for layout quality.
     */
    protected JPanel makeLayoutQualityPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.setAlignmentY(0);
        p.setAlignmentX(0);
        qualityDraftRadioButton = createRadioButton("Draft", 'f');
        qualityDefaultRadioButton = createRadioButton("Default", 'e');
        qualityProofRadioButton = createRadioButton("Proof", 'p');
        // The ButtonGroup keeps at most one quality button selected at a time.
        ButtonGroup bg = new ButtonGroup();
        bg.add(qualityDraftRadioButton);
        bg.add(qualityDefaultRadioButton);
        bg.add(qualityProofRadioButton);
        p.add(qualityDraftRadioButton);
        p.add(createVerticalRigidArea(5));
        p.add(qualityDefaultRadioButton);
        p.add(createVerticalRigidArea(5));
        p.add(qualityProofRadioButton);
        createCompoundBorder(p, "Layout_Quality", 0, 6, 5, 30);
        return p;
    }


    /**
     * Creates panel for miscellaneous options.
     */
    protected JPanel makeMiscPanel() {
        // An empty vertical panel with a border; it still takes part in the left column's layout
        // and normalisation.
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.setAlignmentY(0);

        createEmptyBorder(p, 3, 2, 0, 0);
        return p;
    }


    /**
     * Sets the values of the input data into the layout tab.
     *
     * @param inputData Input data which contains the values of interest.
     */
    public void setValues(TSServiceInputData inputData) {

        // Unlike the routing tab, this tailor is also given the graph.
        TSSymmetricLayoutInputTailor layoutInputTailor = new TSSymmetricLayoutInputTailor(inputData, getGraph());

        nodeSpacingField.setText(String.valueOf(layoutInputTailor.getNodeSpacing()));

        // Quality 0 selects draft and 1 selects default. Any other value, such as 2 or an
        // out-of-range 5, selects proof, so a stored 5 is written back as 2 by onApply.
        switch (layoutInputTailor.getQuality()) {
            case 0:
                qualityDraftRadioButton.setSelected(true);
                break;
            case 1:
                qualityDefaultRadioButton.setSelected(true);
                break;
            default:
                qualityProofRadioButton.setSelected(true);
                break;
        }
    }


    /**
     * Determines and returns the layout style.
     *
     * @return Layout style.
     */
    public int getLayoutStyle() {
        // A constant, the same whatever the controls hold.
        return 3;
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
     * Transfers the layout properties to the service data object.
     */
    public void onApply() {

        // The superclass apply runs before spacing and quality are written.
        super.onApply();

        int quality;
        // Spacing is written with the two-argument processDoubleField, with no graph manager
        // passed.
        processDoubleField("layout:symmetric:graph:nodeSpacing", nodeSpacingField);

        // Buttons are tested in the order draft, default, proof. If none is selected, the else
        // branch still writes 2, the proof value.
        if (qualityDraftRadioButton.isSelected()) {
            quality = 0;
        } else if (qualityDefaultRadioButton.isSelected()) {
            quality = 1;
        } else {
            quality = 2;
        }


        processChoices("layout:symmetric:graph:quality", quality);
    }
}
