/*
 * Shows a dialog for editing the drawing preferences of one Swing canvas. Its fields are loaded
 * from that canvas's preference data, and Apply writes them back. The constructors build every
 * panel through init, which fills the fields by calling onReset. The target canvas can then be
 * changed with setCanvas, or follow a canvas pool's active canvas through setCanvasPool and
 * activeCanvasChanged. Button commands are routed through actionPerformed, and edits in fields or
 * checkboxes enable Apply and Reset. setValues (read) and onApply (write) must cover the same
 * preference keys, and swingCanvas and preferenceData are always set together or cleared together.
 */
package com.ralrotro.application.swing.preference;

import com.ralrotro.application.swing.dialog.TSEButtonKeyListener;
import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.application.swing.dialog.TSUnsignedIntegerField;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.canvas.swing.TSBaseSwingCanvasPreferenceTailor;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graphicaldrawing.event.TSEEventManager;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.TSSwingCanvasPool;
import com.ralrotro.interactive.swing.TSSwingCanvasPoolListener;
import com.ralrotro.util.event.TSBaseEventManager;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.PreferenceRegistry;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Acts as its own listener for three things: pool changes, button and checkbox actions, and key
 * presses in the numeric fields. Every widget it creates registers this dialog, so all edits come
 * back to actionPerformed or the key methods.
 */
