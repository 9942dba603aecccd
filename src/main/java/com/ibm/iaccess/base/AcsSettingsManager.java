package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsSavableAlreadyExistsException;
import com.ibm.iaccess.base.exception.AcsSavableNotFoundException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Copyright(
  "Licensed Materials - Property of IBM\n5733-XJ1\n"
+   "(C) Copyright IBM Corp. 2012, 2017.\n"
+   "All Rights Reserved.\n"
+   "US Government Users Restricted Rights - Use, duplication or disclosure "
+   "restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public interface AcsSettingsManager extends AcsConstants {
    /**
     * Removes every stored setting from this manager.
     */
    void blastAllSettings() throws AcsSettingsManagerException;
    void deleteSavable(AcsSavable _savable) throws AcsSettingsManagerException;
    /**
     * Throws AcsSavableAlreadyExistsException when a savable of this type and name is already
     * stored.
     */
    void ensureSavableDoesNotExist(Class<? extends AcsSavable>  _type, String _name) throws AcsSavableAlreadyExistsException, AcsSettingsManagerException;
    /**
     * Writes every stored savable to the stream, and exportSavables writes only those of one type.
     */
    void exportAll(OutputStream stream) throws AcsSettingsManagerException;
    void exportSavables(Class<? extends AcsSavable> _type, OutputStream stream) throws AcsSettingsManagerException;
    /**
     * Forces pending saves out to the backing store.
     */
    void flush() throws AcsSettingsManagerException;
    /**
     * Returns every stored savable of the given type.
     */
    AcsSavable[] getAllSavablesByType(Class<? extends AcsSavable> _type) throws AcsSettingsManagerException;
    
    /**
     * @throws AcsSavableNotFoundException  If the savable desired doesn't exist in the AcsSettingsManager's backing
     *                                      store.
     * @param _type The {@link Class} of the {@link AcsSavable} desired.
     * @param _name The name of the particular {@link AcsSavable} desired.
     * @return A savable of the given type and name.
     */
    AcsSavable getSavable(Class<? extends AcsSavable>  _type, String _name)
    throws AcsSavableNotFoundException, AcsCorruptedSavableException;
    /**
     * Returns the single savable of a type that is not stored under any particular name.
     */
    AcsSavable getGlobalSavable(Class<? extends AcsSavable> type) throws AcsSavableNotFoundException, AcsSettingsManagerException;
    /**
     * Equivalent to {@link #getSavable(Class, String)}, but does not throw {@link AcsSavableNotFoundException}.
     * @param _type The {@link Class} of the {@link AcsSavable} desired.
     * @param _savableName The name of the particular {@link AcsSavable} desired.
     * @return A savable of the given type and name.
     */
    AcsSavable getSavableNoException(Class<? extends AcsSavable> _type, String _savableName);
    /** import settings from the given XML stream.
     */
    void importFromXml(InputStream stream) throws AcsSettingsManagerException;
    /**
     * The one-argument save leaves the time of writing up to the manager. The two-argument form
     * can force an immediate write.
     */
    void save(AcsSavable obj) throws AcsSettingsManagerException;
    void save(AcsSavable obj, boolean writeImmediately) throws AcsSettingsManagerException;
    /**
     * Like getSavable, but the name matches regardless of letter case.
     */
    AcsSavable getSavableCaseInsensitively(Class<? extends AcsSavable> type, String name) throws AcsSavableNotFoundException, AcsSettingsManagerException;
    /**
     * Deletes by type and name, and unlike deleteSavable(AcsSavable) declares no checked
     * exception.
     */
    void deleteSavable(Class<? extends AcsSavable> type, String name);
    /**
     * Deletes the stored settings permanently, and can fail with an IOException.
     */
    void blastPermanently() throws IOException;
}
