/*
 * Supplies the Portuguese text for the screens that add, copy, edit, delete, find and verify
 * system connection settings, as a standard Java list resource bundle. Each row of the table pairs
 * a key constant from AcsMriKeys_connections with its translated text, so callers look up text by
 * the same constant whatever the locale. ResourceBundle.getBundle picks this class by its "_pt"
 * suffix when the requested locale is Portuguese. Keys not found here are resolved through the
 * bundle's parent chain, so a row missing from this table falls back to a less specific bundle
 * rather than failing at once. The class keeps no state beyond the table, and calls need no set
 * order.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * The annotation carries the legal notice as one string joined from constant parts, so the joining
 * happens at compile time; no code in this class reads it, and it has no effect on lookups.
 */
@Copyright_pt("Licensed Materials - Property of IBM\n"
 + "5733-XJ1\n"
 + "(C) Copyright IBM Corp. 2012, 2017.\n"
 + "All Rights Reserved.\n"
 + "US Government Users Restricted Rights - "
 + "Use, duplication or disclosure restricted by GSA ADP Schedule "
 + "Contract with IBM Corp.\n")
public class AcsmResource_connections_pt extends ListResourceBundle
{
	/**
	 * Each inner array must hold exactly two items, a non-null String key and a non-null value;
	 * when ListResourceBundle loads the table it throws a NullPointerException on a null key or
	 * value and a ClassCastException on a non-String key. If a key were listed twice, the later
	 * row would overwrite the earlier one in the lookup map without any warning. Values are kept
	 * exactly as written, including trailing spaces such as in "Geral ". Texts with "%1$s" are
	 * format patterns whose first argument replaces the marker, so formatting KEY_TRY_NEW_SYSTEM
	 * with "SYS1" gives "O sistema SYS1 já existe. Introduza um nome diferente para adicionar um
	 * novo sistema." Texts that begin with "<html>" are markup; a Swing label or tooltip shown
	 * with such text renders the bold and list tags instead of printing them. Two keys,
	 * KEY_IP_ADDRESS and KEY_SYSTEM_IP, map to the same text, so changing one does not change the
	 * other.
	 */
	private final Object[][] m_contents = { 
		{AcsMriKeys_connections.KEY_ADD_SYSTEM, "Adicionar um novo sistema"},
		{AcsMriKeys_connections.KEY_ADD_TOOLTIP, "Adicionar uma nova definição de sistema"},
		{AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM, "Tem a certeza que deseja eliminar estas ligações de sistema?"},
		{AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION, "Para confiar nos certificados do servidor assinados ou criados pela Autoridade de Certificados do IBM i, esta tem de ser descarregada para esta estação de trabalho."},
		{AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP, "Descarregue a entidade certificadora do sistema seleccionado para o arquivo fidedigno local do utilizador actual"},
		{AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY, "Autoridade de Certificados"},
		{AcsMriKeys_connections.KEY_CONNECTION, "Ligação"},
		{AcsMriKeys_connections.KEY_COPY_SYSTEM, "Copiar o sistema seleccionado"},
		{AcsMriKeys_connections.KEY_COPY_TOOLTIP, "Copiar a configuração do sistema seleccionado"},
		{AcsMriKeys_connections.KEY_DEFAULT_USER, "Nome de utilizador assumido:"},
		{AcsMriKeys_connections.KEY_DELETE, "Eliminar"},
		{AcsMriKeys_connections.KEY_DELETE_SYSTEMS, "Eliminar sistemas seleccionados"},
		{AcsMriKeys_connections.KEY_DELETE_TOOLTIP, "Eliminar a(s) configuração(ões) do(s) sistema(s) seleccionado(s)"},
		{AcsMriKeys_connections.KEY_DESCRIPTION, "Descrição"},
		{AcsMriKeys_connections.KEY_DESCRIPTION_COLON, "Descrição:"},
		{AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP, "Introduza uma descrição para este sistema"},
		{AcsMriKeys_connections.KEY_DISCOVER, "Localizar consola..."},
		{AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP, "Procurar na rede local configurações de consola "},
		{AcsMriKeys_connections.KEY_EDIT_SYSTEM, "Editar o sistema seleccionado"},
		{AcsMriKeys_connections.KEY_EDIT_TOOLTIP, "Editar a configuração do sistema seleccionado"},
		{AcsMriKeys_connections.KEY_FORMAT, "Formato:"},
		{AcsMriKeys_connections.KEY_GENERAL, "Geral "},
		{AcsMriKeys_connections.KEY_HMI_1_TOOLTIP, "Introduza o nome principal ou endereço de IP da interface de gestão de hardware"},
		{AcsMriKeys_connections.KEY_HMI_2_TOOLTIP, "Introduza o nome secundário ou endereço de IP da interface de gestão de hardware"},
		{AcsMriKeys_connections.KEY_HMI_HELP, "<html>A <b>Interface de gestão de hardware</b> inicia o navegador da Web predefinido utilizando um protocolo https para apresentar uma interface de gestão de hardware para o sistema seleccionado.  Exemplos de interfaces de gestão de hardware são:<ul><li>Interface de Gestão de Sistemas Avançada (ASMI, Advanced System Management Interface)</li><li>Gestor de Virtualização Integrada (IVM, Integrated Virtualization Manager)</li><li>Consola de gestão de hardware (HMC, Hardware Management Console)</li></ul>Esta tarefa requer uma configuração do sistema com a <b>Consola de gestão de hardware</b> especificada.<p>Para adicionar ou alterar a configuração do sistema, seleccione <b>Configuração do sistema</b> das tarefas de <b>Gestão</b>.  A <b>Interface de gestão de hardware</b> é especificada no separador <b>Consola</b>.</html>"},
		{AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, "Nome do Sistema Central / Endereço de IP:"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS, "Endereço de IP"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_COLON, "Endereço de IP:"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID, "%1$s não é uma entrada válida. Especifique um valor no formato IPv4 ou IPv6."},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE, "Formato do endereço de IP incorrecto"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT, "IPv4: X.X.X.X onde X é um valor decimal (0 a 255)"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT, "IPv6: X:X:X:X:X:X:X:X onde X é um valor hexadecimal (0 a ffff)"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP, "Frequência de procura do endereço de IP:"},
		{AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP, "Introduza o nome ou endereço de IP da HMC utilizada para gerir este sistema"},
		{AcsMriKeys_connections.KEY_MANAGE_SYSTEMS, "Configurações do Sistema"},
		{AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP, "<html>As <b>Configurações do sistema</b> fornecem uma interface para criar e gerir as configurações de sistema dos sistemas IBM i. Utilize esta tarefa para criar a configuração do sistema para cada sistema IBM i que pretenda utilizar ou gerir.  As <b>configurações do sistema</b> suportam:<ul><li>a criação de novas configurações do sistema</li><li>a alteração de preferências (tais como pedido de palavra-passe ou SSL) para configurações do sistema existentes</li><li>a adição de uma configuração de consola a uma configuração do sistema existente ou a localização de uma consola para um novo sistema</li></ul>Utilize esta tarefa para criar configurações de sistema antes de utilizar outras tarefas.</html>"},
		{AcsMriKeys_connections.KEY_NAME_REQUIRED, "Tem de se especificar ou o nome do sistema ou o nome do sistema central de serviço."},
		{AcsMriKeys_connections.KEY_NEW, "Novo"},
		{AcsMriKeys_connections.KEY_NEW_TOOLTIP, "Criar uma nova configuração do sistema"},
		{AcsMriKeys_connections.KEY_NO_SYS_SELECTED, "Tem de seleccionar um sistema da lista primeiro para a eliminar."},
		{AcsMriKeys_connections.KEY_ONE_MONTH, "Um mês"},
		{AcsMriKeys_connections.KEY_OPERATING_SYSTEM, "Versão i5/OS:"},
		{AcsMriKeys_connections.KEY_PASSWORD_PROMPT, "Pedido de palavra-passe"},
		{AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST, "Existem alterações de configuração pendentes que não foram guardadas. Pretende guardar estas alterações?"},
		{AcsMriKeys_connections.KEY_PERFORMANCE, "Rendimento"},
		{AcsMriKeys_connections.KEY_PROMPT_ALWAYS, "Pedir sempre o nome do utilizador e palavra-passe"},
		{AcsMriKeys_connections.KEY_PROMPT_NONE, "Utilizar a autenticação kerberos; não pedir"},
		{AcsMriKeys_connections.KEY_PROMPT_ONCE, "Utilizar o nome de utilizador assumido para pedir uma vez e nunca mais"},
		{AcsMriKeys_connections.KEY_PROMPT_SESSION, "Utilizar nome de utilizador predefinido para pedir uma vez para cada sistema"},
		{AcsMriKeys_connections.KEY_PROMPT_SHARED, "Utilizar credenciais partilhadas"},
		{AcsMriKeys_connections.KEY_SAVE, "Guardar"},
		{AcsMriKeys_connections.KEY_SAVE_SLASH_COPY, "Guardar/Copiar"},
		{AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP, "Guarda o novo sistema sem fechar a caixa de diálogo e mantém todos os campos para a nova entrado do sistema"},
		{AcsMriKeys_connections.KEY_SAVE_SLASH_NEW, "Guardar/Novo"},
		{AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP, "Guarda o novo sistema sem fechar o diálogo depois limpa todos os campos para a nova entrada do sistema"},
		{AcsMriKeys_connections.KEY_SAVE_TOOLTIP, "Guarde as alterações para este sistema"},
		{AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER, "Secure Sockets Layer (SSL)"},
		{AcsMriKeys_connections.KEY_SECURITY, "Segurança"},
		{AcsMriKeys_connections.KEY_SERIAL_NUMBER, "Número de Série:"},
		{AcsMriKeys_connections.KEY_SERVICE_NAME_COLON, "Nome do sistema central de serviço:"},
		{AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP, "Introduza o nome ou endereço de IP da interface de sistema para este sistema"},
		{AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER, "Nome de Sistema Central de Serviço"},
		{AcsMriKeys_connections.KEY_SIGNON_TIMEOUT, "Tempo esgotado para início de sessão"},
		{AcsMriKeys_connections.KEY_SYSTEM_CONSOLE, "Consola 5250 do sistema IBM i"},
		{AcsMriKeys_connections.KEY_SYSTEM_EXISTS, "O sistema já existe"},
		{AcsMriKeys_connections.KEY_SYSTEM_NAME, "Nome do Sistema"},
		{AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, "Nome do sistema:"},
		{AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME, "Nome do sistema (Separador Geral) não pode ter o mesmo valor que o nome da Consola IBM i System 5250 (Separador Consola)"},
		{AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP, "Introduza o nome do sistema central, o endereço de IP ou o nome único para este sistema"},
		{AcsMriKeys_connections.KEY_SYSTEM_IP, "Endereço de IP"},
		{AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM, "O sistema %1$s já existe. Introduza um nome diferente para adicionar um novo sistema."},
		{AcsMriKeys_connections.KEY_TYPE_MODEL, "Tipo - Modelo:"},
		{AcsMriKeys_connections.KEY_USE_SSL_CONNECTION, "Utilizar SSL na ligação"},
		{AcsMriKeys_connections.KEY_VERIFY_CONNECT, "Verificar Ligação"},
		{AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP, "Verifique que a ligação ao nome do sistema pode ser estabelecida"},
		{AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT, "O seguinte botão irá verificar se pode ser estabelecida uma ligação ao nome de sistema. Caso esteja a utilizar SSL, poder-lhe-á ser pedido para considerar certificados fidedignos."},
		{AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION, "Verificar Ligação SSL"},
		{AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT, "Verifique que a ligação SSL ao nome do sistema pode ser estabelecida"}

	}; 

	/**
	 * ListResourceBundle calls this method when the first key is looked up, not when the bundle is
	 * constructed. It builds its own key-to-value map from the returned rows, and handleGetObject
	 * and getKeys answer from that map afterwards. Because the map is built from whatever this
	 * method returns, all rows must already be present in the array before that first lookup.
	 */
	@Override 
	public Object[][] getContents() 
	{
		// The field itself is returned rather than a copy. The superclass copies the pairs into
		// its map during that single load, so editing the array afterwards would not change which
		// text a lookup returns.
		return m_contents; 
	}
}
