/*
 * Builds and persists a lookup of .gtt files keyed by "<local id>@<base name>", saved as this
 * whole object, serialized and gzip-compressed, in udctables.inx. createUDCDirectory picks the
 * path. Under the ACS package it either rescans the udctransl folder of the current directory and
 * saves, or loads the saved file. Otherwise it loads from the applet code base URL, or rescans
 * sPathSpec (or a relative udctransl folder) and saves, or loads from that folder. Every load goes
 * through a restricted object stream. Callers then ask getUDCList for the entries whose key starts
 * with the local ID that ReMapId gives for a host code page.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.ECL.UDCDirectoryInterface;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * UDCDirectory implements Serializable for file udctables.inx which is
 * a compressed and serialized hashtable which contains the
 * name/value pairs LOCAL cp (or UDC ID) & PDF file location
 */
public class UDCDirectory implements Serializable, UDCDirectoryInterface
{
    /**
     * Maps each "<local id>@<name>" key to a file name or path. It stays null on an object created
     * here until a rescan fills it or a load replaces the object, so readers must allow for null.
     */
    Properties  udcDescription;
    /**
     * Static, so it is shared by all instances and left out of serialization. It is set only on
     * the non-ACS path of createUDCDirectory and read by the applet loader.
     */
    static Environment env;
    /**
     * Folder holding udctables.inx; empty means a udctransl folder relative to the working
     * directory. It is serialized with the object, so a loaded directory keeps the path it was
     * saved with, not the one set before loading.
     */
    String sPathSpec = "";
    private static final String UDC_FILE_EXTENSION = ".gtt";

