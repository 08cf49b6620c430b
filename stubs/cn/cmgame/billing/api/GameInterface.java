/*
 * Stand-in for the carrier billing SDK's GameInterface, which no package registry serves. It holds
 * only the members that the game calls. It takes no payment: doBilling answers "not paid" and
 * getActivateFlag false, unless a test's own call to setPaid(true) says otherwise. exit asks the
 * player to confirm and hands the answer to the callback; viewMoreGames only logs.
 */
package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.HashSet;

public final class GameInterface {
	public static final int BILLING_RESULT_SUCCESS = 1;
	public static final int BILLING_RESULT_FAILED = 2;
	private static boolean paid;
	private static final HashSet<String> activated = new HashSet<String>();

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests only: whether the next purchases are paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
		activated.clear();
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex, IPayCallback callback) {
		if (paid) {
			activated.add(billingIndex);
			callback.onResult(BILLING_RESULT_SUCCESS, billingIndex, null);
		} else {
			callback.onResult(BILLING_RESULT_FAILED, billingIndex, null);
		}
	}

	public static boolean getActivateFlag(String billingIndex) {
		return activated.contains(billingIndex);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setTitle("退出").setMessage("确定要退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).create().show();
	}

	public static void viewMoreGames(Context context) {
		Log.i("GameInterface", "viewMoreGames");
	}
}
