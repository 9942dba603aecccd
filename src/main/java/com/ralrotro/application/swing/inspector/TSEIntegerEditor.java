package com.ralrotro.application.swing.inspector;

import com.ralrotro.application.swing.dialog.TSIntegerField;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSENumericInspectorProperty;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * The <code>TSEIntegerEditor</code> is the default cell editor used to edit
 * integer properties in the inspectors. The editor is configured by a
 * <code>TSENumericInspectorProperty</code> property of the Inspector . The
 * editor provides a range check if the TSENumericInspectorProperty is range
 * constrained.
 */
public class TSEIntegerEditor extends DefaultCellEditor {

    /**
     * The <code>DecimalFormat</code> object used to format
     * <code>Integer</code> values for this editor.
     */
    DecimalFormat format;

    /**
     * Constructs a default editor using a TSIntegerField.
     */
    public TSEIntegerEditor() {
        // The field starts with the full int range; each edit narrows it from the property's
        // bounds.
        super(new TSIntegerField(0, Integer.MIN_VALUE, Integer.MAX_VALUE));
        setFormat(getDefaultFormat());
    }

    /**
     * Returns the integer value contained in the editor as an <code>Integer</code>.
     *
     * @return The <code>Integer</code> value of the editor.
     */
    public Object getCellEditorValue() {
        TSIntegerField c = (TSIntegerField) getComponent();
        Integer val = null;

        try {
            // Text that cannot be parsed yields null instead of an exception; fraction digits are
            // truncated by intValue, so 2.75 gives 2.
            val = new Integer(getFormat().parse(c.getText()).intValue());
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Returns the associated <code>TSIntegerField</code> component configured
     * for this field's editing.
     *
     * @param table the <code>TSEInspectorTable</code> control.
     * @param value the value to be edited.
     * @param isSelected whether the cell is to be rendered as highlighted.
     * @param row the row index to be edited.
     * @param column the column index to be edited.
     * @return The editor to use.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column) {
        TSIntegerField c = (TSIntegerField) getComponent();

        // Bounds are reset first so limits from the last edited property do not carry over to this
        // one.
        c.setMinimum(Integer.MIN_VALUE);
        c.setMaximum(Integer.MAX_VALUE);

        if (table instanceof TSEInspectorTable) {
            TSEInspectorProperty prop = ((TSEInspectorTable) table).getProperty(row);

            if (prop instanceof TSENumericInspectorProperty) {
                TSENumericInspectorProperty nProp = (TSENumericInspectorProperty) prop;

                // A missing bound leaves that side open, using the int limit.
                if (nProp.getLowerBound() != null) {
                    c.setMinimum(nProp.getLowerBound().intValue());
                } else {
                    c.setMinimum(Integer.MIN_VALUE);
                }

                if (nProp.getUpperBound() != null) {
                    c.setMaximum(nProp.getUpperBound().intValue());
                } else {
                    c.setMaximum(Integer.MAX_VALUE);
                }
            }
        }

        String txt = null;

        if (value != null) {
            try {
                // Values the format cannot handle are shown through toString instead.
                txt = getFormat().format(value);
            } catch (Exception e) {
                txt = value.toString();
            }
        }

        // A null value leaves the field with null text.
        c.setText(txt, getFormat());

        return c;
    }

    /**
     * Convenience method that returns the format object that will be used
     * to format the value of the editor as a decimal based number.
     *
     * @return The <code>DecimalFormat</code> object to format the value.
     */
    public DecimalFormat getFormat() {
        return format;
    }

    /**
     * Sets the format object that will be used to format the value of the
     * editor as a decimal based number.
     *
     * @param format The new format object.
     */
    public void setFormat(DecimalFormat format) {
        this.format = format;
    }

    /**
     * Return the default format used by this editor: a default
     * <code>DecimalFormat</code> with up to two fraction digits.
     *
     * @return the default format.
     */
    public DecimalFormat getDefaultFormat() {
        DecimalFormat defaultFormat = new DecimalFormat();
        defaultFormat.setMinimumFractionDigits(0);
        // Up to two fraction digits are shown, so a value of 3 shows as 3 and 3.5 as 3.5.
        defaultFormat.setMaximumFractionDigits(2);

        return defaultFormat;
    }
}
