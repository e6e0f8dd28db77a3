/*
 * Parses six tab-separated text files under Caltara2/ into the public static int tables that round
 * logic reads. load() handles each file in turn: it splits the file into '#' sections, then splits
 * a section either into lines or into '@' blocks, and converts the cells with Integer.parseInt.
 * parseTable turns one '@' block into a two-dimensional table. The bomber and trap files also give
 * up extra sections, which become the two-column bomber tables and the parallel trap time and
 * spawn arrays.
 */
package com.caltara.game.enemy;

import app.ui.TextUtils;

import java.lang.reflect.Array;

/**
 * Static round tables parsed from the text files under Caltara2/. Every table stays empty until
 * load() runs.
 */
public final class RoundData {
   /**
    * Guards load(): the first call clears it before any parsing, so every later call returns at
    * once, even if the first parse threw part way through.
    */
   private static boolean loaded = true;
   public static int[][] bomberLimits = new int[0][];
   public static int[][] bomberBonuses = new int[0][];
   public static int[][][] bomberRounds = new int[0][][];
   public static int[][][] smallRounds = new int[0][][];
   public static int[][][] normalRounds = new int[0][][];
   public static int[][][] bossRounds = new int[0][][];
   public static int[][] moneyRounds = new int[0][];
   public static int[][][] trapRounds = new int[0][][];
   public static int[][] trapSpawns = new int[0][];
   public static int[] trapTimes = new int[0];

   public static void load() {
      if (loaded) {
         loaded = false;
         // Each file is split on '#'. The text before the first '#' (index 0) is never read, and
         // the bomber file needs at least four pieces or the indexing below throws.
         String[] sections = TextUtils.splitString(TextUtils.readTextFile("Caltara2/round_bomber.txt").trim(), "#");
         String[] lines = TextUtils.splitString(sections[1].trim().trim(), "\r\n");
         // Each row has exactly two columns, taken from cells 1 and 2 of a tab-separated line with
         // cell 0 skipped. For example, the line "x\t3\t5" becomes {3, 5}.
         bomberLimits = (int[][])Array.newInstance(Integer.TYPE, new int[]{lines.length, 2});

         int row;
         for(row = 0; row < lines.length; ++row) {
            String[] cells = TextUtils.splitString(lines[row].trim(), "\t");
            bomberLimits[row][0] = Integer.parseInt(cells[1].trim());
            bomberLimits[row][1] = Integer.parseInt(cells[2].trim());
         }

         lines = TextUtils.splitString(sections[2].trim().trim(), "\r\n");
         bomberBonuses = (int[][])Array.newInstance(Integer.TYPE, new int[]{lines.length, 2});

         for(row = 0; row < lines.length; ++row) {
            String[] cells = TextUtils.splitString(lines[row].trim(), "\t");
            bomberBonuses[row][0] = Integer.parseInt(cells[1].trim());
            bomberBonuses[row][1] = Integer.parseInt(cells[2].trim());
         }

         // Each '@'-separated block becomes one table through parseTable, giving
         // bomberRounds[round][row][col].
         lines = TextUtils.splitString(sections[3].trim().trim(), "@");
         bomberRounds = new int[lines.length][][];

         for(row = 0; row < bomberRounds.length; ++row) {
            bomberRounds[row] = parseTable(lines[row].trim());
         }

         sections = TextUtils.splitString(TextUtils.readTextFile("Caltara2/round_small.txt").trim(), "#");
         lines = TextUtils.splitString(sections[1].trim().trim(), "@");
         smallRounds = new int[lines.length][][];

         for(row = 0; row < smallRounds.length; ++row) {
            smallRounds[row] = parseTable(lines[row].trim());
         }

         sections = TextUtils.splitString(TextUtils.readTextFile("Caltara2/round_normal.txt").trim(), "#");
         lines = TextUtils.splitString(sections[1].trim().trim(), "@");
         normalRounds = new int[lines.length][][];

         for(row = 0; row < normalRounds.length; ++row) {
            normalRounds[row] = parseTable(lines[row].trim());
         }

         sections = TextUtils.splitString(TextUtils.readTextFile("Caltara2/round_money.txt").trim(), "#");
         lines = TextUtils.splitString(sections[1].trim().trim(), "@");
         moneyRounds = new int[lines.length][];

         for(row = 0; row < moneyRounds.length; ++row) {
            // Unlike the other round files, each '@' block here is parsed as a single
            // tab-separated row, not as a table of lines.
            String[] cells = TextUtils.splitString(lines[row].trim().trim(), "\t");
            int[] values = new int[cells.length];

            for(int col = 0; col < cells.length; ++col) {
               values[col] = Integer.parseInt(cells[col].trim());
            }

            moneyRounds[row] = values;
         }

         sections = TextUtils.splitString(TextUtils.readTextFile("Caltara2/round_boss.txt").trim(), "#");
         lines = TextUtils.splitString(sections[1].trim().trim(), "@");
         bossRounds = new int[lines.length][][];

         for(row = 0; row < bossRounds.length; ++row) {
            bossRounds[row] = parseTable(lines[row].trim());
         }

         sections = TextUtils.splitString(TextUtils.readTextFile("Caltara2/round_trap.txt").trim(), "#");
         lines = TextUtils.splitString(sections[1].trim().trim(), "@");
         trapRounds = new int[lines.length][][];

         for(row = 0; row < trapRounds.length; ++row) {
            trapRounds[row] = parseTable(lines[row].trim());
         }

         // Section 2 of the trap file holds one line per trap entry. trapTimes and trapSpawns are
         // parallel arrays of the same length, indexed by that line.
         lines = TextUtils.splitString(sections[2].trim().trim(), "\r\n");
         trapSpawns = new int[lines.length][];
         trapTimes = new int[lines.length];

         for(row = 0; row < trapSpawns.length; ++row) {
            String[] cells = TextUtils.splitString(lines[row].trim(), "\t");
            // Cell 1 is the time and cell 2 a comma-separated list. For example, "t\t90\t1,4,7"
            // gives trapTimes[row] = 90 and trapSpawns[row] = {1, 4, 7}.
            trapTimes[row] = Integer.parseInt(cells[1].trim());
            String[] spawns = TextUtils.splitString(cells[2].trim(), ",");
            trapSpawns[row] = new int[spawns.length];

            for(int col = 0; col < spawns.length; ++col) {
               trapSpawns[row][col] = Integer.parseInt(spawns[col].trim());
            }
         }

      }
   }

   // Parses a block of tab-separated lines into an int table, one row per line.
   private static int[][] parseTable(String text) {
      // Each row keeps its own cell count, so the table can be jagged. A non-numeric cell makes
      // Integer.parseInt throw NumberFormatException, which propagates out of load().
      String[] lines = TextUtils.splitString(text.trim(), "\r\n");
      int[][] table = new int[lines.length][];

      for(int row = 0; row < table.length; ++row) {
         String[] cells = TextUtils.splitString(lines[row].trim(), "\t");
         table[row] = new int[cells.length];

         for(int col = 0; col < cells.length; ++col) {
            table[row][col] = Integer.parseInt(cells[col].trim());
         }
      }

      return table;
   }
}
