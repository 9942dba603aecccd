package com.ralrotro.application.swing.export;

import com.ralrotro.application.swing.dialog.TSDialogCallBackListener;
import com.ralrotro.application.swing.dialog.TSDialogWithCallBack;
import com.ralrotro.application.swing.dialog.TSEButtonKeyListener;
import com.ralrotro.application.swing.dialog.TSFileChooser;
import com.ralrotro.application.swing.dialog.TSFileFilter;
import com.ralrotro.application.swing.dialog.TSUnsignedIntegerField;
import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvas;
import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.pdf.TSPDFImageCanvas;
import com.ralrotro.canvas.image.pdf.TSPDFImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.png.TSPNGImageCanvas;
import com.ralrotro.canvas.image.png.TSPNGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvas;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.drawing.TSDLicenseManager;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.TSSwingCanvasPool;
import com.ralrotro.interactive.swing.TSSwingCanvasPoolListener;
import com.ralrotro.util.TSLicenseManager;
import com.ralrotro.util.TSLicenseRuntimeException;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.db;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for saving the graph of a canvas as a JPEG, SVG, PNG or PDF image.
 */
public class TSESaveAsImageDialog
        extends JDialog
        implements TSSwingCanvasPoolListener,
        ActionListener,
        KeyListener,
        ChangeListener,
        TSDialogWithCallBack {

    /**
     * The file chooser dialog.
     */
    protected JFileChooser fileChooser;

    /**
     * OK state changing object.
     */
    protected JButton okButton;

    /**
     * Cancel state changing object.
     */
    protected JButton cancelButton;

    /**
     * Image file type combo box.
     */
    protected JComboBox fileType;

    /**
     * Output file name field.
     */
    protected JTextField fileName;

    protected JCheckBox visible;

    protected JCheckBox selected;

    protected JCheckBox drawGrid;

    protected TSUnsignedIntegerField qualityField;

    protected JSlider slider;

    protected JRadioButton zoomLevel;

    protected JRadioButton actual;

    protected JRadioButton custom;

    protected JRadioButton fitInCanvas;

    protected TSUnsignedIntegerField width;

    protected TSUnsignedIntegerField height;

    TSSwingCanvas swingCanvas;

    protected Color normalTextColor;

    protected Color disableTextColor;

    protected Color labelColor = Color.black;

    protected Font font;

    protected int defaultQuality = 100;

    protected boolean ignoreEvent = false;

    // The type is set when the file type selection changes.
    // It is one of "jpg", "svg", "png" or "pdf".
    protected String type;

    // Key listener to which key pressed events are delegated
    protected KeyListener keyListener;

    /**
     * File filter for .jpg files.
     */
    protected TSFileFilter jpgFilter;

    /**
     * File filter for .svg files.
     */
    protected TSFileFilter svgFilter;

    /**
     * File filter for .png files.
     */
    protected TSFileFilter pngFilter;

    /**
     * File filter for .pdf files.
     */
    protected TSFileFilter pdfFilter;
    protected double graphWidth;
    protected double graphHeight;
    protected double widthHeightRatio;
    protected double heightWidthRatio;

    /**
     * These flags determine which formats should be included in the dialog.
     */
    public int flags;

    public static int JPEG_FORMAT = 0x1;

    public static int JPG_FORMAT = JPEG_FORMAT;

    public static int SVG_FORMAT = 0x2;

    public static int PNG_FORMAT = 0x4;

    public static int PDF_FORMAT = 0x8;

    public static int ALL_FORMATS = JPEG_FORMAT | SVG_FORMAT | PNG_FORMAT | PDF_FORMAT;

    public static int ZOOM_TYPE_CURRENT_ZOOM_LEVEL = 0;

    public static int ZOOM_TYPE_ACTUAL_SIZE = 1;

    public static int ZOOM_TYPE_FIT_IN_CANVAS = 2;

    public static int ZOOM_TYPE_CUSTOM_SIZE = 3;

    /**
     * Resource bundle from which display labels are obtained.
     */
    protected TSEResourceBundleWrapper labels;

    String jpgExtension;

    String svgExtension;

    String pngExtension;

    String pdfExtension;

    String jpgDescription;

    String svgDescription;

    String pngDescription;

    String pdfDescription;

    boolean firstTime = true;

    // Reference to the dialog call-back listener.
    TSDialogCallBackListener callBackListener;
    private TSSwingCanvasPool canvasPool = null;

    private TSPreferenceData preferenceData = null;

    /**
     * Constructor.
     *
     * @param parent Frame,
     * @param s String,
     * @param canvasPool TSSwingCanvasPool.
     */
    public TSESaveAsImageDialog(Frame parent, String s, TSSwingCanvasPool canvasPool) {
        // The canvas-less constructor runs first; setting the pool afterwards picks up the active
        // canvas and resets the fields.
        this(parent, s, (TSSwingCanvas) null);
        setCanvasPool(canvasPool);
    }

    /**
     * Constructor.
     *
     * @param parent Frame
     * @param s String
     * @param swingCanvas TSSwingCanvas.
     */
    public TSESaveAsImageDialog(Frame parent, String s, TSSwingCanvas swingCanvas) {
        this(parent, s, swingCanvas, TSESaveAsImageDialog.ALL_FORMATS);
    }

    /**
     * Constructor.
     *
     * @param parent Frame
     * @param s String
     * @param canvasPool TSSwingCanvasPool
     * @param flags int
     */
    public TSESaveAsImageDialog(Frame parent, String s, TSSwingCanvasPool canvasPool, int flags) {
        this(parent, s, (TSSwingCanvas) null, flags);
        setCanvasPool(canvasPool);
    }

    /**
     * Constructor.
     *
     * @param parent Frame
     * @param s String
     * @param swingCanvas TSSwingCanvas.
     * @param flags int
     */
    public TSESaveAsImageDialog(Frame parent, String s, TSSwingCanvas swingCanvas,
            int flags) {
        super(parent, s, true);
        this.swingCanvas = swingCanvas;
        this.flags = flags;
        // init builds the components before reset reads the canvas into them; reversing the order
        // would touch null fields.
        init();
        reset();
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Initialize.
     */
    protected void init() {
        preferenceData = new TSPreferenceData();
        labels = TSEResourceBundleWrapper.getSystemLabelBundle();
        normalTextColor = Color.white;
        disableTextColor = new Color(204, 204, 204);
        font = new Font("Dialog", Font.PLAIN, 12);
        keyListener = new TSEButtonKeyListener(this, this);
        addKeyListener(this);
        jpgExtension = "jpg";
        svgExtension = "svg";
        pngExtension = "png";
        pdfExtension = "pdf";
        jpgDescription = translateText("JPEG_Image_(*.jpg)");
        svgDescription =
                translateText("Scalable_Vector_Graphics_(*.svg)");
        pngDescription =
                translateText("Portable_Network_Graphics_(*.png)");
        pdfDescription =
                translateText("Portable_Document_Format_(*.pdf)");
        // Panels.
        JPanel mainPanel = createMainPanel();
        JPanel buttonPanel = createButtonPanel();

        // Content pane.
        Container contentPane = getContentPane();
        Dimension mainSize = mainPanel.getPreferredSize();
        Dimension buttonSize = buttonPanel.getPreferredSize();
        int margin = 12;
        int panelWidth =
                (int) Math.max(mainSize.getWidth(),
                buttonSize.getWidth());
        // The content pane uses absolute layout: both panels share the wider width, with a
        // 12-pixel margin around and between them.
        mainPanel.setBounds(margin, margin, panelWidth, (int) mainSize.getHeight());
        buttonPanel.setBounds(margin, margin * 2
                + (int) mainSize.getHeight(), panelWidth, (int) buttonSize.getHeight());
        contentPane.setPreferredSize(new Dimension(margin * 2 + panelWidth,
                margin * 3 + (int) mainSize.getHeight() + (int) buttonSize.getHeight()));
        ((JPanel) contentPane).setLayout(null);
        contentPane.add(mainPanel);
        contentPane.add(buttonPanel);
        // The initial type is the first format added to the combo box, JPEG when it is included.
        type = jpgExtension;
        if ((flags & JPEG_FORMAT) == 0) {
            if ((flags & PDF_FORMAT) != 0) {
                type = pdfExtension;
            } else if ((flags & PNG_FORMAT) != 0) {
                type = pngExtension;
            } else if ((flags & SVG_FORMAT) != 0) {
                type = svgExtension;
            }
        }
        setResizable(false);
        jpgFilter = new TSFileFilter(jpgExtension, jpgDescription);
        svgFilter = new TSFileFilter(svgExtension, svgDescription);
        pngFilter = new TSFileFilter(pngExtension, pngDescription);
        pdfFilter = new TSFileFilter(pdfExtension, pdfDescription);
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    }

    /**
     * Create the main panel.
     *
     * @return JPanel
     */
    public JPanel createMainPanel() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel imagePanel = createImagePanel();
        JPanel contentPanel = createImageContent();
        JPanel charPanel = createImageChar();
        JPanel sizePanel = createImageSize();

        imagePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        contentPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        charPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        sizePanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        mainPanel.add(imagePanel);
        mainPanel.add(contentPanel);
        mainPanel.add(charPanel);
        mainPanel.add(sizePanel);
        return mainPanel;
    }

    /**
     * Create a panel that holds the type and file name options.
     *
     * @return JPanel
     */
    public JPanel createImagePanel() {
        // Type label.
        JLabel typeLabel = createLabel(translateText("Type:"));

        // File name label.
        JLabel nameLabel = createLabel(translateText("File_Name:"));

        // File Type Combo Box
        fileType = new JComboBox();

        // Formats are added in JPEG, PDF, PNG, SVG order and only when their flag bit is set; the
        // first one added is shown as selected.
        if ((flags & JPEG_FORMAT) != 0) {
            fileType.addItem(jpgDescription);
        }

        if ((flags & PDF_FORMAT) != 0) {
            fileType.addItem(pdfDescription);
        }

        if ((flags & PNG_FORMAT) != 0) {
            fileType.addItem(pngDescription);
        }

        if ((flags & SVG_FORMAT) != 0) {
            fileType.addItem(svgDescription);
        }

        fileType.setActionCommand("file type changed");

        fileType.addActionListener(this);

        fileType.setFont(font);
        fileType.setMaximumSize(fileType.getPreferredSize());
        typeLabel.setDisplayedMnemonic('y');
        typeLabel.setLabelFor(fileType);

        // Text field for file name.
        fileName = new JTextField();
        // The default name is resolved against the current working directory.
        fileName.setText(new File("untitled1.jpg").getAbsolutePath());

        fileName.setPreferredSize(
                new Dimension((int) fileType.getPreferredSize().getWidth(), (int) fileName.getPreferredSize().getHeight()));
        fileName.setMaximumSize(fileName.getPreferredSize());
        nameLabel.setDisplayedMnemonic('f');
        nameLabel.setLabelFor(fileName);

        // Browse... button.
        JButton browse = createButton("Browse...", "browse", 'b');
        browse.setFont(font);
        if (isMotif()) {
            browse.setMaximumSize(new Dimension(40, 35));
        }

        // Main panel.
        JPanel mainPanel = new JPanel();
        createBorder(mainPanel, translateText("Image"), 0, 6, 5, 5);

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        // Type panel.
        JPanel typePanel = new JPanel();
        typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.X_AXIS));
        typeLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
        fileType.setAlignmentY(JComboBox.CENTER_ALIGNMENT);
        typePanel.add(typeLabel);
        typePanel.add(Box.createRigidArea(new Dimension(40, 0)));
        typePanel.add(fileType);
        typePanel.add(Box.createHorizontalGlue());

        // File name panel.
        JPanel namePanel = new JPanel();
        namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.X_AXIS));
        nameLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
        fileName.setAlignmentY(JTextField.CENTER_ALIGNMENT);
        browse.setAlignmentY(JButton.CENTER_ALIGNMENT);
        namePanel.add(nameLabel);
        namePanel.add(Box.createRigidArea(new Dimension(9, 0)));
        namePanel.add(fileName);
        namePanel.add(Box.createRigidArea(new Dimension(9, 0)));
        namePanel.add(Box.createHorizontalGlue());
        namePanel.add(browse);
        typePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        namePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        // Main panel.
        mainPanel.add(typePanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(namePanel);

        return mainPanel;
    }

    /**
     * Create a panel that holds the output content options.
     *
     * @return javax.swing.JPanel
     */
    public JPanel createImageContent() {
        visible = createCheckbox(translateText("Visible_Window_Only"), "visible", 'v');
        selected = createCheckbox(translateText("Selected_Objects_Only"), 's');
        drawGrid = createCheckbox(translateText("Draw_Grid"), 'g');
        adjustCheckboxes();

        JPanel mainPanel = new JPanel();
        createBorder(mainPanel, translateText("Image_Content"), 0, 6, 5, 5);

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel checkboxPanel = new JPanel();
        checkboxPanel.setLayout(new BoxLayout(checkboxPanel, BoxLayout.X_AXIS));
        checkboxPanel.add(visible);
        checkboxPanel.add(Box.createHorizontalGlue());
        checkboxPanel.add(selected);
        checkboxPanel.add(Box.createHorizontalGlue());
        checkboxPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        drawGrid.setAlignmentX(JCheckBox.LEFT_ALIGNMENT);
        mainPanel.add(checkboxPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 6)));
        mainPanel.add(drawGrid);
        return mainPanel;
    }

    /**
     * Create a panel that holds the output image characteristics options.
     *
     * @return JPanel
     */
    public JPanel createImageChar() {
        JLabel imageQualityLabel =
                createLabel(translateText("Image_Quality_(0-100):"));
        // Quality is limited to 0-100, the same range as the slider.
        qualityField = createIntegerField(3, 0, 100);

        qualityField.setText(String.valueOf(defaultQuality));
        imageQualityLabel.setDisplayedMnemonic('q');
        imageQualityLabel.setLabelFor(qualityField);
        slider = new JSlider(JSlider.HORIZONTAL, 0, 100, defaultQuality);
        slider.addChangeListener(this);
        slider.setPaintTicks(true);
        slider.setMinorTickSpacing(5);

        // Low and high labels.
        JLabel low = createLabel(translateText("Low"));
        JLabel high = createLabel(translateText("High"));

        // Image characteristics frame.
        JPanel mainPanel = new JPanel();
        createBorder(mainPanel, translateText("Image_Characteristics"), 0, 12, 5, 12);

        // Image quality panel.
        JPanel qualityPanel = new JPanel();
        qualityPanel.setLayout(new BoxLayout(qualityPanel, BoxLayout.X_AXIS));
        qualityPanel.add(imageQualityLabel);
        qualityPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        qualityPanel.add(qualityField);

        // Quality slider panel.
        JPanel sliderPanel = new JPanel();
        sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.X_AXIS));

        low.setAlignmentY(JLabel.TOP_ALIGNMENT);
        slider.setAlignmentY(JSlider.TOP_ALIGNMENT);
        high.setAlignmentY(JLabel.TOP_ALIGNMENT);
        sliderPanel.add(low);

        if (isMotif()) {
            sliderPanel.add(Box.createRigidArea(new Dimension(5, 0)));
            sliderPanel.add(slider);
            sliderPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        } else {
            sliderPanel.add(slider);
        }

        sliderPanel.add(high);

        // Main panel.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(qualityPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mainPanel.add(sliderPanel);
        return mainPanel;
    }

    /**
     * Create a panel that holds the image size options.
     *
     * @return JPanel
     */
    public JPanel createImageSize() {
        zoomLevel =
                createRadioButton(translateText("Current_Zoom_Level"), "zoom level", 'c');
        actual = createRadioButton(translateText("Actual_Size"), "actual", 'a');
        custom = createRadioButton(translateText("Custom"), "custom", 'u');
        fitInCanvas = createRadioButton(translateText("Fit_In_Canvas"), "fit", 'i');

        // Custom size accepts 1 to 5000 in each dimension.
        width = createIntegerField(4, 1, 5000);
        height = createIntegerField(4, 1, 5000);

        // The default option is selected before the button group exists; setSelected does not
        // depend on the group.
        onZoomOptionChanged(getDefaultZoomOption());

        ButtonGroup bg = new ButtonGroup();
        bg.add(zoomLevel);
        bg.add(actual);
        bg.add(custom);
        bg.add(fitInCanvas);

        // The fields are filled from the canvas graph size and then disabled regardless of the
        // default option, while onZoomOptionChanged only enables them for custom size.
        adjustDimensionFields();
        disable(width);
        disable(height);

        // Output size frame.
        JPanel mainPanel = new JPanel();
        createBorder(mainPanel, translateText("Size"), 0, 6, 5, 5);

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));

        JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));
        radioPanel.add(zoomLevel);
        radioPanel.add(actual);
        radioPanel.add(fitInCanvas);
        radioPanel.add(custom);
        // Label of width and height.
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
        JLabel widthLabel = createLabel(translateText("Width:"));
        JLabel heightLabel = createLabel(translateText("Height:"));
        labelPanel.add(Box.createRigidArea(new Dimension(0, 4)));
        labelPanel.add(widthLabel);
        labelPanel.add(Box.createRigidArea(new Dimension(0, 9)));
        labelPanel.add(heightLabel);
        widthLabel.setDisplayedMnemonic('w');
        widthLabel.setLabelFor(width);
        heightLabel.setDisplayedMnemonic('e');
        heightLabel.setLabelFor(height);

        // Input box of width and height.
        JPanel dimensionPanel = new JPanel();
        dimensionPanel.add(Box.createRigidArea(new Dimension(0, 2)));
        dimensionPanel.setLayout(new BoxLayout(dimensionPanel, BoxLayout.Y_AXIS));
        dimensionPanel.add(width);
        dimensionPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        dimensionPanel.add(height);
        radioPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);
        labelPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);
        dimensionPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);

        // Panel to add the contents in the image size frame.
        mainPanel.add(radioPanel);
        mainPanel.add(Box.createHorizontalGlue());
        mainPanel.add(labelPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        mainPanel.add(dimensionPanel);
        mainPanel.add(Box.createHorizontalGlue());
        return mainPanel;
    }

    /**
     * Create the OK and Cancel buttons.
     *
     * @return JPanel
     */
    public JPanel createButtonPanel() {
        JPanel panel = new JPanel();
        okButton = createButton(translateText("OK"), "ok");
        cancelButton = createButton(translateText("Cancel"), "cancel");
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        List buttons = new LinkedList();
        buttons.add(okButton);
        buttons.add(cancelButton);
        normalizeComponentWidths(buttons);
        panel.add(Box.createHorizontalGlue());
        panel.add(okButton);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        panel.add(cancelButton);
        return panel;
    }

    /**
     * Reset this dialog. Adjusts the check boxes and the dimension fields to
     * the current canvas.
     */
    public void reset() {
        adjustCheckboxes();
        adjustDimensionFields();
    }

    public TSSwingCanvasPool getCanvasPool() {
        return canvasPool;
    }

    public void setCanvasPool(TSSwingCanvasPool canvasPool) {
        // The old pool stops notifying this dialog before the new pool is attached, so a dialog
        // listens to only one pool at a time.
        if (this.canvasPool != null) {
            this.canvasPool.removeListener(this);
        }

        this.canvasPool = canvasPool;

        if (canvasPool != null) {
            canvasPool.addListener(this);
            // The dialog follows the pool's active canvas from now on; see activeCanvasChanged.
            setCanvas(canvasPool.getActiveCanvas());
        }
    }

    public void activeCanvasChanged(TSSwingCanvasPool pool, TSSwingCanvas fromWindow, TSSwingCanvas toWindow) {
        // Events from a pool other than the current one are ignored.
        if (pool == getCanvasPool()) {
            setCanvas(toWindow);
        }
    }

    /**
     * This method processes clicks on the "OK" and "Cancel" buttons, the file
     * type combo-box, the browse button, the size options and the visible
     * window check box.
     *
     * @param e the action event.
     */
    public void actionPerformed(ActionEvent e) {

        String c = e.getActionCommand();
        if (c.equals("ok")) {
            if (onOK()) {
                dispose();
            }
        } else if (c.equals("cancel")) {
            // Cancel requires no state change; simply dispose.
            dispose();
        } else if (c.equals("browse")) {
            onBrowse();

        } else if (c.equals("zoom level")) {
            onZoomOptionChanged(ZOOM_TYPE_CURRENT_ZOOM_LEVEL);
        } else if (c.equals("actual")) {
            onZoomOptionChanged(ZOOM_TYPE_ACTUAL_SIZE);
        } else if (c.equals("fit")) {
            onZoomOptionChanged(ZOOM_TYPE_FIT_IN_CANVAS);
        } else if (c.equals("custom")) {
            onZoomOptionChanged(ZOOM_TYPE_CUSTOM_SIZE);
        } else if (c.equals("visible")) {
            // Visible-window-only is only combined with the current zoom level: the other size
            // options are disabled and zoom level is forced on.
            actual.setEnabled(!visible.isSelected());
            fitInCanvas.setEnabled(!visible.isSelected());
            custom.setEnabled(!visible.isSelected());
            // The width and height fields are editable only for custom size with the
            // visible-window option cleared.
            if (!visible.isSelected() && custom.isSelected()) {
                enable(width);
                enable(height);
            } else {
                disable(width);
                disable(height);
            }
            if (visible.isSelected()) {
                zoomLevel.setSelected(true);
            }
        } else if (c.equals("file type changed")) {
            // If the image file type changes, so should fileName field and type.
            // The slider and qualityField are enabled only for JPEG.
            JComboBox cb = (JComboBox) e.getSource();
            String newFileName = fileName.getText();
            // Everything from the last dot on is removed before the new extension is appended; a
            // name with no dot just gets the extension. A dot in a directory name with none in the
            // file name would be cut there.
            if (newFileName.lastIndexOf(".") != -1) {
                newFileName = newFileName.substring(0, newFileName.lastIndexOf("."));
            }
            // Only JPEG uses the quality slider and field; the other formats disable them.
            if (cb.getSelectedItem().equals(jpgDescription)) {
                fileName.setText(newFileName + "." + jpgExtension);
                enable(slider);
                enable(qualityField);
                type = jpgExtension;
            } else if (cb.getSelectedItem().equals(svgDescription)) {
                fileName.setText(newFileName + "." + svgExtension);
                disable(slider);
                disable(qualityField);
                type = svgExtension;
            } else if (cb.getSelectedItem().equals(pngDescription)) {
                fileName.setText(newFileName + "." + pngExtension);
                disable(slider);
                disable(qualityField);
                type = pngExtension;
            } else if (cb.getSelectedItem().equals(pdfDescription)) {
                fileName.setText(newFileName + "." + pdfExtension);
                disable(slider);
                disable(qualityField);
                type = pdfExtension;
            }
        }
    }

    /**
     * Implementation of the browse selection.
     */
    public void onBrowse() {
        JFileChooser fc = getFileChooser();
        fc.setSelectedFile(new File(fileName.getText()));

        if (fc.showDialog(getCanvas(), "OK") == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            if (file != null) {
                // The combo box is driven from the chosen filter's description, which fires the
                // file type changed action and updates type before the extension check below.
                fileType.setSelectedItem(fileChooser.getFileFilter().getDescription());
                String text = file.getPath();
                // The extension of the now-current type is appended when missing, so "graph"
                // becomes "graph.png" under the PNG filter.
                if (!text.endsWith("." + type)) {
                    text = text.concat("." + type);
                }
                fileName.setText(text);
            }
        }
    }

    /**
     * Implementation of the OK selection:
     *
     * @return boolean
     */
    public boolean onOK() {
        boolean result = true;
        String feedback;

        if (!TSLicenseManager.checkLicense(TSDLicenseManager.IMAGE_EXPORT) &&
                db.e(db.b0) != 0) {
            callBack(new TSLicenseRuntimeException());
            return false;
        }

        // A literal "0" in either size field aborts without any message; the dialog stays open
        // because false is returned.
        if (width.getText().equals("0") || height.getText().equals("0")) {
            return false;
        }
        File file = new File(fileName.getText());
        // An existing file needs confirmation; a missing parent directory is reported and aborts.
        // A bare file name has a null parent and skips the directory check.
        if (file.exists()) {
            result = overWriteConfirm();
        } else if (file.getParentFile() != null && !file.getParentFile().exists()) {
            JOptionPane.showMessageDialog(this,
                    TSSystem.replace(translateText("%X%_does_not_exist."), "%X%",
                    file.getParent()),
                    translateText("No_such_directory"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Export errors are shown to the user but result stays true, so the dialog is still
        // disposed after a failed write.
        if (result) {
            FileOutputStream fos = null;
            try {
                // The entered numbers are parsed before the file is opened, so bad input leaves it
                // untouched.
                if (type == jpgExtension) {
                    Integer.parseInt(qualityField.getText());
                }
                Integer.parseInt(width.getText());
                Integer.parseInt(height.getText());
                // The fos is closed after the export below.
                fos = new FileOutputStream(file);
                // The type field is always assigned one of the four extension field references, so
                // reference comparison holds as long as type is never set from a different String
                // instance.
                if (type == jpgExtension) {
                    int quality = Integer.parseInt(qualityField.getText());
                    TSJPEGImageCanvasPreferenceTailor tailor =
                            new TSJPEGImageCanvasPreferenceTailor(preferenceData);
                    initImageCanvasTailor(tailor);
                    // Quality entered as 0-100 is passed as a fraction; 75 becomes 0.75.
                    tailor.setQuality((quality / 100.0));
                    TSImageCanvas ic = new TSJPEGImageCanvas(getCanvas().getGraphManager(), fos);
                    ic.setDisplayCanvas(getCanvas());
                    if (drawGrid.isSelected()) {
                        ic.setGrid(getCanvas().getGrid());
                    }
                    ic.setPreferenceData(preferenceData);
                    ic.paint();
                } else if (type == svgExtension) {
                    initImageCanvasTailor(new TSSVGImageCanvasPreferenceTailor(
                            preferenceData));
                    TSSVGImageCanvas ic = new TSSVGImageCanvas(getCanvas().getGraphManager(), fos);
                    ic.setDisplayCanvas(getCanvas());
                    if (drawGrid.isSelected()) {
                        ic.setGrid(getCanvas().getGrid());
                    }
                    ic.setPreferenceData(preferenceData);
                    ic.paint();
                } else if (type == pngExtension) {
                    initImageCanvasTailor(new TSPNGImageCanvasPreferenceTailor(preferenceData));
                    TSImageCanvas ic = new TSPNGImageCanvas(getCanvas().getGraphManager(), fos);
                    ic.setDisplayCanvas(getCanvas());
                    if (drawGrid.isSelected()) {
                        ic.setGrid(getCanvas().getGrid());
                    }
                    ic.setPreferenceData(preferenceData);
                    ic.paint();
                } else {
                    initImageCanvasTailor(new TSPDFImageCanvasPreferenceTailor(preferenceData));
                    TSPDFImageCanvas ic = new TSPDFImageCanvas(getCanvas().getGraphManager(), fos);
                    ic.setDisplayCanvas(getCanvas());
                    if (drawGrid.isSelected()) {
                        ic.setGrid(getCanvas().getGrid());
                    }
                    ic.setPreferenceData(preferenceData);
                    ic.setTitle(getCanvas().getGraph().getText());
                    ic.paint();
                }
            } catch (FileNotFoundException fnf) {
                feedback =
                        TSSystem.replace(translateText("%X%_cannot_be_overwritten."), "%X%", file.getAbsolutePath());
                JOptionPane.showMessageDialog(this, feedback,
                        translateText("Cannot_overwrite_file"),
                        JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                feedback =
                        TSSystem.replace(translateText("%X%_cannot_be_written."), "%X%", file.getAbsolutePath());
                TSSystem.printException(e);
                JOptionPane.showMessageDialog(this, feedback,
                        translateText("Cannot_write_file"),
                        JOptionPane.ERROR_MESSAGE);
            }

            // The stream is closed here rather than in a finally block; an exception thrown
            // outside the two caught types would skip this close.
            try {
                // Closes file output stream.
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                feedback =
                        TSSystem.replace(translateText("IOException: %X%_cannot_be_written."), "%X%", file.getAbsolutePath());
                TSSystem.printException(e);
                JOptionPane.showMessageDialog(this, feedback,
                        translateText("Cannot_write_file"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        return result;
    }

    void initImageCanvasTailor(TSImageCanvasPreferenceTailor tailor) {
        // Width and height are read first, then overwritten by the chosen size option: -1 for
        // zoom-based scaling, the inner canvas size for fit in canvas, and kept as typed only for
        // custom size.
        tailor.setWidth(Integer.parseInt(width.getText()));
        tailor.setHeight(Integer.parseInt(height.getText()));
        // Visible-window-only restricts export to the canvas world bounds, independent of the size
        // option chosen below.
        if (visible.isSelected()) {
            tailor.setExportOnlyInBounds();
            tailor.setExportBounds(getCanvas().getWorldBounds());
        }
        if (actual.isSelected()) {
            tailor.setScaleByZoomLevel();
            // Actual size is zoom-based scaling at level 1, so the output matches world
            // coordinates.
            tailor.setScalingZoomLevel(1);
            tailor.setWidth(-1);
            tailor.setHeight(-1);
        } else if (zoomLevel.isSelected()) {
            // Besides setting a specific zoom level we have to tell that we want to zoom.
            tailor.setScaleByZoomLevel();
            tailor.setScalingZoomLevel(getCanvas().getZoomLevel());
            tailor.setWidth(-1);
            tailor.setHeight(-1);
        } else if (fitInCanvas.isSelected()) {
            // Fit in canvas and custom both render the whole graph into a single page of the given
            // width and height.
            tailor.setScaleByPages();
            tailor.setImageColumns(1);
            tailor.setImageRows(1);
            tailor.setWidth(getCanvas().getInnerCanvas().getWidth());
            tailor.setHeight(getCanvas().getInnerCanvas().getHeight());
        } else {
            tailor.setScaleByPages();
            tailor.setImageColumns(1);
            tailor.setImageRows(1);
        }

        // Set rendering flags.
        TSRenderingPreferenceTailor rpt = new TSRenderingPreferenceTailor(tailor.getPreferenceData());
        rpt.setDrawSelectedOnly(selected.isSelected());
        if (selected.isSelected()) {
            tailor.setExportOnlySelected();
        }
        // Selection highlighting is never drawn into the exported image, even when only selected
        // objects are exported.
        rpt.setDrawSelectionState(false);
    }

    public void stateChanged(ChangeEvent e) {
        // A set flag consumes exactly one change event and is then cleared, so later slider drags
        // update the quality field again.
        if (ignoreEvent) {
            ignoreEvent = false;
        } else {
            JSlider slider = (JSlider) e.getSource();
            int value = slider.getValue();
            qualityField.setText(String.valueOf(value));
        }
    }

    /**
     * Register a dialog call-back listener.
     *
     * @param listener the listener interface instance to be called back by the
     * dialog.
     */
    public void registerCallBackListener(TSDialogCallBackListener listener) {
        setCallBackHandler(listener);
    }

    /**
     * Sets the dialog call-back listener.
     *
     * @param listener TSDialogCallBackListener.
     */
    public void setCallBackHandler(TSDialogCallBackListener listener) {
        callBackListener = listener;
    }

    /**
     * Gets the current dialog call-back listener.
     *
     * @return the current dialog call-back listener.
     */
    public TSDialogCallBackListener getCallBackHandler() {
        return callBackListener;
    }

    /**
     * Executes the registered call back handler.
     *
     * @param data the user object passed back to the call-back method.
     * @return the value returned by the call-back listener, or null if no
     * listener is registered.
     */
    public Object callBack(Object data) {
        Object result = null;
        if (callBackListener != null) {
            result = callBackListener.uponCallBack(data);
        }
        return result;
    }

    /**
     * Create an input field that accepts unsigned integers only.
     *
     * @param cols the initialColumns of the field
     * @param min the minimum allowed values.
     * @param max the maximum allowed values.
     * @return a TSUnsignedIntegerField matching the specified criteria.
     */
    public TSUnsignedIntegerField createIntegerField(int cols, int min, int max) {
        TSUnsignedIntegerField field = new TSUnsignedIntegerField(cols, min, max);
        field.setMaximumSize(field.getPreferredSize());
        field.addKeyListener(this);
        return field;
    }

    /**
     * Create a label using the user interface preferences.
     *
     * @param text the label text.
     * @return the newly created label.
     */
    public JLabel createLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(font);
        label.setForeground(labelColor);
        return label;
    }

    /**
     * Create a border using the user interface preferences.
     *
     * @param panel the bordered panel.
     * @param title the border title.
     * @param top the top margin.
     * @param left the left margin.
     * @param bottom the bottom margin.
     * @param right the right margin.
     */
    public void createBorder(JPanel panel, String title,
            int top, int left, int bottom, int right) {
        TitledBorder border = BorderFactory.createTitledBorder(title);
        border.setTitleColor(labelColor);

        border.setTitleFont(font);
        panel.setBorder(BorderFactory.createCompoundBorder(border,
                BorderFactory.createEmptyBorder(top, left, bottom, right)));
    }

    /**
     * Create a check box.
     *
     * @param text the check box label.
     * @param mnemonic the mnemonic.
     * @return a configured check box component.
     */
    public JCheckBox createCheckbox(String text, char mnemonic) {
        return createCheckbox(text, text, mnemonic);
    }

    /**
     * Create a check box.
     *
     * @param text the check box label.
     * @param command the action command.
     * @param mnemonic the mnemonic.
     * @return JCheckBox
     */
    public JCheckBox createCheckbox(String text, String command, char mnemonic) {
        JCheckBox checkBox;
        checkBox = new JCheckBox(" " + text);
        checkBox.setFont(font);
        checkBox.setActionCommand(command);
        checkBox.addActionListener(this);
        // Removing the border keeps check boxes aligned flush with labels in the box layouts.
        checkBox.setBorder(null);
        checkBox.setMnemonic(mnemonic);
        return checkBox;
    }

    /**
     * Create a radio button.
     *
     * @param text the radio button label.
     * @param mnemonic the mnemonic.
     * @return JRadioButton
     */
    public JRadioButton createRadioButton(String text, char mnemonic) {
        return createRadioButton(text, text, mnemonic);
    }

    /**
     * Create a radio button
     *
     * @param text the radio button label.
     * @param command the action command.
     * @param mnemonic the mnemonic.
     * @return JRadioButton
     */
    public JRadioButton createRadioButton(String text, String command, char mnemonic) {
        JRadioButton radioButton;
        radioButton = new JRadioButton(" " + text);
        radioButton.setFont(font);
        radioButton.setActionCommand(command);
        radioButton.addActionListener(this);
        radioButton.setMnemonic(mnemonic);
        return radioButton;
    }

    /**
     * Create a button.
     *
     * @param text String,
     * @param command String.
     * @return JButton
     */
    public JButton createButton(String text, String command) {
        JButton button;
        button = new JButton(text);
        button.setActionCommand(command);
        button.addActionListener(this);
        return button;
    }

    /**
     * Create a button.
     *
     * @param text String,
     * @param command String,
     * @param mnemonic char.
     * @return JButton
     */
    public JButton createButton(String text, String command, char mnemonic) {
        JButton button = createButton(text, command);
        button.setMnemonic(mnemonic);
        return button;
    }

    /**
     * Enable this item.
     *
     * @param item the item to enable.
     */
    protected void enable(JComponent item) {
        item.setEnabled(true);
        if (item instanceof JTextField) {
            item.setBackground(normalTextColor);
        }
    }

    /**
     * Disable this item.
     *
     * @param item the item to disable.
     */
    protected void disable(JComponent item) {
        item.setEnabled(false);
        if (item instanceof JTextField) {
            item.setBackground(disableTextColor);
        }
    }

    /**
     * Returns the file chooser, creating it if it does not exist yet, with the
     * filter of the current type selected.
     *
     * @return JFileChooser.
     */
    public JFileChooser getFileChooser() {
        if (fileChooser == null) {
            fileChooser = new TSFileChooser(new File(".").getAbsoluteFile());
            fileChooser.setDialogTitle("Save As");
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // The accept-all filter is removed, so the chosen filter always names one of the four
            // image types that onBrowse maps back to a combo box item.
            fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
            fileChooser.addChoosableFileFilter(jpgFilter);
            fileChooser.addChoosableFileFilter(svgFilter);
            fileChooser.addChoosableFileFilter(pngFilter);
            fileChooser.addChoosableFileFilter(pdfFilter);
        }

        // The filter matching the current type is reselected on every call so the chooser opens on
        // the format chosen in the combo box.
        if (type == jpgExtension) {
            fileChooser.setFileFilter(jpgFilter);
        } else if (type == svgExtension) {
            fileChooser.setFileFilter(svgFilter);
        } else if (type == pngExtension) {
            fileChooser.setFileFilter(pngFilter);
        } else if (type == pdfExtension) {
            fileChooser.setFileFilter(pdfFilter);
        }

        return fileChooser;
    }

    public TSSwingCanvas getGraphWindow() {
        return getCanvas();
    }

    public TSSwingCanvas getCanvas() {
        return swingCanvas;
    }

    public void setGraphWindow(TSSwingCanvas gw) {
        setCanvas(gw);
    }

    public void setCanvas(TSSwingCanvas swingCanvas) {
        // Changing the canvas refreshes the check boxes and recomputes the size fields and aspect
        // ratios from its graph.
        this.swingCanvas = swingCanvas;
        reset();
    }

    /**
     * This method processes all the key pressed keyboard events for this
     * component.
     *
     * @param e the key event.
     */
    public void keyPressed(KeyEvent e) {
        keyListener.keyPressed(e);
    }

    /**
     * This method handles the key typed keyboard events. Typing Enter performs
     * the OK selection.
     *
     * @param e the key event.
     */
    public void keyTyped(KeyEvent e) {
        // Enter typed in a field registered with this listener runs OK; the dialog closes only on
        // success.
        if (e.getKeyChar() == '\n') {
            if (onOK()) {
                dispose();
            }
        }
    }

    /**
     * This method handles the key released keyboard events for the quality,
     * width and height fields, keeping the slider and the aspect ratio in
     * sync.
     *
     * @param e the key event.
     */
    public void keyReleased(KeyEvent e) {
        if (e.getSource().equals(qualityField)) {
            int value = slider.getMinimum();
            String s = qualityField.getText();
            if (!s.equals("")) {
                try {
                    value = Integer.parseInt(s);
                } catch (Exception ex) {
                }
            }
            // Values above the slider maximum leave the slider where it is; empty or unparsable
            // text falls back to the slider minimum.
            if (value <= slider.getMaximum()) {
                // Setting the slider fires stateChanged; this flag makes that one callback skip
                // rewriting the field, so text the user is still typing is not replaced. The flag
                // is only set when setValue is actually called.
                ignoreEvent = true;
                slider.setValue(value);
            }
        } else if (e.getSource().equals(width)) {
            String s = "";
            // Reaching the else branch means the text is non-empty and parsed as an int; the
            // aspect ratio scales it by graph height over width, truncating. For a 400x200 graph,
            // typing 300 sets height to 150.
            if (width.getText().equals(null) || width.getText().equals("")) {
                height.setText(width.getText());
            } else {
                int value = Integer.parseInt(width.getText());
                s = String.valueOf((int) (value * heightWidthRatio));
                height.setText(s);
            }
        } else if (e.getSource().equals(height)) {
            String s = "";
            // Mirror of the width handler: an empty height empties width, otherwise width is
            // height times graph width over height, truncated toward zero.
            if (height.getText().equals(null) || height.getText().equals("")) {
                width.setText(height.getText());
            } else {
                int value = Integer.parseInt(height.getText());
                s = String.valueOf((int) (value * widthHeightRatio));
                width.setText(s);
            }
        }
    }

    /**
     * Prompts the user with an overwrite confirmation dialog.
     *
     * @return boolean true if the user selected "yes": to overwrite, false
     * otherwise.
     */
    public boolean overWriteConfirm() {
        String s =
                TSSystem.replace(translateText("%X%_already_exists.\nDo_you_want_to_replace_it?"), "%X%", fileName.getText());
        // Cancel and closing the dialog count as no, so the file is left untouched.
        return JOptionPane.showConfirmDialog(this, s,
                translateText("Overwrite_Confirmation"),
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE)
                == JOptionPane.YES_OPTION;
    }

    /**
     * This method is used to make sure that all the buttons used by the Gui
     * will have the same look.
     *
     * @param components List.
     * @return width int.
     */
    protected int normalizeComponentWidths(List components) {
        // Buttons are sized to the widest preferred width so OK and Cancel match; an empty list
        // returns -1 and changes nothing.
        int width = -1;
        JComponent component = null;
        if (components != null) {
            for (Iterator it = components.iterator(); it.hasNext();) {
                component = (JComponent) it.next();
                width = (int) Math.max(component.getPreferredSize().getWidth(),
                        width);
            }
            for (Iterator it = components.iterator(); it.hasNext();) {
                component = (JComponent) it.next();
                Dimension size =
                        new Dimension(width, (int) component.getPreferredSize().getHeight());
                component.setPreferredSize(size);
                component.setMinimumSize(size);
                component.setMaximumSize(size);
            }
        }
        return (width);
    }

    /**
     * Translates English text to what should be shown on UI.
     *
     * @param englishText text in English.
     * @return String text in current localization.
     */
    public String translateText(String englishText) {
        // Empty text and integers are returned untranslated.
        boolean isInteger;
        // Integer-looking text is returned as is, not looked up in the label bundle.
        try {
            Integer.parseInt(englishText);
            isInteger = true;
        } catch (Exception ex) {
            isInteger = false;
        }

        if (englishText.equals("") || isInteger) {
            return englishText;
        } else {
            return labels.getStringSafely(englishText);
        }
    }

    /**
     * Adjusts the state of the check boxes before showing or hiding the
     * dialog.
     *
     * @param isVisible boolean.
     */
    public void setVisible(boolean isVisible) {
        // Check box availability is refreshed on every show, since selection and grid on the
        // canvas may have changed since the last time.
        adjustCheckboxes();
        super.setVisible(isVisible);
    }

    /**
     * Adjusts the state of the check boxes.
     */
    public void adjustCheckboxes() {
        // With no canvas the check boxes keep their previous enabled state.
        if (getCanvas() != null) {
            selected.setEnabled(
                    getCanvas().getGraphManager().hasSelected(true, true));
            drawGrid.setEnabled(getCanvas().hasGrid());
        }
    }

    /**
     * Adjusts the state of the dimension fields.
     */
    public void adjustDimensionFields() {
        if (getCanvas() != null) {
            graphWidth = getCanvas().getGraph().getFrameBounds().getWidth();
            graphHeight = getCanvas().getGraph().getFrameBounds().getHeight();
            // Both ratios are kept so that editing either field updates the other. A zero graph
            // width or height gives an infinite or NaN ratio.
            widthHeightRatio = graphWidth / graphHeight;
            heightWidthRatio = graphHeight / graphWidth;
            // Dimensions are truncated to whole units for the fields.
            width.setText(String.valueOf((int) graphWidth));
            height.setText(String.valueOf((int) graphHeight));
        }
    }

    /**
     * Must be invoked when the zoom option is changed from the GUI.
     *
     * @param zoomOption int.
     */
    public void onZoomOptionChanged(int zoomOption) {
        // Every change starts from the disabled state; only the current zoom level re-enables the
        // visible check box, and only custom size re-enables width and height.
        disable(visible);
        disable(width);
        disable(height);
        if (zoomOption == ZOOM_TYPE_CURRENT_ZOOM_LEVEL) {
            zoomLevel.setSelected(true);
            enable(visible);
        } else if (zoomOption == ZOOM_TYPE_ACTUAL_SIZE) {
            actual.setSelected(true);
        } else if (zoomOption == ZOOM_TYPE_FIT_IN_CANVAS) {
            fitInCanvas.setSelected(true);
        } else {
            custom.setSelected(true);
            enable(width);
            enable(height);
        }

    }

    /**
     * Gets the default zoom option which is selected initially when the dialog
     * shows up.
     *
     * @return int
     */
    protected int getDefaultZoomOption() {
        return ZOOM_TYPE_FIT_IN_CANVAS;
    }

    private boolean isMotif() {
        // The look and feel name is checked for the Motif suffix to add extra spacing for that
        // look.
        String className = UIManager.getLookAndFeel().getName();
        return className.endsWith("Motif");
    }
}
