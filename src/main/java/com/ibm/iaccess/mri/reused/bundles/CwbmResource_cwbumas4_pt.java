/*
 * Supplies Portuguese display text for the cwbumas4 resources as a java.util.ListResourceBundle. A
 * fixed table pairs each key constant from CwbMriKeys_cwbumas4 with a translated string, and
 * getContents hands that table to the bundle machinery, which builds its key lookup from it.
 * Because the class name ends in _pt, ResourceBundle.getBundle can choose it for a Portuguese
 * locale under the base name CwbmResource_cwbumas4 in this package. The table covers general and
 * connection labels, restart (IPL) settings with their date and time validation messages, license
 * states, and certificate-authority download and SSL messages. Nothing here changes after
 * construction.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbumas4;

import java.util.ListResourceBundle;

/**
 * The annotation only carries the notice text as a string value, and nothing in this class reads
 * it.
 */
@Copyright_pt("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbumas4_pt extends ListResourceBundle{
	/**
	 * Each row is a two-element pair of key and translated value. When the table is loaded,
	 * ListResourceBundle casts every key to String and throws NullPointerException if any key or
	 * value is null, so each row needs both parts filled in. Rows go into a hash map in order, so
	 * a repeated key keeps its later value, and otherwise row order has no effect on lookups. Text
	 * is kept verbatim, including the trailing space in "Geral ". Because "\\n" in Java source
	 * produces a backslash followed by n, and \"\" produces two quote characters, any line breaks
	 * or quoting in these messages depend on whatever displays them. Entries such as
	 * IDS_GEN_VRM_VALUE use java.util.Formatter positional placeholders. For example, passing "7",
	 * "3" and "0" to String.format with that pattern yields "Versão 7 Edição 3 Modificação 0", and
	 * a caller with fewer arguments than placeholders would get a MissingFormatArgumentException.
	 * IDS_SSL_DOWNLOAD_TITLE likewise takes one argument in %1$s.
	 */
	private final Object m_contents[][]={
			{CwbMriKeys_cwbumas4.IDC_GEN_TITLE, "Geral "},
			{CwbMriKeys_cwbumas4.IDC_GEN_OPSYS, "Sistema Operativo (i5/OS)"},

			{CwbMriKeys_cwbumas4.IDC_IPL_TITLE, "Reiniciar"},
			{CwbMriKeys_cwbumas4.IDS_AS4_STANDARD, "Padrão"},
			{CwbMriKeys_cwbumas4.IDC_IPL_SYSTEMVALUES, "Valores de Sistema"},
			{
				CwbMriKeys_cwbumas4.IDS_IPL_SYSTEMVALUES_TEXT1,
				"Para alterar os valores do sistema que controlam as " +
				"opções de reínicio, vá para Valores do Sistema em " +
				"Configuração e Assistência, ou clique no botão Valores" +
				" do Sistema. " },

			{
				CwbMriKeys_cwbumas4.IDS_IPL_ADVANCED_TEXT,
				"Para alterar as opções de Reínicio apenas para o próximo, " +
				"clique no botão Avançadas."},
			{CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED, "Avançado"},
			{CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED_TITLE, "Propriedades Avançadas de Reínicio"},

			{CwbMriKeys_cwbumas4.IDS_AS4_ALWAYS, "Sempre"},
			{CwbMriKeys_cwbumas4.IDS_AS4_1HOUR, "Uma hora"},
			{CwbMriKeys_cwbumas4.IDS_AS4_1DAY, "Um dia"},
			{CwbMriKeys_cwbumas4.IDS_AS4_1WEEK, "Uma semana"},
			{CwbMriKeys_cwbumas4.IDS_AS4_NEVER, "Nunca - Especificar endereço de IP"},
			{CwbMriKeys_cwbumas4.IDS_AS4_AFTER_STARTUP, "Após o arranque"},

			{CwbMriKeys_cwbumas4.IDS_AS4_SERVER, "Sistema"},
			{CwbMriKeys_cwbumas4.IDS_AS4_LOCAL, "Local"},
			{CwbMriKeys_cwbumas4.IDS_AS4_CONNECTION_TITLE, "Ligação"},
			{CwbMriKeys_cwbumas4.IDS_LIC_INUSE, "A ser utilizada por aplicações neste PC"},
			{CwbMriKeys_cwbumas4.IDS_LIC_AVAILABLE, "Não utilizada - Disponível para libertar"},
			{CwbMriKeys_cwbumas4.IDS_LIC_NOTINUSE, "Não utilizada"},
			{
				CwbMriKeys_cwbumas4.IDS_AS4_BAD_WINDOWS_USERID,
                "O nome de utilizador do Windows não pode ser utilizado num ID de utilizador do i5/OS,"  +
                " porque contém mais do que 10 caracteres. Terá de definir um novo nome de utilizador do "  +
                "Windows que segue as convenções e ID de utilizador do i5/OS, para utilizar esta opção."
			},
			{
				CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS,
				"Tem de especificar um endereço de IP."
			},

			{CwbMriKeys_cwbumas4.IDS_GEN_VRM_VALUE, "Versão %1$s Edição %2$s Modificação %3$s"},

			//  IPL Attributes Strings

			// Restart Attributes
			{
				CwbMriKeys_cwbumas4.IDS_IPL_NOT_AUTHORIZED,
				"Não está autorizado a alterar os atributos de reínicio deste sistema.\\n\\n" +
				"Tem de ter as autoridades *SECADM e *ALLOBJ para poder alterar estes valores." },
			{CwbMriKeys_cwbumas4.IDS_IPL_ATTRIBUTES, "Reiniciar Atributos"},
			{
				CwbMriKeys_cwbumas4.IDS_DATE_TIME_REQ,
				"É necessária uma data e uma hora quando for seleccionado o Reínicio marcado."
			},
			{CwbMriKeys_cwbumas4.IDS_DATE_INVALID, "A data especificada não é uma data válida."},
			{
				CwbMriKeys_cwbumas4.IDS_DATE_ERROR1,
				"A data especificada não pode ser superior a 11 meses após a data actual."
			 },
			{
				CwbMriKeys_cwbumas4.IDS_DATE_ERROR2,
				"A data especificada não pode ser anterior à data actual."
			},
			{
				CwbMriKeys_cwbumas4.IDS_TIME_INVALID,
				"A hora especificada não é válida.\\n\\nIntroduza um hora de 00:01 para 23:59."
			},
			{
				CwbMriKeys_cwbumas4.IDS_TIME_ERROR1,
				"A hora especificada tem de ser pelo menos 5 minutos posterior à hora actual quando for especificada a data actual."
			},
			//Warnings
			{
				CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING1,
				"Solicitou a alteração do tipo de reínicio. Este valor é utilizado pelo i5/OS apenas quando o bloqueio de chaves está na posição Normal." +
				" Não é utilizado quando o bloqueio de chaves está  na posição Auto, Protegido ou Manual.\\n\\n" },
			{
				CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2,
				"Pediu para alterar o valor \"\"Reiniciar automaticamente após a falha da alimentação" +
				"\"\", \"\"Ligar e reiniciar remoto\"\" ou \"\"Reiniciar agendado\"\"." },

			{
				CwbMriKeys_cwbumas4.IDS_KEYLOCK_WARNING,
				"A posição da fechadura não pode passar para Manual por razões de segurança." },

			{
				CwbMriKeys_cwbumas4.IDS_AS4_CONNECT_WARNING,
				"Pediu a alteração das propriedades de ligação actuais. Todas as aplicações em execução " +
				"têm de ser encerradas e reiniciadas para utilizar as definições de ligação alteradas."

			},

			{
			    CwbMriKeys_cwbumas4.IDS_AS4_SSL_WARNING,
			    "Pediu para utilizar a segurança \"\"Proteger com Secure Sockets Layer (SSL)\"\".  Todas as funções que não suportem" +
			    " este tipo de segurança serão desactivadas."
			},

			{
				CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARN_OKCANCEL,
				"Seleccione OK para continuar.\\n\\n" +
				"Seleccione Cancelar para cancelar esta alteração."
			},

			{
				CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2B,
				"Este valores são utilizados pelo i5/OS apenas quando o bloqueio de chaves está na posição Normal ou Auto." +
				" Não sã o utilizados quando o bloqueio de chaves está na posição Protegido ou Manual.\\n\\n" },

			{
			    CwbMriKeys_cwbumas4.IDS_AS4_LICENSE_ERROR,
			    "Ocorreu um erro ao obter os dados da licença. Verifique a sua ligação."
			},

			{
			    CwbMriKeys_cwbumas4.IDS_CERTIFICATE_AUTHORITY,
			    "Para que o System i Access considere que certificados de " +
			    "servidor assinados ou criados pela Autoridade Certificadora " +
			    "i5/OS são fidedignos, é necessário descarregar a Autoridade " +
			    "Certificadora i5/OS para este PC. Nota: Algumas outras " +
			    "Autoridades Certificadoras são facultadas com o System i " +
			    "Access e não é necessário descarregar as mesmas. "
			},

			{
			    CwbMriKeys_cwbumas4.IDS_AS4_DEFAULT_TIMEOUT,
			    "Nenhum"
			},

			{
			    CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOADING_PROGRESS,
			    "A transferir Autoridade de Certificados..."
			},

			{
			    CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_TITLE,
			    "Descarregar Autoridade Certificadora - %1$s"
			},

			{
			    CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_CA_SUCCESS,
			    "A Autoridade de Certificados do i5/OS foi transferida."
			},

			{
			    CwbMriKeys_cwbumas4.IDS_SSL_NOT_INSTALLED,
			    "A ligação Secure Sockets Layer (SSL) não pode ser verificada porque o componente SSL do System i Access não está instalado."
			},

			{
			    CwbMriKeys_cwbumas4.IDS_SSL_DCM_NOT_INSTALLED,
			    "A Autoridade de Certificados do i5/OS não pode ser transferida porque o Digital Certificate Manager (DCM) não está instalado neste sistema."
			},

			{
			    CwbMriKeys_cwbumas4.IDS_SSL_DCM_NO_CA,
			    "A Autoridade de Certificados do i5/OS não pode ser transferida porque o Digital Certificate Manager (DCM) não contém uma Autoridade de Certificados do i5/OS."
			},

			{
			    CwbMriKeys_cwbumas4.IDS_SSL_DETAILS,
			    "Detalhes"
			},

			{
				CwbMriKeys_cwbumas4.IDS_DCMNOCA,
				"A Autoridade de Certificados não pode ser transferida porque o Digital Certificate Manager (DCM) não contém uma Autoridade de Certificados."
			},

			{
				CwbMriKeys_cwbumas4.IDS_DCMNOTINSTALLED,
				"A Autoridade de Certificados não pode ser transferida porque o Digital Certificate Manager (DCM) não está instalado neste sistema."
			},

			{
			    CwbMriKeys_cwbumas4.IDS_SECURESOCKETS,
			    "Secure Sockets"
			},

			{
			    CwbMriKeys_cwbumas4.IDS_USERIDREQUIRED,
			    "Foi exigido um ID de utilizador predefinido pelas políticas mas não existe. Contacte o administrador de sistema para corrigir esta definição."
			},

			{
			    CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS6,
			    "Tem de especificar um endereço de IPv6."
			},

            {
               CwbMriKeys_cwbumas4.IDS_AS4_FORMAT_IPADDRESS,
               "O endereço de IP especificado não é válido. \\n\\n" +
               "Se um endereço IPv4 é especificado, tem de estar no \\n" +
               "formato nnn.nnn.nnn.nnn, onde nnn é um número decimal\\n" +
               "entre 0 e 255. Um endereço IPv4 não é válido se \\n" +
               "tem um valor de todos os zeros binários para a rede\\n" +
               "parte de (ID) identificador. \\n\\n" +
               "Um endereço IPv6 pode ser adicionado na forma longa\\n" +
               "xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx, onde\\n" +
               "cada x é um dígito hexadecimal que representa 4 bits.\\n" +
               "Os 0 iniciais podem ser omitidos. A pontuação especial '::'\\n" +
               "pode ser utilizada uma vez para designar qualquer número de 0 bits."
            },
            {
                CwbMriKeys_cwbumas4.IDS_AS4_NEVER_IPV6,
                "Nunca - Especificar endereço de IPv6"
            },
	};

	/**
	 * ListResourceBundle calls this when a key is first looked up or the keys are first listed. It
	 * copies the rows into its own map once and answers later lookups from that map, so edits to
	 * the array after that point do not change what the bundle returns.
	 */
	@Override
	public Object[][] getContents(){
		// Every call returns the same array instance without copying it, so a caller that changes
		// a row before the bundle's first lookup would change the strings the bundle serves.
		return m_contents;
	}
}
