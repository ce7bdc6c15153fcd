/*
 * Queues voice announcements in the shared static list Voicelist and keeps the shared static list
 * HisVoices as a repeat filter for warnings. addVoice drops everything while
 * MapSource.current_no_sound is set. Each VT_WARN voice first goes through addVoiceHis, which
 * prunes expired history entries and suppresses the voice if its name is still in the history. Any
 * voice that gets through either joins the queue or, if a queued voice already has the same name,
 * only replaces that voice's text.
 */
package com.garnevio.ses.module.speech;

import com.garnevio.ses.domain.NavVoice;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 语音过滤策略
 */
public class FilterVoice {

	/**
	 * Pending announcements, keyed by name; at most one entry per name is added here.
	 */
	public static List<NavVoice> Voicelist = new ArrayList<NavVoice>();
	/**
	 * Warning names announced within the repeat interval, each stamped with the time it was first
	 * let through.
	 */
	public static List<NavVoice> HisVoices = new ArrayList<NavVoice>();
	
	/**
	 * Voice type codes; only VT_WARN changes how addVoice filters.
	 */
	public final static int VT_INTRO=1;
	public final static int VT_WARN=2;
	public final static int VT_MSG=3;
	public final static int VT_SHIP=4;
	public final static int VT_HD=5;
	
	public static void addVoice(NavVoice voice){
		try{
			if(MapSource.current_no_sound) return;
			int position=-1;
			//报警需要按历史记录过滤，重复间隔内不再播报
			if(voice.getVoicetype()==VT_WARN)
			{
				// A non-negative index means the same name was announced within the interval, so
				// the warning is dropped.
				int pos=addVoiceHis(voice);
				if(pos>=0) return;
			}
			// A voice with a name that is already queued keeps that entry's queue position and
			// takes only the new text.
			position=getVoiceIndex(voice);
			if(position<0)
			    Voicelist.add(voice);
			else Voicelist.get(position).setVoicetext(voice.getVoicetext());
		}catch(Exception ex){ex.printStackTrace();}
	}


	
	/**
	 * Returns the history index of a voice with the same name, or -1 after recording this voice as
	 * newly announced.
	 */
	private static int addVoiceHis(NavVoice voice){
		int result=-1;
		try{
			  Calendar cal=Calendar.getInstance();
			  // The cutoff is now minus (interval - 1) seconds; with an interval of 10 it is 9
			  // seconds ago, and older entries are removed.
			  cal.add(Calendar.SECOND, -(NavSetting.SETTING_VOICE_REPEAT_INTERVAL-1));     
			    //自动清理下有效时间的历史信息内容
			    for(int i=HisVoices.size()-1;i>=0;i--){
			    	Date date=HisVoices.get(i).getLasttime();
			    	if(date.before(cal.getTime())) HisVoices.remove(i); 
			    }
			    result= getVoiceHisIndex(voice);
			    // Only new names get a timestamp, so a repeated warning does not extend its
			    // window; suppression counts from the first announcement.
			    if(result<0){
			    	voice.setLasttime(new Date());
			    	HisVoices.add(voice); 
			    }
			}catch(Exception ex){ex.printStackTrace();}
		return result;
	}
	
	
	/**
	 * Matches on name only, not text, so a changed text under the same name is still suppressed.
	 */
	private static int getVoiceHisIndex(NavVoice voice){
		int result=-1;
		try{
		for(int i=0;i<HisVoices.size();i++)
		   if(HisVoices.get(i).getName().equals(voice.getName())) return i;
		}catch(Exception ex){ex.printStackTrace();} 
		return result;
	}
	private static int getVoiceIndex(NavVoice voice){
		int result=-1;
		try{
		for(int i=0;i<Voicelist.size();i++)
		   if(Voicelist.get(i).getName().equals(voice.getName())) return i;
		}catch(Exception ex){ex.printStackTrace();} 
		return result;
	}
	
}
