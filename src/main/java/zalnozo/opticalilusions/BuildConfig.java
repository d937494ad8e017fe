package zalnozo.opticalilusions;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
