/*
 * Builds a settings tab with two bordered groups of four numeric fields side by side: the graph's
 * margins on the left and its nested view spacing on the right. setValues and onLayout copy values
 * from the graph's tailor into the fields, and onApply parses the fields back. Margin changes go
 * to the canvas command manager as one command. Nested spacing is written straight to the tailor,
 * and if the graph sits inside an expanded node, that node is refit and the canvas redrawn. The
 * nested spacing fields are enabled only while the graph's parent is a TSENode. The eight field
 * references are created during init, so setValues, checkNestedViewSpacing and the apply methods
 * rely on init having run first.
 */
package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.interactive.command.editing.TSESetMarginsCommand;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The General property tab of the Layout Properties Dialog.
 *
 */

public class TSEGeneralTab extends TSETabComponent {
    
    
    public TSEGeneralTab(TSSwingCanvas swingCanvas, TSEGraph graph, TSServiceInputData serviceInputData, JDialog dialog) {
        // All four arguments go unchanged to the superclass; this tab adds no state of its own
        // here.
        super( swingCanvas, graph, serviceInputData, dialog);
    }

    
    /**
     * Initializes the properties panel.
     */
    protected void init() {
        // The base initialization runs before this tab adds its own components and border.
        super.init();
        
        layoutHelper = new ServiceErrorCodeProvider();
        
        // Each make method assigns four of the field members as a side effect, so all eight fields
        // exist only after both calls.
        JPanel supergraphMarginsPanel = makeMarginSpacingPanel();
        JPanel nestedViewSpacingsPanel = makeNestedViewSpacingPanel();
        
        // A horizontal box puts the margins group on the left and the nested view group on the
        // right, with a 6-pixel strut between them.
        setLayout( new BoxLayout(this, BoxLayout.X_AXIS) );

        // BoxLayout on the X axis aligns children by alignmentY, so setting both to top makes
        // groups of different heights share a top edge instead of being centred.
        supergraphMarginsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        nestedViewSpacingsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        
        add( supergraphMarginsPanel );
        add( createHorizontalRigidArea(6) );
        add( nestedViewSpacingsPanel );
        // createEmptyBorder takes top, left, bottom, right, so this pads 5 pixels above and left
        // and 20 below and right.
        setBorder( BorderFactory.createEmptyBorder(5, 5, 20, 20) );
        
        // Runs only after the fields exist, because it calls setEnabled on all four nested spacing
        // fields.
        checkNestedViewSpacing();
    } // end init
    
