/*
 * Reads and writes session configurations as FileConfig files in the environment's configuration
 * folder. A read lists that folder, or its defaults subfolder, sorts the names, and loads each
 * .hod file, skipping any that fail to load. A write saves each FileConfig it is given, or copies
 * a Config into a new FileConfig named after its icon name. After a read or a write, the
 * environment's read-delta or write-delta flag is cleared.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileConfig;

import java.io.File;
import java.util.Vector;

/**
 * The user's profile kept in local files: each session configuration is one file ending in
 * ".hod" in the environment's configuration folder, the defaults are "default.hod" files in
 * the "defaults" folder beneath it. Only the configurations that changed (the deltas) are written.
 */
public class LocalProfile {

    protected static final String EXT = ".hod";

    protected Environment env;
    protected String emulator;
    protected boolean fullRefresh;

    public LocalProfile(Environment env, String emulator, final boolean fullRefresh) {
        this.env = env;
        this.emulator = emulator;
        this.fullRefresh = fullRefresh;
    }

    protected File getDirectory() {
        return new File(env.getConfigObjectDir());
    }

    /** The configurations of this profile: the deltas when any are held, else the files. */
    public Vector readConfigs() {
        return loadConfigDeltas();
    }

    /** Writes the configurations that differ from what is on disk. */
    public void writeConfigs(Vector configs) {
        writeDeltaConfigs(configs);
    }

    /** The default session configurations shipped in the defaults folder. */
    public Vector readDefaults() {
        return readFolder(new File(getDirectory(), "defaults"));
    }

    protected Vector loadConfigDeltas() {
        Vector v = loadConfigFromFile();
        env.setReadDeltas(false);
        return v;
    }

    protected Vector loadConfigFromFile() {
        return readFolder(getDirectory());
    }

    private Vector readFolder(File dir) {
        Vector v = new Vector();
        String[] names = dir.list();
        // dir.list returns null when the folder is missing or unreadable, and then an empty Vector
        // is returned.
        if (names == null)
            return v;
        // Sorting makes the order of the configurations independent of the order in which the file
        // system lists them.
        java.util.Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            if (!names[i].endsWith(EXT))
                continue;
            FileConfig fc = new FileConfig(new File(dir, names[i]).getPath());
            if (fc.load())
                v.addElement(fc);
        }
        return v;
    }

    protected void writeDeltaConfigs(final Vector deltas) {
        if (deltas == null)
            return;
        for (int i = 0; i < deltas.size(); i++) {
            Object o = deltas.elementAt(i);
            FileConfig fc;
            if (o instanceof FileConfig) {
                fc = (FileConfig) o;
            } else if (o instanceof Config) {
                fc = new FileConfig(fileFor((Config) o, i).getPath());
                fc.copy((Config) o);
            } else {
                // An element that is neither a FileConfig nor a Config is skipped, but it still
                // uses up an index for fallback names.
                continue;
            }
            saveDelta(fc);
        }
        env.setWriteDeltas(false);
    }

    private File fileFor(Config c, int index) {
        String name = c.getProperty(Config.ICON, "name");
        if (name == null || name.length() == 0)
            name = "session" + index;
        // Characters not allowed in Windows file names become '_'. Example: the icon name "a/b:c"
        // is saved as "a_b_c.hod", and an empty name at index 2 is saved as "session2.hod".
        return new File(getDirectory(), name.replaceAll("[\\\\/:*?\"<>|]", "_") + EXT);
    }

    protected void saveDelta(FileConfig cfg) {
        cfg.save();
    }
}
