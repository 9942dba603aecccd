package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsStringFormatException;
import com.ibm.iaccess.launch.AcsDirectoryNames;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

/**
 * Preferences tree stored on the file system. Each node is a directory under the user settings
 * directory and keeps its own key/value pairs in a properties file in that directory. Children are
 * found by listing sub-directories.
 */
@Copyright("Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n")
class AcsCustomFsPrefs extends AbstractPreferences implements AcsConstants
{
    @Copyright("Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n")
    private enum DeferredOperationType
    {
        CHILD,
        FLUSH,
        SYNC
    }

    // the set of nodes with a flush pending.  a set allows
    // us to do very quick manipulations to check if the node is 
    // already on the list.
    private static final Set<AcsCustomFsPrefs> m_pendingFlushes=Collections.synchronizedSet(new HashSet<AcsCustomFsPrefs>());
    // the implementation of prefs doesn't guarantee a flush request
    // will happen.  therefore, we defer flush requests to a pool of
    // threads that can just sit and wait if necessary.
    private static final ThreadPoolExecutor m_pool=new ThreadPoolExecutor(0,30,1,TimeUnit.SECONDS,new ArrayBlockingQueue<Runnable> (150));
    // name of the file we store the key/values for this node in
    private static final String m_prefFileName="prefs.dat";
    // our one-and-only root node
    private static final AcsCustomFsPrefs m_userRoot = new AcsCustomFsPrefs();
    /**
     * Same as the three-argument form with no child name; the name is only read for CHILD.
     */
    protected static void doDeferred(AcsCustomFsPrefs prefs, DeferredOperationType type)
    {
        doDeferred(prefs,type,null);
    }
    /**
     * Hands the work to the shared pool and returns at once. A full queue makes execute throw,
     * which the catch below only logs, so a deferred operation can be dropped.
     */
    protected static void doDeferred(AcsCustomFsPrefs prefs, DeferredOperationType type, String childName)
    {
        try
        {
            if (DeferredOperationType.FLUSH == type)
            {
                // The pending set is synchronized, and the check and the add are done together
                // while holding its lock.
                synchronized (m_pendingFlushes)
                {
                    if (m_pendingFlushes.contains(prefs))
                        return;
                    // The node is marked before the task is queued, so a second put before the flush
                    // runs does not queue a second task.
                    m_pendingFlushes.add(prefs);
                }
                @Copyright("Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n")
                class PrefsFlusher implements Runnable
                {
                    private final AcsCustomFsPrefs m_prefs;
                    public PrefsFlusher(AcsCustomFsPrefs prefs) 
                    {
                        m_prefs=prefs;
                    }
                    public void run()
                    {
                        try
                        {
                            // removes the node from the pending list, then flushes it
                            m_prefs.deferredFlush();
                        }
                        catch (BackingStoreException e)
                        {
                            AcsLogUtil.logWarning(new AcsException(e));
                        }
                    }
                }
                // With a core size of 0, tasks wait in the queue of 150 until a thread is started.
                // Up to 30 threads run at once, and idle threads end after 1 second.
                m_pool.execute(new PrefsFlusher(prefs));
                return;
            }
            else if (DeferredOperationType.SYNC == type)
            {
                // Re-reads the node from disk on a pool thread. Failures are only logged, so the
                // caller never sees them.
                @Copyright("Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n")
                class PrefsSyncher implements Runnable
                {
                    private final AcsCustomFsPrefs m_prefs;
                    public PrefsSyncher(AcsCustomFsPrefs prefs) 
                    {
                        m_prefs=prefs;
                    }
                    public void run()
                    {
                        try
                        {
                            m_prefs.syncSpi();
                        }
                        catch (BackingStoreException e)
                        {
                            AcsLogUtil.logWarning(new AcsException(e));
                        }
                    }
                }
                m_pool.execute(new PrefsSyncher(prefs));
                return;
            }
            else if (DeferredOperationType.CHILD == type)
            {
                // Creates or fetches the child on a pool thread and discards the result; only the
                // side effect on the children map remains.
                @Copyright("Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n")
                class PrefsChilder implements Runnable
                {
                    private final AcsCustomFsPrefs m_prefs;
                    private final String m_childName;
                    public PrefsChilder(AcsCustomFsPrefs prefs, String childName) 
                    {
                        m_prefs=prefs;
                        m_childName=childName;
                    }
                    public void run()
                    {
                        m_prefs.childSpi(m_childName);
                    }
                }
                m_pool.execute(new PrefsChilder(prefs,childName));
                return;
            }
        }
        catch (Exception e)
        {
            // a flush that was not queued must not leave the node marked as pending
            if (DeferredOperationType.FLUSH == type)
                m_pendingFlushes.remove(prefs);
            AcsLogUtil.logInfo(e);
        }
    }

