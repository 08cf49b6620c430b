package jjx.game.assets;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import engine.core.GameUtil;

/**
 * Loads a sprite's frames from assets/sprites/NAME.png, a grid whose rows are the sprite's
 * animation rows. assets/sprites/sprites.txt gives each grid's "NAME columns rows"; a sprite it
 * does not name is one frame. The list holds the frames (Bitmap[]), the frame indexes of each
 * row (int[][]) and the frames' names (String[]), as SpriteRegistry.clearSprites reads it.
 */
public final class ImageLoader {
	private static HashMap<String, int[]> grids;

	public static ArrayList load(Context context, String name) {
		ArrayList sprite = new ArrayList();
		try {
			if (grids == null) {
				grids = new HashMap<String, int[]>();
				BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("sprites/sprites.txt")));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					String[] f = line.trim().split("\\s+");
					if (f.length == 3) {
						grids.put(f[0], new int[] {Integer.parseInt(f[1]), Integer.parseInt(f[2])});
					}
				}
				in.close();
			}
			Bitmap sheet = GameUtil.decodeAsset(context, "sprites/" + name + ".png");
			int[] grid = grids.containsKey(name) ? grids.get(name) : new int[] {1, 1};
			int w = sheet.getWidth() / grid[0];
			int h = sheet.getHeight() / grid[1];
			Bitmap[] frames = new Bitmap[grid[0] * grid[1]];
			int[][] rows = new int[grid[1]][grid[0]];
			String[] names = new String[frames.length];
			for (int r = 0; r < grid[1]; r++) {
				for (int c = 0; c < grid[0]; c++) {
					int i = r * grid[0] + c;
					frames[i] = Bitmap.createBitmap(sheet, c * w, r * h, w, h);
					rows[r][c] = i;
					names[i] = name + "_" + i;
				}
			}
			sprite.add(frames);
			sprite.add(rows);
			sprite.add(names);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sprite;
	}
}
