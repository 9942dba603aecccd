/*
 * Builds the hierarchical layout tab of a layout properties dialog and moves values between its
 * controls and the layout's service input. init lays out three side-by-side columns of bordered
 * panels, and each make method also stores its controls in the protected fields. setValues loads
 * the current settings through a TSHierarchicalLayoutInputTailor. onApply writes the controls back
 * under "layout:hierarchical:graph:" keys using the same number codes, so the two methods must
 * change together. actionPerformed, onOrientationChanged and onRoutingChanged keep dependent
 * controls consistent. Every control field is null until init has run, so setValues and onApply
 * depend on it.
 */
package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TSEHierarchicalTab extends TSETabComponent {

   /**
    * Action commands for the orientation buttons. actionPerformed matches them only by the shared
    * "ORIENTATION" prefix, so a renamed constant must keep that prefix or a click no longer
    * relabels the alignment buttons.
    */
   static final String ORIENTATION_TOP_TO_BOTTOM = "ORIENTATION_TOP_TO_BOTTOM";
   static final String ORIENTATION_LEFT_TO_RIGHT = "ORIENTATION_LEFT_TO_RIGHT";
   static final String ORIENTATION_BOTTOM_TO_TOP = "ORIENTATION_BOTTOM_TO_TOP";
   static final String ORIENTATION_RIGHT_TO_LEFT = "ORIENTATION_RIGHT_TO_LEFT";

   /**
    * Action commands for the routing buttons, matched in actionPerformed by the "ROUTING" prefix
    * so a click can enable or disable the routing-specific fields.
    */
   static final String ROUTING_ORTHOGONAL = "ROUTING_ORTHOGONAL";
   static final String ROUTING_POLYLINE = "ROUTING_POLYLINE";

   /**
    * Action commands for the backward-edge buttons. They start with neither prefix, so an event
    * carrying one of them only reaches activateButtons.
    */
   static final String MINIMIZE_BACKWARD_EDGES = "MINIMIZE_BACKWARD_EDGES";
   static final String OPTIMIZE_FOR_FEEDBACK_FLOW = "OPTIMIZE_FOR_FEEDBACK_FLOW";


   /**
    * Four orientation buttons in one ButtonGroup. setValues and onApply map them to level
    * direction codes 0 to 3, and top to bottom is the fallback when reading.
    */
   protected JRadioButton orientationLeftToRight;
   protected JRadioButton orientationBottomToTop;
   protected JRadioButton orientationRightToLeft;
   protected JRadioButton orientationTopToBottom;
   /**
    * Alignment buttons. For the two horizontal orientations, onOrientationChanged relabels Top and
    * Bottom as Left and Right; Center never changes.
    */
   protected JRadioButton alignmentTop;
   protected JRadioButton alignmentCenter;
   protected JRadioButton alignmentBottom;
   protected JCheckBox variableLevelSpacing;
   /**
    * Spacing fields. All five are created with 0.0 and 9999.0 as the last two createDoubleField
    * arguments. The two edge fields and the bends field are enabled or disabled by
    * onRoutingChanged.
    */
   protected TSUnsignedDoubleField horizontalSpacingBetweenNodesField;
   protected TSUnsignedDoubleField verticalSpacingBetweenNodesField;
   protected TSUnsignedDoubleField spacingBetweenBendsField;
   protected TSUnsignedDoubleField horizontalSpacingBetweenEdgesField;
   protected TSUnsignedDoubleField verticalSpacingBetweenEdgesField;
   protected JCheckBox undirected;

   /**
    * Quality buttons, written as codes 0, 1 and 2 by onApply. setValues treats any code other than
    * 0 or 1 as proof.
    */
   protected JRadioButton qualityDraftRadioButton;
   protected JRadioButton qualityDefaultRadioButton;
   protected JRadioButton qualityProofRadioButton;
   protected JRadioButton routingOrthogonalRadioButton;
   protected JRadioButton routingPolylineRadioButton;
   /**
    * Only enabled for orthogonal routing, since onRoutingChanged disables it for polyline. onApply
    * still writes its state either way.
    */
   protected JCheckBox fixNodeSizesCheckBox;
   protected JRadioButton minimizeBackwardEdgesRadioButton;
   protected JRadioButton optimizeForFeedbackFlowRadioButton;

   /**
    * Constructs an instance of TSEHierarchicalTab with the given canvas, graph,
    * input data and dialog.
    *
    * @param canvas canvas the tab belongs to.
    * @param graph  graph on which the service with this tab will
    *               act.
    * @param input  input to the hierarchical layout service that corresponds to
    *               this tab's graph.
    * @param dlog   dialog containing this tab.
    */
   public TSEHierarchicalTab(TSSwingCanvas canvas, TSEGraph graph, TSServiceInputData input, JDialog dlog) {
      super(canvas, graph, input, dlog);
   }

   /**
    * Calls the parent init first. It then lays the tab out horizontally as three vertical columns,
    * each with setAlignmentY(0.0F) so the columns line up at their top edges.
    */
   protected void init() {
      super.init();
      // Assigned after super.init(), so this is the value of layoutHelper that stays in place.
      layoutHelper = new ServiceErrorCodeProvider();
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      setAlignmentX(0.0F);

      JPanel cp1 = new JPanel();
      JPanel cp2 = new JPanel();
      JPanel cp3 = new JPanel();

      cp1.setLayout(new BoxLayout(cp1, BoxLayout.Y_AXIS));
      cp1.setAlignmentY(0.0F);

      cp2.setLayout(new BoxLayout(cp2, BoxLayout.Y_AXIS));
      cp2.setAlignmentY(0.0F);

      cp3.setLayout(new BoxLayout(cp3, BoxLayout.Y_AXIS));
      cp3.setAlignmentY(0.0F);

      // Every panel is built before any is added, which fills every control field; setValues and
      // onApply rely on those fields being non-null.
      JPanel orientationPanel = makeOrientationPanel();
      JPanel levelAlignmentPanel = makeLevelAlignmentPanel();
      JPanel layoutQualityPanel = makeLayoutQualityPanel();
      JPanel horizontalSpacingPanel = makeHorizontalSpacingPanel();
      JPanel verticalSpacingPanel = makeVerticalSpacingPanel();
      JPanel routingPanel = makeRoutingPanel();
      JPanel orthogonalRoutingPanel = makeOrthogonalRoutingPanel();
      JPanel polylineRoutingPanel = makePolylineRoutingPanel();
      JPanel backwardEdgesPanel = makeBackwardEdgesPanel();
      JPanel miscPanel = makeMiscPanel();

      cp1.add(orientationPanel);
      cp1.add(createVerticalRigidArea(6));
      cp1.add(levelAlignmentPanel);
      cp1.add(createVerticalRigidArea(6));
      // The glue before the last panel takes any spare column height. This keeps the misc panel at
      // the bottom while the panels above stay packed at the top.
      cp1.add(Box.createVerticalGlue());
      cp1.add(miscPanel);

      // Only the bordered panels go into the list, not the rigid areas or glue, so
      // normalizeComponentDimensions sees just the visible sections of the column.
      List cp1List = new Vector();
      cp1List.add(orientationPanel);
      cp1List.add(levelAlignmentPanel);
      cp1List.add(miscPanel);

      normalizeComponentDimensions(cp1List, true, false);

      cp2.add(layoutQualityPanel);
      cp2.add(createVerticalRigidArea(6));
      cp2.add(horizontalSpacingPanel);
      cp2.add(createVerticalRigidArea(6));
      // Same arrangement as the first column: the glue pushes the vertical spacing panel to the
      // bottom of the column.
      cp2.add(Box.createVerticalGlue());
      cp2.add(verticalSpacingPanel);
      List cp2List = new Vector();
      cp2List.add(layoutQualityPanel);
      cp2List.add(horizontalSpacingPanel);
      cp2List.add(verticalSpacingPanel);

      normalizeComponentDimensions(cp2List, true, false);

      cp3.add(routingPanel);
      cp3.add(createVerticalRigidArea(6));
      cp3.add(orthogonalRoutingPanel);
      cp3.add(createVerticalRigidArea(6));
      cp3.add(polylineRoutingPanel);
      cp3.add(createVerticalRigidArea(6));
      cp3.add(Box.createVerticalGlue());
      cp3.add(backwardEdgesPanel);
      // This column holds four panels. The routing-specific panels sit between the routing choice
      // and the backward-edge panel, which the glue pushes down.
      List cp3List = new Vector();
      cp3List.add(routingPanel);
      cp3List.add(orthogonalRoutingPanel);
      cp3List.add(polylineRoutingPanel);
      cp3List.add(backwardEdgesPanel);

      normalizeComponentDimensions(cp3List, true, false);

      // Columns are separated by 6-pixel rigid areas, and the 5-pixel empty border set below gives
      // the whole tab an even margin.
      add(cp1);
      add(createHorizontalRigidArea(6));
      add(cp2);
      add(createHorizontalRigidArea(6));
      add(cp3);

      setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
   }

   /**
    * Each orientation button gets its constant as action command, so a click reaches
    * actionPerformed with the "ORIENTATION" prefix. The ButtonGroup allows only one selection at a
    * time.
    */
   protected JPanel makeOrientationPanel() {
      JPanel p = new JPanel();
      orientationTopToBottom = createRadioButton(
          "Top_To_Bottom", ORIENTATION_TOP_TO_BOTTOM, 't');
      orientationLeftToRight = createRadioButton(
          "Left_To_Right", ORIENTATION_LEFT_TO_RIGHT, 'e');
      orientationBottomToTop = createRadioButton(
          "Bottom_To_Top", ORIENTATION_BOTTOM_TO_TOP, 'b');
      orientationRightToLeft = createRadioButton(
          "Right_To_Left", ORIENTATION_RIGHT_TO_LEFT, 'h');

      ButtonGroup group = new ButtonGroup();

      group.add(orientationTopToBottom);
      group.add(orientationLeftToRight);
      group.add(orientationBottomToTop);
      group.add(orientationRightToLeft);

      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
      p.add(orientationTopToBottom);
      p.add(createVerticalRigidArea(5));
      p.add(orientationLeftToRight);
      p.add(createVerticalRigidArea(5));
      p.add(orientationBottomToTop);
      p.add(createVerticalRigidArea(5));
      p.add(orientationRightToLeft);
      createCompoundBorder(p, "Orientation", 0, 6, 5, 5);
      return p;
   }

   /**
    * Displayed from top to bottom as Top, Center, Bottom. The ButtonGroup lists them in another
    * order, but the group only enforces that one is selected.
    */
   protected JPanel makeLevelAlignmentPanel() {

      alignmentTop = createRadioButton("Top", 'o');
      alignmentCenter = createRadioButton("Center", 'c');
      alignmentBottom = createRadioButton("Bottom", 'm');

      ButtonGroup group = new ButtonGroup();
      group.add(alignmentCenter);
      group.add(alignmentTop);
      group.add(alignmentBottom);

      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

      p.add(alignmentTop);
      p.add(createVerticalRigidArea(5));
      p.add(alignmentCenter);
      p.add(createVerticalRigidArea(5));
      p.add(alignmentBottom);

      createCompoundBorder(p, "Level_Alignment", 0, 6, 5, 5);
      return p;
   }

   /**
    * Quality buttons carry no prefixed action command, so choosing one changes nothing else on the
    * tab.
    */
   protected JPanel makeLayoutQualityPanel() {
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
      p.setAlignmentY(0.0F);

      qualityDraftRadioButton = createRadioButton("Draft", 'f');
      qualityDefaultRadioButton = createRadioButton("Default", 'u');
      qualityProofRadioButton = createRadioButton("Proof", 'p');

      ButtonGroup group = new ButtonGroup();
      group.add(qualityDraftRadioButton);
      group.add(qualityDefaultRadioButton);
      group.add(qualityProofRadioButton);

      p.add(qualityDraftRadioButton);
      p.add(createVerticalRigidArea(5));
      p.add(qualityDefaultRadioButton);
      p.add(createVerticalRigidArea(5));
      p.add(qualityProofRadioButton);

      createCompoundBorder(p, "Layout_Quality", 0, 6, 5, 5);
      return p;
   }

   /**
    * Labels stack in one column and fields in another, joined by a 20-pixel gap. setLabelFor ties
    * each label to its field, so the label's displayed mnemonic moves focus to that field.
    */
   protected JPanel makeHorizontalSpacingPanel() {
      JPanel mainPanel = createBoxLayoutPanel(true);
      mainPanel.setAlignmentX(0.0F);

      JPanel textPanel = createBoxLayoutPanel(false);
      JPanel editFieldPanel = createBoxLayoutPanel(false);
      textPanel.setAlignmentY(0.0F);
      editFieldPanel.setAlignmentY(0.0F);

      JLabel betweenNodes = createLabel("Spacing_Between_Nodes:");

      JLabel betweenEdges = createLabel("Spacing_Between_Edges:");

      // Kept in fields because setValues fills them and onApply reads them back.
      this.horizontalSpacingBetweenNodesField = createDoubleField(4, 0.0, 9999.0);
      this.horizontalSpacingBetweenEdgesField = createDoubleField(4, 0.0, 9999.0);

      betweenNodes.setLabelFor(this.horizontalSpacingBetweenNodesField);
      betweenNodes.setDisplayedMnemonic('s');
      betweenEdges.setLabelFor(this.horizontalSpacingBetweenEdgesField);
      betweenEdges.setDisplayedMnemonic('i');

      textPanel.add(betweenNodes);
      textPanel.add(createVerticalRigidArea(9));
      textPanel.add(betweenEdges);

      editFieldPanel.add(this.horizontalSpacingBetweenNodesField);
      editFieldPanel.add(createVerticalRigidArea(5));
      editFieldPanel.add(this.horizontalSpacingBetweenEdgesField);

      mainPanel.add(textPanel);
      mainPanel.add(createHorizontalRigidArea(20));
      mainPanel.add(editFieldPanel);
      createCompoundBorder(mainPanel, "Horizontal_Spacing", 0, 6, 5, 6);
      return mainPanel;
   }

   /**
    * Built like the horizontal panel with the same label texts; only the panel title and the
    * mnemonics tell the two panels apart.
    */
   protected JPanel makeVerticalSpacingPanel() {
      JPanel mainPanel = createBoxLayoutPanel(true);
      mainPanel.setAlignmentX(0.0F);

      JPanel textPanel = createBoxLayoutPanel(false);
      JPanel editFieldPanel = createBoxLayoutPanel(false);
      textPanel.setAlignmentY(0.0F);
      editFieldPanel.setAlignmentY(0.0F);

      JLabel betweenNodes = createLabel("Spacing_Between_Nodes:");

      JLabel betweenEdges = createLabel("Spacing_Between_Edges:");

      this.verticalSpacingBetweenNodesField = createDoubleField(4, 0.0, 9999.0);
      this.verticalSpacingBetweenEdgesField = createDoubleField(4, 0.0, 9999.0);

      betweenNodes.setDisplayedMnemonic('n');

      betweenEdges.setLabelFor(this.verticalSpacingBetweenEdgesField);
      betweenEdges.setDisplayedMnemonic('w');

      textPanel.add(betweenNodes);
      textPanel.add(createVerticalRigidArea(9));
      textPanel.add(betweenEdges);

      editFieldPanel.add(this.verticalSpacingBetweenNodesField);
      editFieldPanel.add(createVerticalRigidArea(5));
      editFieldPanel.add(this.verticalSpacingBetweenEdgesField);

      mainPanel.add(textPanel);
      mainPanel.add(createHorizontalRigidArea(20));
      mainPanel.add(editFieldPanel);
      createCompoundBorder(mainPanel, "Vertical_Spacing", 0, 6, 5, 6);
      return mainPanel;
   }

   /**
    * The routing buttons carry ROUTING_ commands, so a click reaches onRoutingChanged through
    * actionPerformed.
    */
   protected JPanel makeRoutingPanel() {
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
      p.setAlignmentY(0.0F);

      routingOrthogonalRadioButton = createRadioButton("Orthogonal", ROUTING_ORTHOGONAL, 'g');
      routingPolylineRadioButton = createRadioButton("Polyline", ROUTING_POLYLINE, 'y');
      ButtonGroup group = new ButtonGroup();
      group.add(routingOrthogonalRadioButton);
      group.add(routingPolylineRadioButton);

      p.add(routingOrthogonalRadioButton);
      p.add(createVerticalRigidArea(5));
      p.add(routingPolylineRadioButton);

      createCompoundBorder(p, "Routing", 0, 6, 5, 5);
      return p;
   }

   /**
    * A single check box under its own titled border. It is stored in a field so that
    * onRoutingChanged can enable or disable it.
    */
   protected JPanel makeOrthogonalRoutingPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.setAlignmentY(0.0F);
      fixNodeSizesCheckBox = createCheckbox("Fix_Node_Sizes", 'x');
      panel.add(fixNodeSizesCheckBox);

      createCompoundBorder(panel, "Orthogonal_Routing", 0, 6, 5, 5);
      return panel;
   }

   /**
    * One row: label, 20-pixel gap, field. The field is enabled only while polyline routing is
    * selected.
    */
   protected JPanel makePolylineRoutingPanel() {
      JPanel panel = createBoxLayoutPanel(true);
      panel.setAlignmentX(0.0F);
      JLabel spacingBetweenBendsLabel = createLabel("Spacing_Between_Bends:");

      spacingBetweenBendsField = createDoubleField(4, 0.0, 9999.0);

      spacingBetweenBendsLabel.setDisplayedMnemonic('b');
      panel.add(spacingBetweenBendsLabel);
      panel.add(createHorizontalRigidArea(20));
      panel.add(spacingBetweenBendsField);
      createCompoundBorder(panel, "Polyline_Routing", 0, 6, 5, 5);
      return panel;

   }

   /**
    * The two backward-edge modes become codes 0 and 1 in onApply.
    */
   protected JPanel makeBackwardEdgesPanel() {
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
      p.setAlignmentY(0.0F);

      minimizeBackwardEdgesRadioButton = createRadioButton("Minimize_Backward_Edges", MINIMIZE_BACKWARD_EDGES, 'k');
      optimizeForFeedbackFlowRadioButton = createRadioButton("Optimize_For_Feedback_Flow", OPTIMIZE_FOR_FEEDBACK_FLOW, 'z');
      ButtonGroup group = new ButtonGroup();
      group.add(minimizeBackwardEdgesRadioButton);
      group.add(optimizeForFeedbackFlowRadioButton);

      p.add(minimizeBackwardEdgesRadioButton);
      p.add(createVerticalRigidArea(5));
      p.add(optimizeForFeedbackFlowRadioButton);

      createCompoundBorder(p, "Backward_Edges", 0, 6, 5, 5);
      return p;
   }

   /**
    * Placed at the bottom of the first column under the glue added in init. It uses an empty
    * border, not a titled one.
    */
   protected JPanel makeMiscPanel() {
      JPanel p = createBoxLayoutPanel(false);
      p.setAlignmentX(0.0F);

      variableLevelSpacing = createCheckbox("Variable_Level_Spacing", 'v');
      undirected = createCheckbox("Undirected_Layout", 'n');

      p.add(variableLevelSpacing);
      p.add(createVerticalRigidArea(5));
      p.add(undirected);

      createEmptyBorder(p, 3, 2, 0, 0);
      return p;
   }

   /**
    * Sets the input dialog values specific to the Hierarchical layout service.
    *
    * @param input the new values, as a TSServiceInputData object.
    */
   public void setValues(TSServiceInputData input) {
      // The tailor reads the hierarchical settings for this graph from the given input. Each
      // getter below is mapped onto one control.
      TSHierarchicalLayoutInputTailor tailor = new TSHierarchicalLayoutInputTailor(input, getGraph());

      // level direction: 0 = left to right, 1 = bottom to top, 2 = right to left, otherwise top to bottom
      int levelDirection = tailor.getLevelDirection();
      if (levelDirection == 0) {
         orientationLeftToRight.setSelected(true);
      }
      else if (levelDirection == 1) {
         orientationBottomToTop.setSelected(true);
      }
      else if (levelDirection == 2) {
         orientationRightToLeft.setSelected(true);
      }
      else {
         orientationTopToBottom.setSelected(true);
      }
      // setSelected does not fire an ActionEvent, so the handler is called directly to relabel the
      // alignment buttons for the loaded orientation. It also calls activateButtons.
      onOrientationChanged();

      // level alignment: 0 = center, 1 = top, otherwise bottom
      int levelAlignment = tailor.getLevelAlignment();
      // Orientation was applied first, so a stored 1 selects the button already relabelled Left
      // when the orientation is left to right or right to left.
      if (levelAlignment == 0) {
         alignmentCenter.setSelected(true);
      }
      else if (levelAlignment == 1) {
         alignmentTop.setSelected(true);
      }
      else {
         alignmentBottom.setSelected(true);
      }

      // quality: 0 = draft, 1 = default, otherwise proof
      int quality = tailor.getQuality();
      if (quality == 0) {
         qualityDraftRadioButton.setSelected(true);
      }
      else if (quality == 1) {
         qualityDefaultRadioButton.setSelected(true);
      }
      else {
         qualityProofRadioButton.setSelected(true);
      }

      // The fields get Java's default text form of each number, and onApply parses them back
      // through processDoubleField.
      horizontalSpacingBetweenNodesField.setText(String.valueOf(tailor.getConstantHorizontalSpacingBetweenNodes()));
      verticalSpacingBetweenNodesField.setText(String.valueOf(tailor.getConstantVerticalSpacingBetweenNodes()));

      horizontalSpacingBetweenEdgesField.setText(String.valueOf(tailor.getHorizontalSpacingBetweenEdges()));
      verticalSpacingBetweenEdgesField.setText(String.valueOf(tailor.getVerticalSpacingBetweenEdges()));

      if (tailor.getOrthogonalRouting()) {
         routingOrthogonalRadioButton.setSelected(true);
      }
      else {
         routingPolylineRadioButton.setSelected(true);
      }
      // Called directly for the same reason as onOrientationChanged, so the edge, fix-size and
      // bend controls are enabled to match the loaded routing mode.
      onRoutingChanged();

      fixNodeSizesCheckBox.setSelected(tailor.getKeepNodeSizes());
      spacingBetweenBendsField.setText(String.valueOf(tailor.getEdgeSpacing()));

      // backward edge mode: 0 = minimize backward edges, otherwise optimize for feedback flow
      if (tailor.getBackwardEdgeMode() == 0) {
         // For example, a stored mode of 0 selects minimize, and 1 or any other value selects
         // optimize for feedback flow.
         minimizeBackwardEdgesRadioButton.setSelected(true);
      }
      else {
         optimizeForFeedbackFlowRadioButton.setSelected(true);
      }

      // The two misc check boxes take the stored booleans directly, with no code mapping.
      variableLevelSpacing.setSelected(tailor.getVariableLevelSpacing());
      undirected.setSelected(tailor.getUndirected());
   }

   /**
    * Reacts to orientation and routing changes and activates the buttons.
    *
    * @param e the action event.
    */
   public void actionPerformed(ActionEvent e) {
      // Routing is by prefix, not exact match, so one branch serves all four orientation commands
      // and another serves both routing commands. Any other command skips both branches.
      String action = e.getActionCommand();

      if (action.startsWith("ORIENTATION")) {
         onOrientationChanged();
      }
      else if (action.startsWith("ROUTING")) {
         onRoutingChanged();
      }
      // Runs after either branch and for every other command too. On an orientation change
      // activateButtons therefore runs twice, once inside onOrientationChanged.
      activateButtons();
   }

   protected void onOrientationChanged() {
      // For the two horizontal orientations, Top and Bottom are renamed Left and Right and given
      // new mnemonics. The other two orientations restore the original text and mnemonics. A space
      // is prepended to each translated label.
      if (orientationLeftToRight.isSelected() || orientationRightToLeft.isSelected()) {
         alignmentTop.setText(" " + translateText("Left"));
         alignmentTop.setMnemonic('f');
         alignmentBottom.setText(" " + translateText("Right"));
         alignmentBottom.setMnemonic('h');
      }
      else {
         alignmentTop.setText(" " + translateText("Top"));
         alignmentTop.setMnemonic('o');
         alignmentBottom.setText(" " + translateText("Bottom"));
         alignmentBottom.setMnemonic('m');
      }
      activateButtons();
   }

   protected void onRoutingChanged() {
      // Orthogonal routing uses the two edge-spacing fields and the fix-size box, while polyline
      // uses only the bend spacing field. Exactly one side is enabled at a time.
      if (routingOrthogonalRadioButton.isSelected()) {
         enable(horizontalSpacingBetweenEdgesField);
         enable(verticalSpacingBetweenEdgesField);
         enable(fixNodeSizesCheckBox);
         disable(spacingBetweenBendsField);
      }
      else {
         disable(horizontalSpacingBetweenEdgesField);
         disable(verticalSpacingBetweenEdgesField);
         disable(fixNodeSizesCheckBox);
         enable(spacingBetweenBendsField);
      }
   }

   /**
    * Updates the graph configuration according to dialog choices.
    */
   public void onApply() {
      // The parent's apply runs first, then each setting is written. The codes here must stay the
      // inverse of those read in setValues.
      super.onApply();
      int levelDirection;
      if (orientationLeftToRight.isSelected()) {
         levelDirection = 0;
      }
      else if (orientationBottomToTop.isSelected()) {
         levelDirection = 1;
      }
      else if (orientationRightToLeft.isSelected()) {
         levelDirection = 2;
      }
      else {
         // Top to bottom is written as 3, and setValues reads any value other than 0, 1 or 2 back
         // as top to bottom. For example, Bottom_To_Top gives 1, which setValues maps back to the
         // same button.
         levelDirection = 3;
      }
      processChoices("layout:hierarchical:graph:levelDirection", levelDirection);


      int levelAlignment;
      if (alignmentCenter.isSelected()) {
         levelAlignment = 0;
      }
      else if (alignmentTop.isSelected()) {
         levelAlignment = 1;
      }
      else {
         // Bottom is the fallback and is written as 2, matching setValues, which reads anything
         // but 0 or 1 as bottom.
         levelAlignment = 2;
      }
      processChoices("layout:hierarchical:graph:levelAlignment", levelAlignment);

      int quality;
      if (qualityDraftRadioButton.isSelected()) {
         quality = 0;
      }
      else if (qualityDefaultRadioButton.isSelected()) {
         quality = 1;
      }
      else {
         quality = 2;
      }
      processChoices("layout:hierarchical:graph:quality", quality);

      // All four spacing fields are written whatever the routing mode, including those that
      // onRoutingChanged disabled.
      processDoubleField("layout:hierarchical:graph:constantVerticalSpacingBetweenNodes", verticalSpacingBetweenNodesField);
      processDoubleField("layout:hierarchical:graph:constantHorizontalSpacingBetweenNodes", horizontalSpacingBetweenNodesField);
      processDoubleField("layout:hierarchical:graph:horizontalSpacingBetweenEdges", horizontalSpacingBetweenEdgesField);
      processDoubleField("layout:hierarchical:graph:verticalSpacingBetweenEdges", verticalSpacingBetweenEdgesField);

      // Boolean form of processChoices: true when orthogonal is selected, false for polyline.
      processChoices("layout:hierarchical:graph:orthogonalRouting", routingOrthogonalRadioButton.isSelected());

      processCheckbox("layout:hierarchical:graph:keepNodeSizes", fixNodeSizesCheckBox);

      processDoubleField("layout:hierarchical:graph:edgeSpacing", spacingBetweenBendsField);

      int backwardEdgeMode;
      if (minimizeBackwardEdgesRadioButton.isSelected()) {
         backwardEdgeMode = 0;
      }
      else {
         // Optimize for feedback flow is written as 1; setValues reads any nonzero mode back as
         // this choice.
         backwardEdgeMode = 1;
      }
      processChoices("layout:hierarchical:graph:backwardEdgeMode", backwardEdgeMode);
      processCheckbox("layout:hierarchical:graph:variableLevelSpacing", variableLevelSpacing);
      processCheckbox("layout:hierarchical:graph:undirected", undirected);
   }

   /**
    * Gets the hierarchical layout style identifier.
    *
    * @return the hierarchical layout style identifier.
    */
   public int getLayoutStyle() {
      // A fixed style identifier for this tab, independent of any dialog state.
      return 1;
   }
}
