/*
 * Gives the app an id that lasts per installation: a random UUID written once to the INSTALLATION
 * file in the app's files directory and read back afterwards. getId caches the text in a static
 * field under a lock, so once read, the file is not read again in that process.
 */
package app.radio.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import kotlin.text.Charsets;

public final class InstallationId {

   public static final InstallationId instance = new InstallationId();
   private static String cachedId;

   private final String readIdFile(File installationFile) throws IOException {
      RandomAccessFile randomAccessFile = new RandomAccessFile(installationFile, "r");
      // The whole file is read, so the id is exactly the bytes written, decoded as UTF-8.
      byte[] bytes = new byte[(int)randomAccessFile.length()];
      randomAccessFile.readFully(bytes);
      randomAccessFile.close();
      return new String(bytes, Charsets.UTF_8);
   }

   private final void writeIdFile(File installationFile) throws IOException {
      FileOutputStream out = new FileOutputStream(installationFile);
      String id = UUID.randomUUID().toString();
      byte[] bytes = id.getBytes(Charsets.UTF_8);
      try {
         out.write(bytes);
      } catch (IOException e) {
         // No part-written id is left behind to be read as the id later.
         installationFile.delete();
         throw e;
      } finally {
         out.close();
      }
   }

   public final synchronized String getId(Context context) {
      if (cachedId == null) {
         File installationFile = new File(context.getFilesDir(), "INSTALLATION");

         try {
            if (!installationFile.exists()) {
               // Creating and then reading the file means a new install gets its UUID, and later
               // calls return that same stored text.
               this.writeIdFile(installationFile);
            }

            cachedId = this.readIdFile(installationFile);
         } catch (Exception e) {
            // Any I/O failure becomes an unchecked RuntimeException, and nothing is cached.
            throw new RuntimeException(e);
         }
      }

      return cachedId;
   }

   private InstallationId() {
   }

}
