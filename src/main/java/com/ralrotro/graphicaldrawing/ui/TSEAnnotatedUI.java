/*
 * Keeps the text style of a UI (font, text color, anti-aliasing and an optional text override) and
 * uses it to measure and draw the text. The measured width and height are cached and refreshed by
 * updateTextSize when the font, the override or the owner's text changes, so the tight sizes stay
 * current only if onTextChanged is called on each owner text change. Setters fall back to the
 * defaults on null and fire a property change. The same state goes out and comes back through
 * getProperties, getChangedProperties and setProperty, and the anti-aliasing flag also goes to the
 * inspector.
 */
package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.util.TSProperty;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.RenderingHints;
import java.util.List;

/**
 * Base class of the UIs that draw a text (annotation) on their owner: node and label UIs. It
 * holds the font, the text color and whether the text is anti-aliased, and draws the owner's text
 * centered in the owner's bounds. A "text" property, when set, is drawn instead of the owner's
 * text.
 */
public abstract class TSEAnnotatedUI extends TSEObjectUI {

    /**
     * Identifies the text anti-aliasing property in the inspector.
     */
    public static final TSEInspectorPropertyID TEXT_ANTIALIASING_ID =
        new TSEInspectorPropertyID("Text Anti-Aliasing", Boolean.class);

    /**
     * Names used for these settings in property lists; setProperty matches incoming names against
     * them exactly.
     */
    public static final String FONT = "font";
    public static final String TEXT_COLOR = "textColor";
    public static final String TEXT_ANTIALIASING = "textAntiAliasing";
    public static final String TEXT = "text";

    /**
     * These defaults are also the baseline of getChangedProperties, so values equal to them are
     * not written.
     */
    public static final TSEFont DEFAULT_FONT = TSEFont.SANS_SERIF_12;
    public static final TSEColor DEFAULT_TEXT_COLOR = TSEColor.black;

    private TSEFont font;
    private TSEColor textColor;
    /**
     * True after reset; getChangedProperties writes it only when false.
     */
    private boolean textAntiAliasing;

    /**
     * Text set through the "text" property; null draws the owner's text.
     */
    private String text;

    /**
     * Size of the drawn text in world units, updated when the text or the font changes.
     */
    private double textWidth;
    /**
     * Both are 0 when there is no text or no font.
     */
    private double textHeight;

    /**
     * The values set here are the baseline that getChangedProperties compares against.
     */
    public void reset() {
        super.reset();
        this.font = DEFAULT_FONT;
        this.textColor = DEFAULT_TEXT_COLOR;
        this.textAntiAliasing = true;
        this.text = null;
    }

    /**
     * Copies style and override only when the source is also an annotated UI; for any other UI
     * only the superclass state is copied.
     */
    public void copy(TSEObjectUI uiToCopy) {
        super.copy(uiToCopy);

        if (uiToCopy instanceof TSEAnnotatedUI) {
            TSEAnnotatedUI ui = (TSEAnnotatedUI) uiToCopy;
            this.font = ui.font;
            this.textColor = ui.textColor;
            this.textAntiAliasing = ui.textAntiAliasing;
            this.text = ui.text;
        }
    }

    public TSEFont getFont() {
        return this.font;
    }

    public void setFont(TSEFont font) {
        TSEFont oldFont = this.font;
        // A null font means the default, so font is never null after this call.
        this.font = font != null ? font : DEFAULT_FONT;
        // The text is measured before the event fires, so listeners that read getTextWidth see the
        // new size.
        this.updateTextSize();
        this.firePropertyChangedEvent(FONT, oldFont, this.font);
    }

    public TSEColor getTextColor() {
        return this.textColor;
    }

    public void setTextColor(TSEColor textColor) {
        TSEColor oldColor = this.textColor;
        // Null means the default black; color does not change the text size, so nothing is
        // measured again.
        this.textColor = textColor != null ? textColor : DEFAULT_TEXT_COLOR;
        this.firePropertyChangedEvent(TEXT_COLOR, oldColor, this.textColor);
    }

    public boolean isTextAntiAliasingEnabled() {
        return this.textAntiAliasing;
    }

