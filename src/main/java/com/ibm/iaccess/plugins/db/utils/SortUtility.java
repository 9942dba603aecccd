package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

import java.lang.reflect.Field;
import java.text.CollationKey;
import java.text.Collator;
import java.util.AbstractList;

/**
 * This class manages the sorting of a sortable list
 */
public class SortUtility implements Constants
{

  public enum Order
  {
    ASCENDING,
    DESCENDING
  };

  /**
   * Sorts the sortable list of items into the given order, using the given collation keys.
   * @param list List to be sorted
   * @param keys Keys with which to sort - the order of the keys must match the list order.
   * @param order (ASCENDING or DESCENDING).
   */
  public static <E>void sort(AbstractList<E> list, CollationKey [] keys, Order order)
  {
    // Empty or null input is silently ignored.
    if (list == null || list.size() == 0 || keys == null || keys.length == 0)
      return;  // nothing to do
    else if (list.size() != keys.length)
    {
      // The exception is created only to log a stack trace; it is never thrown, and the list is
      // left unsorted.
      Exception whyian = new Exception("Number of list elements and keys does not match");
      Utils.logException("ERROR in "+SortUtility.class.getCanonicalName()+".sort: "+ //NON-NLS-1$ //NON-NLS-2$
                         " "+whyian.getMessage(), whyian); //NON-NLS-1$
      return;
    }

    // The list and keys are sorted together, so keys ends up in sorted order too.
    quickSortStrings(list, keys, 0, list.size() - 1);

    // The sort is always ascending, and descending is produced by reversing the result. Equal keys
    // therefore also come out in reversed order.
    if (order == Order.DESCENDING)
      invert(list);
  }

  /**
   * Sorts the sortable list of items into the given order, using the given collation keys.
   * The list is first sorted by the first key of each row.  If the rows have more than one
   * key, each group of items whose keys at one level are equal is then sorted by the keys
   * of the next level.
   * @param list List to be sorted
   * @param keys Keys with which to sort - the order of the keys must match the list order.
   * @param order (ASCENDING or DESCENDING).
   */
  public static <E>void sort(AbstractList<E> list, CollationKey [][] keys, Order order)
  {
    if (list == null || list.size() == 0 || keys == null || keys.length == 0)
      return;  // nothing to do
    else if (list.size() != keys.length)
    {
      Exception whyian = new Exception("Number of list elements and keys does not match");
      Utils.logException("ERROR in "+SortUtility.class.getCanonicalName()+".sort: "+ //NON-NLS-1$ //NON-NLS-2$
                         " "+whyian.getMessage(), whyian); //NON-NLS-1$
      return;
    }

    // Level 0 orders every row. subSort then orders, level by level, only the runs that are equal
    // at the previous level.
    quickSortStrings(list, keys, 0, 0, list.size() - 1);
    if (keys[0].length > 1)          // one or more subkeys are present
      subSort(list, keys, 1, 0, list.size() - 1);  // sort matching sets of key numero uno

    if (order == Order.DESCENDING)
      invert(list);
  }

  /**
   * Recursive method to take care of whatever sorting is left beyond the first key level
   * in sort().
   * @param list List to be sorted
   * @param keys Keys with which to sort - the order must match the list order.
   * @param keyLevel What level of the collated keys we are defining.
   */
  private static <E>void subSort(AbstractList<E> list, CollationKey [][] keys, int keyLevel, int start, int end)
  {
    if (keyLevel == 0)
    {
      AcsLogUtil.logFine("Invalid subsort request for first key");  //NON-NLS-TOKEN
      return;
    }
    // Every row is assumed to have as many keys as row 0.
    if (keyLevel >= keys[0].length)
      return;

    // Groups are found from the previous level's key, and each group is then sorted by the key at
    // keyLevel.
    int keyIndex = keyLevel -1;
    int i;
    int groupStart = start;
    CollationKey prevKey = keys[groupStart][keyIndex];

    for (i = start; i <= end; ++i)
    {
      // Only a key greater than the previous one closes a group; this relies on the range already
      // being sorted ascending at keyIndex, so equal keys are adjacent.
      if (keys[i][keyIndex].compareTo(prevKey) > 0)     // different key -- end the group
      {
        // A run of one row needs no sorting.
        if (i - 1 > groupStart)  // is there a group to sort?
        {
          quickSortStrings(list, keys, keyLevel, groupStart, i - 1);  // sort between groupStart and the key preceding the new different key
          subSort(list, keys, keyLevel+1, groupStart, i - 1);  // sort the subKeys for this group
        }
        groupStart = i;           // begin the next group at the new key
        prevKey = keys[i][keyIndex];
      }
    }
    // The last run is never closed inside the loop, so it is handled here.
    if (groupStart < end)          // last grouping to sort
    {
      quickSortStrings(list, keys, keyLevel, groupStart, end);  // sort between groupStart and end
      subSort(list, keys, keyLevel+1, groupStart, end);   // sort subkeys for this group
    }
  }