    public static AcsCustomFsPrefs userRoot()
    {
        return m_userRoot;
    }
    // list of children for us, quick access for previously loaded children
    private final Map<String,AcsCustomFsPrefs> m_children=new HashMap<String,AcsCustomFsPrefs>();
    // cached version of the items in the prefs file we store for this node.  it 
    // is reflected to disk when the flush method is called
    private final Properties m_values = new Properties();

    // does a flush of the props to disk need to happen?
    private boolean m_flushNeeded=false;
    // is this node of the tree still valid?
    private boolean m_isValid=true;
    // name of this node
    private final String m_name;
    // the parent node for this node.  for our root node, this is null
    private final AcsCustomFsPrefs m_parentNode;
    // does a sync of the children need to happen?
    private boolean m_synchChildrenNeeded=true;
    // create the root
    private AcsCustomFsPrefs()
    {
        // the parent is null, the name is null
        super(null,"");
        // A null parent is what isRoot tests, so only this constructor may leave it null.
        m_parentNode=null;
        m_name=null;
    }
    // small constructor that DOES NOT do any work.
    protected AcsCustomFsPrefs(AcsCustomFsPrefs parent, String name)
    {
        // Touches nothing on disk; the node's directory appears only when a non-empty flush writes
        // it.
        super(parent,name);
        m_parentNode=parent;
        m_name=name;
    }
 
    /**
     * <p>Returns the names of the children of this Preferences node.
     *
     * @return a <Code>String</Code> array, the names of the children of this node.
     * @throws BackingStoreException which will not be thrown as this implementation interacts only with the file system.
     */
    protected synchronized String[] childrenNamesSpi() throws BackingStoreException
    {
        // Refresh from disk first so that children created by another process are listed.
        synchChildrenIfNeeded();
        List<String> names=new ArrayList<String>();
        AcsCustomFsPrefs[] children=getChildren();
        for (AcsCustomFsPrefs child : children)
        {
            // is it still valid?  if not, remove it
            if (child.isValidNode())
                names.add(child.getName());
            else
                m_children.remove(child.getName());
        }
        // Invalid children are pruned here, so a removed node leaves the map on the next listing.
        return names.toArray(new String[0]);
    }

    /**
     * <p>Returns a named child Preferences node, creating it if it does not already exist.
     *
     * @param name the name of the child.
     * @return the specified <Code>AbstractPreferences</Code> node.
     */
    @Override
    protected AbstractPreferences childSpi(String name)
    {
        // Loading children first means a child already on disk is reused instead of replaced by a
        // fresh empty node.
        synchChildrenIfNeeded();
        return getChildByName(name);
    }
 
    // flush a prefs object, first removing from the pending list.  this 
    // method is called in a separate thread, we want to be sure to get
    // ourselves properly dequeued before we actually flush out to disk.
    protected void deferredFlush() throws BackingStoreException
    {
        // remove it first so a new change can queue another flush
        m_pendingFlushes.remove(this);
        // The node leaves the pending set before it writes, so a put made during the write queues
        // another flush instead of being lost.
        flushSpi();
    }

