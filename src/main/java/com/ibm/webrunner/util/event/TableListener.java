/*
 * Callbacks with one method for each TableEvent kind. Because this is an interface, an implementer
 * must supply all thirteen methods, even for kinds it ignores.
 */
package com.ibm.webrunner.util.event;

import java.util.EventListener;

/**
 * Hears the changes of a table model.
 */
public interface TableListener extends EventListener {

   void tableRefreshed(TableEvent event);

   void tableChanged(TableEvent event);

   void columnChanged(TableEvent event);

   void rowChanged(TableEvent event);

   void elementChanged(TableEvent event);

   void columnInfoChanged(TableEvent event);

   void columnAdded(TableEvent event);

   void columnRemoved(TableEvent event);

   void columnInserted(TableEvent event);

   void rowInfoChanged(TableEvent event);

   void rowAdded(TableEvent event);

   void rowRemoved(TableEvent event);

   void rowInserted(TableEvent event);
}
