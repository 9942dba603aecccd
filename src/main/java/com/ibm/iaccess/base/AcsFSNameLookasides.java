/*
 * Maps long real names to generated short filesystem names and back. The mapping is a HashMap
 * keyed by short name and Java-serialized to a file in the user settings directory. The first
 * getInstance() loads the file, falling back to an empty map on any load failure, and registers a
 * shutdown hook that saves the map again. generateLookaside reuses the short name already stored
 * for a real name or creates a new one and saves at once. Every access to the map is synchronized
 * on the instance.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.launch.AcsDirectoryNames;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
* This class knows how to convert a long or "real" name into a short filesystem
* name.
*/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class AcsFSNameLookasides implements AcsConstants
{
	/**
	 * Declared as a named type so that the cast on load rejects a file holding some other object.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class LookasideMap extends HashMap<String, String>
	{private static final long serialVersionUID = 1L;}

	/**
	 * Keys are generated short names; values are the real names they stand for.
	 */
	private final LookasideMap m_lookasideMap;
	private static final File m_lookasideFile =
	  new AcsFile(AcsDirectoryNames.USER_SETTINGS + AcsFile.separator + "fsLookasides");
	private static volatile AcsFSNameLookasides m_instance = null;

	/**
	* Load what was previously persisted, if anything.
	*/
	private AcsFSNameLookasides()
	{
		ObjectInputStream ois = null;
		LookasideMap map;
		try
		{
			ois = new ObjectInputStream(new FileInputStream(m_lookasideFile));
			// A missing file, as on a first run, or an object of the wrong type is caught below
			// and gives an empty map.
			map = (LookasideMap)ois.readObject();
		}
		catch (Exception e)
		{
			AcsLogUtil.logWarning(e);
			map = new LookasideMap();
		}
		// start with an empty map if a class needed for loading can't be found
		catch (NoClassDefFoundError e)
		{
			AcsLogUtil.logWarning(e);
			map = new LookasideMap();
		}
		finally
		{
			if (null != ois) try
			{
				ois.close();
			}
			catch (Exception ex)
			{
				AcsLogUtil.logWarning(ex);
			}
		}
		m_lookasideMap = map;
	}

	/**
	 * Class-level synchronization ensures only one instance and one shutdown hook are created.
	 */
	public synchronized static AcsFSNameLookasides getInstance()
	{
		if (null != m_instance) return m_instance;
		m_instance = new AcsFSNameLookasides();
		Runtime.getRuntime().addShutdownHook(new AcsThread(new Runnable()
		{
			@SuppressWarnings("synthetic-access")
			public void run()
			{
				try
				{
					getInstance().save();
				}
				catch (IOException e)
				{
					AcsLogUtil.logWarning(e);
				}
			}
		}, AcsFSNameLookasides.class.getSimpleName() + "-"));
		return m_instance;
	}

	@SuppressWarnings("synthetic-access")
	protected synchronized void save() throws IOException
	{
		ObjectOutputStream oos = null;
		try
		{
			oos = new ObjectOutputStream(new FileOutputStream(m_lookasideFile));
			oos.writeObject(m_lookasideMap);
			oos.flush();
		}
		catch (Exception e)
		{
			AcsLogUtil.logWarning(e);
			// Failures are rethrown as IOException; both callers here only log it.
			throw new IOException(e);
		}
		finally
		{
			if (null != oos) try
			{
				oos.close();
			}
			catch (Exception e)
			{
				AcsLogUtil.logFine(e);
			}
		}
	}

	public synchronized String generateLookaside(String realName)
	{
		String lookaside = getLookasideOrNull(realName);
		if (null != lookaside) return lookaside;

		// Math.abs(Integer.MIN_VALUE) stays negative, so that hash is replaced by MAX_VALUE. For
		// example, a nanoTime of 123456789 and a hash of -42 give "12345678942".
		int hashcode = realName.hashCode();
		lookaside =
		  "" + System.nanoTime()
		  + Math.abs(Integer.MIN_VALUE == hashcode ? Integer.MAX_VALUE : hashcode);
		// The map is updated before saving, so a failed save still leaves the mapping in memory
		// for the shutdown hook to write.
		m_lookasideMap.put(lookaside, realName);
		try
		{
			save();
		}
		catch (IOException e)
		{
			AcsLogUtil.logSevere(e);
		}
		return lookaside;
	}

	/**
	 * Scans every entry, so cost grows with the number of lookasides; returns null when no entry
	 * has this real name.
	 */
	public synchronized String getLookasideOrNull(String realName)
	{
		// linear search
		for (Map.Entry<String,String> entry : m_lookasideMap.entrySet())
		{
			if (entry.getValue().equals(realName)) return entry.getKey();
		}
		return null;
	}

	public synchronized String getRealForLookasideOrNull(String fsName)
	{
		// Synchronized like the other accessors, so it cannot run concurrently with a put.
		return m_lookasideMap.get(fsName);
	}
}
