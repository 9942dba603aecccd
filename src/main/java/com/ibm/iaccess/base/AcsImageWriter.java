package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * Give clients a generalized way to write graphics for all formats we support
 * <p>
 * <pre><code>
 * <b>client code example:</b>
 *  String rawHtml = ...
 *  AcsFile imageFile = new AcsFile(saveFileString);
 *  boolean success = true;
 *
 *  try {
 *      new AcsImageWriter(Format.JPG)
 *          .setImageData(rawHtml, true)
 *          .saveToFile(imageFile);
 *  }
 *  catch (IOException ioex)
 *  {
 *      success = false;
 *  }
 * </code></pre> 
 *</p>
 */
@Deprecated
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsImageWriter implements AcsConstants
{
    /**
     * The image formats we support that clients can write to disk from.
     */
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static enum Format
    {
        /**
         * GIF formatted file
         */
        GIF("gif"), //$NON-NLS-1$
        /**
         * Portable Network Graphics formated file
         */
        PNG("png"), //$NON-NLS-1$
        /**
         * Jpg/jpeg formatted file.
         */
        JPG("jpg", "jpeg"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ;

        /**
         * The file extensions that are acceptable for this format.
         */
        private final String[] m_extensions;

        /**
         * Construct this enum variant with the collection of extensions it's acceptable to write to.
         *
         * @param extensions
         */
        Format(final String... extensions)
        {
            m_extensions = extensions;
        }

        /**
         * @return
         *          The format name passed to {@link ImageIO} for what kind of image file will be saved
         */
        public String getAPIName()
        {
            // The constant name is what ImageIO receives as the format name, so renaming a
            // constant changes the writer looked up.
            return this.name();
        }

        /**
         * Make sure the file name ends with an extension valid for this format.
         * 
         * @param source
         *          A proposed filepath we're saving the image to.
         * @return
         *          The given file if its extension is valid, otherwise the file with the
         *          format's first extension appended.
         */
        public AcsFile getFileWithValidExtension(final AcsFile source)
        {
            for (final String ext : m_extensions)
            {
                // The comparison lowercases the file name. "pic.JPEG" is kept for JPG, while
                // "pic.png" saved as GIF becomes "pic.png.gif".
                if (source.getName().toLowerCase().endsWith("." + ext)) //$NON-NLS-1$
                {
                    return source;
                }
            }

            // The first listed extension is the one appended, so JPG adds ".jpg".
            return new AcsFile(source.getPath() + "." + m_extensions[0]); //$NON-NLS-1$
        }
    }

    /**
     * The image type we support, whose image data we will write to disk.
     *
     * @see Format
     */
    private final Format m_format;

    /**
     * Our current internal representation of image data
     */
    private RenderedImage m_image;

    /**
     * Construct the class to be capable of writing images of given specific type to disk.
     *
     * @param format The image format we will write the data as.
     */
    public AcsImageWriter(final Format format)
    {
        this.m_format = format;
        // Starts with a 1x1 image so saveToFile always has an image to write, even before any
        // setImageData call.
        this.m_image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_BGR);
    }

    /**
     * @param c the ui component to get an image of
     * @return this, for method call chaining
     */
    public AcsImageWriter setImageData(final Component c)
    {
        /*
         * An undisplayed frame is used to lay out the component when it has no size yet.
         */
        final JFrame jf = new JFrame(GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDefaultConfiguration());

        try
        {
            int iw = c.getSize().width;
            int ih = c.getSize().height;

            // A component with no width or height yet is laid out in the undisplayed frame at its
            // preferred size. Adding it to the frame takes it out of any parent container it had.
            if ((0 >= iw) || (0 >= ih))
            {
                jf.setLayout(new GridLayout(1, 1));
                jf.add(c);
                jf.pack();
                jf.setSize(c.getPreferredSize());
                iw = c.getPreferredSize().width;
                ih = c.getPreferredSize().height;
                c.setSize(c.getPreferredSize());
            }

            // If the preferred size is also zero in either dimension, BufferedImage throws
            // IllegalArgumentException.
            final BufferedImage bufImage = new java.awt.image.BufferedImage(iw, ih, BufferedImage.TYPE_INT_RGB);

            final Graphics2D g2d = bufImage.createGraphics();
            // TYPE_INT_RGB has no alpha, so the background is filled white first. A non-opaque
            // component then paints over white.
            g2d.setColor(Color.WHITE);
            g2d.fillRect(0, 0, iw, ih);

            c.isDisplayable();
            c.paintAll(g2d);

            m_image = bufImage;
        }
        finally
        {
            // The frame is disposed even if painting throws. It is never shown.
            jf.dispose();
        }
        return this;
    }

    /**
     * 
     * @param c the text to make into an image
     * @param isHtml true=c is html, false=c is raw text
     * @param inputFont The Font to use or NULL if to go with defaults.
     * @return this, for chaining
     */
    public AcsImageWriter setImageData(final String c, final boolean isHtml, final java.awt.Font inputFont)
    {
        final javax.swing.JLabel label =
        new javax.swing.JLabel(isHtml ? c : ("<html>" + AcsStringUtil.encodeForHtml(c) + "</html>") //$NON-NLS-1$ //$NON-NLS-2$
        );

        if (null != inputFont)
        {
            label.setFont(inputFont);
        }
        // Non-opaque, so the label paints no background of its own and the white fill shows
        // through.
        label.setOpaque(false);
        return setImageData(label);
    }
    /**
     * @param c
     *            a text value may or may not be html
     * @param isHtml
     *            whether we think it is html
     * @return this, for method call chaining
     */
    public AcsImageWriter setImageData(final String c, final boolean isHtml)
    {
        return setImageData(c, isHtml, null);
    }

    /**
     *
     * @param c a text value we will render in a simple Label
     * @return this, for method call chaining
     */
    public AcsImageWriter setImageData(final String c)
    {
        return setImageData(c, false);
    }

    /**
     * Set the internal representation of the data we're to write to disk.
     *
     * @param img A rendered image to use in conversion to a file of this class's format.
     * @return this, for method call chaining
     */
    public AcsImageWriter setImageData(final java.awt.Image img)
    {
        // Any other Image type is logged and ignored, and the previous image is kept.
        if (img instanceof RenderedImage)
        {
            m_image = (RenderedImage)img;
        }
        else
        {
            AcsLogUtil.logSevere("Image not RenderedImage!"); //$NON-NLS-1$
        }

        return this;
    }

    /**
     * Save the image to a file of this writer's format
     *
     * @param saveTo
     *            The file to write the image contents to
     * @return
     *            The file that we ended up writing to
     * @throws IOException
     *            If we have trouble writing to the filepath given to us
     */
    public AcsFile saveToFile(final AcsFile saveTo)
    throws IOException
    {
        final AcsFile realFile = m_format.getFileWithValidExtension(saveTo);
        // The file written is realFile, which can differ from saveTo.
        ImageIO.write(m_image, m_format.getAPIName(), realFile);
        return realFile;
    }
}
