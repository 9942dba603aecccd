/*
 * Stores and loads AcsSavable objects in a java.util.prefs tree rooted at
 * AcsCustomFsPrefs.userRoot(). Under the "client.configuration" node there is one child node per
 * savable class name, and below it one node per lowercased unique key; a savable with a null key
 * uses the class node itself. Loading creates the savable reflectively and passes it the node's
 * keys as settings between restoreBegin and restoreDone. Saving writes getSettings back and
 * deletes keys whose value is null. Whole subtrees can be exported as Preferences XML, imported
 * again through a SAX handler that rebuilds the node paths, or wiped.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsSavableAlreadyExistsException;
import com.ibm.iaccess.base.exception.AcsSavableNotFoundException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
                + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class AcsClientSettingsManagerImpl implements AcsSettingsManager
{
  /**
   * Name of the node directly under the user root that holds one child node per savable class.
   */
  private final static String m_userSettingsPath = "client.configuration";
  /**
   * Shared by every instance; the XML import resolves its node paths against this root, and
   * exportAll writes its whole subtree.
   */
  private static Preferences m_userRoot = AcsCustomFsPrefs.userRoot();
  /**
   * Not final: blastAllSettings removes this node and assigns a freshly created one, because a
   * removed Preferences node throws IllegalStateException on later use.
   */
  private static Preferences m_userSettings = m_userRoot.node(m_userSettingsPath);

  /**
   * SAX handler for the Preferences XML format: each nested node element extends a slash-separated
   * path, each entry element is put under the node at that path, and the path is flushed and
   * popped when the node element closes.
   */
  @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
                  + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
                  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private static class XmlImportSettingsSAXHandler extends DefaultHandler
  {
    /**
     * Absolute path of the node being imported, e.g. "/client.configuration/com.x.Type"; empty
     * outside any node element.
     */
    private String m_currentNodeTree = "";

    /**
     * Text content is ignored because the format carries keys and values in attributes.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     */
    @Override
    public void endDocument() throws SAXException
    {
      AcsLogUtil.logFine("Done importing from XML document");

      try
      {
        // Reloads the persistent systems so that they reflect the imported entries; a failure
        // aborts the parse as a SAXException, which importFromXml wraps again.
        AcsSystemConfig.refreshPersistentSystems();
      }
      catch (AcsSettingsManagerException e)
      {
        throw new SAXException(e);
      }
    }

    @Override
    public void startDocument() throws SAXException
    {
      AcsLogUtil.logFine("Importing from XML document");
      super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
      if ("node".equals(qName) && !m_userSettingsPath.equals(qName))
      {
        String str = attributes.getValue("name");

        // Nested node elements build the path, so name="a" inside which name="b" gives "/a/b"; the
        // leading "/" makes it an absolute path for Preferences.node.
        m_currentNodeTree += "/" + str;

        AcsLogUtil.logFine("Importing from XML document: handling node tree " + m_currentNodeTree);
      }
      else if ("entry".equals(qName))
      {
        String key = attributes.getValue("key");
        String val = attributes.getValue("value");

        AcsLogUtil.logFine("Importing from XML document: putting " + key + "=" + val);

        // node() creates the node for the current path if needed; an entry outside any node
        // element gives the empty path, which node() resolves to m_userRoot itself.
        m_userRoot.node(m_currentNodeTree).put(key, val);
      }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
      if ("node".equals(qName))
      {
        AcsLogUtil.logFine("Importing from XML document: done handling node tree " + m_currentNodeTree);

        // The node is flushed before its segment is popped, e.g. "/a/b" has its last slash at 2
        // and becomes "/a", then "/a" becomes ""; with the empty path nothing is flushed or
        // popped.
        int indexOfLastSlash = m_currentNodeTree.lastIndexOf('/');

        if (-1 != indexOfLastSlash)
        {
          try
          {
            m_userRoot.node(m_currentNodeTree).flush();
          }
          catch (BackingStoreException e)
          {
            throw new SAXException(e);
          }

          m_currentNodeTree = m_currentNodeTree.substring(0, indexOfLastSlash);
        }
      }
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException
    {
      // Any external entity, such as the DTD reference in a Preferences export, resolves to empty
      // input, so the parser never opens it.
      ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(new byte[] {});
      return new InputSource(byteArrayInputStream);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.iaccess.base.AcsSettingsManager#getAllSavablesByType(java.lang.Class)
   */
  @Override
  public AcsSavable[] getAllSavablesByType(Class<? extends AcsSavable> savableClass) throws AcsSettingsManagerException
  {
    // node() creates the class node if absent, so a type that was never saved yields an empty
    // array rather than an error.
    Preferences typeContainerNode = m_userSettings.node(savableClass.getName());
    List<String> keys = new ArrayList<>();

    try
    {
      // sync first so that child nodes already in the backing store are seen by childrenNames.
      typeContainerNode.sync();
      String[] list = typeContainerNode.childrenNames();

      for (String s : list)
      {
        // Names are lowercased and deduplicated, so children "Sys1" and "sys1" are loaded once as
        // "sys1", matching how getSavable lowercases its key.
        s = AcsStringUtil.tolower(s);

        if (!keys.contains(s))
        {
          keys.add(s);
        }
      }
    }
    catch (BackingStoreException e)
    {
      AcsLogUtil.logWarning(e);
      throw new AcsSettingsManagerException(e);
    }

    List<AcsSavable> rc = new ArrayList<>();

    for (String key : keys)
    {
      try
      {
        rc.add(getSavable(savableClass, key));
      }
      catch (AcsCorruptedSavableException e)
      {
        AcsEnvironment.getEnvironment().ensureUserDirsAreOk();
        AcsLogUtil.logWarning(e.toString());
      }
      catch (Exception e)
      {
        AcsLogUtil.logWarning(e);
        // carry on - Problem with just one savable shouldn't mess up the rest
      }
    }

    return rc.toArray(new AcsSavable[] {});
  }

  /* (non-Javadoc)
   * @see com.ibm.iaccess.base.AcsSettingsManager#getGlobalSavable(java.lang.Class)
   */
  @Override
  public AcsSavable getGlobalSavable(Class<? extends AcsSavable> savableClass) throws AcsSettingsManagerException
  {
    // A null key selects the class node itself, the same node save uses for savables without a
    // unique key.
    return getSavable(savableClass, null);
  }

  /**
   * Throws AcsSavableNotFoundException if the savableClass/key combination is not found
   *
   * @throws AcsCorruptedSavableException
   */
  private AcsSavable getSavable(Preferences userSettings, Class<?> savableClass, String key, boolean isExistenceCheck)
    throws AcsSavableNotFoundException, AcsCorruptedSavableException
  {
    // Every exception from the steps below, including a corrupted savable rethrown from
    // restoreDone, ends up rethrown as AcsSavableNotFoundException; isExistenceCheck only silences
    // the log for the non-corrupted cases.
    try
    {
      String lcKey = AcsStringUtil.tolower(key);

      // The class is instantiated through its no-argument constructor, then restoreBegin,
      // addSettings and restoreDone are called on it in this order.
      AcsSavable savable = (AcsSavable) savableClass.newInstance();
      savable.restoreBegin();

      AcsSettingsCollection settings;

      Preferences p1 = userSettings.node(savableClass.getName());

      // Checked with nodeExists because node() would create an empty node and so yield an empty
      // savable for an unknown key.
      if ((null != lcKey) && !p1.nodeExists(lcKey))
      {
        throw new AcsSettingsManagerException("Error retrieving type " + savableClass.getName() + " with key " + lcKey);
      }

      // A null key reads the class node itself, which is where save stores a savable whose unique
      // key is null.
      Preferences p2 = (null == lcKey) ? p1 : p1.node(lcKey);

      // Only the node's own keys become settings; its child nodes are not read.
      settings = new AcsSettingsCollection(getPropsFromNode(p2));

      savable.addSettings(settings, true);
      try
      {
        savable.restoreDone(lcKey);
      }
      catch (AcsCorruptedSavableException e)
      {
        AcsEnvironment.getEnvironment().ensureUserDirsAreOk();
        AcsLogUtil.logWarning(String.format("Savable seems corrupted: %s/%s", savableClass.getSimpleName(), key));
        throw e;
      }

      return savable;
    }
    catch (Exception e)
    {
      if (e instanceof AcsCorruptedSavableException)
      {
        AcsLogUtil.logFine(e.toString());
      }
      else if (!isExistenceCheck)
      {
        AcsLogUtil.logFine(e.toString());
      }

      throw new AcsSavableNotFoundException(e);
    }
  }

  /**
   * @throws AcsCorruptedSavableException
   */
  @Override
  public AcsSavable getSavable(Class<? extends AcsSavable> savableClass, String key)
    throws AcsSavableNotFoundException, AcsCorruptedSavableException
  {
    // Not-found results are logged at fine level here, unlike the existence check in
    // ensureSavableDoesNotExist.
    return getSavable(m_userSettings, savableClass, key, false);
  }

  @Override
  public void exportAll(OutputStream os) throws AcsSettingsManagerException
  {
    try
    {
      // Writes every type and key under the user root in the Preferences XML format that
      // importFromXml reads back.
      m_userRoot.exportSubtree(os);
    }
    catch (Exception e)
    {
      throw new AcsSettingsManagerException(e);
    }
    catch (NoClassDefFoundError e)
    {
      throw new AcsSettingsManagerException(e);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.iaccess.base.AcsSettingsManager#importFromXml(java.io.InputStream)
   */
  @Override
  public synchronized void importFromXml(InputStream stream) throws AcsSettingsManagerException
  {
    XmlImportSettingsSAXHandler handler = new XmlImportSettingsSAXHandler();

    try
    {
      // Each call uses its own parser and handler; the method is synchronized, so two imports on
      // the same instance run one at a time.
      SAXParser parser = SAXParserFactory.newInstance().newSAXParser();

      // Entries are put as they are parsed, so a failure part way through leaves the earlier nodes
      // imported; any failure is wrapped in AcsSettingsManagerException.
      parser.parse(stream, handler);
    }
    catch (Exception x)
    {
      throw new AcsSettingsManagerException(x);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.iaccess.base.AcsSettingsManager#blastPermanently()
   */
  @Override
  public void blastPermanently() throws IOException
  {
    try
    {
      // Same as blastAllSettings, with the failure reported as IOException.
      blastAllSettings();
    }
    catch (AcsSettingsManagerException e)
    {
      throw new IOException(e);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.iaccess.base.AcsSettingsManager#blastAllSettings()
   */
  @Override
  public synchronized void blastAllSettings() throws AcsSettingsManagerException
  {
    try
    {
      // Removes every child node and key of the user root, so every type and every key is lost;
      // flush then persists the removal.
      for (String child : m_userRoot.childrenNames())
      {
        m_userRoot.node(child).removeNode();
      }
      m_userRoot.clear();
      m_userRoot.flush();
      // m_userSettings was one of the removed nodes, and a removed node throws
      // IllegalStateException on use, so it is recreated for later calls.
      m_userSettings = m_userRoot.node(m_userSettingsPath);
    }
    catch (BackingStoreException e)
    {
      throw new AcsSettingsManagerException(e);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.iaccess.base.AcsSettingsManager#flush()
   */
  @Override
  final public void flush()
  {
    try
    {
      // Flushes only the client.configuration subtree, not other children of the user root; a
      // failure is logged and not rethrown, so the shutdown hook does not fail on it.
      m_userSettings.flush();
    }
    catch (BackingStoreException e)
    {
      AcsLogUtil.logWarning(e);
      // carry on
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.iaccess.base.AcsSettingsManager#ensureSavableDoesNotExist(java .lang.Class, java.lang.String)
   */
  @Override
  public synchronized void ensureSavableDoesNotExist(Class<? extends AcsSavable> savableClass, String key) throws AcsSavableAlreadyExistsException
  {
    try
    {
      // A load that succeeds means the type/key pair is taken; a missing or unreadable one counts
      // as not existing.
      getSavable(m_userSettings, savableClass, key, true);
      throw new AcsSavableAlreadyExistsException(key);
    }
    catch (AcsSavableNotFoundException e)
    {
      ; // intentionally empty
    }
    catch (AcsCorruptedSavableException e)
    {
      ; // intentionally empty
    }
  }

  @Override
  public void save(AcsSavable savable) throws AcsSettingsManagerException
  {
    save(savable, m_userSettings);
  }

  private void save(AcsSavable savable, Preferences userSettings) throws AcsSettingsManagerException
  {
    Preferences p1;
    Preferences p2;

    // prepareForSave is called before the type node is touched and before getSettings is read.
    savable.prepareForSave();
    p1 = userSettings.node(savable.getClass().getName());
    // Flush the type node so that it is written to the backing store
    try
    {
      p1.flush();
    }
    catch (Exception e)
    {
      // A flush failure is only logged; the settings are still written.
      AcsLogUtil.logWarning(new AcsException(e));
    }

    // A null key stores the settings on the class node itself; otherwise the key is lowercased to
    // match getSavable, e.g. "MySys" goes to node "mysys".
    if (null == savable.getUniqueKey())
    {
      p2 = p1;
    }
    else
    {
      p2 = p1.node(AcsStringUtil.tolower(savable.getUniqueKey()));
    }

    try
    {
      /*
       * putPropertiesToNode only writes the settings the savable has and deletes those with a null value. An MRU list
       * is cleared first, so that entries no longer in it do not stay in the store.
       */
      if (savable.getClass() == AcsMruList.class)
      {
        p2.clear();
      }

      // Values are put but not flushed here; they reach the store on a later flush, such as
      // flush() run from the shutdown hook.
      putPropertiesToNode(p2, savable.getSettings());
    }
    catch (BackingStoreException e)
    {
      AcsLogUtil.logSevere(e);
      throw new AcsSettingsManagerException(e);
    }
    catch (IllegalStateException ise)
    {
      // Preferences raises IllegalStateException for a removed node; it is logged and not
      // rethrown, so the caller sees no failure.
      AcsLogUtil.logSevere(ise);
    }
  }

  @Override
  public void exportSavables(Class<? extends AcsSavable> savableClass, OutputStream os) throws AcsSettingsManagerException
  {
    try
    {
      // Exports one class node with all its key nodes; node() creates it if absent, so an unknown
      // type exports an empty node.
      Preferences root = m_userSettings.node(savableClass.getName());
      root.exportSubtree(os);
    }
    catch (IOException e)
    {
      AcsLogUtil.logWarning(e);
      throw new AcsSettingsManagerException(e);
    }
    catch (BackingStoreException e)
    {
      AcsLogUtil.logWarning(e);
      throw new AcsSettingsManagerException(e);
    }
  }

  @Override
  public AcsSavable getSavableNoException(Class<? extends AcsSavable> savableClass, String key)
  {
    AcsSavable ret = null;

    try
    {
      // Returns null when the savable can't be loaded, with the failure only logged.
      ret = getSavable(savableClass, key);
    }
    catch (AcsSavableNotFoundException e)
    {
      AcsLogUtil.logFine(e);
    }
    catch (AcsCorruptedSavableException e)
    {
      AcsEnvironment.getEnvironment().ensureUserDirsAreOk();
      AcsLogUtil.logWarning(new AcsException(e));
    }

    return ret;
  }

  @Override
  public void deleteSavable(Class<? extends AcsSavable> savableClass, String key)
  {
    try
    {
      String lcKey = AcsStringUtil.tolower(key);
      // A null or empty key returns at once, so a savable stored on the class node itself is never
      // removed here.
      if ((null == lcKey) || (0 == lcKey.length()))
      {
        return;
      }

      Preferences parentNode = m_userSettings.node(savableClass.getName());
      // node() creates the child if it is missing, so deleting an absent key creates and then
      // removes it without error.
      Preferences childNode = parentNode.node(lcKey);

      // The child is removed and flushed, then the parent is synced and flushed, so the deletion
      // is written to the store at once.
      childNode.removeNode();
      childNode.flush();
      parentNode.sync();
      parentNode.flush();
    }
    catch (Exception e)
    {
      // Failures are only logged, unlike deleteSavable(AcsSavable), which rethrows them.
      AcsLogUtil.logWarning(e);
    }
  }

  @Override
  public synchronized void deleteSavable(AcsSavable savable) throws AcsSettingsManagerException
  {
    try
    {
      // Same steps as the class/key overload, using the savable's own key, but synchronized and
      // rethrowing failures as AcsSettingsManagerException.
      String key = savable.getUniqueKey();
      key = AcsStringUtil.tolower(key);

      if ((null == key) || (0 == key.length()))
      {
        return;
      }

      Preferences parentNode = m_userSettings.node(savable.getClass().getName());
      Preferences childNode = parentNode.node(key);

      childNode.removeNode();
      childNode.flush();
      parentNode.sync();
      parentNode.flush();
    }
    catch (Exception e)
    {
      AcsLogUtil.logWarning(e);
      throw new AcsSettingsManagerException(e);
    }
  }

  @Override
  public AcsSavable getSavableCaseInsensitively(Class<? extends AcsSavable> savableClass, String key) throws AcsSettingsManagerException
  {
    // Loads every savable of the type and returns the first whose unique key matches ignoring
    // case; savables that fail to load are dropped by getAllSavablesByType and so never match.
    AcsSavable[] savables = getAllSavablesByType(savableClass);

    for (AcsSavable candidate : savables)
    {
      if (candidate.getUniqueKey().equalsIgnoreCase(key))
      {
        return candidate;
      }
    }

    throw new AcsSavableNotFoundException("Savable of type " + savableClass.getName() + " with (case-insensitive) key '" + key + "' does not exist");
  }

  private static Properties getPropsFromNode(Preferences node) throws BackingStoreException
  {
    Properties props = new Properties();

    try
    {
      for (String key : node.keys())
      {
        // A key removed between keys() and get() reads as "".
        String str = node.get(key, "");
        props.setProperty(key, str);
      }
    }
    catch (NullPointerException e)
    {
      // The properties read before the NullPointerException are still returned.
      AcsLogUtil.logWarning(e);
    }

    return props;
  }

  private static void putPropertiesToNode(Preferences node, AcsSettingsCollection settings) throws BackingStoreException
  {
    for (AcsSetting setting : settings)
    {
      String value = setting.getValue();
      if (null == value)
        // null means delete key from store
        deleteString(node, setting.getKey());
      else
      {
        putString(node, setting.getKey(), value);
      }
    }
  }

  private static void putString(Preferences node, String key, String val) throws BackingStoreException
  {
    // Keys failing isValidNonEmptyString are skipped without a message.
    if (!AcsStringUtil.isValidNonEmptyString(key))
    {
      return;
    }

    if ((null == node) || (null == val) || (null == key))
    {
      // nothing to store
    }
    else
    {
      try
      {
        // Preferences.put throws IllegalArgumentException for a key or value over its length
        // limit; that setting is logged and skipped, and the rest are still stored.
        node.put(key, val);
      }
      catch (IllegalArgumentException e)
      {
        AcsLogUtil.logSevere(String.format("Error storing value to node '%s': [%s=%s]  %s", node.toString(), key, val, e.toString()));
        AcsLogUtil.logSevere(e);
      }
    }
  }

  private static void deleteString(Preferences node, String key) throws BackingStoreException
  {
    if ((null == node) || (null == key))
    {
      // nothing to remove
    }
    else
    {
      // Removing a key that is not present leaves the node unchanged.
      node.remove(key);
    }
  }

  @Override
  public void save(AcsSavable savable, boolean flushToDiskSynchronously) throws AcsSettingsManagerException
  {
    // The flag only adds a call to AcsUtilities.offThreadFlushBackingStore after the normal save;
    // with false the values wait for a later flush.
    save(savable);

    if (flushToDiskSynchronously)
    {
      AcsUtilities.offThreadFlushBackingStore();
    }
  }

  public AcsClientSettingsManagerImpl()
  {
    // Each instance registers its own shutdown hook, so flush() runs once per instance at JVM
    // exit.
    Runtime.getRuntime().addShutdownHook(new java.lang.Thread()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
                      + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
                      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      @Override
      public void run()
      {
        flush();
      }
    });
  }
}
