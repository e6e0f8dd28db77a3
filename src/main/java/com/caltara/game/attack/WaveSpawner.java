/*
 * Runs waves of bullet emitters: each sequence is a list of steps, and each step a group of
 * emitter indices that run together. While running, update waits out the delay and then a per-step
 * count. It updates the step's unfinished emitters until all have finished, then moves to the next
 * step. After the last step it picks a new sequence from the weight row of the current mode and
 * tells the listener. Emitters report hits through onChildHit, which arms a 3-frame marker that
 * render draws at the emitter's origin.
 */
package com.caltara.game.attack;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.GameModeConfig;

public final class WaveSpawner implements EmitterListener {

    /**
     * Frames to wait before a sequence starts; update lowers it only while repeat is true.
     */
    int delay;
    int step;
    private int commandType;
    int sequenceIndex;
    /**
     * Indexed as [sequence][step][k], giving an index into children.
     */
    int[][][] sequences;
    int[] intervals;
    /**
     * Per-sequence wait copied into remaining each time a step is triggered.
     */
    int[] counts;
    int baseDelay;
    /**
     * Per-sequence flag; isFinished reports whether it is 1 for the current sequence.
     */
    int[] flags;
    int[] remaining;
    BulletEmitter[] children;
    private WaveListener listener;
    /**
     * Two rows of sequence indices to choose from, one for mode 0 and one for any other mode; an
     * entry of -1 means no sequence.
     */
    private int[][] weights;
    private int mode;
    private boolean hasSequence;
    /**
     * Per emitter: marker x, marker y, frames left to draw the marker, and a fourth value that is
     * only zeroed.
     */
    private int[][] hitState;
    private boolean drawing;
    private boolean running;
    private float scale;
    private boolean repeat = true;
    private BulletEmitter current;
    Array<BulletEmitter> pending = new Array<BulletEmitter>();


    /**
     * delay is the base delay plus the mode's drop rate cast to int, kept at 0 or more: a base of
     * 60 and a drop rate of -80.5 give -20, and so 0.
     */
    private void pickSequence() {
        delay = baseDelay + (int) GameModeConfig.instance.getDropRate();
        if (delay < 0) {
            delay = 0;
        }
        pending.clear();

        // pick a random entry from the weight row of the current mode
        if (mode == 0) {
            // A one-entry row is used directly; MathUtils.random(n) includes n, so a 3-entry row
            // picks index 0, 1 or 2.
            int row = weights[0].length == 1 ? 0 : MathUtils.random(weights[0].length - 1);
            sequenceIndex = weights[0][row];
        } else {
            int row = weights[1].length == 1 ? 0 : MathUtils.random(weights[1].length - 1);
            sequenceIndex = weights[1][row];
        }

        if (sequenceIndex == -1) {
            hasSequence = false;
        } else {
            hasSequence = true;
        }
        step = 0;
    }

    /**
     * Resets every emitter of the current step and reloads the sequence's wait from counts, so
     * each step waits its full count again before its emitters run.
     */
    private void triggerSequence() {
        if (!hasSequence) {
            return;
        }
        int count = sequences[sequenceIndex][step].length;
        for (int i = 0; i < count; i++) {
            int idx = sequences[sequenceIndex][step][i];
            children[idx].reset();
        }
        remaining[sequenceIndex] = counts[sequenceIndex];
    }

