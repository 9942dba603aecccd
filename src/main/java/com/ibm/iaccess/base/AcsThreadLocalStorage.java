/*
 * Keeps named values per thread: a static weak map gives each Thread its own storage object,
 * created on first lookup, and getMine and putMine read and write the calling thread's values.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.Hashtable;
import java.util.Map;
import java.util.WeakHashMap;

@AcsDeadCode @Copyright

/**
 * Implements thread local storage. More information is held for each thread
 * than Thread provides.
 */
public class AcsThreadLocalStorage {
  /**
   * Weak keys let an entry go once its Thread is otherwise unreachable; only the synchronized
   * lookup touches this map.
   */
  private static final Map<Thread, AcsThreadLocalStorage> m_dataMap = new WeakHashMap<Thread, AcsThreadLocalStorage>();

  public static Object getMine(String name) {
    return getThreadLocalStorage().get(name);
  }

  public static AcsThreadLocalStorage getThreadLocalStorage() {
    return getThreadLocalStorage(Thread.currentThread());
  }

  public static synchronized AcsThreadLocalStorage getThreadLocalStorage(final Thread thread) {
    AcsThreadLocalStorage tls = m_dataMap.get(thread);
    if (tls != null)
      return tls;

    tls = new AcsThreadLocalStorage();
    m_dataMap.put(thread, tls);
    return tls;
  }

  public static void putMine(String name, Object value) {
    getThreadLocalStorage().put(name, value);
  }

  /**
   * Hashtable rejects null names and values, so get and put throw on them.
   */
  private final Map<String, Object> m_data = new Hashtable<String, Object>();

  public Object get(String name) {
    return m_data.get(name);
  }

  public AcsThreadLocalStorage put(String name, Object value) {
    m_data.put(name, value);
    return this;
  }
}
