package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.launch.AcsClassloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class provides various accessors to the .jar file. 
 *
 */

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsJarAccessor implements AcsConstants
{
    /**
     * Single enum constant; every accessor is static, so the instance exists only to satisfy the
     * enum form.
     */
    INSTANCE;

    // -------------------------------------------------------------------
    // Members
    // -------------------------------------------------------------------


    /**
     * Subdirectory in the jar where the MrM resources are located.
     */
    private static final String m_resourcesDir = "mrm_resources"; //$NON-NLS-1$

    /**
     * All resource paths are relative to the class loader root and use "/" separators regardless
     * of platform.
     */
    public static final String IMAGE_ALERT_ERROR = m_resourcesDir + "/icons/alert-error.png"; //$NON-NLS-1$
    public static final String IMAGE_ALERT_INFO = m_resourcesDir + "/icons/alert-info.png"; //$NON-NLS-1$
    public static final String IMAGE_ALERT_WARN = m_resourcesDir + "/icons/alert-warn.png"; //$NON-NLS-1$
    public static final String IMAGE_BLUE_DIAMOND = m_resourcesDir + "/icons/57.gif"; //$NON-NLS-1$
    public static final String IMAGE_BULLET_AQUA_BLUE = m_resourcesDir + "/icons/brkp_obj.gif"; //$NON-NLS-1$
    public static final String IMAGE_BULLET_DARK_BLUE = m_resourcesDir + "/icons/and_obj.gif"; //$NON-NLS-1$
    public static final String IMAGE_BULLET_GRAY = m_resourcesDir + "/icons/bullet.gif"; //$NON-NLS-1$
    public static final String IMAGE_BULLET_HOLLOW = m_resourcesDir + "/icons/brkpd_obj.gif"; //$NON-NLS-1$
    public static final String IMAGE_DIRECTORY_OPEN = m_resourcesDir + "/icons/bm_model.gif"; //$NON-NLS-1$
    public static final String IMAGE_IBM_LOGO = m_resourcesDir + "/icons/ibmlogo.gif"; //$NON-NLS-1$
    public static final String IMAGE_LOGO_16x16 = m_resourcesDir + "/icons/logo16x16.png"; //$NON-NLS-1$
    public static final String IMAGE_LOGO_32x32 = m_resourcesDir + "/icons/logo32x32.png"; //$NON-NLS-1$
    public static final String IMAGE_LOGO_82x82 = m_resourcesDir + "/icons/logo82x82.png"; //$NON-NLS-1$
    public static final String IMAGE_MASTHEAD_BACKGROUND = m_resourcesDir + "/icons/masthead_background.jpg"; //$NON-NLS-1$
    public static final String IMAGE_SERVER = m_resourcesDir + "/icons/server_icon.png"; //$NON-NLS-1$
    public static final String IMAGE_HELP_16x16 = m_resourcesDir + "/icons/help.gif"; //$NON-NLS-1$
    public static final String IMAGE_HELP_24x24 = m_resourcesDir + "/icons/help24x24.png"; //$NON-NLS-1$
    /**
     * Bare file name, not a full path; getAcsBusyIcon prefixes it with the mrm_resources/icons
     * directory.
     */
    private static final String IMAGE_BUSY_ANIMATION = "AcsBusyIcon.gif"; //$NON-NLS-1$
    public static final String TESTFIX_ = "TESTFIX_"; //$NON-NLS-1$

    // -------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------

    public static URL getResource(String p_resource)
    {
        // Returns null when the resource is absent; the icon helpers rely on that to hand back
        // null instead of throwing.
        return AcsClassloader.getClassLoader().getResource(p_resource);
    }

    /**
     * Gets an ImageIcon from the JAR.
     * @param p_relPath
     * @return an icon, or null for anything other than successful icon extraction from the requested path in JAR. 
     */
    public static ImageIcon getImageIcon(String p_relPath)
    {
        // Get the URL and create the icon.  If we're on the wrong path, then pass null through.  Failing to provide the
        // icon might not be that big of a deal.     
        return getImageIcon(getResource(p_relPath)); 
    }
    
    /**
     * Gets an ImageIcon from the JAR.
     * @param url
     * @return an icon, or null for anything other than successful icon extraction from the requested path in JAR. 
     */
    public static ImageIcon getImageIcon(URL url)
    {
        return null == url ? null : new ImageIcon(url);
    } 
    
    /**
     * @param p_resource non-null resource to find in the jar.
     * @return non-null, but possibly empty, list of URLs for <code>p_resource</code> within the jar. 
     */
    private static List<URL> getResources(String p_resource)
    {
        // Collects every match on the class path, so several jars carrying the same resource each
        // contribute one URL.
        List<URL> rc = new ArrayList<URL>();
        
        try
        {
            for (Enumeration<URL> enumerator = AcsClassloader.getClassLoader().getResources(p_resource); enumerator.hasMoreElements(); /* noop */)
            {
                rc.add(enumerator.nextElement());
            }
        }
        catch (IOException e)
        {
            // A lookup failure is logged and yields whatever URLs were gathered before the error,
            // possibly an empty list.
            AcsLogUtil.logWarning(new AcsException(e));
        }
        
        return rc;
    }
    
    /**
     * @param p_url url of a text file
     * @return non-null, but possibly empty, contents of a the url in a mutli-line string
     */
    private static String getFileContents(URL p_url)
    {
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        
        try
        {
            if (null != p_url)
            {
                inputStream = p_url.openStream();
                
                // Reads one byte at a time and casts each to char, so multi-byte encodings are not
                // decoded; only single-byte text comes back intact.
                for (int c = -1; -1 != (c = inputStream.read());)
                {
                    builder.append((char) c);                   
                }
            }
        }
        catch (IOException e)
        {
            // very unlikely but we can just return an empty string if this does happen
            AcsLogUtil.logWarning(new AcsException(e));
            // On a read error any partial content is discarded and an empty string is returned;
            // the finally block still closes the stream.
            return ""; //$NON-NLS-1$   
        }  
        finally
        {
            if (null != inputStream)
            {
                try
                {
                    inputStream.close();
                }
                catch (Exception e)
                {
                    // closing filestream can throw an exception but its okay
                }  
            }
        }
        
        return builder.toString();
    } 

    public static ImageIcon getServerIcon1()
    {
        // gets the server image icon
        return getImageIcon(IMAGE_SERVER);
    }    
    


    public static ImageIcon getLogo()
    {
        // gets the 32x32 logo icon
        return getImageIcon(IMAGE_LOGO_32x32);
    }    

    /**
     * @return the build attributes from <code>acsmain.jar</code>.
     * @throws IOException in rare circumstances.
     */
    static public Attributes getBuildAttributes()
    throws IOException
    {
        return getBuildAttributes(null);
    }
    
    /**
     * @param p_jarName is the name of the jar from which to read the build info (e.g., acsmain.jar); 
     * if this is <code>null</code> then <code>acsmain.jar</code> will be used.
     * @return the build attributes from <code>acsmain.jar</code>.
     * @throws IOException in rare circumstances.
     */
    static public Attributes getBuildAttributes(String p_jarName)
    throws IOException
    {      
        JarInputStream jarInput   = null;

        try
        {
            // A null or empty jar name falls back to acsmain.jar, resolved through the class
            // loader as a resource.
            jarInput = new JarInputStream(AcsClassloader.getClassLoader().getResourceAsStream(AcsStringUtil.isValidNonEmptyString(p_jarName) ? p_jarName : "acsmain.jar")); //$NON-NLS-1$
            // Any failure from here on, including a missing jar or missing manifest, is caught
            // below and turns into empty Attributes rather than an exception.
            Attributes rc = jarInput.getManifest().getMainAttributes();
            
            // add .3 to each version
            if( AcsEnvironment.INSTANCE.isTestfixVersion() )
            {
                rc.putValue("Specification-Version", TESTFIX_ + rc.getValue("Specification-Version") + ".3"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else 
            {
                rc.putValue("Specification-Version", rc.getValue("Specification-Version") + ".3");
            }
            
            return rc;
        }
        catch (Exception e) 
        {
            AcsLogUtil.logSevere(e);
            // Callers get an empty, non-null Attributes object on any error, so lookups on it
            // return null.
            return new Attributes(); 
        }
        finally 
        { 
            if (null != jarInput) 
            {
                // An IOException from close propagates out of the method even after a value has
                // been returned above.
                jarInput.close(); 
            }
        }       
    }
    
    /**
     * @return the URL of the java krb.conf login configuration file, or null if it is not in the jar
     */
    public static URL getSunKerbLoginConfFile()
    {
        URL configURL = null;
        
        configURL = getResource(m_resourcesDir + "/" + "krb.conf"); //$NON-NLS-1$ //$NON-NLS-2$
        
        return(configURL); 
    }

    /**
     * @return non-null, but possibly empty, collection of CWB_VERSION files contained in the jar with contents they contain
     */
    public static Collection<AcsPair<URL, String>> getVersions()
    {
        Collection<AcsPair<URL, String>> rc = new ArrayList<AcsPair<URL, String>>();
        
        // Version files are looked up under mrm_resources, while build-date files below are looked
        // up at the class path root.
        for (URL url : getResources(m_resourcesDir + "/" + "CWB_VERSION")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            rc.add(new AcsPair<URL, String>(url, getFileContents(url)));
        }
        
        return rc;
    } 
    
    /**
     * @return non-null, but possibly empty, collection of CWB_BUILDDATE files contained in the jar with contents they contain
     */
    public static Collection<AcsPair<URL, String>> getBuildDates()
    {
        Collection<AcsPair<URL, String>> rc = new ArrayList<AcsPair<URL, String>>();
        
        for (URL url : getResources("CWB_BUILDDATE")) //$NON-NLS-1$
        {
            rc.add(new AcsPair<URL, String>(url, getFileContents(url)));
        }
        
        return rc;
    } 
    
    /**
     * @param p_fileNameWithExtension
     * @return the <code>ImageIcon</code>, or null if the requested icon is not in the mrm_resources/icons directory.
     */
    public static ImageIcon getIconFromMrmResourcesIcons(String p_fileNameWithExtension)
    {
        URL url = getResource(m_resourcesDir + "/icons/" + p_fileNameWithExtension); //$NON-NLS-1$
        return null == url ? null : new ImageIcon(url);
    }   

    /**
     * @return 16x16 help icon
     */
    public static Icon get16x16HelpIcon()
    {
        return getImageIcon(IMAGE_HELP_16x16);
    }    

    /**
     * @return 24x24 help icon
     */
    public static Icon get24x24HelpIcon()
    {
        return getImageIcon(IMAGE_HELP_24x24);
    }  
    
    /**
     * @return the animated busy icon.
     */
    public static ImageIcon getAcsBusyIcon()
    {
        return getIconFromMrmResourcesIcons(IMAGE_BUSY_ANIMATION);
    }

    /**
     * @param p_locale
     * @param p_html
     * @return <code>URL</code> of the license in the requested locale and type; but the language might be <code>en</code> if the
     * locale is not supported.
     */
    public static URL getLicense(Locale p_locale, boolean p_html)
    {
        String extension = p_html ? "html" : "txt"; //$NON-NLS-1$ //$NON-NLS-2$
        String infix = p_html ? "" : "LA_"; //$NON-NLS-1$ //$NON-NLS-2$
        // For Locale.FRENCH with p_html false this builds "License/LA_fr.txt"; with p_html true it
        // builds "License/fr.html".
        String localeim = String.format("License/%s%s.%s", infix, p_locale.getLanguage(), extension); //$NON-NLS-1$
        String en = String.format("License/%s%s.%s", infix, "en", extension); //$NON-NLS-1$ //$NON-NLS-2$
        URL rc = getResource(localeim);
        // Falls back to the English file of the same type; returns null when that is also absent.
        return null == rc ? getResource(en) : rc; 
    }
    
}
