/*
 * Builds a settings tab for a circular layout. init assembles four bordered sections: clustering
 * and spacing are stacked on the left, and quality and cluster-graph style are stacked on the
 * right. The input widgets are kept in fields. setValues reads the current options through a
 * TSCircularLayoutInputTailor and copies them into those widgets. onApply reads the same widgets
 * and passes each value to an inherited process helper under a layout:circular:graph key, turning
 * the radio groups into integer codes. Both methods use fields that only the make methods fill, so
 * init must have run before either is called.
 */
package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.application.swing.dialog.TSUnsignedIntegerField;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSCircularLayoutInputTailor;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The layout PropertyEditor tab used to input options for the Basic Circular
 * layout algorithm.
 * 
 */
public class TSECircularTab extends TSETabComponent {

	// field widgets that allow the user input/edit the general data.
	protected TSUnsignedDoubleField clusterSizeMultiplierField;
	/**
	 * The two integer fields are created identically in makeClusterPanel, and setValues and
	 * onApply handle them with separate keys.
	 */
	protected TSUnsignedIntegerField minClustersField;
	protected TSUnsignedIntegerField maxClustersField;
	protected TSUnsignedDoubleField nodeSpacingField;
	protected TSUnsignedDoubleField clusterSpacingField;

	/**
	 * One ButtonGroup holds all three, so at most one is selected. Until setValues runs, none may
	 * be selected, and onApply then falls through to the proof code.
	 */
	protected JRadioButton qualityDraftRadioButton;
	protected JRadioButton qualityDefaultRadioButton;
	protected JRadioButton qualityProofRadioButton;
	
	/**
	 * These two share one ButtonGroup. If neither is selected, onApply takes the else branch and
	 * writes the circular code.
	 */
	protected JRadioButton clusterGraphSymmetricStyleRadioButton;
	protected JRadioButton clusterCircularGraphStyleRadioButton;

	/**
	 * Constructor.
	 * 
	 */
	public TSECircularTab(TSSwingCanvas canvas, TSEGraph graph, TSServiceInputData inputData, JDialog dialog) {
		// The constructor builds no widgets itself. Every widget field is assigned in the make
		// methods called from init.
		super(canvas, graph, inputData, dialog);
	}
        /**
         * Builds the tab in a fixed order: create the sections, which also assigns every widget
         * field; place them in two columns; then size, align and border the tab.
         */
        protected void init() {
            super.init();
            // Assigned after super.init returns, so this value replaces any layoutHelper set
            // during that call.
            layoutHelper = new ServiceErrorCodeProvider();
            // these widgets are grouped together into sections, each in it's own
            // panel
            JPanel clusterPanel = makeClusterPanel();
            // Each make call creates its section and also stores that section's widgets in the
            // fields read by setValues and onApply.
            JPanel spacingPanel = makeSpacingPanel();
            JPanel qualityPanel = makeLayoutQualityPanel();
            JPanel clusterGraphStylePanel = makeClusterGraphLayoutStylePanel();

            // have a left panel and a right panel
            JPanel leftPanel = createBoxLayoutPanel(false);
            // add sections to left panel
            leftPanel.add(clusterPanel);
            leftPanel.add(createRigidArea(0, 5));
            leftPanel.add(spacingPanel);
            // In a vertical BoxLayout, children with different X alignments are offset from each
            // other. Both sections are therefore set to the same left alignment.
            clusterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            spacingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            
            // normalize all sections to same width
            List componentSetNamePanels = new LinkedList();
            componentSetNamePanels.add(clusterPanel);
            componentSetNamePanels.add(spacingPanel);
            // Only the two left sections are in this list, so the left column is equalized apart
            // from the right column.
            normalizeComponentDimensions(componentSetNamePanels, true, false);
            
            // add right panel
            JPanel rightPanel = createBoxLayoutPanel(false);
            // add sections to right panel
            rightPanel.add(qualityPanel);
            rightPanel.add(createRigidArea(0, 5));
            rightPanel.add(clusterGraphStylePanel);
            qualityPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            clusterGraphStylePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            // normalize all sections to same width
            componentSetNamePanels = new LinkedList();
            componentSetNamePanels.add(qualityPanel);
            componentSetNamePanels.add(clusterGraphStylePanel);
            normalizeComponentDimensions(componentSetNamePanels, true, false);
            
            // add subpanels to master
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

            // align the left and right panels at the top
            
            leftPanel.setAlignmentY(Component.TOP_ALIGNMENT);

            // In an X_AXIS BoxLayout, columns with the same top alignment line up at their top
            // edges. Otherwise a shorter column would be placed off the top.
            rightPanel.setAlignmentY(Component.TOP_ALIGNMENT);

            add(leftPanel);
            add(createRigidArea(5, 0));
            add(rightPanel);
            // The glue takes the spare width to the right of the columns.
            add(Box.createHorizontalGlue());

            createEmptyBorder(this, 5, 5, 5, 5);
        }

