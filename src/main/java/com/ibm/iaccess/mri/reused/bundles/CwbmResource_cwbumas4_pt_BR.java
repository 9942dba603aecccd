/*
 * Supplies Brazilian Portuguese display text for a set of message keys as a
 * java.util.ListResourceBundle. A two-column table pairs each key constant with its translated
 * string, and getContents hands that table to the base class. ResourceBundle.getBundle picks this
 * class by its _pt_BR suffix when the pt_BR locale is requested. On the first lookup the base
 * class turns the table into a key-to-string map, and keys missing here fall back to the parent
 * bundle chain. Some values are format patterns with positional %n$s placeholders. Several values
 * hold a backslash followed by n rather than a line break, because that escape is doubled in the
 * source.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbumas4;

import java.util.ListResourceBundle;

/**
 * Attaches the notice text to the class as annotation metadata. ListResourceBundle lookups never
 * read it, so changing or removing it does not alter any string returned for a key.
 */
@Copyright_pt_BR(value="Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class CwbmResource_cwbumas4_pt_BR extends ListResourceBundle 
{
    // cwbumas4 resource strings in pt_BR
    private final Object[][] m_contents = {

        
        {CwbMriKeys_cwbumas4.IDC_GEN_TITLE, "Geral"},
        {CwbMriKeys_cwbumas4.IDC_GEN_OPSYS, "Sistema Operacional (i5/OS)"},
        {CwbMriKeys_cwbumas4.IDC_IPL_TITLE, "Reiniciar"},
        {CwbMriKeys_cwbumas4.IDS_AS4_STANDARD, "Padr\u00E3o"},
        {CwbMriKeys_cwbumas4.IDC_IPL_SYSTEMVALUES, "Valores do Sistema"},
        {CwbMriKeys_cwbumas4.IDS_IPL_SYSTEMVALUES_TEXT1, "Para alterar os valores do sistema que controlam as op\u00E7\u00F5es de rein\u00EDcio, siga para Valores do Sistema em Configura\u00E7\u00E3o e Servi\u00E7o, ou clique no bot\u00E3o Valores do Sistema. "},
        {CwbMriKeys_cwbumas4.IDS_IPL_ADVANCED_TEXT, "Para alterar as op\u00E7\u00F5es de Rein\u00EDcio somente para o pr\u00F3ximo rein\u00EDcio, clique no bot\u00E3o Avan\u00E7ada."},
        {CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED, "Avan\u00E7ada"},
        {CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED_TITLE, "Propriedades de Reinicializa\u00E7\u00E3o Avan\u00E7adas"},
        {CwbMriKeys_cwbumas4.IDS_AS4_ALWAYS, "Sempre"},
        {CwbMriKeys_cwbumas4.IDS_AS4_1HOUR, "Uma hora"},
        {CwbMriKeys_cwbumas4.IDS_AS4_1DAY, "Um dia"},
        {CwbMriKeys_cwbumas4.IDS_AS4_1WEEK, "Uma semana"},
        {CwbMriKeys_cwbumas4.IDS_AS4_NEVER, "Nunca - Especificar endere\u00E7o IP"},
        {CwbMriKeys_cwbumas4.IDS_AS4_AFTER_STARTUP, "Ap\u00F3s a inicializa\u00E7\u00E3o"},
        {CwbMriKeys_cwbumas4.IDS_AS4_SERVER, "Sistema"},
        {CwbMriKeys_cwbumas4.IDS_AS4_LOCAL, "Local"},
        {CwbMriKeys_cwbumas4.IDS_AS4_CONNECTION_TITLE, "Conex\u00E3o"},
        {CwbMriKeys_cwbumas4.IDS_LIC_INUSE, "Em utiliza\u00E7\u00E3o por aplicativos neste PC"},
        {CwbMriKeys_cwbumas4.IDS_LIC_AVAILABLE, "N\u00E3o est\u00E1 sendo utilizado para libera\u00E7\u00E3o"},
        {CwbMriKeys_cwbumas4.IDS_LIC_NOTINUSE, "N\u00E3o est\u00E1 sendo utilizado"},
        {CwbMriKeys_cwbumas4.IDS_AS4_BAD_WINDOWS_USERID, "O nome do usu\u00E1rio do Windows n\u00E3o pode ser utilizado como ID de usu\u00E1rio do i5/OS porque cont\u00E9m mais de 10 caracteres. Para utilizar essa op\u00E7\u00E3o, defina um novo nome de usu\u00E1rio do Windows que siga as conven\u00E7\u00F5es de ID de usu\u00E1rio do i5/OS."},
        {CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS, "\u00C9 necess\u00E1rio especificar um endere\u00E7o IP."},
        {CwbMriKeys_cwbumas4.IDS_GEN_VRM_VALUE, "Vers\u00E3o %1$s  Libera\u00E7\u00E3o %2$s  Modifica\u00E7\u00E3o %3$s"},
        {CwbMriKeys_cwbumas4.IDS_IPL_NOT_AUTHORIZED, "Voc\u00EA n\u00E3o est\u00E1 autorizado a alterar os atributos de rein\u00EDcio desse sistema.\\n\\nVoc\u00EA deve ter as autoridades *SECADM e *ALLOBJ para alterar esses valores."},
        {CwbMriKeys_cwbumas4.IDS_IPL_ATTRIBUTES, "Reinicializar Atributos"},
        {CwbMriKeys_cwbumas4.IDS_DATE_TIME_REQ, "Uma data e uma hora s\u00E3o necess\u00E1rias quando o rein\u00EDcio Programado est\u00E1 selecionado."},
        {CwbMriKeys_cwbumas4.IDS_DATE_INVALID, "A data especificada n\u00E3o \u00E9 uma data v\u00E1lida."},
        {CwbMriKeys_cwbumas4.IDS_DATE_ERROR1, "A data especificada n\u00E3o pode ser mais de 11 meses ap\u00F3s a data atual."},
        {CwbMriKeys_cwbumas4.IDS_DATE_ERROR2, "A data especificada n\u00E3o pode ser antes da data atual."},
        {CwbMriKeys_cwbumas4.IDS_TIME_INVALID, "A hora especificada n\u00E3o \u00E9 v\u00E1lida.\\n\\nDigite uma hora de 00:01 a 23:59."},
        {CwbMriKeys_cwbumas4.IDS_TIME_ERROR1, "A hora especificada deve ser pelo menos 5 minutos depois da hora atual quando a data atual for especificada."},
        {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING1, "Voc\u00EA solicitou a altera\u00E7\u00E3o do tipo de reinicializa\u00E7\u00E3o. Esse valor \u00E9 utilizado pelo i5/OS apenas quando a chave de travamento est\u00E1 na posi\u00E7\u00E3o Normal. N\u00E3o \u00E9 utilizado quando a chave est\u00E1 na posi\u00E7\u00E3o Auto, Secure ou Manual.\\n\\n"},
        {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2, "Voc\u00EA solicitou a mudan\u00E7a do valor de \"\"Auto-restart after power failure\"\", \"\"Remote power-on and restart\"\"ou \"\"Scheduled restart\"\"."},
        {CwbMriKeys_cwbumas4.IDS_KEYLOCK_WARNING, "N\u00E3o \u00E9 poss\u00EDvel definir a posi\u00E7\u00E3o da chave de travamento em Manual por motivos de seguran\u00E7a."},
        {CwbMriKeys_cwbumas4.IDS_AS4_CONNECT_WARNING, "Voc\u00EA solicitou a altera\u00E7\u00E3o de propriedades da conex\u00E3o atual. Todas os aplicativos em execu\u00E7\u00E3o atualmente devem ser fechados e reiniciados para utilizar as defini\u00E7\u00F5es de conex\u00E3o alteradas."},
        {CwbMriKeys_cwbumas4.IDS_AS4_SSL_WARNING, "Voc\u00EA solicitou o uso da seguran\u00E7a de \"\"Secured with Secure Sockets Layer (SSL)\"\".  Todas as fun\u00E7\u00F5es que n\u00E3o suportam esta seguran\u00E7a ser\u00E3o desativadas."},
        {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARN_OKCANCEL, "Selecione OK para continuar.\\n\\nSelecione Cancelar para cancelar esta mudan\u00E7a."},
        {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2B, "Esses valores s\u00E3o utilizados pelo i5/OS apenas quando a chave de travamento est\u00E1 na posi\u00E7\u00E3o Normal ou Auto. N\u00E3o s\u00E3o utilizados quando a chave est\u00E1 na posi\u00E7\u00E3o Secure ou Manual.\\n\\n"},
        {CwbMriKeys_cwbumas4.IDS_AS4_LICENSE_ERROR, "Ocorreu um erro ao recuperar os dados da licen\u00E7a.  Verifique a sua conex\u00E3o."},
        {CwbMriKeys_cwbumas4.IDS_CERTIFICATE_AUTHORITY, "Para obter o System i Access para certificados de servidor confi\u00E1vel assinados ou criados pelo i5/OS Certificate Authority, o i5/OS Certificate Authority deve ser transferido por download para este PC. Nota: Alguns outros Certificate Authorities s\u00E3o fornecidos com o System i Access e n\u00E3o precisam ser transferidos por download."},
        {CwbMriKeys_cwbumas4.IDS_AS4_DEFAULT_TIMEOUT, "Nenhuma"},
        {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOADING_PROGRESS, "Transferindo por Download a Autoridade de Certifica\u00E7\u00E3o..."},
        {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_TITLE, "Download da Autoridade de Certifica\u00E7\u00E3o - %1$s"},
        {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_CA_SUCCESS, "O download da Autoridade de Certifica\u00E7\u00E3o do i5/OS foi conclu\u00EDdo."},
        {CwbMriKeys_cwbumas4.IDS_SSL_NOT_INSTALLED, "A conex\u00E3o SSL (Secure Sockets Layer) n\u00E3o pode ser verificada porque o componente SSL do System i Access n\u00E3o est\u00E1 instalado."},
        {CwbMriKeys_cwbumas4.IDS_SSL_DCM_NOT_INSTALLED, "A Autoridade de Certifica\u00E7\u00E3o do i5/OS n\u00E3o pode ser transferida por download porque o DCM (Digital Certificate Manager) n\u00E3o est\u00E1 instalado nesse sistema."},
        {CwbMriKeys_cwbumas4.IDS_SSL_DCM_NO_CA, "N\u00E3o \u00E9 poss\u00EDvel fazer download da Autoridade de Certifica\u00E7\u00E3o do i5/OS porque o DCM (Digital Certificate Manager) n\u00E3o cont\u00E9m uma Autoridade de Certifica\u00E7\u00E3o do i5/OS."},
        {CwbMriKeys_cwbumas4.IDS_SSL_DETAILS, "Detalhes"},
        {CwbMriKeys_cwbumas4.IDS_DCMNOCA, "N\u00E3o \u00E9 poss\u00EDvel fazer download da Autoridade de Certifica\u00E7\u00E3o porque o DCM (Digital Certificate Manager) n\u00E3o cont\u00E9m uma Autoridade de Certifica\u00E7\u00E3o."},
        {CwbMriKeys_cwbumas4.IDS_DCMNOTINSTALLED, "A Autoridade de Certifica\u00E7\u00E3o n\u00E3o pode ser transferida por download porque o DCM (Digital Certificate Manager) n\u00E3o est\u00E1 instalado nesse sistema."},
        {CwbMriKeys_cwbumas4.IDS_SECURESOCKETS, "Soquetes Seguros"},
        {CwbMriKeys_cwbumas4.IDS_USERIDREQUIRED, "Um ID de usu\u00E1rio padr\u00E3o foi mandado por crit\u00E9rios mas n\u00E3o existe. Entre em contato com o administrador do sistema para corrigir essa defini\u00E7\u00E3o."},
        {CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS6, "\u00C9 necess\u00E1rio especificar um endere\u00E7o IPv6."},
        {CwbMriKeys_cwbumas4.IDS_AS4_FORMAT_IPADDRESS, "O endere\u00E7o IP especificado n\u00E3o \u00E9 v\u00E1lido. \\n\\nSe um endere\u00E7o IPv4 for especificado, ele deve estar na \\nforma nnn.nnn.nnn.nnn, em que nnn e um n\u00FAmero decimal\\nentre 0 e 255. Um endere\u00E7o IPv4 n\u00E3o ser\u00E1 v\u00E1lido se \\nele tiver um valor de todos os zeros bin\u00E1rios para a parte do \\nidentificador (ID) de rede. \\n\\nUm endere\u00E7o IPv6 pode ser inclu\u00EDdo na forma longa\\nxxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx, em que \\ncada x \u00E9 um d\u00EDgito hexadecimal que representa 4 bits.\\nOs zeros \u00E0 esquerda podem ser omitidos. A nota\u00E7\u00E3o especial '::'\\npode ser usada uma vez para designar qualquer n\u00FAmero de 0 bits."},
        {CwbMriKeys_cwbumas4.IDS_AS4_NEVER_IPV6, "Nunca - Especificar endere\u00E7o IPv6"},
    };

    /**
     * ListResourceBundle calls this when it first needs a value and loads every row into a hash
     * map, keyed by column zero. Each row must have a String key and a non-null value, or loading
     * fails with a ClassCastException or NullPointerException and no key in the bundle resolves.
     * If two rows share a key, the later row overwrites the earlier one in the map, so only the
     * last translation is ever served. Row order otherwise has no effect on lookups.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the same array on every call instead of a copy. The base class reads it once to
        // build its lookup map, so editing the array after the first lookup does not change what
        // getString returns. Values with placeholders are meant for java.util.Formatter-style
        // formatting. For example, passing "7", "3" and "0" to String.format with the
        // IDS_GEN_VRM_VALUE text gives "Versão 7  Liberação 3  Modificação 0", keeping the two
        // spaces between fields. The %1$s in IDS_SSL_DOWNLOAD_TITLE likewise takes the first
        // argument after the dash. In IDS_CHG_IPL_WARNING2 and IDS_AS4_SSL_WARNING each escaped
        // pair yields two quote characters around the quoted English option names. Any formatter
        // applied to these strings therefore sees doubled quotes, not single ones.
        return m_contents;
    }
}
