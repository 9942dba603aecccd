/*
 * Builds and keeps a session window's tool bar. reloadButtons fills a ButtonBar from the "Toolbar"
 * group of the configuration, or from the theme's default tool bar when the group holds no
 * themeList. putProperties writes the bar's current buttons back in the same keyed form. The
 * manager is the bar's own action listener: a press records the button's position in selected and
 * fires a BUTTON_ACTION function event carrying the button's id, and listeners then call getters
 * such as getApplication or getMacroParam, which read the button at that same position. Mouse
 * listeners are remembered so buttons that addTheme builds later receive them too.
 */
package com.ibm.eNetwork.HOD;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.ThemeItem;

/**
 * The tool bar of a session window. Its buttons are theme items: the session functions, and the
 * buttons the user adds that run an application, an applet, a web page, a macro or a keystroke.
 * The buttons are kept in the session configuration, group "Toolbar": themeList is the ids in
 * order, and for each button i the entries text.i, desc.i, name.i, param.i, location.i and
 * image.i hold what the user gave it. A button pressed is passed to the function listeners as a
 * function event; for a user button the listener then asks for its name, parameter and so on.
 */
public class ButtonBarMgr implements ActionListener {

    /** Theme ids of the buttons the user adds. */
    public static final short TID_USER_APPLICATION = 200;
    public static final short TID_USER_APPLET = 201;
    public static final short TID_USER_HTML = 202;
    public static final short TID_USER_MACRO = 203;
    /**
     * The range 200 to 204 is what reloadButtons and putProperties test to decide whether a button
     * has its own numbered entries; an id outside it is restored from the theme alone.
     */
    public static final short TID_USER_KEYSTROKE = 204;

    private static final String GROUP = Config.TOOLBAR;

    private HODTheme theme;
    private boolean isAdmin;
    private Environment env;
    private Config config;
    private RunnablePanel panel;
    private ButtonBar buttonBar;
    private FunctionListener functionListener;
    /**
     * Kept so that theme buttons rebuilt by addTheme after a reload also get the mouse listeners
     * added earlier.
     */
    private Vector mouseListeners = new Vector();
    private boolean textShowing = true;
    /**
     * Position in the bar of the last pressed button, -1 until the first press; every get...
     * method below reads the button at this position.
     */
    private int selected = -1;

    public ButtonBarMgr(HODTheme theme, boolean isAdmin, Environment env, Config config, RunnablePanel panel) {
        this.theme = theme;
        this.isAdmin = isAdmin;
        this.env = env;
        this.config = config;
        this.panel = panel;
        buttonBar = new ButtonBar(env);
        buttonBar.addActionListener(this);
        // Text is shown unless Icon/buttonTextVisible is exactly "false"; a missing value means
        // shown.
        textShowing = !"false".equals(config.getProperty("Icon", "buttonTextVisible"));
        // The first reload needs theme, env and config already set, so it comes last.
        reloadButtons();
    }

    public ButtonBar getButtonBar() {
        return buttonBar;
    }

    public HODTheme getHODTheme() {
        return theme;
    }

    public Image getImage(String path) {
        return (path == null) ? null : env.getImage(path);
    }

    /** A theme item for a button the user adds. */
    public ThemeItem createThemeItem(short id, String text, String desc) {
        return new ThemeItem(id, HODTheme.TTYPE_NORMAL, (short) 1, text, desc, null, text, null);
    }

    // ---- building ----

