package com.d.a.a.missile;

/**
 * One row of Caltara2/laser_data.txt (LaserData.lasers): the look and timing of a laser beam.
 * bodyIndex, headIndex and tailIndex pick the AssetLoader laser region lists (-1: no head or tail),
 * frames the body regions in play order; looping repeats them, loopLimit counts the repeats of
 * the last frame (beam) or of the head (blast); baseDuration is the beam time at power 1000;
 * targetMode 0 aims at enemies; followsOwner keeps the beam on the plane or boss; continuous
 * keeps one beam on instead of firing it in bursts.
 */
public final class MissileConfig {
    public int bodyIndex;
    public int headIndex;
    public int tailIndex;
    public int loopLimit;
    public int targetMode;
    public int baseDuration;
    public boolean looping;
    public boolean followsOwner;
    public boolean continuous;
    public int[] frames;
}
