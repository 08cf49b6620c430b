/*
 * Handles the confirm button of the purchase dialog. If gold covers the selected item's price
 * times the chosen amount, it adds that many potions to the bag, deducts the total, clears the
 * selection and refreshes the renderer. Otherwise it only shows a failure toast.
 */
package app.game.main.act.hud;

import android.content.DialogInterface;

import engine.core.GameUtil;
import jjx.game.item.HealingPotion;
import jjx.game.item.MagicPotion;
import jjx.game.item.ShopItem;

final class BuyConfirmListener implements DialogInterface.OnClickListener {
    private final int amount;
    final BuyAmountListener owner;

    BuyConfirmListener(BuyAmountListener buyAmountListener, int amount) {
        owner = buyAmountListener;
        this.amount = amount;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PlayerState.gold >= owner.owner.shopPanel.selectedItem.getPrice() * amount) {
            for (int x = 0; x < amount; x++) {
                ShopItem item = null;
                // Only the names "mp" and "hp" map to a potion class. For any other name, item
                // stays null and the check below skips it.
                if (owner.owner.shopPanel.selectedItem.getName().equals("mp")) {
                    item = new MagicPotion(owner.owner);
                }
                if (owner.owner.shopPanel.selectedItem.getName().equals("hp")) {
                    item = new HealingPotion(owner.owner);
                }
                if (item != null) {
                    item.level = owner.owner.shopPanel.selectedItem.level;
                    owner.owner.shopPanel.addToBag(item);
                }
            }
            GameUtil.showToast("购买成功!请查看背包!");
            // The total must be read here, before selectedItem is set to null on the next line.
            PlayerState.gold -= owner.owner.shopPanel.selectedItem.getPrice() * amount;
            owner.owner.shopPanel.selectedItem = null;
            owner.owner.renderer.refresh();
            return;
        }
        GameUtil.showToast("金币不够！购买失败");
    }
}
