/*
 * Carries a player's save state between the static game model and a flat form made of primitives
 * and JSON-array strings. setInitRawData reads the tutorial classes and GameData into these fields
 * and turns the plane, bag, achievement, challenge-level and two stage lists into fastjson arrays.
 * setInitGameData parses those strings back, writes them over the same static objects and also
 * sets PlaneSelector. The getters and setters let an outside store fill or read the object between
 * those two calls. Loading writes row i into get(i), so each row order must match the iteration
 * order of the matching GameData list.
 */
package com.jalnetor.game.service;

import com.alibaba.fastjson.JSONObject;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataChengjiu;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.DataTiaozhan;
import com.jalnetor.game.bean.GameData;
import com.caltara.ui.PlaneSelector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RawDataVO {
	private String uid;
	private String gameUid;
	private float yunyingxishu=1f;
	private String jiesuo;
	/**
	 * Default unlock table. setInitRawData replaces it with the GameData.jiesuo array itself, and
	 * setInitGameData never reads it because it parses the jiesuo string instead.
	 */
	private int[] m_jiesuo = new int[]{0, 15, 15, 15, 15, 15};
	private String nickName="玩家";
	private int jinbi=2000;
	private int zuanshi=20;
	private int tiliMax=120;
	/**
	 * Takes its value from tiliMax, which works only because tiliMax is declared above it, so a
	 * fresh object starts with 120 of 120.
	 */
	private int tili=tiliMax;
	/**
	 * Holds a decimal millisecond count. The empty default is not a number, so setInitGameData
	 * throws NumberFormatException from Long.parseLong if this was never set.
	 */
	private String tiliTime="";
	private Date d_tiliTime;
	private int tiliJiage=50;
	private int tiliNum=120;
	private int pubTili=1;
	private int wujinNum=0;
	private int beibaoMax=30;
	private int power;
	private int zhangMax=6;
	private int zhangID=0;
	private int guanID=0;
	private int guanID1=0;
	private int bombNum=2;
	private int hudunNum=2;
	private int tiaozhanNum=3;
	private int juanzhouNum=5;
	private int vipLv=0;
	private long id;
	private int zhongjiangID=1;
	private int superBox;
	private String riqi="";
	private String sysRiqi="系统时间";
	private Date boxDate;
	private int feijiID;
	private Integer oldOrNew=1;
	/**
	 * Static, so every RawDataVO shares one reference. setInitRawData points it at
	 * GameData.zhuangbei and builds the zhuangbei string from it.
	 */
	private static int[] m_zhuangbei= new int[4];
	private int id_yaoqingma;
	private int[] m_tiaozhanLv;
	private String tiaozhanLv;
	private String zhuangbei;
	private boolean isHasNewSuit=false;
	/**
	 * Its length sets how many wujinItemNum slots setInitRawData saves. That is four until
	 * setInitGameData replaces it with the parsed array, after which the loaded length is used.
	 */
	private int[] m_wujinItemNum=new int[4];
	private String wujinItemNum;
	private boolean isStudyFight_finish=false;
	private int study_index=0;
	private boolean yaoqingma=false;;
	private String chengjiu;
	private long ram=1;


	/**
	 * Each m_ field is the parsed form of the String field with the same base name. Flags inside
	 * two-dimensional rows are kept as 1 or 0, while m_planeHas stays a boolean array.
	 */
	private int[][] m_chengjiu;
	private int[][] m_planeItem;
	private int[][] m_bagItem;
	private int[][] m_mapData;
	private int[][] m_mapData_hero;
	private boolean[] m_planeHas;
	private String planeHas;
	private int[] m_planeLv;
	private String planeLv;
	private String planeItem;
	private String bagItem;
	private String mapData;
	private String mapData_hero;
	
	/**
	 * Leaves every field at its declared default. The JSON string fields start null, so they must
	 * be set, or setInitRawData run, before setInitGameData.
	 */
	public RawDataVO() {
		
	}
	/**
	 * Unboxes the list, in order, into an int array. An empty list yields null rather than a
	 * zero-length array, so callers that read .length need at least one element. A null element
	 * throws NullPointerException on unboxing.
	 */
	private int[] getArray(List<Integer> list){
		int[] temp=null;
		if(list.size()>0){
			temp=new int[list.size()];
			int j=0;
			for (Integer integer : list) {
				temp[j]=integer;
				j++;
			}
		}
		return temp;
	}
	
	
	/**
	 * Works like getArray for Boolean lists: null for an empty list, otherwise one primitive per
	 * element.
	 */
	private boolean[] getArray_2(List<Boolean> list){
		boolean[] temp=null;
		if(list.size()>0){
			temp=new boolean[list.size()];
			int j=0;
			for (Boolean integer : list) {
				temp[j]=integer;
				j++;
			}
		}
		return temp;
	}
	
	
	/**
	 * Copies each Integer[] row into a new int[] of that row's own length, so rows may differ in
	 * size; for example, [[1,2],[3]] gives {{1,2},{3}}. An empty list gives null, as in getArray.
	 */
	private	int[][] getArray_3(List<Integer[]> list){
		int[][] temp=null;
		int i;
		if(list.size()>0){
			temp=new int[list.size()][];
			for (i = 0; i < temp.length; i++) {
				temp[i]=new int[list.get(i).length];
				for (int j = 0; j < temp[i].length; j++) {
					temp[i][j]=list.get(i)[j];
				}
			}
		}
		return temp;
	}
	
	public String getBagItem() {
		return bagItem;
	}
	public int getBeibaoMax() {
		return beibaoMax;
	}
	public int getBombNum() {
		return bombNum;
	}
	public Date getBoxDate() {
		return boxDate;
	}
	public String getChengjiu() {
		return chengjiu;
	}
	public Date getD_tiliTime() {
		return d_tiliTime;
	}
	public int getFeijiID() {
		return feijiID;
	}
	public String getGameUid() {
		return gameUid;
	}
	public int getGuanID() {
		return guanID;
	}
	public int getGuanID1() {
		return guanID1;
	}
	public int getHudunNum() {
		return hudunNum;
	}
	public long getId() {
		return id;
	}
	public int getId_yaoqingma() {
		return id_yaoqingma;
	}
	public String getJiesuo() {
		return jiesuo;
	}
	public int getJinbi() {
		return jinbi;
	}
	public int getJuanzhouNum() {
		return juanzhouNum;
	}
	/**
	 * Returns the array reference held here, not a copy.
	 */
	public int[][] getM_bagItem() {
		return m_bagItem;
	}
	public int[][] getM_chengjiu() {
		return m_chengjiu;
	}
	public int[] getM_jiesuo() {
		return m_jiesuo;
	}
	public int[][] getM_mapData() {
		return m_mapData;
	}
	public int[][] getM_mapData_hero() {
		return m_mapData_hero;
	}
	public boolean[] getM_planeHas() {
		return m_planeHas;
	}
	public int[][] getM_planeItem() {
		return m_planeItem;
	}
	public int[] getM_planeLv() {
		return m_planeLv;
	}
	public String getMapData() {
		return mapData;
	}
	public String getMapData_hero() {
		return mapData_hero;
	}
	public String getNickName() {
		return nickName;
	}
	public Integer getOldOrNew() {
		return oldOrNew;
	}
	public String getPlaneHas() {
		return planeHas;
	}
	public String getPlaneItem() {
		return planeItem;
	}
	public String getPlaneLv() {
		return planeLv;
	}
	public int getPower() {
		return power;
	}
	public int getPubTili() {
		return pubTili;
	}
	public long getRam() {
		return ram;
	}
	public String getRiqi() {
		return riqi;
	}
	public int getStudy_index() {
		return study_index;
	}
	public int getSuperBox() {
		return superBox;
	}
	public String getSysRiqi() {
		return sysRiqi;
	}
	public String getTiaozhanLv() {
		return tiaozhanLv;
	}
	public int getTiaozhanNum() {
		return tiaozhanNum;
	}
	public int getTili() {
		return tili;
	}
	public int getTiliJiage() {
		return tiliJiage;
	}
	public int getTiliMax() {
		return tiliMax;
	}
	public int getTiliNum() {
		return tiliNum;
	}
	public String getTiliTime() {
		return tiliTime;
	}
	public String getUid() {
		return uid;
	}
	public int getVipLv() {
		return vipLv;
	}
	public String getWujinItemNum() {
		return wujinItemNum;
	}
	public int getWujinNum() {
		return wujinNum;
	}
	public float getYunyingxishu() {
		return yunyingxishu;
	}
	
	public int getZhangID() {
		return zhangID;
	}
	public int getZhangMax() {
		return zhangMax;
	}
	public int getZhongjiangID() {
		return zhongjiangID;
	}
	public String getZhuangbei() {
		return zhuangbei;
	}
	public int getZuanshi() {
		return zuanshi;
	}
	public boolean isHasNewSuit() {
		return isHasNewSuit;
	}
	public boolean isStudyFight_finish() {
		return isStudyFight_finish;
	}
	public boolean isYaoqingma() {
		return yaoqingma;
	}
	public void setBagItem(String bagItem) {
		this.bagItem = bagItem;
	}
	public void setBeibaoMax(int beibaoMax) {
		this.beibaoMax = beibaoMax;
	}
	public void setBombNum(int bombNum) {
		this.bombNum = bombNum;
	}

	public void setBoxDate(Date boxDate) {
		this.boxDate = boxDate;
	}
	
	public void setChengjiu(String chengjiu) {
		this.chengjiu = chengjiu;
	}
	public void setD_tiliTime(Date d_tiliTime) {
		this.d_tiliTime = d_tiliTime;
	}
	public void setFeijiID(int feijiID) {
		this.feijiID = feijiID;
	}
	public void setGameUid(String gameUid) {
		this.gameUid = gameUid;
	}
	public void setGuanID(int guanID) {
		this.guanID = guanID;
	}
	public void setGuanID1(int guanID1) {
		this.guanID1 = guanID1;
	}
	public void setHasNewSuit(boolean isHasNewSuit) {
		this.isHasNewSuit = isHasNewSuit;
	}
	public void setHudunNum(int hudunNum) {
		this.hudunNum = hudunNum;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setId_yaoqingma(int id_yaoqingma) {
		this.id_yaoqingma = id_yaoqingma;
	}
	/**
	 * Writes every stored value into GameData, PlaneSelector and the tutorial classes. jiesuo,
	 * zhuangbei, planeHas, planeLv, planeItem, bagItem, chengjiu, mapData and mapData_hero must
	 * all be set to non-empty JSON arrays first.
	 */
	public void setInitGameData(){
		// The tutorial flag and step go back to static fields of the tutorial classes, which is
		// the reverse of the first two reads in setInitRawData.
		TutorialGroup.finished=isStudyFight_finish;
		TutorialGuide.step=study_index;
		
		
		
		
		GameData.ram=ram;
		GameData.id=id;
		GameData.uid=uid;
		GameData.gameUid=gameUid;
		GameData.yunyingxishu=yunyingxishu;
		// Parses the jiesuo string directly and leaves m_jiesuo as it is.
		GameData.jiesuo=getArray(JSONObject.parseArray(jiesuo, Integer.class));
		GameData.name=nickName;
		GameData.setInitJinBi(jinbi);
		GameData.setInitZuanShi(zuanshi);
		GameData.tiliMax=tiliMax;
		GameData.setInitTiLi(tili);
		GameData.planePower=power;
		GameData.riqi=riqi;
		
		// never schedule the next stamina recovery more than one interval ahead
		GameData.tiliTime=Long.parseLong(tiliTime);
		// tiliHuifuTime is converted from minutes to milliseconds. If it were 5, a saved time 20
		// minutes ahead of now would exceed 300000 ms and become now plus 300000 ms. A time
		// already past, or within one interval, is kept.
		if(GameData.tiliTime-System.currentTimeMillis()>GameData.tiliHuifuTime*60*1000){
			GameData.tiliTime=System.currentTimeMillis()+GameData.tiliHuifuTime*60*1000;
		}
		System.out.println("System.currentTimeMillis()-GameData.tiliTime=="+(GameData.tiliTime-System.currentTimeMillis()));

		GameData.tiliJiage=tiliJiage;
		GameData.tiliNum=tiliNum;
		GameData.pubTili=pubTili;
		GameData.wujinNum=wujinNum;
		GameData.feijiID=feijiID;
		// The selected plane is mirrored into PlaneSelector so both places agree after loading.
		PlaneSelector.currentPlane=GameData.feijiID;
		GameData.zhangMax=zhangMax;
		GameData.zhangID=zhangID;
		GameData.guanID=guanID;
		GameData.guanID1=guanID1;

		GameData.setInitbombNum(bombNum);
		GameData.setInithudunNum(hudunNum);
		GameData.setInitTiaozhanNum(tiaozhanNum);
		GameData.setjuanzhouNum(juanzhouNum);
		GameData.vipLv=vipLv;
		GameData.zhongjiangID=zhongjiangID;
		GameData.zhongjiangID=0;
		GameData.isHasNewSuit=isHasNewSuit;
		GameData.yaoqingma=yaoqingma;
		GameData.id_yaoqingma=id_yaoqingma;
		
		
		GameData.boxDate=boxDate;
		GameData.superBox=superBox;
		// Parses zhuangbei into a new array for GameData. The static m_zhuangbei is not updated
		// here.
		GameData.zhuangbei=getArray(JSONObject.parseArray(zhuangbei, Integer.class));
		// A null wujinItemNum leaves GameData's counts and m_wujinItemNum unchanged. Otherwise
		// slot i of the parsed array goes to setwujinItemNum(value, i).
		if(wujinItemNum!=null){
			m_wujinItemNum=getArray(JSONObject.parseArray(wujinItemNum, Integer.class));
			for (int i = 0; i < m_wujinItemNum.length; i++) {
				GameData.setwujinItemNum(m_wujinItemNum[i], i);
			}
		}

		
		// Only the first m_tiaozhanLv.length challenge entries get a level. A null tiaozhanLv
		// leaves GameData.dataTiaozhan unchanged.
		if(tiaozhanLv!=null){
			m_tiaozhanLv = getArray(JSONObject.parseArray(tiaozhanLv, Integer.class));
			for (int i = 0; i < m_tiaozhanLv.length; i++) {
				System.out.println("m_tiaozhanLv[i]=="+m_tiaozhanLv[i]);
				GameData.dataTiaozhan.get(i).lv=m_tiaozhanLv[i];
			}
		}
		
		
		
		
		

		// These three strings have no null guard. The loop bound is the owned-flag count, so
		// planeLv and planeItem must have at least as many entries. Each plane's zhuangbeiID
		// receives the parsed row array itself.
		m_planeHas= getArray_2(JSONObject.parseArray(planeHas, Boolean.class));
		m_planeLv= getArray(JSONObject.parseArray(planeLv, Integer.class));
		m_planeItem= getArray_3(JSONObject.parseArray(planeItem, Integer[].class));
		for (int i = 0; i < m_planeHas.length; i++) {
			GameData.dataFeiji.get(i).yongyou=m_planeHas[i];
			GameData.dataFeiji.get(i).lv=m_planeLv[i];
			GameData.dataFeiji.get(i).zhuangbeiID=m_planeItem[i];
		}
		// each row: type, id, lv, owned flag, plane id, equipped flag
		m_bagItem= getArray_3(JSONObject.parseArray(bagItem, Integer[].class));
		for (int i = 0; i < m_bagItem.length; i++) {
			GameData.dataBeibao.get(i).type=m_bagItem[i][0];
			GameData.dataBeibao.get(i).id=m_bagItem[i][1];
			GameData.dataBeibao.get(i).lv=m_bagItem[i][2];
			GameData.dataBeibao.get(i).yongyou=m_bagItem[i][3]==1;
			GameData.dataBeibao.get(i).feijiID=m_bagItem[i][4];
			GameData.dataBeibao.get(i).zhuangbei=m_bagItem[i][5]==1;
		}
		// Column 0 goes to jindu, and column 1 sets lingqu only when it equals 1.
		m_chengjiu= getArray_3(JSONObject.parseArray(chengjiu, Integer[].class));
	
		for (int i = 0; i < m_chengjiu.length; i++) {
			GameData.dataChengjiu.get(i).jindu=m_chengjiu[i][0];
			GameData.dataChengjiu.get(i).lingqu=m_chengjiu[i][1]==1;
		}
		// Both stage lists use four columns in the order tongguanJindu, tongguanCount, tongguanHp,
		// xingji. mapData fills dataGuanqia and mapData_hero fills dataGuanqia1.
		m_mapData= getArray_3(JSONObject.parseArray(mapData, Integer[].class));
		m_mapData_hero= getArray_3(JSONObject.parseArray(mapData_hero, Integer[].class));
		for (int i = 0; i < m_mapData.length; i++) {
			GameData.dataGuanqia.get(i).tongguanJindu=m_mapData[i][0];
			GameData.dataGuanqia.get(i).tongguanCount=m_mapData[i][1];
			GameData.dataGuanqia.get(i).tongguanHp=m_mapData[i][2];
			GameData.dataGuanqia.get(i).xingji=m_mapData[i][3];
		}
		for (int i = 0; i < m_mapData_hero.length; i++) {
			GameData.dataGuanqia1.get(i).tongguanJindu=m_mapData_hero[i][0];
			GameData.dataGuanqia1.get(i).tongguanCount=m_mapData_hero[i][1];
			GameData.dataGuanqia1.get(i).tongguanHp=m_mapData_hero[i][2];
			GameData.dataGuanqia1.get(i).xingji=m_mapData_hero[i][3];
		}
	}
	/**
	 * Reverse of setInitGameData. It reads the same static state, rebuilds every field and
	 * serialises the arrays with JSONObject.toJSONString, so the strings can be fed back to
	 * setInitGameData. The only current field value it depends on is m_wujinItemNum's length.
	 */
	public void setInitRawData() {
		
		isStudyFight_finish=TutorialGroup.finished;
		study_index=TutorialGuide.step;
		
		
		ram=GameData.ram;
		id=GameData.id;
		uid=GameData.uid;
		gameUid=GameData.gameUid;
		yunyingxishu=GameData.yunyingxishu;
		m_jiesuo=GameData.jiesuo;
		// m_jiesuo now shares the GameData.jiesuo array. Later changes to that array show through
		// getM_jiesuo but reach the jiesuo string only when this method runs again.
		jiesuo=JSONObject.toJSONString(m_jiesuo);
		nickName=GameData.name;
		jinbi=GameData.getJinBi();
		zuanshi=GameData.getZuanShi();
		tiliMax=GameData.tiliMax;
		tili=GameData.getTiLi();
		// One chained assignment recomputes the plane power, stores it back into
		// GameData.planePower and keeps a copy here.
		power=GameData.planePower=GameData.getPlanePower();
		riqi=GameData.riqi;
		// Stamped with the current date in the JVM's default time zone. setInitGameData never
		// reads sysRiqi back.
		sysRiqi=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		superBox=GameData.superBox;
		boxDate=GameData.boxDate;
		// Stored as the decimal string of the millisecond value so that setInitGameData can parse
		// it with Long.parseLong.
		tiliTime=(GameData.tiliTime)+"";
		tiliJiage=GameData.tiliJiage;
		tiliNum=GameData.tiliNum;
		pubTili=GameData.pubTili;
		wujinNum=GameData.wujinNum;
		feijiID=GameData.feijiID;
		zhangMax=GameData.zhangMax;
		zhangID=GameData.zhangID;
		guanID=GameData.guanID;
		guanID1=GameData.guanID1;
		bombNum=GameData.getbombNum();
		hudunNum=GameData.gethudunNum();
		tiaozhanNum=GameData.getTiaozhanNum();
		juanzhouNum=GameData.getjuanzhouNum();
		vipLv=GameData.vipLv;
		zhongjiangID=GameData.zhongjiangID;
		isHasNewSuit=GameData.isHasNewSuit;
		
		m_zhuangbei=GameData.zhuangbei;
		zhuangbei=JSONObject.toJSONString(m_zhuangbei);
		yaoqingma=GameData.yaoqingma;
		// The cast stores GameData.id_yaoqingma as an int.
		id_yaoqingma=(int)GameData.id_yaoqingma;
		
		// The loop bound is m_wujinItemNum's current length, not a count taken from GameData.
		for (int i = 0; i < m_wujinItemNum.length; i++) {
			m_wujinItemNum[i]=GameData.getwujinItemNum(i);
		}
		wujinItemNum=JSONObject.toJSONString(m_wujinItemNum);


		// Sized from GameData.dataTiaozhan.size, so every challenge entry is saved even though
		// loading may restore fewer.
		m_tiaozhanLv=new int[GameData.dataTiaozhan.size];
		for (int i = 0; i < m_tiaozhanLv.length; i++) {
			m_tiaozhanLv[i]=GameData.dataTiaozhan.get(i).lv;
		}
		tiaozhanLv=JSONObject.toJSONString(m_tiaozhanLv);
		
		
		
		
		// One counter i is reset before each list, so row i matches the i-th element the iterator
		// yields, which is the index get(i) uses on load.
		int i=0;
		m_planeHas=new boolean[GameData.dataFeiji.size]; 
		m_planeLv=new int[GameData.dataFeiji.size]; 
		// Each plane row copies exactly four zhuangbeiID entries. A plane whose zhuangbeiID is
		// shorter throws ArrayIndexOutOfBoundsException.
		m_planeItem=new int[GameData.dataFeiji.size][4];
		for (Iterator<DataFeiji> iterator = GameData.dataFeiji.iterator(); iterator.hasNext();) {
			DataFeiji datafeiji = (DataFeiji) iterator.next();
			m_planeHas[i]=datafeiji.yongyou;
			m_planeLv[i]=datafeiji.lv;
			for (int j = 0; j < 4; j++) {
				m_planeItem[i][j]=datafeiji.zhuangbeiID[j];
			}
			i++;
		}
		planeHas=JSONObject.toJSONString(m_planeHas);
		planeLv=JSONObject.toJSONString(m_planeLv);
		planeItem=JSONObject.toJSONString(m_planeItem);

		i=0;
		// Six columns per bag item in the layout setInitGameData decodes, with both flags written
		// as 1 or 0.
		m_bagItem=new int[GameData.dataBeibao.size][6];
		for (Iterator<DataBeibao> iterator = GameData.dataBeibao.iterator(); iterator.hasNext();) {
			DataBeibao datafeiji =(DataBeibao) iterator.next();
			m_bagItem[i][0]=datafeiji.type;
			m_bagItem[i][1]=datafeiji.id;
			m_bagItem[i][2]=datafeiji.lv;
			m_bagItem[i][3]=datafeiji.yongyou?1:0;
			m_bagItem[i][4]=datafeiji.feijiID;
			m_bagItem[i][5]=datafeiji.zhuangbei?1:0;
			i++;
		}
		bagItem=JSONObject.toJSONString(m_bagItem);
		
		i=0;
		m_chengjiu=new int[GameData.dataChengjiu.size][2];
		for (Iterator<DataChengjiu> iterator = GameData.dataChengjiu.iterator(); iterator.hasNext();) {
			DataChengjiu datafeiji =(DataChengjiu) iterator.next();
			m_chengjiu[i][0]=datafeiji.jindu;
			m_chengjiu[i][1]=datafeiji.lingqu?1:0;
			i++;
		}
		chengjiu=JSONObject.toJSONString(m_chengjiu);
		
		i=0;
		m_mapData=new int[GameData.dataGuanqia.size][4];
		// Both stage arrays are allocated before either loop, each sized from its own list, and i
		// is reset between the two loops.
		m_mapData_hero=new int[GameData.dataGuanqia1.size][4];
		for (Iterator<DataGuanqia> iterator = GameData.dataGuanqia.iterator(); iterator.hasNext();) {
			DataGuanqia datafeiji =(DataGuanqia) iterator.next();
			m_mapData[i][0]=datafeiji.tongguanJindu;
			m_mapData[i][1]=datafeiji.tongguanCount;
			m_mapData[i][2]=datafeiji.tongguanHp;
			m_mapData[i][3]=datafeiji.xingji;
			i++;
		}
		i=0;
		for (Iterator<DataGuanqia> iterator = GameData.dataGuanqia1.iterator(); iterator.hasNext();) {
			DataGuanqia datafeiji =(DataGuanqia) iterator.next();
			m_mapData_hero[i][0]=datafeiji.tongguanJindu;
			m_mapData_hero[i][1]=datafeiji.tongguanCount;
			m_mapData_hero[i][2]=datafeiji.tongguanHp;
			m_mapData_hero[i][3]=datafeiji.xingji;
			i++;
		}
		mapData=JSONObject.toJSONString(m_mapData);
		mapData_hero=JSONObject.toJSONString(m_mapData_hero);
	
	}
	/**
	 * Expects a JSON integer array, which only setInitGameData parses.
	 */
	public void setJiesuo(String jiesuo) {
		this.jiesuo = jiesuo;
	}
	public void setJinbi(int jinbi) {
		this.jinbi = jinbi;
	}
	public void setJuanzhouNum(int juanzhouNum) {
		this.juanzhouNum = juanzhouNum;
	}
	public void setM_bagItem(int[][] mBagItem) {
		m_bagItem = mBagItem;
	}
	public void setM_chengjiu(int[][] mChengjiu) {
		m_chengjiu = mChengjiu;
	}
	public void setM_jiesuo(int[] mJiesuo) {
		m_jiesuo = mJiesuo;
	}
	public void setM_mapData(int[][] mMapData) {
		m_mapData = mMapData;
	}
	public void setM_mapData_hero(int[][] mMapDataHero) {
		m_mapData_hero = mMapDataHero;
	}
	public void setM_planeHas(boolean[] mPlaneHas) {
		m_planeHas = mPlaneHas;
	}
	public void setM_planeItem(int[][] mPlaneItem) {
		m_planeItem = mPlaneItem;
	}
	public void setM_planeLv(int[] mPlaneLv) {
		m_planeLv = mPlaneLv;
	}
	public void setMapData(String mapData) {
		this.mapData = mapData;
	}
	public void setMapData_hero(String mapDataHero) {
		mapData_hero = mapDataHero;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setOldOrNew(Integer oldOrNew) {
		this.oldOrNew = oldOrNew;
	}
	public void setPlaneHas(String planeHas) {
		this.planeHas = planeHas;
	}
	public void setPlaneItem(String planeItem) {
		this.planeItem = planeItem;
	}
	public void setPlaneLv(String planeLv) {
		this.planeLv = planeLv;
	}
	public void setPower(int power) {
		this.power = power;
	}

	public void setPubTili(int pubTili) {
		this.pubTili = pubTili;
	}
	public void setRam(long ram) {
		this.ram = ram;
	}
	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}
	public void setStudyFight_finish(boolean isStudyFight_finish) {
		this.isStudyFight_finish = isStudyFight_finish;
	}
	public void setStudy_index(int studyIndex) {
		study_index = studyIndex;
	}
	public void setSuperBox(int superBox) {
		this.superBox = superBox;
	}
	public void setSysRiqi(String sysRiqi) {
		this.sysRiqi = sysRiqi;
	}
	public void setTiaozhanLv(String tiaozhanLv) {
		this.tiaozhanLv = tiaozhanLv;
	}
	public void setTiaozhanNum(int tiaozhanNum) {
		this.tiaozhanNum = tiaozhanNum;
	}
	public void setTili(int tili) {
		this.tili = tili;
	}
	public void setTiliJiage(int tiliJiage) {
		this.tiliJiage = tiliJiage;
	}
	public void setTiliMax(int tiliMax) {
		this.tiliMax = tiliMax;
	}
	public void setTiliNum(int tiliNum) {
		this.tiliNum = tiliNum;
	}
	/**
	 * The value given here is clamped on load to at most one recovery interval after the current
	 * time.
	 */
	public void setTiliTime(String tiliTime) {
		this.tiliTime = tiliTime;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setVipLv(int vipLv) {
		this.vipLv = vipLv;
	}
	public void setWujinItemNum(String wujinItemNum) {
		this.wujinItemNum = wujinItemNum;
	}
	public void setWujinNum(int wujinNum) {
		this.wujinNum = wujinNum;
	}
	public void setYaoqingma(boolean yaoqingma) {
		this.yaoqingma = yaoqingma;
	}
	public void setYunyingxishu(float yunyingxishu) {
		this.yunyingxishu = yunyingxishu;
	}
	public void setZhangID(int zhangID) {
		this.zhangID = zhangID;
	}
	public void setZhangMax(int zhangMax) {
		this.zhangMax = zhangMax;
	}
	public void setZhongjiangID(int zhongjiangID) {
		this.zhongjiangID = zhongjiangID;
	}
	public void setZhuangbei(String zhuangbei) {
		this.zhuangbei = zhuangbei;
	}
	public void setZuanshi(int zuanshi) {
		this.zuanshi = zuanshi;
	}
	/**
	 * Returns the shared m_zhuangbei: the array setInitRawData last took from GameData.zhuangbei,
	 * or the initial four zeros.
	 */
	public static int[] getM_zhuangbei() {
		return m_zhuangbei;
	}
	/**
	 * Replaces the array for every instance. setInitRawData later overwrites it with
	 * GameData.zhuangbei, and the zhuangbei string is rebuilt only there.
	 */
	public static void setM_zhuangbei(int[] mZhuangbei) {
		m_zhuangbei = mZhuangbei;
	}
	
}
