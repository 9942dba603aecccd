package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;
import com.ibm.iaccess.base.natives.AcsRegistrySnapshot;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * <b>Purpose:</b> API for manipulating the registry via
 * an intermediate windows registration file (.reg file).
 * Pay heed to the fact that registry paths in a .reg file
 * have subtle differences from the paths passed to reg.exe,
 * see normalizeRegKeyValue() for details.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsRegFileBuilder implements AcsConstants
{
   public static final String DEFAULT_VALUE_NAME = "@";

   // ----------------------------------------------------------------------

   // Path of reg.exe used to import the generated file
   private static String g_regDotExe = AcsRegistrySnapshot.getRegDotExeForExec();

   // ----------------------------------------------------------------------

   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private static abstract class RegistryModification
   {
      protected final String m_regContents;
      protected RegistryModification(final String regContents)
      {
         m_regContents = regContents;
      }

      public String getRegContents()
      {
         return m_regContents;
      }
   }

   // ----------------------------------------------------------------------

   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private static class RegDeleteKey extends RegistryModification
   {
      public RegDeleteKey(final String keyName)
      {
         // "[-key]" deletes the key in a .reg file
         super("[" + "-" + normalizeRegKeyValue(keyName) + "]");
      }
   }

   // ----------------------------------------------------------------------

   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private static class RegSetValues extends RegistryModification
   {
      public RegSetValues(final String keyName,
                          final List<AcsPair<String,Object>> keyValues)
      {
         super(getRegContents(keyName, keyValues));
      }

      private static String getRegContents(final String keyName,
                                           final List<AcsPair<String, Object>> keyValues)
      {
         StringBuilder builder = new StringBuilder();
         builder.append("[" + normalizeRegKeyValue(keyName) + "]");
         builder.append("\r\n");


         for (AcsPair<String,Object> keyValue : keyValues)
         {
            String valueName = keyValue.getKey();
            // The default value "@" is written unquoted; every other value name is wrapped in
            // quotes.
            if (!valueName.equals(AcsRegFileBuilder.DEFAULT_VALUE_NAME))
            {
               valueName = "\"" + valueName + "\"";
            }

            Object value = keyValue.getValue();
            if (value instanceof CharSequence)
            {
               // String data is written as is, so any quote or backslash in the value is not
               // escaped.
               builder.append(String.format("%s=\"%s\"", valueName, value.toString()));
               builder.append("\r\n");
            }
            else if (value instanceof Integer)
            {
               // Integers are written as 8 hex digits, e.g. 255 gives dword:000000ff and -1 gives
               // dword:ffffffff.
               builder.append(String.format("%s=dword:%08x", valueName, ((Integer)value).intValue()));
               builder.append("\r\n");
            }
            else if (value instanceof Long)
            {
               // 64-bit values are written as hex(b) with 8 little-endian bytes.
               final long longValue = ((Long)value).longValue();
               builder.append(valueName).append("=hex(b):");
               for (int i = 0; i < 8; i++)
               {
                  if (i > 0)
                  {
                     builder.append(',');
                  }
                  builder.append(String.format("%02x", (longValue >>> (8 * i)) & 0xffL));
               }
               builder.append("\r\n");
            }
            else
            {
               // Values of other types, or null, are logged and omitted, while the key header is
               // still written.
               AcsLogUtil.logSevere("Unexpected value type encountered: " + (null == value ? "null" : value.getClass()));
            }
         }

         return builder.toString();
      }
   }

   // ----------------------------------------------------------------------

   private final List<RegistryModification> m_mods = new LinkedList<RegistryModification>();

   // ----------------------------------------------------------------------

   private static String normalizeRegKeyValue(String keyName)
   {
      // Abbreviated roots are expanded because .reg files need the full hive names, e.g.
      // "HKCU\Software" becomes "HKEY_CURRENT_USER\Software".
      String newKeyName = keyName.replaceFirst("^HKCU", "HKEY_CURRENT_USER");
      newKeyName = newKeyName.replaceFirst("^HKLM", "HKEY_LOCAL_MACHINE");
      // Only the first '$' is removed; any later one stays in the key path.
      newKeyName = newKeyName.replaceFirst("\\$", ""); // drop the first literal '$'
      // Each pair of backslashes becomes one, as in paths written for reg.exe command lines.
      newKeyName = newKeyName.replace("\\\\", "\\"); // collapse doubled backslashes

      return newKeyName;
   }

   // ----------------------------------------------------------------------

   /**
    * Add request for registry key deletion.
    * @param keyName Key to delete.
    * @return builder
    */
   public AcsRegFileBuilder deleteKey(final String keyName)
   {
      m_mods.add(new RegDeleteKey(keyName));

      return this;
   }

   // ----------------------------------------------------------------------
   /**
    * Add request for key value (re-)setting.
    * @param keyName Key to establish values for.
    * @param values One or more values to set for the provided key.
    * @return builder
    */
   public AcsRegFileBuilder setKeyValues(final String keyName,
                                         final AcsPair<String, Object>... values)
   {
      return setKeyValues(keyName, Arrays.asList(values));
   }

   // ----------------------------------------------------------------------
   /**
    * Write underlying modifications to a .reg file.
    * @param file File to modify as a .reg.
    * @return builder
    */
   public AcsRegFileBuilder writeRegFile(final File file) throws IOException
   {
      // Windows .reg files are written as UTF-16LE with a BOM
      OutputStream fileOutputStream = new FileOutputStream(file);
      // The BOM is written raw before the UTF-16LE writer is created, because that encoding adds
      // no BOM itself.
      fileOutputStream.write(UTF16LE_BOM);

      BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF-16LE"));
      writer.write("Windows Registry Editor Version 5.00");
      writer.write("\r\n");

      // Lock on the list while iterating; modifications are added without this lock, so it only
      // guards against writers that also hold it.
      synchronized (m_mods)
      {
         for (RegistryModification mod : m_mods)
         {
            // Each modification is preceded by a blank line, separating sections as the .reg
            // format expects.
            writer.write("\r\n");
            writer.write("\r\n");
            writer.write(mod.getRegContents());
         }
      }

      writer.write("\r\n");
      writer.write("\r\n");

      writer.flush();
      writer.close();

      fileOutputStream.close();
      return this;
   }

   // ----------------------------------------------------------------------
   public AcsRegFileBuilder setKeyValues(final String keyName,
                                         final List<AcsPair<String, Object>> values)
   {
      m_mods.add(new RegSetValues(keyName, values));
      return this;
   }

   // ----------------------------------------------------------------------

   /**
    * Commits defined modifications to the registry.
    * @throws InterruptedException
    * @throws IOException
    */
   public void commitToRegistry() throws IOException, InterruptedException
   {
      // First, require that we have an absolute path to reg.exe
      if (!(new AcsFile(g_regDotExe).isAbsolute()))
      {
         throw new FileNotFoundException("reg.exe");
      }
      // Make a registry-spec file based on the provided commits
      final AcsFile registryFile = AcsFileUtils.createTempFile(".reg");
      this.writeRegFile(registryFile);
      // Run registry importer
      AcsProcessLauncherUtils.runCommandWithArgs(g_regDotExe, new String[] { "IMPORT", registryFile.getAbsolutePath() });
      // The temporary file is deleted only after a successful import; if the import throws, the
      // file is left behind.
      registryFile.delete();
   }

}
