package com.ibm.iaccess.oc.tcpdiscovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * 
 * 
 * An implementation of {@link JList} that shows discovered systems and can filter them with a regular expression.
 * 
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class OcTcpDiscoveredList extends JList implements AcsConstants {
    private static final long serialVersionUID = 1L;
    /** The backing model for the list **/
    private final SDefaultListModel2 m_model;

    /**
     * Looks up a localized string for a resource key.
     */
    private static final String localize(String key) {
        return AcsResourceUtil.___2(key);
    }

    /** The option panel that needs updating as we discover more things **/
    private final AcsTcpDiscFrame.ListQuantityListener m_optPanel;

    /**
     * Constructs an object
     * 
     * @param optPanel
     *        the option panel to update as we discover more systems
     */
    public OcTcpDiscoveredList(AcsTcpDiscFrame.ListQuantityListener optPanel) {
        // The listener is stored before the model is set, because every later update reports the
        // total, filtered and error values through it.
        m_optPanel = optPanel;
        // create a special model so i can interject filtering and searching
        setModel(m_model = new SDefaultListModel2());
        setCellRenderer(new ARenderer());
        // A visible row count of -1 with HORIZONTAL_WRAP lets as many cells fit on each row as the
        // width allows.
        setVisibleRowCount(-1);
        setLayoutOrientation(JList.HORIZONTAL_WRAP);
    }

    /**
     * Sets the filter on the listmodel
     * 
     * @param filter
     * @return true iff the regex compiled. Regexs which don't compile aren't accepted.
     */
    public boolean setFilter(String filter) {
        // The pattern is compiled at once so the caller gets its result. The list itself is
        // rebuilt later on the event thread.
        boolean ret = m_model.setFilter(filter);
        // this resort could take some time, temporarily queue it up w/ the gui
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Passing null only reapplies the filter to the existing systems.
                m_model.insertSystemAndApplyFilterAndSort(null);
                // update the display
                m_optPanel.updateQuantity(m_model.getTotalElements(), m_model.getFilteredElements(),
                        m_model.m_errorString);
                OcTcpDiscoveredList.this.validate();
            }
        });

        return ret;
    }

    /**
     * Add a system to the list
     * 
     * @param _sys
     */
    public void addSystem(AcsOpconSystem _sys) {
        // try to avoid being too crazy here - we may be called 1000s of time
        // for each system.
        // unsynchronized method.
        if (m_model.contains(_sys)) {
            // This check runs on the calling thread without any lock, so that repeated reports of
            // the same system cost little.
            return; // already in table. bust out
        }
        final AcsOpconSystem sys = _sys;
        // this adding and resorting could take some time, temporarily queue it
        // up w/ the gui
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The insert and re-filter run on the event thread, because the Swing model and
                // its listeners are changed here.
                m_model.insertSystemAndApplyFilterAndSort(sys);
                // update the display
                m_optPanel.updateQuantity(m_model.getTotalElements(), m_model.getFilteredElements(),
                        m_model.m_errorString);
                OcTcpDiscoveredList.this.validate();
            }
        });
    }

    public void removeSystem(AcsOpconSystem sys) {
        // Unlike add, this changes the model directly on the calling thread.
        String key = getSysString(sys);
        m_model.m_masterMap.remove(key);
        m_model.removeElement(key);
        m_optPanel.updateQuantity(m_model.getTotalElements(), m_model.getFilteredElements(), m_model.m_errorString);
    }

    /**
     * Generates a friendly label for an AcsOpconSystem
     * 
     * @param sys
     * @return the friendly label for the system
     */
    private static String getSysString(AcsOpconSystem sys) {
        // The label doubles as the map key and as the list entry. Two systems with the same label
        // share one entry, and the later one wins.
        String addr = sys.getIp().getMostAccurateAddress();
        String host = AcsStringUtil.validOrDefault(sys.getHostID(), addr);
        // When there is no valid host ID, the host falls back to the address, and the address-only
        // format is used.
        String format = (host.equals(addr)) ? AcsMriKeys_oc.DETAILS_ADDR_FMT : AcsMriKeys_oc.DETAILS_NAME_FMT;
        return String.format(localize(format), host, addr, sys.getSerial(), sys.getPartition(), sys.getVrm());
    }

    /**
     * A specialized renderer to render AcsOpconSystem's as strings if this is all we've got... and as their native
     * component otherwise.
     * 
     * 
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class ARenderer implements ListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            // we're going to center the string in this one bud
            if ((value instanceof AcsOpconSystem) || (value instanceof String)) {
                // A system is shown as its label, and a String as itself. Each one is wrapped in
                // two panels.
                String s = (value instanceof AcsOpconSystem) ? getSysString((AcsOpconSystem) value) : value.toString();
                // hack to center this and make a pretty box around the text
                Component entryRenderer = new DefaultListCellRenderer().getListCellRendererComponent(list, s, index,
                        isSelected, cellHasFocus);
                // now just to be more centered, center the text
                JPanel entryPanel = new JPanel(new BorderLayout(5, 0));
                entryPanel.add(entryRenderer, BorderLayout.CENTER);
                // autogreen/gray
                entryPanel.setBackground(entryRenderer.getBackground());

                // now build a lock panel that'll be used as the entry renderer
                // (return value)
                JPanel lockPanel = new JPanel(new GridLayout(1, 1));
                // The outer panel is transparent and has a 1-pixel border, so only the inner
                // panel's selection colour shows, with a gap between cells.
                lockPanel.add(entryPanel);

                // script panel *has* to be invisible - we don't ever want to
                // see it since it's a hack to make
                // sure that no matter what is happening that the baseline is
                // maintained.
                lockPanel.setOpaque(false);

                // hack for better spacing in the JList - just pad this entry
                lockPanel.setBorder(new EmptyBorder(1, 1, 1, 1));

                // also set the name for accessibility
                lockPanel.getAccessibleContext().setAccessibleName(s);
                // set the names too, which may also have uses for accessibility
                entryPanel.getAccessibleContext().setAccessibleName(s);
                // The accessible name is set on all three layers, so assistive tools read the same
                // label whichever one they query.
                entryRenderer.getAccessibleContext().setAccessibleName(s);

                return lockPanel;
            } else if (value instanceof Component) {
                // Component values are returned as they are, so they render as themselves.
                return (Component) value;
            } else {
                return new DefaultListCellRenderer().getListCellRendererComponent(list, value, index, isSelected,
                        cellHasFocus);
            }
        }
    }

    /**
     * A convenience method that returns the AcsOpconSystem(s) that are selected in the list. Any values which aren't
     * systems (i.e. Strings) are converted to actual systems.
     * 
     * @return the currently selected systems.
     */
    public List<AcsOpconSystem> getSelectedSystems() {
        // results are based on the filtered model
        Object[] vals = getSelectedValues();
        // The list holds label strings, so each one is mapped back to its system through the
        // master map.
        List<AcsOpconSystem> ret = new ArrayList<AcsOpconSystem>(vals.length);
        for (Object obj : vals) {
            if (obj instanceof AcsOpconSystem) {
                ret.add((AcsOpconSystem) obj);
            } else if (obj instanceof String) {
                String listStr = (String) obj;
                AcsOpconSystem sys = m_model.m_masterMap.get(listStr);
                // A label with no system in the map is logged and skipped rather than returned as
                // null.
                if (null == sys) {
                    AcsLogUtil.logSevere(new RuntimeException("String in table had no underlying system!"));
                } else {
                    ret.add(sys);
                }
            }
        }
        return ret;
    }

    /**
     * A special swing List Model that will keep it's entries alphabetized, in a like *similar* to the list's string
     * representation.
     * 
     * 
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class SDefaultListModel2 extends DefaultListModel {
        private static final long serialVersionUID = 1L;
        /** The filter to apply to the system set **/
        private Pattern m_regexFilter = Pattern.compile("");
        /** My true model - it's a class level field to ensure thread visibility */
        private final ConcurrentSkipListMap<String, AcsOpconSystem> m_masterMap;
        /** Any error string from the last regex compile, or null if there was no error */
        private String m_errorString = null;

        /**
         * Constructs a SDefaultListModel2
         */
        SDefaultListModel2() {
            super();
            // keys are kept sorted, so the filtered entries come out sorted
            m_masterMap = new ConcurrentSkipListMap<String, AcsOpconSystem>();
        }

        /**
         * Sets the list model's filter. The string is matched as a regex pattern match.
         * 
         * @param regex
         *        the filter to apply to the system set
         * @return whether or not the filter applied
         */
        public boolean setFilter(String regex) {
            boolean ret;
            try {
                // Matching ignores case, including Unicode case, so a filter of "abc" also matches
                // "ABC".
                m_regexFilter = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                m_errorString = null;
                ret = true;
            } catch (PatternSyntaxException e) {
                /*
                 * If our attempts to make a regex failed, match the text literally instead.
                 */
                m_regexFilter = Pattern.compile(regex,
                        Pattern.CASE_INSENSITIVE | Pattern.LITERAL | Pattern.UNICODE_CASE);
                // Only the first line of the message is kept. The text after the line break is
                // dropped.
                m_errorString = e.getLocalizedMessage().replaceAll("(\\n|\\r).*", "").trim();
                ret = false;
            }
            return ret;
        }

        /**
         * @return the total number of elements in the list, unfiltered
         */
        public int getTotalElements() {
            return m_masterMap.size();
        }

        /**
         * @return the total number of elements in the list, filtered
         */
        public int getFilteredElements() {
            // This is the count of entries that passed the filter.
            return super.size();
        }

        /**
         * Inserts a system into my model. It is allowed to call this multiple times on the same system. This is for when
         * we're simply updating the list.
         * 
         * @param sys
         *        the system to insert, or null to only reapply the filter
         */
        private synchronized void insertSystemAndApplyFilterAndSort(AcsOpconSystem sys) {
            if (null != sys) {
                // insert the new thing
                m_masterMap.put(getSysString(sys), sys);
            }

            // clear and re-populate from the map
            super.clear();

            // sync on the collection
            for (Map.Entry<String, AcsOpconSystem> e : Collections.synchronizedCollection(m_masterMap.entrySet())) {
                // compare the entries to the filter
                if (m_regexFilter.matcher(e.getKey()).find()) {
                    super.addElement(e.getKey());
                }
            }
        }

        @Override
        public synchronized Object getElementAt(int index) {
            // Reads are synchronized on the same lock as the rebuild, so a reader does not see the
            // list half cleared.
            return super.getElementAt(index);
        }

        @Override
        public synchronized int size() {
            return super.size();
        }
    }
}
