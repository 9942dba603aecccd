/*
 * Supplies the European Portuguese texts of the key management window, its certificate view and
 * its command line description as a table of key/value pairs. ResourceBundle.getBundle picks this
 * class when the requested locale's language is pt. Callers then fetch each string with getString
 * and one of the AcsMriKeys_keyman constants. ListResourceBundle reads the table through
 * getContents on the first lookup and keeps it in its own cached map.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 The AcsmResource_keyman class provides resources for the
 Key Management Graphical User Interface in a particular locale.
 **/

@Copyright_pt("Licensed Materials - Property of Example Vendor\n" +"5733-XJ1\n" +"(C) Copyright Example Vendor 2012, 2017.\n" +"All Rights Reserved.\n" +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsmResource_keyman_pt extends ListResourceBundle
{
  /**
   * Each row is {key, value}. ListResourceBundle casts every key to String and throws
   * NullPointerException for a null key or value when it builds its map. If a key appears twice,
   * the later row wins. In the validity pattern, each %tB, %td and %tY without an index takes the
   * next argument, so the caller must pass six date values: the start three times, then the end
   * three times. %s in the view title and %1$s in the push rows are filled from the first
   * argument.
   */
  private final Object[][] m_contents =
  {
    { AcsMriKeys_keyman.IDS_WINDOW_TITLE, "Gestão de Chaves" },
    { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT, "Conteúdo da base de dados de chaves" },
    { AcsMriKeys_keyman.IDS_GROUP_DBINFO, "Informações da base de dados de chaves" },
    { AcsMriKeys_keyman.IDS_BTN_DBTYPE, "Tipo de BD:" },
    { AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL, "Etiqueta de símbolo:" },
    { AcsMriKeys_keyman.IDS_BTN_ADD, "Adicionar..." },
    { AcsMriKeys_keyman.IDS_BTN_DELETE, "Eliminar" },
    { AcsMriKeys_keyman.IDS_BTN_VIEW, "Visualizar..." },
    { AcsMriKeys_keyman.IDS_BTN_EXTRACT, "Extrair..." },
    { AcsMriKeys_keyman.IDS_BTN_RENAME, "Mudar o Nome" },
    { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES, "Ficheiros de certificado  (*.cer;*.crt;*.der;*.arm)" },
    { AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL, "Introduza uma nova etiqueta:" },
    { AcsMriKeys_keyman.IDS_MENU_KDBFILE, "Ficheiro de Base de Dados de &Chaves" },
    { AcsMriKeys_keyman.IDS_MENUITEM_CREATE, "Criar..." },
    { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE, "Fechar" },
    { AcsMriKeys_keyman.IDS_MENUITEM_CHGPW, "Alterar palavra-passe..." },
    { AcsMriKeys_keyman.IDS_LABEL_DATATYPE, "Tipo de dados:" },
    { AcsMriKeys_keyman.IDS_LABEL_KEYSIZE, "Tamanho da chave:" },
    { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS, "Propriedades do certificado" },
    { AcsMriKeys_keyman.IDS_LABEL_SERIALNO, "Número de série:" },
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO, "Emitido para:" },
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY, "Emitido por:" },
    { AcsMriKeys_keyman.IDS_LABEL_VALIDITY, "Validade:" },
    { AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT, "Impressão digital:" },
    { AcsMriKeys_keyman.IDS_LABEL_SIGALG, "Algoritmo de assinatura:" },
    { AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES, "Nomes alternativos do assunto" },
    { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR, "Endereço de Correio Electrónico:" },
    { AcsMriKeys_keyman.IDS_LABEL_IPADDR, "Endereço de IP:" },
    { AcsMriKeys_keyman.IDS_LABEL_DNSNAME, "Nome de DNS:" },
    { AcsMriKeys_keyman.IDS_LABEL_VERSION, "Versão:" },
    { AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE, "Informação de chave para [%s]" },

    { AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR, "Válido de %tB %td, %tY até %tB %td, %tY" }, //$NON-NLS-1$

    // Command line descriptions
    { AcsMriKeys_keyman.CL_DESC, "Permite ao utilizador gerir certificados e chaves de SSL" }, //$NON-NLS-1$
    { AcsMriKeys_keyman.CL_GUITEXT, "Gestão de Chaves" }, //$NON-NLS-1$

    { AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "Intercalar..." },
    { AcsMriKeys_keyman.PROMPT_WINKDBPWD, "Introduza a palavra-passe da base de dados de chaves do Windows:" }, //$NON-NLS-1$
    { AcsMriKeys_keyman.STATUS_PUSHING_CERT, "A enviar o cert '%1$s':" }, //$NON-NLS-1$
    { AcsMriKeys_keyman.CERT_PUSH_ERROR, "***Erro: %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_keyman.TEXT_PUSHWIN, "Enviar para o Windows..." }, //$NON-NLS-1$
  };

  /**
   * ListResourceBundle calls this, not the window code. A key missing from this table is sought in
   * the parent bundle, and getString throws MissingResourceException if no bundle in the chain has
   * it.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the array itself rather than a copy. ListResourceBundle loads the pairs into its map
    // only once, so the array must be complete before the first lookup.
    return m_contents;
  }
}
