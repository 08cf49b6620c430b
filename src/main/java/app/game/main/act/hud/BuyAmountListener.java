package app.game.main.act.hud;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import engine.core.GameUtil;
import engine.core.Input;

/**
 * First purchase step: reads a quantity, then opens a confirm dialog priced for that quantity.
 */
final class BuyAmountListener implements DialogInterface.OnClickListener {
    final GameView owner;
    private final EditText amountField;

    BuyAmountListener(GameView gameView, EditText editText) {
        owner = gameView;
        amountField = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Empty or non-numeric input throws NumberFormatException, which the catch turns into a
        // toast, as a quantity below 1 gets.
        try {
            int amount = Integer.parseInt(amountField.getText().toString());
            // Quantity is capped, so 5000 becomes 999; one below 1 buys nothing and is refused.
            if (amount > 999) {
                amount = 999;
            }
            if (amount < 1) {
                GameUtil.showToast("请输入数字");
                return;
            }
            dialogInterface.cancel();
            Dialog dialog = new AlertDialog.Builder(Input.context).setTitle("提示").setMessage("需要" + (owner.shopPanel.selectedItem.getPrice() * amount) + "金币,是否够购买?").setPositiveButton("确定", new BuyConfirmListener(this, amount)).setNegativeButton("取消", new BuyCancelListener(this)).create();
            dialog.show();
            // BuyKeyListener consumes every key, so the confirm dialog can only close through its
            // buttons.
            dialog.setOnKeyListener(new BuyKeyListener(this));
        } catch (Exception e) {
            GameUtil.showToast("请输入数字");
        }
    }
}