    /** Makes the buttons again from the configuration (the theme's tool bar when none is kept). */
    public void reloadButtons() {
        // Clearing first keeps a reload from stacking new buttons on top of the old ones.
        buttonBar.removeAll();
        // Counts positions in themeList; it picks which numbered entries (text.index, name.index,
        // ...) belong to the button being built.
        int index = 0;
        String list = config.getProperty(GROUP, "themeList");
        // No themeList means nothing was kept, or setToDefault removed the group, so the theme's
        // tool bar is used; null and dead items are skipped without taking a position.
        if (list == null) {
            ThemeItem[] items = theme.getToolbar();
            for (int i = 0; i < items.length; i++)
                if (items[i] != null && items[i].type != HODTheme.TTYPE_DEAD)
                    addTheme(items[i], index++);
        } else {
            StringTokenizer st = new StringTokenizer(list, ",");
            while (st.hasMoreTokens()) {
                short id;
                try {
                    id = Short.parseShort(st.nextToken().trim());
                } catch (NumberFormatException e) {
                    // A token that is not a short is dropped without advancing index. For
                    // "3,x,200", id 200 gets index 1 and reads text.1.
                    continue;
                }
                // Missing text, desc and name become ""; param, location and image may stay null.
                if (id >= TID_USER_APPLICATION && id <= TID_USER_KEYSTROKE) {
                    String text = config.getProperty(GROUP, "text." + index, "");
                    String desc = config.getProperty(GROUP, "desc." + index, "");
                    String name = config.getProperty(GROUP, "name." + index, "");
                    String param = config.getProperty(GROUP, "param." + index);
                    String loc = config.getProperty(GROUP, "location." + index);
                    String image = config.getProperty(GROUP, "image." + index);
                    // A stored location selects the insertItem form that takes a numeric location;
                    // parse turns an unreadable location into 0.
                    if (loc != null)
                        buttonBar.insertItem(id, text, desc, name, parse(loc), param, image, index);
                    else
                        buttonBar.insertItem(id, text, desc, name, param, image, index);
                } else {
                    // Id 9999 is built here as a spacer item instead of being looked up in the
                    // theme.
                    ThemeItem t = (id == 9999) ? new ThemeItem((short) 9999, HODTheme.TTYPE_SPACER, (short) 1, "", "", null, null, null)
                            : theme.getThemeItem(id);
                    // An id the theme does not know still uses up a position, so later buttons
                    // keep reading their own numbered entries.
                    if (t == null) {
                        index++;
                        continue;
                    }
                    addTheme(t, index);
                }
                index++;
            }
        }
        // Text visibility and size are applied once all buttons exist; then the bar is laid out
        // and painted again.
        buttonBar.showText(textShowing);
        buttonBar.updateSize();
        buttonBar.revalidate();
        buttonBar.repaint();
    }

    /** After a button was split in the dialog: the same as reloading. */
    public void reloadButtonsForButtonSplit() {
        reloadButtons();
    }

    /**
     * An unreadable number gives 0 instead of failing the reload: " 3 " gives 3, "a" gives 0.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void addTheme(ThemeItem t, int index) {
        // Spacers are a blank label kept under key 9999, so putProperties writes 9999 into
        // themeList and a reload makes a spacer again.
        if (t.type == HODTheme.TTYPE_SPACER) {
            buttonBar.addComponent(new HLabel("  "), 9999);
            return;
        }
        // Sticky items are built with style 4 and all others with 0.
        ImageButton b = ImageButton.createInstance(getImage(t.imageName), t.label, null, t.help, null,
                (t.type == HODTheme.TTYPE_STICKY) ? 4 : 0, env.getLocale());
        b.setActionCommand(t.label);
        // Listeners registered earlier through addMouseListener are attached to each new button.
        for (int i = 0; i < mouseListeners.size(); i++)
            b.addMouseListener((MouseListener) mouseListeners.elementAt(i));
        buttonBar.addComponent(b, t.id);
    }

    public void addComponent(ThemeItem item, String name, String iconPath, boolean save) {
        // The new button goes at the end, its position being the current count; with save true the
        // whole bar is written to the configuration at once.
        buttonBar.insertItem(item.id, item.label, item.help, name, iconPath, buttonBar.getComponentCount());
        if (save)
            putProperties();
    }

    public void addComponent(ThemeItem item, String name, String param, String iconPath, boolean save) {
        buttonBar.insertItem(item.id, item.label, item.help, name, param, iconPath, buttonBar.getComponentCount());
        if (save)
            putProperties();
    }

    public void addComponent(ThemeItem item, String name, String param, int location, String iconPath, boolean save) {
        addComponent(item, name, param, location, iconPath, save, false);
    }

    /** A macro button: the macro's name, its parameter and where it is kept. */
    public void addComponent(ThemeItem item, String name, String param, int location, String iconPath, boolean save,
            boolean split) {
        // Keeps the macro's location with the button so getMacroLocation can return it after a
        // press.
        buttonBar.insertItem(item.id, item.label, item.help, name, location, param, iconPath, buttonBar.getComponentCount());
        if (save)
            putProperties();
    }

    // ---- keeping ----

