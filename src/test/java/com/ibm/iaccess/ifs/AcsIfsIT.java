/*
 * Runs the file browser's list, upload, download, copy, new folder, rename, delete and properties
 * jobs against a local folder tree that serves as the host's file system. Before each test, setUp
 * wipes and recreates the host and PC folders, points the host root property at the host folder,
 * and opens an AS400 object on it. Each test then seeds files on disk through host(), calls
 * AcsIfsFrame's static jobs or builds AcsIfsFile and AcsIfsFileAttributes objects, and checks both
 * the returned value and the bytes on disk. The jobs write their messages into msgs, which also
 * serves as the assertion message.
 */
package com.ibm.iaccess.ifs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;

/**
 * The file browser's jobs (list, upload, download, new folder, rename, delete, properties) through
 * the browser's own classes against the stand-in host, whose file system is the folder
 * target/home/ifs-host/ifs. User ACSUSER, password acspass.
 */
public class AcsIfsIT
{
  /**
   * Every host path in the tests starts here, and setUp creates the matching folder under root/ifs
   * so that listing and upload have a target.
   */
  private static final String HOME = "/home/ACSUSER";

  private File root;
  private File pc;
  private AS400 as400;
  /**
   * Messages the AcsIfsFrame jobs add; JUnit 4 makes a new instance per test, so each test starts
   * with an empty list.
   */
  private final List<String> msgs = new ArrayList<String>();

