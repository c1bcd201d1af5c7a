package app.consent;

/** Cached state of a Play Games achievement: its type, its progress in percent and a state flag. */
public final class AchievementProgress {
  public final int type;
  public int percent;
  public boolean hidden;

  public AchievementProgress(int type, int percent, boolean hidden) {
    this.type = type;
    this.percent = percent;
    this.hidden = hidden;
  }
}