    /** Writes the buttons into the configuration. */
    public void putProperties() {
        // The whole group is built anew from the bar's components rather than edited entry by
        // entry.
        Properties p = new Properties();
        StringBuffer list = new StringBuffer();
        for (int i = 0; i < buttonBar.getComponentCount(); i++) {
            Integer key = buttonBar.getKey(i);
            // Components without a key are left out of themeList, but position i still counts.
            // With keys 3 and 200 at positions 0 and 1, themeList is "3,200" and the user button's
            // entries are text.1, desc.1 and so on.
            if (key == null)
                continue;
            if (list.length() > 0)
                list.append(',');
            list.append(key.intValue());
            Component c = buttonBar.getComponentAtIndex(i);
            // Only user buttons that are ImageButtons get numbered entries; theme buttons are
            // restored from their id alone.
            if (key.intValue() >= TID_USER_APPLICATION && key.intValue() <= TID_USER_KEYSTROKE && c instanceof ImageButton) {
                put(p, "text." + i, ((ImageButton) c).getLabel());
                put(p, "desc." + i, ((ImageButton) c).getHelpText());
                put(p, "name." + i, buttonBar.getName(i));
                put(p, "param." + i, buttonBar.getParam(i));
                put(p, "location." + i, buttonBar.getMacroLocation(i));
                put(p, "image." + i, buttonBar.getImagePath(i));
            }
        }
        // The list is written even when empty, so an empty bar reloads as empty instead of falling
        // back to the theme's tool bar.
        p.put("themeList", list.toString());
        config.put(GROUP, p);
    }

    /** Writes the buttons after the tool bar dialog changed them. */
    public void putProperties(Object dialog) {
        putProperties();
    }

    private static void put(Properties p, String k, String v) {
        // Properties is a Hashtable, which rejects null values, so absent values are simply not
        // written and reload with their defaults.
        if (v != null)
            p.put(k, v);
    }

    /** Back to the theme's tool bar. */
    public void setToDefault() {
        // Without the group, themeList reads null and reloadButtons falls back to the theme's tool
        // bar.
        config.remove(GROUP);
        reloadButtons();
    }

    /** Reads the tool bar from a file the user picks. */
    public void load() {
        HFileDialog fd = new HFileDialog(AWTUtil.findParentFrame(panel), env.nls("KEY_OPEN"), FileDialog.LOAD);
        fd.setVisible(true);
        // A null file means the user cancelled the dialog.
        if (fd.getFile() == null)
            return;
        FileConfig fc = new FileConfig(new File(fd.getDirectory(), fd.getFile()).getPath());
        // Only a file that loads and holds a Toolbar group replaces the current buttons and is
        // remembered under ToolbarFile/Filename; otherwise the bar and the configuration stay as
        // they were.
        if (fc.load() && fc.getNoCreate(GROUP) != null) {
            config.put(GROUP, fc.get(GROUP));
            config.putProperty("ToolbarFile", "Filename", new File(fd.getDirectory(), fd.getFile()).getPath());
            reloadButtons();
        }
    }

    /** Writes the tool bar to a file the user picks. */
    public void saveAs() {
        HFileDialog fd = new HFileDialog(AWTUtil.findParentFrame(panel), env.nls("KEY_SAVE_AS"), FileDialog.SAVE);
        fd.setVisible(true);
        if (fd.getFile() == null)
            return;
        // The current buttons are written into the configuration first, so the file gets the bar
        // as it is shown and not an older kept state.
        putProperties();
        File f = new File(fd.getDirectory(), fd.getFile());
        FileConfig fc = new FileConfig(f.getPath());
        fc.put(GROUP, config.get(GROUP));
        fc.save();
        config.putProperty("ToolbarFile", "Filename", f.getPath());
    }

    // ---- the pressed button ----

    public void actionPerformed(ActionEvent e) {
        // selected is set before the event goes out, so listeners calling getApplication and the
        // other getters inside HODFunction see this button.
        selected = buttonBar.getIndexByComp((Component) e.getSource());
        Integer key = buttonBar.getKey(selected);
        // Read once into a local, so one listener chain serves the whole dispatch even if add or
        // remove replaces the field meanwhile.
        FunctionListener l = functionListener;
        // Components without a key send no event.
        if (l != null && key != null)
            l.HODFunction(new FunctionEvent(this, FunctionEvent.BUTTON_ACTION, "", key.intValue(), true));
    }

    public String getApplication() {
        return buttonBar.getName(selected);
    }

    public String getAppletName() {
        return buttonBar.getName(selected);
    }

    public String getAppletParam() {
        return buttonBar.getParam(selected);
    }

