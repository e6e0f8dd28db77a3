/*
 * SoundPlayer.load builds each path from name(), so renaming a constant changes the file it opens.
 * The order of values() sets the load order.
 */
package sound;

/**
 * Every sound the game plays. The name is also the file name: sound/&lt;name&gt;.ogg.
 */
public enum SoundIds {
	/**
	 * Adding a constant needs a matching .ogg file, since load opens one file for every constant.
	 */
	s_321, s_button, s_bz, s_bz_s, s_chijinbi, s_eatprops, s_gamelose, s_gamewin, s_hudunxiaoshi,
	s_loading, s_playerhit0, s_playerhit1, s_yujing, sound_character, sound_fighter_appear,
	sound_ingame_HP_heal, sound_ingame_alarm, sound_ingame_explode, sound_ingame_figher_transform,
	sound_ingame_fighter_slash, sound_ingame_get_diamond, sound_ingame_nuclear_explode,
	sound_ingame_shield, sound_ingame_switch_to_black, sound_ingame_switch_to_white,
	sound_logo_appear, sound_ui_bt_click, sound_ui_close, sound_ui_equip, sound_ui_get_new_item,
	sound_ui_level_start, sound_ui_level_unlock, sound_ui_open_box, sound_ui_select_fighter,
	sound_ui_unequip, voice_congratulations, voice_excite, voice_great, voice_reborn,
	voice_stage_clear, voice_thrill, voice_tutorial_2
}
