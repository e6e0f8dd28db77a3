/*
 * Holds the game's shared state as static fields, with static helpers around them: tables parsed
 * from tab-separated text files, the player's counters and owned items, and the stats of the plane
 * in use. An instance's init() builds placeholder rankings, may start the stamina timer, and then
 * runs the load methods in one short-circuit chain; each load method clears and refills one static
 * list from a file whose first row is a header. Coins, diamonds, stamina and the item counts are
 * stored as arrays of decimal digits, lowest digit first, and are read, written and added to only
 * through the matching get, set and add methods. initShuxing needs the plane, item and backpack
 * tables loaded first, and it fills the max and current values that getPlaneAllATK and
 * getPlaneAllHp return. The treasure-box helpers draw rewards by weighted chance and replace owned
 * or repeated equipment with random items of higher types.
 */
package com.jalnetor.game.bean;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.service.AwardVO;
import com.jalnetor.game.service.ResultVO;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.game.service.SV_HuoDong_Go;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

import app.ui.TextUtils;

import java.util.Date;

public class GameData {
	public static long ram = 1;
	public static String uid = "";
	public static String cheat = ""; // 作弊码
	public static String ver = "1.00.00.0000"; // 游戏版本号
	public static int activityVer = 0;// 本地缓存的活动版本号

	public static int serviceActivityVer = 0;// 服务器端活动版本号
	public static String channel = "dianxin";
	public static String apkVer = "1.0";

	public static String chaVer = "1.00.00.000";// CHANNEL版本号

	public static int serviceMessageNewID = 0;// 服务器推送的最后一个ID

	public static int localServiceMessageNewID = 0;// 本地推送的最后一个ID

	public static String gameUid = "localhost";

	public static float yunyingxishu = 1; // 运营系数
	public static int feijiID; // 飞机ID
	public static int att;
	public static int hp;

	public static int max1;
	public static int max2;
	public static int max3;
	public static int max4;

	public static int maxA;
	public static int maxB;
	public static int maxC;
	public static int maxD;

	public static int zhuangbeiType;
	public static int daodan;
	public static int liaoji;
	public static int[] jiesuo = { 0, 15, 15, 15, 15, 15 }; // 解锁情况
	public static String[] itemStrType = { "护甲能力：", "僚机能力：", "导弹能力：", "芯片能力：" }; // 装备类型字符

	public static String[] itemStr = { "战机生命", "战机攻击", "僚机攻击", "导弹攻击", "关卡得分", "关卡奖励金币" }; // 装备属性字符

	public static String[] xinpianStr = { "增加战机生命值", "增加战机攻击力", "增加僚机攻击力", "增加导弹攻击力", "增加关卡得分", "增加关卡奖励金币" }; // 芯片字符

	public static int hpMax;
	public static int attMax;
	public static int hujiaMax;
	public static int xinpianMax;

	public static String name = "玩家"; // 玩家昵称
	public static int tiliMax = 80;
	public static int tiliHuifuTime = 6; // 回复体力需要的分钟数

	/**
	 * Set by init() to the current epoch time plus tiliHuifuTime minutes, in milliseconds, but
	 * only when stamina starts below tiliMax.
	 */
	public static long tiliTime = 0;
	public static int tiliJiage = 50;
	public static int tiliNum = 120;
	public static int pubTili = 1;
	public static int wujinNum = 50000000;
	public static int zhangMax = 6;
	public static int zhangID = 0;
	public static int guanID = 0;
	public static int guanID1 = 0;
	public static int vipLv;
	public static int zhongjiangID = 0;
	public static String riqi = "2015-04-07";
	public static int notLogin_DayNum = 0;
	public static int planePower = 630;

	public static int dengluNum; // 玩家登录次数
	public static int wcId = -1;
	public static int wcId1 = -1;
	public static boolean yaoqingma = false;
	public static long id_yaoqingma = 0;

	public static Date boxDate; // 宝箱隔的时间
	public static long id = 0;
	public static String st_GongGao = "";

	public static int superBox = 0; // 超级宝箱

	public static boolean isHasNewSuit = false; // 是否有全新装备
	public static int[] zhuangbei = new int[4];

	/**
	 * initShuxing reads the top-level attribute of the dataItem rows at these positions as
	 * percentage bonuses for maxA, maxB, maxC and maxD, in that order.
	 */
	public static int[] xinpian = { 13, 12, 14, 15 }; // 各类芯片在装备表中的索引

	public static DataBeibao[] dataTemp = new DataBeibao[4]; // 当前装备

	public static Array<DataItem> dataItem = new Array<DataItem>(); // 装备
	public static Array<DataFeiji> dataFeiji = new Array<DataFeiji>(); // 飞机
	public static Array<DataChengjiu> dataChengjiu = new Array<DataChengjiu>(); // 成就
	public static Array<DataJinbi> dataJinbi = new Array<DataJinbi>(); // 金币
	public static Array<DataZuanshi> dataZuanshi = new Array<DataZuanshi>(); // 钻石
	public static Array<DataBangzhu> dataBangzhu = new Array<DataBangzhu>(); // 帮助
	public static Array<DataShijie> dataShijie = new Array<DataShijie>(); // 世界排名
	public static Array<DataBeibao> dataBeibao = new Array<DataBeibao>(); // 背包
	public static Array<DataGuanqia> dataGuanqia = new Array<DataGuanqia>(); // 关卡

	/**
	 * Filled from the same guanqia.txt as dataGuanqia but with separate objects, so its star
	 * ratings are kept apart from those in dataGuanqia.
	 */
	public static Array<DataGuanqia> dataGuanqia1 = new Array<DataGuanqia>(); // 关卡

	public static Array<DataBoss> dataBoss = new Array<DataBoss>(); // BOSS
	public static Array<DataFeijiXishu> dataFeijiXishu = new Array<DataFeijiXishu>();// 飞机系数
	public static Array<DataZhuangbeiXishu> dataZhuangbeiXishu = new Array<DataZhuangbeiXishu>();// 装备系数
	public static Array<String[]> dataHuodong = new Array<String[]>();// 活动

	public static Array<DataTiaozhan> dataTiaozhan = new Array<DataTiaozhan>();// 挑战
	public static Array<int[]> dataQiandao = new Array<int[]>();// 签到
	public static Array<int[][]> dataVipQiandao = new Array<int[][]>();// VIP签到
	public static Array<DataPaihang> dataPaihang1 = new Array<DataPaihang>();// 排行
	public static Array<DataPaihang> dataPaihang2 = new Array<DataPaihang>();// 排行
	public static Array<DataPaihang> dataPaihang3 = new Array<DataPaihang>();// 排行
	public static Array<DataVip> dataVip = new Array<DataVip>();// vip
	public static Array<DataYingxionglian> dataYingxionglian = new Array<DataYingxionglian>();// 英雄联盟
	public static Array<int[]> dataKaiqi = new Array<int[]>();// 功能开启
	public static Array<DataXunbao> dataXunbao = new Array<DataXunbao>();// 寻宝
	public static Array<DataXunBaoLv> dataXunbaoLV = new Array<DataXunBaoLv>();// 寻宝等级
	public static Array<DataZhengbasaiItem> dataZhengbasaiItem = new Array<DataZhengbasaiItem>();// 争霸赛道具

	public static Array<Data_historyRank> dataHistoryRank = new Array<Data_historyRank>();// 历史
	public static Array<AwardVO> dataAwader = new Array<AwardVO>();
	public static Array<DataLiuYan> dataliuyan = new Array<DataLiuYan>();
	public static Array<String[]> dataItemInfo = new Array<String[]>(); // 物品信息
	public static Array<DataItemRes> dataItemRes = new Array<DataItemRes>(); // 物品资源

	public static Array<DataTiaozhanshuoming> dataTiaozhanshuoming = new Array<DataTiaozhanshuoming>(); // 挑战说明
	public static Array<Float> dataXishu = new Array<Float>(); // 系数

	public static Array<SV_Huodong> sv_huodong = new Array<SV_Huodong>();
	public static SV_HuoDong_Go sv_huodong_go = new SV_HuoDong_Go();
	public static ResultVO resultScore = new ResultVO();

