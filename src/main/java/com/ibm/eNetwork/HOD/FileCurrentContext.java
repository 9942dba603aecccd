/*
 * CurrentContext whose properties are kept as one group in a FileConfig file, stored under the key
 * from getKeyFunction of the context keys. The first constructor loads the file and throws
 * GenericHODException if loading fails or the group is missing. The second puts the given
 * properties into a new FileConfig without reading the file. save writes the group back to the
 * file, and saveAs also records the file name in the config passed to the constructor.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.GenericHODException;

import java.util.Properties;

public class FileCurrentContext extends CurrentContext {

    FileConfig fileConfig = null;

    public FileCurrentContext(Config config, CurrentContextKeys currentContextKeys, String filename)
            throws GenericHODException {
        super(config, currentContextKeys);
        config(filename);
    }

    public FileCurrentContext(Config config, CurrentContextKeys currentContextKeys,
            String filename, Properties properties) {
        super(config, currentContextKeys);
        fileConfig(filename, properties);
    }

    private void config(String filename) throws GenericHODException {
        boolean loadOK = false;
        setFileName(filename);
        setTitle(filename);
        fileConfig = new FileConfig(getFileName());
        loadOK = fileConfig.load();
        if (loadOK) {
            // A null result, meaning the file has no such group, is treated as a load failure.
            Properties props = fileConfig.getNoCreate(getCurrentContextKeys().getKeyFunction());
            if (props != null) {
                setProperties(props);
            } else {
                loadOK = false;
            }

        }

        if (!loadOK) {
            // One exception covers both an unreadable file and a missing group.
            throw new GenericHODException(1, "KEY_FILE_ERROR_MESSAGE");
        }
    }

    private void fileConfig(String filename, Properties properties) {
        setFileName(filename);
        setTitle(filename);
        setProperties(properties);
        fileConfig = new FileConfig(getFileName());
        // Only fills the in-memory FileConfig; nothing is written until save or saveAs.
        fileConfig.put(getCurrentContextKeys().getKeyFunction(), getProperties());
    }

    @Override
    public void save() throws GenericHODException {
        getKeyFunction();
    }

    @Override
    public void saveAs() throws GenericHODException {
        getKeyFunction();
        saveFileName();
    }

    @Override
    public void saveFileName() {
        Properties p = new Properties();
        p.put("Filename", getFileName());
        // Stores a one-entry Properties with key "Filename" under the key-function-file group, so
        // the chosen file name is kept in that config.
        config.put(getCurrentContextKeys().getKeyFunctionFile(), p);
    }

    /**
     * Copies the current properties into the group before saving, so edits since loading are
     * written, and turns a failed save into GenericHODException.
     */
    private void getKeyFunction() throws GenericHODException {
        fileConfig.put(getCurrentContextKeys().getKeyFunction(), getProperties());
        boolean saveOK = fileConfig.save();
        if (!saveOK)
            throw new GenericHODException(1, "KEY_FILE_ERROR_MESSAGE");
    }
}