  /**
   * Sorts the sort-supporting list of items into the given order.
   * @param list List to be sorted.
   *        keys Keys with which to sort - the order must match the list order.
   *        order (ASCENDING or DESCENDING).
   */
  public static <E> void sort(AbstractList<E> list, Double[] keys, Order order)
  {
    /*
     * If there is nothing to do ... do nothing
     */
    if (list == null || list.size() == 0 || keys == null || keys.length == 0)
      return;
    else if (list.size() != keys.length)
    {
      Exception whyian = new Exception("Number of list elements and keys does not match");
      Utils.logException("ERROR in "+SortUtility.class.getCanonicalName()+".sort: "+ //NON-NLS-1$ //NON-NLS-2$
                                " "+whyian.getMessage(), whyian); //NON-NLS-1$
      return;
    }

    // Double.compareTo orders NaN above every other value; a null key throws NullPointerException.
    quickSortNumerics(list, keys, 0, list.size() - 1);

    if (order == Order.DESCENDING)
      invert(list);
  }

  /**
   * Sorting is done from lowest to highest.  If we want descending order,
   * we just flip things around.
   * @param list List to be reversed.
   */
  public static <E> void invert(AbstractList<E> list)
  {
    int left = 0;
    int right = list.size() - 1;
    Object temp;

    // Swaps from both ends inward; for odd sizes the middle element stays put.
    while (left < right)
    {
      temp = list.get(left);
      list.set(left++, list.get(right));
      list.set(right--, (E) temp);
    }
  }

  /**
   * Converts the list of items into the CollationKeys sorting can use.
   * @param list List to be sorted.  Could be a list of ACS descriptors, or
   *        a list of Strings.
   */
  public static <E> CollationKey [] makeCollationKey(AbstractList<E> list)
  {
    Collator collator = Collator.getInstance();
    CollationKey [] keys = new CollationKey [list.size()];

    for (int i = 0; i < list.size(); ++i)
    {
      Object obj = list.get(i);
      if (obj == null)
        keys[i] = collator.getCollationKey("");
      else if (obj instanceof ItemDescriptor)
        keys[i] = collator.getCollationKey(((ItemDescriptor)obj).getTitle());
      else  if (obj instanceof ColumnDescriptor)
        keys[i] = collator.getCollationKey(((ColumnDescriptor)obj).getTitle());
      else if (obj instanceof ValueDescriptor)
        keys[i] = collator.getCollationKey(((ValueDescriptor)obj).getTitle());
      else if (obj instanceof ScriptOperation)
      {
        StringBuilder sb = new StringBuilder(5);
        // Left-pads the action number with zeros to 5 digits so that text order matches numeric
        // order. Example: 7 becomes "00007" and 12 becomes "00012", which sort 7 before 12.
        for (int j = 0; j < 5; j++)
          sb.append("0");

        String enumeration = String.valueOf(((ScriptOperation)obj).getAction());
        // An action of more than 5 digits, or a negative one, gives a negative start index and
        // throws.
        sb.replace(5 - enumeration.length(), 5, enumeration);

        keys[i] = collator.getCollationKey(sb.toString());
      }
      else if (obj instanceof String)
      {
        keys[i] = collator.getCollationKey((String)obj);
      }
      else if (obj instanceof Field)
      {
        keys[i] = collator.getCollationKey(((Field)obj).getName());
      }
      else
      {
        // fall back to toString
        keys[i] = collator.getCollationKey(obj.toString());
      }
    }
    return keys;
  }

