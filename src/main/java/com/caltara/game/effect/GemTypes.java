package com.caltara.game.effect;

/**
 * Kinds of pickup: gems worth 10, 20 and 50 points, gun level up, maximum gun, shield, heal and
 * box.
 */
public enum GemTypes {
    gem0, gem1, gem2, bulletlv2, bulletlvMax, hudun, hp, box
}
