/*
 * Supplies the French text for the system-connection configuration screens as a
 * `ListResourceBundle`, pairing each key constant from `AcsMriKeys_connections` with a translated
 * string. The `_fr` suffix lets the standard `ResourceBundle.getBundle` lookup choose this class
 * when the requested locale is French. Nothing here runs on its own. The bundle machinery calls
 * `getContents` the first time any key is looked up, copies the rows into its own map, and answers
 * each later `getString` or `getObject` call from that map. Keys not found here go to the parent
 * bundle, if one is set.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * The annotation's value is a single string: several lines joined by explicit newline characters,
 * so each part of the notice stays on its own line when the value is read.
 */
@Copyright_fr(value = "Licensed Materials - Property of IBM\n5733-XJ1\n" +
		"(C) Copyright IBM Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_connections_fr extends ListResourceBundle {

	/**
	 * Each row is a two-element pair: a `String` key first, then its translated value. When
	 * `ListResourceBundle` loads the table, a null key or value throws `NullPointerException`, and
	 * a key that is not a `String` fails its cast. If a key appears twice, the later row silently
	 * replaces the earlier one in the lookup map. Row order otherwise does not matter. Some values
	 * contain `%1$s`, a positional `java.util.Formatter` specifier that a caller fills in. For
	 * example, formatting `KEY_TRY_NEW_SYSTEM` with the argument `SYS1` gives "Le système SYS1
	 * existe déjà. Entrez un autre nom pour ajouter un nouveau système." Split literals are joined
	 * at compile time, so each join point needs its own space. "Indiquez une" plus " valeur" reads
	 * correctly only because the second part begins with a space. Values that start with `<html>`
	 * carry markup (bold, lists, paragraphs) that is passed along as is. Their visible wording
	 * must stay between the tags so they render as formatted text.
	 */
	private final Object[][] m_contents = {
			{ AcsMriKeys_connections.KEY_ADD_SYSTEM, "Ajout d'un nouveau système" }
			, { AcsMriKeys_connections.KEY_ADD_TOOLTIP, "Ajout d'une nouvelle définition de système" }
			, { AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM,
					"Voulez-vous vraiment supprimer ces connexions système ?" }
			, { AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION,
					"Pour que vous puissiez vous fier aux certificats de serveur signés ou créés par l'autorité de certification IBM i, cette dernière doit être téléchargée sur ce poste de travail." }
			, { AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP,
					"Télécharger une autorité de certification depuis le système sélectionné vers le fichier de clés certifiées local de l'utilisateur en cours" }
			, { AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY, "Autorité de certification" }
			, { AcsMriKeys_connections.KEY_CONNECTION, "Connexion" }
			, { AcsMriKeys_connections.KEY_COPY_SYSTEM, "Copier le système sélectionné" }
			, { AcsMriKeys_connections.KEY_COPY_TOOLTIP, "Copier la configuration système sélectionnée" }
			, { AcsMriKeys_connections.KEY_DEFAULT_USER, "Nom d'utilisateur par défaut :" }
			, { AcsMriKeys_connections.KEY_DELETE, "Supprimer" }
			, { AcsMriKeys_connections.KEY_DELETE_SYSTEMS, "Supprimer les systèmes sélectionnés" }
			, { AcsMriKeys_connections.KEY_DELETE_TOOLTIP,
					"Supprimer la ou les configurations système sélectionnées" }
			, { AcsMriKeys_connections.KEY_DESCRIPTION, "Description" }
			, { AcsMriKeys_connections.KEY_DESCRIPTION_COLON, "Description :" }
			, { AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP,
					"Entrez une description pour ce système" }
			, { AcsMriKeys_connections.KEY_DISCOVER, "Localiser la console..." }
			, { AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP,
					"Rechercher des configurations de console sur le réseau local" }
			, { AcsMriKeys_connections.KEY_EDIT_SYSTEM, "Editer le système sélectionné" }
			, { AcsMriKeys_connections.KEY_EDIT_TOOLTIP,
					"Editer la configuration système sélectionnée" }
			, { AcsMriKeys_connections.KEY_FORMAT, "Format :" }
			, { AcsMriKeys_connections.KEY_GENERAL, "Général" }
			, { AcsMriKeys_connections.KEY_HMI_1_TOOLTIP,
					"Entrer le nom ou l'adresse IP principal de l'interface de gestion du matériel" }
			, { AcsMriKeys_connections.KEY_HMI_2_TOOLTIP,
					"Entrer le nom ou l'adresse IP secondaire de l'interface de gestion du matériel" }
			, { AcsMriKeys_connections.KEY_HMI_HELP,
					"<html>L'<b>interface de gestion du matériel</b> "
							+ " lance le navigateur Web par défaut en utilisant un protocole HTTPS afin d'afficher une interface de gestion du matériel pour le système sélectionné.  "
							+ "Exemples d'interfaces de gestion du matériel :"
							+ "<ul>"
							+ "<li>Advanced System Management Interface (ASMI)</li>" + "<li>Integrated Virtualization Manager (IVM)</li>" + "<li>Console HMC (Hardware Management Console)</li>"
							+ "</ul>" + "Cette tâche nécessite une configuration système avec <b>Interface de gestion du matériel</b> spécifié." + "<p>"
							+ "Pour ajouter ou modifier une configuration système, sélectionnez"
							+ " <b>Configurations système</b>"
							+ " à partir des tâches de <b>Gestion</b>.  L'<b>interface de gestion du matériel</b>"
							+ " est spécifiée dans l'onglet <b>Console</b>.</html>" }
			, { AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, "Nom d'hôte/Adresse IP" }
			, { AcsMriKeys_connections.KEY_IP_ADDRESS, "Adresse IP" }
			, { AcsMriKeys_connections.KEY_IP_ADDRESS_COLON, "Adresse IP :" }
			, { AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID,
					"%1$s n'est pas une entrée valide. Indiquez une"
							+ " valeur au format IPv4 ou IPv6." }
			, { AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE,
					"Format d'adresse IP incorrect" }
			, { AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT,
					"IPv4 : X.X.X.X, où X est une valeur décimale (0 à 255)" }
			, { AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT,
					"IPv6 : X:X:X:X:X:X:X:X, où X est une valeur décimale"
							+ " (0 à ffff)" }
			, { AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP,
					"Fréquence de vérification de l'adresse IP :" }
			, { AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP,
					"Entrer le nom ou l'adresse IP de la console HMC utilisée pour gérer ce système" }
			, { AcsMriKeys_connections.KEY_MANAGE_SYSTEMS, "Configurations système" }
			, { AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP,
					"<html><b>Configurations système</b> "
							+ "fournit une interface permettant de créer et gérer des configurations système pour vos systèmes IBM i.  "
							+ "Utilisez cette tâche pour ajouter une configuration système pour chaque système IBM i que vous prévoyez d'utiliser ou gérer.  "
							+ "<b>Configurations système</b>"
							+ " prend en charge les opérations suivantes :"
							+ "<ul>" + "<li>création de configurations système</li>"
							+ "<li>modification de préférences (telles qu'une invite SSL ou de mot de passe) pour des "
							+ "configurations système existantes</li>"
							+ "<li>ajout d'une configuration de console à une configuration système "
							+ "existante ou recherche d'une console pour un nouveau système</li>"
							+ "</ul>" + "Utilisez cette tâche pour créer des configurations système avant "
							+ "d'utiliser d'autres tâches.</html>" }
			, { AcsMriKeys_connections.KEY_NAME_REQUIRED,
					"Un nom de système ou un nom d'hôte de maintenance doit être spécifié." }
			, { AcsMriKeys_connections.KEY_NEW, "Nouveau" }
			, { AcsMriKeys_connections.KEY_NEW_TOOLTIP, "Créer une configuration système" }
			, { AcsMriKeys_connections.KEY_NO_SYS_SELECTED,
					"Vous devez d'abord sélectionner un système dans "
							+ "la liste pour le supprimer." }
			, { AcsMriKeys_connections.KEY_ONE_MONTH, "Un mois" }
			, { AcsMriKeys_connections.KEY_OPERATING_SYSTEM, "Version i5/OS :" }
			, { AcsMriKeys_connections.KEY_PASSWORD_PROMPT, "Invite de mot de passe" }
			, { AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST,
					"Des changements de configuration en attente n'ont pas"
							+ " été sauvegardés. Voulez-vous sauvegarder ces modifications ?" }
			, { AcsMriKeys_connections.KEY_PERFORMANCE, "Performances" }
			, { AcsMriKeys_connections.KEY_PROMPT_ALWAYS,
					"Demande systématique du nom d'utilisateur et du mot de passe" }
			, { AcsMriKeys_connections.KEY_PROMPT_NONE,
					"Utilisation de l'authentification Kerberos, pas d'invite" }
			, { AcsMriKeys_connections.KEY_PROMPT_ONCE,
					"Utilisation du nom d'utilisateur par défaut pour "
							+ "une invite ponctuelle, puis plus jamais" }
			, { AcsMriKeys_connections.KEY_PROMPT_SESSION,
					"Utilisation du nom d'utilisateur par défaut pour "
							+ "une invite ponctuelle par système" }
			, { AcsMriKeys_connections.KEY_PROMPT_SHARED,
					"Utilisation de données d'identification partagées" }
			, { AcsMriKeys_connections.KEY_SAVE, "Sauveg" }
			, { AcsMriKeys_connections.KEY_SAVE_SLASH_COPY, "Sauvegarder/Copier" }
			, { AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP,
					"Sauvegarde le nouveau système sans fermer la boîte de"
							+ " dialogue et conserve toutes les zones pour l'entrée système suivante" }
			, { AcsMriKeys_connections.KEY_SAVE_SLASH_NEW, "Sauveg/Nouveau" }
			, { AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP,
					"Sauvegarde le nouveau système sans fermer la boîte de"
							+ " dialogue, puis efface toutes les zones pour l'entrée système suivante" }
			, { AcsMriKeys_connections.KEY_SAVE_TOOLTIP,
					"Sauvegarder les modifications pour ce système" }
			, { AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER, "Fonction SSL" }
			, { AcsMriKeys_connections.KEY_SECURITY, "Sécurité" }
			, { AcsMriKeys_connections.KEY_SERIAL_NUMBER, "Numéro de série :" }
			, { AcsMriKeys_connections.KEY_SERVICE_NAME_COLON, "Nom d'hôte de maintenance :" }
			, { AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP,
					"Entrer le nom ou l'adresse IP de l'interface de maintenance pour ce système" }
			, { AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER, "Nom d'hôte de maintenance" }
			, { AcsMriKeys_connections.KEY_SIGNON_TIMEOUT, "Délai d'attente pour la connexion" }
			, { AcsMriKeys_connections.KEY_SYSTEM_CONSOLE,
					"Console 5250 pour système IBM i" }
			, { AcsMriKeys_connections.KEY_SYSTEM_EXISTS, "Le système existe déjà" }
			, { AcsMriKeys_connections.KEY_SYSTEM_NAME, "Nom de système" }
			, { AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, "Nom de système :" }
			, { AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME,
					"Le nom de système (onglet Général) ne peut pas avoir"
							+ " la même valeur que le nom de la console 5250 pour système IBM i (onglet Console)" }
			, { AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP,
					"Entrer le nom d'hôte, l'adresse IP ou le nom unique de ce système" }
			, { AcsMriKeys_connections.KEY_SYSTEM_IP, "Adresse IP" }
			, { AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM,
					"Le système %1$s existe déjà."
							+ " Entrez un autre nom pour ajouter un nouveau système." }
			, { AcsMriKeys_connections.KEY_TYPE_MODEL, "Type - Modèle :" }
			, { AcsMriKeys_connections.KEY_USE_SSL_CONNECTION, "Utilisation de SSL pour la connexion" }
			, { AcsMriKeys_connections.KEY_VERIFY_CONNECT, "Vérification de la connexion" }
			, { AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP,
					"Vérifier qu'une connexion au nom de système peut être établie" }
			, { AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT,
					"Le bouton suivant va vérifier qu'une connexion au nom"
							+ " de système peut être établie. Si vous utilisez SSL, vous serez invité à sécuriser des certificats." }
			, { AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION,
					"Vérification de la connexion SSL" }
			, { AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT,
					"Vérifier qu'une connexion SSL au nom de système peut être établie" }
	};

	/**
	 * Returns the contents of this <code>ResourceBundle</code>.
	 * 
	 * @see ListResourceBundle#getContents()
	 **/
	@Override
	public Object[][] getContents() {
		// This returns the same array reference on every call, not a copy. `ListResourceBundle`
		// calls this method only once, on the first lookup, and caches the pairs in a map. After
		// that, changes to the array's rows would not show up in later lookups through this
		// bundle.
		return m_contents;
	}

}
