/*
 * Reads encrypted image files from the app assets, decrypts them with AES using a key given as a
 * string, and decodes them into Bitmaps. loadBitmaps handles a batch and collects the results in a
 * static map keyed by file name; it catches any exception and returns null. loadBitmap handles one
 * file and lets its checked exceptions reach the caller. Both methods write their context, name
 * list, file descriptor and streams into shared static fields, so each call overwrites whatever
 * the previous call left there.
 */
package comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("StaticFieldLeak")
public class EncryptedBitmapLoader {
    public static Context context;
    public static FileInputStream inputStream;
    public static CipherInputStream cipherStream;
    /**
     * This map is static and nothing here clears it, so entries build up across loadBitmaps calls.
     * A repeated file name replaces the earlier bitmap but keeps its first insertion position.
     */
    public static LinkedHashMap<String, Bitmap> bitmaps = new LinkedHashMap<>();
    public static ArrayList<String> names;
    public static AssetFileDescriptor fileDescriptor;

    public static LinkedHashMap<String, Bitmap> loadBitmaps(Context context,
                                                            String[] filenames,
                                                            String assetsDirectoryName,
                                                            String key) {
        try {
            EncryptedBitmapLoader.context = context;
            AssetManager assetManager = EncryptedBitmapLoader.context.getAssets();
            names = new ArrayList<>(Arrays.asList(filenames));
            for (int i = 0; i < filenames.length; i++) {
                // The asset path is the directory name and the file name joined by a slash;
                // AssetManager.openFd only opens assets stored uncompressed in the package.
                fileDescriptor = assetManager.openFd(assetsDirectoryName + "/" + filenames[i]);
                inputStream = fileDescriptor.createInputStream();    //opening file stream
                // The finally block closes the file stream even when cipher setup or decoding
                // throws.
                try {
                    // getBytes uses the platform default charset; AES init accepts only 16, 24 or
                    // 32 key bytes, for example a 16-character ASCII key gives a 128-bit key, and
                    // any other length throws InvalidKeyException.
                    SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
                    // "AES" with no mode or padding uses the provider's default transformation, so
                    // the files must have been encrypted with that same transformation.
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                    cipherStream = new CipherInputStream(inputStream, cipher);
                    // decodeStream pulls bytes through the cipher stream, so the data is decrypted
                    // while it is decoded; if the result is not a recognisable image it returns
                    // null, and that null is stored in the map.
                    Bitmap b = BitmapFactory.decodeStream(cipherStream, null, null);    //decode bitmap
                    //add to map
                    bitmaps.put(filenames[i], b);
                } finally {
                    //release stream resources
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            // A failure on any one file ends the whole batch and returns null, but bitmaps decoded
            // earlier in the loop stay in the static map.
            e.printStackTrace();
            return null;
        }
        // The caller receives the shared static map itself, which also holds results from earlier
        // calls.
        return bitmaps;
    }

    public static Bitmap loadBitmap(Context context,
                                    String filename,
                                    String assetsDirectoryName,
                                    String key) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        EncryptedBitmapLoader.context = context;
        AssetManager assetManager = EncryptedBitmapLoader.context.getAssets();
        // With a single argument, Arrays.asList yields a one-element list holding filename.
        names = new ArrayList<>(Arrays.asList(filename));

        fileDescriptor = assetManager.openFd(assetsDirectoryName + "/" + filename);

        inputStream = fileDescriptor.createInputStream();    //opening file stream

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            cipherStream = new CipherInputStream(inputStream, cipher);

            // decodeStream reads the whole image before the finally block closes the file stream,
            // so the returned bitmap does not depend on that stream.
            return BitmapFactory.decodeStream(cipherStream, null, null);    //decode bitmap
        } finally {
            inputStream.close();
        }
    }
}
