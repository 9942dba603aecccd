/*
 * Keeps encrypted passwords per prompt mode, keyed by upper-cased system and user joined by '~',
 * and persists each cache by Java serialization to a per-mode file in the directory from
 * AcsUtilities.makeRestrictedDir. getCache loads that file or makes an empty cache, and for
 * session and shared-credential modes binds it to the LM server port so a cache left by an earlier
 * server run is dropped. Every store or clear rewrites the whole file through saveToFile, which
 * deletes it once no entries remain; PROMPT_EVERY_TIME caches are never read or written. Values
 * are AES-encrypted with a key derived from the mode, and for session modes from LmSpi data, after
 * a prefix is added that decrypt checks.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class AcsPasswordCache implements Serializable, AcsConstants
{
    // Approach:  The cache file is the serialized AcsPasswordCache object.
    //  Each entry (keyed by sysName~userId) holds:
    //  <---- AES with Key ---->
    //  <---- Magic Cookie Prefix + password (format == byte[]) --->
    //
    // --> On decryption the Magic Cookie prefix is checked.  If it is not 
    //     present, the data is considered invalid, and removed
    
    private static final byte[] MAGIC_COOKIE_PREFIX = AcsPasswordCache.class.getName().getBytes();
    
    /**
     * A changed value makes older cache files fail to deserialize; getFromFile then returns null
     * and an empty cache is used.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Shared-credential keys use this in place of the system name, so one user applies to every
     * system.
     */
    private static final String SHARED_CREDS_SYSNAME = "*DEFAULT";

    // clear the contents of all of the caches
    public static void clearAllCaches() throws IOException
    {
        // Failures for one mode, including an unreachable LM server, are handled inside
        // clearCacheOfType, so every mode is still visited.
        for (AcsSystemConfig.PromptMode cacheMode : AcsSystemConfig.PromptMode.values())
        {
            clearCacheOfType(cacheMode);
        }
    }
    
    /**
     * On any failure, including the RuntimeException and LM server exception from getCache, the
     * mode's file is deleted instead.
     */
    public static void clearCacheOfType(AcsSystemConfig.PromptMode cacheType) throws IOException
    {
        try
        {
            getCache(cacheType).clear();
        }
        catch (Exception e)
        {
            AcsLogUtil.logWarning(e);

            // if there is a problem clearing the cache by the usual means (as above), delete the
            // cache file to remove any invalid data
            AcsFile file = new AcsFile(getFileName(cacheType));
            file.delete();
        }
    }

    /**
     * Session and shared caches are loaded only while the LM server starts, and are kept only if
     * their stored port matches the running one.
     */
    public static AcsPasswordCache getCache(AcsSystemConfig.PromptMode cacheType) throws LmSpi.LmServerNotReachableException
    {
        if (cacheType == AcsSystemConfig.PromptMode.PROMPT_EVERY_TIME)
        {
            return getPromptEveryTimeCache();
        }

        AcsPasswordCache cache = null;
        try
        {
        	cache = getFromFile(cacheType);
        }
        catch (IOException e)
        {
        	// getFromFile(String) already turns read failures into null, so this only wraps errors
        	// from building the file name.
        	throw new RuntimeException(e);
        }

        // See about checking the LMServer port as it relates to the session duration mode stuff...
        if ((null != cache) && 
            ((cacheType == AcsSystemConfig.PromptMode.SESSION_DURATION) || (cacheType == AcsSystemConfig.PromptMode.SHARED_CREDS)))
        {
        	// Runs only when a cache was loaded; a failed start throws even though cached data
        	// exists.
        	if (LmSpi.startLmServer().isSuccess())
        	{
        		// the LMServer is running;  verify the port is still valid...
        		int lmServerPort = LmSpi.getPort();
        		// -1 marks a cache never bound to a port; the binding is written to disk only on
        		// the next save.
        		if (-1 == cache.m_lmServerPort)
        		{
        			cache.m_lmServerPort = lmServerPort;
        		}
        		else
        		{
        			// if the port doesn't match, discard the existing cache;
        			//   a new (empty) cache will get created
        			cache = (lmServerPort == cache.m_lmServerPort) ? cache : null;
        		}
        	}
        	else
        	{
        		throw new LmSpi.LmServerNotReachableException();
        	}
        }

        if (null == cache)
        {
            // A new session or shared cache takes the current port at once, so a later server on a
            // different port discards it.
            cache = new AcsPasswordCache(cacheType);
            // a new session cache belongs to the LMServer running now (not to any later one)
            if (((cacheType == AcsSystemConfig.PromptMode.SESSION_DURATION) || (cacheType == AcsSystemConfig.PromptMode.SHARED_CREDS))
                && LmSpi.startLmServer().isSuccess())
                cache.m_lmServerPort = LmSpi.getPort();
        }

        // SESSION_DURATION and SHARED_CREDS read the same file, so a loaded object may carry the
        // other type; setting it here makes it behave as the requested mode.
        cache.m_cacheType = cacheType;

        return cache;
    }

    /**
     * Session and shared modes map to one file and therefore share entries; any mode not listed,
     * such as PROMPT_EVERY_TIME, falls through to the last name.
     */
    private static String getFileName(AcsSystemConfig.PromptMode cacheType) throws IOException
    {
        String workdir = null;
        try
        {
            workdir = AcsUtilities.makeRestrictedDir();
        }
        catch (IOException e)
        {
            // unlikely...
            throw e;
        }

        switch (cacheType)
        {
        case ONCE_EVER:
            return workdir + FILESEP + ".function_admin_log";
        case SESSION_DURATION:
            return workdir + FILESEP + ".function_admin_work";
        case SHARED_CREDS:
            return workdir + FILESEP + ".function_admin_work";
        case KERBEROS:
            return workdir + FILESEP + ".function_admin_ros";
        }

        return workdir + FILESEP + ".function_admin_other";
    }

    private static synchronized AcsPasswordCache getFromFile(AcsSystemConfig.PromptMode cacheType) throws IOException
    {
        return getFromFile(getFileName(cacheType));
    }

    /**
     * A missing file is normal on first use and is logged only as info; any other read or class
     * error is logged as a warning. Every failure, and any object of another class, returns null.
     */
    private static synchronized AcsPasswordCache getFromFile(String fname)
    {
        try
        {
            FileInputStream fin = new FileInputStream(fname);
            ObjectInputStream ois = new ObjectInputStream(fin);
            Object oCache = ois.readObject();
            ois.close();
            if (!(oCache instanceof AcsPasswordCache))
                return null;
            return (AcsPasswordCache) oCache;
        }
        catch (FileNotFoundException e)
        {
            AcsLogUtil.logInfo(e.toString());
        }
        catch (IOException e)
        {
            AcsLogUtil.logWarning(e);
        }
        catch (ClassNotFoundException e)
        {
            AcsLogUtil.logWarning(e);
        }
        return null;
    }

    /**
     * Keys are SYSTEM~USER in upper case; values are encrypted bytes. Serialized with the object.
     */
    private final Map<String, byte[]> m_entries = new HashMap<String, byte[]>();

    // this is used to determine when the key for an encrypted cache changes
    // (the LMServer port differs);  a cache with a different port is discarded
    private int m_lmServerPort = -1;
    
    /**
     * Transient, so it is rebuilt lazily after deserialization from the current mode and LmSpi
     * data.
     */
    transient private SecretKeySpec m_secretKeySpec = null;

    private AcsSystemConfig.PromptMode m_cacheType;

    public AcsPasswordCache(AcsSystemConfig.PromptMode cacheType)
    {
        m_cacheType = cacheType;
    }

    /**
     * In shared mode only "*DEFAULT" keys go, leaving session entries kept in the same file; other
     * modes drop everything. The save afterwards deletes the file if nothing is left.
     */
    public synchronized void clear()
    {
        if (m_cacheType == AcsSystemConfig.PromptMode.SHARED_CREDS)
        {
            List<String> l = new ArrayList<String>(m_entries.size());
            for (String key : m_entries.keySet())
            {
                if (key.startsWith(SHARED_CREDS_SYSNAME))
                {
                    l.add(key);
                }
            }

            // Copy Necessary to Avoid Concurrent Mod Exception
            for (String key : l)
            {
                m_entries.remove(key);
            }
        }
        else
        {
            m_entries.clear();
        }
        this.saveToFile();
    }

    /**
     * The "~" appended before the case-insensitive prefix match keeps "SYS1" from removing
     * "SYS10~" entries. Shared mode ignores sysName and clears all shared entries.
     */
    public synchronized void clear(String sysName)
    {
        if (m_cacheType == AcsSystemConfig.PromptMode.SHARED_CREDS)
        {
            clear();
        }
        else
        {
            sysName = sysName.toUpperCase(LOC_US) + "~";

            LinkedList<String> toBeRemoved = new LinkedList<String>();
            for (String key : m_entries.keySet())
            {
                if (key.toLowerCase(LOC_US).startsWith(sysName.toLowerCase(LOC_US)))
                {
                    toBeRemoved.add(key);
                }
            }
            for (String key : toBeRemoved)
            {
                m_entries.remove(key);
            }
        }

        this.saveToFile();
    }
    
    /**
     * The key is built in upper case, matching how storePassword builds it. A null userId removes
     * every user of the system.
     */
    public synchronized void clear(String sysName, String userId)
    {
        if (m_cacheType == AcsSystemConfig.PromptMode.SHARED_CREDS)
        {
            clear();
        }
        else if (null == userId)
        {
            clear(sysName);
        }
        else
        {
            String key = sysName.toUpperCase(LOC_US) + "~" + userId.toUpperCase(LOC_US);
            m_entries.remove(key);
        }

        this.saveToFile();
    }
    
    /**
     * Failing the prefix check clears the cache, which also saves it, and returns null; exceptions
     * from the cipher are only logged and return null with entries left in place. Success returns
     * the bytes after the prefix.
     */
    private byte[] decrypt(byte[] clearText)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, getSecretKeySpec());
            
            byte[] plainText = cipher.doFinal(clearText);
            
            // scan for the magic cookie to validate the decrypted data
            AcsByteBufferDynamic bb = new AcsByteBufferDynamic(plainText);
            if (bb.startsWith(MAGIC_COOKIE_PREFIX))
            {
                return bb.subSequence(MAGIC_COOKIE_PREFIX.length);
            }
            
            // if we are here, the password store might have been corrupted
            clear();
        }
        catch (Exception e)
        {
            AcsLogUtil.logWarning(e);
        }
        return null;
    }

    /**
     * Returns null if encryption throws; the prefix is added before encrypting so decrypt can tell
     * good output from bad.
     */
    private byte[] encrypt(byte[] clearText)
    {       
        byte[] result = null;
        
        // prefix the data with the magic cookie so decrypt can validate it
        byte[] plainText = new AcsByteBufferDynamic(MAGIC_COOKIE_PREFIX).put(clearText).getByteArray();
        
        try
        {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeySpec());

            result = cipher.doFinal(plainText);
        }
        catch (Exception e)
        {
            AcsLogUtil.logWarning(e);
        }

        return result;
    }

    public AcsSystemConfig.PromptMode getCachePromptMode()
    {
        return m_cacheType;
    }

    /**
     * Scans with equalsIgnoreCase rather than a map lookup, so entries stored with other letter
     * case still match. Shared mode ignores sysName.
     */
    public synchronized byte[] getPassword(String sysName, String userId)
    {
        String key = ((m_cacheType == AcsSystemConfig.PromptMode.SHARED_CREDS) ? SHARED_CREDS_SYSNAME : sysName.toUpperCase(LOC_US)) 
                        + "~" + userId.toUpperCase(LOC_US);

        for (Map.Entry<String, byte[]> entry : m_entries.entrySet())
        {
            if (entry.getKey().equalsIgnoreCase(key))
            {
                return decrypt(entry.getValue());
            }
        }

        return null;
    }

    /**
     * Built once per instance; for session modes the text includes LmSpi.getPwKeyData(), so
     * entries written under one LM server instance cannot be read under a key built from different
     * data. adjustArraySize brings the bytes to the 16 that an AES key here needs.
     */
    private synchronized SecretKeySpec getSecretKeySpec()
    {  
        if (null != m_secretKeySpec)
        {
            return m_secretKeySpec;
        }
        
        byte key[] = null;
        
        switch (m_cacheType)
        {
        case ONCE_EVER:
            key = ("ONCE_EVER_KEY_PLACEHOLDER").getBytes();
            break;
        case SHARED_CREDS:
        case SESSION_DURATION:
            key = ("SESSION_KEY_PREFIX_PLACEHOLDER" + LmSpi.getPwKeyData()).getBytes();
            break;
        default:
            key = ("DEFAULT_KEY_PLACEHOLDER").getBytes();
            break;
        }

        // re-size the key to be the proper size
        byte[] bSpecSizeKey = AcsBaseUtilities.adjustArraySize(key, 0, 16);

        m_secretKeySpec = new SecretKeySpec(bSpecSizeKey, "AES");

        return m_secretKeySpec;
    }

    /**
     * Rewrites the whole serialized object each time; write failures are logged and not thrown, so
     * callers cannot tell that persistence failed.
     */
    private synchronized void saveToFile()
    {
        if (m_cacheType == AcsSystemConfig.PromptMode.PROMPT_EVERY_TIME)
        {
            return;
        }

        AcsFile file = null;
        try
        {
            file = new AcsFile(getFileName(m_cacheType));
        }
        catch (IOException e)
        {
            AcsLogUtil.logSevere(e);
            return;
        }

        FileOutputStream fout = null;
        try
        {
            fout = new FileOutputStream(file, false);
            ObjectOutputStream oos = new ObjectOutputStream(fout);
            oos.writeObject(this);
            oos.flush();
            oos.close();
        }
        catch (IOException e)
        {
            AcsLogUtil.logSevere(e);
            if (null != fout)
            {
                try
                {
                    fout.close();
                }
                catch (IOException e2)
                {
                    AcsLogUtil.logSevere(e2);
                }
            }
        }

        // Runs even after a failed write, so an emptied cache leaves no file behind.
        if (m_entries.isEmpty())
        {
            file.delete();
        }
    }

    /**
     * In shared mode all earlier shared entries are dropped first, so at most one shared user
     * exists. The file is rewritten only when the encrypted bytes differ from those already
     * stored.
     */
    public synchronized void storePassword(String sysName, String userId, byte[] pw)
    {
        // Assume old values are invalid
        if (m_cacheType == AcsSystemConfig.PromptMode.SHARED_CREDS)
        {
            clear();
        }

        String key = ((m_cacheType == AcsSystemConfig.PromptMode.SHARED_CREDS) ? SHARED_CREDS_SYSNAME : sysName.toUpperCase(LOC_US)) 
                        + "~" + userId.toUpperCase(LOC_US);

        byte[] oldValue = m_entries.get(key);
        byte[] encryptedPw = encrypt(pw);

        if ((null == oldValue) || (!Arrays.equals(oldValue, encryptedPw)))
        {
            m_entries.put(key, encryptedPw);
            saveToFile();
        }
    }
    
    public String toString()
    {
        return super.toString() + m_cacheType.toString();
    }

    /**
     * Returns the user from the first "*DEFAULT" key, e.g. "*DEFAULT~BOB" gives "BOB";
     * storePassword keeps at most one such key. Null when none is stored.
     */
    public static String getSharedCredsUserIdOrNull() throws LmSpi.LmServerNotReachableException
    {
        AcsPasswordCache pwCache = getCache(AcsSystemConfig.PromptMode.SHARED_CREDS);
        String user = null;
        for (String k : pwCache.m_entries.keySet())
        {
            if (k.startsWith(SHARED_CREDS_SYSNAME))
            {
                user = k.replace(SHARED_CREDS_SYSNAME, "");
                user = user.substring(1);
                break;
            }
        }
        return user;
    }

    // Prompt every time cache is empty and is NOT persisted
    public static AcsPasswordCache getPromptEveryTimeCache()
    {
        // A new instance on each call, so nothing carries from one prompt to the next.
        return new AcsPasswordCache(AcsSystemConfig.PromptMode.PROMPT_EVERY_TIME);
    }

    /**
     * Splits each key at the first '~', so a user id containing '~' keeps the rest; a key with no
     * '~' makes substring throw, and that key is logged and skipped.
     */
    List<AcsPair<String, String>> getEntries()
    {
    	List<AcsPair<String, String>> result = new LinkedList<AcsPair<String, String>>();
    	for (String s : m_entries.keySet())
    	{
    		try
    		{
    			int tilPos = s.indexOf('~');
    			String sname = s.substring(0, tilPos);
    			String uid = s.substring(tilPos+1);
    			result.add(new AcsPair<String, String>(sname, uid));
    		}
    		catch (IndexOutOfBoundsException e)
    		{
    			AcsLogUtil.logSevere(e);
    		}
    	}
    	return result;
    }
}
