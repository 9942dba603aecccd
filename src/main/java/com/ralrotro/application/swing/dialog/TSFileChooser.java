package com.ralrotro.application.swing.dialog;

import com.ralrotro.util.TSSystem;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.File;
import java.lang.reflect.Method;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Class TSFileChooser. Class extension of JFileChooser. Specifies the file
 * filter for selected file.
 * <p>
 * Also works around JFileChooser problems that occur in JVM 1.4.
 * <p>
 */
public class TSFileChooser extends JFileChooser {

  /** The {@code int} value that specifies whether this choice is cancelled or approved. */
  private int returnValue = JFileChooser.ERROR_OPTION;

  private boolean error;

  /**
   * Constructor.
   */
  public TSFileChooser() {
    // crashWorkaround always returns false, so error stays false after construction.
    error = crashWorkaround();
  }

  /**
   * Constructor.
   *
   * @param currentDirectory - the {@code File} object specifying the directory to
   *                         display.
   */
  public TSFileChooser(File currentDirectory) {
    super(currentDirectory);
    error = crashWorkaround();
  }

  /**
   * Constructor.
   *
   * @param currentDirectory - the {@code File} object specifying the directory to
   *                         display.
   * @param fsv              - the {@code FileSystemView} object.
   */
  public TSFileChooser(File currentDirectory, FileSystemView fsv) {
    super(currentDirectory, fsv);
    error = crashWorkaround();
  }

  /**
   * Constructor.
   *
   * @param fsv - the {@code FileSystemView} object.
   */
  public TSFileChooser(FileSystemView fsv) {
    super(fsv);
    error = crashWorkaround();
  }

  /**
   * Constructor.
   *
   * @param currentDirectoryPath - the {@code String} object specifying the path of the directory.
   */
  public TSFileChooser(String currentDirectoryPath) {
    super(currentDirectoryPath);
    error = crashWorkaround();
  }

  /**
   * Constructor.
   *
   * @param currentDirectoryPath - the {@code String} object specifying
   *                             the path of the directory.
   * @param fsv                  - the {@code FileSystemView} object.
   */
  public TSFileChooser(String currentDirectoryPath, FileSystemView fsv) {
    super(currentDirectoryPath, fsv);
    error = crashWorkaround();
  }

  /**
   * Set the "selected" file chosen by the user's input.
   *
   * @param file - the selected file.
   */
  public void setSelectedFileAndFilter(File file) {
    if (file != null) {
      FileFilter ff = getFilterForFile(file);
      if (ff != null) {
        setFileFilter(ff);
      }
      // The filter is chosen before the path is made absolute, since matching looks only at the
      // file name's extension.
      file = file.getAbsoluteFile();
    }

    setSelectedFile(file);
  }

  FileFilter getFilterForFile(File file) {
    FileFilter filters[] = getChoosableFileFilters();
    FileFilter currentFilter = null;
    FileFilter acceptAllFilter = getAcceptAllFileFilter();

    for (FileFilter element : filters) {
      FileFilter ff = element;
      // The accept-all filter is skipped so that a specific matching filter is preferred. The
      // first match in registration order wins, and null is returned when none matches.
      if (!ff.equals(acceptAllFilter) && ff.accept(file)) {
        currentFilter = ff;
        break;
      }
    }
    return currentFilter;
  }

  @Override
  public void setSelectedFiles(File[] selectedFiles) {
    // On JVM 1.4 a null selection is ignored rather than passed on.
    if (TSSystem.isJVM14() && selectedFiles == null) {
      return;
    }
    super.setSelectedFiles(selectedFiles);
  }

