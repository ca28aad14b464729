package unnamed;

import android.view.MenuItem;

/**
 * Callbacks from a MenuHolder when its items change or are clicked.
 */
public interface MenuActionListener {

    void onItemsChanged(MenuHolder menuHolder, MenuItemsSnapshot rawMenu);

    void onMenuItemClick(MenuHolder menuHolder, MenuItem item);
}
