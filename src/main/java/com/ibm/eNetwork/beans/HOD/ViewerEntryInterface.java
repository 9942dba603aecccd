/*
 * A read-only view of a listing entry: it has only getters, so nothing holding it can change the
 * entry through it.
 */
package com.ibm.eNetwork.beans.HOD;

/**
 * An entry of a directory listing shown by the file transfer screens: its name (and the name as
 * shown), type (1 = file, else directory), size, date and attributes as text.
 */
public interface ViewerEntryInterface
{
   String getName();
   String getNameV();
   int getType();
   String getSize();
   String getDate();
   String getAttributes();
}
