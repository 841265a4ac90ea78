// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {

	private ItemStack[] slots = new ItemStack[36];

	/** A copy of the slots, empty ones null. */
	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void setContents(ItemStack[] items) {
		slots = new ItemStack[36];
		System.arraycopy(items, 0, slots, 0, Math.min(items.length, slots.length));
	}

	public void clear() {
		slots = new ItemStack[36];
	}

	/** Each item goes into the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
			}
		}
	}

	@Override
	public String toString() {
		List<ItemStack> items = new ArrayList<>();
		for (ItemStack item : slots) {
			if (item != null) {
				items.add(item);
			}
		}
		return items.toString();
	}
}