public class TSEDrawingPreferencesDialog
        extends JDialog
        implements TSSwingCanvasPoolListener, ActionListener, KeyListener {

    /**
     * Preference data of the current canvas. Apply writes into it and Reset reads from it. It is
     * null whenever swingCanvas is null.
     */
    TSPreferenceData preferenceData;
    JPanel mainPanel;
    JPanel buttonPanel;
    JButton okButton;
    JButton cancelButton;
    JButton applyButton;
    JButton resetButton;
    JButton defaultsButton;
    Window owner;
    /**
     * Canvas whose preferences are edited. Reset, Apply and Defaults do nothing to the fields
     * while it is null.
     */
    TSSwingCanvas swingCanvas;
    /**
     * Pool this dialog listens to. It is null when the dialog was built for a single canvas.
     */
    TSSwingCanvasPool canvasPool;
    TSEResourceBundleWrapper labels;
    /**
     * Colour applied to labels and border titles by the factory methods below. It must be set
     * before init runs to take effect.
     */
    Color labelColor = Color.black;
    /**
     * Shared font for labels, checkboxes and border titles. The constructor assigns it before init
     * so the factory methods never see null.
     */
    Font font;

    JCheckBox autoHide;
    JCheckBox tooltips;
    TSUnsignedDoubleField maxZoomPercentField;
    TSUnsignedDoubleField minZoomPercentField;
    TSUnsignedIntegerField undoLimitField;
    JCheckBox inPlaceEditing;
    JCheckBox partialSelection;
    JCheckBox opaqueMovement;
    TSUnsignedIntegerField hitToleranceField;
    TSUnsignedDoubleField reconnectEdgeSensitivityField;
    TSUnsignedDoubleField interactiveZoomSensitivityField;
    TSUnsignedDoubleField panningSensitivityField;
    TSUnsignedIntegerField tripDurationField;
    TSUnsignedIntegerField blinkDurationField;
    TSUnsignedIntegerField frameCountField;
    JCheckBox geometricAdjustment;
    JCheckBox compressMetaEdges;


    /**
     * Builds the dialog with no canvas, then attaches it to the pool, which sets the pool's active
     * canvas as the target.
     */
    public TSEDrawingPreferencesDialog(Frame owner,
                                       String title,
                                       TSSwingCanvasPool canvasPool) {
        // The null is cast so the compiler can choose between the two three-argument constructors,
        // which differ only in their last parameter type.
        this(owner,
             title,
             (TSSwingCanvas)null);
        setCanvasPool(canvasPool);
    }

    /**
     * Builds the dialog for a fixed canvas, which may be null. The canvas and its data are stored
     * before init, because init ends with onReset, and onReset needs them to fill the fields.
     */
    public TSEDrawingPreferencesDialog(Frame owner,
                                       String title,
                                       TSSwingCanvas canvas) {
        super(owner, title);
        this.owner = owner;

        if (canvas != null) {
            preferenceData =
                    ((TSBaseSwingCanvas)canvas).getPreferenceData();
            swingCanvas = canvas;
        }
        // Font and labels must exist before init, since every label and border title is created
        // with them.
        font = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
        labels = TSEResourceBundleWrapper.getSystemLabelBundle();
        init();
        // pack sizes the window from the content pane's preferred size, which init sets by hand
        // because the pane has no layout manager.
        pack();
        setLocationRelativeTo(owner);
    }

    public TSSwingCanvasPool getCanvasPool() {
        return canvasPool;
    }

    /**
     * Moves this dialog's listener from the old pool to the new one, so events from a replaced
     * pool are no longer received. When newPool is null the current canvas is left unchanged.
     */
    public void setCanvasPool(TSSwingCanvasPool newPool) {
        if (canvasPool != null) {
            canvasPool.removeListener(this);
        }

        canvasPool = newPool;

        if (canvasPool != null) {
            canvasPool.addListener(this);
            // Takes the pool's current active canvas right away rather than waiting for the next
            // change event.
            setCanvas(canvasPool.getActiveCanvas());
        }
    }

    /**
     * Follows the active canvas only for events from the pool currently attached, and ignores any
     * other pool that still calls in.
     */
    public void activeCanvasChanged(TSSwingCanvasPool manager,
                                    TSSwingCanvas oldValue,
                                    TSSwingCanvas newValue) {
        if (manager == getCanvasPool()) {
            setCanvas(newValue);
        }
    }

    /**
     * Builds the button panel before the main panel. createButtonPanel calls deactivateButtons,
     * and the final onReset needs all five buttons to exist.
     */
    protected void init() {
        UIManager.put("Button.showMnemonics", Boolean.TRUE);
        labels = TSEResourceBundleWrapper.getSystemLabelBundle();
        buttonPanel = createButtonPanel();
        mainPanel = createMainPanel();

        Container cp = getContentPane();
        Dimension mainSize = mainPanel.getPreferredSize();
        Dimension buttonSize = buttonPanel.getPreferredSize();
        // The panels are placed by hand with a 6-pixel margin. Example: main 500x300 and buttons
        // 400x30 give maxWidth 500. Main then sits at (6,6) and buttons at (6,318), leaving a
        // 12-pixel gap, and the pane's preferred size is 512 wide by 300+30+30 = 360 high.
        int border = 6;
        // Both panels get the wider of the two widths so their edges line up.
        int maxWidth = (int) Math.max(mainSize.getWidth(), buttonSize.getWidth());

        mainPanel.setBounds(border,
                            border,
                            maxWidth,
                            (int) mainSize.getHeight());

        buttonPanel.setBounds(border,
                              (3 * border) + (int)mainSize.getHeight(),
                              maxWidth,
                              (int) buttonSize.getHeight());

        ((JPanel) cp).setPreferredSize(new Dimension((2 * border) + maxWidth,
                                   (5 * border) +
                                   (int) mainSize.getHeight() + (int) buttonSize.getHeight()));
        // With no layout manager, the setBounds calls above are the only positioning. Changing a
        // panel's content therefore needs these numbers recomputed.
        cp.setLayout(null);

        cp.add(mainPanel);
        cp.add(buttonPanel);
        // Loads the current canvas values into the freshly built fields and disables Apply and
        // Reset.
        onReset();
        addKeyListener(new TSEButtonKeyListener(this, this));
        // Closing only hides the dialog, so the same instance and its fields are reused when it is
        // shown again.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            private final TSEDrawingPreferencesDialog dialog;

            {
                dialog = TSEDrawingPreferencesDialog.this;
            }

            // Discards unapplied edits when the window is closed, so reopening shows the stored
            // values.
            public void windowClosing(WindowEvent e) {
                dialog.onReset();
            }
        });
    }

    /**
     * Copies every edited preference from data into its widget, without writing anything back. The
     * boolean true on the two zoom keys shows them as percentages.
     */
    public void setValues(TSPreferenceData data) {

        // Canvas
        setValue(autoHide, PreferenceKeys.BASE_SWING_CANVAS_AUTO_HIDE_SCROLL_BARS, data);
        setValue(tooltips, PreferenceKeys.SWING_CANVAS_TOOLTIPS_ENABLED, data);
        setValue(maxZoomPercentField, PreferenceKeys.BASE_SWING_CANVAS_MAXIMUM_ZOOM_LEVEL, true, data);
        setValue(minZoomPercentField, PreferenceKeys.BASE_SWING_CANVAS_MINIMUM_ZOOM_LEVEL, true, data);
        setValue(undoLimitField, PreferenceKeys.INTERACTIVE_UNDO_LIMIT, data);

        // Complexity
        setValue(compressMetaEdges, PreferenceKeys.EDITING_COMMAND_COMPRESS_META_EDGES, data);
        setValue(geometricAdjustment, PreferenceKeys.EDITING_COMMAND_APPLY_GEOMETRIC_ADJUSTMENT, data);

        // Tools
        setValue(inPlaceEditing, PreferenceKeys.TOOL_NESTED_GRAPH_INTERACTION_ENABLED, data);
        setValue(partialSelection, PreferenceKeys.VIEWING_TOOL_PARTIAL_SELECTION, data);
        // This key is given as a literal instead of a PreferenceKeys constant. It still needs the
        // category:name form that getPreferenceHelper splits on.
        setValue(opaqueMovement, "rendering:opaqueMovement", data);
        setValue(hitToleranceField, PreferenceKeys.INTERACTIVE_HIT_TOLERANCE, data);
        setValue(reconnectEdgeSensitivityField, PreferenceKeys.EDITING_TOOL_RECONNECT_EDGE_SENSITIVITY, data);
        setValue(interactiveZoomSensitivityField, PreferenceKeys.VIEWING_TOOL_INTERACTIVE_ZOOM_SENSITIVITY, data);
        setValue(panningSensitivityField, PreferenceKeys.VIEWING_TOOL_PANNING_SENSITIVITY, data);
        setValue(tripDurationField, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_SPEED, data);
        setValue(blinkDurationField, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_BLINK_DURATION, data);
        setValue(frameCountField, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_FRAME_INTERVAL, data);
    }

    /**
     * Reads a boolean through the registry chosen by the key's category and ticks the checkbox to
     * match.
     */
    public void setValue(JCheckBox button,
                         String preferenceName,
                         TSPreferenceData data) {
        button.setSelected(
                getPreferenceHelper(preferenceName).readBoolean(
                        data,
                        null,
                        preferenceName));
    }

    /**
     * Shows the stored integer as decimal text in the field.
     */
    public void setValue(TSUnsignedIntegerField field,
                         String preferenceName,
                         TSPreferenceData data) {
        field.setText(String.valueOf(getPreferenceHelper(preferenceName).readInt(
                data, null, preferenceName)));
    }

    public void setValue(TSUnsignedDoubleField field,
                         String preferenceName,
                         TSPreferenceData data) {
        setValue(field, preferenceName, false, data);
    }

    /**
     * With displayAsPercent the stored ratio is scaled by 100 for display. For example, 1.5 is
     * shown as "150.0" and 0.01 as "1.0". process with convertToRatio divides by 100 again on
     * Apply.
     */
    private void setValue(TSUnsignedDoubleField field,
                          String preferenceName,
                          boolean displayAsPercent,
                          TSPreferenceData data) {
        double value =
                getPreferenceHelper(preferenceName).readDouble(
                        data,
                        null,
                        preferenceName);
        field.setText(
                String.valueOf(displayAsPercent ? value * 100d : value));
    }

    /**
     * Finds the registry that reads a key. The text before the first colon is the category, for
     * example "rendering" in "rendering:opaqueMovement". That category is looked up in the
     * registry's preference-file map. It returns null when no file is mapped for the category.
     */
    private PreferenceRegistry getPreferenceHelper(String preferenceName) {
        PreferenceRegistry helper = null;
        // A key without a colon makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String categoryName = preferenceName.substring(0, preferenceName.indexOf(":"));
        String helperName = (String) PreferenceRegistry.getPreferenceFiles().get(categoryName);
        if (helperName != null) {
            helper = PreferenceRegistry.getInstance(helperName);
        }
        return helper;
    }

    /**
     * Lays out the canvas and complexity boxes stacked on the left and the tools box on the right,
     * separated by 6 pixels.
     */
    protected JPanel createMainPanel() {
        JPanel mainPanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
        JPanel leftPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
        JPanel canvasPanel = createCanvasPanel();
        JPanel toolsPanel = createToolsPanel();
        JPanel complexityPanel = createComplexityPanel();
        // The two stacked boxes are fixed to one width so their borders line up. This must happen
        // before they are added, while their preferred sizes reflect their own content.
        List normalizeWidthComponents = new LinkedList();
        normalizeWidthComponents.add(canvasPanel);
        normalizeWidthComponents.add(complexityPanel);
        normalizeComponentWidths(normalizeWidthComponents);

        leftPanel.add(canvasPanel);
        leftPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        leftPanel.add(complexityPanel);
        mainPanel.add(leftPanel);

        mainPanel.add(Box.createRigidArea(new Dimension(6, 0)));
        mainPanel.add(toolsPanel);
        return mainPanel;
    }

    /**
     * Builds the Canvas box: two checkboxes above a label column and a field column for the zoom
     * limits and undo limit. Each label is tied to its field so its mnemonic moves focus there.
     */
    protected JPanel createCanvasPanel() {
        JPanel panel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
        autoHide = createCheckbox("Auto_Hide_Scroll_Bars", "autoHide", 's');
        tooltips = createCheckbox("Show_Tooltips", "tooltips", 't');

        JLabel minZoomPercentLabel = createLabel("Min_Zoom_Percent:");
        JLabel maxZoomPercentLabel = createLabel("Max_Zoom_Percent:");
        JLabel undoLimitLabel = createLabel("Undo_Limit:");
        // Zoom fields are edited as percentages, from 1e-06 to 20000. Stored values are these
        // numbers divided by 100.
        maxZoomPercentField = createDoubleField(5, 1e-06, 20000.0);
        minZoomPercentField = createDoubleField(5, 1e-06, 20000.0);
        // This overload takes a column count and a single number, unlike the range-taking overload
        // used for the other integer fields.
        undoLimitField = createIntegerField(5, 4);

        maxZoomPercentLabel.setLabelFor(maxZoomPercentField);
        maxZoomPercentLabel.setDisplayedMnemonic('x');
        minZoomPercentLabel.setLabelFor(minZoomPercentField);
        minZoomPercentLabel.setDisplayedMnemonic('z');
        undoLimitLabel.setLabelFor(undoLimitField);
        undoLimitLabel.setDisplayedMnemonic('u');

        JPanel zoomAndUndoPanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
        JPanel zoomAndUndoLabelPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
        JPanel zoomAndUndoFieldPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);

        zoomAndUndoLabelPanel.add(maxZoomPercentLabel);
        zoomAndUndoLabelPanel.add(Box.createRigidArea(new Dimension(0, 9)));
        zoomAndUndoLabelPanel.add(minZoomPercentLabel);
        zoomAndUndoLabelPanel.add(Box.createRigidArea(new Dimension(0, 9)));
        zoomAndUndoLabelPanel.add(undoLimitLabel);

        zoomAndUndoFieldPanel.add(maxZoomPercentField);
        zoomAndUndoFieldPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        zoomAndUndoFieldPanel.add(minZoomPercentField);
        zoomAndUndoFieldPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        zoomAndUndoFieldPanel.add(undoLimitField);

        zoomAndUndoPanel.add(zoomAndUndoLabelPanel);
        zoomAndUndoPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        zoomAndUndoPanel.add(zoomAndUndoFieldPanel);

        panel.add(autoHide);
        panel.add(Box.createRigidArea(new Dimension(0, 5)));
        panel.add(tooltips);
        panel.add(Box.createRigidArea(new Dimension(0, 5)));
        panel.add(zoomAndUndoPanel);

        // The empty border inside the title adds padding of 0 top, 6 left, 5 bottom and 5 right.
        createCompoundBorder(panel, "Canvas", 0, 6, 5, 5);
        return panel;
    }

    /**
     * Builds the Complexity box with two checkboxes. Their action commands are their untranslated
     * resource keys, so toggling them falls through to activateButtons.
     */
    protected JPanel createComplexityPanel() {
        JPanel panel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
        geometricAdjustment = createCheckbox("Geometric_Adjustment", 'g');
        compressMetaEdges = createCheckbox("Compress_Meta_Edges", 'c');

        panel.add(compressMetaEdges);
        panel.add(Box.createRigidArea(new Dimension(0, 5)));
        panel.add(geometricAdjustment);

        createCompoundBorder(panel, "Complexity", 0, 6, 6, 6);
        return panel;
    }

    /**
     * Builds the Edge Navigation box. It is nested inside the Tools box and fills the three
     * link-navigation fields.
     */
    protected JPanel createEdgeNavigationPanel() {
        JLabel tripDurationLabel = createLabel("Trip_Duration:");
        JLabel blinkDurationLabel = createLabel("Blink_Duration:");
        JLabel frameCountLabel = createLabel("Frame_Count:");
        // Accepted ranges are 0 to 20000 for the two durations and 1 to 200 for the frame count.
        tripDurationField = createIntegerField(5, 0, 20000);
        blinkDurationField = createIntegerField(5, 0, 20000);
        frameCountField = createIntegerField(5, 1, 200);

        tripDurationLabel.setLabelFor(tripDurationField);
        tripDurationLabel.setDisplayedMnemonic('n');
        blinkDurationLabel.setLabelFor(blinkDurationField);
        blinkDurationLabel.setDisplayedMnemonic('b');
        frameCountLabel.setLabelFor(frameCountField);
        frameCountLabel.setDisplayedMnemonic('f');

        JPanel edgeNavigationPanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
        JPanel labelGroupPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
        JPanel fieldGroupPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);

        labelGroupPanel.add(tripDurationLabel);
        labelGroupPanel.add(Box.createRigidArea(new Dimension(0, 9)));
        labelGroupPanel.add(blinkDurationLabel);
        labelGroupPanel.add(Box.createRigidArea(new Dimension(0, 9)));
        labelGroupPanel.add(frameCountLabel);

        fieldGroupPanel.add(tripDurationField);
        fieldGroupPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        fieldGroupPanel.add(blinkDurationField);
        fieldGroupPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        fieldGroupPanel.add(frameCountField);

        edgeNavigationPanel.add(labelGroupPanel);
        // Glue plus a 20-pixel strut keeps at least 20 pixels between the label and field columns
        // and lets extra width go between them.
        edgeNavigationPanel.add(Box.createHorizontalGlue());
        edgeNavigationPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        edgeNavigationPanel.add(fieldGroupPanel);

        createCompoundBorder(edgeNavigationPanel, "Edge_Navigation", 0, 6, 5, 5);
        return edgeNavigationPanel;
    }

    /**
     * Builds the Tools box. It stacks three checkboxes, then a labelled column of sensitivity
     * fields, then the edge navigation box, so it is taller than either box on the left.
     */
    protected JPanel createToolsPanel() {
        JPanel panel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
        inPlaceEditing = createCheckbox("In_Place_Text_Editing", 'i');
        partialSelection = createCheckbox("Partial_Selection", 'p');
        opaqueMovement = createCheckbox("Opaque_Movement", 'o');
        JLabel edgeSelectionSensitivityLabel = createLabel("Edge_Hit_Tolerance:");
        JLabel reconnectEdgeSensitivityLabel = createLabel("Reconnect_Edge_Sensitivity:");
        JLabel interactiveZoomSensitivityLabel = createLabel("Interactive_Zoom_Sensitivity:");
        JLabel panningSensitivityLabel = createLabel("Panning_Sensitivity:");
        // The hit tolerance is an integer from 0 to 1000. The three sensitivities are decimals
        // with upper bounds of 40, 2000 and 20.
        hitToleranceField = createIntegerField(5, 0, 1000);
        reconnectEdgeSensitivityField = createDoubleField(5, 0.0, 40.0);
        interactiveZoomSensitivityField = createDoubleField(5, 0.0, 2000.0);
        panningSensitivityField = createDoubleField(5, 0.0, 20.0);

        edgeSelectionSensitivityLabel.setLabelFor(hitToleranceField);
        edgeSelectionSensitivityLabel.setDisplayedMnemonic('h');
        reconnectEdgeSensitivityLabel.setLabelFor(reconnectEdgeSensitivityField);
        reconnectEdgeSensitivityLabel.setDisplayedMnemonic('v');
        interactiveZoomSensitivityLabel.setLabelFor(interactiveZoomSensitivityField);
        interactiveZoomSensitivityLabel.setDisplayedMnemonic('e');
        panningSensitivityLabel.setLabelFor(panningSensitivityField);
        panningSensitivityLabel.setDisplayedMnemonic('y');

        JPanel edgeNavigationPanel = createEdgeNavigationPanel();

        // Create a panel for the sensitivity settings
        JPanel sensitivitySettingsPanel = createBoxLayoutPanel(BoxLayout.X_AXIS);

        JPanel sensitivityLabelsPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
        sensitivityLabelsPanel.add(edgeSelectionSensitivityLabel);
        sensitivityLabelsPanel.add(Box.createRigidArea(new Dimension(0, 9)));
        sensitivityLabelsPanel.add(reconnectEdgeSensitivityLabel);
        sensitivityLabelsPanel.add(Box.createRigidArea(new Dimension(0, 9)));
        sensitivityLabelsPanel.add(interactiveZoomSensitivityLabel);
        sensitivityLabelsPanel.add(Box.createRigidArea(new Dimension(0, 9)));
        sensitivityLabelsPanel.add(panningSensitivityLabel);

        JPanel sensitivityFieldsPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
        sensitivityFieldsPanel.add(hitToleranceField);
        sensitivityFieldsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        sensitivityFieldsPanel.add(reconnectEdgeSensitivityField);
        sensitivityFieldsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        sensitivityFieldsPanel.add(interactiveZoomSensitivityField);
        sensitivityFieldsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        sensitivityFieldsPanel.add(panningSensitivityField);

        sensitivitySettingsPanel.add(sensitivityLabelsPanel);
        sensitivitySettingsPanel.add(Box.createHorizontalGlue());
        sensitivitySettingsPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        sensitivitySettingsPanel.add(sensitivityFieldsPanel);

        panel.add(inPlaceEditing);
        panel.add(Box.createRigidArea(new Dimension(0, 5)));
        panel.add(partialSelection);
        panel.add(Box.createRigidArea(new Dimension(0, 5)));
        panel.add(opaqueMovement);
        panel.add(Box.createRigidArea(new Dimension(0, 5)));
        panel.add(sensitivitySettingsPanel);
        panel.add(Box.createRigidArea(new Dimension(0, 5)));
        panel.add(edgeNavigationPanel);

        createCompoundBorder(panel, "Tools", 0, 6, 5, 5);
        return panel;
    }

    /**
     * Builds the OK, Cancel, Apply, Reset and Defaults buttons. Their action commands are the
     * strings actionPerformed compares against, so a command changed here must also be changed
     * there.
     */
    public JPanel createButtonPanel() {
        JPanel panel = new JPanel();
        okButton = new JButton(labels.getStringSafely("OK"));
        okButton.setActionCommand("ok");
        okButton.addActionListener(this);
        cancelButton = new JButton(labels.getStringSafely("Cancel"));
        cancelButton.setActionCommand("cancel");
        cancelButton.addActionListener(this);
        applyButton = new JButton(labels.getStringSafely("Apply"));
        applyButton.setActionCommand("apply");
        applyButton.addActionListener(this);
        applyButton.setMnemonic('a');
        resetButton = new JButton(labels.getStringSafely("Reset"));
        resetButton.setActionCommand("reset");
        resetButton.addActionListener(this);
        resetButton.setMnemonic('r');
        defaultsButton = new JButton(labels.getStringSafely("Defaults"));
        defaultsButton.setActionCommand("defaults");
        defaultsButton.addActionListener(this);
        defaultsButton.setMnemonic('d');
        // Starts with Apply and Reset disabled, since nothing has been edited yet.
        deactivateButtons();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setAlignmentX(0.0F);
        List buttons = new Vector();
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttons.add(applyButton);
        buttons.add(resetButton);
        buttons.add(defaultsButton);
        // All five buttons get the widest button's width, whatever the translated label lengths.
        normalizeComponentWidths(buttons);
        panel.add(Box.createRigidArea(new Dimension(12, 0)));
        // The glue absorbs extra width on the left, pushing the buttons to the right edge.
        panel.add(Box.createHorizontalGlue());
        panel.add(okButton);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        panel.add(cancelButton);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        panel.add(applyButton);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        panel.add(resetButton);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        panel.add(defaultsButton);
        return panel;
    }

    /**
     * Works in two passes. The first finds the largest preferred width. The second pins each
     * component's preferred, minimum and maximum size to that width and its own preferred height,
     * so BoxLayout cannot stretch or shrink it. Example: widths 60, 80 and 75 all become 80. It
     * returns that width, or -1 for a null or empty list. Every element must be a JComponent.
     */
    protected int normalizeComponentWidths(List normalizeWidthComponents) {
        int maxWidth = -1;

        if (normalizeWidthComponents != null) {

            Iterator it = normalizeWidthComponents.iterator();
            JComponent component;

            while (it.hasNext()) {
                component = (JComponent) it.next();
                maxWidth = (int)Math.max(component.getPreferredSize().getWidth(), maxWidth);
            }

            it = normalizeWidthComponents.iterator();

            Dimension componentDimension;

            while (it.hasNext()) {
                component = (JComponent) it.next();

                componentDimension =
                    new Dimension(maxWidth,
                                  (int)component.getPreferredSize().getHeight());
                component.setPreferredSize(componentDimension);
                component.setMinimumSize(componentDimension);
                component.setMaximumSize(componentDimension);
            }
        }

        return maxWidth;
    }

    /**
     * Zero X and Y alignment makes children of a BoxLayout line up at their left or top edge.
     * Mixed alignments would offset them.
     */
    public JPanel createBoxLayoutPanel(int layout) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, layout));
        panel.setAlignmentX(0.0F);
        panel.setAlignmentY(0.0F);
        return panel;
    }

    /**
     * Uses the untranslated title as the action command.
     */
    public JCheckBox createCheckbox(String title, char mnemonic) {
        return createCheckbox(title, title, mnemonic);
    }

    /**
     * The title is translated, then prefixed with a space here and again in the constructor, so
     * each checkbox label starts with two spaces. The border is removed so the box lines up with
     * the labels beside it.
     */
    public JCheckBox createCheckbox(String title, String actionCommand, char mnemonic) {
        title = translateText(title);
        title = " " + title;
        JCheckBox checkbox = new JCheckBox(" " + title);
        checkbox.setFont(font);
        checkbox.setActionCommand(actionCommand);
        // Toggling a checkbox reaches actionPerformed with a command matching no button, which
        // enables Apply and Reset.
        checkbox.addActionListener(this);
        checkbox.setAlignmentX(0.0F);
        checkbox.setAlignmentY(0.0F);
        checkbox.setBorder(null);
        checkbox.setMnemonic(mnemonic);
        return checkbox;
    }

    public JLabel createLabel(String title) {
        title = translateText(title);
        JLabel label = new JLabel(title);
        label.setFont(font);
        label.setForeground(labelColor);
        label.setAlignmentX(0.0F);
        label.setAlignmentY(0.0F);
        return label;
    }

    /**
     * Each field factory caps the maximum size at the preferred size, so BoxLayout keeps the
     * column width. It also registers this dialog for keystrokes that enable Apply and Reset.
     */
    public TSUnsignedIntegerField createIntegerField(int columns,
                                                   int initialValue) {
        TSUnsignedIntegerField field =
                new TSUnsignedIntegerField(columns, initialValue);
        field.setMaximumSize(field.getPreferredSize());
        field.addKeyListener(this);
        field.setAlignmentX(0.0F);
        field.setAlignmentY(0.0F);
        return field;
    }

    public TSUnsignedIntegerField createIntegerField(int columns,
                                                   int rangeStart, int rangeEnd) {
        TSUnsignedIntegerField field =
                new TSUnsignedIntegerField(columns, rangeStart, rangeEnd);
        field.setMaximumSize(field.getPreferredSize());
        field.addKeyListener(this);
        field.setAlignmentX(0.0F);
        field.setAlignmentY(0.0F);
        return field;
    }

    public TSUnsignedDoubleField createDoubleField(int columns,
                                                   double rangeStart, double rangeEnd) {
        TSUnsignedDoubleField field =
                new TSUnsignedDoubleField(columns, rangeStart, rangeEnd);
        field.setMaximumSize(field.getPreferredSize());
        field.addKeyListener(this);
        field.setAlignmentX(0.0F);
        field.setAlignmentY(0.0F);
        return field;
    }

    /**
     * Sets a plain titled border. The casts are valid because createTitledBorder returns a
     * TitledBorder.
     */
    public void createBorder(JPanel panel, String title) {
        panel.setBorder(BorderFactory.createTitledBorder(translateText(title)));
        ((TitledBorder) panel.getBorder()).setTitleColor(labelColor);
        ((TitledBorder) panel.getBorder()).setTitleFont(font);
    }

    /**
     * Wraps a titled border around an empty border, so the given padding sits between the title
     * frame and the panel content.
     */
    public void createCompoundBorder(JPanel panel, String title, int top, int left, int bottom, int right) {
        TitledBorder titledBorder =
                BorderFactory.createTitledBorder(translateText(title));
        titledBorder.setTitleColor(labelColor);
        titledBorder.setTitleFont(font);
        panel.setBorder(BorderFactory.createCompoundBorder(titledBorder,
                                                           BorderFactory.createEmptyBorder(top, left, bottom, right)));
    }

    /**
     * Looks up text in the label bundle unless it is empty or parses as an int. Example: "12" and
     * "" are returned unchanged, while "Canvas" is replaced by the bundle's entry for that key.
     */
    public String translateText(String text) {
        boolean isInteger = true;

        try {
            Integer.parseInt(text);
        }
        catch (Exception exception) {
            isInteger = false;
        }

        if (!text.equals("") && !isInteger) {
            text = labels.getStringSafely(text);
        }

        return text;
    }

    /**
     * Dispatches on the action command. OK hides the dialog, then applies. Cancel hides, then
     * reloads the stored values. Apply, Reset and Defaults run their handlers without hiding. Any
     * other command comes from a checkbox and only enables Apply and Reset.
     */
    public void actionPerformed(ActionEvent actionevent) {
        String actionCommand = actionevent.getActionCommand();

        if (actionCommand.equals("ok")) {
            setVisible(false);
            onApply();
        } else if (actionCommand.equals("cancel")) {

            setVisible(false);
            onReset();
        } else if (actionCommand.equals("apply")) {
            onApply();
        } else if (actionCommand.equals("reset")) {
            onReset();
        } else if (actionCommand.equals("defaults")) {
            onDefaults();
        } else {
            activateButtons();
        }
    }

    /**
     * Any key pressed or typed in a numeric field counts as an edit, even one that leaves the
     * value unchanged.
     */
    public void keyPressed(KeyEvent keyevent) {
        activateButtons();
    }

    public void keyTyped(KeyEvent keyevent) {
        activateButtons();
    }

    public void keyReleased(KeyEvent keyevent) {

    }

    /**
     * Writes every field into the current canvas's preference data. It does nothing when no canvas
     * is set. The event manager's context and coalesce flag are saved, overridden for the batch of
     * writes, and restored afterwards.
     */
    public void onApply() {
        if (getCanvas() != null) {
            TSBaseEventManager eventManager =
                    (TSBaseEventManager) ((TSEEventManager) ((TSGraphManager)
                                                  ((TSBaseSwingCanvas) getCanvas()).getGraphManager())
                    .getEventManager());
            int context = eventManager.getContext();
            eventManager.setContext(19);
            boolean coalesce = eventManager.isCoalesce();
            eventManager.setCoalesce(true);
            process(autoHide, PreferenceKeys.BASE_SWING_CANVAS_AUTO_HIDE_SCROLL_BARS);
            process(tooltips, PreferenceKeys.SWING_CANVAS_TOOLTIPS_ENABLED);

            // The minimum is written before the maximum so the tailor below sees both new values.
            process(minZoomPercentField, PreferenceKeys.BASE_SWING_CANVAS_MINIMUM_ZOOM_LEVEL, true);
            process(maxZoomPercentField, PreferenceKeys.BASE_SWING_CANVAS_MAXIMUM_ZOOM_LEVEL, true);

            // The tailor reads the zoom limits just stored. If the minimum exceeds the maximum,
            // the minimum field is copied from the maximum and written again. Example: min 300 and
            // max 200 are stored as 3.0 and 2.0. The min field then shows "200" and both limits
            // become 2.0.
            TSBaseSwingCanvasPreferenceTailor tailor = new TSBaseSwingCanvasPreferenceTailor(preferenceData);

            if (tailor.getMinimumZoomLevel() > tailor.getMaximumZoomLevel()) {
                minZoomPercentField.setText(maxZoomPercentField.getText());
                process(minZoomPercentField, PreferenceKeys.BASE_SWING_CANVAS_MINIMUM_ZOOM_LEVEL, true);
            }

            process(undoLimitField, PreferenceKeys.INTERACTIVE_UNDO_LIMIT);
            process(compressMetaEdges, PreferenceKeys.EDITING_COMMAND_COMPRESS_META_EDGES);
            process(geometricAdjustment, PreferenceKeys.EDITING_COMMAND_APPLY_GEOMETRIC_ADJUSTMENT);
            process(inPlaceEditing, PreferenceKeys.TOOL_NESTED_GRAPH_INTERACTION_ENABLED);
            process(partialSelection, PreferenceKeys.VIEWING_TOOL_PARTIAL_SELECTION);
            process(hitToleranceField, PreferenceKeys.INTERACTIVE_HIT_TOLERANCE);
            process(opaqueMovement, "rendering:opaqueMovement");
            process(
                    reconnectEdgeSensitivityField,
                    PreferenceKeys.EDITING_TOOL_RECONNECT_EDGE_SENSITIVITY);
            process(interactiveZoomSensitivityField, PreferenceKeys.VIEWING_TOOL_INTERACTIVE_ZOOM_SENSITIVITY);
            process(panningSensitivityField, PreferenceKeys.VIEWING_TOOL_PANNING_SENSITIVITY);
            process(tripDurationField, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_SPEED);
            process(blinkDurationField, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_BLINK_DURATION);
            process(frameCountField, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_FRAME_INTERVAL);
            eventManager.setCoalesce(coalesce);
            eventManager.setContext(context);
            // Apply and Reset are disabled again because the fields now match the stored data.
            deactivateButtons();
        }
    }

    /**
     * Stores the checkbox state under the key, with null as the first argument, the same as every
     * setOption call here.
     */
    public void process(JCheckBox checkBox, String preferenceName) {
        boolean option = checkBox.isSelected();
        preferenceData.setOption(null, preferenceName, option);
    }

    /**
     * After ensureValidValue the text is parsed and stored. If the text is null or empty, nothing
     * is written and the field is refilled with the value currently stored.
     */
    public void process(TSUnsignedIntegerField field, String preferenceName) {
        field.ensureValidValue();
        String text = field.getText();

        if (text != null && !text.equals("")) {
            int value = Integer.parseInt(text);
            preferenceData.setOption(null, preferenceName, value);
        } else {
            field.setText(String.valueOf(getPreferenceHelper(preferenceName).readInt(
                    getPreferenceData(),
                    null,
                    preferenceName)));
        }
    }

    private void process(TSUnsignedDoubleField field, String preferenceName) {
        process(field, preferenceName, false);
    }

    /**
     * Works like the integer version but parses a double. With convertToRatio the typed percentage
     * is divided by 100 before storing. For example, "250" is stored as 2.5.
     */
    public void process(TSUnsignedDoubleField field, String preferenceName, boolean convertToRatio) {
        field.ensureValidValue();
        String text = field.getText();

        if (text != null && !text.equals("")) {
            double value = Double.valueOf(field.getText());
            if (convertToRatio) {
                value /= 100d;
            }
            preferenceData.setOption(null, preferenceName, value);
        } else {
            field.setText(String.valueOf(getPreferenceHelper(preferenceName).readDouble(
                    getPreferenceData(),
                    null,
                    preferenceName)));
        }
    }

    /**
     * Refills the fields from the canvas's stored data, dropping unapplied edits. Without a canvas
     * the fields keep their text and only the buttons are reset.
     */
    public void onReset() {
        if (getCanvas() != null) {
            setValues(preferenceData);
        }
        deactivateButtons();
    }

    /**
     * Fills the fields from a newly created TSPreferenceData instead of the canvas's data. Nothing
     * is stored until Apply, which is why Apply and Reset are enabled afterwards.
     */
    public void onDefaults() {
        TSPreferenceData defaultPreferenceData = new TSPreferenceData();

        if (getCanvas() != null) {
            setValues(defaultPreferenceData);
        }
        activateButtons();
    }

    public void activateButtons() {
        applyButton.setEnabled(true);
        resetButton.setEnabled(true);
    }

    /**
     * Defaults is enabled only while a canvas is set, since onDefaults changes no fields without
     * one.
     */
    public void deactivateButtons() {
        applyButton.setEnabled(false);
        resetButton.setEnabled(false);
        defaultsButton.setEnabled(swingCanvas != null);
    }

    /**
     * Same as getCanvas.
     */
    public TSSwingCanvas getGraphWindow() {
        return getCanvas();
    }

    public TSSwingCanvas getCanvas() {
        return swingCanvas;
    }

    /**
     * Same as setCanvas.
     */
    public void setGraphWindow(TSSwingCanvas canvas) {
        setCanvas(canvas);
    }

    /**
     * A non-null canvas puts the main panel on the content pane, switches preferenceData to that
     * canvas's data, and reloads the fields. A null canvas removes the main panel and clears the
     * canvas and its data, so only the buttons remain visible.
     */
    public void setCanvas(TSSwingCanvas canvas) {
        if (canvas != null) {
            JPanel mainPanel =
                    (JPanel) ((JDialog) this).getContentPane();
            // The panel is added through the content pane itself, which init left without a layout
            // manager, so it keeps the bounds set in init.
            mainPanel.add(this.mainPanel);
            mainPanel.revalidate();
            mainPanel.repaint();
            this.swingCanvas = canvas;
            preferenceData =
                    ((TSBaseSwingCanvas) swingCanvas).getPreferenceData();

            onReset();
        } else {

            JPanel mainPanel =
                    (JPanel) ((JDialog) this).getContentPane();
            mainPanel.remove(this.mainPanel);
            mainPanel.revalidate();
            mainPanel.repaint();
            swingCanvas = null;
            preferenceData = null;
            deactivateButtons();
        }
    }

    /**
     * Returns the data Apply writes to, or null while no canvas is set.
     */
    public TSPreferenceData getPreferenceData() {
        return preferenceData;
    }

    public JButton getOKButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }
}
