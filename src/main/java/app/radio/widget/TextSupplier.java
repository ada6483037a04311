/*
 * Supplies a title string on demand through a single getter.
 */
package app.radio.widget;

public interface TextSupplier {
  String getTitle();
}
