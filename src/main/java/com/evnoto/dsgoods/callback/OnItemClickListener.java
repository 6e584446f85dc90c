package com.evnoto.dsgoods.callback;

import com.evnoto.dsgoods.view.AddressSelector;

/**
 * Called when an item of the AddressSelector list is picked.
 * tabIndex is the tab (level) the item was picked on, position its index in the list last
 * passed to setCities. The selector has already moved to the next tab when this is called,
 * so a setCities call from here fills that next tab.
 */
public interface OnItemClickListener {
    void itemClick(AddressSelector selector, CityInterface data, int tabIndex, int position);
}