	/**
	 * Create the contents of Cluster panel.
	 * 
	 * @return Cluster panel.
	 */
	protected JPanel makeClusterPanel() {
		// This panel is used as a row: labels column, a 20-pixel gap, then fields column.
		JPanel clusterPanel = createBoxLayoutPanel(true);
		clusterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
                
		JPanel clusterLabelsPanel = createBoxLayoutPanel(false);
                JPanel clusterFieldsPanel = createBoxLayoutPanel(false);
		// Top alignment keeps both columns starting at the same height inside the row.
		clusterLabelsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		clusterFieldsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
                
		JLabel clusterSizeMultiplierLabel = createLabel("Cluster_Size_Multiplier:");
		JLabel minNumberOfClustersLabel = createLabel("Min_Number_Of_Clusters:");
		JLabel maxNumberOfClustersLabel = createLabel("Max_Number_Of_Clusters:");

		// Each created field is stored in a field of this class, because setValues and onApply
		// reach it only through those fields.
		clusterSizeMultiplierField = createDoubleField(4, 0.0, 9999.0);
		minClustersField = createIntegerField(4, 4);
		maxClustersField = createIntegerField(4, 4);
                
                clusterSizeMultiplierLabel.setLabelFor(clusterSizeMultiplierField);
                // With setLabelFor, pressing the label's mnemonic moves focus to the linked field.
                // Mnemonic letters across this tab (z, m, x, n, u, f, e, p, s, c) are all
                // distinct, and new ones should stay that way.
                clusterSizeMultiplierLabel.setDisplayedMnemonic('z');
                minNumberOfClustersLabel.setLabelFor(minClustersField);
                minNumberOfClustersLabel.setDisplayedMnemonic('m');
                maxNumberOfClustersLabel.setLabelFor(maxClustersField);
                maxNumberOfClustersLabel.setDisplayedMnemonic('x');

                clusterLabelsPanel.add(clusterSizeMultiplierLabel);
		// The labels column uses 9-pixel gaps and the fields column uses 5. The two columns are
		// separate panels, so only these gaps and the component heights keep each label level with
		// its field.
		clusterLabelsPanel.add(createVerticalRigidArea(9));
		clusterLabelsPanel.add(minNumberOfClustersLabel);
		clusterLabelsPanel.add(createVerticalRigidArea(9));
		clusterLabelsPanel.add(maxNumberOfClustersLabel);
                
                clusterFieldsPanel.add(clusterSizeMultiplierField);
		clusterFieldsPanel.add(createVerticalRigidArea(5));
		clusterFieldsPanel.add(minClustersField);
		clusterFieldsPanel.add(createVerticalRigidArea(5));
		clusterFieldsPanel.add(maxClustersField);
                
		clusterPanel.add(clusterLabelsPanel);
                // The spacing section uses 65 pixels at the matching place. Both sections are then
                // widened to the same width by the normalize call in init.
                clusterPanel.add(createHorizontalRigidArea(20));
		clusterPanel.add(clusterFieldsPanel);
		
                
                // Put a border around all the widgets
		createCompoundBorder(clusterPanel, "Clustering", 0, 6, 5, 6);
		
		return clusterPanel;
	}

