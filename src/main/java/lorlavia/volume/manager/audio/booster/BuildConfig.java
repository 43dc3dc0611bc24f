package lorlavia.volume.manager.audio.booster;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