    /**
     * <p>Flushes this preferences node.
     *
     * @throws BackingStoreException if the preferences cannot be written to the file system.
     */
    protected synchronized void flushSpi() throws BackingStoreException
    {
        // A node marked removed is never written, which keeps a late deferred flush from
        // recreating its directory.
        if ((m_flushNeeded) && (m_isValid))
        {
            flushThisNode();
        }
    }

    /**
     * <p>Flushes out the preferences in this node.
     *
     * @throws BackingStoreException if the preferences cannot be written because of issues writing to the file system.
     */
    protected synchronized void flushThisNode() throws BackingStoreException
    {
        // if there's nothing to store, then don't bother.
        if (m_values.isEmpty())
        {
            // An empty node writes nothing, and m_flushNeeded stays true; when a removal empties
            // the node, removeSpi deletes the earlier file.
            return;
        }
        // Parent directories must exist before the file can be opened for writing.
        new AcsFile(getDirectoryStr()).setLogMode(AcsFile.LogMode.ERRORS_ONLY).mkdirs();
        FileOutputStream fos=null;
        try
        {
            AcsFile prefFile=getPrefFile();
            // no file to start with, create it
            if (!prefFile.exists())
                prefFile.createNewFile();
            fos=new FileOutputStream(getPrefFile());
            // The header line is only a comment in the file; load ignores it when reading back.
            m_values.store(new OutputStreamWriter(fos,"UTF-8"),m_name + " Last updated on " + new Date() + " by process with PID " + AcsUtilities.getUniqueProcessId());
        }
        catch (IOException e)
        {
            AcsLogUtil.logWarning(e);

            // make sure the user-specific directories are still in place
            AcsEnvironment.getEnvironment().ensureUserDirsAreOk();

            // The flag is not cleared on failure, so a later flush tries again.
            throw new BackingStoreException(e);
        }
        finally 
        {
            if (null!=fos)
            {
                try
                {
                    fos.flush();
                    fos.close();
                }
                catch (IOException e)
                {
                    // make sure the user-specific directories are still in place
                    AcsEnvironment.getEnvironment().ensureUserDirsAreOk();

                    throw new BackingStoreException(e);
                }
            }
        }
        // Reached only after a successful store and close.
        m_flushNeeded=false;
    }

    // get a single child for this guy
    private synchronized AcsCustomFsPrefs getChildByName(String name)
    {
        // A cached child that has become invalid is replaced by a new node of the same name.
        AcsCustomFsPrefs child=m_children.get(name);
        if (null!=child)
        {
            if (child.isValidNode())
                return child;
        }
        // no such valid child is known yet, create it
        child=new AcsCustomFsPrefs(this,name);
        m_children.put(name,child);
        return child;
    }

    // returns array of children nodes of this node
    protected synchronized AcsCustomFsPrefs[] getChildren()
    {
        // Returns a copy so callers can remove children from the map while iterating.
        List<AcsCustomFsPrefs> children=new ArrayList<AcsCustomFsPrefs>();
        for (Map.Entry<String,AcsCustomFsPrefs> entry : m_children.entrySet())
            children.add(entry.getValue());
        return children.toArray(new AcsCustomFsPrefs[0]);
    }

    /**
     * <p>Returns the <code>AcsFile</code> that represents the directory that this node 
     * stores stuff in.
     *
     * @return the <code>AcsFile</code> that represents the directory that this node stores stuff in.
     */
    protected AcsFile getDirectoryFile()
    {
        return new AcsFile(getDirectoryStr()).setLogMode(AcsFile.LogMode.ERRORS_ONLY);
    }

    /**
     * <p>Returns the <code>String</code> path that represents the directory that this node 
     * stores stuff in.
     *
     * @return the <code>String</code> path that represents the directory that this node stores stuff in.
     */
    protected String getDirectoryStr()
    {
        String directoryStr;
        if (isRoot())
        {
            directoryStr=AcsDirectoryNames.USER_SETTINGS;
        }
        else
        {
            // Each name is converted for the file system, so for example a node "a" under root "b"
            // maps to USER_SETTINGS/fs(b)/fs(a).
            directoryStr=m_parentNode.getDirectoryStr() + FILESEP + AcsFSNameConverter.realToFs(m_name);
        }
        return directoryStr;
    }

