package game.billing;

import android.content.DialogInterface;

import app.game.main.act.hud.GameScene;
import app.game.main.act.hud.SpriteRegistry;

final class ResetProgressListener implements android.content.DialogInterface.OnClickListener {

				final GameMenuView owner;//持有GameMenuView

				ResetProgressListener(GameMenuView gamemenuview) {
					owner = gamemenuview;
				}

				@Override
				public final void onClick(DialogInterface dialoginterface, int i) {
					GameScene.activity.getSharedPreferences("startgame", 0).edit().clear().commit();
					for (int j = 0; j < SpriteRegistry.spriteLevels.length; j++) {
						GameScene.activity.getSharedPreferences((new StringBuilder())
								.append("level").append(j).toString(), 0).edit().clear()
								.commit();
					}
					for (int j = 0; j < SpriteRegistry.equippedSlots.length; j++) {
						GameScene.activity.getSharedPreferences((new StringBuilder())
								.append("skill").append(j).toString(), 0).edit().clear()
								.commit();
					}
					GameScene.activity.getSharedPreferences("role", 0).edit().clear().commit();
					GameScene.activity.getSharedPreferences("gold_pk", 0).edit().clear()
							.commit();
					GameScene.activity.getSharedPreferences("packet", 0).edit().clear()
							.commit();
					GameScene.activity.getSharedPreferences("skill_user_num", 0).edit()
							.clear().commit();
					GameScene.activity.getSharedPreferences("MSlider", 0).edit().clear()
							.commit();
					GameScene.activity.getSharedPreferences("HSlider", 0).edit().clear()
							.commit();
					GameScene.activity.getSharedPreferences("set", 0).edit().clear()
							.commit();
					GameScene.activity.getSharedPreferences("gut", 0).edit().clear().commit();
					owner.scene.changeState(5);
				}
			}
