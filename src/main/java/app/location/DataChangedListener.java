/*
 * Callback contract whose one method takes no arguments and returns nothing.
 */
package app.location;

public interface DataChangedListener {
   void onDataChanged();
}
