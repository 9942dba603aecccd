/*
 * Turns an X.500 subject or issuer name into an insertion-ordered map from upper-case attribute
 * type to value. The name is read from left to right, and the first value of each type is the one
 * kept. The constructor parses the RFC 2253 form with LdapName. When parsing fails, the whole name
 * is stored under CN, so a CN lookup such as the one for a certificate's list text still finds
 * something.
 */
package com.ibm.iaccess.base.keystore;

import com.ibm.iaccess.Copyright;

import java.util.LinkedHashMap;
import java.util.Locale;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

/**
 * The attributes of a certificate subject or issuer name by type (CN, O, OU, ...). For a type
 * that appears more than once, the first one in the name is kept.
 */
@Copyright()
public class AcsKeymanPrincipalMap extends LinkedHashMap<String, String>
{
  private static final long serialVersionUID = 1L;

  public AcsKeymanPrincipalMap(X500Principal principal)
  {
    try
    {
      // LdapName numbers its parts from the right end of the string. Walking from the highest
      // index down therefore reads "CN=a,OU=x,OU=y" in order, and OU=x is the one kept.
      final LdapName name = new LdapName(principal.getName(X500Principal.RFC2253));
      // LdapName lists the most significant part last; the name reads from the first part.
      for (int i = name.size() - 1; i >= 0; --i)
      {
        // A multi-valued part contributes each of its attributes.
        for (javax.naming.directory.Attribute a : java.util.Collections.list(name.getRdn(i).toAttributes().getAll()))
        {
          // Upper-cased with Locale.US, so lookups ignore case without depending on the default
          // locale's casing rules.
          final String type = a.getID().toUpperCase(Locale.US);
          if (!containsKey(type))
            put(type, a.get() instanceof byte[] ? Rdn.escapeValue(a.get()) : String.valueOf(a.get()));
        }
      }
    }
    catch (InvalidNameException e)
    {
      put("CN", principal.getName()); //$NON-NLS-1$
    }
    catch (javax.naming.NamingException e)
    {
      put("CN", principal.getName()); //$NON-NLS-1$
    }
  }

  /**
   * The value of the attribute type, or an empty string.
   */
  public String get(String type)
  {
    // This is an overload taking a String. A call with an argument typed as Object goes to the
    // inherited get instead, which neither upper-cases the type nor returns an empty string.
    final String v = super.get(type.toUpperCase(Locale.US));
    return null == v ? "" : v; //$NON-NLS-1$
  }
}
