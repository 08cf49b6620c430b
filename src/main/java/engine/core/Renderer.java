package engine.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.game.main.act.hud.DialogueScene;
import app.game.main.act.hud.GameActivity;
import app.game.main.act.hud.GameView;
import app.game.main.act.hud.PlayerState;
import app.game.main.act.hud.SpriteRegistry;
import jjx.game.item.ArmGuard;
import jjx.game.item.Boots;
import jjx.game.item.ChestArmor;
import jjx.game.item.DragonSword;
import jjx.game.item.HealingPotion;
import jjx.game.item.Helmet;
import jjx.game.item.MagicPotion;
import jjx.game.item.ShopItem;

import java.util.ArrayList;

/**
 * The saved settings and progress, kept in the SharedPreferences files that
 * ResetProgressListener clears: "set", "HSlider" and "MSlider" for the settings; "startgame",
 * "level"N, "skill"N, "role", "gold_pk", "packet" and "gut" for the progress.
 */
public final class Renderer {
	/** Whether a game has been saved since the progress was last cleared. */
	public static boolean hasSave;
	/** The two-way setting: the sound is on when the first choice is taken. */
	public static boolean soundOn = true;
	/** The hp and mp ratios under which a potion is drunk in battle. */
	public static float hpRatio = 0.3f, mpRatio = 0.3f;

	private static SharedPreferences prefs(String name) {
		return Input.context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void setHpRatio(float ratio) {
		hpRatio = ratio;
		prefs("HSlider").edit().putFloat("HSlider", ratio).commit();
	}

	public static void setMpRatio(float ratio) {
		mpRatio = ratio;
		prefs("MSlider").edit().putFloat("MSlider", ratio).commit();
	}

	public static void setSoundOn(boolean flag) {
		soundOn = flag;
		prefs("set").edit().putBoolean("set", flag).commit();
	}

	/** Reads the settings back from their files. */
	public static void reset() {
		soundOn = prefs("set").getBoolean("set", true);
		hpRatio = prefs("HSlider").getFloat("HSlider", 0.3f);
		mpRatio = prefs("MSlider").getFloat("MSlider", 0.3f);
	}

	/** Writes what purchases change: the gold, the bag and the story's flags. */
	public static void refresh() {
		SharedPreferences.Editor gut = prefs("gut").edit();
		for (int i = 0; i < DialogueScene.stageFinished.length; i++) {
			gut.putBoolean("s" + i, DialogueScene.stageFinished[i]);
		}
		gut.commit();
		prefs("gold_pk").edit().putInt("gold", PlayerState.gold).commit();
		prefs("packet").edit().putString("items", write(GameActivity.gameView.playerState.bagItems)).commit();
	}

	/** Writes all the progress: levels, skills, the hero and what it wears, the story, the bag. */
	public static void save() {
		GameView game = GameActivity.gameView;
		for (int j = 0; j < SpriteRegistry.levelStates.length; j++) {
			prefs("level" + j).edit().putInt("state", SpriteRegistry.levelStates[j]).commit();
		}
		for (int j = 0; j < SpriteRegistry.equippedSlots.length; j++) {
			prefs("skill" + j).edit().putInt("level", SpriteRegistry.equippedSlots[j]).commit();
		}
		prefs("role").edit().putInt("level", game.hero.level).putInt("exp", game.hero.exp)
				.putString("equipped", write(game.playerState.equippedItems)).commit();
		refresh();
		prefs("startgame").edit().putBoolean("saved", true).commit();
		hasSave = true;
	}

	/** Reads the settings and all the progress back; what was never saved is a new game's. */
	public static void load(GameView game) {
		reset();
		hasSave = prefs("startgame").getBoolean("saved", false);
		for (int j = 0; j < SpriteRegistry.levelStates.length; j++) {
			SpriteRegistry.levelStates[j] = prefs("level" + j).getInt("state", j == 0 ? 1 : 0);
		}
		for (int j = 0; j < SpriteRegistry.equippedSlots.length; j++) {
			SpriteRegistry.equippedSlots[j] = prefs("skill" + j).getInt("level", j == 0 ? 0 : -1);
		}
		for (int i = 0; i < DialogueScene.stageFinished.length; i++) {
			DialogueScene.stageFinished[i] = prefs("gut").getBoolean("s" + i, false);
		}
		PlayerState.gold = prefs("gold_pk").getInt("gold", 0);
		read(game, prefs("packet").getString("items", ""), game.playerState.bagItems);
		read(game, prefs("role").getString("equipped", ""), game.playerState.equippedItems);
		game.hero.setLevel(prefs("role").getInt("level", 1));
		game.hero.exp = prefs("role").getInt("exp", 0);
	}

	private static String write(ArrayList items) {
		StringBuilder s = new StringBuilder();
		for (Object o : items) {
			ShopItem item = (ShopItem) o;
			s.append(item.getName()).append(':').append(item.level).append(':').append(item.count).append(';');
		}
		return s.toString();
	}

	/** A new item of the kind that name gives. */
	public static ShopItem newItem(GameView game, String name) {
		return name.equals("hp") ? new HealingPotion(game) : name.equals("mp") ? new MagicPotion(game)
				: name.equals("toukui") ? new Helmet(game) : name.equals("fujia") ? new ChestArmor(game)
				: name.equals("fujian") ? new ArmGuard(game) : name.equals("fujiao") ? new Boots(game) : new DragonSword(game);
	}

	private static void read(GameView game, String saved, ArrayList items) {
		items.clear();
		for (String entry : saved.split(";")) {
			if (entry.isEmpty()) {
				continue;
			}
			String[] f = entry.split(":");
			ShopItem item = newItem(game, f[0]);
			item.level = Integer.parseInt(f[1]);
			item.count = Integer.parseInt(f[2]);
			items.add(item);
		}
	}
}
