package android.app.wallpaper;

/**
 * Stand-in for Android 16's class, which the test host's WallpaperManager shadow (Robolectric
 * 4.18.1) names in its methods: on SDK 35 the class is missing and WallpaperManager fails to load.
 * Nothing calls it.
 */
public final class WallpaperDescription {
}
