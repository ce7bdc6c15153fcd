/*
 * An Android service that polls a server on two repeating timers while it runs, driven by one
 * Handler that reschedules itself. Message 1 fires every 20 s and calls getNetData, which posts
 * the login token. When the reply has code 1, getNetData acknowledges the returned list with a
 * second request, plays a tone, posts an EventBus tip if the order list screen is showing, and
 * shows a notification. Message 2 fires every 15 s and calls GetUserByUser. When its reply has
 * data, that data opens the rating screen, but only while the app is in the foreground. onCreate
 * must run first to schedule both loops, and onDestroy stops them and releases the player.
 */
package com.garnevio.ses.module.noti;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.easyoil.OneAppraiseActivity;
import com.garnevio.ses.activity.easyoil.OilOrderListActivity;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.utils.common.CommonUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtil;
import com.garnevio.ses.utils.main.MyLifecycleHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushSmsService extends Service {
	private boolean flag = true;
	/**
	 * Delay in milliseconds between getNetData polls (20 s).
	 */
	private int timeServcie = 20000;
	/**
	 * Delay in milliseconds between GetUserByUser polls (15 s).
	 */
	private int timeServcie2 = 15000;
	MediaPlayer mediaPlayer = null;
	/**
	 * Every notification is posted with this same id, so each new one replaces the previous one
	 * instead of stacking.
	 */
	private int pushId = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the service, which is
	 * the main thread, so the polls and their follow-up work start on the main thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Clearing any queued message of the same kind before rescheduling keeps exactly
				// one pending message per loop, so polls never multiply.
				this.removeMessages(1);
				System.out.println("--jin--");
				getNetData();
				// The next poll is queued as soon as the request is fired, not when its reply
				// arrives, so polling stays on a fixed 20 s rhythm even if the server is slow.
				sendEmptyMessageDelayed(1, timeServcie);
				System.out.println("--处--");
			} else if (msg.what == 2) {
				this.removeMessages(2);
				GetUserByUser();
				sendEmptyMessageDelayed(2, timeServcie2);
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate() {
		System.out.println("oncreate()");
		super.onCreate();
		// 初始化消息
		mHandler.sendEmptyMessageDelayed(1, timeServcie);
		mHandler.sendEmptyMessageDelayed(2, timeServcie2);
		initSoundConfig();
	}

	private void initSoundConfig() {
		// The tone player is created once and reused by showOrderSound; its volume is 0.05 on both
		// the left and right channels.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.odertip);
		mediaPlayer.setVolume(0.05f, 0.05f);
	}

	@Override
	public void onDestroy() {
		flag = false;
		// A null token removes every pending message of both kinds; without it the handler would
		// keep polling after the service is gone.
		mHandler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}


	/**
	 * Posts BusTipBean("1","1") on the default EventBus only when CommonUtil reports that
	 * OilOrderListActivity is in the foreground.
	 */
	private void isFrogroud() {
		boolean isfguidu = CommonUtil.isForeground(PushSmsService.this, OilOrderListActivity.class.getName());
		if (isfguidu) {
			BusTipBean bean = new BusTipBean("1", "1");
			EventBus.getDefault().post(bean);
		}
	}

	private NotificationManager manager; //通知管理者类
	private Notification notification; //手机通知
	private PendingIntent pi;

	/**
	 * Builds a notification whose tap opens OilOrderListActivity, carrying content, number and
	 * time as extras. On Android O and later it registers the channel first; registering the same
	 * channel id again on each call is allowed.
	 */
	private void noti2(String content1, String number, String time) {

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(PRIMARY_CHANNEL, "Primary Channel", importance);
			channel.setLightColor(Color.GREEN);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			notificationManager.createNotificationChannel(channel);
			builder = new NotificationCompat.Builder(this, PRIMARY_CHANNEL);
		} else {
			builder = new NotificationCompat.Builder(this);
		}
		Intent intent = new Intent(this, OilOrderListActivity.class);
		intent.putExtra("content", content1);
		intent.putExtra("number", number);
		intent.putExtra("date", time);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0); //如果more里面的序号和其他的序号一致，会覆盖其他通知
		// Because setDefaults replaces the value instead of combining it, the later DEFAULT_SOUND
		// call wins and only the default sound applies.
		builder.setContentTitle("通知")//设置通知栏标题
				.setContentText("您有新的订单消息" + "(" + time + ")") // 设置通知栏显示内容
				.setContentIntent(pendingIntent) //设置通知栏点击意图
				.setTicker("首次:" + content1) //通知首次出现在通知栏，带上升动画效果的
				.setWhen(System.currentTimeMillis()) //通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
				.setDefaults(Notification.DEFAULT_ALL) //向通知添加声音、闪灯和振动效果的最简单、最一致的方式是使用当前的用户默认设置，使用defaults属性，可以组合
				// 添加声音
				.setDefaults(Notification.DEFAULT_SOUND)
				.setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON
		Notification notification = builder.build();
		// Auto-cancel removes the notification from the shade once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(pushId, notification);

	}

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Returns null for any text that is not a JSON object, including a JSON array. Callers then
	 * leave code at -1 and do nothing.
	 */
	public JSONObject isJson(String content) {
		try {
			return new JSONObject(content);
		} catch (Exception e) {
		}
		return null;
	}



	public void getNetData() {

		// Without a login token no request is sent, but the handler still reschedules the poll, so
		// polling resumes on its own once a token appears.
		if (StringUtils.isStrEmpty(Constants.LOGIN__EASYOIL_TOKEN))
			return;

		System.out.println("进入-getNetData");
		HttpHeaders headers = new HttpHeaders();
		headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
		HttpParams params = new HttpParams();

		OkGo.<String>post(URLUtil.UserForAccept_URL)
				.headers(headers)
				.params(params)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {

						try {
							String content = response.body().toString();
							System.out.println("--back--" + content);

							if (content != null && !"".equals(content)) {
								JSONObject jsoRet = isJson(content);
								// The -1 default makes a missing, unparsable or code-less reply
								// count as a failure.
								int code = -1;

								if (jsoRet != null && jsoRet.has("code")) {
									code = jsoRet.getInt("code");
								}
								// number stays 0 when "data" is absent, yet the tone and
								// notification still fire whenever code is 1, for example giving
								// "您有0条订单消息通知".
								int number = 0;
								if (code == 1) {
									if (jsoRet.has("data")) {
										JSONArray objList = jsoRet.getJSONArray("data");
										if (objList != null) {
											number = objList.length();
											// The same array is sent back at once as the
											// acknowledgement, before the user is alerted.
											updateForShopAceept(objList);
										}
									}
									showOrderSound();
									isFrogroud();
									noti2("您有" + number + "条订单消息通知", "10", dateFormat.format(new Date()));
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}
				});
	}

	/**
	 * pause() and seekTo(0) keep the player prepared, so a replay while it is playing restarts the
	 * tone from the beginning.
	 */
	protected void showOrderSound() {

		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.seekTo(0);
		}
		mediaPlayer.start();
	}

	//确认已接
	public void updateForShopAceept(JSONArray objList) {

		// Sends a JSON body of the form {"list": [...], "token": "..."}, with the token also in
		// the header. The params object stays empty.
		if (StringUtils.isStrEmpty(Constants.LOGIN__EASYOIL_TOKEN))
			return;

		System.out.println("进入-getNetData");
		HttpHeaders headers = new HttpHeaders();
		headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
		HttpParams params = new HttpParams();
		JSONObject obj = new JSONObject();

		try {
			obj.put("list", objList);
			obj.put("token", Constants.LOGIN__EASYOIL_TOKEN);
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody upRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());

		OkGo.<String>post(URLUtil.UpdateForShopAceept_URL)
				.headers(headers)
				.params(params)
				.upRequestBody(upRequestBody)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {

						try {
							String content = response.body().toString();
							System.out.println("--back--" + content);

							if (content != null && !"".equals(content)) {
								JSONObject jsoRet = isJson(content);
								int code = -1;

								if (jsoRet != null && jsoRet.has("code")) {
									code = jsoRet.getInt("code");
								}
								// A successful acknowledgement is only logged. On any other code
								// nothing is retried.
								if (code == 1) {
									System.out.println("--已确认-");
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}
				});
	}

	/**
	 * Runs only when MyLifecycleHandler says the app is in the foreground; otherwise the data is
	 * dropped. The flag is set before the activity starts, so GetUserByUser stops sending while it
	 * stays true, and NEW_TASK is needed to start an activity from a service context.
	 */
	private void toAppraisePage(JSONArray objList) {

		boolean isFrogroud = MyLifecycleHandler.isApplicationInForeground();
		if (isFrogroud) {
			Constants.Appraiseing = true;
			Intent intent = new Intent(PushSmsService.this, OneAppraiseActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("OBJ", objList.toString());
			startActivity(intent);
		}
	}


	/**
	 * Notification channel id used by noti2 on Android O and later.
	 */
	public static final String PRIMARY_CHANNEL = "default";

	public void GetUserByUser() {

		if (StringUtils.isStrEmpty(Constants.LOGIN__EASYOIL_TOKEN))
			return;

		// While a rating screen is marked open, this poll is skipped, but message 2 keeps
		// rescheduling it every 15 s.
		if (Constants.Appraiseing)
			return;

		System.out.println("进入-getNetData");
		HttpHeaders headers = new HttpHeaders();
		headers.put("token", Constants.LOGIN__EASYOIL_TOKEN);
		HttpParams params = new HttpParams();

		OkGo.<String>post(URLUtil.GetStarInfo_URL)
				.headers(headers)
				.params(params)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {

						try {
							String content = response.body().toString();
							System.out.println("--back--" + content);

							if (content != null && !"".equals(content)) {
								JSONObject jsoRet = isJson(content);
								int code = -1;

								if (jsoRet != null && jsoRet.has("code")) {
									code = jsoRet.getInt("code");
								}
								if (code == 1) {
									if (jsoRet.has("data")) {
										JSONArray objList = jsoRet.getJSONArray("data");
										if (objList != null) {
											toAppraisePage(objList);
										}
									}
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
					}
				});
	}

}
