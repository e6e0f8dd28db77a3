/*
 * Listens to panel five's animation during the last stage and reacts only to custom events; the
 * start and complete callbacks do nothing.
 */
package com.caltara.game.intro;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import sound.SoundIds;
import sound.SoundPlayer;

final class ProtocolEventListener implements AnimationListener {
    final IntroScreen intro;

    ProtocolEventListener(IntroScreen paramIntroScreen) {
        this.intro = paramIntroScreen;
    }

    public final void onStart(int paramInt) {
    }

    public final void onEvent(AnimationEvent paramAnimationEvent) {
        int id = paramAnimationEvent.getId();
        // Event id 100 ends the intro only when ready is true, while the end check handles the
        // case where ready is false; event id 200 plays a sound whatever ready holds.
        if ((this.intro.ready) && (id == 100)) {
            this.intro.finishIntro();
        }
        if (id == 200) {
            SoundPlayer.play(SoundIds.sound_fighter_appear);
        }
    }

    public final void onComplete(int paramInt) {
    }
}