  /**
   * Converts the given column of a tabular list of ItemDescriptors into CollationKeys.
   * @param list List of arrays of descriptors - a tabular list of values.
   * @param columnIndex Which column of values to make keys from.
   * @param padKeys Left-pads the values with zeros to equal length, because
   *        a 'straight' sort gives you sizes in the order 1100, 120, 2400, and you
   *        want 120, 1100, 2400.
   */
  public static <E> CollationKey [] makeCollationKey(AbstractList<E> list, int columnIndex, boolean padKeys)
  {
    Collator collator = Collator.getInstance();
    CollationKey [] keys = new CollationKey [list.size()];

    if (padKeys)
    {
      /*
       * We want left-leading-zero string values produced -- a straight-up
       * sort will give you sizes in the order 1100, 120, 2400, but you would really prefer 120,
       * 1100, 2400.
       */
      int maxSize = 0;

      for (int i = 0; i < list.size(); ++i)   // look for the longest string ...
      {
        // Every element must be an ItemDescriptor[] with a non-null title in columnIndex, or a
        // cast or null error occurs.
        ItemDescriptor [] value = (ItemDescriptor [])list.get(i);
        maxSize = Math.max(value[columnIndex].getTitle().length(), maxSize);
      }

      // Padding beyond 64 characters is not possible; a difference in title length over 64 makes
      // substring throw.
      char [] padding = new char [64];         // make an array of padding
      for (int i = 0; i < 64; ++i)
        padding[i] = '0';

      String padCharacters = String.copyValueOf(padding);     // stored in a string

      for (int i = 0; i < list.size(); ++i)                   // and stuck on the front of the text
      {
        StringBuilder sb = new StringBuilder();
        ItemDescriptor [] value = (ItemDescriptor [])list.get(i);
        String valueString = value[columnIndex].getTitle();
        // Example: with a maximum length of 4, "120" becomes "0120" and sorts before "1100".
        sb.append(padCharacters.substring(0, maxSize - valueString.length()));
        sb.append(valueString);

        keys[i] = collator.getCollationKey(sb.toString());
      }
    }
    /*
     * Go through the list. For each item extract its title and make a CollationKey from it.
     */
    else
    {
      for (int i = 0; i < list.size(); ++i)
      {
        ItemDescriptor [] rowvalue = (ItemDescriptor [])list.get(i);
        keys[i] = collator.getCollationKey(rowvalue[columnIndex].getTitle());
      }
    }
    return keys;
  }

  /**
   * Converts an array of descriptors to arra of CollationKeys
   * @param descList a list of ACS descriptors
   */
  public static CollationKey[] makeCollationKey(AbstractDescriptor[] descList)
  {
    Collator collator = Collator.getInstance();
    CollationKey [] keys = new CollationKey [descList.length];

    for (int i = 0; i < descList.length; ++i)
      keys[i] = collator.getCollationKey(descList[i].getTitle());

    return keys;
  }