    protected JPanel makeMarginSpacingPanel() {        
        JPanel supergraphMarginsPanel = new JPanel();                
        // create fields for margin spacing options

        supergraphMarginsPanel.setLayout(new BoxLayout(supergraphMarginsPanel, BoxLayout.X_AXIS));

        JLabel leftMarginSpacingLabel = createLabel("Left:");
        // Every spacing field on this tab is built by the inherited createDoubleField with the
        // same arguments 4, 0.0 and 9999.0.
        leftMarginSpacingField = createDoubleField(4, 0.0, 9999.0);        
        leftMarginSpacingLabel.setLabelFor(leftMarginSpacingField);
        // With setLabelFor, pressing the mnemonic moves focus to the field. The eight letters used
        // on this tab (e, t, i, b, f, o, g, m) are all different, so each key reaches exactly one
        // field.
        leftMarginSpacingLabel.setDisplayedMnemonic('e');

        JLabel topMarginSpacingLabel = createLabel("Top:");
        topMarginSpacingField = createDoubleField(4, 0.0, 9999.0);        
        topMarginSpacingLabel.setLabelFor(topMarginSpacingField);
        topMarginSpacingLabel.setDisplayedMnemonic('t');

        JLabel rightMarginSpacingLabel = createLabel("Right:");
        rightMarginSpacingField = createDoubleField(4, 0.0, 9999.0);        
        rightMarginSpacingLabel.setLabelFor(rightMarginSpacingField);
        rightMarginSpacingLabel.setDisplayedMnemonic('i');

        JLabel bottomMarginSpacingLabel = createLabel("Bottom:");
        bottomMarginSpacingField = createDoubleField(4, 0.0, 9999.0);        
        bottomMarginSpacingLabel.setLabelFor(bottomMarginSpacingField);
        bottomMarginSpacingLabel.setDisplayedMnemonic('b');

        // place margin spacing options in appropriate containers for
        // displaying them        

        JPanel supergraphMLabelsPanel = new JPanel();
        JPanel supergraphMFieldsPanel = new JPanel();                
      
        supergraphMLabelsPanel.setLayout(new BoxLayout(supergraphMLabelsPanel, BoxLayout.Y_AXIS));
        supergraphMFieldsPanel.setLayout(new BoxLayout(supergraphMFieldsPanel, BoxLayout.Y_AXIS));
         
        // The label column and the field column are separate panels that must list sides in the
        // same order: left, top, right, bottom. Labels are separated by 9-pixel struts and fields
        // by 5-pixel struts, so changing one gap without the other moves labels out of line with
        // their fields.
        supergraphMLabelsPanel.add(leftMarginSpacingLabel);
        supergraphMLabelsPanel.add(createVerticalRigidArea(9));
        supergraphMLabelsPanel.add(topMarginSpacingLabel);
        supergraphMLabelsPanel.add(createVerticalRigidArea(9));
        supergraphMLabelsPanel.add(rightMarginSpacingLabel);
        supergraphMLabelsPanel.add(createVerticalRigidArea(9));
        supergraphMLabelsPanel.add(bottomMarginSpacingLabel);
                
        supergraphMFieldsPanel.add(leftMarginSpacingField);        
        supergraphMFieldsPanel.add(createVerticalRigidArea(5));
        supergraphMFieldsPanel.add(topMarginSpacingField);
        supergraphMFieldsPanel.add(createVerticalRigidArea(5));
        supergraphMFieldsPanel.add(rightMarginSpacingField);
        supergraphMFieldsPanel.add(createVerticalRigidArea(5));
        supergraphMFieldsPanel.add(bottomMarginSpacingField);
        
        supergraphMarginsPanel.add(supergraphMLabelsPanel);
        // A 40-pixel strut separates the label column from the field column.
        supergraphMarginsPanel.add(createHorizontalRigidArea(40));
        supergraphMarginsPanel.add(supergraphMFieldsPanel);

        supergraphMLabelsPanel.setAlignmentY(Component.TOP_ALIGNMENT);        
        supergraphMFieldsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        
        // Wraps the group in the inherited compound border helper, passing the title string, the
        // default title justification and three insets of 6.
        createCompoundBorder(supergraphMarginsPanel, "Margin_Spacing", TitledBorder.DEFAULT_JUSTIFICATION, 6, 6, 6);        
        return supergraphMarginsPanel;
    }  // end makeMarginSpacingPanel()
    
    /**
     * Mirrors makeMarginSpacingPanel for the four nested view spacing fields. The only difference
     * is that the outer layout is set after the fields are created, which changes nothing visible.
     */
    protected JPanel makeNestedViewSpacingPanel() {        
                
        JPanel nestedViewSpacingsPanel = new JPanel();
           
        // create fields for nested view spacing options
        
        JLabel leftNestedViewSpacingLabel = createLabel("Left:");
        leftNestedViewSpacingField = createDoubleField(4, 0.0, 9999.0);
        leftNestedViewSpacingLabel.setLabelFor(leftNestedViewSpacingField);
        leftNestedViewSpacingLabel.setDisplayedMnemonic('f');

        JLabel topNestedViewSpacingLabel = createLabel("Top:");
        topNestedViewSpacingField = createDoubleField(4, 0.0, 9999.0);        
        topNestedViewSpacingLabel.setLabelFor(topNestedViewSpacingField);
        topNestedViewSpacingLabel.setDisplayedMnemonic('o');

        JLabel rightNestedViewSpacingLabel = createLabel("Right:");
        rightNestedViewSpacingField = createDoubleField(4, 0.0, 9999.0);        
        rightNestedViewSpacingLabel.setLabelFor(rightNestedViewSpacingField);
        rightNestedViewSpacingLabel.setDisplayedMnemonic('g');

        JLabel bottomNestedViewSpacingLabel = createLabel("Bottom:");
        bottomNestedViewSpacingField = createDoubleField(4, 0.0, 9999.0);        
        bottomNestedViewSpacingLabel.setLabelFor(bottomNestedViewSpacingField);
        bottomNestedViewSpacingLabel.setDisplayedMnemonic('m');

        // place nested view spacing options in appropriate containers for displaying
        
        nestedViewSpacingsPanel.setLayout(new BoxLayout(nestedViewSpacingsPanel, BoxLayout.X_AXIS));
                        
        JPanel nestedViewSLabelsPanel = new JPanel();
        JPanel nestedViewSFieldsPanel = new JPanel();                
      
        nestedViewSLabelsPanel.setLayout(new BoxLayout(nestedViewSLabelsPanel, BoxLayout.Y_AXIS));
        nestedViewSFieldsPanel.setLayout(new BoxLayout(nestedViewSFieldsPanel, BoxLayout.Y_AXIS));
         
        nestedViewSLabelsPanel.add(leftNestedViewSpacingLabel);
        nestedViewSLabelsPanel.add(createVerticalRigidArea(9));
        nestedViewSLabelsPanel.add(topNestedViewSpacingLabel);
        nestedViewSLabelsPanel.add(createVerticalRigidArea(9));
        nestedViewSLabelsPanel.add(rightNestedViewSpacingLabel);
        nestedViewSLabelsPanel.add(createVerticalRigidArea(9));
        nestedViewSLabelsPanel.add(bottomNestedViewSpacingLabel);

        
        nestedViewSFieldsPanel.add(leftNestedViewSpacingField);        
        nestedViewSFieldsPanel.add(createVerticalRigidArea(5));
        nestedViewSFieldsPanel.add(topNestedViewSpacingField);
        nestedViewSFieldsPanel.add(createVerticalRigidArea(5));
        nestedViewSFieldsPanel.add(rightNestedViewSpacingField);
        nestedViewSFieldsPanel.add(createVerticalRigidArea(5));
        nestedViewSFieldsPanel.add(bottomNestedViewSpacingField);
        
        nestedViewSpacingsPanel.add(nestedViewSLabelsPanel);
        nestedViewSpacingsPanel.add(createHorizontalRigidArea(40));
        nestedViewSpacingsPanel.add(nestedViewSFieldsPanel);

        nestedViewSLabelsPanel.setAlignmentY(Component.TOP_ALIGNMENT);        
        nestedViewSFieldsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        
        createCompoundBorder(nestedViewSpacingsPanel, "Nested_View_Spacing", TitledBorder.DEFAULT_JUSTIFICATION, 6, 6, 6);        
        
        return nestedViewSpacingsPanel;
    } // end makeNestedViewSpacingPanel()
        
