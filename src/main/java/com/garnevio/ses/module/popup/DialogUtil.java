/*
 * Static helpers that each build and show one dialog on the given context. Plain messages use
 * SweetAlertDialog through tip(); forms are built in code from a vertical LinearLayout with label,
 * text and checkbox rows. The settings dialogs fill their rows from NavSetting's current values or
 * from CacheManager, and write back only when the positive button or a choice is pressed, through
 * NavSetting's setters, its static fields or CacheManager under a key. Nothing is kept between
 * calls; every dialog is made fresh.
 */
package com.garnevio.ses.module.popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.adapter.RouteAdapter;
import com.garnevio.ses.domain.HDEntity;
import com.garnevio.ses.domain.RouteDetail;
import com.garnevio.ses.domain.report.Localship;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.speech.SpeechConstants;
import com.garnevio.ses.utils.CacheManager;

import java.util.List;

/**
 * 弹窗: tips, the numbers to call, a channel's rules, the route notices and the settings dialogs
 * of the navigation settings and speech screens.
 */
public class DialogUtil {

    /**
     * Cache key under which the own ship's Localship is both read and saved.
     */
    private static final String LOCAL_SHIP_INFO = "LOCAL_SHIP_INFO";

    public static void showTipDialog(Context context, String title, String content) {
        // Warning tip with a fixed dismiss button.
        tip(context, SweetAlertDialog.WARNING_TYPE, title, content, "知道了");
    }

    public static void showTip(Context context, String content, String btnText) {
        // Warning tip with a fixed title and a caller-chosen button text.
        tip(context, SweetAlertDialog.WARNING_TYPE, "提示", content, btnText);
    }

    public static void showDialog(Context context, String title, String content) {
        // Normal-type dialog with an OK button.
        tip(context, SweetAlertDialog.NORMAL_TYPE, title, content, "确定");
    }

