package com.garnetro.wallpaper;

import android.app.Activity;

/**
 * The grid of images that showimage's back button returns to.
 */
public class showgrid extends Activity {
}
