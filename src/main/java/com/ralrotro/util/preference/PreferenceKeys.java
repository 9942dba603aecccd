package com.ralrotro.util.preference;

/**
 * PreferenceKeys holds the keys, section names and description file paths
 * of the preferences.
 */
public class PreferenceKeys {

    /**
     * Each key is its section name, a colon and the option name, matching the section constants
     * further down.
     */
    public static final String GRID_TYPE = "grid:type";

    /**
     * Identifies the width of a unit grid cell.
     */
    public static final String GRID_SPACING_X = "grid:spacingX";

    /**
     * Identifies the height of a unit grid cell.
     */
    public static final String GRID_SPACING_Y = "grid:spacingY";

    /**
     * Identifies the number of cells per subgrid.
     */
    public static final String GRID_CELLS_PER_SUBGRID = "grid:cellsPerSubgrid";

    /**
     * Identifies the threshold value used to drop subgrid lines.
     */
    public static final String GRID_DROPOUT_THRESHOLD = "grid:dropoutThreshold";

    /**
     * Identifies the number of subgrids.
     */
    public static final String GRID_SUBGRID_COUNT = "grid:subgridCount";

    /**
     * Identifies the colors of the grid.
     */
    public static final String GRID_COLORS = "grid:colors";

    /**
     * Identifies whether to draw the graph background color.
     */
    public static final String RENDERING_DRAW_GRAPH_BACKGROUND_COLOR = "rendering:drawGraphBackgroundColor";

    /**
     * Identifies whether to draw the graph background image.
     */
    public static final String RENDERING_DRAW_GRAPH_BACKGROUND_IMAGE = "rendering:drawGraphBackgroundImage";

    /**
     * Identifies whether to draw the grid.
     */
    public static final String RENDERING_DRAW_GRID = "rendering:drawGrid";


    /**
     * Identifies whether to draw the nodes before the edges.
     */
    public static final String RENDERING_DRAW_NODES_BEFORE_EDGES = "rendering:drawNodesBeforeEdges";

    /**
     * Identifies whether to draw only the selected objects.
     */
    public static final String RENDERING_DRAW_SELECTED_ONLY = "rendering:drawSelectedOnly";

    /**
     * Identifies whether to draw the selection state of objects.
     */
    public static final String RENDERING_DRAW_SELECTION_STATE = "rendering:drawSelectionState";

    /**
     * Identifies whether the movement rendering should be opaque
     */
    public static final String RENDERING_OPAQUE_MOVEMENT = "rendering:opaqueMovement";

    // /////////////////////////////////////////////////////////////////////////
    //
    // JPEGImageCanvas
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies the width of the canvas.
     */
    public static final String JPEG_IMAGE_CANVAS_WIDTH = "JPEGImageCanvas:width";

    /**
     * Identifies the height of the canvas.
     */
    public static final String JPEG_IMAGE_CANVAS_HEIGHT = "JPEGImageCanvas:height";

    /**
     * Identifies the number of image columns.
     */
    public static final String JPEG_IMAGE_CANVAS_IMAGE_COLUMNS = "JPEGImageCanvas:imageColumns";

    /**
     * Identifies the number of image rows.
     */
    public static final String JPEG_IMAGE_CANVAS_IMAGE_ROWS = "JPEGImageCanvas:imageRows";

    /**
     * Identifies the image quality.
     */
    public static final String JPEG_IMAGE_CANVAS_QUALITY = "JPEGImageCanvas:quality";

    /**
     * Identifies the export range.
     */
    public static final String JPEG_IMAGE_CANVAS_EXPORT_RANGE = "JPEGImageCanvas:exportRange";

    /**
     * Identifies the bounds of the export range.
     */
    public static final String JPEG_IMAGE_CANVAS_EXPORT_RANGE_BOUNDS = "JPEGImageCanvas:exportRangeBounds";

    /**
     * Identifies the scaling of the drawing.
     */
    public static final String JPEG_IMAGE_CANVAS_SCALING = "JPEGImageCanvas:scaling";

    /**
     * Identifies the zoom level used for scaling.
     */
    public static final String JPEG_IMAGE_CANVAS_SCALING_ZOOM_LEVEL = "JPEGImageCanvas:scalingZoomLevel";

