package com.garnevio.ses;

import static com.garnevio.ses.P6OilTest.click;
import static com.garnevio.ses.P6OilTest.settle;
import static com.garnevio.ses.P6OilTest.shows;
import static com.garnevio.ses.P6OilTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.report.ReportHisActivity;
import com.garnevio.ses.activity.report.VoyageReportHisActivity;
import com.garnevio.ses.utils.common.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Part P6: the voyage reports (jobs 49 to 51). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class P6ReportTest {

    @Before
    public void noReportLoginYet() {
        Constants.REPORT_LOGIN_TOKEN = null;
        Constants.VoyageReport_guid = null;
    }

    @Test
    public void job51ReportHistoryByDateRange() throws Exception {
        reportLogin("report01");
        Activity his = AppTest.start(new Intent(AppTest.app(), ReportHisActivity.class));
        assertTrue(settle(() -> shows(his, "江海101 驶出南京港区")));

        pick(his, R.id.et_start, 2019, 6, 1, 9, 0);
        pick(his, R.id.et_end, 2019, 6, 30, 20, 0);
        assertEquals("2019-06-01 09:00", ((TextView) his.findViewById(R.id.et_start)).getText().toString());
        click(his.findViewById(R.id.btn_card_search));
        assertTrue(settle(() -> shows(his, "江海101 靠泊张家港一号码头")));
        assertTrue(shows(his, "江海101 进入南京港区") && shows(his, "手动") && shows(his, "张家港海事局"));
        assertFalse("August lies outside June", shows(his, "江海101 驶出南京港区"));
    }

    @Test
    public void job51VoyageReportHistoryByDateRange() throws Exception {
        reportLogin("report01");
        Activity his = AppTest.start(new Intent(AppTest.app(), VoyageReportHisActivity.class));
        pick(his, R.id.et_start, 2019, 5, 20, 9, 0);
        pick(his, R.id.et_end, 2019, 6, 30, 20, 0);
        click(his.findViewById(R.id.btn_card_search));
        assertTrue(settle(() -> shows(his, "南京龙潭码头")));
        assertTrue(shows(his, "南京港区") && shows(his, "已结束") && shows(his, "2019-06-01 07:30:00"));
        assertFalse(shows(his, "吴淞口"));
    }

    @Test
    public void aRangeThatEndsBeforeItStartsIsRefused() throws Exception {
        reportLogin("report01");
        Activity his = AppTest.start(new Intent(AppTest.app(), ReportHisActivity.class));
        pick(his, R.id.et_start, 2019, 7, 1, 9, 0);
        pick(his, R.id.et_end, 2019, 6, 1, 9, 0);
        click(his.findViewById(R.id.btn_card_search));
        assertEquals("起始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The report account's login (LoginActivity from the report service), typed in. */
    static void reportLogin(String account) throws Exception {
        Activity login = AppTest.start(new Intent(AppTest.app(), LoginActivity.class).putExtra("from", Constants.LOGIN_REPORT));
        type(login, R.id.btxt_login, account);
        type(login, R.id.bt_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(settle(login::isFinishing));
    }

    /** Opens the date picker of a field and picks a time in it. */
    static void pick(Activity activity, int field, int... values) {
        click(activity.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        click(textView(dialog.getWindow().getDecorView(), "确定"));
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static View textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