    /**
     * Fills all eight fields. Values are read from the graph's tailor only when the argument is
     * the same object as the tab's own input data; the check compares references, not contents.
     * Any other argument gets defaults: margins "20.0" and nested spacing "10.0", from
     * String.valueOf. The graph and its tailor are dereferenced only in the matching branch.
     */
    public void setValues(TSServiceInputData serviceInputData) {    
        TSDGraph graph = getGraph();
        if ( serviceInputData == getServiceInputData() ) {
            leftMargin = String.valueOf(graph.getTailor().getLeftMargin());
            rightMargin = String.valueOf(graph.getTailor().getRightMargin());
            topMargin = String.valueOf(graph.getTailor().getTopMargin());
            bottomMargin = String.valueOf(graph.getTailor().getBottomMargin());       
        } else {
            // The chained assignment gives all four margin strings the same text, "20.0".
            bottomMargin = topMargin = leftMargin = rightMargin = String.valueOf( 20.0 );
        }
        leftMarginSpacingField.setText(leftMargin);
        rightMarginSpacingField.setText(rightMargin);
        topMarginSpacingField.setText(topMargin);
        bottomMarginSpacingField.setText(bottomMargin);

        if ( serviceInputData == getServiceInputData() ) {
            leftNestedViewSpacing = String.valueOf(graph.getTailor().getLeftNestedViewSpacing());
            rightNestedViewSpacing = String.valueOf(graph.getTailor().getRightNestedViewSpacing());
            topNestedViewSpacing = String.valueOf(graph.getTailor().getTopNestedViewSpacing());
            bottomNestedViewSpacing = String.valueOf(graph.getTailor().getBottomNestedViewSpacing());
        } else {
            // Likewise, all four nested spacing strings become "10.0".
            bottomNestedViewSpacing = topNestedViewSpacing = leftNestedViewSpacing = rightNestedViewSpacing = String.valueOf( 10.0 );
        }
        
        leftNestedViewSpacingField.setText(leftNestedViewSpacing);
        rightNestedViewSpacingField.setText(rightNestedViewSpacing);
        topNestedViewSpacingField.setText(topNestedViewSpacing);
        bottomNestedViewSpacingField.setText(bottomNestedViewSpacing);
                
    } // end setValues()
    
    /**
    * Reloads the margin and nested view spacing values and marks the tab
    * as unchanged.
    */
    public void onMarginsChanged() {            
        // Passing the tab's own input data always satisfies the reference check in setValues, so
        // the fields are reloaded from the tailor before the tab is marked unchanged.
        setValues(getServiceInputData());
        setChanged(false);       
    }

