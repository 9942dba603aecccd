package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.interactive.TSEInteractiveLayoutInputTailor;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSOrthogonalLayoutInputTailor;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The orthogonal page for user-interaction with the orthogonal layout algorithm options.
 *
 *
 * This property sheet tab possesses the following user-controlled data:
 * <p>
 * <li>
 * This tab is created with the following distance/spacing options:
 * <OL>
 * <LI> Horizontal [Spacing Between Nodes]
 * <LI> Vertical [Spacing Between Nodes]
 * <LI> Horizontal [Spacing Between Edges]
 * <LI> Vertical [Spacing Between Edges]
 * </OL>
 * <p>
 * </li>
 * <li> Layout quality (draft, default, proof).</li>
 * <li> Aspect ratio (automatic, custom, disabled).</li>
 * <li> An option to fix node sizes.</li>
 *
 *
 * @see TSUnsignedDoubleField
 * @see TSECircularTab
 * @see TSEDisconnectedTab
 * @see TSEGeneralTab
 */
public class TSEOrthogonalTab extends TSETabComponent {


    //--------------------------------------------------------------------------
    /**
     * Constant indicating that aspect
     * ratio will be automatically generated.
     */
    final static String ASPECT_RATIO_AUTOMATIC = "AUTOMATIC";


    //--------------------------------------------------------------------------
    /**
     * Constant indicating that aspect
     * ratio can be customized.
     */
    final static String ASPECT_RATIO_CUSTOM = "CUSTOM";


    //--------------------------------------------------------------------------
    /**
     * Constant indicating that aspect
     * ratio is disabled.
     */
    final static String ASPECT_RATIO_DISABLED = "DISABLED";


    //--------------------------------------------------------------------------
    /**
     * This field presents the current user-selected value of
     * the horizontal distance between nodes.
     */
    protected TSUnsignedDoubleField horizontalSpacingBetweenNodesField;


    //--------------------------------------------------------------------------
    /**
     * This field presents the current user-selected value of
     * the vertical distance between nodes.
     */
    protected TSUnsignedDoubleField verticalSpacingBetweenNodesField;


    //--------------------------------------------------------------------------
    /**
     * This field presents the current user-selected value of
     * the horizontal distance between edges.
     */
    protected TSUnsignedDoubleField horizontalSpacingBetweenEdgesField;


    //--------------------------------------------------------------------------
    /**
     * This field presents the current user-selected value of
     * the vertical distance between edges.
     */
    protected TSUnsignedDoubleField verticalSpacingBetweenEdgesField;


    //--------------------------------------------------------------------------
    /**
     * The user-selection object for selecting draft
     * graph quality in the list of quality options.
     */
    protected JRadioButton qualityDraftRadioButton;


    //--------------------------------------------------------------------------
    /**
     * The user-selection object for selecting default
     * graph quality built into the list of quality options.
     */
    protected JRadioButton qualityDefaultRadioButton;


    //--------------------------------------------------------------------------
    /**
     * The user-selection object for selecting proof-level
     * graph quality in the list of quality options.
     */
    protected JRadioButton qualityProofRadioButton;


    //--------------------------------------------------------------------------
    /**
     * Automatic (AUTOMATIC) aspect ratio object.
     */
    protected JRadioButton aspectRatioAutomaticRadioButton;


    //--------------------------------------------------------------------------
    /**
     * Fixed value (CUSTOM) aspect ratio object.
     */
    protected JRadioButton aspectRatioCustomRadioButton;


    //--------------------------------------------------------------------------
    /**
     * Disabled (DISABLED) aspect ratio object.
     */
    protected JRadioButton aspectRatioDisabledRadioButton;


    //--------------------------------------------------------------------------
    /**
     * Aspect ratio custom field.
     */
    protected TSUnsignedDoubleField aspectRatioCustomField;