  @Before
  public void setUp() throws Exception
  {
    // Made absolute because root's path goes into a system property that the host access classes
    // read outside this class.
    root = new File("target/home/ifs-host").getAbsoluteFile();
    pc = new File("target/home/ifs-pc").getAbsoluteFile();
    for (File dir : new File[] { root, pc })
    {
      if (dir.exists())
        try (Stream<Path> s = Files.walk(dir.toPath()))
        {
          // Reverse order puts deeper paths before their parents, so each folder is already empty
          // when File.delete reaches it; for example ifs/home/ACSUSER is deleted before ifs/home,
          // and ifs/home before ifs.
          s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
      dir.mkdirs();
    }
    // Set before the AS400 object is built, and again in every test, because the whole tree under
    // root was just replaced.
    System.setProperty("com.ibm.as400.access.standin.root", root.getPath());
    new File(root, "ifs" + HOME).mkdirs();
    as400 = new AS400("localhost", "ACSUSER", "acspass");
  }

  private File host(String path)
  {
    // Maps a host path to its file on disk: "/home/ACSUSER/a.txt" becomes
    // root/ifs/home/ACSUSER/a.txt.
    return new File(root, "ifs" + path);
  }

  private File pcFile(String name, byte[] data) throws Exception
  {
    File f = new File(pc, name);
    Files.write(f.toPath(), data);
    return f;
  }

  @Test
  public void listsTheFolder() throws Exception
  {
    Files.write(host(HOME + "/a.txt").toPath(), "abc".getBytes(StandardCharsets.UTF_8));
    host(HOME + "/sub").mkdir();
    List<String> names = new ArrayList<String>();
    Enumeration<?> e = new IFSFile(as400, HOME).enumerateFiles();
    while (e.hasMoreElements())
    {
      AcsIfsFile f = new AcsIfsFile((IFSFile) e.nextElement(), true);
      names.add(f.getFileName() + (f.isDirectory() ? "/" : ""));
    }
    // The expected list fixes the order as the enumeration returns it, file first, and marks
    // folders with a trailing slash.
    assertEquals("[a.txt, sub/]", names.toString());
  }

  @Test
  public void uploadsAndDownloadsTheSameBytes() throws Exception
  {
    byte[] data = new byte[70000];
    new java.util.Random(7).nextBytes(data);
    File local = pcFile("data.bin", data);
    // msgs.toString() is the failure text, so a false result shows the job's own messages.
    assertTrue(msgs.toString(), AcsIfsFrame.upload(as400, local, HOME, false, msgs));
    assertArrayEquals(data, Files.readAllBytes(host(HOME + "/data.bin").toPath()));

    File back = new File(pc, "back.bin");
    assertTrue(msgs.toString(), AcsIfsFrame.download(new IFSFile(as400, HOME + "/data.bin"), back, msgs));
    assertArrayEquals(data, Files.readAllBytes(back.toPath()));
  }

  @Test
  public void uploadOfAnExistingFileNeedsReplace() throws Exception
  {
    Files.write(host(HOME + "/same.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));
    File local = pcFile("same.txt", "new".getBytes(StandardCharsets.UTF_8));
    // With replace false, an existing target is left untouched and the last message names the
    // conflict; the call with true then overwrites it.
    assertFalse(AcsIfsFrame.upload(as400, local, HOME, false, msgs));
    assertTrue(msgs.toString(), msgs.get(msgs.size() - 1).contains("already exists"));
    assertEquals("old", new String(Files.readAllBytes(host(HOME + "/same.txt").toPath()), StandardCharsets.UTF_8));
    assertTrue(AcsIfsFrame.upload(as400, local, HOME, true, msgs));
    assertEquals("new", new String(Files.readAllBytes(host(HOME + "/same.txt").toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void pastingAFileOntoItselfKeepsItsData() throws Exception
  {
    Files.write(host(HOME + "/self.txt").toPath(), "keep".getBytes(StandardCharsets.UTF_8));
    // Source and target are the same path, so the test guards against a copy that truncates the
    // target before reading the source.
    assertTrue(msgs.toString(), AcsIfsFrame.copy(new IFSFile(as400, HOME + "/self.txt"), new IFSFile(as400, HOME + "/self.txt"), msgs));
    assertEquals("keep", new String(Files.readAllBytes(host(HOME + "/self.txt").toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void createsAndRenamesAFolder() throws Exception
  {
    assertTrue(msgs.toString(), AcsIfsFrame.createFolder(as400, HOME, "newdir", msgs));
    assertTrue(host(HOME + "/newdir").isDirectory());
    assertTrue(msgs.toString(), AcsIfsFrame.rename(new IFSFile(as400, HOME + "/newdir"), HOME + "/renamed", msgs));
    assertTrue(host(HOME + "/renamed").isDirectory());
    assertFalse(host(HOME + "/newdir").exists());
  }

  @Test
  public void renameRefusesABadName() throws Exception
  {
    host(HOME + "/keep").mkdir();
    IFSFile f = new IFSFile(as400, HOME + "/keep");
    // Three kinds of bad target: an empty last name, a name holding a NUL character, and a parent
    // folder that does not exist; only the message of the last is checked.
    assertFalse(AcsIfsFrame.rename(f, HOME + "/", msgs));
    assertFalse(AcsIfsFrame.rename(f, HOME + "/bad\0name", msgs));
    assertFalse(AcsIfsFrame.rename(f, HOME + "/nofolder/x", msgs));
    // Whatever the failures, the folder must still be there under its old name.
    assertTrue(msgs.toString(), msgs.get(msgs.size() - 1).startsWith("Failed to rename"));
    assertTrue(host(HOME + "/keep").isDirectory());
  }

  @Test
  public void deletesAFile() throws Exception
  {
    Files.write(host(HOME + "/gone.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
    assertTrue(msgs.toString(), AcsIfsFrame.delete(new IFSFile(as400, HOME + "/gone.txt"), msgs));
    assertFalse(host(HOME + "/gone.txt").exists());
  }

  @Test
  public void showsAFilesProperties() throws Exception
  {
    Files.write(host(HOME + "/p.txt").toPath(), "12345".getBytes(StandardCharsets.UTF_8));
    AcsIfsFileAttributes attrs = new AcsIfsFileAttributes(as400, HOME + "/p.txt");
    // Values come from the attribute class reading the file on disk; the owner only has to be
    // non-empty.
    assertEquals(Short.valueOf((short) 1), attrs.getAsp());
    assertEquals(Integer.valueOf(1208), attrs.getCcsid());
    assertFalse(attrs.getObjectOwner().isEmpty());
    AcsIfsFile f = new AcsIfsFile(new IFSFile(as400, HOME + "/p.txt"), true);
    assertEquals(1, f.getASP());
    assertTrue(f.isFile());
    assertEquals(HOME + "/p.txt", f.getCanonicalPath());
  }
}