    /**
     * Identifies the maximum zoom level allowed.
     */
    public static final String JPEG_IMAGE_CANVAS_MAXIMUM_ZOOM_LEVEL = "JPEGImageCanvas:maximumZoomLevel";

    /**
     * Identifies the minimum zoom level allowed.
     */
    public static final String JPEG_IMAGE_CANVAS_MINIMUM_ZOOM_LEVEL = "JPEGImageCanvas:minimumZoomLevel";

    // /////////////////////////////////////////////////////////////////////////
    //
    // PNGImageCanvas
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies the width of the canvas.
     */
    public static final String PNG_IMAGE_CANVAS_WIDTH = "PNGImageCanvas:width";

    /**
     * Identifies the height of the canvas.
     */
    public static final String PNG_IMAGE_CANVAS_HEIGHT = "PNGImageCanvas:height";

    /**
     * Identifies the number of image columns.
     */
    public static final String PNG_IMAGE_CANVAS_IMAGE_COLUMNS = "PNGImageCanvas:imageColumns";

    /**
     * Identifies the number of image rows.
     */
    public static final String PNG_IMAGE_CANVAS_IMAGE_ROWS = "PNGImageCanvas:imageRows";

    /**
     * Identifies whether to use an alpha channel.
     */
    public static final String PNG_IMAGE_CANVAS_USE_ALPHA = "PNGImageCanvas:useAlpha";

    /**
     * Identifies the filter depth for a PNG.
     */
    public static final String PNG_IMAGE_CANVAS_FILTER_DEPTH = "PNGImageCanvas:filterDepth";

    /**
     * Identifies the compression level.
     */
    public static final String PNG_IMAGE_CANVAS_COMPRESSION_LEVEL = "PNGImageCanvas:compressionLevel";

    /**
     * Identifies the export range.
     */
    public static final String PNG_IMAGE_CANVAS_EXPORT_RANGE = "PNGImageCanvas:exportRange";

    /**
     * Identifies the bounds of the export range.
     */
    public static final String PNG_IMAGE_CANVAS_EXPORT_RANGE_BOUNDS = "PNGImageCanvas:exportRangeBounds";

    /**
     * Identifies the scaling of the drawing.
     */
    public static final String PNG_IMAGE_CANVAS_SCALING = "PNGImageCanvas:scaling";

    /**
     * Identifies the zoom level used for scaling.
     */
    public static final String PNG_IMAGE_CANVAS_SCALING_ZOOM_LEVEL = "PNGImageCanvas:scalingZoomLevel";

    // /////////////////////////////////////////////////////////////////////////
    //
    // SVGImageCanvas
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies the width of the canvas.
     */
    public static final String SVG_IMAGE_CANVAS_WIDTH = "SVGImageCanvas:width";

    /**
     * Identifies the height of the canvas.
     */
    public static final String SVG_IMAGE_CANVAS_HEIGHT = "SVGImageCanvas:height";

    /**
     * Identifies the number of image columns.
     */
    public static final String SVG_IMAGE_CANVAS_IMAGE_COLUMNS = "SVGImageCanvas:imageColumns";

    /**
     * Identifies the number of image rows.
     */
    public static final String SVG_IMAGE_CANVAS_IMAGE_ROWS = "SVGImageCanvas:imageRows";

    /**
     * Identifies the export range.
     */
    public static final String SVG_IMAGE_CANVAS_EXPORT_RANGE = "SVGImageCanvas:exportRange";

    /**
     * Identifies the bounds of the export range.
     */
    public static final String SVG_IMAGE_CANVAS_EXPORT_RANGE_BOUNDS = "SVGImageCanvas:exportRangeBounds";

    /**
     * Identifies the scaling of the drawing.
     */
    public static final String SVG_IMAGE_CANVAS_SCALING = "SVGImageCanvas:scaling";

    /**
     * Identifies the zoom level used for scaling.
     */
    public static final String SVG_IMAGE_CANVAS_SCALING_ZOOM_LEVEL = "SVGImageCanvas:scalingZoomLevel";

    /**
     * Defines whether output compressed SVG.
     */
    public static final String SVG_IMAGE_CANVAS_COMPRESSED = "SVGImageCanvas:compressed";

    /**
     * Defines whether output SVG containing JavaScript.
     */
    public static final String SVG_IMAGE_CANVAS_CONTAINS_JAVASCRIPT = "SVGImageCanvas:containsJavaScript";

