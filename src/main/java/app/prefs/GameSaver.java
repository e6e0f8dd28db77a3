/*
 * Copies global game state from GameData, SoundPlayer, TutorialGroup and TutorialGuide into
 * Settings under fixed string keys, and restores it through the same keys. save() writes single
 * values first, then per-element fields of lists it walks by their current size, then
 * variable-length lists, each preceded by a count key. It calls Settings.save() once, then stores
 * the version string in JalneTorGame.config and flushes that separately. load() reads every key
 * with a default, rebuilds the counted lists, applies offline stamina recovery, and forces a few
 * starting values. Lists walked by size must already hold their entries before load(), because it
 * only overwrites fields of existing elements.
 */
package app.prefs;

import sound.SoundPlayer;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.DataYingxionglian;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.main.JalneTorGame;

import java.util.Date;

/**
 * Writes game state to Settings and reads it back. Key names and index schemes in save() and
 * load() must match exactly, or loaded values fall back to their defaults.
 */
public final class GameSaver {
	
	public static GameSaver instance = new GameSaver();
	/** 上次读档时 是否首次游戏 */
	private static boolean firstRun = true;
	
	/**
	 * Writes the whole state in one pass; nothing reaches storage until Settings.save() near the
	 * end, so a failure partway leaves the previous save on disk.
	 */
	public static void save() {
		// Incremented before the "数据进度" write below, so the stored value already includes this
		// save.
		GameData.ram++;  //存档时增加数据进度
		
		// firstRun is false after any load(), so a save that follows a load records false; only a
		// save before any load writes true.
		Settings.setBoolean("新游戏", firstRun);   // 记录是否首次进入游戏

		Settings.setBoolean("音乐", SoundPlayer.musicEnabled);
		Settings.setBoolean("音效", SoundPlayer.soundEnabled);
		Settings.setInt("vip等级", GameData.vipLv);
		Settings.setString("昵称", GameData.name);
		Settings.setInt("金币", GameData.getJinBi());
		Settings.setInt("钻石", GameData.getZuanShi());
		Settings.setInt("体力", GameData.getTiLi());
		// The long is stored as text via string concatenation, and load() turns it back with
		// Long.parseLong, so both sides must keep the string form.
		Settings.setString("体力恢复到期时间",GameData.tiliTime+"");
		Settings.setInt("购买体力剩余次数", GameData.pubTili);
		Settings.setInt("无尽得分", GameData.wujinNum);
		Settings.setInt("现在使用的飞机", GameData.feijiID);
		Settings.setInt("炸弹", GameData.getbombNum());
		Settings.setInt("护盾", GameData.gethudunNum());
		Settings.setInt("挑战", GameData.getTiaozhanNum());
		Settings.setInt("卷轴", GameData.getjuanzhouNum());
		Settings.setInt("复活次数", GameData.getfuhuoNum());
		Settings.setBoolean("新手套装", GameData.isHasNewSuit);
		Settings.setInt("中奖信息", GameData.zhongjiangID);
		
		Settings.setString("上次登陆日期", GameData.riqi);
		Settings.setInt("连续登陆次数", GameData.dengluNum);
		
		Settings.setLong("数据进度", GameData.ram);
		// Also stored as text; load() parses it back to a long.
		Settings.setString("标识ID", ""+GameData.id);
		Settings.setString("机器UID", GameData.uid);
		Settings.setString("游戏UID", GameData.gameUid);
		
		Settings.setFloat("运营参数", GameData.yunyingxishu);
		
		Settings.setBoolean("邀请码", GameData.yaoqingma);
		Settings.setLong("已邀请用户ID", GameData.id_yaoqingma);
		
		// A null date is encoded as 0, which load() maps back to null.
		if(GameData.boxDate == null){
			Settings.setLong("买道具日期", 0);
		}else{
			Settings.setLong("买道具日期", GameData.boxDate.getTime());
		}
		// Exactly four endless-mode item slots, indices 0 to 3, matching the loop in load().
		for (int i = 0; i < 4; i++) {
			Settings.setInt("无尽道具数量"+i, GameData.getwujinItemNum(i));
		}
		
		for (int i = 0; i < GameData.dataFeiji.size; i++) {
			Settings.setBoolean("飞机拥有"+i, GameData.dataFeiji.get(i).yongyou);
			Settings.setInt("飞机等级"+i, GameData.dataFeiji.get(i).lv);
			for (int j = 0; j < 4; j++) {
				// The key joins i and j as decimal digits; because j stays below 4 it adds one
				// digit, so plane 1 slot 2 gives "装备12" and plane 12 slot 0 gives "装备120", and
				// keys stay distinct.
				Settings.setInt("装备"+i+j, 
						GameData.dataFeiji.get(i).zhuangbeiID[j]);
			}
		}
		
		for (int i = 0; i < GameData.dataChengjiu.size; i++) {
			Settings.setInt("进度"+i, 
					GameData.dataChengjiu.get(i).jindu);
			Settings.setBoolean("领取"+i, 
					GameData.dataChengjiu.get(i).lingqu);
		}
		
		// The count is written first so load() knows how many entries to rebuild, because this
		// list is cleared and recreated there.
		int size = GameData.dataBeibao.size;
		Settings.setInt("背包数量", size);
		for (int i = 0; i < size; i++) {
			Settings.setInt("背包类型"+i, GameData.dataBeibao.get(i).type);
			Settings.setInt("背包ID"+i, GameData.dataBeibao.get(i).id);
			Settings.setBoolean("背包拥有"+i, GameData.dataBeibao.get(i).yongyou);
			Settings.setInt("背包等级"+i, GameData.dataBeibao.get(i).lv);
			Settings.setBoolean("是否装备"+i, GameData.dataBeibao.get(i).zhuangbei);
			Settings.setInt("装备飞机"+i, GameData.dataBeibao.get(i).feijiID);
		}
		
		
		for (int i = 0; i < GameData.dataGuanqia.size; i++) {
			Settings.setInt("普通通关进度"+i, 
					GameData.dataGuanqia.get(i).tongguanJindu);
			Settings.setInt("普通通关分数"+i, 
					GameData.dataGuanqia.get(i).tongguanCount);
			Settings.setInt("普通通关血量"+i, 
					GameData.dataGuanqia.get(i).tongguanHp);
			Settings.setInt("普通通关星级"+i, 
					GameData.dataGuanqia.get(i).xingji);
		}
		// Bounded by dataGuanqia.size, so dataGuanqia1 must hold at least as many entries or
		// get(i) fails.
		for (int i = 0; i < GameData.dataGuanqia.size; i++) {
			Settings.setInt("英雄通关进度"+i, 
					GameData.dataGuanqia1.get(i).tongguanJindu);
			Settings.setInt("英雄通关分数"+i, 
					GameData.dataGuanqia1.get(i).tongguanCount);
			Settings.setInt("英雄通关血量"+i, 
					GameData.dataGuanqia1.get(i).tongguanHp);
			Settings.setInt("英雄通关星级"+i, 
					GameData.dataGuanqia1.get(i).xingji);
		}
		
		
		size = GameData.dataPaihang1.size;
		Settings.setInt("排行1数量", size);
		for (int i = 0; i < size; i++) {
			Settings.setInt("排行1排名"+i, GameData.dataPaihang1.get(i).rankMax);
			Settings.setString("排行1名字"+i, GameData.dataPaihang1.get(i).nickName);
			Settings.setInt("排行1分数"+i, GameData.dataPaihang1.get(i).score);
		}
		
		size = GameData.dataPaihang2.size;
		Settings.setInt("排行2数量", size);
		for (int i = 0; i < size; i++) {
			Settings.setInt("排行2排名"+i, GameData.dataPaihang2.get(i).rankMax);
			Settings.setString("排行2名字"+i, GameData.dataPaihang2.get(i).nickName);
			Settings.setInt("排行2分数"+i, GameData.dataPaihang2.get(i).score);
		}
		
		size = GameData.dataPaihang3.size;
		Settings.setInt("排行3数量", size);
		for (int i = 0; i < size; i++) {
			Settings.setInt("排行3排名"+i, GameData.dataPaihang3.get(i).rankMax);
			Settings.setString("排行3名字"+i, GameData.dataPaihang3.get(i).nickName);
			Settings.setInt("排行3分数"+i, GameData.dataPaihang3.get(i).score);
		}
		
		size = GameData.dataYingxionglian.size;
		Settings.setInt("英雄连", size);
		for (int i = 0; i < size; i++) {
			Settings.setString("英雄连名称"+i, GameData.dataYingxionglian.get(i).nickName);
			Settings.setString("英雄连ID"+i, GameData.dataYingxionglian.get(i).id);
			Settings.setInt("英雄连战力"+i, GameData.dataYingxionglian.get(i).power);
			Settings.setInt("英雄连领取"+i, GameData.dataYingxionglian.get(i).status);
		}
		
		// 存储挑战等级
		for (int i = 0; i < GameData.dataTiaozhan.size; i++)
			Settings.setInt("挑战等级" + i, GameData.dataTiaozhan.get(i).lv);
		
		// 存储新手标记
		Settings.setBoolean("战斗教学", TutorialGroup.finished);
		Settings.setBoolean("挑战男人教学", TutorialGroup.combatDone);
		Settings.setBoolean("挑战黑白教学", TutorialGroup.hintDismissed);
		Settings.setBoolean("挑战陨石教学", TutorialGroup.hintSkipped);
		// UI tutorial progress is only written at steps 7, 12, 20 and 24; at any other step the
		// key keeps whatever an earlier save or saveUiTutorial stored.
		if (TutorialGuide.step == 7 || TutorialGuide.step == 12 
				|| TutorialGuide.step == 20 || TutorialGuide.step == 24) 
			Settings.setInt("UI教学", TutorialGuide.step);
		Settings.setBoolean("活动教学", TutorialGuide.finished);
		
		//存储服务器活动相关
		Settings.setInt("服务器活动版本", GameData.activityVer);
		// A manual index, because the for-each loop gives no position for building the numbered
		// keys.
		int i = 0;
		size = GameData.sv_huodong.size;
		Settings.setInt("服务器活动", size);
		for (SV_Huodong huodong : GameData.sv_huodong) {
			Settings.setInt("服务器活动ID" + i, huodong.getId());
			Settings.setInt("服务器活动Type" + i, huodong.getType());
			Settings.setString("服务器活动Name" + i, huodong.getName());
			Settings.setString("服务器活动Pic" + i, huodong.getPic());
			Settings.setString("服务器活动Status" + i, huodong.getStatus());
			i++;
		}
		
		Settings.setInt("服务器留言条目数", GameData.localServiceMessageNewID);
		
		// Every Settings value above is set before this single save call.
		Settings.save();
		
		// 存档版本号
		JalneTorGame.config.putString("版本", GameData.ver);
		// The version string lives in a separate config store and needs its own flush;
		// Settings.save() above does not cover it.
		JalneTorGame.config.flush();
	}
	