	/**
	 * Create the contents of spacingPanel.
	 * 
	 * @return Spacing panel.
	 */
	protected JPanel makeSpacingPanel() {
		// Same row structure as the clustering section: labels, a gap, then fields.
		JPanel spacingPanel = createBoxLayoutPanel(true);
		spacingPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
                
		JPanel spacingLabelsPanel = createBoxLayoutPanel(false);
                JPanel spacingFieldsPanel = createBoxLayoutPanel(false);
		spacingLabelsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		spacingFieldsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
                
                
		JLabel nodeSpacingLabel = createLabel("Node_Spacing:");
		JLabel clusterSpacingLabel = createLabel("Cluster_Spacing:");

		nodeSpacingField = createDoubleField(4, 0.0, 9999.0);
		clusterSpacingField = createDoubleField(4, 0.0, 9999.0);
                
                nodeSpacingLabel.setLabelFor(nodeSpacingField);
                nodeSpacingLabel.setDisplayedMnemonic('n');
                clusterSpacingLabel.setLabelFor(clusterSpacingField);
                clusterSpacingLabel.setDisplayedMnemonic('u');
                
                spacingLabelsPanel.add(nodeSpacingLabel);
		spacingLabelsPanel.add(createVerticalRigidArea(9));
		spacingLabelsPanel.add(clusterSpacingLabel);
                
                spacingFieldsPanel.add(nodeSpacingField);
		spacingFieldsPanel.add(createVerticalRigidArea(5));
		spacingFieldsPanel.add(clusterSpacingField);
                
		spacingPanel.add(spacingLabelsPanel);
                // This wider gap than the clustering section's 20 applies to a section with two
                // rows instead of three.
                spacingPanel.add(createHorizontalRigidArea(65));
		spacingPanel.add(spacingFieldsPanel);
		// Put a border around all the widgets
		createCompoundBorder(spacingPanel, "Spacing", 0, 6, 5, 6);
		
		return spacingPanel;
	}

	/**
	 * Create the contents of layoutQualityPanel.
	 * 
	 * @return Layout quality panel.
	 */
	protected JPanel makeLayoutQualityPanel() {
		// Built with its own vertical BoxLayout rather than the createBoxLayoutPanel helper.
		JPanel layoutQualityPanel = new JPanel();
		layoutQualityPanel.setLayout(new BoxLayout(layoutQualityPanel, BoxLayout.Y_AXIS));
		layoutQualityPanel.setAlignmentY(Component.TOP_ALIGNMENT);

                qualityDraftRadioButton = createRadioButton("Draft", 'f');
		qualityDefaultRadioButton = createRadioButton("Default", 'e');
		qualityProofRadioButton = createRadioButton("Proof", 'p');

		// The group is not kept in a field. The buttons' models hold the reference that keeps them
		// mutually exclusive.
		ButtonGroup radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(qualityDraftRadioButton);
		radioButtonGroup.add(qualityDefaultRadioButton);
		radioButtonGroup.add(qualityProofRadioButton);

                layoutQualityPanel.add(qualityDraftRadioButton);
		layoutQualityPanel.add(createVerticalRigidArea(5));
		layoutQualityPanel.add(qualityDefaultRadioButton);
		layoutQualityPanel.add(createVerticalRigidArea(5));
		layoutQualityPanel.add(qualityProofRadioButton);

		// Put a border around all the widgets
		createCompoundBorder(layoutQualityPanel, "Layout_Quality", 0, 6, 5, 5);
		
		return layoutQualityPanel;
	}
        /**
         * Builds the cluster-graph style section. Each radio button sits in its own row panel with
         * a 150-pixel-wide rigid area, so the section is at least that wide whatever the button
         * text.
         */
        protected JPanel makeClusterGraphLayoutStylePanel() {
		JPanel clusterGraphlayoutStylePanel = new JPanel();
		clusterGraphlayoutStylePanel.setLayout(new BoxLayout(clusterGraphlayoutStylePanel, BoxLayout.Y_AXIS));
		clusterGraphlayoutStylePanel.setAlignmentY(Component.TOP_ALIGNMENT);

		clusterGraphSymmetricStyleRadioButton = createRadioButton("Symmetric", 's');
		clusterCircularGraphStyleRadioButton = createRadioButton("Circular", 'c');

		// A group local to this method, as in the quality section, making symmetric and circular
		// mutually exclusive.
		ButtonGroup radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(clusterGraphSymmetricStyleRadioButton);
		radioButtonGroup.add(clusterCircularGraphStyleRadioButton);
                
                JPanel panel = createBoxLayoutPanel(true);
                panel.add(clusterGraphSymmetricStyleRadioButton);
                panel.add(createRigidArea(150, 0));
                panel.setAlignmentX(Component.LEFT_ALIGNMENT);
                
                clusterGraphlayoutStylePanel.add(panel);

		JPanel panel2 = createBoxLayoutPanel(true);
                panel2.add(clusterCircularGraphStyleRadioButton);
                panel2.add(createRigidArea(150, 0));
                panel2.setAlignmentX(Component.LEFT_ALIGNMENT);
                
		// The gap goes between the two rows only, so no space is added above the first button.
		clusterGraphlayoutStylePanel.add(createVerticalRigidArea(5));
		clusterGraphlayoutStylePanel.add(panel2);

		// Put a border around all the widgets
		createCompoundBorder(clusterGraphlayoutStylePanel, "Cluster_Graph_Layout_Style", 0, 6, 5, 5);
		
		return clusterGraphlayoutStylePanel;
	}
	public void setValues(TSServiceInputData inputData) {
                // A new tailor is built on every call from the passed input data and the tab's
                // graph. It is used only to read values here.
                TSCircularLayoutInputTailor tailor = new TSCircularLayoutInputTailor(inputData,getGraph());
		clusterSizeMultiplierField.setText(String.valueOf(tailor.getClusterSizeFactor()));
		minClustersField.setText(String.valueOf(tailor.getMinNumberOfClusters()));
		maxClustersField.setText(String.valueOf(tailor.getMaxNumberOfClusters()));
		nodeSpacingField.setText(String.valueOf(tailor.getNodeSpacing()));
		clusterSpacingField.setText(String.valueOf(tailor.getClusterSpacing()));

                // quality: 0 = draft, 1 = default, otherwise proof
                int quality = tailor.getQuality();
		// Example: a stored quality of 5 selects Proof, and onApply then writes 2. Every value
		// other than 0 and 1 is therefore saved as 2 after one round trip.
		if (quality == 0){
			qualityDraftRadioButton.setSelected(true);
                }
		else if (quality == 1){
			qualityDefaultRadioButton.setSelected(true);
                }
		else{
			qualityProofRadioButton.setSelected(true);
                }
         
                // cluster graph style: 3 = symmetric, otherwise circular
                int clusterStyle = tailor.getClusterLayoutStyle();
                // Example: a stored style of 4, or any other value except 3, selects Circular, and
                // onApply then writes 4.
                if (clusterStyle == 3){
                    clusterGraphSymmetricStyleRadioButton.setSelected(true);
                }
                else{
                    clusterCircularGraphStyleRadioButton.setSelected(true);
                }
        }