    /**
     * Defines the view box of the SVG output.
     */
    public static final String SVG_IMAGE_CANVAS_VIEW_BOX = "SVGImageCanvas:viewBox";

    /**
     * Defines the world view box of the SVG output.
     */
    public static final String SVG_IMAGE_CANVAS_WORLD_VIEW_BOX = "SVGImageCanvas:worldViewBox";

    /**
     * Defines the filter for node properties.
     */
    public static final String SVG_IMAGE_CANVAS_NODE_PROPERTIES_FILTER =
   	 "SVGImageCanvas:nodePropertiesFilter";

    /**
     * Defines the filter for edge properties.
     */
    public static final String SVG_IMAGE_CANVAS_EDGE_PROPERTIES_FILTER =
   	 "SVGImageCanvas:edgePropertiesFilter";

    /**
     * Identifies the minimum zoom level allowed.
     */
    public static final String SVG_IMAGE_CANVAS_MINIMUM_ZOOM_LEVEL =
            "SVGImageCanvas:minimumZoomLevel";

    /**
     * Identifies the maximum zoom level allowed.
     */
    public static final String SVG_IMAGE_CANVAS_MAXIMUM_ZOOM_LEVEL =
            "SVGImageCanvas:maximumZoomLevel";

    // /////////////////////////////////////////////////////////////////////////
    //
    // PDFImageCanvas
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies the width of the canvas.
     */
    public static final String PDF_IMAGE_CANVAS_WIDTH = "PDFImageCanvas:width";

    /**
     * Identifies the height of the canvas.
     */
    public static final String PDF_IMAGE_CANVAS_HEIGHT = "PDFImageCanvas:height";

    /**
     * Identifies the number of image columns.
     */
    public static final String PDF_IMAGE_CANVAS_IMAGE_COLUMNS = "PDFImageCanvas:imageColumns";

    /**
     * Identifies the number of image rows.
     */
    public static final String PDF_IMAGE_CANVAS_IMAGE_ROWS = "PDFImageCanvas:imageRows";

    /**
     * Identifies the export range.
     */
    public static final String PDF_IMAGE_CANVAS_EXPORT_RANGE = "PDFImageCanvas:exportRange";

    /**
     * Identifies the bounds of the export range.
     */
    public static final String PDF_IMAGE_CANVAS_EXPORT_RANGE_BOUNDS = "PDFImageCanvas:exportRangeBounds";

    /**
     * Identifies the scaling of the drawing.
     */
    public static final String PDF_IMAGE_CANVAS_SCALING = "PDFImageCanvas:scaling";

    /**
     * Identifies the zoom level used for scaling.
     */
    public static final String PDF_IMAGE_CANVAS_SCALING_ZOOM_LEVEL = "PDFImageCanvas:scalingZoomLevel";

    // /////////////////////////////////////////////////////////////////////////
    //
    // GIFImageCanvas
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies the width of the canvas.
     */
    public static final String GIF_IMAGE_CANVAS_WIDTH = "GIFImageCanvas:width";

    /**
     * Identifies the height of the canvas.
     */
    public static final String GIF_IMAGE_CANVAS_HEIGHT = "GIFImageCanvas:height";

    /**
     * Identifies the number of image columns.
     */
    public static final String GIF_IMAGE_CANVAS_IMAGE_COLUMNS = "GIFImageCanvas:imageColumns";

    /**
     * Identifies the number of image rows.
     */
    public static final String GIF_IMAGE_CANVAS_IMAGE_ROWS = "GIFImageCanvas:imageRows";

    /**
     * Identifies the export range.
     */
    public static final String GIF_IMAGE_CANVAS_EXPORT_RANGE = "GIFImageCanvas:exportRange";

    /**
     * Identifies the bounds of the export range.
     */
    public static final String GIF_IMAGE_CANVAS_EXPORT_RANGE_BOUNDS = "GIFImageCanvas:exportRangeBounds";

    /**
     * Identifies the scaling of the drawing.
     */
    public static final String GIF_IMAGE_CANVAS_SCALING = "GIFImageCanvas:scaling";