    //--------------------------------------------------------------------------
    /**
     * Active check box defines whether node sizes shall be fixed during the layout process.
     */
    protected JCheckBox fixNodeSizesCheckBox;


    //--------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param canvas
     *        The canvas displaying the graph being laid out.
     * @param graph
     *        The graph being laid out.
     * @param inputData
     *        The service input data holding the layout options.
     * @param parent
     *        The dialog containing this tab.
     */
    public TSEOrthogonalTab(
            TSSwingCanvas canvas,
            TSEGraph graph,
            TSServiceInputData inputData,
            JDialog parent)
    {
        super(canvas, graph, inputData, parent);
    }




    // Override the base class routines
	//---------------------------------------------------------------
    /**
     * Builds the components of this tab.
     */
    protected void init()
    {


        // The base setup runs before any component of this tab is built.
        super.init();

        // Each call to init assigns a new ServiceErrorCodeProvider to layoutHelper.
        layoutHelper = new ServiceErrorCodeProvider();


        // ----------------------------------------------------
        // Page layout:
        // +---------------------+ +------------------------+
        // |horizontal spacing   | |layout quality.         |
        // +---------------------+ +------------------------+
        // +---------------------+ +------------------------+
        // |vertical spacing     | |aspect ratio            |
        // +---------------------+ +------------------------+
        //                         +------------------------+
        //                         |misc                    |
        //                         +------------------------+
        // ----------------------------------------------------
        setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );


        setAlignmentX( LEFT_ALIGNMENT );


        // Create Swing containers.
        JPanel leftColumn = new JPanel();
        JPanel rightColumn = new JPanel();



        // Construct the left column
        leftColumn.setLayout( new BoxLayout( leftColumn, BoxLayout.Y_AXIS ) );
        leftColumn.setAlignmentY( TOP_ALIGNMENT );


        // Construct the right column
        rightColumn.setLayout( new BoxLayout( rightColumn, BoxLayout.Y_AXIS ) );
        rightColumn.setAlignmentY( TOP_ALIGNMENT );


        // 1) Horizontal distances between nodes and edges.
        JPanel horizontalSpacingPanel = makeHorizontalSpacingPanel();


        // 2) Vertical distances between nodes and edges.
        JPanel verticalSpacingPanel = makeVerticalSpacingPanel();


        // 3) Layout quality.
        JPanel layoutQualityPanel = makeLayoutQualityPanel();


        // 4) Aspect ratio.
        JPanel aspectRatioPanel = makeAspectRatioPanel();


        // 5) Miscellaneous.
        JPanel miscPanel = makeMiscPanel();


        // Compose the left column.
        leftColumn.add( horizontalSpacingPanel );
        leftColumn.add( createVerticalRigidArea( 6 ) );
        leftColumn.add( verticalSpacingPanel );


        // Make sure the two distance category components were of equal size.
        List temp = new Vector();
        temp.add( horizontalSpacingPanel );
        temp.add( verticalSpacingPanel );
        // Only the two spacing panels are passed, so the boxes in the left column end up with one
        // common size.
        normalizeComponentDimensions( temp, true, false );


        // Compose the right column.
        rightColumn.add( layoutQualityPanel );
        rightColumn.add( createVerticalRigidArea( 6 ) );
        rightColumn.add( aspectRatioPanel );
        rightColumn.add( createVerticalRigidArea( 6 ) );
        rightColumn.add( miscPanel );


        // Make sure the quality and aspect ratio components are of equal size.
        temp = new Vector();
        temp.add( layoutQualityPanel );
        temp.add( aspectRatioPanel );
        rightColumn.add( miscPanel );

        // Only the quality and aspect-ratio panels are equalized; miscPanel keeps its own size.
        normalizeComponentDimensions( temp, true, false );


        // Add the columns to this panel.
        add( leftColumn );
        add( createHorizontalRigidArea( 6 ) );
        add( rightColumn );


