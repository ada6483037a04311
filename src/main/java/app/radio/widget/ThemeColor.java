/*
 * Names five theme color roles as enum constants, with no values or behavior attached.
 */
package app.radio.widget;

public enum ThemeColor
{
    primary_regular_color, text_color, main_foreground_color, button_secondary_color, primary_dark_color
}
