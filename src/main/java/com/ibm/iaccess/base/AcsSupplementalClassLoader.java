/*
 * A class loader over a set of jar locations, with the product class loader as parent, so under
 * the usual parent-first delegation classes are looked up there first. Every URL that does not
 * name a plain file, such as a resource inside another jar, is first copied into a temporary jar
 * file, so the loader reads local files. The File and String constructors convert their arguments
 * to URLs and funnel into the URL constructor. The static factory combines an embedded jar
 * resource with external jar files.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsSupplementalClassLoader extends URLClassLoader
{

  public AcsSupplementalClassLoader(URL ... urls)
  {
    super(getFileizedURLArray(urls), AcsUtilities.getProductClassLoader());
    AcsLogUtil.logFine("Created " + getClass().getSimpleName() + " from URLS: " + Arrays.toString(urls));
  }

  private static URL[] getFileizedURLArray(URL[] urls)
  {
    // Entries are replaced in a copy, so the caller's array is not altered.
    URL[] fileizedUrlArray = Arrays.copyOf(urls, urls.length);
    
    for (int i = 0; i < fileizedUrlArray.length; ++i)
    {
      URL u = fileizedUrlArray[i];
      try
      {
        // fails if the URL does not denote a plain file
        new File(u.toURI());
      }
      catch (Exception e)
      {
        // not a plain file: copy its content to a temporary jar file and use that instead
        try 
        {
          AcsFile file = AcsFileUtils.createTempFile("jar");
          AcsFileUtils.copyFile(u, file);
          fileizedUrlArray[i] = file.toURL();
        }
        catch (IOException e1)
        {
          // If copying fails, the original URL stays in that slot after the error is logged.
          AcsLogUtil.logSevere(e1);
        }
      }
    }
    
    return fileizedUrlArray;
  }

  public AcsSupplementalClassLoader(File ... files)
  {
    this(getURLArrayFromFileArray(files));
  }
  
  public AcsSupplementalClassLoader(String ... files)
  {
    this(getFileArrayFromStringArray(files));
  }

  private static File[] getFileArrayFromStringArray(String[] filenames)
  {
    File[] files = new File[filenames.length];
    for (int i = 0; i < filenames.length; ++i)
    {
      files[i] = new AcsFile(filenames[i]);
    }
    return files;
  }

  private static URL[] getURLArrayFromFileArray(File[] files)
  {
    URL[] urls = new URL[files.length]; 
    for (int i = 0; i < files.length; ++i)
    {
      File file = files[i];
      try
      {
        urls[i] = AcsFile.fromFile(file).toURL();
      }
      catch (MalformedURLException e)
      {
        // A file whose URL cannot be formed leaves a null slot in the array passed on to the URL
        // constructor.
        AcsLogUtil.logSevere(e);
      }
    }
    return urls;
  }
  
  public static AcsSupplementalClassLoader generateFromProductJarFileAndExternalJars(
      String embeddedJarResourceName, File... externalJarFiles)
  {
    List<URL> urlList = new LinkedList<URL>();
    if (null != embeddedJarResourceName)
    {
      // The resource is looked up through the product class loader. A null name, a missing
      // resource or a null external file is skipped rather than failing, so the loader may end up
      // with no URLs at all.
      URL url = AcsUtilities.getProductClassLoader().getResource(embeddedJarResourceName);
      if ( null != url )
      {
        urlList.add(url);
      }
    }
    
    for (File jarFile : externalJarFiles)
    {
      if ( null != jarFile)
      {
        try
        {
          urlList.add(AcsFile.fromFile(jarFile).toURL());
        }
        catch (MalformedURLException e)
        {
          AcsLogUtil.logWarning(e);
        }
      }
    }
    
    return new AcsSupplementalClassLoader(urlList.toArray(new URL[0]));
  }
}
