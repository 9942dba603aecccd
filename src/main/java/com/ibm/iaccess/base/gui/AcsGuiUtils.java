package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsDumpManager;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileFilter;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.launch.AcsClassloader;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
    "5733-XJ1\n" +
    "(C) Copyright Example Vendor 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public enum AcsGuiUtils implements AcsConstants {
	INSTANCE;
	
	private static DecimalFormat integerDF = null;
	
	/**
	 * Keys are lower-cased in the US locale and have no leading dot. Entries are never removed.
	 * Both getIconForFile and getIconForFileExtension fill this map.
	 */
	private static Map<String, Icon> m_fileExtensionIconCache = new HashMap<String, Icon>();
	
	public static JComponent getFlowDivider() {
		JLabel jl = new JLabel();
		// The 3000-pixel width is wider than the row, so a FlowLayout places the label on its own
		// line, acting as a line break.
		jl.setPreferredSize(new Dimension(3000, 1));
		return jl;
	}
	
	public static JComponent getFlowDivider(JComponent beneath) {
		JLabel jl = new JLabel();
		Dimension preferredSize = beneath.getPreferredSize();
		jl.setPreferredSize(new Dimension(preferredSize.width, 1));
		return jl;
	}
	
	public static Border getTitledBorder(String title) {
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
	}
	
	/** convenience method for setting the preferred & real size of a component */
	public static void setBothSizes(Component c, Dimension d) {
		c.setPreferredSize(d);
		c.setSize(d.width, d.height);
	}
	
	public static void setBothSizes(Component c, int width, int height) {
		setBothSizes(c, new Dimension(width, height));
	}
	
	/** call later-on-thread, validate+repaint */
	public static void offThreadRepaint(Component... cs) {
		// This method only validates and repaints. It behaves exactly like offThreadValidate.
		offThreadValidate(cs);
	}
	
	/** call later-on-thread, validate+repaint */
	public static void offThreadValidate(final Component... cs) {
		for (final Component c : cs) {
			// Each component is queued separately, and the validate and repaint calls run in array
			// order.
			SwingUtilities.invokeLater(new Runnable() {	public void run() {
				c.validate();
				c.repaint();
			}});
		}
	}
	
	/**
	 * Prompts and returns a single user-selected File.
	 * @return the single selected file, or null if a file could not be selected.
	 * @param extension if null, all files (acceptAllFilter is irrelevant) are accepted
	 */
	public static File promptForSingleFile(Component location, boolean acceptAllFilter, String title, String extension, String filterDescription) {
		return promptForSingleFile(location, acceptAllFilter, title, null==extension ? null : new String[]{extension}, filterDescription);
	}

	/** see promptForSingleFile */
	public static AcsFile[] promptForMultipleFiles(Component location, boolean acceptAllFilter, String title, String extension, String filterDescription) {
		return promptForMultipleFiles(location, acceptAllFilter, title, null==extension ? null : new String[]{extension}, filterDescription);
	}
	
	public static File promptForSingleFile(Component location, boolean acceptAllFilter, String title, String[] extensionsMayBeNull, String filterDescription) {
		return promptForSingleFile(location, AcsJFileChooser.AcsJFileChooserType.Open, acceptAllFilter, title, extensionsMayBeNull, filterDescription);
	}
	
	public static File promptForSingleFile(Component location, AcsJFileChooser.AcsJFileChooserType dialogType, boolean acceptAllFilter, String title, String[] extensionsMayBeNull, String filterDescription) {
		AcsJFileChooser jfc = new AcsJFileChooser(title, JFileChooser.FILES_ONLY, false, dialogType);
		// With no extensions the accept-all filter is always on, so the acceptAllFilter argument
		// has no effect.
		jfc.setAcceptAllFileFilterUsed(null==extensionsMayBeNull || acceptAllFilter);
		if(null!=extensionsMayBeNull) jfc.setFileFilter(new AcsFileFilter(filterDescription, extensionsMayBeNull));
		
		// On Mac, and for every type except Open, the generic showDialog is used with the
		// chooser's approve text. Only Open on other platforms uses showOpenDialog.
		if(AcsUtilities.isMac() || dialogType != AcsJFileChooser.AcsJFileChooserType.Open) {
			int retVal = jfc.showDialog(location, jfc.getApproveButtonText());
			return JFileChooser.APPROVE_OPTION == retVal ? jfc.getSelectedFile() : null;
		} else {
			int retVal = jfc.showOpenDialog(location);
			return JFileChooser.APPROVE_OPTION == retVal ? jfc.getSelectedFile() : null;
		}
	}

	/**
	 * This method permits multi-select.<br/>
	 * Note:  this just provides a <i>FileFilter</i> based on the supplied <i>extensionsMayBeNull</i>
	 * @param extensionsMayBeNull if null, all files (acceptAllFilter is irrelevant) are accepted
	 */
	public static AcsFile[] promptForMultipleFiles(Component location, boolean acceptAllFilter, String title, String[] extensionsMayBeNull, String filterDescription) {
		AcsJFileChooser jfc = new AcsJFileChooser(title,JFileChooser.FILES_ONLY,true,AcsJFileChooser.AcsJFileChooserType.Open);
		jfc.setAcceptAllFileFilterUsed(null==extensionsMayBeNull || acceptAllFilter);
		if(null!=extensionsMayBeNull) jfc.setFileFilter(new AcsFileFilter(filterDescription,extensionsMayBeNull));
		jfc.applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
		int retVal = jfc.showDialog(location,jfc.getApproveButtonText());
		return JFileChooser.APPROVE_OPTION == retVal ? jfc.getSelectedFiles() : null;
	}

	/**
	 * This method permits multi-select.<br/>
	 * Note:  this just provides a <i>FileFilter</i> based on the supplied <i>extensionsMayBeNull</i>
	 * @param extensionsMayBeNull if null, all files (acceptAllFilter is irrelevant) are accepted
	 */
	public static AcsFile[] promptForMultipleFiles(Component location, boolean acceptAllFilter, String title, String[] extensionsMayBeNull, String filterDescription, String explicitDialogTitle) {
		AcsJFileChooser jfc = new AcsJFileChooser(title,JFileChooser.FILES_ONLY,true,AcsJFileChooser.AcsJFileChooserType.Open);
		jfc.setAcceptAllFileFilterUsed(null==extensionsMayBeNull || acceptAllFilter);
		if(null!=extensionsMayBeNull) jfc.setFileFilter(new AcsFileFilter(filterDescription,extensionsMayBeNull));
		jfc.setDialogTitle(explicitDialogTitle);
		jfc.applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
		int retVal = jfc.showDialog(location,jfc.getApproveButtonText());
		return JFileChooser.APPROVE_OPTION == retVal ? jfc.getSelectedFiles() : null;
	}
	
	/**
	 * The walk includes the component itself, so a Window passed in is returned as is. The same
	 * applies to getParentFrame and getParentOfType.
	 */
	public static Window getParentWindow(Component component) {
		Component parent = component;
		while(null!=parent) {
			if(parent instanceof Window) {
				return (Window)parent;
			}
			parent = parent.getParent();
		}
		return null;
	}
	
	public static Frame getParentFrame(Component component) {
		Component parent = component;
		while(null!=parent) {
			if(parent instanceof Frame) {
				return (Frame)parent;
			}
			parent = parent.getParent();
		}
		return null;
	}
	
	public static Container getParentContainer(Component component) {
		Component parent = component;
		while(null!=parent) {
			// Every Component that is a Container returns itself at once.
			if(parent instanceof Container) {
				return (Container)parent;
			}
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * The search starts at the parent, so listeners on the component itself are ignored. It
	 * returns the first listener of the nearest ancestor that has any.
	 */
	public static KeyListener getParentKeyListener(Component component) {
		Component parent = component.getParent();
		while(null!=parent) {
			KeyListener[] listeners = parent.getListeners(KeyListener.class);
			if(0!=listeners.length) {
				return listeners[0];
			}
			parent = parent.getParent();
		}
		return null;
	}
	
	public static void setMnemonicOnComponent(Component comp, char c) {
		if(comp instanceof AbstractButton) ((AbstractButton)comp).setMnemonic(c);
	}
	
	public static void removeMnemonicOnComponent(Component comp) {
		// Mnemonic 0 clears any existing mnemonic. Components that are not buttons are left alone.
		setMnemonicOnComponent(comp, (char)0);
	}
	
	public static Color getDarkenedColor(final Color color) {
		return getDarkenedColor(color, 19);
	}
	
	public static Color getDarkenedColor(final Color color, final int change) {
		// Only the magnitude of lightChange is used, so the default lightening step is 4 × 19 =
		// 76.
		return getDarkenedColor(color, change, -4*change);
	}
	
	/**
	 * Colors count as light only when red, green and blue are all at least 128. Light colors move
	 * down by |change| and all others move up by |lightChange|, and each channel is clamped to
	 * 0..255. With the defaults (19, -76): (200,200,200) becomes (181,181,181), and (50,60,70)
	 * becomes (126,136,146). A color with any channel at 127 or below is lightened, even if the
	 * other channels are high.
	 */
	public static Color getDarkenedColor(final Color color, final int change, final int lightChange) {
		boolean light = color.getRed() >= 128 && color.getGreen() >= 128 && color.getBlue() >= 128;
		int changeFinal = light ? -1 * Math.abs(change) : Math.abs(lightChange);
		int red = Math.min(255, Math.max(0, color.getRed() + changeFinal));
		int green = Math.min(255, Math.max(0, color.getGreen() + changeFinal));
		int blue = Math.min(255, Math.max(0, color.getBlue() + changeFinal));
		return new Color(red, green, blue);
	}
	
	/**
	 * Increases the size of a set of buttons (generally the bottom buttons on a dialog).
	 */
	public static void emphasizeBottomButtons(JButton... buttons) {
		for(JButton button : buttons) {
			Dimension d = button.getPreferredSize();
			// The padding adds to the current preferred size, so calling this twice on a button
			// grows it twice.
			button.setPreferredSize(new Dimension(d.width + 14, d.height + 7));
		}
	}

	public static Border getEmptyBorder() {
		return new EmptyBorder(10,10,10,10);
	}
	
	public static Border getCompoundBorder(Border quickReferenceBorder, Border... borders) {
		Border runningBorder = quickReferenceBorder;
		// The first border ends up outermost. The padded titled border is empty padding, then the
		// etched title, then inner padding.
		for(Border b : borders) runningBorder = new CompoundBorder(runningBorder, b);
		return runningBorder;
	}
	
	public static Border getPaddedTitledBorder(String label) {
		return getCompoundBorder(getEmptyBorder(),getTitledBorder(label), getEmptyBorder());
	}

	/**
	 * synchronously executes the supplied Runnable in full on the event dispatch thread.  if the
	 * current thread is the event dispatch thread, then the Runnable is executed directly.
	 * 
	 * @param runnable the Runnable to execute on the event dispatch thread
	 * @throws InterruptedException if an InterruptedException occurs
	 */
	public static void runSynchronouslyOnEDT(Runnable runnable) throws InterruptedException {
		// On the EDT the runnable runs inline, because invokeAndWait cannot be called from the
		// event dispatch thread itself.
		if (isEventDispatchThread()) runnable.run();
		else try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (InvocationTargetException e) {
			AcsLogUtil.logSevere(e);
			Throwable cause = e.getTargetException();
			// A RuntimeException thrown by the runnable is rethrown unchanged. Checked exceptions
			// and Errors reach the caller wrapped in a RuntimeException.
			throw cause instanceof RuntimeException ? (RuntimeException)cause : new RuntimeException(cause);
		}
	}

	/** Logs when the thread name suggests the EDT but SwingUtilities says otherwise */
	public static boolean isEventDispatchThread() {
		boolean isEDT = SwingUtilities.isEventDispatchThread();
		// This check only logs. The value from SwingUtilities is still the one returned.
		if(!isEDT && Thread.currentThread().getName().startsWith("AWT-EventQueue-")) AcsLogUtil.logSevere("That's odd. Is SwingUtilities.isEventDispatchThread() lying? It says " + isEDT);
		return isEDT;
	}
	
	/**
	 * A simple convenience wrapper around {@link #runSynchronouslyOnEDT(Runnable)} which logs
	 * and catches & eats any {@link InterruptedException}.
	 *
	 * @param runnable the Runnable to execute on the event dispatch thread
	 * @param showAsSevere true to show the InterrupedException as a SEVERE error in the log; false
	 * to show it as a WARNING in the log
	 */
	public static void runSynchronouslyOnEDTAndEatExceptions(Runnable runnable, boolean showAsSevere) {
		// The interrupt is logged and swallowed, and the runnable may not have run. The severe
		// path also writes an immediate dump.
		try { runSynchronouslyOnEDT(runnable); }
		catch (InterruptedException ie) {
			if (showAsSevere) {
				AcsLogUtil.logSevere(ie);
				try { AcsDumpManager.dumpImmed("interrupt", "Thread was unexpectedly interrupted while trying to dispatch work to the EDT", false); }
				catch (IOException ioe) { AcsLogUtil.logSevere(ioe); }
			} else
				AcsLogUtil.logWarning(ie);
		}
	}

	/**
	 * Using invokeLater, queues up work to be processed on the event dispatch thread.  Unlike
	 * {@link #runSynchronouslyOnEDT(Runnable)}, this method does not synchronously execute the
	 * supplied Runnable.<br />
	 *
	 * Where another method doesn't exist in AcsGuiUtils, consider using SwingUtilities directly
	 * or try adding a method to AcsGuiUtils.
	 * @param runnable the Runnable to be executed
	 */
	public static void runLaterOnEDT(Runnable runnable) { SwingUtilities.invokeLater(runnable); }
	
	public static void requestFocusInWindow(final JComponent _comp) {
		runLaterOnEDT(new Runnable() {
			public void run() {
				_comp.requestFocusInWindow();
			}
		});
	}

	/**
	 * Method pattern useful for i18n of labels which display parenthesis before and after
	 * some value or other thing.  Correctly handles the locale direction and parameterizes
	 * the parenthesis JLabel.  As such, the left parenthesis look is the right parenthesis
	 * and vice versa, depending on the direction.
	 * @param componentOrientation the component whose orientation decides the direction
	 */
	public static JLabel getLabelLeftParenthesis(final Component componentOrientation) {
		// In right-to-left orientation the glyphs are swapped, so the opening bracket still faces
		// the value after it.
		return componentOrientation.getComponentOrientation().isLeftToRight() ? new JLabel("(") : new JLabel(")");
	}

	/**
	 * @see {@link #getLabelLeftParenthesis(Component)}
	 */
	public static JLabel getLabelRightParenthesis(final Component componentOrientation) {
		return componentOrientation.getComponentOrientation().isLeftToRight() ? new JLabel(")") : new JLabel("(");
	}
	
	public static ImageIcon getMirrorImage(final String resource) {

		final URL url = AcsClassloader.getClassLoader().getResource(resource);
		if(url == null) {
			AcsLogUtil.logWarning("Could not load image icon for " + resource);
			// A missing resource yields an empty icon rather than null, so callers can use the
			// result directly.
			return new ImageIcon();
		}
		
		final Image img = new ImageIcon(url).getImage();
		// The source is first drawn into an ARGB buffer so that AffineTransformOp gets a
		// BufferedImage and transparency survives the flip.
		BufferedImage bufferedImage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bufferedImage.createGraphics();
		g.drawImage(img, 0, 0, null);
		// Scaling x by -1 after translating by -width maps x to width - x. For a 32-wide image,
		// the left edge at 0 lands at 32 and the right edge at 32 lands at 0, so the flipped
		// picture stays inside the same bounds.
		AffineTransform at = AffineTransform.getScaleInstance(-1, 1);
		at.translate(-img.getWidth(null), 0);
		AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		bufferedImage = op.filter(bufferedImage, null);
		return new ImageIcon(bufferedImage);
	}
	
	public static boolean isGuiAvailable() { return AcsLaunchPad.isGuiAvailable(); }
	
	public static Icon getIconForFile(final File file) {
		
		String path = file.getAbsolutePath();
		int lastDot = path.lastIndexOf('.');
		// The key is the text after the last dot of the absolute path, lower-cased. When the path
		// has no dot, the whole file name is used as the key instead.
		String extension = -1 == lastDot ? file.getName() : path.substring(lastDot + 1).toLowerCase();
		Icon icon = m_fileExtensionIconCache.get(extension.toLowerCase(LOC_US));
		if(null == icon) {
			// Only files that exist get a system icon cached here. Other files fall through to the
			// extension lookup, which keeps its own cache entry.
			if(file.exists()) {
				icon = FileSystemView.getFileSystemView().getSystemIcon(file);
				m_fileExtensionIconCache.put(extension.toLowerCase(LOC_US), icon);
				return icon;
			} else {
				return AcsGuiUtils.getIconForFileExtension(AcsFile.fromFile(file).getFileExtension());
			}
		}
		return icon;
	}
	
	public static Icon getIconForUnknownFileExtension() { return getIconForFileExtension(""); }
	
	public static Icon getIconForFileExtension(final String actual) {
	
		// One leading dot is stripped, so ".txt" and "txt" share a cache key. Extensions longer
		// than 4 characters all get the icon for the empty extension.
		String extension = actual.replaceAll("^\\.","");
		if(extension.length() > 4) {
			return getIconForUnknownFileExtension();
		}
		// check cache
		Icon icon = m_fileExtensionIconCache.get(extension.toLowerCase(LOC_US));
		if(null!=icon) {
			return icon;
		}
			
		// create temp file
		AcsFile tempExtensionFile = null;
		Icon returnIcon = null;
		// Any failure is logged and returns null without caching anything, so the next request for
		// the same extension tries again.
		try {
			// A real file with the extension has to exist for the look-and-feel FileView to pick
			// its icon. It is deleted once the icon has been read.
			tempExtensionFile = AcsFileUtils.createTempFile("." + actual);
			// get system icon
			JFileChooser jfc = new JFileChooser();
			FileView fileView = jfc.getUI().getFileView(jfc);
			returnIcon = fileView.getIcon(tempExtensionFile);
			// delete temp file
			tempExtensionFile.delete();
			m_fileExtensionIconCache.put(extension.toLowerCase(LOC_US), returnIcon);
		} catch(Exception e) {
			AcsLogUtil.logSevere(e);
		}
		return returnIcon;
	}

	/**
	 * a general utility method for getting all components within a sub tree.  primarily useful
	 * for retrieving checkboxes, text areas, labels, etc when they may not be explicitly assigned
	 * to class fields or hashed as instance variables.
	 * @param tree the parent, which the tree is rooted in
	 * @return a list of components, in no particular order, which are within the sub tree
	 */
	public static List<Component> getAllChildComponents(Component tree) {
		// Pre-order traversal: the root comes first, then each child's subtree in component order.
		List<Component> components = new LinkedList<Component>(); 
		components.add(tree);
		if(tree instanceof Container) {
			for(Component child : ((Container)tree).getComponents()) {
				components.addAll(AcsGuiUtils.getAllChildComponents(child));
			}
		}
		return components;
	}

	// provides the correct zero digit for the few locales that need a non-ASCII one
	public static char getZeroDigitForLocale(final Locale locale) {
		final String language = locale.getLanguage();
		final String country = locale.getCountry();
		if(language.equalsIgnoreCase("ar")){
			// Arabic in TN, MA and DZ keeps ASCII '0'. Other Arabic locales use U+0660, the
			// Arabic-Indic zero. Hindi uses U+0966, the Devanagari zero, only for IN. Every other
			// locale gets ASCII '0'.
			if(country.equalsIgnoreCase("TN") || country.equalsIgnoreCase("MA") || country.equalsIgnoreCase("DZ")) {
				return (char)0x30;
			}
			return (char)0x660;
		}
		if(language.equalsIgnoreCase("hi")) {
			if(country.equalsIgnoreCase("IN")) {
				return (char)0x966;
			}
		}
		return (char)0x30;
	}

	/** Convenience method that formats an int as a globalized string.  See getGlobalizedDecimalFormat. */
	public static synchronized String getGlobalizedIntegerString(int value) {
		try {
			if (integerDF == null) {
				integerDF = getGlobalizedDecimalFormat("#");
				integerDF.setMaximumFractionDigits(0);
			}
			return integerDF.format(value);
		} catch (Exception e) {
			return Integer.toString(value);
		}
	}

	/** Returns a DecimalFormat for the supplied format pattern, using the zero digit of the environment's locale. */
	public static DecimalFormat getGlobalizedDecimalFormat(String formatString) {
		// Only the zero digit is replaced. Separators and other symbols stay those of the default
		// locale.
		DecimalFormat df = new DecimalFormat(formatString);
		DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
		dfs.setZeroDigit(getZeroDigitForLocale(AcsEnvironment.getEnvironment().getLocale()));
		df.setDecimalFormatSymbols(dfs);
		return df;
	}
	
	/** Bolds the supplied array of JLabels */
	public static void boldJLabel(JLabel... labels) {
		for (JLabel l : labels)
			l.setFont(l.getFont().deriveFont(Font.BOLD));
	}

	public static void setDialogVisibleOnEDT(final JDialog _jd, final boolean _b) throws InterruptedException {
		AcsGuiUtils.runSynchronouslyOnEDT(new Runnable() {
			public void run() {
				_jd.setVisible(_b);
			}
		});
	}

	public static void setDialogVisibleOnEDTAndEatExceptions(final JDialog _jd, final boolean _b, boolean showAsSevere) {
		try { setDialogVisibleOnEDT(_jd, _b); }
		catch (InterruptedException ie) {
			if (showAsSevere) {
				AcsLogUtil.logSevere(ie);
				try { AcsDumpManager.dumpImmed("interrupt", "Thread was unexpectedly interrupted while trying to dispatch a dialog-display task to the EDT", false); }
				catch (IOException ioe) { AcsLogUtil.logSevere(ioe); }
			} else
				AcsLogUtil.logWarning(ie);
		}
	}
	
	public static boolean isLeftToRight() {
		return ComponentOrientation.getOrientation(AcsEnvironment.getEnvironment().getLocale()).isLeftToRight();
	}

	public static boolean isRightToLeft() {
		return !isLeftToRight();
	}
	
	public static ComponentOrientation getComponentOrientation() {
		return isLeftToRight() ? ComponentOrientation.LEFT_TO_RIGHT : ComponentOrientation.RIGHT_TO_LEFT;
	}
	
	protected static void resetLAF() {
		try {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) {
			AcsLogUtil.logFine(e);
		}
	}

	/**
	 * sets the supplied <i>alwaysOnTop</i> boolean as the always on top designation for the
	 * supplied window
	 * @param w may be null, in which case nothing is done
	 */
	public static void setWindowAlwaysOnTop(Window w, boolean alwaysOnTop) {
		if(null == w) return;
		w.setAlwaysOnTop(alwaysOnTop);
	}

	/**
	 * When called off the EDT this returns before the work has run, so callers cannot rely on it
	 * having completed.
	 */
	public static void runOnEDT(Runnable run) {
		if(SwingUtilities.isEventDispatchThread()) {
			run.run();
		} else {
			runLaterOnEDT(run);
		}
	}

	/**
	 * standard AWT method---pass in false to disable the components or true to enable the components
	 *
	 * NOTE:  There is a corresponding method showComponents(bShow, Component...) if you might want to use that instead.
	 */
	public static void enableComponents(final boolean bEnable, final Component... comps) {
		
		//--------------------
		// cover the trivial cases
		//--------------------
		if((comps == null) || (comps.length == 0)) return;
		
		runOnEDT(new Runnable() {
			public void run() {
				for(Component component : comps) {
					// Null entries in the array are skipped.
					if(component != null) {
						component.setEnabled(bEnable);
					}
				}
			}
		});

	}

	/**
	 * standard AWT method---pass in false to hide the components or true to show the components
	 *
	 * NOTE:  There is a corresponding method setVisible(bShow, Component...) if you might want to use that instead.
	 */
	public static void showComponents(final boolean bShow, final Component... comps) {
		
		//--------------------
		// cover the trivial cases
		//--------------------
		if((comps == null) || (comps.length == 0)) return;
		
		runOnEDT(new Runnable() {
			public void run() {
				for(Component component : comps) {
					if(component != null) {
						component.setVisible(bShow);
					}
				}
			}
		});

	}

	/**
	 * Gets the parent component of the supplied type that is higher in the hierarchy.
	 * @param type The type of component you want.
	 * @param component The child component that is somewhere a parents hierarchy.
	 * @return The parent of that type, or null if it isn't found.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getParentOfType(Class<T> type, Component component) {
		Component parent = component;
		while (null != parent) {
			if (type.isAssignableFrom(parent.getClass())) {
				return (T)parent;
			}
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * Collects the supplied component and its descendants, once for each of the supplied types
	 * they are an instance of.
	 */
	public static List<Component> getAllChildComponentsOfType(Component tree, Class<? extends Component>... types) {
		List<Component> components = new ArrayList<Component>(); 
		for (Class<? extends Component> type : types) {
			// A component is added once for each listed type it matches, so overlapping types
			// produce duplicates.
			if(type.isAssignableFrom(tree.getClass())) components.add(tree);
		}
		if(tree instanceof Container) {
			for(Component child : ((Container)tree).getComponents()) {
				components.addAll(AcsGuiUtils.getAllChildComponentsOfType(child, types));
			}
		}
		return components;
	}

	/**
	 * On the EDT the work moves to a new daemon thread. Otherwise it runs synchronously on the
	 * caller's thread.
	 */
	public static void runOffEDT(Runnable run) {
		if(SwingUtilities.isEventDispatchThread()) {
			new AcsDaemonThread(run).start();
		} else {
			run.run();
		}
	}

	/**
	 * Unlike showComponents, this runs on the caller's thread and does not skip null entries.
	 */
	public static void setVisible(boolean bVisible, Component... components) {
		for(Component component : components) {
			component.setVisible(bVisible);
		}

	}

	public static JMenuItem setMenuShortcut(JMenuItem jmi, int i, int iMask) {
		int iMenuShortcutMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		// The platform menu modifier is always included, and iMask adds any further modifiers.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(i, iMenuShortcutMask | iMask);
		jmi.setAccelerator(keyStroke);
		return jmi;
	}
}