        // Add substantial padding around the panel.
        createEmptyBorder( this, 5, 5, 5, 5 );


    }



    /**
     * Creates the panel for setting the horizontal spacing absolute values.
     */
    protected JPanel makeHorizontalSpacingPanel() {

        JPanel panel = createBoxLayoutPanel( true );


        panel.setAlignmentX( LEFT_ALIGNMENT );


        // Create the sub-containers.
        JPanel labelPanel  = createBoxLayoutPanel( false );
        JPanel fieldPanel  = createBoxLayoutPanel( false );


        labelPanel .setAlignmentY( TOP_ALIGNMENT );
        fieldPanel .setAlignmentY( TOP_ALIGNMENT );


        // Construct and style the sub-components.
        JLabel spacingBetweenNodesLabel = createLabel( "Spacing_Between_Nodes:" );
        JLabel spacingBetweenEdgesLabel = createLabel( "Spacing_Between_Edges:" );

        // Both horizontal spacing fields are created with bounds 0.0 and 9999.0, so zero spacing
        // lies within range.
        horizontalSpacingBetweenNodesField = createDoubleField( 4, 0.0, 9999.0 );
        horizontalSpacingBetweenEdgesField = createDoubleField( 4, 0.0, 9999.0 );


        // Assign labels to the correct components and mnemonics.
        spacingBetweenNodesLabel.setLabelFor( horizontalSpacingBetweenNodesField );

        // The mnemonics on this tab (n, g, b, w, f, e, p, u, c, i, s) are all distinct, so each
        // shortcut reaches one control. A new shortcut must avoid every letter in this set.
        spacingBetweenNodesLabel.setDisplayedMnemonic( 'n' );


        spacingBetweenEdgesLabel.setLabelFor( horizontalSpacingBetweenEdgesField );
        spacingBetweenEdgesLabel.setDisplayedMnemonic( 'g' );


        // Compose the label subpanel.
        labelPanel.add( spacingBetweenNodesLabel );
        labelPanel.add( createVerticalRigidArea( 9 ) );
        labelPanel.add( spacingBetweenEdgesLabel );


        // Compose the text field subpanel.
        fieldPanel.add( horizontalSpacingBetweenNodesField );
        fieldPanel.add( createVerticalRigidArea( 5 ) );
        fieldPanel.add( horizontalSpacingBetweenEdgesField );


        // Build the panel.
        panel.add( labelPanel );
        panel.add( createHorizontalRigidArea( 20 ) );
        panel.add( fieldPanel );


        // Add a suitably laid out border.
        createCompoundBorder(panel, "Horizontal_Spacing",
                            0, 6,
                            5, 6);


        return panel;
    }

    /**
     * Creates the panel for setting the vertical spacing absolute values.
     */
    protected JPanel makeVerticalSpacingPanel() {


        JPanel panel = createBoxLayoutPanel( true );


        panel.setAlignmentX( LEFT_ALIGNMENT );


        // Create the sub-containers.
        JPanel labelPanel2  = createBoxLayoutPanel( false );
        JPanel fieldPanel2  = createBoxLayoutPanel( false );


        labelPanel2 .setAlignmentY( TOP_ALIGNMENT );
        fieldPanel2 .setAlignmentY( TOP_ALIGNMENT );


        // Construct and style the sub-components.
        JLabel spacingBetweenNodeLabel = createLabel( "Spacing_Between_Nodes:" );
        JLabel spacingBetweenEdgeLabel = createLabel( "Spacing_Between_Edges:" );


        // The vertical fields use the same bounds as the horizontal ones, 0.0 to 9999.0.
        verticalSpacingBetweenNodesField = createDoubleField( 4, 0.0, 9999.0 );
        verticalSpacingBetweenEdgesField = createDoubleField( 4, 0.0, 9999.0 );


        // Assign labels to the correct components and mnemonics.
        spacingBetweenNodeLabel.setLabelFor( verticalSpacingBetweenNodesField );
        // These labels reuse the horizontal panel's label keys, so they need letters other than n
        // and g to keep the shortcuts apart.
        spacingBetweenNodeLabel.setDisplayedMnemonic( 'b' );


        spacingBetweenEdgeLabel.setLabelFor( verticalSpacingBetweenEdgesField );
        spacingBetweenEdgeLabel.setDisplayedMnemonic( 'w' );


        // Compose the label subpanel.
        labelPanel2.add( spacingBetweenNodeLabel );
        labelPanel2.add( createVerticalRigidArea( 9 ) );
        labelPanel2.add( spacingBetweenEdgeLabel );


        // Compose the text field subpanel.
        fieldPanel2.add( verticalSpacingBetweenNodesField );
        fieldPanel2.add( createVerticalRigidArea( 5 ) );
        fieldPanel2.add( verticalSpacingBetweenEdgesField );


        // Build the panel.
        panel.add( labelPanel2 );
        panel.add( createHorizontalRigidArea( 20 ) );
        panel.add( fieldPanel2 );


        // Add a suitably laid out border.
        createCompoundBorder( panel, "Vertical_Spacing",
                                0, 6,
                                5, 6);


        return panel;
    }


    /**
     * Creates the panel that displays layout quality options.
     */
    protected JPanel makeLayoutQualityPanel() {
        JPanel panel = new JPanel();


        // ----------------------------------------------------
        // Page layout:
        // +------------------------+
        // |O draft                 |
        // +------------------------+
        // |O default               |
        // +------------------------+
        // |O proof                 |
        // +------------------------+
        // ----------------------------------------------------
        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );


        panel.setAlignmentY( TOP_ALIGNMENT );


        // Construct the Draft button.
        qualityDraftRadioButton = createRadioButton( "Draft", 'f' );



        // Construct the Default button.
        qualityDefaultRadioButton = createRadioButton( "Default", 'e' );



        // Construct the Proof button.
        qualityProofRadioButton = createRadioButton( "Proof", 'p' );



        // Join all of the radio buttons into one group, which
        // forces their mutually exclusive behavior.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add( qualityDraftRadioButton );
        buttonGroup.add( qualityDefaultRadioButton );
        buttonGroup.add( qualityProofRadioButton );


        // Compose the panel.
        panel.add( qualityDraftRadioButton );
        panel.add( createVerticalRigidArea( 5 ) );
        panel.add( qualityDefaultRadioButton );
        panel.add( createVerticalRigidArea( 5 ) );
        panel.add( qualityProofRadioButton );


        // Add a suitably laid out border.
        createCompoundBorder( panel, "Layout_Quality",
                            0, 6,
                            5, 5 );


        return panel;
    }



    /**
     * Creates the panel that displays aspect ratio options.
     */
    protected JPanel makeAspectRatioPanel() {

        JPanel panel = new JPanel();


        // ----------------------------------------------------
        // Page layout:
        // +------------------------+
        // |Automatic               |
        // +------------------------+
        // |Custom:      [        ] |
        // +------------------------+
        // |O Disabled              |
        // +------------------------+
        // ----------------------------------------------------
        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );


        panel.setAlignmentY( TOP_ALIGNMENT );


        // Create Swing containers.
        JPanel automaticPanel = new JPanel();
        JPanel customPanel = new JPanel();
        JPanel disabledPanel = new JPanel();

        // Lay out each row horizontally.
        automaticPanel.setLayout( new BoxLayout( automaticPanel, BoxLayout.X_AXIS ) );
        customPanel.setLayout( new BoxLayout( customPanel, BoxLayout.X_AXIS ) );
        disabledPanel.setLayout( new BoxLayout( disabledPanel, BoxLayout.X_AXIS ) );

        automaticPanel.setAlignmentX( LEFT_ALIGNMENT );
        customPanel.setAlignmentX( LEFT_ALIGNMENT );
        disabledPanel.setAlignmentX( LEFT_ALIGNMENT );

        // Construct the [Automatic] button.
        aspectRatioAutomaticRadioButton = createRadioButton( "Automatic", ASPECT_RATIO_AUTOMATIC, 'u' );

        // Construct the [Custom:] button.
        aspectRatioCustomRadioButton = createRadioButton( "Custom:", ASPECT_RATIO_CUSTOM, 'c' );

        // Construct the [Disabled] button.
        aspectRatioDisabledRadioButton = createRadioButton( "Disabled", ASPECT_RATIO_DISABLED, 'i' );

        // Join all of the radio buttons into one group, which
        // forces their mutually exclusive behavior.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add( aspectRatioAutomaticRadioButton );
        buttonGroup.add( aspectRatioCustomRadioButton );
        buttonGroup.add( aspectRatioDisabledRadioButton );

        // Construct the [aspect ratio custom] text field.
        aspectRatioCustomField = createDoubleField( 4, 0.00000001, 9999.0 );

        // Compose the panel.
        automaticPanel.add( aspectRatioAutomaticRadioButton );
        customPanel.add( aspectRatioCustomRadioButton );
        customPanel.add( createHorizontalRigidArea( 20 ) );
        customPanel.add( aspectRatioCustomField );
        disabledPanel.add( aspectRatioDisabledRadioButton );

        panel.add( automaticPanel );
        panel.add( createVerticalRigidArea( 5 ) );
        panel.add( customPanel );
        panel.add( createVerticalRigidArea( 5 ) );
        panel.add( disabledPanel );

        // Add a suitably laid out border.
        createCompoundBorder( panel, "Aspect_Ratio",
                            0, 6,
                            5, 5 );


        return panel;
    }



    /**
     * Creates the panel for setting miscellaneous option values.
     */
    protected JPanel makeMiscPanel() {
        JPanel panel = new JPanel();


        // ----------------------------------------------------
        // Page layout:
        // +----------------------+
        // |Fix Node Sizes         |
        // +----------------------+
        // ----------------------------------------------------
        panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );


        panel.setAlignmentY( TOP_ALIGNMENT );


        // Construct the Fix Node Sizes option.
        fixNodeSizesCheckBox = createCheckbox( "Fix_Node_Sizes", 's' );


        // Compose the panel.
        panel.add( fixNodeSizesCheckBox );


        createEmptyBorder( panel, 3, 2, 0, 0 );


        return panel;
    }



    /**
     * This copies the options in inputData into the controls. It is the reverse of onApply, which
     * writes them back under the layout:orthogonal:graph:* keys.
     */
    @Override
    public void setValues(TSServiceInputData inputData)
    {


        // Get the Tailor corresponding to inputData.
        TSOrthogonalLayoutInputTailor tailor = new TSOrthogonalLayoutInputTailor( inputData, getGraph() );


        /**
         * |-----------------------------------|
         * | Fill in the horizontal and        |
         * | vertical distance [spacing] for   |
         * | nodes and edges text fields.      |
         * |-----------------------------------|
         */
        horizontalSpacingBetweenNodesField.setText( String.valueOf( tailor.getHorizontalSpacingBetweenNodes() ) );


        verticalSpacingBetweenNodesField.setText( String.valueOf( tailor.getVerticalSpacingBetweenNodes() ) );


        verticalSpacingBetweenEdgesField.setText( String.valueOf( tailor.getVerticalSpacingBetweenEdges() ) );


        horizontalSpacingBetweenEdgesField.setText( String.valueOf( tailor.getHorizontalSpacingBetweenEdges() ) );


        /**
         * |--------------------------------------|
         * | Fill in the fields for user-          |
         * | selected layout quality parameters.  |
         * |--------------------------------------|
         */


        // Retrieve and set the current value for layout quality mode.
        int quality = tailor.getQuality();


        // Quality codes: 0 shows draft, 1 shows default, and any other value shows proof. onApply
        // writes 2 for proof.
        if ( quality == 0 )
        {
            qualityDraftRadioButton.setSelected( true );
        }
        else
        {
            if ( quality == 1 )
            {
                qualityDefaultRadioButton.setSelected( true );
            }
            else
            {
                 qualityProofRadioButton.setSelected( true );
            }
        }


        // The interactive tailor holds the aspect-ratio mode the user chose. When no mode is
        // recorded, the mode is inferred from the numeric ratio instead.
        TSEInteractiveLayoutInputTailor interactiveTailor =
                new TSEInteractiveLayoutInputTailor( inputData, getGraph() );

        /**
         * |--------------------------------------|
         * | Fill in the fields for user-          |
         * | selected aspect ratio options.       |
         * |--------------------------------------|
         */
        if ( !interactiveTailor.isOrthogonalAspectRatioSet() )
        {
            // With no recorded mode, a nonzero ratio selects custom and 0.0 selects disabled.
            // Automatic is never chosen on this path.
            if ( tailor.getAspectRatio() != 0.0 )
            {
                aspectRatioCustomRadioButton.setSelected( true );
                // setSelected does not fire an ActionEvent, so the handler is called directly to
                // set the custom field's enabled state.
                onAspectRatioCustom();
            }
            else
            {
                aspectRatioDisabledRadioButton.setSelected( true );
                onAspectRatioDisabled();
            }
        }
        else
        {
            // The recorded modes are 2 for custom and 1 for automatic; any other value shows
            // disabled.
            if ( interactiveTailor.getOrthogonalAspectRatio() == 2 )
            {
                aspectRatioCustomRadioButton.setSelected( true );
                onAspectRatioCustom();
            }
            else
            {
                if ( interactiveTailor.getOrthogonalAspectRatio() == 1 )
                {
                    aspectRatioAutomaticRadioButton.setSelected( true );
                    onAspectRatioAutomatic();
                }
                else
                {
                    aspectRatioDisabledRadioButton.setSelected( true );
                    onAspectRatioDisabled();


                }
            }
        }

        // The field is filled in every mode, so switching to custom later shows a value. A stored
        // ratio of 0.0 is shown as "1.0" instead, so the field never shows zero, which its lower
        // bound rejects.
        if ( tailor.getAspectRatio() != 0.0 )
        {
            aspectRatioCustomField.setText( String.valueOf( tailor.getAspectRatio() ) );
        }
        else
        {
            aspectRatioCustomField.setText( "1.0" );
        }


        /**
         * |-----------------------------------|
         * | Fill in the fields for            |
         * | option for fixed node sizes.      |
         * |-----------------------------------|
         */
        fixNodeSizesCheckBox.setSelected( tailor.getKeepNodeSizes() );
    } // end setValues


    //--------------------------------------------------------------------------
    /**
     * This method is called when the [Automatic] option for aspect ratio is selected.
     */
    protected void onAspectRatioAutomatic() {
        // Disable the aspectRatioCustomField component
        disable( aspectRatioCustomField );


    }



    //--------------------------------------------------------------------------
    /**
     * This method is called when the [Custom] option for aspect ratio is selected.
     */
    protected void onAspectRatioCustom()
    {
        // Custom is the only mode that leaves the ratio field editable.
        enable( aspectRatioCustomField );
    }



    //--------------------------------------------------------------------------
    /**
     * This method is called when the [Disabled] option for aspect ratio is selected.
     */
    protected void onAspectRatioDisabled()
    {
        // Disable the aspectRatioCustomField component
        disable( aspectRatioCustomField );
    } // end onAspectRatioDisabled


    //--------------------------------------------------------------------------
    /**
     * This method is called in response to user action.
     *
     * @param evt the <code>ActionEvent</code> received by
     *            this object's action listener.
     */
    public void actionPerformed( ActionEvent evt )
    {

        // Only the aspect-ratio buttons carry these commands. Any other command matches no branch
        // and goes straight to activateButtons.
        String cmd = evt.getActionCommand();


        if ( cmd.equals( ASPECT_RATIO_AUTOMATIC ) )
        {
            onAspectRatioAutomatic();
        }
        else
        {
            if ( cmd.equals( ASPECT_RATIO_CUSTOM ) )
            {
                onAspectRatioCustom();
            }
            else
            {
                if ( cmd.equals( ASPECT_RATIO_DISABLED ) )
                {
                    onAspectRatioDisabled();
                }
            }
        }


        // This runs after every event, including commands that matched none of the branches above.
        activateButtons();


        return;


    } // end actionPerformed


	@Override
	public void onApply()
	{
		// The base options are applied before this tab's own keys.
		super.onApply();

        /**
         * |-----------------------------------|
         * | Interpret the horizontal and      |
         * | vertical distance [spacing] for   |
         * | nodes and edges.                  |
         * |-----------------------------------|
         */
        processDoubleField(
                "layout:orthogonal:graph:horizontalSpacingBetweenNodes",
                horizontalSpacingBetweenNodesField );
        processDoubleField(
                "layout:orthogonal:graph:verticalSpacingBetweenNodes",
                verticalSpacingBetweenNodesField );
        processDoubleField(
                "layout:orthogonal:graph:verticalSpacingBetweenEdges",
                verticalSpacingBetweenEdgesField );
        processDoubleField(
                "layout:orthogonal:graph:horizontalSpacingBetweenEdges",
                horizontalSpacingBetweenEdgesField );


        /**
         * |--------------------------------------|
         * | Interpret the fields for user-        |
         * | selected layout quality parameters.  |
         * |--------------------------------------|
         */
		int quality;
		// This mirrors setValues: draft is 0, default is 1, and proof is 2. If no button is
		// selected, the value falls through to 2.
		if (qualityDraftRadioButton.isSelected())
		{
			quality = 0;
		}
		else if (qualityDefaultRadioButton.isSelected())
		{
			quality = 1;
		}
		else
		{
			quality = 2;
		}

		processChoices( 
			"layout:orthogonal:graph:quality", 
			quality );


		/**
		 * |--------------------------------------|
		 * | Interpret the fields for user-        |
		 * | selected aspect ratio parameter.  |
		 * |--------------------------------------|
		 */

		// Get the interactive Tailor corresponding to the service input data.
		TSEInteractiveLayoutInputTailor interactiveTailor =
				new TSEInteractiveLayoutInputTailor( getServiceInputData(), getGraph() );


		// The chosen mode is recorded through the interactive tailor so that setValues can restore
		// it, including automatic, which has no numeric form.
		if (aspectRatioAutomaticRadioButton.isSelected())
		{
			interactiveTailor.setOrthogonalAspectRatioAsAutomatic();
		}
		else if (aspectRatioCustomRadioButton.isSelected())
		{
			interactiveTailor.setOrthogonalAspectRatioAsCustom();

			// The numeric ratio is written only in custom mode. Automatic and disabled leave the
			// stored ratio as it was, so setValues can still show it in the field.
			processDoubleField(
					"layout:orthogonal:graph:aspectRatio",
					aspectRatioCustomField );
		}
		else
		{
			interactiveTailor.setOrthogonalAspectRatioAsDisabled();
		}
		
		/**
	     * |--------------------------------------|
	     * | Interpret the fields for             |
	     * | option for fixed node sizes.         |
	     * |--------------------------------------|
	     */
	    processCheckbox(
	    		"layout:orthogonal:graph:keepNodeSizes",
				fixNodeSizesCheckBox );
	}



    @Override
    public int getLayoutStyle()
    {
        return 2;
    }


} // end TSEOrthogonalTab
