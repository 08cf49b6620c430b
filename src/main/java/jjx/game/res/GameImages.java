/*
 * Fills the static bitmaps by reflection: each public field whose name matches a PNG in the
 * assets' images folder gets that decoded file, and fields with no matching file keep their value.
 */
package jjx.game.res;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import engine.core.GameUtil;

/**
 * The bitmaps that the layers share. load reads each from assets/images/FIELD.png at start; the
 * slider images are read by the settings overlay when it is built.
 */
public final class GameImages {
	public static Bitmap sliderBarImage, sliderKnobImage, sliderIcon, menuBackground;
	public static Bitmap selectionFrame, coinIcon, bulletImageA, bulletImageB;
	public static Bitmap potionSmall, potionMedium, potionLarge, potionLow, potionMid, potionHigh;
	public static Bitmap helmetIron, helmetCopper, helmetSilver, helmetDragon;
	public static Bitmap armorIron, armorCopper, armorSilver, armorGold;
	public static Bitmap armGuardIron, armGuardCopper, armGuardSilver, armGuardGold;
	public static Bitmap swordIron, swordCopper, swordSilver, swordGold;
	public static Bitmap bootsIron, bootsCopper, bootsSilver, bootsGold;

	public static void load(Context context) {
		try {
			List<String> files = Arrays.asList(context.getAssets().list("images"));
			// getFields yields the public fields, so a new image needs only a public field named
			// like its file.
			for (Field f : GameImages.class.getFields()) {
				if (files.contains(f.getName() + ".png")) {
					f.set(null, GameUtil.decodeAsset(context, "images/" + f.getName() + ".png"));
				}
			}
			// Read from the asset root after the loop, so it replaces any images-folder match; an
			// exception anywhere stops the loading there.
			menuBackground = GameUtil.decodeAsset(context, "xitongcaidandf001.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
