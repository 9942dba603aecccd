/*
 * Runs the program's backup and restore plugins through AcsCli, each test with a home folder of
 * its own, and uses the cfg plugin to create, delete and list systems around them. A backed-up
 * system must come back after deletion, including from an archive that has an entry for every
 * folder. A missing file, and file and url given together, must each be reported.
 */
package com.ibm.iaccess.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class AcsBackupRestoreIT
{
  @Test
  public void restoreGivesBackTheBackedUpSystems() throws Exception
  {
    final AcsCli cli = new AcsCli("backup");
    // The archive lives in the run's home folder, which AcsCli empties first, so no archive from
    // an earlier run is found.
    final File zip = new File(cli.home, "settings-backup.zip");
    cli.run("/plugin=cfg", "/system=kept.local", "/userid=bob");
    final AcsCli.Result backup = cli.run("/plugin=backup", "/file=" + zip);
    // Each result's text serves as the message of a failed assertion, giving the exit code and the
    // program's output.
    assertTrue(backup.toString(), zip.isFile());

    cli.run("/plugin=cfg", "/system=kept.local", "/del");
    // Confirms the delete took effect, so the later listing proves the restore worked and not that
    // a system was left over.
    assertFalse(cli.run("/plugin=cfg", "/list").out.contains("kept.local"));

    final AcsCli.Result restore = cli.run("/plugin=restore", "/file=" + zip);
    final AcsCli.Result list = cli.run("/plugin=cfg", "/list");
    assertTrue(restore + "\n" + list, list.out.contains("kept.local"));
    assertTrue(list.toString(), list.out.contains("bob"));
  }

  @Test
  public void restoreOfAnArchiveWithFolderEntriesGivesBackTheSystems() throws Exception
  {
    final AcsCli cli = new AcsCli("restore-folders");
    final File zip = new File(cli.home, "settings-backup.zip");
    final File withFolders = new File(cli.home, "with-folders.zip");
    cli.run("/plugin=cfg", "/system=kept.local", "/userid=bob");
    cli.run("/plugin=backup", "/file=" + zip);
    // the same archive as a zip tool writes it, each folder with an entry of its own
    try (ZipFile in = new ZipFile(zip); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(withFolders))) {
      final Set<String> folders = new HashSet<String>();
      for (ZipEntry e : Collections.list(in.entries())) {
        // Visits every slash in the entry name: for a/b/c the prefixes a/ and a/b/ are added in
        // turn. The set writes each folder entry only once, because ZipOutputStream rejects a
        // duplicate entry name.
        for (int i = e.getName().indexOf('/'); i >= 0; i = e.getName().indexOf('/', i + 1))
          if (folders.add(e.getName().substring(0, i + 1)))
            out.putNextEntry(new ZipEntry(e.getName().substring(0, i + 1)));
        // The file's own entry follows its folders and its bytes are copied unchanged. Closing the
        // output at the end of the try writes the archive's central directory.
        out.putNextEntry(new ZipEntry(e.getName()));
        in.getInputStream(e).transferTo(out);
      }
    }

    cli.run("/plugin=cfg", "/system=kept.local", "/del");
    final AcsCli.Result restore = cli.run("/plugin=restore", "/file=" + withFolders);
    final AcsCli.Result list = cli.run("/plugin=cfg", "/list");
    assertTrue(restore + "\n" + list, list.out.contains("kept.local"));
  }

  @Test
  public void restoreOfMissingFileFails() throws Exception
  {
    final AcsCli cli = new AcsCli("restore-missing");
    final AcsCli.Result r = cli.run("/plugin=restore", "/file=" + new File(cli.home, "none.zip"));
    // A restore of a file that does not exist must not print MSGGEN002, which the ping tests pair
    // with success, and must name the file.
    assertFalse(r.toString(), r.out.contains("MSGGEN002"));
    assertTrue(r.toString(), r.out.contains("none.zip"));
  }

  @Test
  public void fileAndUrlTogetherAreRejected() throws Exception
  {
    // /file and /url are given together, which the test expects to be reported with MSGCLS001;
    // neither file has to exist.
    final AcsCli.Result r = new AcsCli("restore-both").run("/plugin=restore", "/file=a.zip", "/url=file:/tmp/a.zip");
    assertTrue(r.toString(), r.out.contains("MSGCLS001"));
  }
}