    public final void update(float x, float y) {
        if (!running) {
            return;
        }
        if (!hasSequence) {
            return;
        }

        if (delay > 0) {
            if (repeat) {
                delay--;
            }
        } else {
            // The wait ends once remaining plus the drop rate is 0 or less, so a positive rate
            // lengthens it: remaining 5 with a rate of 2 takes 7 decrements, down to -2.
            if (remaining[sequenceIndex] + (int) GameModeConfig.instance.getDropRate() <= 0) {
                boolean allDead = true;
                int count = sequences[sequenceIndex][step].length;
                for (int i = 0; i < count; i++) {
                    int idx = sequences[sequenceIndex][step][i];
                    current = children[idx];
                    // Only unfinished emitters are updated, and drawing turns on as soon as one of
                    // them runs.
                    if (!current.finished) {
                        current.update(x, y);
                        drawing = true;
                        allDead = false;
                    }
                }
                // Once the whole step has finished, the next step starts. After the last step a
                // new sequence is picked and triggered in the same frame, the listener is told,
                // and drawing stops until an emitter runs again.
                if (allDead) {
                    step++;
                    if (step > sequences[sequenceIndex].length - 1) {
                        pickSequence();
                        triggerSequence();
                        if (listener != null) {
                            listener.onWaveFinished();
                        }
                        drawing = false;
                    } else {
                        triggerSequence();
                    }
                }
            } else {
                remaining[sequenceIndex]--;
            }
        }

        // Armed hit markers follow their emitter's current origin.
        int count = children.length;
        for (int i = 0; i < count; i++) {
            if (hitState[i][2] > 0) {
                hitState[i][0] = (int) children[i].getOriginX();
                hitState[i][1] = (int) children[i].getOriginY();
            }
        }
    }

    public final void setTimeScale(int s) {
        int count = children.length;
        for (int i = 0; i < count; i++) {
            children[i].setSpriteId(s);
        }
    }

    /**
     * Deep-copies the sequences and takes columns 1, 2 and 3 of each counts row as count, interval
     * and flag, with remaining starting at the full count. Only the emitter array is cloned, so
     * the emitters stay shared with the caller. No sequence is chosen here, so update does nothing
     * until select, restart or copyFrom sets one.
     */
    public final void init(int baseDelay, int[][][] seqs, int[][] counts, BulletEmitter[] emitters) {
        this.baseDelay = baseDelay;
        this.delay = this.baseDelay;

        sequences = new int[seqs.length][][];
        for (int i = 0; i < sequences.length; i++) {
            sequences[i] = new int[seqs[i].length][];
            for (int k = 0; k < sequences[i].length; k++) {
                sequences[i][k] = new int[seqs[i][k].length];
                System.arraycopy(seqs[i][k], 0, sequences[i][k], 0, seqs[i][k].length);
            }
        }

        intervals = new int[counts.length];
        this.counts = new int[counts.length];
        remaining = new int[counts.length];
        flags = new int[counts.length];

        for (int i = 0; i < counts.length; i++) {
            this.counts[i] = counts[i][1];
            remaining[i] = counts[i][1];
            intervals[i] = counts[i][2];
            flags[i] = counts[i][3];
        }

        children = new BulletEmitter[emitters.length];
        children = emitters.clone();

        hitState = new int[children.length][4];
        for (int i = 0; i < children.length; i++) {
            children[i].setListener(this);
        }
    }

    /**
     * Draws each armed marker centred on its stored point at the spawner's scale and uses up one
     * of its 3 frames. While drawing is false nothing is drawn and the markers do not count down.
     */
    public final void render(Batch batch, TextureRegion region) {
        if (!drawing) {
            return;
        }
        int count = children.length;
        for (int i = 0; i < count; i++) {
            if (hitState[i][2] > 0) {
                batch.draw(
                        region,
                        hitState[i][0] - region.getRegionWidth() / 2,
                        hitState[i][1] - region.getRegionHeight() / 2,
                        region.getRegionWidth() / 2,
                        region.getRegionHeight() / 2,
                        region.getRegionWidth(),
                        region.getRegionHeight(),
                        scale,
                        scale,
                        0.0F
                );
                hitState[i][2]--;
            }
        }
    }

    @Override
    public final void onChildHit(BulletEmitter emitter) {
        int count = children.length;
        for (int i = 0; i < count; i++) {
            // Every child that equals the reporting emitter gets its marker armed for 3 rendered
            // frames.
            if (emitter.equals(children[i])) {
                hitState[i][0] = (int) emitter.getOriginX();
                hitState[i][1] = (int) emitter.getOriginY();
                hitState[i][2] = 3;
            }
        }
    }

