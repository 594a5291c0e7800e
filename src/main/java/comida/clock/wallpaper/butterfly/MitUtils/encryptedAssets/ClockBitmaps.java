/*
 * Builds asset file names for clock dials, hands and backgrounds from a zero-based style index and
 * passes each one to EncryptedBitmapLoader, with a key string from the loader field and a separate
 * asset directory for each kind of image. Every getter catches the checked I/O and cipher
 * exceptions itself and returns null when loading fails, so callers must check the result for
 * null.
 */
package comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets;

import android.content.Context;
import android.graphics.Bitmap;

import comida.clock.wallpaper.butterfly.MitUtils.LoadMakSekure;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class ClockBitmaps {

    Context context;
    LoadMakSekure loader;

    public ClockBitmaps(Context context) {
        this.context = context;
        // The loader is created once per instance, but its key method is called again on every
        // getter call.
        loader = new LoadMakSekure(this.context);
    }

    public Bitmap getDial(int index) {
        // The index is zero-based while asset names are one-based: index 0 gives "dial_1" plus the
        // PNG extension, read from the "dial" directory.
        String dialName = "dial_" + (index + 1) + ImageExtensions.pngExtension;
        Bitmap dial = null;
        try {
            dial = EncryptedBitmapLoader.loadBitmap(context, dialName, "dial", loader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            // On failure the stack trace is printed and dial is still null, which is what the
            // method returns.
            e.printStackTrace();
        }
        return dial;
    }

    public Bitmap getHourHand(int index) {
        // The hour, minute and second hands follow the dial pattern, with prefixes "h_hand_",
        // "m_hand_" and "s_hand_" and directories "hhandle", "mhandle" and "shandle".
        String hhFilename = "h_hand_" + (index + 1) + ImageExtensions.pngExtension;
        Bitmap hh = null;
        try {
            hh = EncryptedBitmapLoader.loadBitmap(context, hhFilename, "hhandle", loader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return hh;
    }

    public Bitmap getMinuteHand(int index) {
        String mhFilename = "m_hand_" + (index + 1) + ImageExtensions.pngExtension;
        Bitmap mh = null;
        try {
            mh = EncryptedBitmapLoader.loadBitmap(context, mhFilename, "mhandle", loader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return mh;
    }

    public Bitmap getSecondHand(int index) {
        String shFilename = "s_hand_" + (index + 1) + ImageExtensions.pngExtension;
        Bitmap sh = null;
        try {
            sh = EncryptedBitmapLoader.loadBitmap(context, shFilename, "shandle", loader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return sh;
    }

    public Bitmap getBackground(int index) {
        // Backgrounds have no underscore after the prefix and use the JPG extension, so index 2
        // gives "bg3.jpg" in the "background" directory.
        String bgFilename = "bg" + (index + 1) + ImageExtensions.jpgExtension;
        Bitmap bg = null;
        try {
            bg = EncryptedBitmapLoader.loadBitmap(context, bgFilename, "background", loader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return bg;
    }
}
