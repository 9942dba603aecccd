package com.ralrotro.application.swing.inspector;

import com.ralrotro.application.swing.docking.TSEDockableDialog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * This is a dockable dialog that contains an {@link TSEInspector}.
 */
public class TSEInspectorWindow extends TSEDockableDialog {

    /**
     * The default width of this dialog is 270 pixels.
     */
    public static int WIDTH = 270;

    /**
     * The default height of this dialog is 410 pixels.
     */
    public static int HEIGHT = 410;

    /**
     * Stores the <code>TSEInspector</code> associated with
     * this <code>TSEInspectorWindow</code>.
     */
    private TSEInspector inspector;

    /**
     * Constructs a new <code>TSEInspectorWindow</code>
     * instance, setting its parent frame to the parent frame, setting its
     * title bar text to title, and setting its primary display component
     * to the inspector passed in. The inspector cannot be null.
     *
     * @param parent The frame to use as the parent.
     * @param title The title bar text for this window.
     * @param inspector The inspector to use for this window.
     */
    public TSEInspectorWindow(Frame parent, String title, TSEInspector inspector) {
        super(parent, title);

        // The inspector is used for the table and combo box below, so null is refused at once.
        if (inspector == null) {
            throw new IllegalArgumentException();
        }

        this.inspector = inspector;

        // Initialize window settings.
        this.setBounds(0, 0, getDefaultWidth(), getDefaultHeight()); // default size for this window

        // The inspector's table goes into a scroll pane so long property lists can scroll.
        JScrollPane tmpScrollPane = new JScrollPane(this.inspector.getTable());
        JToolBar tmpToolbar = new JToolBar();
        // The table font is set directly here, so the window's own setFont override is not needed
        // for it.
        inspector.getTable().setFont(getDefaultFont());
        // The toolbar is fixed, so the combo box cannot be dragged out of the window.
        tmpToolbar.setFloatable(false);
        tmpToolbar.add(this.inspector.getComboBox());
        // Add into container.
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(tmpToolbar, BorderLayout.NORTH);
        this.getContentPane().add(tmpScrollPane, BorderLayout.CENTER);
        // The viewport takes the table background so the area below the last row matches the
        // table.
        tmpScrollPane.getViewport().setBackground(inspector.getTable().getBackground());

        // Set this dialog to hide on close.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    }

    /**
     * Returns the default font used by the inspector window.
     */
    public Font getDefaultFont() {
        // A new Font is returned on each call.
        return new Font("Dialog", Font.PLAIN, 10);
    }

    /**
     * Convenience method to modify the current font of the displayed text.
     *
     * @param font The new font to set the content's text to.
     */
    public void setFont(Font font) {
        super.setFont(font);
        // The font is passed on to the table, whose renderers and editors copy it.
        inspector.getTable().setFont(font);
    }

    /**
     * Gets the default width of this window (in pixels). Subclasses may wish
     * to override this method to define their default width.
     *
     * @return The default width for this window.
     */
    public int getDefaultWidth() {
        return WIDTH;
    }

    /**
     * Gets the default height of this window (in pixels). Subclasses may wish
     * to override this method to define their default height.
     *
     * @return The default height for this window.
     */
    public int getDefaultHeight() {
        return HEIGHT;
    }

    /**
     * Returns false indicating that this window is not focus traversable.
     */
    public boolean isFocusTraversable() {
        // Returning false keeps this window out of focus traversal.
        return false;
    }

    /**
     * Returns the inspector associated with this inspector window.
     *
     * @return The inspector associated with this window.
     */
    public TSEInspector getInspector() {
        return inspector;
    }
}
