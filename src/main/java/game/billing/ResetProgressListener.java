/*
 * Positive button of the restart confirmation. It empties each stored preference file of progress
 * and settings with clear(), writing synchronously through commit(). It then moves the scene to
 * state 5, the same state a new game enters when no save exists.
 */
package game.billing;

import android.content.Context;
import android.content.DialogInterface;

import app.game.main.act.hud.GameView;
import app.game.main.act.hud.SpriteRegistry;

final class ResetProgressListener implements android.content.DialogInterface.OnClickListener {

				final GameMenuView owner;//持有GameMenuView

				ResetProgressListener(GameMenuView gamemenuview) {
					owner = gamemenuview;
				}

				@Override
				public final void onClick(DialogInterface dialoginterface, int i) {
					GameView.activity.getSharedPreferences("startgame", Context.MODE_PRIVATE).edit().clear().commit();
					// There is one file per level, named "level" plus its index; with levelStates
					// of length 3 these are level0, level1 and level2.
					for (int j = 0; j < SpriteRegistry.levelStates.length; j++) {
						GameView.activity.getSharedPreferences("level" + j, Context.MODE_PRIVATE).edit().clear()
								.commit();
					}
					// Likewise, there is one "skill" file for each entry of equippedSlots.
					for (int j = 0; j < SpriteRegistry.equippedSlots.length; j++) {
						GameView.activity.getSharedPreferences("skill" + j, Context.MODE_PRIVATE).edit().clear()
								.commit();
					}
					GameView.activity.getSharedPreferences("role", Context.MODE_PRIVATE).edit().clear().commit();
					GameView.activity.getSharedPreferences("gold_pk", Context.MODE_PRIVATE).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("packet", Context.MODE_PRIVATE).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("skill_user_num", Context.MODE_PRIVATE).edit()
							.clear().commit();
					GameView.activity.getSharedPreferences("MSlider", Context.MODE_PRIVATE).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("HSlider", Context.MODE_PRIVATE).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("set", Context.MODE_PRIVATE).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("gut", Context.MODE_PRIVATE).edit().clear().commit();
					// The state change comes last, after all files are cleared.
					owner.scene.changeState(5);
				}
			}
