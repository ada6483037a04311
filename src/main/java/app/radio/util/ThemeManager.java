/*
 * Keeps the selected theme as a static number and maps it to activity styles and to colour and
 * drawable resources. setThemeId stores the number and persists it. applyTheme reloads the number
 * from storage when it is out of range, and falls back to the blue style when the chosen theme is
 * not unlocked by its in-app key or by the all-themes key. Colour and drawable lookups build
 * resource names from a theme prefix at run time.
 */
package app.radio.util;

import android.app.Activity;
import android.content.Context;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;

import app.alarm2.Preference;

public final class ThemeManager {

   public static final ThemeManager instance = new ThemeManager();
   /**
    * Starts at 0, which applyTheme treats as out of range and replaces with the stored value.
    */
   private static int themeId;

   public final void setThemeId(int id) {
      themeId = id;
      (new Preference("key_theme_id", String.valueOf(themeId))).save();
   }

   public final int getThemeDrawable(Context ctx, String drawableName) {
      int drawableId;
      switch(themeId) {
         case 0:
         case 1:
            // Only theme 6 has its own drawables; every other number, including 2 to 5, uses the
            // blue_ set, so a name N becomes blue_N.
            drawableId = ctx.getResources().getIdentifier("blue_" + drawableName, "drawable", ctx.getPackageName());
            break;
         case 6:
            drawableId = ctx.getResources().getIdentifier("purple_" + drawableName, "drawable", ctx.getPackageName());
            break;
         default:
            drawableId = ctx.getResources().getIdentifier("blue_" + drawableName, "drawable", ctx.getPackageName());
      }

      return drawableId;
   }

   public final int getThemeColor(String colorName) {
      Context ctx = MyApplication.Companion.getAppContext();
      int colorId;
      switch(themeId) {
         case 0:
         case 1:
            // getIdentifier returns 0 when no resource of that name exists, so a missing prefixed
            // colour yields 0.
            colorId = ctx.getResources().getIdentifier("BLUE_" + colorName, "color", ctx.getPackageName());
            break;
         case 2:
            colorId = ctx.getResources().getIdentifier("GREEN_" + colorName, "color", ctx.getPackageName());
            break;
         case 3:
            colorId = ctx.getResources().getIdentifier("BLACK_AMOLED_" + colorName, "color", ctx.getPackageName());
            break;
         case 4:
            colorId = ctx.getResources().getIdentifier("BLACK_LCD_" + colorName, "color", ctx.getPackageName());
            break;
         case 5:
            colorId = ctx.getResources().getIdentifier("LIGHT_" + colorName, "color", ctx.getPackageName());
            break;
         case 6:
            colorId = ctx.getResources().getIdentifier("PURPLE_" + colorName, "color", ctx.getPackageName());
            break;
         default:
            colorId = ctx.getResources().getIdentifier("BLUE_" + colorName, "color", ctx.getPackageName());
      }

      return colorId;
   }

   public final boolean isAllThemesUnlocked() {
      // Owning this key also makes isThemeUnlocked true for every theme key.
      return Preference.Companion.isEnabled("key_inapp_all_themes");
   }

   public final boolean isDefaultTheme() {
      boolean isDefault;
      if (themeId != 1 && themeId != 0 && themeId != 6) {
         isDefault = false;
      } else {
         isDefault = true;
      }

      return isDefault;
   }

   public final boolean isThemeUnlocked(String themeKey) {
      Preference.Companion companion = Preference.Companion;
      boolean unlocked;
      if (!companion.isEnabled(themeKey) && !companion.isEnabled("key_inapp_all_themes")) {
         unlocked = false;
      } else {
         unlocked = true;
      }

      return unlocked;
   }

   public final void applyTheme(Activity activity) {
      if (themeId < 1 || themeId > 6) {
         // Covers the initial 0 as well as any stored number outside 1 to 6; the stored text must
         // parse as an int.
         themeId = Integer.parseInt((new Preference("key_theme_id")).getValue());
      }

      boolean unlocked;
      switch(themeId) {
         case 0:
         case 1:
            activity.setTheme(R.style.MainThemeBlue);
            break;
         case 2:
            unlocked = this.isThemeUnlocked("key_inapp_green_theme");
            // A locked theme resets themeId to 1 in memory only; the stored preference keeps the
            // chosen number.
            if (!unlocked) {
               themeId = 1;
            }

            activity.setTheme(unlocked ? R.style.MainThemeGreen : R.style.MainThemeBlue);
            break;
         case 3:
         case 4:
            unlocked = this.isThemeUnlocked("key_inapp_black_theme");
            if (!unlocked) {
               themeId = 1;
            }

            int blackStyle;
            // When locked, themeId was just set to 1, so the LCD style is picked here but then
            // ignored in favour of blue.
            if (themeId == 3) {
               blackStyle = R.style.MainThemeBlackAmoled;
            } else {
               blackStyle = R.style.MainThemeBlackLcd;
            }

            activity.setTheme(unlocked ? blackStyle : R.style.MainThemeBlue);
            break;
         case 5:
            unlocked = this.isThemeUnlocked("key_inapp_light_theme");
            if (!unlocked) {
               themeId = 1;
            }

            activity.setTheme(unlocked ? R.style.MainThemeLight : R.style.MainThemeBlue);
            break;
         case 6:
            unlocked = this.isThemeUnlocked("key_inapp_purple_theme");
            if (!unlocked) {
               themeId = 1;
            }

            activity.setTheme(unlocked ? R.style.MainThemePurple : R.style.MainThemeBlue);
            break;
         default:
            activity.setTheme(R.style.MainThemeBlue);
      }

   }

   private ThemeManager() {
   }

}
