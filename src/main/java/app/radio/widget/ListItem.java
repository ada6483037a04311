/*
 * Holds one list entry as an integer type tag, a non-null data object and an optional icon. For
 * type 3 the title is read once, at construction, from the data, which must then be a
 * TextSupplier; for every other type the title stays null.
 */
package app.radio.widget;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListItem {

    public static final Companion Companion = new Companion(null);
    private final int type;
    private final Object data;
    private final Drawable icon;
    private String title;

    /**
     * Builds an item with no icon. A type-3 item whose data is not a TextSupplier fails here with
     * a ClassCastException.
     */
    public ListItem(int type, Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type;
        this.data = data;
        // Items of type 3 take their title from the supplied data.
        if (type == 3) {
            this.title = ((TextSupplier) data).getTitle();
        }
        this.icon = null;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final Object getData() {
        return this.data;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Works like the two-argument form but keeps the given icon, which may be null.
     */
    public ListItem(int type, Object data, Drawable icon) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type;
        this.data = data;
        this.icon = icon;
        if (type == 3) {
            this.title = ((TextSupplier) data).getTitle();
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
