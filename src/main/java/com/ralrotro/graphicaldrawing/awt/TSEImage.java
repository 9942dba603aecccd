package com.ralrotro.graphicaldrawing.awt;

import com.ralrotro.graphicaldrawing.image.fc;
import com.ralrotro.util.TSSystem;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * Represents an image as a resource identifier and a graphical
 * <code>Image</code> object. The getResource() returns the name,
 * and the getImage() method returns the Image object itself.
 * <p>
 * Thie image can also be constructed from an <code>Image</code> object, but the
 * getResource() returns null if no name is provided.
 * 
 */
public class TSEImage
  implements Serializable
  {
  /**
   * Image tracker.
   */
  static MediaTracker 
    tracker = new MediaTracker(new Component(){});

  /**
   * Flag determining whether a relative paths should be used.
   */
  private static boolean
    useRelativePaths = true;  

  /**
   * This class is set by the application to be used for loading images.
   */
  static Class
    loaderClass = TSEImage.class;  

  /**
   * A graphical object representing the image.
   */
  transient Image 
    image;

  /**
   * The image type.
   */
  public transient String
    imageType;

  /**
   * GIF Extension
   */
  public static final String 
    GIF_EXTENSION = "gif";

  /**
   * JPEG extension.
   */
  public static final String 
    JPEG_EXTENSION = "jpg";

  /**
   * JPG extension.
   */
  public static final String 
    JPG_EXTENSION = "jpg";

  /**
   * The name of the resource.
   */
  String
    resource;

  /**
   * The name of the URL.
   */
  URL
    url;

  /**
   * Determines is the image is animated.
   */
  boolean
    isAnimated;

  /**
   * Maximum time for loading an image.
   */
  private static int
    maximumImageLoadingTime = 60000;


  /**
   * Creates an empty <code>TSEImage</code>.
   */
  public TSEImage()
    {
    }


  /**
   * Creates an image from the given <code>Image</code> object and its
   * resource name.
   * 
   * @param image The <code>Image</code> object.
   * @param resource The resource name.
   */
  public TSEImage(Image image, String resource)
    {
    // This constructor does not load anything; the image is used exactly as given.
    this.image = image;
    this.resource = resource;

    // imageType is the text after the last dot, for example "gif" for "icons/a.gif", or the whole
    // name when there is no dot; a null resource throws NullPointerException.
    imageType = this.resource.substring(this.resource.lastIndexOf('.') + 1);
    }


  /**
   * Creates an image from the given resource name.
   * 
   * @param resource The resource.
   */
  public TSEImage(String resource)
    {
    // Backslashes become forward slashes so Windows-style names work with class resource lookup.
    this.resource = resource.replace('\\', '/');;

    // The image is null when loading failed, but the instance is still created.
    image = TSEImage.loadImage(this.resource);

    imageType = this.resource.substring(this.resource.lastIndexOf('.') + 1);
    }


  /**
   * Creates an image from the given resource name.
   * 
   * @param loaderClass The loader class.
   * @param resource The resource name.
   */
  public TSEImage(Class loaderClass, String resource)
    {
    this.resource = resource.replace('\\', '/');

    image = TSEImage.loadImage(loaderClass, this.resource);

    imageType = this.resource.substring(this.resource.lastIndexOf('.') + 1);
    }

  /**
   * Initializes a new instance of an image from the given
   * <code>TSEImage</code> instance.
   * 
   * @param tseImage The source <code>TSEImage</code> instance.
   */
  public TSEImage(
    TSEImage tseImage)
    {
    image = tseImage.image;
    resource = tseImage.resource;
    url = tseImage.url;
    imageType = tseImage.imageType;
    // Copies the same Image reference, so both instances share one image.
    isAnimated = tseImage.isAnimated();
    }

  /**
   * Creates an image from the given image object.
   * 
   * @param image The <code>Image</code> object.
   */
  public TSEImage(Image image)
    {
    // Resource and imageType stay null, so toString falls back to the URL or the image itself.
    this.image = image;
    }


  /**
   * Creates an image from the given URL name.
   */
  public TSEImage(URL url)
    {
    this.url = url;
    try
      {
      // Any failure is reported and leaves image or imageType null instead of propagating.
      image = loadImage(this.url);
      imageType = this.url.toString().substring(this.url.toString().lastIndexOf('.') + 1);
      }
    catch (Exception e)
      {
      TSSystem.printException(e, 2);
      }
    }


  /**
   * Loads the image with the given URL, and attaches it to the global tracker.
   * The method waits for that image to load before returning.
   *
   * @param resourceURL URL of the resource to be loaded.
   * @return the loaded image, or null if the image could not be loaded, which
   * usually means that the image is corrupt.
   */
  @SuppressWarnings("deprecation")
  public static Image loadImage(URL resourceURL)
    {
    Image
      tempImage = Toolkit.getDefaultToolkit().getImage(resourceURL);

    boolean
      errored = false;

    if (tempImage != null)
      {
      try
        {
        // Every loader uses tracker ID 0 on one shared static tracker, and the image is removed
        // again after the wait.
        tracker.addImage(tempImage, 0);
        // The wait is bounded by the configurable timeout; an image still loading after it is
        // returned as is, not marked as errored.
        tracker.waitForID(0, getMaximumImageLoadingTime());
        if (tracker.isErrorID(0))
          {
          errored = true;
          }

        // Skipped when waitForID throws, so the image can stay registered with the tracker.
        tracker.removeImage(tempImage);
        }
      catch (Exception exception)
        {
        tempImage = null;
        }
      }

    if (errored)
      {
      tempImage = null;
      }

    return tempImage;
    }


  /**
   * Loads the image with the given resource name, and attaches it to the global tracker.
   *
   * @param resource The name of the resource to be loaded.
   * @return The loaded image, or  <code>null</code> if the image could not be
   * loaded, which could be because when the image is corrupt.
   */
  public static Image loadImage(String resource)
    {
      return loadImage(getLoaderClass(), resource);
    }


  /**
   * Loads the image with the given resource name, and attaches it to the global tracker.
   *
   * @param loaderClass The class which should be used for loading the image
   * (in other words, getResourceAsStream will be invoked from an instance of this
   * class).
   * @param resource The name of the resource to be loaded.
   * @return The loaded image, or  <code>null</code> if the image could not be
   * loaded, which could be because when the image is corrupt.
   */
  @SuppressWarnings("deprecation")
  public static Image loadImage(Class loaderClass, String resource)
    {
    Image 
      tempImage;

    boolean
      errored = false;

    try
      {
      InputStream
        imageStream = loaderClass.getResourceAsStream(resource);

      // When the loader class cannot find the resource, the name is tried as a file path through
      // the Toolkit.
      if (imageStream != null)
        {
        tempImage = getImage(imageStream);
        // The stream is closed only on the success path; an exception in getImage leaves it open.
        imageStream.close();
        }
      else
        {
        // The Toolkit loads lazily and may return an image that later fails, which the tracker
        // check below detects.
        tempImage = Toolkit.getDefaultToolkit().getImage(resource);
        }

      if (tempImage != null)
        {
        tracker.addImage(tempImage, 0);
        tracker.waitForID(0, getMaximumImageLoadingTime());
        if (tracker.isErrorID(0))
          {
          errored = true;
          }

        tracker.removeImage(tempImage);
        }
      }
    catch (Exception e)
      {
      tempImage = null;
      }

    if (errored)
      {
      tempImage = null;
      }

    return tempImage;
    }


  /**
   * Loads the image with the given stream.
   *
   * @param inputStream The stream containing the resource loaded
   * @return The loaded image, or <code>null</code> if the image could not be loaded,
   * which usually means that the image resource is corrupt.
   */
  @SuppressWarnings("deprecation")
  public static Image loadImage(InputStream inputStream)
    {
    Image 
      tempImage = null;

    boolean
      errored = false;

    try
      {
      if (inputStream != null)
        {
        tempImage = getImage(inputStream);
        inputStream.close();
        }

      if (tempImage != null)
        {
        tracker.addImage(tempImage, 0);
        tracker.waitForID(0, getMaximumImageLoadingTime());
        if (tracker.isErrorID(0))
          {
          errored = true;
          }

        tracker.removeImage(tempImage);
        }
      }
    catch (Exception e)
      {
      tempImage = null;
      }

    if (errored)
      {
      tempImage = null;
      }

    return tempImage;
    }


  /**
   * Reads the available bytes of the given stream and creates an image from them.
   *
   * @return The created image, or <code>null</code> if the image could not be created,
   * which usually means that the images resource is corrupt.
   */
  public static Image getImage(InputStream inputStream)
    {
    Image 
      tempImage;

    try
      {
      byte[] 
        buff = null;

      int
        buff_len = 0,
        data_len = 0,
        avail_len = inputStream.available();

      // Reads until available() reports 0, so a stream that has no bytes available yet stops early
      // and the image comes out short.
      while (avail_len > 0)
        {
        // The buffer grows by at least 1024 bytes or to the needed size, whichever is larger; for
        // example, 0 bytes held with 300 available gives 1024.
        if( (data_len + avail_len) > buff_len )
          {
          byte[] 
            temp = new byte[ Math.max( buff_len + 1024, data_len + avail_len) ];

          if (buff != null)
            {
            System.arraycopy(buff, 0, temp, 0, data_len);
            }
          buff = temp;

          buff_len = buff.length;
          }

        int
          data_read = inputStream.read(buff, data_len, avail_len);

        // A read of -1 means end of stream even when available() was positive.
        if (data_read < 0)
          {
          break;
          }

        data_len += data_read;

        avail_len = inputStream.available();
        }

      // The bytes are trimmed to the exact length read, because createImage decodes the whole
      // array.
      byte 
        data[] = new byte[data_len];

      System.arraycopy(buff, 0, data, 0, data_len); 

      // An empty stream gives a zero-length array, so the Toolkit produces an image that fails
      // during tracking.
      tempImage = Toolkit.getDefaultToolkit().createImage(data);
      }
    catch (Exception e)
      {
      tempImage = null;
      }

    return tempImage;
    }


  /**
   * Returns the image object.
   *
   * @return The image object.
   */
  public Image getImage()
    {
    return image;
    }


  /**
   * Sets the image.
   *
   * @param image The image to set.
   */
  public void setImage(Image image)
    {
    this.image = image;
    }


  /**
   * Returns the image resource name.
   *
   * @return The image resource name.
   */
  public String getResource()
    {
    return resource;
    }


  /**
   * Returns the image URL.
   *
   * @return The image URL
   */
  public URL getURL()
    {
    return url;
    }


  /**
   * Sets whether or not relative paths should be used.
   *
   * @param useRelativePath The flag for using relative paths.
   */
  public static void setUseRelativePaths(boolean useRelativePath)
    {
    TSEImage.useRelativePaths = useRelativePath;
    }


  /**
   * Returns flag indicating whether or not relative paths should be used.
   *
   * @return The flag for using relative paths.
   */
  public static boolean getUseRelativePaths()
    {
    return useRelativePaths;
    }


  /**
   * Checks the path and returns the path that is modified if necessary for relative path
   * issues.
   *
   * @param path The path.
   * @return The new path.
   */
  public static String checkPath(String path)
    {
    String
      newPath = path;

    // Only paths not already under "images" are rewritten, and only while the relative-path flag
    // is on.
    if ((path != null)                  &&
         getUseRelativePaths()          &&
      !(path.startsWith("images")))
      {
      int
        slashIndex = path.lastIndexOf('/');

      // Keeps only the file name, for example "a/b/c.gif" becomes "images/c.gif"; a name with no
      // slash is kept whole.
      newPath = 
        new StringBuffer().append("images/").append(path.substring(slashIndex + 1)).toString();
      }

    return newPath;
    }


  /**
   * Sets the image resource name.
   *
   * @param resource The image resource name.
   */
  public void setResource(String resource)
    {
    this.resource = resource;
    }


  /**
   * Returns the <code>Class</code> object used for loading images.
   *
   * @return The <code>Class</code> object used for loading images.
   */
  public static Class getLoaderClass()
    {
    return loaderClass;
    }


  /**
   * Sets the <code>Class</code> object that SHOULD be used by this class
   * when attempting to load image resources.
   *
   * @param loaderClass The class object.
   */
  public static void setLoaderClass(Class loaderClass)
    {
    TSEImage.loaderClass = loaderClass;
    }

  /**
   * Returns the string representation of this image.
   *
   * @return The string representation of this image.
   */
  public String toString()
    {
    String
      str = getResource();

    if (str == null)
      {
      if (getURL() != null)
        {
        str = getURL().toString();
        }
      else
        {
        // Throws NullPointerException when resource, url and image are all null.
        str = getImage().toString();
        }
      }

    return str;
    }


  /**
   * Returns <code>true</code> if the given object is equal to this object
   * else <code>false</code>.
   *
   * @return <code>true</code> if the given object is equal to this object
   * else <code>false</code>.
   */
  public boolean equals(Object obj)
    {
    boolean
      equals = false;

    if (obj instanceof TSEImage)
      {
      // Equality depends on the image only; resource, URL and type are ignored, so hashCode uses
      // the image alone to match.
      equals = 
        TSSystem.equals(getImage(), ((TSEImage)obj).getImage());
      }

    return equals;
    }


  /**
   * Returns the hashcode.
   *
   * @return The hashcode.
   */
  public int hashCode()
    {
    int
      code = 0;

    if (getImage() != null)
      {
      code = getImage().hashCode();
      }

    return code;
    }

  /**
   * Gets the image type.
   * 
   * @return The image type.
   */
  public String getImageType()
    {
    return imageType;
    }

  /**
   * Sets the image type.
   * 
   * @param imageType The image type.
   */
  public void setImageType(
    String imageType)
    {
    this.imageType = imageType;
    }

  /**
   * Sets whether the image is animated.
   *
   * @param isAnimated <code>true</code> if the image is animated otherwise
   * <code>false</code>.
   */
  public void setAnimated(
    boolean isAnimated)
    {
    this.isAnimated = isAnimated;
    }

  /**
   * Indicates whether the image is animated.
   *
   * @return <code>true</code> if the image is animated otherwise <code>false</code>.
   */
  public boolean isAnimated()
    {
    return isAnimated;
    }
  /**
   * Returns maximum timeout for loading the image in milliseconds. Default value is 60000 milliseconds.
   *
   * @return Maximum timeout for loading the image.
   */  
  public static int getMaximumImageLoadingTime()
    {
    return maximumImageLoadingTime;
    }
  /**
   * Sets maximum timeout for loading the image in milliseconds. Default value is 60000 milliseconds.
   *
   * @param maximumImageLoadingTime Maximum timeout for loading the image.
   */  
  public static void setMaximumImageLoadingTime(int maximumImageLoadingTime)
    {
    TSEImage.maximumImageLoadingTime = maximumImageLoadingTime;
    }

  /**
   * Handles the serialization of this <code>TSEImage</code> object.
   *
   * @param objectOutputStream The object output stream.
   * @exception IOException Indicates that the image cannot be serialized.
   */
  private void writeObject(ObjectOutputStream objectOutputStream) 
    throws IOException 
    {
    // The image and imageType fields are transient, so they are written after the default fields
    // through the container.
    objectOutputStream.defaultWriteObject();
    fc 
      fileContainer = new fc();
    fileContainer.a(getImage());
    // Write order must match the read order in readObject: image first, then type.
    fileContainer.a(getImageType());
    objectOutputStream.writeObject(fileContainer);
    }


  /**
   * Reads the serialized data to reconstruct the image object.
   *
   * @param objectInputStream The input stream to read.
   * @exception IOException Indicates that the image cannot be deserialized.
   */
  private void readObject(ObjectInputStream objectInputStream) throws IOException
    {
    try
      {
      // The default fields are restored first, mirroring writeObject.
      objectInputStream.defaultReadObject();

      fc
        fileContainer = (fc)objectInputStream.readObject();

      setImage((fileContainer.a()));
      setImageType(fileContainer.b());
      }
    catch(ClassNotFoundException ex)
      {
      // ignored: the image stays unset
      }

    }


  } // end class TSEImage