  /**
   * Converts a DbObjectList sort into Collation Keys
   * @param list List of DbObjects
   * @param types - the SortAttributes desired for the sort
   */
  public static CollationKey[] makeCollationKey(DbObjectList list, DbObjectList.SortAttribute[] types)
  {
    Collator collator = Collator.getInstance();
    CollationKey [] keys = new CollationKey[list.size()];
    StringBuilder sb = new StringBuilder(50);
    int schemaLength = 0;
    int nameLength = 0;
    int actualNameLength = 0;
    int typeLength = 0;
    int textLength = 0;
    int displayNameLength = 0;
    int userTypeLength = 0;
    // This caps each field's padding at 2500 characters.
    char[] padding = new char[2500];
    String pad = null;

    /*
     * If there is a sort of only one field then the left padding is meaningless.  If there
     * is more then one sort field, then find the longest length of each field so that 
     * we can pad the fields to arrive at equal sort priority.  That is, if we are sorting
     * by name then schema, we want to be sure that LIB/XYZA and ZYB/XYZA are sorted in
     * the desired order, which is by different names, not which library ranks higher.  
     */
    if (types.length != 1)
    {
      for (int i = 0; i < padding.length; i++)
        padding[i] = '/';     // use illegal SysName char for padding to avoid conflicts
      pad = String.copyValueOf(padding);

      // find field Lengths
      for (int i = 0; i < list.size(); i++)
      {
        DbObject obj = list.get(i);
        if (obj.getSystemSchema() != null && schemaLength < obj.getSystemSchema().toDisplay().length())
          schemaLength = obj.getSystemSchema().toDisplay().length();
        if (obj.getName() != null && nameLength < obj.getName().toDisplay().length())
           nameLength = obj.getName().toDisplay().length();
        if (obj.getSystemName() != null && actualNameLength < obj.getSystemName().toDisplay().length())
           actualNameLength = obj.getSystemName().toDisplay().length();
        // getType and getDisplayType are assumed non-null here and in the key loop below.
        if (typeLength < obj.getType().length())
          typeLength = obj.getType().length();
        if (obj.getText() != null && textLength < obj.getText().length())
          textLength = obj.getText().length();
        if (userTypeLength < obj.getDisplayType().length())
          userTypeLength = obj.getDisplayType().length();
      }
    }

    /*
     * We want at least two spaces between name and name type
     */
    displayNameLength = nameLength + 2;         // how much space to leave for it in the real build


    // need to add special handling for double-byte chars schemaSortKey, etc...could be different string length than character length

    /*
     * Build one key per object from the padded fields.
     */
    for (int i = 0; i < list.size(); i++)
    {
      DbObject obj = list.get(i);
      for (int j = 0; j < types.length; j++)
      {
        switch(types[j])
        {
        case SYSTEM_SCHEMA:
          sb.append((obj.getSystemSchema() == null) ? "" : obj.getSystemSchema().toDisplay());  //NON-NLS-TOKEN
          // The last field gets no padding, so trailing fields need no common length.
          if ((types.length-1) != j)
            sb.append(pad.substring(0, schemaLength - ((obj.getSystemSchema() == null) ? 0 : obj.getSystemSchema().toDisplay().length())));
          break;
        case NAME:
          sb.append((obj.getName() == null) ? "" : obj.getName().toDisplay());  //NON-NLS-TOKEN
          if ((types.length-1) != j)
            sb.append(pad.substring(0, nameLength - ((obj.getName() == null) ? 0 : obj.getName().toDisplay().length())));
          break;
        case SYSTEM_NAME:
          sb.append((obj.getSystemName() == null) ? "" : obj.getSystemName().toDisplay());  //NON-NLS-TOKEN
          if ((types.length-1) != j)
            sb.append(pad.substring(0, actualNameLength - ((obj.getSystemName() == null) ? 0 : obj.getSystemName().toDisplay().length())));
          break;
        case DISPLAY_NAME:
          String name = obj.getDisplayName();
          // The display name is padded against nameLength + 2; a display name longer than that
          // makes substring throw.
          sb.append(name);
          if ((types.length-1) != j)
            sb.append(pad.substring(0, displayNameLength - name.length()));
          break;
        case TYPE:
          sb.append(obj.getType());
          if ((types.length-1) != j)
            sb.append(pad.substring(0, typeLength - obj.getType().length()));
          break;
        case TEXT:
          // A null text is appended as an empty string, and the padding treats it
          // as length 0.
          sb.append((obj.getText() == null) ? "" : obj.getText());  //NON-NLS-TOKEN
          if ((types.length-1) != j)
            sb.append(pad.substring(0, textLength - ((obj.getText() == null) ? 0 : obj.getText().length())));
          break;
        case DISPLAY_TYPE:
          String userType = obj.getDisplayType();
          sb.append(userType);
          if ((types.length-1) != j)
            sb.append(pad.substring(0, userTypeLength - userType.length()));
          break;
        default:
          AcsLogUtil.logFine("Invalid value for makeCollationKeys, code needs updating: " + types[j]);  //NON-NLS-TOKEN
          // An unhandled attribute makes the whole result null, not just this key.
          return null;
        }
      }
      keys[i] = collator.getCollationKey(sb.toString());
      // A new builder is started for each object so that keys do not accumulate.
      sb = new StringBuilder(100);
    }

    return keys;
  }

