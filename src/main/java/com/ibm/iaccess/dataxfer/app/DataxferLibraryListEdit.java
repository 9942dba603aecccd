/*
 * An ArrayList whose indexOf, when given a String, returns the position of the first
 * DataxferLibListEntry named by it, ignoring case. Elements of other types are skipped. Any other
 * argument uses the list's usual equals-based search.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;

/**
 * A library list being edited. Besides the entries themselves, indexOf also takes a library name.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferLibraryListEdit<E> extends ArrayList<E> {
  private static final long serialVersionUID = 1L;

  @Override
  public int indexOf(Object o) {
    // A separate String branch is needed because an entry's equals never matches a String; it
    // returns -1 when no entry has that name.
    if (o instanceof String) {
      for (int i = 0; i < size(); ++i) {
        final E e = get(i);
        if (e instanceof DataxferLibListEntry && ((DataxferLibListEntry) e).getLibraryName().equalsIgnoreCase((String) o)) {
          return i;
        }
      }
      return -1;
    }
    return super.indexOf(o);
  }
}
