/*
 * Turns navigation events into NavVoice announcements and passes each one to FilterVoice.addVoice.
 * The sources include the ship's own state, network warnings, messages, nearby ships, offline map
 * warnings, channel checks and route events. Each voice's name is its deduplication key, and
 * VT_WARN voices are also subject to the repeat interval. initSpeech creates the single speech
 * engine, and clear empties both the queue and the repeat history.
 */
package com.garnevio.ses.module.speech;

import android.content.Context;

import com.garnevio.ses.domain.HDCheckEntity;
import com.garnevio.ses.domain.NavVoice;
import com.garnevio.ses.domain.WarnEneity;
import com.garnevio.ses.domain.report.Message;
import com.garnevio.ses.domain.report.Navigatwarning;
import com.garnevio.ses.domain.report.RoundShip;
import com.garnevio.ses.domain.report.WarnMessage;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.math.CreateIntersectTri;
import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.module.speech.usc.UscTTSUtil;

import java.util.List;

/**
 * 语音播报处理
 */
public class SpeechUtil {

	/**
	 * The single engine; it stays null unless initSpeech created it.
	 */
	public static ISpeech speech;

	/**
	 * No-op status listener handed to the engine, so engine status callbacks are ignored.
	 */
	public static ISpeech.CallBackListener listener = new ISpeech.CallBackListener() {

		@Override
		public void callback(int status) {
		}
	};

	/**
	 * Maximum length of the short text stored in voicetmp; longer texts are cut with substring(0,
	 * 100).
	 */
	private static int titleLength = 100;

	/**
	 * 欢迎播报
	 */
	public static void welCome(boolean fst) {
		NavVoice voice = new NavVoice();
		// Keyed by the ship's MMSI, so a second welcome before playback replaces the queued text
		// instead of queuing twice.
		voice.setName(MapSource.currentLocation.getMmsi());
		voice.setVoicetype(FilterVoice.VT_INTRO);
		if (fst) {
			// A ship state interval of zero or less gives only the greeting; otherwise the
			// greeting also states speed and course.
			if (NavSetting.SETTING_SHIP_STATE_INTERVAL <= 0) {
				voice.setVoicetext("欢迎使用船易行导航");
			} else {
				if (MapSource.currentLocation.getShipname().equals("欢迎使用船E行")) {
					// Decimal points are spoken as 典, e.g. a speed of 12.5 becomes 12典5. A null
					// speed is spoken as 2 and a null course as 0.
					voice.setVoicetext("欢迎使用船易行导航，当前航速" + (MapSource.currentLocation.getSpeed() == null ? "2" : MapSource.currentLocation.getSpeed().toString().replace(".", "典"))
							+ "节，航向" + (MapSource.currentLocation.getCourse() == null ? "0" : MapSource.currentLocation.getCourse().toString().replace(".", "典")) + "度");
				} else {
					voice.setVoicetext("欢迎使用船易行导航，当前航速" + (MapSource.currentLocation.getSpeed() == null ? "2" : MapSource.currentLocation.getSpeed().toString().replace(".", "典"))
							+ "节，航向" + (MapSource.currentLocation.getCourse() == null ? "0" : MapSource.currentLocation.getCourse().toString().replace(".", "典")) + "度");
				}
			}
		} else {
			// getSpeedVoice already supplies the unit and a trailing comma, so none is added here.
			voice.setVoicetext("当前航速" + getSpeedVoice() + "航向" + (MapSource.currentLocation.getCourse() == null ? "0" : MapSource.currentLocation.getCourse().toString().replace(".", "典")) + "度");
		}
		FilterVoice.addVoice(voice);
	}