    /**
     * The new graph may have a different parent, so the enabled state of the nested spacing fields
     * is recomputed after the base class stores it.
     */
    public void setGraph(TSEGraph graph) {
        super.setGraph(graph);
        checkNestedViewSpacing();
    }
    
    /**
     * With no graph, the fields keep whatever enabled state they had. Otherwise all four are
     * enabled together only when the parent is a TSENode, and disabled for any other parent or
     * none.
     */
    protected void checkNestedViewSpacing() {                
        if ( getGraph() != null ) {            
            if ( ((TSDGraph)getGraph()).getParent() != null && ((TSDGraph)getGraph()).getParent() instanceof TSENode ) {
                topNestedViewSpacingField.setEnabled(true);
                leftNestedViewSpacingField.setEnabled(true);
                bottomNestedViewSpacingField.setEnabled(true);
                rightNestedViewSpacingField.setEnabled(true);
            } else  {
                topNestedViewSpacingField.setEnabled(false);
                leftNestedViewSpacingField.setEnabled(false);
                bottomNestedViewSpacingField.setEnabled(false);
                rightNestedViewSpacingField.setEnabled(false);
            }
        }
    } // end checkNestedViewSpacing
    
    /**
     * Invoked when an action occurs.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        // Any action only reactivates the dialog buttons; the field text is not read until an
        // apply.
        activateButtons();        
    }
    
    public void onApply() {               
        // The base apply runs first, then margins, then nested spacing, so the margin command is
        // transmitted before the nested spacing setters run.
        super.onApply();
        applyMarginSpacingOptions();        
        applyNestedViewSpacingOptions();        
    } // end onApply()
       
    /**
     * Extracts user input from the margin spacing fields and modifies the
     * margins spacing options for the graph.
     */
    protected void applyMarginSpacingOptions() {
        // The local doubles declared below share names with the String members and shadow them, so
        // this method never updates the margin strings. Example: the left field holds "abc" and
        // the tailor's left margin is 15.0. chooseProperValue returns 15.0, and if the other three
        // sides also match the tailor, no command is sent.
        TSEGraph graph = getGraph();
        TSGraphTailor graphTailor = null;
        double leftMargin,rightMargin,bottomMargin,topMargin;
        if (graph == null) {
            return;
        } else {
            graphTailor = ((TSDGraph)graph).getTailor();
        }
        
        leftMargin = chooseProperValue(leftMarginSpacingField.getText(), graphTailor.getLeftMargin());
        rightMargin = chooseProperValue(rightMarginSpacingField.getText(), graphTailor.getRightMargin());
        topMargin = chooseProperValue(topMarginSpacingField.getText(), graphTailor.getTopMargin());
        bottomMargin = chooseProperValue(bottomMarginSpacingField.getText(), graphTailor.getBottomMargin());
        
        // Exact double comparison: a command is transmitted only if at least one side differs from
        // the tailor. For example, "30" parsed as 30.0 against a stored 20.0 triggers it.
        if (graphTailor.getLeftMargin() != leftMargin ||
            graphTailor.getRightMargin() != rightMargin ||
            graphTailor.getTopMargin() != topMargin ||
            graphTailor.getBottomMargin() != bottomMargin)
        {
            // The command constructor takes left, top, right, bottom, unlike the left, right, top,
            // bottom order used elsewhere in this class; swapping arguments would put margins on
            // the wrong sides.
            swingCanvas.getCommandManager().transmit(
                new TSESetMarginsCommand(graph, leftMargin, topMargin, rightMargin, bottomMargin)
            );
        }
        
        // The fields are rewritten even when no command was sent, so unparsable text is replaced
        // by the value kept and "30" is shown as "30.0".
        leftMarginSpacingField.setText(String.valueOf(leftMargin));
        rightMarginSpacingField.setText(String.valueOf(rightMargin));
        topMarginSpacingField.setText(String.valueOf(topMargin));
        bottomMarginSpacingField.setText(String.valueOf(bottomMargin));        
        
    }
    