    /**
     * Identifies the zoom level used for scaling.
     */
    public static final String GIF_IMAGE_CANVAS_SCALING_ZOOM_LEVEL = "GIFImageCanvas:scalingZoomLevel";

    /**
     * Identifies the maximum zoom level allowed.
     */
    public static final String GIF_IMAGE_CANVAS_MAXIMUM_ZOOM_LEVEL = "GIFImageCanvas:maximumZoomLevel";


    /**
     * Identifies the minimum zoom level allowed.
     */
    public static final String GIF_IMAGE_CANVAS_MINIMUM_ZOOM_LEVEL = "GIFImageCanvas:minimumZoomLevel";

    // /////////////////////////////////////////////////////////////////////////
    //
    // Page
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies the width of the page.
     */
    public static final String PAGE_WIDTH = "page:width";

    /**
     * Identifies the height of the page.
     */
    public static final String PAGE_HEIGHT = "page:height";

    /**
     * Identifies the top margin of the page.
     */
    public static final String PAGE_TOP_MARGIN = "page:topMargin";

    /**
     * Identifies the bottom margin of the page.
     */
    public static final String PAGE_BOTTOM_MARGIN = "page:bottomMargin";

    /**
     * Identifies the right margin of the page.
     */
    public static final String PAGE_RIGHT_MARGIN = "page:rightMargin";

    /**
     * Identifies the left margin of the page.
     */
    public static final String PAGE_LEFT_MARGIN = "page:leftMargin";

    /**
     * Identifies the caption of the page.
     */
    public static final String PAGE_CAPTION = "page:caption";

    /**
     * Identifies the position of the caption on the page.
     */
    public static final String PAGE_CAPTION_POSITION = "page:captionPosition";

    /**
     * Identifies the font of the caption of the page.
     */
    public static final String PAGE_CAPTION_FONT = "page:captionFont";

    /**
     * Identifies the orientation of the page.
     */
    public static final String PAGE_ORIENTATION = "page:orientation";

    // /////////////////////////////////////////////////////////////////////////
    //
    // PrinterCanvas
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies whether to print a border.
     */
    public static final String PRINTER_CANVAS_BORDER_PRINTED = "printerCanvas:borderPrinted";

    /**
     * Identifies the color of the border.
     */
    public static final String PRINTER_CANVAS_BORDER_COLOR = "printerCanvas:borderColor";

    /**
     * Identifies the length of crop marks.
     */
    public static final String PRINTER_CANVAS_CROP_MARK_LENGTH = "printerCanvas:cropMarkLength";

    /**
     * Identifies whether to print crop marks.
     */
    public static final String PRINTER_CANVAS_CROP_MARK_PRINTED = "printerCanvas:cropMarkPrinted";

    /**
     * Identifies whether to print page numbers.
     */
    public static final String PRINTER_CANVAS_PAGE_NUMBER_PRINTED = "printerCanvas:pageNumberPrinted";

    /**
     * Identifies the print range.
     */
    public static final String PRINTER_CANVAS_PRINT_RANGE = "printerCanvas:printRange";

    /**
     * Identifies the bounds of the print range.
     */
    public static final String PRINTER_CANVAS_PRINT_RANGE_BOUNDS = "printerCanvas:printRangeBounds";

    /**
     * Identifies the scaling of the drawing.
     */
    public static final String PRINTER_CANVAS_SCALING = "printerCanvas:scaling";

    /**
     * Identifies the zoom level used for scaling.
     */
    public static final String PRINTER_CANVAS_SCALING_ZOOM_LEVEL = "printerCanvas:scalingZoomLevel";

    /**
     * Identifies the number of page columns to print.
     */
    public static final String PRINTER_CANVAS_PAGE_COLUMNS = "printerCanvas:pageColumns";

    /**
     * Identifies the number of page rows to print.
     */
    public static final String PRINTER_CANVAS_PAGE_ROWS = "printerCanvas:pageRows";

    /**
     * Identifies whether to print the background.
     */
    public static final String PRINTER_CANVAS_BACKGROUND_PRINTED = "printerCanvas:backgroundPrinted";

    /**
     * Identifies whether to print the caption.
     */
    public static final String PRINTER_CANVAS_CAPTION_PRINTED = "printerCanvas:captionPrinted";

    /**
     * Identifies whether to print the grid.
     */
    public static final String PRINTER_CANVAS_GRID_PRINTED = "printerCanvas:gridPrinted";


