package android.app.wallpaper;

// Robolectric's wallpaper shadow names this API 36 class, which the SDK 35 jar lacks.
public class WallpaperDescription {
}