	/**
	 * 内部方法
	 * 获取当前的航速
	 */
	private static String getSpeedVoice() {
		double v = 0;
		try {
			if (MapSource.currentLocation.getSpeed() != null)
				v = MapSource.currentLocation.getSpeed();
			// In knot mode the speed is rounded to one decimal. Otherwise knots are converted to
			// km/h and rounded to a whole number, e.g. 10 knots × 1.852 = 18.52 gives "19公里每小时，".
			if (NavSetting.SETTING_SPEED_TYPE.equals("节"))
				return String.valueOf(NavMath.round_one(v)).replace(".", "典") + "节，";
			return String.valueOf(Math.round(v * 1.852)).replace(".", "典") + "公里每小时，";
		} catch (NumberFormatException nb) {

		}
		// If formatting throws NumberFormatException, the raw speed is spoken in knots.
		return MapSource.currentLocation.getSpeed().toString().replace(".", "典") + "节，";
	}

	
	/**
	 * 添加报警
	 */
	public static void addNetWarning(Navigatwarning nvw,boolean onleft,boolean onright) {
		// A warning on neither side queues nothing.
		if (onleft || onright) {
			NavVoice voice = new NavVoice();
			voice.setName("NW" + nvw.getId());
			try {
				voice.setIswarn(true);
				voice.setWkt(nvw.getCoordinates());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			voice.setVoicetype(FilterVoice.VT_WARN);
			// A positive distance becomes a prefix such as "300米有"; zero or less gives no distance
			// phrase.
			long distance = NavMath.get_ship_distance_ten(nvw.getDistance());
			String shortText = "", fullText = "";
			String direction = "";
			if (distance > 0)
				direction = distance + "米有";
			else
				direction = "";
			// The type is lower-cased before matching; an unknown type leaves both texts empty.
			switch (nvw.getType().toLowerCase()) {
				case "polygon":
					// Polygon event "2" is spoken as entering the area; any other event is spoken
					// as the area being nearby.
					if (nvw.getEvent().equals("2")) {
						shortText = ("进入" + nvw.getTitle());
						fullText = shortText;
						// Contents are appended to the full text only if they are shorter than 50
						// characters.
						if (nvw.getContents().length() < 50)
							fullText += "，" + nvw.getContents();
					} else {
						shortText = ("附近" + direction + nvw.getTitle());
						fullText = shortText;
						if (nvw.getContents().length() < 50)
							fullText += "，" + nvw.getContents();
					}
					break;
				case "linestring":
					shortText = ("附近" + direction + nvw.getTitle());
					fullText = shortText;
					if (nvw.getContents().length() < 50)
						fullText += "，" + nvw.getContents();
					break;
				case "point":
					// For point warnings, warnings on both sides are ahead, and one side gives
					// left-front or right-front. Contents are always appended.
					if (onleft && onright)
						shortText = ("前方" + direction + nvw.getTitle());
					else if (onleft)
						shortText = ("左前方" + direction + nvw.getTitle());
					else if (onright)
						shortText = ("右前方" + direction + nvw.getTitle());
					fullText = shortText + "," + nvw.getContents();
					break;
			}
			voice.setMark(fullText);
			voice.setVoicetext(fullText);
			voice.setVoicetmp(shortText.length() > titleLength ? shortText.substring(0, titleLength) : shortText);
			FilterVoice.addVoice(voice);
		}
	}

	
	/**
	 * 内部提示
	 * 添加消息通知信息
	 */
	public static void addMessage(List<Message> list) {
		// Each message becomes its own voice, keyed by "MS" plus its id. VT_MSG voices skip the
		// repeat history, so a repeated id only updates the queued text.
		for (Message msg : list) {
			NavVoice voice = new NavVoice();
			voice.setVoicetype(FilterVoice.VT_MSG);
			voice.setName("MS" + msg.getMsgId());
			String shortText = "您有新消息：" + msg.getTitle();
			// Content is spoken only if it is shorter than 30 characters, while the mark always
			// carries content, author and send time.
			if (msg.getMsgcontent().length() < 30) {
				voice.setVoicetext(shortText + msg.getMsgcontent());
			} else voice.setVoicetext(shortText);
			voice.setMark(shortText + "," + msg.getMsgcontent() + "," + msg.getMsgauthor() + "," + msg.getSendtime());
			voice.setVoicetmp(shortText.length() > titleLength ? shortText.substring(0, titleLength) : shortText);
			FilterVoice.addVoice(voice);
		}
	}

	
	/**
	 * 内部提示
	 * 添加预警消息
	 */
	public static void addWarnMessage(List<WarnMessage> list) {
		for (WarnMessage msg : list) {
			NavVoice voice = new NavVoice();
			// VT_WARN, so the same warning id is not repeated within the repeat interval.
			voice.setVoicetype(FilterVoice.VT_WARN);
			voice.setName("WMS" + msg.getId());
			String shortText = "您有新的预警信息：" + msg.getTitle();
			voice.setVoicetext(shortText);
			// The level is added to the mark only when it is non-null.
			voice.setMark(shortText + "," + msg.getWarn_Type() + (
					msg.getWarn_Level() == null ? "" : "," + msg.getWarn_Level()
			));
			voice.setVoicetmp(shortText.length() > titleLength ? shortText.substring(0, titleLength) : shortText);
			FilterVoice.addVoice(voice);
		}
	}

	
	/**
	 * 内部提示
	 * 设置提示圈的播报
	 */
	public static void addRoundShip(RoundShip ship,String pos) {
		try {
			int d = NavMath.get_ship_distance_ten(ship.getDistance());
			String str = "";
			// A negative distance queues nothing. A distance of 0 gives "附近有其它船舶", with no metre
			// phrase.
			if (d >= 0) {
				str = "附近" + (d <= 0 ? "" : d + "米") + "有其它船舶，注意安全";
				// pos "1" (crossing ship ahead) and "2" (ship behind) replace the general text.
				if (pos.equals("1"))
					str = "前方" + d + "米有横越船舶，注意安全";
				else if (pos.equals("2"))
					str = "后方" + d + "米有启动船舶，注意安全";
				NavVoice nv = new NavVoice();
				// Each pos value has its own key, so announcements for different positions do not
				// suppress each other.
				nv.setName("ROUNDSHIP" + pos);
				nv.setVoicetype(FilterVoice.VT_WARN);
				nv.setVoicetmp(str);
				nv.setVoicetext(str);
				nv.setMark(str);
				FilterVoice.addVoice(nv);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * 内部提示
	 * 离线报警
	 */
	public static void addOfflineWarniing(WarnEneity we) {
		String sn = "";
		String name = "危险品码头";
		NavVoice voice = new NavVoice();
		voice.setIswarn(true);
		String title = we.getGraphic().getAttributes().get("名称").toString();
		//对于浮标还需要补充下 下一个浮标信息
		String fbnext = "";
		try {
			name = title;
			String btype = we.getGraphic().getAttributes().get("图层").toString();
			//报警 类型
			String aid = "-1";
			try {
				aid = we.getGraphic().getAttributes().get("PK_UID").toString();
			} catch (Exception ex) {
			}
			// All dangerous-goods wharves share one fixed key and spoken name; other layers are
			// keyed by "OF|id|layer|title".
			if (btype.equals("危险品码头")) {
				sn = "OF|-1|危险品码头|危险品码头";
				name = "危险品码头";
			} else sn = "OF|" + aid + "|" + btype + "|" + title;

			if (btype.equals("浮标")) {
				// For buoys, the next buoy is named, and its distance is added only when getJL
				// returns more than 0.
				long dis = CreateIntersectTri.getJL(we.getGraphic().getAttributes().get("Npwkt").toString());
				fbnext = ",下一浮标是" + we.getGraphic().getAttributes().get("NEXT") + ((dis > 0) ? ("，距离" + dis + "米") : "");
			}

			voice.setWkt(we.getGraphic().getAttributes().get("wkt").toString().trim());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		//KEY值
		voice.setName(sn);
		voice.setVoicetype(FilterVoice.VT_WARN);
		//文本内容
		int distance = NavMath.get_ship_distance_ten(we.getDistance().toString());
		String shortText = "";
		String fullText = "";
		String atain = "有";
		// Custom warnings use the graphic's BH attribute as the key when it is present and
		// non-empty, and speak the mark unchanged.
		if (we.getCustomWarn()) {
			String bh="";
			try{
			 bh=we.getGraphic().getAttributes().get("BH").toString();
			}catch(Exception ex){bh="";}
			//如果有编号取编号其余情况统一
			if(!bh.equals(""))
               voice.setName(bh);
			shortText = we.getMark();
			fullText = we.getMark();
		} else {
			//格式化当前的输入参数
			if (we.getMark() != null) {
				// For "进入" the mark's 前方 becomes 进入 and "XXX米是" is removed. Otherwise 前方 becomes
				// the place, and XXX米 becomes the distance or is removed. For example, place 左前方
				// at 120 m gives the short text "左前方120米有" plus the name.
				if (we.getPlace().equals("进入")) {
					shortText = we.getPlace() + name;
					fullText = we.getMark().replace("前方", "进入").replace("XXX米是", "");
				} else {
					shortText = we.getPlace() + "" + (
							(distance > 0) ? (distance + "米" + atain) : atain
					) + name;
					fullText = we.getMark().replace("前方", "" + we.getPlace())
							.replace("XXX米", distance > 0 ? String.valueOf(distance) + "米" : "");

				}


			} else {
				//默认模块情况下
				if (we.getPlace().equals("进入")) {
					shortText = we.getPlace() + name;
					fullText = shortText;
				} else {
					shortText = we.getPlace() + "" + (
							(distance > 0) ? (distance + "米" + atain) : atain
					) + name + fbnext;
					fullText = shortText;
				}
			}
		}
		// The substitutions apply only to the spoken text; voicetmp and mark keep the unmodified
		// wording.
		voice.setVoicetext(fullText.replace("-", "杠").replace("轮机长", "轮机掌").replace("船长", "船掌"));
		voice.setVoicetmp(shortText);
		voice.setMark(fullText);
		FilterVoice.addVoice(voice);
	}


	/**
	 * 内部提示
	 * 添加报警
	 */
	public static void addHDWarn(HDCheckEntity he) {
		NavVoice nv = new NavVoice();
		// If reading the geometry fails, only the WKT is left unset, and the warning is still
		// queued.
		try {
			nv.setIswarn(true);
			nv.setWkt(he.getEntity().getWkt().trim());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		nv.setName(he.getName());
		nv.setVoicetext(he.getVt());
		nv.setVoicetmp(he.getVttmp());
		nv.setVoicetype(FilterVoice.VT_WARN);
		nv.setMark(he.getVt());
		FilterVoice.addVoice(nv);
	}


	/**
	 * 内部提示
	 * 航线导航结束
	 */
	public static void addRouteComplete() {
		// Shares the key "HDPL" with addOutline(), so within the repeat interval one of the two
		// suppresses the other.
		NavVoice nv = new NavVoice();
		nv.setName("HDPL");
		nv.setVoicetext("本次导航结束");
		nv.setVoicetype(FilterVoice.VT_WARN);
		FilterVoice.addVoice(nv);

	}


	/**
	 * 设置轮船开始偏离航线
	 */
	public static void addOutline() {
		NavVoice nv = new NavVoice();
		nv.setName("HDPL");
		nv.setVoicetext("已偏离当前设定航线");
		nv.setVoicetype(FilterVoice.VT_WARN);
		FilterVoice.addVoice(nv);
	}

	
	  /**
	  * 内部提示
	  * 自定义的航道保持提示
	  */
	public static void addOutline(String info) {
		NavVoice nv = new NavVoice();
		// A separate key from "HDPL", so channel-keeping hints and route-deviation warnings are
		// filtered independently.
		nv.setName("HDPL2");
		nv.setVoicetext(info);
		nv.setVoicetype(FilterVoice.VT_WARN);
		FilterVoice.addVoice(nv);
	}
	
	/**
	 * 内部提示
	 * 设置航线规划的结果消息的提示信息
	 */
	public static void addRouteMathResult(String info) {
		NavVoice nv = new NavVoice();
		// VT_MSG under the fixed key "ROUTE", so a newer result replaces a queued one and is never
		// held back by the repeat history.
		nv.setName("ROUTE");
		nv.setVoicetext(info);
		nv.setVoicetype(FilterVoice.VT_MSG);
		FilterVoice.addVoice(nv);
	}
	
	//初始化Speech语音
	public static void initSpeech(Context context) {
		// The engine is created only once, and only when the voice type setting is "1"; otherwise
		// speech keeps its current value.
		if ( speech ==null&& NavSetting.SETTING_YY_TYPE.equals("1"))
			 speech = new UscTTSUtil(context, listener);
	}


	//清空所有的语音
	public static void clear(){
		FilterVoice.Voicelist.clear();
		// Clearing the history also lifts any repeat suppression still in force.
		FilterVoice.HisVoices.clear();
	}
}