    /**
     * Copies every table, including the current remaining counts, and gives each emitter its own
     * copy scaled by s. Markers start at -1, so none are drawn until a hit, and the first sequence
     * is picked and triggered at once.
     */
    public final void copyFrom(WaveSpawner src, float s) {
        baseDelay = src.baseDelay;
        delay = baseDelay;
        scale = s;

        sequences = new int[src.sequences.length][][];
        for (int i = 0; i < sequences.length; i++) {
            sequences[i] = new int[src.sequences[i].length][];
            for (int k = 0; k < sequences[i].length; k++) {
                sequences[i][k] = new int[src.sequences[i][k].length];
                System.arraycopy(src.sequences[i][k], 0, sequences[i][k], 0, src.sequences[i][k].length);
            }
        }

        intervals = new int[src.intervals.length];
        counts = new int[src.counts.length];
        remaining = new int[src.remaining.length];
        flags = new int[src.flags.length];
        System.arraycopy(src.intervals, 0, intervals, 0, src.intervals.length);
        System.arraycopy(src.counts, 0, counts, 0, src.counts.length);
        System.arraycopy(src.remaining, 0, remaining, 0, src.remaining.length);
        System.arraycopy(src.flags, 0, flags, 0, src.flags.length);

        children = new BulletEmitter[src.children.length];
        for (int i = 0; i < children.length; i++) {
            children[i] = src.children[i].copy();
            children[i].setScale(scale);
        }

        pickSequence();
        triggerSequence();
        hitState = new int[children.length][4];
        for (int i = 0; i < children.length; i++) {
            hitState[i][0] = -1;
            hitState[i][1] = -1;
            hitState[i][2] = -1;
            hitState[i][3] = 0;
        }
        for (int i = 0; i < children.length; i++) {
            children[i].setListener(this);
        }
        repeat = true;
    }

    public final void setListener(WaveListener l) {
        listener = l;
    }

    public final void setRunning(boolean on) {
        running = on;
    }

    /**
     * Also resets mode to 0, so setMode must follow to use the second row.
     */
    public final void setWeights(int[][] w) {
        weights = w;
        mode = 0;
    }

    public final boolean isRunning() {
        return running;
    }

    public final void setLevel(int level) {
        commandType = level;
    }

    /**
     * With no sequence the spawner counts as finished; otherwise the current sequence's flag
     * decides.
     */
    public final boolean isFinished() {
        if (!hasSequence) {
            return true;
        }
        return flags[sequenceIndex] == 1;
    }

    public final boolean isDrawing() {
        return drawing;
    }

    public final void setMode(int m) {
        mode = m;
    }

    /**
     * Marks every emitter finished, so once any wait is over the next update advances the step.
     */
    public final void stopAll() {
        int count = children.length;
        for (int i = 0; i < count; i++) {
            children[i].finished = true;
        }
        drawing = false;
    }

    public final void setAllState(int state) {
        int count = children.length;
        for (int i = 0; i < count; i++) {
            children[i].setVariant(state);
        }
    }

    /**
     * Returns to the first entry of the mode-0 row with no delay and no wait; it does not reset
     * emitters or change hasSequence.
     */
    public final void reset() {
        delay = 0;
        sequenceIndex = weights[0][0];
        step = 0;
        remaining[sequenceIndex] = 0;
    }

    /**
     * Starts sequence idx at once: the emitters of its first step are reset, and the wait that
     * triggerSequence loaded is cleared to 0. Passing -1 switches the spawner off.
     */
    public final void select(int idx) {
        delay = 0;
        sequenceIndex = idx;
        if (sequenceIndex == -1) {
            hasSequence = false;
        } else {
            hasSequence = true;
        }
        step = 0;
        triggerSequence();
        if (hasSequence) {
            remaining[sequenceIndex] = 0;
        }
    }

    /**
     * Picks a new sequence but discards its delay; unlike copyFrom it does not reset the first
     * step's emitters.
     */
    public final void restart() {
        pickSequence();
        delay = 0;
    }

    /**
     * Stops the delay countdown in update, so a spawner with delay left does not start its next
     * wave.
     */
    public final void disableRepeat() {
        repeat = false;
    }
}
