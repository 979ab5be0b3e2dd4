package me.grantland.widget;

public final class R {

  /// Indices and attribute ids of the AutofitTextView styleable.
  public static final class styleable {
    public static final int AutofitTextView_minTextSize;
    public static final int AutofitTextView_precision;
    public static final int AutofitTextView_sizeToFit;
    public static final int[] AutofitTextView;

    static {
      AutofitTextView_minTextSize = 0;
      AutofitTextView_precision = 1;
      AutofitTextView_sizeToFit = 2;
      AutofitTextView = new int[]{2130968867, 2130968901, 2130968940};
    }
  }
}
