/*
 * Supplies the base-locale texts for the afxres key set as a fixed table of key and text pairs,
 * which the standard ResourceBundle machinery reads through getContents. The class has no logic of
 * its own. The first time a key is looked up, ListResourceBundle asks getContents for the table
 * and turns the pairs into a map. It answers getString and getObject from that map afterwards.
 * Java's construction order fills the field before any method can run, so the table is always
 * complete when that first lookup happens.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_afxres;

import java.util.ListResourceBundle;

/**
 * English texts for the afxres keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_afxres extends ListResourceBundle
{
   /**
    * Each row is one pair: the key constant in column 0 and its English text in column 1.
    * ListResourceBundle casts column 0 to String and throws NullPointerException for a null key or
    * value, so every key constant must be a non-null String. Row order has no effect on lookup. A
    * key listed twice keeps only its later text, because the rows are put into a map in order.
    * Different keys may share a text, as the file and archive "No error occurred." rows do.
    * Placeholders such as %1$s use java.util.Formatter positional syntax, so String.format("Save
    * changes to %1$s?", "a.txt") gives "Save changes to a.txt?". A doubled backslash in the source
    * stores a single backslash, so "\\n" here is two characters, backslash and n, not a line
    * break. The comma after the last row is legal initializer syntax and adds no empty row.
    */
   private final Object[][] m_contents =
   {
     {CwbMriKeys_afxres.AFX_IDS_OPENFILE, "Open"},
     {CwbMriKeys_afxres.AFX_IDS_SAVEFILE, "Save As"},
     {CwbMriKeys_afxres.AFX_IDS_ALLFILTER, "All Files (*.*)"},
     {CwbMriKeys_afxres.AFX_IDS_UNTITLED, "Untitled"},
     {CwbMriKeys_afxres.AFX_IDS_ABOUT, "About %1$s\\205"},
     {CwbMriKeys_afxres.AFX_IDS_MEMORY_EXCEPTION, "Out of memory."},
     {CwbMriKeys_afxres.AFX_IDS_NOT_SUPPORTED_EXCEPTION, "An unsupported operation was attempted."},
     {CwbMriKeys_afxres.AFX_IDS_RESOURCE_EXCEPTION, "A required resource was unavailable."},
     {CwbMriKeys_afxres.AFX_IDS_USER_EXCEPTION, "An unknown error has occurred."},
     {CwbMriKeys_afxres.AFX_IDP_INVALID_FILENAME, "Invalid filename."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_OPEN_DOC, "Failed to open document."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_SAVE_DOC, "Failed to save document."},
     {CwbMriKeys_afxres.AFX_IDP_ASK_TO_SAVE, "Save changes to %1$s?"},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_CREATE_DOC, "Failed to create empty document."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_TOO_LARGE, "The file is too large to open."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_START_PRINT, "Could not start print job."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_LAUNCH_HELP, "Failed to launch help."},
     {CwbMriKeys_afxres.AFX_IDP_INTERNAL_FAILURE, "Internal application error."},
     {CwbMriKeys_afxres.AFX_IDP_COMMAND_FAILURE, "Command failed."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_MEMORY_ALLOC, "Insufficient memory to perform operation."},
     {CwbMriKeys_afxres.AFX_IDP_GET_NOT_SUPPORTED, "Unable to read write-only property."},
     {CwbMriKeys_afxres.AFX_IDP_SET_NOT_SUPPORTED, "Unable to write read-only property."},
     {CwbMriKeys_afxres.AFX_IDP_UNREG_DONE, "System registry entries have been removed and the INI file (if any) was deleted."},
     {CwbMriKeys_afxres.AFX_IDP_UNREG_FAILURE, "Not all of the system registry entries (or INI file) were removed."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_INVALID_FORMAT, "Unexpected file format."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_INVALID_PATH, "%1$s\\nCannot find this file.\\nVerify that the correct path and file name are given."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_DISK_FULL, "Destination disk drive is full."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_ACCESS_READ, "Unable to read from %1$s, it is opened by someone else."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_ACCESS_WRITE, "Unable to write to %1$s, it is read-only or opened by someone else."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_IO_ERROR_READ, "An unexpected error occurred while reading %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_IO_ERROR_WRITE, "An unexpected error occurred while writing %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_INT, "Please enter an integer."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_REAL, "Please enter a number."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_INT_RANGE, "Please enter an integer between %1$s and %2$s."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_REAL_RANGE, "Please enter a number between %1$s and %2$s."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_STRING_SIZE, "Please enter no more than %1$s characters."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_RADIO_BUTTON, "Please select a button."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_BYTE, "Please enter an integer between 0 and 255."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_UINT, "Please enter a positive integer."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_DATETIME, "Please enter a date and/or time."},
     {CwbMriKeys_afxres.AFX_IDP_PARSE_CURRENCY, "Please enter a currency."},
     {CwbMriKeys_afxres.AFX_IDS_UNKNOWNTYPE, "Unknown Type"},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_NOTIFY, "%1$s\\nUnable to register document.\\nThe document may already be open."},
     {CwbMriKeys_afxres.AFX_IDP_NO_ERROR_AVAILABLE, "No error message is available."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_NONE, "No error occurred."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_GENERIC, "An unknown error occurred while accessing %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_NOT_FOUND, "%1$s was not found."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_BAD_PATH, "%1$s contains an invalid path."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_TOO_MANY_OPEN, "%1$s could not be opened because there are too many open files."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_ACCESS_DENIED, "Access to %1$s was denied."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_INVALID_FILE, "An invalid file handle was associated with %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_REMOVE_CURRENT, "%1$s could not be removed because it is the current directory."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_DIR_FULL, "%1$s could not be created because the directory is full."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_BAD_SEEK, "Seek failed on %1$s"},
     {CwbMriKeys_afxres.AFX_IDP_FILE_HARD_IO, "A hardware I/O error was reported while accessing %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_SHARING, "A sharing violation occurred while accessing %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_LOCKING, "A locking violation occurred while accessing %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_DISKFULL, "Disk full while accessing %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_FILE_EOF, "An attempt was made to access %1$s past its end."},
     {CwbMriKeys_afxres.AFX_IDS_UNNAMED_FILE, "an unnamed file"},
     {CwbMriKeys_afxres.AFX_IDP_ARCH_NONE, "No error occurred."},
     {CwbMriKeys_afxres.AFX_IDP_ARCH_GENERIC, "An unknown error occurred while accessing %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_ARCH_READONLY, "An attempt was made to write to the reading %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_ARCH_ENDOFFILE, "An attempt was made to access %1$s past its end."},
     {CwbMriKeys_afxres.AFX_IDP_ARCH_WRITEONLY, "An attempt was made to read from the writing %1$s."},
     {CwbMriKeys_afxres.AFX_IDP_ARCH_BADINDEX, "%1$s has a bad format."},
     {CwbMriKeys_afxres.AFX_IDP_ARCH_BADCLASS, "%1$s contained an unexpected object."},
     {CwbMriKeys_afxres.AFX_IDP_ARCH_BADSCHEMA, "%1$s contains an incorrect schema."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_MAPI_LOAD, "Unable to load mail system support."},
     {CwbMriKeys_afxres.AFX_IDP_INVALID_MAPI_DLL, "Mail system DLL is invalid."},
     {CwbMriKeys_afxres.AFX_IDP_FAILED_MAPI_SEND, "Send Mail failed to send message."},
     {CwbMriKeys_afxres.AFX_IDS_OCC_SCALEUNITS_PIXELS, "pixels"},
   };

   /**
    * ListResourceBundle calls this when it first builds its lookup map for an instance and does
    * not call it again for that instance. ResourceBundle.getBundle then caches the instance. A
    * change made to the array after that first lookup is therefore never seen by getString on that
    * instance.
    */
   @Override
   public Object[][] getContents()
   {
      // Hands back the field itself rather than a copy, so every caller shares this one array with
      // the bundle. Writing into it changes what later getContents calls return, but not the
      // lookup map already built from it.
      return m_contents;
   }
}