    public void setTextAntiAliasingEnabled(boolean enabled) {
        boolean old = this.textAntiAliasing;
        this.textAntiAliasing = enabled;
        // The flags are wrapped as Boolean because the event carries objects; the event fires even
        // when the value did not change.
        this.firePropertyChangedEvent(TEXT_ANTIALIASING, Boolean.valueOf(old), Boolean.valueOf(enabled));
    }

    /**
     * The text given to the owner when it gets this UI and has no text; null gives none.
     */
    public String getDefaultText() {
        return null;
    }

    /**
     * Whether the user may edit the text in place. The UIs that draw a fixed text return false.
     */
    public boolean isAnnotationEditable() {
        return true;
    }

    /**
     * Called when the owner's text changes.
     */
    public void onTextChanged(String newText) {
        // Only measures again; the text is read back through getText, so a set text property still
        // takes precedence over the owner's new text.
        this.updateTextSize();
    }

    /**
     * The text this UI draws: the "text" property if set, else the owner's text.
     */
    public String getText() {
        // The override wins even when it is an empty string, which then draws nothing.
        if (this.text != null) {
            return this.text;
        }

        // Null without an owner, so updateTextSize then measures zero.
        return this.getOwner() != null ? this.getOwner().getText() : null;
    }

    public double getTextWidth() {
        return this.textWidth;
    }

    public double getTextHeight() {
        return this.textHeight;
    }

    /**
     * The smallest width that shows the whole text.
     */
    public double getTightWidth() {
        // Equals the cached text width, so it is only as fresh as the last updateTextSize.
        return this.textWidth;
    }

    /**
     * The smallest height that shows the whole text.
     */
    public double getTightHeight() {
        return this.textHeight;
    }

    /**
     * Vertical offset of the text center from the center of the owner.
     */
    public double getTextOffsetY() {
        // Subclasses can override this to move the text; drawText adds it to the center y in world
        // units before converting to device y.
        return 0.0;
    }

    /**
     * Recomputes the size of the drawn text for the current font.
     */
    protected void updateTextSize() {
        String drawn = this.getText();

        // Missing or empty text, or a missing font, measures as 0 by 0.
        if (drawn == null || drawn.length() == 0 || this.font == null) {
            this.textWidth = 0.0;
            this.textHeight = 0.0;
        } else {
            // Stores the width and height that the font reports for the whole drawn text.
            TSConstSize size = this.font.getSizeToFitText(drawn);
            this.textWidth = size.getWidth();
            this.textHeight = size.getHeight();
        }
    }

    /**
     * Draws the text centered in the owner's bounds, moved by getTextOffsetY, one line per
     * line break.
     */
    public void drawText(TSEGraphics graphics) {
        String drawn = this.getText();

        if (drawn == null || drawn.length() == 0) {
            return;
        }

        // Font, color and text anti-aliasing hint are saved so they can be put back after drawing,
        // leaving the shared graphics as it was.
        Font oldFont = graphics.getFont();
        java.awt.Color oldColor = graphics.getColor();
        Object oldHint = graphics.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);

        // The font is scaled by the transform's horizontal scale, so the drawn text size follows
        // the zoom.
        double scale = graphics.getTSTransform().getScaleX();
        Font scaled = this.font.getScaledFont(scale);
        graphics.setFont(scaled);
        graphics.setColor(this.textColor.getColor());
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            this.textAntiAliasing ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

        TSConstRect bounds = this.getBounds();
        FontMetrics metrics = graphics.getFontMetrics(scaled);
        // The limit -1 keeps trailing empty strings, so "a\n" gives two lines and the block is
        // centered as two lines high.
        String[] lines = drawn.split("\n", -1);
        int lineHeight = metrics.getHeight();
        int centerX = graphics.getTSTransform().xToDevice(bounds.getCenterX());
        int centerY = graphics.getTSTransform().yToDevice(bounds.getCenterY() + this.getTextOffsetY());
        // Centers the block of lines on centerY and moves down by the ascent to the first
        // baseline: with 3 lines of height 16, ascent 12 and centerY 100, y starts at 100 - 24 +
        // 12 = 88, then 104 and 120.
        int y = centerY - (lineHeight * lines.length) / 2 + metrics.getAscent();