	// 钻石 10位，按位存储，低位在前
	private static int drawZuanShi[] = new int[10];
	/**
	 * Coin count in the same lowest-digit-first form as drawZuanShi; ten slots are enough for
	 * every digit of a non-negative int.
	 */
	private static int drawJinBi[] = new int[10];
	/**
	 * Three digit slots, lowest first, so the starting {0, 8, 0} reads back as 0 + 8*10 + 0*100 =
	 * 80, and stamina is limited to 0 through 999.
	 */
	private static int drawTiLi[] = { 0, 8, 0 };
	/**
	 * Decodes to 1 at start; the bomb and shield arrays below decode to 2, and the all-zero arrays
	 * start their counts at 0.
	 */
	private static int drawTiaozhanNum[] = { 1, 0, 0 }; // 挑战点位
	private static int drawbombNum[] = { 2, 0, 0 }; // 炸弹点位
	private static int drawhudunNum[] = { 2, 0, 0 }; // 护盾点位
	private static int drawfuhuoNum[] = new int[3]; // 复活点位
	private static int drawjuanzhouNum[] = new int[3]; // 卷轴点位
	/**
	 * The four endless-mode arrays are chosen by index 0 to 3 in getwujinItemNum and
	 * setwujinItemNum.
	 */
	private static int drawwujinItemNum_0[] = new int[3]; // 无尽点位
	private static int drawwujinItemNum_1[] = new int[3]; // 无尽点位
	private static int drawwujinItemNum_2[] = new int[3]; // 无尽点位
	private static int drawwujinItemNum_3[] = new int[3]; // 无尽点位

	public static boolean isChuangguan = false;

	/**
	 * Only flags backpack entries that already exist: a type and id with no entry made by initItem
	 * is ignored without notice. Every matching entry is updated, not just the first.
	 */
	public static void addItem(int type, int id, int isNew) {
		for (DataBeibao data : (Iterable<DataBeibao>) dataBeibao) {
			if (data.type == type && data.id == id) {
				data.yongyou = true;
				data.isNew = isNew;
			}
		}
	}

	/**
	 * Same as the three-argument form, except the level can only rise: an entry at lv 5 given lv 3
	 * keeps 5, and given lv 7 becomes 7.
	 */
	public static void addItem(int type, int id, int isNew, int lv) {
		for (DataBeibao data : (Iterable<DataBeibao>) dataBeibao) {
			if (data.type == type && data.id == id) {
				data.yongyou = true;
				data.isNew = isNew;
				if (data.lv < lv)
					data.lv = lv;
			}
		}
	}

	/**
	 * Decodes the digit array, adds, and encodes the sum again; setInitJinBi writes decimal digits
	 * only, so the sum is expected to be zero or more.
	 */
	public static void addJinBi(int jinbi) {
		setInitJinBi(getJinBi() + jinbi);
	};

	/**
	 * drawTiLi has three slots, so the new total must stay within 0 to 999.
	 */
	public static void addTiLi(int dn) {
		setInitTiLi(getTiLi() + dn);
	};

	/**
	 * The challenge count also has three slots, so the total must stay within 0 to 999.
	 */
	public static void addTiaozhanNum(int num) {
		setInitTiaozhanNum(getTiaozhanNum() + num);
	};

	/**
	 * Diamonds use ten slots, so any non-negative int total fits.
	 */
	public static void addZuanShi(int dn) {
		setInitZuanShi(getZuanShi() + dn);
	};

	public static void addbombNum(int num) {
		setInitbombNum(getbombNum() + num);
	};

	/**
	 * Writes through setfuhuoNum, which uses the same digit encoding as the setInit methods.
	 */
	public static void addfuhuoNum(int num) {
		setfuhuoNum(getfuhuoNum() + num);
	};

	public static void addhudunNum(int num) {
		setInithudunNum(gethudunNum() + num);
	};

	public static void addjuanzhouNum(int num) {
		setjuanzhouNum(getjuanzhouNum() + num);
	};

	/**
	 * index picks one of the four endless-mode arrays; for an index outside 0 to 3 the getter
	 * returns 0 and the setter writes nothing, so the call does nothing.
	 */
	public static void addwujinItemNum(int num, int index) {
		setwujinItemNum(getwujinItemNum(index) + num, index);
	};

	public static void setTime() {

	}

