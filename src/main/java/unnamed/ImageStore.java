/*
 * Saves images as records in a named record store and loads them back by key. Each record holds,
 * in order, a UTF key, the width, the height, a save time, a pixel count and that many ARGB ints.
 * Saving always appends a new record, so one key can have several records. Loading scans every
 * record, and the last match in enumeration order wins. Errors are printed and swallowed, and the
 * store is closed in finally either way.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class ImageStore { 

    public ImageStore() {
    }

    /**
     * save image to record
     */
    public static void saveImage(final String storeName, final String key, final Image image) {
        RecordStore storage = null;
        // A null key stores nothing, since writeUTF could not encode it.
        if (key == null) {
            return;
        }
        int height = image.getHeight();
        int width = image.getWidth();
        // Holds one int per pixel, read row by row with a scan length equal to the width.
        final int[] rgbs = new int[width * height];
        try {
            image.getRGB(rgbs, 0, width, 0, 0, width, height);
            storage = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(bytes);
            d.writeUTF(key);
            d.writeInt(width);
            d.writeInt(height);
            // loadImage reads this timestamp but discards it.
            d.writeLong(System.currentTimeMillis()); 
            // The count tells the reader how many pixel ints follow.
            d.writeInt(rgbs.length); 

            for (int i = 0; i < rgbs.length; ++i) {
                d.writeInt(rgbs[i]);
            }

            d.flush();
            d.close();
            byte[] buffer = bytes.toByteArray();
            // Appends rather than replaces, so earlier records with the same key stay in the
            // store.
            storage.addRecord(buffer, 0, buffer.length);
        } catch (Exception e) {
            System.out.println(e.toString());
        } finally {
            try { 
                if(storage != null) {
                    storage.closeRecordStore();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * load image from record
     */
    public static Image loadImage(String storeName, String key) {
        RecordStore storage = null;
        Image image = null;
        try {
            storage = RecordStore.openRecordStore(storeName, true);
            // With no filter and no comparator, every record is listed, in an unspecified order.
            RecordEnumeration enumeration =storage.enumerateRecords(null, null, true);
            final int numRecords = enumeration.numRecords();
            for (int i = 0; i < numRecords; i++) {
                byte[] buffer = storage.getRecord(enumeration.nextRecordId());
                ByteArrayInputStream bytes = new ByteArrayInputStream(buffer);
                DataInputStream d = new DataInputStream(bytes);
                String keyRead = d.readUTF();
                // For non-matching records only the key is read before moving on.
                if (keyRead.equals(key)) {
                    int width = d.readInt();
                    int height = d.readInt();
                    long time = d.readLong(); // time saved
                    int numPixels  = d.readInt();
                    // The array is sized from width times height but filled with numPixels ints,
                    // and saveImage writes these two as equal.
                    int[] pixels = new int[width * height];
                    for (int j = 0; j < numPixels; ++j) {
                        pixels[j] = d.readInt();
                    }
                    // Passing true keeps the stored alpha channel.
                    image = Image.createRGBImage(pixels, width, height, true);
                    d.close();
                    bytes.close();
                }
            }
            enumeration.destroy();
        } catch (InvalidRecordIDException invalidrecordidexception) {
           System.out.println(invalidrecordidexception.toString());
        } catch (Exception e) {
           System.out.println(e.toString());
        } finally {
            try {
                if(storage != null) {
                    storage.closeRecordStore();
                }
            } catch (Exception ex) {
            }
        }
        // Null when no record matches or when opening or reading failed.
        return image;
    }
    
}
