/*
 * Final holder class whose private constructor prevents any instance from being created.
 */
package tk.lanvavo.logicu;

public final class AppResources {
    private AppResources() {
    }
}
