/*
 * Deletes the rows of the repository's preferences table whose pref_key matches the LIKE pattern
 * key_inapp_%.
 */
package app.radio.util;

import com.cylerex.skradio.MyApplication;

public final class InAppPrefsReset {

   public static final InAppPrefsReset instance = new InAppPrefsReset();

   public static final void clearInAppKeys() {
      MyApplication.Companion.getRepository().delete("preferences", "pref_key LIKE ?", new String[]{"key_inapp_%"});
   }

   private InAppPrefsReset() {
   }

}
