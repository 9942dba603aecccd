// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

import com.ibm.aui.Renderer;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.aui.swing.SrSwingRendererContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
 * Shows one panel of a panel bundle as a Swing dialog and moves values between its controls and
 * the data beans.
 * <p>
 * Panel bundles (ListResourceBundle) hold rows "@Panel" (the panel's attributes), "@Panel.Element"
 * (an element's attributes, "KEY:VALUE;" pairs) and "Panel.Element.TEXT" (its caption). Element
 * names are dotted: "Tab.Check" is the element Check inside the container Tab. Attributes read:
 * CONTROL-TYPE (TEXTFIELD, TEXTAREA, LABEL, IMAGE (its value the resource path of the picture),
 * COMBOBOX, CHECKBOX, RADIOBUTTON, BUTTONGROUP, LISTBOX, TABLE, BUTTON, GROUP, TABS, TREE,
 * TREETABLE; an element with ROWS/COLUMNS is a GROUP, a ColumnN a table column, any other a
 * BUTTON), CELL:x,y and COLSPAN (place in its container), BUTTONS (the radio buttons of a
 * BUTTONGROUP, element names of the same container; its selection is their names; of a GROUP or a
 * radio button, the controls it shows), PAGES (the groups, or panels of the bundle, a TABS element
 * shows as its pages; choosing a page sends the action ACTIVATED with the
 * page's name), ATTRIBUTE (the data bean attribute it shows, of the first bean that has it, or
 * "class#Attribute" as in setBinding), ACTION:COMMIT/CANCEL
 * (OK and Cancel buttons; buttons named IDOK... or IDCANCEL... are these too; any other ACTION is
 * the command the button sends, else its name), MODAL:FALSE and LOADED-BY-CALLER:TRUE (invoke does
 * not call the beans' load()) on the panel.
 * <p>
 * Bean attribute X is read and written through getX()/isX() and setX(...): text and check
 * elements as String/boolean, combo boxes with getXList() (ValueDescriptor[]) and the value's
 * name, dates (Calendar) as yyyy-MM-dd [HH:mm:ss] text, button groups as getXSelection()/setXSelection(String[])
 * (names of the selected buttons; a group of CHECKBOX elements takes any number of them), list
 * boxes as getXList() and getXSelection()/setXSelection (the chosen entries or their names),
 * tables as getXRowStructure(), getXRowCount(), getXRowAt(int), getXSelection()/setXSelection(int[])
 * and setXRowAt(int, ItemDescriptor[]), trees as setXTreeParent(NodeDescriptor) (null for the
 * top) then getXChildren() for the nodes under it, and getXSelection()/setXSelection(NodeDescriptor[]),
 * tree tables as getXRowStructure() (the columns after the tree's), getXChildren(node) (null for
 * the top rows; a node's row shows its title and getColumnData(), its children when it is
 * expanded: isExpandRequested()) and getXSelection()/setXSelection(TreeTableNodeDescriptor[]);
 * the names of the selected nodes are the element's selected names. A text or combo box value goes
 * back to its bean only when the user changed it or left it empty where typing is open; the commit
 * listeners and a button's listeners run off the event thread while the panel waits for them.
 */
public class UserTaskManager
{
    /** The renderer showing the panel, once it is shown. */
    public Renderer m_renderer;

    private final String m_bundleName;
    private final Properties m_properties;
    private final String m_panelName;
    private final Object[] m_dataObjects;
    private final Locale m_locale;
    private final Object m_invoker;
    private final ClassLoader m_loader;
    private ResourceBundle m_bundle;

    private final Map<String, Element> m_elements = new LinkedHashMap<String, Element>();
    private final Map<String, String> m_panelAttributes = new HashMap<String, String>();
    private String m_caption;
    private String m_captionImage;

    private final List<TaskActionListener> m_actionListeners = new ArrayList<TaskActionListener>();
    private final List<TaskActionListener> m_commitListeners = new ArrayList<TaskActionListener>();
    private final List<TaskActionListener> m_cancelListeners = new ArrayList<TaskActionListener>();
    private final List<Object[]> m_completeListeners = new ArrayList<Object[]>();
    private final List<Object[]> m_selectionListeners = new ArrayList<Object[]>();
    private StateMachine m_stateMachine;
    /** The state machine is asked for a wizard page's next (see wizardStays); the first element it asked for. */
    private boolean m_walking;
    private Element m_asked;

    private JDialog m_dialog;
    private boolean m_invoked;
    private boolean m_disposeOnTermination = true;
    private boolean m_refreshing;
    /** A button's listeners are at work off the event thread (see button). */
    private boolean m_acting;
    /** The data beans were loaded since the panel was last shown (see invoke). */
    private boolean m_beansInitialized;
    /** The panel, still shown, was invoked again (by its commit listener: it stays shown, see commit). */
    private boolean m_invokedAgain;

    /** One element of the panel. */
    private static class Element
    {
        String name;
        String type;
        Map<String, String> attrs = new HashMap<String, String>();
        String text;
        String attribute;
        Object bean;
        JComponent component;
        JLabel caption;
        ButtonGroup buttonGroup;
        ValueDescriptor[] values = new ValueDescriptor[0];
        ItemDescriptor[][] rows = new ItemDescriptor[0][];
        ColumnDescriptor[] columns = new ColumnDescriptor[0];
        NodeDescriptor[] selectedNodes;
        List<TreeTableNodeDescriptor> nodeRows = new ArrayList<TreeTableNodeDescriptor>();
        boolean shown = true;
        boolean enabled = true;
        boolean readOnly;
        boolean selected;
        boolean notifyComplete;
        boolean notifySelection;
        String value = "";
        /** The value as the bean last gave it (text and combo boxes). */
        String loaded;
        String hint;
        int[] selectedRows = new int[0];
        String[] selectedNames = new String[0];
        List<ActionDescriptor> actions = new ArrayList<ActionDescriptor>();
        /** Values given off the event thread that the control does not show yet. */
        final java.util.concurrent.atomic.AtomicInteger queued = new java.util.concurrent.atomic.AtomicInteger();
    }

    /** A task manager without a panel: the context other panels are started from. */
    protected UserTaskManager()
    {
        m_bundleName = null;
        m_properties = null;
        m_panelName = ""; //$NON-NLS-1$
        m_dataObjects = new Object[0];
        m_locale = Locale.getDefault();
        m_invoker = null;
        m_loader = getClass().getClassLoader();
    }

    /** The container that owns this task manager's dialogs; none unless a subclass keeps one. */
    public RendererContainer getRendererContainer()
    {
        return null;
    }

    public UserTaskManager(String bundleName, Properties properties, String panelName, Object[] dataObjects,
                           Locale locale, Object invoker, ClassLoader loader)
    {
        m_bundleName = bundleName;
        m_properties = properties;
        m_panelName = panelName;
        m_dataObjects = dataObjects == null ? new Object[0] : dataObjects;
        m_locale = locale == null ? Locale.getDefault() : locale;
        m_invoker = invoker;
        m_loader = loader == null ? getClass().getClassLoader() : loader;
        readPanel();
    }

    // ------------------------------------------------------------------ panel definition

    private String bundleString(String key)
    {
        if (m_properties != null && m_properties.getProperty(key) != null)
            return m_properties.getProperty(key);
        try {
            return m_bundle == null ? null : m_bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    private static Map<String, String> parseAttributes(String s)
    {
        Map<String, String> m = new HashMap<String, String>();
        if (s != null)
            for (String pair : s.split(";")) {
                int i = pair.indexOf(':');
                if (i > 0)
                    m.put(pair.substring(0, i).trim().toUpperCase(), pair.substring(i + 1).trim());
            }
        return m;
    }

    private void readPanel()
    {
        try {
            m_bundle = ResourceBundle.getBundle(m_bundleName, m_locale, m_loader);
        } catch (MissingResourceException e) {
            throw new TaskDefinitionException("Panel bundle not found: " + m_bundleName); //$NON-NLS-1$
        }
        List<String> keys = new ArrayList<String>();
        for (Enumeration<String> e = m_bundle.getKeys(); e.hasMoreElements();)
            keys.add(e.nextElement());
        if (m_properties != null)
            for (Object k : m_properties.keySet())
                if (!keys.contains(k))
                    keys.add((String) k);
        String def = bundleString("@" + m_panelName);
        if (def == null)
            throw new TaskDefinitionException("Panel not defined: " + m_panelName + " in " + m_bundleName); //$NON-NLS-1$ //$NON-NLS-2$
        m_panelAttributes.putAll(parseAttributes(def));
        m_caption = bundleString(m_panelName + ".TEXT"); //$NON-NLS-1$
        m_captionImage = bundleString(m_panelName + ".IMAGE"); //$NON-NLS-1$
        String prefix = "@" + m_panelName + "."; //$NON-NLS-1$ //$NON-NLS-2$
        java.util.Collections.sort(keys);
        for (String key : keys) {
            if (!key.startsWith(prefix) || key.endsWith(".CAPTION")) //$NON-NLS-1$
                continue;
            Element el = new Element();
            el.name = key.substring(prefix.length());
            el.attrs = parseAttributes(m_bundle.containsKey(key) ? m_bundle.getString(key) : null);
            // settings the caller gives for a control add to (and override) the panel's own
            if (m_properties != null && m_properties.getProperty(key) != null)
                el.attrs.putAll(parseAttributes(m_properties.getProperty(key)));
            el.text = bundleString(m_panelName + "." + el.name + ".TEXT"); //$NON-NLS-1$ //$NON-NLS-2$
            el.hint = bundleString(m_panelName + "." + el.name + ".HINTTEXT"); //$NON-NLS-1$ //$NON-NLS-2$
            // a label's text of the panel's own, unless a bean gives it
            String value = bundleString(m_panelName + "." + el.name + ".VALUE"); //$NON-NLS-1$ //$NON-NLS-2$
            el.value = value == null ? el.value : value;
            String type = el.attrs.get("CONTROL-TYPE"); //$NON-NLS-1$
            if (type == null) {
                String last = el.name.substring(el.name.lastIndexOf('.') + 1);
                if (el.attrs.containsKey("ROWS") || el.attrs.containsKey("COLUMNS")) //$NON-NLS-1$ //$NON-NLS-2$
                    type = "GROUP"; //$NON-NLS-1$
                else if (last.matches("Column\\d*") || el.attrs.containsKey("DEFAULTWIDTH")) //$NON-NLS-1$ //$NON-NLS-2$
                    type = "COLUMN"; //$NON-NLS-1$
                else if (el.attrs.containsKey("OPTIMUM-SIZE")) //$NON-NLS-1$
                    type = "TABLE"; //$NON-NLS-1$
                else
                    type = "BUTTON"; //$NON-NLS-1$
            }
            el.type = type.toUpperCase();
            el.attribute = el.attrs.get("ATTRIBUTE"); //$NON-NLS-1$
            if (el.attribute != null && el.attribute.indexOf('#') > 0) {
                // ATTRIBUTE:BeanClass#Attribute binds to the data bean of that class.
                el.bean = beanFor(el.attribute.substring(0, el.attribute.indexOf('#')));
                el.attribute = el.attribute.substring(el.attribute.indexOf('#') + 1);
            }
            else if (el.attribute != null)
                el.bean = beanWith(el.attribute);
            else
                defaultBinding(el, el.attrs.get("CONTROL-TYPE") == null); //$NON-NLS-1$
            if ("FALSE".equalsIgnoreCase(el.attrs.get("ENABLED"))) //$NON-NLS-1$ //$NON-NLS-2$
                el.enabled = false;
            if ("FALSE".equalsIgnoreCase(el.attrs.get("SHOWN"))) //$NON-NLS-1$ //$NON-NLS-2$
                el.shown = false;
            m_elements.put(el.name, el);
        }
        // A page of a TABS element that is a panel of its own in the bundle ("@Page") joins this
        // panel as the group Page, its controls as Page.X.
        for (Element tabs : new ArrayList<Element>(m_elements.values()))
            if (tabs.type.equals("TABS") && tabs.attrs.containsKey("PAGES")) //$NON-NLS-1$ //$NON-NLS-2$
                for (String p : tabs.attrs.get("PAGES").split(",")) //$NON-NLS-1$ //$NON-NLS-2$
                    if (!m_elements.containsKey(p.trim()) && bundleString("@" + p.trim()) != null) { //$NON-NLS-1$
                        UserTaskManager page = new UserTaskManager(m_bundleName, m_properties, p.trim(), m_dataObjects, m_locale, m_invoker, m_loader);
                        Element group = new Element();
                        group.name = p.trim();
                        group.type = "GROUP"; //$NON-NLS-1$
                        group.attrs = page.m_panelAttributes;
                        group.text = page.m_caption;
                        m_elements.put(group.name, group);
                        copyGroup(page, null, group.name);
                    }
    }

    private Element element(String name)
    {
        Element el = find(name);
        if (m_walking && m_asked == null)
            m_asked = el;
        return el;
    }

    private Element find(String name)
    {
        if (name == null)
            return null;
        if (name.startsWith(m_panelName + ".")) //$NON-NLS-1$
            name = name.substring(m_panelName.length() + 1);
        Element el = m_elements.get(name);
        if (el == null) {
            for (Element e : m_elements.values())
                if (e.name.endsWith("." + name)) //$NON-NLS-1$
                    return e;
            // A control of a subpanel is named by the subpanel and the control, also when it sits
            // in a group of the subpanel ("SUB.X" for "SUB.GROUP.X").
            int dot = name.indexOf('.');
            if (dot > 0)
                for (Element e : m_elements.values())
                    if (e.name.startsWith(name.substring(0, dot + 1)) && e.name.endsWith(name.substring(dot)))
                        return e;
        }
        return el;
    }

    private Object beanFor(String className)
    {
        for (Object o : m_dataObjects) {
            if (o == null)
                continue;
            if (className == null)
                return o;
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
                if (c.getName().equals(className) || c.getSimpleName().equals(className) || c.getName().replace('$', '.').equals(className))
                    return o;
        }
        return null;
    }

    /** The first data bean that has the attribute (a getter of it), else the first data bean. */
    private Object beanWith(String attribute)
    {
        for (Object o : m_dataObjects)
            if (o != null && (findMethod(o, "get" + attribute, 0) != null || findMethod(o, "is" + attribute, 0) != null //$NON-NLS-1$ //$NON-NLS-2$
                || findMethod(o, "get" + attribute + "RowCount", 0) != null || findMethod(o, "get" + attribute + "Selection", 0) != null)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                return o;
        return beanFor(null);
    }

    /**
     * Without an ATTRIBUTE, an element is bound to the attribute of its own (last) name in the
     * first data bean that has it; when the definition names no control type, the getters decide it.
     */
    private void defaultBinding(Element el, boolean typeFromBean)
    {
        String last = el.name.substring(el.name.lastIndexOf('.') + 1);
        for (Object bean : m_dataObjects) {
            if (bean == null)
                continue;
            Method get = findMethod(bean, "get" + last, 0); //$NON-NLS-1$
            Method is = findMethod(bean, "is" + last, 0); //$NON-NLS-1$
            boolean table = findMethod(bean, "get" + last + "RowCount", 0) != null; //$NON-NLS-1$ //$NON-NLS-2$
            boolean group = get == null && findMethod(bean, "get" + last + "Selection", 0) != null; //$NON-NLS-1$ //$NON-NLS-2$
            if (get == null && is == null && !table && !group)
                continue;
            el.bean = bean;
            el.attribute = last;
            if (typeFromBean && !el.type.equals("GROUP") && !el.type.equals("TABS")) { //$NON-NLS-1$ //$NON-NLS-2$
                if (table)
                    el.type = "TABLE"; //$NON-NLS-1$
                else if (group)
                    el.type = "BUTTONGROUP"; //$NON-NLS-1$
                else if (is != null || get.getReturnType() == boolean.class)
                    el.type = "CHECKBOX"; //$NON-NLS-1$
                else if (findMethod(bean, "get" + last + "List", 0) != null) //$NON-NLS-1$ //$NON-NLS-2$
                    el.type = "COMBOBOX"; //$NON-NLS-1$
                else
                    el.type = "TEXTFIELD"; //$NON-NLS-1$
            }
            return;
        }
    }

    /** Binds an element to a bean attribute given as "class#Attribute". */
    public void setBinding(String elementName, String binding)
    {
        Element el = element(elementName);
        if (el == null || binding == null)
            return;
        int i = binding.indexOf('#');
        el.attribute = i < 0 ? binding : binding.substring(i + 1);
        el.bean = beanFor(i < 0 ? null : binding.substring(0, i));
    }

    // ------------------------------------------------------------------ bean access

    private static Method findMethod(Object bean, String name, int params)
    {
        for (Method m : bean.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterTypes().length == params)
                return m;
        return null;
    }

    private static Object call(Object bean, String name, Object... args)
    {
        Method m = findMethod(bean, name, args.length);
        if (m == null)
            return null;
        // Of a method overloaded for several types, the one that takes the values as they are.
        for (Method o : bean.getClass().getMethods())
            if (o.getName().equals(name) && o.getParameterTypes().length == args.length) {
                boolean fits = true;
                for (int i = 0; i < args.length; i++)
                    fits &= args[i] == null || java.lang.invoke.MethodType.methodType(o.getParameterTypes()[i]).wrap().returnType().isInstance(args[i]);
                if (fits) {
                    m = o;
                    break;
                }
            }
        Class<?>[] types = m.getParameterTypes();
        for (int i = 0; i < args.length; i++)
            args[i] = convert(args[i], types[i]);
        try {
            return m.invoke(bean, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            throw new TaskManagerException(String.valueOf(t));
        } catch (IllegalAccessException e) {
            throw new TaskManagerException(e.toString());
        }
    }

    /** How a date (Calendar) attribute shows as text, with its time of day when it has one. */
    private static final String DATE_PATTERN = "yyyy-MM-dd"; //$NON-NLS-1$
    private static final String TIME_PATTERN = "HH:mm:ss"; //$NON-NLS-1$

    /** Text from a control converted to the type a setter takes; a number that does not parse is the user's error. */
    private static Object convert(Object value, Class<?> type)
    {
        if (!(value instanceof String) || type == String.class || type == Object.class)
            return value;
        String s = ((String) value).trim();
        try {
            if (type == int.class || type == Integer.class)
                return Integer.valueOf(s);
            if (type == long.class || type == Long.class)
                return Long.valueOf(s);
            if (type == double.class || type == Double.class)
                return Double.valueOf(s);
            if (type == boolean.class || type == Boolean.class)
                return Boolean.valueOf(s);
            if (type == java.util.Calendar.class) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                java.util.Date d = new java.text.SimpleDateFormat(DATE_PATTERN + " " + TIME_PATTERN).parse(s, pos); //$NON-NLS-1$
                c.setTime(d != null && pos.getIndex() == s.length() ? d : new java.text.SimpleDateFormat(DATE_PATTERN).parse(s));
                return c;
            }
        } catch (NumberFormatException e) {
            throw new IllegalUserDataException(e.getMessage());
        } catch (java.text.ParseException e) {
            throw new IllegalUserDataException(e.getMessage());
        }
        return value;
    }

    private static Object get(Element el, String suffix)
    {
        Object r = call(el.bean, "get" + el.attribute + suffix); //$NON-NLS-1$
        if (r == null && suffix.isEmpty() && findMethod(el.bean, "is" + el.attribute, 0) != null) //$NON-NLS-1$
            r = call(el.bean, "is" + el.attribute); //$NON-NLS-1$
        return r;
    }

    /**
     * The columns of a table bound column by column: COLUMN elements inside the table, each bound
     * to an attribute X read as getXList() (one ItemDescriptor per row) and written as
     * setXSelection(String[]) (the names of the selected rows' items).
     */
    private List<Element> listColumns(Element table)
    {
        List<Element> l = new ArrayList<Element>();
        for (Element k : children(table.name))
            if (k.type.equals("COLUMN") && k.bean != null && k.attribute != null //$NON-NLS-1$
                && findMethod(k.bean, "get" + k.attribute + "List", 0) != null) //$NON-NLS-1$ //$NON-NLS-2$
                l.add(k);
        return l;
    }

    private void readColumnLists(Element el, List<Element> cols)
    {
        el.columns = new ColumnDescriptor[cols.size()];
        ItemDescriptor[][] lists = new ItemDescriptor[cols.size()][];
        int count = 0;
        for (int j = 0; j < cols.size(); j++) {
            Element k = cols.get(j);
            el.columns[j] = new ColumnDescriptor(k.name, k.text == null ? "" : k.text, k.shown); //$NON-NLS-1$
            Object l = get(k, "List"); //$NON-NLS-1$
            lists[j] = l instanceof ItemDescriptor[] ? (ItemDescriptor[]) l : new ItemDescriptor[0];
            count = Math.max(count, lists[j].length);
        }
        el.rows = new ItemDescriptor[count][cols.size()];
        for (int i = 0; i < count; i++)
            for (int j = 0; j < cols.size(); j++)
                el.rows[i][j] = i < lists[j].length ? lists[j][i] : null;
        // The selected rows are those whose first column item is named in the selection.
        Object sel = cols.isEmpty() ? null : get(cols.get(0), "Selection"); //$NON-NLS-1$
        List<Integer> rows = new ArrayList<Integer>();
        if (sel instanceof String[])
            for (int i = 0; i < count; i++)
                for (String n : (String[]) sel)
                    if (el.rows[i][0] != null && el.rows[i][0].getName().equals(n))
                        rows.add(i);
        el.selectedRows = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++)
            el.selectedRows[i] = rows.get(i);
    }

    private void readBean(Element el)
    {
        if (el.type.equals("TABLE") && (el.bean == null || el.attribute == null)) { //$NON-NLS-1$
            List<Element> cols = listColumns(el);
            if (!cols.isEmpty())
                readColumnLists(el, cols);
            return;
        }
        if (el.bean == null || el.attribute == null)
            return;
        String t = el.type;
        if (t.equals("TREE")) { //$NON-NLS-1$
            // The nodes are read as the tree shows them (see treeChildren).
            return;
        }
        if (t.equals("TREETABLE")) { //$NON-NLS-1$
            // The tree's column, then the bean's columns; one row per node shown.
            Object st = get(el, "RowStructure"); //$NON-NLS-1$
            ColumnDescriptor[] cols = st instanceof ColumnDescriptor[] ? (ColumnDescriptor[]) st : new ColumnDescriptor[0];
            el.columns = new ColumnDescriptor[cols.length + 1];
            el.columns[0] = new ColumnDescriptor(el.name, ""); //$NON-NLS-1$
            System.arraycopy(cols, 0, el.columns, 1, cols.length);
            el.nodeRows.clear();
            List<ItemDescriptor[]> rows = new ArrayList<ItemDescriptor[]>();
            addNodeRows(el, null, "", rows); //$NON-NLS-1$
            el.rows = rows.toArray(new ItemDescriptor[rows.size()][]);
            Object sel = get(el, "Selection"); //$NON-NLS-1$
            List<Integer> selected = new ArrayList<Integer>();
            if (sel instanceof NodeDescriptor[])
                for (NodeDescriptor n : (NodeDescriptor[]) sel)
                    if (n != null && el.nodeRows.contains(n))
                        selected.add(el.nodeRows.indexOf(n));
            el.selectedRows = new int[selected.size()];
            for (int i = 0; i < selected.size(); i++)
                el.selectedRows[i] = selected.get(i);
            return;
        }
        if (t.equals("TABLE")) { //$NON-NLS-1$
            Object st = get(el, "RowStructure"); //$NON-NLS-1$
            if (st instanceof ColumnDescriptor[])
                el.columns = (ColumnDescriptor[]) st;
            else {
                // a bean that gives no structure shows the columns the panel defines (those at
                // its top when the table has none of its own)
                List<ColumnDescriptor> l = new ArrayList<ColumnDescriptor>();
                List<Element> kids = children(el.name);
                if (kids.isEmpty())
                    for (Element k : m_elements.values())
                        if (k.name.indexOf('.') < 0)
                            kids.add(k);
                for (Element k : kids)
                    if (k.type.equals("COLUMN")) //$NON-NLS-1$
                        l.add(new ColumnDescriptor(k.name, k.text == null ? "" : k.text, k.shown)); //$NON-NLS-1$
                el.columns = l.toArray(new ColumnDescriptor[l.size()]);
            }
            Object n = get(el, "RowCount"); //$NON-NLS-1$
            int count = n instanceof Integer ? (Integer) n : 0;
            // A bean that reads its rows in as they are asked for is asked for all of them, a
            // block at a time.
            if (findMethod(el.bean, "set" + el.attribute + "RowsToBeRetrieved", 2) != null) //$NON-NLS-1$ //$NON-NLS-2$
                for (int known = -1; count > known && count < 10000;) {
                    known = count;
                    call(el.bean, "set" + el.attribute + "RowsToBeRetrieved", known, 100); //$NON-NLS-1$ //$NON-NLS-2$
                    n = get(el, "RowCount"); //$NON-NLS-1$
                    count = n instanceof Integer ? (Integer) n : 0;
                }
            el.rows = new ItemDescriptor[count][];
            for (int i = 0; i < count; i++)
                el.rows[i] = (ItemDescriptor[]) call(el.bean, "get" + el.attribute + "RowAt", i); //$NON-NLS-1$ //$NON-NLS-2$
            Object sel = get(el, "Selection"); //$NON-NLS-1$
            el.selectedRows = sel instanceof int[] ? (int[]) sel : new int[0];
        } else if (t.equals("BUTTONGROUP")) { //$NON-NLS-1$
            Object sel = get(el, "Selection"); //$NON-NLS-1$
            el.selectedNames = sel instanceof String[] ? (String[]) sel : new String[0];
        } else if (t.equals("LISTBOX")) { //$NON-NLS-1$
            Object l = get(el, "List"); //$NON-NLS-1$
            el.values = l instanceof ValueDescriptor[] ? (ValueDescriptor[]) l : new ValueDescriptor[0];
            Object sel = get(el, "Selection"); //$NON-NLS-1$
            List<String> names = new ArrayList<String>();
            if (sel instanceof String[])
                names.addAll(java.util.Arrays.asList((String[]) sel));
            else if (sel instanceof ValueDescriptor[])
                for (ValueDescriptor vd : (ValueDescriptor[]) sel)
                    if (vd != null)
                        names.add(vd.getName());
            el.selectedNames = names.toArray(new String[names.size()]);
        } else if (t.equals("CHECKBOX") || t.equals("RADIOBUTTON")) { //$NON-NLS-1$ //$NON-NLS-2$
            // isX() first: a bean may have a getX() of another type for a text of the same name
            el.selected = Boolean.TRUE.equals(findMethod(el.bean, "is" + el.attribute, 0) != null ? call(el.bean, "is" + el.attribute) : get(el, "")); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            if (findMethod(el.bean, "get" + el.attribute + "List", 0) != null) { //$NON-NLS-1$ //$NON-NLS-2$
                Object l = get(el, "List"); //$NON-NLS-1$
                el.values = l instanceof ValueDescriptor[] ? (ValueDescriptor[]) l : new ValueDescriptor[0];
            }
            Object v = get(el, ""); //$NON-NLS-1$
            if (v instanceof java.util.Calendar) {
                java.util.Calendar c = (java.util.Calendar) v;
                boolean time = c.get(java.util.Calendar.HOUR_OF_DAY) + c.get(java.util.Calendar.MINUTE) + c.get(java.util.Calendar.SECOND) > 0;
                v = new java.text.SimpleDateFormat(time ? DATE_PATTERN + " " + TIME_PATTERN : DATE_PATTERN).format(c.getTime()); //$NON-NLS-1$
            }
            if (v instanceof Double && Double.isFinite((Double) v)) // a number as written: a whole one without a fraction
                v = java.math.BigDecimal.valueOf((Double) v).stripTrailingZeros().toPlainString();
            el.value = v == null ? "" : v.toString(); //$NON-NLS-1$
            el.loaded = el.value;
        }
    }

    private void writeBean(Element el)
    {
        if (el.type.equals("TABLE") && (el.bean == null || el.attribute == null)) { //$NON-NLS-1$
            List<Element> cols = listColumns(el);
            for (int j = 0; j < cols.size(); j++) {
                List<String> names = new ArrayList<String>();
                for (int r : el.selectedRows)
                    if (r >= 0 && r < el.rows.length && j < el.rows[r].length && el.rows[r][j] != null)
                        names.add(el.rows[r][j].getName());
                call(cols.get(j).bean, "set" + cols.get(j).attribute + "Selection", (Object) names.toArray(new String[names.size()])); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return;
        }
        if (el.bean == null || el.attribute == null)
            return;
        String t = el.type;
        String set = "set" + el.attribute; //$NON-NLS-1$
        if (t.equals("TREE")) { //$NON-NLS-1$
            call(el.bean, set + "Selection", (Object) el.selectedNodes); //$NON-NLS-1$
        } else if (t.equals("TREETABLE")) { //$NON-NLS-1$
            // The selected nodes as the array type the bean's setter takes.
            Method m = findMethod(el.bean, set + "Selection", 1); //$NON-NLS-1$
            if (m != null && m.getParameterTypes()[0].isArray()) {
                Object nodes = java.lang.reflect.Array.newInstance(m.getParameterTypes()[0].getComponentType(), el.selectedRows.length);
                for (int i = 0; i < el.selectedRows.length; i++)
                    java.lang.reflect.Array.set(nodes, i, el.nodeRows.get(el.selectedRows[i]));
                call(el.bean, set + "Selection", nodes); //$NON-NLS-1$
            }
        } else if (t.equals("TABLE")) { //$NON-NLS-1$
            if (findMethod(el.bean, set + "RowAt", 2) != null) //$NON-NLS-1$
                for (int i = 0; i < el.rows.length; i++)
                    call(el.bean, set + "RowAt", i, el.rows[i]); //$NON-NLS-1$
            call(el.bean, set + "Selection", (Object) el.selectedRows); //$NON-NLS-1$
        } else if (t.equals("BUTTONGROUP")) { //$NON-NLS-1$
            call(el.bean, set + "Selection", (Object) el.selectedNames); //$NON-NLS-1$
        } else if (t.equals("LISTBOX")) { //$NON-NLS-1$
            // the chosen entries, as the setter takes them (their names or themselves)
            Method m = findMethod(el.bean, set + "Selection", 1); //$NON-NLS-1$
            if (m != null && m.getParameterTypes()[0] == ValueDescriptor[].class) {
                List<ValueDescriptor> chosen = new ArrayList<ValueDescriptor>();
                for (ValueDescriptor vd : el.values)
                    if (vd != null && java.util.Arrays.asList(el.selectedNames).contains(vd.getName()))
                        chosen.add(vd);
                call(el.bean, set + "Selection", (Object) chosen.toArray(new ValueDescriptor[chosen.size()])); //$NON-NLS-1$
            } else
                call(el.bean, set + "Selection", (Object) el.selectedNames); //$NON-NLS-1$
        } else if (t.equals("CHECKBOX") || t.equals("RADIOBUTTON")) { //$NON-NLS-1$ //$NON-NLS-2$
            call(el.bean, set, el.selected);
        } else if (!t.equals("LABEL") && !t.equals("BUTTON") && !t.equals("GROUP") && !t.equals("TABS") && !t.equals("COLUMN") && !t.equals("PROGRESSBAR")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            // A combo box that takes no typing hands over the chosen entry's name; a field or an
            // editable combo box hands over its text as shown (an entry's title or what was typed).
            String v = el.value;
            if (t.equals("COMBOBOX") && "FALSE".equalsIgnoreCase(el.attrs.get("EDITABLE"))) //$NON-NLS-1$ //$NON-NLS-2$
                for (ValueDescriptor vd : el.values)
                    if (vd != null && v.equals(vd.getTitle()))
                        v = vd.getName();
            call(el.bean, set, v);
        }
    }

    // ------------------------------------------------------------------ element values

    public void refreshElement(String elementName)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        // All pages of a wizard show at once: a text the user filled in on a page after the one the
        // state machine leaves stays, its bean's again (the framework shows that page, as the state
        // machine left it, only then).
        if (m_walking && el.type.startsWith("TEXT") && !el.name.startsWith(m_asked.name.substring(0, m_asked.name.indexOf('.') + 1))) { //$NON-NLS-1$
            fromControl(el);
            if (!el.value.isEmpty()) {
                writeBean(el);
                return;
            }
        }
        // A hidden element (or one in a hidden container) shows nothing, so its bean is not read;
        // nor is the bean of an element whose data its bean does not have yet (such as a table
        // the panel shows only for some objects): the control keeps what it shows.
        if (!hidden(el))
            try {
                readBean(el);
            } catch (RuntimeException e) {
                // not read
            }
        toControl(el);
        for (Element child : children(el.name))
            refreshElement(child.name);
    }

    private boolean hidden(Element el)
    {
        for (String n = el.name; n != null; n = parentName(n)) {
            Element e = m_elements.get(n);
            if (e != null && !e.shown)
                return true;
        }
        return false;
    }

    public void storeElement(String elementName) throws IllegalUserDataException
    {
        Element el = element(elementName);
        if (el == null)
            return;
        fromControl(el);
        // A value the bean gave and the user left as it was is the bean's still: only what the
        // user entered goes back to the bean, and a field open to typing that the user left
        // empty, so that the bean checks it (a name left out).
        if (el.value.equals(el.loaded) && (!el.value.isEmpty() || el.readOnly || !el.enabled))
            return;
        try {
            writeBean(el);
            if (el.loaded != null)
                el.loaded = el.value;
        } catch (IllegalUserDataException e) {
            if (e.getFailingElement() == null)
                e.setFailingElement(el.name);
            throw e;
        }
    }

    public void refreshContainer(String containerName)
    {
        refreshElement(containerName);
    }

    public void storeContainer(String containerName) throws IllegalUserDataException
    {
        Element el = element(containerName);
        if (el == null)
            return;
        for (Element child : children(el.name))
            storeElement(child.name);
    }

    public void refreshAllElements()
    {
        for (Element el : new ArrayList<Element>(m_elements.values()))
            if (el.name.indexOf('.') < 0)
                refreshElement(el.name);
    }

    public void storeAllElements() throws IllegalUserDataException
    {
        // A hidden element holds nothing the user entered (for example the fields of an output
        // choice not taken), so only the shown ones are stored.
        for (Element el : new ArrayList<Element>(m_elements.values()))
            if (el.shown && !inHiddenContainer(el))
                storeElement(el.name);
    }

    /** Whether a container the element is in is hidden (and with it the element). */
    private boolean inHiddenContainer(Element el)
    {
        for (String p = parentName(el.name); p != null; p = parentName(p))
            if (m_elements.containsKey(p) && !m_elements.get(p).shown)
                return true;
        return false;
    }

    /** Calls load() of each data bean and fills the panel from them. */
    public void initializeDataBeans()
    {
        m_beansInitialized = true;
        for (Object o : m_dataObjects)
            if (o instanceof DataBean)
                ((DataBean) o).load();
        refreshAllElements();
        m_beansInitialized = true;
    }

    private List<Element> children(String parent)
    {
        List<Element> l = new ArrayList<Element>();
        for (Element e : m_elements.values())
            if (e.name.startsWith(parent + ".") && e.name.indexOf('.', parent.length() + 1) < 0) //$NON-NLS-1$
                l.add(e);
        return l;
    }

    public String[] getChildElementNames(String elementName)
    {
        List<String> names = new ArrayList<String>();
        List<Element> l;
        if (elementName == null || elementName.equals(m_panelName)) {
            l = new ArrayList<Element>();
            for (Element e : m_elements.values())
                if (e.name.indexOf('.') < 0)
                    l.add(e);
        } else {
            Element el = element(elementName);
            l = el == null ? new ArrayList<Element>() : children(el.name);
        }
        for (Element e : l)
            names.add(e.name);
        return names.toArray(new String[names.size()]);
    }

    /** The element's value as shown (text, "true"/"false" for check boxes, the chosen title). */
    public String getValue(String elementName)
    {
        Element el = element(elementName);
        if (el == null)
            return ""; //$NON-NLS-1$
        fromControl(el);
        if (el.type.equals("CHECKBOX") || el.type.equals("RADIOBUTTON")) //$NON-NLS-1$ //$NON-NLS-2$
            return String.valueOf(el.selected);
        return el.value;
    }

    public void setValue(String elementName, String value)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        if (el.type.equals("CHECKBOX") || el.type.equals("RADIOBUTTON")) //$NON-NLS-1$ //$NON-NLS-2$
            el.selected = Boolean.parseBoolean(value);
        else
            el.value = value == null ? "" : value; //$NON-NLS-1$
        toControl(el);
    }

    public boolean isSelected(String elementName)
    {
        Element el = element(elementName);
        if (el == null)
            return false;
        fromControl(el);
        if (el.type.equals("BUTTON") || el.type.equals("RADIOBUTTON") || el.type.equals("CHECKBOX")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            Element group = groupOf(el);
            if (group != null) {
                fromControl(group);
                for (String s : group.selectedNames)
                    if (el.name.equals(s) || el.name.endsWith("." + s)) //$NON-NLS-1$
                        return true;
                return false;
            }
        }
        return el.selected;
    }

    public void setSelected(String elementName, boolean selected)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        el.selected = selected;
        Element group = groupOf(el);
        if (group != null && selected) {
            group.selectedNames = new String[] { el.name };
            toControl(group);
        }
        toControl(el);
    }

    /** The radio buttons of a button group (the controls of a group): the elements its BUTTONS attribute lists, else its children. */
    private List<Element> members(Element group)
    {
        List<Element> l = new ArrayList<Element>();
        String buttons = group.attrs.get("BUTTONS"); //$NON-NLS-1$
        if (buttons == null)
            return children(group.name);
        String prefix = group.name.indexOf('.') < 0 ? "" : group.name.substring(0, group.name.lastIndexOf('.') + 1); //$NON-NLS-1$
        for (String b : buttons.split(",")) { //$NON-NLS-1$
            Element e = m_elements.get(prefix + b.trim());
            if (e == null)
                e = m_elements.get(b.trim());
            if (e != null)
                l.add(e);
        }
        return l;
    }

    /** The pages of a TABS element: the groups its PAGES attribute lists, else its children. */
    private List<Element> pages(Element tabs)
    {
        String list = tabs.attrs.get("PAGES"); //$NON-NLS-1$
        if (list == null)
            return children(tabs.name);
        List<Element> l = new ArrayList<Element>();
        for (String p : list.split(",")) { //$NON-NLS-1$
            Element e = m_elements.get(p.trim());
            if (e != null)
                l.add(e);
        }
        return l;
    }

    /** A button's text; in the framework's texts '%' marks the mnemonic letter ("%%" is a '%'). */
    private static void setButtonText(AbstractButton b, String text)
    {
        int i = text.replace("%%", "  ").indexOf('%'); //$NON-NLS-1$ //$NON-NLS-2$
        b.setText(TaskMessage.withoutMnemonicMarker(text));
        if (i >= 0 && i + 1 < text.length())
            b.setMnemonic(text.charAt(i + 1));
    }

    /** Takes a hidden page's tab out of its TABS element, or puts a shown page's tab back in its place. */
    private void showTab(Element page)
    {
        for (Element t : m_elements.values())
            if (t.component instanceof JTabbedPane && pages(t).contains(page)) {
                JTabbedPane tp = (JTabbedPane) t.component;
                int at = 0;
                for (Element p : pages(t).subList(0, pages(t).indexOf(page)))
                    at += tp.indexOfComponent(p.component) >= 0 ? 1 : 0;
                if (!page.shown && tp.indexOfComponent(page.component) >= 0)
                    tp.removeTabAt(tp.indexOfComponent(page.component));
                else if (page.shown && tp.indexOfComponent(page.component) < 0)
                    tp.insertTab(page.text == null ? page.name : page.text, null, page.component, null, at);
            }
    }

    private boolean isPage(Element e)
    {
        for (Element t : m_elements.values())
            if (t.type.equals("TABS") && t.attrs.containsKey("PAGES") && pages(t).contains(e)) //$NON-NLS-1$ //$NON-NLS-2$
                return true;
        return false;
    }

    /** Whether a group among the elements laid out lists the element in its BUTTONS (and shows it). */
    private boolean listed(Element e, List<Element> elements)
    {
        for (Element g : elements)
            if (g.attrs.containsKey("BUTTONS") && members(g).contains(e)) //$NON-NLS-1$
                return true;
        return false;
    }

    /** The button group a radio button belongs to, or null. */
    private Element groupOf(Element button)
    {
        for (Element g : m_elements.values())
            if (g.type.equals("BUTTONGROUP") && members(g).contains(button)) //$NON-NLS-1$
                return g;
        return null;
    }

    private static String parentName(String name)
    {
        int i = name.lastIndexOf('.');
        return i < 0 ? null : name.substring(0, i);
    }

    public String[] getSelectedElementNames(String elementName)
    {
        Element el = element(elementName);
        if (el == null)
            return new String[0];
        fromControl(el);
        return el.selectedNames.clone();
    }

    /** The chosen values of a list or combo box. */
    public ValueDescriptor[] getSelectedElements(String elementName)
    {
        Element el = element(elementName);
        if (el == null)
            return new ValueDescriptor[0];
        fromControl(el);
        List<ValueDescriptor> l = new ArrayList<ValueDescriptor>();
        for (ValueDescriptor vd : el.values)
            if (vd != null && (el.value.equals(vd.getTitle()) || el.value.equals(vd.getName())))
                l.add(vd);
        return l.toArray(new ValueDescriptor[l.size()]);
    }

    public int[] getSelectedRows(String elementName)
    {
        Element el = element(elementName);
        if (el == null)
            return new int[0];
        fromControl(el);
        return el.selectedRows.clone();
    }

    public void setSelectedRows(String elementName, int[] rows)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        el.selectedRows = rows == null ? new int[0] : rows.clone();
        toControl(el);
    }

    public ItemDescriptor[] getRow(String elementName, int row)
    {
        Element el = element(elementName);
        if (el == null || row < 0 || row >= el.rows.length)
            return null;
        return el.rows[row];
    }

    public void ensureIndexIsVisible(String elementName, int row)
    {
        Element el = element(elementName);
        if (el != null && el.component instanceof JScrollPane) {
            JTable t = (JTable) ((JScrollPane) el.component).getViewport().getView();
            if (row >= 0 && row < t.getRowCount())
                t.scrollRectToVisible(t.getCellRect(row, 0, true));
        }
    }

    // ------------------------------------------------------------------ element state

    public void setShown(String elementName, boolean shown)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        el.shown = shown;
        toControl(el);
    }

    public boolean isShown(String elementName)
    {
        Element el = element(elementName);
        return el != null && el.shown;
    }

    public void setEnabled(String elementName, boolean enabled)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        el.enabled = enabled;
        toControl(el);
        // the controls it holds, or those it shows (its BUTTONS)
        for (Element c : members(el))
            setEnabled(c.name, enabled);
    }

    public boolean isEnabled(String elementName)
    {
        Element el = element(elementName);
        return el != null && el.enabled;
    }

    public void setReadOnly(String elementName, boolean readOnly)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        el.readOnly = readOnly;
        toControl(el);
    }

    public void setMandatory(String elementName, boolean mandatory)
    {
        Element el = element(elementName);
        if (el != null)
            el.attrs.put("MANDATORY", String.valueOf(mandatory)); //$NON-NLS-1$
    }

    public void setHintText(String elementName, String hint)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        el.hint = hint;
        toControl(el);
    }

    public void setCaptionText(String elementName, String text)
    {
        if (m_panelName.equals(elementName)) {
            m_caption = text;
            if (m_dialog != null)
                m_dialog.setTitle(text);
            return;
        }
        Element el = element(elementName);
        if (el == null)
            return;
        el.text = text;
        toControl(el);
    }

    public String getCaptionText(String elementName)
    {
        if (m_panelName.equals(elementName))
            return m_caption;
        Element el = element(elementName);
        return el == null ? null : el.text;
    }

    public void setCaptionImageSrc(String elementName, String src)
    {
        if (m_panelName.equals(elementName))
            m_captionImage = src;
    }

    /** Sets an attribute of an element's definition (such as a table's selection policy). */
    public void setAttribute(String elementName, int attribute, String value)
    {
        Element el = element(elementName);
        if (el != null)
            el.attrs.put(String.valueOf(attribute), value);
    }

    public void setNotifyComplete(String elementName, boolean notify)
    {
        Element el = element(elementName);
        if (el != null)
            el.notifyComplete = notify;
    }

    public void setNotifySelection(String elementName, boolean notify)
    {
        Element el = element(elementName);
        if (el != null)
            el.notifySelection = notify;
    }

    /** Adds an action to the context menu of an element (a table). */
    public void addAction(String elementName, String before, ActionDescriptor action)
    {
        Element el = element(elementName);
        if (el == null) {
            String parent = parentName(elementName);
            el = parent == null ? null : element(parent);
        }
        if (el != null)
            el.actions.add(action);
    }

    /**
     * Adds a group of another panel (of this or another bundle), with its elements bound to the
     * data objects given, into a container of this panel.
     */
    public void addGroup(String bundleName, String panelName, String groupName, Object[] dataObjects, String containerName, Object before)
    {
        UserTaskManager other = new UserTaskManager(bundleName, null, panelName, dataObjects, m_locale, this, m_loader);
        copyGroup(other, groupName, containerName);
    }

    /** Adds the elements of another task manager's panel into a container of this panel. */
    public void addGroup(UserTaskManager other, String panelName, String containerName, String groupName, Object before)
    {
        copyGroup(other, groupName, containerName);
    }

    private void copyGroup(UserTaskManager other, String groupName, String containerName)
    {
        String prefix = containerName == null ? "" : containerName + "."; //$NON-NLS-1$ //$NON-NLS-2$
        for (Element e : other.m_elements.values()) {
            if (groupName != null && !e.name.equals(groupName) && !e.name.startsWith(groupName + ".")) //$NON-NLS-1$
                continue;
            e.name = prefix + e.name;
            m_elements.put(e.name, e);
        }
        // A group added into a container already built (the panel shown) shows there at once.
        final Element container = containerName == null ? null : m_elements.get(containerName);
        if (container != null && container.component instanceof JPanel)
            runOnEdt(new Runnable() {
                public void run() {
                    container.component.removeAll();
                    container.component.setLayout(new BorderLayout());
                    container.component.add(layout(members(container)));
                    for (Element e : new ArrayList<Element>(m_elements.values()))
                        if (e.name.startsWith(prefix) && e.component != null)
                            try {
                                readBean(e);
                            } catch (RuntimeException ex) {
                                // a bean without its data yet: the control stays empty
                            }
                    container.component.revalidate();
                    growDialog();
                }
            });
    }

    public void removeGroup(String elementName)
    {
        Element el = element(elementName);
        if (el == null)
            return;
        for (String k : new ArrayList<String>(m_elements.keySet()))
            if (k.equals(el.name) || k.startsWith(el.name + ".")) //$NON-NLS-1$
                m_elements.remove(k);
        if (el.component != null && el.component.getParent() != null) {
            Container p = el.component.getParent();
            p.remove(el.component);
            p.revalidate();
        }
    }

    public void setStateMachine(StateMachine stateMachine)
    {
        m_stateMachine = stateMachine;
    }

    // ------------------------------------------------------------------ listeners

    public void addTaskActionListener(TaskActionListener l)     { m_actionListeners.add(l); }
    public void addCommitListener(TaskActionListener l)         { m_commitListeners.add(l); }
    public void addCancelListener(TaskActionListener l)         { m_cancelListeners.add(l); }

    public void addTaskNotifyCompleteListener(TaskNotifyCompleteListener l, String elementName)
    {
        m_completeListeners.add(new Object[] { l, elementName });
        // The element a listener waits for tells when it is complete.
        setNotifyComplete(elementName, true);
    }

    public void addTaskSelectionListener(TaskSelectionListener l, String elementName)
    {
        m_selectionListeners.add(new Object[] { l, elementName });
    }

    private boolean matches(String registered, String name)
    {
        // also a control named by its subpanel and its name (see element)
        return registered == null || name.equals(registered) || name.endsWith("." + registered) || (m_panelName + "." + name).equals(registered) //$NON-NLS-1$ //$NON-NLS-2$
            || element(registered) == m_elements.get(name);
    }

    private void fireAction(String elementName, String command)
    {
        TaskActionEvent ev = new TaskActionEvent(this, elementName, command);
        for (TaskActionListener l : new ArrayList<TaskActionListener>(m_actionListeners))
            l.actionPerformed(ev);
    }

    private void fireComplete(Element el)
    {
        if (m_refreshing)
            return;
        fromControl(el);
        // A completed value is the data bean's before the listeners hear of it.
        try {
            writeBean(el);
            if (el.loaded != null)
                el.loaded = el.value;
        } catch (IllegalUserDataException ex) {
            // (not for a value the user left as the bean gave it, see storeElement)
            if (ex.getMessage() != null && !el.value.equals(el.loaded))
                JOptionPane.showMessageDialog(m_dialog, ex.getMessage(), m_caption, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Each listener hears of the element under the name it asked for it by.
        for (Object[] r : new ArrayList<Object[]>(m_completeListeners))
            if (matches((String) r[1], el.name))
                ((TaskNotifyCompleteListener) r[0]).taskCompleted(new TaskNotifyCompleteEvent(this, r[1] == null ? el.name : (String) r[1], getValue(el.name)));
    }

    private void fireSelection(Element el)
    {
        if (m_refreshing)
            return;
        fromControl(el);
        for (Object[] r : new ArrayList<Object[]>(m_selectionListeners))
            if (matches((String) r[1], el.name))
                ((TaskSelectionListener) r[0]).selectionChanged(new TaskSelectionEvent(this, r[1] == null ? el.name : (String) r[1]));
    }

    // ------------------------------------------------------------------ the dialog

    public Object[] getDataObjects()    { return m_dataObjects; }
    public Locale getLocale()           { return m_locale; }
    public boolean isInvoked()          { return m_invoked; }

    /** The object the panel was started from: the invoking task manager's context, or the owner given. */
    public Object getUserContext()
    {
        if (m_invoker instanceof UserTaskManager)
            return ((UserTaskManager) m_invoker).getUserContext();
        if (m_invoker == null && m_bundleName == null)
            return this;
        return m_invoker;
    }

    public void setDisposeOnTermination(boolean b)  { m_disposeOnTermination = b; }

    /** Shows the panel; a modal panel (the default) returns when it is closed. */
    public void invoke()
    {
        invoke(null);
    }

    public void invoke(Object context)
    {
        if (m_invoked && m_dialog != null) {
            m_invokedAgain = true;
            m_dialog.toFront();
            return;
        }
        // A panel whose caller loaded its data beans before showing it (initializeDataBeans, or
        // the beans' own load() for a panel marked LOADED-BY-CALLER) is shown with what they
        // hold; the others' beans are loaded now, before the panel counts as invoked (a caller
        // waiting for that then sets its values).
        if (m_beansInitialized || "TRUE".equalsIgnoreCase(m_panelAttributes.get("LOADED-BY-CALLER"))) //$NON-NLS-1$ //$NON-NLS-2$
            refreshAllElements();
        else
            initializeDataBeans();
        m_beansInitialized = false;
        m_invoked = true;
        final boolean modal = !"FALSE".equalsIgnoreCase(m_panelAttributes.get("MODAL")); //$NON-NLS-1$ //$NON-NLS-2$
        Runnable show = new Runnable() {
            public void run() {
                if (m_dialog == null)
                    buildDialog(modal);
                // A panel disposed while it was being built (its caller already done) is not shown.
                final JDialog d = m_dialog;
                if (m_invoked && d != null)
                    d.setVisible(true);
                else if (d != null)
                    d.dispose();
            }
        };
        if (SwingUtilities.isEventDispatchThread() || modal)
            runOnEdt(show);
        else
            SwingUtilities.invokeLater(show);
    }

    private static void runOnEdt(Runnable r)
    {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new TaskManagerException(String.valueOf(e.getCause()));
        }
    }

    /** The window a message of this panel belongs to. */
    Window messageOwner()
    {
        return m_dialog != null ? m_dialog : ownerWindow();
    }

    private Window ownerWindow()
    {
        Object o = getUserContext();
        if (m_invoker instanceof UserTaskManager && ((UserTaskManager) m_invoker).m_dialog != null)
            return ((UserTaskManager) m_invoker).m_dialog;
        if (o instanceof UserTaskManager && ((UserTaskManager) o).getRendererContainer() instanceof SrSwingRendererContainer)
            o = ((SrSwingRendererContainer) ((UserTaskManager) o).getRendererContainer()).getContainer();
        if (o instanceof Component)
            return o instanceof Window ? (Window) o : SwingUtilities.getWindowAncestor((Component) o);
        return null;
    }

    private void buildDialog(boolean modal)
    {
        m_dialog = new JDialog(ownerWindow(), m_caption == null ? "" : m_caption, //$NON-NLS-1$
                modal ? JDialog.ModalityType.DOCUMENT_MODAL : JDialog.ModalityType.MODELESS);
        m_renderer = new SrSwingRenderer(new SrSwingRendererContainer(m_dialog));
        m_dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        m_dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel(null);
            }
        });
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        List<Element> top = new ArrayList<Element>();
        for (Element e : m_elements.values())
            if (e.name.indexOf('.') < 0)
                top.add(e);
        List<Element> body = new ArrayList<Element>();
        List<Element> console = new ArrayList<Element>();
        for (Element e : top) {
            if (e.type.equals("BUTTON") && "TRUE".equalsIgnoreCase(e.attrs.get("CONSOLE-CONTRIBUTION"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                console.add(e);
            else
                body.add(e);
        }
        // The dialog's buttons in the order of their cells.
        console.sort((a, b) -> Integer.compare(parseInt(String.valueOf(a.attrs.get("CELL")).split(",")[0], 0), //$NON-NLS-1$ //$NON-NLS-2$
                parseInt(String.valueOf(b.attrs.get("CELL")).split(",")[0], 0))); //$NON-NLS-1$ //$NON-NLS-2$
        for (Element e : console)
            buttons.add(build(e));
        JComponent bodyComponent = layout(body);
        content.add(bodyComponent, BorderLayout.CENTER);
        if (buttons.getComponentCount() > 0)
            content.add(buttons, BorderLayout.SOUTH);
        m_dialog.setContentPane(content);
        m_refreshing = true;
        try {
            for (Element e : m_elements.values())
                toControl(e);
        } finally {
            m_refreshing = false;
        }
        m_dialog.pack();
        // A panel larger than the screen scrolls, with its buttons in sight.
        java.awt.Rectangle screen = m_dialog.getGraphicsConfiguration().getBounds();
        if (m_dialog.getWidth() > screen.width || m_dialog.getHeight() > screen.height) {
            content.remove(bodyComponent);
            content.add(new JScrollPane(bodyComponent), BorderLayout.CENTER);
            m_dialog.setSize(Math.min(m_dialog.getWidth(), screen.width), Math.min(m_dialog.getHeight(), screen.height));
        }
        m_dialog.setLocationRelativeTo(m_dialog.getOwner());
    }

    private JComponent layout(List<Element> elements)
    {
        // as wide as the title of its border (and the space the border leaves beside it), when it has one
        JPanel p = new JPanel(new GridBagLayout()) {
            public java.awt.Dimension getPreferredSize() {
                java.awt.Dimension d = super.getPreferredSize();
                if (getBorder() instanceof javax.swing.border.TitledBorder)
                    d.width = Math.max(d.width, ((javax.swing.border.TitledBorder) getBorder()).getMinimumSize(this).width + 20);
                return d;
            }
        };
        int row = 0;
        for (Element e : elements) {
            if (skipped(e, elements))
                continue;
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(2, 2, 2, 2);
            c.anchor = GridBagConstraints.WEST;
            int x = 0, y = row;
            String cell = e.attrs.get("CELL"); //$NON-NLS-1$
            if (cell != null && cell.matches("\\d+,\\d+")) { //$NON-NLS-1$
                x = Integer.parseInt(cell.split(",")[0]) * 2; //$NON-NLS-1$
                y = Integer.parseInt(cell.split(",")[1]); //$NON-NLS-1$
            }
            row = Math.max(row, y + 1);
            JComponent comp = build(e);
            boolean wide = e.type.equals("TABLE") || e.type.equals("TREETABLE") || e.type.equals("TREE") || e.type.equals("GROUP") || e.type.equals("TABS") || e.type.equals("TEXTAREA") || e.type.equals("BUTTONGROUP"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            if (e.caption != null) {
                c.gridx = x;
                c.gridy = y;
                p.add(e.caption, c);
            }
            c.gridx = x + (e.caption != null ? 1 : 0);
            c.gridy = y;
            // a wide control, and a field or combo box whose COLSPAN is 0, spans the rest of its
            // row, up to a control placed right of it there
            boolean spans = wide || ((e.type.startsWith("TEXT") || e.type.equals("COMBOBOX")) && "0".equals(e.attrs.get("COLSPAN"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            boolean followed = false;
            for (Element o : elements)
                followed |= spans && !skipped(o, elements) && o.attrs.get("CELL") != null && o.attrs.get("CELL").matches("\\d+," + y) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    && Integer.parseInt(o.attrs.get("CELL").split(",")[0]) * 2 > x; //$NON-NLS-1$ //$NON-NLS-2$
            // a control of COLSPAN n spans its n cells (each a caption's column and a control's)
            int cells = parseInt(e.attrs.get("COLSPAN"), 1); //$NON-NLS-1$
            c.gridwidth = spans && !followed ? GridBagConstraints.REMAINDER : cells > 1 && !wide ? 2 * cells - (e.caption != null ? 1 : 0) : 1;
            c.weightx = wide || e.type.startsWith("TEXT") || e.type.equals("COMBOBOX") ? 1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
            c.weighty = e.type.equals("TABLE") || e.type.equals("TREETABLE") || e.type.equals("TREE") || e.type.equals("TABS") || e.type.equals("TEXTAREA") ? 1 : 0; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            c.fill = c.weighty > 0 ? GridBagConstraints.BOTH : c.weightx > 0 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
            p.add(comp, c);
        }
        return p;
    }

    /** Whether a layout of the elements leaves the element to its column, button group, tab or group. */
    private boolean skipped(Element e, List<Element> elements)
    {
        return e.type.equals("COLUMN") || ((e.type.equals("RADIOBUTTON") || e.type.equals("CHECKBOX")) && groupOf(e) != null) || isPage(e) || listed(e, elements); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    private JComponent build(final Element e)
    {
        String t = e.type;
        JComponent comp;
        if (t.equals("TEXTFIELD") || t.equals("TEXTAREA") || t.equals("COMBOBOX") || t.equals("LABEL") || t.equals("TABLE") || t.equals("PROGRESSBAR")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            e.caption = e.text == null ? null : new JLabel(e.text);
        if (t.equals("TEXTFIELD")) { //$NON-NLS-1$
            JTextField f = new JTextField(Math.max(10, parseInt(e.attrs.get("OPTIMUM-LENGTH"), 20))); //$NON-NLS-1$
            // a date field holds the timestamp it is given (a date with its time of day, see readBean)
            Method g = e.bean == null || e.attribute == null ? null : findMethod(e.bean, "get" + e.attribute, 0); //$NON-NLS-1$
            if (g != null && g.getReturnType() == java.util.Calendar.class) {
                java.awt.FontMetrics fm = f.getFontMetrics(f.getFont());
                String stamp = new java.text.SimpleDateFormat(DATE_PATTERN + " " + TIME_PATTERN).format(new java.util.Date()); //$NON-NLS-1$
                f.setColumns(Math.max(f.getColumns(), fm.stringWidth(stamp) / fm.charWidth('m') + 1));
            }
            f.addActionListener(ev -> complete(e));
            f.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent ev) { complete(e); }
            });
            comp = f;
        } else if (t.equals("TEXTAREA")) { //$NON-NLS-1$
            JTextArea a = new JTextArea(parseInt(e.attrs.get("OPTIMUM-SIZE"), 6), parseInt(e.attrs.get("OPTIMUM-LENGTH"), 50)); //$NON-NLS-1$ //$NON-NLS-2$
            a.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent ev) { complete(e); }
            });
            comp = new JScrollPane(a);
        } else if (t.equals("LABEL") || t.equals("IMAGE")) { //$NON-NLS-1$ //$NON-NLS-2$
            comp = new JLabel();
        } else if (t.equals("PROGRESSBAR")) { //$NON-NLS-1$
            comp = new JProgressBar();
        } else if (t.equals("COMBOBOX")) { //$NON-NLS-1$
            JComboBox<String> cb = new JComboBox<String>();
            cb.setEditable(!"FALSE".equalsIgnoreCase(e.attrs.get("EDITABLE"))); //$NON-NLS-1$ //$NON-NLS-2$
            // (an entry typed is told once: as the box's new value, not again as its edit)
            cb.addActionListener(ev -> { if (!"comboBoxEdited".equals(ev.getActionCommand())) complete(e); }); //$NON-NLS-1$
            // entered, a box open to typing has its text selected, so a key typed replaces the entry
            cb.getEditor().getEditorComponent().addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent ev) { SwingUtilities.invokeLater(() -> cb.getEditor().selectAll()); }
            });
            comp = cb;
        } else if (t.equals("CHECKBOX")) { //$NON-NLS-1$
            JCheckBox b = new JCheckBox(e.text);
            b.addActionListener(ev -> { complete(e); selection(e); });
            comp = b;
        } else if (t.equals("RADIOBUTTON")) { //$NON-NLS-1$
            JRadioButton b = new JRadioButton(e.text);
            b.addActionListener(ev -> { complete(e); selection(e); });
            comp = b;
        } else if (t.equals("BUTTONGROUP")) { //$NON-NLS-1$
            JPanel p = new JPanel(new GridBagLayout());
            if (e.text != null)
                p.setBorder(BorderFactory.createTitledBorder(e.text));
            e.buttonGroup = new ButtonGroup();
            // one below the other
            GridBagConstraints gc = new GridBagConstraints();
            gc.gridx = 0;
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.weightx = 1;
            for (final Element c : members(e)) {
                boolean check = c.type.equals("CHECKBOX"); //$NON-NLS-1$
                AbstractButton b = check ? new JCheckBox(c.text) : new JRadioButton(c.text);
                c.component = b;
                if (!check) {
                    c.type = "RADIOBUTTON"; //$NON-NLS-1$
                    e.buttonGroup.add(b);
                }
                b.addActionListener(ev -> { complete(e); selection(e); complete(c); });
                p.add(b, gc);
                // a radio button with controls of its own (its BUTTONS) shows them under it
                if (c.attrs.containsKey("BUTTONS")) //$NON-NLS-1$
                    p.add(layout(members(c)), gc);
            }
            comp = p;
        } else if (t.equals("LISTBOX")) { //$NON-NLS-1$
            final javax.swing.JList<String> list = new javax.swing.JList<String>();
            list.addListSelectionListener(ev -> {
                if (!ev.getValueIsAdjusting())
                    selection(e);
            });
            JScrollPane sp = new JScrollPane(list);
            sp.setPreferredSize(new java.awt.Dimension(300, 120));
            comp = sp;
        } else if (t.equals("TABLE") || t.equals("TREETABLE")) { //$NON-NLS-1$ //$NON-NLS-2$
            final boolean treeTable = t.equals("TREETABLE"); //$NON-NLS-1$
            final JTable table = new JTable(new DefaultTableModel() {
                public boolean isCellEditable(int r, int c) {
                    return !treeTable && c < e.columns.length && !e.columns[c].isReadOnly() && !e.readOnly;
                }
            }) {
                // columns wider together than the view scroll sideways; narrower ones fill it
                public boolean getScrollableTracksViewportWidth() {
                    return getPreferredSize().width < getParent().getWidth();
                }
            };
            table.setAutoCreateRowSorter(!treeTable);
            if (treeTable)
                // A double click on a node's row opens or closes it.
                table.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(java.awt.event.MouseEvent ev) {
                        int r = table.rowAtPoint(ev.getPoint());
                        if (ev.getClickCount() != 2 || r < 0 || r >= e.nodeRows.size() || e.nodeRows.get(r).isLeaf())
                            return;
                        e.nodeRows.get(r).setExpandRequested(!e.nodeRows.get(r).isExpandRequested());
                        fromControl(e);
                        writeBean(e);
                        readBean(e);
                        toControl(e);
                    }
                });
            table.setSelectionMode("SINGLE".equalsIgnoreCase(e.attrs.get("16")) ? ListSelectionModel.SINGLE_SELECTION : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); //$NON-NLS-1$ //$NON-NLS-2$
            table.getSelectionModel().addListSelectionListener(ev -> {
                if (ev.getValueIsAdjusting())
                    return;
                // The bean of a tree table hears of each new selection.
                if (treeTable && !m_refreshing) {
                    fromControl(e);
                    writeBean(e);
                }
                selection(e);
            });
            table.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mousePressed(java.awt.event.MouseEvent ev) { popup(ev); }
                public void mouseReleased(java.awt.event.MouseEvent ev) { popup(ev); }
                private void popup(java.awt.event.MouseEvent ev) {
                    if (!ev.isPopupTrigger())
                        return;
                    // the table's actions, then those of the cells of the row clicked
                    List<ActionDescriptor> actions = new ArrayList<ActionDescriptor>(e.actions);
                    int r = table.rowAtPoint(ev.getPoint());
                    if (r >= 0) {
                        if (!table.isRowSelected(r))
                            table.setRowSelectionInterval(r, r);
                        int m = table.convertRowIndexToModel(r);
                        for (int i = 0; m < e.rows.length && e.rows[m] != null && i < e.rows[m].length; i++)
                            if (e.rows[m][i] != null && e.rows[m][i].getAction() != null)
                                actions.add(e.rows[m][i].getAction());
                    }
                    if (actions.isEmpty())
                        return;
                    javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();
                    for (final ActionDescriptor a : actions)
                        if (a.getTitle() == null && a.getSubactions() != null)
                            for (ActionDescriptor sub : a.getSubactions())
                                menu.add(menuItem(e, sub));
                        else
                            menu.add(menuItem(e, a));
                    menu.show(table, ev.getX(), ev.getY());
                }
            });
            JScrollPane sp = new JScrollPane(table);
            String size = e.attrs.get("SIZE"); //$NON-NLS-1$
            sp.setPreferredSize(size != null && size.matches("\\d+,\\d+") //$NON-NLS-1$
                    ? new java.awt.Dimension(Integer.parseInt(size.split(",")[0]), Integer.parseInt(size.split(",")[1])) //$NON-NLS-1$ //$NON-NLS-2$
                    : new java.awt.Dimension(500, 200));
            comp = sp;
        } else if (t.equals("TREE")) { //$NON-NLS-1$
            final javax.swing.JTree tree = new javax.swing.JTree(new javax.swing.tree.DefaultMutableTreeNode());
            tree.setRootVisible(false);
            tree.setShowsRootHandles(true);
            tree.getSelectionModel().setSelectionMode("MULTIPLE".equalsIgnoreCase(e.attrs.get("16")) //$NON-NLS-1$ //$NON-NLS-2$
                    ? javax.swing.tree.TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
            // A node's children are read when it is first opened.
            tree.addTreeWillExpandListener(new javax.swing.event.TreeWillExpandListener() {
                public void treeWillExpand(javax.swing.event.TreeExpansionEvent ev) {
                    javax.swing.tree.DefaultMutableTreeNode n = (javax.swing.tree.DefaultMutableTreeNode) ev.getPath().getLastPathComponent();
                    if (n.getChildCount() == 1 && ((javax.swing.tree.DefaultMutableTreeNode) n.getFirstChild()).getUserObject() == null) {
                        n.removeAllChildren();
                        for (NodeDescriptor nd : treeChildren(e, (NodeDescriptor) n.getUserObject()))
                            n.add(treeNode(nd));
                        ((javax.swing.tree.DefaultTreeModel) tree.getModel()).nodeStructureChanged(n);
                    }
                }
                public void treeWillCollapse(javax.swing.event.TreeExpansionEvent ev) { }
            });
            // The bean hears of each new selection.
            tree.addTreeSelectionListener(ev -> {
                if (m_refreshing)
                    return;
                fromControl(e);
                writeBean(e);
                selection(e);
            });
            JScrollPane sp = new JScrollPane(tree);
            sp.setPreferredSize(new java.awt.Dimension(400, 300));
            comp = sp;
        } else if (t.equals("GROUP") || t.equals("TABS")) { //$NON-NLS-1$ //$NON-NLS-2$
            List<Element> kids = t.equals("TABS") ? pages(e) : members(e); //$NON-NLS-1$
            boolean tabs = t.equals("TABS"); //$NON-NLS-1$
            if (tabs) {
                final JTabbedPane tp = new JTabbedPane();
                for (Element k : kids)
                    tp.addTab(k.text == null ? k.name : k.text, build(k));
                tp.addChangeListener(ev -> {
                    for (Element k : kids)
                        if (!m_refreshing && k.component == tp.getSelectedComponent()) {
                            fireAction(k.name, "ACTIVATED"); //$NON-NLS-1$
                            if (m_stateMachine != null && !m_walking)
                                wizardPage(kids, kids.indexOf(k));
                        }
                });
                comp = tp;
            } else {
                comp = layout(kids);
                if (e.text != null)
                    comp.setBorder(BorderFactory.createTitledBorder(e.text));
            }
        } else {
            JButton b = new JButton(e.text == null ? e.name : e.text);
            b.addActionListener(ev -> button(e));
            comp = b;
        }
        e.component = comp;
        return comp;
    }

    /** The nodes of a tree under a node (null: its top nodes), from the bean. */
    private NodeDescriptor[] treeChildren(Element e, NodeDescriptor parent)
    {
        if (e.bean == null || e.attribute == null)
            return new NodeDescriptor[0];
        for (Method m : e.bean.getClass().getMethods())
            if (m.getName().equals("set" + e.attribute + "TreeParent") && m.getParameterTypes().length == 1 //$NON-NLS-1$ //$NON-NLS-2$
                && m.getParameterTypes()[0].isAssignableFrom(NodeDescriptor.class)) {
                try {
                    m.invoke(e.bean, parent);
                } catch (Exception ex) {
                    throw new TaskManagerException(String.valueOf(ex.getCause() == null ? ex : ex.getCause()));
                }
                break;
            }
        Object kids = get(e, "Children"); //$NON-NLS-1$
        return kids instanceof NodeDescriptor[] ? (NodeDescriptor[]) kids : new NodeDescriptor[0];
    }

    /** The rows of a tree table's nodes under a node (null: the top), with those of the expanded ones under them. */
    private void addNodeRows(Element e, TreeTableNodeDescriptor parent, String indent, List<ItemDescriptor[]> rows)
    {
        Object kids = call(e.bean, "get" + e.attribute + "Children", (Object) parent); //$NON-NLS-1$ //$NON-NLS-2$
        if (!(kids instanceof TreeTableNodeDescriptor[]))
            return;
        for (TreeTableNodeDescriptor n : (TreeTableNodeDescriptor[]) kids) {
            if (n == null)
                continue;
            ItemDescriptor[] data = n.getColumnData() == null ? new ItemDescriptor[0] : n.getColumnData();
            ItemDescriptor[] row = new ItemDescriptor[data.length + 1];
            row[0] = new ItemDescriptor(n.getName(), indent + (n.isLeaf() ? "  " : n.isExpandRequested() ? "- " : "+ ") + n); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            System.arraycopy(data, 0, row, 1, data.length);
            e.nodeRows.add(n);
            rows.add(row);
            if (!n.isLeaf() && n.isExpandRequested())
                addNodeRows(e, n, indent + "    ", rows); //$NON-NLS-1$
        }
    }

    private static javax.swing.tree.DefaultMutableTreeNode treeNode(NodeDescriptor nd)
    {
        javax.swing.tree.DefaultMutableTreeNode n = new javax.swing.tree.DefaultMutableTreeNode(nd);
        if (!nd.isLeaf())
            n.add(new javax.swing.tree.DefaultMutableTreeNode()); // opened on demand
        return n;
    }

    private javax.swing.JMenuItem menuItem(final Element e, final ActionDescriptor a)
    {
        if (a.getSubactions() != null && a.getSubactions().length > 0) {
            javax.swing.JMenu m = new javax.swing.JMenu(a.getTitle());
            for (ActionDescriptor s : a.getSubactions())
                m.add(menuItem(e, s));
            return m;
        }
        javax.swing.JMenuItem mi = new javax.swing.JMenuItem(a.getTitle());
        mi.addActionListener(ev -> {
            TaskActionEvent tae = new TaskActionEvent(this, e.name, a.getName());
            if (a.getTaskActionListener() != null)
                a.getTaskActionListener().actionPerformed(tae);
            else
                for (TaskActionListener l : new ArrayList<TaskActionListener>(m_actionListeners))
                    l.actionPerformed(tae);
        });
        return mi;
    }

    private static int parseInt(String s, int dflt)
    {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static double parseDouble(String s, double dflt)
    {
        try {
            return s == null ? dflt : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private void complete(Element e)
    {
        if (e.notifyComplete)
            fireComplete(e);
    }

    private void selection(Element e)
    {
        fireSelection(e);
    }

    private void button(final Element e)
    {
        // A button pressed while another's listeners are at work waits for them, in order.
        if (m_acting) {
            javax.swing.Timer later = new javax.swing.Timer(20, ev -> button(e));
            later.setRepeats(false);
            later.start();
            return;
        }
        String action = e.attrs.get("ACTION"); //$NON-NLS-1$
        // The panel's console buttons without an action stand in the console's order: OK (the
        // commit) first, then Cancel, then Help, unless the panel names its commit button.
        if (action == null && "TRUE".equalsIgnoreCase(e.attrs.get("CONSOLE-CONTRIBUTION")) && !namesCommit()) { //$NON-NLS-1$ //$NON-NLS-2$
            String cell = String.valueOf(e.attrs.get("CELL")).replace(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
            action = cell.equals("0,0") ? "COMMIT" : cell.equals("1,0") ? "CANCEL" : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        String last = e.name.substring(e.name.lastIndexOf('.') + 1).toUpperCase();
        if ("COMMIT".equalsIgnoreCase(action) || (action == null && last.startsWith("IDOK"))) //$NON-NLS-1$ //$NON-NLS-2$
            commit(e);
        else if ("CANCEL".equalsIgnoreCase(action) || (action == null && last.startsWith("IDCANCEL"))) //$NON-NLS-1$ //$NON-NLS-2$
            cancel(e);
        else {
            // As a commit's, its listeners do their work with the host (a preview's database
            // environment of its own) off the event thread.
            final String command = action == null ? e.name : action;
            m_acting = true;
            try {
                offEventThread(new Runnable() {
                    public void run() { fireAction(e.name, command); }
                });
            } finally {
                m_acting = false;
            }
        }
    }

    /** Whether one of the panel's buttons is named its commit (ACTION:COMMIT); then the others are not. */
    private boolean namesCommit()
    {
        for (Element k : m_elements.values())
            if ("COMMIT".equalsIgnoreCase(k.attrs.get("ACTION"))) //$NON-NLS-1$ //$NON-NLS-2$
                return true;
        return false;
    }

    private void commit(Element e)
    {
        try {
            storeAllElements();
            if (m_stateMachine != null && wizardStays(Integer.MAX_VALUE))
                return;
            for (Object o : m_dataObjects)
                if (o instanceof DataBean)
                    ((DataBean) o).verifyChanges();
            // A data bean that cannot save (the host refuses) keeps the panel open.
            for (Object o : m_dataObjects)
                if (o instanceof DataBean)
                    ((DataBean) o).save();
        } catch (IllegalUserDataException ex) {
            if (ex.getMessage() != null)
                JOptionPane.showMessageDialog(m_dialog, ex.getMessage(), m_caption, JOptionPane.ERROR_MESSAGE);
            Element failing = element(ex.getFailingElement());
            if (failing != null && failing.component != null)
                failing.component.requestFocusInWindow();
            return;
        }
        final TaskActionEvent ev = new TaskActionEvent(this, e == null ? m_panelName : e.name, "COMPLETE"); //$NON-NLS-1$
        final RuntimeException[] thrown = new RuntimeException[1];
        m_invokedAgain = false;
        // The commit listeners do the panel's work with the host (a database environment of their
        // own, whose sign-on check refuses the event thread) off the event thread; the panel,
        // still shown, waits for them.
        offEventThread(new Runnable() {
            public void run() {
                try {
                    for (TaskActionListener l : new ArrayList<TaskActionListener>(m_commitListeners))
                        l.actionPerformed(ev);
                } catch (RuntimeException ex) {
                    thrown[0] = ex;
                }
            }
        });
        if (thrown[0] instanceof IllegalUserDataException) {
            // A commit listener vetoes the commit: the panel stays open.
            if (thrown[0].getMessage() != null)
                JOptionPane.showMessageDialog(m_dialog, thrown[0].getMessage(), m_caption, JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (thrown[0] != null)
            throw thrown[0];
        if (!m_invokedAgain)
            close();
    }

    /**
     * Goes through a wizard's pages from the first as Next would, up to the page upTo, asking the
     * state machine for each page's next; a page it keeps (its bean has shown why) is shown.
     * Whether the wizard stays on that page.
     */
    private boolean wizardStays(int upTo)
    {
        m_walking = true;
        try {
            for (int page = 0, next; page < upTo && m_stateMachine.getGroupPosition(page) != 3; page = next) {
                m_asked = null;
                if ((next = m_stateMachine.getNextGroup(page)) <= page) {
                    showPageOf(m_asked);
                    return true;
                }
            }
            return false;
        } finally {
            m_walking = false;
        }
    }

    /**
     * A wizard's page (its pages are the state machine's groups in turn) is reached as Next reaches
     * it: the pages before are stored (a value its bean refuses is shown, with its page) and checked
     * in turn, so the state machine fills the page in or keeps an earlier one.
     */
    private void wizardPage(List<Element> pages, int chosen)
    {
        try {
            for (Element el : new ArrayList<Element>(m_elements.values()))
                for (int i = 0; i < chosen; i++)
                    if (el.name.startsWith(pages.get(i).name + ".") && el.shown && !inHiddenContainer(el)) //$NON-NLS-1$
                        storeElement(el.name);
        } catch (IllegalUserDataException ex) {
            m_refreshing = true;
            showPageOf(find(ex.getFailingElement()));
            m_refreshing = false;
            if (ex.getMessage() != null)
                JOptionPane.showMessageDialog(m_dialog, ex.getMessage(), m_caption, JOptionPane.ERROR_MESSAGE);
            return;
        }
        wizardStays(chosen);
    }

    /** Selects, in the tabs that show it, the page that holds the element (if any). */
    private void showPageOf(Element el)
    {
        for (Element t : m_elements.values())
            if (el != null && t.component instanceof JTabbedPane)
                for (Element p : pages(t))
                    if (el.name.startsWith(p.name + ".") && ((JTabbedPane) t.component).indexOfComponent(p.component) >= 0) //$NON-NLS-1$
                        ((JTabbedPane) t.component).setSelectedComponent(p.component);
    }

    /** Runs r on a thread of its own and returns when it ends; the event thread goes on meanwhile. */
    private static void offEventThread(final Runnable r)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        final java.awt.SecondaryLoop loop = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        final Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    r.run();
                } finally {
                    loop.exit();
                }
            }
        }, "UserTaskManager commit"); //$NON-NLS-1$
        // started once the loop runs, so that its end is always seen
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { t.start(); }
        });
        loop.enter();
    }

    private void cancel(Element e)
    {
        TaskActionEvent ev = new TaskActionEvent(this, e == null ? m_panelName : e.name, "CANCEL"); //$NON-NLS-1$
        for (TaskActionListener l : new ArrayList<TaskActionListener>(m_cancelListeners))
            l.actionPerformed(ev);
        close();
    }

    private void close()
    {
        if (m_disposeOnTermination)
            dispose();
        else if (m_dialog != null) {
            // a panel kept for reuse is hidden; the next invoke shows it again
            m_invoked = false;
            m_dialog.setVisible(false);
        }
    }

    /** Closes the panel. */
    public void dispose()
    {
        m_invoked = false;
        final JDialog d = m_dialog;
        m_dialog = null;
        if (d != null)
            runOnEdt(new Runnable() {
                public void run() { d.dispose(); }
            });
    }

    // ------------------------------------------------------------------ control <-> element

    private void toControl(final Element e)
    {
        if (e.component == null)
            return;
        final boolean later = !SwingUtilities.isEventDispatchThread();
        if (later)
            e.queued.incrementAndGet();
        Runnable r = new Runnable() {
            public void run() {
                boolean old = m_refreshing;
                m_refreshing = true;
                try {
                    applyToControl(e);
                } finally {
                    m_refreshing = old;
                    if (later)
                        e.queued.decrementAndGet();
                }
            }
        };
        if (!later)
            r.run();
        else
            SwingUtilities.invokeLater(r);
    }

    /** A control shown on a shown dialog gets its room: the dialog grows to fit (within the screen). */
    private void growDialog()
    {
        if (m_dialog != null && m_dialog.isShowing()) {
            m_dialog.invalidate();
            java.awt.Dimension p = m_dialog.getPreferredSize();
            java.awt.Rectangle screen = m_dialog.getGraphicsConfiguration().getBounds();
            if (p.width > m_dialog.getWidth() || p.height > m_dialog.getHeight()) {
                m_dialog.setSize(Math.min(Math.max(p.width, m_dialog.getWidth()), screen.width), Math.min(Math.max(p.height, m_dialog.getHeight()), screen.height));
                // moved back (left, up) as far as it now reaches past the screen
                m_dialog.setLocation(Math.max(screen.x, Math.min(m_dialog.getX(), screen.x + screen.width - m_dialog.getWidth())),
                        Math.max(screen.y, Math.min(m_dialog.getY(), screen.y + screen.height - m_dialog.getHeight())));
            }
        }
    }

    private void applyToControl(Element e)
    {
        JComponent c = e.component;
        boolean grow = !isPage(e) && e.shown && !c.isVisible();
        // A page of a TABS element is shown when its tab is chosen; a hidden page has no tab.
        if (!isPage(e))
            c.setVisible(e.shown);
        else
            showTab(e);
        if (e.caption != null) {
            e.caption.setVisible(e.shown);
            e.caption.setText(e.text);
        }
        if (grow)
            growDialog();
        c.setEnabled(e.enabled);
        if (e.hint != null)
            c.setToolTipText(e.hint);
        if (c instanceof JTextComponent) {
            ((JTextComponent) c).setText(e.value);
            ((JTextComponent) c).setEditable(!e.readOnly);
        } else if (c instanceof JScrollPane && ((JScrollPane) c).getViewport().getView() instanceof JTextArea) {
            JTextArea a = (JTextArea) ((JScrollPane) c).getViewport().getView();
            a.setText(e.value);
            a.setEditable(!e.readOnly);
        } else if (c instanceof JLabel && e.type.equals("IMAGE")) { //$NON-NLS-1$
            java.net.URL url = e.value.isEmpty() ? null : m_loader.getResource(e.value);
            ((JLabel) c).setIcon(url == null ? null : new javax.swing.ImageIcon(url));
        } else if (c instanceof JProgressBar) {
            // The bar's range is set as attributes 28 (minimum) and 29 (maximum); its value is the bean's.
            JProgressBar bar = (JProgressBar) c;
            bar.setMinimum((int) parseDouble(e.attrs.get("28"), 0)); //$NON-NLS-1$
            bar.setMaximum((int) parseDouble(e.attrs.get("29"), 100)); //$NON-NLS-1$
            bar.setValue((int) parseDouble(e.value, 0));
            bar.setMinimumSize(bar.getPreferredSize());
        } else if (c instanceof JLabel) {
            // A text of several lines is shown as lines; the blanks that start a line (an indent) are kept.
            ((JLabel) c).setText(e.value.indexOf('\n') < 0 ? e.value : "<html>" //$NON-NLS-1$
                + e.value.replace("&", "&amp;").replace("<", "&lt;").replaceAll("(?m)(?:^|\\G) ", "&nbsp;").replace("\n", "<br>")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
            // a text longer than the label was laid out for gets its room
            if (c.isShowing() && (c.getPreferredSize().width > c.getWidth() || c.getPreferredSize().height > c.getHeight()))
                growDialog();
        } else if (c instanceof JComboBox) {
            @SuppressWarnings("unchecked")
            JComboBox<String> cb = (JComboBox<String>) c;
            cb.removeAllItems();
            String shown = e.value;
            for (ValueDescriptor vd : e.values)
                if (vd != null) {
                    cb.addItem(vd.getTitle());
                    if (e.value.equals(vd.getName()))
                        shown = vd.getTitle();
                }
            cb.setSelectedItem(shown);
            // A read-only combo box takes no typing; its entries can still be chosen.
            if (cb.getEditor().getEditorComponent() instanceof JTextComponent)
                ((JTextComponent) cb.getEditor().getEditorComponent()).setEditable(!e.readOnly);
        } else if (c instanceof AbstractButton && (e.type.equals("CHECKBOX") || e.type.equals("RADIOBUTTON"))) { //$NON-NLS-1$ //$NON-NLS-2$
            // a check box of a button group shows the group's selection
            if (!e.type.equals("CHECKBOX") || groupOf(e) == null) //$NON-NLS-1$
                ((AbstractButton) c).setSelected(e.selected);
            if (e.text != null)
                setButtonText((AbstractButton) c, e.text);
        } else if (c instanceof AbstractButton) {
            if (e.text != null)
                setButtonText((AbstractButton) c, e.text);
        } else if (e.type.equals("LISTBOX")) { //$NON-NLS-1$
            @SuppressWarnings("unchecked")
            javax.swing.JList<String> list = (javax.swing.JList<String>) ((JScrollPane) c).getViewport().getView();
            String[] titles = new String[e.values.length];
            List<Integer> chosen = new ArrayList<Integer>();
            for (int i = 0; i < e.values.length; i++) {
                titles[i] = e.values[i] == null ? "" : e.values[i].getTitle(); //$NON-NLS-1$
                if (e.values[i] != null && java.util.Arrays.asList(e.selectedNames).contains(e.values[i].getName()))
                    chosen.add(i);
            }
            list.setListData(titles);
            list.setSelectedIndices(chosen.stream().mapToInt(Integer::intValue).toArray());
            list.setEnabled(e.enabled && !e.readOnly);
        } else if (e.type.equals("BUTTONGROUP")) { //$NON-NLS-1$
            // a radio group given no selection shows its first button chosen
            boolean first = e.selectedNames.length == 0;
            for (Element k : members(e))
                if (k.component instanceof AbstractButton) {
                    boolean sel = first && k.type.equals("RADIOBUTTON"); //$NON-NLS-1$
                    first &= !sel;
                    for (String s : e.selectedNames)
                        sel |= s.equals(k.name) || k.name.endsWith("." + s); //$NON-NLS-1$
                    if (sel || k.type.equals("CHECKBOX")) //$NON-NLS-1$
                        ((AbstractButton) k.component).setSelected(sel);
                }
        } else if (e.type.equals("TREE")) { //$NON-NLS-1$
            javax.swing.JTree tree = (javax.swing.JTree) ((JScrollPane) c).getViewport().getView();
            javax.swing.tree.DefaultMutableTreeNode root = new javax.swing.tree.DefaultMutableTreeNode();
            for (NodeDescriptor nd : treeChildren(e, null))
                root.add(treeNode(nd));
            tree.setModel(new javax.swing.tree.DefaultTreeModel(root));
        } else if (e.type.equals("TABLE") || e.type.equals("TREETABLE")) { //$NON-NLS-1$ //$NON-NLS-2$
            // A tree table's caption is the title of its frame.
            if (e.type.equals("TREETABLE") && e.text != null && !e.text.isEmpty()) //$NON-NLS-1$
                c.setBorder(BorderFactory.createTitledBorder(e.text));
            JTable t = (JTable) ((JScrollPane) c).getViewport().getView();
            DefaultTableModel m = (DefaultTableModel) t.getModel();
            List<String> headers = new ArrayList<String>();
            for (ColumnDescriptor cd : e.columns)
                headers.add(cd == null ? "" : cd.getTitle()); //$NON-NLS-1$
            Object[][] data = new Object[e.rows.length][];
            for (int i = 0; i < e.rows.length; i++) {
                ItemDescriptor[] row = e.rows[i] == null ? new ItemDescriptor[0] : e.rows[i];
                data[i] = new Object[headers.size()];
                for (int j = 0; j < headers.size() && j < row.length; j++)
                    data[i][j] = row[j] == null ? "" : row[j].getTitle(); //$NON-NLS-1$
            }
            m.setDataVector(data, headers.toArray());
            for (int i = 0; i < e.columns.length; i++) {
                ColumnDescriptor cd = e.columns[i];
                if (cd == null)
                    continue;
                javax.swing.table.TableColumn column = t.getColumnModel().getColumn(t.convertColumnIndexToView(i));
                // A hidden column is not shown; a shown one is as wide as its descriptor's characters,
                // and at least as wide as its heading.
                if (!cd.isShown()) {
                    t.removeColumn(column);
                    continue;
                }
                if (cd.getDefaultWidth() > 0)
                    column.setPreferredWidth(Math.max(cd.getDefaultWidth() * t.getFontMetrics(t.getFont()).charWidth('0'),
                        t.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(t, column.getHeaderValue(), false, false, -1, t.convertColumnIndexToView(i)).getPreferredSize().width));
                // A column with enumerated values offers them in its cells (typing stays possible).
                if (cd.getEnumeratedValues() != null) {
                    JComboBox<String> values = new JComboBox<String>(cd.getEnumeratedValues());
                    values.setEditable(true);
                    column.setCellEditor(new javax.swing.DefaultCellEditor(values));
                }
            }
            t.clearSelection();
            for (int r : e.selectedRows)
                if (r >= 0 && r < t.getRowCount())
                    t.addRowSelectionInterval(t.convertRowIndexToView(r), t.convertRowIndexToView(r));
        }
    }

    private void fromControl(Element e)
    {
        JComponent c = e.component;
        // A value given off the event thread (setValue, a refresh) is the element's until its control shows it.
        if (c == null || e.queued.get() > 0)
            return;
        if (c instanceof JTextComponent) {
            e.value = ((JTextComponent) c).getText();
        } else if (c instanceof JScrollPane && ((JScrollPane) c).getViewport().getView() instanceof JTextArea) {
            e.value = ((JTextArea) ((JScrollPane) c).getViewport().getView()).getText();
        } else if (c instanceof JComboBox) {
            // a box open to typing holds what its editor shows (typed text not yet committed too)
            JComboBox<?> cb = (JComboBox<?>) c;
            Object sel = cb.isEditable() ? cb.getEditor().getItem() : cb.getSelectedItem();
            e.value = sel == null ? "" : sel.toString(); //$NON-NLS-1$
        } else if (c instanceof AbstractButton && (e.type.equals("CHECKBOX") || e.type.equals("RADIOBUTTON"))) { //$NON-NLS-1$ //$NON-NLS-2$
            e.selected = ((AbstractButton) c).isSelected();
        } else if (e.type.equals("LISTBOX")) { //$NON-NLS-1$
            javax.swing.JList<?> list = (javax.swing.JList<?>) ((JScrollPane) c).getViewport().getView();
            List<String> sel = new ArrayList<String>();
            for (int i : list.getSelectedIndices())
                if (i < e.values.length && e.values[i] != null)
                    sel.add(e.values[i].getName());
            e.selectedNames = sel.toArray(new String[sel.size()]);
        } else if (e.type.equals("BUTTONGROUP")) { //$NON-NLS-1$
            List<String> sel = new ArrayList<String>();
            boolean checks = false;
            for (Element k : members(e)) {
                if (k.component instanceof AbstractButton && ((AbstractButton) k.component).isSelected())
                    sel.add(k.name);
                checks |= k.type.equals("CHECKBOX"); //$NON-NLS-1$
            }
            // With no radio button chosen the group keeps the bean's selection.
            if (!sel.isEmpty() || checks)
                e.selectedNames = sel.toArray(new String[sel.size()]);
        } else if (e.type.equals("TREE")) { //$NON-NLS-1$
            javax.swing.JTree tree = (javax.swing.JTree) ((JScrollPane) c).getViewport().getView();
            List<NodeDescriptor> sel = new ArrayList<NodeDescriptor>();
            if (tree.getSelectionPaths() != null)
                for (javax.swing.tree.TreePath tp : tree.getSelectionPaths()) {
                    Object o = ((javax.swing.tree.DefaultMutableTreeNode) tp.getLastPathComponent()).getUserObject();
                    if (o instanceof NodeDescriptor)
                        sel.add((NodeDescriptor) o);
                }
            e.selectedNodes = sel.toArray(new NodeDescriptor[sel.size()]);
        } else if (e.type.equals("TREETABLE")) { //$NON-NLS-1$
            JTable t = (JTable) ((JScrollPane) c).getViewport().getView();
            List<Integer> rows = new ArrayList<Integer>();
            for (int r : t.getSelectedRows())
                if (r < e.nodeRows.size())
                    rows.add(r);
            e.selectedRows = new int[rows.size()];
            e.selectedNames = new String[rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                e.selectedRows[i] = rows.get(i);
                e.selectedNames[i] = e.nodeRows.get(rows.get(i)).getName();
            }
        } else if (e.type.equals("TABLE")) { //$NON-NLS-1$
            JTable t = (JTable) ((JScrollPane) c).getViewport().getView();
            int[] v = t.getSelectedRows();
            int[] rows = new int[v.length];
            for (int i = 0; i < v.length; i++)
                rows[i] = t.convertRowIndexToModel(v[i]);
            e.selectedRows = rows;
            for (int i = 0; i < e.rows.length && i < t.getModel().getRowCount(); i++)
                for (int j = 0; e.rows[i] != null && j < e.rows[i].length && j < t.getModel().getColumnCount(); j++) {
                    Object val = t.getModel().getValueAt(i, j);
                    if (e.rows[i][j] != null && val != null && !val.equals(e.rows[i][j].getTitle()))
                        e.rows[i][j].setTitle(val.toString());
                }
        }
    }
}
