package com.garnetro.wallpaper;

/**
 * A module that the other modules name only as a field type.
 */
public class showlaunch {
}
