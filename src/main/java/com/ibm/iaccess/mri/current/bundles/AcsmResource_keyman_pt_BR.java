/*
 * Supplies the Brazilian Portuguese texts for the same key management window, certificate view and
 * command line description, keyed by the AcsMriKeys_keyman constants. ResourceBundle.getBundle
 * picks this class for the pt_BR locale. It gives it the pt bundle as parent, so a key this table
 * lacks falls back to the European Portuguese text before any base bundle. Lookups go through
 * getContents, which ListResourceBundle reads once and caches as a map.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 The AcsmResource_keyman class provides resources for the
 Key Management Graphical User Interface in a particular locale.
 **/

@Copyright_pt_BR("Licensed Materials - Property of Example Vendor\n" +"5733-XJ1\n" +"(C) Copyright Example Vendor 2012, 2017.\n" +"All Rights Reserved.\n" +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsmResource_keyman_pt_BR extends ListResourceBundle
{
  /**
   * Each row is {key, value}, with keys that must be Strings and values that must not be null, or
   * building the lookup map fails. A duplicated key keeps its last row. The validity pattern has
   * six unindexed date conversions, each taking the next argument. %tB prints the full month name
   * in the formatter's locale, %td a two-digit day and %tY the year, so the start and end dates
   * must each be passed three times in that order. %1$s always uses the first argument.
   */
  private final Object[][] m_contents =
  {
    { AcsMriKeys_keyman.IDS_WINDOW_TITLE, "Gerenciamento de chaves" },
    { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT, "Conteúdo do banco de dados chave" },
    { AcsMriKeys_keyman.IDS_GROUP_DBINFO, "Informações sobre o banco de dados chave" },
    { AcsMriKeys_keyman.IDS_BTN_DBTYPE, "Tipo de BD:" },
    { AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL, "Rótulo do token:" },
    { AcsMriKeys_keyman.IDS_BTN_ADD, "Incluir..." },
    { AcsMriKeys_keyman.IDS_BTN_DELETE, "Excluir" },
    { AcsMriKeys_keyman.IDS_BTN_VIEW, "Exibir..." },
    { AcsMriKeys_keyman.IDS_BTN_EXTRACT, "Extrair..." },
    { AcsMriKeys_keyman.IDS_BTN_RENAME, "Renomear" },
    { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES, "Arquivos de certificado  (*.cer;*.crt;*.der;*.arm)" },
    { AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL, "Digite um novo rótulo:" },
    { AcsMriKeys_keyman.IDS_MENU_KDBFILE, "&Arquivo do banco de dados de chave" },
    { AcsMriKeys_keyman.IDS_MENUITEM_CREATE, "Criar..." },
    { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE, "Fechar" },
    { AcsMriKeys_keyman.IDS_MENUITEM_CHGPW, "Alterar senha..." },
    { AcsMriKeys_keyman.IDS_LABEL_DATATYPE, "Tipo de Dados:" },
    { AcsMriKeys_keyman.IDS_LABEL_KEYSIZE, "Tamanho da Chave:" },
    { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS, "Propriedades de certificado" },
    { AcsMriKeys_keyman.IDS_LABEL_SERIALNO, "Número de série:" },
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO, "Emitido para:" },
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY, "Emitido por:" },
    { AcsMriKeys_keyman.IDS_LABEL_VALIDITY, "Validade:" },
    { AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT, "Impressão digital:" },
    { AcsMriKeys_keyman.IDS_LABEL_SIGALG, "Algoritmo de assinatura:" },
    { AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES, "Nomes alternativos do assunto" },
    { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR, "Endereço de e-mail:" },
    { AcsMriKeys_keyman.IDS_LABEL_IPADDR, "Endereço IP:" },
    { AcsMriKeys_keyman.IDS_LABEL_DNSNAME, "Nome do DNS:" },
    { AcsMriKeys_keyman.IDS_LABEL_VERSION, "Versão:" },
    { AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE, "Informações chave para [%s]" },

    { AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR, "Válido de %tB %td, %tY até %tB %td, %tY" }, //$NON-NLS-1$

    // Command line descriptions
    { AcsMriKeys_keyman.CL_DESC, "Permite que o usuário gerencie chaves e certificados SSL" }, //$NON-NLS-1$
    { AcsMriKeys_keyman.CL_GUITEXT, "Gerenciamento de chaves" }, //$NON-NLS-1$

    { AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "Mesclar.." },
    { AcsMriKeys_keyman.PROMPT_WINKDBPWD, "Inserir senha do banco de dados de chaves do Windows:" }, //$NON-NLS-1$
    { AcsMriKeys_keyman.STATUS_PUSHING_CERT, "Enviar certificado por push '%1$s':" }, //$NON-NLS-1$
    { AcsMriKeys_keyman.CERT_PUSH_ERROR, "***Erro: %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_keyman.TEXT_PUSHWIN, "Push para o Windows..." }, //$NON-NLS-1$
  };

  /**
   * Only ListResourceBundle calls this, on the first lookup. After that, getString answers from
   * the cached map and, for missing keys, from the parent chain.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the field itself. Since the map is built only once, entries must not be added or
    // changed after the first lookup.
    return m_contents;
  }
}
