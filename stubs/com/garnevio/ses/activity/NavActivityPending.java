// Stands in for the hub screen activity.NavActivity (issue #6) while that class is still out of
// the build: WelComeActivity and LoginActivity only name NavActivity.class in their Intents.
// Package-private in a file of another name, so the pom's exclude line of the real NavActivity
// leaves it in; not in the manifest, so the start run reports that NavActivity was asked for.
// Delete this file when NavActivity comes into the build.
package com.garnevio.ses.activity;

class NavActivity extends android.app.Activity {
}
