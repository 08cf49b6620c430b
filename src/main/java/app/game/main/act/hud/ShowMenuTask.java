package app.game.main.act.hud;

import java.util.TimerTask;

final class ShowMenuTask extends TimerTask {
    final GameView owner;

    ShowMenuTask(GameView gameView) {
        this.owner = gameView;
    }

    /**
     * Runs on the main thread, where GameView posts it. Adds the menu layer and sets it to DialogueScene.currentStage.
     */
    @Override
    public final void run() {
        this.owner.layers.add(this.owner.menu);
        this.owner.menu.setState(DialogueScene.currentStage);
    }
}
