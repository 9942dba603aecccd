/*
 * Builds a Swing panel that edits the sort-related entries of a Properties object: a sort combo
 * offering no sort, shared weight, unique weight or a typed sort table name, plus a language
 * combo. The constructor lays out the components, applies defaults, then loads the given
 * properties through setSettings, and saveSettings later writes the user's choice back. Two mirror
 * maps translate between the three-letter language IDs stored in the properties and the text shown
 * in the language combo. An item listener on the sort combo enables the language combo only while
 * a choice other than NONE is selected.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class SettingsLanguagePanel extends AcsJPanel {
    
    private JLabel sortLabel;
    private JLabel languageLabel;
    /**
     * Lists every key of langToIDMap as its items; it is enabled only for the shared and unique
     * weight sorts.
     */
    private JComboBox language;
    /**
     * Item positions follow the Sort enum's index values, and being editable lets it hold a sort
     * table name that is not in the list.
     */
    private JComboBox sort;
    /**
     * Maps a stored language ID to its display text; setSettings uses it when reading "sort
     * language". It must stay the exact inverse of langToIDMap, or a value that is saved will not
     * be selected again when it is read back.
     */
    private HashMap<String, String> idToLangMap = new HashMap<String, String>() {
        {
            put("afr", __.___2(AcsMriKeys_db.JDBC_LANG_AFR));
            put("sqi", __.___2(AcsMriKeys_db.JDBC_LANG_SQI));
            put("ara", __.___2(AcsMriKeys_db.JDBC_LANG_ARA));
            put("nlb", __.___2(AcsMriKeys_db.JDBC_LANG_NLB));
            put("frb", __.___2(AcsMriKeys_db.JDBC_LANG_FRB));
            put("enb", __.___2(AcsMriKeys_db.JDBC_LANG_ENB));
            put("ptb", __.___2(AcsMriKeys_db.JDBC_LANG_PTB));
            put("bgr", __.___2(AcsMriKeys_db.JDBC_LANG_BGR));
            put("bel", __.___2(AcsMriKeys_db.JDBC_LANG_BEL));
            put("frc", __.___2(AcsMriKeys_db.JDBC_LANG_FRC));
            put("cat", __.___2(AcsMriKeys_db.JDBC_LANG_CAT));
            put("hrv", __.___2(AcsMriKeys_db.JDBC_LANG_HRV));
            put("csy", __.___2(AcsMriKeys_db.JDBC_LANG_CSY));
            put("dan", __.___2(AcsMriKeys_db.JDBC_LANG_DAN));
            put("nld", __.___2(AcsMriKeys_db.JDBC_LANG_NLD));
            put("ena", __.___2(AcsMriKeys_db.JDBC_LANG_ENA));
            put("eng", __.___2(AcsMriKeys_db.JDBC_LANG_ENG));
            put("enu", __.___2(AcsMriKeys_db.JDBC_LANG_ENU));
            put("enp", __.___2(AcsMriKeys_db.JDBC_LANG_ENP));
            put("est", __.___2(AcsMriKeys_db.JDBC_LANG_EST));
            put("far", __.___2(AcsMriKeys_db.JDBC_LANG_FAR));
            put("fin", __.___2(AcsMriKeys_db.JDBC_LANG_FIN));
            put("fra", __.___2(AcsMriKeys_db.JDBC_LANG_FRA));
            put("deu", __.___2(AcsMriKeys_db.JDBC_LANG_DEU));
            put("ell", __.___2(AcsMriKeys_db.JDBC_LANG_ELL));
            put("heb", __.___2(AcsMriKeys_db.JDBC_LANG_HEB));
            put("hun", __.___2(AcsMriKeys_db.JDBC_LANG_HUN));
            put("isl", __.___2(AcsMriKeys_db.JDBC_LANG_ISL));
            put("gae", __.___2(AcsMriKeys_db.JDBC_LANG_GAE));
            put("ita", __.___2(AcsMriKeys_db.JDBC_LANG_ITA));
            put("jpn", __.___2(AcsMriKeys_db.JDBC_LANG_JPN));
            put("kor", __.___2(AcsMriKeys_db.JDBC_LANG_KOR));
            put("lao", __.___2(AcsMriKeys_db.JDBC_LANG_LAO));
            put("lva", __.___2(AcsMriKeys_db.JDBC_LANG_LVA));
            put("ltu", __.___2(AcsMriKeys_db.JDBC_LANG_LTU));
            put("mkd", __.___2(AcsMriKeys_db.JDBC_LANG_MKD));
            put("nor", __.___2(AcsMriKeys_db.JDBC_LANG_NOR));
            put("non", __.___2(AcsMriKeys_db.JDBC_LANG_NON));
            put("plk", __.___2(AcsMriKeys_db.JDBC_LANG_PLK));
            put("ptg", __.___2(AcsMriKeys_db.JDBC_LANG_PTG));
            put("rms", __.___2(AcsMriKeys_db.JDBC_LANG_RMS));
            put("rom", __.___2(AcsMriKeys_db.JDBC_LANG_ROM));
            put("rus", __.___2(AcsMriKeys_db.JDBC_LANG_RUS));
            put("srb", __.___2(AcsMriKeys_db.JDBC_LANG_SRB));
            put("srl", __.___2(AcsMriKeys_db.JDBC_LANG_SRL));
            put("chs", __.___2(AcsMriKeys_db.JDBC_LANG_CHS));
            put("sky", __.___2(AcsMriKeys_db.JDBC_LANG_SKY));
            put("slo", __.___2(AcsMriKeys_db.JDBC_LANG_SLO));
            put("esp", __.___2(AcsMriKeys_db.JDBC_LANG_ESP));
            put("sve", __.___2(AcsMriKeys_db.JDBC_LANG_SVE));
            put("frs", __.___2(AcsMriKeys_db.JDBC_LANG_FRS));
            put("des", __.___2(AcsMriKeys_db.JDBC_LANG_DES));
            put("its", __.___2(AcsMriKeys_db.JDBC_LANG_ITS));
            put("tha", __.___2(AcsMriKeys_db.JDBC_LANG_THA));
            put("cht", __.___2(AcsMriKeys_db.JDBC_LANG_CHT));
            put("trk", __.___2(AcsMriKeys_db.JDBC_LANG_TRK));
            put("ukr", __.___2(AcsMriKeys_db.JDBC_LANG_UKR));
            put("urd", __.___2(AcsMriKeys_db.JDBC_LANG_URD));
            put("vie", __.___2(AcsMriKeys_db.JDBC_LANG_VIE));                  
        }      
    };
    
    /**
     * Maps display text back to the language ID; its key set fills the language combo and
     * saveSettings looks selections up here. If two keys gave the same text, the later put would
     * win and that text would appear once in the list.
     */
    private HashMap<String, String> langToIDMap = new HashMap<String, String>() {
        {
            put(__.___2(AcsMriKeys_db.JDBC_LANG_AFR), "afr");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_SQI), "sqi");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ARA), "ara");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_NLB), "nlb");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_FRB), "frb");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ENB), "enb");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_PTB), "ptb");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_BGR), "bgr");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_BEL), "bel");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_FRC), "frc");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_CAT), "cat");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_HRV), "hrv");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_CSY), "csy");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_DAN), "dan");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_NLD), "nld");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ENA), "ena");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ENG), "eng");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ENU), "enu");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ENP), "enp");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_EST), "est");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_FAR), "far");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_FIN), "fin");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_FRA), "fra");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_DEU), "deu");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ELL), "ell");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_HEB), "heb");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_HUN), "hun");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ISL), "isl");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_GAE), "gae");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ITA), "ita");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_JPN), "jpn");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_KOR), "kor");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_LAO), "lao");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_LVA), "lva");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_LTU), "ltu");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_MKD), "mkd");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_NOR), "nor");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_NON), "non");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_PLK), "plk");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_PTG), "ptg");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_RMS), "rms");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ROM), "rom");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_RUS), "rus");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_SRB), "srb");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_SRL), "srl");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_CHS), "chs");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_SKY), "sky");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_SLO), "slo");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ESP), "esp");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_SVE), "sve");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_FRS), "frs");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_DES), "des");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_ITS), "its");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_THA), "tha");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_CHT), "cht");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_TRK), "trk");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_UKR), "ukr");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_URD), "urd");
            put(__.___2(AcsMriKeys_db.JDBC_LANG_VIE), "vie");                
        }      
    };
    
    /**
     * Each index must equal the item's position in the sort model built in initGUI, because
     * restoreDefaultSettings and setSettings select by index while saveSettings and the listener
     * match by text.
     */
    private enum Sort
    {
        NONE(__.___2(AcsMriKeys_db.JDBC_LANG_SORT_NONE), 0),
        SHARED(__.___2(AcsMriKeys_db.JDBC_LANG_SORT_SHAREDWT), 1),
        UNIQUE(__.___2(AcsMriKeys_db.JDBC_LANG_SORT_UNIQUEWT), 2);

        private final String text;
        private final int index;

        Sort(String text, int index)
        {
            this.text = text;
            this.index = index;
        }

        @Override
        public String toString()
        {
            return text;
        }

        /**
         * Used with setSelectedIndex, so it is only valid while the combo's item order is NONE,
         * SHARED, UNIQUE.
         */
        public int getIndex()
        {
            return index;
        }
    }
    
    /**
     * Passing -1 to JComboBox.setSelectedIndex clears the selection, leaving the language combo
     * blank.
     */
    private static final int LANG_NONE_INDEX = -1;
    
    /**
     * initGUI must run first because the other two calls use the combos. Defaults are applied
     * before setSettings so that any key missing from settings leaves its default in place.
     */
    public SettingsLanguagePanel(Properties settings)
    {
        initGUI();
        restoreDefaultSettings();
        setSettings(settings);
    }
    
    /**
     * Resets both combos to no sort and no language; the properties object is not touched.
     */
    public void restoreDefaultSettings()
    {
        sort.setSelectedIndex(Sort.NONE.getIndex());
        language.setSelectedIndex(LANG_NONE_INDEX);
    }
    
    /**
     * Writes the current choice into settings; keys the chosen branch does not set keep whatever
     * value they already had. Example: Shared with the language whose text maps to "deu" yields
     * sort=language, sort weight=shared, sort language=deu.
     */
    public void saveSettings(Properties settings) throws AcsInvalidArgumentException
    {
        // Selections are compared by their text because the combo is editable and may hold a typed
        // string that matches none of the enum labels.
        String sortSelected = (String)sort.getSelectedItem();

        String originalLanguage = null;

        // Only "sort" is written for no sort; "sort weight", "sort language" and "sort table" are
        // left as they are.
        if (sortSelected.equals(Sort.NONE.toString()))
        {
            settings.setProperty("sort", "hex");
        }
        else if (sortSelected.equals(Sort.SHARED.toString()))
        {
            String languageSelected = (String)language.getSelectedItem();
            settings.setProperty("sort", "language");
            settings.setProperty("sort weight", "shared");
            // The shared and unique branches differ only in the "sort weight" value they store.
            putSortLanguage(settings, languageSelected);
        }
        else if (sortSelected.equals(Sort.UNIQUE.toString()))
        {
            String languageSelected = (String)language.getSelectedItem();
            settings.setProperty("sort", "language");
            settings.setProperty("sort weight", "unique");
            putSortLanguage(settings, languageSelected);
        }
        else
        {
            // Any other text, such as a typed name or one loaded from "sort table", is stored as
            // the sort table name.
            settings.setProperty("sort", "table");
            settings.setProperty("sort table", sortSelected);
        }

    }
    
    /**
     * Looks the display text up in langToIDMap and stores the ID. A null or typed text with no
     * entry removes "sort language", so no stale ID remains.
     */
    private void putSortLanguage(Properties settings, String languageSelected)
    {
        String langID = langToIDMap.get(languageSelected);
        if (langID != null)
        {
            settings.setProperty("sort language", langID);
        }
        else
        {
            settings.remove("sort language");
        }
    }
    
    /**
     * Moves the combos to match settings. Values are compared case-insensitively, and when "sort"
     * is absent nothing changes, so the current selection, normally the defaults, is kept.
     */
    public void setSettings(Properties settings)
    {
        if (settings.containsKey("sort"))
        {
            String setting = settings.getProperty("sort");

            // Disabling is done explicitly because setSelectedIndex fires the item listener only
            // when the selection actually changes.
            if (setting.equalsIgnoreCase("hex")) 
            {
                sort.setSelectedIndex(Sort.NONE.getIndex());
                
                language.setSelectedIndex(LANG_NONE_INDEX);
                languageLabel.setEnabled(false);
                language.setEnabled(false);
            }
            else if (setting.equalsIgnoreCase("language")) 
            {
                // Without a "sort weight" key, or with a weight other than shared or unique, the
                // sort combo is left as it was.
                if (settings.containsKey("sort weight"))
                {
                    String sortweight = settings.getProperty("sort weight");
                    if (sortweight.equalsIgnoreCase("shared")) 
                    {
                        sort.setSelectedIndex(Sort.SHARED.getIndex());
                    }
                    else if (sortweight.equalsIgnoreCase("unique")) 
                    {
                        sort.setSelectedIndex(Sort.UNIQUE.getIndex());
                    }
                    /* languages is only present when one of the other
                     * sort types is specified */
                    if (settings.containsKey("sort language"))
                    {
                        // An ID with no entry in idToLangMap makes the lookup return null.
                        String langID = settings.getProperty("sort language");
                        language.setSelectedItem(idToLangMap.get(langID));
                        // Enabled here as well, since the listener does not fire when the weight
                        // was already selected.
                        languageLabel.setEnabled(true);
                        language.setEnabled(true);
                    }
                }
            }
            else
            {
                // Selecting the table name fires the listener, which enables the language combo
                // because the name is not NONE; the lines that follow turn it off again, so their
                // order matters.
                sort.setSelectedItem(settings.getProperty("sort table"));
                
                language.setSelectedIndex(LANG_NONE_INDEX);
                languageLabel.setEnabled(false);
                language.setEnabled(false);
            }
        }
    }
    
    /**
     * Creates and places every component; a failure is printed and the panel keeps whatever was
     * added before it.
     */
    private void initGUI()
    {
        try {
            {
                GridBagLayout thisLayout = new GridBagLayout();
                // Rows and columns at odd positions hold components, and the fixed sizes between
                // them act as spacing. The weight of 1.0 on the last row and column takes all
                // spare space, which keeps the components in the top-left corner.
                thisLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0};
                thisLayout.rowHeights = new int[] {3, 7, 3, 7, 3};
                thisLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
                thisLayout.columnWidths = new int[] {3, 15, 3, 7, 3, 7, 3};
                setLayout(thisLayout);
                {
                    sortLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_LANG_SORTSEQ_TABLE));
                    // The sort label spans grid columns 1 to 3, so the sort combo starts at column
                    // 4, lined up with the language combo below it.
                    add(sortLabel, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                }
                {
                    // Array order must match Sort.getIndex: NONE at 0, SHARED at 1, UNIQUE at 2.
                    ComboBoxModel sortModel = 
                            new DefaultComboBoxModel(
                                    new String[] { 
                                            Sort.NONE.toString(),
                                            Sort.SHARED.toString(),
                                            Sort.UNIQUE.toString()
                                    });
                    sort = new JComboBox();
                    add(sort, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    sort.setModel(sortModel);
                    // Editable so that setSelectedItem accepts a sort table name that is not in
                    // the list, and the user can type one in.
                    sort.setEditable(true);
                    // Added after the model is set, so the first item that DefaultComboBoxModel
                    // selects does not trigger the listener.
                    sort.addItemListener(new SortSequenceItemListener());
                }
                {
                    languageLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_LANG_LANGID));
                    add(languageLabel, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    languageLabel.setEnabled(false);
                }
                {
                    // Sorted without regard to case so that the list order does not depend on
                    // HashMap iteration order.
                    ArrayList<String> arrayLanguage = new ArrayList<String>(langToIDMap.keySet());
                    Collections.sort(arrayLanguage, String.CASE_INSENSITIVE_ORDER);

                    ComboBoxModel languageModel = 
                            new DefaultComboBoxModel(arrayLanguage.toArray());
                    language = new JComboBox();
                    add(language, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    language.setModel(languageModel);
                    language.setEnabled(false);
                    // Typed text that matches no key in langToIDMap leads putSortLanguage to
                    // remove "sort language".
                    language.setEditable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to sort changes made by the user or in code; it is an inner class because it changes
     * the outer panel's language fields.
     */
    class SortSequenceItemListener implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent event)
        {
            // Each selection change also fires a DESELECTED event for the old item; only the new
            // selection is acted on.
            if (event.getStateChange() == ItemEvent.SELECTED)
            {
                // Compares by text, so a typed sort table name counts as a non-NONE sort and
                // enables the language combo.
                if (!event.getItem().toString().equals(Sort.NONE.toString())) {
                    languageLabel.setEnabled(true);
                    language.setEnabled(true);
                }
                else {
                    languageLabel.setEnabled(false);
                    language.setEnabled(false);
                    // Clearing the language here means a later switch back to a weighted sort
                    // starts with no language chosen.
                    language.setSelectedIndex(LANG_NONE_INDEX);
                }
            }
        }
    }
}
