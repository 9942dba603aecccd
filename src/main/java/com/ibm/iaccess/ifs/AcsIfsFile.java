/*
 * Wraps an IFS file as a row for a file table: the constructor reads the type flags, name, size,
 * modification time, system name, canonical path, ASP and an icon from the IFSFile once and stores
 * them in final fields. After that, the getters and getItemToRenderForColumn only return those
 * stored values. The order of the shared static header array matches the switch in
 * getItemToRenderForColumn. The ASP comes from IFSFile when requested, with AcsIfsFileAttributes
 * as the fallback. The icon is drawn into a new image, with an arrow painted over it for symbolic
 * links.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

/**
 * This class encapsulates a com.ibm.as400.access.IFSFile and makes it
 * displayable in an AcsTable by implementing getItemToRenderForColumn() as
 * well as exposing some IFSFile attributes in a convenient way, particularly the
 * column names that are used for files when displaying them.
 *
 */

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsIfsFile implements AcsTable.AcsTableDisplayable
{
   private static String translate(String key)
   {
      return __.___2(key);
   }

   /**
    * Header texts are translated once, when the class loads; their order (icon, name, size, last
    * modified) must match the column indexes handled in getItemToRenderForColumn.
    */
   private static String[] m_colNames = new String [] { translate(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON),
                                                translate(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME),
                                                translate(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE),
                                                translate(AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED) };

   /**
    * Index 3, and any other value outside 0 to 2 including negatives, falls through to the
    * last-modified value, so no index throws.
    */
   public Object getItemToRenderForColumn(int col)
   {
      switch (col)
      {
         case 0:
            return m_icon;
         case 1:
            return m_name;
         case 2:
            return m_size;
         default:
            return m_lastModifiedTableValue;
      }
   }

   /**
    * Returns the shared array itself, so a caller that writes into it changes the headers seen by
    * every table.
    */
   public static String[] getColumnNames() { return m_colNames; }

   /**
    * All reads from the server happen here, and later getters make no further calls. fetchAsp only
    * decides whether IFSFile.getASP is tried first; the attribute query below still runs whenever
    * the ASP is still 0.
    */
   public AcsIfsFile(IFSFile file, boolean fetchAsp) throws IOException, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, ObjectDoesNotExistException
   {
      m_file = file;

      m_isDirectory = m_file.isDirectory();
      m_isFile = m_file.isFile();
      m_isSymbolicLink = m_file.isSymbolicLink();

      // The three flags above are captured first; for a link the cached attributes are then
      // dropped, so the name, length and time read next are retrieved again rather than taken from
      // the cache.
      if (m_file.isSymbolicLink()) m_file.clearCachedAttributes();
      m_name = m_file.getName();

      // Size is shown in units of 1000 bytes, rounded down, with a floor of 1: 2500 bytes gives 2,
      // while 0 or 999 bytes gives 0, which is raised to 1.
      long size = m_file.length() / 1000;
      if (size <= 0) size = 1;
      m_size = size;

      // lastModified is in milliseconds since the epoch; the table renders the IfsLongDateTime
      // wrapper, not the Date.
      m_lastModified = new Date(m_file.lastModified());
      m_lastModifiedTableValue = new IfsLongDateTime(m_lastModified);
      m_system = m_file.getSystem().getSystemName();

      m_canPath = m_file.getCanonicalPath();

      int asp = 0;
      if (fetchAsp)
      {
         try
         {
            // Any failure is only logged at fine level and leaves asp at 0, which sends control to
            // the fallback below.
            asp = m_file.getASP();
         }
         catch (Exception e)
         {
            AcsLogUtil.logFine(e);
            asp = 0;
         }
      }

      // Zero here means fetchAsp was false, getASP failed, or it returned 0; the attribute query
      // is then tried, and a null result or any exception keeps 0.
      if (asp == 0)
      {
         try
         {
            Short shortAsp = new AcsIfsFileAttributes(m_file.getSystem(), m_canPath).getAsp();
            if (shortAsp != null)
            {
               asp = shortAsp.intValue();
            }
         }
         catch (Exception e)
         {
            AcsLogUtil.logFine(e);
            asp = 0;
         }
      }
      m_asp = asp;

      Icon icon = null;
      try
      {
         // Directories use the platform's icon for the local temp directory; files get the icon
         // registered for their extension.
         if (m_isDirectory)
         {
            icon = FileSystemView.getFileSystemView().getSystemIcon(new File(AcsFileUtils.getTempDirectoryName()));
         }
         else
         {
            icon = AcsGuiUtils.getIconForFileExtension((new AcsFile(m_name)).getFileExtension());
         }
      }
      catch (Exception e)
      {
         AcsLogUtil.logWarning(e);
         icon = null;
      }

      // Reached when the lookup threw or returned null; the bundled images keep icon non-null,
      // which the drawing below relies on.
      if (icon == null)
      {
         if (m_isDirectory)
            icon = AcsJarAccessor.getIconFromMrmResourcesIcons("closed_folder.gif"); //$NON-NLS-1$
         else
            icon = AcsJarAccessor.getIconFromMrmResourcesIcons("blank_document.gif"); //$NON-NLS-1$
      }

      // If the file is a symbolic link we don't just want the
      // icon for the underlying object, but we want the shortcut
      // arrow painted over it.

      BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
      // The base icon is drawn into a transparent ARGB image of the same size, so an overlay can
      // be painted on top of the copy.
      icon.paintIcon(null, bi.getGraphics(), 0, 0);

      if (m_file.isSymbolicLink())
      {
         Icon shortcutIcon = AcsJarAccessor.getIconFromMrmResourcesIcons("shortcutArrow.gif"); //$NON-NLS-1$
         shortcutIcon.paintIcon(null, bi.getGraphics(), 0, 0);
      }

      // getIconToolTip reads the flags through the getters, so it must run after they are assigned
      // above.
      m_icon = new AcsIfsIcon(bi.getScaledInstance(icon.getIconWidth(), icon.getIconHeight(), Image.SCALE_DEFAULT), getIconToolTip());
   }

   /**
    * Checks go from most to least specific, so a link to a directory matches before a plain link
    * or a plain directory; returns null when none of the flags is set.
    */
   private String getIconToolTip()
   {
      if ( isSymbolicLink() && isDirectory() )
         return translate(AcsMriKeys_ifs.ACSIFSICON_SYMBOLICLINK_DIRECTORY);
      if ( isSymbolicLink() && isFile() )
         return translate(AcsMriKeys_ifs.ACSIFSICON_SYMBOLICLINK_FILE);
      if ( isSymbolicLink() )
         return translate(AcsMriKeys_ifs.ACSIFSICON_SYMBOLICLINK);
      if ( isDirectory() )
         return translate(AcsMriKeys_ifs.ACSIFSICON_DIRECTORY);
      if ( isFile() )
         return translate(AcsMriKeys_ifs.ACSIFSICON_FILE);
      return null;
   }

   public IFSFile getFile() { return m_file; }
   public String getFileName() { return m_name; }

   public boolean isDirectory() { return m_isDirectory; }
   public boolean isFile() { return m_isFile; }
   public boolean isSymbolicLink() { return m_isSymbolicLink; }

   public String getSystemName() { return m_system; }

   public AcsIfsIcon getIcon() { return m_icon; }

   public String getCanonicalPath() { return m_canPath; }
   public int    getASP() { return m_asp; }

   private final IFSFile m_file;
   private final boolean m_isDirectory;
   private final boolean m_isFile;
   private final boolean m_isSymbolicLink;
   private final String m_name;
   private final long   m_size;
   private final Date m_lastModified;
   private final IfsLongDateTime m_lastModifiedTableValue;
   private final AcsIfsIcon m_icon;
   private final String m_system;
   private final String m_canPath;
   private final int m_asp;
}