	/* (non-Javadoc)
	 * @see com.ibm.eNetwork.ECL.UDCDirectoryInterface#_createUDCDirectory(boolean, String)
	 */
	public UDCDirectoryInterface _createUDCDirectory(boolean isUpdateEnv, String sPathSpec) throws Exception {
		// Interface entry point that delegates to the static factory and prints any exception
		// instead of passing it on, so a failed load or rescan shows up only as a null result.
		UDCDirectoryInterface result = null;
		
		try {
			result = createUDCDirectory(isUpdateEnv,sPathSpec);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * The ACS branch ignores sPathSpec and works in the session's current directory. Example:
	 * outside ACS, not an applet, with isUpdateEnv false, it reads sPathSpec/udctables.inx and
	 * returns null if that file is absent.
	 */
	public static UDCDirectory createUDCDirectory(boolean isUpdateEnv, String sPathSpec) throws Exception
    {
        UDCDirectory  udcDirectory = new UDCDirectory();
        
        if(BaseEnvironment.isAcsPackage()) {
               //Read (or rebuild) the udctables.inx file in the udctransl directory
        	   String udcDirectoryPath = SessionManager.getCurrentDirectory() 
        								 + File.separator + "udctransl";
        	   udcDirectory.sPathSpec = udcDirectoryPath;
        	   String udcDirectoryName = udcDirectoryPath
        			                     + File.separator + "udctables.inx";
        	   // Updating uses only the parent folder of this file; loading reads the file itself.
        	   File f = new File(udcDirectoryName);
               if(isUpdateEnv)
            	   return updateAsACS(udcDirectory,f.getParentFile());
               else
                   return loadAsACS(udcDirectory,f);
        }
        
        udcDirectory.sPathSpec = sPathSpec;
        // Assigns the shared static env that createUDCDirectory_isApplet_work reads later.
        env = Environment.createEnvironment();
        
        if (env.isApplet())
            return createUDCDirectory_isApplet(udcDirectory);
 
        if(isUpdateEnv) {
        	return createUDCDirectory_isUpdate(udcDirectory,sPathSpec);
        } else {
        	return createUDCDirectory_isApp(udcDirectory,sPathSpec);
        }
    }
    
    /**
     * Never throws. A missing or unreadable file is logged, and the fresh object passed in comes
     * back with udcDescription still null. On success the deserialized object replaces it,
     * carrying its own saved sPathSpec.
     */
    private static UDCDirectory loadAsACS(UDCDirectory udcDirectory,File f)
    {
         try {
        	if(f.exists()){
	            FileInputStream fis = new FileInputStream(f);
	            ObjectInputStream dos = createUDCObjectInputStream(new GZIPInputStream(fis));
	            udcDirectory = (UDCDirectory) dos.readObject();
	            dos.close();
	            LogUtility.logConfig("Loaded: " + f.getAbsolutePath());
        	}else {
        		LogUtility.logConfig("File does not exist: " + f.getAbsolutePath());
        	}
         }catch(Exception e) {
                  LogUtility.logConfig("Deserialization failed: " + f.getAbsolutePath());
                  LogUtility.logWarning(e);
         }
         return udcDirectory;
    }
    
    /**
     * Rebuilds the table from scratch by listing the folder, creating it first if absent, and then
     * saves it. Errors are logged, and the object built so far is returned instead of an
     * exception.
     */
    private static UDCDirectory updateAsACS(UDCDirectory udcDirectory,File f) throws Exception
    {
         File[] gttFiles;
        
         try {
        	 if(!f.exists()) f.mkdirs();
        	 udcDirectory.udcDescription  = new Properties();
        	 gttFiles = f.listFiles();
        	 for (int i = 0; i < gttFiles.length; i++) {
        		 String gttFileName = gttFiles[i].getName();
        		 // The extension test ignores case, so "A.GTT" is included too.
        		 if(!gttFileName.toLowerCase().endsWith(UDC_FILE_EXTENSION)) continue;
        		 UDCDbcs UDC = UDCDbcs.s_createUDC(gttFileName);
        		 // The key is the UDC's local ID, "@", and the file name minus its extension; for
        		 // example, "abc.gtt" with local ID 0 gives "0@abc". The stored value is the bare
        		 // file name.
        		 String gttFileKey = Integer.toString(UDC.getLocal()) + 
        		                                 "@" +
        		                                 gttFileName.substring(0, 
        		                                 gttFileName.length() - 
        		                                 UDC_FILE_EXTENSION.length());
        		 LogUtility.logInfo(gttFileName + " adding >" + gttFileKey + "<");
        		 udcDirectory.addDescription(gttFileKey,gttFileName);
        	 }
        	 
        	 udcDirectory.saveUDCDirectory();
         }catch(Exception e) {
                  LogUtility.logConfig("Serialization failed: " + f.getAbsolutePath());
                  LogUtility.logWarning(e);
         }
         return udcDirectory;
    }

    /**
     * Non-ACS rescan. A missing folder gives an empty table that is still saved. A save failure is
     * rethrown as a generic exception, while an exception from s_createUDC passes straight out.
     */
    private static UDCDirectory createUDCDirectory_isUpdate(UDCDirectory udcDirectory, String sPathSpec) throws Exception
    {
    	UDCDbcs UDC=null;
    	File dir;
        int i = 0;
        
        //Create the udctables.inx in the udctransl directory
    	if (sPathSpec.equals("")) {
    		dir = new File ("udctransl" +  File.separator);
    	}
    	else {
    	    dir = new File (sPathSpec +  File.separator);
    	}
    	
        udcDirectory.udcDescription  = new Properties();

        if (dir.isDirectory()) {
            String[] children = dir.list(); 

            for (i=0; i<children.length; i++) {
                String udcFileName = children[i];
                // This match is case-sensitive, unlike the ACS rescan.
                if ( udcFileName.endsWith(".gtt") )
                { 
                	UDC = null;
                    if (!sPathSpec.equals(""))
                        UDC = UDCDbcs.s_createUDC(sPathSpec +  File.separator + udcFileName);
                    else
                        UDC = UDCDbcs.s_createUDC("udctransl" +  File.separator + udcFileName);

                    // The base name ends at the first dot, so "ab.cd.gtt" gives key "<local>@ab".
                    // The value is a "/udctransl/" path whatever sPathSpec holds.
                    String key = Integer.toString(UDC.getLocal()) + "@" + udcFileName.substring(0, udcFileName.indexOf("."));
                    udcDirectory.addDescription(key, "/udctransl/" + udcFileName);  
                    
                }                        
            }
        }

        try {
            udcDirectory.saveUDCDirectory();
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new Exception("UDCDirectory Serialization Failed");
        }

    	return udcDirectory;
    }
    
    /**
     * Returns null when udctables.inx is absent. Otherwise the deserialized object replaces the
     * one passed in, and any read failure is rethrown as a generic exception.
     */
    private static UDCDirectory createUDCDirectory_isApp(UDCDirectory udcDirectory, String sPathSpec) throws Exception
    {
        String udcTables="";
        ObjectInputStream dos = null;
        File f;

        if (sPathSpec.equals(""))
            udcTables = "udctransl" + File.separator + "udctables.inx";
        else
            udcTables = sPathSpec + File.separator + "udctables.inx";
        
        f = new File(udcTables);
        if (!f.exists())
            return null;

        try {
            FileInputStream fis = new FileInputStream(udcTables);
            dos = createUDCObjectInputStream(new GZIPInputStream(fis));
            UDCDirectory udcdir = (UDCDirectory) dos.readObject();
            dos.close();
            return udcdir;
        }
        catch(Exception e) {
            e.printStackTrace();
            dos=null;
            throw new Exception("UDCDirectory Deserialization Failed");
        }
    }

    private static UDCDirectory createUDCDirectory_isApplet(UDCDirectory udcDirectory) throws Exception
    {
        return createUDCDirectory_isApplet_work(udcDirectory);
    }

    private static UDCDirectory createUDCDirectory_isApplet_IE(UDCDirectory udcDirectory) throws Exception
    {
        return null;
    }

    private static UDCDirectory createUDCDirectory_isApplet_other(UDCDirectory udcDirectory) throws Exception
    {
        return createUDCDirectory_isApplet_work(udcDirectory);
    }

    /**
     * Loads udctables.inx relative to the applet code base. Any Throwable, including a class
     * rejected by the filtered stream, yields null. The object passed in is not used.
     */
    private static UDCDirectory createUDCDirectory_isApplet_work(UDCDirectory udcDirectory) throws Exception
    {
        UDCDirectory udc = null;
        InputStream is = null;

        String base = env.getApplet().getCodeBase().toString();

        if ( base.indexOf('?') > 0 ) // strip any query part from the code base
        {
            int i = base.lastIndexOf('/');
            base = base.substring(0, i+1);
        }
        // Ensures exactly one '/' before the relative path is appended.
        if ( !base.endsWith("/") )
            base += '/';

        String uri = base + "udctransl/udctables.inx";

	    try
        {
            is = (Environment.UrlForOfflineSupport(new URL(uri))).openStream();
            ObjectInputStream dos = createUDCObjectInputStream(new GZIPInputStream(is));
            udc = (UDCDirectory) dos.readObject();
        }
        catch ( Throwable tr )
        {
            udc = null;
        }

	    return udc;
    }

    /**
     * Rejects, with InvalidClassException, any class in the stream other than UDCDirectory,
     * Properties, Hashtable and String, so a file holding other types fails to load. Hashtable
     * must be listed because Properties extends it.
     */
    private static ObjectInputStream createUDCObjectInputStream(InputStream in) throws IOException
    {
        return new ObjectInputStream(in) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!name.equals(UDCDirectory.class.getName())
                        && !name.equals(Properties.class.getName())
                        && !name.equals(Hashtable.class.getName())
                        && !name.equals(String.class.getName()))
                    throw new InvalidClassException(name, "Unexpected class in udctables.inx");
                return super.resolveClass(desc);
            }
        };
    }

    /**
     GetUDCList() in UDCDirectory returns a list of available UDCs of a particular language/codePage.
    */
    public Enumeration getUDCList(int codePageId)
    {
        // A directory that was never filled or loaded lists nothing instead of failing.
        if(udcDescription == null)
            return EmptyEnumeration.EMPTY_ENUMERATION;

        int localID = ReMapId(codePageId);
        Enumeration enumcp = udcDescription.keys();
        Vector v = new Vector();
 
        Object eKey;
        String UDCFileName;

        while (enumcp.hasMoreElements())
        {
            eKey       = enumcp.nextElement();
            UDCFileName = (String) udcDescription.get(eKey); //Get UDCFileName from description udcDescription
            // Only the key's first character is compared, so this matches single-digit local IDs.
            // Example: code page 939 maps to 0, which keeps "0@abc" and skips "1@xyz". The result
            // follows the hash table's key order.
            if (Character.getNumericValue(((String)eKey).charAt(0)) == localID)
                v.addElement(UDCFileName);
        }
        Enumeration uEnum = v.elements();
        return uEnum;
    }

    /**
     * Needs udcDescription already set; the rescan paths assign a new Properties before adding. A
     * duplicate key overwrites the earlier value.
     */
    public void   addDescription(String key, String description)
    {
        udcDescription.put(key,description);
    }
    
    /**
     * Writes the whole object, table and sPathSpec, gzip-compressed, to udctables.inx and replaces
     * any earlier file. The target folder must already exist, or FileOutputStream throws.
     */
    public void saveUDCDirectory() throws IOException {
        String udcTables="";
        ObjectOutputStream dos=null;
        FileOutputStream fos = null;
        GZIPOutputStream gzos = null;

        //Create the udctables.inx in the udctransl directory
        if (sPathSpec.equals(""))
            udcTables = "udctransl" + File.separator + "udctables.inx";
        else
            udcTables = sPathSpec + File.separator + "udctables.inx";

        fos = new FileOutputStream(udcTables);
        gzos = new GZIPOutputStream(fos);

        dos = new ObjectOutputStream(gzos);

        dos.writeObject(this);
        // Closing the object stream also finishes the gzip trailer and closes the file.
        dos.close();
        
        if(BaseEnvironment.isAcsPackage()) {
        	LogUtility.logConfig("Saved: " + udcTables);
        }
    }
    
    /**
     * Prints one line per entry: the key padded with spaces to 38 columns, then the stored path. A
     * key of 38 or more characters gets no padding. Unlike getUDCList, this expects udcDescription
     * to be set.
     */
    public void print()
    {
        System.out.println("udctables.inx contains the following directory information:");
        System.out.println("LOCAL Table DESCRIPTION             PDF FILE PATH");
        
        Enumeration enumcp = udcDescription.keys();
        
        Object eKey;
        String cp;
        String UDCFileName;
        int i;

        while (enumcp.hasMoreElements())
        {
            eKey         = enumcp.nextElement();
            cp           = (String)eKey;
            UDCFileName  = (String) udcDescription.get(eKey); //Get UDCFileName from description udcDescription
            System.out.print(cp);
            for (i=0; i < 38-cp.length(); i++)
                System.out.print(" ");
            System.out.println(UDCFileName);
        }        
    }
    
    /**
     * Gives the local ID used as the key prefix for each listed host code page. For example, 1390
     * gives 0 and any unlisted page such as 37 gives -1.
     */
    public int ReMapId(int codePageId)
    {
        int localID = -1;
        switch(codePageId) {
            case 930: case 939: case 1399: case 1390: //Japanese
                localID = 0;
                break;
            case 933: case 1364: //Korean
                localID = 1;
                break;
            case 1388: //Simplified Chinese
                localID = 2;
                break;
            case 937: case 1371: //Traditional Chinese:
                localID = 3;
                break;
        }
        
        return localID;
    }
    
    /**
     * Shared stateless enumeration with no elements, returned by getUDCList when there is no
     * table.
     */
    private static class EmptyEnumeration implements Enumeration
    {
        static final EmptyEnumeration EMPTY_ENUMERATION = new EmptyEnumeration();
        
        public boolean hasMoreElements() {
            return false;
        }
        
        public Object nextElement() {
            throw new NoSuchElementException();
        }
   }
}