    // /////////////////////////////////////////////////////////////////////////
    //
    // Base Swing Canvas
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies whether to auto hide the scroll bars.
     */
    public static final String BASE_SWING_CANVAS_AUTO_HIDE_SCROLL_BARS =
            "baseSwingCanvas:autoHideScrollBars";

    /**
     * Identifies the minimum zoom level allowed.
     */
    public static final String BASE_SWING_CANVAS_MINIMUM_ZOOM_LEVEL =
            "baseSwingCanvas:minimumZoomLevel";

    /**
     * Identifies the maximum zoom level allowed.
     */
    public static final String BASE_SWING_CANVAS_MAXIMUM_ZOOM_LEVEL =
            "baseSwingCanvas:maximumZoomLevel";

    /**
     * Identifies whether to disable scroll range growing.
     */
    public static final String BASE_SWING_CANVAS_DISABLE_SCROLL_RANGE_GROWING =
            "baseSwingCanvas:disableScrollRangeGrowing";

    // /////////////////////////////////////////////////////////////////////////
    //
    // Interactive
    // PreferenceKeys
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Identifies the undo limit.
     */
    public static final String INTERACTIVE_UNDO_LIMIT = "interactive:undoLimit";

    /**
     * Identifies the hit tolerance.
     */
    public static final String INTERACTIVE_HIT_TOLERANCE = "interactive:hitTolerance";

    /**
     * Identifies the hit tolerance threshold.
     */
    public static final String INTERACTIVE_HIT_TOLERANCE_THRESHOLD = "interactive:hitToleranceThreshold";

    /**
     * Identifies whether to show layout progress.
     */
    public static final String INTERACTIVE_SHOW_LAYOUT_PROGRESS = "interactive:showLayoutProgress";

    /**
     * Identifies the layout cancel delay.
     */
    public static final String INTERACTIVE_LAYOUT_CANCEL_DELAY = "interactive:layoutCancelDelay";

    /**
     * Identifies whether the focus is preserved during layout.
     */
    public static final String INTERACTIVE_LAYOUT_PRESERVE_FOCUS = "interactive:layoutPreserveFocus";

    /**
     * Identifies whether the drawing is fitted after layout.
     */
    public static final String INTERACTIVE_LAYOUT_DRAWING_FITTING = "interactive:layoutDrawingFitting";

    /**
     * Identifies whether the layout style is applied deeply.
     */
    public static final String INTERACTIVE_APPLY_LAYOUT_STYLE_DEEPLY = "interactive:applyLayoutStyleDeeply";

    // /////////////////////////////////////////////////////////////////////////
    //
    // Editing Command
    // PreferenceKeys

    /**
     * Identifies whether to apply geometric adjustment.
     */
    public static final String EDITING_COMMAND_APPLY_GEOMETRIC_ADJUSTMENT =
            "editingCommand:applyGeometricAdjustment";

    /**
     * Identifies whether to compress meta edges.
     */
    public static final String EDITING_COMMAND_COMPRESS_META_EDGES =
            "editingCommand:compressMetaEdges";

    /**
     * Belongs to the swing canvas section declared below.
     */
    public static final String SWING_CANVAS_TOOLTIPS_ENABLED = "swingCanvas:tooltipsEnabled";

    /**
     * Identifies whether nested graph interaction is enabled.
     */
    public static final String TOOL_NESTED_GRAPH_INTERACTION_ENABLED = "tool:nestedGraphInteractionEnabled";

    /**
     * Identifies whether in-place text editing is enabled.
     */
    public static final String TOOL_IN_PLACE_TEXT_EDITING_ENABLED = "tool:inPlaceTextEditingEnabled";

    /**
     * Identifies mouse wheel scrolling factor.
     */
    public static String TOOL_MOUSE_WHEEL_SCROLLING_FACTOR = "tool:mouseWheelScrollingFactor";

    /**
     * Identifies the blink count of link navigation.
     */
    public static final String VIEWING_TOOL_LINK_NAVIGATION_BLINK_COUNT = "viewingTool:linkNavigationBlinkCount";

    /**
     * Identifies the blink duration of link navigation.
     */
    public static final String VIEWING_TOOL_LINK_NAVIGATION_BLINK_DURATION = "viewingTool:linkNavigationBlinkDuration";

