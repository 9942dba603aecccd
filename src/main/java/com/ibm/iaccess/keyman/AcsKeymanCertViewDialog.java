/*
 * Builds a reusable read-only dialog from two bordered grid panels and an OK-only button pane.
 * Each setCertificate call clears both panels and their row counters. It then adds one label and
 * text field row per property through addProperty, and one per alternative name type through
 * addAltNames; both end in addRow. The alternative names panel is hidden when no type produced a
 * row, and pack resizes the dialog to the new content.
 */
package com.ibm.iaccess.keyman;

import static com.ibm.iaccess.base.__.___2;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URI;
import java.security.MessageDigest;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.security.auth.x500.X500Principal;

/**
 * Shows the properties of one certificate of a key store: version, serial number, key size, who it
 * was issued to and by, its validity, fingerprint and signature algorithm, and its subject
 * alternative names.
 */
@Copyright()
public class AcsKeymanCertViewDialog extends AcsJDialog
{
	private static final long serialVersionUID = 1L;

	private final JPanel m_propsPanel = new AcsJPanel(new GridBagLayout());
	private final JPanel m_altNamesPanel = new AcsJPanel(new GridBagLayout());
	/**
	 * Next free grid row in each panel; setCertificate resets both.
	 */
	private int m_propsRow = 0;
	private int m_altNamesRow = 0;

	public AcsKeymanCertViewDialog(Component parent)
	{
		super(parent);
		getContentPane().setLayout(new GridBagLayout());
		m_propsPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_keyman.IDS_LABEL_CERTPROPS)));
		m_altNamesPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES)));
		// Only the properties panel takes extra height; the alternative names and the buttons keep
		// their preferred height.
		getContentPane().add(m_propsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(m_altNamesPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
		// OK only closes the dialog (the pane hides its window when no cancel action is set).
		getContentPane().add(new AcsButtonPane(true, false, false, (URI) null), new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.BASELINE, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
	}

	/**
	 * Fills the dialog with the certificate stored under the alias.
	 */
	public void setCertificate(String alias, X509Certificate cert)
	{
		setTitle(String.format(___2(AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE), alias));
		// Clearing the panels and resetting the counters lets one dialog show another certificate
		// without leftover rows.
		m_propsPanel.removeAll();
		m_altNamesPanel.removeAll();
		m_propsRow = 0;
		m_altNamesRow = 0;

		addProperty(AcsMriKeys_keyman.IDS_LABEL_VERSION, String.valueOf(cert.getVersion()));
		// BigInteger.toByteArray is two's complement, so a serial whose top bit is set gains a
		// leading zero byte: 128 shows as 00:80.
		addProperty(AcsMriKeys_keyman.IDS_LABEL_SERIALNO, toHex(cert.getSerialNumber().toByteArray()));
		addProperty(AcsMriKeys_keyman.IDS_LABEL_KEYSIZE, String.valueOf(AcsSSLUtils.getKeyLength(cert)));
		addProperty(AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO, cert.getSubjectX500Principal().getName(X500Principal.RFC2253));
		addProperty(AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY, cert.getIssuerX500Principal().getName(X500Principal.RFC2253));
		// Each date is passed three times, so the format string can refer to it up to three times.
		addProperty(AcsMriKeys_keyman.IDS_LABEL_VALIDITY, String.format(___2(AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR),
			cert.getNotBefore(), cert.getNotBefore(), cert.getNotBefore(), cert.getNotAfter(), cert.getNotAfter(), cert.getNotAfter()));
		addProperty(AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT, getFingerprint(cert));
		addProperty(AcsMriKeys_keyman.IDS_LABEL_SIGALG, cert.getSigAlgName());

		// general name types of RFC 5280: 1 e-mail address, 2 DNS name, 7 IP address
		addAltNames(cert, 1, AcsMriKeys_keyman.IDS_LABEL_EMAILADDR);
		addAltNames(cert, 2, AcsMriKeys_keyman.IDS_LABEL_DNSNAME);
		addAltNames(cert, 7, AcsMriKeys_keyman.IDS_LABEL_IPADDR);
		m_altNamesPanel.setVisible(0 < m_altNamesRow);
		pack();
	}

	private void addProperty(String labelKey, String value)
	{
		addRow(m_propsPanel, m_propsRow++, labelKey, value);
	}

	private void addAltNames(X509Certificate cert, int type, String labelKey)
	{
		final StringBuilder names = new StringBuilder();
		try
		{
			// Each entry is a list whose first item is the Integer name type and whose second is
			// the name. The collection is null when the certificate has no such extension.
			final Collection<List<?>> altNames = cert.getSubjectAlternativeNames();
			if (null != altNames)
			{
				for (List<?> name : altNames)
				{
					// Names of one type are joined into a single row, so two DNS names appear in
					// one field separated by a comma and a space.
					if (Integer.valueOf(type).equals(name.get(0)))
						names.append(0 == names.length() ? "" : ", ").append(name.get(1)); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		catch (CertificateParsingException e)
		{
			// A parse failure is logged at fine level and the type gets no row, as if it had no
			// names.
			AcsLogUtil.logFine(e);
		}
		if (0 < names.length())
			addRow(m_altNamesPanel, m_altNamesRow++, labelKey, names.toString());
	}

	private static void addRow(JPanel panel, int row, String labelKey, String value)
	{
		final JLabel label = new JLabel(___2(labelKey));
		// read-only fields, so the values can be selected and copied
		final JTextField field = new JTextField(value, 40);
		field.setEditable(false);
		// Ties the label to its field for accessibility and mnemonics.
		label.setLabelFor(field);
		panel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(2, 0, 2, 10), 0, 0));
		panel.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
	}

	/**
	 * The SHA-256 digest of the certificate's encoding, as colon-separated hex bytes.
	 */
	private static String getFingerprint(X509Certificate cert)
	{
		try
		{
			// Hashes the certificate's full encoding into 32 bytes, shown as 32 colon-joined pairs
			// after the SHA-256 prefix.
			return "SHA-256 " + toHex(MessageDigest.getInstance("SHA-256").digest(cert.getEncoded())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (Exception e)
		{
			AcsLogUtil.logFine(e);
			// The fingerprint row is still added, with no text.
			return ""; //$NON-NLS-1$
		}
	}

	private static String toHex(byte[] bytes)
	{
		final StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(0 == sb.length() ? "" : ":").append(String.format("%02X", Integer.valueOf(b & 0xff))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return sb.toString();
	}
}