    /**
     * <p>Returns the name of this node.
     *
     * @return String the name of this node.
     */
    protected String getName()
    {
        return m_name;
    }

    // knows where to put a file in the file system
    private AcsFile getPrefFile()
    {
        return new AcsFile(getDirectoryStr() + FILESEP + m_prefFileName).setLogMode(AcsFile.LogMode.ERRORS_ONLY);
    }
 
    /**
     *<p>Returns the value associated with the specified key, or null if there is none.
     *
     * @param key key whose associated value is to be returned.
     * @return the value associated with the specified key.
     */
    @Override
    protected synchronized String getSpi(String key)
    {
        // no null or empty keys
        if (AcsStringUtil.isNullOrEmptyString(key))
            return null;
        return m_values.getProperty(key);
    }

    /**
     * Only the private no-argument constructor leaves the parent null.
     */
    private boolean isRoot()
    {
        return (null==m_parentNode);
    }

    // returns true if this node still has some existence.  otherwise,
    // it is not valid anymore.
    private synchronized boolean isValidNode()
    {
        // Once removed, a node stays invalid; nothing sets the flag back to true.
        if (false==m_isValid)
        {
            return false;
        }
        // if we have properties values or children, then this node needs to 
        // stay put.  otherwise, reload it from disk and check again
        if ((0<m_values.size()) || (!m_children.isEmpty()))
            return true;

        try
        {
            // An empty node may have data on disk that is not loaded yet, so re-read values and
            // children before judging it.
            syncSpi();
            synchChildrenIfNeeded();
        }
        catch (BackingStoreException e)
        {
            AcsLogUtil.logWarning(new AcsException(e));
        }

        if ((0<m_values.size()) || (!m_children.isEmpty()))
            return true;

        // A node still counts as valid with no values and no children as long as it has not been
        // removed.
        return m_isValid;
    }
    /**
     *<p>Returns all of the keys that have an associated value in this preference node.
     *
     * @return an array of the keys that have an associated value in this preference node.
     * @throws BackingStoreException if the values for this node cannot be read.
     */
    @Override
    protected synchronized String[] keysSpi() throws BackingStoreException
    {
        // make sure we are up to date with reality
        syncSpi();
        // get the keys
        Set<Object> keysSet=m_values.keySet();
        // store everything as a Strings
        String[] keys=new String[keysSet.size()];
        int keysIndex=0;
        // Properties keys are Objects, so each is turned into a String.
        for (Object key : keysSet)
            keys[keysIndex++]=key.toString();
        return keys;
    }

    /**
     * <p>Puts the specified key-value association into the Properties of this 
     * preference node and schedules a deferred flush.  Keys made only of
     * whitespace are ignored.
     *
     * @param key key with which the specified value is to be associated.
     * @param value value to be associated with the specified key.
     */
    @Override
    protected synchronized void putSpi(String key, String value)
    {
        // Whitespace-only keys are dropped here and on load, so they never reach the file.
        if (key.trim().isEmpty())
            return;
        m_values.setProperty(key, value);
        m_flushNeeded=true;

        // Writing is deferred; a put returns before anything reaches disk.
        doDeferred(this,DeferredOperationType.FLUSH);
    }

    /**
     * <p>Removes this preferences node, its descendants, and all key-value associations contained in the affected nodes.
     *
     * @throws BackingStoreException
     */
    @Override
    protected synchronized void removeNodeSpi() throws BackingStoreException
    {
        // Marked invalid before anything else so that pending flushes for this node do nothing.
        m_isValid=false;
        // clean up all the kids for this node
        AcsCustomFsPrefs[] children=getChildren();
        for (AcsCustomFsPrefs child : children)
        {
            child.removeNodeSpi();
        }
        // Children are removed depth first, then the whole directory tree is deleted in one call.
        m_children.clear();
        // recursively blow away ourselves
        AcsFileUtils.recursiveDelete(getDirectoryFile());
    }

