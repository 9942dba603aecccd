/*
 * A table cell editor for Double values that uses a TSDoubleField. Each editing session first
 * resets the field's bounds to unbounded. In an inspector table, it then narrows them to the row's
 * numeric property bounds. The cell value is shown through the current DecimalFormat, and
 * getCellEditorValue parses the text back with that same format, returning null when parsing
 * fails.
 */
package com.ralrotro.application.swing.inspector;

import com.ralrotro.application.swing.dialog.TSDoubleField;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSENumericInspectorProperty;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * The property editor/renderer for Double values.
 *
 */
public class TSEDoubleEditor extends DefaultCellEditor {
    DecimalFormat format;

    public TSEDoubleEditor() {
        super(new TSDoubleField(null, 0, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 2));
        // Starts with 0 to 2 fraction digits; setFormat can replace the format, and both display
        // and parsing use whichever format is current.
        setFormat(getDefaultFormat());
    }

    /**
     * Parses the text of the editor field.
     *
     * @return The parsed Double, or null if the text cannot be parsed.
     **/
    public Object getCellEditorValue() {
        TSDoubleField field = (TSDoubleField) getComponent();
        Double v = null;
        try {
            // Parsing uses the same format as the display, so grouping separators are accepted:
            // "1,234.5" reads as 1234.5 in a locale that groups with commas. Parsing stops at the
            // first character it cannot use, so "12abc" gives 12.
            v = new Double(getFormat().parse(field.getText()).doubleValue());
        } catch (Exception ex) {
            // unparsable text yields null
        }
        return v;
    }

    /**
     * set up Table Cell Editor Component
     **/
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        TSDoubleField field = (TSDoubleField) getComponent();

        // The editor is shared across rows, so the bounds are reset first and one row's limits
        // cannot carry over to the next.
        field.setMinimum(Double.NEGATIVE_INFINITY);
        field.setMaximum(Double.POSITIVE_INFINITY);

        if (table instanceof TSEInspectorTable) {
            TSEInspectorProperty settingProperty = ((TSEInspectorTable) table).getProperty(row);

            // Each bound of a numeric property applies only when it is set, and a null bound
            // leaves that side infinite.
            if (settingProperty instanceof TSENumericInspectorProperty) {
                TSENumericInspectorProperty priceProperty = (TSENumericInspectorProperty) settingProperty;
                if (priceProperty.getLowerBound() != null) {
                    field.setMinimum(priceProperty.getLowerBound().doubleValue());
                } else {
                    field.setMinimum(Double.NEGATIVE_INFINITY);
                }

                if (priceProperty.getUpperBound() != null) {
                    field.setMaximum(priceProperty.getUpperBound().doubleValue());
                } else {
                    field.setMaximum(Double.POSITIVE_INFINITY);
                }
            }
        }

        // Now set the text.
        String sText = null;

        // A null value leaves the text null.
        if (value != null) {
            try {
                // For example, 3.14159 shows as "3.14"; a value the format cannot handle, such as
                // a non-number, falls back to toString.
                sText = getFormat().format(value);
            } catch (Exception e) {
                sText = value.toString();
            }
        }

        field.setText(sText, this.getFormat());

        return field;
    }


    /**
     * getFormat
     *
     * @return DecimalFormat
     */
    public DecimalFormat getFormat() {
        return format;
    }

    /**
     * setFormat
     */
    public void setFormat(DecimalFormat newFormat) {
        format = newFormat;
    }

    /**
     * getDefaultFormat
     *
     * @return DecimalFormat
     */
    public DecimalFormat getDefaultFormat() {
        // With at most 2 fraction digits and a minimum of 0, whole numbers show without a decimal
        // point, so 5.0 becomes "5".
        DecimalFormat defaultFormat = new DecimalFormat();
        defaultFormat.setMinimumFractionDigits(0);
        defaultFormat.setMaximumFractionDigits(2);

        return defaultFormat;
    }
}