        for (int i = 0; i < lines.length; i++) {
            int width = metrics.stringWidth(lines[i]);
            // Each line is centered on its own on centerX, using the integer half of its pixel
            // width.
            graphics.drawString(lines[i], centerX - width / 2, y);
            y += lineHeight;
        }

        graphics.setFont(oldFont);
        graphics.setColor(oldColor);

        // The hint is put back only if one was set before; otherwise the value set above stays on
        // the graphics.
        if (oldHint != null) {
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldHint);
        }
    }

    /**
     * Appends after the superclass ids, so the anti-aliasing entry follows those of the
     * superclass.
     */
    public void getInspectorPropertyIDs(List inspectorIDs) {
        super.getInspectorPropertyIDs(inspectorIDs);
        inspectorIDs.add(TEXT_ANTIALIASING_ID);
    }

    public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID propertyID) {
        if (TEXT_ANTIALIASING_ID.equals(propertyID)) {
            // A new editable property holding the current flag is made on each call.
            return new TSEInspectorProperty(Boolean.valueOf(this.textAntiAliasing));
        }

        return super.getInspectorProperty(propertyID);
    }

    public int setInspectorProperty(TSEInspectorPropertyID propertyID, TSEInspectorProperty property) {
        if (TEXT_ANTIALIASING_ID.equals(propertyID)) {
            // The value goes through its string form, so Boolean.TRUE and the string "true" in any
            // case both enable, and anything else, null included, disables.
            this.setTextAntiAliasingEnabled(Boolean.valueOf(String.valueOf(property.getValue())).booleanValue());
            // 1 tells the caller this level handled the id; other ids go on to the superclass.
            return 1;
        }

        return super.setInspectorProperty(propertyID, property);
    }

    public List getProperties() {
        List properties = super.getProperties();
        properties.add(new TSProperty(FONT, this.font));
        properties.add(new TSProperty(TEXT_COLOR, this.textColor));
        properties.add(new TSProperty(TEXT_ANTIALIASING, Boolean.valueOf(this.textAntiAliasing)));

        // The override is listed only when set, so a null override never shows up as an entry.
        if (this.text != null) {
            properties.add(new TSProperty(TEXT, this.text));
        }

        return properties;
    }

    /**
     * Lists only values that differ from what reset sets, giving a compact saved form.
     */
    public List getChangedProperties() {
        List properties = super.getChangedProperties();

        if (!DEFAULT_FONT.equals(this.font)) {
            properties.add(new TSProperty(FONT, this.font));
        }

        if (!DEFAULT_TEXT_COLOR.equals(this.textColor)) {
            properties.add(new TSProperty(TEXT_COLOR, this.textColor));
        }

        // Anti-aliasing defaults to true, so only false is written.
        if (!this.textAntiAliasing) {
            properties.add(new TSProperty(TEXT_ANTIALIASING, Boolean.FALSE));
        }

        if (this.text != null) {
            properties.add(new TSProperty(TEXT, this.text));
        }

        return properties;
    }

    /**
     * Each known name goes through its setter, so strings are converted and an event fires;
     * unknown names go up to the superclass.
     */
    public void setProperty(TSProperty property) {
        String name = property.getName();
        Object value = property.getValue();

        if (FONT.equals(name)) {
            // A value that is not a font is turned into one from its string form.
            this.setFont(value instanceof TSEFont ? (TSEFont) value : new TSEFont(String.valueOf(value)));
        } else if (TEXT_COLOR.equals(name)) {
            // A value that is not a color is parsed from its string form by parseColor.
            this.setTextColor(value instanceof TSEColor ? (TSEColor) value : this.parseColor(String.valueOf(value)));
        } else if (TEXT_ANTIALIASING.equals(name)) {
            this.setTextAntiAliasingEnabled(Boolean.valueOf(String.valueOf(value)).booleanValue());
        } else if (TEXT.equals(name)) {
            // The override has no setter, so this branch does the same steps inline: store,
            // measure, then fire.
            String oldText = this.text;
            // A null value clears the override, and the owner's text is drawn again.
            this.text = value != null ? value.toString() : null;
            this.updateTextSize();
            this.firePropertyChangedEvent(TEXT, oldText, this.text);
        } else {
            super.setProperty(property);
        }
    }
}