    /**
     * <p>Removes the key-value association from the backing store.
     *
     * @param key The key whose key-value association is to be removed.
     */
    @Override
    protected synchronized void removeSpi(String key)
    {
        if ((null!=m_values.remove(key)) && m_values.isEmpty())
            getPrefFile().delete();
        m_flushNeeded=true;
        try
        {
            // Unlike put, removal flushes at once on the calling thread. If the removal emptied the
            // node, its file was deleted above and nothing is written.
            flushSpi();
        }
        catch (BackingStoreException e)
        {
            AcsLogUtil.logWarning(new AcsException(e));
        }
    }
 
    /**
     * <p>Picks up the children of this node from the sub-directories on disk.
     */
    private synchronized void syncChildren()
    {
        // set this flag upfront, so that the valid node checks of the
        // children don't cause this method to run again
        m_synchChildrenNeeded=false;

        AcsFile file=new AcsFile(getDirectoryStr()).setLogMode(AcsFile.LogMode.ERRORS_ONLY);
        AcsFile[] subDirectories = file.listFiles();
        // A null listing means the directory is missing or unreadable; the children then stay as
        // they were.
        if (null==subDirectories)
        {
            AcsLogUtil.logInfo("unable to list files in directory " + file.getAbsolutePath() + ". (this is normal if this is the first time running this application or if this node has not yet been stored)");
            return;
        }
        for (AcsFile subDirectory : subDirectories)
        {
            // only directories are kept as children
            if (!subDirectory.isDirectory())
                continue;
            // sub-directories are candidates to be children
            String childName;
            try
            {
                // Directory names that cannot be converted back are skipped, so those nodes are
                // not seen.
                childName=AcsFSNameConverter.fsToReal(subDirectory.getName());
            }
            catch (AcsStringFormatException e)
            {
                AcsLogUtil.logWarning(new AcsException(e));
                continue;
            }
            // this one is already known about, next
            if (null!=m_children.get(childName))
                continue;
            // we have discovered a new child for ourselves
            m_children.put(childName,new AcsCustomFsPrefs(this,childName));
        }
    }
    // if need be, refresh our children
    private void synchChildrenIfNeeded()
    {
        if (m_synchChildrenNeeded)
        {
            syncChildren();
        }
    }
    
    /**
     * <p>Synchronizes this node with the backing store.  The children are marked 
     * to be re-read from disk, then any values from the disk are set as 
     * key==>value associations for this node.
     *
     * @throws BackingStoreException if it cannot read the values for this node.
     */
    @Override
    protected synchronized void syncSpi() throws BackingStoreException
    {
        // force a re-read of the children to pick up any new ones
        m_synchChildrenNeeded=true;
        FileInputStream fis=null;
        try
        {
            // A missing file means the node has not been written yet, so the values are left
            // unchanged.
            fis=new FileInputStream(getPrefFile());
            // values not yet flushed win over the older ones on disk
            Properties unsaved=new Properties();
            if (m_flushNeeded)
                unsaved.putAll(m_values);
            m_values.load(new InputStreamReader(fis,"UTF-8"));
            m_values.putAll(unsaved);
            // drop keys made only of whitespace
            for (Iterator<Object> keys=m_values.keySet().iterator(); keys.hasNext();)
            {
                if (keys.next().toString().trim().isEmpty())
                    keys.remove();
            }
        }
        catch (FileNotFoundException e)
        {
            // no biggie, we probably haven't been flushed yet, or at all yet
        }
        catch (IOException e)
        {
            // make sure the user-specific directories are still in place
            AcsEnvironment.getEnvironment().ensureUserDirsAreOk();

            throw new BackingStoreException(e);
        }
        finally 
        {
            if (null!=fis)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    // make sure the user-specific directories are still in place
                    AcsEnvironment.getEnvironment().ensureUserDirsAreOk();

                    throw new BackingStoreException(e);
                }
            }
        }
    }
}
