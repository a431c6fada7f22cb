/*
 * Holds the image location in static strings. Folder and name start empty, and the caller fills
 * them before showimage opens, as Host.open does.
 */
package com.garnetro.wallpaper;

/**
 * Process-wide settings: where the images are served from, and the image that showimage shows.
 */
public class starter {
public static String _imagebaseurl = "";
public static String _imagefolder = "";
public static String _imagename = "";
public static String  _process_globals() throws Exception{
// The base URL is a setting (system property "imagebaseurl"); it points at this machine by default.
_imagebaseurl = System.getProperty("imagebaseurl", "http://localhost:8000/");
_imagefolder = "";
_imagename = "";
return "";
}
}
