package com.ralrotro.application.swing.dialog;

import com.ralrotro.util.TSSystem;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Class TSFileFilter. Class extension of FileFilter. Sets the FileFilter
 * description and extension.
 * 
*/
public class TSFileFilter extends FileFilter implements java.io.FileFilter
{

  /** The extension name for a given file path name. */
  String extension;

  /** The description name for a given file path name. */
  String description;

  /**
   * Constructor for the TSFileFilter class.
   *
   *
   * @param ext
   *                 - the file's extension name.
   * @param desc
   *                 - the file's description name.
   */
  public TSFileFilter(String ext, String desc)
  {
    if (ext == null || desc == null)
      throw new IllegalArgumentException();
    extension = ext;
    description = desc;
  }

  /**
   * Test the file's extension name to see if it matches with a given
   * extension name.
   *
   *
   * @param f
   *                 - the given file.
   *
   * @return <code>true</code> if the file is a directory or its extension
   *         matches; <code>false</code> otherwise.
   */
  public boolean accept(File f)
  {
    if (f != null)
    {
      if (f.isDirectory())
      {
        return true;
      }
      // The comparison is case-sensitive against the lowercased extension of the file, so a filter
      // built with "GML" never matches a file.
      return extension.equals(getExtension(f));

    }
    return false; // no file given
  }

  /**
   * Gets the description of this filter.
   *
   *
   * @return the String description
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Gets the extension name for a given file's name.
   *
   *
   * @param f
   *                 - the file.
   *
   * @return the lower-case String extension, or null if there is none
   */
  public String getExtension(File f)
  {
    String ext = null;
    if (f != null)
    {
      String filename = f.getName();
      int i = filename.lastIndexOf('.');
      // A leading dot as in ".profile" or a trailing dot yields no extension.
      if (i > 0 && i < filename.length() - 1)
      {
        ext = filename.substring(i + 1).toLowerCase();
      }
    }
    return ext;
  }

  /**
   * Compares this file filter with the object given.
   *
   *
   * @param obj
   *                 - the object to compare to.
   *
   * @return <code>true</code> if the file filters match
   *         <code>false</code> otherwise.
   */
  public boolean equals(Object obj)
  {
    boolean equal = false;
    if (obj instanceof TSFileFilter)
    {
      TSFileFilter otherFilter = (TSFileFilter) obj;
      // Equality uses both extension and description, matching hashCode. Two filters differing
      // only in description are distinct.
      equal = TSSystem.equals(this.extension, otherFilter.extension) && TSSystem.equals(this.description, otherFilter.description);
    }
    return equal;
  }

  /**
   * Gets a hash code for this filter.
   *
   * @return the hash code computed from the extension and description.
   */
  public int hashCode()
  {
    int code = 0;
    if (extension != null)
    {
      code += extension.hashCode();
    }
    if (description != null)
    {
      code += description.hashCode();
    }
    return code;
  }

  /**
   * Gets the extension name for this TSFileFilter.
   *
   * @return the extension name for this TSFileFilter.
   */
  public String getExtension()
  {
    return extension;
  }
}