    private static void tip(Context context, int type, String title, String content, String btnText) {
        new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(btnText)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The confirm button only closes the dialog; no other action is taken.
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 联系电话: picking a number opens the dialer with it.
     */
    public static void showDHS(final Context context, List<String> dhs) {
        // An empty or missing list shows a tip instead of an empty chooser.
        if (dhs == null || dhs.isEmpty()) {
            showTip(context, "没有联系电话", "知道了");
            return;
        }
        // Copied to an array so the click listener can look the picked number up by its position.
        final String[] items = dhs.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items[which]));
                        // Needed when the context is not an Activity, since starting an activity
                        // from another context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 航道信息: the channel's note, its passage restrictions and its controlled sections.
     */
    public static void showHDDialog(Context context, HDEntity entity) {
        StringBuilder sb = new StringBuilder();
        // A missing channel note is left out instead of printing "null".
        if (entity.getBz() != null) {
            sb.append(entity.getBz());
        }
        // Each heading is added only when its list has entries; a null item note gives an empty
        // line. For example a note "A", one restriction "B" and no sections give "A\n通航限制：\nB".
        if (entity.getTgxz_entities() != null && !entity.getTgxz_entities().isEmpty()) {
            sb.append("\n通航限制：");
            for (HDEntity.HD_TGXZ_Entity tgxz : entity.getTgxz_entities()) {
                sb.append("\n").append(tgxz.getBz() == null ? "" : tgxz.getBz());
            }
        }
        if (entity.getKzgd_entities() != null && !entity.getKzgd_entities().isEmpty()) {
            sb.append("\n控制河段：");
            for (HDEntity.HD_KZGD_Entity kzgd : entity.getKzgd_entities()) {
                sb.append("\n").append(kzgd.getBz() == null ? "" : kzgd.getBz());
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(entity.getHdmc())
                .setMessage(sb.toString())
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * 航线关键要素: the list of the route's notices; locating one closes the dialog.
     */
    public static void showRouteNoticeDialog(Activity activity, List<RouteDetail> details) {
        ListView listView = new ListView(activity);
        RouteAdapter adapter = new RouteAdapter(activity, details);
        listView.setAdapter(adapter);
        // Built with create() rather than show() so the dialog exists before the adapter's
        // callback, which needs it to close.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("航线关键要素")
                .setView(listView)
                .setNegativeButton("关闭", null)
                .create();
        adapter.setCallBack(new AlertDialogUtil.ConfirmCallBack() {
            @Override
            public void callOk() {
                // Called from the adapter when an item is confirmed, which closes the list.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 本船信息: tonnage, power, length and type of the own ship, kept under LOCAL_SHIP_INFO for the
     * channel rules, and whether the ship data from the server is used instead.
     */
    public static void showShipInfoSettingDialog(Context context) {
        Localship localship = CacheManager.getInstance().get(Localship.class, LOCAL_SHIP_INFO);
        if (localship == null) {
            // With nothing cached, all four fields start at "0".
            localship = new Localship("0", "0", "0", "0");
        }
        LinearLayout layout = form(context);
        final EditText etTonnage = numberRow(context, layout, "吨位(吨)", localship.getTonnage());
        final EditText etPower = numberRow(context, layout, "功率(千瓦)", localship.getPower());
        final EditText etLength = numberRow(context, layout, "船长(米)", localship.getShipLength());
        final EditText etType = textRow(context, layout, "船型", localship.getShipType());
        // Starts from NavSetting's current server-data flag.
        final CheckBox ckServer = checkRow(context, layout, "使用服务器的船舶信息", NavSetting.SETTING_USE_SERVER_DATA);
        new AlertDialog.Builder(context)
                .setTitle("本船信息")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty number fields are saved as "0" by number(); the ship type is
                        // trimmed and may be saved empty.
                        Localship ship = new Localship(number(etTonnage), number(etPower), number(etLength),
                                etType.getText().toString().trim());
                        // Overwrites any earlier value under the same key.
                        CacheManager.getInstance().save(Localship.class, ship, LOCAL_SHIP_INFO);
                        NavSetting.setUseServerData(ckServer.isChecked());
                    }
                })
                .show();
    }

    /**
     * 跟随与角度: whether the map follows the ship, the angle and distance looked ahead, and the
     * minutes the speed line reaches.
     */
    public static void showOtherSettingDialog(Context context) {
        LinearLayout layout = form(context);
        final CheckBox ckFollow = checkRow(context, layout, "地图跟随船舶", NavSetting.SETTING_MAP_FOLLOW_SHIP);
        // The current values are shown as text and parsed back on save.
        final EditText etAngle = numberRow(context, layout, "前方角度(度)", String.valueOf(NavSetting.SETTING_FRONT_ANGLE));
        final EditText etDistance = numberRow(context, layout, "前方距离(米)", String.valueOf(NavSetting.SETTING_FRONT_DISTANCE));
        final EditText etSpeedLine = numberRow(context, layout, "航速线(分钟)", String.valueOf(NavSetting.SETTING_SPEED_LINE_TIME));
        new AlertDialog.Builder(context)
                .setTitle("其他设置")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NavSetting.setMapFollowShip(ckFollow.isChecked());
                        // number() turns an empty field into "0", so clearing a field saves 0
                        // instead of failing to parse.
                        NavSetting.setParamValue("SETTING_FRONT_ANGLE", Integer.parseInt(number(etAngle)));
                        NavSetting.setParamValue("SETTING_FRONT_DISTANCE", Integer.parseInt(number(etDistance)));
                        NavSetting.setParamValue("SETTING_SPEED_LINE_TIME", Integer.parseInt(number(etSpeedLine)));
                    }
                })
                .show();
    }

    /**
     * 讯飞发音人
     */
    public static void showVoiceDialog(Context context) {
        // Display names and stored values are paired by index; choose() shows the names and saves
        // the value at the picked position.
        String[] names = {"小宇", "小燕"};
        String[] values = {"xiaoyu", "xiaoyan"};
        choose(context, "选择发音人", names, values, NavSetting.SETTING_VOICE_NAME, "SETTING_VOICE_NAME");
    }

    /**
     * 离线语音的声音
     */
    public static void showUscVoiceDialog(Context context) {
        String[] names = {"女声", "男声"};
        // Same pairing as the voice dialog, with values from SpeechConstants.
        String[] values = {SpeechConstants.mBackendModel_female, SpeechConstants.mBackendModel_lzl};
        choose(context, "选择声音", names, values, NavSetting.SETTING_VOICE_NAME_USC, "SETTING_VOICE_NAME_USC");
    }

    private static void choose(Context context, String title, String[] names, final String[] values, String current, final String key) {
        // Stays -1 when the current value matches no entry, which shows the list with nothing
        // selected.
        int checked = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The key picks which NavSetting field is updated; any key other than
                        // "SETTING_VOICE_NAME" updates the offline voice field.
                        if ("SETTING_VOICE_NAME".equals(key)) {
                            NavSetting.SETTING_VOICE_NAME = values[which];
                        } else {
                            NavSetting.SETTING_VOICE_NAME_USC = values[which];
                        }
                        // The choice is also cached under the same key, then the dialog closes at
                        // once, with no confirm step.
                        CacheManager.getInstance().save(String.class, values[which], key);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static LinearLayout form(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels for the screen; for example at density 2 that is 32 px. The
        // bottom padding is left at 0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        return layout;
    }

    private static EditText textRow(Context context, LinearLayout layout, String label, String value) {
        TextView tv = new TextView(context);
        tv.setText(label);
        layout.addView(tv);
        EditText et = new EditText(context);
        et.setSingleLine(true);
        // A null value shows as an empty field.
        et.setText(value == null ? "" : value);
        layout.addView(et);
        return et;
    }

    private static EditText numberRow(Context context, LinearLayout layout, String label, String value) {
        EditText et = textRow(context, layout, label, value);
        // Restricts the keyboard to plain digits, with no sign or decimal point.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        return et;
    }

    private static CheckBox checkRow(Context context, LinearLayout layout, String label, boolean checked) {
        CheckBox ck = new CheckBox(context);
        ck.setText(label);
        // The box starts in the state passed in; callers read isChecked() back on save.
        ck.setChecked(checked);
        layout.addView(ck);
        return ck;
    }

    /**
     * The digits typed, or "0" when none were.
     */
    private static String number(EditText et) {
        // Surrounding spaces are dropped before the empty check, so a field of only spaces also
        // counts as empty.
        String s = et.getText().toString().trim();
        return s.isEmpty() ? "0" : s;
    }
}
