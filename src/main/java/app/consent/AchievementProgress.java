package app.consent;

/** Cached state of a Play Games achievement: its type, its progress in percent and a state flag. */
public final class AchievementProgress {
  public final int type;
  public int percent;
  public boolean unlocked;

  public AchievementProgress(int type, int percent, boolean unlocked) {
    this.type = type;
    this.percent = percent;
    this.unlocked = unlocked;
  }
}