	/** 存储UI教学进度 */
	public static void saveUiTutorial (int step) {
		// This method does not call Settings.save() itself.
		Settings.setInt("UI教学", step);
	}
	
	/**
	 * Restores state from Settings. Any key that is absent yields its default, often the value
	 * GameData already holds, so a fresh install keeps the in-memory initial values.
	 */
	public static void load() {
		firstRun = Settings.getBoolean("新游戏", true);
		
		SoundPlayer.musicEnabled = Settings.getBoolean("音乐", true); 
		SoundPlayer.soundEnabled = Settings.getBoolean("音效", true);
		// A VIP level above 0 selects tiliMax from dataVip entry vipLv - 1, array slot 5. Level 0
		// leaves tiliMax untouched, so it must be read before the stamina recovery below uses it.
		GameData.vipLv = Settings.getInt("vip等级", GameData.vipLv);
		if(GameData.vipLv > 0)
		GameData.tiliMax = 
				GameData.dataVip.get(GameData.vipLv - 1).num[5];
		GameData.name = Settings.getString("昵称", GameData.name);
		
		// The current values are passed as defaults, so a missing key leaves GameData unchanged.
		GameData.setInitJinBi(Settings.getInt("金币", GameData.getJinBi()));
		GameData.setInitZuanShi(Settings.getInt("钻石", GameData.getZuanShi()));
		GameData.setInitTiLi(Settings.getInt("体力", GameData.getTiLi()));
		
		// The default "0" leaves tiliTime at 0, which the check below treats as no pending
		// recovery.
		GameData.tiliTime = Long.parseLong(Settings.getString("体力恢复到期时间","0"));
		// Caps the due time at one interval ahead. With tiliHuifuTime 5, a stored time 20 minutes
		// in the future is reset to now plus 300000 ms.
		if(GameData.tiliTime - System.currentTimeMillis() 
				>GameData.tiliHuifuTime*60*1000)
		{
			GameData.tiliTime=GameData.tiliHuifuTime*60*1000+ System.currentTimeMillis();
		}
		// Recovery runs only when a due time exists and stamina is under tiliMax.
		if(GameData.tiliTime>0 && GameData.getTiLi()<GameData.tiliMax)
		{
			// Offline stamina recovery: count whole intervals since the stored time. With
			// tiliHuifuTime 5 (300000 ms) and timediffer 700000, num is 2 and tiliTime becomes the
			// stored time plus 700000 - 100000 = 600000, the last due time, whose point render adds.
			long timediffer = System.currentTimeMillis() - GameData.tiliTime;
			// A due time still in the future yields no negative count; nothing is added.
			if(timediffer>0)
			{
				int num = (int) (timediffer/(GameData.tiliHuifuTime*60*1000));
				GameData.tiliTime = GameData.tiliTime+timediffer-timediffer%(GameData.tiliHuifuTime*60*1000);
				System.out.println("体力增加num="+num);
				// For example, stamina 48, max 50 and num 3 give 51, so stamina is set to 50 and
				// tiliTime to 0, leaving no recovery pending.
				if(GameData.getTiLi()+num>=GameData.tiliMax)
				{
					GameData.setInitTiLi(GameData.tiliMax);
					GameData.tiliTime = 0;
				}else
					GameData.addTiLi(num);
			}
		}
		
		GameData.pubTili = Settings.getInt("购买体力剩余次数", GameData.pubTili);
		GameData.wujinNum = Settings.getInt("无尽得分", GameData.wujinNum);
		GameData.feijiID = Settings.getInt("现在使用的飞机", GameData.feijiID);
		GameData.setInithudunNum(Settings.getInt("护盾", GameData.gethudunNum()));
		GameData.setInitbombNum(Settings.getInt("炸弹", GameData.getbombNum()));
		GameData.setInitTiaozhanNum(Settings.getInt("挑战", GameData.getTiaozhanNum()));
		GameData.setjuanzhouNum(Settings.getInt("卷轴", GameData.getjuanzhouNum()));
		GameData.setfuhuoNum(Settings.getInt("复活次数", GameData.getfuhuoNum()));
		GameData.isHasNewSuit = Settings.getBoolean("新手套装", GameData.isHasNewSuit);
		GameData.zhongjiangID = Settings.getInt("中奖信息", GameData.zhongjiangID);
		
		GameData.riqi = Settings.getString("上次登陆日期", GameData.riqi);
		// Unlike most fields here, the default is 0 rather than the in-memory value.
		GameData.dengluNum = Settings.getInt("连续登陆次数", 0);
		
		GameData.ram = Settings.getLong("数据进度", GameData.ram);
		
		// The default is the current id rendered as text, so parsing a missing key restores the
		// same number.
		GameData.id = Long.parseLong(Settings.getString("标识ID", ""+GameData.id));
		GameData.uid = Settings.getString("机器UID", GameData.uid);
		GameData.gameUid = Settings.getString("游戏UID", GameData.gameUid);
		
		GameData.yunyingxishu = Settings.getFloat("运营参数", GameData.yunyingxishu);  //运营设置

		GameData.yaoqingma = Settings.getBoolean("邀请码", false);
		GameData.id_yaoqingma = Settings.getLong("已邀请用户ID", 0);
		
		// 0 means no date was saved; any other value is epoch milliseconds for a Date.
		Long londDate = Settings.getLong("买道具日期", 0);
		if(londDate == 0){
			GameData.boxDate = null;
		}else{
			GameData.boxDate = new Date(londDate);			
		}
		for (int i = 0; i < 4; i++) {
			GameData.setwujinItemNum(
					Settings.getInt("无尽道具数量"+i, 0), i);
		}
		
		for (int i = 0; i < GameData.dataFeiji.size; i++) {
			// Plane 0 defaults to owned and every other plane to not owned. Levels default to 0
			// and equipment slots to -1.
			if(i == 0){
				GameData.dataFeiji.get(i).yongyou =
						Settings.getBoolean("飞机拥有"+i, true);
			}else{
				GameData.dataFeiji.get(i).yongyou =
						Settings.getBoolean("飞机拥有"+i, false);
			}
			GameData.dataFeiji.get(i).lv =
					Settings.getInt("飞机等级"+i, 0);
			for (int j = 0; j < 4; j++) {
				GameData.dataFeiji.get(i).zhuangbeiID[j] = 
						Settings.getInt("装备"+i+j, -1);
			}
		}
		
		for (int i = 0; i < GameData.dataChengjiu.size; i++) {
			GameData.dataChengjiu.get(i).jindu = 
					Settings.getInt("进度"+i, GameData.dataChengjiu.get(i).jindu);
			// Achievements of type 0, 6 or 7 whose progress is 0 are raised to 1 after reading,
			// whether the 0 came from storage or from the default.
			if(GameData.dataChengjiu.get(i).jindu == 0 &&
					(GameData.dataChengjiu.get(i).type == 0 ||
					GameData.dataChengjiu.get(i).type == 6 ||
					GameData.dataChengjiu.get(i).type == 7)){
				GameData.dataChengjiu.get(i).jindu = 1;
			}
			GameData.dataChengjiu.get(i).lingqu = 
					Settings.getBoolean("领取"+i, false);
		}
		
		int size = Settings.getInt("背包数量", 0);
		// Cleared before rebuilding, so calling load() twice does not duplicate bag entries.
		GameData.dataBeibao.clear();
		for (int i = 0; i < size; i++) {
			DataBeibao data = new DataBeibao();
			data.type = Settings.getInt("背包类型"+i, 0);
			data.id = Settings.getInt("背包ID"+i, 0);
			data.yongyou = Settings.getBoolean("背包拥有"+i, false);
			data.lv = Settings.getInt("背包等级"+i, 0);
			data.zhuangbei = Settings.getBoolean("是否装备"+i, false);
			data.feijiID = Settings.getInt("装备飞机"+i, 0);
			GameData.dataBeibao.add(data);
		}
		// When no bag entries were stored, GameData.initItem is called for all 16 (i, j) pairs
		// with i and j from 0 to 3.
		if(size == 0){
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 4; j++) {
					GameData.initItem(i, j);
				}
			}
		}
		for (int i = 0; i < GameData.dataGuanqia.size; i++) {
			GameData.dataGuanqia.get(i).tongguanJindu =
					Settings.getInt("普通通关进度"+i, 0);
			GameData.dataGuanqia.get(i).tongguanCount =
					Settings.getInt("普通通关分数"+i, 0);
			GameData.dataGuanqia.get(i).tongguanHp =
					Settings.getInt("普通通关血量"+i, 0);
			GameData.dataGuanqia.get(i).xingji =
					Settings.getInt("普通通关星级"+i, 0);
			// Stage 0 always ends with a star rating of at least 1; a stored or default 0 becomes
			// 1.
			if(i == 0 && GameData.dataGuanqia.get(i).xingji<=0 ){
				GameData.dataGuanqia.get(i).xingji = 1;
			}
		}
		for (int i = 0; i < GameData.dataGuanqia.size; i++) {
			GameData.dataGuanqia1.get(i).tongguanJindu =
					Settings.getInt("英雄通关进度"+i, 0);
			GameData.dataGuanqia1.get(i).tongguanCount =
					Settings.getInt("英雄通关分数"+i, 0);
			GameData.dataGuanqia1.get(i).tongguanHp =
					Settings.getInt("英雄通关血量"+i, 0);
			GameData.dataGuanqia1.get(i).xingji =
					Settings.getInt("英雄通关星级"+i, 0);
			// The same floor applies to stage 0 of the hero stages.
			if(i == 0 && GameData.dataGuanqia1.get(i).xingji <= 0){
				GameData.dataGuanqia1.get(i).xingji = 1;
			}
		}
		
		size = Settings.getInt("排行1数量", 0);
		// Each ranking list is cleared and rebuilt from its stored count; a missing count leaves
		// it empty.
		GameData.dataPaihang1.clear();
		for (int i = 0; i < size; i++) {
			DataPaihang data = new DataPaihang();
			data.rankMax = Settings.getInt("排行1排名"+i, 0);
			data.nickName = Settings.getString("排行1名字"+i, "");
			data.score = Settings.getInt("排行1分数"+i, 0);
			GameData.dataPaihang1.add(data);
		}

		size = Settings.getInt("排行2数量", 0);
		GameData.dataPaihang2.clear();
		for (int i = 0; i < size; i++) {
			DataPaihang data = new DataPaihang();
			data.rankMax = Settings.getInt("排行2排名"+i, 0);
			data.nickName = Settings.getString("排行2名字"+i, "");
			data.score = Settings.getInt("排行2分数"+i, 0);
			GameData.dataPaihang2.add(data);
		}
		
		size = Settings.getInt("排行3数量", 0);
		GameData.dataPaihang3.clear();
		for (int i = 0; i < size; i++) {
			DataPaihang data = new DataPaihang();
			data.rankMax = Settings.getInt("排行3排名"+i, 0);
			data.nickName = Settings.getString("排行3名字"+i, "");
			data.score = Settings.getInt("排行3分数"+i, 0);
			GameData.dataPaihang3.add(data);
		}
		
		size = Settings.getInt("英雄连", 0);
		GameData.dataYingxionglian.clear();
		for (int i = 0; i < size; i++) {
			DataYingxionglian data = new DataYingxionglian();
			data.nickName = Settings.getString("英雄连名称"+i, "");
			data.id = Settings.getString("英雄连ID"+i, "");
			data.power =  Settings.getInt("英雄连战力"+i, 0);
			data.status = Settings.getInt("英雄连领取"+i, 0);
			GameData.dataYingxionglian.add(data);
		}
		
		// 读取挑战等级
		for (int i = 0; i < GameData.dataTiaozhan.size; i++)
			GameData.dataTiaozhan.get(i).lv = Settings.getInt("挑战等级"+i, 0);
		
		// 读取新手标记
		TutorialGroup.finished = Settings.getBoolean("战斗教学", false);
		TutorialGroup.combatDone = Settings.getBoolean("挑战男人教学", false);
		TutorialGroup.hintDismissed = Settings.getBoolean("挑战黑白教学", false);
		TutorialGroup.hintSkipped = Settings.getBoolean("挑战陨石教学", false);
		// Reads the last stored UI step, whether it came from save() at a checkpoint or from
		// saveUiTutorial.
		TutorialGuide.step = Settings.getInt("UI教学", 0);
		TutorialGuide.finished = Settings.getBoolean("活动教学", false);
		
		//读取服务器活动相关
		GameData.activityVer = Settings.getInt("服务器活动版本", 0);
		// If the count key is absent, the loop runs for the list's current size. New entries are
		// appended to sv_huodong as it stands, since the list is not cleared here.
		size = Settings.getInt("服务器活动", GameData.sv_huodong.size);
		for (int i = 0; i < size; i++) {
			SV_Huodong p = new SV_Huodong();
			p.setId(Settings.getInt("服务器活动ID"+i, 0));
			p.setType(Settings.getInt("服务器活动Type"+i, 0));
			p.setName(Settings.getString("服务器活动Name" + i, ""));
			p.setPic(Settings.getString("服务器活动Pic" + i, ""));
			p.setStatus(Settings.getString("服务器活动Status" + i, ""));
			GameData.sv_huodong.add(p);
		}
		
		//读取服务器留言相关
		GameData.localServiceMessageNewID = Settings.getInt("服务器留言条目数", 0);
		
		// The stored flag is read at the start of load(); it ends false, so the next save() writes
		// false for "新游戏".
		if(firstRun){
			firstRun = false;
		}
	}
	
}
