/*
 * Panel whose layout-taking constructor, on Java 16 or later, tries to turn off AWT event
 * coalescing for itself by setting the coalescingEnabled field of java.awt.Component through
 * reflection. On a Mac that constructor also sets a 25x25 minimum size. The panel records its
 * enclosing HFrame each time it is added to a displayable hierarchy, and callers may set a
 * preferred size that overrides the layout's.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public class RunnablePanel extends HPanel {
    private Dimension preferredSize;

    private HFrame parentFrame;

    /**
     * Skips the coalescing and Mac setup done by the layout constructor.
     */
    public RunnablePanel() {

    }

    protected AWTEvent coalesceEvents(AWTEvent existingEvent, AWTEvent newEvent) {
        return (super.coalesceEvents(existingEvent, newEvent));
    }

    public RunnablePanel(LayoutManager layout) {
        super(layout);
        // Disable the event coalescing mechanism
        if (HODJVMProperties.getMajorVersion() >= 16) {
            // Any failure, such as reflection being refused, is caught, so construction continues
            // with coalescing unchanged; details print only when DebugFlag.DEBUG is set.
            try {
                Class c = Class.forName("java.awt.Component");
                Field[] fields = c.getDeclaredFields();

                AccessibleObject.setAccessible(fields, true);
                for (int i = 0; i < fields.length; i++) {
                    Field f = fields[i];
                    if (f.getName().equalsIgnoreCase("coalescingEnabled")) {
                        f.setBoolean(this, false);
                        break;
                    }
                }
            } catch (Exception ex) {
                if (DebugFlag.DEBUG) {
                    System.out.println("Exception");
                    ex.printStackTrace();
                }
            }
        }
        Environment.createEnvironment();
        if (Environment.isMac()) {
            setMinimumSize(new Dimension(25, 25));
            AWTUtil.center(AWTUtil.findParentHFrame(this));
        }
    }

    /**
     * Method to catch parent HFrame
     */
    public void addNotify() {
        // parentFrame stays null until this first runs.
        super.addNotify();
        parentFrame = AWTUtil.findParentHFrame(this);
    }

    public HFrame getParentFrame() {
        return parentFrame;
    }

    /**
     * Stores the size in this class's own field; getPreferredSize returns it, and passing null
     * returns to the layout-computed size.
     */
    public void setPreferredSize(java.awt.Dimension p) {
        preferredSize = p;
    }

    public Dimension getPreferredSize() {
        if (preferredSize != null)
            return preferredSize;
        else
            return super.getPreferredSize();
    }
}
