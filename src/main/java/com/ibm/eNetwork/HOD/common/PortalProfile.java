package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * This class encapsulates writing to and reading from IBM
 * WebSphere Portal users profiles.
 * It overrides the readers and writers of LocalProfile.
 * If we are not running in Portal, then the LocalProfile
 * overridden methods are called.
 * Otherwise the new methods read and write deltas from
 * a JS var's value.
 *
 *  @see LocalProfile
 *
 */
public class PortalProfile extends LocalProfile
{

   /**
    * true == We are running in Portal, False otherwise
    */
   private boolean hasAppletId;
  /**
    * true == we want to always use local files, even if running in Portal..
    */
   private boolean useLocalFiles;
   /**
    * true == the next save into Portal is skipped
    */
   private boolean skipSave=true;

   /**
	* vector that stores the deltas
	*/
   private Vector deltasToStore;

   /**
	* true if in wp portlet mode
	*/
   private boolean portletMigrated;
   /**
    * To keep routine running only once
    */
   private boolean needsMigrationCheck = true;
   /**
    * AppletID used as suffix for HOD portlet parameters
    */
   private String appletId;
   /**
    * Constructor.
    * @param  env          The environment.
    * @param  emulator     The running emulator.
    * @param  fullRefresh  Get the full configuration every time.
    */
   public PortalProfile(      Environment env
                     ,      String emulator
                     , final boolean fullRefresh
   )
   {
      super(env,emulator,fullRefresh);
      deltasToStore=null;

      hasAppletId = (env.getParameter("AppletID") != null);
      useLocalFiles = env.useLocalFilesInPortal();

      appletId = env.getParameter("AppletID");
   }
   
  /**
    * Stores vector of delta properties
    * @param deltas Vector of deltas.
    */
   protected void writeDeltaConfigs(final Vector deltas)
   {
      //reset deltas to save. This has to be done before the parent writeDeltaConfigs call is done
      deltasToStore=new Vector();
      super.writeDeltaConfigs(deltas);
      //If running in Portal, need to save deltas into portal
      if (isInPortal())
	  {
	 	this.saveDeltasInPortal();
	  }
   }
   
   protected void saveDelta(FileConfig cfg) 
   {
      if (isInPortal() ) {
	     Config dCopy = new Config();
         dCopy.copy(cfg);         
         this.deltasToStore.addElement(dCopy);
         if (env.isDebug(16384L)) {
            System.out.println("Saving config = "+dCopy.toString());
         }   
      } else {
        super.saveDelta(cfg);
      }
   }

   /**
    * Loads all the delta settings for the specified emulator.
    * If running with Portal, try to read them from there first, then from
    * file if none were found.
	* @return Vector containing FileConfig objects
   */
   protected Vector loadConfigDeltas()
   {
      if (env.isDebug(16384L))
		System.out.println("PortalProfile - loadConfigDeltas() - Loading config from Portal");

      //If running in Portal, need to look for any config arriving from within the WPSession
      Vector vcfg=new Vector();
      if (isInPortal())
	  {
	 	vcfg=this.readDeltasFromPortal();
	  }
      if (!isInPortal() || vcfg.isEmpty()) {
         //If not running in Portal or no data retrieved read from file
		 if(vcfg.isEmpty() && isInPortal())		{
	  	     env.setWriteDeltas(true);				/* Set this so that we save to Portal the data read */
		  }
	     vcfg=this.loadConfigFromFile();
	  }
	  
	  env.setReadDeltas(false);
      return vcfg;
   }

   /**
    * Returns true if we are running within Portal.
    * @return boolean - true == This instance of HOD is running in Portal. Else false.
    */
   private boolean isInPortal()
   {
   		if (env.isDebug(16384L))
		{
			System.out.println("PortalProfile. Running within Portal AppletID = "+env.getParameter("AppletID"));
			System.out.println("PortalProfile. useLocalFilesInPortal = "+useLocalFiles);
			System.out.println("PortalProfile. isPortletMigrated() = "+portletMigrated);
		}

		return (hasAppletId && !useLocalFiles && isPortletMigrated());
   }
   
   /**
    *  Returns true if this HOD is a version 9 or higher portlet.
	*  Test is necessary because older HOD versions will not work
	*  with delta saving support.
    * @return boolean - true == This instance of HOD is an upgraded (version 9+) portlet
	*                   false == for old version 8 portlet
    */
   private boolean isPortletMigrated()
   {
      if(needsMigrationCheck)
      {
         String formName = appletId+"saveConfigForm";
         needsMigrationCheck = false;
         portletMigrated = false;
         try {
            JSObject w = BrowserWindow.getWindow(env.getApplet());
            JSObject doc = (JSObject) w.getMember("document");
            doc = (JSObject) doc.getMember(formName);
            portletMigrated = true;
            if (env.isDebug(16384L))
               System.out.println("isPortletMigrated() - This is a V9 or greater portlet");
         } catch (JSException jse) {
            if (env.isDebug(16384L))
               System.out.println("isPortletMigrated() - Caught JSException.");
             jse.printStackTrace();
          } catch (Exception exc) {
            if (env.isDebug(16384L))
               System.out.println("Form not defined. This is a V8 portlet OR wrong portlet user role defined in WP. ");
             exc.printStackTrace();
          }
      }
      return portletMigrated;
   }

