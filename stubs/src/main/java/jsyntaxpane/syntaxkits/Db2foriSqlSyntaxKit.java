// Stand-in for the SQL syntax kit that the product's own build of the syntax highlighting library
// carried; the library served on Maven Central has only the plain SQL kit, which this extends.
package jsyntaxpane.syntaxkits;

import jsyntaxpane.DefaultSyntaxKit;

/**
 * Syntax highlighting for the host database's SQL, registered for the content type
 * text/db2forisql.
 */
public class Db2foriSqlSyntaxKit extends SqlSyntaxKit
{
  public static final String CONTENT_TYPE = "text/db2forisql"; //$NON-NLS-1$

  public Db2foriSqlSyntaxKit()
  {
    super();
  }

  /**
   * Registers the kit for its content type (and sets up the library, if not yet done).
   */
  public static void init()
  {
    DefaultSyntaxKit.initKit();
    DefaultSyntaxKit.registerContentType(CONTENT_TYPE, Db2foriSqlSyntaxKit.class.getName());
  }
}
