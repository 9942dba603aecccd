/*
 * Supplies Brazilian Portuguese display text for the system-connection screens as a Java
 * ListResourceBundle, pairing each key constant from the static import with a translated string.
 * ResourceBundle.getBundle picks this class for a pt_BR locale by the _pt_BR suffix on the base
 * name. It then calls getContents, which hands back the single key/value table held in the field.
 * No other state is kept, and the class needs no call order beyond what ResourceBundle itself
 * imposes.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt_BR;

import static com.ibm.iaccess.mri.current.AcsMriKeys_connections.*;

import java.util.ListResourceBundle;

/**
 * The annotation carries a notice string with the class; getContents and the key table do not read
 * it, so it has no effect on lookups.
 */
@Copyright_pt_BR("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsmResource_connections_pt_BR extends ListResourceBundle
{
    private final Object m_contents[][] = {
      			// List of the Keys and their corresponding Values
            {KEY_ADD_SYSTEM, "Incluir Novo Sistema"},
            {KEY_ADD_TOOLTIP, "Incluir uma nova defini\u00E7\u00E3o do sistema"},
            {KEY_ASK_DELETE_SYSTEM, "Tem certeza de que deseja excluir essas conex\u00F5es do sistema?"},                           
            {KEY_CA_DOWNLOAD_DESCRIPTION, "Para confiar nos certificados do servidor assinados ou criados pela autoridade de certifica\u00E7\u00E3o IBM i, a autoridade de certifica\u00E7\u00E3o IBM i deve ser transferida por download para esta esta\u00E7\u00E3o de trabalho."},
                     
            {KEY_CA_DOWNLOAD_TOOLTIP, "Fa\u00E7a download de uma autoridade de certifica\u00E7\u00E3o do sistema selecionado para o armazenamento confi\u00E1vel local do usu\u00E1rio atual"},
            {KEY_CERTIFICATE_AUTHORITY, "Autoridade de Certifica\u00E7\u00E3o"},
            {KEY_CONNECTION, "Conex\u00E3o"},
            {KEY_COPY_SYSTEM, "Copiar sistema selecionado"},
            {KEY_COPY_TOOLTIP, "Copie a configura\u00E7\u00E3o do sistema selecionado"},                               
            {KEY_DEFAULT_USER, "Nome do usu\u00E1rio padr\u00E3o:"},
            {KEY_DELETE, "Excluir"},
            {KEY_DELETE_SYSTEMS, "Excluir Sistemas Selecionados"}, 
            {KEY_DELETE_TOOLTIP, "Excluir a(s) configura\u00E7\u00E3o(\u00F5es) do sistema selecionado"},	
            {KEY_DESCRIPTION, "Descri\u00E7\u00E3o"},	
            {KEY_DESCRIPTION_COLON, "Descri\u00E7\u00E3o:"},	
            {KEY_DESCRIPTION_TOOLTIP, "Insira uma descri\u00E7\u00E3o para este sistema"},	
            {KEY_DISCOVER, "Localizar o Console..."},	
            {KEY_DISCOVER_TOOLTIP, "Procurar na rede local as configura\u00E7\u00F5es do console"},	
            {KEY_EDIT_SYSTEM, "Editar Sistema Selecionado"},
            {KEY_EDIT_TOOLTIP, "Editar a configura\u00E7\u00E3o do sistema selecionado"},		
            {KEY_FORMAT, "Formato:"},
            {KEY_GENERAL, "Geral"},
          	{KEY_HMI_1_TOOLTIP, "Insira o nome prim\u00E1rio ou o endere\u00E7o IP do Hardware Management Interface"},	
          	{KEY_HMI_2_TOOLTIP, "Insira o nome secund\u00E1rio ou o endere\u00E7o IP do Hardware Management Interface"},	
          	{KEY_HMI_HELP, "<html><b>Hardware Management Interface</b> ativa o navegador da web padr\u00E3o usando um protocolo https para exibir um Hardware Management Interface para o sistema selecionado.  Exemplos de Hardware Management Interfaces s\u00E3o:<ul><li>Advanced System Management Interface (ASMI)</li><li>Integrated Virtualization Manager (IVM)</li><li>Hardware Management Console (HMC)</li></ul>Esta tarefa requer uma configura\u00E7\u00E3o do sistema com o <b>Hardware Management Interface</b> especificado.<p>Para incluir ou alterar uma configura\u00E7\u00E3o do sistema, selecione <b>Configura\u00E7\u00F5es do Sistema</b> das tarefas <b>Gerenciamento</b>.  O <b>Hardware Management Interface</b> \u00E9 especificado na guia <b>Console</b>.</html>"},
          	{KEY_HOSTNAME_IP_ADDRESS, "Nome do host / Endere\u00E7o IP:"},
          	{KEY_IP_ADDRESS, "Endere\u00E7o IP"},
          	{KEY_IP_ADDRESS_COLON, "Endere\u00E7o IP:"},
          	{KEY_IP_ADDRESS_INVALID, "%1$s n\u00E3o \u00E9 uma entrada v\u00E1lida. Especifique um valor no formato IPv4 ou IPv6."},
          	{KEY_IP_ADDRESS_INVALID_TITLE, "Formato Incorreto de Endere\u00E7o IP"},
          	{KEY_IP_ADDRESS_IPV4_FORMAT, "IPv4: X.X.X.X em que X \u00E9 um valor decimal (0 a 255)"},
          	{KEY_IP_ADDRESS_IPV6_FORMAT, "IPv6: X:X:X:X:X:X:X:X em que X \u00E9 um valor hexadecimal (0 a ffff)"},                                     
            {KEY_IP_ADDRESS_LOOKUP, "Frequ\u00EAncia de consulta do endere\u00E7o IP:"},
            {KEY_MANAGE_CONSOLE_TOOLTIP, "Insira o nome ou o endere\u00E7o IP do HMC usado para gerenciar este sistema"},       

          	{KEY_MANAGE_SYSTEMS, "Configura\u00E7\u00F5es do Sistema"},
          	{KEY_MANAGE_SYSTEMS_HELP, "<html><b>Configura\u00E7\u00F5es do Sistema</b> fornece uma interface para criar e gerenciar configura\u00E7\u00F5es do sistema para seus sistemas IBM i.  Use esta tarefa para criar a configura\u00E7\u00E3o do sistema para cada sistema IBM i que voc\u00EA planeja usar ou gerenciar.  <b>Configura\u00E7\u00F5es do Sistema</b> suporta:<ul><li>criar novas configura\u00E7\u00F5es do sistema</li><li>alterar prefer\u00EAncias (como SSL ou aviso de senha) para configura\u00E7\u00F5es do sistema existentes</li><li>incluir uma configura\u00E7\u00E3o do console em uma configura\u00E7\u00E3o do sistema existente ou localizar um console para um novo sistema</li></ul>Use esta tarefa para criar configura\u00E7\u00F5es do sistema antes de usar outras tarefas.</html>"},
          	{KEY_NAME_REQUIRED, "O nome do sistema ou o nome do host de servi\u00E7o deve ser especificado."},
          	{KEY_NEW, "Novo"},
          	{KEY_NEW_TOOLTIP, "Criar uma nova configura\u00E7\u00E3o do sistema"},
          	{KEY_NO_SYS_SELECTED, "Voc\u00EA deve primeiro selecionar um sistema na lista para exclu\u00ED-lo."},	
          	{KEY_ONE_MONTH, "Um m\u00EAs"},
          	{KEY_OPERATING_SYSTEM, "Vers\u00E3o i5/OS:"},
	        {KEY_PASSWORD_PROMPT, "Aviso de Senha"},
          	{KEY_PENDING_CHANGES_EXIST, "H\u00E1 mudan\u00E7as pendentes na configura\u00E7\u00E3o que n\u00E3o foram salvas. Deseja salvar essas mudan\u00E7as?"},                           
        	{KEY_PERFORMANCE, "Desempenho"},
        	{KEY_PROMPT_ALWAYS, "Solicitar nome de usu\u00E1rio e senha toda vez"},
        	{KEY_PROMPT_NONE, "Usar autentica\u00E7\u00E3o do Kerberos; n\u00E3o solicitar"},
        	{KEY_PROMPT_ONCE, "Usar nome do usu\u00E1rio padr\u00E3o para solicitar uma vez e nunca mais"},
        	{KEY_PROMPT_SESSION, "Usar nome de usu\u00E1rio padr\u00E3o para solicitar uma vez para cada sistema"},
        	{KEY_PROMPT_SHARED, "Usar credenciais compartilhadas"},
        	{KEY_SAVE, "Salvar"},
                          	{KEY_SAVE_SLASH_COPY, "Salvar/Copiar"},
          	{KEY_SAVE_SLASH_COPY_TOOLTIP, "Salva o novo sistema sem fechar o di\u00E1logo e mant\u00E9m todos os campos para a pr\u00F3xima entrada do sistema"},
          	{KEY_SAVE_SLASH_NEW, "Salvar/Novo"},
          	{KEY_SAVE_SLASH_NEW_TOOLTIP, "Salva o novo sistema sem fechar o di\u00E1logo e, em seguida, limpa todos os campos para a pr\u00F3xima entrada do sistema"},                                     
          	{KEY_SAVE_TOOLTIP, "Salvar as mudan\u00E7as para este sistema"},	
          	{KEY_SECURE_SOCKETS_LAYER, "Secure Sockets Layer (SSL)"},	
          	{KEY_SECURITY, "Seguran\u00E7a"},
                {KEY_SERIAL_NUMBER, "N\u00FAmero de S\u00E9rie:"},
          	{KEY_SERVICE_NAME_COLON, "Nome do host do servi\u00E7o:"},	
          	{KEY_SERVICE_NAME_TOOLTIP, "Insira o nome ou o endere\u00E7o IP da interface de servi\u00E7o para este sistema"},	
                          	{KEY_SERVICE_TOOLS_SERVER, "Nome do Host de Servi\u00E7o"},  
          	{KEY_SIGNON_TIMEOUT, "Tempo limite para conex\u00E3o"},
          	{KEY_SYSTEM_CONSOLE, "IBM i System 5250 Console"},
          	{KEY_SYSTEM_EXISTS, "O Sistema J\u00E1 Existe"},	
          	{KEY_SYSTEM_NAME, "Nome do Sistema"},   
          	{KEY_SYSTEM_NAME_COLON, "Nome do sistema:"},
                          	{KEY_SYSTEM_NAME_THE_SAME, "O nome do Sistema (guia Geral) n\u00E3o pode ter o mesmo valor que o nome do Console (guia Console) do IBM i System 5250"},	
                {KEY_SYSTEM_NAME_TOOLTIP, "Insira o nome do host, o endere\u00E7o IP ou o nome exclusivo deste sistema"},
          	{KEY_SYSTEM_IP, "Endere\u00E7o IP"},   
          	{KEY_TRY_NEW_SYSTEM, "O sistema %1$s j\u00E1 existe. Insira um nome diferente para incluir um novo sistema."},    
          	{KEY_TYPE_MODEL, "Tipo - Modelo:"},
          	{KEY_USE_SSL_CONNECTION, "Usar SSL para conex\u00E3o"},
                {KEY_VERIFY_CONNECT, "Verificar Conex\u00E3o"},
          	{KEY_VERIFY_CONNECT_TOOLTIP, "Verificar se uma conex\u00E3o com o nome do sistema pode ser estabelecida"},
          	{KEY_VERIFY_CONNECT_PRETEXT, "O bot\u00E3o a seguir verificar\u00E1 se uma conex\u00E3o com o nome do sistema pode ser estabelecida. Se estiver usando SSL, ser\u00E1 solicitado que voc\u00EA forne\u00E7a certificados de confian\u00E7a."},
          	{KEY_VERIFY_SSL_CONNECTION, "Verificar Conex\u00E3o SSL"},
          	{KEY_VERIFY_SSL_CONNECTION_TT, "Verificar se uma conex\u00E3o SSL com o nome do sistema pode ser estabelecida"}
			};

	/**
	 * ListResourceBundle leaves getContents abstract. It calls this method when it first builds
	 * its lookup table, not on every getString, so the table is read once per bundle instance.
	 */
	@Override
	public Object[][] getContents() 
	{
		// The field's own array is returned rather than a copy. Adding a translation therefore
		// means only adding a row to m_contents, with a key constant that exists in the imported
		// key class; an unknown constant name fails at compile time.
		return m_contents;
	}	
}