    /**
     * Identifies the frame interval of link navigation.
     */
    public static final String VIEWING_TOOL_LINK_NAVIGATION_FRAME_INTERVAL = "viewingTool:linkNavigationFrameInterval";

    /**
     * Identifies the speed of link navigation.
     */
    public static final String VIEWING_TOOL_LINK_NAVIGATION_SPEED = "viewingTool:linkNavigationSpeed";

    /**
     * Identifies interactive zoom sensitivity.
     */
    public static final String VIEWING_TOOL_INTERACTIVE_ZOOM_SENSITIVITY = "viewingTool:interactiveZoomSensitivity";

    /**
     * Identifies panning sensitivity.
     */
    public static final String VIEWING_TOOL_PANNING_SENSITIVITY = "viewingTool:panningSensitivity";

    /**
     * Identifies whether partial selection is used.
     */
    public static final String VIEWING_TOOL_PARTIAL_SELECTION = "viewingTool:partialSelection";

    /**
     * Identifies whether to draw invisible objects during dragging.
     */
    public static final String EDITING_TOOL_DRAW_INVISIBLE_OBJECTS_ON_DRAGGING = "editingTool:drawInvisibleObjectsOnDragging";

    /**
     * Identifies whether resize inversion is allowed.
     */
    public static final String EDITING_TOOL_RESIZE_INVERSION_ALLOWED = "editingTool:resizeInversionAllowed";

    /**
     * Identifies the reconnect edge sensitivity.
     */
    public static final String EDITING_TOOL_RECONNECT_EDGE_SENSITIVITY = "editingTool:reconnectEdgeSensitivity";

    /**
     * Identifies whether moving connectors is enabled.
     */
    public static final String EDITING_TOOL_MOVE_CONNECTORS_ENABLED = "editingTool:moveConnectorsEnabled";

    /**
     * The duration of the layout animation.
     */
    public static final String ANIMATION_LAYOUT_ANIMATION_DURATION = "animation:layoutAnimationDuration";

    /**
     * The duration of the viewport change animation.
     */
    public static final String ANIMATION_VIEWPORT_CHANGE_ANIMATION_DURATION = "animation:viewportChangeAnimationDuration";

    /**
     * Identifies whether layout is rendered as an interpolation animation.
     */
    public static final String ANIMATION_LAYOUT_INTERPOLATION_ANIMATION = "animation:layoutInterpolationAnimation";

    /**
     * Identifies whether layout is rendered as a fade animation.
     */
    public static final String ANIMATION_LAYOUT_FADE_ANIMATION = "animation:layoutFadeAnimation";

    /**
     * Identifies whether there should be a viewport change animation.
     */
    public static final String ANIMATION_VIEWPORT_CHANGE_ANIMATION = "animation:viewportChangeAnimation";


    // -------------------------------------------------------------------------
    // Constants: public
    // -------------------------------------------------------------------------

    /**
     * Identifies the grid section.
     */
    public static final String GRID_SECTION = "grid";

    /**
     * Identifies the rendering section.
     */
    public static final String RENDERING_SECTION = "rendering";

    /**
     * Identifies the GIF image canvas section.
     */
    public static final String GIF_IMAGE_CANVAS_SECTION = "GIFImageCanvas";

    /**
     * Identifies the JPEG image canvas section.
     */
    public static final String JPEG_IMAGE_CANVAS_SECTION = "JPEGImageCanvas";

    /**
     * Identifies the PDF image canvas section.
     */
    public static final String PDF_IMAGE_CANVAS_SECTION = "PDFImageCanvas";

    /**
     * Identifies the PNG image canvas section.
     */
    public static final String PNG_IMAGE_CANVAS_SECTION = "PNGImageCanvas";

    /**
     * Identifies the SVG image canvas section.
     */
    public static final String SVG_IMAGE_CANVAS_SECTION = "SVGImageCanvas";

    /**
     * Identifies the page section.
     */
    public static final String PAGE_SECTION = "page";

    /**
     * Identifies the printer canvas section.
     */
    public static final String PRINTER_CANVAS_SECTION = "printerCanvas";

    /**
     * Identifies the base swing canvas section.
     */
    public static final String BASE_SWING_CANVAS_SECTION = "baseSwingCanvas";