    public String getHtml() {
        return buttonBar.getName(selected);
    }

    public String getSelectedMacro() {
        return buttonBar.getName(selected);
    }

    public String getMacroLocation() {
        // A button without a stored location gives "0".
        String l = buttonBar.getMacroLocation(selected);
        return (l == null) ? "0" : l;
    }

    public String getMacroParam() {
        return buttonBar.getParam(selected);
    }

    public String getKeystroke() {
        return buttonBar.getName(selected);
    }

    /** Tells the user that the function of the button is not there any more. */
    public void showFnDeletedMsg() {
        JOptionPane.showMessageDialog(panel, env.nls("KEY_TB_FUNCTION_DELETED"), env.nls("KEY_HOD"),
                JOptionPane.WARNING_MESSAGE);
    }

    // ---- state ----

    public void showText(boolean show) {
        // Only changes the showing and the field; it does not write Icon/buttonTextVisible, which
        // the constructor reads.
        textShowing = show;
        buttonBar.showText(show);
        buttonBar.updateSize();
    }

    public boolean isTextShowing() {
        return textShowing;
    }

    public void enableButton(short id, boolean enable) {
        buttonBar.enableComponent(id, enable);
    }

    /** Shows the buttons of the function down (pressed) or up. */
    public void stickyDown(short id, boolean down) {
        // Every button with the id is set, because themeList may hold the same id more than once;
        // a down state is 2 and an up state is 0.
        for (int i = 0; i < buttonBar.getComponentCount(); i++) {
            Integer key = buttonBar.getKey(i);
            Component c = buttonBar.getComponentAtIndex(i);
            if (key != null && key.intValue() == id && c instanceof ImageButton)
                ((ImageButton) c).setStickyState(down ? 2 : 0);
        }
    }

    /** Enables or disables the buttons of the functions listed. */
    public void setEnabled(boolean enable, int[] functions) {
        for (int i = 0; i < functions.length; i++)
            buttonBar.enableComponent((short) functions[i], enable);
    }

    // ---- listeners ----

    public synchronized void addFunctionListener(FunctionListener l) {
        // The first listener is kept alone; later ones are wrapped into nested pairs. Adding A, B
        // and C gives Multicaster(Multicaster(A,B),C), and an event reaches A, B and C in that
        // order.
        functionListener = (functionListener == null) ? l : new Multicaster(functionListener, l);
    }

    public synchronized void removeFunctionListener(FunctionListener l) {
        functionListener = Multicaster.remove(functionListener, l);
    }

    public void addMouseListener(MouseListener l) {
        // Attached to every current component now and remembered for the buttons addTheme builds
        // later.
        mouseListeners.addElement(l);
        for (int i = 0; i < buttonBar.getComponentCount(); i++)
            buttonBar.getComponentAtIndex(i).addMouseListener(l);
    }

    public void removeMouseListener(MouseListener l) {
        // Taken from the list and from every current component, so rebuilt buttons do not get it
        // back.
        mouseListeners.removeElement(l);
        for (int i = 0; i < buttonBar.getComponentCount(); i++)
            buttonBar.getComponentAtIndex(i).removeMouseListener(l);
    }

    public void dispose() {
        // Afterwards the bar no longer calls this manager and no function events go out; mouse
        // listeners stay on the buttons.
        buttonBar.removeActionListener(this);
        functionListener = null;
    }

    /** Two function listeners as one. */
    private static class Multicaster implements FunctionListener {
        private FunctionListener a, b;

        Multicaster(FunctionListener a, FunctionListener b) {
            this.a = a;
            this.b = b;
        }

        public void HODFunction(FunctionEvent e) {
            // a is called before b, which keeps the order in which listeners were added.
            a.HODFunction(e);
            b.HODFunction(e);
        }

        static FunctionListener remove(FunctionListener l, FunctionListener old) {
            // Every leaf equal to old is removed, and only pairs that still hold two listeners are
            // rebuilt. Removing B from ((A,B),C): the inner pair gives A, and the outer pair gives
            // (A,C).
            if (l == old || l == null)
                return null;
            if (l instanceof Multicaster) {
                Multicaster m = (Multicaster) l;
                FunctionListener a = remove(m.a, old), b = remove(m.b, old);
                if (a == null)
                    return b;
                if (b == null)
                    return a;
                return new Multicaster(a, b);
            }
            // A plain listener that is not the one removed is kept.
            return l;
        }
    }
}
