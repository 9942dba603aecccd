package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HApplet;

import java.applet.Applet;

/** Base class for the applets. It logs the applet's lifecycle calls
 * on the Java console when "DebugCode" is set to 0x00008000.
 */
public class BaseApplet extends HApplet
{
	/**
	 * Static, so once any instance turns debug on it stays on for every applet in this JVM;
	 * setDebug never resets it to false.
	 */
	private static boolean debugAppletMethods = false;

	/**
	 * A missing or non-numeric DebugCode makes Long.valueOf throw, which is swallowed and leaves
	 * the flag unchanged. Only the decimal text "32768" parses to 0x00008000.
	 */
	private void setDebug()
	{
		try
		{
			// Check if the parameter "DebugCode" is set to 0x00008000
			// If it is set to someother value, then debug is turned off.
			if (debugAppletMethods == false)
			  debugAppletMethods = (Long.valueOf(getParameter("DebugCode")).intValue() == ((long) 0x00008000));
		}
		catch (Exception e)
		{
		}
	}

   /**
    * Constructor for BaseApplet. It displays a message on the Java
    * console if "DebugCode" is set to 0x00008000.
    */
   public BaseApplet()
   {
      //Show a message if debug is set 
      //This is to facilitate testing of applet's lifecycle methods
      setDebug();
      // setDebug runs before the flag is read here, so the parameter is checked on each of these
      // entry points.
      if (debugAppletMethods)
        System.out.println(getClass().getName() + "[" + hashCode() + "]  - Constructor");
   }

   /**
    * Logs the call if debug is set and passes it on to the superclass.
    */
   public void addNotify() 
   { 
      //Show a message if debug is set
      //This is to facilitate testing of applet's lifecycle methods
      setDebug();
      if (debugAppletMethods)
        System.out.println(getClass().getName() + "[" + hashCode() + "] - addNotify");
      // Logging comes first so the message appears even if the superclass call fails.
      super.addNotify(); 
   }

   /**
    * Logs the call if debug is set and passes it on to the superclass.
    */
   public void init() 
   {
      //Show a message if debug is set
      //This is to facilitate testing of applet's lifecycle methods
      setDebug();
      if (debugAppletMethods)
        System.out.println(getClass().getName() + "[" + hashCode() + "]  - init");
      super.init(); 
   }

   /**
    * This method is called when an applet is appearing on the 
    * screen
    */
   public void start() 
   { 
      //Show a message if debug is set
      //This is to facilitate testing of applet's lifecycle methods
      if (debugAppletMethods)
        System.out.println(getClass().getName() + "[" + hashCode() + "]  - start");
      // start does not call setDebug, so it logs only if an earlier constructor, addNotify or init
      // call already set the flag.
      super.start(); 
   }

   /**
    * This method is called when an applet is not appearing on the 
    * screen
    */
   public void stop() 
   { 
      //Show a message if debug is set
      //This is to facilitate testing of applet's lifecycle methods
      if (debugAppletMethods)
        System.out.println(getClass().getName() + "[" + hashCode() + "] - stop");
      super.stop();
   }

   /**
    * Creates a platform specific look and feel for this applet and 
    * the applet container
    */
   protected void setLookAndFeel(Applet a)
   {
     com.ibm.eNetwork.HOD.HODLookAndFeelManager.createPlatformLookAndFeel(a);
   }

   /**
    * Creates a platform specific look and feel for this applet and 
    * the applet container
    */
   protected void setLookAndFeel(Environment env)
   {
     com.ibm.eNetwork.HOD.HODLookAndFeelManager.createPlatformLookAndFeel(env);
   }

   /**
    * Logs the call if debug is set and, depending on the Java version and the
    * SessionPersist and legacy_lifecycle parameters, keeps this thread waiting
    * forever instead of destroying the applet.
    */
   public void destroy()
   {
      //Show a message if debug is set
      //This is to facilitate testing of applet's lifecycle methods
      if (debugAppletMethods)
        System.out.println(getClass().getName() + "[" + hashCode() + "] - destroy");

      String ver = System.getProperty("java.version");
      if (ver != null)
      {
         Environment env = Environment.createEnvironment();

         // Java 1.1 never takes the wait path, and neither does a null environment.
         if (!ver.startsWith("1.1") && env != null)
         {
            String persist = env.getParameter("SessionPersist");

            //
            // The wait below is skipped when legacy_lifecycle is used on a Java
            // version other than 1.3 or 1.4.0, or when SessionPersist is false
            //
            boolean legacyLifecycle =
               !ver.startsWith("1.3") && !ver.startsWith("1.4.0") &&
               "true".equals(env.getParameter("legacy_lifecycle"));

            // A missing SessionPersist counts as true; only text that Boolean.valueOf does not
            // read as "true" turns the wait off.
            if (!legacyLifecycle && (persist == null || (Boolean.valueOf(persist).booleanValue())))
               performJava13Trick();
         }
      }

      // Reached only when performJava13Trick was skipped, because that method never returns.
      super.destroy();
   }

   private void performJava13Trick()
   {
      // 
      // Keeps the calling thread sleeping forever, so destroy never completes
      //
      for(;;) {
         // Exceptions, including interruption, are swallowed, so nothing ends the loop.
         try {
            Thread.sleep(3000);
         }
         catch(Exception e) {
         }
      }
   }
}
