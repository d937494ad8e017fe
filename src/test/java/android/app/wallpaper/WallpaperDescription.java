package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods, which SDK
 * 35's android-all lacks, so WallpaperManager could not load under test without it.
 */
public final class WallpaperDescription {
}
