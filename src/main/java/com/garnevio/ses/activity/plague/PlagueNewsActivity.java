/*
 * Declares an activity that adds no members to BaseActivity.
 */
package com.garnevio.ses.activity.plague;

import com.garnevio.ses.base.BaseActivity;

public class PlagueNewsActivity extends BaseActivity {
}
