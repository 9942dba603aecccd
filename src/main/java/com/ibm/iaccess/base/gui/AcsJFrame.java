package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.launch.AcsProperties;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.HeadlessException;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Locale;

import javax.swing.JFrame;

/**
 * Base frame: disposes on close, registers with AcsWindowManager, centers on first show and
 * appends the deployment name to the title.
 */
@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJFrame extends JFrame implements ComponentListener, AcsEnterKeyable, AcsEscapeKeyable, AcsCtrlF4Keyable,
        AcsConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * The default keystroke handler of this window; may be null.
     */
    private AcsDefaultWindowKeystrokeHandler m_keystrokeHandler;

    /**
     * Shortcut to AcsResourceUtil.___2() for subclasses.
     * 
     * @param key
     * @return
     */
    protected static final String ___2(String key)
    {
        return AcsResourceUtil.___2(key);
    }

    // Whether the frame has already been centered once
    private boolean m_isFrameCenteredOnce = false;

    private Object m_mnemonicHandler = null;

    @Deprecated
    public AcsJFrame() throws HeadlessException
    {
        super();
        init();
    }

    /**
     * Constructs a new, initially invisible Frame with the specified GraphicsConfiguration.
     * 
     * @param comp - Comp whose GraphicsConfiguration provides target graphics configuration, or null to use the default
     *            GraphicsConfiguration
     */
    public AcsJFrame(Component comp)
    {
        // A null comp gives a null configuration, which JFrame treats as the default screen.
        super((null == comp) ? null : comp.getGraphicsConfiguration());
        init();
    }

    /**
     * Constructs a new, initially invisible Frame with the specified title and the specified GraphicsConfiguration
     * 
     * @param title - String title for the new frame
     * @param comp - Comp whose GraphicsConfiguration provides target graphics configuration, or null to use the default
     *            GraphicsConfiguration.
     */
    public AcsJFrame(String title, Component comp)
    {
        super(title, (null == comp) ? null : comp.getGraphicsConfiguration());
        init();
    }

    @Override
    public void dispose()
    {
        AcsLogUtil.logFine(AcsJFrame.class.getName() + " being disposed:" + this + "(" + getTitle() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        super.dispose();
    }

    /**
     * Disposes the frame if it is not visible.
     */
    public void disposeIfInvisible()
    {
        if (!isVisible())
        {
            dispose();
        }
    }

    @Override
    @Deprecated
    public void show()
    {
        if (null == m_mnemonicHandler)
        {
            m_mnemonicHandler = new AcsContainerMnemonicHandler(this);
        }
        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
        super.show();
    }

    @Override
    @Deprecated
    public void show(boolean b)
    {
        if (null == m_mnemonicHandler)
        {
            m_mnemonicHandler = new AcsContainerMnemonicHandler(this);
        }
        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
        super.show(b);
    }

    @Override
    public void setVisible(boolean b)
    {
        // Unlike AcsJDialog, the handler is created even when hiding a frame that was never shown.
        if (null == m_mnemonicHandler)
        {
            m_mnemonicHandler = new AcsContainerMnemonicHandler(this);
        }
        if (b && !m_isFrameCenteredOnce)
        {
            AcsCommon.center(this, super.getOwner());
            m_isFrameCenteredOnce = true;
        }
        applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
        super.setVisible(b);
    }

    /**
     * return the default keystroke handler created in this container: may be null
     */
    protected AcsDefaultWindowKeystrokeHandler getDefaultKeystrokeHandler()
    {
        return m_keystrokeHandler;
    }

    private void init()
    {
        // Set from the default locale here; each show then applies the application-wide
        // orientation from AcsGuiUtils.
        setComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        AcsWindowManager.add(this);
        addComponentListener(this);
        setIconImage(AcsJarAccessor.getLogo().getImage());

        // Passes the constructor's title through the override, so it also gets the deployment
        // suffix.
        setTitle(getTitle());

    }

    // implement ComponentListener
    @Override
    public void componentHidden(ComponentEvent e)
    {
    }

    @Override
    public void componentMoved(ComponentEvent e)
    {
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
    }

    @Override
    public void setTitle(String title)
    {
        String deploymentName = AcsProperties.getProperties().getDeploymentName();

        // With no deployment name, the title is set unchanged.
        if (!AcsStringUtil.isValidNonEmptyString(deploymentName))
        {
            super.setTitle(title);
            return;
        }

        String suffix = " (" + deploymentName + ")"; //$NON-NLS-1$ //$NON-NLS-2$

        // Returning here keeps repeated calls from stacking suffixes. For example, with the name
        // "Prod", "Main (Prod)" stays as it is rather than becoming "Main (Prod) (Prod)".
        if (title.endsWith(suffix))
        {
            return;
        }

        super.setTitle(title + suffix);
    }

    /**
     * Pass true to have the frame centered again the next time it is shown.
     * 
     * @param frameCentered
     */
    public void setCenteredOnce(boolean frameCentered)
    {
        // Stored inverted: true means not yet centered, so the next show centers the frame.
        m_isFrameCenteredOnce = !frameCentered;
    }

    public void close()
    {
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Escape, Enter and Ctrl+F4 do nothing here; subclasses override them to react.
     */
    @Override
    public void executeEscapeKeyEvent(Object event)
    {
    }

    @Override
    public void executeEnterKeyEvent(Object event)
    {
    }

    @Override
    public void executeCloseTabKeyEvent(Object event)
    {
    }
}
