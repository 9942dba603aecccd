/*
 * A collection keeps settings in a HashMap keyed by name, so each name appears once. It can start
 * empty, from Properties, or as a copy of another collection. Copies and clones build new
 * AcsSetting objects into a map of their own. Iteration follows HashMap order.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

@Copyright(
   "Licensed Materials - Property of IBM\n5733-XJ1\n"
+   "(C) Copyright IBM Corp. 2012, 2017.\n"
+   "All Rights Reserved.\n"
+   "US Government Users Restricted Rights - Use, duplication or disclosure "
+   "restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public final class AcsSettingsCollection
implements Iterable<AcsSetting>, Cloneable
{
    private Map<String,AcsSetting> m_hash = new HashMap<String,AcsSetting>();
    public AcsSettingsCollection() {
        //nothing
    }

    public AcsSettingsCollection(Properties properties) {
        for (Map.Entry<Object,Object> entry : properties.entrySet()) {
            // Keys and values are converted with toString, so non-string Properties entries are
            // stored by their text.
            AcsSetting setting = new AcsSetting(entry.getKey().toString(), entry.getValue().toString());
            m_hash.put(setting.getKey(), setting);
        }
    }

    public AcsSettingsCollection(AcsSettingsCollection c) {
        this();
        for (AcsSetting setting : c) {
            addSetting(new AcsSetting(setting.getKey(), setting.getValue()), true);
        }
    }
    public synchronized boolean addSetting(AcsSetting setting, boolean allowOverwrite) {
        // Returns false when the name exists and overwriting is off. Otherwise it returns true
        // only when an existing entry was replaced: adding "a" to an empty collection gives false,
        // and adding "a" again with overwrite gives true.
        if (m_hash.containsKey(setting.getKey()) && !allowOverwrite) {
            return false;
        }
        return null != m_hash.put(setting.getKey(), setting);
    }
    @Override
    public Iterator<AcsSetting> iterator() {
        // The iterator is over the live map values and is not synchronized, unlike addSetting.
        return m_hash.values().iterator();
    }
    @Override
    protected AcsSettingsCollection clone() {
        try {
            // super.clone() shares the same map instance, so the clone is given its own map before
            // the loop below fills it.
            AcsSettingsCollection c = (AcsSettingsCollection) super.clone();
            c.m_hash = new HashMap<String,AcsSetting>();
            for (AcsSetting setting : m_hash.values()) {
                c.addSetting(new AcsSetting(setting.getKey(), setting.getValue()), true);
            }
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
