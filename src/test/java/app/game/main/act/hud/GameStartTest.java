/*
 * After the 4 seconds that the base setup idles, the game must be in state -1 with an empty top
 * layer.
 */
package app.game.main.act.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameStartTest extends GameTestBase {
	@Test
	public void logoGivesWayToTheMainMenu() {
		assertEquals(-1, game.state);
		assertTrue(game.topLayer.isEmpty());
	}
}
