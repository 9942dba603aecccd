/*
 * Builds a settings tab for how a layout treats separate components and disconnected nodes, and
 * for their aspect ratio. init stacks a components section over a disconnected-nodes section on
 * the left and puts an aspect-ratio section on the right. The checkboxes and radio buttons are
 * created with action-command strings, and actionPerformed compares those strings to choose a
 * handler that enables or disables the dependent fields. setValues fills the widgets from two
 * tailors and then calls the same handlers so enable states match the loaded values. onApply
 * writes the values back under layout:all:graph keys, and the aspect-ratio mode through a tailor.
 */
package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.interactive.TSEInteractiveLayoutInputTailor;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The layout PropertyEditor tab used to input options for connected/disconnected
 * nodes.
 * 
 */
public class TSEDisconnectedTab extends TSETabComponent implements ActionListener {

	/**
	 * These strings are both the action commands given to widgets and the values actionPerformed
	 * compares against. They must stay distinct, or a later branch can never be reached.
	 */
	static final String DETECT_COMPONENTS = "DETECT_COMPONENTS";
	static final String DETECT_DISCONNECTED_NODES = "DETECT_DISCONNECTED_NODES";
	static final String ASPECT_RATIO_AUTOMATIC = "AUTOMATIC";
	static final String ASPECT_RATIO_CUSTOM = "CUSTOM";

	// field widgets that allow the user input/edit the component and disconnected node data.
	protected JCheckBox detectConn;
	protected TSUnsignedDoubleField connConstantSpacingField;
	protected TSUnsignedDoubleField connProportionalSpacingField;
	/**
	 * When unchecked, the two disconnected-node spacing fields are disabled by
	 * onDetectDisconnectedNodes.
	 */
	protected JCheckBox detectDisc;
	protected TSUnsignedDoubleField discConstantSpacingField;
	protected TSUnsignedDoubleField discProportionalSpacingField;
	/**
	 * Grouped in makeAspectRatioPanel. Selecting Custom enables aspectRatioCustomField, and
	 * selecting Automatic disables it.
	 */
	protected JRadioButton aspectRatioAutomaticRadioButton;
	protected JRadioButton aspectRatioCustomRadioButton;
	protected TSUnsignedDoubleField aspectRatioCustomField;

	/**
	 * Constructor.
	 *  
	 */
	public TSEDisconnectedTab(TSSwingCanvas canvas, TSEGraph graph, TSServiceInputData inputData, JDialog dialog) {
		super(canvas, graph, inputData, dialog);
	}
        protected void init() {
            super.init();
            // Assigned after super.init returns, so this value replaces any set during that call.
            layoutHelper = new ServiceErrorCodeProvider();
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            setAlignmentX(Component.LEFT_ALIGNMENT);

            // have a left panel and a right panel
            JPanel leftPanel = new JPanel();
            JPanel rightPanel = new JPanel();
            leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
            rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
            // TOP_ALIGNMENT resolves to Component's constant, since this class is itself a
            // Component subclass.
            leftPanel.setAlignmentY(TOP_ALIGNMENT);
            rightPanel.setAlignmentY(TOP_ALIGNMENT);

            // these widgets are grouped together into sections, each in it's own
            // panel
            JPanel componentsPanel = makeComponentsPanel();
            JPanel disconnectedNodesPanel = makeDisconnectedPanel();
            JPanel aspectRatioPanel = makeAspectRatioPanel();
            componentsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            disconnectedNodesPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            
            componentsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            // normalize all sections to same width
            List panels = new Vector();
            panels.add(componentsPanel);
            panels.add(disconnectedNodesPanel);
            normalizeComponentDimensions(panels, true, false);

            // add sections to left panel
            leftPanel.add(componentsPanel);
            leftPanel.add(createVerticalRigidArea(6));
            leftPanel.add(disconnectedNodesPanel);
            
            // add right panel
            rightPanel.add(aspectRatioPanel);

            // add subpanels to master
            add(leftPanel);
            add(createHorizontalRigidArea(6));
            add(rightPanel);
            // A trailing 6-pixel gap also follows the right column before the tab's border.
            add(createHorizontalRigidArea(6));
            // create master border
            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        }

