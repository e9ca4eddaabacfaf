/*
 * One row of the focus list: an icon resource id, a name and a length in minutes.
 */
package feature.app.focuslearn.util;

public class FocusLearnItem {
    public int icon;
    public String name;
    public int minutes;

    public FocusLearnItem(int icon, String name, int minutes) {
        this.icon = icon;
        this.name = name;
        this.minutes = minutes;
    }
}
