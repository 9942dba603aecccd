/*
 * Holds Portuguese text for the license-message keys as a ListResourceBundle.
 * ResourceBundle.getBundle matches this class to a Portuguese locale through the _pt suffix on its
 * name. It reads getContents once to build the map that later key lookups use. Keys not present
 * fall through to the parent bundle, if there is one. Values with %n$s markers are templates that
 * a caller completes with arguments before showing them.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.util.ListResourceBundle;

/**
    Resources for Portuguese locale.
**/
@Copyright_pt("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwblmmsg_pt extends ListResourceBundle
{

    /**
     * ListResourceBundle runs this when the first key is looked up and loads every pair into a
     * map. A null key or value aborts the load with a NullPointerException. For a repeated key,
     * the row that comes later replaces the earlier one.
     */
    @Override
    public Object [][] getContents()
    {
        // The array is handed over as is, without copying; only the base class reads it.
        return m_contents;
    }

    /**
     * Each row is a key constant followed by its Portuguese message. Argument positions are fixed
     * by the %n$s numbers, not by the labels printed beside them. So the CWBLM0040 entry given 1,
     * 2 and 3 ends with CRprincipal= 1  cr= 2  cr2= 3, while other entries here print rc2. The
     * communications-error value is only %1$s, making the first argument the whole message. The
     * last two strings begin with a space that is kept in the value.
     */
    private final Object[][ ] m_contents =
    {
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_USE,
         "CWBLM0001 - Aviso, impossível forçar a libertação da licença, a licença está a ser utilizada"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_NOEXIST,
         "CWBLM0002 - Aviso, impossível libertar a licença dado que a mesma não foi solicitada"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_CONTINUE,
         "CWBLM0003 - Aviso, a licença foi concedida, mas o número de licenças disponíveis para o IBM i Access foi excedido"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_GRACE,
         "CWBLM0004 - Aviso, licença concedida durante um período de tolerância para o IBM i Access"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR,
         "CWBLM0011 - Ocorreu um erro de licença interno, cr= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_SERVER_NOEXIST,
         "CWBLM0012 - Falha, não é possível aceder a %1$s pois o servidor do sistema central não se encontra na memória da licença"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR,
         "%1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR2,
         "CWBLM0013 - Ocorreu um erro de comunicações. Não existem mais informações disponíveis."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_PRE_V3R1,
         "CWBLM0014 - Falha, impossível ligar a uma edição anterior a V3R1 OS/400"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_LICENSE_HANDLE,
         "CWBLM0015 - O pedido de licença utilizou um parâmetro de licença incorrecto"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_NO_LICENSE,
         "CWBLM0017 - Falha, Não é possível aceder às informações sobre o licenciamento do servidor de sistema central. rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_BAD_REQUEST,
         "CWBLM0018 - Falha, O servidor de sistema central não conseguiu compreender o pedido. rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_FAIL,
         "CWBLM0019 - Falha, O servidor de sistema central devolveu e falhou o pedido de licença. rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_ALL_LICENSES_IN_USE,
         "CWBLM0020 - Falha, Todas as licenças disponíveis para o IBM i Access estão a ser utilizadas actualmente. rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_REQUEST,
         "CWBLM0030 - Falha, foi devolvido um erro de pedido não válido pelo servidor de sistema central. rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_DATA_CONVERSION,
         "CWBLM0031 - Falha, foi devolvido um erro de conversão de dados pelo servidor de sistema central. rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_INTERNAL,
         "CWBLM0032 - Falha, foi devolvido um erro de licença interno pelo servidor de sistema central. rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_UNKNOWN,
         "CWBLM0040 - Falha desconhecida. CRprincipal= %1$s  cr= %2$s  cr2= %3$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_ERROR,
         " Erro de Licença"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_WARNING,
         " Aviso de Licença"}
    };

};
