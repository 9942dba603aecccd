/*
 * Reads and writes INI-style text as a two-level map in m_map, from section name to key to value.
 * The File constructor detects the file's encoding from its bytes, loadFromFile decodes with that
 * charset, and the write methods encode with it and end each line with m_newLineChar. The Section,
 * Key and Value interfaces give typed access that resolves to the plain string names the map
 * stores. Some getters store a default when a key is missing, so a read can change what a later
 * write produces. The static parse helpers turn stored strings back into Value objects or numbers.
 */
package com.ibm.iaccess.base.ini;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDblKeyHashMap;
import com.ibm.iaccess.base.AcsEncodingAgnosticReader;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsOutputStreamWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Vendor 2012, 2017.\n" +
			"All Rights Reserved.\n" +
						"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIniFile implements AcsConstants {
  /**
   * Ends every line written by write. Reading ignores it, because readLine accepts any common line
   * ending.
   */
  private final String m_newLineChar;
  /**
   * Used for decoding in loadFromFile, for encoding in write, and for the byte dump in warnings;
   * setEncoding can change it between those calls.
   */
  private String m_encoding;
  
  public AcsIniFile(){
    // UTF-16 with CRLF line endings is the default when no file is given.
    this("UTF-16", "\r\n" /*CRLF*/);
  }
  
  public AcsIniFile(String encoding, String newLineChar) {
    m_newLineChar = newLineChar;
    m_encoding = encoding;
  }

  /**
   * Only the File constructor sets this. loadFromFile() with no argument reads from it, so that
   * call needs an object built with that constructor.
   */
  private File m_file = null;

  /**
   * Opens the file once only to detect its encoding and loads nothing; loadFromFile() must be
   * called next to fill the map.
   */
  public AcsIniFile(File file, String newLineChar) throws IOException{
    this( getEncoding(file, newLineChar), newLineChar);    
    m_file = file;
  }

  /**
   * The file's encoding is detected before it is read, so loadFromFile decodes with that charset.
   */
  private static String getEncoding(File file, String newLineChar) throws IOException {
    FileInputStream is = null;
    AcsEncodingAgnosticReader reader = null;
    try{
      is = new FileInputStream(file);
      reader = new AcsEncodingAgnosticReader(is);
      return reader.getFileEncoding();
    }finally{ // don't interfere w/true return value
      // The reader is closed before the raw stream, and each close is tried even if the other
      // fails.
      try{
        if( null!=reader )
          reader.close();
      }catch(IOException e){
        // ignore
      }
      try{
        if( null!=is )
          is.close();
      }catch(IOException e){
        // ignore
      }
    }
  }
  
  /**
   * Section names are the first key and key names the second. getData hands out this same map, so
   * changes made through it reach later writes.
   */
  protected AcsDblKeyHashMap<String,String,String> m_map = new AcsDblKeyHashMap<String,String,String>();

  /**
   * Nothing is cleared before loading, so reading a file adds to whatever the map already holds.
   */
  public AcsIniFile loadFromFile(String file) throws IOException{
    loadFromFile(new AcsFile(file));
    return this;
  }
  
  public AcsIniFile loadFromFile() throws IOException{
    return loadFromFile(m_file);
  }
  
  public AcsIniFile loadFromFile(File iniFile) throws IOException {
    BufferedReader br = new BufferedReader(new InputStreamReader( new FileInputStream(iniFile), m_encoding));
    try{
      String sectionName = null;
      String prevkey = null;
      String prevvalue = null;
      // ready() can be false before the end of a stream, so the loop may stop early on some
      // readers. An empty file leaves the map as it was.
      while(br.ready()){
        // linex keeps the untrimmed text for continuation lines, while line is trimmed for
        // parsing; a null from readLine becomes an empty line and is skipped.
        String line = br.readLine();
        String linex = null==line ? "" : line;
        line = null==line ? "" : line.trim();
        if( 0==line.length() ){
          // do nothing
        }else if( '['==line.charAt(0) ){
          // A section header must contain ']'. Without one, lastIndexOf returns -1 and substring
          // throws.
          sectionName = line.substring(1, line.lastIndexOf(']'));
          // The last ']' ends the name, so "[Main]" gives substring(1, 5), which is "Main". The
          // section is registered here, before any of its keys are read.
          m_map.addKey(sectionName);
        }else if( null==sectionName ){ 
          // Lines before the first header are logged and dropped; only their first 128 characters
          // appear in the log.
          AcsLogUtil.logWarning("line has no stanza len: %d '%s'", line.length(), line.length()>128 ? line.substring(0,128) + "..." : line);
          if( line.length()>128 ){
            AcsLogUtil.logWarning("head:\n"+new AcsBaseUtilities.AcsFormatBytes(line.getBytes(m_encoding),Math.min(line.length(),128)));
          }
        }else{ // normal line
          int equals = line.indexOf('=');
          // '=' at position 0 (an empty key) is treated like a line with no '='.
          if( 1<=equals ){
            // Key and value come from the trimmed line and are not trimmed again, so "a = b" gives
            // key "a " and value " b".
            String key = line.substring(0, equals);
            String value = line.substring(equals+1);
            
            // prevkey and prevvalue remember the last pair so a following line with no '=' can
            // extend it.
            put(sectionName, prevkey=key, prevvalue=value);
          }else{ // some continued value line
            // Only SQLSelect values can run over several lines. An extra line is added untrimmed,
            // after "\n", and every other key logs such a line as invalid.
            if( "SQLSelect".equalsIgnoreCase(prevkey) ){
              AcsLogUtil.logFine("appending to previous value: " + line);
              // Each extra line re-puts the whole joined value: "SQLSelect=SELECT *" then "  FROM
              // T" stores "SELECT *\n  FROM T". An extra line holding '=' after its first
              // character would be read as a new key instead.
              put(sectionName, prevkey, prevvalue += "\n" + linex);
            }else{              
              AcsLogUtil.logWarning("invalid line len: %d '%s'", line.length(), line.length()>128 ? line.substring(0,128) + "..." : line);
              if( line.length()>128 ){
                AcsLogUtil.logWarning("head:\n"+new AcsBaseUtilities.AcsFormatBytes(line.getBytes(m_encoding),Math.min(line.length(),128)));
              }
            }
          }
        }
      }
    }finally{
      br.close();
    }
    return this;
  }
  
  
  /**
   * Every public write overload ends in the private write with no preamble.
   */
  public void write(String name) throws IOException{
    write(new File(name), new String[0]);
  }

  public void write(OutputStream os) throws IOException{
    write(os, new String[0], null);
  }
 
  public void write(String name, String[] orderedSections) throws IOException{
    write(new File(name), orderedSections);
  }

  public void write(File file) throws IOException{
    write(file, new String[0]);
  }

  public void write(File file, String[] orderedSections) throws IOException{
    // FileOutputStream replaces any existing file of that name rather than merging with it.
    write(new FileOutputStream(file), orderedSections, null);
  }
  
  /**
   * Sections are written in the order of orderedSections first, then any others from the map. A
   * name listed that is not in the map is skipped.
   */
  private void write(OutputStream os, String[] orderedSections, String preamble) throws IOException{
    BufferedWriter bw = new BufferedWriter(new AcsOutputStreamWriter(os, m_encoding));
    if( null!=preamble ){
      bw.write(preamble);
    }
    List<String> l = new ArrayList<String>();
    for(String s : orderedSections ){
      l.add(s);
    }
    // Sections not named in orderedSections follow in the order key1Set gives them, each only
    // once.
    for(String s : m_map.key1Set()){
      if( ! l.contains(s) ){
        l.add(s);
      }
    }
    for(String sectionName : l){
      Map<String, String> entries = m_map.key1Entries(sectionName);
      // A listed name with no entries in the map produces no header at all.
      if( null==entries ){
        continue;
      }
      bw.write("[" + sectionName + "]" + m_newLineChar);
      for(Map.Entry<String, String> e:entries.entrySet()){
        String val = e.getValue();
        // A multi-line value that contains '=' is joined onto one line, because reading back would
        // take its extra lines as key=value pairs.
        if( val.contains("\n") && val.contains("=") ){ 
          // flatten multi-line values that contain '=' onto one line
          val = val.replace("\r\n", " ").replace("\n", " ");
        }
        bw.write(""+e.getKey()+"="+val+m_newLineChar);
      }
      bw.flush();
    }
    bw.close();
  }

  /**
   * True both for a section that is absent and for one that exists with no keys.
   */
  public boolean isEmptySection(Section section) {
    Map<String, String> m = m_map.key1Entries(section.getSectionName());
    return null==m || m.entrySet().isEmpty();
  }

  
  /**
   * Uses "\n" line endings whatever m_newLineChar is, and does not flatten multi-line values as
   * write does.
   */
  @Override
  public String toString(){
    StringBuilder result = new StringBuilder();
    for(String sectionName : m_map.key1Set()){
      result.append("\n").append("[").append(sectionName).append("]").append("\n");
      for(Map.Entry<String,String> e:m_map.key1Entries(sectionName).entrySet()){
        result.append(e.getKey()).append("=").append(e.getValue()).append("\n");
      }
    }
    return result.toString();
  }
  
  /**
   * Same as put, but returns this so several calls can be chained.
   */
  public AcsIniFile addKeyValue(String sectionName, String key, String value){
    put(sectionName, key, value);
    return this;
  }
  
  public String getKeyValue(String sectionName, String key) {
    return m_map.get(sectionName, key);
  }
  
  /**
   * A missing key is stored with the default value, so it appears the next time the file is
   * written.
   */
  public String getKeyValue(String sectionName, String key, String defaultValue) {
    final String value = getKeyValue(sectionName, key);
    if( null==value ){
      addKeyValue(sectionName, key, defaultValue);
      return defaultValue; // fall back to the default value, but also write it out for future iterations
    }else{
      return value;
    }
  }

  public String getKeyValue(Section section, Key key) {
    return getKeyValue(section.getSectionName(), key.getKeyName());
  }

  /**
   * Unlike getKeyValue with a default, a missing value is not stored; the key's own section is
   * searched.
   */
  public String getOrDefault(Key key) {
    final String rawValue = get(key.getSection(), key);
    if( null==rawValue ){
      return key.getDefaultValue();
    }else{
      return rawValue;
    }
  }
  
  public String getKeyValue(Section section, Key key, String defaultValue) {
    return getKeyValue(section.getSectionName(), key.getKeyName(), defaultValue);
  }

  /**
   * Returns the live map, not a copy.
   */
  public AcsDblKeyHashMap<String,String,String> getData(){
    return m_map;
  }
  
  public void clear() {
    getData().clear();
  }

  public void clearSection(Section section) {
    getData().clearKey1(section.getSectionName());
  }

  public void removeSection(Section section) {
    removeSection(section.getSectionName());
  }

  public void removeSection(String sectionName) {
    getData().removeKey1(sectionName);
  }

  public String get(Key key) { 
    return get(key.getSection(), key);
  }
  
  public String get(Section section, Key key) {
    return getData().get(section.getSectionName(), key.getKeyName());
  }

  public void put(Section section, Key key, Value value) {
    m_map.put(section.getSectionName(), key.getKeyName(), value.getStringValue());
  }

  public void put(Section section, Key key, String value) {
    m_map.put(section.getSectionName(), key.getKeyName(), value);
  }

  public void put(Key key, String value) {
    put(key.getSection(), key, value);
  }
  
  public void put(Key key, Value value) {
    put(key.getSection(), key, value);
  }
  
  /**
   * Removes just this key; the section and its other keys stay.
   */
  public void removeKey(Section section, Key key) {
    getData().clearKey2(section.getSectionName(), key.getKeyName());
  }
  
  public void removeKey(Key key) {
    removeKey(key.getSection(), key);
  }

  /**
   * Puts every default key of each given section. A StringIniSection has no default keys, so
   * passing one adds nothing.
   */
  public AcsIniFile resetToDefaults(Section... sections){
    for( Section section : sections ){
      for( Key key : section.getDefaultKeysToInitialize() ){
        addKeyValue(section.getSectionName(), key.getKeyName(), key.getDefaultValue());
      }
    }
    return this;
  }

  /**
   * The lowest-level put, which loadFromFile and addKeyValue also use.
   */
  public void put(String sectionName, String string, String value) {
    m_map.put(sectionName, string, value);
  }

  public String getEncoding() {
    return m_encoding;
  }
  
  /**
   * Affects only later reads and writes; values already in the map are unchanged.
   */
  public AcsIniFile setEncoding(String encoding) {
    m_encoding = encoding;
    return this;
  }

  /**
   * Matches the trimmed raw text exactly, case counting, against each value's string. Null input
   * or no match gives nullValue.
   */
  public static <T extends AcsIniFile.Value> T parse(T[] values, String rawValue, T nullValue){
    if( null==rawValue ){
      return nullValue;
    }
    // The raw text " ON " trims to "ON" and matches a value whose string is "ON" but not "on".
    // Values are checked in array order, so the first match wins.
    final String trimmedRawValue = rawValue.trim();
    for(T v : values ){
      final String vString = v.getStringValue();
      if( null!=vString && vString.equals(trimmedRawValue) ){
        return v;
      }
    }
    return nullValue;
  }

  /**
   * alternate picks which form of the string is compared. It works the same as the method above in
   * all other ways.
   */
  public static <T extends AcsIniFile.AlternateValue> T parse(T[] values, String rawValue, T nullValue, boolean alternate){
    if( null==rawValue ){
      return nullValue;
    }
    final String trimmedRawValue = rawValue.trim();
    for(T v : values ){
      // With alternate true, " yes " matches a value whose getAlternateValue is "yes", whatever
      // its getStringValue is.
      final String vString = alternate ? v.getAlternateValue() : v.getStringValue();
      if( null!=vString && vString.equals(trimmedRawValue) ){
        return v;
      }
    }
    return nullValue;
  }

  /**
   * Bad or null text gives defaultValue. Text with spaces around it fails, because it is not
   * trimmed first.
   */
  public static Integer parse(String rawValueString, Integer defaultValue) {
    try{
      return Integer.parseInt(rawValueString);
    }catch(NumberFormatException e){
      return defaultValue;
    }
  }

  /**
   * Text outside the short range, such as "40000", also throws NumberFormatException and gives
   * defaultValue.
   */
  public static Short parse(String rawValueString, Short defaultValue) {
    try{
      return Short.parseShort(rawValueString);
    }catch(NumberFormatException e){
      return defaultValue;
    }
  }

  
  @Copyright("Licensed Materials - Property of Example Vendor\n" +
				"5733-XJ1\n" +
				"(C) Copyright Example Vendor 2012, 2017.\n" +
				"All Rights Reserved.\n" +
								"US Government Users Restricted Rights - Use, duplication or disclosure " +
				"restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    public interface Section {
    /**
     * getSectionName is the first map key, and getDefaultKeysToInitialize lists the keys
     * resetToDefaults fills.
     */
    public String getSectionName();
    public Key[] getDefaultKeysToInitialize();
  }

  @Copyright("Licensed Materials - Property of Example Vendor\n" +
      "5733-XJ1\n" +
      "(C) Copyright Example Vendor 2012, 2017.\n" +
      "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.\n")
  public static class StringIniSection implements Section {
    /**
     * Wraps a plain name so methods taking a Section can address a section known only by its
     * string.
     */
    private final String m_str;
    public StringIniSection(String sectionName) {
      m_str = sectionName;
    }
    @Override
    public String getSectionName() {
      return m_str;
    }
    @Override
    public Key[] getDefaultKeysToInitialize() {
      return new Key[0];
    }
  }
  
  @Copyright("Licensed Materials - Property of Example Vendor\n" +
				"5733-XJ1\n" +
				"(C) Copyright Example Vendor 2012, 2017.\n" +
				"All Rights Reserved.\n" +
						        "US Government Users Restricted Rights - Use, duplication or disclosure " +
				"restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    public interface Key {
    /**
     * getSection tells get(Key), put(Key, ...) and getOrDefault which section to use;
     * getDefaultValue supplies what getOrDefault and resetToDefaults fall back to.
     */
    public String getKeyName();
    public String getDefaultValue();
    public Section getSection();
    public Value getDefaultEnum();
  }
  
  @Copyright("Licensed Materials - Property of Example Vendor\n" +
				"5733-XJ1\n" +
				"(C) Copyright Example Vendor 2012, 2017.\n" +
				"All Rights Reserved.\n" +
								"US Government Users Restricted Rights - Use, duplication or disclosure " +
				"restricted by GSA ADP Schedule Contract with Example Vendor.\n")
  public interface Value {
    public String getStringValue();
  }
  
  @Copyright("Licensed Materials - Property of Example Vendor\n" +
		  "5733-XJ1\n" +
		  "(C) Copyright Example Vendor 2012, 2017.\n" +
		  "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
		  "restricted by GSA ADP Schedule Contract with Example Vendor.\n")
  public interface AlternateValue extends Value{
    /**
     * The second spelling that parse compares when its alternate flag is true.
     */
    public String getAlternateValue();
  }

}
