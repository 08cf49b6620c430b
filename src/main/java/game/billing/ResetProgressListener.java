package game.billing;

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
					GameView.activity.getSharedPreferences("startgame", 0).edit().clear().commit();
					for (int j = 0; j < SpriteRegistry.levelStates.length; j++) {
						GameView.activity.getSharedPreferences("level" + j, 0).edit().clear()
								.commit();
					}
					for (int j = 0; j < SpriteRegistry.equippedSlots.length; j++) {
						GameView.activity.getSharedPreferences("skill" + j, 0).edit().clear()
								.commit();
					}
					GameView.activity.getSharedPreferences("role", 0).edit().clear().commit();
					GameView.activity.getSharedPreferences("gold_pk", 0).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("packet", 0).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("skill_user_num", 0).edit()
							.clear().commit();
					GameView.activity.getSharedPreferences("MSlider", 0).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("HSlider", 0).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("set", 0).edit().clear()
							.commit();
					GameView.activity.getSharedPreferences("gut", 0).edit().clear().commit();
					owner.scene.changeState(5);
				}
			}