   /**
    * Loads all the delta settings for the specified emulator from Portal.
    *
	* @return Vector containing FileConfig objects
    */
   private Vector readDeltasFromPortal()
   {
      Vector data = new Vector();
      String data_str = ""; 
	  String formName = appletId+"saveConfigForm";
	  try {

		 //Get the param 'encodedDeltas' using: document[appletId+'saveConfigForm'].encodedDeltas.value
		  JSObject w = BrowserWindow.getWindow(env.getApplet());  
          JSObject doc = (JSObject) w.getMember("document");  
          doc = (JSObject) doc.getMember(formName); 
		  JSObject obj = (JSObject) doc.getMember("encodedDeltas"); 
          data_str = (String) obj.getMember("value");
          if (env.isDebug(16384L)) {
         	  System.out.println("readDeltasFromPortal() - encodedDeltas =  "+data_str);	  
          }

      } catch (Exception exc) {  
         if (env.isDebug(16384L))
            System.out.println("readDeltasFromPortal() - Caught Exception.");
         exc.printStackTrace();
      }

	  if (data_str == null || data_str.trim().equals(""))
      { 
         if (env.isDebug(16384L))
		    System.out.println("ReadDeltasFromPortal - We got NO data from the JS var "+data_str);
      } else {
         Object decoded = decodeObject(data_str);
         data = (decoded instanceof Vector) ? (Vector)decoded : new Vector();
		 if (env.isDebug(16384L))
    	   System.out.println("PortalProfile.ReadDeltasFromPortal - We got data from the JSP var - data =  "+data);
      }
      return data;
    }
   
   /**
    * Calls the JS method saveConfig() which saves the data into the WPSession
    */
   private void saveDeltasInPortal()
   {
      if (!skipSave)
      { 
	 	  if (env.isDebug(16384L))
			 System.out.println("PortalProfile - saveDeltasInPortal() - Saving config into Portal");	  
		  
		  String formName = appletId+"saveConfigForm";
   
		  if (env.isDebug(16384L))
			 System.out.println("PortalProfile.saveDeltasInPortal - calling JS.saveConfig()");
		  try {
			  
			  // Call JS saveConfig(<data>, <form name>)
			   JSObject w = BrowserWindow.getWindow(env.getApplet());  
			   w.call("saveConfig", new Object[] {encodedDeltas(),formName});  
		  } catch (Exception exc) {  
			 if (env.isDebug(16384L))
				System.out.println("saveDeltasInPortal() - Caught Exception.");
			 exc.printStackTrace();
		  }	  
      } else {
		  skipSave=false;
	  }
    }
   
   /**
    * Serializes the deltas to store and encodes them into BASE64
    * @return Encoded deltas, or an empty string if there are none
    */
   private String encodedDeltas()
   {
	   String encodedData = ""; 
	   
      if (deltasToStore==null || deltasToStore.isEmpty())
      {
   	     if (env.isDebug(16384L))
		        System.out.println("PortalProfile. No data to store");
      } else {			      
   	     if (env.isDebug(16384L))
		        System.out.println("PortalProfile. deltasToStoreInPortal = "+deltasToStore.toString());

		 encodedData = encodeObject(deltasToStore);
      }
	  return encodedData;
    }

   /**
   * Encode an unknown object
	* @return Encoded object
   */
   private static String encodeObject(Object theObject)
   {
		try
		{
		  ByteArrayOutputStream baos = new ByteArrayOutputStream();
		  ObjectOutputStream oos = new ObjectOutputStream(baos);
		  oos.writeObject(theObject);
          oos.flush();
          byte[] bytes = baos.toByteArray();
		  return PasswordCipher.encodeBase64String(bytes,   0, bytes.length);         
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return null;
		}

   }

   /**
	* @return Unknown object
   */
   private static Object decodeObject(final String theObject)
   {
		byte[] bytes = PasswordCipher.decodeBase64String(theObject);	
		
		try
		{
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                // Only the Vector of Config copies that encodedDeltas writes is read
                ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                   "java.util.Vector;com.ibm.eNetwork.HOD.Config;java.util.Hashtable;java.util.Properties;java.util.Map$Entry;java.lang.Object;!*"));
                Object o = ois.readObject();
                return o;
		}catch (Exception e)
	     {
		  e.printStackTrace();
		  return null;
	      }
   }
}
