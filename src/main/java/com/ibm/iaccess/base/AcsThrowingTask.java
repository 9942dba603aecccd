package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright

/** A task whose run method may throw an exception of the given type */
public interface AcsThrowingTask<T extends Exception> {
  /**
   * Lets a task declare a checked exception type that its caller must handle.
   */
  void run() throws T;
}
