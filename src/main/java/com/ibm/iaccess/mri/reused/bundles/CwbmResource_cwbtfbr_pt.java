/*
 * Supplies Portuguese message text for the IBM i data transfer command-line tools as a
 * ListResourceBundle, where each row of a two-column table pairs a key constant with its
 * translated string. The JDK ResourceBundle machinery calls getContents, builds its key lookup
 * from the rows, and returns strings to callers by key. Under the standard naming convention,
 * getBundle resolves a class whose name is the base name plus _pt for locales whose language is
 * Portuguese. Keys not listed here fall through to the parent bundle. Many values carry positional
 * placeholders such as %1$s, so callers pass them through java.util.Formatter-style formatting
 * with the arguments in numbered order.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbtfbr;

import java.util.ListResourceBundle;

/**
 * The annotation's value is one string built by concatenating several lines, each ending in a
 * newline character.
 */
@Copyright_pt(
"Licensed Materials - Property of IBM\n"
+ "5733-XJ1\n"
+ "(C) Copyright IBM Corp. 2012, 2017.\n"
+ "All Rights Reserved.\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbtfbr_pt extends ListResourceBundle {
    private final Object[][] m_contents =
    {
        {
            CwbMriKeys_cwbtfbr.IDS_PGMTITLE, "Transferir dados do IBM i"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RECVSUCCESS, "A recep\u00e7\u00e3o foi conclu\u00edda com \u00eaxito."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RECVFAIL, "Falha na recep\u00e7\u00e3o."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_PCFDFMATCH, "O nome do ficheiro do PC e os nomes dos ficheiros de descri\u00e7\u00e3o de campos s\u00e3o iguais.\\nFalha ao receber."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_STARTSRVFAIL, "N\u00e3o \u00e9 poss\u00edvel estabelecer liga\u00e7\u00e3o a %1$s."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_DISPNOTSUPP, "O descarregamento para o ecr\u00e3 n\u00e3o \u00e9 suportado no modo batch."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_NOTRECVFILE, "O ficheiro especificado n\u00e3o \u00e9 um ficheiro de recep\u00e7\u00e3o - %1$s."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_KEYNOTFOUND, "O ficheiro poder\u00e1 ter sido corrompido, chave n\u00e3o encontrada - %1$s."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_INVFILE, "O ficheiro n\u00e3o \u00e9 v\u00e1lido, pode ter sido corrompido - %1$s."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RTONOTRECV, "%1$s n\u00e3o \u00e9 um ficheiro de recep\u00e7\u00e3o."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_INTERNALERROR, "Erro interno."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_INVFILETYPE, "Tipo de ficheiro de transfer\u00eancia n\u00e3o v\u00e1lido - %1$s."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_NOTVALIDREQ, "%1$s n\u00e3o \u00e9 um ficheiro de pedido de transfer\u00eancia para PC v\u00e1lido."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_1, "RTOPCB [/S] [[/I] [filename [/C] [...]] | [[/I] /F list file]] [/P filename]"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_2, "  /S         Mostrar estat\u00edsticas de transfer\u00eancia."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_3, "  nome do ficheiro   Um pedido de transfer\u00eancia do IBM i para PC (.DTF, .TTO),"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_4, "             Pedido de transfer\u00eancia de ficheiros do Rumba (.RTO) ou do Windows 3.1 (.DT)."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_5, "  /C         Processar o ficheiro seguinte independente do ficheiro"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_6, "             anterior."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_7, "  /F         Processar ficheiros do ficheiro de lista (um nomefich por linha)."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_8, "  ficheiro de lista  Um ficheiro que cont\u00e9m uma lista de ficheiros de transfer\u00eancia a processar."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_9, "Exemplos:"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_10, "RTOPCB c:\\\\temp\\\\test.tto"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_11, "  RTOPCB /S c:\\\\temp\\\\test.tto /C c:\\\\temp\\\\trans.tto"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_12, "RTOPCB /S /F c:\\\\temp\\\\transfer"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_INVSYSNAME, "O nome do IBM i n\u00e3o \u00e9 v\u00e1lido ou n\u00e3o foi configurado. A transfer\u00eancia falhou."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_SNDSUCCESS, "O envio foi conclu\u00eddo com \u00eaxito."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_SNDFAIL, "O envio falhou."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_TOOMANYFILES, "Foram especificados demasiados ficheiros. A transfer\u00eancia para o IBM i apenas pode processar 1 ficheiro de cada vez."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_SNDHELP_1, "RFROMPCB [/S] [[/I] [filename [/C] [...]] | [[/I] /F list file]]"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_SNDHELP_2, "  nome do ficheiro   Um pedido de transfer\u00eancia de ficheiros de PC para IBM i (.DTT, .TFR),"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_TABLE, "Tabela"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RFROM_TITLE, "Transferir dados para IBM i"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_NOTVALIDSND_REQ, "%1$s n\u00e3o \u00e9 um ficheiro de pedido de transfer\u00eancia para o IBM i v\u00e1lido."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_IGNORE_WARNINGS, "  /I         Ignorar avisos."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_INIT_ERROR, "N\u00e3o foi poss\u00edvel inicializar os componentes necess\u00e1rios para RXFERPCB."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_REQUEST_FAILED, "Pedido de transfer\u00eancia %1$s FALHOU."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_REQUEST_SUCCESS, "Pedido de transfer\u00eancia %1$s COM \u00caXITO."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_UNKNOWN_ERROR, "N\u00e3o foi poss\u00edvel determinar o motivo da falha."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_CANNOT_SET_UID, "Falhou a defini\u00e7\u00e3o do ID de Utilizador do pedido de transfer\u00eancia."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_CANNOT_SET_PWD, "Falhou a defini\u00e7\u00e3o da Palavra-passe do pedido de transfer\u00eancia."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_TITLE, "Transfer\u00eancia de dados RXFERPCB do IBM i Access"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_ELAPSED_TIME, "Tempo de transfer\u00eancia decorrido: %1$s horas %2$s minutos %3$s.%4$s segundos (%5$s ms)"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_TRUNCATION, "Truncamento"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_ROUNDING, "Rota\u00e7\u00e3o"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_MISSING_DATA, "Dados em Falta"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_UNTRANS_FIELD, "Campo N\u00e3o Convers\u00edvel"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_SNDHELP_4, "  RFROMPCB c:\\\\temp\\\\test.tfr"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_NUMFILES, "Ficheiros criados: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_TOTTABLES, "Total de tabelas: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_TRANSFILE, "Ficheiro de transfer\u00eancia: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_UNXLFIELDS, "Campos n\u00e3o traduz\u00edveis: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_ROWSTRANS, "Linhas transferidas: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_DEP_FAIL, "Erro na transfer\u00eancia - a sair."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_NO_LIST_FILE, "O ficheiro de lista n\u00e3o existe."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_SNDHELP_5, "             Pedido de transfer\u00eancia de ficheiros do Rumba (.RTO) ou do Windows 3.1 (.DT)."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_SNDHELP_6, "RFROMPCB /S c:\\\\temp\\\\test.tfr /C c:\\\\temp\\\\trans.tfr"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_SNDHELP_7, "RFROMPCB /S /F c:\\\\temp\\\\transfer"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_TITLE, "Transfer\u00eancia de dados do IBM i Access"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_PREVIOUS, "Anterior"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_NEXT, "Seguinte"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_OUTOFMEM, "Sem mem\u00f3ria."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_UNKNOWN, "Erro Desconhecido"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_ERROR_TYPE, "Tipo de Erro: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_WARNING_TYPE, "Tipo de Aviso: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_ROW, "Linha: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_COLUMN, "Coluna: %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_ERR_MSGS, "Mensagens de Erro de Dados/Aviso:"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_ISERIES_ACCESS_MESSAGES, "Mensagens de erro do IBM i Access:"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_USAGE, "RXFERPCB [pedido da palavra-passe do ID de utilizador [/P nome do ficheiro]] | \\n         [/F [/T] palavra-passe do ID de utilizador do ficheiro de lista]\\n\\n  pedido   Nome do ficheiro altamente qualificado de qualquer carregamento do IBM i Access\\n             ou pedido de descarregamento do tipo .DTF, .DTT, .TTO ou .TFR.\\n  /P         Um ficheiro que cont\u00e9m os valores para marcadores de par\u00e2metro (um\\n             valor por linha), apenas s\u00e3o suportados pedidos de descarregamento.\\n  /F         Ficheiros de processamento no listfile (um nome do ficheiro por linha).\\n  /T         Terminar o processo se falhar um pedido.\\n  listfile   Um ficheiro que cont\u00e9m uma lista de ficheiros de transfer\u00eancia para o processo.\\n  ID de utilizador     Um perfil de utilizador IBM i v\u00e1lido para o sistema especificado\\n             no pedido.\\n  palavra-passe  Uma palavra-passe v\u00e1lida para o perfil de utilizador especificado."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_COMPLETION_TIME, "   TempoConclus\u00e3o          = %1$s-%2$s-%3$s %4$s.%5$s.%6$s.%7$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_ROWS_TRANSFERRED, "Linhas Transferidas        = %1$s"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_NO_DATA_ERRORS, "   Erros de Dados Ocorridos  = N\u00e3o"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_ERRORS_OCC, "   Erros de Dados Ocorridos  = Sim"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_NO_DATA_WARN, "   Avisos de Dados Ocorridos  = N\u00e3o"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_WARN_OCC, "   Avisos de Dados Ocorridos  = Sim"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_EMPTY_LISTFILE, "N\u00e3o existem pedidos para processar. O ficheiro de lista est\u00e1 vazio."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM1, "  /P         Um ficheiro que cont\u00e9m os valores para os marcadores de par\u00e2metros (um valor por linha)."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM2, "  RTOPCB /S c:\\\\temp\\\\test.dtf /P parfile.txt"
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_MISSING, "O pedido de Transfer\u00eancia de Dados espera um valor de par\u00e2metro que n\u00e3o se encontra no ficheiro de valores dos marcadores de par\u00e2metros."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_NOTSUPPORTED, "N\u00e3o pode ser especificado um ficheiro de valores de marcadores de par\u00e2metros para este tipo de pedido de transfer\u00eancia."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_NOTEXIST, "O ficheiro de valores de marcadores de par\u00e2metros n\u00e3o existe."
        },

        {
            CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM_WHERE_ERROR, "A cl\u00e1usula 'where' especificada no ficheiro de pedido de transfer\u00eancia est\u00e1 incorrecta. Verifique a sintaxe e fa\u00e7a as correc\u00e7\u00f5es necess\u00e1rias."
        }
    };

    /**
     * Implements the one abstract method of ListResourceBundle, which is how the parent class
     * obtains the key/value pairs it serves from getString and getObject.
     */
    @Override
	public Object[][] getContents() {
        // Returns the same array instance on every call, without copying it. The outer array and
        // its rows stay mutable even though the field reference is final, so any writes a caller
        // makes to the returned rows change this bundle's own table.
        return m_contents;
    }

}