  /**
   * Straight quick sort, down and dirty.  Sorts the list and its parallel key array
   * in place between start and end (inclusive).
   */
  public static <E> void quickSortStrings(AbstractList<E> list, CollationKey [] keys, int start, int end)
  {
    int i = start;
    int j = end;
    // The middle element is the pivot. Both scans stop at keys equal to the pivot, which keeps i
    // and j within [start, end].
    CollationKey pivotKey = keys[(start + end)/2];

    while (i <= j)
    {
      while (keys[i].compareTo(pivotKey) < 0)
        i++;

      while (keys[j].compareTo(pivotKey) > 0)
        j--;

      if (i <= j)                                                 // swap values
      {
        Object temp = list.get(i); list.set(i, list.get(j)); list.set(j, (E)temp);
        // Each key is swapped together with its list element, keeping the two arrays parallel.
        temp = keys[i]; keys[i++] = keys[j]; keys[j--] = (CollationKey)temp;
      }
    }

    // After partitioning, [start, j] holds keys ≤ pivot and [i, end] keys ≥ pivot; both are
    // recursed on separately.
    if (start < j)
      quickSortStrings(list, keys, start, j);
    if (i < end)
      quickSortStrings(list, keys, i, end);
  }

  /**
    * Quick sort of the list and its parallel rows of keys between start and end
    * (inclusive), comparing the key at position nextKeyIndex of each row.
    */
  public static <E> void quickSortStrings(AbstractList<E> list, CollationKey [][] keys, int nextKeyIndex, int start, int end)
  {
    int i = start;
    int j = end;
    // The whole key row moves with its element, so all levels stay aligned for subSort.
    CollationKey [] pivotKey = keys[(start + end)/2];

    while (i <= j)
    {
      while (keys[i][nextKeyIndex].compareTo(pivotKey[nextKeyIndex]) < 0)
        i++;

      while (keys[j][nextKeyIndex].compareTo(pivotKey[nextKeyIndex]) > 0)
        j--;

      if (i <= j)                                                 // swap values
      {
        Object temp = list.get(i); list.set(i, list.get(j)); list.set(j, (E)temp);
        CollationKey [] keyTemp = keys[i]; keys[i++] = keys[j]; keys[j--] = keyTemp;
      }
    }

    if (start < j)
      quickSortStrings(list, keys, nextKeyIndex, start, j);
    if (i < end)
      quickSortStrings(list, keys, nextKeyIndex, i, end);
  }

  /**
   * Straight quick sort, down and dirty.  Takes a parallel list of data elements and
   * numeric keys.  The data list and key array must be in the same order to begin,
   * and will be in the same order when complete.
   */
  private static <E> void quickSortNumerics(AbstractList<E> list, Double [] keys, int start, int end)
  {
    int i = start;
    int j = end;
    Double pivotKey = keys[(start + end)/2];

    while (i <= j)
    {
      while (keys[i].compareTo(pivotKey) < 0)
        i++;

      while (keys[j].compareTo(pivotKey) > 0)
        j--;

      if (i <= j)                                                 // swap values
      {
        Object temp = list.get(i); list.set(i, list.get(j)); list.set(j, (E)temp);
        Double keyTemp = keys[i]; keys[i++] = keys[j]; keys[j--] = keyTemp;
      }
    }

    if (start < j)
      quickSortNumerics(list, keys, start, j);
    if (i < end)
      quickSortNumerics(list, keys, i, end);
  }
}