	/**
	 * Create the contents of componentsPanel.
	 * 
	 * @return Components panel.
	 */
	protected JPanel makeComponentsPanel() {
		JPanel componentsPanel = new JPanel();
		// The command string passed here is what actionPerformed checks to call
		// onDetectComponents.
		detectConn = createCheckbox("Detect_Components", DETECT_COMPONENTS, 'c');

		JLabel connConstantSpacingLabel = createLabel("Constant_Spacing:");
		connConstantSpacingField = createDoubleField(4, 0.0, 1000.0);
                connConstantSpacingLabel.setLabelFor(connConstantSpacingField);
                // With setLabelFor, the mnemonic moves focus to the linked field. Letters in this
                // tab (c, o, p, e, n, t, m, u) are all distinct.
                connConstantSpacingLabel.setDisplayedMnemonic('o');
                
		JLabel connProportionalSpacingLabel = createLabel("Proportional_Spacing:");
		connProportionalSpacingField = createDoubleField(4, 0.0, 1000.0);
                connProportionalSpacingLabel.setLabelFor(connProportionalSpacingField);
                connProportionalSpacingLabel.setDisplayedMnemonic('p');

                // Vertical layout puts the checkbox above the row of labels and fields.
                componentsPanel.setLayout(new BoxLayout(componentsPanel, BoxLayout.Y_AXIS));

		JPanel subLabelPanel = new JPanel();
		JPanel subFieldPanel = new JPanel();
		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.X_AXIS));
                
		subLabelPanel.setLayout(new BoxLayout(subLabelPanel, BoxLayout.Y_AXIS));
                subFieldPanel.setLayout(new BoxLayout(subFieldPanel, BoxLayout.Y_AXIS));

		// All children share left alignment so the vertical BoxLayout does not offset them from
		// each other.
		subLabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		subFieldPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		subPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		subLabelPanel.add(connConstantSpacingLabel);
		// The labels column uses 9-pixel gaps and the fields column uses 5. As separate panels,
		// the columns stay level only through these gaps and the component heights.
		subLabelPanel.add(createVerticalRigidArea(9));
		subLabelPanel.add(connProportionalSpacingLabel);

		subFieldPanel.add(connConstantSpacingField);
		subFieldPanel.add(createVerticalRigidArea(5));
		subFieldPanel.add(connProportionalSpacingField);
                
                subPanel.add(subLabelPanel);
                // The label column, a 40-pixel gap and the field column form one row beneath the
                // checkbox.
                subPanel.add(createHorizontalRigidArea(40));
                subPanel.add(subFieldPanel);
                
                componentsPanel.add(detectConn);
                componentsPanel.add(createVerticalRigidArea(5));
                componentsPanel.add(subPanel);
		
		// Put a border around all the widgets
		createCompoundBorder(componentsPanel, "Components", 0, 6, 5, 5);

		return componentsPanel;
	}

	/**
	 * Create the contents of disconnectedNodesPanel.
	 * 
	 * @return Disconnected nodes panel.
	 */
	protected JPanel makeDisconnectedPanel() {
		JPanel disconnectedNodesPanel = new JPanel();
		// Same structure as makeComponentsPanel, but with its own command string, mnemonics and
		// field set.
		detectDisc = createCheckbox("Detect_Disconnected_Nodes", DETECT_DISCONNECTED_NODES, 'e');

		JLabel discConstantSpacingLabel = createLabel("Constant_Spacing:");
		discConstantSpacingField = createDoubleField(4, 0.0, 1000.0);
                discConstantSpacingLabel.setLabelFor(discConstantSpacingField);
                discConstantSpacingLabel.setDisplayedMnemonic('n');
                
		JLabel discProportionalSpacingLabel = createLabel("Proportional_Spacing:");
		discProportionalSpacingField = createDoubleField(4, 0.0, 1000.0);
                discProportionalSpacingLabel.setLabelFor(discProportionalSpacingField);
                discProportionalSpacingLabel.setDisplayedMnemonic('t');

                disconnectedNodesPanel.setLayout(new BoxLayout(disconnectedNodesPanel, BoxLayout.Y_AXIS));

		JPanel subLabelPanel = new JPanel();
		JPanel subFieldPanel = new JPanel();
		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.X_AXIS));
                
		subLabelPanel.setLayout(new BoxLayout(subLabelPanel, BoxLayout.Y_AXIS));
                subFieldPanel.setLayout(new BoxLayout(subFieldPanel, BoxLayout.Y_AXIS));

		subLabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		subFieldPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		subPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		subLabelPanel.add(discConstantSpacingLabel);
		subLabelPanel.add(createVerticalRigidArea(9));
		subLabelPanel.add(discProportionalSpacingLabel);

		subFieldPanel.add(discConstantSpacingField);
		subFieldPanel.add(createVerticalRigidArea(5));
		subFieldPanel.add(discProportionalSpacingField);
                
                subPanel.add(subLabelPanel);
                subPanel.add(createHorizontalRigidArea(40));
                subPanel.add(subFieldPanel);
                
                disconnectedNodesPanel.add(detectDisc);
                disconnectedNodesPanel.add(createVerticalRigidArea(5));
                disconnectedNodesPanel.add(subPanel);

		// Put a border around all the widgets
		createCompoundBorder(disconnectedNodesPanel, "Disconnected_Nodes", 0, 6, 5, 5);

		return disconnectedNodesPanel;
	}

	/**
	 * Create the contents of aspectRatioPanel.
	 * 
	 * @return Aspect ratio panel.
	 */
	protected JPanel makeAspectRatioPanel() {
		JPanel aspectRatioPanel = new JPanel();

		aspectRatioPanel.setLayout(new BoxLayout(aspectRatioPanel, BoxLayout.Y_AXIS));
		aspectRatioPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		// Two rows: Automatic alone, and Custom followed by the ratio field it controls.
		JPanel subPanel1 = new JPanel();
		JPanel subPanel2 = new JPanel();
                subPanel1.setLayout(new BoxLayout(subPanel1, BoxLayout.X_AXIS));
                subPanel2.setLayout(new BoxLayout(subPanel2, BoxLayout.X_AXIS));

                subPanel1.setAlignmentX(Component.LEFT_ALIGNMENT);
                subPanel2.setAlignmentX(Component.LEFT_ALIGNMENT);

		aspectRatioAutomaticRadioButton = createRadioButton("Automatic", ASPECT_RATIO_AUTOMATIC, 'm');
		aspectRatioCustomRadioButton = createRadioButton("Custom:", ASPECT_RATIO_CUSTOM, 'u');

		// The group is held only through the buttons' models, and it makes Automatic and Custom
		// mutually exclusive.
		ButtonGroup radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(aspectRatioAutomaticRadioButton);
		radioButtonGroup.add(aspectRatioCustomRadioButton);

		aspectRatioCustomField = createDoubleField(4, 0.00000001, 9999.0);

		subPanel1.add(aspectRatioAutomaticRadioButton);
		subPanel2.add(aspectRatioCustomRadioButton);
                // The gap separates the Custom button from its field within the same row.
                subPanel2.add(createHorizontalRigidArea(20));
		subPanel2.add(aspectRatioCustomField);

		aspectRatioPanel.add(subPanel1);
		aspectRatioPanel.add(createVerticalRigidArea(5));
		aspectRatioPanel.add(subPanel2);
                
		// Put a border around all the widgets
		createCompoundBorder(aspectRatioPanel, "Aspect_Ratio", 0, 6, 5, 5);

		return aspectRatioPanel;
	}



	/**
	 * Calling setSelected on a button does not fire an ActionEvent. Each enable handler is
	 * therefore called explicitly right after its checkbox or radio button is set, instead of
	 * relying on actionPerformed.
	 */
	public void setValues(TSServiceInputData inputData) {

                TSGeneralLayoutInputTailor tailor = new TSGeneralLayoutInputTailor(inputData,getGraph());
		detectConn.setSelected(tailor.getDetectComponents());
		connConstantSpacingField.setText(String.valueOf(tailor.getComponentConstantSpacing()));
		connProportionalSpacingField.setText(String.valueOf(tailor.getComponentProportionalSpacing()));
		onDetectComponents();
		detectDisc.setSelected(tailor.getDetectDisconnectedNodes());
		discConstantSpacingField.setText(String.valueOf(tailor.getDisconnectedNodeConstantSpacing()));
		onDetectDisconnectedNodes();
		discProportionalSpacingField.setText(String.valueOf(tailor.getDisconnectedNodeProportionalSpacing()));
                

                // The custom ratio text is filled even when Automatic will be chosen, so switching
                // to Custom shows the stored value.
                aspectRatioCustomField.setText(String.valueOf(tailor.getComponentAspectRatio()));
                // A second tailor of another type reads the aspect-ratio mode from the same input
                // data and graph.
                TSEInteractiveLayoutInputTailor interactiveTailor = new TSEInteractiveLayoutInputTailor(inputData,getGraph());
                // 1 means the aspect ratio is chosen automatically
                if (interactiveTailor.getDisconnectedAspectRatio() == 1) {
                    aspectRatioAutomaticRadioButton.setSelected(true);
                    onAspectRatioAutomatic();
                }
                else {
                    aspectRatioCustomRadioButton.setSelected(true);
                    onAspectRatioCustom();
                }
	}

	public void actionPerformed(ActionEvent event) {
		// A command matching none of the four constants skips every branch and only reaches
		// activateButtons.
		String command = event.getActionCommand();

		if (command.equals(DETECT_COMPONENTS))
			onDetectComponents();
		else if (command.equals(DETECT_DISCONNECTED_NODES))
			onDetectDisconnectedNodes();
		else if (command.equals(ASPECT_RATIO_AUTOMATIC))
			onAspectRatioAutomatic();
		else if (command.equals(ASPECT_RATIO_CUSTOM))
			onAspectRatioCustom();
		// Runs after every event, whether or not a branch above matched.
		activateButtons();
	}

	/**
	 * Enable the spacing fields only if DETECT_COMPONENTS is checked.
	 */
	protected void onDetectComponents() {
		// Reads the checkbox's current state, so the handler gives the right result whether it is
		// called from setValues or from actionPerformed.
		if (detectConn.isSelected()) {
			enable(connConstantSpacingField);
			enable(connProportionalSpacingField);
		} else {
			disable(connConstantSpacingField);
			disable(connProportionalSpacingField);
		}
	}

	/**
	 * Enable the spacing fields only if DETECT_DISCONNECTED_NODES is checked.
	 */
	protected void onDetectDisconnectedNodes() {
		if (detectDisc.isSelected()) {
			enable(discConstantSpacingField);
			enable(discProportionalSpacingField);
		} else {
			disable(discConstantSpacingField);
			disable(discProportionalSpacingField);
		}
	}

	/**
	 * Disable the custom aspect ratio field if ASPECT_RATIO_AUTOMATIC is checked.
	 */
	protected void onAspectRatioAutomatic() {
		// The field keeps its text while disabled, so the previous custom ratio reappears when
		// Custom is chosen again.
		disable(aspectRatioCustomField);
	}

	protected void onAspectRatioCustom() {
		enable(aspectRatioCustomField);
	}

	public void onApply() {
                super.onApply();
		// Spacing values are written whether or not their detect checkbox is checked.
		processCheckbox("layout:all:graph:detectComponents", detectConn);
		processDoubleField("layout:all:graph:componentConstantSpacing", connConstantSpacingField);
		processDoubleField("layout:all:graph:componentProportionalSpacing", connProportionalSpacingField);
		processCheckbox("layout:all:graph:detectDisconnectedNodes", detectDisc);
		processDoubleField("layout:all:graph:disconnectedNodesConstantSpacing", discConstantSpacingField);
		processDoubleField("layout:all:graph:disconnectedNodesProportionalSpacing", discProportionalSpacingField);
		// The tailor wraps getServiceInputData() rather than a parameter, so it acts on the tab's
		// own input data.
		TSEInteractiveLayoutInputTailor tailor = new TSEInteractiveLayoutInputTailor(getServiceInputData(), getGraph());
                
		// With Automatic selected, only the mode is set. The custom field's value is not written,
		// so the stored ratio stays as it was.
		if (aspectRatioAutomaticRadioButton.isSelected())
                    tailor.setDisconnectedAspectRatioAsAutomatic();
                else {
                    // The mode is switched to custom before the ratio from the field is written
                    // under its key.
                    tailor.setDisconnectedAspectRatioAsCustom();
                    processDoubleField("layout:all:graph:componentAspectRatio", aspectRatioCustomField);
                }
	}
}