    /**
     * The name of the section related to editing commands.
     */
    public static final String EDITING_COMMAND_SECTION = "editingCommand";

    /**
     * Identifies the interactive section.
     */
    public static final String INTERACTIVE_SECTION = "interactive";

    /**
     * Identifies the swing canvas section.
     */
    public static final String SWING_CANVAS_SECTION = "swingCanvas";

    /**
     * The preferences of tool.
     */
    public static final String TOOL_SECTION = "tool";

    /**
     * The preferences of viewing tool.
     */
    public static final String VIEWING_TOOL_SECTION = "viewingTool";

    /**
     * The preferences of editing tool.
     */
    public static final String EDITING_TOOL_SECTION = "editingTool";

    /**
     * The animation section of the preferences.
     */
    public static final String ANIMATION_SECTION = "animation";

    /**
     * The path to the grid preference description file.
     */
    public static final String GRID_PREFERENCES_PATH = "/com/ralrotro/graphicaldrawing/grid/preferences.xml";

    /**
     * The path to the rendering preference description file.
     */
    public static final String RENDERING_PREFERENCES_PATH = "/com/ralrotro/canvas/rendering/preferences.xml";

    /**
     * The path to the GIF image canvas preference description file.
     */
    public static final String GIF_IMAGE_CANVAS_PREFERENCES_PATH = "/com/ralrotro/canvas/image/gif/preferences.xml";

    /**
     * The path to the JPEG image canvas preference description file.
     */
    public static final String JPEG_IMAGE_CANVAS_PREFERENCES_PATH = "/com/ralrotro/canvas/image/jpeg/preferences.xml";

    /**
     * The path to the PDF image canvas preference description file.
     */
    public static final String PDF_IMAGE_CANVAS_PREFERENCES_PATH = "/com/ralrotro/canvas/image/pdf/preferences.xml";

    /**
     * The path to the PNG image canvas preference description file.
     */
    public static final String PNG_IMAGE_CANVAS_PREFERENCES_PATH = "/com/ralrotro/canvas/image/png/preferences.xml";

    /**
     * The path to the SVG image canvas preference description file.
     */
    public static final String SVG_IMAGE_CANVAS_PREFERENCES_PATH = "/com/ralrotro/canvas/image/svg/preferences.xml";

    /**
     * The path to the page preference description file.
     */
    public static final String PAGE_PREFERENCES_PATH = "/com/ralrotro/canvas/printer/page/preferences.xml";

    /**
     * The path to the printer canvas preference description file.
     */
    public static final String PRINTER_CANVAS_PREFERENCES_PATH = "/com/ralrotro/canvas/printer/preferences.xml";

    /**
     * The path to the base swing canvas preference description file.
     */
    public static final String BASE_SWING_CANVAS_PREFERENCES_PATH = "/com/ralrotro/canvas/swing/preferences.xml";

    /**
     * The path to the interactive preference description file.
     */
    public static final String INTERACTIVE_PREFERENCES_PATH = "/com/ralrotro/interactive/preferences.xml";

    /**
     * The path to the editing command preference description file.
     */
    public static final String EDITING_COMMAND_PREFERENCES_PATH = "/com/ralrotro/interactive/command/editing/preferences.xml";

    /**
     * The path to the swing interactive preference description file.
     */
    public static final String SWING_INTERACTIVE_PREFERENCES_PATH = "/com/ralrotro/interactive/swing/preferences.xml";

    /**
     * The path to the preference description file used by the tool-related preferences.
     */
    public static final String SWING_TOOL_PREFERENCES_PATH = "/com/ralrotro/interactive/swing/tool/preferences.xml";

    /**
     * The path to the preference description file used by the viewing tool preferences.
     */
    public static final String VIEWING_TOOL_PREFERENCES_PATH = "/com/ralrotro/interactive/swing/viewing/tool/preferences.xml";

    /**
     * The path to the preference description file used by the editing tool preferences.
     */
    public static final String EDITING_TOOL_PREFERENCES_PATH = "/com/ralrotro/interactive/swing/editing/tool/preferences.xml";

    /**
     * The path to the preference description file used by the animation-related preferences.
     */
    public static final String ANIMATION_PREFERENCES_PATH = "/com/ralrotro/interactive/animation/preferences.xml";

}
