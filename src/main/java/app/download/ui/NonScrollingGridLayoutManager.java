package app.download.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * e() returns false in every case. The constructor argument goes straight to GridLayoutManager.
 */
public final class NonScrollingGridLayoutManager extends GridLayoutManager {
  public NonScrollingGridLayoutManager(int i) {
    super(i);
  }
  
  @Override
  public final boolean e() {
    return false;
  }
}