    /**
     * Unlike margins, nested spacing is not compared with the tailor or sent as a command: all
     * four tailor setters run on every apply whenever a graph exists.
     */
    protected void applyNestedViewSpacingOptions() {                
        TSDGraph graph = getGraph();
        TSGraphTailor graphTailor = null;
        if (graph == null) {
            return;
        } else {
            graphTailor = graph.getTailor();
        }        
        
        // The String members receive the raw field text before parsing, so they can hold text that
        // failed to parse while the tailor and fields get the fallback value.
        topNestedViewSpacing = topNestedViewSpacingField.getText();
        bottomNestedViewSpacing = bottomNestedViewSpacingField.getText();
        leftNestedViewSpacing = leftNestedViewSpacingField.getText();
        rightNestedViewSpacing = rightNestedViewSpacingField.getText();
        
        double topValue, bottomValue, leftValue, rightValue;
        topValue = chooseProperValue( topNestedViewSpacing, graphTailor.getTopNestedViewSpacing() );
        bottomValue = chooseProperValue( bottomNestedViewSpacing, graphTailor.getBottomNestedViewSpacing() );
        leftValue = chooseProperValue( leftNestedViewSpacing, graphTailor.getLeftNestedViewSpacing() );
        rightValue = chooseProperValue( rightNestedViewSpacing, graphTailor.getRightNestedViewSpacing() );
                
        graphTailor.setTopNestedViewSpacing(topValue);
        graphTailor.setBottomNestedViewSpacing(bottomValue);
        graphTailor.setLeftNestedViewSpacing(leftValue);
        graphTailor.setRightNestedViewSpacing(rightValue);
        
        topNestedViewSpacingField.setText(String.valueOf(topValue));        
        bottomNestedViewSpacingField.setText(String.valueOf(bottomValue));
        leftNestedViewSpacingField.setText(String.valueOf(leftValue));        
        rightNestedViewSpacingField.setText(String.valueOf(rightValue));
        
        // The instanceof test is false for a null parent, so isExpanded is reached only for a
        // non-null TSENode. The graph's transform is then updated from fitToNestedGraph for that
        // node, and the canvas is redrawn and repainted. The cast requires swingCanvas to be a
        // TSBaseSwingCanvas.
        if ( graph.getParent() instanceof TSENode && graph.getParent().isExpanded() ) {
            graph.updateTransform( TSNestingManager.fitToNestedGraph( (TSENode)graph.getParent() ) );
            ((TSBaseSwingCanvas)swingCanvas).drawGraph();
            swingCanvas.repaint();
        }                                           
    } // end applyNestedViewSpacingOptions    
    
    /**
     * After the base layout step, reloads only the four margin fields and strings from the tailor;
     * nested spacing fields keep their current text.
     */
    public void onLayout() {
        super.onLayout();                
        TSGraphTailor graphTailor = ((TSDGraph)getGraph()).getTailor();                

        leftMargin = String.valueOf(graphTailor.getLeftMargin());
        rightMargin = String.valueOf(graphTailor.getRightMargin());
        topMargin = String.valueOf(graphTailor.getTopMargin());
        bottomMargin = String.valueOf(graphTailor.getBottomMargin());       

        leftMarginSpacingField.setText(leftMargin);
        rightMarginSpacingField.setText(rightMargin);
        topMarginSpacingField.setText(topMargin);
        bottomMarginSpacingField.setText(bottomMargin);
                
    }
    
    // Falls back to the previous value when the input is not a number.
    private double chooseProperValue(String userVal, double previous) {
        // Double.parseDouble throws on text it cannot read and on null; both are caught, so the
        // previous value is returned. It trims surrounding whitespace and accepts exponents, so "
        // 1e2 " gives 100.0 while "abc" gives previous.
        double result = previous;
        try {
            result = Double.parseDouble(userVal);            
        } catch (Exception e) {}
        return result;
    }
    
    /**
     * Created in makeMarginSpacingPanel and null before it runs.
     */
    protected TSUnsignedDoubleField leftMarginSpacingField;
    protected TSUnsignedDoubleField topMarginSpacingField;
    protected TSUnsignedDoubleField rightMarginSpacingField;
    protected TSUnsignedDoubleField bottomMarginSpacingField;

    /**
     * Text last loaded into the margin fields by setValues or onLayout; applyMarginSpacingOptions
     * does not change these.
     */
    protected String leftMargin;
    protected String rightMargin;
    protected String topMargin;
    protected String bottomMargin;
    
    /**
     * Created in makeNestedViewSpacingPanel; enabled only while the graph's parent is a TSENode.
     */
    protected TSUnsignedDoubleField leftNestedViewSpacingField;    
    protected TSUnsignedDoubleField topNestedViewSpacingField;    
    protected TSUnsignedDoubleField rightNestedViewSpacingField;
    protected TSUnsignedDoubleField bottomNestedViewSpacingField;

    /**
     * Set by setValues from the tailor or the defaults, and by applyNestedViewSpacingOptions from
     * the raw field text.
     */
    protected String leftNestedViewSpacing;
    protected String rightNestedViewSpacing;
    protected String topNestedViewSpacing;
    protected String bottomNestedViewSpacing;
    
} // end class TSEGeneralTab