  @Override
  public void setSelectedFile(File file) {
    // Workaround for JVMs where setting the filter does not change
    // the extension of the selected file to reflect the
    // file type of the filter. When the selection is cleared,
    // the previously selected file name is kept with the
    // extension of the current filter.
    if (TSSystem.isJVM14()) {
      super.setSelectedFile(file);
      return;
    }
    // A directory never becomes the selection, and a null only clears it when the current filter
    // is not a TSFileFilter. Otherwise the previous name is kept with the filter's extension, so
    // "a.txt" under a "gml" filter becomes "a.gml" with no directory part.
    if (file == null || file.isDirectory()) {
      if (file == null && (getFileFilter() instanceof TSFileFilter)) {
        String modifiedFileName = null;
        File selectedFile = getSelectedFile();
        if (selectedFile != null) {
          String fileName = selectedFile.getName();
          int index = fileName.lastIndexOf('.');
          if (index != -1) {
            String filterExtension = fileName.substring(0, index);
            String newExtension = ((TSFileFilter) getFileFilter()).getExtension();
            modifiedFileName = new StringBuffer().append(filterExtension).append(".").append(newExtension).toString();
          } else {
            modifiedFileName = fileName;
          }
        }
        if (modifiedFileName != null) {
          super.setSelectedFile(new File(modifiedFileName));
        } else {
          super.setSelectedFile(file);
        }
      }
      return;
    }
    super.setSelectedFile(file);
  }

  /**
   * Returns the preferred size of this component.
   *
   * @return a {@code Dimension} object indicating this component's preferred size.
   */
  @Override
  public Dimension getPreferredSize() {
    Dimension prefSize = null;
    if (TSSystem.isJVM14orAbove()) {
      prefSize = super.getPreferredSize();
    } else {
      LayoutManager manager = getLayout();
      // Older JVMs compute the size directly from the layout manager.
      prefSize = manager.preferredLayoutSize(this);
    }
    return prefSize;
  }

  /**
   * Approves the selection and records the approve option as the result.
   */
  @Override
  public void approveSelection() {
    super.approveSelection();
    // The result is recorded after the superclass call so that showDialog can report which button
    // closed the dialog.
    returnValue = JFileChooser.APPROVE_OPTION;
  }

  /**
   * Cancels the selection and records the cancel option as the result.
   */
  @Override
  public void cancelSelection() {
    super.cancelSelection();
    returnValue = JFileChooser.CANCEL_OPTION;
  }

  /**
   * Pops up custom dialog window with the specified title at location.
   *
   * @param parent component to pop the dialog window at.
   * @param title  name of the dialog window.
   * @return an int value that specifies whether this choice is cancelled or approved.
   */
  @Override
  public int showDialog(Component parent, String title) {
    super.showDialog(parent, title);
    int ret = returnValue;
    // The result is reset so that a later dialog closed by other means reports ERROR_OPTION.
    returnValue = JFileChooser.ERROR_OPTION;
    return ret;
  }

  /**
   * Solution to the crash problem. Application in JDK14 can't use new file chooser.
   * 
   * @return always false.
   */
  private boolean crashWorkaround() {
    error = false;
    if (TSSystem.isJVM14()) {      
      // Loops while error is set, so it repeats until no shortcut folder returns a null icon. If
      // that never happens, this does not return.
      do {        
        try {
          // FileChooser crash in jdk 1.4 when using custom icons
          Class<?> shellFolderClass = Class.forName("sun.awt.shell.ShellFolder");

          Method getFolders = shellFolderClass.getMethod("get", new Class<?>[] { String.class });
          Method get2DIcon = shellFolderClass.getMethod("getIcon", new Class<?>[] { boolean.class });

          File[] list = (File[])getFolders.invoke(null, new Object[] { "fileChooserShortcutPanelFolders" });

          for (int i = 0; i < list.length; i++) {            
            if (list[i].getClass().isInstance(shellFolderClass)) {
              Object nullVal = get2DIcon.invoke(list[i], new Object[] { Boolean.TRUE });
              if (nullVal == null) {
                error = true;
                break;
              }
            }
          }
        } catch (Exception e) {
          // Reflection failures are logged and end the loop unless error was already set.
          TSSystem.printException(e, 2);
        }
      } while (error);
    }
    return false;
  }
}