	/**
	 * True only when a matching entry is flagged yongyou; an entry that exists but is not owned
	 * counts as absent.
	 */
	private static boolean getBeiBaoHasThis(int type, int id) {
		for (DataBeibao data : (Iterable<DataBeibao>) dataBeibao) {
			if (data.type == type && data.id == id) {
				if (data.yongyou)
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first entry with this type and id, owned or not. It logs and returns null when
	 * there is none, so callers must check for null.
	 */
	public static DataBeibao getBeiBaoItemHas(int type, int id) {
		for (DataBeibao data : (Iterable<DataBeibao>) dataBeibao) {
			if (data.type == type && data.id == id) {
				return data;
			}
		}
		System.out.println("没有找到当前Item,type=" + type + " id=" + id);
		return null;
	}

	/**
	 * Treats a as weights laid end to end and returns the slot that result falls into. With a =
	 * {50, 30, 20} and result 65, the running sum is 50 first (65 is not below it) and then 80 (65
	 * is below it), so index 1 is returned. A result at or past the total of all weights returns
	 * -1.
	 */
	private static int getBoxArrayIndex(int result, int[] a) {
		int gailv = 0;
		int yuzhi = 0;
		for (int i = 0; i < a.length; i++) {
			gailv += a[i];
			if (result < gailv) {
				yuzhi = i;
				return yuzhi;
			}
		}
		return -1;
	}

	// = 生成宝箱，给出要生成多少宝箱的条件
	public static int[][] getBoxs(int num, DataXunbao data) {
		if (num > 0) {
			// Each row is {type, id}; null is returned instead of an array when num is 0 or less.
			int[][] bz = new int[num][2];
			for (int i = 0; i < num; i++) {
				// 根据概率随机找出索引值
				int index = getBoxArrayIndex(MathUtils.random(99), data.gailv);
				// 找到物品
				int type = data.chanchuType[index];
				// The weight roll uses MathUtils.random(99), which gives 0 to 99 inclusive, so the
				// weights in data.gailv are read against 100 steps.
				int id = data.chanchuID[index];
				// 已经拥有此物品的话，以随机道具代替
				boolean hasBeibao = GameData.getBeiBaoHasThis(type, id);
				// An owned pick is swapped for a random type 4 to 7, since MathUtils.random(3)
				// gives 0 to 3 inclusive. The id range depends on the type: 0 or 1 for type 4,
				// always 0 for type 5, and 0 to 2 for types 6 and 7.
				if (hasBeibao) {
					type = (int) MathUtils.random(3) + 4;
					switch (type) {
					case 4:
						id = (int) MathUtils.random(1) + 0;
						break;
					case 5:
						id = 0;
						break;
					case 6:
						id = (int) MathUtils.random(2) + 0;
						break;
					case 7:
						id = (int) MathUtils.random(2) + 0;
						break;
					default:
						break;
					}
				}
				bz[i][0] = type;
				bz[i][1] = id;
				System.out.println(i + "号宝箱 获得type=" + type + "  " + "id=" + id);
			}

			// 只保留第一个装备类物品，其余的以随机道具代替
			int jngzhou = 0;
			// Second pass: jngzhou counts entries with a type below 4 in order. The first such
			// entry keeps its draw and each later one is redrawn as a random type 4 to 7. For
			// types {2, 6, 1, 0}, the entries at positions 2 and 3 are replaced.
			for (int j = 0; j < bz.length; j++) {
				if (bz[j][0] < 4) {
					jngzhou++;
					if (jngzhou > 1) {
						int type;
						int id;
						type = (int) MathUtils.random(3) + 4;
						switch (type) {
						case 4:
							id = (int) MathUtils.random(1) + 0;
							break;
						case 5:
							id = 0;
							break;
						case 6:
							id = (int) MathUtils.random(2) + 0;
							break;
						case 7:
							id = (int) MathUtils.random(2) + 0;
							break;
						default:
							id = 0;
							break;
						}
						bz[j][0] = type;
						bz[j][1] = id;
					}
				}
				System.out.println(j + "号宝箱筛选后 获得type=" + bz[j][0] + "  " + "id=" + bz[j][1]);
			}
			return bz;
		}
		return null;
	}

	// = 生成宝箱，
	public static int[][] getBoxs(DataXunbao data) {
		// 寻宝等级对应的个数
		DataXunBaoLv dx = (DataXunBaoLv) dataXunbaoLV.get(data.lv);
		// data.lv is used directly as a position in dataXunbaoLV, not matched against a level
		// column, so that list needs a row at that position. The box count comes from that row's
		// getDownNum.
		int num = dx.getDownNum();
		// A count of zero or less returns null, the same result the two-argument form gives.
		if (num > 0) {
			return getBoxs(num, data);
		} else {
			return null;
		}

	}

	// = 筛选宝箱，已经拥有的物品以随机道具代替
	public static int[][] getBoxs(int[][] bz) {
		// Works on a new array of the same length and leaves bz as it was. Owned picks become a
		// random type 4 to 7; for types 6 and 7 the id here runs 0 to 5, a wider range than the 0
		// to 2 used when boxes are first drawn.
		int[][] bb = new int[bz.length][2];
		for (int i = 0; i < bz.length; i++) {
			// 找到物品
			int type = bz[i][0];
			int id = bz[i][1];
			// 已经拥有此物品的话，以随机道具代替
			boolean hasBeibao = GameData.getBeiBaoHasThis(type, id);
			if (hasBeibao) {
				type = (int) MathUtils.random(3) + 4;
				switch (type) {
				case 4:
					id = (int) MathUtils.random(1) + 0;
					break;
				case 5:
					id = 0;
					break;
				case 6:
					id = (int) MathUtils.random(5) + 0;
					break;
				case 7:
					id = (int) MathUtils.random(5) + 0;
					break;
				default:
					break;
				}
			}
			bb[i][0] = type;
			bb[i][1] = id;
			System.out.println(i + "过滤 筛选宝箱 获得type=" + type + "  " + "id=" + id);
		}

		return bb;
	}

	// 重复的装备类物品以随机道具代替
	public static int[][] getDoubleChangeBeiBao(int[][] bz) {
		// Changes bz in place and returns that same array. For each entry with a type below 4,
		// every later entry with the same type and id is redrawn, so the earliest copy stays. The
		// replacement type comes from MathUtils.random(1) + 4, which makes it 4 or 5.
		for (int j = 0; j < bz.length; j++) {
			if (bz[j][0] < 4) {
				for (int k = j + 1; k < bz.length; k++) {
					if (bz[j][0] == bz[k][0] && bz[j][1] == bz[k][1]) {
						int type = 0;
						int id = 0;
						type = (int) MathUtils.random(1) + 4;
						switch (type) {
						case 4:
							id = (int) MathUtils.random(1) + 0;
							break;
						case 5:
							id = 0;
							break;
						case 6:
							id = (int) MathUtils.random(6) + 0;
							break;
						case 7:
							id = (int) MathUtils.random(6) + 0;
							break;
						default:
							id = 0;
							break;
						}
						bz[k][0] = type;
						bz[k][1] = id;
					}
				}
			}
		}
		return bz;
	}

	/**
	 * Picks the current level index. It returns the first level with xingji 1. If there is none,
	 * it returns the level before the first one with xingji 0, or 0 when that is the first level.
	 * If neither is found, it returns the last index. Stars {3, 3, 0, 0} give 1, stars {3, 1, 0}
	 * give 1, a fully rated list gives size - 1, and an empty list gives -1.
	 */
	public static int getGuanqia() {
		boolean gguanlileak = false;
		int gguanlile = 0;
		for (int i = 0; i < dataGuanqia.size; i++) {
			DataGuanqia data = (DataGuanqia) dataGuanqia.get(i);
			if (data.xingji == 1) {
				gguanlileak = true;
				gguanlile = i;
				break;
			}
		}
		if (!gguanlileak) {
			for (int i = 0; i < dataGuanqia.size; i++) {
				DataGuanqia data = (DataGuanqia) dataGuanqia.get(i);
				if (data.xingji == 0) {
					int a = i - 1;
					if (a >= 0) {
						gguanlile = a;
					} else {
						gguanlile = 0;
					}
					gguanlileak = true;
					break;
				}
			}
		}
		if (!gguanlileak) {
			gguanlile = dataGuanqia.size - 1;
		}
		return gguanlile;

	}

	/**
	 * Same selection rule as getGuanqia, applied to dataGuanqia1 instead of dataGuanqia.
	 */
	public static int getGuanqia1() {
		boolean gguanlileak = false;
		int gguanlile = 0;
		for (int i = 0; i < dataGuanqia1.size; i++) {
			DataGuanqia data = (DataGuanqia) dataGuanqia1.get(i);
			if (data.xingji == 1) {
				gguanlileak = true;
				gguanlile = i;
				break;
			}
		}
		if (!gguanlileak) {
			for (int i = 0; i < dataGuanqia1.size; i++) {
				DataGuanqia data = (DataGuanqia) dataGuanqia1.get(i);
				if (data.xingji == 0) {
					int a = i - 1;
					if (a >= 0) {
						gguanlile = a;
					} else {
						gguanlile = 0;
					}
					gguanlileak = true;
					break;
				}
			}
		}
		if (!gguanlileak) {
			gguanlile = dataGuanqia1.size - 1;
		}
		return gguanlile;

	}

	/**
	 * Scans in order and returns the first resource row with this type and id. It returns null
	 * when there is no match and, unlike getBeiBaoItemHas, writes no log.
	 */
	public static DataItemRes getItemRes(int type, int id) {
		for (DataItemRes data : (Iterable<DataItemRes>) dataItemRes) {
			if (data.type == type && data.id == id) {
				return data;
			}
		}
		return null;
	}

	/**
	 * An index past the last level reports 0 stars instead of failing, so callers can ask about
	 * levels the table does not have.
	 */
	public static int getGuanqiaStar(int num) {
		if (num > dataGuanqia.size - 1) {
			return 0;
		}
		DataGuanqia data = (DataGuanqia) dataGuanqia.get(num);
		return data.xingji;
	}

	public static int getGuanqiaStar1(int num) {
		if (num > dataGuanqia1.size - 1) {
			return 0;
		}
		DataGuanqia data = (DataGuanqia) dataGuanqia1.get(num);
		return data.xingji;
	}

	/**
	 * Rebuilds the number from digits stored lowest first: {3, 2, 1, 0, ...} gives 3 + 2*10 +
	 * 1*100 = 123. The % 10 limits each slot to a single decimal digit.
	 */
	public static int getJinBi() {
		int ret = 0;
		int xxi = 1;
		int[] temp = drawJinBi;
		for (int i = 0, n = temp.length; i < n; i++) {
			ret += temp[i] % 10 * xxi;
			xxi *= 10;
		}
		return ret;
	}

	/**
	 * Adds att, liaoji and daodan as initShuxing last set them; each of the three is 0 until
	 * initShuxing has run.
	 */
	public static int getPlaneAllATK() {
		return att + liaoji + daodan;
	}

	public static int getPlaneAllHp() {
		return hp;
	}

	// 总战斗力
	public static int getPlanePower() {
		// Uses the static feijiID as a position in dataFeiji. The result is kept in planePower and
		// also returned.
		DataFeiji data = (DataFeiji) dataFeiji.get((int) feijiID);
		planePower = (int) data.getPower();
		return planePower;
	}

	/**
	 * Decodes drawTiLi the same way getJinBi decodes coins, so the starting {0, 8, 0} reads back
	 * as 80.
	 */
	public static int getTiLi() {
		int ret = 0;
		int xxi = 1;
		int[] temp = drawTiLi;
		for (int i = 0, n = temp.length; i < n; i++) {
			ret += temp[i] % 10 * xxi;
			xxi *= 10;
		}
		return ret;
	}

	/**
	 * Three-digit decode; the starting {1, 0, 0} reads back as 1.
	 */
	public static int getTiaozhanNum() {
		int ret = 0;
		int xxi = 1;
		int[] temp = drawTiaozhanNum;
		for (int i = 0, n = temp.length; i < n; i++) {
			ret += temp[i] % 10 * xxi;
			xxi *= 10;
		}
		return ret;
	}

	public static int getZuanShi() {
		int ret = 0;
		int xxi = 1;
		int[] temp = drawZuanShi;
		for (int i = 0, n = temp.length; i < n; i++) {
			ret += temp[i] % 10 * xxi;
			xxi *= 10;
		}
		return ret;
	}

	public static int getbombNum() {
		int ret = 0;
		int xxi = 1;
		int[] temp = drawbombNum;
		for (int i = 0, n = temp.length; i < n; i++) {
			ret += temp[i] % 10 * xxi;
			xxi *= 10;
		}
		return ret;
	}

	public static int getfuhuoNum() {
		int ret = 0;
		int xxi = 1;
		int[] temp = drawfuhuoNum;
		for (int i = 0, n = temp.length; i < n; i++) {
			ret += temp[i] % 10 * xxi;
			xxi *= 10;
		}
		return ret;
	}

	public static int gethudunNum() {
		int ret = 0;
		int xxi = 1;
		int[] temp = drawhudunNum;
		for (int i = 0, n = temp.length; i < n; i++) {
			ret += temp[i] % 10 * xxi;
			xxi *= 10;
		}
		return ret;
	}

	public static int getjuanzhouNum() {
		int ret = 0;
		int xxi = 1;
		int[] temp = drawjuanzhouNum;
		for (int i = 0, n = temp.length; i < n; i++) {
			ret += temp[i] % 10 * xxi;
			xxi *= 10;
		}
		return ret;
	}

	/**
	 * Each case decodes one of the four endless-mode arrays. An index outside 0 to 3 matches no
	 * case and returns 0.
	 */
	public static int getwujinItemNum(int index) {
		int ret = 0;
		int xxi = 1;
		int[] temp = null;
		switch (index) {
		case 0:
			temp = drawwujinItemNum_0;
			for (int i = 0, n = temp.length; i < n; i++) {
				ret += temp[i] % 10 * xxi;
				xxi *= 10;
			}
			return ret;
		case 1:
			temp = drawwujinItemNum_1;
			for (int i = 0, n = temp.length; i < n; i++) {
				ret += temp[i] % 10 * xxi;
				xxi *= 10;
			}
			return ret;
		case 2:
			temp = drawwujinItemNum_2;
			for (int i = 0, n = temp.length; i < n; i++) {
				ret += temp[i] % 10 * xxi;
				xxi *= 10;
			}
			return ret;
		case 3:
			temp = drawwujinItemNum_3;
			for (int i = 0, n = temp.length; i < n; i++) {
				ret += temp[i] % 10 * xxi;
				xxi *= 10;
			}
			return ret;
		}
		return ret;
	}

	// =初始化Item的值
	public static void initItem(int type, int id) {
		// Appends a level-0 backpack entry without checking for an existing entry with the same
		// type and id. yongyou is not set here; addItem is what marks an entry as owned.
		DataBeibao beibao = new DataBeibao();
		beibao.type = type;
		beibao.id = (int) id;
		beibao.lv = 0;
		GameData.dataBeibao.add(beibao);
	}

	// = 初始化飞机属性的值
	public static void initShuxing(int feijiID) {
		// The overall ceilings come from the last plane in dataFeiji at its top level. Levels are
		// indexed from 0, so lvMax - 1 is the top one.
		hpMax = ((DataFeiji) dataFeiji.get(dataFeiji.size - 1))
				.getHp((int) ((DataFeiji) GameData.dataFeiji.get(dataFeiji.size - 1)).lvMax - 1);
		attMax = ((DataFeiji) dataFeiji.get(dataFeiji.size - 1))
				.getAtt((int) ((DataFeiji) GameData.dataFeiji.get(dataFeiji.size - 1)).lvMax - 1);
		// The row just before the first item of type 1 is taken as the top armor, so dataItem must
		// be ordered by type. maxA combines top HP, the xinpian[0] chip value as a percentage, and
		// that armor: hpMax 1000, chip 20 and armor 300 give 1000 + 0.2*1000 + 300 = 1500.
		for (int i = 0; i < GameData.dataItem.size; i++) {
			DataItem data = (DataItem) GameData.dataItem.get(i);
			if (data.type == 1) {
				hujiaMax = ((DataItem) GameData.dataItem.get(i - 1))
						.getShuxing((int) ((DataItem) GameData.dataItem.get(i - 1)).lvMax - 1);
				xinpianMax = ((DataItem) GameData.dataItem.get(xinpian[0]))
						.getShuxing((int) ((DataItem) GameData.dataItem.get(xinpian[0])).lvMax - 1);
				float x = xinpianMax * 1.0f / 100;
				// The local hp and att shadow the static fields of the same names only inside this
				// block; the static fields are assigned further down.
				float hp = hpMax * 1.0f;
				maxA = (int) (hp + x * hp + hujiaMax);
				xinpianMax = ((DataItem) GameData.dataItem.get(xinpian[1]))
						.getShuxing((int) ((DataItem) GameData.dataItem.get(xinpian[1])).lvMax - 1);
				float xx = xinpianMax * 1.0f / 100;
				float att = attMax * 1.0f;
				maxB = (int) (att + xx * att);
				break;
			}
		}
		// maxC follows the same pattern: the item just before the first type 2 row, at its top
		// level, raised by the xinpian[2] percentage. The loop below does the same for maxD with
		// type 3 and xinpian[3].
		for (int i = 0; i < GameData.dataItem.size; i++) {
			DataItem data = (DataItem) GameData.dataItem.get(i);
			if (data.type == 2) {
				xinpianMax = ((DataItem) GameData.dataItem.get(xinpian[2]))
						.getShuxing((int) ((DataItem) GameData.dataItem.get(xinpian[2])).lvMax - 1);
				maxC = ((DataItem) GameData.dataItem.get(i - 1))
						.getShuxing((int) ((DataItem) GameData.dataItem.get(i - 1)).lvMax - 1);
				float xxx = xinpianMax * 1.0f / 100;
				maxC = (int) (maxC + xxx * maxC);
				break;
			}
		}
		for (int i = 0; i < GameData.dataItem.size; i++) {
			DataItem data = (DataItem) GameData.dataItem.get(i);
			if (data.type == 3) {
				xinpianMax = ((DataItem) GameData.dataItem.get(xinpian[3]))
						.getShuxing((int) ((DataItem) GameData.dataItem.get(xinpian[3])).lvMax - 1);
				maxD = ((DataItem) GameData.dataItem.get(i - 1))
						.getShuxing((int) ((DataItem) GameData.dataItem.get(i - 1)).lvMax - 1);
				float d = xinpianMax * 1.0f / 100;
				maxD = (int) (maxD + d * maxD);
				break;
			}
		}
		// Every per-plane value is reset first, so an empty slot (id below 0) leaves its max and
		// current values at 0 instead of keeping the previous plane's values.
		int lv = 0;
		GameData.daodan = 0;
		GameData.liaoji = 0;
		GameData.att = 0;
		GameData.hp = 0;

		max4 = 0;
		max3 = 0;
		max2 = 0;
		max1 = 0;

		// 该飞机满级时的属性值
		lv = ((DataFeiji) dataFeiji.get(feijiID)).lvMax;
		// From here on, feijiID is the method parameter, which shadows the static field of the
		// same name.
		int maxHp = ((DataFeiji) dataFeiji.get(feijiID)).getHp(lv - 1);
		max1 = maxHp;
		// zhuangbeiID holds backpack positions for each slot. Slot 0 adds to HP, slot 1 sets
		// liaoji, slot 2 sets daodan, and slot 3 is a chip whose item shuxingType decides which
		// max gets its percentage. A negative id means the slot is empty.
		if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[0] >= 0) {
			max1 += ((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[0]))
					.getShuxing(((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[0]))
							.getItem().lvMax - 1);
		}
		if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3] >= 0) {
			// The chip percentage applies to the plane's base top HP and not to the armor bonus: a
			// base of 2000 with a chip value of 10 adds 200 to max1.
			if (((DataBeibao) dataBeibao.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3])).getItem().shuxingType == 0) {
				xinpianMax = ((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3]))
						.getShuxing(((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3]))
								.getItem().lvMax - 1);
				float w = xinpianMax * 1.0f / 100;
				max1 += (int) (w * maxHp);
			}
		}
		// Current HP uses the plane's current lv and the armor's own lv. It adds whatever
		// getXinpianPower(0) returns whenever slot 3 is filled, without the shuxingType check that
		// max1 uses.
		hp = ((DataFeiji) dataFeiji.get(feijiID)).getHp(((DataFeiji) dataFeiji.get((int) feijiID)).lv);
		if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[0] >= 0) {
			hp += ((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[0]))
					.getShuxing(((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[0]))
							.lv);
		}
		if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3] >= 0) {
			hp += ((DataFeiji) dataFeiji.get(feijiID)).getXinpianPower(0);
		}
		// ============================
		max2 = ((DataFeiji) dataFeiji.get(feijiID)).getAtt(lv - 1);
		if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3] >= 0) {
			if (((DataBeibao) dataBeibao.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3])).getItem().shuxingType == 1) {
				xinpianMax = ((DataBeibao) dataBeibao.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3]))
						.getShuxing(((DataBeibao) dataBeibao.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3]))
								.getItem().lvMax - 1);
				float w = xinpianMax * 1.0f / 100;
				max2 += (int) (w * max2);
			}
		}
		// Current attack starts from the plane's own level; the chip part comes from
		// getXinpianPower(1) whenever slot 3 is filled.
		att = ((DataFeiji) dataFeiji.get(feijiID)).getAtt(((DataFeiji) dataFeiji.get(feijiID)).lv);
		if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3] >= 0) {
			att += ((DataFeiji) dataFeiji.get(feijiID)).getXinpianPower(1);
		}
		// Slots 1 and 2 split the same way. The max value uses the item's top level plus a chip
		// percentage if the shuxingType matches (2 for slot 1, 3 for slot 2). The current value
		// uses the item's own lv plus getXinpianPower.
		if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[1] >= 0) {
			max3 = ((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[1]))
					.getShuxing(((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[1]))
							.getItem().lvMax - 1);
			if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3] >= 0) {
				if (((DataBeibao) dataBeibao.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3])).getItem().shuxingType == 2) {
					xinpianMax = ((DataBeibao) dataBeibao.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3]))
							.getShuxing(((DataBeibao) dataBeibao
									.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3]))
											.getItem().lvMax - 1);
					float w = xinpianMax * 1.0f / 100;
					max3 += (int) (w * max3);
				}

			}
			liaoji = ((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[1]))
					.getShuxing(((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[1]))
							.lv);
			if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3] >= 0) {
				liaoji += ((DataFeiji) dataFeiji.get(feijiID)).getXinpianPower(2);
			}

		}
		if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[2] >= 0) {
			max4 = ((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[2]))
					.getShuxing(((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[2]))
							.getItem().lvMax - 1);
			if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3] >= 0) {
				if (((DataBeibao) dataBeibao.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3])).getItem().shuxingType == 3) {
					xinpianMax = ((DataBeibao) dataBeibao.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3]))
							.getShuxing(((DataBeibao) dataBeibao
									.get((int) ((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3]))
											.getItem().lvMax - 1);
					float w = xinpianMax * 1.0f / 100;
					max4 += (int) (w * max4);
				}
			}
			daodan = ((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[2]))
					.getShuxing(((DataBeibao) dataBeibao.get(((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[2]))
							.lv);
			if (((DataFeiji) dataFeiji.get(feijiID)).zhuangbeiID[3] >= 0) {
				daodan += ((DataFeiji) dataFeiji.get(feijiID)).getXinpianPower(3);
			}
		}

	}

	// ===更新成就数据
	public static void setAddChengjiu(int type, int num) {
		// Adds num to every unclaimed achievement of this type whose progress is below its target,
		// and caps the result at xuqiu: jindu 8, xuqiu 10 and num 5 give 10. Claimed achievements
		// (lingqu) and completed ones are skipped.
		for (int i = 0; i < dataChengjiu.size; i++) {
			DataChengjiu chengjiu = (DataChengjiu) dataChengjiu.get(i);
			if (!chengjiu.lingqu) {
				if (chengjiu.type == type) {
					if (chengjiu.jindu < chengjiu.xuqiu) {
						chengjiu.jindu += num;
						if (chengjiu.jindu >= chengjiu.xuqiu) {
							chengjiu.jindu = chengjiu.xuqiu;
						}
						// GameScreen.instance is used only when GAME_state is 1; in any other
						// state the reward flag on the top bar is not refreshed here.
						if (JalneTorGame.GAME_state == 1)
						{
							GameScreen.instance.homeTopBar.refreshRewardFlag();
						}
					}
				}
			}
		}
	}

	/**
	 * Sets progress instead of adding to it. For type 1, only the first unclaimed entry whose
	 * zhang equals num is touched, and it gets num + 1, so num 2 stores 3. For other types, every
	 * unclaimed, incomplete entry of that type gets num, which can also lower its progress.
	 */
	public static void setChengjiu(int type, int num) {
		if (type == 1) {
			for (int i = 0; i < dataChengjiu.size; i++) {
				DataChengjiu chengjiu = (DataChengjiu) dataChengjiu.get(i);
				if (!chengjiu.lingqu) {
					if (chengjiu.type == type) {
						if (chengjiu.zhang == num) {
							if (chengjiu.jindu < chengjiu.xuqiu) {
								chengjiu.jindu = num + 1;
								if (chengjiu.jindu >= chengjiu.xuqiu) {
									chengjiu.jindu = chengjiu.xuqiu;
								}
								if (JalneTorGame.GAME_state == 1)
								{
									GameScreen.instance.homeTopBar.refreshRewardFlag();
								}
							}
							break;
						}
					}
				}
			}

		} else {
			for (int i = 0; i < dataChengjiu.size; i++) {
				DataChengjiu chengjiu = (DataChengjiu) dataChengjiu.get(i);
				if (!chengjiu.lingqu) {
					if (chengjiu.type == type) {
						if (chengjiu.jindu < chengjiu.xuqiu) {
							chengjiu.jindu = num;
							if (chengjiu.jindu >= chengjiu.xuqiu) {
								chengjiu.jindu = chengjiu.xuqiu;
							}
							if (JalneTorGame.GAME_state == 1)
							{
								GameScreen.instance.homeTopBar.refreshRewardFlag();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * An index past the last level is ignored; the star value is stored exactly as given, with no
	 * limit.
	 */
	public static void setGuanqia(int index, int star) {
		if (index <= dataGuanqia.size - 1) {
			DataGuanqia data = (DataGuanqia) dataGuanqia.get(index);
			data.xingji = star;
		}
	}

	public static void setGuanqia1(int index, int star) {
		if (index <= dataGuanqia1.size - 1) {
			DataGuanqia data = (DataGuanqia) dataGuanqia1.get(index);
			data.xingji = star;
		}
	}

	/**
	 * Clears all ten slots first so digits from a longer earlier value do not remain, then writes
	 * the decimal string in reverse: 123 stores 3, 2 and 1 in slots 0, 1 and 2. The value's digit
	 * count must not exceed the number of slots.
	 */
	public static void setInitJinBi(int dn) {
		String temp = new StringBuilder().append(dn).toString();
		for (int i = 0, n = drawJinBi.length; i < n; i++) {
			drawJinBi[i] = 0;
		}
		for (int i = 0; i < temp.length(); i++) {
			drawJinBi[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
		}
	}

	/**
	 * Logs the new value, then encodes it into three slots, so the value must stay within 0 to
	 * 999.
	 */
	public static void setInitTiLi(int dn) {
		System.out.println("setInitTiLi==" + dn);
		String temp = new StringBuilder().append(dn).toString();
		for (int i = 0, n = drawTiLi.length; i < n; i++) {
			drawTiLi[i] = 0;
		}
		for (int i = 0; i < temp.length(); i++) {
			drawTiLi[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
		}
	}

	/**
	 * Same encoding as setInitJinBi, with three slots instead of ten.
	 */
	public static void setInitTiaozhanNum(int num) {
		String temp = new StringBuilder().append(num).toString();
		for (int i = 0, n = drawTiaozhanNum.length; i < n; i++) {
			drawTiaozhanNum[i] = 0;
		}
		for (int i = 0; i < temp.length(); i++) {
			drawTiaozhanNum[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
		}
	}

	public static void setInitZuanShi(int dn) {
		String temp = new StringBuilder().append(dn).toString();
		for (int i = 0, n = drawZuanShi.length; i < n; i++) {
			drawZuanShi[i] = 0;
		}
		for (int i = 0; i < temp.length(); i++) {
			drawZuanShi[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
		}
	}

	public static void setInitbombNum(int num) {
		String temp = new StringBuilder().append(num).toString();
		for (int i = 0, n = drawbombNum.length; i < n; i++) {
			drawbombNum[i] = 0;
		}
		for (int i = 0; i < temp.length(); i++) {
			drawbombNum[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
		}
	}

	public static void setInithudunNum(int num) {
		String temp = new StringBuilder().append(num).toString();
		for (int i = 0, n = drawhudunNum.length; i < n; i++) {
			drawhudunNum[i] = 0;
		}
		for (int i = 0; i < temp.length(); i++) {
			drawhudunNum[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
		}
	}

	/**
	 * Three slots, lowest digit first, cleared before writing, just like the setInit methods.
	 */
	public static void setfuhuoNum(int num) {
		String temp = new StringBuilder().append(num).toString();
		for (int i = 0, n = drawfuhuoNum.length; i < n; i++) {
			drawfuhuoNum[i] = 0;
		}
		for (int i = 0; i < temp.length(); i++) {
			drawfuhuoNum[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
		}
	}

	public static void setjuanzhouNum(int num) {
		String temp = new StringBuilder().append(num).toString();
		for (int i = 0, n = drawjuanzhouNum.length; i < n; i++) {
			drawjuanzhouNum[i] = 0;
		}
		for (int i = 0; i < temp.length(); i++) {
			drawjuanzhouNum[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
		}
	}

	/**
	 * Each case clears and fills one of the four endless-mode arrays. Any other index leaves all
	 * four unchanged.
	 */
	public static void setwujinItemNum(int num, int index) {
		String temp = new StringBuilder().append(num).toString();
		switch (index) {
		case 0:
			for (int i = 0, n = drawwujinItemNum_0.length; i < n; i++) {
				drawwujinItemNum_0[i] = 0;
			}
			for (int i = 0; i < temp.length(); i++) {
				drawwujinItemNum_0[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
			}
			break;
		case 1:
			for (int i = 0, n = drawwujinItemNum_1.length; i < n; i++) {
				drawwujinItemNum_1[i] = 0;
			}
			for (int i = 0; i < temp.length(); i++) {
				drawwujinItemNum_1[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
			}
			break;
		case 2:
			for (int i = 0, n = drawwujinItemNum_2.length; i < n; i++) {
				drawwujinItemNum_2[i] = 0;
			}
			for (int i = 0; i < temp.length(); i++) {
				drawwujinItemNum_2[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
			}
			break;
		case 3:
			for (int i = 0, n = drawwujinItemNum_3.length; i < n; i++) {
				drawwujinItemNum_3[i] = 0;
			}
			for (int i = 0; i < temp.length(); i++) {
				drawwujinItemNum_3[temp.length() - i - 1] = (int) (temp.charAt(i) - '0');
			}
			break;
		}
	}

	/**
	 * An instance method, although everything it fills is static. The placeholder rankings and the
	 * stamina timer are set before any file is read, whatever the load result is. The return value
	 * is true only when every table in the chain loads; loading stops at the first table that
	 * fails.
	 */
	public boolean init() {
		for (int i = 0; i < 20; i++) {
			DataPaihang data = new DataPaihang();
			// rankMax runs from 0 to 19, matching the loop index.
			data.rankMax = i;
			data.nickName = "机器人" + (i + 1);
			// Scores run from 1,000,000 for the first robot to 20,000,000 for the twentieth.
			data.score = (i + 1) * 1000 * 1000;
			// The same object goes into all three ranking lists, so a change made to an entry
			// through one list also shows in the other two.
			dataPaihang1.add(data);
			dataPaihang2.add(data);
			dataPaihang3.add(data);
		}
		for (int i = 0; i < 20; i++) {
			DataYingxionglian data = new DataYingxionglian();
			data.nickName = "机器人" + (i + 1);
			data.id = "" + (i + 1);
			data.power = (i + 1) * 1000;
			// status alternates 0, 1, 0, 1 by whether the index is even or odd.
			data.status = (i % 2);
			dataYingxionglian.add(data);
		}

		// With tiliHuifuTime at 6, the deadline is now plus 6 * 60 * 1000 = 360000 ms. No deadline
		// is set when stamina is already at or above tiliMax.
		if (getTiLi() < tiliMax) {
			tiliTime = System.currentTimeMillis() + tiliHuifuTime * 60 * 1000;
		}

		// 依次读取各表，遇到读取失败的表即停止
		return loadItem(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/item.txt").trim(), "\r\n"))
				&& loadItemRes(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/itemRes.txt").trim(), "\r\n"))
				&& loadFeiji(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/feiji.txt").trim(), "\r\n"))
				&& loadChengjiu(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/chengjiu.txt").trim(), "\r\n"))
				&& loadJinbi(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/jinbi.txt").trim(), "\r\n"))
				&& loadZuanshi(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/zuanshi.txt").trim(), "\r\n"))
				&& loadBangzhu(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/bangzhu.txt").trim(), "\r\n"))
				&& loadShijie(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/shijie.txt").trim(), "\r\n"))
				&& loadGuanqia(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/guanqia.txt").trim(), "\r\n"))
				&& loadGuanqia1(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/guanqia.txt").trim(), "\r\n"))
				&& loadBoss(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/boss.txt").trim(), "\r\n"))
				&& loadFeijiXishu(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/feijixishu.txt").trim(), "\r\n"))
				&& loadZhuangbeiXishu(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/zhuangbeixishu.txt").trim(), "\r\n"))
				&& loadHuodong(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/huodong.txt").trim(), "\r\n"))
				&& loadTiaozhan(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/tiaozhan.txt").trim(), "\r\n"))
				&& loadQiandao(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/qiandao.txt").trim(), "\r\n"))
				&& loadVipQiandao(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/qiandaoVip.txt").trim(), "\r\n"))
				&& loadVip(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/vip.txt").trim(), "\r\n"))
				&& loadKaiqi(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/kaiqi.txt").trim(), "\r\n"))
				&& loadXunbao(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/xunbao.txt").trim(), "\r\n"))
				&& loadXunBaoLv(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/xunbaolv.txt").trim(), "\r\n"))
				&& loadZhengbasaiItem(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/zhengbasaiItem.txt").trim(), "\r\n"))
				&& loadItemInfo(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/itemInfo.txt").trim(), "\r\n"))
				&& loadTiaozhanshuoming(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/tiaozhanshuoming.txt").trim(), "\r\n"))
				&& loadXishu(TextUtils.tokenize(TextUtils.readTextFile("Caltara2/xishu.txt").trim(), "\r\n"));
	}

	/**
	 * Every loader follows one pattern. txt[0] is a header row, skipped by reading txt[i + 1].
	 * Each row is split on tabs, and the target list is cleared before it is refilled. Any
	 * exception, such as a missing column or a bad number, logs a message and returns false, and
	 * the rows parsed before the failure stay in the list.
	 */
	public boolean loadBangzhu(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataBangzhu.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataBangzhu bz = new DataBangzhu();
				bz.name = (data[0]);
				bz.infor = (data[1]);
				dataBangzhu.add(bz);
			}
		} catch (Exception e) {
			System.out.println("读取帮助文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Columns 4 to 6 each need at least four comma-separated integers: fewer throws and fails the
	 * whole load, and values past the fourth are ignored.
	 */
	public boolean loadBoss(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataBoss.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataBoss jinbi = new DataBoss();
				jinbi.id = Integer.parseInt(data[0]);
				jinbi.tili = Integer.parseInt(data[1]);
				jinbi.power = Integer.parseInt(data[2]);
				jinbi.unlockMapID = Integer.parseInt(data[3]);
				jinbi.diaoluoType = new int[4];
				jinbi.diaoluoID = new int[4];
				jinbi.diaoluo100 = new int[4];

				String[] temp = data[4].split(",");
				for (int j = 0; j < jinbi.diaoluoType.length; j++) {
					jinbi.diaoluoType[j] = Integer.parseInt(temp[j]);

				}

				temp = data[5].split(",");
				for (int j = 0; j < jinbi.diaoluoID.length; j++) {
					jinbi.diaoluoID[j] = Integer.parseInt(temp[j]);
				}

				temp = data[6].split(",");
				for (int j = 0; j < jinbi.diaoluo100.length; j++) {
					jinbi.diaoluo100[j] = Integer.parseInt(temp[j]);
				}
				dataBoss.add(jinbi);
			}
		} catch (Exception e) {
			System.out.println("读取BOSS文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Progress and the claimed flag are not in the file; the clear drops the old objects, so any
	 * progress they held is lost when the table is reloaded.
	 */
	public boolean loadChengjiu(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataChengjiu.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataChengjiu chengjiu = new DataChengjiu();
				chengjiu.type = (Integer.parseInt(data[0]));
				chengjiu.name = (data[1]);
				chengjiu.infor = data[2];
				chengjiu.xuqiu = Integer.parseInt(data[3]);
				chengjiu.jiangliType = (Integer.parseInt(data[4]));
				chengjiu.jiangliID = (Integer.parseInt(data[5]));
				chengjiu.jiangliNum = Integer.parseInt(data[6]);
				chengjiu.zhang = Integer.parseInt(data[7]);
				dataChengjiu.add(chengjiu);
			}
		} catch (Exception e) {
			System.out.println("读取成就文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Rows are stored in file order, so a row's position is the feijiID used by getPlanePower and
	 * initShuxing, and the last row sets the global hpMax and attMax. Only the first row is marked
	 * as owned.
	 */
	public boolean loadFeiji(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataFeiji.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataFeiji feiji = new DataFeiji();
				feiji.name = (data[0]);
				feiji.hp = Integer.parseInt(data[1]);
				feiji.att = Integer.parseInt(data[2]);
				feiji.shengjifeiyong = Integer.parseInt(data[3]);
				feiji.lvMax = Integer.parseInt(data[4]);
				feiji.jinbiMax = Integer.parseInt(data[5]);
				feiji.infor = (data[6]);
				feiji.jinbijiage = (Integer.parseInt(data[7]));
				feiji.zuanshijiage = (Integer.parseInt(data[8]));
				feiji.RMB = (Integer.parseInt(data[9]));
				// 第一架飞机默认拥有
				if (i == 0) {
					feiji.yongyou = true;
				}
				dataFeiji.add(feiji);
			}
		} catch (Exception e) {
			System.out.println("读取飞机文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Three columns per row: an int level cap followed by two float factors.
	 */
	public boolean loadFeijiXishu(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataFeijiXishu.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataFeijiXishu jinbi = new DataFeijiXishu();
				jinbi.lvMax = Integer.parseInt(data[0]);
				jinbi.xishu = Float.parseFloat(data[1]);
				jinbi.attXishu = Float.parseFloat(data[2]);
				dataFeijiXishu.add(jinbi);
			}
		} catch (Exception e) {
			System.out.println("读取飞机系数文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Thirteen tab-separated columns per row; star ratings (xingji) are not part of the file and
	 * are set later through setGuanqia.
	 */
	public boolean loadGuanqia(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataGuanqia.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataGuanqia guanqia = new DataGuanqia();
				guanqia.zhang = Integer.parseInt(data[0]);
				guanqia.guan = Integer.parseInt(data[1]);
				guanqia.name = data[2];
				guanqia.infor = data[3];
				guanqia.tili = Integer.parseInt(data[4]);
				guanqia.power = Integer.parseInt(data[5]);
				guanqia.boss = Integer.parseInt(data[6]);
				guanqia.x = Integer.parseInt(data[7]);
				guanqia.y = Integer.parseInt(data[8]);
				guanqia.jiangliNum = Integer.parseInt(data[9]);
				guanqia.tongguanCountMax = Integer.parseInt(data[10]);
				guanqia.tongguanHpMax = Integer.parseInt(data[11]);
				guanqia.zuanshiNum = Integer.parseInt(data[12]);
				dataGuanqia.add(guanqia);
			}
		} catch (Exception e) {
			System.out.println("读取关卡文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Reads the same thirteen columns into dataGuanqia1; init() passes it the same guanqia.txt
	 * that loadGuanqia reads.
	 */
	public boolean loadGuanqia1(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataGuanqia1.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataGuanqia guanqia = new DataGuanqia();
				guanqia.zhang = Integer.parseInt(data[0]);
				guanqia.guan = Integer.parseInt(data[1]);
				guanqia.name = data[2];
				guanqia.infor = data[3];
				guanqia.tili = Integer.parseInt(data[4]);
				guanqia.power = Integer.parseInt(data[5]);
				guanqia.boss = Integer.parseInt(data[6]);
				guanqia.x = Integer.parseInt(data[7]);
				guanqia.y = Integer.parseInt(data[8]);
				guanqia.jiangliNum = Integer.parseInt(data[9]);
				guanqia.tongguanCountMax = Integer.parseInt(data[10]);
				guanqia.tongguanHpMax = Integer.parseInt(data[11]);
				guanqia.zuanshiNum = Integer.parseInt(data[12]);
				dataGuanqia1.add(guanqia);
			}
		} catch (Exception e) {
			System.out.println("读取关卡文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Keeps the first four columns of each row as raw strings; a row with fewer than four columns
	 * fails the load.
	 */
	public boolean loadHuodong(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataHuodong.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				String[] b = { data[0], data[1], data[2], data[3] };
				dataHuodong.add(b);
			}
		} catch (Exception e) {
			System.out.println("读取部位系数文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Twelve columns per row. Row order matters, because initShuxing takes the row just before the
	 * first row of each type and reads chip rows at the fixed positions listed in xinpian.
	 */
	public boolean loadItem(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataItem.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataItem item = new DataItem();
				item.type = Integer.parseInt(data[0]);
				item.id = Integer.parseInt(data[1]);
				item.name = (data[2]);
				item.pinzhi = Integer.parseInt(data[3]);
				item.shuxingType = Integer.parseInt(data[4]);
				item.shuxingNum = Integer.parseInt(data[5]);
				item.shengjifeiyong = (Integer.parseInt(data[6]));
				item.lvMax = (Integer.parseInt(data[7]));
				item.jinbiMax = Integer.parseInt(data[8]);
				item.infor = data[9];
				item.diaoluoInfor = (data[10]);
				item.jiage = (Integer.parseInt(data[11]));
				dataItem.add(item);
			}
		} catch (Exception e) {
			System.out.println("读取装备文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Keeps the first two columns of each row as a pair of strings.
	 */
	public boolean loadItemInfo(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataItemInfo.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				String[] infor = new String[2];
				infor[0] = data[0];
				infor[1] = data[1];
				dataItemInfo.add(infor);
			}
		} catch (Exception e) {
			System.out.println("读取物品信息出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Five columns per row; getItemRes later finds entries here by type and id.
	 */
	public boolean loadItemRes(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataItemRes.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataItemRes item = new DataItemRes();
				item.type = Integer.parseInt(data[0]);
				item.id = Integer.parseInt(data[1]);
				item.num = Integer.parseInt(data[2]);
				item.name = data[3];
				item.txt = data[4];
				dataItemRes.add(item);
			}
		} catch (Exception e) {
			System.out.println("读取道具资源出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Columns 1 to 4 are each split on commas into exactly two values: fewer than two throws, and
	 * values after the second are ignored.
	 */
	public boolean loadJinbi(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataJinbi.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataJinbi jinbi = new DataJinbi();
				jinbi.name = (data[0]);
				jinbi.infor = new String[2];
				jinbi.num = new int[2];
				jinbi.jiage = new int[2];
				jinbi.rexiao = new int[2];
				String[] temp = data[1].split(",");
				for (int j = 0; j < jinbi.infor.length; j++) {
					jinbi.infor[j] = (temp[j]);
				}
				temp = data[2].split(",");
				for (int j = 0; j < jinbi.num.length; j++) {
					jinbi.num[j] = (Integer.parseInt(temp[j]));
				}
				temp = data[3].split(",");
				for (int j = 0; j < jinbi.jiage.length; j++) {
					jinbi.jiage[j] = (Integer.parseInt(temp[j]));
				}
				temp = data[4].split(",");
				for (int j = 0; j < jinbi.rexiao.length; j++) {
					jinbi.rexiao[j] = (Integer.parseInt(temp[j]));
				}

				dataJinbi.add(jinbi);
			}
		} catch (Exception e) {
			System.out.println("读取金币文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Only slots 0 and 1 of each three-slot array are read from the file; slot 2 keeps Java's
	 * default of 0.
	 */
	public boolean loadKaiqi(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataKaiqi.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				int[] arr = new int[3];
				arr[0] = (Integer.parseInt(data[0]));
				arr[1] = Integer.parseInt(data[1]);
				dataKaiqi.add(arr);
			}
		} catch (Exception e) {
			System.out.println("读取功能开启出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Three integers per row, stored as an int[3] in file order.
	 */
	public boolean loadQiandao(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataQiandao.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				int[] arr = { Integer.parseInt(data[0]), Integer.parseInt(data[1]),
						Integer.parseInt(data[2]) };
				dataQiandao.add(arr);

			}
		} catch (Exception e) {
			System.out.println("读取签到文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Three columns per row: a name, a number and a plane index.
	 */
	public boolean loadShijie(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataShijie.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataShijie shijie = new DataShijie();
				shijie.name = (data[0]);
				shijie.num = Integer.parseInt(data[1]);
				shijie.feijiID = Integer.parseInt(data[2]);
				dataShijie.add(shijie);
			}
		} catch (Exception e) {
			System.out.println("读取世界排名文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Five columns per row: a level, a goal text, and the reward's type, id and amount.
	 */
	public boolean loadTiaozhan(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataTiaozhan.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataTiaozhan shuoming = new DataTiaozhan();
				shuoming.lv = Integer.parseInt(data[0]);
				shuoming.mubiao = (data[1]);
				shuoming.jiangliType = (Integer.parseInt(data[2]));
				shuoming.jiangliID = (Integer.parseInt(data[3]));
				shuoming.jiangliNum = (Integer.parseInt(data[4]));
				dataTiaozhan.add(shuoming);
			}
		} catch (Exception e) {
			System.out.println("读取挑战文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * The info column is split on '~' into a string array, one element per piece.
	 */
	public boolean loadTiaozhanshuoming(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataTiaozhanshuoming.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataTiaozhanshuoming shuoming = new DataTiaozhanshuoming();
				shuoming.name = (data[0]);
				shuoming.info = data[1].split("~");
				dataTiaozhanshuoming.add(shuoming);
			}
		} catch (Exception e) {
			System.out.println("读取挑战说明出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * The id column sets the length of all three arrays. The count column may not list more values
	 * than there are ids (any missing values stay 0), and the text column must list at least as
	 * many values as there are ids.
	 */
	public boolean loadVip(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataVip.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataVip vip = new DataVip();

				String[] xinxi = data[0].split(",");
				int id[] = new int[xinxi.length];
				int num[] = new int[id.length];
				String mess[] = new String[id.length];

				for (int j = 0; j < id.length; j++) {
					id[j] = Integer.parseInt(xinxi[j]);
				}
				vip.id = id;

				String[] number = data[1].split(",");
				for (int j = 0; j < number.length; j++) {
					num[j] = Integer.parseInt(number[j]);
				}
				vip.num = num;

				String[] info = data[2].split(",");
				for (int j = 0; j < id.length; j++) {
					mess[j] = info[j];
				}
				vip.infor = mess;
				vip.rmbjiage = Integer.parseInt(data[3]);
				vip.zuanshijiage = Integer.parseInt(data[4]);
				dataVip.add(vip);
			}
		} catch (Exception e) {
			System.out.println("读取vip文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Builds a three-row table from each line, with every row sized by the count in the first
	 * column: "1,2,3" gives three columns, and the second and third columns must each supply at
	 * least that many values.
	 */
	public boolean loadVipQiandao(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataVipQiandao.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				int[][] arr = new int[3][];
				String[] temp = data[0].split(",");
				arr[0] = new int[temp.length];
				arr[1] = new int[temp.length];
				arr[2] = new int[temp.length];
				for (int j = 0; j < arr[0].length; j++) {
					arr[0][j] = Integer.parseInt(temp[j]);
				}
				String[] temp1 = data[1].split(",");
				for (int j = 0; j < arr[1].length; j++) {
					arr[1][j] = Integer.parseInt(temp1[j]);
				}
				String[] temp2 = data[2].split(",");
				for (int j = 0; j < arr[2].length; j++) {
					arr[2][j] = Integer.parseInt(temp2[j]);
				}
				dataVipQiandao.add(arr);
			}
		} catch (Exception e) {
			System.out.println("读取vip签到文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Reads only the first column of each row, as a float.
	 */
	public boolean loadXishu(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataXishu.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				dataXishu.add(Float.parseFloat(data[0]));
			}
		} catch (Exception e) {
			System.out.println("读取战斗力系数出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Column 1 holds pairs separated by ';', each pair being two comma-separated ints: "10,1;20,2"
	 * gives gailv {{10, 1}, {20, 2}}. getBoxs finds these rows by list position, not by the lv
	 * column read here.
	 */
	public boolean loadXunBaoLv(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataXunbaoLV.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataXunBaoLv xunbao = new DataXunBaoLv();
				xunbao.lv = Integer.parseInt(data[0]);
				String[] dd = data[1].split(";");
				xunbao.gailv = new int[dd.length][];
				for (int m = 0; m < dd.length; m++) {
					String[] temp = dd[m].split(",");
					xunbao.gailv[m] = new int[2];
					xunbao.gailv[m][0] = Integer.parseInt(temp[0]);
					xunbao.gailv[m][1] = Integer.parseInt(temp[1]);

				}
				dataXunbaoLV.add(xunbao);
			}
		} catch (Exception e) {
			System.out.println("读取寻宝等级文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * The type list in column 3 sets the length of all four parallel arrays, and the id, count and
	 * weight lists must not be longer. getBoxArrayIndex reads the weights in gailv against a roll
	 * of 0 to 99.
	 */
	public boolean loadXunbao(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataXunbao.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataXunbao xunbao = new DataXunbao();
				xunbao.xiaofeiType = Integer.parseInt(data[0]);
				xunbao.xiaofeiNum = Integer.parseInt(data[1]);
				xunbao.lv = Integer.parseInt(data[2]);

				String[] xinxi = data[3].split(",");
				xunbao.chanchuType = new int[xinxi.length];
				xunbao.chanchuID = new int[xinxi.length];
				xunbao.chanchuNum = new int[xinxi.length];
				xunbao.gailv = new int[xinxi.length];
				for (int j = 0; j < xinxi.length; j++) {
					xunbao.chanchuType[j] = Integer.parseInt(xinxi[j]);
				}
				xinxi = data[4].split(",");
				for (int j = 0; j < xinxi.length; j++) {
					xunbao.chanchuID[j] = Integer.parseInt(xinxi[j]);
				}

				xinxi = data[5].split(",");
				for (int j = 0; j < xinxi.length; j++) {
					xunbao.chanchuNum[j] = Integer.parseInt(xinxi[j]);
				}

				xinxi = data[6].split(",");
				for (int j = 0; j < xinxi.length; j++) {
					xunbao.gailv[j] = Integer.parseInt(xinxi[j]);
				}

				dataXunbao.add(xunbao);
			}
		} catch (Exception e) {
			System.out.println("读取寻宝文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Five columns per row: name, description, then three integers for the amount, coin cost and
	 * diamond cost.
	 */
	public boolean loadZhengbasaiItem(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			GameData.dataZhengbasaiItem.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataZhengbasaiItem item = new DataZhengbasaiItem();
				item.name = (data[0]);
				item.infor = (data[1]);
				item.num = (Integer.parseInt(data[2]));
				item.jinbiNum = (Integer.parseInt(data[3]));
				item.zuanshiNum = (Integer.parseInt(data[4]));
				GameData.dataZhengbasaiItem.add(item);
			}
		} catch (Exception e) {
			System.out.println("读取争霸赛道具出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Two columns per row: an int level cap and a float factor.
	 */
	public boolean loadZhuangbeiXishu(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataZhuangbeiXishu.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataZhuangbeiXishu jinbi = new DataZhuangbeiXishu();
				jinbi.lvMax = Integer.parseInt(data[0]);
				jinbi.xishu = Float.parseFloat(data[1]);
				dataZhuangbeiXishu.add(jinbi);
			}
		} catch (Exception e) {
			System.out.println("读取装备系数文档出错");
			ret = false;
		}
		return ret;
	}

	/**
	 * Five columns per row: name, description, then three integers for the amount, the price and
	 * the rexiao value.
	 */
	public boolean loadZuanshi(String[] txt) {
		boolean ret = false;
		try {
			ret = true;
			dataZuanshi.clear();
			for (int i = 0; i < txt.length - 1; i++) {
				String[] data = TextUtils.tokenize(txt[i + 1].trim(), "\t");
				DataZuanshi zuanshi = new DataZuanshi();
				zuanshi.name = (data[0]);
				zuanshi.infor = data[1];
				zuanshi.num = Integer.parseInt(data[2]);
				zuanshi.jiage = Integer.parseInt(data[3]);
				zuanshi.rexiao = Integer.parseInt(data[4]);
				dataZuanshi.add(zuanshi);
			}
		} catch (Exception e) {
			System.out.println("读取钻石文档出错");
			ret = false;
		}
		return ret;
	}

}