	/**
	 * Ignores which widget fired. Every event only calls the inherited activateButtons.
	 */
	public void actionPerformed(ActionEvent event) {
		activateButtons();
	}
	
	public void onApply() {
                // The superclass runs its apply step before this tab writes its own keys.
                super.onApply();
		processDoubleField("layout:circular:graph:clusterSizeFactor", clusterSizeMultiplierField);
		processIntegerField("layout:circular:graph:minNumberOfClusters", minClustersField);
		processIntegerField("layout:circular:graph:maxNumberOfClusters", maxClustersField);
		processDoubleField("layout:circular:graph:nodeSpacing", nodeSpacingField);
		processDoubleField("layout:circular:graph:clusterSpacing", clusterSpacingField);
	
		// layout quality
                int quality;
		// Buttons are checked in draft, default, proof order. With none selected, the else branch
		// gives 2.
		if (qualityDraftRadioButton.isSelected()){
			quality = 0;
                }
		else if (qualityDefaultRadioButton.isSelected()){
			quality = 1;
                }
		else{
			quality = 2;
                }
                processChoices("layout:circular:graph:quality", quality);
                int clusterStyle;
                // Only symmetric is tested, so any state other than a selected symmetric button
                // writes 4.
                if (clusterGraphSymmetricStyleRadioButton.isSelected()){
			clusterStyle = 3;
                }
		else{
			clusterStyle = 4;
                }
                processChoices("layout:circular:graph:clusterGraphLayoutStyle", clusterStyle);
	}
        /**
         * A fixed value, independent of any widget state or of the input data.
         */
        public int getLayoutStyle(){
           return 4; 
        }
}
